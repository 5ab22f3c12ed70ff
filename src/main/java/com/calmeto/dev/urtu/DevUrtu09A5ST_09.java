/*
 * Collects three replies, each wrapped in one leading and one trailing byte, and joins payloads of
 * 45, 25 and 101 bytes into a 171-byte record for DevDataUrtu09A5. Segment 2 may arrive short.
 * checkFormat4Segment accepts some short lengths, and parseSeg2 pads them with zero bytes for the
 * check. format instead inserts 18 ASCII '0' bytes after the first 67 payload bytes. The list from
 * datFetchCmds fixes three replies in segment order, and the other methods index them in that
 * order.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09A5ST_09 extends DevUrtu {

	private static final int PREFIX_SUFFIX = 2;
	private static final int SEG0_LEN = 45;
	private static final int SEG1_LEN = 25;
	private static final int SEG2_LEN = 101;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] b1 = new byte[] {};
		cmds.add(b1);
		byte[] b2 = new byte[] {};
		cmds.add(b2);
		byte[] b3 = new byte[] {};
		cmds.add(b3);
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] datFrag) {

		if (seg == 0) {
			if (datFrag.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}
			return parseSeg0(datFrag, PREFIX_SUFFIX - 1, SEG0_LEN) != null;
		} else if (seg == 1) {
			if (datFrag.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG1_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}

			return parseSeg1(datFrag, PREFIX_SUFFIX - 1, SEG1_LEN) != null;

		} else if (seg == 2) {
			// Rejects only when the length is below 103 and also outside 69..85. Here 69 is 67
			// payload bytes plus 2, and above 85 the payload plus 18 fill bytes would exceed 101.
			// So 80 passes, 90 fails and 110 passes.
			if (datFrag.length < SEG2_LEN + PREFIX_SUFFIX && (datFrag.length < SEG2_LEN - 34 + PREFIX_SUFFIX
					|| datFrag.length - PREFIX_SUFFIX + 18 > SEG2_LEN)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG2_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}

			return parseSeg2(datFrag, PREFIX_SUFFIX - 1, SEG2_LEN) != null;
		}

		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		int i = 0;
		// 45 + 25 + 101 = 171, the length parse requires.
		int j = SEG0_LEN + SEG1_LEN + SEG2_LEN;
		byte[] bbase = new byte[j];

		// seg0
		System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 1, bbase, 0, SEG0_LEN);
		// seg1
		System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 1, bbase, SEG0_LEN, SEG1_LEN);

		// seg2
		if (cmds.get(i).length - PREFIX_SUFFIX >= SEG2_LEN) {
			// A reply longer than 103 bytes keeps only its first 101 payload bytes.
			System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 1, bbase, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		} else {
			// short seg2: insert 18 ASCII '0' bytes after its first 67 bytes
			byte[] ea = new byte[] { '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0',
					'0', '0' };
			// Here 70 equals SEG0_LEN + SEG1_LEN, the position where segment 2 begins.
			System.arraycopy(cmds.get(i), PREFIX_SUFFIX - 1, bbase, SEG0_LEN + SEG1_LEN, SEG2_LEN - 34);
			// The 18 fill bytes occupy positions 137 to 154.
			System.arraycopy(ea, 0, bbase, 70 + SEG2_LEN - 34, ea.length);
			// The rest of the payload, from source index 68 up to but not including the trailing
			// byte, lands at 155. An 85-byte reply gives 16 bytes and fills the record exactly to
			// 171, while an 80-byte reply gives 11 and leaves the last 5 bytes zero.
			System.arraycopy(cmds.get(i), SEG2_LEN - 34 + 1, bbase, 70 + SEG2_LEN - 34 + ea.length,
					cmds.get(i).length - (SEG2_LEN - 34 + PREFIX_SUFFIX));
		}
		return bbase;
	}

	@Override
	public DevData parse(byte[] data) {
		if (data.length != SEG0_LEN + SEG1_LEN + SEG2_LEN) {
			return null;
		}
		DevDataUrtu09A5 dev = new DevDataUrtu09A5(this, data);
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

	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, bfrag);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];
		// Example: an 80-byte reply gives 78 - 101 = -23, so 78 payload bytes are copied and 23
		// zero bytes follow.
		int badsegln = (data.length - 2) - len;
		if (badsegln < 0) {
			// short segment: zero-pad to the full length
			byte[] extendlen = new byte[-badsegln];
			System.arraycopy(data, off, bfrag, 0, len + badsegln);
			System.arraycopy(extendlen, 0, bfrag, len + badsegln, -badsegln);
			return parseUrtuSegment(2, bfrag);
		}
		// For 103 bytes or more, the first 101 payload bytes are used and any extra is ignored.
		System.arraycopy(data, off, bfrag, 0, len);
		if (len != SEG2_LEN) {
			return null;
		}

		return parseUrtuSegment(2, bfrag);
	}

}
