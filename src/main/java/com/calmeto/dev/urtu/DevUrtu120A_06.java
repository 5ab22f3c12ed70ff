/*
 * Reads 125 holding registers in three Modbus function-3 requests and joins the replies into one
 * 250-byte block. The requests cover 20 registers from address 0, 39 from 20 and 66 from 59,
 * giving 40, 78 and 132 payload bytes. checkFormat4Segment accepts each reply only at its exact
 * length and test-parses the payload after its three-byte header. format copies the three payloads
 * back to back, and parse requires exactly 250 bytes before building DevDataUrtu120A_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu120A_06 extends DevUrtu {

    private final static int SEG0_LEN = 40;
    private final static int SEG1_LEN = 78;

    private final static int SEG2_LEN = 132;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte da) {
        ArrayList<byte[]> cmds = new ArrayList<>(); // 3 commands
        byte[] cmd = new ModBusReq(da, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 20).bytes();
        cmds.add(cmd);
        if( Log.isDebug() ) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // This starts where the first request ends (0+20), so the ranges are contiguous.
        cmd = new ModBusReq(da, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 39).bytes();
        cmds.add(cmd);
        if( Log.isDebug() ) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Starts at 20+39 = 59; the 66 registers here return 132 bytes.
        cmd = new ModBusReq(da, ModBusReq.T_03_READ_HOLDING_REGISTER, 59, 66).bytes();
        cmds.add(cmd);
        if( Log.isDebug() ) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        if( seg == 0 ) {
            // Each exact length is its payload plus 6 (46 = 40+6, 84 = 78+6, 138 = 132+6), with
            // the payload beginning at index 3.
            if( dat.length != 46 ) {
                if( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            return null != parseSeg0(dat, 3, SEG0_LEN);
        } else if( seg == 1 ) {
            if( dat.length != 84 ) {
                if( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            return null != parseSeg1(dat, 3, SEG1_LEN);
        } else if( seg == 2 ) {
            if( dat.length != 138 ) {
                if( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            return null != parseSeg2(dat, 3, SEG2_LEN);
        }
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> lst) {
        byte[] src0 = lst.get(0);
        byte[] src1 = lst.get(1);
        byte[] src2 = lst.get(2);

        // Each reply carries 6 bytes around its payload, so 46+84+138-18 = 250, the length parse
        // demands. The payloads land at offsets 0, 40 and 118.
        byte[] newDat = new byte[src0.length+src1.length+src2.length-18];
        System.arraycopy(src0, 3, newDat, 0, SEG0_LEN);
        System.arraycopy(src1, 3, newDat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(src2, 3, newDat, SEG0_LEN+SEG1_LEN, SEG2_LEN);

        return newDat;
    }

    @Override
    public final DevData parse(byte[] dat) {
        if( dat.length != SEG0_LEN+SEG1_LEN+SEG2_LEN ) {
            return null;
        }

        DevDataUrtu120A_01 d = new DevDataUrtu120A_01(this, dat);
        if( d.parseUrtuSegments(dat) == false ) {
            return null;
        }

        return d;
    }

    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int cnt) {
        // The copy happens before the count check, so dat must hold at least offset+cnt bytes even
        // when cnt is rejected.
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG0_LEN ) // 0~39, 40
            return null;

        return parseUrtuSegment(0, r);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int cnt) {
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG1_LEN ) // 40-117, 78
            return null;

        return parseUrtuSegment(1, r);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int cnt) {
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG2_LEN ) // 118-249, 132
            return null;

        // Segment 2 data is decoded with segment index 2.
        return parseUrtuSegment(2, r);
    }


}
