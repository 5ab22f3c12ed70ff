/*
 * Builds the ASCII query and set commands for one device type, and checks and joins the device's
 * responses. datFetchCmds produces fifteen queries, each framed by fillCrc as letters, two CRC
 * bytes and a CR. checkFormat4Segment checks each response against that segment's expected length,
 * its CRC via checkCrc, and the inherited parseUrtuSegment. format strips the one leading byte and
 * three trailing bytes from fifteen checked segments and concatenates the payloads into a 502-byte
 * block, which parse turns into a DevDataUrtu0964Salor. fieldCtrl and ctrlRead map a field name to
 * one framed set command, or to the query that ctrlRead sends for that field.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Driver for one device type on top of DevUrtu: its overrides supply the fetch commands, the
 * segment checks, the joining and parsing of segments, and the per-field write and read commands,
 * all sharing the CRC framing of fillCrc and checkCrc.
 */
public class DevUrtu0964Salor04 extends DevUrtu
{
    /**
     * Payload lengths of segments 0 to 14, excluding framing bytes; together they total 502, the
     * exact length parse requires and format produces.
     */
    private final static int SEG0_LEN	= 60;
	private final static int SEG1_LEN	= 3;
	private final static int SEG2_LEN	= 14;
	private final static int SEG3_LEN	= 15;
	private final static int SEG4_LEN	= 98;
	private final static int SEG5_LEN	= 11;
	private final static int SEG6_LEN	= 105;
	private final static int SEG7_LEN	= 1;
	private final static int SEG8_LEN	= 32;
	private final static int SEG9_LEN	= 33;
	private final static int SEG10_LEN	= 83;
	private final static int SEG11_LEN	= 23;
	private final static int SEG12_LEN	= 14;
	private final static int SEG13_LEN	= 3;
	private final static int SEG14_LEN	= 7;
	/**
	 * Framing bytes around every payload: one leading byte skipped at offset 1, two CRC bytes and
	 * a closing CR, so a segment of payload length n arrives as n + 4 bytes. The command builders
	 * also size arrays as N - PREFIX_SUFFIX, for example 12 - 4 = 8 for a five-letter query.
	 */
	private final static int PREFIX_SUFFIX	= 4;

    /**
     * Returns the fifteen periodic queries in a fixed order, each as ASCII letters, a two-byte CRC
     * slot and a trailing CR (13). Unset bytes start at zero because Java zero-fills new arrays,
     * but the CRC slot is overwritten by fillCrc and lies outside the CRC range.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        ArrayList<byte[]> arrays = new ArrayList<byte[]>();
        byte[] cmd;
        
		/* 1 */cmd = new byte[9];
		// Layout of this nine-byte command: letters at indexes 0 to 5, CRC at 6 and 7, CR at 8;
		// each later command follows the same pattern with its own letter count.
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'G';
		cmd[4] = 'S';
		cmd[5] = '2';
		cmd[8] = 13;
		// fillCrc fills the array in place and returns the same array, so the list receives the
		// finished frame.
		arrays.add(fillCrc(cmd));

		/* 2 */cmd = new byte[6];
		// Three letters in a six-byte array: CRC at indexes 3 and 4, CR at 5.
		cmd[0] = 'Q';
		cmd[1] = 'M';
		cmd[2] = 'N';
		cmd[5] = 13;
		arrays.add(fillCrc(cmd));

		/* 3 */cmd = new byte[7];
		// Four letters in seven bytes, so the CRC goes at 4 and 5.
		cmd[0] = 'Q';
		cmd[1] = 'V';
		cmd[2] = 'F';
		cmd[3] = 'W';
		cmd[6] = 13;
		arrays.add(fillCrc(cmd));

		/* 4 */cmd = new byte[8];
		cmd[0] = 'Q';
		cmd[1] = 'V';
		cmd[2] = 'F';
		cmd[3] = 'W';
		cmd[4] = '2';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));

		/* 5 */cmd = new byte[8];
		// Same five letters and length as read_gd_bse_output_frequency and the other QPIRI
		// builders in ctrlRead, so those reads send a byte-identical frame.
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 6 */cmd = new byte[8];
		// Same frame as the one the std_* read builders send from ctrlRead.
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));

		/* 7 */cmd = new byte[8];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'G';
		cmd[4] = 'S';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 8 */cmd = new byte[7];
		cmd[0] = 'Q';
		cmd[1] = 'M';
		cmd[2] = 'O';
		cmd[3] = 'D';
		cmd[6] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 9 */cmd = new byte[8];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'W';
		cmd[4] = 'S';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 10 */cmd = new byte[8];
		// Same frame as the bat_*equalization* read builders send.
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[7] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 11 */cmd = new byte[10];
		// Seven letters in ten bytes, so the CRC sits at 7 and 8 and the CR at 9.
		cmd[0] = 'Q';
		cmd[1] = 'M';
		cmd[2] = 'C';
		cmd[3] = 'H';
		cmd[4] = 'G';
		cmd[5] = 'C';
		cmd[6] = 'R';
		cmd[9] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 12 */cmd = new byte[11];
		// Eight letters, the longest query here, in eleven bytes.
		cmd[0] = 'Q';
		cmd[1] = 'M';
		cmd[2] = 'U';
		cmd[3] = 'C';
		cmd[4] = 'H';
		cmd[5] = 'G';
		cmd[6] = 'C';
		cmd[7] = 'R';
		cmd[10] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 13 */cmd = new byte[6];
		cmd[0] = 'Q';
		cmd[1] = 'I';
		cmd[2] = 'D';
		cmd[5] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 14 */cmd = new byte[7];
		cmd[0] = 'Q';
		cmd[1] = 'G';
		cmd[2] = 'M';
		cmd[3] = 'N';
		cmd[6] = 13;
		arrays.add(fillCrc(cmd));
		
		/* 15 */cmd = new byte[7];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'A';
		cmd[3] = 'R';
		cmd[6] = 13;
		arrays.add(fillCrc(cmd));
        // Fifteen frames in all, the same count as the SEG0 to SEG14 lengths checkFormat4Segment
        // knows.
        return arrays;
    }

    // 解析各个原始的响应, 验证
    @Override
    public boolean checkFormat4Segment(String pn, final int sn, final byte[] dat)
    {
            // Any exception inside, such as a NullPointerException from a null dat, is caught
            // below and turns into false instead of propagating.
            try{ 
				// Each branch runs the same three steps for its segment: exact length, then CRC,
				// then payload parse; the length check must come first because checkCrc reads from
				// dat.length - 3.
				if (sn == 0) {
					// For segment 0 the frame must be 60 + 4 = 64 bytes; any other length is
					// rejected before the CRC is looked at.
					if (dat.length != (SEG0_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG0_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					// The CRC covers bytes 0 to 60 of the 64, including the leading byte, and is
					// read from bytes 61 and 62.
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					// Offset 1 skips the leading byte, so the 60 payload bytes are indexes 1 to
					// 60; a null result from the base parser means the segment is rejected.
					return parseSeg0(dat, 1, SEG0_LEN) == null ? false : true;
				} else if (sn == 1) {
					// Segment 1 is the smallest multi-byte case: 3 + 4 = 7 bytes.
					if (dat.length != (SEG1_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG1_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg1(dat, 1, SEG1_LEN) == null ? false : true;
				} else if (sn == 2) {
					// Segment 2 needs 14 + 4 = 18 bytes.
					if (dat.length != (SEG2_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG2_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg2(dat, 1, SEG2_LEN) == null ? false : true;
				} else if (sn == 3) {
					if (dat.length != (SEG3_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG3_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg3(dat, 1, SEG3_LEN) == null ? false : true;
				} else if (sn == 4) {
					// Segment 4 needs 98 + 4 = 102 bytes.
					if (dat.length != (SEG4_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG4_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg4(dat, 1, SEG4_LEN) == null ? false : true;
				} else if (sn == 5) {
					if (dat.length != (SEG5_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG5_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg5(dat, 1, SEG5_LEN) == null ? false : true;
				} else if (sn == 6) {
					// Segment 6, the largest, needs 105 + 4 = 109 bytes.
					if (dat.length != (SEG6_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG6_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg6(dat, 1, SEG6_LEN) == null ? false : true;
				} else if (sn == 7) {
					// Segment 7 has a one-byte payload, so the whole frame is 5 bytes, with the
					// payload at index 1 and the CRC at 2 and 3.
					if (dat.length != (SEG7_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG7_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg7(dat, 1, SEG7_LEN) == null ? false : true;
				} else if (sn == 8) {
					if (dat.length != (SEG8_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG8_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg8(dat, 1, SEG8_LEN) == null ? false : true;
				} else if (sn == 9) {
					if (dat.length != (SEG9_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG9_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg9(dat, 1, SEG9_LEN) == null ? false : true;
				} else if (sn == 10) {
					// Segment 10 needs 83 + 4 = 87 bytes.
					if (dat.length != (SEG10_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG10_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg10(dat, 1, SEG10_LEN) == null ? false : true;
				} else if (sn == 11) {
					if (dat.length != (SEG11_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG11_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg11(dat, 1, SEG11_LEN) == null ? false : true;
				} else if (sn == 12) {
					if (dat.length != (SEG12_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG12_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg12(dat, 1, SEG12_LEN) == null ? false : true;
				} else if (sn == 13) {
					if (dat.length != (SEG13_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG13_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg13(dat, 1, SEG13_LEN) == null ? false : true;
				} else if (sn == 14) {
					// Segment 14, the last one, needs 7 + 4 = 11 bytes.
					if (dat.length != (SEG14_LEN + PREFIX_SUFFIX)) {
						if (Log.isDebug()) {
							Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
									(SEG14_LEN + PREFIX_SUFFIX), dat.length);
						}
						return false;
					}
		
					if (!checkCrc(dat)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(dat));
						}
						return false;
					}
		
					return parseSeg14(dat, 1, SEG14_LEN) == null ? false : true;
				}else{
					return false;
				}
				
            } catch (Exception e) {
                // Only the segment number is logged at info level; the stack trace goes to
                // standard error, and control falls through to return false.
                Log.info("this segment is :%s",sn);
                e.printStackTrace();
            }
        return false;
    }

	/**
	 * Copies the payload out of the framed response so parseUrtuSegment receives only the data
	 * bytes, without the leading byte, CRC or CR. The copy throws if dat is shorter than offset +
	 * sLen, which the length check in checkFormat4Segment rules out.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG0_LEN) {
			return null;
		}

		// Passes segment number 0 with the payload, and returns the base parser's result, which
		// may be null, unchanged.
		return parseUrtuSegment(0, seg);
	}

	/**
	 * Same extraction as parseSeg0 for segment 1, with a 3-byte payload.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, seg);
	}

	/**
	 * Same extraction for segment 2, with 14 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG2_LEN) {
			return null;
		}

		return parseUrtuSegment(2, seg);
	}

	/**
	 * Same extraction for segment 3, with 15 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG3_LEN) {
			return null;
		}

		return parseUrtuSegment(3, seg);
	}

	/**
	 * Same extraction for segment 4, with 98 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG4_LEN) {
			return null;
		}

		return parseUrtuSegment(4, seg);
	}

	/**
	 * Same extraction for segment 5, with 11 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG5_LEN) {
			return null;
		}

		return parseUrtuSegment(5, seg);
	}

	/**
	 * Same extraction for segment 6, with 105 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG6_LEN) {
			return null;
		}

		return parseUrtuSegment(6, seg);
	}

	/**
	 * Same extraction for segment 7, with a single payload byte.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG7_LEN) {
			return null;
		}

		return parseUrtuSegment(7, seg);
	}

	/**
	 * Same extraction for segment 8, with 32 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG8_LEN) {
			return null;
		}

		return parseUrtuSegment(8, seg);
	}

	/**
	 * Same extraction for segment 9, with 33 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG9_LEN) {
			return null;
		}

		return parseUrtuSegment(9, seg);
	}

	/**
	 * Same extraction for segment 10, with 83 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG10_LEN) {
			return null;
		}

		return parseUrtuSegment(10, seg);
	}

	/**
	 * Same extraction for segment 11, with 23 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG11_LEN) {
			return null;
		}

		return parseUrtuSegment(11, seg);
	}

	/**
	 * Same extraction for segment 12, with 14 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG12_LEN) {
			return null;
		}

		return parseUrtuSegment(12, seg);
	}

	/**
	 * Same extraction for segment 13, with 3 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG13_LEN) {
			return null;
		}

		return parseUrtuSegment(13, seg);
	}

	/**
	 * Same extraction for segment 14, with 7 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] dat, final int offset, final int sLen) {
		final byte[] seg = new byte[sLen];
		System.arraycopy(dat, offset, seg, 0, sLen);

		if (seg.length != SEG14_LEN) {
			return null;
		}

		return parseUrtuSegment(14, seg);
	}

    /**
     * Concatenates the payloads of the first fifteen framed segments, in list order, into one
     * block for parse. The list must hold at least fifteen entries, or get throws
     * IndexOutOfBoundsException, and each entry is expected to be a frame already accepted by
     * checkFormat4Segment.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments)
    {
		int i=0;
		// Sums the lengths of entries 0 to 14; Java evaluates the ++i operands left to right, so
		// each index is read once. Subtracting 60 = 15 × 4 removes the framing bytes, so frames of
		// the checked lengths give 502 − 0 = 566 − 64... more simply, 566 framed bytes minus 60
		// leaves the 502-byte payload total.
		byte [] b = new byte[segments.get(i).length+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length
		+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length
		+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length+segments.get(++i).length
		+segments.get(++i).length-(60)];

		// The index is reset so the copies below walk the same entries 0 to 14.
		i=0;
		// Each copy starts at source offset 1 to skip the leading byte and takes exactly SEGn_LEN
		// bytes, which leaves the CRC and CR behind; segment 0 fills b[0..59].
		System.arraycopy(segments.get(i), 1, b, 0, SEG0_LEN);
		// Destination offsets are running sums of the lengths before: segment 1 goes at 60 and
		// segment 2 at 63.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
		// Segment 4 starts at 60 + 3 + 14 + 15 = 92 and fills 98 bytes, up to 189.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN,
		SEG4_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN,
		SEG5_LEN);
		// Segment 6 starts at 201 and fills 105 bytes, up to 305.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+
		SEG4_LEN+SEG5_LEN, SEG6_LEN);
		// The one-byte segment 7 lands at index 306.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN, SEG7_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN, SEG8_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN, SEG9_LEN);
		// Segment 10 starts at 372 and fills 83 bytes, up to 454.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+
		SEG9_LEN, SEG10_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+
		SEG9_LEN+SEG10_LEN, SEG11_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+
		SEG9_LEN+SEG10_LEN+SEG11_LEN, SEG12_LEN);
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+
		SEG9_LEN+SEG10_LEN+SEG11_LEN+
		SEG12_LEN, SEG13_LEN);
		// Segment 14 starts at 495 and fills indexes 495 to 501, the last byte of the 502-byte
		// block.
		System.arraycopy(segments.get(++i), 1, b, SEG0_LEN+SEG1_LEN+
		SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+
		SEG9_LEN+SEG10_LEN+SEG11_LEN+
		SEG12_LEN+SEG13_LEN, SEG14_LEN);
		return b;
    }

    /**
     * Turns a joined block from format into device data. It returns null when the length is wrong,
     * or when DevDataUrtu0964Salor.parseUrtuSegments reports failure.
     */
    @Override
    public DevData parse(byte[] datas)
    {
		// The block must be exactly 502 bytes, the sum of all fifteen payload lengths; a block
		// built from misframed segments fails here.
		if (datas.length != (SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+
		SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+
		SEG14_LEN)) {
			return null;
		}

		DevDataUrtu0964Salor ddv = new DevDataUrtu0964Salor(this, datas);
		// The data object is built first and then filled, so its parse result decides whether it
		// is returned.
		boolean b = ddv.parseUrtuSegments(datas);
		
		return b ? ddv : null;
    }

    /**
     * Recomputes the CRC of a framed response and compares it with the two bytes stored before the
     * final CR. The same adjustment as fillCrc is applied first, so a frame built by fillCrc
     * passes.
     */
    public final boolean checkCrc(byte[] dat) {

		// The CRC covers everything except the last three bytes; for a 7-byte segment 1 frame that
		// is bytes 0 to 3, leading byte included.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++)
        {
            final int n = crc[i];
            // n is the signed byte widened to int, so only these three positive values match; a
            // CRC byte of 13 becomes 14, which means the stored bytes never equal 40, 13 or 10.
            if (n == 40 || n == 13 || n == 10) {
                ++crc[i];// 校验字节若为'('、CR或LF则加1
            }
        }
        // Both sides go through the same Net.byte2short conversion, so the comparison holds
        // whatever byte order Net uses, as long as the stored pair was produced the same way.
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}
	
	/**
	 * Computes the adjusted CRC over all but the last three bytes and writes it into positions
	 * length-3 and length-2 of the same array, which it returns. Every payload byte must be set
	 * before the call; the trailing CR lies outside the CRC range and can be set before or after.
	 * For the six-byte QMN frame the CRC covers indexes 0 to 2 and is written to 3 and 4.
	 */
	public final static byte[] fillCrc(byte[] dat) {
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++)
        {
            final int n = crc[i];
            if (n == 40 || n == 13 || n == 10) {
                ++crc[i];// 校验字节若为'('、CR或LF则加1
            }
		}
		// Copies exactly two bytes, so the final byte keeps whatever the caller put there, here
		// always 13.
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

    /**
     * Builds the set command for one named field from the caller's value bytes in wdats. Unknown
     * names and builders that reject wdats both log an error and return null. Each builder indexes
     * wdats directly, so wdats must hold at least as many bytes as that builder reads, or an
     * ArrayIndexOutOfBoundsException reaches the caller.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String fieldName, byte[] wdats)
    {
        byte[] cmd = null;

        // Exact, case-sensitive string matching; a null fieldName matches no branch and ends in
        // the unsupported path.
        if ("bse_output_source_priority".equals(fieldName))
        {
            cmd =ctrl_bse_output_source_priority(pn, devAddr, fieldName, wdats);
        }
        else if ("bse_ac_input_range".equals(fieldName))
        {
            cmd = ctrl_bse_ac_input_range(pn, devAddr, fieldName, wdats);
        }
        else if ("gd_bse_input_voltage".equals(fieldName))
        {
            cmd = ctrl_gd_bse_input_voltage(pn, devAddr, fieldName, wdats);
        }
        else if ("gd_bse_output_frequency".equals(fieldName))
        {
            cmd = ctrl_gd_bse_output_frequency(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_battery_type".equals(fieldName))
        {
            cmd = ctrl_bat_battery_type(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_battery_cut_off_voltage".equals(fieldName))
        {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_charging_bulk_voltage".equals(fieldName))
        {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_charging_float_voltage".equals(fieldName))
        {
            cmd = ctrl_bat_charging_float_voltage(pn, devAddr, fieldName, wdats);
        }

        else if ("bat_max_charging_current".equals(fieldName))
        {
            cmd = ctrl_bat_max_charging_current(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_ac_charging_current".equals(fieldName))
        {
            cmd = ctrl_bat_ac_charging_current(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_charging_source".equals(fieldName))
        {
            cmd = ctrl_bat_charging_source(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_battery_equalization".equals(fieldName))
        {
            cmd = ctrl_bat_battery_equalization(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_activate_battery_equalization".equals(fieldName))
        {
            cmd = ctrl_bat_activate_battery_equalization(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_equalization_time".equals(fieldName))
        {
            cmd = ctrl_bat_equalization_time(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_equalization_time_out".equals(fieldName))
        {
            cmd = ctrl_bat_equalization_time_out(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_equalization_period".equals(fieldName))
        {
            cmd = ctrl_bat_equalization_period(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_equalization_voltage".equals(fieldName))
        {
            cmd = ctrl_bat_equalization_voltage(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_battery_charging_voltage".equals(fieldName))
        {
            cmd = ctrl_bat_battery_charging_voltage(pn, devAddr, fieldName, wdats);
        }
        else if ("bat_battery_dischargevoltage".equals(fieldName))
        {
            cmd = ctrl_bat_battery_dischargevoltage(pn, devAddr, fieldName, wdats);
        }

        else if ("sys_set_default".equals(fieldName))
        {
            cmd = ctrl_sys_set_default(pn, devAddr, fieldName, wdats);
        }

        else if ("std_buzzer_ctrl_a".equals(fieldName))
        {
            cmd = ctrl_std_buzzer_ctrl_a(pn, devAddr, fieldName, wdats);
        }
        else if ("std_bypass_function_ctrl_b".equals(fieldName))
        {
            cmd = ctrl_std_bypass_function_ctrl_b(pn, devAddr, fieldName, wdats);
        }
        else if ("std_allow_bypass_ctrl_c".equals(fieldName))
        {
            cmd = ctrl_std_allow_bypass_ctrl_c(pn, devAddr, fieldName, wdats);
        }
        else if ("std_power_saving_function_ctrl_j".equals(fieldName))
        {
            cmd = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, fieldName, wdats);
        }
        else if ("std_lcd_display_ctrl_k".equals(fieldName))
        {
            cmd = ctrl_std_lcd_display_ctrl_k(pn, devAddr, fieldName, wdats);
        }
        else if ("std_overload_restart_ctrl_u".equals(fieldName))
        {
            cmd = ctrl_std_overload_restart_ctrl_u(pn, devAddr, fieldName, wdats);
        }
        else if ("std_temperature_restart_ctrl_v".equals(fieldName))
        {
            cmd = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, fieldName, wdats);
        }
        else if ("std_backlight_function_ctrl_x".equals(fieldName))
        {
            cmd = ctrl_std_backlight_function_ctrl_x(pn, devAddr, fieldName, wdats);
        }
        else if ("std_primary_source_alarm_ctrl_y".equals(fieldName))
        {
            cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, fieldName, wdats);
        }
        else if ("std_fault_code_record_ctrl_z".equals(fieldName))
        {
            cmd = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, fieldName, wdats);
        }
        else
        {
            // Unknown field name: the error is logged with the value bytes in hex, and no command
            // is produced.
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldName,
                        Net.byte2HexStrSpace(wdats));
            }
            return null;
        }

        // Only the range-checked voltage builders can return null, when wdats has fewer than 2 or
        // more than 4 bytes.
        if (cmd == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldName,
                        Net.byte2HexStrSpace(wdats));
            }
            return null;
        }

        // The debug line records the input value bytes, not the framed command being returned.
        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldName, Net.byte2HexStrSpace(wdats));
        }

        return cmd;
    }

	/**
	 * Six-byte frame of 'P', the caller's single value byte, and the letter 'a', then CRC at 3 and
	 * 4 and CR at 5; only wdats[0] is read. The other std_* builders differ only in that letter.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String fieldName, byte[] dats) {

		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'a';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same six-byte layout as ctrl_std_buzzer_ctrl_a, with the letter 'z'.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'z';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'y'.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'y';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'x'.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'x';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'v'.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'v';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'u'.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'u';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'k'.
	 */
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'k';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'j'.
	 */
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'j';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'c'.
	 */
	private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'c';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout, with the letter 'b'.
	 */
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = dats[0];
		cmd[2] = 'b';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Fixed five-byte frame, "PF" then CRC at 2 and 3 and CR at 4; dats is not read, so it may be
	 * empty.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[9-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'F';
		
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Writes a four-character value after "PBDV" in an eleven-byte frame; lengths outside 2 to 4
	 * return null.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}

		// Two bytes such as "48" become "48.0".
		if(dats.length==2){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==3){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = '0';
			cmd[5] = dats[0];
			cmd[6] = '.';
			cmd[7] = dats[2];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==4){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = dats[2];
			cmd[7] = dats[3];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same layout as the discharge builder with prefix "PBCV", except that lengths 2 and 3 both
	 * take only the first two bytes and append ".0", so "56" becomes "56.0". The range check
	 * guarantees cmd is non-null when fillCrc runs.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}

		if((dats.length==2)||(dats.length==3)){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'C';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length-1] = 13;
		}else if(dats.length==4){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'C';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = dats[2];
			cmd[7] = dats[3];
			cmd[cmd.length-1] = 13;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Thirteen-byte frame: "PBEQV", five value characters at 5 to 9, CRC at 10 and 11, CR at 12.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}

		// Lengths 2 and 3 take the first two bytes and append ".00", so "58" becomes "58.00".
		if((dats.length==2)||(dats.length==3)){
			cmd = new byte[17-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'V';
			cmd[5] = dats[0];
			cmd[6] = dats[1];
			cmd[7] = '.';
			cmd[8] = '0';
			cmd[9] = '0';
			cmd[cmd.length-1] = 13;
		}else if(dats.length==4){
			cmd = new byte[17-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'V';
			cmd[5] = dats[0];
			cmd[6] = dats[1];
			cmd[7] = dats[2];
			cmd[8] = dats[3];
			cmd[9] = '0';
			cmd[cmd.length-1] = 13;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Sends a three-digit, zero-padded value after "PBEQP" in an eleven-byte frame; only one or
	 * two value bytes are accepted.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<1)||(dats.length>2)){
			return cmd;
		}

		// One byte such as "7" becomes "007"; two bytes such as "30" become "030".
		if(dats.length==1){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'P';
			cmd[5] = '0';
			cmd[6] = '0';
			cmd[7] = dats[0];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==2){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'P';
			cmd[5] = '0';
			cmd[6] = dats[0];
			cmd[7] = dats[1];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same eleven-byte, three-digit layout with prefix "PBEQT", accepting one to three bytes and
	 * padding on the left: "5" becomes "005", "60" becomes "060", and "120" is sent as is.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<1)||(dats.length>3)){
			return cmd;
		}

		if(dats.length==1){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = '0';
			cmd[6] = '0';
			cmd[7] = dats[0];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==2){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = '0';
			cmd[6] = dats[0];
			cmd[7] = dats[1];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==3){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = dats[0];
			cmd[6] = dats[1];
			cmd[7] = dats[2];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Twelve-byte frame with the six-letter prefix "PBEQOT", followed by the same left-padded
	 * three-digit value at indexes 6 to 8, so "9" becomes "009".
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<1)||(dats.length>3)){
			return cmd;
		}

		if(dats.length==1){
			cmd = new byte[16-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = '0';
			cmd[7] = '0';
			cmd[8] = dats[0];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==2){
			cmd = new byte[16-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = '0';
			cmd[7] = dats[0];
			cmd[8] = dats[1];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}else if(dats.length==3){
			cmd = new byte[16-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = dats[0];
			cmd[7] = dats[1];
			cmd[8] = dats[2];
			cmd[cmd.length-1] = 13;
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Nine-byte frame: "PBEQE", one value byte at index 5, CRC at 6 and 7, CR at 8.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[13-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'E';
		cmd[5] = dats[0];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same nine-byte layout as ctrl_bat_battery_equalization, with 'A' in place of 'E'.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[13-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'A';
		cmd[5] = dats[0];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eight-byte frame: "PCP" and two value bytes at indexes 3 and 4; wdats needs at least two
	 * bytes.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'C';
		cmd[2] = 'P';
		cmd[3] = dats[0];
		cmd[4] = dats[1];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Twelve-byte frame: "MUCHGC" and exactly three value bytes at 6 to 8, with no range check, so
	 * wdats needs at least three bytes.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[16-PREFIX_SUFFIX];
		cmd[0] = 'M';
		cmd[1] = 'U';
		cmd[2] = 'C';
		cmd[3] = 'H';
		cmd[4] = 'G';
		cmd[5] = 'C';
		cmd[6] = dats[0];
		cmd[7] = dats[1];
		cmd[8] = dats[2];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Thirteen-byte frame: "MNCHGC" and four value bytes at 6 to 9; wdats needs at least four
	 * bytes.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[17-PREFIX_SUFFIX];
		cmd[0] = 'M';
		cmd[1] = 'N';
		cmd[2] = 'C';
		cmd[3] = 'H';
		cmd[4] = 'G';
		cmd[5] = 'C';
		cmd[6] = dats[0];
		cmd[7] = dats[1];
		cmd[8] = dats[2];
		cmd[9] = dats[3];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same length handling as ctrl_bat_battery_charging_voltage, with prefix "PBFT": "54" or any
	 * three bytes give the first two plus ".0", and four bytes are copied.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}
		
		if((dats.length==2)||(dats.length==3)){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'F';
			cmd[3] = 'T';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length-1] = 13;
		}else if(dats.length==4){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'F';
			cmd[3] = 'T';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = dats[2];
			cmd[7] = dats[3];
			cmd[cmd.length-1] = 13;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same length handling, with prefix "PCVV".
	 */
	private  byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}
		
		if((dats.length==2)||(dats.length==3)){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'C';
			cmd[2] = 'V';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length-1] = 13;
		}else if(dats.length==4){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'C';
			cmd[2] = 'V';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = dats[2];
			cmd[7] = dats[3];
			cmd[cmd.length-1] = 13;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same length handling, with prefix "PSDV".
	 */
	private  byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		if((dats.length<2)||(dats.length>4)){
			return cmd;
		}
		
		if((dats.length==2)||(dats.length==3)){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'S';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length-1] = 13;
		}else if(dats.length==4){
			cmd = new byte[15-PREFIX_SUFFIX];
			cmd[0] = 'P';
			cmd[1] = 'S';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dats[0];
			cmd[5] = dats[1];
			cmd[6] = dats[2];
			cmd[7] = dats[3];
			cmd[cmd.length-1] = 13;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Eight-byte frame: "PBT" and two value bytes.
	 */
	private  byte[] ctrl_bat_battery_type(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'T';
		cmd[3] = dats[0];
		cmd[4] = dats[1];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Six-byte frame: 'F' and two value bytes at indexes 1 and 2, then CRC at 3 and 4 and CR at 5.
	 */
	private  byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[10-PREFIX_SUFFIX];
		cmd[0] = 'F';
		cmd[1] = dats[0];
		cmd[2] = dats[1];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eleven-byte frame: "POPV" and four value bytes, with no length check, so fewer than four
	 * bytes throw.
	 */
	private  byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[15-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'O';
		cmd[2] = 'P';
		cmd[3] = 'V';
		cmd[4] = dats[0];
		cmd[5] = dats[1];
		cmd[6] = dats[2];
		cmd[7] = dats[3];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eight-byte frame: "PGR" and two value bytes.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'G';
		cmd[2] = 'R';
		cmd[3] = dats[0];
		cmd[4] = dats[1];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eight-byte frame: "POP" and two value bytes; it shares the first three letters with the
	 * "POPV" voltage command but is three bytes shorter.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String fieldName, byte[] dats) {
		
		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'P';
		cmd[1] = 'O';
		cmd[2] = 'P';
		cmd[3] = dats[0];
		cmd[4] = dats[1];
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

    /**
     * Returns the query frame used to read back one named field. Several fields share one query:
     * the bse, gd and most bat fields send QPIRI, the equalization fields send QBEQI, and the std
     * fields send QFLAG. Names without a branch, sys_set_default among them, log an error and
     * return null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String fieldName)
    {
        byte[] cmd = null;
		if ("bse_output_source_priority".equals(fieldName))
        {
            cmd = read_bse_output_source_priority(pn, devAddr, fieldName);
        }
        else if ("bse_ac_input_range".equals(fieldName))
        {
            cmd = read_bse_ac_input_range(pn, devAddr, fieldName);
        }
        else if ("gd_bse_input_voltage".equals(fieldName))
        {
            cmd = read_gd_bse_input_voltage(pn, devAddr, fieldName);
        }
        else if ("gd_bse_output_frequency".equals(fieldName))
        {
            cmd = read_gd_bse_output_frequency(pn, devAddr, fieldName);
        }
        else if ("bat_battery_type".equals(fieldName))
        {
            cmd = read_bat_battery_type(pn, devAddr, fieldName);
        }
        else if ("bat_battery_cut_off_voltage".equals(fieldName))
        {
            cmd = read_bat_battery_cut_off_voltage(pn, devAddr, fieldName);
        }
        else if ("bat_charging_bulk_voltage".equals(fieldName))
        {
            cmd = read_bat_charging_bulk_voltage(pn, devAddr, fieldName);
        }
        else if ("bat_charging_float_voltage".equals(fieldName))
        {
            cmd = read_bat_charging_float_voltage(pn, devAddr, fieldName);
        }

        else if ("bat_max_charging_current".equals(fieldName))
        {
            cmd = read_bat_max_charging_current(pn, devAddr, fieldName);
        }
        else if ("bat_ac_charging_current".equals(fieldName))
        {
            cmd = read_bat_ac_charging_current(pn, devAddr, fieldName);
        }
        else if ("bat_charging_source".equals(fieldName))
        {
            cmd = read_bat_charging_source(pn, devAddr, fieldName);
        }
        else if ("bat_battery_equalization".equals(fieldName))
        {
            cmd = read_bat_battery_equalization(pn, devAddr, fieldName);
        }
        else if ("bat_activate_battery_equalization".equals(fieldName))
        {
            cmd = read_bat_activate_battery_equalization(pn, devAddr, fieldName);
        }
        else if ("bat_equalization_time".equals(fieldName))
        {
            cmd = read_bat_equalization_time(pn, devAddr, fieldName);
        }
        else if ("bat_equalization_time_out".equals(fieldName))
        {
            cmd = read_bat_equalization_time_out(pn, devAddr, fieldName);
        }
        else if ("bat_equalization_period".equals(fieldName))
        {
            cmd = read_bat_equalization_period(pn, devAddr, fieldName);
        }
        else if ("bat_equalization_voltage".equals(fieldName))
        {
            cmd = read_bat_equalization_voltage(pn, devAddr, fieldName);
        }
        else if ("bat_battery_charging_voltage".equals(fieldName))
        {
            cmd = read_bat_battery_charging_voltage(pn, devAddr, fieldName);
        }
        else if ("bat_battery_dischargevoltage".equals(fieldName))
        {
            cmd = read_bat_battery_dischargevoltage(pn, devAddr, fieldName);
        }
        else if ("std_buzzer_ctrl_a".equals(fieldName))
        {
            cmd = read_std_buzzer_ctrl_a(pn, devAddr, fieldName);
        }
        else if ("std_bypass_function_ctrl_b".equals(fieldName))
        {
            cmd = read_std_bypass_function_ctrl_b(pn, devAddr, fieldName);
        }
        else if ("std_allow_bypass_ctrl_c".equals(fieldName))
        {
            cmd = read_std_allow_bypass_ctrl_c(pn, devAddr, fieldName);
        }
        else if ("std_power_saving_function_ctrl_j".equals(fieldName))
        {
            cmd = read_std_power_saving_function_ctrl_j(pn, devAddr, fieldName);
        }
        else if ("std_lcd_display_ctrl_k".equals(fieldName))
        {
            cmd = read_std_lcd_display_ctrl_k(pn, devAddr, fieldName);
        }
        else if ("std_overload_restart_ctrl_u".equals(fieldName))
        {
            cmd = read_std_overload_restart_ctrl_u(pn, devAddr, fieldName);
        }
        else if ("std_temperature_restart_ctrl_v".equals(fieldName))
        {
            cmd = read_std_temperature_restart_ctrl_v(pn, devAddr, fieldName);
        }
        else if ("std_backlight_function_ctrl_x".equals(fieldName))
        {
            cmd = read_std_backlight_function_ctrl_x(pn, devAddr, fieldName);
        }
        else if ("std_primary_source_alarm_ctrl_y".equals(fieldName))
        {
            cmd = read_std_primary_source_alarm_ctrl_y(pn, devAddr, fieldName);
        }
        else if ("std_fault_code_record_ctrl_z".equals(fieldName))
        {
            cmd = read_std_fault_code_record_ctrl_z(pn, devAddr, fieldName);
        }
        else
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldName);
            }
            return null;
        }

        if (cmd == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldName);
            }
            return null;
        }

        // The debug line carries only the identifiers, since read commands take no value bytes.
        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldName);
        }

        return cmd;
    }

	/**
	 * Eight-byte frame: "QPIRI", CRC at 5 and 6, CR at 7; this is the same bytes as the fifth
	 * command of datFetchCmds, as are the other QPIRI read builders.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_battery_type(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_charging_source(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eight-byte "QBEQI" frame, identical to the tenth command of datFetchCmds and shared by all
	 * the equalization reads below.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_equalization_time(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_equalization_period(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Charging and discharge voltage reads reuse the QPIRI frame, unlike the other bat
	 * equalization fields.
	 */
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Eight-byte "QFLAG" frame, identical to the sixth command of datFetchCmds and shared by every
	 * std_* read below.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Last of the QFLAG builders; like the rest, it ignores its parameters and always returns a
	 * freshly built frame.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String fieldName) {

		byte[] cmd = null;

		cmd = new byte[12-PREFIX_SUFFIX];
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
		cmd[4] = 'G';
		cmd[cmd.length-1] = 13;
		fillCrc(cmd);

		return cmd;
	}
}
