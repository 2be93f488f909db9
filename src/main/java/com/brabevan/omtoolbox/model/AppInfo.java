/*
 * Read-only holder for an app version record. No constructor or setter assigns the fields, so each
 * keeps its Java default of null or 0 unless it is filled from outside, for example by reflection.
 */
package com.brabevan.omtoolbox.model;

public class AppInfo {
    private String version_name;
    private int version_code;
    private String download_url;
    private String update_content;
    private int force_update;


    public String getDownload_url() {
        return download_url;
    }

    public int getForce_update() {
        return force_update;
    }


    public String getUpdate_content() {
        return update_content;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }


    @Override
    public String toString() {
        // A null string field prints as the word null inside the quotes, for example
        // version_name='null'. This makes an unfilled record easy to spot in logs.
        return "AppInfo{" +
                "version_name='" + version_name + '\'' +
                ", version_code=" + version_code +
                ", download_url='" + download_url + '\'' +
                ", update_content='" + update_content + '\'' +
                ", force_update=" + force_update +
                '}';
    }
}
