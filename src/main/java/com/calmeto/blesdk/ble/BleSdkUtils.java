/*
 * Wraps the FastBle BleManager singleton behind one shared instance. Callers configure the manager
 * with init or setScanRule. After a device connects, getBluetoothGattCharacteristic finds the
 * notify characteristic, keeps it in mCharacteristic and subscribes through notifyMessage. Each
 * notification is posted on the default EventBus twice, as raw bytes and as decoded text, so
 * screens receive data by subscribing to byte[] or String events. stopNotify and cancelLink undo
 * the subscription and the connection, and getSSID and byte2HexStr are standalone helpers.
 */
package com.calmeto.blesdk.ble;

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
     * The JVM creates instance only when getInstance first touches SingletonHolder, and class
     * initialization runs once, so concurrent first calls get the same object without locking.
     */
    private static class SingletonHolder {
        private static final BleSdkUtils instance = new BleSdkUtils();
    }

    public static final BleSdkUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        BleManager.getInstance().init(application);
    }

    /**
     * 扫描规则
     */
    public void setScanRule(Application application, int count, long time) {
        // init runs first so the manager is bound to the application before its settings change;
        // count and time go straight to the reconnect setting, and the rest is fixed at a
        // split-write size of 200, a 10000 ms connect timeout and a 5000 ms operation timeout.
        init(application);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(count, time)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * 监听信息
     */
    public void notifyMessage(BleDevice bleDevice, BleSdkNotifyListener bleSdkNotifyListener) {
        // The listener may be null, in which case success and failure are only logged.
        BleManager.getInstance().notify(bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "onNotifySuccess: 打开成功");
                        if (bleSdkNotifyListener != null){
                            bleSdkNotifyListener.notifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "onNotifyFailure: 打开失败");
                        if (bleSdkNotifyListener != null){
                            bleSdkNotifyListener.notifyFailure();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String s = BleSdkBinaryConversionUtils.byte2hex(data);
                        String decode = BleSdkBinaryConversionUtils.decode(s);
                        Log.e(TAG, "opeNotify: s == " + s);
                        Log.e(TAG, "opeNotify: decode == " + decode);
                        // The raw bytes are posted before the decoded string for every packet;
                        // EventBus delivers each post to subscribers of its type, byte[] or
                        // String.
                        EventBus.getDefault().post(data);
                        EventBus.getDefault().post(decode);
                    }
                });
    }
    /**
     * 获取当前连接的wifi名
     */
    public String getSSID(Context mContext) {
        // The empty string comes back when the service or the connection info is null, and also
        // when the SSID is two characters or shorter or not wrapped in quotes; a quoted Home (6
        // characters) gives Home.
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * 关闭监听功能
     */
    public void stopNotify(BleDevice bleDevice) {
        BleManager.getInstance().stopNotify(bleDevice, BleSdkConstants.SERVICE_UUID, BleSdkConstants.NOTIFY_UUID);
    }

    public void cancelLink() {
        // A scan is cancelled only while one is running; after that every device is disconnected
        // and the manager is destroyed.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }


    /**
     * Set by getBluetoothGattCharacteristic when a characteristic matches NOTIFY_UUID; it stays
     * null until a match is found.
     */
    private BluetoothGattCharacteristic mCharacteristic;

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic mCharacteristic) {
        this.mCharacteristic = mCharacteristic;
    }
    /**
     * 获取读写特征
     */
    public void getBluetoothGattCharacteristic(BleDevice bleDevice) {
        // UUID.toString gives lowercase text, so the constant is lowercased before comparing; if
        // several characteristics match, the last one wins.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        //GATT 通配属性--监听特征
        try {
            List<BluetoothGattService> services = gatt.getServices();
            for (BluetoothGattService ser : services) {
                List<BluetoothGattCharacteristic> charas = ser.getCharacteristics();
                for (BluetoothGattCharacteristic chara : charas) {
                    UUID uuid_chara = chara.getUuid();
                    Log.e(TAG, "uuid_chara: "+ uuid_chara.toString());
                    if (uuid_chara.toString().equals(BleSdkConstants.NOTIFY_UUID.toLowerCase())) {
                        setCharacteristic(chara);
                    }
                }
            }
            // With no match, getCharacteristic() is null and this throws, as does a null gatt
            // above; either way the catch logs it and notifyMessage is skipped. notifyMessage gets
            // no listener, so data arrives only through EventBus.
            Log.e(TAG, "Characteristic: "+ getCharacteristic().toString() );
            notifyMessage(bleDevice,null);
        } catch (Exception e) {
            //若出错，则是特征通配符有误
            Log.e(TAG, "Exception: "+  e.toString());
            e.printStackTrace();
        }
    }
    public static final String byte2HexStr(byte[] bytes)  {
        return byte2HexStr(bytes, 0, bytes.length);
    }
    /**
     * Writes bytes[offset, offset+len) as two uppercase hex digits each. %X prints a negative byte
     * as its unsigned value, so {0x0A, (byte) 0xFF} gives "0AFF". len below 1 returns "", and
     * offset+len past the end throws ArrayIndexOutOfBoundsException.
     */
    public static final String byte2HexStr(byte[] bytes, int offset, int len)  {
        String retStr = "";
        if (len < 1)
            return retStr;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(byteArrayOutputStream);
        for (int i = offset; i < offset + len; i++) {
            printStream.printf("%02X", bytes[i]);
        }
        retStr = byteArrayOutputStream.toString();
        return retStr;
    }


}
