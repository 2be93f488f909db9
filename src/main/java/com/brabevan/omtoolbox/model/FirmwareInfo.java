/*
 * Describes one firmware image by chip model, project and version number, with a download url and
 * an update description. Equality compares only chip model, project name, project number and
 * version. Two records that differ only in url or update_desc therefore count as equal, which
 * matters when they are kept in sets or compared against a list.
 */
package com.brabevan.omtoolbox.model;

import java.util.Objects;

public class FirmwareInfo {
    private String chip_model;
    private String project_name;
    private String project_number;
    private int firmware_version;
    private String url;
    private String update_desc;

    public String getChip_model() {
        return chip_model;
    }

    public int getFirmware_version() {
        return firmware_version;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getProject_number() {
        return project_number;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a plain FirmwareInfo.
        if (o == null || getClass() != o.getClass()) return false;
        FirmwareInfo that = (FirmwareInfo) o;
        // Objects.equals counts two null fields as equal, so records that were never filled
        // compare equal.
        return firmware_version == that.firmware_version &&
                Objects.equals(chip_model, that.chip_model) &&
                Objects.equals(project_name, that.project_name) &&
                Objects.equals(project_number, that.project_number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(chip_model, project_name, project_number, firmware_version);
    }

    @Override
    public String toString() {
        return "FirmwareInfo{" +
                "chip_model='" + chip_model + '\'' +
                ", project_name='" + project_name + '\'' +
                ", project_number='" + project_number + '\'' +
                ", firmware_version=" + firmware_version +
                ", url='" + url + '\'' +
                ", update_desc='" + update_desc + '\'' +
                '}';
    }
}
