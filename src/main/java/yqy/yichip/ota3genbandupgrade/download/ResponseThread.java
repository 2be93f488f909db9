/*
 * Writes a download's response to its file off the network callback's thread, reporting to the
 * download's listener.
 */
package yqy.yichip.ota3genbandupgrade.download;

import retrofit2.Response;

class ResponseThread extends Thread {
    private final ResponseCallback callback;
    private final Response response;

    ResponseThread(ResponseCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.downloadUtil.writeResponseToFile(response, callback.downloadUtil.file, callback.listener);
    }
}
