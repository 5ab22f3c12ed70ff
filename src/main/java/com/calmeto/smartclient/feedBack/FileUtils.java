package com.calmeto.smartclient.feedBack;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the picture pickers.
 */
public class FileUtils {

    /**
     * A file path for a picked item: the path itself for a file:// uri, else a copy of the content
     * in the app's cache (a content:// uri has no path others can open). Null when it can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name, unique per millisecond, kept whenever the display name can't be read or
        // can't be used.
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName() keeps only the last path segment, so a display name such as a/b.jpg
                // becomes b.jpg and the copy stays directly in the cache directory.
                String displayName = new File(cursor.getString(0)).getName();
                // An empty name, "." or ".." would name the cache directory or its parent rather
                // than a file, so these keep the fallback.
                if (!displayName.isEmpty() && !".".equals(displayName) && !"..".equals(displayName)) {
                    name = displayName;
                }
            }
        } catch (RuntimeException e) {
            // A failed name lookup is only logged; the copy still goes ahead under the fallback
            // name.
            e.printStackTrace();
        }
        // A file of the same name from an earlier pick is overwritten when FileOutputStream opens
        // it.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and the uri then counts as unreadable.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk is written
            // with its actual length n.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
