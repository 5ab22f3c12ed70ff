/*
 * Base type of the field decoders, plus a registry that maps a short key to each decoder class.
 * The loaders find classes named Fs_ in this package, either inside jars or in a class directory.
 * putCls checks each class and stores it in fs under the name after ".Fs_". parse then creates a
 * new instance for a key, and callers use its decode or encode; the base methods return null or 0
 * for subclasses to override.
 */
package com.calmeto.dev.fs;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import misc.Log;
import misc.Misc;

public class FieldStruct {

	/** Field widths in bits. */
	public static final int REG_LEN0 = 0;
	public static final int REG_LEN8 = 8;
	public static final int REG_LEN16 = 16;
	public static final int REG_LEN24 = 24;
	public static final int REG_LEN32 = 32;
	public static final int REG_LEN40 = 40;
	public static final int REG_LEN48 = 48;
	public static final int REG_LEN56 = 56;
	public static final int REG_LEN64 = 64;

	/**
	 * Set through setCheckField; nothing in this class reads it.
	 */
	public static boolean checkField;

	/**
	 * Key to decoder class; putCls overwrites an existing key, so a class loaded later, such as
	 * one from a libdevicex- jar, replaces an earlier class of the same name.
	 */
	public static final ConcurrentHashMap<String, Class<FieldStruct>> fs = new ConcurrentHashMap<>();
	protected String desc = null;
	/**
	 * Field width in bits from the subclass constructor; the subclasses here pass 0, 8, 16, 32 or
	 * 40.
	 */
	protected int bits = 0;

	public FieldStruct(int bits) {
		this.bits = bits;

		// desc is the class name without the "Fs_" prefix
		String cls = getClass().getName();
		// Takes the text after ".Fs_"; e.g. "com.calmeto.dev.fs.Fs_int_string" yields "int_string".
		desc = cls.substring(cls.indexOf(".Fs_") + 4, cls.length());
	}

	public int bits() {
		return bits;
	}

	/**
	 * Matches "Fs_enum" anywhere in the fully qualified class name, not only as the prefix.
	 */
	public boolean isEnum() {
		return getClass().getName().indexOf("Fs_enum") >= 0;
	}

	public static final void setCheckField(boolean checkField) {
		FieldStruct.checkField = checkField;
	}

	/**
	 * Returns null for a null or unknown key. It also returns null when newInstance throws, as it
	 * does for registered classes without a public no-argument constructor such as Fs_string or
	 * Fs_bit; that failure is only logged at debug level.
	 */
	public static final FieldStruct parse(String key) {

		if (key == null) {
			return null;
		}

		try {
			Class<FieldStruct> cls = fs.get(key);
			if (cls != null) {
				return cls.newInstance();
			}
		} catch (Exception e) {
			if (Log.isDebug())
				Log.debug("%s", Log.trace(e));
		}

		return null;
	}

	/**
	 * With contextCl true, scans jars through the thread's context class loader and returns false
	 * if that loader is not a URLClassLoader; otherwise lists a class directory.
	 */
	public static final boolean loadDefault(boolean contextCl) {
		if (contextCl) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (!(cl instanceof URLClassLoader)) {
				return false;
			}
			return loadNewFs((URLClassLoader) cl, false);
		}
		return loadDefaultFsFromClass();
	}

	/**
	 * Visits every resource for the package path, skipping non-jar URLs and, when deviceX is set,
	 * URLs without "libdevicex-". Any exception ends the scan with false, and classes already
	 * registered stay in fs.
	 */
	public static final boolean loadNewFs(URLClassLoader urlcl, boolean deviceX) {

		try {

			String pkg = "com.calmeto.dev.fs";
			String rn = pkg.replace('.', '/');
			Enumeration<URL> res = urlcl.getResources(rn);

			Class<FieldStruct> eachCls;
			String fname;
			while (res.hasMoreElements()) {

				URL url = res.nextElement();
				if (!"jar".equals(url.getProtocol())) {
					continue;
				}

				if (deviceX && url.toString().indexOf("libdevicex-") < 0) {
					continue;
				}

				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();

				while (entries.hasMoreElements()) {
					fname = entries.nextElement().getName();

					if (fname.indexOf(rn + "/Fs_") != 0) {
						continue;
					}

					// Turns an entry path into a class name, e.g.
					// "com/calmeto/dev/fs/Fs_0726_temperature.class" becomes
					// "com.calmeto.dev.fs.Fs_0726_temperature".
					eachCls = (Class<FieldStruct>) Misc.loadClass(urlcl, fname.replaceAll(".class", "").replace('/', '.'),
							FieldStruct.class);

					if (deviceX && Log.isInfo()) {
						Log.info("got a new FieldStruct, cls: %s", eachCls.getName());
					}

					putCls(eachCls);
				}

			}

		} catch (Exception e) {
			if (Log.isError())
				Log.error("%s", Log.trace(e));
			return false;
		}

		return true;
	}

	@SuppressWarnings("all")
	private static final boolean loadDefaultFsFromClass() {
		try {

			String pkg = "com.calmeto.dev.fs";
			String rn = pkg.replace('.', '/');

			Enumeration<URL> res = Thread.currentThread().getContextClassLoader().getResources(rn);
			if (!res.hasMoreElements()) {
				return true;
			}

			URL urlNext = res.nextElement();
			File dir = new File(URLDecoder.decode(urlNext.getFile(), "UTF-8"));
			File[] listFiles = dir.listFiles();

			for (int i = 0; i < listFiles.length; i++) {
				String fname = listFiles[i].getName();
				if (fname.indexOf("Fs_") != 0) {
					continue;
				}

				putCls((Class<FieldStruct>) Class.forName(pkg + "." + fname.replaceAll(".class", "")));
			}

		} catch (Exception e) {
			if (Log.isError())
				Log.error("%s", Log.trace(e));
			return false;
		}

		return true;
	}

	/**
	 * Accepts only direct subclasses of FieldStruct that have a public constructor, then checks
	 * the first public constructor's parameter count: one for the six string decoders, two for
	 * Fs_bit and Fs_enum_bit, and zero for every other class. Rejected classes are logged and
	 * return false.
	 */
	public static final boolean putCls(Class<FieldStruct> cls) {

		String cname = cls.getName();

		// not expected class
		if (!("com.calmeto.dev.fs.FieldStruct".equals(cls.getSuperclass().getName()))) {
			if (Log.isError())
				Log.error("it`s a unexpected FileStruct class: %s", cname);
			return false;
		}

		if (!(cls.getConstructors().length > 0)) {
			if (Log.isError())
				Log.error("it`s a unexpected FileStruct class: %s", cname);
			return false;
		}

		if ("com.calmeto.dev.fs.Fs_string".equals(cls.getName())
			||"com.calmeto.dev.fs.Fs_string_hex".equals(cls.getName())
			||"com.calmeto.dev.fs.Fs_double_string".equals(cls.getName())
			||"com.calmeto.dev.fs.Fs_bcd_string".equals(cls.getName())
			||"com.calmeto.dev.fs.Fs_int_string".equals(cls.getName())
			||"com.calmeto.dev.fs.Fs_ascii_string".equals(cls.getName())) {
			if (cls.getConstructors()[0].getParameterCount() != 1) {
				if (Log.isError())
					Log.error("it`s a unexpected FileStruct class: %s", cname);
				return false;
			}
		} else if ("com.calmeto.dev.fs.Fs_bit".equals(cls.getName())
				|| "com.calmeto.dev.fs.Fs_enum_bit".equals(cls.getName())) {
			if (cls.getConstructors()[0].getParameterCount() != 2) {
				if (Log.isError())
					Log.error("it`s a unexpected FileStruct class: %s", cname);
				return false;
			}
		}else if (cls.getConstructors()[0].getParameterCount() != 0) {
			if (Log.isError())
				Log.error("it`s a unexpected FileStruct class: %s", cname);
			return false;
		}

		// Fs_??? to ???
		String fsField = cname.substring(cname.indexOf(".Fs_") + 4, cname.length());
		fs.put(fsField, cls);

		if (Log.isTrace()) {
			Log.trace("load a FieldStruct class successfully, cls: %s, key: %s", cname, fsField);
		}

		return true;
	}

	@Override
	public String toString() {
		return desc;
	}

	public Object decode(byte[] value, int cursor) {
		return null;
	}

	public int seekbit() {
		return 0;
	}

	public byte[] encode(String value) {
		return null;
	}

}
