/*
 * Sends three fixed queries made of ASCII letters, each followed by a one-byte additive checksum
 * and 0x0D. Each reply must have an exact length for its segment and a matching checksum; its body
 * after one leading byte is then parsed as segment 0, 1 or 2. format joins the three bodies into a
 * 114-byte record, and parse hands that record to DevDataUrtu092Esuoruide.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu097Dsuoruide_03 extends DevUrtu {
	
	private final static int PV_LEN = 27; // 直流长度 值是固定的
	private final static int START_LEN =8;// 起始 长度 值是固定的
	private final static int DAT_LEN = 79;// 除掉 pv 以及 起始帧 长度、 总数据长度
	/**
	 * One leading byte, the checksum and the terminator, so a segment 0 reply must be 79 + 3 = 82
	 * bytes, segment 1 must be 11 and segment 2 must be 30.
	 */
	private final static int PREFIX_SUFFIX =  3;
	
	
	public DevUrtu097Dsuoruide_03() {
	}
	

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte state) { 
		   ArrayList<byte[]> result = new ArrayList<byte[]>();
		   	
		   //QALL

			byte cmd1[] = new byte[6];
			cmd1[0] = 'Q';
			cmd1[1] = 'A';
			cmd1[2] = 'L';
			cmd1[3] = 'L';
			cmd1[5] = 0x0D;
			fillCrc(cmd1);
			if (Log.isDebug())
				Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));
			result.add(cmd1);
			
			//PQSA
			byte cmd2[] = new byte[6];
			cmd2[0] = 'P';
			cmd2[1] = 'Q';
			cmd2[2] = 'S';
			cmd2[3] = 'A';
			cmd2[5] = 0x0D;
			fillCrc(cmd2);
			if (Log.isDebug())
				Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));
			result.add(cmd2);

			//QPV 
			byte cmd3[] = new byte[5];
			cmd3[0] = 'Q';
			cmd3[1] = 'P';
			cmd3[2] = 'V';
			cmd3[4] = 0x0D;
			fillCrc(cmd3);
			if (Log.isDebug())
				Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));
			result.add(cmd3);
	

		return result;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		if (segment == 0) {
			if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, dat.length,
							Net.byte2HexStrSpace(dat));

				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// START_LEN - START_LEN + 1 evaluates to 1, which skips the leading byte before the
			// body.
			return null != parseDat1(dat, START_LEN -START_LEN + 1, DAT_LEN);

		}if (segment == 1) {
			if (dat.length != START_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, dat.length,
							Net.byte2HexStrSpace(dat));

				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			Object f1 = parseDat2(dat, START_LEN -START_LEN + 1, START_LEN);
			return null != f1;

		}else if (segment == 2) {
			if (dat.length != PV_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, dat.length,
							Net.byte2HexStrSpace(dat));

				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			Object f2 = parseDat3(dat, START_LEN -START_LEN + 1, PV_LEN);
			return null != f2;
		}

		return false;
	
	}
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// 3个包， 组织在一起, 3条连在一起
		byte[] result = new byte[DAT_LEN + START_LEN + PV_LEN];
		System.arraycopy(dats.get(0), START_LEN -START_LEN + 1, result, 0, DAT_LEN);
		System.arraycopy(dats.get(1), START_LEN -START_LEN + 1, result, DAT_LEN, START_LEN);
		System.arraycopy(dats.get(2), START_LEN -START_LEN + 1, result, DAT_LEN + START_LEN, PV_LEN);
		return result;
	}

	@Override
	public DevData parse(byte[] result) {
		
		// Anything other than 114 bytes is rejected, and null is also returned when segment
		// parsing fails.
		if (result.length != DAT_LEN + START_LEN + PV_LEN) {
			return null;
		}
		DevDataUrtu092Esuoruide vals = new DevDataUrtu092Esuoruide(this, result);
		
		if (!vals.parseUrtuSegments(result)) {
			vals = null;
		}
		
		return vals;
	}
	
	//查询状态校验码
	public final boolean checkCrc(byte[] dat){
		int crcVal = 0;
		for (int i = 0; i < dat.length - 2; i++)
		{
			int t = Net.byte2short(dat[i]);
			crcVal = crcVal +t;//累加数据
		}
		
	    int b=Net.byte2int(dat[dat.length - 2]);	//校验码1位
	    int crc = (crcVal + 1) & 0xFF;
		return b== crc;
	}
	
	//查询状态校验码
	public final  void  fillCrc(byte[] dat){
		int crcVal = 0;
		for (int i = 0; i < dat.length - 2; i++)
		{
			int t = Net.byte2short(dat[i]);
			crcVal = crcVal +t;//累加数据
		}

	    int crc = (crcVal + 1) & 0xFF;
		System.arraycopy(Net.short2byte((short)crc),  1, dat, dat.length-2, 1);
	}


	/**
	 * Copies len bytes from pos and parses them with this segment's index only when the copy has
	 * exactly the expected body length.
	 */
	private final UrtuSegmentVal parseDat1(byte[] dat, int pos, int len) {
		byte[] datSeg = new byte[len];
		System.arraycopy(dat, pos, datSeg, 0, len);
		if (datSeg.length != DAT_LEN) {
			return null;
		} else {
			return parseUrtuSegment(0, datSeg);
		}
	}	
	private  Object parseDat2(byte[] dat, int pos, int len) {
		
		byte[] datSeg = new byte[len];
		System.arraycopy(dat, pos, datSeg, 0, len);
		if (datSeg.length != START_LEN) {
			return null;
		} else {
			return parseUrtuSegment(1, datSeg);
		}
	}	
	
	private  Object parseDat3(byte[] dat, int pos, int len) {
		
		byte[] datSeg = new byte[len];
		System.arraycopy(dat, pos, datSeg, 0, len);
		if (datSeg.length != PV_LEN) {
			return null;
		} else {
			return parseUrtuSegment(2, datSeg);
		}
	}
	
}
