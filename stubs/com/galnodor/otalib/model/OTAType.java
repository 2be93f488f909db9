/*
 * Stand-in for the OTA library com.galnodor.otalib (not served): the OTA state of a device. Only the
 * state the adapters test for, a device being upgraded.
 */
package com.galnodor.otalib.model;

public enum OTAType {
    OnOTAUpgrade
}
