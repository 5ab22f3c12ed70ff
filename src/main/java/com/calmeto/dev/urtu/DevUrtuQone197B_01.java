/*
 * Builds the query and setting frames for a device that exchanges short command frames ending in
 * CR (0x0D) with a two-byte CRC before the CR, checks each reply, and joins the replies into one
 * buffer for field parsing. datFetchCmds produces eleven queries in a fixed order.
 * checkFormat4Segment validates each reply by its index, and format concatenates the accepted
 * replies, rewriting segments 8 and 10 so single bytes become space-separated fields. parse hands
 * that buffer to DevDataUrtu091E. fieldCtrl and ctrlRead map setting ids to write frames and to
 * one shared read query. fillCrc and checkCrc apply the same CRC byte adjustment, so the two must
 * always change together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Declares no instance fields of its own; every frame layout it builds or checks depends only on
 * the static constants below and on the bytes passed in.
 */
public class DevUrtuQone197B_01 extends DevUrtu {

    /**
     * 字段分割符, String
     */
    private static final byte CHAR_FIELD = 0x20;
    /**
     * 段分割符, byte[]
     */
    private static final byte CHAR_SEG = 0x0D;

    /**
     * 头部索引
     */
    private static final int HEAD = 1;
    /**
     * 尾部索引
     */
    private static final int TAIL = 2;

    /**
     * One leading byte, two CRC bytes and the trailing CR. Subtracting this from a reply length
     * gives the payload length: an 8-byte reply has 4 payload bytes starting at HEAD.
     */
    private static final int PREFIX_SUFFIX = 1 + 2 + 1;

    private static final int DEVICE = 4;

    /**
     * 依次生成以下查询命令:
     *
     *     QPI, QID, QSID, QVFW, QVFW2, QPIRI, QFLAG, QMOD, QPIWS, QDI, QPIGS
     * @param pn      产品型号标识
     * @param devAddr 逆变器地址
     * @return 查询命令列表
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

        // Queries are added in a fixed order, and the special cases in checkFormat4Segment and
        // format are keyed to positions 0, 1, 8, 9 and 10. If replies are indexed in this order,
        // inserting or reordering a query here shifts which reply those cases see.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // Each array is sized as command letters plus 2 CRC bytes plus CR; QPI gives 3 + 2 + 1 =
        // 6. The untouched middle bytes stay zero until fillCrc overwrites them with the CRC.
        byte[] cmdSeg0 = new byte[6];
        cmdSeg0[0] = (byte) 'Q';
        cmdSeg0[1] = (byte) 'P';
        cmdSeg0[2] = (byte) 'I';
        cmdSeg0[cmdSeg0.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg0)); // 添加CRC

        byte[] cmdSeg1 = new byte[6];
        cmdSeg1[0] = (byte) 'Q';
        cmdSeg1[1] = (byte) 'I';
        cmdSeg1[2] = (byte) 'D';
        cmdSeg1[cmdSeg1.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg1)); // 添加CRC

        // Four letters give 4 + 2 + 1 = 7 bytes; the same rule sizes QVFW and QMOD.
        byte[] cmdSeg2 = new byte[7];
        cmdSeg2[0] = (byte) 'Q';
        cmdSeg2[1] = (byte) 'S';
        cmdSeg2[2] = (byte) 'I';
        cmdSeg2[3] = (byte) 'D';
        cmdSeg2[cmdSeg2.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg2)); // 添加CRC

        byte[] cmdSeg3 = new byte[7];
        cmdSeg3[0] = (byte) 'Q';
        cmdSeg3[1] = (byte) 'V';
        cmdSeg3[2] = (byte) 'F';
        cmdSeg3[3] = (byte) 'W';
        cmdSeg3[cmdSeg3.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg3)); // 添加CRC

        // Five letters give 5 + 2 + 1 = 8 bytes, as for QPIRI, QFLAG, QPIWS and QPIGS.
        byte[] cmdSeg4 = new byte[8];
        cmdSeg4[0] = (byte) 'Q';
        cmdSeg4[1] = (byte) 'V';
        cmdSeg4[2] = (byte) 'F';
        cmdSeg4[3] = (byte) 'W';
        cmdSeg4[4] = (byte) '2';
        cmdSeg4[cmdSeg4.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg4)); // 添加CRC

        byte[] cmdSeg5 = new byte[8];
        cmdSeg5[0] = (byte) 'Q';
        cmdSeg5[1] = (byte) 'P';
        cmdSeg5[2] = (byte) 'I';
        cmdSeg5[3] = (byte) 'R';
        cmdSeg5[4] = (byte) 'I';
        cmdSeg5[cmdSeg5.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg5)); // 添加CRC

        byte[] cmdSeg6 = new byte[8];
        cmdSeg6[0] = (byte) 'Q';
        cmdSeg6[1] = (byte) 'F';
        cmdSeg6[2] = (byte) 'L';
        cmdSeg6[3] = (byte) 'A';
        cmdSeg6[4] = (byte) 'G';
        cmdSeg6[cmdSeg6.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg6)); // 添加CRC

        byte[] cmdSeg7 = new byte[7];
        cmdSeg7[0] = (byte) 'Q';
        cmdSeg7[1] = (byte) 'M';
        cmdSeg7[2] = (byte) 'O';
        cmdSeg7[3] = (byte) 'D';
        cmdSeg7[cmdSeg7.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg7)); // 添加CRC

        byte[] cmdSeg8 = new byte[8];
        cmdSeg8[0] = (byte) 'Q';
        cmdSeg8[1] = (byte) 'P';
        cmdSeg8[2] = (byte) 'I';
        cmdSeg8[3] = (byte) 'W';
        cmdSeg8[4] = (byte) 'S';
        cmdSeg8[cmdSeg8.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg8)); // 添加CRC

        byte[] cmdSeg9 = new byte[6];
        cmdSeg9[0] = (byte) 'Q';
        cmdSeg9[1] = (byte) 'D';
        cmdSeg9[2] = (byte) 'I';
        cmdSeg9[cmdSeg9.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg9)); // 添加CRC

        // Last query, so its reply is index 10, the segment whose field 16 format and parseSeg10
        // regroup byte by byte.
        byte[] cmdSeg10 = new byte[8];
        cmdSeg10[0] = (byte) 'Q';
        cmdSeg10[1] = (byte) 'P';
        cmdSeg10[2] = (byte) 'I';
        cmdSeg10[3] = (byte) 'G';
        cmdSeg10[4] = (byte) 'S';
        cmdSeg10[cmdSeg10.length - 1] = 0x0D; // \r
        cmds.add(fillCrc(cmdSeg10)); // 添加CRC

        return cmds;
    }


    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] segment) {
        // Segment 0 must be exactly 8 bytes. The length test runs before checkCrc, so a short
        // reply never reaches the CRC or slicing code.
        if (segIndex == 0) {
            int segLength = 8;
            if (segment.length != segLength) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, segLength, segment.length);
                }
                return false;
            }
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            // The slice handed on skips byte 0 and the final three bytes (CRC and CR). The reply
            // is accepted only when parseUrtuSegmentField returns non-null.
            return parseSeg0(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 1) {
            // Only this branch tests for null, and it rejects null or the fixed reply before any
            // CRC work. In the other branches a null segment throws when checkCrc reads its
            // length.
            if (segment == null || Net.byte2HexStr(segment).equals("284E414B73730D")) {
                if (Log.isDebug()) {
                    Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg1(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 2) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }

            return parseSeg2(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 3) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg3(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 4) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg4(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 5) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg5(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 6) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg6(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 7) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            return parseSeg7(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 8) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            /* 如果是空,缺省值填充 */
            if (Net.byte2HexStr(segment).equals("284E414B73730D")) {
                segment = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg8(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        } else if (segIndex == 9) {
            /* crc校验 */
            if (!checkCrc(segment)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                }
                return false;
            }
            /* 如果是空,缺省值填充 */
            if (Net.byte2HexStr(segment).equals("284E414B73730D")) {
                segment = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg9(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;

        } else if (segIndex == 10 || Net.byte2HexStr(segment).equals("284E414B73730D")) {
            return parseSeg10(segment, HEAD, segment.length - PREFIX_SUFFIX) != null;
        }

        // Any other index with any other content is rejected.
        return false;
    }

    /**
     * 拼接所有段的数据
     *
     * @param segments 段<数据包分割到每一条数据信息>
     * @return 返回<所有的数据信息>
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        /*
         * 1. 获取所有的数据长度<除了8还有10的数据,长度变化,需要处理>
         * 2. 拼接所有的数据信息. 数据字段用空格分割
         * 3. 返回信息
         * */
        int totalLength = 0;

        // This first pass only sizes the output. Its special cases must agree byte for byte with
        // the copy loop below, or arraycopy overruns cfo or leaves trailing zero bytes.
        for (int i = 0; i < segments.size(); i++) {
            if (8 == i) {
                // Segment 8 keeps all its frame bytes and gains one 0x20 after each payload byte.
                // An 8-byte reply has 4 payload bytes, so it becomes 8 + 4 = 12 bytes.
                totalLength += segments.get(i).length + segments.get(i).length - PREFIX_SUFFIX;
            } else if (10 == i) {
                // stringSplit runs over the whole raw frame, including the leading byte, CRC and
                // CR, so field numbers count from the first byte of the reply. A reply with fewer
                // than 17 fields makes get(16) throw IndexOutOfBoundsException.
                List<String> stringList = stringSplit(segments.get(i), CHAR_FIELD);
                // Segment 10's size adds one byte per byte of its field 16, less the separator
                // that the widened field replaces when other fields follow it.
                totalLength += segments.get(i).length + Net.hex2bytesSpace(stringList.get(16)).length
                        - (stringList.size() > 17 ? 1 : 0);
            } else {
                totalLength += segments.get(i).length;
            }
        }
        /* 拼接字段 */
        byte[] cfo = new byte[totalLength];
        int startPos = 0;
        // Every segment except 8 and 10 is copied unchanged, so the CR that ends each reply also
        // separates segments in cfo for the later CHAR_SEG split.
        for (int i2 = 0; i2 < segments.size(); i2++) {
            if (8 == i2) {
                byte[] dst = segments.get(i2);
                /*
                 * 除了首末,字段都需要手动添加空格
                 * */
                byte[] fill = new byte[dst.length - PREFIX_SUFFIX];
                System.arraycopy(dst, HEAD, fill, 0, fill.length);
                StringBuilder allNumeric = new StringBuilder();
                allNumeric.append(Misc.printf2Str("%02X", dst[0]));
                for (byte flag : fill) {
                    allNumeric.append(Misc.printf2Str("%02X", flag));
                    allNumeric.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }
                allNumeric.append(Misc.printf2Str("%02X", dst[dst.length - 3]));
                allNumeric.append(Misc.printf2Str("%02X", dst[dst.length - 2]));
                allNumeric.append(Misc.printf2Str("%02X", dst[dst.length - 1]));

                // The hex text is turned back into bytes. The block written is 1 + 2 × payload + 3
                // bytes, matching the size added in the first pass.
                System.arraycopy(Net.hex2bytesSpace(allNumeric.toString()), 0, cfo, startPos, Net.hex2bytesSpace(allNumeric.toString()).length);
                startPos += Net.hex2bytesSpace(allNumeric.toString()).length;
            } else if (10 == i2) {
                List<String> fragment = stringSplit(segments.get(i2), CHAR_FIELD);
                /* 合并数据 */
                StringBuilder combine = new StringBuilder();
                // Fields are rejoined with 0x20 between them, except after field 16. Its per-byte
                // text already ends in a space that takes the separator's place: a 3-byte field 16
                // followed by more fields grows from 4 bytes (with separator) to 6.
                for (int i = 0; i < fragment.size(); i++) {
                    /* 第16个字段按字节用空格分割 */
                    if (i == 16) {
                        // Field 16's hex text is converted back to bytes so each of its bytes can
                        // be emitted with its own trailing 0x20.
                        byte[] ss = Net.hex2bytesSpace(fragment.get(i));
                        StringBuilder allSS = new StringBuilder();
                        for (byte s : ss) {
                            allSS.append(Misc.printf2Str("%02X", s));
                            allSS.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                        fragment.set(i, allSS.toString());
                        combine.append(fragment.get(i));
                    } else {
                        combine.append(fragment.get(i));
                        if (i != fragment.size() - 1) {
                            combine.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                    }
                }
                System.arraycopy(Net.hex2bytesSpace(combine.toString()), 0, cfo, startPos, Net.hex2bytesSpace(combine.toString()).length);
                startPos += Net.hex2bytesSpace(combine.toString()).length;
            } else {
                System.arraycopy(segments.get(i2), 0, cfo, startPos, segments.get(i2).length);
                startPos += segments.get(i2).length;
            }
        }
        return cfo;
    }

    @Override
    public DevData parse(byte[] cfg) {

        // The joined buffer is wrapped together with CR as the segment separator, 0x20 as the
        // field separator and the HEAD and TAIL trims. The wrapper is returned only if its field
        // parse succeeds; otherwise the result is null.
        DevDataUrtu091E dev = new DevDataUrtu091E(this, cfg);
        if (!dev.parseUrtuSegmentFields(cfg, CHAR_SEG, CHAR_FIELD, HEAD, TAIL)) {
            return null;
        }
        return dev;
    }

    /**
     * <protocol ID>
     *
     * @param segment 段数据
     * @param offset  偏移量
     * @param length  长度
     * @return 缓存段数据类
     */
    private final UrtuSegmentVal parseSeg0(byte[] segment, int offset, int length) {
        // Copies length bytes starting at offset. A segment shorter than 4 bytes gives a negative
        // length and new byte[] throws NegativeArraySizeException. The result of
        // parseUrtuSegmentField for index 0, fields split on 0x20, is only tested for null by
        // checkFormat4Segment.
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(0, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg1(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(1, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg2(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(2, getDs, CHAR_FIELD);
    }

    /**
     * Same slicing as the other parseSegN methods, for index 3, but reachable from outside the
     * class.
     */
    public final UrtuSegmentVal parseSeg3(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(3, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(4, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(5, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(6, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg7(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(7, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg8(byte[] segment, int offset, int length) {

        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);

        StringBuilder identification = new StringBuilder();

        // Puts every payload byte into its own field: payload 31 32 becomes hex text 31203220,
        // then bytes 31 20 32 20, so the field parser sees one field per byte.
        for (byte b : getDs) {
            identification.append(Misc.printf2Str("%02X", b));
            identification.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        return parseUrtuSegmentField(8, Net.hex2bytesSpace(identification.toString()), CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg9(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        return parseUrtuSegmentField(9, getDs, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg10(byte[] segment, int offset, int length) {
        byte[] getDs = new byte[length];
        System.arraycopy(segment, offset, getDs, 0, getDs.length);
        Byte flag = 0x20;
        /*
         * 第16个字段按字节用空格重新拼接(结果不参与解析)
         * */
        List<String> ret = stringSplit(getDs, CHAR_FIELD);
        // Unlike format, a slice with fewer than 17 fields never reaches index 16 here, so nothing
        // throws.
        for (int i = 0; i < ret.size(); i++) {
            if (i == 16) {
                byte[] ss = Net.hex2bytesSpace(ret.get(i));
                StringBuilder allSS = new StringBuilder();
                for (byte s : ss) {
                    allSS.append(Misc.printf2Str("%02X", s));
                    allSS.append(Misc.printf2Str("%02X", flag));
                }
                ret.set(i, allSS.toString());
            } else {
                if (i != ret.size() - 1)
                    Misc.printf2Str("%02X", flag);
            }
        }
        // The field parser receives getDs exactly as copied, with field 16 still a single field,
        // unlike the layout format builds for the same segment.
        return parseUrtuSegmentField(10, getDs, CHAR_FIELD);
    }

    /**
     * check的时候隐藏了\r
     *
     * @param data 数据包
     * @return true表示校验码一致,否则表示不一致
     */
    public final boolean checkCrc(byte[] data) {

        // 计算crc16校验码
        byte[] tempCrc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));

        // 特殊字符替换
        for (int j = 0; j < tempCrc.length; j++) {
            // 0x28 -> 0x29   0x0d -> 0x0e
            if (tempCrc[j] == 0x0a || tempCrc[j] == 0x0d || tempCrc[j] == 0x28) {
                // Each computed CRC byte equal to 0x0A, 0x0D or 0x28 is raised by one (0x0D
                // becomes 0x0E). None of the results is in that set again. This must match fillCrc
                // exactly, or replies whose CRC hits those bytes would fail.
                tempCrc[j] = (byte) (tempCrc[j] + 0x01);
            }
        }

        // The CRC was computed over bytes 0 up to the two CRC bytes, covering the leading byte and
        // payload but not the CRC or CR. The received CRC is read from just before the CR, and
        // both values go through Net.byte2short, so byte order matches.
        int crc = Net.byte2short(data, data.length - 3);
        int crc2 = Net.byte2short(tempCrc, 0);

        return crc == crc2;
    }

    /**
     * @param data 数组字节
     * @return 需要检验的数据, data
     */
    public static final byte[] fillCrc(byte[] data) {
        // 计算crc16校验码
        byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));

        // 特殊字符替换
        for (int j = 0; j < crc.length; j++) {
            // 0x28 -> 0x29   0x0d -> 0x0e
            if (crc[j] == 0x0a || crc[j] == 0x0d || crc[j] == 0x28) {
                // Same adjustment as checkCrc, so a written CRC byte is never 0x0A, 0x0D or 0x28.
                crc[j] = (byte) (crc[j] + 0x01);
            }
        }

        // Writes the two CRC bytes over positions length-3 and length-2 and returns the same
        // array, changed in place. The caller must already have put CR in the last byte; for a
        // 6-byte QPI frame, the CRC of bytes 0 to 2 lands in bytes 3 and 4.
        System.arraycopy(crc, 0, data, data.length - 3, 2);

        return data;
    }

    /**
     * <pre>
     * 对传进来的信息进行 宿主字符分割拼接
     * </pre>
     *
     * @param host 需要拼接的数据字符组. 因为字段分割是hex字符,所以需要使用hex字符进行分割
     * @return 每个字段的hex字符串
     */
    private List<String> stringSplit(byte[] host, byte split) {
        StringBuilder chain = new StringBuilder();
        List<String> resultList = new ArrayList<>();
        // Produces one hex string per field. A separator closes the current field even when it is
        // empty, and the last byte always closes the final field. So 41 20 yields "41" and "", 41
        // 20 20 42 yields "41", "" and "42", and an empty array yields an empty list.
        for (int i = 0; i < host.length; i++) {
            byte h = host[i];

            if (split == h) {
                resultList.add(chain.toString());
                chain = new StringBuilder();
            } else {
                chain.append(Misc.printf2Str("%02X", h));
            }

            if (i == host.length - 1) {
                resultList.add(chain.toString());
            }
        }

        return resultList;
    }

    // < 功能区 >
    // 1. fieldCtrl
    // 2. ctrlRead

    //=======================================写控制区域=======================================

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {

        byte[] ctl;

        // Each supported id maps to one frame builder whose cmd bytes are placed into the frame
        // unchanged. An unknown id, or a builder that rejects cmd, ends in the null branch below.
        if ("bse_output_source_priority".equals(id)) {
            ctl = ctrl_bse_output_source_priority(pn, devAddr, id, cmd);
        } else if ("grd_ac_input_range".equals(id)) {
            ctl = ctrl_bse_ac_input_range(pn, devAddr, id, cmd);
        } else if ("grd_output_voltage".equals(id)) {
            // grd_output_voltage is served by the builder that produces the POPV frame.
            ctl = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);
        } else if ("grd_output_frequency".equals(id)) {
            ctl = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
        } else if ("bat_battery_type".equals(id)) {
            ctl = ctrl_bat_battery_type(pn, devAddr, id, cmd);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            ctl = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, cmd);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            ctl = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, cmd);
        } else if ("bat_charging_float_voltage".equals(id)) {
            ctl = ctrl_bat_charging_float_voltage(pn, devAddr, id, cmd);
        } else if ("bat_max_charging_current".equals(id)) {
            ctl = ctrl_bat_max_charging_current(pn, devAddr, id, cmd);
        } else if ("bat_ac_charging_current".equals(id)) {
            ctl = ctrl_bat_ac_charging_current(pn, devAddr, id, cmd);
        } else if (   "grd_output_rating_voltage".equals(id) ) {
            // grd_output_rating_voltage is served by the V frame builder.
            ctl = ctrl_grd_output_rating_voltage(pn, devAddr, id, cmd);
        } else {
            ctl = null;
        }
        // Both an unsupported id and a rejected cmd length land here, are logged at error level,
        // and return null.
        if (ctl == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, id, Net.byte2HexStrSpace(cmd));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
        }
        return ctl;
    }

    /**
     * MUCHGC{MUV}
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
        // Only 2 or 3 value bytes are accepted. Two bytes are left-padded with one 0x30 so the
        // value always fills bytes 6 to 8; cmd 0x33 0x30 becomes 0x30 0x33 0x30. The frame is 12
        // bytes: 6 letters, 3 value, 2 CRC and CR.
        if (cmd.length <= 1 || cmd.length >= 4) {
            return null;
        }
        byte[] out;
        if (cmd.length == 2) {
            out = new byte[12];
            out[0] = (byte) 'M';
            out[1] = (byte) 'U';
            out[2] = (byte) 'C';
            out[3] = (byte) 'H';
            out[4] = (byte) 'G';
            out[5] = (byte) 'C';
            out[6] = 0x30;
            out[7] = cmd[0];
            out[8] = cmd[1];
            out[out.length - 1] = 0x0D; // \r
        } else {
            out = new byte[12];
            out[0] = (byte) 'M';
            out[1] = (byte) 'U';
            out[2] = (byte) 'C';
            out[3] = (byte) 'H';
            out[4] = (byte) 'G';
            out[5] = (byte) 'C';
            out[6] = cmd[0];
            out[7] = cmd[1];
            out[8] = cmd[2];
            out[out.length - 1] = 0x0D; // \r
        }
        return fillCrc(out); // 添加CRC
    }

    /**
     * MNCHGC{MNV}
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
        // A 13-byte frame: 6 letters, 4 value bytes at 6 to 9, 2 CRC and CR. A 2-byte cmd is
        // padded with two 0x30 bytes and a 3-byte cmd with one.
        if (cmd.length <= 1 || cmd.length >= 4) {
            return null;
        }
        byte[] out;
        if (cmd.length == 2) {
            out = new byte[13];
            out[0] = (byte) 'M';
            out[1] = (byte) 'N';
            out[2] = (byte) 'C';
            out[3] = (byte) 'H';
            out[4] = (byte) 'G';
            out[5] = (byte) 'C';
            out[6] = 0x30;
            out[7] = 0x30;
            out[8] = cmd[0];
            out[9] = cmd[1];
            out[out.length - 1] = 0x0D; // \r
        } else {
            out = new byte[13];
            out[0] = (byte) 'M';
            out[1] = (byte) 'N';
            out[2] = (byte) 'C';
            out[3] = (byte) 'H';
            out[4] = (byte) 'G';
            out[5] = (byte) 'C';
            out[6] = 0x30;
            out[7] = cmd[0];
            out[8] = cmd[1];
            out[9] = cmd[2];
            out[out.length - 1] = 0x0D; // \r
        }
        return fillCrc(out); // 添加CRC
    }

    /**
     * PBFT{FLV}
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] cmd) {
        // Accepts 2 to 4 bytes. For 2 or 3 bytes only the first two are used, followed by 0x2E
        // 0x30, so a third byte is dropped: a b c becomes a b 0x2E 0x30. Four bytes are copied as
        // given into an 11-byte frame (4 + 4 + 2 + 1).
        if (cmd.length <= 1 || cmd.length >= 5) {
            return null;
        }
        byte[] out;
        if (cmd.length == 2 || cmd.length == 3) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'B';
            out[2] = (byte) 'F';
            out[3] = (byte) 'T';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = 0x2e;
            out[7] = 0x30;
            out[out.length - 1] = 0x0D; // \r
        } else if (cmd.length == 4) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'B';
            out[2] = (byte) 'F';
            out[3] = (byte) 'T';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = cmd[2];
            out[7] = cmd[3];
            out[out.length - 1] = 0x0D; // \r
        } else
            return null;
        return fillCrc(out); // 添加CRC
    }

    /**
     * PCVV{BUV}
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] cmd) {
        // Same length rules and 11-byte layout as the float voltage builder, under the PCVV
        // letters.
        if (cmd.length <= 1 || cmd.length >= 5) {
            return null;
        }
        byte[] out;
        if (cmd.length == 2 || cmd.length == 3) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'C';
            out[2] = (byte) 'V';
            out[3] = (byte) 'V';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = 0x2e;
            out[7] = 0x30;
            out[out.length - 1] = 0x0D; // \r
        } else if (cmd.length == 4) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'C';
            out[2] = (byte) 'V';
            out[3] = (byte) 'V';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = cmd[2];
            out[7] = cmd[3];
            out[out.length - 1] = 0x0D; // \r
        } else
            return null;
        return fillCrc(out); // 添加CRC
    }

    /**
     * PSDV{EOD}
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] cmd) {
        // Same length rules and 11-byte layout as the float voltage builder, under the PSDV
        // letters.
        if (cmd.length <= 1 || cmd.length >= 5) {
            return null;
        }
        byte[] out;
        if (cmd.length == 2 || cmd.length == 3) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'S';
            out[2] = (byte) 'D';
            out[3] = (byte) 'V';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = 0x2e;
            out[7] = 0x30;
            out[out.length - 1] = 0x0D; // \r
        } else if (cmd.length == 4) {
            out = new byte[11];
            out[0] = (byte) 'P';
            out[1] = (byte) 'S';
            out[2] = (byte) 'D';
            out[3] = (byte) 'V';
            out[4] = cmd[0];
            out[5] = cmd[1];
            out[6] = cmd[2];
            out[7] = cmd[3];
            out[out.length - 1] = 0x0D; // \r
        } else
            return null;
        return fillCrc(out); // 添加CRC
    }

    /**
     * PBT{XXX}
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] cmd) {

        // There is no length check. cmd needs at least 2 bytes or ArrayIndexOutOfBoundsException
        // is thrown, and extra bytes are ignored. The frame is 8 bytes: 3 letters, 2 value, 2 CRC
        // and CR.
        byte[] out;

        out = new byte[8];
        out[0] = (byte) 'P';
        out[1] = (byte) 'B';
        out[2] = (byte) 'T';
        out[3] = cmd[0];
        out[4] = cmd[1];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

    /**
     * F{XX}
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd) {

        // cmd needs at least 2 bytes. The frame is 6 bytes: 1 letter, 2 value, 2 CRC and CR.
        byte[] out;

        out = new byte[6];
        out[0] = (byte) 'F';
        out[1] = cmd[0];
        out[2] = cmd[1];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

    /**
     * POPV{OPV}
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd) {

        // cmd needs at least 4 bytes, copied as given. The frame is 11 bytes: 4 letters, 4 value,
        // 2 CRC and CR.
        byte[] out;

        out = new byte[11];
        out[0] = (byte) 'P';
        out[1] = (byte) 'O';
        out[2] = (byte) 'P';
        out[3] = (byte) 'V';
        out[4] = cmd[0];
        out[5] = cmd[1];
        out[6] = cmd[2];
        out[7] = cmd[3];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

    /**
     * PGR{APL}
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] cmd) {

        // cmd needs at least 2 bytes. The frame is 8 bytes: 3 letters, 2 value, 2 CRC and CR.
        byte[] out;

        out = new byte[8];
        out[0] = (byte) 'P';
        out[1] = (byte) 'G';
        out[2] = (byte) 'R';
        out[3] = cmd[0];
        out[4] = cmd[1];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

    /**
     * POP{PRI}
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] cmd) {

        // cmd needs at least 2 bytes; the frame has the same 8-byte layout as PGR.
        byte[] out;

        out = new byte[8];
        out[0] = (byte) 'P';
        out[1] = (byte) 'O';
        out[2] = (byte) 'P';
        out[3] = cmd[0];
        out[4] = cmd[1];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }


    /**
     * V{MMM}
     */
    private byte[] ctrl_grd_output_rating_voltage(String pn, byte devAddr, String id, byte[] cmd) {

        // cmd needs at least 3 bytes. The frame is 7 bytes: 1 letter, 3 value, 2 CRC and CR.
        byte[] out;

        out = new byte[7];
        out[0] = (byte) 'V';
        out[1] = cmd[0];
        out[2] = cmd[1];
        out[3] = cmd[2];
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {

        byte[] out;

        // Each supported id gets the same QPIRI frame, freshly built per call and identical to the
        // sixth query from datFetchCmds. The id list matches fieldCtrl's, so every id that can be
        // written can also be read back; unknown ids get null.
        if ("bse_output_source_priority".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("grd_ac_input_range".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("grd_output_voltage".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("grd_output_frequency".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_battery_type".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else if (   "grd_output_rating_voltage".equals(id) ) {
            out = read_device_rating_Information(pn, devAddr, id);
        } else {
            out = null;
        }

        if (out == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }
        return out;
    }

    /**
     * @param pn    型号pn
     * @param devAddr 设备地址devAddr
     * @param id    id
     * @return 额定信息查询命令(QPIRI)
     */
    private byte[] read_device_rating_Information(String pn, byte devAddr, String id) {

        byte[] out;

        // The frame is 8 bytes: 5 query letters, 2 CRC bytes filled by fillCrc, and the CR.
        out = new byte[8];
        out[0] = (byte) 'Q';
        out[1] = (byte) 'P';
        out[2] = (byte) 'I';
        out[3] = (byte) 'R';
        out[4] = (byte) 'I';
        out[out.length - 1] = 0x0D; // \r

        return fillCrc(out);
    }

}
