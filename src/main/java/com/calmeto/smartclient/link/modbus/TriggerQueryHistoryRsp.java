/*
 * Message class for a history-query response: a response code, six byte fields y through s, a type
 * byte and raw segment bytes. bytes() passes the header's tid, devcode and devaddr plus these
 * fields to ModBus.encodeTriggerQueryHistoryRsp. toString prints the header and fields in hex.
 */
package com.calmeto.smartclient.link.modbus;

import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusMsg;

import misc.Misc;
import misc.Net;

public class TriggerQueryHistoryRsp extends ModBusMsg {
    /**
     * 响应码
     */
    public byte code;
    public byte y;
    public byte m;
    public byte d;
    public byte h;
    public byte mi;
    public byte s;
    public byte type;
    public byte[] segments = null;

    @Override
    public byte[] bytes() {
        // Non-null raw segments are run through parseSegments over their full length on every
        // call; null is passed on as null.
        return ModBus.encodeTriggerQueryHistoryRsp(header.tid, header.devcode, header.devaddr, code, y, m, d, h, mi, s, type, segments == null ? null : ModBus.parseSegments(segments, 0, segments.length));
    }

    @Override
    public String toString() {
        return Misc.printf2Str("%s, code: %02X, y: %02X, m: %02X, d: %02X, h: %02X, mi: %02X, s: %02X, segments: %s", header, code, y, m, d, h, mi, s, segments == null ? null : Net.byte2HexStrSpace(segments));
    }
}
