/*
 * The bound watch as the server's product query knows it: its Bluetooth name and firmware version.
 */
package xfkj.fitpro.model;

public class ProductInfoModel {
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
