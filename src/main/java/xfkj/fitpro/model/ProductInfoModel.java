/*
 * The product information a bound device reports: its Bluetooth name and firmware version; sent
 * as it is to the server's product query.
 */
package xfkj.fitpro.model;

import java.io.Serializable;

public class ProductInfoModel implements Serializable {
    private final String name;
    private final String version;

    public ProductInfoModel(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
