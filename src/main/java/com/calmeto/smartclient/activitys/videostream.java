/*
 * Adapts I51SeeListener callbacks to an IStreamListener: each media frame's colour mode and data
 * are passed on when a listener is set. The object id set through SetObjectId is kept and returned
 * by GetObjectId.
 */
package com.calmeto.smartclient.activitys;

import android.util.Log;

import com.api.m51c.base.I51SeeListener;

public class videostream implements I51SeeListener {
    IStreamListener IStreamListener_ = null;

    public videostream()
    {}

    public void SetIStreamListener(IStreamListener listener)
    {
        IStreamListener_ = listener;
    }

    @Override
    public void On51SeeAv(int objectID, int eMediaType, int eAvColorMode, int nWidth, int nHeight, int nTimeMs, int nSize, int nChannel, byte[] pData) {
        Log.d("视频流", nWidth + "");
        // Frames that arrive before SetIStreamListener is called are dropped; only their width is
        // logged.
        if (IStreamListener_ != null) {
            IStreamListener_.OnDataStream(eAvColorMode, pData);
        }
    }

    int nInterId_ = 0;

    @Override
    public void OnDownFileOver(int i, String s) {

    }

    @Override
    public void SetObjectId(int i) {
        nInterId_ = i;
    }

    @Override
    public int GetObjectId() {
        return nInterId_;
    }

    public int GetListenerType() {
        return 8;
    }

    @Override
    public void OnClose(int errorCode) {
    }
}
