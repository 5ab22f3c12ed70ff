/*
 * Thin wrappers over OkHttpUtils' builders: each builds a GET or a multipart POST, attaches the
 * tag and runs it asynchronously with the given callback.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

/**
 * Requests to the cloud server, tagged with their caller so that they can be cancelled with it.
 */
public class HttpUtils {

    public static void httpGet(String url, Object tag, Callback<?> callback) {
        OkHttpUtils.get().url(url).tag(tag).build().execute(callback);
    }

    /** A GET that gives up after the given number of seconds. */
    public static void httpGet(String url, long timeoutSeconds, Object tag, Callback<?> callback) {
        // The seconds become milliseconds, applied separately to the connect, read and write
        // limits: 30 gives 30000 for each.
        long ms = timeoutSeconds * 1000;
        OkHttpUtils.get().url(url).tag(tag).build().connTimeOut(ms).readTimeOut(ms).writeTimeOut(ms).execute(callback);
    }

    /** Uploads the file as the form field "file". */
    public static void httpPostFile(String url, Context context, File file, Callback<?> callback) {
        // The context serves as the tag here, and the file's own name is sent as the part's file
        // name.
        OkHttpUtils.post().url(url).tag(context).addFile("file", file.getName(), file).build().execute(callback);
    }
}
