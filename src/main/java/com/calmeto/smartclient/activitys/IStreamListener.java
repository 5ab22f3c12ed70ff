/*
 * Callback interface receiving byte-array data together with an int value.
 */
package com.calmeto.smartclient.activitys;

public interface IStreamListener {
    void OnDataStream(int t,byte[] data);

}
