/* Stand-in for Realtek's SDK (dfu) Throughput, not served: bytes sent over time. */
package com.realsil.sdk.dfu.model;

public class Throughput {
    public final long bytes;
    public final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
