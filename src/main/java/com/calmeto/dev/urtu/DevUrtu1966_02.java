/*
 * Reads and writes a device over frames that start with 0x7E, end with 0x0D and carry everything
 * in between as ASCII hex characters. datFetchCmds builds twenty read requests, one per data
 * segment. checkFormat4Segment checks each raw reply by decoded length, checksum and a trial
 * segment parse. format then joins the twenty payloads into one 2439-byte block, and parse wraps
 * that block in a DevDataUrtu1966. Replies must reach format as a list in request order, each
 * already accepted by checkFormat4Segment. Eight segments may arrive short and are padded with
 * 0xF0 up to their full size, and fieldCtrl builds single write frames with the same encoding and
 * checksum helpers.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Frame layout used throughout, before encoding: byte 0 is 0x7E, bytes 1 to 6 come next, the
 * payload starts at index 7, and the last three bytes are a two-byte checksum and 0x0D. On the
 * wire every byte between the two markers is doubled into two ASCII hex characters. A 10-byte
 * request therefore travels as 2 × 8 + 2 = 18 bytes, and a reply that decodes to n bytes arrived
 * as 2 × (n − 2) + 2 bytes.
 */
public class DevUrtu1966_02 extends DevUrtu
{

	/**
	 * Payload lengths of the twenty segments, in request order. Their sum, 2439, is the size of
	 * the block that format builds and parse demands. Each segment's offset in that block is the
	 * sum of the lengths before it; for example, segment 4 starts at 7 + 50 + 94 + 82 = 233.
	 * Changing any length shifts every later offset and the 2439 total in both format and parse.
	 */
	private static final int SEG0_LEN = 7;
	
	private static final int SEG1_LEN = 50;
	
	private static final int SEG2_LEN = 94;
	
	/**
	 * Full size of segment 3, which may arrive shorter: 82 = 2 + 4 × 20. The padding switches in
	 * format and parseSeg3 treat it as a 2-byte lead followed by up to twenty 4-byte steps.
	 */
	private static final int SEG3_LEN = 82;
	
	private static final int SEG4_LEN = 32;

	/**
	 * Full size of segment 5, 202 = 2 + 10 × 20; a short reply is padded after a 2-byte lead in
	 * steps of 10 bytes.
	 */
	private static final int SEG5_LEN = 202;
	
	/**
	 * Segment 6 shares this size and the padding rule of segment 5.
	 */
	private static final int SEG6_LEN = SEG5_LEN;
	
	private static final int SEG7_LEN = 105;

	/**
	 * Full size of segment 8, 666 = 6 + 33 × 20; padding keeps a 6-byte lead plus whole 33-byte
	 * steps.
	 */
	private static final int SEG8_LEN = 666;
	
	private static final int SEG9_LEN = 77;
	
	private static final int SEG10_LEN = 43;
	
	/**
	 * Full size of segment 11, 336 = 6 + 33 × 10, so its padding switches have only eight explicit
	 * cases before the default.
	 */
	private static final int SEG11_LEN = 336;

	/**
	 * 102 = 2 + 10 × 10 for segment 12. Segments 13 and 15 reuse this value, but only 12 and 13
	 * accept short replies.
	 */
	private static final int SEG12_LEN = 102;
	
	private static final int SEG13_LEN = SEG12_LEN;
	
	/**
	 * Segment 14 is 42 = 2 + 4 × 10 and is padded in 4-byte steps.
	 */
	private static final int SEG14_LEN = 42;
	
	private static final int SEG15_LEN = SEG12_LEN;
	
	/**
	 * Segment 16 carries one byte, so its decoded reply is exactly 11 bytes.
	 */
	private static final int SEG16_LEN = 1;
	
	private static final int SEG17_LEN = 36;
	
	private static final int SEG18_LEN = 29;
	
	private static final int SEG19_LEN = 129;

	/**
	 * Non-payload bytes in a decoded frame: the 7 bytes up to the payload, plus the 2-byte
	 * checksum and 0x0D after it. A request carries no payload, so its unencoded array is exactly
	 * this long. For a reply, decoded length minus 10 gives the payload length.
	 */
	private static final int PREFIX_SUFFIX = 10;
	
	/**
	 * Returns twenty encoded read requests, one per segment, in segment order. Replies must keep
	 * this order, because format reads pdus by index and checkFormat4Segment picks its checks by
	 * segIndex. All requests share bytes 1 and 2 and differ only in bytes 3 and 4. Bytes 5 to 8
	 * stay zero; the positions that bytes 7 and 8 turn into are where fillCrc writes the checksum.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String sn, byte devAddr)
	{
		ArrayList<byte[]> fetchCmds = new ArrayList<>();
		
		// 各段数据的查询指令，按段号顺序
		{
			// Segment 0 request; its reply must decode to 17 bytes, a 7-byte payload.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x42;
			fetch[4] = (byte) 0x4D;
			fetch[9] = (byte) 0x0D;
			// fillCrc returns a new 18-byte array: it rewrites the markers, expands bytes 1 to 8
			// into 16 ASCII characters and fills in the checksum, so the list never holds this
			// 10-byte array.
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 1 request; its reply decodes to 60 bytes, a 50-byte payload.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x96;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 2 request; its reply decodes to 104 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x97;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 3 request; reply length varies, and a payload under 82 bytes is padded
			// later.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x43;
			fetch[4] = (byte) 0xE1;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 4 request; its reply decodes to 42 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x42;
			fetch[4] = (byte) 0x51;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 5 request; variable reply of up to 202 payload bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x43;
			fetch[4] = (byte) 0x43;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 6 request; variable in the same way as segment 5.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x43;
			fetch[4] = (byte) 0x44;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 7 request; its reply decodes to 115 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x42;
			fetch[4] = (byte) 0x46;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 8 request; variable, with a 6-byte lead and a payload of up to 666 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x43;
			fetch[4] = (byte) 0x41;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 9 request; its reply decodes to 87 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x93;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 10 request; its reply decodes to 53 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x95;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 11 request; variable, up to 336 payload bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x41;
			fetch[4] = (byte) 0x41;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 12 request; variable, up to 102 payload bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x41;
			fetch[4] = (byte) 0x43;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 13 request; variable like segment 12.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x41;
			fetch[4] = (byte) 0x44;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 14 request; variable, up to 42 payload bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x41;
			fetch[4] = (byte) 0xE1;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 15 request; its reply must decode to exactly 112 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x42;
			fetch[4] = (byte) 0x44;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 16 request; its reply decodes to 11 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x81;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 17 request; its reply decodes to 46 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0xF7;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 18 request; its reply decodes to 39 bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0xE1;
			fetch[4] = (byte) 0x90;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		{
			// Segment 19 request, the twentieth and last list entry; its reply decodes to 139
			// bytes.
			byte[] fetch = new byte[PREFIX_SUFFIX];
			fetch[0] = (byte) 0x7E;
			fetch[1] = (byte) 0x21;
			fetch[2] = (byte) 0x01;
			fetch[3] = (byte) 0x42;
			fetch[4] = (byte) 0x41;
			fetch[9] = (byte) 0x0D;
			fetchCmds.add(fillCrc(fetch));
		}
		return fetchCmds;
	}
	
	/**
	 * Accepts a raw reply for segment segIndex only if it passes these checks in order: not null,
	 * not the fixed rejected sequence, the exact decoded length for fixed-size segments, the
	 * checksum over the raw bytes, and a non-null result from the segment's parseSegN. The
	 * variable segments 3, 5, 6, 8, 11, 12, 13 and 14 skip the length test. The parsed value is
	 * dropped; the method only decides whether format may use this reply later.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] data)
	{
		// 无效内容
		if (data == null)
		{
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		// ERR
		if ("284E414B73730D".equals(Net.byte2HexStr(data)))
		{
			// A reply equal to this fixed byte sequence is refused before decoding, so it never
			// reaches parseDatas, the checksum or a segment parser.
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		// 解析指令---开头结尾的ASC码转字节
		byte[] datas = parseDatas(data);
		// datas is the decoded frame: parseDatas halves everything between the markers and keeps
		// 0x7E and 0x0D, so the payload starts at index 7. data stays raw for checkCrc, which sums
		// the ASCII characters as received.
		if (segIndex == 0)
		{
			// 17 = SEG0_LEN + PREFIX_SUFFIX. The test runs on the decoded length, which a 32-byte
			// raw reply yields.
			if (datas.length != 17)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 17, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			// Runs only after the length test, so checkCrc and parseSeg0 get a frame long enough
			// for their fixed offsets.
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// The segment parser serves as a last validity check: only a null result fails the
			// reply, and the value itself is not kept.
			UrtuSegmentVal seg0 = parseSeg0(datas, 7, SEG0_LEN);
			if (seg0 == null)
			{
				return false;
			}
		}
		else if (segIndex == 1)
		{
			// 60 = 50 + 10.
			if (datas.length != 60)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 60, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg1 = parseSeg1(datas, 7, SEG1_LEN);
			if (seg1 == null)
			{
				return false;
			}
		}
		else if (segIndex == 2)
		{
			// 104 = 94 + 10.
			if (datas.length != 104)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 104, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg2 = parseSeg2(datas, 7, SEG2_LEN);
			if (seg2 == null)
			{
				return false;
			}
		}
		else if (segIndex == 3)
		{
			// 校验
			boolean crc = checkCrc(data);
			// Segment 3 has no length test because short replies are allowed, so only the checksum
			// guards it before parsing.
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// Payload length is whatever arrived: a decoded 24-byte reply gives 24 − 10 = 14
			// bytes, which parseSeg3 pads to 82.
			UrtuSegmentVal seg3 = parseSeg3(datas, 7, datas.length - 10);
			if (seg3 == null)
			{
				return false;
			}
		}
		else if (segIndex == 4)
		{
			// 42 = SEG4_LEN 32 + 10.
			if (datas.length != 42)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 42, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg4 = parseSeg4(datas, 7, SEG4_LEN);
			if (seg4 == null)
			{
				return false;
			}
		}
		else if (segIndex == 5)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// A decoded 42-byte reply gives a 32-byte payload, which parseSeg5 pads with 170 bytes
			// to 202.
			UrtuSegmentVal seg5 = parseSeg5(datas, 7, datas.length - 10);
			if (seg5 == null)
			{
				return false;
			}
		}
		else if (segIndex == 6)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// Same handling as segment 5, through parseSeg6.
			UrtuSegmentVal seg6 = parseSeg6(datas, 7, datas.length - 10);
			if (seg6 == null)
			{
				return false;
			}
		}
		else if (segIndex == 7)
		{
			// 115 = 105 + 10.
			if (datas.length != 115)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 115, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg7 = parseSeg7(datas, 7, SEG7_LEN);
			if (seg7 == null)
			{
				return false;
			}
		}
		else if (segIndex == 8)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// A decoded 16-byte reply gives a 6-byte payload, only the lead, which parseSeg8 fills
			// out with 660 bytes to 666.
			UrtuSegmentVal seg8 = parseSeg8(datas, 7, datas.length - 10);
			if (seg8 == null)
			{
				return false;
			}
		}
		else if (segIndex == 9)
		{
			// 87 = 77 + 10.
			if (datas.length != 87)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 87, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg9 = parseSeg9(datas, 7, SEG9_LEN);
			if (seg9 == null)
			{
				return false;
			}
		}
		else if (segIndex == 10)
		{
			// 53 = 43 + 10.
			if (datas.length != 53)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 53, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg10 = parseSeg10(datas, 7, SEG10_LEN);
			if (seg10 == null)
			{
				return false;
			}
		}
		else if (segIndex == 11)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// A 105-byte payload (115 decoded) is 6 + 33 × 3, so parseSeg11 appends 231 bytes to
			// reach 336.
			UrtuSegmentVal seg11 = parseSeg11(datas, 7, datas.length - 10);
			if (seg11 == null)
			{
				return false;
			}
		}
		else if (segIndex == 12)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// A 12-byte payload is 2 + 10 × 1, so parseSeg12 appends 90 bytes of 0xF0 to reach
			// 102.
			UrtuSegmentVal seg12 = parseSeg12(datas, 7, datas.length - 10);
			if (seg12 == null)
			{
				return false;
			}
		}
		else if (segIndex == 13)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// Same rule as segment 12, through parseSeg13.
			UrtuSegmentVal seg13 = parseSeg13(datas, 7, datas.length - 10);
			if (seg13 == null)
			{
				return false;
			}
		}
		else if (segIndex == 14)
		{
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// A 6-byte payload is 2 + 4 × 1, so parseSeg14 appends 36 bytes to reach 42.
			UrtuSegmentVal seg14 = parseSeg14(datas, 7, datas.length - 10);
			if (seg14 == null)
			{
				return false;
			}
		}
		else if (segIndex == 15)
		{
			// 112 = 102 + 10. Unlike segments 12 and 13, which share its size, segment 15 must
			// arrive complete.
			if (datas.length != 112)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 112, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg15 = parseSeg15(datas, 7, SEG15_LEN);
			if (seg15 == null)
			{
				return false;
			}
		}
		else if (segIndex == 16)
		{
			// 11 = 1 + 10, a single payload byte.
			if (datas.length != 11)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 11, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg16 = parseSeg16(datas, 7, SEG16_LEN);
			if (seg16 == null)
			{
				return false;
			}
		}
		else if (segIndex == 17)
		{
			// 46 = 36 + 10.
			if (datas.length != 46)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 46, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg17 = parseSeg17(datas, 7, SEG17_LEN);
			if (seg17 == null)
			{
				return false;
			}
		}
		else if (segIndex == 18)
		{
			// 39 = 29 + 10.
			if (datas.length != 39)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 39, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg18 = parseSeg18(datas, 7, SEG18_LEN);
			if (seg18 == null)
			{
				return false;
			}
		}
		else if (segIndex == 19)
		{
			// 139 = 129 + 10, the largest fixed-size segment.
			if (datas.length != 139)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 139, data.length);
				}
				return false;
			}
			// 校验
			boolean crc = checkCrc(data);
			if (crc == false)
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			UrtuSegmentVal seg19 = parseSeg19(datas, 7, SEG19_LEN);
			if (seg19 == null)
			{
				return false;
			}
		}
		else
		{
			// Any index outside 0 to 19 is rejected, matching the twenty requests and the twenty
			// entries format reads.
			return false;
		}
		
		return true;
	}
	
	/**
	 * 转换为标准数据格式
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pdus)
	{
		// 各段长度之和
		byte[] datas = new byte[2439];
		// Assumes pdus holds at least twenty raw replies in request order, each already accepted
		// by checkFormat4Segment. Each reply is decoded again with parseDatas at every use. Its
		// payload is copied from decoded index 7 to the segment's offset in datas, so segment 0
		// fills bytes 0 to 6 and segment 1 starts at 7.
		System.arraycopy(parseDatas(pdus.get(0)), 7, datas, 0, SEG0_LEN);
		System.arraycopy(parseDatas(pdus.get(1)), 7, datas, SEG0_LEN, SEG1_LEN);
		System.arraycopy(parseDatas(pdus.get(2)), 7, datas, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		// A variable segment is first copied into a zeroed full-size buffer. Its real payload
		// length is decoded length − 10, so a 14-byte payload fills seg3[0..13].
		byte[] seg3 = new byte[SEG3_LEN];
		System.arraycopy(parseDatas(pdus.get(3)), 7, seg3, 0, parseDatas(pdus.get(3)).length - PREFIX_SUFFIX);
		// A complete reply goes straight from the frame into datas, and the seg3 buffer is not
		// used.
		if (SEG3_LEN == parseDatas(pdus.get(3)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(3)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		} 
		else
		{
			// The payload holds only the 2-byte lead, so bytes 2 to 81 of the segment become 0xF0.
			if (parseDatas(pdus.get(3)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG3_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg3, 2, value.length);
				System.arraycopy(seg3, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
			} 
			else
			{
				byte[] value;
				// k = (payload − 2) / 4 counts whole 4-byte steps after the lead. Case k keeps the
				// first 2 + 4k bytes and turns the rest into 0xF0. Example: a 14-byte payload
				// gives k = 3, so value is 82 − 14 = 68 bytes long and covers seg3[14..81].
				switch ((parseDatas(pdus.get(3)).length - PREFIX_SUFFIX - 2) / 4)
				{
				case 1:
					value = new byte[SEG3_LEN - 6];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG3_LEN - 10];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG3_LEN - 14];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG3_LEN - 18];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG3_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG3_LEN - 26];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG3_LEN - 30];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG3_LEN - 34];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG3_LEN - 38];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG3_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG3_LEN - 46];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG3_LEN - 50];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG3_LEN - 54];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG3_LEN - 58];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG3_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG3_LEN - 66];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG3_LEN - 70];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG3_LEN - 74];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				// Quotients without their own case, among them 19, keep the first 78 bytes and
				// fill only the last 4.
				default:
					value = new byte[SEG3_LEN - 78];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				// Filler is always placed flush with the end of the segment, from index SEG3_LEN −
				// value.length, and the whole 82-byte buffer then goes to offset 151.
				System.arraycopy(value, 0, seg3, SEG3_LEN - value.length, value.length);
				System.arraycopy(seg3, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
			}
		}
		// Segment 4 is fixed and starts at offset 233.
		System.arraycopy(parseDatas(pdus.get(4)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		// Segment 5 at offset 265 uses the same scheme with a 2-byte lead and 10-byte steps.
		byte[] seg5 = new byte[SEG5_LEN];
		System.arraycopy(parseDatas(pdus.get(5)), 7, seg5, 0, parseDatas(pdus.get(5)).length - PREFIX_SUFFIX);
		if (SEG5_LEN == parseDatas(pdus.get(5)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(5)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(5)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG5_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg5, 2, value.length);
				System.arraycopy(seg5, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
			}
			else
			{
				byte[] value;
				// Example: a 32-byte payload gives k = 3, so the last 202 − 32 = 170 bytes become
				// 0xF0.
				switch ((parseDatas(pdus.get(5)).length - PREFIX_SUFFIX - 2) / 10)
				{
				case 1:
					value = new byte[SEG5_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG5_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG5_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG5_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG5_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG5_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG5_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG5_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG5_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG5_LEN - 102];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG5_LEN - 112];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG5_LEN - 122];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG5_LEN - 132];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG5_LEN - 142];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG5_LEN - 152];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG5_LEN - 162];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG5_LEN - 172];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG5_LEN - 182];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
					
				// The default keeps 192 bytes, the lead plus nineteen steps, and fills the last
				// 10.
				default:
					value = new byte[SEG5_LEN - 192];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg5, SEG5_LEN - value.length, value.length);
				System.arraycopy(seg5, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
			}
		}
		// Segment 6 repeats the segment 5 rule at offset 467.
		byte[] seg6 = new byte[SEG6_LEN];
		System.arraycopy(parseDatas(pdus.get(6)), 7, seg6, 0, parseDatas(pdus.get(6)).length - PREFIX_SUFFIX);
		if (SEG6_LEN == parseDatas(pdus.get(6)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(6)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(6)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG6_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg6, 2, value.length);
				System.arraycopy(seg6, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
			}
			else
			{
				byte[] value;
				switch ((parseDatas(pdus.get(6)).length - PREFIX_SUFFIX - 2) / 10)
				{
				case 1:
					value = new byte[SEG6_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG6_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG6_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG6_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG6_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG6_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG6_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG6_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG6_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG6_LEN - 102];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG6_LEN - 112];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG6_LEN - 122];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG6_LEN - 132];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG6_LEN - 142];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG6_LEN - 152];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG6_LEN - 162];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG6_LEN - 172];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG6_LEN - 182];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
					
				default:
					value = new byte[SEG6_LEN - 192];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg6, SEG6_LEN - value.length, value.length);
				System.arraycopy(seg6, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
			}
		}
		// Segment 7 is fixed: 105 bytes at offset 669.
		System.arraycopy(parseDatas(pdus.get(7)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		// Segment 8 at offset 774 has a 6-byte lead and 33-byte steps.
		byte[] seg8 = new byte[SEG8_LEN];
		System.arraycopy(parseDatas(pdus.get(8)), 7, seg8, 0, parseDatas(pdus.get(8)).length - PREFIX_SUFFIX);
		if (SEG8_LEN == parseDatas(pdus.get(8)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(8)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		}
		else
		{
			// A payload of only the 6-byte lead: bytes 6 to 665 become 0xF0.
			if (parseDatas(pdus.get(8)).length - PREFIX_SUFFIX - 6 == 0)
			{
				byte[] value = new byte[SEG8_LEN - 6];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg8, 6, value.length);
				System.arraycopy(seg8, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
			}
			else
			{
				byte[] value;
				// Example: a 72-byte payload is 6 + 33 × 2, so value holds 666 − 72 = 594 filler
				// bytes placed from index 72.
				switch ((parseDatas(pdus.get(8)).length - PREFIX_SUFFIX - 6) / 33)
				{
				case 1:
					value = new byte[SEG8_LEN - 39];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG8_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG8_LEN - 105];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG8_LEN - 138];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG8_LEN - 171];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG8_LEN - 204];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG8_LEN - 237];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG8_LEN - 270];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG8_LEN - 303];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG8_LEN - 336];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG8_LEN - 369];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG8_LEN - 402];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG8_LEN - 435];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG8_LEN - 468];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG8_LEN - 501];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG8_LEN - 534];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG8_LEN - 567];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG8_LEN - 600];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
					
				// The default keeps 633 = 6 + 33 × 19 bytes and fills the last 33.
				default:
					value = new byte[SEG8_LEN - 633];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg8, SEG8_LEN - value.length, value.length);
				System.arraycopy(seg8, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
			}
		}
		// Segments 9 and 10 are fixed, at offsets 1440 and 1517.
		System.arraycopy(parseDatas(pdus.get(9)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		System.arraycopy(parseDatas(pdus.get(10)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
		// Segment 11 at offset 1560 follows the segment 8 rule but runs to ten steps. Explicit
		// cases stop at 8, and the default keeps 303 = 6 + 33 × 9 bytes.
		byte[] seg11 = new byte[SEG11_LEN];
		System.arraycopy(parseDatas(pdus.get(11)), 7, seg11, 0, parseDatas(pdus.get(11)).length - PREFIX_SUFFIX);
		if (SEG11_LEN == parseDatas(pdus.get(11)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(11)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(11)).length - PREFIX_SUFFIX - 6 == 0)
			{
				byte[] value = new byte[SEG11_LEN - 6];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg11, 6, value.length);
				System.arraycopy(seg11, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
			}
			else
			{
				byte[] value;
				switch ((parseDatas(pdus.get(11)).length - PREFIX_SUFFIX - 6) / 33)
				{
				case 1:
					value = new byte[SEG11_LEN - 39];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG11_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG11_LEN - 105];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG11_LEN - 138];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG11_LEN - 171];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG11_LEN - 204];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG11_LEN - 237];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG11_LEN - 270];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG11_LEN - 303];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg11, SEG11_LEN - value.length, value.length);
				System.arraycopy(seg11, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
			}
		}
		// Segment 12 at offset 1896 has a 2-byte lead and 10-byte steps, ten at most. The default
		// keeps 92 bytes and fills 10.
		byte[] seg12 = new byte[SEG12_LEN];
		System.arraycopy(parseDatas(pdus.get(12)), 7, seg12, 0, parseDatas(pdus.get(12)).length - PREFIX_SUFFIX);
		if (SEG12_LEN == parseDatas(pdus.get(12)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(12)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(12)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG12_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg12, 2, value.length);
				System.arraycopy(seg12, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
			}
			else
			{
				byte[] value;
				switch ((parseDatas(pdus.get(12)).length - PREFIX_SUFFIX - 2) / 10)
				{
				case 1:
					value = new byte[SEG12_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG12_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG12_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG12_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG12_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG12_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG12_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG12_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				
				default:
					value = new byte[SEG12_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg12, SEG12_LEN - value.length, value.length);
				System.arraycopy(seg12, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
			}
		}
		// Segment 13 repeats the segment 12 rule at offset 1998.
		byte[] seg13 = new byte[SEG13_LEN];
		System.arraycopy(parseDatas(pdus.get(13)), 7, seg13, 0, parseDatas(pdus.get(13)).length - PREFIX_SUFFIX);
		if (SEG13_LEN == parseDatas(pdus.get(13)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(13)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(13)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG13_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg13, 2, value.length);
				System.arraycopy(seg13, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
			}
			else
			{
				byte[] value;
				switch ((parseDatas(pdus.get(13)).length - PREFIX_SUFFIX - 2) / 10)
				{
				case 1:
					value = new byte[SEG13_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG13_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG13_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG13_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG13_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG13_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG13_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG13_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG13_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg13, SEG13_LEN - value.length, value.length);
				System.arraycopy(seg13, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
			}
		}
		// Segment 14 at offset 2100 has a 2-byte lead and 4-byte steps, ten at most. For example,
		// a 6-byte payload keeps 6 bytes and fills the other 36.
		byte[] seg14 = new byte[SEG14_LEN];
		System.arraycopy(parseDatas(pdus.get(14)), 7, seg14, 0, parseDatas(pdus.get(14)).length - PREFIX_SUFFIX);
		if (SEG14_LEN == parseDatas(pdus.get(14)).length - PREFIX_SUFFIX)
		{
			System.arraycopy(parseDatas(pdus.get(14)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
		}
		else
		{
			if (parseDatas(pdus.get(14)).length - PREFIX_SUFFIX - 2 == 0)
			{
				byte[] value = new byte[SEG14_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				System.arraycopy(value, 0, seg14, 2, value.length);
				System.arraycopy(seg14, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
			}
			else
			{
				byte[] value;
				switch ((parseDatas(pdus.get(14)).length - PREFIX_SUFFIX - 2) / 4)
				{
				case 1:
					value = new byte[SEG14_LEN - 6];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG14_LEN - 10];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG14_LEN - 14];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG14_LEN - 18];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG14_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG14_LEN - 26];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG14_LEN - 30];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG14_LEN - 34];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG14_LEN - 38];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				System.arraycopy(value, 0, seg14, SEG14_LEN - value.length, value.length);
				System.arraycopy(seg14, 0, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
			}
		}
		// Segments 15 to 19 are fixed and copied straight in. Segment 15 starts at 2142, and
		// segment 19 at 2310 ends with the last byte of datas, 2310 + 129 = 2439.
		System.arraycopy(parseDatas(pdus.get(15)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
		System.arraycopy(parseDatas(pdus.get(16)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN, SEG16_LEN);
		System.arraycopy(parseDatas(pdus.get(17)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN, SEG17_LEN);
		System.arraycopy(parseDatas(pdus.get(18)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN, SEG18_LEN);
		System.arraycopy(parseDatas(pdus.get(19)), 7, datas, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN, SEG19_LEN);
		// This 2439-byte block is the input that parse expects.
		return datas;
	}
	
	/**
	 * Rejects any block that is not exactly 2439 bytes, the size format produces. Otherwise it
	 * builds a DevDataUrtu1966 over the block and returns it only when that object's
	 * parseUrtuSegments reports success; in every other case it returns null.
	 */
	@Override
	public DevData parse(byte[] datas)
	{
		if (datas.length != 2439)
		{
			return null;
		}
		DevDataUrtu1966 data = new DevDataUrtu1966(this, datas);
		
		if (data.parseUrtuSegments(datas) == false)
		{
			return null;
		}
		return data;
	}
	
	/**
	 * Fixed-size parser: copies length bytes from offset, returns null unless length equals the
	 * segment's constant, and otherwise passes the copy to the inherited parseUrtuSegment with the
	 * segment's index. The copy runs before the length check, so offset + length must fit inside
	 * segments.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segments, int offset, int length)
	{
		byte[] seg0 = new byte[length];
		System.arraycopy(segments, offset, seg0, 0, length);

		if (length != SEG0_LEN)
		{
			return null;
		}
		return parseUrtuSegment(0, seg0);
	}

	/**
	 * Fixed parser for segment 1; only a 50-byte length gets through.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segments, int offset, int length)
	{
		byte[] seg1 = new byte[length];
		System.arraycopy(segments, offset, seg1, 0, length);

		if (length != SEG1_LEN)
		{
			return null;
		}
		return parseUrtuSegment(1, seg1);
	}

	/**
	 * Fixed parser for segment 2; 94 bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] segments, int offset, int length)
	{
		byte[] seg2 = new byte[length];
		System.arraycopy(segments, offset, seg2, 0, length);

		if (length != SEG2_LEN)
		{
			return null;
		}
		return parseUrtuSegment(2, seg2);
	}

	/**
	 * Pads a short segment 3 payload by appending 0xF0 after every received byte, then parses the
	 * result as index 3. Unlike format, this keeps all received bytes in place. The result reaches
	 * 82 bytes when the payload is exactly 2 + 4k bytes long.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] segments, int offset, int length)
	{
		byte[] seg3 = new byte[length];
		System.arraycopy(segments, offset, seg3, 0, length);

		if (length == SEG3_LEN)
		{
			return parseUrtuSegment(3, seg3);
		} 
		else
		{
			// Only the lead arrived, so 80 filler bytes follow it.
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG3_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}
				
				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg3, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(3, seg);
			} 
			else
			{
				byte[] value;

				// value length is 82 − (2 + 4k), the room left after k whole steps. A 14-byte
				// payload gives k = 3 and 68 filler bytes.
				switch ((length - 2) / 4)
				{
				case 1:
					value = new byte[SEG3_LEN - 6];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG3_LEN - 10];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG3_LEN - 14];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG3_LEN - 18];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG3_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG3_LEN - 26];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG3_LEN - 30];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG3_LEN - 34];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG3_LEN - 38];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG3_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG3_LEN - 46];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG3_LEN - 50];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG3_LEN - 54];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG3_LEN - 58];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG3_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG3_LEN - 66];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG3_LEN - 70];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG3_LEN - 74];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				// The default leaves room for nineteen steps and adds 4 filler bytes.
				default:
					value = new byte[SEG3_LEN - 78];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}
				
				// Received bytes come first and filler after; parseUrtuSegment sees the combined
				// array as segment 3.
				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg3, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(3, seg);
			}
		}
	}

	/**
	 * Fixed parser for segment 4; 32 bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] segments, int offset, int length)
	{
		byte[] seg4 = new byte[length];
		System.arraycopy(segments, offset, seg4, 0, length);

		if (length != SEG4_LEN)
		{
			return null;
		}
		return parseUrtuSegment(4, seg4);
	}

	/**
	 * Same padding as parseSeg3, but with 10-byte steps and a 202-byte target. For example, a
	 * 32-byte payload gains 170 filler bytes.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] segments, int offset, int length)
	{
		byte[] seg5 = new byte[length];
		System.arraycopy(segments, offset, seg5, 0, length);

		if (length == SEG5_LEN)
		{
			return parseUrtuSegment(5, seg5);
		} 
		else
		{
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG5_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg5, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(5, seg);
			} 
			else
			{
				byte[] value;

				// Case k adds 202 − (2 + 10k) bytes. The default allows nineteen steps and adds
				// 10.
				switch ((length - 2) / 10)
				{
				case 1:
					value = new byte[SEG5_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG5_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG5_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG5_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG5_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG5_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG5_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG5_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG5_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG5_LEN - 102];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG5_LEN - 112];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG5_LEN - 122];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG5_LEN - 132];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG5_LEN - 142];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG5_LEN - 152];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG5_LEN - 162];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG5_LEN - 172];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG5_LEN - 182];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG5_LEN - 192];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg5, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(5, seg);
			}
		}
	}

	/**
	 * Segment 6 mirrors parseSeg5, passing index 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] segments, int offset, int length)
	{
		byte[] seg6 = new byte[length];
		System.arraycopy(segments, offset, seg6, 0, length);
		
		if (length == SEG6_LEN)
		{
			return parseUrtuSegment(6, seg6);
		} 
		else
		{
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG6_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg6, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(6, seg);
			} 
			else
			{
				byte[] value;

				switch ((length - 2) / 10)
				{
				case 1:
					value = new byte[SEG6_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG6_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG6_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG6_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG6_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG6_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG6_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG6_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG6_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG6_LEN - 102];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG6_LEN - 112];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG6_LEN - 122];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG6_LEN - 132];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG6_LEN - 142];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG6_LEN - 152];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG6_LEN - 162];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG6_LEN - 172];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG6_LEN - 182];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG6_LEN - 192];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg6, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(6, seg);
			}
		}
	}

	/**
	 * Fixed parser for segment 7; 105 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] segments, int offset, int length)
	{
		byte[] seg7 = new byte[length];
		System.arraycopy(segments, offset, seg7, 0, length);

		if (length != SEG7_LEN)
		{
			return null;
		}
		return parseUrtuSegment(7, seg7);
	}

	/**
	 * Pads segment 8 after a 6-byte lead in 33-byte steps up to 666; a lead-only payload gains 660
	 * filler bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] segments, int offset, int length)
	{
		byte[] seg8 = new byte[length];
		System.arraycopy(segments, offset, seg8, 0, length);

		if (length == SEG8_LEN)
		{
			return parseUrtuSegment(8, seg8);
		} 
		else
		{
			if (length - 6 == 0)
			{
				byte[] value = new byte[SEG8_LEN - 6];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg8, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(8, seg);
			} 
			else
			{
				byte[] value;

				// Case k adds 666 − (6 + 33k) bytes. A 72-byte payload, k = 2, gains 594; the
				// default adds 33.
				switch ((length - 6) / 33)
				{
				case 1:
					value = new byte[SEG8_LEN - 39];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG8_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG8_LEN - 105];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG8_LEN - 138];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG8_LEN - 171];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG8_LEN - 204];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG8_LEN - 237];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG8_LEN - 270];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 9:
					value = new byte[SEG8_LEN - 303];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 10:
					value = new byte[SEG8_LEN - 336];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 11:
					value = new byte[SEG8_LEN - 369];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 12:
					value = new byte[SEG8_LEN - 402];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 13:
					value = new byte[SEG8_LEN - 435];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 14:
					value = new byte[SEG8_LEN - 468];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 15:
					value = new byte[SEG8_LEN - 501];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 16:
					value = new byte[SEG8_LEN - 534];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 17:
					value = new byte[SEG8_LEN - 567];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 18:
					value = new byte[SEG8_LEN - 600];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG8_LEN - 633];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg8, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(8, seg);
			}
		}
	}

	/**
	 * Fixed parser for segment 9; 77 bytes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] segments, int offset, int length)
	{
		byte[] seg9 = new byte[length];
		System.arraycopy(segments, offset, seg9, 0, length);

		if (length != SEG9_LEN)
		{
			return null;
		}
		return parseUrtuSegment(9, seg9);
	}

	/**
	 * Fixed parser for segment 10; 43 bytes.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] segments, int offset, int length)
	{
		byte[] seg10 = new byte[length];
		System.arraycopy(segments, offset, seg10, 0, length);

		if (length != SEG10_LEN)
		{
			return null;
		}
		return parseUrtuSegment(10, seg10);
	}

	/**
	 * Segment 11 uses segment 8's lead and step sizes with a 336-byte target. Cases go up to 8,
	 * and the default adds 33 bytes after nine steps.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] segments, int offset, int length)
	{
		byte[] seg11 = new byte[length];
		System.arraycopy(segments, offset, seg11, 0, length);

		if (length == SEG11_LEN)
		{
			return parseUrtuSegment(11, seg11);
		} 
		else
		{
			if (length - 6 == 0)
			{
				byte[] value = new byte[SEG11_LEN - 6];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg11, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(11, seg);
			} 
			else
			{
				byte[] value;

				switch ((length - 6) / 33)
				{
				case 1:
					value = new byte[SEG11_LEN - 39];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG11_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG11_LEN - 105];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG11_LEN - 138];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG11_LEN - 171];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG11_LEN - 204];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG11_LEN - 237];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG11_LEN - 270];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG11_LEN - 303];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg11, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(11, seg);
			}
		}
	}

	/**
	 * Segment 12 has a 2-byte lead, 10-byte steps and a 102-byte target; a 12-byte payload gains
	 * 90 bytes.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] segments, int offset, int length)
	{
		byte[] seg12 = new byte[length];
		System.arraycopy(segments, offset, seg12, 0, length);

		if (length == SEG12_LEN)
		{
			return parseUrtuSegment(12, seg12);
		} 
		else
		{
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG12_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg12, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(12, seg);
			} 
			else
			{
				byte[] value;

				switch ((length - 2) / 10)
				{
				case 1:
					value = new byte[SEG12_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG12_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG12_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG12_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG12_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG12_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG12_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG12_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG12_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg12, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(12, seg);
			}
		}
	}

	/**
	 * Segment 13 mirrors parseSeg12, passing index 13.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] segments, int offset, int length)
	{
		byte[] seg13 = new byte[length];
		System.arraycopy(segments, offset, seg13, 0, length);

		if (length == SEG13_LEN)
		{
			return parseUrtuSegment(13, seg13);
		} 
		else
		{
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG13_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg13, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(13, seg);
			} 
			else
			{
				byte[] value;

				switch ((length - 2) / 10)
				{
				case 1:
					value = new byte[SEG13_LEN - 12];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG13_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG13_LEN - 32];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG13_LEN - 42];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG13_LEN - 52];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG13_LEN - 62];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG13_LEN - 72];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG13_LEN - 82];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG13_LEN - 92];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg13, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(13, seg);
			}
		}
	}

	/**
	 * Segment 14 has a 2-byte lead, 4-byte steps and a 42-byte target; the default adds 4 bytes
	 * after nine steps.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] segments, int offset, int length)
	{
		byte[] seg14 = new byte[length];
		System.arraycopy(segments, offset, seg14, 0, length);

		if (length == SEG14_LEN)
		{
			return parseUrtuSegment(14, seg14);
		} 
		else
		{
			if (length - 2 == 0)
			{
				byte[] value = new byte[SEG14_LEN - 2];
				for (int i = 0; i < value.length; i++)
				{
					value[i] = (byte) 0xF0;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg14, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(14, seg);
			} 
			else
			{
				byte[] value;

				switch ((length - 2) / 4)
				{
				case 1:
					value = new byte[SEG14_LEN - 6];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 2:
					value = new byte[SEG14_LEN - 10];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 3:
					value = new byte[SEG14_LEN - 14];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 4:
					value = new byte[SEG14_LEN - 18];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 5:
					value = new byte[SEG14_LEN - 22];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 6:
					value = new byte[SEG14_LEN - 26];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 7:
					value = new byte[SEG14_LEN - 30];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				case 8:
					value = new byte[SEG14_LEN - 34];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;

				default:
					value = new byte[SEG14_LEN - 38];
					for (int i = 0; i < value.length; i++)
					{
						value[i] = (byte) 0xF0;
					}
					break;
				}

				byte[] seg = new byte[length + value.length];
				System.arraycopy(seg14, 0, seg, 0, length);
				System.arraycopy(value, 0, seg, length, value.length);
				return parseUrtuSegment(14, seg);
			}
		}
	}

	/**
	 * Segment 15 must be exactly 102 bytes, although segments 12 and 13 of the same size may be
	 * padded.
	 */
	private final UrtuSegmentVal parseSeg15(byte[] segments, int offset, int length)
	{
		byte[] seg15 = new byte[length];
		System.arraycopy(segments, offset, seg15, 0, length);

		if (length != SEG15_LEN)
		{
			return null;
		}
		return parseUrtuSegment(15, seg15);
	}

	/**
	 * Fixed parser for segment 16, a single byte.
	 */
	private final UrtuSegmentVal parseSeg16(byte[] segments, int offset, int length)
	{
		byte[] seg16 = new byte[length];
		System.arraycopy(segments, offset, seg16, 0, length);

		if (length != SEG16_LEN)
		{
			return null;
		}
		return parseUrtuSegment(16, seg16);
	}

	/**
	 * Fixed parser for segment 17; 36 bytes.
	 */
	private final UrtuSegmentVal parseSeg17(byte[] segments, int offset, int length)
	{
		byte[] seg17 = new byte[length];
		System.arraycopy(segments, offset, seg17, 0, length);

		if (length != SEG17_LEN)
		{
			return null;
		}
		return parseUrtuSegment(17, seg17);
	}

	/**
	 * Fixed parser for segment 18; 29 bytes.
	 */
	private final UrtuSegmentVal parseSeg18(byte[] segments, int offset, int length)
	{
		byte[] seg18 = new byte[length];
		System.arraycopy(segments, offset, seg18, 0, length);

		if (length != SEG18_LEN)
		{
			return null;
		}
		return parseUrtuSegment(18, seg18);
	}

	/**
	 * Fixed parser for segment 19; 129 bytes, the end of the block.
	 */
	private final UrtuSegmentVal parseSeg19(byte[] segments, int offset, int length)
	{
		byte[] seg19 = new byte[length];
		System.arraycopy(segments, offset, seg19, 0, length);

		if (length != SEG19_LEN)
		{
			return null;
		}
		return parseUrtuSegment(19, seg19);
	}
	
	/**
	 * 数据加CRC和格式
	 */
	public static final byte[] fillCrc(byte[] datas)
	{
		// 组织发送格式
		datas = datasChange(datas);
		// 加入CRC
		short crc = 0;
		// At this point the body of datas is ASCII characters. The sum runs from index 1 up to,
		// but not including, the four characters before 0x0D that will hold the checksum; for an
		// 18-byte request that is indices 1 to 12. Java's compound assignment narrows to short, so
		// the total wraps modulo 65536.
		for (int i = 1; i < datas.length - 5; i++)
		{
			crc += Net.byte2int(datas[i]);
		}
		// Two's complement of the sum, so the sum plus the stored value is 0 modulo 65536; for
		// example, a sum of 0x0300 stores 0xFD00.
		crc = (short) ((~crc) + 1);
		byte[] crcdata = Net.short2byte(crc);
		// The two checksum bytes are themselves written as four ASCII characters at indices length
		// − 5 to length − 2. That is the slot the zero bytes before 0x0D turned into.
		crcdata = dataChange(crcdata);
		System.arraycopy(crcdata, 0, datas, datas.length - 5, crcdata.length);
		return datas;
	}
	
	/**
	 * Drops the first and last byte, doubles the rest into ASCII hex characters with dataChange,
	 * and wraps the result in fresh 0x7E and 0x0D markers, whatever the input's own ends held. A
	 * 10-byte array becomes 18 bytes and a 15-byte control frame becomes 28; a new array is
	 * returned.
	 */
	public static final byte[] datasChange(byte[] datas)
	{
		byte[] oent = new byte[datas.length - 2];
		System.arraycopy(datas, 1, oent, 0, oent.length);
		oent = dataChange(oent);
		byte[] newdatas = new byte[oent.length + 2];
		newdatas[0] = (byte) 0x7E;
		newdatas[newdatas.length - 1] = (byte) 0x0D;
		System.arraycopy(oent, 0, newdatas, 1, oent.length);
		return newdatas;
	}
	
	/**
	 * Turns each byte into the two ASCII characters of its hex text. For 0x42 the text is "42";
	 * the characters '4' and '2' are formatted as 34 and 32, and Net.hex2bytes turns "3432" into
	 * the bytes 0x34 0x32. The output is twice as long as the input.
	 */
	private static final byte[] dataChange(byte[] datas)
	{
		String oent = Net.byte2HexStr(datas);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < oent.length(); i++)
		{
			char ch = oent.charAt(i);
			sb.append(Misc.printf2Str("%02X", Integer.valueOf(ch)));
		}
		return Net.hex2bytes(sb.toString());
	}
	
	/**
	 * 解析7E与0D之间的ASC码内容，结果仍以7E开头、0D结尾
	 */
	public static final byte[] parseDatas(byte[] datas)
	{
		// Inverse of datasChange for replies: parseData halves the body between the first and last
		// byte, and the result is re-wrapped in 0x7E and 0x0D so the payload starts at index 7.
		// parseData returns null for an odd-length body.
		byte[] parse = new byte[datas.length - 2];
		System.arraycopy(datas, 1, parse, 0, parse.length);
		parse = parseData(parse);
		byte[] newdatas = new byte[parse.length + 2];
		newdatas[0] = (byte) 0x7E;
		newdatas[newdatas.length - 1] = (byte) 0x0D;
		System.arraycopy(parse, 0, newdatas, 1, parse.length);
		return newdatas;
	}
	
	/**
	 * ASC码内容转字节
	 */
	public static final byte[] parseData(byte[] datas)
	{
		// Reverses dataChange. The hex text of the input is read two digits at a time back into
		// characters, and that string is parsed as hex, so '4','2' (0x34 0x32) becomes 0x42 and
		// the length halves. An odd length cannot pair up, so it is logged and yields null.
		if (datas.length % 2 != 0)
		{
			Log.debug("指令格式错误");
			return null;
		}
		String parse = Net.byte2HexStr(datas);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parse.length() - 1; i += 2)
		{
			sb.append((char) (Integer.parseInt(parse.substring(i, i + 2), 16)));
		}
		return Net.hex2bytes(sb.toString());
	}
	
	/**
	 * crc校验
	 */
	public final boolean checkCrc(byte[] datas) 
	{
		// datas是原始数据，还未进行转换成标准格式
		short crc = 0;
		// Sums the raw ASCII bytes over the same range as fillCrc, index 1 to length − 6, so
		// sender and receiver cover the same characters.
		for (int i = 1; i < datas.length - 5; i++)
		{
			crc += Net.byte2int(datas[i]);
		}
		// The four characters before 0x0D hold the checksum. parseData turns them into two bytes,
		// and byte2short reads those as one value.
		byte[] newdatas = new byte[4];
		System.arraycopy(datas, datas.length - 5, newdatas, 0, 4);
		newdatas = parseData(newdatas);
		short newcrc = Net.byte2short(newdatas, 0);
		// The reply matches when the stored value equals the negated sum; both sides are narrowed
		// to short. A sum of 0x0123 requires 0xFEDD.
		if (newcrc == (short) (~crc + 1))
		{
			return true;
		}
		return false;
	}

	/**
	 * Maps a write id to its frame builder; ten ids are known. An unknown id leaves ctrl null,
	 * which is logged as an error and returned, so callers must treat null as unsupported. The
	 * builders read fixed positions of value: value needs at least 4 bytes for the voltage, hour
	 * and minute ids and at least 1 for the others.
	 */
	@Override
	public byte[] fieldCtrl(String sn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = null;
		if ("set_floating_voltage".equals(id))
		{
			ctrl = ctrl_field_set_floating_voltage(sn, devAddr, id, value);
		} else if ("set_equal_charging_voltage".equals(id))
		{
			ctrl = ctrl_field_set_equal_charging_voltage(sn, devAddr, id, value);
		} else if ("set_engine_control_allowed".equals(id))
		{
			ctrl = ctrl_field_set_engine_control_allowed(sn, devAddr, id, value);
		} else if ("set_oil_machine_timing_start_enable".equals(id))
		{
			ctrl = ctrl_field_set_oil_machine_timing_start_enable(sn, devAddr, id, value);
		} else if ("set_oil_machine_timing_start_time_hour".equals(id))
		{
			ctrl = ctrl_field_set_oil_machine_timing_start_time_hour(sn, devAddr, id, value);
		} else if ("set_oil_machine_timing_start_time_minute".equals(id))
		{
			ctrl = ctrl_field_set_oil_machine_timing_start_time_minute(sn, devAddr, id, value);
		} else if ("set_engine_enable_battery_capacity".equals(id))
		{
			ctrl = ctrl_field_set_engine_enable_battery_capacity(sn, devAddr, id, value);
		} else if ("set_engine_enable_on_voltage".equals(id))
		{
			ctrl = ctrl_field_set_engine_enable_on_voltage(sn, devAddr, id, value);
		} else if ("set_engine_starting_voltage".equals(id))
		{
			ctrl = ctrl_field_set_engine_starting_voltage(sn, devAddr, id, value);
		} else if ("set_engine_stop_voltage".equals(id))
		{
			ctrl = ctrl_field_set_engine_stop_voltage(sn, devAddr, id, value);
		}

		if (ctrl == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddr, id,
						Net.byte2HexStrSpace(value));
			}
		} else
		{
			if (Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddr, id, Net.byte2HexStrSpace(value));
			}
		}
		return ctrl;
	}
	
	/**
	 * Each control frame is 15 bytes before encoding. Bytes 1 and 2 match the read requests, bytes
	 * 3 and 4 differ between two groups, bytes 5 and 6 are the same in all ten builders, and byte
	 * 7 selects the field. Bytes 8 to 11 carry the value, bytes 12 and 13 stay zero for fillCrc's
	 * checksum, and byte 14 ends the frame. Here the four value bytes go in reversed order,
	 * value[3] first.
	 */
	private byte[] ctrl_field_set_floating_voltage(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0x42;
		ctrl[4] = (byte) 0x48;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF1;
		ctrl[8] = value[3];
		ctrl[9] = value[2];
		ctrl[10] = value[1];
		ctrl[11] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Same frame as the floating-voltage builder except field byte 0xF2.
	 */
	private byte[] ctrl_field_set_equal_charging_voltage(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0x42;
		ctrl[4] = (byte) 0x48;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF2;
		ctrl[8] = value[3];
		ctrl[9] = value[2];
		ctrl[10] = value[1];
		ctrl[11] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Bytes 3 and 4 differ from the two voltage builders above. Only value[0] is sent, in byte 8,
	 * and bytes 9 to 11 stay zero, which encodes as ASCII '0' characters.
	 */
	private byte[] ctrl_field_set_engine_control_allowed(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xE1;
		ctrl[8] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Same group as the previous builder, with field byte 0xED; sends value[0] only.
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_enable(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xED;
		ctrl[8] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}

	/**
	 * Sends value[3], the last of four bytes, rather than value[0], so value needs four bytes even
	 * though only one goes out.
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_hour(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xEE;
		ctrl[8] = value[3];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Like the hour builder, with field byte 0xEF; it also reads value[3].
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_minute(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xEF;
		ctrl[8] = value[3];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Field byte 0xF0; sends value[0] only.
	 */
	private byte[] ctrl_field_set_engine_enable_battery_capacity(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF0;
		ctrl[8] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Field byte 0xF1 is the same as in the floating-voltage frame; the different bytes 3 and 4
	 * tell the two commands apart.
	 */
	private byte[] ctrl_field_set_engine_enable_on_voltage(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF1;
		ctrl[8] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Four value bytes go reversed into bytes 8 to 11, as in the first two builders, but under
	 * this group's bytes 3 and 4 and field byte 0xF5.
	 */
	private byte[] ctrl_field_set_engine_starting_voltage(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF5;
		ctrl[8] = value[3];
		ctrl[9] = value[2];
		ctrl[10] = value[1];
		ctrl[11] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
	/**
	 * Field byte 0xF6, with the four value bytes reversed into bytes 8 to 11.
	 */
	private byte[] ctrl_field_set_engine_stop_voltage(String pn, byte devAddr, String id, byte[] value)
	{
		byte[] ctrl = new byte[15];
		ctrl[0] = (byte) 0x7E;
		ctrl[1] = (byte) 0x21;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0xE1;
		ctrl[4] = (byte) 0x94;
		ctrl[5] = (byte) 0x60;
		ctrl[6] = (byte) 0x0A;
		ctrl[7] = (byte) 0xF6;
		ctrl[8] = value[3];
		ctrl[9] = value[2];
		ctrl[10] = value[1];
		ctrl[11] = value[0];
		ctrl[14] = (byte) 0x0D;
		return fillCrc(ctrl);
	}
	
}
