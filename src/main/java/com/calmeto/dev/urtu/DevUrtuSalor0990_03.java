/*
 * Builds query and setting frames for a serial device, checks replies, and splits replies into
 * per-segment field values. Every frame built here ends with two CRC bytes and CHAR_SEG. fillCrc
 * writes the CRC in place, and checkCrc recomputes it on a reply; both cover all bytes except the
 * last three. datFetchCmds returns the periodic queries, checkFormat4Segment validates one reply
 * by segment index 0–15, and format joins per-segment replies in list order. parse splits a buffer
 * of that kind back at CHAR_SEG and decodes each piece with the Field structs of the inherited
 * segment at the same position. fieldCtrl and ctrlRead map a field id to one write or read frame,
 * and return null for ids they do not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Inherits seg, the segment and field layout, from DevUrtu. parse indexes seg and the split reply
 * pieces by the same position, so the order of replies must follow the order of seg.
 */
public class DevUrtuSalor0990_03 extends DevUrtu {
    /**
     * Five leading bytes plus three trailing ones, which are two CRC bytes and CHAR_SEG.
     * checkFormat4Segment passes dat.length - PREFIX_SUFFIX as the payload length, so a 10-byte
     * reply yields a 2-byte payload at indexes 5 and 6.
     */
    private final static int PREFIX_SUFFIX = 8;// 前缀后缀字符个数
    /**
     * Last byte of every frame built here, and the delimiter parse uses to cut a joined buffer
     * into segments. checkCrc and fillCrc raise any CRC byte equal to this value, so a CRC cannot
     * end a piece early.
     */
    private final static byte CHAR_SEG = 0x0D;
    /**
     * Separates fields inside a payload. parse splits on it, and several write builders place it
     * between two values.
     */
    private final static byte CHAR_FIELD = 0x2C;
    /**
     * Number of bytes before the payload in every frame; both validation and parse skip them.
     */
    private final static int HEAD = 5;
    /**
     * Trailing bytes parse still has to drop. The split has already removed CHAR_SEG, so only the
     * two CRC bytes remain, which is PREFIX_SUFFIX minus HEAD minus one.
     */
    private final static int TAIL = 2;

    public DevUrtuSalor0990_03() {
        super();
    }

    /**
     * Returns sixteen fixed query frames in a fixed order, each with its CRC filled by fillCrc.
     * Only the frame at list position 14 (cmd18) depends on an argument. Each literal holds two
     * zero placeholders before CHAR_SEG that fillCrc overwrites.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        // The last three bytes are two CRC placeholders and CHAR_SEG, so fillCrc computes the CRC
        // over the first seven bytes here (10 minus 3).
        byte[] cmd0 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x35, 0x50, 0x49, 0x00, 0x00, CHAR_SEG};
        // fillCrc changes the array in place and returns it, so this reassignment keeps the same
        // object.
        cmd0 = fillCrc(cmd0);
        cmds.add(cmd0);

        byte[] cmd1 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x34, 0x54, 0x00, 0x00, CHAR_SEG};
        cmd1 = fillCrc(cmd1);
        cmds.add(cmd1);

        byte[] cmd2 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x35, 0x45, 0x54, 0x00, 0x00, CHAR_SEG};
        cmd2 = fillCrc(cmd2);
        cmds.add(cmd2);

        byte[] cmd6 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x35, 0x49, 0x44, 0x00, 0x00, CHAR_SEG};
        cmd6 = fillCrc(cmd6);
        cmds.add(cmd6);

        byte[] cmd7 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x36, 0x56, 0x46, 0x57, 0x00, 0x00, CHAR_SEG};
        cmd7 = fillCrc(cmd7);
        cmds.add(cmd7);

        byte[] cmd8 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, CHAR_SEG};
        cmd8 = fillCrc(cmd8);
        cmds.add(cmd8);

        byte[] cmd9 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x35, 0x47, 0x53, 0x00, 0x00, CHAR_SEG};
        cmd9 = fillCrc(cmd9);
        cmds.add(cmd9);

        byte[] cmd10 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x36, 0x4D, 0x4F, 0x44, 0x00, 0x00, CHAR_SEG};
        cmd10 = fillCrc(cmd10);
        cmds.add(cmd10);

        byte[] cmd12 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, 0x00, 0x00, CHAR_SEG}; // FLAG
        cmd12 = fillCrc(cmd12);
        cmds.add(cmd12);

        byte[] cmd13 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x43, 0x54, 0x00, 0x00, CHAR_SEG}; // ACCT
        cmd13 = fillCrc(cmd13);
        cmds.add(cmd13);

        byte[] cmd14 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x4C, 0x54, 0x00, 0x00, CHAR_SEG}; // ACLT
        cmd14 = fillCrc(cmd14);
        cmds.add(cmd14);

        byte[] cmd15 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x36, 0x46, 0x57, 0x53, 0x00, 0x00, CHAR_SEG}; // FWS
        cmd15 = fillCrc(cmd15);
        cmds.add(cmd15);

        // The frames differ in length. fillCrc always works from length - 3, so a longer literal
        // needs no other change to get a correct CRC.
        byte[] cmd16 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x39, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, CHAR_SEG}; // MCHGCR
        cmd16 = fillCrc(cmd16);
        cmds.add(cmd16);

        byte[] cmd17 = new byte[] {0x5E, 0x50, 0x30, 0x31, 0x30, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, CHAR_SEG}; // MUCHGCR
        cmd17 = fillCrc(cmd17);
        cmds.add(cmd17);

        // pn is converted with the platform default charset. It must give at least eight bytes, or
        // the copy below throws IndexOutOfBoundsException.
        byte[] time = pn.getBytes();
        // Eight zero slots at indexes 7–14 receive the bytes of pn. They are followed by the CRC
        // placeholders at 15–16 and CHAR_SEG at 17.
        byte[] cmd18 = new byte[] {0x5E, 0x50, 0x30, 0x31, 0x33, 0x45, 0x44,  0,     0,    0,    0,    0,    0,    0,    0,    0,    0,    CHAR_SEG}; // ED 年
        // Only the first eight bytes are used, so a 12-byte pn contributes its bytes 0–7 and the
        // rest is dropped.
        System.arraycopy(time, 0, cmd18, 7, 8);
        cmd18 = fillCrc(cmd18);
        cmds.add(cmd18);

        byte[] cmd19 = new byte[] {0x5E, 0x50, 0x30, 0x30, 0x36, 0x47, 0x4D, 0x4E, 0x00, 0x00, CHAR_SEG}; // GMN
        cmd19 = fillCrc(cmd19);
        cmds.add(cmd19);

        return cmds;
    }

    /**
     * Validates one reply for segment index seg. It checks the CRC first, then parses the payload
     * between HEAD and the last three bytes. It returns true only when parseUrtuSegmentField
     * yields a non-null value. A frame shorter than eight bytes that passes the CRC makes
     * parseSegN allocate a negative length. That exception, like any other thrown here, is logged
     * and ends as false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

        try {
            // Segment 0 has a fixed size. Only a 10-byte reply is accepted, and its payload is the
            // two bytes at indexes 5–6.
            if (seg == 0) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else if (dat.length != 10) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10,
                            dat.length);

                    return false;
                } else {
                    // A null from parseUrtuSegmentField marks the payload as unusable for this
                    // segment, so the reply is rejected.
                    return parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 1) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 2) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 3) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 4) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 5) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 6) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 7) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 8) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 9) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 10) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 11) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 12) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 13) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 14) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else if (seg == 15) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));

                    return false;
                } else {
                    return parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Reached on any exception from checkCrc or a parseSegN call. The method reports the
            // failure as false instead of passing the exception on.
            Log.debug("error segment :%s", seg);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Copies len bytes from ofst into a new array and parses them with segment index 0 and
     * CHAR_FIELD as the field separator. parseSeg1 to parseSeg13 repeat this with their own index.
     * A negative len throws NegativeArraySizeException, which the caller catches.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(0, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(1, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(2, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(3, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(4, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(5, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(6, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg7(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(7, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg8(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(8, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg9(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(9, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg10(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(10, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg11(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(11, by, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(12, by, CHAR_FIELD);
    }

    /**
     * Like the other fixed-offset parsers, it reads exactly the bytes between HEAD and the
     * trailing three, so it depends on checkFormat4Segment computing len that way.
     */
    private final UrtuSegmentVal parseSeg13(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return parseUrtuSegmentField(13, by, CHAR_FIELD);
    }

    /**
     * A 5-byte reply carries a single payload byte at index 1 instead of starting at HEAD. That
     * branch therefore ignores ofst and len, which would be 5 and -3. Every other length copies
     * len bytes from ofst as parseSeg0 does.
     */
    private final UrtuSegmentVal parseSeg14(byte[] dat, int ofst, int len) {
        byte[] by;
        if (dat.length == 5) {
            by = new byte[1];
            System.arraycopy(dat, 1, by, 0, by.length);
        } else {
            by = new byte[len];
            System.arraycopy(dat, ofst, by, 0, len);
        }

        return parseUrtuSegmentField(14, by, CHAR_FIELD);
    }

    /**
     * Mirrors parseSeg14 for segment 15, including the single-byte path at index 1 for a 5-byte
     * reply.
     */
    private final UrtuSegmentVal parseSeg15(byte[] dat, int ofst, int len) {
        byte[] by;
        if (dat.length == 5) {
            by = new byte[1];
            System.arraycopy(dat, 1, by, 0, by.length);
        } else {
            by = new byte[len];
            System.arraycopy(dat, ofst, by, 0, len);
        }

        return parseUrtuSegmentField(15, by, CHAR_FIELD);
    }

    /**
     * Concatenates the per-segment replies in list order into one buffer, treating list position i
     * as segment i. At positions 14 and 15, a 5-byte reply is widened by four filler bytes of 0x30
     * placed after its first byte. The bytes are copied as given, so each reply keeps its own CRC
     * and CHAR_SEG for parse to split on.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        // Each segment reserves its length plus PREFIX_SUFFIX, so dat is larger than what is
        // copied. num tracks the bytes actually written, and the unused tail stays zero.
        int len = 0;
        for (int i = 0; i < segdat.size(); i++) {
            len = len + segdat.get(i).length + PREFIX_SUFFIX;
        }
        // The buffer is sized once up front. The widened 5-byte case adds only four bytes per
        // segment, which fits inside the eight reserved for it.
        byte[] dat = new byte[len];
        int num = 0;
        // The index i is both the list position and the segment number tested below, so the caller
        // must pass replies in segment order.
        for (int i = 0; i < segdat.size(); i++) {
            if (14 == i || 15 == i) {
                // Example: a 5-byte reply b0..b4 becomes b0, four 0x30 bytes, then b1..b4, which
                // is 9 bytes, and num advances by 5 + 4.
                if (5 == (segdat.get(i).length)) { // 单独的秒不够4位，后边补齐
                    byte[] bt = new byte[4];
                    for (int y = 0; y < bt.length; y++) {
                        bt[y] = 0x30;
                    }
                    System.arraycopy(segdat.get(i), 0, dat, num, 1); // 先拷贝一个字节
                    System.arraycopy(bt, 0, dat, num + 1, bt.length); // 拷贝补齐的默认的字节
                    System.arraycopy(segdat.get(i), 1, dat, num + 1 + bt.length, segdat.get(i).length - 1); // 拷状态字节
                    num = num + segdat.get(i).length + bt.length;
                } else {
                    System.arraycopy(segdat.get(i), 0, dat, num, segdat.get(i).length);
                    num += segdat.get(i).length;
                }
            } else {
                System.arraycopy(segdat.get(i), 0, dat, num, segdat.get(i).length);
                num += segdat.get(i).length;
            }
        }
        return dat;
    }

    /**
     * Rebuilds a DevDataUrtuSalor from a joined buffer. It splits dat into hex strings at
     * CHAR_SEG. For each inherited segment i, it strips HEAD and TAIL from the i-th piece, splits
     * the rest at CHAR_FIELD, and decodes each token into a field slot with that slot's Field
     * struct. dat must hold at least seg.length pieces, and no piece may fill more slots than its
     * segment has fields. Otherwise indexing throws, and nothing here catches it.
     */
    @Override
    public DevData parse(byte[] dat) {
        DevDataUrtuSalor dd = new DevDataUrtuSalor(this, dat);
        DevUrtu urtu = this;
        // Holds one value object per configured segment. dd.seg refers to this same array, so the
        // values filled below are visible through dd.
        UrtuSegmentVal[] val = new UrtuSegmentVal[urtu.seg.length];
        dd.seg = val;

        // split for segments
        List<String> listSeg = stringSplit(dat, CHAR_SEG);
        // i walks the inherited layout, not the split list, so pieces in listSeg beyond seg.length
        // are never read.
        for (int i = 0; i < this.seg.length; i++) {
            UrtuSegment seg = urtu.seg[i];
            val[i] = new UrtuSegmentVal();
            val[i].field = new Object[seg.field.length];
            // split for field
            // 大坑
            byte[] data = Net.hex2bytesSpace(listSeg.get(i));
            // Drops the HEAD leading bytes and the two CRC bytes; the CHAR_SEG byte was already
            // removed by the split. A piece shorter than seven bytes gives a negative size here
            // and throws.
            byte[] d = new byte[data.length - HEAD - TAIL];// 边界
            System.arraycopy(data, HEAD, d, 0, d.length);
            List<String> listFie = stringSplit(d, CHAR_FIELD);
            // seekbit stays 0 throughout, so every decode starts at the first byte it is given.
            // tek is the field slot and can run ahead of the token index k.
            int seekbit = 0;
            int tek = 0;
            for (int k = 0; k < listFie.size(); k++) {
                // An empty token stores "-" in the current field slot and advances tek.
                if (listFie.get(k) == null || listFie.get(k).length() <= 0) {
                    val[i].field[tek] = "-";
                    tek++;
                    continue;
                }
                // f is the layout entry for slot tek, not for token k; the two diverge once a _tem
                // field has taken two slots.
                Field f = seg.field[tek];
                // A struct whose text ends in _tem takes two slots. It decodes the whole dat into
                // slot tek, and the current token is decoded with the next field's struct into tek
                // + 1.
                if (f.struct.toString().endsWith("_tem")) {
                    val[i].field[tek] = f.struct.decode(dat, seekbit);
                    // tek + 1 must exist in seg.field, so a _tem field placed last in a segment
                    // causes an out-of-range error.
                    Object o = seg.field[tek + 1].struct.decode(Net.hex2bytesSpace(listFie.get(k)), seekbit);
                    val[i].field[tek + 1] = o;
                    tek++;
                    // Trace with tek = 3 as a _tem field: slot 3 comes from dat and slot 4 from
                    // token k. tek becomes 4, and k-- makes the loop revisit the same token.
                    // Unless field 4 is also _tem, the same token is decoded into slot 4 again and
                    // tek moves to 5. One token thus fills two slots.
                    k--;
                    continue;
                }
                // The token is hex text, so it is converted back to bytes before the struct of
                // slot tek decodes it.
                Object o = f.struct.decode(Net.hex2bytesSpace(listFie.get(k)), seekbit);
                val[i].field[tek] = o;
                tek++;
            }

        }

        return dd;
    }

    /**
     * Recomputes CRC16 over all bytes except the last three, applies the same byte rule as
     * fillCrc, and compares the result with the two bytes at length - 3. Example: for a 10-byte
     * reply the CRC covers indexes 0–6 and is compared with indexes 7–8, while index 9 is
     * CHAR_SEG.
     */
    public final boolean checkCrc(byte[] by) {
        byte[] bys = Net.short2byte(Crypto.crc16(by, 0, by.length - 3));// 删除掉crc验证中最后3个无效字节
        for (int i = 0; i < bys.length; i++) {
            // A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one, the same rule fillCrc
            // applies when sending. For 0x0D this keeps the CRC from reading as CHAR_SEG when
            // replies are split. Example: computed bytes 0x0D, 0x41 are compared as 0x0E, 0x41.
            if (bys[i] == 0x28 || bys[i] == 0x0D || bys[i] == 0x0A) {
                bys[i]++;
            }
        }

        // Both sides are turned into shorts by the same Net.byte2short call, so the two CRC bytes
        // of the frame are compared against the two computed ones.
        return Net.byte2short(by, by.length - 3) == Net.byte2short(bys, 0);
    }

    /**
     * Writes the CRC16 of all bytes except the last three into the bytes at length - 3 and length
     * - 2, leaving the final CHAR_SEG in place. The array is changed in place and also returned,
     * so builders that ignore the result still hold the filled frame. Whatever the literal held in
     * those two slots is overwritten.
     */
    public final static byte[] fillCrc(byte[] by) {
        byte[] bys = Net.short2byte(Crypto.crc16(by, 0, by.length - 3));// 删除掉crc验证中最后3个无效字节
        for (int i = 0; i < bys.length; i++) {
            if (bys[i] == 0x28 || bys[i] == 0x0D || bys[i] == 0x0A) {
                bys[i]++;
            }
        }
        // Only two bytes are copied, so the last byte of by is left as it was.
        System.arraycopy(bys, 0, by, by.length - 3, 2);
        return by;
    }

    /**
     * Formats every byte as two uppercase hex digits followed by a space. It splits that text on
     * the hex form of chaSeg, then removes all whitespace, giving one hex string per piece without
     * the delimiter. Because each byte is followed by a space, the two-character delimiter can
     * only match a whole byte. Example: bytes 41 0D 42 give "41 0D 42 ", which splits into "41 "
     * and " 42 " and ends as "41" and "42".
     */
    private List<String> stringSplit(byte[] dat, byte chaSeg) {

        // Boxed bytes serve as the varargs of String.format, one per %02X in the pattern built
        // below.
        Object[] bys = new Object[dat.length];
        StringBuilder formatSb = new StringBuilder();
        for (int i = 0; i < dat.length; i++) {
            formatSb.append("%02X ");
            bys[i] = dat[i];
        }
        // Negative bytes print in their unsigned two-digit form, for example (byte)0xEE as EE, so
        // each byte adds exactly three characters.
        String str = String.format(formatSb.toString(), bys);
        String delimiter = String.format("%02X", chaSeg);
        // split removes the delimiter and drops trailing empty strings, so a buffer ending in
        // chaSeg yields no empty last piece.
        List<String> strings = new ArrayList<>(Arrays.asList(str.split(delimiter)));
        strings.replaceAll(s -> s.replaceAll("\\s", ""));// 去除所有空格
        return strings;
    }

    /**
     * Chooses a write-frame builder by exact match on id and returns its frame with the CRC
     * filled. cmd supplies the value bytes each builder copies at fixed indexes, so cmd must reach
     * the highest index that builder reads, or an ArrayIndexOutOfBoundsException escapes. An
     * unknown id logs an error and returns null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] by = null;
        // Matching is exact and case-sensitive, and the first branch that matches decides the
        // builder.
        if ("bse_output_source_priority".equals(id)) {
            by = ctrl_bse_output_source_priority(pn, devaddr, id, cmd);
        } else if ("bse_input_voltage_range".equals(id)) {
            by = ctrl_bse_input_voltage_range(pn, devaddr, id, cmd);
        } else if ("gd_bse_input_voltage".equals(id)) {
            by = ctrl_gd_bse_input_voltage(pn, devaddr, id, cmd);
        } else if ("gd_bse_output_frequency".equals(id)) {
            by = ctrl_gd_bse_output_frequency(pn, devaddr, id, cmd);
        } else if ("bat_battery_type".equals(id)) {
            by = ctrl_bat_battery_type(pn, devaddr, id, cmd);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            by = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, cmd);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            by = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, cmd);
        } else if ("bat_charging_float_voltage".equals(id)) {
            by = ctrl_bat_charging_float_voltage(pn, devaddr, id, cmd);
        } else if ("bat_max_charging_current".equals(id)) {
            by = ctrl_bat_max_charging_current(pn, devaddr, id, cmd);
        } else if ("bat_ac_charging_current".equals(id)) {
            by = ctrl_bat_ac_charging_current(pn, devaddr, id, cmd);
        } else if ("bat_charging_source".equals(id)) {
            by = ctrl_bat_charging_source(pn, devaddr, id, cmd);
        } else if ("bat_ac_output_mode".equals(id)) {
            by = ctrl_bat_ac_output_mode(pn, devaddr, id, cmd);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            by = ctrl_bat_battery_charging_voltage(pn, devaddr, id, cmd);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            by = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, cmd);
        } else if ("std_buzzer".equals(id)) {
            by = ctrl_std_buzzer(pn, devaddr, id, cmd);
        } else if ("std_overload_restart".equals(id)) {
            by = ctrl_std_overload_restart(pn, devaddr, id, cmd);
        } else if ("std_temperature_restart".equals(id)) {
            by = ctrl_std_temperature_restart(pn, devaddr, id, cmd);
        } else if ("std_backlight_function".equals(id)) {
            by = ctrl_std_backlight_function(pn, devaddr, id, cmd);
        } else if ("std_primary_source_alarm".equals(id)) {
            by = ctrl_std_primary_source_alarm(pn, devaddr, id, cmd);
        } else if ("std_fault_code_record".equals(id)) {
            by = ctrl_std_fault_code_record(pn, devaddr, id, cmd);
        } else if ("std_overload_bypass".equals(id)) {
            by = ctrl_std_overload_bypass(pn, devaddr, id, cmd);
        } else if ("std_lcd_return_to_default_display".equals(id)) {
            by = ctrl_std_lcd_return_to_default_display(pn, devaddr, id, cmd);
        } else if ("std_supply_power_to_the_load".equals(id)) {
            by = ctrl_std_supply_power_to_the_load(pn, devaddr, id, cmd);
        } else if ("sy_std_machine_type".equals(id)) {
            by = ctrl_sy_std_machine_type(pn, devaddr, id, cmd);
        } else if ("cts_power_priority".equals(id)) {
            by = ctrl_std_power_priority(pn, devaddr, id, cmd);
        } else if ("cts_reset_pv_energy_storage".equals(id)) {
            by = ctrl_std_reset_pv_energy_storage(pn, devaddr, id, cmd);
        } else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
            by = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, cmd);
        } else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
            by = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id, cmd);
        } else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
            by = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, id, cmd);
        } else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
            by = ctrl_cts_scheduled_time_for_ac_output_off(pn, devaddr, id, cmd);
        } else if ("cts_set_date_time".equals(id)) {
            by = ctrl_cts_set_date_time(pn, devaddr, id, cmd);
        } else if ("cts_regulations_state".equals(id)) {
            by = ctrl_cts_regulations_state(pn, devaddr, id, cmd);
        } else if ("sys_set_default".equals(id)) {
            by = ctrl_sys_set_default(pn, devaddr, id, cmd);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
                    Net.byte2HexStrSpace(cmd));

            return null;
        }

        // Reached only after a builder ran; a null from it is reported as unsupported, just like
        // an unknown id.
        if (by == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
                    Net.byte2HexStrSpace(cmd));

            return null;
        }

        // The debug line logs the incoming cmd, not the frame built from it.
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));

        return by;
    }

    // 调整总调压范围 cts_regulations_state
    private byte[] ctrl_cts_regulations_state(String pn, byte devaddr, String id, byte[] cmd) {
        // Two value bytes, cmd[0] and cmd[1], follow the fixed header directly, so cmd needs at
        // least two bytes.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x52, 0x53, cmd[0], cmd[1], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置日期时间 cts_set_date_time
    private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String id, byte[] cmd) {
        // Copies twelve bytes, cmd[0] to cmd[11], in order between the header and the CRC slots,
        // so cmd must hold at least 12 bytes. The frame is 23 bytes long, and the CRC covers its
        // first 20.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x38, 0x44, 0x41, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], cmd[5],
            cmd[6], cmd[7], cmd[8], cmd[9], cmd[10], cmd[11], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置计划时间（关闭输出) cts_scheduled_time_for_ac_output_off
    private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id, byte[] cmd) {
        // cmd holds two 4-byte values, cmd[0..3] and cmd[4..7], written with CHAR_FIELD between
        // them, so cmd needs at least 8 bytes.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x4C, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], CHAR_FIELD,
            cmd[4], cmd[5], cmd[6], cmd[7], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置计划时间（开启输出) cts_scheduled_time_for_ac_output_on
    private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id, byte[] cmd) {
        // Reads eight cmd bytes and splits them 4 + 4 around CHAR_FIELD, as the output-off builder
        // does.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x4C, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], CHAR_FIELD,
            cmd[4], cmd[5], cmd[6], cmd[7], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 使能充电工作结束时间 cts_endin_time_for_enable_ac_charger_working
    private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] cmd) {
        // Eight cmd bytes are written as two 4-byte values separated by CHAR_FIELD, so a shorter
        // cmd throws.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x43, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], CHAR_FIELD,
            cmd[4], cmd[5], cmd[6], cmd[7], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 使能充电工作开始时间 cts_start_time_for_enable_ac_charger_working
    private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] cmd) {
        // Takes the same eight-byte, 4 + 4 cmd layout as the end-time builder.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x36, 0x41, 0x43, 0x43, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], CHAR_FIELD,
            cmd[4], cmd[5], cmd[6], cmd[7], 0, 0, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 复位光伏储能 cts_reset_pv_energy_storage
    private byte[] ctrl_std_reset_pv_energy_storage(String pn, byte devaddr, String id, byte[] cmd) {
        // cmd is not read; the frame is fixed and only gets its CRC.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x43, 0x4C, 0x45, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 功率优先级 cts_power_priority
    private byte[] ctrl_std_power_priority(String pn, byte devaddr, String id, byte[] cmd) {
        // One value byte from cmd[0] sits just before the CRC slots; an empty cmd throws.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x53, 0x50, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 机器类型
    private byte[] ctrl_sy_std_machine_type(String pn, byte devaddr, String id, byte[] cmd) {
        // cmd[0] sits between two fixed bytes rather than just before the CRC slots. The std_
        // switch builders below share this shape and differ only in the fixed byte after cmd[0].
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x49, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 给负载提供电源
    private byte[] ctrl_std_supply_power_to_the_load(String pn, byte devaddr, String id, byte[] cmd) {
        // One value byte from cmd[0] follows the fixed header.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x4C, 0x4F, 0x4E, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // Lcd返回默认显示屏
    private byte[] ctrl_std_lcd_return_to_default_display(String pn, byte devaddr, String id, byte[] cmd) {
        // Same shape as the other std_ switch builders; only the fixed byte after cmd[0] tells the
        // frames apart.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x43, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 过载旁路
    private byte[] ctrl_std_overload_bypass(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x42, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 故障码记录
    private byte[] ctrl_std_fault_code_record(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x48, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 主源警报
    private byte[] ctrl_std_primary_source_alarm(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x47, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 背光功能
    private byte[] ctrl_std_backlight_function(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x46, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 温度超时自动重启
    private byte[] ctrl_std_temperature_restart(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x45, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 过载自动重启
    private byte[] ctrl_std_overload_restart(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x44, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // AC输出模式
    private byte[] ctrl_bat_ac_output_mode(String pn, byte devaddr, String id, byte[] cmd) {
        // Two value bytes, cmd[0] and cmd[1], are separated by CHAR_FIELD, so cmd needs at least
        // two bytes.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x30, 0x50, 0x4f, 0x50, 0x4d, cmd[0], CHAR_FIELD, cmd[1], 0x00, 0x00,
            CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 输入电压范围PGR
    private byte[] ctrl_bse_input_voltage_range(String pn, byte devaddr, String id, byte[] cmd) {
        // One value byte from cmd[0] follows the fixed header.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x47, 0x52, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 报警
    private byte[] ctrl_std_buzzer(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, cmd[0], 0x41, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 恢复默认参数
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] cmd) {
        // A fixed frame with no value; cmd is not read, so even an empty cmd works here.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x35, 0x50, 0x46, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池放电电压
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Two 3-byte values, cmd[0..2] and cmd[3..5], are split by CHAR_FIELD, so cmd needs six
        // bytes.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x34, 0x42, 0x55, 0x43, 0x44, cmd[0], cmd[1], cmd[2], CHAR_FIELD, cmd[3],
            cmd[4], cmd[5], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电电压
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x34, 0x42, 0x55, 0x43, 0x44, cmd[0], cmd[1], cmd[2], CHAR_FIELD, cmd[3],
            cmd[4], cmd[5], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 充电源
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] cmd) {
        // The field before CHAR_FIELD is a fixed byte; only the value after it comes from cmd[0].
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x39, 0x50, 0x43, 0x50, 0x30, CHAR_FIELD, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    /**
     * A fixed byte precedes CHAR_FIELD and cmd[0..2] follow it, so cmd needs three bytes.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x34, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x30, CHAR_FIELD, cmd[0],
            cmd[1], cmd[2], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 最大充电电流
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
        // Same shape as ctrl_bat_ac_charging_current with a shorter fixed header: fixed byte,
        // CHAR_FIELD, then three cmd bytes.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x33, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x30, CHAR_FIELD, cmd[0], cmd[1],
            cmd[2], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电浮电压
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Two 3-byte values, cmd[0..2] and cmd[3..5], are separated by CHAR_FIELD.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, cmd[0], cmd[1], cmd[2], CHAR_FIELD,
            cmd[3], cmd[4], cmd[5], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电批量电压
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, cmd[0], cmd[1], cmd[2], CHAR_FIELD,
            cmd[3], cmd[4], cmd[5], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池截止电压PSDV
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Three value bytes, cmd[0..2], are copied with no separator.
        byte[] b = {0x5E, 0x53, 0x30, 0x31, 0x30, 0x50, 0x53, 0x44, 0x56, cmd[0], cmd[1], cmd[2], 0x00, 0x00,
            CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池类型PBT
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
        // One value byte from cmd[0] follows the fixed header.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x42, 0x54, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 逆变器输出频率
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] cmd) {
        // cmd[0] and cmd[1] follow a one-byte header tail directly, with no separator.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x36, 0x46, cmd[0], cmd[1], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 逆变器输出电压
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Four value bytes, cmd[0..3], are copied without a separator.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x38, 0x56, cmd[0], cmd[1], cmd[2], cmd[3], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 输出源优先
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] cmd) {
        // One value byte from cmd[0] follows the fixed header.
        byte[] b = {0x5E, 0x53, 0x30, 0x30, 0x37, 0x50, 0x4F, 0x50, cmd[0], 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    /**
     * Maps a field id to a query frame and returns it with the CRC filled. Unknown ids log an
     * error and return null; this includes cts_reset_pv_energy_storage and sys_set_default, which
     * fieldCtrl accepts. Many ids share one of a few query frames, so different ids can yield
     * equal frames.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        byte[] by = null;
        // Matching is exact and case-sensitive, as in fieldCtrl, but no cmd is involved.
        if ("bse_output_source_priority".equals(id)) {
            by = read_bse_output_source_priority(pn, devaddr, id);
        } else if ("bse_input_voltage_range".equals(id)) {
            by = read_bse_input_voltage_range(pn, devaddr, id);
        } else if ("gd_bse_input_voltage".equals(id)) {
            by = read_gd_bse_input_voltage(pn, devaddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {
            by = read_gd_bse_output_frequency(pn, devaddr, id);
        } else if ("bat_battery_type".equals(id)) {
            by = read_bat_battery_type(pn, devaddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            by = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            by = read_bat_charging_bulk_voltage(pn, devaddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            by = read_bat_charging_float_voltage(pn, devaddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            by = read_bat_max_charging_current(pn, devaddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            by = read_bat_ac_charging_current(pn, devaddr, id);
        } else if ("bat_charging_source".equals(id)) {
            by = read_bat_charging_source(pn, devaddr, id);
        } else if ("bat_ac_output_mode".equals(id)) {
            by = read_bat_ac_output_mode(pn, devaddr, id);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            by = read_bat_battery_charging_voltage(pn, devaddr, id);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            by = read_bat_battery_dischargevoltage(pn, devaddr, id);
        } else if ("std_buzzer".equals(id)) {
            by = read_std_buzzer(pn, devaddr, id);
        } else if ("std_overload_restart".equals(id)) {
            by = read_std_overload_restart(pn, devaddr, id);
        } else if ("std_temperature_restart".equals(id)) {
            by = read_std_temperature_restart(pn, devaddr, id);
        } else if ("std_backlight_function".equals(id)) {
            by = read_std_backlight_function(pn, devaddr, id);
        } else if ("std_primary_source_alarm".equals(id)) {
            by = read_std_primary_source_alarm(pn, devaddr, id);
        } else if ("std_fault_code_record".equals(id)) {
            by = read_std_fault_code_record(pn, devaddr, id);
        } else if ("std_overload_bypass".equals(id)) {
            by = read_std_overload_bypass(pn, devaddr, id);
        } else if ("std_lcd_return_to_default_display".equals(id)) {
            by = read_std_lcd_return_to_default_display(pn, devaddr, id);
        } else if ("std_supply_power_to_the_load".equals(id)) {
            by = read_std_supply_power_to_the_load(pn, devaddr, id);
        } else if ("sy_std_machine_type".equals(id)) {
            by = read_sy_std_machine_type(pn, devaddr, id);
        } else if ("cts_power_priority".equals(id)) {
            by = read_std_power_priority(pn, devaddr, id);
        } else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
            by = read_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id);
        } else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
            by = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);
        } else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
            by = read_cts_scheduled_time_for_ac_output_on(pn, devaddr, id);
        } else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
            by = read_cts_scheduled_time_for_ac_output_off(pn, devaddr, id);
        } else if ("cts_set_date_time".equals(id)) {
            by = read_cts_set_date_time(pn, devaddr, id);
        } else if ("cts_regulations_state".equals(id)) {
            by = read_cts_regulations_state(pn, devaddr, id);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

            return null;
        }
        // Reached only after a builder ran; a null from it is reported like an unknown id.
        if (by == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

        return by;
    }

    // 调整总调压范围 cts_regulations_state
    private byte[] read_cts_regulations_state(String pn, byte devaddr, String id) {
        // The two bytes before CHAR_SEG are preset, but fillCrc overwrites them, so the CRC sent
        // is computed from the frame's first nine bytes.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置日期时间 cts_set_date_time
    private byte[] read_cts_set_date_time(String pn, byte devaddr, String id) {
        // Same bytes as cmd1 in datFetchCmds.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x34, 0x54, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置计划时间（关闭输出) cts_scheduled_time_for_ac_output_off
    private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id) {
        // Same bytes as cmd14 in datFetchCmds.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x4C, 0x54, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 设置计划时间（开启输出) cts_scheduled_time_for_ac_output_on
    private byte[] read_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id) {
        // Same bytes as cmd14 in datFetchCmds, with its CRC placeholders filled by fillCrc.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x4C, 0x54, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 使能充电工作结束时间 cts_endin_time_for_enable_ac_charger_working
    private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id) {
        // Same bytes as cmd13 in datFetchCmds.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x43, 0x54, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 使能充电工作开始时间 cts_start_time_for_enable_ac_charger_working
    private byte[] read_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id) {
        // Same bytes as cmd13 in datFetchCmds, with its CRC placeholders filled by fillCrc.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x41, 0x43, 0x43, 0x54, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 功率优先级 cts_power_priority
    private byte[] read_std_power_priority(String pn, byte devaddr, String id) {
        // The preset CRC bytes are replaced by fillCrc, leaving the same frame as cmd8 in
        // datFetchCmds.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 机器类型
    private byte[] read_sy_std_machine_type(String pn, byte devaddr, String id) {
        // Same bytes as cmd8 in datFetchCmds, starting from zero placeholders.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 给负载提供电源
    private byte[] read_std_supply_power_to_the_load(String pn, byte devaddr, String id) {
        // Same bytes as cmd9 in datFetchCmds.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x35, 0x47, 0x53, 0x00, 0x00, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // Lcd返回默认显示屏
    private byte[] read_std_lcd_return_to_default_display(String pn, byte devaddr, String id) {
        // Same query as cmd12 in datFetchCmds once fillCrc replaces the preset bytes; every std_
        // flag read below returns this frame.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 过载旁路
    private byte[] read_std_overload_bypass(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 故障码记录
    private byte[] read_std_fault_code_record(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 主源警报
    private byte[] read_std_primary_source_alarm(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 背光功能
    private byte[] read_std_backlight_function(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 温度超时自动重启
    private byte[] read_std_temperature_restart(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 过载自动重启
    private byte[] read_std_overload_restart(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // AC输出模式
    private byte[] read_bat_ac_output_mode(String pn, byte devaddr, String id) {
        // One of many read builders that return the cmd8 query frame after fillCrc.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 输入电压范围PGR
    private byte[] read_bse_input_voltage_range(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 逆变器输出频率
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 逆变器输出电压
    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 输出源优先
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池类型PBT
    private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池截止电压PSDV
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电批量电压
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电浮电压
    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 最大充电电流
    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    /**
     * Returns the shared cmd8 query frame; none of the arguments change the bytes.
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 充电源
    private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池充电电压
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 电池放电电压
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id) {
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x50, 0x49, 0x52, 0x49, (byte)0xEE, 0x38, CHAR_SEG};
        fillCrc(b);
        return b;
    }

    // 报警
    private byte[] read_std_buzzer(String pn, byte devaddr, String id) {
        // Shares the cmd12 query frame with the other std_ flag reads.
        byte[] b = {0x5E, 0x50, 0x30, 0x30, 0x37, 0x46, 0x4C, 0x41, 0x47, (byte)0x8E, 0x18, CHAR_SEG};
        fillCrc(b);
        return b;
    }
}
