/*
 * The app's stored settings: user profile and units, the agreement flag, the bound device and its
 * capabilities, and the app-update cancel time. All values live in the default SPUtils file.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Wraps the default SPUtils file with a getter, and for many keys a setter, per stored value; each
 * read supplies its own default, so an unset key still gives a usable value, such as age 20,
 * height 170, weight 60 and target sport time 30. The key names sit in constants, except the
 * device feature flags at the end, which use inline strings. setBluetoothAddress is the one write
 * that touches two keys, and the cached device name gets one key per address.
 */
public class MySPUtils {
    private static final String AGREE_PROTOCOL = "agree_protocol";
    private static final String SKIP = "skip";
    private static final String AGE = "age";
    private static final String HEIGHT = "height";
    private static final String WEIGHT = "weight";
    private static final String GENDER = "gender";
    private static final String HEIGHT_UNIT = "height_unit";
    private static final String WEIGHT_UNIT = "weight_unit";
    private static final String DISTANCE_UNIT = "distance_unit";
    private static final String TARGET_SPORT_TIME = "target_sport_time";
    private static final String BLUETOOTH_ADDRESS = "bluetooth_address";
    private static final String CACHE_BLUETOOTH_ADDRESS = "cache_bluetooth_address";
    /**
     * A prefix: the device address is appended, giving one key per device.
     */
    private static final String CACHE_BLUETOOTH_NAME = "cache_bluetooth_name_";
    private static final String CLASSIC_MAC = "classic_mac";
    private static final String CLASSIC_BLE_NAME_CODE = "classic_ble_name_code";
    private static final String DEVICE_BLACK_LIST = "device_black_list";
    private static final String DEVICE_VERSION = "device_version";
    private static final String PLARM_TYPE = "plarm_type";
    private static final String SAVE_CANCEL_TIME = "save_cancel_time";
    /** Capability bit of key 0x1C: the device supports simultaneous translation. */
    private static final String KEY_0X1C = "Key0x1C";

    /**
     * Looked up on each call; SPUtils.getInstance() gives the default file's instance.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static boolean isAgreeProtocol() {
        return sp().getBoolean(AGREE_PROTOCOL, false);
    }

    public static void setAgreeProtocol() {
        // The third argument makes SPUtils commit synchronously, so the agreement is on disk
        // before the call returns.
        sp().put(AGREE_PROTOCOL, true, true);
    }

    public static void setSkip(boolean skip) {
        sp().put(SKIP, skip);
    }

    public static int getAge() {
        return sp().getInt(AGE, 20);
    }

    public static int getHeight() {
        return sp().getInt(HEIGHT, 170);
    }

    public static int getWeight() {
        return sp().getInt(WEIGHT, 60);
    }

    public static int getGender() {
        return sp().getInt(GENDER, 1);
    }

    public static int getHeightUnit() {
        // Defaults to centimetres, code 0 in Constant.
        return sp().getInt(HEIGHT_UNIT, Constant.HEIGHT_UNIT_CM);
    }

    public static int getWeightUnit() {
        // Defaults to kilograms, code 0; Constant gives pounds as 1.
        return sp().getInt(WEIGHT_UNIT, Constant.WEIGHT_UNIT_KG);
    }

    public static void setWeightUnit(int unit) {
        sp().put(WEIGHT_UNIT, unit);
    }

    public static int getDistanceUnit() {
        // Defaults to kilometres, code 1.
        return sp().getInt(DISTANCE_UNIT, Constant.DISTANCE_UNIT_KM);
    }

    public static int getTargetSportTime() {
        return sp().getInt(TARGET_SPORT_TIME, 30);
    }

    public static String getBluetoothAddress() {
        // Empty string, not null, when no device is bound, so callers test for emptiness.
        return sp().getString(BLUETOOTH_ADDRESS, "");
    }

    /** Binds the device of this MAC; it is kept as the last known address as well. */
    public static void setBluetoothAddress(String address) {
        sp().put(BLUETOOTH_ADDRESS, address);
        // Clearing the binding with null or empty leaves the cached address, so the last device
        // stays known after unbinding.
        if (address != null && !address.isEmpty()) {
            sp().put(CACHE_BLUETOOTH_ADDRESS, address);
        }
    }

    public static String getCacheBluetoothAddress() {
        return sp().getString(CACHE_BLUETOOTH_ADDRESS, "");
    }

    public static String getCacheBluetoothName(String address) {
        // Keyed by prefix plus address; an address never named gives an empty string.
        return sp().getString(CACHE_BLUETOOTH_NAME + address, "");
    }

    public static void setCacheBluetoothName(String address, String name) {
        sp().put(CACHE_BLUETOOTH_NAME + address, name);
    }

    public static String getClassicMac() {
        return sp().getString(CLASSIC_MAC, "");
    }

    public static void setClassicMac(String mac) {
        sp().put(CLASSIC_MAC, mac);
    }

    public static int getClassicBleNameCode() {
        return sp().getInt(CLASSIC_BLE_NAME_CODE, 0);
    }

    public static String getDeviceBlackList() {
        return sp().getString(DEVICE_BLACK_LIST, "");
    }

    public static String getDeviceVersion() {
        return sp().getString(DEVICE_VERSION, "");
    }

    public static void setDeviceVersion(String version) {
        sp().put(DEVICE_VERSION, version);
    }

    public static void setPlarmType(int type) {
        sp().put(PLARM_TYPE, type);
    }

    public static int getPlarmType() {
        return sp().getInt(PLARM_TYPE, 0);
    }

    public static long getSaveCancelTime() {
        // 0 when no cancel time has been saved.
        return sp().getLong(SAVE_CANCEL_TIME, 0);
    }

    public static void setSaveCancelTime(long time) {
        sp().put(SAVE_CANCEL_TIME, time);
    }

    public static boolean isSimultaneousTranslationSupported() {
        // Stored under Key0x1C; false until a device reports the capability through the setter.
        return sp().getBoolean(KEY_0X1C, false);
    }

    public static void setSimultaneousTranslationSupported(boolean supported) {
        sp().put(KEY_0X1C, supported);
    }

    // Feature flags the device reports; each defaults to shown/supported.
    public static boolean isShowDisturnMode() {
        // These keys are inline strings, so any writer must use exactly these spellings or the
        // read silently falls back to the default.
        return sp().getBoolean("isShowDisturnMode", true);
    }

    public static boolean isShowHeSuan() {
        // Defaults to false, unlike most flags here.
        return sp().getBoolean("isShowHeSuan", false);
    }

    public static boolean isShowPay() {
        // Also defaults to false.
        return sp().getBoolean("isShowPay", false);
    }

    public static boolean isSupportClockDialSettings() {
        return sp().getBoolean("isSupportClockDialSettings", true);
    }

    public static boolean isSupportFindDevice() {
        return sp().getBoolean("isSupportFindDevice", true);
    }

    public static boolean isSupportHandLight() {
        return sp().getBoolean("isSupportHandLight", true);
    }

    public static boolean isSupportRemoteCamera() {
        return sp().getBoolean("isSupportRemoteCamera", true);
    }

    public static boolean isSupportShakeMode() {
        return sp().getBoolean("isSupportShakeMode", true);
    }

    public static boolean isSupportSycContract() {
        return sp().getBoolean("isSupportSycContract", true);
    }
}
