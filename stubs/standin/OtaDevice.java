/*
 * Stand-in for a Realtek-chip device in OTA reach (there is no radio here): the one device the
 * OTA SDK stand-in's scanners find, at a fixed Bluetooth address and with its name, the firmware
 * facts it reports once connected, and the image bytes each address received in its last update.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OtaDevice {
    public static final String ADDRESS = "00:E0:4C:23:99:87";
    public static final String NAME = "RTK_OTA";
    public static final int APP_VERSION = 0x0102;
    public static final int PATCH_VERSION = 0x0007;
    private static final Map<String, ByteArrayOutputStream> IMAGES = new ConcurrentHashMap<>();

    private OtaDevice() {}

    public static BluetoothDevice bluetoothDevice() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        reportName(device);
        return device;
    }

    /**
     * The device reports its name to the host, as it would answer a name request over the air.
     * The host's Bluetooth here is Robolectric's, which keeps a remote device's name on its shadow.
     */
    private static void reportName(BluetoothDevice device) {
        try {
            Object host = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            host.getClass().getMethod("setName", String.class).invoke(host, NAME);
        } catch (ReflectiveOperationException e) {
            // a host without that record learns no name
        }
    }

    /** An update to the device at this address starts: what it received before is dropped. */
    public static void begin(String address) {
        IMAGES.put(address, new ByteArrayOutputStream());
    }

    /** The device at this address receives a packet of the image. */
    public static void receive(String address, byte[] packet) {
        IMAGES.computeIfAbsent(address, a -> new ByteArrayOutputStream()).write(packet, 0, packet.length);
    }

    /** The bytes the device at this address received of the last image sent to it. */
    public static byte[] received(String address) {
        ByteArrayOutputStream image = IMAGES.get(address);
        return image == null ? new byte[0] : image.toByteArray();
    }
}
