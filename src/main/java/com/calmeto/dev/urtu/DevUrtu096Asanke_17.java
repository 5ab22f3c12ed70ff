/*
 * Validates and builds frames for a device's serial protocol: received replies arrive as ten
 * segment frames, each checked and split into fields, and write and read commands are built as
 * byte frames. Each frame is a lead byte, a body whose fields are separated by CHAR_FIELD, two CRC
 * bytes and a trailing byte. checkCrc and fillCrc apply the same CRC-and-bump rule, so frames
 * built here pass the same check. checkFormat4Segment validates one segment by its part index,
 * format joins the ten segments in order into one buffer, and parse hands a whole reply to
 * DevDataUrtu096Asanke for field extraction. Segments 0, 1 and 3 are reshaped by the same rules in
 * their parsers and in format, so the two must change together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu096Asanke_17 extends DevUrtu
{
	/**
	 * Offset of the first body byte; the byte before it is the frame's lead byte and is excluded
	 * from parsing.
	 */
	private final static int HEAD = 1;
	/**
	 * Only used as the last argument to parseUrtuSegmentFields in parse.
	 */
	private final static int TAIL = 2;
	/**
	 * Framing bytes removed from a frame's length to get its body length: one lead byte, two CRC
	 * bytes and one trailing byte. For a 12-byte frame the body is bytes 1 to 8, length 8.
	 */
	private final static int PREFIX_SUFFIX = 4;
	
	/**
	 * Separates segments when parse splits a whole reply; it is also the value every command built
	 * by fieldCtrl and ctrlRead ends with, and one of the values bumped out of the CRC bytes.
	 */
	private final static byte CHAR_SEG = 0x0d;
	
	/**
	 * Separates fields inside a segment body; stringSplit drops these bytes and the rebuild loops
	 * put them back between fields.
	 */
	private final static byte CHAR_FIELD = 0x20;
	
	/**
	 * Returns ten entries, one per part index 0 to 9 that checkFormat4Segment accepts; every entry
	 * is an empty array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> ret = new ArrayList<>();
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		return ret;
	}

	/**
	 * Validates one received segment frame: the CRC must match, then the body (from HEAD, length
	 * dat.length - PREFIX_SUFFIX) must parse to a non-null value with the parser for that part.
	 * Any part outside 0 to 9 returns false. A frame shorter than PREFIX_SUFFIX bytes cannot yield
	 * a body.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int part, byte[] dat)
	{
		if(part == 0) {
			// The CRC is checked before parsing, so a corrupted frame is logged at debug level and
			// rejected without being split into fields.
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		} else if(part == 1) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		} else if(part == 2) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 3) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 4) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 5) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 6) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 7) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 8) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				return parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
			}
		}  else if(part == 9) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
					pn, Net.byte2HexStrSpace(dat));
				return false;
			} else {
				byte[] segHead = new byte[4];
				System.arraycopy(dat, HEAD, segHead, 0, 4);
				if(Misc.trim(new String(segHead,0,4)).equals("")) {
					dat = Net.hex2bytesSpace("");
				}
				return parseSeg9(dat,HEAD,dat.length-PREFIX_SUFFIX)!= null;
			}
		}
		return false;
	}
	
	/**
	 * Parses segment 0 after expanding field 16 so each of its bytes becomes a field of its own:
	 * every byte there is written followed by a separator. For field 16 holding b1 b2 b3, the
	 * rebuilt stream reads b1 sep b2 sep b3 sep before field 17. An empty field 16 adds nothing,
	 * not even a separator, so fields 15 and 17 end up one separator apart.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		Byte field = CHAR_FIELD;
		List<String> lst = stringSplit(data, field);
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<lst.size();i++) {
			if(i==16) {
				// The field's text is turned back into bytes so each one can be rewritten with its
				// own trailing separator.
				byte[] biu = Net.hex2bytesSpace(lst.get(i));
				StringBuilder sb2 = new StringBuilder();
				for(byte a:biu) {
					sb2.append(Misc.printf2Str("", a));
					sb2.append(Misc.printf2Str("", field));
				}
				lst.set(i, sb2.toString());
				sb.append(lst.get(i));
			}else {
				sb.append(lst.get(i));
				// No separator follows the last field. The field 16 branch skips this step because
				// its text already ends with one.
				if(i != lst.size()-1) sb.append(Misc.printf2Str("",field));
			}
		}
		// The joined text is converted back to bytes and parsed as segment 0; format repeats the
		// same field 16 expansion for index 0.
		return parseUrtuSegmentField(0, Net.hex2bytesSpace(sb.toString()),CHAR_FIELD); 
	}
	
	/**
	 * Parses segment 1 after rejoining its fields. Field 14 is written with no separator after it,
	 * so its bytes run straight into field 15 in the text handed to the parser; format applies the
	 * same join to index 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		Byte field = CHAR_FIELD;
		List<String> lst = stringSplit(data, field);
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<lst.size();i++) {
			if(i==14) {
				String ac14=Net.byte2HexStr(Net.hex2bytesSpace(lst.get(i)));
				if(ac14.equals("")) {
					lst.set(i, "");
				}
				sb.append(lst.get(i));
			}else {
				sb.append(lst.get(i));
				if(i != lst.size()-1) sb.append(Misc.printf2Str("",field));
			}
		}
		return parseUrtuSegmentField(0, Net.hex2bytesSpace(sb.toString()),CHAR_FIELD); 
	}
	
	/**
	 * Segments 2 and 4 to 9 are parsed from a plain copy of the body with no field reshaping.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(2, data, CHAR_FIELD); 
	}
	
	/**
	 * Treats every body byte as its own field by writing each one followed by a separator, so a
	 * 3-byte body a b c becomes a sep b sep c sep, six bytes. format rebuilds index 3 the same
	 * way.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<len;i++) {
			sb.append(Misc.printf2Str("",data[i]));
			sb.append(Misc.printf2Str("",CHAR_FIELD));
		}
		return parseUrtuSegmentField(3, Net.hex2bytesSpace(sb.toString()),CHAR_FIELD); 
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(4, data, CHAR_FIELD); }
	private final UrtuSegmentVal parseSeg5(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(5, data, CHAR_FIELD); 
	}
	private final UrtuSegmentVal parseSeg6(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(6, data, CHAR_FIELD); 
	}
	private final UrtuSegmentVal parseSeg7(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(7, data, CHAR_FIELD); 
	}
	private final UrtuSegmentVal parseSeg8(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(8, data, CHAR_FIELD); 
	}
	private final UrtuSegmentVal parseSeg9(byte[] dat, int start, int len){
		byte [] data = new byte[len];
		System.arraycopy(dat, start, data, 0, len);
		return parseUrtuSegmentField(9, data, CHAR_FIELD); 
	}

	/**
	 * Joins the segments into one buffer in list order, applying the reshaping that parseSeg0,
	 * parseSeg1 and parseSeg3 use. A first pass sizes the buffer; a second copies each rebuilt
	 * segment at f_offset and advances it by the bytes actually written. Indexes other than 0, 1,
	 * 3 and 9 are copied unchanged. Segment 0 must split into at least 17 fields, because
	 * lst.get(16) is read without a check.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		int cmdlen = 0;
		for(int i=0;i<dats.size();i++) {
			if(i == 0){
				List<String> lst = stringSplit(dats.get(i), CHAR_FIELD);
				// Segment 0 grows by the byte count of field 16, which leaves room for the
				// separator written after each of its bytes.
				cmdlen = dats.get(i).length + cmdlen + (Net.hex2bytesSpace(lst.get(16))).length;
			}else if(3 == i) {
				// An L-byte segment 3 becomes 2L-4 bytes: the lead byte, each of the L-4 middle
				// bytes plus a separator, and the last three bytes. For L = 10 that is 1 + 12 + 3
				// = 16.
				cmdlen = dats.get(i).length + cmdlen + dats.get(i).length-4;
			}else if(9 == i){
				// Index 9 is always reserved 23 bytes in the size pass, whatever its length.
				cmdlen += 23;
			}else 
				cmdlen = dats.get(i).length + cmdlen;
		}
		
		byte[] cmd = new byte[cmdlen];
		int f_offset = 0;
		for(int i=0;i<dats.size();i++) {
			// Bytes written for this segment; it is added to f_offset after the branch so the next
			// segment starts right after it.
			int realoffset = 0;
			if(i == 0){
				// Unlike parseSeg0, this splits the whole stored frame, including the lead byte,
				// CRC and trailing byte, so field numbering starts from the field that holds the
				// lead byte.
				List<String> lst = stringSplit(dats.get(i), CHAR_FIELD);
				StringBuilder sb = new StringBuilder();
				for(int k=0;k<lst.size();k++) {
					if(k==16) {
						byte[] biu = Net.hex2bytesSpace(lst.get(k));
						StringBuilder sb2 = new StringBuilder();
						for(byte a:biu) {
							sb2.append(Misc.printf2Str("", a));
							sb2.append(Misc.printf2Str("", CHAR_FIELD));
						}
						lst.set(k, sb2.toString());
						sb.append(lst.get(k));
					}else {
						sb.append(lst.get(k));
						if(k != lst.size()-1) sb.append(Misc.printf2Str("",CHAR_FIELD));
					}
				}
				// The rebuilt bytes differ in length from the stored frame, so both the copy and
				// realoffset use the converted length.
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, cmd, f_offset, Net.hex2bytesSpace(sb.toString()).length);
				realoffset = Net.hex2bytesSpace(sb.toString()).length;
			}else if(1 == i) {
				List<String> lst = stringSplit(dats.get(i), CHAR_FIELD);
				StringBuilder sb = new StringBuilder();
				for(int k=0;k<lst.size();k++) {
					if(k==14) {
						if("".equals(lst.get(k))) {
							lst.set(k, "");
						}
						sb.append(lst.get(k));
					}else {
						sb.append(lst.get(k));
						if(k != lst.size()-1) sb.append(Misc.printf2Str("",CHAR_FIELD));
					}
				}
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, cmd, f_offset, Net.hex2bytesSpace(sb.toString()).length);
				realoffset = Net.hex2bytesSpace(sb.toString()).length;
			}else if(3 == i) {
				byte[] dat = dats.get(i);
				// dat2 holds the bytes between the lead byte and the last three; each is written
				// followed by a separator, while the lead byte is written first on its own.
				byte[] dat2 = new byte[dats.get(i).length-4];
				System.arraycopy(dat, 1, dat2, 0, dat2.length);
				StringBuilder sb = new StringBuilder();
				sb.append(Misc.printf2Str("",dat[0]));
				for(int j=0;j<dat2.length;j++) {
					sb.append(Misc.printf2Str("",dat2[j]));
					sb.append(Misc.printf2Str("",CHAR_FIELD));
				}
				// The last three bytes (the CRC pair and the trailing byte) are appended unchanged
				// and without separators.
				sb.append(Misc.printf2Str("",dat[dat.length-3]));
				sb.append(Misc.printf2Str("",dat[dat.length-2]));
				sb.append(Misc.printf2Str("",dat[dat.length-1]));
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, cmd, f_offset, Net.hex2bytesSpace(sb.toString()).length);
				realoffset = Net.hex2bytesSpace(sb.toString()).length;
			}else if(9 == i){
				byte[] segHead = new byte[4];
				System.arraycopy(dats.get(i), 1, segHead, 0, 4);
				if("".equals(Net.byte2HexStr(segHead))) {
					segHead = Net.hex2bytesSpace("");
					System.arraycopy(segHead, 0, cmd, f_offset, segHead.length);
					realoffset = segHead.length;
				}else {
					System.arraycopy(dats.get(i), 0, cmd, f_offset, dats.get(i).length);
					realoffset = dats.get(i).length;
				}
			}else {
				// All other segments are copied byte for byte.
				System.arraycopy(dats.get(i), 0, cmd, f_offset, dats.get(i).length);
				realoffset = dats.get(i).length;
			}
			f_offset += realoffset;
		}
		
		return cmd;
	
	}
	
	/**
	 * Builds the device data object for a whole reply and splits it into segments on CHAR_SEG and
	 * fields on CHAR_FIELD. A failed split returns null instead of a partially filled object.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		DevDataUrtu096Asanke dd = new DevDataUrtu096Asanke(this, dat);
		boolean b = dd.parseUrtuSegmentFields(dat, CHAR_SEG, CHAR_FIELD, HEAD, TAIL);
		return b ? dd : null;
	}
	
	/**
	 * Recomputes the CRC with bounds 0 and dat.length-3, which stop before the stored CRC bytes.
	 * It applies the same byte bump as fillCrc, then compares the two-byte values read with
	 * Net.byte2short. The frame's last byte is not covered.
	 */
	public final boolean checkCrc(byte[] dat) {
		byte[] crcarry = Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));
		//crc结果中不允许出现如下字符,遇到则加1
		for(int i=0;i<crcarry.length;i++) {
			int pp = crcarry[i];
			// pp is the sign-extended byte, but all three compared values are below 0x80, so they
			// match as plain byte values; for example, 0x0D becomes 0x0E.
			if(pp ==0x28 || pp ==0x0D || pp ==0x0A)
				pp ++;
			crcarry[i] = (byte) pp;
		}
		// The received CRC sits at dat.length-3 and dat.length-2, just before the trailing byte.
		int crcarry_f = Net.byte2short(dat, dat.length-3); 
		int crcsource_f = Net.byte2short(crcarry, 0); 
		return crcarry_f == crcsource_f;
	}
	
	/**
	 * Writes the adjusted CRC in place into the two bytes at dat.length-3 and returns the same
	 * array. The CRC range stops before those bytes, so their earlier contents do not matter. For
	 * an 8-byte command the CRC covers bytes 0 to 4 and lands at 5 and 6, leaving byte 7 as the
	 * terminator.
	 */
	public final static byte [] fillCrc(byte[] dat) {
		byte[] crcarry = Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));
		//crc结果中不允许出现如下字符,遇到则加1
		for(int i=0;i<crcarry.length;i++) {
			int pp = crcarry[i];
			if(pp ==0x28 || pp ==0x0D || pp ==0x0A)
				pp ++;
			crcarry[i] = (byte) pp;
		}
		System.arraycopy(crcarry, 0, dat, dat.length-3, 2);
		return dat;
	}
	
	/**
	 * Splits dat at each sp byte and returns each field as the text Misc.printf2Str gives for its
	 * bytes; separators are dropped. Consecutive separators yield empty fields, and a separator in
	 * last position yields a trailing empty field. An empty array yields an empty list rather than
	 * one empty field.
	 */
	private List<String> stringSplit(byte[] dat,byte sp){
		StringBuilder sb = new StringBuilder();
		List<String> lst = new ArrayList<>();
		for(int i=0;i<dat.length;i++) {
			if(sp == dat[i]){
				lst.add(sb.toString());
				sb = new StringBuilder();
			}else{
				sb.append(Misc.printf2Str("", dat[i]));
			}
			
			// Flushes the final field after the last byte is handled; when that byte was the
			// separator, the flushed field is empty.
			if(i == dat.length-1){
				lst.add(sb.toString());
			}
		}
		return lst;
	}
	

	/**
	 * Builds a write command by dispatching on the field name to its ctrl_ builder. An unknown
	 * name, or a value length a builder rejects, leaves cmd null, which is logged as an error and
	 * returned. The four fixed-size value builders read fieldVal[0] and fieldVal[1] without a
	 * length check, so their values need at least two bytes.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] fieldVal)
	{
		byte[] cmd = null;
		
		if("bat_charging_source".equals(field)) {
			cmd = ctrl_bat_charging_source(pn, devaddr, field, fieldVal);
		}else if("bse_output_source_priority".equals(field)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, field, fieldVal);
		}else if("bat_battery_type".equals(field)) {
			cmd = ctrl_bat_battery_type(pn, devaddr, field, fieldVal);
		}else if("gd_bse_output_frequency".equals(field)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, field, fieldVal);
		}else if("bat_max_charging_current".equals(field)) {
			cmd = ctrl_bat_max_charging_current(pn, devaddr, field, fieldVal);
		}else if("bat_ac_charging_current".equals(field)) {
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, field, fieldVal);
		}else if("bat_battery_cut_off_voltage".equals(field)) {
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, field, fieldVal);
		}else if("bat_charging_bulk_voltage".equals(field)) {
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, field, fieldVal);
		}else if("bat_charging_float_voltage".equals(field)) {
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, field, fieldVal);
		}else if("bat_restore_default_settings".equals(field)) {
			cmd = ctrl_bat_restore_default_settings(pn, devaddr, field, fieldVal);
		}

		if (cmd == null)
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", 
				pn, devaddr, field, Net.byte2HexStrSpace(fieldVal));
			return null;
		}
		else
		{
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", 
				pn, devaddr, field, Net.byte2HexStrSpace(fieldVal));
		}
		return cmd;
	}
	
	/**
	 * Eight-byte frame: three fixed bytes, the value at 3 and 4, CRC slots 5 and 6 filled by
	 * fillCrc, and the terminator at 7. ctrl_bse_output_source_priority and ctrl_bat_battery_type
	 * use this layout with different fixed bytes.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String field, byte[] fieldVal) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x43;
		cmd[2] = 0x50;
		cmd[3] = fieldVal[0];
		cmd[4] = fieldVal[1];
		cmd[7] = 0x0D;
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, byte[] fieldVal) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x4f;
		cmd[2] = 0x50;
		cmd[3] = fieldVal[0];
		cmd[4] = fieldVal[1];
		cmd[7] = 0x0D;
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String field, byte[] fieldVal) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x54;
		cmd[3] = fieldVal[0];
		cmd[4] = fieldVal[1];
		cmd[7] = 0x0D;
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Six-byte frame: one fixed byte, the value at 1 and 2, CRC at 3 and 4, and the terminator at
	 * 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String field, byte[] fieldVal) {
		byte [] cmd = new byte[6];
		cmd[0] = 0x46;
		cmd[1] = fieldVal[0];
		cmd[2] = fieldVal[1];
		cmd[5] = 0x0D;
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Accepts a 2 to 4 byte value. Two- and three-byte values both fill bytes 6 to 8 of a 12-byte
	 * frame, with a two-byte value preceded by the fixed byte 0x30. A four-byte value fills bytes
	 * 6 to 9 of a 13-byte frame, which moves the CRC to 10 and 11 and the terminator to 12.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String field, byte[] fieldVal) {
		if(fieldVal.length<2 || fieldVal.length>4) return null;
		byte[] cmd;
		if(fieldVal.length == 2) {
			cmd = new byte[12];
			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = fieldVal[0];
			cmd[8] = fieldVal[1];
			cmd[11] = 0x0D;
		}else if(fieldVal.length == 3) {
			cmd = new byte[12];
			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = fieldVal[0];
			cmd[7] = fieldVal[1];
			cmd[8] = fieldVal[2];
			cmd[11] = 0x0D;
		}else{
			cmd = new byte[13];
			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = fieldVal[0];
			cmd[7] = fieldVal[1];
			cmd[8] = fieldVal[2];
			cmd[9] = fieldVal[3];
			cmd[12] = 0x0D;
		}
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Same layouts and length rules as ctrl_bat_max_charging_current; only the second fixed byte
	 * differs.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String field, byte[] fieldVal) {
		if(fieldVal.length<2 || fieldVal.length>4) return null;
		byte[] cmd;
		if(fieldVal.length == 2) {
			cmd = new byte[12];
			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = fieldVal[0];
			cmd[8] = fieldVal[1];
			cmd[11] = 0x0D;
		}else if(fieldVal.length == 3) {
			cmd = new byte[12];
			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = fieldVal[0];
			cmd[7] = fieldVal[1];
			cmd[8] = fieldVal[2];
			cmd[11] = 0x0D;
		}else{
			cmd = new byte[13];
			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = fieldVal[0];
			cmd[7] = fieldVal[1];
			cmd[8] = fieldVal[2];
			cmd[9] = fieldVal[3];
			cmd[12] = 0x0D;
		}
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Accepts a 2 to 4 byte value in an 11-byte frame with CRC at 8 and 9. Two- and three-byte
	 * values use only their first two bytes, followed by the fixed bytes 0x2e 0x30, so a third
	 * byte is dropped. A four-byte value fills bytes 4 to 7 itself.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
		if(fieldVal.length<2 || fieldVal.length>4) return null;
		byte[] cmd;
		if(fieldVal.length == 2 || fieldVal.length == 3) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(fieldVal.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = fieldVal[2];
			cmd[7] = fieldVal[3];
			cmd[10] = 0x0D;
		}else{
			return null;
		}
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Same length rules and layout as ctrl_bat_battery_cut_off_voltage, with different fixed
	 * bytes.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
		if(fieldVal.length<2 || fieldVal.length>4) return null;
		byte[] cmd;
		if(fieldVal.length == 2 || fieldVal.length == 3) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(fieldVal.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = fieldVal[2];
			cmd[7] = fieldVal[3];
			cmd[10] = 0x0D;
		}else{
			return null;
		}
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Follows the same rules as the two voltage builders above, with its own fixed bytes.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
		if(fieldVal.length<2 || fieldVal.length>4) return null;
		byte[] cmd;
		if(fieldVal.length == 2 || fieldVal.length == 3) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(fieldVal.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = fieldVal[0];
			cmd[5] = fieldVal[1];
			cmd[6] = fieldVal[2];
			cmd[7] = fieldVal[3];
			cmd[10] = 0x0D;
		}else{
			return null;
		}
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	
	/**
	 * Five-byte frame with two fixed bytes, CRC at 2 and 3 and the terminator at 4. fieldVal is
	 * not read, so any value, even an empty one, gives the same command.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String field, byte[] fieldVal) {
		byte [] cmd = new byte[5];
		cmd[0] = 0x50;
		cmd[1] = 0x46;
		cmd[4] = 0x0D;
		fillCrc(cmd);//计算并填充crc
		return cmd;
	}
	

	/**
	 * Builds a read query for the named field. bat_restore_default_settings has no reader here,
	 * so, like any unknown name, it is logged as an error and gets null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String field)
	{
		byte[] cmd = null;
		if("bse_output_source_priority".equals(field)) {
			cmd = read_bse_output_source_priority(pn, devaddr, field);
		}else if("bat_charging_source".equals(field)) {
			cmd = read_bat_charging_source(pn, devaddr, field);
		}else if("bat_battery_type".equals(field)) {
			cmd = read_bat_battery_type(pn, devaddr, field);
		}else if("gd_bse_output_frequency".equals(field)) {
			cmd = read_gd_bse_output_frequency(pn, devaddr, field);
		}else if("bat_max_charging_current".equals(field)) {
			cmd = read_bat_max_charging_current(pn, devaddr, field);
		}else if("bat_ac_charging_current".equals(field)) {
			cmd = read_bat_ac_charging_current(pn, devaddr, field);
		}else if("bat_battery_cut_off_voltage".equals(field)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, field);
		}else if("bat_charging_bulk_voltage".equals(field)) {
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, field);
		}else if("bat_charging_float_voltage".equals(field)) {
			cmd = read_bat_charging_float_voltage(pn, devaddr, field);
		}
		if (cmd == null)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", 
				pn, devaddr, field);
			return null;
		}
		else
		{
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", 
				pn, devaddr, field);
		}
		return cmd;
	}
	
	/**
	 * Each of the nine read_ builders below produces the same eight bytes: five fixed bytes, CRC
	 * at 5 and 6, and the terminator at 7. The field name does not change the query.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_source(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_battery_type(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String field) {
		byte [] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	


}
