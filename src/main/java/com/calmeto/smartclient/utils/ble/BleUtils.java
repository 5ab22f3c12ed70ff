/*
 * Wraps the BleManager singleton for one GATT service whose UUIDs come from Constants. setScanRule
 * initialises the manager and sets its retry, packet and timeout values. After that, sendDirective
 * writes text bytes, readDirective reads, and notifyMessage subscribes and republishes each
 * incoming packet on the default EventBus, both as raw bytes and as decoded text.
 * getBluetoothGattCharacteristic walks a connected device's services, stores the notify
 * characteristic in this shared singleton and then subscribes. cancelLink stops scanning,
 * disconnects everything and destroys the manager, and an SSID lookup and hex formatters round it
 * out.
 */
package com.calmeto.smartclient.utils.ble;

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
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleUtils {

    private static String TAG = "BleUtils";


    /**
     * Characteristic matching NOTIFY_UUID, stored by getBluetoothGattCharacteristic or
     * setCharacteristic; it is null until then and shared by every caller through the singleton.
     */
    private BluetoothGattCharacteristic mCharacteristic;

    // 单例模式封装到集合内部
    private static class SingletonHolder {
        /**
         * Holder idiom: the nested class, and with it the instance, is initialised on the first
         * getInstance call, which the JVM makes lazy and thread-safe.
         */
        private static final BleUtils instance = new BleUtils();
    }

    public static final BleUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化 蓝牙
     *
     * @param application 传入初始化的对象
     */
    public void init(Application application) {
        // BleManager needs this before scanning or any GATT call; setScanRule calls it before
        // applying its settings.
        BleManager.getInstance().init(application);
    }

    /**
     * 初始化并设置蓝牙参数
     *
     * @param application        传入初始化的对象
     * @param reConnectCount     重连次数
     * @param reConnectInterval  重连间隔
     */
    public void setScanRule(Application application, int reConnectCount, long reConnectInterval) {
        init(application);
        // 200 is the packet size used for split writes; the timeouts are milliseconds, 10000 to
        // connect and 5000 per read, write or notify operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(reConnectCount, reConnectInterval)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }


    /**
     * 1、 发送指令
     *
     * @param bleDevice 需要下发指令的设备
     * @param Directive 待下发指令
     */
    public void sendDirective(BleDevice bleDevice, String Directive, WriteListener listener) {
        Log.e(TAG, "[ 发送的指令:]" + Directive);
        // Sends the string's bytes in the default charset, UTF-8 on Android, to WRITE_UUID; false
        // turns splitting off, so the array goes as one write.
        BleManager.getInstance().write(
                bleDevice,
                Constants.SERVICE_UUID,
                Constants.WRITE_UUID,
                Directive.getBytes(),
                false,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // justWrite is the chunk just sent; the hex-then-decode round trip feeds
                        // only this log line.
                        String hex_directive = BinaryConversionUtils.byte2HexStr(justWrite);
                        String decode = BinaryConversionUtils.decode(hex_directive);
                        Log.e(TAG, "onWriteSuccess: [ 发送数据到设备成功 ] " + decode);
                        // The listener is optional; when it is null the outcome is only logged,
                        // and read and notify below follow the same rule.
                        if (listener != null)
                            listener.writeSuccess(current, total, justWrite);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "onWriteFailure: [ 发送数据到设备失败 ] ");
                        if (listener != null)
                            listener.writeFailure();
                    }
                });
    }

    /**
     * 2、 读取指令
     *
     * @param bleDevice 读取设备请求数据
     */
    public void readDirective(BleDevice bleDevice, ReadListener listener) {
        // Reads the characteristic at WRITE_UUID, the same one sendDirective writes to, not the
        // notify one.
        BleManager.getInstance().read(
                bleDevice,
                Constants.SERVICE_UUID,
                Constants.WRITE_UUID,
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        Log.e(TAG, "onReadSuccess: 读取数据到设备成功");
                        if (listener != null)
                            listener.readSuccess(data);
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        Log.e(TAG, "onReadFailure: 读取数据到设备失败");
                        if (listener != null)
                            listener.readFailure();
                    }
                });
    }

    /**
     * 3、 通知指令
     *
     * @param bleDevice 读取设备请求数据
     */
    public void notifyMessage(BleDevice bleDevice, NotifyListener listener) {
        // The listener hears only whether the subscription opened; each incoming packet goes to
        // EventBus instead of the listener's onCharacteristicChanged.
        BleManager.getInstance().notify(
                bleDevice,
                Constants.SERVICE_UUID,
                Constants.NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 打开成功");
                        if (listener != null)
                            listener.notifySuccess();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 打开失败");
                        if (listener != null)
                            listener.notifyFailure();
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(TAG, "opeNotify: 接收到数据" + data.length);
                        String s = BinaryConversionUtils.byte2hex(data);
                        String decode = BinaryConversionUtils.decode(s);
                        Log.e(TAG, "opeNotify: s == " + s);
                        Log.e(TAG, "opeNotify: decode == " + decode);
                        // EventBus routes by event type, so byte[] subscribers get the raw packet
                        // and String subscribers get the decoded text, once per packet each.
                        EventBus.getDefault().post(data);
                        EventBus.getDefault().post(decode);
                    }

                });

    }

    /**
     * 获取手机SSID
     *
     * @param context 需要传入上下文
     * @return WIFI的SSID
     */
    public String getSSID(Context context) {
        // A null WifiManager or null connection info falls through to the empty string.
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // The platform reports a known SSID inside double quotes, so "Home" with its
                // quotes, six characters, returns Home; an unquoted value or one of two characters
                // or fewer returns an empty string.
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * 停止通知
     *
     * @param bleDevice
     */
    public void stopNotify(BleDevice bleDevice) {
        BleManager.getInstance().stopNotify(bleDevice, Constants.SERVICE_UUID, Constants.NOTIFY_UUID);
    }

    /**
     * 取消连接
     */
    public void cancelLink() {
        // Any running scan is stopped before all devices are disconnected and the manager is
        // destroyed.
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

    /**
     * Needs a connected device whose services are discovered; a null GATT object or a failure
     * during the walk is caught and only logged.
     */
    public void getBluetoothGattCharacteristic(BleDevice bleDevice) {

        //获得这个设备关联的Bluetooth Gatt Profile对象
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> services = bluetoothGatt.getServices();
            for (BluetoothGattService service : services) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    UUID uuid_chara = characteristic.getUuid();
                    Log.e(TAG, "uuid_chara: " + uuid_chara.toString());
                    // UUID.toString is lowercase, so NOTIFY_UUID is lowered before the exact
                    // match; if several characteristics match, the last one is kept.
                    if (uuid_chara.toString().equals(Constants.NOTIFY_UUID.toLowerCase()))
                        setCharacteristic(characteristic);
                }

            }
            // With no match and nothing stored earlier, getCharacteristic() is null, this line
            // throws, and notifyMessage is skipped.
            Log.e(TAG, "Characteristic: " + getCharacteristic().toString());
            // A null listener means subscription results are only logged; data still reaches
            // EventBus.
            notifyMessage(bleDevice, null);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    /* 将字节数组转换为16进制表示的字符串 */
    public static final String byte2HexStr(byte[] bArr) {
        return byte2HexStr(bArr, 0, bArr.length);
    }

    /* 将字节数组中指定长度的字符转换为16进制表示的字符串 */
    public static final String byte2HexStr(byte[] bArr, int offset, int len) {
        // A len below 1 returns an empty string without touching bArr; otherwise offset through
        // offset+len-1 must be valid indexes.
        if (len < 1) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);

        for (int i = offset; i < offset + len; i++) {
            // %02X gives two upper-case hex digits per byte, and a negative byte is formatted as
            // unsigned, so {0x0A, -1} yields 0AFF.
            ps.printf("%02X", bArr[i]);
        }
        return baos.toString();
    }
}
