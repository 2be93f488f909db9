/*
 * Wraps a platform type as an event. It is resolved from an enum, or from a raw number with a
 * fallback to its name, and the getters return defaults while it stays unresolved.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm.PlatformTypeEnum;

/**
 * 平台类型事件。
 */
public class PlatformTypeEvent extends BaseEvent {

    /**
     * 平台类型。
     */
    private PlatformTypeEnum platformType;

    public PlatformTypeEvent(PlatformTypeEnum platformType) {
        this.platformType = platformType;
    }

    public PlatformTypeEvent(int rawValue, String rawName) {
        // 先按数值查找，找不到时再按名称查找
        this.platformType = PlatformTypeEnum.fromValue(rawValue);
        // A null from the value lookup is the only thing that triggers the name lookup. If both
        // lookups fail, the type stays null.
        if (this.platformType == null) {
            this.platformType = PlatformTypeEnum.fromName(rawName);
        }
    }

    public String getPlatformName() {
        return platformType != null ? platformType.getName() : "未知平台";
    }

    public PlatformTypeEnum getPlatformType() {
        return platformType;
    }

    public int getPlatformTypeValue() {
        // Returns -1 when the type is null, for example after both constructor lookups fail.
        return platformType != null ? platformType.getValue() : -1;
    }

    public void setPlatformType(PlatformTypeEnum platformType) {
        this.platformType = platformType;
    }

    @Override
    public String toString() {
        return "PlatformTypeEvent{" +
                "platformType=" + platformType +
                '}';
    }
}
