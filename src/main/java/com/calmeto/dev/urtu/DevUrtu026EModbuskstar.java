package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu026EModbuskstar
        extends DevUrtu {
    private static final int SEG0_LEN = 40;
    private static final int SEG1_LEN = 78;
    private static final int SEG2_LEN = 132;

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] pdu) {
        if (segIndex == 0) {
            byte[] rsp = DevUrtu026EModbuskstar.parseData(pdu);
            if (rsp.length != 45) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, Integer.valueOf(segIndex), Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            if (!DevUrtu026EModbuskstar.checkCrc(rsp)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            return this.parseSeg0(rsp, 3, SEG0_LEN) != null;
        }
        if (segIndex == 1) {
            byte[] rsp = DevUrtu026EModbuskstar.parseData(pdu);
            if (rsp.length != 83) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, Integer.valueOf(segIndex), Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            if (!DevUrtu026EModbuskstar.checkCrc(rsp)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            return this.parseSeg1(rsp, 3, SEG1_LEN) != null;
        }
        if (segIndex == 2) {
            byte[] rsp = DevUrtu026EModbuskstar.parseData(pdu);
            if (rsp.length != 137) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, Integer.valueOf(segIndex), Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            if (!DevUrtu026EModbuskstar.checkCrc(rsp)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(rsp));
                }
                return false;
            }
            return this.parseSeg2(rsp, 3, SEG2_LEN) != null;
        }
        return false;
    }

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> list = new ArrayList<byte[]>();
        ModBusReq seg0 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 20);
        byte[] b = seg0.bytes();
        list.add(b);
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(b));
        }
        ModBusReq seg1 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 39);
        b = seg1.bytes();
        list.add(b);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(b));
        }
        ModBusReq seg2 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 59, 66);
        b = seg2.bytes();
        list.add(b);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(b));
        }
        return list;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> rlist) {
        byte[] datLong = new byte[250];
        System.arraycopy(rlist.get(0), 3, datLong, 0, 40);
        System.arraycopy(rlist.get(1), 3, datLong, 40, 78);
        System.arraycopy(rlist.get(2), 3, datLong, 118, 132);
        return datLong;
    }

    @Override
    public final DevData parse(byte[] bs) {
        if (bs.length != 250) {
            return null;
        }
        DevDataUrtu026EModbuskstar val = new DevDataUrtu026EModbuskstar(this, bs);
        if (val.parseUrtuSegments(bs)) {
            return val;
        }
        return null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] rsp, int from, int len) {
        byte[] b = new byte[len];
        System.arraycopy(rsp, from, b, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, b);
    }

    private final UrtuSegmentVal parseSeg1(byte[] rsp, int from, int len) {
        byte[] b = new byte[len];
        System.arraycopy(rsp, from, b, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return this.parseUrtuSegment(1, b);
    }

    private final UrtuSegmentVal parseSeg2(byte[] rsp, int from, int len) {
        byte[] b = new byte[len];
        System.arraycopy(rsp, from, b, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return this.parseUrtuSegment(2, b);
    }

    /**
     * Computes the Modbus CRC16 over all but the last two bytes (table driven) and writes it into those two bytes.
     */
    public static final void fillCrc(byte[] tmp) {
        char[] crc = new char[tmp.length - 2];
        for (int i = 0; i < tmp.length - 2; ++i) {
            crc[i] = (char) (tmp[i] & 255);
        }
        char CRC_LO = '\u00ff';
        char CRC_HI = '\u00ff';
        char[] AUCH_CRC_HI = new char[]{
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
        char[] AUCH_CRC_LO = new char[]{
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
        int i = 0;
        while (i < tmp.length - 2) {
            int nIndex = CRC_HI ^ crc[i++];
            CRC_HI = (char) (CRC_LO ^ AUCH_CRC_HI[nIndex]);
            CRC_LO = AUCH_CRC_LO[nIndex];
        }
        int crc2 = CRC_HI << 8 | CRC_LO;
        byte[] tmp2 = Net.short2byte((short) crc2);
        System.arraycopy(tmp2, 0, tmp, tmp.length - 2, 2);
    }

    public static final boolean checkCrc(byte[] rsp) {
        int chkCrc = Net.short2int(Net.byte2short(rsp, rsp.length - 2));
        int h = rsp.length;
        byte[] h2 = new byte[h];
        System.arraycopy(rsp, 0, h2, 0, rsp.length);
        h2[h - 2] = 0;
        h2[h - 1] = 0;
        DevUrtu026EModbuskstar.fillCrc(h2);
        int crc = Net.short2int(Net.byte2short(h2, h - 2));
        return crc == chkCrc;
    }

    public static byte[] parseData(byte[] rsp) {
        byte[] data = new byte[rsp.length - 2];
        System.arraycopy(rsp, 0, data, 0, rsp.length - 2);
        return data;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] dat) {
        if ("system_time".equals(id)) {
            byte[] ret = this.ctrl_field_set_system_time(pn, devaddr, id, dat);
            if (null == ret) {
                if (Log.isError()) {
                    Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
                }
                return null;
            }
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
            }
            return ret;
        }
        if (Log.isError()) {
            Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(dat));
        }
        return null;
    }

    private byte[] ctrl_field_set_system_time(String pn, byte devaddr, String id, byte[] dat) {
        return dat;
    }
}
