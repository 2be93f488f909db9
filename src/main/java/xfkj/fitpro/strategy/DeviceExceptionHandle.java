/*
 * Gates blood pressure, SpO2 and heart-rate support on an exact match of the stored device version
 * against a fixed list.
 */
package xfkj.fitpro.strategy;

import com.blankj.utilcode.util.ArrayUtils;

import xfkj.fitpro.utils.MySPUtils;

public class DeviceExceptionHandle {

    private static final String[] supportedDeviceVersions = {
            "V23827", "V23715", "V23909", "V23691", "V23539", "V23477", "V23018", "V22955", "V22938", "V22774", "V21679"
    };

    public static boolean isSupportBloodPressureAndSpoAndHeart(){
        return ArrayUtils.contains(supportedDeviceVersions, MySPUtils.getDeviceVersion());
    }
}
