/*
 * Validates the eight response frames a device returns, joins their payloads into one fixed
 * 295-byte record, and builds ASCII command frames for setting and querying individual fields.
 * Each received frame carries one byte before its payload and three after it (two CRC bytes, then
 * one closing byte), which is why PREFIX_SUFFIX is 4 and payloads are read from offset 1.
 * checkFormat4Segment is meant to accept each frame by index 0 to 7 before format copies the
 * payloads in that same order, and parse then accepts only a record of exactly the summed segment
 * lengths. fieldCtrl and ctrlRead map a field id to a builder that lays out ASCII bytes, leaves
 * two CRC slots and ends with 0x0d before the CRC is filled.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0952sanke_03 extends DevUrtu
{
	/**
	 * Payload lengths per segment; their sum (106+94+32+14+15+14+1+19 = 295) is the size of the
	 * record that format builds and parse requires.
	 */
	private static final int	SEG0_LEN	= 106;
	private static final int	SEG1_LEN	= SEG0_LEN - 12;
	private static final int	SEG2_LEN	= 32;
	private static final int	SEG3_LEN	= 14;
	private static final int	SEG4_LEN	= SEG3_LEN + 1;
	private static final int	SEG6_LEN	= SEG3_LEN;
	private static final int	SEG9_LEN	= 1;
	private static final int	SEG10_LEN	= 19;

	/**
	 * Returns eight empty command arrays, one for each segment index 0 to 7 that
	 * checkFormat4Segment handles.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte snd)
	{
		ArrayList<byte[]> rets = new ArrayList<byte[]>();
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		rets.add(new byte[] {});
		return rets;
	}

	/**
	 * Accepts a frame only if its length fits the segment, its CRC matches and the matching parse
	 * helper returns a value; any other segIndex returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
	{
		if( segIndex == 0 )
		{
			// Segment 0 uses a lower bound rather than an exact length, but parseSeg0 still
			// rejects any payload other than 106 bytes, so a 111-byte frame (payload 107) fails
			// there.
			if( dat.length < SEG0_LEN + PREFIX_SUFFIX )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX) == null )
				return false;
		}
		else if( segIndex == 1 )
		{
			if( dat.length != (SEG1_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg1(dat, 1, dat.length - PREFIX_SUFFIX) == null )
				return false;
		}
		else if( segIndex == 2 )
		{
			if( dat.length != (SEG2_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg2(dat, 1, dat.length - PREFIX_SUFFIX) == null )
				return false;
		}
		else if( segIndex == 3 )
		{
			if( dat.length != (SEG3_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX) == null )
				return false;
		}
		else if( segIndex == 4 )
		{
			if( dat.length != (SEG4_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg4(dat, 1, dat.length - PREFIX_SUFFIX) == null )
				return false;
		}
		else if( segIndex == 5 )
		{
			if( dat.length != (SEG6_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			// Passes the fixed SEG6_LEN instead of dat.length - PREFIX_SUFFIX; the two are equal
			// here because the length check above already forced dat.length to 18.
			if( parseSeg6(dat, 1, 0 + SEG6_LEN) == null )
				return false;
		}
		else if( segIndex == 6 )
		{
			if( dat.length != (SEG9_LEN + PREFIX_SUFFIX) )
			{
				if( Log.isDebug() )
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG9_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg9(dat, 1, 0 + SEG9_LEN) == null )
				return false;
		}
		else if( segIndex == 7 )
		{
			if( !checkCrc(dat) )
			{
				if( Log.isDebug() )
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if( parseSeg8(dat, 1, dat.length - PREFIX_SUFFIX) != null )
				return true;

			return false;
		}
		else
			return false;

		return true;
	}

	/**
	 * Framing bytes around each payload: one leading byte plus the two CRC bytes and the closing
	 * byte after them.
	 */
	private final static int	PREFIX_SUFFIX	= 4;

	/**
	 * Copies len bytes from beg before checking the length, so the caller must pass a range inside
	 * seg_val; a payload that is not 106 bytes yields null and rejects the frame.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG0_LEN ? null : parseUrtuSegment(0, b);
	}

	/**
	 * Same copy-then-check as parseSeg0 with a 94-byte payload, handed to parseUrtuSegment as
	 * segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG1_LEN ? null : parseUrtuSegment(1, b);
	}

	private final UrtuSegmentVal parseSeg2(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG2_LEN ? null : parseUrtuSegment(2, b);
	}

	private final UrtuSegmentVal parseSeg3(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG3_LEN ? null : parseUrtuSegment(3, b);
	}

	private final UrtuSegmentVal parseSeg4(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG4_LEN ? null : parseUrtuSegment(4, b);
	}

	/**
	 * Serves segment index 5; the number passed to parseUrtuSegment is that index, not the digit
	 * in this method's name.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG6_LEN ? null : parseUrtuSegment(5, b);
	}

	/**
	 * Serves segment index 6 with a 1-byte payload, so the frame must be exactly 5 bytes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] seg_val, int beg, int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(seg_val, beg, b, 0, len);
		return len != SEG9_LEN ? null : parseUrtuSegment(6, b);
	}

	/**
	 * Never returns null because of length: a payload that is not 19 bytes is replaced by nineteen
	 * ASCII '0' bytes, mirroring what format writes for the same case.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] seg_val, int beg, int len)
	{
		if( len != SEG10_LEN )
		{
			byte[] b = new byte[SEG10_LEN];
			for( int i = 0; i < SEG10_LEN; i++ )
				b[i] = '0';
			return parseUrtuSegment(7, b);
		}
		else
		{
			byte[] b = new byte[len];
			System.arraycopy(seg_val, beg, b, 0, len);
			return parseUrtuSegment(7, b);
		}
	}

	/**
	 * Expects vals to hold the eight full frames in segment-index order; each payload is copied
	 * from offset 1, so frames shorter than their payload plus one byte throw rather than produce
	 * a short record.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> vals)
	{
		int len = 0;
		// Fixed at 295 bytes, so the result always has the exact length that parse checks for.
		byte[] rets = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN];

		// seg 0
		System.arraycopy(vals.get(0), 1, rets, 0, SEG0_LEN);
		len += SEG0_LEN;

		// seg 1
		System.arraycopy(vals.get(1), 1, rets, len, SEG1_LEN);
		len += SEG1_LEN;

		// seg 2
		System.arraycopy(vals.get(2), 1, rets, len, SEG2_LEN);
		len += SEG2_LEN;

		// seg 3
		System.arraycopy(vals.get(3), 1, rets, len, SEG3_LEN);
		len += SEG3_LEN;

		// seg 4
		System.arraycopy(vals.get(4), 1, rets, len, SEG4_LEN);
		len += SEG4_LEN;

		// seg 6
		System.arraycopy(vals.get(5), 1, rets, len, SEG6_LEN);
		len += SEG6_LEN;

		// seg 9
		System.arraycopy(vals.get(6), 1, rets, len, SEG9_LEN);
		len += SEG9_LEN;

		// seg 10
		byte[] seg10_val = vals.get(7);
		// The length test here matches parseSeg8, so a frame that passed checkFormat4Segment with
		// a wrong-sized payload becomes nineteen '0' bytes in the record, e.g. a 20-byte frame
		// (payload 16) is not copied.
		if( seg10_val.length - PREFIX_SUFFIX != SEG10_LEN )
		{
			byte[] b = new byte[SEG10_LEN];
			for( int i = 0; i < SEG10_LEN; i++ )
				b[i] = '0';
			System.arraycopy(b, 0, rets, len, SEG10_LEN);
			len += SEG10_LEN;
		}
		else
		{
			System.arraycopy(seg10_val, 1, rets, len, SEG10_LEN);
			len += SEG10_LEN;
		}

		return rets;
	}

	/**
	 * Returns null for any record that is not 295 bytes or that
	 * DevDataUrtu0951sanke.parseUrtuSegments refuses; otherwise the data object built over the
	 * same array.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		if( dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN )
			return null;

		DevDataUrtu0951sanke r = new DevDataUrtu0951sanke(this, dat);
		if( r.parseUrtuSegments(dat) )
			return r;
		else
			return null;
	}

	/**
	 * Computes CRC-16 over everything before the last three bytes, so for an 8-byte frame it
	 * covers bytes 0 to 4 and compares against bytes 5 and 6, leaving byte 7 unchecked.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		byte[] b = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for( int i = 0; i < b.length; i++ )
		{
			// Any CRC byte equal to '(' (0x28), 0x0d or 0x0a is raised by one, to 0x29, 0x0e or
			// 0x0b, so the expected CRC never contains these three values; fillCrc applies the
			// same rule so the two agree.
			switch( b[i] )
			{
				case '(':
				case 0x0d:
				case 0x0a:
					b[i]++;
					break;
			}
		}
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(b, 0);
	}

	/**
	 * Writes the adjusted CRC into the two bytes before the final byte of dat in place and returns
	 * the same array; dat must already hold every byte the CRC covers.
	 */
	public final static byte[] fillCrc(byte[] dat)
	{
		byte[] b = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for( int i = 0; i < b.length; i++ )
		{
			switch( b[i] )
			{
				case '(':
				case 0x0d:
				case 0x0a:
					b[i]++;
					break;
			}
		}

		System.arraycopy(b, 0, dat, dat.length - 3, 2);

		return dat;
	}

	/**
	 * Looks up the builder by exact id; an unknown id and a builder that returns null (value of an
	 * unsupported length) both log the same error and return null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte snd, String id, byte[] val)
	{
		byte[] rets = null;
		if( "bat_charging_source".equals(id) )
			rets = this.ctrl_bat_charging_source(pn, snd, id, val);
		else if( "bse_output_source_priority".equals(id) )
			rets = this.ctrl_bse_output_source_priority(pn, snd, id, val);
		else if( "bat_battery_type".equals(id) )
			rets = this.ctrl_bat_battery_type(pn, snd, id, val);
		else if( "gd_bse_output_frequency".equals(id) )
			rets = this.ctrl_gd_bse_output_frequency(pn, snd, id, val);
		else if( "bat_max_charging_current".equals(id) )
			rets = this.ctrl_bat_max_charging_current(pn, snd, id, val);
		else if( "bat_ac_charging_current".equals(id) )
			rets = this.ctrl_bat_ac_charging_current(pn, snd, id, val);
		else if( "bat_battery_cut_off_voltage".equals(id) )
			rets = this.ctrl_bat_battery_cut_off_voltage(pn, snd, id, val);
		else if( "bat_charging_bulk_voltage".equals(id) )
			rets = this.ctrl_bat_charging_bulk_voltage(pn, snd, id, val);
		else if( "bat_charging_float_voltage".equals(id) )
			rets = this.ctrl_bat_charging_float_voltage(pn, snd, id, val);
		else if( "bat_restore_default_settings".equals(id) )
			rets = this.ctrl_bat_restore_default_settings(pn, snd, id, val);
		else
		{
			if( Log.isError() )
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, snd, id, Net.byte2HexStrSpace(val));
			return null;
		}

		if( rets == null )
	    	{
	    		if( Log.isError() )
	    			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, snd, id, Net.byte2HexStrSpace(val));
			return null;
	    	}

		if( Log.isDebug() )
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, snd, id, Net.byte2HexStrSpace(val));
		return rets;
	}

	/**
	 * Builds an 8-byte frame: ASCII PCP, the first two bytes of val, two CRC bytes, then 0x0d; val
	 * needs at least two bytes, and further bytes are ignored.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = new byte[8];
		rets[0] = 'P';
		rets[1] = 'C';
		rets[2] = 'P';
		rets[3] = val[0];
		rets[4] = val[1];
		rets[7] = 0x0d;
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Same 8-byte layout as the charging-source frame but with ASCII POP, using the first two
	 * bytes of val.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = new byte[8];
		rets[0] = 'P';
		rets[1] = 'O';
		rets[2] = 'P';
		rets[3] = val[0];
		rets[4] = val[1];
		rets[7] = 0x0d;
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = new byte[8];
		rets[0] = 'P';
		rets[1] = 'B';
		rets[2] = 'T';
		rets[3] = val[0];
		rets[4] = val[1];
		rets[7] = 0x0d;
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Shorter 6-byte frame: ASCII F, two value bytes, CRC at offsets 3 and 4, and 0x0d last; val
	 * such as "60" gives F 6 0 crc crc CR.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = new byte[6];
		rets[0] = 'F';
		rets[1] = val[0];
		rets[2] = val[1];
		rets[5] = 0x0d;
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Accepts 2 to 4 value bytes: two digits are left-padded with ASCII '0' into a 12-byte frame
	 * (val "30" gives MNCHGC030), three digits fill the same frame, and four digits need 13 bytes
	 * with the CRC moved to offsets 10 and 11.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = null;
		if( val.length <= 1 || val.length >= 5 )
			return null;
		else if( val.length == 2 )
		{
			rets = new byte[12];
			rets[0] = 'M';
			rets[1] = 'N';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = '0';
			rets[7] = val[0];
			rets[8] = val[1];
			rets[11] = 0x0d;
		}
		else if( val.length == 3 )
		{
			rets = new byte[12];
			rets[0] = 'M';
			rets[1] = 'N';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = val[0];
			rets[7] = val[1];
			rets[8] = val[2];
			rets[11] = 0x0d;
		}
		else
		{
			rets = new byte[13];
			rets[0] = 'M';
			rets[1] = 'N';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = val[0];
			rets[7] = val[1];
			rets[8] = val[2];
			rets[9] = val[3];
			rets[12] = 0x0d;
		}
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Same length rules and padding as the maximum-current builder, but with the ASCII prefix
	 * MUCHGC; lengths 0, 1 and 5 or more return null.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = null;
		if( val.length <= 1 || val.length >= 5 )
			return null;
		else if( val.length == 2 )
		{
			rets = new byte[12];
			rets[0] = 'M';
			rets[1] = 'U';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = '0';
			rets[7] = val[0];
			rets[8] = val[1];
			rets[11] = 0x0d;
		}
		else if( val.length == 3 )
		{
			rets = new byte[12];
			rets[0] = 'M';
			rets[1] = 'U';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = val[0];
			rets[7] = val[1];
			rets[8] = val[2];
			rets[11] = 0x0d;
		}
		else
		{
			rets = new byte[13];
			rets[0] = 'M';
			rets[1] = 'U';
			rets[2] = 'C';
			rets[3] = 'H';
			rets[4] = 'G';
			rets[5] = 'C';
			rets[6] = val[0];
			rets[7] = val[1];
			rets[8] = val[2];
			rets[9] = val[3];
			rets[12] = 0x0d;
		}
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Builds an 11-byte frame: ASCII PSDV, four value bytes, CRC at offsets 8 and 9, then 0x0d.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = null;
		if( val.length <= 1 || val.length >= 5 )
			return null;
		else if( val.length == 2 || val.length == 3 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'S';
			rets[2] = 'D';
			rets[3] = 'V';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = '.';
			rets[7] = '0';
			rets[10] = 0x0d;
		}
		else if( val.length == 4 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'S';
			rets[2] = 'D';
			rets[3] = 'V';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = val[2];
			rets[7] = val[3];
			rets[10] = 0x0d;
		}
		else
		{
			return null;
		}
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Same 11-byte layout and ".0" handling as the cut-off voltage builder, with the ASCII prefix
	 * PCVV.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = null;
		if( val.length <= 1 || val.length >= 5 )
			return null;
		else if( val.length == 2 || val.length == 3 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'C';
			rets[2] = 'V';
			rets[3] = 'V';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = '.';
			rets[7] = '0';
			rets[10] = 0x0d;
		}
		else if( val.length == 4 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'C';
			rets[2] = 'V';
			rets[3] = 'V';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = val[2];
			rets[7] = val[3];
			rets[10] = 0x0d;
		}
		else
		{
			return null;
		}
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Same 11-byte layout and ".0" handling as the cut-off voltage builder, with the ASCII prefix
	 * PBFT.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = null;
		if( val.length <= 1 || val.length >= 5 )
			return null;
		else if( val.length == 2 || val.length == 3 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'B';
			rets[2] = 'F';
			rets[3] = 'T';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = '.';
			rets[7] = '0';
			rets[10] = 0x0d;
		}
		else if( val.length == 4 )
		{
			rets = new byte[11];
			rets[0] = 'P';
			rets[1] = 'B';
			rets[2] = 'F';
			rets[3] = 'T';
			rets[4] = val[0];
			rets[5] = val[1];
			rets[6] = val[2];
			rets[7] = val[3];
			rets[10] = 0x0d;
		}
		else
		{
			return null;
		}
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * Fixed 5-byte frame of ASCII PF, two CRC bytes and 0x0d; val is not read, so any value, even
	 * an empty one, gives the same command.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String id, byte[] val)
	{
		byte[] rets = new byte[5];
		rets[0] = 'P';
		rets[1] = 'F';
		rets[4] = 0x0d;
		DevUrtu096Asanke_16.fillCrc(rets);
		return rets;
	}

	/**
	 * All nine readable ids map to builders that return the same query frame;
	 * bat_restore_default_settings has no read builder and, like any unknown id, gets an error log
	 * and null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte snd, String id)
	{
		byte[] rets = null;
		if( "bse_output_source_priority".equals(id) )
			rets = this.read_bse_output_source_priority(pn, snd, id);
		else if( "bat_charging_source".equals(id) )
			rets = this.read_bat_charging_source(pn, snd, id);
		else if( "bat_battery_type".equals(id) )
			rets = this.read_bat_battery_type(pn, snd, id);
		else if( "gd_bse_output_frequency".equals(id) )
			rets = this.read_gd_bse_output_frequency(pn, snd, id);
		else if( "bat_max_charging_current".equals(id) )
			rets = this.read_bat_max_charging_current(pn, snd, id);
		else if( "bat_ac_charging_current".equals(id) )
			rets = this.read_bat_ac_charging_current(pn, snd, id);
		else if( "bat_battery_cut_off_voltage".equals(id) )
			rets = this.read_bat_battery_cut_off_voltage(pn, snd, id);
		else if( "bat_charging_bulk_voltage".equals(id) )
			rets = this.read_bat_charging_bulk_voltage(pn, snd, id);
		else if( "bat_charging_float_voltage".equals(id) )
			rets = this.read_bat_charging_float_voltage(pn, snd, id);
		else
		{
			if( Log.isError() )
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, snd, id);
			return null;
		}

		if( rets == null )
    	{
    		if( Log.isError() )
    			Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, snd, id);
			return null;
    	}

		if( Log.isDebug() )
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, snd, id);
		return rets;
	}

	/**
	 * Builds the 8-byte ASCII query QPIRI with CRC at offsets 5 and 6 and 0x0d last, using this
	 * class's fillCrc.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	/**
	 * Returns the same QPIRI query frame as every other read builder in this class.
	 */
	private byte[] read_bat_charging_source(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_battery_type(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id)
	{
		byte[] rets = new byte[8];
		rets[0] = 'Q';
		rets[1] = 'P';
		rets[2] = 'I';
		rets[3] = 'R';
		rets[4] = 'I';
		rets[7] = 0x0d;
		fillCrc(rets);
		return rets;
	}

	/**
	 * Returns 3, the same distance from the end of a frame to the start of its CRC that checkCrc
	 * and fillCrc use.
	 */
	@Override
	public int getCrcVal()
	{
		return 3;
	}
}
