/*
 * Handles a device whose data comes as three segments and follows the same steps as the
 * four-segment variant. Each raw reply is checked by length and parsed with parseUrtuSegment.
 * format joins the payloads into one 86-byte buffer, parse wraps that buffer in a
 * DevDataUrtu1905_05, and fieldCtrl builds two carriage-return-terminated commands.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1905_05 extends DevUrtu {

	/**
	 * Payload sizes of the three segments. Their sum, 20 + 45 + 21 = 86, is the only length parse
	 * accepts.
	 */
	private static final int SEG0_LEN = 20;
	private static final int SEG1_LEN = 45;
	private static final int SEG2_LEN = 21;

	/**
	 * Offset of the first payload byte in every segment reply.
	 */
	private static final int PREFIX_SEG3 = 1;
	/**
	 * Bytes after the leading one in a full reply, so a full segment 2 reply is 1 + 21 + 2 = 24
	 * bytes.
	 */
	private static final int PREFIX_SUFFIX = 2;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// Returns three empty entries, one for each segment checked here.
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Checks one raw reply for segment 0, 1 or 2. Any other number, a wrong length or a null parse
	 * result gives false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] bytes) {
		if (segment == 0) {
			// A short segment 0 reply keeps its length minus 2 as payload, clamped at zero, and is
			// zero-padded to 20 bytes. For example, an 18-byte reply gives 16 data bytes and 4
			// zeros, while anything over 23 bytes is rejected.
			if (bytes.length != 1 + SEG0_LEN + PREFIX_SUFFIX) {
				int len = bytes.length - PREFIX_SUFFIX;
				len = len < 0 ? 0 : len;
				return parseSeg0(bytes, PREFIX_SEG3, len) != null;
			} else {
				UrtuSegmentVal segVal;
				if (Net.byte2HexStr(bytes).substring(2, 10).equals("")) {
					segVal = parseSeg0(bytes, PREFIX_SEG3, 0);
				} else {
					segVal = parseSeg0(bytes, PREFIX_SEG3, SEG0_LEN);
				}
				return segVal != null;
			}
		} else if (segment == 1) {
			// Segments 1 and 2 must be exactly 48 and 24 bytes long, and a mismatch is logged
			// before rejecting.
			if (bytes.length != 1 + SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + SEG1_LEN + PREFIX_SUFFIX,
							bytes.length);
				}
				return false;
			}
			return parseSeg1(bytes, PREFIX_SEG3, SEG1_LEN) != null;
		} else if (segment == 2) {
			if (bytes.length != 1 + SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + SEG2_LEN + PREFIX_SUFFIX,
							bytes.length);
				}
				return false;
			}
			UrtuSegmentVal segVal = parseSeg2(bytes, PREFIX_SEG3, SEG2_LEN);
			if (segVal != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pads a short payload with zeros up to 20 bytes before parsing it as segment 0. A len above
	 * 20 returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] bytes, int prefix, int len) {
		UrtuSegmentVal segVal;
		if (len > SEG0_LEN) {
			return null;
		}
		if (len != SEG0_LEN) {
			byte[] seg0 = new byte[SEG0_LEN];
			System.arraycopy(bytes, prefix, seg0, 0, len);
			segVal = parseUrtuSegment(0, seg0);
		} else {
			byte[] seg0 = new byte[len];
			System.arraycopy(bytes, prefix, seg0, 0, len);
			segVal = len != SEG0_LEN ? null : parseUrtuSegment(0, seg0);
		}

		return segVal;
	}

	/**
	 * Both parseSeg1 and parseSeg2 copy len bytes from prefix and return null unless len is the
	 * segment size.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] bytes, int prefix, int len) {
		UrtuSegmentVal segVal;
		byte[] seg1 = new byte[len];
		System.arraycopy(bytes, prefix, seg1, 0, len);
		segVal = len != SEG1_LEN ? null : parseUrtuSegment(1, seg1);
		return segVal;
	}

	private final UrtuSegmentVal parseSeg2(byte[] bytes, int prefix, int len) {
		UrtuSegmentVal segVal;
		byte[] seg1 = new byte[len];
		System.arraycopy(bytes, prefix, seg1, 0, len);
		segVal = len != SEG2_LEN ? null : parseUrtuSegment(2, seg1);
		return segVal;
	}

	/**
	 * Places the payloads at offsets 0, 20 and 65 of an 86-byte buffer. The segments list must
	 * hold at least three replies.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		byte[] bytes = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN];
		// A short segment 0 reply is stripped and zero-padded to 20 bytes, so segments 1 and 2
		// stay at fixed offsets.
		if (segments.get(0).length != 1 + SEG0_LEN + PREFIX_SUFFIX) {
			byte[] seg0 = new byte[SEG0_LEN];

			System.arraycopy(segments.get(0), PREFIX_SEG3, seg0, 0, segments.get(0).length - PREFIX_SUFFIX);
			System.arraycopy(seg0, 0, bytes, 0, SEG0_LEN);
		} else {
			System.arraycopy(segments.get(0), PREFIX_SEG3, bytes, 0, SEG0_LEN);
		}
		System.arraycopy(segments.get(1), PREFIX_SEG3, bytes, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segments.get(2), PREFIX_SEG3, bytes, SEG0_LEN + SEG1_LEN, SEG2_LEN);

		return bytes;

	}

	/**
	 * Rejects any buffer that is not 86 bytes long, and returns null when DevDataUrtu1905_05 fails
	 * to parse its segments.
	 */
	@Override
	public DevData parse(byte[] bytes) {
		if (bytes.length != SEG0_LEN + SEG1_LEN + SEG2_LEN) {
			return null;
		} else {
			DevDataUrtu1905_05 data = new DevDataUrtu1905_05(this, bytes);
			return data.parseUrtuSegments(bytes) ? data : null;
		}
	}

	/**
	 * Maps two field names to commands. Other names are logged as errors and give null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] bytes) {
		byte cmdBytes[] = null;

		if ("sys_inverter_remote_switch".equals(field)) {
			cmdBytes = ctrl_turn_on_the_inverter(pn, devaddr, field, bytes);
		} else if ("sys_cancel_shutdown".equals(field)) {
			cmdBytes = ctrl_sys_cancel_shutdown(pn, devaddr, field, bytes);
		}

		if (cmdBytes == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
						Net.byte2HexStrSpace(bytes));
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(bytes));
			}
			return cmdBytes;
		}
	}
	

	/**
	 * Sends the letter C and a carriage return, ignoring all arguments.
	 */
	private byte[] ctrl_sys_cancel_shutdown(String pn, byte devaddr, String field, byte[] bytes) {
		return new byte[] {
				(byte)'C', 0x0D,
		};
	}

	/**
	 * Sends the letter S, the first value byte and a carriage return, so bytes needs at least one
	 * element.
	 */
	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String field, byte[] bytes) {
		return new byte[] {
				(byte)'S', bytes[0], 0x0D,
		};
	}
}
