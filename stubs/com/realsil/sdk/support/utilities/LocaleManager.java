/* Stand-in for Realtek's SDK (support) LocaleManager, not served. */
package com.realsil.sdk.support.utilities;

import java.util.Locale;

public final class LocaleManager {
    private LocaleManager() {}

    /** The language of the bundled help pages: Chinese or English. */
    public static String getTranslatedAssetLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
    }
}
