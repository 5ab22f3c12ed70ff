/*
 * Wraps the FastBle BleManager singleton to scan for devices, connect, write commands to one GATT
 * service and match the device's text replies to the requests that wait for them. A write marked
 * for reading stores four entries under one string tag: send time, timeout, command text and reply
 * callback. Replies that arrive by notification or by read are decoded to text and passed to
 * processData, which completes every pending tag the text contains. The initwork thread expires
 * entries whose timeout has passed and reports them on the main thread. sendDirective only writes
 * and remembers a label that the next notification is published with over EventBus, and cancelLink
 * tears all of this state down.
 */
package com.calmeto.bleh5.ble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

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
import com.calmeto.bleh5.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.bleh5.listener.BleSdkConnectionCallback;
import com.calmeto.bleh5.listener.BleSdkNetResultCallback;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkStartScanCallBack;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;
import com.calmeto.bleh5.util.MessageEvent;
import com.calmeto.bleh5.util.WriteListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙指令发送
 */
public class BleSdkCommandManager {
    private final String TAG = "BluetoothDataHandler";

    /**
     * Holder-class singleton: INSTANCE is built when getInstance first touches this nested class,
     * and class initialisation makes that happen once even with concurrent callers.
     */
    private static class BleDataHandlerHolder {
        private static final BleSdkCommandManager INSTANCE = new BleSdkCommandManager();
    }

    public static final BleSdkCommandManager getInstance() {
        return BleDataHandlerHolder.INSTANCE;
    }

    // 上下文
    private Context context;
    // 线程状态标记
    private boolean isRunning;
    // 超时检测工作线程
    private Thread mWorkThread;

    // 指令的发送时间
    private Map<String, Long> curtimeMap = new ConcurrentHashMap<>();
    // 指令的超时时间
    private Map<String, Long> timeOutMap = new ConcurrentHashMap<>();
    // 发送的指令
    private Map<String, String> dataMap = new ConcurrentHashMap<>();
    // 接口回调
    private Map<String, BleSdkReadCommandCallback> callBackMap = new ConcurrentHashMap<>();
    // 主线程hanler
    private Handler handle = new Handler(Looper.getMainLooper());
    // 回调接收指令
    private String instruction;
    //连接结果接口回调
    private BleSdkNetResultCallback mResultCallback;
    //通知连接结果的观察者列表
    private List<BleSdkNetResultCallback> observersList = new ArrayList<>();

    /**
     * 初始化sdk
     *
     * @param application
     */
    public void init(Application application) {
        // Keeps the application context rather than the caller's, so no activity is held by the
        // singleton; cancelLink later sets it back to null, so getContext returns null until init
        // runs again.
        context = application.getApplicationContext();
        BleManager.getInstance().init(application);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 规则配置
     */
    public void setScanRule(Application application, int ReConnectCount, long reConnectTime) {
        // Initialises first, so calling setScanRule alone is enough; writes are then split into
        // 200-byte packets, connects give up after 10 s and other GATT operations after 5 s.
        init(application);
        BleManager.getInstance().enableLog(true) // 开启日志
                .setReConnectCount(ReConnectCount, reConnectTime)  // 重连次数和间隔时间
                .setSplitWriteNum(200)  // 设置分包大小
                .setConnectOverTime(10000)  // 设置连接超时时间（单位：毫秒）
                .setOperateTimeout(5000); // 设置操作超时时间（单位：毫秒）
    }

    /**
     * 开启一个工作线程，定时器用于判断当前时间与发送时间间隔是否大于期望的时间间隔，如果大于，那么超时了，则可以开始处理错误情况
     */
    public void initwork() {
        // Guard against a second call starting a second timeout thread while the first is still
        // looping; cancelLink clears the flag so a later call can start a new one.
        if (isRunning == true) {
            return;
        }

        isRunning = true;

        mWorkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!isRunning) {
                        break;
                    }
                    if (curtimeMap.isEmpty()) {
                        continue;
                    }
                    try {
                        doWork();
                    } catch (Exception e) {
                        BleSdkXLog.d(TAG,"collector doWork running exception" + e.getMessage());
                    }
                    try {
                        // Pauses 200 ms between passes, which bounds how late a timeout is
                        // reported; the interrupt sent by cancelLink lands here and ends the
                        // thread.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        BleSdkXLog.d(TAG,"serivce destroyed and interrupt the thread");
                        break;
                    }
                }
            }
        });
        mWorkThread.start();
    }

    /**
     * Expires pending requests: each tag in curtimeMap is checked against its own timeout, and an
     * expired tag loses all four of its map entries before its callback is told.
     */
    private void doWork() {
        for (Iterator<Map.Entry<String, Long>> it = curtimeMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> item = it.next();

            String command = dataMap.get(item.getKey());
            long timeOut = timeOutMap.get(item.getKey());
            long currentTime = System.currentTimeMillis();

            // Example: sent at 1000 ms with a 3000 ms timeout, a pass at 4100 gives 3100 > 3000
            // and expires it, while a pass at 4000 gives exactly 3000 and waits for the next pass.
            if (currentTime - item.getValue() > timeOut) {
                // 调用接口回调
                BleSdkReadCommandCallback dataCallback = callBackMap.get(item.getKey());

                BleSdkXLog.d(TAG,"\u6307\u4ee4\u8d85\u65f6\u4e86: " + command);

                // 从集合中删除发送消息
                callBackMap.remove(item.getKey());
                // All four entries go before the callback is posted, so a reply that arrives
                // afterwards no longer matches this tag in processData and cannot report success
                // after a timeout.
                dataMap.remove(item.getKey());
                timeOutMap.remove(item.getKey());
                it.remove();
                //方便将当前值传入线程中判空
                if (dataCallback != null) {
                    // The timeout callback is posted to the main looper, so onDataTimeout runs on
                    // the UI thread rather than on this worker thread.
                    handle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dataCallback != null) {
                                BleSdkXLog.d("\u6307\u4ee4\u8d85\u65f6\u4e86:\u53d1\u9001\u7684\u6307\u4ee4Key: ===" + command);
                                dataCallback.onDataTimeout(command);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * 连接蓝牙设备
     *
     * @param bleDevice 连接的设备
     */
    public void connect(BleDevice bleDevice, BleSdkConnectionCallback connectionCallBack) {
        // Adapts the library's GATT callback to the SDK's connection callback one event at a time;
        // the caller's callback must not be null, as every event calls it directly.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                //正在连接
                connectionCallBack.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                //连接失败
                connectionCallBack.onConnectionFail(exception);
            }

            // A successful link is not reported yet: the MTU is first raised to 247, and the
            // caller's onConnectSuccess fires only once the MTU change is confirmed.
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                //连接成功

                //设置mtu
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // An MTU failure is reported as a connection failure even though the GATT
                        // link itself was established.
                        connectionCallBack.onConnectionFail(exception);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        connectionCallBack.onConnectSuccess(bleDevice, gatt, status);
                    }
                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                //连接被断开
                connectionCallBack.onDisConnected(isActiveDisConnected, device, gatt, status);
            }

        });
    }

    /**
     * Writes a text command; on success, if the info asks for a reply, registers the tag that
     * getTag derives from the command and type, so processData, readData and doWork can find the
     * request.
     */
    public void sendData(BleSdkSendDataInfo info, BleSdkReadCommandCallback callback, BleSdkWriteCommandCallback writeCallBack) {
        //蓝牙中发送的string值--例如:+ +INV=220.0,50.0,-1.0,0.0,0.0,0.0\r\n
        final String command = info.getStr();
        //蓝牙设备
        final BleDevice bleDevice = info.getBleDevice();
        //发送指令的类型
        final int type = info.getType();
        // 是否需要该返回值
        boolean isRead = info.isRead();
        // 是否获取状态
        boolean isGetStatus = info.isGetStatus();
        // 过期时间的毫秒值
        long overTime = info.getTimeout();

        BleSdkXLog.d(TAG,"sendData\u5f00\u59cb\u53d1\u9001\u6307\u4ee4\u53d1\u9001====" + command);

        // The string is turned into bytes with the platform default charset, and the library
        // splits them into packets of the size set in setScanRule.
        BleManager.getInstance().write(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                command.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleSdkXLog.d(TAG,"\u6570\u636e\u5199\u5165\u6210\u529f" + command + "\u6570\u636e\u6807\u5fd7\u4e3a==" + getTag(command, type) + "\u662f\u5426\u9700\u8981\u8bfb\u53d6\u6570\u636e==" + isRead);
                        //数据写入成功
                        writeCallBack.onWriteSuc(command,isGetStatus);

                        // Only readable commands are tracked; putting a tag that is already
                        // pending replaces the older request, whose callback then never hears
                        // back.
                        if (isRead) {
                            //暂时先用一个字段作为标记
                            String tag = getTag(command, type);

                            // A read is started at once to fetch the reply; its result is matched
                            // against the maps filled in just below.
                            readData(bleDevice, tag);
                            curtimeMap.put(tag, System.currentTimeMillis());
                            timeOutMap.put(tag, overTime);
                            dataMap.put(tag, command);
                            // 设置回调方法，通知主页面进行UI显示
                            callBackMap.put(tag, callback);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        //数据写入失败
                        BleSdkXLog.d(TAG,"\u6570\u636e\u5199\u5165\u5931\u8d25" + command + "\u6570\u636e\u6807\u5fd7\u4e3a==" + getTag(command, type) + "\u662f\u5426\u9700\u8981\u8bfb\u53d6\u6570\u636e==" + isRead + "===exception==" + exception.toString());
                        // A failed write registers nothing, so no timeout or reply callback
                        // follows; only onWriteFail reports it.
                        writeCallBack.onWriteFail(command,exception);
                    }
                });
    }

    /**
     * Byte variant of sendData: the tag is taken directly from info.getStr() instead of being
     * derived by getTag, and the bytes are decoded to text only for logging and the callbacks.
     */
    public void sendDataBytes(BleSdkSendDataInfo info, BleSdkReadCommandCallback callback, BleSdkWriteCommandCallback writeCallBack) {
        //蓝牙中发送的字节数据
        final byte[] commandBytes = info.getBytes();
        //蓝牙设备
        final BleDevice bleDevice = info.getBleDevice();
        //发送指令的类型
        final int type = info.getType();
        // 是否需要该返回值
        boolean isRead = info.isRead();
        // 是否获取状态
        boolean isGetStatus = info.isGetStatus();
        // 过期时间的毫秒值
        long overTime = info.getTimeout();
        // 标签
        final String tag = info.getStr();

        // 字节转十六进制字符串
        String byte2hex = BleSdkBinaryConversionUtils.byte2HexStr(commandBytes);
        //十六进制转换字符串
        final String command = BleSdkBinaryConversionUtils.decode(byte2hex);

        BleSdkXLog.d(TAG,"sendData\u5f00\u59cb\u53d1\u9001\u6307\u4ee4\u53d1\u9001====" + command);

        BleManager.getInstance().write(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                commandBytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleSdkXLog.d(TAG,"\u6570\u636e\u5199\u5165\u6210\u529f" + command + "\u6570\u636e\u6807\u5fd7\u4e3a==" + tag + "\u662f\u5426\u9700\u8981\u8bfb\u53d6\u6570\u636e==" + isRead);
                        //数据写入成功
                        writeCallBack.onWriteSuc(command,isGetStatus);

                        // Same bookkeeping as sendData, keyed by the caller-supplied tag, so a
                        // reply is matched only if its decoded text contains that tag.
                        if (isRead) {
                            readData(bleDevice, tag);
                            curtimeMap.put(tag, System.currentTimeMillis());
                            timeOutMap.put(tag, overTime);
                            dataMap.put(tag, command);
                            // 设置回调方法，通知主页面进行UI显示
                            callBackMap.put(tag, callback);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        //数据写入失败
                        BleSdkXLog.d(TAG,"\u6570\u636e\u5199\u5165\u5931\u8d25" + command + "\u6570\u636e\u6807\u5fd7\u4e3a==" + tag + "\u662f\u5426\u9700\u8981\u8bfb\u53d6\u6570\u636e==" + isRead + "===exception==" + exception.toString());
                        writeCallBack.onWriteFail(command,exception);
                    }
                });
    }

    /**
     * Subscribes to the notify characteristic; every notification is both published as a
     * MessageEvent when sendDirective left a label and matched against pending requests through
     * processData.
     */
    public void notifyMessage(BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.NOTIFY_UUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        //通知成功订阅

                        BleSdkXLog.d(TAG,"\u901a\u77e5\u6210\u529f\u8ba2\u9605");

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        //通知订阅失败

                        BleSdkXLog.d(TAG,"\u901a\u77e5\u8ba2\u9605\u5931\u8d25: " + exception.toString());

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //设备notify返回数据  -- 收到通知后，就可以开始按照通信协议进行解析

                        BleSdkXLog.d(TAG,"notify\u65b9\u5f0f\u8bbe\u5907\u89e3\u6790\u6570\u636e" + BleSdkBinaryConversionUtils.decode(BleSdkBinaryConversionUtils.byte2hex(data)));

                        // The label from sendDirective travels with only the first notification
                        // after it, because it is emptied right after posting; later notifications
                        // skip the EventBus post.
                        if (!TextUtils.isEmpty(instruction)) {
                            EventBus.getDefault().post(new MessageEvent(instruction, data, true));
                            instruction = "";
                        }

                        // 发送指令是否会收到设备的返回值，需要根据实际情况进行对比
                        // 如果需要返回结果，就进行二级调用，如果不需要将不会继续进行调用返回结果
                        processData(data);
                    }
                });

    }

    /**
     * 读取数据
     *
     * @param bleDevice
     */
    private void readData(BleDevice bleDevice, String requestIdentifier) {
        // Reads the characteristic once and decides from the decoded text whether the request
        // identified by requestIdentifier is finished, needs another read or should go to
        // processData.
        BleManager.getInstance().read(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {

                        // If no callback is pending, none of the branches below runs and the read
                        // result is dropped; text that is empty or contains "------" makes it read
                        // again, and each retry comes back through this same callback.
                        String byte2hex = BleSdkBinaryConversionUtils.byte2hex(data);
                        // 读取到的字符串
                        String data_decode = BleSdkBinaryConversionUtils.decode(byte2hex);
                        // 读取的指令
                        BleSdkXLog.d("xuzz","read\u65b9\u5f0f\u8bfb\u53d6\u6570\u636e\u8fd4\u56de===" + data_decode + requestIdentifier);

                        // AT+ATVER 指令读取为空时，直接返回结果
                        if (!callBackMap.isEmpty() && requestIdentifier.equals("AT+ATVER") && ("".equals(data_decode) || TextUtils.isEmpty(data_decode))) {
                            // For "AT+ATVER" an empty read counts as a finished reply: the request
                            // is removed from all four maps and onDataSuc receives the empty text.
                            BleSdkReadCommandCallback dataCallback = callBackMap.get(requestIdentifier);
                            String command = dataMap.get(requestIdentifier);

                            // 从集合中删除发送消息
                            callBackMap.remove(requestIdentifier);
                            dataMap.remove(requestIdentifier);
                            timeOutMap.remove(requestIdentifier);
                            curtimeMap.remove(requestIdentifier);

                            if (dataCallback != null) {
                                dataCallback.onDataSuc(data_decode, command);
                            }
                        } else if (!callBackMap.isEmpty() && (data_decode.contains("------") || "".equals(data_decode) || TextUtils.isEmpty(data_decode))) {
                            // 脏数据或空数据，继续读取
                            readData(bleDevice, requestIdentifier);
                        } else if (!callBackMap.isEmpty() && !data_decode.contains("------") && !("".equals(data_decode)) && !TextUtils.isEmpty(data_decode)) {
                            // Any other non-empty text is matched by content, so it may complete a
                            // different pending request than the one this read was issued for.
                            processData(data);
                        }

                    }

                    // A failed read only logs; the request stays pending until doWork expires it.
                    @Override
                    public void onReadFailure(BleException exception) {
                        //读取数据失败
                        BleSdkXLog.d(TAG,"\u6570\u636e\u8bfb\u53d6\u5931\u8d25: " + exception.toString());

                    }
                });
    }

    /**
     * Completes every pending request whose tag appears in the decoded reply, which is shared by
     * both the notification path and the read path.
     */
    private void processData(byte[] data) {
        // 字节转十六进制字符串
        String byte2hex = BleSdkBinaryConversionUtils.byte2hex(data);
        //十六进制转换字符串
        String decode = BleSdkBinaryConversionUtils.decode(byte2hex);

        BleSdkXLog.d(TAG,"\u8bbe\u5907\u89e3\u6790\u6570\u636e" + decode);


        // 遍历等待返回的指令
        for (Iterator<Map.Entry<String, Long>> it = curtimeMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> item = it.next();
            System.out.println("Key: " + item.getKey() + ", Value: " + item.getValue());

            // Matching is by substring: the reply "AT+INV:W OK" contains the tag "AT+INV:W" and
            // completes that request; if two pending tags both occur in one reply, both are
            // completed.
            if (decode.contains(item.getKey())) {
                // 调用接口回调
                BleSdkReadCommandCallback dataCallback = callBackMap.get(item.getKey());
                // 调用的命令
                String command = dataMap.get(item.getKey());
                BleSdkXLog.d(TAG,"\u6570\u636e\u6210\u529f\u8fd4\u56de\u6307\u4ee4\u4e3a==== " + command + "===\u6570\u636e\u4e3a====" + decode);

                // 从集合中删除发送消息
                callBackMap.remove(item.getKey());
                dataMap.remove(item.getKey());
                timeOutMap.remove(item.getKey());
                // Removing through the iterator is allowed here because ConcurrentHashMap
                // iterators tolerate concurrent changes, including those made by doWork on its own
                // thread.
                it.remove();

                // Unlike timeouts, the success callback runs on whichever thread delivered the
                // reply, not on a posted main-thread task.
                if (dataCallback != null) {
                    dataCallback.onDataSuc(decode, command);
                }
            }
        }
    }

    /**
     * Forwards scan start, each found device and the final list to the SDK callback, which must
     * not be null.
     */
    public void startScan(BleSdkStartScanCallBack callback) {
        // 扫描设备
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                // 扫描开始
                callback.onScanStarted(success);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                // Individual raw scan results are not forwarded; only onScanning reaches the
                // caller.
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                // 扫描过程中,扫描到设备

                callback.onScanning(result);
            }

            @Override
            public void onScanFinished(List<BleDevice> results) {
                // 扫描结束结果

                callback.onScanFinished(results);
            }
        });
    }

    /**
     * Builds the tag used as the pending-request key; types other than 1, 2 or 3 give an empty
     * tag.
     */
    private String getTag(String command, int type) {
        String tag = "";
        // Type 2 takes the text before the first "=": "AT+INV=220.0" gives "AT+INV:W"; a command
        // without "=" makes substring(0, -1) throw.
        if (type == 2) {
            int index = command.indexOf("=");
            tag = command.substring(0, index) + ":W";
        }
        if (type == 3) {
            int index = command.indexOf("?");
            String str = command.substring(0, index);

            // Type 3 splits at the first digit before "?": "AT+CH1?" gives "AT+CH" and "1", so the
            // tag is "AT+CH:1"; with no digit the tag stays empty.
            Matcher matcher = Pattern.compile("\\d").matcher(str);
            if (matcher.find()) {
                String prefix = str.substring(0, matcher.start());
                String suffix = str.substring(matcher.start());
                tag = prefix + ":" + suffix;
            }
        }
        // Type 1 keeps everything before "?": "AT+ATVER?" gives "AT+ATVER", the identifier that
        // readData treats specially.
        if (type == 1) {
            int index = command.indexOf("?");
            tag = command.substring(0, index);
        }
        return tag;
    }

    private static final String UNKNOWN_SSID = "unknown ssid";

    /**
     * Looks up the current Wi-Fi connection through the application context and defers to the
     * WifiInfo overload; without a WifiManager the result is "".
     */
    public String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return getSSID(wifiInfo);
        }
        return "";
    }

    /**
     * Returns the SSID only when Android reported it quoted, with the quotes removed; null info,
     * an empty value or one containing "unknown ssid" give "".
     */
    public String getSSID(WifiInfo wifiInfo) {
        if (null == wifiInfo) {
            return "";
        }
        String SSID = wifiInfo.getSSID();
        if (!TextUtils.isEmpty(SSID) && SSID.contains(UNKNOWN_SSID)) {
            SSID = "";
        }

        if (TextUtils.isEmpty(SSID)) {
            return "";
        }

        // Example: "\"Home\"" has length 6 and quotes at both ends, so "Home" is returned; "\"\""
        // has length 2 and fails the check, and an unquoted value falls through to "".
        if (SSID.length() > 2 && SSID.charAt(0) == '"' && SSID.charAt(SSID.length() - 1) == '"') {
            return SSID.substring(1, SSID.length() - 1);
        }
        return "";
    }

    /**
     * Returns false only for null.
     */
    private boolean checkNotNull(Object obj) {
        boolean bNotNull = true;
        if (null == obj) {
            bNotNull = false;
        }
        return bNotNull;
    }

    /**
     * Stops any running scan; modes 0 and 3 disconnect every device and destroy the BleManager,
     * mode 2 only disconnects, and any other mode leaves connections alone while still clearing
     * this manager's state.
     */
    public void cancelLink(int mode) {
        try {
            //需要中断连接
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan();
            }
            if (mode == 0){
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 3){
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 2){
                BleManager.getInstance().disconnectAllDevice();
            }
            //清空缓存
            timeOutMap.clear();
            curtimeMap.clear();
            callBackMap.clear();
            dataMap.clear();
            // Clearing the flag ends the timeout thread's loop, and the interrupt wakes it from
            // its sleep so it exits without waiting.
            isRunning = false;
            if (mWorkThread != null) {
                mWorkThread.interrupt();
            }
            // After this, getContext returns null and init or setScanRule has to run again before
            // the manager is used.
            context = null;
            observersList.clear();
        }catch (Exception exception){

        }finally {
            //需要中断连接
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                // The finally block repeats the teardown for modes 0 and 2 and the cache clearing,
                // so they still happen when the first pass throws into the empty catch; mode 3 is
                // handled only in the first pass.
                BleManager.getInstance().cancelScan();
            }
            if (mode == 0){
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
            }
            if (mode == 2){
                BleManager.getInstance().disconnectAllDevice();
            }
            //清空缓存
            timeOutMap.clear();
            curtimeMap.clear();
            callBackMap.clear();
            dataMap.clear();
            isRunning = false;
            if (mWorkThread != null) {
                mWorkThread.interrupt();
            }
            context = null;
            observersList.clear();
        }
    }

    //将观察者添加到观察者列表
    public void registerObserver(BleSdkNetResultCallback callback) {
        // No duplicate check: registering the same observer twice makes notifyObservers call it
        // twice.
        observersList.add(callback);
    }

    //移除观察者
    public void removeResultCallback(BleSdkNetResultCallback callback) {

        // Removes every entry equal to the given callback; a null argument removes nothing.
        Iterator<BleSdkNetResultCallback> iterator = observersList.iterator();
        while (iterator.hasNext()) {
            BleSdkNetResultCallback resultCallback = iterator.next();
            if (callback != null){
                if (resultCallback.equals(callback)) {
                    iterator.remove();
                }
            }
        }
    }

    //移除所有
    public void clearAllObserver(BleSdkNetResultCallback callback) {
        // The argument is ignored and the whole observer list is emptied.
        observersList.clear();
    }

    //在被观察者中的发生改变的地方调用通知观察者。
    public void notifyObservers(int code, String msg, String msgDetail) {
        // Calls observers in registration order on the calling thread; an exception from one stops
        // the rest from being notified.
        for (BleSdkNetResultCallback resultCallback : observersList) {
            resultCallback.onNetResult(code, msg, msgDetail);
        }
    }

    //设置监听
    public void addResultCallback(BleSdkNetResultCallback resultCallback) {
        // A single listener kept apart from observersList; setting a new one replaces the previous
        // one, and only update reaches it.
        mResultCallback = resultCallback;
    }

    //移除当前监听
    public void removeResultCallback() {
        if (mResultCallback != null){
            mResultCallback = null;
        }
    }

    //通知当前监听进行更新
    public void update(int code, String msg, String msgDetail) {
        // Does nothing when no listener is set.
        if (mResultCallback != null) {
            mResultCallback.onNetResult(code, msg, msgDetail);
        }
    }

    /**
     * 蓝牙发送指令
     *
     * @param bleDevice
     * @param data
     */
    public void sendDirective(BleDevice bleDevice, byte[] data, WriteListener listener, String str) {
        // Stores the label before writing, so the next notification handled in notifyMessage is
        // published with it even if this write later fails.
        instruction = str;
        String data2hex = BleSdkBinaryConversionUtils.byte2HexStr(data);
        String data2string = BleSdkBinaryConversionUtils.decode(data2hex);

        Log.e(TAG, "[ \u53d1\u9001\u7684\u6307\u4ee4:]" + data);
        BleSdkXLog.d(TAG,"sendDirective[ \u53d1\u9001\u7684\u6307\u4ee4:]" + data2hex + "=====" + data2string);

        // The false flag sends the data as one write instead of splitting it into the packet size
        // set in setScanRule.
        BleManager.getInstance().write(
                bleDevice,
                BleSdkConstants.SERVICE_UUID,
                BleSdkConstants.WRITE_UUID,
                data,
                false,
                new BleWriteCallback() {
                    // 发送数据到设备
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWritten) {
                        // 字节转十六进制字符串
                        String byte2hex = BleSdkBinaryConversionUtils.byte2HexStr(justWritten);
                        //十六进制转换字符串
                        String decode = BleSdkBinaryConversionUtils.decode(byte2hex);
                        Log.e(TAG, "onWriteSuccess: [ \u53d1\u9001\u6570\u636e\u5230\u8bbe\u5907\u6210\u529f ] "+decode);

                        BleSdkXLog.d(TAG,"onWriteSuccess: [ \u53d1\u9001\u6570\u636e\u5230\u8bbe\u5907\u6210\u529f ] " + decode);

                        // The listener is optional; with null the write result is only logged.
                        if (listener != null) {
                            listener.writeSuccess(current, total, justWritten);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "onWriteFailure: [ \u53d1\u9001\u6570\u636e\u5230\u8bbe\u5907\u5931\u8d25 ] ");
                        if (listener != null) {
                            listener.writeFailure();
                        }

                    }
                });
    }
}
