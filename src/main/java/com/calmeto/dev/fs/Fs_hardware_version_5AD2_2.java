/*
 * Formats the two bytes at offset as hex text, turns each space into a dot and puts V in front.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_hardware_version_5AD2_2 extends FieldStruct {

	public Fs_hardware_version_5AD2_2() {
		super(16);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		// A fresh two-byte array is passed, so the hex call always starts at index 0 with length
		// 2, whatever the offset.
		return new StringBuilder().append("V")
				.append(Net.byte2HexStrSpace(new byte[] { srcData[offset], srcData[offset + 1] }, 0,
						2).replaceAll(" ", "."))
				.toString();
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
