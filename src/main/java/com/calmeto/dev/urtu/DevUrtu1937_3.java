/*
 * Requests two data segments from a device and joins their replies into a 414-byte block that
 * DevDataUrtu09E9Modbus parses. The class also holds the ASCII-hex frame codec and fillCrc, which
 * DevUrtu1937_2 and DevUrtu1939_3 also call to build their requests. datFetchCmds produces encoded
 * frames through fillCrc. checkFormat4Segment decodes each reply with parseDatas and checks its
 * length and data, and format decodes the replies again and joins their data parts.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1937_3 extends DevUrtu {
    
    private static final int PREFIX_SUFFIX = 10;

    /**
     * A decoded segment 0 reply must be 10 + 236 = 246 bytes, with its data starting at offset 7.
     */
    private static final int SEG0_LEN = (1 + 235);

    private static final int SEG1_LEN = (1 + 177);


    /**
     * The two raw frames differ only at index 4 and in the byte just before 0x0d, and fillCrc
     * overwrites that byte with the checksum in any case.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        
        {
            byte[] cmd0 =
                    {0x7e, 0x21, devaddr, 0x42, (byte) 0x41, (byte) 0xe0, (byte) 0x02,(byte) 0x01,(byte) 0xfd,0x39, 0x0d};
            byte[] bytes0 = fillCrc(cmd0);

            cmds.add(bytes0);
            
        }
        {
            byte[] cmd1 =
                    {0x7e, 0x21, devaddr, 0x42, (byte) 0x44, (byte) 0xe0, (byte) 0x02,(byte) 0x01,(byte) 0xfd,0x36, 0x0d};
            byte[] bytes1 = fillCrc(cmd1);

            cmds.add(bytes1);
            
        }
        
        return cmds;
    }

    /**
     * True only when the decoded reply has the exact length for seg and parseUrtuSegment accepts
     * its data part; a seg other than 0 or 1 gives false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        byte[] da = parseDatas(dat);

        if (seg == 0) {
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
        }
        return false;
    }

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


    /**
     * Segment 0 data fills offsets 0 to 235 and segment 1 data fills 236 to 413. A failed decode
     * or a missing reply is only logged, and the rest of the block stays zero.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN];

        try {
            System.arraycopy(parseDatas(segdat.get(0)), 1 + 6, dat,
                    0, SEG0_LEN);
            System.arraycopy(parseDatas(segdat.get(1)), 1 + 6, dat,
                    SEG0_LEN, SEG1_LEN);
            
            
        } catch (Exception e) {
            Log.debug("formatException:%s", e.getMessage());
        }
        return dat;
    }

    /**
     * Accepts only the 414-byte block from format; null means a wrong length or a failed
     * parseUrtuSegments.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != (SEG0_LEN + SEG1_LEN)) {
            return null;
        }
        DevDataUrtu09E9Modbus dd = new DevDataUrtu09E9Modbus(this, dat);
        return (dd.parseUrtuSegments(dat) ? dd : null);
    }

    /**
     * 把指令的每个字节取出来以ascll码转成hexstr再取hex转成指令
     */
    public static final byte[] datasChange(byte[] dat) {

        // 去掉前面的'~'和后面的'\r'
        byte[] trimmed = new byte[dat.length - 2];
        System.arraycopy(dat, 1, trimmed, 0, trimmed.length);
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

        // 加上前面的'~'和后面的'\r'
        byte[] result = new byte[converted.length + 2];
        result[0] = '~'; // hex: 7e
        result[result.length - 1] = '\r'; // hex: 0d

        System.arraycopy(converted, 0, result, 1, converted.length);

        return result;

    }

    public static final byte[] parseData(byte[] dat) {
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

    /**
     * 转换指令并把校验和(取反加一)写入结尾前的4个字节
     */
    public static final byte[] fillCrc(byte[] dat) {

        // The frame is expanded first, so the checksum covers ASCII characters rather than raw
        // bytes.
        byte[] result = datasChange(dat);
        short sum = 0;
        // Sums the bytes from index 1 up to length - 6, that is everything after '~' and before
        // the four checksum characters; for a 20-byte encoded frame that is indices 1 to 14, and
        // the checksum fills 15 to 18 before '\r' at 19.
        for (int i = 1; i < result.length - 5; i++) {
            sum += Net.byte2int(result[i]);
        }

        // The negated 16-bit sum makes sum plus checksum wrap to zero; for example, a sum of
        // 0x03A0 gives 0xFC60.
        sum = (short) (~sum + 1);
        // The checksum bytes from Net.short2byte are expanded to ASCII hex characters in the same
        // way as the body.
        byte[] change = dataChange(Net.short2byte(sum));
        System.arraycopy(change, 0, result, result.length - 5, change.length);

        return result;

    }
}
