/*
 * Holds the app's working directory paths as static strings and creates those directories on
 * demand. Each path is read from PathUtils once, when the class is first loaded, and init reuses
 * those values. init only touches the file system when external storage reports as enabled;
 * otherwise it returns true without creating anything.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;

public class ProjectUtils {
    /**
     * These fields are public and not final, so a caller can reassign them before init runs.
     */
    public static String PROJECT_NAME = AppUtils.getAppName();

    public static String DOWNLOAD_DIR = PathUtils.getDownloadDir();
    public static String ROOT_PATH = PathUtils.getExternalStoragePath();
    public static String DB = PathUtils.getDbDir();
    public static String LOG = PathUtils.getLogDir();
    public static String CACHE = PathUtils.getCacheDir();
    public static String OTHER = PathUtils.getOtherDir();
    public static String CAMERA = PathUtils.getCameraDir();
    public static String PATCH = PathUtils.getPatchDir();
    public static String OTA = PathUtils.getOTADir();
    public static String APK = PathUtils.getAPKDir();
    public static String CRASH = PathUtils.getCrashDir();

    public static boolean init() {
        boolean isSuccess = true;
        if(SDCardUtils.isSDCardEnableByEnvironment()){
             // Each directory is attempted regardless of earlier results, and createOrExistsDir
             // counts an already existing directory as success.
             isSuccess = FileUtils.createOrExistsDir(DOWNLOAD_DIR);
             isSuccess &= FileUtils.createOrExistsDir(ROOT_PATH);
             isSuccess &= FileUtils.createOrExistsDir(DB);
             isSuccess &= FileUtils.createOrExistsDir(LOG);
             isSuccess &= FileUtils.createOrExistsDir(CACHE);
             isSuccess &= FileUtils.createOrExistsDir(OTHER);
             isSuccess &= FileUtils.createOrExistsDir(CAMERA);
             isSuccess &= FileUtils.createOrExistsDir(PATCH);
             isSuccess &= FileUtils.createOrExistsDir(OTA);
             isSuccess &= FileUtils.createOrExistsDir(APK);
             isSuccess &= FileUtils.createOrExistsDir(CRASH);
        }
        return isSuccess;
    }
}
