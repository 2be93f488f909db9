/*
 * The server's newest app version: its version code and the APK's download URL.
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;

public class UpgradeResponse implements Serializable {
    private int version_code;
    private String app_down_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getApp_down_url() {
        return app_down_url;
    }
}
