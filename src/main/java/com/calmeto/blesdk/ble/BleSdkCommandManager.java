/*
 * Wraps the FastBle singleton to connect to a device, write text commands and match each reply to
 * the callback of the command that caused it. sendData writes a command and, when a reply is
 * wanted, registers a tag in four concurrent maps (start time, timeout, sent command, callback)
 * and starts a read. Replies arriving by read or by notification go to processData, which
 * completes every pending tag found inside the reply. A worker thread started by initwork scans
 * the same maps and reports expired tags through onDataTimeout on the main thread. cancelLink
 * stops that thread and clears all of this state; Wi-Fi SSID helpers and status callback lists sit
 * alongside.
 */
package com.calmeto.blesdk.ble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.bleh5.listener.BleSdkConnectionCallback;
import com.calmeto.bleh5.listener.BleSdkNetResultCallback;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkStartScanCallBack;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleSdkCommandManager {

    /**
     * Any SSID containing this text is treated by getSSID(WifiInfo) as no Wi-Fi connection.
     */
    private static final String UNKNOWN_SSID = "unknown ssid";
    /**
     * Loop flag for the worker thread; initwork sets it and cancelLink clears it, which lets
     * initwork start a new thread afterwards.
     */
    private boolean isRunning;

    /**
     * Pending replies by tag, valued with the time the write succeeded; both doWork and
     * processData iterate this map, so a tag missing here is neither matched nor timed out.
     */
    private Map<String, Long> curtimeMap = new ConcurrentHashMap<>();
    /**
     * Per-tag timeout in milliseconds, taken from BleSdkSendDataInfo.getTimeout.
     */
    private Map<String, Long> timeOutMap = new ConcurrentHashMap<>();

    /**
     * Per-tag command text as sent; it is what callbacks receive, not the tag.
     */
    private Map<String, String> dataMap = new ConcurrentHashMap<>();
    private Map<String, BleSdkReadCommandCallback> callBackMap = new ConcurrentHashMap<>();

    /**
     * Main-looper handler; only timeout callbacks are posted through it.
     */
    private Handler handle = new Handler(Looper.getMainLooper());

    private Context context;
    private Thread mWorkThread;
    private final String TAG = "BluetoothDataHandler";

    private BleSdkNetResultCallback mResultCallback;
    /**
     * Observers fed by notifyObservers, kept apart from the single mResultCallback used by update.
     */
    private List<BleSdkNetResultCallback> observersList = new ArrayList<BleSdkNetResultCallback>();

    /**
     * Holder idiom: the instance is built when BleDataHandlerHolder is first loaded, which the JVM
     * does once and thread-safely.
     */
    public static final BleSdkCommandManager getInstance() {
        return BleSdkCommandManager.BleDataHandlerHolder.INSTANCE;
    }

    /**
     * Must run before any BleManager call; setScanRule calls it too, so callers using setScanRule
     * need not call it separately.
     */
    public void init(Application application) {
        context = application.getApplicationContext();
        BleManager.getInstance().init(application);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 蓝牙连接设置
     *
     * @param application
     * @param reConnectCount 重连次数
     * @param reConnectSpan  重连间隔
     */
    public void setScanRule(Application application, int reConnectCount, long reConnectSpan) {


        init(application);
        // Splits writes into 200-byte packets, gives up connecting after 10000 ms and fails single
        // operations after 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(reConnectCount, reConnectSpan)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * 指令处理线程
     */
    public void initwork() {
        // Repeated calls return here, so at most one worker thread runs per start.
        if (isRunning) {
            return;
        }
        isRunning = true;
        mWorkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    // While nothing is pending, both doWork and the sleep are skipped and the map
                    // is checked again at once.
                    if (curtimeMap.isEmpty()) {
                        continue;
                    }

                    // An exception from doWork is only logged, so the loop keeps running for the
                    // other tags.
                    try {
                        doWork();
                    } catch (Exception e) {
                        BleSdkXLog.d(TAG, "collector doWork running exception" + e.getMessage());
                    }

                    // Scans every 200 ms, so a timeout is reported up to about 200 ms late: with a
                    // 3000 ms timeout the callback comes roughly 3000 to 3200 ms after the write.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // cancelLink interrupts the thread; an interrupt during the sleep ends the
                        // loop here.
                        BleSdkXLog.d(TAG, "serivce destroyed and interrupt the thread");
                        break;
                    }
                }
            }
        });
        mWorkThread.start();
    }

    /**
     * 作用：超时处理
     */
    private void doWork() {

        // curtimeMap is a ConcurrentHashMap, so sendData and processData may change it during this
        // loop without a ConcurrentModificationException, and iterator.remove deletes from the map
        // itself.
        Iterator<Map.Entry<String, Long>> iterator = curtimeMap.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry<String, Long> entry = iterator.next();
            String command = dataMap.get(entry.getKey());
            long timeout = timeOutMap.get(entry.getKey());
            // Expiry needs strictly more than the timeout: a write at clock 10000 with timeout
            // 5000 expires only once the clock passes 15000.
            if ((System.currentTimeMillis() - entry.getValue()) > timeout) {
                BleSdkReadCommandCallback callBack = callBackMap.get(entry.getKey());

                BleSdkXLog.d(TAG, "指令超时了: " + command);

                // All four entries go before the callback is posted, so a reply for this tag
                // arriving later finds no callback and cannot also fire onDataSuc.
                callBackMap.remove(entry.getKey());
                dataMap.remove(entry.getKey());
                timeOutMap.remove(entry.getKey());
                iterator.remove(); // 使用迭代器的remove方法
                //移动到主线程返回结果
                if (callBack != null) {
                    final BleSdkReadCommandCallback dataCallback = callBack;
                    handle.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dataCallback != null) {
                                            //执行超时，返回超时的key
                                            BleSdkXLog.d("指令超时了:发送的指令Key: ===" + command);
                                            // Passes the sent command text, which is what the
                                            // timeout reports to the caller.
                                            dataCallback.onDataTimeout(command);
                                        }
                                    }
                                });
                }

            }
        }


    }


    /**
     * 作用：连接设备，连接成功后设置MTU
     */
    public void connect(BleDevice bleDevice, BleSdkConnectionCallback bleSdkConnectionCallback) {
        // Each connection event is forwarded to bleSdkConnectionCallback, with success delayed
        // until the MTU step below finishes.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                bleSdkConnectionCallback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                bleSdkConnectionCallback.onConnectionFail(exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

                // Requests a 247-byte MTU once connected; the connection counts as made only when
                // the MTU is set, and a failed MTU request is reported as a failed connection.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    /**
                     * 当设置失败时该 api 会被调用。
                     *
                     * @param exception 失败原因
                     */
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        bleSdkConnectionCallback.onConnectionFail(exception);
                    }

                    /**
                     * 当设置成功该 api 会被调用。
                     * @param mtu       配置后的mtu值
                     */
                    @Override
                    public void onMtuChanged(int mtu) {
                        // Reports the gatt and status from the connect event, not from the MTU
                        // change.
                        bleSdkConnectionCallback.onConnectSuccess(bleDevice, gatt, status);
                    }
                });


            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Pending tags are left in the maps on disconnect, so they end through the timeout
                // loop.
                bleSdkConnectionCallback.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
            }

        });
    }


    /**
     * 作用：写数据，写入成功后按需读取返回数据
     */
    public void sendData(BleSdkSendDataInfo bleSendDataInfo, BleSdkReadCommandCallback
            callback, BleSdkWriteCommandCallback writeCallBack) {
        String command = bleSendDataInfo.getStr();
        BleDevice bleDevice = bleSendDataInfo.getBleDevice();
        // type selects how getTag builds the reply tag; isGetStatus is passed to onWriteSuc
        // unchanged.
        int type = bleSendDataInfo.getType();
        boolean isRead = bleSendDataInfo.isRead();
        boolean isSetInverterData = bleSendDataInfo.isGetStatus();
        long timeOut = bleSendDataInfo.getTimeout();

        BleSdkXLog.d(TAG, "sendData开始发送指令发送====" + command);
        // The payload is the command's bytes in the platform default charset, which is UTF-8 on
        // Android.
        BleManager.getInstance().write(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                command.getBytes(),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleSdkXLog.d(TAG, "数据写入成功" + command + "数据标志为==" + getTag(command, type) + "是否需要读取数据==" + isRead);
                        writeCallBack.onWriteSuc(command, isSetInverterData);
                        if (isRead) {
                            //表示需要读数据
                            String tag = getTag(command, type);
                            readData(bleDevice, tag);
                            // The timeout is measured from write success, not from when sendData
                            // was called.
                            curtimeMap.put(tag, System.currentTimeMillis());
                            //针对读取做超时处理
                            timeOutMap.put(tag, timeOut);
                            dataMap.put(tag, command);
                            callBackMap.put(tag, callback);
                        }

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BleSdkXLog.d(TAG, "数据写入失败" + command + "数据标志为==" + getTag(command, type) + "是否需要读取数据==" + isRead + "===exception==" + exception.toString());
                        // On failure no tag is registered, so neither a read result nor a timeout
                        // follows.
                        writeCallBack.onWriteFail(command, exception);
                    }

                });

    }


    /**
     * 订阅通知数据返回
     */
    public void notifyMessage(BleDevice bleDevice) {
        // Every notification goes to processData, so a reply matched here also ends any read loop
        // waiting on the same tag.
        BleManager.getInstance().notify(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.NOTIFY_UUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        BleSdkXLog.d(TAG, "通知成功订阅");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleSdkXLog.d(TAG, "通知订阅失败: " + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        BleSdkXLog.d(TAG, "notify方式设备解析数据" + BleSdkBinaryConversionUtils.decode(BleSdkBinaryConversionUtils.byte2hex(data)));
                        processData(data);
                    }
                });
    }

    /**
     * 通过读的方式读取返回的数据
     */
    private void readData(BleDevice bleDevice, String tag) {
        // Reads the same characteristic that sendData writes to.
        BleManager.getInstance().read(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        String str = BleSdkBinaryConversionUtils.decode(BleSdkBinaryConversionUtils.byte2hex(data));
                        BleSdkXLog.d("readlog", "read方式读取数据返回===" + str + tag);
                        // For the "AT+ATVER" tag an empty read counts as the answer: the tag is
                        // removed and onDataSuc gets the empty string with the sent command.
                        if (!callBackMap.isEmpty() && tag.equals("AT+ATVER") && ("".equals(str) || TextUtils.isEmpty(str))) {
                            // 获取对应的回调
                            BleSdkReadCommandCallback callBack = callBackMap.get(tag);
                            //发送的具体指令
                            String sendStr = dataMap.get(tag);
                            callBackMap.remove(tag);
                            dataMap.remove(tag);
                            timeOutMap.remove(tag);
                            curtimeMap.remove(tag);

                            if (callBack != null) {
                                callBack.onDataSuc(str, sendStr);
                            }
                            return;
                        }

                        // Stops reading once nothing is pending, for example after a notification
                        // or a timeout already completed the tag.
                        if (callBackMap.isEmpty()) {
                            return;
                        }
                        // Empty or "------" means no answer yet, so the read is repeated at once;
                        // the loop ends only when callBackMap is empty as a whole, not when this
                        // one tag is gone.
                        if (str.contains("------") || "".equals(str) || TextUtils.isEmpty(str)) {
                            //无效返回不处理，继续读取，由超时处理兜底
                            readData(bleDevice, tag);
                            return;
                        }

                        if (!str.contains("------") && !"".equals(str) && !TextUtils.isEmpty(str)) {
                            //表示正常返回处理，交给processData方法处理
                            processData(data);
                        }

                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        // A failed read is only logged; the tag stays pending until the timeout
                        // loop removes it.
                        BleSdkXLog.d(TAG, "数据读取失败: " + exception.toString());

                    }

                });
    }

    /**
     * 作用：设备返回的数据
     */
    private void processData(byte[] data) {

        // A tag matches when the decoded reply contains it, so one reply can complete several
        // tags: "AT+PWR:W OK" completes both "AT+PWR" and "AT+PWR:W". An empty tag is contained in
        // every reply.
        String str = BleSdkBinaryConversionUtils.decode(BleSdkBinaryConversionUtils.byte2hex(data));
        BleSdkXLog.d(TAG, "设备解析数据" + str + curtimeMap.size());
        Iterator<Map.Entry<String, Long>> iterator = curtimeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();

            System.out.println("Key: " + entry.getKey() + ", Value: " + entry.getValue());

            if (str.contains(entry.getKey())) {
                BleSdkReadCommandCallback callBack = callBackMap.get(entry.getKey());

                String sendStr = dataMap.get(entry.getKey());
                BleSdkXLog.d(TAG, "数据成功返回指令为==== " + sendStr + "===数据为====" + str);
                // The tag is removed before calling back, so a later doWork pass no longer sees it
                // and reports no timeout.
                callBackMap.remove(entry.getKey());
                dataMap.remove(entry.getKey());
                timeOutMap.remove(entry.getKey());
                iterator.remove();

                if (callBack != null) {
                    /**
                     * str 蓝牙返回值
                     * sendStr 发送的具体指令
                     */
                    callBack.onDataSuc(str, sendStr);
                }
            }


        }

    }


    /**
     * 获取本地扫描到的设备的
     */
    public void startScan(BleSdkStartScanCallBack callback) {
        // Scan start, each found device and the final list are passed to the caller's callback.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

                callback.onScanStarted(success);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                // Only the superclass runs here; these results do not reach the caller's callback.
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                callback.onScanning(bleDevice);

            }


            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                callback.onScanFinished(scanResultList);
            }

        });
    }


    /**
     * 根据指令和类型生成匹配返回数据用的标志
     * type：1、属性，2、参数设置，3.属性读取
     */
    private String getTag(String command, int type) {
        // Types other than 1, 2 and 3 leave the tag empty, which processData then matches against
        // any reply.
        String tag = "";
        // Type 2 keeps the text before the first "=": "AT+NAME=abc" gives "AT+NAME:W"; a command
        // without "=" makes substring throw StringIndexOutOfBoundsException.
        if (type == 2) {
            //针对参数设置解决方案
            //获取等号的下标
            int equalIndex = command.indexOf("=");
            // 使用substring方法截取到等号之前的部分
            String resultString = command.substring(0, equalIndex);
            tag = resultString + ":W";
        }

        // Type 3 puts a colon before the first digit ahead of "?": "AT+CH2?" gives "AT+CH:2",
        // digit at index 5. No digit leaves the tag empty, and no "?" throws.
        if (type == 3) {
            //获取问号的下标
            int questionIndex = command.indexOf("?");
            // 使用substring方法截取到问号之前的部分
            String resultString = command.substring(0, questionIndex);
            // 创建Pattern对象，匹配数字字符
            Pattern pattern = Pattern.compile("\\d");
            // 创建Matcher对象
            Matcher matcher = pattern.matcher(resultString);
            // 查找数字字符，没有数字时标志为空
            if (matcher.find()) {
                int digitIndex = matcher.start();
                resultString = resultString.substring(0, digitIndex) + ":" + resultString.substring(digitIndex);
                tag = resultString;
            }

        }

        // Type 1 keeps the text before "?": "AT+ATVER?" gives "AT+ATVER", the tag readData treats
        // specially.
        if (type == 1) {
            //获取问号的下标
            int questionIndex = command.indexOf("?");
            // 使用substring方法截取到问号之前的部分
            String resultString = command.substring(0, questionIndex);
            tag = resultString;
        }
        return tag;
    }


    private static class BleDataHandlerHolder {
        private static final BleSdkCommandManager INSTANCE = new BleSdkCommandManager();
    }


    /**
     * 获取当前连接的Wi-Fi名称
     */

    public String getSSID(Context context) {

        // Uses the application context to look up the Wi-Fi service; without it the result is
        // empty.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return getSSID(wifiManager.getConnectionInfo());
        }
        return "";
    }

    /**
     * @return the SSID of the Wifi
     */
    public String getSSID(WifiInfo wifiInfo) {
        // No connection info gives an empty name.
        if (wifiInfo == null) {
            return "";
        }
        String result = wifiInfo.getSSID();

        if (!TextUtils.isEmpty(result) && result.contains(UNKNOWN_SSID)) {
            // 包含unknown ssid，则认为是未连上Wi-Fi
            result = "";
        }

        if (TextUtils.isEmpty(result)) {
            result = "";
        } else if (result.length() > 2 && result.charAt(0) == '"' && result.charAt(result.length() - 1) == '"') {
            result = result.substring(1, result.length() - 1);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Modes 0 and 3 disconnect all devices and destroy BleManager, mode 2 only disconnects, and
     * other modes only stop scanning. Every mode drops pending callbacks without onDataTimeout,
     * stops the worker and nulls the context, so init must run again before reuse. The finally
     * block repeats this cleanup, except the mode 3 branch.
     */
    public void cancelLink(int mode) {
        try {
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
                BleManager.getInstance().cancelScan();
            if (mode == 0) {
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 3) {
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 2) {
                BleManager.getInstance().disconnectAllDevice();
            }
            timeOutMap.clear();
            curtimeMap.clear();
            callBackMap.clear();
            dataMap.clear();
            isRunning = false;
            if (mWorkThread != null) mWorkThread.interrupt();
            context = null;

            observersList.clear();
        } catch (Exception e) {
            // 清理工作在finally中完成
        } finally {
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
                BleManager.getInstance().cancelScan();
            if (mode == 0) {
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 2) {
                BleManager.getInstance().disconnectAllDevice();
            }
            timeOutMap.clear();
            curtimeMap.clear();
            callBackMap.clear();
            dataMap.clear();
            isRunning = false;
            if (mWorkThread != null) mWorkThread.interrupt();
            context = null;
            observersList.clear();
        }

    }

    /**
     * 添加设备状态监听
     */
    public void registerObserver(BleSdkNetResultCallback observer) {

        observersList.add(observer);
    }

    /**
     * Clears every observer; the argument is not consulted.
     */
    public void clearAllObserver(BleSdkNetResultCallback observer) {

        observersList.clear();
    }

    /**
     * Observers run on the caller's thread and get null for both trailing arguments.
     */
    public void notifyObservers(int deviceStatus) {
        for (BleSdkNetResultCallback observer : observersList) {
            observer.onNetResult(deviceStatus, null, null);
        }
    }


    /**
     * A single callback, separate from observersList; each call replaces the previous one.
     */
    public void addResultCallback(BleSdkNetResultCallback resultCallback) {
        this.mResultCallback = resultCallback;
    }

    public void removeResultCallback() {
        if (mResultCallback != null) {
            mResultCallback = null;
        }
    }

    /**
     * Removes every entry in observersList equal to the argument; null removes nothing, and
     * mResultCallback is untouched.
     */
    public void removeResultCallback(BleSdkNetResultCallback resultCallback) {

        Iterator<BleSdkNetResultCallback> iterator = observersList.iterator();
        while (iterator.hasNext()) {
            BleSdkNetResultCallback observer = iterator.next();

            if (resultCallback != null && observer.equals(resultCallback)) {
                iterator.remove();
            }
        }
    }

    /**
     * Reaches only mResultCallback, never the registered observers.
     */
    public void update(int deviceStatus) {
        if (mResultCallback != null) {
            mResultCallback.onNetResult(deviceStatus, null, null);
        }

    }


    private boolean checkNotNull(Object expression) {
        return expression != null;

    }
}
