/*
 * Stand-in for the Umeng share SDK (not served): the third-party platforms.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    GENERIC, QQ, SINA, WEIXIN, FACEBOOK, TWITTER;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mPlatform = this;
        platform.mKeyword = name().toLowerCase(java.util.Locale.ROOT);
        platform.mShowWord = name();
        return platform;
    }
}
