/*
 * The GATT services and characteristics Dfu6620Manager looks up on the 6620 chip: the OTA service
 * with its command and data characteristics, and the proprietary service with its data
 * characteristic. The chip's own UUIDs are not in this tree: these values are placeholders to be
 * replaced by the device's.
 */
package com.brabevan.omtoolbox.dfu6620;

import java.util.UUID;

public final class BleUuids {
    public static final UUID PROPRIETARY_SERVICE_UUID = UUID.fromString("00006620-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_UUID = UUID.fromString("00006621-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("00006630-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_CMD_UUID = UUID.fromString("00006631-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_DATA_UUID = UUID.fromString("00006632-0000-1000-8000-00805f9b34fb");

    private BleUuids() {
    }
}
