/*
 * Polls one device with two Modbus reads, checks each reply, and joins their data for parsing. The
 * list from datFetchCmds is in a fixed order, and each position is the segment number that
 * checkFormat4Segment and format use. Each reply wraps its data in a 3-byte header and a 2-byte
 * CRC. format removes these and builds a 34-byte buffer, which parse turns into device data.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09B3_03 extends DevUrtu {

	/* 32 字节 */
	private static final int SEG0_LEN = 32;
	/* 2 字节 */
	private static final int SEG1_LEN = 2;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte slaveAddr) {
		ArrayList<byte[]> atList = new ArrayList<byte[]>();

		/* Req: mbus(0x04), id, reg(0x0000), value(0x0010) */
		ModBusReq mbusSeg0 = new ModBusReq(slaveAddr, 4, 0, 16);
		// Sixteen input registers of two bytes each give the 32 data bytes of SEG0_LEN.
		byte[] at0 = mbusSeg0.bytes();
		atList.add(at0);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(at0));
		}

		/* Req: mbus(0x02), id, reg(0x0000), value(0x000b) */
		ModBusReq mbusSeg1 = new ModBusReq(slaveAddr, 2, 0, 0x000b);
		// Function 2 packs eleven discrete inputs one bit each, so 11 bits round up to the 2 bytes
		// of SEG1_LEN.
		byte[] at1 = mbusSeg1.bytes();
		atList.add(at1);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(at1));
		}

		return atList;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segNo, byte[] value) {
		if (segNo == 0) {
			// A reply is address, function code and byte count, then data, then CRC, so segment 0
			// must be 5 + 32 = 37 bytes.
			if (value.length != 5 + SEG0_LEN) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace(value));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(value)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
				}
				return false;
			}
			return parseSeg0(value, 3, SEG0_LEN) != null;
		}

		if (segNo == 1) {
			if (value.length != 5 + SEG1_LEN) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace(value));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(value)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
				}
				return false;
			}
			// The length was already checked to be 7, so this passes a data length of 2.
			return parseSeg1(value, 3, value.length - 5) != null;
		}

		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> fetchResults) {
		byte[] bs = new byte[SEG0_LEN + SEG1_LEN];
		// Expects the replies in fetch order, each already checked, and skips the 3-byte header of
		// each.
		System.arraycopy(fetchResults.get(0), 3, bs, 0, SEG0_LEN);
		System.arraycopy(fetchResults.get(1), 3, bs, SEG0_LEN, SEG1_LEN);
		return bs;
	}

	@Override
	public final DevData parse(byte[] byteArrayCombinationResults) {
		// Only a buffer of format's 34-byte size is accepted, and a failed segment parse also
		// gives null.
		if (byteArrayCombinationResults.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}

		DevDataUrtu09B3 data = new DevDataUrtu09B3(this, byteArrayCombinationResults);
		boolean oook = data.parseUrtuSegments(byteArrayCombinationResults);
		if (oook) {
			return data;
		} else {
			return null;
		}
	}

	private final UrtuSegmentVal parseSeg0(byte[] value, int start, int length) {
		byte[] data = new byte[length];
		System.arraycopy(value, start, data, 0, length);
		if (length != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, data);
	}

	private final UrtuSegmentVal parseSeg1(byte[] value, int start, int length) {
		byte[] data = new byte[length];
		System.arraycopy(value, start, data, 0, length);
		if (length != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, data);
	}
}
