/*
 * Adapts one device model to a segmented configuration protocol by splitting a device image into
 * sixteen numbered segments, indexed 0 to 15, and building text-style write frames from caller
 * content. Each received segment is framed by one leading and one trailing byte;
 * checkFormat4Segment checks a segment's framed length, strips the first byte and passes the
 * payload with its index to the inherited parseUrtuSegment. format joins the sixteen stripped
 * payloads into one 739-byte image, and parse accepts only an image of that exact size before
 * handing it to DevDataUrtu1968. fieldCtrl and ctrlRead dispatch a string id to a private builder
 * and return null, with an error log, when nothing matches or the builder gives null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1968_01 extends DevUrtu {
	/* 配置(控制)字段 */
	private final static int PREFIX_SUFFIX = 2;
	/**
	 * Each SEGn_LEN is the payload length of segment n, meaning the framed size minus
	 * PREFIX_SUFFIX; for example, segment 0 arrives as 47 bytes and carries a 45-byte payload.
	 * These sixteen payload lengths sum to 739, the image size that format builds and parse
	 * requires.
	 */
	private final static int SEG0_LEN = 47 - PREFIX_SUFFIX;
	private final static int SEG1_LEN = 22 - PREFIX_SUFFIX;
	private final static int SEG2_LEN = 3 - PREFIX_SUFFIX;
	private final static int SEG3_LEN = 18 - PREFIX_SUFFIX;
	private final static int SEG4_LEN = 31 - PREFIX_SUFFIX;
	private final static int SEG5_LEN = 77 - PREFIX_SUFFIX;
	private final static int SEG6_LEN = 27 - PREFIX_SUFFIX;
	private final static int SEG7_LEN = 19 - PREFIX_SUFFIX;
	private final static int SEG8_LEN = 112 - PREFIX_SUFFIX;
	private final static int SEG9_LEN = 90 - PREFIX_SUFFIX;
	private final static int SEG10_LEN = 19 - PREFIX_SUFFIX;
	private final static int SEG11_LEN = 21 - PREFIX_SUFFIX;
	private final static int SEG12_LEN = 38 - PREFIX_SUFFIX;
	private final static int SEG13_LEN = 6 - PREFIX_SUFFIX;
	private final static int SEG14_LEN = 138 - PREFIX_SUFFIX;
	private final static int SEG15_LEN = 103 - PREFIX_SUFFIX;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		// One entry is added for each segment index 0 to 15, so the list position lines up with
		// the index given to checkFormat4Segment and with cfgs.get(i) in format; each entry is a
		// new zero-length array.
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] data) {
		// Indices 0 to 15 each follow the same two steps, a framed-length check and a parse of the
		// stripped payload; any other index, negative included, falls through and returns false.
		if (index == 0) {
			// A framed segment must be exactly payload length plus 2; for index 0 that means 47
			// bytes, so a 46- or 48-byte array is rejected here, and the debug log reports the
			// required and received sizes.
			if (data.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			// Offset 1 skips the leading framing byte, and length SEG0_LEN stops one byte short of
			// the end, so the trailing byte is left out; a non-null parse result is the only way
			// this branch returns true.
			return parseSeg0(data, 1, SEG0_LEN) != null ? true : false;
		} else if (index == 1) {
			if (data.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg1(data, 1, SEG1_LEN) != null ? true: false;
		} else if (index == 2) {
			if (data.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg2(data, 1, SEG2_LEN) != null ? true: false;
		} else if (index == 3) {
			if (data.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg3(data, 1, SEG3_LEN) != null ? true: false;
		} else if (index == 4) {
			if (data.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg4(data, 1, SEG4_LEN) != null ? true: false;
		} else if (index == 5) {
			if (data.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg5(data, 1, SEG5_LEN) != null ? true: false;
		} else if (index == 6) {
			if (data.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg6(data, 1, SEG6_LEN) != null ? true: false;
		} else if (index == 7) {
			if (data.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg7(data, 1, SEG7_LEN) != null ? true: false;
		} else if (index == 8) {
			if (data.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg8(data, 1, SEG8_LEN) != null ? true: false;
		} else if (index == 9) {
			if (data.length != SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg9(data, 1, SEG9_LEN) != null ? true: false;
		} else if (index == 10) {
			if (data.length != SEG10_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg10(data, 1, SEG10_LEN) != null ? true: false;
		} else if (index == 11) {
			if (data.length != SEG11_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg11(data, 1, SEG11_LEN) != null ? true: false;
		} else if (index == 12) {
			if (data.length != SEG12_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg12(data, 1, SEG12_LEN) != null ? true: false;
		} else if (index == 13) {
			if (data.length != SEG13_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg13(data, 1, SEG13_LEN) != null ? true: false;
		} else if (index == 14) {
			if (data.length != SEG14_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg14(data, 1, SEG14_LEN) != null ? true: false;
		} else if (index == 15) {
			if (data.length != SEG15_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG15_LEN + PREFIX_SUFFIX,
							data.length);
				}
				return false;
			}

			return parseSeg15(data, 1, SEG15_LEN) != null ? true: false;
		}

		// Reached only when index is outside 0 to 15.
		return false;
	}
	
	/** 注意：del 表示去除两边，如果为 0 表示直接拿 data */
	private final UrtuSegmentVal parseSeg0(byte[] data, int del, int len) {
		// The copy runs before the length check, so a len larger than data.length - del throws
		// ArrayIndexOutOfBoundsException instead of returning null; the callers in
		// checkFormat4Segment pass a length-checked array with del 1, which keeps the copy in
		// range.
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);

		// The callers always pass SEG0_LEN, so this check passes on those paths; any other len
		// yields null and therefore false from checkFormat4Segment.
		if (len != SEG0_LEN) {
			return null;
		}

		// The inherited parseUrtuSegment receives the segment index and the stripped payload, and
		// its null or non-null result becomes the whole outcome of the format check.
		return parseUrtuSegment(0, nd);
	}
	/**
	 * Follows the same copy, check and parse steps as parseSeg0, with SEG1_LEN and segment index
	 * 1; parseSeg2 to parseSeg15 repeat this pattern with their own length and index.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG1_LEN) {
			return null;
		}
		
		return parseUrtuSegment(1, nd);
	}
	private final UrtuSegmentVal parseSeg2(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG2_LEN) {
			return null;
		}
		
		return parseUrtuSegment(2, nd);
	}
	private final UrtuSegmentVal parseSeg3(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG3_LEN) {
			return null;
		}
		
		return parseUrtuSegment(3, nd);
	}
	private final UrtuSegmentVal parseSeg4(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG4_LEN) {
			return null;
		}
		
		return parseUrtuSegment(4, nd);
	}
	private final UrtuSegmentVal parseSeg5(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG5_LEN) {
			return null;
		}
		
		return parseUrtuSegment(5, nd);
	}
	private final UrtuSegmentVal parseSeg6(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG6_LEN) {
			return null;
		}
		
		return parseUrtuSegment(6, nd);
	}
	private final UrtuSegmentVal parseSeg7(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG7_LEN) {
			return null;
		}
		
		return parseUrtuSegment(7, nd);
	}
	private final UrtuSegmentVal parseSeg8(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG8_LEN) {
			return null;
		}
		
		return parseUrtuSegment(8, nd);
	}
	private final UrtuSegmentVal parseSeg9(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG9_LEN) {
			return null;
		}
		
		return parseUrtuSegment(9, nd);
	}
	private final UrtuSegmentVal parseSeg10(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG10_LEN) {
			return null;
		}
		
		return parseUrtuSegment(10, nd);
	}
	private final UrtuSegmentVal parseSeg11(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG11_LEN) {
			return null;
		}
		
		return parseUrtuSegment(11, nd);
	}
	private final UrtuSegmentVal parseSeg12(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG12_LEN) {
			return null;
		}
		
		return parseUrtuSegment(12, nd);
	}
	private final UrtuSegmentVal parseSeg13(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG13_LEN) {
			return null;
		}
		
		return parseUrtuSegment(13, nd);
	}
	private final UrtuSegmentVal parseSeg14(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG14_LEN) {
			return null;
		}
		
		return parseUrtuSegment(14, nd);
	}
	private final UrtuSegmentVal parseSeg15(byte[] data, int del, int len) {
		byte[] nd = new byte[len];
		System.arraycopy(data, del, nd, 0, len);
		
		if (len != SEG15_LEN) {
			return null;
		}
		
		return parseUrtuSegment(15, nd);
	}

	@Override
	public byte[] format(ArrayList<byte[]> cfgs) {
		// Sums the sixteen payload lengths, 739 in total, which is both the size of the joined
		// image and the exact length that parse later accepts.
		int total = SEG0_LEN + SEG1_LEN +
				 + SEG2_LEN + SEG3_LEN
						 + SEG4_LEN + SEG5_LEN
								 + SEG6_LEN + SEG7_LEN
										 + SEG8_LEN + SEG9_LEN
												 + SEG10_LEN + SEG11_LEN
														 + SEG12_LEN + SEG13_LEN
																 + SEG14_LEN + SEG15_LEN;

		byte[] d = new byte[total];
		int p = 0;
		// cfgs must hold at least sixteen arrays, and array i must have at least SEGn_LEN + 1
		// bytes, or the copy throws. For example, a 47-byte segment 0 has bytes 1 to 45 copied
		// into d[0..44], p becomes 45, and segment 1 then fills d[45..64].
		System.arraycopy(cfgs.get(0), 1, d, p, SEG0_LEN);
		p += SEG0_LEN;
		System.arraycopy(cfgs.get(1), 1, d, p, SEG1_LEN);
		p += SEG1_LEN;
		System.arraycopy(cfgs.get(2), 1, d, p, SEG2_LEN);
		p += SEG2_LEN;
		System.arraycopy(cfgs.get(3), 1, d, p, SEG3_LEN);
		p += SEG3_LEN;
		System.arraycopy(cfgs.get(4), 1, d, p, SEG4_LEN);
		p += SEG4_LEN;
		System.arraycopy(cfgs.get(5), 1, d, p, SEG5_LEN);
		p += SEG5_LEN;
		System.arraycopy(cfgs.get(6), 1, d, p, SEG6_LEN);
		p += SEG6_LEN;
		System.arraycopy(cfgs.get(7), 1, d, p, SEG7_LEN);
		p += SEG7_LEN;
		System.arraycopy(cfgs.get(8), 1, d, p, SEG8_LEN);
		p += SEG8_LEN;
		System.arraycopy(cfgs.get(9), 1, d, p, SEG9_LEN);
		p += SEG9_LEN;
		System.arraycopy(cfgs.get(10), 1, d, p, SEG10_LEN);
		p += SEG10_LEN;
		System.arraycopy(cfgs.get(11), 1, d, p, SEG11_LEN);
		p += SEG11_LEN;
		System.arraycopy(cfgs.get(12), 1, d, p, SEG12_LEN);
		p += SEG12_LEN;
		System.arraycopy(cfgs.get(13), 1, d, p, SEG13_LEN);
		p += SEG13_LEN;
		System.arraycopy(cfgs.get(14), 1, d, p, SEG14_LEN);
		p += SEG14_LEN;
		System.arraycopy(cfgs.get(15), 1, d, p, SEG15_LEN);
		// p is not advanced after the last copy; it would reach 739, which equals d.length, so the
		// segments fill the image with no gap or overlap.
		return d;
	}

	@Override
	public DevData parse(byte[] data) {
		final int TOTAL = SEG0_LEN +
				 + SEG1_LEN + SEG2_LEN 
				 
						 + SEG3_LEN + SEG4_LEN
						 		 + SEG5_LEN + SEG6_LEN
								 		 + SEG7_LEN + SEG8_LEN
										 		 + SEG9_LEN + SEG10_LEN
												 		 + SEG11_LEN + SEG12_LEN
																 		 + SEG13_LEN + SEG14_LEN
																		 		 + SEG15_LEN;

		// Only the 739-byte joined payload image passes; a buffer that still holds its framing
		// bytes, 771 bytes across all segments, or any partial buffer returns null without being
		// parsed.
		if (data.length != TOTAL) {
			return null;
		}

		// The device data object is built from the full image and then has to parse its own
		// segments; a failed parse leaves the method returning null instead of a partly filled
		// object.
		DevDataUrtu1968 dat = new DevDataUrtu1968(this, data);
		boolean suc = dat.parseUrtuSegments(data);
		if (!suc) {
			dat = null;
		}
		return dat;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte addr, final String svrfd, final byte[] content) {
		byte[] cmd = null;
		// The ids are compared in order and the first match picks the builder; an id that matches
		// nothing leaves cmd null and ends in the error branch below.
		if ("cltd_inverter_remote_switch".equals(svrfd)) {
			cmd = ctrl_cltd_inverter_remote_switch(pn, addr, svrfd, content);
		} else if ("cltd_inverter_output_voltage".equals(svrfd)) {
			cmd = ctrl_cltd_inverter_output_voltage(pn, addr, svrfd, content);
		} else if ("cltd_set_output_priority".equals(svrfd)) {
			cmd = ctrl_cltd_set_output_priority(pn, addr, svrfd, content);
		} else if ("cltd_set_output_mode".equals(svrfd)) {
			cmd = ctrl_cltd_set_output_mode(pn, addr, svrfd, content);
		} else if ("cltd_battery_mode".equals(svrfd)) {
			cmd = ctrl_cltd_battery_mode(pn, addr, svrfd, content);
		} else if ("cltd_charging_priority".equals(svrfd)) {
			cmd = ctrl_cltd_charging_priority(pn, addr, svrfd, content);
		} else if ("cltd_mains_charging_current".equals(svrfd)) {
			cmd = ctrl_cltd_mains_charging_current(pn, addr, svrfd, content);
		} else if ("cltd_maximum_charging_current".equals(svrfd)) {
			cmd = ctrl_cltd_maximum_charging_current(pn, addr, svrfd, content);
		} else if ("cltd_12Vbattery_input".equals(svrfd)) {
			// The 24V and 48V ids reuse the 12V builder, so all three take exactly four content
			// bytes and produce the same frame.
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, svrfd, content);
		} else if ("cltd_24Vbattery_input".equals(svrfd)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, svrfd, content);
		} else if ("cltd_48Vbattery_input".equals(svrfd)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, svrfd, content);
		}	else if ("cltd_restore_default".equals(svrfd)) {
			cmd = ctrl_cltd_restore_default(pn, addr, svrfd, content);
		}	else if ("cltd_system_time".equals(svrfd)) {
			cmd = ctrl_cltd_system_time(pn, addr, svrfd, content);
		} else if ("cltd_rating_power".equals(svrfd)) {
			cmd = ctrl_cltd_rating_power(pn, addr, svrfd, content);
		}if (null == cmd) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, svrfd,
						Net.byte2HexStrSpace(content));
			}

			return null;
		}

		// The debug line prints the caller's content in hex, not the built command.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, svrfd, Net.byte2HexStrSpace(content));
		}

		return cmd;
	}

	
	
	/**
	 * The builder returns a non-null zero-length array, so the null check in fieldCtrl passes and
	 * an empty command is returned.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte addr, String svrfd, byte[] content) {
		return new byte[] {};
	}
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte addr, String svrfd, byte[] content) {
		// The two bounds admit only a length of exactly 4, which gives an 8-byte frame: three
		// fixed bytes, the four content bytes and the 0xD terminator. Any other length, including
		// 0 or 5, returns null.
		if(content.length > 3 && content.length <= 4) {
			// [EOD<byte1><byte2><byte3><byte4><cr>]
			return new byte[] {0x45, 0x4F, 0x44, content[0],
					content[1], content[2], content[3], 0xD};
		}
		return null;
	}
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte addr, String svrfd, byte[] content) {
		// [CHGC<byte1><byte2><byte3><cr>]
		// [CHGC0<byte1><byte2><cr>]
		if(content.length == 3) {
			// Three content bytes are copied as given after the four fixed bytes, giving an 8-byte
			// frame.
			return new byte[] {0x43, 0x48, 0x47, 0x43, content[0],
					content[1], content[2], 0xD};	
		}else if(content.length == 2) {
			return new byte[] {0x43, 0x48, 0x47, 0x43, 0x30, content[0],
					content[1], 0xD};
		}
		return null;
	}

	private byte[] ctrl_cltd_mains_charging_current(String pn, byte addr, String svrfd, byte[] content) {
		// [GCC<byte1><byte2><byte3><cr>] 
		// [GCC0<byte1><byte2><cr>] 
		// [GCC00<byte1><cr>] 
		if(content.length == 3) {
			// Three content bytes need no pad; with the 0xD terminator, each accepted form comes
			// out at 7 bytes.
			return new byte[] {0x47, 0x43, 0x43, content[0],
					content[1], content[2],
					0xD};	
		}else if(content.length == 2) {
			// Two content bytes get one 0x30 pad, matching the GCC0 form in the comment.
			return new byte[] {0x47, 0x43, 0x43, 0x30, content[0],
					content[1],
					0xD};
		}else if (content.length == 1) {
			// A single content byte gets two 0x30 pads, so content of length 1 still gives GCC00,
			// the byte and 0xD, which is 7 bytes; a length of 0 or above 3 returns null.
			return new byte[] {0x47, 0x43, 0x43, 0x30, 0x30, content[0],
					0xD};
		}
		return null;
	}

	/**
	 * No length check is made: content shorter than 2 bytes throws ArrayIndexOutOfBoundsException,
	 * and bytes after index 1 are ignored.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte addr, String svrfd, byte[] content) {
		// [CPR<byte1><byte2><cr>]
		return new byte[] {0x43, 0x50, 0x52, content[0],
				content[1], 0xD};
	}

	/**
	 * Only content[0] is used, giving a 6-byte frame; empty content throws
	 * ArrayIndexOutOfBoundsException instead of returning null.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte addr, String svrfd, byte[] content) {
		// [TBAT<byte1><cr>]
		return new byte[] {0x54, 0x42, 0x41, 0x54, content[0], 0xD};
	}

	/**
	 * The frame has the same shape as the output-priority frame, three fixed bytes, content[0],
	 * content[1] and 0xD, so it needs at least two content bytes.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte addr, String svrfd, byte[] content) {
		return new byte[] {0x4F, 0x50, 0x4D, content[0], content[1], 0xD};
	
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte addr, String svrfd, byte[] content) {
		// [OPR<byte1><byte2><cr>]
		return new byte[] {0x4F, 0x50, 0x52, content[0], content[1], 0xD};
	}

	/**
	 * The result is a 5-byte frame of one fixed byte, the first three content bytes and 0xD;
	 * content shorter than 3 bytes throws.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte addr, String svrfd, byte[] content) {
		// [V<byte1><byte2><byte3 ><cr>]
		return new byte[] {0x56, content[0], content[1], content[2], 0xD};
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte addr, String svrfd, byte[] content) {
		String s = Net.byte2HexStr(content);
		if (s.contains("00")) {
			return new byte[] {};
		} else {
			return new byte[] {};
		}

	}

	/**
	 * The result is an 11-byte frame of four fixed bytes, six content bytes in order and 0xD;
	 * fewer than six content bytes throws, and extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte addr, String svrfd, byte[] content) {
		// [DATE<byte1><byte2><byte3><byte4><byte5><byte6><cr>]
		return new byte[] {0x44, 0x41, 0x54, 0x45, content[0],
				content[1], content[2],
				content[3], content[4],	content[5], 0xD};
	}

	/**
	 * The layout matches the system-time frame, with four fixed bytes, six content bytes and 0xD,
	 * so the same six-byte content rule applies.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte addr, String svrfd, byte[] content) {
		// [TIME<byte1><byte2><byte3><byte4><byte5><byte6><cr>]
		return new byte[] {0x54, 0x49, 0x4D, 0x45, content[0],
				content[1], content[2],
				content[3], content[4],	content[5], 0xD};
	}

	/**
	 * Dispatch works the same way as fieldCtrl, but the restore-default and remote-switch ids have
	 * no read branch, so they fall through to the null result and its error log.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte addr, String svrfd) {
		byte[] content = null;
		if ("cltd_inverter_output_voltage".equals(svrfd)) {
			content = read_cltd_inverter_output_voltage(pn, addr, svrfd);
		} else if ("cltd_set_output_priority".equals(svrfd)) {
			content = read_cltd_set_output_priority(pn, addr, svrfd);
		} else if ("cltd_set_output_mode".equals(svrfd)) {
			content = read_cltd_set_output_mode(pn, addr, svrfd);
		} else if ("cltd_battery_mode".equals(svrfd)) {
			content = read_cltd_battery_mode(pn, addr, svrfd);
		} else if ("cltd_charging_priority".equals(svrfd)) {
			content = read_cltd_charging_priority(pn, addr, svrfd);
		} else if ("cltd_mains_charging_current".equals(svrfd)) {
			content = read_cltd_mains_charging_current(pn, addr, svrfd);
		} else if ("cltd_maximum_charging_current".equals(svrfd)) {
			content = read_cltd_maximum_charging_current(pn, addr, svrfd);
		} else if ("cltd_12Vbattery_input".equals(svrfd)) {
			content = read_cltd_12Vbattery_input(pn, addr, svrfd);
		}
		else if ("cltd_24Vbattery_input".equals(svrfd)) {
			content = read_cltd_12Vbattery_input(pn, addr, svrfd);
		}
		else if ("cltd_48Vbattery_input".equals(svrfd)) {
			content = read_cltd_12Vbattery_input(pn, addr, svrfd);
		}
		else if ("cltd_system_time".equals(svrfd)) {
			content = read_cltd_system_time(pn, addr, svrfd);
		} 
		else if ("cltd_rating_power".equals(svrfd)) {
			content = read_cltd_rating_power(pn, addr, svrfd);
		}

		// A matched id always gets a non-null result, because every read builder returns an array,
		// so null here only ever means an unknown id.
		if (null == content) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, svrfd);
			}

			return null;
		}

		return content;
	}

	/**
	 * The read builders ignore all of their arguments and return a new zero-length array on each
	 * call.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}


	private byte[] read_cltd_set_output_priority(String pn, byte addr, String svrfd) {
		return new byte[] {};

	}

	private byte[] read_cltd_set_output_mode(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_battery_mode(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_charging_priority(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_system_time(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

	private byte[] read_cltd_rating_power(String pn, byte addr, String svrfd) {
		return new byte[] {};
	}

}
