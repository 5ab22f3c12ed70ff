/*
 * Checked exception that only carries a message for callers to throw.
 */
package com.calmeto.blesdk.ble;

public class BleInitException extends Exception {
    public BleInitException(String msg) {
        super(msg);
    }
}
