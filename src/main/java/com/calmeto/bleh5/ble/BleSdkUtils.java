/*
 * Wraps the FastBle BleManager in one app-wide helper. setScanRule initializes and configures the
 * manager. getBluetoothGattCharacteristic finds the notify characteristic on a connected device,
 * then subscribes through notifyMessage. stopNotify and cancelLink undo that work. Notification
 * bytes reach the rest of the app through EventBus, posted both raw and decoded, while the found
 * characteristic is kept in a single field on the shared instance.
 */
package com.calmeto.bleh5.ble;

import static com.calmeto.bleh5.ble.BleSdkConstants.NOTIFY_UUID;
import static com.calmeto.bleh5.ble.BleSdkConstants.SERVICE_UUID;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.bleh5.listener.BleSdkNotifyListener;
import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleSdkUtils {

    private static String TAG = "BleUtils";
    /**
     * Null until set; getBluetoothGattCharacteristic stores the matching notify characteristic
     * here.
     */
    private BluetoothGattCharacteristic mCharacteristic;//蓝牙承载数据的容器



    /**
     * The holder class loads on the first call, so the instance is created lazily and once, with
     * class initialization making that thread-safe.
     */
    public static final BleSdkUtils getInstance() {
        return BleSdkUtils.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final BleSdkUtils instance = new BleSdkUtils();
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init(Application application) {
        //蓝牙信息初始化，全局唯一，必须在应用初始化的时候调用
        BleManager.getInstance().init(application);

    }

    /**
     * 重连机制
     */
    public void setScanRule(Application application, int count, long time) {
        //1.初始化
        init(application);

        // count and time are the reconnect count and interval; split writes are 200 bytes,
        // connect timeout 10 s, and operation timeout 5 s.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(count, time)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * 打开订阅消息
     */
    @SuppressLint("NewApi")
    public void notifyMessage(BleDevice bleDevice, BleSdkNotifyListener listener) {
        // Subscribes to the NOTIFY_UUID characteristic under SERVICE_UUID, and the callbacks below
        // run later. The listener may be null, as in the call from getBluetoothGattCharacteristic,
        // so each use of it is guarded.
        BleManager.getInstance().notify(
                bleDevice,
                SERVICE_UUID,
                NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 打开成功");
                        if (listener != null) {
                            listener.notifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 打开失败");
                        if (listener != null) {
                            listener.notifyFailure();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Incoming data is hex-encoded first and then decoded from that hex
                        // string, and both forms are logged.
                        String s = BleSdkBinaryConversionUtils.byte2hex(data);
                        String decode = BleSdkBinaryConversionUtils.decode(s);
                        Log.e(TAG, "opeNotify: s == " + s);
                        Log.e(TAG, "opeNotify: decode == " + decode);
                        // Each packet yields two events, and EventBus routes them by type, so
                        // subscribers take either the raw byte[] or the decoded String.
                        EventBus.getDefault().post(data);
                        EventBus.getDefault().post(decode);
                    }
                });
    }


    /**
     * 获取手机当前已连接的wifi的SSID
     *
     * @param context
     * @return
     */
    public String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // Only a quoted value longer than two characters is returned, with its quotes
                // stripped: "Home" including its quotes (6 chars) yields Home. An unquoted value,
                // or a bare pair of quotes, falls through to the empty string.
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * 关闭订阅
     *
     * @param bleDevice
     */
    public void stopNotify(BleDevice bleDevice) {
        BleManager.getInstance().stopNotify(bleDevice,
                SERVICE_UUID,
                NOTIFY_UUID);
    }


    /**
     * 断开所有
     */
    public void cancelLink() {
        // The scan is cancelled only when one is running, before every device is disconnected and
        // the manager is destroyed.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic mCharacteristic) {
        this.mCharacteristic = mCharacteristic;
    }

    @SuppressLint("NewApi")
    public void getBluetoothGattCharacteristic(BleDevice bleDevice) {

        // Any failure in the lookup, such as a null gatt, is caught below and only logged.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);

        List<BluetoothGattService> services;
        try {
            services = gatt.getServices();
            for (BluetoothGattService bluetoothGattService : services) {
                // 属于RemoteService下面的Characteristic
                List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    UUID uuid_chara = characteristic.getUuid();
                    Log.e(TAG, "uuid_chara: " + uuid_chara.toString());

                    // UUID.toString gives lowercase text, so the constant is lowercased to match;
                    // if several characteristics match, the last one found is kept.
                    if (uuid_chara.toString().equals(NOTIFY_UUID.toLowerCase())) {
                        setCharacteristic(characteristic);
                    }
                }
            }

            // If nothing matched and the field is still null, this throws, so the catch skips the
            // subscription below.
            Log.e(TAG, "Characteristic: " + getCharacteristic().toString());
            // Subscribes with no listener, so results surface only through EventBus and the log.
            notifyMessage(bleDevice, null);

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    // 二进制转十六进制代码
    public static final String byte2HexStr(byte[] b) {
        return byte2HexStr(b, 0, b.length);
    }

    // 二进制转十六进制代码
    public static final String byte2HexStr(byte[] b, int offset, int count) {
        // A count below one yields an empty string. Otherwise each byte from offset to
        // offset+count-1 becomes two uppercase hex digits, with negatives printed unsigned: {0x0A,
        // (byte)0xFF} gives 0AFF. The range must lie inside the array.
        if (count < 1) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        for (int i = offset; i < (offset + count); i++) {
            ps.printf("%02X", b[i]);
        }

        return baos.toString();
    }
}
