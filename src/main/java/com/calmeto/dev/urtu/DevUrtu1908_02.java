/*
 * Handles a device whose data comes as two segments with no framing bytes. Each raw reply must be
 * exactly its payload size and is parsed with parseUrtuSegment. format joins the two replies into
 * 142 bytes, and parse turns that buffer into a DevDataUrtu1908_02. fieldCtrl builds commands for
 * three field names.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1908_02 extends DevUrtu {

	/**
	 * Segment sizes, 115 + 27 = 142 in total. Replies carry no leading or trailing bytes.
	 */
	private static final int SEG0_LEN = 115;
	private static final int SEG1_LEN = 27;

	/**
	 * Zero, so it serves both as the copy offset and as added length, leaving replies used as they
	 * are.
	 */
	private static final int PREFIX_SUFFIX = 0;

	/**
	 * Returns two empty entries, one for each segment.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Checks one raw reply for segment 0 or 1 by exact length and by parsing it. Any exception
	 * while parsing is caught, logged with its segment number, and turned into false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] bytes) {
		try {
			if (segment == 0) {
				if (bytes.length != SEG0_LEN) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN, bytes.length);
					}
					return false;
				}
				return parseSeg0(bytes, PREFIX_SUFFIX, SEG0_LEN) != null;

			} else if (segment == 1) {
				if (bytes.length != SEG1_LEN) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN, bytes.length);
					}
					return false;
				}
				UrtuSegmentVal segVal = parseSeg1(bytes, PREFIX_SUFFIX, SEG1_LEN);
				if (segVal != null) {
					return true;
				}
			}
		} catch (Exception e) {
			Log.debug("error segment :%s", segment);
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * parseSeg0 and parseSeg1 copy len bytes and return null unless len equals their segment size.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] bytes, int prefix, int len) {
		UrtuSegmentVal segVal;

		byte[] seg0 = new byte[len];
		System.arraycopy(bytes, prefix, seg0, 0, len);
		segVal = len != SEG0_LEN ? null : parseUrtuSegment(0, seg0);

		return segVal;
	}

	private final UrtuSegmentVal parseSeg1(byte[] bytes, int prefix, int len) {
		UrtuSegmentVal segVal;
		byte[] seg1 = new byte[len];
		System.arraycopy(bytes, prefix, seg1, 0, len);
		segVal = len != SEG1_LEN ? null : parseUrtuSegment(1, seg1);
		return segVal;
	}

	/**
	 * Copies reply 0 to offset 0 and reply 1 to offset 115, giving a 142-byte buffer.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {

		byte[] bytes = new byte[SEG0_LEN + SEG1_LEN + PREFIX_SUFFIX];

		System.arraycopy(segments.get(0), PREFIX_SUFFIX, bytes, 0, SEG0_LEN);
		System.arraycopy(segments.get(1), PREFIX_SUFFIX, bytes, SEG0_LEN, SEG1_LEN);
		return bytes;

	}

	/**
	 * Only a 142-byte buffer reaches DevDataUrtu1908_02. Null is returned for any other length or
	 * a failed segment parse.
	 */
	@Override
	public DevData parse(byte[] bytes) {
		if (bytes.length != SEG0_LEN + SEG1_LEN + PREFIX_SUFFIX) {
			return null;
		} else {
			DevDataUrtu1908_02 data = new DevDataUrtu1908_02(this, bytes);
			return data.parseUrtuSegments(bytes) ? data : null;
		}
	}

	/**
	 * Picks a command builder by field name. Unknown names are logged as errors and return null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] bytes) {
		byte cmdBytes[] = null;

		if ("shutdown".equals(field)) {
			cmdBytes = ctrl_shutdown(pn, devaddr, field, bytes);
		} else if ("power_on".equals(field)) {
			cmdBytes = ctrl_power_on(pn, devaddr, field, bytes);
		} else if ("cancellation".equals(field)) {
			cmdBytes = ctrl_cancellation(pn, devaddr, field, bytes);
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
	 * Seven-byte command: W and D, the first four value bytes, then a carriage return. bytes must
	 * hold at least four elements.
	 */
	private byte[] ctrl_shutdown(String pn, byte devaddr, String field, byte[] bytes) {
		return new byte[] {
				(byte)'W', (byte)'D', bytes[0], bytes[1],
				bytes[2], bytes[3],
				0x0D,
		};
	}

	/**
	 * Same layout as ctrl_shutdown but with W and R as the first two letters, so it also needs
	 * four value bytes.
	 */
	private byte[] ctrl_power_on(String pn, byte devaddr, String field, byte[] bytes) {
		return new byte[] {
				(byte)'W', (byte)'R', bytes[0], bytes[1],
				bytes[2], bytes[3],
				0x0D,
		};
	}

	// cancellation
	private byte[] ctrl_cancellation(String pn, byte devaddr, String field, byte[] bytes) {


		// An empty array is not null, so fieldCtrl returns it for this field instead of reporting
		// the field as unsupported.
		return new byte[] {
		};
	}
}
