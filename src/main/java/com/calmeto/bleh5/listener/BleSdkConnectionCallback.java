/*
 * Callbacks for a BLE connection attempt: start, failure with its exception, success with device
 * and GATT, and disconnection flagged active or not.
 */
package com.calmeto.bleh5.listener;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public interface BleSdkConnectionCallback {
    void onStartConnect();

    void onConnectionFail(BleException exception);

    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
