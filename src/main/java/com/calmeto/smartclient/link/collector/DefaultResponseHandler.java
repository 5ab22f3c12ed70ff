/*
 * Forwards a Collector outcome to an Android Handler. A non-null reply becomes a Message with
 * what, arg1 set to the error code and obj set to the reply; a null reply becomes a Message with
 * errorWhat and only arg1. Every call also logs at error level.
 */
package com.calmeto.smartclient.link.collector;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calmeto.modbus.ModBusMsg;

public class DefaultResponseHandler implements Collector.ResponseHandler {
    private Handler mHandler;
    private int what;
    private int errorWhat;
    private static final String TAG = "com.calmeto.modbus.indep.DefaultResponseHandler";

    public DefaultResponseHandler(int what, int errorWhat, Handler h) {
        this.what = what;
        this.mHandler = h;
        this.errorWhat = errorWhat;
    }

    @Override
    public void onHandle(ModBusMsg resp, int errorCode) {
        Log.e(TAG, String.format("what=%d;resp=%s,errorCode=%d", what, resp + "", errorCode));
        // Routing depends only on whether resp is null, not on errorCode.
        if (resp != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = errorCode;
            msg.obj = resp;
            mHandler.sendMessage(msg);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = errorWhat;
            msg.arg1 = errorCode;
            mHandler.sendMessage(msg);
        }
    }
}
