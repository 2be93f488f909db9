/*
 * The ClockDialListActivity screen that the device tab opens: a plain screen with its title and the extras it is sent.
 */
package xfkj.fitpro.activity.clockDial.watchTheme1;

import xfkj.fitpro.activity.PlainScreenActivity;

public class ClockDialListActivity extends PlainScreenActivity {
}
