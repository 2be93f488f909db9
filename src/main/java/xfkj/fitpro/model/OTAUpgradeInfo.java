/*
 * The server's answer to the firmware query: {"success":..,"data":{"app_down_url":..,
 * "display_name":..}}; data is absent when no newer firmware exists.
 */
package xfkj.fitpro.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class OTAUpgradeInfo {
    private boolean success;
    private DataBean data;

    /** null when the text is no such answer. */
    public static OTAUpgradeInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, OTAUpgradeInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String app_down_url;
        private String display_name;

        public String getApp_down_url() {
            return app_down_url;
        }

        public String getDisplay_name() {
            return display_name;
        }
    }
}
