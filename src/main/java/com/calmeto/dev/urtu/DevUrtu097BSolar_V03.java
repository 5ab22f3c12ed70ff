/*
 * Builds four fixed query frames with a CRC, checks each reply by CRC and payload extraction,
 * joins the replies into one byte array and splits that back into per-segment field values. A
 * reply is valid for segment 0 to 3 only when checkCrc matches and the payload between the HEAD
 * bytes and the trailing CRC/terminator bytes can be cut out and parsed with CHAR_FIELD as
 * separator. parse splits the joined data at CHAR_SEG, strips HEAD and TAIL from each piece,
 * splits again at CHAR_FIELD and decodes each hex field with the inherited segment definitions in
 * this.seg.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu097BSolar_V03 extends DevUrtu {
	
	private final static int HEAD = 5;
	private final static int TAIL = 2;
	/**
	 * Bytes around the payload in checkFormat4Segment: 5 header bytes, 2 CRC bytes and 1
	 * terminator, so a 20-byte reply gives 12 payload bytes starting at index 5.
	 */
	private final static int PREFIX_SUFFIX = HEAD + TAIL + 1;
	private  final static int DEVICE = 2;
	
	private final static byte CHAR_FIELD = 44;
	private final static byte CHAR_SEG = 13;
	
	/**
	 * Returns 4 here, while getCrcVal returns 3, which matches the CRC pair plus terminator that
	 * checkCrc and fillCrc skip with dat.length-3.
	 */
	@Override
	public int getheadVal() {
		return HEAD - 1;
	}
	
	@Override
	public int getCrcVal() {
		return TAIL + 1;
	}
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte state) {
		ArrayList<byte[]> result = new ArrayList<byte[]>();

		byte cmd1[] = Net.hex2bytesSpace("5E 50 30 30 35 45 54 00 00 0D");
		cmd1 = fillCrc(cmd1);
		result.add(cmd1);
		
		byte cmd2[] = Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 00 00 0D");
		cmd2 = fillCrc(cmd2);
		result.add(cmd2);
		
		byte cmd3[] = Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 00 00 0D");
		cmd3 = fillCrc(cmd3);
		result.add(cmd3);
		
		byte cmd4[] = Net.hex2bytesSpace("5E 50 30 30 35 47 53 00 00 0D");
		cmd4 = fillCrc(cmd4);
		result.add(cmd4);
		
		return result;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		try {
			if (segment == 0) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				int pos = HEAD;
				// Only this branch clamps a negative length itself; the others rely on the clamp
				// inside parseSegN.
				int len = dat.length - PREFIX_SUFFIX > 0 ? dat.length - PREFIX_SUFFIX : 0;

				UrtuSegmentVal f1 = parseSeg0(dat, pos, len);

				return null != f1;
			} else if (segment == 1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				int pos = HEAD;
				int len = dat.length - PREFIX_SUFFIX;

				UrtuSegmentVal f1 = parseSeg1(dat, pos, len);

				return null != f1 ;
			} else if (segment == 2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				int pos = HEAD;
				int len = dat.length - PREFIX_SUFFIX;

				UrtuSegmentVal f1 = parseSeg2(dat, pos, len);

				return null != f1 ;
			} else if (segment == 3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				int pos = HEAD;
				int len = dat.length - PREFIX_SUFFIX;

				UrtuSegmentVal f1 = parseSeg3(dat, pos, len);

				return null != f1 ;
			}

		} catch (Exception e) {
			Log.debug("error segment :%s", segment);
		}

		return false;
	}

	/**
	 * A frame shorter than 8 bytes gives a negative len, which is clamped to 0 so an empty payload
	 * is parsed instead of the array allocation throwing.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int pos, int len) {
		if (len < 0) {
			len = 0;
		}

		byte[] datSeg = new byte[len];

		System.arraycopy(dat, pos, datSeg, 0, len);

		return parseUrtuSegmentField(0, datSeg, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int pos, int len) {
		if (len < 0) {
			len = 0;
		}

		byte[] datSeg = new byte[len];

		System.arraycopy(dat, pos, datSeg, 0, len);

		return parseUrtuSegmentField(1, datSeg, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int pos, int len) {
		if (len < 0) {
			len = 0;
		}

		byte[] datSeg = new byte[len];

		System.arraycopy(dat, pos, datSeg, 0, len);

		return parseUrtuSegmentField(2, datSeg, CHAR_FIELD);
	}

	public final UrtuSegmentVal parseSeg3(byte[] dat, int pos, int len) {
		if (len < 0) {
			len = 0;
		}

		byte[] datSeg = new byte[len];
		System.arraycopy(dat, pos, datSeg, 0, len);

		return parseUrtuSegmentField(3, datSeg, CHAR_FIELD);
	}

	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		int len = 0;

		for (int i = 0; i < dats.size(); i++)
			len += dats.get(i).length;

		byte dat[] = new byte[len];

		int pos = 0;

		for (int i = 0; i < dats.size(); i++) {
			System.arraycopy(dats.get(i), 0, dat, pos, dats.get(i).length);
			pos += dats.get(i).length;
		}

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu0994Solar vals = new DevDataUrtu0994Solar(this, dat);
		vals.seg = new UrtuSegmentVal[this.seg.length];

		List<String> list = stringSplit(dat,CHAR_SEG);

		for (int i = 0; i < this.seg.length; i++) {
			UrtuSegment info = this.seg[i];

			vals.seg[i] = new UrtuSegmentVal();

			vals.seg[i].field = new Object[info.field.length];
			byte[] datR = Net.hex2bytesSpace(list.get(i));
			// Drops HEAD leading and TAIL trailing bytes; a piece shorter than 7 bytes makes the
			// size negative and throws.
			byte[] datRealtimeFiled = new byte[datR.length-HEAD-TAIL]; 
			System.arraycopy(datR, HEAD, datRealtimeFiled, 0, datRealtimeFiled.length);
			List<String> fieldList = stringSplit(datRealtimeFiled,CHAR_FIELD);
				
			int k = 0;
			for (int j = 0; j < fieldList.size(); j++) {
				if(null == fieldList.get(j)||fieldList.get(j).length()<=0){
					// An empty field stores "-" and advances k, so the next reply field goes to
					// the next definition.
					vals.seg[i].field[k] = "-";
					k++;
					continue;
				}
				
				Field field = info.field[k];
				
				// A definition whose struct name ends in "_tem" is decoded from the whole joined
				// data at offset 0. k then moves to the next definition, and j-- makes the loop
				// revisit the same reply field at that new k.
				if(field.struct.toString().endsWith("_tem")){
					vals.seg[i].field[k]= field.struct.decode(dat,0);
					k++;
					field = info.field[k];
					Object obj = field.struct.decode(Net.hex2bytesSpace(fieldList.get(j)),0);
					vals.seg[i].field[k]= obj;
					j--;
				}else{
					Object obj = field.struct.decode(Net.hex2bytesSpace(fieldList.get(j)),0);
					vals.seg[i].field[k]= obj;
					k++;
				}
				
			}
		}

		return vals;
	}
	
	//查询状态校验码
	public final boolean checkCrc(byte[] dat){
		// Computes CRC16 over all bytes except the last 3 and compares it with the two bytes at
		// length-3. For a 10-byte frame that is bytes 0 to 6, with the CRC at 7 and 8 and the
		// terminator at 9.
		int crcVal = Net.byte2short(dat, dat.length - 3); //校验码2位，值为0x28、0x0d、0x0a的字节加1
		byte t[]=Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));			
			for(int i=0;i<t.length;i++){
				int temp=t[i];
					// Raising a CRC byte equal to 0x28, 0x0d or 0x0a by one means the CRC never
					// contains those values, so the CHAR_SEG split in parse cannot cut inside it.
					if(temp==0x28||temp==0x0d||temp==0xa){
						t[i]++;
					}
				}
		int b=Net.byte2short(t, 0);	
		return crcVal == b;
	}
	
	/**
	 * Writes the adjusted CRC into the given array in place and returns that same array.
	 */
	public final static byte[] fillCrc(byte dat[]){//查询状态校验码
		byte t[]=Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));			
		for(int i=0;i<t.length;i++){
			int temp=t[i];
				if(temp==0x28||temp==0x0d||temp==0xa){
					t[i]++;
				}
			}
		System.arraycopy(t, 0, dat, dat.length-3, 2);
     return dat;
	}
	
	/**
	 * Adds all bytes except the last 4 as unsigned values, keeps the low 8 bits and writes them as
	 * three zero-padded ASCII decimal digits at length-4. A sum of 501 gives 245 and is written as
	 * "245"; a sum of 7 is written as "007".
	 */
	public final static byte[] checksum(byte[] dat) 
	{
		int sum= 0;
		for (int i = 0; i < (dat.length-4); i++) {
				 String temp=	Net.byte2HexStr(dat, i, 1);
				sum = sum + Integer.valueOf(temp,16);
				
		}
		sum = sum & 0xFF;
		String part2 = String.valueOf(sum);
	   int len = String.valueOf(sum).length();
	   if (len < 3){
	       for (int j = 0; j < 3-len; j++)
	       {
	           part2 = String.valueOf(0) + part2;
	       }
	   }
	   System.arraycopy(part2.getBytes(), 0, dat,dat.length-4, 3);
	    return dat;
		}
	/**
	 * Turns each byte into two uppercase hex characters, and a delimiter byte closes the current
	 * piece. Adjacent delimiters give an empty piece, which parse stores as "-". A trailing
	 * delimiter adds a final empty piece, and empty input gives an empty list.
	 */
	private List<String> stringSplit(byte[] value,byte c){
		StringBuilder s = new StringBuilder();
		List<String>  list =new ArrayList<String>();
		for (int i = 0; i < value.length; i++) {
			byte temp = value[i];
			if(c==temp){
				list.add(s.toString());
				s = new StringBuilder();
			}else{
				s.append(Misc.printf2Str("%02X", temp));
			}
			if((i == (value.length -1))){
             list.add(s.toString());
			}
		}
		
		return list;
	}
	}
