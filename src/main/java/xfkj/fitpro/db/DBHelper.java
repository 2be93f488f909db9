/*
 * Reads of the app's stored state that the screens share.
 */
package xfkj.fitpro.db;

import com.blankj.utilcode.util.SPUtils;

public class DBHelper {

    /** A user is logged in while the server's token for them is kept. */
    public static boolean isLogin() {
        return !SPUtils.getInstance().getString("token", "").isEmpty();
    }
}
