/* Stand-in for Realtek's SDK (support) NoDoubleClickListener, not served: drops a second click within 500 ms. */
package com.realsil.sdk.support.view;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClick = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick < 0 || now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {}
}
