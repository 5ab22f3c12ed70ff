/*
 * Checks three unframed data segments of a device reply, joins them into a 24-byte record and
 * builds a short control command. Segments are taken whole from index 0, with no surrounding bytes
 * and no CRC, and each must match its exact length. fieldCtrl sends every supported id through the
 * same builder.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu095D_01 extends DevUrtu {
	
	/**
	 * Whole frame lengths, as no framing bytes surround the payload.
	 */
	private static final int SEG0_LEN = 10;
	private static final int SEG1_LEN = 7;
	private static final int SEG2_LEN = 7;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// One empty command per segment.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		
		return cmds;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		// The length is tested first, so parseSeg0, parseSeg1 and parseSeg2 are always called with
		// their exact lengths.
		if (segment == 0) {
			if (dat.length != SEG0_LEN) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN, dat.length);
				return false;
			}
			return parseSeg0(dat,0,SEG0_LEN) != null;
		} else if (segment == 1) {
			if (dat.length != SEG1_LEN) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN, dat.length);
				return false;
			}
			return parseSeg1(dat,0,SEG1_LEN) != null;
		} else if (segment == 2) {
			if (dat.length != SEG2_LEN) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN, dat.length);
				return false;
			}
			return parseSeg2(dat, 0, SEG2_LEN) != null;
		}
		
		
		return false;
	}
	
	/**
	 * Copies len bytes from srcPos and parses them as segment 0, returning null on a length
	 * mismatch; parseSeg1 and parseSeg2 do the same for ids 1 and 2.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat,int srcPos,int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if(len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, data);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat,int srcPos,int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if(len != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, data);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat,int srcPos,int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if(len != SEG2_LEN)
			return null;
		return parseUrtuSegment(2, data);
	}

	@Override
	public byte[] format(ArrayList<byte[]> listVal) {
		// Segments land at offsets 0, 10 and 17 of the 24-byte record, copied from index 0 because
		// frames carry no extra bytes.
		byte[] format = new byte[SEG0_LEN+SEG1_LEN+SEG2_LEN];
		System.arraycopy(listVal.get(0), 0, format, 0, SEG0_LEN);
		System.arraycopy(listVal.get(1), 0, format, SEG0_LEN, SEG1_LEN);
		System.arraycopy(listVal.get(2), 0, format, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		return format;
	}

	@Override
	public DevData parse(byte[] recv) {
		// Accepts only the 24-byte size that format produces; a failed parseUrtuSegments also
		// gives null.
		if (recv.length != SEG0_LEN + SEG1_LEN + SEG2_LEN)
			return null;
		
		DevDataUrtu095D dev = new DevDataUrtu095D(this, recv);
		if (!dev.parseUrtuSegments(recv))
			dev = null;
		return dev;
	} 

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = null;
		
		// All three ids call ctrl_turn_on_the_inverter, so their commands can differ only through
		// cmd[0].
		if ("sys_turn_on_the_inverter".equals(id))
			data = ctrl_turn_on_the_inverter(pn, devAddr, id, cmd);
		else if ("sys_cancel_shutdown".equals(id))
			data = ctrl_turn_on_the_inverter(pn, devAddr, id, cmd);
		else if ("sys_output_shutdown".equals(id))
			data = ctrl_turn_on_the_inverter(pn, devAddr, id, cmd);
		else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
		if (data == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
		return data;
	}

	/**
	 * Builds 0x57, cmd[0], 0x0D; cmd needs at least one byte, or reading cmd[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_turn_on_the_inverter(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = new byte[3];
		data[0] = 0x57;
		data[1] = cmd[0];
		data[2] = 0x0D;
		
		return data;

	}

}
