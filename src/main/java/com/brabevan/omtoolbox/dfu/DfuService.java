/*
 * Runs the DFU base service with debug output on and opens NotificationActivity when its
 * notification is tapped.
 */
package com.brabevan.omtoolbox.dfu;

import android.app.Activity;

import androidx.annotation.Nullable;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    protected boolean isDebug() {
        return true;
    }

    @Nullable
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
