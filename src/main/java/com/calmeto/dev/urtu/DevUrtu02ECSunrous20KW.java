/*
 * Reads a device in two steps over a framed protocol with a 16-bit additive checksum. The first
 * reply lists register numbers, and the second carries their values in the same order. format
 * scatters each value into a 332-byte image at twice its register number, and parse accepts only
 * an image of that size. The list reply must therefore be cmds.get(0) and the value reply
 * cmds.get(1).
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02ECSunrous20KW extends DevUrtu
{
	/**
	 * Two bytes for each register number from 0 to 165.
	 */
	private final static int SEG_LEN = 332;

	/**
	 * we new a command to fetch the data
	 * @param pn dolog use
	 * @return the command bytes
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// setp1: request the register list
		byte[] cmd1 = new byte[] {(byte) 0x55, (byte) 0xAA, 0x00, 0x00, 0x00, addr, 0x01, 0x00, 0x00, 0x00, 0x00};

		// Both requests are 11 bytes: a 0x55 0xAA lead-in, the device address at index 5, and a
		// two-byte checksum at the end. They differ only at index 7.
		fillCrc(cmd1);

		cmds.add(cmd1);

		if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));

		// setp2: request the register values
		byte[] cmd2 = new byte[] {(byte) 0x55, (byte) 0xAA, 0x00, 0x00, 0x00, addr, 0x01, 0x02, 0x00, 0x00, 0x00};

		fillCrc(cmd2);

		cmds.add(cmd2);

		if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));

		return cmds;
	}

	/**
	 * check if the data is valid
	 * @param pn dolog use
	 * @param dat the data
	 * @return the data is valid
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		if(seg == 0)
		{
			// 12 bytes is an 11-byte frame holding at least one register number; the 79 bytes
			// below yield (79 - 11) / 2 = 34 values.
			if(dat.length < 12)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				
				return false;
			}
			else if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else
			{
				return true;
			}
		}
		else if(seg == 1)
		{
			if(dat.length < 79)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				
				return false;
			}
			else if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		// A reply has 9 header bytes and 2 checksum bytes, so a 20-byte list reply holds 20 - 11 =
		// 9 register numbers starting at index 9.
		byte[] reg = new byte[cmds.get(0).length - 11];

		for(int i = 0; i < reg.length; i++)
			reg[i] = cmds.get(0)[9 + i];
		
		if(Log.isDebug()) Log.debug("got the register list: %s", Net.byte2HexStrSpace(reg));
		
		// Values come two bytes each in list order, so a list of 9 needs a 29-byte value reply; a
		// 30-byte reply also passes because the division drops the odd byte.
		if (reg.length != (cmds.get(1).length - 11) / 2)
		{
			if (Log.isWarn())
				Log.warn("register values not math with register list, reg(%d): %s, regv(%d): %s", reg.length, Net.byte2HexStrSpace(cmds.get(0)), (cmds.get(1).length - 11) / 2, Net.byte2HexStrSpace(cmds.get(1)));

			return null;
		}
		
		byte[] regv = new byte[(cmds.get(1).length - 11) / 2 * 2];

		System.arraycopy(cmds.get(1), 9, regv, 0, regv.length);

		byte[] dat = new byte[SEG_LEN];
		
		return fillRegVal(reg, regv, dat) ? dat : null;
	}
	
	/**
	 * Writes value i at twice register number i, so register 10 fills bytes 20 and 21, and
	 * unlisted registers stay zero. The bound check rejects register 166, which gives 332, while
	 * 165 gives 330 and still fits.
	 */
	private final boolean fillRegVal(byte[] reg, byte[] regv, byte[] dat)
	{
		for (int i = 0; i < reg.length; i++)
		{
			int indx = Net.byte2int(reg[i]) * 2;
			
			if (indx >= dat.length - 1)
			{
				if(Log.isError()) Log.error("register list error, indx: %d, dat.len: %d, reg: %s, regv: %s", indx, dat.length, Net.byte2HexStrSpace(reg), Net.byte2HexStrSpace(regv));
				
				return false;
			}

			dat[indx] = regv[i * 2];

			dat[indx + 1] = regv[i * 2 + 1];
		}
		
		return true;
	}

	/**
	 * parse the device data
	 * @param dat the data
	 * @return the parsed DevData, or null
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != SEG_LEN)
			return null;
		
		DevDataUrtu02ECSunrous20KW d = new DevDataUrtu02ECSunrous20KW(this, dat);
		
		return d.parseUrtuSegments(dat) ? d : null;
	}
	
	public final static void fillCrc(byte[] dat)
	{
		// Sums every byte but the last two, keeps the low 16 bits, and stores them in the last two
		// bytes in Net.short2byte order.
		int sum = 0;

		for (int i = 0; i < dat.length - 2; i++)
			sum += Net.byte2int(dat[i]);

		byte[] crc = Net.short2byte((short) sum);

		System.arraycopy(crc, 0, dat, dat.length - 2, 2);
	}
	
	public final static boolean checkCrc(byte[] dat)
	{
		// Recomputes the same sum and compares it with the value read back from the last two
		// bytes.
		int sum = 0;

		for (int i = 0; i < dat.length - 2; i++)
			sum += Net.byte2int(dat[i]);

		return sum == Net.short2int(Net.byte2short(dat, dat.length - 2));
	}
}
