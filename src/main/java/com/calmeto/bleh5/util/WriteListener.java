/*
 * Callback reporting a write's outcome: success with its width, failure count and bytes, or
 * failure.
 */
package com.calmeto.bleh5.util;

public interface WriteListener {
    void writeSuccess(int writeWidth, int failureCount, byte[] value);

    void writeFailure();
}
