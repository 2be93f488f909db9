/*
 * The start command: starts the app as Android would, under Robolectric. The application class
 * is created, the server stand-in is started, then the launcher activity (or the activity named by
 * -Dstart.activity) is started, the main looper runs the flow and each activity the flow starts is
 * started in turn. Prints the activity on top and the texts of the visible views (a shown dialog's
 * too) and writes target/screenshot-<Activity>.png.
 *   mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.activity=<class>]
 */
package xfkj.fitpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.AiRoutes;
import standin.AppRoutes;
import standin.AppServer;
import standin.DashScopeServer;
import standin.WatchRoutes;
import standin.YichipRoutes;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The stand-ins start before the application is created: it reads their settings then. */
    @BeforeClass
    public static void startStandIns() {
        AppRoutes.install();
        WatchRoutes.install();
        YichipRoutes.install();
        AiRoutes.install();
        System.out.println("server stand-in: " + AppServer.start());
        DashScopeServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            // the app's own launcher entry (the OTA tool has a second one)
            String launcher = found.get(0).activityInfo.name;
            for (ResolveInfo info : found) {
                if (info.activityInfo.name.startsWith(app.getPackageName() + ".")) {
                    launcher = info.activityInfo.name;
                    break;
                }
            }
            intent.setClassName(app, launcher);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // the permissions the app asks for are allowed, as a user would allow them
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        // and the host has the Bluetooth LE a phone has
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Activity top = run(intent);
        print(top);
        AppServer.stop();
    }

    /** Starts the intent's activity and then every activity it starts; returns the one on top. */
    static Activity run(Intent intent) throws Exception {
        Activity top = null;
        while (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            top = controller.get();
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return top;
    }

    /**
     * Runs the main looper until the background answers have come back and nothing is left to do;
     * the looper's clock moves on by a second and a half, so short delays (a splash) pass.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity top) throws Exception {
        System.out.println("activity on top: " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        printTexts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogDecor = null;
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog shown:");
            dialogDecor = dialog.getWindow().getDecorView();
            printTexts(dialogDecor);
        }
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogDecor != null) {
            canvas.translate((w - dialogDecor.getWidth()) / 2f, (h - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File out = new File("target", "screenshot-" + top.getClass().getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
