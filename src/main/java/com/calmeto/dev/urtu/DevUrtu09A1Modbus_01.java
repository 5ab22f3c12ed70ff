/*
 * Builds two Modbus RTU read requests for one device, checks each reply frame, and joins their
 * data bytes into one 31-byte record that parse turns into a device data object. datFetchCmds sets
 * the order: reply 0 answers the holding-register read and reply 1 the coil read, and format and
 * checkFormat4Segment rely on that order. Each reply holds address, function code and byte count,
 * then data, then a two-byte CRC. That is why lengths are the data length plus 5 and data starts
 * at offset 3.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09A1Modbus_01 extends DevUrtu {
	

	
	/**
	 * 15 registers of two bytes each from the first request.
	 */
	private static final int SEG0_LEN = 30;
	/**
	 * The second request asks for 3 coils, which Modbus packs into one byte.
	 */
	private static final int SEG1_LEN = 1;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();

		// Reads 0x000F = 15 registers starting at 0, so the reply carries 30 data bytes, matching
		// SEG0_LEN.
		ModBusReq req1 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 0x000F);
		byte[] b1 = req1.bytes();
		cmds.add(b1);
		if (Log.isDebug()) {
			Log.debug("", pn, Net.byte2HexStrSpace(b1));
		}
		
		ModBusReq req2 = new ModBusReq(devaddr, (byte) 0x01, 0x000F, 0x0003);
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

			// Offset 3 skips address, function code and byte count.
			return parseSeg0(datFrag, 3, SEG0_LEN) != null;
		} else if (seg == 1) {
			if (datFrag.length != SEG1_LEN + 5) {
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

			return parseSeg1(datFrag, 3, SEG1_LEN) != null;
		}

		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> cmds) {
		
		// With valid replies of 35 and 6 bytes this is 35 + 6 - 10 = 31, with one header and CRC
		// removed from each.
		byte[] bbase = new byte[cmds.get(0).length + cmds.get(1).length - 5 * 2];

		// seg0
		System.arraycopy(cmds.get(0), 3, bbase, 0, SEG0_LEN);
		// seg1
		System.arraycopy(cmds.get(1), 3, bbase, SEG0_LEN, SEG1_LEN);
		return bbase;

	}

	@Override
	public final DevData parse(byte[] data) {
		if (data.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		DevDataUrtu02EDModbusKstar dev = new DevDataUrtu02EDModbusKstar(this, data);
		if (!dev.parseUrtuSegments(data)) {
			return null;
		}
		return dev;
	}

		
	/**
	 * Copies len bytes from off and hands them to parseUrtuSegment as segment 0. The length check
	 * runs after the copy, so data must hold off + len bytes or arraycopy throws.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];
		System.arraycopy(data, off, bfrag, 0, len);
		
		if (len != SEG0_LEN) {   
			return null;
		}

		return parseUrtuSegment(0, bfrag);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {

		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, bfrag);
	}

	@Override
	public int getCrcVal() {
		return 2;
	}

	@Override
	public int getheadVal() {
		return 2;
	}

}
