/*
 * Builds five ASCII query frames, checks each reply, and packs the reply bodies into one
 * fixed-width block for decoding. datFetchCmds creates the QID, QPIRI, QPIGS, QMOD and QPIWS
 * requests, each made of command text, a two-byte CRC16 and a closing 0x0D. checkFormat4Segment
 * checks a reply according to its position in that order. format strips each reply's head byte and
 * three trailing bytes and lays the bodies out in a 247-byte block. parse passes that block to
 * DevDataUrtu090ASoro. The list given to format must keep the command order and hold only replies
 * that passed the check.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * <p>
 * 090A_02Soro
 * </p>
 */
public class DevUrtu090A_02Soro extends DevUrtu {
	/**
	 * Every reply has one head byte before its body and three bytes after it (two CRC bytes and
	 * 0x0D), so PREFIX_SUFFIX - 3 gives the body offset 1.
	 */
	private static final int PREFIX_SUFFIX = 4;
	// 各段长度
	private static final int SN_LEN = 14;
	/**
	 * With SN_LEN, the body lengths add up to 14 + 94 + 106 + 1 + 32 = 247, which is the block
	 * size format builds and parse requires.
	 */
	private static final int RAT_LEN = 94;
	private static final int DAT_LEN = 106;
	private static final int MOD_LEN = 1;
	private static final int WAR_LEN = 32;

	/**
	 * 生成CMD
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte type) {
		ArrayList<byte[]> list = new ArrayList<>();
		// QID
		byte cmds0[] = new byte[6];
		// Each frame is command text, two zero bytes that fillCrc later overwrites with the CRC,
		// then 0x0D; QID is 6 bytes, with the CRC at indexes 3 and 4 and the CR at 5.
		cmds0[0] = 'Q';
		cmds0[1] = 'I';
		cmds0[2] = 'D';
		cmds0[5] = 0x0D;
		// The CRC covers the text written above, so it must be filled only after the command bytes
		// are set.
		fillCrc(cmds0);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmds0));
		// QPIRI
		byte cmds1[] = new byte[8];
		cmds1[0] = 'Q';
		cmds1[1] = 'P';
		cmds1[2] = 'I';
		cmds1[3] = 'R';
		cmds1[4] = 'I';
		cmds1[7] = 0x0D;
		fillCrc(cmds1);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmds1));
		// QPIGS
		byte cmds2[] = new byte[8];
		cmds2[0] = 'Q';
		cmds2[1] = 'P';
		cmds2[2] = 'I';
		cmds2[3] = 'G';
		cmds2[4] = 'S';
		cmds2[7] = 0x0D;
		fillCrc(cmds2);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmds2));
		// QMOD
		byte cmds3[] = new byte[7];
		cmds3[0] = 'Q';
		cmds3[1] = 'M';
		cmds3[2] = 'O';
		cmds3[3] = 'D';
		cmds3[6] = 0x0D;
		fillCrc(cmds3);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmds3));
		// QPIWS
		byte cmds4[] = new byte[8];
		cmds4[0] = 'Q';
		cmds4[1] = 'P';
		cmds4[2] = 'I';
		cmds4[3] = 'W';
		cmds4[4] = 'S';
		cmds4[7] = 0x0D;
		fillCrc(cmds4);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmds4));

		// The list order sets the segment numbers 0 to 4 used by checkFormat4Segment and the slot
		// order used by format.
		list.add(cmds0);
		list.add(cmds1);
		list.add(cmds2);
		list.add(cmds3);
		list.add(cmds4);
		return list;
	}

	/**
	 * 检查格式
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		// Segment 0 is checked by length alone: its body starts at offset 1 and ends three bytes
		// before the end, and parseSn accepts it only if it is at most 14 bytes.
		if (seg == 0) {
			if (dat.length >= PREFIX_SUFFIX && parseSn(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX) != null)
				return true;
			else
				return false;
		} else if (seg == 1) {
			// Frame length is head + body + tail: 1 + 94 + 3 = 98; segments 2, 3 and 4 need 110, 5
			// and 36 on the same basis.
			if (dat.length != 98) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			// The CRC is checked only after the length check, because checkCrc reads at length -
			// 3.
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			// A null from the parser falls through to the final return false.
			if (parseRatingInfo(dat, 1, 94) != null) {
				return true;
			}

		} else if (seg == 2) {
			if (dat.length != 110) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseDat(dat, 1, 106) != null) {
				return true;
			}

		} else if (seg == 3) {
			if (dat.length != 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseMod(dat, 1, 1) != null) {
				return true;
			}

		} else if (seg == 4) {
			if (dat.length != 36) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseWar(dat, 1, 32) != null) {
				return true;
			}

		}
		return false;
	}

	/**
	 * 组装协议，拼包
	 */
	@Override
	public byte[] format(ArrayList<byte[]> list) {
		// Block layout: SN body at 0, RAT at 14, DAT at 108, MOD at 214 and WAR at 215.
		byte[] ret = new byte[RAT_LEN + SN_LEN + DAT_LEN + MOD_LEN + WAR_LEN];
		// 1
		if (list.get(0).length - PREFIX_SUFFIX != SN_LEN) {
			// A short serial body is right-padded with spaces up to 14 bytes, as parseSn does; for
			// example, a 14-byte frame has a 10-byte body, so fill is 4. This relies on
			// checkFormat4Segment having already rejected bodies longer than 14.
			int fill = SN_LEN - (list.get(0).length - PREFIX_SUFFIX);

			byte f[] = new byte[fill];
			for (int i = 0; i < f.length; i++)
				f[i] = ' ';

			System.arraycopy(list.get(0), PREFIX_SUFFIX - 3, ret, 0, list.get(0).length - PREFIX_SUFFIX);
			System.arraycopy(f, 0, ret, list.get(0).length - PREFIX_SUFFIX, fill);
		} else {
			System.arraycopy(list.get(0), PREFIX_SUFFIX - 3, ret, 0, SN_LEN);
		}

		// 2
		System.arraycopy(list.get(1), PREFIX_SUFFIX - 3, ret, SN_LEN, RAT_LEN);
		// 3
		System.arraycopy(list.get(2), PREFIX_SUFFIX - 3, ret, RAT_LEN + SN_LEN, DAT_LEN);
		// 4
		System.arraycopy(list.get(3), PREFIX_SUFFIX - 3, ret, RAT_LEN + DAT_LEN + SN_LEN, MOD_LEN);
		// 5
		System.arraycopy(list.get(4), PREFIX_SUFFIX - 3, ret, RAT_LEN + DAT_LEN + MOD_LEN + SN_LEN, WAR_LEN);
		return ret;
	}

	/**
	 * 解析数据
	 */
	@Override
	public DevData parse(byte[] dat) {
		// Only a block of exactly 247 bytes, as built by format, is parsed; any other length
		// returns null.
		if (dat.length != SN_LEN + RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN) {
			return null;
		}
		DevDataUrtu090ASoro devDataUrtu090ASoro = new DevDataUrtu090ASoro(this, dat);

		// DevDataUrtu090ASoro does the field decoding, and a false result from it also returns
		// null.
		if (!devDataUrtu090ASoro.parseUrtuSegments(dat))
			return null;

		return devDataUrtu090ASoro;
	}

	/**
	 * 检查crc值
	 * 
	 * @param dat
	 *            要检查的数据
	 * @return boolean
	 */
	public final boolean checkCrc(byte[] dat) {
		// The CRC16 covers every byte before the last three, including the head byte, and is
		// compared with the two bytes right after it, read as a short.
		return Net.byte2short(dat, dat.length - 3) == Crypto.crc16(dat, 0, dat.length - 3);
	}

	/**
	 * 填充CRC
	 * 
	 * @param dat
	 *            要填充的数据
	 */
	public final void fillCrc(byte dat[]) {
		// Writes the CRC16 of all bytes before the last three into the two bytes just ahead of the
		// trailing 0x0D.
		System.arraycopy(Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3)), 0, dat, dat.length - 3, 2);
	}

	/** 解析序列号，不足长度时以空格补齐 */
	private final UrtuSegmentVal parseSn(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);

		// A 14-byte body is decoded as is; a shorter one is padded with spaces, so 9 bytes get 5
		// spaces; a longer one gives a negative fill and returns null.
		if (len == SN_LEN) {
			return parseUrtuSegment(0, bytes);
		} else {
			int fill = SN_LEN - len;

			if (fill > 0) {
				byte f[] = new byte[fill];
				for (int i = 0; i < f.length; i++)
					f[i] = ' ';
				byte[] end = new byte[SN_LEN];
				System.arraycopy(bytes, 0, end, 0, len);
				System.arraycopy(f, 0, end, len, fill);
				return parseUrtuSegment(0, end);
			}
		}
		return null;
	}

	/** 解析额定信息 */
	private final UrtuSegmentVal parseRatingInfo(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		// The copy happens before the length check, so dat must hold start + len bytes;
		// checkFormat4Segment ensures this through the fixed frame length.
		if (len != RAT_LEN)
			return null;
		return parseUrtuSegment(1, bytes);
	}

	/** 解析运行状态数据 */
	private final UrtuSegmentVal parseDat(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		if (len != DAT_LEN)
			return null;

		// Segment index 2 matches this reply's position in the command list.
		return parseUrtuSegment(2, bytes);
	}

	/** 解析工作模式 */
	private final UrtuSegmentVal parseMod(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		if (len != MOD_LEN)
			return null;
		return parseUrtuSegment(3, bytes);
	}

	/** 解析保护与故障信息 */
	private final UrtuSegmentVal parseWar(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		if (len != WAR_LEN)
			return null;
		return parseUrtuSegment(4, bytes);
	}

}
