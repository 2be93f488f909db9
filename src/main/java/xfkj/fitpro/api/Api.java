/*
 * Addresses of the app's server. The base URL is one setting, the system property app.server.url
 * (default http://127.0.0.1:18080/, loopback); every path below is relative to it.
 */
package xfkj.fitpro.api;

public class Api {
    public static final String URL_PROPERTY = "app.server.url";
    /**
     * Read once, when Api is first loaded, so setting app.server.url later has no effect; it is
     * declared before the privacy addresses because their initializers read it.
     */
    public static final String BASE_URL = baseUrl();

    public static final String PRIVACY_CN = BASE_URL + "protocol/privacy_cn.html";
    public static final String PRIVACY_EN = BASE_URL + "protocol/privacy_en.html";

    /**
     * These paths have no leading slash because they are appended to BASE_URL, which baseUrl
     * always ends with a slash.
     */
    static final String LAUNCH_APP = "api/app/launch";
    static final String ADV_SHOW_STATUS = "api/app/adv";
    static final String REAL_STEPS = "api/steps";
    static final String UPDATE_DEVID = "api/user/devid";
    static final String REGISTER_EMAIL = "api/user/register";
    static final String LOGIN_EMAIL = "api/user/login";
    static final String LOGIN_SOCIAL = "api/user/social_login";
    static final String RESET_PASSWORD = "api/user/reset_pwd";
    static final String OTA_UPGRADE_INFO = "api/ota/upgrade";
    static final String APP_UPGRADE_INFO = "api/app/upgrade";
    static final String PRODUCT_INFO = "api/product/info";
    static final String WATCH_THEME_LIST = "api/watchtheme/list";
    static final String WATCH_THEME_DETAILS = "api/watchtheme/details";
    static final String PAYMENT_CODE = "api/pay/code";

    private static String baseUrl() {
        String url = System.getProperty(URL_PROPERTY, "http://127.0.0.1:18080/");
        // A value without a trailing slash gains one, so appending api/steps yields a separate
        // path segment instead of being glued onto the port or the last segment.
        return url.endsWith("/") ? url : url + "/";
    }
}
