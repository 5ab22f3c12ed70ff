/*
 * Talks to a device whose frames carry each byte between a 0x7e start and a 0x0d end as two ASCII
 * hex characters, with a four-character checksum just before the end byte. datFetchCmds builds two
 * such requests with fillCrc. checkFormat4Segment decodes each reply with parseDatas, checks its
 * decoded length and checksum, and trial-parses its payload. format then joins the 59-byte and
 * 37-byte payloads into the 96-byte block that parse expects. fillCrc, datasChange and dataChange
 * encode outgoing frames, while checkCrc, parseDatas and parseData decode incoming ones.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0706Alex02 extends DevUrtu {

    /**
     * Framing bytes around each payload in a decoded reply: seven before it (0x7e plus six header
     * bytes) and three after it (two checksum bytes and 0x0d).
     */
    private static final int PREFIX_SUFFIX = 10;
    private static final int SEG0_LEN = 59;
    private static final int SEG1_LEN = 37;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte dv) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // 7e 25 0a 46 42 e0 02 0a 00 00 0d
        byte[] cmd = {0x7e, 0x25, dv, 0x46, 0x42, (byte) 0xe0, 0x02, dv, 0, 0, 0x0d};
        // For this 11-byte command fillCrc returns 20 bytes: 0x7e, 18 ASCII characters and 0x0d.
        byte[] cmd01 = fillCrc(cmd);

        // 7e 25 0a 46 44 e0 02 0a 00 00 0d
        byte[] cmd1 = {0x7e, 0x25, dv, 0x46, 0x44, (byte) 0xe0, 0x02, dv, 0, 0, 0x0d};
        byte[] cmd11 = fillCrc(cmd1);
        // cmd01 is added first; format reads index 0 as the 59-byte segment and index 1 as the
        // 37-byte one.
        cmds.add(cmd01);
        cmds.add(cmd11);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] pdu) {
        // parseData returns null for an odd-length body, so odd frames are rejected here before
        // parseDatas would use that result.
        if (pdu == null || pdu.length % 2 != 0) {
            if (Log.isDebug()) Log.debug("The returned byte data is an odd number,pn: %s,need: %d", pn, pdu == null ? 0 : pdu.length);
            return false;
        }
        // datas is the decoded frame: 0x7e, half as many raw bytes as the ASCII body, then 0x0d.
        // For example, a 136-byte reply decodes to 1 + 67 + 1 = 69 bytes.
        byte[] datas = parseDatas(pdu);

        if (seg == 0) {
            if (datas.length != SEG0_LEN + PREFIX_SUFFIX) { // 69
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, pdu.length);
                return false;
            }
            // The checksum is verified on the raw ASCII pdu, not on the decoded datas.
            if (!checkCrc(pdu)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            // Only a non-null result matters here; the parsed value is discarded, and format
            // extracts the same bytes again later.
            UrtuSegmentVal segVal = parseSeg0(datas, 7, SEG0_LEN);
            if (segVal == null) {
                return false;
            }
        } else if (seg == 1) {
            // 37 + 10 = 47 decoded bytes, which means a raw reply of 2 + 2 * 45 = 92 bytes.
            if (datas.length != SEG1_LEN + PREFIX_SUFFIX) { // 47
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, pdu.length);
                return false;
            }
            if (!checkCrc(pdu)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg1(datas, 7, SEG1_LEN);
            if (segVal == null) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // Both frames are decoded again and 10 framing bytes are dropped from each: 69 + 47 - 20 =
        // 96 = 59 + 37. This relies on both frames having passed checkFormat4Segment.
        byte[] segCatchVal = new byte[parseDatas(pdus.get(0)).length + parseDatas(pdus.get(1)).length - (PREFIX_SUFFIX * 2)];
        System.arraycopy(parseDatas(pdus.get(0)), 7, segCatchVal, 0, SEG0_LEN);
        System.arraycopy(parseDatas(pdus.get(1)), 7, segCatchVal, SEG0_LEN, SEG1_LEN);
        return segCatchVal;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Anything other than the 96 bytes built by format yields null.
        if (dat.length != (SEG0_LEN + SEG1_LEN)) return null;
        DevDataUrtu0706Alex02 data = new DevDataUrtu0706Alex02(this, dat);
        boolean ok = data.parseUrtuSegments(dat);
        return ok ? data : null;
    }


    private final UrtuSegmentVal parseSeg0(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        // subPdu is allocated with len, so the test below rejects only when a caller passes a len
        // other than SEG0_LEN.
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG0_LEN) {
            return null;
        }
        // A null from the inherited parseUrtuSegment makes checkFormat4Segment reject the segment.
        return parseUrtuSegment(0, subPdu);
    }

    private final UrtuSegmentVal parseSeg1(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, subPdu);
    }

    /**
     * 校验和是ASCII码字节的和取反再加1
     */
    public static final byte[] fillCrc(byte[] datas) {

        // The checksum is summed over this ASCII-expanded frame, not over the original command
        // bytes.
        byte[] result = datasChange(datas);
        //校验和计算
        short add = 0;
        int temp = 0;
        int crcLength = 5;
        // Starts at index 1, skipping 0x7e, and stops before the last five bytes (four checksum
        // characters and 0x0d). For a 20-byte command that covers indices 1 to 14.
        for (int i = 1; i < result.length - crcLength; i++) {
            temp = Net.byte2int(result[i]);
            add += temp;
        }
        // The short sum wraps modulo 65536 before negation; for example, a sum of 0x02F0 becomes
        // 0xFD10.
        add = (short) ((~add) + 1);
        byte[] val = Net.short2byte(add);
        // The two checksum bytes become four ASCII characters, which exactly fill the placeholder
        // slots copied over next.
        byte[] crc = dataChange(val);
        System.arraycopy(crc, 0, result, result.length - crcLength, crc.length);
        return result;
    }


    public final boolean checkCrc(byte[] pdu) {
        short op1Val = 0;
        short op2Val = 0;

        int crcLength = 5;
        // Uses the same summation range and negation as fillCrc.
        for (int i = 1; i < pdu.length - crcLength; i++) {
            int temp = Net.byte2int(pdu[i]);
            op1Val += temp;
        }
        op1Val = (short) ((~op1Val) + 1);

        byte[] op2Pdu = new byte[4];
        // The four ASCII checksum characters sit just before the closing 0x0d; parseData turns
        // them back into two bytes for comparison.
        System.arraycopy(pdu, pdu.length - crcLength, op2Pdu, 0, op2Pdu.length);
        op2Val = Net.byte2short(parseData(op2Pdu), 0);
        return op2Val == op1Val;
    }

    //每个16进制字符转成其ASCII码字节
    private static final byte[] dataChange(byte[] dat) {
        String result = Net.byte2HexStr(dat);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            // For example, byte 0x25 gives the text "25", whose characters are appended as "32"
            // and "35", so hex2bytes yields 0x32 0x35.
            sb.append(Misc.printf2Str("%02X", Integer.valueOf(c)));
        }
        return Net.hex2bytes(sb.toString());
    }

    public static final byte[] parseData(byte[] dat) {
        if (dat.length % 2 != 0) {
            Log.debug("指令格式错误");
            return null;
        }
        String oper = Net.byte2HexStr(dat);
        StringBuffer sb = new StringBuffer();
        // Reverses dataChange: each input byte is read as a character code, the characters form
        // hex text, and hex2bytes decodes that text. So 0x32 0x35 gives "25" and then 0x25, and
        // the output is half the input length.
        for (int i = 0; i < oper.length() - 1; i = i + 2) {
            String str = oper.substring(i, i + 2);
            char c = (char) Integer.parseInt(str, 16);
            sb.append(c);
        }
        return Net.hex2bytes(sb.toString());
    }

    public static final byte[] datasChange(byte[] dat) {
        // Only the inner bytes are encoded; the first and last are replaced with a fixed 0x7e and
        // 0x0d whatever their input values.
        byte[] op = new byte[dat.length - 2];
        System.arraycopy(dat, 1, op, 0, op.length);
        byte[] datPdu = dataChange(op);
        byte[] res = new byte[datPdu.length + 2];
        res[0] = 0x7e;
        res[res.length - 1] = 0x0d;
        System.arraycopy(datPdu, 0, res, 1, datPdu.length);
        return res;
    }

    public static final byte[] parseDatas(byte[] dat) {
        // Mirrors datasChange: it strips the end bytes, decodes the body, and re-adds 0x7e and
        // 0x0d.
        byte[] datas = new byte[dat.length - 2];
        System.arraycopy(dat, 1, datas, 0, datas.length);
        byte[] strs = parseData(datas);
        byte[] res = new byte[strs.length + 2];
        res[0] = 0x7e;
        res[res.length - 1] = 0x0d;
        System.arraycopy(strs, 0, res, 1, strs.length);
        return res;
    }

}
