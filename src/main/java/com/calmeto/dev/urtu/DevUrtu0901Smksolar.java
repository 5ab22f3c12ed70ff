/*
 * Queries a device with two 9-byte frames that start with 55 AA and the device address: one for a
 * 98-byte configuration block (byte 4 set to 0x01) and one for a 37-byte data block. Each reply
 * must have the expected length and a matching additive checksum in its last two bytes. Only then
 * is its payload at offset 7 passed to the inherited parseUrtuSegment as segment 0 or 1. format
 * joins the two payloads into 135 bytes for parse, and fieldCtrl maps six writable ids to short
 * write frames carrying the supplied value bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0901Smksolar extends DevUrtu
{
	private static final int CFG_LEN = 98;
	private static final int DAT_LEN = 37;
	
	/**
	 * Nine bytes of framing: seven before the payload and a two-byte checksum after it, which is
	 * also the size of a bare query.
	 */
	private static final int PREFIX_SUFFIX = 9;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn,byte devaddr)
	{
		// fillCrc writes into the arrays in place, so each query is complete before it is logged;
		// the list order, configuration then data, is the order format expects.
		ArrayList<byte[]> rets = new ArrayList<>();
		
		byte[] queryCfg = new byte[PREFIX_SUFFIX];
		queryCfg[0] = 0x55;
		queryCfg[1] = (byte)0xaa;
		queryCfg[2] = devaddr;
		queryCfg[4] = 0x01;
		fillCrc(queryCfg);
		
		if(Log.isDebug())
		{
			Log.debug("queryCfg pn: %s, cmd: %s",pn,Net.byte2HexStrSpace(queryCfg));
		}
		
		byte[] queryDat = new byte[PREFIX_SUFFIX];
		queryDat[0] = 0x55;
		queryDat[1] = (byte)0xaa;
		queryDat[2] = devaddr;
		fillCrc(queryDat);
				
		if(Log.isDebug())
		{
			Log.debug("queryDat pn: %s, cmd: %s",pn,Net.byte2HexStrSpace(queryDat));
		}
		rets.add(queryCfg);
		rets.add(queryDat);
		
		return rets;
	}
	
	@Override
	public final boolean checkFormat4Segment(String pn,int seg,byte[] dat)
	{
		if(seg == 0)
		{
			// A configuration reply must be 98 + 9 = 107 bytes, with the payload in bytes 7 to 104
			// and the checksum in 105 and 106.
			if(dat.length != CFG_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",pn,seg,dat.length,Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn,Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal cfg = parseCfg(dat,7,CFG_LEN);
			
			if(cfg == null)
			{
				return false;
			}
			
			return true;
		}
		else if(seg == 1)
		{
			// A data reply must be 37 + 9 = 46 bytes: payload in bytes 7 to 43, checksum in 44 and
			// 45.
			if(dat.length != DAT_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",pn,seg,dat.length,Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn,Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal valDat = parseDat(dat,7,DAT_LEN);
			
			if(valDat == null)
			{
				return false;
			}
			
			return true;			
		}
		
		return false;
	}
	
	@Override
	public final byte[] format(ArrayList<byte[]> cmds)
	{
		// Sized from the actual reply lengths minus 18 framing bytes, which gives 135 for replies
		// that passed checkFormat4Segment; cmds.get(0) must be the configuration reply because its
		// payload fills the first 98 bytes.
		byte[] datas0 = new byte[cmds.get(0).length + cmds.get(1).length - 2 * PREFIX_SUFFIX  ];
		System.arraycopy(cmds.get(0), 7, datas0, 0, CFG_LEN);
		
		System.arraycopy(cmds.get(1), 7, datas0, CFG_LEN, DAT_LEN);

		return datas0;
	}
	
	@Override
	public final DevData parse(byte[] udat)
	{
		// Only the 135-byte block from format is accepted; null is returned otherwise or when
		// parseUrtuSegments fails.
		if(udat.length != CFG_LEN + DAT_LEN )
			return null;
		
		DevDataUrtu0901Smksolar data = new DevDataUrtu0901Smksolar(this,udat);
		
		if(!data.parseUrtuSegments(udat))
			return null;
		
		return data;
	}
	
	/**
	 * Copies before checking len, so offset + len must fit inside the reply, and a len other than
	 * CFG_LEN yields null. parseDat follows the same pattern for segment 1.
	 */
	private final UrtuSegmentVal parseCfg(final byte[] seg0, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg0, offset, dst, 0, len);
		
		if(len != CFG_LEN)
			return null;
		
		return parseUrtuSegment(0,dst);
	}
	
	private final UrtuSegmentVal parseDat(final byte[] seg1, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg1, offset, dst, 0, len);
		
		if(len != DAT_LEN)
			return null;
		
		return parseUrtuSegment(1,dst);
	}
	
	/**
	 * Adds every byte except the last two into an int and compares it with the two trailing bytes
	 * read as a short and widened by Net.short2int; fillCrc stores only the low 16 bits of such a
	 * sum.
	 */
	private final boolean checkCrc(final byte[] cmdData)
	{
		int sum = 0;
		
		for(int i = 0;i < cmdData.length - 2;i ++)
		{
			sum += Net.byte2int(cmdData[i]);
		}
		
		return sum == Net.short2int(Net.byte2short(cmdData, cmdData.length - 2));
	}

	/**
	 * Writes the low 16 bits of the byte sum over all but the last two bytes into those two bytes,
	 * changing cmdData in place; for a 9-byte query the sum covers bytes 0 to 6 and lands in 7 and
	 * 8.
	 */
	private final void fillCrc(final byte[] cmdData)
	{
		int sum = 0;
		
		for(int i = 0;i < cmdData.length - 2;i ++)
		{
			sum += Net.byte2int(cmdData[i]);
		}
		
		byte[] bytesSum = Net.short2byte((short) sum);
		
		System.arraycopy(bytesSum, 0, cmdData, cmdData.length - 2, 2);
	}
	
	@Override
	public byte[] fieldCtrl(String pn,byte devaddr,String id,byte[] values)
	{
		// Each id picks one builder; an unknown id is logged and gets null before any frame is
		// made. The debug line logs the requested values, not the built frame.
		byte[] cmds = null;
		
		if("battery_type".equals(id))
		{
			cmds = ctrl_field_battery_type(pn, devaddr, id, values);
		}
		else if("max_charge_current".equals(id))
		{
			cmds = ctrl_field_max_charge_current(pn, devaddr, id, values);
		}
		else if("buck_charge_voltage".equals(id))
		{
			cmds = ctrl_field_buck_charge_voltage(pn, devaddr, id, values);
		}
		else if("float_charge_voltage".equals(id))
		{
			cmds = ctrl_field_float_charge_voltage(pn, devaddr, id, values);
		}
		else if("load_off_battery_voltage".equals(id))
		{
			cmds = ctrl_field_load_off_battery_voltage(pn, devaddr, id, values);
		}
		else if("load_mode".equals(id))
		{
			cmds = ctrl_field_load_mode(pn, devaddr, id, values);
		}
		else
		{
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
			}
			
			return null;
		}
		
		if(cmds == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
			}
			
			return null;
		}
		
		if(Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
		}
		
		return cmds;		
	}
	
	private final byte[] ctrl_field_battery_type(String pn, byte devaddr,String id,byte[] values)
	{
		// Ten bytes: 0x01 in byte 3, code 0x0c in byte 4, a length of 1 in bytes 5 and 6,
		// values[0] in byte 7 and the checksum in 8 and 9, so values must hold at least one byte.
		byte[] cmd = new byte[PREFIX_SUFFIX + 1];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = 0x0c;
		cmd[5] = 0x00;
		cmd[6] = 0x01;
		cmd[7] = values[0];
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private final byte[] ctrl_field_max_charge_current(String pn, byte devaddr,String id,byte[] values)
	{
		// Eleven bytes with a length of 2 in bytes 5 and 6, so values must hold two bytes, placed
		// at 7 and 8, with the checksum in 9 and 10. The two voltage builders below share this
		// layout with codes 0x0f and 0x10.
		byte[] cmd = new byte[PREFIX_SUFFIX + 2];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = 0x0e;
		cmd[5] = 0x00;
		cmd[6] = 0x02;
		cmd[7] = values[0];
		cmd[8] = values[1];
		
		fillCrc(cmd);
		
		return cmd;
	}	
		
	private final byte[] ctrl_field_buck_charge_voltage(String pn, byte devaddr,String id,byte[] values)
	{
		byte[] cmd = new byte[PREFIX_SUFFIX + 2];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = 0x0f;
		cmd[5] = 0x00;
		cmd[6] = 0x02;
		cmd[7] = values[0];
		cmd[8] = values[1];
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private final byte[] ctrl_field_float_charge_voltage(String pn, byte devaddr,String id,byte[] values)
	{
		byte[] cmd = new byte[PREFIX_SUFFIX + 2];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = 0x10;
		cmd[5] = 0x00;
		cmd[6] = 0x02;
		cmd[7] = values[0];
		cmd[8] = values[1];
		
		fillCrc(cmd);
		
		return cmd;
	}	
	
	private final byte[] ctrl_field_load_off_battery_voltage(String pn, byte devaddr,String id,byte[] values)
	{
		// Same one-byte layout as battery_type, with code 0x2d.
		byte[] cmd = new byte[PREFIX_SUFFIX + 1];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = 0x2d;
		cmd[5] = 0x00;
		cmd[6] = 0x01;
		cmd[7] = values[0];
		
		fillCrc(cmd);
		
		return cmd;
	}	
	
	private final byte[] ctrl_field_load_mode(String pn, byte devaddr,String id,byte[] values)
	{
		// Here values[0] goes into byte 4, where the other writes put their code, with a zero
		// length and no value bytes; the checksum fills bytes 7 and 8.
		byte[] cmd = new byte[PREFIX_SUFFIX];
		
		cmd[0] = 0x55;
		cmd[1] = (byte)0xaa;
		cmd[2] = devaddr;
		cmd[3] = 0x01;
		cmd[4] = values[0];
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		
		fillCrc(cmd);
		
		return cmd;
	}	
}
