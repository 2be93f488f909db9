/*
 * Hands files to the system share sheet. The files go out as content URIs of the app's file
 * provider (authority <package>.fileprovider), readable by the app the user picks.
 */
package xfkj.fitpro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xfkj.fitpro.R;

public class ShareUtils {
    public static void shareFile(List<File> files) {
        // Prefers the activity on top so the chooser opens in its task; when none is on top it
        // falls back to the application context, which needs FLAG_ACTIVITY_NEW_TASK below.
        Context context = ActivityUtils.getTopActivity();
        if (context == null) context = Utils.getApp();
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // roots configured for this authority, and the loop stops there before anything is
            // shared.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        }
        // Exactly one file goes out as ACTION_SEND with a single Uri; any other count, an empty
        // list included, uses ACTION_SEND_MULTIPLE with the Uri list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.util_share_files));
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK makes
        // startActivity throw.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
