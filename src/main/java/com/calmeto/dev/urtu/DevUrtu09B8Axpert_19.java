/*
 * Builds and checks the ASCII, CRC-protected frames of one device protocol: polling queries, reply
 * validation and parsing, and set and read commands for named fields. Every frame has the same
 * shape: command or payload bytes, then two CRC bytes written by fillCrc and verified by checkCrc,
 * then a CR (0x0d). datFetchCmds returns 24 query frames. checkFormat4Segment validates a reply at
 * positions 0 to 23 with checkCrc and a per-position parser, and format joins a list of reply
 * frames into one buffer. parse splits such a buffer on CR into frames, and each frame on spaces
 * into fields decoded through the inherited seg table. Positions 9 and 12 are special in both
 * format and the parsers, because the single bytes of one field are separated so each becomes its
 * own field, and both sides must apply the same expansion. fieldCtrl and ctrlRead map string ids
 * to frame builders and return null, with an error log, for ids they do not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Relies on members it does not declare itself: the seg table of UrtuSegment descriptors, indexed
 * by segment position, and parseUrtuSegmentField, which the plain parseSegN helpers call with a
 * segment index, a payload copy and the field separator.
 */
public class DevUrtu09B8Axpert_19 extends DevUrtu
{
	/**
	 * Offset of the first payload byte in a reply. Byte 0 of every reply is skipped, so every
	 * parseSegN call made from checkFormat4Segment starts its copy at index 1.
	 */
	private static final int			HEAD			= 1;
	private static final int			TAIL			= 2;
	private static final int			DEVICE			= 3;
	/**
	 * Number of non-payload bytes in a reply: the leading byte, the two CRC bytes and the
	 * terminating CR. A 7-byte reply therefore carries 7 - 4 = 3 payload bytes, starting at HEAD.
	 */
	private static final int			PREFIX_SUFFIX	= 4;
	/**
	 * Frame terminator. parse splits a joined buffer on this byte, so each resulting token is one
	 * frame with its terminator removed.
	 */
	private static final byte			CHAR_SEG		= 0x0d;
	/**
	 * Field separator inside a frame payload. stringSplit splits on it, and format, parseSeg9 and
	 * parseSeg12 insert extra copies of it to break one field into several.
	 */
	private static final byte			CHAR_FIELD		= 0x20;
	

	/**
	 * Returns the 24 polling frames in a fixed order. Positions 9 (QPIGS) and 12 (QPIWS) in this
	 * list are the indexes that checkFormat4Segment and format treat specially, so reordering or
	 * inserting entries moves frames relative to that handling if replies are indexed in this
	 * order. Each frame is built the same way: command bytes, two zero bytes that fillCrc
	 * overwrites, then 0x0d.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> arr = new ArrayList<>();
		
		// A four-byte command gives a 7-byte frame: command at 0..3, CRC at 4..5 (zero until
		// fillCrc runs), CR at 6. Every frame here is command length plus 3.
		byte[] f00 = new byte[7];	//QGMN
		f00[0] = 0x51;
		f00[1] = 0x47;
		f00[2] = 0x4d;
		f00[3] = 0x4e;
		f00[6] = 0x0d;
		
		// fillCrc writes the CRC into the array it is given and returns that same array, so f00
		// itself is what gets added to the list.
		arr.add(fillCrc(f00));
		
		byte[] f01 = new byte[6];	//QMN
		f01[0] = 0x51;
		f01[1] = 0x4d;
		f01[2] = 0x4e;
		f01[5] = 0x0d;
		
		arr.add(fillCrc(f01));
		
		byte[] f02 = new byte[6];	//QPI
		f02[0] = 0x51;
		f02[1] = 0x50;
		f02[2] = 0x49;
		f02[5] = 0x0d;
		
		arr.add(fillCrc(f02));
		
		byte[] f03 = new byte[6];	//QID
		f03[0] = 0x51;
		f03[1] = 0x49;
		f03[2] = 0x44;
		f03[5] = 0x0d;
		
		arr.add(fillCrc(f03));
		
		byte[] f04 = new byte[7];	//QSID
		f04[0] = 0x51;
		f04[1] = 0x53;
		f04[2] = 0x49;
		f04[3] = 0x44;
		f04[6] = 0x0d;
		
		arr.add(fillCrc(f04));
		
		byte[] f05 = new byte[7];	//QVFW
		f05[0] = 0x51;
		f05[1] = 0x56;
		f05[2] = 0x46;
		f05[3] = 0x57;
		f05[6] = 0x0d;
		
		arr.add(fillCrc(f05));
		
		byte[] f06 = new byte[8];	//QVFW3
		f06[0] = 0x51;
		f06[1] = 0x56;
		f06[2] = 0x46;
		f06[3] = 0x57;
		f06[4] = 0x33;
		f06[7] = 0x0d;
		
		arr.add(fillCrc(f06));
		
		byte[] f07 = new byte[8];	//QPIRI
		f07[0] = 0x51;
		f07[1] = 0x50;
		f07[2] = 0x49;
		f07[3] = 0x52;
		f07[4] = 0x49;
		f07[7] = 0x0d;
		
		arr.add(fillCrc(f07));
		
		byte[] f08 = new byte[8];	//QFLAG
		f08[0] = 0x51;
		f08[1] = 0x46;
		f08[2] = 0x4c;
		f08[3] = 0x41;
		f08[4] = 0x47;
		f08[7] = 0x0d;
		
		arr.add(fillCrc(f08));
		
		byte[] f09 = new byte[8];	//QPIGS
		f09[0] = 0x51;
		f09[1] = 0x50;
		f09[2] = 0x49;
		f09[3] = 0x47;
		f09[4] = 0x53;
		f09[7] = 0x0d;
		
		arr.add(fillCrc(f09));
		
		// Six command bytes give a 9-byte frame. The CRC goes to indexes 6 and 7 because fillCrc
		// always writes at length - 3 and length - 2.
		byte[] f10 = new byte[9];	//QPIGS2
		f10[0] = 0x51;
		f10[1] = 0x50;
		f10[2] = 0x49;
		f10[3] = 0x47;
		f10[4] = 0x53;
		f10[5] = 0x32;
		f10[8] = 0x0d;
		
		arr.add(fillCrc(f10));
		
		byte[] f11 = new byte[7];	//QMOD
		f11[0] = 0x51;
		f11[1] = 0x4d;
		f11[2] = 0x4f;
		f11[3] = 0x44;
		f11[6] = 0x0d;
		
		arr.add(fillCrc(f11));
		
		byte[] f12 = new byte[8];	//QPIWS
		f12[0] = 0x51;
		f12[1] = 0x50;
		f12[2] = 0x49;
		f12[3] = 0x57;
		f12[4] = 0x53;
		f12[7] = 0x0d;
		
		arr.add(fillCrc(f12));
		
		byte[] f13 = new byte[6];	//QDI
		f13[0] = 0x51;
		f13[1] = 0x44;
		f13[2] = 0x49;
		f13[5] = 0x0d;
		
		arr.add(fillCrc(f13));
		
		byte[] f14 = new byte[10];	//QMCHGCR
		f14[0] = 0x51;
		f14[1] = 0x4d;
		f14[2] = 0x43;
		f14[3] = 0x48;
		f14[4] = 0x47;
		f14[5] = 0x43;
		f14[6] = 0x52;
		f14[9] = 0x0d;
		
		arr.add(fillCrc(f14));
		
		byte[] f15 = new byte[11];	//QMUCHGCR
		f15[0] = 0x51;
		f15[1] = 0x4d;
		f15[2] = 0x55;
		f15[3] = 0x43;
		f15[4] = 0x48;
		f15[5] = 0x47;
		f15[6] = 0x43;
		f15[7] = 0x52;
		f15[10] = 0x0d;
		
		arr.add(fillCrc(f15));

		byte[] f16 = new byte[7];	//QOPM
		f16[0] = 0x51;
		f16[1] = 0x4f;
		f16[2] = 0x50;
		f16[3] = 0x4d;
		f16[6] = 0x0d;
		
		arr.add(fillCrc(f16));
		
		byte[] f17 = new byte[8];	//QBEQI
		f17[0] = 0x51;
		f17[1] = 0x42;
		f17[2] = 0x45;
		f17[3] = 0x51;
		f17[4] = 0x49;
		f17[7] = 0x0d;
		
		arr.add(fillCrc(f17));
		
		byte[] f18 = new byte[7];	//QLED
		f18[0] = 0x51;
		f18[1] = 0x4c;
		f18[2] = 0x45;
		f18[3] = 0x44;
		f18[6] = 0x0d;
		
		arr.add(fillCrc(f18));
		
		byte[] f19 = new byte[6];	//QET
		f19[0] = 0x51;
		f19[1] = 0x45;
		f19[2] = 0x54;
		f19[5] = 0x0d;
		
		arr.add(fillCrc(f19));
		
		// getBytes uses the platform default charset, and the frame needs at least 8 bytes from
		// it.
		byte[] snbytes = pn.getBytes();
		byte[] f20 = new byte[14];	//QED + first 8 bytes of pn
		f20[0] = 0x51;
		f20[1] = 0x45;
		f20[2] = 0x44;
		// Copies pn bytes 0..7 to frame bytes 3..10. If pn yields fewer than 8 bytes, arraycopy
		// throws IndexOutOfBoundsException, and any bytes past the eighth are not sent. The CRC
		// then goes to 11..12 and the CR to 13.
		System.arraycopy(snbytes, 0, f20, 3, 8);
		f20[13] = 0x0d;
		
		arr.add(fillCrc(f20));
		
		byte[] f21 = new byte[7];	//QDOP
		f21[0] = 0x51;
		f21[1] = 0x44;
		f21[2] = 0x4f;
		f21[3] = 0x50;
		f21[6] = 0x0d;
		
		arr.add(fillCrc(f21));
		
		byte[] f22 = new byte[8];	//QVFW4
		f22[0] = 0x51;
		f22[1] = 0x56;
		f22[2] = 0x46;
		f22[3] = 0x57;
		f22[4] = 0x34;
		f22[7] = 0x0d;
		
		arr.add(fillCrc(f22));
		
		byte[] f23 = new byte[7];	//QDIP
		f23[0] = 0x51;
		f23[1] = 0x44;
		f23[2] = 0x49;
		f23[3] = 0x50;
		f23[6] = 0x0d;
		
		arr.add(fillCrc(f23));
		
		return arr;
	}
	
	
	/**
	 * Validates one reply by its position. Each branch first requires checkCrc to pass and then
	 * requires the matching parseSegN to return non-null. Any exception is caught and reported as
	 * false, such as a 3-byte reply whose payload length 3 - 4 = -1 makes new byte[len] throw
	 * NegativeArraySizeException. A segIndex outside 0..23 also returns false.
	 */
	@Override
	public  boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
	{
		try
		{
			if (0 == segIndex)
			{
				// A CRC mismatch rejects the reply before any parsing. The hex dump is built only
				// when debug logging is on.
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(dat.length==7)
				{
					// Position 0 accepts only a 7-byte reply: one leading byte, three payload
					// bytes, CRC and CR. Any other length falls through to return false without a
					// log line.
					byte[] ab=new byte[3];
					System.arraycopy(dat, 1, ab, 0, 3);
					// Payload bytes 1..3 are read as text in the platform default charset and
					// trimmed before the comparison below.
					String number=new String(ab,0,3);
					number =Misc.trim(number);
					// Only these five three-character values pass. A mismatch is logged at info
					// level, with no isInfo guard, and the method then returns false.
					if("044".equals(number)||"060".equals(number)||"061".equals(number)||"070".equals(number)||"068".equals(number))
					{
						// For a 7-byte reply this passes offset 1 and length 3, the same bytes
						// compared above. The branch succeeds only when field parsing also yields
						// a value.
						UrtuSegmentVal val=parseSeg0(dat, HEAD, dat.length -PREFIX_SUFFIX);
						if(null!=val)return true;
					}
					else Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s",pn,number);
				}
				return false;
			}			
			else if(1==segIndex)
			{
				// Positions 1 to 23 all follow this shape: CRC first, then the position's parser
				// over dat[1 .. length-3), with a null result meaning rejection. Only the parser
				// differs between branches.
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg1(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(2==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg2(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(3==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg3(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(4==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg4(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(5==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg5(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(6==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg6(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(7==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg7(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(8==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg8(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(9==segIndex)
			{
				// parseSeg9 splits field 16 into one field per byte, so its decoded field count
				// can differ from the raw token count of the reply.
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg9(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(10==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg10(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(11==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg11(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(12==segIndex)
			{
				// parseSeg12 gives every payload byte its own field, whatever separators the reply
				// itself carries.
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg12(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(13==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg13(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(14==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg14(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(15==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg15(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(16==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg16(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(17==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg17(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(18==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg18(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(19==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg19(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(20==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg20(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(21==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg21(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(22==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg22(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
			else if(23==segIndex)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

					return false;
				}
				else if(null==parseSeg23(dat, HEAD, dat.length -PREFIX_SUFFIX))return false;
				
				return true;
			}
		}
		catch(Exception e)
		{
			// Only the segment index is written through Log. The stack trace goes to standard
			// error, and the method then returns false below.
			Log.debug("error segment :%s",segIndex);
			e.printStackTrace();
		}

		// Reached for a segIndex outside 0..23 and after a caught exception.
		return false;
	}


	/**
	 * Copies the payload window into its own array, so the field parser sees no leading byte, CRC
	 * or terminator. parseSeg1 to parseSeg23, apart from 9 and 12, do the same with their own
	 * index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(0, bs, CHAR_FIELD);
	}


	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(1, bs, CHAR_FIELD);
	}
	
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		return parseUrtuSegmentField(2, bs, CHAR_FIELD);
	}
	
	
	/**
	 * Same slice-and-parse pattern as the other plain parsers, but public, so it can also be
	 * called from outside the class.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(3, bs, CHAR_FIELD);
	}


	private final UrtuSegmentVal parseSeg4(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(4, bs, CHAR_FIELD);
	}
	
	
	private final UrtuSegmentVal parseSeg5(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(5, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(6, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(7, bs, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg8(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(8, bs, CHAR_FIELD);
	}
	
	
	/**
	 * Parses position 9 by hand instead of through parseUrtuSegmentField. It splits the payload on
	 * spaces and rewrites token 16 so that each of its bytes becomes a separate field. It then
	 * rebuilds the bytes, splits them again and decodes each token with the matching descriptor of
	 * seg[9]. Example: if token 16 is 3132 (bytes 0x31 0x32), the rebuilt text holds 31 20 32 20,
	 * and the second split yields 31 and 32 as two fields.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int off, int len)
	{
		byte[] ab=new byte[len];
		System.arraycopy(dat, off, ab, 0, len);
		byte space=CHAR_FIELD;
		// Tokens come back as hex text. For example, bytes 0x41 0x20 0x42 give the tokens 41 and
		// 42.
		List<String> abc=stringSplit(ab, space);
		StringBuilder builder=new StringBuilder();
		// Rebuilds one hex string with 20 between tokens. It must split into the original tokens
		// except token 16, which becomes one token per byte.
		for(int i=0;i<abc.size();i++)
		{
			// field 16 is a flag string: separate each of its bytes by a space
			if(i== 16)
			{
				// Token 16 is turned back into bytes, and each byte is re-emitted as two hex
				// digits followed by 20. The string therefore already ends in a separator, and
				// none is appended after it.
				byte[] vvvv=Net.hex2bytesSpace(abc.get(i));
				StringBuilder str=new StringBuilder();
				for(int k=0;k<vvvv.length;k++)
				{
					str.append(Misc.printf2Str("%02X", vvvv[k]));
					str.append(Misc.printf2Str("%02X", space));
				}
				abc.set(i, str.toString());
				builder.append(abc.get(i));
			}
			else {
				builder.append(abc.get(i));
				// No separator after the last token, so the rebuilt bytes end with that token's
				// last byte rather than a space.
				if(i !=abc.size() -1)builder.append(Misc.printf2Str("%02X", space));
			}
		}
		// The rebuilt hex string is converted back to raw bytes. These bytes are split below and
		// are also what a _tem field is decoded from.
		byte[] qpiws=Net.hex2bytesSpace(builder.toString());
		// seg[9] supplies both the size of the value array and the decoder for each slot. A reply
		// with more tokens than slots overruns val.field and throws, which checkFormat4Segment
		// turns into false.
		UrtuSegment segment=seg[9];
		UrtuSegmentVal val= new UrtuSegmentVal();
		val.field=new Object[segment.field.length];
		List<String> ab1=stringSplit(qpiws, space);
		Field field;
		Object object;
		// num is the slot index and can run ahead of i, because a _tem field takes two slots for
		// one token.
		int num=0;
		for(int i=0;i<ab1.size();i++)
		{
			// An empty token, such as the one between two adjacent separators, is stored as "-"
			// and advances num. The next token therefore fills the next field slot.
			if (null == ab1.get(i) || ab1.get(i).length() <= 0) {val.field[num++]="-";}
			else
			{
				if(null==segment.field[num])field=new Field();
				else field =segment.field[num];
				// Decoders are chosen by the struct's toString. One ending in _tem fills its slot
				// by decoding qpiws from offset 0, whatever the token is, and the token itself
				// then goes into the next slot with that slot's decoder.
				if(field.struct.toString().endsWith("_tem"))
				{
					val.field[num]=segment.field[num].struct.decode(qpiws, 0);
					num++;
					val.field[num]=segment.field[num].struct.decode(Net.hex2bytesSpace(ab1.get(i)), 0);
					num++;
				}
				else 
				{
					// An ordinary field decodes the token's bytes from offset 0 and takes one
					// slot.
					object=field.struct.decode(Net.hex2bytesSpace(ab1.get(i)), 0);
					val.field[num]=object;
					num++;
				}
			}
		}
		// Slots beyond the last decoded token stay null.
		return  val;
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(10, bs, CHAR_FIELD);
	}


	private final UrtuSegmentVal parseSeg11(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		
		return parseUrtuSegmentField(11, bs, CHAR_FIELD);
	}
	
	/**
	 * Position 12 is read byte by byte. Each payload byte is written as two hex digits plus 20, so
	 * a payload 0x31 0x30 0x31 becomes 31 20 30 20 31 20, which parseUrtuSegmentField receives as
	 * three space-separated fields.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		// every byte of this segment is its own field
		StringBuilder str=new StringBuilder();
		for(int i=0;i<bs.length;i++)
		{
		   str.append(Misc.printf2Str("%02X", bs[i]));
		   str.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}

		return parseUrtuSegmentField(12, Net.hex2bytesSpace(str.toString()), CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);
		return parseUrtuSegmentField(13, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		return parseUrtuSegmentField(14, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		return parseUrtuSegmentField(15, bs, CHAR_FIELD);
	}
	
	
	private final UrtuSegmentVal parseSeg16(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		return parseUrtuSegmentField(16, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg17(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(17, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(18, bs, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg19(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(19, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg20(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		return parseUrtuSegmentField(20, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg21(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(21, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg22(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(22, bs, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg23(byte[] dat, int off, int len)
	{		
		byte[] bs = new byte[len];
		System.arraycopy(dat, off, bs, 0, len);	
		
		return parseUrtuSegmentField(23, bs, CHAR_FIELD);
	}
	/**
	 * Joins the reply frames in list order into one array. Frames 9 and 12 are rewritten so their
	 * single-byte fields become separate space-delimited fields, the same expansion parseSeg9 and
	 * parseSeg12 apply while checking. Frames are copied with their leading byte, CRC and CR, so
	 * the result is a run of CR-terminated frames. The first loop sizes the buffer and the second
	 * fills it, and both must treat the same indexes specially.
	 */
	@Override
	public  byte[] format(ArrayList<byte[]> segs)
	{
		// Output size. Each frame contributes its own length plus room for the separators its
		// rewrite adds.
		int totalLen = 0;
		
		for (int i = 0; i < segs.size(); i++)
		{
			// Frame 9 is budgeted its own length plus the byte count of its token 16, one added
			// byte for each byte that gains a separator.
			if(9== i)
			{
				List<String> ab=stringSplit(segs.get(i), CHAR_FIELD);
				totalLen=totalLen +segs.get(i).length +Net.hex2bytesSpace(ab.get(16)).length;
			}
			else if (12 == i)
					totalLen = totalLen + segs.get(i).length + segs.get(i).length - 4;
			else
				totalLen = totalLen + segs.get(i).length;
		}

		// Allocated once from the first loop's total. If the second loop wrote more than was
		// budgeted, arraycopy would throw IndexOutOfBoundsException.
		byte[] outDat = new byte[totalLen];

		int tmpIndex = 0;

		// tmpIndex is the write position in outDat and advances by each frame's written length.
		for (int i = 0; i < segs.size(); i++)
		{
			if(9== i)
			{
				// Same token rebuild as parseSeg9, applied here to the whole frame. Token 0
				// therefore still carries the leading byte, and the last token carries the CRC and
				// CR.
				List<String> ab=stringSplit(segs.get(i), CHAR_FIELD);
				StringBuilder builder=new StringBuilder();
				for(int j=0;j<ab.size() ;j++)
				{
					if(j== 16)
					{
						byte[] vvvv=Net.hex2bytesSpace(ab.get(j));
						StringBuilder str=new StringBuilder();
						for(byte qwe:vvvv)
						{
							str.append(Misc.printf2Str("%02X", qwe));
							str.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						ab.set(j, str.toString());
						builder.append(ab.get(j));
					}
					else {
						builder.append(ab.get(j));
						if(j !=ab.size() -1)builder.append(Misc.printf2Str("%02X", CHAR_FIELD));
					}
				}
				// Copies the rebuilt frame and advances tmpIndex by its length.
				System.arraycopy(Net.hex2bytesSpace(builder.toString()), 0, outDat, tmpIndex, Net.hex2bytesSpace(builder.toString()).length);
				tmpIndex += Net.hex2bytesSpace(builder.toString()).length;
			}
			else if (12 == i) {
				// Frame 12 layout is byte 0, payload, two CRC bytes, CR. bs1 is the payload,
				// length - 4 bytes starting at index 1. Each payload byte gets a trailing 0x20,
				// while byte 0 and the last three bytes are copied unchanged. Example: a 10-byte
				// frame has 6 payload bytes, so 6 separators are added and 16 bytes are written,
				// matching 10 + 10 - 4 from the first loop.
				byte[] bs = segs.get(i);
				byte[] bs1 = new byte[segs.get(i).length - 4];
				System.arraycopy(bs, 1, bs1, 0, bs1.length);
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(Misc.printf2Str("%02X", bs[0]));

				for (int j = 0; j < bs1.length; j++) {
					stringBuilder.append(Misc.printf2Str("%02X", bs1[j]));
					stringBuilder.append(Misc.printf2Str("%02X",CHAR_FIELD));
				}

				// The two CRC bytes and the CR are re-emitted as they arrived. The CRC is not
				// recomputed, so it still covers the frame as received.
				stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 3]));
				stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 2]));
				stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 1]));
				System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, outDat, tmpIndex,Net.hex2bytesSpace(stringBuilder.toString()).length);
				tmpIndex += Net.hex2bytesSpace(stringBuilder.toString()).length;
			} else {
				// All other frames are copied byte for byte.
				System.arraycopy(segs.get(i), 0, outDat, tmpIndex, segs.get(i).length);
				tmpIndex += segs.get(i).length;
			}
		}
		
		return outDat;
	}

	
	/**
	 * Builds a DevDataUrtu09B8Axpert from a buffer of concatenated frames. It splits the buffer on
	 * CR and strips each frame's leading byte and two CRC bytes. It then splits the rest on spaces
	 * and decodes each token with the matching descriptor of seg[i]. The buffer must yield at
	 * least seg.length frames, or abv.get(i) throws, and no CRC is checked here.
	 */
	@Override
	public  DevData parse(byte[] dat)
	{
		DevDataUrtu09B8Axpert pro = new DevDataUrtu09B8Axpert(this, dat);
		
		// One value object per segment descriptor. vals and pro.seg are the same array, so filling
		// vals fills the result.
		UrtuSegmentVal[] vals = pro.seg = new UrtuSegmentVal[seg.length];
		// Splitting on CR removes each frame's terminator. This lines up only because CRC bytes
		// equal to 0x0d are sent as 0x0e, the rule checkCrc and fillCrc encode, so no CR occurs
		// inside a frame's CRC.
		List<String>	abv=stringSplit(dat, CHAR_SEG);
		for (int i = 0; i < seg.length; i++)
		{
			UrtuSegment s = seg[i];
			UrtuSegmentVal v = vals[i] = new UrtuSegmentVal();
			v.field = new Object[s.field.length];

			// Turns the frame's hex token back into bytes. A token shorter than 3 bytes makes the
			// segDat size negative and throws NegativeArraySizeException.
			byte [] bs = Net.hex2bytesSpace(abv.get(i));			
			// Drops one leading byte and the two trailing CRC bytes. For example, a 9-byte token
			// leaves 6 payload bytes taken from bs[1..6].
			byte[] segDat = new byte[bs.length - 2 - 1];

			System.arraycopy(bs, 1, segDat, 0, segDat.length);
			Field field;
			Object object;
			// A payload that starts with a space yields a leading empty token, stored as "-".
			// Trailing spaces yield nothing, because String.split drops trailing empty strings.
			List<String> abc=stringSplit(segDat, CHAR_FIELD);
			int num=0;
			
			for (int j = 0; j < abc.size(); j++)
			{
				// An empty token is stored as "-" and advances num.
				if (null == abc.get(j) || abc.get(j).length() <= 0) {v.field[num++]="-";}
				else
				{
					// num indexes both the descriptor and the value slot. A frame with more tokens
					// than s.field has slots throws ArrayIndexOutOfBoundsException, which parse
					// does not catch.
					field = s.field[num];
					
					// A _tem descriptor decodes the whole input buffer from offset 0 into its own
					// slot. The current token is then decoded into the next slot.
					if (field.struct.toString().endsWith("_tem"))
					{
						v.field[num]=s.field[num].struct.decode(dat, 0);
						num++;
						object = s.field[num].struct.decode(Net.hex2bytesSpace(abc.get(j)), 0);
						v.field[num]=object;
						// j-- makes the loop revisit the same token with num already at the
						// following descriptor. That slot is decoded a second time and num then
						// advances past it, so one token fills two slots, as in parseSeg9.
						j--;
						
					}
					else 
					{
						object=field.struct.decode(Net.hex2bytesSpace(abc.get(j)), 0);
						v.field[num]=object;
						num++;
					}
				}
			}
	
		}
		
		return pro;
	}
	
	/**
	 * Recomputes the CRC and compares it with the two bytes stored at length - 3 and length - 2.
	 * It applies the same byte substitution as fillCrc first, so a frame built by fillCrc passes.
	 */
	public final boolean checkCrc(byte[] buf)
	{
		// The CRC span is length - 3 bytes from index 0, so it includes the leading byte and the
		// payload but not the CRC bytes or the final CR.
		byte[] bs = Net.short2byte(Crypto.crc16(buf, 0 ,buf.length - 2 -1));

		// CRC bytes equal to '(', CR or LF are sent incremented by one
		for (int i = 0; i < bs.length; i++)
		{
			// Each CRC byte is checked on its own. For example, a computed byte of 0x0d is
			// compared as 0x0e and 0x0a as 0x0b. Keeping 0x0d out of the CRC is what lets parse
			// split a joined buffer on CHAR_SEG without cutting a frame inside its CRC.
			int t = bs[i];

			switch (t) {
			case 0x28:
			case 0x0d:
			case 0x0a:
				bs[i] = (byte) (bs[i] + 1);
			}
		}
				
		// Compares the two bytes as 16-bit values. The terminating CR at the last index takes no
		// part in the check.
		return Net.byte2short(buf, buf.length - 2 -1) == Net.byte2short(bs, 0);
	}
	
	/**
	 * Writes the CRC of buf[0 .. length-3) into buf[length-3] and buf[length-2] and returns buf
	 * itself, so callers must size the array with two spare bytes before the final CR. Those two
	 * slots lie outside the CRC span, so their prior value does not change the result. Every
	 * builder here leaves them zero and sets the CR before the call.
	 */
	public final static byte[] fillCrc(byte[] buf)
	{
		byte[] bs = Net.short2byte(Crypto.crc16(buf, 0 ,buf.length - 2 -1));
		for (int i = 0; i < bs.length; i++)
		{
			// Same substitution as checkCrc: a CRC byte of 0x28, 0x0d or 0x0a goes out one higher.
			// For example, 0x28 becomes 0x29. Both methods must keep identical lists, or frames
			// built here fail checkCrc.
			int t = bs[i];
			
			switch (t)
			{
			case 0x28:
			case 0x0d:
			case 0x0a:
				bs[i] = (byte) (bs[i] + 1);
			}
		}
		
		// Overwrites the CRC slots in place. The CR at length - 1 is left as the caller set it.
		System.arraycopy(bs, 0, buf, buf.length - 2 -1, 2);
		
		return buf;
	}
	
	/**
	 * Splits a byte array on every byte equal to the separator and returns each piece as uppercase
	 * hex text with no spaces. Bytes are first printed as two hex digits plus a space, so the
	 * separator's hex pair can match only a whole byte, never digits from two neighbouring bytes.
	 * Example: 0x31 0x32 0x20 0x33 prints as "31 32 20 33 " and splits on 20 into pieces that
	 * clean up to 3132 and 33.
	 */
	private List<String> stringSplit(byte[]buf,byte abc)
	{
		 // Each byte is boxed into values so one String.format call can print them all with the
		 // pattern built below.
		 Object[] values = new Object[buf.length];
		 StringBuilder tmp= new StringBuilder();
		for(int i=0;i<buf.length;i++)
		{
			// %02X on a byte prints two uppercase digits, with a negative byte shown as its
			// unsigned value. For example, (byte)0x9A prints as 9A, so the text is 3 characters
			// per input byte.
			tmp.append("%02X ");
			values[i]=buf[i];
		}
		String ss=String.format(tmp.toString(), values);
		// The separator as two hex digits: 20 for CHAR_FIELD, 0D for CHAR_SEG.
		String sm=String.format("%02X", abc);
		// String.split keeps leading and middle empty strings, such as from adjacent separators,
		// and drops trailing ones. The result is copied into a resizable ArrayList that callers
		// can modify.
		List<String>	abv=new ArrayList<String > (Arrays.asList(ss.split(sm)));
		// Removes the spaces left from formatting, so each token is a run of hex digit pairs. An
		// empty buffer yields one empty token.
		abv.replaceAll((UnaryOperator<String>) s -> s.replaceAll("\\s", ""));
		return abv;
	}


	/**
	 * Maps a writable field id to the builder that makes its set frame from the value bytes kvs,
	 * then logs the request. It returns null with an error log when the id is unknown or when the
	 * builder rejects the length of kvs by returning null. Builders that index kvs without
	 * checking its length throw ArrayIndexOutOfBoundsException instead, which is not caught here.
	 */
	@Override
	public  byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] kvs)
	{
		byte[] outDat;

		// Ids are compared with equals down a fixed chain, so the id text must match exactly,
		// including case, and the first matching branch wins.
		if("bse_output_source_priority".equals(id))
			outDat = ctrl_bse_output_source_priority( pn,  devAddr,  id,  kvs);
		else if("bse_ac_input_range".equals(id))
			outDat = ctrl_bse_ac_input_range( pn,  devAddr,  id,  kvs);
		else if("gd_bse_input_voltage".equals(id))
				outDat = ctrl_gd_bse_input_voltage( pn,  devAddr,  id,  kvs);
		else if("gd_bse_output_frequency".equals(id))
			outDat = ctrl_gd_bse_output_frequency( pn,  devAddr,  id,  kvs);
		else if("bat_battery_type".equals(id))
			outDat = ctrl_bat_battery_type( pn,  devAddr,  id,  kvs);
		else if("bat_battery_cut_off_voltage".equals(id))
			outDat = ctrl_bat_battery_cut_off_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_charging_bulk_voltage".equals(id))
			outDat = ctrl_bat_charging_bulk_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_charging_float_voltage".equals(id))
			outDat = ctrl_bat_charging_float_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_max_charging_current".equals(id))
			outDat = ctrl_bat_max_charging_current( pn,  devAddr,  id,  kvs);
		else if("bat_maximum_battery_discharge_current".equals(id))
			outDat = ctrl_bat_maximum_battery_discharge_current( pn,  devAddr,  id,  kvs);
		else if("bat_ac_charging_current".equals(id))
			outDat = ctrl_bat_ac_charging_current( pn,  devAddr,  id,  kvs);
		else if("bat_charging_source".equals(id))
			outDat = ctrl_bat_charging_source( pn,  devAddr,  id,  kvs);
		else if("bat_battery_equalization".equals(id))
			outDat = ctrl_bat_battery_equalization( pn,  devAddr,  id,  kvs);
		else if("bat_activate_battery_equalization".equals(id))
			outDat = ctrl_bat_activate_battery_equalization( pn,  devAddr,  id,  kvs);
		
		else if("bat_equalization_time".equals(id))
			outDat = ctrl_bat_equalization_time( pn,  devAddr,  id,  kvs);
		else if("bat_equalization_time_out".equals(id))
			outDat = ctrl_bat_equalization_time_out( pn,  devAddr,  id,  kvs);
		else if("bat_equalization_period".equals(id))
			outDat = ctrl_bat_equalization_period( pn,  devAddr,  id,  kvs);
		else if("bat_equalization_voltage".equals(id))
			outDat = ctrl_bat_equalization_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_battery_charging_voltage".equals(id))
			outDat = ctrl_bat_battery_charging_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_battery_dischargevoltage".equals(id))
			outDat = ctrl_bat_battery_dischargevoltage( pn,  devAddr,  id,  kvs);
		else if("bse_ac_output_mode".equals(id))
			outDat = ctrl_bse_ac_output_mode( pn,  devAddr,  id,  kvs);
		
		else if("sys_set_default".equals(id))
			outDat = ctrl_sys_set_default( pn,  devAddr,  id,  kvs);
		else if("std_buzzer_ctrl_a".equals(id))
			outDat = ctrl_std_buzzer_ctrl_a( pn,  devAddr,  id,  kvs);
		else if("std_bypass_function_ctrl_b".equals(id))
			outDat = ctrl_std_bypass_function_ctrl_b( pn,  devAddr,  id,  kvs);
		else if("std_solar_feed_to_grid_ctrl_d".equals(id))
			outDat = ctrl_std_solar_feed_to_grid_ctrl_d( pn,  devAddr,  id,  kvs);
		else if("std_power_saving_function_ctrl_j".equals(id))
			outDat = ctrl_std_power_saving_function_ctrl_j( pn,  devAddr,  id,  kvs);
		else if("std_lcd_display_ctrl_k".equals(id))
			outDat = ctrl_std_lcd_display_ctrl_k( pn,  devAddr,  id,  kvs);
		else if("std_overload_restart_ctrl_u".equals(id))
			outDat = ctrl_std_overload_restart_ctrl_u( pn,  devAddr,  id,  kvs);
		else if("std_temperature_restart_ctrl_v".equals(id))
			outDat = ctrl_std_temperature_restart_ctrl_v( pn,  devAddr,  id,  kvs);
		else if("std_backlight_function_ctrl_x".equals(id))
			outDat = ctrl_std_backlight_function_ctrl_x( pn,  devAddr,  id,  kvs);
		else if("std_primary_source_alarm_ctrl_y".equals(id))
			outDat = ctrl_std_primary_source_alarm_ctrl_y( pn,  devAddr,  id,  kvs);
		else if("std_fault_code_record_ctrl_z".equals(id))
			outDat = ctrl_std_fault_code_record_ctrl_z( pn,  devAddr,  id,  kvs);
		
		else if("sled_led_status".equals(id))
			outDat = ctrl_sled_led_status( pn,  devAddr,  id,  kvs);
		else if("sled_led_speed".equals(id))
			outDat = ctrl_sled_led_speed( pn,  devAddr,  id,  kvs);
		else if("sled_led_effect".equals(id))
			outDat = ctrl_sled_led_effect( pn,  devAddr,  id,  kvs);
		else if("sled_led_brightness".equals(id))
			outDat = ctrl_sled_led_brightness( pn,  devAddr,  id,  kvs);
		else if("sled_led_total_number_of_colors".equals(id))
			outDat = ctrl_sled_led_total_number_of_colors( pn,  devAddr,  id,  kvs);
		else if("sled_led_color".equals(id))
			outDat = ctrl_sled_led_color( pn,  devAddr,  id,  kvs);
		else if("sled_led_color_2".equals(id))
			outDat = ctrl_sled_led_color_2( pn,  devAddr,  id,  kvs);
		else if("sled_led_color_3".equals(id))
			outDat = ctrl_sled_led_color_3( pn,  devAddr,  id,  kvs);
		
		else if("bat_over_voltage".equals(id))
			outDat = ctrl_bat_over_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_recovery_voltage".equals(id))
			outDat = ctrl_bse_turnoff_voltage( pn,  devAddr,  id,  kvs);
		else if("bat_battery_voltage_time_turnoff".equals(id))
			outDat = ctrl_bse_battery_voltage_time_turnoff( pn,  devAddr,  id,  kvs);
		else if("bat_over_voltage_print".equals(id))
			outDat = ctrl_bat_over_voltage_print( pn,  devAddr,  id,  kvs);
		
		else if("bat_battery_recharge_capacity".equals(id))
			outDat = ctrl_bat_battery_recharge_capacity( pn,  devAddr,  id,  kvs);
		else if("bat_battery_redischarge_capacity".equals(id))
			outDat = ctrl_bat_battery_redischarge_capacity( pn,  devAddr,  id,  kvs);
		else if("bat_battery_under_capacity".equals(id))
			outDat = ctrl_bat_battery_under_capacity( pn,  devAddr,  id,  kvs);
		else if("bat_battery_capacity_turnoff".equals(id))
			outDat = ctrl_bat_battery_capacity_turnoff( pn,  devAddr,  id,  kvs);
		else if("bat_low_voltage_point".equals(id))
			outDat = ctrl_bat_low_voltage_point( pn,  devAddr,  id,  kvs);
		else if("bse_time_interval_turnon".equals(id))
			outDat = ctrl_bat_time_interval_turnon( pn,  devAddr,  id,  kvs);
		else if("bse_time_interval_turnoff".equals(id))
			outDat = ctrl_bat_time_interval_turnon( pn,  devAddr,  id,  kvs);
		else if("bat_generator_max_charging_current".equals(id))
			outDat = ctrl_bt_generator_max_charging_current( pn,  devAddr,  id,  kvs);
		else
		{
			// An id with no branch above ends here without building any frame.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(kvs));

			return null;
		}

		// A builder returns null when kvs has a length it does not support.
		if (outDat == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(kvs));

			return null;
		}

		// The debug line logs the input kvs, not the built frame.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(kvs));

		return outDat;
	}
	/**
	 * Needs at least 3 value bytes, copied to indexes 6..8 after a six-byte prefix. The frame is
	 * 12 bytes with the CRC at 9..10, and extra kvs bytes are ignored.
	 */
	private byte[] ctrl_bt_generator_max_charging_current(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[12];

		cmd[0] = 0x4d;
		cmd[1] = 0x47;
		cmd[2] = 0x43;
		cmd[3] = 0x48;
		cmd[4] = 0x47;
		cmd[5] = 0x43;
		cmd[6] = kvs[0];
		cmd[7] = kvs[1];
		cmd[8] = kvs[2];
		cmd[11] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	/**
	 * Copies exactly five value bytes to indexes 5..9 of a 13-byte frame. Fewer bytes throw, and
	 * more are ignored.
	 */
	private byte[] ctrl_bat_time_interval_turnon(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[13];

		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4f;
		cmd[3] = 0x50;
		cmd[4] = 0x53;
		cmd[5] = kvs[0];
		cmd[6] = kvs[1];
		cmd[7] = kvs[2];
		cmd[8] = kvs[3];
		cmd[9] = kvs[4];
		cmd[12] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Same six-byte prefix as ctrl_bat_low_voltage_point without its seventh byte: 3 value bytes
	 * at indexes 6..8 of a 12-byte frame.
	 */
	private byte[] ctrl_bat_battery_capacity_turnoff(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[12];

		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4f;
		cmd[3] = 0x50;
		cmd[4] = 0x56;
		cmd[5] = 0x43;
		cmd[6] = kvs[0];
		cmd[7] = kvs[1];
		cmd[8] = kvs[2];
		cmd[11] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	/**
	 * Seven prefix bytes, then 3 value bytes at indexes 7..9 of a 13-byte frame.
	 */
	private byte[] ctrl_bat_low_voltage_point(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[13];

		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4f;
		cmd[3] = 0x50;
		cmd[4] = 0x56;
		cmd[5] = 0x43;
		cmd[6] = 0x42;
		cmd[7] = kvs[0];
		cmd[8] = kvs[1];
		cmd[9] = kvs[2];
		cmd[12] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	/**
	 * Four prefix bytes, then 3 value bytes at indexes 4..6 of a 10-byte frame. The recharge,
	 * redischarge and under-capacity builders share this layout and differ only in prefix bytes 1
	 * and 2.
	 */
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[10];

		cmd[0] = 0x50;
		cmd[1] = 0x53;
		cmd[2] = 0x44;
		cmd[3] = 0x43;
		cmd[4] = kvs[0];
		cmd[5] = kvs[1];
		cmd[6] = kvs[2];
		cmd[9] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[10];

		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x44;
		cmd[3] = 0x43;
		cmd[4] = kvs[0];
		cmd[5] = kvs[1];
		cmd[6] = kvs[2];
		cmd[9] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[10];

		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x43;
		cmd[3] = 0x43;
		cmd[4] = kvs[0];
		cmd[5] = kvs[1];
		cmd[6] = kvs[2];
		cmd[9] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	
	/**
	 * Writes a three-byte value field at indexes 5..7, left-padded with 0x30 bytes. One kvs byte
	 * gives 0x30 0x30 kvs[0], two give 0x30 kvs[0] kvs[1], and three are copied. Any other length
	 * returns null, which fieldCtrl logs.
	 */
	private byte[] ctrl_bat_over_voltage_print(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 1) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x30;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x30;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];
			cmd[7] = kvs[2];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}
	
	/**
	 * Same padding scheme as ctrl_bat_over_voltage_print with a prefix one byte longer, so the
	 * value occupies indexes 6..8 of a 12-byte frame. For example, kvs {0x35, 0x36} writes 0x30
	 * 0x35 0x36.
	 */
	private byte[] ctrl_bat_over_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 1) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = 0x30;
			cmd[7] = 0x30;
			cmd[8] = kvs[0];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[8] = kvs[2];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * Four-byte value field at indexes 6..9. Two kvs bytes are followed by 0x2e 0x30, and four are
	 * copied as given. Lengths other than 2 and 4 return null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devAddr, String id, byte[] kvs) { // 设置 远程设定
		byte[] outDat;
		byte[] cmd;
		if (kvs.length == 2) {
			cmd = new byte[13];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = 0x42;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[8] = 0x2e;
			cmd[9] = 0x30;
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[13];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = 0x42;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[8] = kvs[2];
			cmd[9] = kvs[3];
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

	
		return outDat;
	}

	/**
	 * Same two-or-four-byte rule as ctrl_bse_turnoff_voltage with a prefix one byte shorter, so
	 * the value sits at indexes 5..8 of a 12-byte frame.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 4) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];
			cmd[7] = kvs[2];
			cmd[8] = kvs[3];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4f;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];

			cmd[7] = 0x2e;
			cmd[8] = 0x30;
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * Takes exactly nine value bytes at indexes 6..14. Fewer throw and more are ignored. The three
	 * colour builders differ only in cmd[5] (0x31, 0x32, 0x33).
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[18];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x31;
		cmd[6] = kvs[0];
		cmd[7] = kvs[1];
		cmd[8] = kvs[2];
		cmd[9] = kvs[3];
		cmd[10] = kvs[4];
		cmd[11] = kvs[5];
		cmd[12] = kvs[6];
		cmd[13] = kvs[7];
		cmd[14] = kvs[8];
		cmd[17] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	
	private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[18];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x32;
		cmd[6] = kvs[0];
		cmd[7] = kvs[1];
		cmd[8] = kvs[2];
		cmd[9] = kvs[3];
		cmd[10] = kvs[4];
		cmd[11] = kvs[5];
		cmd[12] = kvs[6];
		cmd[13] = kvs[7];
		cmd[14] = kvs[8];
		cmd[17] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	
	private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[18];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x33;
		cmd[6] = kvs[0];
		cmd[7] = kvs[1];
		cmd[8] = kvs[2];
		cmd[9] = kvs[3];
		cmd[10] = kvs[4];
		cmd[11] = kvs[5];
		cmd[12] = kvs[6];
		cmd[13] = kvs[7];
		cmd[14] = kvs[8];
		cmd[17] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	
	/**
	 * The five sled setters share one 9-byte frame with one value byte at index 5 and differ only
	 * in cmd[4].
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x44;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x42;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x4d;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x53;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_sled_led_status(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4c;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x45;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	/**
	 * The std_* setters share one 6-byte frame: 0x50, kvs[0] at index 1, then a fixed byte at
	 * index 2 that differs per setter, CRC at 3..4 and CR. Only kvs[0] is read.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x61;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x7a;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x79;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x78;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x76;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x75;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x6b;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x64;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x6a;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[6];

		cmd[0] = 0x50;
		cmd[1] = kvs[0];
		cmd[2] = 0x62;
		cmd[5] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Fixed two-byte command with no value field, giving the shortest frame here at 5 bytes.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] kvs) {// 设置 远程设定
		byte[] cmd = new byte[5];

		cmd[0] = 0x50;
		cmd[1] = 0x46;
		cmd[4] = 0x0d;
		
		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Accepts 2 to 4 value bytes for a four-byte field at indexes 4..7. Two bytes get 0x2e 0x30
	 * appended, and four are copied as given. For example, {0x34, 0x38} writes 0x34 0x38 0x2e
	 * 0x30.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length > 4 || kvs.length < 2)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = 0x30;
			cmd[5] = kvs[0];
			cmd[6] = 0x2e;
			cmd[7] = kvs[2];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		}
		else if (kvs.length == 4) {
				cmd = new byte[11];

				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = kvs[0];
				cmd[5] = kvs[1];
				cmd[6] = kvs[2];
				cmd[7] = kvs[3];
				cmd[10] = 0x0d;
				
				outDat = fillCrc(cmd);
			}
		else
			return null;

		return outDat;
	}

	private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x4f;
		cmd[2] = 0x50;
		cmd[3] = 0x4d;
		cmd[4] = kvs[0];
		cmd[5] = kvs[1];
		cmd[8] = 0x0d;

		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Lengths 2 and 3 both send kvs[0] and kvs[1] followed by 0x2e 0x30, and length 4 is copied to
	 * indexes 4..7. Lengths outside 2..4 return null.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length > 4 || kvs.length < 2)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2 || kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x43;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x43;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = kvs[2];
			cmd[7] = kvs[3];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * The value field is five bytes at indexes 5..9. Two or three kvs bytes send kvs[0], kvs[1],
	 * 0x2e, 0x30, 0x30, and four send the four bytes plus one trailing 0x30. Lengths outside 2..4
	 * return null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length > 4 || kvs.length < 2)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2 || kvs.length == 3) {
			cmd = new byte[13];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x56;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];
			cmd[7] = 0x2e;
			cmd[8] = 0x30;
			cmd[9] = 0x30;
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[13];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x56;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];
			cmd[7] = kvs[2];
			cmd[8] = kvs[3];
			cmd[9] = 0x30;
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * Three-byte field at indexes 5..7, left-padded with 0x30. One byte becomes 0x30 0x30 kvs[0],
	 * and two become 0x30 kvs[0] kvs[1]. An empty kvs or one of 3 or more bytes returns null.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 3 || kvs.length <= 0)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 1) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x50;
			cmd[5] = 0x30;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x50;
			cmd[5] = 0x30;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * Same left-padded three-byte field at indexes 5..7 as the period builder, but three kvs bytes
	 * are also accepted and copied as given.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 4 || kvs.length <= 0)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 1) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x54;
			cmd[5] = 0x30;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x54;
			cmd[5] = 0x30;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x54;
			cmd[5] = kvs[0];
			cmd[6] = kvs[1];
			cmd[7] = kvs[2];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}
	/**
	 * Six-byte prefix, then a three-byte field at indexes 6..8 padded with 0x30 in the same way.
	 * Between 1 and 3 value bytes are accepted.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 4 || kvs.length <= 0)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 1) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x4f;
			cmd[5] = 0x54;
			cmd[6] = 0x30;
			cmd[7] = 0x30;
			cmd[8] = kvs[0];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 2) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x4f;
			cmd[5] = 0x54;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[12];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x45;
			cmd[3] = 0x51;
			cmd[4] = 0x4f;
			cmd[5] = 0x54;
			cmd[6] = kvs[0];
			cmd[7] = kvs[1];
			cmd[8] = kvs[2];
			cmd[11] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}
	
	/**
	 * One value byte at index 5 after a five-byte prefix. The activate builder below differs only
	 * in cmd[4].
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;

		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x45;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;
		
		outDat = fillCrc(cmd);

		return outDat;
	}

	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;

		byte[] cmd = new byte[9];

		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x41;
		cmd[5] = kvs[0];
		cmd[8] = 0x0d;
		
		outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Two value bytes at indexes 3..4 of an 8-byte frame. The battery-type and input-range
	 * builders use the same shape with other prefixes.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] outDat;

		byte[] cmd = new byte[8];

		cmd[0] = 0x50;
		cmd[1] = 0x43;
		cmd[2] = 0x50;
		cmd[3] = kvs[0];
		cmd[4] = kvs[1];
		cmd[7] = 0x0d;
		
		outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * Accepts 2 to 4 value bytes. Two are sent as 0x30 0x30 kvs[0] kvs[1] and three as 0x30 plus
	 * the three, both in a 13-byte frame. Four are sent as 0x30 plus the four, so the frame grows
	 * to 14 bytes with the CRC at 11..12. For example, {0x31, 0x30} writes 0x30 0x30 0x31 0x30.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 5 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2) {
			cmd = new byte[13];

			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = 0x30;
			cmd[8] = kvs[0];
			cmd[9] = kvs[1];
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[13];

			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[9] = kvs[2];
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[14];

			cmd[0] = 0x4d;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[9] = kvs[2];
			cmd[10] = kvs[3];
			cmd[13] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}
	
	/**
	 * Same length rules and padding as ctrl_bat_ac_charging_current. Only prefix byte 1 differs.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 5 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2) {
			cmd = new byte[13];

			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = 0x30;
			cmd[8] = kvs[0];
			cmd[9] = kvs[1];
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 3) {
			cmd = new byte[13];

			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[9] = kvs[2];
			cmd[12] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[14];

			cmd[0] = 0x4d;
			cmd[1] = 0x4e;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = kvs[0];
			cmd[8] = kvs[1];
			cmd[9] = kvs[2];
			cmd[10] = kvs[3];
			cmd[13] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	/**
	 * Accepts only 2 or 3 bytes for a three-byte field at indexes 11..13. Two bytes are preceded
	 * by 0x30, and three are copied. The frame is 17 bytes either way.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 4 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2) {
			cmd = new byte[17];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x41;
			cmd[3] = 0x54;
			cmd[4] = 0x4d;
			cmd[5] = 0x41;
			cmd[6] = 0x58;
			cmd[7] = 0x44;
			cmd[8] = 0x49;
			cmd[9] = 0x53;
			cmd[10] = 0x43;
			cmd[11] = 0x30;
			cmd[12] = kvs[0];
			cmd[13] = kvs[1];
			cmd[16] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else {
			// Only length 3 reaches this branch, since the guard above rejects every length except
			// 2 and 3.
			cmd = new byte[17];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x41;
			cmd[3] = 0x54;
			cmd[4] = 0x4d;
			cmd[5] = 0x41;
			cmd[6] = 0x58;
			cmd[7] = 0x44;
			cmd[8] = 0x49;
			cmd[9] = 0x53;
			cmd[10] = 0x43;
			cmd[11] = kvs[0];
			cmd[12] = kvs[1];
			cmd[13] = kvs[2];
			cmd[16] = 0x0d;
			
			outDat = fillCrc(cmd);
		}

		return outDat;
	}

	/**
	 * Lengths 2 and 3 send kvs[0], kvs[1], 0x2e, 0x30, and length 4 is copied to indexes 4..7.
	 * Other lengths return null. The bulk and cut-off builders below follow the same rules with
	 * other prefixes.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 5 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2 || kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = kvs[2];
			cmd[7] = kvs[3];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 5 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2 || kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = kvs[2];
			cmd[7] = kvs[3];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length >= 5 || kvs.length <= 1)
			return null;

		byte[] outDat;
		byte[] cmd;

		if (kvs.length == 2 || kvs.length == 3) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = 0x2e;
			cmd[7] = 0x30;
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else if (kvs.length == 4) {
			cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = kvs[2];
			cmd[7] = kvs[3];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
		} else
			return null;

		return outDat;
	}
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[8];
		
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x54;
		cmd[3] = kvs[0];
		cmd[4] = kvs[1];
		cmd[7] = 0x0d;
		
		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * 6-byte frame: one prefix byte, kvs[0] and kvs[1] at indexes 1..2, CRC, CR.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[6];
		
		cmd[0] = 0x46;
		cmd[1] = kvs[0];
		cmd[2] = kvs[1];
		cmd[5] = 0x0d;
		
		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * The frame shape depends on the length of kvs. More than three bytes send a four-byte prefix
	 * plus kvs[0..3] in 11 bytes, ignoring any extra bytes. Three or fewer send a one-byte prefix
	 * plus kvs[0..2] in 7 bytes, so fewer than three throw ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs.length > 3) {
			byte[] outDat;
			byte[] cmd = new byte[11];

			cmd[0] = 0x50;
			cmd[1] = 0x4f;
			cmd[2] = 0x50;
			cmd[3] = 0x56;
			cmd[4] = kvs[0];
			cmd[5] = kvs[1];
			cmd[6] = kvs[2];
			cmd[7] = kvs[3];
			cmd[10] = 0x0d;
			
			outDat = fillCrc(cmd);
			return outDat;
		} else {
			byte[] outDat;

			byte[] cmd = new byte[7];

			cmd[0] = 0x56;
			cmd[1] = kvs[0];
			cmd[2] = kvs[1];
			cmd[3] = kvs[2];
			cmd[6] = 0x0d;
			
			outDat = fillCrc(cmd);

			return outDat;
		}
	}

	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] kvs) {
		byte[] cmd = new byte[8];

		cmd[0] = 0x50;
		cmd[1] = 0x47;
		cmd[2] = 0x52;
		cmd[3] = kvs[0];
		cmd[4] = kvs[1];
		cmd[7] = 0x0d;
		
		byte[] outDat = fillCrc(cmd);

		return outDat;
	}

	/**
	 * A kvs[0] equal to the number 0, not the byte 0x30, is sent as 0x30. Any other first byte is
	 * copied, and kvs[1] always goes to index 4. For example, {0x00, 0x32} and {0x30, 0x32}
	 * produce the same frame.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] kvs) {
		if (kvs[0] == 0) {
			byte[] outDat;

			byte[] cmd = new byte[8];

			cmd[0] = 0x50;
			cmd[1] = 0x4f;
			cmd[2] = 0x50;
			cmd[3] = 0x30;
			cmd[4] = kvs[1];
			cmd[7] = 0x0d;
			
			outDat = fillCrc(cmd);

			return outDat;
		} else {
			byte[] outDat;

			byte[] cmd = new byte[8];

			cmd[0] = 0x50;
			cmd[1] = 0x4f;
			cmd[2] = 0x50;
			cmd[3] = kvs[0];
			cmd[4] = kvs[1];
			cmd[7] = 0x0d;
			
			outDat = fillCrc(cmd);

			return outDat;
		}
	}

	/**
	 * Maps a field id to the query frame whose reply holds that field. Many ids share one query:
	 * each read returns the same bytes as the QPIRI, QFLAG, QBEQI, QLED, QDOP or QDIP frame of
	 * datFetchCmds. Ids that share a query differ only in the id that is logged. Unknown ids log
	 * an error and return null.
	 */
	@Override
	public  byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		byte[] outDat;

		// Twelve ids, including bat_over_voltage, the capacity ids, both time-interval ids,
		// bat_recovery_voltage and bat_turnoff_time, go to read_bse_battery_voltage_time_turnoff.
		if("bse_output_source_priority".equals(id))
			outDat = read_bse_output_source_priority( pn,  devAddr,  id);
		else if("bse_ac_input_range".equals(id))
			outDat = read_bse_ac_input_range( pn,  devAddr,  id);
		else if("gd_bse_input_voltage".equals(id))
			outDat = read_gd_bse_input_voltage( pn,  devAddr,  id);
		else if("gd_bse_output_frequency".equals(id))
			outDat = read_gd_bse_output_frequency( pn,  devAddr,  id);
		else if("bat_battery_type".equals(id))
			outDat = read_bat_battery_type( pn,  devAddr,  id);
		else if("bat_battery_cut_off_voltage".equals(id))
			outDat = read_bat_battery_cut_off_voltage( pn,  devAddr,  id);
		else if("bat_charging_bulk_voltage".equals(id))
			outDat = read_bat_charging_bulk_voltage( pn,  devAddr,  id);
		else if("bat_charging_float_voltage".equals(id))
			outDat = read_bat_charging_float_voltage( pn,  devAddr,  id);
		else if("bat_max_charging_current".equals(id))
			outDat = read_bat_max_charging_current( pn,  devAddr,  id);
		else if("bat_maximum_battery_discharge_current".equals(id))
			outDat = read_bat_maximum_battery_discharge_current( pn,  devAddr,  id);
		else if("bat_ac_charging_current".equals(id))
			outDat = read_bat_ac_charging_current( pn,  devAddr,  id);
		else if("bat_charging_source".equals(id))
			outDat = read_bat_charging_source( pn,  devAddr,  id);
		else if("bat_battery_equalization".equals(id))
			outDat = read_bat_battery_equalization( pn,  devAddr,  id);
		else if("bat_activate_battery_equalization".equals(id))
			outDat = read_bat_activate_battery_equalization( pn,  devAddr,  id);

		else if("bat_equalization_time".equals(id))
			outDat = read_bat_equalization_time( pn,  devAddr,  id);
		else if("bat_equalization_time_out".equals(id))
			outDat = read_bat_equalization_time_out( pn,  devAddr,  id);
		else if("bat_equalization_period".equals(id))
			outDat = read_bat_equalization_period( pn,  devAddr,  id);
		else if("bat_equalization_voltage".equals(id))
			outDat = read_bat_equalization_voltage( pn,  devAddr,  id);
		else if("bat_battery_charging_voltage".equals(id))
			outDat = read_bat_battery_charging_voltage( pn,  devAddr,  id);
		else if("bat_battery_dischargevoltage".equals(id))
			outDat = read_bat_battery_dischargevoltage( pn,  devAddr,  id);
		else if("bse_ac_output_mode".equals(id))
			outDat = read_bse_ac_output_mode( pn,  devAddr,  id);

		else if("std_buzzer_ctrl_a".equals(id))
			outDat = read_std_buzzer_ctrl_a( pn,  devAddr,  id);
		else if("std_bypass_function_ctrl_b".equals(id))
			outDat = read_std_bypass_function_ctrl_b( pn,  devAddr,  id);
		else if("std_solar_feed_to_grid_ctrl_d".equals(id))
			outDat = read_std_solar_feed_to_grid_ctrl_d( pn,  devAddr,  id);
		else if("std_power_saving_function_ctrl_j".equals(id))
			outDat = read_std_power_saving_function_ctrl_j( pn,  devAddr,  id);
		else if("std_lcd_display_ctrl_k".equals(id))
			outDat = read_std_lcd_display_ctrl_k( pn,  devAddr,  id);
		else if("std_overload_restart_ctrl_u".equals(id))
			outDat = read_std_overload_restart_ctrl_u( pn,  devAddr,  id);
		else if("std_temperature_restart_ctrl_v".equals(id))
			outDat = read_std_temperature_restart_ctrl_v( pn,  devAddr,  id);
		else if("std_backlight_function_ctrl_x".equals(id))
			outDat = read_std_backlight_function_ctrl_x( pn,  devAddr,  id);
		else if("std_primary_source_alarm_ctrl_y".equals(id))
			outDat = read_std_primary_source_alarm_ctrl_y( pn,  devAddr,  id);
		else if("std_fault_code_record_ctrl_z".equals(id))
			outDat = read_std_fault_code_record_ctrl_z( pn,  devAddr,  id);

		else if("sled_led_status".equals(id))
			outDat = read_sled_led_status( pn,  devAddr,  id);
		else if("sled_led_speed".equals(id))
			outDat = read_sled_led_speed( pn,  devAddr,  id);
		else if("sled_led_effect".equals(id))
			outDat = read_sled_led_effect( pn,  devAddr,  id);
		else if("sled_led_brightness".equals(id))
			outDat = read_sled_led_brightness( pn,  devAddr,  id);
		else if("sled_led_total_number_of_colors".equals(id))
			outDat = read_sled_led_total_number_of_colors( pn,  devAddr,  id);
		else if("sled_led_color".equals(id))
			outDat = read_sled_led_color( pn,  devAddr,  id);
		else if("sled_led_color_2".equals(id))
			outDat = read_sled_led_color_2( pn,  devAddr,  id);
		else if("sled_led_color_3".equals(id))
			outDat = read_sled_led_color_3( pn,  devAddr,  id);
		else if("bat_battery_voltage_time_turnoff".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);

		else if("bat_over_voltage".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_over_voltage_print".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_battery_recharge_capacity".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_battery_redischarge_capacity".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_battery_under_capacity".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_battery_capacity_turnoff".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_low_voltage_point".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bse_time_interval_turnon".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bse_time_interval_turnoff".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		
		else if("bat_generator_max_charging_current".equals(id))
			outDat = read_bt_generator_max_charging_current( pn,  devAddr,  id);

		else if("bat_recovery_voltage".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else if("bat_turnoff_time".equals(id))
			outDat = read_bse_battery_voltage_time_turnoff( pn,  devAddr,  id);
		else
		{
			// An id with no branch above ends here without building any frame.
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

			return null;
		}
		
		if (outDat == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

		return outDat;
	}


	/**
	 * Same bytes as f23 in datFetchCmds: 7 bytes with the CRC at 4..5.
	 */
	private byte[] read_bt_generator_max_charging_current(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x44;
		kvs[2] = 0x49;
		kvs[3] = 0x50;
		kvs[6] = 0x0d;
		
		outDat = fillCrc(kvs);
		return outDat;
	}
	/**
	 * Same bytes as f21 in datFetchCmds, so every id routed here sends this one query.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x44;
		kvs[2] = 0x4f;
		kvs[3] = 0x50;
		kvs[6] = 0x0d;
		
		outDat = fillCrc(kvs);
		return outDat;
	}
	
	/**
	 * The eight sled reads all build this frame, which matches f18 in datFetchCmds.
	 */
	private byte[] read_sled_led_color(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_sled_led_color_2(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_sled_led_color_3(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_sled_led_brightness(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_sled_led_effect(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_sled_led_speed(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_sled_led_status(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[7];

		kvs[0] = 0x51;
		kvs[1] = 0x4c;
		kvs[2] = 0x45;
		kvs[3] = 0x44;
		kvs[6] = 0x0d;

		byte[] outDat = fillCrc(kvs);

		return outDat;
	}

	/**
	 * This read and every other read with this byte pattern build the same 8-byte frame as f07 in
	 * datFetchCmds.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {

		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;

		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;

		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;

		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	/**
	 * The equalization reads all build this frame, which matches f17 in datFetchCmds.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}

	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_equalization_time(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_equalization_period(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x42;
		kvs[2] = 0x45;
		kvs[3] = 0x51;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String id) {
		byte[] outDat;

		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x50;
		kvs[2] = 0x49;
		kvs[3] = 0x52;
		kvs[4] = 0x49;
		kvs[7] = 0x0d;
		
		outDat = fillCrc(kvs);

		return outDat;
	}
	
	/**
	 * The std_* reads all build this frame, which matches f08 in datFetchCmds.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
	
	/**
	 * Last of the std_* reads, built the same way as the others and sharing their one query.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id) {
		byte[] kvs = new byte[8];

		kvs[0] = 0x51;
		kvs[1] = 0x46;
		kvs[2] = 0x4c;
		kvs[3] = 0x41;
		kvs[4] = 0x47;
		kvs[7] = 0x0d;
		
		byte[] outDat = fillCrc(kvs);

		return outDat;
	}
}
