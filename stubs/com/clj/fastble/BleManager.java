// Replacement for FastBle (com.clj.fastble), which no registry here serves: only the members the app calls,
// on Android's Bluetooth LE API (BluetoothLeScanner, BluetoothGatt). A stand-in datalogger switched on at an
// address (com.calmeto.standin.ble.Datalogger) takes the place of the remote GATT server for reads and writes.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calmeto.standin.ble.Datalogger;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Scans for, connects to and talks with Bluetooth LE devices; every callback runs on the main thread. */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The scan length is fixed at 10 s here; in FastBle it comes from the scan rule set with
     * initScanRule, where 10 s is only the default.
     */
    private static final long SCAN_TIME_OUT = 10000;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private Application context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private MultipleBluetoothController multipleBluetoothController;

    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback scanCallback;
    private Runnable scanTimeout;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (app != null && app != context) {
            context = app;
            bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
            multipleBluetoothController = new MultipleBluetoothController();
        }
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    /**
     * The value is stored, but nothing in this stub reads it, so reads, writes, notify setups and
     * MTU requests never time out here; in FastBle this timeout bounds those operations, which
     * then fail with a timeout error.
     */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    private void log(String msg) {
        if (log) {
            Log.i(TAG, msg);
        }
    }

    // ---- scan

    /** Scans for 10 s, reporting each device once, then the whole list. */
    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            return;
        }
        BluetoothLeScanner scanner = bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                handler.post(() -> {
                    if (scanState != BleScanState.STATE_SCANNING) {
                        return;
                    }
                    BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                            result.getScanRecord() != null ? result.getScanRecord().getBytes() : null,
                            result.getTimestampNanos());
                    callback.onLeScan(device);
                    for (BleDevice d : found) {
                        if (d.getMac().equals(device.getMac())) {
                            return;
                        }
                    }
                    found.add(device);
                    callback.onScanning(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> finishScan(callback, found));
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanTimeout = () -> finishScan(callback, found);
        callback.onScanStarted(true);
        scanner.startScan(null, new ScanSettings.Builder().build(), scanCallback);
        for (Datalogger standIn : Datalogger.inRange()) {
            BluetoothDevice remote = bluetoothAdapter.getRemoteDevice(standIn.getMac());
            BleDevice device = new BleDevice(remote, standIn.getRssi(), standIn.advertisement(), System.nanoTime());
            handler.post(() -> {
                if (scanState == BleScanState.STATE_SCANNING) {
                    callback.onLeScan(device);
                    found.add(device);
                    callback.onScanning(device);
                }
            });
        }
        handler.postDelayed(scanTimeout, SCAN_TIME_OUT);
    }

    private void finishScan(BleScanCallback callback, List<BleDevice> found) {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        stopScanner();
        callback.onScanFinished(found);
    }

    private void stopScanner() {
        scanState = BleScanState.STATE_IDLE;
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
        }
        BluetoothLeScanner scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /** Stops the scan; its callback still gets onScanFinished with what was found. */
    public void cancelScan() {
        if (scanTimeout != null && scanState == BleScanState.STATE_SCANNING) {
            handler.removeCallbacks(scanTimeout);
            handler.post(scanTimeout);
        }
    }

    // ---- connection

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        if (context == null || bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return null;
        }
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        Connection c = new Connection(bleDevice, callback, reConnectCount);
        connections.put(bleDevice.getMac(), c);
        callback.onStartConnect();
        return c.open();
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && multipleBluetoothController != null
                && multipleBluetoothController.isContain(bleDevice.getMac());
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return bleDevice == null || multipleBluetoothController == null ? null
                : multipleBluetoothController.getGatt(bleDevice.getMac());
    }

    public List<BleDevice> getAllConnectedDevice() {
        return multipleBluetoothController == null ? new ArrayList<>() : multipleBluetoothController.getDeviceList();
    }

    public void disconnect(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : connections.remove(bleDevice.getMac());
        if (c != null) {
            c.disconnectActively();
        }
    }

    public void disconnectAllDevice() {
        for (String mac : new ArrayList<>(connections.keySet())) {
            Connection c = connections.remove(mac);
            if (c != null) {
                c.disconnectActively();
            }
        }
    }

    public void destroy() {
        if (scanState == BleScanState.STATE_SCANNING) {
            stopScanner();
        }
        for (Connection c : connections.values()) {
            c.close();
        }
        connections.clear();
    }

    // ---- operations

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        // No range check is made on mtu; FastBle fails the request at once for a value above 512
        // or below 23 before asking the GATT client.
        Connection c = live(bleDevice);
        if (c == null) {
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
        } else if (c.standIn() != null) {
            handler.post(() -> callback.onMtuChanged(mtu));
        } else {
            c.mtuCallback = callback;
            if (!c.gatt.requestMtu(mtu)) {
                c.mtuCallback = null;
                callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt requestMtu fail"));
            }
        }
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /** Writes the bytes, split into packets of the split size when split is set. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        if (data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        Connection c = live(bleDevice);
        if (c == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        int size = split ? splitWriteNum : Math.max(data.length, 1);
        for (int i = 0; i < data.length; i += size) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        Datalogger standIn = c.standIn();
        if (standIn != null) {
            handler.post(() -> {
                for (int i = 0; i < packets.size(); i++) {
                    callback.onWriteSuccess(i + 1, packets.size(), packets.get(i));
                }
                byte[] reply = standIn.answer(data);
                if (reply != null) {
                    c.notifyChanged(reply);
                }
                if (standIn.takeRestart()) {
                    c.dropped();
                }
            });
            return;
        }
        BluetoothGattCharacteristic ch = c.characteristic(uuidService, uuidWrite);
        if (ch == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        c.writeQueue = packets;
        c.writeTotal = packets.size();
        c.writeCallback = callback;
        c.writeCharacteristic = ch;
        c.writeNext();
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        Connection c = live(bleDevice);
        if (c == null) {
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        Datalogger standIn = c.standIn();
        if (standIn != null) {
            handler.post(() -> callback.onReadSuccess(standIn.read()));
            return;
        }
        BluetoothGattCharacteristic ch = c.characteristic(uuidService, uuidRead);
        c.readCallback = callback;
        if (ch == null || !c.gatt.readCharacteristic(ch)) {
            c.readCallback = null;
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt readCharacteristic fail"));
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection c = live(bleDevice);
        if (c == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        String key = uuidNotify == null ? "" : uuidNotify.toLowerCase();
        if (c.standIn() != null) {
            c.notifyCallbacks.put(key, callback);
            handler.post(callback::onNotifySuccess);
            return;
        }
        BluetoothGattCharacteristic ch = c.characteristic(uuidService, uuidNotify);
        if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        c.notifyCallbacks.put(key, callback);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            handler.post(callback::onNotifySuccess);
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        c.pendingNotify = callback;
        if (!c.gatt.writeDescriptor(descriptor)) {
            c.pendingNotify = null;
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection c = live(bleDevice);
        if (c == null) {
            return false;
        }
        c.notifyCallbacks.remove(uuidNotify == null ? "" : uuidNotify.toLowerCase());
        if (c.standIn() != null) {
            return true;
        }
        BluetoothGattCharacteristic ch = c.characteristic(uuidService, uuidNotify);
        if (ch == null) {
            return false;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            c.gatt.writeDescriptor(descriptor);
        }
        return c.gatt.setCharacteristicNotification(ch, false);
    }

    private Connection live(BleDevice bleDevice) {
        if (bleDevice == null || !isConnected(bleDevice)) {
            return null;
        }
        return connections.get(bleDevice.getMac());
    }

    /** One device's GATT client and the callbacks waiting on it. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<String, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        BluetoothGatt gatt;
        int retriesLeft;
        boolean connected;
        boolean closed;
        Runnable timeout;
        List<byte[]> writeQueue;
        int writeTotal;
        BluetoothGattCharacteristic writeCharacteristic;
        BleWriteCallback writeCallback;
        BleReadCallback readCallback;
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback mtuCallback;

        Connection(BleDevice device, BleGattCallback gattCallback, int retries) {
            this.device = device;
            this.gattCallback = gattCallback;
            this.retriesLeft = retries;
        }

        Datalogger standIn() {
            return Datalogger.at(device.getMac());
        }

        BluetoothGatt open() {
            BluetoothDevice remote = device.getDevice();
            gatt = remote.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (standIn() != null) {
                // the stand-in answers the connection itself: its services, where the host offers
                // them to the GATT client, are discovered at once
                gatt.discoverServices();
                handler.post(() -> {
                    if (!closed && !connected) {
                        connected = true;
                        multipleBluetoothController.add(device, gatt);
                        gattCallback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
                    }
                });
                return gatt;
            }
            timeout = () -> {
                if (!connected && !closed) {
                    close();
                    connections.remove(device.getMac());
                    gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            };
            handler.postDelayed(timeout, connectOverTime);
            return gatt;
        }

        void close() {
            closed = true;
            handler.removeCallbacks(timeout);
            if (multipleBluetoothController != null) {
                multipleBluetoothController.remove(device.getMac());
            }
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        void disconnectActively() {
            boolean wasConnected = connected;
            close();
            if (wasConnected) {
                handler.post(() -> gattCallback.onDisConnected(true, device, gatt, 0));
            }
        }

        /** The device went away: the link is lost without the app asking. */
        void dropped() {
            boolean wasConnected = connected;
            connected = false;
            close();
            connections.remove(device.getMac());
            if (wasConnected) {
                gattCallback.onDisConnected(false, device, gatt, BluetoothGatt.GATT_FAILURE);
            }
        }

        BluetoothGattCharacteristic characteristic(String service, String characteristic) {
            if (gatt == null || service == null || characteristic == null) {
                return null;
            }
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        }

        void writeNext() {
            if (writeQueue == null || writeQueue.isEmpty()) {
                writeQueue = null;
                return;
            }
            writeCharacteristic.setValue(writeQueue.get(0));
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                BleWriteCallback cb = writeCallback;
                writeQueue = null;
                cb.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            }
        }

        /** A notification from the device, to whichever callbacks subscribed, and its characteristic's value. */
        void notifyChanged(byte[] value) {
            if (gatt != null) {
                for (BluetoothGattService s : gatt.getServices()) {
                    for (BluetoothGattCharacteristic ch : s.getCharacteristics()) {
                        if (notifyCallbacks.containsKey(ch.getUuid().toString())) {
                            ch.setValue(value);
                        }
                    }
                }
            }
            // Every subscribed callback gets the value, whichever characteristic it subscribed to;
            // in FastBle a notification reaches only the callback registered for its own
            // characteristic.
            for (BleNotifyCallback cb : notifyCallbacks.values()) {
                cb.onCharacteristicChanged(value);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (closed) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connected = false;
                        close();
                        connections.remove(device.getMac());
                        gattCallback.onDisConnected(false, device, g, status);
                    } else if (retriesLeft > 0) {
                        retriesLeft--;
                        g.close();
                        handler.postDelayed(() -> {
                            if (!closed) {
                                gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
                            }
                        }, reConnectInterval);
                    } else {
                        close();
                        connections.remove(device.getMac());
                        gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (closed || connected) {
                    return;
                }
                handler.removeCallbacks(timeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    gatt = g;
                    multipleBluetoothController.add(device, g);
                    log("connected " + device.getMac());
                    gattCallback.onConnectSuccess(device, g, status);
                } else {
                    close();
                    connections.remove(device.getMac());
                    gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "GATT discover services exception occurred!"));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            final byte[] sent = ch.getValue();
            handler.post(() -> {
                BleWriteCallback cb = writeCallback;
                if (cb == null || writeQueue == null) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeQueue = null;
                    cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "GATT write status " + status));
                    return;
                }
                writeQueue.remove(0);
                cb.onWriteSuccess(writeTotal - writeQueue.size(), writeTotal, sent);
                writeNext();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            final byte[] value = ch.getValue();
            handler.post(() -> {
                BleReadCallback cb = readCallback;
                readCallback = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onReadSuccess(value);
                } else {
                    cb.onReadFailure(new BleException(BleException.ERROR_CODE_GATT, "GATT read status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final byte[] value = ch.getValue();
            final BleNotifyCallback cb = notifyCallbacks.get(ch.getUuid().toString().toLowerCase());
            if (cb != null) {
                handler.post(() -> cb.onCharacteristicChanged(value));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                BleNotifyCallback cb = pendingNotify;
                pendingNotify = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onNotifySuccess();
                } else {
                    cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "GATT descriptor write status " + status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                BleMtuChangedCallback cb = mtuCallback;
                mtuCallback = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onMtuChanged(mtu);
                } else {
                    cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "GATT mtu status " + status));
                }
            });
        }
    }
}
