/*
 * The download request: a GET of the file's URL (absolute, or relative to the base URL), streamed.
 */
package yqy.yichip.ota3genbandupgrade.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
