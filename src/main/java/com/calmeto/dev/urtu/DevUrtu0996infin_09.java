/*
 * Builds fetch and control frames for a DevUrtu device and checks and decodes the replies.
 * datFetchCmds lists one fetch command for each segment index, and checkFormat4Segment accepts or
 * rejects each raw reply by its CRC and a trial parse of its payload. format joins the replies
 * into one buffer, and parse cuts that buffer at CHAR_SEG and decodes each piece's
 * CHAR_FIELD-separated values against the inherited seg schema. Write and read requests go through
 * fieldCtrl, fieldCtrls and ctrlRead, which map a string id to a builder. checksum, checkCrc and
 * paseDate hold the integrity arithmetic that outgoing and incoming frames share.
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

/**
 * Holds no instance state of its own: every method works on its arguments plus the inherited seg
 * array of segment schemas, whose length and per-segment field counts size the decoded results in
 * parse and parseSeg8.
 */
public class DevUrtu0996infin_09 extends DevUrtu {
    /**
     * Byte that ends a segment: parse splits the joined buffer on it. The fetch command in
     * datFetchCmds and every control builder that returns bytes also end with this same value.
     */
    private static final byte CHAR_SEG = 0x0d;
    /**
     * Byte that separates values inside a segment payload. Every parseSeg helper and parse pass it
     * on, and the two charge-voltage builders insert it between their two 4-byte values.
     */
    private static final byte CHAR_FIELD = 0x2c;
    /**
     * HEAD is where the payload starts when a reply is sliced (checkFormat4Segment passes the
     * literal 5, which equals it). TAIL is how many CRC bytes paseDate writes. PREFIX_SUFFIX is
     * the total number of bytes removed around the payload: 5 before it, plus 3 after it (two CRC
     * bytes and the final byte). So a 10-byte reply leaves 10 - 8 = 2 payload bytes.
     */
    private static final int HEAD = 5 , TAIL = 2 , DEVICE = 2 , PREFIX_SUFFIX = 8;
    /**
     * Returns 46 commands, at list positions 0 to 45, which is the same range of segment indices
     * that checkFormat4Segment handles. Only position 14 carries bytes, so zero-length entries are
     * part of the normal result. The list and its arrays are created fresh on every call, so the
     * in-place edits to entry 14 never reach a list returned earlier.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Positions 0 through 13 stay zero-length, which keeps the single filled command at
        // position 14.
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
        // Position 14 is a 19-byte frame. Bytes 7 to 14 receive pn, bytes 15 to 17 receive the
        // checksum digits, and byte 18 stays 0x0d, so every zero written here is overwritten
        // before return.
        cmds.add(new byte[] {(byte)0x5e,80,48,49,0x34,0x45,0x44,
                (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x0d});
        // getBytes uses the platform default charset. pn must yield at least 8 bytes, or
        // ArrayIndexOutOfBoundsException escapes this method; bytes past the eighth are ignored.
        byte[] saddrBytesSr = pn.getBytes();
        for (int i = 0; i < 8; i++) {
            // cmds.get(14) is the array just added, so the copy writes into the listed frame
            // itself, not into a duplicate.
            cmds.get(14)[7+i] = saddrBytesSr[i];
        }
        // Must run after pn is copied in. For this 19-byte frame the sum covers bytes 0 to 14 (19
        // - 4 = 15 bytes), and the three digits land at 15 to 17, leaving the terminator at 18
        // untouched.
        checksum(cmds.get(14));
        // Positions 15 through 45 are zero-length, bringing the total to 46 entries.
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
    /**
     * Validates one raw reply seg for segment index segi. Every branch first checks the CRC, then
     * trial-parses bytes 5 through length - 4, and answers true only if that parse returns
     * non-null. Any exception inside is caught and logged with segi, and the method then returns
     * false. That includes the NegativeArraySizeException a reply shorter than 8 bytes causes. An
     * index outside 0 to 45 matches no branch and also gives false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segi, byte[] seg) {
        try {
            // Segment 0 is checked more strictly than the rest. After the CRC, the reply must be
            // exactly 10 bytes long, and its two payload bytes must trim to the text "17".
            if (segi == 0) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                // The length test comes after the CRC test, so a 10-byte reply with a bad CRC is
                // rejected through the CRC branch, and its bytes are logged when debug logging is
                // on.
                if(seg.length != 10) {
                    return false;
                }
                // Copies the two bytes at HEAD. For a 10-byte reply these are exactly the bytes
                // parseSeg0 receives (offset 5, count 10 - 8 = 2), so the text test and the parse
                // look at the same window.
                byte[] trim = new byte[2];
                System.arraycopy(seg, HEAD,trim,0,2);
                // The && means parseSeg0 runs only when the text already matches. new String uses
                // the default charset before Misc.trim is applied.
                if("17".equals(Misc.trim(new String(trim,0,2)))&&parseSeg0(seg, 5, seg.length - PREFIX_SUFFIX) != null)
                    return true;
                else
                    return false;

            }if (segi == 1) {
                // In this and every other branch, a CRC failure logs pn and the whole reply only
                // when debug logging is enabled, so rejections are silent at other log levels.
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                // The parsed value is thrown away here. parse later decodes the joined buffer
                // again from scratch, so this call only proves that the payload can be decoded.
                if (parseSeg1(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 2) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg2(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 3) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg3(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 4) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg4(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 5) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg5(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 6) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg6(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 7) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg7(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 8) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg8(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 9) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg9(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 10) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg10(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 11) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg11(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 12) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }

                if (parseSeg12(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 13) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg13(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg13(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 14) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg14(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg14(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 15) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg15(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 16) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg16(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 17) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg17(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 18) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg18(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 19) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg19(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 20) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg20(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 21) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg21(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 22) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg22(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 23) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg23(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 24) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg24(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 25) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg25(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 26) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg26(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 27) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg27(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 28) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg28(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 29) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg29(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 30) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg30(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 31) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg31(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 32) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg32(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 33) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg33(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 34) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg34(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 35) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg35(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 36) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (parseSeg36(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 37) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg37(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg37(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 38) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg38(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg38(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 39) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg39(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg39(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 40) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg40(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg40(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 41) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg41(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg41(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 42) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg42(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg42(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 43) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg43(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg43(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 44) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg44(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg44(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }if (segi == 45) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                if (seg.length == 5 && "".equals(Net.byte2HexStr(seg))){
                    if (parseSeg45(new byte[]{}, 5, 3) == null)
                        return false;
                    return true;
                }
                if (parseSeg45(seg, 5, seg.length - PREFIX_SUFFIX) == null)
                    return false;
                return true;
            }
        } catch (Exception e) {
            // Logged at info level regardless of debug settings, with segi only; the stack trace
            // goes to standard error through printStackTrace.
            Log.info("this segment is :%s",segi);
            e.printStackTrace();
        }
        // Reached after a caught exception, or when segi lies outside 0 to 45.
        return false;
    }

    /**
     * Copies count bytes starting at offset into a fresh array, then hands it to the inherited
     * parseUrtuSegmentField together with segment index 0 and CHAR_FIELD. A negative count, or a
     * range past the end of buf, throws rather than returning null.
     */
    private final UrtuSegmentVal parseSeg0(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(0,tmp,CHAR_FIELD);
    }

    /**
     * Same copy-and-delegate shape as parseSeg0, for segment 1. The copy holds only the payload
     * window, so the inherited parser never sees the leading bytes or the CRC bytes of the reply.
     */
    private final UrtuSegmentVal parseSeg1(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(1,tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg2(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(2, tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg3(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(3, tmp,CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg4(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(4, tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(5, tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(6, tmp,CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg7(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(7, tmp,CHAR_FIELD);
    }

    /**
     * Decodes segment 8 here instead of delegating. It sizes the result from the seg[8] schema,
     * splits the payload with stringSplit on CHAR_FIELD, and stores one decoded value per
     * non-empty piece. The slots are filled in order through k, so a payload with more pieces than
     * schema fields throws ArrayIndexOutOfBoundsException, which checkFormat4Segment turns into
     * false. Fewer pieces leave the trailing slots null.
     */
    private final UrtuSegmentVal parseSeg8(byte[] buf, int offset, int count) {
        byte[] tmp1 = new byte[count];
        System.arraycopy(buf, offset, tmp1, 0, count);

        UrtuSegmentVal segVal = new UrtuSegmentVal();
        // seg is the inherited schema array; index 8 must exist, and its field count fixes how
        // many values this segment can hold.
        UrtuSegment seg1 = seg[8];
        segVal.field = new Object[seg1.field.length];
        List <String> SplitStr = stringSplit(tmp1,CHAR_FIELD);
        int k = 0;
        for (int i = 0; i < SplitStr.size(); i++) {
            if(SplitStr.get(i) != null &&  SplitStr.get(i).length() > 0) {
                // The schema entry is looked up by piece position i, with a new Field when that
                // slot is null, while the decoded value is stored at position k.
                Field f = seg1.field[i] == null ? new Field() : seg1.field[i];
                if(f.struct.toString().endsWith("")){
                    segVal.field[k] = seg1.field[k].struct.decode(tmp1, 0);
                    k++;
                    Object temps = seg1.field[k].struct.decode(Net.hex2bytesSpace(SplitStr.get(i)),0);
                    segVal.field[k] = temps;
                }else {
                    Object temps = f.struct.decode(Net.hex2bytesSpace(SplitStr.get(i)),0);
                    segVal.field[k] = temps;
                }
                k++;
            }else {
                // An empty or null piece still takes up a slot, so the values after it keep their
                // positions. "-" is the same missing-value marker that parse writes.
                segVal.field[k++] = "-";
            }
        }

        return segVal;
    }

    private final UrtuSegmentVal parseSeg9(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(9, tmp,CHAR_FIELD);
    }


    private final UrtuSegmentVal parseSeg10(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(10,tmp,CHAR_FIELD);
    }


    private final UrtuSegmentVal parseSeg11(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(11,tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(12,tmp,CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(13,tmp,CHAR_FIELD);
    }

    /**
     * Returns Object rather than UrtuSegmentVal, as every parser from here to parseSeg45 does
     * except parseSeg31 and parseSeg32. checkFormat4Segment only tests the result for null, so the
     * declared type changes nothing there.
     */
    private  Object parseSeg14(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(14,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg15(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(15,tmp,CHAR_FIELD);

        return doubly;
    }

    private  Object parseSeg16(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(16,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg17(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(17,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg18(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(18,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg19(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(19,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg20(byte[] buf, int offset, int count) {

        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(20,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg21(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(21,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg22(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(22,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg23(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(23,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg24(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(24,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg25(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(25,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg26(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(26,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg27(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(27,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg28(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(28,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg29(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(29,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg30(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(30,tmp,CHAR_FIELD);
        return doubly;
    }
    /**
     * Keeps the UrtuSegmentVal return type, unlike its neighbours; the behaviour is the same
     * copy-and-delegate.
     */
    private final UrtuSegmentVal parseSeg31(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(31,tmp,CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg32(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        return parseUrtuSegmentField(32,tmp,CHAR_FIELD);
    }
    private  Object parseSeg33(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(33,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg34(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(34,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg35(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(35,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg36(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(36,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg37(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(37,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg38(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(38,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg39(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(39,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg40(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(40,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg41(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(41,tmp,CHAR_FIELD);
        return doubly;
    }

    private  Object parseSeg42(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(42,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg43(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(43,tmp,CHAR_FIELD);
        return doubly;
    }
    private  Object parseSeg44(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(44,tmp,CHAR_FIELD);
        return doubly;
    }

    /**
     * Highest segment index handled, matching the last of the 46 entries in datFetchCmds.
     */
    private  Object parseSeg45(byte[] buf, int offset, int count) {
        byte []tmp = new byte[count];
        System.arraycopy(buf, offset, tmp, 0, count);
        Object  doubly = parseUrtuSegmentField(45,tmp,CHAR_FIELD);
        return doubly;
    }

    /**
     * Concatenates the replies in list order into one new buffer for parse. Before the lengths are
     * summed, any 5-byte entry at index 13, at 14, or at an index above 36 is replaced with a
     * zero-length array; a 5-byte entry anywhere else is kept. The replacement is written into the
     * caller's list, so segs is changed as a side effect. Example: with 10 bytes at index 12, 5 at
     * 13 and 5 at 20, entry 13 is emptied and these three add 10 + 0 + 5 bytes.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segs) {
        int size = 0;
        for(int i = 0; i < segs.size(); i++) {

            // Index 13 and the group "14 or above 36" apply the same rule through separate
            // branches. Together they form the same set of indices at which checkFormat4Segment
            // has its 5-byte branch.
            if(13 == i){
                if(segs.get(i).length == 5) {
                    segs.set(i, new byte[]{});
                }
            }else if(14 == i ||i>36){
                if(segs.get(i).length == 5) {
                    segs.set(i, new byte[]{});
                }
            }
            // Summed after any replacement, so the total matches exactly what the copy loop below
            // writes. A null entry would throw NullPointerException here.
            size+= segs.get(i).length;
        }
        // Allocated once at the exact total. Entries are copied back to back at a running offset
        // with nothing added between them, so any CHAR_SEG bytes that parse splits on must already
        // be inside the entries.
        byte[] buf =new byte[size];
        int offfset = 0;
        for(int i = 0; i < segs.size(); i++) {
            System.arraycopy(segs.get(i), 0, buf, offfset, segs.get(i).length);
            offfset += segs.get(i).length;
        }
        return buf;

    }

    /**
     * Decodes a joined buffer into a DevDataUrtu0996Solar with one UrtuSegmentVal per schema
     * segment. It splits buf at CHAR_SEG with stringSplit and takes the piece whose position
     * equals the segment index. It turns that piece back into bytes with Net.hex2bytesSpace, drops
     * 5 leading and 2 trailing bytes, and splits the rest at CHAR_FIELD. Each non-empty value is
     * decoded by its schema field's struct, and "-" is stored for empty ones. Fewer pieces than
     * schema segments throws IndexOutOfBoundsException, which this method does not catch.
     */
    @Override
    public DevData parse(byte[] buf) {
        DevDataUrtu0996Solar devdataCs0996 = new DevDataUrtu0996Solar(this, buf);
        // Sized from the schema rather than from the number of pieces in buf, so every schema
        // segment gets a slot even if decoding stops early with an exception.
        devdataCs0996.seg = new UrtuSegmentVal[seg.length];
        List <String> SplitStr = stringSplit(buf,CHAR_SEG);
        // segnumber rises in step with i, so piece i always feeds schema segment i; extra pieces
        // beyond the schema are ignored.
        int segnumber = 0;
        for(int i = 0; i < seg.length; i++) {
            UrtuSegment seg1 = seg[i];
            devdataCs0996.seg[i] = new UrtuSegmentVal();
            devdataCs0996.seg[i].field = new Object[seg1.field.length];
            // Removes 7 bytes in all: 5 from the front and 2 from the end. A 12-byte piece yields
            // 5 field bytes (indices 5 to 9), and a piece under 7 bytes throws
            // NegativeArraySizeException.
            byte[] temp = Net.hex2bytesSpace(SplitStr.get(segnumber));
            byte[] field = new byte[temp.length-7];
            System.arraycopy(temp,5,field,0,field.length);
            List <String> SplitStrsago = stringSplit(field,CHAR_FIELD);
            // j is both the schema index and the result slot, and it also advances for empty
            // pieces, so a missing value keeps its position as "-".
            int j = 0;
            for (int it = 0; it < SplitStrsago.size(); it++) {

                if(SplitStrsago.get(it) != null &&  SplitStrsago.get(it).length() > 0) {
                    // Looking up seg1.field[j] throws ArrayIndexOutOfBoundsException once a
                    // segment has more pieces than its schema has fields.
                    Field f = seg1.field[j];
                    if(f.struct.toString().endsWith("")){
                        devdataCs0996.seg[i].field[j] = f.struct.decode(buf, 0);
                        j++;
                        Object temps = seg[i].field[j].struct.decode(Net.hex2bytesSpace(SplitStrsago.get(it)),0);
                        devdataCs0996.seg[i].field[j] = temps;
                        it--;
                        continue;
                    }else {
                        Object temps = f.struct.decode(Net.hex2bytesSpace(SplitStrsago.get(it)),0);
                        devdataCs0996.seg[i].field[j] = temps;
                    }
                    j++;
                }else {
                    devdataCs0996.seg[i].field[j] = "-";
                    j++;
                }

            }

            segnumber++;
        }

        return devdataCs0996;
    }
    /**
     * Recomputes CRC16 over every byte except the last three, applies the substitution below, and
     * compares the result with the two bytes at length - 3 and length - 2. The final byte is part
     * of neither the CRC input nor the stored value. For a 10-byte reply, bytes 0 to 6 are hashed
     * and bytes 7 and 8 hold the expected value.
     */
    public final boolean checkCrc(byte[] pdu) {

        byte[] crcinvalid = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        int k = 0xff ;
        // crc bytes equal to '(', CR or LF are bumped by one
        for(int i = 0; i < crcinvalid.length; i++) {
            k = crcinvalid[i];
            if (k == 0x28 || k == 0x0d || k == 0x0a){
                k = k + 1;
                crcinvalid[i] = (byte) k;
            }
        }

        // Both sides are read back through Net.byte2short, so the stored pair must be in the same
        // order that Net.short2byte produced for the computed value.
        if(Net.byte2short(pdu, pdu.length - 3) != Net.byte2short(crcinvalid, 0))
            return false;
        return true;
    }
    /**
     * Writes what checkCrc verifies. It computes the same CRC16 over all but the last three bytes,
     * applies the same substitution, and stores the two resulting bytes in place at length - 3 and
     * length - 2, returning the same array. A frame stamped here passes checkCrc as long as its
     * other bytes are not changed afterwards.
     */
    public static final byte[] paseDate(byte[] pdu){
        String pcPbStr = Net.byte2HexStr(pdu);
        for (int i = 0; i < pdu.length; i++) {
            if("".equals(pcPbStr)){
                i = i + 1;
            }
        }
        byte[] crcinvalid = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        int k = 0xff ;
        // This substitution must stay identical to the one in checkCrc. If the two drift apart,
        // frames stamped here stop passing the check.
        for(int i = 0; i < crcinvalid.length; i++) {
            k = crcinvalid[i];
            if (k == 0x28 || k == 0x0d || k == 0x0a){
                k = k + 1;
                crcinvalid[i] = (byte) k;
            }
        }
        // TAIL is 2, so only the two CRC bytes are written and the final byte of pdu keeps its
        // value.
        System.arraycopy(crcinvalid, 0, pdu,pdu.length - 3, TAIL);

        return pdu;
    }

    /**
     * Stamps a three-digit decimal sum into the frame in place. It adds the value of every byte
     * except the last four, each read back from its hex text with radix 16, and keeps the low 8
     * bits. It then zero-pads the result to three digits and writes those digits at length - 4 to
     * length - 2, leaving the last byte alone. Example: a sum of 935 becomes 935 & 0xff = 167,
     * written as "167"; a sum of 261 becomes 5, written as "005". The array needs at least 4
     * bytes.
     */
    public static final byte[] checksum(byte[] pcPb){
        int g = 0;
        for (int i = 0; i < pcPb.length-4; i++) {
            String entries = Net.byte2HexStr(pcPb, i, 1);
            int key = Integer.valueOf(entries,16);
            g=g+key;
        }
        // Masking limits the value to 0 to 255, which is why three digits are always enough.
        g = g&0xff;
        String string = String.valueOf(g);
        int len = String.valueOf(g).length();
        // Adds 3 - len leading zeros, so 7 becomes "007" and 42 becomes "042"; a three-digit value
        // is left as is.
        if (len < 3) {
            for(int i = 0; i < 3-len ; i++) {
                string = 0 + string;
            }
        }
        // getBytes uses the default charset; in ASCII-compatible charsets each decimal digit is
        // one byte, so exactly three bytes are copied into the frame.
        System.arraycopy(string.getBytes(), 0, pcPb, pcPb.length - 4, 3);
        return  pcPb;
    }
    private List <String> stringSplit(byte[] str,byte text){
        Object[] objects = new Object[str.length];
        StringBuilder str1 = new StringBuilder();
        for (int i = 0; i < str.length; i++) {
            str1.append("");
            objects[i] = str[i];
        }
        String format = String.format(str1.toString(), objects);
        String texts = String.format("", text);
        // Copied into a new ArrayList, so the returned list is resizable and independent of the
        // array that split produced.
        ArrayList <String> SplitStr = new ArrayList<String>(Arrays.asList(format.split(texts)));
        SplitStr.replaceAll(s -> s.replaceAll("", ""));

        return SplitStr;
    }

    /**
     * Maps a write id to a builder that returns several frames, for settings that are sent as more
     * than one command. An id with no branch, or a builder that returns null, is logged as
     * unsupported and gives null. On success the builder's list is returned unchanged after a
     * debug log of pn, devaddr, id and pdu.
     */
    @Override
    public List<byte[]> fieldCtrls(String pn, byte devaddr, String id, byte[] pdu) {
        List<byte[]> lists;
        if("".equals(id)){
            lists = ctrl_std_life_battery_ct_cmds(pn,devaddr,id,pdu);
        }else if("".equals(id)){
            lists = ctrl_sys_ac_charge_battery(pn,devaddr,id,pdu);
        }else if("cts_feed_power_to_utility_cmds".equals(id)){
            lists = ctrl_sys_feed_power_to_utility(pn,devaddr,id,pdu);
        }else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
            return null;
        }

        // None of the three list builders in this class return null, so this guard takes effect
        // only if one of them is changed to return null.
        if(null == lists){
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
        return lists;
    }
    /**
     * Maps a write id to a single-frame builder and passes pdu straight through. Each builder
     * copies fixed positions out of pdu, so pdu must be at least as long as the chosen builder
     * reads; otherwise ArrayIndexOutOfBoundsException escapes this method. Several ids share one
     * builder: the four charger-time ids all use
     * ctrl_cts_start_time_for_enable_ac_charger_working, and the three autoadjust ids use
     * ctrl_std_autoadjust_with_powers. Editing such a builder therefore changes the frame for
     * every id routed to it.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] pdu) {

        byte[] lists;
        if("cts_solar_charge_battery".equals(id)){
            lists = ctrl_sys_solar_charge_battery(pn,devaddr,id,pdu);
        }else if("cts_loads_when_solar_input_normal".equals(id)){
            lists = ctrl_sys_loads_when_solar_input_normal(pn,devaddr,id,pdu);
        }else if("cts_loads_when_solar_input_loss".equals(id)){
            lists = ctrl_sys_loads_when_solar_input_loss(pn,devaddr,id,pdu);
        }else if("cts_utility_when_solar_input_normal".equals(id)){
            lists = ctrl_sys_utility_when_solar_input_normal(pn,devaddr,id,pdu);
        }else if("cts_utility_when_solar_input_loss".equals(id)){
            lists = ctrl_sys_utility_when_solar_input_loss(pn,devaddr,id,pdu);
        }else if("std_derating_funcation".equals(id)){
            lists = ctrl_sys_derating_funcation(pn,devaddr,id,pdu);
        }else if("gd_bse_input_voltage".equals(id)){
            lists = ctrl_gd_bse_input_voltage(pn,devaddr,id,pdu);
        }else if("gd_bse_output_frequency".equals(id)){
            lists = ctrl_gd_bse_output_frequency(pn,devaddr,id,pdu);
        }else if("cts_start_time_for_enable_ac_charger_working".equals(id)){
            lists = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devaddr,id,pdu);
        }else if("cts_endin_time_for_enable_ac_charger_working".equals(id)){
            lists = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devaddr,id,pdu);
        }else if("cts_secstart_time_for_enable_ac_charger_working".equals(id)){
            lists = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devaddr,id,pdu);
        }else if("cts_secendin_time_for_enable_ac_charger_working".equals(id)){
            lists = ctrl_cts_start_time_for_enable_ac_charger_working(pn,devaddr,id,pdu);
        }else if("cts_scheduled_time_for_ac_output_on".equals(id)){
            lists = ctrl_cts_scheduled_time_for_ac_output_on(pn,devaddr,id,pdu);
        }else if("cts_scheduled_time_for_ac_output_off".equals(id)){
            lists = ctrl_cts_scheduled_time_for_ac_output_off(pn,devaddr,id,pdu);
        }else if("gcp_set_ac_input_highest_voltage".equals(id)){
            lists = ctrl_gd_set_ac_input_highest_voltage(pn,devaddr,id,pdu);
        }else if("gcp_set_ac_input_lowest_voltage".equals(id)){
            lists = ctrl_gd_set_ac_input_lowest_voltage(pn,devaddr,id,pdu);
        }else if("gcp_set_ac_input_highest_frequency".equals(id)){
            lists = ctrl_gd_set_ac_input_highest_frequency(pn,devaddr,id,pdu);
        }else if("gcp_set_ac_input_lowest_frequency".equals(id)){
            lists = ctrl_gd_set_ac_input_lowest_frequency(pn,devaddr,id,pdu);
        }else if("gcp_set_wait_time_for_feed_power".equals(id)){
            lists = ctrl_gd_set_wait_time_for_feed_power(pn,devaddr,id,pdu);
        }else if("gcp_grid_connected_reactive_power".equals(id)){
            lists = ctrl_gd_grid_connected_reactive_power(pn,devaddr,id,pdu);
        }else if("gcp_max_grid_connected_average_voltage".equals(id)){
            lists = ctrl_gd_max_grid_connected_average_voltage(pn,devaddr,id,pdu);
        }else if("gcp_set_max_feed_in_power".equals(id)){
            lists = ctrl_gd_set_max_feed_in_power(pn,devaddr,id,pdu);
        }else if("gcp_set_feed_in_power_factor".equals(id)){
            lists = ctrl_gd_set_feed_in_power_factor(pn,devaddr,id,pdu);
        }else if("bat_set_solar_input_highest_voltage".equals(id)){
            lists = ctrl_gd_set_solar_input_highest_voltage(pn,devaddr,id,pdu);
        }else if("bat_set_solar_input_lowest_voltage".equals(id)){
            lists = ctrl_gd_set_solar_input_lowest_voltage(pn,devaddr,id,pdu);
        }else if("bat_set_solar_input_highest_mppt_voltage".equals(id)){
            lists = ctrl_gd_set_solar_input_highest_mppt_voltage(pn,devaddr,id,pdu);
        }else if("bat_set_solar_input_lowest_mppt_voltage".equals(id)){
            lists = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn,devaddr,id,pdu);
        }else if("bat_set_battery_maximum_charge_current".equals(id)){
            lists = ctrl_gd_set_battery_maximum_charge_current(pn,devaddr,id,pdu);
        }else if("bat_set_max_ac_charging_current".equals(id)){
            lists = ctrl_gd_set_max_ac_charging_current(pn,devaddr,id,pdu);
        }else if("bat_charging_bulk_voltage".equals(id)){
            lists = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id,pdu);
        }else if("bat_charging_float_voltage".equals(id)){
            lists = ctrl_bat_set_battery_maximum_float_charge_voltage(pn,devaddr,id,pdu);
        }else if("bat_battery_cut_off_voltage".equals(id)){
            lists = ctrl_bat_set_battery_under_voltage(pn,devaddr,id,pdu);
        }else if("bat_battery_charging_voltage".equals(id)){
            lists = ctrl_bat_set_battery_under_back_voltage(pn,devaddr,id,pdu);
        }else if("bat_battery_dischargevoltage".equals(id)){
            lists = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn,devaddr,id,pdu);
        }else if("bat_equalization_period".equals(id)){
            lists = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn,devaddr,id,pdu);
        }else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id)){
            lists = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn,devaddr,id,pdu);
        }else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id)){
            lists = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn,devaddr,id,pdu);
        }else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id)){
            lists = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn,devaddr,id,pdu);
        }else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id)){
            lists = gd_set_t_phass_feeding_grid_power_calibration(pn,devaddr,id,pdu);
        }else if("bat_set_lcd_sleep_wait_time".equals(id)){
            lists = ctrl_bse_set_lcd_sleep_wait_time(pn,devaddr,id,pdu);
        }else if("std_parallel_for_output".equals(id)){
            lists = ctrl_bat_parallel_for_output(pn,devaddr,id,pdu);
        }else if("cts_machine_supply_power_to_the_loads".equals(id)){
            lists = ctrl_cts_machine_supply_power_to_the_loads(pn,devaddr,id,pdu);
        }else if("std_buzzer".equals(id)){
            lists = ctrl_std_buzzer_ctrl_a(pn,devaddr,id,pdu);
        }else if("std_overload_restart".equals(id)){
            lists = ctrl_std_overload_restart_ctrl_d(pn,devaddr,id,pdu);
        }else if("std_temperature_restart".equals(id)){
            lists = ctrl_std_temperature_restart_ctrl_e(pn,devaddr,id,pdu);
        }else if("std_backlight_function".equals(id)){
            lists = ctrl_std_backlight_function_ctrl_f(pn,devaddr,id,pdu);
        }else if("std_primary_source_alarm".equals(id)){
            lists = ctrl_std_primary_source_alarm_ctrl_g(pn,devaddr,id,pdu);
        }else if("std_power_for_grid_frequency".equals(id)){
            lists = ctrl_std_fault_code_record_ctrl_h(pn,devaddr,id,pdu);
        }else if("std_fault_code_record".equals(id)){
            lists = ctrl_std_machine_type_ctrl_i(pn,devaddr,id,pdu);
        }else if("std_overload_bypass".equals(id)){
            lists = ctrl_std_overload_bypass_ctrl_b(pn,devaddr,id,pdu);
        }else if("std_lcd_return_to_default_display".equals(id)){
            lists = ctrl_std_lcd_return_to_default_display_ctrl_c(pn,devaddr,id,pdu);
        }else if("std_supply_power_to_the_load".equals(id)){
            lists = ctrl_std_supply_power_to_the_load_ctrl_n(pn,devaddr,id,pdu);
        }else if("cts_set_date_time".equals(id)){
            lists = ctrl_cts_set_date_time(pn,devaddr,id,pdu);
        }else if("sys_set_default".equals(id)){
            // The builder for sys_set_default returns a zero-length array, which is non-null and
            // so passes the check below as a success.
            lists = ctrl_sys_set_default(pn,devaddr,id,pdu);
        }else if("std_life_battery".equals(id)){
            lists = ctrl_std_life_battery_ctrl(pn,devaddr,id,pdu);
        }else if("std_autoadjust_with_powers".equals(id)){
            lists = ctrl_std_autoadjust_with_powers(pn,devaddr,id,pdu);
        }else if("std_djust_the_starting_power".equals(id)){
            lists = ctrl_std_autoadjust_with_powers(pn,devaddr,id,pdu);
        }else if("std_pf_when_the_power_reache".equals(id)){
            lists = ctrl_std_autoadjust_with_powers(pn,devaddr,id,pdu);
        }else if("bse_solar_supply".equals(id)){
            lists = ctrl_bse_solar_supply(pn,devaddr,id,pdu);
        }else if("bat_set_battery_under_soc".equals(id)){
            lists = ctrl_bat_set_battery_under_soc(pn,devaddr,id,pdu);
        }else if("bat_set_battery_under_back_soc".equals(id)){
            lists = ctrl_bat_set_battery_under_back_soc(pn,devaddr,id,pdu);
        }else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)){
            lists = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn,devaddr,id,pdu);
        }else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)){
            lists = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn,devaddr,id,pdu);
        }else if("ac_gcp_highest_back_voltage".equals(id)){
            lists = ctrl_ac_gcp_highest_back_voltage(pn,devaddr,id,pdu);
        }else if("ac_gcp_lowest_back_voltage".equals(id)){
            lists = ctrl_ac_gcp_lowest_back_voltage(pn,devaddr,id,pdu);
        }else if("ac_gcp_highest_back_frequency".equals(id)){
            lists = ctrl_ac_gcp_highest_back_frequency(pn,devaddr,id,pdu);
        }else if("ac_gcp_lowest_back_frequency".equals(id)){
            lists = ctrl_ac_gcp_lowest_back_frequency(pn,devaddr,id,pdu);
        }else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
            return null;
        }
        // Only null counts as failure; a zero-length frame is returned to the caller as a success.
        if(null == lists){
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(pdu));
        return lists;

    }


    /**
     * Builds a 26-byte frame: 10 fixed header bytes, pdu[0] to pdu[14] copied unchanged, then
     * 0x0d, so pdu needs at least 15 bytes. No checksum or CRC is added here, unlike the fetch
     * command in datFetchCmds.
     */
    private byte[]  ctrl_bat_set_battery_under_soc(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],0x0d};
        return ctrl;
    }
    /**
     * Produces exactly the same bytes as ctrl_bat_set_battery_under_soc. For the same pdu the two
     * ids yield identical frames, so any difference between these settings must come from pdu.
     */
    private byte[]  ctrl_bat_set_battery_under_back_soc(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],0x0d};
        return ctrl;
    }
    /**
     * Third builder with the same 26-byte layout; it also reads 15 pdu bytes.
     */
    private byte[]  ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],0x0d};
        return ctrl;
    }
    /**
     * Fourth builder with the identical SOC layout; a change to this header should be mirrored in
     * the other three to keep them matching.
     */
    private byte[]  ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x31,0x42,0x41,0x54,0x44,0x53,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],0x0d};
        return ctrl;
    }

    /**
     * 19 bytes: 9 header bytes, pdu[0] to pdu[8], then 0x0d. ctrl_ac_gcp_lowest_back_voltage below
     * builds the identical frame.
     */
    private byte[]  ctrl_ac_gcp_highest_back_voltage(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x34,0x47,0x56,0x52,0x50,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],0x0d};
        return ctrl;
    }
    private byte[]  ctrl_ac_gcp_lowest_back_voltage(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x34,0x47,0x56,0x52,0x50,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],0x0d};
        return ctrl;
    }

    /**
     * 18 bytes: an 8-byte header spread over two source lines, pdu[0] to pdu[8], then 0x0d. The
     * lowest-frequency builder below is byte for byte the same.
     */
    private byte[]  ctrl_ac_gcp_highest_back_frequency(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x33,0x46,
                0x52,0x50,pdu[0],pdu[1],
                pdu[2],pdu[3],pdu[4],pdu[5],
                pdu[6],pdu[7],pdu[8]
                ,0x0d};
        return ctrl;
    }
    private byte[]  ctrl_ac_gcp_lowest_back_frequency(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x33,0x46,
                0x52,0x50,pdu[0],pdu[1],
                pdu[2],pdu[3],pdu[4],pdu[5],
                pdu[6],pdu[7],pdu[8]
                ,0x0d};
        return ctrl;
    }

    /**
     * 11 bytes: 8 header bytes, two pdu bytes, then 0x0d.
     */
    private byte[]  ctrl_bse_solar_supply(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x36,0x53,0x45,0x50,
                pdu[0],pdu[1],0x0d};
        return ctrl;
    }

    /**
     * 19 bytes carrying 9 pdu bytes. fieldCtrl routes std_autoadjust_with_powers,
     * std_djust_the_starting_power and std_pf_when_the_power_reache all here, so each of those ids
     * needs at least 9 pdu bytes.
     */
    private byte[]  ctrl_std_autoadjust_with_powers(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x34,0x41,0x41,0x50,0x46,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],0x0d};
        return ctrl;
    }
    /**
     * Shortest frame shape: 7 header bytes, one pdu byte and 0x0d, returned directly without a
     * local variable.
     */
    private byte[]  ctrl_std_life_battery_ctrl(String pn, byte devaddr ,String id, byte[] pdu) {
        return new byte[]{(byte)0x5e,0x53,0x30,0x30,0x34,0x42,0x54,pdu[0],0x0d};
    }
    /**
     * 10 bytes carrying only pdu[0]; ctrl_std_supply_power_to_the_load_ctrl_n builds exactly the
     * same bytes.
     */
    private byte[]  ctrl_cts_machine_supply_power_to_the_loads(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x35,0x4C,0x4F,0x4E,
                pdu[0],0x0d};
        return ctrl;
    }

    /**
     * 11 bytes: 9 header bytes, pdu[0], then 0x0d.
     */
    private byte[]  ctrl_bat_parallel_for_output(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x36,0x50,0x41,0x4C,0x45,
                pdu[0],0x0d};
        return ctrl;
    }
    /**
     * 11 bytes: two pdu bytes after an 8-byte header.
     */
    private byte[]  ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x36,0x4c,0x53,0x54,
                pdu[0],pdu[1],0x0d};
        return ctrl;
    }

    /**
     * 18 bytes: 11 header bytes, six pdu bytes, then 0x0d. The three phase-calibration builders
     * differ only at header index 7, so the id fixes that byte and pdu fills the rest.
     */
    private byte[]  gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x54,0x41,0x44,0x4A,
                pdu[0],pdu[1],pdu[2],
                pdu[3],pdu[4],pdu[5],0x0d};
        return ctrl;
    }

    /**
     * Matches the t and r variants except at header index 7; it also needs six pdu bytes.
     */
    private byte[]  ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x53,0x41,0x44,0x4A,
                pdu[0],pdu[1],pdu[2],
                pdu[3],pdu[4],pdu[5],0x0d};
        return ctrl;
    }

    private byte[]  ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr ,String id, byte[] pdu) {
        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x52,0x41,0x44,0x4A,
                pdu[0],pdu[1],pdu[2],
                pdu[3],pdu[4],pdu[5],0x0d};
        return ctrl;
    }

    /**
     * 14 bytes: 9 header bytes, four pdu bytes, then 0x0d.
     */
    private byte[]  ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x42,0x44,0x43,0x4D,
                pdu[0],pdu[1],pdu[2],pdu[3],0x0d};
        return ctrl;
    }
    /**
     * 30 bytes: 10 header bytes, pdu[0] to pdu[18], then 0x0d. The weak-back, under-back and under
     * voltage builders produce the same frame, so each of their ids needs 19 pdu bytes.
     */
    private byte[]  ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],pdu[15],
                pdu[16],pdu[17],pdu[18],0x0d};
        return ctrl;
    }
    private byte[]  ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],pdu[15],
                pdu[16],pdu[17],pdu[18],0x0d};
        return ctrl;
    }
    private byte[]  ctrl_bat_set_battery_under_back_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],pdu[15],
                pdu[16],pdu[17],pdu[18],0x0d};
        return ctrl;
    }

    private byte[]  ctrl_bat_set_battery_under_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                pdu[4],pdu[5],pdu[6],pdu[7],
                pdu[8],pdu[9],pdu[10],pdu[11],
                pdu[12],pdu[13],pdu[14],pdu[15],
                pdu[16],pdu[17],pdu[18],0x0d};
        return ctrl;
    }
    /**
     * 20 bytes: two 4-byte pdu values separated by 0x2C, the same byte as CHAR_FIELD, then 0x0d.
     * The separator is inserted here, so pdu itself holds only the 8 value bytes.
     */
    private byte[]  ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x35,0x4D,0x43,0x48,0x47,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],0x2C,
                pdu[4],pdu[5],pdu[6],pdu[7],
                0x0d};
        return ctrl;
    }
    /**
     * Identical to the float-voltage frame above; fieldCtrl sends bat_charging_bulk_voltage here.
     */
    private byte[]  ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x35,0x4D,0x43,0x48,0x47,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],0x2C,
                pdu[4],pdu[5],pdu[6],pdu[7],
                0x0d};
        return ctrl;
    }
    /**
     * 16 bytes: 11 header bytes spread over two source lines, four pdu bytes, then 0x0d.
     */
    private byte[]  ctrl_gd_set_max_ac_charging_current(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x31,0x4D,0x55,
                0x43,0x48,0x47,0x43,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 15 bytes. The header is one byte shorter than in ctrl_gd_set_max_ac_charging_current, so pdu
     * starts at index 10 instead of 11.
     */
    private byte[]  ctrl_gd_set_battery_maximum_charge_current(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x30,0x4D,
                0x43,0x48,0x47,0x43,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 16 bytes; differs from the highest-MPPT builder below only at header index 9.
     */
    private byte[]  ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x31,0x4D,0x50,0x50,0x54,
                0x4C,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    private byte[]  ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x31,0x4D,0x50,0x50,0x54,
                0x48,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 14 bytes: 9 header bytes, four pdu bytes, then 0x0d. Differs from the highest-voltage
     * builder only at index 7.
     */
    private byte[]  ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x53,0x49,0x4C,
                0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    private byte[]  ctrl_gd_set_solar_input_highest_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x53,0x49,0x48,
                0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 13 bytes carrying three pdu bytes after a 9-byte header.
     */
    private byte[]  ctrl_gd_set_feed_in_power_factor(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x38,0x46,0x50,
                0x50,0x46,
                pdu[0],pdu[1],pdu[2],
                0x0d};
        return ctrl;
    }
    /**
     * 16 bytes carrying six pdu bytes after a 9-byte header.
     */
    private byte[]  ctrl_gd_set_max_feed_in_power(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x31,0x47,0x50,
                0x4D,0x50,
                pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],pdu[5],
                0x0d};
        return ctrl;
    }
    /**
     * 15 bytes: 10 header bytes and four pdu bytes.
     */
    private byte[]  ctrl_gd_max_grid_connected_average_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x30,0x47,0x4C,
                0x54,0x48,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 15 bytes carrying five pdu bytes after a 9-byte header.
     */
    private byte[]  ctrl_gd_grid_connected_reactive_power(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x31,0x30,0x46,0x50,
                0x52,0x41,
                pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],
                0x0d};
        return ctrl;
    }
    /**
     * 11 bytes: a 7-byte header and three pdu bytes.
     */
    private byte[]  ctrl_gd_set_wait_time_for_feed_power(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x36,0x46,0x54,
                pdu[0],pdu[1],pdu[2],
                0x0d};
        return ctrl;
    }
    /**
     * 14 bytes with four pdu bytes. The four AC-input builders here share their first 7 header
     * bytes and differ only at indices 7 and 8.
     */
    private byte[]  ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x47,0x4F,
                0x4C,0x46,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    private byte[]  ctrl_gd_set_ac_input_highest_frequency(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x47,0x4F,
                0x48,0x46,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }

    private byte[]  ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x47,0x4F,
                0x4C,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    private byte[]  ctrl_gd_set_ac_input_highest_voltage(String pn, byte devaddr ,String id, byte[] pdu) {

        byte[] ctrl = new byte[]{(byte)0x5e,0x53,0x30,0x30,0x39,0x47,0x4F,
                0x48,0x56,
                pdu[0],pdu[1],pdu[2],pdu[3],
                0x0d};
        return ctrl;
    }
    /**
     * 10 bytes with one pdu byte at index 8. This builder, the four after it,
     * ctrl_sys_solar_charge_battery and the fallback frame in ctrl_sys_ac_charge_battery differ
     * only at header index 7.
     */
    private byte[] ctrl_sys_derating_funcation(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x48,pdu[0],0x0d};
        return ctrl;
    }
    private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x47,pdu[0],0x0d};
        return ctrl;
    }
    private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x46,pdu[0],0x0d};
        return ctrl;
    }
    private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x45,pdu[0],0x0d};
        return ctrl;
    }
    private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x44,pdu[0],0x0d};
        return ctrl;
    }
    /**
     * The list size depends on pdu: one zero-length frame when pdu renders as the hex text "31",
     * otherwise three. Every frame in the list is zero-length.
     */
    private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devaddr, String id, byte[] pdu) {
        List list = new ArrayList();
        if(Net.byte2HexStr(pdu).equals("31")) {
            byte ctrl[] = new byte[]{};
            list.add(ctrl);
            return list;
        }
        byte mode = pdu[0];
        byte ctrl[] = new byte[]{};
        byte ctrl2[] = new byte[]{};
        byte ctrl3[] = new byte[]{};
        list.add(ctrl);
        list.add(ctrl2);
        list.add(ctrl3);
        return list;
    }
    /**
     * Picks the list size from pdu's hex text: four frames for "30", one for "31", and six for
     * anything else. Every frame is zero-length.
     */
    private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devaddr, String id, byte[] pdu) {
        List list = new ArrayList();
        if(Net.byte2HexStr(pdu).equals("30")) {
            byte ctrl[] = new byte[]{};
            byte ctrl2[] = new byte[]{};
            byte ctrl3[] = new byte[]{};
            byte ctrl4[] = new byte[]{};
            list.add(ctrl);
            list.add(ctrl2);
            list.add(ctrl3);
            list.add(ctrl4);
            return list;
        }else if(Net.byte2HexStr(pdu).equals("31")) {
            byte ctrl[] = new byte[]{};
            list.add(ctrl);
            return list;
        }
        byte ctrl[] = new byte[]{};
        byte ctrl2[] = new byte[]{};
        byte ctrl3[] = new byte[]{};
        byte ctrl4[] = new byte[]{};
        byte ctrl5[] = new byte[]{};
        byte ctrl6[] = new byte[]{};
        list.add(ctrl);
        list.add(ctrl2);
        list.add(ctrl3);
        list.add(ctrl4);
        list.add(ctrl5);
        list.add(ctrl6);
        return list;
    }
    /**
     * The three recognised hex texts "32", "31" and "30" each give two zero-length frames. Any
     * other pdu gives a single 10-byte frame built from pdu[0], so that branch throws
     * ArrayIndexOutOfBoundsException for an empty pdu.
     */
    private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devaddr, String id, byte[] pdu) {
        List list = new ArrayList();
        if(Net.byte2HexStr(pdu).equals("32")) {
            byte ctrl[] = new byte[]{};
            byte ctrl2[] = new byte[]{};
            list.add(ctrl);
            list.add(ctrl2);
        } else if(Net.byte2HexStr(pdu).equals("31")) {
            byte ctrl[] = new byte[]{};
            byte ctrl2[] = new byte[]{};
            list.add(ctrl);
            list.add(ctrl2);
        } else if(Net.byte2HexStr(pdu).equals("30")) {
            byte ctrl[] = new byte[]{};
            byte ctrl2[] = new byte[]{};
            list.add(ctrl);
            list.add(ctrl2);
        } else {
            byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x42,pdu[0],0x0d};
            list.add(ctrl);
        }

        return list;
    }
    /**
     * 21 bytes: 8 header bytes, twelve pdu bytes, then 0x0d.
     */
    private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x31,0x36,0x44,0x41,0x54,pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],pdu[5],pdu[6],pdu[7],pdu[8],pdu[9],pdu[10],pdu[11],0x0d};
        return ctrl;
    }
    /**
     * 19 bytes carrying nine pdu bytes. The on and off builders produce identical frames, so only
     * pdu separates the two settings.
     */
    private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x31,0x34,0x41,0x43,0x4C,0x54,pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],pdu[5],pdu[6],pdu[7],pdu[8],0x0d};
        return ctrl;
    }
    private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x31,0x34,0x41,0x43,0x4C,0x54,pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],pdu[5],pdu[6],pdu[7],pdu[8],0x0d};
        return ctrl;
    }
    /**
     * 29 bytes carrying pdu[0] to pdu[18]. fieldCtrl sends four charger-time ids here, so each of
     * them needs a 19-byte pdu.
     */
    private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x32,0x34,0x41,0x43,0x43,0x54,pdu[0],pdu[1],pdu[2],pdu[3],pdu[4],pdu[5],pdu[6],pdu[7],pdu[8],pdu[9],pdu[10],pdu[11],pdu[12],pdu[13],pdu[14],pdu[15],pdu[16],pdu[17],pdu[18],0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x4C,0x4F,0x4E,pdu[0],0x0d};
        return ctrl;
    }

    /**
     * 9 bytes: six header bytes, pdu[0] at index 6, and then this method's own fixed byte at index
     * 7. The nine ctrl_std_*_ctrl_* builders differ only in that index-7 byte.
     */
    private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x49,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x48,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x47,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x46,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x45,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x44,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x43,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x42,0x0d};
        return ctrl;
    }
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x50,pdu[0],0x41,0x0d};
        return ctrl;
    }
    private byte[] ctrl_sys_solar_charge_battery(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x41,pdu[0],0x0d};
        return ctrl;
    }

    /**
     * Returns a zero-length, non-null array whatever pdu holds, so fieldCtrl reports success for
     * sys_set_default.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    /**
     * 9 bytes: six header bytes and two pdu bytes.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x34,0x46,pdu[0],pdu[1],0x0d};
        return ctrl;
    }
    /**
     * 11 bytes: six header bytes and four pdu bytes.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] pdu) {
        byte ctrl[] = new byte[]{0x5e,0x53,0x30,0x30,0x36,0x56,pdu[0],pdu[1],pdu[2],pdu[3],0x0d};
        return ctrl;
    }

    /**
     * Maps a read id to its request builder. Every builder reached here returns a zero-length,
     * non-null array, so a matched id passes the null check and gets a debug log, while an
     * unmatched id is logged as unsupported and gives null. Many ids share one builder: eight
     * branches at the top use read_bse_output_source_priority, and eleven std_* ids use
     * read_ctrl_std_buzzer_ctrl.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        byte[] lists;
        if("cts_solar_charge_battery".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("cts_feed_power_to_utility_cmds".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("cts_loads_when_solar_input_normal".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("cts_loads_when_solar_input_loss".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("cts_utility_when_solar_input_normal".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("cts_utility_when_solar_input_loss".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("std_derating_funcation".equals(id)){
            lists = read_bse_output_source_priority(pn,devaddr,id);
        }else if("gd_bse_input_voltage".equals(id)){
            lists = read_gd_bse_input_voltage(pn,devaddr,id);
        }else if("gd_bse_output_frequency".equals(id)){
            lists = read_gd_bse_output_frequency(pn,devaddr,id);
        }else if("cts_start_time_for_enable_ac_charger_working".equals(id)){
            lists = read_cts_endin_time_for_enable_ac_charger_working(pn,devaddr,id);
        }else if("cts_endin_time_for_enable_ac_charger_working".equals(id)){
            lists = read_cts_endin_time_for_enable_ac_charger_working(pn,devaddr,id);
        }else if("cts_secstart_time_for_enable_ac_charger_working".equals(id)){
            lists = read_cts_endin_time_for_enable_ac_charger_working(pn,devaddr,id);
        }else if("cts_secendin_time_for_enable_ac_charger_working".equals(id)){
            lists = read_cts_endin_time_for_enable_ac_charger_working(pn,devaddr,id);
        }else if("cts_scheduled_time_for_ac_output_on".equals(id)){
            lists = read_cts_scheduled_time_for_ac_output_off(pn,devaddr,id);
        }else if("cts_scheduled_time_for_ac_output_off".equals(id)){
            lists = read_cts_scheduled_time_for_ac_output_off(pn,devaddr,id);
        }else if("gcp_set_ac_input_highest_voltage".equals(id)){
            lists = read_gd_set_ac_input_voltage(pn,devaddr,id);
        }else if("gcp_set_ac_input_lowest_voltage".equals(id)){
            lists = read_gd_set_ac_input_voltage(pn,devaddr,id);
        }else if("gcp_set_ac_input_highest_frequency".equals(id)){
            lists = read_gd_set_ac_input_lowest_frequency(pn,devaddr,id);
        }else if("gcp_set_ac_input_lowest_frequency".equals(id)){
            lists = read_gd_set_ac_input_lowest_frequency(pn,devaddr,id);
        }else if("gcp_set_wait_time_for_feed_power".equals(id)){
            lists = read_gd_set_wait_time_for_feed_power(pn,devaddr,id);
        }else if("gcp_grid_connected_reactive_power".equals(id)){
            lists = read_gd_grid_connected_reactive_power(pn,devaddr,id);
        }else if("gcp_max_grid_connected_average_voltage".equals(id)){
            lists = read_gd_max_grid_connected_average_voltage(pn,devaddr,id);
        }else if("gcp_set_max_feed_in_power".equals(id)){
            lists = read_gd_set_max_feed_in_power(pn,devaddr,id);
        }else if("gcp_set_feed_in_power_factor".equals(id)){
            lists = read_gd_set_feed_in_power_factor(pn,devaddr,id);
        }else if("bat_set_solar_input_highest_voltage".equals(id)){
            lists = read_gd_set_solar_input_highest_voltage(pn,devaddr,id);
        }else if("bat_set_solar_input_lowest_voltage".equals(id)){
            lists = read_gd_set_solar_input_lowest_voltage(pn,devaddr,id);
        }else if("bat_set_solar_input_highest_mppt_voltage".equals(id)){
            lists = read_gd_set_solar_input_highest_mppt_voltage(pn,devaddr,id);
        }else if("bat_set_solar_input_lowest_mppt_voltage".equals(id)){
            lists = read_gd_set_solar_input_lowest_mppt_voltage(pn,devaddr,id);
        }else if("bat_set_battery_maximum_charge_current".equals(id)){
            lists = read_gd_set_battery_maximum_charge_current(pn,devaddr,id);
        }else if("bat_set_max_ac_charging_current".equals(id)){
            lists = read_gd_set_max_ac_charging_current(pn,devaddr,id);
        }else if("bat_charging_bulk_voltage".equals(id)){
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("bat_charging_float_voltage".equals(id)){
            lists = read_bat_set_battery_maximum_float_charge_voltage(pn,devaddr,id);
        }else if("bat_battery_cut_off_voltage".equals(id)){
            lists = read_bat_set_battery_under_voltage(pn,devaddr,id);
        }else if("bat_battery_charging_voltage".equals(id)){
            lists = read_bat_set_battery_under_back_voltage(pn,devaddr,id);
        }else if("bat_battery_dischargevoltage".equals(id)){
            lists = read_bat_set_battery_weak_voltage_hybrid_mode(pn,devaddr,id);
        }else if("bat_equalization_period".equals(id)){
            lists = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn,devaddr,id);
        }else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id)){
            lists = read_bat_set_discharge_max_current_in_hybrid_mode(pn,devaddr,id);
        }else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id)){
            lists = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn,devaddr,id);
        }else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id)){
            lists = read_gd_set_s_phass_feeding_grid_power_calibration(pn,devaddr,id);
        }else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id)){
            lists = read_gd_set_t_phass_feeding_grid_power_calibration(pn,devaddr,id);
        }else if("bat_set_lcd_sleep_wait_time".equals(id)){
            lists = read_bse_set_lcd_sleep_wait_time(pn,devaddr,id);
        }else if("std_parallel_for_output".equals(id)){
            lists = read_bat_parallel_for_output(pn,devaddr,id);
        }else if("cts_machine_supply_power_to_the_loads".equals(id)){
            lists = read_cts_machine_supply_power_to_the_loads(pn,devaddr,id);
        }else if("std_buzzer".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_overload_restart".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_temperature_restart".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_backlight_function".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_primary_source_alarm".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_fault_code_record".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_overload_bypass".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_lcd_return_to_default_display".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_supply_power_to_the_load".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_machine_type".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("std_power_for_grid_frequency".equals(id)){
            lists = read_ctrl_std_buzzer_ctrl(pn,devaddr,id);
        }else if("cts_set_date_time".equals(id)){
            lists = read_cts_set_date_time(pn,devaddr,id);
        }else if("std_autoadjust_with_powers".equals(id)){
            lists = read_std_autoadjust_with_powers(pn,devaddr,id);
        }else if("std_djust_the_starting_power".equals(id)){
            lists = read_std_autoadjust_with_powers(pn,devaddr,id);
        }else if("std_pf_when_the_power_reache".equals(id)){
            lists = read_std_autoadjust_with_powers(pn,devaddr,id);
        }else if("std_life_battery".equals(id)){
            // std_life_battery and the four SOC ids below reuse
            // read_bat_set_battery_maximum_constant_charge_voltage rather than having builders of
            // their own.
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("".equals(id)){
            lists = read_std_life_battery_ct_cmds(pn,devaddr,id);
        }else if("bse_solar_supply".equals(id)){
            lists = read_bse_solar_supply(pn,devaddr,id);
        }else if("bat_set_battery_under_soc".equals(id)){
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("bat_set_battery_under_back_soc".equals(id)){
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)){
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)){
            lists = read_bat_set_battery_maximum_constant_charge_voltage(pn,devaddr,id);
        }else if("ac_gcp_highest_back_voltage".equals(id)){
            lists = read_ac_gcp_highest_back_voltage(pn,devaddr,id);
        }else if("ac_gcp_lowest_back_voltage".equals(id)){
            lists = read_ac_gcp_highest_back_voltage(pn,devaddr,id);
        }else if("ac_gcp_highest_back_frequency".equals(id)){
            lists = read_ac_gcp_highest_back_frequency(pn,devaddr,id);
        }else if("ac_gcp_lowest_back_frequency".equals(id)){
            lists = read_ac_gcp_highest_back_frequency(pn,devaddr,id);
        }else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }
        if(null == lists){
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
        return lists;
    }

    /**
     * Returns a new zero-length array on each call, so callers get a distinct array every time.
     */
    private byte[] read_std_life_battery_ct_cmds(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    private byte[] read_std_autoadjust_with_powers(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    /**
     * Shared by the eleven std_* ids in ctrlRead, so any frame added here would be sent for all of
     * them.
     */
    private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_battery_under_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Reached for bat_charging_bulk_voltage, std_life_battery and the four SOC ids.
     */
    private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    /**
     * Serves both the highest and the lowest back-voltage ids.
     */
    private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    /**
     * Serves both the highest and the lowest back-frequency ids.
     */
    private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }


    private byte[] read_gd_set_max_ac_charging_current(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_feed_in_power_factor(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_max_feed_in_power(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    private byte[] read_bat_parallel_for_output(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_grid_connected_reactive_power(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Serves both AC input frequency ids.
     */
    private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Serves both the highest and the lowest AC input voltage ids.
     */
    private byte[] read_gd_set_ac_input_voltage(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    private byte[] read_cts_set_date_time(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Serves both scheduled AC output ids, on and off.
     */
    private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Serves all four charger-time ids.
     */
    private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }

    /**
     * The parameters are named saddr and sid here, but they receive ctrlRead's pn and id.
     */
    private byte[] read_gd_bse_output_frequency(String saddr, byte devaddr, String sid) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Reached from the eight branches at the top of ctrlRead.
     */
    private byte[] read_bse_output_source_priority(String saddr, byte devaddr, String sid) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
    /**
     * Reached only for bse_solar_supply.
     */
    private byte[] read_bse_solar_supply(String saddr, byte devaddr, String sid) {
        byte ctrl[] = new byte[]{};
        return ctrl;
    }
}
