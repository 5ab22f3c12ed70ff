/*
 * Computes the Modbus CRC-16 bit by bit and checks it against a frame's last two bytes; nothing is
 * kept between calls.
 */
package com.calmeto.modbus;

/**
 * CRC-16/Modbus of RTU frames, which carry it low byte first in their last two bytes.
 */
public class CalmetoCollector {

	/** CRC-16/Modbus (polynomial 0xA001 reflected, start 0xFFFF) of len bytes from off. */
	public static final short crc(byte[] dat, int off, int len) {
		int crc = 0xFFFF;
		for (int i = off; i < off + len; i++) {
			crc ^= dat[i] & 0xFF;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		return (short) crc;
	}

	/** True when the frame ends with the CRC of the bytes before it, low byte first. */
	public static final boolean checkCrc(byte[] frame) {
		// With fewer than three bytes there is no data byte before the CRC pair, so such frames
		// fail.
		if (frame == null || frame.length < 3)
			return false;
		short crc = crc(frame, 0, frame.length - 2);
		// For a CRC of 0x1234 the frame must end with 0x34 and then 0x12.
		return frame[frame.length - 2] == (byte) crc && frame[frame.length - 1] == (byte) (crc >> 8);
	}
}
