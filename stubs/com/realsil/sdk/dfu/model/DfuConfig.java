/*
 * Stand-in for Realtek's SDK (dfu) DfuConfig, not served: the options of one update, kept in a
 * Bundle so the whole config travels as a Parcelable (to the background update service).
 */
package com.realsil.sdk.dfu.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DfuConfig implements Parcelable {
    private final Bundle v;

    public DfuConfig() {
        this(new Bundle());
    }

    private DfuConfig(Bundle values) {
        v = values;
    }

    public String getAddress() { return v.getString("address"); }
    public void setAddress(String s) { v.putString("address", s); }
    public String getFilePath() { return v.getString("filePath"); }
    public void setFilePath(String s) { v.putString("filePath", s); }
    public String getLocalName() { return v.getString("localName"); }
    public void setLocalName(String s) { v.putString("localName", s); }
    public int getOtaWorkMode() { return v.getInt("otaWorkMode"); }
    public void setOtaWorkMode(int i) { v.putInt("otaWorkMode", i); }
    public int getFileIndicator() { return v.getInt("fileIndicator", -1); }
    public void setFileIndicator(int i) { v.putInt("fileIndicator", i); }
    public int getFileLocation() { return v.getInt("fileLocation"); }
    public void setFileLocation(int i) { v.putInt("fileLocation", i); }
    public String getFileSuffix() { return v.getString("fileSuffix"); }
    public void setFileSuffix(String s) { v.putString("fileSuffix", s); }
    public int getChannelType() { return v.getInt("channelType"); }
    public void setChannelType(int i) { v.putInt("channelType", i); }
    public int getPrimaryMtuSize() { return v.getInt("primaryMtuSize", 23); }
    public void setPrimaryMtuSize(int i) { v.putInt("primaryMtuSize", i); }
    public byte[] getSecretKey() { return v.getByteArray("secretKey"); }
    public void setSecretKey(byte[] b) { v.putByteArray("secretKey", b); }
    public void setOtaServiceUuid(String s) { v.putString("otaServiceUuid", s); }
    public void setHid(boolean b) { v.putBoolean("hid", b); }
    public void setConnectBackEnabled(boolean b) { v.putBoolean("connectBack", b); }
    public void setCheckOtaResultEnabled(boolean b) { v.putBoolean("checkOtaResult", b); }
    public boolean isBreakpointResumeEnabled() { return v.getBoolean("breakpointResume"); }
    public void setBreakpointResumeEnabled(boolean b) { v.putBoolean("breakpointResume", b); }
    public boolean isAutomaticActiveEnabled() { return v.getBoolean("automaticActive", true); }
    public void setAutomaticActiveEnabled(boolean b) { v.putBoolean("automaticActive", b); }
    public boolean isBatteryCheckEnabled() { return v.getBoolean("batteryCheck"); }
    public void setBatteryCheckEnabled(boolean b) { v.putBoolean("batteryCheck", b); }
    public int getLowBatteryThreshold() { return v.getInt("lowBatteryThreshold"); }
    public void setLowBatteryThreshold(int i) { v.putInt("lowBatteryThreshold", i); }
    public int getBatteryLevelFormat() { return v.getInt("batteryLevelFormat"); }
    public void setBatteryLevelFormat(int i) { v.putInt("batteryLevelFormat", i); }
    public boolean isVersionCheckEnabled() { return v.getBoolean("versionCheck"); }
    public void setVersionCheckEnabled(boolean b) { v.putBoolean("versionCheck", b); }
    public int getVersionCheckMode() { return v.getInt("versionCheckMode"); }
    public void setVersionCheckMode(int i) { v.putInt("versionCheckMode", i); }
    public boolean isIcCheckEnabled() { return v.getBoolean("icCheck"); }
    public void setIcCheckEnabled(boolean b) { v.putBoolean("icCheck", b); }
    public boolean isSectionSizeCheckEnabled() { return v.getBoolean("sectionSizeCheck"); }
    public void setSectionSizeCheckEnabled(boolean b) { v.putBoolean("sectionSizeCheck", b); }
    public boolean isThroughputEnabled() { return v.getBoolean("throughput"); }
    public void setThroughputEnabled(boolean b) { v.putBoolean("throughput", b); }
    public boolean isMtuUpdateEnabled() { return v.getBoolean("mtuUpdate"); }
    public void setMtuUpdateEnabled(boolean b) { v.putBoolean("mtuUpdate", b); }
    public boolean isWaitActiveCmdAckEnabled() { return v.getBoolean("waitActiveCmdAck"); }
    public void setWaitActiveCmdAckEnabled(boolean b) { v.putBoolean("waitActiveCmdAck", b); }
    public void setConParamUpdateLatencyEnabled(boolean b) { v.putBoolean("conParamUpdateLatency", b); }
    public void setLatencyTimeout(int i) { v.putInt("latencyTimeout", i); }
    public int getHandoverTimeout() { return v.getInt("handoverTimeout"); }
    public void setHandoverTimeout(int i) { v.putInt("handoverTimeout", i); }
    public void setPhy(int i) { v.putInt("phy", i); }
    public int getLogLevel() { return v.getInt("logLevel"); }
    public void setLogLevel(int i) { v.putInt("logLevel", i); }
    public void setWaitDisconnectWhenEnterOtaMode(boolean b) { v.putBoolean("waitDisconnect", b); }
    public boolean isFlowControlEnabled() { return v.getBoolean("flowControl"); }
    public void setFlowControlEnabled(boolean b) { v.putBoolean("flowControl", b); }
    public int getFlowControlInterval() { return v.getInt("flowControlInterval"); }
    public void setFlowControlInterval(int i) { v.putInt("flowControlInterval", i); }

    public void addErrorAction(int action) { v.putInt("errorActions", v.getInt("errorActions") | action); }
    public void removeErrorAction(int action) { v.putInt("errorActions", v.getInt("errorActions") & ~action); }
    public void addCompleteAction(int action) { v.putInt("completeActions", v.getInt("completeActions") | action); }
    public void removeCompleteAction(int action) { v.putInt("completeActions", v.getInt("completeActions") & ~action); }

    public ConnectionParameters getConnectionParameters() {
        int[] p = v.getIntArray("connectionParameters");
        if (p == null) return null;
        return new ConnectionParameters.Builder().minInterval(p[0]).maxInterval(p[1]).latency(p[2]).timeout(p[3]).build();
    }

    public void setConnectionParameters(ConnectionParameters p) {
        v.putIntArray("connectionParameters", p == null ? null
                : new int[]{p.minInterval, p.maxInterval, p.latency, p.timeout});
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(v);
    }

    public static final Creator<DfuConfig> CREATOR = new Creator<DfuConfig>() {
        @Override public DfuConfig createFromParcel(Parcel in) {
            return new DfuConfig(in.readBundle(DfuConfig.class.getClassLoader()));
        }

        @Override public DfuConfig[] newArray(int size) { return new DfuConfig[size]; }
    };
}
