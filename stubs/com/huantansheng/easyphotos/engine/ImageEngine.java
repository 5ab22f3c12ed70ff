/*
 * Replacement for the EasyPhotos picker library (com.huantansheng.easyphotos): how the album
 * loads a photo into a view (the app gives a Glide one).
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
