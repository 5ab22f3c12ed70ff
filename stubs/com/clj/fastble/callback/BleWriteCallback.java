// Replacement for FastBle (com.clj.fastble), which no registry here serves: only the members the app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** Called once a packet is written: its number (1-based), the packet count and the bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
