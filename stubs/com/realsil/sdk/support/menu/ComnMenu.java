/* Stand-in for Realtek's SDK (support) ComnMenu, not served: one row of a function menu. */
package com.realsil.sdk.support.menu;

import android.os.Bundle;

public class ComnMenu {
    public String title;
    public String subTitle;
    public String desc;
    public Class<?> targetCls;
    public Bundle options;
    public int iconRes;

    public ComnMenu(String title, String subTitle, String desc, Class<?> targetCls, Bundle options, int iconRes) {
        this.title = title;
        this.subTitle = subTitle;
        this.desc = desc;
        this.targetCls = targetCls;
        this.options = options;
        this.iconRes = iconRes;
    }
}
