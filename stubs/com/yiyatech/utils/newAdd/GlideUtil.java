/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): image loading through Glide.
 */
package com.yiyatech.utils.newAdd;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    /** Loads url into the view, with the placeholder shown meanwhile and on failure. */
    public static void loadAdsImage(ImageView view, String url, boolean asBackground, Drawable placeholder) {
        if (asBackground) {
            view.setBackground(placeholder);
        }
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }
}
