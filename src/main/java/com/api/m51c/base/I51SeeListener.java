/*
 * Callback type that M51BaseJni's listener calls hand to native code; it receives av data, close
 * and download-finished events.
 */
package com.api.m51c.base;

public interface I51SeeListener {
    int GetObjectId();

    void On51SeeAv(int eachandle, int av_cate, int flag, int fps, int objectid, int width, int height, int datelen, byte[] data);

    void OnClose(int eachandle);

    void OnDownFileOver(int eachandle, String filename);

    void SetObjectId(int objectId);
}
