/*
 * Builds the two polling frames for an Omnik three-phase device, then checks, joins and decodes
 * its two replies. datFetchCmds emits a configuration query and then a data query.
 * checkFormat4Segment treats reply segment 0 as configuration and segment 1 as data; each is
 * framed by a 9-byte header and a 2-byte additive checksum. format strips that framing and joins
 * the 77 configuration bytes and 78 data bytes into one 155-byte buffer, the only length parse
 * accepts.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

// Omnik三相
public class DevUrtu02F7OmnikThree extends DevUrtu
{
	/**
	 * The 11 bytes are the 9 header bytes before the payload plus the 2 checksum bytes at the end,
	 * so a configuration reply is 77 + 11 = 88 bytes.
	 */
	private static final int PREFIX_SUFFIX = 11;//前缀和后缀的总长度
	private static final int CFG_LEN = 77;
	private static final int DAT_LEN = 78;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// Byte 7 selects the query (3 here, 16 for the data query below); the two trailing zeros
		// are placeholders that the checksum overwrites.
		byte[] queryCfg = {0x3a, 0x3a, 1, 0, 0, devaddr, 0x11, 3, 0, 0, 0};
		// The checksum is the plain sum of bytes 0..8 as unsigned values; with devaddr 1 that is
		// 58+58+1+0+0+1+17+3+0 = 138.
		int crc = 0;
		for(int i=0; i<queryCfg.length-2; ++i)
			crc += Net.byte2int(queryCfg[i]);
		System.arraycopy(Net.short2byte((short)crc), 0, queryCfg, queryCfg.length-2, 2);
		
		cmds.add(queryCfg);
		
		if(Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg));
		
		byte[] queryData = {0x3a, 0x3a, 1, 0, 0, devaddr, 0x11, 16, 0, 0, 0};
		crc = 0;
		for(int i=0; i<queryData.length-2; ++i)
			crc += Net.byte2int(queryData[i]);
		System.arraycopy(Net.short2byte((short)crc), 0, queryData, queryData.length-2, 2);
		cmds.add(queryData);
		
		if(Log.isDebug())
			Log.debug("queryData pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryData));
		
		return cmds;
	}

	@Override
	final public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

		if(seg == 0)
		{

			// Both branches check the exact length, then the checksum, then whether the payload at
			// offset 9 decodes; any other segment index falls through to false.
			if(dat.length != CFG_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, CFG_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}

			if(!checkCrc(dat))
			{
				if(Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			// The payload starts after the 9-byte header, so in an 88-byte reply it spans bytes
			// 9..85 and leaves 86..87 for the checksum.
			return (parseCfg(dat, 9, CFG_LEN) != null);

		} else if(seg == 1)
		{
			if(dat.length != DAT_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug())
					Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d", pn, DAT_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}

			if(!checkCrc(dat))
			{
				if(Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			return (parseDat(dat, 9, DAT_LEN) != null);
		}
		
		return false;
	}

	/**
	 * Expects both segments to have passed checkFormat4Segment. The output size is their lengths
	 * minus both frames' framing, which matches the 155 bytes copied only when the segments are 88
	 * and 89 bytes long.
	 */
	@Override
	final public byte[] format(ArrayList<byte[]> segdat) {
//	去掉文件头和文末
//		parse的时候，bytse[] 地Pos，都是默认从0开始的
		byte[] dat = new byte[segdat.get(0).length + segdat.get(1).length - 2 * PREFIX_SUFFIX];
		
		// cfgdata
		System.arraycopy(segdat.get(0), 9, dat, 0, CFG_LEN);

		// 输入，输出数据
		System.arraycopy(segdat.get(1), 9, dat, CFG_LEN, DAT_LEN);

		return dat;
	}

	@Override
	final public DevData parse(byte[] dat) {
		// Anything other than the 155-byte buffer built by format is rejected before the
		// device-data decoder sees it.
		if(dat.length != CFG_LEN + DAT_LEN)
			return null;
		
		DevDataUrtu02F7OmnikThree dd = new DevDataUrtu02F7OmnikThree(this, dat);
		if(dd.parseUrtuSegments(dat))
			return dd;
		
		return null;
	}

	private final UrtuSegmentVal parseCfg(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		// The copy runs before the length test, so ofst + len must lie within dat even when the
		// result is discarded.
		if(len != CFG_LEN)
			return null;
		return parseUrtuSegment(0, by);
	}

	private final UrtuSegmentVal parseDat(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		if(len != DAT_LEN)
			return null;
		return parseUrtuSegment(1, by);
	}

	// 检查crc，包括addr
	private final boolean checkCrc(byte[] dat) {
		// Sums every byte except the last two, including the 0x3a header bytes and the address,
		// and compares the total with the trailing two bytes read as a short.
		int crc = 0;
		for(int i=0; i<dat.length-2; ++i)
			crc += Net.byte2int(dat[i]);
		int val = Net.short2int(Net.byte2short(dat, dat.length-2));
		return (crc == val);
	}
}
