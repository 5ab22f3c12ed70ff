/*
 * Reads a Modbus device with two requests and joins the two register blocks into one 234-byte
 * record. The first request always reads 17 holding registers from 3200. The second reads input
 * registers from a start chosen by the hex value of pn, up to register 3064, so its size varies.
 * checkFormat4Segment and format strip the three-byte response header and the two-byte CRC
 * trailer. A shorter second block is zero-padded at the front, so its data ends at the end of the
 * 200-byte area.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu0279ModbusKSD_02 extends DevUrtu {

    private static final int SEG0_LEN = 34;
    private static final int SEG1_LEN = 200;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {

        final ArrayList<byte[]> infoCmds = new ArrayList<>();
        // 17 registers of 2 bytes each fill SEG0_LEN = 34.
        final byte[] dat = new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 3200, 17).bytes();
        infoCmds.add(dat);
        if (Log.isDebug()) {
            Log.debug("", pn, misc.Net.byte2HexStrSpace(dat));
        }


        // 起始寄存器由 pn 的十六进制值决定，读取到 3064 为止
        int index = 0;
        switch (Integer.valueOf(pn, 16)) {
            case 12:
                index = 2964;
                break;
            case 9:
                index = 2976;
                break;
            case 6:
                index = 2988;
                break;
            case 4:
                index = 2996;
                break;
            case 3:
                index = 3000;
                break;
            default:
                index = 0;
        }
        // Function code 4 reads input registers, with a register count of 3064 - index. pn "C"
        // gives a start of 2964 and 100 registers, which is 200 bytes; pn "3" gives 3000 and 64
        // registers, which is 128 bytes. Any other value starts at 0, and a pn that is not hex
        // makes Integer.valueOf throw.
        final byte[] dat2 = new ModBusReq(addr, 4, index, 3064 - index).bytes();
        infoCmds.add(dat2);
        if (Log.isDebug()) {
            Log.debug("", pn, misc.Net.byte2HexStrSpace(dat2));
        }


        return infoCmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {

        if (0 == segIndex) {
            // A reply is its payload plus five bytes, so 39 bytes here.
            if (SEG0_LEN + 5 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg0(dat, 3, SEG0_LEN);
        } else if (1 == segIndex) {

            // There is no fixed length for the second block, since its size depends on pn.
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Passes the data length taken from the reply, after the three header bytes.
            return null != this.parseSeg1(dat, 3, dat.length - 5);
        }
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> infoDatas) {

        byte[] rst = new byte[SEG0_LEN + SEG1_LEN];

        byte[] seg0 = infoDatas.get(0);
        System.arraycopy(seg0, 3, rst, 0, SEG0_LEN);

        byte[] seg1 = infoDatas.get(1);
        // For example, with pn "4" there are 136 data bytes, so rst 34..97 stay zero and the data
        // fills 98..233.
        if (SEG1_LEN != infoDatas.get(1).length - 5) {
            // 数据不足时前部补 0，数据靠后对齐
            int len = infoDatas.get(1).length - 5;
            byte[] old = new byte[SEG1_LEN - len];
            for (int i = 0; i < old.length; i++) {
                old[i] = 0;
            }
            System.arraycopy(old, 0, rst, SEG0_LEN, old.length);
            System.arraycopy(seg1, 3, rst, SEG0_LEN + SEG1_LEN - len, seg1.length - 5);
        } else {
            System.arraycopy(seg1, 3, rst, SEG0_LEN, SEG1_LEN);
        }
        return rst;
    }


    @Override
    public final DevData parse(byte[] originalData) {

        if (originalData.length != (SEG0_LEN + SEG1_LEN)) {
            return null;
        }

        DevDataUrtu0279ModbusKSDmodbus devData = new DevDataUrtu0279ModbusKSDmodbus(this, originalData);
        return devData.parseUrtuSegments(originalData) ? devData : null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, temp);
    }

    private final UrtuSegmentVal parseSeg1(byte[] source, int startPos, int len) {
        // A shorter block is right-aligned into 200 bytes, so 128 bytes of data land at 72..199
        // after 72 zeros. A block longer than 200 returns null, so checkFormat4Segment rejects it.
        if (SEG1_LEN - len > 0) {
            byte[] old = new byte[SEG1_LEN - len];
            for (int i = 0; i < old.length; i++) {
                old[i] = 0;
            }
            byte[] temp = new byte[SEG1_LEN];
            System.arraycopy(old, 0, temp, 0, old.length);
            System.arraycopy(source, startPos, temp, old.length, source.length - 5);
            return this.parseUrtuSegment(1, temp);
        } else {
            if (len != SEG1_LEN) {
                return null;
            }
            byte[] temp = new byte[len];
            System.arraycopy(source, startPos, temp, 0, len);
            return this.parseUrtuSegment(1, temp);
        }

    }
}
