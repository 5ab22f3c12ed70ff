// Replacement for FastBle (com.clj.fastble), which no registry here serves: only the members the app calls.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
