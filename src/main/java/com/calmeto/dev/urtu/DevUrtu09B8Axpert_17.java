/*
 * Builds the query and setting frames for one device protocol, and checks and decodes its replies.
 * Every frame is ASCII text, then a two-byte checksum, then a CR. fillCrc and checkCrc share one
 * Crypto.crc16 calculation with the same byte adjustment: every frame built here is finished by
 * fillCrc, and checkFormat4Segment tests each reply with checkCrc. datFetchCmds returns a fixed
 * list of 24 queries, and checkFormat4Segment validates one reply by its index. format joins the
 * replies into one buffer, widening the replies at positions 9 and 12, and parse splits that
 * buffer on CR and decodes the space-separated fields of each frame against the inherited seg
 * table. fieldCtrl and ctrlRead map a field id to a write frame, or to the query whose reply
 * reports that field.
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

public class DevUrtu09B8Axpert_17 extends DevUrtu
{
	/**
	 * Space byte that separates fields inside a frame; stringSplit matches its two-digit hex form.
	 */
	private final static byte CHAR_FIELD = 0x20;
	/**
	 * CR byte that ends every frame; parse splits the joined buffer on it to get frames back.
	 */
	private final static byte CHAR_SEG = 0x0D;
	/**
	 * Width of the code read from the body of the reply checked at index 0.
	 */
	private final static int DEVICE = 3;
	/**
	 * Count of leading bytes skipped before a body starts.
	 */
	private final static int HEAD = 1;
	private final static int TAIL = 2;
	/**
	 * One head byte, two checksum bytes and the CR, so a body is frame length minus 4; for
	 * example, a 7-byte frame has a 3-byte body.
	 */
	private final static int PREFIX_SUFFIX = 4;
	
	/**
	 * Returns the polling sequence as ready-to-send frames. Only list position identifies each
	 * query. checkFormat4Segment, format and parse choose special handling by index number (0, 9
	 * and 12), and here index 0 is QGMN, 9 is QPIGS and 12 is QPIWS, so inserting or reordering
	 * queries changes which query lands on those numbers.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		// A new array is built for every query, so fillCrc, which writes into the array it is
		// given, never changes a shared constant.
		ArrayList<byte[]> cmds = new ArrayList<>();
		// The two zero bytes only reserve room. The checksum is computed with length − 3, so these
		// placeholders and the CR stay out of it.
		byte[] cmd_qgmn = { 0x51, 0x47, 0x4D, 0x4E/*QGMN*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qgmn));
		
		byte[] cmd_qmn = { 0x51, 0x4D, 0x4E/*QMN*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qmn));
		
		byte[] cmd_qpi = { 0x51, 0x50, 0x49/*QPI*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qpi));
		
		byte[] cmd_qid = { 0x51, 0x49, 0x44/*QID*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qid));
		
		byte[] cmd_qsid = { 0x51, 0x53, 0x49, 0x44/*QSID*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qsid));
		
		byte[] cmd_qvfw = { 0x51, 0x56, 0x46, 0x57/*QVFW*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qvfw));
		
		byte[] cmd_qvfw3 = { 0x51, 0x56, 0x46, 0x57, 0x33/*QVFW3*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qvfw3));
		
		byte[] cmd_qpiri = { 0x51, 0x50, 0x49, 0x52, 0x49/*QPIRI*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qpiri));
		
		byte[] cmd_qflag = { 0x51, 0x46, 0x4C, 0x41, 0x47/*QFLAG*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qflag));
		
		byte[] cmd_qpigs = { 0x51, 0x50, 0x49, 0x47, 0x53/*QPIGS*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qpigs));
		
		byte[] cmd_qpigs2 = { 0x51, 0x50, 0x49, 0x47, 0x53, 0x32/*QPIGS2*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qpigs2));
		
		byte[] cmd_qmod = { 0x51, 0x4D, 0x4F, 0x44/*QMOD*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qmod));
		
		byte[] cmd_qpiws = { 0x51, 0x50, 0x49, 0x57, 0x53/*QPIWS*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qpiws));
		
		byte[] cmd_qdi = { 0x51, 0x44, 0x49/*QDI*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qdi));
		
		byte[] cmd_qmchgcr = { 0x51, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x52/*QMCHGCR*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qmchgcr));
		
		byte[] cmd_qmuchgcr = { 0x51, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52/*QMUCHGCR*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qmuchgcr));
		
		byte[] cmd_qopm = { 0x51, 0x4F, 0x50, 0x4D/*QOPM*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qopm));
		
		byte[] cmd_qbeqi = { 0x51, 0x42, 0x45, 0x51, 0x49/*QBEQI*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qbeqi));
		
		byte[] cmd_qledq = { 0x51, 0x4C, 0x45, 0x44/*QLED*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qledq));
		
		byte[] cmd_qete = { 0x51, 0x45, 0x54/*QET*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qete));
		
		// getBytes uses the platform default charset, so the 8 copied bytes are 8 characters only
		// when the text is single-byte.
		byte[] cmd_qed = pn.getBytes();/*QED + pn前8字节, 命令长度：3+8(pn)+3(校验和回车)*/
		// Slots 0–2 hold the command letters, 3–10 the copied bytes, 11–12 the checksum and 13 the
		// CR.
		byte[] cmd_qed_snfull = new byte[14];
		cmd_qed_snfull[0] = 0x51;
		cmd_qed_snfull[1] = 0x45;
		cmd_qed_snfull[2] = 0x44;
		cmd_qed_snfull[cmd_qed_snfull.length - 1] = 0x0D;
		// If pn encodes to fewer than 8 bytes, arraycopy throws IndexOutOfBoundsException and no
		// list is returned; bytes past the eighth are not used.
		System.arraycopy(cmd_qed, 0, cmd_qed_snfull, 3, 8);
		// The checksum is computed over the first 11 bytes, the command letters and the copied
		// bytes.
		cmds.add(fillCrc(cmd_qed_snfull));
		
		byte[] cmd_qdop = { 0x51, 0x44, 0x4F, 0x50/*QDOP*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qdop));
		
		byte[] cmd_qvfw4 = { 0x51, 0x56, 0x46, 0x57, 0x34/*QVFW4*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qvfw4));
		
		byte[] cmd_qdi2 = {  0x51, 0x44, 0x49, 0x50/*QDIP*/, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		cmds.add(fillCrc(cmd_qdi2));
		
		// Returns 24 frames at indexes 0 to 23, the same range that checkFormat4Segment handles.
		return cmds;
	}
	
	/**
	 * Checks one reply by its index in the polling sequence. The checksum must match, and then the
	 * body (the bytes between the head byte and the checksum) must parse without throwing. Index 0
	 * is also limited to one length and a short list of codes. Returns false for a bad checksum,
	 * for any index outside 0 to 23, and for any exception raised during parsing, because the
	 * whole dispatch sits inside one try block.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seqIndex, byte[] pdu)
	{
		try
		{
			//0x51,0x47,0x4D,0x4E,0x00,0x00,0x0D
			if (seqIndex == 0)
			{
				// The checksum is tested before any parsing. A frame whose last three bytes are
				// not a matching checksum and CR is dropped without touching the field tables.
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// Seven bytes are exactly one head byte, three code bytes, two checksum bytes and
				// the CR. A reply of any other length at index 0 falls to the return false below.
				if ( pdu.length == 7 )
				{
					byte[] deviceStr = new byte[DEVICE];
					// Copies pdu[1..3], the bytes after the head byte. For example, a reply that
					// starts with a head byte and then '0','6','0' yields "060".
					System.arraycopy(pdu, HEAD, deviceStr, 0, DEVICE);
					// The bytes are decoded with the platform default charset and passed through
					// Misc.trim before they are compared.
					String device = Misc.trim(new String(deviceStr, 0, DEVICE));
					// Only these five codes pass. Any other code is logged at info level and
					// rejects the frame, even when its checksum is good.
					if ( !"044".equals(device) && !"060".equals(device) && !"061".equals(device) && !"070".equals(device) && !"068".equals(device)) {
						Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, device);
						return false;
					}
					
					// Body length is 7 − PREFIX_SUFFIX = 3, so the segment-0 parser receives the
					// same three code bytes.
					return (parseSeg0(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
				}
				
				return false;
			}
			else if (seqIndex == 1)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// Indexes 1 to 23 all take this form: checksum first, then the body from HEAD with
				// length pdu.length − 4, passed to the parser for that index.
				return (parseSeg1(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 2)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg2(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 3)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// parseSeg3 follows the same plain copy-and-parse pattern as its neighbours.
				return (parseSeg3(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 4)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg4(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 5)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg5(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 6)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg6(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 7)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg7(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 8)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg8(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 9)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// parseSeg9 always returns a new value object. At index 9 the result therefore
				// depends on the checksum and on parsing finishing without an exception, such as a
				// reply holding more items than seg[9] has fields.
				return (parseSeg9(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 10)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg10(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 11)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg11(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 12)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// parseSeg12 makes every body byte its own field before the inherited parser runs.
				return (parseSeg12(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 13)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg13(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 14)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg14(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 15)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg15(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 16)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg16(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 17)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg17(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 18)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg18(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 19)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg19(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 20)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg20(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 21)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg21(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 22)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				return (parseSeg22(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
			else if (seqIndex == 23)
			{
				if ( !checkCrc(pdu) )
				{
					if ( Log.isDebug() )
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					
					return false;
				}
				
				// Index 23 is the last branch. A higher or negative index skips every branch and
				// reaches the final return false.
				return (parseSeg23(pdu, HEAD, pdu.length - PREFIX_SUFFIX) != null);
			}
		}
		catch (Exception ex)
		{
			// Any exception from a parser, including an index past the end of a field table, is
			// logged with its index and stack trace, and the frame counts as invalid.
			Log.debug("error segment :%s", seqIndex);
			ex.printStackTrace();
		}
		
		// Reached for indexes outside 0 to 23, and after a caught exception.
		return false;
	}
	
	/**
	 * Copies the body out of the frame and passes it, with segment index 0 and the space
	 * delimiter, to the inherited parseUrtuSegmentField. The caller only tests whether the result
	 * is null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pdu, int off, int len)
	{
		byte[] posi0 = new byte[len];
		System.arraycopy(pdu, off, posi0, 0, len);
		return parseUrtuSegmentField(0, posi0, CHAR_FIELD);
	}
	
	/**
	 * Indexes 1 to 8, 10, 11 and 13 to 23 use this same pattern. They differ only in the segment
	 * index they pass, which selects the field table.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] pdu, int off, int len)
	{
		byte[] posi1 = new byte[len];
		System.arraycopy(pdu, off, posi1, 0, len);
		return parseUrtuSegmentField(1, posi1, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] pdu, int off, int len)
	{
		byte[] posi2 = new byte[len];
		System.arraycopy(pdu, off, posi2, 0, len);
		return parseUrtuSegmentField(2, posi2, CHAR_FIELD);
	}
	
	public final UrtuSegmentVal parseSeg3(byte[] pdu, int off, int len)
	{
		byte[] posi3 = new byte[len];
		System.arraycopy(pdu, off, posi3, 0, len);
		return parseUrtuSegmentField(3, posi3, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] pdu, int off, int len)
	{
		byte[] posi4 = new byte[len];
		System.arraycopy(pdu, off, posi4, 0, len);
		return parseUrtuSegmentField(4, posi4, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] pdu, int off, int len)
	{
		byte[] posi5 = new byte[len];
		System.arraycopy(pdu, off, posi5, 0, len);
		return parseUrtuSegmentField(5, posi5, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] pdu, int off, int len)
	{
		byte[] posi6 = new byte[len];
		System.arraycopy(pdu, off, posi6, 0, len);
		return parseUrtuSegmentField(6, posi6, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] pdu, int off, int len)
	{
		byte[] posi7 = new byte[len];
		System.arraycopy(pdu, off, posi7, 0, len);
		return parseUrtuSegmentField(7, posi7, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] pdu, int off, int len)
	{
		byte[] posi8 = new byte[len];
		System.arraycopy(pdu, off, posi8, 0, len);
		return parseUrtuSegmentField(8, posi8, CHAR_FIELD);
	}
	
	/**
	 * Parses the body at index 9 in two passes. The first pass rewrites the bytes so that item 16
	 * becomes one item per byte. The second splits again and decodes each item with the matching
	 * field of seg[9]. Items and fields advance together, except where a field's struct name ends
	 * in "_tem": that field takes a slot without taking an item.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] pdu, int off, int len)
	{
		byte[] posi9 = new byte[len];
		System.arraycopy(pdu, off, posi9, 0, len);
		byte delimiter = CHAR_FIELD;
		// The first split on the space byte gives one hex text per item; for example, body bytes
		// 31 32 20 41 give "3132" and "41".
		List<String> segmentVals = stringSplit(posi9, delimiter);
		StringBuilder concatenated = new StringBuilder();
		for (int i = 0; i < segmentVals.size(); i++) {
			// For example, item 16 "313031" becomes "312030203120", so its three bytes split into
			// three separate items later.
			if (i == 16) {/*第16项每个字节后补一个分隔符*/
				byte[] temp = Net.hex2bytesSpace(segmentVals.get(i));
				StringBuilder build = new StringBuilder();
				for (byte b : temp) {
					build.append(Misc.printf2Str("%02X", b));
					build.append(Misc.printf2Str("%02X", delimiter));
				}
				segmentVals.set(i, build.toString());/*用补了分隔符的字符串替换源数据对应索引项*/
				// No separator is added after item 16 because its text already ends with one.
				concatenated.append(segmentVals.get(i));
			} else {
				concatenated.append(segmentVals.get(i));
				// Other items are rejoined with one separator between each pair, which restores
				// the original spacing.
				if (i != segmentVals.size() - 1) {
					concatenated.append(Misc.printf2Str("%02X", delimiter));
				}
			}
		}
		// The rebuilt hex text is turned back into bytes with Net.hex2bytesSpace. posi9hex is also
		// the input for any "_tem" field below.
		byte[] posi9hex = Net.hex2bytesSpace(concatenated.toString());
		// seg is the inherited table of segment definitions; entry 9 lists, in order, the fields
		// expected in this reply.
		UrtuSegment segment = seg[9];
		UrtuSegmentVal val = new UrtuSegmentVal();
		Field[] fields = segment.field;
		// There is one result slot per field. A reply with more items than fields writes past the
		// array and throws, and checkFormat4Segment turns that into false.
		val.field = new Object[fields.length];
		
		Object object;
		// Second split of the rebuilt bytes. If item 16 is the last item, its trailing separator
		// produces a final empty item, which is stored as "-".
		List<String> nowNumber = stringSplit(posi9hex,delimiter);
		for (int i=0, j=0; i < nowNumber.size(); i++)
		{
			if (nowNumber.get(i) != null && nowNumber.get(i).length() > 0)
			{
				Field f = null;
				// A null entry in the field table is replaced by a new Field before its struct is
				// read.
				f = fields[j] == null ? new Field() : fields[j];
				if (f.struct.toString().endsWith("_tem")) {/*_tem 字段按整段数据解码, 当前项交给下一个字段*/
					val.field[j] = fields[j].struct.decode(posi9hex, 0);
					// j moves past the "_tem" slot, so the current item is decoded by the next
					// field and stored in the following slot.
					j++;
					object = fields[j].struct.decode(Net.hex2bytesSpace(nowNumber.get(i)), 0);
				} else {
					object = f.struct.decode(Net.hex2bytesSpace(nowNumber.get(i)), 0);
				}
				// Each decoded value goes into slot j, and j then advances by one for the item.
				val.field[j] = object;
				j++;
			} else {
				// An empty item writes "-" into slot j and advances j.
				val.field[j] = "-";
				j++;
			}
		}
		return val;
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] pdu, int off, int len)
	{
		byte[] posi10 = new byte[len];
		System.arraycopy(pdu, off, posi10, 0, len);
		return parseUrtuSegmentField(10, posi10, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] pdu, int off, int len)
	{
		byte[] posi11 = new byte[len];
		System.arraycopy(pdu, off, posi11, 0, len);
		return parseUrtuSegmentField(11, posi11, CHAR_FIELD);
	}
	
	/**
	 * Makes each body byte a separate item before the shared parser runs. For example, body bytes
	 * 31 30 31 become 31 20 30 20 31 20, so the space delimiter now follows every byte.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] pdu, int off, int len)
	{
		byte[] posi12 = new byte[len];
		System.arraycopy(pdu, off, posi12, 0, len);
		StringBuilder build = new StringBuilder();
		// A body byte that is itself 0x20 turns into two adjacent delimiters.
		for (byte b : posi12) { /*每个字节作为一项, 后补分隔符*/
			build.append(Misc.printf2Str("%02X", b));
			build.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		byte[] bin = Net.hex2bytesSpace(build.toString());
		// The widened bytes, not the original body, go to the segment-12 parser.
		return parseUrtuSegmentField(12, bin, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] pdu, int off, int len)
	{
		byte[] posi13 = new byte[len];
		System.arraycopy(pdu, off, posi13, 0, len);
		return parseUrtuSegmentField(13, posi13, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] pdu, int off, int len)
	{
		byte[] posi14 = new byte[len];
		System.arraycopy(pdu, off, posi14, 0, len);
		return parseUrtuSegmentField(14, posi14, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] pdu, int off, int len)
	{
		byte[] posi15 = new byte[len];
		System.arraycopy(pdu, off, posi15, 0, len);
		return parseUrtuSegmentField(15, posi15, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg16(byte[] pdu, int off, int len)
	{
		byte[] posi16 = new byte[len];
		System.arraycopy(pdu, off, posi16, 0, len);
		return parseUrtuSegmentField(16, posi16, CHAR_FIELD);
	}
	/**
	 * Indexes 17 to 23 repeat the plain pattern, each with its own segment index.
	 */
	private final UrtuSegmentVal parseSeg17(byte[] pdu, int off, int len)
	{
		byte[] posi17 = new byte[len];
		System.arraycopy(pdu, off, posi17, 0, len);
		return parseUrtuSegmentField(17, posi17, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg18(byte[] pdu, int off, int len)
	{
		byte[] posi18 = new byte[len];
		System.arraycopy(pdu, off, posi18, 0, len);
		return parseUrtuSegmentField(18, posi18, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg19(byte[] pdu, int off, int len)
	{
		byte[] posi19 = new byte[len];
		System.arraycopy(pdu, off, posi19, 0, len);
		return parseUrtuSegmentField(19, posi19, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg20(byte[] pdu, int off, int len)
	{
		byte[] posi20 = new byte[len];
		System.arraycopy(pdu, off, posi20, 0, len);
		return parseUrtuSegmentField(20, posi20, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg21(byte[] pdu, int off, int len)
	{
		byte[] posi21 = new byte[len];
		System.arraycopy(pdu, off, posi21, 0, len);
		return parseUrtuSegmentField(21, posi21, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg22(byte[] pdu, int off, int len)
	{
		byte[] posi22 = new byte[len];
		System.arraycopy(pdu, off, posi22, 0, len);
		return parseUrtuSegmentField(22, posi22, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg23(byte[] pdu, int off, int len)
	{
		byte[] posi23 = new byte[len];
		System.arraycopy(pdu, off, posi23, 0, len);
		return parseUrtuSegmentField(23, posi23, CHAR_FIELD);
	}

	/**
	 * Joins the raw replies, in list order, into one buffer for parse. Replies at positions 9 and
	 * 12 are widened the same way parseSeg9 and parseSeg12 widen their bodies, so parse sees one
	 * item per byte there; every other reply is copied unchanged. A first pass sizes the buffer
	 * and a second pass fills it, so both passes must treat positions 9 and 12 alike.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> infos)
	{
 		// First pass: add up the room each reply takes in the joined buffer.
 		int newArrayLength = 0;
 		for (int i=0; i<infos.size(); i++) {
 			if (9 == i) {
 				// The whole frame is split on spaces, including the head byte, checksum and CR.
 				// The head byte therefore travels inside item 0, and the checksum and CR inside
 				// the last item.
 				List<String> segmentVals = stringSplit(infos.get(i), CHAR_FIELD);
 				
 				// For example, a three-byte item 16 reserves 3 more bytes, one for each separator
 				// added after its bytes.
 				newArrayLength = newArrayLength + infos.get(i).length + Net.hex2bytesSpace(segmentVals.get(16)).length;/*第16项补分隔符后增加的长度*/
 			} else if (12 == i) {/*每个数据字节后补一个分隔符*/
 				// A frame of L bytes has L − 4 body bytes, and each one gains a separator; for
 				// example, 7 bytes grow to 1 + 3 × 2 + 3 = 10.
 				newArrayLength = newArrayLength + infos.get(i).length + infos.get(i).length - PREFIX_SUFFIX;
 			} else {
 				// Every other reply keeps its own length.
 				newArrayLength = newArrayLength + infos.get(i).length;
 			}
 		}
 		byte[] newArray = new byte[newArrayLength];
 		int currentPosition = 0;
 		// Second pass: write each reply at currentPosition, which advances by the number of bytes
 		// actually written.
 		for (int i = 0; i < infos.size(); i++) {
 			if (9 == i) {
 				// Splits the same frame again and rebuilds it with the same widening loop that
 				// parseSeg9 uses.
 				List<String> segmentVals = stringSplit(infos.get(i), CHAR_FIELD);
 				StringBuilder concatenated = new StringBuilder();
 				for (int j=0; j<segmentVals.size(); j++) {
 					if (j == 16) {/*第16项每个字节后补一个分隔符*/
 						byte[] temp = Net.hex2bytesSpace(segmentVals.get(j));
 						StringBuilder build = new StringBuilder();
 						for (byte b : temp) {
 							build.append(Misc.printf2Str("%02X", b));
 							build.append(Misc.printf2Str("%02X", CHAR_FIELD));
 						}
 						segmentVals.set(j, build.toString());
 						concatenated.append(segmentVals.get(j));
 					} else {
 						concatenated.append(segmentVals.get(j));
 						if(j != segmentVals.size()-1) {
 							concatenated.append(Misc.printf2Str("%02X", CHAR_FIELD));
 						}
 					}
 				}
 				// The same hex text is converted three times, and every conversion gives the same
 				// bytes. Their length moves the write position forward.
 				System.arraycopy(Net.hex2bytesSpace(concatenated.toString()), 0, newArray, currentPosition, Net.hex2bytesSpace(concatenated.toString()).length);
 				currentPosition = currentPosition + Net.hex2bytesSpace(concatenated.toString()).length;
 			} else if (12 == i) {
 				// Rebuilds position 12 as the head byte, then every body byte followed by a space,
 				// then the original last three bytes.
 				byte[] we12Byte = infos.get(i);
 				byte[] subArray = new byte[infos.get(i).length - PREFIX_SUFFIX];
 				// The body starts after the head byte and leaves out the two checksum bytes and
 				// the CR: L − 4 bytes in all.
 				System.arraycopy(we12Byte, HEAD, subArray, 0, infos.get(i).length - PREFIX_SUFFIX);
 				StringBuilder we12Val = new StringBuilder();
 				we12Val.append(Misc.printf2Str("%02X", we12Byte[0]));
 				for (byte b : subArray) {  
 					we12Val.append(Misc.printf2Str("%02X", b)); 
 					we12Val.append(Misc.printf2Str("%02X", CHAR_FIELD));
 				}
 				// The checksum bytes and CR are copied unchanged, so the checksum still covers the
 				// unwidened frame; parse does not test it.
 				we12Val.append(Misc.printf2Str("%02X", we12Byte[we12Byte.length - 3])); 
 				we12Val.append(Misc.printf2Str("%02X", we12Byte[we12Byte.length - 2]));  
 				we12Val.append(Misc.printf2Str("%02X", we12Byte[we12Byte.length - 1]));
 				System.arraycopy(Net.hex2bytesSpace(we12Val.toString()), 0, newArray, currentPosition, Net.hex2bytesSpace(we12Val.toString()).length);
 				currentPosition = currentPosition + Net.hex2bytesSpace(we12Val.toString()).length;
 			} else {
	 			// All other replies are copied byte for byte. Their closing CR stays in place for
	 			// parse to split on.
	 			System.arraycopy(infos.get(i), 0, newArray, currentPosition, infos.get(i).length);
				currentPosition = currentPosition + infos.get(i).length;
 			}
 		}
 		
 		// The result holds the frames back to back, each ending in its CR.
 		return newArray;
	}
	
	/**
	 * Decodes the joined buffer from format into a new model object that holds one UrtuSegmentVal
	 * per entry of seg. The buffer is split on CR into frames, and frame j is matched to seg[j].
	 * Its fields are then split on spaces and decoded one by one, with "-" stored for empty items.
	 * Checksums are not tested here.
	 */
	@Override
	public DevData parse(byte[] pdu)
	{
			// The model receives this decoder and the raw buffer; its seg array is filled below.
			DevDataUrtu09B8Axpert model = new DevDataUrtu09B8Axpert(this, pdu);
			model.seg = new UrtuSegmentVal[seg.length];
			UrtuSegmentVal val = null;
			// Each frame loses its CR in the split. For example, bytes 28 41 20 42 C1 C2 0D become
			// the text "28412042C1C2", and a last CR leaves an empty piece after it.
			List<String> segmentVals = stringSplit(pdu, CHAR_SEG);
			// The buffer must hold at least seg.length frames. With fewer, segmentVals.get throws
			// IndexOutOfBoundsException, which this method does not catch.
			for (int j = 0; j < seg.length; j++) {
				UrtuSegment urtuSegment = seg[j];
				val = new UrtuSegmentVal();
				val.field = new Object[urtuSegment.field.length];
				// Each frame still holds its head byte and two checksum bytes, so the body is
				// length − 3 bytes starting at HEAD; for example, 28 41 20 42 C1 C2 leaves 41 20
				// 42. A frame shorter than 3 bytes gives a negative array size and throws.
				byte[] byteArry = Net.hex2bytesSpace(segmentVals.get(j));
				byte[] byteArry2 = new byte[byteArry.length - 3];
				System.arraycopy(byteArry, HEAD, byteArry2, 0, byteArry.length - 3);
				Object object;
				// Splitting the body on spaces gives the field items; for example, 41 20 42 gives
				// "41" and "42".
				List<String> segmentVals2 = stringSplit(byteArry2, CHAR_FIELD);
				// m walks the items and n walks the fields of seg[j]. The two move in step except
				// around "_tem" fields.
				for (int m=0, n=0; m < segmentVals2.size(); m++) {
					if(segmentVals2.get(m)!=null && segmentVals2.get(m).length()>0) {
						Field f = null;
						f = urtuSegment.field[n];
						if (f.struct.toString().endsWith("_tem")) {/*_tem 字段按整包解码, 当前项交给下一个字段重新解析*/
							// Unlike parseSeg9, the "_tem" value here is decoded from the whole
							// joined buffer at offset 0, not from this frame.
							val.field[n] = f.struct.decode(pdu, 0);
							n++;
							object = urtuSegment.field[n].struct.decode(Net.hex2bytesSpace(segmentVals2.get(m)), 0);
							val.field[n] = object;
							// Stepping m back and continuing makes the loop take item m again,
							// this time against field n. Unless field n is also "_tem", that pass
							// decodes the item once more and stores the same value in slot n
							// before n advances.
							m--;
							continue;
						}
						object = f.struct.decode(Net.hex2bytesSpace(segmentVals2.get(m)), 0);
						val.field[n] = object;
						n++;
					} else {
						// An empty item marks field n with "-" and advances n.
						val.field[n] = "-";
						n++;
					}
				}
				// Frame j's values are stored at index j, so model.seg follows the order of seg.
				model.seg[j] = val;
			}
			
			return model;
	}
	
	/**
	 * Recomputes the checksum of a received frame and compares it with the two bytes just before
	 * the final byte. Those last three bytes are taken as checksum and terminator, whatever they
	 * hold.
	 */
	public final boolean checkCrc(final byte[] pdu)
	{
		// The checksum is called with offset 0 and length − 3, so the two checksum bytes and the
		// CR stay out of it.
		byte[] calculate_crcbyte = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
		for (int i = 0; i < calculate_crcbyte.length; i++)/*'(',回车,换行符号不能做校验和，统一转换为+1*/
		{
			// The adjusted values 0x29, 0x0E and 0x0B are not in the set, so an accepted checksum
			// never holds 0x28, 0x0D or 0x0A, and a checksum byte can never look like the CR that
			// parse splits on. For example, a computed pair 0x0D 0x41 is expected as 0x0E 0x41.
			if (calculate_crcbyte[i] == 0x28 || calculate_crcbyte[i] == 0x0D || calculate_crcbyte[i] == 0x0A)
				calculate_crcbyte[i] += 1;
		}
		// Both sides go through Net.byte2short, so the byte order matches what Net.short2byte
		// produced and what fillCrc wrote.
		int calculate_crc32 = Net.byte2short(calculate_crcbyte, 0);
		int crc = Net.byte2short(pdu, pdu.length - 3);
		return crc == calculate_crc32;
	}
	
	/**
	 * Writes the adjusted checksum into the two bytes before the frame's last byte and returns the
	 * same array, so callers may ignore the return value. The frame must already have its final
	 * length, because the checksum position is taken from pdu.length.
	 */
	public final static byte[] fillCrc(final byte[] pdu)
	{
		byte[] calculate_crcbyte = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
		for (int i = 0; i < calculate_crcbyte.length; i++)/*'(',回车,换行符号不能做校验和，统一转换为+1*/
		{
			if (calculate_crcbyte[i] == 0x28 || calculate_crcbyte[i] == 0x0D || calculate_crcbyte[i] == 0x0A)
				calculate_crcbyte[i] += 1;
		}
		// Overwrites pdu[length−3] and pdu[length−2]. Calling it twice on one frame gives the same
		// bytes, because those slots lie outside the checksummed range.
		System.arraycopy(calculate_crcbyte, 0, pdu, pdu.length - 3, 2);
		return pdu;
	}
	
	/**
	 * Splits a byte array at every byte equal to ch and returns each piece as uppercase hex text
	 * with no spaces. The work is done on a hex string in which each byte is two digits plus a
	 * space, so the two-digit form of ch can only match a whole byte. For example, bytes 31 20 32
	 * with ch 0x20 give "31 20 32 ", which splits into "31 " and " 32 " and then becomes "31" and
	 * "32".
	 */
	private List<String> stringSplit(byte[] array, byte ch) {
		Object[] arr = new Object[array.length];
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < array.length; i++) {
			// The space after every byte keeps matches on byte boundaries. It also means a
			// delimiter at the very end leaves a last piece " ", which becomes an empty item
			// instead of being dropped.
			builder.append("%02X ");
			arr[i] = array[i];
		}
		// Byte values are boxed, and %02X prints a negative byte as its unsigned value; for
		// example, -1 prints as "FF".
		String org = String.format(builder.toString(), arr);
		String target = String.format("%02X", ch);
		// Adjacent delimiters and a leading delimiter give empty items, and an empty array gives
		// one empty item; parseSeg9 and parse store "-" for these. The result is a mutable
		// ArrayList, because parseSeg9 and format replace item 16 in place.
		List<String> segments = new ArrayList<>(Arrays.asList(org.split(target)));
		// Removes every space, so " 32 " becomes "32" and a lone " " becomes "".
		segments.replaceAll(segment -> segment.replaceAll("\\s", ""));
		return segments;
	}

	/**
	 * Builds the frame that writes one setting. fieldId selects a builder, and pdu carries the new
	 * value as bytes that the builder places into the frame. Returns null and logs an error when
	 * the id is unknown or the builder rejects the value's length. Builders read pdu by index with
	 * no general length check, so a value shorter than a builder expects raises
	 * ArrayIndexOutOfBoundsException, which is not caught here.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		byte[] cmd = null;
		// Each branch compares with equals on the literal, so matching is exact and
		// case-sensitive, and a null fieldId matches nothing and reaches the final else.
		if ("bse_output_source_priority".equals(fieldId))
			cmd = ctrl_bse_output_source_priority(pn, devaddr, fieldId, pdu);
		else if ("bse_ac_input_range".equals(fieldId))
			cmd = ctrl_bse_ac_input_range(pn, devaddr, fieldId, pdu);
		else if ("gd_bse_input_voltage".equals(fieldId))
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, fieldId, pdu);
		else if ("gd_bse_output_frequency".equals(fieldId))
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_type".equals(fieldId))
			cmd = ctrl_bat_battery_type(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_cut_off_voltage".equals(fieldId))
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_charging_bulk_voltage".equals(fieldId))
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_charging_float_voltage".equals(fieldId))
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_max_charging_current".equals(fieldId))
			cmd = ctrl_bat_max_charging_current(pn, devaddr, fieldId, pdu);
		else if ("bat_maximum_battery_discharge_current".equals(fieldId))
			cmd = ctrl_bat_maximum_battery_discharge_current(pn, devaddr, fieldId, pdu);
		else if ("bat_ac_charging_current".equals(fieldId))
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, fieldId, pdu);
		else if ("bat_charging_source".equals(fieldId))
			cmd = ctrl_bat_charging_source(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_equalization".equals(fieldId))
			cmd = ctrl_bat_battery_equalization(pn, devaddr, fieldId, pdu);
		else if ("bat_activate_battery_equalization".equals(fieldId))
			cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, fieldId, pdu);
		else if ("bat_equalization_time".equals(fieldId))
			cmd = ctrl_bat_equalization_time(pn, devaddr, fieldId, pdu);
		else if ("bat_equalization_time_out".equals(fieldId))
			cmd = ctrl_bat_equalization_time_out(pn, devaddr, fieldId, pdu);
		else if ("bat_equalization_period".equals(fieldId))
			cmd = ctrl_bat_equalization_period(pn, devaddr, fieldId, pdu);
		else if ("bat_equalization_voltage".equals(fieldId))
			cmd = ctrl_bat_equalization_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_charging_voltage".equals(fieldId))
			cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_dischargevoltage".equals(fieldId))
			cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, fieldId, pdu);
		else if ("bse_ac_output_mode".equals(fieldId))
			cmd = ctrl_bse_ac_output_mode(pn, devaddr, fieldId, pdu);
		else if ("sys_set_default".equals(fieldId))
			cmd = ctrl_sys_set_default(pn, devaddr, fieldId, pdu);
		else if ("std_buzzer_ctrl_a".equals(fieldId))
			cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, fieldId, pdu);
		else if ("std_bypass_function_ctrl_b".equals(fieldId))
			cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, fieldId, pdu);
		else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldId))
			cmd = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devaddr, fieldId, pdu);
		else if ("std_power_saving_function_ctrl_j".equals(fieldId))
			cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, fieldId, pdu);
		else if ("std_lcd_display_ctrl_k".equals(fieldId))
			cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, fieldId, pdu);
		else if ("std_overload_restart_ctrl_u".equals(fieldId))
			cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, fieldId, pdu);
		else if ("std_temperature_restart_ctrl_v".equals(fieldId))
			cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, fieldId, pdu);
		else if ("std_backlight_function_ctrl_x".equals(fieldId))
			cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, fieldId, pdu);
		else if ("std_primary_source_alarm_ctrl_y".equals(fieldId))
			cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, fieldId, pdu);
		else if ("std_fault_code_record_ctrl_z".equals(fieldId))
			cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, fieldId, pdu);
		else if ("sled_led_status".equals(fieldId))
			cmd = ctrl_sled_led_status(pn, devaddr, fieldId, pdu);
		else if ("sled_led_speed".equals(fieldId))
			cmd = ctrl_sled_led_speed(pn, devaddr, fieldId, pdu);
		else if ("sled_led_effect".equals(fieldId))
			cmd = ctrl_sled_led_effect(pn, devaddr, fieldId, pdu);
		else if ("sled_led_brightness".equals(fieldId))
			cmd = ctrl_sled_led_brightness(pn, devaddr, fieldId, pdu);
		else if ("sled_led_total_number_of_colors".equals(fieldId))
			cmd = ctrl_sled_led_total_number_of_colors(pn, devaddr, fieldId, pdu);
		else if ("sled_led_color".equals(fieldId))
			cmd = ctrl_sled_led_color(pn, devaddr, fieldId, pdu);
		else if ("sled_led_color_2".equals(fieldId))
			cmd = ctrl_sled_led_color_2(pn, devaddr, fieldId, pdu);
		else if ("sled_led_color_3".equals(fieldId))
			cmd = ctrl_sled_led_color_3(pn, devaddr, fieldId, pdu);
		else if ("bat_over_voltage".equals(fieldId))
			cmd = ctrl_bat_over_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_recovery_voltage".equals(fieldId))
			cmd = ctrl_bse_turnoff_voltage(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_voltage_time_turnoff".equals(fieldId))
			cmd = ctrl_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId, pdu);
		else if ("bat_over_voltage_print".equals(fieldId))
			cmd = ctrl_bat_over_voltage_print(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_recharge_capacity".equals(fieldId))
			cmd = ctrl_bat_battery_recharge_capacity(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_redischarge_capacity".equals(fieldId))
			cmd = ctrl_bat_battery_redischarge_capacity(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_under_capacity".equals(fieldId))
			cmd = ctrl_bat_battery_under_capacity(pn, devaddr, fieldId, pdu);
		else if ("bat_battery_capacity_turnoff".equals(fieldId))
			cmd = ctrl_bat_battery_capacity_turnoff(pn, devaddr, fieldId, pdu);
		else if ("bat_low_voltage_point".equals(fieldId))
			cmd = ctrl_bat_low_voltage_point(pn, devaddr, fieldId, pdu);
		else if ("bse_time_interval_turnon".equals(fieldId))
			cmd = ctrl_bat_time_interval_turnon(pn, devaddr, fieldId, pdu);
		else if ("bse_time_interval_turnoff".equals(fieldId))
			cmd = ctrl_bat_time_interval_turnon(pn, devaddr, fieldId, pdu);
		else if ("bat_generator_max_charging_current".equals(fieldId))
			cmd = ctrl_bt_generator_max_charging_current(pn, devaddr, fieldId, pdu);
		else
		{
			// An id with no branch is logged with the raw value in hex and yields null.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(pdu));
			
			return null;
		}
		
		// A recognised id still yields null when its builder refuses the value, as the
		// variable-length builders do for lengths outside their range.
		if (cmd == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(pdu));
			
			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(pdu));
		
		// The returned frame is complete: command text, value, checksum and CR.
		return cmd;
		
	}
	
	//bt
	//MGCHGC
	private byte[] ctrl_bt_generator_max_charging_current(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Twelve bytes: the six letters of MGCHGC, three value bytes, two checksum slots and the
		// CR. pdu must hold at least three bytes; bytes after the third are ignored.
		byte[] d = new byte[12];
		d[0] = 0x4D;
		d[1] = 0x47;
		d[2] = 0x43;
		d[3] = 0x48;
		d[4] = 0x47;
		d[5] = 0x43;
		d[6] = pdu[0];
		d[7] = pdu[1];
		d[8] = pdu[2];
		d[11] = 0x0D;
		// fillCrc writes into d itself, so its return value is not needed.
		fillCrc(d);
		return d;
	}
	//bat
	//PTOPS
	private byte[] ctrl_bat_time_interval_turnon(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Thirteen bytes: PTOPS, five value bytes copied as given with no padding, then checksum
		// and CR.
		byte[] d = new byte[13];
		d[0] = 0x50;
		d[1] = 0x54;
		d[2] = 0x4F;
		d[3] = 0x50;
		d[4] = 0x53;
		d[5] = pdu[0];
		d[6] = pdu[1];
		d[7] = pdu[2];
		d[8] = pdu[3];
		d[9] = pdu[4];
		d[12] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//PTOPVC
	private byte[] ctrl_bat_battery_capacity_turnoff(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PTOPVC with exactly three value bytes in slots 6 to 8.
		byte[] d = new byte[12];
		d[0] = 0x50;
		d[1] = 0x54;
		d[2] = 0x4F;
		d[3] = 0x50;
		d[4] = 0x56;
		d[5] = 0x43;
		d[6] = pdu[0];
		d[7] = pdu[1];
		d[8] = pdu[2];
		d[11] = 0x0D;
		fillCrc(d);
		return d;
	}
	//PTOPVCB
	private byte[] ctrl_bat_low_voltage_point(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PTOPVCB with three value bytes in slots 7 to 9, one byte longer than the PTOPVC frame.
		byte[] d = new byte[13];
		d[0] = 0x50;
		d[1] = 0x54;
		d[2] = 0x4F;
		d[3] = 0x50;
		d[4] = 0x56;
		d[5] = 0x43;
		d[6] = 0x42;
		d[7] = pdu[0];
		d[8] = pdu[1];
		d[9] = pdu[2];
		d[12] = 0x0D;
		fillCrc(d);
		return d;
	}
	//PSDC
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PSDC plus three value bytes; the checksum goes into slots 7 and 8.
		byte[] d = new byte[10];
		d[0] = 0x50;
		d[1] = 0x53;
		d[2] = 0x44;
		d[3] = 0x43;
		d[4] = pdu[0];
		d[5] = pdu[1];
		d[6] = pdu[2];
		d[9] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//PBDC
	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PBDC, in the same ten-byte layout as PSDC.
		byte[] d = new byte[10];
		d[0] = 0x50;
		d[1] = 0x42;
		d[2] = 0x44;
		d[3] = 0x43;
		d[4] = pdu[0];
		d[5] = pdu[1];
		d[6] = pdu[2];
		d[9] = 0x0D;
		fillCrc(d);
		return d;
		
	}
	
	//PBCC
	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PBCC, in the same ten-byte layout as PSDC.
		byte[] d = new byte[10];
		d[0] = 0x50;
		d[1] = 0x42;
		d[2] = 0x43;
		d[3] = 0x43;
		d[4] = pdu[0];
		d[5] = pdu[1];
		d[6] = pdu[2];
		d[9] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//PTOPD
	private byte[] ctrl_bat_over_voltage_print(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// The value is left-padded with '0' to 3 characters: "5" becomes "PTOPD005". One- to
		// three-character values go into an 11-byte frame, and any other length returns null.
		byte[] d = null;
		if (pdu.length == 1)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = 0x30;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[10] = 0x0D;
		}
		else if (pdu.length == 2)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = 0x30;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[10] = 0x0D;
		}
		else if (pdu.length == 3)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = pdu[2];
			d[10] = 0x0D;
		}
		else
			return null;
		
		// The checksum covers the eight text bytes; for example, "PTOPD005".
		fillCrc(d);
		return d;
	}
	
	//PTOPDB
	private byte[] ctrl_bat_over_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Uses the same left padding as PTOPD with one more command letter: a value "7" gives
		// "PTOPDB007" and "12" gives "PTOPDB012". Lengths outside 1 to 3 return null.
		byte[] d = null;
		if (pdu.length == 1)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = 0x42;
			d[6] = 0x30;
			d[7] = 0x30;
			d[8] = pdu[0];
			d[11] = 0x0D;
		}
		else if (pdu.length == 2)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = 0x42;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[11] = 0x0D;
		}
		else if(pdu.length == 3)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x44;
			d[5] = 0x42;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[8] = pdu[2];
			d[11] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		return d;
	}
	
	//PTOPVB
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Four value bytes are copied as given, so "52.5" gives "PTOPVB52.5". Two bytes get ".0"
		// appended, so "52" gives "PTOPVB52.0". Any other length returns null.
		byte[] d = null;
		if (pdu.length == 2)
		{
			d = new byte[13];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x56;
			d[5] = 0x42;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[8] = 0x2E;
			d[9] = 0x30;
			d[12] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			d = new byte[13];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x56;
			d[5] = 0x42;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[8] = pdu[2];
			d[9] = pdu[3];
			d[12] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		return d;
	}
	
	//PTOPV
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same rules as PTOPVB with the five-letter command: "52" gives "PTOPV52.0" and "52.5"
		// gives "PTOPV52.5", both in 12-byte frames.
		byte[] d = null;
		if (pdu.length == 4)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x56;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = pdu[2];
			d[8] = pdu[3];
			d[11] = 0x0D;
		}
		else if (pdu.length == 2)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x54;
			d[2] = 0x4F;
			d[3] = 0x50;
			d[4] = 0x56;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = 0x2E;
			d[8] = 0x30;
			d[11] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDC1
	private byte[] ctrl_sled_led_color(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Eighteen bytes: PLEDC, the digit 1, nine value bytes copied unchanged, then checksum and
		// CR. pdu must hold at least nine bytes.
		byte[] d = new byte[18];
		d[0] = 0x50;//P
		d[1] = 0x4C;//L
		d[2] = 0x45;//E
		d[3] = 0x44;//D
		d[4] = 0x43;//C
		d[5] = 0x31;//1
		d[6] = pdu[0];
		d[7] = pdu[1];
		d[8] = pdu[2];
		d[9] = pdu[3];
		d[10] = pdu[4];
		d[11] = pdu[5];
		d[12] = pdu[6];
		d[13] = pdu[7];
		d[14] = pdu[8];
		d[17] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDC2
	private byte[] ctrl_sled_led_color_2(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout as PLEDC1, with 2 in slot 5.
		byte[] d = new byte[18];
		d[0] = 0x50;//P
		d[1] = 0x4C;//L
		d[2] = 0x45;//E
		d[3] = 0x44;//D
		d[4] = 0x43;//C
		d[5] = 0x32;
		d[6] = pdu[0];
		d[7] = pdu[1];
		d[8] = pdu[2];
		d[9] = pdu[3];
		d[10] = pdu[4];
		d[11] = pdu[5];
		d[12] = pdu[6];
		d[13] = pdu[7];
		d[14] = pdu[8];
		d[17] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDC3
	private byte[] ctrl_sled_led_color_3(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout as PLEDC1, with 3 in slot 5.
		byte[] d = new byte[18];
		d[0] = 0x50;//P
		d[1] = 0x4C;//L
		d[2] = 0x45;//E
		d[3] = 0x44;//D
		d[4] = 0x43;//C
		d[5] = 0x33;
		d[6] = pdu[0];
		d[7] = pdu[1];
		d[8] = pdu[2];
		d[9] = pdu[3];
		d[10] = pdu[4];
		d[11] = pdu[5];
		d[12] = pdu[6];
		d[13] = pdu[7];
		d[14] = pdu[8];
		d[17] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDD
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Nine bytes: the five letters PLEDD, one value byte, then checksum and CR.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x4C;
		d[2] = 0x45;
		d[3] = 0x44;
		d[4] = 0x44;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDB
	private byte[] ctrl_sled_led_brightness(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PLEDB, in the same one-byte-value layout as PLEDD.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x4C;
		d[2] = 0x45;
		d[3] = 0x44;
		d[4] = 0x42;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDM
	private byte[] ctrl_sled_led_effect(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PLEDM, in the same layout as PLEDD.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x4C;
		d[2] = 0x45;
		d[3] = 0x44;
		d[4] = 0x4D;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDS
	private byte[] ctrl_sled_led_speed(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PLEDS, in the same layout as PLEDD.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x4C;
		d[2] = 0x45;
		d[3] = 0x44;
		d[4] = 0x53;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Sled
	//PLEDE
	private byte[] ctrl_sled_led_status(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PLEDE, in the same layout as PLEDD.
		byte[] d = new byte[9];
		d[0] = 0x50;//P
		d[1] = 0x4C;//L
		d[2] = 0x45;//E
		d[3] = 0x44;//D
		d[4] = 0x45;//E
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Six bytes: P, the caller's first byte, lower-case a, then checksum and CR. For example,
		// a value byte 'E' gives "PEa".
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x61;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same three-byte text as the buzzer frame, with z as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x7A;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with y as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x79;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with x as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x78;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with v as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x76;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with u as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x75;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with k as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x6B;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with d as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x64;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with j as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x6A;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Std
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same layout, with b as the last letter.
		byte[] d = new byte[6];
		d[0] = 0x50;
		d[1] = pdu[0];
		d[2] = 0x62;
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//Reset To Default Settings
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Five bytes: PF, then checksum and CR. pdu is not read, so any value, even an empty one,
		// gives the same frame.
		byte[] d = new byte[5];
		d[0] = 0x50;
		d[1] = 0x46;
		d[4] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bat
	//PBDV
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Only values of 2 to 4 bytes go on; any other length returns null before a frame is
		// built.
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		// For example, "48" gives "PBDV48.0".
		if (pdu.length == 2)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x44;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = 0x2E;
			d[7] = 0x30;
			d[10] = 0x0D;
		}
		else if (pdu.length == 3)
		{
			// Three bytes are read as digit, point, digit: "4.8" gives "PBDV04.8". pdu[1] is not
			// read, because the decimal point is written as a constant.
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x44;
			d[3] = 0x56;
			d[4] = 0x30;
			d[5] = pdu[0];
			d[6] = 0x2E;
			d[7] = pdu[2];
			d[10] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			// For example, "48.0" is copied as "PBDV48.0".
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x44;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
		}
		else
			return null;
		
		// The checksum covers the eight text bytes before slots 8 and 9.
		fillCrc(d);
		
		return d;
	}
	
	//bse
	//POPM
	private byte[] ctrl_bse_ac_output_mode(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// POPM plus two value bytes; pdu must hold at least two.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x4F;
		d[2] = 0x50;
		d[3] = 0x4D;
		d[4] = pdu[0];
		d[5] = pdu[1];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bat
	//PBCV
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Only 2 to 4 bytes are accepted; shorter or longer values return null.
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		// With two or three bytes, only the first two are used and ".0" is appended; for example,
		// "56" gives "PBCV56.0".
		if (pdu.length == 2 || (pdu.length == 3))
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x43;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = 0x2E;
			d[7] = 0x30;
			d[10] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			// Four bytes are copied as given; for example, "56.4" gives "PBCV56.4".
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x43;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//bat
	//PBEQV
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		// With two or three bytes, the first two are followed by ".00"; for example, "58" gives
		// "PBEQV58.00".
		if (pdu.length == 2 || pdu.length == 3)
		{
			d = new byte[13];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x56;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = 0x2E;
			d[8] = 0x30;
			d[9] = 0x30;
			d[12] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			// Four bytes are followed by a trailing 0, so "58.4" gives "PBEQV58.40"; the frame is
			// 13 bytes in both branches.
			d = new byte[13];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x56;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = pdu[2];
			d[8] = pdu[3];
			d[9] = 0x30;
			d[12] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		return d;
		
	}
	
	//bat
	//PBEQP
	private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Only values of 1 or 2 bytes are accepted.
		if (pdu.length <= 0 || pdu.length >= 3)
			return null;
		
		byte[] d = null;
		// The value is left-padded with '0' to three characters: "7" gives "PBEQP007" and "30"
		// gives "PBEQP030".
		if (pdu.length == 1)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x50;
			d[5] = 0x30;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[10] = 0x0D;
		}
		else
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x50;
			d[5] = 0x30;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[10] = 0x0D;
		}
		
		fillCrc(d);
		return d;
		
	}
	
	//bat
	//PBEQT
	private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Values of 1 to 3 bytes are accepted and padded with leading '0' to three, so "60" gives
		// "PBEQT060"; three bytes are copied as given.
		if (pdu.length <= 0 || pdu.length >= 4)
			return null;
		
		byte[] d = null;
		if (pdu.length == 1)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x54;
			d[5] = 0x30;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[10] = 0x0D;
		}
		else if (pdu.length == 2)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x54;
			d[5] = 0x30;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[10] = 0x0D;
		}
		else
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x54;
			d[5] = pdu[0];
			d[6] = pdu[1];
			d[7] = pdu[2];
			d[10] = 0x0D;
		}
		
		fillCrc(d);
		return d;
		
	}
	
	//bat
	//PBEQOT
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same padding as PBEQT with the six-letter command PBEQOT; for example, "5" gives
		// "PBEQOT005".
		if (pdu.length <= 0 || pdu.length >= 4)
			return null;
		
		byte[] d = null;
		if (pdu.length == 1)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x4F;
			d[5] = 0x54;
			d[6] = 0x30;
			d[7] = 0x30;
			d[8] = pdu[0];
			d[11] = 0x0D;
		}
		else if (pdu.length == 2)
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x4F;
			d[5] = 0x54;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[11] = 0x0D;
		}
		else
		{
			d = new byte[12];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x45;
			d[3] = 0x51;
			d[4] = 0x4F;
			d[5] = 0x54;
			d[6] = pdu[0];
			d[7] = pdu[1];
			d[8] = pdu[2];
			d[11] = 0x0D;
		}
		
		fillCrc(d);
		return d;
		
	}
	
	//bat
	//PBEQE
	private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PBEQE plus one value byte.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x42;
		d[2] = 0x45;
		d[3] = 0x51;
		d[4] = 0x45;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bat
	//PBEQA
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PBEQA plus one value byte.
		byte[] d = new byte[9];
		d[0] = 0x50;
		d[1] = 0x42;
		d[2] = 0x45;
		d[3] = 0x51;
		d[4] = 0x41;
		d[5] = pdu[0];
		d[8] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bat
	//PCP
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PCP plus two value bytes.
		byte[] d = new byte[8];
		d[0] = 0x50;
		d[1] = 0x43;
		d[2] = 0x50;
		d[3] = pdu[0];
		d[4] = pdu[1];
		d[7] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//gd
	//MUCHGC
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		byte[] d = null;
		// Only values of 2 to 4 bytes are accepted.
		if (pdu.length <= 1 || pdu.length >= 5)
			return null;
		
		// For example, "30" gives "MUCHGC0030" in a 13-byte frame.
		if (pdu.length == 2)
		{
			d = new byte[13];
			d[0] = 0x4D;
			d[1] = 0x55;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = 0x30;
			d[8] = pdu[0];
			d[9] = pdu[1];
			d[12] = 0x0D;
		}
		else if (pdu.length == 3)
		{
			// For example, "120" gives "MUCHGC0120".
			d = new byte[13];
			d[0] = 0x4D;
			d[1] = 0x55;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[9] = pdu[2];
			d[12] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			// Four bytes still get one leading '0', so "1000" gives "MUCHGC01000". This frame is
			// 14 bytes, and its checksum moves to slots 11 and 12.
			d = new byte[14];
			d[0] = 0x4D;
			d[1] = 0x55;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[9] = pdu[2];
			d[10] = pdu[3];
			d[13] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//MNCHGC
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same lengths and padding as MUCHGC with the command MNCHGC; for example, "30" gives
		// "MNCHGC0030".
		byte[] d = null;
		if (pdu.length <= 1 || pdu.length >= 5)
			return null;
		
		if (pdu.length == 2)
		{
			d = new byte[13];
			d[0] = 0x4D;
			d[1] = 0x4E;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = 0x30;
			d[8] = pdu[0];
			d[9] = pdu[1];
			d[12] = 0x0D;
		}
		else if (pdu.length == 3)
		{
			d = new byte[13];
			d[0] = 0x4D;
			d[1] = 0x4E;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[9] = pdu[2];
			d[12] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			d = new byte[14];
			d[0] = 0x4D;
			d[1] = 0x4E;
			d[2] = 0x43;
			d[3] = 0x48;
			d[4] = 0x47;
			d[5] = 0x43;
			d[6] = 0x30;
			d[7] = pdu[0];
			d[8] = pdu[1];
			d[9] = pdu[2];
			d[10] = pdu[3];
			d[13] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//PBATMAXDISC
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		byte[] d = null;
		// Only values of 2 or 3 bytes are accepted.
		if (pdu.length <= 1 || pdu.length >= 4)
			return null;
		// "50" gives "PBATMAXDISC050", and three bytes such as "120" give "PBATMAXDISC120"; both
		// frames are 17 bytes.
		if (pdu.length == 2)
		{
			d = new byte[17];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x41;
			d[3] = 0x54;
			d[4] = 0x4D;
			d[5] = 0x41;
			d[6] = 0x58;
			d[7] = 0x44;
			d[8] = 0x49;
			d[9] = 0x53;
			d[10] = 0x43;
			d[11] = 0x30;
			d[12] = pdu[0];
			d[13] = pdu[1];
			d[16] = 0x0D;
		}
		else
		{
			d = new byte[17];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x41;
			d[3] = 0x54;
			d[4] = 0x4D;
			d[5] = 0x41;
			d[6] = 0x58;
			d[7] = 0x44;
			d[8] = 0x49;
			d[9] = 0x53;
			d[10] = 0x43;
			d[11] = pdu[0];
			d[12] = pdu[1];
			d[13] = pdu[2];
			d[16] = 0x0D;
		}
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//PBFT
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same rules as PBCV: two or three bytes become the first two plus ".0", and four bytes
		// are copied; for example, "54" gives "PBFT54.0".
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		if (pdu.length == 2 || pdu.length == 3)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x46;
			d[3] = 0x54;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = 0x2E;
			d[7] = 0x30;
			d[10] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x42;
			d[2] = 0x46;
			d[3] = 0x54;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//PCVV
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same rules as PBCV, with the command PCVV.
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		if (pdu.length == 2 || pdu.length == 3)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x43;
			d[2] = 0x56;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = 0x2E;
			d[7] = 0x30;
			d[10] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x43;
			d[2] = 0x56;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//PSDV
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// Same rules as PBCV, with the command PSDV; for example, "42.0" gives "PSDV42.0".
		if (pdu.length < 2 || pdu.length > 4)
			return null;
		
		byte[] d = null;
		if (pdu.length == 2 || pdu.length == 3)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x53;
			d[2] = 0x44;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = 0x2E;
			d[7] = 0x30;
			d[10] = 0x0D;
		}
		else if (pdu.length == 4)
		{
			d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x53;
			d[2] = 0x44;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
		}
		else
			return null;
		
		fillCrc(d);
		
		return d;
		
	}
	
	//gd
	//PBT
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PBT plus two value bytes.
		byte[] d = new byte[8];
		d[0] = 0x50;
		d[1] = 0x42;
		d[2] = 0x54;
		d[3] = pdu[0];
		d[4] = pdu[1];
		d[7] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//gd
	//F
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// F plus two value bytes; for example, "50" gives "F50".
		byte[] d = new byte[6];
		d[0] = 0x46;
		d[1] = pdu[0];
		d[2] = pdu[1];
		d[5] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//POPV (长度大于3) 或 V
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// More than three bytes selects POPV with the first four bytes; bytes after the fourth are
		// dropped.
		if (pdu.length > 3)
		{
			byte[] d = new byte[11];
			d[0] = 0x50;
			d[1] = 0x4F;
			d[2] = 0x50;
			d[3] = 0x56;
			d[4] = pdu[0];
			d[5] = pdu[1];
			d[6] = pdu[2];
			d[7] = pdu[3];
			d[10] = 0x0D;
			fillCrc(d);
			return d;
		}
		
		// Otherwise the frame is V plus three bytes, and a value shorter than three bytes throws
		// ArrayIndexOutOfBoundsException.
		byte[] d = new byte[7];
		d[0] = 0x56;
		d[1] = pdu[0];
		d[2] = pdu[1];
		d[3] = pdu[2];
		d[6] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bse
	//PGR
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// PGR plus two value bytes; 'P' is the same byte 0x50 written as a number in other
		// builders.
		byte[] d = new byte[8];
		
		d[0] = (byte) 'P';
		d[1] = 0x47;
		d[2] = 0x52;
		d[3] = pdu[0];
		d[4] = pdu[1];
		d[7] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	//bse
	//POP
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String fieldId, byte[] pdu)
	{
		// POP plus two value bytes.
		byte[] d = new byte[8];
		
		d[0] = (byte) 'P';
		d[1] = 0x4F;
		d[2] = (byte) 'P';
		d[3] = pdu[0];
		d[4] = pdu[1];
		d[7] = 0x0D;
		fillCrc(d);
		return d;
	}
	
	/**
	 * Returns the query frame whose reply carries the given field, so reading one setting means
	 * polling the whole group that holds it. Many ids share one query. Unknown ids log an error
	 * and return null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String fieldId)
	{
		
		byte[] cmd = null;
		// Ids map to QPIRI, QBEQI, QFLAG, QLED, QDOP or QDIP frames, as the notes on each branch
		// show; each call builds a new frame.
		if ("bse_output_source_priority".equals(fieldId))//QPIRI
			cmd = read_bse_output_source_priority(pn, devaddr, fieldId);
		else if ("bse_ac_input_range".equals(fieldId))//QPIRI
			cmd = read_bse_ac_input_range(pn, devaddr, fieldId);
		else if ("gd_bse_input_voltage".equals(fieldId))//QPIRI
			cmd = read_gd_bse_input_voltage(pn, devaddr, fieldId);
		else if ("gd_bse_output_frequency".equals(fieldId))//QPIRI
			cmd = read_gd_bse_output_frequency(pn, devaddr, fieldId);
		else if ("bat_battery_type".equals(fieldId))//QPIRI
			cmd = read_bat_battery_type(pn, devaddr, fieldId);
		else if ("bat_battery_cut_off_voltage".equals(fieldId))//QPIRI
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, fieldId);
		else if ("bat_charging_bulk_voltage".equals(fieldId))//QPIRI
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, fieldId);
		else if ("bat_charging_float_voltage".equals(fieldId))//QPIRI
			cmd = read_bat_charging_float_voltage(pn, devaddr, fieldId);
		else if ("bat_max_charging_current".equals(fieldId))//QPIRI
			cmd = read_bat_max_charging_current(pn, devaddr, fieldId);
		else if ("bat_maximum_battery_discharge_current".equals(fieldId))//QPIRI
			cmd = read_bat_maximum_battery_discharge_current(pn, devaddr, fieldId);
		else if ("bat_ac_charging_current".equals(fieldId))//QPIRI
			cmd = read_bat_ac_charging_current(pn, devaddr, fieldId);
		else if ("bat_charging_source".equals(fieldId))//QPIRI
			cmd = read_bat_charging_source(pn, devaddr, fieldId);
		else if ("bat_battery_equalization".equals(fieldId))//QBEQI
			cmd = read_bat_battery_equalization(pn, devaddr, fieldId);
		else if ("bat_activate_battery_equalization".equals(fieldId))//QBEQI
			cmd = read_bat_activate_battery_equalization(pn, devaddr, fieldId);
		else if ("bat_equalization_time".equals(fieldId))//QBEQI
			cmd = read_bat_equalization_time(pn, devaddr, fieldId);
		else if ("bat_equalization_time_out".equals(fieldId))//QBEQI
			cmd = read_bat_equalization_time_out(pn, devaddr, fieldId);
		else if ("bat_equalization_period".equals(fieldId))//QBEQI
			cmd = read_bat_equalization_period(pn, devaddr, fieldId);
		else if ("bat_equalization_voltage".equals(fieldId))//QBEQI
			cmd = read_bat_equalization_voltage(pn, devaddr, fieldId);
		else if ("bat_battery_charging_voltage".equals(fieldId))//QPIRI
			cmd = read_bat_battery_charging_voltage(pn, devaddr, fieldId);
		else if ("bat_battery_dischargevoltage".equals(fieldId))//QPIRI
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, fieldId);
		else if ("bse_ac_output_mode".equals(fieldId))//QPIRI
			cmd = read_bse_ac_output_mode(pn, devaddr, fieldId);
		else if ("std_buzzer_ctrl_a".equals(fieldId))//QFLAG
			cmd = read_std_buzzer_ctrl_a(pn, devaddr, fieldId);
		else if ("std_bypass_function_ctrl_b".equals(fieldId))//QFLAG
			cmd = read_std_bypass_function_ctrl_b(pn, devaddr, fieldId);
		else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldId))//QFLAG
			cmd = read_std_solar_feed_to_grid_ctrl_d(pn, devaddr, fieldId);
		else if ("std_power_saving_function_ctrl_j".equals(fieldId))//QFLAG
			cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, fieldId);
		else if ("std_lcd_display_ctrl_k".equals(fieldId))//QFLAG
			cmd = read_std_lcd_display_ctrl_k(pn, devaddr, fieldId);
		else if ("std_overload_restart_ctrl_u".equals(fieldId))//QFLAG
			cmd = read_std_overload_restart_ctrl_u(pn, devaddr, fieldId);
		else if ("std_temperature_restart_ctrl_v".equals(fieldId))//QFLAG
			cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, fieldId);
		else if ("std_backlight_function_ctrl_x".equals(fieldId))//QFLAG
			cmd = read_std_backlight_function_ctrl_x(pn, devaddr, fieldId);
		else if ("std_primary_source_alarm_ctrl_y".equals(fieldId))//QFLAG
			cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, fieldId);
		else if ("std_fault_code_record_ctrl_z".equals(fieldId))//QFLAG
			cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, fieldId);
		else if ("sled_led_status".equals(fieldId))//QLED
			cmd = read_sled_led_status(pn, devaddr, fieldId);
		else if ("sled_led_speed".equals(fieldId))//QLED
			cmd = read_sled_led_speed(pn, devaddr, fieldId);
		else if ("sled_led_effect".equals(fieldId))//QLED
			cmd = read_sled_led_effect(pn, devaddr, fieldId);
		else if ("sled_led_brightness".equals(fieldId))//QLED
			cmd = read_sled_led_brightness(pn, devaddr, fieldId);
		else if ("sled_led_total_number_of_colors".equals(fieldId))//QLED
			cmd = read_sled_led_total_number_of_colors(pn, devaddr, fieldId);
		else if ("sled_led_color".equals(fieldId))//QLED
			cmd = read_sled_led_color(pn, devaddr, fieldId);
		else if ("sled_led_color_2".equals(fieldId))//QLED
			cmd = read_sled_led_color_2(pn, devaddr, fieldId);
		else if ("sled_led_color_3".equals(fieldId))//QLED
			cmd = read_sled_led_color_3(pn, devaddr, fieldId);
		else if ("bat_battery_voltage_time_turnoff".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_over_voltage".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_over_voltage_print".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_battery_recharge_capacity".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_battery_redischarge_capacity".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_battery_under_capacity".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_battery_capacity_turnoff".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_low_voltage_point".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bse_time_interval_turnon".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bse_time_interval_turnoff".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_generator_max_charging_current".equals(fieldId))//QDIP
			cmd = read_bt_generator_max_charging_current(pn, devaddr, fieldId);
		else if ("bat_recovery_voltage".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else if ("bat_turnoff_time".equals(fieldId))//QDOP
			cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldId);
		else
		{
			// An id with no branch is logged and yields null.
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldId);
			
			return null;
		}
		
		if (cmd == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldId);
			
			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldId);
		
		// The caller gets a complete seven- or eight-byte query frame with checksum and CR.
		return cmd;
		
	}
	
	//QDIP
	private byte[] read_bt_generator_max_charging_current(String pn, byte devaddr, String fieldId)
	{
		// QDIP query, the same bytes as the last entry of datFetchCmds.
		byte[] buf = { 0x51, 0x44, 0x49, 0x50, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//BT
	//QDOP
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devaddr, String fieldId)
	{
		// QDOP query, shared by twelve turn-off, capacity, voltage and interval ids above.
		byte[] buf = { 0x51, 0x44, 0x4F, 0x50, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_color(String pn, byte devaddr, String fieldId)
	{
		// QLED query. All eight LED ids return this same frame, each time built anew.
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_color_2(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_color_3(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_brightness(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_effect(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_speed(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	//QLED
	private byte[] read_sled_led_status(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, 0x4C, 0x45, 0x44, 0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// gd
	// PIRI
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String fieldId)
	{
		// QPIRI query, also polled at index 7 of datFetchCmds.
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// gd
	// PIRI
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bse
	// PIRI
	private byte[] read_bse_ac_input_range(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bse
	// PIRI
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// PIRI
	private byte[] read_bat_battery_type(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_charging_source(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_battery_equalization(String pn, byte devaddr, String fieldId)
	{
		// QBEQI query, also polled at index 17 of datFetchCmds; all six equalization ids return
		// it.
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_equalization_time(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_equalization_period(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// BEQI
	private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x42, /*B*/0x45, /*E*/0x51, /*Q*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bat
	// PIRI
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// bse
	// PIRI
	private byte[] read_bse_ac_output_mode(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x50, /*P*/0x49, /*I*/0x52, /*R*/0x49, /*I*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String fieldId)
	{
		// QFLAG query, also polled at index 8 of datFetchCmds; all ten flag ids return it.
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String fieldId)
	{
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
	
	// std
	// FLAG
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String fieldId)
	{
		// The last of the QFLAG readers, with the same bytes as the others.
		byte[] buf = { 0x51, /*Q*/0x46, /*F*/0x4C, /*L*/0x41, /*A*/0x47, /*G*/0x00/*checksum hi*/, 0x00/*checksum low*/, 0x0D };
		fillCrc(buf);
		return buf;
	}
}
