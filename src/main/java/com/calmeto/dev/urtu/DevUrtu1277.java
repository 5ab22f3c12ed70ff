package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
 * URTU 1277 device: three-segment data read and field read/write control.
 */
public class DevUrtu1277 extends DevUrtu
{
	/**
	 * Payload byte counts of the three segments. Each reply is this count plus PREFIX_SUFFIX
	 * framing bytes, with the payload starting at offset 4.
	 */
	private static final int SEG0_LEN = 12, SEG1_LEN = 18, SEG2_LEN = 12;
	
	/**
	 * Framing bytes around each segment payload in a reply. For segment 0 that gives 12 + 6 = 18
	 * bytes.
	 */
	private static final int PREFIX_SUFFIX = 6;
	
	public DevUrtu1277()
	{
		super();
	}

	/**
	 * Builds one read request per segment, in the order 0, 1, 2. checkFormat4Segment and format
	 * rely on that list index matching the segment number.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// segment 0
		{
			int locDevaddr = devaddr;
			int locFun = 0x05;
			int locOpCode = 0xA0;
			int locLen = SEG0_LEN;
			
			// The request is 7 bytes: address, function, op code, a zero byte, payload length, and
			// two CRC bytes. Byte 3 stays 0 because the array is zero-filled.
			byte[] cmd = new byte[PREFIX_SUFFIX + 1];
			
			cmd[0] = (byte) locDevaddr;
			cmd[1] = (byte) locFun;
			cmd[2] = (byte) locOpCode;
			cmd[4] = (byte) locLen;
			
			// The CRC must be filled last, after every other byte is set, because it covers bytes
			// 0..4.
			fillCrc(cmd);
			
			cmds.add(cmd);
		}
		
		// segment 1
		{
			int locDevaddr = devaddr;
			int locFun = 0x05;
			int locOpCode = 0xB0;
			int locLen = SEG1_LEN;
			
			byte[] cmd = new byte[PREFIX_SUFFIX + 1];
			
			cmd[0] = (byte) locDevaddr;
			cmd[1] = (byte) locFun;
			cmd[2] = (byte) locOpCode;
			cmd[4] = (byte) locLen;
			
			fillCrc(cmd);
			
			cmds.add(cmd);
		}
		
		// segment 2
		{
			int locDevaddr = devaddr;
			int locFun = 0x05;
			int locOpCode = 0xB1;
			int locLen = SEG2_LEN;
			
			byte[] cmd = new byte[PREFIX_SUFFIX + 1];
			
			cmd[0] = (byte) locDevaddr;
			cmd[1] = (byte) locFun;
			cmd[2] = (byte) locOpCode;
			cmd[4] = (byte) locLen;
			
			fillCrc(cmd);
			
			cmds.add(cmd);
		}
		
		return cmds;
	}


	/**
	 * Accepts a reply only when its length is exactly the segment payload plus 6. The payload is
	 * then taken from offset 4. For example, a segment 1 reply must be 24 bytes, with payload in
	 * bytes 4..21.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		if (segment == 0)
		{
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			
			return (parseSeg0(dat, 4, SEG0_LEN) != null);
		}
		else if (segment == 1)
		{
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			
			return (parseSeg1(dat, 4, SEG1_LEN) != null);
		}
		else if (segment == 2)
		{
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			
			return (parseSeg2(dat, 4, SEG2_LEN) != null);
		}
		
		// Any segment number other than 0, 1 or 2 is rejected.
		return false;
	}

	// segment parsers
	
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len)
	{
		// The copy throws if dat is shorter than off + len. Callers check the length first.
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG0_LEN) return null;// hard code
		
		return parseUrtuSegment(0, subDat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG1_LEN) return null;// hard code
		
		return parseUrtuSegment(1, subDat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG2_LEN) return null;// hard code
		
		return parseUrtuSegment(2, subDat);
	}
	
	/**
	 * Joins the three payloads, each read from offset 4 of its reply, into one 12 + 18 + 12 = 42
	 * byte block. cmds must hold the replies in segment order.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		int locLen = SEG0_LEN + SEG1_LEN + SEG2_LEN;
		
		byte[] dat = new byte[locLen];
		
		locLen = 0;
		System.arraycopy(cmds.get(0), 4, dat, locLen, SEG0_LEN);// hard code
		locLen += SEG0_LEN;
		System.arraycopy(cmds.get(1), 4, dat, locLen, SEG1_LEN);// hard code
		locLen += SEG1_LEN;
		System.arraycopy(cmds.get(2), 4, dat, locLen, SEG2_LEN);// hard code
		
		return dat;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		// Only accepts the exact 42-byte block that format produces.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN) return null;// hard code
		
		DevDataUrtu1277 locDDU = new DevDataUrtu1277(this, dat);
		// A segment parse failure discards the whole result.
		if (locDDU.parseUrtuSegments(dat) != true) return null;
		
		return locDDU;
	}
	
	/**
	 * Computes the CRC over every byte except the last two and stores it in those two bytes. The
	 * array is changed in place and also returned. For a 7-byte request, the CRC covers bytes 0..4
	 * and is written to bytes 5..6.
	 */
	public final static byte[] fillCrc(byte[] cmd)
	{
		// CRC over everything but the last two bytes, written into those two bytes
		System.arraycopy(Net.short2byte(CalmetoCollector.crc(cmd, 0, cmd.length - 2)), 0, cmd, cmd.length - 2, 2);
		
		return cmd;
	}
	
	/**
	 * Maps a field id to its write command. An unknown field and a builder that returns null both
	 * give null, with an error log.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] val)
	{
		byte[] cmd = null;
		
		if ("cltd_main_engine_switch".equals(field))
		{
			cmd = cltd_main_engine_switch(pn, devaddr, field,  val);
		}
		else if ("cltd_user_level_rights".equals(field)) 
		{
			cmd = cltd_user_level_rights(pn, devaddr, field,  val);
		}
		else if ("cltd_effective_derating_adjustment".equals(field)) 
		{
			cmd = cltd_effective_derating_adjustment(pn, devaddr, field,  val);
		}
		else if ("cltd_pf_regulation".equals(field)) 
		{
			cmd = cltd_pf_regulation(pn, devaddr, field,  val);
		}
		else if ("cltd_reactive_power".equals(field)) 
		{
			cmd = cltd_reactive_power(pn, devaddr, field,  val);
		}
		else if ("cltd_scheduling_mode".equals(field)) 
		{
			cmd = cltd_scheduling_mode(pn, devaddr, field,  val);
		}
		else if ("cltd_remote_active_power".equals(field)) 
		{
			cmd = cltd_remote_active_power(pn, devaddr, field,  val);
		}
		else if ("cltd_remote_reactive_power".equals(field)) 
		{
			cmd = cltd_remote_reactive_power(pn, devaddr, field,  val);
		}
		else
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",  pn, devaddr, field, Net.byte2HexStrSpace(val));
			return null;
		}
		
		if (cmd == null)
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",  pn, devaddr, field, Net.byte2HexStrSpace(val));
			return null;
		}

		// Logs the requested value, not the built command.
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
		
		return cmd;
	}
	
	/**
	 * Builds an 8-byte write: address, 0x06, 0xD1, a sub-index at byte 3 (0 here), 0x01, a value
	 * byte, then the CRC. The value byte is 0xAA when the hex text of val contains "170", and 0x55
	 * otherwise.
	 */
	private byte[] cltd_main_engine_switch(String pn, byte devaddr, String field, byte[] val) 
	{
		byte[] cmd = null;
		
		// This tests the hex text of the whole array. The match can come from any position, even
		// one spanning two bytes.
		if (Net.byte2HexStr(val).contains("170"))
		{
			int len = 8;
			cmd = new byte[len];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0xAA;
		}
		else
		{
			int len = 8;
			cmd = new byte[len];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0x55;
		}
		
		fillCrc(cmd); 
		
		return cmd;
	}

	/**
	 * Same frame as the main engine switch, but with sub-index 3 at byte 3.
	 */
	private byte[] cltd_user_level_rights(String pn, byte devaddr, String field, byte[] val) 
	{
		byte[] cmd = null;
		if (Net.byte2HexStr(val).contains("170"))
		{
			int len = 8;
			cmd = new byte[len];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 3;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0xAA;
		}
		else
		{
			int len = 8;
			cmd = new byte[len];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 3;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0x55;
		}
		
		fillCrc(cmd); 
		
		return cmd;
	}

	/**
	 * Copies two value bytes into bytes 5 and 6, so val must hold at least 2 bytes. Otherwise the
	 * copy throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] cltd_effective_derating_adjustment(String pn, byte devaddr, String field, byte[] val) 
	{
		int len = 9;
		byte[] cmd = new byte[len];
		cmd[0] = devaddr;
		cmd[1] = 0x06;
		cmd[2] = (byte) 0xD1;
		cmd[3] = 8;
		cmd[4] = (byte) 0x01;
		cmd[5] = val[0];
		cmd[6] = val[1];
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Same 9-byte layout as the derating adjustment, with sub-index 10. val needs at least 2
	 * bytes.
	 */
	private byte[] cltd_pf_regulation(String pn, byte devaddr, String field, byte[] val) 
	{
		int len = 9;
		byte[] cmd = new byte[len];
		cmd[0] = devaddr;
		cmd[1] = 0x06;
		cmd[2] = (byte) 0xD1;
		cmd[3] = 10;
		cmd[4] = (byte) 0x01;
		cmd[5] = val[0];
		cmd[6] = val[1];
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Same 9-byte layout, with sub-index 12. val needs at least 2 bytes.
	 */
	private byte[] cltd_reactive_power(String pn, byte devaddr, String field, byte[] val) 
	{
		int len = 9;
		byte[] cmd = new byte[len];
		cmd[0] = devaddr;
		cmd[1] = 0x06;
		cmd[2] = (byte) 0xD1;
		cmd[3] = 12;
		cmd[4] = (byte) 0x01;
		cmd[5] = val[0];
		cmd[6] = val[1];
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Byte 5 is 0 when the hex text of val contains "00" anywhere, and 1 otherwise. For example,
	 * {0x10, 0x01} gives "1001", which contains "00", so byte 5 is 0.
	 */
	private byte[] cltd_scheduling_mode(String pn, byte devaddr, String field, byte[] val) 
	{
		byte[] cmd = null;
		
		if (Net.byte2HexStr(val).contains("00"))
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 14;
			cmd[4] = (byte) 0x01;
		}
		else
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 14;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0x01;
		}
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Same rule as the scheduling mode, with sub-index 16.
	 */
	private byte[] cltd_remote_active_power(String pn, byte devaddr, String field, byte[] val) 
	{
		byte[] cmd = null;
		
		if (Net.byte2HexStr(val).contains("00"))
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 16;
			cmd[4] = (byte) 0x01;
		}
		else
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 16;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0x01;
		}
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Same rule as the scheduling mode, with sub-index 18.
	 */
	private byte[] cltd_remote_reactive_power(String pn, byte devaddr, String field, byte[] val) 
	{
		byte[] cmd = null;
		
		if (Net.byte2HexStr(val).contains("00"))
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 18;
			cmd[4] = (byte) 0x01;
		}
		else
		{
			cmd = new byte[8];
			cmd[0] = devaddr;
			cmd[1] = 0x06;
			cmd[2] = (byte) 0xD1;
			cmd[3] = 18;
			cmd[4] = (byte) 0x01;
			cmd[5] = (byte) 0x01;
		}
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Maps a field id to its read command. Each read uses op code 0xD0 with the same sub-index
	 * that its write uses with 0xD1.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String field)
	{
		byte[] cmd = null;
		
		if ("cltd_main_engine_switch".equals(field))
		{
			cmd = read_cltd_main_engine_switch(pn, devaddr, field);
		}
		else if ("cltd_user_level_rights".equals(field)) 
		{
			cmd = read_cltd_user_level_rights(pn, devaddr, field);
		}
		else if ("cltd_effective_derating_adjustment".equals(field)) 
		{
			cmd = read_cltd_effective_derating_adjustment(pn, devaddr, field);
		}
		else if ("cltd_pf_regulation".equals(field)) 
		{
			cmd = read_cltd_pf_regulation(pn, devaddr, field);
		}
		else if ("cltd_reactive_power".equals(field)) 
		{
			cmd = read_cltd_reactive_power(pn, devaddr, field);
		}
		else if ("cltd_scheduling_mode".equals(field)) 
		{
			cmd = read_cltd_scheduling_mode(pn, devaddr, field);
		}
		else if ("cltd_remote_active_power".equals(field)) 
		{
			cmd = read_cltd_remote_active_power(pn, devaddr, field);
		}
		else if ("cltd_remote_reactive_power".equals(field)) 
		{
			cmd = read_cltd_remote_reactive_power(pn, devaddr, field);
		}
		else
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			return null;
		}
		
		if (cmd == null)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			return null;
		}
		
		return cmd;
	}

	/**
	 * A 7-byte read: device address, function 0x05, 0xD0, a sub-index, 0x01, then the CRC.
	 */
	private byte[] read_cltd_main_engine_switch(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_user_level_rights(String pn, byte devaddr, String field)
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 3;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_effective_derating_adjustment(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 8;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_pf_regulation(String pn, byte devaddr, String field)
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 10;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_reactive_power(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 12;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_scheduling_mode(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 14;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_remote_active_power(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 16;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}

	private byte[] read_cltd_remote_reactive_power(String pn, byte devaddr, String field) 
	{
		byte[] cmd = new byte[7];
		cmd[0] = devaddr;
		cmd[1] = 0x05;
		cmd[2] = (byte) 0xD0;
		cmd[3] = 18;
		cmd[4] = 0x01;
		
		fillCrc(cmd);
		
		return cmd;
	}
}
