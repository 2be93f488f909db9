/*
 * Live picture preview on the watch; only the state BleDataSendManager asks for is here: whether a
 * preview is running. No preview flow of this tree starts one, so it stays false.
 */
package com.fenrozo.mywatch.sdk.realtimepreview.manager;

public class PreviewManager {

    private static final PreviewManager INSTANCE = new PreviewManager();

    private volatile boolean previewing;

    private PreviewManager() {
    }

    public static PreviewManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
