/*
 * Builds the command frames for a device that uses ASCII commands ending in a two-byte CRC and a
 * carriage return, and checks the device's reply frames. It then joins the reply payloads into one
 * record and parses it. checkFormat4Segment accepts a reply frame for segment 0 to 3 only if its
 * CRC matches and the inherited parseUrtuSegment accepts the payload that follows the one leading
 * byte. format copies the four payloads back to back into a 214-byte array, and parse hands that
 * array to DevDataUrtu0940. fieldCtrl and ctrlRead turn a field id into a write or read command;
 * every command goes through fillCrc, whose byte adjustment checkCrc repeats so both sides agree.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Each reply frame is one leading byte, the payload, two CRC bytes and a carriage return, so the
 * payload length is the frame length minus PREFIX_SUFFIX. Segments 0 to 3 carry 106, 95, 1 and 12
 * payload bytes.
 */
public class DevUrtu0940_02 extends DevUrtu
{
	/** 段0：106个字节(设备当前的各种状态寄存器); */
	private static final int SEG0_LEN = 106;

	/** 段1：95个字节(设备当前的各种状态寄存器); */
	private static final int SEG1_LEN = 95;

	/** 段2：5个字节(解析结果的1个状态寄存器); */
	private static final int SEG2_LEN = 1;

	/** 段3：16个字节(解析结果的12个配置寄存器); */
	private static final int SEG3_LEN = 12;
	
	/** 起始字符(1) + crc(2) + 回车(1) */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Returns one entry per segment, in the order 0 to 3 that checkFormat4Segment's segidx and
	 * format's list positions follow.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		byte[] cmd0, cmd1, cmd2, cmd3;
		cmd0 = new byte[] {};

		cmd1 = new byte[] {};
		cmd2 = new byte[] {};
		cmd3 = new byte[] {};

		list.add(cmd0);
		list.add(cmd1);
		list.add(cmd2);
		list.add(cmd3);

		return list;
	}
	
	/**
	 * 校验设备返回的PDU格式，以便区分开设备返回的是正常的数据还是设备返回的异常信息
	 * 
	 * @param pn 设备的pn号码
	 * @param segidx 当前段别，全局从0开始依次计数
	 * @param segdat 该段的实际数据，不包括当前段的长度字段
	 * @return 是否合法的段数据
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segidx, byte[] segdat)
	{
		UrtuSegmentVal one;

		try
		{
			// Segments 0 and 1 have no up-front length check because their payload length is
			// fixed. A frame shorter than 107 bytes makes the copy in parseSeg0 throw, and the
			// catch below turns that into false.
			if (segidx == 0)
			{
				// checkCrc reads the CRC from the third- and second-to-last bytes, so the frame
				// must still end with its carriage return here.
				if (!checkCrc(segdat))
				{
					if (Log.isDebug())
					{
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segdat));
					}

					return false;
				}

				one = parseSeg0(segdat, 1, SEG0_LEN);

				if (one == null)
				{
					return false;
				}

				return true;
			}

			if (segidx == 1)
			{
				if (!checkCrc(segdat))
				{
					if (Log.isDebug())
					{
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segdat));
					}

					return false;
				}

				one = parseSeg1(segdat, 1, SEG1_LEN);

				if (one == null)
				{
					return false;
				}

				return true;
			}

			// The frame is fixed at 5 bytes: the leading byte, one payload byte, two CRC bytes and
			// the carriage return. So 5 - PREFIX_SUFFIX gives the SEG2_LEN of 1 that parseSeg2
			// requires.
			if (segidx == 2)
			{
				int need = 5;

				if (segdat.length != need)
				{
					if (Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
										pn, need, segdat.length);
					}

					return false;
				}
				
				if (!checkCrc(segdat))
				{
					if (Log.isDebug())
					{
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segdat));
					}

					return false;
				}

				one = parseSeg2(segdat, 1, segdat.length - PREFIX_SUFFIX);

				if (one == null)
				{
					return false;
				}

				return true;
			}

			if (segidx == 3)
			{
				// 16 bytes less the 4 framing bytes leaves the 12 payload bytes that parseSeg3
				// requires as SEG3_LEN.
				int need = 16;

				if (segdat.length != need)
				{
					if (Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
										pn, need, segdat.length);
					}

					return false;
				}
				
				if (!checkCrc(segdat))
				{
					if (Log.isDebug())
					{
						Log.debug(
								"pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segdat));
					}

					return false;
				}

				one = parseSeg3(segdat, 1, segdat.length - PREFIX_SUFFIX);

				if (one == null)
				{
					return false;
				}

				return true;
			}
		}
		catch (Exception e)
		{
			// A runtime failure, such as an index error on a short frame, is logged with its
			// segment index and reported as an invalid segment. An unknown segidx also falls
			// through to false.
			Log.debug("error segment :%s", segidx);
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Copies valen bytes starting at destPos into a new array and hands it to the inherited
	 * parseUrtuSegment with segment index 0. The copy runs before the length check, so a source
	 * array too short for valen throws instead of returning null. A valen other than SEG0_LEN
	 * returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int destPos, int valen)
	{
		UrtuSegmentVal one;

		byte[] segdat = new byte[valen];
		System.arraycopy(dat, destPos, segdat, 0, valen);

		if (valen != SEG0_LEN)
		{
			return null;
		}

		one = parseUrtuSegment(0, segdat);

		if (one == null)
		{
			return null;
		}

		return one;
	}

	/**
	 * Same steps as parseSeg0 for segment index 1, with valen required to equal SEG1_LEN (95).
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int destPos, int valen)
	{
		UrtuSegmentVal one;

		byte[] segdat = new byte[valen];
		System.arraycopy(dat, destPos, segdat, 0, valen);

		if (valen != SEG1_LEN)
		{
			return null;
		}

		one = parseUrtuSegment(1, segdat);

		if (one == null)
		{
			return null;
		}

		return one;
	}

	/**
	 * Same steps as parseSeg0 for segment index 2, with valen required to equal SEG2_LEN (1).
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int destPos, int valen)
	{
		UrtuSegmentVal one;

		byte[] segdat = new byte[valen];
		System.arraycopy(dat, destPos, segdat, 0, valen);

		if (valen != SEG2_LEN)
		{
			return null;
		}

		one = parseUrtuSegment(2, segdat);

		if (one == null)
		{
			return null;
		}

		return one;
	}

	/**
	 * Same steps as parseSeg0 for segment index 3, with valen required to equal SEG3_LEN (12).
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int destPos, int valen)
	{
		UrtuSegmentVal one;

		byte[] segdat = new byte[valen];
		System.arraycopy(dat, destPos, segdat, 0, valen);

		if (valen != SEG3_LEN)
		{
			return null;
		}

		one = parseUrtuSegment(3, segdat);

		if (one == null)
		{
			return null;
		}

		return one;
	}

	/**
	 * 将设备返回的各个字段的数据，拼装成完整的一条数据
	 * 
	 * @param segs
	 *            按顺序排列的各个段的<字段>数据
	 * @return 拼装好的数据
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs)
	{
		// The record is 106 + 95 + 1 + 12 = 214 bytes; parse rejects any other length.
		byte[] ok = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];

		// Each list entry is a whole reply frame, so copying starts at index 1 to skip the leading
		// byte. The destination offsets 106, 201 and 202 are the running sums of the segment
		// lengths and have to be changed by hand if any length constant changes.
		System.arraycopy(segs.get(0), 1, ok, 0, SEG0_LEN);
		System.arraycopy(segs.get(1), 1, ok, 106, SEG1_LEN);
		System.arraycopy(segs.get(2), 1, ok, 201, SEG2_LEN);
		System.arraycopy(segs.get(3), 1, ok, 202, SEG3_LEN);

		return ok;
	}

	/**
	 * 将一条格式化好的数据，解析成可以使用的数据对象
	 * 
	 * @param dat
	 *            一条格式化的数据
	 * @return 解析后的数据对象
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		// Only a record of exactly 214 bytes, as format builds it, is parsed. DevDataUrtu0940 is
		// given this driver and the record, and a failed parseUrtuSegments yields null.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN)
		{
			return null;
		}

		DevDataUrtu0940 data = new DevDataUrtu0940(this, dat);

		if (!data.parseUrtuSegments(dat))
		{
			return null;
		}

		return data;
	}
	
	/**
	 * @param data 进行CRC16计算的数据段，目的在于给数据写入计算后的CRC16(16进制2个字节)，
	 * @return 写入CRC后的data
	 */
	public static final byte[] fillCrc(byte[] data) {
		/* crc16 */
		byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		// The CRC comes from crc16 called with 0 and data.length - 3. Any CRC byte equal to '('
		// (40), CR (13) or LF (10) is raised by one, to 41, 14 or 11, which keeps these characters
		// out of the CRC bytes. None of the raised values is in that set, so one pass is enough.
		// The buffer is changed in place and returned.
		for (int i = 0; i < crc.length; i++) {
			int byteI = crc[i];
			if (byteI == '(' || byteI == '\r' || byteI == '\n') {
				byteI += 1;
				crc[i] = (byte) byteI;
			}
		}
		// The two CRC bytes land at data.length - 3 and data.length - 2, leaving the last byte,
		// the carriage return, untouched. Callers therefore set the final index to CR and leave
		// the two bytes before it free.
		System.arraycopy(crc, 0, data, data.length - 3, 2);

		return data;
	}

	/**
	 * 校验CRC包
	 */
	public final boolean checkCrc(byte[] dat) {

		// Recomputes the CRC over the same span fillCrc uses and applies the same '(' CR LF
		// adjustment. The adjustment has to stay identical in both methods, or frames built with
		// fillCrc would fail here.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < crc.length; i++) {
			int byteI = crc[i];
			if (byteI == '(' || byteI == '\r' || byteI == '\n') {
				byteI += 1;
				crc[i] = (byte) byteI;
			}
		}

		// Reads the two received bytes before the final byte and the adjusted CRC through the same
		// Net.byte2short call, so byte order matches on both sides.
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * 针对可写字段的写数据请求，需要将写入的数据内容转换成约定的命令数据格式
	 * 
	 * @param pn 设备的pn号码
	 * @param devaddr 设备的地址
	 * @param id 可写字段的字段标识
	 * @param valdat 可写字段的写入数据
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] valdat)
	{
		byte[] ok;
		
		// Each id maps to one builder. An id not listed here, or a builder that returns null
		// because valdat has a length it does not accept, is logged as unsupported and yields
		// null.
		if ("bat_charging_source".equals(id)) {
			ok = ctrl_bat_charging_source(pn, devaddr, id, valdat);

		} else if ("bse_output_source_priority".equals(id)) {
			ok = ctrl_bse_output_source_priority(pn, devaddr, id, valdat);

		} else if ("bat_battery_type".equals(id)) {
			ok = ctrl_bat_battery_type(pn, devaddr, id, valdat);

		} else if ("gd_bse_output_frequency".equals(id)) {
			ok = ctrl_gd_bse_output_frequency(pn, devaddr, id, valdat);

		} else if ("bat_max_charging_current".equals(id)) {
			ok = ctrl_bat_max_charging_current(pn, devaddr, id, valdat);

		} else if ("bat_ac_charging_current".equals(id)) {
			ok = ctrl_bat_ac_charging_current(pn, devaddr, id, valdat);

		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			ok = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, valdat);

		} else if ("bat_charging_bulk_voltage".equals(id)) {
			ok = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, valdat);

		} else if ("bat_charging_float_voltage".equals(id)) {
			ok = ctrl_bat_charging_float_voltage(pn, devaddr, id, valdat);

		} else if ("bat_restore_default_settings".equals(id)) {
			ok = ctrl_bat_restore_default_settings(pn, devaddr, id, valdat);

		} else {
			if (Log.isError())
			{
				Log.error(
								"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
								pn, devaddr, id, Net.byte2HexStrSpace(valdat));
			}
			
			return null;
		}

		if (ok == null)
		{
			if (Log.isError())
			{
				Log.error(
								"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
								pn, devaddr, id, Net.byte2HexStrSpace(valdat));
			}
			
			return null;
		}

		// The debug line logs the raw valdat, not the built command in ok.
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
					Net.byte2HexStrSpace(valdat));
		}

		return ok;
	}
	
	// 指令字节为ASCII码(10进制)，末尾为crc(2字节)和回车
	
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id,
			byte[] valdat) {
		// Builds "PCP" plus the first two bytes of valdat, the CRC and CR, 8 bytes in all. valdat
		// must hold at least two bytes or the indexing throws, and any bytes past the second are
		// ignored.
		byte[] ok;
		ok = new byte[8];
		ok[0] = 80;//"P";
		ok[1] = 67;//"C";
		ok[2] = 80;//"P";
	
		// 两位参数值
		ok[3] = valdat[0];
		ok[4] = valdat[1];
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * Same 8-byte layout as the charging source command, with the prefix "POP".
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr,
			String id, byte[] valdat) {
		byte[] ok;
		ok = new byte[8];
		ok[0] = 80;//"P";
		ok[1] = 79;//"O";
		ok[2] = 80;//"P";
	
		// 两位参数值
		ok[3] = valdat[0];
		ok[4] = valdat[1];
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * Same 8-byte layout, with the prefix "PBT".
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id,
			byte[] valdat) {
		byte[] ok;
		ok = new byte[8];
		ok[0] = 80;//"P";
		ok[1] = 66;//"B";
		ok[2] = 84;//"T";
	
		// 两位参数值
		ok[3] = valdat[0];
		ok[4] = valdat[1];
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * A 6-byte frame: "F", two value bytes, two CRC bytes and CR. valdat needs at least two bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr,
			String id, byte[] valdat) {
		byte[] ok;
		ok = new byte[6];
		ok[0] = 70;//"F";
	
		// 两位参数值
		ok[1] = valdat[0];
		ok[2] = valdat[1];
		
		// ok[3]~[4]: crc
		ok[5] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr,
			String id, byte[] valdat) {
		// Accepts value lengths 2, 3 and 4; any other length gives null. A two-byte value gets a
		// leading '0' so the value has three digits: valdat "30" becomes "MNCHGC030", then CRC and
		// CR, 12 bytes in all. A three-byte value fills the same 12 bytes. A four-byte value needs
		// a 13-byte frame with the CRC at indexes 10 and 11.
		byte[] ok;
		int valen = valdat.length;
		if(valen <= 1 || valen >= 5) {
			return null;
		}else if(valen == 2) {
			ok = new byte[12];
			ok[0] = 77;//"M";
			ok[1] = 78;//"N";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = 48;//"0";
			ok[7] = valdat[0];
			ok[8] = valdat[1];
			// ok[9]~[10]: crc
			ok[11] = 13;// cr
		}else if(valen == 3) {
			ok = new byte[12];
			ok[0] = 77;//"M";
			ok[1] = 78;//"N";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = valdat[0];
			ok[7] = valdat[1];
			ok[8] = valdat[2];
			// ok[9]~[10]: crc
			ok[11] = 13;// cr
		}else {
			ok = new byte[13];
			ok[0] = 77;//"M";
			ok[1] = 78;//"N";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = valdat[0];
			ok[7] = valdat[1];
			ok[8] = valdat[2];
			ok[9] = valdat[3];
			// ok[10]~[11]: crc
			ok[12] = 13;// cr
		}
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr,
			String id, byte[] valdat) {
		// Same length rules and padding as the max charging current command, with the prefix
		// "MUCHGC".
		byte[] ok;
		int valen = valdat.length;
		if(valen <= 1 || valen >= 5) {
			return null;
		}else if(valen == 2) {
			ok = new byte[12];
			ok[0] = 77;//"M";
			ok[1] = 85;//"U";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = 48;//"0";
			ok[7] = valdat[0];
			ok[8] = valdat[1];
			// ok[9]~[10]: crc
			ok[11] = 13;// cr
		}else if(valen == 3) {
			ok = new byte[12];
			ok[0] = 77;//"M";
			ok[1] = 85;//"U";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = valdat[0];
			ok[7] = valdat[1];
			ok[8] = valdat[2];
			// ok[9]~[10]: crc
			ok[11] = 13;// cr
		}else {
			ok = new byte[13];
			ok[0] = 77;//"M";
			ok[1] = 85;//"U";
			ok[2] = 67;//"C";
			ok[3] = 72;//"H";
			ok[4] = 71;//"G";
			ok[5] = 67;//"C";
			ok[6] = valdat[0];
			ok[7] = valdat[1];
			ok[8] = valdat[2];
			ok[9] = valdat[3];
			// ok[10]~[11]: crc
			ok[12] = 13;// cr
		}
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr,
			String id, byte[] valdat) {
		// Accepts lengths 2 to 4. For 2 or 3 bytes, only the first two are used and ".0" is
		// appended, so "48" and "485" both give "PSDV48.0". Four bytes are copied as they are, so
		// "48.5" gives "PSDV48.5". Every frame is 11 bytes with the CRC at indexes 8 and 9.
		byte[] ok;
		int valen = valdat.length;
		if(valen <= 1 || valen >= 5) {
			return null;
		}else if(valen == 2 || valen == 3) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 83;//"S";
			ok[2] = 68;//"D";
			ok[3] = 86;//"V";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = 46;//".";
			ok[7] = 48;//"0";
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else if(valen == 4) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 83;//"S";
			ok[2] = 68;//"D";
			ok[3] = 86;//"V";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = valdat[2];
			ok[7] = valdat[3];
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else {
			return null;
		}
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr,
			String id, byte[] valdat) {
		// Same value handling and 11-byte layout as the cut-off voltage command, with the prefix
		// "PCVV".
		byte[] ok;
		int valen = valdat.length;
		if(valen <= 1 || valen >= 5) {
			return null;
		}else if(valen == 2 || valen == 3 ) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 67;//"C";
			ok[2] = 86;//"V";
			ok[3] = 86;//"V";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = 46;//".";
			ok[7] = 48;//"0";
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else  if(valen == 4) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 67;//"C";
			ok[2] = 86;//"V";
			ok[3] = 86;//"V";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = valdat[2];
			ok[7] = valdat[3];
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else {
			return null;
		}
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr,
			String id, byte[] valdat) {
		// Same value handling and 11-byte layout as the cut-off voltage command, with the prefix
		// "PBFT".
		byte[] ok;
		int valen = valdat.length;
		if(valen <= 1 || valen >= 5) {
			return null;
		}else if(valen == 2 || valen == 3 ) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 66;//"B";
			ok[2] = 70;//"F";
			ok[3] = 84;//"T";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = 46;//".";
			ok[7] = 48;//"0";
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else if(valen == 4) {
			ok = new byte[11];
			ok[0] = 80;//"P";
			ok[1] = 66;//"B";
			ok[2] = 70;//"F";
			ok[3] = 84;//"T";
			ok[4] = valdat[0];
			ok[5] = valdat[1];
			ok[6] = valdat[2];
			ok[7] = valdat[3];
			// ok[8]~[9]: crc
			ok[10] = 13;// cr
		}else {
			return null;
		}
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr,
			String id, byte[] valdat) {
		// A 5-byte frame of "PF", CRC and CR. valdat and the other arguments are not used.
		byte[] ok = new byte[5];
		ok[0] = 80;//"P";
		ok[1] = 70;//"F";
		
		// ok[2]~[3]: crc
		ok[4] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}

	/**
	 * 针对需要支持读取的字段，读请求时为其编写特殊的读请求命令
	 * 
	 * @param pn 设备的pn号码
	 * @param devaddr 设备的地址
	 * @param id 支持读取的字段的字段标识
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] ok;

		// Maps each readable id to its query. bat_restore_default_settings has no read branch, so
		// it falls into the unsupported case and returns null.
		if ("bse_output_source_priority".equals(id)) {
			ok = read_bse_output_source_priority(pn, devaddr, id);

		} else if ("bat_charging_source".equals(id)) {
			ok = read_bat_charging_source(pn, devaddr, id);

		} else if ("bat_battery_type".equals(id)) {
			ok = read_bat_battery_type(pn, devaddr, id);

		} else if ("gd_bse_output_frequency".equals(id)) {
			ok = read_gd_bse_output_frequency(pn, devaddr, id);

		} else if ("bat_max_charging_current".equals(id)) {
			ok = read_bat_max_charging_current(pn, devaddr, id);

		} else if ("bat_ac_charging_current".equals(id)) {
			ok = read_bat_ac_charging_current(pn, devaddr, id);

		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			ok = read_bat_battery_cut_off_voltage(pn, devaddr, id);

		} else if ("bat_charging_bulk_voltage".equals(id)) {
			ok = read_bat_charging_bulk_voltage(pn, devaddr, id);

		} else if ("bat_charging_float_voltage".equals(id)) {
			ok = read_bat_charging_float_voltage(pn, devaddr, id);

		} else {
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn,
								devaddr, id);
			}

			return null;
		}

		if (ok == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn,
								devaddr, id);
			}
			
			return null;
		}

		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}

		return ok;
	}
	
	/**
	 * Builds the 8-byte query "QPIRI" plus CRC and CR. Every read builder below produces this same
	 * frame, so all readable fields send one identical query.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * Same "QPIRI" query frame as read_bse_output_source_priority.
	 */
	private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * Same "QPIRI" query frame; no frequency-specific bytes are added.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
	/**
	 * Same "QPIRI" query frame as the other read builders.
	 */
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
		byte[] ok = new byte[8];
		
		ok[0] = 81;//"Q";
		ok[1] = 80;//"P";
		ok[2] = 73;//"I";
		ok[3] = 82;//"R";
		ok[4] = 73;//"I";
		
		// ok[5]~[6]: crc
		ok[7] = 13;// cr
		
		fillCrc(ok);
		return ok;
	}
	
}
