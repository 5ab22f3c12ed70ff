/*
 * Talks to a device through short framed commands: datFetchCmds builds 25 polling frames in a
 * fixed order, checkFormat4Segment checks each reply by its place in that order, format joins the
 * accepted replies into one buffer, and parse splits that buffer back into segments and
 * comma-separated fields. Every frame built here ends with the CHAR_SEG byte. The two bytes just
 * before that byte hold a CRC, which fillCrc writes and checkCrc verifies. fieldCtrl and ctrlRead
 * turn a field id into one write frame or one read frame. The reply index links the pipeline:
 * segIndex i, list position i in format and segment i in parse all refer to the reply to the i-th
 * polling frame.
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

public class DevUrtu0994Solar_V17 extends DevUrtu
{
    /**
     * Final byte of every frame built here and the separator parse splits the joined buffer on;
     * checkCrc and fillCrc keep CRC bytes from taking this value so that split stays aligned.
     */
    private final static byte CHAR_SEG   = 0x0D;

    /**
     * Separator between fields inside a segment payload; parse splits on it, and it is passed to
     * parseUrtuSegmentField for every segment.
     */
    private final static byte CHAR_FIELD = ',';

    /**
     * Count of leading reply bytes skipped before the payload; every parseSegN call starts copying
     * at this offset (or 4 past it for long replies to segment 24).
     */
    private final static int HEAD        = 5;

    private final static int TAIL        = 2;

    /**
     * HEAD plus the three trailing bytes (two CRC bytes and the terminator), so an n-byte reply
     * carries n - 8 payload bytes; a 10-byte reply gives 2, at offsets 5 and 6.
     */
    private final static int PREFIX_SUFFIX = 8;

    private final static int DEVICE = 2;

    /**
     * Returns the polling frames in a fixed order, and that order is the contract with
     * checkFormat4Segment, format and parse: frame k's reply is checked as segIndex k and stored
     * as segment k. Inserting or reordering a frame shifts every later index in all three methods.
     * Each template leaves two placeholder bytes before the final byte for fillCrc. devAddr is not
     * read.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        // Index 0 is the first frame added; the following 24 additions fill indices 1 to 24.
        ArrayList<byte[]> pdu = new ArrayList<byte[]>();

        byte[] cmd = Net.hex2bytesSpace("5E 50 30 30 35 50 49 00 00 0D");

        // fillCrc changes cmd in place, so the array added next already carries its CRC.
        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 4D 4E 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 2; read_cts_set_date_time builds the same bytes.
        cmd = Net.hex2bytesSpace("5E 50 30 30 34 54 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 3; its reply is one of the four (3 to 6) that checkFormat4Segment screens against
        // two fixed rejected replies.
        cmd = Net.hex2bytesSpace("5E 50 30 30 35 45 54 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 4; its reply is also one of the positions format may replace with a fixed frame
        // when short.
        cmd = Net.hex2bytesSpace("5E 50 30 30 39 45 59 00 00 00 00 00 00 0D");// 7-10

        // The same pn bytes feed indices 4, 5 and 6, taking 4, 6 and 8 bytes; pn must encode to at
        // least 8 bytes in the default charset or one of the three copies throws
        // ArrayIndexOutOfBoundsException.
        byte[] month = pn.getBytes();

        System.arraycopy(month, 0, cmd, 7, 4);

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 5 takes six bytes of pn.
        cmd = Net.hex2bytesSpace("5E 50 30 31 31 45 4D 00 00 00 00 00 00 00 00 0D");// 7-12

        System.arraycopy(month, 0, cmd, 7, 6);

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 6 takes eight bytes of pn into the eight placeholder bytes.
        cmd = Net.hex2bytesSpace("5E 50 30 31 33 45 44 00 00 00 00 00 00 00 00 00 00 0D");// 7-14

        System.arraycopy(month, 0, cmd, 7, 8);

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 35 49 44 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 9; read_cts_regulations_state and fifteen other readers build exactly these bytes.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 35 47 53 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 11; format may substitute a fixed frame for a short reply at this position.
        cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 53 32 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 36 4D 4F 44 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 36 46 57 53 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 14; read_std_primary_flag builds the same frame.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 46 4C 41 47 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 35 44 49 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 39 4D 43 48 47 43 52 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 31 30 4D 55 43 48 47 43 52 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 52 49 30 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 19, the last position before the two timer frames.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 47 53 30 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 20; read_cts_start_time_for_enable_ac_charger_working and
        // read_cts_endin_time_for_enable_ac_charger_working build this frame.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 43 54 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 21; read_cts_scheduled_time_for_ac_output_on and
        // read_cts_scheduled_time_for_ac_output_off build this frame.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 4C 54 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        cmd = Net.hex2bytesSpace("5E 50 30 30 39 4D 4F 44 42 55 53 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 23; read_sled_color_of_led1_rgb builds the same frame.
        cmd = Net.hex2bytesSpace("5E 50 30 30 36 4C 45 44 00 00 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        // Index 24, whose long replies get a four-byte trim in checkFormat4Segment and format. The
        // two bytes before the terminator are nonzero in this text, but fillCrc overwrites them,
        // so the sent frame equals read_bat_recovery_voltage's.
        cmd = Net.hex2bytesSpace("5E 50 30 30 37 54 57 49 4E D3 C5 0D");

        DevUrtu0994Solar_V17.fillCrc(cmd);

        pdu.add(cmd);

        return pdu;
    }

    /**
     * A reply passes only if its CRC matches and its payload parses to a non-null value, with
     * extra rules by index: exactly 10 bytes for 0 and 1, an allowed code for 1, two fixed refused
     * replies for 3 to 6, and an offset shift for long replies to 24. An index outside 0 to 24
     * leaves value null, so the result is false. Any exception in the checks or parsers ends in
     * the catch and also gives false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
    {
        try
        {
            UrtuSegmentVal value = null;

            // Segment 0 must be exactly 10 bytes: 5 header bytes, 2 payload bytes, 2 CRC bytes and
            // the terminator.
            if (segIndex == 0)
            {
                if (dat.length != 10)
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10, dat.length);

                    return false;
                }

                // The CRC check comes after the length check, so a wrong-length reply is rejected
                // without computing a CRC.
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // With the length already fixed at 10, the guard never triggers and len is 2.
                value = parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX > 0 ? dat.length - PREFIX_SUFFIX : 0);

                if (value != null)
                {
                    return true;
                }

            }
            else if (segIndex == 1)
            {
                // Segment 1 has the same fixed length of 10, so its payload is also the two bytes
                // at offsets 5 and 6.
                if (dat.length != 10)
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10, dat.length);

                    return false;
                }

                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // Those two bytes are read as text, trimmed, and compared with five allowed codes;
                // any other code rejects the reply before parseSeg1 runs.
                if (dat.length == 10)
                {
                    byte[] s = new byte[2];
                    System.arraycopy(dat, HEAD, s, 0, 2);

                    // Without a charset argument the platform default charset turns the two bytes
                    // into text.
                    String lene = new String(s, 0, 2);

                    lene = Misc.trim(lene);

                    if (!"02".equals(lene) && !"06".equals(lene) && !"07".equals(lene) && !"09".equals(lene) && !"12".equals(lene))
                    {

                        return false;

                    }
                    else
                    {
                
                        // Reached only with an allowed code; parseSeg1 then parses the same two
                        // bytes as fields, and a null result rejects the reply.
                        value = parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX);
                        if (value == null)
                        {
                            return false;
                        }

                    }
                }
            }
            else if (segIndex == 2)
            {
                // Segments 2 and 7 to 23 have no length or content check beyond the CRC; how a
                // short payload is handled depends on each parser's own guard.
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // A reply under 8 bytes gives a negative length here, which parseSeg2 clamps to 0.
                value = parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 3)
            {

                // Two exact seven-byte replies, compared as spaced hex text, are refused before
                // any CRC work; the same pair is refused for segments 4, 5 and 6.
                if(Net.byte2HexStrSpace(dat).equals("28 4E 41 4B 73 73 0D") || Net.byte2HexStrSpace(dat).equals("28 41 43 4B 39 20 0D"))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %s", pn, 6, Net.byte2HexStr(dat));
                    
                    return false;
                }

                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // A 7-byte reply that reached this point gives len -1, which parseSeg3 clamps to
                // 0.
                value = parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 4)
            {
                // Same refusal of the two fixed replies as for segment 3.
                if(Net.byte2HexStrSpace(dat).equals("28 4E 41 4B 73 73 0D") || Net.byte2HexStrSpace(dat).equals("28 41 43 4B 39 20 0D"))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %s", pn, 6, Net.byte2HexStr(dat));
                    
                    return false;
                }

                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg4 replaces an empty or negative-length payload with two '0' bytes, so a
                // reply of 8 bytes still yields a value.
                value = parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 5)
            {
                // Segment 5 repeats the refusal and CRC steps of segment 4.
                if(Net.byte2HexStrSpace(dat).equals("28 4E 41 4B 73 73 0D") || Net.byte2HexStrSpace(dat).equals("28 41 43 4B 39 20 0D"))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %s", pn, 6, Net.byte2HexStr(dat));
                    
                    return false;
                }

                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg5 applies the same two-'0' placeholder when the payload is empty.
                value = parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 6)
            {
                // Segment 6 repeats the same steps.
                if(Net.byte2HexStrSpace(dat).equals("28 4E 41 4B 73 73 0D") || Net.byte2HexStrSpace(dat).equals("28 41 43 4B 39 20 0D"))
                {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %s", pn, 6, Net.byte2HexStr(dat));
                    
                    return false;
                }

                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg6 uses the same placeholder rule.
                value = parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 7)
            {

                // Segments 7 to 10 parse with no guard on length.
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg7 does not guard len; a negative value makes its array allocation throw,
                // which the catch turns into false.
                value = parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 8)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg8 has the same unguarded copy as parseSeg7.
                value = parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 9)
            {
                if (!checkCrc(dat))
                {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;
                }

                // Same unguarded parse for segment 9.
                value = parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 10)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // Same unguarded parse for segment 10.
                value = parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 11)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg11 substitutes two '0' bytes only for a negative length, so an 8-byte
                // reply reaches the field parser with an empty payload.
                value = parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 12)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // Segments 12 to 19 and 21 use the unguarded copy pattern.
                value = parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 13)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 14)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 15)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 16)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg16(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 17)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg17(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 18)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg18(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 19)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                value = parseSeg19(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 20)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg20 turns an empty payload into two '0' bytes, like segments 4 to 6.
                value = parseSeg20(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 21)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // Segment 21 has no placeholder; a negative length ends in the catch.
                value = parseSeg21(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 22)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg22 uses the two-'0' placeholder for an empty payload.
                value = parseSeg22(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 23)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // parseSeg23 uses the same placeholder.
                value = parseSeg23(dat, HEAD, dat.length - PREFIX_SUFFIX);

                if (value == null)
                {
                    return false;
                }

            }
            else if (segIndex == 24)
            {
                if (!checkCrc(dat))
                {

                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                    return false;

                }

                // A reply longer than 27 bytes has four extra bytes after the header, so parsing
                // starts at offset 9 with length shortened by 4. Example: a 30-byte reply gives
                // len 30 - 8 - 4 = 18, offsets 9 to 26, leaving 27 to 29 for CRC and terminator.
                // format drops the same four bytes.
                if (dat.length > 27)
                {
                    value = parseSeg24(dat, HEAD + 4, dat.length - PREFIX_SUFFIX - 4);

                }
                else
                {
                    // Replies of 27 bytes or fewer use the normal offset and length.
                    value = parseSeg24(dat, HEAD, dat.length - PREFIX_SUFFIX);

                }

                if (value == null)
                {
                    return false;
                }

            }

            // Only a branch that produced a parsed value reaches here with non-null; an unhandled
            // segIndex returns false.
            return value != null;
        }
        catch (Exception e)
        {
            // The exception itself is dropped; only the segment index is logged, and the method
            // falls through to false.
            misc.Log.debug("error segment :%s", segIndex);
        }

        return false;
    }

    /**
     * Copies len payload bytes from pos into a new array and passes them, with segment number 0
     * and CHAR_FIELD, to the inherited parseUrtuSegmentField. A negative len is clamped to 0, so
     * an empty array is parsed instead of the allocation throwing.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int pos, int len)
    {

        if (len < 0)
        {

            len = 0;
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(0, newdat, CHAR_FIELD);
    }

    /**
     * Same copy-and-parse as parseSeg0, for segment 1, with the same clamp of negative lengths to
     * 0.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int pos, int len)
    {

        if (len < 0)
        {

            len = 0;
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(1, newdat, CHAR_FIELD);
    }

    /**
     * Same clamp and copy, for segment 2.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int pos, int len)
    {

        if (len < 0)
        {

            len = 0;
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(2, newdat, CHAR_FIELD);
    }

    /**
     * Same clamp and copy, for segment 3; unlike the other parsers this one is public.
     */
    public final UrtuSegmentVal parseSeg3(byte[] dat, int pos, int len)
    {

        if (len < 0)
        {

            len = 0;
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(3, newdat, CHAR_FIELD);
    }

    /**
     * A len below 1 (empty or negative payload) is replaced by two '0' bytes so the field parser
     * always gets content; otherwise len bytes from pos are copied and parsed as segment 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {
            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(4, newdat, CHAR_FIELD);
        }

        // pos + len must stay within dat; checkFormat4Segment's HEAD and n - 8 arithmetic keeps
        // the copy clear of the CRC and terminator.
        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(4, newdat, CHAR_FIELD);
    }

    /**
     * Same placeholder rule as parseSeg4, for segment 5.
     */
    private final UrtuSegmentVal parseSeg5(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {            
            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(5, newdat, CHAR_FIELD);
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(5, newdat, CHAR_FIELD);
    }

    /**
     * Same placeholder rule as parseSeg4, for segment 6.
     */
    private final UrtuSegmentVal parseSeg6(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(6, newdat, CHAR_FIELD);

        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(6, newdat, CHAR_FIELD);
    }

    /**
     * No guard on len: zero passes an empty array, and a negative value throws at the allocation,
     * which checkFormat4Segment catches.
     */
    private final UrtuSegmentVal parseSeg7(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(7, newdat, CHAR_FIELD);
    }

    /**
     * Same unguarded copy as parseSeg7, for segment 8.
     */
    private final UrtuSegmentVal parseSeg8(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(8, newdat, CHAR_FIELD);
    }

    /**
     * Same unguarded copy, for segment 9.
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(9, newdat, CHAR_FIELD);
    }

    /**
     * Same unguarded copy, for segment 10.
     */
    private final UrtuSegmentVal parseSeg10(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(10, newdat, CHAR_FIELD);
    }

    /**
     * Only a negative len gets the two-'0' placeholder; len 0 passes an empty array, unlike
     * parseSeg4, which substitutes for 0 as well.
     */
    private final UrtuSegmentVal parseSeg11(byte[] dat, int pos, int len)
    {

        if (len < 0)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(11, newdat, CHAR_FIELD);

        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(11, newdat, CHAR_FIELD);
    }

    /**
     * Same unguarded copy, for segment 12; segments 13 to 19 below follow the same pattern.
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(12, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(13, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg14(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(14, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg15(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(15, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg16(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(16, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg17(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(17, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg18(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(18, newdat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg19(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(19, newdat, CHAR_FIELD);
    }

    /**
     * Same placeholder rule as parseSeg4, for segment 20.
     */
    private final UrtuSegmentVal parseSeg20(byte[] dat, int pos, int len)
    {

        if(len < 1)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(20, newdat, CHAR_FIELD);
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(20, newdat, CHAR_FIELD);
    }

    /**
     * Unguarded copy for segment 21.
     */
    private final UrtuSegmentVal parseSeg21(byte[] dat, int pos, int len)
    {

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(21, newdat, CHAR_FIELD);
    }

    /**
     * Same placeholder rule as parseSeg4, for segment 22.
     */
    private final UrtuSegmentVal parseSeg22(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(22, newdat, CHAR_FIELD);

        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(22, newdat, CHAR_FIELD);
    }

    /**
     * Same placeholder rule as parseSeg4, for segment 23.
     */
    private final UrtuSegmentVal parseSeg23(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = '0';
            }

            return parseUrtuSegmentField(23, newdat, CHAR_FIELD);
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat, pos, newdat, 0, len);

        return parseUrtuSegmentField(23, newdat, CHAR_FIELD);
    }

    /**
     * Receives the already shifted offset and length for long replies from checkFormat4Segment; a
     * payload shorter than 1 byte becomes two '0' bytes.
     */
    private final UrtuSegmentVal parseSeg24(byte[] dat, int pos, int len)
    {

        if (len < 1)
        {

            byte[] newdat = new byte[2];

            for (int i = 0; i < 2; i++)
            {
                newdat[i] = ((byte) '0');
            }

            return parseUrtuSegmentField(24, newdat, CHAR_FIELD);
        }

        byte[] newdat = new byte[len];

        System.arraycopy(dat,pos, newdat, 0, len);

        return parseUrtuSegmentField(24, newdat, CHAR_FIELD);
    }

    /**
     * Joins the replies in list order into one array with two rewrites: at positions 4, 5, 6, 11,
     * 20, 22 and 23 a reply under 8 bytes is replaced by a fixed 10-byte frame, and at position 24
     * a reply over 27 bytes loses bytes 5 to 8. The first loop computes the exact output size with
     * the same rules the second loop applies. The two loops must change together, or arraycopy
     * overruns or leaves trailing zeros.
     */
    @Override
    public byte[] format(ArrayList<byte[]> pdu)
    {
        int totalLength = 0;

        for (int i = 0; i < pdu.size(); i++) {

            // Every position outside the substitution set is copied whole, except position 24.
            if (i != 4 && i != 5 && i != 6 && i != 22 && i != 23 && i != 11 && i != 20) {
            
                if (i == 24) {
                    
                    // The 27-byte threshold and the 4-byte reduction match checkFormat4Segment's
                    // handling of segIndex 24.
                    if (pdu.get(i).length > 27) {
                        
                        totalLength += pdu.get(i).length - 4;
                        
                    } else {
                        
                        totalLength += pdu.get(i).length;
                    }
                } 
                else 
                {
                    
                    totalLength += pdu.get(i).length;
                }
                
            } else {
                
                // A short reply at these positions is counted as 10 bytes, the size of the fixed
                // frame written in its place; a reply of 8 or more bytes is counted as is.
                if (pdu.get(i).length < 8) {
                    
                    totalLength += 10;
                } else {
                    
                    totalLength += pdu.get(i).length;
                }
            }
        }

        // The array size equals the sum from the first loop, so pos ends exactly at totalLength.
        byte[] data = new byte[totalLength];

        int pos = 0;

        for (int i = 0; i < pdu.size(); i++) {

            if (i != 4 && i != 5 && i != 6 && i != 22 && i != 23 && i != 11 && i != 20) {

                if (i == 24) {

                    if (pdu.get(i).length > 27) {
                        
                        // Example: a 30-byte reply gives deletSumCount 26 and
                        // reduceMesageLengthCount 21; bytes 0 to 4 and 9 to 29 are kept, so the
                        // terminator still ends the entry and the trailing CRC bytes are copied
                        // unchanged.
                        int deletSumCount = pdu.get(i).length - 4;
                        
                        int reduceMesageLengthCount = pdu.get(i).length - 9;
                        
                        byte[] destData = new byte[deletSumCount];
                        
                        System.arraycopy(pdu.get(i), 0, destData, 0, 5);
                        
                        System.arraycopy(pdu.get(i), 9, destData, 5, reduceMesageLengthCount);
            
                        System.arraycopy(destData, 0, data, pos, deletSumCount);
            
                        pos += deletSumCount;
                        
                    } else {
                        
                        System.arraycopy(pdu.get(i), 0, data, pos, pdu.get(i).length);
                        
                        pos += pdu.get(i).length;
                        
                    }
                } else {

                    System.arraycopy(pdu.get(i), 0, data, pos, pdu.get(i).length);

                    pos += pdu.get(i).length;
                }
            } else {

                // The fixed frame is the 10 bytes counted in the sizing loop; after parse splits
                // off its final byte and trims 5 header and 2 CRC bytes, it yields a two-byte
                // payload.
                if (pdu.get(i).length < 8) {

                    // 万能码数据
                    byte[] destData = Net.hex2bytesSpace("5E 44 30 30 35 30 30 89 3A 0D");

                    System.arraycopy(destData, 0, data, pos, destData.length);

                    pos += destData.length;

                } else {

                    System.arraycopy(pdu.get(i), 0, data, pos, pdu.get(i).length);
    
                    pos += pdu.get(i).length;
                }
            }
        }

        return data;

    }

    /**
     * Returns a fixed 3, the same count of trailing bytes (two CRC bytes plus the terminator) that
     * checkCrc and fillCrc leave out of the CRC.
     */
    @Override
    public int getCrcVal()
    {
        return 3;
    }

    /**
     * Returns a fixed 4; the payload offsets computed in this class come from HEAD instead.
     */
    @Override
    public int getheadVal()
    {
        return 4;
    }

    /**
     * Rebuilds field values from a buffer in format's layout. The buffer is split on CHAR_SEG into
     * one hex-text entry per reply; each entry loses its 5 header and 2 CRC bytes, and the rest is
     * split on commas and decoded with the matching Field of the inherited seg schema. Entry i
     * pairs with seg[i], so the buffer must hold replies in fetch order and at least seg.length
     * entries, or segList.get throws IndexOutOfBoundsException.
     */
    @Override
    public DevData parse(byte[] dat)
    {
        DevDataUrtu0994Solar data = new DevDataUrtu0994Solar(this, dat);

        // One value slot per schema segment, each with a field array of schema length, created
        // before the reply is examined, so skipped segments keep all-null fields.
        data.seg = new UrtuSegmentVal[seg.length];

        List<String> segList = stringSplit(dat, CHAR_SEG);

        for (int i = 0; i < seg.length; i++)
        {

            UrtuSegment segment = seg[i];

            data.seg[i] = new UrtuSegmentVal();

            data.seg[i].field = new Object[segment.field.length];

            // An entry under 10 hex characters holds fewer than 5 bytes and is skipped.
            if (segList.get(i).length() < 10) {
                // 假如当前段内数据为空，则剔除整个段
                continue;
            }

            String hexString = segList.get(i);

            // The split already removed the terminator, so only the 5 header bytes and 2 CRC bytes
            // remain to trim: a 10-byte reply becomes a 9-byte entry and a 2-byte dest.
            byte[] base = Net.hex2bytesSpace(hexString);

            byte[] dest = new byte[base.length - 7];

            System.arraycopy(base, 5, dest, 0, dest.length);

            // Each element is one field's hex text; an empty element comes from two adjacent
            // commas.
            List<String> fieldList = stringSplit(dest, CHAR_FIELD);

            // c indexes the schema fields and can run ahead of j, since a _tem field consumes a
            // schema slot with no text of its own.
            int c = 0;

            for (int j = 0; j < fieldList.size(); j++) {

                // An empty field between two commas stores "-" in the current slot. c is then
                // advanced, so the next non-empty field writes into the following slot.
                if (fieldList.get(j) == null || fieldList.get(j).length() <= 0) {
                    
                    data.seg[i].field[c] = "-";
                    
                    c++;
                    
                    continue;
                }
                
                // c must stay below segment.field.length; a reply with more fields than the schema
                // makes this index throw, and parse does not catch it.
                Field f = segment.field[c];

                Object o = null;

                // A field whose struct text ends in _tem is decoded from the whole raw buffer at
                // offset 0, not from a text field. The current text field goes to the next slot,
                // and j-- makes the loop revisit it. On the revisit it is decoded again into that
                // same slot and c advances, so one text field fills two schema slots.
                if (f.struct.toString().endsWith("_tem"))
                {
                    o = f.struct.decode(dat, 0);
                    data.seg[i].field[c] = o;

                    c++;

                    Field fNext = segment.field[c];

                    o = fNext.struct.decode(Net.hex2bytesSpace(fieldList.get(j)), 0);

                    data.seg[i].field[c] = o;

                    j--;

                    continue;
                }

                // The field's hex text is turned back into bytes before decoding, because
                // stringSplit produced text.
                o = f.struct.decode(Net.hex2bytesSpace(fieldList.get(j)), 0);

                data.seg[i].field[c] = o;

                c++;
            }

        }

        return data;
    }

    /**
     * Recomputes the CRC-16 over all bytes but the last three, applies fillCrc's byte adjustment,
     * and compares the result with the two stored bytes at length - 3. The terminator is not
     * covered by the CRC, and no byte other than those two is compared.
     */
    public final boolean checkCrc(byte[] dat)
    {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

        // 假如crc等于'(' 或者换行 则过滤往上加1
        
        for (int j = 0; j < crc.length; j++) {
            
            // crc[j] is signed, but the three values tested are positive, so the match works.
            // Raising a byte by one (0x28 to 0x29, 0x0D to 0x0E, 0x0A to 0x0B) keeps CHAR_SEG out
            // of the CRC, so the split in parse stays aligned. A reply whose stored CRC keeps the
            // unadjusted value fails this check.
            int crcTem = (int) crc[j] ;
            
            if(crcTem == '(' || crcTem == '\r' || crcTem == '\n') {
            
                crc[j] = (byte)( crcTem  + 1 );
                
            }
        }

        // Both the stored bytes and the adjusted CRC go through the same Net.byte2short conversion
        // before the comparison.
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the adjusted CRC-16 of all bytes but the last three into positions length - 3 and
     * length - 2 and returns the same array it changed. The final byte and whatever those two
     * positions held beforehand do not enter the CRC. Example: a 12-byte frame is checksummed over
     * bytes 0 to 8, and the CRC lands in bytes 9 and 10.
     */
    public final static byte[] fillCrc(byte[] dat)
    {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

        // Uses the same adjustment as checkCrc; the two must stay identical, or every frame sent
        // would fail the matching check.
        for (int j = 0; j < crc.length; j++) {
            
            int crcTem = (int) crc[j] ;
            
            if(crcTem == '(' || crcTem == '\r' || crcTem == '\n') {
            
                crc[j] = (byte)( crcTem  + 1 );
                
            }
        }

        System.arraycopy(crc, 0, dat, dat.length - 3, 2);

        return dat;
    }

    /**
     * Writes a three-digit decimal checksum into the three bytes before the final one. The bytes
     * before the last four are summed as unsigned values, reduced to the low 8 bits and
     * left-padded with zeros. Example: bytes summing to 261 give 261 & 0xFF = 5, written as the
     * text 005.
     */
    public final static byte[] checksum(byte[] dat)
    {

        int crc = 0;

        for (int i = 0; i < dat.length - 4; i++)
        {

            // Parsing each byte's two-digit hex text in base 16 yields its unsigned value, so 0xFF
            // adds 255 rather than -1.
            crc += Integer.valueOf(Net.byte2HexStr(dat, i, 1), 16);
        }

        crc = crc & 0xFF;

        String crcString = String.valueOf(crc);

        int len = String.valueOf(crc).length();

        // crc is at most 255, so padding always brings the text to exactly three digits, which the
        // copy below requires.
        if (len < 3)
        {
            for (int c = 0; c < 3 - len; c++)
            {
                crcString = String.valueOf(0) + crcString;
            }

        }

        System.arraycopy(crcString.getBytes(), 0, dat, dat.length - 4, 3);

        return dat;

    }

    // 按分隔字节拆分为十六进制字符串列表
    private List<String> stringSplit(byte[] dat, byte splitmark)
    {

        // Each byte becomes a two-digit hex token followed by a space; for example {0x5E, 0x0D,
        // 0x41} gives "5E 0D 41 ". The spaces keep the separator's two digits from matching across
        // token boundaries, so only the separator byte itself splits the text.
        Object[] byteArr = new Object[dat.length];

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < dat.length; i++)
        {

            stringBuilder.append("%02X ");

            byteArr[i] = dat[i];

        }

        String tem = String.format(stringBuilder.toString(), byteArr);

        // %02X prints a byte as its unsigned two-digit value, so CHAR_SEG gives 0D and CHAR_FIELD
        // gives 2C.
        String splitSign = String.format("%02X", splitmark);

        // String.split treats the separator as a regex, which two hex digits never affect, and
        // drops trailing empty strings. A buffer ending in the separator therefore yields no empty
        // last entry, while leading and middle empty entries remain.
        List<String> strList = new ArrayList<String>(Arrays.asList(tem.split(splitSign)));

        // Removing whitespace leaves each entry as contiguous hex, so " 41 " becomes "41"; parse
        // measures entry lengths in this form, two characters per byte.
        strList.replaceAll(item -> item.replaceAll("\\s", ""));// 消除空格

        return strList;
    }

    /**
     * Maps a field id to the builder of its write frame and returns that frame. It returns null,
     * with an error log, when the id is unknown or the builder returns null; the two voltage
     * builders do so when newVal is not 2 or 4 bytes long. pn, devaddr and id are passed on, but
     * no builder reads them. newVal must be as long as the chosen builder indexes, since an
     * ArrayIndexOutOfBoundsException is not caught here.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] pdu = null;

        if ("bse_output_source_priority".equals(id))
        {
            pdu = ctrl_bse_output_source_priority(pn, devaddr, id, newVal);

        }
        else if ("bse_input_voltage_range".equals(id))
        {
            pdu = ctrl_bse_input_voltage_range(pn, devaddr, id, newVal);

        }
        else if ("gd_bse_input_voltage".equals(id))
        {
            pdu = ctrl_gd_bse_input_voltage(pn, devaddr, id, newVal);

        }
        else if ("gd_bse_output_frequency".equals(id))
        {
            pdu = ctrl_gd_bse_output_frequency(pn, devaddr, id, newVal);

        }
        else if ("bat_battery_type".equals(id))
        {
            pdu = ctrl_bat_battery_type(pn, devaddr, id, newVal);

        }
        else if ("bat_battery_cut_off_voltage".equals(id))
        {
            pdu = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, newVal);

        }
        else if ("bat_charging_bulk_voltage".equals(id))
        {
            pdu = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, newVal);

        }
        else if ("bat_charging_float_voltage".equals(id))
        {
            // The float-voltage id is served by ctrl_bat_battery_float_voltage, which builds the
            // same bytes as the bulk-voltage builder above.
            pdu = ctrl_bat_battery_float_voltage(pn, devaddr, id, newVal);

        }
        else if ("bat_max_charging_current".equals(id))
        {
            pdu = ctrl_bat_max_charging_current(pn, devaddr, id, newVal);

        }
        else if ("bat_ac_charging_current".equals(id))
        {
            pdu = ctrl_bat_ac_charging_current(pn, devaddr, id, newVal);

        }
        else if ("bat_charging_source".equals(id))
        {
            pdu = ctrl_bat_charging_source(pn, devaddr, id, newVal);

        }
        else if ("bat_ac_output_mode".equals(id))
        {
            pdu = ctrl_bat_ac_output_mode(pn, devaddr, id, newVal);

        }
        else if ("bat_battery_charging_voltage".equals(id))
        {
            pdu = ctrl_bat_battery_charging_voltage(pn, devaddr, id, newVal);

        }
        else if ("bat_battery_dischargevoltage".equals(id))
        {
            pdu = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, newVal);

        }
        // 通用
        else if ("std_buzzer_ctrl_a".equals(id))
        {
            // The single-flag ids a to k below all use the eleven-byte layout with a fixed byte 7
            // per control.
            pdu = ctrl_std_buzzer_ctrl_a(pn, devaddr, id, newVal);

        }
        else if ("std_overload_restart_ctrl_d".equals(id))
        {
            pdu = ctrl_std_overload_restart_ctrl_d(pn, devaddr, id, newVal);

        }
        else if ("std_temperature_restart_ctrl_e".equals(id))
        {
            pdu = ctrl_std_temperature_restart_ctrl_e(pn, devaddr, id, newVal);

        }
        else if ("std_backlight_function_ctrl_f".equals(id))
        {
            pdu = ctrl_std_backlight_function_ctrl_f(pn, devaddr, id, newVal);

        }
        else if ("std_primary_source_alarm_ctrl_g".equals(id))
        {
            pdu = ctrl_std_primary_source_alarm_ctrl_g(pn, devaddr, id, newVal);

        }
        else if ("std_fault_code_record_ctrl_h".equals(id))
        {

            pdu = ctrl_std_fault_code_record_ctrl_h(pn, devaddr, id, newVal);

        }
        else if ("std_overload_bypass_ctrl_b".equals(id))
        {
            pdu = ctrl_std_overload_bypass_ctrl_b(pn, devaddr, id, newVal);

        }
        else if ("std_lcd_return_to_default_display_ctrl_c".equals(id))
        {
            pdu = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devaddr, id, newVal);

        }
        else if ("std_power_for_grid_frequency_ctrl_i".equals(id))
        {
            // This id is served by ctrl_std_machine_type_ctrl_i.
            pdu = ctrl_std_machine_type_ctrl_i(pn, devaddr, id, newVal);

        }
        else if ("std_battrey_immediately_turnon_ctrl_j".equals(id))
        {
            pdu = ctrl_std_battrey_immediately_turnon_ctrl_j(pn, devaddr, id, newVal);

        }
        else if ("std_battrey_auto_turnon_ctrl_k".equals(id))
        {
            pdu = ctrl_std_battrey_auto_turnon_ctrl_k(pn, devaddr, id, newVal);

        }
        else if ("cts_power_priority".equals(id))
        {
            // These two cts_ ids are served by the ctrl_std_ power-priority and reset builders.
            pdu = ctrl_std_power_priority(pn, devaddr, id, newVal);

        }
        else if ("cts_reset_pv_energy_storage".equals(id))
        {
            pdu = ctrl_std_reset_pv_energy_storage(pn, devaddr, id, newVal);

        }
        else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, newVal);

        }
        else if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
        {

            pdu = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id, newVal);

        }
        else if ("cts_scheduled_time_for_ac_output_on".equals(id))
        {
            pdu = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, id, newVal);

        }
        else if ("cts_scheduled_time_for_ac_output_off".equals(id))
        {

            pdu = ctrl_cts_scheduled_time_for_ac_output_off(pn, devaddr, id, newVal);

        }
        else if ("cts_set_date_time".equals(id))
        {
            pdu = ctrl_cts_set_date_time(pn, devaddr, id, newVal);

        }
        else if ("cts_regulations_state".equals(id))
        {
            pdu = ctrl_cts_regulations_state(pn, devaddr, id, newVal);

        }
        else if ("sys_set_default".equals(id))
        {
            pdu = ctrl_sys_set_default(pn, devaddr, id, newVal);

        }
        else if ("sled_on_off_control_for_rgb".equals(id))
        {
            pdu = ctrl_sled_on_off_control_for_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_brightness_for_rgb".equals(id))
        {
            pdu = ctrl_sled_brightness_for_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_scrolling_style_for_rgb".equals(id))
        {
            pdu = ctrl_sled_scrolling_style_for_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_scrolling_speed_for_rgb".equals(id))
        {
            pdu = ctrl_sled_scrolling_speed_for_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_data_presentation_of_data_color".equals(id))
        {
            pdu = ctrl_sled_data_presentation_of_data_color(pn, devaddr, id, newVal);

        }
        else if ("sled_color_of_led1_rgb".equals(id))
        {
            pdu = ctrl_sled_color_of_led1_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_color_of_led2_rgb".equals(id))
        {
            pdu = ctrl_sled_color_of_led2_rgb(pn, devaddr, id, newVal);

        }
        else if ("sled_color_of_led3_rgb".equals(id))
        {
            pdu = ctrl_sled_color_of_led3_rgb(pn, devaddr, id, newVal);

        }
        else if ("bat_recovery_voltage".equals(id))
        {
            pdu = ctrl_bat_recovery_voltage(pn, devaddr, id, newVal);

        }
        else if ("cts_loads_when_solar_input_normal".equals(id))
        {
            pdu = ctrl_cts_loads_when_solar_input_normal(pn, devaddr, id, newVal);

        }
        else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = ctrl_cts_secstart_time_for_enable_ac_charger_working(pn, devaddr, id, newVal);

        }
        else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = ctrl_cts_secendin_time_for_enable_ac_charger_working(pn, devaddr, id, newVal);

        }
      

       
        // Reached with null both when no branch matched and when the matched builder refused
        // newVal.
        if (pdu == null)
        {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(newVal));
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(newVal));

        return pdu;
    }

    /**
     * Builds a 22-byte frame: a fixed 10-byte prefix, newVal[0] to newVal[8] at positions 10 to
     * 18, the CRC at 19 and 20, and the terminator at 21. newVal needs at least 9 bytes. The led2
     * and led1 builders below differ from this one only in byte 9.
     */
    private byte[] ctrl_sled_color_of_led3_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[22];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x43;

        destData[9] = 0x33;

        destData[10] = newVal[0];

        destData[11] = newVal[1];

        destData[12] = newVal[2];

        destData[13] = newVal[3];

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = newVal[8];

        destData[19] = (byte)0;

        destData[20] = (byte)0;

        destData[21] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same layout as ctrl_sled_color_of_led3_rgb, with a different fixed byte 9; newVal needs nine
     * bytes.
     */
    private byte[] ctrl_sled_color_of_led2_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[22];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x43;

        destData[9] = 0x32;

        destData[10] = newVal[0];

        destData[11] = newVal[1];

        destData[12] = newVal[2];

        destData[13] = newVal[3];

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = newVal[8];

        destData[19] = (byte)0;

        destData[20] = (byte)0;

        destData[21] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same layout again, differing only in byte 9.
     */
    private byte[] ctrl_sled_color_of_led1_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[22];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x43;

        destData[9] = 0x31;

        destData[10] = newVal[0];

        destData[11] = newVal[1];

        destData[12] = newVal[2];

        destData[13] = newVal[3];

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = newVal[8];

        destData[19] = (byte)0;

        destData[20] = (byte)0;

        destData[21] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 13-byte frame with fixed bytes 0 to 8, newVal[0] at 9, the CRC at 10 and 11, and the
     * terminator at 12. The next three sled builders share this layout and differ only in byte 8.
     */
    private byte[] ctrl_sled_data_presentation_of_data_color(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x44;

        destData[9] = newVal[0];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same one-value sled layout, with its own fixed byte 8.
     */
    private byte[] ctrl_sled_scrolling_speed_for_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x42;

        destData[9] = newVal[0];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same one-value sled layout, with its own fixed byte 8.
     */
    private byte[] ctrl_sled_scrolling_style_for_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x4D;

        destData[9] = newVal[0];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same one-value sled layout, with its own fixed byte 8.
     */
    private byte[] ctrl_sled_brightness_for_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x53;

        destData[9] = newVal[0];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same one-value sled layout; only newVal[0] is read.
     */
    private byte[] ctrl_sled_on_off_control_for_rgb(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = 0x45;

        destData[9] = newVal[0];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 12-byte frame carrying newVal[0] and newVal[1] at positions 7 and 8, so newVal needs two
     * bytes.
     */
    private byte[] ctrl_cts_regulations_state(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x52;

        destData[6] = 0x53;

        destData[7] = newVal[0];

        destData[8] = newVal[1];

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;

    }

    /**
     * 23-byte frame whose bytes 8 to 19 are newVal[0] to newVal[11], copied unchanged. The value
     * must be at least 12 bytes and is neither checked nor reformatted here. The CRC follows at 20
     * and 21.
     */
    private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] destData = new byte[23];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x38;

        destData[5] = 0x44;

        destData[6] = 0x41;

        destData[7] = 0x54;

        destData[8] = newVal[0];

        destData[9] = newVal[1];

        destData[10] = newVal[2];

        destData[11] = newVal[3];

        destData[12] = newVal[4];

        destData[13] = newVal[5];

        destData[14] = newVal[6];

        destData[15] = newVal[7];

        destData[16] = newVal[8];

        destData[17] = newVal[9];

        destData[18] = newVal[10];

        destData[19] = newVal[11];

        destData[20] = (byte)0;

        destData[21] = (byte)0;

        destData[22] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 21-byte frame with two four-byte groups from newVal, at 9 to 12 and 14 to 17, around a fixed
     * comma at 13. newVal therefore holds eight bytes with no separator of its own.
     * ctrl_cts_scheduled_time_for_ac_output_on builds the identical frame.
     */
    private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[21];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x36;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = newVal[0];

        destData[10] = newVal[1];

        destData[11] = newVal[2];

        destData[12] = newVal[3];

        destData[13] = 0x2C;

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = (byte)0;

        destData[19] = (byte)0;

        destData[20] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Produces the same bytes as ctrl_cts_scheduled_time_for_ac_output_off for the same newVal;
     * only the calling id differs.
     */
    private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[21];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x36;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = newVal[0];

        destData[10] = newVal[1];

        destData[11] = newVal[2];

        destData[12] = newVal[3];

        destData[13] = 0x2C;

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = (byte)0;

        destData[19] = (byte)0;

        destData[20] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same split eight-byte layout; it differs from the scheduled-output builders only in byte 7,
     * and the start-time builder below produces identical bytes.
     */
    private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[21];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x36;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x43;

        destData[8] = 0x54;

        destData[9] = newVal[0];

        destData[10] = newVal[1];

        destData[11] = newVal[2];

        destData[12] = newVal[3];

        destData[13] = 0x2C;

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = (byte)0;

        destData[19] = (byte)0;

        destData[20] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as ctrl_cts_endin_time_for_enable_ac_charger_working for the same eight-byte
     * newVal.
     */
    private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[21];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x36;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x43;

        destData[8] = 0x54;

        destData[9] = newVal[0];

        destData[10] = newVal[1];

        destData[11] = newVal[2];

        destData[12] = newVal[3];

        destData[13] = 0x2C;

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = (byte)0;

        destData[19] = (byte)0;

        destData[20] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 11-byte frame with no variable content; newVal is not read, so every call yields the same
     * command.
     */
    private byte[] ctrl_std_reset_pv_energy_storage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x43;

        destData[6] = 0x4C;

        destData[7] = 0x45;

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;

    }

    /**
     * 12-byte frame carrying only newVal[0], at position 8.
     */
    private byte[] ctrl_std_power_priority(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x53;

        destData[7] = 0x50;

        destData[8] = newVal[0];

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;

    }

    /**
     * Single-flag layout: newVal[0] goes to byte 6, and byte 7 is the fixed byte that tells
     * controls a to k apart. The frame is 11 bytes with the CRC at 8 and 9. The flag builders
     * below differ only in byte 7.
     */
    private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x50;

        destData[6] = newVal[0];

        destData[7] = 0x49;

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control j.
     */
    private byte[] ctrl_std_battrey_immediately_turnon_ctrl_j(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x50;

        destData[6] = newVal[0];

        destData[7] = 0x4A;

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control k.
     */
    private byte[] ctrl_std_battrey_auto_turnon_ctrl_k(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x50;

        destData[6] = newVal[0];

        destData[7] = 0x4B;

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control c.
     */
    private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x43;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control b.
     */
    private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x42;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control h.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x48;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control g.
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x47;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control f.
     */
    private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x46;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control e.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x45;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control d.
     */
    private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x44;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * Same single-flag layout, with the fixed byte 7 for control a.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[11];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x36;

        dat[5] = 0x50;

        dat[6] = newVal[0];

        dat[7] = 0x41;

        dat[8] = (byte)0;

        dat[9] = (byte)0;

        dat[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;
    }

    /**
     * 10-byte frame with no variable bytes; newVal is not read, and the CRC lands at 7 and 8.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] dat = new byte[10];

        dat[0] = 0x5E;

        dat[1] = 0x53;

        dat[2] = 0x30;

        dat[3] = 0x30;

        dat[4] = 0x35;

        dat[5] = 0x50;

        dat[6] = 0x46;

        dat[7] = (byte)0;

        dat[8] = (byte)0;

        dat[9] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(dat);

        return dat;

    }

    /**
     * 19-byte frame with two three-byte groups from newVal, at 9 to 11 and 13 to 15, around a
     * fixed comma at 12; newVal needs six bytes. ctrl_bat_battery_charging_voltage builds the same
     * bytes.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[19];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x34;

        pdu[5] = 0x42;

        pdu[6] = 0x55;

        pdu[7] = 0x43;

        pdu[8] = 0x44;

        pdu[9] = newVal[0];

        pdu[10] = newVal[1];

        pdu[11] = newVal[2];

        pdu[12] = 0x2C;

        pdu[13] = newVal[3];
        pdu[14] = newVal[4];
        pdu[15] = newVal[5];
        pdu[16] = 0x0;

        pdu[17] = 0x0;

        pdu[18] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * Same bytes as ctrl_bat_battery_dischargevoltage for the same six-byte newVal.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[19];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x34;

        pdu[5] = 0x42;

        pdu[6] = 0x55;

        pdu[7] = 0x43;

        pdu[8] = 0x44;

        pdu[9] = newVal[0];

        pdu[10] = newVal[1];

        pdu[11] = newVal[2];

        pdu[12] = 0x2C;

        pdu[13] = newVal[3];
        pdu[14] = newVal[4];
        pdu[15] = newVal[5];
        pdu[16] = 0x0;

        pdu[17] = 0x0;

        pdu[18] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 14-byte frame whose only variable byte is newVal[0], at position 10, after a fixed comma at
     * 9.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[14];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x30;

        pdu[4] = 0x39;

        pdu[5] = 0x50;

        pdu[6] = 0x43;

        pdu[7] = 0x50;

        pdu[8] = 0x30;

        pdu[9] = 0x2C;

        pdu[10] = newVal[0];

        pdu[11] = 0x0;

        pdu[12] = 0x0;

        pdu[13] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 19-byte frame with three value bytes at 13 to 15 after a fixed comma at 12; the CRC follows
     * at 16 and 17.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[19];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x34;

        pdu[5] = 0x4D;

        pdu[6] = 0x55;

        pdu[7] = 0x43;

        pdu[8] = 0x48;

        pdu[9] = 0x47;

        pdu[10] = 0x43;

        pdu[11] = 0x30;

        pdu[12] = 0x2C;

        pdu[13] = newVal[0];
        pdu[14] = newVal[1];
        pdu[15] = newVal[2];
    
        pdu[16] = 0x0;

        pdu[17] = 0x0;

        pdu[18] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 18-byte frame, one byte shorter than the AC-current frame, with the three value bytes at 12
     * to 14 and the CRC at 15 and 16.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[18];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x33;

        pdu[5] = 0x4D;

        pdu[6] = 0x43;

        pdu[7] = 0x48;

        pdu[8] = 0x47;

        pdu[9] = 0x43;

        pdu[10] = 0x30;

        pdu[11] = 0x2C;

        pdu[12] = newVal[0];
        pdu[13] = newVal[1];
        pdu[14] = newVal[2];
  
        pdu[15] = 0x0;

        pdu[16] = 0x0;

        pdu[17] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 20-byte frame with newVal[0] to newVal[2] at 10 to 12, a comma at 13 and newVal[3] to
     * newVal[5] at 14 to 16. ctrl_bat_charging_bulk_voltage builds the identical frame.
     */
    private byte[] ctrl_bat_battery_float_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[20];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x35;

        pdu[5] = 0x4D;

        pdu[6] = 0x43;

        pdu[7] = 0x48;

        pdu[8] = 0x47;

        pdu[9] = 0x56;

        pdu[10] = newVal[0];

        pdu[11] = newVal[1];
        
        pdu[12] = newVal[2];        

        pdu[13] = 0x2C;

        pdu[14] = newVal[3];

        pdu[15] = newVal[4];

        pdu[16] = newVal[5];

        pdu[17] = 0x0;

        pdu[18] = 0x0;

        pdu[19] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * Same bytes as ctrl_bat_battery_float_voltage for the same six-byte newVal.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] pdu = new byte[20];

        pdu[0] = 0x5E;

        pdu[1] = 0x53;

        pdu[2] = 0x30;

        pdu[3] = 0x31;

        pdu[4] = 0x35;

        pdu[5] = 0x4D;

        pdu[6] = 0x43;

        pdu[7] = 0x48;

        pdu[8] = 0x47;

        pdu[9] = 0x56;

        pdu[10] = newVal[0];

        pdu[11] = newVal[1];
        
        pdu[12] = newVal[2];        

        pdu[13] = 0x2C;

        pdu[14] = newVal[3];

        pdu[15] = newVal[4];

        pdu[16] = newVal[5];

        pdu[17] = 0x0;

        pdu[18] = 0x0;

        pdu[19] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * Accepts a two- or four-byte value and returns null for any other length, which fieldCtrl
     * reports as unsupported. Two bytes go to positions 9 and 10, followed by a fixed 0x30. Four
     * bytes contribute newVal[0], newVal[1] and newVal[3] and skip newVal[2]; for example {a, b,
     * c, d} gives a, b, d at 9 to 11. Both frames are 15 bytes with the CRC at 12 and 13.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        if (newVal.length != 2 && newVal.length != 4)
        {

            return null;
        }

        byte[] pdu = null;

        if (newVal.length == 2)
        {

            pdu = new byte[15];

            pdu[0] = 0x5E;

            pdu[1] = 0x53;

            pdu[2] = 0x30;

            pdu[3] = 0x31;

            pdu[4] = 0x30;

            pdu[5] = 0x50;

            pdu[6] = 0x53;

            pdu[7] = 0x44;

            pdu[8] = 0x56;

            pdu[9] = newVal[0];

            pdu[10] = newVal[1];

            pdu[11] = 0x30;

            // Position 12 keeps its zero default; fillCrc overwrites it together with 13.
            pdu[13] = 0x0;

            pdu[14] = 0x0D;

        }
        else if(newVal.length == 4) {

            pdu = new byte[15];

            pdu[0] = 0x5E;

            pdu[1] = 0x53;

            pdu[2] = 0x30;

            pdu[3] = 0x31;

            pdu[4] = 0x30;

            pdu[5] = 0x50;

            pdu[6] = 0x53;

            pdu[7] = 0x44;

            pdu[8] = 0x56;

            pdu[9] = newVal[0];

            pdu[10] = newVal[1];

            // newVal[2] is never copied in this branch.
            pdu[11] = newVal[3];

            pdu[12] = 0x0;

            pdu[13] = 0x0;

            pdu[14] = 0x0D;
        }

       

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 12-byte frame carrying newVal[0] at position 8.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] newVal)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x42;

        destData[7] = 0x54;

        destData[8] = newVal[0];

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;

    }

    /**
     * 11-byte frame with newVal[0] and newVal[1] at positions 6 and 7.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x46;

        destData[6] = newVal[0];

        destData[7] = newVal[1];

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 13-byte frame with four value bytes at 6 to 9; newVal needs four bytes.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[13];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x38;

        destData[5] = 0x56;

        destData[6] = newVal[0];

        destData[7] = newVal[1];

        destData[8] = newVal[2];

        destData[9] = newVal[3];

        destData[10] = (byte)0;

        destData[11] = (byte)0;

        destData[12] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 12-byte frame carrying only newVal[0], at position 8.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x4F;

        destData[7] = 0x50;

        destData[8] = newVal[0];

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same one-byte layout as the source-priority frame, with different fixed bytes 6 and 7.
     */
    private byte[] ctrl_bse_input_voltage_range(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x47;

        destData[7] = 0x52;

        destData[8] = newVal[0];

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 15-byte frame with newVal[0] at 9, a fixed comma at 10 and newVal[1] at 11.
     */
    private byte[] ctrl_bat_ac_output_mode(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[15];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x30;

        destData[5] = 0x50;

        destData[6] = 0x4F;

        destData[7] = 0x50;

        destData[8] = 0x4D;

        destData[9] = newVal[0];

        destData[10] = 0x2C;

        destData[11] = newVal[1];

        destData[12] = 0x0;

        destData[13] = 0x0;

        destData[14] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same 2-or-4-byte rule as ctrl_bat_battery_cut_off_voltage, shifted one position by an extra
     * fixed byte at 9. The value lands at 10 to 12, and the 16-byte frame carries its CRC at 13
     * and 14. Any other length returns null.
     */
    private byte[] ctrl_bat_recovery_voltage(String pn, byte devaddr, String id, byte[] newVal)
    {

        if (newVal.length != 2 && newVal.length != 4)
        {

            return null;
        }

        byte[] pdu = null;

        if (newVal.length == 2)
        {

            pdu = new byte[16];

            pdu[0] = 0x5E;

            pdu[1] = 0x53;

            pdu[2] = 0x30;

            pdu[3] = 0x31;

            pdu[4] = 0x31;

            pdu[5] = 0x50;

            pdu[6] = 0x53;

            pdu[7] = 0x44;

            pdu[8] = 0x56;

            pdu[9] = 0x32;

            pdu[10] = newVal[0];

            pdu[11] = newVal[1];

            pdu[12] = 0x30;

            // Position 13 keeps its zero default and is overwritten by fillCrc.
            pdu[14] = 0x0;

            pdu[15] = 0x0D;
          

        }
        else if(newVal.length == 4) {

            pdu = new byte[16];

            pdu[0] = 0x5E;

            pdu[1] = 0x53;

            pdu[2] = 0x30;

            pdu[3] = 0x31;

            pdu[4] = 0x31;

            pdu[5] = 0x50;

            pdu[6] = 0x53;

            pdu[7] = 0x44;

            pdu[8] = 0x56;

            pdu[9] = 0x32;

            pdu[10] = newVal[0];

            pdu[11] = newVal[1];

            // As in the cut-off builder, newVal[2] is skipped for a four-byte value.
            pdu[12] = newVal[3];

            pdu[13] = 0x0;

            pdu[14] = 0x0;

            pdu[15] = 0x0D;
           

        }

       

        DevUrtu0994Solar_V17.fillCrc(pdu);

        return pdu;
    }

    /**
     * 15-byte frame with three value bytes at 9 to 11 and no separator.
     */
    private byte[] ctrl_cts_loads_when_solar_input_normal(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[15];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x30;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x44;

        destData[9] = newVal[0];

        destData[10] = newVal[1];

        destData[11] = newVal[2];

        destData[12] = 0x0;

        destData[13] = 0x0;

        destData[14] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 22-byte frame with nine value bytes at 10 to 18.
     * ctrl_cts_secendin_time_for_enable_ac_charger_working builds the identical frame, so any
     * separator between times must already be in newVal.
     */
    private byte[] ctrl_cts_secstart_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[22];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = 0x32;

        destData[10] = newVal[0];

        destData[11] = newVal[1];

        destData[12] = newVal[2];

        destData[13] = newVal[3];

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = newVal[8];

        destData[19] = 0x0;

        destData[20] = 0x0;

        destData[21] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as ctrl_cts_secstart_time_for_enable_ac_charger_working for the same nine-byte
     * newVal.
     */
    private byte[] ctrl_cts_secendin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] newVal)
    {

        byte[] destData = new byte[22];

        destData[0] = 0x5E;

        destData[1] = 0x53;

        destData[2] = 0x30;

        destData[3] = 0x31;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = 0x32;

        destData[10] = newVal[0];

        destData[11] = newVal[1];

        destData[12] = newVal[2];

        destData[13] = newVal[3];

        destData[14] = newVal[4];

        destData[15] = newVal[5];

        destData[16] = newVal[6];

        destData[17] = newVal[7];

        destData[18] = newVal[8];

        destData[19] = 0x0;

        destData[20] = 0x0;

        destData[21] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Maps a field id to a read frame, which depends only on which builder is chosen; pn, devaddr
     * and id are not put into any frame. Many ids share one builder: eleven std_ flag ids use
     * read_std_primary_flag, all eight sled_ ids use read_sled_color_of_led1_rgb, and four ids use
     * read_bat_recovery_voltage. An unknown id is logged as an error and returns null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id)
    {
        byte[] pdu = null;

        if ("bse_output_source_priority".equals(id))
        {
            pdu = read_bse_output_source_priority(pn, devaddr, id);
        }
        else if ("bse_input_voltage_range".equals(id))
        {
            pdu = read_bse_input_voltage_range(pn, devaddr, id);
        }
        else if ("gd_bse_input_voltage".equals(id))
        {
            pdu = read_gd_bse_input_voltage(pn, devaddr, id);
        }
        else if ("gd_bse_output_frequency".equals(id))
        {
            pdu = read_gd_bse_output_frequency(pn, devaddr, id);
        }
        else if ("bat_battery_type".equals(id))
        {
            pdu = read_bat_battery_type(pn, devaddr, id);
        }
        else if ("bat_battery_cut_off_voltage".equals(id))
        {
            pdu = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        }
        else if ("bat_charging_bulk_voltage".equals(id))
        {
            pdu = read_bat_charging_bulk_voltage(pn, devaddr, id);
        }
        else if ("bat_charging_float_voltage".equals(id))
        {
            pdu = read_bat_battery_float_voltage(pn, devaddr, id);
        }
        else if ("bat_max_charging_current".equals(id))
        {
            pdu = read_bat_max_charging_current(pn, devaddr, id);
        }
        else if ("bat_ac_charging_current".equals(id))
        {
            pdu = read_bat_ac_charging_current(pn, devaddr, id);
        }
        else if ("bat_charging_source".equals(id))
        {
            pdu = read_bat_charging_source(pn, devaddr, id);
        }
        else if ("bat_ac_output_mode".equals(id))
        {
            pdu = read_bat_ac_output_mode(pn, devaddr, id);
        }
        else if ("bat_battery_charging_voltage".equals(id))
        {
            pdu = read_bat_battery_charging_voltage(pn, devaddr, id);
        }
        else if ("bat_battery_dischargevoltage".equals(id))
        {
            pdu = read_bat_battery_dischargevoltage(pn, devaddr, id);
        }
        else if ("std_buzzer_ctrl_a".equals(id))
        {
            // Each of the eleven flag ids below asks for the same frame; callers pick their flag
            // out of the one reply.
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_overload_bypass_ctrl_b".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_lcd_return_to_default_display_ctrl_c".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_overload_restart_ctrl_d".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_temperature_restart_ctrl_e".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_backlight_function_ctrl_f".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_primary_source_alarm_ctrl_g".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_fault_code_record_ctrl_h".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_power_for_grid_frequency_ctrl_i".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_battrey_immediately_turnon_ctrl_j".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("std_battrey_auto_turnon_ctrl_k".equals(id))
        {
            pdu = read_std_primary_flag(pn, devaddr, id);
        }
        else if ("cts_power_priority".equals(id))
        {
            pdu = read_std_power_priority(pn, devaddr, id);
        }
        else if ("cts_start_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = read_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id);
        }
        else if ("cts_endin_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);
        }
        else if ("cts_scheduled_time_for_ac_output_on".equals(id))
        {
            pdu = read_cts_scheduled_time_for_ac_output_on(pn, devaddr, id);
        }
        else if ("cts_scheduled_time_for_ac_output_off".equals(id))
        {
            pdu = read_cts_scheduled_time_for_ac_output_off(pn, devaddr, id);
        }
        else if ("cts_set_date_time".equals(id))
        {
            pdu = read_cts_set_date_time(pn, devaddr, id);
        }
        else if ("cts_regulations_state".equals(id))
        {
            pdu = read_cts_regulations_state(pn, devaddr, id);
        }
        else if ("sled_on_off_control_for_rgb".equals(id))
        {
            // All eight sled_ ids read the same frame, fetch index 23.
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_brightness_for_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_scrolling_style_for_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_scrolling_speed_for_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_data_presentation_of_data_color".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_color_of_led1_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_color_of_led2_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("sled_color_of_led3_rgb".equals(id))
        {
            pdu = read_sled_color_of_led1_rgb(pn, devaddr, id);
        }
        else if ("bat_recovery_voltage".equals(id))
        {
            pdu = read_bat_recovery_voltage(pn, devaddr, id);
        }
        else if ("cts_loads_when_solar_input_normal".equals(id))
        {
            // This cts_ id and the two below share the recovery-voltage read frame.
            pdu = read_bat_recovery_voltage(pn, devaddr, id);
        }
        else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = read_bat_recovery_voltage(pn, devaddr, id);
        }
        else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id))
        {
            pdu = read_bat_recovery_voltage(pn, devaddr, id);
        }

        // Null here only means no branch matched, since none of the read builders returns null.
        if (pdu == null)
        {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

        return pdu;
    }

    /**
     * 12-byte read frame, the same bytes as the last fetch command (index 24).
     */
    private byte[] read_bat_recovery_voltage(String pn, byte devaddr, String id)
    {

        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x54;

        destData[6] = 0x57;

        destData[7] = 0x49;

        destData[8] = 0x4E;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 11-byte read frame, the same bytes as fetch index 23.
     */
    private byte[] read_sled_color_of_led1_rgb(String pn, byte devaddr, String id)
    {
        
        byte[] destData = new byte[11];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x36;

        destData[5] = 0x4C;

        destData[6] = 0x45;

        destData[7] = 0x44;

        destData[8] = (byte)0;

        destData[9] = (byte)0;

        destData[10] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * 12-byte read frame whose bytes fifteen other readers below repeat exactly; it also equals
     * fetch index 9. Read frames have 0x50 at byte 1, where write frames have 0x53.
     */
    private byte[] read_cts_regulations_state(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Shortest read frame at 9 bytes: one fixed byte at 5, the CRC at 6 and 7; same as fetch index
     * 2.
     */
    private byte[] read_cts_set_date_time(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[9];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x34;

        destData[5] = 0x54;

        destData[6] = (byte)0;

        destData[7] = (byte)0;

        destData[8] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as read_cts_scheduled_time_for_ac_output_on and fetch index 21.
     */
    private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as fetch index 21; the on and off ids read one shared reply.
     */
    private byte[] read_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x4C;

        destData[8] = 0x54;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as read_cts_start_time_for_enable_ac_charger_working and fetch index 20.
     */
    private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x43;

        destData[8] = 0x54;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same bytes as fetch index 20.
     */
    private byte[] read_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x41;

        destData[6] = 0x43;

        destData[7] = 0x43;

        destData[8] = 0x54;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same 12 bytes as read_cts_regulations_state.
     */
    private byte[] read_std_power_priority(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Shared by all eleven std_ flag ids; same bytes as fetch index 14.
     */
    private byte[] read_std_primary_flag(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x46;

        destData[6] = 0x4C;

        destData[7] = 0x41;

        destData[8] = 0x47;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same 12 bytes as read_cts_regulations_state, so the output-mode value comes from that shared
     * reply.
     */
    private byte[] read_bat_ac_output_mode(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as read_cts_regulations_state.
     */
    private byte[] read_bse_input_voltage_range(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame; the labelled byte 5 matches the other readers of this group.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        // gd_bse_output_frequency
        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as the readers around it.
     */
    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        // gd_bse_input_voltage
        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as the readers around it.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        // bse_output_source_priority
        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as the readers around it.
     */
    private byte[] read_bat_battery_type(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        // bat_battery_type
        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame, although the matching write builder takes two or four bytes.
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        // bat_battery_cut_off_voltage
        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as read_cts_regulations_state.
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame; the float and bulk reads ask for one reply.
     */
    private byte[] read_bat_battery_float_voltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as read_cts_regulations_state.
     */
    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as read_cts_regulations_state.
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame as read_cts_regulations_state.
     */
    private byte[] read_bat_charging_source(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Same shared 12-byte frame; the charging and discharge voltage reads ask for one reply.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }

    /**
     * Last of the sixteen readers that build the same 12 bytes; the CRC lands at 9 and 10.
     */
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id)
    {
        byte[] destData = new byte[12];

        destData[0] = 0x5E;

        destData[1] = 0x50;

        destData[2] = 0x30;

        destData[3] = 0x30;

        destData[4] = 0x37;

        destData[5] = 0x50;

        destData[6] = 0x49;

        destData[7] = 0x52;

        destData[8] = 0x49;

        destData[9] = (byte)0;

        destData[10] = (byte)0;

        destData[11] = 0x0D;

        DevUrtu0994Solar_V17.fillCrc(destData);

        return destData;
    }
}
