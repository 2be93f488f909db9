/*
 * Downloads one file to a path in the background (the folders are made as needed), through
 * DownloadManager2. The listener hears of the start, the saved path or the failure on the main
 * thread.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.ThreadUtils;

public class DownloadMannager {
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
        DownloadManager2 download = new DownloadManager2();
        download.setDownLoadListener(new DownloadManager2.DownLoadListener() {
            @Override
            public void onStartDownload() {
                if (listener != null) listener.onStartDownload();
            }

            @Override
            public void onProgress(int progress, long downloadSize, long totalSize) {
            }

            @Override
            public void onSuccess(String savedPath, String name) {
                if (listener != null) listener.onSuccess(savedPath);
            }

            @Override
            public void onFailed(String errorMessage) {
                if (listener != null) listener.onFailed(errorMessage);
            }
        });
        try {
            download.startDownLoad(url, path, null);
        } catch (IllegalArgumentException | NullPointerException e) {
            ThreadUtils.runOnUiThread(() -> {
                if (listener != null) listener.onFailed("bad url " + url);
            });
        }
    }
}
