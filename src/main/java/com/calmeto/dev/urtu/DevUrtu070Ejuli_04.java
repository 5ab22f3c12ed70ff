/*
 * Reads two data blocks from a device whose replies carry a 2-byte prefix, the data, a 2-byte
 * checksum and a tail byte. datFetchCmds returns two fixed request frames. checkFormat4Segment
 * verifies each reply's checksum and parses its 41- or 62-byte block. format concatenates both
 * blocks into 103 bytes, zero-padding short replies, and parse builds DevDataUrtu070Ejuli from
 * that.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu070Ejuli_04 extends DevUrtu{
	/**
	 * bytes数据结构， 前缀 (2 bytes) + 中间 + 后缀 (3 bytes)
	 * */
	private static final int PREFIX_SUFFIX = 5;  //前缀与后缀共 5 bytes
	private static final int LIN1 = 41;
	private static final int LIN2 = 62;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		byte[] dat = Net.hex2bytesSpace("DD A5 03 00 FF FD 77");
		if (Log.isDebug()) {
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		cmds.add(dat);

		dat = Net.hex2bytesSpace("DD A5 04 00 FF FC 77");
		if (Log.isDebug()) {
			Log.debug("queryStart pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		cmds.add(dat);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dats) {
		if(segIndex == 0){
			// A 46-byte reply leaves 43 bytes here: 41 data and 2 checksum.
			byte[] newDats = parseDate(dats);
			if(!checkCrc(newDats)){
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dats));
				}
				return false;
			}

			// A short reply is copied into a zeroed 46-byte buffer so the 41-byte parse still has
			// input, its missing bytes read as zero.
			if(dats.length == LIN1+PREFIX_SUFFIX){
				if(parseDat1(dats,2,41) != null){
					return true;
				}
			}	else {
				byte[] dat = new byte[LIN1+PREFIX_SUFFIX];
				System.arraycopy(dats,0,dat,0,dats.length);
				if(parseDat1(dat,2,41) != null){
					return true;
				}
			}

		}else if(segIndex == 1){
			byte[] newDats = parseDate(dats);
			if(!checkCrc(newDats)){
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn,Net.byte2HexStrSpace(dats));
				}
				return false;
			}
			if(dats.length == LIN2+PREFIX_SUFFIX){
				if(parseDat2(dats,2,62) != null){
					return true;
				}
			}else {
				byte[] dat = new byte[LIN2+PREFIX_SUFFIX];
				System.arraycopy(dats,0,dat,0,dats.length);
				if(parseDat2(dat,2,62) != null){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> list) {
		byte[] out = new byte[LIN1+LIN2];
		// A short reply keeps its data at the front and zeros after, e.g. a 40-byte first reply
		// fills out[0..34] and leaves out[35..40] zero.
		if(list.get(0).length >= LIN1 + PREFIX_SUFFIX){
			System.arraycopy(list.get(0), 2, out, 0, LIN1);
		} else {
			// 数据不足时以 0 补齐
			byte[] add1= new byte[LIN1-(list.get(0).length-PREFIX_SUFFIX)];
			System.arraycopy(list.get(0), 2, out, 0, list.get(0).length-PREFIX_SUFFIX);
			System.arraycopy(add1, 0, out, list.get(0).length-PREFIX_SUFFIX, add1.length);
		}
		if(list.get(1).length >= LIN2 + PREFIX_SUFFIX){
			System.arraycopy(list.get(1), 2, out, LIN1, LIN2);
		} else {
			byte[] add1= new byte[LIN2-(list.get(1).length-PREFIX_SUFFIX)];
			System.arraycopy(list.get(1), 2, out, LIN1, list.get(1).length-PREFIX_SUFFIX);
			System.arraycopy(add1, 0, out, LIN1+list.get(1).length-PREFIX_SUFFIX, add1.length);
		}
		return out;
	}

	@Override
	public DevData parse(byte[] dat) {
		// 103 = LIN1 + LIN2, the size format returns.
		int length = 103;
		if (dat.length != length) {
			return null;
		}
		DevDataUrtu070Ejuli data = new DevDataUrtu070Ejuli(this,dat);
		return data.parseUrtuSegments(dat) ? data : null;
	}
	
	public final boolean checkCrc(byte[] dat) {
		short chksum = 0;
		// Sums every byte but the last two, which hold the checksum, so the input is parseDate's
		// output rather than the raw reply.
		for (int i = 0; i < dat.length - 2; i++) {
			chksum += Net.byte2short(dat[i]);
		}
		
		return Net.byte2short(dat,dat.length-2) == (short) (~chksum + 1);
	}
	
	public final void fillCrc(byte[] b) {
		// The int sum is narrowed to short before negation, giving the same 16 bits as checkCrc's
		// wrapping short sum; the last two bytes are overwritten in place.
		int chksum = 0;
		for (int i = 0; i < b.length - 2; i++) {
			chksum += Net.byte2short(b[i]);
		}
		
		byte[] crc = Net.short2byte((short) (~chksum + 1));
		
		System.arraycopy(crc, 0, b, b.length - 2, 2);
	}
	
	private final UrtuSegmentVal parseDat1(byte[] dat, int offset,int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, offset,bytes,0, len);

		// Returns null unless len is LIN1.
		return len == LIN1 ?  this.parseUrtuSegment(0, bytes) : null;
	}
	
	private Object parseDat2(byte[] dat, int offset,int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, offset,bytes,0, len);

		return len == LIN2 ?  this.parseUrtuSegment(1, bytes) : null;
	}

	private byte[] parseDate(byte[] b) {
		// Drops the 2-byte prefix and the tail byte.
		byte[] res3 = new byte[b.length-3];
		System.arraycopy(b, 2, res3, 0, res3.length);
		return res3;
	}
}
