/*
 * A shop's payment QR code from the server, with the time it was fetched (localDate).
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;
import java.util.Date;

public class PaymentCodeResponse implements Serializable {
    private String shopNo;
    private String qrcode;
    private Date localDate;

    public String getShopNo() {
        return shopNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public Date getLocalDate() {
        return localDate;
    }

    public void setLocalDate(Date localDate) {
        this.localDate = localDate;
    }
}
