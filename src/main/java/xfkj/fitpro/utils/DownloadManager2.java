/*
 * Downloads one file to a path in the background, reporting the start, the progress (percent,
 * bytes so far, total bytes) as the percent grows, and the saved path with the download's tag, or
 * the failure. The listener hears of each on the main thread.
 */
package xfkj.fitpro.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * startDownLoad posts onStartDownload, then queues a GET on the shared OkHttp client; the callback
 * runs on OkHttp's thread, streams the body into the file, and every listener call is handed to
 * the main thread through ThreadUtils.runOnUiThread. The listener field is read when each posted
 * call runs, so setting it to null later silences the remaining events. A network error, a non-2xx
 * status, a null body and an I/O error while writing all end in failed, and none of these reaches
 * onSuccess.
 */
public class DownloadManager2 {
    /**
     * Shared by all instances, so connections and threads are reused between downloads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private DownLoadListener listener;

    public interface DownLoadListener {
        void onStartDownload();

        void onProgress(int progress, long downloadSize, long totalSize);

        void onSuccess(String path, String name);

        void onFailed(String errorMessage);
    }

    public void setDownLoadListener(DownLoadListener listener) {
        this.listener = listener;
    }

    public void startDownLoad(String url, String path, String tag) {
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null) listener.onStartDownload();
        });
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                failed(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path, including the early HTTP
                // failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed("HTTP " + response.code());
                        return;
                    }
                    // -1 when the server sends no length; percent then stays 0 throughout.
                    long total = body.contentLength();
                    // Deletes any old file at path and makes its folders before the stream opens
                    // it.
                    FileUtils.createFileByDeleteOldFile(path);
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int last = -1, n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            // E.g. 4,096 of 10,000 bytes gives 40; done * 100 is computed in long,
                            // so large files don't overflow.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a changed percent posts an event, so a file of known size
                            // yields at most one event per percent rather than one per 8 KB chunk.
                            if (percent != last) {
                                last = percent;
                                // An effectively final copy of done for the lambda.
                                long d = done;
                                ThreadUtils.runOnUiThread(() -> {
                                    if (listener != null) listener.onProgress(percent, d, total);
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    failed(e.toString());
                    // Returns so a failed write never also reports success.
                    return;
                }
                // Reached after the streams have closed, so the file is complete when onSuccess
                // gets the path; tag comes back unchanged as name.
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) listener.onSuccess(path, tag);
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
