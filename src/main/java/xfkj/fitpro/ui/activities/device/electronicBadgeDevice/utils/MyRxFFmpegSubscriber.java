/*
 * Implements every RxFFmpeg subscriber callback as an empty method, so finish, progress, cancel
 * and error events are all ignored.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {


    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(int progress, long progressTime) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }

}
