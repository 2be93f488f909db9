/*
 * The PermissionSettingsGuideActivity screen that the device tab opens: a plain screen with its title and the extras it is sent.
 */
package xfkj.fitpro.activity.keeplive;

import xfkj.fitpro.activity.PlainScreenActivity;

public class PermissionSettingsGuideActivity extends PlainScreenActivity {
}
