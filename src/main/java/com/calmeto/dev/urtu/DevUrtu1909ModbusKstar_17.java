/*
 * Drives one Modbus device at a given slave address by building request frames and reassembling
 * the answers. datFetchCmds issues eighteen function 03 reads in a fixed order. Each reply is
 * checked by checkFormat4Segment under the same index, format strips the accepted replies of their
 * three leading and two trailing bytes and packs them into one 292 byte block, and parse turns
 * that block into a device data object. fieldCtrl and ctrlRead build write and read frames for
 * control tags, mapping each tag id to a register address. The segment index is the shared key:
 * the request order, the SEGn_LEN constants, the check branches and the offsets in format must all
 * stay in step.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Holds no instance fields of its own; every method works from its arguments and the constants
 * below, and parseUrtuSegment is inherited.
 */
public class DevUrtu1909ModbusKstar_17 extends DevUrtu {
	/**
	 * Data byte counts per reply segment, two bytes per register requested in datFetchCmds: seg0
	 * asks for 6 registers, so SEG0_LEN is 12, and seg14 asks for 25, so SEG14_LEN is 50. Their
	 * sum, 292, is the exact length parse accepts and the size format produces from minimum-length
	 * frames.
	 */
	private static final int SEG0_LEN = 12;
	private static final int SEG1_LEN = 12;
	private static final int SEG2_LEN = 14;
	private static final int SEG3_LEN = 8;
	private static final int SEG4_LEN = 16;
	private static final int SEG5_LEN = 10;
	private static final int SEG6_LEN = 6;
	private static final int SEG7_LEN = 8;
	private static final int SEG8_LEN = 30;
	private static final int SEG9_LEN = 18;
	private static final int SEG10_LEN = 26;
	private static final int SEG11_LEN = 20;
	private static final int SEG12_LEN = 18;
	private static final int SEG13_LEN = 4;
	private static final int SEG14_LEN = 50;
	private static final int SEG15_LEN = 4;
	private static final int SEG16_LEN = 32;
	private static final int SEG17_LEN = 4;

	/**
	 * Returns the request frames in segment order. The list position of each frame is the seg_idx
	 * later passed to checkFormat4Segment and the position format reads from, so inserting or
	 * reordering a request shifts every later segment. pn appears only in the debug logs.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, final byte devAddr) {
	    ArrayList<byte[]> cmds = new ArrayList<byte[]>();
	    // Registers 30000 to 30005; the reply carries 6 × 2 = 12 data bytes, matching SEG0_LEN.
	    byte[] seg0 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30000, 6).bytes();
	    cmds.add(seg0);
	    if(Log.isDebug()) {
	        Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg0));
	    }

	    // Starts at 30011, after seg0 ended at 30005; each segment is its own request, so
	    // registers between segments are not fetched.
	    byte[] seg1 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30011, 6).bytes();
	    cmds.add(seg1);
	    if(Log.isDebug()) {
	        Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg1));
	    }

	    byte[] seg2 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30024, 7).bytes();
	    cmds.add(seg2);
	    if(Log.isDebug()) {
	        Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg2));
	    }

	    byte[] seg3 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30046, 4).bytes();
	    cmds.add(seg3);
	    if(Log.isDebug()) {
	        Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg3));
	    }

	    byte[] seg4 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30058, 8).bytes();
	    cmds.add(seg4);
	    if(Log.isDebug()) {
	        Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg4));
	    }

	    byte[] seg5 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30071, 5).bytes();
	    cmds.add(seg5);
	    if(Log.isDebug()) {
	        Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg5));
	    }

	    byte[] seg6 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30101, 3).bytes();
	    cmds.add(seg6);
	    if(Log.isDebug()) {
	        Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg6));
	    }

	    byte[] seg7 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30117, 4).bytes();
	    cmds.add(seg7);
	    if(Log.isDebug()) {
	        Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg7));
	    }

	    // From here the reads move to the 41000 block; 15 registers give 30 bytes for SEG8_LEN.
	    // The registers fieldCtrl writes for calmeto_ctrl_35 to calmeto_ctrl_48 lie inside this
	    // span.
	    byte[] seg8 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41000, 15).bytes();
	    cmds.add(seg8);
	    if(Log.isDebug()) {
	        Log.debug("seg8 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg8));
	    }

	    byte[] seg9 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41018, 9).bytes();
	    cmds.add(seg9);
	    if(Log.isDebug()) {
	        Log.debug("seg9 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg9));
	    }

	    // seg10, seg11 and seg12 together cover the 41100 to 41135 registers targeted by
	    // calmeto_ctrl_57 to calmeto_ctrl_84.
	    byte[] seg10 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41100, 13).bytes();
	    cmds.add(seg10);
	    if(Log.isDebug()) {
	        Log.debug("seg10 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg10));
	    }

	    byte[] seg11 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41115, 10).bytes();
	    cmds.add(seg11);
	    if(Log.isDebug()) {
	        Log.debug("seg11 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg11));
	    }

	    byte[] seg12 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41127, 9).bytes();
	    cmds.add(seg12);
	    if(Log.isDebug()) {
	        Log.debug("seg12 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg12));
	    }

	    // A 2 register read gives 4 data bytes, the smallest segment size here.
	    byte[] seg13 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 51000, 2).bytes();
	    cmds.add(seg13);
	    if(Log.isDebug()) {
	        Log.debug("seg13 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg13));
	    }

	    // The largest read, 25 registers or 50 data bytes.
	    byte[] seg14 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 51014, 25).bytes();
	    cmds.add(seg14);
	    if(Log.isDebug()) {
	        Log.debug("seg14 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg14));
	    }

	    byte[] seg15 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 51044, 2).bytes();
	    cmds.add(seg15);
	    if(Log.isDebug()) {
	        Log.debug("seg15 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg15));
	    }

	    byte[] seg16 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 52044, 16).bytes();
	    cmds.add(seg16);
	    if(Log.isDebug()) {
	        Log.debug("seg16 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg16));
	    }

	    byte[] seg17 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 52071, 2).bytes();
	    cmds.add(seg17);
	    if(Log.isDebug()) {
	        Log.debug("seg17 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg17));
	    }

	    return cmds;
	}

	/**
	 * Validates one reply frame by its index. The minimum length is the segment's data bytes plus
	 * 5: the three bytes ahead of the data in a function 03 reply (address, function, byte count)
	 * and the two CRC bytes; for seg0 that is 12 + 5 = 17. Longer frames pass the length test and
	 * only the data bytes from offset 3 are parsed. An index outside 0 to 17 returns false, and a
	 * null from the matching parseSegN also means rejection.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg_idx, byte[] seg) {
	    if(0 == seg_idx) {
	        if(seg.length < SEG0_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        // Offset 3 skips the leading bytes; the length argument repeats SEG0_LEN as a literal,
	        // so a change to a register count has to be made in the constant and in this literal
	        // alike.
	        return parseSeg0(seg, 3, 12) != null;
	    } else if(1 == seg_idx) {
	        if(seg.length < SEG1_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg1(seg, 3, 12) != null;
	    } else if(2 == seg_idx) {
	        if(seg.length < SEG2_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg2(seg, 3, 14) != null;
	    } else if(3 == seg_idx) {
	        if(seg.length < SEG3_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg3(seg, 3, 8) != null;
	    } else if(4 == seg_idx) {
	        if(seg.length < SEG4_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg4(seg, 3, 16) != null;
	    } else if(5 == seg_idx) {
	        if(seg.length < SEG5_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg5(seg, 3, 10) != null;
	    } else if(6 == seg_idx) {
	        if(seg.length < SEG6_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg6(seg, 3, 6) != null;
	    } else if(7 == seg_idx) {
	        if(seg.length < SEG7_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg7(seg, 3, 8) != null;
	    } else if(8 == seg_idx) {
	        if(seg.length < SEG8_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        // seg8 needs at least 30 + 5 = 35 bytes.
	        return parseSeg8(seg, 3, 30) != null;
	    } else if(9 == seg_idx) {
	        if(seg.length < SEG9_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg9(seg, 3, 18) != null;
	    } else if(10 == seg_idx) {
	        if(seg.length < SEG10_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg10(seg, 3, 26) != null;
	    } else if(11 == seg_idx) {
	        if(seg.length < SEG11_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg11(seg, 3, 20) != null;
	    } else if(12 == seg_idx) {
	        if(seg.length < SEG12_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg12(seg, 3, 18) != null;
	    } else if(13 == seg_idx) {
	        if(seg.length < SEG13_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg13(seg, 3, 4) != null;
	    } else if(14 == seg_idx) {
	        if(seg.length < SEG14_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        // seg14 is the longest frame, needing at least 50 + 5 = 55 bytes.
	        return parseSeg14(seg, 3, 50) != null;
	    } else if(15 == seg_idx) {
	        if(seg.length < SEG15_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg15(seg, 3, 4) != null;
	    } else if(16 == seg_idx) {
	        if(seg.length < SEG16_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg16(seg, 3, 32) != null;
	    } else if(17 == seg_idx) {
	        if(seg.length < SEG17_LEN + 5) {
	            if (Log.isDebug()) {
	                Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg_idx, Net.byte2HexStrSpace(seg));
	            }
	            return false;
	        }
	        return parseSeg17(seg, 3, 4) != null;
	    } else {
	        return false;
	    }
	}

	/**
	 * Concatenates the data part of every segment into one array, dropping the three leading and
	 * two trailing bytes of each frame. It reads segs.get(0) to segs.get(17), so all 18 frames
	 * must be present, each at least the length checkFormat4Segment requires.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segs) {
		// The size subtracts 18 × 5 = 90 overhead bytes from the summed frame lengths; with every
		// frame exactly at its minimum that is 382 − 90 = 292 bytes, the length parse demands. A
		// frame longer than its minimum enlarges res by the surplus while only the fixed count is
		// copied, leaving zero bytes at the end and a length that parse refuses.
		byte[] res = new byte[segs.get(0).length + segs.get(1).length + segs.get(2).length + segs.get(3).length + segs.get(4).length + segs.get(5).length + segs.get(6).length + segs.get(7).length + segs.get(8).length + segs.get(9).length + segs.get(10).length + segs.get(11).length + segs.get(12).length + segs.get(13).length + segs.get(14).length + segs.get(15).length + segs.get(16).length + segs.get(17).length - 90];

		// Each copy starts at source offset 3 and lands at the running sum of the earlier SEGn_LEN
		// values, e.g. seg2 at 12 + 12 = 24 and seg17 at 288, ending at 292.
		System.arraycopy(segs.get(0), 3, res, 0, 12);
		System.arraycopy(segs.get(1), 3, res, 12, 12);
		System.arraycopy(segs.get(2), 3, res, 24, 14);
		System.arraycopy(segs.get(3), 3, res, 38, 8);
		System.arraycopy(segs.get(4), 3, res, 46, 16);
		System.arraycopy(segs.get(5), 3, res, 62, 10);
		System.arraycopy(segs.get(6), 3, res, 72, 6);
		System.arraycopy(segs.get(7), 3, res, 78, 8);
		System.arraycopy(segs.get(8), 3, res, 86, 30);
		System.arraycopy(segs.get(9), 3, res, 116, 18);
		System.arraycopy(segs.get(10), 3, res, 134, 26);
		System.arraycopy(segs.get(11), 3, res, 160, 20);
		System.arraycopy(segs.get(12), 3, res, 180, 18);
		System.arraycopy(segs.get(13), 3, res, 198, 4);
		System.arraycopy(segs.get(14), 3, res, 202, 50);
		System.arraycopy(segs.get(15), 3, res, 252, 4);
		System.arraycopy(segs.get(16), 3, res, 256, 32);
		System.arraycopy(segs.get(17), 3, res, 288, 4);
		return res;
	}

	/**
	 * Accepts only a block of exactly 292 bytes, the output of format, and returns null for any
	 * other length. The block goes to DevDataUrtu1909ModbusFKstar together with this device, and
	 * the object is returned only if its parseUrtuSegments call reports success; otherwise null.
	 */
	@Override
	public final DevData parse(byte[] dat) {
	    if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN) {
	        return null;
	    } {
	        DevDataUrtu1909ModbusFKstar devData = new DevDataUrtu1909ModbusFKstar(this, dat);
	        // Parses the whole block, whereas the parseSegN helpers each handle one segment while
	        // a reply is being checked.
	        boolean ok = devData.parseUrtuSegments(dat);
	        return ok ? devData : null;
	    }
	}

	/**
	 * Copies len bytes from start into a fresh array and runs parseUrtuSegment for segment 0. If
	 * data is shorter than start + len, System.arraycopy throws IndexOutOfBoundsException, which
	 * the minimum length test in checkFormat4Segment prevents.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG0_LEN != dat.length){
	        return null;
	    }
	    // Index 0 must match this segment's position in datFetchCmds.
	    return this.parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG1_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG2_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG3_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(3, dat);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG4_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(4, dat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG5_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(5, dat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG6_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(6, dat);
	}

	private final UrtuSegmentVal parseSeg7(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG7_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(7, dat);
	}

	private final UrtuSegmentVal parseSeg8(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG8_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(8, dat);
	}

	private final UrtuSegmentVal parseSeg9(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG9_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(9, dat);
	}

	private final UrtuSegmentVal parseSeg10(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG10_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(10, dat);
	}

	private final UrtuSegmentVal parseSeg11(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG11_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(11, dat);
	}

	private final UrtuSegmentVal parseSeg12(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG12_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(12, dat);
	}

	private final UrtuSegmentVal parseSeg13(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG13_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(13, dat);
	}

	/**
	 * Same pattern for the 50 byte segment; the index 14 passed on below is what ties these bytes
	 * to segment 14 in parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG14_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(14, dat);
	}

	private final UrtuSegmentVal parseSeg15(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG15_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(15, dat);
	}

	private final UrtuSegmentVal parseSeg16(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG16_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(16, dat);
	}

	private final UrtuSegmentVal parseSeg17(byte[] data, int start, int len) {
	    byte[] dat = new byte[len];
	    System.arraycopy(data, start, dat, 0, len);
	    if(SEG17_LEN != dat.length){
	        return null;
	    }
	    return this.parseUrtuSegment(17, dat);
	}

	@Override
	public int getCrcVal() {
		return 2;
	}

	@Override
	public int getheadVal() {
		return 2;
	}

	/**
	 * Maps a control tag id to a frame that writes val to one register address, and returns null
	 * for tag ids not listed. val is copied into the frame unchanged, so its length and byte order
	 * must already suit the register. Most tags go through sendControlCom, function 6;
	 * calmeto_ctrl_34 and calmeto_ctrl_49 use sendControl10Com, function 16, whose register count
	 * follows the length of val.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String tagId, byte[] val) {
		// A switch on a String throws NullPointerException when tagId is null.
		switch(tagId) {
		case "calmeto_ctrl_34":
			// Address 40000 is written with function 16. The matching read in read_calmeto_ctrl_34
			// fetches only 1 register.
			return sendControl10Com(devAddr,40000,val);
		// Tags 35 to 48 write registers that seg8 reads back, from 41000 onward.
		case "calmeto_ctrl_35":
			return sendControlCom(devAddr,41000,val);
		case "calmeto_ctrl_36":
			return sendControlCom(devAddr,41001,val);
		case "calmeto_ctrl_37":
			return sendControlCom(devAddr,41002,val);
		case "calmeto_ctrl_38":
			return sendControlCom(devAddr,41003,val);
		case "calmeto_ctrl_39":
			return sendControlCom(devAddr,41004,val);
		case "calmeto_ctrl_40":
			return sendControlCom(devAddr,41005,val);
		case "calmeto_ctrl_41":
			return sendControlCom(devAddr,41006,val);
		case "calmeto_ctrl_42":
			return sendControlCom(devAddr,41007,val);
		case "calmeto_ctrl_43":
			return sendControlCom(devAddr,41008,val);
		case "calmeto_ctrl_44":
			return sendControlCom(devAddr,41009,val);
		case "calmeto_ctrl_45":
			return sendControlCom(devAddr,41011,val);
		case "calmeto_ctrl_46":
			return sendControlCom(devAddr,41012,val);
		case "calmeto_ctrl_47":
			return sendControlCom(devAddr,41013,val);
		case "calmeto_ctrl_48":
			return sendControlCom(devAddr,41014,val);		
		// read_calmeto_ctrl_49 reads 3 registers from this address; a 6 byte val writes the same 3
		// registers, since the register count is val.length / 2.
		case "calmeto_ctrl_49":
			return sendControl10Com(devAddr,41018,val);
		case "calmeto_ctrl_52":
			return sendControlCom(devAddr,41022,val);
		case "calmeto_ctrl_53":
			return sendControlCom(devAddr,41023,val);
		case "calmeto_ctrl_54":
			return sendControlCom(devAddr,41024,val);
		case "calmeto_ctrl_55":
			return sendControlCom(devAddr,41025,val);
		case "calmeto_ctrl_56":
			return sendControlCom(devAddr,41026,val);
		// Tags 57 to 84 target registers in the 41100 block that seg10, seg11 and seg12 read.
		case "calmeto_ctrl_57":
			return sendControlCom(devAddr,41100,val);
		case "calmeto_ctrl_58":
			return sendControlCom(devAddr,41101,val);
		case "calmeto_ctrl_59":
			return sendControlCom(devAddr,41102,val);
		case "calmeto_ctrl_60":
			return sendControlCom(devAddr,41104,val);
		case "calmeto_ctrl_61":
			return sendControlCom(devAddr,41105,val);
		case "calmeto_ctrl_62":
			return sendControlCom(devAddr,41106,val);
		case "calmeto_ctrl_63":
			return sendControlCom(devAddr,41107,val);
		case "calmeto_ctrl_64":
			return sendControlCom(devAddr,41108,val);
		case "calmeto_ctrl_65":
			return sendControlCom(devAddr,41109,val);
		case "calmeto_ctrl_66":
			return sendControlCom(devAddr,41110,val);
		case "calmeto_ctrl_67":
			return sendControlCom(devAddr,41111,val);
		case "calmeto_ctrl_68":
			return sendControlCom(devAddr,41112,val);
		case "calmeto_ctrl_69":
			return sendControlCom(devAddr,41115,val);
		case "calmeto_ctrl_70":
			return sendControlCom(devAddr,41116,val);
		case "calmeto_ctrl_71":
			return sendControlCom(devAddr,41117,val);
		case "calmeto_ctrl_72":
			return sendControlCom(devAddr,41118,val);
		case "calmeto_ctrl_73":
			return sendControlCom(devAddr,41119,val);
		case "calmeto_ctrl_74":
			return sendControlCom(devAddr,41120,val);
		case "calmeto_ctrl_75":
			return sendControlCom(devAddr,41121,val);
		case "calmeto_ctrl_76":
			return sendControlCom(devAddr,41122,val);
		case "calmeto_ctrl_77":
			return sendControlCom(devAddr,41123,val);
		case "calmeto_ctrl_78":
			return sendControlCom(devAddr,41124,val);
		case "calmeto_ctrl_79":
			return sendControlCom(devAddr,41127,val);
		case "calmeto_ctrl_80":
			return sendControlCom(devAddr,41128,val);
		case "calmeto_ctrl_81":
			return sendControlCom(devAddr,41129,val);
		case "calmeto_ctrl_82":
			return sendControlCom(devAddr,41130,val);
		case "calmeto_ctrl_83":
			return sendControlCom(devAddr,41131,val);
		case "calmeto_ctrl_84":
			return sendControlCom(devAddr,41135,val);
		// Unknown tag ids produce no frame and no log entry, unlike ctrlRead.
		default:
			return null;
		}
	}
	
	/**
	 * Builds a function 6 frame: slave address, function code, two register address bytes, the
	 * value bytes and two CRC bytes. With a 2 byte value the frame is 1 + 1 + 2 + 2 + 2 = 8 bytes.
	 * A null value is logged at fault level and yields null; the value length is not checked, so a
	 * longer value gives a longer frame.
	 */
	private byte[] sendControlCom(byte mAddr, int address, byte[] value) {

		if (value == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}

		byte[] cmd = new byte[1 + 1 + 2 + value.length + 2];

		cmd[0] = mAddr;
		// modbus function: write single register
		cmd[1] = 6;

		// The cast keeps the low 16 bits, so addresses above 32767 such as 41000 (0xA028) become
		// negative shorts with the same bit pattern.
		cmd[2] = Net.short2byte((short) address)[0];
		cmd[3] = Net.short2byte((short) address)[1];

		// The destination index cmd.length - (value.length + 2) always works out to 4, right after
		// the address bytes.
		System.arraycopy(value, 0, cmd, cmd.length - (value.length + 2), value.length);

		// The CRC is computed over every byte except the two reserved at the end, passed through
		// Net.h2l_short and written into those last two bytes; it must come after every other byte
		// is set, or it would cover stale zeros.
		byte[] temp = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2)));
		System.arraycopy(temp, 0, cmd, cmd.length - 2, temp.length);

		return cmd;
	}

	/**
	 * Builds a function 16 frame: slave address, function code, start register, register count,
	 * byte count, value bytes and CRC. For a 2 byte value the frame is 1 + 1 + 2 + 2 + 1 + 2 + 2 =
	 * 11 bytes; for 6 bytes it is 15. A null value is logged at fault level and yields null.
	 */
	private byte[] sendControl10Com(byte mAddr, int address, byte[] value) {

		if (value == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}

		byte[] cmd = new byte[1 + 1 + 2 + 2 + 1 + value.length + 2];

		// Integer division, so value is expected to hold whole 2 byte registers; 6 bytes give a
		// count of 3.
		int addreNumber = value.length / 2;

		cmd[0] = mAddr;
		// modbus function: write multiple registers
		cmd[1] = 16;

		cmd[2] = Net.short2byte((short) address)[0];
		cmd[3] = Net.short2byte((short) address)[1];

		cmd[4] = Net.short2byte((short) addreNumber)[0];
		cmd[5] = Net.short2byte((short) addreNumber)[1];
		
		// The byte count occupies a single byte, taken from index 1 of the converted short, the
		// same index used for the second address byte; 3 registers give 6.
		cmd[6] = Net.short2byte((short) (addreNumber*2))[1];

		// Here the destination index works out to 7, right after the byte count.
		System.arraycopy(value, 0, cmd, cmd.length - (value.length + 2), value.length);

		// Same CRC step as in sendControlCom, over everything before the last two bytes.
		byte[] temp = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2)));
		System.arraycopy(temp, 0, cmd, cmd.length - 2, temp.length);

		return cmd;
	}
	

	/**
	 * Returns a function 03 request for the register behind a control tag, using the same tag ids
	 * fieldCtrl accepts; unknown ids are logged at error level and yield null. A null tagId falls
	 * to the unknown branch instead of throwing, because each test calls equals on the literal.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte mAddr, String tagId) {
		byte[] cmd = null;
		if ("calmeto_ctrl_34".equals(tagId)) {
			cmd = read_calmeto_ctrl_34(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_35".equals(tagId)) {
			cmd = read_calmeto_ctrl_35(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_36".equals(tagId)) {
			cmd = read_calmeto_ctrl_36(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_37".equals(tagId)) {
			cmd = read_calmeto_ctrl_37(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_38".equals(tagId)) {
			cmd = read_calmeto_ctrl_38(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_39".equals(tagId)) {
			cmd = read_calmeto_ctrl_39(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_40".equals(tagId)) {
			cmd = read_calmeto_ctrl_40(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_41".equals(tagId)) {
			cmd = read_calmeto_ctrl_41(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_42".equals(tagId)) {
			cmd = read_calmeto_ctrl_42(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_43".equals(tagId)) {
			cmd = read_calmeto_ctrl_43(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_44".equals(tagId)) {
			cmd = read_calmeto_ctrl_44(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_45".equals(tagId)) {
			cmd = read_calmeto_ctrl_45(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_46".equals(tagId)) {
			cmd = read_calmeto_ctrl_46(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_47".equals(tagId)) {
			cmd = read_calmeto_ctrl_47(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_48".equals(tagId)) {
			cmd = read_calmeto_ctrl_48(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_49".equals(tagId)) {
			cmd = read_calmeto_ctrl_49(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_52".equals(tagId)) {
			cmd = read_calmeto_ctrl_52(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_53".equals(tagId)) {
			cmd = read_calmeto_ctrl_53(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_54".equals(tagId)) {
			cmd = read_calmeto_ctrl_54(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_55".equals(tagId)) {
			cmd = read_calmeto_ctrl_55(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_56".equals(tagId)) {
			cmd = read_calmeto_ctrl_56(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_57".equals(tagId)) {
			cmd = read_calmeto_ctrl_57(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_58".equals(tagId)) {
			cmd = read_calmeto_ctrl_58(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_59".equals(tagId)) {
			cmd = read_calmeto_ctrl_59(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_60".equals(tagId)) {
			cmd = read_calmeto_ctrl_60(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_61".equals(tagId)) {
			cmd = read_calmeto_ctrl_61(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_62".equals(tagId)) {
			cmd = read_calmeto_ctrl_62(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_63".equals(tagId)) {
			cmd = read_calmeto_ctrl_63(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_64".equals(tagId)) {
			cmd = read_calmeto_ctrl_64(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_65".equals(tagId)) {
			cmd = read_calmeto_ctrl_65(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_66".equals(tagId)) {
			cmd = read_calmeto_ctrl_66(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_67".equals(tagId)) {
			cmd = read_calmeto_ctrl_67(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_68".equals(tagId)) {
			cmd = read_calmeto_ctrl_68(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_69".equals(tagId)) {
			cmd = read_calmeto_ctrl_69(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_70".equals(tagId)) {
			cmd = read_calmeto_ctrl_70(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_71".equals(tagId)) {
			cmd = read_calmeto_ctrl_71(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_72".equals(tagId)) {
			cmd = read_calmeto_ctrl_72(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_73".equals(tagId)) {
			cmd = read_calmeto_ctrl_73(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_74".equals(tagId)) {
			cmd = read_calmeto_ctrl_74(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_75".equals(tagId)) {
			cmd = read_calmeto_ctrl_75(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_76".equals(tagId)) {
			cmd = read_calmeto_ctrl_76(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_77".equals(tagId)) {
			cmd = read_calmeto_ctrl_77(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_78".equals(tagId)) {
			cmd = read_calmeto_ctrl_78(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_79".equals(tagId)) {
			cmd = read_calmeto_ctrl_79(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_80".equals(tagId)) {
			cmd = read_calmeto_ctrl_80(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_81".equals(tagId)) {
			cmd = read_calmeto_ctrl_81(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_82".equals(tagId)) {
			cmd = read_calmeto_ctrl_82(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_83".equals(tagId)) {
			cmd = read_calmeto_ctrl_83(pn, mAddr, tagId);
		} else if ("calmeto_ctrl_84".equals(tagId)) {
			cmd = read_calmeto_ctrl_84(pn, mAddr, tagId);
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, mAddr, tagId);
			}
			return null;
		}
		// Guards against a helper yielding null, logged with the same message as an unknown id.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, mAddr, tagId);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, mAddr, tagId);
		}
		return cmd;
	}

	/**
	 * Each read_* helper requests one holding register at the address its tag writes in fieldCtrl;
	 * pn and tagId do not affect the frame.
	 */
	private byte[] read_calmeto_ctrl_84(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41135, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_83(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41131, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_82(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41130, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_81(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41129, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_80(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41128, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_79(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41127, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_78(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41124, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_77(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41123, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_76(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41122, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_75(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41121, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_74(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41120, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_73(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41119, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_72(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41118, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_71(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41117, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_70(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41116, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_69(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41115, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_68(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41112, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_67(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41111, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_66(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41110, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_65(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41109, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_64(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41108, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_63(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41107, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_62(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41106, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_61(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41105, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_60(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41104, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_59(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41102, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_58(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41101, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_57(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41100, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_56(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41026, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_55(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41025, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_54(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41024, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_53(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41023, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_52(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41022, 1).bytes();
	}

	/**
	 * The one multi-register read: 3 registers from 41018, 6 data bytes, matching the function 16
	 * write fieldCtrl uses for this tag.
	 */
	private byte[] read_calmeto_ctrl_49(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41018, 3).bytes();
	}

	private byte[] read_calmeto_ctrl_48(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41014, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_47(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41013, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_46(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41012, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_45(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41011, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_44(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41009, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_43(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41008, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_42(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41007, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_41(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41006, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_40(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41005, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_39(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41004, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_38(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41003, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_37(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41002, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_36(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41001, 1).bytes();
	}

	private byte[] read_calmeto_ctrl_35(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41000, 1).bytes();
	}

	/**
	 * Register 40000 lies outside every range fetched by datFetchCmds, so this tag's value is seen
	 * only through this direct read.
	 */
	private byte[] read_calmeto_ctrl_34(String pn, byte mAddr, String tagId) {
		return new ModBusReq(mAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 40000, 1).bytes();
	}
}
