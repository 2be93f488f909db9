/* Stand-in for Realtek's SDK (dfu) ConnectionParameters, not served. */
package com.realsil.sdk.dfu.model;

public class ConnectionParameters {
    public int minInterval;
    public int maxInterval;
    public int latency;
    public int timeout;

    public static class Builder {
        private final ConnectionParameters p = new ConnectionParameters();

        public Builder minInterval(int v) { p.minInterval = v; return this; }
        public Builder maxInterval(int v) { p.maxInterval = v; return this; }
        public Builder latency(int v) { p.latency = v; return this; }
        public Builder timeout(int v) { p.timeout = v; return this; }
        public ConnectionParameters build() { return p; }
    }
}
