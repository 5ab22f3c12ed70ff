/*
 * Builds the two fetch commands for this device, checks each reply frame by its exact length and
 * by parsing its payload, then joins the two payloads into one 65-byte buffer and parses that into
 * device data. Each reply frame has 8 bytes of framing around its payload, which starts at offset
 * 5. So a segment 0 reply is 47 bytes and a segment 1 reply is 34. Control requests map a field id
 * to a fixed command byte array; the passed values are not used to build it.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0979a_03 extends DevUrtu {
	private static final int SEG0_LEN = 39;
	private static final int SEG1_LEN = 26;
	// frame bytes around each segment payload (payload starts at offset 5)
	private static final int PREFIX_SUFFIX = 8;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// Two commands, one per segment; format reads the first two frames as segment 0 and then
		// segment 1.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(Net.hex2bytesSpace("4C 41 51 55 BB 0F 0D"));
		cmds.add(Net.hex2bytesSpace("4C 41 51 53 3B 0D 0D"));

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] bs) {
		boolean chk = false;
		UrtuSegmentVal segVal;
		// Any segIndex other than 0 or 1 leaves chk false.
		if (segIndex == 0) {
			int needLen = SEG0_LEN + PREFIX_SUFFIX;
			if (bs.length != needLen) {
				chk = false;
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, needLen, bs.length);
				}
			} else {
				// The parsed value is dropped; only whether parsing returned non-null decides the
				// check.
				segVal = parseSeg0(bs, 5, SEG0_LEN);
				if (segVal != null) {
					chk = true;
				}
			}
		} else if (segIndex == 1) {
			int needLen = SEG1_LEN + PREFIX_SUFFIX;
			if (bs.length != needLen) {
				chk = false;
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, needLen, bs.length);
				}
			} else {
				segVal = parseSeg1(bs, 5, SEG1_LEN);
				if (segVal != null) {
					chk = true;
				}
			}
		}

		return chk;
	}

	private final UrtuSegmentVal parseSeg0(byte[] contents, int p, int payloadLen) {
		byte[] bs = new byte[payloadLen];
		System.arraycopy(contents, p, bs, 0, payloadLen);
		UrtuSegmentVal segVal = null;

		// Both callers pass SEG0_LEN, so this returns null only for a direct call with another
		// length.
		if (payloadLen != SEG0_LEN) {
			return segVal;
		}

		segVal = parseUrtuSegment(0, bs);

		return segVal;
	}

	private final UrtuSegmentVal parseSeg1(byte[] contents, int p, int payloadLen) {
		byte[] bs = new byte[payloadLen];
		System.arraycopy(contents, p, bs, 0, payloadLen);
		UrtuSegmentVal segVal = null;
		if (payloadLen != SEG1_LEN) {
			return segVal;
		}

		segVal = parseUrtuSegment(1, bs);

		return segVal;
	}

	@Override
	public byte[] format(ArrayList<byte[]> frames) {
		// Size is both frame lengths minus 8 framing bytes each, e.g. 47 + 34 - 16 = 65; the
		// segment 1 payload goes right after the 39 segment 0 bytes.
		byte[] bs = new byte[frames.get(0).length + frames.get(1).length - PREFIX_SUFFIX * 2];
		System.arraycopy(frames.get(0), 5, bs, 0, SEG0_LEN);
		System.arraycopy(frames.get(1), 5, bs, SEG0_LEN, SEG1_LEN);

		return bs;
	}

	@Override
	public DevData parse(byte[] bs) {
		// Only a 65-byte buffer, as built by format, is parsed; any other length yields null.
		if (bs.length != (SEG0_LEN + SEG1_LEN)) {
			return null;
		}
		DevDataUrtu0979 dev = new DevDataUrtu0979(this, bs);
		// Yields null when parsing the segments of the whole buffer fails.
		return dev.parseUrtuSegments(bs) ? dev : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] vals) {
		byte[] bs = null;

		// Unknown ids are logged and return null at once; known ids fall through to the logging
		// below.
		if ("sys_turn_on_the_inverter".equals(id)) {
			bs = ctrl_turn_on_the_inverter(pn, devaddr, id, vals);
		} else if ("sys_turn_off_the_inverter".equals(id)) {
			bs = ctrl_turn_off_the_inverter(pn, devaddr, id, vals);
		} else if ("sys_stops_the_inverter".equals(id)) {
			bs = ctrl_stops_the_inverter(pn, devaddr, id, vals);
		}  else if("sys_power_generation".equals(id)){
			bs = ctrl_sys_power_generation(pn, devaddr, id, vals);
		}
		
		else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(vals));
			}

			return null;
		}

		// Known ids log the request at debug level, and a null result is logged as an error.
		if (bs == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(vals));
			}
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(vals));
			}
		}

		return bs;
	}

	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String id, byte[] vals) {
		// Fixed 6-byte frame; pn, devaddr and vals are ignored, so the same bytes are sent for
		// every device address.
		return new byte[] { (byte) 0xA5, (byte) 0xC0, 0x01, 0x00, 0x23, 0x44 };
	}

	private byte[] ctrl_turn_off_the_inverter(String pn, byte devaddr, String id, byte[] vals) {
		return new byte[] { (byte) 0xA5, (byte) 0xC0, 0x02, 0x00, 0x23, (byte) 0xB4 };
	}

	private byte[] ctrl_sys_power_generation(String pn, byte devaddr, String id, byte[] vals) {
		// A 7-byte frame in the same layout as the fetch commands, unlike the 6-byte frames of the
		// other controls.
		return new byte[] { (byte) 0x4C, (byte) 0x41, (byte) 0x52, (byte) 0x53, (byte) 0x3B, (byte) 0xFD, (byte) 0x0D };
	}

	private byte[] ctrl_stops_the_inverter(String pn, byte devaddr, String id, byte[] vals) {
		return new byte[] { (byte) 0xA5, (byte) 0xC0, (byte) 0xAF, 0x00, 0x5F, 0x24 };
	}
}
