/*
 * Saves a Bitmap as a JPEG into the device's shared photo storage. A view is first measured and
 * laid out at its unconstrained size so its drawing cache can be read. The bitmap is then named
 * and passed to save, which picks one of two routes. On Android 10 and later with scoped storage,
 * it inserts a MediaStore row and streams the image into it. Otherwise it writes a file under a
 * SmartClient folder on external storage, registers it with the gallery, sets
 * UrgentFeedbackActivity.isSaved and asks the media scanner to index the file.
 */
package com.calmeto.smartclient.feedBack;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calmeto.smartclient.feedBack.activity.UrgentFeedbackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;

public class SavePhoto {


    /**
     * 测量并布局view，取其绘图缓存后调用保存方法保存到相册
     */
    public void SaveBitmapFromView(Context context, ImageView iv) throws ParseException
    {
        // Measuring with UNSPECIFIED on both axes lets the view report its full content size, even
        // if it has never been laid out on screen.
        iv.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        iv.layout(0, 0, iv.getMeasuredWidth(), iv.getMeasuredHeight());
        // The cache is only built after layout; the bitmap read from it goes to saveBitmap without
        // a chosen name.
        iv.buildDrawingCache();
        Bitmap viewBitmap = iv.getDrawingCache();

        saveBitmap(context,viewBitmap);
    }

    //给bitmap设置名称并保存
    public static void saveBitmap(Context context, Bitmap bitmap, String bitName) {
        if (context == null || bitmap == null ) return;
        // A name of "receipt" becomes "receipt.JPEG".
        String fileName = bitName + ".JPEG";
        save(context,bitmap,fileName);
    }

    //未给bitmap设置名称
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null ) return;
        // With no name given, the bitmap's toString() text plus ".JPEG" becomes the file name.
        String fileName = bitmap.toString() + ".JPEG";
        save(context,bitmap,fileName);
    }

    //保存bitmap
    private static void save(Context context,Bitmap bitmap, String fileName){
        // Scoped storage applies from API 29 unless the app runs in legacy storage mode; only then
        // is the MediaStore route taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy()){
            saveSignImage(context,fileName,bitmap);
        }else {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/SmartClient/" + fileName;

            File file = new File(filePath);
            // Creates the SmartClient folder if it is missing; an existing file of the same name
            // is deleted so the new JPEG replaces it.
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                // Quality is 90 of 100; the stream is flushed and closed and the gallery entry
                // added only when compression reports success.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    out.close();
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On this route the flag is set after the attempt, whatever its outcome.
            UrgentFeedbackActivity.isSaved = true;
            //通知系统相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        }
    }

    /**
     * Returns false for a null context or bitmap, an empty name, or any exception while inserting
     * or writing; otherwise returns true.
     */
    public static boolean saveSignImage(Context context, String name, Bitmap bitmap) {
        if (context == null || TextUtils.isEmpty(name) || bitmap == null) {
            return false;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH places the image in DCIM; below API 29 the older DATA column is
                // filled instead.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                // The output stream is only opened when the insert produced a row.
                OutputStream os = contentResolver.openOutputStream(insertUri);
                if (os != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
