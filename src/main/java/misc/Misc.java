/*
 * Text and number helpers built on one rule: trim turns blank text into null, and the parse and
 * force methods treat that null as missing. The force methods return a fixed default for blank,
 * malformed or out-of-range input. The remaining helpers check bytes, decode GBK, split lists,
 * format output, dump objects as JSON and load classes.
 */
package misc;

import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Text and number helpers: trimming, parsing with defaults (the force* family never throws), printf
 * formatting and JSON dumps.
 */
public final class Misc {

	/**
	 * Gson instances may be shared between threads, so one is kept for all calls.
	 */
	private static final Gson GSON = new Gson();

	private Misc() {
	}

	/** The text without surrounding white space, or null when nothing is left. */
	public static final String trim(String s) {
		if (s == null)
			return null;
		s = s.trim();
		// Blank and null are treated the same from here on, so every caller only has to test for
		// null.
		return s.isEmpty() ? null : s;
	}

	public static final boolean isNull(String s) {
		return trim(s) == null;
	}

	/**
	 * Surrounding spaces are allowed, but a decimal point or a trailing letter makes the result
	 * null.
	 */
	private static final Long parseLong(String s) {
		s = trim(s);
		if (s == null)
			return null;
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static final Double parseDouble(String s) {
		s = trim(s);
		if (s == null)
			return null;
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static final int forceInt(String s, int def) {
		Long l = parseLong(s);
		// Parsing as a long first lets out-of-range text fall back to the default instead of
		// wrapping; for example, "3000000000" gives def, not a negative int.
		return l == null || l > Integer.MAX_VALUE || l < Integer.MIN_VALUE ? def : l.intValue();
	}

	private static final float forceFloat(String s, float def) {
		Double d = parseDouble(s);
		// A double too large for a float becomes infinity here rather than the default; for
		// example, "1e40" gives Float.POSITIVE_INFINITY.
		return d == null ? def : d.floatValue();
	}

	/** Decimal int, 0 when blank or not a number. */
	public static final int forceInt0(String s) {
		return forceInt(s, 0);
	}

	/** Decimal int, -1 when blank or not a number. */
	public static final int forceInt_1(String s) {
		return forceInt(s, -1);
	}

	/**
	 * The same result as forceInt0.
	 */
	public static final int int0(String s) {
		return forceInt(s, 0);
	}

	/**
	 * 0 for blank, malformed or out-of-range text.
	 */
	public static final long forceLongO(String s) {
		Long l = parseLong(s);
		return l == null ? 0L : l;
	}

	public static final double forceDouble0(String s) {
		Double d = parseDouble(s);
		return d == null ? 0 : d;
	}

	/**
	 * This returns a double, the same as forceDouble0, despite the float in its name.
	 */
	public static final double float0(String s) {
		return forceDouble0(s);
	}

	public static final float forceFloat0(String s) {
		return forceFloat(s, 0F);
	}

	/**
	 * Blank or malformed text gives 1.
	 */
	public static final float forceFloat1(String s) {
		return forceFloat(s, 1F);
	}

	/**
	 * Blank or malformed text gives -1.
	 */
	public static final float forceFloat_1(String s) {
		return forceFloat(s, -1F);
	}

	/** True when the text is not empty and holds decimal digits only. */
	public static final boolean isDigital(String s) {
		if (s == null || s.isEmpty())
			return false;
		for (int i = 0; i < s.length(); i++) {
			// Only ASCII digits pass, so a sign, a space or a decimal point makes the result
			// false; for example "-1" is false.
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		}
		return true;
	}

	public static final boolean isDigitalOrLetter(byte[] b, int off, int len) {
		// An offset or length outside the array gives false rather than an exception.
		if (off < 0 || off + len > b.length)
			return false;
		for (int i = off; i < off + len; i++) {
			// Negative bytes are refused, so only ASCII letters and digits pass.
			if (!Character.isLetterOrDigit(b[i]) || b[i] < 0)
				return false;
		}
		return true;
	}

	/** True when every byte is a printable ASCII character (0x20 to 0x7E). */
	public static final boolean isReadableAscii(byte[] b) {
		// An empty array gives true, since it holds no byte outside the range.
		if (b == null)
			return false;
		for (byte x : b) {
			if (x < 0x20 || x > 0x7E)
				return false;
		}
		return true;
	}

	/**
	 * GBK text of len bytes from off, trailing NULs and white space dropped; null when the bytes are
	 * not GBK.
	 */
	public static final String iso2gbk(byte[] b, int off, int len) {
		int end = off + len;
		// Trailing zero bytes are dropped before decoding, so a fixed-width field such as "AB"
		// followed by two NULs decodes as "AB".
		while (end > off && b[end - 1] == 0)
			end--;
		try {
			// REPORT makes bad bytes throw instead of being replaced, so a wrong encoding shows up
			// as null rather than as garbled text.
			return Charset.forName("GBK").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(b, off, end - off)).toString().trim();
		} catch (CharacterCodingException e) {
			return null;
		}
	}

	/** Comma separated values, each trimmed, blanks dropped; null for blank text. */
	public static final String[] parseStrArr(String s) {
		if (trim(s) == null)
			return null;
		// Blank items vanish, so "a, ,b" and "a,,b" both give ["a", "b"].
		return java.util.Arrays.stream(s.split(",")).map(Misc::trim).filter(x -> x != null).toArray(String[]::new);
	}

	public static final String printf2Str(String fmt, Object... args) {
		return String.format(fmt, args);
	}

	public static final void printf(String fmt, Object... args) {
		// No newline is added, so the format must carry its own.
		System.out.print(String.format(fmt, args));
	}

	public static final void printf(byte[] b) {
		System.out.println(printBytes(b));
	}

	public static final String printBytes(byte[] b) {
		// The hex dump comes from Net.byte2HexStrSpace.
		return b == null ? "null" : Net.byte2HexStrSpace(b);
	}

	public static final String obj2json(Object o) {
		try {
			return GSON.toJson(o);
		} catch (RuntimeException e) {
			// When Gson throws, the object's own toString is returned instead, so the call never
			// fails.
			return String.valueOf(o);
		}
	}

	/** The calling thread's stack, one frame a line. */
	public static final String getStackInfo() {
		StringWriter sw = new StringWriter();
		// The first frame printed is this method itself, below the "java.lang.Throwable" header
		// line.
		new Throwable().printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/** Loads the named class through cl and checks that it extends sup. */
	public static final Class<?> loadClass(ClassLoader cl, String name, Class<?> sup) throws ClassNotFoundException {
		// asSubclass throws ClassCastException when the loaded class does not extend sup;
		// ClassLoader.loadClass does not initialise the class.
		return cl.loadClass(name).asSubclass(sup);
	}
}
