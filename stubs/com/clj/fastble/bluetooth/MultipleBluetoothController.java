// Replacement for FastBle (com.clj.fastble), which no registry here serves: only the members the app calls.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The open connections, one GATT client per device address. */
public class MultipleBluetoothController {

    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, BleDevice> devices = new ConcurrentHashMap<>();

    public void add(BleDevice device, BluetoothGatt gatt) {
        gatts.put(device.getMac(), gatt);
        devices.put(device.getMac(), device);
    }

    public void remove(String mac) {
        gatts.remove(mac);
        devices.remove(mac);
    }

    public BluetoothGatt getGatt(String mac) {
        return mac == null ? null : gatts.get(mac);
    }

    public boolean isContain(String mac) {
        return mac != null && devices.containsKey(mac);
    }

    public List<BleDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }
}
