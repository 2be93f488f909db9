/* Stand-in for Realtek's SDK (dfu) ConnectParams, not served: which device an adapter connects to. */
package com.realsil.sdk.dfu.utils;

import java.util.UUID;

public class ConnectParams {
    String address;
    int reconnectTimes;
    String localName;
    UUID otaServiceUuid;
    boolean createBond;
    boolean hid;

    public static class Builder {
        private final ConnectParams p = new ConnectParams();

        public Builder address(String v) { p.address = v; return this; }
        public Builder reconnectTimes(int v) { p.reconnectTimes = v; return this; }
        public Builder localName(String v) { p.localName = v; return this; }
        public Builder otaServiceUuid(UUID v) { p.otaServiceUuid = v; return this; }
        public Builder createBond(boolean v) { p.createBond = v; return this; }
        public Builder hid(boolean v) { p.hid = v; return this; }
        public ConnectParams build() { return p; }
    }
}
