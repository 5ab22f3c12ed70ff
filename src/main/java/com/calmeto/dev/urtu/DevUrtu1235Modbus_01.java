/*
 * Polls the device over Modbus in three holding-register reads, checks each reply frame, and joins
 * the three payloads into one 250-byte block for parsing. datFetchCmds fixes the register ranges.
 * checkFormat4Segment takes each reply with its matching seq (0, 1 or 2). format needs the replies
 * in that same order before parse builds the device data from the joined block.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1235Modbus_01 extends DevUrtu {

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAdr) {

		ArrayList<byte[]> cmds = new ArrayList<>();

		ModBusReq mbReq;
		byte[] cmd;

		// addr: 0 ~ 19
		mbReq = new ModBusReq(devAdr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 20);
		cmd = mbReq.bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}

		// addr: 20 ~ 58
		mbReq = new ModBusReq(devAdr, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 39);
		cmd = mbReq.bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}

		// addr: 59 ~ 124
		mbReq = new ModBusReq(devAdr, ModBusReq.T_03_READ_HOLDING_REGISTER, 59, 66);
		cmd = mbReq.bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}

		return cmds;
	}

	/**
	 * Payload byte counts of the three replies, each the register count times two: 20, 39 and 66
	 * registers.
	 */
	private final static int SEG0_LEN =  40;
	private final static int SEG1_LEN =  78;
	private final static int SEG2_LEN = 132;

	@Override
	public boolean checkFormat4Segment(String pn, int seq, byte[] dat) {

		boolean formatOk = false;

		if (seq == 0) {
			// A reply is address, function and byte-count bytes, then the payload, then a two-byte
			// CRC, which makes LEN + 5 bytes; two more bytes are expected after that, so seg0 must
			// be 40 + 7 = 47 bytes.
			if (dat.length != (SEG0_LEN + 7)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));
				}
				return formatOk;
			}

			// Only the leading LEN + 5 bytes go through the CRC check; the two trailing bytes are
			// dropped.
			byte[] pdu = takeOffSegX(dat, SEG0_LEN + 5);
			if ((pdu != null) && CalmetoCollector.checkCrc(pdu)) {
				// The payload starts after the three header bytes.
				UrtuSegmentVal segVal = parseSeg0(pdu, 3, SEG0_LEN);
				formatOk = (segVal != null);
			} else {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
			}
		} else if (seq == 1) {
			if (dat.length != (SEG1_LEN + 7)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));
				}
				return formatOk;
			}

			byte[] pdu = takeOffSegX(dat, SEG1_LEN + 5);
			if ((pdu != null) && CalmetoCollector.checkCrc(pdu)) {
				UrtuSegmentVal segVal = parseSeg1(pdu, 3, SEG1_LEN);
				formatOk = (segVal != null);
			} else {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
			}
		} else if (seq == 2) {
			if (dat.length != (SEG2_LEN + 7)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));
				}
				return formatOk;
			}

			byte[] pdu = takeOffSegX(dat, SEG2_LEN + 5);
			if ((pdu != null) && CalmetoCollector.checkCrc(pdu)) {
				UrtuSegmentVal segVal = parseSeg2(dat, 3, SEG2_LEN);
				formatOk = (segVal != null);
			} else {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
			}
		}

		// Any seq other than 0, 1 or 2 returns false.
		return formatOk;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> segs) {

		// 40 + 78 + 132 = 250 bytes; each segment's payload is copied from offset 3 to the running
		// offsets 0, 40 and 118, so segs must hold at least three replies in seq order.
		final int SIZE = SEG0_LEN + SEG1_LEN + SEG2_LEN;

		byte[] dat = new byte[SIZE];

		System.arraycopy(segs.get(0), 3, dat,         0, SEG0_LEN);
		System.arraycopy(segs.get(1), 3, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segs.get(2), 3, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);

		return dat;
	}

	@Override
	public final DevData parse(byte[] dat) {

		int DAT_LEN = SEG0_LEN + SEG1_LEN + SEG2_LEN;

		// Only a full 250-byte block is accepted; a wrong length or a failed segment parse yields
		// null.
		if (dat.length != DAT_LEN) {
			return null;
		}

		DevDataUrtu1235 devData = new DevDataUrtu1235(this, dat);

		boolean parseOk = devData.parseUrtuSegments(dat);
		if (parseOk) {
			return devData;
		} else {
			return null;
		}
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int pos, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, len);

		UrtuSegmentVal segVal = null;
		// This guard makes any len other than the fixed segment size return null.
		if (len == SEG0_LEN) {
			segVal = parseUrtuSegment(0, seg);
		}

		return segVal;
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int pos, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, len);

		UrtuSegmentVal segVal = null;
		if (len == SEG1_LEN) {
			segVal = parseUrtuSegment(1, seg);
		}

		return segVal;
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int pos, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, len);

		UrtuSegmentVal segVal = null;
		if (len == SEG2_LEN) {
			segVal = parseUrtuSegment(2, seg);
		}

		return segVal;
	}

	/**
	 * Copies the first segLen bytes; callers check the length first, so the copy cannot overrun
	 * and the result is never null.
	 */
	private final byte[] takeOffSegX(byte[] dat, int segLen) {

		byte[] tmp = new byte[segLen];
		System.arraycopy(dat, 0, tmp, 0, segLen);

		return tmp;
	}
}
