package misc;

/**
 * Check sums for device commands.
 */
public final class Crypto {

	private Crypto() {
	}

	/**
	 * CRC-16/XMODEM (polynomial 0x1021, start 0) of the bytes from off up to, not including, end,
	 * as the ASCII inverter commands carry it, high byte first; e.g. "QPIGS" gives 0xB7A9.
	 */
	public static final short crc16(byte[] b, int off, int end) {
		int crc = 0;
		for (int i = off; i < end; i++) {
			crc ^= (b[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return (short) crc;
	}

	/** CRC-16/Modbus (polynomial 0xA001 reflected, start 0xFFFF) of len bytes from off. */
	private static final int crc16Modbus(byte[] b, int off, int len) {
		int crc = 0xFFFF;
		for (int i = off; i < off + len; i++) {
			crc ^= b[i] & 0xFF;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		return crc;
	}

	/** The bytes of a hex command followed by its Modbus CRC, low byte first. */
	public static final byte[] getSendBuf(String hex) {
		byte[] cmd = Net.hex2bytesSpace(hex);
		byte[] buf = new byte[cmd.length + 2];
		System.arraycopy(cmd, 0, buf, 0, cmd.length);
		int crc = crc16Modbus(cmd, 0, cmd.length);
		buf[cmd.length] = (byte) crc;
		buf[cmd.length + 1] = (byte) (crc >> 8);
		return buf;
	}
}
