/*
 * The server's answer about a device product: where its picture is.
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;

public class ProductResponse implements Serializable {
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }
}
