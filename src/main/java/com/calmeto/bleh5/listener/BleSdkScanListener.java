/*
 * Single-method listener; implementers react in startScan, which carries no data.
 */
package com.calmeto.bleh5.listener;

public interface BleSdkScanListener {
    void startScan();
}
