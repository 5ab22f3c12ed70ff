/*
 * Builds poll frames for a device protocol and turns its replies into one record. datFetchCmds
 * produces 34 request entries, one position per segment index 0 to 33. checkFormat4Segment accepts
 * a reply frame only if it passes checkCrc and its payload fits that segment's SEGn_LEN. format
 * then lays the 34 reply payloads end to end in a 768-byte buffer at offsets given by the running
 * sum of the SEGn_LEN constants, and parse hands a 768-byte record to a DevData object for
 * decoding. fieldCtrl, fieldCtrls, ctrlRead and ctrlReads map a string id to fixed control frames,
 * while checkCrc, paseDate and checksum hold the shared framing arithmetic.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Extends DevUrtu and relies on the inherited parseUrtuSegment: each parseSegN below either
 * returns null or passes exactly SEGn_LEN payload bytes, with its segment index, to that method.
 */
public class DevUrtu0966_Solar_07 extends DevUrtu
{

	/**
	 * Number of framing bytes around each reply payload. checkFormat4Segment skips PREFIX_SUFFIX -
	 * 3 = 5 leading bytes, and the payload stops 3 bytes before the end, where checkCrc reads its
	 * two check bytes and one more byte follows. For a 10-byte reply that leaves 10 - 8 = 2
	 * payload bytes at indices 5 and 6, which is the size SEG0_LEN expects.
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Payload length of each segment, with the constant's number equal to the segment index. The
	 * 34 lengths sum to 768 = 256*3, the fixed size of the buffer format fills and the only size
	 * parse accepts. Changing any one length moves every later offset in format, and a sum above
	 * 768 would make format's copies run past the end of its buffer.
	 */
	private static final int SEG0_LEN = 2;
	/**
	 * SEG1 and SEG2 are the only slots whose short payloads are padded with byte 35. Every other
	 * padded slot uses byte 48, both in the parsers and in format.
	 */
	private static final int SEG1_LEN = 14;
	private static final int SEG2_LEN = 22;
	private static final int SEG3_LEN = 14;
	private static final int SEG4_LEN = 46;
	/**
	 * The widest slot. format copies exactly 107 bytes for it with no padding path, so parseSeg5's
	 * insistence on an exact size is what keeps a shorter frame from being copied with bytes that
	 * belong to the framing.
	 */
	private static final int SEG5_LEN = 107;
	private static final int SEG6_LEN = 2;
	private static final int SEG7_LEN = 25;
	private static final int SEG8_LEN = 19;
	private static final int SEG9_LEN = 9;
	private static final int SEG10_LEN = 44;
	private static final int SEG11_LEN = 73;
	/**
	 * Segments 12, 31 and 32 are the three whose parsers accept a negative payload size by parsing
	 * an all-pad payload. They are also the three positions where datFetchCmds places a non-empty
	 * frame.
	 */
	private static final int SEG12_LEN = 6;
	private static final int SEG13_LEN = 8;
	/**
	 * Largest padded slot: parseSeg14 and format both fill any shortfall below 98 bytes with byte
	 * 48.
	 */
	private static final int SEG14_LEN = 98;
	private static final int SEG15_LEN = 5;
	private static final int SEG16_LEN = 18;
	private static final int SEG17_LEN = 19;
	private static final int SEG18_LEN = 19;
	private static final int SEG19_LEN = 3;
	private static final int SEG20_LEN = 5;
	private static final int SEG21_LEN = 5;
	private static final int SEG22_LEN = 3;
	private static final int SEG23_LEN = 9;
	private static final int SEG24_LEN = 9;
	private static final int SEG25_LEN = 27;
	private static final int SEG26_LEN = 9;
	private static final int SEG27_LEN = 2;
	private static final int SEG28_LEN = 39;
	private static final int SEG29_LEN = 34;
	private static final int SEG30_LEN = 53;
	private static final int SEG31_LEN = 7;
	private static final int SEG32_LEN = 8;
	/**
	 * Last slot: it starts at offset 763 in format's record, so 763 + 5 = 768 ends exactly at the
	 * buffer's end.
	 */
	private static final int SEG33_LEN = 5;

	/**
	 * Returns 34 entries, whose positions match segment indices 0 to 33 as counted by
	 * checkFormat4Segment and format. Positions 12, 31 and 32 hold frames built here. Each frame
	 * is a 7-byte fixed head, a prefix of pn's bytes, three checksum digits from checksum and a
	 * final byte 13. The other positions are zero-length arrays.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// Entries are appended in order, so a frame's position depends only on how many adds come
		// before it. Adding or removing one shifts every later position against the segment
		// indices.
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
		// getBytes uses the platform default charset. pn must give at least 8 bytes, because the
		// copy into D1 reads 8; a shorter pn makes System.arraycopy throw
		// IndexOutOfBoundsException, and nothing is returned.
		byte[] sn = pn.getBytes();
		byte[] D;
		D = new byte[] { 94, 80, 48, 49, 52, 69, 68 };
		// D1 is 19 bytes: head at 0..6, pn bytes at 7..14, checksum digits at 15..17 and byte 13
		// at 18. checksum writes at length - 4 = 15, so the slots after the pn bytes are sized to
		// leave exactly those three digit bytes.
		byte[] D1 = new byte[19];
		System.arraycopy(D, 0, D1, 0, D.length);
		System.arraycopy(sn, 0, D1, 7, 8);
		D1[18] = 13;
		// checksum sums indices 0..14 and writes in place, returning the same array. It must run
		// after the head and pn bytes are copied, because it reads them; the byte 13 at index 18
		// lies outside the summed range, so setting it first does not change the result.
		D1 = checksum(D1);
		list.add(D1);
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
		// Second frame, for position 31: same construction as D1 but with a different fixed head
		// and only 6 pn bytes.
		D = new byte[] { 94, 80, 48, 49, 50, 69, 77 };
		// D2 is 17 bytes: head 0..6, pn bytes 7..12, checksum digits 13..15 (length - 4 = 13) and
		// byte 13 at 16.
		byte[] D2 = new byte[17];
		System.arraycopy(D, 0, D2, 0, D.length);
		System.arraycopy(sn, 0, D2, 7, 6);
		D2[16] = 13;
		D2 = checksum(D2);
		list.add(D2);

		// Third frame, for position 32, built the same way with 4 pn bytes.
		D = new byte[] { 94, 80, 48, 49, 48, 69, 89 };
		// D3 is 15 bytes: head 0..6, pn bytes 7..10, checksum digits 11..14 exclusive (length - 4
		// = 11) and byte 13 at 14.
		byte[] D3 = new byte[15];
		System.arraycopy(D, 0, D3, 0, D.length);
		System.arraycopy(sn, 0, D3, 7, 4);
		D3[14] = 13;
		D3 = checksum(D3);
		list.add(D3);
		// Position 33, completing the 34 entries that line up with segments 0 to 33.
		list.add(new byte[] {});
		return list;
	}

	/**
	 * Returns true only when dat passes checkCrc and the segment's parser gives a non-null result;
	 * a segment outside 0 to 33 matches no branch and ends at false. Every branch takes the
	 * payload at offset 5 with length dat.length - 8: segments 0 to 13 spell this with
	 * PREFIX_SUFFIX, and 14 to 33 use the literals. For a 30-byte reply to segment 2, the payload
	 * is dat[5..26], 22 bytes, exactly SEG2_LEN.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{

		try
		{

			// The CRC is checked before any length handling, so a corrupted frame is dropped
			// before a parser could pad it out to a valid-looking size.
			if (segment == 0)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// For an exact-length segment, a reply shorter than 8 bytes gives a negative size.
				// parseSeg0 then throws NegativeArraySizeException from new byte[sz], which the
				// catch below turns into false.
				Object o = parseSeg0(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 1)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 1 tolerates short payloads: parseSeg1 pads them to 14 bytes, so a
				// 20-byte reply with 12 payload bytes is still accepted.
				Object o = parseSeg1(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 2)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg2(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 3)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg3(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 4)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// parseSeg4 pads payloads shorter than 46 bytes and rejects longer ones, so a
				// 50-byte reply (42 payload bytes) passes and a 60-byte reply (52) does not.
				Object o = parseSeg4(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 5)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg5(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 6)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg6(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 7)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg7(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 8)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg8(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 9)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg9(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 10)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg10(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 11)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg11(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 12)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// parseSeg12 also accepts a negative size, so a reply under 8 bytes that passes
				// checkCrc still counts as valid, with an all-pad payload.
				Object o = parseSeg12(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 13)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// parseSeg13 clamps a negative size to zero instead, which gives the same all-pad
				// result as segment 12.
				Object o = parseSeg13(dat, PREFIX_SUFFIX - 3, dat.length - (PREFIX_SUFFIX));
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 14)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// The literals 5 and 8 equal PREFIX_SUFFIX - 3 and PREFIX_SUFFIX. Changing that
				// constant moves only the branches for segments 0 to 13, not these.
				Object o = parseSeg14(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 15)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg15(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 16)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 16 to 30 and 33 take the exact-length path: any payload size other than
				// SEGn_LEN gives null and so false.
				Object o = parseSeg16(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 17)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg17(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 18)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg18(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 19)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg19(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 20)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg20(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 21)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg21(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 22)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg22(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 23)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg23(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 24)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg24(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 25)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg25(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 26)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg26(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 27)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg27(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 28)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg28(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 29)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg29(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 30)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg30(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 31)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				// Like segment 12, segments 31 and 32 turn a negative payload size into an all-pad
				// payload rather than an exception.
				Object o = parseSeg31(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 32)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg32(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
			else if (segment == 33)
			{
				if (!checkCrc(dat))
				{
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				Object o = parseSeg33(dat, 5, dat.length - 8);
				if (o != null)
					return true;
				else
					return false;
			}
		}
		catch (Exception e)
		{
			// Any exception from a branch, including array errors from the parsers or whatever
			// parseUrtuSegment throws, is logged with the segment number and a stack trace. The
			// method then reports it as a failed check.
			Log.info("this segment is :%s", segment);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Exact-length parser: the payload is copied before the size test, so a negative sz throws
	 * rather than returning null. Any sz other than 2 returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);

		if (sz != SEG0_LEN)
		{
			return null;
		}
		return parseUrtuSegment(0, buf);
	}

	/**
	 * Accepts a payload of 14 bytes as is, pads a shorter one and rejects a longer one. Example:
	 * sz = 10 gives s = 4, so fix holds the 10 payload bytes followed by four 35 bytes, and
	 * parseUrtuSegment sees 14 bytes. sz = 16 gives s = -2 and falls through to null.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);

		if (sz == SEG1_LEN)
			return parseUrtuSegment(1, buf);
		else
		{
			// s is the shortfall; it is positive only when the payload is short.
			int s = SEG1_LEN - sz;
			if (s > 0)
			{
				byte[] ff = new byte[s];
				for (int i = 0; i < s; i++)
				{
					ff[i] = 35;
				}

				// fix always has the full segment length, so parseUrtuSegment is never handed a
				// short buffer from this path.
				byte[] fix = new byte[SEG1_LEN];
				System.arraycopy(buf, 0, fix, 0, sz);
				System.arraycopy(ff, 0, fix, sz, s);
				return parseUrtuSegment(1, fix);
			}
		}
		return null;
	}

	/**
	 * Same accept, pad or reject rule as parseSeg1, for a 22-byte slot with pad byte 35.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int sz)
	{
		byte[] buf;
		int sza;
		if (sz == SEG2_LEN)
		{
			buf = new byte[sz];
			System.arraycopy(dat, offset, buf, 0, sz);

			return parseUrtuSegment(2, buf);
		}
		else
		{
			// sza is only a copy of sz; both branches copy the same sz bytes from the same offset.
			sza = sz;
			buf = new byte[sza];
			System.arraycopy(dat, offset, buf, 0, sza);

			// Example: sza = 18 gives s = 4, producing 18 payload bytes plus four 35 bytes, 22 in
			// all. sza = 25 gives s = -3 and returns null.
			int s = SEG2_LEN - sza;
			if (s > 0)
			{
				byte[] ff = new byte[s];
				for (int i = 0; i < s; i++)
				{
					ff[i] = 35;
				}

				byte[] fix = new byte[SEG2_LEN];
				System.arraycopy(buf, 0, fix, 0, sza);
				System.arraycopy(ff, 0, fix, sza, s);
				return parseUrtuSegment(2, fix);
			}
		}
		return null;
	}

	/**
	 * Exact-length parser for a 14-byte slot; any other size returns null.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);

		if (sz != SEG3_LEN)
		{
			return null;
		}
		return parseUrtuSegment(3, buf);
	}

	/**
	 * Accepts 46 bytes as is, pads a shorter payload with byte 48 and rejects a longer one.
	 * Example: sz = 40 gives s = 6, so bytes 40..45 of fix are 48.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz == SEG4_LEN)
			return parseUrtuSegment(4, buf);
		else
		{
			int s = SEG4_LEN - sz;
			if (s > 0)
			{
				byte[] ff = new byte[s];
				for (int i = 0; i < s; i++)
				{
					ff[i] = 48;
				}

				byte[] fix = new byte[SEG4_LEN];
				System.arraycopy(buf, 0, fix, 0, sz);
				System.arraycopy(ff, 0, fix, sz, s);
				return parseUrtuSegment(4, fix);
			}
		}
		return null;
	}

	/**
	 * Exact-length parser for the 107-byte slot. format copies this slot without padding, so only
	 * an exact size may pass.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG5_LEN)
		{
			return null;
		}
		return parseUrtuSegment(5, buf);
	}

	/**
	 * Two-byte slot padded with 48: sz = 1 gives one payload byte followed by one pad byte. sz = 0
	 * gives two pad bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz == SEG6_LEN)
			return parseUrtuSegment(6, buf);
		else
		{
			int s = SEG6_LEN - sz;
			if (s > 0)
			{
				byte[] ff = new byte[s];
				for (int i = 0; i < s; i++)
				{
					ff[i] = 48;
				}

				byte[] fix = new byte[SEG6_LEN];
				System.arraycopy(buf, 0, fix, 0, sz);
				System.arraycopy(ff, 0, fix, sz, s);
				return parseUrtuSegment(6, fix);
			}
		}
		return null;
	}

	/**
	 * 25-byte slot padded with 48. Example: sz = 20 gives s = 5 pad bytes at positions 20..24.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz == SEG7_LEN)
			return parseUrtuSegment(7, buf);
		else
		{
			int s = SEG7_LEN - sz;
			if (s > 0)
			{
				byte[] ff = new byte[s];
				for (int i = 0; i < s; i++)
				{
					ff[i] = 48;
				}

				byte[] fix = new byte[SEG7_LEN];
				System.arraycopy(buf, 0, fix, 0, sz);
				System.arraycopy(ff, 0, fix, sz, s);
				return parseUrtuSegment(7, fix);
			}
		}
		return null;
	}

	/**
	 * Exact-length parser for a 19-byte slot.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG8_LEN)
		{
			return null;
		}
		return parseUrtuSegment(8, buf);
	}

	/**
	 * Checks the shortfall before the exact match; the outcome matches the parsers above: pad when
	 * short, pass through when equal, null when longer. Example: sz = 7 gives s = 2, so fix ends
	 * with two 48 bytes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		// When sz equals SEG9_LEN, s is 0 and control skips to the equality test below, which
		// passes buf unchanged.
		int s = SEG9_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG9_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(9, fix);
		}
		if (sz == SEG9_LEN)
			return parseUrtuSegment(9, buf);
		return null;
	}

	/**
	 * 44-byte slot with the same pad-first order. Example: sz = 40 gives four 48 bytes at 40..43;
	 * sz = 50 gives null.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		int s = SEG10_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG10_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(10, fix);
		}
		if (sz == SEG10_LEN)
			return parseUrtuSegment(10, buf);
		return null;
	}

	/**
	 * Exact-length parser for a 73-byte slot.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG11_LEN)
		{
			return null;
		}
		return parseUrtuSegment(11, buf);
	}

	/**
	 * Extends the pad-first rule to negative sizes. A reply shorter than 8 bytes gives sz < 0, and
	 * instead of failing in new byte[sz] this returns a payload of six 48 bytes. sz = 0 reaches
	 * the same payload through the padding path.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int sz)
	{
		if (sz < 0)
		{
			byte[] ff = new byte[SEG12_LEN];
			for (int i = 0; i < SEG12_LEN; i++)
			{
				ff[i] = 48;
			}
			return parseUrtuSegment(12, ff);
		}
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		// Example: sz = 4 gives s = 2, so the payload becomes the 4 bytes followed by two 48
		// bytes.
		int s = SEG12_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG12_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(12, fix);
		}
		if (sz == SEG12_LEN)
			return parseUrtuSegment(12, buf);
		return null;
	}

	/**
	 * Handles a negative size by clamping it to 0. The copy of zero bytes then leaves s = 8 and an
	 * all-48 payload, the same result parseSeg12 reaches with its separate branch.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int sz)
	{
		sz = sz < 0 ? 0 : sz;
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		int s = SEG13_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG13_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(13, fix);
		}
		if (sz == SEG13_LEN)
			return parseUrtuSegment(13, buf);
		return null;
	}

	/**
	 * Pad-first parser for the 98-byte slot. It returns Object because the caller only tests the
	 * result for null.
	 */
	private Object parseSeg14(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		// Example: sz = 90 gives s = 8 pad bytes at 90..97. sz = 100 gives a negative s and, not
		// being 98, null.
		int s = SEG14_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG14_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(14, fix);
		}
		if (sz == SEG14_LEN)
			return parseUrtuSegment(14, buf);
		return null;
	}

	/**
	 * Five-byte slot with pad byte 48: sz = 3 gives two pad bytes. A negative sz throws from new
	 * byte[sz] before the padding logic runs.
	 */
	private Object parseSeg15(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		int s = SEG15_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG15_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(15, fix);
		}
		if (sz == SEG15_LEN)
			return parseUrtuSegment(15, buf);
		return null;
	}

	/**
	 * Exact-length parser for an 18-byte slot, so the reply frame must be 26 bytes long. The same
	 * pattern runs through segment 30.
	 */
	private Object parseSeg16(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG16_LEN)
		{
			return null;
		}
		return parseUrtuSegment(16, buf);
	}

	/**
	 * Needs a 19-byte payload, which means a 27-byte frame.
	 */
	private Object parseSeg17(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG17_LEN)
		{
			return null;
		}
		return parseUrtuSegment(17, buf);
	}

	/**
	 * Needs a 19-byte payload, which means a 27-byte frame.
	 */
	private Object parseSeg18(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG18_LEN)
		{
			return null;
		}
		return parseUrtuSegment(18, buf);
	}

	/**
	 * Needs a 3-byte payload, which means an 11-byte frame.
	 */
	private Object parseSeg19(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG19_LEN)
		{
			return null;
		}
		return parseUrtuSegment(19, buf);
	}

	/**
	 * Needs a 5-byte payload, which means a 13-byte frame.
	 */
	private Object parseSeg20(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG20_LEN)
		{
			return null;
		}
		return parseUrtuSegment(20, buf);
	}

	/**
	 * Needs a 5-byte payload, which means a 13-byte frame.
	 */
	private Object parseSeg21(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG21_LEN)
		{
			return null;
		}
		return parseUrtuSegment(21, buf);
	}

	/**
	 * Needs a 3-byte payload, which means an 11-byte frame.
	 */
	private Object parseSeg22(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG22_LEN)
		{
			return null;
		}
		return parseUrtuSegment(22, buf);
	}

	/**
	 * Needs a 9-byte payload, which means a 17-byte frame.
	 */
	private Object parseSeg23(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG23_LEN)
		{
			return null;
		}
		return parseUrtuSegment(23, buf);
	}

	/**
	 * Needs a 9-byte payload, which means a 17-byte frame.
	 */
	private Object parseSeg24(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG24_LEN)
		{
			return null;
		}
		return parseUrtuSegment(24, buf);
	}

	/**
	 * Needs a 27-byte payload, which means a 35-byte frame.
	 */
	private Object parseSeg25(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG25_LEN)
		{
			return null;
		}
		return parseUrtuSegment(25, buf);
	}

	/**
	 * Needs a 9-byte payload, which means a 17-byte frame.
	 */
	private Object parseSeg26(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG26_LEN)
		{
			return null;
		}
		return parseUrtuSegment(26, buf);
	}

	/**
	 * Needs a 2-byte payload, which means a 10-byte frame.
	 */
	private Object parseSeg27(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG27_LEN)
		{
			return null;
		}
		return parseUrtuSegment(27, buf);
	}

	/**
	 * Needs a 39-byte payload, which means a 47-byte frame.
	 */
	private Object parseSeg28(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG28_LEN)
		{
			return null;
		}
		return parseUrtuSegment(28, buf);
	}

	/**
	 * Needs a 34-byte payload, which means a 42-byte frame.
	 */
	private Object parseSeg29(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG29_LEN)
		{
			return null;
		}
		return parseUrtuSegment(29, buf);
	}

	/**
	 * Needs a 53-byte payload, which means a 61-byte frame.
	 */
	private Object parseSeg30(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG30_LEN)
		{
			return null;
		}
		return parseUrtuSegment(30, buf);
	}

	/**
	 * Same three-way rule as parseSeg12, for a 7-byte slot: a negative size gives seven 48 bytes,
	 * a short payload is padded, 7 bytes pass and anything longer is null.
	 */
	private final UrtuSegmentVal parseSeg31(byte[] dat, int offset, int sz)
	{
		if (sz < 0)
		{
			byte[] ff = new byte[SEG31_LEN];
			for (int i = 0; i < SEG31_LEN; i++)
			{
				ff[i] = 48;
			}
			return parseUrtuSegment(31, ff);
		}
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		// Example: sz = 5 gives s = 2, so the payload is followed by two 48 bytes.
		int s = SEG31_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG31_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(31, fix);
		}

		if (sz == SEG31_LEN)
			return parseUrtuSegment(31, buf);
		return null;
	}

	/**
	 * Same rule for an 8-byte slot. Example: sz = 6 gives two pad bytes, and sz = -3 gives eight
	 * 48 bytes.
	 */
	private final UrtuSegmentVal parseSeg32(byte[] dat, int offset, int sz)
	{
		if (sz < 0)
		{
			byte[] ff = new byte[SEG32_LEN];
			for (int i = 0; i < SEG32_LEN; i++)
			{
				ff[i] = 48;
			}
			return parseUrtuSegment(32, ff);
		}
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		int s = SEG32_LEN - sz;
		if (s > 0)
		{
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			byte[] fix = new byte[SEG32_LEN];
			System.arraycopy(buf, 0, fix, 0, sz);
			System.arraycopy(ff, 0, fix, sz, s);
			return parseUrtuSegment(32, fix);
		}
		if (sz == SEG32_LEN)
			return parseUrtuSegment(32, buf);
		return null;
	}

	/**
	 * Exact-length parser for the final 5-byte slot, so the frame must be 13 bytes.
	 */
	private Object parseSeg33(byte[] dat, int offset, int sz)
	{
		byte[] buf = new byte[sz];
		System.arraycopy(dat, offset, buf, 0, sz);
		if (sz != SEG33_LEN)
		{
			return null;
		}
		return parseUrtuSegment(33, buf);
	}

	/**
	 * Builds the 768-byte record from 34 reply frames, taking each frame's payload from index 5
	 * and placing it at the running sum of the earlier SEGn_LEN values. Slots 0, 3, 5, 8, 11, 16
	 * to 30 and 33 copy exactly SEGn_LEN bytes with no length check, so those frames must hold at
	 * least 5 + SEGn_LEN bytes. The other slots are padded with the same byte their parser pads
	 * with, so the record matches the payloads checkFormat4Segment accepted.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{

		// 256 * 3 = 768 equals the sum of all slot lengths, so the last slot ends exactly at the
		// buffer's end and no byte stays unset.
		byte[] seg0_0 = new byte[256 * 3];
		// Slot 0 occupies bytes 0..1.
		System.arraycopy(segments.get(0), 5, seg0_0, 0, SEG0_LEN);
		// g1 is the payload length, and the fill below pads bytes 2 + g1 up to 16 with 35. When g1
		// is 14 the fill range is empty. A g1 above 14 makes Arrays.fill throw
		// IllegalArgumentException, and a negative g1 makes the copy throw.
		int g1 = segments.get(1).length - 8;
		System.arraycopy(segments.get(1), 5, seg0_0, 2, g1);
		Arrays.fill(seg0_0, 2 + g1, 2 + SEG1_LEN, (byte) 35);
		int g2 = segments.get(2).length - 8;
		// 2 + 14 is SEG0_LEN + SEG1_LEN, so slot 2 spans bytes 16..37, padded with 35 like
		// parseSeg2 pads it.
		System.arraycopy(segments.get(2), 5, seg0_0, 2 + 14, g2);
		Arrays.fill(seg0_0, 2 + 14 + g2, 2 + 14 + SEG2_LEN, (byte) 35);
		// Slot 3 spans bytes 38..51, copied at its full 14 bytes.
		System.arraycopy(segments.get(3), 5, seg0_0, 2 + 14 + 22, SEG3_LEN);
		// Slot 4 starts at byte 52. A frame of exactly 54 bytes (46 payload) is copied whole.
		// Otherwise the payload, clamped at 0, is followed by 48 bytes; for example a 48-byte
		// frame gives 40 payload bytes at 52..91 and six pad bytes at 92..97.
		int g4 = segments.get(4).length;
		if ((g4 - 8) == SEG4_LEN)
		{
			System.arraycopy(segments.get(4), 5, seg0_0, 2 + 14 + 22 + 14, SEG4_LEN);
		}
		else
		{
			g4 -= 8;
			g4 = g4 < 0 ? 0 : g4;

			// A payload longer than 46 makes s negative, and new byte[s] throws
			// NegativeArraySizeException, so this path assumes parseSeg4 already rejected such
			// frames.
			int s = SEG4_LEN - g4;
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}
			System.arraycopy(segments.get(4), 5, seg0_0, 2 + 14 + 22 + 14, g4);
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + g4, s);
		}

		// Slot 5 spans bytes 98..204.
		System.arraycopy(segments.get(5), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN, SEG5_LEN);
		// Slot 6 starts at byte 205 and is padded with 48 up to byte 207, matching parseSeg6.
		int g6 = segments.get(6).length - 8;
		System.arraycopy(segments.get(6), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN, g6);
		Arrays.fill(seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + g6, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN
				+ SEG6_LEN, (byte) 48);

		// Slot 7 spans bytes 207..231, using the same exact-or-pad split as slot 4. Example: a
		// 28-byte frame gives 20 payload bytes and five 48 bytes.
		int g7 = segments.get(7).length;
		if ((g7 - 8) == SEG7_LEN)
		{
			System.arraycopy(segments.get(7), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		}
		else
		{
			g7 -= 8;
			g7 = g7 < 0 ? 0 : g7;

			int s = SEG7_LEN - g7;
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}
			System.arraycopy(segments.get(7), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN, g7);
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + g7, s);
		}

		// Slot 8 spans bytes 232..250.
		System.arraycopy(segments.get(8), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN,
				SEG8_LEN);
		// Slot 9 starts at byte 251 and is padded with 48 up to byte 260.
		int g9 = segments.get(9).length - 8;
		System.arraycopy(segments.get(9), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN, g9);
		Arrays.fill(seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + g9,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, (byte) 48);
		// Slot 10 starts at byte 260 and is padded with 48 up to byte 304.
		int g10 = segments.get(10).length - 8;
		System.arraycopy(segments.get(10), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN, g10);
		Arrays.fill(seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + g10,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, (byte) 48);
		// Slot 11 spans bytes 304..376.
		System.arraycopy(segments.get(11), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);

		// Slot 12 starts at byte 377. A short payload is laid over a buffer of six 48 bytes before
		// being copied in. Math.max keeps the copy length at 0 for frames under 8 bytes, which
		// matches parseSeg12's all-pad result. A payload of 6 or more bytes takes the else branch,
		// where only its first 6 bytes are copied.
		int g12 = segments.get(12).length;
		if ((g12 - 8) < SEG12_LEN)
		{
			int s = g12;
			byte[] ff = new byte[SEG12_LEN];
			for (int i = 0; i < SEG12_LEN; i++)
			{
				ff[i] = 48;
			}
			System.arraycopy(segments.get(12), 5, ff, 0, Math.max(0, g12 - 8));
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
					+ SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		}
		else
		{
			System.arraycopy(segments.get(12), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		}

		// Slot 13 starts at byte 383. The test is != rather than <, so a payload longer than 8
		// also takes the padding branch; copying it into the 8-byte ff then throws
		// IndexOutOfBoundsException.
		int g13 = segments.get(13).length;
		if ((g13 - 8) != SEG13_LEN)
		{
			byte[] ff = new byte[SEG13_LEN];
			for (int i = 0; i < SEG13_LEN; i++)
			{
				ff[i] = 48;
			}
			// Example: a 12-byte frame gives 4 payload bytes followed by four 48 bytes. A frame
			// under 8 bytes copies nothing and leaves eight 48 bytes.
			System.arraycopy(segments.get(13), 5, ff, 0, Math.max(0, g13 - 8));
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
					+ SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		}
		else
		{
			System.arraycopy(segments.get(13), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		}

		// Slot 14 starts at byte 391 and is padded with 48 up to byte 489.
		int g14 = segments.get(14).length - 8;
		System.arraycopy(segments.get(14), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, g14);
		Arrays.fill(seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN
				+ SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + g14, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, (byte) 48);

		// Slot 15 starts at byte 489. A payload of other than 5 bytes is clamped at 0 and padded
		// with 48, so a 10-byte frame gives 2 payload bytes and 3 pad bytes. A payload above 5
		// makes s negative and throws.
		int g15 = segments.get(15).length;
		if ((g15 - 8) != SEG15_LEN)
		{
			g15 -= 8;
			g15 = g15 < 0 ? 0 : g15;

			int s = SEG15_LEN - g15;
			byte[] ff = new byte[s];
			for (int i = 0; i < s; i++)
			{
				ff[i] = 48;
			}

			System.arraycopy(segments.get(15), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, g15);

			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
					+ SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + g15, s);
		}
		else
		{
			System.arraycopy(segments.get(15), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
		}

		// Slot 16 spans bytes 494..511. From here through slot 30 each slot copies exactly
		// SEGn_LEN bytes.
		System.arraycopy(segments.get(16), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN,
				SEG16_LEN);
		// Slot 17 spans bytes 512..530.
		System.arraycopy(segments.get(17), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN,
				SEG17_LEN);
		// Slot 18 spans bytes 531..549.
		System.arraycopy(segments.get(18), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN,
				SEG18_LEN);
		// Slot 19 spans bytes 550..552.
		System.arraycopy(segments.get(19), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN,
				SEG19_LEN);
		// Slot 20 spans bytes 553..557.
		System.arraycopy(segments.get(20), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN,
				SEG20_LEN);
		// Slot 21 spans bytes 558..562.
		System.arraycopy(segments.get(21), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN,
				SEG21_LEN);
		// Slot 22 spans bytes 563..565.
		System.arraycopy(segments.get(22), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN,
				SEG22_LEN);
		// Slot 23 spans bytes 566..574.
		System.arraycopy(segments.get(23), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN,
				SEG23_LEN);
		// Slot 24 spans bytes 575..583.
		System.arraycopy(segments.get(24), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN,
				SEG24_LEN);
		// Slot 25 spans bytes 584..610.
		System.arraycopy(segments.get(25), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN,
				SEG25_LEN);
		// Slot 26 spans bytes 611..619.
		System.arraycopy(segments.get(26), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
						+ SEG25_LEN,
				SEG26_LEN);
		// Slot 27 spans bytes 620..621.
		System.arraycopy(segments.get(27), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
						+ SEG25_LEN + SEG26_LEN,
				SEG27_LEN);
		// Slot 28 spans bytes 622..660.
		System.arraycopy(segments.get(28), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
						+ SEG25_LEN + SEG26_LEN + SEG27_LEN,
				SEG28_LEN);
		// Slot 29 spans bytes 661..694.
		System.arraycopy(segments.get(29), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
						+ SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN,
				SEG29_LEN);
		// Slot 30 spans bytes 695..747.
		System.arraycopy(segments.get(30), 5,
				seg0_0,
				2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
						+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN
						+ SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
						+ SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN,
				SEG30_LEN);

		// Slot 31 starts at byte 748 and uses the same pre-padded buffer as slot 12. A 10-byte
		// frame gives 2 payload bytes followed by five 48 bytes, and a frame under 8 bytes gives
		// seven 48 bytes.
		int g31 = segments.get(31).length;
		if (g31 - 8 < SEG31_LEN)
		{
			byte[] ff = new byte[SEG31_LEN];
			for (int i = 0; i < SEG31_LEN; i++)
			{
				ff[i] = 48;
			}
			System.arraycopy(segments.get(31), 5, ff, 0, Math.max(0, g31 - 8));
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
					+ SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN
					+ SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
					+ SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN, SEG31_LEN);
		}
		else
		{
			System.arraycopy(segments.get(31), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN, SEG31_LEN);
		}

		// Slot 32 starts at byte 755, with the same pre-padded handling for an 8-byte slot. A
		// longer payload is cut to its first 8 bytes in the else branch.
		int g32 = segments.get(32).length;
		if (g32 - 8 < SEG32_LEN)
		{
			byte[] ff = new byte[SEG32_LEN];
			for (int i = 0; i < SEG32_LEN; i++)
			{
				ff[i] = 48;
			}
			System.arraycopy(segments.get(32), 5, ff, 0, Math.max(0, g32 - 8));
			System.arraycopy(ff, 0, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
					+ SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN
					+ SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN
					+ SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN, SEG32_LEN);
		}
		else
		{
			System.arraycopy(segments.get(32), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN,
					SEG32_LEN);
		}

		// Slot 33 spans bytes 763..767, the last bytes of the buffer.
		System.arraycopy(segments.get(33), 5, seg0_0, 2 + 14 + 22 + 14 + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
				+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
				+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN
				+ SEG32_LEN, SEG33_LEN);

		// The record holds only payload bytes; no head, check bytes or trailing byte from the
		// frames are kept.
		return seg0_0;
	}

	/**
	 * Accepts only a 768-byte record such as format produces, and returns null for any other
	 * length or when the segment decoding reports failure.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		// 256*3,表示3个256字节，只要凑够这个数字就解析
		if (dat.length != 256 * 3)
		{
			return null;
		}
		// The DevData object is given both this instance and the raw record, and parseUrtuSegments
		// is then run over the same array. A false result discards the object.
		DevDataUrtu0966_SolarInfini_01 dev_data = new DevDataUrtu0966_SolarInfini_01(this, dat);

		boolean r = dev_data.parseUrtuSegments(dat);
		if (!r)
			return null;
		return dev_data;
	}

	/**
	 * Checks the two check bytes that sit just before a frame's final byte. Crypto.crc16 covers
	 * every byte up to them: for a 30-byte frame it covers indices 0..26, the stored bytes are
	 * 27..28 and byte 29 is not covered. A frame shorter than 3 bytes gives a negative range.
	 */
	public final boolean checkCrc(byte[] rsp)
	{
		byte[] bs = Net.short2byte(Crypto.crc16(rsp, 0, rsp.length - (3)));
		for (int i = 0; i < bs.length; i++)
		{
			// Any computed check byte equal to 0x28, 0x0D or 0x0A is raised by one before the
			// comparison. For example, a computed 0x0D must appear in the frame as 0x0E. paseDate
			// applies the same adjustment, so the two must be changed together.
			if (bs[i] == 0x28 || bs[i] == 0x0D || bs[i] == 0x0A)
			{
				bs[i]++;
			}
		}
		// Both sides go through Net.byte2short, so the comparison holds exactly when the two
		// stored bytes equal the adjusted computed bytes, whatever byte order that helper uses.
		return Net.byte2short(rsp, rsp.length - (3)) == Net.byte2short(bs, 0);
	}

	/**
	 * Writes the adjusted check bytes into a frame in place, at indices length - 3 and length - 2,
	 * and returns the same array. The bytes it writes are exactly the ones checkCrc compares
	 * against, so a frame finished here passes checkCrc as long as its covered bytes stay
	 * unchanged.
	 */
	public static final byte[] paseDate(byte[] Date)
	{
		String ret = Net.byte2HexStr(Date);
		for (int i = 0; i < Date.length; i++)
		{
			if ("".equals(ret))
			{
			}
		}
		// Same computation and adjustment as checkCrc: the range covers everything before the last
		// three bytes.
		byte[] bs = Net.short2byte(Crypto.crc16(Date, 0, Date.length - (3)));
		for (int i = 0; i < bs.length; i++)
		{
			if (bs[i] == 0x28 || bs[i] == 0x0D || bs[i] == 0x0A)
			{
				bs[i]++;
			}
		}

		// Only two bytes are copied, so the final byte of the frame is left as the caller set it.
		System.arraycopy(bs, 0, Date, Date.length - (3), 2);
		return Date;

	}

	/**
	 * Writes a three-digit decimal checksum into the three bytes before the last one and returns
	 * the same array. The final byte is not summed and is not overwritten, so a terminator can be
	 * set before or after the call. The array needs at least 4 bytes for the write position.
	 */
	public static final byte[] checksum(byte[] Date)
	{
		int total = 0;
		// Sums indices 0 through length - 5. For D1 (19 bytes) that is indices 0..14, exactly the
		// head and pn bytes.
		for (int i = 0; i < Date.length - 4; i++)
		{
			String s = Net.byte2HexStr(Date, i, 1);
			// Each byte goes through its hex text from Net.byte2HexStr and back through
			// Integer.valueOf(s, 16) before being added.
			total += Integer.valueOf(s, 16);
		}
		// Only the low 8 bits are kept, so the value lies in 0..255. Example: a sum of 499 (0x1F3)
		// becomes 243 (0xF3).
		total = (total & 0xFF);
		String s = String.valueOf(total);
		int weishu = String.valueOf(total).length();
		// Left-pads with zeros to three characters, so 7 becomes "007" and 42 becomes "042". At
		// most 255, the value never needs more than three digits.
		if (weishu < 3)
		{
			final int c = 3 - weishu;
			for (int i = 0; i < c; i++)
			{
				// int 0 plus a String concatenates, adding one leading zero per pass.
				s = 0 + s;
			}
		}
		byte[] ings = s.getBytes();
		// The three digit characters go to indices length - 4 to length - 2. For D1 that is
		// 15..17, just before the byte at 18.
		System.arraycopy(ings, 0, Date, Date.length - 4, 3);
		return Date;
	}

	/**
	 * Handles writes that need several frames. An unmatched id, or a builder that returns null, is
	 * logged with the same error text and gives null; success is logged at debug level. Because
	 * the two error cases log identical text, the log alone does not tell an unknown id from a
	 * value the builder rejected.
	 */
	@Override
	public List<byte[]> fieldCtrls(String devcode, byte devaddr, String id, byte[] value)
	{
		List<byte[]> rsts = null;

		if ("".equals(id))
		{
			rsts = ctrl_sys_ac_charge_battery(devcode, devaddr, id, value);
		}
		else if ("cts_feed_power_to_utility_cmds".equals(id))
		{
			// Builder returns a one-entry list when values renders as hex "31", and a three-entry
			// list otherwise.
			rsts = ctrl_sys_feed_power_to_utility(devcode, devaddr, id, value);
		}
		else if ("".equals(id))
		{
			rsts = ctrl_std_life_battery_ct_cmds(devcode, devaddr, id, value);
		}
		else if ("bse_solar_supply_cmds".equals(id))
		{
			// Builder returns null for values outside its seven accepted hex forms, which leads to
			// the second error log below.
			rsts = ctrl_bse_solar_ct_cmds(devcode, devaddr, id, value);
		}
		else
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						devcode, devaddr, id, Net.byte2HexStrSpace(value));
			return null;
		}

		if (rsts == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						devcode, devaddr, id, Net.byte2HexStrSpace(value));

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devcode, devaddr, id, Net.byte2HexStrSpace(value));

		return rsts;
	}

	/**
	 * Handles writes that need a single frame. Builders read fixed indices of value, so a value
	 * with too few bytes throws ArrayIndexOutOfBoundsException out of this method, since nothing
	 * here catches it. Unmatched ids are logged and give null, and the returned frames carry no
	 * checksum, unlike the frames from datFetchCmds.
	 */
	@Override
	public byte[] fieldCtrl(String devcode, byte devaddr, String id, byte[] value)
	{
		byte[] rst = null;
		if ("cts_solar_charge_battery".equals(id))
		{
			rst = ctrl_sys_solar_charge_battery(devcode, devaddr, id, value);
		}
		else if ("cts_loads_when_solar_input_normal".equals(id))
		{
			rst = ctrl_sys_loads_when_solar_input_normal(devcode, devaddr, id, value);
		}
		else if ("cts_loads_when_solar_input_loss".equals(id))
		{
			rst = ctrl_sys_loads_when_solar_input_loss(devcode, devaddr, id, value);
		}
		else if ("cts_utility_when_solar_input_normal".equals(id))
		{
			rst = ctrl_sys_utility_when_solar_input_normal(devcode, devaddr, id, value);
		}
		else if ("cts_utility_when_solar_input_loss".equals(id))
		{
			rst = ctrl_sys_utility_when_solar_input_loss(devcode, devaddr, id, value);
		}
		else if ("std_derating_funcation".equals(id))
		{
			rst = ctrl_sys_derating_funcation(devcode, devaddr, id, value);
		}
		else if ("gd_bse_input_voltage".equals(id))
		{
			rst = ctrl_gd_bse_input_voltage(devcode, devaddr, id, value);
		}
		else if ("gd_bse_output_frequency".equals(id))
		{
			rst = ctrl_gd_bse_output_frequency(devcode, devaddr, id, value);
		}
		else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
		{
			// The four ac-charger time ids all reach the same builder, whose head bytes are fixed.
			// Whatever separates the four settings must therefore be carried in the 19 bytes of
			// value.
			rst = ctrl_cts_start_time_for_enable_ac_charger_working(devcode, devaddr, id, value);
		}
		else if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
		{
			rst = ctrl_cts_start_time_for_enable_ac_charger_working(devcode, devaddr, id, value);
		}
		else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
		{
			rst = ctrl_cts_start_time_for_enable_ac_charger_working(devcode, devaddr, id, value);
		}
		else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
		{
			rst = ctrl_cts_start_time_for_enable_ac_charger_working(devcode, devaddr, id, value);
		}
		else if ("cts_scheduled_time_for_ac_output_on".equals(id))
		{
			rst = ctrl_cts_scheduled_time_for_ac_output_on(devcode, devaddr, id, value);
		}
		else if ("cts_scheduled_time_for_ac_output_off".equals(id))
		{
			rst = ctrl_cts_scheduled_time_for_ac_output_off(devcode, devaddr, id, value);
		}
		else if ("gcp_set_ac_input_highest_voltage".equals(id))
		{
			rst = ctrl_gd_set_ac_input_highest_voltage(devcode, devaddr, id, value);
		}
		else if ("gcp_set_ac_input_lowest_voltage".equals(id))
		{
			rst = ctrl_gd_set_ac_input_lowest_voltage(devcode, devaddr, id, value);
		}
		else if ("gcp_set_ac_input_highest_frequency".equals(id))
		{
			rst = ctrl_gd_set_ac_input_highest_frequency(devcode, devaddr, id, value);
		}
		else if ("gcp_set_ac_input_lowest_frequency".equals(id))
		{
			rst = ctrl_gd_set_ac_input_lowest_frequency(devcode, devaddr, id, value);
		}
		else if ("gcp_set_wait_time_for_feed_power".equals(id))
		{
			rst = ctrl_gd_set_wait_time_for_feed_power(devcode, devaddr, id, value);
		}
		else if ("gcp_grid_connected_reactive_power".equals(id))
		{
			rst = ctrl_gd_grid_connected_reactive_power(devcode, devaddr, id, value);
		}
		else if ("gcp_max_grid_connected_average_voltage".equals(id))
		{
			rst = ctrl_gd_max_grid_connected_average_voltage(devcode, devaddr, id, value);
		}
		else if ("gcp_set_max_feed_in_power".equals(id))
		{
			rst = ctrl_gd_set_max_feed_in_power(devcode, devaddr, id, value);
		}
		else if ("gcp_set_feed_in_power_factor".equals(id))
		{
			rst = ctrl_gd_set_feed_in_power_factor(devcode, devaddr, id, value);
		}
		else if ("bat_set_solar_input_highest_voltage".equals(id))
		{
			rst = ctrl_gd_set_solar_input_highest_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_set_solar_input_lowest_voltage".equals(id))
		{
			rst = ctrl_gd_set_solar_input_lowest_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_set_solar_input_highest_mppt_voltage".equals(id))
		{
			rst = ctrl_gd_set_solar_input_highest_mppt_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id))
		{
			rst = ctrl_gd_set_solar_input_lowest_mppt_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_set_battery_maximum_charge_current".equals(id))
		{
			rst = ctrl_gd_set_battery_maximum_charge_current(devcode, devaddr, id, value);
		}
		else if ("bat_set_max_ac_charging_current".equals(id))
		{
			rst = ctrl_gd_set_max_ac_charging_current(devcode, devaddr, id, value);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			// The bulk and float voltage ids reach builders that emit the same fixed head and the
			// same separator, so the frames differ only through value.
			rst = ctrl_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			rst = ctrl_bat_set_battery_maximum_float_charge_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			rst = ctrl_bat_set_battery_under_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_battery_charging_voltage".equals(id))
		{
			rst = ctrl_bat_set_battery_under_back_voltage(devcode, devaddr, id, value);
		}
		else if ("bat_battery_dischargevoltage".equals(id))
		{
			// The discharge-voltage and equalization ids, like the cut-off and charging-voltage
			// ids above, go to four builders with an identical 10-byte head and 19 value bytes.
			rst = ctrl_bat_set_battery_weak_voltage_hybrid_mode(devcode, devaddr, id, value);
		}
		else if ("bat_equalization_period".equals(id))
		{
			rst = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(devcode, devaddr, id, value);
		}
		else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id))
		{
			rst = ctrl_bat_set_discharge_max_current_in_hybrid_mode(devcode, devaddr, id, value);
		}
		else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(devcode, devaddr, id, value);
		}
		else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = ctrl_gd_set_s_phass_feeding_grid_power_calibration(devcode, devaddr, id, value);
		}
		else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = gd_set_t_phass_feeding_grid_power_calibration(devcode, devaddr, id, value);
		}
		else if ("bat_set_lcd_sleep_wait_time".equals(id))
		{
			rst = ctrl_bse_set_lcd_sleep_wait_time(devcode, devaddr, id, value);
		}
		else if ("std_parallel_for_output".equals(id))
		{
			rst = ctrl_bat_parallel_for_output(devcode, devaddr, id, value);
		}
		else if ("cts_machine_supply_power_to_the_loads".equals(id))
		{
			rst = ctrl_bat_machine_supply_power_to_the_loads(devcode, devaddr, id, value);
		}
		else if ("".equals(id))
		{
			rst = ctrl_std_buzzer_ctrl_a(devcode, devaddr, id, value);
		}
		else if ("std_overload_restart_ctrl".equals(id))
		{
			rst = ctrl_std_overload_restart_ctrl_d(devcode, devaddr, id, value);
		}
		else if ("std_temperature_restart_ctrl".equals(id))
		{
			rst = ctrl_std_temperature_restart_ctrl_e(devcode, devaddr, id, value);
		}
		else if ("std_backlight_function_ctrl".equals(id))
		{
			rst = ctrl_std_backlight_function_ctrl_f(devcode, devaddr, id, value);
		}
		else if ("std_primary_source_alarm_ctrl".equals(id))
		{
			rst = ctrl_std_primary_source_alarm_ctrl_g(devcode, devaddr, id, value);
		}
		else if ("std_power_for_grid_frequency_ctrl".equals(id))
		{
			rst = ctrl_std_fault_code_record_ctrl_h(devcode, devaddr, id, value);
		}
		else if ("std_fault_code_record_ctrl".equals(id))
		{
			rst = ctrl_std_machine_type_ctrl_i(devcode, devaddr, id, value);
		}
		else if ("std_overload_bypass_ctrl".equals(id))
		{
			rst = ctrl_std_overload_bypass_ctrl_b(devcode, devaddr, id, value);
		}
		else if ("std_lcd_return_to_default_display_ctrl".equals(id))
		{
			rst = ctrl_std_lcd_return_to_default_display_ctrl_c(devcode, devaddr, id, value);
		}
		else if ("std_supply_power_to_the_load_ctrl".equals(id))
		{
			rst = ctrl_std_supply_power_to_the_load_ctrl_n(devcode, devaddr, id, value);
		}
		else if ("cts_set_date_time".equals(id))
		{
			rst = ctrl_cts_set_date_time(devcode, devaddr, id, value);
		}
		else if ("sys_set_default".equals(id))
		{
			rst = ctrl_sys_set_default(devcode, devaddr, id, value);
		}
		else if ("std_life_battery_ctrl".equals(id))
		{
			rst = ctrl_std_life_battery_ctrl(devcode, devaddr, id, value);
		}
		else if ("std_autoadjust_with_powers".equals(id))
		{
			// Three ids share ctrl_std_autoadjust_with_powers, so the caller's 9 value bytes alone
			// decide which setting the frame carries.
			rst = ctrl_std_autoadjust_with_powers(devcode, devaddr, id, value);
		}
		else if ("std_djust_the_starting_power".equals(id))
		{
			rst = ctrl_std_autoadjust_with_powers(devcode, devaddr, id, value);
		}
		else if ("std_pf_when_the_power_reache".equals(id))
		{
			rst = ctrl_std_autoadjust_with_powers(devcode, devaddr, id, value);
		}
		else if ("ac_gcp_highest_back_voltage".equals(id))
		{
			rst = ctrl_ac_gcp_highest_back_voltage(devcode, devaddr, id, value);
		}
		else if ("ac_gcp_lowest_back_voltage".equals(id))
		{
			rst = ctrl_ac_gcp_lowest_back_voltage(devcode, devaddr, id, value);
		}
		else if ("ac_gcp_highest_back_frequency".equals(id))
		{
			rst = ctrl_ac_gcp_highest_back_frequency(devcode, devaddr, id, value);
		}
		else if ("ac_gcp_lowest_back_frequency".equals(id))
		{
			rst = ctrl_ac_gcp_lowest_back_frequency(devcode, devaddr, id, value);
		}
		else if ("".equals(id))
		{
			rst = ctrl_bse_l1l2_op_angle(devcode, devaddr, id, value);
		}
		else if ("bat_set_battery_under_soc".equals(id))
		{
			rst = ctrl_bat_set_battery_under_soc(devcode, devaddr, id, value);
		}
		else if ("bat_set_battery_under_back_soc".equals(id))
		{
			rst = ctrl_bat_set_battery_under_back_soc(devcode, devaddr, id, value);
		}
		else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id))
		{
			rst = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(devcode, devaddr, id, value);
		}
		else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id))
		{
			rst = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(devcode, devaddr, id, value);
		}
		else
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						devcode, devaddr, id, Net.byte2HexStrSpace(value));
			return null;
		}

		if (rst == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						devcode, devaddr, id, Net.byte2HexStrSpace(value));

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devcode, devaddr, id, Net.byte2HexStrSpace(value));

		return rst;
	}
	
	/**
	 * Frame of 19 bytes: a 9-byte fixed head, value bytes 0..8 and 0x0D. value must hold at least
	 * 9 bytes; any extra bytes are ignored.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x34,
				0x41,0x41,
				0x50,0x46,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 19-byte frame with the same head as ctrl_ac_gcp_lowest_back_voltage. The highest and lowest
	 * settings therefore differ only in value bytes 0..8.
	 */
	private byte[] ctrl_ac_gcp_highest_back_voltage(String devcode, byte devaddr, String id, byte[] values) {

		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x34,
				0x47,0x56,
				0x52,0x50,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Byte-for-byte the same construction as ctrl_ac_gcp_highest_back_voltage.
	 */
	private byte[] ctrl_ac_gcp_lowest_back_voltage(String devcode, byte devaddr, String id, byte[] values) {

		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x34,
				0x47,0x56,
				0x52,0x50,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 18-byte frame: an 8-byte head, value bytes 0..8 and 0x0D. The head matches
	 * ctrl_ac_gcp_lowest_back_frequency.
	 */
	private byte[] ctrl_ac_gcp_highest_back_frequency(String devcode, byte devaddr, String id, byte[] values) {

		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x33,
				0x46,
				0x52,
				0x50,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 18-byte construction as ctrl_ac_gcp_highest_back_frequency.
	 */
	private byte[] ctrl_ac_gcp_lowest_back_frequency(String devcode, byte devaddr, String id, byte[] values) {

		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x33,
				0x46,
				0x52,
				0x50,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 12-byte frame: a 10-byte head, one value byte and 0x0D.
	 */
	private byte[] ctrl_bse_l1l2_op_angle(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x37,
				0x4F,
				0x50,
				0x41,
				0x4E,
				0x47,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 26-byte frame: a 10-byte head, value bytes 0..14 and 0x0D. The same head is used by the
	 * under-back, weak and weak-back SOC builders below, so value must carry the difference.
	 */
	private byte[] ctrl_bat_set_battery_under_soc(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x31,
				0x42,
				0x41,
				0x54,
				0x44,
				0x53,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 26-byte construction as ctrl_bat_set_battery_under_soc.
	 */
	private byte[] ctrl_bat_set_battery_under_back_soc(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x31,
				0x42,
				0x41,
				0x54,
				0x44,
				0x53,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 26-byte construction as ctrl_bat_set_battery_under_soc.
	 */
	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x31,
				0x42,
				0x41,
				0x54,
				0x44,
				0x53,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 26-byte construction as ctrl_bat_set_battery_under_soc.
	 */
	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x31,
				0x42,
				0x41,
				0x54,
				0x44,
				0x53,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Nine-byte frame: a 7-byte head, value byte 0 and 0x0D. Only the first value byte is used.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x34,
				0x42,0x54,
				values[0],
				0x0D,
		};
		return rsts;
	}

	/**
	 * Ten-byte frame with the same bytes that ctrl_std_supply_power_to_the_load_ctrl_n produces
	 * for the same value byte.
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x35,
				0x4C,0x4F,0x4E,
				values[0],
				0x0D,
		};
		return rsts;
	}
	//std_parallel_for_output
	private byte[] ctrl_bat_parallel_for_output(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x36,
				0x50,
				0x41,
				0x4C,
				0x45,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 11-byte frame: an 8-byte head, value bytes 0..1 and 0x0D. A one-byte value throws.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x36,
				0x4C,
				0x53,
				0x54,
				values[0],
				values[1],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 18-byte frame: an 11-byte head, value bytes 0..5 and 0x0D. The three phase-calibration
	 * builders differ only in head byte 7 (0x54 here, 0x53 and 0x52 in the other two).
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x33,
				0x46,
				0x50,
				0x54,
				0x41,
				0x44,
				0x4A,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same construction as the T-phase builder, with head byte 7 set to 0x53.
	 */
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x33,
				0x46,
				0x50,
				0x53,
				0x41,
				0x44,
				0x4A,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same construction as the T-phase builder, with head byte 7 set to 0x52.
	 */
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x33,
				0x46,
				0x50,
				0x52,
				0x41,
				0x44,
				0x4A,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 14-byte frame: a 9-byte head, value bytes 0..3 and 0x0D.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x42,
				0x44,
				0x43,
				0x4D,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 30-byte frame: a 10-byte head, value bytes 0..18 and 0x0D. value must hold at least 19
	 * bytes. The same head is shared with the next three builders.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x35,
				0x42,
				0x41,
				0x54,
				0x44,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				values[15],
				values[16],
				values[17],
				values[18],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 30-byte construction as ctrl_bat_set_battery_weak_voltage_hybrid_mode.
	 */
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x35,
				0x42,
				0x41,
				0x54,
				0x44,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				values[15],
				values[16],
				values[17],
				values[18],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 30-byte construction as ctrl_bat_set_battery_weak_voltage_hybrid_mode.
	 */
	private byte[] ctrl_bat_set_battery_under_back_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x35,
				0x42,
				0x41,
				0x54,
				0x44,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				values[15],
				values[16],
				values[17],
				values[18],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same 30-byte construction as ctrl_bat_set_battery_weak_voltage_hybrid_mode.
	 */
	private byte[] ctrl_bat_set_battery_under_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x32,
				0x35,
				0x42,
				0x41,
				0x54,
				0x44,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				values[15],
				values[16],
				values[17],
				values[18],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 20-byte frame: a 10-byte head, value bytes 0..3, a fixed 0x2c separator, value bytes 4..7
	 * and 0x0D. The caller supplies 8 bytes without a separator, and the separator is inserted
	 * between value[3] and value[4].
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x35,
				0x4D,
				0x43,
				0x48,
				0x47,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				(byte) 0x2c,
				values[4],
				values[5],
				values[6],
				values[7],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same construction as the float-charge builder, with the same head and separator position.
	 */
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x35,
				0x4D,
				0x43,
				0x48,
				0x47,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				(byte) 0x2c,
				values[4],
				values[5],
				values[6],
				values[7],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 16-byte frame: an 11-byte head, value bytes 0..3 and 0x0D.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x31,
				0x4D,0x55,
				0x43,0x48,
				0x47,0x43,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 15-byte frame: a 10-byte head, value bytes 0..3 and 0x0D.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x30,
				0x4D,0x43,
				0x48,0x47,
				0x43,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 16-byte frame: an 11-byte head, value bytes 0..3 and 0x0D. It differs from the highest-MPPT
	 * builder only in head byte 9 (0x4C here, 0x48 there).
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x31,
				0x4D,0x50,
				0x50,0x54,
				0x4C,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same construction as ctrl_gd_set_solar_input_lowest_mppt_voltage, with head byte 9 set to
	 * 0x48.
	 */
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x31,
				0x4D,0x50,
				0x50,0x54,
				0x48,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 14-byte frame: a 9-byte head, value bytes 0..3 and 0x0D. It differs from the highest-voltage
	 * builder only in head byte 7.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x53,
				0x49,
				0x4C,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same construction as ctrl_gd_set_solar_input_lowest_voltage, with head byte 7 set to 0x48.
	 */
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x53,
				0x49,
				0x48,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 13-byte frame: a 9-byte head, value bytes 0..2 and 0x0D.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x38,
				0x46,
				0x50,
				0x50,
				0x46,
				values[0],
				values[1],
				values[2],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 16-byte frame: a 9-byte head, value bytes 0..5 and 0x0D.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x31,
				0x47,
				0x50,
				0x4D,
				0x50,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 15-byte frame: a 10-byte head, value bytes 0..3 and 0x0D.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x30,
				0x47,
				0x4C,
				0x54,
				0x48,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 15-byte frame: a 9-byte head, value bytes 0..4 and 0x0D.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x31,
				0x30,
				0x46,
				0x50,
				0x52,
				0x41,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 11-byte frame: a 7-byte head, value bytes 0..2 and 0x0D.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x36,
				0x46,
				0x54,
				values[0],
				values[1],
				values[2],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 14-byte frame: a 9-byte head, value bytes 0..3 and 0x0D. The four AC-input limit builders
	 * share this shape and differ only in head bytes 7 and 8: 0x4C 0x46 here, 0x48 0x46, 0x4C 0x56
	 * and 0x48 0x56 in the others.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x47,
				0x4F,
				0x4C,
				0x46,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Head bytes 7 and 8 are 0x48 0x46. The rest of the frame matches
	 * ctrl_gd_set_ac_input_lowest_frequency.
	 */
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x47,
				0x4F,
				0x48,
				0x46,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Head bytes 7 and 8 are 0x4C 0x56. The rest of the frame matches
	 * ctrl_gd_set_ac_input_lowest_frequency.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x47,
				0x4F,
				0x4C,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Head bytes 7 and 8 are 0x48 0x56. The rest of the frame matches
	 * ctrl_gd_set_ac_input_lowest_frequency.
	 */
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x39,
				0x47,
				0x4F,
				0x48,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D,
		};
		return rsts;
	}
	

	/**
	 * Ten-byte frame: the head bytes 0x5E through 0x44 are shared with six other builders, then a
	 * selector byte (0x48 here), value byte 0 and 0x0D. The sibling builders use the selectors
	 * 0x41, 0x42, 0x44, 0x45, 0x46 and 0x47.
	 */
	private byte[] ctrl_sys_derating_funcation(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x35,0x45,0x44,
				0x48,
				values[0],
				0x0D,
		};
		return rsts;
	}

	/**
	 * Same ten-byte shape as ctrl_sys_derating_funcation, with selector byte 0x46.
	 */
	private byte[] ctrl_sys_utility_when_solar_input_normal(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x35,
				0x45,
				0x44,
				0x46,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same ten-byte shape, with selector byte 0x47.
	 */
	private byte[] ctrl_sys_utility_when_solar_input_loss(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x35,
				0x45,
				0x44,
				0x47,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same ten-byte shape, with selector byte 0x44.
	 */
	private byte[] ctrl_sys_loads_when_solar_input_normal(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x35,
				0x45,
				0x44,
				0x44,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same ten-byte shape, with selector byte 0x45.
	 */
	private byte[] ctrl_sys_loads_when_solar_input_loss(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,
				0x30,
				0x35,
				0x45,
				0x44,
				0x45,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Same ten-byte shape, with selector byte 0x41.
	 */
	private byte[] ctrl_sys_solar_charge_battery(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x35,0x45,0x44,
				0x41,
				values[0],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * Returns a one-entry list when Net.byte2HexStr(values) is "31" and a three-entry list
	 * otherwise. The order of entries is the order the caller receives them.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String devcode, byte devaddr, String id, byte[] values) {

		List<byte[]> bs = new ArrayList<byte[]>();

		if (Net.byte2HexStr(values).equals("31"))
		{
			bs.add(new byte[] {
			});
			return bs;
		}

		byte values3 = values[0];

		byte[] rsts1 = new byte[] {
		};
		byte[] rsts2 = new byte[] {
		};
		byte[] rsts3 = new byte[] {
		};

		bs.add(rsts1);
		bs.add(rsts2);
		bs.add(rsts3);

		return bs;
	}
	
	/**
	 * Chooses the list size from the value's hex text: "30" gives four entries, "31" gives one,
	 * and anything else gives six.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String devcode, byte devaddr, String id, byte[] values) {

		List<byte[]> bs = new ArrayList<byte[]>();

		if (Net.byte2HexStr(values).equals("30"))
		{
			byte[] rsts1 = new byte[] {
			};
			byte[] rsts2 = new byte[] {
			};
			byte[] rsts3 = new byte[] {
			};
			byte[] rsts4 = new byte[] {
			};
			bs.add(rsts1);
			bs.add(rsts2);
			bs.add(rsts3);
			bs.add(rsts4);

			return bs;
		}
		else if (Net.byte2HexStr(values).equals("31"))
		{
			byte[] rsts1 = new byte[] {
			};
			bs.add(rsts1);
			return bs;
		}

		byte[] rsts1 = new byte[] {
		};
		byte[] rsts2 = new byte[] {
		};
		byte[] rsts3 = new byte[] {
		};
		byte[] rsts4 = new byte[] {
		};
		byte[] rsts5 = new byte[] {
		};
		byte[] rsts6 = new byte[] {
		};
		bs.add(rsts1);
		bs.add(rsts2);
		bs.add(rsts3);
		bs.add(rsts4);
		bs.add(rsts5);
		bs.add(rsts6);	
		return bs;
	}
	
	/**
	 * Chooses a subset of the thirteen prepared entries from the value's hex text: "3030", "3031"
	 * and "3032" give eight entries, "3033" gives four, "3034" and "3035" give five, and "3036"
	 * gives three. Any other value returns null, which fieldCtrls logs as unsupported.
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String devcode, byte devaddr, String id, byte[] values) {

		List<byte[]> bs = new ArrayList<byte[]>();

		byte[] rsts1 = new byte[] {
		};
		byte[] rsts2 = new byte[] {
		};
		byte[] rsts3 = new byte[] {
		};
		byte[] rsts4 = new byte[] {
		};
		byte[] rsts5 = new byte[] {
		};
		byte[] rsts6 = new byte[] {
		};
		byte[] rsts7 = new byte[] {
		};
		byte[] rsts8 = new byte[] {
		};
		byte[] rsts9 = new byte[] {
		};
		byte[] rsts10 = new byte[] {
		};
		byte[] rsts11 = new byte[] {
		};
		byte[] rsts12 = new byte[] {
		};
		byte[] rsts13 = new byte[] {
		};

		// Each branch adds entries in a fixed order and returns at once, so only one branch
		// contributes to the list.
		if (Net.byte2HexStr(values).equals("3030"))
		{
			bs.add(rsts1);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts7);
			bs.add(rsts9);
			bs.add(rsts11);
			bs.add(rsts12);
			bs.add(rsts13);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3031"))
		{
			bs.add(rsts2);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts7);
			bs.add(rsts8);
			bs.add(rsts10);
			bs.add(rsts12);
			bs.add(rsts13);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3032"))
		{
			bs.add(rsts3);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts7);
			bs.add(rsts8);
			bs.add(rsts10);
			bs.add(rsts12);
			bs.add(rsts13);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3033"))
		{
			bs.add(rsts4);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts7);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3034"))
		{
			bs.add(rsts2);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts8);
			bs.add(rsts10);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3035"))
		{
			bs.add(rsts1);
			bs.add(rsts5);
			bs.add(rsts6);
			bs.add(rsts9);
			bs.add(rsts11);
			return bs;
		}
		else if (Net.byte2HexStr(values).equals("3036"))
		{
			bs.add(new byte[] {
			});
			bs.add(rsts1);
			bs.add(rsts11);
			return bs;
		}

		return null;
	}
	
	/**
	 * The value texts "32", "31" and "30" each produce a two-entry list. Any other value produces
	 * one ten-byte frame of the same shape as the derating builder, with selector byte 0x42 and
	 * value byte 0.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String devcode, byte devaddr, String id, byte[] values) {

		List<byte[]> bs = new ArrayList<byte[]>();

		if (Net.byte2HexStr(values).equals("32"))
		{
			bs.add(new byte[] {
			});
			bs.add(new byte[] {
			});
		}
		else if (Net.byte2HexStr(values).equals("31"))
		{
			bs.add(new byte[] {
			});
			bs.add(new byte[] {
			});
		}
		else if (Net.byte2HexStr(values).equals("30"))
		{
			bs.add(new byte[] {
			});
			bs.add(new byte[] {
			});
		}
		else
		{
			byte[] rsts = new byte[] {
					0x5E,
					0x53,0x30,0x30,0x35,0x45,0x44,
					0x42,
					values[0],
					0x0D
			};
			bs.add(rsts);
		}

		return bs;
	}

	/**
	 * 21-byte frame: an 8-byte head, value bytes 0..11 and 0x0D. value must hold at least 12
	 * bytes.
	 */
	private byte[] ctrl_cts_set_date_time(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,0x31,0x36,0x44,0x41,0x54,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				0x0D,
		};
		return rsts;
	}

	/**
	 * 19-byte frame: a 9-byte head, value bytes 0..8 and 0x0D. The same head is used for the
	 * output-on builder, so the on and off settings differ only in value.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,0x31,0x34,0x41,0x43,0x4C,
				0x54,							
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D
		};
		return rsts;
	}
	
	/**
	 * Same 19-byte construction as ctrl_cts_scheduled_time_for_ac_output_off.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,0x31,0x34,0x41,0x43,0x4C,
				0x54,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				0x0D
		};
		return rsts;
	}

	/**
	 * 29-byte frame: a 9-byte head, value bytes 0..18 and 0x0D. It serves all four ac-charger time
	 * ids in fieldCtrl.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,
				0x30,0x32,0x34,0x41,0x43,0x43,0x54,
				values[0],
				values[1],
				values[2],
				values[3],
				values[4],
				values[5],
				values[6],
				values[7],
				values[8],
				values[9],
				values[10],
				values[11],
				values[12],
				values[13],
				values[14],
				values[15],
				values[16],
				values[17],
				values[18],
				0x0D
		};
		return rsts;
	}

	/**
	 * Ten-byte frame: an 8-byte head, value byte 0 and 0x0D.
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x35,0x4C,0x4F,0x4E,
				values[0],0x0D
		};
		return rsts;

	}

	/**
	 * Nine-byte frame: a 6-byte head, value byte 0, one fixed byte after it (0x49 here) and 0x0D.
	 * The eight builders below share this layout and differ only in that trailing byte, which runs
	 * from 0x41 to 0x48.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x49,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x48, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_h(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x48,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x47, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x47,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x46, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_f(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x46,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x45, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_e(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x45,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x44, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_d(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x44,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x43, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x43,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x42, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_overload_bypass_ctrl_b(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x42,
				0x0D
		};
		return rsts;

	}

	/**
	 * Trailing byte 0x41, otherwise the same layout as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String devcode, byte devaddr, String id, byte[] values) {

		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,
				0x50,
				values[0],
				0x41,
				0x0D
		};
		return rsts;

	}

	private final byte[] ctrl_sys_set_default(String devcode, byte devaddr, String id, byte[] values) {
	
	byte[] rsts = {
		};
		return rsts;
	}
	
	/**
	 * Nine-byte frame: a 6-byte head, value bytes 0..1 and 0x0D.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x34,0x46,
				values[0],
				values[1],
				0x0D,
		};
		return rsts;
	}
	
	/**
	 * 11-byte frame: a 6-byte head, value bytes 0..3 and 0x0D.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String devcode, byte devaddr, String id, byte[] values) {


		byte[] rsts = new byte[] {
				0x5E,
				0x53,0x30,0x30,0x36,
				0x56,
				values[0],
				values[1],
				values[2],
				values[3],
				0x0D
		};
		return rsts;
	}

	/**
	 * Maps a read id to its request frame and follows the same logging pattern as fieldCtrl. Many
	 * ids share one helper: all the std_ option ids go to read_ctrl_std_buzzer_ctrl, and the seven
	 * output-priority ids go to read_bse_output_source_priority. Takes no value, so the result
	 * depends only on id.
	 */
	@Override
	public byte[] ctrlRead(String devcode, byte devaddr, String id)
	{
		byte[] rst = null;

		if ("cts_solar_charge_battery".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("cts_feed_power_to_utility_cmds".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("cts_loads_when_solar_input_normal".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("cts_loads_when_solar_input_loss".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("cts_utility_when_solar_input_normal".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("cts_utility_when_solar_input_loss".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("std_derating_funcation".equals(id))
		{
			rst = read_bse_output_source_priority(devcode, devaddr, id);
		}
		else if ("gd_bse_input_voltage".equals(id))
		{
			rst = read_bat_parallel_for_output(devcode, devaddr, id);
		}
		else if ("gd_bse_output_frequency".equals(id))
		{
			rst = read_gd_bse_output_frequency(devcode, devaddr, id);
		}
		else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
		{
			// The four ac-charger time ids share one read helper, just as they share one write
			// builder.
			rst = read_cts_endin_time_for_enable_ac_charger_working(devcode, devaddr, id);
		}
		else if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
		{
			rst = read_cts_endin_time_for_enable_ac_charger_working(devcode, devaddr, id);
		}
		else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
		{
			rst = read_cts_endin_time_for_enable_ac_charger_working(devcode, devaddr, id);
		}
		else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
		{
			rst = read_cts_endin_time_for_enable_ac_charger_working(devcode, devaddr, id);
		}
		else if ("cts_scheduled_time_for_ac_output_on".equals(id))
		{
			rst = read_cts_scheduled_time_for_ac_output_off(devcode, devaddr, id);
		}
		else if ("cts_scheduled_time_for_ac_output_off".equals(id))
		{
			rst = read_cts_scheduled_time_for_ac_output_off(devcode, devaddr, id);
		}
		else if ("gcp_set_ac_input_highest_voltage".equals(id))
		{
			// Highest and lowest AC input voltage share read_gd_set_ac_input_voltage, and the two
			// frequency limits below share one helper as well.
			rst = read_gd_set_ac_input_voltage(devcode, devaddr, id);
		}
		else if ("gcp_set_ac_input_lowest_voltage".equals(id))
		{
			rst = read_gd_set_ac_input_voltage(devcode, devaddr, id);
		}
		else if ("gcp_set_ac_input_highest_frequency".equals(id))
		{
			rst = read_gd_set_ac_input_lowest_frequency(devcode, devaddr, id);
		}
		else if ("gcp_set_ac_input_lowest_frequency".equals(id))
		{
			rst = read_gd_set_ac_input_lowest_frequency(devcode, devaddr, id);
		}
		else if ("gcp_set_wait_time_for_feed_power".equals(id))
		{
			rst = read_gd_set_wait_time_for_feed_power(devcode, devaddr, id);
		}
		else if ("gcp_grid_connected_reactive_power".equals(id))
		{
			rst = read_gd_grid_connected_reactive_power(devcode, devaddr, id);
		}
		else if ("gcp_max_grid_connected_average_voltage".equals(id))
		{
			rst = read_gd_max_grid_connected_average_voltage(devcode, devaddr, id);
		}
		else if ("gcp_set_max_feed_in_power".equals(id))
		{
			rst = read_gd_set_max_feed_in_power(devcode, devaddr, id);
		}
		else if ("gcp_set_feed_in_power_factor".equals(id))
		{
			rst = read_gd_set_feed_in_power_factor(devcode, devaddr, id);
		}
		else if ("bat_set_solar_input_highest_voltage".equals(id))
		{
			rst = read_gd_set_solar_input_highest_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_solar_input_lowest_voltage".equals(id))
		{
			rst = read_gd_set_solar_input_lowest_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_solar_input_highest_mppt_voltage".equals(id))
		{
			rst = read_gd_set_solar_input_highest_mppt_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id))
		{
			rst = read_gd_set_solar_input_lowest_mppt_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_battery_maximum_charge_current".equals(id))
		{
			rst = read_gd_set_battery_maximum_charge_current(devcode, devaddr, id);
		}
		else if ("bat_set_max_ac_charging_current".equals(id))
		{
			rst = read_gd_set_max_ac_charging_current(devcode, devaddr, id);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			rst = read_bat_set_battery_maximum_float_charge_voltage(devcode, devaddr, id);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			rst = read_bat_set_battery_under_voltage(devcode, devaddr, id);
		}
		else if ("bat_battery_charging_voltage".equals(id))
		{
			rst = read_bat_set_battery_under_back_voltage(devcode, devaddr, id);
		}
		else if ("bat_battery_dischargevoltage".equals(id))
		{
			rst = read_bat_set_battery_weak_voltage_hybrid_mode(devcode, devaddr, id);
		}
		else if ("bat_equalization_period".equals(id))
		{
			rst = read_bat_set_battery_weak_back_voltage_hybrid_mode(devcode, devaddr, id);
		}
		else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id))
		{
			rst = read_bat_set_discharge_max_current_in_hybrid_mode(devcode, devaddr, id);
		}
		else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = read_bat_gd_set_r_phass_feeding_grid_power_calibration(devcode, devaddr, id);
		}
		else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = read_gd_set_s_phass_feeding_grid_power_calibration(devcode, devaddr, id);
		}
		else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id))
		{
			rst = read_gd_set_t_phass_feeding_grid_power_calibration(devcode, devaddr, id);
		}
		else if ("bat_set_lcd_sleep_wait_time".equals(id))
		{
			rst = read_bse_set_lcd_sleep_wait_time(devcode, devaddr, id);
		}
		else if ("std_parallel_for_output".equals(id))
		{
			rst = read_bat_parallel_for_output(devcode, devaddr, id);
		}
		else if ("cts_machine_supply_power_to_the_loads".equals(id))
		{
			rst = read_bat_parallel_for_output(devcode, devaddr, id);
		}
		else if ("".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_overload_restart_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_temperature_restart_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_backlight_function_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_primary_source_alarm_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_fault_code_record_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_overload_bypass_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_lcd_return_to_default_display_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_supply_power_to_the_load_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_machine_type_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("std_power_for_grid_frequency_ctrl".equals(id))
		{
			rst = read_ctrl_std_buzzer_ctrl(devcode, devaddr, id);
		}
		else if ("cts_set_date_time".equals(id))
		{
			rst = read_cts_set_date_time(devcode, devaddr, id);
		}
		else if ("std_autoadjust_with_powers".equals(id))
		{
			rst = read_std_autoadjust_with_powers(devcode, devaddr, id);
		}
		else if ("std_djust_the_starting_power".equals(id))
		{
			rst = read_std_autoadjust_with_powers(devcode, devaddr, id);
		}
		else if ("std_pf_when_the_power_reache".equals(id))
		{
			rst = read_std_autoadjust_with_powers(devcode, devaddr, id);
		}
		else if ("std_life_battery_ctrl".equals(id))
		{
			// The life-battery id and the four SOC ids reuse the constant-charge-voltage read
			// helper.
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else if ("".equals(id))
		{
			rst = read_std_life_battery_ct_cmds(devcode, devaddr, id);
		}
		else if ("ac_gcp_highest_back_voltage".equals(id))
		{
			rst = read_ac_gcp_highest_back_voltage(devcode, devaddr, id);
		}
		else if ("ac_gcp_lowest_back_voltage".equals(id))
		{
			rst = read_ac_gcp_highest_back_voltage(devcode, devaddr, id);
		}
		else if ("ac_gcp_highest_back_frequency".equals(id))
		{
			rst = read_ac_gcp_highest_back_frequency(devcode, devaddr, id);
		}
		else if ("ac_gcp_lowest_back_frequency".equals(id))
		{
			rst = read_ac_gcp_highest_back_frequency(devcode, devaddr, id);
		}
		else if ("".equals(id))
		{
			rst = read_bse_l1l2_op_angle(devcode, devaddr, id);
		}
		else if ("bat_set_battery_under_soc".equals(id))
		{
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_battery_under_back_soc".equals(id))
		{
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id))
		{
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id))
		{
			rst = read_bat_set_battery_maximum_constant_charge_voltage(devcode, devaddr, id);
		}
		else
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						devcode, devaddr, id);
			return null;
		}

		if (rst == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						devcode, devaddr, id);

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", devcode, devaddr, id);

		return rst;
	}

	private byte[] read_std_life_battery_ct_cmds(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_ac_gcp_highest_back_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_ac_gcp_highest_back_frequency(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bse_l1l2_op_angle(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_std_autoadjust_with_powers(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_ctrl_std_buzzer_ctrl(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bse_set_lcd_sleep_wait_time(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_under_back_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_under_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_max_ac_charging_current(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_battery_maximum_charge_current(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_lowest_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_highest_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_feed_in_power_factor(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_max_feed_in_power(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_bat_parallel_for_output(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_grid_connected_reactive_power(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_gd_set_wait_time_for_feed_power(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_lowest_frequency(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_voltage(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cts_set_date_time(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cts_scheduled_time_for_ac_output_off(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_gd_bse_output_frequency(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_bse_output_source_priority(String devcode, byte devaddr, String id)
	{
		return new byte[] {};
	}

	/**
	 * Supports the multi-frame read only for "bse_solar_supply_cmds". Every other id is logged as
	 * unsupported and gives null, and a null from the helper is logged the same way.
	 */
	@Override
	public List<byte[]> ctrlReads(String devcode, byte devaddr, String id)
	{

		if ("bse_solar_supply_cmds".equals(id))
		{
			List<byte[]> rst = read_bse_solar_supply_cmds(devcode, devaddr, id);

			if (rst == null)
			{
				if (Log.isError())
					Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
							devcode, devaddr, id);
				return null;
			}

			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s", devcode, devaddr, id);

			return rst;
		}
		else
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						devcode, devaddr, id);
			return null;
		}
	}

	/**
	 * Returns a two-entry list, and ctrlReads passes it to the caller as is.
	 */
	private List<byte[]> read_bse_solar_supply_cmds(String devcode, byte devaddr, String id)
	{
		List<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}
}
