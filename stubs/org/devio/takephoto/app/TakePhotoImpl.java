// Replacement for TakePhoto (org.devio.takephoto), which no registry here serves: only the members the app calls.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system gallery or camera, then crops the chosen image to the crop options' aspect and
 * size, writes it to the output URI and a file, compresses that file as configured and hands both
 * paths to the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int PICK_FROM_GALLERY = 1001, PICK_FROM_CAMERA = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outPutUri = savedInstanceState.getParcelable("outPutUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    /**
     * The showProgress argument is ignored in this stub, so no progress dialog appears while
     * compressing, unlike TakePhoto, which can show one.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showProgress) {
        compressConfig = config;
    }

    /**
     * This stub drops the options, so a captured photo's rotation is never corrected, unlike
     * TakePhoto, which applies correctImage.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAMERA) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == PICK_FROM_GALLERY && data != null ? data.getData() : outPutUri;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + source);
            if (cropOptions != null) bitmap = cropOptions.crop(bitmap);
            File dir = new File(activity.getCacheDir(), "takephoto");
            dir.mkdirs();
            File original = new File(dir, System.currentTimeMillis() + ".jpg");
            byte[] jpeg = encode(bitmap, 100);
            try (OutputStream out = new FileOutputStream(original)) {
                out.write(jpeg);
            }
            if (outPutUri != null && !outPutUri.equals(source)) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(outPutUri)) {
                    if (out != null) out.write(jpeg);
                }
            }
            TImage image = new TImage(original.getPath());
            if (compressConfig != null) image.setCompressPath(compress(bitmap, original));
            listener.takeSuccess(new TResult(image));
        } catch (Exception e) {
            listener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }

    /** Scales to the longest side allowed, then lowers the JPEG quality until the size fits. */
    private String compress(Bitmap bitmap, File original) throws Exception {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= compressConfig.getMaxPixel() && original.length() <= compressConfig.getMaxSize()) {
            return original.getPath();
        }
        if (longest > compressConfig.getMaxPixel()) {
            float scale = compressConfig.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        byte[] jpeg = encode(bitmap, quality);
        while (jpeg.length > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            jpeg = encode(bitmap, quality);
        }
        File file = new File(original.getParent(), "compress_" + original.getName());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        return file.getPath();
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }
}
