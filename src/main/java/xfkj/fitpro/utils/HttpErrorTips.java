/*
 * Tells the user why the server refused a request: its error text, or the network error when it
 * gave none.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import xfkj.fitpro.R;

public class HttpErrorTips {
    public static void showHttpError(String error) {
        if (StringUtils.isTrimEmpty(error)) {
            ToastUtils.showShort(R.string.network_error);
        } else {
            ToastUtils.showShort(error);
        }
    }
}
