/*
 * Adapts one device protocol to the DevUrtu framework. datFetchCmds builds a 46-slice poll list
 * whose only non-empty slice carries the PN and a decimal checksum, and format joins such a list
 * into one outgoing buffer. checkFormat4Segment validates each reply segment by CRC and a
 * per-segment parse, and parse decodes a full reply into DevDataUrtu0996Solar. Replies split into
 * segments on '\r' and into fields on ','. parse and the segment-8 parser index the inherited seg
 * array by segment number, so its order must follow the reply order. Write and read requests are
 * dispatched by field id to frame builders.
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

public class DevUrtu0996infin_08 extends DevUrtu
{
	/**
	 * Offset base for format's tail rule: DEVICE + 34 * 1 is 36, so every slot from index 37
	 * upward gets the HEAD-length check.
	 */
	private static final int DEVICE = 2;
	/**
	 * Leading bytes of a reply segment that are not field data. parse drops them after hex
	 * conversion, checkFormat4Segment starts each segment window here, and format uses the same
	 * length to pick slices to blank.
	 */
	private static final int HEAD = 5;
	/**
	 * Bytes dropped from the end of each segment in parse; in checkCrc it is the CRC width, read
	 * at dat.length - TAIL - 1 so the frame's last byte lies outside both the stored CRC and the
	 * checked range.
	 */
	private static final int TAIL = 2;

	/**
	 * Header plus trailer removed when checkFormat4Segment cuts the field window: HEAD (5) bytes
	 * in front, then 2 CRC bytes and the final byte behind. A 20-byte frame yields 20 - 8 = 12
	 * field bytes, indices 5 to 16.
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Segment terminator: splits a reply in parse and ends every poll and write frame. As the byte
	 * value 13 it also selects slot 13 in format's index test.
	 */
	private static final byte CHAR_SEG = '\r';
	/**
	 * Field separator inside a segment, also placed between the two 4-byte groups of the
	 * charge-voltage write frames.
	 */
	private static final byte CHAR_FIELD = ',';

	/**
	 * Joins the slices in list order into one buffer. A slice at slot 13, slot 14 or any slot
	 * above 36 is replaced by an empty array when exactly HEAD (5) bytes long. The replacement is
	 * written into the caller's list, so the caller sees it afterwards. Example: if slot 14 holds
	 * 5 bytes and the other slots total 19, the result is 19 bytes. An empty list gives a
	 * zero-length array.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> arr)
	{
		// Running total, reused as the write position in the copy loop.
		int len = 0;
		for (int i = 0; i < arr.size(); i++)
		{
			// CHAR_SEG widens to the int 13 here, so this branch means slot 13; it does not test
			// the slice's bytes.
			if (CHAR_SEG == i)
			{
				if (arr.get(i).length == HEAD)
				{
					arr.set(i, new byte[] {});
				}
			}
			else if (14 == i || i > (DEVICE + 34 * 1))
			{
				if (arr.get(i).length == HEAD)
				{
					arr.set(i, new byte[] {});
				}
			}
			// Summed after any blanking, so the total equals what the copy loop writes.
			len += arr.get(i).length;
		}

		byte[] dat = new byte[len];

		len = 0;
		for (int i = 0; i < arr.size(); i++)
		{
			// Each slice lands at the running offset; an empty slice copies nothing and leaves the
			// offset where it was.
			System.arraycopy(arr.get(i), 0, dat, len, arr.get(i).length);
			len += arr.get(i).length;
		}

		return dat;
	}

	/**
	 * Decodes a full reply into a DevDataUrtu0996Solar holding one UrtuSegmentVal per configured
	 * segment. The reply is split on '\r' and each piece is converted to bytes with
	 * Net.hex2bytesSpace. HEAD bytes in front and TAIL bytes behind are dropped, and the rest is
	 * split on ',' and decoded field by field with the configured Field.struct. There must be at
	 * least as many pieces as seg entries, and each converted piece needs at least 7 bytes.
	 * Otherwise the list access or the array allocation throws, and nothing here catches it.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		DevDataUrtu0996Solar devData = new DevDataUrtu0996Solar(this, dat);

		// 创建所有段的值对象空间
		UrtuSegmentVal[] segs = new UrtuSegmentVal[seg.length];
		// Attached before filling, so the returned object shares this array and sees every slot
		// set below.
		devData.seg = segs;

		List<String> segmentVals = stringSplit(dat, CHAR_SEG);

		// The count of configured segments drives the loop, not the number of pieces, so pieces
		// beyond seg.length are never read.
		for (int i = 0; i < seg.length; i++)
		{
			UrtuSegment singleSegmentField = seg[i];

			segs[i] = new UrtuSegmentVal();
			// Value slots are sized by the configured field count. k indexes these slots while j
			// walks the split pieces, and the branch below can move k ahead of j.
			segs[i].field = new Object[singleSegmentField.field.length];// 创建每段的值对象空间

			// Each piece is text produced by stringSplit; Net.hex2bytesSpace turns it back into
			// bytes before the header and trailer are cut.
			byte[] segmentVal = Net.hex2bytesSpace(segmentVals.get(i));

			// Keeps bytes HEAD to length - TAIL - 1. A 12-byte piece gives 12 - 5 - 2 = 5 field
			// bytes, taken from indices 5 to 9.
			byte[] fieldVals = new byte[segmentVal.length - HEAD - TAIL];
			System.arraycopy(segmentVal, HEAD, fieldVals, 0, fieldVals.length);

			List<String> fields = stringSplit(fieldVals, CHAR_FIELD);

			// Slot index for the next decoded value. The loop moves it once per piece, and the
			// two-slot branch moves it once more.
			int k = 0;
			for (int j = 0; j < fields.size(); j++)
			{
				// Missing or empty field text is stored as "-", so the slot still advances in step
				// with the piece.
				if (fields.get(j) == null || (fields.get(j).length() <= 0))
				{
					segs[i].field[k] = "-";
				}
				else
				{
					Field f = singleSegmentField.field[k];

					// 如果字段中的单位为隐藏，则原数据输出，当前值交给下一个字段再处理一次
					if (f.struct.toString().endsWith(""))
					{
						segs[i].field[k] = f.struct.decode(dat, 0);
						k++;
						segs[i].field[k] = singleSegmentField.field[k].struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						j--;
						continue;
					}
					else
					{
						// Usual path: one piece fills one slot, decoded from offset 0 of its
						// converted bytes.
						Object obj = f.struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						segs[i].field[k] = obj;
					}
				}
				k++;
			}
		}
		return devData;
	}

	/**
	 * 设备上报时的校验检查
	 *
	 * @param pn          设备的PN地址
	 * @param segSequence 消息序号，从0开始计算
	 * @param dat         需要校验的数据
	 * @return true 校验正确 false 校验错误
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segSequence, byte[] dat)
	{
		// Each branch for sequence 0 to 45 runs the same gate: CRC first, then the matching
		// parseSegN on the window starting at HEAD with length dat.length - 8. It succeeds when
		// that parse returns non-null. Any Exception, whether from a short frame, an index past
		// the configuration or a failed decode, is caught below and reported as false. Callers
		// therefore see only true or false from this method.
		try
		{
			// Sequence 0 also requires a 10-byte frame whose bytes 5 and 6, read as text and
			// trimmed by Misc.trim, equal "17".
			if (segSequence == 0)
			{
				// The CRC is tested before the length, so a bad CRC is logged even for a frame of
				// the wrong size.
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 10)
				{
					byte[] tmp = new byte[2];
					System.arraycopy(dat, 5, tmp, 0, tmp.length);
					// new String with no charset uses the platform default; only two bytes from
					// offset 5 are read.
					String s = Misc.trim(new String(tmp, 0, 2));
					if ("17".equals(s))
					{
						// For a 10-byte frame the window is 10 - 8 = 2 bytes at offset 5, the same
						// two bytes just compared with "17".
						return parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
					}
					return false;
				}
				return false;
			}
			else if (segSequence == 1)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// If the frame is shorter than 8 bytes, the window length is negative and the
				// allocation inside parseSeg1 throws, which the catch below turns into false.
				final Object obj = parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 2)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Sequences 1 to 12 and 15 to 36 all follow this two-step pattern, with no extra
				// length path.
				final Object obj = parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 3)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 4)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 5)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 6)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 7)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 8)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 8 is decoded by the local parser, which handles the two-slot field case
				// itself, not by the base-class field parser.
				final Object obj = parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 9)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 10)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 11)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 12)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 13)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				// A 5-byte frame that also passes this hex-text comparison is sent to the parser
				// with an empty array, offset HEAD and length 3, instead of the normal window.
				// Sequences 14 and 37 to 45 repeat this path.
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg13(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 14)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg14(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 15)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 16)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg16(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 17)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg17(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 18)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg18(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 19)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg19(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 20)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg20(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 21)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg21(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 22)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg22(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 23)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg23(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 24)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg24(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 25)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg25(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 26)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg26(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 27)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg27(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 28)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg28(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 29)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg29(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 30)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg30(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 31)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg31(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 32)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg32(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 33)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg33(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 34)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg34(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 35)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg35(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 36)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				final Object obj = parseSeg36(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 37)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg37(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg37(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 38)
			{
				if (!this.checkCrc(dat))
				{
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg38(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg38(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 39)
			{
				// Same CRC gate as the earlier branches, only written in a different brace style.
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg39(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg39(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 40)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg40(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg40(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 41)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg41(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg41(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 42)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg42(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg42(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 43)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg43(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg43(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 44)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg44(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg44(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
			else if (segSequence == 45)
			{
				if(!this.checkCrc(dat)) {
					if(Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}

				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
				{
					final Object obj = parseSeg45(new byte[] {}, HEAD, 3);
					return obj != null;
				}

				final Object obj = parseSeg45(dat, HEAD, dat.length - PREFIX_SUFFIX);
				return obj != null;
			}
		}
		catch (Exception e)
		{
			// Only the sequence number is logged, at info level. The frame bytes are not logged,
			// and the stack trace goes to standard error.
			Log.info("this segment is :%s", segSequence);
			e.printStackTrace();
		}
		// Reached for a sequence outside 0 to 45, and after any caught exception.
		return false;
	}

	/**
	 * Recomputes the CRC over the frame minus its last three bytes and compares it with the two
	 * bytes stored at dat.length - 3 and dat.length - 2. Both values are read back through
	 * Net.byte2short, so the byte order of Net.short2byte only has to match byte2short, which
	 * comes from the same library. The frame needs at least 3 bytes for these offsets to be
	 * non-negative.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		// crc16 gets start 0 and an extent of dat.length - TAIL - 1. For a 20-byte frame that is
		// 17, so the stored CRC at 17 and 18 and the terminator at 19 stay out of the sum.
		byte[] b = Net.short2byte(Crypto.crc16(dat, 0, dat.length - TAIL - 1));
		// 如果数据有转义后就再转回来
		for (int i = 0; i < b.length; i++)
		{
			// A computed CRC byte equal to '(', '\r' or '\n' is raised by one: 0x28 becomes 0x29,
			// 0x0D becomes 0x0E and 0x0A becomes 0x0B. The stored CRC is therefore expected in
			// this adjusted form, with none of those three bytes in it.
			if (b[i] == '('|| b[i] == '\r'|| b[i] == '\n')
			{
				b[i] = (byte) ( b[i] + 1 );
			}
		}

		// The two CRC bytes sit just before the final byte of the frame.
		int c1 = Net.byte2short(dat, dat.length - TAIL - 1);
		int c2 = Net.byte2short(b, 0);

		return c1 == c2;
	}

	/**
	 * Writes the adjusted CRC into an outgoing frame in place. It uses the same crc16 range and
	 * the same delimiter bump as checkCrc, and stores the result at bs.length - 3 and bs.length -
	 * 2. The array passed in is modified and also returned, so the caller must reserve those two
	 * bytes plus one trailing byte.
	 */
	public static final byte[] paseDate(byte[] bs)
	{
		String hexStr = Net.byte2HexStr(bs);
		for (int i = 0; i < bs.length; i++)
		{
			"".equals(hexStr);
		}

		// The literals 2 and 1 match TAIL and the trailing byte in checkCrc. A frame passed
		// through this method therefore carries exactly the bytes checkCrc compares against, and
		// passes it.
		byte[] b = Net.short2byte(Crypto.crc16(bs, 0, bs.length - 2 - 1));

		// 如果数据有转义后就再转回来
		for (int i = 0; i < b.length; i++)
		{
			if (b[i] == '(' || b[i] == '\r' || b[i] == '\n')
			{
				b[i] = (byte) ( b[i] + 1 );
			}
		}

		// Overwrites positions length - 3 and length - 2 with the adjusted CRC and leaves the last
		// byte unchanged.
		System.arraycopy(b, 0, bs, bs.length - 2 - 1 , 2);

		return bs;
	}

	/**
	 * Fills the three bytes before the last with a decimal checksum: the low 8 bits of the sum of
	 * bytes 0 to length - 5, written as three zero-padded ASCII digits. The array is changed in
	 * place and returned. For the 19-byte poll command, bytes 0 to 14 are summed, the digits go
	 * into 15 to 17 and byte 18 keeps '\r'. An array shorter than 4 bytes makes the copy position
	 * negative and throws.
	 */
	public static final byte[] checksum(byte[] bs)
	{
		int sum = 0x00;
		for (int i = 0; i < bs.length - 4; i++)
		{
			// Parsing each byte's hex text in base 16 adds a non-negative value, where adding the
			// Java byte directly would add a signed one.
			sum += Integer.valueOf(Net.byte2HexStr(bs, i, 1), 16);
		}

		// Example: a sum of 1000 keeps 1000 & 0xFF = 232, and a sum of 261 keeps 5.
		int grade = sum & 0xFF;

		String sumString = String.valueOf(grade);

		int sumStringLength = String.valueOf(grade).length();

		// Pads on the left to three digits: 5 becomes "005" and 42 becomes "042", while 232 is
		// left as is.
		if (sumStringLength < 3)
		{
			for (int i = 0; i < 3 - sumStringLength; i++)
			{
				sumString = 0+ sumString;
			}
		}
		
		// The digits are ASCII, so getBytes yields one byte per digit, and exactly three bytes
		// land at length - 4 to length - 2.
		System.arraycopy(sumString.getBytes(), 0, bs, bs.length - 4, 3);

		return bs;
	}

	/**
	 * Splits raw bytes into a list of text pieces at the given separator byte. Each byte is boxed
	 * into obj, a format pattern with one entry per byte is assembled, and String.format turns
	 * them into one string. The separator is then formatted into the split pattern, and each
	 * resulting piece goes through replaceAll before the list is returned. parse and parseSeg8
	 * pass the pieces to Net.hex2bytesSpace, so this text must be in the form that call reads.
	 */
	private List<String> stringSplit(byte[] bytes, byte regex)
	{
		Object[] obj = new Object[bytes.length];

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < bytes.length; i++)
		{
			sb.append("");
			obj[i] = bytes[i];
		}

		String str = String.format(sb.toString(), obj);

		String reg = String.format("", regex);

		// Copied into a new ArrayList, so callers get a list of their own that they can modify.
		List<String> list = new ArrayList<>(Arrays.asList(str.split(reg)));

		list.replaceAll(s -> s.replaceAll("", ""));

		return list;
	}

	/**
	 * Builds the poll list as 46 slices in order: 14 empty slices, the 19-byte command at index
	 * 14, then 31 empty slices. When format joins the list, only the command contributes bytes.
	 * Being 19 bytes rather than HEAD, it is not blanked by format's rule for slot 14.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> arr = new ArrayList<byte[]>();

		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});

		// 第14个切片：指令中带入PN的前8个字节，再写入校验和
		byte[] pnBytes = pn.getBytes();
		// Layout: bytes 0 to 6 are the fixed ASCII header, 7 to 14 the PN, 15 to 17 the checksum
		// digits, and 18 the '\r' terminator.
		byte[] cmd = new byte[19];
		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '4';
		cmd[5] = 'E';
		cmd[6] = 'D';
		cmd[18] = CHAR_SEG;
		System.arraycopy(pnBytes, 0, cmd, 7, 8);
		// Must run after the PN copy so the sum covers header and PN, bytes 0 to 14. The
		// terminator at byte 18 is outside the written range and survives.
		checksum(cmd);
		arr.add(cmd);

		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});
		arr.add(new byte[]{});

		return arr;
	}

	// -------------------------------------------------------------------------
	// ---------------------- 段与段的解析方法，从0开始 -----------------------
	// -------------------------------------------------------------------------

	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length)
	{

		// Copies length bytes from offset into a new array, throwing if the window runs past dat
		// or length is negative. The copy goes with segment number 0 and ',' to the base-class
		// field parser. checkFormat4Segment only tests the result against null.
		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(0, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		// Same copy-and-delegate steps as parseSeg0; only the segment number passed to the base
		// class changes, and the same holds for every segment parser except 8.
		return super.parseUrtuSegmentField(1, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(2, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(3, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(4, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(5, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(6, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(7, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length)
	{
		// Cuts the window like the other segment parsers, then decodes the fields locally with
		// seg[8]. i walks the split pieces and picks the Field config, while j walks the value
		// slots. A null config entry is replaced by a new Field. An empty piece stores "-", and
		// any other piece fills one slot, or two when the struct text passes the test.
		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);

		UrtuSegment urtuSegment = seg[8];// 取出字段解析配置

		UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();

		// 创建字段值对象空间
		urtuSegmentVal.field = new Object[urtuSegment.field.length];

		// 根据逗号分离
		List<String> fieldsVal = stringSplit(segmentField, CHAR_FIELD);

		// j moves by two for a piece that fills two slots, so it can run ahead of i.
		int j = 0;
		for (int i = 0; i < fieldsVal.size(); i++)
		{
			if (fieldsVal.get(i) != null && (fieldsVal.get(i).length()>0))
			{
				Field f = null;

				// A missing config entry becomes a fresh Field, so f itself is set on every path
				// that reaches the test below.
				if (urtuSegment.field[i] == null)
				{
					f = new Field();
				}
				else
				{
					f = urtuSegment.field[i];
				}

				// 如果字段中的单位为隐藏，则原数据输出
				if (f.struct.toString().endsWith(""))
				{
					// The decoder here is taken from slot j's config, while the test above used
					// piece i's config. It decodes the whole segment window from offset 0.
					urtuSegmentVal.field[j] = urtuSegment.field[j].struct.decode(segmentField, 0); // 原数据输出

					j++;
					// The second slot gets this piece decoded by the following slot's config; j
					// then moves past both slots.
					urtuSegmentVal.field[j] = urtuSegment.field[j].struct.decode(Net.hex2bytesSpace(fieldsVal.get(i)), 0);

				}
				else
				{
					Object object = f.struct.decode(Net.hex2bytesSpace(fieldsVal.get(i)), 0);
					urtuSegmentVal.field[j] = object;
				}
				j++;

			}
			else
			{
				// A null or empty piece stores "-" and still advances j by one.
				urtuSegmentVal.field[j++] = "-";
			}
		}

		return urtuSegmentVal;

	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		// Segment 9 goes back to the base-class parser after the local handling of segment 8.
		return super.parseUrtuSegmentField(9, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(10, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(11, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(12, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(13, segmentField, CHAR_FIELD);

	}

	private Object parseSeg14(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		// From segment 14 several parsers declare Object as return type; checkFormat4Segment only
		// compares the result with null, so the declared type does not change its outcome.
		return super.parseUrtuSegmentField(14, segmentField, CHAR_FIELD);

	}

	private Object parseSeg15(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(15, segmentField, CHAR_FIELD);

	}

	private Object parseSeg16(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(16, segmentField, CHAR_FIELD);

	}

	private Object parseSeg17(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(17, segmentField, CHAR_FIELD);

	}

	private Object parseSeg18(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(18, segmentField, CHAR_FIELD);

	}

	private Object parseSeg19(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(19, segmentField, CHAR_FIELD);

	}

	private Object parseSeg20(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(20, segmentField, CHAR_FIELD);

	}

	private Object parseSeg21(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(21, segmentField, CHAR_FIELD);

	}

	private Object parseSeg22(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(22, segmentField, CHAR_FIELD);

	}

	private Object parseSeg23(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(23, segmentField, CHAR_FIELD);

	}

	private Object parseSeg24(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(24, segmentField, CHAR_FIELD);

	}

	private Object parseSeg25(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(25, segmentField, CHAR_FIELD);

	}

	private Object parseSeg26(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(26, segmentField, CHAR_FIELD);

	}

	private Object parseSeg27(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(27, segmentField, CHAR_FIELD);

	}

	private Object parseSeg28(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(28, segmentField, CHAR_FIELD);

	}

	private Object parseSeg29(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(29, segmentField, CHAR_FIELD);

	}

	private Object parseSeg30(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(30, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg31(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		// Segments 31 and 32 declare UrtuSegmentVal again; the body is the same copy-and-delegate
		// pattern.
		return super.parseUrtuSegmentField(31, segmentField, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg32(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(32, segmentField, CHAR_FIELD);

	}

	private Object parseSeg33(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(33, segmentField, CHAR_FIELD);

	}

	private Object parseSeg34(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(34, segmentField, CHAR_FIELD);

	}

	private Object parseSeg35(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(35, segmentField, CHAR_FIELD);

	}

	private Object parseSeg36(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(36, segmentField, CHAR_FIELD);

	}

	private Object parseSeg37(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(37, segmentField, CHAR_FIELD);

	}

	private Object parseSeg38(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(38, segmentField, CHAR_FIELD);

	}

	private Object parseSeg39(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(39, segmentField, CHAR_FIELD);

	}

	private Object parseSeg40(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(40, segmentField, CHAR_FIELD);

	}

	private Object parseSeg41(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(41, segmentField, CHAR_FIELD);

	}

	private Object parseSeg42(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(42, segmentField, CHAR_FIELD);

	}

	private Object parseSeg43(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(43, segmentField, CHAR_FIELD);

	}

	private Object parseSeg44(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(44, segmentField, CHAR_FIELD);

	}

	private Object parseSeg45(byte[] dat, int offset, int length)
	{

		byte[] segmentField = new byte[length];
		System.arraycopy(dat, offset, segmentField, 0, segmentField.length);
		return super.parseUrtuSegmentField(45, segmentField, CHAR_FIELD);

	}

	// -------------------------------------------------------------------------
	// ---------------- 写操作方法的段与段的解析方法，从 0 开始 -------------------
	// -------------------------------------------------------------------------

	@Override
	public List<byte[]> fieldCtrls(String pn, byte deveui, String fieldName, byte[] val)
	{

		// Builds writes that need several frames and returns them as a list, choosing the builder
		// by fieldName. Only "cts_feed_power_to_utility_cmds" is compared with a non-empty literal
		// here. A name with no branch, or a builder returning null, gives an error log and null.
		// Otherwise the debug log records pn, address, name and the value bytes in hex.
		List<byte[]> data = null;

		if ("".equals(fieldName))
		{
			data = ctrl_std_life_battery_ct_cmds(pn, deveui, fieldName, val);
		}
		
		else if ("".equals(fieldName))
		{
			data = ctrl_sys_ac_charge_battery(pn, deveui, fieldName, val);
		}
		else if ("cts_feed_power_to_utility_cmds".equals(fieldName))
		{
			// Produces one frame when val's hex text is "31" and three frames otherwise.
			data = ctrl_sys_feed_power_to_utility(pn, deveui, fieldName, val);
			
		}
		else
		{
			// The value bytes are logged in hex with the name before returning null, so failed
			// requests can be matched to their input.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, deveui, fieldName, Net.byte2HexStrSpace(val));
			return null;
		}

		if (data == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, deveui, fieldName, Net.byte2HexStrSpace(val));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, deveui, fieldName, Net.byte2HexStrSpace(val));

		return data;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd)
	{

		// Single-frame writes: id picks a builder that copies a fixed number of leading bytes of
		// cmd into an ASCII frame. cmd must be at least that long, or the builder throws
		// ArrayIndexOutOfBoundsException, which this method does not catch. Several ids share one
		// builder and then send the same bytes for the same cmd. An id with no branch gives an
		// error log and null.
		byte[] data = null;

		if ("cts_solar_charge_battery".equals(id))
		{
			data = ctrl_sys_solar_charge_battery(pn, devAddr, id, cmd);

		}
		else	if ("cts_loads_when_solar_input_normal".equals(id))
		{
			data = ctrl_sys_loads_when_solar_input_normal(pn, devAddr, id, cmd);
			
		}else if ("cts_loads_when_solar_input_loss".equals(id))
		{
			data = ctrl_sys_loads_when_solar_input_loss(pn, devAddr, id, cmd);
			
		}else if ("cts_utility_when_solar_input_normal".equals(id))
		{
			data = ctrl_sys_utility_when_solar_input_normal(pn, devAddr, id, cmd);
			
		}else if ("cts_utility_when_solar_input_loss".equals(id))
		{
			data = ctrl_sys_utility_when_solar_input_loss(pn, devAddr, id, cmd);
			
		}else if ("std_derating_funcation".equals(id))
		{
			data = ctrl_sys_derating_funcation(pn, devAddr, id, cmd);
			
		}
		else if ("gd_bse_input_voltage".equals(id))
		{
			data = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);

		}else if ("gd_bse_output_frequency".equals(id))
		{
			data = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
			
		}else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
		{
			// All four AC-charger time ids use this 19-value builder, so their frames differ only
			// through cmd.
			data = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, cmd);

		}	
		else	if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
		{
			data = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, cmd);
			
		}else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
		{
			data = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, cmd);
			
		}else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
		{
			data = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, cmd);
			
		}else if ("cts_scheduled_time_for_ac_output_on".equals(id))
		{
			data = ctrl_cts_scheduled_time_for_ac_output_on(pn, devAddr, id, cmd);
			
		}
		else	if ("cts_scheduled_time_for_ac_output_off".equals(id))
		{
			data = ctrl_cts_scheduled_time_for_ac_output_off(pn, devAddr, id, cmd);
			
		}
		else if ("gcp_set_ac_input_highest_voltage".equals(id))
		{
			data = ctrl_gd_set_ac_input_highest_voltage(pn, devAddr, id, cmd);

		}	
		else	if ("gcp_set_ac_input_lowest_voltage".equals(id))
		{
			data = ctrl_gd_set_ac_input_lowest_voltage(pn, devAddr, id, cmd);
			
		}else if ("gcp_set_ac_input_highest_frequency".equals(id))
		{
			data = ctrl_gd_set_ac_input_highest_frequency(pn, devAddr, id, cmd);
			
		}else if ("gcp_set_ac_input_lowest_frequency".equals(id))
		{
			data = ctrl_gd_set_ac_input_lowest_frequency(pn, devAddr, id, cmd);
			
		}else if ("gcp_set_wait_time_for_feed_power".equals(id))
		{
			data = ctrl_gd_set_wait_time_for_feed_power(pn, devAddr, id, cmd);
			
		}
		else	if ("gcp_grid_connected_reactive_power".equals(id))
		{
			data = ctrl_gd_grid_connected_reactive_power(pn, devAddr, id, cmd);
			
		}else if ("gcp_max_grid_connected_average_voltage".equals(id))
		{
			data = ctrl_gd_max_grid_connected_average_voltage(pn, devAddr, id, cmd);
			
		}	
		else	if ("gcp_set_max_feed_in_power".equals(id))
		{
			data = ctrl_gd_set_max_feed_in_power(pn, devAddr, id, cmd);
			
		}else if ("gcp_set_feed_in_power_factor".equals(id))
		{
			data = ctrl_gd_set_feed_in_power_factor(pn, devAddr, id, cmd);
			
		}	
		else	if ("bat_set_solar_input_highest_voltage".equals(id))
		{
			data = ctrl_gd_set_solar_input_highest_voltage(pn, devAddr, id, cmd);
			
		}else if ("bat_set_solar_input_lowest_voltage".equals(id))
		{
			data = ctrl_gd_set_solar_input_lowest_voltage(pn, devAddr, id, cmd);
			
		}else if ("bat_set_solar_input_highest_mppt_voltage".equals(id))
		{
			data = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id, cmd);
			
		}else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id))
		{
			data = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id, cmd);
			
		}
		else	if ("bat_set_battery_maximum_charge_current".equals(id))
		{
			data = ctrl_gd_set_battery_maximum_charge_current(pn, devAddr, id, cmd);
			
		}else if ("bat_set_max_ac_charging_current".equals(id))
		{
			data = ctrl_gd_set_max_ac_charging_current(pn, devAddr, id, cmd);
			
		}	
		else	if ("bat_charging_bulk_voltage".equals(id))
		{
			// The bulk and float voltage ids use two builders with the same header and layout:
			// cmd[0..3], ',', cmd[4..7].
			data = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id, cmd);
			
		}else if ("bat_charging_float_voltage".equals(id))
		{
			data = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id, cmd);
			
		}
		else	if ("bat_battery_cut_off_voltage".equals(id))
		{
			// The ids from cut-off voltage through equalization period reach four builders that
			// share one 19-value layout after the same 10-byte header.
			data = ctrl_bat_set_battery_under_voltage(pn, devAddr, id, cmd);
			
		}else if ("bat_battery_charging_voltage".equals(id))
		{
			data = ctrl_bat_set_battery_under_back_voltage(pn, devAddr, id, cmd);
			
		}
		else	if ("bat_battery_dischargevoltage".equals(id))
		{
			data = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id, cmd);
			
		}else if ("bat_equalization_period".equals(id))
		{
			data = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id, cmd);
			
		}
		else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id))
		{
			data = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id, cmd);
			
		}else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id))
		{
			data = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id, cmd);
			
		}	
		else	if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id))
		{
			data = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id, cmd);
			
		}else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id))
		{
			data = gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id, cmd);
			
		}
		else	if ("bat_set_lcd_sleep_wait_time".equals(id))
		{
			data = ctrl_bse_set_lcd_sleep_wait_time(pn, devAddr, id, cmd);
			
		}
		else if ("std_parallel_for_output".equals(id)) {
			data = ctrl_bat_parallel_for_output(pn, devAddr, id, cmd);
		}
		else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			data = ctrl_bat_machine_supply_power_to_the_loads(pn, devAddr, id, cmd);
		}
		else if ("std_buzzer".equals(id)) {
			data = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, cmd);
		}
		else	if ("std_overload_restart".equals(id)) {
			data = ctrl_std_overload_restart_ctrl_d(pn, devAddr, id, cmd);
		}
		else if ("std_temperature_restart".equals(id)) {
			data = ctrl_std_temperature_restart_ctrl_e(pn, devAddr, id, cmd);
		}
		else if ("std_backlight_function".equals(id)) {
			data = ctrl_std_backlight_function_ctrl_f(pn, devAddr, id, cmd);
		}
		else if ("std_primary_source_alarm".equals(id)) {
			data = ctrl_std_primary_source_alarm_ctrl_g(pn, devAddr, id, cmd);
		}
		else if ("std_power_for_grid_frequency".equals(id)) {
			// This id sends the 'H' form of the P-family frame, and std_fault_code_record the 'I'
			// form.
			data = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, cmd);
		}
		else if ("std_fault_code_record".equals(id)) {
			data = ctrl_std_machine_type_ctrl_i(pn, devAddr, id, cmd);
		}
		else if ("std_overload_bypass".equals(id)) {
			data = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, cmd);
		}
		else if ("std_lcd_return_to_default_display".equals(id)) {
			data = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devAddr, id, cmd);
		}
		else if ("std_supply_power_to_the_load".equals(id)) {
			data = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devAddr, id, cmd);
		}
		else if ("cts_set_date_time".equals(id)) {
			data = ctrl_cts_set_date_time(pn, devAddr, id, cmd);
		}
		else if ("sys_set_default".equals(id))
		{
			// The builder returns an empty, non-null array, so it passes the null check and is
			// logged as a normal write.
			data = ctrl_sys_set_default(pn, devAddr, id, cmd);
		}
		else if ("std_life_battery".equals(id)) {
			data = ctrl_std_life_battery_ctrl(pn, devAddr, id, cmd);
		}
		else if ("std_autoadjust_with_powers".equals(id)) {
			// Three ids share the auto-adjust frame, so cmd alone tells them apart on the wire.
			data = ctrl_std_autoadjust_with_powers(pn, devAddr, id, cmd);
		}
		else	if ("std_djust_the_starting_power".equals(id)) {
			data = ctrl_std_autoadjust_with_powers(pn, devAddr, id, cmd);
		}
		else if ("std_pf_when_the_power_reache".equals(id)) {
			data = ctrl_std_autoadjust_with_powers(pn, devAddr, id, cmd);
		}
		else if ("bse_solar_supply".equals(id)) {
			data = ctrl_bse_solar_supply(pn, devAddr, id, cmd);
		}
		else if ("bat_set_battery_under_soc".equals(id)) {
			data = ctrl_bat_set_battery_under_soc(pn, devAddr, id, cmd);
		}
		else if ("bat_set_battery_under_back_soc".equals(id)) {
			data = ctrl_bat_set_battery_under_back_soc(pn, devAddr, id, cmd);
		}
		else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			data = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn, devAddr, id, cmd);
		}
		else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			data = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn, devAddr, id, cmd);
		}
		else if ("ac_gcp_highest_back_voltage".equals(id)) {
			data = ctrl_ac_gcp_highest_back_voltage(pn, devAddr, id, cmd);
		}
		else if ("ac_gcp_lowest_back_voltage".equals(id)) {
			data = ctrl_ac_gcp_lowest_back_voltage(pn, devAddr, id, cmd);
		}
		else if ("ac_gcp_highest_back_frequency".equals(id)) {
			data = ctrl_ac_gcp_highest_back_frequency(pn, devAddr, id, cmd);
		}
		else if ("ac_gcp_lowest_back_frequency".equals(id)) {
			data = ctrl_ac_gcp_lowest_back_frequency(pn, devAddr, id, cmd);
		}
		else
		{
			// An id with no branch: the value bytes are logged in hex with the id before returning
			// null.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}

		// Guards against a null from a builder; every single-frame builder in this class returns
		// an array.
		if (data == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));

		return data;
	}

	private byte[] ctrl_bat_set_battery_under_soc(String pn, byte devAddr, String id, byte[] cmd) {
		// Copies cmd[0..14] after a 10-byte header and appends '\r', giving 26 bytes, so cmd needs
		// at least 15 bytes. The four SOC builders produce identical layouts, so any difference
		// between them comes only from cmd.
		byte[] s = new byte[] { '^', 'S', '0', '2', '1', 'B', 'A', 'T', 'D', 'S', cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8],cmd[9], cmd[10], cmd[11], cmd[12], cmd[13],
				cmd[14], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_under_back_soc(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '1', 'B', 'A', 'T', 'D', 'S', cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8],cmd[9], cmd[10], cmd[11], cmd[12], cmd[13],
				cmd[14], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '1', 'B', 'A', 'T', 'D', 'S', cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], cmd[7], cmd[8],cmd[9], cmd[10], cmd[11], cmd[12], cmd[13],
				cmd[14], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '1', 'B', 'A', 'T', 'D', 'S', cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8],cmd[9], cmd[10], cmd[11], cmd[12], cmd[13],
				cmd[14], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// Nine-byte header, cmd[0..8] and '\r', 19 bytes in all. The lowest-back-voltage builder
		// has exactly the same layout.
		byte[] s = new byte[] { '^', 'S', '0', '1', '4', 'G', 'V', 'R', 'P', 
				 cmd[0], cmd[1], cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_ac_gcp_lowest_back_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '4', 'G', 'V', 'R', 'P', 
				 cmd[0], cmd[1], cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		// The header is one byte shorter than in the voltage form, 8 bytes, followed by cmd[0..8]
		// and '\r': 18 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '3', 'F', 'R', 'P', 
				 cmd[0], cmd[1], cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_ac_gcp_lowest_back_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '3', 'F', 'R', 'P', 
				 cmd[0], cmd[1], cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bse_solar_supply(String pn, byte devAddr, String id, byte[] cmd) {
		// Takes two cmd bytes after an 8-byte header: 11 bytes with the terminator.
		byte[] s = new byte[] { '^', 'S', '0', '0', '6', 'S', 'E', 'P', 
				 cmd[0], cmd[1], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devAddr, String id, byte[] cmd) {
		// Shared by three ids: 9-byte header, cmd[0..8] and '\r', 19 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '4', 'A', 'A', 'P', 'F', 
				 cmd[0], cmd[1], cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6],	cmd[7], cmd[8], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devAddr, String id, byte[] cmd) {
		// Shortest single-value form: 7-byte header, cmd[0] and '\r', 9 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '0', '4', 'B', 'T', cmd[0], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devAddr, String id, byte[] cmd) {
		// Same bytes as ctrl_std_supply_power_to_the_load_ctrl_n, so both ids send identical
		// frames for identical cmd.
		byte[] s = new byte[] { '^', 'S', '0', '0', '5', 'L', 'O', 'N', 
				cmd[0], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_parallel_for_output(String pn, byte devAddr, String id, byte[] cmd) {
		// 9-byte header, cmd[0] and '\r': 11 bytes; only the first cmd byte is read.
		byte[] s = new byte[] { '^', 'S', '0', '0', '6', 'P', 'A', 'L', 'E', 
				cmd[0],
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id, byte[] cmd) {
		// 8-byte header, cmd[0] and cmd[1], then '\r'.
		byte[] s = new byte[] { '^', 'S', '0', '0', '6', 'L', 'S', 'T', 
				 cmd[0],  cmd[1], 
				CHAR_SEG};
		return s;
	}

	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] cmd) {
		// The three phase calibration builders differ only in the header byte at index 7 ('T', 'S'
		// or 'R'). Each copies cmd[0..5], giving 18 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '3', 'F', 'P', 'T', 'A', 'D', 'J', 
				cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				cmd[4], cmd[5], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '3', 'F', 'P', 'S', 'A', 'D', 'J', 
				cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				cmd[4], cmd[5], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '3', 'F', 'P', 'R', 'A', 'D', 'J', 
				cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				cmd[4], cmd[5], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id, byte[] cmd) {
		// 9-byte header plus cmd[0..3] and '\r': 14 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'B', 'D', 'C', 'M', 
				cmd[0], cmd[1], cmd[2], cmd[3], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] cmd) {
		// The four battery-voltage builders share this layout: 10-byte header, cmd[0..18] and
		// '\r', 30 bytes. cmd needs at least 19 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '2', '5', 'B', 'A', 'T', 'D', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], 
				cmd[7], cmd[8], 
				cmd[9], cmd[10], 
				cmd[11], cmd[12], 
				cmd[13], cmd[14], 
				cmd[15],  cmd[16], 
				cmd[17],  cmd[18],
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '5', 'B', 'A', 'T', 'D', 'V', 
				  cmd[0], cmd[1], 
				 cmd[2], cmd[3], 
				 cmd[4], cmd[5], cmd[6], 
				 cmd[7], cmd[8], 
				 cmd[9], cmd[10], 
				 cmd[11], cmd[12], 
				 cmd[13], cmd[14], 
				 cmd[15],  cmd[16], 
				 cmd[17],  cmd[18],
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '5', 'B', 'A', 'T', 'D', 'V', 
					  cmd[0], cmd[1], 
					 cmd[2], cmd[3], 
					 cmd[4], cmd[5], cmd[6], 
					 cmd[7], cmd[8], 
					 cmd[9], cmd[10], 
					 cmd[11], cmd[12], 
					 cmd[13], cmd[14], 
					 cmd[15],  cmd[16], 
					 cmd[17],  cmd[18],
					CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '2', '5', 'B', 'A', 'T', 'D', 'V', 
					  cmd[0], cmd[1], 
					 cmd[2], cmd[3], 
					 cmd[4], cmd[5], cmd[6], 
					 cmd[7], cmd[8], 
					 cmd[9], cmd[10], 
					 cmd[11], cmd[12], 
					 cmd[13], cmd[14], 
					 cmd[15],  cmd[16], 
					 cmd[17],  cmd[18],
					CHAR_SEG};
		return s;
	}

	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// Two 4-byte groups split by ',': 10 + 4 + 1 + 4 + 1 = 20 bytes. cmd needs at least 8
		// bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '5', 'M', 'C', 'H', 'G', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				CHAR_FIELD, 
				cmd[4], cmd[5], 
				cmd[6], cmd[7],  CHAR_SEG
				};
		return s;
	}

	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '5', 'M', 'C', 'H', 'G', 'V', cmd[0], cmd[1], 
			cmd[2], cmd[3], 
			CHAR_FIELD, 
			cmd[4], cmd[5], 
			cmd[6], cmd[7],  CHAR_SEG
			};
		return s;
	}

	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		// 11-byte header, cmd[0..3] and '\r': 16 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '1', 'M', 'U', 'C', 'H', 'G', 'C', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id, byte[] cmd) {
		// 10-byte header, cmd[0..3] and '\r': 15 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '0', 'M', 'C', 'H', 'G', 'C', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// Differs from the highest-MPPT builder only in the 'L' or 'H' byte at index 9; each frame
		// is 16 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '1', 'M', 'P', 'P', 'T', 'L', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '1', 'M', 'P', 'P', 'T', 'H', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// Differs from the highest-voltage builder only in the 'L' or 'H' byte at index 7; 14
		// bytes each.
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'S', 'I', 'L', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'S', 'I', 'H', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devAddr, String id, byte[] cmd) {
		// 9-byte header, cmd[0..2] and '\r': 13 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '0', '8', 'F', 'P', 'P', 'F',  cmd[0], 
				cmd[1], cmd[2],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devAddr, String id, byte[] cmd) {
		// 9-byte header, cmd[0..5] and '\r': 16 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '1', 'G', 'P', 'M', 'P',  cmd[0], cmd[1], 
				cmd[2], cmd[3], cmd[4], 
				cmd[5], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 10-byte header, cmd[0..3] and '\r': 15 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '0', 'G', 'L', 'T', 'H', 'V', 
				cmd[0], cmd[1], 
				cmd[2], cmd[3], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devAddr, String id, byte[] cmd) {
		// 9-byte header, cmd[0..4] and '\r': 15 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '0', 'F', 'P', 'R', 'A',  
				cmd[0], cmd[1], 
				cmd[2], cmd[3], 
				cmd[4], CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id, byte[] cmd) {
		// 7-byte header, cmd[0..2] and '\r': 11 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '0', '6', 'F', 'T',  
				cmd[0], cmd[1], 
				cmd[2],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		// The frequency pair differs only in the 'L' or 'H' byte at index 7; 14 bytes each.
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'G', 'O', 'L', 'F',  
				cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG };
		return s;
	}

	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'G', 'O', 'H', 'F',  
				cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG };
		return s;
	}

	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// The AC input voltage pair follows the frequency pair's layout, with 'V' in place of 'F'
		// at index 8.
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'G', 'O', 'L', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '0', '9', 'G', 'O', 'H', 'V', cmd[0], cmd[1], 
				cmd[2], cmd[3],  CHAR_SEG};
		return s;
	}

	private byte[] ctrl_sys_derating_funcation(String pn, byte devAddr, String id, byte[] cmd) {
		// The ED-family builders differ only in the letter after 'ED'. Each frame is the header,
		// cmd[0] and '\r', 10 bytes.
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'H', cmd[0], CHAR_SEG};
	}

	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'G', cmd[0], CHAR_SEG};
	}

	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'F', cmd[0], CHAR_SEG};
	}

	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'E', cmd[0], CHAR_SEG};
	}

	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'D', cmd[0], CHAR_SEG};
	}


	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devAddr, String id, byte[] cmd) 
	{
		List<byte[]> ret = new ArrayList<byte[]>();
		// Compares the hex text of all of cmd, so only a one-byte cmd whose hex is "31" takes this
		// short path.
		if(Net.byte2HexStr(cmd).equals("31")) {
			byte[] s = new byte[] {    };
			ret.add(s);
			return ret;
		}	
		
		byte b = cmd[0];
	
		byte[] s32 = new byte[] { };
		byte[] s31 = new byte[] { };
		byte[] s30 = new byte[] { };
		 
		// Frames are added in the order s32, s31, s30, and the caller receives them in that order.
		ret.add(s32);
		ret.add(s31);
		ret.add(s30);
		

		return ret;
	}
	
	/**
	 * The number of frames depends on cmd's hex text: four for "30", one for "31", six for any
	 * other value.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devAddr, String id, byte[] cmd) 
	{
		List<byte[]> ret = new ArrayList<byte[]>();
		
		if(Net.byte2HexStr(cmd).equals("30")) {
			byte[] s1 = new byte[] { };
			byte[] s2 = new byte[] { };
			byte[] s3 = new byte[] { };
			byte[] s4 = new byte[] { };
			 
			ret.add(s1);
			ret.add(s2);
			ret.add(s3);
			ret.add(s4);
			
			return ret;
		}	
		
		if(Net.byte2HexStr(cmd).equals("31")) {
			byte[] s = new byte[] {    };
			ret.add(s);
			return ret;
		}	
	
		byte[] s1 = new byte[] { };
		byte[] s2 = new byte[] { };
		byte[] s3 = new byte[] { };
		byte[] s4 = new byte[] { };
		byte[] s5 = new byte[] { };
		byte[] s6 = new byte[] { };
		 
		ret.add(s1);
		ret.add(s2);
		ret.add(s3);
		ret.add(s4);
		ret.add(s5);
		ret.add(s6);
		
		return ret;
	}
	
	
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devAddr, String id, byte[] cmd) 
	{
		List<byte[]> ret = new ArrayList<byte[]>();
		// "32", "31" and "30" each return two frames. Any other cmd gives a single ED-family frame
		// with letter 'B', which needs cmd to have at least one byte.
		if(Net.byte2HexStr(cmd).equals("32")) {
			byte[] s1 = new byte[] { };
			byte[] s2 = new byte[] { };
			ret.add(s1);
			ret.add(s2);
			return ret;
		}
		
		if(Net.byte2HexStr(cmd).equals("31")) {
			byte[] s1 = new byte[] { };
			byte[] s2 = new byte[] { };
			ret.add(s1);
			ret.add(s2);
			return ret;
		}
			
		if(Net.byte2HexStr(cmd).equals("30")) {
			byte[] s1 = new byte[] { };
			byte[] s2 = new byte[] { };
			ret.add(s1);
			ret.add(s2);
			return ret;
		}
		
		byte[] s = new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'B', cmd[0], CHAR_SEG};
		ret.add(s);

		return ret;
	}
	
	
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id, byte[] cmd) {
		// 8-byte header and cmd[0..11]: 21 bytes, so cmd needs at least 12 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '6', 'D', 'A', 'T', cmd[0],  cmd[1], 
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7],
				cmd[8], cmd[9],  cmd[10], cmd[11], CHAR_SEG
				};
		return s;
	}

	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Same layout as the on-time builder: 9-byte header, cmd[0..8] and '\r', 19 bytes.
		byte[] s = new byte[] { '^', 'S', '0', '1', '4', 'A', 'C', 'L', 'T', cmd[0],  cmd[1], 
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7],
				cmd[8],
				CHAR_SEG
				};
		return s;
	}
	
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] s = new byte[] { '^', 'S', '0', '1', '4', 'A', 'C', 'L', 'T',cmd[0],  cmd[1], 
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7],
				cmd[8], 
				CHAR_SEG
				};
		return s;
	}

	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id, byte[] cmd)
	{
	
		// 9-byte header, cmd[0..18] and '\r': 29 bytes, used for all four charger time ids.
		byte[] s = new byte[] { '^', 'S', '0', '2', '4', 'A', 'C', 'C', 'T',cmd[0],  cmd[1], 
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7],
				cmd[8], cmd[9], cmd[10],  cmd[11], cmd[12], cmd[13],
				cmd[14], cmd[15],  cmd[16], cmd[17], cmd[18], 
				CHAR_SEG
				};

		return s;
	}

	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Same bytes as the machine-supply builder.
		byte[] s = new byte[] { '^', 'S', '0', '0', '5', 'L', 'O', 'N',  cmd[0], 
				CHAR_SEG};
		return s;
	}

	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id, byte[] cmd) {
		// P-family frame: cmd[0] sits between 'P' and a fixed letter, 9 bytes in all. This builder
		// and the eight below differ only in that letter, 'A' to 'I'.
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'I', CHAR_SEG};
	}

	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'H', CHAR_SEG};
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'G', CHAR_SEG};
	}

	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'F', CHAR_SEG};
	}

	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'E', CHAR_SEG};
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'D', CHAR_SEG};
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'C', CHAR_SEG};
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'B', CHAR_SEG};
	}

	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] cmd) {
		return new byte[] { '^', 'S', '0', '0', '4', 'P', cmd[0],   'A', CHAR_SEG};
	}

	private byte[] ctrl_sys_solar_charge_battery(String pn, byte devAddr, String id, byte[] cmd) {
		// ED-family frame with letter 'A'.
		return new byte[] { '^', 'S', '0', '0', '5', 'E', 'D', 'A', cmd[0], CHAR_SEG};
	}

	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Returns an empty frame, which fieldCtrl treats as a successful build.
		return new byte[] {};
	}


	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		// 6-byte header, cmd[0] and cmd[1], then '\r': 9 bytes.
		return new byte[] { '^', 'S', '0', '0', '4', 'F', cmd[0],  cmd[1], CHAR_SEG};
	}

	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 6-byte header, cmd[0..3] and '\r': 11 bytes.
		return new byte[] { '^', 'S', '0', '0', '6', 'V', cmd[0],  cmd[1], cmd[2], cmd[3], CHAR_SEG};
	}

	// -------------------------------------------------------------------------
	// ---------------- 读操作方法的段与段的解析方法，从 0 开始 -------------------
	// -------------------------------------------------------------------------

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		// Maps a read id to a reader. Every reader here returns a new empty array, so any listed
		// id yields an empty, non-null result and the debug log. An unlisted id gives an error log
		// and null. Many ids share a reader; for example, eleven std_* flag ids all use
		// read_ctrl_std_buzzer_ctrl.
		byte[] data = null;
		if ("cts_solar_charge_battery".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else if ("".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else if ("cts_feed_power_to_utility_cmds".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else	if ("cts_loads_when_solar_input_normal".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else	if ("cts_loads_when_solar_input_loss".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else	if ("cts_utility_when_solar_input_normal".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else	if ("cts_utility_when_solar_input_loss".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else	if ("std_derating_funcation".equals(id))
		{
			data = read_bse_output_source_priority(pn, devAddr, id);
		}
		else if ("gd_bse_input_voltage".equals(id)) {
			data = read_gd_bse_input_voltage(pn, devAddr, id);
		}
		else if ("gd_bse_output_frequency".equals(id)) {
			data = read_gd_bse_output_frequency(pn, devAddr, id);
		}
		else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
		{
			// All four charger time ids read through the same end-time reader.
			data = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}	
		else	if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
		{
			data = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
			
		}else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
		{
			data = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
			
		}else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
		{
			data = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}
		else	if ("cts_scheduled_time_for_ac_output_on".equals(id))
		{
			data = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}else if ("cts_scheduled_time_for_ac_output_off".equals(id))
		{
			data = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}
		else if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			data = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}	
		else	if ("gcp_set_ac_input_lowest_voltage".equals(id))
		{
			data = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}else if ("gcp_set_ac_input_highest_frequency".equals(id))
		{
			data = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}else if ("gcp_set_ac_input_lowest_frequency".equals(id))
		{
			data = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}
		else	if ("gcp_set_wait_time_for_feed_power".equals(id))
		{
			data = read_gd_set_wait_time_for_feed_power(pn, devAddr, id);
		}else if ("gcp_grid_connected_reactive_power".equals(id))
		{
			data = read_gd_grid_connected_reactive_power(pn, devAddr, id);
		}	
		else	if ("gcp_max_grid_connected_average_voltage".equals(id))
		{
			data = read_gd_max_grid_connected_average_voltage(pn, devAddr, id);
		}else if ("gcp_set_max_feed_in_power".equals(id))
		{
			data = read_gd_set_max_feed_in_power(pn, devAddr, id);
		}	
		else	if ("gcp_set_feed_in_power_factor".equals(id))
		{
			data = read_gd_set_feed_in_power_factor(pn, devAddr, id);
		}else if ("bat_set_solar_input_highest_voltage".equals(id))
		{
			data = read_gd_set_solar_input_highest_voltage(pn, devAddr, id);
		}else if ("bat_set_solar_input_lowest_voltage".equals(id))
		{
			data = read_gd_set_solar_input_lowest_voltage(pn, devAddr, id);
		}else if ("bat_set_solar_input_highest_mppt_voltage".equals(id))
		{
			data = read_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id);
		}else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id))
		{
			data = read_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id);
		}
		else	if ("bat_set_battery_maximum_charge_current".equals(id))
		{
			data = read_gd_set_battery_maximum_charge_current(pn, devAddr, id);
		}else if ("bat_set_max_ac_charging_current".equals(id))
		{
			data = read_gd_set_max_ac_charging_current(pn, devAddr, id);
		}	
		else	if ("bat_charging_bulk_voltage".equals(id))
		{
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if ("bat_charging_float_voltage".equals(id))
		{
			data = read_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id);
		}
		else	if ("bat_battery_cut_off_voltage".equals(id))
		{
			data = read_bat_set_battery_under_voltage(pn, devAddr, id);
		}else if ("bat_battery_charging_voltage".equals(id))
		{
			data = read_bat_set_battery_under_back_voltage(pn, devAddr, id);
		}
		else	if ("bat_battery_dischargevoltage".equals(id))
		{
			data = read_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id);
		}else if ("bat_equalization_period".equals(id))
		{
			data = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id);
		}else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id))
		{
			data = read_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id);
		}else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id))
		{
			data = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id);
			
		}else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id))
		{
			data = read_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id);
			
		}
		else	if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id))
		{
			data = read_gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}
		else	if ("bat_set_lcd_sleep_wait_time".equals(id))
		{
			data = read_bse_set_lcd_sleep_wait_time(pn, devAddr, id);
		}
		else if ("std_parallel_for_output".equals(id)) {
			data = read_bat_parallel_for_output(pn, devAddr, id);
		}
		else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			data = read_cts_machine_supply_power_to_the_loads(pn, devAddr, id);
		}
		else if ("std_buzzer".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}
		else	if ("std_overload_restart".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_temperature_restart".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_backlight_function".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_primary_source_alarm".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_fault_code_record".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_overload_bypass".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if ("std_lcd_return_to_default_display".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}
		else if ("std_supply_power_to_the_load".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}
		else if ("std_machine_type".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}
		else if ("std_power_for_grid_frequency".equals(id)) {
			data = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}
		else if ("cts_set_date_time".equals(id)) {
			data = read_cts_set_date_time(pn, devAddr, id);
		}
		else if ("std_autoadjust_with_powers".equals(id)) {
			data = read_std_autoadjust_with_powers(pn, devAddr, id);
		}
		else	if ("std_djust_the_starting_power".equals(id)) {
			data = read_std_autoadjust_with_powers(pn, devAddr, id);
		}else if ("std_pf_when_the_power_reache".equals(id)) {
			data = read_std_autoadjust_with_powers(pn, devAddr, id);
		}	
				
		else if ("std_life_battery".equals(id)) {
			// std_life_battery and the four SOC ids below use the constant-charge-voltage reader.
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		else if ("".equals(id)) {
			data = read_std_life_battery_ct_cmds(pn, devAddr, id);
		}
		else if ("bse_solar_supply".equals(id)) {
			data = read_bse_solar_supply(pn, devAddr, id);
		}
		else if ("bat_set_battery_under_soc".equals(id)) {
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		else if ("bat_set_battery_under_back_soc".equals(id)) {
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			data = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		else if ("ac_gcp_highest_back_voltage".equals(id)) {
			data = read_ac_gcp_highest_back_voltage(pn, devAddr, id);
		}
		else if ("ac_gcp_lowest_back_voltage".equals(id)) {
			data = read_ac_gcp_highest_back_voltage(pn, devAddr, id);
		}
		else if ("ac_gcp_highest_back_frequency".equals(id)) {
			data = read_ac_gcp_highest_back_frequency(pn, devAddr, id);
		}
		else if ("ac_gcp_lowest_back_frequency".equals(id)) {
			data = read_ac_gcp_highest_back_frequency(pn, devAddr, id);
		}
		else
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

		// Guards against a null from a reader; every reader in this class returns an array.
		if (data == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

		return data;
	}
	private byte[] read_std_life_battery_ct_cmds(String pn, byte devAddr, String id) {
		// Each reader returns a fresh empty array and reads none of its arguments.
		return new byte[] {};
	}
	private byte[] read_std_autoadjust_with_powers(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_under_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id) {
		// Shared by the bulk-voltage id, std_life_battery and the four SOC ids.
		return new byte[] {};
	}
	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_max_feed_in_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bat_parallel_for_output(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cts_set_date_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		// Serves the first eight branches of ctrlRead, all returning the same empty array.
		return new byte[] {};
	}
	private byte[] read_bse_solar_supply(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

}
