/*
 * Builds, checks and unpacks the frames of a serial text protocol in which every frame is ASCII
 * command or payload bytes, then two CRC16 bytes, then a CR. datFetchCmds yields thirteen query
 * frames. checkFormat4Segment validates each reply by segment number 0-12: length, CRC, then
 * parseUrtuSegment on the payload. format joins the thirteen reply payloads into one 384-byte
 * block, which is the only length parse accepts before handing it to DevDataUrtu0962Salor.
 * fieldCtrl and ctrlRead map setting ids to write frames and query frames. fillCrc and checkCrc
 * apply the same CRC byte adjustment on the sending and receiving side.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Keeps no per-device state: the only fields are static constants, and every builder allocates a
 * new buffer per call.
 */
public class DevUrtu0962Salor04 extends DevUrtu
{

	/**
	 * Returns a new list of thirteen complete request frames, d0 to d12 in that order, so the
	 * indexes run 0-12 like the segment numbers that checkFormat4Segment and format handle. pn and
	 * devAddr do not change any byte.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		// Each frame is sized as its letters plus 3: the last three slots start at zero, fillCrc
		// writes the CRC into the first two of them, and the CR set here stays last. For d0 that
		// gives 6 bytes: letters at 0-2, CRC at 3-4, CR at 5.
		byte[] d0 = new byte[6];
		d0[0] = 81; // Q
		d0[1] = 77; // M
		d0[2] = 78; // N
		d0[5] = 13;
		// fillCrc changes d0 in place and returns the same array, so the element added is the
		// finished frame.
		list.add(fillCrc(d0));

		byte[] d1 = new byte[7];
		d1[0] = 81; // Q
		d1[1] = 86; // V
		d1[2] = 70; // F
		d1[3] = 87; // W
		d1[6] = 13;
		list.add(fillCrc(d1));

		byte[] d2 = new byte[8];
		d2[0] = 81; // Q
		d2[1] = 86; // V
		d2[2] = 70; // F
		d2[3] = 87; // W
		d2[4] = 50; // 2
		d2[7] = 13;
		list.add(fillCrc(d2));

		byte[] d3 = new byte[8];
		d3[0] = 81; // Q
		d3[1] = 80; // P
		d3[2] = 73; // I
		d3[3] = 82; // R
		d3[4] = 73; // I
		d3[7] = 13;
		list.add(fillCrc(d3));

		byte[] d4 = new byte[8];
		d4[0] = 81; // Q
		d4[1] = 70; // F
		d4[2] = 76; // L
		d4[3] = 65; // A
		d4[4] = 71; // G
		d4[7] = 13;
		list.add(fillCrc(d4));

		byte[] d5 = new byte[8];
		d5[0] = 81; // Q
		d5[1] = 80; // P
		d5[2] = 73; // I
		d5[3] = 71; // G
		d5[4] = 83; // S
		d5[7] = 13;
		list.add(fillCrc(d5));

		byte[] d6 = new byte[7];
		d6[0] = 81; // Q
		d6[1] = 77; // M
		d6[2] = 79; // O
		d6[3] = 68; // D
		d6[6] = 13;
		list.add(fillCrc(d6));

		byte[] d7 = new byte[8];
		d7[0] = 81; // Q
		d7[1] = 80; // P
		d7[2] = 73; // I
		d7[3] = 87; // W
		d7[4] = 83; // S
		d7[7] = 13;
		list.add(fillCrc(d7));

		byte[] d8 = new byte[8];
		d8[0] = 81; // Q
		d8[1] = 66; // B
		d8[2] = 69; // E
		d8[3] = 81; // Q
		d8[4] = 73; // I
		d8[7] = 13;
		list.add(fillCrc(d8));

		// Seven letters plus three framing bytes gives 10. fillCrc finds the CRC slots only from
		// the array length, so a mis-sized array would either leave zero bytes between the letters
		// and the CRC or overwrite letters with CRC bytes.
		byte[] d9 = new byte[10];
		d9[0] = 81; // Q
		d9[1] = 77; // M
		d9[2] = 67; // C
		d9[3] = 72; // H
		d9[4] = 71; // G
		d9[5] = 67; // C
		d9[6] = 82; // R
		d9[9] = 13;
		list.add(fillCrc(d9));

		// Eight letters, so 11 bytes: CRC at 8-9, CR at 10.
		byte[] d10 = new byte[11];
		d10[0] = 81; // Q
		d10[1] = 77; // M
		d10[2] = 85; // U
		d10[3] = 67; // C
		d10[4] = 72; // H
		d10[5] = 71; // G
		d10[6] = 67; // C
		d10[7] = 82; // R
		d10[10] = 13;
		list.add(fillCrc(d10));

		byte[] d11 = new byte[6];
		d11[0] = 81; // Q
		d11[1] = 73; // I
		d11[2] = 68; // D
		d11[5] = 13;
		list.add(fillCrc(d11));

		byte[] d12 = new byte[7];
		d12[0] = 81; // Q
		d12[1] = 71; // G
		d12[2] = 77; // M
		d12[3] = 78; // N
		d12[6] = 13;
		list.add(fillCrc(d12));

		return list;
	}

	/**
	 * Accepts a reply frame only when its length, CRC and parsed payload are all valid for the
	 * given segment number. The payload always starts at index 1, after one prefix byte. Numbers
	 * outside 0-12 fall through to false. Any Exception, such as an array copy past the end of a
	 * short frame, is caught, logged with the segment number, and also gives false. The parsed
	 * value is dropped; only its non-null result counts.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segmentNo, byte[] segmentData)
	{
		try
		{
			// Every branch runs the same three steps. Only the expected length and the parseSegN
			// method differ.
			if (0 == segmentNo)
			{
				// 7 is SEG0_LEN + PREFIX_SUFFIX. These literal sums must stay in step with the
				// SEGn_LEN constants, because each parseSegN copies exactly its constant's byte
				// count from index 1.
				if (segmentData.length != (3 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (3 + 4), segmentData.length);
					return false;
				}

				// With the length fixed first, the CRC is computed over bytes 0-3 (the prefix plus
				// the 3 payload bytes) and compared with bytes 4-5; byte 6 is the CR.
				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				// dataLen equals SEG0_LEN here, so the length test inside parseSeg0 always passes.
				// The result depends only on parseUrtuSegment.
				UrtuSegmentVal val = parseSeg0(segmentData, 1, 3);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (1 == segmentNo)
			{
				// 18 bytes: 14 payload bytes plus prefix, CRC and CR.
				if (segmentData.length != (14 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (14 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg1(segmentData, 1, 14);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (2 == segmentNo)
			{
				// 19 bytes: 15 payload bytes plus 4.
				if (segmentData.length != (15 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (15 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg2(segmentData, 1, 15);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (3 == segmentNo)
			{
				// 98 bytes, the largest fixed segment. format relies on this exact size for
				// segment 3.
				if (segmentData.length != (94 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (94 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg3(segmentData, 1, 94);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (4 == segmentNo)
			{
				// Segment 4 has no exact-length test. parseSeg4 always copies 11 bytes from index
				// 1, so a CRC-valid frame needs at least 12 bytes or the copy throws and the catch
				// returns false. For a 15-byte frame (11 + 4), those 11 bytes are exactly the
				// payload.
				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg4(segmentData, 1, (11));
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (5 == segmentNo)
			{
				// Payload length comes from the frame itself. A 110-byte frame gives 106 payload
				// bytes, used as is. A 100-byte frame gives 96, which parseSeg5 pads. A frame over
				// 110 bytes makes parseSeg5 return null, so the answer is false.
				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				// segment 5 may arrive shorter than SEG5_LEN; parseSeg5 pads it
				UrtuSegmentVal val = parseSeg5(segmentData, 1, (segmentData.length - PREFIX_SUFFIX));
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (6 == segmentNo)
			{
				// A one-byte payload, so a 5-byte frame.
				if (segmentData.length != (1 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (1 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg6(segmentData, 1, 1);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (7 == segmentNo)
			{
				// 42 bytes: 38 payload bytes plus 4.
				if (segmentData.length != (38 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (38 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg7(segmentData, 1, 38);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (8 == segmentNo)
			{
				// Same 7-byte size as segment 0, with a different parser index.
				if (segmentData.length != (3 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (3 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg8(segmentData, 1, 3);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (9 == segmentNo)
			{
				// 59 bytes: 55 payload bytes plus 4.
				if (segmentData.length != (55 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (55 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg9(segmentData, 1, 55);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (10 == segmentNo)
			{
				// 31 bytes: 27 payload bytes plus 4.
				if (segmentData.length != (27 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (27 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg10(segmentData, 1, 27);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (11 == segmentNo)
			{
				// Same 18-byte size as segment 1.
				if (segmentData.length != (14 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (14 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg11(segmentData, 1, 14);
				if (null == val)
				{
					return false;
				}

				return true;
			}
			else if (12 == segmentNo)
			{
				// Same 7-byte size as segments 0 and 8.
				if (segmentData.length != (3 + 4))
				{
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (3 + 4), segmentData.length);
					return false;
				}

				if (!checkCrc(segmentData))
				{
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segmentData));
					return false;
				}

				UrtuSegmentVal val = parseSeg12(segmentData, 1, 3);
				if (null == val)
				{
					return false;
				}

				return true;
			}
		}
		catch (Exception e)
		{
			// Catches runtime failures from any branch above. The stack trace is printed and
			// control falls through to false, so no Exception reaches the caller.
			Log.info("this segment is :%s", segmentNo);
			e.printStackTrace();
		}

		// Also the result for a segment number outside 0-12.
		return false;
	}

	/**
	 * Payload byte counts, excluding framing, indexed by segment number. format sums them to 384,
	 * and parse requires exactly that length, so changing any one shifts the whole block layout.
	 */
	private final static int SEG0_LEN = 3;

	private final static int SEG1_LEN = 14;

	private final static int SEG2_LEN = 15;

	private final static int SEG3_LEN = 94;

	private final static int SEG4_LEN = 11;

	/**
	 * An upper bound rather than an exact size. Shorter segment 5 payloads are padded to it with
	 * '0' bytes, in both parseSeg5 and format.
	 */
	private final static int SEG5_LEN = 106;

	private final static int SEG6_LEN = 1;

	private final static int SEG7_LEN = 38;

	private final static int SEG8_LEN = 3;

	private final static int SEG9_LEN = 55;

	private final static int SEG10_LEN = 27;

	private final static int SEG11_LEN = 14;

	private final static int SEG12_LEN = 3;

	/**
	 * One prefix byte before the payload, plus two CRC bytes and the trailing CR. Frame length is
	 * payload + 4, for example 94 + 4 = 98 for segment 3.
	 */
	private final static int PREFIX_SUFFIX = 4;

	/**
	 * Copies dataLen bytes starting at pos into a new array and passes them to parseUrtuSegment as
	 * segment 0. The copy runs before the length test, so a source shorter than pos + dataLen
	 * throws rather than returning null. A dataLen other than SEG0_LEN returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG0_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(0, data);
	}

	/**
	 * Same copy-then-check pattern as parseSeg0, for segment 1 and SEG1_LEN.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG1_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(1, data);
	}

	/**
	 * Same pattern, for segment 2 and SEG2_LEN.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG2_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(2, data);
	}

	/**
	 * Same pattern, for segment 3 and SEG3_LEN.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG3_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(3, data);
	}

	/**
	 * Same pattern, for segment 4. Its caller passes 11 directly, so the null path is never taken
	 * from there.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG4_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(4, data);
	}

	/**
	 * Unlike the other parseSegN methods, this accepts any dataLen from 0 to SEG5_LEN. With
	 * dataLen 96, tmpLen is 10: bytes 0-95 come from the reply and bytes 96-105 are 0x30, so
	 * parseUrtuSegment always sees 106 bytes. A negative dataLen throws at the first allocation.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG5_LEN != dataLen)
		{
			// pad a short segment with '0' up to SEG5_LEN
			int tmpLen = SEG5_LEN - dataLen;
			// Zero only when dataLen equals SEG5_LEN, which the outer test has already excluded.
			// So this test separates short payloads, which are padded, from long ones, which are
			// refused.
			if (tmpLen > 0)
			{
				byte[] tmpData = new byte[tmpLen];
				for (int i = 0; i < tmpLen; i++)
				{
					tmpData[i] = 0x30;
				}

				byte[] tmpAllByte = new byte[SEG5_LEN];
				System.arraycopy(data, 0, tmpAllByte, 0, data.length);
				System.arraycopy(tmpData, 0, tmpAllByte, data.length, tmpData.length);

				return parseUrtuSegment(5, tmpAllByte);
			}
			else
			{
				// Payload longer than 106 bytes.
				return null;
			}
		}

		return parseUrtuSegment(5, data);
	}

	/**
	 * Same pattern, for the one-byte segment 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG6_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(6, data);
	}

	/**
	 * Same pattern, for segment 7 and SEG7_LEN.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG7_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(7, data);
	}

	/**
	 * Same pattern, for segment 8 and SEG8_LEN.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG8_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(8, data);
	}

	/**
	 * Same pattern, for segment 9 and SEG9_LEN.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG9_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(9, data);
	}

	/**
	 * Same pattern, for segment 10 and SEG10_LEN.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG10_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(10, data);
	}

	/**
	 * Same pattern, for segment 11 and SEG11_LEN.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG11_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(11, data);
	}

	/**
	 * Same pattern, for segment 12 and SEG12_LEN.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] segmentData, int pos, int dataLen)
	{
		byte[] data = new byte[dataLen];
		System.arraycopy(segmentData, pos, data, 0, dataLen);

		if (SEG12_LEN != dataLen)
		{
			return null;
		}

		return parseUrtuSegment(12, data);
	}

	/**
	 * Joins the payloads of thirteen reply frames into one block, treating list element i as the
	 * full frame for segment i, including its prefix, CRC and CR. Each payload is copied from
	 * offset 1 to a running offset pos: segment 0 fills bytes 0-2, segment 1 bytes 3-16, segment 2
	 * bytes 17-31, and so on. It assumes checkFormat4Segment has accepted every frame. A list
	 * shorter than 13 or a frame shorter than its segment size throws here, since nothing catches
	 * it.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> list)
	{
		int[] tmp = {SEG0_LEN, SEG1_LEN, SEG2_LEN, SEG3_LEN, SEG4_LEN, SEG5_LEN, SEG6_LEN, SEG7_LEN, SEG8_LEN, SEG9_LEN, SEG10_LEN, SEG11_LEN, SEG12_LEN};

		// 3+14+15+94+11+106+1+38+3+55+27+14+3 gives 384, the block length parse requires.
		int alen = 0;
		for (int i = 0; i < tmp.length; i++)
		{
			alen += tmp[i];
		}

		byte[] a = new byte[alen];

		// apos stays 0 throughout; offsets advance only through pos.
		int apos = 0;

		int pos = 0;
		System.arraycopy(list.get(0), 1, a, apos + pos, SEG0_LEN);
		pos += SEG0_LEN;

		System.arraycopy(list.get(1), 1, a, apos + pos, SEG1_LEN);
		pos += SEG1_LEN;

		System.arraycopy(list.get(2), 1, a, apos + pos, SEG2_LEN);
		pos += SEG2_LEN;

		// Copies the frame's actual payload length but advances by SEG3_LEN. The two agree only
		// for a 98-byte frame, the size checkFormat4Segment enforces.
		System.arraycopy(list.get(3), 1, a, apos + pos, (list.get(3).length - PREFIX_SUFFIX));
		pos += SEG3_LEN;

		System.arraycopy(list.get(4), 1, a, apos + pos, SEG4_LEN);
		pos += SEG4_LEN;

		// Uses the same padding rule as parseSeg5, so the offsets of segments 6-12 stay fixed. A
		// 96-byte payload is copied and followed by ten '0' bytes, and pos moves by 106 in both
		// branches.
		if ((list.get(5).length - PREFIX_SUFFIX) == SEG5_LEN)
		{
			System.arraycopy(list.get(5), 1, a, apos + pos, SEG5_LEN);
			pos += SEG5_LEN;
		}
		else
		{
			// Negative for a payload over 106 bytes, which makes the next allocation throw.
			// checkFormat4Segment refuses such frames first.
			int tmpLen = SEG5_LEN - (list.get(5).length - PREFIX_SUFFIX);
			byte[] tmpData = new byte[tmpLen];
			for (int k = 0; k < tmpLen; k++)
			{
				tmpData[k] = 0x30;
			}

			System.arraycopy(list.get(5), 1, a, apos + pos, (list.get(5).length - PREFIX_SUFFIX));
			// SEG5_LEN - tmpLen equals the number of payload bytes just copied.
			pos += (SEG5_LEN - tmpLen);

			System.arraycopy(tmpData, 0, a, apos + pos, tmpLen);
			pos += tmpLen;
		}

		System.arraycopy(list.get(6), 1, a, apos + pos, SEG6_LEN);
		pos += SEG6_LEN;

		System.arraycopy(list.get(7), 1, a, apos + pos, SEG7_LEN);
		pos += SEG7_LEN;

		System.arraycopy(list.get(8), 1, a, apos + pos, SEG8_LEN);
		pos += SEG8_LEN;

		System.arraycopy(list.get(9), 1, a, apos + pos, SEG9_LEN);
		pos += SEG9_LEN;

		System.arraycopy(list.get(10), 1, a, apos + pos, SEG10_LEN);
		pos += SEG10_LEN;

		System.arraycopy(list.get(11), 1, a, apos + pos, SEG11_LEN);
		pos += SEG11_LEN;

		System.arraycopy(list.get(12), 1, a, apos + pos, SEG12_LEN);
		pos += SEG12_LEN;

		return a;
	}

	/**
	 * Returns null for any length but 384 (3 + 111 + 272 - 2), without parsing. Otherwise the data
	 * is given to a new DevDataUrtu0962Salor, which is returned only if its parseUrtuSegments
	 * reports success.
	 */
	@Override
	public DevData parse(byte[] data)
	{
		if ((3 + 111 + 272 - 2) != data.length)
		{
			return null;
		}

		DevDataUrtu0962Salor parseData = new DevDataUrtu0962Salor(this, data);
		boolean parseSuccess = parseData.parseUrtuSegments(data);

		return parseSuccess ? parseData : null;
	}

	/**
	 * Recomputes CRC16 over every byte before the last three, which for a reply means the prefix
	 * plus the payload. It applies the same byte adjustment as fillCrc, then compares the result
	 * with the two bytes at len-3. Both sides go through Net.byte2short, so the test depends only
	 * on the two byte values and their order, not on how the short is read.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		int len = dat.length;

		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, len - 3));

		// CRC bytes equal to '(', CR or LF are sent incremented by one
		for (int k = 0; k < crc.length; k++)
		{
			switch (crc[k])
			{
				case 0x28:
				case 0x0d:
				case 0x0a:
					// After adding one, a CRC byte can never be 0x28, 0x0D or 0x0A: these become
					// 0x29, 0x0E and 0x0B. This loop must match fillCrc exactly, or every frame
					// whose CRC contained one of those bytes would fail the comparison.
					crc[k] += 1;
					break;
			}
		}

		return Net.byte2short(dat, len - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * Writes the adjusted CRC16 of bytes 0 to len-4 into positions len-3 and len-2, and returns
	 * the same array it was given. The last byte keeps whatever the caller set. The CRC range
	 * excludes the final three slots, so a caller may set the CR before or after this call. The
	 * array must be sized as command bytes + 3, as every builder in this class does.
	 */
	public static final byte[] fillCrc(byte[] dat)
	{
		int len = dat.length;

		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, len - 3));

		// CRC bytes equal to '(', CR or LF are sent incremented by one
		for (int k = 0; k < crc.length; k++)
		{
			switch (crc[k])
			{
				case 0x28:
				case 0x0d:
				case 0x0a:
					crc[k] += 1;
					break;
			}
		}

		// Copies exactly two bytes, so only the first two entries of the short2byte result are
		// used.
		System.arraycopy(crc, 0, dat, len - 3, 2);

		return dat;
	}

	/**
	 * Maps a setting id to a builder that turns cmd, the value bytes, into a complete write frame.
	 * Ids must match exactly, including case. An unknown id logs at error level and returns null.
	 * Builders index cmd directly with no catch here, so a null cmd, or one shorter than the
	 * builder reads, throws out of this method.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] ret = null;

		if ("bse_output_source_priority".equals(id))
		{
			ret = ctrl_bse_output_source_priority(pn, devAddr, id, cmd);
		}
		else if ("bse_ac_input_range".equals(id))
		{
			ret = ctrl_bse_ac_input_range(pn, devAddr, id, cmd);
		}
		else if ("gd_bse_input_voltage".equals(id))
		{
			ret = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);
		}
		else if ("gd_bse_output_frequency".equals(id))
		{
			ret = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
		}
		else if ("bat_battery_type".equals(id))
		{
			ret = ctrl_bat_battery_type(pn, devAddr, id, cmd);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			ret = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, cmd);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			ret = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, cmd);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			ret = ctrl_bat_charging_float_voltage(pn, devAddr, id, cmd);
		}
		else if ("bat_max_charging_current".equals(id))
		{
			ret = ctrl_bat_max_charging_current(pn, devAddr, id, cmd);
		}
		else if ("bat_ac_charging_current".equals(id))
		{
			ret = ctrl_bat_ac_charging_current(pn, devAddr, id, cmd);
		}
		else if ("bat_charging_source".equals(id))
		{
			ret = ctrl_bat_charging_source(pn, devAddr, id, cmd);
		}
		else if ("bat_battery_equalization".equals(id))
		{
			ret = ctrl_bat_battery_equalization(pn, devAddr, id, cmd);
		}
		else if ("bat_activate_battery_equalization".equals(id))
		{
			ret = ctrl_bat_activate_battery_equalization(pn, devAddr, id, cmd);
		}
		else if ("bat_equalization_time".equals(id))
		{
			ret = ctrl_bat_equalization_time(pn, devAddr, id, cmd);
		}
		else if ("bat_equalization_time_out".equals(id))
		{
			ret = ctrl_bat_equalization_time_out(pn, devAddr, id, cmd);
		}
		else if ("bat_equalization_period".equals(id))
		{
			ret = ctrl_bat_equalization_period(pn, devAddr, id, cmd);
		}
		else if ("bat_equalization_voltage".equals(id))
		{
			ret = ctrl_bat_equalization_voltage(pn, devAddr, id, cmd);
		}
		else if ("bat_battery_charging_voltage".equals(id))
		{
			ret = ctrl_bat_battery_charging_voltage(pn, devAddr, id, cmd);
		}
		else if ("bat_battery_dischargevoltage".equals(id))
		{
			ret = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, cmd);
		}
		else if ("sys_set_default".equals(id))
		{
			ret = ctrl_sys_set_default(pn, devAddr, id, cmd);
		}
		else if ("std_buzzer_ctrl_a".equals(id))
		{
			ret = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, cmd);
		}
		else if ("std_bypass_function_ctrl_b".equals(id))
		{
			ret = ctrl_std_bypass_function_ctrl_b(pn, devAddr, id, cmd);
		}
		else if ("std_allow_bypass_ctrl_c".equals(id))
		{
			ret = ctrl_std_allow_bypass_ctrl_c(pn, devAddr, id, cmd);
		}
		else if ("std_power_saving_function_ctrl_j".equals(id))
		{
			ret = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, id, cmd);
		}
		else if ("std_lcd_display_ctrl_k".equals(id))
		{
			ret = ctrl_std_lcd_display_ctrl_k(pn, devAddr, id, cmd);
		}
		else if ("std_overload_restart_ctrl_u".equals(id))
		{
			ret = ctrl_std_overload_restart_ctrl_u(pn, devAddr, id, cmd);
		}
		else if ("std_temperature_restart_ctrl_v".equals(id))
		{
			ret = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, id, cmd);
		}
		else if ("std_backlight_function_ctrl_x".equals(id))
		{
			ret = ctrl_std_backlight_function_ctrl_x(pn, devAddr, id, cmd);
		}
		else if ("std_primary_source_alarm_ctrl_y".equals(id))
		{
			ret = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, id, cmd);
		}
		else if ("std_fault_code_record_ctrl_z".equals(id))
		{
			ret = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, id, cmd);
		}
		else
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}

		// Only the length-checking builders return null, and only for a cmd length outside their
		// accepted range. The log line is the same as for an unknown id.
		if (null == ret)
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
		else
		{
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return ret;
		}
	}

	/**
	 * Six-byte frame with cmd[0] at index 1. Only the first cmd byte is used, and an empty cmd
	 * throws. The other std_* builders share this layout and differ only in the letter at index 2.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 97; // a
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 122; // z
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 121; // y
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 120; // x
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 118; // v
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 117; // u
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 107; // k
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * When Net.byte2HexStr renders cmd as "69", the frame carries fixed bytes 'E' and 'i' at
	 * indexes 1-2. Otherwise it carries cmd[0] and 'j'. Either branch returns a frame, never null.
	 */
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (Net.byte2HexStr(cmd).equals("69"))
		{
			byte[] buf = new byte[6];
			buf[0] = 80; // P
			buf[1] = 69; // E
			buf[2] = 105; // i
			buf[5] = 13;
			fillCrc(buf);
			return buf;
		}
		else
		{
			byte[] buf = new byte[6];
			buf[0] = 80; // P
			buf[1] = cmd[0];
			buf[2] = 106; // j
			buf[5] = 13;
			fillCrc(buf);
			return buf;
		}
	}

	private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 99; // c
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 80; // P
		buf[1] = cmd[0];
		buf[2] = 98; // b
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Fixed five-byte frame: two letters, CRC at 2-3, CR at 4. The bytes do not depend on cmd.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[5];
		buf[0] = 80; // P
		buf[1] = 70; // F
		buf[4] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Fits a 2-4 character value into slots 4-7. "48" becomes "48.0". For a 3-byte cmd, only the
	 * first and third bytes are kept around a fixed '0' and '.', so "5.5" becomes "05.5". A 4-byte
	 * cmd such as "48.0" is copied as is. Other lengths return null.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 5)
		{
			byte[] buf = null;
			if (cmd.length == 2)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 68; // D
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = 46; // .
				buf[7] = 48; // 0
				buf[10] = 13;
			}
			else if (cmd.length == 3)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 68; // D
				buf[3] = 86; // V
				buf[4] = 48; // 0
				buf[5] = cmd[0];
				buf[6] = 46; // .
				buf[7] = cmd[2];
				buf[10] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 68; // D
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = cmd[2];
				buf[7] = cmd[3];
				buf[10] = 13;
			}
			else
			{
				return null;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Same 2-4 character range, but a 3-byte cmd is handled like a 2-byte one: only cmd[0] and
	 * cmd[1] are kept and ".0" is added, so "565" and "56" both give "56.0". A 4-byte cmd is
	 * copied verbatim into slots 4-7.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = null;
		if (cmd.length > 1 && cmd.length < 5)
		{

			if (cmd.length == 2 || cmd.length == 3)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 67; // C
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = 46; // .
				buf[7] = 48; // 0
				buf[10] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 67; // C
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = cmd[2];
				buf[7] = cmd[3];
				buf[10] = 13;
			}
			else
			{
				return null;
			}

		}
		else
		{
			return null;
		}

		fillCrc(buf);
		return buf;
	}

	/**
	 * Writes a five-character value into slots 5-9. A 2- or 3-byte cmd keeps its first two bytes
	 * and gets ".00" ("58" becomes "58.00"). A 4-byte cmd gets one trailing '0' ("58.4" becomes
	 * "58.40"). The CRC then sits at 10-11 and the CR at 12.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 5)
		{
			byte[] buf = null;
			if (cmd.length == 2 || cmd.length == 3)
			{
				buf = new byte[13];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 86; // V
				buf[5] = cmd[0];
				buf[6] = cmd[1];
				buf[7] = 46; // .
				buf[8] = 48; // 0
				buf[9] = 48; // 0
				buf[12] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[13];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 86; // V
				buf[5] = cmd[0];
				buf[6] = cmd[1];
				buf[7] = cmd[2];
				buf[8] = cmd[3];
				buf[9] = 48; // 0
				buf[12] = 13;
			}
			else
			{
				return null;
			}

			fillCrc(buf);
			return buf;
		}
		else
		{
			return null;
		}

	}

	/**
	 * Zero-pads a 1- or 2-character value to three characters in slots 5-7: "7" becomes "007",
	 * "30" becomes "030". An empty cmd or one of 3 or more bytes returns null.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 0 && cmd.length < 3)
		{
			byte[] buf = null;
			if (cmd.length == 1)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 80; // P
				buf[5] = 48; // 0
				buf[6] = 48; // 0
				buf[7] = cmd[0];
				buf[10] = 13;
			}
			else
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 80; // P
				buf[5] = 48; // 0
				buf[6] = cmd[0];
				buf[7] = cmd[1];
				buf[10] = 13;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Zero-pads 1-3 characters to three in slots 5-7: "5" becomes "005", "60" becomes "060", "120"
	 * is kept. An empty cmd or one of 4 or more bytes returns null.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 0 && cmd.length < 4)
		{
			byte[] buf = null;
			if (cmd.length == 1)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 84; // T
				buf[5] = 48; // 0
				buf[6] = 48; // 0
				buf[7] = cmd[0];
				buf[10] = 13;
			}
			else if (cmd.length == 2)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 84; // T
				buf[5] = 48; // 0
				buf[6] = cmd[0];
				buf[7] = cmd[1];
				buf[10] = 13;
			}
			else
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 84; // T
				buf[5] = cmd[0];
				buf[6] = cmd[1];
				buf[7] = cmd[2];
				buf[10] = 13;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Same three-character padding as the equalization time builder, but after a six-letter
	 * prefix, so the value lands in slots 6-8 and the frame is 12 bytes long.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 0 && cmd.length < 4)
		{
			byte[] buf = null;
			if (cmd.length == 1)
			{
				buf = new byte[12];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 79; // O
				buf[5] = 84; // T
				buf[6] = 48; // 0
				buf[7] = 48; // 0
				buf[8] = cmd[0];
				buf[11] = 13;
			}
			else if (cmd.length == 2)
			{
				buf = new byte[12];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 79; // O
				buf[5] = 84; // T
				buf[6] = 48; // 0
				buf[7] = cmd[0];
				buf[8] = cmd[1];
				buf[11] = 13;
			}
			else
			{
				buf = new byte[12];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 69; // E
				buf[3] = 81; // Q
				buf[4] = 79; // O
				buf[5] = 84; // T
				buf[6] = cmd[0];
				buf[7] = cmd[1];
				buf[8] = cmd[2];
				buf[11] = 13;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Five letters, then cmd[0] at index 5. The CRC follows at 6-7 and the CR at 8. Extra cmd
	 * bytes are ignored.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[9];
		buf[0] = 80; // P
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 69; // E
		buf[5] = cmd[0];
		buf[8] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Same layout as the previous builder; only the letter at index 4 differs.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[9];
		buf[0] = 80; // P
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 65; // A
		buf[5] = cmd[0];
		buf[8] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Two value bytes at 3-4 with no length test. cmd needs at least two bytes or the builder
	 * throws, and any further bytes are ignored.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[8];
		buf[0] = 80; // P
		buf[1] = 67; // C
		buf[2] = 80; // P
		buf[3] = cmd[0];
		buf[4] = cmd[1];
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Pads a 2- or 3-character value to three digits in slots 6-8: "30" becomes "030", "100" is
	 * kept. Other lengths return null, so a single digit is refused rather than padded.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 4)
		{
			byte[] buf = null;
			if (cmd.length == 2)
			{
				buf = new byte[12];
				buf[0] = 77; // M
				buf[1] = 85; // U
				buf[2] = 67; // C
				buf[3] = 72; // H
				buf[4] = 71; // G
				buf[5] = 67; // C
				buf[6] = 48; // 0
				buf[7] = cmd[0];
				buf[8] = cmd[1];
				buf[11] = 13;
			}
			else
			{
				buf = new byte[12];
				buf[0] = 77; // M
				buf[1] = 85; // U
				buf[2] = 67; // C
				buf[3] = 72; // H
				buf[4] = 71; // G
				buf[5] = 67; // C
				buf[6] = cmd[0];
				buf[7] = cmd[1];
				buf[8] = cmd[2];
				buf[11] = 13;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Pads to four characters in slots 6-9: "60" becomes "0060", "120" becomes "0120". A
	 * 1-character cmd returns null. The frame is 13 bytes: 6 letters, 4 value bytes and 3 framing
	 * bytes.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 4)
		{
			byte[] buf = null;
			if (cmd.length == 2)
			{
				buf = new byte[13];
				buf[0] = 77; // M
				buf[1] = 78; // N
				buf[2] = 67; // C
				buf[3] = 72; // H
				buf[4] = 71; // G
				buf[5] = 67; // C
				buf[6] = 48; // 0
				buf[7] = 48; // 0
				buf[8] = cmd[0];
				buf[9] = cmd[1];
				buf[12] = 13;
			}
			else
			{
				buf = new byte[13];
				buf[0] = 77; // M
				buf[1] = 78; // N
				buf[2] = 67; // C
				buf[3] = 72; // H
				buf[4] = 71; // G
				buf[5] = 67; // C
				buf[6] = 48; // 0
				buf[7] = cmd[0];
				buf[8] = cmd[1];
				buf[9] = cmd[2];
				buf[12] = 13;
			}

			fillCrc(buf);
			return buf;
		}

		return null;
	}

	/**
	 * Same value rule as ctrl_bat_battery_charging_voltage with a different prefix: "54" and "545"
	 * both give "54.0", while "54.5" is copied as is.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 5)
		{
			byte[] buf = null;
			if (cmd.length == 2 || cmd.length == 3)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 70; // F
				buf[3] = 84; // T
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = 46; // .
				buf[7] = 48; // 0
				buf[10] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 66; // B
				buf[2] = 70; // F
				buf[3] = 84; // T
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = cmd[2];
				buf[7] = cmd[3];
				buf[10] = 13;
			}
			else
			{
				return null;
			}

			fillCrc(buf);
			return buf;
		}
		else
		{
			return null;
		}

	}

	/**
	 * Same 2-4 character rule again: a 2- or 3-byte cmd becomes its first two bytes plus ".0", and
	 * a 4-byte cmd is copied into slots 4-7.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 5)
		{
			byte[] buf = null;
			if (cmd.length == 2 || cmd.length == 3)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 67; // C
				buf[2] = 86; // V
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = 46; // .
				buf[7] = 48; // 0
				buf[10] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 67; // C
				buf[2] = 86; // V
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = cmd[2];
				buf[7] = cmd[3];
				buf[10] = 13;
			}
			else
			{
				return null;
			}

			fillCrc(buf);
			return buf;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Same rule as the bulk and float builders, under its own prefix. Lengths outside 2-4 return
	 * null.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		if (cmd.length > 1 && cmd.length < 5)
		{
			byte[] buf = null;
			if (cmd.length == 2 || cmd.length == 3)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 83; // S
				buf[2] = 68; // D
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = 46; // .
				buf[7] = 48; // 0
				buf[10] = 13;
			}
			else if (cmd.length == 4)
			{
				buf = new byte[11];
				buf[0] = 80; // P
				buf[1] = 83; // S
				buf[2] = 68; // D
				buf[3] = 86; // V
				buf[4] = cmd[0];
				buf[5] = cmd[1];
				buf[6] = cmd[2];
				buf[7] = cmd[3];
				buf[10] = 13;
			}
			else
			{
				return null;
			}

			fillCrc(buf);
			return buf;
		}
		else
		{
			return null;
		}

	}

	/**
	 * Two value bytes at 3-4 with no length test. A cmd shorter than two bytes throws.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[8];
		buf[0] = 80; // P
		buf[1] = 66; // B
		buf[2] = 84; // T
		buf[3] = cmd[0];
		buf[4] = cmd[1];
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Shortest write frame: one letter and two value bytes, then CRC at 3-4 and CR at 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[6];
		buf[0] = 70; // F
		buf[1] = cmd[0];
		buf[2] = cmd[1];
		buf[5] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Copies four cmd bytes as is, with no padding or length test. A shorter cmd throws
	 * ArrayIndexOutOfBoundsException, and extra bytes are ignored.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[11];
		buf[0] = 80; // P
		buf[1] = 79; // O
		buf[2] = 80; // P
		buf[3] = 86; // V
		buf[4] = cmd[0];
		buf[5] = cmd[1];
		buf[6] = cmd[2];
		buf[7] = cmd[3];
		buf[10] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Two value bytes at 3-4, with the same rules as the battery type builder.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[8];
		buf[0] = 80; // P
		buf[1] = 71; // G
		buf[2] = 82; // R
		buf[3] = cmd[0];
		buf[4] = cmd[1];
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Two value bytes at 3-4, with the same rules as the battery type builder.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] buf = new byte[8];
		buf[0] = 80; // P
		buf[1] = 79; // O
		buf[2] = 80; // P
		buf[3] = cmd[0];
		buf[4] = cmd[1];
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Maps a setting id to a query frame. Its ids are those of fieldCtrl minus sys_set_default,
	 * which reaches the unsupported branch here and returns null. Several ids produce identical
	 * bytes, so a frame alone does not show which setting was asked for.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		byte[] ret = null;

		if ("bse_output_source_priority".equals(id))
		{
			ret = read_bse_output_source_priority(pn, devAddr, id);
		}
		else if ("bse_ac_input_range".equals(id))
		{
			ret = read_bse_ac_input_range(pn, devAddr, id);
		}
		else if ("gd_bse_input_voltage".equals(id))
		{
			ret = read_gd_bse_input_voltage(pn, devAddr, id);
		}
		else if ("gd_bse_output_frequency".equals(id))
		{
			ret = read_gd_bse_output_frequency(pn, devAddr, id);
		}
		else if ("bat_battery_type".equals(id))
		{
			ret = read_bat_battery_type(pn, devAddr, id);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			ret = read_bat_battery_cut_off_voltage(pn, devAddr, id);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			ret = read_bat_charging_bulk_voltage(pn, devAddr, id);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			ret = read_bat_charging_float_voltage(pn, devAddr, id);
		}
		else if ("bat_max_charging_current".equals(id))
		{
			ret = read_bat_max_charging_current(pn, devAddr, id);
		}
		else if ("bat_ac_charging_current".equals(id))
		{
			ret = read_bat_ac_charging_current(pn, devAddr, id);
		}
		else if ("bat_charging_source".equals(id))
		{
			ret = read_bat_charging_source(pn, devAddr, id);
		}
		else if ("bat_battery_equalization".equals(id))
		{
			ret = read_bat_battery_equalization(pn, devAddr, id);
		}
		else if ("bat_activate_battery_equalization".equals(id))
		{
			ret = read_bat_activate_battery_equalization(pn, devAddr, id);
		}
		else if ("bat_equalization_time".equals(id))
		{
			ret = read_bat_equalization_time(pn, devAddr, id);
		}
		else if ("bat_equalization_time_out".equals(id))
		{
			ret = read_bat_equalization_time_out(pn, devAddr, id);
		}
		else if ("bat_equalization_period".equals(id))
		{
			ret = read_bat_equalization_period(pn, devAddr, id);
		}
		else if ("bat_equalization_voltage".equals(id))
		{
			ret = read_bat_equalization_voltage(pn, devAddr, id);
		}
		else if ("bat_battery_charging_voltage".equals(id))
		{
			ret = read_bat_battery_charging_voltage(pn, devAddr, id);
		}
		else if ("bat_battery_dischargevoltage".equals(id))
		{
			ret = read_bat_battery_dischargevoltage(pn, devAddr, id);
		}
		else if ("std_buzzer_ctrl_a".equals(id))
		{
			ret = read_std_buzzer_ctrl_a(pn, devAddr, id);
		}
		else if ("std_bypass_function_ctrl_b".equals(id))
		{
			ret = read_std_bypass_function_ctrl_b(pn, devAddr, id);
		}
		else if ("std_allow_bypass_ctrl_c".equals(id))
		{
			ret = read_std_allow_bypass_ctrl_c(pn, devAddr, id);
		}
		else if ("std_power_saving_function_ctrl_j".equals(id))
		{
			ret = read_std_power_saving_function_ctrl_j(pn, devAddr, id);
		}
		else if ("std_lcd_display_ctrl_k".equals(id))
		{
			ret = read_std_lcd_display_ctrl_k(pn, devAddr, id);
		}
		else if ("std_overload_restart_ctrl_u".equals(id))
		{
			ret = read_std_overload_restart_ctrl_u(pn, devAddr, id);
		}
		else if ("std_temperature_restart_ctrl_v".equals(id))
		{
			ret = read_std_temperature_restart_ctrl_v(pn, devAddr, id);
		}
		else if ("std_backlight_function_ctrl_x".equals(id))
		{
			ret = read_std_backlight_function_ctrl_x(pn, devAddr, id);
		}
		else if ("std_primary_source_alarm_ctrl_y".equals(id))
		{
			ret = read_std_primary_source_alarm_ctrl_y(pn, devAddr, id);
		}
		else if ("std_fault_code_record_ctrl_z".equals(id))
		{
			ret = read_std_fault_code_record_ctrl_z(pn, devAddr, id);
		}
		else
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

		if (null == ret)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}
		else
		{
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return ret;
		}
	}

	/**
	 * Same bytes as fetch frame d3. The bse, gd_bse and non-equalization bat read builders all
	 * return this frame.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_battery_type(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_charging_source(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Same bytes as fetch frame d8. Every bat read builder whose id contains "equalization"
	 * returns this frame.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_equalization_time(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_equalization_period(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 66; // B
		buf[2] = 69; // E
		buf[3] = 81; // Q
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Builds the d3 frame, not the d8 frame the equalization reads use.
	 */
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 80; // P
		buf[2] = 73; // I
		buf[3] = 82; // R
		buf[4] = 73; // I
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	/**
	 * Same bytes as fetch frame d4. Every std_* read builder returns this frame.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id)
	{
		byte[] buf = new byte[8];
		buf[0] = 81; // Q
		buf[1] = 70; // F
		buf[2] = 76; // L
		buf[3] = 65; // A
		buf[4] = 71; // G
		buf[7] = 13;
		fillCrc(buf);
		return buf;
	}

}
