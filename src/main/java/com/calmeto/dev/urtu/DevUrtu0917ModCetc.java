/*
 * Builds twenty fixed request frames, checks each reply against the segment it belongs to, and
 * joins the replies' payloads into one 843-byte block that parse hands to DevDataUrtu0917ModCetc.
 * Every frame starts with 0x7E and ends with 0x0D, and the bytes between are carried as ASCII hex
 * digits. datasChange and fillCrc widen a frame into that form, and parseDatas narrows it back.
 * checkFormat4Segment decodes a reply, checks its length and checksum and test-parses its payload.
 * format then takes twenty accepted replies in segment order 0 to 19. The checksum is the 16-bit
 * two's complement of the sum of the escaped bytes between the start byte and the checksum field.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * The class has no instance fields, so all values shared between its methods are the constants
 * below.
 */
public class DevUrtu0917ModCetc extends DevUrtu{
	
	/**
	 * Used in two roles. It is the size of each unescaped request built in datFetchCmds. It is
	 * also the non-payload byte count of a decoded reply: 7 bytes before the payload and 3 after
	 * it (two checksum bytes and 0x0D). checkFormat4Segment adds this count and format subtracts
	 * it once per frame.
	 */
	private static final int PREFIX_SUFFIX    = 10;
	
	/**
	 * Payload sizes of segments 0 to 19 in order. They sum to 843, the block length that format
	 * builds and parse requires. Their running sums give the destination offsets in format; for
	 * example, 7 + 50 = 57 is where segment 2 starts.
	 */
	private static final int SEG0_LEN    	  = 7;
	private static final int SEG1_LEN    	  = 50;
	private static final int SEG2_LEN    	  = 94;
	private static final int SEG3_LEN    	  = 10;
	private static final int SEG4_LEN    	  = 32;
	private static final int SEG5_LEN    	  = 22;
	private static final int SEG6_LEN    	  = 22;
	private static final int SEG7_LEN    	  = 105;
	private static final int SEG8_LEN    	  = 72;
	private static final int SEG9_LEN    	  = 77;
	private static final int SEG10_LEN    	  = 43;
	private static final int SEG11_LEN    	  = 6;
	private static final int SEG12_LEN    	  = 2;
	private static final int SEG13_LEN    	  = 2;
	private static final int SEG14_LEN    	  = 2;
	private static final int SEG15_LEN    	  = 102;
	private static final int SEG16_LEN    	  = 1;
	private static final int SEG17_LEN    	  = 36;
	private static final int SEG18_LEN    	  = 29;
	private static final int SEG19_LEN    	  = 129;
	
	/**
	 * Returns twenty request frames, ready to send, in a fixed order; pn and dev are not read.
	 * Each frame is built as a 10-byte unescaped frame, then widened and checksummed by fillCrc.
	 */
	@Override
	public ArrayList<byte[]>datFetchCmds(String pn, byte dev) {
		
		ArrayList<byte[]> cmdList  = new ArrayList<byte[]>();
		
		byte[] cmds01 = new byte[PREFIX_SUFFIX];
		
		// Layout before escaping: 0x7E start, 0x21 0x01, a two-byte code that is the only
		// difference between the twenty requests, four zero bytes, and a 0x0D end. After fillCrc
		// the middle 8 bytes become 16 ASCII hex digits, giving 18 bytes in total.
		cmds01[0] = (byte)0x7E;
		cmds01[1] = (byte)0x21;
		cmds01[2] = (byte)0x01;
		cmds01[3] = (byte)0x42;
		cmds01[4] = (byte)0x4D;
		// Bytes 5 and 6 stay zero and are summed into the checksum as ASCII digits. Bytes 7 and 8
		// are only placeholders, and fillCrc overwrites their escaped digits with the checksum.
		cmds01[9] = (byte)0x0D;
		
		// fillCrc works on a new array returned by datasChange, so cmds01 itself stays unescaped
		// and only the returned frame goes into the list.
		byte[] cmdCrcCtl01 = fillCrc(cmds01);
		
		//2nd 命令
		byte[] cmds02 = new byte[PREFIX_SUFFIX];
		
		cmds02[0] = (byte)0x7E;
		cmds02[1] = (byte)0x21;
		cmds02[2] = (byte)0x01;
		cmds02[3] = (byte)0xE1;
		cmds02[4] = (byte)0x96;
		cmds02[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl02 = fillCrc(cmds02);
		
		//3th 命令
		byte[] cmds03 = new byte[PREFIX_SUFFIX];
		
		cmds03[0] = (byte)0x7E;
		cmds03[1] = (byte)0x21;
		cmds03[2] = (byte)0x01;
		cmds03[3] = (byte)0xE1;
		cmds03[4] = (byte)0x97;
		cmds03[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl03 = fillCrc(cmds03);
		
		//4th 命令 
		byte[] cmds04 = new byte[PREFIX_SUFFIX];
		
		cmds04[0] = (byte)0x7E;
		cmds04[1] = (byte)0x21;
		cmds04[2] = (byte)0x01;
		cmds04[3] = (byte)0x43;
		cmds04[4] = (byte)0xE1;
		cmds04[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl04 = fillCrc(cmds04);
		
		//5th 命令
		byte[] cmds05 = new byte[PREFIX_SUFFIX];
		
		cmds05[0] = (byte)0x7E;
		cmds05[1] = (byte)0x21;
		cmds05[2] = (byte)0x01;
		cmds05[3] = (byte)0x42;
		cmds05[4] = (byte)0x51;
		cmds05[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl05 = fillCrc(cmds05);
		
		//6th 命令
		byte[] cmds06 = new byte[PREFIX_SUFFIX];
		
		cmds06[0] = (byte)0x7E;
		cmds06[1] = (byte)0x21;
		cmds06[2] = (byte)0x01;
		cmds06[3] = (byte)0x43;
		cmds06[4] = (byte)0x43;
		cmds06[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl06 = fillCrc(cmds06);
		
		//7th 命令
		byte[] cmds07 = new byte[PREFIX_SUFFIX];
		
		cmds07[0] = (byte)0x7E;
		cmds07[1] = (byte)0x21;
		cmds07[2] = (byte)0x01;
		cmds07[3] = (byte)0x43;
		cmds07[4] = (byte)0x44;
		cmds07[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl07 = fillCrc(cmds07);
		
		//8th 命令
		byte[] cmds08 = new byte[PREFIX_SUFFIX];
		
		cmds08[0] = (byte)0x7E;
		cmds08[1] = (byte)0x21;
		cmds08[2] = (byte)0x01;
		cmds08[3] = (byte)0x42;
		cmds08[4] = (byte)0x46;
		cmds08[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl08 = fillCrc(cmds08);
		
		//9th 命令
		byte[] cmds09 = new byte[PREFIX_SUFFIX];
		
		cmds09[0] = (byte)0x7E;
		cmds09[1] = (byte)0x21;
		cmds09[2] = (byte)0x01;
		cmds09[3] = (byte)0x43;
		cmds09[4] = (byte)0x41;
		cmds09[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl09 = fillCrc(cmds09);
		
		//10th 命令
		byte[] cmds10 = new byte[PREFIX_SUFFIX];
		
		cmds10[0] = (byte)0x7E;
		cmds10[1] = (byte)0x21;
		cmds10[2] = (byte)0x01;
		cmds10[3] = (byte)0xE1;
		cmds10[4] = (byte)0x93;
		cmds10[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl10 = fillCrc(cmds10);
		
		//11th 命令
		byte[] cmds11 = new byte[PREFIX_SUFFIX];
		
		cmds11[0] = (byte)0x7E;
		cmds11[1] = (byte)0x21;
		cmds11[2] = (byte)0x01;
		cmds11[3] = (byte)0xE1;
		cmds11[4] = (byte)0x95;
		cmds11[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl11 = fillCrc(cmds11);
		
		//12th 命令
		byte[] cmds12 = new byte[PREFIX_SUFFIX];
		
		cmds12[0] = (byte)0x7E;
		cmds12[1] = (byte)0x21;
		cmds12[2] = (byte)0x01;
		cmds12[3] = (byte)0x41;
		cmds12[4] = (byte)0x41;
		cmds12[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl12 = fillCrc(cmds12);
		
		//13th 命令
		byte[] cmds13 = new byte[PREFIX_SUFFIX];
		
		cmds13[0] = (byte)0x7E;
		cmds13[1] = (byte)0x21;
		cmds13[2] = (byte)0x01;
		cmds13[3] = (byte)0x41;
		cmds13[4] = (byte)0x43;
		cmds13[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl13 = fillCrc(cmds13);
		
		//14th 命令
		byte[] cmds14 = new byte[PREFIX_SUFFIX];
		
		cmds14[0] = (byte)0x7E;
		cmds14[1] = (byte)0x21;
		cmds14[2] = (byte)0x01;
		cmds14[3] = (byte)0x41;
		cmds14[4] = (byte)0x44;
		cmds14[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl14 = fillCrc(cmds14);
		
		//15th 命令
		byte[] cmds15 = new byte[PREFIX_SUFFIX];
		
		cmds15[0] = (byte)0x7E;
		cmds15[1] = (byte)0x21;
		cmds15[2] = (byte)0x01;
		cmds15[3] = (byte)0x41;
		cmds15[4] = (byte)0xE1;
		cmds15[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl15 = fillCrc(cmds15);
		
		//16th 命令
		byte[] cmds16 = new byte[PREFIX_SUFFIX];
		
		cmds16[0] = (byte)0x7E;
		cmds16[1] = (byte)0x21;
		cmds16[2] = (byte)0x01;
		cmds16[3] = (byte)0x42;
		cmds16[4] = (byte)0x44;
		cmds16[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl16 = fillCrc(cmds16);
		
		//17th 命令
		byte[] cmds17 = new byte[PREFIX_SUFFIX];
		
		cmds17[0] = (byte)0x7E;
		cmds17[1] = (byte)0x21;
		cmds17[2] = (byte)0x01;
		cmds17[3] = (byte)0xE1;
		cmds17[4] = (byte)0x81;
		cmds17[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl17 = fillCrc(cmds17);
		
		//18th 命令
		byte[] cmds18 = new byte[PREFIX_SUFFIX];
		
		cmds18[0] = (byte)0x7E;
		cmds18[1] = (byte)0x21;
		cmds18[2] = (byte)0x01;
		cmds18[3] = (byte)0xE1;
		cmds18[4] = (byte)0xF7;
		cmds18[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl18 = fillCrc(cmds18);
		
		//19th 命令
		byte[] cmds19 = new byte[PREFIX_SUFFIX];
		
		cmds19[0] = (byte)0x7E;
		cmds19[1] = (byte)0x21;
		cmds19[2] = (byte)0x01;
		cmds19[3] = (byte)0xE1;
		cmds19[4] = (byte)0x90;
		cmds19[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl19 = fillCrc(cmds19);
		
		//20th 命令
		byte[] cmds20 = new byte[PREFIX_SUFFIX];
		
		cmds20[0] = (byte)0x7E;
		cmds20[1] = (byte)0x21;
		cmds20[2] = (byte)0x01;
		cmds20[3] = (byte)0x42;
		cmds20[4] = (byte)0x41;
		cmds20[9] = (byte)0x0D;
		
		byte[] cmdCrcCtl20 = fillCrc(cmds20);
		
		
		
		// The list order is the request order. It holds 20 frames, the same count as the segment
		// indices checkFormat4Segment accepts and the entries format reads.
		cmdList.add(cmdCrcCtl01);
		cmdList.add(cmdCrcCtl02);
		cmdList.add(cmdCrcCtl03);
		cmdList.add(cmdCrcCtl04);
		cmdList.add(cmdCrcCtl05);
		cmdList.add(cmdCrcCtl06);
		cmdList.add(cmdCrcCtl07);
		cmdList.add(cmdCrcCtl08);
		cmdList.add(cmdCrcCtl09);
		cmdList.add(cmdCrcCtl10);
		cmdList.add(cmdCrcCtl11);
		cmdList.add(cmdCrcCtl12);
		cmdList.add(cmdCrcCtl13);
		cmdList.add(cmdCrcCtl14);
		cmdList.add(cmdCrcCtl15);
		cmdList.add(cmdCrcCtl16);
		cmdList.add(cmdCrcCtl17);
		cmdList.add(cmdCrcCtl18);
		cmdList.add(cmdCrcCtl19);
		cmdList.add(cmdCrcCtl20);

		
		return cmdList;
	}

	/**
	 * Returns true only when dataRet is a well-formed reply for segment segIdx. That means an
	 * even-length escaped body, not the fixed empty reply, a decoded length of SEGn_LEN + 10, a
	 * matching checksum, and a non-null result from the inherited parseUrtuSegment for that
	 * segment.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIdx, byte[] dataRet) {

		if(null == dataRet){
			if(Log.isDebug()){
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		
		// The body between the start and end bytes must have an even length, because parseData
		// turns each pair of ASCII digits back into one hex digit. This test is what keeps the
		// parseDatas call below from getting an odd body.
		if(dataRet.length < 2 || (dataRet.length - 2) % 2 != 0){
			if(Log.isDebug()){
				Log.debug("Return data length invalid, pn: %s, recv: %d", pn, dataRet.length);
			}
			return false;
		}
		
		String ans = Net.byte2HexStr(dataRet);
		// A reply whose hex text equals this fixed literal is rejected as an empty answer before
		// any decoding.
		if("284E414B73730D".equals(Net.byte2HexStr(dataRet))){
			if(Log.isDebug()){
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}

		// real is the decoded frame: 0x7E, six header bytes, payload, two checksum bytes, 0x0D.
		// The checksum below is still checked on the raw dataRet, because the sum covers the
		// escaped bytes.
		byte[] real = parseDatas(dataRet);		
		if(0 ==segIdx){

			// Example for segment 0: the payload is 7 bytes, so real must be 17 bytes, which comes
			// from a raw reply of 2 + 15 * 2 = 32 bytes. Each branch below repeats this length,
			// checksum and parse sequence with its own segment constants.
			if (real.length != (SEG0_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}
			// The payload starts at offset 7 of real, after the start byte and six header bytes.
			// The parsed value is thrown away; only whether it is non-null counts.
			return null != parseSeg0(real, 7, SEG0_LEN);
		}
		else if(1 == segIdx) {

			if (real.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg1(real, 7, SEG1_LEN);
		}
		else if(2 == segIdx) {

			if (real.length != (SEG2_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg2(real, 7, SEG2_LEN);
		}
		else if(3 == segIdx) {

			if (real.length != (SEG3_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg3(real, 7, SEG3_LEN);
		}
		else if(4 == segIdx) {

			if (real.length != (SEG4_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg4(real, 7, SEG4_LEN);
		}
		else if(5 == segIdx) {

			if (real.length != (SEG5_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG5_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg5(real, 7, SEG5_LEN);
		}
		else if(6 == segIdx) {

			if (real.length != (SEG6_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg6(real, 7, SEG6_LEN);
		}
		else if(7 == segIdx) {

			if (real.length != (SEG7_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG7_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg7(real, 7, SEG7_LEN);
		}
		else if(8 == segIdx) {

			if (real.length != (SEG8_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG8_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg8(real, 7, SEG8_LEN);
		}
		else if(9 == segIdx) {

			if (real.length != (SEG9_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG9_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg9(real, 7, SEG9_LEN);
		}
		else if(10 == segIdx) {

			if (real.length != (SEG10_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG10_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg10(real, 7, SEG10_LEN);
		}
		else if(11 == segIdx) {

			if (real.length != (SEG11_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG11_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg11(real, 7, SEG11_LEN);
		}
		else if(12 == segIdx) {

			if (real.length != (SEG12_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG12_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg12(real, 7, SEG12_LEN);
		}
		else if(13 == segIdx) {

			if (real.length != (SEG12_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG12_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg13(real, 7, SEG13_LEN);
		}
		else if(14 == segIdx) {

			if (real.length != (SEG12_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG12_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg14(real, 7, SEG14_LEN);
		}
		else if(15 == segIdx) {

			if (real.length != (SEG15_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG15_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg15(real, 7, SEG15_LEN);
		}
		else if(16 == segIdx) {

			if (real.length != (SEG16_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG16_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg16(real, 7, SEG16_LEN);
		}
		else if(17 == segIdx) {

			if (real.length != (SEG17_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG17_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg17(real, 7, SEG17_LEN);
		}
		else if(18 == segIdx) {

			if (real.length != (SEG18_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG18_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg18(real, 7, SEG18_LEN);
		}
		else if(19 == segIdx) {

			if (real.length != (SEG19_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG19_LEN + PREFIX_SUFFIX), dataRet.length);
				}
				return false;
			}
			if(!checkCrc(dataRet)){
				if(Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dataRet));
				}
				return false;
			}

			return null != parseSeg19(real, 7, SEG19_LEN);
		}

		// Reached only for a segIdx outside 0 to 19.
		return false;
	}

	/**
	 * Joins the payloads of the twenty replies into one block, taking payload i from cfgList entry
	 * i and placing it right after payload i - 1. cfgList must hold at least twenty raw replies,
	 * each already accepted by checkFormat4Segment for its own index. Entries after the twentieth
	 * are ignored.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cfgList) {

		// This is the sum of the decoded frame lengths minus 10 non-payload bytes per frame. When
		// every frame has its expected size, the result is 843, the length parse requires.
		int len = (parseDatas(cfgList.get(0)).length) + (parseDatas(cfgList.get(1)).length) +(parseDatas(cfgList.get(2)).length)
				+ (parseDatas(cfgList.get(3)).length) + (parseDatas(cfgList.get(4)).length) +(parseDatas(cfgList.get(5)).length)
				+ (parseDatas(cfgList.get(6)).length) + (parseDatas(cfgList.get(7)).length) + (parseDatas(cfgList.get(8)).length)
				+ (parseDatas(cfgList.get(9)).length) + (parseDatas(cfgList.get(10)).length) + (parseDatas(cfgList.get(11)).length)
				+ (parseDatas(cfgList.get(12)).length) + (parseDatas(cfgList.get(13)).length) + (parseDatas(cfgList.get(14)).length)
				+ (parseDatas(cfgList.get(15)).length)+ (parseDatas(cfgList.get(16)).length) + (parseDatas(cfgList.get(17)).length)
				+ (parseDatas(cfgList.get(18)).length) + (parseDatas(cfgList.get(19)).length) - (PREFIX_SUFFIX * 20);


		byte[] from = new byte[len];
		//segments;
		System.arraycopy(parseDatas(cfgList.get(0)), 7, from, 0, SEG0_LEN);
		// Each copy skips the 7 leading bytes of the decoded frame. Destination offsets are
		// running sums of the SEG lengths: segment 1 goes at 7 because segment 0 is 7 bytes, and
		// segment 19 starts at 714 and ends at 843. These fixed offsets hold only when each frame
		// decodes to exactly its expected size.
		System.arraycopy(parseDatas(cfgList.get(1)), 7, from, 7, SEG1_LEN);
		System.arraycopy(parseDatas(cfgList.get(2)), 7, from, 57, SEG2_LEN);
		System.arraycopy(parseDatas(cfgList.get(3)), 7, from, 151, SEG3_LEN);
		System.arraycopy(parseDatas(cfgList.get(4)), 7, from, 161, SEG4_LEN);
		System.arraycopy(parseDatas(cfgList.get(5)), 7, from, 193, SEG5_LEN);
		System.arraycopy(parseDatas(cfgList.get(6)), 7, from, 215, SEG6_LEN);
		System.arraycopy(parseDatas(cfgList.get(7)), 7, from, 237, SEG7_LEN);
		System.arraycopy(parseDatas(cfgList.get(8)), 7, from, 342, SEG8_LEN);
		System.arraycopy(parseDatas(cfgList.get(9)), 7, from, 414, SEG9_LEN);
		System.arraycopy(parseDatas(cfgList.get(10)), 7, from, 491, SEG10_LEN);
		System.arraycopy(parseDatas(cfgList.get(11)), 7, from, 534, SEG11_LEN);
		System.arraycopy(parseDatas(cfgList.get(12)), 7, from, 540, SEG12_LEN);
		System.arraycopy(parseDatas(cfgList.get(13)), 7, from, 542, SEG13_LEN);
		System.arraycopy(parseDatas(cfgList.get(14)), 7, from, 544, SEG14_LEN);
		System.arraycopy(parseDatas(cfgList.get(15)), 7, from, 546, SEG15_LEN);
		System.arraycopy(parseDatas(cfgList.get(16)), 7, from, 648, SEG16_LEN);
		System.arraycopy(parseDatas(cfgList.get(17)), 7, from, 649, SEG17_LEN);
		System.arraycopy(parseDatas(cfgList.get(18)), 7, from, 685, SEG18_LEN);
		System.arraycopy(parseDatas(cfgList.get(19)), 7, from, 714, SEG19_LEN);


		return from;
	}

	/**
	 * @category 数据解析
	 */
	@Override
	public DevData parse(byte[] rspDatas) {
		
	    // Only a block of exactly 843 bytes, the size format produces from twenty segments, is
	    // decoded; any other length gives null.
	    if(rspDatas.length != 843){
			return null;
		}

		DevDataUrtu0917ModCetc data = new DevDataUrtu0917ModCetc(this, rspDatas);
		// Field decoding is done by parseUrtuSegments on the new object. A false result there
		// becomes a null return instead of a partly filled object.
		boolean failed = !data.parseUrtuSegments(rspDatas); 
		
		return failed ? null : data;
	}

	/**
	 * Copies len bytes starting at offset into a new array and passes them to the inherited
	 * parseUrtuSegment as segment 0. A len other than SEG0_LEN returns null. The copy runs before
	 * that test, so offset + len must fit in dataRet, which the length check in
	 * checkFormat4Segment ensures. parseSeg1 to parseSeg19 follow the same pattern, each with its
	 * own index and constant.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dataRet, int offset, int len) {
		
		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG0_LEN != len ? null : parseUrtuSegment(0, seg);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG1_LEN != len ? null : parseUrtuSegment(1, seg);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG2_LEN != len ? null : parseUrtuSegment(2, seg);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG3_LEN != len ? null : parseUrtuSegment(3, seg);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG4_LEN != len ? null : parseUrtuSegment(4, seg);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG5_LEN != len ? null : parseUrtuSegment(5, seg);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG6_LEN != len ? null : parseUrtuSegment(6, seg);
	}


	private final UrtuSegmentVal parseSeg7(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG7_LEN != len ? null : parseUrtuSegment(7, seg);
	}


	private final UrtuSegmentVal parseSeg8(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG8_LEN != len ? null : parseUrtuSegment(8, seg);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG9_LEN != len ? null : parseUrtuSegment(9, seg);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG10_LEN != len ? null : parseUrtuSegment(10, seg);
	}

	private final UrtuSegmentVal parseSeg11(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG11_LEN != len ? null : parseUrtuSegment(11, seg);
	}

	private final UrtuSegmentVal parseSeg12(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG12_LEN != len ? null : parseUrtuSegment(12, seg);
	}

	private final UrtuSegmentVal parseSeg13(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG13_LEN != len ? null : parseUrtuSegment(13, seg);
	}

	private final UrtuSegmentVal parseSeg14(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG14_LEN != len ? null : parseUrtuSegment(14, seg);
	}

	private final UrtuSegmentVal parseSeg15(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG15_LEN != len ? null : parseUrtuSegment(15, seg);
	}

	private final UrtuSegmentVal parseSeg16(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG16_LEN != len ? null : parseUrtuSegment(16, seg);
	}

	private final UrtuSegmentVal parseSeg17(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG17_LEN != len ? null : parseUrtuSegment(17, seg);
	}

	private final UrtuSegmentVal parseSeg18(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG18_LEN != len ? null : parseUrtuSegment(18, seg);
	}

	private final UrtuSegmentVal parseSeg19(byte[] dataRet, int offset, int len) {

		byte[] seg = new byte[len];
		System.arraycopy(dataRet, offset, seg, 0, len); //raw
		return SEG19_LEN != len ? null : parseUrtuSegment(19, seg);
	}

	// Escapes the frame, then writes the checksum as 4 ASCII hex bytes just before the trailer
	public static final byte[] fillCrc(byte[] datas) {

		//根据转义规则调整数据
		byte[] dataz = datasChange(datas);
		
        // result is a 16-bit running sum; the cast after each addition wraps it modulo 65536.
        short result = 0;
        
        // Sums the escaped frame from index 1, just after the 0x7E, up to but not including the
        // last 5 bytes, which are the four checksum digits and 0x0D. For an 18-byte request frame
        // that covers indices 1 to 12.
        for (int i = 1; i < dataz.length - 5; i++) {
        	
        	byte curDat = dataz[i];
        	
        	int tmp = Net.byte2int(curDat);
        	result = (short)(result + tmp);
        }
        // Two's complement negation, so the covered bytes' sum plus the checksum is 0 modulo
        // 65536. Example: a sum of 0x0123 gives ~0x0123 + 1, which is 0xFEDD after the cast.
        result = (short) (~result + 1);
        
        // The checksum becomes bytes via Net.short2byte. dataChange then widens them to ASCII hex
        // digits like the rest of the frame, filling the four slots that checkCrc reads.
        byte[] cika = Net.short2byte(result);
        
        cika = dataChange(cika);
        
        // Overwrites the escaped placeholder digits at length - 5 to length - 2 and leaves the
        // 0x0D trailer in place.
        System.arraycopy(cika, 0, dataz, dataz.length - 5, cika.length);
        
        return dataz; 
    }
    
    /**
     * Recomputes fillCrc's sum over the raw escaped reply, indices 1 to length - 6, and compares
     * it with the checksum read from the four ASCII digits before the trailer. data must be at
     * least 6 bytes long for that four-byte copy to fit. checkFormat4Segment calls this only after
     * its decoded length test, which implies a raw reply of at least 20 bytes.
     */
    public final boolean checkCrc(byte[] data){
 	   
        short result = 0;
        
        for (int i = 1; i < data.length - 5; i++) {
        	
        	byte curDat = data[i];
        	
        	int tmp = Net.byte2int(curDat);
        	result = (short)(result + tmp);
        }
   
        result = (short) (~result + 1);

        byte[] datChk = new byte[4];

        System.arraycopy(data, data.length - 5, datChk, 0, 4);
        // parseData narrows the four ASCII digits back into two bytes, and Net.byte2short reads
        // them from index 0 for the comparison.
        datChk = parseData(datChk);

        short realChk = Net.byte2short(datChk, 0);
        
        return realChk == result;
    }
       
    /**
     * Widens bytes to ASCII hex. It builds the hex text of the input and replaces each character
     * with a byte holding that character's code, so the output has one byte per hex digit.
     * parseData reverses this.
     */
    private static final byte[] dataChange(byte[] originDatas){
    	
		String originDatas4Str = Net.byte2HexStr(originDatas);

		StringBuilder sb1 = new StringBuilder();
		char dataChgBuf;
		for (int idx = 0; idx < originDatas4Str.length(); idx++) {

			dataChgBuf = originDatas4Str.charAt(idx);
			
			// Formatting the char code as two hex digits, then converting the whole string with
			// Net.hex2bytes, gives exactly one output byte per character.
			sb1.append(Misc.printf2Str("%02X", Integer.valueOf(dataChgBuf)));
		}
		String dataStrHex = sb1.toString();
		byte[] bytePri = Net.hex2bytes(dataStrHex);
		
		return bytePri;
    }
    
	/**
	 * Narrows ASCII hex digits back to bytes, the reverse of dataChange. The input's hex text is
	 * read two digits at a time, and each pair is the code of one character. The collected
	 * characters are themselves hex text, which Net.hex2bytes converts. An odd input length
	 * returns null after a debug log line.
	 */
	public static final byte[] parseData(byte[] before) {

		int tmp = before.length % 2;

		if (tmp != 0) {

			Log.debug("\u6307\u4ee4\u683c\u5f0f\u9519\u8bef");
			return null;
		}

		int i = 0;
		String st = Net.byte2HexStr(before);
		StringBuffer secondBytesTrans = new StringBuffer();

		// Each step consumes two hex digits of st, which is one input byte, and appends one
		// character. The final text therefore has one character per input byte, and two of those
		// characters make one output byte.
		while (i < (st.length() - 1)) {
			String cu = st.substring(i, i + 2);
			int asc = Integer.parseInt(cu, 16);
			char as = (char) asc; 
			secondBytesTrans.append(as);
			i = i + 2;
		}

		byte[] seg = Net.hex2bytes(secondBytesTrans.toString());

		return seg;
	}

	/**
	 * Escapes a whole frame: it drops the first and last bytes, widens the body with dataChange
	 * and wraps it again in 0x7E and 0x0D. The original end bytes are not copied but written anew.
	 * dataToChg needs at least 2 bytes.
	 */
	public static final byte[] datasChange(byte[] dataToChg) {

		byte[] dataTmp = new byte[dataToChg.length - 2];
		System.arraycopy(dataToChg, 1, dataTmp, 0, dataTmp.length);

		byte[] segT = dataChange(dataTmp);
		byte[] data = new byte[segT.length + 2];
		data[0] = (byte) 0x7E;
		data[data.length - 1] = (byte) 0x0D;
		System.arraycopy(segT, 0, data, 1, segT.length);

		return data;
	}

	/**
	 * Decodes a whole frame, the reverse of datasChange: the body between the first and last bytes
	 * is narrowed by parseData and wrapped again in 0x7E and 0x0D. The body length must be even
	 * for parseData to return an array, which checkFormat4Segment tests before its call.
	 */
	public static final byte[] parseDatas(byte[] dataToChg) {

		byte[] dataTmp = new byte[dataToChg.length - 2];
		System.arraycopy(dataToChg, 1, dataTmp, 0, dataTmp.length);

		byte[] segT = parseData(dataTmp);
		byte[] data = new byte[segT.length + 2];
		data[0] = (byte) 0x7E;
		data[data.length - 1] = (byte) 0x0D;
		System.arraycopy(segT, 0, data, 1, segT.length);

		return data;
	}
}
