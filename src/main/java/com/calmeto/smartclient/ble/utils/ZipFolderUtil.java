/*
 * Static helpers for the app's download folder: they give its path, copy a file into a folder,
 * unpack a zip into one and delete a file. Copying and unpacking share one buffer loop, and
 * try-with-resources closes every stream even when an IOException escapes.
 */
package com.calmeto.smartclient.ble.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The folder downloads go to, and copying, unpacking and deleting files there. */
public class ZipFolderUtil {

    /** The app's download folder, the same one OtherUtils.createFileWithByte writes to. */
    public static String getPrivateDirDownloadPath(Context context) {
        return context.getExternalFilesDir("download").getAbsolutePath();
    }

    /** Copies the file into the folder, which is made when missing. */
    public static void copyFileToDirPath(String filePath, String dirPath) throws IOException {
        File src = new File(filePath);
        File dir = new File(dirPath);
        // Throws only when the folder is absent and mkdirs fails; an existing folder is used as
        // is.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dirPath);
        }
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dir, src.getName()))) {
            copy(in, out);
        }
    }

    /** Unpacks the zip into the folder. */
    public static void unzip(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Canonical paths resolve '..' and links first; e.g. entry 'a/../../x' under /d
                // lands outside /d and throws, leaving earlier entries already written.
                String dirCanon = dir.getCanonicalPath();
                String targetCanon = target.getCanonicalPath();
                if (!targetCanon.equals(dirCanon) && !targetCanon.startsWith(dirCanon + File.separator)) {
                    throw new IOException("entry outside " + dirPath + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // Reads from the zip stream only to the end of the current entry, so each
                        // file gets just its own bytes.
                        copy(zip, out);
                    }
                }
            }
        }
    }

    public static boolean deleteFile(String dirPath, String fileName) {
        return new File(dirPath, fileName).delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
