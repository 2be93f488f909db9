/*
 * Uploads feedback and avatar files to Qiniu storage under freshly generated object keys. Both
 * upload methods share one UploadManager and differ only in the key prefix; the caller supplies
 * the token, options and the handler that receives the outcome.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Random;

public class QiLiuYunUtils {
    /**
     * Created once at class load and reused by every upload from either method.
     */
    static UploadManager uploadManager = new UploadManager();

    public static String getAdviceKey() {
        // The key body is the current epoch milliseconds as text, Base64 encoded, then a random 0
        // to 9999 appended without padding, so 7 adds one digit and 4321 adds four.
        String now = TimeUtils.getNowMills() + "";
        String timeSecret = new String(EncodeUtils.base64Encode(now));
        int random = new Random().nextInt(10000);
        String str = timeSecret + random;
        return "user/advice/" + str;
    }

    public static String getAvatarKey() {
        String now = TimeUtils.getNowMills() + "";
        String timeSecret = new String(EncodeUtils.base64Encode(now));
        int random = new Random().nextInt(10000);
        String str = timeSecret + random;
        return "user/avatar/" + str;
    }


    public static void uploadAdviceFile(File file, String token, UpCompletionHandler upCompletionHandler, UploadOptions uploadOptions) {
        String key = getAdviceKey();
        uploadManager.put(file, key, token, upCompletionHandler, uploadOptions);
    }

    public static void uploadAvatarFile(File file, String token, UpCompletionHandler upCompletionHandler, UploadOptions uploadOptions) {
        String key = getAvatarKey();
        uploadManager.put(file, key, token, upCompletionHandler, uploadOptions);
    }
}
