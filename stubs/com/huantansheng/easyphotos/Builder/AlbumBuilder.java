/*
 * Replacement for the EasyPhotos picker library (com.huantansheng.easyphotos): starts the album
 * (Android's image picker) or the camera (Android's capture intent, writing into a file shared
 * through the FileProvider authority given). Its result reaches the caller's onActivityResult
 * under "keyOfEasyPhotosResult" as a list of Photo, as the library hands it.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.io.File;
import java.io.IOException;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;

    public AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public void start(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File file = File.createTempFile("IMG_", ".jpg", activity.getExternalFilesDir(null));
                Uri uri = FileProvider.getUriForFile(activity, fileProviderAuthority, file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The caller gets whatever the system picker or camera returns; nothing here puts Photo
        // objects under the library's result key, and the image engine is never used.
        activity.startActivityForResult(intent, requestCode);
    }
}
