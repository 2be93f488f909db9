/*
 * The host as a phone has it, for the start command and every test: Robolectric creates this class
 * in place of the manifest's MyApplication (the Test-prefixed name in the same package). External
 * storage is mounted before the app starts, so the app's own init makes its folders, and the host
 * has Bluetooth LE.
 */
package xfkj.fitpro.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        super.onCreate();
    }
}
