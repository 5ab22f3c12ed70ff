/*
 * Static helpers for local files and pictures, none of which keeps state. A picture is scaled and
 * encoded into a data-URI text, and such a text is decoded back. Text is escaped for JavaScript.
 * Files are listed, thumbnailed and sized, and a content Uri's data is copied into the cache
 * folder so callers get a plain path.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Files and pictures: picture formats and Base64 for the H5 pages, thumbnails, sizes, the pictures
 * of a folder and the file behind a picked Uri.
 */
public class FileUtils {

    /** PNG for ".png" files, else JPEG. */
    public static Bitmap.CompressFormat getCompressFormat(String path) {
        // The comparison uses Locale.ROOT so it doesn't depend on the device language; a null path
        // gives JPEG.
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /** The picture, scaled down to fit maxWidth x maxHeight, as a "data:image/..;base64," text. */
    public static String convertBitmapToBase64WithPrefix(Bitmap bitmap, Bitmap.CompressFormat format, int maxWidth, int maxHeight) {
        // This is the smaller of the two ratios, capped at 1, so the picture keeps its proportions
        // and is never enlarged: 4000x3000 into 1000x1000 gives 0.25, so 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap b = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true) : bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 applies to JPEG; PNG is lossless and ignores it.
        b.compress(format, 90, out);
        String type = format == Bitmap.CompressFormat.PNG ? "png" : "jpeg";
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside a JavaScript string.
        return "data:image/" + type + ";base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture in a Base64 text, with or without its "data:" prefix. */
    public static Bitmap convertBase64ToBitmap(String base64) {
        // Everything up to the first comma is dropped, so a "data:image/png;base64," text and bare
        // Base64 both work; decodeByteArray gives null for bytes that are not a picture.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The text as it can stand inside a single-quoted JavaScript string. */
    public static String escapeJavaScriptString(String s) {
        // Backslashes are doubled first; doing it later would also double the backslashes added
        // for quotes and line breaks. Example: it's becomes it\'s.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /** The pictures (jpg, jpeg, png) in the folder. */
    public static List<String> getImagePathFromSD(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing path or a plain file, which yields an empty list;
        // subfolders are not searched.
        if (files == null) return paths;
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    public static Bitmap getImageThumbnail(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The whole file is decoded before extractThumbnail scales and centre-crops it to width x
        // height; an unreadable file gives null.
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /** The size in bytes of the file, or of all the files under the folder. */
    public static long getAutoFileOrFilesSize(String path) {
        return size(new File(path));
    }

    static long size(File f) {
        // A missing path is neither a file nor a listable folder, so it counts as 0; a folder
        // recurses into every child.
        if (f.isFile()) return f.length();
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) total += size(c);
        }
        return total;
    }

    /** A firmware image: a ".bin" or ".hex" file. */
    public static boolean checkIsFirmwareFile(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        return name.endsWith(".bin") || name.endsWith(".hex");
    }

    /** A copy, in the app's cache, of the file behind the Uri; null when it can't be read. */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already names a path, which is returned without copying.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String name = "picked";
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getName strips any folders from the display name, so the copy always lands
                // directly in the cache folder. Without a name the file is "picked", and a later
                // pick with the same name overwrites it.
                if (i >= 0) name = new File(c.getString(i)).getName();
            }
        }
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
