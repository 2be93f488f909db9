/*
 * One-byte command codes for a device information request and its response.
 */
package com.syvodor.protocol.model

enum class SystemInfoCommand(val value: Byte) {
    DEVICE_INFO_REQUEST(0x00),
    DEVICE_INFO_RESPONSE(0x01);
}
