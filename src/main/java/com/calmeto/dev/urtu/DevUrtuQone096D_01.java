/*
 * Drives a text-based query protocol for one device model. It builds fifteen CRC-framed query
 * commands, checks each reply segment, joins the replies into one buffer, decodes that buffer into
 * per-segment field values, and builds set and read commands. Each frame is checked as a leading
 * byte, a payload, two CRC bytes and a final byte. fillCrc and checkCrc compute the CRC over
 * everything before it. The position of a command in datFetchCmds is the seg number that
 * checkFormat4Segment, the parseSegN methods and format rely on, so the list order and those
 * branches must change together. format re-expands segment 10, and field 16 of segment 7, so that
 * parse can split them byte by byte.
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

public class DevUrtuQone096D_01 extends DevUrtu
{
    /**
     * Separator between fields inside one segment; stringSplit, format and every parseSegN call
     * split or join on this byte.
     */
    private static final byte CHAR_FIELD = ' ';
    /**
     * Terminator of every command and reply. parse splits the joined buffer on it, which is why
     * the CRC bytes are kept off 0x0D.
     */
    private static final byte CHAR_SEG = '\r';
    private static final int PREFIX_SUFFIX = 4;
    /**
     * Offset of the payload after the single leading byte of a reply.
     */
    private static final int HEAD = 1;
    private static final int TAIL = 2;
    /**
     * Bytes around the payload: one leading byte plus two CRC bytes and the final byte. So
     * pdu.length - DEVICE is the payload length, and a payload read from HEAD ends exactly where
     * the CRC starts.
     */
    private static final int DEVICE = 4;

    /**
     * Returns the fifteen query frames in a fixed order; the index of each frame is the seg number
     * later passed to checkFormat4Segment. Each frame reserves two zero bytes before the carriage
     * return, which fillCrc overwrites in place.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String devpn, byte devAddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // 0 QPI
        byte[] cmd = new byte[] {'Q', 'P', 'I', 0x00, 0x00, CHAR_SEG};
        // For QPI the CRC covers only the three letters at 0..2 and is written into bytes 3 and 4,
        // leaving the carriage return at 5.
        cmds.add(fillCrc(cmd));

        // 1 QID
        cmd = new byte[] {'Q', 'I', 'D', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 2 QSID
        cmd = new byte[] {'Q', 'S', 'I', 'D', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 3 QVFW
        cmd = new byte[] {'Q', 'V', 'F', 'W', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 4 QVFW2
        cmd = new byte[] {'Q', 'V', 'F', 'W', '2', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 5 QPIRI
        cmd = new byte[] {'Q', 'P', 'I', 'R', 'I', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 6 QFLAG
        cmd = new byte[] {'Q', 'F', 'L', 'A', 'G', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 7 QPIGS
        cmd = new byte[] {'Q', 'P', 'I', 'G', 'S', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 8 QPIGS2
        cmd = new byte[] {'Q', 'P', 'I', 'G', 'S', '2', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));
        
        // 9 QMOD
        cmd = new byte[] {'Q', 'M', 'O', 'D', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 10 QPIWS
        cmd = new byte[] {'Q', 'P', 'I', 'W', 'S', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));
        
        // 11 QDI
        cmd = new byte[] {'Q', 'D', 'I', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 12 QMCHGCR
        cmd = new byte[] {'Q', 'M', 'C', 'H', 'G', 'C', 'R', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 13 QMUCHGCR
        cmd = new byte[] {'Q', 'M', 'U', 'C', 'H', 'G', 'C', 'R', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        // 14 QOPM
        cmd = new byte[] {'Q', 'O', 'P', 'M', 0x00, 0x00, CHAR_SEG};
        cmds.add(fillCrc(cmd));

        return cmds;
    }

    /**
     * Picks a branch by seg, verifies the CRC, and then reports success only when the matching
     * parseSegN yields a non-null value. Any seg outside 0..14 falls through to false, unless its
     * reply equals the hex string tested in the seg 2 branch.
     */
    @Override
    public boolean checkFormat4Segment(String devpn, int seg, byte[] pdu)
    {
        if (seg == 0)  // QPI
        {
            // The QPI reply must be exactly 8 bytes: one leading byte, four payload bytes, two CRC
            // bytes and the terminator.
            if (pdu.length != 8)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                    		devpn, 8, pdu.length);
                }
                return false;
            }
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            // For an 8-byte reply this parses bytes 1..4, because the length is 8 - 4 = 4 starting
            // at HEAD = 1.
            return parseSeg0(pdu, HEAD, pdu.length - DEVICE) != null;
        } 
        else if (seg == 1) // QID
        {
        	// (NAKss
        	if (pdu != null && !Net.byte2HexStr(pdu).equals("284E414B73730D"))
        	{
        		if (!checkCrc(pdu))
                {
                    if (Log.isDebug())
                    {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                devpn, Net.byte2HexStrSpace(pdu));
                    }
                    return false;
                }
                return parseSeg1(pdu, HEAD, pdu.length - DEVICE) != null;
        	}
        	else
        	{
        		if (Log.isDebug())
                {
                    Log.debug("pdu return null, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
        		return false;
        	}
        	
        }
        else if (seg == 2 || Net.byte2HexStr(pdu).equals("284E414B73730D")) // QSID；之后各段的 (NAKss 应答也按此段校验
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg2(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 3)  // QVFW
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg3(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 4) // QVFW2
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg4(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 5) // QPIRI
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg5(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 6) // QFLAG
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg6(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 7) // QPIGS
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            return parseSeg7(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 8) // QPIGS2
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg8(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 9) // QMOD
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg9(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 10) // QPIWS
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg10(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 11) // QDI
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg11(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 12) // QMCHGCR
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg12(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 13) // QMUCHGCR
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg13(pdu, HEAD, pdu.length - DEVICE) != null;
        }
        else if (seg == 14) // QOPM
        {
            if (!checkCrc(pdu))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            devpn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }
            if (Net.byte2HexStr(pdu).equals("284E414B73730D"))
            {
            	pdu = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            // Segment 14 returns true here only on a successful parse; a null parse drops to the
            // final false.
            if (null != parseSeg14(pdu, HEAD, pdu.length - DEVICE))
            {
            	return true;
            }
        }
        return false;
    }

    /**
     * Joins the segment replies into one buffer in two passes: first it sums the output length,
     * then it copies. Segments 7 and 10 are rebuilt as hex strings and converted back, so the
     * length pass must predict their growth exactly or the arraycopy overruns or leaves trailing
     * zero bytes.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segs)
    {
        int len = 0;
        for (int i = 0; i < segs.size(); i++)
        {
            if (7 == i)
            {
                List<String> items = stringSplit(segs.get(i), CHAR_FIELD);
                // Segment 7 grows by one separator per byte of its field 16. The segment must
                // split into at least 17 fields, or items.get(16) throws.
                len += segs.get(i).length + Net.hex2bytesSpace(items.get(16)).length;
            } else if (10 == i)
            {
                // Segment 10 of length L becomes 1 + 2*(L-4) + 3 = 2L - 4 bytes. For example L =
                // 12 gives 1 + 16 + 3 = 20 = 12 + 8, matching this sum.
                len +=
                        segs.get(i).length
                                + (segs.get(i).length - 4);
            }
            else
            {
                len += segs.get(i).length;
            }
        }
        byte[] all = new byte[len];

        int pos = 0;
        for (int i = 0; i < segs.size(); i++)
        {
            if (7 == i)
            {
                // stringSplit returns each field as a space-free hex string, so the rebuilt
                // segment is assembled as hex text and converted back to bytes.
                List<String> items = stringSplit(segs.get(i), CHAR_FIELD);
                StringBuilder real = new StringBuilder();
                for (int j = 0; j < items.size(); j++)
                {
                    // Field 16 ends with its own trailing separator from the per-byte loop, so the
                    // else branch's between-field separator is not added for it.
                    if (j == 16)
                    {
                        // 该字段每个字节后都补一个字段分隔符
                        byte[] tmp = Net.hex2bytesSpace(items.get(j));
                        StringBuilder sb1 = new StringBuilder();
                        for (byte b : tmp)
                        {
                            sb1.append(Misc.printf2Str("%02X", b));
                            sb1.append(Misc.printf2Str("%02X", (byte) 32));
                        }
                        items.set(j, sb1.toString());
                        real.append(items.get(j));
                    }
                    else
                    {
                        real.append(items.get(j));
                        // No separator is added after the last field. That field still carries the
                        // CRC and terminator, because the split was on spaces only.
                        if (j != items.size() - 1)
                        {
                            real.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                    }
                }

                // The hex string is converted three times; each conversion must give the same
                // length that the first pass added.
                System.arraycopy(Net.hex2bytesSpace(real.toString()), 0, all, pos,
                        Net.hex2bytesSpace(real.toString()).length);
                pos += Net.hex2bytesSpace(real.toString()).length;
            } else if (10 == i)
            {
                // Keeps byte 0 and the last three bytes (CRC and terminator) as they are, and
                // interleaves a separator after each of the L-4 payload bytes in between.
                byte[] tmp34 = segs.get(i);
                byte[] tmp35 = new byte[segs.get(i).length - 4];
                // Copies bytes 1..L-4, the payload between the leading byte and the CRC.
                System.arraycopy(tmp34, 1, tmp35, 0, tmp35.length);
                StringBuilder real = new StringBuilder();
                
                real.append(Misc.printf2Str("%02X", tmp34[0]));
                for (byte b : tmp35)
                {
                	real.append(Misc.printf2Str("%02X", b));
                	real.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }
                real.append(Misc.printf2Str("%02X", tmp34[tmp34.length-3]));
                real.append(Misc.printf2Str("%02X", tmp34[tmp34.length-2]));
                real.append(Misc.printf2Str("%02X", tmp34[tmp34.length-1]));
                
                System.arraycopy(Net.hex2bytesSpace(real.toString()), 0, all, pos,
                        Net.hex2bytesSpace(real.toString()).length);
                pos += Net.hex2bytesSpace(real.toString()).length;
            }
            else
            {
                // All other segments are copied byte for byte.
                System.arraycopy(segs.get(i), 0, all, pos, segs.get(i).length);
                pos += segs.get(i).length;
            }
        }

        return all;
    }

    /**
     * Splits the buffer built by format back into segments on the carriage return, strips each
     * segment's leading byte and CRC, splits the rest on spaces, and decodes each field with the
     * struct of the matching UrtuSegment field. The buffer must hold at least seg.length segments.
     * Each segment must not yield more items than its field array can hold, or the index runs past
     * ds.field.
     */
    @Override
    public DevData parse(byte[] pdu)
    {
        DevDataUrtu096D_1 data = new DevDataUrtu096D_1(this, pdu);
        data.seg = new UrtuSegmentVal[this.seg.length];

        // String.split drops trailing empty pieces, so the final carriage return of the last
        // segment adds no extra item.
        List<String> items = stringSplit(pdu, CHAR_SEG);
        for (int i = 0; i < seg.length; i++)
        {
            UrtuSegment ds = seg[i];
            data.seg[i] = new UrtuSegmentVal();
            data.seg[i].field = new Object[ds.field.length];

            // The carriage return was removed by the split, so dropping the first byte and the
            // last two leaves just the payload. For a 10-byte piece, bytes 1..7 remain.
            byte[] tmp29 = Net.hex2bytesSpace(items.get(i));
            byte[] tmp30 = new byte[tmp29.length - 3];
            System.arraycopy(tmp29, 1, tmp30, 0, tmp30.length);
            List<String> items1 = stringSplit(tmp30, CHAR_FIELD);

            Object obj;
            Field field;
            int index = 0;
            for (int j = 0; j < items1.size(); j++)
            {

                // An empty item comes from two adjacent separators. It is stored as "-" and index
                // advances.
                if (items1.get(j) == null || items1.get(j).length() <= 0)
                {
                    data.seg[i].field[index++] = "-";
                } else {
                    field = ds.field[index];
                    // A "_tem" field must not be the last field of the segment, because ++index
                    // would then pass the end of ds.field.
                    if (field.struct.toString().endsWith("_tem"))
                    {
                        // "_tem" 字段由整帧解码，当前项留给下一个字段再处理
                        obj = field.struct.decode(pdu, 0);
                        data.seg[i].field[index] = obj;
                        // index is not advanced after this store, so the repeated pass on the same
                        // item writes this slot again and then moves on.
                        field = ds.field[++index];
                        obj = field.struct.decode(Net.hex2bytesSpace(items1.get(j)), 0);
                        data.seg[i].field[index] = obj;
                        // Decrementing j makes the loop revisit the same item, now matched against
                        // the field after the "_tem" one.
                        j--;
                    }
                    else
                    {
                        obj = field.struct.decode(Net.hex2bytesSpace(items1.get(j)), 0);
                        data.seg[i].field[index] = obj;
                        index++;
                    }
                }
            }
        }

        return data;
    }

    /**
     * Copies the payload slice and parses it as segment 0 with space-separated fields.
     * checkFormat4Segment treats a null result as a rejected reply. The other parseSegN methods
     * follow the same pattern with their own index, and parseSeg10 differs only by expanding the
     * bytes first.
     */
    private UrtuSegmentVal parseSeg0(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(0, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg1(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(1, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg2(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(2, dat, (byte) 32);
    }
    
    public final UrtuSegmentVal parseSeg3(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(3, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg4(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(4, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg5(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(5, dat, (byte) 32);
    }

    private UrtuSegmentVal parseSeg6(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(6, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg7(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(7, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg8(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(8, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg9(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(9, dat, (byte) 32);
    }
    
    /**
     * Segment 10 is parsed with one field per payload byte, the same layout format produces for
     * it.
     */
    private UrtuSegmentVal parseSeg10(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        
        // Each byte is followed by a separator. For example {0x31, 0x30} becomes {0x31, 0x20,
        // 0x30, 0x20}, giving the fields 31 and 30.
        StringBuilder sb = new StringBuilder();
        for (byte b : dat)
        {
            sb.append(Misc.printf2Str("%02X", b));
            sb.append(Misc.printf2Str("%02X", (byte) 32));
        }
        dat = Net.hex2bytesSpace(sb.toString());
        
        return parseUrtuSegmentField(10, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg11(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(11, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg12(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(12, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg13(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(13, dat, (byte) 32);
    }
    
    private UrtuSegmentVal parseSeg14(byte[] pdu, int offset, int length)
    {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, length);
        return parseUrtuSegmentField(14, dat, (byte) 32);
    }

    /**
     * Recomputes the CRC over every byte before the last three, applies the same byte shift as
     * fillCrc, and compares the result with the two bytes at pdu.length - 3. The reply must be at
     * least 3 bytes long.
     */
    public final boolean checkCrc(byte[] pdu)
    {
        byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        for (int i = 0; i < crc.length; i++)
        {
            // Adding 1 turns 0x28, 0x0D and 0x0A into 0x29, 0x0E and 0x0B, none of which is in the
            // set again, so one pass is enough.
            if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A)
            {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        return Net.byte2short(pdu, pdu.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the CRC of bytes 0..length-4 into the two bytes before the final byte and returns the
     * same array. Callers that ignore the return value still get the filled frame.
     */
    public static final byte[] fillCrc(byte[] pdu)
    {
        byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        // 校验字节避开 '(' '\r' '\n'
        for (int i = 0; i < crc.length; i++)
        {
            if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A)
            {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        // Only two bytes are copied, into positions length-3 and length-2; the terminator at
        // length-1 is left untouched.
        System.arraycopy(crc, 0, pdu, pdu.length - 3, 2);
        return pdu;
    }

    /**
     * Renders the bytes as space-separated hex pairs, splits that text on the hex form of ch, and
     * strips the spaces. For example {0x28, 0x31, 0x20, 0x32} split on 0x20 gives "2831" and "32".
     */
    private List<String> stringSplit(byte[] dat, byte ch)
    {
        StringBuilder strFormat = new StringBuilder();
        Object[] strValue = new Object[dat.length];
        for (int i = 0; i < dat.length; i++)
        {
            strFormat.append("%02X").append(" ");
            strValue[i] = dat[i];
        }
        // The space after every pair keeps the separator's hex text from matching across two
        // bytes, so only a whole byte equal to ch can split.
        String str = String.format(strFormat.toString(), strValue);
        String chStr = String.format("%02X", ch);

        // Two adjacent separators leave a piece holding only a space, which becomes an empty
        // string after stripping. An empty input yields a list with one empty string.
        List<String> list = new ArrayList<>(Arrays.asList(str.split(chStr)));
        list.replaceAll(s -> s.replaceAll("\\s", ""));

        return list;
    }

    /**
     * Maps a write command id to its frame builder. It returns null, with an error log, both for
     * an unknown id and when the builder rejects para.
     */
    @Override
    public byte[] fieldCtrl(String devpn, byte devAddr, String cmdId, byte[] para)
    {
        byte[] cmd;

        if ("bse_output_source_priority".equals(cmdId)) // 输出配置参数——输出源优先级
        {
            cmd = this.ctrl_bse_output_source_priority(devpn, devAddr, cmdId, para);
        }
        else if ("grd_ac_input_range".equals(cmdId)) // 市电输入适应范围
        {
            cmd = this.ctrl_bse_ac_input_range(devpn, devAddr, cmdId, para);
        }
        else if ("grd_output_voltage".equals(cmdId)) // 输出电压
        {
            cmd = this.ctrl_gd_bse_input_voltage(devpn, devAddr, cmdId, para);
        }
        else if ("grd_output_frequency".equals(cmdId)) // 输出频率
        {
            cmd = this.ctrl_gd_bse_output_frequency(devpn, devAddr, cmdId, para);
        }
        else if ("bat_battery_type".equals(cmdId)) // 电池类型
        {
            cmd = this.ctrl_bat_battery_type(devpn, devAddr, cmdId, para);
        }
        else if ("bat_battery_cut_off_voltage".equals(cmdId)) // 电池欠压放电电压
        {
            cmd = this.ctrl_bat_battery_cut_off_voltage(devpn, devAddr, cmdId, para);
        }
        else if ("bat_charging_bulk_voltage".equals(cmdId)) // 电池恒压充电电压
        {
            cmd = this.ctrl_bat_charging_bulk_voltage(devpn, devAddr, cmdId, para);
        }
        else if ("bat_charging_float_voltage".equals(cmdId)) // 电池浮充电压
        {
            cmd = this.ctrl_bat_charging_float_voltage(devpn, devAddr, cmdId, para);
        }
        else if ("bat_max_charging_current".equals(cmdId)) // 最大充电电流
        {
            cmd = this.ctrl_bat_max_charging_current(devpn, devAddr, cmdId, para);
        }
        else if ("bat_ac_charging_current".equals(cmdId)) // 市电最大充电电流
        {
            cmd = this.ctrl_bat_ac_charging_current(devpn, devAddr, cmdId, para);
        }
        else if ("bat_mac_charging_current".equals(cmdId))
        {
            cmd = this.ctrl_bat_mac_charging_current(devpn, devAddr, cmdId, para);
        }
        else
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        devpn, devAddr, cmdId, Net.byte2HexStrSpace(para));
            }
            return null;
        }

        if (cmd == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        devpn, devAddr, cmdId, Net.byte2HexStrSpace(para));
            }
            return null;
        }
        else
        {
            if (Log.isDebug())
            {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                        devpn, devAddr, cmdId, Net.byte2HexStrSpace(para));
            }
            return cmd;
        }
    }

    /**
     * Takes three digit bytes from para; two digits are padded with a leading '0', as for the AC
     * current. Bytes 9 and 10 are left for the CRC.
     */
    private byte[] ctrl_bat_mac_charging_current(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        // Lengths above three are accepted, and only the first three bytes are used.
        if (para.length < 2)
        {
            return null;
        }
        if (para.length == 2)
        {
            para = new byte[]{'0', para[0], para[1]};
        }
        // The frame has six command letters, the digits at 6..8, and the terminator at 11.
        byte[] cmd = new byte[12];
        cmd[0] = 'M';
        cmd[1] = 'N';
        cmd[2] = 'C';
        cmd[3] = 'H';
        cmd[4] = 'G';
        cmd[5] = 'C';
        cmd[6] = para[0];
        cmd[7] = para[1];
        cmd[8] = para[2];
        cmd[11] = 0x0D;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Accepts two or three bytes of para and builds the 12-byte MUCHGC frame. Any other length
     * returns null.
     */
    private byte[] ctrl_bat_ac_charging_current(String devpn, byte devAddr, String cmdId, byte[] para)
    {

        if (para.length <= 1 || para.length >= 4)
        {
            return null;
        }
        byte[] cmd;
        if (para.length == 2)
        {
            cmd = new byte[12];
            cmd[0] = 'M';
            cmd[1] = 'U';
            cmd[2] = 'C';
            cmd[3] = 'H';
            cmd[4] = 'G';
            cmd[5] = 'C';
            // A two-byte para is padded with the digit '0'. For example {'3','0'} puts '0','3','0'
            // at 6..8.
            cmd[6] = 0x30;
            cmd[7] = para[0];
            cmd[8] = para[1];
            cmd[11] = 0x0D;
        }
        else
        {
            cmd = new byte[12];
            cmd[0] = 'M';
            cmd[1] = 'U';
            cmd[2] = 'C';
            cmd[3] = 'H';
            cmd[4] = 'G';
            cmd[5] = 'C';
            cmd[6] = para[0];
            cmd[7] = para[1];
            cmd[8] = para[2];
            cmd[11] = 0x0D;
        }
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Takes three digit bytes from para; two digits are padded with a leading '0', as for the AC
     * current. Bytes 8 and 9 are left for the CRC.
     */
    private byte[] ctrl_bat_max_charging_current(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        // Like the AC variant, but the frame is one byte shorter because the command has five
        // letters.
        if (para.length < 2)
        {
            return null;
        }
        if (para.length == 2)
        {
            para = new byte[]{'0', para[0], para[1]};
        }
        // The digits go at 5..7 and the terminator at 10.
        byte[] cmd = new byte[11];
        cmd[0] = 'M';
        cmd[1] = 'C';
        cmd[2] = 'H';
        cmd[3] = 'G';
        cmd[4] = 'C';
        cmd[5] = para[0];
        cmd[6] = para[1];
        cmd[7] = para[2];
        cmd[10] = 0x0D;
        DevUrtuQone096D_01.fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds an 11-byte PBFT frame with four value bytes at 4..7. Lengths 2 to 4 are accepted;
     * others return null.
     */
    private byte[] ctrl_bat_charging_float_voltage(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {

        if (para.length <= 1 || para.length >= 5)
        {
            return null;
        }
        byte[] cmd;

        // With two or three bytes, only the first two are used and ".0" is appended. For example
        // {'5','4'} gives 5, 4, '.', '0' at 4..7.
        if (para.length == 2 || para.length == 3)
        {
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'B';
            cmd[2] = 'F';
            cmd[3] = 'T';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = '.';
            cmd[7] = '0';
            cmd[10] = 0x0D;
        }
        else if (para.length == 4)
        {
            // Four bytes are copied as given.
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'B';
            cmd[2] = 'F';
            cmd[3] = 'T';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = para[2];
            cmd[7] = para[3];
            cmd[10] = 0x0D;
        }
        else
        {
            return null;
        }
        DevUrtuQone096D_01.fillCrc(cmd);
        return cmd;
    }

    /**
     * Same length rules and layout as the float-voltage builder, but with the PCVV command
     * letters.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        if (para.length <= 1 || para.length >= 5)
        {
            return null;
        }
        byte[] cmd;
        if (para.length == 2 || para.length == 3)
        {
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'C';
            cmd[2] = 'V';
            cmd[3] = 'V';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = '.';
            cmd[7] = '0';
            cmd[10] = 0x0D;
        }
        else if (para.length == 4)
        {
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'C';
            cmd[2] = 'V';
            cmd[3] = 'V';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = para[2];
            cmd[7] = para[3];
            cmd[10] = 0x0D;
        }
        else
        {
            return null;
        }
        DevUrtuQone096D_01.fillCrc(cmd);
        return cmd;
    }

    /**
     * Same length rules and layout as the float-voltage builder, but with the PSDV command
     * letters.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        if (para.length <= 1 || para.length >= 5)
        {
            return null;
        }
        byte[] cmd;
        if (para.length == 2 || para.length == 3)
        {
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'S';
            cmd[2] = 'D';
            cmd[3] = 'V';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = '.';
            cmd[7] = '0';
            cmd[10] = 0x0D;
        }
        else if (para.length == 4)
        {
            cmd = new byte[11];
            cmd[0] = 'P';
            cmd[1] = 'S';
            cmd[2] = 'D';
            cmd[3] = 'V';
            cmd[4] = para[0];
            cmd[5] = para[1];
            cmd[6] = para[2];
            cmd[7] = para[3];
            cmd[10] = 0x0D;
        }
        else
        {
            return null;
        }
        DevUrtuQone096D_01.fillCrc(cmd);
        return cmd;
    }

    /**
     * para must hold at least two bytes, because there is no length check; a shorter array throws
     * ArrayIndexOutOfBoundsException. The two bytes go at 3..4, the CRC at 5..6 and the terminator
     * at 7.
     */
    private byte[] ctrl_bat_battery_type(String devpn, byte devAddr, String cmdId, byte[] para)
    {
        byte[] cmd = new byte[8];
        cmd[0] = 'P';
        cmd[1] = 'B';
        cmd[2] = 'T';
        cmd[3] = para[0];
        cmd[4] = para[1];
        cmd[7] = 0x0D;

        DevUrtuQone096D_01.fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds a 6-byte frame: 'F', two bytes from para, the CRC at 3..4 and the terminator at 5.
     * para needs at least two bytes.
     */
    private byte[] ctrl_gd_bse_output_frequency(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        byte[] cmd = new byte[6];
        cmd[0] = 'F';
        cmd[1] = para[0];
        cmd[2] = para[1];
        cmd[5] = 0x0D;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Requires at least four bytes and copies the first four into 4..7 after the POPV letters. Any
     * extra bytes are ignored.
     */
    private byte[] ctrl_gd_bse_input_voltage(String devpn, byte devAddr, String cmdId, byte[] para)
    {
        if (para.length < 4)
        {
            return null;
        }
    	byte[] cmd = new byte[11];
		cmd[0] = 'P';
		cmd[1] = 'O';
		cmd[2] = 'P';
		cmd[3] = 'V';
		cmd[4] = para[0];
		cmd[5] = para[1];
		cmd[6] = para[2];
		cmd[7] = para[3];
		cmd[10] = 0x0D;
		fillCrc(cmd);	
		return cmd;
    }

    /**
     * Builds the 8-byte PGR frame from the first two bytes of para. There is no length check, so
     * para needs at least two bytes.
     */
    private byte[] ctrl_bse_ac_input_range(String devpn, byte devAddr, String cmdId, byte[] para)
    {

        byte[] cmd = new byte[8];
        cmd[0] = 'P';
        cmd[1] = 'G';
        cmd[2] = 'R';
        cmd[3] = para[0];
        cmd[4] = para[1];
        cmd[7] = 0x0D;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds the 8-byte POP frame from the first two bytes of para. There is no length check, so
     * para needs at least two bytes.
     */
    private byte[] ctrl_bse_output_source_priority(String devpn, byte devAddr, String cmdId,
            byte[] para)
    {
        byte[] cmd = new byte[8];
        cmd[0] = 'P';
        cmd[1] = 'O';
        cmd[2] = 'P';
        cmd[3] = para[0];
        cmd[4] = para[1];
        cmd[7] = 0x0D;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Every read id listed here maps to the same QPIRI query, so the caller must pick the wanted
     * value out of that one reply. Unknown ids are logged and return null.
     */
    @Override
    public byte[] ctrlRead(String devpn, byte devAddr, String cmdId)
    {

        byte[] cmd;

        if ("bse_output_source_priority".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("grd_ac_input_range".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("grd_output_voltage".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("grd_output_frequency".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_battery_type".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_battery_cut_off_voltage".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_charging_bulk_voltage".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_charging_float_voltage".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_max_charging_current".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else if ("bat_ac_charging_current".equals(cmdId))
        {
            cmd = this.read_device_rating_Information(devpn, devAddr, cmdId);
        }
        else
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", devpn,
                        devAddr, cmdId);
            }
            return null;
        }

        if (cmd == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", devpn,
                        devAddr, cmdId);
            }
            return null;
        }
        else
        {
            if (Log.isDebug())
            {
                Log.debug("pn: %s, devaddr: %d, id: %s", devpn, devAddr, cmdId);
            }
            return cmd;
        }
    }

    /**
     * Produces the same bytes as command 5 in datFetchCmds: five letters, a CRC at 5..6 and the
     * terminator at 7.
     */
    private byte[] read_device_rating_Information(String devpn, byte devAddr, String cmdId)
    {
    	byte[] cmd = new byte[8];
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
    }

}
