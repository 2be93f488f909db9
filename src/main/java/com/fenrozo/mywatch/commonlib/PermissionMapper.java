/*
 * The words the permission dialog shows for Android permission names: each known permission's
 * description, or the permission's own short name when it has none.
 */
package com.fenrozo.mywatch.commonlib;

import android.Manifest;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PermissionMapper {
    /**
     * Keyed by the full permission name. READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE both map to
     * the gallery text, so a request naming both shows that text twice.
     */
    private static final Map<String, Integer> DESCRIPTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put(Manifest.permission.READ_MEDIA_IMAGES, R.string.permission_desc_gallery);
        DESCRIPTIONS.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_desc_gallery);
        DESCRIPTIONS.put(Manifest.permission.READ_CONTACTS, R.string.permission_desc_contacts);
        DESCRIPTIONS.put(Manifest.permission.READ_CALL_LOG, R.string.permission_desc_call_log);
        DESCRIPTIONS.put(Manifest.permission.READ_PHONE_STATE, R.string.permission_desc_phone_state);
        DESCRIPTIONS.put(Manifest.permission.POST_NOTIFICATIONS, R.string.permission_desc_notification);
    }

    public static String[] getPermissionDescriptions(String... permissions) {
        // The result matches the input in length and order, one text per permission. An empty call
        // gives an empty array.
        String[] descriptions = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            Integer res = DESCRIPTIONS.get(permissions[i]);
            // An unlisted name falls back to the part after its last dot, e.g.
            // "android.permission.CAMERA" gives "CAMERA". A name without a dot is kept whole,
            // since lastIndexOf gives -1 and substring then starts at 0.
            descriptions[i] = res != null ? StringUtils.getString(res)
                    : permissions[i].substring(permissions[i].lastIndexOf('.') + 1);
        }
        return descriptions;
    }
}
