/*
 * Stand-in for the OTA library com.galnodor.otalib (not served): a device found by a scan, with its
 * signal, selection and upgrade state (state, progress in percent, message) as the lists show them.
 */
package com.galnodor.otalib.model;

public class PhyDevice {
    private final String macAddress;
    private final String realName;
    private int rssi;
    private boolean select;
    private OTAType otaType;
    private float process;
    private String otaMsg;

    public PhyDevice(String macAddress, String realName, int rssi) {
        this.macAddress = macAddress;
        this.realName = realName;
        this.rssi = rssi;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getRealName() {
        return realName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public OTAType getOtaType() {
        return otaType;
    }

    public float getProcess() {
        return process;
    }

    public String getOtaMsg() {
        return otaMsg;
    }

    /** The upgrade state, its progress (0 to 100) and its message, as the library reports them. */
    public void setOtaState(OTAType otaType, float process, String otaMsg) {
        this.otaType = otaType;
        this.process = process;
        this.otaMsg = otaMsg;
    }
}
