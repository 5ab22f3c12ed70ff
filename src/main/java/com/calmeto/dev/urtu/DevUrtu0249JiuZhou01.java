/*
 * Builds and checks the serial frames for one device type: four register reads plus a
 * clock-setting write, all finished with a table-driven CRC. datFetchCmds yields five frames in a
 * fixed order; each reply's list index is the segment number checked by checkFormat4Segment. That
 * check tests length, then CRC, then whether the inherited parseUrtuSegment accepts the payload.
 * format then joins the five payloads, and parse turns the 179-byte result into a device data
 * object. ctrlRead and fieldCtrl build one-off read and write frames for the "system_time" field
 * only.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Date;

import misc.Dateu;
import misc.Log;
import misc.Net;

public class DevUrtu0249JiuZhou01 extends DevUrtu
{
	/**
	 * Framing around each reply payload: 3 header bytes before it (payloads are always taken from
	 * offset 3) and 2 CRC bytes after it.
	 */
	private static final int PREFIX_SUFFIX = 2 + 1 + 2;
	/**
	 * Payload byte sizes per segment; each read size is twice the register count requested for
	 * that segment, e.g. 42 registers give 84 bytes.
	 */
	private static final int SEG0_LEN = 84;
	private static final int SEG1_LEN = 58;
	private static final int SEG2_LEN = 18;
	private static final int SEG3_LEN = 16;
	/**
	 * With framing this is an 8-byte frame, the size of a Modbus write-multiple-registers reply,
	 * which segment 4 answers.
	 */
	private static final int SEG4_LEN = 3;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		byte[] pdu;
		
        // Read frame layout: address, function 0x03, start register high and low, register count
        // high and low, then two CRC bytes that fillCrc overwrites.
        final byte MAX_BYTES_TO_READ0 = 42;
        pdu = new byte[]{devAddr, 0x03, (byte)0x7D, 0x01,
                          0x00, MAX_BYTES_TO_READ0, 0x00, 0x00};
        // Must run after every other byte is set, since the CRC covers all bytes but the last two.
        fillCrc(pdu);
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(pdu);
        
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(pdu));
        
        final byte MAX_BYTES_TO_READ1 = 29;
        pdu = new byte[]{devAddr, 0x03, (byte)0x7D, 0x33,
                          0x00, MAX_BYTES_TO_READ1, 0x00, 0x00};
        fillCrc(pdu);
        cmds.add(pdu);
        
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(pdu));
        
        final byte MAX_BYTES_TO_READ2 = 9;
        pdu = new byte[]{devAddr, 0x03, (byte)0x7D, 0x51,
                          0x00, MAX_BYTES_TO_READ2, 0x00, 0x00};
        fillCrc(pdu);
        cmds.add(pdu);
        
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(pdu));
        
        final byte MAX_BYTES_TO_READ3 = 8;
        // This read targets a separate register block from the first three, which run on from
        // 0x7D01.
        pdu = new byte[]{devAddr, 0x03, (byte)0xC3, 0x51,
                          0x00, MAX_BYTES_TO_READ3, 0x00, 0x00};
        fillCrc(pdu);
        cmds.add(pdu);
        
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(pdu));
        
        // The time is read once, so all six fields below come from the same instant.
        Date curTm = new Date(System.currentTimeMillis());
        final int year = Dateu.yearInt(curTm);
        final int month = Dateu.monthInt(curTm);
        final int day = Dateu.dayInt(curTm);
        final int hour = Dateu.hourInt(curTm);
        final int minute =  Dateu.minuteInt(curTm);
        final int second =  Dateu.secondInt(curTm);
        
        // one register per value, the value sits in the low byte
        byte[] data = new byte[6/*year, month, day, hour, minute, second*/ * 2];
		// Only the low byte of each 2-byte register is set, and the high bytes stay zero; year
		// minus 2000 is cast to a byte, so values above 255 would wrap.
		data[0 * 2 + 1] = (byte)(year - 2000);
		data[1 * 2 + 1] = (byte)month;
		data[2 * 2 + 1] = (byte)day;
		data[3 * 2 + 1] = (byte)hour;
		data[4 * 2 + 1] = (byte)minute;
		data[5 * 2 + 1] = (byte)second;
        // Write header: address, function 0x10, start register 0xA7F9, six registers, byte count
        // 12 (data.length).
        pdu = new byte[]{devAddr, 0x10, (byte)0xA7, (byte)0xF9,
                          0x00, 0x06, (byte)data.length};
        // 7 header bytes + 12 data bytes + 2 CRC bytes = 21 bytes.
        byte[] typ4write = new byte[pdu.length + data.length + 2/*crc*/];
        int base = 0;
        System.arraycopy(pdu, 0, typ4write, base, pdu.length);
        base += pdu.length;
        System.arraycopy(data, 0, typ4write, base, data.length);
        // The CRC goes in only after header and data are both copied in.
        fillCrc(typ4write);
        cmds.add(typ4write);
        
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(typ4write));
        
        // List order is the segment order: index 0 to 4 match the segment numbers and SEG*_LEN
        // constants used by checkFormat4Segment and format.
        return cmds;
	}
	
	/**
	 * Each segment passes three checks in order: exact framed length (segment 0 needs 84 + 5 = 89
	 * bytes), CRC, and a non-null result from parsing its payload. The first failure returns
	 * false, and debug logs record the length and CRC failures.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		if (segment == 0)
		{
			if (dat.length != (SEG0_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
						pn, SEG0_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
				return false;
			}
			else
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				
				return parseSeg0(dat, 3, SEG0_LEN) != null ? true : false;
			}
		}
		else if (segment == 1)
		{
			if (dat.length != (SEG1_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
						pn, SEG1_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
				return false;
			}
			else
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				
				return parseSeg1(dat, 3, SEG1_LEN) != null ? true : false;
			}
		}
		else if (segment == 2)
		{
			if (dat.length != (SEG2_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
						pn, SEG2_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
				return false;
			}
			else
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				
				return parseSeg2(dat, 3, SEG2_LEN) != null ? true : false;
			}
		}
		else if (segment == 3)
		{
			if (dat.length != (SEG3_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
						pn, SEG3_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
				return false;
			}
			else
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				
				return parseSeg3(dat, 3, SEG3_LEN) != null ? true : false;
			}
		}
		else if (segment == 4)
		{
			if (dat.length != (SEG4_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
						pn, SEG4_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
				return false;
			}
			else
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				
				return parseSeg4(dat, 3, SEG4_LEN) != null ? true : false;
			}
		}
		else
		{
			// Segment numbers outside 0 to 4 are rejected without logging.
			return false;
		}
	}
	
	/**
	 * Copies the payload out of the frame and hands it to the inherited parseUrtuSegment with the
	 * segment number. It returns null when length differs from the segment size, though callers
	 * here always pass the matching constant. The copy throws if the frame is shorter than offset
	 * plus length.
	 */
	private Object parseSeg0(byte[] frame, int offset, int length)
	{
		byte[] block0 = new byte[length];
		System.arraycopy(frame, offset, block0, 0, block0.length);
		
		if (block0.length != SEG0_LEN) return null;
		else return parseUrtuSegment(0, block0);
	}
	
	/**
	 * Same as parseSeg0, for segment 1 with 58 bytes.
	 */
	private Object parseSeg1(byte[] frame, int offset, int length)
	{
		byte[] block1 = new byte[length];
		System.arraycopy(frame, offset, block1, 0, block1.length);
		
		if (block1.length != SEG1_LEN) return null;
		else return parseUrtuSegment(1, block1);
	}
	
	private Object parseSeg2(byte[] frame, int offset, int length)
	{
		byte[] block2 = new byte[length];
		System.arraycopy(frame, offset, block2, 0, block2.length);
		
		if (block2.length != SEG2_LEN) return null;
		else return parseUrtuSegment(2, block2);
	}
	
	private Object parseSeg3(byte[] frame, int offset, int length)
	{
		byte[] block3 = new byte[length];
		System.arraycopy(frame, offset, block3, 0, block3.length);
		
		if (block3.length != SEG3_LEN) return null;
		else return parseUrtuSegment(3, block3);
	}
	
	private Object parseSeg4(byte[] frame, int offset, int length)
	{
		byte[] block4 = new byte[length];
		System.arraycopy(frame, offset, block4, 0, block4.length);
		
		if (block4.length != SEG4_LEN) return null;
		else return parseUrtuSegment(4, block4);
	}
	
	/**
	 * Joins the five payloads in segment order, dropping each frame's 3 header and 2 CRC bytes. It
	 * expects at least five frames that already passed checkFormat4Segment, since the copy lengths
	 * come from the constants, not the frames.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cmdDats)
	{
		// Total length minus 5 framing bytes per frame: 89+63+23+21+8-25 = 179, the length parse
		// requires.
		byte[] data = new byte[cmdDats.get(0).length + cmdDats.get(1).length +
		                       cmdDats.get(2).length + cmdDats.get(3).length +
		                       cmdDats.get(4).length - PREFIX_SUFFIX * 5];

		int base = 0;
		byte[] dat = cmdDats.get(0);//seg0
		// Offset 3 skips the header. The trailing CRC is left out because only SEG0_LEN bytes are
		// copied.
		System.arraycopy(dat, 3, data, base, SEG0_LEN);
		base += SEG0_LEN;
		
		dat = cmdDats.get(1);//seg1
		System.arraycopy(dat, 3, data, base, SEG1_LEN);
		base += SEG1_LEN;
		
		dat = cmdDats.get(2);//seg2
		System.arraycopy(dat, 3, data, base, SEG2_LEN);
		base += SEG2_LEN;
		
		dat = cmdDats.get(3);//seg3
		System.arraycopy(dat, 3, data, base, SEG3_LEN);
		base += SEG3_LEN;
		
		dat = cmdDats.get(4);//seg4
		System.arraycopy(dat, 3, data, base, SEG4_LEN);
		
		return data;
	}
	
	@Override
	public DevData parse(byte[] dat)
	{
		// 84+58+18+16+3 = 179 bytes, exactly what format produces.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN)
		{
			return null;
		}
		else
		{
			DevData dd = new DevDataUrtu0249JiuZhou01(this, dat);
			// The object is discarded if any segment fails to parse, so callers see null for both
			// wrong length and bad content.
			if (!((DevDataUrtu0249JiuZhou01)dd).parseUrtuSegments(dat)) dd = null;
			
			return dd;
		}
	}
	
	/**
	 * Recomputes the CRC over a copy of the frame and compares it with the received last two
	 * bytes. Both values go through the same Net conversions, so the result does not depend on
	 * their byte order. The frame must be at least 2 bytes long.
	 */
	public static final boolean checkCrc(final byte[] response)
	{
	    int received = Net.short2int(Net.byte2short(response, response.length - 2));
	    byte[] req = new byte[response.length];
	    System.arraycopy(response, 0, req, 0, req.length);

	    // Zeroing the CRC slot in the copy leaves the caller's array untouched.
	    req[response.length - 2] = 0;
	    req[response.length - 1] = 0;
	    fillCrc(req);

	    int calculated = Net.short2int(Net.byte2short(req, req.length - 2));
	    return (received == calculated);
	}
	
	/**
	 * Computes a CRC over every byte except the last two and writes it into those two bytes in
	 * place. cmd must hold at least 2 bytes; with fewer, the char array size goes negative and
	 * allocation throws.
	 */
	public static final void fillCrc(byte[] cmd)
	{
		char crcHigh = 0xFF;
		char crcLow = 0xFF;
		int index;
		
		// Bytes are masked to 0 to 255 so negative Java bytes do not sign-extend into the index.
		char dat[] = new char[cmd.length - 2];
		for (int i = 0; i < (cmd.length - 2); i++)
		{
			dat[i] = (char)(cmd[i] & 0xFF);
		}
		
		//表 CRC 高位字节值表
		char[] auchCRCHi = new char[]{
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40
			};
		
		//表 CRC 低位字节值表
		char[] auchCRCLo = new char[]{
				0x00, 0xC0, 0xC1, 0x01, 0xC3, 0x03, 0x02, 0xC2, 0xC6, 0x06, 0x07, 0xC7, 0x05, 0xC5, 0xC4, 0x04,
				0xCC, 0x0C, 0x0D, 0xCD, 0x0F, 0xCF, 0xCE, 0x0E, 0x0A, 0xCA, 0xCB, 0x0B, 0xC9, 0x09, 0x08, 0xC8,
				0xD8, 0x18, 0x19, 0xD9, 0x1B, 0xDB, 0xDA, 0x1A, 0x1E, 0xDE, 0xDF, 0x1F, 0xDD, 0x1D, 0x1C, 0xDC,
				0x14, 0xD4, 0xD5, 0x15, 0xD7, 0x17, 0x16, 0xD6, 0xD2, 0x12, 0x13, 0xD3, 0x11, 0xD1, 0xD0, 0x10,
				0xF0, 0x30, 0x31, 0xF1, 0x33, 0xF3, 0xF2, 0x32, 0x36, 0xF6, 0xF7, 0x37, 0xF5, 0x35, 0x34, 0xF4,
				0x3C, 0xFC, 0xFD, 0x3D, 0xFF, 0x3F, 0x3E, 0xFE, 0xFA, 0x3A, 0x3B, 0xFB, 0x39, 0xF9, 0xF8, 0x38,
				0x28, 0xE8, 0xE9, 0x29, 0xEB, 0x2B, 0x2A, 0xEA, 0xEE, 0x2E, 0x2F, 0xEF, 0x2D, 0xED, 0xEC, 0x2C,
				0xE4, 0x24, 0x25, 0xE5, 0x27, 0xE7, 0xE6, 0x26, 0x22, 0xE2, 0xE3, 0x23, 0xE1, 0x21, 0x20, 0xE0,
				0xA0, 0x60, 0x61, 0xA1, 0x63, 0xA3, 0xA2, 0x62, 0x66, 0xA6, 0xA7, 0x67, 0xA5, 0x65, 0x64, 0xA4,
				0x6C, 0xAC, 0xAD, 0x6D, 0xAF, 0x6F, 0x6E, 0xAE, 0xAA, 0x6A, 0x6B, 0xAB, 0x69, 0xA9, 0xA8, 0x68,
				0x78, 0xB8, 0xB9, 0x79, 0xBB, 0x7B, 0x7A, 0xBA, 0xBE, 0x7E, 0x7F, 0xBF, 0x7D, 0xBD, 0xBC, 0x7C,
				0xB4, 0x74, 0x75, 0xB5, 0x77, 0xB7, 0xB6, 0x76, 0x72, 0xB2, 0xB3, 0x73, 0xB1, 0x71, 0x70, 0xB0,
				0x50, 0x90, 0x91, 0x51, 0x93, 0x53, 0x52, 0x92, 0x96, 0x56, 0x57, 0x97, 0x55, 0x95, 0x94, 0x54,
				0x9C, 0x5C, 0x5D, 0x9D, 0x5F, 0x9F, 0x9E, 0x5E, 0x5A, 0x9A, 0x9B, 0x5B, 0x99, 0x59, 0x58, 0x98,
				0x88, 0x48, 0x49, 0x89, 0x4B, 0x8B, 0x8A, 0x4A, 0x4E, 0x8E, 0x8F, 0x4F, 0x8D, 0x4D, 0x4C, 0x8C,
				0x44, 0x84, 0x85, 0x45, 0x87, 0x47, 0x46, 0x86, 0x82, 0x42, 0x43, 0x83, 0x41, 0x81, 0x80, 0x40
			};
		
		// Each byte is XORed into crcLow to pick a table index. The two halves then swap roles:
		// crcLow takes crcHigh mixed with one table, and crcHigh takes the other table's entry.
		for (int i = 0; i < (cmd.length - 2); i++)
		{
            // Both operands stay within 0 to 255, so the index always falls inside the 256-entry
            // tables.
            index = crcLow ^ dat[i];
            crcLow = (char) (crcHigh ^ auchCRCHi[index]);
            crcHigh = auchCRCLo[index];
		}
		
		// crcLow becomes the upper 8 bits of the value passed to Net.short2byte, which decides the
		// byte order written to the frame.
		int crc = (crcLow << 8 | crcHigh);
		byte[] crcByte = Net.short2byte((short)crc);
		
		System.arraycopy(crcByte, 0, cmd, cmd.length - 2, crcByte.length);
	}
	
	/**
	 * Only "system_time" produces a frame; any other field name logs an error and returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String fieldName)
	{
		if ("system_time".equals(fieldName))
		{
			byte[] cmd = read_field_system_time(pn, devAddr, fieldName);
			if (cmd == null)
			{
				if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
								pn, devAddr, fieldName);
				return null;
			}
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldName);
			return cmd;
		}
		else
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
							pn, devAddr, fieldName);
			return null;
		}
  }
	
	/**
	 * This reads the same 6 registers that the time write sets. It is addressed to devAddr.
	 */
	private byte[] read_field_system_time(String pn, byte devAddr, String fieldName)
	{
		// read system time, addressed to devAddr
		byte[] pdu = new byte[]{devAddr, 0x03, (byte) 0xA7, (byte) 0xF9, 0x00, 0x06, 0x00, 0x00};
		// No data bytes are sent, so the 8-byte frame is complete once the CRC fills its last two
		// bytes.
		fillCrc(pdu);
		return pdu;
	}

	/**
	 * Only "system_time" is writable; other names log an error and return null, with the supplied
	 * bytes in the log.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String fieldName, byte[] val)
	{
		if ("system_time".equals(fieldName))
		{
			byte[] cmd = ctrl_field_system_time(pn, devAddr, fieldName, val);
			if (cmd == null)
			{
				if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
										pn, devAddr, fieldName, Net.byte2HexStrSpace(val));
				return null;
			}
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
									pn, devAddr, fieldName, Net.byte2HexStrSpace(val));
			return cmd;
		}
		else
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
									pn, devAddr, fieldName, Net.byte2HexStrSpace(val));
			return null;
		}
  }
	
	/**
	 * val needs at least six bytes (year, month, day, hour, minute, second), or building the array
	 * throws. Each value is copied as is into a register's low byte, with no year offset applied
	 * here, unlike the time write in datFetchCmds. The frame is 7 + 12 + 2 = 21 bytes.
	 */
	private final byte[] ctrl_field_system_time(String pn, byte devAddr, String fieldName, byte[] val)
	{
		// write system time, addressed to devAddr, one register per value in the low byte
		byte[] data = new byte[]{devAddr, 0x10, (byte) 0xA7, (byte) 0xF9, 0x00, 0x06, 0x0C/*byte count*/,
				0x00, val[0]/*year*/, 0x00, val[1]/*month*/, 0x00, val[2]/*day*/,
				0x00, val[3]/*hour*/, 0x00, val[4]/*minute*/, 0x00, val[5]/*second*/,
				0x00, 0x00/*crc*/};
		
		// The two trailing zero bytes are placeholders that fillCrc overwrites.
		fillCrc(data);
		return data;
  }

	/**
	 * The class declares no instance fields of its own, so the constructor has nothing to set up.
	 */
	public DevUrtu0249JiuZhou01(){}
}
