/*
 * Reads the whole response into memory and decodes only the picture's bounds. It then picks a
 * power-of-two sample size and decodes the same bytes again at that size.
 */
package com.calmeto.smartclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image, scaled down by a power of two to about the given size.
 */
public class ImageGetFromHttp {

    /** The image at url, or null when it can't be had. */
    public static Bitmap downloadBitmap(String url, int width, int height) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                // Runs after the try-with-resources has closed the stream; a failing connection or
                // error status throws and returns null through the outer catch.
                conn.disconnect();
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            int sample = 1;
            while (opt.outWidth / (sample * 2) >= width && opt.outHeight / (sample * 2) >= height) sample *= 2;
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
