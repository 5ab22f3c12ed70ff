/*
 * Callback with one no-argument method, startScan, for the start of scanning.
 */
package com.calmeto.smartclient.utils.ble;

public interface ScanListener {
    /**
     * 开始扫描
     */
    void startScan();

}
