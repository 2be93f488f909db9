/*
 * The third-party sign-in platforms. UmengHelper indexes its platform list by ordinal, so the order
 * is that list's: QQ, SINA, WEIXIN, FACEBOOK, TWITTER.
 */
package xfkj.fitpro.eum;

public enum LoginType {
    QQ, SINA, WEIXIN, FACEBOOK, TWITTER
}
