/*
 * Checks, joins and decodes the fifteen reply segments of one device type that all share a single
 * payload layout. checkFormat4Segment validates one framed segment at a time: it checks the exact
 * framed length, then strips one leading and one trailing byte and hands the payload to the
 * inherited parseUrtuSegment. format copies the fifteen payloads back to back into one 571-byte
 * record, and parse accepts only records of that size before building a DevDataUrtu09B7 from them.
 * fieldCtrl maps a field name to a write command, and only one name is recognised.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * The segment index is the shared key across all methods: command i in datFetchCmds, segno i in
 * checkFormat4Segment, and entry i of cmds in format all refer to the same segment.
 */
public class DevUrtu09B7 extends DevUrtu {
	
	// 包头包尾字节数
	private static final int PREFIX_SUFFIX=2;
	
	// 各段实际数据长度(不含包头包尾)
	private static final int SEG0_LEN=21+24;
	private static final int SEG1_LEN=20;
	private static final int SEG2_LEN=1;
	private static final int SEG3_LEN=16;
	private static final int SEG4_LEN=23;
	private static final int SEG5_LEN=57;
	private static final int SEG6_LEN=25;
	private static final int SEG7_LEN=17;
	private static final int SEG8_LEN=103;
	private static final int SEG9_LEN=70;
	private static final int SEG10_LEN=17;
	private static final int SEG11_LEN=19;
	private static final int SEG12_LEN=36;
	private static final int SEG13_LEN=4;
	/**
	 * The fifteen payload lengths add up to 571 (45+20+1+16+23+57+25+17+103+70+17+19+36+4+118),
	 * the record size that format allocates and parse demands, so changing any length here also
	 * means changing both 571 literals and the offsets in format.
	 */
	private static final int SEG14_LEN=118;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// The list is returned in segment order, so position i must stay aligned with segno i in
		// checkFormat4Segment and with cmds.get(i) in format.
		ArrayList<byte[]> cmds= new ArrayList<byte[]>();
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
	public boolean checkFormat4Segment(String pn, int segno, byte[] segment) {
		if (segno == 0) {
			// Framed length must equal the payload length plus the two frame bytes exactly, for
			// example 47 bytes for segment 0 and 3 bytes for segment 2, and any other size is
			// rejected before any parsing.
			if ((segment.length) != SEG0_LEN+PREFIX_SUFFIX) {
				// The isDebug guard skips building the log arguments when debug output is off.
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			// The start index PREFIX_SUFFIX-1 = 1 skips the single leading byte, and the length
			// segment.length-2 also drops the trailing byte. Because the length was checked just
			// above, this always passes SEG0_LEN, and the result depends only on whether
			// parseUrtuSegment returns non-null.
			return parseSeg0(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		} else if (segno == 1) {
			if ((segment.length) != SEG1_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg1(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 2) {
			if ((segment.length) != SEG2_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg2(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 3) {
			if ((segment.length) != SEG3_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg3(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 4) {
			if ((segment.length) != SEG4_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg4(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 5) {
			if ((segment.length) != SEG5_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg5(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 6) {
			if ((segment.length) != SEG6_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg6(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 7) {
			if ((segment.length) != SEG7_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg7(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 8) {
			if ((segment.length) != SEG8_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg8(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 9) {
			if ((segment.length) != SEG9_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg9(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 10) {
			if ((segment.length) != SEG10_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg10(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 11) {
			if ((segment.length) != SEG11_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg11(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 12) {
			if ((segment.length) != SEG12_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg12(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 13) {
			if ((segment.length) != SEG13_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg13(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else if (segno == 14) {
			if ((segment.length) != SEG14_LEN+PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN+PREFIX_SUFFIX, segment.length);
				}
				return false;
			}
			return parseSeg14(segment, PREFIX_SUFFIX-1, segment.length-PREFIX_SUFFIX)!=null;
		}else {
			return false;
		}
	}
	
	/**
	 * Copies datalen bytes starting at startidx into a new array and passes them, tagged with
	 * segment number 0, to the inherited parseUrtuSegment. The copy happens before the length
	 * test, so a negative datalen or a range that runs past the end of segment throws instead of
	 * returning null. A null result means either a wrong payload length or a rejection by
	 * parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, datas);
	}

	/**
	 * parseSeg1 through parseSeg14 follow the same copy, length-check and parse steps as
	 * parseSeg0, each with its own SEGn_LEN and segment number.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, datas);
	}

	private final UrtuSegmentVal parseSeg2(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, datas);
	}

	private final UrtuSegmentVal parseSeg3(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, datas);
	}

	private final UrtuSegmentVal parseSeg4(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, datas);
	}

	private final UrtuSegmentVal parseSeg5(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, datas);
	}

	private final UrtuSegmentVal parseSeg6(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, datas);
	}

	private final UrtuSegmentVal parseSeg7(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG7_LEN) {
			return null;
		}
		return parseUrtuSegment(7, datas);
	}

	private final UrtuSegmentVal parseSeg8(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG8_LEN) {
			return null;
		}
		return parseUrtuSegment(8, datas);
	}

	private final UrtuSegmentVal parseSeg9(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG9_LEN) {
			return null;
		}
		return parseUrtuSegment(9, datas);
	}

	private final UrtuSegmentVal parseSeg10(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG10_LEN) {
			return null;
		}
		return parseUrtuSegment(10, datas);
	}

	private final UrtuSegmentVal parseSeg11(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG11_LEN) {
			return null;
		}
		return parseUrtuSegment(11, datas);
	}

	private final UrtuSegmentVal parseSeg12(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG12_LEN) {
			return null;
		}
		return parseUrtuSegment(12, datas);
	}

	private final UrtuSegmentVal parseSeg13(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG13_LEN) {
			return null;
		}
		return parseUrtuSegment(13, datas);
	}

	private final UrtuSegmentVal parseSeg14(byte[] segment,int startidx, int datalen) {
		byte[] datas = new byte[datalen];
		System.arraycopy(segment, startidx, datas, 0, datas.length);
		if(datalen != SEG14_LEN) {
			return null;
		}
		return parseUrtuSegment(14, datas);
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		// Each destination offset is the previous offset plus the previous segment length, for
		// example 45 = SEG0_LEN, 65 = 45+20 and 66 = 65+1, ending with segment 14 at 453, which
		// fills 453+118 = 571. Each copy starts at source index 1 to skip that segment's leading
		// frame byte and takes only SEGn_LEN bytes, so the trailing frame byte is left out as
		// well. cmds must hold at least fifteen entries, and entry i must have at least SEGn_LEN+1
		// bytes, otherwise get or arraycopy throws.
		byte[] ret = new byte[571];
		
		// 去掉每段的包头包尾数据
		// seg0
		System.arraycopy(cmds.get(0), PREFIX_SUFFIX-1, ret, 0, SEG0_LEN);
		// seg1
		System.arraycopy(cmds.get(1), PREFIX_SUFFIX-1, ret, 45, SEG1_LEN);
		// seg2
		System.arraycopy(cmds.get(2), PREFIX_SUFFIX-1, ret, 65, SEG2_LEN);
		// seg3
		System.arraycopy(cmds.get(3), PREFIX_SUFFIX-1, ret, 66, SEG3_LEN);
		// seg4
		System.arraycopy(cmds.get(4), PREFIX_SUFFIX-1, ret, 82, SEG4_LEN);
		// seg5
		System.arraycopy(cmds.get(5), PREFIX_SUFFIX-1, ret, 105, SEG5_LEN);
		// seg6
		System.arraycopy(cmds.get(6), PREFIX_SUFFIX-1, ret, 162, SEG6_LEN);
		// seg7
		System.arraycopy(cmds.get(7), PREFIX_SUFFIX-1, ret, 187, SEG7_LEN);
		// seg8
		System.arraycopy(cmds.get(8), PREFIX_SUFFIX-1, ret, 204, SEG8_LEN);
		// seg9
		System.arraycopy(cmds.get(9), PREFIX_SUFFIX-1, ret, 307, SEG9_LEN);
		// seg10
		System.arraycopy(cmds.get(10), PREFIX_SUFFIX-1, ret, 377, SEG10_LEN);
		// seg11
		System.arraycopy(cmds.get(11), PREFIX_SUFFIX-1, ret, 394, SEG11_LEN);
		// seg12
		System.arraycopy(cmds.get(12), PREFIX_SUFFIX-1, ret, 413, SEG12_LEN);
		// seg13
		System.arraycopy(cmds.get(13), PREFIX_SUFFIX-1, ret, 449, SEG13_LEN);
		// seg14
		System.arraycopy(cmds.get(14), PREFIX_SUFFIX-1, ret, 453, SEG14_LEN);
		// The result is the bare concatenated payload with no frame bytes, which is exactly the
		// input that parse accepts.
		return ret;
	}

	@Override
	public DevData parse(byte[] dat) {
		// 15 segments
		if (dat.length != (571)) {
			return null;
		}
		// The decoder receives both this device and the raw record, and the record is passed again
		// to parseUrtuSegments for the segment decoding.
		DevDataUrtu09B7 ddrx924 = new DevDataUrtu09B7(this, dat);
		// A failed segment decode and a wrong record length both give the caller the same null
		// result.
		return ddrx924.parseUrtuSegments(dat) ? ddrx924 : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] val) {
		// Writing the constant first makes equals return false for a null field, so a null name
		// goes to the unsupported branch instead of throwing.
		if ("sys_inverter_remote_switch".equals(field)) {
			byte[] ret = ctrl_sys_inverter_remote_switch(pn, devaddr, field, val);

			// A null from the control helper is logged at error level together with the requested
			// value in hex and then passed on as null.
			if (null == ret) {
				if (Log.isError()) {
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
							Net.byte2HexStrSpace(val));
				}
				return null;
			} else {
				if (Log.isDebug()) {
					Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
				}
				return ret;
			}
		} else {
			// Any field name other than the one recognised is logged and refused with null, so
			// callers must treat null as a refused write.
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
						Net.byte2HexStrSpace(val));
			}
			return null;
		}
	}

	/**
	 * Reads an int from val starting at index 0 using Net.byte2int and chooses the command by
	 * whether that value is zero or non-zero.
	 */
	private byte[] ctrl_sys_inverter_remote_switch(String pn, byte devaddr, String field, byte[] val) {
		int tmp = Net.byte2int(val, 0);

		if (0 == tmp) {
			return new byte[] { };
		} else {
			return new byte[] { };
		}
	}
}
