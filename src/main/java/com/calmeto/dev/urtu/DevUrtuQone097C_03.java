/*
 * Drives a device over short command frames, each made of command or reply bytes, two CRC bytes,
 * then CHAR_SEG. datFetchCmds builds fourteen polling commands. checkFormat4Segment checks each
 * reply by its position (idx 0 to 13) against a per-position parser. format joins the accepted
 * replies into one load, and parse splits that load back on CHAR_SEG and CHAR_FIELD into decoded
 * values per configured segment. fieldCtrl and ctrlRead build single write and read frames for a
 * fixed set of field ids. Every frame built or checked here goes through the same CRC rule in
 * fillCrc and checkCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtuQone097C_03 extends DevUrtu {
    /**
     * Used only with DEVICE for the one fixed-length check: a segment 0 reply must be 4 + 4 = 8
     * bytes. That is a head byte, four payload bytes, two CRC bytes and CHAR_SEG, matching the
     * payload window of index 1 and length recv.length - 4.
     */
    private static final int PREFIX_SUFFIX = 4;
    private static final int HEAD = 1;
    private static final int TAIL = 2;
    private static final int DEVICE = 4;
    /**
     * Ends every frame and separates frames inside the load that parse splits. Its value is 0x0D,
     * one of the values fillCrc and checkCrc bump away from, so a CRC byte never ends a frame
     * early.
     */
    private static final byte CHAR_SEG = '\r';
    /**
     * Separates fields inside a reply. format and parseSeg9 insert extra ones so that single bytes
     * become separate fields.
     */
    private static final byte CHAR_FIELD = ' ';

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        // Each command is built as letters, then two zero bytes that fillCrc overwrites with the
        // CRC of the letters, then CHAR_SEG. For example, the first is six bytes: letters at 0..2,
        // CRC at 3..4 and CHAR_SEG at 5. The fourteen commands are added in a fixed order, and
        // checkFormat4Segment and parse work by position 0 to 13, so reordering here changes which
        // parser sees which reply.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        //read QPI cmd
        byte[] buff0 = new byte[6];
        buff0[0] = 0x51;
        buff0[1] = 0x50;
        buff0[2] = 0x49;
        buff0[5] = CHAR_SEG;
        cmds.add(fillCrc(buff0));

        //read QID cmd
        byte[] buf = new byte[6];
        buf[0] = 0x51;
        buf[1] = 0x49;
        buf[2] = 0x44;
        buf[5] = CHAR_SEG;
        cmds.add(fillCrc(buf));

        //read QSID cmd
        byte[] buff1 = new byte[7];
        buff1[0] = 0x51;
        buff1[1] = 0x53;
        buff1[2] = 0x49;
        buff1[3] = 0x44;
        buff1[6] = CHAR_SEG;
        cmds.add(fillCrc(buff1));

        //read QVFW cmd
        byte[] buff2 = new byte[7];
        buff2[0] = 0x51;
        buff2[1] = 0x56;
        buff2[2] = 0x46;
        buff2[3] = 0x57;
        buff2[6] = CHAR_SEG;
        cmds.add(fillCrc(buff2));

        //read QVFW2 cmd
        byte[] buff3 = new byte[8];
        buff3[0] = 0x51;
        buff3[1] = 0x56;
        buff3[2] = 0x46;
        buff3[3] = 0x57;
        buff3[4] = 0x32;
        buff3[7] = CHAR_SEG;
        cmds.add(fillCrc(buff3));

        //read QPIRI cmd
        byte[] buff4 = new byte[8];
        buff4[0] = 0x51;
        buff4[1] = 0x50;
        buff4[2] = 0x49;
        buff4[3] = 0x52;
        buff4[4] = 0x49;
        buff4[7] = CHAR_SEG;
        cmds.add(fillCrc(buff4));

        //read QFLAG cmd
        byte[] buff5 = new byte[8];
        buff5[0] = 0x51;
        buff5[1] = 0x46;
        buff5[2] = 0x4C;
        buff5[3] = 0x41;
        buff5[4] = 0x47;
        buff5[7] = CHAR_SEG;
        cmds.add(fillCrc(buff5));

        //read QPIGS cmd
        byte[] buff6 = new byte[8];
        buff6[0] = 0x51;
        buff6[1] = 0x50;
        buff6[2] = 0x49;
        buff6[3] = 0x47;
        buff6[4] = 0x53;
        buff6[7] = CHAR_SEG;
        cmds.add(fillCrc(buff6));

        //read QMOD cmd
        byte[] buff7 = new byte[7];
        buff7[0] = 0x51;
        buff7[1] = 0x4D;
        buff7[2] = 0x4F;
        buff7[3] = 0x44;
        buff7[6] = CHAR_SEG;
        cmds.add(fillCrc(buff7));

        //read QPIWS cmd
        byte[] buff8 = new byte[8];
        buff8[0] = 0x51;
        buff8[1] = 0x50;
        buff8[2] = 0x49;
        buff8[3] = 0x57;
        buff8[4] = 0x53;
        buff8[7] = CHAR_SEG;
        cmds.add(fillCrc(buff8));

        //read QDI cmd
        byte[] buff9 = new byte[6];
        buff9[0] = 0x51;
        buff9[1] = 0x44;
        buff9[2] = 0x49;
        buff9[5] = CHAR_SEG;
        cmds.add(fillCrc(buff9));

        //read QMCHGCR cmd
        byte[] buff10 = new byte[10];
        buff10[0] = 0x51;
        buff10[1] = 0x4D;
        buff10[2] = 0x43;
        buff10[3] = 0x48;
        buff10[4] = 0x47;
        buff10[5] = 0x43;
        buff10[6] = 0x52;
        buff10[9] = CHAR_SEG;
        cmds.add(fillCrc(buff10));

        //read QMUCHGCR cmd
        byte[] buff11 = new byte[11];
        buff11[0] = 0x51;
        buff11[1] = 0x4D;
        buff11[2] = 0x55;
        buff11[3] = 0x43;
        buff11[4] = 0x48;
        buff11[5] = 0x47;
        buff11[6] = 0x43;
        buff11[7] = 0x52;
        buff11[10] = CHAR_SEG;
        cmds.add(fillCrc(buff11));

        //read QOPM cmd
        byte[] buff12 = new byte[7];
        buff12[0] = 0x51;
        buff12[1] = 0x4F;
        buff12[2] = 0x50;
        buff12[3] = 0x4D;
        buff12[6] = CHAR_SEG;
        cmds.add(fillCrc(buff12));

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int idx, byte[] recv)
    {
        // Stays null for any idx outside 0 to 13, so such replies are rejected by the final
        // return.
        UrtuSegmentVal val = null;

        if ( idx == 0 )
        {
            // Segment 0 is the only one with a length rule. It is checked before the CRC, so a
            // wrong-sized reply is never CRC-checked.
            if ( recv.length != DEVICE + PREFIX_SUFFIX )
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, DEVICE + PREFIX_SUFFIX, recv.length);
                return false;
            }

            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            // The payload window skips the head byte and the last three bytes (two CRC bytes and
            // CHAR_SEG). For an 8-byte reply it covers bytes 1..4. The same window is used by
            // every branch below.
            val = parseSeg0(recv, 1, recv.length - 4);
        }
        else if ( idx == 1 )
        {
            // Only this branch accepts a null reply without reaching checkCrc, which reads
            // bytes.length. The fixed pattern is rejected here outright, before any CRC work.
            if(recv == null || Net.byte2HexStr(recv).equals("284E414B73730D"))
            {
                if (Log.isDebug())
                    Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg1(recv, 1, recv.length - 4);
        }
        else if ( idx == 2 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg2(recv, 1, recv.length - 4);
        }
        else if ( idx == 3 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg3(recv, 1, recv.length - 4);
        }
        else if ( idx == 4 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg4(recv, 1, recv.length - 4);
        }
        else if ( idx == 5 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg5(recv, 1, recv.length - 4);
        }
        else if ( idx == 6 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg6(recv, 1, recv.length - 4);
        }
        else if ( idx == 7 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }

            val = parseSeg7(recv, 1, recv.length - 4);
        }
        else if ( idx == 8 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            // The fixed pattern must first pass the CRC check above. It is then swapped for an
            // eight-byte substitute frame, so the parser sees a four-byte payload instead of the
            // pattern's three. The substitute is not CRC-checked again.
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg8(recv, 1, recv.length - 4);
            // Returns directly, with the same result the shared return at the end would give.
            // Branches 9 to 13 below do the same.
            return val != null;
        }
        else if ( idx == 9 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg9(recv, 1, recv.length - 4);
            return val != null;
        }
        else if ( idx == 10 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg10(recv, 1, recv.length - 4);
            return val != null;
        }
        else if ( idx == 11 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg11(recv, 1, recv.length - 4);
            return val != null;
        }
        else if ( idx == 12 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg12(recv, 1, recv.length - 4);
            return val != null;
        }
        else if ( idx == 13 )
        {
            if (!checkCrc(recv))
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(recv));
                return false;
            }
            if(Net.byte2HexStr(recv).equals("284E414B73730D") )
                recv= Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");

            val = parseSeg13(recv, 1, recv.length - 4);
            return val != null;
        }

        // true only when the chosen parser produced a value. A false return also comes from every
        // failed length or CRC check above.
        return val != null;
    }
    @Override
    public byte[] format(ArrayList<byte[]> pdu)
    {
        // Works in two passes over the same pdu list. The first sizes the output and the second
        // fills it, and both passes treat positions 7 and 9 specially, so a change to one pass
        // must be mirrored in the other.
        byte[] load_ = null;
        int index = 0;
        int total_size = 0;

        // 计算总长度
        for (int i = 0; i < pdu.size(); i++)
        {
            // Position 7 grows because each byte of its field 16 gains a following CHAR_FIELD. The
            // byte count of that field is therefore added once more to the frame length. Field
            // numbering counts the piece holding the head byte as 0.
            if (7 == i)
            {
                final List<String> strings = stringSplit(pdu.get(i), CHAR_FIELD);

                int a_size = Net.hex2bytesSpace(strings.get(16)).length;
                total_size += pdu.get(i).length + a_size;
            }
            else if (9 == i)
            {
                // Position 9 becomes 2 * length - 4 bytes: the head byte, each payload byte
                // followed by CHAR_FIELD, then the last three bytes. For an 8-byte reply that is 1
                // + 8 + 3 = 12, which equals 8 + 8 - 4.
                total_size += pdu.get(i).length + pdu.get(i).length - 4;
            }
            else
            {
                total_size += pdu.get(i).length;
            }
        }

        // index is the write offset into load_. Each branch of the second pass advances it by
        // exactly the bytes it copies.
        load_ = new byte[total_size];

        // 将 pdu 数据填充至 load 里面
        for (int i = 0; i < pdu.size(); i++)
        {
            if (7 == i)
            {
                // Pieces are hex strings of the bytes between separators, from stringSplit, so the
                // separators themselves are gone and are put back below.
                final List<String> strings = stringSplit(pdu.get(i), CHAR_FIELD);
                final StringBuilder stringBuilder = new StringBuilder();

                for (int j = 0; j < strings.size(); j++)
                {
                    // Field 16 is rewritten as its bytes, each followed by CHAR_FIELD. A two-byte
                    // piece becomes four bytes, and that trailing separator replaces the one the
                    // general branch would add after it.
                    if (16 == j)
                    {
                        final byte[] hex2bytesSpace = Net.hex2bytesSpace(strings.get(j));
                        final StringBuilder stringBuilder1 = new StringBuilder();

                        for (byte hex2byte : hex2bytesSpace)
                        {
                            stringBuilder1.append(Misc.printf2Str("%02X", hex2byte));
                            stringBuilder1.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }

                        strings.set(j, stringBuilder1.toString());
                        stringBuilder.append(strings.get(j));
                    }
                    else
                    {
                        stringBuilder.append(strings.get(j));
                        // A separator goes between pieces but not after the last one, so the
                        // rebuilt frame still ends with the CRC bytes and CHAR_SEG.
                        if (j != strings.size() - 1)
                            stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
                    }
                }

                // The hex string is turned back into bytes and copied at index. The same
                // conversion runs again for the length and for the offset step.
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()),0, load_, index, Net.hex2bytesSpace(stringBuilder.toString()).length);

                index += Net.hex2bytesSpace(stringBuilder.toString()).length;
            }
            else if (9 == i)
            {
                final byte[] bs = pdu.get(i);
                // bs1 holds the payload only, bytes 1 to length - 4, which are the bytes that each
                // receive a separator.
                final byte[] bs1 = new byte[pdu.get(i).length - 4];

                System.arraycopy(bs, 1, bs1, 0, bs1.length);

                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Misc.printf2Str("%02X", bs[0]));
                for (int j = 0; j < bs1.length; j++)
                {
                    stringBuilder.append(Misc.printf2Str("%02X", bs1[j]));
                    stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }
                // The last three bytes (two CRC bytes and CHAR_SEG) are kept unchanged. Because
                // the frame still ends with CHAR_SEG, parse can split it off like the others.
                stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 3]));
                stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 2]));
                stringBuilder.append(Misc.printf2Str("%02X", bs[bs.length - 1]));

                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()),0, load_, index, Net.hex2bytesSpace(stringBuilder.toString()).length);

                index += Net.hex2bytesSpace(stringBuilder.toString()).length;
            }
            else
            {
                // All other positions are copied verbatim.
                System.arraycopy(pdu.get(i), 0, load_, index, pdu.get(i).length);
                index += pdu.get(i).length;
            }
        }

        return load_;
    }

    @Override
    public DevData parse(byte[] load)
    {
        // load is expected in the layout format produces: frames back to back, each ending with
        // CHAR_SEG.
        DevDataUrtu091E data = new DevDataUrtu091E(this, load);

        byte[] arr = null;
        data.seg = new UrtuSegmentVal[seg.length];
        // Splitting on CHAR_SEG leaves piece i as frame i without its terminator. A trailing empty
        // piece follows the last frame.
        List<String> strings = stringSplit(load, CHAR_SEG);
        // Loops over the configured segments in seg, not over the piece count, so the trailing
        // empty piece is not visited.
        for (int i = 0; i < data.seg.length; i++)
        {
            final UrtuSegment urtuSegment = seg[i];
            data.seg[i] = new UrtuSegmentVal();
            data.seg[i].field = new Object[urtuSegment.field.length];

            arr = Net.hex2bytesSpace(strings.get(i));

            // Drops the head byte and the two CRC bytes. For a 7-byte piece, len is 4 and covers
            // bytes 1..4.
            int len = arr.length - 3;
            final byte[] bs = new byte[len];

            System.arraycopy(arr, 1, bs, 0, len);

            final List<String> strings2 = stringSplit(bs, CHAR_FIELD);

            Object cur = null;
            // key walks the field definitions and j walks the pieces. They drift apart only at a
            // _tem field, which takes a definition but no piece.
            int key = 0;
            for (int j = 0; j < strings2.size(); j++)
            {
                if (strings2.get(j) != null && strings2.get(j).length() > 0)
                {
                    final Field field = urtuSegment.field[key];

                    // A _tem field is decoded from the start of the whole load rather than from
                    // the current piece.
                    if(field.struct.toString().endsWith("_tem"))
                    {
                        data.seg[i].field[key] = field.struct.decode(load, 0);

                        // Java evaluates ++key before the right-hand side, so the next definition
                        // decodes the current piece into the next slot. After --j and the loop
                        // step, the same piece is visited again with key on that slot, decoded
                        // into it once more, and key moves past it.
                        data.seg[i].field[++key] = urtuSegment.field[key].struct.decode(Net.hex2bytesSpace(strings2.get(j)), 0);
                        // 同一个值再交给下一个字段解析
                        --j;
                    }
                    else
                    {
                        // The normal case: one non-empty piece fills one field slot, in order.
                        cur = field.struct.decode(Net.hex2bytesSpace(strings2.get(j)), 0);
                        data.seg[i].field[key++] = cur;
                    }
                }
                else
                {
                    // An empty piece, from two adjacent separators, is shown as "-" in the field
                    // at key, and key is advanced.
                    data.seg[i].field[key++] = "-";
                }
            }

        }
        return data;
    }

    /**
     * Copies length bytes starting at index into a new array and hands them to
     * parseUrtuSegmentField with segment number 0 and CHAR_FIELD. The other parseSeg methods do
     * the same with their own segment number, except parseSeg9, which re-spaces the bytes first.
     */
    private final UrtuSegmentVal parseSeg0(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(0, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg1(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(1, bytes, CHAR_FIELD);

    }

    private final UrtuSegmentVal parseSeg2(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(2, bytes, CHAR_FIELD);

    }

    /**
     * Same copy-and-delegate as parseSeg0 for segment 3, but declared public, so it can also be
     * called from outside the class.
     */
    public final UrtuSegmentVal parseSeg3(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(3, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(4, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(5, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(6, bytes, CHAR_FIELD);

    }

    private final UrtuSegmentVal parseSeg7(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(7, bytes, CHAR_FIELD);
    }

    /**
     * The payload given here may come from the substitute frame that checkFormat4Segment uses in
     * place of the fixed pattern.
     */
    private final UrtuSegmentVal parseSeg8(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(8, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg9(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        // Each payload byte is followed by CHAR_FIELD, so every byte becomes its own field. A
        // four-byte payload becomes eight bytes and four one-byte fields. This is the same spacing
        // format applies to position 9, so checking and final parsing see the same field
        // boundaries.
        final StringBuilder stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            stringBuilder.append(Misc.printf2Str("%02X", aByte));
            stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        final byte[] hex2bytesSpace = Net.hex2bytesSpace(stringBuilder.toString());

        return parseUrtuSegmentField(9, hex2bytesSpace, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg10(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(10, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg11(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(11, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(12, bytes, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] load, int index, int length)
    {
        final byte[] bytes = new byte[length];
        System.arraycopy(load, index, bytes, 0, length);

        return parseUrtuSegmentField(13, bytes, CHAR_FIELD);
    }

    /**
     * Needs at least three bytes, because the CRC covers everything before the last three and the
     * received CRC sits at length - 3.
     */
    public final boolean checkCrc(byte[] bytes)
    {
        // The CRC input stops before the two CRC bytes and CHAR_SEG. For a 7-byte frame it covers
        // bytes 0..3.
        final byte[] prtConfig_CC = Net.short2byte(Crypto.crc16(bytes, 0, bytes.length - 3));

        for (int i = 0; i < prtConfig_CC.length; i++) {

            // Each CRC byte equal to one of three reserved values, one of them CHAR_SEG, is raised
            // by one. The device's CRC is expected to follow the same rule, so the computed value
            // is adjusted before comparing.
            if (prtConfig_CC[i] == 0x28 || prtConfig_CC[i] == 0x0D || prtConfig_CC[i] == 0x0A) prtConfig_CC[i]+= 1;
        }

        // Both CRC pairs are turned into a short with the same Net.byte2short call, so the
        // comparison matches them byte for byte in the same order.
        short psrCC = Net.byte2short(bytes, bytes.length - 3);
        short cfgCC = Net.byte2short(prtConfig_CC, 0);

        return psrCC == cfgCC;
    }

    /**
     * Computes the CRC and applies the same reserved-value bump as checkCrc, so a frame built here
     * passes checkCrc. It writes into the array it was given and returns that same array, which is
     * why the ctrl builders can ignore the return value.
     */
    public static final byte[] fillCrc(byte[] bytes)
    {
        final byte[] prtConfig_CC = Net.short2byte(Crypto.crc16(bytes, 0, bytes.length - 3));

        for (int i = 0; i < prtConfig_CC.length; i++) {

            if (prtConfig_CC[i] == 0x28 || prtConfig_CC[i] == 0x0D || prtConfig_CC[i] == 0x0A) prtConfig_CC[i]+= 1;
        }

        // Exactly two bytes are written, at length - 3 and length - 2, leaving CHAR_SEG at the end
        // untouched. The caller must leave those two slots for it.
        System.arraycopy(prtConfig_CC, 0, bytes, bytes.length - 3,2);

        return bytes;
    }

    /**
     * Splits data at each key byte into hex strings of the bytes between. For example, bytes 41 20
     * 42 with key 20 give "41" and "42". Adjacent keys give an empty string between them, and a
     * leading key gives an empty first piece.
     */
    private List<String> stringSplit (byte[] data, byte key)
    {
        final StringBuilder stringBuilder = new StringBuilder();

        final List<String> strings = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {

            if (key == data[i]) {

                strings.add(stringBuilder.toString());
                stringBuilder.delete(0,stringBuilder.length());
            } else {
                stringBuilder.append(Misc.printf2Str("%02X",data[i]));
            }

            // Flushes the last piece at the final byte. When that byte is the key itself, this
            // adds an empty trailing piece: 41 20 gives "41" and "". Empty data gives an empty
            // list.
            if (i == data.length -1)
                strings.add(stringBuilder.toString());
        }

        return strings;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String fieldId, byte[] fieldVal)
    {
        // Each known field id picks one frame builder; the builders copy fieldVal bytes into the
        // frame as they are. grd_output_voltage goes to ctrl_gd_bse_input_voltage, so the id and
        // the method name differ.
        byte[] pdu = null;

        if ("bse_output_source_priority".equals(fieldId)) {

            pdu = ctrl_bse_output_source_priority(pn, devAddr, fieldId,fieldVal);

        } else if ("grd_ac_input_range".equals(fieldId)) {

            pdu = ctrl_bse_ac_input_range(pn, devAddr, fieldId,fieldVal);

        } else if ("grd_output_voltage".equals(fieldId)) {

            pdu = ctrl_gd_bse_input_voltage(pn, devAddr, fieldId,fieldVal);

        } else if ("grd_output_frequency".equals(fieldId)) {

            pdu = ctrl_gd_bse_output_frequency(pn, devAddr, fieldId,fieldVal);

        } else if ("bat_battery_type".equals(fieldId)) {

            pdu = ctrl_bat_battery_type(pn, devAddr, fieldId,fieldVal);

        } else if ("bat_battery_cut_off_voltage".equals(fieldId)) {

            pdu = ctrl_bat_battery_cut_off_voltage(pn , devAddr, fieldId,fieldVal);

        } else if ("bat_charging_bulk_voltage".equals(fieldId)) {

            pdu = ctrl_bat_charging_bulk_voltage(pn , devAddr, fieldId,fieldVal);

        } else if ("bat_charging_float_voltage".equals(fieldId)) {

            pdu = ctrl_bat_charging_float_voltage(pn , devAddr, fieldId,fieldVal);

        } else if ("bat_max_charging_current".equals(fieldId)) {

            pdu = ctrl_bat_max_charging_current(pn, devAddr, fieldId, fieldVal);

        } else if ("bat_ac_charging_current".equals(fieldId)) {

            pdu = ctrl_bat_ac_charging_current(pn, devAddr, fieldId,fieldVal);

        } else if ("bat_mac_charging_current".equals(fieldId)) {

            pdu = ctrl_bat_mac_charging_current(pn, devAddr, fieldId,fieldVal);

        }

        // pdu is null either for an unknown id or when a builder rejects the length of fieldVal.
        // Both cases are logged and reported alike.
        if (pdu == null) {
            if (Log.isError()) {

                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId, Net.byte2HexStrSpace(fieldVal));
            }

            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId, Net.byte2HexStrSpace(fieldVal));

        return pdu;
    }

    /**
     * 配置 电池最大充电电流
     * cmd: MNCHGCXXX
     */
    private byte[] ctrl_bat_mac_charging_current(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Layout: six fixed bytes, three value bytes at 6..8, CRC at 9..10 and CHAR_SEG at 11.
        // fieldVal needs at least three bytes, and any extra bytes are ignored.
        byte[]s = new byte[12];

        s[0] = 0x4D;
        s[1] = 0x4E;
        s[2] = 0x43;
        s[3] = 0x48;
        s[4] = 0x47;
        s[5] = 0x43;
        s[6] = fieldVal[0];
        s[7] = fieldVal[1];
        s[8] = fieldVal[2];
        s[11] = CHAR_SEG;

        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池在市电模式下的充电电流
     * cmd: MUCHGC000
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Only two- or three-byte values are accepted. Any other length returns null, which
        // fieldCtrl logs as unsupported.
        if (fieldVal.length <= 1 || fieldVal.length >= 4)
            return null;

        byte[]s;
        if (fieldVal.length == 2) {

            s = new byte[12];
            s[0] = 0x4D;
            s[1] = 0x55;
            s[2] = 0x43;
            s[3] = 0x48;
            s[4] = 0x47;
            s[5] = 0x43;
            // A two-byte value is padded on the left with 0x30 to fill the three value slots. For
            // example, value bytes X Y give s[6..8] = 0x30 X Y.
            s[6] = 0x30;
            s[7] = fieldVal[0];
            s[8] = fieldVal[1];
            s[11] = CHAR_SEG;


        } else {

            s = new byte[12];

            s[0] = 0x4D;
            s[1] = 0x55;
            s[2] = 0x43;
            s[3] = 0x48;
            s[4] = 0x47;
            s[5] = 0x43;
            // A three-byte value fills slots 6..8 directly. Both branches build the same 12-byte
            // layout, with CRC at 9..10.
            s[6] = fieldVal[0];
            s[7] = fieldVal[1];
            s[8] = fieldVal[2];
            s[11] = CHAR_SEG;
        }
        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池最大充电电流
     * cmd: MCHGCXXX
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Layout: five fixed bytes, three value bytes at 5..7, CRC at 8..9 and CHAR_SEG at 10.
        // fieldVal needs at least three bytes.
        byte[]s = new byte[11];

        s[0] = 0x4D;
        s[1] = 0x43;
        s[2] = 0x48;
        s[3] = 0x47;
        s[4] = 0x43;
        s[5] = fieldVal[0];
        s[6] = fieldVal[1];
        s[7] = fieldVal[2];
        s[10] = CHAR_SEG;

        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池浮充电压
     * cmd: PBFTXX.X
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Lengths 2 to 4 pass this check. Anything else returns null.
        if (fieldVal.length <= 1 || fieldVal.length >= 5)
            return null;

        byte[]s;
        // For two or three bytes, only the first two are used, followed by the fixed bytes 0x2E
        // 0x30. The third byte of a three-byte value is dropped.
        if (fieldVal.length == 2 || fieldVal.length == 3) {

            s = new byte[11];
            s[0] = 0x50;
            s[1] = 0x42;
            s[2] = 0x46;
            s[3] = 0x54;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = 0x2E;
            s[7] = 0x30;
            s[10] = CHAR_SEG;

        } else if (fieldVal.length == 4) {

            // A four-byte value fills slots 4..7 as given. CRC goes to 8..9 and CHAR_SEG to 10.
            s = new byte[11];

            s[0] = 0x50;
            s[1] = 0x42;
            s[2] = 0x46;
            s[3] = 0x54;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = fieldVal[2];
            s[7] = fieldVal[3];
            s[10] = CHAR_SEG;

        } else {
            return null;
        }

        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池充电电压
     * cmd: PCVVXX.X
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Same length rules as the float-voltage builder: 2 to 4 bytes, with two or three bytes
        // reduced to the first two plus 0x2E 0x30.
        if (fieldVal.length <= 1 || fieldVal.length >= 5)
            return null;

        byte[]s;
        if (fieldVal.length == 2 || fieldVal.length == 3) {

            s = new byte[11];
            s[0] = 0x50;
            s[1] = 0x43;
            s[2] = 0x56;
            s[3] = 0x56;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = 0x2E;
            s[7] = 0x30;
            s[10] = CHAR_SEG;

        } else if (fieldVal.length == 4) {

            // A four-byte value is copied whole into slots 4..7.
            s = new byte[11];
            s[0] = 0x50;
            s[1] = 0x43;
            s[2] = 0x56;
            s[3] = 0x56;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = fieldVal[2];
            s[7] = fieldVal[3];
            s[10] = CHAR_SEG;

        } else {
            return null;
        }

        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池截止放电电压
     * cmd: PSDVXX.X
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Same length rules as the two voltage builders above: 2 to 4 bytes, with two or three
        // bytes reduced to the first two plus 0x2E 0x30.
        if (fieldVal.length <= 1 || fieldVal.length >= 5)
            return null;

        byte[]s;
        if (fieldVal.length == 2 || fieldVal.length == 3) {

            s = new byte[11];
            s[0] = 0x50;
            s[1] = 0x53;
            s[2] = 0x44;
            s[3] = 0x56;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = 0x2E;
            s[7] = 0x30;
            s[10] = CHAR_SEG;

        } else if (fieldVal.length == 4) {

            // A four-byte value is copied whole into slots 4..7, leaving 8..9 for the CRC.
            s = new byte[11];

            s[0] = 0x50;
            s[1] = 0x53;
            s[2] = 0x44;
            s[3] = 0x56;
            s[4] = fieldVal[0];
            s[5] = fieldVal[1];
            s[6] = fieldVal[2];
            s[7] = fieldVal[3];
            s[10] = CHAR_SEG;

        } else {
            return null;
        }
        fillCrc(s);

        return s;
    }

    /**
     * 配置 电池类型
     * cmd: PBTXX
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Layout: three fixed bytes, two value bytes at 3..4, CRC at 5..6 and CHAR_SEG at 7.
        // fieldVal needs at least two bytes, and extra bytes are ignored.
        byte[]s = new byte[8];
        s[0] = 0x50;
        s[1] = 0x42;
        s[2] = 0x54;
        s[3] = fieldVal[0];
        s[4] = fieldVal[1];
        s[7] = CHAR_SEG;
        fillCrc(s);

        return s;
    }

    /**
     * 配置 市电供电下输出频率
     * cmd: FXX
     * */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // The shortest write frame: one fixed byte, two value bytes at 1..2, CRC at 3..4 and
        // CHAR_SEG at 5.
        byte[]s = new byte[6];
        s[0] = 0x46;
        s[1] = fieldVal[0];
        s[2] = fieldVal[1];
        s[5] = CHAR_SEG;
        fillCrc(s);

        return s;
    }

    /**
     * 配置 市电供电下输出电压
     * cmd:POPVXXX.X
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Needs at least four value bytes, copied to 4..7 with no length check and no padding,
        // unlike the voltage builders above.
        byte[]s = new byte[11];
        s[0] = 0x50;
        s[1] = 0x4F;
        s[2] = 0x50;
        s[3] = 0x56;
        s[4] = fieldVal[0];
        s[5] = fieldVal[1];
        s[6] = fieldVal[2];
        s[7] = fieldVal[3];
        s[10] = CHAR_SEG;
        fillCrc(s);

        return s;
    }

    /**
     * 配置 交流输入电压值
     * cmd:PGRXX
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Same 8-byte layout as the battery-type frame, with a different three-byte prefix.
        byte[]s = new byte[8];
        s[0] = 0x50;
        s[1] = 0x47;
        s[2] = 0x52;
        s[3] = fieldVal[0];
        s[4] = fieldVal[1];
        s[7] = CHAR_SEG;
        fillCrc(s);

        return s;
    }

    /**
     * 配置 输出模式
     * cmd:POPXX
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String fieldId, byte[] fieldVal) {

        // Same 8-byte layout again: three fixed bytes, two value bytes, CRC at 5..6 and CHAR_SEG
        // at 7.
        byte[]s = new byte[8];
        s[0] = 0x50;
        s[1] = 0x4F;
        s[2] = 0x50;
        s[3] = fieldVal[0];
        s[4] = fieldVal[1];
        s[7] = CHAR_SEG;
        fillCrc(s);

        return s;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String fieldId)
    {
        // All ten readable ids map to the same read command. bat_mac_charging_current can be
        // written through fieldCtrl but is not listed here, so reading it returns null.
        byte[] pdu = null;

        if ("bse_output_source_priority".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        } else if ("grd_ac_input_range".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("grd_output_voltage".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("grd_output_frequency".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_battery_type".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_battery_cut_off_voltage".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_charging_bulk_voltage".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_charging_float_voltage".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_max_charging_current".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }else if ("bat_ac_charging_current".equals(fieldId)) {

            pdu = read_device_rating_Information(pn, devAddr, fieldId);

        }

        // Reached only for ids outside the list above, because read_device_rating_Information
        // never returns null.
        if (pdu == null)
        {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldId);
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldId);

        return pdu;
    }

    private byte[] read_device_rating_Information(String pn, byte devAddr, String fieldId)
    {
        // Builds the same bytes as position 5 of datFetchCmds, so its reply has the layout that
        // checkFormat4Segment parses at idx 5. A new array is built on every call, so a caller may
        // keep or change the returned frame.
        byte[] s = new byte[8];
        s[0] = 0x51;
        s[1] = 0x50;
        s[2] = 0x49;
        s[3] = 0x52;
        s[4] = 0x49;
        s[7] = CHAR_SEG;
        fillCrc(s);

        return s;
    }
}
