/*
 * A single callback that signals the start of a scan.
 */
package com.calmeto.smartclient.ble.utils;

public interface ScanListener {

    void  startScan();
}
