/*
 * Polls one device in three rounds and builds control frames for it. Every frame has 7 header
 * bytes, whose bytes 5–6 hold a length word, then the data, a 16-bit additive checksum and two
 * fixed trailing bytes: 11 framing bytes in all. checkFormat4Segment validates each reply by
 * segment index, and format joins the 21-, 76- and 89-byte payloads into 186 bytes for parse.
 * fieldCtrl maps a field id to one of five control frames.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu028EKstar extends DevUrtu {
    /**
     * The 11 framing bytes are 7 ahead of the payload, 2 checksum bytes and 2 trailing bytes. This
     * gives the lengths checked below: 21 + 11 = 32, 76 + 11 = 87 and 89 + 11 = 100.
     */
    private static final int PREFIX_SUFFIX = 11;
    private static final int SN_LEN = 21;
    private static final int CFG_LEN = 76;
    private static final int DAT_LEN = 89;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Requests are added in segment order: 0 for 21 bytes, 1 for 76 bytes and 2 for 89 bytes.
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Bytes 5–6 are the length word, left at zero, which is what length(0) yields. Bytes 7–8
        // are the checksum slot.
        byte[] querySn = {-86, -86, devaddr, 0, 5, 0, 0, 0, 0, 10, 13};
        short crc = crc(querySn);
        byte[] crc_bytes = Net.short2byte(crc);
        // Index 7 is length − 4, the place where checkCrc reads the checksum back.
        System.arraycopy(crc_bytes, 0, querySn, 7, 2);
        cmds.add(querySn);
        if (Log.isDebug()) {
            Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(querySn));
        }
        byte[] queryCfg = {-86, -86, devaddr, 0, 0, 0, 0, 0, 0, 10, 13};
        short crc2 = crc(queryCfg);
        byte[] crc_bytes2 = Net.short2byte(crc2);
        System.arraycopy(crc_bytes2, 0, queryCfg, 7, 2);
        cmds.add(queryCfg);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg));
        }
        byte[] queryDat = {-86, -86, devaddr, 0, 12, 0, 0, 0, 0, 10, 13};
        short crc3 = crc(queryDat);
        byte[] crc_bytes3 = Net.short2byte(crc3);
        System.arraycopy(crc_bytes3, 0, queryDat, 7, 2);
        cmds.add(queryDat);
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDat));
        }
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int curSeg, byte[] output) {
        if (curSeg == 0) {
            if (output.length != 32) {
                if (Log.isDebug()) {
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, 32, Integer.valueOf(output.length), Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else if (!checkCrc(output)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else {
                // The payload starts at index 7. The segment passes only when the inherited
                // parseUrtuSegment returns a value.
                return parseSn(output, 7, 21) != null;
            }
        } else if (curSeg == 1) {
            if (output.length != 87) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, 87, Integer.valueOf(output.length), Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else if (!checkCrc(output)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else {
                return parseCfg(output, 7, 76) != null;
            }
        } else if (curSeg == 2) {
            if (output.length != 100) {
                if (Log.isDebug()) {
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, 100, Integer.valueOf(output.length), Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else if (!checkCrc(output)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else {
                return parseDat(output, 7, 89) != null;
            }
        } else {
            return false;
        }
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // Adds the three reply lengths and subtracts 3 × 11 framing bytes: 32 + 87 + 100 − 33 =
        // 186, the size parse requires. The payloads land at 0–20, 21–96 and 97–185.
        byte[] origin = new byte[(pdus.get(0).length + pdus.get(1).length + pdus.get(2).length) - 33];
        System.arraycopy(pdus.get(0), 7, origin, 0, 21);
        System.arraycopy(pdus.get(1), 7, origin, 21, 76);
        System.arraycopy(pdus.get(2), 7, origin, 97, 89);
        return origin;
    }

    @Override
    public DevData parse(byte[] output) {
        int origin_data_length = output.length;
        if (origin_data_length != 186) {
            return null;
        }
        DevDataUrtu028EKstar devData = new DevDataUrtu028EKstar(this, output);
        if (devData.parseUrtuSegments(output)) {
            return devData;
        }
        return null;
    }

    /**
     * Passes the payload to the inherited parseUrtuSegment as segment 0. parseCfg and parseDat use
     * segments 1 and 2.
     */
    private final UrtuSegmentVal parseSn(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_sn = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_sn, 0, dat_sn.length);
        if (dat_sn.length != 21) {
            return null;
        }
        return parseUrtuSegment(0, dat_sn);
    }

    private final UrtuSegmentVal parseCfg(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_cfg = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_cfg, 0, dat_cfg.length);
        if (dat_cfg.length != 76) {
            return null;
        }
        return parseUrtuSegment(1, dat_cfg);
    }

    private final UrtuSegmentVal parseDat(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_dat = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_dat, 0, dat_dat.length);
        if (dat_dat.length != 89) {
            return null;
        }
        return parseUrtuSegment(2, dat_dat);
    }

    /**
     * Reads the stored checksum four bytes from the end and compares it with a fresh sum from crc.
     */
    public static final boolean checkCrc(byte[] pdu_dat) {
        short crc = crc(pdu_dat);
        short recv_crc = Net.byte2short(pdu_dat, pdu_dat.length - 4);
        return recv_crc == crc;
    }

    /**
     * Leaves the last four bytes out of the sum, so neither the checksum slot nor the trailing
     * bytes count. Callers can therefore compute it before filling either one.
     */
    public static final short crc(byte[] pdu_dat) {
        int checksum = 0;
        for (int i = 0; i < pdu_dat.length - 4; i++) {
            checksum += Net.byte2int(pdu_dat[i]);
        }
        return (short) (checksum & 65535);
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {
        byte[] origin;
        if ("remote_shutdown".equals(id)) {
            origin = ctrl_field_remote_shutdown(pn, devaddr, id, value);
        } else if ("cancel_remote_shutdown".equals(id)) {
            origin = ctrl_field_cancel_remote_shutdown(pn, devaddr, id, value);
        } else if ("power_factor_set".equals(id)) {
            origin = ctrl_field_power_factor_set(pn, devaddr, id, value);
        } else if ("input_mode".equals(id)) {
            origin = ctrl_field_input_mode(pn, devaddr, id, value);
        } else if ("system_time".equals(id)) {
            origin = ctrl_field_system_time(pn, devaddr, id, value);
        } else {
            origin = null;
        }
        if (origin == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, Byte.valueOf(devaddr), id, Net.byte2HexStrSpace(value));
                return null;
            }
            return null;
        } else if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, Byte.valueOf(devaddr), id, Net.byte2HexStrSpace(value));
            return origin;
        } else {
            return origin;
        }
    }

    private final byte[] ctrl_field_remote_shutdown(String pn, byte devaddr, String id, byte[] value) {
        // Control frames have 2 in byte 3 and an action code in byte 4. This frame carries no
        // data, so its length word stays zero and the checksum goes to index 7.
        byte[] query = {-86, -86, devaddr, 2, 16, 0, 0, 0, 0, 10, 13};
        short crc = crc(query);
        byte[] crc_bytes = Net.short2byte(crc);
        System.arraycopy(crc_bytes, 0, query, 7, 2);
        return query;
    }

    private final byte[] ctrl_field_cancel_remote_shutdown(String pn, byte devaddr, String id, byte[] value) {
        byte[] query = {-86, -86, devaddr, 2, 17, 0, 0, 0, 0, 10, 13};
        short crc = crc(query);
        byte[] crc_bytes = Net.short2byte(crc);
        System.arraycopy(crc_bytes, 0, query, 7, 2);
        return query;
    }

    private final byte[] ctrl_field_power_factor_set(String pn, byte devaddr, String id, byte[] value) {
        // value needs at least 2 elements or this throws ArrayIndexOutOfBoundsException. length(2)
        // gives 0x2002, and the checksum goes to index 9, four from the end of the 13-byte frame.
        byte[] query = {-86, -86, devaddr, 2, 26, length(2)[0], length(2)[1], value[0], value[1], 0, 0, 10, 13};
        short crc = crc(query);
        byte[] crc_bytes = Net.short2byte(crc);
        System.arraycopy(crc_bytes, 0, query, 9, 2);
        return query;
    }

    private final byte[] ctrl_field_input_mode(String pn, byte devaddr, String id, byte[] value) {
        byte[] query = {-86, -86, devaddr, 2, 24, length(2)[0], length(2)[1], value[0], value[1], 0, 0, 10, 13};
        short crc = crc(query);
        byte[] crc_bytes = Net.short2byte(crc);
        System.arraycopy(crc_bytes, 0, query, 9, 2);
        return query;
    }

    private final byte[] ctrl_field_system_time(String pn, byte devaddr, String id, byte[] value) {
        // The frame size follows the data: 7 header bytes, value, 2 checksum bytes and 2 trailing
        // bytes. For example, 6 value bytes give a 17-byte frame with the checksum at index 13.
        byte[] query = new byte[value.length + 11];
        query[0] = -86;
        query[1] = -86;
        query[2] = devaddr;
        query[3] = 1;
        query[4] = 7;
        query[5] = length(value.length)[0];
        query[6] = length(value.length)[1];
        System.arraycopy(value, 0, query, 7, value.length);
        // Because crc skips the last four bytes, the checksum can be computed before the trailing
        // bytes are written.
        short crc = crc(query);
        byte[] crc_bytes = Net.short2byte(crc);
        System.arraycopy(crc_bytes, 0, query, query.length - 4, 2);
        query[query.length - 2] = 10;
        query[query.length - 1] = 13;
        return query;
    }

    // Low 12 bits carry the length, high 4 bits a nibble checksum of it
    public final byte[] length(int dataLen) {
        // For example, dataLen 291 (0x123) gives the nibble sum 1 + 2 + 3 = 6 and returns 0x6123,
        // while dataLen 2 gives 0x2002. Lengths above 4095 lose their high bits, and a nibble sum
        // above 15 keeps only its low 4 bits.
        short number_of_len = (short) (dataLen & 4095);
        int length_checksum = ((number_of_len >> 8) & 15) + ((number_of_len >> 4) & 15) + (number_of_len & 15);
        int length_checksum2 = length_checksum & 15;
        int length_checksum3 = (length_checksum2 << 12) & 61440;
        short number = (short) (number_of_len | length_checksum3);
        return Net.short2byte(number);
    }
}
