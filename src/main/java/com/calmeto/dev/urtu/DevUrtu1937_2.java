/*
 * Polls a device with four requests and joins the four replies into one 594-byte block.
 * datFetchCmds builds raw frames and passes them to DevUrtu1937_3.fillCrc, which expands each body
 * byte into two ASCII hex characters and writes a checksum. checkFormat4Segment decodes each reply
 * with parseDatas and checks its length and data part. format decodes the same replies and joins
 * their data parts in segment order 0 to 3, and parse hands that block to DevDataUrtu09E9Modbus.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1937_2 extends DevUrtu {
    
    /**
     * Decoded frame bytes around a segment's data: 7 before it, which is the offset 1 + 6 used
     * below, and 3 after it.
     */
    private static final int PREFIX_SUFFIX = 10;

    /**
     * A decoded segment 0 reply must be 10 + 151 = 161 bytes; the four segment lengths add up to
     * 594.
     */
    private static final int SEG0_LEN = (1 + 150);

    private static final int SEG1_LEN = (1 + 28);

    private static final int SEG2_LEN = (1 + 235);

    private static final int SEG3_LEN = (1 + 177);

    /**
     * Each raw frame is 0x7e, a body and 0x0d. fillCrc turns an 11-byte frame into 20 bytes and
     * overwrites the last two body bytes with a four-character checksum, so apart from those two
     * bytes the four frames differ only at indices 3 and 4.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        {// 01读(累计，动态同一指令)出厂时间 机型 版本号 保护等级 逆变器小时电量等
            byte[] cmd0 = {0x7e, 0x21, devaddr, 0x40, 0x41, (byte) 0xe0, 0x02, 0x01,
                    (byte) 0xfd, 0x3b, 0x0d};
            byte[] bytes0 = DevUrtu1937_3.fillCrc(cmd0);

            cmds.add(bytes0);

        }
        {// 02读配置(模组能力)数据
            byte[] cmd1 = {0x7e, 0x21, devaddr, 0x40, 0x44, (byte) 0xe0, 0x02, 0x01,
                    (byte) 0xfd, 0x38, 0x0d};
            byte[] bytes1 = DevUrtu1937_3.fillCrc(cmd1);

            cmds.add(bytes1);
        }
        {// 03读(累计，动态同一指令)A路/逆变实时数据
            // This frame and the next hold the same bytes as the two requests of DevUrtu1937_3,
            // whose segment lengths 236 and 178 match SEG2_LEN and SEG3_LEN here.
            byte[] cmd2 = {0x7e, 0x21, devaddr, 0x42, 0x41, (byte) 0xe0, 0x02, 0x01,
                    (byte) 0xfd, 0x39, 0x0d};
            byte[] bytes2 = DevUrtu1937_3.fillCrc(cmd2);

            cmds.add(bytes2);
        }
        {// 04读配置(A路/逆变配置)数据
            byte[] cmd3 = {0x7e, 0x21, devaddr, 0x42, 0x44, (byte) 0xe0, 0x02, 0x01,
                    (byte) 0xfd, 0x36, 0x0d};
            byte[] bytes3 = DevUrtu1937_3.fillCrc(cmd3);

            cmds.add(bytes3);
        }


        return cmds;
    }

    /**
     * True only when the reply decodes to the exact length for seg and parseUrtuSegment accepts
     * its data part; a seg outside 0 to 3 gives false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        if (dat == null) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pn);
            }
            return false;
        }

        // A reply equal to this fixed byte sequence is rejected as empty before any decoding.
        if ("284E414B73730D".equals(Net.byte2HexStr(dat))) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pn);
            }
            return false;
        }
        // The reply decoding turns ASCII hex pairs back into raw bytes; a body of odd length makes
        // parseData return null, and parseDatas then returns null as well.
        byte[] da = parseDatas(dat);
        if (da == null) {
            return false;
        }
        if (seg == 0) {
            // Example: a 320-byte reply decodes to 2 + 318 / 2 = 161 bytes and passes; its data is
            // bytes 7 to 157 and its trailer is bytes 158 to 160.
            if (da.length != (PREFIX_SUFFIX + SEG0_LEN)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, (PREFIX_SUFFIX + SEG0_LEN), dat.length);
                }
                return false;
            }

            return parseSeg0(da, 1 + 6, SEG0_LEN) != null;
        } else if (seg == 1) {
            if (da.length != (PREFIX_SUFFIX + SEG1_LEN)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, (PREFIX_SUFFIX + SEG1_LEN), dat.length);
                }
                return false;
            }

            return parseSeg1(da, 1 + 6, SEG1_LEN) != null;
        } else if (seg == 2) {
            if (da.length != (PREFIX_SUFFIX + SEG2_LEN)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, (PREFIX_SUFFIX + SEG2_LEN), dat.length);
                }
                return false;
            }

            return parseSeg2(da, 1 + 6, SEG2_LEN) != null;
        } else if (seg == 3) {
            if (da.length != (PREFIX_SUFFIX + SEG3_LEN)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, (PREFIX_SUFFIX + SEG3_LEN), dat.length);
                }
                return false;
            }

            return parseSeg3(da, 1 + 6, SEG3_LEN) != null;
        }
        return false;
    }

    /**
     * Copies the data part and lets the inherited parseUrtuSegment read it as segment 0, where
     * null means rejected; the len check fails only if a caller passes some other length.
     */
    private UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, part);
    }

    private UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, part);
    }

    private UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, part);
    }

    private UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, part);
    }

    /**
     * Segment data goes to offsets 0, 151, 180 and 416, each copied from offset 7 of its decoded
     * reply. A missing or undecodable reply is only logged, and that segment and every later one
     * stay as zero bytes.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];
        {
            try {
                System.arraycopy(parseDatas(segdat.get(0)), 1 + 6, dat, 0, SEG0_LEN);
                System.arraycopy(parseDatas(segdat.get(1)), 1 + 6, dat, SEG0_LEN, SEG1_LEN);
                System.arraycopy(parseDatas(segdat.get(2)), 1 + 6, dat, SEG0_LEN + SEG1_LEN,
                        SEG2_LEN);
                System.arraycopy(parseDatas(segdat.get(3)), 1 + 6, dat,
                        SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
            } catch (Exception e) {
                Log.debug("formatException:%s", e.getMessage());
            }
        }
        return dat;
    }

    /**
     * Returns null unless the block is 594 bytes long and DevDataUrtu09E9Modbus.parseUrtuSegments
     * succeeds.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN)) {
            return null;
        }
        {
            DevDataUrtu09E9Modbus dd = new DevDataUrtu09E9Modbus(this, dat);
            return (dd.parseUrtuSegments(dat) ? dd : null);
        }
    }

    /**
     * 把指令的每个字节取出来以ascll码转成hexstr再取hex转成指令
     */
    public static final byte[] datasChange(byte[] dat) {

        // 去掉前面的'~'和后面的'\r'
        byte[] trimmed = new byte[dat.length - 2];
        System.arraycopy(dat, 1, trimmed, 0, trimmed.length);
        // Only the body is expanded, so an n-byte frame comes back as 2 + 2 * (n - 2) bytes; an
        // input shorter than two bytes gives a negative array size.
        byte[] converted = dataChange(trimmed);

        // 加上前面的'~'和后面的'\r'
        byte[] result = new byte[converted.length + 2];
        result[0] = '~'; // hex: 7e
        result[result.length - 1] = '\r'; // hex: 0d

        System.arraycopy(converted, 0, result, 1, converted.length);

        return result;

    }

    /**
     * 单个字节的chacode，转成4位hex ,再取hex转成指令
     */
    private static final byte[] dataChange(byte[] dat) {
        // Example: for byte 0x21 with hex text "21", the codes of '2' and '1' are 0x32 and 0x31,
        // so the output holds the ASCII characters of the hex text, two bytes per input byte.
        String str = Net.byte2HexStr(dat);

        StringBuilder stb = new StringBuilder();

        // 遍历每个字符的 ASCII 码
        for (int i = 0; i < str.length(); i++) {

            // 获取字符的 ASCII 码
            int asciiCode = Integer.valueOf(str.charAt(i));
            stb.append(Misc.printf2Str("%02X", asciiCode));
        }

        return Net.hex2bytes(stb.toString());
    }

    /**
     * 把指令中每两个字节按ascll字符还原成hexstr再取hex转成指令
     */
    public static final byte[] parseDatas(byte[] dat) {

        // 去掉前面的'~'和后面的'\r'
        byte[] trimmed = new byte[dat.length - 2];
        System.arraycopy(dat, 1, trimmed, 0, trimmed.length);
        byte[] converted = parseData(trimmed);
        if (converted == null) {
            return null;
        }

        // 加上前面的'~'和后面的'\r'
        byte[] result = new byte[converted.length + 2];
        result[0] = '~'; // hex: 7e
        result[result.length - 1] = '\r'; // hex: 0d

        System.arraycopy(converted, 0, result, 1, converted.length);

        return result;

    }

    /**
     * Reverses dataChange: the bytes 0x32 0x31 give the hex text "3231", whose pairs become the
     * characters '2' and '1', and the text "21" then becomes the single byte 0x21, halving the
     * length.
     */
    public static final byte[] parseData(byte[] dat) {
        // An odd count of hex characters cannot be paired into whole bytes.
        if (dat.length % 2 != 0) {
            Log.debug("指令格式错误");
            return null;
        }
        String hex = Net.byte2HexStr(dat);

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < hex.length() - 1; i += 2) {

            // 将每2位16进制整数定为一组
            String output = hex.substring(i, (i + 2));
            // 将16进制数字解析为整数
            int decimal = Integer.parseInt(output, 16);

            sb.append((char) decimal);

        }
        return Net.hex2bytes(sb.toString());
    }
}
