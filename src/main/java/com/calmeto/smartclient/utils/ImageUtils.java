/*
 * Two independent static helpers: one decodes a bundled drawable's raw file with a smaller pixel
 * format, the other hands a url to Glide, which loads it into a view asynchronously.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures: a bundled one read at a lower colour depth, or one from the network shown in a view.
 */
public class ImageUtils {

    /** A drawable resource as an RGB_565 bitmap (half the memory of a full-colour one). */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (IOException e) {
            // This is reached only when closing the stream fails.
            return null;
        }
    }

    /** Shows the picture at url in view, the placeholder until it arrives or when it can't. */
    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        // Glide ties the request to the context's lifecycle, so the request stops when the screen
        // goes away.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
