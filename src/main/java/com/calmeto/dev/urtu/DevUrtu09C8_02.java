/*
 * Builds and checks the serial frames for one device model. Incoming replies arrive as seven
 * segments; checkFormat4Segment checks each one for length and CRC, format joins them into one
 * 286-byte buffer, and parse hands that buffer to DevDataUrtu09C8. Outgoing frames are ASCII
 * commands, built by fieldCtrl for writes and by ctrlRead for reads, and each one gets its CRC
 * from fillCrc. Every frame follows one layout rule: the CRC covers all bytes before the last
 * three and fills the next two, and one final byte follows. checkCrc and fillCrc apply the same
 * byte adjustment, so they always agree.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu09C8_02 extends DevUrtu
{
    /**
     * Bytes around each segment payload: one leading byte before it, then two CRC bytes and one
     * final byte after it. A segment frame is therefore its payload length plus 4; for segment 1
     * that is 95 + 4 = 99 bytes.
     */
    private static final int PREFIX_SUFFIX = 4;
    /**
     * Payload lengths of segments 0 to 6. format places them back to back at offsets 0, 106, 201,
     * 202, 238, 252 and 266, and the last one ends at 276.
     */
    private static final int SEG0_LEN = 106;
    private static final int SEG1_LEN = 95;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 36;
    private static final int SEG4_LEN = 14;
    private static final int SEG5_LEN = 14;
    private static final int SEG6_LEN = 10;

    public DevUrtu09C8_02()
    {
    }

    /**
     * Returns seven entries, the same count as the segment indices 0 to 6 that checkFormat4Segment
     * accepts. Each entry is an empty array, and pn and devAddr are not read.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        var lst = new ArrayList<byte[]>();
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        lst.add(new byte[] {});
        return lst;
    }

    /**
     * Validates one received segment frame by its index. For indices 1 to 6 the frame must be
     * exactly payload plus 4 bytes, its CRC must match, and parseUrtuSegment must accept the
     * payload taken from offset 1; a null result means rejection. An index outside 0 to 6 returns
     * false, and so does any exception, such as one raised by a null or too-short array.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] data)
    {
        try
        {
            // Segment 0 has no exact length test: the CRC is read from the last three bytes
            // wherever they fall. A frame shorter than 107 bytes makes the copy in parseSeg0
            // throw, and the catch turns that into false. A longer frame has only its first 106
            // payload bytes parsed.
            if (index == 0)
            {
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                var parseSeg0 = parseSeg0(data, 1, SEG0_LEN);
                return null != parseSeg0;
            }
            else if (index == 1)
            {
                // The length is tested before the CRC, so a frame of the wrong size is rejected
                // before checkCrc reads two bytes from a position that would be wrong for it.
                if (data.length != (SEG1_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                return null != parseSeg1(data, 1, SEG1_LEN);
            }
            else if (index == 2)
            {
                if (data.length != (SEG2_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                // After the length test, data.length - PREFIX_SUFFIX equals SEG2_LEN, so this
                // gives the same result as passing the constant, as indices 4 and 5 do.
                return null != parseSeg2(data, 1, data.length - PREFIX_SUFFIX);
            }
            else if (index == 3)
            {
                if (data.length != (SEG3_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                return null != parseSeg3(data, 1, data.length - PREFIX_SUFFIX);
            }
            else if (index == 4)
            {
                if (data.length != (SEG4_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                // The payload starts after the single leading byte and stops before the CRC and
                // final byte.
                return null != parseSeg4(data, 1, SEG4_LEN);
            }
            else if (index == 5)
            {
                if (data.length != (SEG5_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG5_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                return null != parseSeg5(data, 1, SEG5_LEN);
            }
            else if (index == 6)
            {
                if (data.length != (SEG6_LEN + PREFIX_SUFFIX))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX), data.length);
                    return false;
                }
                if (!checkCrc(data))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                    return false;
                }
                return null != parseSeg6(data, 1, data.length - PREFIX_SUFFIX);
            }
        } catch (Exception e)
        {
            // This line logs without the isDebug guard used elsewhere and then prints the stack
            // trace. Control then falls through to the false result below.
            Log.debug("error segment :%s", index);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Copies len bytes from data, starting at start, into a new array and passes them to
     * parseUrtuSegment as segment 0. The copy runs before the length test, so a len larger than
     * the bytes available throws instead of returning null.
     */
    private final UrtuSegmentVal parseSeg0(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG0_LEN)
            return null;
        return parseUrtuSegment(0, segment);
    }

    /**
     * Same pattern as parseSeg0, for segment 1 with 95 payload bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG1_LEN)
            return null;
        return parseUrtuSegment(1, segment);
    }

    /**
     * Same pattern, for segment 2, whose payload is a single byte.
     */
    private final UrtuSegmentVal parseSeg2(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG2_LEN)
            return null;
        return parseUrtuSegment(2, segment);
    }

    /**
     * Same pattern, for segment 3 with 36 payload bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG3_LEN)
            return null;
        return parseUrtuSegment(3, segment);
    }

    /**
     * Same pattern, for segment 4 with 14 payload bytes.
     */
    private final UrtuSegmentVal parseSeg4(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG4_LEN)
            return null;
        return parseUrtuSegment(4, segment);
    }

    /**
     * Same pattern, for segment 5 with 14 payload bytes.
     */
    private final UrtuSegmentVal parseSeg5(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG5_LEN)
            return null;
        return parseUrtuSegment(5, segment);
    }

    /**
     * Same pattern, for segment 6 with 10 payload bytes.
     */
    private final UrtuSegmentVal parseSeg6(byte[] data, int start, int len)
    {
        var segment = new byte[len];
        System.arraycopy(data, start, segment, 0, len);
        if (len != SEG6_LEN)
            return null;
        return parseUrtuSegment(6, segment);
    }

    /**
     * Recomputes Crypto.crc16 over every byte before the last three and applies the same
     * adjustment as fillCrc. It then compares the result with the two bytes stored at length - 3;
     * the final byte is not covered. For an 8-byte frame, bytes 0 to 4 are covered and bytes 5 and
     * 6 hold the CRC.
     */
    public final boolean checkCrc(byte[] data)
    {
        var crc16 = Crypto.crc16(data, 0, data.length - 3);
        var crc16Byte = Net.short2byte(crc16);
        for (int i = 0; i < crc16Byte.length; i++)
        {
            var b = crc16Byte[i];
            // A CRC byte equal to 40, 13 or 10 is raised by one, so 13 becomes 14 and the CRC
            // field never holds one of the characters named here. A sender that skipped this rule
            // would fail this comparison whenever its CRC contains one of those bytes.
            if (b == 40 || b == 13 || b == 10) // ( \r \n
                crc16Byte[i] = (byte) (crc16Byte[i] + 1);
        }
        var checksum = Net.byte2short(data, data.length - 3);
        return checksum == Net.byte2short(crc16Byte, 0);
    }

    /**
     * Writes the adjusted CRC into the two bytes just before the last one, changing data in place
     * and returning the same array. Callers must fill every covered byte first, because later
     * changes are not reflected in the CRC. For the 5-byte frame P, F, _, _, CR, the CRC covers P
     * and F and lands at indices 2 and 3.
     */
    public static final byte[] fillCrc(byte[] data)
    {
        var crc16 = Crypto.crc16(data, 0, data.length - 3);
        var crc16Byte = Net.short2byte(crc16);
        for (int i = 0; i < crc16Byte.length; i++)
        {
            var b = crc16Byte[i];
            if (b == 40 || b == 13 || b == 10) // ( \r \n
                crc16Byte[i] = (byte) (crc16Byte[i] + 1);
        }
        System.arraycopy(crc16Byte, 0, data, data.length - 3, 2);
        return data;
    }

    /**
     * Joins seven raw segment frames by copying each payload without its leading byte, which also
     * drops the CRC and final byte. The list must be in segment order 0 to 6, and each array must
     * hold at least payload + 1 bytes or the copy throws. The copies fill offsets 0 to 275; the
     * remaining bytes of the 286-byte array keep the zero value Java gives new arrays.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segmentList)
    {
        var datum286 = new byte[286];
        System.arraycopy(segmentList.get(0), 1, datum286, 0, SEG0_LEN);
        System.arraycopy(segmentList.get(1), 1, datum286, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segmentList.get(2), 1, datum286, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segmentList.get(3), 1, datum286, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segmentList.get(4), 1, datum286, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(segmentList.get(5), 1, datum286, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        System.arraycopy(segmentList.get(6), 1, datum286, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        return datum286;
    }

    /**
     * Accepts only a 286-byte buffer, the size format produces. DevDataUrtu09C8 then decodes it,
     * and null is returned when its parseUrtuSegments reports failure.
     */
    @Override
    public DevData parse(byte[] data)
    {
        if (data.length != 286)
            return null;
        var urtu09C8 = new DevDataUrtu09C8(this, data);
        if (urtu09C8.parseUrtuSegments(data))
            return urtu09C8;
        return null;
    }

    /**
     * Maps a field id to the builder for its write command. An unknown id, or a builder that
     * returns null because the value has an unsupported length, is logged as an error and gives
     * null. pn, devAddr and id are passed to the builders, but none of the builders here reads
     * them.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum;
        if ("bat_charging_source".equals(id))
            datum = ctrl_bat_charging_source(pn, devAddr, id, data);
        else if ("bse_output_source_priority".equals(id))
            datum = ctrl_bse_output_source_priority(pn, devAddr, id, data);

        else if ("bat_battery_type".equals(id))
            datum = ctrl_bat_battery_type(pn, devAddr, id, data);
        else if ("gd_bse_output_frequency".equals(id))
            datum = ctrl_gd_bse_output_frequency(pn, devAddr, id, data);
        else if ("bat_max_charging_current".equals(id))
            datum = ctrl_bat_max_charging_current(pn, devAddr, id, data);
        else if ("bat_ac_charging_current".equals(id))
            datum = ctrl_bat_ac_charging_current(pn, devAddr, id, data);
        else if ("bat_battery_cut_off_voltage".equals(id))
            datum = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, data);
        else if ("bat_charging_bulk_voltage".equals(id))
            datum = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, data);
        else if ("bat_charging_float_voltage".equals(id))
            datum = ctrl_bat_charging_float_voltage(pn, devAddr, id, data);
        else if ("bat_restore_default_settings".equals(id))
            datum = ctrl_bat_restore_default_settings(pn, devAddr, id, data);
        else
        {
            datum = null;
        }

        if (null == datum)
        {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(data));
        return datum;
    }

    /**
     * Builds PCP followed by the first two value bytes, with the CRC at indices 5 and 6 and a
     * carriage return at 7. data must hold at least two bytes or the indexing throws, and any
     * bytes after the first two are ignored.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] data)
    {
        var datum = new byte[8];
        datum[0] = 'P';
        datum[1] = 'C';
        datum[2] = 'P';

        datum[3] = data[0];
        datum[4] = data[1];
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Same layout and input rule as the charging source command, under the POP prefix.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] data)
    {
        var datum = new byte[8];
        datum[0] = 'P';
        datum[1] = 'O';
        datum[2] = 'P';

        datum[3] = data[0];
        datum[4] = data[1];
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Same layout and input rule, under the PBT prefix.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] data)
    {
        var datum = new byte[8];
        datum[0] = 'P';
        datum[1] = 'B';
        datum[2] = 'T';
        datum[3] = data[0];
        datum[4] = data[1];
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * A shorter frame: F plus two value bytes, with the CRC over indices 0 to 2 written at 3 and 4
     * and a carriage return at 5.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] data)
    {
        var datum = new byte[6];
        datum[0] = 'F';
        datum[1] = data[0];
        datum[2] = data[1];
        datum[5] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Accepts a value of 2 to 4 bytes and returns null for any other length. Two or three bytes
     * give a 12-byte frame with the value right-aligned in three characters at indices 6 to 8, so
     * "60" becomes MNCHGC060. Four bytes give a 13-byte frame with the value at 6 to 9. In every
     * case the CRC sits in the two bytes before the closing carriage return.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum = null;
        if (data.length > 1 && data.length < 5)
        {
            if (data.length == 2)
            {
                datum = new byte[12];
                datum[0] = 'M';
                datum[1] = 'N';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = 0x30; // leading '0' pads two digits to three
                datum[7] = data[0];
                datum[8] = data[1];
                datum[11] = 0x0d;
            }
            else if (data.length == 3)
            {
                datum = new byte[12];
                datum[0] = 'M';
                datum[1] = 'N';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = data[0];
                datum[7] = data[1];
                datum[8] = data[2];
                datum[11] = 0x0d;
            }
            else
            {
                datum = new byte[13];
                datum[0] = 'M';
                datum[1] = 'N';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = data[0];
                datum[7] = data[1];
                datum[8] = data[2];
                datum[9] = data[3];
                datum[12] = 0x0d;
            }

            fillCrc(datum);
            return datum;
        }
        return null;
    }

    /**
     * Same length rules and layout as the maximum charging current command, with MUCHGC as the
     * prefix; for example, "30" becomes MUCHGC030.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum = null;
        if (data.length > 1 && data.length < 5)
        {
            if (data.length == 2)
            {
                datum = new byte[12];
                datum[0] = 'M';
                datum[1] = 'U';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = 0x30; // leading '0' pads two digits to three
                datum[7] = data[0];
                datum[8] = data[1];
                datum[11] = 0x0d;
            }
            else if (data.length == 3)
            {
                datum = new byte[12];
                datum[0] = 'M';
                datum[1] = 'U';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = data[0];
                datum[7] = data[1];
                datum[8] = data[2];
                datum[11] = 0x0d;
            }
            else
            {
                datum = new byte[13];
                datum[0] = 'M';
                datum[1] = 'U';
                datum[2] = 'C';
                datum[3] = 'H';
                datum[4] = 'G';
                datum[5] = 'C';
                datum[6] = data[0];
                datum[7] = data[1];
                datum[8] = data[2];
                datum[9] = data[3];
                datum[12] = 0x0d;
            }

            fillCrc(datum);
            return datum;
        }

        return null;
    }

    /**
     * Accepts 2 to 4 value bytes and always builds an 11-byte frame: PSDV plus four characters at
     * indices 4 to 7, the CRC at 8 and 9, and a carriage return at 10.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum = null;
        if (data.length > 1 && data.length < 5)
        {
            // With two or three bytes, only the first two are used and ".0" is appended, so both
            // "42" and "425" give PSDV42.0. Four bytes, such as "42.5", are copied as they are.
            if (data.length == 2 || data.length == 3)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'S';
                datum[2] = 'D';
                datum[3] = 'V';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = '.';
                datum[7] = '0';
                datum[10] = 0x0d;
            }
            else if (data.length == 4)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'S';
                datum[2] = 'D';
                datum[3] = 'V';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = data[2];
                datum[7] = data[3];
                datum[10] = 0x0d;
            }
            else
            {
                return null;
            }

            fillCrc(datum);
            return datum;
        }
        return null;
    }

    /**
     * Same rules and layout as the cut-off voltage command, under the PCVV prefix; for example,
     * "56" becomes PCVV56.0.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum = null;
        if (data.length > 1 && data.length < 5)
        {
            if (data.length == 2 || data.length == 3)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'C';
                datum[2] = 'V';
                datum[3] = 'V';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = '.';
                datum[7] = '0';
                datum[10] = 0x0d;
            }
            else if (data.length == 4)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'C';
                datum[2] = 'V';
                datum[3] = 'V';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = data[2];
                datum[7] = data[3];
                datum[10] = 0x0d;
            }
            else
            {
                return null;
            }

            fillCrc(datum);
            return datum;
        }
        return null;
    }

    /**
     * Same rules and layout, under the PBFT prefix; for example, "54.0" is copied as PBFT54.0, and
     * "54" becomes PBFT54.0 as well.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] data)
    {
        byte[] datum = null;
        if (data.length > 1 && data.length < 5)
        {
            if (data.length == 2 || data.length == 3)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'B';
                datum[2] = 'F';
                datum[3] = 'T';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = '.';
                datum[7] = '0';
                datum[10] = 0x0d;
            }
            else if (data.length == 4)
            {
                datum = new byte[11];
                datum[0] = 'P';
                datum[1] = 'B';
                datum[2] = 'F';
                datum[3] = 'T';
                datum[4] = data[0];
                datum[5] = data[1];
                datum[6] = data[2];
                datum[7] = data[3];
                datum[10] = 0x0d;
            }
            else
            {
                return null;
            }

            fillCrc(datum);
            return datum;
        }
        return null;
    }

    /**
     * Takes no value: P and F, then the CRC over those two bytes at indices 2 and 3, and a
     * carriage return at 4. data is not read, so even an empty array works.
     */
    private byte[] ctrl_bat_restore_default_settings(String pn, byte devAddr, String id, byte[] data)
    {
        var datum = new byte[5];
        datum[0] = 'P';
        datum[1] = 'F';
        datum[4] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Maps a field id to its query frame. Every builder here produces the same QPIRI frame, so the
     * nine ids all send one identical query. bat_restore_default_settings, which fieldCtrl
     * accepts, is not listed here, so it gets the logged null result.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id)
    {
        byte[] datum;
        if ("bse_output_source_priority".equals(id))
            datum = read_bse_output_source_priority(pn, devAddr, id);
        else if ("bat_charging_source".equals(id))
            datum = read_bat_charging_source(pn, devAddr, id);
        else if ("bat_battery_type".equals(id))
            datum = read_bat_battery_type(pn, devAddr, id);
        else if ("gd_bse_output_frequency".equals(id))
            datum = read_gd_bse_output_frequency(pn, devAddr, id);
        else if ("bat_max_charging_current".equals(id))
            datum = read_bat_max_charging_current(pn, devAddr, id);
        else if ("bat_ac_charging_current".equals(id))
            datum = read_bat_ac_charging_current(pn, devAddr, id);
        else if ("bat_battery_cut_off_voltage".equals(id))
            datum = read_bat_battery_cut_off_voltage(pn, devAddr, id);
        else if ("bat_charging_bulk_voltage".equals(id))
            datum = read_bat_charging_bulk_voltage(pn, devAddr, id);
        else if ("bat_charging_float_voltage".equals(id))
            datum = read_bat_charging_float_voltage(pn, devAddr, id);
        else
        {
            datum = null;
        }

        if (null == datum)
        {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        return datum;
    }

    /**
     * Builds QPIRI, with the CRC over the five letters at indices 5 and 6 and a carriage return at
     * 7. A new array is built on each call, so callers may change the result freely.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Byte for byte the same QPIRI frame as read_bse_output_source_priority.
     */
    private byte[] read_bat_charging_source(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    private byte[] read_bat_battery_type(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * Also the QPIRI frame; the frequency query uses the same eight bytes as every other read.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }

    /**
     * The same QPIRI frame again, built fresh with its own CRC on each call.
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id)
    {
        var datum = new byte[8];
        datum[0] = 'Q';
        datum[1] = 'P';
        datum[2] = 'I';
        datum[3] = 'R';
        datum[4] = 'I';
        datum[7] = 0x0d;
        fillCrc(datum);
        return datum;
    }
}
