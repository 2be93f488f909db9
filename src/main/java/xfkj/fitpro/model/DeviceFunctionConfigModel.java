/*
 * The features a bound device (keyed by its MAC) reports, kept by DeviceFunctionConfigModelDao in
 * table DEVICE_FUNCTION_CONFIG_MODEL: the update time and one flag per feature.
 */
package xfkj.fitpro.model;

/**
 * Holds values only: no method reads or combines them, and equals, hashCode and toString are not
 * overridden, so two instances with the same values are not equal and print in the Object default
 * form. Every flag is a boxed Boolean, so each has three states: true, false, and null for a value
 * that was never set.
 */
public class DeviceFunctionConfigModel {
    /**
     * The record's key. Neither constructor nor setter checks its form or rejects null, so any
     * string, or none, is stored as given.
     */
    private String deviceMac;
    /**
     * Boxed, so it stays null until it is set; the class never stamps it itself, and its unit is
     * not fixed here.
     */
    private Long updateTime;
    /**
     * First of the isShow flags. From here to isDefaultOpenCall the fields run in the same order
     * as the Boolean parameters of the full constructor, and that order is the only thing tying a
     * position in that call to a flag.
     */
    private Boolean isShowOta;
    private Boolean isShowBattery;
    private Boolean isShowHeart;
    private Boolean isShowBlood;
    private Boolean isShowSpo;
    private Boolean isShowSleep;
    private Boolean isShowDistance;
    private Boolean isShowWxsport;
    private Boolean isShowVoice;
    private Boolean isShowSyncontract;
    private Boolean isShowTemp;
    private Boolean isShowWeather;
    private Boolean isShowClockDial;
    private Boolean isShowMoreNotifi;
    private Boolean isShowAdv;
    private Boolean isShowRemoteCamera;
    private Boolean isShowFindDevice;
    private Boolean isShowHrEl;
    private Boolean isShowLongDurationTime;
    private Boolean isShowDisturbMode;
    private Boolean isShowShakeMode;
    private Boolean isShowBatteryPercentage;
    /**
     * Start of the isSupport flags. The names are not uniform: the first four carry Of and the
     * last three do not. Each accessor copies its field name exactly, so the getter for
     * isSupportSleepEyeMovement is getIsSupportSleepEyeMovement, with no Of.
     */
    private Boolean isSupportOfBodyGame;
    private Boolean isSupportOfGestureControl;
    private Boolean isSupportOfIMEI;
    private Boolean isSupportOfExercise;
    private Boolean isSupportOfArmRemoval;
    private Boolean isSupportSleepEyeMovement;
    private Boolean isSupportPaymentQRCode;
    private Boolean isSupportRealTimeAlbumPreview;
    /**
     * Start of the isClose flags. By their names they read the other way round from the isShow
     * flags, but the class stores every flag alike and gives none of them a meaning.
     */
    private Boolean isCloseTempUnite;
    private Boolean isCloseDrinkWarn;
    /**
     * Sits among the isClose flags but has no Close in its name; its accessors are getIsTurnOff
     * and setIsTurnOff.
     */
    private Boolean isTurnOff;
    private Boolean isCloseNotification;
    private Boolean isCloseEmergencyContact;
    private Boolean isCloseRestingHeartRate;
    private Boolean isClosePinchToAnswer;
    private Boolean isCloseShakeToReject;
    private Boolean isCloseShakeToSwitchVideo;
    private Boolean isCloseShakeMusicToggle;
    /**
     * The last field, and also the last constructor parameter.
     */
    private Boolean isDefaultOpenCall;

    /**
     * Leaves every field null. A caller that unboxes a flag at once, as in if (m.getIsShowOta()),
     * gets a NullPointerException on such an instance, so a flag read from a fresh or partly
     * filled model needs a null check or Boolean.TRUE.equals.
     */
    public DeviceFunctionConfigModel() {
    }

    /**
     * Takes 43 values by position: deviceMac, updateTime, then the 41 flags in field order. The
     * flags are all Boolean, so swapping two arguments still compiles and stores each value in the
     * other's field; for example, the second flag argument lands in isShowBattery whatever it was
     * meant for.
     */
    public DeviceFunctionConfigModel(String deviceMac, Long updateTime, Boolean isShowOta, Boolean isShowBattery, Boolean isShowHeart, Boolean isShowBlood, Boolean isShowSpo, Boolean isShowSleep, Boolean isShowDistance, Boolean isShowWxsport, Boolean isShowVoice, Boolean isShowSyncontract, Boolean isShowTemp, Boolean isShowWeather, Boolean isShowClockDial, Boolean isShowMoreNotifi, Boolean isShowAdv, Boolean isShowRemoteCamera, Boolean isShowFindDevice, Boolean isShowHrEl, Boolean isShowLongDurationTime, Boolean isShowDisturbMode, Boolean isShowShakeMode, Boolean isShowBatteryPercentage, Boolean isSupportOfBodyGame, Boolean isSupportOfGestureControl, Boolean isSupportOfIMEI, Boolean isSupportOfExercise, Boolean isSupportOfArmRemoval, Boolean isSupportSleepEyeMovement, Boolean isSupportPaymentQRCode, Boolean isSupportRealTimeAlbumPreview, Boolean isCloseTempUnite, Boolean isCloseDrinkWarn, Boolean isTurnOff, Boolean isCloseNotification, Boolean isCloseEmergencyContact, Boolean isCloseRestingHeartRate, Boolean isClosePinchToAnswer, Boolean isCloseShakeToReject, Boolean isCloseShakeToSwitchVideo, Boolean isCloseShakeMusicToggle, Boolean isDefaultOpenCall) {
        // Each argument is stored as given, with no defaulting, so a null passed for a flag stays
        // null.
        this.deviceMac = deviceMac;
        this.updateTime = updateTime;
        this.isShowOta = isShowOta;
        this.isShowBattery = isShowBattery;
        this.isShowHeart = isShowHeart;
        this.isShowBlood = isShowBlood;
        this.isShowSpo = isShowSpo;
        this.isShowSleep = isShowSleep;
        this.isShowDistance = isShowDistance;
        this.isShowWxsport = isShowWxsport;
        this.isShowVoice = isShowVoice;
        this.isShowSyncontract = isShowSyncontract;
        this.isShowTemp = isShowTemp;
        this.isShowWeather = isShowWeather;
        this.isShowClockDial = isShowClockDial;
        this.isShowMoreNotifi = isShowMoreNotifi;
        this.isShowAdv = isShowAdv;
        this.isShowRemoteCamera = isShowRemoteCamera;
        this.isShowFindDevice = isShowFindDevice;
        this.isShowHrEl = isShowHrEl;
        this.isShowLongDurationTime = isShowLongDurationTime;
        this.isShowDisturbMode = isShowDisturbMode;
        this.isShowShakeMode = isShowShakeMode;
        this.isShowBatteryPercentage = isShowBatteryPercentage;
        this.isSupportOfBodyGame = isSupportOfBodyGame;
        this.isSupportOfGestureControl = isSupportOfGestureControl;
        this.isSupportOfIMEI = isSupportOfIMEI;
        this.isSupportOfExercise = isSupportOfExercise;
        this.isSupportOfArmRemoval = isSupportOfArmRemoval;
        this.isSupportSleepEyeMovement = isSupportSleepEyeMovement;
        this.isSupportPaymentQRCode = isSupportPaymentQRCode;
        this.isSupportRealTimeAlbumPreview = isSupportRealTimeAlbumPreview;
        this.isCloseTempUnite = isCloseTempUnite;
        this.isCloseDrinkWarn = isCloseDrinkWarn;
        this.isTurnOff = isTurnOff;
        this.isCloseNotification = isCloseNotification;
        this.isCloseEmergencyContact = isCloseEmergencyContact;
        this.isCloseRestingHeartRate = isCloseRestingHeartRate;
        this.isClosePinchToAnswer = isClosePinchToAnswer;
        this.isCloseShakeToReject = isCloseShakeToReject;
        this.isCloseShakeToSwitchVideo = isCloseShakeToSwitchVideo;
        this.isCloseShakeMusicToggle = isCloseShakeMusicToggle;
        this.isDefaultOpenCall = isDefaultOpenCall;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * Changing the MAC changes which device the record belongs to; the setter does nothing else,
     * and updateTime is left as it was.
     */
    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Only this setter or the full constructor gives updateTime a value.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Every flag getter returns the boxed field as stored, null included. Each is named getIs plus
     * the field name, so under JavaBeans rules the property is called isShowOta, not showOta.
     */
    public Boolean getIsShowOta() {
        return isShowOta;
    }

    /**
     * Every flag setter accepts null, which puts the flag back into the not-set state; nothing
     * checks the value or records the change.
     */
    public void setIsShowOta(Boolean isShowOta) {
        this.isShowOta = isShowOta;
    }

    public Boolean getIsShowBattery() {
        return isShowBattery;
    }

    public void setIsShowBattery(Boolean isShowBattery) {
        this.isShowBattery = isShowBattery;
    }

    public Boolean getIsShowHeart() {
        return isShowHeart;
    }

    public void setIsShowHeart(Boolean isShowHeart) {
        this.isShowHeart = isShowHeart;
    }

    public Boolean getIsShowBlood() {
        return isShowBlood;
    }

    public void setIsShowBlood(Boolean isShowBlood) {
        this.isShowBlood = isShowBlood;
    }

    public Boolean getIsShowSpo() {
        return isShowSpo;
    }

    public void setIsShowSpo(Boolean isShowSpo) {
        this.isShowSpo = isShowSpo;
    }

    public Boolean getIsShowSleep() {
        return isShowSleep;
    }

    public void setIsShowSleep(Boolean isShowSleep) {
        this.isShowSleep = isShowSleep;
    }

    public Boolean getIsShowDistance() {
        return isShowDistance;
    }

    public void setIsShowDistance(Boolean isShowDistance) {
        this.isShowDistance = isShowDistance;
    }

    public Boolean getIsShowWxsport() {
        return isShowWxsport;
    }

    public void setIsShowWxsport(Boolean isShowWxsport) {
        this.isShowWxsport = isShowWxsport;
    }

    public Boolean getIsShowVoice() {
        return isShowVoice;
    }

    public void setIsShowVoice(Boolean isShowVoice) {
        this.isShowVoice = isShowVoice;
    }

    public Boolean getIsShowSyncontract() {
        return isShowSyncontract;
    }

    public void setIsShowSyncontract(Boolean isShowSyncontract) {
        this.isShowSyncontract = isShowSyncontract;
    }

    public Boolean getIsShowTemp() {
        return isShowTemp;
    }

    public void setIsShowTemp(Boolean isShowTemp) {
        this.isShowTemp = isShowTemp;
    }

    public Boolean getIsShowWeather() {
        return isShowWeather;
    }

    public void setIsShowWeather(Boolean isShowWeather) {
        this.isShowWeather = isShowWeather;
    }

    public Boolean getIsShowClockDial() {
        return isShowClockDial;
    }

    public void setIsShowClockDial(Boolean isShowClockDial) {
        this.isShowClockDial = isShowClockDial;
    }

    public Boolean getIsShowMoreNotifi() {
        return isShowMoreNotifi;
    }

    public void setIsShowMoreNotifi(Boolean isShowMoreNotifi) {
        this.isShowMoreNotifi = isShowMoreNotifi;
    }

    public Boolean getIsShowAdv() {
        return isShowAdv;
    }

    public void setIsShowAdv(Boolean isShowAdv) {
        this.isShowAdv = isShowAdv;
    }

    public Boolean getIsShowRemoteCamera() {
        return isShowRemoteCamera;
    }

    public void setIsShowRemoteCamera(Boolean isShowRemoteCamera) {
        this.isShowRemoteCamera = isShowRemoteCamera;
    }

    public Boolean getIsShowFindDevice() {
        return isShowFindDevice;
    }

    public void setIsShowFindDevice(Boolean isShowFindDevice) {
        this.isShowFindDevice = isShowFindDevice;
    }

    public Boolean getIsShowHrEl() {
        return isShowHrEl;
    }

    public void setIsShowHrEl(Boolean isShowHrEl) {
        this.isShowHrEl = isShowHrEl;
    }

    public Boolean getIsShowLongDurationTime() {
        return isShowLongDurationTime;
    }

    public void setIsShowLongDurationTime(Boolean isShowLongDurationTime) {
        this.isShowLongDurationTime = isShowLongDurationTime;
    }

    public Boolean getIsShowDisturbMode() {
        return isShowDisturbMode;
    }

    public void setIsShowDisturbMode(Boolean isShowDisturbMode) {
        this.isShowDisturbMode = isShowDisturbMode;
    }

    public Boolean getIsShowShakeMode() {
        return isShowShakeMode;
    }

    public void setIsShowShakeMode(Boolean isShowShakeMode) {
        this.isShowShakeMode = isShowShakeMode;
    }

    /**
     * Last of the isShow accessors. isShowBattery above is a separate flag, so the battery and
     * battery-percentage values are set and read independently.
     */
    public Boolean getIsShowBatteryPercentage() {
        return isShowBatteryPercentage;
    }

    public void setIsShowBatteryPercentage(Boolean isShowBatteryPercentage) {
        this.isShowBatteryPercentage = isShowBatteryPercentage;
    }

    /**
     * First accessor with the isSupportOf naming; like the rest, it may return null.
     */
    public Boolean getIsSupportOfBodyGame() {
        return isSupportOfBodyGame;
    }

    public void setIsSupportOfBodyGame(Boolean isSupportOfBodyGame) {
        this.isSupportOfBodyGame = isSupportOfBodyGame;
    }

    public Boolean getIsSupportOfGestureControl() {
        return isSupportOfGestureControl;
    }

    public void setIsSupportOfGestureControl(Boolean isSupportOfGestureControl) {
        this.isSupportOfGestureControl = isSupportOfGestureControl;
    }

    public Boolean getIsSupportOfIMEI() {
        return isSupportOfIMEI;
    }

    public void setIsSupportOfIMEI(Boolean isSupportOfIMEI) {
        this.isSupportOfIMEI = isSupportOfIMEI;
    }

    public Boolean getIsSupportOfExercise() {
        return isSupportOfExercise;
    }

    public void setIsSupportOfExercise(Boolean isSupportOfExercise) {
        this.isSupportOfExercise = isSupportOfExercise;
    }

    public Boolean getIsSupportOfArmRemoval() {
        return isSupportOfArmRemoval;
    }

    public void setIsSupportOfArmRemoval(Boolean isSupportOfArmRemoval) {
        this.isSupportOfArmRemoval = isSupportOfArmRemoval;
    }

    /**
     * This name and the next two have no Of, unlike the four accessors above, so a search for
     * isSupportOf does not find them.
     */
    public Boolean getIsSupportSleepEyeMovement() {
        return isSupportSleepEyeMovement;
    }

    public void setIsSupportSleepEyeMovement(Boolean isSupportSleepEyeMovement) {
        this.isSupportSleepEyeMovement = isSupportSleepEyeMovement;
    }

    public Boolean getIsSupportPaymentQRCode() {
        return isSupportPaymentQRCode;
    }

    public void setIsSupportPaymentQRCode(Boolean isSupportPaymentQRCode) {
        this.isSupportPaymentQRCode = isSupportPaymentQRCode;
    }

    public Boolean getIsSupportRealTimeAlbumPreview() {
        return isSupportRealTimeAlbumPreview;
    }

    public void setIsSupportRealTimeAlbumPreview(Boolean isSupportRealTimeAlbumPreview) {
        this.isSupportRealTimeAlbumPreview = isSupportRealTimeAlbumPreview;
    }

    /**
     * First of the isClose accessors. The getter returns the stored value unchanged and does not
     * invert it, whatever the name suggests.
     */
    public Boolean getIsCloseTempUnite() {
        return isCloseTempUnite;
    }

    public void setIsCloseTempUnite(Boolean isCloseTempUnite) {
        this.isCloseTempUnite = isCloseTempUnite;
    }

    public Boolean getIsCloseDrinkWarn() {
        return isCloseDrinkWarn;
    }

    public void setIsCloseDrinkWarn(Boolean isCloseDrinkWarn) {
        this.isCloseDrinkWarn = isCloseDrinkWarn;
    }

    /**
     * Accessor for isTurnOff, the one flag of this group without Close in its name.
     */
    public Boolean getIsTurnOff() {
        return isTurnOff;
    }

    public void setIsTurnOff(Boolean isTurnOff) {
        this.isTurnOff = isTurnOff;
    }

    public Boolean getIsCloseNotification() {
        return isCloseNotification;
    }

    public void setIsCloseNotification(Boolean isCloseNotification) {
        this.isCloseNotification = isCloseNotification;
    }

    public Boolean getIsCloseEmergencyContact() {
        return isCloseEmergencyContact;
    }

    public void setIsCloseEmergencyContact(Boolean isCloseEmergencyContact) {
        this.isCloseEmergencyContact = isCloseEmergencyContact;
    }

    public Boolean getIsCloseRestingHeartRate() {
        return isCloseRestingHeartRate;
    }

    public void setIsCloseRestingHeartRate(Boolean isCloseRestingHeartRate) {
        this.isCloseRestingHeartRate = isCloseRestingHeartRate;
    }

    public Boolean getIsClosePinchToAnswer() {
        return isClosePinchToAnswer;
    }

    public void setIsClosePinchToAnswer(Boolean isClosePinchToAnswer) {
        this.isClosePinchToAnswer = isClosePinchToAnswer;
    }

    public Boolean getIsCloseShakeToReject() {
        return isCloseShakeToReject;
    }

    public void setIsCloseShakeToReject(Boolean isCloseShakeToReject) {
        this.isCloseShakeToReject = isCloseShakeToReject;
    }

    public Boolean getIsCloseShakeToSwitchVideo() {
        return isCloseShakeToSwitchVideo;
    }

    public void setIsCloseShakeToSwitchVideo(Boolean isCloseShakeToSwitchVideo) {
        this.isCloseShakeToSwitchVideo = isCloseShakeToSwitchVideo;
    }

    public Boolean getIsCloseShakeMusicToggle() {
        return isCloseShakeMusicToggle;
    }

    public void setIsCloseShakeMusicToggle(Boolean isCloseShakeMusicToggle) {
        this.isCloseShakeMusicToggle = isCloseShakeMusicToggle;
    }

    /**
     * Last accessor pair. A new flag needs its field, both accessors and a constructor parameter
     * at the matching position, because the full constructor assigns by position.
     */
    public Boolean getIsDefaultOpenCall() {
        return isDefaultOpenCall;
    }

    /**
     * Like every setter here, it changes this object only and has no link to any stored row.
     */
    public void setIsDefaultOpenCall(Boolean isDefaultOpenCall) {
        this.isDefaultOpenCall = isDefaultOpenCall;
    }
}
