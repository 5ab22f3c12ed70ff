/*
 * Callbacks for one scan: whether it started, each device as found, then the full result list at
 * the end.
 */
package com.calmeto.bleh5.listener;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * 蓝牙扫描回调
 */
public interface BleSdkStartScanCallBack {
    void onScanStarted(boolean success);
    void onScanning(BleDevice result);
    void onScanFinished(List<BleDevice> scanResultList);
}
