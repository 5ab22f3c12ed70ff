/*
 * Builds, checks and joins the ASCII command frames exchanged with one device type. Every frame is
 * command or payload bytes, then two CRC bytes, then '\r'; fillCrc writes the CRC and checkCrc
 * verifies it, and both apply the same byte adjustment. datFetchCmds supplies thirteen query
 * frames. checkFormat4Segment accepts or rejects each numbered reply segment 0 to 12. format joins
 * the payloads into one 459-byte block, padding short ones exactly as the matching parseSegN does,
 * and parse turns that block into DevDataUrtu0960Salor. fieldCtrl and ctrlRead map field ids to
 * set commands and to the query frames whose replies hold the current value.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Holds no instance state; every method works only on its arguments and the CFG_SEG*_LEN
 * constants, so one instance can serve any number of devices.
 */
public class DevUrtu0960_Salor01 extends DevUrtu
{

	/**
	 * Builds the polling frames in the order named in the comment below, ignoring pn and devAddr.
	 * Each frame is sized as command letters plus three bytes (two CRC bytes and '\r'), and the
	 * letters are written from index 0.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// QMN/QVFW/QVFW2/QPIRI/QFLAG/QPIGS/QMOD/QPIWS/QBEQI/QMCHGCR/QMUCHGCR/QID/QGMN
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		// QMN frame of 6 bytes: 3 letters at 0..2, CRC at 3..4, '\r' at 5. The CRC slots stay zero
		// until fillCrc fills them.
		byte[] cmd = new byte[6];
		cmd[0] = 'Q';
		cmd[1] = 'M';
		cmd[2] = 'N';
		// crc
		cmd[cmd.length - 1] = '\r';
		// fillCrc writes into the array it receives and returns that same array. Each block below
		// therefore assigns a new array to cmd before writing; reusing the old one would overwrite
		// a frame already stored in the list.
		cmds.add(fillCrc(cmd));
		
		
		
		{
			// QVFW: 4 letters + 3 = 7 bytes, CRC at 4..5.
			cmd = new byte[7];
			cmd[0] = 'Q';
			cmd[1] = 'V';
			cmd[2] = 'F';
			cmd[3] = 'W';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QVFW2: 5 characters + 3 = 8 bytes. The digit '2' is part of the command text and is
			// covered by the CRC like the letters.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'V';
			cmd[2] = 'F';
			cmd[3] = 'W';
			cmd[4] = '2';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QPIRI: 8 bytes. ctrlRead also builds this same frame for most bse_, gd_ and
			// non-equalization bat_ ids.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'P';
			cmd[2] = 'I';
			cmd[3] = 'R';
			cmd[4] = 'I';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}

		{
			// QFLAG: 8 bytes. This is the same frame ctrlRead sends for every std_ id.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'F';
			cmd[2] = 'L';
			cmd[3] = 'A';
			cmd[4] = 'G';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}

		{
			// QPIGS: 5 letters, 8 bytes, CRC at 5..6.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'P';
			cmd[2] = 'I';
			cmd[3] = 'G';
			cmd[4] = 'S';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QMOD: 4 letters, 7 bytes.
			cmd = new byte[7];
			cmd[0] = 'Q';
			cmd[1] = 'M';
			cmd[2] = 'O';
			cmd[3] = 'D';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QPIWS: 5 letters, 8 bytes.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'P';
			cmd[2] = 'I';
			cmd[3] = 'W';
			cmd[4] = 'S';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}

		{
			// QBEQI: 8 bytes. This is the same frame ctrlRead sends for the equalization ids.
			cmd = new byte[8];
			cmd[0] = 'Q';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'I';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}

		{
			// QMCHGCR: 7 letters + 3 = 10 bytes, CRC at 7..8.
			cmd = new byte[10];
			cmd[0] = 'Q';
			cmd[1] = 'M';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = 'R';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QMUCHGCR: 8 letters + 3 = 11 bytes, CRC at 8..9. It is the longest query in the
			// list.
			cmd = new byte[11];
			cmd[0] = 'Q';
			cmd[1] = 'M';
			cmd[2] = 'U';
			cmd[3] = 'C';
			cmd[4] = 'H';
			cmd[5] = 'G';
			cmd[6] = 'C';
			cmd[7] = 'R';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QID: 3 letters, 6 bytes, the same layout as QMN.
			cmd = new byte[6];
			cmd[0] = 'Q';
			cmd[1] = 'I';
			cmd[2] = 'D';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		
		{
			// QGMN: 4 letters, 7 bytes.
			cmd = new byte[7];
			cmd[0] = 'Q';
			cmd[1] = 'G';
			cmd[2] = 'M';
			cmd[3] = 'N';
			// crc
			cmd[cmd.length - 1] = '\r';
			cmds.add(fillCrc(cmd));
		}
		

		// The list holds thirteen frames, the same count as the segment numbers 0 to 12 that
		// checkFormat4Segment and format handle.
		return cmds;
	}
	
	/**
	 * Accepts one reply frame for a segment number only if its length suits that segment, its CRC
	 * matches and its payload parses. The payload is segval without the leading byte and without
	 * the trailing CRC and '\r', so it spans indexes 1 to length-4. Segments 1, 6, 8, 11 and 12
	 * must have an exact frame length. Segment 0 has a lower bound. The rest rely on the parseSegN
	 * padding, which rejects only payloads longer than the segment's width. Any other segment
	 * number returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] segval)
	{
		try
		{
			// Segment 0 must be at least 13 bytes (CFG_SEG01_LEN 9 + 4). The upper limit is
			// enforced in parseSeg0, which accepts only 9 or 10 payload bytes, so only 13- or
			// 14-byte frames can succeed.
			if(0 == segment)//cfg
			{
				if(segval.length < ((CFG_SEG01_LEN) + 4))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (CFG_SEG0_LEN) + 4, segval.length);
					}

					return false;
				}

				// The CRC is checked only after the length test, so checkCrc never sees a
				// segment-0 frame shorter than 13 bytes.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}

				// A 14-byte frame passes offset 1 and length 10, so parseSeg0 sees bytes 1..10.
				// Bytes 11..12 are the CRC and byte 13 is '\r'.
				return null != parseSeg0(segval, 1, segval.length-4);
			}
			else if(1 == segment)//cfg
			{
				// Segment 1 must be exactly 14 + 4 = 18 bytes. Any other size is rejected before
				// the CRC is computed.
				if(segval.length != ((CFG_SEG1_LEN) + 4))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (CFG_SEG1_LEN) + 4, segval.length);
					}

					return false;
				}

				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}

				// After the exact length test, CFG_SEG1_LEN equals segval.length-4, so the fixed
				// length here covers the same bytes as the computed lengths in the other branches.
				return null != parseSeg1(segval, 1, CFG_SEG1_LEN);
			}
			else if (2 == segment)// cfg
			{
				// Segment 2 has no length test. parseSeg2 pads a payload of up to 15 bytes with
				// leading '#' and returns null for anything longer.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				// Payload length is length-4. For example, a 16-byte frame gives 12 payload bytes,
				// which parseSeg2 pads to 15.
				return null != parseSeg2(segval, 1, segval.length-4);
			}
			else if (3 == segment)// cfg
			{
				// Segment 3 accepts a payload of up to 109 bytes. Shorter payloads are filled with
				// '0' at the end by parseSeg3.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg3(segval, 1, segval.length-4);
			}
			else if (4 == segment)// cfg
			{
				// Segment 4 accepts up to 13 payload bytes. parseSeg4 fills the shortfall with '#'
				// at the end, unlike segment 2, which pads at the front.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg4(segval, 1, segval.length-4);
			}
			else if (5 == segment)// cfg
			{
				// Segment 5 accepts up to 116 payload bytes, the widest segment, padded with
				// trailing '0'.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg5(segval, 1, segval.length-4);
			}
			else if(6 == segment)//cfg
			{
				// Segment 6 must be exactly 5 bytes: the leading byte, one payload byte, two CRC
				// bytes and '\r'.
				if(segval.length != ((CFG_SEG6_LEN) + 4))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (CFG_SEG6_LEN) + 4, segval.length);
					}

					return false;
				}

				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}

				return null != parseSeg6(segval, 1, CFG_SEG6_LEN);
			}
			else if (7 == segment)// cfg
			{
				// Segment 7 accepts up to 36 payload bytes, padded with trailing '0'.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg7(segval, 1, segval.length-4);
			}
			else if(8 == segment)//cfg
			{
				// Segment 8 must be exactly 38 + 4 = 42 bytes.
				if(segval.length != ((CFG_SEG8_LEN) + 4))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (CFG_SEG8_LEN) + 4, segval.length);
					}

					return false;
				}

				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}

				return null != parseSeg8(segval, 1, CFG_SEG8_LEN);
			}
			else if (9 == segment)// cfg
			{
				// Segment 9 accepts up to 55 payload bytes, padded with trailing '0'.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg9(segval, 1, segval.length-4);
			}
			else if (10 == segment)// cfg
			{
				// Segment 10 accepts up to 35 payload bytes, padded with trailing '0'.
				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}

					return false;
				}

				return null != parseSeg10(segval, 1, segval.length-4);
			}
			else if(11 == segment)//cfg
			{
				// Segment 11 must be exactly 14 + 4 = 18 bytes, the same size as segment 1.
				if(segval.length != ((CFG_SEG11_LEN) + 4))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (CFG_SEG11_LEN) + 4, segval.length);
					}

					return false;
				}

				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}

				return null != parseSeg11(segval, 1, CFG_SEG11_LEN);
			}
			else if(12 == segment)//cfg
			{
				// Segment 12 must be exactly 7 bytes, which leaves a 3-byte payload at indexes
				// 1..3.
				if(segval.length != (7))// cmd+val+crc
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (7), segval.length);
					}

					return false;
				}

				if(!checkCrc(segval))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segval));
					}
	
					return false;
				}
				
				
				// The exact-length test above has already returned for every other size, so this
				// block always runs once the CRC has matched.
				if (segval.length == 7)
				{
					byte[] baser = new byte[3];

					// Copies the three payload bytes that follow the leading byte, leaving out the
					// CRC and '\r'.
					System.arraycopy(segval, 1, baser, 0, baser.length);

					String baseStr  = new String(baser,0,baser.length);
					
					// The comparison below uses the trimmed text, so surrounding whitespace in the
					// payload does not stop a match.
					String baseStr1 = Misc.trim(baseStr);

					// A payload that matches any of these three values rejects the whole segment,
					// even with a valid CRC, and parseSeg12 is never reached.
					if ("047".equals(baseStr1) ||
						"048".equals(baseStr1) ||
						"049".equals(baseStr1) 
						) 
					{
						return false;
					}
					
					
					// 7 - 4 = 3 equals CFG_SEG12_LEN, so parseSeg12 takes its exact-length path.
					return null != parseSeg12(segval, 1, (7-4));
				}
			}
		}
		catch(Exception e)
		{
			// This catch turns any exception from the checks or parsers into a false result. For
			// example, a frame under four bytes that gets past checkCrc reaches new byte[len] with
			// a negative len.
			Log.debug("error segment :%s",segment);
			e.printStackTrace();
		}

		// Reached for segment numbers outside 0 to 12 and after a caught exception.
		return false;
	}
	
	/**
	 * Copies the segment-0 payload and parses it as a 10-byte field. A 9-byte payload is shifted
	 * right by one behind a '#', so 9 bytes become '#' followed by those 9. Any other length
	 * returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		// Copying out the payload means parseUrtuSegment sees only the payload bytes, never the
		// leading byte, the CRC or the '\r'.
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG0_LEN) 
		{
			val = parseUrtuSegment(0, segvalreal);
		}
		else if(len == (CFG_SEG0_LEN-1))
		{
			// one byte short: pad the front with '#'
			byte[] tmp0 = new byte[CFG_SEG0_LEN];
			tmp0[0] = '#';
			
			System.arraycopy(segvalreal, 0, tmp0, 1, len);
			
			val = parseUrtuSegment(0, tmp0);
		}
		
		return val;
	}
	
	/**
	 * Segment 1 is parsed only when exactly 14 bytes long; no padding is applied.
	 * checkFormat4Segment has already enforced that size.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG1_LEN) 
		{
			val = parseUrtuSegment(1, segvalreal);
		}
		
		return val;
	}
	
	/**
	 * Right-aligns a short segment-2 payload inside 15 bytes by putting '#' bytes in front. For
	 * example, 12 bytes become three '#' followed by the 12.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG2_LEN) 
		{
			val = parseUrtuSegment(2, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG2_LEN-len;
			
			// A payload longer than 15 makes needlen zero or negative. No padding is built and
			// null is returned, which checkFormat4Segment reports as false.
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '#';
				}
				
				byte[] tmp1 = new byte[CFG_SEG2_LEN];
				
				// The filler goes first and the payload follows at index needlen. format places
				// segment 2 in cfg the same way.
				System.arraycopy(tmp0, 0, tmp1, 0, needlen);
				
				System.arraycopy(segvalreal, 0, tmp1, needlen, len);
				
				val = parseUrtuSegment(2, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Left-aligns a short segment-3 payload inside 109 bytes and fills the tail with '0'. For
	 * example, a 100-byte payload gets 9 trailing '0' bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG3_LEN) 
		{
			val = parseUrtuSegment(3, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG3_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '0';
				}
				
				byte[] tmp1 = new byte[CFG_SEG3_LEN];
				
				// The payload is copied first at index 0 and the '0' filler after it, the reverse
				// of the order in parseSeg2.
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(3, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Pads a short segment-4 payload to 13 bytes with trailing '#'. For example, 11 bytes get two
	 * '#' at indexes 11 and 12.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG4_LEN) 
		{
			val = parseUrtuSegment(4, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG4_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '#';
				}
				
				byte[] tmp1 = new byte[CFG_SEG4_LEN];
				
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(4, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Pads a short segment-5 payload to 116 bytes with trailing '0'. A longer payload gives a
	 * non-positive needlen and null.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG5_LEN) 
		{
			val = parseUrtuSegment(5, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG5_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '0';
				}
				
				byte[] tmp1 = new byte[CFG_SEG5_LEN];
				
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(5, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Segment 6 is parsed only when exactly one payload byte is present.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG6_LEN) 
		{
			val = parseUrtuSegment(6, segvalreal);
		}
		
		return val;
	}
	
	/**
	 * Pads a short segment-7 payload to 36 bytes with trailing '0'. For example, 30 bytes get six
	 * '0'.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG7_LEN) 
		{
			val = parseUrtuSegment(7, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG7_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '0';
				}
				
				byte[] tmp1 = new byte[CFG_SEG7_LEN];
				
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(7, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Segment 8 is parsed only at exactly 38 payload bytes, with no padding.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG8_LEN) 
		{
			val = parseUrtuSegment(8, segvalreal);
		}
		
		return val;
	}
	
	/**
	 * Pads a short segment-9 payload to 55 bytes with trailing '0'.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG9_LEN) 
		{
			val = parseUrtuSegment(9, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG9_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '0';
				}
				
				byte[] tmp1 = new byte[CFG_SEG9_LEN];
				
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(9, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Pads a short segment-10 payload to 35 bytes with trailing '0'.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG10_LEN) 
		{
			val = parseUrtuSegment(10, segvalreal);
		}
		else
		{
			int needlen = CFG_SEG10_LEN-len;
			
			if(needlen > 0)
			{
				byte[] tmp0 = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp0[k] = '0';
				}
				
				byte[] tmp1 = new byte[CFG_SEG10_LEN];
				
				System.arraycopy(segvalreal, 0, tmp1, 0, len);
				
				System.arraycopy(tmp0, 0, tmp1, len, needlen);
				
				val = parseUrtuSegment(10, tmp1);
			}
		}
		
		return val;
	}
	
	/**
	 * Segment 11 is parsed only at exactly 14 payload bytes.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG11_LEN) 
		{
			val = parseUrtuSegment(11, segvalreal);
		}
		
		return val;
	}
	
	/**
	 * Segment 12 is parsed only at exactly 3 payload bytes. The caller has already rejected the
	 * three listed values.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] segval, int offset, int len)
	{
		UrtuSegmentVal val = null;
		
		byte[] segvalreal = new byte[len];
		
		System.arraycopy(segval, offset, segvalreal, 0, len);
		
		if(len == CFG_SEG12_LEN) 
		{
			val = parseUrtuSegment(12, segvalreal);
		}
		
		return val;
	}
	
	/**
	 * Payload widths of segments 0 to 12. Their sum, 459, is the size of the block that format
	 * builds and parse requires. Each segment's offset in that block is the sum of the widths
	 * before it: for example, segment 3 starts at 10 + 14 + 15 = 39.
	 */
	private static final int CFG_SEG0_LEN = 10;
	/**
	 * The shortest segment-0 payload accepted, one byte less than CFG_SEG0_LEN. Such a payload is
	 * padded with a leading '#'.
	 */
	private static final int CFG_SEG01_LEN = 9;
	
	private static final int CFG_SEG1_LEN = 14;
	private static final int CFG_SEG2_LEN = 15;
	/**
	 * Segment 3 occupies cfg[39..147].
	 */
	private static final int CFG_SEG3_LEN = 109;
	private static final int CFG_SEG4_LEN = 13;
	/**
	 * Segment 5 occupies cfg[161..276].
	 */
	private static final int CFG_SEG5_LEN = 116;
	/**
	 * Segment 6 is a single byte at cfg[277].
	 */
	private static final int CFG_SEG6_LEN = 1;
	private static final int CFG_SEG7_LEN = 36;
	private static final int CFG_SEG8_LEN = 38;
	private static final int CFG_SEG9_LEN = 55;
	private static final int CFG_SEG10_LEN = 35;
	private static final int CFG_SEG11_LEN = 14;
	private static final int CFG_SEG12_LEN = 3;


	
	/**
	 * Bytes in each reply frame that are not payload. format subtracts this from a frame's length
	 * to get its payload size.
	 */
	private static final int PREFIX_SUFFIX = 4;// leading byte / CRC(2) / 0x0d
	

	
	/**
	 * Joins the thirteen reply frames, in index order, into one 459-byte block, stripping each
	 * frame's leading byte, CRC and '\r'. Short payloads are padded exactly as the matching
	 * parseSegN pads them. segs must hold at least 13 frames that have passed checkFormat4Segment.
	 * A payload longer than its width makes needlen negative, and new byte[needlen] then throws;
	 * nothing here catches it.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs)
	{
		// 10+14+15+109+13+116+1+36+38+55+35+14+3 = 459 bytes, all zero until filled.
		byte[] cfg = new byte[(CFG_SEG0_LEN) + (CFG_SEG1_LEN) + (CFG_SEG2_LEN) + (CFG_SEG3_LEN) + (CFG_SEG4_LEN) 
				+ (CFG_SEG5_LEN) + (CFG_SEG6_LEN)+ (CFG_SEG7_LEN)+ (CFG_SEG8_LEN)+ (CFG_SEG9_LEN)+ (CFG_SEG10_LEN)+ (CFG_SEG11_LEN)+ (CFG_SEG12_LEN)];
		
		
		// A 13-byte frame (9 payload bytes) gets '#' at cfg[0], the same shift parseSeg0 applies.
		// For any length other than 13 or 14 the first 10 bytes stay zero.
		if(segs.get(0).length-PREFIX_SUFFIX == CFG_SEG0_LEN-1)
		{
			System.arraycopy(new byte[]{'#'}, 0, cfg, 0, 1);
			
			// Copies the 9 payload bytes from frame index 1 into cfg[1..9], right after the '#'.
			System.arraycopy(segs.get(0), 1, cfg, 1, CFG_SEG0_LEN-1);
		}
		else if(segs.get(0).length-PREFIX_SUFFIX == CFG_SEG0_LEN)
		{
			System.arraycopy(segs.get(0), 1, cfg, 0, CFG_SEG0_LEN);
		}
		
		// Segment 1 is copied without a length check into cfg[10..23]. It relies on the exact
		// 18-byte frame size enforced earlier.
		System.arraycopy(segs.get(1), 1,  cfg, CFG_SEG0_LEN, CFG_SEG1_LEN);
		
		{
			// Segment 2 occupies cfg[24..38]. A short payload is right-aligned behind '#' bytes,
			// matching parseSeg2.
			if(segs.get(2).length-PREFIX_SUFFIX != CFG_SEG2_LEN)
			{
				int needlen = CFG_SEG2_LEN - (segs.get(2).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '#';
				}
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN, needlen);
				
				// The payload ends at offset 39. For example, with 12 payload bytes the '#' bytes
				// fill 24..26 and the payload starts at 24 + 15 - 12 = 27.
				System.arraycopy(segs.get(2), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN-(segs.get(2).length-PREFIX_SUFFIX), segs.get(2).length-PREFIX_SUFFIX);
			}
			else
			{
				System.arraycopy(segs.get(2), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN, CFG_SEG2_LEN);
			}
		}
		
		{
			// Segment 3 occupies cfg[39..147]. A short payload is left-aligned and followed by '0'
			// bytes, matching parseSeg3.
			if(segs.get(3).length-PREFIX_SUFFIX != CFG_SEG3_LEN)
			{
				int needlen = CFG_SEG3_LEN - (segs.get(3).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '0';
				}
				
				System.arraycopy(segs.get(3), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN, segs.get(3).length-PREFIX_SUFFIX);
				
				// The filler starts where the payload ends. With a 100-byte payload it starts at
				// 39 + 100 = 139 and fills 9 bytes up to 147.
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+segs.get(3).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(3), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN, CFG_SEG3_LEN);
			}
		}

		{
			// Segment 4 occupies cfg[148..160]. Here the filler is '#' at the end, matching
			// parseSeg4.
			if(segs.get(4).length-PREFIX_SUFFIX != CFG_SEG4_LEN)
			{
				int needlen = CFG_SEG4_LEN - (segs.get(4).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '#';
				}
				
				System.arraycopy(segs.get(4), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN, segs.get(4).length-PREFIX_SUFFIX);
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+segs.get(4).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(4), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN, CFG_SEG4_LEN);
			}
		}
		{
			// Segment 5 occupies cfg[161..276], with '0' filler after a short payload.
			if(segs.get(5).length-PREFIX_SUFFIX != CFG_SEG5_LEN)
			{
				int needlen = CFG_SEG5_LEN - (segs.get(5).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '0';
				}
				
				System.arraycopy(segs.get(5), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN, segs.get(5).length-PREFIX_SUFFIX);
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+segs.get(5).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(5), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN, CFG_SEG5_LEN);
			}
		}
		
		
		{
			// Segment 6 is the single byte at cfg[277], taken from frame index 1.
			System.arraycopy(segs.get(6), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN, CFG_SEG6_LEN);
		}
		
		{
			// Segment 7 occupies cfg[278..313], with '0' filler after a short payload.
			if(segs.get(7).length-PREFIX_SUFFIX != CFG_SEG7_LEN)
			{
				int needlen = CFG_SEG7_LEN - (segs.get(7).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '0';
				}
				
				System.arraycopy(segs.get(7), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN, segs.get(7).length-PREFIX_SUFFIX);
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+segs.get(7).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(7), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN, CFG_SEG7_LEN);
			}
		}
		
		{
			// Segment 8 is copied at its fixed 38 bytes into cfg[314..351].
			System.arraycopy(segs.get(8), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN, CFG_SEG8_LEN);
		}
		{
			// Segment 9 occupies cfg[352..406], with '0' filler after a short payload.
			if(segs.get(9).length-PREFIX_SUFFIX != CFG_SEG9_LEN)
			{
				int needlen = CFG_SEG9_LEN - (segs.get(9).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '0';
				}
				
				System.arraycopy(segs.get(9), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN, segs.get(9).length-PREFIX_SUFFIX);
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+segs.get(9).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(9), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN, CFG_SEG9_LEN);
			}
		}
		{
			// Segment 10 occupies cfg[407..441], with '0' filler after a short payload.
			if(segs.get(10).length-PREFIX_SUFFIX != CFG_SEG10_LEN)
			{
				int needlen = CFG_SEG10_LEN - (segs.get(10).length-PREFIX_SUFFIX);
				
				byte[] tmp = new byte[needlen];
				
				for(int k=0; k<needlen; k++)
				{
					tmp[k] = '0';
				}
				
				System.arraycopy(segs.get(10), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+CFG_SEG9_LEN, segs.get(10).length-PREFIX_SUFFIX);
				
				System.arraycopy(tmp, 0, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+CFG_SEG9_LEN+segs.get(10).length-PREFIX_SUFFIX, needlen);
			}
			else
			{
				System.arraycopy(segs.get(10), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+CFG_SEG9_LEN, CFG_SEG10_LEN);
			}
		}
		{
			// Segment 11 is copied at its fixed 14 bytes into cfg[442..455].
			System.arraycopy(segs.get(11), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+CFG_SEG9_LEN+CFG_SEG10_LEN, CFG_SEG11_LEN);
		}
		{
			// Segment 12 fills the last 3 bytes, cfg[456..458], which completes the 459-byte
			// block.
			System.arraycopy(segs.get(12), 1, cfg, CFG_SEG0_LEN+CFG_SEG1_LEN+CFG_SEG2_LEN+CFG_SEG3_LEN+CFG_SEG4_LEN+CFG_SEG5_LEN+CFG_SEG6_LEN+CFG_SEG7_LEN+CFG_SEG8_LEN+CFG_SEG9_LEN+CFG_SEG10_LEN+CFG_SEG11_LEN, CFG_SEG12_LEN);
		}
		
		return cfg;
	}
	
	/**
	 * Turns a block from format into device data. Only a block of exactly 459 bytes is accepted,
	 * and the result is null unless parseUrtuSegments on the new object reports success.
	 */
	@Override
	public DevData parse(byte[] cfg)
	{
		int need = (CFG_SEG0_LEN) + (CFG_SEG1_LEN) + (CFG_SEG2_LEN) + (CFG_SEG3_LEN) + (CFG_SEG4_LEN) 
				+ (CFG_SEG5_LEN) + (CFG_SEG6_LEN)+ (CFG_SEG7_LEN)+ (CFG_SEG8_LEN)+ (CFG_SEG9_LEN)+ (CFG_SEG10_LEN)+ (CFG_SEG11_LEN)+ (CFG_SEG12_LEN);
		
		// Any other size, for example a block built by a different device class, is refused before
		// any parsing.
		if(cfg.length != need)
		{
			return null;
		}
		
		// The new object receives this instance and the raw block; the segment fields are filled
		// by the call that follows.
		DevDataUrtu0960Salor dev = new DevDataUrtu0960Salor(this, cfg);
		
		boolean ret = dev.parseUrtuSegments(cfg);
		
		return ret ? dev : null;
	}
	
	
	/**
	 * Computes the CRC over every byte before the last three, so the leading byte and the payload
	 * are included. It applies the same adjustment as fillCrc and compares the result with the two
	 * bytes stored at length-3. For an 18-byte frame, bytes 0..14 are covered, the CRC sits at
	 * 15..16, and 17 is '\r'. The frame must be at least three bytes long.
	 */
	public final boolean checkCrc(byte[] pdu)
   	{
		byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));//byte数组


    	// CRC结果中任何字节是( 0x28, 0x0D, 0x0A ), 结果要加1
    	for(int k = 0; k < crc.length; k++)
    	{
    		// 0x0d is the '\r' value that ends every frame, so a computed CRC byte never matches
    		// it after this step. Because checkCrc adjusts in the same way, a frame built by
    		// fillCrc passes its own check.
    		if( ( 0x28 == crc[k]) || (0x0d == crc[k]) || (0x0a == crc[k]))
    		{
    			crc[k] += 1;
    		}
    		
    	}
    	
    	// The comparison is two-byte against two-byte. The byte order used to read them is the
    	// same one Net.short2byte used to write the CRC.
    	return Net.byte2short(pdu, pdu.length-3) == Net.byte2short(crc, 0);
   	}
	
	/**
	 * Computes the CRC over bytes 0 to length-4 and writes the two adjusted bytes at length-3 and
	 * length-2. The caller must already have set the command bytes and the trailing '\r'. The CRC
	 * slots are outside the covered range, so their old content does not matter. The array is
	 * changed in place and also returned, which lets callers either chain the call or ignore the
	 * result.
	 */
	public final static byte[] fillCrc(byte[] pdu)
   	{
		byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));//byte数组


    	// CRC结果中任何字节是( 0x28, 0x0D, 0x0A ), 结果要加1
    	for(int k = 0; k < crc.length; k++)
    	{
    		if( ( 0x28 == crc[k]) || (0x0d == crc[k]) || (0x0a == crc[k]))
    		{
    			crc[k] += 1;
    		}
    		
    	}
    	
    	// Only two bytes are copied, so the '\r' at the last index is left untouched.
    	System.arraycopy(crc, 0, pdu, pdu.length-3, 2);
    	
    	return pdu;
   	}
	
	/**
	 * Maps a writable field id to its set-command frame through exact string matches, passing dat
	 * to the builder for that id. An unknown id, or a builder that returns null for dat of the
	 * wrong length or value, is logged at error level and gives null. Builders index dat without
	 * checking that it is long enough, and an ArrayIndexOutOfBoundsException from them is not
	 * caught here.
	 */
	@Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] dat)
    {
		byte[] cmd = null;
		
    	if("bse_output_source_priority".equals(id))
		{
    		cmd = ctrl_bse_output_source_priority(pn, devaddr, id, dat);
		}
    	else if("bse_ac_input_range".equals(id))
		{
    		cmd = ctrl_bse_ac_input_range(pn, devaddr, id, dat);
		}
    	else if("gd_bse_input_voltage".equals(id))
		{
    		cmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, dat);
		}
    	else if("gd_bse_output_frequency".equals(id))
		{
    		cmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, dat);
		}
    	else if("bat_battery_type".equals(id))
		{
    		cmd = ctrl_bat_battery_type(pn, devaddr, id, dat);
		}
    	else if("bat_battery_cut_off_voltage".equals(id))
		{
    		cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, dat);
		}
		else if("bat_charging_bulk_voltage".equals(id))
		{
    		cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, dat);
		}
		else if("bat_charging_float_voltage".equals(id))
		{
    		cmd = ctrl_bat_charging_float_voltage(pn, devaddr, id, dat);
		}
		else if("bat_max_charging_current".equals(id))
		{
    		// This id builds a MNCHGC frame, while the _0960 id below builds the longer MNCHGC1
    		// frame from the same dat.
    		cmd = ctrl_bat_max_charging_current(pn, devaddr, id, dat);
		}
		else if("bat_max_charging_current_0960".equals(id))
		{
    		cmd = ctrl_bat_max_charging_current_0960(pn, devaddr, id, dat);
		}
		else if("bat_ac_charging_current".equals(id))
		{
    		cmd = ctrl_bat_ac_charging_current(pn, devaddr, id, dat);
		}
		else if("bat_charging_source".equals(id))
		{
    		cmd = ctrl_bat_charging_source(pn, devaddr, id, dat);
		}
		else if("bat_battery_equalization".equals(id))
		{
    		cmd = ctrl_bat_battery_equalization(pn, devaddr, id, dat);
		}
		else if("bat_activate_battery_equalization".equals(id))
		{
    		cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, id, dat);
		}
		else if("bat_equalization_time".equals(id))
		{
    		cmd = ctrl_bat_equalization_time(pn, devaddr, id, dat);
		}
		else if("bat_equalization_time_out".equals(id))
		{
    		cmd = ctrl_bat_equalization_time_out(pn, devaddr, id, dat);
		}
		else if("bat_equalization_period".equals(id))
		{
    		cmd = ctrl_bat_equalization_period(pn, devaddr, id, dat);
		}
		else if("bat_equalization_voltage".equals(id))
		{
    		cmd = ctrl_bat_equalization_voltage(pn, devaddr, id, dat);
		}
		else if("bat_battery_charging_voltage".equals(id))
		{
    		cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, id, dat);
		}
		else if("bat_battery_dischargevoltage".equals(id))
		{
    		cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, dat);
		}
		else if("sys_set_default".equals(id))
		{
    		// The set-default builder ignores dat entirely, so any dat, including an empty one,
    		// yields the same PF frame.
    		cmd = ctrl_sys_set_default(pn, devaddr, id, dat);
		}
		
		else if("std_buzzer_ctrl_a".equals(id))
		{
    		cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, id, dat);
		}
		else if("std_bypass_function_ctrl_b".equals(id))
		{
    		cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, id, dat);
		}
		else if("std_allow_bypass_ctrl_c".equals(id))
		{
    		cmd = ctrl_std_allow_bypass_ctrl_c(pn, devaddr, id, dat);
		}
		else if("std_power_saving_function_ctrl_j".equals(id))
		{
    		cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, id, dat);
		}
		else if("std_lcd_display_ctrl_k".equals(id))
		{
    		cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, id, dat);
		}
		else if("std_overload_restart_ctrl_u".equals(id))
		{
    		cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, id, dat);
		}
		else if("std_temperature_restart_ctrl_v".equals(id))
		{
    		cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, id, dat);
		}
	
		else if("std_backlight_function_ctrl_x".equals(id))
		{
    		cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, id, dat);
		}
		else if("std_primary_source_alarm_ctrl_y".equals(id))
		{
    		cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, id, dat);
		}
        
		else if("std_fault_code_record_ctrl_z".equals(id))
		{
    		cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, id, dat);
		}

		else if("sled_on_off_control_for_rgb".equals(id))
		{
    		cmd = ctrl_sled_on_off_control_for_rgb(pn, devaddr, id, dat);
		}
		else if("sled_brightness_for_rgb".equals(id))
		{
    		cmd = ctrl_sled_brightness_for_rgb(pn, devaddr, id, dat);
		}
		else if("sled_scrolling_speed_for_rgb".equals(id))
		{
    		cmd = ctrl_sled_scrolling_speed_for_rgb(pn, devaddr, id, dat);
		}
		else if("sled_scrolling_style_for_rgb".equals(id))
		{
    		cmd = ctrl_sled_scrolling_style_for_rgb(pn, devaddr, id, dat);
		}
		else if("sled_color_for_rgb".equals(id))
		{
    		// The one sled_ id whose builder is named with std_. It is matched by the same exact
    		// comparison as the others.
    		cmd = ctrl_std_sled_color_for_rgb(pn, devaddr, id, dat);
		}
		else
		{
    		// Ids with no builder end here without any frame being built.
    		if(Log.isError())
    		{
    			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
    		}
    		
    		return null;
		}
    	
    	// A null here means the id is known but dat was rejected by its builder, for example a
    	// length outside the accepted range or a colour choice other than '1' to '4'.
    	if(null == cmd)
    	{
    		if(Log.isError())
    		{
    			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
    		}
    		
    		return null;
    	}
    	else
    	{
    		if(Log.isDebug())
    		{
    			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
    		}
    		
    		return cmd;
    	}
    }
	

	//command a
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Six-byte flag frame: 'P', the caller's flag byte, the option letter 'a', two CRC bytes
		// and '\r'. For example, dat "E" gives "PEa" followed by the CRC and '\r'. Only dat[0] is
		// used. The current value is read back through the QFLAG query.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'a';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//command z
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with option letter 'z'. dat[0] lands at index 1, between 'P' and
		// the letter.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'z';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	// command y
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'y'. Any bytes in dat after the first are ignored.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'y';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	
	//command x
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'x'. The flag byte is copied unchecked, so dat must
		// hold at least one byte.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'x';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}


	//command v
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'v'. The CRC covers the three bytes 'P', flag and 'v'.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'v';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}


	//command u
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'u', read back through QFLAG.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'u';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}



	//command k
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'k'.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'k';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}


	//command j
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'j'.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'j';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//command c
	private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'c'.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'c';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//command b
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String id, byte[] dat) 
	{
		// The same flag layout with letter 'b'.
		byte[] cmd = new byte[6];
		cmd[0] = 'P';
		cmd[1] = dat[0];
		cmd[2] = 'b';
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//PF
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Five-byte frame: "PF", CRC at indexes 2..3, and '\r'. No caller data is placed in it.
		byte[] cmd = new byte[5];
		cmd[0] = 'P';
		cmd[1] = 'F';
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	
	//PBDV
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PBDV frame with a 4-character value at indexes 4..7. dat must hold 2
		// to 4 bytes; any other length returns null.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// Two digits get ".0" appended: "48" becomes "PBDV48.0".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			// Three bytes are treated as one digit, a separator and one digit. A '0' is put in
			// front and dat[1] is skipped, so "9.5" becomes "09.5".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = '0';
			cmd[5] = dat[0];
			cmd[6] = '.';
			cmd[7] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			// Four bytes are copied unchanged, for example "52.5".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	//PBCV
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PBCV frame with the same 2-to-4-byte rule and value field at 4..7 as
		// PBDV.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// "56" becomes "PBCV56.0".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'C';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			// With three bytes, only dat[0] and dat[1] are kept and ".0" is written after them;
			// dat[2] is not used.
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'C';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			// Four bytes go in as given, for example "56.4".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'C';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	
	//PBEQV
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds a 13-byte PBEQV frame: 5 letters, a 5-character value at indexes 5..9, CRC and
		// '\r'. dat must hold 2 to 4 bytes.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// Two digits get ".00" appended: "58" becomes "58.00".
			cmd = new byte[13];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'V';
			cmd[5] = dat[0];
			cmd[6] = dat[1];
			cmd[7] = '.';
			cmd[8] = '0';
			cmd[9] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			// Three bytes keep only their first two, followed by ".00".
			cmd = new byte[13];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'V';
			cmd[5] = dat[0];
			cmd[6] = dat[1];
			cmd[7] = '.';
			cmd[8] = '0';
			cmd[9] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			// Four bytes get one trailing '0': "58.4" becomes "58.40".
			cmd = new byte[13];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'V';
			cmd[5] = dat[0];
			cmd[6] = dat[1];
			cmd[7] = dat[2];
			cmd[8] = dat[3];
			cmd[9] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	//PBEQP
	private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PBEQP frame with a 3-digit value at indexes 5..7, zero-padded on the
		// left. dat must hold 1 or 2 bytes.
		byte[] cmd;
		
		if((dat.length <= 0) || (dat.length >= 3))
		{
			return null;
		}
		else if(dat.length == 1)
		{
			// A single digit gets two leading zeros: "7" becomes "007".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'P';
			cmd[5] = '0';
			cmd[6] = '0';
			cmd[7] = dat[0];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			// The two-byte case: "30" becomes "030".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'P';
			cmd[5] = '0';
			cmd[6] = dat[0];
			cmd[7] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}
	

	//PBEQT
	private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PBEQT frame whose 3-digit field takes 1 to 3 bytes, zero-padded on the
		// left. Empty dat or dat longer than three bytes returns null.
		byte[] cmd;
		
		if((dat.length <= 0) || (dat.length >= 4))
		{
			return null;
		}
		else if(dat.length == 1)
		{
			// "5" becomes "005".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = '0';
			cmd[6] = '0';
			cmd[7] = dat[0];
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 2)
		{
			// "60" becomes "060".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = '0';
			cmd[6] = dat[0];
			cmd[7] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			// Three bytes fill the field as given, for example "120".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'T';
			cmd[5] = dat[0];
			cmd[6] = dat[1];
			cmd[7] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}
	

	//PBEQOT
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds a 12-byte PBEQOT frame. The 6-letter command shifts the 3-digit field to indexes
		// 6..8; the padding rules are the same as in PBEQT.
		byte[] cmd;
		
		if((dat.length <= 0) || (dat.length >= 4))
		{
			return null;
		}
		else if(dat.length == 1)
		{
			// "5" becomes "PBEQOT005".
			cmd = new byte[12];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = '0';
			cmd[7] = '0';
			cmd[8] = dat[0];
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 2)
		{
			// "30" becomes "PBEQOT030".
			cmd = new byte[12];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = '0';
			cmd[7] = dat[0];
			cmd[8] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			cmd = new byte[12];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'E';
			cmd[3] = 'Q';
			cmd[4] = 'O';
			cmd[5] = 'T';
			cmd[6] = dat[0];
			cmd[7] = dat[1];
			cmd[8] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}
	
	
	//PBEQE
	private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PBEQE frame: 5 letters, the single byte dat[0] at index 5, CRC and '\r'. There
		// is no length check, so dat must be non-empty.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'E';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	
	//PBEQA
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PBEQA frame with the same one-byte layout as PBEQE.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
		cmd[4] = 'A';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	


	/**
	 * Eight-byte PCP frame carrying the two bytes dat[0] and dat[1] at indexes 3..4. dat must hold
	 * at least two bytes.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] dat) 
	{
		byte[] cmd = new byte[8];
		cmd[0] = 'P';
		cmd[1] = 'C';
		cmd[2] = 'P';
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	
	
	//MUCHGC
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds a 12-byte MUCHGC frame; unlike most set commands it starts with 'M'. The 3-digit
		// current field at indexes 6..8 takes 2 or 3 bytes.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 4))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// Two digits get a leading zero: "30" becomes "MUCHGC030".
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = 'U';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = '0';
			cmd[7] = dat[0];
			cmd[8] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = 'U';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = dat[0];
			cmd[7] = dat[1];
			cmd[8] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}


	
	
	//MNCHGC
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds a 12-byte MNCHGC frame with the same 2-or-3-byte rule and field at 6..8 as
		// MUCHGC.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 4))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// "60" becomes "MNCHGC060".
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = 'N';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = '0';
			cmd[7] = dat[0];
			cmd[8] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = 'N';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = dat[0];
			cmd[7] = dat[1];
			cmd[8] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}
	
	//MNCHGC1
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds a 13-byte MNCHGC1 frame. The extra '1' at index 6 moves the 3-digit field to
		// indexes 7..9. dat must hold 2 or 3 bytes.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 4))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// "80" becomes "MNCHGC1080": '1', then the pad '0', then the two digits.
			cmd = new byte[13];
			cmd[0] = 'M';
			cmd[1] = 'N';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = '1';
			cmd[7] = '0';
			cmd[8] = dat[0];
			cmd[9] = dat[1];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			cmd = new byte[13];
			cmd[0] ='M';
			cmd[1] = 'N';
			cmd[2] = 'C';
			cmd[3] = 'H';
			cmd[4] = 'G';
			cmd[5] = 'C';
			cmd[6] = '1';
			cmd[7] = dat[0];
			cmd[8] = dat[1];
			cmd[9] = dat[2];
			cmd[cmd.length - 1] = '\r';
		}
		
		return fillCrc(cmd);
	}
	


	

	//PBFT
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PBFT frame with a 4-character value at 4..7, following the same
		// 2-to-4-byte rule as PBDV.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'F';
			cmd[3] = 'T';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			// Three bytes keep only their first two, followed by ".0".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'F';
			cmd[3] = 'T';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'B';
			cmd[2] = 'F';
			cmd[3] = 'T';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	//PCVV
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PCVV frame with the same value layout as PBFT.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// "56" becomes "PCVV56.0".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'C';
			cmd[2] = 'V';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'C';
			cmd[2] = 'V';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'C';
			cmd[2] = 'V';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	//PSDV
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 11-byte PSDV frame with the same value layout as PBFT.
		byte[] cmd;
		
		if((dat.length <= 1) || (dat.length >= 5))
		{
			return null;
		}
		else if(dat.length == 2)
		{
			// "42" becomes "PSDV42.0".
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'S';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 3)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'S';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = '.';
			cmd[7] = '0';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat.length == 4)
		{
			cmd = new byte[11];
			cmd[0] = 'P';
			cmd[1] = 'S';
			cmd[2] = 'D';
			cmd[3] = 'V';
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[cmd.length - 1] = '\r';
		}
		else
		{
			return null;
		}
		
		return fillCrc(cmd);
	}
	

	//PBT
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Eight-byte PBT frame with two caller bytes at indexes 3..4 and no length check.
		byte[] cmd = new byte[8];
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'T';
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//F
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Six-byte frame: 'F', two caller bytes, CRC and '\r'. dat must hold at least two bytes.
		byte[] cmd = new byte[6];
		cmd[0] = 'F';
		cmd[1] = dat[0];
		cmd[2] = dat[1];
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//V
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Seven-byte frame: 'V', three caller bytes, CRC and '\r'. dat must hold at least three
		// bytes.
		byte[] cmd = new byte[7];
		cmd[0] = 'V';
		cmd[1] = dat[0];
		cmd[2] = dat[1];
		cmd[3] = dat[2];
		
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//PGR
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Eight-byte PGR frame carrying dat[0] and dat[1].
		byte[] cmd = new byte[8];
		cmd[0] = 'P';
		cmd[1] = 'G';
		cmd[2] = 'R';
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}

	//POP
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Eight-byte POP frame carrying dat[0] and dat[1].
		byte[] cmd = new byte[8];
		cmd[0] = 'P';
		cmd[1] = 'O';
		cmd[2] = 'P';
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}



	//PLEDE
	private byte[] ctrl_sled_on_off_control_for_rgb(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PLEDE frame with the single byte dat[0] at index 5.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'L';
		cmd[2] = 'E';
		cmd[3] = 'D';
		cmd[4] = 'E';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	

	//PLEDB
	private byte[] ctrl_sled_brightness_for_rgb(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PLEDB frame with the single byte dat[0] at index 5.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'L';
		cmd[2] = 'E';
		cmd[3] = 'D';
		cmd[4] = 'B';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	

	//PLEDS
	private byte[] ctrl_sled_scrolling_speed_for_rgb(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PLEDS frame, the same one-byte layout.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'L';
		cmd[2] = 'E';
		cmd[3] = 'D';
		cmd[4] = 'S';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	
	//PLEDM
	private byte[] ctrl_sled_scrolling_style_for_rgb(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Nine-byte PLEDM frame, the same one-byte layout.
		byte[] cmd = new byte[9];
		cmd[0] = 'P';
		cmd[1] = 'L';
		cmd[2] = 'E';
		cmd[3] = 'D';
		cmd[4] = 'M';
		cmd[5] = dat[0];
		cmd[cmd.length - 1] = '\r';
		
		return fillCrc(cmd);
	}
	
	
	//PLEDC
	private byte[] ctrl_std_sled_color_for_rgb(String pn, byte devaddr, String id, byte[] dat) 
	{
		// Builds an 18-byte PLEDC frame: 5 letters, ten fixed digits at indexes 5..14, CRC and
		// '\r'. dat[0] chooses one of four preset digit strings ('1' to '4'); the caller supplies
		// no digits of its own.
		byte[] cmd;
		
		if(dat[0] == '1')
		{
			cmd = new byte[18];
			cmd[0] = 'P';
			cmd[1] = 'L';
			cmd[2] = 'E';
			cmd[3] = 'D';
			cmd[4] = 'C';
			cmd[5] = '1';
			cmd[6] = '1';
			cmd[7] = '4';
			cmd[8] = '8';
			cmd[9] = '0';
			cmd[10] = '0';
			cmd[11] = '0';
			cmd[12] = '2';
			cmd[13] = '1';
			cmd[14] = '1';
			cmd[cmd.length - 1] = '\r';
			
		}
		else if(dat[0] == '2')
		{
			cmd = new byte[18];
			cmd[0] = 'P';
			cmd[1] = 'L';
			cmd[2] = 'E';
			cmd[3] = 'D';
			cmd[4] = 'C';
			cmd[5] = '1';
			cmd[6] = '2';
			cmd[7] = '5';
			cmd[8] = '5';
			cmd[9] = '2';
			cmd[10] = '5';
			cmd[11] = '5';
			cmd[12] = '2';
			cmd[13] = '5';
			cmd[14] = '5';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat[0] == '3')
		{
			cmd = new byte[18];
			cmd[0] = 'P';
			cmd[1] = 'L';
			cmd[2] = 'E';
			cmd[3] = 'D';
			cmd[4] = 'C';
			cmd[5] = '1';
			cmd[6] = '2';
			cmd[7] = '5';
			cmd[8] = '5';
			cmd[9] = '0';
			cmd[10] = '0';
			cmd[11] = '0';
			cmd[12] = '1';
			cmd[13] = '4';
			cmd[14] = '7';
			cmd[cmd.length - 1] = '\r';
		}
		else if(dat[0] == '4')
		{
			cmd = new byte[18];
			cmd[0] = 'P';
			cmd[1] = 'L';
			cmd[2] = 'E';
			cmd[3] = 'D';
			cmd[4] = 'C';
			cmd[5] = '1';
			cmd[6] = '0';
			cmd[7] = '0';
			cmd[8] = '0';
			cmd[9] = '0';
			cmd[10] = '0';
			cmd[11] = '0';
			cmd[12] = '2';
			cmd[13] = '5';
			cmd[14] = '5';
			cmd[cmd.length - 1] = '\r';
		}
		else 
		{
			// Any other choice byte returns null, which fieldCtrl logs as an unsupported write.
			return null;
		}
		
		return fillCrc(cmd);
	}
	
	
	

	/**
	 * 获取控制参数的命令
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		// Maps a readable field id to the query frame whose reply carries that field. std_ ids use
		// QFLAG, the equalization ids use QBEQI, and the other listed bse_, gd_ and bat_ ids use
		// QPIRI. Ids that fieldCtrl accepts but this chain does not list, such as the sled_ ids,
		// sys_set_default and bat_max_charging_current_0960, end in the error branch and give
		// null.
		byte[] cmd;
		
		if("bse_output_source_priority".equals(id))
		{
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}
		else if("bse_ac_input_range".equals(id))
		{
			cmd = read_bse_ac_input_range(pn, devaddr, id);
		}
		else if("gd_bse_input_voltage".equals(id))
		{
			cmd = read_gd_bse_input_voltage(pn, devaddr, id);
		}
		else if("gd_bse_output_frequency".equals(id))
		{
			cmd = read_gd_bse_output_frequency(pn, devaddr, id);
		}
		else if("bat_battery_type".equals(id))
		{
			cmd = read_bat_battery_type(pn, devaddr, id);
		}
		else if("bat_battery_cut_off_voltage".equals(id))
		{
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
		}
		else if("bat_charging_bulk_voltage".equals(id))
		{
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
		}
		else if("bat_charging_float_voltage".equals(id))
		{
			cmd = read_bat_charging_float_voltage(pn, devaddr, id);
		}
		else if("bat_max_charging_current".equals(id))
		{
			cmd = read_bat_max_charging_current(pn, devaddr, id);
		}
		else if("bat_ac_charging_current".equals(id))
		{
			cmd = read_bat_ac_charging_current(pn, devaddr, id);
		}
		else if("bat_charging_source".equals(id))
		{
			cmd = read_bat_charging_source(pn, devaddr, id);
		}
		else if("bat_battery_equalization".equals(id))
		{
			cmd = read_bat_battery_equalization(pn, devaddr, id);
		}
		else if("bat_activate_battery_equalization".equals(id))
		{
			cmd = read_bat_activate_battery_equalization(pn, devaddr, id);
		}
		else if("bat_equalization_time".equals(id))
		{
			cmd = read_bat_equalization_time(pn, devaddr, id);
		}
		else if("bat_equalization_time_out".equals(id))
		{
			cmd = read_bat_equalization_time_out(pn, devaddr, id);
		}
		else if("bat_equalization_period".equals(id))
		{
			cmd = read_bat_equalization_period(pn, devaddr, id);
		}
		else if("bat_equalization_voltage".equals(id))
		{
			cmd = read_bat_equalization_voltage(pn, devaddr, id);
		}
		else if("bat_battery_charging_voltage".equals(id))
		{
			cmd = read_bat_battery_charging_voltage(pn, devaddr, id);
		}
		else if("bat_battery_dischargevoltage".equals(id))
		{
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, id);
		}
		else if("std_buzzer_ctrl_a".equals(id))
		{
			cmd = read_std_buzzer_ctrl_a(pn, devaddr, id);
		}
		else if("std_bypass_function_ctrl_b".equals(id))
		{
			cmd = read_std_bypass_function_ctrl_b(pn, devaddr, id);
		}
		else if("std_allow_bypass_ctrl_c".equals(id))
		{
			cmd = read_std_allow_bypass_ctrl_c(pn, devaddr, id);
		}
		else if("std_power_saving_function_ctrl_j".equals(id))
		{
			cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, id);
		}
		else if("std_lcd_display_ctrl_k".equals(id))
		{
			cmd = read_std_lcd_display_ctrl_k(pn, devaddr, id);
		}
		else if("std_overload_restart_ctrl_u".equals(id))
		{
			cmd = read_std_overload_restart_ctrl_u(pn, devaddr, id);
		}
		else if("std_temperature_restart_ctrl_v".equals(id))
		{
			cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, id);
		}
		else if("std_backlight_function_ctrl_x".equals(id))
		{
			cmd = read_std_backlight_function_ctrl_x(pn, devaddr, id);
		}
		else if("std_primary_source_alarm_ctrl_y".equals(id))
		{
			cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, id);
		}
		else if("std_fault_code_record_ctrl_z".equals(id))
		{
			cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, id);
		}
		
		else
		{
			// Unlisted ids are logged at error level and produce no frame.
			if(Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			
			return null;
		}
		
    	if(null == cmd)
    	{
    		if(Log.isError())
    		{
    			Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
    		}
    		
    		return null;
    	}
    	else
    	{
    		if(Log.isDebug())
    		{
    			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
    		}
    		
    		return cmd;
    	}
	}
	
	/**
	 * Each read builder makes its own 8-byte array, so callers can change the returned frame
	 * without affecting another call.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		// fillCrc fills indexes 5..6 of this array in place, so its return value is not needed.
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG again; the reply is the same one used to read every other std_ flag.
	 */
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame: CRC over the 5 letters, stored at indexes 5..6, '\r' at 7.
	 */
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, built the same way as the other std_ reads.
	 */
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QFLAG frame, byte for byte the same as the one datFetchCmds builds for polling.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QFLAG
		cmd[0] = 'Q';
		cmd[1] = 'F';
		cmd[2] = 'L';
		cmd[3] = 'A';
    	
		cmd[4] = 'G';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame. The discharge voltage is read from the same reply as the other QPIRI fields.
	 */
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame; 5 letters, CRC at 5..6, '\r' at 7.
	 */
	private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame. Every equalization field, including this voltage, comes from this one query.
	 */
	private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame, the same bytes as the other equalization reads.
	 */
	private byte[] read_bat_equalization_period(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame, the same bytes as the other equalization reads.
	 */
	private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame, the same bytes as the other equalization reads.
	 */
	private byte[] read_bat_equalization_time(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame, the same bytes as the other equalization reads.
	 */
	private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QBEQI frame, the same bytes as the other equalization reads.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QBEQI
		cmd[0] = 'Q';
		cmd[1] = 'B';
		cmd[2] = 'E';
		cmd[3] = 'Q';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame. The charging source is read back from the same reply as the other QPIRI fields.
	 */
	private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame. The _0960 variant of this id is not listed in ctrlRead and has no read builder.
	 */
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';		
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		

		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		

		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_bse_ac_input_range(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		

		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame, the same bytes as the other QPIRI reads.
	 */
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * QPIRI frame; the last read builder, identical to the other QPIRI reads.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
		byte[] cmd = new byte[8];
		
    	// QPIRI
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
    	
		cmd[4] = 'I';
    	
		// crc
		cmd[cmd.length-3] = 0;
		cmd[cmd.length-2] = 0;
    	
		// '\r'
		cmd[cmd.length-1] = '\r';
		
		
		fillCrc(cmd);
		
		return cmd;
	}
}
