/*
 * Builds the read and write frames for one serial device protocol and joins its twenty segment
 * replies into one 1869-byte record. datFetchCmds and the ctrl_field_ builders lay out a raw
 * frame, then fillCrc rewrites every byte between the 0x7E and 0x0D ends as two ASCII hex
 * characters and adds a four-character checksum. Replies travel the other way: parseDatas decodes
 * them, and checkFormat4Segment accepts each one by length, by checkCrc on the still-encoded bytes
 * and by a trial parse through the matching parseSegN. format then copies the payloads of all
 * twenty replies in index order, padding the short variable-length ones with 0xF0, and parse
 * accepts only a buffer of that total size.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Declares no instance fields of its own. Every method here works only on its arguments and the
 * constants below, and segment parsing ends in parseUrtuSegment inherited from DevUrtu.
 */
public class DevUrtu0918Sorotec_ctrl_01 extends DevUrtu
{
	/**
	 * Bytes around the payload in a decoded reply: 0x7E plus six header bytes before it (hence
	 * payload offset 7), then two checksum bytes and 0x0D after it, 7 + 3 = 10. For example, a
	 * 17-byte decoded reply for segment 0 carries 17 - 10 = 7 payload bytes, matching SEG0_LEN.
	 */
	private static final int PREFIX_SUFFIX = 10;
	
	//local
	private static final int SEG0_LEN = 7;
	/**
	 * Each SEGn_LEN is the number of bytes segment n occupies in the array built by format, and
	 * the twenty sizes add up to 1869, the only length parse accepts. For fixed-size segments,
	 * checkFormat4Segment requires a decoded reply of SEGn_LEN + PREFIX_SUFFIX bytes, for example
	 * 50 + 10 = 60 here.
	 */
	private static final int SEG1_LEN = 50;
	private static final int SEG2_LEN = 94;
	/**
	 * Segment 3 is variable-length: 2 leading bytes, then up to ten 4-byte records, since (42 - 2)
	 * / 4 = 10. Shorter replies are padded up to this size.
	 */
	private static final int SEG3_LEN = 42;
	private static final int SEG4_LEN = 32;
	/**
	 * Segments 5 and 6 are variable-length: 2 leading bytes, then up to ten 10-byte records, since
	 * (102 - 2) / 10 = 10.
	 */
	private static final int SEG5_LEN = 102;
	private static final int SEG6_LEN = 102;
	private static final int SEG7_LEN = 105;
	/**
	 * Segment 8 is variable-length: 6 leading bytes, then up to ten 33-byte records, since (336 -
	 * 6) / 33 = 10.
	 */
	private static final int SEG8_LEN = 336;
	private static final int SEG9_LEN = 77;

	//bcu
	private static final int SEG10_LEN = 43;
	/**
	 * Segment 11 uses the same 6 + 10 × 33 layout as segment 8.
	 */
	private static final int SEG11_LEN = 336;
	
	//fbms
	private static final int SEG12_LEN = 102;
	/**
	 * Segments 12 and 13 share segment 5's layout of 2 leading bytes and 10-byte records. Segment
	 * 14 shares segment 3's layout of 2 leading bytes and 4-byte records.
	 */
	private static final int SEG13_LEN = 102;
	private static final int SEG14_LEN = 42;

	//show
	private static final int SEG15_LEN = 102;
	/**
	 * A one-byte segment, so its decoded reply must be 1 + PREFIX_SUFFIX = 11 bytes long.
	 */
	private static final int SEG16_LEN = 1;
	private static final int SEG17_LEN = 36;
	private static final int SEG18_LEN = 29;
	private static final int SEG19_LEN = 129;
	
	
	/**
	 * Builds twenty read requests, as many as the segment indices 0 to 19 handled below. Each
	 * starts as a 10-byte template: cfg[0] is 0x7E, cfg[1..4] are the request bytes, cfg[5..8] are
	 * zero and cfg[9] is 0x0D. fillCrc expands it to 18 bytes (1 + 8 × 2 + 1). pn and ctrlAddr do
	 * not enter the frames.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlAddr)
	{
		// Frames are appended in the order cmd0 to cmd19, the same numbering as the segment
		// indices used by checkFormat4Segment and format.
		ArrayList<byte[]> cmds = new ArrayList<>();
		//cmd0
		byte[] cfg = new byte[10];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = 0x42;
		cfg[4] = 0x4D;
		// cfg[5..8] stay zero. After expansion, cfg[5..6] are summed into the checksum as four
		// ASCII '0' characters, and the four characters expanded from cfg[7..8] are overwritten by
		// the checksum characters.
		cfg[9] = 0x0D;
	    // fillCrc works on a new, longer array and returns it, so cfg itself stays in its
	    // unexpanded 10-byte form.
	    byte[] result = fillCrc(cfg);
	    cmds.add(result);
		//cmd1
	    byte[] cfg1 = new byte[10];
	    // cmd1 to cmd19 repeat the cmd0 template, and only cfg[3] and cfg[4] change from one
	    // request to the next.
	    cfg1[0] = 0x7E;
	    cfg1[1] = 0x21;
	    cfg1[2] = 0x01;
	    cfg1[3] = (byte) 0xE1;
	    cfg1[4] = (byte) 0x96;
	    cfg1[9] = 0x0D;
	    byte[] result1 = fillCrc(cfg1);
	    cmds.add(result1);
		//cmd2
	    byte[] cfg2 = new byte[10];
	    cfg2[0] = 0x7E;
	    cfg2[1] = 0x21;
	    cfg2[2] = 0x01;
	    cfg2[3] = (byte) 0xE1;
	    cfg2[4] = (byte) 0x97;
	    cfg2[9] = 0x0D;
	    byte[] result2 = fillCrc(cfg2);
	    cmds.add(result2);
		//cmd3
	    byte[] cfg3 = new byte[10];
	    cfg3[0] = 0x7E;
	    cfg3[1] = 0x21;
	    cfg3[2] = 0x01;
	    cfg3[3] = 0x43;
	    cfg3[4] = (byte) 0xE1;
	    cfg3[9] = 0x0D;
	    byte[] result3 = fillCrc(cfg3);
	    cmds.add(result3);
		//cmd4
	    byte[] cfg4 = new byte[10];
	    cfg4[0] = 0x7E;
	    cfg4[1] = 0x21;
	    cfg4[2] = 0x01;
	    cfg4[3] = 0x42;
	    cfg4[4] = 0x51;
	    cfg4[9] = 0x0D;
	    byte[] result4 = fillCrc(cfg4);
	    cmds.add(result4);
	    //cmd5
	    byte[] cfg5 = new byte[10];
	    cfg5[0] = 0x7E;
	    cfg5[1] = 0x21;
	    cfg5[2] = 0x01;
	    cfg5[3] = 0x43;
	    cfg5[4] = 0x43;
	    cfg5[9] = 0x0D;
	    byte[] result5 = fillCrc(cfg5);
	    cmds.add(result5);
	    //cmd6
	    byte[] cfg6 = new byte[10];
	    cfg6[0] = 0x7E;
	    cfg6[1] = 0x21;
	    cfg6[2] = 0x01;
	    cfg6[3] = 0x43;
	    cfg6[4] = 0x44;
	    cfg6[9] = 0x0D;
	    byte[] result6 = fillCrc(cfg6);
	    cmds.add(result6);
	    //cmd7
	    byte[] cfg7 = new byte[10];
	    cfg7[0] = 0x7E;
	    cfg7[1] = 0x21;
	    cfg7[2] = 0x01;
	    cfg7[3] = 0x42;
	    cfg7[4] = 0x46;
	    cfg7[9] = 0x0D;
	    byte[] result7 = fillCrc(cfg7);
	    cmds.add(result7);
	    //cmd8
	    byte[] cfg8 = new byte[10];
	    cfg8[0] = 0x7E;
	    cfg8[1] = 0x21;
	    cfg8[2] = 0x01;
	    cfg8[3] = 0x43;
	    cfg8[4] = 0x41;
	    cfg8[9] = 0x0D;
	    byte[] result8 = fillCrc(cfg8);
	    cmds.add(result8);
	    //cmd9
	    byte[] cfg9 = new byte[10];
	    cfg9[0] = 0x7E;
	    cfg9[1] = 0x21;
	    cfg9[2] = 0x01;
	    cfg9[3] = (byte) 0xE1;
	    cfg9[4] = (byte) 0x93;
	    cfg9[9] = 0x0D;
	    byte[] result9 = fillCrc(cfg9);
	    cmds.add(result9);
	    //cmd10
	    byte[] cfg10 = new byte[10];
	    cfg10[0] = 0x7E;
	    cfg10[1] = 0x21;
	    cfg10[2] = 0x01;
	    cfg10[3] = (byte) 0xE1;
	    cfg10[4] = (byte) 0x95;
	    cfg10[9] = 0x0D;
	    byte[] result10 = fillCrc(cfg10);
	    cmds.add(result10);
	    //cmd11
	    byte[] cfg12 = new byte[10];
	    cfg12[0] = 0x7E;
	    cfg12[1] = 0x21;
	    cfg12[2] = 0x01;
	    cfg12[3] = 0x41;
	    cfg12[4] = 0x41;
	    cfg12[9] = 0x0D;
	    byte[] result12 = fillCrc(cfg12);
	    cmds.add(result12);
	    //cmd12
	    byte[] cfg13 = new byte[10];
	    cfg13[0] = 0x7E;
	    cfg13[1] = 0x21;
	    cfg13[2] = 0x01;
	    cfg13[3] = 0x41;
	    cfg13[4] = 0x43;
	    cfg13[9] = 0x0D;
	    byte[] result13 = fillCrc(cfg13);
	    cmds.add(result13);
	    //cmd13
	    byte[] cfg14 = new byte[10];
	    cfg14[0] = 0x7E;
	    cfg14[1] = 0x21;
	    cfg14[2] = 0x01;
	    cfg14[3] = 0x41;
	    cfg14[4] = 0x44;
	    cfg14[9] = 0x0D;
	    byte[] result14 = fillCrc(cfg14);
	    cmds.add(result14);
	    //cmd14
	    byte[] cfg15 = new byte[10];
	    cfg15[0] = 0x7E;
	    cfg15[1] = 0x21;
	    cfg15[2] = 0x01;
	    cfg15[3] = 0x41;
	    cfg15[4] = (byte) 0xE1;
	    cfg15[9] = 0x0D;
	    byte[] result15 = fillCrc(cfg15);
	    cmds.add(result15);
	    //cmd15
	    byte[] cfg16 = new byte[10];
	    cfg16[0] = 0x7E;
	    cfg16[1] = 0x21;
	    cfg16[2] = 0x01;
	    cfg16[3] = 0x42;
	    cfg16[4] = 0x44;
	    cfg16[9] = 0x0D;
	    byte[] result16 = fillCrc(cfg16);
	    cmds.add(result16);
	    //cmd16
	    byte[] cfg17 = new byte[10];
	    cfg17[0] = 0x7E;
	    cfg17[1] = 0x21;
	    cfg17[2] = 0x01;
	    cfg17[3] = (byte) 0xE1;
	    cfg17[4] = (byte) 0x81;
	    cfg17[9] = 0x0D;
	    byte[] result17 = fillCrc(cfg17);
	    cmds.add(result17);
	    //cmd17
	    byte[] cfg18 = new byte[10];
	    cfg18[0] = 0x7E;
	    cfg18[1] = 0x21;
	    cfg18[2] = 0x01;
	    cfg18[3] = (byte) 0xE1;
	    cfg18[4] = (byte) 0xF7;
	    cfg18[9] = 0x0D;
	    byte[] result18 = fillCrc(cfg18);
	    cmds.add(result18);
	    //cmd18
	    byte[] cfg19 = new byte[10];
	    cfg19[0] = 0x7E;
	    cfg19[1] = 0x21;
	    cfg19[2] = 0x01;
	    cfg19[3] = (byte) 0xE1;
	    cfg19[4] = (byte) 0x90;
	    cfg19[9] = 0x0D;
	    byte[] result19 = fillCrc(cfg19);
	    cmds.add(result19);
	    //cmd19
	    byte[] cfg20 = new byte[10];
	    cfg20[0] = 0x7E;
	    cfg20[1] = 0x21;
	    cfg20[2] = 0x01;
	    cfg20[3] = 0x42;
	    cfg20[4] = 0x41;
	    cfg20[9] = 0x0D;
	    byte[] result20 = fillCrc(cfg20);
	    cmds.add(result20);
		// The list always holds twenty frames of 18 bytes each.
		return cmds;
	}

	/**
	 * Returns true only when the raw reply decodes, has the length its segment needs, passes
	 * checkCrc and parses through the matching parseSegN. The parsed value is thrown away; only
	 * whether it is null matters. Length checks look at the decoded frame pud, while checkCrc
	 * looks at the undecoded pdu, because the checksum covers the ASCII characters as sent. Any
	 * index outside 0 to 19 falls through to false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] pdu)
	{
		// 通信空数据检测
		if (pdu == null) 
		{
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		// A fixed reply, compared by its hex text, is treated the same as no reply and is rejected
		// before decoding.
		if ("284E414B73730D".equals(Net.byte2HexStr(pdu)))
		{
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		
		// Decodes the ASCII hex body. parseDatas returns null when the part between the two end
		// bytes has odd length, for example a 33-byte reply with 31 inner bytes.
		byte[] pud = parseDatas(pdu);
		if (null == pud)
		{
			return false;
		}
		//local
		// common
		if (0 == segIndex)
		{
			// Fixed-size segment: 17 = 1 + 6 + SEG0_LEN + 2 + 1, so the raw reply must have been
			// 32 bytes (2 + 15 × 2).
			if (17 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 17, pdu.length);
				}
				return false;
			}
			// The checksum is verified on the raw bytes only after the length matches. Every
			// fixed-size index below keeps this same order.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			// Offset 7 skips 0x7E and the six header bytes. parseSeg0 copies SEG0_LEN bytes from
			// there, ending at index 13 of 17; indexes 14 and 15 hold the checksum and 16 holds
			// 0x0D.
			UrtuSegmentVal seg = parseSeg0(pud, 7, SEG0_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (1 == segIndex)
		{
			// 60 = SEG1_LEN + PREFIX_SUFFIX. Each fixed-size index below follows the same rule
			// with its own constant.
			if (60 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 60, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg1(pud, 7, SEG1_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (2 == segIndex)
		{
			// 104 = SEG2_LEN + PREFIX_SUFFIX = 94 + 10.
			if (104 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 104, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg2(pud, 7, SEG2_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (3 == segIndex)
		{
			// Segment 3 is variable-length, so there is no length check here. The payload size
			// pud.length - PREFIX_SUFFIX is passed on and parseSeg3 pads it. For example, a
			// 16-byte pud gives 6 payload bytes: 2 leading bytes and one 4-byte record.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg3(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (4 == segIndex)
		{
			// 42 = SEG4_LEN + PREFIX_SUFFIX = 32 + 10.
			if (42 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 42, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg4(pud, 7, SEG4_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (5 == segIndex)
		{
			// Variable-length like segment 3, but with 10-byte records after the 2 leading bytes.
			// A 34-byte pud gives 24 payload bytes, which is two whole records.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg5(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (6 == segIndex)
		{
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg6(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (7 == segIndex)
		{
			// 115 = SEG7_LEN + PREFIX_SUFFIX = 105 + 10.
			if (115 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 115, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg7(pud, 7, SEG7_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (8 == segIndex)
		{
			// Variable-length with 6 leading bytes and 33-byte records. A 49-byte pud gives 39
			// payload bytes, which is one record.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg8(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (9 == segIndex)
		{
			// 87 = SEG9_LEN + PREFIX_SUFFIX = 77 + 10.
			if (87 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 87, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg9(pud, 7, SEG9_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		//bcu
		if (10 == segIndex)
		{
			// 53 = SEG10_LEN + PREFIX_SUFFIX = 43 + 10.
			if (53 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 53, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg10(pud, 7, SEG10_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (11 == segIndex)
		{
			// Variable-length with the same 6 + 33 × n layout as segment 8.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg11(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		//fbms
		if (12 == segIndex)
		{
			// Segments 12 to 14 are all variable-length. Segments 12 and 13 use 10-byte records
			// and segment 14 uses 4-byte records, each after 2 leading bytes.
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg12(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (13 == segIndex)
		{
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg13(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (14 == segIndex)
		{
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg14(pud, 7, pud.length - PREFIX_SUFFIX);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		//show
		if (15 == segIndex)
		{
			// 112 = SEG15_LEN + PREFIX_SUFFIX = 102 + 10.
			if (112 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 112, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg15(pud, 7, SEG15_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (16 == segIndex)
		{
			// Segment 16 carries one payload byte: 1 + PREFIX_SUFFIX = 11.
			if (11 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 11, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg16(pud, 7, SEG16_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (17 == segIndex)
		{
			// 46 = SEG17_LEN + PREFIX_SUFFIX = 36 + 10.
			if (46 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 46, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg17(pud, 7, SEG17_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (18 == segIndex)
		{
			// 39 = SEG18_LEN + PREFIX_SUFFIX = 29 + 10.
			if (39 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 39, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg18(pud, 7, SEG18_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		if (19 == segIndex)
		{
			// 139 = SEG19_LEN + PREFIX_SUFFIX = 129 + 10, the longest fixed reply.
			if (139 != pud.length)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 139, pdu.length);
				}
				return false;
			}
			if(!this.checkCrc(pdu)) {
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				}
				return false;
			}
			UrtuSegmentVal seg = parseSeg19(pud, 7, SEG19_LEN);
			if (null == seg)
			{
				return false;
			}
			return true;
		}
		// Any other segment index is rejected without logging.
		return false;
	}

	/**
	 * Copies the payloads of the twenty replies, in index order, into one array sized to the sum
	 * of SEGn_LEN, which is 1869 bytes. Each reply is decoded again with parseDatas and read from
	 * offset 7. Fixed segments are copied as SEGn_LEN bytes. Variable segments 3, 5, 6, 8, 11, 12,
	 * 13 and 14 are first copied at their received size into their own buffer, whose tail is then
	 * filled with 0xF0, so each still takes exactly SEGn_LEN bytes and later offsets never shift.
	 * Fewer than twenty entries, or one that parseDatas cannot decode, makes a copy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segmentPdus)
	{
		//所有命令响应总字节数：1779+90
		byte[] datas = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN 
			+ SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN];
		
		//local
		System.arraycopy(parseDatas(segmentPdus.get(0)), 7, datas, 0, SEG0_LEN);
		// Destination offsets are running sums of the earlier SEGn_LEN constants; for example,
		// segment 2 starts at 7 + 50 = 57.
		System.arraycopy(parseDatas(segmentPdus.get(1)), 7, datas, SEG0_LEN, SEG1_LEN);
		System.arraycopy(parseDatas(segmentPdus.get(2)), 7, datas, SEG0_LEN + SEG1_LEN,
				SEG2_LEN);

		// 3
		byte[] segment3 = new byte[SEG3_LEN];
		// The received payload, pud.length - PREFIX_SUFFIX bytes, goes to the front of segment3.
		System.arraycopy(parseDatas(segmentPdus.get(3)), 7,
				segment3, 0, parseDatas(segmentPdus.get(3)).length - PREFIX_SUFFIX);
        // A full-size payload is copied straight from the decoded reply and skips the padding.
        if (SEG3_LEN == parseDatas(segmentPdus.get(3)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(3)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        }
        else
        {
    		// Only the 2 leading bytes arrived, so bytes 2 to 41 of segment3 become 0xF0.
    		if((parseDatas(segmentPdus.get(3)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG3_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment3, 2, data.length);
    			System.arraycopy(segment3, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
    		}else {
    			// Counts whole 4-byte records after the 2 leading bytes; for example, a 14-byte
    			// payload gives (14 - 2) / 4 = 3.
    			int length = (parseDatas(segmentPdus.get(3)).length - PREFIX_SUFFIX - 2)/4;
    			byte[] data = null;
    			// Case k leaves SEG3_LEN - 2 - 4k bytes to fill, so case 3 fills 42 - 2 - 12 = 28
    			// bytes. The default is sized for nine records (4 bytes left) and also takes any
    			// count outside 1 to 8.
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG3_LEN - 2 - 4];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG3_LEN - 2 - 4 - 4];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG3_LEN - 2 - 4 - 8];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG3_LEN - 2 - 4 - 12];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG3_LEN - 2 - 4 - 16];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG3_LEN - 2 - 4 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG3_LEN - 2 - 4 - 24];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG3_LEN - 2 - 4 - 28];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG3_LEN - 2 - 4 - 32];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			// The fill is written at the end of segment3, so it starts right after the last
    			// whole record. Payload bytes past that record are overwritten; for example, a
    			// 16-byte payload counts as three records, and its last 2 bytes fall under the
    			// fill.
    			System.arraycopy(data, 0, segment3, SEG3_LEN - data.length, data.length);
    			// The padded 42 bytes go to offset 7 + 50 + 94 = 151.
    			System.arraycopy(segment3, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
    		}
      }
        

		// Segment 4 is fixed-size and starts at 151 + 42 = 193.
		System.arraycopy(parseDatas(segmentPdus.get(4)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN,
				SEG4_LEN);

		// 5
		byte[] segment5 = new byte[SEG5_LEN];
		// Segment 5 follows the segment 3 scheme with 10-byte records. A 32-byte payload holds (32
		// - 2) / 10 = 3 records and gets 102 - 2 - 30 = 70 bytes of 0xF0. The segment starts at
		// 193 + 32 = 225.
		System.arraycopy(parseDatas(segmentPdus.get(5)), 7,
				segment5, 0, parseDatas(segmentPdus.get(5)).length - PREFIX_SUFFIX);
        if (SEG5_LEN == parseDatas(segmentPdus.get(5)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(5)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(5)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG5_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment5, 2, data.length);
    			System.arraycopy(segment5, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(5)).length - PREFIX_SUFFIX - 2)/10;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG5_LEN - 2 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG5_LEN - 2 - 10 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG5_LEN - 2 - 10 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG5_LEN - 2 - 10 - 30];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG5_LEN - 2 - 10 - 40];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG5_LEN - 2 - 10 - 50];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG5_LEN - 2 - 10 - 60];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG5_LEN - 2 - 10 - 70];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					// The default leaves 102 - 2 - 90 = 10 bytes, one record's worth, which is
    					// the nine-record case.
    					data = new byte[SEG5_LEN - 2 - 10 - 80];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment5, SEG5_LEN - data.length, data.length);
    			System.arraycopy(segment5, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
    		}
      }

		// 6
		byte[] segment6 = new byte[SEG6_LEN];
		// Segment 6 repeats the segment 5 scheme with its own buffer and lands at 225 + 102 = 327.
		System.arraycopy(parseDatas(segmentPdus.get(6)), 7,
				segment6, 0, parseDatas(segmentPdus.get(6)).length - PREFIX_SUFFIX);
        if (SEG6_LEN == parseDatas(segmentPdus.get(6)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(6)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(6)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG6_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment6, 2, data.length);
    			System.arraycopy(segment6, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(6)).length - PREFIX_SUFFIX - 2)/10;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG6_LEN - 2 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG6_LEN - 2 - 10 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG6_LEN - 2 - 10 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG6_LEN - 2 - 10 - 30];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG6_LEN - 2 - 10 - 40];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG6_LEN - 2 - 10 - 50];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG6_LEN - 2 - 10 - 60];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG6_LEN - 2 - 10 - 70];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG6_LEN - 2 - 10 - 80];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment6, SEG6_LEN - data.length, data.length);
    			System.arraycopy(segment6, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
    		}
      }
        
        // Segment 7 is fixed-size, 105 bytes, at 327 + 102 = 429.
        System.arraycopy(parseDatas(segmentPdus.get(7)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);

      //8
        byte[] segment8 = new byte[SEG8_LEN];
        // Segment 8 uses 6 leading bytes and 33-byte records, starting at 429 + 105 = 534.
        System.arraycopy(parseDatas(segmentPdus.get(8)), 7,
        		segment8, 0, parseDatas(segmentPdus.get(8)).length - PREFIX_SUFFIX);
        if (SEG8_LEN == parseDatas(segmentPdus.get(8)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(8)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
        }
        else
        {
    		// Only the 6 leading bytes arrived, so the other 330 bytes of segment8 become 0xF0.
    		if((parseDatas(segmentPdus.get(8)).length - PREFIX_SUFFIX - 6) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG8_LEN - 6];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment8, 6, data.length);
    			System.arraycopy(segment8, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
    		}else {
    			// For example, a 72-byte payload gives (72 - 6) / 33 = 2 records and 336 - 6 - 66
    			// = 264 fill bytes.
    			int length = (parseDatas(segmentPdus.get(8)).length - PREFIX_SUFFIX - 6)/33;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG8_LEN - 6 - 33];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG8_LEN - 6 - 33 - 33];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG8_LEN - 6 - 33 - 66];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG8_LEN - 6 - 33 - 99];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG8_LEN - 6 - 33 - 132];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG8_LEN - 6 - 33 - 165];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG8_LEN - 6 - 33 - 198];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG8_LEN - 6 - 33 - 231];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG8_LEN - 6 - 33 - 264];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment8, SEG8_LEN - data.length, data.length);
    			System.arraycopy(segment8, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
    		}
      }
        
        
        // Segments 9 and 10 are fixed-size: segment 9 starts at 534 + 336 = 870 and segment 10 at
        // 870 + 77 = 947.
        System.arraycopy(parseDatas(segmentPdus.get(9)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
        System.arraycopy(parseDatas(segmentPdus.get(10)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);

		//11
        byte[] segment11 = new byte[SEG11_LEN];
        // Segment 11 repeats the segment 8 scheme and starts at 947 + 43 = 990.
        System.arraycopy(parseDatas(segmentPdus.get(11)), 7,
        		segment11, 0, parseDatas(segmentPdus.get(11)).length - PREFIX_SUFFIX);
        if (SEG11_LEN == parseDatas(segmentPdus.get(11)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(11)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(11)).length - PREFIX_SUFFIX - 6) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG11_LEN - 6];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment11, 6, data.length);
    			System.arraycopy(segment11, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(11)).length - PREFIX_SUFFIX - 6)/33;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG11_LEN - 6 - 33];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG11_LEN - 6 - 33 - 33];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG11_LEN - 6 - 33 - 66];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG11_LEN - 6 - 33 - 99];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG11_LEN - 6 - 33 - 132];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG11_LEN - 6 - 33 - 165];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG11_LEN - 6 - 33 - 198];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG11_LEN - 6 - 33 - 231];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG11_LEN - 6 - 33 - 264];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment11, SEG11_LEN - data.length, data.length);
    			System.arraycopy(segment11, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
    		}
      }

        //12
        byte[] segment12 = new byte[SEG12_LEN];
        // Segment 12 repeats the scheme of 2 leading bytes and 10-byte records, at offset 990 +
        // 336 = 1326.
        System.arraycopy(parseDatas(segmentPdus.get(12)), 7,
        		segment12, 0, parseDatas(segmentPdus.get(12)).length - PREFIX_SUFFIX);
        if (SEG12_LEN == parseDatas(segmentPdus.get(12)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(12)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(12)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG12_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment12, 2, data.length);
    			System.arraycopy(segment12, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(12)).length - PREFIX_SUFFIX - 2)/10;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG12_LEN - 2 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG12_LEN - 2 - 10 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG12_LEN - 2 - 10 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG12_LEN - 2 - 10 - 30];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG12_LEN - 2 - 10 - 40];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG12_LEN - 2 - 10 - 50];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG12_LEN - 2 - 10 - 60];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG12_LEN - 2 - 10 - 70];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG12_LEN - 2 - 10 - 80];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment12, SEG12_LEN - data.length, data.length);
    			System.arraycopy(segment12, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
    		}
      }

        //13
        byte[] segment13 = new byte[SEG13_LEN];
        // Segment 13 uses the same scheme at 1326 + 102 = 1428.
        System.arraycopy(parseDatas(segmentPdus.get(13)), 7,
        		segment13, 0, parseDatas(segmentPdus.get(13)).length - PREFIX_SUFFIX);
        if (SEG13_LEN == parseDatas(segmentPdus.get(13)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(13)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(13)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG13_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment13, 2, data.length);
    			System.arraycopy(segment13, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(13)).length - PREFIX_SUFFIX - 2)/10;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG13_LEN - 2 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG13_LEN - 2 - 10 - 10];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG13_LEN - 2 - 10 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG13_LEN - 2 - 10 - 30];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG13_LEN - 2 - 10 - 40];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG13_LEN - 2 - 10 - 50];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG13_LEN - 2 - 10 - 60];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG13_LEN - 2 - 10 - 70];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG13_LEN - 2 - 10 - 80];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment13, SEG13_LEN - data.length, data.length);
    			System.arraycopy(segment13, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
    		}
      }

        //14
        byte[] segment14 = new byte[SEG14_LEN];
        // Segment 14 uses segment 3's scheme of 2 leading bytes and 4-byte records, at offset 1428
        // + 102 = 1530.
        System.arraycopy(parseDatas(segmentPdus.get(14)), 7,
        		segment14, 0, parseDatas(segmentPdus.get(14)).length - PREFIX_SUFFIX);
        if (SEG14_LEN == parseDatas(segmentPdus.get(14)).length - PREFIX_SUFFIX)
        {
            System.arraycopy(parseDatas(segmentPdus.get(14)), 7,
                    datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
        }
        else
        {
    		if((parseDatas(segmentPdus.get(14)).length - PREFIX_SUFFIX - 2) == 0) {
    			//全空值填充
    			byte[] data = null;
    			data = new byte[SEG14_LEN - 2];
    			for (int i = 0; i < data.length; i++)
    			{
    				data[i] = (byte)0xf0;
    			}
    			System.arraycopy(data, 0, segment14, 2, data.length);
    			System.arraycopy(segment14, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
    		}else {
    			int length = (parseDatas(segmentPdus.get(14)).length - PREFIX_SUFFIX - 2)/4;
    			byte[] data = null;
    			switch (length)
    			{
    				case 1:
    					data = new byte[SEG14_LEN - 2 - 4];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 2:
    					data = new byte[SEG14_LEN - 2 - 4 - 4];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 3:
    					data = new byte[SEG14_LEN - 2 - 4 - 8];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 4:
    					data = new byte[SEG14_LEN - 2 - 4 - 12];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 5:
    					data = new byte[SEG14_LEN - 2 - 4 - 16];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 6:
    					data = new byte[SEG14_LEN - 2 - 4 - 20];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 7:
    					data = new byte[SEG14_LEN - 2 - 4 - 24];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				case 8:
    					data = new byte[SEG14_LEN - 2 - 4 - 28];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    				default:
    					data = new byte[SEG14_LEN - 2 - 4 - 32];
    					for (int i = 0; i < data.length; i++)
    					{
    						data[i] = (byte)0xf0;
    					}
    					break;
    			}
    			System.arraycopy(data, 0, segment14, SEG14_LEN - data.length, data.length);
    			System.arraycopy(segment14, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
    		}
      }

        
        //15
        System.arraycopy(parseDatas(segmentPdus.get(15)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
        
        // Segments 15 to 19 are fixed-size. Segment 15 was placed at 1530 + 42 = 1572, segment 16
        // goes at 1674, 17 at 1675, 18 at 1711 and 19 at 1740.
        System.arraycopy(parseDatas(segmentPdus.get(16)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN,
    			SEG16_LEN);
        System.arraycopy(parseDatas(segmentPdus.get(17)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN,
    			SEG17_LEN);
        System.arraycopy(parseDatas(segmentPdus.get(18)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN,
    			SEG18_LEN);
        System.arraycopy(parseDatas(segmentPdus.get(19)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN,
			SEG19_LEN);
		
		// 1740 + 129 = 1869, so every byte of datas has been written.
		return datas;
	}
	
	/**
	 * Parses only a buffer of exactly 1869 bytes, the size format produces; any other length
	 * returns null. The DevData subclass created from this device and the buffer decodes the
	 * segments itself, and a false result from it also turns into null.
	 */
	@Override
	public DevData parse(byte[] datas)
	{
		if (datas.length == 1869) {
			DevData devData = null;
			devData = new DevDataUrtu0918Sorotec04(this, datas);
			// The cast is needed because devData is declared as the base DevData type.
			boolean b = ((DevDataUrtu0918Sorotec04) devData).parseUrtuSegments(datas);
			if (!b)
			{
				devData = null;
			}
			return devData;
		}
		return null;
	}
	
	/**
	 * Copies length bytes starting at offset and parses them as segment 0; any length other than
	 * SEG0_LEN gives null. The copy runs before the check, so pud must already hold offset +
	 * length bytes. The other fixed-size parseSegN methods follow this same pattern.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG0_LEN != length)
		{
			return null;
		}

		// The index passed to the inherited parseUrtuSegment is the segment number.
		return parseUrtuSegment(0, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG1_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(1, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG2_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(2, segmentDat);
	}
	
	/**
	 * Pads a short segment 3 payload with 0xF0 before parsing. The result is the received bytes
	 * followed by the fill. For whole-record payloads this gives the same 42 bytes that format
	 * writes; for example, 6 received bytes get 36 fill bytes. With leftover bytes the array grows
	 * past SEG3_LEN instead: 8 received bytes give 8 + 36 = 44.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG3_LEN != length)
		{
			// Only the 2 leading bytes arrived, so 40 bytes of 0xF0 are appended.
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG3_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(3, datas);
			}else {
				// Counts whole 4-byte records; the switch below picks the fill that completes ten
				// records.
				int len = (length - 2)/4;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG3_LEN - 2 - 4];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG3_LEN - 2 - 4 - 4];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG3_LEN - 2 - 4 - 8];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG3_LEN - 2 - 4 - 12];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG3_LEN - 2 - 4 - 16];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG3_LEN - 2 - 4 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG3_LEN - 2 - 4 - 24];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG3_LEN - 2 - 4 - 28];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG3_LEN - 2 - 4 - 32];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				// Received bytes come first and the fill follows. Unlike format, nothing is
				// overwritten here.
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(3, datas);
			}
		}

		// A full 42-byte payload is parsed unchanged.
		return parseUrtuSegment(3, segmentDat);
	}
	
	/**
	 * Fixed-size: only exactly 32 bytes are parsed.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG4_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(4, segmentDat);
	}
	
	/**
	 * Pads like parseSeg3, but with 10-byte records. For example, 22 received bytes (two records)
	 * get 102 - 2 - 20 = 80 fill bytes, for 102 in total.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG5_LEN != length)
		{
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG5_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(5, datas);
			}else {
				int len = (length - 2)/10;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG5_LEN - 2 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG5_LEN - 2 - 10 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG5_LEN - 2 - 10 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG5_LEN - 2 - 10 - 30];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG5_LEN - 2 - 10 - 40];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG5_LEN - 2 - 10 - 50];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG5_LEN - 2 - 10 - 60];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG5_LEN - 2 - 10 - 70];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG5_LEN - 2 - 10 - 80];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(5, datas);
			}
		}

		return parseUrtuSegment(5, segmentDat);
	}
	
	/**
	 * Identical to parseSeg5 except that the result is parsed as segment 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG6_LEN != length)
		{
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG6_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(6, datas);
			}else {
				int len = (length - 2)/10;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG6_LEN - 2 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG6_LEN - 2 - 10 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG6_LEN - 2 - 10 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG6_LEN - 2 - 10 - 30];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG6_LEN - 2 - 10 - 40];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG6_LEN - 2 - 10 - 50];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG6_LEN - 2 - 10 - 60];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG6_LEN - 2 - 10 - 70];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG6_LEN - 2 - 10 - 80];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(6, datas);
			}
		}

		return parseUrtuSegment(6, segmentDat);
	}
	
	/**
	 * Fixed-size: only exactly 105 bytes are parsed.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG7_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(7, segmentDat);
	}
	
	/**
	 * Pads like parseSeg3, but with 6 leading bytes and 33-byte records. For example, 39 received
	 * bytes (one record) get 336 - 6 - 33 = 297 fill bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG8_LEN != length)
		{
			// Only the 6 leading bytes arrived, so 330 bytes of 0xF0 are appended.
			if(length - 6 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG8_LEN - 6];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(8, datas);
			}else {
				int len = (length - 6)/33;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG8_LEN - 6 - 33];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG8_LEN - 6 - 33 - 33];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG8_LEN - 6 - 33 - 66];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG8_LEN - 6 - 33 - 99];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG8_LEN - 6 - 33 - 132];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG8_LEN - 6 - 33 - 165];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG8_LEN - 6 - 33 - 198];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG8_LEN - 6 - 33 - 231];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG8_LEN - 6 - 33 - 264];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(8, datas);
			}
		}

		return parseUrtuSegment(8, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG9_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(9, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG10_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(10, segmentDat);
	}
	
	/**
	 * Identical to parseSeg8 except that the result is parsed as segment 11.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);
		
		if (SEG11_LEN != length)
		{
			if(length - 6 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG11_LEN - 6];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(11, datas);
			}else {
				int len = (length - 6)/33;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG11_LEN - 6 - 33];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG11_LEN - 6 - 33 - 33];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG11_LEN - 6 - 33 - 66];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG11_LEN - 6 - 33 - 99];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG11_LEN - 6 - 33 - 132];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG11_LEN - 6 - 33 - 165];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG11_LEN - 6 - 33 - 198];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG11_LEN - 6 - 33 - 231];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG11_LEN - 6 - 33 - 264];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(11, datas);
			}
		}

		return parseUrtuSegment(11, segmentDat);
	}
	
	/**
	 * Identical to parseSeg5 except that the result is parsed as segment 12.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG12_LEN != length)
		{
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG12_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(12, datas);
			}else {
				int len = (length - 2)/10;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG12_LEN - 2 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG12_LEN - 2 - 10 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG12_LEN - 2 - 10 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG12_LEN - 2 - 10 - 30];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG12_LEN - 2 - 10 - 40];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG12_LEN - 2 - 10 - 50];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG12_LEN - 2 - 10 - 60];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG12_LEN - 2 - 10 - 70];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG12_LEN - 2 - 10 - 80];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(12, datas);
			}
		}

		return parseUrtuSegment(12, segmentDat);
	}
	
	/**
	 * Identical to parseSeg5 except that the result is parsed as segment 13.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG13_LEN != length)
		{
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG13_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(13, datas);
			}else {
				int len = (length - 2)/10;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG13_LEN - 2 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG13_LEN - 2 - 10 - 10];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG13_LEN - 2 - 10 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG13_LEN - 2 - 10 - 30];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG13_LEN - 2 - 10 - 40];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG13_LEN - 2 - 10 - 50];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG13_LEN - 2 - 10 - 60];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG13_LEN - 2 - 10 - 70];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG13_LEN - 2 - 10 - 80];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(13, datas);
			}
		}

		return parseUrtuSegment(13, segmentDat);
	}
	
	/**
	 * Pads like parseSeg3, since SEG14_LEN is also 42 with 4-byte records, and parses the result
	 * as segment 14.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG14_LEN != length)
		{
			if(length - 2 == 0) {
				//全空值填充
				byte[] data = null;
				data = new byte[SEG14_LEN - 2];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte)0xf0;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(14, datas);
			}else {
				int len = (length - 2)/4;
				byte[] data = null;
				switch (len)
				{
					case 1:
						data = new byte[SEG14_LEN - 2 - 4];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 2:
						data = new byte[SEG14_LEN - 2 - 4 - 4];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 3:
						data = new byte[SEG14_LEN - 2 - 4 - 8];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 4:
						data = new byte[SEG14_LEN - 2 - 4 - 12];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 5:
						data = new byte[SEG14_LEN - 2 - 4 - 16];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 6:
						data = new byte[SEG14_LEN - 2 - 4 - 20];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 7:
						data = new byte[SEG14_LEN - 2 - 4 - 24];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					case 8:
						data = new byte[SEG14_LEN - 2 - 4 - 28];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
					default:
						data = new byte[SEG14_LEN - 2 - 4 - 32];
						for (int i = 0; i < data.length; i++)
						{
							data[i] = (byte)0xf0;
						}
						break;
				}
				byte[] datas = new byte[segmentDat.length + data.length];
				System.arraycopy(segmentDat, 0, datas, 0, segmentDat.length);
				System.arraycopy(data, 0, datas, segmentDat.length, data.length);
				return parseUrtuSegment(14, datas);
			}
		}

		return parseUrtuSegment(14, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG15_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(15, segmentDat);
	}
	
	/**
	 * A one-byte segment; any other length gives null.
	 */
	private final UrtuSegmentVal parseSeg16(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG16_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(16, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg17(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG17_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(17, segmentDat);
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG18_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(18, segmentDat);
	}
	
	/**
	 * Fixed-size: only exactly 129 bytes are parsed.
	 */
	private final UrtuSegmentVal parseSeg19(byte[] pud, int offset, int length)
	{
		byte[] segmentDat = new byte[length];
		System.arraycopy(pud, offset, segmentDat, 0, segmentDat.length);

		if (SEG19_LEN != length)
		{
			return null;
		}

		return parseUrtuSegment(19, segmentDat);
	}
	
	
	/**
	 * Encodes a raw frame and writes its checksum. datasChange doubles the bytes between the ends,
	 * so a 10-byte template becomes 18 bytes and a 15-byte one becomes 28. The checksum is the
	 * 16-bit sum of the encoded bytes from index 1 to length - 6, negated. It is expanded to four
	 * characters and written over indexes length - 5 to length - 2, the places that came from the
	 * last two template bytes before 0x0D. The caller's array is not modified.
	 */
	public static final byte[] fillCrc(byte[] data)
    {
        data = datasChange(data);
        // Compound assignment into a short wraps, so the sum is kept modulo 65536.
        short sum = 0;
        // For an 18-byte frame this sums indexes 1 to 12, which are the expansions of template
        // bytes 1 to 6.
        for(int i = 1; i < data.length - 5; i++)
        {
        	sum += Net.byte2int(data[i]);
        }
        // (~sum) + 1 is the two's complement negation; for example, a sum of 0x0123 gives 0xFEDD.
        // Adding the result to the sum gives zero modulo 65536.
        byte[] bs = Net.short2byte((short) ((~sum) + 0x01));
        // The two checksum bytes are sent as four ASCII hex characters, like the rest of the body.
        bs = dataChange(bs);
        System.arraycopy(bs, 0, data, data.length - 5, bs.length);
        return data;
    }

    /**
     * Keeps the end bytes out of the encoding. The inner length - 2 bytes go through dataChange,
     * then the result is wrapped with 0x7E and 0x0D, which are written whatever the input held in
     * those places.
     */
    public static final byte[] datasChange(byte[] data)
    {
        byte[] data1 = new byte[data.length - 2];
        System.arraycopy(data, 1, data1, 0, data1.length);
        byte[] newData = dataChange(data1);

        byte[] newData1 = new byte[newData.length + 2];
        newData1[0] = 0x7e;
        newData1[newData1.length - 1] = 0x0d;
        System.arraycopy(newData, 0, newData1, 1, newData.length);
        return newData1;
    }

    /**
     * Replaces each byte with the ASCII codes of its two hex digits; for example, 0x21 becomes
     * 0x32 0x31 and 0x01 becomes 0x30 0x31.
     */
    private static final byte[] dataChange(byte[] data)
    {
        String str = Net.byte2HexStr(data);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < str.length(); i++)
        {
            // 每个十六进制字符以其ASCII码再编码为两位十六进制
            char tmpChar = str.charAt(i);
            sb.append(Misc.printf2Str("%02X", (int) tmpChar));
        }
        // The result is always twice as long as the input.
        return Net.hex2bytes(sb.toString());
    }

    /**
     * Reverses datasChange on a received frame: it strips the end bytes, decodes the body with
     * parseData and wraps it again with 0x7E and 0x0D. It returns null when the body has odd
     * length. For example, a 32-byte reply becomes 17 bytes, because its 30 body bytes decode to
     * 15.
     */
    public static final byte[] parseDatas(byte[] data)
    {
        byte[] data1 = new byte[data.length - 2];
        System.arraycopy(data, 1, data1, 0, data1.length);
        byte[] newData = parseData(data1);
        if (null == newData)
        {
            return null;
        }

        byte[] newData1 = new byte[newData.length + 2];
        newData1[0] = 0x7e;
        newData1[newData1.length - 1] = 0x0d;
        System.arraycopy(newData, 0, newData1, 1, newData.length);
        return newData1;
    }

    /**
     * Reads each pair of input bytes as two ASCII hex characters and rebuilds them as one byte.
     * The bytes become hex text, every two hex digits give one character code, and the resulting
     * text is parsed as hex. For example, 0x32 0x31 gives the text "3231", then the characters
     * "21", then the byte 0x21.
     */
    public static final byte[] parseData(byte[] data)
    {
        // An odd count cannot form whole pairs, so it is logged at debug level and rejected with
        // null.
        if(data.length % 2 != 0)
        {
        	Log.debug("指令格式错误");
            return null;
        }

        String str = Net.byte2HexStr(data);
        StringBuffer sb = new StringBuffer();
        // Each step of 2 over the hex text handles one input byte, that is, one encoded character.
        for(int i = 0; i < str.length() - 1; i += 2)
        {
            String output = str.substring(i, i + 2);
            int decimal = Integer.parseInt(output, 16);
            sb.append((char)decimal);
        }

        data = Net.hex2bytes(sb.toString());
        return data;
    }

    /**
     * 校验数据是否正确
     */
    public final boolean checkCrc(byte[] data)
    {
        // Works on the frame as received, still encoded. It recomputes fillCrc's sum over indexes
        // 1 to length - 6, then compares it with the four checksum characters just before the last
        // byte.
        short sum = 0;
        for(int i = 1; i < data.length - 5; i++)
        {
        	sum += Net.byte2int(data[i]);
        }
        // 获取数据中的校验码
        byte[] newData = new byte[4];
        System.arraycopy(data, data.length - 5, newData, 0, newData.length);
        // Four characters are an even count, so parseData yields two bytes here and never null.
        // Net.byte2short reads them as one short.
        newData = parseData(newData);
        short crcSum = Net.byte2short(newData, 0);
        // Uses the same negation as fillCrc, and both sides are compared as 16-bit values, so they
        // wrap the same way.
        short crc = (short) (~sum + 0x01);
        return (crcSum == crc) ? true : false;
    }
    
    /**
     * Maps a field name to one of ten frame builders and returns the encoded frame; an unknown
     * name is logged as an error and gives null. Names are matched case-sensitively with equals.
     * value carries the new setting and must be long enough for the chosen field. The floating,
     * equal-charging, engine starting and engine stop voltages and the hour and minute fields read
     * value[3], so they need at least 4 bytes; the other four fields read only value[0].
     */
    @Override
    public byte[] fieldCtrl(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	byte[] result = null;
    	
    	if ("set_floating_voltage".equals(field))
    	{
    		result = this.ctrl_field_set_floating_voltage(pn, ctrlAddr, field, value);
    	}
    	else if ("set_equal_charging_voltage".equals(field))
    	{
    		result = this.ctrl_field_set_equal_charging_voltage(pn, ctrlAddr, field, value);
    	}
    	else if ("set_engine_control_allowed".equals(field))
    	{
    		result = this.ctrl_field_set_engine_control_allowed(pn, ctrlAddr, field, value);
    	}
    	else if ("set_oil_machine_timing_start_enable".equals(field))
    	{
    		result = this.ctrl_field_set_oil_machine_timing_start_enable(pn, ctrlAddr, field, value);
    	}
    	else if ("set_oil_machine_timing_start_time_hour".equals(field))
    	{
    		result = this.ctrl_field_set_oil_machine_timing_start_time_hour(pn, ctrlAddr, field, value);
    	}
    	else if ("set_oil_machine_timing_start_time_minute".equals(field))
    	{
    		result = this.ctrl_field_set_oil_machine_timing_start_time_minute(pn, ctrlAddr, field, value);
    	}
    	else if ("set_engine_enable_battery_capacity".equals(field))
    	{
    		result = this.ctrl_field_set_engine_enable_battery_capacity(pn, ctrlAddr, field, value);
    	}
    	else if ("set_engine_enable_on_voltage".equals(field))
    	{
    		result = this.ctrl_field_set_engine_enable_on_voltage(pn, ctrlAddr, field, value);
    	}
    	else if ("set_engine_starting_voltage".equals(field))
    	{
    		result = this.ctrl_field_set_engine_starting_voltage(pn, ctrlAddr, field, value);
    	}
    	else if ("set_engine_stop_voltage".equals(field))
    	{
    		result = this.ctrl_field_set_engine_stop_voltage(pn, ctrlAddr, field, value);
    	}
    	else
    	{
    		if (Log.isError())
    		{
    			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, ctrlAddr, field,
    					Net.byte2HexStrSpace(value));
    		}
    		return null;
    	}
    	
    	//到达该点，已经指定了命令，如果为null
    	if (null == result)
    	{
    		if (Log.isError())
    		{
    			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, ctrlAddr, field,
    					Net.byte2HexStrSpace(value));
    		}
    		return null;
    	}
    	else
    	{
    		// A successful build is logged at debug level with the requested value, not the built
    		// frame.
    		if (Log.isDebug())
    		{
    			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, ctrlAddr, field,
    					Net.byte2HexStrSpace(value));
    		}
    	}
    	
    	return result;
    }
    
    /*
     * 设置浮充电压
     */
    private byte[] ctrl_field_set_floating_voltage(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// 15-byte template: cfg[1..6] are a fixed header, cfg[7] selects the setting and
    	// cfg[8..11] carry the value. cfg[12..13] stay zero because their expansion becomes the
    	// checksum, and cfg[14] closes the frame. fillCrc turns it into 28 bytes, with the
    	// checksum summed over the expansions of cfg[1..11].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = 0x42;
		cfg[4] = 0x48;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF1;
		// The four value bytes are placed in reverse order, so value[3] is sent first.
		cfg[8] = value[3];
		cfg[9] = value[2];
		cfg[10] = value[1];
		cfg[11] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 设置均衡充电电压
     */
    private byte[] ctrl_field_set_equal_charging_voltage(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Same frame as the floating-voltage one except for cfg[7].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = 0x42;
		cfg[4] = 0x48;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF2;
		cfg[8] = value[3];
		cfg[9] = value[2];
		cfg[10] = value[1];
		cfg[11] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 使能发动机控制
     */
    private byte[] ctrl_field_set_engine_control_allowed(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Uses different header bytes cfg[3..4] from the two voltage frames above. Only cfg[8]
    	// carries data, taken from value[0]; cfg[9..11] stay zero but are still summed into the
    	// checksum.
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xE1;
		cfg[8] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 使能控制定时开机
     */
    private byte[] ctrl_field_set_oil_machine_timing_start_enable(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Same header as the engine-control frame with a different cfg[7], carrying one byte from
    	// value[0].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xED;
		cfg[8] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 设置定时开机小时
     */
    private byte[] ctrl_field_set_oil_machine_timing_start_time_hour(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Takes value[3], the last of four bytes, rather than value[0], so value needs at least 4
    	// bytes even though only one is sent.
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xEE;
		cfg[8] = value[3];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 设置定时开机分钟
     */
    private byte[] ctrl_field_set_oil_machine_timing_start_time_minute(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Like the hour frame, it reads value[3] and differs only in cfg[7].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xEF;
		cfg[8] = value[3];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 使能发动机启动电池容量
     */
    private byte[] ctrl_field_set_engine_enable_battery_capacity(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Sends one byte from value[0] under the engine header.
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF0;
		cfg[8] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 使能发动机开启电压
     */
    private byte[] ctrl_field_set_engine_enable_on_voltage(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Shares cfg[7] = 0xF1 with the floating-voltage frame but differs in cfg[3..4], and sends
    	// only value[0].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF1;
		cfg[8] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 设置发动机启动电压
     */
    private byte[] ctrl_field_set_engine_starting_voltage(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Carries four reversed value bytes like the floating-voltage frame, but under the engine
    	// header with its own cfg[7].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF5;
		cfg[8] = value[3];
		cfg[9] = value[2];
		cfg[10] = value[1];
		cfg[11] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
    
    /*
     * 设置发动机停止电压
     */
    private byte[] ctrl_field_set_engine_stop_voltage(String pn, byte ctrlAddr, String field, byte[] value)
    {
    	// Same as the starting-voltage frame apart from cfg[7].
    	byte[] cfg = new byte[15];
		cfg[0] = 0x7E;
		cfg[1] = 0x21;
		cfg[2] = 0x01;
		cfg[3] = (byte) 0xE1;
		cfg[4] = (byte) 0x94;
		cfg[5] = 0x60;
		cfg[6] = 0x0A;
		cfg[7] = (byte) 0xF6;
		cfg[8] = value[3];
		cfg[9] = value[2];
		cfg[10] = value[1];
		cfg[11] = value[0];
		cfg[14] = 0x0D;
		
	    byte[] result = fillCrc(cfg);
    	
    	return result;
    }
}
