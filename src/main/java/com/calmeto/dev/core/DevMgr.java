/*
 * Keeps the process-wide registry of device protocols and URTU classes in static concurrent maps.
 * init runs setup in a fixed order: built-in field structs, built-in URTU classes, then extra
 * field structs and URTU classes from the given loader. It then sets the field-check flag and
 * finally reads the protocol files through DevLoader. The first failing step makes init return
 * false, and anything registered by earlier steps stays in the maps. The getDeviceVendor methods
 * read the devs map to give a vendor name in a chosen language.
 */
package com.calmeto.dev.core;

import com.calmeto.dev.core.DevProtocol.I18nSupport;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.urtu.DevDataUrtu;
import com.calmeto.dev.urtu.DevUrtu;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import misc.Log;

public class DevMgr {

    /**
     * Protocols by device code; a later device with the same code replaces the earlier one.
     */
    public static final ConcurrentHashMap<Integer, Dev> devs = new ConcurrentHashMap<>();
    /**
     * URTU device classes by fully qualified name; devdataurtu does the same for data classes.
     */
    public static final ConcurrentHashMap<String, Class<DevUrtu>> devurtu = new ConcurrentHashMap<String, Class<DevUrtu>>();
    public static final ConcurrentHashMap<String, Class<DevDataUrtu>> devdataurtu = new ConcurrentHashMap<String, Class<DevDataUrtu>>();

    /**
     * force selects how the built-in types are found, and the extra types always come from uloader
     * with the deviceX filter on. check is passed to FieldStruct before the protocol files are
     * read.
     */
    public static final boolean init(String devprotdir, URLClassLoader uloader, boolean force, boolean check) {
		/* 默认基础类型Fs的加载 */
        if (!FieldStruct.loadDefault(force)) {
            return false;
        }
		/* 默认URTU设备类的加载 */
        if (!loadDefaultUrtuDev(force)) {
            return false;
        }

		/* 动态加载新的Fs类型 */
        if (!FieldStruct.loadNewFs(uloader, true)) {
            return false;
        }
        /* 动态加载新的URTU设备类 */
        if (!loadNewUrtuDev(uloader, true)) {
            return false;
        }

		/* 设置是否检查字段 */
        FieldStruct.setCheckField(check);

		/* 加载设备协议表 */
        ArrayList<Dev> devs;
        // A null from DevLoader.load, from an empty directory or any bad file, fails init with no
        // protocol put into devs.
        if ((devs = DevLoader.load(devprotdir)) == null) {
            return false;
        }
        devs.forEach((d) -> {
            DevMgr.devs.put(d.devcode, d);
            if (Log.isTrace()) {
                Log.trace("load device protocol successfully, devcode: %04X", d.devcode);
            }
        });
        return true;
    }

	/* force为true时从上下文类加载器的jar中加载，否则从class目录加载 */
    public static final boolean loadDefaultUrtuDev(boolean force) {
        // The cast needs the context class loader to be a URLClassLoader.
        return force ? loadNewUrtuDev((URLClassLoader) Thread.currentThread().getContextClassLoader(), false) : loadDefaultUrtuDevFromClass();
    }

    /**
     * Scans the jars on the loader for classes named Dev* in the urtu package and registers direct
     * subclasses of DevUrtu or DevDataUrtu. When deviceX is set, only jars whose URL contains
     * "libdevicex-" are scanned, and each class found is logged. Non-jar URLs are skipped.
     */
    public static final boolean loadNewUrtuDev(URLClassLoader uloader, boolean deviceX) {
        try {
            String name = "com.calmeto.dev.urtu".replace('.', '/');
            Enumeration<URL> urls = uloader.findResources(name);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    if (deviceX && url.toString().indexOf("libdevicex-") < 0) {
                        continue;
                    }
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entry = jar.entries();
                    while (entry.hasMoreElements()) {
                        String n = entry.nextElement().getName();
                        // Keeps entries whose path starts with the package path plus "Dev", such
                        // as "com/calmeto/dev/urtu/DevFoo.class".
                        if (n.indexOf(name + "/Dev") != 0) {
                            continue;
                        }
                        // Dropping ".class" and turning slashes into dots gives the class name,
                        // here "com.calmeto.dev.urtu.DevFoo".
                        Class<?> clz = uloader.loadClass(n.replaceAll(".class", "").replace('/', '.'));
                        // Only the direct superclass is compared, by name rather than by Class
                        // identity. A class that extends a further subclass of DevUrtu is not
                        // registered, and any other Dev class is loaded but ignored.
                        if (clz.getSuperclass().getName().equals(DevUrtu.class.getName())) {
                            // put replaces a class registered earlier under the same name, such as
                            // one from the built-in pass.
                            devurtu.put(clz.getName(), (Class<DevUrtu>) clz);
                            if (deviceX) {
                                if (Log.isInfo()) {
                                    Log.info("got a URTU dev class: %s", clz.getName());
                                }
                            }
                        } else if (clz.getSuperclass().getName().equals(DevDataUrtu.class.getName())) {
                            devdataurtu.put(clz.getName(), (Class<DevDataUrtu>) clz);
                            if (deviceX) {
                                if (Log.isInfo()) {
                                    Log.info("got a URTU dev-data class: %s", clz.getName());
                                }
                            }
                        }
                    }
                }
            }
            return true;
        } catch (final Exception e) {
            if (Log.isError()) {
                Log.error("%s", Log.trace(e));
            }
            // Classes put into the maps before the exception remain registered.
            return false;
        }
    }

    private static final boolean loadDefaultUrtuDevFromClass() {
        try {
            String name = "com.calmeto.dev.urtu".replace('.', '/');
            Enumeration<URL> urls;
            // Only the first resource URL is scanned; the labelled break ends the loop after it.
            urls = Thread.currentThread().getContextClassLoader().getResources(name);
            besturl:
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // The URL's file part is percent-decoded as UTF-8 and used as a directory path, so
                // this pass expects the package as a plain directory of class files.
                String path = URLDecoder.decode(url.getFile(), "UTF-8");
                File dir = new File(path);
                for (File c : dir.listFiles()) {
                    if (c.getName().indexOf("Dev") == 0) {
                        // Class.forName here uses this class's own loader, not the context loader
                        // that found the directory.
                        Class<?> clz = Class.forName("com.calmeto.dev.urtu." + c.getName().replaceAll(".class", ""));
                        if (clz.getSuperclass().getName().equals(DevUrtu.class.getName())) {
                            devurtu.put(clz.getName(), (Class<DevUrtu>) clz);
                        } else if (clz.getSuperclass().getName().equals(DevDataUrtu.class.getName())) {
                            devdataurtu.put(clz.getName(), (Class<DevDataUrtu>) clz);
                        }
                    }
                }
                break besturl;
            }
            return true;
        } catch (final Exception e) {
            if (Log.isError()) {
                Log.error("%s", Log.trace(e));
            }
            return false;
        }
    }

    /**
     * Returns null for an unknown devcode; otherwise returns the vendor text at lang's ordinal.
     */
    public static final String getDeviceVendor(int devcode, I18nSupport lang) {
        Dev def = devs.get(devcode);
        if (def == null) {
            return null;
        }
        return def.vendor_i18n[lang.ordinal()];
    }

    /**
     * A linear scan returns the first device whose vendor equals the argument. Map order is
     * unspecified, so with several matches any one may win. An unknown vendor comes back
     * unchanged.
     */
    public static final String getDeviceVendor(String vendor, I18nSupport lang) {
        Iterator<Dev> i = devs.values().iterator();
        while (i.hasNext()) {
            Dev d = i.next();
            if (d.vendor.equals(vendor)) {
                return d.vendor_i18n[lang.ordinal()];
            }
        }
        return vendor;
    }

}
