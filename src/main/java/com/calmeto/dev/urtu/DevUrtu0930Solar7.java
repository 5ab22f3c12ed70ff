/*
 * Checks a device's eleven fixed-length configuration frames, joins their payloads into one
 * 601-byte record for parsing, and builds ASCII set commands for named control fields.
 * checkFormat4Segment checks one frame's length, CRC and trial segment decode. format then strips
 * the 5 leading and 3 trailing bytes of the eleven frames and packs the payloads in segment order.
 * parse accepts only that 601-byte result and hands it to DevDataUrtu0930Solar. The SEGn_LEN
 * constants and PREFIX_SUFFIX are shared by all three steps, so changing one length moves every
 * later offset. fieldCtrl and ctrlRead map field names to builders, most of which wrap value bytes
 * between a '^S' header and a carriage return.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0930Solar7 extends DevUrtu{

	/**
	 * Payload lengths of segments 0 to 10, in the order format packs them. They sum to 601, the
	 * only length parse accepts, so a change here must keep checkFormat4Segment, format and parse
	 * in step.
	 */
	private static final int SEG0_LEN = 34;
	private static final int SEG1_LEN = 44;
	private static final int SEG2_LEN = 107;
	private static final int SEG3_LEN = 74;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 15;
	private static final int SEG6_LEN = 120;
	private static final int SEG7_LEN = 73;
	private static final int SEG8_LEN = 119;
	private static final int SEG9_LEN = 5;
	private static final int SEG10_LEN = 8;
	/**
	 * Framing bytes around each segment payload: 5 before it, since payloads are read from offset
	 * 5, and 3 after it. Those 3 are two CRC bytes at length-3 and length-2, then one last byte
	 * that checkCrc does not read.
	 */
	private static final int PREFIX_SUFFIX = 8;	


	/**
	 * Returns one entry per configuration segment, eleven in total, so list positions line up with
	 * segIndex 0 to 10 in checkFormat4Segment and with the eleven frames format reads. Every entry
	 * is zero-length, so no request bytes are built here.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		
		ArrayList<byte[]> cmds = new ArrayList<>();

		//11条采集指令，均为空
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		
		
		return cmds;
	}
	
	
	
	
	
	/**
	 * Each branch runs the same three checks in this order: exact length 8 + SEGn_LEN, then CRC,
	 * then a trial decode of the payload at offset 5. The length test comes first so checkCrc
	 * never sees a frame too short for its tail. Example: segment 4 must arrive as exactly 10
	 * bytes and segment 2 as 115. Any failure returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
	{
		if (segIndex == 0)
		{
			if (dat.length != PREFIX_SUFFIX + SEG0_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG0_LEN), dat.length);
				}
				return false;
			}

			// After the length test dat holds at least 10 bytes (the 8 framing bytes plus segment
			// 4's 2), so the CRC range dat.length - 3 is always positive here.
			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			// The decoded value is thrown away; only a null result matters, and it rejects a frame
			// whose CRC matched but whose content parseUrtuSegment could not decode.
			if (this.parseSeg0(dat, 5, SEG0_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 1)
		{
			if (dat.length != PREFIX_SUFFIX + SEG1_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG1_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg1(dat, 5, SEG1_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 2)
		{
			if (dat.length != PREFIX_SUFFIX + SEG2_LEN )
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (PREFIX_SUFFIX + SEG2_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg2(dat, 5, SEG2_LEN)  == null)
			{
				return false;
			}
		}
		else if (segIndex == 3)
		{
			if (dat.length != PREFIX_SUFFIX + SEG3_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG3_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg3(dat, 5, SEG3_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 4)
		{
			if (dat.length != PREFIX_SUFFIX + SEG4_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG4_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg4(dat, 5, SEG4_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 5)
		{
			if (dat.length != PREFIX_SUFFIX + SEG5_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG5_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg5(dat, 5, SEG5_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 6)
		{
			if (dat.length != PREFIX_SUFFIX + SEG6_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG6_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg6(dat, 5, SEG6_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 7)
		{
			if (dat.length != PREFIX_SUFFIX + SEG7_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG7_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg7(dat, 5, SEG7_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 8)
		{
			if (dat.length != PREFIX_SUFFIX + SEG8_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG8_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg8(dat, 5, SEG8_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 9)
		{
			if (dat.length != PREFIX_SUFFIX + SEG9_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG9_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg9(dat, 5, SEG9_LEN) == null)
			{
				return false;
			}
		}
		else if (segIndex == 10)
		{
			if (dat.length != PREFIX_SUFFIX + SEG10_LEN)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG10_LEN), dat.length);
				}
				return false;
			}

			if (!this.checkCrc(dat))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}

			if (this.parseSeg10(dat, 5, SEG10_LEN) == null)
			{
				return false;
			}
		}
		else
		{
			// Indices below 0 or above 10 have no segment layout and are rejected without logging.
			return false;
		}

		return true;
	}
	
	/**
	 * Copies len bytes from offset into a new array and decodes them as segment 0 with the
	 * inherited parseUrtuSegment. The copy is always exactly len bytes long, so the length guard
	 * trips only when a caller passes a len other than SEG0_LEN (34). If offset + len runs past
	 * rtudata, arraycopy throws IndexOutOfBoundsException.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG0_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(0, dat);
	}

	/**
	 * Same steps as parseSeg0 for segment 1, whose payload is 44 bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG1_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(1, dat);
	}

	/**
	 * Same steps as parseSeg0 for segment 2, the 107-byte payload.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG2_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(2, dat);
	}
	
	
	/**
	 * Same steps as parseSeg0 for segment 3, 74 bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG3_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(3, dat);
	}
	/**
	 * Segment 4 carries only 2 payload bytes, the shortest of the eleven.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG4_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(4, dat);
	}
	/**
	 * Same steps for segment 5, 15 bytes.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG5_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(5, dat);
	}
	/**
	 * Segment 6 has the largest payload, 120 bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG6_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(6, dat);
	}
	
	
	/**
	 * Same steps for segment 7, 73 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG7_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(7, dat);
	}
	
	
	/**
	 * Same steps for segment 8, 119 bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG8_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(8, dat);
	}

	/**
	 * Same steps for segment 9, 5 bytes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG9_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(9, dat);
	}
	/**
	 * Same steps for segment 10, 8 bytes, the last in the packed record.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] rtudata, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(rtudata, offset, dat, 0, dat.length);

		if (dat.length != SEG10_LEN)
		{
			return null;
		}

		return this.parseUrtuSegment(10, dat);
	}

	
	/**
	 * Expects at least eleven frames in segment order, each of which has passed
	 * checkFormat4Segment. The copy lengths come from the constants, not from the frames, so a
	 * frame of another length makes tmp's size disagree with the copies and arraycopy can throw.
	 * Fewer than eleven entries makes get throw IndexOutOfBoundsException.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cfgSegs)
	{
		byte[] b0 = cfgSegs.get(0);
		byte[] b1 = cfgSegs.get(1);
		byte[] b2 = cfgSegs.get(2);
		byte[] b3 = cfgSegs.get(3);
		byte[] b4 = cfgSegs.get(4);
		byte[] b5 = cfgSegs.get(5);
		byte[] b6 = cfgSegs.get(6);
		byte[] b7 = cfgSegs.get(7);
		byte[] b8 = cfgSegs.get(8);
		byte[] b9 = cfgSegs.get(9);
		byte[] b10 = cfgSegs.get(10);
	
		// Sums all frame lengths and subtracts 11 × 8 = 88 framing bytes. With checked frames this
		// gives 689 - 88 = 601, the length parse requires.
		byte[] tmp = new byte[b0.length + b1.length + b2.length + b3.length + b4.length + b5.length + b6.length + b7.length
				+ b8.length + b9.length + b10.length -(11 * PREFIX_SUFFIX)];

		// Each payload is taken after its 5 leading bytes and placed right after the previous one:
		// segment 1 goes to 34, segment 2 to 78, segment 3 to 185, segment 4 to 259.
		System.arraycopy(b0, 5, tmp, 0, SEG0_LEN);
		System.arraycopy(b1, 5, tmp, SEG0_LEN, SEG1_LEN);
		System.arraycopy(b2, 5, tmp, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(b3, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(b4, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(b5, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		// Segment 5 sits at 261 and segment 6 starts at 276; the offsets are running sums of the
		// lengths before each segment.
		System.arraycopy(b6, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		
		System.arraycopy(b7, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(b8, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		System.arraycopy(b9, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		// Segment 10 starts at 593 and ends at 601, filling tmp exactly.
		System.arraycopy(b10, 5, tmp, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
		
		return tmp;
	}

	/**
	 * Rejects anything but the 601-byte record that format produces, then lets
	 * DevDataUrtu0930Solar decode all segments. A failed decode returns null rather than a partly
	 * filled object.
	 */
	@Override
	public DevData parse(byte[] rtudata)
	{
		if (rtudata.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN))
		{
			return null;
		}

		DevDataUrtu0930Solar data = new DevDataUrtu0930Solar(this, rtudata);
		boolean ok = data.parseUrtuSegments(rtudata);

		return ok ? data : null;
	}

	/**
	 * Computes CRC16 over every byte before the 3-byte tail and compares it with the two received
	 * bytes. In this file it is called only after a length check, so dat is never shorter than 10
	 * bytes.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		// 倒数第3、2字节为CRC16；计算出的CRC字节若为0x28、0x0d、0x0a，则加1后再比较
		byte[] realCrcDat = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		// Because only 0x28, 0x0D and 0x0A are raised (to 0x29, 0x0E and 0x0B), the adjusted
		// computed bytes never hold those three values. Example: computed bytes 0x0D, 0x41 are
		// compared as 0x0E, 0x41.
		for (int i = 0; i < realCrcDat.length; ++i)
		{
			if (realCrcDat[i] == 0x28 || realCrcDat[i] == 0x0d || realCrcDat[i] == 0x0a)
			{
				realCrcDat[i] += 0x01;
			}
		}
		
		// The received pair and the adjusted computed pair both go through Net.byte2short, so both
		// are read with the same byte order.
		int realsum = Net.byte2short(dat, dat.length - 3);
		int sum = Net.byte2short(realCrcDat, 0);

		return realsum == sum;
	}

	/**
	 * Picks a builder by exact, case-sensitive field name. Several accepted names lack the set_
	 * prefix and must be sent exactly as written, for example max_ac_charging_current. Unknown
	 * names and builders that return null both log an error and yield null. In most builders the
	 * three ASCII digits after ^S equal the count of bytes that follow them, CR included, e.g.
	 * ^S010 followed by ten bytes in a 15-byte frame.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] writeDatHex) 
	{

		 byte[] data;

			   if("set_battery_maximum_charge_current".equals(field))
		            {
		             data = this.ctrl_field_set_battery_maximum_charge_current(pn, devAddr, field, writeDatHex);
		            }else if ("set_battery_discharge_voltage".equals(field))
		            {
		             data = this.ctrl_field_set_battery_discharge_voltage(pn, devAddr, field, writeDatHex);
		            }else if ("set_energy_distribution".equals(field))
		            {
		                data = this.ctrl_field_set_energy_distribution(pn, devAddr, field, writeDatHex);
		            }else if ("set_wait_time_for_feed_power".equals(field))
		            {
		                data = this.ctrl_field_set_wait_time_for_feed_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_charge_time_bucket".equals(field))
		            {
		                data = this.ctrl_field_set_ac_charge_time_bucket(pn, devAddr, field, writeDatHex);
		            }else if ("set_supply_load_time_bucket".equals(field))
		            {
		                data = this.ctrl_field_set_supply_load_time_bucket(pn, devAddr, field, writeDatHex);
		            }else if ("set_feed_in_power_factor".equals(field))
		            {
		                data = this.ctrl_field_set_feed_in_power_factor(pn, devAddr, field, writeDatHex);
		            }else if ("set_max_power_of_feeding_grid".equals(field))
		            {
		                data = this.ctrl_field_set_max_power_of_feeding_grid(pn, devAddr, field, writeDatHex);
		            }else if ("set_date_and_time".equals(field))
		            {
		                data = this.ctrl_field_set_date_and_time(pn, devAddr, field, writeDatHex);
		            }else if ("set_machine_supply_power_to_the_loads".equals(field))
		            {
		                data = this.ctrl_field_set_machine_supply_power_to_the_loads(pn, devAddr, field, writeDatHex);
		            }else if ("set_solar_energy_distribution_of_priority".equals(field))
		            {
		                data = this.ctrl_field_set_solar_energy_distribution_of_priority(pn, devAddr, field, writeDatHex);
		            }else if ("set_battery_charger_application_in_floating_charging".equals(field))
		            {
		                data = this.ctrl_field_set_battery_charger_application_in_floating_charging(pn, devAddr, field, writeDatHex);
		            }else if ("set_changeable_parameter_restore_to_default_value".equals(field))
		            {
		                data = this.ctrl_field_set_changeable_parameter_restore_to_default_value(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_output_rated_voltage".equals(field))
		            {
		                data = this.ctrl_field_set_ac_output_rated_voltage(pn, devAddr, field, writeDatHex);
		            }else if ("max_ac_charging_current".equals(field))
		            {
		                data = this.ctrl_field_set_max_ac_charging_current(pn, devAddr, field, writeDatHex);
		            }else if ("feeding_grid_power_calibration".equals(field))
		            {
		                data = this.ctrl_field_set_feeding_grid_power_calibration(pn, devAddr, field, writeDatHex);
		            }else if ("battery_discharge_max_current_in_hybrid_mode".equals(field))
		            {
		                data = this.ctrl_field_set_battery_discharge_max_current_in_hybrid_mode(pn, devAddr, field, writeDatHex);
		            }else if ("auto_adjust_pf_with_power".equals(field))
		            {
		                data = this.ctrl_field_set_auto_adjust_pf_with_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_battery_maximum_charge_voltager".equals(field))
		            {
		                data = this.ctrl_field_set_battery_maximum_charge_voltager(pn, devAddr, field, writeDatHex);
		            }else if ("ac_charger_keep_battery_voltage_setting".equals(field))
		            {
		                data = this.ctrl_field_set_ac_charger_keep_battery_voltage(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_supply_load_time_bucket".equals(field))
		            {
		                data = this.ctrl_field_set_ac_supply_load_time_bucket(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_input_highest_voltage_for_feeding_power".equals(field))
		            {
		                data = this.ctrl_field_set_ac_input_highest_voltage_for_feeding_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_input_lowest_voltage_for_feeding_power".equals(field))
		            {
		                data = this.ctrl_field_set_ac_input_lowest_voltage_for_feeding_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_input_highest_frequency_for_feeding_power".equals(field))
		            {
		                data = this.ctrl_field_set_ac_input_highest_frequency_for_feeding_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_ac_input_lowest_frequency_for_feeding_power".equals(field))
		            {
		                data = this.ctrl_field_set_ac_input_lowest_frequency_for_feeding_power(pn, devAddr, field, writeDatHex);
		            }else if ("set_feed_in_reactive_power".equals(field))
		            {
		                data = this.ctrl_field_set_feed_in_reactive_powerr(pn, devAddr, field, writeDatHex);
		            }else
		        {
		            if (Log.isError())
					{
						Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(writeDatHex));
					}
		            return null;
		        }
			   
				// Among the builders, only the restore-to-default one can return null, so only
				// that field reaches this branch.
				if (data == null)
			{
				if (Log.isError())
				{
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(writeDatHex));
				}
				return null;
			}
			
			if (Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(writeDatHex));
			}
			
			return data;
	}
		
	 /**
	  * Keeps the first payload byte in front, then pads with '0' characters up to 5 bytes, then
	  * adds the remaining bytes. With two hex digits per byte in hexdata, payload '-','1','2'
	  * becomes "-0012" in the frame "^S010FPRA-0012" plus CR. An empty payload makes
	  * substring(0,2) throw.
	  */
	 private byte[] ctrl_field_set_feed_in_reactive_powerr(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	
	    	byte[] cmd = new byte[15];
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	str.append(hexdata.substring(0,2));
	    	
	    	  for(int i=0;i<5-payload.length;i++) {
	  			str.append("30");
	    	  	}
	  			str.append(hexdata.substring(2));
	  			byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	  	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x30;
			cmd[5] = 0x46; //F
			cmd[6] = 0x50; //P
			cmd[7] = 0x52; //R
			cmd[8] = 0x41; //A
			// setdata must hold at least 5 bytes or arraycopy throws; any bytes beyond 5 are
			// dropped.
			System.arraycopy(setdata, 0, cmd, 9,5);
			cmd[ 14] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Pads the value with leading '0' bytes to 4 and frames it as ^S009GOLF, 4 value bytes and
	     * CR, 14 bytes in all. The next three builders use the same layout with GOHF, GOLV and
	     * GOHV.
	     */
	    private byte[] ctrl_field_set_ac_input_lowest_frequency_for_feeding_power(String pn, byte devaddr, String id, byte[] payload)
	    {		
	    	byte[] cmd = new byte[14];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 // convertHexToString decodes each "30" to one '0' character, so the loop adds 4 -
	    	 // payload.length of them. A 2-byte payload "49" becomes "0049"; a payload of 4 or
	    	 // more bytes gets no padding, and only its first 4 bytes are sent.
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x39;
			cmd[5] = 0x47; //G
			cmd[6] = 0x4F; //O
			cmd[7] = 0x4C; //L
			cmd[8] = 0x46; //F
			System.arraycopy(setdata, 0, cmd, 9,4);
			cmd[ 13] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Same padding and 14-byte layout as the GOLF builder, with the letters GOHF.
	     */
	    private byte[] ctrl_field_set_ac_input_highest_frequency_for_feeding_power(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[14];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x39;
			cmd[5] = 0x47; //G
			cmd[6] = 0x4F; //O
			cmd[7] = 0x48; //H
			cmd[8] = 0x46; //F
			System.arraycopy(setdata, 0, cmd, 9,4);
			cmd[ 13] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Same padding and layout, with the letters GOLV.
	     */
	    private byte[] ctrl_field_set_ac_input_lowest_voltage_for_feeding_power(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[14];
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x39;
			cmd[5] = 0x47; //G
			cmd[6] = 0x4F; //O
			cmd[7] = 0x4C; //L
			cmd[8] = 0x56; //V
			System.arraycopy(setdata, 0, cmd, 9,4);
			cmd[ 13] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Same padding and layout, with the letters GOHV.
	     */
	    private byte[] ctrl_field_set_ac_input_highest_voltage_for_feeding_power(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[14];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x39;
			cmd[5] = 0x47; //G
			cmd[6] = 0x4F; //O
			cmd[7] = 0x48; //H
			cmd[8] = 0x56; //V
			System.arraycopy(setdata, 0, cmd, 9,4);
			cmd[ 13] = 0x0D; //CR
	    	
	    	return cmd;
	    }

	    /**
	     * Adds no padding. The payload must decode to at least 9 bytes, which follow ^S014ACLT in
	     * a 19-byte frame; anything shorter makes arraycopy throw.
	     */
	    private byte[] ctrl_field_set_ac_supply_load_time_bucket(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[19];
	    	
	    	String hexdata =Net.byte2HexStr(payload);

	    	byte[] setdata = convertHexToString(hexdata).getBytes();
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x34;
			cmd[5] = 0x41; //A
			cmd[6] = 0x43; //C
			cmd[7] = 0x4C; //L
			cmd[8] = 0x54; //T
			System.arraycopy(setdata, 0, cmd, 9,9);
			cmd[ 18] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Copies 6 raw payload bytes, with no hex round trip, after the 9-byte header ^S016ACCB;
	     * the frame is 16 bytes.
	     */
	    private byte[] ctrl_field_set_ac_charger_keep_battery_voltage(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[16];
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x36;
			cmd[5] = 0x41; //A
			cmd[6] = 0x43; //C
			cmd[7] = 0x43; //C
			cmd[8] = 0x42; //B
			System.arraycopy(payload, 0, cmd, 9,6);
			cmd[ 15] = 0x0D; //CR
		
	    	return cmd;
	    }

	    /**
	     * Sends 9 value bytes after the ten-byte header ^S015MCHGV, filling a 20-byte frame with
	     * CR last.
	     */
	    private byte[] ctrl_field_set_battery_maximum_charge_voltager(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[20];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	   
	    	for (int i = 0; i < hexdata.split("").length; i++) {
	       	    	int len = hexdata.split("")[i].length();
	       	    	for (int j = 0; j < (8 - len)/2; j++) {
	       	    		str.append("30");
	       	    	}
	       	    	str.append(hexdata.split("")[i]);
	       	    	str.append("");
	       	    }
	    	byte[] setdata = convertHexToString((str.substring(0, str.length() - 2))).getBytes();
	    	
	    	
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x35;
			cmd[5] = 0x4D; //M
			cmd[6] = 0x43; //C
			cmd[7] = 0x48; //H
			cmd[8] = 0x47; //G
			cmd[9] = 0x56; //V
			
			System.arraycopy(setdata, 0, cmd, 10,9);
			cmd[ 19] = 0x0D; //CR
	    	
	    	return cmd;

	    }

	    /**
	     * Copies 9 raw payload bytes after ^S014AAPF, making a 19-byte frame; the payload needs at
	     * least 9 bytes.
	     */
	    private byte[] ctrl_field_set_auto_adjust_pf_with_power(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[19];
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x34;
			cmd[5] = 0x41; //A
			cmd[6] = 0x41; //A
			cmd[7] = 0x50; //P
			cmd[8] = 0x46; //F
			System.arraycopy(payload, 0, cmd, 9,9);
			cmd[ 18] = 0x0D; //CR
			return cmd;
	    }

	    /**
	     * Pads to 4 value bytes with leading '0' characters like the feed-power limit builders,
	     * under the header ^S009BDCM, 14 bytes in all.
	     */
	    private byte[] ctrl_field_set_battery_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[14];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x39;
			cmd[5] = 0x42; //B
			cmd[6] = 0x44; //D
			cmd[7] = 0x43; //C
			cmd[8] = 0x4D; //M
			System.arraycopy(setdata, 0, cmd, 9,4);
			cmd[ 13] = 0x0D; //CR
	    	
	    	return cmd;

	    }

	    /**
	     * The header here is ten bytes, ^S012FPADJ, so the 6 raw payload bytes start at index 10
	     * and CR lands at 16.
	     */
	    private byte[] ctrl_field_set_feeding_grid_power_calibration(String pn, byte devaddr, String id, byte[] payload)
	    {

	    	byte[] cmd = new byte[17];
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x32;
			cmd[5] = 0x46; //F
			cmd[6] = 0x50; //P
			cmd[7] = 0x41; //A
			cmd[8] = 0x44; //D
			cmd[9] = 0x4A; //J
			System.arraycopy(payload, 0, cmd, 10,6);
			cmd[ 16] = 0x0D; //CR
		
	    	return cmd;
	    }

	    /**
	     * Its header ^S011MUCHGC is 11 bytes long, so the 4 padded value bytes go to index 11.
	     */
	    private byte[] ctrl_field_set_max_ac_charging_current(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[16];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x31;
			cmd[5] = 0x4D; //M
			cmd[6] = 0x55; //U
			cmd[7] = 0x43; //C
			cmd[8] = 0x48; //H
			cmd[9] = 0x47; //G
			cmd[10] = 0x43; //C
			System.arraycopy(setdata, 0, cmd, 11,4);
			cmd[ 15] = 0x0D; //CR
	    	
	    	
	    	return cmd;
	    }

	    /**
	     * Has the shortest header, ^S006V, so the 4 padded value bytes start at index 6 in an
	     * 11-byte frame.
	     */
	    private byte[] ctrl_field_set_ac_output_rated_voltage(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[11];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x36;
			cmd[5] = 0x56; //V
			System.arraycopy(setdata, 0, cmd, 6,4);
			cmd[ 10] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Sends no bytes. A first two-byte value of 1 gives an empty, non-null command; any other
	     * value gives null, which fieldCtrl logs as unsupported.
	     */
	    private byte[] ctrl_field_set_changeable_parameter_restore_to_default_value(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[] { };
			
	        int set08 = Net.byte2short(payload,0);
	        if(set08 == 1) {
	        	return cmd;
	        }
	        return null;
	    }

	    /**
	     * Copies 13 raw payload bytes after the 8-byte header ^S017BCA; the frame is 22 bytes.
	     */
	    private byte[] ctrl_field_set_battery_charger_application_in_floating_charging(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[22];
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x37;
			cmd[5] = 0x42; //B
			cmd[6] = 0x43; //C
			cmd[7] = 0x41; //A
			System.arraycopy(payload, 0, cmd, 8, 13);
			cmd[ 21] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Places the first two payload bytes unchanged after ^S006SEP. A payload shorter than 2
	     * bytes throws ArrayIndexOutOfBoundsException.
	     */
	    private byte[] ctrl_field_set_solar_energy_distribution_of_priority(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[11];
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x36;
			cmd[5] = 0x53; //S
			cmd[6] = 0x45; //E
			cmd[7] = 0x50; //P
			cmd[8] = payload[0];
			cmd[9] = payload[1];
			cmd[ 10] = 0x0D; //CR
			
	    	return cmd;
	    }

	    /**
	     * Puts one payload byte after ^S005LON; an empty payload throws
	     * ArrayIndexOutOfBoundsException.
	     */
	    private byte[] ctrl_field_set_machine_supply_power_to_the_loads(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[10];
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x35;
			cmd[5] = 0x4C; //L
			cmd[6] = 0x4F; //O
			cmd[7] = 0x4E; //N
			cmd[8] = payload[0];
			cmd[9] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Pads to 4 value bytes like the other padded builders, after the 10-byte header
	     * ^S010MCHGC.
	     */
	    private byte[] ctrl_field_set_battery_maximum_charge_current(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[15];
	    	
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<4-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x30;
			cmd[5] = 0x4D; //M
			cmd[6] = 0x43; //C
			cmd[7] = 0x48; //H
			cmd[8] = 0x47; //G
			cmd[9] = 0x43; //C
			System.arraycopy(setdata, 0, cmd, 10,4);
			cmd[ 14] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Copies 19 raw payload bytes after ^S025BATDV into a 30-byte frame.
	     */
	    private byte[] ctrl_field_set_battery_discharge_voltage(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[30];
	    	cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x32;
			cmd[4] = 0x35;
			cmd[5] = 0x42; //B
			cmd[6] = 0x41; //A
			cmd[7] = 0x54; //T
			cmd[8] = 0x44; //D
			cmd[9] = 0x56; //V
			System.arraycopy(payload, 0, cmd, 10,19);
			cmd[ 29] = 0x0D; //CR
			
			return cmd;
	    }

	    /**
	     * Places two payload bytes right after the 7-byte header ^S005ED, then CR, 10 bytes in
	     * all.
	     */
	    private byte[] ctrl_field_set_energy_distribution(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[10];
	    	cmd[ 0] = 0x5E; // ^
	    	cmd[1] = 0x53; // S
	    	cmd[2] = 0x30;
	    	cmd[3] = 0x30;
	    	cmd[4] = 0x35;
	    	cmd[5] = 0x45; //E
	    	cmd[6] = 0x44; //D
	    	cmd[7] = payload[0];
	    	cmd[8] = payload[1];
	    	
	    	cmd[ 9] = 0x0D; //CR
	    	
	    	return cmd;
	    }

	    /**
	     * Pads to 3 bytes rather than 4. A 1-byte payload "5" becomes "005" in the frame
	     * ^S006FT005 plus CR, 11 bytes.
	     */
	    private byte[] ctrl_field_set_wait_time_for_feed_power(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[11];
		    
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<3-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x36;
			cmd[5] = 0x46; //F
			cmd[6] = 0x54; //T
			System.arraycopy(setdata, 0, cmd, 7,3);
			cmd[ 10] = 0x0D; //CR

	    	return cmd;
	    }

	    /**
	     * Uses no padding: the payload must decode to at least 19 bytes after ^S024ACCT, or
	     * arraycopy throws.
	     */
	    private byte[] ctrl_field_set_ac_charge_time_bucket(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[29];
	    	

	    	byte[] setdata = convertHexToString(Net.byte2HexStr(payload)).getBytes();
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x32;
			cmd[4] = 0x34;
			cmd[5] = 0x41; //A
			cmd[6] = 0x43; //C
			cmd[7] = 0x43; //C
			cmd[8] = 0x54; //T
			System.arraycopy(setdata, 0, cmd, 9,19);
			cmd[ 28] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Has the same layout as the set_ac_supply_load_time_bucket builder and differs only in
	     * byte 5, which is 0x40 here instead of 0x41.
	     */
	    private byte[] ctrl_field_set_supply_load_time_bucket(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[19];
	    	

	    	byte[] setdata = convertHexToString(Net.byte2HexStr(payload)).getBytes();
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x34;
			cmd[5] = 0x40; //@
			cmd[6] = 0x43; //C
			cmd[7] = 0x4C; //L
			cmd[8] = 0x54; //T
			System.arraycopy(setdata, 0, cmd, 9,9);
			cmd[ 18] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Copies 3 raw payload bytes after ^S008FPPF in a 13-byte frame.
	     */
	    private byte[] ctrl_field_set_feed_in_power_factor(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[13];
	    	
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x30;
			cmd[4] = 0x38;
			cmd[5] = 0x46; //F
			cmd[6] = 0x50; //P
			cmd[7] = 0x50; //P
			cmd[8] = 0x46; //F
			System.arraycopy(payload, 0, cmd, 9,3);
			cmd[ 12] = 0x0D; //CR
	    	return cmd;
	    }

	    /**
	     * Pads to 6 value bytes. A 4-byte payload "3000" becomes "003000" after ^S011GPMP, 16
	     * bytes in all.
	     */
	    private byte[] ctrl_field_set_max_power_of_feeding_grid(String pn, byte devaddr, String id, byte[] payload)
	    {
	    	byte[] cmd = new byte[16];
	    	String hexdata =Net.byte2HexStr(payload);
	    	StringBuffer str = new StringBuffer();
	    	 for(int i=0;i<6-payload.length;i++) {
		  			str.append("30");
		    	  	}
		  			str.append(hexdata);

		  	byte[] setdata = convertHexToString(str.substring(0, str.length())).getBytes();
	    	
	    	cmd[ 0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x31;
			cmd[5] = 0x47; //G
			cmd[6] = 0x50; //P
			cmd[7] = 0x4D; //M
			cmd[8] = 0x50; //P
			System.arraycopy(setdata, 0, cmd, 9,6);
			
			cmd[ 15] = 0x0D; //CR
			return cmd;
	    }

	    /**
	     * Copies 12 hex-round-tripped bytes after ^S016DAT, making a 21-byte frame; a payload
	     * under 12 bytes makes arraycopy throw.
	     */
	    private byte[] ctrl_field_set_date_and_time(String pn, byte devaddr, String id, byte[] payload)
	    {
	      byte[] cmd = new byte[21];
	    	

	    	byte[] setdata = convertHexToString(Net.byte2HexStr(payload)).getBytes();

			cmd[0] = 0x5E; // ^
			cmd[1] = 0x53; // S
			cmd[2] = 0x30;
			cmd[3] = 0x31;
			cmd[4] = 0x36;
			cmd[5] = 0x44; //D
			cmd[6] = 0x41; //A
			cmd[7] = 0x54; //T
			System.arraycopy(setdata, 0, cmd, 8,12);
			cmd[ 20] = 0x0D; //CR

	    	return cmd;
	    }

	    /**
	     * Reads the string two characters at a time as one hex byte and appends it as a char, e.g.
	     * "3041" becomes "0A". A trailing odd character is ignored, and a non-hex pair throws
	     * NumberFormatException. Callers then call getBytes(), which keeps chars below 0x80 as the
	     * same byte values under an ASCII-compatible default charset.
	     */
	    public static String convertHexToString( String hex ){
	        StringBuilder sb = new StringBuilder();
	        for( int i=0; i<hex.length()-1; i+=2 ){
	            String output = hex.substring(i, (i + 2));
	            int decimal = Integer.parseInt(output, 16);
	            sb.append((char)decimal);
	        }
	        return sb.toString();
	    }
	    
	   /**
	    * Every character must be a single hex digit or parseInt throws. Turning its value back
	    * into hex uppercases it, so "3a" becomes the chars '3','A' before Net.charArr2Byte
	    * converts them.
	    */
	   public static byte[] convertStringToByteArray(String text)
		{
			StringBuffer returnStr = new StringBuffer();
			for(int i=0;i<text.length();i++) 
			{
				char ch = (char)Integer.parseInt(text.substring(i, i+1), 16);

				returnStr.append(Integer.toHexString(ch).toUpperCase());
			}
			char[] asciiChar = returnStr.toString().toCharArray();
			
			return Net.charArr2Byte(asciiChar);			
		}


	/**
	 * Recognises only query_energy_control_status, whose builder returns a zero-length array.
	 * Every other field logs an error and yields null.
	 */
	@Override
	public byte[] ctrlRead(String sn, byte devAddr, String field) 
	{
		
		byte[] data;
		
	
		if ("query_energy_control_status".equals(field))
        {
         data = this.ctrl_field_red_query_energy_control_status(sn, devAddr, field);
        }else
        {
            if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddr, field);
			}
            return null;
        }
		
			if (data == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddr, field);
			}
			return null;
		}
		
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddr, field);
		}
		
		return data;
	}
	
	 /**
	  * Always returns a new empty array and never null.
	  */
	 private byte[] ctrl_field_red_query_energy_control_status(String pn, byte devaddr, String id)
	    {
	    	return new byte[] { };
	    }

}
