/* Stand-in for Realtek's SDK (dfu) DfuException, not served: an update error with its number. */
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    public static final int ERROR_FILE_NOT_FOUND = 0x0101;
    public static final int ERROR_ABORTED = 0x0102;
    public static final int ERROR_NOT_CONNECTED = 0x0103;

    private final int errorNumber;

    public DfuException(String message, int errorNumber) {
        super(message);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }
}
