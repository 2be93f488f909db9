/*
 * Downloads one file to a path in the background (the folders are made as needed). The listener
 * hears of the start, the saved path or the failure on the main thread.
 */
package xfkj.fitpro.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadMannager {
    private static final OkHttpClient client = new OkHttpClient();
    private DownLoadListener listener;

    public interface DownLoadListener {
        void onStartDownload();

        void onSuccess(String path);

        void onFailed(String msg);
    }

    public void setDownLoadListener(DownLoadListener listener) {
        this.listener = listener;
    }

    public void startDownLoad(String url, String path) {
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null) listener.onStartDownload();
        });
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            failed("bad url " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                failed(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed("HTTP " + response.code());
                        return;
                    }
                    FileUtils.delete(path);
                    if (!FileIOUtils.writeFileFromIS(path, body.byteStream())) {
                        failed("cannot write " + path);
                        return;
                    }
                }
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) listener.onSuccess(path);
                });
            }
        });
    }

    private void failed(String msg) {
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null) listener.onFailed(msg);
        });
    }
}
