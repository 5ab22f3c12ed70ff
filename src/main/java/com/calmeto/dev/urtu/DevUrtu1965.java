/*
 * Device driver for one model in the DevUrtu family. It supplies sixteen per-segment fetch
 * commands and checks each reply segment, which carries one leading and one trailing byte around
 * its payload. It then joins the sixteen payloads into a single 739-byte buffer and turns that
 * buffer into a DevData result. The shown methods fit together in that order: checkFormat4Segment
 * runs on each reply, format takes the list of sixteen replies, and parse accepts exactly the
 * length format produces. Separate dispatchers map text field ids to byte frames for write
 * (fieldCtrl) and read (ctrlRead) requests.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * The class declares no instance fields; everything it relies on is the static segment-length
 * table at the bottom plus behaviour inherited from DevUrtu.
 */
public class DevUrtu1965 extends DevUrtu
{
	/**
	 * Returns one command per segment, and the list position is the segment index later passed to
	 * checkFormat4Segment and used as the cfgs index in format. The pn and devAddr arguments are
	 * not used; every entry is an empty array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// The initial capacity matches the sixteen segments added below, so the list never
		// resizes.
		ArrayList<byte[]> rs = new ArrayList<>(16);
		
        //fetch 16 segments data
		// segment 0
		rs.add(new byte[] {});
		// segment 1
		rs.add(new byte[] {});
		// segment 2
		rs.add(new byte[] {});
		// segment 3
		rs.add(new byte[] {});
		// segment 4
		rs.add(new byte[] {});
		// segment 5
		rs.add(new byte[] {});
		// segment 6
		rs.add(new byte[] {});
		// segment 7
		rs.add(new byte[] {});
		// segment 8
		rs.add(new byte[] {});
		// segment 9
		rs.add(new byte[] {});
		// segment 10
		rs.add(new byte[] {});
		// segment 11
		rs.add(new byte[] {});
		// segment 12
		rs.add(new byte[] {});
		// segment 13
		rs.add(new byte[] {});
		// segment 14
		rs.add(new byte[] {});
		// segment 15
		rs.add(new byte[] {});
		
		// The returned list always has exactly sixteen entries, in order segment 0 to segment 15.
		return rs;
	}
	
	/**
	 * Validates one received segment frame: its total length must be the segment's payload length
	 * plus PREFIX_SUFFIX, and the payload must parse. data must be non-null, since data.length is
	 * read before anything else. Each branch below follows the same pattern, differing only in the
	 * length constant and parser.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] data)
	{
		// For example, segment 0 has a 45-byte payload, so only a 47-byte frame passes; a 46-byte
		// frame logs at debug level and returns false.
		if(segIndex == 0)
		{
			// This exact-length check runs first, so the parser's arraycopy below can never read
			// past the end of data.
			if(data.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG0_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			// Offset 1 skips the single leading byte, and copying SEG0_LEN bytes stops before the
			// trailing byte, which is never examined. The result is true only when the parser
			// returns non-null.
			return parseSeg0(data, 1, SEG0_LEN) != null;
		}
		else if(segIndex == 1)
		{
			if(data.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG1_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg1(data, 1, SEG1_LEN) != null;
		}
		else if(segIndex == 2)
		{
			if(data.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG2_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg2(data, 1, SEG2_LEN) != null;
		}
		else if(segIndex == 3)
		{
			if(data.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG3_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg3(data, 1, SEG3_LEN) != null;
		}
		else if(segIndex == 4)
		{
			if(data.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG4_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg4(data, 1, SEG4_LEN) != null;
		}
		else if(segIndex == 5)
		{
			if(data.length != SEG5_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG5_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg5(data, 1, SEG5_LEN) != null;
		}
		else if(segIndex == 6)
		{
			if(data.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG6_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg6(data, 1, SEG6_LEN) != null;
		}
		else if(segIndex == 7)
		{
			if(data.length != SEG7_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG7_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg7(data, 1, SEG7_LEN) != null;
		}
		else if(segIndex == 8)
		{
			if(data.length != SEG8_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG8_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg8(data, 1, SEG8_LEN) != null;
		}
		else if(segIndex == 9)
		{
			if(data.length != SEG9_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG9_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg9(data, 1, SEG9_LEN) != null;
		}
		else if(segIndex == 10)
		{
			if(data.length != SEG10_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG10_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg10(data, 1, SEG10_LEN) != null;
		}
		else if(segIndex == 11)
		{
			if(data.length != SEG11_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG11_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg11(data, 1, SEG11_LEN) != null;
		}
		else if(segIndex == 12)
		{
			if(data.length != SEG12_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG12_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg12(data, 1, SEG12_LEN) != null;
		}
		else if(segIndex == 13)
		{
			if(data.length != SEG13_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG13_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg13(data, 1, SEG13_LEN) != null;
		}
		else if(segIndex == 14)
		{
			if(data.length != SEG14_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG14_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg14(data, 1, SEG14_LEN) != null;
		}
		else if(segIndex == 15)
		{
			if(data.length != SEG15_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
						pn,
						SEG15_LEN + PREFIX_SUFFIX,
						data.length
					);
				}
				return false;
			}
			
			return parseSeg15(data, 1, SEG15_LEN) != null;
		}
		
		// Any segIndex outside 0 to 15, including negatives, is rejected without logging.
		return false;
	}
	
	
    /**
     * Copies valueLen bytes starting at offset into a fresh array and hands that payload, tagged
     * with segment number 0, to the inherited parseUrtuSegment. The same copy-then-check pattern
     * holds for all sixteen parseSegN methods.
     */
    private final UrtuSegmentVal parseSeg0(byte[] value, int offset, int valueLen)
    {
		// The copy happens before the length check, so a valueLen larger than the bytes available
		// after offset throws IndexOutOfBoundsException instead of returning null.
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		// checkFormat4Segment always passes SEG0_LEN here, so from that caller this guard never
		// triggers. It returns null only for other lengths.
		if(valueLen != SEG0_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(0, segValue);
    }

    /**
     * Same as parseSeg0 but for segment 1 with a 20-byte payload. From checkFormat4Segment it
     * reads bytes 1 to 20 of a 22-byte frame.
     */
    private final UrtuSegmentVal parseSeg1(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG1_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(1, segValue);
    }

    private final UrtuSegmentVal parseSeg2(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG2_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(2, segValue);
    }

    private final UrtuSegmentVal parseSeg3(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG3_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(3, segValue);
    }

    private final UrtuSegmentVal parseSeg4(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG4_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(4, segValue);
    }

    private final UrtuSegmentVal parseSeg5(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG5_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(5, segValue);
    }

    private final UrtuSegmentVal parseSeg6(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG6_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(6, segValue);
    }

    private final UrtuSegmentVal parseSeg7(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG7_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(7, segValue);
    }

    private final UrtuSegmentVal parseSeg8(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG8_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(8, segValue);
    }

    private final UrtuSegmentVal parseSeg9(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG9_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(9, segValue);
    }

    private final UrtuSegmentVal parseSeg10(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG10_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(10, segValue);
    }

    private final UrtuSegmentVal parseSeg11(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG11_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(11, segValue);
    }

    private final UrtuSegmentVal parseSeg12(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG12_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(12, segValue);
    }

    private final UrtuSegmentVal parseSeg13(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG13_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(13, segValue);
    }

    private final UrtuSegmentVal parseSeg14(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG14_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(14, segValue);
    }

    /**
     * The last segment parser takes a 101-byte payload, so checkFormat4Segment feeds it bytes 1 to
     * 101 of a 103-byte frame.
     */
    private final UrtuSegmentVal parseSeg15(byte[] value, int offset, int valueLen)
    {
		byte[] segValue = new byte[valueLen];
		System.arraycopy(value, offset, segValue, 0, valueLen);
		
		if(valueLen != SEG15_LEN)
		{
			return null;
		}

        //parse segment
		return parseUrtuSegment(15, segValue);
    }

    /**
     * Concatenates the sixteen payloads in segment order, dropping each frame's leading byte
     * (source offset PREFIX_SUFFIX - 1 = 1) and its trailing byte (only SEGn_LEN bytes are
     * copied). cfgs must hold at least sixteen frames, each at least SEGn_LEN + 1 bytes long.
     * Otherwise get or arraycopy throws, since nothing here checks lengths.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cfgs)
    {
        // The segment lengths sum to 739, so the result is always 739 bytes, the only size parse
        // accepts.
        byte[] data = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
		SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN];

		// Source offset 1 skips the leading byte; segment 0 lands at buffer offsets 0 to 44.
		System.arraycopy(cfgs.get(0), PREFIX_SUFFIX - 1, data, 0, SEG0_LEN);
		// The destination offset for segment 1 is 45, the end of segment 0.
		System.arraycopy(cfgs.get(1), PREFIX_SUFFIX - 1, data, SEG0_LEN, SEG1_LEN);
		// Segment 2 starts at 45 + 20 = 65 and, being one byte long, occupies only offset 65.
		// Segment 3 then starts at 66.
		System.arraycopy(cfgs.get(2), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(cfgs.get(3), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(cfgs.get(4), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN  + SEG3_LEN, SEG4_LEN);
		System.arraycopy(cfgs.get(5), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(cfgs.get(6), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(cfgs.get(7), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN, SEG7_LEN);
		System.arraycopy(cfgs.get(8), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN, SEG8_LEN);
		System.arraycopy(cfgs.get(9), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		System.arraycopy(cfgs.get(10), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN +SEG9_LEN, SEG10_LEN);
		System.arraycopy(cfgs.get(11), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
		System.arraycopy(cfgs.get(12), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		System.arraycopy(cfgs.get(13), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		System.arraycopy(cfgs.get(14), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
			SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
       // Segment 15 starts at the sum of segments 0 to 14, which is 638, and its 101 bytes fill
       // the buffer up to index 738.
       System.arraycopy(cfgs.get(15), PREFIX_SUFFIX - 1, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
		SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);

        return data;
    }

    /**
     * Turns the joined buffer from format into device data. It returns null for the wrong size or
     * when segment parsing fails, so callers must handle null.
     */
    @Override
    public DevData parse(byte[] data)
    {
        //check total length
		if(data.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
		SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN)
        {
            // Any length other than exactly 739 bytes, including an empty array, is rejected
            // before any parsing.
            return null;
        }
		
		// The same array is given both to the constructor and to parseUrtuSegments. The object is
		// returned only when that call reports true.
		DevDataUrtu1959 dat = new DevDataUrtu1959(this, data);
		return dat.parseUrtuSegments(data) ? dat : null;
    }
    
	/**
	 * Maps a field id to a write frame built from value. Unknown ids, and builders that reject the
	 * value's length, both produce null, which is logged as an error. Id matching is exact and
	 * case-sensitive, and the checks run in the order listed, so the first match wins.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String fieldId, byte[] value)
	{
		byte[] rs = null;


		// The string literal is the receiver of equals, so a null fieldId matches nothing and
		// falls through to the null path instead of throwing.
		if ("cltd_inverter_remote_switch".equals(fieldId))
		{
			rs = ctrl_cltd_inverter_remote_switch(pn, devAddr, fieldId, value);
		}
		else if("cltd_inverter_output_voltage".equals(fieldId))
		{
			rs = ctrl_cltd_inverter_output_voltage(pn, devAddr, fieldId, value);
		}
		else if("cltd_set_output_priority".equals(fieldId))
		{
			rs = ctrl_cltd_set_output_priority(pn, devAddr, fieldId, value);
		}
		else if("cltd_set_output_mode".equals(fieldId))
		{
			rs = ctrl_cltd_set_output_mode(pn, devAddr, fieldId, value);
		}
		else if("cltd_battery_mode".equals(fieldId))
		{
			rs = ctrl_cltd_battery_mode(pn, devAddr, fieldId, value);
		}
		else if("cltd_charging_priority".equals(fieldId))
		{
			rs = ctrl_cltd_charging_priority(pn, devAddr, fieldId, value);
		}
		else if("cltd_mains_charging_current".equals(fieldId))
		{
			rs = ctrl_cltd_mains_charging_current(pn, devAddr, fieldId, value);
		}
		else if("cltd_maximum_charging_current".equals(fieldId))
		{
			rs = ctrl_cltd_maximum_charging_current(pn, devAddr, fieldId, value);
		}
		else if("cltd_12Vbattery_input".equals(fieldId))
		{
			// The 12V, 24V and 48V battery-input ids are all handled by
			// ctrl_cltd_12Vbattery_input, so the same value gives the same frame for any of the
			// three.
			rs = ctrl_cltd_12Vbattery_input(pn, devAddr, fieldId, value);
		}
		else if("cltd_24Vbattery_input".equals(fieldId))
		{
			rs = ctrl_cltd_12Vbattery_input(pn, devAddr, fieldId, value);
		}
		else if("cltd_48Vbattery_input".equals(fieldId))
		{
			rs = ctrl_cltd_12Vbattery_input(pn, devAddr, fieldId, value);
		}
		else if("cltd_restore_default".equals(fieldId))
		{
			rs = ctrl_cltd_restore_default(pn, devAddr, fieldId, value);
		}
		else if("cltd_system_time".equals(fieldId))
		{
			rs = ctrl_cltd_system_time(pn, devAddr, fieldId, value);
		}
		else if("cltd_rating_power".equals(fieldId))
		{
			rs = ctrl_cltd_rating_power(pn, devAddr, fieldId, value);
		}

		// An empty array is non-null, so builders that return new byte[]{} count as handled here
		// and skip this error path.
		if (rs == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
					pn, devAddr, fieldId, Net.byte2HexStrSpace(value)
				);
			return null;
		}
	
		// The debug line logs the incoming value, not the frame that is returned in rs.
		if(Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId, Net.byte2HexStrSpace(value));
	
		return rs;
	}
	
	
	/**
	 * Returns a non-null empty frame, so fieldCtrl treats this id as supported and returns the
	 * empty array.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{};
	}
	
	/**
	 * The length test accepts exactly four bytes. Those four bytes go between a three-byte header
	 * and a trailing 0x0D, giving an 8-byte frame. Any other length returns null, which fieldCtrl
	 * logs as unsupported.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String fieldId, byte[] value)
	{
		if(value.length > 3 && value.length <= 4)
			return new byte[]{0x45, 0x4F, 0x44, value[0], value[1], value[2], value[3], 0x0D};
		return null;
	}
	
	/**
	 * Accepts a three-byte value as is, or a two-byte value with one 0x30 byte in front, so the
	 * frame is always 8 bytes: four header bytes, three value bytes and 0x0D. For example, a
	 * two-byte value {a, b} becomes header, 0x30, a, b, 0x0D. Other lengths return null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String fieldId, byte[] value)
	{
		if(value.length == 3)
			return new byte[]{0x43, 0x48, 0x47, 0x43, value[0], value[1], value[2], 0x0D};
		else if(value.length == 2)
			return new byte[]{0x43, 0x48, 0x47, 0x43, 0x30, value[0], value[1], 0x0D};
		return null;
	}
	
	/**
	 * Pads a one-, two- or three-byte value on the left with 0x30 bytes up to three bytes, giving
	 * a 7-byte frame. For example, a one-byte value {a} yields header, 0x30, 0x30, a, 0x0D. An
	 * empty value, or one longer than three bytes, returns null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String fieldId, byte[] value)
	{
		if(value.length == 3)
			return new byte[]{0x47, 0x43, 0x43, value[0], value[1], value[2], 0x0D};
		else if(value.length == 2)
			return new byte[]{0x47, 0x43, 0x43, 0x30, value[0], value[1], 0x0D};
		else if(value.length == 1)
			return new byte[]{0x47, 0x43, 0x43, 0x30, 0x30, value[0], 0x0D};
		return null;
	}
	
	/**
	 * Uses the first two bytes of value and ignores the rest; a shorter value throws
	 * ArrayIndexOutOfBoundsException rather than returning null.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{0x43, 0x50, 0x52, value[0], value[1], 0x0D};
	}
	
	/**
	 * Uses only value[0], giving a 6-byte frame; an empty value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{0x54, 0x42, 0x41, 0x54, value[0], 0x0D};
	}
	
	/**
	 * Needs at least two bytes in value; only value[0] and value[1] enter the 6-byte frame.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{0x4F, 0x50, 0x4D, value[0], value[1], 0x0D};
	}
	
	/**
	 * Same shape as the output-mode frame (three header bytes, two value bytes, 0x0D) but with a
	 * different third header byte; it needs at least two bytes.
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{0x4F, 0x50, 0x52, value[0], value[1], 0x0D};
	}
	
	/**
	 * A single header byte plus the first three value bytes and 0x0D gives a 5-byte frame; fewer
	 * than three bytes throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String fieldId, byte[] value)
	{
		return new byte[]{0x56, value[0], value[1], value[2], 0x0D};
	}
	
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String fieldId, byte[] value)
	{
		if(Net.byte2HexStr(value).contains("00"))
            return new byte[]{};
        else
            return new byte[]{};
	}
	
	/**
	 * Copies the first six bytes of value between a four-byte header and 0x0D, giving an 11-byte
	 * frame; fewer than six bytes throws.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String fieldId, byte[] value) {
		return new byte[]{0x44, 0x41, 0x54, 0x45, value[0], value[1], value[2], value[3], value[4], value[5], 0x0D};
		
	}
	
	/**
	 * Same 11-byte layout as the system-time frame, a four-byte header, six value bytes and 0x0D,
	 * but with a different header; it also needs at least six bytes.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String fieldId, byte[] value) {
		return new byte[]{0x54, 0x49, 0x4D, 0x45, value[0], value[1], value[2], value[3], value[4], value[5], 0x0D};
		
	}
	
	/**
	 * Maps a field id to a read frame, returning null and logging an error for ids it does not
	 * list. The remote-switch and restore-default ids, which fieldCtrl accepts, are absent here
	 * and so come back null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		byte[] rs = null;

		// Every builder reached from this chain returns a non-null empty array, so any listed id
		// gets an empty frame.
		if("cltd_inverter_output_voltage".equals(id))
		{
			rs = read_cltd_inverter_output_voltage(pn, devAddr, id);
		}
		else if("cltd_set_output_priority".equals(id))
		{
			rs = read_cltd_set_output_priority(pn, devAddr, id);
		}
		else if("cltd_set_output_mode".equals(id))
		{
			rs = read_cltd_set_output_mode(pn, devAddr, id);
		}
		else if("cltd_battery_mode".equals(id))
		{
			rs = read_cltd_battery_mode(pn, devAddr, id);
		}
		else if("cltd_charging_priority".equals(id))
		{
			rs = read_cltd_charging_priority(pn, devAddr, id);
		}
		else if("cltd_mains_charging_current".equals(id))
		{
			rs = read_cltd_mains_charging_current(pn, devAddr, id);
		}
		else if("cltd_maximum_charging_current".equals(id))
		{
			rs = read_cltd_maximum_charging_current(pn, devAddr, id);
		}
		else if("cltd_12Vbattery_input".equals(id))
		{
			rs = read_cltd_12Vbattery_input(pn, devAddr, id);
		}
		else if("cltd_24Vbattery_input".equals(id))
		{
			rs = read_cltd_12Vbattery_input(pn, devAddr, id);
		}
		else if("cltd_48Vbattery_input".equals(id))
		{
			rs = read_cltd_12Vbattery_input(pn, devAddr, id);
		}
		else if("cltd_system_time".equals(id))
		{
			rs = read_cltd_system_time(pn, devAddr, id);
		}
		else if("cltd_rating_power".equals(id))
		{
			rs = read_cltd_rating_power(pn, devAddr, id);
		}
		
		// Only reached as non-null for listed ids; a null id also lands here because equals is
		// called on the literals.
		if (rs == null)
		{
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

			return null;
		}

		return rs;
	}

	/**
	 * Returns an empty array regardless of pn, devAddr or id.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_battery_mode(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_charging_priority(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_system_time(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	private byte[] read_cltd_rating_power(String pn, byte devAddr, String id)
	{
		return new byte[]{};
	}

	//cfg segment length
    private static final int SEG0_LEN = 45;
    /**
     * The sixteen payload lengths sum to 739: segment 0 ends at 45, segment 1 ends at 65, and
     * segment 2 is the single byte at 65. format and parse both depend on this total, so changing
     * any length changes the buffer size and every later offset.
     */
    private static final int SEG1_LEN = 20;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 16;
    private static final int SEG4_LEN = 29;
    private static final int SEG5_LEN = 75;
    private static final int SEG6_LEN = 25;
    private static final int SEG7_LEN = 17;
    private static final int SEG8_LEN = 110;
    private static final int SEG9_LEN = 88;
    private static final int SEG10_LEN = 17;
    private static final int SEG11_LEN = 19;
    private static final int SEG12_LEN = 36;
    private static final int SEG13_LEN = 4;
    private static final int SEG14_LEN = 136;
    /**
     * Segment 15 is last, starting at offset 638 and ending exactly at the 739-byte total.
     */
    private static final int SEG15_LEN = 101;
    
    //prefix data(1byte)+suffix(1byte)
    private static final int PREFIX_SUFFIX = 2;
       
}
