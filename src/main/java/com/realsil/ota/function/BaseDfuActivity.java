/*
 * Subclasses supply the adapter and the target through currentAdapter and targetAddress, and every
 * shared flow reads them. The handler shows connecting progress for the target. checkFileContent
 * and startOtaProcess check for a device and an image, then copy the target address and the file
 * settings into one lazily built DfuConfig before the adapter starts. A chosen file goes from the
 * system picker through filePathOf into mFilePath and clears mBinInfo, so the image must be
 * checked again before checkFileContent lets an update start. A work mode picked in the dialog
 * lands in the same config and holds for the next start.
 */
package com.realsil.ota.function;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.realsil.ota.R;
import com.realsil.ota.settings.AppSettingsHelper;
import com.realsil.ota.settings.FunctionSettingsFragment;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.image.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What every update screen shares, whatever the link: the chosen image file and its checked info,
 * the device info, the update config and process state, the file chooser, the info and work-mode
 * dialogs, starting the update on the screen's adapter, and the function settings pane.
 * Handler messages: 1 connecting (progress) and refresh, 2 refresh, 3 reload the image and refresh.
 */
public abstract class BaseDfuActivity extends BaseActivity {
    public static final int REQUEST_CODE_SCANNER = 36;
    public static final int REQUEST_CODE_FILE = 37;

    protected String mTitle;
    protected String mSubTitle;
    protected OtaDeviceInfo mOtaDeviceInfo;
    /**
     * Checked info of the image at mFilePath. It is null until the image is checked, and it is set
     * back to null when a new file is chosen or message 3 arrives; while it is null,
     * checkFileContent refuses to start.
     */
    protected BinInfo mBinInfo;
    /**
     * Path of the chosen image: the picked file's own path, or the path of its copy in the cache
     * dir (see filePathOf).
     */
    protected String mFilePath;
    /**
     * Read by isOtaProcessing; notifyProcessStateChanged sets it back to 0 only on the failure
     * state 2048.
     */
    protected int mProcessState;
    /**
     * Built on first use by getDfuConfig and kept for the screen's life, so the work mode and the
     * settings copied in by configureDevOps stay in it from one start to the next.
     */
    protected DfuConfig mDfuConfig;
    protected boolean mBankLinkEnabled;

    public abstract void refresh();

    /** The adapter the update runs on. */
    protected abstract DfuAdapter currentAdapter();

    /** The chosen device's address (USB: device name), or null if none is chosen. */
    protected abstract String targetAddress();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mSubTitle = getIntent().getStringExtra("subTitle");
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A restored screen gets its settings fragment back from the fragment manager, so one is
        // added only on first creation, and only in layouts that have the settings pane.
        if (savedInstanceState == null && findViewById(R.id.ota_settings_pane) != null) {
            FunctionSettingsFragment fragment = FunctionSettingsFragment.Companion.newInstance();
            // Passes getSettingsIndicator's value, 0 unless a subclass overrides it, to the
            // fragment.
            fragment.getArguments().putInt(FunctionSettingsFragment.EXTRA_KEY_PREFERENCES_INDICATOR, getSettingsIndicator());
            getSupportFragmentManager().beginTransaction().replace(R.id.ota_settings_pane, fragment).commit();
        }
    }

    /** A handler for the messages above, for the screens that use the base's. */
    protected Handler newRefreshHandler() {
        // Bound to the main looper, so refresh and the progress bar run on the UI thread whatever
        // thread sends the message.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 1 with no target yet skips the progress bar and only refreshes; every
                // message value ends in refresh.
                if (msg.what == 1 && targetAddress() != null) {
                    showProgressBar(getString(R.string.rtkbt_ota_connect_device, targetAddress()));
                } else if (msg.what == 3) {
                    // Dropping the checked info means the image at mFilePath must be checked again
                    // before an update can start.
                    mBinInfo = null;
                }
                refresh();
            }
        };
    }

    public int getSettingsIndicator() {
        return 0;
    }

    public DfuConfig getDfuConfig() {
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
        }
        return mDfuConfig;
    }

    public void initialize() {
        // The config exists before the first refresh, so refresh finds it in place.
        getDfuConfig();
        refresh();
    }

    public void sendMessage(Handler handler, int what) {
        // A null handler is ignored, so callers need no check of their own.
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /** 2048 the update failed, 2049 it succeeded (a dialog tells), 2051 it succeeded (the device is reconnected). */
    public void notifyProcessStateChanged(int state) {
        ZLogger.v(String.format("notifyProcessStateChanged 0x%04X", state));
        // Only the failure state resets the process state; 2049, 2051 and every other value leave
        // mProcessState as it is. The log shows the state in hex, so 2048 appears as 0x0800.
        if (state == 2048) {
            mProcessState = 0;
        }
        refresh();
    }

    /** The update's process states are 0x02xx; completion (258) and idle (0) are not. */
    public boolean isOtaProcessing() {
        // Tests bit 0x0200. For example, 0x0205 & 0x0200 = 0x0200, so the update counts as
        // processing, while 258 = 0x0102 gives 0 and so does 0.
        return (mProcessState & 0x0200) != 0;
    }

    public void configureDevOps() {
        DfuConfig config = getDfuConfig();
        // Copied in right before each start, so a device chosen or a setting changed since the
        // last start is picked up; AppSettingsHelper must be initialized by then.
        config.setAddress(targetAddress());
        config.setFileLocation(AppSettingsHelper.getInstance().getFileLocation());
        config.setFileSuffix(SettingsHelper.getInstance().getFileSuffix());
    }

    /** Starts the update once a connected device and a checked image are there. */
    public void checkFileContent() {
        // The device is checked before the image, so with neither chosen the user is told about
        // the device.
        if (targetAddress() == null || mOtaDeviceInfo == null) {
            showShortToast(getString(R.string.rtk_toast_no_device));
        } else if (mBinInfo == null) {
            showShortToast(getString(R.string.rtk_dfu_no_available_upload_file));
        } else {
            startOtaProcess();
        }
    }

    public void startOtaProcess() {
        configureDevOps();
        // configureDevOps runs first so the shared config carries the current target; a false
        // return only shows a toast.
        if (!currentAdapter().startOtaProcedure(getDfuConfig())) {
            showShortToast(getString(R.string.ota_start_failed));
        }
    }

    public void onPendingActiveImage() {
        ZLogger.v("image waits to be activated");
    }

    public AlertDialog showUploadSuccessDialog() {
        return new AlertDialog.Builder(this)
                .setMessage(R.string.ota_upload_success)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Back-connect: with true, the device is connected again right away (processBackconnect). */
    public void setBankLinkEnbled(boolean enabled) {
        // The flag is stored before processBackconnect runs; false only stores it.
        mBankLinkEnabled = enabled;
        if (enabled) {
            processBackconnect();
        }
    }

    public void processBackconnect() {
        // Here back-connecting only logs the target address.
        ZLogger.v("back-connect " + targetAddress());
    }

    public void openFileChooser() {
        // Any MIME type, but only content that can be opened as a stream, which filePathOf needs
        // to copy it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = filePathOf(this, data.getData());
            // A null path, when the copy failed, keeps the previous file and its checked info.
            if (path != null) {
                mFilePath = path;
                mBinInfo = null;
                refresh();
            }
        }
    }

    /** A file:// path as it is; other content is copied to the cache under its display name. */
    public static String filePathOf(Context context, Uri uri) {
        // A file URI already names a readable path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name for when the provider gives no display name or the query throws.
        String name = uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        // String.valueOf turns a null name into the text "null" instead of throwing, and getName
        // keeps only the last path part, so a display name such as "dir/app.bin" gives
        // cache/app.bin; a later file with the same name overwrites that copy.
        File copy = new File(context.getCacheDir(), new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; if the resolver gives
            // no stream, nothing is written and the empty copy's path is still returned.
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            ZLogger.e(e.toString());
            return null;
        }
    }

    public void showFileInfoDialogFragment() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.ota_file_info)
                .setMessage(mBinInfo != null ? mBinInfo.toString() : String.valueOf(mFilePath))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showDeviceInfoDialogFragment() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.ota_device_info)
                .setMessage(mOtaDeviceInfo != null ? mOtaDeviceInfo.toString() : String.valueOf(targetAddress()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void selectWorkMode(boolean cancelable) {
        // The item index the dialog reports picks from this array, so its order must match names.
        final int[] modes = {DfuHelperImpl.WORK_MODE_NORMAL, DfuHelperImpl.WORK_MODE_SILENT};
        String[] names = {getString(DfuHelperImpl.getWorkModeNameResId(modes[0])),
                getString(DfuHelperImpl.getWorkModeNameResId(modes[1]))};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ota_work_mode)
                .setCancelable(cancelable)
                .setItems(names, (dialog, which) -> changeWorkMode(modes[which]))
                .show();
    }

    public void changeWorkMode(int workMode) {
        // Lands in the shared config, so the mode applies to the next startOtaProcess.
        getDfuConfig().setOtaWorkMode(workMode);
    }
}
