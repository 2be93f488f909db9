/*
 * Chip platforms a device may report, each with a number and a name. fromValue and fromName give
 * null when nothing matches; fromName ignores case.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm;

public enum PlatformTypeEnum {
    JIELI(0, "JieLi"),
    REALTEK(1, "Realtek"),
    YICHIP(2, "Yichip");

    private final int value;
    private final String name;

    PlatformTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static PlatformTypeEnum fromValue(int value) {
        for (PlatformTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public static PlatformTypeEnum fromName(String name) {
        for (PlatformTypeEnum type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
