/*
 * Builds the polling frames for this RTU device, checks its two replies and unpacks them, and
 * encodes writes of single settings. datFetchCmds yields a configuration query and then a data
 * query. checkFormat4Segment checks the reply to the first as segment 0 and the reply to the
 * second as segment 1. format joins their payloads into one 135-byte block, and parse turns that
 * block into a DevDataUrtu090ESmksolar. Every outgoing frame starts with 0x55 0xAA and the device
 * address, and ends with a 16-bit byte sum written by fillCrc; checkCrc expects one further byte
 * after the sum in replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Position;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Unified RTU Smksolar
 * 
 *
 */
public class DevUrtu090ESmksolar extends DevUrtu {

    private static final int PREFIX_SUFFIX = 7 + 3;
    /**
     * Payload length of the configuration reply. The full reply adds 10 framing bytes, 7 before
     * the payload and 3 after it, so it is 98 + 10 = 108 bytes.
     */
    private static final int CFG_LEN = 90 + 8;
    /**
     * Payload length of the data reply; with its 10 framing bytes the full reply is 37 + 10 = 47
     * bytes.
     */
    private static final int DAT_LEN = 30 + 7;

    /**
     * Returns the two queries in a fixed order; the position of each query in the list becomes the
     * segment index used by checkFormat4Segment and format.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String client, byte devAddr) {
        ArrayList<byte[]> list = new ArrayList<>();

        // Bytes 3 and 5..6 stay zero. Byte 4 set to 0x01 marks this as the configuration query,
        // while the data query below leaves it 0.
        byte[] queryCfg = new byte[9];
        queryCfg[0] = (byte) 0x55;
        queryCfg[1] = (byte) 0xAA;
        queryCfg[2] = devAddr;
        queryCfg[4] = (byte) 0x01;
        // Must run after the other bytes are set: it sums bytes 0..6 and writes the result into
        // bytes 7..8.
        fillCrc(queryCfg);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", client, Net.byte2HexStrSpace(queryCfg));
        }

        byte[] queryDat = new byte[9];
        queryDat[0] = (byte) 0x55;
        queryDat[1] = (byte) 0xAA;
        queryDat[2] = devAddr;
        fillCrc(queryDat);
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", client, Net.byte2HexStrSpace(queryDat));
        }

        // Configuration first, data second; index 0 and index 1 are read back with these meanings
        // everywhere else in the class.
        list.add(queryCfg);
        list.add(queryDat);

        return list;
    }

    /**
     * Accepts a reply only if its length, checksum and segment parse all pass. Any idx other than
     * 0 or 1, or a failed parse, ends at the final false.
     */
    @Override
    public final boolean checkFormat4Segment(String client, int idx, byte[] dat) {
        if (idx == 0) {
            if (dat.length != CFG_LEN + 10) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", client, idx, dat.length,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", client,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // The payload starts after the 7-byte header; only a non-null segment result counts as
            // a valid reply.
            UrtuSegmentVal val = parseCfg(dat, 7, CFG_LEN);
            if (val != null) {
                return true;
            }
        } else if (idx == 1) {
            if (dat.length != DAT_LEN + 10) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", client, idx, dat.length,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", client,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            UrtuSegmentVal val = parseDat(dat, 7, DAT_LEN);
            if (val != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> list) {
        // With validated replies this is (108 - 10) + (47 - 10) = 98 + 37 = 135 bytes:
        // configuration payload first, data payload right after at offset 98.
        byte[] ret = new byte[(list.get(0).length - 10) + (list.get(1).length - 10)];

        System.arraycopy(list.get(0), 7, ret, 0, CFG_LEN);
        System.arraycopy(list.get(1), 7, ret, CFG_LEN, DAT_LEN);

        return ret;
    }

    @Override
    public final DevData parse(byte[] data) {
        // Only the 135-byte block produced by format is accepted; any other length yields null
        // without parsing.
        if (data.length != 125 + 10) {
            return null;
        }

        DevDataUrtu090ESmksolar val = new DevDataUrtu090ESmksolar(this, data);
        if (val.parseUrtuSegments(data)) {
            return val;
        } else {
            return null;
        }
    }

    /**
     * Copies the payload out and parses it as segment 0; a length other than CFG_LEN gives null,
     * which callers treat as a rejected reply.
     */
    private final UrtuSegmentVal parseCfg(byte[] dat, int off, int len) {
        byte[] sub = new byte[len];
        System.arraycopy(dat, off, sub, 0, len);
        if (len == CFG_LEN) {
            return parseUrtuSegment(0, sub);
        }
        return null;
    }

    /**
     * Same as parseCfg, but for segment 1 with DAT_LEN bytes.
     */
    private final UrtuSegmentVal parseDat(byte[] dat, int off, int len) {
        byte[] sub = new byte[len];
        System.arraycopy(dat, off, sub, 0, len);
        if (len == DAT_LEN) {
            return parseUrtuSegment(1, sub);
        }
        return null;
    }

    /**
     * Sums every byte except the last three and compares the total with the 16-bit value read at
     * the third-last byte. The last byte of a reply is outside both the sum and the checksum. For
     * a 108-byte reply, bytes 0..104 are summed and the checksum is read from bytes 105..106.
     */
    private final boolean checkCrc(byte[] dat) {
        int sum = 0;
        for (int i = 0, len = dat.length - 3; i < len; i++) {
            sum += Net.byte2int(dat[i]);
        }
        int crcVal = Net.short2int(Net.byte2short(dat, dat.length - 3));
        return sum == crcVal;
    }

    /**
     * Sums all bytes but the last two, keeps the low 16 bits through the short cast, and writes
     * them into the final two bytes via Net.short2byte.
     */
    private final void fillCrc(byte[] dat) {
        int sum = 0;
        for (int i = 0, len = dat.length - 2; i < len; i++) {
            sum += Net.byte2int(dat[i]);
        }
        byte[] bytes = Net.short2byte((short) sum);
        System.arraycopy(bytes, 0, dat, dat.length - 2, 2);
    }

    /**
     * Turns a field name and its text value into one write frame, or returns null (after an error
     * log) when the field cannot be written.
     */
    public byte[] fieldCtrl(String client, byte devAddr, String field, String value) {
        // The field must both resolve to a Position and have a field defined at that Position; if
        // either lookup fails, no frame is built.
        Position position = getOptionalField(field);
        if (position == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %02X, id: %s, val: %s", client, devAddr, field,
                        value);
            }
            return null;
        }

        if (getField(position) == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %02X, id: %s, val: %s", client, devAddr, field,
                        value);
            }
            return null;
        }

        // Names other than the six below leave ret null and take the same error path as an unknown
        // field.
        byte[] ret = null;
        if ("battery_type".equals(field)) {
            ret = ctrl_field_battery_type(client, devAddr, field, value);
        } else if ("max_charge_current".equals(field)) {
            ret = ctrl_field_max_charge_current(client, devAddr, field, value);
        } else if ("buck_charge_voltage".equals(field)) {
            ret = ctrl_field_buck_charge_voltage(client, devAddr, field, value);
        } else if ("float_charge_voltage".equals(field)) {
            ret = ctrl_field_float_charge_voltage(client, devAddr, field, value);
        } else if ("load_off_battery_voltage".equals(field)) {
            ret = ctrl_field_load_off_battery_voltage(client, devAddr, field, value);
        } else if ("load_mode".equals(field)) {
            ret = ctrl_field_load_mode(client, devAddr, field, value);
        }

        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %02X, id: %s, val: %s", client, devAddr, field,
                        value);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %02X, id: %s, val: %s,  command: %s", client, devAddr, field, value,
                    Net.byte2HexStrSpace(ret));
        }
        return ret;
    }

    private final byte[] ctrl_field_battery_type(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 1 + 2 = 10
        byte[] order = new byte[10];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        // In every write frame, byte 3 is 0x01, byte 4 selects the setting, bytes 5..6 give the
        // value length (1 here), and byte 7 on carries the value.
        order[3] = (byte) 0x01;
        order[4] = (byte) 0x0C;
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x01;
        // The integer from Misc.forceInt0 is cast to byte, so only its low 8 bits are sent.
        order[7] = (byte) Misc.forceInt0(value);
        fillCrc(order);
        return order;
    }

    private final byte[] ctrl_field_max_charge_current(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 2 + 2 = 11
        byte[] order = new byte[11];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        order[3] = (byte) 0x01;
        order[4] = (byte) 0x0E;
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x02;
        // Scaled by 100 and sent as two bytes; for example, 12.5 becomes 1250.
        short val = (short) (Misc.forceFloat1(value) * 100);
        order[7] = Net.short2byte(val)[0];
        order[8] = Net.short2byte(val)[1];

        fillCrc(order);
        return order;
    }

    private final byte[] ctrl_field_buck_charge_voltage(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 2 + 2 = 11
        byte[] order = new byte[11];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        order[3] = (byte) 0x01;
        order[4] = (byte) 0x0F;
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x02;
        // Scaled by 10 into two bytes; for example, 12.5 becomes 125.
        short val = (short) (Misc.forceFloat1(value) * 10);
        order[7] = Net.short2byte(val)[0];
        order[8] = Net.short2byte(val)[1];

        fillCrc(order);
        return order;
    }

    private final byte[] ctrl_field_float_charge_voltage(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 2 + 2 = 11
        byte[] order = new byte[11];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        order[3] = (byte) 0x01;
        // Same encoding as the buck voltage, under setting code 0x10.
        order[4] = (byte) 0x10;
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x02;
        short val = (short) (Misc.forceFloat1(value) * 10);
        order[7] = Net.short2byte(val)[0];
        order[8] = Net.short2byte(val)[1];

        fillCrc(order);
        return order;
    }

    private final byte[] ctrl_field_load_off_battery_voltage(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 1 + 2 = 10
        byte[] order = new byte[10];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        order[3] = (byte) 0x01;
        order[4] = (byte) 0x2D;
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x01;

        short val = (short) (Misc.forceFloat1(value) * 10);

        // Only the low 8 bits of the scaled value go out in the single value byte. A value arrives
        // intact only when it scales to 255 or less; for example, 12.5 becomes 125.
        order[7] = (byte) val;

        fillCrc(order);
        return order;
    }

    /**
     * Here the requested mode itself goes in byte 4, where the other writes put the setting code.
     * The length bytes are zero, so no value follows, and the sum lands in bytes 7..8.
     */
    private final byte[] ctrl_field_load_mode(String client, byte devaddr, String field, String value) {
        // 7 + pdu + 2crc = 7 + 0 + 2 = 9
        byte[] order = new byte[9];
        order[0] = (byte) 0x55;
        order[1] = (byte) 0xAA;
        order[2] = devaddr;
        order[3] = (byte) 0x01;
        order[4] = (byte) Misc.forceInt0(value);
        order[5] = (byte) 0x00;
        order[6] = (byte) 0x00;

        fillCrc(order);
        return order;
    }
}
