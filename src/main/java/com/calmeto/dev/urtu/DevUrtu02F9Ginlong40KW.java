/*
 * Uses the same frame layout as the 15 kW Ginlong handler but with an 80-byte payload: an 85-byte
 * poll frame, an 85-byte reply, and an 84-byte record. The record is the payload plus a 4-byte
 * total active power. format decodes the payload through parse, sums the three per-phase output
 * powers and stores the sum, scaled by 1000, in the last 4 bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

//逆变器(Ginlong逆变器)
public class DevUrtu02F9Ginlong40KW extends DevUrtu
{
	private static final int DAT_LEN = 80;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		final int len = 5 + DAT_LEN;
		// Only bytes 0..3 and the final checksum byte are set; bytes 4..83 stay zero.
		byte[] cmd = new byte[len];
		cmd[0] = 0x7e;
		cmd[1] = devaddr;
		cmd[2] = (byte)0xa1;
		cmd[3] = 0;

		// Address + 0xa1 + the length byte 0, truncated to one byte, matching the checksum rule in
		// checkCrc.
		cmd[cmd.length-1] = (byte)((Net.byte2int(devaddr) + 0xa1 + 0) & 0xff);
	
		cmds.add(cmd);
		
		if(Log.isDebug())
			Log.debug("pn: %s, URTU cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		
		return cmds;
	}

	@Override
	final public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

		if(seg != 0)
		{
			if(Log.isDebug())
				Log.debug("only one segment in protocol, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
			return false;
		}
		
		final int need = 5 + DAT_LEN;
		if(dat.length != need) {
			if(Log.isDebug())
				Log.debug("length not math, pn: %s, need: %d. dat-len: %d, dat: %s", pn, need, dat.length, Net.byte2HexStrSpace(dat));
			return false;
		}
		
		if(!checkCrc(dat))
		{
			if(Log.isDebug())
				Log.debug("check sum error, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
			return false;
		}
		
		// 4 header bytes, 80 payload bytes and 1 checksum byte make the required 85.
		return (parseSegment(dat, 4, DAT_LEN) != null);
	}
	
	private final UrtuSegmentVal parseSegment(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		if(len != DAT_LEN)
			return null;
		return parseUrtuSegment(0, by);
	}
	
	/**
	 * Expects a reply already accepted by checkFormat4Segment, since the parse result is used
	 * without a check; parse sees the trailing 4 bytes still zero.
	 */
	@Override
	final public byte[] format(ArrayList<byte[]> segdat) {
		// 数据段后追加4字节三相输出功率之和
		byte[] dat = new byte[5 + DAT_LEN - 1];

		System.arraycopy(segdat.get(0), 4, dat, 0, DAT_LEN);

		//Active power
		DevData dd = parse(dat);
		double p1 = dd.getOptionalFieldVal("output_power_1");
		double p2 = dd.getOptionalFieldVal("output_power_2");
		double p3 = dd.getOptionalFieldVal("output_power_3");
		// The sum is scaled by 1000 and truncated toward zero, so phase values 1.5, 2.0 and 2.5
		// store 6000.
		int app = (int)((p1 + p2 + p3) * 1000.0);
		System.arraycopy(Net.int2byte(app), 0, dat, dat.length-4, 4);

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// 84 bytes are the 80 payload bytes plus 4 bytes of computed power.
		if(dat.length != 5 + DAT_LEN - 1) {
			if(Log.isDebug())
				Log.debug("length not match, need: %d, got: %d", 5 + DAT_LEN - 1, dat.length);
			return null;
		}
		
		DevDataUrtu02F9Ginlong40KW dd = new DevDataUrtu02F9Ginlong40KW(this, dat);
		if(dd.parseUrtuSegments(dat))
			return dd;
		
		return null;
	}

	/**
	 * Skips the 0x7e start byte and keeps only the low byte of the sum, so a sum of 0x1a2 matches
	 * a final byte of 0xa2.
	 */
	private final boolean checkCrc(byte[] dat) {
		int crc = 0;
		for(int i=1; i<dat.length-1; ++i)
			crc += Net.byte2int(dat[i]);

		return ((crc & 0xFF) == Net.byte2int(dat[dat.length-1]));
	}
}
