/*
 * Holds a fixed ring configuration of version, feature flags and a validity marker, all set once
 * in the constructor. The message-push check needs both the validity marker and the lowest flag
 * bit.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event;

/**
 * 手环配置事件。
 */
public class RingAppExtConfigEvent extends BaseEvent {

    /**
     * 版本号。
     */
    private final int version;

    /**
     * 功能特性位。
     */
    private final int flags;

    /**
     * 配置是否有效。
     */
    private final boolean valid;

    /**
     * 创建手环配置事件。
     *
     * @param version 版本号
     * @param flags 功能特性位
     * @param valid 配置是否有效
     */
    public RingAppExtConfigEvent(int version, int flags, boolean valid) {
        this.version = version;
        this.flags = flags;
        this.valid = valid;
    }

    /**
     * 获取功能特性位。
     *
     * @return 功能特性位
     */
    public int getFlags() {
        return flags;
    }

    /**
     * 获取版本号。
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 是否允许消息推送入口：配置有效且特性位 0x01 已置位。
     *
     * @return 是否允许
     */
    public boolean isMessagePushEntryAllowed() {
        // For example, flags 0x03 with valid true gives true, and flags 0x02 gives false. Any
        // flags give false when valid is false.
        return valid && (flags & 0x01) != 0;
    }

    /**
     * 配置是否有效。
     *
     * @return 是否有效
     */
    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        // Version and flags print as unpadded lowercase hex, so a version of 10 prints as 0xa.
        return "RingAppExtConfigEvent{" +
                "version=0x" + Integer.toHexString(version) +
                ", flags=0x" + Integer.toHexString(flags) +
                ", valid=" + valid +
                '}';
    }
}
