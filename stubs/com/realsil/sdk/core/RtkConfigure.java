/* Stand-in for Realtek's SDK (core) RtkConfigure, not served: the logging options RtkCore keeps. */
package com.realsil.sdk.core;

public class RtkConfigure {
    boolean debugEnabled;
    boolean printLog;
    String logTag = "RTK";
    int globalLogLevel;

    public static class Builder {
        private final RtkConfigure c = new RtkConfigure();

        public Builder debugEnabled(boolean v) { c.debugEnabled = v; return this; }
        public Builder printLog(boolean v) { c.printLog = v; return this; }
        public Builder logTag(String v) { c.logTag = v; return this; }
        public Builder globalLogLevel(int v) { c.globalLogLevel = v; return this; }
        public RtkConfigure build() { return c; }
    }
}
