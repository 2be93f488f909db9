/*
 * File helpers of the download: folders and files are created when missing.
 */
package yqy.yichip.ota3genbandupgrade.download;

import java.io.File;
import java.io.IOException;

class FileUtils {
    private FileUtils() {
    }

    /** True when the folder exists or was made. */
    static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** True when the file exists or was made (with its folder). */
    static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !createOrExistsDir(parent.getPath())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
