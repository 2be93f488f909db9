/*
 * The app's language as the system locale gives it.
 */
package xfkj.fitpro.utils;

import java.util.Locale;

public class LanguageUtils {
    public static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
