/*
 * Progress of DownloadUtil.downloadFile: start, percent done, the saved file's path, or why it failed.
 */
package yqy.yichip.ota3genbandupgrade.download;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String filePath);

    void onFailure(String msg);
}
