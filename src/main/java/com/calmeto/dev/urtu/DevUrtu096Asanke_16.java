/*
 * Checks, splices and builds framed byte messages for one device type. Reading works in three
 * stages: datFetchCmds supplies ten empty command slots, checkFormat4Segment checks each reply
 * frame's CRC with checkCrc and test-parses its payload with the matching parseSegN, format joins
 * the ten replies into one buffer (reworking frames 0, 1, 3 and 9), and parse hands that buffer to
 * DevDataUrtu096Asanke. Writing goes through fieldCtrl and ctrlRead, which pick a builder by field
 * id. Each builder fills a fixed-size frame whose last byte is 0x0D and whose two bytes before
 * that are set by fillCrc. checkCrc and fillCrc cover the same span and apply the same byte
 * adjustment, so a frame built here passes the check.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu096Asanke_16 extends DevUrtu {
    /**
     * Offset of the first payload byte: the parsers skip exactly one leading byte of each frame.
     */
    private final static int HEAD = 1;
    /**
     * Parsers take dat.length - TAIL * 2 bytes starting at HEAD, so the last three bytes (two CRC
     * bytes and the terminator) are left out. For a 10-byte frame that is bytes 1 through 6.
     */
    private final static int TAIL = 2;
    /**
     * Segment separator given to parseUrtuSegmentFields in parse. checkCrc and fillCrc keep CRC
     * bytes from ever equalling it.
     */
    private final static byte CHAR_SEG = 0x0D;
    /**
     * Field separator: stringSplit splits on it, and the rebuilt texts in parseSeg0, parseSeg1,
     * parseSeg3 and format are joined with its rendering.
     */
    private final static byte CHAR_FIELD = 0x20;
    /**
     * Number of bytes after the head byte that are inspected for frame 9, both in
     * checkFormat4Segment and in format.
     */
    private final static int PREFIX_SUFFIX = 4;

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
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        if (segment == 0) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg0(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 1) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg1(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 2) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg2(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 3) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg3(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 4) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg4(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 5) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg5(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 6) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg6(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 7) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg7(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 8) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg8(dat, HEAD, dat.length - TAIL * 2) != null;
        } else if (segment == 9) {
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // Segment 9 needs at least five bytes here, because the four bytes after the head are
            // copied out and read as text.
            byte[] b1 = new byte[PREFIX_SUFFIX];
            System.arraycopy(dat, HEAD, b1, 0, PREFIX_SUFFIX);
            // The String constructor without a charset decodes with the platform default charset.
            String a1 = new String(b1, 0, PREFIX_SUFFIX);
            // When those four bytes trim to nothing, dat is replaced before parsing. The CRC above
            // was checked on the original frame, not on the replacement.
            if (Misc.trim(a1).equals("")) {
                dat = Net.hex2bytesSpace("");
            }
            return parseSeg9(dat, HEAD, dat.length - TAIL * 2) != null;
        }
        return false;
    }

    /**
     * Copies the payload and splits it on CHAR_FIELD. It rebuilds field 16 by decoding it with
     * Net.hex2bytesSpace and re-rendering every decoded byte, each followed by a rendered SPACE,
     * and joins the other fields with one rendered SPACE each, leaving none after the last. The
     * joined text goes back through Net.hex2bytesSpace and is parsed as segment 0. format rebuilds
     * frame 0 the same way, so the checked form and the assembled form agree.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        // Holds the same value as CHAR_FIELD. It is boxed here, whereas the other parsers pass the
        // primitive constant.
        Byte SPACE = 0x20;
        byte[] newfield = null;
        List<String> b1 = stringSplit(b, CHAR_FIELD);
        StringBuilder sBuilder = new StringBuilder();
        for (int j = 0; j < b1.size(); j++) {
            // Index 16 is the seventeenth separated field. With fewer fields this branch never
            // runs and the text is only rejoined.
            if (j == 16) {
                newfield = Net.hex2bytesSpace(b1.get(j));
                StringBuilder stringBuilder = new StringBuilder();
                for (byte a : newfield) {
                    stringBuilder.append(Misc.printf2Str("", a));
                    stringBuilder.append(Misc.printf2Str("", SPACE));
                }
                b1.set(j, stringBuilder.toString());
                // No extra separator is added after field 16, because the loop above already put
                // one after each of its bytes.
                sBuilder.append(b1.get(j));
            } else {
                sBuilder.append(b1.get(j));
                if (j != b1.size() - 1) {
                    sBuilder.append(Misc.printf2Str("", SPACE));
                }
            }
        }
        // parseUrtuSegmentField returning null is what makes checkFormat4Segment reject the frame.
        b = Net.hex2bytesSpace(sBuilder.toString());
        return parseUrtuSegmentField(0, b, CHAR_FIELD);
    }

    /**
     * Same split-and-rejoin as parseSeg0, but the special field is index 14: it is round-tripped
     * through hex2bytesSpace and byte2HexStr and blanked when that yields an empty string. It is
     * also appended without a following separator. format applies the same per-field treatment to
     * frame 1.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        List<String> b1 = stringSplit(b, CHAR_FIELD);
        StringBuilder sBuilder = new StringBuilder();
        for (int j = 0; j < b1.size(); j++) {
            if (j == 14) {
                // Decoding then re-encoding tests whether field 14 holds any bytes that
                // Net.hex2bytesSpace can parse.
                String tmp = Net.byte2HexStr(Net.hex2bytesSpace(b1.get(j)));
                if (tmp.equals(""))
                    b1.set(j, "");
                sBuilder.append(b1.get(j));
            } else {
                sBuilder.append(b1.get(j));
                if (j != b1.size() - 1) {
                    sBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                }
            }
        }
        b = Net.hex2bytesSpace(sBuilder.toString());
        return parseUrtuSegmentField(0, b, CHAR_FIELD);
    }

    /**
     * Segments 2 and 4 to 9 need no rewriting. The payload between head and trailer is copied and
     * parsed directly under its own segment index.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(2, b, CHAR_FIELD);
    }

    /**
     * Renders every payload byte with printf2Str, follows each with a rendered CHAR_FIELD, and
     * turns the text back into bytes before parsing as segment 3. format inserts the same per-byte
     * separators into frame 3, so checked and assembled data share one shape.
     */
    public final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        StringBuilder sBuilder = new StringBuilder();

        // Loops over count, not b.length. The two are equal here because b was allocated with
        // count.
        for (int j = 0; j < count; j++) {
            sBuilder.append(Misc.printf2Str("", b[j]));
            sBuilder.append(Misc.printf2Str("", CHAR_FIELD));
        }
        b = Net.hex2bytesSpace(sBuilder.toString());
        return parseUrtuSegmentField(3, b, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(4, b, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(5, b, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(6, b, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(7, b, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(8, b, CHAR_FIELD);
    }

    /**
     * Reached with either the original frame or the replacement chosen in checkFormat4Segment for
     * a blank prefix.
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int count) {
        byte[] b = new byte[count];
        System.arraycopy(dat, offset, b, 0, count);
        return parseUrtuSegmentField(9, b, CHAR_FIELD);
    }


    @Override
    public byte[] format(ArrayList<byte[]> cmdList) {
        int totalLength = 0;
        for (int i = 0; i < cmdList.size(); i++) {
            if (i == 0) {
                // Frame 0 must split into at least 17 fields, or l.get(16) throws.
                List<String> l = stringSplit(cmdList.get(i), CHAR_FIELD);
                byte[] field = Net.hex2bytesSpace(l.get(16));
                // Reserves one extra byte per decoded field-16 byte, for the separator the second
                // pass puts after each of them.
                totalLength += cmdList.get(i).length + field.length;

            } else {
                if (3 == i) {
                    // Frame 3 is reserved 2 * length - 4 bytes. For a 10-byte frame that is 16:
                    // one head byte, six payload bytes each followed by a separator, and three
                    // trailing bytes, counting each rendered byte as decoding back to one byte.
                    int crclen = 4;
                    totalLength += cmdList.get(i).length + cmdList.get(i).length - crclen;
                } else if (9 == i) {
                    // Space for frame 9 is fixed at 23 bytes, whatever that frame's actual length
                    // is.
                    int Etlen = 22;
                    totalLength += Etlen + 1;
                } else {
                    // All other frames are copied unchanged and count at their raw length.
                    totalLength += cmdList.get(i).length;
                }
            }
        }
        byte[] dst = new byte[totalLength];
        int pos = 0;
        for (int i = 0; i < cmdList.size(); i++) {
            int len = 0;
            if (i == 0) {
                // Rebuilds frame 0 exactly as parseSeg0 does, including the per-byte separators
                // inside field 16.
                List<String> b1 = stringSplit(cmdList.get(i), CHAR_FIELD);
                StringBuilder sBuilder = new StringBuilder();
                for (int j = 0; j < b1.size(); j++) {
                    if (j == 16) {
                        byte[] field = Net.hex2bytesSpace(b1.get(j));
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte a : field) {
                            stringBuilder.append(Misc.printf2Str("", a));
                            stringBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                        }
                        b1.set(j, stringBuilder.toString());
                        sBuilder.append(b1.get(j));
                    } else {
                        sBuilder.append(b1.get(j));
                        if (j != b1.size() - 1) {
                            sBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                        }
                    }
                }
                // The rebuilt text is decoded three times on these lines. Each call gets the same
                // string, so the copied bytes and len agree.
                System.arraycopy(Net.hex2bytesSpace(sBuilder.toString()), 0, dst, pos, Net.hex2bytesSpace(sBuilder.toString()).length);
                len = Net.hex2bytesSpace(sBuilder.toString()).length;
            } else if (1 == i) {
                // Rebuilds frame 1 with the same per-field rules as parseSeg1, field 14 being
                // appended without a trailing separator.
                List<String> b1 = stringSplit(cmdList.get(i), CHAR_FIELD);
                StringBuilder sBuilder = new StringBuilder();
                for (int j = 0; j < b1.size(); j++) {
                    if (j == 14) {
                        if ("".equals(b1.get(j))) {
                            b1.set(j, "");
                        }
                        sBuilder.append(b1.get(j));
                    } else {
                        sBuilder.append(b1.get(j));
                        if (j != b1.size() - 1) {
                            sBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                        }
                    }
                }
                System.arraycopy(Net.hex2bytesSpace(sBuilder.toString()), 0, dst, pos, Net.hex2bytesSpace(sBuilder.toString()).length);
                len = Net.hex2bytesSpace(sBuilder.toString()).length;
            } else if (3 == i) {
                // Frame 3 keeps byte 0 and its last three bytes as they are. Only bytes 1 through
                // length - 4 get a separator after each one, mirroring parseSeg3.
                byte[] a1 = cmdList.get(i);
                int crclen = 4;
                byte[] b1 = new byte[cmdList.get(i).length - crclen];
                // The copy starts at index 1, so with crclen 4 the span runs from byte 1 up to the
                // byte just before the two CRC bytes and the terminator.
                System.arraycopy(a1, 1, b1, 0, (cmdList.get(i).length - crclen));
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(Misc.printf2Str("", a1[0]));
                for (int j = 0; j < b1.length; j++) {
                    sBuilder.append(Misc.printf2Str("", b1[j]));
                    sBuilder.append(Misc.printf2Str("", CHAR_FIELD));
                }
                // The last three bytes are appended without separators, so the frame's CRC and
                // terminator come out in their original order.
                sBuilder.append(Misc.printf2Str("", a1[a1.length - 3]));
                sBuilder.append(Misc.printf2Str("", a1[a1.length - 2]));
                sBuilder.append(Misc.printf2Str("", a1[a1.length - 1]));
                System.arraycopy(Net.hex2bytesSpace(sBuilder.toString()), 0, dst, pos, Net.hex2bytesSpace(sBuilder.toString()).length);
                len = Net.hex2bytesSpace(sBuilder.toString()).length;
            } else if (9 == i) {

                // Frame 9 is tested on the four bytes after its first byte. Depending on their hex
                // form, either a replacement or the whole frame is copied.
                byte[] a = new byte[PREFIX_SUFFIX];
                System.arraycopy(cmdList.get(i), 1, a, 0, PREFIX_SUFFIX);
                String b = Net.byte2HexStr(a);
                if ("".equals(b)) {
                    byte[] b1 = Net.hex2bytesSpace("");
                    System.arraycopy(b1, 0, dst, pos, b1.length);
                    len = b1.length;
                } else {
                    System.arraycopy(cmdList.get(i), 0, dst, pos, cmdList.get(i).length);
                    len = cmdList.get(i).length;
                }
            } else {
                System.arraycopy(cmdList.get(i), 0, dst, pos, cmdList.get(i).length);
                len = cmdList.get(i).length;
            }

            // pos always grows by the bytes actually written, so frames sit back to back in dst.
            pos += len;
        }
        return dst;

    }

    @Override
    public DevData parse(byte[] data) {
        DevDataUrtu096Asanke devData = new DevDataUrtu096Asanke(this, data);
        if (!devData.parseUrtuSegmentFields(data, CHAR_SEG, CHAR_FIELD, HEAD, TAIL))
            return null;
        return devData;
    }

    /**
     * Computes crc16 over every byte except the last three, splits it into two bytes with
     * Net.short2byte, and compares it with the two bytes stored at length - 3. The final
     * terminator byte is never covered by the CRC or compared.
     */
    public final boolean checkCrc(byte[] rawdata) {
        byte[] crc = Net.short2byte(Crypto.crc16(rawdata, 0, rawdata.length - 3));
        // CRC bytes equal to '(', CR or LF are shifted by one
        for (int i = 0; i < crc.length; i++) {
            if ((crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A)) {
                crc[i] = (byte) (crc[i] + 0x01);
            }
        }
        // Both sides are compared as shorts, so the byte order from Net.short2byte must match the
        // order fillCrc writes. It does, because fillCrc copies those same two bytes unchanged.
        if (Net.byte2short(rawdata, rawdata.length - 3) == Net.byte2short(crc, 0))
            return true;
        return false;
    }

    /**
     * Writes the CRC in place and returns the same array. The caller must size the frame with
     * three trailing bytes: fillCrc fills positions length - 3 and length - 2 and leaves the last
     * byte (set to 0x0D by every builder here) alone.
     */
    public final static byte[] fillCrc(byte[] data) {
        byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        // CRC bytes equal to '(', CR or LF are shifted by one
        for (int i = 0; i < crc.length; i++) {
            if ((crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A)) {
                crc[i] = (byte) (crc[i] + 0x01);
            }
        }
        // The CRC span ends before length - 3, so writing the CRC here does not change the
        // checksum it was computed from.
        System.arraycopy(crc, 0, data, data.length - 3, 2);
        return data;
    }

    /**
     * Each separator byte closes the current field, so adjacent separators produce an empty field.
     * Every other byte is appended as rendered by printf2Str. For bytes A, sep, sep, B the result
     * has three fields, the middle one empty. A trailing separator yields a trailing empty field,
     * and an empty array yields an empty list.
     */
    private List<String> stringSplit(byte[] b, byte str) {
        StringBuilder sBuilder = new StringBuilder();
        List<String> leifuList = new ArrayList<>();
        for (int i = 0; i < b.length; i++) {
            if (str == b[i]) {
                leifuList.add(sBuilder.toString());
                sBuilder = new StringBuilder();
            } else {
                sBuilder.append(Misc.printf2Str("", b[i]));
            }
            // The last field is added at the final index rather than after the loop, which is why
            // an empty input adds nothing at all.
            if (i == b.length - 1) {
                leifuList.add(sBuilder.toString());
            }
        }
        return leifuList;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
        byte[] data = null;
        if ("bat_charging_source".equals(id)) {
            data = ctrl_bat_charging_source(pn, devAddr, id, val);
        } else if ("bse_output_source_priority".equals(id)) {
            data = ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bat_battery_type".equals(id)) {
            data = ctrl_bat_battery_type(pn, devAddr, id, val);
        } else if ("gd_bse_output_frequency".equals(id)) {
            data = ctrl_gd_bse_output_frequency(pn, devAddr, id, val);
        } else if ("bat_max_charging_current".equals(id)) {
            data = ctrl_bat_max_charging_current(pn, devAddr, id, val);
        } else if ("bat_ac_charging_current".equals(id)) {
            data = ctrl_bat_ac_charging_current(pn, devAddr, id, val);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            data = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            data = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_float_voltage".equals(id)) {
            data = ctrl_bat_charging_float_voltage(pn, devAddr, id, val);
        } else if ("bat_restore_default_settings".equals(id)) {
            data = ctrl_bat_restore_default_settings(pn, devAddr, id, val);
        }
        if (data == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
        }
        return data;
    }

    /**
     * Builds an 8-byte frame: three fixed command bytes, val[0] and val[1] at positions 3 and 4,
     * CRC at 5 and 6, and 0x0D at 7. val must hold at least two bytes, and any bytes beyond the
     * second are ignored.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] val) {
        //PCP01^
        byte[] dst = new byte[8];
        dst[0] = 0x50;
        dst[1] = 0x43;
        dst[2] = 0x50;
        dst[3] = val[0];
        dst[4] = val[1];
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Same 8-byte layout as ctrl_bat_charging_source, with a different command prefix.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] val) {
        //POP01^
        byte[] dst = new byte[8];
        dst[0] = 0x50;
        dst[1] = 0x4F;
        dst[2] = 0x50;
        dst[3] = val[0];
        dst[4] = val[1];
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Same 8-byte layout again. Only the second and third prefix bytes differ.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] val) {
        //PBT01^
        byte[] dst = new byte[8];
        dst[0] = 0x50;
        dst[1] = 0x42;
        dst[2] = 0x54;
        dst[3] = val[0];
        dst[4] = val[1];
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Builds a 6-byte frame: one command byte, two value bytes at positions 1 and 2, CRC at 3 and
     * 4, and 0x0D at 5.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
        //F50
        byte[] dst = new byte[6];
        dst[0] = 0x46;
        dst[1] = val[0];
        dst[2] = val[1];
        dst[5] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Accepts 2 to 4 value bytes and returns null otherwise. A 2-byte value is padded at position
     * 6 with the fixed byte 0x30, so it ends at position 8 like a 3-byte value, and both give a
     * 12-byte frame with CRC at 9 and 10 and 0x0D at 11. A 4-byte value fills positions 6 to 9 and
     * gives a 13-byte frame with CRC at 10 and 11.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] val) {

        if (val.length <= 1 || val.length >= 5) {
            return null;
        }
        byte[] dst = null;

        if (val.length == 2) {
            dst = new byte[12];
            dst[0] = 0x4D;
            dst[1] = 0x4E;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = 0x30;
            dst[7] = val[0];
            dst[8] = val[1];
            dst[11] = 0x0D;
        } else if (val.length == 3) {
            dst = new byte[12];
            dst[0] = 0x4D;
            dst[1] = 0x4E;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = val[0];
            dst[7] = val[1];
            dst[8] = val[2];
            dst[11] = 0x0D;
        } else {
            dst = new byte[13];
            dst[0] = 0x4D;
            dst[1] = 0x4E;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = val[0];
            dst[7] = val[1];
            dst[8] = val[2];
            dst[9] = val[3];
            dst[12] = 0x0D;
        }
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Same lengths, padding and frame sizes as ctrl_bat_max_charging_current. Only the second
     * prefix byte differs.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {

        if (val.length <= 1 || val.length >= 5) {
            return null;
        }
        byte[] dst = null;

        if (val.length == 2) {
            dst = new byte[12];
            dst[0] = 0x4D;
            dst[1] = 0x55;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = 0x30;
            dst[7] = val[0];
            dst[8] = val[1];
            dst[11] = 0x0D;
        } else if (val.length == 3) {
            dst = new byte[12];
            dst[0] = 0x4D;
            dst[1] = 0x55;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = val[0];
            dst[7] = val[1];
            dst[8] = val[2];
            dst[11] = 0x0D;
        } else {
            dst = new byte[13];
            dst[0] = 0x4D;
            dst[1] = 0x55;
            dst[2] = 0x43;
            dst[3] = 0x48;
            dst[4] = 0x47;
            dst[5] = 0x43;
            dst[6] = val[0];
            dst[7] = val[1];
            dst[8] = val[2];
            dst[9] = val[3];
            dst[12] = 0x0D;
        }
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Builds an 11-byte frame: four prefix bytes, four value bytes at positions 4 to 7, CRC at 8
     * and 9, and 0x0D at 10. For 2- or 3-byte input only val[0] and val[1] are used and positions
     * 6 and 7 get fixed bytes, so the third byte of a 3-byte val is dropped. A 4-byte val is
     * copied whole.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] val) {

        if (val.length <= 1 || val.length >= 5) {
            return null;
        }
        byte[] dst = null;

        if (val.length == 2 || val.length == 3) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x53;
            dst[2] = 0x44;
            dst[3] = 0x56;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = 0x2E;
            dst[7] = 0x30;
            dst[10] = 0x0D;
        } else if (val.length == 4) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x53;
            dst[2] = 0x44;
            dst[3] = 0x56;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = val[2];
            dst[7] = val[3];
            dst[10] = 0x0D;
        } else {
            return null;
        }
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Same rules and 11-byte layout as ctrl_bat_battery_cut_off_voltage, with a different
     * four-byte prefix.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] val) {

        if (val.length <= 1 || val.length >= 5) {
            return null;
        }
        byte[] dst = null;

        if (val.length == 2 || val.length == 3) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x43;
            dst[2] = 0x56;
            dst[3] = 0x56;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = 0x2E;
            dst[7] = 0x30;
            dst[10] = 0x0D;
        } else if (val.length == 4) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x43;
            dst[2] = 0x56;
            dst[3] = 0x56;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = val[2];
            dst[7] = val[3];
            dst[10] = 0x0D;

        } else {
            return null;
        }
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Same rules and 11-byte layout as the other voltage builders, with its own four-byte prefix.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] val) {

        if (val.length <= 1 || val.length >= 5) {
            return null;
        }
        byte[] dst = null;

        if (val.length == 2 || val.length == 3) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x42;
            dst[2] = 0x46;
            dst[3] = 0x54;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = 0x2E;
            dst[7] = 0x30;
            dst[10] = 0x0D;
        } else if (val.length == 4) {
            dst = new byte[11];
            dst[0] = 0x50;
            dst[1] = 0x42;
            dst[2] = 0x46;
            dst[3] = 0x54;
            dst[4] = val[0];
            dst[5] = val[1];
            dst[6] = val[2];
            dst[7] = val[3];
            dst[10] = 0x0D;

        } else {
            return null;
        }
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Builds a 5-byte frame: two fixed command bytes, CRC at 2 and 3, and 0x0D at 4. val is not
     * read, so its length does not matter.
     */
    private byte[] ctrl_bat_restore_default_settings(String pn, byte devAddr, String id, byte[] val) {
        //PF
        byte[] dst = new byte[5];
        dst[0] = 0x50;
        dst[1] = 0x46;
        dst[4] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] data = null;
        if ("bse_output_source_priority".equals(id)) {
            data = read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bat_charging_source".equals(id)) {
            data = read_bat_charging_source(pn, devAddr, id);
        } else if ("bat_battery_type".equals(id)) {
            data = read_bat_battery_type(pn, devAddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {
            data = read_gd_bse_output_frequency(pn, devAddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            data = read_bat_max_charging_current(pn, devAddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            data = read_bat_ac_charging_current(pn, devAddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            data = read_bat_battery_cut_off_voltage(pn, devAddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            data = read_bat_charging_bulk_voltage(pn, devAddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            data = read_bat_charging_float_voltage(pn, devAddr, id);
        }
        if (data == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }
        return data;

    }

    /**
     * Builds an 8-byte query frame: five fixed command bytes, CRC at 5 and 6, and 0x0D at 7. The
     * id is not used in the frame.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Produces exactly the same bytes as read_bse_output_source_priority. Every read builder here
     * does.
     */
    private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Identical query frame. Only the id that selects it differs.
     */
    private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Identical query frame, built fresh on each call.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Identical query frame.
     */
    private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Identical query frame.
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;
    }

    /**
     * Identical query frame.
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Identical query frame.
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

    /**
     * Identical query frame, and the last read builder that ctrlRead dispatches to.
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
        //QPIRI
        byte[] dst = new byte[8];
        dst[0] = 0x51;
        dst[1] = 0x50;
        dst[2] = 0x49;
        dst[3] = 0x52;
        dst[4] = 0x49;
        dst[7] = 0x0D;
        DevUrtu096Asanke_16.fillCrc(dst);
        return dst;

    }

}
