/*
 * Only reads the cache; the file name is the decimal hashCode of the url, which may be negative.
 */
package com.calmeto.smartclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * Images stored as files under the external storage's image cache folder, named by the url's hash.
 */
public class ImageFileCache {
    private static final String DIR = "ImgCache";

    /** The stored image for the url, or null when there is none. */
    public Bitmap getImage(String url) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), DIR), String.valueOf(url.hashCode()));
        // A file that exists but can't be decoded also gives null.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
