/*
 * Speaks an ASCII command protocol in which every request and reply ends with two CRC bytes and a
 * carriage return. datFetchCmds builds the fixed list of query commands. checkFormat4Segment
 * checks each reply's CRC with checkCrc and test-parses its payload through the parseSegN helpers
 * against the segment definitions in the inherited seg array. format joins a list of segments into
 * one PDU, widening segments 9 and 12 so that single bytes become separate space-delimited values,
 * and parse splits that PDU on CR and on spaces to decode every field into a DevDataUrtu1901Solar.
 * fieldCtrl and ctrlRead turn a field id into a set command built from caller bytes, or into the
 * query command whose reply holds that field, and fillCrc stamps the CRC into every outgoing
 * command.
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

public class DevUrtu1901Solar_V08 extends DevUrtu
{
	/**
	 * Carriage return. It is the last byte of every command built here, and parse splits a joined
	 * PDU on it to recover the segments. The CRC adjustment in checkCrc and fillCrc keeps the CRC
	 * bytes from ever equalling it.
	 */
	private final static byte CHAR_SEG = 0x0d;

	/**
	 * Space byte that separates the values inside one reply. stringSplit cuts on it, and
	 * parseSeg9, parseSeg12 and format insert extra copies so that single bytes become values of
	 * their own.
	 */
	private final static byte CHAR_FIELD = 0x20;

	/**
	 * Index of the first payload byte in a reply. Byte 0 is a lead byte that is left out of field
	 * parsing but is still included in the CRC.
	 */
	private final static int HEAD = 1;

	private final static int TAIL = 2;

	private final static int DEVICE = 3;
	
	/**
	 * Bytes of a raw reply outside the payload: the lead byte at HEAD, two CRC bytes and the
	 * trailing CR. A reply of length n therefore has n minus 4 payload bytes starting at index 1.
	 */
	private final static int PREFIX_SUFFIX = 4;

	/**
	 * Builds the 22 query commands, in a fixed order, that make up one full poll of the device.
	 * Every command is its ASCII name, two zero bytes that fillCrc overwrites with the CRC, then
	 * CR. The only variable content is the QED command, which embeds bytes of pn. devaddr is not
	 * used by any command. checkFormat4Segment accepts segment indices 0 to 21, the same count as
	 * this list.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		// The order of this list is the order in which the commands are sent. format and
		// parseSeg9/parseSeg12 treat positions 9 and 12 specially, so inserting or reordering
		// commands shifts which reply receives that handling.
		ArrayList<byte[]> cmds = new ArrayList<>();

		// each command: ASCII name, two CRC bytes, CR

		// QGMN
		byte[] QGMN = { 0x51, 0x47, 0x4d, 0x4e, 0x00, 0x00, 0x0d };
		// fillCrc writes into the array it is given and returns that same array, so the
		// reassignment is not needed but does no harm. The CRC covers every byte before the last
		// three: here the four name bytes of QGMN.
		QGMN = fillCrc(QGMN);
		cmds.add(QGMN);

		// QMN
		byte[] QMN = { 0x51, 0x4d, 0x4e, 0x00, 0x00, 0x0d };
		QMN = fillCrc(QMN);
		cmds.add(QMN);

		// QPI
		byte[] QPI = { 0x51, 0x50, 0x49, 0x00, 0x00, 0x0d };
		QPI = fillCrc(QPI);
		cmds.add(QPI);

		// QID
		byte[] QID = { 0x51, 0x49, 0x44, 0x00, 0x00, 0x0d };
		QID = fillCrc(QID);
		cmds.add(QID);

		// QSID
		byte[] QSID = { 0x51, 0x53, 0x49, 0x44, 0x00, 0x00, 0x0d };
		QSID = fillCrc(QSID);
		cmds.add(QSID);
		
		// QVFW Firmware versionInquiry
		byte[] QVFW = { 0x51, 0x56, 0x46, 0x57, 0x00, 0x00, 0x0d };
		QVFW = fillCrc(QVFW);
		cmds.add(QVFW);
		
		// QVFW3:Main CPU Firmware version2
		byte[] QVFW3 = { 0x51, 0x56, 0x46, 0x57, 0x33, 0x00, 0x00, 0x0d };
		// The fifth name byte '3' is inside the CRC range, so this command's CRC differs from the
		// one of plain QVFW above.
		QVFW3 = fillCrc(QVFW3);
		cmds.add(QVFW3);

		// QPIRI 额定信息查询
		byte[] QPIRI = { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
		QPIRI = fillCrc(QPIRI);
		cmds.add(QPIRI);

		// Query FLAG: QFLAG
		byte[] QFLAG = { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
		QFLAG = fillCrc(QFLAG);
		cmds.add(QFLAG);

		// QPIGS General status parameters inquiry discharging and charging
		byte[] QPIGS = { 0x51, 0x50, 0x49, 0x47, 0x53, 0x00, 0x00, 0x0d };
		// QPIGS is at position 9 of the list. Position 9 is also the segment index that parseSeg9
		// and format expand field by field.
		QPIGS = fillCrc(QPIGS);
		cmds.add(QPIGS);

		// QPIGS2 General status parameters inquiry-2
		byte[] QPIGS2 = { 0x51, 0x50, 0x49, 0x47, 0x53, 0x32, 0x00, 0x00, 0x0d };
		QPIGS2 = fillCrc(QPIGS2);
		cmds.add(QPIGS2);

		// QMOD Device mode inquiry
		byte[] QMOD = { 0x51, 0x4d, 0x4f, 0x44, 0x00, 0x00, 0x0d };
		QMOD = fillCrc(QMOD);
		cmds.add(QMOD);

		// QPIWS Device warning status inquiry
		byte[] QPIWS = { 0x51, 0x50, 0x49, 0x57, 0x53, 0x00, 0x00, 0x0d };
		// QPIWS is at position 12 of the list. Position 12 is also the segment index whose bytes
		// parseSeg12 and format split into one value each.
		QPIWS = fillCrc(QPIWS);
		cmds.add(QPIWS);
		
		// QDI The default setting value information
		byte[] QDI = { 0x51, 0x44, 0x49, 0x00, 0x00, 0x0d };
		QDI = fillCrc(QDI);
		cmds.add(QDI);

		// QMCHGCR Max charging current options
		byte[] QMCHGCR = { 0x51, 0x4d, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, 0x0d };
		QMCHGCR = fillCrc(QMCHGCR);
		cmds.add(QMCHGCR);

		// QMUCHGCR Max utilitycharging current options
		byte[] QMUCHGCR = { 0x51, 0x4d, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, 0x0d };
		QMUCHGCR = fillCrc(QMUCHGCR);
		cmds.add(QMUCHGCR);

		// QOPM Output mode options
		byte[] QOPM = { 0x51, 0x4f, 0x50, 0x4d, 0x00, 0x00, 0x0d };
		QOPM = fillCrc(QOPM);
		cmds.add(QOPM);

		// QBEQI：Battery equalize inquiry 电池充电参数
		byte[] QBEQI = { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
		QBEQI = fillCrc(QBEQI);
		cmds.add(QBEQI);

		// QLED led status inquiry
		byte[] QLED = { 0x51, 0x4c, 0x45, 0x44, 0x00, 0x00, 0x0d };
		QLED = fillCrc(QLED);
		cmds.add(QLED);

		// QET
		byte[] QET = { 0x51, 0x45, 0x54, 0x00, 0x00, 0x0d };
		QET = fillCrc(QET);
		cmds.add(QET);

		// QED followed by the first 8 bytes of pn
		byte[] QEDS = { 0x51, 0x45, 0x44 };
		// String.getBytes uses the platform default charset. For ASCII serial numbers, each
		// character gives one byte.
		byte[] pn_ = pn.getBytes();
		// Layout: 3 name bytes at 0 to 2, 8 pn bytes at 3 to 10, CRC at 11 and 12, CR at 13. That
		// gives 3 + 8 + 3 = 14 bytes.
		byte[] QED = new byte[14];
		QED[0] = QEDS[0];
		QED[1] = QEDS[1];
		QED[2] = QEDS[2];
		// The CR is set before fillCrc runs, and fillCrc never touches the last byte. fillCrc only
		// writes the two bytes before it, so every command builder in this class must set the
		// terminator itself.
		QED[13] = 0x0d;
		// Exactly 8 bytes of pn are copied, and any extra bytes are ignored. A pn shorter than 8
		// bytes makes System.arraycopy throw IndexOutOfBoundsException. Nothing in this method
		// catches that, so the exception leaves datFetchCmds.
		System.arraycopy(pn_, 0, QED, 3, 8);
		// The CRC covers the 11 bytes before it, including the 8 pn bytes. It is computed only
		// after the copy, so it reflects that data.
		QED = fillCrc(QED);
		cmds.add(QED);

		// QT
		byte[] QT = { 0x51, 0x54, 0x00, 0x00, 0x0d };
		// QT is the shortest command: 2 name bytes, then CRC and CR, 5 bytes in all.
		// read_system_time builds the same bytes.
		QT = fillCrc(QT);
		cmds.add(QT);

		// The list is new on every call and holds new arrays, so callers can modify the commands
		// freely.
		return cmds;
	}

	/**
	 * Validates one raw reply for the segment at segIdx, checking it in two steps. First checkCrc
	 * must pass. Then the payload between the lead byte and the CRC must parse into a non-null
	 * UrtuSegmentVal with the definition for that index. Only when both hold does the method
	 * return true. A CRC failure is logged at debug level and returns false. An index outside 0 to
	 * 21 matches no branch and also returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIdx, byte[] rawpdu)
	{
		try
		{
			// Each branch differs only in which parseSegN it calls. Segments 9 and 12 need custom
			// splitting, so the index selects the helper.
			if (segIdx == 0)
			{
				// The CRC is checked before any parsing, so a damaged reply is never handed to the
				// field decoders.
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				// The slice starts at HEAD and is rawpdu.length minus 4 bytes long, which removes
				// the lead byte, both CRC bytes and the CR. For example, a 20-byte reply yields
				// the 16 payload bytes at indices 1 through 16.
				if (parseSeg0(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 1)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg1(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 2)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg2(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 3)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg3(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 4)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg4(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 5)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg5(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 6)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg6(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 7)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg7(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 8)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg8(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 9)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg9(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 10)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg10(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 11)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg11(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 12)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg12(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 13)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg13(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 14)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg14(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 15)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg15(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 16)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg16(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 17)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg17(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 18)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg18(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 19)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg19(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 20)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg20(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
			else if (segIdx == 21)
			{
				if (!checkCrc(rawpdu))
				{
					if (Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rawpdu));
					}
					return false;
				}
				if (parseSeg21(rawpdu, HEAD, rawpdu.length - PREFIX_SUFFIX) != null)
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from splitting, hex conversion or field decoding, such as a reply
			// shorter than 4 bytes giving a negative slice length, lands here. The reply is then
			// treated as invalid.
			Log.debug("error segment :%s", segIdx);
			e.printStackTrace();
		}
		// This point is reached by an unknown segIdx, by a parse that returned null, or by a
		// caught exception.
		return false;
	}

	/**
	 * Copies len payload bytes starting at head into a new array. The inherited
	 * parseUrtuSegmentField then decodes them with segment definition 0, using space as the field
	 * separator. parseSeg1 through parseSeg21, except parseSeg9 and parseSeg12, follow the same
	 * pattern with their own index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(0, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(1, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(2, tmp, CHAR_FIELD);
	}

	/**
	 * Same pattern with definition 3. This is the only one of these helpers declared public.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(3, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(4, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(5, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(6, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(7, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg8(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(8, tmp, CHAR_FIELD);
	}

	/**
	 * Handles segment 9, where value 16 is a run of bytes that each form their own field. The
	 * helper turns the payload into a list of hex tokens and rewrites token 16 so that a space
	 * follows each of its bytes. It then joins everything back into bytes, re-splits, and decodes
	 * each token against definition seg[9]. Doing this locally lets the definition list one field
	 * per byte of token 16.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);

		// field 16 holds one value per byte, so a separator is inserted after each of its bytes
		Byte charSpace = CHAR_FIELD;
		// Each element is the hex text of one space-delimited value, for example "3030" for the
		// bytes '0','0'. The split is aligned to whole bytes, as explained in stringSplit.
		List<String> segLst = stringSplit(tmp, charSpace);

		StringBuilder afterProcess = new StringBuilder();
		// Rebuilds the payload as hex text. Tokens other than 16 are rejoined with a single "20"
		// between them, which restores the original spacing.
		for (int i = 0; i < segLst.size(); i++)
		{
			// A token 16 of "303130" (bytes '0','1','0') becomes "302031203020". Each byte is
			// followed by a separator, so the three bytes become three values and the final
			// separator divides them from the token that follows.
			if (i == 16)
			{
				byte[] m16 = Net.hex2bytesSpace(segLst.get(i));

				StringBuilder temb16 = new StringBuilder();
				for (byte m : m16)
				{
					temb16.append(Misc.printf2Str("%02X", m));
					temb16.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				segLst.set(i, temb16.toString());

				afterProcess.append(segLst.get(i));
			}
			else
			{
				afterProcess.append(segLst.get(i));
				// No separator is added after the last token, so the rebuilt payload does not end
				// in an extra space unless token 16 is itself last.
				if (i != segLst.size() - 1)
				{
					afterProcess.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
			}
		}

		// The expanded hex text goes back to bytes so that it can be split again with the same
		// routine used everywhere else.
		byte[] afterProcess2 = Net.hex2bytesSpace(afterProcess.toString());

		// The field definitions for segment 9 come from the inherited seg array. The result array
		// is sized to that definition, not to the token count, so extra tokens cause an index
		// error that checkFormat4Segment catches.
		UrtuSegment definition = super.seg[9];
		UrtuSegmentVal segRstObj = new UrtuSegmentVal();
		segRstObj.field = new Object[definition.field.length];
		// A second split of the expanded bytes, so every byte of former token 16 is now its own
		// token.
		List<String> segLst1 = stringSplit(afterProcess2, charSpace);
		{	
			// name4defition indexes the definition and result arrays. It advances separately from
			// i, because a "_tem" field uses up two definition slots for one token.
			int name4defition = 0;
			for (int i = 0; i < segLst1.size(); i++)
			{
				// Empty tokens come from adjacent separators. They are marked "-" and advance the
				// definition index.
				if ((segLst1.get(i) != null && segLst1.get(i).length() > 0))
				{
					Field field = null;
					// A missing definition slot gets a blank Field, so the null check here applies
					// only to the non-"_tem" path.
					if (definition.field[name4defition] == null)
					{
						field = new Field();
					}
					else
					{
						field = definition.field[name4defition];
					}
					// a "_tem" field is decoded from the whole segment, the current value goes to the next field
					if (field.struct.toString().endsWith("_tem"))
					{
						// A field whose struct name ends in "_tem" is decoded from the whole
						// expanded segment starting at offset 0, not from a single token. The
						// current token then fills the following definition slot. Here, unlike in
						// parse, the token is decoded only once.
						segRstObj.field[name4defition] = definition.field[name4defition].struct.decode(afterProcess2, 0);
						name4defition++;
						segRstObj.field[name4defition] = definition.field[name4defition].struct.decode(Net.hex2bytesSpace(segLst1.get(i)), 0);
					}
					else
					{
						segRstObj.field[name4defition] = field.struct.decode(Net.hex2bytesSpace(segLst1.get(i)), 0);
					}
					name4defition++;
				}
				else
				{
					// An empty token, such as one produced by two adjacent separators, still uses
					// up one definition slot, so later values stay aligned with their definitions.
					segRstObj.field[name4defition] = "-";
					name4defition++;
				}
			}
		}
		// The value is built here rather than by parseUrtuSegmentField. checkFormat4Segment only
		// checks that it is not null.
		return segRstObj;
	}

	private final UrtuSegmentVal parseSeg10(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(10, tmp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(11, tmp, CHAR_FIELD);
	}

	/**
	 * Handles segment 12, where every payload byte is a separate value. The helper writes each
	 * byte followed by a space and passes the widened buffer to parseUrtuSegmentField with
	 * definition 12.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		// every byte is its own field
		StringBuilder segmentString = new StringBuilder();
		// For payload bytes '1','0','1' the hex text becomes "312030203120", which is three values
		// each followed by a separator. A payload of n bytes grows to 2n bytes.
		for (byte c : tmp)
		{
			segmentString.append(Misc.printf2Str("%02X", c));
			segmentString.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		// The widened bytes are used here. format applies the same widening when it builds the
		// PDU, so that parse sees the same shape.
		return parseUrtuSegmentField(12, Net.hex2bytesSpace(segmentString.toString()), CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg13(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(13, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg14(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(14, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg15(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(15, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg16(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(16, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg17(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(17, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg18(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(18, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg19(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(19, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg20(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(20, tmp, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg21(byte[] rawpdu, int head, int len)
	{
		byte[] tmp = new byte[len];
		System.arraycopy(rawpdu, head, tmp, 0, len);
		return parseUrtuSegmentField(21, tmp, CHAR_FIELD);

	}

	/**
	 * Concatenates segments into one PDU in two passes. The first pass sizes the output array and
	 * the second copies the data. Segments 9 and 12 are widened in the same way parseSeg9 and
	 * parseSeg12 widen them. Here the full segment is processed, including the lead byte, CRC and
	 * CR, and not just the payload. All other segments are copied unchanged. The CR at the end of
	 * each segment is what lets parse split the result again.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		int sz = 0;
		for (int i = 0; i < segments.size(); i++)
		{
			// For segment 9, the byte length of token 16 is added to the original length to
			// reserve room for the separators inserted after each of its bytes.
			if (9 == i)
			{
				// 重新整个
				List<String> segLst = stringSplit(segments.get(i), CHAR_FIELD);
				sz += segments.get(i).length + Net.hex2bytesSpace(segLst.get(16)).length;
			}
			else if (12 == i)
			{
				// one separator is added after each payload byte
				sz += segments.get(i).length + segments.get(i).length - 4;
			}
			else
				sz += segments.get(i).length;
		}
		// New arrays in Java are zero-filled, so any reserved bytes that the second pass does not
		// write stay zero.
		byte[] pdu = new byte[sz];
		int offset = 0;
		// The offset advances by the number of bytes actually written for each segment, so the
		// segments sit back to back in the output.
		for (int i = 0; i < segments.size(); i++)
		{
			if (9 == i)
			{
				// 重新整个
				List<String> segLst = stringSplit(segments.get(i), CHAR_FIELD);
				// This is the same rebuild as in parseSeg9. Token 0 here also holds the lead byte,
				// and the last token holds the CRC and CR. The index 16 still refers to the same
				// value, because the lead byte is joined to token 0 without a separator.
				StringBuilder afterProcess = new StringBuilder();
				for (int i1 = 0; i1 < segLst.size(); i1++)
				{
					// Token 16 is expanded exactly as in parseSeg9, so the parse step finds one
					// value per byte.
					if (i1 == 16)
					{
						byte[] m16 = Net.hex2bytesSpace(segLst.get(i1));
						StringBuilder temb16 = new StringBuilder();
						for (byte m : m16)
						{
							temb16.append(Misc.printf2Str("%02X", m));
							temb16.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						segLst.set(i1, temb16.toString());
						afterProcess.append(segLst.get(i1));
					}
					else
					{
						afterProcess.append(segLst.get(i1));
						if (i1 != segLst.size() - 1)
						{
							afterProcess.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}

				// The hex text is converted three times, once for the data, once for its length
				// and once for the offset. Each conversion yields the same bytes.
				System.arraycopy(Net.hex2bytesSpace(afterProcess.toString()), 0, pdu, offset, Net.hex2bytesSpace(afterProcess.toString()).length);
				offset += Net.hex2bytesSpace(afterProcess.toString()).length;
			}
			else if (12 == i)
			{
				// Segment 12 is widened by hand, without stringSplit, so the lead byte, CRC and CR
				// keep their positions at the two ends.
				byte[] temp = segments.get(i);
				int len = segments.get(i).length - 4;// without the head byte, crc and terminator
				byte[] md = new byte[len];
				// The payload starts after the lead byte at index 0 and excludes the last three
				// bytes.
				System.arraycopy(temp, 1, md, 0, len);

				StringBuilder afterProcess = new StringBuilder();
				// The lead byte is kept in front without a separator after it. parse removes it
				// with the first byte of the segment.
				afterProcess.append(Misc.printf2Str("%02X", temp[0]));
				for (int i1 = 0; i1 < len; i1++)
				{
					afterProcess.append(Misc.printf2Str("%02X", md[i1]));
					afterProcess.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				// The two CRC bytes and the CR are copied unchanged and the CRC is not recomputed.
				// They cover the payload as it was before widening, and parse does not check the
				// CRC. For a 10-byte segment with 6 payload bytes, the output is 1 + 12 + 3 = 16
				// bytes, which equals the reserved length plus length minus 4.
				afterProcess.append(Misc.printf2Str("%02X", temp[temp.length - 3]));
				afterProcess.append(Misc.printf2Str("%02X", temp[temp.length - 2]));
				afterProcess.append(Misc.printf2Str("%02X", temp[temp.length - 1]));
				System.arraycopy(Net.hex2bytesSpace(afterProcess.toString()), 0, pdu, offset, Net.hex2bytesSpace(afterProcess.toString()).length);
				offset += Net.hex2bytesSpace(afterProcess.toString()).length;
			}
			else
			{
				// Every other segment is copied byte for byte and keeps its own CR.
				System.arraycopy(segments.get(i), 0, pdu, offset, segments.get(i).length);
				offset += segments.get(i).length;
			}
		}
		return pdu;
	}

	/**
	 * Decodes a PDU built by format into a DevDataUrtu1901Solar, with one UrtuSegmentVal per
	 * inherited segment definition. The PDU is split on CR into segments. In each segment the lead
	 * byte and CRC are dropped, the payload is split on spaces, and each token is decoded with the
	 * matching Field struct. Any exception, such as too few segments or more tokens than defined
	 * fields, is logged at debug level and makes the method return null.
	 */
	@Override
	public DevData parse(byte[] pdu)
	{
		DevDataUrtu1901Solar dd = new DevDataUrtu1901Solar(this, pdu);
		try
		{
			// One result slot per definition in seg. The loop below runs over definitions, not
			// over the segments found, so the definitions decide how many segments must be
			// present.
			dd.seg = new UrtuSegmentVal[seg.length];
			// Splitting on CR removes the terminator from every segment. That is why the payload
			// length below subtracts 3 bytes rather than the 4 of PREFIX_SUFFIX.
			List<String> segLst = stringSplit(pdu, CHAR_SEG);

			for (int i = 0; i < seg.length; i++)
			{
				// 这里进行结构体的划分
				UrtuSegment definition = seg[i];

				UrtuSegmentVal segRstObj = new UrtuSegmentVal();
				dd.seg[i] = segRstObj;
				segRstObj.field = new Object[definition.field.length];

				// A missing segment makes segLst.get throw, which the catch turns into a null
				// result.
				byte[] temp = Net.hex2bytesSpace(segLst.get(i));
				int len = temp.length - 3;// without the head byte and crc
				// For a segment of '(' + 10 payload bytes + 2 CRC bytes (13 bytes after the
				// split), len is 10 and the copy takes indices 1 through 10.
				byte[] md = new byte[len];
				System.arraycopy(temp, HEAD, md, 0, len);

				// Segments 9 and 12 were widened by format, so every byte of their special field
				// is already its own token here.
				List<String> segLst1 = stringSplit(md, CHAR_FIELD);

				{
					// name4defition can move ahead of i1. Each empty token and each "_tem" field
					// uses up one definition slot.
					int name4defition = 0;
					for (int i1 = 0; i1 < segLst1.size(); i1++)
					{
						// An empty token, from two adjacent separators, becomes "-" and advances the
						// definition index.
						if ((segLst1.get(i1) != null && segLst1.get(i1).length() > 0))
						{
							// The definition slot must exist. More tokens than fields throws
							// ArrayIndexOutOfBoundsException, which is caught below.
							Field field = definition.field[name4defition];
							// a "_tem" field is decoded from the whole pdu, then the same value is read again for the next field
							if (definition.field[name4defition].struct.toString().endsWith("_tem"))
							{
								// A "_tem" field is decoded from the entire PDU at offset 0, not
								// from the current segment's token.
								dd.seg[i].field[name4defition] = definition.field[name4defition].struct.decode(pdu, 0);
								name4defition++;
								dd.seg[i].field[name4defition] = definition.field[name4defition].struct.decode(Net.hex2bytesSpace(segLst1.get(i1)), 0);
								// Stepping i1 back makes the next iteration decode the same token
								// again. With definition slots k ("_tem") and k+1, the token's
								// value ends in slot k+1 and the following token goes to slot k+2.
								i1--;
							}
							else
							{
								dd.seg[i].field[name4defition] = field.struct.decode(Net.hex2bytesSpace(segLst1.get(i1)), 0);
								name4defition++;
							}
						}
						else
						{
							// The placeholder "-" marks a definition slot with no data between two
							// adjacent separators.
							dd.seg[i].field[name4defition] = "-";
							name4defition++;
						}
					}

				}

			}
			return dd;
		}
		catch (Exception e)
		{
			// Partially filled data is discarded, and callers only see null.
			if (Log.isDebug())
			{
				Log.debug("parse err: %s", Log.trace(e));
			}
			return null;
		}
	}

	/**
	 * Checks the CRC of a raw reply. The CRC is computed over every byte except the last three,
	 * lead byte included, and then adjusted in the same way fillCrc adjusts it. The adjusted value
	 * is compared with the two bytes stored before the trailing CR.
	 */
	public final boolean checkCrc(byte[] crc)
	{

		// The range ends at length minus 3, which leaves out the two CRC bytes and the terminator.
		// This matches the 3 returned by getCrcVal.
		byte[] crcv = Net.short2byte(Crypto.crc16(crc, 0, crc.length - 3));

		// crc bytes equal to '(', CR or LF are shifted by one
		for (int i = 0; i < crcv.length; i++)
		{
			// A CRC byte equal to '(', CR or LF is raised by one, so the transmitted CRC never
			// contains a terminator that would break the CR split in parse. For example, a
			// computed 0x0D28 becomes 0x0E29. The receiver must apply the same shift before
			// comparing, or valid replies would fail.
			if (crcv[i] == 0x28 || crcv[i] == 0x0d || crcv[i] == 0x0a)
				crcv[i]++;
		}
		// Both sides are read as 16-bit values from two bytes, the stored pair at length minus 3
		// and length minus 2 of the reply.
		return Net.byte2short(crc, crc.length - 3) == Net.byte2short(crcv, 0);
	}

	/**
	 * Computes the adjusted CRC of a command and writes it into the two bytes before the last one,
	 * changing the array in place. The caller must have set the final CR and left exactly two
	 * slots for the CRC. Anything written to those slots beforehand is overwritten.
	 */
	public final static byte[] fillCrc(byte[] crc)
	{

		// The CRC covers all bytes before the last three. For an 8-byte QPIRI command that is the
		// five name bytes.
		byte[] crcv = Net.short2byte(Crypto.crc16(crc, 0, crc.length - 3));

		for (int i = 0; i < crcv.length; i++)
		{
			if (crcv[i] == 0x28 || crcv[i] == 0x0d || crcv[i] == 0x0a)
			{
				crcv[i]++;
			}
		}
		// Only two bytes are copied, at length minus 3 and length minus 2, so the terminator at
		// the last index keeps its value.
		System.arraycopy(crcv, 0, crc, crc.length - 3, 2);

		// The array passed in is returned. This lets datFetchCmds use the call inline while other
		// callers ignore the result.
		return crc;
	}

	/**
	 * Splits bytes on a separator byte and returns the pieces as upper-case hex strings without
	 * spaces. Every byte is written as two hex digits followed by a space, and the text is then
	 * split on the separator's two-digit hex. Because a space follows each pair, the pattern can
	 * match only a whole separator byte and never the digits of two neighbouring bytes.
	 */
	private List<String> stringSplit(byte[] lst, byte charTmp)
	{
		// Values are stored as Byte, so "%02X" prints negative bytes as their unsigned value, for
		// example -1 becomes "FF".
		Object[] x = new Object[lst.length];
		StringBuilder z = new StringBuilder();
		for (int i = 0; i < lst.length; i++)
		{
			// The format string holds one "%02X " per byte, and the array holds one argument per
			// byte.
			z.append("%02X ");
			x[i] = lst[i];
		}
		// For bytes 31 20 32 this gives "31 20 32 ", which splits on "20" into "31 " and " 32 ".
		String charFrom = String.format(z.toString(), x);

		// The separator becomes a regex of two hex digits, for example "20" for space or "0D" for
		// CR. Neither contains a regex metacharacter.
		String charTo = String.format("%02X", charTmp);

		// String.split drops only trailing empty strings, and the piece after a final separator is
		// a lone space, so it is kept. "31 20 " therefore yields "31" and "", with an empty last
		// token. An empty input yields one empty token. Two adjacent separators give an empty
		// token in the middle.
		List<String> segLst = new ArrayList<>(Arrays.asList(charFrom.split(charTo)));
		// Removing the spaces turns each piece into plain hex digits, ready for
		// Net.hex2bytesSpace.
		segLst.replaceAll(s -> s.replaceAll("\\s", ""));
		return segLst;
	}

	/**
	 * Maps a field id to a set command built from dat, the caller's value as ASCII bytes. An
	 * unknown id, or a dat length that a builder rejects, gives null and an error log. The
	 * builders read fixed dat indices, and none of them check dat before reading those indices. A
	 * dat that is too short therefore throws ArrayIndexOutOfBoundsException out of this method. pn
	 * and devaddr only appear in the logs.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fieldid, byte[] dat)
	{
		// This stays null when no id matches, and the check below then reports the operation as
		// unsupported.
		byte[] cmd = null;
		
		// The ids are compared with equals on the literal string, so a null fieldid matches
		// nothing and ends in the unsupported branch.
		if ("bse_output_source_priority".equals(fieldid)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, fieldid, dat);
		} else if ("bse_ac_input_range".equals(fieldid)) {
			cmd = ctrl_bse_ac_input_range(pn, devaddr, fieldid, dat);
		} else if ("gd_bse_input_voltage".equals(fieldid)) {
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, fieldid, dat);
		} else if ("gd_bse_output_frequency".equals(fieldid)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, fieldid, dat);
		} else if ("bat_battery_type".equals(fieldid)) {
			cmd = ctrl_bat_battery_type(pn, devaddr, fieldid, dat);
		} else if ("bat_battery_cut_off_voltage".equals(fieldid)) {
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, fieldid, dat);
		} else if ("bat_charging_bulk_voltage".equals(fieldid)) {
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, fieldid, dat);
		} else if ("bat_charging_float_voltage".equals(fieldid)) {
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, fieldid, dat);
		} else if ("bat_max_charging_current".equals(fieldid)) {
			cmd = ctrl_bat_max_charging_current(pn, devaddr, fieldid, dat);
		} else if ("bat_max_charging_current_0960".equals(fieldid)) {
			cmd = ctrl_bat_max_charging_current_0960(pn, devaddr, fieldid, dat);	
		} else if ("bat_maximum_battery_discharge_current".equals(fieldid)) {
			cmd = ctrl_bat_maximum_battery_discharge_current(pn, devaddr, fieldid, dat);
		} else if ("bat_ac_charging_current".equals(fieldid)) {
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, fieldid, dat);
		} else if ("bat_charging_source".equals(fieldid)) {
			cmd = ctrl_bat_charging_source(pn, devaddr, fieldid, dat);
		} else if ("bat_battery_equalization".equals(fieldid)) {
			cmd = ctrl_bat_battery_equalization(pn, devaddr, fieldid, dat);
		} else if ("bat_activate_battery_equalization".equals(fieldid)) {
			cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, fieldid, dat);
		} else if ("bat_equalization_time".equals(fieldid)) {
			cmd = ctrl_bat_equalization_time(pn, devaddr, fieldid, dat);
		} else if ("bat_equalization_time_out".equals(fieldid)) {
			cmd = ctrl_bat_equalization_time_out(pn, devaddr, fieldid, dat);
		} else if ("bat_equalization_period".equals(fieldid)) {
			cmd = ctrl_bat_equalization_period(pn, devaddr, fieldid, dat);
		} else if ("bat_equalization_voltage".equals(fieldid)) {
			cmd = ctrl_bat_equalization_voltage(pn, devaddr, fieldid, dat);
		} else if ("bat_battery_charging_voltage".equals(fieldid)) {
			cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, fieldid, dat);
		} else if ("bat_battery_dischargevoltage".equals(fieldid)) {
			cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, fieldid, dat);
		} else if ("bse_ac_output_mode".equals(fieldid)) {
			cmd = ctrl_bse_ac_output_mode(pn, devaddr, fieldid, dat);
		} else if ("sys_set_default".equals(fieldid)) {
			cmd = ctrl_sys_set_default(pn, devaddr, fieldid, dat);
		} else if ("std_buzzer_ctrl_a".equals(fieldid)) {
			cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, fieldid, dat);
		} else if ("std_bypass_function_ctrl_b".equals(fieldid)) {
			cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, fieldid, dat);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldid)) {
			cmd = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devaddr, fieldid, dat);
		} else if ("std_power_saving_function_ctrl_j".equals(fieldid)) {
			cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, fieldid, dat);
		} else if ("std_lcd_display_ctrl_k".equals(fieldid)) {
			cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, fieldid, dat);
		} else if ("std_overload_restart_ctrl_u".equals(fieldid)) {
			cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, fieldid, dat);
		} else if ("std_temperature_restart_ctrl_v".equals(fieldid)) {
			cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, fieldid, dat);
		} else if ("std_backlight_function_ctrl_x".equals(fieldid)) {
			cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, fieldid, dat);
		} else if ("std_primary_source_alarm_ctrl_y".equals(fieldid)) {
			cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, fieldid, dat);
		} else if ("std_fault_code_record_ctrl_z".equals(fieldid)) {
			cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, fieldid, dat);
		} else if ("sled_led_status".equals(fieldid)) {
			cmd = ctrl_sled_led_status(pn, devaddr, fieldid, dat);
		} else if ("sled_led_speed".equals(fieldid)) {
			cmd = ctrl_sled_led_speed(pn, devaddr, fieldid, dat);
		} else if ("sled_led_effect".equals(fieldid)) {
			cmd = ctrl_sled_led_effect(pn, devaddr, fieldid, dat);
		} else if ("sled_led_brightness".equals(fieldid)) {
			cmd = ctrl_sled_led_brightness(pn, devaddr, fieldid, dat);
		} else if ("sled_led_total_number_of_colors".equals(fieldid)) {
			cmd = ctrl_sled_led_total_number_of_colors(pn, devaddr, fieldid, dat);
		} else if ("sled_led_color".equals(fieldid)) {
			cmd = ctrl_sled_led_color(pn, devaddr, fieldid, dat);
		} else if ("sled_led_color_2".equals(fieldid)) {
			cmd = ctrl_sled_led_color_2(pn, devaddr, fieldid, dat);
		} else if ("sled_led_color_3".equals(fieldid)) {
			cmd = ctrl_sled_led_color_3(pn, devaddr, fieldid, dat);
		} else if ("system_time".equals(fieldid)) {
			cmd = ctrl_system_time(pn, devaddr, fieldid, dat);
		}
		
		// Builders that validate dat length return null for lengths they do not handle, and so end
		// here as well.
		if (null == cmd)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldid, Net.byte2HexStrSpace(dat));
			}
			return null;
		}
		// The debug line logs the caller's dat bytes, not the command that is returned.
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldid, Net.byte2HexStrSpace(dat));
		}
		return cmd;
	}
	
	
	
	/**
	 * Builds "RTDL" followed by 12 bytes of dat, then CRC and CR: 4 + 12 + 3 = 19 bytes. dat must
	 * hold at least 12 bytes, and any bytes after the twelfth are ignored.
	 */
	private byte[] ctrl_system_time(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[19];
		cmd[0] = 0x52;  // R
		cmd[1] = 0x54;  // T
		cmd[2] = 0x44;  // D
		cmd[3] = 0x4C;  // L       
		cmd[4] = dat[0];
		cmd[5] = dat[1];
		cmd[6] = dat[2];
		cmd[7] = dat[3];
		cmd[8] = dat[4];
		cmd[9] = dat[5];
		cmd[10] = dat[6];
		cmd[11] = dat[7];
		cmd[12] = dat[8];
		cmd[13] = dat[9];
		cmd[14] = dat[10];
		cmd[15] = dat[11];
		// Indices 16 and 17 are left zero for fillCrc. Only the terminator is set here.
		cmd[18] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Builds "PLEDC1" followed by 9 dat bytes, then CRC and CR: 6 + 9 + 3 = 18 bytes. dat needs at
	 * least 9 bytes.
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[18];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x43; //C
		cmd[5] = 0x31; //1
		cmd[6] = dat[0];
		cmd[7] = dat[1];
		cmd[8] = dat[2];
		cmd[9] = dat[3];
		cmd[10] = dat[4];
		cmd[11] = dat[5];
		cmd[12] = dat[6];
		cmd[13] = dat[7];
		cmd[14] = dat[8];
		cmd[17] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same layout as ctrl_sled_led_color, with '2' as the sixth byte.
	 */
	private byte[] ctrl_sled_led_color_2(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[18];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x43; //C
		cmd[5] = 0x32; //2
		cmd[6] = dat[0];
		cmd[7] = dat[1];
		cmd[8] = dat[2];
		cmd[9] = dat[3];
		cmd[10] = dat[4];
		cmd[11] = dat[5];
		cmd[12] = dat[6];
		cmd[13] = dat[7];
		cmd[14] = dat[8];
		cmd[17] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same layout as ctrl_sled_led_color, with '3' as the sixth byte.
	 */
	private byte[] ctrl_sled_led_color_3(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[18];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x43; //C
		cmd[5] = 0x33; //3
		cmd[6] = dat[0];
		cmd[7] = dat[1];
		cmd[8] = dat[2];
		cmd[9] = dat[3];
		cmd[10] = dat[4];
		cmd[11] = dat[5];
		cmd[12] = dat[6];
		cmd[13] = dat[7];
		cmd[14] = dat[8];
		cmd[17] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Builds "PLEDD" plus one dat byte, then CRC and CR: 9 bytes. Only dat[0] is used. The other
	 * PLED builders below differ only in their fifth letter.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x44; //D
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Builds "PLEDB" plus dat[0], then CRC and CR.
	 */
	private byte[] ctrl_sled_led_brightness(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x42; //B
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	/**
	 * Builds "PLEDM" plus dat[0], then CRC and CR.
	 */
	private byte[] ctrl_sled_led_effect(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x4d; //M
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	/**
	 * Builds "PLEDS" plus dat[0], then CRC and CR.
	 */
	private byte[] ctrl_sled_led_speed(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x53; //S
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Builds "PLEDE" plus dat[0], then CRC and CR.
	 */
	private byte[] ctrl_sled_led_status(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4c; //L
		cmd[2] = 0x45; //E
		cmd[3] = 0x44; //D
		cmd[4] = 0x45; //E
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	
	
	/**
	 * Flag commands are 'P', the caller's byte dat[0], and a letter naming the flag, followed by
	 * CRC and CR: 6 bytes. The ctrl_std builders below differ only in that letter, which here is
	 * 'a'.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x61; //a
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'z'. The layout is the same as ctrl_std_buzzer_ctrl_a.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x7a; //z
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'y'.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x79; //y
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'x'.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x78; //x
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'v'.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x76; //v
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'u'.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x75; //u
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'k'.
	 */
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x6b; //k
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'd'.
	 */
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x64; //d
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'j'.
	 */
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x6a; //j
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Flag command with letter 'b'.
	 */
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x50; //P
		cmd[1] = dat[0];
		cmd[2] = 0x62; //b
		cmd[5] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Builds the fixed command "PF" plus CRC and CR, 5 bytes. dat is not read, so any value, even
	 * an empty array, gives the same command.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[5];
		cmd[0] = 0x50; //P
		cmd[1] = 0x46; //F
		cmd[4] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Builds "PBDV" followed by a four-character value, then CRC and CR: 11 bytes. dat of 2 bytes
	 * gets ".0" appended, 3 bytes is rebuilt as '0', dat[0], '.', dat[2], and 4 bytes is copied as
	 * it is. Any other length returns null before the CRC step, and fieldCtrl then logs it as
	 * unsupported.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		// Lengths 2 to 4 are accepted. The inner else is never reached, but it keeps cmd from
		// being null at fillCrc.
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example 58 -> 58.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}else if(dat.length == 3) { // example 8.8 -> 08.8, dat[1] is skipped
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = 0x30; // 0
				cmd[5] = dat[0];
				cmd[6] = 0x2E; // .
				cmd[7] = dat[2]; 
				cmd[10] = CHAR_SEG;
			} else if (dat.length == 4) { // four bytes are sent as they are
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = dat[0]; 
				cmd[5] = dat[1];
				cmd[6] = dat[2];
				cmd[7] = dat[3];
				cmd[10] = CHAR_SEG;	
			}else
			return null;
		}else
		return null;
		// This is reached only when a branch built cmd, so fillCrc never receives null.
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "POPM" followed by dat[0] and dat[1], then CRC and CR: 9 bytes.
	 */
	private byte[] ctrl_bse_ac_output_mode(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; // P
		cmd[1] = 0x4f; // O
		cmd[2] = 0x50; // P
		cmd[3] = 0x4D; // M
		cmd[4] = dat[0];
		cmd[5] = dat[1];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBCV" with a four-character value: 2 bytes gets ".0" appended, 3 bytes keeps only
	 * the first two plus ".0", and 4 bytes is used as it is. Other lengths return null.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example 50 -> PBCV50.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x43; // C
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}else if(dat.length == 3) { // only the first two bytes are used, example 533 -> 53.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x43; // C
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			} else if (dat.length == 4) { // example 29.0 -> 29.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x43; // C
				cmd[3] = 0x56; // V
				cmd[4] = dat[0]; 
				cmd[5] = dat[1];
				cmd[6] = dat[2];
				cmd[7] = dat[3];
				cmd[10] = CHAR_SEG;	
			}else
			return null;
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQV" with a five-character value, then CRC and CR: 13 bytes. Lengths 2 and 3 use
	 * the first two bytes plus ".00". Length 4 is followed by a single '0', so "29.0" becomes
	 * "29.00". Other lengths return null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example 50 -> PBEQV50.00
				cmd = new byte[13];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x56; // V
				cmd[5] = dat[0];
				cmd[6] = dat[1];
				cmd[7] = 0x2E; // .
				cmd[8] = 0x30; // 0
				cmd[9] = 0x30; // 0
				cmd[12] = CHAR_SEG;
			}else if(dat.length == 3) { // only the first two bytes are used, example 533 -> 53.00
				cmd = new byte[13];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x56; // V
				cmd[5] = dat[0];
				cmd[6] = dat[1];
				cmd[7] = 0x2E; // .
				cmd[8] = 0x30; // 0
				cmd[9] = 0x30; // 0
				cmd[12] = CHAR_SEG;
			} else if (dat.length == 4) { // example 29.0 -> 29.00
				cmd = new byte[13];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x56; // V
				cmd[5] = dat[0]; 
				cmd[6] = dat[1];
				cmd[7] = dat[2];
				cmd[8] = dat[3];
				cmd[9] = 0x30; // 0
				cmd[12] = CHAR_SEG;	
			}else
				return null;
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQP" with a three-digit value padded with leading '0': 1 byte "5" becomes "005", 2
	 * bytes "25" becomes "025". Then CRC and CR, 11 bytes.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		// Only lengths 1 and 2 are accepted. A third digit is not supported here, unlike
		// ctrl_bat_equalization_time.
		if(dat.length > 0 && dat.length < 3) { 
			if (dat.length == 1) { // 5 -> 005
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x50; // P
				cmd[5] = 0x30; // 0
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0];
				cmd[10] = CHAR_SEG;
			}else {  // example 25 -> 025
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x50; // P
				cmd[5] = 0x30; // 0
				cmd[6] = dat[0];
				cmd[7] = dat[1];
				cmd[10] = CHAR_SEG;	
			}	
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQT" with a three-digit value: 1 or 2 bytes are padded with '0', and 3 bytes are
	 * copied as they are, for example "120". Lengths outside 1 to 3 return null.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 0 && dat.length < 4) {  
			if (dat.length == 1) { // 5 -> 005
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x54; // T
				cmd[5] = 0x30; // 0
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0];
				cmd[10] = CHAR_SEG;
			}else if (dat.length == 2){  // example 25 -> 025
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x54; // T
				cmd[5] = 0x30; // 0
				cmd[6] = dat[0];
				cmd[7] = dat[1];
				cmd[10] = CHAR_SEG;	
			}else{
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x54; // T
				cmd[5] = dat[0];
				cmd[6] = dat[1];
				cmd[7] = dat[2];
				cmd[10] = CHAR_SEG;		
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQOT" with a three-digit value padded in the same way as
	 * ctrl_bat_equalization_time, then CRC and CR: 6 + 3 + 3 = 12 bytes.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 0 && dat.length < 4) { 
			if (dat.length == 1) { // 5 -> 005
				cmd = new byte[12];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x4F; // O
				cmd[5] = 0x54; // T
				cmd[6] = 0x30;
				cmd[7] = 0x30;
				cmd[8] = dat[0];
				cmd[11] = CHAR_SEG;
			}else if (dat.length == 2){   
				cmd = new byte[12];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x4F; // O
				cmd[5] = 0x54; // T
				cmd[6] = 0x30;
				cmd[7] = dat[0];
				cmd[8] = dat[1];
				cmd[11] = CHAR_SEG;
			}else{
				cmd = new byte[12];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x45; // E
				cmd[3] = 0x51; // Q
				cmd[4] = 0x4F; // O
				cmd[5] = 0x54; // T
				cmd[6] = dat[0];
				cmd[7] = dat[1];
				cmd[8] = dat[2];
				cmd[11] = CHAR_SEG;	
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQE" followed by dat[0], then CRC and CR: 9 bytes.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; // P
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x45; // E
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBEQA" followed by dat[0], the same layout as ctrl_bat_battery_equalization but with
	 * a different fifth letter.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[9];
		cmd[0] = 0x50; // P
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x41; // A
		cmd[5] = dat[0];
		cmd[8] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PCP" followed by dat[0] and dat[1], then CRC and CR: 8 bytes.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; // P
		cmd[1] = 0x43; // C
		cmd[2] = 0x50; // P
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[7] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "MUCHGC" followed by the digits, then CRC and CR. 2 bytes get one leading '0' to make
	 * 3 digits (12 bytes), 3 bytes are copied (12 bytes), and 4 bytes give 4 digits in a 13-byte
	 * command. The accepted lengths 2 to 4 each have a branch, so cmd is set whenever the range
	 * check passes.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // 30 -> 030 
				cmd = new byte[12];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x55; // U
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0];
				cmd[8] = dat[1];
				cmd[11] = CHAR_SEG;
			}else if(dat.length == 3) { // 030 -> 030 
				cmd = new byte[12];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x55; // U
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = dat[0];
				cmd[7] = dat[1];
				cmd[8] = dat[2]; 
				cmd[11] = CHAR_SEG;
			} else if (dat.length == 4) { //  4020 -> 4020  
				cmd = new byte[13];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x55; // U
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = dat[0]; 
				cmd[7] = dat[1];
				cmd[8] = dat[2];
				cmd[9] = dat[3];
				cmd[12] = CHAR_SEG;	
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same digit handling as ctrl_bat_ac_charging_current, with the prefix "MNCHGC" instead of
	 * "MUCHGC".
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // 30 -> 030 
				cmd = new byte[12];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0];
				cmd[8] = dat[1];
				cmd[11] = CHAR_SEG;
			}else if(dat.length == 3) { // 030 -> 030 
				cmd = new byte[12];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = dat[0];
				cmd[7] = dat[1];
				cmd[8] = dat[2]; 
				cmd[11] = CHAR_SEG;
			} else if (dat.length == 4) { //  4020 -> 4020  
				cmd = new byte[13];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = dat[0]; 
				cmd[7] = dat[1];
				cmd[8] = dat[2];
				cmd[9] = dat[3];
				cmd[12] = CHAR_SEG;	
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Four-digit variant of "MNCHGC": 2 bytes get "00" in front and 3 bytes get "0", both in
	 * 13-byte commands. 4 bytes get one '0' in front, making 5 digits, in a 14-byte command.
	 */
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example input 06 -> 0006  
				cmd = new byte[13];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = 0x30; // 0
				cmd[7] = 0x30; // 0
				cmd[8] = dat[0];
				cmd[9] = dat[1];
				cmd[12] = CHAR_SEG;
			}else if(dat.length == 3) { // example input 306 -> 0306   
				cmd = new byte[13];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0];
				cmd[8] = dat[1];
				cmd[9] = dat[2]; 
				cmd[12] = CHAR_SEG;
			} else if (dat.length == 4) { // example 1060 -> 01060    
				cmd = new byte[14];
				cmd[0] = 0x4d; // M
				cmd[1] = 0x4e; // N
				cmd[2] = 0x43; // C
				cmd[3] = 0x48; // H
				cmd[4] = 0x47; // G
				cmd[5] = 0x43; // C
				cmd[6] = 0x30; // 0
				cmd[7] = dat[0]; 
				cmd[8] = dat[1];
				cmd[9] = dat[2];
				cmd[10] = dat[3];
				cmd[13] = CHAR_SEG;	
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBATMAXDISC" with three digits: 2 bytes such as "87" become "087", and 3 bytes are
	 * copied. Then CRC and CR, 11 + 3 + 3 = 17 bytes. Only lengths 2 and 3 are accepted.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 4) {
			if (dat.length == 2) {  // example input 87 -> 087
				cmd = new byte[17];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x41; // A
				cmd[3] = 0x54; // T
				cmd[4] = 0x4D; // M
				cmd[5] = 0x41; // A
				cmd[6] = 0x58; // X
				cmd[7] = 0x44; // D
				cmd[8] = 0x49; // I
				cmd[9] = 0x53; // S
				cmd[10] = 0x43; // C
				cmd[11] = 0x30; // 0
				cmd[12] = dat[0];
				cmd[13] = dat[1];
				cmd[16] = CHAR_SEG;
			}else { // example input 306 -> 306
				cmd = new byte[17];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x41; // A
				cmd[3] = 0x54; // T
				cmd[4] = 0x4D; // M
				cmd[5] = 0x41; // A
				cmd[6] = 0x58; // X
				cmd[7] = 0x44; // D
				cmd[8] = 0x49; // I
				cmd[9] = 0x53; // S
				cmd[10] = 0x43; // C
				cmd[11] = dat[0];
				cmd[12] = dat[1];
				cmd[13] = dat[2]; 
				cmd[16] = CHAR_SEG;
			} 
		}
		else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBFT" with a four-character value. 2 bytes get ".0", 3 bytes use only the first two
	 * plus ".0", and the last branch, reached only with 4 bytes, copies them as they are. Other
	 * lengths return null.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example 54 -> 54.0

				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x46; // F
				cmd[3] = 0x54; // T
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}else if(dat.length == 3) {  // only the first two bytes are used, example 016 -> 01.0
				
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x46; // F
				cmd[3] = 0x54; // T
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}
			else { // four bytes are sent as they are
				
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x42; // B
				cmd[2] = 0x46; // F
				cmd[3] = 0x54; // T
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = dat[2];
				cmd[7] = dat[3];
				cmd[10] = CHAR_SEG;
				
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PCVV" with a four-character value, using the same length rules as
	 * ctrl_bat_charging_float_voltage.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) {  // example 56 -> 56.0

				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x43; // C
				cmd[2] = 0x56; // V
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}else if(dat.length == 3) {  // only the first two bytes are used, example 016 -> 01.0
				
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x43; // C
				cmd[2] = 0x56; // V
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
			}
			else { // four bytes are sent as they are
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x43; // C
				cmd[2] = 0x56; // V
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = dat[2];
				cmd[7] = dat[3];
				cmd[10] = CHAR_SEG;
				
			}
		}else
		return null;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Builds "PSDV" with a four-character value, using the same length rules as
	 * ctrl_bat_charging_float_voltage.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if(dat.length > 1 && dat.length < 5) {
			if (dat.length == 2) { // example 42 -> 42.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x53; // S
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .		
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;			
			}else if(dat.length == 3){ // only the first two bytes are used, example 018 -> 01.0
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x53; // S
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = 0x2E; // .		
				cmd[7] = 0x30; // 0
				cmd[10] = CHAR_SEG;
				
			}else {  // four bytes are sent as they are
				cmd = new byte[11];
				cmd[0] = 0x50; // P
				cmd[1] = 0x53; // S
				cmd[2] = 0x44; // D
				cmd[3] = 0x56; // V
				cmd[4] = dat[0];
				cmd[5] = dat[1];
				cmd[6] = dat[2];
				cmd[7] = dat[3];
				cmd[10] = CHAR_SEG;
			}
		} else 
		return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "PBT" followed by dat[0] and dat[1], then CRC and CR: 8 bytes.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; // P
		cmd[1] = 0x42; // B
		cmd[2] = 0x54; // T
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[7] = CHAR_SEG;
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * Builds 'F' followed by dat[0] and dat[1], then CRC and CR: 6 bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[6];
		cmd[0] = 0x46; // F
		cmd[1] = dat[0];
		cmd[2] = dat[1];
		cmd[5] = CHAR_SEG;
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * The length of dat chooses the command. More than 3 bytes builds "POPV" followed by the first
	 * four bytes (11 bytes). Otherwise it builds 'V' followed by three bytes (7 bytes), so dat
	 * must then hold exactly three bytes or the array access throws.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if (dat.length > 3) {
			cmd = new byte[11];
			cmd[0] = 0x50; // P
			cmd[1] = 0x4F; // O
			cmd[2] = 0x50; // P
			cmd[3] = 0x56; // V
			cmd[4] = dat[0];
			cmd[5] = dat[1];
			cmd[6] = dat[2];
			cmd[7] = dat[3];
			cmd[10] = CHAR_SEG;
			fillCrc(cmd);
		} else {	
			cmd = new byte[7];
			cmd[0] = 0x56; // V
			cmd[1] = dat[0];
			cmd[2] = dat[1];
			cmd[3] = dat[2];
			cmd[6] = CHAR_SEG;
			fillCrc(cmd);
		}
		return cmd;
	}
	
	/**
	 * Builds "PGR" followed by dat[0] and dat[1], then CRC and CR: 8 bytes.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; // P
		cmd[1] = 0x47; // G
		cmd[2] = 0x52; // R
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[7] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds "POP" followed by dat[0] and dat[1], then CRC and CR: 8 bytes. It shares its first
	 * three letters with the "POPM" and "POPV" commands.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] dat)
	{
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; // P
		cmd[1] = 0x4F; // O
		cmd[2] = 0x50; // P
		cmd[3] = dat[0];
		cmd[4] = dat[1];
		cmd[7] = CHAR_SEG;
		
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Maps a field id to the query command whose reply holds that field. Rated settings use QPIRI,
	 * equalization settings use QBEQI, flag settings use QFLAG, LED settings use QLED and time
	 * uses QT. Each read builder produces the same bytes as the matching entry in datFetchCmds.
	 * Some ids that fieldCtrl can write, such as "sys_set_default" and
	 * "bat_max_charging_current_0960", have no branch here. They return null with an error log.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_ac_input_range".equals(id)) {
			cmd = read_bse_ac_input_range(pn, devaddr, id);
		} else if ("gd_bse_input_voltage".equals(id)) {
			cmd = read_gd_bse_input_voltage(pn, devaddr, id);
		} else if ("gd_bse_output_frequency".equals(id)) {
			cmd = read_gd_bse_output_frequency(pn, devaddr, id);
		} else if ("bat_battery_type".equals(id)) {
			cmd = read_bat_battery_type(pn, devaddr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {
			cmd = read_bat_charging_float_voltage(pn, devaddr, id);
		} else if ("bat_max_charging_current".equals(id)) {
			cmd = read_bat_max_charging_current(pn, devaddr, id);
		} else if ("bat_maximum_battery_discharge_current".equals(id)) {
			cmd = read_bat_maximum_battery_discharge_current(pn, devaddr, id);
		} else if ("bat_ac_charging_current".equals(id)) {
			cmd = read_bat_ac_charging_current(pn, devaddr, id);
		} else if ("bat_charging_source".equals(id)) {
			cmd = read_bat_charging_source(pn, devaddr, id);
		} else if ("bat_battery_equalization".equals(id)) {
			cmd = read_bat_battery_equalization(pn, devaddr, id);
		} else if ("bat_activate_battery_equalization".equals(id)) {
			cmd = read_bat_activate_battery_equalization(pn, devaddr, id);
		} else if ("bat_equalization_time".equals(id)) {
			cmd = read_bat_equalization_time(pn, devaddr, id);
		} else if ("bat_equalization_time_out".equals(id)) {
			cmd = read_bat_equalization_time_out(pn, devaddr, id);
		} else if ("bat_equalization_period".equals(id)) {
			cmd = read_bat_equalization_period(pn, devaddr, id);
		} else if ("bat_equalization_voltage".equals(id)) {
			cmd = read_bat_equalization_voltage(pn, devaddr, id);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmd = read_bat_battery_charging_voltage(pn, devaddr, id);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, id);
		} else if ("bse_ac_output_mode".equals(id)) {
			cmd = read_bse_ac_output_mode(pn, devaddr, id);
		} else if ("std_buzzer_ctrl_a".equals(id)) {
			cmd = read_std_buzzer_ctrl_a(pn, devaddr, id);
		} else if ("std_bypass_function_ctrl_b".equals(id)) {
			cmd = read_std_bypass_function_ctrl_b(pn, devaddr, id);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(id)) {
			cmd = read_std_solar_feed_to_grid_ctrl_d(pn, devaddr, id);
		} else if ("std_power_saving_function_ctrl_j".equals(id)) {
			cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, id);
		} else if ("std_lcd_display_ctrl_k".equals(id)) {
			cmd = read_std_lcd_display_ctrl_k(pn, devaddr, id);
		} else if ("std_overload_restart_ctrl_u".equals(id)) {
			cmd = read_std_overload_restart_ctrl_u(pn, devaddr, id);
		} else if ("std_temperature_restart_ctrl_v".equals(id)) {
			cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, id);
		} else if ("std_backlight_function_ctrl_x".equals(id)) {
			cmd = read_std_backlight_function_ctrl_x(pn, devaddr, id);
		} else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
			cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, id);
		} else if ("std_fault_code_record_ctrl_z".equals(id)) {
			cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, id);
		} else if ("sled_led_status".equals(id)) {
			cmd = read_sled_led_status(pn, devaddr, id);
		} else if ("sled_led_speed".equals(id)) {
			cmd = read_sled_led_speed(pn, devaddr, id);
		} else if ("sled_led_effect".equals(id)) {
			cmd = read_sled_led_effect(pn, devaddr, id);
		} else if ("sled_led_brightness".equals(id)) {
			cmd = read_sled_led_brightness(pn, devaddr, id);
		} else if ("sled_led_total_number_of_colors".equals(id)) {
			cmd = read_sled_led_total_number_of_colors(pn, devaddr, id);
		} else if ("sled_led_color".equals(id)) {
			cmd = read_sled_led_color(pn, devaddr, id);
		} else if ("sled_led_color_2".equals(id)) {
			cmd = read_sled_led_color_2(pn, devaddr, id);
		} else if ("sled_led_color_3".equals(id)) {
			cmd = read_sled_led_color_3(pn, devaddr, id);
		} else if ("system_time".equals(id)) {
			cmd = read_system_time(pn, devaddr, id);
		}

		// When no id matches, cmd stays null and the read is reported as unsupported.
		if (null == cmd)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		return cmd;
	}
	
	/**
	 * Builds "QT" plus CRC and CR, 5 bytes, the same as the QT entry of the poll list.
	 */
	private byte[] read_system_time(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[5]; // QT 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x54; // T
		cmd[4] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * All the sled_led read builders build the same "QLED" query. The colours, speed, effect and
	 * brightness are all taken from its reply.
	 */
	private byte[] read_sled_led_color( String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_color_2( String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_color_3( String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_brightness(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_effect(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_speed(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_sled_led_status(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[7]; // QLED 
		cmd[0] = 0x51; // Q
		cmd[1] = 0x4c; // L
		cmd[2] = 0x45; // E
		cmd[3] = 0x44; // D
		cmd[6] = CHAR_SEG;
		
		fillCrc(cmd);
		
		return cmd;
	}

	
	
	/**
	 * QPIRI query, 8 bytes. The frequency, voltage, range, priority, battery and charging reads
	 * below all send this same command.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bse_ac_input_range(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_battery_type(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_charging_source(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	/**
	 * QBEQI query, 8 bytes, shared by all the equalization reads that follow.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_equalization_time(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_equalization_period(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QBEQI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x42; // B
		cmd[2] = 0x45; // E
		cmd[3] = 0x51; // Q
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_bse_ac_output_mode(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QPIRI
		cmd[0] = 0x51; // Q
		cmd[1] = 0x50; // P
		cmd[2] = 0x49; // I
		cmd[3] = 0x52; // R
		cmd[4] = 0x49; // I
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	/**
	 * QFLAG query, 8 bytes, shared by every std_*_ctrl read. Each of those fields is a flag in the
	 * same reply.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id)
	{

		byte[] cmd = new byte[8]; // QFLAG
		cmd[0] = 0x51; // Q
		cmd[1] = 0x46; // F
		cmd[2] = 0x4c; // L
		cmd[3] = 0x41; // A
		cmd[4] = 0x47; // G
		cmd[7] = CHAR_SEG;

		fillCrc(cmd);

		return cmd;

	}
	

	/**
	 * Returns 3, the number of trailing bytes that checkCrc and fillCrc leave out of the CRC: two
	 * CRC bytes and the CR.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}
	

}
