/*
 * The watch faces of the server, in groups.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import xfkj.fitpro.activity.PlainScreenActivity;

public class WatchTheme2Activity extends PlainScreenActivity {
}
