/*
 * Opened by a tap on DfuService's notification. When the app is not running it starts the app's
 * launch screen; otherwise it only brings the running app to the front. It then closes.
 */
package com.brabevan.omtoolbox.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        }
        finish();
    }
}
