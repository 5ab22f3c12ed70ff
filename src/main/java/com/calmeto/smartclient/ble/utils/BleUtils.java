/*
 * Wraps the FastBle BleManager singleton to configure it, write commands, read and listen for
 * notifications on fixed GATT UUIDs, and tear down connections. Writes and reads report back
 * through WriteListener and ReadListener. Incoming notification data is published on the default
 * EventBus, both as raw bytes and as a decoded string. A matched notify characteristic is kept in
 * shared state that the getter and setter expose. It also provides hex conversion helpers and a
 * lookup of the current Wi-Fi SSID.
 */
package com.calmeto.smartclient.ble.utils;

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
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.activitys.BinaryConversionUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleUtils {
    private static String TAG = BleUtils.class.getSimpleName();
    /**
     * Characteristic whose UUID matches NOTIFY_UUID, set by getBluetoothGattCharacteristic or
     * setCharacteristic; it stays null until one of them succeeds.
     */
    private BluetoothGattCharacteristic mCharacteristic;

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM creates the
     * instance lazily and only once.
     */
    private static class SingletonHolder {
        private static final BleUtils instance = new BleUtils();
    }

    public static final BleUtils getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Application app) {
        BleManager.getInstance().init(app);
    }

    /**
     * Initialises the manager, then sets logging, reconnect attempts with the given interval, a
     * split size of 200 bytes, a 10000 ms connect timeout and a 5000 ms operation timeout. Call it
     * before scanning or connecting.
     */
    public void setScanRule(Application app, int ReConnectCount, long ReConnectInterval) {
        init(app);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(ReConnectCount, ReConnectInterval)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    public void sendDirective(BleDevice bleDevice, String directive, WriteListener listener) {
        // The command is encoded with getBytes(), so its bytes depend on the platform default
        // charset.
        Log.e(TAG, "[ 发送的指令:]" + directive);

        // The false argument asks FastBle to send the bytes as one write rather than in split
        // packets.
        BleManager.getInstance().write(bleDevice, Constants.SERVICE_UUID, Constants.WRITE_UUID,
                directive.getBytes(), false, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Converts the written bytes to hex and then decodes them back, only so
                        // that the log shows readable text.
                        String hex = BinaryConversionUtils.byte2HexStr(justWrite);
                        String s = BinaryConversionUtils.decode(hex);
                        Log.e(TAG, "onWriteSuccess: [ 发送数据到设备成功 ] " + s);
                        if (listener != null) {
                            listener.writeSuccess(current, total, justWrite);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "onWriteFailure: [ 发送数据到设备失败 ] ");
                        if (listener != null) {
                            listener.writeFailure();
                        }
                    }
                });
    }

    /**
     * Same flow as the String overload, but sends the given bytes unchanged.
     */
    public void sendDirective(BleDevice bleDevice, byte[] directive, WriteListener listener) {
        Log.e(TAG, "[ 发送的指令:]" + directive);

        BleManager.getInstance().write(bleDevice, Constants.SERVICE_UUID, Constants.WRITE_UUID,
                directive, false, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        String hex = BinaryConversionUtils.byte2HexStr(justWrite);
                        String s = BinaryConversionUtils.decode(hex);
                        Log.e(TAG, "onWriteSuccess: [ 发送数据到设备成功 ] " + s);
                        if (listener != null) {
                            listener.writeSuccess(current, total, justWrite);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "onWriteFailure: [ 发送数据到设备失败 ] ");
                        if (listener != null) {
                            listener.writeFailure();
                        }
                    }
                });
    }

    /**
     * Parses a hex string to an int, reading from the last character back and weighting each digit
     * by a power of 16. For example, "1f" becomes "1F", so F gives 15 and 1 gives 16, for 31 in
     * total. Letters map through their char code minus 55, so 'A' is 10.
     */
    public static int hexStringToAlgorism(String hex) {
        hex = hex.toUpperCase();
        int max = hex.length();
        int result = 0;
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
            if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                algorism = c - 55;
            }
            // Math.pow returns a double, so the += narrows the sum back to int.
            result += Math.pow(16, max - i) * algorism;
        }
        return result;
    }

    public void readDirective(BleDevice device, ReadListener listener) {
        // Reads from the WRITE_UUID characteristic of the service, not from the notify
        // characteristic.
        BleManager.getInstance().read(device, Constants.SERVICE_UUID, Constants.WRITE_UUID,
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        Log.e(TAG, "onReadSuccess: 读取数据到设备成功");
                        if (listener != null) {
                            listener.readSuccess(data);
                        }
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        Log.e(TAG, "onReadFailure: 读取数据到设备失败");
                        if (listener != null) {
                            listener.readFailure();
                        }
                    }
                });
    }

    /**
     * The listener may be null, as in getBluetoothGattCharacteristic. Incoming data is still
     * posted to EventBus, because onCharacteristicChanged does not use the listener.
     */
    public void notifyMessage(BleDevice device, NotifyListener listener) {
        BleManager.getInstance().notify(device, Constants.SERVICE_UUID, Constants.NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 打开成功");
                        if (listener != null) {
                            listener.notifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 打开失败");
                        if (listener != null) {
                            listener.notifyFailure();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String s = BinaryConversionUtils.byte2hex(data);
                        String decode = BinaryConversionUtils.decode(s);
                        Log.e(TAG, "opeNotify: s == " + s);
                        Log.e(TAG, "opeNotify: decode == " + decode);
                        // Posts twice, once as byte[] and once as a decoded String, so subscribers
                        // receive whichever type their handler accepts.
                        EventBus.getDefault().post(data);
                        EventBus.getDefault().post(decode);
                    }
                });
    }

    /**
     * 获取连接的wifi
     * 系统返回的wifi名称带有双引号，获取时要去除；不带双引号时返回空字符串
     */
    public String getSSID(Context context) {
        // The SSID is stripped of its quotes only when it has more than two characters and starts
        // and ends with a quote; every other case falls through to the empty string.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }


    public void stopNotify(BleDevice bleDevice) {
        BleManager.getInstance().stopNotify(bleDevice, Constants.SERVICE_UUID, Constants.NOTIFY_UUID);
    }


    /**
     * Any running scan is cancelled before all devices are disconnected and the manager is
     * destroyed.
     */
    public void cancelLink() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        mCharacteristic = characteristic;
    }

    /**
     * 连接成功 读取蓝牙具体信息 获取到指定BluetoothGattService
     */
    public void getBluetoothGattCharacteristic(BleDevice bleDevice) {
        // The gatt comes from the connected device; the try block logs any exception thrown while
        // walking its services.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> serviceList = gatt.getServices();

            // 遍历所有可用的uuid
            for (BluetoothGattService ser : serviceList) {
                // 返回此服务的特征列表，遍历特征列表，与NOTIFY_UUID一致时记录该BluetoothGattCharacteristic
                List<BluetoothGattCharacteristic> characteristicList = ser.getCharacteristics();
                for (BluetoothGattCharacteristic charac : characteristicList) {
                    String uuid_chara = charac.getUuid().toString(); // 获得一个特征的UUID
                    Log.e(TAG, "uuid_chara: " + uuid_chara);
                    // UUID.toString() yields lowercase, so the constant is lowercased to compare.
                    // If several characteristics match, the last one wins.
                    if (uuid_chara.equals(Constants.NOTIFY_UUID.toLowerCase())) {
                        mCharacteristic = charac;
                    }
                }
            }
            Log.e(TAG, "Characteristic: " + getCharacteristic().toString());
            // Turns on notifications with no listener, so incoming data arrives only through
            // EventBus.
            notifyMessage(bleDevice, null);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Formats the whole array as uppercase hex, two digits per byte; an empty array returns "".
     */
    public static final String byte2HexStr(byte[] b) {
        return byte2HexStr(b, 0, b.length);
    }

    /**
     * offset + count must not exceed b.length. For example, {0x0A, (byte) 0xFF} gives "0AFF",
     * because %02X formats a negative byte as its unsigned value.
     */
    public static final String byte2HexStr(byte[] b, int offset, int count) {
        if (count < 1) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        for (int i = offset; i < offset + count; i++) {
            ps.printf("%02X", b[i]);
        }
        return baos.toString();
    }

}
