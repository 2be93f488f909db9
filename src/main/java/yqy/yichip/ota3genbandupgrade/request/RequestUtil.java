/*
 * Builds a Retrofit client with Gson conversion for the given base URL and fetches a dataFile
 * through GetRequestDataFile_Interface. It reports progress to an optional RequestCallback:
 * onStart before the request is queued, then either onSuccess with the result list or onFailure
 * with the error message.
 */
package yqy.yichip.ota3genbandupgrade.request;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestUtil {
	public static void RequestGson(String Url, final RequestCallback requestCallback) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Url)
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		// 步骤3:创建 网络请求接口 的实例
		GetRequestDataFile_Interface request = retrofit.create(GetRequestDataFile_Interface.class);

		// Creating the call sends nothing; the request only goes out when enqueue runs it
		// asynchronously.
		Call<dataFile> call = request.getCall();
		// 步骤5:发送异步网络请求
		if (requestCallback!=null) {
			Log.d("RequestUtil","开始请求");
			// onStart runs on the caller's thread, before the request is queued.
			requestCallback.onStart();
		}
		call.enqueue(new Callback<dataFile>() {
			// 请求处理,服务器返回某种类型JavaBean数据时执行
			@Override
			public void onResponse(Call<dataFile> call, Response<dataFile> response) {
				// 步骤7：处理返回的数据结果
				if (response.body() == null) {
					Log.d("RequestUtil", "请求失败" + response.code());
					if (requestCallback != null) {
						requestCallback.onFailure(response.code() + " " + response.message());
					}
					return;
				}
				Log.d("RequestUtil", "请求结果--> response.body().getCode() = " + response.body().getCode());
				Log.d("RequestUtil", "请求结果--> response.body().getMsg() = " + response.body().getMsg());

				List<String> results = response.body().getResult();
				// A null result list is only logged, so in that case neither onSuccess nor
				// onFailure reaches the callback.
				if (results==null){
					Log.d("RequestUtil", "请求结果--> response.body().getResult() 为空！" );
				}else {
					Log.d("RequestUtil", "请求结果--> response.body().getResult()大小 ：" + results.size());
				if (requestCallback!=null){
					requestCallback.onSuccess(results);
				}
				}
			}

			// 请求失败时候的回调
			@Override
			public void onFailure(Call<dataFile> call, Throwable throwable) {
				Log.d("RequestUtil", "请求失败" + throwable.getMessage());
				if (requestCallback!=null){
					// Only the message text is passed on, and Throwable.getMessage can be null;
					// the Throwable itself is not forwarded.
					requestCallback.onFailure(throwable.getMessage());
				}

			}

		});
	}
}
