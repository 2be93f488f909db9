/*
 * The payment QR-code screen; PAY_EXTRA names which code it shows (QRCODE_HE_SUAN: the test-result
 * code). A plain screen with its title and the extras it is sent.
 */
package xfkj.fitpro.activity.pay;

import xfkj.fitpro.activity.PlainScreenActivity;

public class PayQrcodeActivity extends PlainScreenActivity {
    public static final String PAY_EXTRA = "pay_extra";
    public static final int QRCODE_HE_SUAN = 1;
}
