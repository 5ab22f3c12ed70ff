/*
 * Polls a Ginlong inverter with a single frame, checks the one reply, and turns its 50-byte
 * payload into a 54-byte record with a computed output power appended. checkFormat4Segment accepts
 * only segment 0, 55 bytes long with a valid one-byte checksum. format copies the payload, decodes
 * it through parse and writes the power into the last 4 bytes, so parse must accept the record
 * before those bytes are filled.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

//逆变器(Ginlong逆变器)
public class DevUrtu02F8Ginlong15KW extends DevUrtu
{
	private static final int DAT_LEN = 50;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// The frame is as long as a reply, 55 bytes; only bytes 0..3 and the final checksum are
		// set, and the rest stay zero.
		byte[] cmd = new byte[5 + DAT_LEN];
		cmd[0] = 0x7e;
		cmd[1] = devaddr;
		cmd[2] = (byte)0xa1;
		cmd[3] = 0;

		// Because the middle bytes are zero, this equals what checkCrc sums; for devaddr 1 it is
		// 0x01 + 0xa1 = 0xa2.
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
		
		// The payload follows 4 header bytes, so 4 + 50 + 1 checksum byte gives the required 55.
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
	 * Expects a reply already accepted by checkFormat4Segment, since the result of parse is used
	 * without a check.
	 */
	@Override
	final public byte[] format(ArrayList<byte[]> segdat) {
		// 数据段后追加4字节输出功率，按设备类型的额定功率区分单相/三相计算
		byte[] dat = new byte[7 + DAT_LEN - 3];

		System.arraycopy(segdat.get(0), 4, dat, 0, DAT_LEN);
		
		DevData dd = parse(dat);

		// Rated power comes from the text of the device_type enum entry; an unknown code gives a
		// null desc and power 0, which takes the single-phase branch.
		Position pos = getOptionalField("device_type");
		Field f = getField(pos);
		Field.EnumFieldDesc desc = f.enumval.get(dd.getEnumVal(pos));
		double power = (desc == null ? 0 : Misc.forceFloat0(desc.desc));
		
		double grid_voltage = dd.getOptionalFieldVal("grid_voltage");
		double grid_current = dd.getOptionalFieldVal("grid_current");
		int output_power = 0;
		
		// Below 6000 the output power is V×I, otherwise V×I×√3; 230 V and 10 A give 2300, or 3983
		// after truncation to int.
		if(power < 6000)
		{
			// 单相
			output_power = (int)(grid_voltage * grid_current);
		} else
		{
			//三相
			output_power = (int) (grid_voltage * grid_current * Math.pow(3, 0.5));
		}
		System.arraycopy(Net.int2byte(output_power), 0, dat, dat.length-4, 4);

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// 54 bytes are the 50 payload bytes plus the 4-byte output power written by format.
		if(dat.length != 7 + DAT_LEN - 3) {
			if(Log.isDebug())
				Log.debug("length not match, need: %d, got: %d", 7 + DAT_LEN - 3, dat.length);
			return null;
		}
		
		DevDataUrtu02F8Ginlong15KW dd = new DevDataUrtu02F8Ginlong15KW(this, dat);
		if(dd.parseUrtuSegments(dat))
			return dd;
		
		return null;
	}

	/**
	 * Sums bytes 1..length-2, skipping the 0x7e start byte, and compares the low 8 bits with the
	 * last byte.
	 */
	private final boolean checkCrc(byte[] dat) {
		int crc = 0;
		for(int i=1; i<dat.length-1; ++i)
			crc += Net.byte2int(dat[i]);

		return ((crc & 0xFF) == Net.byte2int(dat[dat.length-1]));
	}
}
