/*
 * Drives one device protocol on top of DevUrtu: it supplies per-segment query commands, validates
 * each segment reply, joins the replies, parses the joined buffer into a DevDataUrtu0996Solar, and
 * builds control and read frames for named settings. A reply frame is HEAD leading bytes, then a
 * body of fields separated by CHAR_FIELD, then a TAIL-byte CRC checked by checkCrc, then one final
 * byte. checkFormat4Segment checks the CRC and then runs the segment's parseSegN on the body.
 * format concatenates the replies in list order, and parse splits that buffer on CHAR_SEG and
 * matches the pieces to the inherited seg descriptors by position only. fieldCtrl, fieldCtrls and
 * ctrlRead dispatch on the setting id string and return null, after an error log, for ids they do
 * not handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Relies on members inherited from DevUrtu: the seg array of UrtuSegment descriptors, whose length
 * and field arrays size the results of parse and parseSeg8, and parseUrtuSegmentField, which every
 * parseSegN except parseSeg8 delegates to. The class adds no mutable fields of its own.
 */
public class DevUrtu0996infin_07 extends DevUrtu
{
	/**
	 * CHAR_SEG separates whole segments when parse splits the joined reply buffer. CHAR_FIELD
	 * separates fields inside one segment body, and the same byte value is written as the inner
	 * separator of the two charge-voltage control frames.
	 */
	private static final byte CHAR_SEG = 0x0D,CHAR_FIELD = 0x2C;
	/**
	 * A segment frame is HEAD leading bytes, the body, a TAIL-byte CRC and one final byte, so
	 * PREFIX_SUFFIX equals HEAD + TAIL + 1 and dat.length - PREFIX_SUFFIX is the body length. For
	 * a 10-byte frame the body is the 2 bytes at indices 5 and 6, the CRC sits at 7 and 8, and
	 * index 9 is the final byte.
	 */
	private static final int HEAD = 5,TAIL = 2,PREFIX_SUFFIX = 8,DEVICE = 0x02;
	
	/**
	 * Returns one query per segment, in segment order. The list holds 46 entries, indices 0 to 45,
	 * the same range of segIdx values that checkFormat4Segment accepts, so an entry's position is
	 * its segment index. Only the entry at index 14 carries bytes.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) 
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});		
		list.add(new byte[] {});	
		list.add(new byte[] {});	
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});	
		list.add(new byte[] {});
		//带设备序列号的查询指令，校验码由checksum填入
		byte[] devSN = pn.getBytes();					
		// Layout of this 19-byte frame: fixed header bytes at 0 to 6, the first 8 bytes of pn at 7
		// to 14, three checksum digits at 15 to 17 written by checksum, and a final byte at 18
		// that has the same value as CHAR_SEG.
		byte[] snCmd = new byte[19];
		snCmd[0] = 0x5E;
		snCmd[1] = 0x50;
		snCmd[2] = 0x30;
		snCmd[3] = 0x31;
		snCmd[4] = 0x34;
		snCmd[5] = 0x45;
		snCmd[6] = 0x44;
		snCmd[18] = 0x0D;
		// pn.getBytes() uses the platform default charset. pn must encode to at least 8 bytes or
		// arraycopy throws IndexOutOfBoundsException, and any bytes past the eighth are dropped.
		System.arraycopy(devSN,0,snCmd,7,8);
		// checksum must run after the serial is copied in, because it sums bytes 0 to 14 and
		// writes its digits into 15 to 17. Calling it earlier would sum zeros where the serial
		// belongs.
		checksum(snCmd);
		// Added as the fifteenth entry, so it sits at index 14.
		list.add(snCmd);							
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});	
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});	
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}

	/**
	 * Validates one segment reply. Every branch for segIdx 0 to 45 first runs checkCrc and returns
	 * false on a mismatch. It then hands the body, taken from HEAD with length dat.length -
	 * PREFIX_SUFFIX, to the matching parseSegN and reports whether that returned non-null. Any
	 * other segIdx falls through to the final false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn,int segIdx,byte[] dat)
	{
		// The try turns malformed frames into false. For example, a 7-byte frame that still passes
		// the CRC gives a body length of 7 - 8 = -1. The NegativeArraySizeException from the
		// parser's new array then lands in the catch below.
		try {
			if(segIdx == 0)
			{

				// The CRC is checked before any parsing, so a body with a bad CRC is never handed
				// to the field decoders.
				if(!checkCrc(dat)) 
				{
					// Log.isDebug guards the call, so the spaced hex dump of the frame is only
					// built when debug logging is on.
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				// Segment 0 is accepted only as a 10-byte frame, which leaves exactly 2 body bytes
				// at indices 5 and 6. Any other length skips the body test and ends at the final
				// return false.
				if(dat.length==10)
				{
					byte[] buffer=new byte[2];
					System.arraycopy(dat, HEAD,buffer, 0, 2);
					// The two body bytes are read as text in the platform charset, trimmed by
					// Misc.trim, and must equal "17". Because && short-circuits, parseSeg0 runs
					// only when the text matches.
					if("17".equals(Misc.trim(new String(buffer,0,2)))&&parseSeg0(dat,HEAD,dat.length-PREFIX_SUFFIX) != null)//int start,int len
						return true;	
				}
			}
			else if(segIdx == 1)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				// From here on each branch repeats the CRC-then-parse pattern with its own
				// parseSegN. Only segIdx 0 adds a length and content test, and segments 13, 14 and
				// 37 to 45 add a separate path for 5-byte frames.
				return parseSeg1(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
			}
			else if(segIdx == 2)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				else
					return parseSeg2(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
			}
			else if(segIdx == 3)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				else
					return parseSeg3(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
			}
			else if(segIdx == 4)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg4(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 5)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg5(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 6)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg6(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 7)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg7(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 8)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg8(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 9)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg9(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 10)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg10(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 11)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg11(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 12)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg12(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 13)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				// Segments 13, 14 and 37 to 45 test 5-byte frames separately. These are the same
				// indices whose 5-byte entries format replaces with empty arrays before joining.
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg13(dat,HEAD,3) != null;
				}
				else
				return parseSeg13(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 14)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg14(dat,HEAD,3) != null;
				}
				else
				return parseSeg14(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 15)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg15(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 16)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg16(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 17)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg17(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 18)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg18(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 19)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg19(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 20)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg20(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 21)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg21(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 22)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg22(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 23)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg23(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 24)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg24(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 25)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg25(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 26)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg26(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 27)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg27(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 28)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg28(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 29)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg29(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 30)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg30(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 31)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg31(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 32)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg32(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 33)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg33(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 34)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg34(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 35)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg35(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 36)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				return parseSeg36(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 37)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg37(dat,HEAD,3) != null;
				}
				else
				return parseSeg37(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 38)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg38(dat,HEAD,3) != null;
				}
				else
				return parseSeg38(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 39)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg39(dat,HEAD,3) != null;
				}
				else
				return parseSeg39(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 40)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg40(dat,HEAD,3) != null;
				}
				else
				return parseSeg40(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 41)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg41(dat,HEAD,3) != null;
				}
				else
				return parseSeg41(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 42)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg42(dat,HEAD,3) != null;
				}
				else
				return parseSeg42(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 43)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg43(dat,HEAD,3) != null;
				}
				else
				return parseSeg43(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 44)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg44(dat,HEAD,3) != null;
				}
				else
				return parseSeg44(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}
			else if(segIdx == 45)
			{
				if(!checkCrc(dat)) 
				{
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				if(dat.length==5&&"".equals(Net.byte2HexStr(dat)))
				{
					dat = new byte[] {};
					return parseSeg45(dat,HEAD,3) != null;
				}
				else
				return parseSeg45(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
				
			}		
		} catch (Exception e) {
				// The segment index is logged at info level and the stack trace printed, then
				// control drops to return false. A throwing parser therefore counts as a format
				// failure instead of propagating to the caller.
				Log.info("this segment is :%s",segIdx);
				e.printStackTrace();
		}
		
		return false;
	}
	/**
	 * Copies len bytes starting at start into a new array, so the delegate sees only the body
	 * without header, CRC or final byte. It then parses that body with descriptor index 0 and
	 * CHAR_FIELD as the field separator. The copy throws if start + len exceeds dat.length, which
	 * checkFormat4Segment catches.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat,int start,int len)
	{
		byte[] deviceParam=new byte[len];
		System.arraycopy(dat, start, deviceParam, 0,len);
		return parseUrtuSegmentField(0,deviceParam,CHAR_FIELD);
	}
	/**
	 * Same copy-and-delegate step as parseSeg0, with descriptor index 1. The index passed to
	 * parseUrtuSegmentField in each parseSegN matches the N in its name.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat,int start,int len)
	{
		byte[] deviceInfo=new byte[len];
		System.arraycopy(dat, start, deviceInfo, 0,len);
		return parseUrtuSegmentField(1,deviceInfo,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg2(byte[] dat,int start,int len)
	{
		byte[] mainCtrlVer=new byte[len];
		System.arraycopy(dat, start, mainCtrlVer, 0,len);
		return parseUrtuSegmentField(2,mainCtrlVer,CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat,int start,int len)
	{
		byte[] secondCtrlVer=new byte[len];
		System.arraycopy(dat, start, secondCtrlVer, 0,len);
		return parseUrtuSegmentField(3,secondCtrlVer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg4(byte[] dat,int start,int len)
	{
		byte[] runningStatusParam=new byte[len];
		System.arraycopy(dat, start, runningStatusParam, 0,len);
		return parseUrtuSegmentField(4,runningStatusParam,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg5(byte[] dat,int start,int len)
	{
		byte[] prewarningOffCode=new byte[len];
		System.arraycopy(dat, start, prewarningOffCode, 0,len);
		return parseUrtuSegmentField(5,prewarningOffCode,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg6(byte[] dat,int start,int len)
	{
		byte[] warnAlarmBehaviorUtilit=new byte[len];
		System.arraycopy(dat, start, warnAlarmBehaviorUtilit, 0,len);
		return parseUrtuSegmentField(6,warnAlarmBehaviorUtilit,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg7(byte[] dat,int start,int len)
	{
		byte[] warnAlarmBehaviorSolar=new byte[len];
		System.arraycopy(dat, start, warnAlarmBehaviorSolar, 0,len);
		return parseUrtuSegmentField(7,warnAlarmBehaviorSolar,CHAR_FIELD);
	}
	/**
	 * Unlike the other parseSegN, segment 8 is decoded here instead of in parseUrtuSegmentField.
	 * The body is split on CHAR_FIELD and each piece is decoded with the descriptors of seg[8],
	 * filling one output slot per piece, or two slots in the first branch below.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat,int start,int len)
	{
		byte[] warnAlarmBehaviorDerateFuna=new byte[len];
		System.arraycopy(dat, start, warnAlarmBehaviorDerateFuna, 0,len);
		UrtuSegment request = seg[8];
		UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();

		// The output has one slot per descriptor in seg[8]. If the pieces need more slots, the
		// resulting ArrayIndexOutOfBoundsException reaches the catch in checkFormat4Segment, which
		// returns false.
		urtuSegmentVal.field = new Object[request.field.length];
		// p counts output slots. It runs ahead of the piece index i once the two-slot branch has
		// been taken.
		int p = 0;//字段值下标
		//截包后的串 
		List<String> sub = stringSplit(warnAlarmBehaviorDerateFuna,CHAR_FIELD);
		
		//遍历报文 得到字段
		for(int i = 0; i < sub.size(); i++)
		{
			
			// Null or empty pieces take the else branch and fill their slot with "-", so later
			// values stay in position.
			if(sub.get(i) != null && sub.get(i).length() > 0)//大于0为数据
			{
				Field	param	= null;
				// The descriptor is looked up by piece index i, not by slot p. A missing
				// descriptor is replaced by a fresh Field, so param is never null at the test
				// below.
				if(request.field[i] == null)
					param = new Field();
				else
					param = request.field[i];
				//该字段占两个字段位
				if(param.struct.toString().endsWith(""))
				{
					// In this branch, slot p gets a decode of the whole segment body from offset 0
					// and slot p+1 gets the decode of the current piece. Both decodes use
					// request.field at those slots rather than param.
					urtuSegmentVal.field[p] = request.field[p].struct.decode(warnAlarmBehaviorDerateFuna,0);
					p+=1;
					Object val = request.field[p].struct.decode(Net.hex2bytesSpace(sub.get(i)), 0);
					urtuSegmentVal.field[p] = val;
					
					
				}
				else
				{
				
					Object val = param.struct.decode(Net.hex2bytesSpace(sub.get(i)), 0);
					urtuSegmentVal.field[p] = val;
					
				}
				// Together with the increment inside the two-slot branch, this moves p by two
				// there and by one in the else branch.
				p+=1;
							
			}
			else//无数据的填补
				urtuSegmentVal.field[p++] = "-";
		}
		return urtuSegmentVal;		
	}
	private final UrtuSegmentVal parseSeg9(byte[] dat,int start,int len)
	{
		byte[] warnAlarmBehaviorDerateTem = new byte[len];
		System.arraycopy(dat, start, warnAlarmBehaviorDerateTem, 0,len);
		return parseUrtuSegmentField(9,warnAlarmBehaviorDerateTem,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg10(byte[] dat,int start,int len)
	{
		byte[] warnAlarmBehaviorBypBass=new byte[len];
		System.arraycopy(dat, start, warnAlarmBehaviorBypBass, 0,len);
		return parseUrtuSegmentField(10,warnAlarmBehaviorBypBass,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg11(byte[] dat,int start,int len)
	{
		byte[] ratedVolHz = new byte[len];
		System.arraycopy(dat, start, ratedVolHz, 0,len);
		return parseUrtuSegmentField(11,ratedVolHz,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg12(byte[] dat,int start,int len)
	{
		byte[] dynamicDisplay=new byte[len];
		System.arraycopy(dat, start, dynamicDisplay, 0,len);
		return parseUrtuSegmentField(12,dynamicDisplay,CHAR_FIELD);
	}
	/**
	 * Delegates with descriptor index 13. When checkFormat4Segment takes its 5-byte path it passes
	 * an empty array with start HEAD and length 3 instead of the received frame.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat,int start,int len)
	{
		byte[] ChargeSetup=new byte[len];
		System.arraycopy(dat, start, ChargeSetup, 0,len);
		return parseUrtuSegmentField(13,ChargeSetup,CHAR_FIELD);
	}
	/**
	 * Declared to return Object, as are several parseSegN below. checkFormat4Segment only compares
	 * the result with null, so the declared type does not change the outcome.
	 */
	private  Object parseSeg14(byte[] dat,int start,int len)
	{
		byte[] SwitchSettingsFloatModeInSuaMode=new byte[len];
		System.arraycopy(dat, start, SwitchSettingsFloatModeInSuaMode, 0,len);
		return parseUrtuSegmentField(14,SwitchSettingsFloatModeInSuaMode,CHAR_FIELD);
	}
	private  Object parseSeg15(byte[] dat,int start,int len)
	{
		byte[] grid=new byte[len];
		System.arraycopy(dat, start, grid, 0,len);
		return parseUrtuSegmentField(15,grid,CHAR_FIELD);
	}
	private  Object parseSeg16(byte[] dat,int start,int len)
	{
		byte[] fact=new byte[len];
		System.arraycopy(dat, start, fact, 0,len);
		return parseUrtuSegmentField(16,fact,CHAR_FIELD);
	}
	private  Object parseSeg17(byte[] dat,int start,int len)
	{
		byte[] HighestBatteryVoltage=new byte[len];
		System.arraycopy(dat, start, HighestBatteryVoltage, 0,len);
		return parseUrtuSegmentField(17,HighestBatteryVoltage,CHAR_FIELD);
	}
	
	private  Object parseSeg18(byte[] dat,int start,int len)
	{
		byte[] LowtageVoltage=new byte[len];
		System.arraycopy(dat, start, LowtageVoltage, 0,len);
		return parseUrtuSegmentField(18,LowtageVoltage,CHAR_FIELD);
	}
	private  Object parseSeg19(byte[] dat,int start,int len)
	{
		byte[] HighestBatteryVoltage=new byte[len];
		System.arraycopy(dat, start, HighestBatteryVoltage, 0,len);
		return parseUrtuSegmentField(19,HighestBatteryVoltage,CHAR_FIELD);
	}
	private  Object parseSeg20(byte[] dat,int start,int len)
	{
		byte[] HIGHESTfrequency=new byte[len];
		System.arraycopy(dat, start, HIGHESTfrequency, 0,len);
		return parseUrtuSegmentField(20,HIGHESTfrequency,CHAR_FIELD);
	}
	private  Object parseSeg21(byte[] dat,int start,int len)
	{
		byte[] LOWSTfrequency=new byte[len];
		System.arraycopy(dat, start, LOWSTfrequency, 0,len);
		return parseUrtuSegmentField(21,LOWSTfrequency,CHAR_FIELD);
	}
	private  Object parseSeg22(byte[] dat,int start,int len)
	{
		byte[] delay=new byte[len];
		System.arraycopy(dat, start, delay, 0,len);
		return parseUrtuSegmentField(22,delay,CHAR_FIELD);
	}

	private  Object parseSeg23(byte[] dat,int start,int len)
	{
		byte[] reactive=new byte[len];
		System.arraycopy(dat, start, reactive, 0,len);
		return parseUrtuSegmentField(23,reactive,CHAR_FIELD);
	}
	private  Object parseSeg24(byte[] dat,int start,int len)
	{
		byte[] maximum=new byte[len];
		System.arraycopy(dat, start, maximum, 0,len);
		return parseUrtuSegmentField(24,maximum,CHAR_FIELD);
	}
	private  Object parseSeg25(byte[] dat,int start,int len)
	{
		byte[] feed=new byte[len];
		System.arraycopy(dat, start, feed, 0,len);
		return parseUrtuSegmentField(25,feed,CHAR_FIELD);
	}
	private  Object parseSeg26(byte[] dat,int start,int len)
	{
		byte[] facto=new byte[len];
		System.arraycopy(dat, start, facto, 0,len);
		return parseUrtuSegmentField(26,facto,CHAR_FIELD);
	}
	private  Object parseSeg27(byte[] dat,int start,int len)
	{
		byte[] highest=new byte[len];
		System.arraycopy(dat, start, highest, 0,len);
		return parseUrtuSegmentField(27,highest,CHAR_FIELD);
	}
	private  Object parseSeg28(byte[] dat,int start,int len)
	{
		byte[] lowest=new byte[len];
		System.arraycopy(dat, start, lowest, 0,len);
		return parseUrtuSegmentField(28,lowest,CHAR_FIELD);
	}
	private  Object parseSeg29(byte[] dat,int start,int len)
	{
		byte[] maximum=new byte[len];
		System.arraycopy(dat, start, maximum, 0,len);
		return parseUrtuSegmentField(29,maximum,CHAR_FIELD);
	}
	private  Object parseSeg30(byte[] dat,int start,int len)
	{
		byte[] lowest=new byte[len];
		System.arraycopy(dat, start, lowest, 0,len);
		return parseUrtuSegmentField(30,lowest,CHAR_FIELD);
	}
	/**
	 * Descriptor index 31. Like the other parseSegN it keeps no state between calls and builds a
	 * fresh body array each time.
	 */
	private final UrtuSegmentVal parseSeg31(byte[] dat,int start,int len)
	{
		byte[] ParallelIdSet=new byte[len];
		System.arraycopy(dat, start, ParallelIdSet, 0,len);
		return parseUrtuSegmentField(31,ParallelIdSet,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg32(byte[] dat,int start,int len)
	{
		byte[] PPMRecord=new byte[len];
		System.arraycopy(dat, start, PPMRecord, 0,len);
		return parseUrtuSegmentField(32,PPMRecord,CHAR_FIELD);
	}
	private  Object parseSeg33(byte[] dat,int start,int len)
	{
		byte[] PvpositiveNegative=new byte[len];
		System.arraycopy(dat, start, PvpositiveNegative, 0,len);
		return parseUrtuSegmentField(33,PvpositiveNegative,CHAR_FIELD);
	}
	private  Object parseSeg34(byte[] dat,int start,int len)
	{
		byte[] CurrentPOSITIVEnEGATIVE=new byte[len];
		System.arraycopy(dat, start, CurrentPOSITIVEnEGATIVE, 0,len);
		return parseUrtuSegmentField(34,CurrentPOSITIVEnEGATIVE,CHAR_FIELD);
	}
	private  Object parseSeg35(byte[] dat,int start,int len)
	{
		byte[] LEMPOSITIVENEGATIVE=new byte[len];
		System.arraycopy(dat, start, LEMPOSITIVENEGATIVE, 0,len);
		return parseUrtuSegmentField(35,LEMPOSITIVENEGATIVE,CHAR_FIELD);
	}
	private  Object parseSeg36(byte[] dat,int start,int len)
	{
		byte[] display=new byte[len];
		System.arraycopy(dat, start, display, 0,len);
		return parseUrtuSegmentField(36,display,CHAR_FIELD);
	}
	/**
	 * Descriptor index 37, the first of the nine segments from 37 to 45 that also have the 5-byte
	 * path in checkFormat4Segment.
	 */
	private  Object parseSeg37(byte[] dat,int start,int len)
	{		
		byte[] InputparameterSettingsId0=new byte[len];
		System.arraycopy(dat, start, InputparameterSettingsId0, 0,len);
		return parseUrtuSegmentField(37,InputparameterSettingsId0,CHAR_FIELD);
	}
	private  Object parseSeg38(byte[] dat,int start,int len)
	{
		byte[] InputParameterSetsId1=new byte[len];
		System.arraycopy(dat, start, InputParameterSetsId1, 0,len);
		return parseUrtuSegmentField(38,InputParameterSetsId1,CHAR_FIELD);
	}
	private  Object parseSeg39(byte[] dat,int start,int len)
	{
		byte[] ENABLERparameterSettingsId0=new byte[len];
		System.arraycopy(dat, start, ENABLERparameterSettingsId0, 0,len);
		return parseUrtuSegmentField(39,ENABLERparameterSettingsId0,CHAR_FIELD);
	}
	private  Object parseSeg40(byte[] dat,int start,int len)
	{
		byte[] ENABLE01parameterSettingsId0=new byte[len];
		System.arraycopy(dat, start, ENABLE01parameterSettingsId0, 0,len);
		return parseUrtuSegmentField(40,ENABLE01parameterSettingsId0,CHAR_FIELD);
	}
	private  Object parseSeg41(byte[] dat,int start,int len)
	{
		byte[] MbUSENABLEparameterSettingsId0=new byte[len];
		System.arraycopy(dat, start, MbUSENABLEparameterSettingsId0, 0,len);
		return parseUrtuSegmentField(41,MbUSENABLEparameterSettingsId0,CHAR_FIELD);
	}
	private  Object parseSeg42(byte[] dat,int start,int len)
	{
		byte[] MAXnEGATIVEId0=new byte[len];
		System.arraycopy(dat, start, MAXnEGATIVEId0, 0,len);
		return parseUrtuSegmentField(42,MAXnEGATIVEId0,CHAR_FIELD);
	}
	private  Object parseSeg43(byte[] dat,int start,int len)
	{
		byte[] MINpositiveId0=new byte[len];
		System.arraycopy(dat, start, MINpositiveId0, 0,len);
		return parseUrtuSegmentField(43,MINpositiveId0,CHAR_FIELD);
	}
	private  Object parseSeg44(byte[] dat,int start,int len)
	{
		byte[] MAXvalueId0=new byte[len];
		System.arraycopy(dat, start, MAXvalueId0, 0,len);
		return parseUrtuSegmentField(44,MAXvalueId0,CHAR_FIELD);
	}
	private  Object parseSeg45(byte[] dat,int start,int len)
	{
		byte[] MINValueId0=new byte[len];
		System.arraycopy(dat, start, MINValueId0, 0,len);
		return parseUrtuSegmentField(45,MINValueId0,CHAR_FIELD);
	}
	
	/**
	 * Joins the per-segment replies into one buffer in list order, after replacing 5-byte replies
	 * at indices 13, 14 and 37 upward with empty arrays. The replacement uses apps.set, so the
	 * caller's list is changed too. Example: entries of lengths 10, 12 and 9 at indices 0 to 2
	 * give a 31-byte result, while a 5-byte entry at index 13 contributes 0 bytes.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> apps) 
	{ 
		// The first pass applies the replacements and totals the lengths, so the output array is
		// sized exactly before any copying starts.
		int len = 0;

		for(int i = 0; i < apps.size();i++)
		{
			//接收的没有数据数据直接赋值空包
			if(i==13)
			{
				if(apps.get(i).length==5)
				{
					apps.set(i, new byte[] {});
				}
			}
			
			else if(i==14||i>36)
			{
				if(apps.get(i).length==5)
				{
					apps.set(i, new byte[] {});
				}
			}
			
			// The length is read after any replacement, so an emptied entry adds 0 to the total.
			len += apps.get(i).length;
		}
		
		
		byte[] dat = new byte[len];

		int start = 0;
		// The second pass copies each entry at its running offset. It reads the already-updated
		// list, so its offsets add up to exactly len.
		for(int i = 0; i < apps.size(); i++)
		{
			System.arraycopy(apps.get(i), 0, dat, start, apps.get(i).length);
			start += apps.get(i).length;
		}
		
		return dat;
	}
	

	/**
	 * Rebuilds structured values from the joined buffer. It splits the buffer on CHAR_SEG into one
	 * piece per segment, strips each piece's frame bytes, splits the body on CHAR_FIELD and
	 * decodes every field piece with the descriptors in seg[s]. Pieces are taken by position, so
	 * the buffer must yield at least seg.length segment pieces. With fewer, sub1.get(s) throws
	 * IndexOutOfBoundsException, which this method does not catch.
	 */
	@Override
	public DevData parse(byte[] urtu) {
		
		// The result object also receives the raw buffer. Its seg array is filled below with one
		// entry per descriptor in seg.
		DevDataUrtu0996Solar devData = new DevDataUrtu0996Solar(this, urtu);

		devData.seg = new UrtuSegmentVal[seg.length];
		//截包后的串 
		List<String> sub1 = stringSplit(urtu,CHAR_SEG);
		// Segments are processed by index s up to seg.length, and any extra pieces in sub1 are
		// ignored.
		for(int s=0; s<seg.length; s++)
		{
			// Each output segment gets exactly as many slots as its descriptor has fields. Pieces
			// that need more slots throw ArrayIndexOutOfBoundsException.
			UrtuSegment	request	= seg[s];
			devData.seg[s] = new UrtuSegmentVal();
			devData.seg[s].field = new Object[request.field.length];
			
			//每一段信息结果 
			byte	[] sub2	= Net.hex2bytesSpace(sub1.get(s));
			
			// Only HEAD + TAIL = 7 bytes are dropped here, one fewer than PREFIX_SUFFIX in
			// checkFormat4Segment, which fits a piece that no longer holds its CHAR_SEG byte after
			// the split. A 20-byte piece leaves a 13-byte body copied from index 5. A piece
			// shorter than 7 bytes makes len2 negative and throws NegativeArraySizeException.
			int len2 = sub2.length-(HEAD+TAIL);
			byte[] data = new byte[len2];
			System.arraycopy(sub2, HEAD,data , 0, len2);
			
			
			// Here p indexes both the descriptor and the output slot, unlike parseSeg8, where the
			// descriptor is chosen by piece index.
			int p = 0;//字段值下标
			//截包后的串 
			List<String> sub = stringSplit(data,CHAR_FIELD);
			
			for(int i = 0; i < sub.size(); i++)
			{
				if(sub.get(i) != null && sub.get(i).length() > 0)//大于0为数据
				{
					// request.field[p] must exist for every non-empty piece. Running past the
					// descriptor count throws ArrayIndexOutOfBoundsException.
					Field param = request.field[p];
					//该字段占两个字段位
					if(param.struct.toString().endsWith(""))
					{
						// This branch decodes the whole raw buffer urtu from offset 0 into slot p,
						// decodes the piece into slot p+1, and leaves p on that slot. The i -= 1
						// below then makes the next pass revisit the same piece with the
						// descriptor now at p.
						devData.seg[s].field[p] = request.field[p].struct.decode(urtu,0);
						p+=1;
						Object val = request.field[p].struct.decode(Net.hex2bytesSpace(sub.get(i)), 0);
						devData.seg[s].field[p] = val;
						//下一轮重新处理当前数据项
						i-=1;	
						
					}
					else
					{						
						// A one-slot field decodes the piece's bytes from offset 0 and then moves
						// p to the next slot, so the loop goes on to the next piece.
						Object val = param.struct.decode(Net.hex2bytesSpace(sub.get(i)), 0);
						devData.seg[s].field[p] = val;
						p+=1;
		
					}
								
				}
				else//无数据的填补
				{
					// A null or empty piece still uses up one slot, which keeps later values
					// aligned with their descriptors.
					devData.seg[s].field[p++] = "-";
					
				}	
				
			}
			
			
		}
	
		return devData;	
		
	}

	/**
	 * CRC检验
	 * @param dat
	 * @return
	 */
	public final boolean  checkCrc(byte[] dat)
    {
		//CRC字节为0x28、0x0d、0x0a时加1
		byte[] crc10 = Net.short2byte(Crypto.crc16(dat, 0, dat.length-TAIL-1));
		// The CRC is computed by Crypto.crc16 over the frame without its last TAIL + 1 bytes, then
		// turned into bytes with Net.short2byte. 0x0d equals CHAR_SEG, so bumping such bytes keeps
		// the stored CRC from containing the byte that parse splits segments on. For example, 0x0d
		// becomes 0x0e.
		for(int i =0; i< crc10.length; i++) {
			// b holds the signed byte value. The three compared values are all below 0x80, so sign
			// extension cannot cause a false match.
			int b = crc10[i];
			if(b == 0x28 || b== 0x0d || b== 0x0a) {
				b += 0x01;
				crc10[i] = Integer.valueOf(b).byteValue();
			}
		}
		
		// The CRC stored in the frame is read from the two bytes starting at dat.length - TAIL -
		// 1, just before the final byte. For a 10-byte frame those are indices 7 and 8.
		int dat_crc = Net.byte2short(dat, dat.length-TAIL-1);
		int recv_crc = Net.byte2short(crc10, 0);

		// Both sides go through the same Net.byte2short conversion, so byte order cancels out and
		// the comparison amounts to comparing the two adjusted CRC bytes with the stored ones.
		return dat_crc == recv_crc;
    }
	/**
	 * 
	 * CRC计算结果转码
	 * @param dat
	 * @return
	 */
	public static final byte[] paseDate(byte[] dat)
    {
		String a = Net.byte2HexStr(dat);
		for(int i=0;i<dat.length;i++)
		{
			if("".equals(a))
			{
				
				
			}
		}
		// Computes the same bumped CRC that checkCrc expects and writes its TAIL bytes in place at
		// dat.length - TAIL - 1. The argument array itself is modified and returned. For a 10-byte
		// frame, bytes 7 and 8 are overwritten. They lie outside the CRC range, so writing them
		// does not change the value that checkCrc recomputes.
		byte[] crc10 = Net.short2byte(Crypto.crc16(dat, 0, dat.length-TAIL-1));
		for(int n =0; n< crc10.length; n++) {
			int b = crc10[n];
			if(b == 0x28 || b== 0x0d || b== 0x0a) {
				b += 0x01;
				crc10[n] = Integer.valueOf(b).byteValue();
			}
		}
		//将修正后的字节数组存取到字节数组中
		System.arraycopy(crc10, 0, dat, dat.length-TAIL-1, TAIL);

		return dat;
    }
	/**
	 *校验码计算  对末尾4个字节之前的所有字节求和累加，取低八位转成十进制字符，
	 *不足三位前面补0，写入末尾4个字节中的前三个字节
	 * @param dat
	 * @return
	 */
	public static final byte[] checksum(byte[] dat)
    {
		// Sums every byte before the last four, keeps the low 8 bits, and writes them as three
		// decimal digit characters into the first three of the last four bytes. The last byte is
		// left untouched. Example: a sum of 1000 gives 1000 & 0xff = 232, written as 232; a sum of
		// 261 gives 5, written as 005.
		String a = null;
		int b = 0;
		
		//对十六进制数依次相加
		for(int i=0;i<dat.length-4;i++)
		{
			a = Net.byte2HexStr(dat,i,1);
			// Each byte goes to hex text and back with radix 16. Provided Net.byte2HexStr prints
			// the byte's two hex digits, this yields its unsigned value from 0 to 255 rather than
			// a negative number.
			int c = Integer.valueOf(a,16);
			b += c;
		}
		
		//求和后保留低8位
		b = b&0xff;
		String result= String.valueOf(b);
		//不足3位前面补0
		int len = String.valueOf(b).length();
		// After masking, b is at most 255, so padding adds at most two zeros and result always has
		// exactly three characters, which the three-byte copy below relies on.
		if(len < 3)
		{
			for(int i = 0; i < 3-len; i++)
			{
				result = 0+result;
			}
		}
	
		// Digit characters encode to one byte each, so three bytes cover the text. dat needs at
		// least 4 bytes, or the destination position is negative and the copy throws.
		System.arraycopy(result.getBytes(), 0, dat, dat.length-4, 3);
		return dat;	
    }
	/**
	 * 截包返回串
	 * @param byts
	 * @param splitStr
	 * @return
	 */
	private List<String> stringSplit(byte[]   byts,byte  splitStr)
	{
		//字节转成字符串
		Object[] array = new Object[byts.length];
	    // Each byte is boxed into array, so String.format receives one argument per input byte.
	    StringBuilder sBuilder = new StringBuilder();
	    for (int i = 0; i < byts.length; i++) {
	      sBuilder.append("");
	      array[i] = byts[i];
	    }
	    String str = String.format(sBuilder.toString(), array);
       String splitstr = String.format("",splitStr);
       // String.split treats its argument as a regular expression and drops trailing empty
       // strings, so separators at the end of the input produce no extra pieces. parse relies on
       // the piece count being at least seg.length.
       String[] sub = str.split(splitstr);  
 
       //String数组转成list不可增加add
		List<String> normal = new ArrayList<>(Arrays.asList(sub));
		normal.replaceAll(s -> s.replaceAll("", ""));
   
		
	return normal;
			
	}
	/**
	 * Handles setting ids that produce more than one frame and returns them as a list. An id with
	 * no matching branch leaves list null, which is logged at error level and returned as null.
	 * devAddr is only passed through to the builders and logged.
	 */
	@Override
	public List<byte[]> fieldCtrls(String pn, byte devAddr, String id, byte[] data)//批量指令
	{
		List<byte[]> list = null;
		if("".equals(id))		
		{					
			list = ctrl_std_life_battery_ct_cmds(pn,devAddr,id,data);	
		}
		else if("".equals(id))		
		{					
			list = ctrl_sys_ac_charge_battery(pn,devAddr,id,data);	
		}
		else if("cts_feed_power_to_utility_cmds".equals(id))		
		{					
			// Feed-power control goes through ctrl_sys_feed_power_to_utility, whose list length
			// depends on the data value.
			list = ctrl_sys_feed_power_to_utility(pn,devAddr,id,data);	
		}
		
		if(list ==null) 
		{
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
			}
			
			return null;
		}
		// On success the input data is logged in spaced hex at debug level; the returned frames
		// are not logged.
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
		}
		
		return list;
	}
	/**
	 * Maps one setting id to one control frame built from data. Each builder copies a fixed number
	 * of bytes out of data, so a shorter data array makes System.arraycopy throw
	 * IndexOutOfBoundsException, which is not caught here. Unknown ids get an error log and null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] data)//单条指令
	{
		byte[] dat = null;
		if("cts_solar_charge_battery".equals(id))		
		{					
			dat = ctrl_sys_solar_charge_battery(pn,devAddr,id,data);	
		}
		else if("cts_loads_when_solar_input_normal".equals(id))		
		{					
			dat = ctrl_sys_loads_when_solar_input_normal(pn,devAddr,id,data);	
		}
		else if("cts_loads_when_solar_input_loss".equals(id))		
		{					
			dat = ctrl_sys_loads_when_solar_input_loss(pn,devAddr,id,data);	
		}
		else if("cts_utility_when_solar_input_normal".equals(id))		
		{					
			dat = ctrl_sys_utility_when_solar_input_normal(pn,devAddr,id,data);	
		}
		else if("cts_utility_when_solar_input_loss".equals(id))		
		{					
			dat = ctrl_sys_utility_when_solar_input_loss(pn,devAddr,id,data);	
		}
		else if("std_derating_funcation".equals(id))		
		{					
			dat = ctrl_sys_derating_funcation(pn,devAddr,id,data);	
		}
		else if("gd_bse_input_voltage".equals(id))		
		{					
			dat = ctrl_gd_bse_input_voltage(pn,devAddr,id,data);	
		}
		else if("gd_bse_output_frequency".equals(id))		
		{					
			dat = ctrl_gd_bse_output_frequency(pn,devAddr,id,data);	
		}
		else if("cts_start_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devAddr,id,data);	
		}
		else if("cts_endin_time_for_enable_ac_charger_working".equals(id))		
		{					
			// All four AC-charger time ids build their frame through
			// ctrl_cts_start_time_for_enable_ac_charger_working, so the 19 data bytes alone decide
			// which time values are sent.
			dat = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devAddr,id,data);	
		}
		else if("cts_secstart_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devAddr,id,data);	
		}
		else if("cts_secendin_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devAddr,id,data);	
		}
		else if("cts_scheduled_time_for_ac_output_on".equals(id))		
		{					
			dat = ctrl_cts_scheduled_time_for_ac_output_on(pn,devAddr,id,data);	
		}
		else if("cts_scheduled_time_for_ac_output_off".equals(id))		
		{					
			dat = ctrl_cts_scheduled_time_for_ac_output_off(pn,devAddr,id,data);	
		}
		else if("gcp_set_ac_input_highest_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_ac_input_highest_voltage(pn,devAddr,id,data);	
		}
		else if("gcp_set_ac_input_lowest_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_ac_input_lowest_voltage(pn,devAddr,id,data);	
		}
		else if("gcp_set_ac_input_highest_frequency".equals(id))		
		{					
			dat = ctrl_gd_set_ac_input_highest_frequency(pn,devAddr,id,data);	
		}
		else if("gcp_set_ac_input_lowest_frequency".equals(id))		
		{					
			dat = ctrl_gd_set_ac_input_lowest_frequency(pn,devAddr,id,data);	
		}
		else if("gcp_set_wait_time_for_feed_power".equals(id))		
		{					
			dat = ctrl_gd_set_wait_time_for_feed_power(pn,devAddr,id,data);	
		}
		else if("gcp_grid_connected_reactive_power".equals(id))		
		{					
			dat = ctrl_gd_grid_connected_reactive_power(pn,devAddr,id,data);	
		}
		else if("gcp_max_grid_connected_average_voltage".equals(id))		
		{					
			dat = ctrl_gd_max_grid_connected_average_voltage(pn,devAddr,id,data);	
		}
		else if("gcp_set_max_feed_in_power".equals(id))		
		{					
			dat = ctrl_gd_set_max_feed_in_power(pn,devAddr,id,data);	
		}
		else if("gcp_set_feed_in_power_factor".equals(id))		
		{					
			dat = ctrl_gd_set_feed_in_power_factor(pn,devAddr,id,data);	
		}
		else if("bat_set_solar_input_highest_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_solar_input_highest_voltage(pn,devAddr,id,data);	
		}
		else if("bat_set_solar_input_lowest_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_solar_input_lowest_voltage(pn,devAddr,id,data);	
		}
		else if("bat_set_solar_input_highest_mppt_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_solar_input_highest_mppt_voltage(pn,devAddr,id,data);	
		}
		else if("bat_set_solar_input_lowest_mppt_voltage".equals(id))		
		{					
			dat = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn,devAddr,id,data);	
		}
		else if("bat_set_battery_maximum_charge_current".equals(id))		
		{					
			dat = ctrl_gd_set_battery_maximum_charge_current(pn,devAddr,id,data);	
		}
		else if("bat_set_max_ac_charging_current".equals(id))		
		{					
			dat = ctrl_gd_set_max_ac_charging_current(pn,devAddr,id,data);	
		}
		else if("bat_charging_bulk_voltage".equals(id))		
		{					
			// The bulk and float voltage ids use two builders whose code is identical, so the
			// frames differ only in data.
			dat = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id,data);	
		}
		else if("bat_charging_float_voltage".equals(id))		
		{					
			dat = ctrl_bat_set_battery_maximum_float_charge_voltage(pn,devAddr,id,data);	
		}
		else if("bat_battery_cut_off_voltage".equals(id))		
		{					
			// The cut-off, charging, discharge and equalization ids call four builders with the
			// same header and 30-byte layout.
			dat = ctrl_bat_set_battery_under_voltage(pn,devAddr,id,data);	
		}
		else if("bat_battery_charging_voltage".equals(id))		
		{					
			dat = ctrl_bat_set_battery_under_back_voltage(pn,devAddr,id,data);	
		}
		else if("bat_battery_dischargevoltage".equals(id))		
		{					
			dat = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn,devAddr,id,data);	
		}
		else if("bat_equalization_period".equals(id))		
		{					
			dat = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn,devAddr,id,data);	
		}
		else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id))		
		{					
			dat = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn,devAddr,id,data);	
		}
		else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn,devAddr,id,data);	
		}
		else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn,devAddr,id,data);	
		}
		else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = gd_set_t_phass_feeding_grid_power_calibration(pn,devAddr,id,data);	
		}
		else if("bat_set_lcd_sleep_wait_time".equals(id))		
		{					
			dat = ctrl_bse_set_lcd_sleep_wait_time(pn,devAddr,id,data);	
		}
		else if("std_parallel_for_output".equals(id))		
		{					
			dat = ctrl_bat_parallel_for_output(pn,devAddr,id,data);	
		}
		else if("cts_machine_supply_power_to_the_loads".equals(id))		
		{					
			dat = ctrl_bat_machine_supply_power_to_the_loads(pn,devAddr,id,data);	
		}
		else if("std_buzzer".equals(id))		
		{					
			dat = ctrl_std_buzzer_ctrl_a(pn,devAddr,id,data);	
		}
		else if("std_overload_restart".equals(id))		
		{					
			dat = ctrl_std_overload_restart_ctrl_d(pn,devAddr,id,data);	
		}
		else if("std_temperature_restart".equals(id))		
		{					
			dat = ctrl_std_temperature_restart_ctrl_e(pn,devAddr,id,data);	
		}
		else if("std_backlight_function".equals(id))		
		{					
			dat = ctrl_std_backlight_function_ctrl_f(pn,devAddr,id,data);	
		}
		else if("std_primary_source_alarm".equals(id))		
		{					
			dat = ctrl_std_primary_source_alarm_ctrl_g(pn,devAddr,id,data);	
		}
		else if("std_power_for_grid_frequency".equals(id))		
		{					
			// std_power_for_grid_frequency is built by ctrl_std_fault_code_record_ctrl_h, and
			// std_fault_code_record by ctrl_std_machine_type_ctrl_i. The setting byte at index 7
			// comes from the builder actually called, whatever its name.
			dat = ctrl_std_fault_code_record_ctrl_h(pn,devAddr,id,data);	
		}
		else if("std_fault_code_record".equals(id))		
		{					
			dat = ctrl_std_machine_type_ctrl_i(pn,devAddr,id,data);	
		}
		else if("std_overload_bypass".equals(id))		
		{					
			dat = ctrl_std_overload_bypass_ctrl_b(pn,devAddr,id,data);	
		}
		else if("std_lcd_return_to_default_display".equals(id))		
		{					
			dat = ctrl_std_lcd_return_to_default_display_ctrl_c(pn,devAddr,id,data);	
		}
		else if("std_supply_power_to_the_load".equals(id))		
		{					
			// std_supply_power_to_the_load and cts_machine_supply_power_to_the_loads reach
			// builders that emit the same header and layout.
			dat = ctrl_std_supply_power_to_the_load_ctrl_n(pn,devAddr,id,data);	
		}
		else if("cts_set_date_time".equals(id))		
		{					
			dat = ctrl_cts_set_date_time(pn,devAddr,id,data);	
		}
		else if("sys_set_default".equals(id))		
		{					
			// ctrl_sys_set_default returns a non-null empty array, so this id passes the null
			// check below and is logged as handled.
			dat = ctrl_sys_set_default(pn,devAddr,id,data);	
		}
		else if("std_life_battery".equals(id))		
		{					
			dat = ctrl_std_life_battery_ctrl(pn,devAddr,id,data);	
		}
		else if("std_autoadjust_with_powers".equals(id))		
		{					
			// The three auto-adjust ids share one builder, and the 9 data bytes decide the
			// content.
			dat = ctrl_std_autoadjust_with_powers(pn,devAddr,id,data);	
		}
		else if("std_djust_the_starting_power".equals(id))		
		{					
			dat = ctrl_std_autoadjust_with_powers(pn,devAddr,id,data);	
		}
		else if("std_pf_when_the_power_reache".equals(id))		
		{					
			dat = ctrl_std_autoadjust_with_powers(pn,devAddr,id,data);	
		}
		else if("bse_solar_supply".equals(id))				
		{					
			dat = ctrl_bse_solar_supply(pn,devAddr,id,data);	
		}
		else if("bat_set_battery_under_soc".equals(id))		
		{					
			dat = ctrl_bat_set_battery_under_soc(pn,devAddr,id,data);	
		}
		else if("bat_set_battery_under_back_soc".equals(id))		
		{					
			dat = ctrl_bat_set_battery_under_back_soc(pn,devAddr,id,data);	
		}
		else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id))		
		{					
			dat = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn,devAddr,id,data);	
		}
		else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id))		
		{					
			dat = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn,devAddr,id,data);	
		}
		else if("ac_gcp_highest_back_voltage".equals(id))		
		{					
			dat = ctrl_ac_gcp_highest_back_voltage(pn,devAddr,id,data);	
		}
		else if("ac_gcp_lowest_back_voltage".equals(id))		
		{					
			dat = ctrl_ac_gcp_lowest_back_voltage(pn,devAddr,id,data);	
		}
		else if("ac_gcp_highest_back_frequency".equals(id))		
		{					
			dat = ctrl_ac_gcp_highest_back_frequency(pn,devAddr,id,data);	
		}
		else if("ac_gcp_lowest_back_frequency".equals(id))		
		{					
			dat = ctrl_ac_gcp_lowest_back_frequency(pn,devAddr,id,data);	
		}
		
		// None of the single-frame builders returns null, so null here means the id matched no
		// branch.
		if(dat == null)
		{
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
			}
			
			return null;
		}
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
		}
	
		return dat;
		
	}
	/**
	 * Builds a 26-byte frame: 10 fixed header bytes at 0 to 9, data bytes 0 to 14 at 10 to 24, and
	 * the final byte at 25. data must hold at least 15 bytes, and any further bytes are ignored.
	 * The next three builders produce the same header and layout, so the four SOC settings differ
	 * only in data.
	 */
	private byte[] ctrl_bat_set_battery_under_soc(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[26];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 15);
		dat [25] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_set_battery_under_back_soc(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[26];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 15);
		dat [25] = 0x0D;
		return dat;
		
	}
	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[26];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 15);
		dat [25] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[26];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 15);
		dat [25] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 19-byte frame: 9 header bytes, data bytes 0 to 8 at 9 to 17, and the final byte at
	 * 18. The lowest-back-voltage builder below is identical.
	 */
	private byte[] ctrl_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[19];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x34,0x47,0x56,0x52,0x50};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 9);
		dat [18] = 0x0D;
		return dat;
	}
	private byte[] ctrl_ac_gcp_lowest_back_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[19];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x34,0x47,0x56,0x52,0x50};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 9);
		dat [18] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 18-byte frame: 8 header bytes, data bytes 0 to 8 at 8 to 16, and the final byte at
	 * 17. The lowest-back-frequency builder below has the same code.
	 */
	private byte[] ctrl_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[18];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x33,0x46,0x52,0x50};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 9);
		dat [17] = 0x0D;
		return dat;
	}
	private byte[] ctrl_ac_gcp_lowest_back_frequency(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[18];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x33,0x46,0x52,0x50};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 9);
		dat [17] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 11-byte frame: 8 header bytes, data[0] and data[1] at 8 and 9, and the final byte
	 * at 10.
	 */
	private byte[] ctrl_bse_solar_supply(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[11];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x36,0x53,0x45,0x50};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 2);
		dat [10] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 19-byte frame: 9 header bytes, 9 data bytes at 9 to 17, and the final byte at 18.
	 * fieldCtrl uses it for all three auto-adjust ids.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[19];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x34,0x41,0x41,0x50,0x46};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 9);
		dat [18] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 9-byte frame: 7 header bytes, data[0] at 7, and the final byte at 8. Only the first
	 * data byte is used.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[9];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x42,0x54};
		System.arraycopy(dat1, 0, dat, 0, 7);
		System.arraycopy(data, 0, dat, 7, 1);
		dat [8] = 0x0D;
		return dat;
	}
	/**
	 * The list size depends on data: 4 entries when data is the single byte 0x30, 1 when it is
	 * 0x31, otherwise 6. Each entry is an empty array. The test compares Net.byte2HexStr text, so
	 * a longer data array lands in the last case unless its hex text matches.
	 */
	private List<byte[]>  ctrl_std_life_battery_ct_cmds(String pn, byte devAddr, String id,byte[] data)
	{
		List<byte[]>list = new ArrayList<byte[]>();
		if((Net.byte2HexStr(data)).equals("30"))
		{
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			
		}
		else if((Net.byte2HexStr(data)).equals("31"))
		{
			list.add(new byte[] {});
			
		}
		else
		{
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			list.add(new byte[] {});
			
		}

		return list;
	}
	/**
	 * Builds a 10-byte frame: 8 header bytes, data[0] at 8, and the final byte at 9. This is the
	 * same header and layout as ctrl_std_supply_power_to_the_load_ctrl_n.
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x4C,0x4F,0x4E};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 11-byte frame: 9 header bytes, data[0] at 9, and the final byte at 10.
	 */
	private byte[] ctrl_bat_parallel_for_output(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[11];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x36,0x50,0x41,0x4C,0x45};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 1);
		dat [10] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 11-byte frame: 8 header bytes, data[0] and data[1] at 8 and 9, and the final byte
	 * at 10.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[11];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x36,0x4C,0x53,0x54};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 2);
		dat [10] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 18-byte frame: 11 header bytes, data bytes 0 to 5 at 11 to 16, and the final byte
	 * at 17. The next two phase builders differ from this one only in header byte 7, which is 0x53
	 * and 0x52 there against 0x54 here.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[18];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x33,0x46,0x50,0x54,0x41,0x44,0x4A};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 6);
		dat [17] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[18];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x33,0x46,0x50,0x53,0x41,0x44,0x4A};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 6);
		dat [17] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[18];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x33,0x46,0x50,0x52,0x41,0x44,0x4A};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 6);
		dat [17] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 14-byte frame: 9 header bytes, 4 data bytes at 9 to 12, and the final byte at 13.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x42,0x44,0x43,0x4D};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 30-byte frame: 10 header bytes, data bytes 0 to 18 at 10 to 28, and the final byte
	 * at 29. The three builders that follow use this header and layout too, so the four battery
	 * voltage settings differ only in data.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[30];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 19);
		dat [29] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[30];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 19);
		dat [29] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[30];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 19);
		dat [29] = 0x0D;
		return dat;
	}
	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[30];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 19);
		dat [29] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 20-byte frame holding two 4-byte values: data[0..3] at 10 to 13, the CHAR_FIELD
	 * value 0x2C at 14, data[4..7] at 15 to 18, and the final byte at 19. data needs at least 8
	 * bytes. Neither copy touches index 14, so the separator survives.
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[20];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x35,0x4D,0x43,0x48,0x47,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 4);
		System.arraycopy(data, 4, dat, 15, 4);
		dat [19] = 0x0D;
		dat [14] = 0x2C;
		return dat;
	}
	/**
	 * Identical to the float builder above, including the separator at index 14.
	 */
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[20];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x35,0x4D,0x43,0x48,0x47,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 4);
		System.arraycopy(data, 4, dat, 15, 4);
		dat [19] = 0x0D;
		dat [14] = 0x2C;
		return dat;
	}
	/**
	 * Builds a 16-byte frame: 11 header bytes, 4 data bytes at 11 to 14, and the final byte at 15.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[16];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x31,0x4D,0x55,0x43,0x48,0x47,0x43};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 4);
		dat [15] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 15-byte frame: 10 header bytes, 4 data bytes at 10 to 13, and the final byte at 14.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[15];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x30,0x4D,0x43,0x48,0x47,0x43};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 4);
		dat [14] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 16-byte frame: 11 header bytes, 4 data bytes at 11 to 14, and the final byte at 15.
	 * The highest-MPPT builder below differs only at header byte 9, which is 0x48 there against
	 * 0x4C here.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[16];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x31,0x4D,0x50,0x50,0x54,0x4C,0x56};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 4);
		dat [15] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[16];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x31,0x4D,0x50,0x50,0x54,0x48,0x56};
		System.arraycopy(dat1, 0, dat, 0, 11);
		System.arraycopy(data, 0, dat, 11, 4);
		dat [15] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 14-byte frame: 9 header bytes, 4 data bytes at 9 to 12, and the final byte at 13.
	 * The highest-voltage builder below differs only at header byte 7.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x53,0x49,0x4C,0x56};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x53,0x49,0x48,0x56};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 13-byte frame: 9 header bytes, 3 data bytes at 9 to 11, and the final byte at 12.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[13];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x38,0x46,0x50,0x50,0x46};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 3);
		dat [12] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 16-byte frame: 9 header bytes, 6 data bytes at 9 to 14, and the final byte at 15.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[16];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x31,0x47,0x50,0x4D,0x50};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 6);
		dat [15] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 15-byte frame: 10 header bytes, 4 data bytes at 10 to 13, and the final byte at 14.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[15];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x30,0x47,0x4C,0x54,0x48,0x56};
		System.arraycopy(dat1, 0, dat, 0, 10);
		System.arraycopy(data, 0, dat, 10, 4);
		dat [14] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 15-byte frame: 9 header bytes, 5 data bytes at 9 to 13, and the final byte at 14.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[15];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x30,0x46,0x50,0x52,0x41};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 5);
		dat [14] = 0x0D;
		return dat;
	}
	/**
	 * Builds an 11-byte frame with only 7 header bytes, followed by 3 data bytes at 7 to 9 and the
	 * final byte at 10.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[11];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x36,0x46,0x54};
		System.arraycopy(dat1, 0, dat, 0, 7);
		System.arraycopy(data, 0, dat, 7, 3);
		dat [10] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 14-byte frame: 9 header bytes, 4 data bytes at 9 to 12, and the final byte at 13.
	 * The four AC input limit builders share this layout and differ only in header bytes 7 and 8.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x47,0x4F,0x4C,0x46};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x47,0x4F,0x48,0x46};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x47,0x4F,0x4C,0x56};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[14];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x39,0x47,0x4F,0x48,0x56};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 4);
		dat [13] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 10-byte frame: 8 header bytes, data[0] at 8, and the final byte at 9. The next four
	 * builders and ctrl_sys_solar_charge_battery use the same layout and differ only in header
	 * byte 7.
	 */
	private byte[] ctrl_sys_derating_funcation(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x48};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x47};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x46};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x45};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x44};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 1);
		dat [9] = 0x0D;
		return dat;
	}
	/**
	 * Returns one entry when data is the single byte 0x31, otherwise three. Each entry is an empty
	 * array.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devAddr, String id,byte[] data)
	{
		List<byte[]>list = new ArrayList<byte[]>();
		if((Net.byte2HexStr(data)).equals("31"))
		{
			list.add(new byte[] {});
		}
		else
		{
			byte mode = data[0];
			byte[] dat1 = new byte[] {};
			byte[] dat2 = new byte[] {};
			byte[] dat3 = new byte[] {};
			list.add(dat1);
			list.add(dat2);
			list.add(dat3);
		}
		
		
		return list;
	}

	/**
	 * The data values 0x32, 0x31 and 0x30 each give two empty entries. Any other value gives one
	 * 10-byte frame in the same layout as the single-frame sys builders, so that branch needs data
	 * to hold at least one byte.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devAddr, String id,byte[] data)
	{
		List<byte[]>list = new ArrayList<byte[]>();
		if((Net.byte2HexStr(data)).equals("32"))
		{
			list.add(new byte[] {});
			list.add(new byte[] {});
		}
		else if((Net.byte2HexStr(data)).equals("31"))
		{
			list.add(new byte[] {});
			list.add(new byte[] {});
		}
		else if((Net.byte2HexStr(data)).equals("30"))
		{
			list.add(new byte[] {});
			list.add(new byte[] {});
			
		}
		else
		{
			// The frame is assembled inline: header bytes, data[0] at index 8, and the final byte
			// at index 9.
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x42,data[0],0x0D};
			list.add(dat1);
		}
		
		
		return list;
	}
	
	/**
	 * Builds a 21-byte frame: 8 header bytes, data bytes 0 to 11 at 8 to 19, and the final byte at
	 * 20.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[21];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x36,0x44,0x41,0x54};
		System.arraycopy(dat1, 0, dat, 0, 8);
		System.arraycopy(data, 0, dat, 8, 12);
		dat [20] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 19-byte frame: 9 header bytes, 9 data bytes at 9 to 17, and the final byte at 18.
	 * The on and off builders have identical code, so only data tells them apart.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[19];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x34,0x41,0x43,0x4C,0x54};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 9);
		dat [18] = 0x0D;
		return dat;
	}
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[19];
		byte[] dat1 = {0x5E,0x53,0x30,0x31,0x34,0x41,0x43,0x4C,0x54};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 9);
		dat [18] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 29-byte frame: 9 header bytes, data bytes 0 to 18 at 9 to 27, and the final byte at
	 * 28. It serves all four AC charger time ids.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[29];
		byte[] dat1 = {0x5E,0x53,0x30,0x32,0x34,0x41,0x43,0x43,0x54};
		System.arraycopy(dat1, 0, dat, 0, 9);
		System.arraycopy(data, 0, dat, 9, 19);
		dat [28] = 0x0D;
		return dat;
	}
	/**
	 * Builds a 10-byte frame: 8 header bytes, data[0] at 8, and the final byte at 9.
	 */
	private byte[]  ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[10];
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x4C,0x4F,0x4E};
			System.arraycopy(dat1,0 ,dat,0,8);
			System.arraycopy(data,0 ,dat,8,1);
			dat [9] = 0x0D;
			return dat;
	}
	
	/**
	 * Builds a 9-byte frame: 6 header bytes, data[0] at 6, a setting byte at 7, and the final byte
	 * at 8. dat1 is pointed at data, so the second copy reads from the caller's array. The eight
	 * builders after this one repeat the pattern with setting bytes 0x48 down to 0x41.
	 */
	private byte[]  ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x49;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x48;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x47;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x46;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x45;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x44;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x43;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x42;
			dat [8] = 0x0D;
			return dat;
	}
	private byte[]  ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x50};
			System.arraycopy(dat1,0 ,dat,0,6);
			dat1 = data ;
			System.arraycopy(dat1,0 ,dat,6,1);
			dat [7] = 0x41;
			dat [8] = 0x0D;
			return dat;
	}
	/**
	 * Builds a 10-byte frame in the single-frame sys layout: data[0] at 8 and the final byte at 9.
	 */
	private byte[]  ctrl_sys_solar_charge_battery(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[10];
		byte[] dat1 = {0x5E,0x53,0x30,0x30,0x35,0x45,0x44,0x41};
		System.arraycopy(dat1,0 ,dat,0,8);
		System.arraycopy(data,0 ,dat,8,1);
		dat [9] = 0x0D;
		return dat;
	}
	/**
	 * Returns a new empty array rather than null, so fieldCtrl treats sys_set_default as a
	 * supported id.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id,byte[] data)
	{
		byte []dat = new byte[] {};
		return dat;
	}
	/**
	 * Builds a 9-byte frame: 6 header bytes, data[0] and data[1] at 6 and 7, and the final byte at
	 * 8.
	 */
	private byte[]  ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[9];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x34,0x46};
			System.arraycopy(dat1,0 ,dat,0,6);
			System.arraycopy(data ,0 ,dat,6,2);
			dat [8] = 0x0D;
			return dat;
	}
	
	/**
	 * Builds an 11-byte frame: 6 header bytes, data bytes 0 to 3 at 6 to 9, and the final byte at
	 * 10.
	 */
	private byte[]  ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id,byte[] data)
	{
			byte []dat = new byte[11];
			
			byte[] dat1 = {0x5E,0x53,0x30,0x30,0x36,0x56};
			System.arraycopy(dat1,0 ,dat,0,6);
			System.arraycopy(data ,0 ,dat,6,4);
			dat [10] = 0x0D;
			return dat;
			
	}

	/**
	 * Maps a setting id to a read frame, and many ids share one read builder. Each read builder
	 * below returns a new empty array, so a matched id yields a non-null empty result, while an
	 * unmatched id is logged at error level and returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		byte[] dat = null;
		if("cts_solar_charge_battery".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("cts_feed_power_to_utility_cmds".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("cts_loads_when_solar_input_normal".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("cts_loads_when_solar_input_loss".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("cts_utility_when_solar_input_normal".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("cts_utility_when_solar_input_loss".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("std_derating_funcation".equals(id))		
		{					
			dat = read_bse_output_source_priority(pn,devAddr,id);	
		}
		else if("gd_bse_input_voltage".equals(id))		
		{					
			dat = read_gd_bse_input_voltage(pn,devAddr,id);	
		}
		else if("gd_bse_output_frequency".equals(id))		
		{					
			dat = read_gd_bse_output_frequency(pn,devAddr,id);	
		}
		else if("cts_start_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);	
		}
		else if("cts_endin_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);	
		}
		else if("cts_secstart_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);	
		}
		else if("cts_secendin_time_for_enable_ac_charger_working".equals(id))		
		{					
			dat = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);	
		}
		else if("cts_scheduled_time_for_ac_output_on".equals(id))		
		{					
			dat = read_cts_scheduled_time_for_ac_output_off(pn,devAddr,id);	
		}
		else if("cts_scheduled_time_for_ac_output_off".equals(id))		
		{					
			dat = read_cts_scheduled_time_for_ac_output_off(pn,devAddr,id);	
		}
		else if("gcp_set_ac_input_highest_voltage".equals(id))		
		{					
			dat = read_gd_set_ac_input_voltage(pn,devAddr,id);	
		}
		else if("gcp_set_ac_input_lowest_voltage".equals(id))		
		{					
			dat = read_gd_set_ac_input_voltage(pn,devAddr,id);	
		}
		else if("gcp_set_ac_input_highest_frequency".equals(id))		
		{					
			dat = read_gd_set_ac_input_lowest_frequency(pn,devAddr,id);	
		}
		else if("gcp_set_ac_input_lowest_frequency".equals(id))		
		{					
			dat = read_gd_set_ac_input_lowest_frequency(pn,devAddr,id);	
		}
		else if("gcp_set_wait_time_for_feed_power".equals(id))		
		{					
			dat = read_gd_set_wait_time_for_feed_power(pn,devAddr,id);	
		}
		else if("gcp_grid_connected_reactive_power".equals(id))		
		{					
			dat = read_gd_grid_connected_reactive_power(pn,devAddr,id);	
		}
		else if("gcp_max_grid_connected_average_voltage".equals(id))		
		{					
			dat = read_gd_max_grid_connected_average_voltage(pn,devAddr,id);	
		}
		else if("gcp_set_max_feed_in_power".equals(id))		
		{					
			dat = read_gd_set_max_feed_in_power(pn,devAddr,id);	
		}
		else if("gcp_set_feed_in_power_factor".equals(id))		
		{					
			dat = read_gd_set_feed_in_power_factor(pn,devAddr,id);	
		}
		else if("bat_set_solar_input_highest_voltage".equals(id))		
		{					
			dat = read_gd_set_solar_input_highest_voltage(pn,devAddr,id);	
		}
		else if("bat_set_solar_input_lowest_voltage".equals(id))		
		{					
			dat = read_gd_set_solar_input_lowest_voltage(pn,devAddr,id);	
		}
		else if("bat_set_solar_input_highest_mppt_voltage".equals(id))		
		{					
			dat = read_gd_set_solar_input_highest_mppt_voltage(pn,devAddr,id);	
		}
		else if("bat_set_solar_input_lowest_mppt_voltage".equals(id))		
		{					
			dat = read_gd_set_solar_input_lowest_mppt_voltage(pn,devAddr,id);	
		}
		else if("bat_set_battery_maximum_charge_current".equals(id))		
		{					
			dat = read_gd_set_battery_maximum_charge_current(pn,devAddr,id);	
		}
		else if("bat_set_max_ac_charging_current".equals(id))		
		{					
			dat = read_gd_set_max_ac_charging_current(pn,devAddr,id);	
		}
		else if("bat_charging_bulk_voltage".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("bat_charging_float_voltage".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_float_charge_voltage(pn,devAddr,id);	
		}
		else if("bat_battery_cut_off_voltage".equals(id))		
		{					
			dat = read_bat_set_battery_under_voltage(pn,devAddr,id);	
		}
		else if("bat_battery_charging_voltage".equals(id))		
		{					
			dat = read_bat_set_battery_under_back_voltage(pn,devAddr,id);	
		}
		else if("bat_battery_dischargevoltage".equals(id))		
		{					
			dat = read_bat_set_battery_weak_voltage_hybrid_mode(pn,devAddr,id);	
		}
		else if("bat_equalization_period".equals(id))		
		{					
			dat = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn,devAddr,id);	
		}
		else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id))		
		{					
			dat = read_bat_set_discharge_max_current_in_hybrid_mode(pn,devAddr,id);	
		}
		else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn,devAddr,id);	
		}
		else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = read_gd_set_s_phass_feeding_grid_power_calibration(pn,devAddr,id);	
		}
		else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id))		
		{					
			dat = read_gd_set_t_phass_feeding_grid_power_calibration(pn,devAddr,id);	
		}
		else if("bat_set_lcd_sleep_wait_time".equals(id))		
		{					
			dat = read_bse_set_lcd_sleep_wait_time(pn,devAddr,id);	
		}
		else if("std_parallel_for_output".equals(id))		
		{					
			dat = read_bat_parallel_for_output(pn,devAddr,id);	
		}
		else if("cts_machine_supply_power_to_the_loads".equals(id))		
		{					
			dat = read_cts_machine_supply_power_to_the_loads(pn,devAddr,id);	
		}
		else if("std_buzzer".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_overload_restart".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_temperature_restart".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_backlight_function".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_primary_source_alarm".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_fault_code_record".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_overload_bypass".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_lcd_return_to_default_display".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_supply_power_to_the_load".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_machine_type".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("std_power_for_grid_frequency".equals(id))		
		{					
			dat = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);	
		}
		else if("cts_set_date_time".equals(id))		
		{					
			dat = read_cts_set_date_time(pn,devAddr,id);	
		}
		else if("std_autoadjust_with_powers".equals(id))		
		{					
			dat = read_std_autoadjust_with_powers(pn,devAddr,id);	
		}
		else if("std_djust_the_starting_power".equals(id))		
		{					
			dat = read_std_autoadjust_with_powers(pn,devAddr,id);	
		}
		else if("std_pf_when_the_power_reache".equals(id))		
		{					
			dat = read_std_autoadjust_with_powers(pn,devAddr,id);	
		}
		else if("std_life_battery".equals(id))		
		{					
			// std_life_battery and the four SOC ids reuse
			// read_bat_set_battery_maximum_constant_charge_voltage.
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("".equals(id))		
		{					
			dat = read_std_life_battery_ct_cmds(pn,devAddr,id);	
		}
		else if("bse_solar_supply".equals(id))				
		{					
			dat = read_bse_solar_supply(pn,devAddr,id);	
		}
		else if("bat_set_battery_under_soc".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("bat_set_battery_under_back_soc".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id))		
		{					
			dat = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);	
		}
		else if("ac_gcp_highest_back_voltage".equals(id))		
		{					
			dat = read_ac_gcp_highest_back_voltage(pn,devAddr,id);	
		}
		else if("ac_gcp_lowest_back_voltage".equals(id))		
		{					
			dat = read_ac_gcp_highest_back_voltage(pn,devAddr,id);	
		}
		else if("ac_gcp_highest_back_frequency".equals(id))		
		{					
			dat = read_ac_gcp_highest_back_frequency(pn,devAddr,id);	
		}
		else if("ac_gcp_lowest_back_frequency".equals(id))		
		{					
			dat = read_ac_gcp_highest_back_frequency(pn,devAddr,id);	
		}
		
		// None of the read builders returns null, so null here means the id matched no branch.
		if(dat == null)
		{
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			
			return null;
		}
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}
	
		return dat;	
		
	}
	/**
	 * Returns a new array on every call, as each read builder below does, so a caller that changes
	 * the result does not affect later calls.
	 */
	private byte[] read_std_life_battery_ct_cmds(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_std_autoadjust_with_powers(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	/**
	 * Serves eleven std ids in ctrlRead, from std_buzzer through std_power_for_grid_frequency.
	 */
	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_under_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	/**
	 * Used by bat_charging_bulk_voltage, std_life_battery and the four SOC ids.
	 */
	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_max_feed_in_power(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bat_parallel_for_output(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_cts_set_date_time(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	/**
	 * Used by all four AC-charger time ids in ctrlRead.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	/**
	 * Used by eight id branches in ctrlRead, from cts_solar_charge_battery through
	 * std_derating_funcation.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	private byte[] read_bse_solar_supply(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
}
