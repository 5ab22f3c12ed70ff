/*
 * Converts between bytes, unsigned integers, hex, binary and decimal text for device frames, and
 * builds the hex strings used in logs. Every method is static and stateless, so calls need no
 * set-up or order. The share is one read-only upper-case digit table used by the hex writers.
 * Readers take a buffer and an offset and never check bounds, so a short buffer throws
 * ArrayIndexOutOfBoundsException. Writers return a new array sized to the value.
 */
package misc;

/**
 * Byte, hex and number conversions for device frames. Multi-byte values are big-endian (network
 * order) unless a method says otherwise; the h2l_* methods swap the byte order.
 */
public final class Net {

	/**
	 * Indexed by a nibble (0 to 15), so the masks in the hex writers keep every lookup in range.
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private Net() {
	}

	/** Unsigned value of one byte, 0 to 255. */
	public static final int byte2int(byte b) {
		// Masking drops the sign extension Java applies to bytes, so (byte) 0xFB gives 251, not
		// -5.
		return b & 0xFF;
	}

	/** Unsigned value of one byte as a short, 0 to 255. */
	public static final short byte2short(byte b) {
		return (short) (b & 0xFF);
	}

	public static final short byte2short(byte[] b, int off) {
		// Two bytes, big-endian, with the result kept signed: bytes FF FB give (short) 0xFFFB,
		// which is -5.
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	/** Three bytes, big-endian, unsigned. */
	public static final int byte32int(byte[] b, int off) {
		// Only 24 bits are filled, so the result is never negative: bytes 01 02 03 give 0x010203,
		// which is 66051.
		return ((b[off] & 0xFF) << 16) | ((b[off + 1] & 0xFF) << 8) | (b[off + 2] & 0xFF);
	}

	public static final int byte2int(byte[] b, int off) {
		// Four bytes, big-endian, signed: FF FF FF FF gives -1, so use int2long for the unsigned
		// value.
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	public static final long byte2long(byte[] b, int off) {
		long v = 0;
		for (int i = 0; i < 8; i++) {
			// Each round shifts the value up a byte and ORs in the next one, so the first byte
			// ends up in the top eight bits.
			v = (v << 8) | (b[off + i] & 0xFF);
		}
		return v;
	}

	/** Unsigned value of a short, 0 to 65535. */
	public static final int short2int(short s) {
		return s & 0xFFFF;
	}

	/** Joins a high and a low register into one int. */
	public static final int short2int(short high, short low) {
		// Each half is masked before the shift so a negative low register cannot fill the top half
		// with ones: 0x0001 and (short) 0x86A0 give 0x000186A0, which is 100000.
		return ((high & 0xFFFF) << 16) | (low & 0xFFFF);
	}

	/** Unsigned value of an int, 0 to 4294967295. */
	public static final long int2long(int i) {
		return i & 0xFFFFFFFFL;
	}

	/** The low 16 bits of s, high byte first. */
	public static final byte[] short2byte(int s) {
		// The cast keeps only the low byte of each shift, so bits above 16 are dropped: 0x12345
		// gives 23 45.
		return new byte[] { (byte) (s >> 8), (byte) s };
	}

	public static final byte[] int2byte(int i) {
		// Big-endian; the reverse of byte2int(byte[], int) for the same four bytes.
		return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	}

	public static final byte[] long2byte(long l) {
		byte[] b = new byte[8];
		// Filled from the last index back, taking the low byte each round: 0x0102 gives 00 00 00
		// 00 00 00 01 02. All eight rounds run, so the sign bits that the arithmetic shift brings
		// in for a negative value land in the leading bytes.
		for (int i = 7; i >= 0; i--) {
			b[i] = (byte) l;
			l >>= 8;
		}
		return b;
	}

	public static final byte[] shortArr2byte(short[] s) {
		// Two bytes a short, high byte first, in array order; an empty array gives an empty
		// result.
		byte[] b = new byte[s.length * 2];
		for (int i = 0; i < s.length; i++) {
			b[i * 2] = (byte) (s[i] >> 8);
			b[i * 2 + 1] = (byte) s[i];
		}
		return b;
	}

	public static final byte[] charArr2Byte(char[] c) {
		byte[] b = new byte[c.length];
		for (int i = 0; i < c.length; i++) {
			// Keeps only the low 8 bits of each char, so characters above 255 lose their high
			// bits.
			b[i] = (byte) c[i];
		}
		return b;
	}

	/** Swaps the two bytes of a short (the low 16 bits of s). */
	public static final short h2l_short(int s) {
		// 0x1234 gives 0x3412; bits above 16 in s are ignored.
		return (short) (((s & 0xFF) << 8) | ((s >> 8) & 0xFF));
	}

	/** Reverses the four bytes of an int. */
	public static final int h2l_int(int i) {
		return Integer.reverseBytes(i);
	}

	/** Packed BCD, two digits a byte, most significant first. */
	public static final long bcd2long(byte[] b) {
		long v = 0;
		for (byte x : b) {
			// Each byte adds two decimal digits: 0x12 then 0x34 give 12, then 12 * 100 + 34 =
			// 1234. Nibbles above 9 are not rejected and are added as they are. An empty array
			// gives 0.
			v = v * 100 + ((x >> 4) & 0x0F) * 10 + (x & 0x0F);
		}
		return v;
	}

	public static final String byte2HexStr(byte[] b) {
		// Whole array; an empty one gives an empty string.
		return byte2HexStr(b, 0, b.length);
	}

	/** Upper-case hex, two characters a byte, no separator. */
	public static final String byte2HexStr(byte[] b, int off, int len) {
		// Capacity len * 2 because each byte becomes exactly two characters; off + len must not
		// pass the end of b.
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = off; i < off + len; i++) {
			// The high nibble is masked after the shift because the shift sign-extends a negative
			// byte.
			sb.append(HEX[(b[i] >> 4) & 0x0F]).append(HEX[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static final String byte2HexStrSpace(byte[] b) {
		return byte2HexStrSpace(b, 0, b.length);
	}

	/** Upper-case hex with one space between bytes, e.g. "01 03 00". */
	public static final String byte2HexStrSpace(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 3);
		for (int i = off; i < off + len; i++) {
			// A space goes before every byte but the first, so there is none at either end.
			if (i > off)
				sb.append(' ');
			sb.append(HEX[(b[i] >> 4) & 0x0F]).append(HEX[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static final String short2HexStrSpace(short[] s) {
		// Shows a register array as bytes, high byte first, so (short) 0x0102 appears as "01 02".
		return byte2HexStrSpace(shortArr2byte(s));
	}

	/** Eight binary digits, most significant bit first. */
	public static final String byte2BinStr(byte b) {
		String s = Integer.toBinaryString(b & 0xFF);
		// The padding is cut to 8 minus the digit count: 5 gives "101", then "00000" + "101" =
		// "00000101".
		return "00000000".substring(s.length()) + s;
	}

	/** Sixteen binary digits, most significant bit first. */
	public static final String short2BinStr(short v) {
		String s = Integer.toBinaryString(v & 0xFFFF);
		// Same padding as byte2BinStr, to 16 digits; masking keeps negative shorts to 16 digits.
		return "0000000000000000".substring(s.length()) + s;
	}

	/** Hex text to bytes; an odd or non-hex text throws NumberFormatException. */
	public static final byte[] hex2bytes(String hex) {
		// Checked first because each byte needs a digit pair. An empty text passes and gives an
		// empty array.
		if (hex.length() % 2 != 0)
			throw new NumberFormatException("odd hex length: " + hex);
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// Character.digit returns -1 for a character that is not a digit in base 16, and
			// accepts both letter cases.
			int h = Character.digit(hex.charAt(i * 2), 16);
			int l = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (h < 0 || l < 0)
				throw new NumberFormatException("not hex: " + hex);
			// "1a" gives (1 << 4) | 10 = 26.
			b[i] = (byte) ((h << 4) | l);
		}
		return b;
	}

	/** Like hex2bytes, with any white space between the digits ignored. */
	public static final byte[] hex2bytesSpace(String hex) {
		// The white space is taken out before the length check, so "01 03 0" still throws for its
		// odd digit count.
		return hex2bytes(hex.replaceAll("\\s", ""));
	}

	public static final short hex2short(String hex) {
		// Values up to FFFF parse and wrap on the cast: "FFFF" gives 65535, then -1.
		return (short) Integer.parseInt(hex.trim(), 16);
	}

	public static final int hex2int(String hex) {
		// Read as a long so "FFFFFFFF" parses, where Integer.parseInt would throw; the cast then
		// gives -1.
		return (int) Long.parseLong(hex.trim(), 16);
	}

	/** "0x1A" or "0X1A" read as hex, anything else as decimal; null when it is neither. */
	public static final Integer hexOrInt(String s) {
		if (s == null)
			return null;
		// Trimmed first, so " 0x1A " is read as 26.
		s = s.trim();
		try {
			if (s.startsWith("0x") || s.startsWith("0X"))
				return (int) Long.parseLong(s.substring(2), 16);
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// Any text that fails to parse, including an empty one, gives null rather than an
			// exception.
			return null;
		}
	}

	/** An IPv4 address held low byte first (as Android's WifiInfo gives it) to "a.b.c.d". */
	public static final String ip2StrReverseOrder(int ip) {
		// The low byte comes out first in the text, the high byte last.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}
}
