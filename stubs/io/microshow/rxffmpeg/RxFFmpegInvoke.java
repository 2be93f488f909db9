/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (a native FFmpeg build, not served). It runs no FFmpeg:
 * for a command "... -i <input> ... <output>" it copies the input file to the output path in
 * chunks, reporting the share copied as progress, and completes; a command without an input or
 * output, or a failed copy, ends in an error. It does not cut or re-encode the media.
 */
package io.microshow.rxffmpeg;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.File;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            String input = null;
            for (int i = 0; i + 1 < command.length; i++) {
                if ("-i".equals(command[i])) input = command[i + 1];
            }
            String output = command.length > 0 ? command[command.length - 1] : null;
            if (input == null || output == null || output.equals(input)) {
                emitter.onError(new IllegalArgumentException("no input or output in the command"));
                return;
            }
            long total = new File(input).length();
            long done = 0;
            try (FileInputStream in = new FileInputStream(input); FileOutputStream out = new FileOutputStream(output)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0 && !emitter.isCancelled()) {
                    out.write(buf, 0, n);
                    done += n;
                    emitter.onNext(new RxFFmpegProgress((int) (done * 100 / Math.max(1, total)), done));
                }
            }
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }
}
