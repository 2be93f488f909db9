/*
 * Prepares firmware images and sends bytes to a device over BLE. To unpack, it copies the chosen
 * package, from a content URI or a file path, into a temporary zip, extracts the inner archive,
 * and maps the .bin files found one directory level down to integer slots by file name prefix. The
 * BLE side is a single instance shared by the whole process. After a connection, its GATT callback
 * resolves the OTA command and data characteristics, subscribes to their notifications, and passes
 * them to the registered callbacks. The write methods queue writes that expect no response.
 * setDfu6620ManagerCallBacks must be called before notifications or sent-data events arrive,
 * because those handlers use callbacks without a null check.
 */
package com.brabevan.omtoolbox.dfu6620;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brabevan.omtoolbox.util.CloseUtils;
import com.brabevan.omtoolbox.util.FileUtils;
import com.brabevan.omtoolbox.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.UnzipParameters;
import net.lingala.zip4j.model.ZipParameters;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

public class Dfu6620Manager extends BleManager {
    private static final String TAG = "Dfu6620Manager";

    private Dfu6620ManagerCallBacks callbacks;

    /**
     * Found in isRequiredServiceSupported and reset to null on disconnect. Until a connection sets
     * them, the OTA write methods return without sending.
     */
    private BluetoothGattCharacteristic otaCmdCharacteristic;
    private BluetoothGattCharacteristic otaDataCharacteristic;
    /**
     * Like the two OTA characteristics, onServicesInvalidated resets this one to null.
     */
    private BluetoothGattCharacteristic dataCharacteristic;

    /**
     * Returns null when neither a URI nor a path is given, or when any step throws (the error is
     * only logged). Otherwise it returns the slot map from the extracted tree, which may be empty.
     * When both inputs are given, the URI is used.
     */
    public Map<Integer, byte[]> getDfuDatas(Context context, String targetPath, String zipFilePath, Uri fileUri) {
        if (fileUri == null && TextUtils.isEmpty(zipFilePath)) {
            return null;
        }

        Map<Integer, byte[]> dfuDatas = null;
        InputStream inputStream = null;
        try {
            if (fileUri != null) {
                inputStream = context.getContentResolver().openInputStream(fileUri);
            } else {
                inputStream = new FileInputStream(new File(zipFilePath));
            }
            // The selected package is wrapped into a temporary zip, then the inner OTA zip is extracted
            String tmpDirPath = FileUtils.createTmpDir(context, targetPath);
            // addStream stores the whole input under the entry name ota_6620.zip inside
            // dfu_6620.zip in the temp dir. Extracting that entry writes the raw copy back out as
            // a file the next ZipFile can open.
            ZipFile dfuZipFile = new ZipFile(new File(tmpDirPath, "dfu_6620.zip"));
            ZipParameters parameters = new ZipParameters();
            parameters.setFileNameInZip("ota_6620.zip");

            //add stream to the file
            dfuZipFile.addStream(inputStream, parameters);

            if (dfuZipFile.isValidZipFile()) {
                dfuZipFile.extractFile("ota_6620.zip", tmpDirPath);
            }

            // If the extracted copy is not a valid zip, dfuDatas stays null, so the caller gets
            // null rather than an empty map.
            String zipDirPath = tmpDirPath + "/ota_6620.zip";
            ZipFile otaZipFile = new ZipFile(zipDirPath);
            if (otaZipFile.isValidZipFile()) {
                otaZipFile.extractAll(tmpDirPath, new UnzipParameters());

                // The inner archive is unpacked into the same temp dir that already holds both zip
                // files. The scan only looks inside subdirectories, so those top-level zips are
                // not read.
                dfuDatas = getDfuDatas(tmpDirPath);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "exception:" + e.getMessage());
        } finally {
            // Runs on both the success and the failure path, so the opened stream is always
            // closed.
            CloseUtils.closeIO(inputStream);
        }

        return dfuDatas;
    }

    /**
     * Scans only the direct subdirectories of targetPath and ignores files placed directly in it.
     * Slots for names ending in .bin: app_ gives 3, cfg_ or config_ gives 4, patch_ gives 5, user_
     * gives 0. For example, a subdirectory holding app_a.bin and cfg_b.bin yields {3: bytes, 4:
     * bytes}. When two files share a slot, the one listed later replaces the first.
     */
    public Map<Integer, byte[]> getDfuDatas(String targetPath) {
        Map<Integer, byte[]> dfuDatas = new HashMap<>();
        File file = new File(targetPath);
        if (!file.isDirectory()) {
            return dfuDatas;
        }

        File[] dirFiles = file.listFiles();
        if (dirFiles == null || dirFiles.length == 0) {
            return dfuDatas;
        }

        String dirFileName;
        for (File dirFile : dirFiles) {
            if (dirFile.isDirectory()) {
                File[] binFiles = dirFile.listFiles();
                if (binFiles == null || binFiles.length == 0) {
                    // An empty subdirectory is deleted and skipped.
                    dirFile.delete();
                    continue;
                }

                for (File binFile : binFiles) {
                    dirFileName = binFile.getName();
                    LogUtils.i(TAG, "fileName:" + dirFileName);
                    if (dirFileName.endsWith(".bin")) {
                        if (dirFileName.startsWith("app_")) {
                            dfuDatas.put(3, FileUtils.readFile2Bytes(binFile));
                        }

                        if (dirFileName.startsWith("cfg_") || dirFileName.startsWith("config_")) {
                            dfuDatas.put(4, FileUtils.readFile2Bytes(binFile));
                        }

                        if (dirFileName.startsWith("patch_")) {
                            dfuDatas.put(5, FileUtils.readFile2Bytes(binFile));
                        }

                        if (dirFileName.startsWith("user_")) {
                            dfuDatas.put(0, FileUtils.readFile2Bytes(binFile));
                        }
                    }

                    // Each file is deleted whether it was read or not, and the subdirectory is
                    // deleted after it, so a second scan of the same path finds nothing.
                    binFile.delete();
                }

                dirFile.delete();
            }
        }

        return dfuDatas;
    }

    /**
     * One manager per process, so a callback set by one screen replaces the callback set by
     * another.
     */
    private static Dfu6620Manager instance = null;

    //创建单例
    public static synchronized Dfu6620Manager getInstance(Context context) {
        // Created lazily under the class lock. It keeps the application context, so it outlives
        // the activity that first requested it.
        if (instance == null) {
            instance = new Dfu6620Manager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * BluetoothGatt callbacks object.
     */
    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // The library uses this object for service discovery, setup and disconnect handling.
        return new Dfu6620ManagerGattCallBack();
    }

    private Dfu6620Manager(Context context) {
        super(context);
    }

    @Override
    public void log(int priority, @NonNull String message) {
        // Keeps the base logging and also copies each message to LogUtils.
        super.log(priority, message);

        LogUtils.i(TAG, "priority:" + priority + ",message:" + message);
    }

    //编写设置回调函数
    public void setDfu6620ManagerCallBacks(Dfu6620ManagerCallBacks callBacks) {
        // There is a single listener slot, and a later call replaces the earlier listener.
        callbacks = callBacks;
    }

    public void writeData(byte[] buff) {
        if (dataCharacteristic == null) {
            return;
        }

        // Writes go out without a response. The sent bytes are reported to onWriteSuccess.
        dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        WriteRequest writeRequest = writeCharacteristic(dataCharacteristic, buff).with(new
                DataSentCallback() {
                    @Override
                    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                        callbacks.onWriteSuccess(data.getValue());
                    }
                });
        // Longer payloads are split by the library's default splitter into pieces of the MTU minus
        // 3 bytes. For example, if the 185 MTU request succeeds, 400 bytes go out as 182, 182 and
        // 36.
        if (buff.length > 20) {
            writeRequest.split();
        }
        // Queued behind earlier requests and run in order.
        writeRequest.enqueue();
    }

    public void writeOtaCmd(byte[] buff) {
        // Null or empty buffers, and a missing characteristic, are dropped without notice.
        if (buff == null || buff.length == 0 || otaCmdCharacteristic == null) {
            return;
        }

        otaCmdCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        WriteRequest writeRequest = writeCharacteristic(otaCmdCharacteristic, buff).with(new
                DataSentCallback() {
                    @Override
                    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                        callbacks.onWriteSuccess(data.getValue());
                    }
                });
        if (buff.length > 20) {
            writeRequest.split();
        }
        writeRequest.enqueue();
    }

    public void writeOtaData(byte[] buff) {
        if (buff == null || buff.length == 0 || otaDataCharacteristic == null) {
            return;
        }

        otaDataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // Data writes report nothing to the callbacks.
        WriteRequest writeRequest = writeCharacteristic(otaDataCharacteristic, buff).with(new
                DataSentCallback() {
                    @Override
                    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                        // OTA data packets are not reported back to the callbacks
                    }
                });
        if (buff.length > 20) {
            writeRequest.split();
        }
        writeRequest.enqueue();
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc
     */
    private class Dfu6620ManagerGattCallBack extends BleManagerGattCallback {

        /**
         * Returning false makes the library treat the device as unsupported. Only the two OTA
         * characteristics are required, and the proprietary data characteristic is optional.
         */
        @Override
        protected boolean isRequiredServiceSupported(
                @NonNull BluetoothGatt gatt) {
            // check if your device has the service and characteristic:
            final BluetoothGattService proprietaryService = gatt.getService(BleUuids.PROPRIETARY_SERVICE_UUID);
            if (proprietaryService != null) {
                dataCharacteristic = proprietaryService.getCharacteristic(BleUuids.DATA_UUID);
            }

            final BluetoothGattService otaService = gatt.getService(BleUuids.OTA_SERVICE_UUID);
            if (otaService != null) {
                otaCmdCharacteristic = otaService.getCharacteristic(BleUuids.OTA_CMD_UUID);
                otaDataCharacteristic = otaService.getCharacteristic(BleUuids.OTA_DATA_UUID);
            }

            return otaCmdCharacteristic != null && otaDataCharacteristic != null;
        }

        @Override
        protected boolean isOptionalServiceSupported(@NonNull BluetoothGatt gatt) {
            // Optional services are always treated as supported.
            return true;
        }

        @Override
        protected void initialize() {
            // Set the notification callback.
            setNotificationCallback(otaCmdCharacteristic).with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
                    // Both characteristics feed the same onDataReceived, so the receiver cannot
                    // tell from this call which characteristic sent the bytes.
                    callbacks.onDataReceived(data.getValue());
                }
            });

            setNotificationCallback(otaDataCharacteristic).with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
                    callbacks.onDataReceived(data.getValue());
                }
            });

            //enable notification
            requestMtu(185).enqueue();
            // Queued after the MTU request and run in that order.
            enableNotifications(otaCmdCharacteristic).enqueue();
            enableNotifications(otaDataCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            // Drop the characteristics when the device disconnects.
            otaCmdCharacteristic = null;
            dataCharacteristic = null;
            otaDataCharacteristic = null;
        }
    }
}
