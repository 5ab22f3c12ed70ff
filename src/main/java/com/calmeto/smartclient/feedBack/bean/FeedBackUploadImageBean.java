/*
 * Mutable item of the feedback media list, which FeedbackActivity edits in place.
 */
package com.calmeto.smartclient.feedBack.bean;

import android.graphics.Bitmap;

/**
 * One picture or video of a question: its server url once uploaded, its local path while picked,
 * and a thumbnail. An isAdd entry is the grid's "add" tile.
 */
public class FeedBackUploadImageBean {
    public String url;
    public String path;
    public boolean isFromVideo;
    public boolean isAdd;
    public Bitmap bitmap;

    /**
     * isAdd and bitmap are not set here. They stay false and null until the caller assigns them.
     */
    public FeedBackUploadImageBean(String url, String path, boolean isFromVideo) {
        this.url = url;
        this.path = path;
        this.isFromVideo = isFromVideo;
    }
}
