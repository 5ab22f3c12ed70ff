package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0B02_toUrtu_5 extends DevUrtu
{
    private static final int SEG0_LEN = 100;
    private static final int SEG1_LEN = 100;
    private static final int SEG2_LEN = 50;
    private static final int SUM_LEN = 250;
    private static final int PREFIX_SUFFIX = 5;

    @Override public ArrayList<byte[]> datFetchCmds(String dev_pn, byte addr)
    {
        ArrayList<byte[]> list = new ArrayList<byte[]>();

        list.add(new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 50 /* read register count */).bytes());
        list.add(new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 50, 50 /* read register count */).bytes());
        list.add(new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 100, 25 /* read register count */).bytes());

        return list;
    }

    @Override public boolean checkFormat4Segment(String dev_pn, int segmentIndex, byte[] segmentData)
    {
        switch(segmentIndex)
        {
            case 0:
                if(segmentData.length != SEG0_LEN + PREFIX_SUFFIX)
                {
                    if(Log.isDebug())
                    {
                        Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
                                dev_pn, SEG0_LEN + PREFIX_SUFFIX, segmentData.length, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else if(!DevUrtu0B02_toUrtu_5.checkCrc(segmentData))
                {
                    if(Log.isDebug())
                    {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                dev_pn, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else
                {
                    return parseSeg0(segmentData, 3, SEG0_LEN) != null;
                }
            case 1:
                if(segmentData.length != SEG1_LEN + PREFIX_SUFFIX)
                {
                    if(Log.isDebug())
                    {
                        Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
                                dev_pn, SEG1_LEN + PREFIX_SUFFIX, segmentData.length, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else if(!DevUrtu0B02_toUrtu_5.checkCrc(segmentData))
                {
                    if(Log.isDebug())
                    {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                dev_pn, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else
                {
                    return parseSeg1(segmentData, 3, SEG1_LEN) != null;
                }
            case 2:
                if(segmentData.length != SEG2_LEN + PREFIX_SUFFIX)
                {
                    if(Log.isDebug())
                    {
                        Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
                                dev_pn, SEG2_LEN + PREFIX_SUFFIX, segmentData.length, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else if(!DevUrtu0B02_toUrtu_5.checkCrc(segmentData))
                {
                    if(Log.isDebug())
                    {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                dev_pn, Net.byte2HexStrSpace(segmentData));
                    }
                    return false;
                }
                else
                {
                    return parseSeg2(segmentData, 3, SEG2_LEN) != null;
                }
            default :
                return false;
        }
    }

    private Object parseSeg0(byte[] all, int offset, int len)
    {
        byte[] seg = new byte[len];
        System.arraycopy(all, offset, seg, 0, seg.length);

        return seg.length != SEG0_LEN ? null : parseUrtuSegment(0, seg);
    }

    private final UrtuSegmentVal parseSeg1(byte[] all, int offset, int len)
    {
        byte[] seg = new byte[len];
        System.arraycopy(all, offset, seg, 0, seg.length);

        return seg.length != SEG1_LEN ? null : parseUrtuSegment(1, seg);
    }

    private final UrtuSegmentVal parseSeg2(byte[] all, int offset, int len)
    {
        byte[] seg = new byte[len];
        System.arraycopy(all, offset, seg, 0, seg.length);

        return seg.length != SEG2_LEN ? null : parseUrtuSegment(2, seg);
    }

    @Override public byte[] format(ArrayList<byte[]> input)
    {
        int want = input.get(0).length + input.get(1).length + input.get(2).length - 15;
        byte[] res = new byte[want];

        System.arraycopy(input.get(0), 3, res, 0, SEG0_LEN);
        System.arraycopy(input.get(1), 3, res, SEG0_LEN, SEG1_LEN);
        System.arraycopy(input.get(2), 3, res, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        return res;
    }

    @Override public DevData parse(byte[] body)
    {
        if(body.length != SUM_LEN)
        {
            return null;
        }
        else
        {
            DevDataUrtu0B02 data = new DevDataUrtu0B02(this, body);
            return data.parseUrtuSegments(body) ? data : null;
        }
    }

    public static final boolean checkCrc(byte[] valueFrom)
    {
        int valCode = Net.short2int(Net.byte2short(valueFrom, valueFrom.length - 2));
        byte[] valueFrom2 = new byte[valueFrom.length];
        System.arraycopy(valueFrom, 0, valueFrom2, 0, valueFrom2.length);
        valueFrom2[valueFrom2.length - 2] = 0;
        valueFrom2[valueFrom2.length - 1] = 0;
        fillCrc(valueFrom2);
        int calCode = Net.short2int(Net.byte2short(valueFrom2, valueFrom.length - 2));

        return calCode == valCode;
    }

    /** Table-driven Modbus CRC16 over all bytes except the last two, written into the last two. */
    public static final void fillCrc(byte[] valueFrom)
    {
        char[] bytes = new char[valueFrom.length - 2];

        for(int i = 0; i < valueFrom.length - 2; ++i)
        {
            bytes[i] = (char)(valueFrom[i] & 255);
        }

        char CRCH = 255;
        char CRCL = 255;
        char[] CRCHTalbe = new char[] {
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@', '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A',
                '\u0000', '\u00c1', '\u0081', '@', '\u0001', '\u00c0', '\u0080', 'A', '\u0001', '\u00c0', '\u0080', 'A', '\u0000', '\u00c1', '\u0081', '@'};
        char[] CRCLTalbe = new char[] {
                '\u0000', '\u00c0', '\u00c1', '\u0001', '\u00c3', '\u0003', '\u0002', '\u00c2', '\u00c6', '\u0006', '\u0007', '\u00c7', '\u0005', '\u00c5', '\u00c4', '\u0004',
                '\u00cc', '\f', '\r', '\u00cd', '\u000f', '\u00cf', '\u00ce', '\u000e', '\n', '\u00ca', '\u00cb', '\u000b', '\u00c9', '\t', '\b', '\u00c8',
                '\u00d8', '\u0018', '\u0019', '\u00d9', '\u001b', '\u00db', '\u00da', '\u001a', '\u001e', '\u00de', '\u00df', '\u001f', '\u00dd', '\u001d', '\u001c', '\u00dc',
                '\u0014', '\u00d4', '\u00d5', '\u0015', '\u00d7', '\u0017', '\u0016', '\u00d6', '\u00d2', '\u0012', '\u0013', '\u00d3', '\u0011', '\u00d1', '\u00d0', '\u0010',
                '\u00f0', '0', '1', '\u00f1', '3', '\u00f3', '\u00f2', '2', '6', '\u00f6', '\u00f7', '7', '\u00f5', '5', '4', '\u00f4',
                '<', '\u00fc', '\u00fd', '=', '\u00ff', '?', '>', '\u00fe', '\u00fa', ':', ';', '\u00fb', '9', '\u00f9', '\u00f8', '8',
                '(', '\u00e8', '\u00e9', ')', '\u00eb', '+', '*', '\u00ea', '\u00ee', '.', '/', '\u00ef', '-', '\u00ed', '\u00ec', ',',
                '\u00e4', '$', '%', '\u00e5', '\'', '\u00e7', '\u00e6', '&', '"', '\u00e2', '\u00e3', '#', '\u00e1', '!', ' ', '\u00e0',
                '\u00a0', '`', 'a', '\u00a1', 'c', '\u00a3', '\u00a2', 'b', 'f', '\u00a6', '\u00a7', 'g', '\u00a5', 'e', 'd', '\u00a4',
                'l', '\u00ac', '\u00ad', 'm', '\u00af', 'o', 'n', '\u00ae', '\u00aa', 'j', 'k', '\u00ab', 'i', '\u00a9', '\u00a8', 'h',
                'x', '\u00b8', '\u00b9', 'y', '\u00bb', '{', 'z', '\u00ba', '\u00be', '~', '\u007f', '\u00bf', '}', '\u00bd', '\u00bc', '|',
                '\u00b4', 't', 'u', '\u00b5', 'w', '\u00b7', '\u00b6', 'v', 'r', '\u00b2', '\u00b3', 's', '\u00b1', 'q', 'p', '\u00b0',
                'P', '\u0090', '\u0091', 'Q', '\u0093', 'S', 'R', '\u0092', '\u0096', 'V', 'W', '\u0097', 'U', '\u0095', '\u0094', 'T',
                '\u009c', '\\', ']', '\u009d', '_', '\u009f', '\u009e', '^', 'Z', '\u009a', '\u009b', '[', '\u0099', 'Y', 'X', '\u0098',
                '\u0088', 'H', 'I', '\u0089', 'K', '\u008b', '\u008a', 'J', 'N', '\u008e', '\u008f', 'O', '\u008d', 'M', 'L', '\u008c',
                'D', '\u0084', '\u0085', 'E', '\u0087', 'G', 'F', '\u0086', '\u0082', 'B', 'C', '\u0083', 'A', '\u0081', '\u0080', '@'};

        for(int i = 0; i < bytes.length; ++i)
        {
            int j = CRCH ^ bytes[i];
            CRCH = (char)(CRCL ^ CRCHTalbe[j]);
            CRCL = CRCLTalbe[j];
        }

        byte[] bytes2 = Net.short2byte((short)((CRCH << 8) + CRCL));
        System.arraycopy(bytes2, 0, valueFrom, valueFrom.length - 2, bytes2.length);
    }
}
