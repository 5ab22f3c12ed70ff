/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.calmeto.bleh5.ble;

public class BleInitException extends Exception{
    public BleInitException(String message) {
        super(message);
    }
}
