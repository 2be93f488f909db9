/*
 * The third-party accounts a user can log in with. The order is the order of UmengHelper's
 * platform list (QQ, SINA, WEIXIN, FACEBOOK, TWITTER), which it indexes by ordinal(); the server's
 * social source code of each is ordinal() + 1 (Google, not listed here, is "6").
 */
package xfkj.fitpro.eum;

public enum LoginType {
    QQ, SINA, WEIXIN, FACEBOOK, TWITTER;

    public String getSocialSource() {
        return String.valueOf(ordinal() + 1);
    }
}
