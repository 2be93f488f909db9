/*
 * Reports connection changes; deviceName is nullable, so it may be absent.
 */
package com.syvodor.protocol.service

interface DeviceConnectionCallback {
    fun onConnectionChanged(connected: Boolean, deviceName: String?)
}
