/*
 * Retrofit callback for DownloadUtil.downloadFile. A network failure removes the download's file
 * and reaches the listener as a failure message. A response is handed to a new ResponseThread,
 * which is stored in the DownloadUtil's thread field and started.
 */
package yqy.yichip.ota3genbandupgrade.download;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {

    final DownloadListener listener;
    final DownloadUtil downloadUtil;

    ResponseCallback(DownloadUtil downloadUtil, DownloadListener listener) {
        this.downloadUtil = downloadUtil;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // the file made for the download is removed, so a later call does not take it as done
        downloadUtil.file.delete();
        if(listener != null)
            listener.onFailure("网络错误，下载失败");
        Log.e("DownloadUtil", "网络错误，下载失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        downloadUtil.thread = new ResponseThread(this, response);
        downloadUtil.thread.start();
    }


}
