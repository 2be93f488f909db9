/*
 * The DebugFunctionActivity screen that the device tab opens: a plain screen with its title and the extras it is sent.
 */
package xfkj.fitpro.activity.debug;

import xfkj.fitpro.activity.PlainScreenActivity;

public class DebugFunctionActivity extends PlainScreenActivity {
}
