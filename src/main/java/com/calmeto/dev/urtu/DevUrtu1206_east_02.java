/*
 * Polls a device over Modbus with two requests and joins their payloads into one 131-byte block.
 * datFetchCmds sends function 2 for 0xF8 = 248 bits (31 bytes) and function 4 for 0x32 = 50
 * registers (100 bytes). checkFormat4Segment checks each reply's minimum length and CRC, then
 * test-parses the payload that starts at offset 3. format copies both payloads after their
 * three-byte headers, and parse accepts only a block of exactly 31+100 bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1206_east_02 extends DevUrtu {

    private final static int SEG0_LEN = 31;

    private final static int SEG1_LEN = 100;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte da) {
        ArrayList<byte[]> cmds = new ArrayList<>(); // 2 commands
        byte[] cmd = new ModBusReq(da, 2, 0x0000, 0x00F8).bytes();
        cmds.add(cmd);
        cmds.add(new ModBusReq(da, 4, 0x0000, 0x0032).bytes());
        if( Log.isDebug() ) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        if( seg == 0 ) {
            // A full seg0 reply is 36 bytes: address, function and byte count, 31 payload bytes
            // and a 2-byte CRC. This check lets longer replies through.
            if( dat.length < (8+28) ) {
                if( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }


            if( !CalmetoCollector.checkCrc(dat) ) {
                if( Log.isDebug() ) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return null != parseSeg0(dat, 3, SEG0_LEN);
        } else if( seg == 1 ) {
            // A full seg1 reply is 105 bytes: 3 header bytes, 100 payload bytes and 2 CRC bytes.
            if( dat.length < (8+97) ) {
                if( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            if( !CalmetoCollector.checkCrc(dat) ) {
                if( Log.isDebug() ) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return null != parseSeg1(dat, 3, SEG1_LEN);
        }
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> lst) {
        byte[] src0 = lst.get(0);
        byte[] src1 = lst.get(1);
        // Each reply has 5 bytes beyond its payload, so two exact-length replies give 36+105-10 =
        // 131. A longer reply makes the block longer, and parse then rejects it.
        byte[] newDat = new byte[src0.length+src1.length-10];
        System.arraycopy(src0, 3, newDat, 0, SEG0_LEN);
        System.arraycopy(src1, 3, newDat, SEG0_LEN, SEG1_LEN);
        return newDat;
    }

    @Override
    public final DevData parse(byte[] dat) {
        if( dat.length != SEG0_LEN+SEG1_LEN ) {
            return null;
        }

        DevDataUrtu1206_east d = new DevDataUrtu1206_east(this, dat);
        if( d.parseUrtuSegments(dat) == false ) {
            return null;
        }

        return d;
    }

    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int cnt) {
        // The copy happens before the count check, so dat must hold at least offset+cnt bytes.
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG0_LEN ) // 31
            return null;

        return parseUrtuSegment(0, r);
    }

    private Object parseSeg1(byte[] dat, int offset, int cnt) {
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG1_LEN ) // 100
            return null;

        return parseUrtuSegment(1, r);
    }


}
