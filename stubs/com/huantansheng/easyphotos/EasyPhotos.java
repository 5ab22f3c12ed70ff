/*
 * Replacement for the EasyPhotos picker library (com.huantansheng.easyphotos), which no registry
 * here serves: the entry points the app calls.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // isShowCamera and useWidth are ignored here, unlike EasyPhotos, whose album can offer a
        // camera entry.
        return new AlbumBuilder(activity, false, imageEngine);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true, null);
    }
}
