/*
 * Builds the request frames sent for one device, checks the frame that comes back for each
 * position, joins the checked frames' values into one fixed-size record and hands that record to a
 * data class for decoding. datFetchCmds returns 26 frames in a fixed order, and a frame's index in
 * that order is the seq that checkFormat4Segment uses to choose where the value sits and how long
 * it is. format reads the frames in the same order and copies each value into a 106-byte buffer,
 * which parse checks by length before building a DevDataUrtu0415_01. The static helpers strip
 * leading 0xFE bytes and compute the modulo-256 checksum used both when building and when checking
 * frames.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Subclass of DevUrtu that supplies the request frames, per-seq validation, record assembly and
 * parsing. The frame list, the per-seq offsets and lengths, and the 106-byte total must agree with
 * one another, because each is spelled out by position rather than taken from a shared table.
 */
public class DevUrtu0415_006 extends DevUrtu {

	/**
	 * Byte length of the value taken from each of frames 0 to 24. format and parse add these
	 * lengths up, so changing one changes the 106-byte record length and every later offset.
	 */
	private static final int SEG0_LEN = 4;
	private static final int SEG1_LEN = 4;
	private static final int SEG2_LEN = 4;
	private static final int SEG3_LEN = 4;
	private static final int SEG4_LEN = 4;
	private static final int SEG5_LEN = 4;
	private static final int SEG6_LEN = 4;
	private static final int SEG7_LEN = 4;
	private static final int SEG8_LEN = 4;
	private static final int SEG9_LEN = 4;
	private static final int SEG10_LEN = 4;
	private static final int SEG11_LEN = 4;
	private static final int SEG12_LEN = 4;
	private static final int SEG13_LEN = 4;
	private static final int SEG14_LEN = 4;
	private static final int SEG15_LEN = 4;
	private static final int SEG16_LEN = 4;
	private static final int SEG17_LEN = 4;
	private static final int SEG18_LEN = 4;
	private static final int SEG19_LEN = 4;
	private static final int SEG20_LEN = 4;
	private static final int SEG21_LEN = 4;
	private static final int SEG22_LEN = 4;
	private static final int SEG23_LEN = 4;
	private static final int SEG24_LEN = 4;

	/**
	 * Length of the six-byte value from frame 25. It is read from offset 10 instead of 14 and is
	 * placed last in the record, at offset 100.
	 */
	private static final int SEG25_LEN = 6;

	/**
	 * Returns 26 request frames. The list index of each frame is the seq later given to
	 * checkFormat4Segment and the position format reads from, so reordering or inserting a frame
	 * shifts every later segment. Frames 0 to 24 share one 20-byte layout: four 254 bytes, 104,
	 * six address bytes, 104, 17, a 4, four data bytes, a checksum slot and 22.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte funCode) {

		// pn is read as hex, and the copies below take six bytes from it. A pn that yields fewer
		// than six bytes makes System.arraycopy throw IndexOutOfBoundsException, and bytes past
		// the sixth are ignored.
		byte[] pnbytes = Net.hex2bytes(pn);
		// Frames are added in the order they are built, and that order is the contract with the
		// seq numbers used by checkFormat4Segment and format.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd;

		// 0
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 51, 51, 51, 00, 22 };
		// Overwrites the six zero placeholders at indices 5 to 10, between the two 104 bytes, with
		// the first six bytes of pnbytes.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		// Must follow the address copy, because the checksum sums indices 4 through 17, which
		// include the address. Computing it first would store a checksum that no longer matches
		// the frame's contents.
		fillCrc(cmd);
		cmds.add(cmd);
		// 1
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 52, 51, 51, 00, 22 };
		// Frames 0 to 24 differ only at indices 15 and 16. Index 15 steps through 51, 52, 53, 54,
		// 55, and index 16 moves up by one every five frames, so frame 1 carries 51, 52, 51, 51.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 2
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 53, 51, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 3
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 54, 51, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 4
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 55, 51, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 5
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 51, 52, 51, 00, 22 };
		// Frame 5 is where index 16 first moves from 51 to 52 and index 15 starts again at 51.
		// Frames 10, 15 and 20 repeat this with 53, 54 and 55.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 6
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 52, 52, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 7
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 53, 52, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 8
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 54, 52, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 9
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 55, 52, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 10
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 51, 53, 51, 00, 22 };
		// Following the pattern, frame n has index 15 = 51 + n % 5 and index 16 = 51 + n / 5. For
		// frame 10 that gives 51 and 53.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 11
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 52, 53, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 12
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 53, 53, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 13
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 54, 53, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 14
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 55, 53, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 15
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 51, 54, 51, 00, 22 };
		// Frame 15 gives 51 + 0 = 51 at index 15 and 51 + 3 = 54 at index 16, matching the bytes
		// above.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 16
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 52, 54, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 17
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 53, 54, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 18
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 54, 54, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 19
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 55, 54, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 20
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 51, 55, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 21
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 52, 55, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 22
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 53, 55, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 23
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 54, 55, 51, 00, 22 };
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 24
		cmd = new byte[] { (byte) 254, (byte) 254, (byte) 254, (byte) 254, (byte) 104, 0, 0, 0, 0, 0, 0, 104, 17, 4, 51, 55, 55, 51, 00, 22 };
		// Frame 24 gives 51 + 4 and 51 + 4, that is 55 and 55, the last of the 25 combinations of
		// indices 15 and 16.
		System.arraycopy(pnbytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);
		// 25
		cmd = Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16");
		// Frame 25 is used exactly as written in the hex string. Its six address bytes are fixed
		// and are not replaced by pn, and fillCrc is not called, so the checksum byte stays as
		// given. Its 16 bytes have 0 at index 13, where the other frames have 4, and no data bytes
		// come before the checksum slot.
		cmds.add(cmd);

		// The caller receives 26 frames, one for each seq from 0 to 25 that checkFormat4Segment
		// accepts.
		return cmds;
	}

	// 26主包
	@Override
	public boolean checkFormat4Segment(String pn, int seq, byte[] data) {

		// Validates one returned frame for position seq. It returns true only when the checksum
		// matches and parseUrtuSegment can decode the segment at that position. The decoded value
		// is discarded here; only whether it is non-null matters. Every branch repeats the same
		// three steps and differs only in which parseSegN, offset and length it uses, so changing
		// the frame layout means editing every branch.
		if (seq == 0) {
			// Drops the 0xFE bytes counted among the first five, so the checksum can be summed
			// from index 0. data must be at least 5 bytes long or parseDatas throws.
			byte[] pdu = parseDatas(data);
			// A checksum mismatch rejects the frame before any segment bytes are read. The pdu is
			// hex-dumped only when debug logging is on.
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Reads four bytes at offset 14 of the stripped frame. In the stripped layout of the
			// request frames, index 9 holds the 4 and data begins at index 10, so offset 14 lies
			// four bytes past that start. A stripped frame shorter than 18 bytes makes the copy
			// throw.
			UrtuSegmentVal sv = parseSeg0(pdu, 14, SEG0_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 1) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Same steps as seq 0; only the parseSeg method and the segment index it hands to
			// parseUrtuSegment change.
			UrtuSegmentVal sv = parseSeg1(pdu, 14, SEG1_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 2) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg2(pdu, 14, SEG2_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 3) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 3 reads the same offset and length as seq 0; the result is decoded as segment 3.
			UrtuSegmentVal sv = parseSeg3(pdu, 14, SEG3_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 4) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg4(pdu, 14, SEG4_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 5) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg5(pdu, 14, SEG5_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 6) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg6(pdu, 14, SEG6_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 7) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg7(pdu, 14, SEG7_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 8) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg8(pdu, 14, SEG8_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 9) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 9 follows the same pattern, and its value ends up at offset 36 of the record
			// built by format.
			UrtuSegmentVal sv = parseSeg9(pdu, 14, SEG9_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 10) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg10(pdu, 14, SEG10_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 11) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg11(pdu, 14, SEG11_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 12) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg12(pdu, 14, SEG12_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 13) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg13(pdu, 14, SEG13_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 14) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 14 follows the same pattern; its value lands at offset 56 of the record.
			UrtuSegmentVal sv = parseSeg14(pdu, 14, SEG14_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 15) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg15(pdu, 14, SEG15_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 16) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg16(pdu, 14, SEG16_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 17) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg17(pdu, 14, SEG17_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 18) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg18(pdu, 14, SEG18_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 19) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 19 follows the same pattern; its value lands at offset 76 of the record.
			UrtuSegmentVal sv = parseSeg19(pdu, 14, SEG19_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 20) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg20(pdu, 14, SEG20_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 21) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg21(pdu, 14, SEG21_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 22) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg22(pdu, 14, SEG22_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 23) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal sv = parseSeg23(pdu, 14, SEG23_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 24) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 24 is the last four-byte segment; its value occupies offsets 96 to 99 of the
			// record built by format.
			UrtuSegmentVal sv = parseSeg24(pdu, 14, SEG24_LEN);
			if (sv == null) {
				return false;
			}
		} else if (seq == 25) {
			byte[] pdu = parseDatas(data);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Seq 25 reads six bytes from offset 10, the first byte after index 9 in the stripped
			// request layout, unlike the four-byte values at offset 14 above. The stripped frame
			// needs at least 16 bytes.
			UrtuSegmentVal sv = parseSeg25(pdu, 10, SEG25_LEN);
			if (sv == null) {
				return false;
			}
		} else {
			// Any seq outside 0 to 25, including negative values, is rejected without reading
			// data.
			return false;
		}

		// Reached only after the selected branch has passed both the checksum check and the
		// segment decode.
		return true;
	}

	/**
	 * Concatenates the values of 26 frames into one record in list order, so index n of
	 * datSegments must be the frame for seq n. Unlike checkFormat4Segment, this method checks no
	 * checksum or length. A list with fewer than 26 entries throws IndexOutOfBoundsException from
	 * get, and a frame too short for its offset throws from System.arraycopy.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datSegments) {

		// 25 segments of 4 bytes plus one of 6 gives 106 bytes, the exact length parse accepts.
		byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN
				+ SEG23_LEN + SEG24_LEN + SEG25_LEN];

		byte[] segDat = null;
		// curOff is where the next value is written; after segment n, for n below 25, it equals 4
		// × (n + 1).
		int curOff = 0;
		// segment 0=SEG0_LEN
		segDat = datSegments.get(0);
		// Strips the leading 0xFE bytes so that offset 14 here matches the offset
		// checkFormat4Segment used for the same frame.
		segDat = parseDatas(segDat);
		// Segment 0 fills dat[0..3], so segment 1 then starts at curOff 4.
		System.arraycopy(segDat, 14, dat, curOff, SEG0_LEN);
		curOff += SEG0_LEN;

		// segment 1=SEG1_LEN
		segDat = datSegments.get(1);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG1_LEN);
		curOff += SEG1_LEN;

		// segment 2=SEG2_LEN
		segDat = datSegments.get(2);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG2_LEN);
		curOff += SEG2_LEN;

		// segment 3=SEG3_LEN
		segDat = datSegments.get(3);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG3_LEN);
		curOff += SEG3_LEN;

		// segment 4=SEG4_LEN
		segDat = datSegments.get(4);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG4_LEN);
		curOff += SEG4_LEN;

		// segment 5=SEG5_LEN
		segDat = datSegments.get(5);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG5_LEN);
		curOff += SEG5_LEN;

		// segment 6=SEG6_LEN
		segDat = datSegments.get(6);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG6_LEN);
		curOff += SEG6_LEN;

		// segment 7=SEG7_LEN
		segDat = datSegments.get(7);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG7_LEN);
		curOff += SEG7_LEN;

		// segment 8=SEG8_LEN
		segDat = datSegments.get(8);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG8_LEN);
		curOff += SEG8_LEN;

		// segment 9=SEG9_LEN
		segDat = datSegments.get(9);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG9_LEN);
		curOff += SEG9_LEN;

		// segment 10=SEG10_LEN
		segDat = datSegments.get(10);
		segDat = parseDatas(segDat);
		// Segment 10 is written at curOff 40.
		System.arraycopy(segDat, 14, dat, curOff, SEG10_LEN);
		curOff += SEG10_LEN;

		// segment 11=SEG11_LEN
		segDat = datSegments.get(11);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG11_LEN);
		curOff += SEG11_LEN;

		// segment 12=SEG12_LEN
		segDat = datSegments.get(12);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG12_LEN);
		curOff += SEG12_LEN;

		// segment 13=SEG13_LEN
		segDat = datSegments.get(13);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG13_LEN);
		curOff += SEG13_LEN;

		// segment 14=SEG14_LEN
		segDat = datSegments.get(14);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG14_LEN);
		curOff += SEG14_LEN;

		// segment 15=SEG15_LEN
		segDat = datSegments.get(15);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG15_LEN);
		curOff += SEG15_LEN;

		// segment 16=SEG16_LEN
		segDat = datSegments.get(16);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG16_LEN);
		curOff += SEG16_LEN;

		// segment 17=SEG17_LEN
		segDat = datSegments.get(17);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG17_LEN);
		curOff += SEG17_LEN;

		// segment 18=SEG18_LEN
		segDat = datSegments.get(18);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG18_LEN);
		curOff += SEG18_LEN;

		// segment 19=SEG19_LEN
		segDat = datSegments.get(19);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG19_LEN);
		curOff += SEG19_LEN;

		// segment 20=SEG20_LEN
		segDat = datSegments.get(20);
		segDat = parseDatas(segDat);
		// Segment 20 is written at curOff 80.
		System.arraycopy(segDat, 14, dat, curOff, SEG20_LEN);
		curOff += SEG20_LEN;

		// segment 21=SEG21_LEN
		segDat = datSegments.get(21);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG21_LEN);
		curOff += SEG21_LEN;

		// segment 22=SEG22_LEN
		segDat = datSegments.get(22);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG22_LEN);
		curOff += SEG22_LEN;

		// segment 23=SEG23_LEN
		segDat = datSegments.get(23);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG23_LEN);
		curOff += SEG23_LEN;

		// segment 24=SEG24_LEN
		segDat = datSegments.get(24);
		segDat = parseDatas(segDat);
		System.arraycopy(segDat, 14, dat, curOff, SEG24_LEN);
		curOff += SEG24_LEN;

		// segment 25=SEG25_LEN
		segDat = datSegments.get(25);
		segDat = parseDatas(segDat);
		// After 25 four-byte values curOff is 100, so the six bytes from offset 10 of the last
		// frame fill dat[100..105]. curOff is not advanced because nothing follows.
		System.arraycopy(segDat, 10, dat, curOff, SEG25_LEN);

		// The returned array is newly allocated and shares no storage with the input frames.
		return dat;
	}

	/**
	 * Turns a 106-byte record built by format into a DevDataUrtu0415_01. It returns null instead
	 * of throwing when the length is wrong or the data object reports that its segment parsing
	 * failed.
	 */
	@Override
	public DevData parse(byte[] dat) {

		// Any length other than 106 is rejected before construction, for example a 100-byte record
		// that lacks the final six-byte segment.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN
				+ SEG23_LEN + SEG24_LEN + SEG25_LEN) {
			return null;
		}

		// The data object receives both this device and the record. Its parseUrtuSegments result
		// decides whether the object is returned or null.
		DevDataUrtu0415_01 urtu0415_01 = new DevDataUrtu0415_01(this, dat);

		if (!urtu0415_01.parseUrtuSegments(dat)) {
			return null;
		}

		return urtu0415_01;
	}

	/**
	 * Copies len bytes from offset into a new array, then returns null unless len equals SEG0_LEN.
	 * When the lengths match, the copy is decoded by parseUrtuSegment as segment 0. dat must hold
	 * offset + len bytes or the copy throws.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 1, with len checked against SEG1_LEN.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 2, with len checked against SEG2_LEN.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 3, with len checked against SEG3_LEN.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 4, with len checked against SEG4_LEN.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 5, with len checked against SEG5_LEN.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 6, with len checked against SEG6_LEN.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 7, with len checked against SEG7_LEN.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG7_LEN) {
			return null;
		}
		return parseUrtuSegment(7, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 8, with len checked against SEG8_LEN.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG8_LEN) {
			return null;
		}
		return parseUrtuSegment(8, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 9, with len checked against SEG9_LEN.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG9_LEN) {
			return null;
		}
		return parseUrtuSegment(9, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 10, with len checked against SEG10_LEN.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG10_LEN) {
			return null;
		}
		return parseUrtuSegment(10, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 11, with len checked against SEG11_LEN.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG11_LEN) {
			return null;
		}
		return parseUrtuSegment(11, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 12, with len checked against SEG12_LEN.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG12_LEN) {
			return null;
		}
		return parseUrtuSegment(12, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 13, with len checked against SEG13_LEN.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG13_LEN) {
			return null;
		}
		return parseUrtuSegment(13, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 14, with len checked against SEG14_LEN.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG14_LEN) {
			return null;
		}
		return parseUrtuSegment(14, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 15, with len checked against SEG15_LEN.
	 */
	private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG15_LEN) {
			return null;
		}
		return parseUrtuSegment(15, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 16, with len checked against SEG16_LEN.
	 */
	private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG16_LEN) {
			return null;
		}
		return parseUrtuSegment(16, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 17, with len checked against SEG17_LEN.
	 */
	private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG17_LEN) {
			return null;
		}
		return parseUrtuSegment(17, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 18, with len checked against SEG18_LEN.
	 */
	private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG18_LEN) {
			return null;
		}
		return parseUrtuSegment(18, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 19, with len checked against SEG19_LEN.
	 */
	private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG19_LEN) {
			return null;
		}
		return parseUrtuSegment(19, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 20, with len checked against SEG20_LEN.
	 */
	private final UrtuSegmentVal parseSeg20(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG20_LEN) {
			return null;
		}
		return parseUrtuSegment(20, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 21, with len checked against SEG21_LEN.
	 */
	private final UrtuSegmentVal parseSeg21(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG21_LEN) {
			return null;
		}
		return parseUrtuSegment(21, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 22, with len checked against SEG22_LEN.
	 */
	private final UrtuSegmentVal parseSeg22(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG22_LEN) {
			return null;
		}
		return parseUrtuSegment(22, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 23, with len checked against SEG23_LEN.
	 */
	private final UrtuSegmentVal parseSeg23(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG23_LEN) {
			return null;
		}
		return parseUrtuSegment(23, segDat);
	}

	/**
	 * Same as parseSeg0 for segment 24, with len checked against SEG24_LEN.
	 */
	private final UrtuSegmentVal parseSeg24(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG24_LEN) {
			return null;
		}
		return parseUrtuSegment(24, segDat);
	}

	/**
	 * Like parseSeg0, but for the six-byte segment 25, with len checked against SEG25_LEN.
	 * checkFormat4Segment passes offset 10 here rather than 14.
	 */
	private final UrtuSegmentVal parseSeg25(byte[] dat, int offset, int len) {

		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG25_LEN) {
			return null;
		}
		return parseUrtuSegment(25, segDat);
	}

	// 填充checkSum
	public static final void fillCrc(byte[] dat) {

		// Writes a one-byte checksum into dat[length - 2] of an unstripped request frame. The
		// checksum is the sum of the bytes from index 4 up to, but not including, the last two
		// bytes, modulo 256. Starting at index 4 skips the four 254 bytes that open frames 0 to
		// 24. The last two bytes are excluded because they are the checksum slot itself and the
		// closing 22.
		int checkSum = 0;
		// For a 20-byte frame this sums indices 4 through 17, which is 14 bytes.
		for (int ii = 4; ii < dat.length - 2; ii++) {
			checkSum += Net.byte2int(dat[ii]);
		}
		// Padding to two hex digits and parsing back keeps the value unchanged. A sum of 419 gives
		// 419 % 256 = 163, then "a3", then 163; a sum of 261 gives 5, then "05", then 5.
		String str = Integer.toHexString(checkSum % 0x100);
		if (str.length() < 2) {
			str = "0" + str;
		}
		checkSum = Integer.parseInt(str, 16);
		// Element 3 of the array returned by Net.int2byte is the byte stored as the checksum.
		byte[] cs = Net.int2byte(checkSum);

		// Only the checksum slot changes; every other byte of dat is left as it was.
		System.arraycopy(new byte[] { cs[3] }, 0, dat, dat.length - 2, 1);
	}

	// 验证checkSum
	public static final boolean checkCrc(byte[] dat) {

		// Checks the checksum of a frame whose leading 0xFE bytes have already been removed, so
		// summing starts at index 0 instead of 4 as in fillCrc. The two methods cover the same
		// bytes when the frame began with four 0xFE bytes. The result is true only when the byte
		// at length - 2 equals the sum modulo 256.
		int checkSum = 0;
		// A frame shorter than 2 bytes sums nothing here, and the read of dat[length - 2] below
		// then throws.
		for (int ii = 0; ii < dat.length - 2; ii++) {
			checkSum += Net.byte2int(dat[ii]);
		}
		String str = Integer.toHexString(checkSum % 0x100);
		if (str.length() < 2) {
			str = "0" + str;
		}
		checkSum = Integer.parseInt(str, 16);
		// Uses the same round trip as fillCrc, so a stored byte of 163 matches a sum of 419.
		if (Net.byte2int(dat[dat.length - 2]) == checkSum) {
			return true;
		} else {
			return false;
		}
	}

	// 解析数据,完全返回所有的数据.而不是原数据的一个Sub
	public static final byte[] parseDatas(byte[] segDat) {

		// 头FE的个数
		int num = 0;
		// Counts 0xFE values among the first five bytes wherever they sit, not only in a leading
		// run, and cuts that many bytes from the front. A frame beginning FE FE FE FE 68 gives a
		// count of 4, so a 20-byte request frame becomes 16 bytes starting at 104. segDat must
		// have at least five bytes or this loop throws.
		for (int ii = 0; ii < 5; ii++) {
			if (Net.byte2int(segDat[ii]) == 0xfe) {
				num++;
			}
		}
		// 去掉开头的Fe的数据
		byte[] subDat = new byte[segDat.length - num];
		// Copies into a new array, so changes to the result never reach segDat.
		System.arraycopy(segDat, num, subDat, 0, segDat.length - num);

		return subDat;
	}
}
