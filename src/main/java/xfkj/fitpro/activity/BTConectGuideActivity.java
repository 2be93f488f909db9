/*
 * The BTConectGuideActivity screen that the device tab opens: a plain screen with its title and the extras it is sent.
 */
package xfkj.fitpro.activity;

public class BTConectGuideActivity extends PlainScreenActivity {
}
