/*
 * Requests one data segment with a single encoded frame and accepts replies of several lengths by
 * padding them to one fixed size. datFetchCmds builds the request through DevUrtu1937_3.fillCrc.
 * checkFormat4Segment and format both decode a reply with parseDatas, copy it into an 83-byte
 * buffer with its 3 trailing bytes moved to the end, and take the 73 data bytes at offset 7.
 * format returns those bytes for parse, which hands them to DevDataUrtu1939_3.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1939_3 extends DevUrtu {
    
    private static final int PREFIX_SUFFIX = 10;

    /**
     * Data bytes in the padded frame; 10 + 73 = 83 is both the buffer size and the length of a
     * full reply.
     */
    private static final int SEG0_LEN = (1 + 72);


    /**
     * The 10-byte raw frame becomes 18 bytes after fillCrc. Its bytes 0xfd and 0xa4 before 0x0d
     * are overwritten by the checksum, which sums encoded indices 1 to 12.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        
        {
            byte[] cmd0 =
                    {0x7e, 0x20, devaddr, (byte) 0xd0, (byte) 0x41, (byte) 0x00, (byte) 0x00,(byte) 0xfd,(byte) 0xa4, 0x0d};
            byte[] bytes0 = DevUrtu1937_3.fillCrc(cmd0);

            cmds.add(bytes0);
            
        }
        
        return cmds;
    }

    /**
     * Short replies are padded: the decoded frame minus its last 3 bytes goes to the start of the
     * 83-byte buffer, zeros fill the gap, and the 3 trailing bytes land at 80 to 82. Example: a
     * 35-byte reply keeps bytes 0 to 31, so of the 73 data bytes read from offset 7 only the first
     * 25 come from the reply and the other 48 are zero.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        byte[] bytes = new byte[SEG0_LEN+10];

        byte[] parseDatas = parseDatas(dat);
        
        System.arraycopy(parseDatas, 0, bytes, 0, parseDatas.length-3);
        if (parseDatas.length<=bytes.length) {
            // Only these decoded lengths are accepted, each 12 bytes apart; 83 is the full-length
            // frame.
            if (parseDatas.length == 35 || parseDatas.length == 47 || parseDatas.length == 59 || parseDatas.length == 71 || parseDatas.length == 83) {
                // 短帧把结尾3个字节移到定长缓冲区末尾
                System.arraycopy(parseDatas, parseDatas.length-3, bytes, bytes.length-3, 3);

                if (seg == 0) {
                    // The buffer is always 83 bytes, so this check always passes; the list of
                    // lengths above is the real length test.
                    if (bytes.length != (PREFIX_SUFFIX + SEG0_LEN)) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                                    pn, (PREFIX_SUFFIX + SEG0_LEN), bytes.length);
                        }
                        return false;
                    }

                    return parseSeg0(bytes, 1 + 6, SEG0_LEN) != null;
                }
            }else {
                // Reached for a decoded length of at most 83 that is not in the list.
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, (PREFIX_SUFFIX + SEG0_LEN), parseDatas.length);
                }
                return false;
            }
        }else {
            // Reached for a decoded length of 84 to 86; a longer one already makes the copy above
            // throw.
            if (Log.isDebug()) {
                Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                        pn, (PREFIX_SUFFIX + SEG0_LEN), parseDatas.length);
            }
            return false;
        }

        // Reached only for an accepted length with a seg other than 0, since this device has a
        // single segment.
        return false;
    }

    private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, part);
    }


    /**
     * Pads and extracts exactly as checkFormat4Segment does and returns the 73 data bytes. For a
     * length outside the list it returns the whole decoded frame instead, which parse rejects
     * unless that frame is 73 bytes long.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        
        byte[] bytes = new byte[SEG0_LEN+10];

        byte[] parseDatas = parseDatas(segdat.get(0));

        System.arraycopy(parseDatas, 0, bytes, 0, parseDatas.length-3);
        if (parseDatas.length<=bytes.length) {
            if (parseDatas.length == 35 || parseDatas.length == 47 || parseDatas.length == 59 || parseDatas.length == 71 || parseDatas.length == 83) {
                System.arraycopy(parseDatas, parseDatas.length-3, bytes, bytes.length-3, 3);
                {
                    
                    byte[] dat = new byte[SEG0_LEN];
                    System.arraycopy(bytes, 1 + 6, dat, 0, SEG0_LEN);
                    return dat;
                }
                
            }else {
                return parseDatas;
            }
        }else {
            return parseDatas;
        }
    }

    /**
     * Accepts only 73 bytes, and returns a DevDataUrtu1939_3 when its parseUrtuSegments succeeds,
     * otherwise null.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != SEG0_LEN) {
            return null;
        }
        DevDataUrtu1939_3 duu = new DevDataUrtu1939_3(this, dat);
        return (duu.parseUrtuSegments(dat) ? duu : null);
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

}
