/*
 * Speaks a line-based ASCII protocol in which each request built here is a few command letters, an
 * optional value, a two-byte CRC and a carriage return, and each reply is read as one leading
 * byte, a payload, the same CRC and a terminator. datFetchCmds builds a polling list of 17
 * queries. A reply's position in that list is the segment number that checkFormat4Segment
 * validates and that format uses when it joins the replies into one buffer for parse. fillCrc and
 * checkCrc apply one shared CRC rule, so every frame built by this class passes checkCrc. ctrlRead
 * and fieldCtrl map a field id to a single read or set frame built the same way.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1912 extends DevUrtu {
    /**
     * Carriage return placed as the last byte of every frame built here; parse also hands it to
     * the field parser as the segment separator.
     */
    private static final byte CHAR_SEG = 0x0D;
    /**
     * Space byte that separates fields inside a reply payload. It has the same value as the local
     * space of 32 in format and parseSeg7, and parseSeg10 inserts it after every payload byte.
     */
    private static final byte CHAR_FIELD = (byte) 0x20;


    /**
     * Offset of the payload in a reply: the payload starts after one leading byte.
     */
    private static final int HEAD = 1;
    /**
     * Passed with HEAD to parseUrtuSegmentFields in parse.
     */
    private static final int TAIL = 2;
    private static final int DEVICE = 4;
    /**
     * Bytes around the payload: the one leading byte plus the two CRC bytes and the terminator. An
     * 8-byte reply therefore has a 4-byte payload at offset 1, and a segment shorter than this is
     * rejected outright.
     */
    private static final int PREFIX_SUFFIX = 4;

    /**
     * Joins the replies in list order into one array. Each reply is copied unchanged except
     * entries 7 and 10, whose layout is rewritten so the field parser splits them the same way
     * parseSeg7 and parseSeg10 do. A first pass sums the output length and a second pass fills it.
     * Both passes must produce the same size for each entry, or the copy runs past the array or
     * leaves unused bytes at its end.
     */
    @Override
    public byte[] format(ArrayList<byte[]> reqs) {
        int total = 0;
        // Same value as CHAR_FIELD; it is both the split byte and the separator that gets
        // re-emitted.
        byte space = 32;
        for (int k = 0; k < reqs.size(); k++) {
            // Entry 7 grows by the byte count of its 17th space-separated field, because that
            // field is re-emitted with a space after every byte, less one when a further field
            // follows, since that field's own separator is then not emitted. A reply with 16 or
            // fewer fields adds nothing.
            if (7 == k) {
                List<String> list = stringSplit(reqs.get(k), space);
                // hex2bytesSpace turns the hex text of field 16 back into bytes, so the added
                // length is a byte count, not a count of hex characters.
                total += reqs.get(k).length + (list.size() > 16 ? Net.hex2bytesSpace(list.get(16)).length - (list.size() > 17 ? 1 : 0) : 0);
            } else if (10 == k && reqs.get(k).length >= PREFIX_SUFFIX) {
                // Entry 10 becomes its first byte, then each of the next length-4 bytes followed
                // by a space, then its last three bytes. That gives 1 + 2(length-4) + 3 =
                // 2*length-4 bytes, so an 8-byte reply grows to 12. Replies shorter than 4 bytes
                // fall to the plain copy.
                total += reqs.get(k).length + reqs.get(k).length - PREFIX_SUFFIX;

            } else {
                total += reqs.get(k).length;
            }
        }

        // Sized by the first pass; off is the write position during the second pass.
        byte[] rlt = new byte[total];
        int off = 0;
        for (int k = 0; k < reqs.size(); k++) {
            if (7 == k) {
                // stringSplit renders each space-separated field as two-digit hex text, so the
                // rebuilt reply is assembled as hex text and converted back to bytes below.
                List<String> list = stringSplit(reqs.get(k), space);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    // Field 16 is expanded so that each of its bytes is followed by a space, which
                    // makes every byte a field of its own. It gets no extra separator afterwards
                    // because its last byte already carries one. Example: a field holding bytes 31
                    // 32 becomes 31 20 32 20.
                    if (i == 16) {
                        byte[] va_t = Net.hex2bytesSpace(list.get(i));
                        StringBuilder tmp = new StringBuilder();
                        for (byte b : va_t) {
                            tmp.append(Misc.printf2Str("%02X", b));
                            tmp.append(Misc.printf2Str("%02X", space));
                        }
                        list.set(i,tmp.toString());
                        sb.append(list.get(i));
                    } else {
                        // Other fields are joined by one space with none after the last, which
                        // reproduces the original bytes, empty fields included.
                        sb.append(list.get(i));
                        if (i != list.size() - 1) {
                            sb.append(Misc.printf2Str("%02X", space));
                        }
                    }
                }

                // The converted bytes are written at off, and off advances by their count, which
                // the first pass predicted from the same field-16 length.
                System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, rlt, off, Net.hex2bytesSpace(sb.toString()).length);
                off += Net.hex2bytesSpace(sb.toString()).length;
            } else if (10 == k && reqs.get(k).length >= PREFIX_SUFFIX) {
                // temp[0] is the leading byte and the last three bytes are the CRC and terminator;
                // all four are emitted without separators.
                byte[] temp = reqs.get(k);
                int len = reqs.get(k).length - PREFIX_SUFFIX;
                byte[] va_t = new byte[len];
                // Copies payload bytes 1 through length-4; each one is then followed by a space so
                // that it parses as a separate field.
                System.arraycopy(temp, 1, va_t, 0, len);
                StringBuilder sb = new StringBuilder();
                sb.append(Misc.printf2Str("%02X", temp[0]));
                for (byte b : va_t) {
                    sb.append(Misc.printf2Str("%02X", b));
                    sb.append(Misc.printf2Str("%02X", space));
                }
                sb.append(Misc.printf2Str("%02X", temp[temp.length - 3]));
                sb.append(Misc.printf2Str("%02X", temp[temp.length - 2]));
                sb.append(Misc.printf2Str("%02X", temp[temp.length - 1]));
                System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, rlt, off, Net.hex2bytesSpace(sb.toString()).length);
                off += Net.hex2bytesSpace(sb.toString()).length;
            } else {
                // Every other entry is copied byte for byte.
                System.arraycopy(reqs.get(k), 0, rlt, off, reqs.get(k).length);
                off += reqs.get(k).length;
            }
        }
        return rlt;
    }

    /**
     * Builds the 17 polling queries in a fixed order. Each frame's position in the returned list
     * is the segment number under which its reply is checked by checkFormat4Segment and laid out
     * by format. Inserting or reordering entries therefore shifts every later number, including
     * the special cases 7 and 10 in format and 8 to 14 in checkFormat4Segment. Each array is sized
     * for its letters plus two CRC bytes and the CR, and the zero bytes in between are overwritten
     * by fillCrc. devAddr is not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

        ArrayList<byte[]> reqs = new ArrayList<>();
        // QPI\r
        byte[] cmd_qpi = new byte[6];
        cmd_qpi[0] = (byte) 'Q';
        cmd_qpi[1] = (byte) 'P';
        cmd_qpi[2] = (byte) 'I';
        cmd_qpi[5] = CHAR_SEG;
        // fillCrc writes the CRC in place and returns the same array, so the frame is already
        // complete when it is added.
        reqs.add(fillCrc(cmd_qpi));
        // QID\r
        byte[] cmd_qid = new byte[6];
        cmd_qid[0] = (byte) 'Q';
        cmd_qid[1] = (byte) 'I';
        cmd_qid[2] = (byte) 'D';
        cmd_qid[5] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qid));

        // QSID\r
        byte[] cmd_qsid = new byte[7];
        cmd_qsid[0] = (byte) 'Q';
        cmd_qsid[1] = (byte) 'S';
        cmd_qsid[2] = (byte) 'I';
        cmd_qsid[3] = (byte) 'D';
        cmd_qsid[6] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qsid));

        // QVFW\r
        byte[] cmd_qvfw = new byte[7];
        cmd_qvfw[0] = (byte) 'Q';
        cmd_qvfw[1] = (byte) 'V';
        cmd_qvfw[2] = (byte) 'F';
        cmd_qvfw[3] = (byte) 'W';
        cmd_qvfw[6] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qvfw));

        // QVFW2\r
        byte[] cmd_qvfw2 = new byte[8];
        cmd_qvfw2[0] = (byte) 'Q';
        cmd_qvfw2[1] = (byte) 'V';
        cmd_qvfw2[2] = (byte) 'F';
        cmd_qvfw2[3] = (byte) 'W';
        cmd_qvfw2[4] = (byte) '2';
        cmd_qvfw2[7] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qvfw2));

        //QPIRI
        byte[] cmd_pirsi = new byte[8];
        cmd_pirsi[0] = (byte) 'Q';
        cmd_pirsi[1] = (byte) 'P';
        cmd_pirsi[2] = (byte) 'I';
        cmd_pirsi[3] = (byte) 'R';
        cmd_pirsi[4] = (byte) 'I';
        cmd_pirsi[7] = CHAR_SEG;
        // Entry 5, the same frame that ctrlRead returns for every readable setting.
        reqs.add(fillCrc(cmd_pirsi));

        //QFLAG
        byte[] cmd_qflag = new byte[8];
        cmd_qflag[0] = (byte) 'Q';
        cmd_qflag[1] = (byte) 'F';
        cmd_qflag[2] = (byte) 'L';
        cmd_qflag[3] = (byte) 'A';
        cmd_qflag[4] = (byte) 'G';
        cmd_qflag[7] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qflag));

        //QPIGS
        byte[] cmd_qpigs = new byte[8];
        cmd_qpigs[0] = (byte) 'Q';
        cmd_qpigs[1] = (byte) 'P';
        cmd_qpigs[2] = (byte) 'I';
        cmd_qpigs[3] = (byte) 'G';
        cmd_qpigs[4] = (byte) 'S';
        cmd_qpigs[7] = CHAR_SEG;
        // Entry 7, whose reply has its field 16 reshaped by both format and parseSeg7.
        reqs.add(fillCrc(cmd_qpigs));

        //QPIGS2
        byte[] cmd_qpigs2 = new byte[9];
        cmd_qpigs2[0] = (byte) 'Q';
        cmd_qpigs2[1] = (byte) 'P';
        cmd_qpigs2[2] = (byte) 'I';
        cmd_qpigs2[3] = (byte) 'G';
        cmd_qpigs2[4] = (byte) 'S';
        cmd_qpigs2[5] = (byte) '2';
        cmd_qpigs2[8] = CHAR_SEG;
        // Entry 8, the first of entries 8 to 14, for which checkFormat4Segment swaps one fixed
        // reply for a fixed frame before parsing.
        reqs.add(fillCrc(cmd_qpigs2));

        //QMOD
        byte[] cmd_qmod = new byte[7];
        cmd_qmod[0] = (byte) 'Q';
        cmd_qmod[1] = (byte) 'M';
        cmd_qmod[2] = (byte) 'O';
        cmd_qmod[3] = (byte) 'D';
        cmd_qmod[6] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qmod));

        //QPIWS
        byte[] cmd_qpiws = new byte[8];
        cmd_qpiws[0] = (byte) 'Q';
        cmd_qpiws[1] = (byte) 'P';
        cmd_qpiws[2] = (byte) 'I';
        cmd_qpiws[3] = (byte) 'W';
        cmd_qpiws[4] = (byte) 'S';
        cmd_qpiws[7] = CHAR_SEG;
        // Entry 10, whose payload bytes format and parseSeg10 split into one field each.
        reqs.add(fillCrc(cmd_qpiws));

        //QDI
        byte[] cmd_qdi = new byte[6];
        cmd_qdi[0] = (byte) 'Q';
        cmd_qdi[1] = (byte) 'D';
        cmd_qdi[2] = (byte) 'I';
        cmd_qdi[5] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qdi));

        //QMCHGCR
        byte[] cmd_qmchgcr = new byte[10];
        cmd_qmchgcr[0] = (byte) 'Q';
        cmd_qmchgcr[1] = (byte) 'M';
        cmd_qmchgcr[2] = (byte) 'C';
        cmd_qmchgcr[3] = (byte) 'H';
        cmd_qmchgcr[4] = (byte) 'G';
        cmd_qmchgcr[5] = (byte) 'C';
        cmd_qmchgcr[6] = (byte) 'R';
        cmd_qmchgcr[9] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qmchgcr));

        //QMUCHGCR
        byte[] cmd_qmuchgcr = new byte[11];
        cmd_qmuchgcr[0] = (byte) 'Q';
        cmd_qmuchgcr[1] = (byte) 'M';
        cmd_qmuchgcr[2] = (byte) 'U';
        cmd_qmuchgcr[3] = (byte) 'C';
        cmd_qmuchgcr[4] = (byte) 'H';
        cmd_qmuchgcr[5] = (byte) 'G';
        cmd_qmuchgcr[6] = (byte) 'C';
        cmd_qmuchgcr[7] = (byte) 'R';
        cmd_qmuchgcr[10] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qmuchgcr));

        //QOPM
        byte[] cmd_qopm = new byte[7];
        cmd_qopm[0] = (byte) 'Q';
        cmd_qopm[1] = (byte) 'O';
        cmd_qopm[2] = (byte) 'P';
        cmd_qopm[3] = (byte) 'M';
        cmd_qopm[6] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qopm));

        //QET
        byte[] cmd_qet = new byte[6];
        cmd_qet[0] = (byte) 'Q';
        cmd_qet[1] = (byte) 'E';
        cmd_qet[2] = (byte) 'T';
        cmd_qet[5] = CHAR_SEG;
        reqs.add(fillCrc(cmd_qet));

        //QED+SN
        byte[] v_qed = pn.getBytes();
        // Entry 16 carries the first 8 bytes of pn, in the platform default charset, at offsets 3
        // to 10, then the CRC at 11 and 12 and the CR at 13. A pn that encodes to fewer than 8
        // bytes makes arraycopy throw IndexOutOfBoundsException, and any bytes past the eighth are
        // ignored.
        byte[] cmd_qed = new byte[14];
        cmd_qed[0] = (byte) 'Q';
        cmd_qed[1] = (byte) 'E';
        cmd_qed[2] = (byte) 'D';
        cmd_qed[13] = CHAR_SEG;
        System.arraycopy(v_qed, 0, cmd_qed, 3,
                8);
        reqs.add(fillCrc(cmd_qed));

        return reqs;

    }

    /**
     * Every supported id maps to the same QPIRI rating query, so a single reply covers all ten
     * settings and the id only decides whether a frame is returned. An unknown id is logged at
     * error level and yields null. pn, devAddr and id are used only in log messages, not in the
     * frame.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(id))         /* 输出源优先级 */
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("grd_ac_input_range".equals(id))       /* 交流输入电压范围 */
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("grd_output_voltage".equals(id))  /*输出电压*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("grd_output_frequency".equals(id))  /*输出频率*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_battery_type".equals(id))  /*电池类型*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_battery_cut_off_voltage".equals(id))  /*电池截止放电电压*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_charging_bulk_voltage".equals(id))  /*恒压充电电压*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_charging_float_voltage".equals(id))  /*浮充充电电压*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_max_charging_current".equals(id))  /*最大充电电流*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else if ("bat_ac_charging_current".equals(id))  /*电网最大充电电流*/
            cmd = read_device_rating_Information(pn, devAddr, id);
        else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            return null;
        }
        if (null == cmd) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);

        return cmd;
    }

    /**
     * Reports whether seg is an acceptable reply for segment num, the index of its query in
     * datFetchCmds. It verifies the CRC and then runs the matching parseSegN on the payload, which
     * starts at HEAD and is length-4 bytes long. The parsed value is tested only for null and then
     * dropped, so nothing is stored here. Any num outside 0 to 16 returns false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int num, byte[] seg) {
        // A segment shorter than the leading byte, CRC and terminator has no payload and is
        // discarded. This also keeps the seg.length-3 offset in checkCrc from going negative.
        if (null == seg || seg.length < PREFIX_SUFFIX) {
            if (Log.isDebug())
                Log.debug("segment too short, we will discard it, pn: %s, dat: %s", pn, null == seg ? null : Net.byte2HexStrSpace(seg));
            return false;
        }
        // Segment 0 must be exactly 8 bytes, which means a 4-byte payload, and the length is
        // tested before the CRC.
        if (0 == num) {
            // QPI\r
            if (8 != seg.length) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, seg.length);
                return false;
            }
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            // Copies bytes 1 to 4 of the 8-byte reply and parses them as segment 0.
            UrtuSegmentVal data = parseSeg0(seg, HEAD, seg.length - PREFIX_SUFFIX);

            if (null == data) return false;
        } else if (1 == num) {
            // For segment 1, a reply equal to this fixed byte sequence is discarded before its CRC
            // is even checked.
            if (null == seg || Net.byte2HexStr(seg).equals("284E414B73730D")) {
                if (Log.isDebug())
                    Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            } else {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                UrtuSegmentVal data1 = parseSeg1(seg, HEAD, seg.length - PREFIX_SUFFIX);
                if (null == data1) return false;
            }
        }
        // segment 2 reply
        else if (2 == num) {
            // Segments 2 to 16 share this pattern of CRC check then matching parse; they differ
            // only in how the fixed reply is handled.
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data2 = parseSeg2(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data2) return false;
        }
        else if (3 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data3 = parseSeg3(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data3) return false;
        }
        else if (4 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data4 = parseSeg4(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data4) return false;
        }
        else if (5 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data5 = parseSeg5(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data5) return false;
        }
        else if (6 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data6 = parseSeg6(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data6) return false;
        }
        else if (7 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            // parseSeg7 reshapes field 16 before parsing, the same change format makes to entry 7.
            UrtuSegmentVal data7 = parseSeg7(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data7) return false;
        }
        else if (8 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            // For segments 8 to 14, a CRC-valid reply equal to the fixed sequence is replaced by a
            // fixed 8-byte frame, so it yields a 4-byte payload instead of being parsed as
            // received. The reassignment changes only the local reference, not the caller's array.
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data8 = parseSeg8(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data8) return false;
        }
        else if (9 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data9 = parseSeg9(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data9) return false;
        }
        else if (10 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            // parseSeg10 gives every payload byte its own field before parsing.
            UrtuSegmentVal data10 = parseSeg10(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data10) return false;
        }
        else if (11 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data11 = parseSeg11(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data11) return false;
        }
        else if (12 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data12 = parseSeg12(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data12) return false;
        }
        else if (13 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data13 = parseSeg13(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data13) return false;
        }
        else if (14 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            if (Net.byte2HexStr(seg).equals("284E414B73730D")) {
                seg = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            UrtuSegmentVal data14 = parseSeg14(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data14) return false;
        }
        else if (15 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data15 = parseSeg15(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data15) return false;
        }
        else if (16 == num) {
            if (!checkCrc(seg)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                return false;
            }
            UrtuSegmentVal data16 = parseSeg16(seg, HEAD, seg.length - PREFIX_SUFFIX);
            if (null == data16) return false;
        }else {
            return false;
        }

        return true;
    }


    /**
     * Wraps seg in a DevDataUrtu1912 and has it split seg into fields, passing the CR segment
     * separator, the space field separator, HEAD and TAIL. If that split fails, the method returns
     * null rather than a partly filled object.
     */
    @Override
    public DevData parse(byte[] seg) {
        DevData data = new DevDataUrtu1912(this, seg);
        if (!((DevDataUrtu1912) data).parseUrtuSegmentFields(seg, CHAR_SEG, CHAR_FIELD, HEAD, TAIL)) return null;
        return data;
    }

    /**
     * Maps a writable field id to a set-command builder and returns that builder's finished frame.
     * It returns null after an error log when the id is unknown or the builder rejects the value's
     * length. Each builder copies val bytes verbatim next to ASCII command letters and reads a
     * fixed number of them, so a val shorter than that number throws
     * ArrayIndexOutOfBoundsException instead of returning null. bat_mac_charging_current is
     * accepted here but not by ctrlRead.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(id))         /* 输出源优先级 */
        {
            cmd = ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("grd_ac_input_range".equals(id))       /* 交流输入电压范围 */
        {
            cmd = ctrl_bse_ac_input_range(pn, devAddr, id, val);
        } else if ("grd_output_voltage".equals(id))  /*输出电压*/
        {
            cmd = ctrl_gd_bse_input_voltage(pn, devAddr, id, val);
        } else if ("grd_output_frequency".equals(id))  /*输出频率*/
        {
            cmd = ctrl_gd_bse_output_frequency(pn, devAddr, id, val);
        } else if ("bat_battery_type".equals(id))  /*电池类型*/
        {
            cmd = ctrl_bat_battery_type(pn, devAddr, id, val);
        } else if ("bat_battery_cut_off_voltage".equals(id))  /*电池截止放电电压*/
        {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_bulk_voltage".equals(id))  /*恒压充电电压*/
        {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_float_voltage".equals(id))  /*浮充充电电压*/
        {
            cmd = ctrl_bat_charging_float_voltage(pn, devAddr, id, val);
        } else if ("bat_max_charging_current".equals(id))  /*最大充电电流*/
        {
            cmd = ctrl_bat_max_charging_current(pn, devAddr, id, val);
        } else if ("bat_ac_charging_current".equals(id))  /*电网最大充电电流*/
        {
            cmd = ctrl_bat_ac_charging_current(pn, devAddr, id, val);
        } else if ("bat_mac_charging_current".equals(id))  /*最大充电电流*/
        {
            cmd = ctrl_bat_mac_charging_current(pn, devAddr, id, val);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            return null;
        }
        if (null == cmd) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            return null;
        }
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));

        return cmd;
    }

    /**
     * Builds the 8-byte frame POP, val[0], val[1], CRC at 5 and 6, CR at 7. val needs at least two
     * bytes and any further bytes are ignored; for example val 02 gives POP02 followed by the CRC
     * and CR.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 'P';
        cmd[1] = (byte) 'O';
        cmd[2] = (byte) 'P';
        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same 8-byte layout as the output-source frame, with PGR as the command letters.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 'P';
        cmd[1] = (byte) 'G';
        cmd[2] = (byte) 'R';
        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds an 11-byte frame: POPV, four bytes of val at 4 to 7, CRC at 8 and 9, CR at 10. val
     * needs at least four bytes and any extra bytes are ignored.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = new byte[11];
        cmd[0] = (byte) 'P';
        cmd[1] = (byte) 'O';
        cmd[2] = (byte) 'P';
        cmd[3] = (byte) 'V';
        cmd[4] = val[0];
        cmd[5] = val[1];
        cmd[6] = val[2];
        cmd[7] = val[3];

        cmd[10] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * The shortest set frame: F plus two bytes of val, then the CRC at 3 and 4 and the CR at 5.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = new byte[6];
        cmd[0] = (byte) 'F';
        cmd[1] = val[0];
        cmd[2] = val[1];

        cmd[5] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * PBT followed by two bytes of val, in the same 8-byte layout as the output-source frame.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 'P';
        cmd[1] = (byte) 'B';
        cmd[2] = (byte) 'T';
        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Accepts a val of 2, 3 or 4 bytes and returns null for any other length. With 2 or 3 bytes,
     * only the first two are used and .0 is appended, so 48 and 485 both give PSDV48.0. With 4
     * bytes, val is copied as given, so 48.5 gives PSDV48.5. In every case the value fills bytes 4
     * to 7 ahead of the CRC and CR.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd;
        if (1 == (val.length) || 5 == (val.length))
            return null;
        if (2 == val.length || 3 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'S';
            cmd[2] = (byte) 'D';
            cmd[3] = (byte) 'V';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = (byte) '.';
            cmd[7] = (byte) '0';
            cmd[10] = CHAR_SEG;
        } else if (4 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'S';
            cmd[2] = (byte) 'D';
            cmd[3] = (byte) 'V';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = CHAR_SEG;
        } else {
            return null;
        }

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same length rules and 11-byte layout as the cut-off voltage frame, with PCVV as the command
     * letters.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd;
        if (1 == (val.length) || 5 == (val.length))
            return null;
        if (2 == val.length || 3 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'C';
            cmd[2] = (byte) 'V';
            cmd[3] = (byte) 'V';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = (byte) '.';
            cmd[7] = (byte) '0';
            cmd[10] = CHAR_SEG;
        } else if (4 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'C';
            cmd[2] = (byte) 'V';
            cmd[3] = (byte) 'V';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = CHAR_SEG;
        } else {
            return null;
        }

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same length rules and 11-byte layout as the cut-off voltage frame, with PBFT as the command
     * letters.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd;
        if (1 == (val.length) || 5 == (val.length))
            return null;
        if (2 == val.length || 3 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'B';
            cmd[2] = (byte) 'F';
            cmd[3] = (byte) 'T';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = (byte) '.';
            cmd[7] = (byte) '0';
            cmd[10] = CHAR_SEG;
        } else if (4 == val.length) {
            cmd = new byte[11];
            cmd[0] = (byte) 'P';
            cmd[1] = (byte) 'B';
            cmd[2] = (byte) 'F';
            cmd[3] = (byte) 'T';
            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = CHAR_SEG;
        } else {
            return null;
        }

        fillCrc(cmd);
        return cmd;
    }

    /**
     * MCHGC followed by three bytes of val at 5 to 7, then the CRC at 8 and 9 and the CR at 10.
     * val needs at least three bytes and any extra bytes are ignored.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] val) {

        byte[] cmd = new byte[11];
        cmd[0] = (byte) 'M';
        cmd[1] = (byte) 'C';
        cmd[2] = (byte) 'H';
        cmd[3] = (byte) 'G';
        cmd[4] = (byte) 'C';
        cmd[5] = val[0];
        cmd[6] = val[1];
        cmd[7] = val[2];

        cmd[10] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Accepts a val of 2 or 3 bytes and returns null for any other length. A 2-byte val is padded
     * with a leading 0 to three digits, so 30 becomes MUCHGC030, while a 3-byte val is copied as
     * is. The value sits at 6 to 8, the CRC at 9 and 10 and the CR at 11.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd;

        if (1 == (val.length) || 4 == (val.length))
            return null;
        if (2 == val.length) {
            cmd = new byte[12];
            cmd[0] = (byte) 'M';
            cmd[1] = (byte) 'U';
            cmd[2] = (byte) 'C';
            cmd[3] = (byte) 'H';
            cmd[4] = (byte) 'G';
            cmd[5] = (byte) 'C';
            cmd[6] = (byte) '0';
            cmd[7] = val[0];
            cmd[8] = val[1];

            cmd[11] = CHAR_SEG;
        } else if (3 == val.length) {
            cmd = new byte[12];
            cmd[0] = (byte) 'M';
            cmd[1] = (byte) 'U';
            cmd[2] = (byte) 'C';
            cmd[3] = (byte) 'H';
            cmd[4] = (byte) 'G';
            cmd[5] = (byte) 'C';
            cmd[6] = val[0];
            cmd[7] = val[1];
            cmd[8] = val[2];

            cmd[11] = CHAR_SEG;
        } else {
            return null;
        }

        fillCrc(cmd);
        return cmd;
    }

    /**
     * MNCHGC followed by three bytes of val, in the same 12-byte layout as
     * ctrl_bat_ac_charging_current but with no length check or padding; val needs at least three
     * bytes.
     */
    private byte[] ctrl_bat_mac_charging_current(String pn, byte devAddr, String id, byte[] val) {

        byte[] cmd = new byte[12];
        cmd[0] = (byte) 'M';
        cmd[1] = (byte) 'N';
        cmd[2] = (byte) 'C';
        cmd[3] = (byte) 'H';
        cmd[4] = (byte) 'G';
        cmd[5] = (byte) 'C';
        cmd[6] = val[0];
        cmd[7] = val[1];
        cmd[8] = val[2];

        cmd[11] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }

    /**
     * Recomputes the CRC over every byte before the last three, applies the same byte adjustment
     * as fillCrc, and compares the result with the two bytes at length-3. A frame passes only if
     * its CRC was produced by that rule. seg needs at least 3 bytes, and checkFormat4Segment
     * guarantees 4.
     */
    public final boolean checkCrc(byte[] seg) {
        byte[] crc = Net.short2byte(Crypto.crc16(seg, 0, seg.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // A CRC byte equal to the open-parenthesis byte (0x28), CR or LF is raised by one, so
            // neither CRC byte of a frame ever holds one of those three values. Example: a CRC
            // byte of 0x0D is sent as 0x0E.
            if (crc[i] == '(' || crc[i] == 13 || crc[i] == 10) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        // Both sides are read with the same byte2short call, so the comparison does not depend on
        // its byte order.
        return Net.byte2short(seg, seg.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the adjusted CRC of all bytes before the last three into positions length-3 and
     * length-2, leaves the final CR byte untouched, and returns the same array. The CRC range
     * excludes the CRC slots, so it does not matter that they still hold zero when the CRC is
     * computed.
     */
    public final static byte[] fillCrc(byte[] seg) {
        byte[] crc = Net.short2byte(Crypto.crc16(seg, 0, seg.length - 3));
        for (int i = 0; i < crc.length; i++) {
            if (crc[i] == '(' || crc[i] == 13 || crc[i] == 10) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        System.arraycopy(crc, 0, seg, seg.length - 3, 2);
        return seg;
    }


    /**
     * Copies size bytes from off, the payload between the leading byte and the CRC, and parses
     * them as segment 0 with the space separator. The other parseSegN methods, except 7 and 10, do
     * the same under their own number.
     */
    private final UrtuSegmentVal parseSeg0(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(0, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg1(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(1, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg2(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(2, val_t, CHAR_FIELD);
    }

    public final UrtuSegmentVal parseSeg3(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(3, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(4, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(5, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(6, val_t, CHAR_FIELD);
    }


    /**
     * Rebuilds the payload before parsing: field 16, counting from 0, gets a space after each of
     * its bytes, every other field is joined by one space, and the field after it follows with no
     * extra separator. This is the same change format makes to entry 7, and it lets the parser see
     * each byte of field 16 as its own field. A payload with 16 or fewer fields comes back byte
     * for byte.
     */
    private final UrtuSegmentVal parseSeg7(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        byte space = (byte) 32;
        List<String> list = stringSplit(val_t, space);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 16) {
                byte[] va = Net.hex2bytesSpace(list.get(i));
                StringBuilder tmp = new StringBuilder();
                for (byte b : va) {
                    tmp.append(Misc.printf2Str("%02X", b));
                    tmp.append(Misc.printf2Str("%02X", space));
                }
                list.set(i,tmp.toString());
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i));
                if (i != list.size() - 1) {
                    sb.append(Misc.printf2Str("%02X", space));
                }
            }
        }

        return parseUrtuSegmentField(7, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg8(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(8, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg9(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(9, val_t, CHAR_FIELD);
    }

    /**
     * Puts a space after every payload byte so that each byte is parsed as its own field, matching
     * what format does to entry 10. For example, a 4-byte payload 31 30 30 31 becomes 31 20 30 20
     * 30 20 31 20.
     */
    private final UrtuSegmentVal parseSeg10(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);

        StringBuilder sb = new StringBuilder();
        for (byte b : val_t) {
            sb.append(Misc.printf2Str("%02X", b));
            sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }

        return parseUrtuSegmentField(10, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg11(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(11, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(12, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(13, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg14(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(14, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg15(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(15, val_t, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg16(byte[] seg, int off, int size) {
        byte[] val_t = new byte[size];
        System.arraycopy(seg, off, val_t, 0, size);
        return parseUrtuSegmentField(16, val_t, CHAR_FIELD);
    }


    /**
     * Splits bytes on the separator and returns each field as two-digit hex text with no spaces;
     * for example, bytes 41 42 20 43 give 4142 and 43. Every separator marks a field boundary, so
     * two adjacent separators yield an empty string, a trailing separator yields a final empty
     * string, and an empty input yields an empty list.
     */
    private List<String> stringSplit(byte[] val_t, byte space) {
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < val_t.length; i++) {
            if (space == val_t[i]) {
                list.add(sb.toString());
                sb = new StringBuilder();
            } else {
                sb.append(Misc.printf2Str("%02X", val_t[i]));
            }
            // The last byte closes the final field whether or not that byte was itself a
            // separator.
            if (i == val_t.length - 1) {
                list.add(sb.toString());
            }
        }
        return list;
    }

    /**
     * Builds the 8-byte QPIRI query, byte for byte the same as entry 5 of datFetchCmds; pn,
     * devAddr and id do not affect it.
     */
    private byte[] read_device_rating_Information(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 'Q';
        cmd[1] = (byte) 'P';
        cmd[2] = (byte) 'I';
        cmd[3] = (byte) 'R';
        cmd[4] = (byte) 'I';

        cmd[7] = CHAR_SEG;

        fillCrc(cmd);
        return cmd;
    }
}
