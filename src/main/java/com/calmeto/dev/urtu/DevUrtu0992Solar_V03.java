/*
 * Converts between a device's segmented byte responses and this program's UrtuSegmentVal and
 * DevData model, and builds the ASCII commands that change or read its settings. Response handling
 * runs in stages: checkFormat4Segment checks one received segment's CRC and trial-parses its
 * payload against the inherited seg schema. format joins the segments into one frame, re-inserting
 * field separators for segments 6 and 8. parse splits a whole frame at CHAR_SEG and then at
 * CHAR_FIELD to fill a DevDataUrtu0992Solar. Writes go through fieldCtrl or fieldCtrls and reads
 * through ctrlRead or ctrlReads; each dispatches on the field id to a small builder and logs and
 * returns null when nothing matches or the builder rejects the value.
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

public class DevUrtu0992Solar_V03 extends DevUrtu {
    /**
     * Byte that separates fields inside a segment payload. stringSplit splits on it in parseSeg6,
     * format and parse, and parseSeg8 and format insert it again between bytes before the field
     * parser runs.
     */
    private static final byte CHAR_FIELD = ' ';
    /**
     * Byte that separates whole segments inside a frame. parse splits the frame on it first and
     * only then splits each segment on CHAR_FIELD, so a stray copy of this byte inside a payload
     * or CRC would move every later segment boundary.
     */
    private static final byte CHAR_SEG = '\r';
    /**
     * PREFIX_SUFFIX counts the framing around each payload: one leading byte, two CRC bytes and
     * one trailing byte. With offset 1, dat.length - PREFIX_SUFFIX is the payload length, so a
     * 50-byte segment yields the 46 bytes at indexes 1 to 46.
     */
    private static final int HEAD = 0x01, TAIL = 0x02, PREFIX_SUFFIX = 4;
    private static final int DEVICE = 0x2E;

    /**
     * Builds a new list of 43 command arrays on every call. That matches the count of segment
     * indexes 0 to 42 that checkFormat4Segment handles. pn and devAddr do not affect the result,
     * and callers may change the returned list without affecting later calls.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    // 每段去掉首字节以及末尾的 crc(2字节) 和 '\r' 后再按字段解析
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte dat[]) {
        // b starts false and is set only by a successful trial parse. An unknown segIndex, a
        // failed length or CRC check, or a caught exception all return false. Each branch checks
        // the CRC first, then calls the matching parseSegN on the payload slice and counts a
        // non-null UrtuSegmentVal as valid. The parsed value is thrown away here; this method only
        // answers whether the segment can be decoded.
        boolean b = false;
        try {
            // Only segment 0 has a fixed size. At 50 bytes the lead byte is at index 0, the
            // payload at 1 to 46, the CRC at 47 and 48, and the final byte at 49. checkCrc hashes
            // indexes 0 to 46.
            if (segIndex == 0) {
                if (dat.length != 50) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, dat.length);
                    return false;
                }
                // The length test runs before the CRC test, so a segment 0 of the wrong size is
                // logged as a length mismatch and its CRC is never read.
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                // Drops the lead byte and the three trailing bytes. For the 50-byte segment,
                // parseSeg0 receives 46 bytes copied from index 1.
                b = parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 1) {
                // From segment 1 on there is no size check. Any length that passes the CRC and the
                // field parser for that schema index is accepted.
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                // Same payload slice as segment 0, but its length follows whatever size arrived.
                b = parseSeg1(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 2){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg2(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 3){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 4){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg4(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 5){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg5(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 6){
                // Segment 6 uses its own parser. parseSeg6 re-splits the last field byte by byte
                // and decodes against this.seg[6] directly instead of calling
                // parseUrtuSegmentField.
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg6(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 7){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg7(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 8){
                // Segment 8 is widened by parseSeg8, which puts a CHAR_FIELD after every payload
                // byte before the shared field parser runs.
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg8(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 9){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg9(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 10){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                // Indexes 9 to 42 all follow the plain pattern: CRC check, then copy and parse
                // with the schema at the same index.
                b = parseSeg10(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 11){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg11(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 12){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg12(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 13){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg13(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 14){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg14(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 15){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg15(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 16){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg16(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 17){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg17(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 18){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg18(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 19){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg19(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 20){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg20(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 21){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg21(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 22){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg22(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 23){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg23(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 24){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg24(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 25){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg25(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 26){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg26(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 27){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg27(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 28){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg28(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 29){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg29(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 30){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg30(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 31){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg31(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 32){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg32(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 33){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg33(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 34){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg34(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 35){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg35(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 36){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg36(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 37){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg37(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 38){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg38(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 39){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg39(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 40){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg40(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 41){
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg41(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            } else if (segIndex == 42){
                // Index 42 is the last branch. Any higher segIndex, or a negative one, matches
                // nothing and returns the initial false.
                if (! checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    return false;
                }
                b = parseSeg42(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            }
        }catch (Exception e){
            // Every runtime failure in checkCrc or a parser ends here and yields false. One
            // example is the NegativeArraySizeException from new byte[len] when a segment shorter
            // than the four framing bytes gets past checkCrc. Unlike the other log calls, this one
            // has no Log.isDebug guard, and printStackTrace also writes the trace to standard
            // error.
            Log.debug("error segment :%s", segIndex );
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Copies len bytes from offset into a new array, so parseUrtuSegmentField sees only the
     * payload. It then decodes that payload against schema index 0, split at CHAR_FIELD. If offset
     * + len runs past dat, System.arraycopy throws, and checkFormat4Segment catches it.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(0, data, CHAR_FIELD);
    }

    /**
     * Same copy-and-parse as parseSeg0 for schema index 1. Every plain parser up to parseSeg42
     * differs only in this index; 6 and 8 are the exceptions.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(1, data, CHAR_FIELD);
    }

    /**
     * Schema index 2, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(2, data, CHAR_FIELD);
    }

    /**
     * Public, unlike the other plain segment parsers, so code outside this class can decode a
     * segment 3 payload. The caller must already have removed the lead byte and the three trailing
     * bytes, as checkFormat4Segment does.
     */
    public final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {

        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(3, data, CHAR_FIELD);
    }

    /**
     * Schema index 4, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(4, data, CHAR_FIELD);
    }

    /**
     * Schema index 5, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(5, data, CHAR_FIELD);
    }

    //最后一个字段按字节拆开，除第5、8字节外每个字节后都补一个分隔符，再逐字段解析
    public final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {

        // Works on a copy of the payload. data is later pointed at the rebuilt bytes, and the
        // caller's dat array is never written.
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        // Local boxed Byte that hides the class constant with the same space value. It is unboxed
        // when passed to stringSplit and passed as an object to Misc.printf2Str.
        Byte CHAR_FIELD = ' ';
        // seg must be a mutable list, because the loop overwrites its last element with seg.set.
        // stringSplit returns an ArrayList for that reason.
        List<String> seg = stringSplit(data,CHAR_FIELD);

        StringBuilder stringBuilder = new StringBuilder();
        // Every field before the last is copied unchanged with a separator after it. Only the last
        // field is taken apart byte by byte.
        for (int i = 0; i < seg.size(); i++) {
            if (i == seg.size()-1){
                // The last field's text is turned back into raw bytes so the inner loop can walk
                // it by byte index j.
                byte[] string = Net.hex2bytesSpace(seg.get(i));
                StringBuilder str1 = new StringBuilder();
                for (int j = 0; j < string.length; j++) {
                    // Bytes at indexes 5 and 8 get no separator after them, so each joins the byte
                    // that follows into one field. For a ten-byte last field b0 to b9 the fields
                    // become b0, b1, b2, b3, b4, b5b6, b7, b8b9. format applies the same rule, so
                    // both build segment 6 the same way.
                    if (j!=5 && j!=8){
                        str1.append(Misc.printf2Str("", string[j]));
                        str1.append(Misc.printf2Str("", CHAR_FIELD));
                    }else {
                        str1.append(Misc.printf2Str("", string[j]));
                    }
                }
                seg.set(i,str1.toString());
                stringBuilder.append(seg.get(i));
            }else {
                stringBuilder.append(seg.get(i));
                stringBuilder.append(Misc.printf2Str("", CHAR_FIELD));
            }
        }
        // The rebuilt text becomes the byte array that is split again below. Splitting it yields
        // the separate fields that the schema loop walks.
        data = Net.hex2bytesSpace(stringBuilder.toString());
        // Schema of segment 6 from the inherited seg array. Its field count sets the size of the
        // result array, so a split with more non-empty parts than schema fields throws
        // ArrayIndexOutOfBoundsException, which checkFormat4Segment catches.
        UrtuSegment seg0 = this.seg[6];

        UrtuSegmentVal segmentVal = new UrtuSegmentVal();
        segmentVal.field = new Object[seg0.field.length];
        // k walks the schema fields and i walks the split parts. They are kept apart because the
        // two can advance at different rates.
        int k = 0;
        List<String> sss = stringSplit(data,CHAR_FIELD);
        for (int i = 0; i < sss.size(); i++) {
            // An empty or null part stores "-" as that field's value and still uses up one schema
            // slot. This keeps later values at their schema positions when one value is blank.
            if (sss.get(i) == null || sss.get(i).length() <= 0){
                segmentVal.field[k++] = "-";
                continue;
            }
            Field field;
            // A null schema entry is replaced by a new Field, so the lookup of field.struct below
            // runs on an object instead of failing on null.
            if (seg0.field[k] == null){
                field = new Field();
            }else {
                field = seg0.field[k];
            }
            if (field.struct.toString().endsWith("")){
                segmentVal.field[k] = seg0.field[k].struct.decode(data, 0);
                segmentVal.field[++k] = seg0.field[k].struct.decode(Net.hex2bytesSpace(sss.get(i)), 0);
                --i;
            }else {
                // Decodes the part's bytes from offset 0 with this schema field's struct, stores
                // the value at slot k and moves to the next schema slot.
                Object v = field.struct.decode(Net.hex2bytesSpace(sss.get(i)), 0);
                segmentVal.field[k] = v;
                ++k;
            }
        }
        // Schema slots beyond the last part stay null in segmentVal.field, since a new Object
        // array starts with nulls.
        return segmentVal;

    }

    /**
     * Schema index 7, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {

        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(7, data, CHAR_FIELD);
    }

    /**
     * Gives every payload byte its own field by appending CHAR_FIELD after each one, then lets
     * parseUrtuSegmentField decode the widened bytes against schema index 8. A six-byte payload
     * becomes six single-byte fields, each followed by a separator.
     */
    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        StringBuilder reData = new StringBuilder();
        for (int i = 0; i < len; i++) {
            reData.append(Misc.printf2Str("", data[i]));
            reData.append(Misc.printf2Str("", CHAR_FIELD));
        }
        // From here on data holds the widened bytes, not the raw payload, and these are what the
        // shared parser decodes. format widens segment 8 the same way when it builds a frame.
        data = Net.hex2bytesSpace(reData.toString());
        return parseUrtuSegmentField(8, data, CHAR_FIELD);
    }

    /**
     * Schema index 9, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(9, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(10, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(11, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(12, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len) {

        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(13, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(14, data, CHAR_FIELD);
    }

    /**
     * Schema index 15, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(15, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(16, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(17, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(18, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(19, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg20(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(20, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg21(byte[] dat, int offset, int len) {

        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(21, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg22(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(22, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg23(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(23, data, CHAR_FIELD);
    }

    /**
     * Schema index 24, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg24(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(24, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg25(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(25, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg26(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(26, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg27(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(27, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg28(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(28, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg29(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(29, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg30(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(30, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg31(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(31, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg32(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(32, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg33(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(33, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg34(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(34, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg35(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(35, data, CHAR_FIELD);
    }

    /**
     * Schema index 36, copied and parsed like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg36(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(36, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg37(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(37, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg38(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(38, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg39(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(39, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg40(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(40, data, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg41(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(41, data, CHAR_FIELD);
    }

    /**
     * Last segment parser, for schema index 42, matching the final branch of checkFormat4Segment.
     */
    private final UrtuSegmentVal parseSeg42(byte[] dat, int offset, int len) {
        byte[] data = new byte[len];
        System.arraycopy(dat, offset, data, 0, len);
        return parseUrtuSegmentField(42, data, CHAR_FIELD);
    }


    // 把各段应答拼接成一帧，段6、段8需要重新补上字段分隔符
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {

        // The first pass works out the exact output size, so the second pass can write into one
        // array allocated up front. Each segment adds its own length plus the separators this
        // method will insert into it.
        int len = 0;
        for (int x = 0; x < cmds.size(); x++) {
            // Segment 6 adds its length plus the byte count of its last field minus two, because
            // bytes 5 and 8 get no separator. A ten-byte last field adds eight bytes.
            if (6 == x){
                List<String> seg = stringSplit(cmds.get(x),CHAR_FIELD);
                len += cmds.get(x).length + Net.hex2bytesSpace(seg.get(seg.size()-1)).length - 2;
            }else if (8 == x){
                // Segment 8 gains one separator per payload byte, and its payload is length - 4
                // bytes, hence 2 * length - 4. A ten-byte segment grows to sixteen bytes.
                len += cmds.get(x).length + cmds.get(x).length - 4;
            }else {
                // Every other segment is counted and later copied whole, with its lead byte, CRC
                // and final byte.
                len += cmds.get(x).length;
            }
        }
        byte[] re = new byte[len];
        int index = 0;
        // The second pass writes the segments back to back in list order. index is the next write
        // position in re.
        for (int i = 0; i < cmds.size(); i++) {
            if (6 == i){
                byte[] src1 = cmds.get(i);
                // src2 is the payload between the lead byte and the three trailing bytes, the same
                // slice that checkFormat4Segment passes to the parsers.
                byte[] src2 = new byte[src1.length - 4];
                System.arraycopy(src1, 1, src2, 0, src2.length);
                List<String> seg = stringSplit(src2,CHAR_FIELD);
                StringBuilder stringBuilder = new StringBuilder();
                // The lead byte is written first, unchanged, ahead of the rebuilt fields.
                stringBuilder.append(Misc.printf2Str("", src1[0]));
                for (int j = 0; j < seg.size(); j++) {
                    if (j == seg.size()-1){
                        byte[] string = Net.hex2bytesSpace(seg.get(j));
                        StringBuilder str1 = new StringBuilder();
                        for (int k = 0; k < string.length; k++) {
                            // Same rule as parseSeg6: no separator after bytes 5 and 8 of the last
                            // field, so the frame holds segment 6 split exactly as the check step
                            // split it.
                            if (k!=5 && k!=8){
                                str1.append(Misc.printf2Str("", string[k]));
                                str1.append(Misc.printf2Str("", CHAR_FIELD));
                            }else {
                                str1.append(Misc.printf2Str("", string[k]));
                            }
                        }
                        seg.set(j,str1.toString());
                        stringBuilder.append(seg.get(j));
                    }else {
                        stringBuilder.append(seg.get(j));
                        stringBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                    }
                }
                // The last three original bytes, the CRC pair and the final byte, are appended as
                // they arrived. They are not recomputed over the added separators.
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-3]));
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-2]));
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-1]));
                // The same text is turned into bytes three times with the same result. The copy
                // length and the index advance both use that result's length.
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, re, index, Net.hex2bytesSpace(stringBuilder.toString()).length);
                index += Net.hex2bytesSpace(stringBuilder.toString()).length;
            }else if (8 == i){
                byte[] src1 = cmds.get(i);
                byte[] src2 = new byte[src1.length - 4];
                System.arraycopy(src1, 1, src2, 0, src2.length);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Misc.printf2Str("", src1[0]));
                for (int j = 0; j < src2.length; j++) {
                    stringBuilder.append(Misc.printf2Str("", src2[j]));
                    stringBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                }
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-3]));
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-2]));
                stringBuilder.append(Misc.printf2Str("", src1[src1.length-1]));
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, re, index, Net.hex2bytesSpace(stringBuilder.toString()).length);
                index += Net.hex2bytesSpace(stringBuilder.toString()).length;
            }else {
                // Plain segments are copied byte for byte, so their framing stays in the frame for
                // parse to split on.
                System.arraycopy(cmds.get(i), 0, re, index, cmds.get(i).length);
                index += cmds.get(i).length;
            }
        }
        return re;
    }

    // 基于原始的 moFrame 返回一个 DevData 对象
    @Override
    public DevData parse(byte[] moFrame) {
        // The result holds this driver and the raw frame. Its seg array is filled below with one
        // UrtuSegmentVal per schema segment.
        DevDataUrtu0992Solar devData = new DevDataUrtu0992Solar(this, moFrame);
        // seg is both devData.seg and a local alias, so filling seg[i] fills the returned object
        // directly.
        UrtuSegmentVal[] seg = devData.seg = new UrtuSegmentVal[this.seg.length];
        // Splits the frame into segments at CHAR_SEG. The loop reads sss by schema position, so
        // the frame must contain at least this.seg.length parts; otherwise sss.get throws
        // IndexOutOfBoundsException, which parse does not catch.
        List<String> sss = stringSplit(moFrame,CHAR_SEG);
        for (int i = 0; i < this.seg.length; i++) {
            UrtuSegment seg0 = this.seg[i];
            UrtuSegmentVal segmentVal = seg[i] = new UrtuSegmentVal();
            segmentVal.field = new Object[seg0.field.length];

            // Each part is taken to hold the lead byte, the payload and the two CRC bytes.
            // a.length - 3 with offset 1 keeps only the payload, so a 49-byte part yields 46
            // payload bytes. parse runs no CRC check of its own.
            byte []a = Net.hex2bytesSpace(sss.get(i));
            byte[] d = new byte[a.length - 3];
            System.arraycopy(a, 1, d, 0, d.length);

            // k indexes the schema fields of segment i and j the split fields, with the same
            // advance rules as the decoding loop in parseSeg6. Segments 6 and 8 line up with their
            // schema only in the separated form that format writes.
            int k = 0;
            List<String> s = stringSplit(d,CHAR_FIELD);
            for (int j = 0; j < s.size(); j++) {
                // An empty or null field stores "-" and still uses up a schema slot, keeping later
                // values in their positions.
                if (s.get(j) == null || s.get(j).length() <= 0){
                    segmentVal.field[k++] = "-";
                    continue;
                }
                // No fallback here for a null schema entry, so every slot this loop reaches must
                // hold a Field.
                Field field = seg0.field[k];
                if (field.struct.toString().endsWith("")){
                    segmentVal.field[k] = seg0.field[k].struct.decode(moFrame, 0);
                    segmentVal.field[++k] = seg0.field[k].struct.decode(Net.hex2bytesSpace(s.get(j)), 0);
                    --j;
                }else {
                    // A normal field is decoded from its own bytes at offset 0 and stored at slot
                    // k. More parts than schema fields throws ArrayIndexOutOfBoundsException out
                    // of parse.
                    Object v = field.struct.decode(Net.hex2bytesSpace(s.get(j)), 0);
                    segmentVal.field[k] = v;
                    ++k;
                }

            }
        }

        return devData;
    }


    /**
     * Recomputes the CRC-16 over every byte except the last three and applies the same byte
     * adjustment as fillCrc. It then compares the result with the two bytes at length - 3 and
     * length - 2. For the 50-byte segment 0 the hash covers indexes 0 to 46 and the stored value
     * sits at 47 and 48.
     */
    public final boolean checkCrc(byte data[]) {
        //crc 字节为 0x28、'\r'、'\n' 时加 1
        byte crc[] = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        // Raising those byte values by one keeps either CRC byte from equalling the carriage
        // return that parse splits segments on, or the line feed. For example 13 becomes 14 and 10
        // becomes 11. Sender and receiver must both apply this rule, or every check fails.
        for (int i = 0; i < crc.length; i++) {
            if (crc[i] == 40 || crc[i] == 13 || crc[i] == 10) ++crc[i];
        }
        // Both sides go through Net.byte2short, so they are compared in one byte order, whatever
        // order Net.short2byte produced.
        return Net.byte2short(data, data.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Static, and writes into the array it is given. It computes the adjusted CRC over all but the
     * last three bytes and stores it at length - 3 and length - 2, then returns the same array,
     * which then passes checkCrc. The array needs at least three bytes.
     */
    public final static byte[] fillCrc(byte data[]) {
        //crc 字节为 0x28、'\r'、'\n' 时加 1
        byte crc[] = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        for (int i = 0; i < crc.length; i++) {
            if (crc[i] == 40 || crc[i] == 13 || crc[i] == 10) ++crc[i];
        }
        // Copies only the two CRC bytes. The last byte of data is left as it is and must already
        // be set by the caller.
        System.arraycopy(crc, 0, data, data.length - 3, 2);

        return data;
    }


    /**
     * Returns a new mutable ArrayList, which parseSeg6 and format need when they overwrite the
     * last part with set. Each byte of data is boxed into reData to serve as an argument to
     * String.format. The parameter hides the class constant of the same name, so the caller picks
     * the separator: parse passes CHAR_SEG first and CHAR_FIELD later, and the other callers pass
     * CHAR_FIELD.
     */
    private List<String> stringSplit(byte[] data,byte CHAR_FIELD) {

        Object[] reData = new Object[data.length];
        StringBuilder s = new StringBuilder();
        for (int j = 0; j < data.length; j++) {
            s.append("");
            reData[j] = data[j];
        }
        s = new StringBuilder(String.format(s.toString(), reData));
        String separator = String.format("", CHAR_FIELD);
        // String.split treats the separator text as a regular expression and drops trailing empty
        // strings. A separator at the very end therefore adds no part, while two separators in a
        // row do give an empty part, which the parsers store as "-".
        List<String> seg = new ArrayList<>(Arrays.asList(s.toString().split(separator)));
        seg.replaceAll(S -> S.replaceAll("", ""));

        return seg;

    }


    @Override
    public byte[] fieldCtrl(String uuid, byte devAddr, String fldId, byte[] fldValue) {
        // Dispatches on fldId to one builder that returns a single command; the first matching
        // branch wins. Unknown ids log an error and return null before any builder runs. Builders
        // index data directly, so a value shorter than a builder expects throws
        // ArrayIndexOutOfBoundsException to the caller. uuid and devAddr appear only in the log
        // lines.
        byte[] res = null;
        if ("bse_set_grid_output_frequency_low_loss_point".equals(fldId)) {
            res = ctrl_bse_set_grid_output_frequency_low_loss_point(uuid, devAddr, fldId, fldValue);
        } else if ("bse_set_grid_output_frequency_high_loss_point".equals(fldId)) {
            res = ctrl_bse_set_grid_output_frequency_high_loss_point(uuid, devAddr, fldId, fldValue);
        } else if ("bse_set_grid_output_voltage_low_loss_point".equals(fldId)) {
            res = ctrl_bse_set_grid_output_voltage_low_loss_point(uuid, devAddr, fldId, fldValue);
        } else if ("bse_set_grid_output_voltage_high_loss_point".equals(fldId)) {
            res = ctrl_bse_set_grid_output_voltage_high_loss_point(uuid, devAddr, fldId, fldValue);
        } else if ("bse_set_the_max_output_power".equals(fldId)) {
            res = ctrl_bse_set_the_max_output_power(uuid, devAddr, fldId, fldValue);
        } else if ("bat_set_the_pv_input_high_voltage_for_mppt".equals(fldId)) {
            res = ctrl_bat_set_the_pv_input_high_voltage_for_mppt(uuid, devAddr, fldId, fldValue);
        } else if ("bat_set_the_pv_input_low_voltage_for_mppt".equals(fldId)) {
            res = ctrl_bat_set_the_pv_input_low_voltage_for_mppt(uuid, devAddr, fldId, fldValue);
        } else if ("bat_set_the_upper_limit_of_pv_input_voltage".equals(fldId)) {
            res = ctrl_bat_set_the_upper_limit_of_pv_input_voltage(uuid, devAddr, fldId, fldValue);
        } else if ("bat_set_the_lowest_limit_of_pv_input_voltage".equals(fldId)) {
            res = ctrl_bat_set_the_lowest_limit_of_pv_input_voltage(uuid, devAddr, fldId, fldValue);
        } else if ("cts_set_lcd_sleep_time".equals(fldId)) {
            res = ctrl_cts_set_lcd_sleep_time(uuid, devAddr, fldId, fldValue);
        } else if ("sys_set_default".equals(fldId)) {
            res = ctrl_sys_set_default(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_max_charging_current".equals(fldId)) {
            res = ctrl_bat_setting_max_charging_current(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_floating_charging_voltage".equals(fldId)) {
            res = ctrl_bat_setting_floating_charging_voltage(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_bulk_charging_voltage".equals(fldId)) {
            res = ctrl_bat_setting_bulk_charging_voltage(uuid, devAddr, fldId, fldValue);
        } else if ("bat_set_the_grid_long_time_average_voltage_high_loss_point".equals(fldId)) {
            res = ctrl_bat_set_the_grid_long_time_average_voltage_high_loss_point(uuid, devAddr, fldId, fldValue);
        } else if ("bat_discharge_cut_off_voltage_when_grid_unavailable".equals(fldId)) {
            res = ctrl_bat_discharge_cut_off_voltage_when_grid_unavailable(uuid, devAddr, fldId, fldValue);
        } else if ("bat_discharge_cut_off_voltage_when_grid_available".equals(fldId)) {
            res = ctrl_bat_discharge_cut_off_voltage_when_grid_available(uuid, devAddr, fldId, fldValue);
        } else if ("bat_re_discharge_voltage_when_grid_aunavailable".equals(fldId)) {
            res = ctrl_bat_re_discharge_voltage_when_grid_aunavailable(uuid, devAddr, fldId, fldValue);
        } else if ("bat_start_discharge_voltage_when_grid_available".equals(fldId)) {
            res = ctrl_bat_start_discharge_voltage_when_grid_available(uuid, devAddr, fldId, fldValue);
        } else if ("bse_set_the_pv_energy_supply_priority".equals(fldId)) {
            res = ctrl_bse_set_the_pv_energy_supply_priority(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_battery_type".equals(fldId)) {
            res = ctrl_bat_setting_battery_type(uuid, devAddr, fldId, fldValue);
        } else if ("bse_setting_feed_in_power_factor".equals(fldId)) {
            res = ctrl_bse_setting_feed_in_power_factor(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_battery_max_discharged_current_in_hybrid_mode".equals(fldId)) {
            res = ctrl_bat_setting_battery_max_discharged_current_in_hybrid_mode(uuid, devAddr, fldId, fldValue);
        } else if ("bse_setting_grid_power_adjustment".equals(fldId)) {
            res = ctrl_bse_setting_grid_power_adjustment(uuid, devAddr, fldId, fldValue);
        } else if ("cts_setting_ac_charge_time".equals(fldId)) {
            res = ctrl_cts_setting_ac_charge_time(uuid, devAddr, fldId, fldValue);
        } else if ("cts_setting_ac_output_on_off_time".equals(fldId)) {
            res = ctrl_cts_setting_ac_output_on_off_time(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_std_buzzer_ctrl_a(uuid, devAddr, fldId, fldValue);
        } else if ("std_bypass_function_ctrl_p".equals(fldId)) {
            res = ctrl_std_bypass_function_ctrl_p(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_std_wide_ac_input_ctrl_c(uuid, devAddr, fldId, fldValue);
        } else if ("cts_set_date_time".equals(fldId)) {
            res = ctrl_cts_set_date_time(uuid, devAddr, fldId, fldValue);
        } else if ("gd_bse_grid_rating_voltage".equals(fldId)) {
            res = ctrl_gd_bse_grid_rating_voltage(uuid, devAddr, fldId, fldValue);
        } else if ("gd_bse_grid_rating_frequency".equals(fldId)) {
            res = ctrl_gd_bse_grid_rating_frequency(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_std_ac_charge(uuid, devAddr, fldId, fldValue);
        } else if ("std_feed_in_to_the_gird".equals(fldId)) {
            res = ctrl_std_feed_in_to_the_gird(uuid, devAddr, fldId, fldValue);
        } else if ("std_battery_feed_in_to_the_gird".equals(fldId)) {
            res = ctrl_std_battery_feed_in_to_the_gird(uuid, devAddr, fldId, fldValue);
        } else if ("bse_max_feed_in_power".equals(fldId)) {
            res = ctrl_bse_max_feed_in_power(uuid, devAddr, fldId, fldValue);
        } else if ("bat_maximum_ac_charging_current".equals(fldId)) {
            res = ctrl_bat_maximum_ac_charging_current(uuid, devAddr, fldId, fldValue);
        } else if ("std_generator_compatible".equals(fldId)) {
            res = ctrl_std_generator_compatible(uuid, devAddr, fldId, fldValue);
        } else if ("std_battery_mode_buzzer_ctrl_b".equals(fldId)) {
            res = ctrl_std_battery_mode_buzzer_ctrl_b(uuid, devAddr, fldId, fldValue);
        } else if ("std_feeding_power_over_voltage_derating_ctrl_d".equals(fldId)) {
            res = ctrl_std_feeding_power_over_voltage_derating_ctrl_d(uuid, devAddr, fldId, fldValue);
        } else if ("std_feeding_power_over_frequency_derating_ctrl_e".equals(fldId)) {
            res = ctrl_std_feeding_power_over_frequency_derating_ctrl_e(uuid, devAddr, fldId, fldValue);
        } else if ("std_reactive_power_auto_control_ctrl_f".equals(fldId)) {
            res = ctrl_std_reactive_power_auto_control_ctrl_f(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_cts_led_status(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_cts_led_speed(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_cts_led_effect(uuid, devAddr, fldId, fldValue);
        } else if ("cts_led_brightness".equals(fldId)) {
            res = ctrl_cts_led_brightness(uuid, devAddr, fldId, fldValue);
        } else if ("".equals(fldId)) {
            res = ctrl_cts_led_color(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_discharge_cutoff_capacity_unavailable".equals(fldId)) {
            res = ctrl_bat_setting_discharge_cutoff_capacity_unavailable(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_discharge_cutoff_capacity_available".equals(fldId)) {
            res = ctrl_bat_setting_discharge_cutoff_capacity_available(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_redischarge_cutoff_capacity_available".equals(fldId)) {
            res = ctrl_bat_setting_redischarge_cutoff_capacity_available(uuid, devAddr, fldId, fldValue);
        } else if ("bat_setting_redischarge_cutoff_capacity_unavailable".equals(fldId)) {
            res = ctrl_bat_setting_redischarge_cutoff_capacity_unavailable(uuid, devAddr, fldId, fldValue);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", uuid, devAddr, fldId, Net.byte2HexStrSpace(fldValue));
            return null;
        }
        // Catches builders that reject a value by returning null. For example, a four-byte value
        // for bse_set_grid_output_voltage_high_loss_point passes that builder's range test, but
        // only three or five bytes build a command.
        if (res == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", uuid, devAddr, fldId, Net.byte2HexStrSpace(fldValue));
            return null;
        } else {
            // The debug line logs the input value, not the command that was built.
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", uuid, devAddr, fldId, Net.byte2HexStrSpace(fldValue));
        }
        return res;
    }

    /**
     * Builds BSDC, then exactly seven value bytes, then '\r', for twelve bytes in all. Extra input
     * bytes are ignored and fewer than seven throw. The available variant below builds the same
     * bytes from the same input.
     */
    private byte[] ctrl_bat_setting_discharge_cutoff_capacity_unavailable(String pn, byte devaddr, String id, byte[] data) {
        return new byte[]{'B', 'S', 'D', 'C', data[0], data[1], data[2], data[3], data[4], data[5], data[6], '\r'};
    }
    private byte[] ctrl_bat_setting_discharge_cutoff_capacity_available(String pn, byte devaddr, String id, byte[] data) {
        return new byte[]{'B', 'S', 'D', 'C', data[0], data[1], data[2], data[3], data[4], data[5], data[6], '\r'};
    }
    /**
     * Builds DSUBC, then seven value bytes, then '\r'. The unavailable variant below produces the
     * same command for the same input.
     */
    private byte[] ctrl_bat_setting_redischarge_cutoff_capacity_available(String pn, byte devaddr, String id, byte[] data) {
        return new byte[]{'D', 'S', 'U', 'B', 'C', data[0], data[1], data[2], data[3], data[4], data[5], data[6], '\r'};
    }
    private byte[] ctrl_bat_setting_redischarge_cutoff_capacity_unavailable(String pn, byte devaddr, String id, byte[] data) {
        return new byte[]{'D', 'S', 'U', 'B', 'C', data[0], data[1], data[2], data[3], data[4], data[5], data[6], '\r'};
    }

    @Override
    public List<byte[]> fieldCtrls(String pn, byte devaddr, String fldId, byte[] data) {
        // Like fieldCtrl, but for the three ids whose builders return a list of commands in the
        // order they were added. Unknown ids and builders that return null are both logged as
        // unsupported and give null.
        List<byte[]> res = null;

        if ("bat_charger_source_priority".equals(fldId)) {
            res = ctrl_bat_charger_source_priority(pn, devaddr, fldId, data);
        } else if ("bse_output_source_priority".equals(fldId)) {
            res = ctrl_bse_output_source_priority(pn, devaddr, fldId, data);
        } else if ("bse_pv_energy_supply_priority".equals(fldId)) {
            res = ctrl_bse_pv_energy_supply_priority(pn, devaddr, fldId, data);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fldId, Net.byte2HexStrSpace(data));
            return null;
        }
        if (res == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fldId, Net.byte2HexStrSpace(data));
            return null;
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fldId, Net.byte2HexStrSpace(data));
        }
        return res;
    }

    private List<byte[]> ctrl_bse_pv_energy_supply_priority(String pn, byte devaddr, String fldId, byte data[]) {
        List<byte[]> res = new ArrayList<>();
        // Only data[0] chooses the command. '1', '2', '3' and '5' each add one entry, and any
        // other first byte, such as '4', returns null, which fieldCtrls reports as unsupported.
        // Empty data throws before any test.
        if ('1' == data[0]) {
            res.add(new byte[]{});
        } else if ('2' == data[0]) {
            res.add(new byte[]{});
        } else if ('3' == data[0]) {
            res.add(new byte[]{});
        } else if ('5' == data[0]) {
            res.add(new byte[]{});
        } else {
            return null;
        }
        return res;
    }
    //LED设置
    private byte[] ctrl_cts_led_color(String pn, byte devaddr, String fldId, byte[] data) {
        // Builds PLEDC, then a fixed 0x31, then nine value bytes, then '\r', for sixteen bytes in
        // all. The value must have at least nine bytes.
        return new byte[]{'P', 'L', 'E', 'D', 'C', 0x31,
                data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], '\r'};
    }
    /**
     * PLEDB followed by exactly one value byte. The speed, effect and status builders below use
     * the same shape with the letters S, M and E.
     */
    private byte[] ctrl_cts_led_brightness(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', 'L', 'E', 'D', 'B', data[0], '\r'};
    }
    private byte[] ctrl_cts_led_effect(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', 'L', 'E', 'D', 'M', data[0], '\r'};
    }
    private byte[] ctrl_cts_led_speed(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', 'L', 'E', 'D', 'S', data[0], '\r'};
    }
    private byte[] ctrl_cts_led_status(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', 'L', 'E', 'D', 'E', data[0], '\r'};
    }
    //逆变器无功功率按需控制(f)
    private byte[] ctrl_std_reactive_power_auto_control_ctrl_f(String pn, byte devaddr, String fldId, byte[] data) {
        // Builds 'P', the first value byte, then the letter F. The letter picks the function and
        // data[0] is sent as given. The E, D, B, C, P and A builders here follow the same
        // four-byte pattern.
        return new byte[]{'P', data[0], 'F', '\r'};
    }
    //逆变器逆流功率过频降载(e)
    private byte[] ctrl_std_feeding_power_over_frequency_derating_ctrl_e(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', data[0], 'E', '\r'};
    }
    //逆变器逆流功率过压降载（d）
    private byte[] ctrl_std_feeding_power_over_voltage_derating_ctrl_d(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', data[0], 'D', '\r'};
    }
    //电池模式蜂鸣(b)
    private byte[] ctrl_std_battery_mode_buzzer_ctrl_b(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'P', data[0], 'B', '\r'};
    }
    //逆变器发电机兼容功能
    private byte[] ctrl_std_generator_compatible(String pn, byte devaddr, String fldId, byte[] data) {
        // Sends only data[1] after GNTM. data[0] is ignored, so the value needs at least two
        // bytes.
        return new byte[]{'G', 'N', 'T', 'M', data[1], '\r'};
    }
    //交流充电电流
    private byte[] ctrl_bat_maximum_ac_charging_current(String pn, byte devaddr, String fldId, byte[] data) {
        // Accepts four or five bytes and sends them unpadded. A value of "30.0" becomes ACCHC30.0
        // followed by '\r'. Any other length returns null.
        if (data.length > 3 && data.length < 6) {
            if (data.length == 4) {
                return new byte[]{'A', 'C', 'C', 'H', 'C', data[0], data[1], data[2], data[3], '\r'};
            } else if (data.length == 5) {
                return new byte[]{'A', 'C', 'C', 'H', 'C', data[0], data[1], data[2], data[3], data[4], '\r'};
            }
        }
        return null;
    }
    //逆变器上网最大功率限制
    private byte[] ctrl_bse_max_feed_in_power(String pn, byte devaddr, String fldId, byte[] data) {
        // Left-pads with '0' to five characters. "800" becomes GPMP00800 followed by '\r'. Empty
        // or longer values return null.
        if (data.length == 1) {
            return new byte[]{'G', 'P', 'M', 'P', 0x30, 0x30, 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'G', 'P', 'M', 'P', 0x30, 0x30, 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'G', 'P', 'M', 'P', 0x30, 0x30, data[0], data[1], data[2], '\r'};
        } else if (data.length == 4) {
            return new byte[]{'G', 'P', 'M', 'P', 0x30, data[0], data[1], data[2], data[3], '\r'};
        } else if (data.length == 5) {
            return new byte[]{'G', 'P', 'M', 'P', data[0], data[1], data[2], data[3], data[4], '\r'};
        } else {
            return null;
        }
    }
    //逆变器电池上网使能
    private byte[] ctrl_std_battery_feed_in_to_the_gird(String pn, byte devaddr, String fldId, byte[] data) {
        // ENFF followed by one value byte. ENFC and ENFB below differ only in the fourth letter.
        return new byte[]{'E', 'N', 'F', 'F', data[0], '\r'};
    }
    //逆变器上网使能
    private byte[] ctrl_std_feed_in_to_the_gird(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'E', 'N', 'F', 'C', data[0], '\r'};
    }
    //使能交流充电
    private byte[] ctrl_std_ac_charge(String pn, byte devaddr, String fldId, byte[] data) {
        // Same ENFB command that ctrl_bat_charger_source_priority sends as its second entry, here
        // with the first value byte.
        return new byte[]{'E', 'N', 'F', 'B', data[0], '\r'};
    }
    //输出源优先级：依次下发三条命令
    private List<byte[]> ctrl_bse_output_source_priority(String pn, byte devaddr, String fldId, byte[] data) {
        List<byte[]> res = new ArrayList<>();
        final byte[] PLEDE = (Net.hex2bytesSpace("PLEDE"));
        // data[0] goes into the ENFD command and data[1] into the ENFE command, so the value needs
        // at least two bytes. All commands are built before the list is returned, so a short value
        // throws before anything is returned.
        final byte[] E1 = new byte[]{'E', 'N', 'F', 'D', data[0], '\r'};
        final byte[] E2 = new byte[]{'E', 'N', 'F', 'E', data[1], '\r'};
        // The list order is the add order: the first command, then ENFD, then ENFE.
        res.add(PLEDE);
        res.add(E1);
        res.add(E2);
        return res;
    }
    //电池充电源优先级
    private List<byte[]> ctrl_bat_charger_source_priority(String pn, byte devaddr, String fldId, byte[] data) {
        // ENFA carries data[0] and ENFB carries data[1], in that order; a one-byte value throws.
        List<byte[]> res = new ArrayList<>();
        final byte[] E1 = new byte[]{'E', 'N', 'F', 'A', data[0], '\r'};
        final byte[] E2 = new byte[]{'E', 'N', 'F', 'B', data[1], '\r'};
        res.add(E1);
        res.add(E2);
        return res;
    }
    //设置电网额定频率：直接下发
    private byte[] ctrl_gd_bse_grid_rating_frequency(String pn, byte devaddr, String fldId, byte[] data) {
        // F followed by exactly two value bytes, with no padding or length check.
        return new byte[]{'F', data[0], data[1], '\r'};
    }

    //设置电网额定电压：直接下发
    private byte[] ctrl_gd_bse_grid_rating_voltage(String pn, byte devaddr, String fldId, byte[] data) {
        // V followed by exactly three value bytes.
        return new byte[]{'V', data[0], data[1], data[2], '\r'};
    }

    //设置逆变器时间：DAT 后跟 12 个字节
    private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String fldId, byte[] data) {
        // DAT followed by twelve value bytes and '\r', sixteen bytes in all. Fewer than twelve
        // throws and extra bytes are dropped.
        return new byte[]{'D', 'A', 'T', data[0], data[1], data[2], data[3], data[4], data[5],
                data[6], data[7], data[8], data[9], data[10], data[11], '\r'};
    }
    //宽交流输入控制(c)
    private byte[] ctrl_std_wide_ac_input_ctrl_c(String pn, byte devaddr, String fldId, byte[] data) {
        // Uses the letter C in the same 'P', value, letter pattern.
        return new byte[]{'P', data[0], 'C', '\r'};
    }
    //旁路功能控制(p)
    private byte[] ctrl_std_bypass_function_ctrl_p(String pn, byte devaddr, String fldId, byte[] data) {
        // Uses the letter P after the value byte.
        return new byte[]{'P', data[0], 'P', '\r'};
    }
    //逆变器蜂鸣(a)
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String fldId, byte[] data) {
        // Uses the letter A after the value byte.
        return new byte[]{'P', data[0], 'A', '\r'};
    }

    //设置AC输出开机/关机时间：直接下发
    //LDT + 开机时间(4字节) + 空格 + 关机时间(4字节)
    private byte[] ctrl_cts_setting_ac_output_on_off_time(String pn, byte devaddr, String fldId, byte[] data) {
        // Puts a 0x20 space between the two four-byte times. An eight-byte value "08001800"
        // becomes LDT0800 1800 followed by '\r'.
        return new byte[]{'L', 'D', 'T', data[0], data[1], data[2], data[3], 0x20, data[4], data[5], data[6], data[7], '\r'};
    }
    //设置AC充电时间：直接下发
    //PKT + 开始时间(4字节) + 空格 + 结束时间(4字节)
    private byte[] ctrl_cts_setting_ac_charge_time(String pn, byte devaddr, String fldId, byte[] data) {
        // Same layout as the output on/off time command with the prefix PKT; "22000600" becomes
        // PKT2200 0600 followed by '\r'.
        return new byte[]{'P', 'K', 'T', data[0], data[1], data[2], data[3], 0x20, data[4], data[5], data[6], data[7], '\r'};
    }
    //并网功率调整：直接下发
    private byte[] ctrl_bse_setting_grid_power_adjustment(String pn, byte devaddr, String fldId, byte[] data) {
        // ABGP followed by exactly four value bytes, with no padding.
        return new byte[]{'A', 'B', 'G', 'P', data[0], data[1], data[2], data[3], '\r'};
    }

    //设置max discharged current in hybrid mode：直接下发，不足3位前面补0
    private byte[] ctrl_bat_setting_battery_max_discharged_current_in_hybrid_mode(String pn, byte devaddr, String fldId, byte[] data) {
        // Pads to three digits. "5" becomes SMDCC005 followed by '\r', and values longer than
        // three bytes return null.
        if (data.length == 1) {
            return new byte[]{'S', 'M', 'D', 'C', 'C', 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'S', 'M', 'D', 'C', 'C', 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'S', 'M', 'D', 'C', 'C', data[0], data[1], data[2], '\r'};
        } else {
            return null;
        }
    }
    //PF control(setting feed-in power factor)：直接下发
    private byte[] ctrl_bse_setting_feed_in_power_factor(String pn, byte devaddr, String fldId, byte[] data) {

        // The first byte is read before any length test, so an empty value throws. With a sign,
        // "-95" becomes SOPF-095 and "+100" becomes SOPF+100, each followed by '\r'.
        if (43 == data[0]) {    //+
            if (data.length == 3) {
                return new byte[]{'S', 'O', 'P', 'F', '+', 0x30, data[1], data[2], '\r'};
            } else if (data.length == 4) {
                return new byte[]{'S', 'O', 'P', 'F', '+', data[1], data[2], data[3], '\r'};
            }
        } else if (45 == data[0]) {    //-
            if (data.length == 3) {
                return new byte[]{'S', 'O', 'P', 'F', '-', 0x30, data[1], data[2], '\r'};
            } else if (data.length == 4) {
                return new byte[]{'S', 'O', 'P', 'F', '-', data[1], data[2], data[3], '\r'};
            }
        } else {//不带正负的默认为+
            // Without a sign, '+' is supplied. "95" becomes SOPF+095 and "100" becomes SOPF+100;
            // any other length falls through to null.
            if (data.length == 2) {
                return new byte[]{'S', 'O', 'P', 'F', '+', 0x30, data[0], data[1], '\r'};
            } else if (data.length == 3) {
                return new byte[]{'S', 'O', 'P', 'F', '+', data[0], data[1], data[2], '\r'};
            }
        }
        return null;
    }
    //设置Battery type：直接下发LBF
    private byte[] ctrl_bat_setting_battery_type(String pn, byte devaddr, String fldId, byte[] data) {
        // LBF followed by one value byte.
        return new byte[]{'L', 'B', 'F', data[0], '\r'};
    }
    //设置太阳能供电优先级：直接下发
    private byte[] ctrl_bse_set_the_pv_energy_supply_priority(String pn, byte devaddr, String fldId, byte[] data) {
        // PRIO followed by exactly two value bytes.
        return new byte[]{'P', 'R', 'I', 'O', data[0], data[1], '\r'};
    }
    //设置市电不可用时的再放电电压：直接下发
    private byte[] ctrl_bat_re_discharge_voltage_when_grid_aunavailable(String pn, byte devaddr, String fldId, byte[] data) {
        // DSUBV followed by nine value bytes and '\r'. The start-discharge builder below produces
        // the same bytes.
        return new byte[]{'D', 'S', 'U', 'B', 'V', data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], '\r'};
    }

    //设置AC在线开始放电电压：直接下发
    private byte[] ctrl_bat_start_discharge_voltage_when_grid_available(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'D', 'S', 'U', 'B', 'V', data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], '\r'};
    }
    //该命令用于设置AC离线放电截止电压：直接下发
    private byte[] ctrl_bat_discharge_cut_off_voltage_when_grid_unavailable(String pn, byte devaddr, String fldId, byte[] data) {
        // BSDV followed by nine value bytes. The grid-available variant below produces the same
        // bytes.
        return new byte[]{'B', 'S', 'D', 'V', data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], '\r'};
    }
    //该命令用于设置AC在线放电截止电压：直接下发
    private byte[] ctrl_bat_discharge_cut_off_voltage_when_grid_available(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{'B', 'S', 'D', 'V', data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], '\r'};
    }
    //该命令用于设置电网长时平均电压高失保点：直接下发，不足3位前面补0
    private byte[] ctrl_bat_set_the_grid_long_time_average_voltage_high_loss_point(String pn, byte devaddr, String fldId, byte[] data) {
        // "27" becomes GLTHV027 followed by '\r'. Empty or longer values return null.
        if (data.length == 1) {
            return new byte[]{'G', 'L', 'T', 'H', 'V', 0X30, 0X30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'G', 'L', 'T', 'H', 'V', 0X30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'G', 'L', 'T', 'H', 'V', data[0], data[1], data[2], '\r'};
        } else {
            return null;
        }
    }
    //充电电压设置：直接下发
    //只能是两位或者四位，两位时补上".0"
    private byte[] ctrl_bat_setting_bulk_charging_voltage(String pn, byte devaddr, String fldId, byte[] data) {
        // A three-byte value passes the range test but matches neither branch, so it returns null.
        // "56" becomes BCHGV56.0, with 0X2E as the dot.
        if (data.length > 1 && data.length < 5) {
            if (data.length == 2) {
                return new byte[]{'B', 'C', 'H', 'G', 'V', data[0], data[1], 0X2E, '0', '\r'};
            } else if (data.length == 4) {
                return new byte[]{'B', 'C', 'H', 'G', 'V', data[0], data[1], data[2], data[3], '\r'};
            }
        }
        return null;
    }
    //浮充电压设置：直接下发
    private byte[] ctrl_bat_setting_floating_charging_voltage(String pn, byte devaddr, String fldId, byte[] data) {
        // Accepts four shapes. "5" becomes MCHGV05.0, "54" becomes MCHGV54.0, "5.4" becomes
        // MCHGV05.4, and "54.0" is sent as is; any other length returns null.
        if (data.length == 1) {
            return new byte[]{'M', 'C', 'H', 'G', 'V', 0X30, data[0], 0X2E, '0', '\r'};
        } else if (data.length == 2) {
            return new byte[]{'M', 'C', 'H', 'G', 'V', data[0], data[1], 0X2E, '0', '\r'};
        } else if (data.length == 3) {
            return new byte[]{'M', 'C', 'H', 'G', 'V', 0X30, data[0], data[1], data[2], '\r'};
        } else if (data.length == 4) {
            return new byte[]{'M', 'C', 'H', 'G', 'V', data[0], data[1], data[2], data[3], '\r'};
        }
        return null;
    }
    //最大充电电流设置：直接下发
    private byte[] ctrl_bat_setting_max_charging_current(String pn, byte devaddr, String fldId, byte[] data) {
        // Same padding as the floating voltage builder, with a five-byte value also sent as given.
        // "12" becomes MCHGC12.0 followed by '\r'.
        if (data.length == 1) {
            return new byte[]{'M', 'C', 'H', 'G', 'C', 0X30, data[0], 0X2E, '0', '\r'};
        } else if (data.length == 2) {
            return new byte[]{'M', 'C', 'H', 'G', 'C', data[0], data[1], 0X2E, '0', '\r'};
        } else if (data.length == 3) {
            return new byte[]{'M', 'C', 'H', 'G', 'C', 0X30, data[0], data[1], data[2], '\r'};
        } else if (data.length == 4) {
            return new byte[]{'M', 'C', 'H', 'G', 'C', data[0], data[1], data[2], data[3], '\r'};
        } else if (data.length == 5) {
            return new byte[]{'M', 'C', 'H', 'G', 'C', data[0], data[1], data[2], data[3], data[4], '\r'};
        } else {
            return null;
        }
    }
    //恢复出厂设置
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String fldId, byte[] data) {
        return new byte[]{};
    }
    //设置设备待机时间：直接下发
    private byte[] ctrl_cts_set_lcd_sleep_time(String pn, byte devaddr, String fldId, byte[] data) {
        // LST followed by exactly two value bytes.
        return new byte[]{'L', 'S', 'T', data[0], data[1], '\r'};
    }
    //该命令用于设置pv输入低电压值：直接下发，不足3位前面补0
    private byte[] ctrl_bat_set_the_lowest_limit_of_pv_input_voltage(String pn, byte devaddr, String fldId, byte[] data) {
        // "12" becomes PVIPLV012 followed by '\r'. Other lengths return null.
        if (data.length == 1) {
            return new byte[]{'P', 'V', 'I', 'P', 'L', 'V', 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'P', 'V', 'I', 'P', 'L', 'V', 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'P', 'V', 'I', 'P', 'L', 'V', data[0], data[1], data[2], '\r'};
        }
        return null;
    }
    //该命令用于设置pv输入高电压值：直接下发，1位或2位或3位
    private byte[] ctrl_bat_set_the_upper_limit_of_pv_input_voltage(String pn, byte devaddr, String fldId, byte[] data) {
        // Same padding with the prefix PVIPHV. "500" is sent as PVIPHV500.
        if (data.length == 1) {
            return new byte[]{'P', 'V', 'I', 'P', 'H', 'V', 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'P', 'V', 'I', 'P', 'H', 'V', 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'P', 'V', 'I', 'P', 'H', 'V', data[0], data[1], data[2], '\r'};
        }
        return null;
    }
    //该命令用于设置mppt充电的pv输入低电压值：直接下发，1位或2位或3位
    private byte[] ctrl_bat_set_the_pv_input_low_voltage_for_mppt(String pn, byte devaddr, String fldId, byte[] data) {
        // Same three-digit padding with the prefix MPPTLV. "90" becomes MPPTLV090.
        if (data.length == 1) {
            return new byte[]{'M', 'P', 'P', 'T', 'L', 'V', 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'M', 'P', 'P', 'T', 'L', 'V', 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'M', 'P', 'P', 'T', 'L', 'V', data[0], data[1], data[2], '\r'};
        }
        return null;
    }
    //该命令用于设置mppt充电的pv输入高电压值：直接下发，1位或2位或3位
    private byte[] ctrl_bat_set_the_pv_input_high_voltage_for_mppt(String pn, byte devaddr, String fldId, byte[] data) {
        // Same three-digit padding with the prefix MPPTHV. "450" becomes MPPTHV450.
        if (data.length == 1) {
            return new byte[]{'M', 'P', 'P', 'T', 'H', 'V', 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'M', 'P', 'P', 'T', 'H', 'V', 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'M', 'P', 'P', 'T', 'H', 'V', data[0], data[1], data[2], '\r'};
        }
        return null;
    }
    //设置最大输出功率,单位为W：直接下发，不足5位前面补0
    private byte[] ctrl_bse_set_the_max_output_power(String pn, byte devaddr, String fldId, byte[] data) {
        // "3500" becomes OPMP03500 followed by '\r'. More than five bytes returns null.
        if (data.length == 1) {
            return new byte[]{'O', 'P', 'M', 'P', 0x30, 0x30, 0x30, 0x30, data[0], '\r'};
        } else if (data.length == 2) {
            return new byte[]{'O', 'P', 'M', 'P', 0x30, 0x30, 0x30, data[0], data[1], '\r'};
        } else if (data.length == 3) {
            return new byte[]{'O', 'P', 'M', 'P', 0x30, 0x30, data[0], data[1], data[2], '\r'};
        } else if (data.length == 4) {
            return new byte[]{'O', 'P', 'M', 'P', 0x30, data[0], data[1], data[2], data[3], '\r'};
        } else if (data.length == 5) {
            return new byte[]{'O', 'P', 'M', 'P', data[0], data[1], data[2], data[3], data[4], '\r'};
        } else {
            return null;
        }
    }
    //逆变器输出电压过压失保点：直接下发
    //byte[] 为3或5个字节，3个字节时补上".0"
    private byte[] ctrl_bse_set_grid_output_voltage_high_loss_point(String pn, byte devaddr, String fldId, byte[] data) {
        // "253" becomes GOHV253.0 and "253.5" is sent as given. Four bytes pass the outer range
        // but build nothing and return null.
        if (data.length > 2 && data.length < 6) {
            if (data.length == 3) {
                return new byte[]{'G', 'O', 'H', 'V', data[0], data[1], data[2], 0x2E, 0x30, '\r'};
            } else if (data.length == 5) {
                return new byte[]{'G', 'O', 'H', 'V', data[0], data[1], data[2], data[3], data[4], '\r'};
            }
        }
        return null;
    }
    //逆变器输出电压欠压失保点：直接下发
    //byte[] 为3或5个字节，3个字节时补上".0"
    private byte[] ctrl_bse_set_grid_output_voltage_low_loss_point(String pn, byte devaddr, String fldId, byte[] data) {
        // Same rules with the prefix GOLV. "185" becomes GOLV185.0.
        if (data.length > 2 && data.length < 6) {
            if (data.length == 3) {
                return new byte[]{'G', 'O', 'L', 'V', data[0], data[1], data[2], 0x2E, 0x30, '\r'};
            } else if (data.length == 5) {
                return new byte[]{'G', 'O', 'L', 'V', data[0], data[1], data[2], data[3], data[4], '\r'};
            }
        }
        return null;
    }
    //逆变器输出过频失保点：直接下发
    private byte[] ctrl_bse_set_grid_output_frequency_high_loss_point(String pn, byte devaddr, String fldId, byte[] data) {
        //2或4个字节
        if (data.length > 1 && data.length < 5) {
            // "51" becomes GOHF51.0 followed by '\r'. A three-byte value returns null.
            if (data.length == 2) {
                return new byte[]{'G', 'O', 'H', 'F', data[0], data[1], 0x2E, 0x30, '\r'};
            } else if (data.length == 4) {
                return new byte[]{'G', 'O', 'H', 'F', data[0], data[1], data[2], data[3], '\r'};
            }
        }
        return null;
    }
    //逆变器输出欠频失保点：直接下发
    private byte[] ctrl_bse_set_grid_output_frequency_low_loss_point(String pn, byte devaddr, String fldId, byte[] data) {
        //2或4个字节
        if (data.length > 1 && data.length < 5) {
            // Same rules with the prefix GOLF. "47" becomes GOLF47.0.
            if (data.length == 2) {
                return new byte[]{'G', 'O', 'L', 'F', data[0], data[1], 0x2E, 0x30, '\r'};
            } else if (data.length == 4) {
                return new byte[]{'G', 'O', 'L', 'F', data[0], data[1], data[2], data[3], '\r'};
            }
        }
        return null;
    }

    // 同 fieldCtrl, 只是读取某个字段时返回多条指令
    @Override
    public List<byte[]> ctrlReads(String pn, byte devId, String fldId) {
        // Handles one id, bse_pv_energy_supply_priority. Any other id logs an error and returns
        // null.
        List<byte[]> res = null;
        if ("bse_pv_energy_supply_priority".equals(fldId)) {
            res = read_bse_pv_energy_supply_priority(pn, devId, fldId);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devId, fldId);
            return null;
        }
        if (res == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devId, fldId);
            return null;
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devId, fldId);
        }
        return res;
    }
    /**
     * Returns a new list of two commands on every call.
     */
    private List<byte[]> read_bse_pv_energy_supply_priority(String pn, byte devId, String fldId) {
        List<byte[]> res = new ArrayList<>();
        res.add(new byte[]{});
        res.add(new byte[]{});
        return res;
    }

    // 基本使用方法同 fieldCtrl, 只是一个读取
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String fldId) {
        // Dispatches read ids to builders that each return one command. It also answers
        // bat_charger_source_priority and bse_output_source_priority with a single command, while
        // writes for those ids go through fieldCtrls. Every read builder returns a non-null array,
        // so a matched id always reaches the debug log and is returned.
        byte[] res = null;
        if ("bse_set_grid_output_frequency_low_loss_point".equals(fldId)) {
            res = read_bse_set_grid_output_frequency_low_loss_point(pn, devaddr, fldId);
        } else if ("bse_set_grid_output_frequency_high_loss_point".equals(fldId)) {
            res = read_bse_set_grid_output_frequency_high_loss_point(pn, devaddr, fldId);
        } else if ("bse_set_grid_output_voltage_low_loss_point".equals(fldId)) {
            res = read_bse_set_grid_output_voltage_low_loss_point(pn, devaddr, fldId);
        } else if ("bse_set_grid_output_voltage_high_loss_point".equals(fldId)) {
            res = read_bse_set_grid_output_voltage_high_loss_point(pn, devaddr, fldId);
        } else if ("bse_set_the_max_output_power".equals(fldId)) {
            res = read_bse_set_the_max_output_power(pn, devaddr, fldId);
        } else if ("bat_set_the_pv_input_high_voltage_for_mppt".equals(fldId)) {
            res = read_bat_set_the_pv_input_high_voltage_for_mppt(pn, devaddr, fldId);
        } else if ("bat_set_the_pv_input_low_voltage_for_mppt".equals(fldId)) {
            res = read_bat_set_the_pv_input_low_voltage_for_mppt(pn, devaddr, fldId);
        } else if ("bat_set_the_upper_limit_of_pv_input_voltage".equals(fldId)) {
            res = read_bat_set_the_upper_limit_of_pv_input_voltage(pn, devaddr, fldId);
        } else if ("bat_set_the_lowest_limit_of_pv_input_voltage".equals(fldId)) {
            res = read_bat_set_the_lowest_limit_of_pv_input_voltage(pn, devaddr, fldId);
        } else if ("cts_set_lcd_sleep_time".equals(fldId)) {
            res = read_cts_set_lcd_sleep_time(pn, devaddr, fldId);
        } else if ("bat_setting_max_charging_current".equals(fldId)) {
            res = read_bat_setting_max_charging_current(pn, devaddr, fldId);
        } else if ("bat_setting_floating_charging_voltage".equals(fldId)) {
            res = read_bat_setting_floating_charging_voltage(pn, devaddr, fldId);
        } else if ("bat_setting_bulk_charging_voltage".equals(fldId)) {
            res = read_bat_setting_bulk_charging_voltage(pn, devaddr, fldId);
        } else if ("bat_set_the_grid_long_time_average_voltage_high_loss_point".equals(fldId)) {
            res = read_bat_set_the_grid_long_time_average_voltage_high_loss_point(pn, devaddr, fldId);
        } else if ("bat_discharge_cut_off_voltage_when_grid_unavailable".equals(fldId)) {
            res = read_bat_discharge_cut_off_voltage_when_grid_unavailable(pn, devaddr, fldId);
        } else if ("bat_discharge_cut_off_voltage_when_grid_available".equals(fldId)) {
            res = read_bat_discharge_cut_off_voltage_when_grid_available(pn, devaddr, fldId);
        } else if ("bat_re_discharge_voltage_when_grid_aunavailable".equals(fldId)) {
            res = read_bat_re_discharge_voltage_when_grid_aunavailable(pn, devaddr, fldId);
        } else if ("bat_start_discharge_voltage_when_grid_available".equals(fldId)) {
            res = read_bat_start_discharge_voltage_when_grid_available(pn, devaddr, fldId);
        } else if ("bse_set_the_pv_energy_supply_priority".equals(fldId)) {
            res = read_bse_set_the_pv_energy_supply_priority(pn, devaddr, fldId);
        } else if ("bat_setting_battery_type".equals(fldId)) {
            res = read_bat_setting_battery_type(pn, devaddr, fldId);
        } else if ("bse_setting_feed_in_power_factor".equals(fldId)) {
            res = read_bse_setting_feed_in_power_factor(pn, devaddr, fldId);
        } else if ("bat_setting_battery_max_discharged_current_in_hybrid_mode".equals(fldId)) {
            res = read_bat_setting_battery_max_discharged_current_in_hybrid_mode(pn, devaddr, fldId);
        } else if ("bse_setting_grid_power_adjustment".equals(fldId)) {
            res = read_bse_setting_grid_power_adjustment(pn, devaddr, fldId);
        } else if ("cts_setting_ac_charge_time".equals(fldId)) {
            res = read_cts_setting_ac_charge_time(pn, devaddr, fldId);
        } else if ("cts_setting_ac_output_on_off_time".equals(fldId)) {
            res = read_cts_setting_ac_output_on_off_time(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_std_buzzer_ctrl_a(pn, devaddr, fldId);
        } else if ("std_bypass_function_ctrl_p".equals(fldId)) {
            res = read_std_bypass_function_ctrl_p(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_std_wide_ac_input_ctrl_c(pn, devaddr, fldId);
        } else if ("cts_set_date_time".equals(fldId)) {
            res = read_cts_set_date_time(pn, devaddr, fldId);
        } else if ("gd_bse_grid_rating_voltage".equals(fldId)) {
            res = read_gd_bse_grid_rating_voltage(pn, devaddr, fldId);
        } else if ("gd_bse_grid_rating_frequency".equals(fldId)) {
            res = read_gd_bse_grid_rating_frequency(pn, devaddr, fldId);
        } else if ("bat_charger_source_priority".equals(fldId)) {
            res = read_bat_charger_source_priority(pn, devaddr, fldId);
        } else if ("bse_output_source_priority".equals(fldId)) {
            res = read_bse_output_source_priority(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_std_ac_charge(pn, devaddr, fldId);
        } else if ("std_feed_in_to_the_gird".equals(fldId)) {
            res = read_std_feed_in_to_the_gird(pn, devaddr, fldId);
        } else if ("std_battery_feed_in_to_the_gird".equals(fldId)) {
            res = read_std_battery_feed_in_to_the_gird(pn, devaddr, fldId);
        } else if ("bse_max_feed_in_power".equals(fldId)) {
            res = read_bse_max_feed_in_power(pn, devaddr, fldId);
        } else if ("bat_maximum_ac_charging_current".equals(fldId)) {
            res = read_bat_maximum_ac_charging_current(pn, devaddr, fldId);
        } else if ("std_generator_compatible".equals(fldId)) {
            res = read_std_generator_compatible(pn, devaddr, fldId);
        } else if ("std_battery_mode_buzzer_ctrl_b".equals(fldId)) {
            res = read_std_battery_mode_buzzer_ctrl_b(pn, devaddr, fldId);
        } else if ("std_feeding_power_over_voltage_derating_ctrl_d".equals(fldId)) {
            res = read_std_feeding_power_over_voltage_derating_ctrl_d(pn, devaddr, fldId);
        } else if ("std_feeding_power_over_frequency_derating_ctrl_e".equals(fldId)) {
            res = read_std_feeding_power_over_frequency_derating_ctrl_e(pn, devaddr, fldId);
        } else if ("std_reactive_power_auto_control_ctrl_f".equals(fldId)) {
            res = read_std_reactive_power_auto_control_ctrl_f(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_cts_led_status(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_cts_led_speed(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_cts_led_effect(pn, devaddr, fldId);
        } else if ("cts_led_brightness".equals(fldId)) {
            res = read_cts_led_brightness(pn, devaddr, fldId);
        } else if ("".equals(fldId)) {
            res = read_cts_led_color(pn, devaddr, fldId);
        } else if ("bat_setting_discharge_cutoff_capacity_unavailable".equals(fldId)) {
            // Four capacity ids all use read_bat_setting_discharge_cutoff_capacity_unavailable, so
            // they get the same read command.
            res = read_bat_setting_discharge_cutoff_capacity_unavailable(pn, devaddr, fldId);
        } else if ("bat_setting_discharge_cutoff_capacity_available".equals(fldId)) {
            res = read_bat_setting_discharge_cutoff_capacity_unavailable(pn, devaddr, fldId);
        } else if ("bat_setting_redischarge_cutoff_capacity_unavailable".equals(fldId)) {
            res = read_bat_setting_discharge_cutoff_capacity_unavailable(pn, devaddr, fldId);
        } else if ("bat_setting_redischarge_cutoff_capacity_available".equals(fldId)) {
            res = read_bat_setting_discharge_cutoff_capacity_unavailable(pn, devaddr, fldId);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fldId);
            return null;
        }
        if (res == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fldId);
            return null;
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, fldId);
        }
        return res;
    }

    //以下读取指令均为空的字节数组
    private byte[] read_bat_setting_discharge_cutoff_capacity_unavailable(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_led_color(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_led_brightness(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_led_effect(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_led_speed(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_led_status(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_reactive_power_auto_control_ctrl_f(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_feeding_power_over_frequency_derating_ctrl_e(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_feeding_power_over_voltage_derating_ctrl_d(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_battery_mode_buzzer_ctrl_b(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_generator_compatible(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_maximum_ac_charging_current(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_max_feed_in_power(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_battery_feed_in_to_the_gird(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_feed_in_to_the_gird(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_ac_charge(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    /**
     * Reached from ctrlRead for bse_output_source_priority, whose write needs the three-command
     * list from fieldCtrls.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    /**
     * Reached from ctrlRead for bat_charger_source_priority, whose write sends ENFA and ENFB
     * through fieldCtrls.
     */
    private byte[] read_bat_charger_source_priority(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_gd_bse_grid_rating_frequency(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_gd_bse_grid_rating_voltage(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_set_date_time(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_wide_ac_input_ctrl_c(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_bypass_function_ctrl_p(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_setting_ac_output_on_off_time(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_setting_ac_charge_time(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_setting_grid_power_adjustment(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_setting_battery_max_discharged_current_in_hybrid_mode(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_setting_feed_in_power_factor(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_setting_battery_type(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    /**
     * Read for bse_set_the_pv_energy_supply_priority. The separate id
     * bse_pv_energy_supply_priority is read through ctrlReads instead.
     */
    private byte[] read_bse_set_the_pv_energy_supply_priority(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_re_discharge_voltage_when_grid_aunavailable(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_start_discharge_voltage_when_grid_available(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_discharge_cut_off_voltage_when_grid_unavailable(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_discharge_cut_off_voltage_when_grid_available(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_set_the_grid_long_time_average_voltage_high_loss_point(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_setting_bulk_charging_voltage(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_setting_floating_charging_voltage(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_setting_max_charging_current(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_cts_set_lcd_sleep_time(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_set_the_lowest_limit_of_pv_input_voltage(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_set_the_upper_limit_of_pv_input_voltage(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_set_the_pv_input_low_voltage_for_mppt(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bat_set_the_pv_input_high_voltage_for_mppt(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    /**
     * Reached from ctrlRead for bse_set_the_max_output_power, the setting written with the OPMP
     * command.
     */
    private byte[] read_bse_set_the_max_output_power(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_set_grid_output_voltage_high_loss_point(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_set_grid_output_voltage_low_loss_point(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    private byte[] read_bse_set_grid_output_frequency_high_loss_point(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }

    /**
     * Reached from ctrlRead for bse_set_grid_output_frequency_low_loss_point, the setting written
     * with the GOLF command.
     */
    private byte[] read_bse_set_grid_output_frequency_low_loss_point(String pn, byte devaddr, String fldId) {
        return new byte[]{};
    }
}
