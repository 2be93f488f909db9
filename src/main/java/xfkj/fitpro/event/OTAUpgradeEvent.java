/*
 * A firmware package is ready to install: the path of its firmware file ("" for platforms that take the whole OTA folder).
 */
package xfkj.fitpro.event;

public class OTAUpgradeEvent {
    private final String path;

    public OTAUpgradeEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
