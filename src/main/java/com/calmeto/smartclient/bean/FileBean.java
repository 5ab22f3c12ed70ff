/*
 * Describes one saved snapshot for a list: its name, path, time as text, size and a thumbnail
 * Bitmap. The size can be set but has no getter here. The bitmap is held directly, so a list of
 * these keeps every thumbnail in memory for as long as the list lives.
 */
package com.calmeto.smartclient.bean;

import android.graphics.Bitmap;

/**
 * One saved snapshot: its name, path, time taken, size and thumbnail.
 */
public class FileBean {
    private String fileName;
    private String filePath;
    private String fileTime;
    private long fileSize;
    private Bitmap bitmap;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
