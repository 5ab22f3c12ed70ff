/*
 * Adapts one device model to the DevUrtu framework. It supplies four segment fetch commands,
 * checks each received segment, joins the four payloads into one 385-byte configuration image, and
 * parses that image into a DevDataUrtu0904. Every received segment has one byte before its payload
 * and one after it, so the checks and the join both start copying at index 1 and take SEGn_LEN
 * bytes. format expects the list in segment order 0 to 3, and parse expects exactly the length
 * that format produces. Write and read requests are routed by field id to builders, and an unknown
 * id or a rejected value length gives null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0904_5 extends DevUrtu
{
	/**
	 * Payload sizes of the four segments, not counting the framing bytes; together 107 + 107 + 35
	 * + 136 = 385 bytes of configuration.
	 */
	private static final int SEG0_LEN = 107;
	private static final int SEG1_LEN = 107;
	private static final int SEG2_LEN = 35;
	private static final int SEG3_LEN = 136;
	/**
	 * Framing bytes around each payload: one at index 0 and one after the payload, so segment 0
	 * must arrive as 107 + 2 = 109 bytes.
	 */
	private static final int PREFIX_SUFFIX = 2;
	
	/**
	 * Returns a new list with four commands, one per segment index 0 to 3.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		
		return cmds;
	}
	
	/**
	 * A segment passes only when its length is the payload size plus 2 and the inherited
	 * parseUrtuSegment gives a non-null value for its payload. A segmentIndex outside 0 to 3 falls
	 * through to false, and a length mismatch is logged only at debug level.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segmentIndex, byte[] segment)
	{
		if (segmentIndex == 0)
		{
			if (segment.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segment.length);
				return false;
			}
			
			// Offset 1 skips the leading framing byte, so indices 1 to 107 are parsed and the
			// trailing byte at index 108 is never read.
			return parseSeg0(segment, 1, SEG0_LEN) != null;
		}
		else if (segmentIndex == 1)
		{
			if (segment.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, segment.length);
				return false;
			}
			
			return parseSeg1(segment, 1, SEG1_LEN) != null;
		}
		else if (segmentIndex == 2)
		{
			if (segment.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, segment.length);
				return false;
			}
			
			return parseSeg2(segment, 1, SEG2_LEN) != null;
		}
		else if (segmentIndex == 3)
		{
			if (segment.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, segment.length);
				return false;
			}
			
			return parseSeg3(segment, 1, SEG3_LEN) != null;
		}
		
		return false;
	}
	
	
	/**
	 * Copies len bytes from offset into a new array and passes it to parseUrtuSegment as segment
	 * 0; null means the payload did not parse. The caller has already checked the full segment
	 * length, so the copy stays inside the array.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segms, int offset, int len)
	{
		byte[] adj = new byte[len];
		System.arraycopy(segms, offset, adj, 0, len);
		
		return len != SEG0_LEN ? null : parseUrtuSegment(0, adj);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] segms, int offset, int len)
	{
		byte[] adj = new byte[len];
		System.arraycopy(segms, offset, adj, 0, len);
		
		return len != SEG1_LEN ? null : parseUrtuSegment(1, adj);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] segms, int offset, int len)
	{
		byte[] adj = new byte[len];
		System.arraycopy(segms, offset, adj, 0, len);
		return len != SEG2_LEN ? null : parseUrtuSegment(2, adj);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] segms, int offset, int len)
	{
		byte[] adj = new byte[len];
		System.arraycopy(segms, offset, adj, 0, len);
		
		return len != SEG3_LEN ? null : parseUrtuSegment(3, adj);
	}
	
	/**
	 * Each segment must be at least payload size + 1 bytes long, or System.arraycopy throws.
	 * Payloads are copied from index 1 to target offsets 0, 107, 214 and 249, which fill all 385
	 * bytes.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		byte[] data = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];
		
		System.arraycopy(segments.get(0), 1, data, 0, SEG0_LEN);          // 接收数据从1开始
		System.arraycopy(segments.get(1), 1, data, SEG1_LEN, SEG1_LEN);
		System.arraycopy(segments.get(2), 1, data, SEG1_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segments.get(3), 1, data, SEG1_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		
		return data;
	}
	
	/**
	 * Any image that is not exactly 385 bytes gives null. Null is also returned when
	 * DevDataUrtu0904 reports that its segments failed to parse; otherwise the new object, built
	 * over cfg, is returned.
	 */
	@Override
	public DevData parse(byte[] cfg)
	{
		if (cfg.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN)
		{
			return null;
		}
		
		DevDataUrtu0904 dd = new DevDataUrtu0904(this, cfg);
		
		return dd.parseUrtuSegments(cfg) ? dd : null;
	}
	
	/**
	 * The 24 V and 48 V ids reuse the 12 V builder, so all three ids produce the same frame for
	 * the same value. A null result, from an unknown id or from a builder that rejects the value
	 * length, is logged as an error and returned.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		
		if ("cltd_inverter_remote_switch".equals(id))
		{
			cmd = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, value);
		}
		else if ("cltd_set_output_priority".equals(id))
		{
			cmd = ctrl_cltd_set_output_priority(pn, devaddr, id, value);
		}
		else if ("cltd_set_output_mode".equals(id))
		{
			cmd = ctrl_cltd_set_output_mode(pn, devaddr, id, value);
		}
		else if ("cltd_battery_mode".equals(id))
		{
			cmd = ctrl_cltd_battery_mode(pn, devaddr, id, value);
		}
		else if ("cltd_charging_priority".equals(id))
		{
			cmd = ctrl_cltd_charging_priority(pn, devaddr, id, value);
		}
		else if ("cltd_mains_charging_current".equals(id))
		{
			cmd = ctrl_cltd_mains_charging_current(pn, devaddr, id, value);
		}
		else if ("cltd_maximum_charging_current".equals(id))
		{
			cmd = ctrl_cltd_maximum_charging_current(pn, devaddr, id, value);
		}
		else if ("cltd_12Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		}
		else if ("cltd_24Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		}
		else if ("cltd_48Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		}

		if (cmd == null)
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
			return null;
		}
		else
		{
			// Both log lines print the caller's value in hex, not the frame that was built.
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
			return cmd;
		}
	}
	

	/**
	 * Only a value of exactly four bytes passes (greater than 3 and at most 4). The frame is three
	 * fixed bytes, the four value bytes and 0x0D, eight bytes in all.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] value)
	{
		if ((value.length > 3) && (value.length <= 4))
		{
			return new byte[]{0x45, 0x4F, 0x44, value[0], value[1], value[2], value[3], 0x0D};
		}
		return null;
	}
	
	/**
	 * Keeps the value field three bytes wide. A three-byte value is copied as is, and a two-byte
	 * value {a, b} gets a 0x30 in front, giving the four fixed bytes, 0x30, a, b, 0x0D. Any other
	 * length returns null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] value)
	{
		if (value.length == 3)
		{
			return new byte[]{0x43, 0x48, 0x47, 0x43, value[0], value[1], value[2], 0x0D};
		}
		else if (value.length == 2)
		{
			return new byte[]{0x43, 0x48, 0x47, 0x43, 0x30, value[0], value[1], 0x0D};
		}
		
		return null;
	}
	
	/**
	 * Same width rule with one more case: a one-byte value {a} gets two 0x30 bytes in front,
	 * giving 0x47 0x43 0x43 0x30 0x30 a 0x0D. An empty value or one longer than 3 bytes returns
	 * null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] value)
	{
		if (value.length == 3)
		{
			return new byte[]{0x47, 0x43, 0x43, value[0], value[1], value[2], 0x0D};
		}
		else if (value.length == 2)
		{
			return new byte[]{0x47, 0x43, 0x43, 0x30, value[0], value[1], 0x0D};
		}
		else if (value.length == 1)
		{
			return new byte[]{0x47, 0x43, 0x43, 0x30, 0x30, value[0], 0x0D};
		}
		
		return null;
	}
	
	/**
	 * Needs at least two value bytes and ignores any after value[1]; a shorter value throws
	 * ArrayIndexOutOfBoundsException instead of returning null.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] value)
	{
		return new byte[]{0x43, 0x50, 0x52, value[0], value[1], 0x0D};
	}
	
	/**
	 * Reads only value[0], so an empty value throws instead of returning null.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] value)
	{
		return new byte[]{0x54, 0x42, 0x41, 0x54, value[0], 0x0D};
	}
	
	/**
	 * Same two-byte rule as the charging priority builder, with a different three-byte prefix.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] value)
	{
		return new byte[]{0x4F, 0x50, 0x4D, value[0], value[1], 0x0D};
	}
	
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] value)
	{
		return new byte[]{0x4F, 0x50, 0x52, value[0], value[1], 0x0D};
	}
	
	/**
	 * Both branches return an empty, non-null array, so fieldCtrl logs it at debug level and
	 * returns it instead of reporting the id as unsupported.
	 */
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] value)
	{
		return Net.byte2HexStr(value).contains("00") ? new byte[]{} : new byte[]{};
	}


	/**
	 * Routes ids the same way fieldCtrl does, and the 24 V and 48 V ids again share the 12 V
	 * builder. The inverter switch id has no read entry, so it ends in the error-logged null path.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] data = null;
		if ("cltd_set_output_priority".equals(id))
		{
			data = read_cltd_set_output_priority(pn,devaddr,id);
		}
		else if("cltd_set_output_mode".equals(id))
		{
			data = read_cltd_set_output_mode(pn,devaddr,id);
		}
		else if("cltd_battery_mode".equals(id))
		{
			data = read_cltd_battery_mode(pn,devaddr,id);
		}
		else if("cltd_charging_priority".equals(id))
		{
			data = read_cltd_charging_priority(pn,devaddr,id);
		}
		else if("cltd_mains_charging_current".equals(id))
		{
			data = read_cltd_mains_charging_current(pn,devaddr,id);
		}
		else if("cltd_maximum_charging_current".equals(id))
		{
			data = read_cltd_maximum_charging_current(pn,devaddr,id);
		}
		else if("cltd_12Vbattery_input".equals(id))
		{
			data = read_cltd_12Vbattery_input(pn,devaddr,id);
		}
		else if("cltd_24Vbattery_input".equals(id))
		{
			data = read_cltd_12Vbattery_input(pn,devaddr,id);
		}
		else if("cltd_48Vbattery_input".equals(id))
		{
			data = read_cltd_12Vbattery_input(pn,devaddr,id);
		}

		// Every read builder returns a non-null array, so null here means the id matched none of
		// the branches.
		if (data == null)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		return data;
	}

    //输出优先级
	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//输出方式
	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//电池模式
	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//充电优先级
	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//市电充电电流
	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//最大充电电流
	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
	//蓄电池输入
	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id)
	{
		return new byte[]{};
	}
}
