/*
 * Talks to one device type through short frames that each end in two CRC bytes and 0x0D.
 * datFetchCmds builds the polling frames, checkFormat4Segment checks each reply by its position,
 * format joins the replies into one buffer, and parse splits that buffer back into frames and
 * comma-separated fields and decodes them with the inherited seg definitions. fieldCtrl and
 * ctrlRead turn a field name into one write or read frame. Every frame built here passes through
 * fillCrc, and checkCrc verifies replies with the same CRC rule.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu09BCSolar_08 extends DevUrtu {
	
	/**
	 * parse splits the joined reply buffer on this byte (0x0D), which is also the last byte of
	 * every frame built here.
	 */
	private static final byte CHAR_SEG = '\r'; // 分段的字符
	/**
	 * Separator between fields inside a segment's data; passed to parseUrtuSegmentField and used
	 * by parse's second split.
	 */
	private static final byte CHAR_FIELD = ','; // 段内字段分隔符
	/**
	 * For a 10-byte frame this leaves 10 - 8 = 2 data bytes starting at index HEAD.
	 */
	private static final int PREFIX_SUFFIX = 8; // 头和尾一共八个字节
	/**
	 * Number of leading bytes skipped before a frame's data, both in checkFormat4Segment and in
	 * parse.
	 */
	private static final int HEAD = 5; // 五个字节的头
	/**
	 * The CRC sits at length - TAIL - 1, so it fills the two bytes just before the final 0x0D;
	 * parse subtracts only TAIL because its split has already removed the 0x0D.
	 */
	private static final int TAIL = 2;
	private static final int DEVICE = 2;
	/**
	 * Every frame here goes through fillCrc, which writes the CRC over the two bytes just before
	 * the final 0x0D. The list holds nineteen frames at positions 0 to 18, the same range of
	 * segment numbers that checkFormat4Segment accepts. Positions 4, 5 and 6 hold the three frames
	 * that carry pn bytes, and format and parseSeg4 to parseSeg6 give those same positions
	 * fallback handling. pn must yield at least 8 bytes from getBytes, or the copy into cmd8
	 * throws.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd0 = Net.hex2bytesSpace("5E 50 30 30 35 50 49 00 00 0D");
		fillCrc(cmd0);
		cmds.add(cmd0);
		byte[] cmd1 = Net.hex2bytesSpace("5E 50 30 30 36 47 4D 4E 00 00 0D");
		fillCrc(cmd1);
		cmds.add(cmd1);
		byte[] cmd2 = Net.hex2bytesSpace("5E 50 30 30 34 54 00 00 0D");
		fillCrc(cmd2);
		cmds.add(cmd2);
		byte[] cmd4 = Net.hex2bytesSpace("5E 50 30 30 35 45 54 00 00 0D");
		fillCrc(cmd4);
		cmds.add(cmd4);
		

		// Uses the platform default charset; only the first 4, 6 or 8 bytes are used below.
		byte[] cmd5 = pn.getBytes();
		byte[] cmd6 = Net.hex2bytesSpace("5E 50 30 30 39 45 59 00 00 00 00 00 00 0D");
		// cmd6 is 14 bytes long: pn bytes fill indices 7 to 10, and fillCrc then writes indices 11
		// and 12 (14 - 2 - 1 = 11).
		System.arraycopy(cmd5, 0, cmd6, 7, 4);
		fillCrc(cmd6);
		cmds.add(cmd6);
	
		
		byte[] cmd7 = Net.hex2bytesSpace("5E 50 30 31 31 45 4D 00 00 00 00 00 00 00 00 0D");
		// cmd7 is 16 bytes long: 6 pn bytes go to indices 7 to 12, and the CRC goes to 13 and 14.
		System.arraycopy(cmd5, 0, cmd7, 7, 6);
		fillCrc(cmd7);
		cmds.add(cmd7);

		byte[] cmd8 = Net.hex2bytesSpace("5E 50 30 31 33 45 44 00 00 00 00 00 00 00 00 00 00 0D");
		// cmd8 is 18 bytes long: 8 pn bytes go to indices 7 to 14, and the CRC goes to 15 and 16.
		// A pn shorter than 8 bytes makes this arraycopy throw.
		System.arraycopy(cmd5, 0, cmd8, 7, 8);
		fillCrc(cmd8);
		cmds.add(cmd8);
		
		byte[] cmd9 = Net.hex2bytesSpace("5E 50 30 30 35 49 44 00 00 0D");
		fillCrc(cmd9);
		cmds.add(cmd9);
		
		byte[] cmd10 = Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 00 00 0D");
		fillCrc(cmd10);
		cmds.add(cmd10);
		
		byte[] cmd11 = Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 00 00 0D");
		fillCrc(cmd11);
		cmds.add(cmd11);
		
		byte[] cmd12 = Net.hex2bytesSpace("5E 50 30 30 35 47 53 00 00 0D");
		fillCrc(cmd12);
		cmds.add(cmd12);
		
		byte[] cmd13 = Net.hex2bytesSpace("5E 50 30 30 36 47 53 32 00 00 0D");
		fillCrc(cmd13);
		cmds.add(cmd13);

		byte[] cmd14 = Net.hex2bytesSpace("5E 50 30 30 36 4D 4F 44 00 00 0D");
		fillCrc(cmd14);
		cmds.add(cmd14);
		
		byte[] cmd15 = Net.hex2bytesSpace("5E 50 30 30 36 46 57 53 00 00 0D");
		fillCrc(cmd15);
		cmds.add(cmd15);
		
		byte[] cmd17 = Net.hex2bytesSpace("5E 50 30 30 37 46 4C 41 47 00 00 0D");
		fillCrc(cmd17);
		cmds.add(cmd17);
		
		byte[] cmd18 = Net.hex2bytesSpace("5E 50 30 30 35 44 49 00 00 0D");
		fillCrc(cmd18);
		cmds.add(cmd18);                                                                                                       
		
		byte[] cmd19 = Net.hex2bytesSpace("5E 50 30 30 37 41 43 43 54 00 00 0D");
		fillCrc(cmd19);
		cmds.add(cmd19);
		
		byte[] cmd20 = Net.hex2bytesSpace("5E 50 30 30 37 41 43 4C 54 00 00 0D");
		fillCrc(cmd20);
		cmds.add(cmd20);
		
		// Once fillCrc has run, this frame has the same bytes as the one
		// read_cts_tart_time_for_ac_supply returns.
		byte[] cmd21 = Net.hex2bytesSpace("5E 50 30 30 37 54 57 49 4E 00 00 0D");
		fillCrc(cmd21);
		cmds.add(cmd21);
		
		
		return cmds;
	}

	@Override
	public int getCrcVal() {
		return 3;
	}

	@Override
	public int getheadVal() {
		return 4;
	}

	/**
	 * Segments 0 and 1 must be exactly 10 bytes, and segment 1 must also hold the text "08" at
	 * indices 5 and 6. Each accepted frame must pass checkCrc, and the matching parseSegN must
	 * then return non-null for the data between the 5-byte head and the 3-byte tail. Segment
	 * numbers outside 0 to 18 return false. Any exception is logged with its segment number and
	 * also gives false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		try {
			if (segment == 0) {
				if (data.length != 10) {
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10, data.length);
					return false;
				}
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				// The length check above fixes len at 10 - 8 = 2, so the parser sees only indices
				// 5 and 6.
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				if (len < 0)
					len = 0;
				
				return parseSeg0(data, dataStartidx, len) != null;
			} else if (segment == 1) {
				
				if (data.length != 10) {
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10, data.length);
					return false;
				}
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
			if (data.length == 10) {
				byte prefix[] = new byte[2];
				System.arraycopy(data, HEAD, prefix, 0, 2);
				// The two data bytes are read as text in the default charset and trimmed before
				// the comparison, so padding spaces would not matter.
				String states = Misc.trim(new String(prefix, 0, 2));
				if (!"08".equals(states)) {
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg1(data, dataStartidx, len) != null;
			}
			return false;
			}else if (segment == 2) {
				// Segments 2 to 18 have no length check. A frame shorter than 8 bytes gives a
				// negative len: parseSeg2 and parseSeg3 clamp it to 0, parseSeg4 to parseSeg6 and
				// parseSeg11 substitute two 0x30 bytes, and the other parsers throw
				// NegativeArraySizeException, which the catch below turns into false.
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg2(data, dataStartidx, len) != null;
			} else if (segment == 3) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg3(data, dataStartidx, len) != null;
			} else if (segment == 4) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg4(data, dataStartidx, len) != null;
			} else if (segment == 5) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg5(data, dataStartidx, len) != null;
			} else if (segment == 6) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg6(data, dataStartidx, len) != null;
			} else if (segment == 7) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg7(data, dataStartidx, len) != null;
			} else if (segment == 8) {
			
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg8(data, dataStartidx, len) != null;
			} else if (segment == 9) {
			
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg9(data, dataStartidx, len) != null;
			} else if (segment == 10) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg10(data, dataStartidx, len) != null;
			} else if (segment == 11) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg11(data, dataStartidx, len) != null;
			} else if (segment == 12) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg12(data, dataStartidx, len) != null;
			} else if (segment == 13) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg13(data, dataStartidx, len) != null;
			} else if (segment == 14) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg14(data, dataStartidx, len) != null;
			} else if (segment == 15) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg15(data, dataStartidx, len) != null;
			} else if (segment == 16) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg16(data, dataStartidx, len) != null;
			} else if (segment == 17) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg17(data, dataStartidx, len) != null;
			} else if (segment == 18) {
				if (!checkCrc(data)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				int dataStartidx = HEAD;
				int len = data.length - PREFIX_SUFFIX;
				return parseSeg18(data, dataStartidx, len) != null;
			} else {
					return false;
							
			}
			
		} catch (Exception e) {
			// Reached by any runtime failure in the checks or parsers, such as a short frame in a
			// parser without clamping. The method then falls through to return false.
			Log.debug("error segment :%s", segment);
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Copies len bytes starting at dataStartidx into a new array and passes it to
	 * parseUrtuSegmentField with segment number 0 and ',' as separator. A negative len is clamped
	 * to 0, so an empty array is parsed instead of throwing.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 0)
			len = 0;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(0, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * Runs only after the length check and the "08" check, so len is always 2 here.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 0)
			len = 0;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(1, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * Applies the same clamping as parseSeg0; only the segment number given to
	 * parseUrtuSegmentField differs.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 0)
			len = 0;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(2, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * The only public parser, so code outside this class can also parse segment 3 data; a negative
	 * len is clamped to 0.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 0)
			len = 0;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(3, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * For len below 1 the segment is parsed from the two bytes 0x30 0x30 instead, so position 4
	 * always yields data. These are the same data bytes found in the fixed frame that format
	 * inserts for short segments at positions 4 to 6.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 1) {//没有数据时填两个'0'
			segdata = new byte[2];
			for (int i = 0; i < 2; i++)
				segdata[i] = (byte) 0x30;
			return parseUrtuSegmentField(4, segdata, CHAR_FIELD);

		} else {
			segdata = new byte[len];
			System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
			return parseUrtuSegmentField(4, segdata, CHAR_FIELD);
		}
	}

	/**
	 * Uses the same two-0x30 fallback as parseSeg4, for position 5.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 1) {//没有数据时填两个'0'
			segdata = new byte[2];
			for (int i = 0; i < 2; i++)
				segdata[i] = (byte) 0x30;
			return parseUrtuSegmentField(5, segdata, CHAR_FIELD);

		} else {
			segdata = new byte[len];
			System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
			return parseUrtuSegmentField(5, segdata, CHAR_FIELD);
		}
	}

	/**
	 * Uses the same two-0x30 fallback as parseSeg4, for position 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 1) {//没有数据时填两个'0'
			segdata = new byte[2];
			for (int i = 0; i < 2; i++)
				segdata[i] = (byte) 0x30;
			return parseUrtuSegmentField(6, segdata, CHAR_FIELD);

		} else {
			segdata = new byte[len];
			System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
			return parseUrtuSegmentField(6, segdata, CHAR_FIELD);
		}
	}

	/**
	 * No clamping here: a negative len makes new byte[len] throw, which checkFormat4Segment
	 * catches and reports as false. A len of 0 parses an empty array.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(7, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg8(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(8, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg9(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(9, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg10(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(10, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * Falls back to 0x30 0x30 only when len is negative. A len of 0 still parses an empty array,
	 * unlike parseSeg4 to parseSeg6, which also replace zero length.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		if (len < 0) {//没有数据时填两个'0'
			segdata = new byte[2];
			for (int i = 0; i < 2; i++)
				segdata[i] = (byte) 0x30;
			return parseUrtuSegmentField(11, segdata, CHAR_FIELD);

		} else {
			segdata = new byte[len];
			System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
			return parseUrtuSegmentField(11, segdata, CHAR_FIELD);
		}
	}

	private final UrtuSegmentVal parseSeg12(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(12, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg13(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(13, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg14(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(14, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg15(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(15, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg16(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(16, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg17(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(17, segdata, CHAR_FIELD);

		return segval;
	}

	private final UrtuSegmentVal parseSeg18(byte[] data, int dataStartidx, int len) {
		byte[] segdata;
		segdata = new byte[len];;
		System.arraycopy(data, dataStartidx, segdata, 0, segdata.length);
		UrtuSegmentVal segval = parseUrtuSegmentField(18, segdata, CHAR_FIELD);

		return segval;
	}

	/**
	 * Joins the segment frames into one buffer in list order. The first pass sizes the buffer and
	 * the second copies into it, so both passes must treat positions 4 to 6 the same way. Example:
	 * lengths 10, 12, 10, 10, 3, 20, 0 give 10+12+10+10+10+20+10 = 82 bytes, because positions 4
	 * and 6 are each replaced by the 10-byte frame.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		int idx = 0;
		int total = 0;
		// segments 4, 5 and 6 shorter than 8 bytes are replaced by a fixed 10-byte frame
		for (int i = 0; i < segments.size(); i++) {
			if (i != 4 && i != 5 && i != 6)
				total += segments.get(i).length;
			else {
				if (segments.get(i).length < PREFIX_SUFFIX)
					total += 10;
				else
					total += segments.get(i).length;
			}

		}

		// The second loop writes exactly the byte counts the first loop added, so idx ends at
		// total and no bytes are left unwritten.
		byte[] cache = new byte[total];
		for (int i = 0; i < segments.size(); i++) {
			if (i != 4 && i != 5 && i != 6) {
				System.arraycopy(segments.get(i), 0, cache, idx, segments.get(i).length);
				idx += segments.get(i).length;
			} else {
				if (segments.get(i).length < PREFIX_SUFFIX) {
					// This frame is 10 bytes, matching the 10 the first loop reserved. Its data
					// bytes at 5 and 6 are 0x30 0x30, and its two bytes before 0D are already set
					// in the literal, because fillCrc is not called here.
					byte[] cache0 = Net.hex2bytesSpace("5E 44 30 30 35 30 30 89 3A 0D");
					System.arraycopy(cache0, 0, cache, idx, cache0.length);
					idx += cache0.length;
				} else {
					System.arraycopy(segments.get(i), 0, cache, idx, segments.get(i).length);
					idx += segments.get(i).length;
				}
			}
		}

		return cache;
	}

	/**
	 * Recomputes Crypto.crc16(data, 0, length - 3), applies the same byte bump as fillCrc, and
	 * compares the result with the two bytes stored at length - 3. Example: for a 10-byte reply,
	 * the call gets 0 and 7, and the stored value is read from indices 7 and 8. The bump must stay
	 * identical in both methods, or frames built by fillCrc would fail this check.
	 */
	public final boolean checkCrc(byte[] data) {
		int l = data.length - TAIL - 1;
		byte[] data2 = Net.short2byte(Crypto.crc16(data, 0, l));
		for (int i = 0; i < data2.length; i++) {
			// A byte equal to 0x28, 0x0D or 0x0A is raised by one. Because 0x0D is excluded, a CRC
			// byte can never be taken for a CHAR_SEG split point in parse.
			switch (data2[i]) {
				case 0x28:
				case 0x0d:
				case 0x0a:
					data2[i] = (byte) (data2[i] + 1);
					break;
			}
		}

		// Both values are read with Net.byte2short, so the byte order matches however that helper
		// packs the two bytes.
		int crcInPdu = Net.byte2short(data, data.length - TAIL - 1);
		int crcCalc = Net.byte2short(data2, 0);

		return crcInPdu == crcCalc;
	}

	/**
	 * Writes the CRC in place and returns the same array, so callers can ignore the return value.
	 * Example: for the 10-byte frame of ctrl_sys_set_default, crc16 gets 0 and 7, and indices 7
	 * and 8 are overwritten, so the 0x30 placeholders there are replaced. Bytes already present at
	 * those two positions, such as D3 C5 in read_cts_tart_time_for_ac_supply, are replaced the
	 * same way.
	 */
	public static final byte[] fillCrc(byte[] data) {
		byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - TAIL - 1));
		// CRC bytes equal to '(', CR or LF are bumped by one
		for (int i = 0; i < crc.length; i++) {
			switch (crc[i]) {
				case 0x28:
				case 0x0d:
				case 0x0a:
					crc[i] = (byte) (crc[i] + 1);
					break;
			}
		}
		// The two CRC bytes land at length - 3 and length - 2; the final 0x0D is left as it is.
		System.arraycopy(crc, 0, data, data.length - TAIL - 1, 2);
		return data;
	}

	/**
	 * Adds up every byte except the last four, each as its hex text parsed back in base 16. It
	 * keeps the low 8 bits of the sum and writes them as three decimal ASCII digits into the three
	 * bytes before the last one. Example: a sum of 500 keeps 500 & 0xff = 244 and writes "244"; a
	 * sum of 261 keeps 5 and writes "005".
	 */
	public static final byte[] checksum(byte[] data) {
		int sum = 0;
		for (int i = 0; i < data.length - 4; i++)
			sum += Integer.valueOf(Net.byte2HexStr(data, i, 1), 16).intValue();
		int low = sum & 0xff;
		String str = String.valueOf(low);
		int len = String.valueOf(low).length();
		// The masked value is at most 255, so padding always gives exactly three digits for the
		// 3-byte copy below.
		if (len < 3) {
			for (int i = 0; i < 3 - len; i++)
				str = "0" + str;
		}
		System.arraycopy(str.getBytes(), 0, data, data.length - 4, 3);
		return data;
	}

	@Override
	public DevData parse(byte[] pdu) {
		DevDataUrtu09BCSolar devData = new DevDataUrtu09BCSolar(this, pdu);
		devData.seg = new UrtuSegmentVal[seg.length];
		List<String> segments = stringSplit(pdu, CHAR_SEG);
		for (int j = 0; j < seg.length; j++) {
			UrtuSegment segment = seg[j];
			devData.seg[j] = new UrtuSegmentVal();
			devData.seg[j].field = new Object[segment.field.length];
			// value holds the frame turned back from its hex text, without the 0x0D removed by the
			// split. Example: a 10-byte frame gives 9 bytes here, and 9 - 5 - 2 leaves the 2 data
			// bytes.
			byte[] value = Net.hex2bytesSpace(segments.get(j));
			byte[] dat = new byte[value.length - HEAD - TAIL];
			System.arraycopy(value, HEAD, dat, 0, dat.length);
			int k = 0;

			// k walks segment.field while i walks the comma-separated text, so more text fields
			// than definitions makes segment.field[k] throw.
			List<String> fields = stringSplit(dat, CHAR_FIELD);
			for (int i = 0; i < fields.size();) {
				Field f;
				if (fields.get(i) != null && fields.get(i).length() > 0) {
					f = segment.field[k];
					if (f.struct.toString().endsWith("_tem")) {
						// a _tem field is decoded from the whole pdu; the same entry is then read again for the next field
						Object vl1 = f.struct.decode(pdu, 0);
						devData.seg[j].field[k] = vl1;
						k++;
						f = segment.field[k];
						Object vl2 = f.struct.decode(Net.hex2bytesSpace(fields.get(i)), 0);
						devData.seg[j].field[k] = vl2;
						// This cancels the i++ below, so the next pass reads the same text field
						// against the new segment.field[k]. The net effect is that a "_tem"
						// definition gets its value from the whole pdu and uses up no text field.
						i--;
					} else {
						Object vl2 = f.struct.decode(Net.hex2bytesSpace(fields.get(i)), 0);
						devData.seg[j].field[k++] = vl2;
					}
					i++;
				} else {
					// An empty field, for example between two adjacent commas, still takes a slot
					// ("-"), so the fields after it stay lined up with their definitions.
					devData.seg[j].field[k++] = "-";
					i++;
				}
			}
		}

		return devData;
	}

	/**
	 * Prints every byte as two uppercase hex digits followed by a space; for a Byte argument,
	 * Formatter adds 2^8 to negative values, so 0xD3 prints as "D3". The text is split on the hex
	 * of ch, and all whitespace is removed from each piece. Because a space follows every byte,
	 * the delimiter can only match a whole byte. Example: 5E 2C 31 0D split on 0x0D gives "5E2C31"
	 * and a last piece that is empty once its space is removed.
	 */
	private List<String> stringSplit(byte[] pdu, byte ch) {
		String byteStr = "";
		StringBuilder sb = new StringBuilder();
		Object[] objs = new Object[pdu.length];
		for (int i = 0; i < pdu.length; i++) {
			sb.append("%02X ");
			objs[i] = pdu[i];
		}
		byteStr = String.format(sb.toString(), objs);
		String delimiter = String.format("%02X", ch);
		List<String> list = new ArrayList<String>(Arrays.asList(byteStr.split(delimiter)));
		list.replaceAll(field -> field.replaceAll("\\s", ""));
		return list;
	}

	/**
	 * Several names share a builder: cts_scheduled_time_for_ac_output_off uses the output-on
	 * builder, both cts_sec... names use ctrl_cts_tart_time_for_ac_supply, and
	 * std_power_for_grid_frequency_ctrl_i uses ctrl_std_machine_type_ctrl_i. An unknown name, or a
	 * builder that rejects the length of val, leaves cmd null; that is logged as unsupported and
	 * null is returned. Most builders index val without checking its length, so a val that is too
	 * short throws out of this method.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(field))//输出电源优先度
			cmd = ctrl_bse_output_source_priority(pn, devaddr, field, val);
		else if ("bse_input_voltage_range".equals(field))//输入电压等级
			cmd = ctrl_bse_input_voltage_range(pn, devaddr, field, val);
		else if ("gd_bse_input_voltage".equals(field))// bse:输入电压
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, field, val);
		else if ("gd_bse_output_frequency".equals(field))// bse:输出频率
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, field, val);
		else if ("bat_battery_type".equals(field))
			cmd = ctrl_bat_battery_type(pn, devaddr, field, val);
		else if ("bat_battery_cut_off_voltage".equals(field))
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, field, val);
		else if ("bat_charging_bulk_voltage".equals(field))
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, field, val);
		else if ("bat_charging_float_voltage".equals(field))
			cmd = ctrl_bat_battery_float_voltage(pn, devaddr, field, val);
		else if ("bat_max_charging_current".equals(field))
			cmd = ctrl_bat_max_charging_current(pn, devaddr, field, val);
		else if ("bat_ac_charging_current".equals(field))
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, field, val);
		else if ("bat_charging_source".equals(field))
			cmd = ctrl_bat_charging_source(pn, devaddr, field, val);
		else if ("bat_ac_output_mode".equals(field))
			cmd = ctrl_bat_ac_output_mode(pn, devaddr, field, val);
		else if ("bat_battery_charging_voltage".equals(field))//电池充电电压
			cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, field, val);
		else if ("bat_battery_dischargevoltage".equals(field))//电池放电电压
			cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, field, val);
		else if ("std_buzzer_ctrl_a".equals(field))// std:蜂鸣声控制	
			cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, field, val);
		else if ("std_overload_restart_ctrl_d".equals(field))// std:过载自动重启	
			cmd = ctrl_std_overload_restart_ctrl_d(pn, devaddr, field, val);
		else if ("std_temperature_restart_ctrl_e".equals(field))// std:过温自动重启	
			cmd = ctrl_std_temperature_restart_ctrl_e(pn, devaddr, field, val);
		else if ("std_backlight_function_ctrl_f".equals(field))// std:背光灯	
			cmd = ctrl_std_backlight_function_ctrl_f(pn, devaddr, field, val);
		else if ("std_primary_source_alarm_ctrl_g".equals(field))// std:主电源中断报警	
			cmd = ctrl_std_primary_source_alarm_ctrl_g(pn, devaddr, field, val);
		else if ("std_fault_code_record_ctrl_h".equals(field))// std:故障代码记录	
			cmd = ctrl_std_fault_code_record_ctrl_h(pn, devaddr, field, val);
		else if ("std_overload_bypass_ctrl_b".equals(field))// std:过载旁路	
			cmd = ctrl_std_overload_bypass_ctrl_b(pn, devaddr, field, val);
		else if ("std_lcd_return_to_default_display_ctrl_c".equals(field))// std:自动返回默认显示屏	
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devaddr, field, val);	
		else if ("std_power_for_grid_frequency_ctrl_i".equals(field))
			cmd = ctrl_std_machine_type_ctrl_i(pn, devaddr, field, val);
		else if ("std_battrey_immediately_turnon_ctrl_j".equals(field))
			cmd = ctrl_std_battrey_immediately_turnon_ctrl_j(pn, devaddr, field, val);
		else if ("std_battrey_auto_turnon_ctrl_k".equals(field))
			cmd = ctrl_std_battrey_auto_turnon_ctrl_k(pn, devaddr, field, val);	
		
		/////////////////////////////////////////////////////////////cts set value
		else if ("cts_power_priority".equals(field))// cts: 功率优先级
			cmd = ctrl_std_power_priority(pn, devaddr, field, val);
		else if ("cts_reset_pv_energy_storage".equals(field))// cts:从新设定PV储存
			cmd = ctrl_std_reset_pv_energy_storage(pn, devaddr, field, val);
		else if ("cts_start_time_for_enable_ac_charger_working".equals(field))
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, field, val);
		else if ("cts_endin_time_for_enable_ac_charger_working".equals(field))
			cmd = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, field, val);	
		else if ("cts_scheduled_time_for_ac_output_on".equals(field))
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, field, val);
		else if ("cts_scheduled_time_for_ac_output_off".equals(field))
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, field, val);	
		
		else if ("cts_secstart_time_for_enable_ac_charger_working".equals(field))
			cmd = ctrl_cts_tart_time_for_ac_supply(pn, devaddr, field, val);	
		
		else if ("cts_secendin_time_for_enable_ac_charger_working".equals(field))
			cmd = ctrl_cts_tart_time_for_ac_supply(pn, devaddr, field, val);	
		
		
		else if ("cts_set_date_time".equals(field))// cts:日期设置
			cmd = ctrl_cts_set_date_time(pn, devaddr, field, val);
		else if ("cts_regulations_state".equals(field))
			cmd = ctrl_cts_regulations_state(pn, devaddr, field, val);
		else if ("sys_set_default".equals(field))
				cmd = ctrl_sys_set_default(pn, devaddr, field, val);
		else if ("bat_battery_under_voltage_second_output".equals(field))
			cmd = ctrl_bat_battery_under_voltage_second_output(pn, devaddr, field, val);
		else if ("bat_second_output_load_duration".equals(field))
			cmd = ctrl_bat_second_output_load_duration(pn, devaddr, field, val);
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
		return cmd;
	}

	/**
	 * Only a val of 2 or 3 bytes passes the range check. The bytes are right-aligned into indices
	 * 9 to 11 of the 15-byte frame, and unused leading positions keep 0x30: a 2-byte val fills 10
	 * and 11 while 9 stays 0x30. Any other length returns null, and fieldCtrl reports it as
	 * unsupported. The CRC goes to 12 and 13.
	 */
	private byte[] ctrl_bat_second_output_load_duration(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = null;
		if (val.length > 1&& val.length < 4) {
			if (val.length == 1) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x41, 0x43, 0x4c, 0x44, 0x30,0x30 , 0x30, 0x30, 0x30, 0x0d };
				cmd0[11] = val[0];
			}
			if (val.length == 2) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x41, 0x43, 0x4c, 0x44, 0x30,0x30 , 0x30, 0x30, 0x30, 0x0d };
				cmd0[10] = val[0];
				cmd0[11] = val[1];
			}
			if (val.length == 3) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x41, 0x43, 0x4c, 0x44, 0x30,0x30 , 0x30, 0x30, 0x30, 0x0d };
				cmd0[9] =val[0];
				cmd0[10] = val[1];
				cmd0[11] = val[2];
	
			}
			if (cmd0 != null)
				fillCrc(cmd0);
		}
		return cmd0;
	}
	
	/**
	 * Accepts 2 or 4 bytes. A 3-byte val passes the range check but matches neither branch, so the
	 * method returns null. Index 9 is set to 0x32 in both cases. With 4 bytes, val[0], val[1] and
	 * val[3] go to 10, 11 and 12, and val[2] is not copied; with 2 bytes, index 12 keeps 0x30. The
	 * frame is 16 bytes, with the CRC at 13 and 14.
	 */
	private byte[] ctrl_bat_battery_under_voltage_second_output(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x31, 0x50, 0x53, 0x44, 0x56, 0x32, 0x30, 0x30,0x30 , 0x30, 0x30, 0x0d };
				cmd0[9] = 0x32;
				cmd0[10] = val[0];
				cmd0[11] = val[1];
			}
			if (val.length == 4) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x31, 0x50, 0x53, 0x44, 0x56, 0x32, 0x30, 0x30,0x30 , 0x30, 0x30, 0x0d };
				cmd0[9] = 0x32;
				cmd0[10] = val[0];
				cmd0[11] = val[1];
				cmd0[12] = val[3];
	
			}
			if (cmd0 != null)
				fillCrc(cmd0);
		}
		return cmd0;
	}

	/**
	 * val needs at least 2 bytes, which go to indices 7 and 8 in place of the 0x20 and 0x30 there.
	 * The CRC then fills 9 and 10 of the 12-byte frame.
	 */
	private byte[] ctrl_cts_regulations_state(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x37, 0x52, 0x53, 0x20, 0x30, 0x30, 0x30, 0x0d };

		cmd0[7] = val[0];
		cmd0[8] = val[1];

		fillCrc(cmd0);

		return cmd0;
	}

	/**
	 * Needs at least 12 bytes of val, copied as they are to indices 8 to 19 of the 23-byte frame;
	 * the CRC fills 20 and 21.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x38, 0x44, 0x41, 0x54,
				0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
				0x30, 0x30, 0x0d };
		
		cmd0[8] = val[0];
		cmd0[9] = val[1];
		cmd0[10] = val[2];
		cmd0[11] = val[3];
		cmd0[12] = val[4];
		cmd0[13] = val[5];
		cmd0[14] = val[6];
		cmd0[15] = val[7];
		cmd0[16] = val[8];
		cmd0[17] = val[9];
		cmd0[18] = val[10];
		cmd0[19] = val[11];
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Both cts_sec... field names use this builder, so they send the same frame for the same val.
	 * It needs 9 bytes at indices 10 to 18; index 9 stays 0x32, and the CRC fills 19 and 20 of the
	 * 22-byte frame.
	 */
	private byte[] ctrl_cts_tart_time_for_ac_supply(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x37, 0x41, 0x43, 0x4c, 0x54, 0x32 ,0x30 , 0x30, 0x30, 0x30, 0x30,0x30,0x30,0x30,0x30,0x30,0x30,0x0d };
		
		cmd0[10] = val[0];
		cmd0[11] = val[1];
		cmd0[12] = val[2];
		cmd0[13] = val[3];
		cmd0[14] = val[4];
		cmd0[15] = val[5];
		cmd0[16] = val[6];
		cmd0[17] = val[7];
		cmd0[18] = val[8];
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Takes 8 bytes of val as two groups of four, at 9 to 12 and 14 to 17, with ',' forced in
	 * between at 13. The CRC fills 18 and 19 of the 21-byte frame. Both the output-on and the
	 * output-off field names use this builder.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x4c, 0x54, 0x30 ,0x30 , 0x30, 0x30, 0x2c, 0x30,0x30,0x30,0x30,0x30,0x30,0x0d };
		
		cmd0[9] = val[0];
		cmd0[10] = val[1];
		cmd0[11] = val[2];
		cmd0[12] = val[3];
		cmd0[13] = 0x2c;
		
		cmd0[14] = val[4];
		cmd0[15] = val[5];
		cmd0[16] = val[6];
		cmd0[17] = val[7];
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	/**
	 * Uses the same 4 + ',' + 4 layout as the scheduled-time builder, with a different fixed byte
	 * at index 7. Its template is byte for byte the one in
	 * ctrl_cts_start_time_for_enable_ac_charger_working, so the start and end-in names send the
	 * same frame for the same val.
	 */
	private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x43, 0x54, 0x30 ,0x30 , 0x30, 0x30, 0x2c, 0x30,0x30,0x30,0x30,0x30,0x30,0x0d };
		
		cmd0[9] = val[0];
		cmd0[10] = val[1];
		cmd0[11] = val[2];
		cmd0[12] = val[3];
		cmd0[13] = 0x2c;
		
		cmd0[14] = val[4];
		cmd0[15] = val[5];
		cmd0[16] = val[6];
		cmd0[17] = val[7];
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x43, 0x54, 0x30 ,0x30 , 0x30, 0x30, 0x2c, 0x30,0x30,0x30,0x30,0x30,0x30,0x0d };
		
		cmd0[9] = val[0];
		cmd0[10] = val[1];
		cmd0[11] = val[2];
		cmd0[12] = val[3];
		cmd0[13] = 0x2c;
		
		cmd0[14] = val[4];
		cmd0[15] = val[5];
		cmd0[16] = val[6];
		cmd0[17] = val[7];
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	
	
	
	/**
	 * val is not used: apart from the CRC written at 8 and 9, the 11-byte frame is fixed.
	 */
	private byte[] ctrl_std_reset_pv_energy_storage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x43, 0x4c, 0x45, 0x30 , 0x30 , 0x0d };
		
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Uses only val[0], placed at index 8; the CRC fills 9 and 10 of the 12-byte frame.
	 */
	private byte[] ctrl_std_power_priority(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x53, 0x50, 0x30 , 0x30, 0x30, 0x0d };
		
	
		cmd0[8] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	/**
	 * The flag builders that follow share an 11-byte template and differ only in the fixed byte at
	 * index 7. val[0] goes to index 6 and the CRC to 8 and 9. This one is reached through the name
	 * std_power_for_grid_frequency_ctrl_i.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x49, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_battrey_immediately_turnon_ctrl_j(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x4a, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_battrey_auto_turnon_ctrl_k(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x4b, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x43, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	
	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x42, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x48, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x47, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x46, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x45, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x44, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String field, byte[] val) {
		//标志位设置
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x30, 0x41, 0x30 , 0x30, 0x0d };
		
	
		cmd0[6] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Uses val[0] and val[1], one on each side of the ',' at index 10; the CRC fills 12 and 13 of
	 * the 15-byte frame.
	 */
	private byte[] ctrl_bat_ac_output_mode(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x50, 0x4f, 0x50, 0x4d, 0x30 , 0x2c, 0x30, 0x30, 0x30, 0x0d };
		
	
		cmd0[9] = val[0];
		cmd0[11] = val[1];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	/**
	 * Uses only val[0], placed at index 10 after the fixed 0x30 and ',' at 8 and 9; the CRC fills
	 * 11 and 12 of the 14-byte frame.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x39, 0x50, 0x43, 0x50, 0x30 , 0x2c, 0x30, 0x30, 0x30, 0x0d };
		
	
		cmd0[10] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Three bytes go to 13 to 15, after the ',' at 12, while index 11 keeps 0x30; the CRC fills 16
	 * and 17 of the 19-byte frame.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x34, 0x4d, 0x55, 0x43, 0x48, 0x47 , 0x43, 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
	
	
		cmd0[13] = val[0];
		cmd0[14] = val[1];
		cmd0[15] = val[2];

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	/**
	 * Three bytes go to 12 to 14, after the ',' at 11; the CRC fills 15 and 16 of the 18-byte
	 * frame.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x33, 0x4d, 0x43, 0x48, 0x47, 0x43 , 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
	
	
		cmd0[12] = val[0];
		cmd0[13] = val[1];
		cmd0[14] = val[2];

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Six bytes of val go in as two groups of three around the ',' rewritten at 13, and the CRC
	 * fills 17 and 18 of the 20-byte frame. The template and layout match
	 * ctrl_bat_charging_bulk_voltage, so the float and bulk names send the same frame for the same
	 * val.
	 */
	private byte[] ctrl_bat_battery_float_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4d, 0x43, 0x48, 0x47, 0x56 , 0x30, 0x30, 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
	
	
		cmd0[10] = val[0];
		cmd0[11] = val[1];
		cmd0[12] = val[2];
		cmd0[13] = 0x2C;
		cmd0[14] = val[3];
		cmd0[15] = val[4];
		cmd0[16] = val[5];
		
		
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4d, 0x43, 0x48, 0x47, 0x56 , 0x30, 0x30, 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
	
	
		cmd0[10] = val[0];
		cmd0[11] = val[1];
		cmd0[12] = val[2];
		cmd0[13] = 0x2C;
		cmd0[14] = val[3];
		cmd0[15] = val[4];
		cmd0[16] = val[5];
		
		
		
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Accepts 2 or 4 bytes. With 2, val goes to 9 and 10 and index 11 is set to 0x30. With 4,
	 * val[0], val[1] and val[3] go to 9, 10 and 11, and val[2] is skipped. A 3-byte val returns
	 * null. The CRC fills 12 and 13.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = null;
		if (val.length > 1&& val.length < 5) {
			if (val.length == 2) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x50, 0x53, 0x44, 0x56, 0x30,0x30 , 0x30, 0x30, 0x30, 0x0d };
				cmd0[9] = val[0];
				cmd0[10] = val[1];
				cmd0[11] = 0x30;
			}
			if (val.length == 4) {
				cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x30, 0x50, 0x53, 0x44, 0x56, 0x30,0x30 , 0x30, 0x30, 0x30, 0x0d };
				cmd0[9] = val[0];
				cmd0[10] = val[1];
				cmd0[11] = val[3];
	
			}
			if (cmd0 != null)
				fillCrc(cmd0);
		}
		return cmd0;
	}
	
	
	/**
	 * Uses only val[0], placed at index 8; the CRC fills 9 and 10 of the 12-byte frame.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x42, 0x54, 0x30 , 0x30, 0x30, 0x0d };
		
	
		cmd0[8] = val[0];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
	
	/**
	 * val[0] and val[1] go to indices 6 and 7; the CRC fills 8 and 9 of the 11-byte frame.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String field, byte[] val) {

		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x36, 0x46, 0x30, 0x30, 0x30, 0x30, 0x0d };

		cmd0[6] = val[0];
		cmd0[7] = val[1];
	
		fillCrc(cmd0);

		return cmd0;
	}

	/**
	 * Needs four bytes of val, placed at 6 to 9; the CRC fills 10 and 11 of the 13-byte frame.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x38, 0x56, 0x30, 0x30, 0x30, 0x30 , 0x30, 0x30, 0x0d };


		cmd0[6] = val[0];
		cmd0[7] = val[1];
		cmd0[8] = val[2];
		cmd0[9] = val[3];


		fillCrc(cmd0);

		return cmd0;
	}

	
	/**
	 * Uses only val[0], placed at index 8 of a 12-byte frame that also has a fixed byte at 7.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x4f, 0x50, 0x30, 0x30 , 0x30, 0x0d };
		

		cmd0[8] = val[0];

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}

	/**
	 * Same 12-byte shape as the output-priority builder, with a different fixed byte at index 7.
	 */
	private byte[] ctrl_bse_input_voltage_range(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x47, 0x52, 0x30, 0x30 , 0x30, 0x0d };

		cmd0[8] = val[0];

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}

	/**
	 * val is not used; the 10-byte frame takes its CRC at 7 and 8.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x30, 0x35, 0x50, 0x46, 0x30, 0x30, 0x0d };

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	/**
	 * Six bytes go in two groups of three, at 9 to 11 and 13 to 15, around the ',' at 12; the CRC
	 * fills 16 and 17 of the 19-byte frame. ctrl_bat_battery_dischargevoltage uses the same
	 * template.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x34, 0x42, 0x55, 0x43, 0x44, 0x30 , 0x30, 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
		
	
	
		cmd0[9] = val[0];
		cmd0[10] = val[1];
		cmd0[11] = val[2];
		cmd0[13] = val[3];
		cmd0[14] = val[4];
		cmd0[15] = val[5];

		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}
	
	
private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd0 = new byte[]{ 0x5E, 0x53, 0x30, 0x31, 0x34, 0x42, 0x55, 0x43, 0x44, 0x30 , 0x30, 0x30, 0x2c, 0x30, 0x30, 0x30, 0x30, 0x30, 0x0d };
		
		cmd0[9] = val[0];
		cmd0[10] = val[1];
		cmd0[11] = val[2];
		cmd0[13] = val[3];
		cmd0[14] = val[4];
		cmd0[15] = val[5];
	
		//fill checksum
		fillCrc(cmd0);

		return cmd0;
	}

	/**
	 * Most names map to a few fixed frames: all eleven std flag names use read_std_primary_flag,
	 * and many bse and bat names build the same 12-byte template as read_std_power_priority. Names
	 * without an entry here, such as cts_reset_pv_energy_storage and sys_set_default, which
	 * fieldCtrl does handle, return null with an error log.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String field) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(field))//输出电源优先级
			cmd = read_bse_output_source_priority(pn, devaddr, field);
		else if ("bse_input_voltage_range".equals(field))//输入电压等级
			cmd = read_bse_input_voltage_range(pn, devaddr, field);
		else if ("gd_bse_input_voltage".equals(field))// bse:输入电压
			cmd = read_gd_bse_input_voltage(pn, devaddr, field);
		else if ("gd_bse_output_frequency".equals(field))// bse:输出频率
			cmd = read_gd_bse_output_frequency(pn, devaddr, field);
		else if ("bat_battery_type".equals(field))
			cmd = read_bat_battery_type(pn, devaddr, field);
		else if ("bat_battery_cut_off_voltage".equals(field))
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, field);
		else if ("bat_charging_bulk_voltage".equals(field))
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, field);
		else if ("bat_charging_float_voltage".equals(field))
			cmd = read_bat_battery_float_voltage(pn, devaddr, field);
		else if ("bat_max_charging_current".equals(field))
			cmd = read_bat_max_charging_current(pn, devaddr, field);
		else if ("bat_ac_charging_current".equals(field))
			cmd = read_bat_ac_charging_current(pn, devaddr, field);
		else if ("bat_charging_source".equals(field))
			cmd = read_bat_charging_source(pn, devaddr, field);
		else if ("bat_ac_output_mode".equals(field))
			cmd = read_bat_ac_output_mode(pn, devaddr, field);
		else if ("bat_battery_charging_voltage".equals(field))//电池充电电压
			cmd = read_bat_battery_charging_voltage(pn, devaddr, field);
		else if ("bat_battery_dischargevoltage".equals(field))//电池放电电压
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, field);

		else if ("bat_battery_under_voltage_second_output".equals(field))
			cmd = read_bat_battery_under_voltage_second_output(pn, devaddr, field);
		else if ("bat_second_output_load_duration".equals(field))
			cmd = read_cts_tart_time_for_ac_supply(pn, devaddr, field);
		////////////////////////////////////////////////////////////////////// bat 

		//////////////////////////////////////////////////std 功能位
		else if ("std_buzzer_ctrl_a".equals(field))// std:蜂鸣声控制	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_overload_bypass_ctrl_b".equals(field))// std:过载旁路	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_lcd_return_to_default_display_ctrl_c".equals(field))// std:自动返回默认显示屏	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_overload_restart_ctrl_d".equals(field))// std:过载自动重启	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_temperature_restart_ctrl_e".equals(field))// std:过温发生时自动重启	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_backlight_function_ctrl_f".equals(field))// std:背光灯	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_primary_source_alarm_ctrl_g".equals(field))// std:主电源中断报警	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_fault_code_record_ctrl_h".equals(field))// std:故障代码记录	
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_power_for_grid_frequency_ctrl_i".equals(field))
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_battrey_immediately_turnon_ctrl_j".equals(field))
			cmd = read_std_primary_flag(pn, devaddr, field);
		else if ("std_battrey_auto_turnon_ctrl_k".equals(field))
			cmd = read_std_primary_flag(pn, devaddr, field);
		//////////////////////////////////////////////////std 功能位
		
		//////////////////////////////////////////////////cts 功率设置
		
		else if ("cts_power_priority".equals(field))// cts:功率控制	
			cmd = read_std_power_priority(pn, devaddr, field);
		
		//////////////////////////////////////////////////cts 功率设置
		
		//////////////////////////////////////////////////cts时间设置
	
		else if ("cts_start_time_for_enable_ac_charger_working".equals(field))// cts:enable_ac_charger_working Starting
			cmd = read_cts_start_time_for_enable_ac_charger_working(pn, devaddr, field);
		
		else if ("cts_endin_time_for_enable_ac_charger_working".equals(field))// cts:enable_ac_charger_working end in
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, field);
		
		else if ("cts_scheduled_time_for_ac_output_on".equals(field))// cts:scheduled_time_for_ac_output_on
			cmd = read_cts_scheduled_time_for_ac_output_on(pn, devaddr, field);		
		else if ("cts_scheduled_time_for_ac_output_off".equals(field))
			cmd = read_cts_scheduled_time_for_ac_output_on(pn, devaddr, field);
		
		else if ("cts_set_date_time".equals(field))
			cmd = read_cts_set_date_time(pn, devaddr, field);
		
		else if ("cts_regulations_state".equals(field))
			cmd = read_cts_regulations_state(pn, devaddr, field);
		
		else if ("cts_secstart_time_for_enable_ac_charger_working".equals(field))
			cmd = read_cts_tart_time_for_ac_supply(pn, devaddr, field);	
			
		else if ("cts_secendin_time_for_enable_ac_charger_working".equals(field))
			cmd = read_cts_tart_time_for_ac_supply(pn, devaddr, field);	
				
		//////////////////////////////////////////////////cts时间设置
		
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
		return cmd;
	}
	
	/**
	 * The two bytes before 0D in the literal are placeholders that fillCrc overwrites, so the
	 * result matches polling position 18 of datFetchCmds. bat_second_output_load_duration and both
	 * cts_sec... names also reach this builder.
	 */
	private byte[] read_cts_tart_time_for_ac_supply(String pn, byte devaddr, String field) {
		byte[] cmd = Net.hex2bytesSpace("5E 50 30 30 37 54 57 49 4E D3 C5 0D");
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds exactly the same frame as read_cts_tart_time_for_ac_supply.
	 */
	private byte[] read_bat_battery_under_voltage_second_output(String pn, byte devaddr, String field) {
		byte[] cmd = Net.hex2bytesSpace("5E 50 30 30 37 54 57 49 4E D3 C5 0D");
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * After fillCrc this matches polling position 9 of datFetchCmds, as do all builders below that
	 * use the same 12-byte template.
	 */
	private byte[] read_cts_regulations_state(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30 , 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	/**
	 * After fillCrc this 9-byte frame matches polling position 2; its CRC goes to 6 and 7.
	 */
	private byte[] read_cts_set_date_time(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x34, 0x54, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	/**
	 * After fillCrc this matches polling position 17; it serves both the output-on and output-off
	 * names.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x4c, 0x54, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	/**
	 * After fillCrc this matches polling position 16, and it has the same bytes as the start-time
	 * read builder.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x43, 0x54, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	private byte[] read_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x43, 0x54, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	private byte[] read_std_power_priority(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	/**
	 * After fillCrc this matches polling position 14; every std flag name reads through it.
	 */
	private byte[] read_std_primary_flag(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4c, 0x41, 0x47, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	private byte[] read_bat_ac_output_mode(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bse_input_voltage_range(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	private byte[] read_bat_battery_type(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bat_battery_float_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	private byte[] read_bat_charging_source(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String field) {
		
		byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

		fillCrc(cmd);

		return cmd;
	}
	
private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String field) {
	
	byte[] cmd = new byte[]{ 0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x30, 0x30, 0x0d };

	fillCrc(cmd);

	return cmd;
}
	
	
}
