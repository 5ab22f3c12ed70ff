/*
 * Handles one device model's configuration data as twelve fixed-length segments, and builds its
 * write and read control commands. checkFormat4Segment validates one framed segment buffer by its
 * list position 0 to 11: it checks the exact length and test-parses the payload through
 * parseUrtuSegment. format takes twelve such framed buffers, drops the leading framing byte of
 * each, and joins the payloads into one 602-byte image. parse accepts only an image of that length
 * and hands it to DevDataUrtu09CA. fieldCtrl and ctrlRead map a control id string to a command
 * byte array, and return null with an error log when no command is produced.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu194C_02 extends DevUrtu
{
	private static final int PREFIX_SUFFIX = 2; // 前后缀数据长度
	/**
	 * Payload lengths of the twelve segments, in list order. The numbering skips 2, 3 and 11, so
	 * list index 2 uses SEG4_LEN and index 9 uses SEG12_LEN. Their sum, 602, is the image length
	 * that format builds and parse requires.
	 */
	private static final int SEG0_LEN = 45;
	private static final int SEG1_LEN = 20;
	private static final int SEG4_LEN = 29;
	private static final int SEG5_LEN = 75;
	private static final int SEG6_LEN = 25;
	private static final int SEG7_LEN = 17;
	private static final int SEG8_LEN = 110;
	private static final int SEG9_LEN = 88;
	private static final int SEG10_LEN = 17;
	private static final int SEG12_LEN = 36;
	private static final int SEG13_LEN = 4;
	private static final int SEG14_LEN = 136;
	
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// Holds twelve entries, one for each segment index 0 to 11 that checkFormat4Segment
		// handles and format reads; every entry added here is an empty array.
		ArrayList<byte[]> richCmds = new ArrayList<>();

		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});
		richCmds.add(new byte[] {});

		return richCmds;
	}
	
	/**
	 * Validates one segment by position. The buffer must be exactly its payload length plus
	 * PREFIX_SUFFIX, and the payload read from offset 1 must parse to non-null. Example: index 10
	 * needs 4 + 2 = 6 bytes, so a 5-byte buffer logs the mismatch at debug level and returns
	 * false. Indexes outside 0 to 11 return false without logging.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] buffer)
	{
		if (index == 0)
		{
			if (buffer.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg0(buffer, 1, SEG0_LEN) != null;
		}
		else if (index == 1)
		{
			if (buffer.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg1(buffer, 1, SEG1_LEN) != null;
		}
		else if (index == 2)
		{
			// From here on, position n maps to the next defined SEG constant rather than to SEGn:
			// position 2 checks SEG4_LEN and parses with parseSeg4.
			if (buffer.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg4(buffer, 1, SEG4_LEN) != null;
		}
		else if (index == 3)
		{
			if (buffer.length != SEG5_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg5(buffer, 1, SEG5_LEN) != null;
		}
		else if (index == 4)
		{
			if (buffer.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg6(buffer, 1, SEG6_LEN) != null;
		}	
		else if (index == 5)
		{
			if (buffer.length != SEG7_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg7(buffer, 1, SEG7_LEN) != null;
		}
		else if (index == 6)
		{
			if (buffer.length != SEG8_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg8(buffer, 1, SEG8_LEN) != null;
		}
		else if (index == 7)
		{
			if (buffer.length != SEG9_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg9(buffer, 1, SEG9_LEN) != null;
		}
		else if (index == 8)
		{
			if (buffer.length != SEG10_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg10(buffer, 1, SEG10_LEN) != null;
		}
		else if (index == 9)
		{
			if (buffer.length != SEG12_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg12(buffer, 1, SEG12_LEN) != null;
		}
		else if (index == 10)
		{
			if (buffer.length != SEG13_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg13(buffer, 1, SEG13_LEN) != null;
		}
		else if (index == 11)
		{
			if (buffer.length != SEG14_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX, buffer.length);
				
				return false;
			}
			else
				return this.parseSeg14(buffer, 1, SEG14_LEN) != null;
		}
		else
			return false;
	}
	
	/**
	 * Copies len bytes starting at off into a new array and passes it to parseUrtuSegment with its
	 * list position. The copy runs before the length test, so buffer must hold off + len bytes or
	 * arraycopy throws. A len other than the segment's constant returns null. The later parseSeg
	 * methods repeat this pattern with their own constant and position.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG0_LEN ? null : this.parseUrtuSegment(0, src);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG1_LEN ? null : this.parseUrtuSegment(1, src);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		// Passes position 2, the list index, not the 4 in the method name; each later helper
		// likewise passes its list index, ending with 11 for SEG14.
		return len != SEG4_LEN ? null : this.parseUrtuSegment(2, src);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG5_LEN ? null : this.parseUrtuSegment(3, src);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG6_LEN ? null : this.parseUrtuSegment(4, src);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG7_LEN ? null : this.parseUrtuSegment(5, src);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG8_LEN ? null : this.parseUrtuSegment(6, src);
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG9_LEN ? null : this.parseUrtuSegment(7, src);
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG10_LEN ? null : this.parseUrtuSegment(8, src);
	}
	
	private final UrtuSegmentVal parseSeg12(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG12_LEN ? null : this.parseUrtuSegment(9, src);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG13_LEN ? null : this.parseUrtuSegment(10, src);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] buffer, int off, int len)
	{
		byte[] src = new byte[len];
		System.arraycopy(buffer, off, src, 0, len);
		
		return len != SEG14_LEN ? null : this.parseUrtuSegment(11, src);
	}

	/**
	 * Joins the payloads in list order, copying each entry from its byte 1 so its first framing
	 * byte is dropped. richCmds needs at least twelve entries, each at least its payload length
	 * plus one byte long, otherwise get or arraycopy throws. The trailing comments give each
	 * segment's start offset in the image.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> richCmds)
	{
		// The size is the sum of the twelve payload lengths, 602; the last copy starts at 466 and
		// adds 136, ending exactly at 602.
		byte[] all = new byte[SEG0_LEN + SEG1_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];
		int index = 0;
		
		System.arraycopy(richCmds.get(0), 1, all, index, SEG0_LEN); index += SEG0_LEN; // 0
		System.arraycopy(richCmds.get(1), 1, all, index, SEG1_LEN); index += SEG1_LEN; // 45
		System.arraycopy(richCmds.get(2), 1, all, index, SEG4_LEN); index += SEG4_LEN; // 65
		System.arraycopy(richCmds.get(3), 1, all, index, SEG5_LEN); index += SEG5_LEN; // 94
		System.arraycopy(richCmds.get(4), 1, all, index, SEG6_LEN); index += SEG6_LEN; // 169
		System.arraycopy(richCmds.get(5), 1, all, index, SEG7_LEN); index += SEG7_LEN; // 194
		System.arraycopy(richCmds.get(6), 1, all, index, SEG8_LEN); index += SEG8_LEN; // 211
		System.arraycopy(richCmds.get(7), 1, all, index, SEG9_LEN); index += SEG9_LEN; // 321
		System.arraycopy(richCmds.get(8), 1, all, index, SEG10_LEN); index += SEG10_LEN; // 409
		System.arraycopy(richCmds.get(9), 1, all, index, SEG12_LEN); index += SEG12_LEN; // 426
		System.arraycopy(richCmds.get(10), 1, all, index, SEG13_LEN); index += SEG13_LEN; // 462
		System.arraycopy(richCmds.get(11), 1, all, index, SEG14_LEN); index += SEG14_LEN; // 466

		return all;
	}

	@Override
	public DevData parse(byte[] buffer)
	{
		// Any length other than 602, the size format produces, returns null before any object is
		// built.
		if (buffer.length != SEG0_LEN + SEG1_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)
			return null;
		
		// The new object is returned only when its parseUrtuSegments reports success on the same
		// buffer; otherwise the caller gets null.
		DevDataUrtu09CA dd = new DevDataUrtu09CA(this, buffer);
		return dd.parseUrtuSegments(buffer) ? dd : null;
	}
	
	/**
	 * Picks a command builder by exact, case-sensitive comparison of cid, and the first matching
	 * branch wins. An id that matches no branch leaves cmd null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String cid, byte[] value)
	{
		byte[] cmd = null;

     // The 24V and 48V battery input ids call the 12V builder, so all three build the same command
     // from the same four value bytes.
     if("cltd_inverter_remote_switch".equals(cid))
			cmd = ctrl_cltd_inverter_remote_switch(pn, devAddr, cid, value);
     else if("cltd_inverter_output_voltage".equals(cid))
			cmd = ctrl_cltd_inverter_output_voltage(pn, devAddr, cid, value);
     else if("cltd_set_output_priority".equals(cid))
			cmd = ctrl_cltd_set_output_priority(pn, devAddr, cid, value);
     else if("cltd_set_output_mode".equals(cid))
			cmd = ctrl_cltd_set_output_mode(pn, devAddr, cid, value);
     else if("cltd_battery_mode".equals(cid))
			cmd = ctrl_cltd_battery_mode(pn, devAddr, cid, value);
     else if("cltd_charging_priority".equals(cid))
			cmd = ctrl_cltd_charging_priority(pn, devAddr, cid, value);
     else if("cltd_mains_charging_current".equals(cid))
			cmd = ctrl_cltd_mains_charging_current(pn, devAddr, cid, value);
     else if("cltd_maximum_charging_current".equals(cid))
			cmd = ctrl_cltd_maximum_charging_current(pn, devAddr, cid, value);
     else if("cltd_12Vbattery_input".equals(cid))
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cid, value);
     else if("cltd_24Vbattery_input".equals(cid))
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cid, value);
     else if("cltd_48Vbattery_input".equals(cid))
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cid, value);
     else if("cltd_restore_default".equals(cid))
			cmd = ctrl_cltd_restore_default(pn, devAddr, cid, value);
     else if("cltd_system_time".equals(cid))
			cmd = ctrl_cltd_system_time(pn, devAddr, cid, value);
     else if("cltd_rating_power".equals(cid))
			cmd = ctrl_cltd_rating_power(pn, devAddr, cid, value);
     else if("cltd_Communication_function".equals(cid))
			cmd = ctrl_cltd_Communication_function(pn, devAddr, cid, value);
		
		// A null cmd comes either from an unknown id or from a builder that rejects the value
		// length, and is logged at error level before being returned. Both log lines print the
		// caller's value bytes in hex, not the built command.
		if (cmd == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, cid, Net.byte2HexStrSpace(value));
		}
		else
		{
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, cid, Net.byte2HexStrSpace(value));
		}
		
		return cmd;
	}
	

	/**
	 * Places the first value byte between two fixed bytes and ends with a carriage return, four
	 * bytes in all. An empty value throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_cltd_Communication_function(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x54 ,results[0],0x53, '\r'};
	}

	private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{};
	}

	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String id, byte[] results) {
		byte[] com =null;
		// The range test admits only length 4. Those four bytes follow a three-byte header and are
		// closed by a carriage return, eight bytes in all. Any other length returns null, which
		// fieldCtrl logs as unsupported.
		if(results.length>3&&results.length<=4){
			com = new byte[]{0X45 ,0X4F ,0X44,results[0] ,results[1] ,results[2] ,results[3], '\r'};
		}
		return com;
	}

	/**
	 * Produces a three-byte value field after a four-byte header. Three value bytes are copied as
	 * given, and two are padded on the left with one 0x30 byte. Example: value {a, b} gives
	 * header, 0x30, a, b, carriage return. Lengths other than 2 or 3 return null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String id, byte[] results) {
		byte[] com =null;
		if (results.length==3) {
			com = new byte[]{0x43,0x48,0x47,0x43,results[0],results[1],results[2], '\r'};
		}else if (results.length==2) {
			com = new byte[]{0x43,0x48,0x47,0x43,0x30,results[0],results[1],'\r'};
		}
		return com;
	}

	/**
	 * Same left padding with 0x30, after a three-byte header, but one byte is also accepted and
	 * gets two pads. Each accepted length therefore yields seven bytes. An empty value or one
	 * longer than three bytes returns null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String id, byte[] results) {
		byte[] com =null;
		if (results.length==3) {
			com = new byte[]{0x47,0x43,0x43,results[0],results[1],results[2], '\r'};
		}else if (results.length==2) {
			com = new byte[]{0x47,0x43,0x43,0x30,results[0],results[1], '\r'};
		}else if (results.length==1) {
			com = new byte[]{0x47,0x43,0x43,0x30,0x30,results[0], '\r'};
		}
		return com;
	}

	/**
	 * Copies the first two value bytes after a three-byte header, for six bytes in all. A shorter
	 * value throws, and extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x43,0x50,0x52,results[0],results[1], '\r'};
	}

	/**
	 * Uses only the first value byte after a four-byte header, for six bytes with the carriage
	 * return. Extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x54,0x42,0x41,0x54,results[0], '\r'};
	}

	/**
	 * Same two-byte layout as the charging priority builder, with its own three-byte header.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x4F,0x50,0x4D,results[0],results[1], '\r'};
	}

	/**
	 * Same two-byte layout as the output mode builder, differing only in the third header byte.
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x4F,0x50,0x52,results[0],results[1], '\r'};
	}

	/**
	 * One header byte, then the first three value bytes and a carriage return, five bytes in all.
	 * Fewer than three value bytes throws.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x56,results[0],results[1],results[2], '\r'};
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String id, byte[] results) {
		String res = Net.byte2HexStr(results);
		boolean de = res.contains("00");
		return de?new byte[]{}:new byte[]{};
	}

	/**
	 * Copies the first six value bytes in order after a four-byte header, giving an eleven-byte
	 * command. Extra bytes are dropped and fewer than six throws.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x44,0x41,0x54,0x45,results[0],results[1],results[2],results[3],results[4],results[5], '\r'};
	}

	/**
	 * Same six-byte layout and eleven-byte length as the system time builder, with a different
	 * four-byte header.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String id, byte[] results) {
		return new byte[]{0x54,0x49,0x4D,0x45,results[0],results[1],results[2],results[3],results[4],results[5], '\r'};
	}
	/**
	 * Dispatches like fieldCtrl but over fewer ids. The remote switch, restore default and
	 * communication function ids are not matched here, so they return null with an error log. The
	 * 24V and 48V ids again share the 12V handler.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String cid) {
		byte[] cmd = null;

     if("cltd_inverter_output_voltage".equals(cid))
			cmd = read_cltd_inverter_output_voltage(pn, devAddr, cid);
     else if("cltd_set_output_priority".equals(cid))
			cmd = read_cltd_set_output_priority(pn, devAddr, cid);
     else if("cltd_set_output_mode".equals(cid))
			cmd = read_cltd_set_output_mode(pn, devAddr, cid);
     else if("cltd_battery_mode".equals(cid))
			cmd = read_cltd_battery_mode(pn, devAddr, cid);
     else if("cltd_charging_priority".equals(cid))
			cmd = read_cltd_charging_priority(pn, devAddr, cid);
     else if("cltd_mains_charging_current".equals(cid))
			cmd = read_cltd_mains_charging_current(pn, devAddr, cid);
     else if("cltd_maximum_charging_current".equals(cid))
			cmd = read_cltd_maximum_charging_current(pn, devAddr, cid);
     else if("cltd_12Vbattery_input".equals(cid))
			cmd = read_cltd_12Vbattery_input(pn, devAddr, cid);
     else if("cltd_24Vbattery_input".equals(cid))
			cmd = read_cltd_12Vbattery_input(pn, devAddr, cid);
     else if("cltd_48Vbattery_input".equals(cid))
			cmd = read_cltd_12Vbattery_input(pn, devAddr, cid);
     else if("cltd_system_time".equals(cid))
			cmd = read_cltd_system_time(pn, devAddr, cid);
     else if("cltd_rating_power".equals(cid))
			cmd = read_cltd_rating_power(pn, devAddr, cid);

		// Each matched read helper returns a non-null empty array, so only unmatched ids reach
		// this error branch.
		if (cmd == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, cid);
		}
		return cmd;
	}


	private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_battery_mode(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_charging_priority(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_system_time(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}
	private byte[] read_cltd_rating_power(String pn, byte devAddr, String cid) {
		return new byte[]{};
	}

}
