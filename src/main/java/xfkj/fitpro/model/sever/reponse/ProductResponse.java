/*
 * The server's product record of a watch: the URL of its picture.
 */
package xfkj.fitpro.model.sever.reponse;

public class ProductResponse {
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }
}
