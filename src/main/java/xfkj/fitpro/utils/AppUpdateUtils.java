/*
 * Checks a server for a newer app version, asks the user to update, downloads the APK into the
 * cache directory and hands it to the system installer. checkAppUpdate skips the check when
 * offline or when the user already cancelled on the same calendar day, and otherwise queries the
 * server on a new thread. A higher server version code posts the update dialog to the UI thread.
 * Pressing update first makes sure the app may install packages, then starts the download through
 * a static manager shared by all instances. That manager's listener drives the progress dialog and
 * finally opens the installer, while the per-instance activity field gates every progress callback
 * until cleanup clears it together with the shared manager.
 */
package xfkj.fitpro.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.UpgradeResponse;

/**
 * 应用升级工具类
 * <p>
 * 提供应用版本检查、下载和安装功能
 * 主要功能包括：
 * - 检查应用更新
 * - 显示下载进度
 * - 处理安装逻辑
 */
public class AppUpdateUtils {

    /**
     * Set by checkAppUpdate and cleared by cleanup; the download callbacks drop every update while
     * it is null.
     */
    private Activity activity;
    // 下载管理器在所有实例间共享
    private static DownloadManager2 downloadManager;
    /**
     * Non-null means a progress dialog was created; showProgressDialog returns early then, so
     * repeated start callbacks do not stack dialogs.
     */
    private AlertDialog progressDialog;
    /**
     * Kept so the on-show listener and the click handler can fetch its positive button and dismiss
     * it.
     */
    private AlertDialog updateDialog;
    /**
     * Both views come from the inflated progress layout and stay null until the first progress
     * dialog is built, which makes updateProgress a no-op before then.
     */
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Inflates the progress layout into a non-cancelable dialog, so back presses and outside
     * touches cannot close it and only dismissProgressDialog does.
     */
    private void showProgressDialog() {
        if (activity == null || progressDialog != null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.layout_dialog_app_update_progress_bar, null);

        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.progressText);

        // 初始化进度条
        progressBar.setProgress(0);
        progressText.setText("0%");

        builder.setView(view);
        builder.setCancelable(false); // 下载过程中不允许取消

        progressDialog = builder.create();
        progressDialog.show();
    }

    /**
     * Posts the update to the UI thread because download callbacks may arrive on another thread.
     * The plain percent text is replaced for 0, 100 and every value between, so it remains only
     * for values outside 0 to 100. For example, progress 42 shows the percent followed by the
     * downloaded and total sizes from formatSize in brackets, while 0 and 100 show the ready and
     * complete strings instead.
     */
    private void updateProgress(final int progress, final long downloadSize, final long totalSize) {
        if (activity == null || progressBar == null || progressText == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                progressText.setText(MessageFormat.format("{0}%", progress));

                // 更新自定义文本显示
                if (progress == 0) {
                    progressText.setText(R.string.ready_to_download);
                } else if (progress == 100) {
                    progressText.setText(R.string.download_complete);
                } else if (progress > 0 && progress < 100) {
                    // 格式化下载大小信息
                    String downloadSizeStr = formatSize(downloadSize);
                    String totalSizeStr = formatSize(totalSize);
                    progressText.setText(MessageFormat.format("{0}% ({1}/{2})",
                        progress, downloadSizeStr, totalSizeStr));
                }
            }
        });
    }

    /**
     * Dismisses and forgets the dialog only while it is showing; otherwise the field is left as it
     * is.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Values under 1024 come back as the plain byte count, so 512 becomes "512"; larger values are
     * first divided into kilobytes or megabytes.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "";
        } else if (bytes < 1024 * 1024) {
            return String.format("", bytes / 1024.0);
        } else {
            return String.format("", bytes / (1024.0 * 1024));
        }
    }

    /**
     * Compares calendar year and day of year in the default time zone, so a cancel at 23:50
     * suppresses checks only until midnight. A stored value of 0 means no cancel was ever saved.
     */
    private static boolean isCancelledToday() {
        long cancelTime = MySPUtils.getSaveCancelTime();
        if (cancelTime == 0) {
            return false; // 从未取消过
        }

        Calendar cancelCal = Calendar.getInstance();
        cancelCal.setTimeInMillis(cancelTime);

        Calendar todayCal = Calendar.getInstance();

        // 比较年份和日期
        return cancelCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
               cancelCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 检查应用是否需要更新
     * 如果当天已经取消过更新，则不再检查
     */
    public void checkAppUpdate(@NonNull Activity activity) {
        // Returns without any callback when offline or already cancelled today, so callers get no
        // signal that nothing was checked.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        // 检查当天是否已经取消过更新
        boolean cancel = isCancelledToday();
        if (cancel) {
            Log.i("AppUpdateUtils", "User canceled update today, skipping check");
            return;
        }

        // The activity must be stored before the thread starts because the download and progress
        // callbacks read this field, not the one held by the runnable.
        this.activity = activity;
        new Thread(new UpgradeCheckRunnable(this, activity)).start();
    }

    /**
     * Runs the server request off the calling thread and keeps its own activity reference for
     * building the dialog.
     */
    private class UpgradeCheckRunnable implements Runnable {

        private final AppUpdateUtils utils;
        private final Activity activity;

        UpgradeCheckRunnable(AppUpdateUtils appUpdateUtils, Activity activity) {
            this.utils = appUpdateUtils;
            this.activity = activity;
        }

        @Override
        public void run() {
            // The raw Observer receives each emission as Object; onNext casts it to BaseResponse
            // and handleResponse does the work.
            HttpHelper.getInstance().getUpgradeInfo(new Observer() {

                public void handleResponse(BaseResponse response) {
                    try {
                        // A failed or null response, or a null data payload, ends silently with no
                        // dialog, and any exception inside is only logged.
                        if (response != null && response.isSuccess()) {
                            UpgradeResponse upgradeResponse = (UpgradeResponse) response.getData();
                            if (upgradeResponse == null) {
                                return;
                            }

                            int serverVersionCode = upgradeResponse.getVersion_code();
                            int localVersionCode = AppUtils.getAppVersionCode();

                            Log.i("AppUpdateUtils", "onNext: serverVersionCode = " + serverVersionCode + " localVersionCode = " + localVersionCode);

                            // 切换到主线程更新UI
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a strictly higher server code shows the dialog; equal
                                    // or lower codes do nothing.
                                    if (serverVersionCode > localVersionCode) {
                                        utils.showUpdateDialog(activity, upgradeResponse);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.i("AppUpdateUtils", "onNext: " + e.getMessage());
                    }
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    Log.i("AppUpdateUtils", "onSubscribe: ");
                }

                @Override
                public void onNext(@NonNull Object o) {
                    handleResponse((BaseResponse) o);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Log.i("AppUpdateUtils", "onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    Log.i("AppUpdateUtils", "onComplete: ");
                }
            });
        }
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so the user must choose update or
     * cancel.
     */
    private void showUpdateDialog(final Activity activity, final UpgradeResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.software_updates);

        String message = activity.getString(R.string.software_updates_tips);
        builder.setMessage(message);

        builder.setCancelable(false);

        // 正常的更新按钮
        builder.setPositiveButton(R.string.update, null);
        // Cancelling records the current time, so checkAppUpdate skips any further check for the
        // rest of that day.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveCancelTime();
                dialog.dismiss();
            }
        });

        updateDialog = builder.create();
        // The positive button gets a null listener above, and its real handler is attached once
        // the dialog is shown, because the buttons exist only then. A handler set directly on the
        // button also stops the dialog from closing by itself after a click.
        updateDialog.setOnShowListener(new UpdateDialogShowListener(this, activity, response));
        updateDialog.show();
    }

    /**
     * Fetches the positive button once the dialog is on screen and installs the permission-aware
     * click handler on it.
     */
    private class UpdateDialogShowListener implements DialogInterface.OnShowListener {

        private final AppUpdateUtils utils;
        private final Activity activity;
        private final UpgradeResponse response;

        UpdateDialogShowListener(AppUpdateUtils appUpdateUtils, Activity activity, UpgradeResponse upgradeResponse) {
            this.utils = appUpdateUtils;
            this.activity = activity;
            this.response = upgradeResponse;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // 设置正常更新按钮的监听器
            Button positiveButton = utils.updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setOnClickListener(new InstallPermissionClickListener(this));
            }
        }

        /**
         * Handles the update button. Without install permission it opens the system settings page
         * for this package and leaves the dialog open, so the user can press update again after
         * granting it.
         */
        private class InstallPermissionClickListener implements View.OnClickListener {

            private final UpdateDialogShowListener listener;

            InstallPermissionClickListener(UpdateDialogShowListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                // 需要请求安装未知应用权限
                if (!listener.activity.getPackageManager().canRequestPackageInstalls()) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        intent.setData(Uri.parse("package:" + listener.activity.getPackageName()));
                        listener.activity.startActivityForResult(intent, 3);
                    } catch (Exception e) {
                        Log.e("AppUpdateUtils", "" + e.getMessage());

                    }
                    // Returning here keeps the update dialog showing whether or not the settings
                    // screen could be opened.
                    return;
                }

                // With permission granted, the prompt closes before the download and its progress
                // dialog start.
                listener.utils.updateDialog.dismiss();

                listener.utils.downloadApk(listener.activity, listener.response.getApp_down_url());
            }

        }
    }

    /**
     * Rejects a null or empty URL with a toast. The shared manager and its listener are created
     * once on first use, so the listener stays bound to the instance that created it until cleanup
     * clears the manager.
     */
    private void downloadApk(Activity activity, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showShort(R.string.loading_failed);
            return;
        }

        try {
            if (downloadManager == null) {
                downloadManager = new DownloadManager2();
                setupDownloadListener();
            }

            // A millisecond timestamp in the name, as in app_update_<millis>.apk, gives each
            // download a fresh file in the app cache.
            String filename = "app_update_" + System.currentTimeMillis() + ".apk";
            String filePath = activity.getCacheDir().getAbsolutePath() + File.separator + filename;

            Log.i("AppUpdateUtils", "" + downloadUrl);
            Log.i("AppUpdateUtils", "" + filePath);

            downloadManager.startDownLoad(downloadUrl, filePath, "app_update");

        } catch (Exception e) {
            // Errors while starting the download are logged and reported with the same failure
            // toast as an empty URL.
            Log.e("AppUpdateUtils", "" + e.getMessage());
            ToastUtils.showShort(R.string.loading_failed);
        }
    }

    /**
     * Once activity is null, each callback does nothing beyond logging, which is how cleanup stops
     * UI updates.
     */
    private void setupDownloadListener() {
        downloadManager.setDownLoadListener(new DownloadManager2.DownLoadListener() {
            @Override
            public void onStartDownload() {
                Log.i("AppUpdateUtils", "开始下载APK文件");
                if (activity != null) {
                    showProgressDialog();
                    // Progress 0 makes updateProgress show the ready-to-download text instead of a
                    // percentage.
                    updateProgress(0, 0, 0);
                }
            }

            @Override
            public void onProgress(int progress, long downloadSize, long totalSize) {
                Log.i("AppUpdateUtils", "" + progress + ""
                      + downloadSize + "/" + totalSize + " bytes");
                if (activity != null) {
                    updateProgress(progress, downloadSize, totalSize);
                }
            }

            @Override
            public void onSuccess(final String filePath, String name) {
                Log.i("AppUpdateUtils", "" + filePath);
                if (activity != null) {
                    // Shows the complete text first, then waits one second so it stays visible
                    // before the dialog closes and the installer opens.
                    updateProgress(100, 0, 0);
                    // new Handler() binds to the Looper of the thread running this callback, so
                    // that thread must have one.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismissProgressDialog();
                            openInstaller(activity, filePath);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Log.e("AppUpdateUtils", "" + errorMessage);

                if (activity != null) {
                    // Resets the text to the ready state and keeps the dialog up for two seconds
                    // before closing it; the user sees no error message.
                    updateProgress(0, 0, 0);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Returns quietly when the file does not exist. The APK is exposed through a FileProvider
     * content URI with a temporary read grant, since the installer runs in another process and
     * cannot read the app's private cache directory directly.
     */
    private static void openInstaller(Activity activity, String filename) {
        try {
            File apkFile = new File(filename);

            if (!apkFile.exists()) {
                Log.i("AppUpdateUtils", "");
                return;
            }

            // 确保文件可读
            if (!apkFile.canRead()) {
                // setReadable(true, true) grants read access to the owner only; the installer
                // relies on the URI grant below, not on the file mode.
                apkFile.setReadable(true, true); // 设置所有者可读
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // getUriForFile throws if the file is not under a path the provider shares; the catch
            // below logs that and nothing is opened.
            Uri uri = FileProvider.getUriForFile(activity, "com.fenrozo.smartwatch.superband2.update.provider", apkFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            activity.startActivity(intent);

        } catch (Exception e) {
            Log.e("AppUpdateUtils", "" + e.getMessage());
        }
    }

    /**
     * Stores the current time in milliseconds; isCancelledToday reads it back to suppress checks
     * for the rest of that day.
     */
    private static void saveCancelTime() {
        MySPUtils.setSaveCancelTime(System.currentTimeMillis());
        Log.i("AppUpdateUtils", "User canceled update, saved cancel time");
    }

    /**
     * 清理资源
     */
    public void cleanup() {
        // Also clears the static manager shared by all instances, so the next download creates a
        // new one and binds its listener to the instance that starts it.
        dismissProgressDialog();
        activity = null;
        downloadManager = null;
        progressBar = null;
        progressText = null;
    }
}
