/*
 * Stand-in for the Qiniu upload SDK (not served): the cloud store is not here, so put() stores the
 * file's bytes on this machine under its key, in the folder of the setting qiniu.store.dir (default
 * <java.io.tmpdir>/qiniu-store), and answers the handler on the main thread: status 200 with
 * {"key", "fsize"}, or an error status when the file cannot be read or stored.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class UploadManager {
    public static final String STORE_DIR_PROPERTY = "qiniu.store.dir";

    /** The folder the uploads are stored in. */
    public static File storeDir() {
        return new File(System.getProperty(STORE_DIR_PROPERTY,
                new File(System.getProperty("java.io.tmpdir"), "qiniu-store").getPath()));
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        try {
            File target = new File(storeDir(), key);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            response = new JSONObject().put("key", key).put("fsize", target.length());
            info = new ResponseInfo(200, null);
        } catch (IOException | JSONException | RuntimeException e) {
            info = new ResponseInfo(-3, e.toString());
        }
        ResponseInfo answer = info;
        JSONObject body = response;
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, answer, body));
        }
    }
}
