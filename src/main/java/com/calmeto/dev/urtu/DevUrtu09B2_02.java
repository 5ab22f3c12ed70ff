/*
 * Sends two Modbus RTU reads, an input-register read and a discrete-input read, and checks the
 * length and CRC of each reply. Their data bytes are joined into a 63-byte record for
 * DevDataUrtu09B2. Each reply holds address, function code and byte count, then data and a
 * two-byte CRC. So data begins at offset 3, and each frame is its data length plus 5.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09B2_02 extends DevUrtu {

	private static final int SEG0_LEN = 60;
	private static final int SEG1_LEN = 3;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();

		// Function 0x04 reads 0x1E = 30 input registers, 60 data bytes, matching SEG0_LEN.
		ModBusReq req1 = new ModBusReq(devaddr, (byte) 0x04, 0x0000, 0x001E);
		byte[] b1 = req1.bytes();
		cmds.add(b1);
		if (Log.isDebug()) {
			Log.debug("", pn, Net.byte2HexStrSpace(b1));
		}
		
		// Function 0x02 reads 0x11 = 17 discrete inputs, packed 8 per byte into 3 data bytes,
		// matching SEG1_LEN.
		ModBusReq req2 = new ModBusReq(devaddr, (byte) 0x02, 0x0000, 0x0011);
		byte[] b2 = req2.bytes();
		cmds.add(b2);
		if (Log.isDebug()) {
			Log.debug("", pn, Net.byte2HexStrSpace(b2));
		}

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] datFrag) {
		if (seg == 0) {
			if (datFrag.length != SEG0_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(datFrag));
				}
				return false;
			}
			
			if (!CalmetoCollector.checkCrc(datFrag)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(datFrag));
				}
				return false;
			}

			return parseSeg0(datFrag, 3, SEG0_LEN) != null;
		} else if (seg == 1) {
			// 3 data bytes plus 5 framing bytes.
			if (datFrag.length != 8) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(datFrag));
				}
				return false;
			}

			if (!CalmetoCollector.checkCrc(datFrag)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(datFrag));
				}
				return false;
			}

			// Here len is 8 - 5 = 3, so parseSeg1 always receives SEG1_LEN.
			return parseSeg1(datFrag, 3, datFrag.length-5) != null;
		}

		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> cmds) {
		
		// Fixed at 60 + 3 bytes; the size does not follow the reply lengths.
		byte[] bbase = new byte[63];

		// seg0
		System.arraycopy(cmds.get(0), 3, bbase, 0, 60);
		// seg1
		System.arraycopy(cmds.get(1), 3, bbase, 60, 3);
		return bbase;

	}

	@Override
	public final DevData parse(byte[] data) {
		// Accepts only the 63 bytes from format.
		if (data.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		DevDataUrtu09B2 dev = new DevDataUrtu09B2(this, data);
		if (!dev.parseUrtuSegments(data)) {
			return null;
		}
		return dev;
	}

		
	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];
		System.arraycopy(data, off, bfrag, 0, len);
		
		if (len != SEG0_LEN) {   
			return null;
		}

		return parseUrtuSegment(0, bfrag);
	}
	
	/**
	 * Copies len bytes from off, rejects a len other than 3, and parses them as segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {

		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, bfrag);
	}

	

}
