/*
 * Drives an ASCII device whose data arrive in seven segments, which format joins into one 212-byte
 * record. datFetchCmds returns one command per segment index: empty for indices 0 to 3, and
 * checksummed ASCII requests for 4 to 6. checkFormat4Segment checks each reply with the CRC16
 * check and a test parse. format then takes the data between the 5-byte header and the 3-byte
 * trailer of each frame, pads short segments 3 to 6 with '0', and parse hands the result to
 * DevDataUrtu094D_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * <pre>
 * ASCII protocol with seven segments. Segments 0-3 have no fetch command;
 * segments 4-6 are requested with ASCII commands that carry the leading
 * characters of the pn, a 3-digit decimal checksum and a trailing CR.
 * Replies hold 5 header bytes, the data, a CRC16 and a trailing CR.
 * Segments 3-6 may come back short and are then padded with '0'.
 * </pre>
 */

public class DevUrtu094D_01 extends DevUrtu {
	private static final int PREFIX_SUFFIX = 8;// 5 header bytes + 2 CRC bytes + CR
	/**
	 * These segment data lengths fix the offsets in format; their sum, 212, is the record length
	 * format builds and parse requires.
	 */
	private static final int SEG0_LEN = 107;
	
	private static final int SEG1_LEN = 2;
	private static final int SEG2_LEN = 74;
	private static final int SEG3_LEN = 8;
	private static final int SEG4_LEN = 8;
	private static final int SEG5_LEN = 7;
	private static final int SEG6_LEN = 6;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		// Any exception thrown while checking or parsing a frame is caught, logged with the
		// segment index, and reported as a rejected frame.
		try {
			if (seg == SEG_INDEX_0) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				// The data lie between the 5 header bytes and the 3 trailing bytes (CRC16 and CR),
				// hence length dat.length-8. Segments 0 to 2 must match their lengths exactly.
				UrtuSegmentVal sv = this.parseSeg0(dat,
						5, dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				UrtuSegmentVal sv = this.parseSeg1(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				UrtuSegmentVal sv = this.parseSeg2(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				// From segment 3 on, a short reply is padded with '0' instead of being rejected;
				// see parseSeg3.
				UrtuSegmentVal sv = this.parseSeg3(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_4) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				UrtuSegmentVal sv = this.parseSeg4(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_5) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				UrtuSegmentVal sv = this.parseSeg5(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			} else if (seg == SEG_INDEX_6) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				UrtuSegmentVal sv = this.parseSeg6(dat, 5,
						dat.length-8);
				if (sv != null) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			Log.info("this segment is :%s", seg);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The copy runs before the length check, so an out-of-range copy throws into the caller's
	 * catch rather than returning null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		if (len != SEG0_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_0, seg);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		if (len != SEG1_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_1, seg);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		if (len != SEG2_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_2, seg);
	}

	/**
	 * A frame shorter than 8 bytes gives a negative len; the segment is then parsed as eight '0'
	 * characters (byte 48).
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int os, int len) {
		if(len<0){
			byte[] bs = new byte[8];
			for (int i = 0; i < 8; i++) {
				bs[i]=48;
			}
			return this.parseUrtuSegment(SEG_INDEX_3, bs);
		}
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		// Short data are right-padded with '0': len 5 gives the 5 bytes followed by "000", and len
		// 0 gives all '0'. A len above 8 makes length negative and falls through to the null
		// below.
		int length = SEG3_LEN - len;
		if(length>0){
			byte[] bs = new byte[length];
			for (int i = 0; i < length; i++) {
				bs[i]=48;
			}
			byte[] b2 =  new byte[SEG3_LEN];
			System.arraycopy(seg, 0, b2, 0, seg.length);
			System.arraycopy(bs, 0, b2, seg.length, bs.length);
			return this.parseUrtuSegment(SEG_INDEX_3, b2);
		}
		if (len != SEG3_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_3, seg);
	}

	/**
	 * Same padding rules as parseSeg3, with SEG4_LEN of 8.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int os, int len) {
		
		if(len<0){
			byte[] bs = new byte[8];
			for (int i = 0; i < 8; i++) {
				bs[i]=48;
			}
			return this.parseUrtuSegment(SEG_INDEX_4, bs);
		}
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		int length = SEG4_LEN - len;
		if(length>0){
			byte[] bs = new byte[length];
			for (int i = 0; i < length; i++) {
				bs[i]=48;
			}
			byte[] b2 =  new byte[SEG4_LEN];
			System.arraycopy(seg, 0, b2, 0, seg.length);
			System.arraycopy(bs, 0, b2, seg.length, bs.length);
			return this.parseUrtuSegment(SEG_INDEX_4, b2);
		}
		
		if (len != SEG4_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_4, seg);
	}

	/**
	 * Same padding rules, with a length of 7.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int os, int len) {
		
		if(len<0){
			byte[] bs = new byte[7];
			for (int i = 0; i < 7; i++) {
				bs[i]=48;
			}
			return this.parseUrtuSegment(SEG_INDEX_5, bs);
		}
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		
		int length = SEG5_LEN - len;
		if(length>0){
			byte[] bs = new byte[length];
			for (int i = 0; i < length; i++) {
				bs[i]=48;
			}
			byte[] b2 =  new byte[SEG5_LEN];
			System.arraycopy(seg, 0, b2, 0, seg.length);
			System.arraycopy(bs, 0, b2, seg.length, bs.length);
			return this.parseUrtuSegment(SEG_INDEX_5, b2);
		}
		if (len != SEG5_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_5, seg);
	}

	/**
	 * Same padding rules, with a length of 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int os, int len) {
		
		if(len<0){
			byte[] bs = new byte[6];
			for (int i = 0; i < 6; i++) {
				bs[i]=48;
			}
			return this.parseUrtuSegment(SEG_INDEX_6, bs);
		}
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		
		int length = SEG6_LEN - len;
		if(length>0){
			byte[] bs = new byte[length];
			for (int i = 0; i < length; i++) {
				bs[i]=48;
			}
			byte[] b2 =  new byte[SEG6_LEN];
			System.arraycopy(seg, 0, b2, 0, seg.length);
			System.arraycopy(bs, 0, b2, seg.length, bs.length);
			return this.parseUrtuSegment(SEG_INDEX_6, b2);
		}
		if (len != SEG6_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_6, seg);
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// Indices 0 to 3 get empty commands, so each command's list position matches its segment
		// index and the three requests below serve segments 4 to 6.
		cmds.add(new byte[0]);
		cmds.add(new byte[0]);
		cmds.add(new byte[0]);
		cmds.add(new byte[0]);
		
		// Encoded with the platform default charset; cmd3 copies 8 of these bytes, so pn must
		// encode to at least 8 bytes or arraycopy throws.
		byte[] cmd0 = pn.getBytes();

		// 15 bytes: 7 fixed bytes, the first 4 pn bytes at 7 to 10, three checksum digits at 11 to
		// 13 written by checksum, and CR at 14.
		byte[] cmd1 = new byte[15]; 
		cmd1[0] = (byte) 0x5E;
		cmd1[1] = (byte) 0x50;
		cmd1[2] = (byte) 0x30;
		cmd1[3] = (byte) 0x31;
		cmd1[4] = (byte) 0x30;
		cmd1[5] = (byte) 0x45;
		cmd1[6] = (byte) 0x59;
		cmd1[cmd1.length-1] =(byte) 0x0D;
		System.arraycopy(cmd0, 0, cmd1, 7, 4);
		DevUrtu094D_01.checksum(cmd1);
		cmds.add(cmd1);
		
		// 17 bytes: the first 6 pn bytes at 7 to 12, checksum digits at 13 to 15, and CR at 16.
		byte[] cmd2 = new byte[17]; 
		cmd2[0] = (byte) 0x5E;
		cmd2[1] = (byte) 0x50;
		cmd2[2] = (byte) 0x30;
		cmd2[3] = (byte) 0x31;
		cmd2[4] = (byte) 0x32;
		cmd2[5] = (byte) 0x45;
		cmd2[6] = (byte) 0x4D;
		cmd2[cmd2.length-1] =(byte) 0x0D;
		System.arraycopy(cmd0, 0, cmd2, 7, 6);
		DevUrtu094D_01.checksum(cmd2);
		cmds.add(cmd2);
		
		// 19 bytes: the first 8 pn bytes at 7 to 14, checksum digits at 15 to 17, and CR at 18.
		byte[] cmd3 = new byte[19]; 
		cmd3[0] = (byte) 0x5E;
		cmd3[1] = (byte) 0x50;
		cmd3[2] = (byte) 0x30;
		cmd3[3] = (byte) 0x31;
		cmd3[4] = (byte) 0x34;
		cmd3[5] = (byte) 0x45;
		cmd3[6] = (byte) 0x44;
		cmd3[cmd3.length-1] =(byte) 0x0D;
		System.arraycopy(cmd0, 0, cmd3, 7, 8);
		DevUrtu094D_01.checksum(cmd3);
		cmds.add(cmd3);
		
		return cmds;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datFetched) {
		// Segments 0 to 2 are copied without a length check, relying on checkFormat4Segment having
		// accepted them.
		byte[] rb = new byte[SEG0_LEN + SEG1_LEN +SEG2_LEN +SEG3_LEN +SEG4_LEN +SEG5_LEN +SEG6_LEN];
		System.arraycopy(datFetched.get(SEG_INDEX_0), 5, rb, 0,
				 SEG0_LEN);
		System.arraycopy(datFetched.get(SEG_INDEX_1), 5, rb, SEG0_LEN,
				 SEG1_LEN);
		System.arraycopy(datFetched.get(SEG_INDEX_2), 5, rb, SEG0_LEN+SEG1_LEN,
				 SEG2_LEN);
		// Data shorter than the segment go into a '0'-filled buffer, and Math.max stops a frame
		// under 8 bytes from giving a negative copy length. Longer data are cut to the segment
		// length.
		if(datFetched.get(SEG_INDEX_3).length-8<SEG3_LEN){
			byte[] b = new byte[8];
			for (int i = 0; i < 8; i++) {
				b[i]=48;
			}
			System.arraycopy(datFetched.get(SEG_INDEX_3), 5, b, 0, Math.max(0, datFetched.get(SEG_INDEX_3).length-8));
			System.arraycopy(b, 0, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
		}else{
			System.arraycopy(datFetched.get(SEG_INDEX_3), 5, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN,
					SEG3_LEN);
		}
		if(datFetched.get(SEG_INDEX_4).length-8<SEG4_LEN){
			byte[] b = new byte[8];
			for (int i = 0; i < 8; i++) {
				b[i]=48;
			}
			System.arraycopy(datFetched.get(SEG_INDEX_4), 5, b, 0, Math.max(0, datFetched.get(SEG_INDEX_4).length-8));
			System.arraycopy(b, 0, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN,
					SEG4_LEN);
		}else{
			System.arraycopy(datFetched.get(SEG_INDEX_4), 5, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN,
					SEG4_LEN);
		}
		if(datFetched.get(SEG_INDEX_5).length-8<SEG5_LEN){
			byte[] b = new byte[7];
			for (int i = 0; i < 7; i++) {
				b[i]=48;
			}
			System.arraycopy(datFetched.get(SEG_INDEX_5), 5, b, 0, Math.max(0, datFetched.get(SEG_INDEX_5).length-8));
			System.arraycopy(b, 0, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN,
					SEG5_LEN);
		}else{
			System.arraycopy(datFetched.get(SEG_INDEX_5), 5, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN,
					SEG5_LEN);
		}
		if(datFetched.get(SEG_INDEX_6).length-8<SEG6_LEN){
			byte[] b = new byte[6];
			for (int i = 0; i < 6; i++) {
				b[i]=48;
			}
			System.arraycopy(datFetched.get(SEG_INDEX_6), 5, b, 0, Math.max(0, datFetched.get(SEG_INDEX_6).length-8));
			System.arraycopy(b, 0, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN,
					SEG6_LEN);
		}else{
			System.arraycopy(datFetched.get(SEG_INDEX_6), 5, rb, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN,
					SEG6_LEN);
		}
		return rb;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Requires exactly the 212-byte output of format.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN) {
			return null;
		}

		DevDataUrtu094D_01 o = new DevDataUrtu094D_01(this, dat);

		if (o.parseUrtuSegments(dat)) {
			return o;
		}
		return null;
	}

	/**
	 * CRC16 bytes equal to 0x28, 0x0D or 0x0A are sent incremented by one.
	 * 
	 * @param dat
	 *            pdu+crc+CR
	 * @return true if the CRC matches
	 */
	public final boolean checkCrc(byte[] dat) {
		// The CRC16 covers everything before the trailing 2 CRC bytes and the CR.
		byte[] val = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		
		// Because of continue, each byte is bumped at most once; for example, computed bytes 0x0D,
		// 0x28 become 0x0E, 0x29 before they are compared with the received pair.
		for (int i = 0; i < val.length; i++) {
			int temp = val[i];
			if(temp == 40){
				temp =41;
				val[i] = (byte) temp;
				continue;
			}
			if(temp == 13){
				temp =14;
				val[i] = (byte) temp;
				continue;
			}
			if(temp == 10){
				temp =11;
				val[i] = (byte) temp;
				continue;
			}
		}
		if (Net.byte2short(dat, dat.length - 3) == Net.byte2short(val, 0)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Writes the low byte of the byte sum as 3 decimal digits before the trailing 4th-last position.
	 */
	public static final byte[] checksum(byte[] dat) {
		// Sums bytes 0 up to length-5, that is the header and pn bytes, each read as unsigned 0 to
		// 255 through its hex string. The last 4 slots (three digits and CR) are left out.
		int sum = 0;
		for (int i = 0; i < dat.length-4; i++) {
			String string = Net.byte2HexStr(dat, i, 1);
			int int1 = Integer.valueOf(string,16).intValue();
			sum += int1;
		}
		// The low byte of the sum is written in decimal, left-padded to 3 digits: a sum of 1234
		// gives 210, and a sum of 261 gives 5 and so "005".
		int bb = sum & 255;
		
		String string2 = String.valueOf(bb);
		
		int length = string2.length();
		if(length<3){
			for (int k = 0; k < 3-length; k++) {
				string2 = String.valueOf(0)+string2;
			}
		}
		// Writes the digits as ASCII into the array itself, which is also returned.
		System.arraycopy(string2.getBytes(), 0, dat, dat.length-4, 3);
		return dat;
	}
	

}
