/*
 * A byte-array joiner, plus a scan of the app's dex entries that registers field-structure classes
 * with the protocol layer.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;

import com.calmeto.dev.fs.FieldStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

public class MyUtil {

    /** The arrays joined in order. */
    public static byte[] byteMergerAll(byte[]... values) {
        // An empty argument list gives an empty array; every element must be non-null.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] v : values) {
            out.write(v, 0, v.length);
        }
        return out.toByteArray();
    }

    /**
     * Loads the classes of the package from the app's code and hands the field structures among them to
     * the protocol layer, which cannot list a package inside an APK by itself. Where the code is no APK
     * (a JVM host), the protocol layer reads the package's folder instead.
     */
    @SuppressWarnings("unchecked")
    public static List<Class<?>> getClasses(Context context, String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            DexFile dex = new DexFile(context.getPackageCodePath());
            for (Enumeration<String> names = dex.entries(); names.hasMoreElements(); ) {
                String name = names.nextElement();
                // Subpackages match too; names with $, which are nested and anonymous classes, are
                // skipped.
                if (name.startsWith(packageName + ".") && !name.contains("$")) {
                    // forName also initialises the class, running its static initialisers.
                    Class<?> cls = Class.forName(name);
                    classes.add(cls);
                    // Only direct subclasses of FieldStruct are registered; a subclass of a
                    // subclass is not.
                    if (cls.getSuperclass() == FieldStruct.class) {
                        FieldStruct.putCls((Class<FieldStruct>) cls);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            // A failure part-way still returns the classes listed so far, and those already passed
            // to putCls stay registered.
            FieldStruct.loadDefault(false);
        }
        return classes;
    }
}
