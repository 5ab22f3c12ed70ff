/*
 * Polls a device with three text-framed requests and merges the three replies into one 378-byte
 * record for DevDataUrtu1925OuLuSHW482006. Each request is ASCII hex text with a checksum, which
 * buildCommand wraps in one start byte and one end byte. Each reply has a 15-byte head, its
 * payload as hex text and a 5-byte tail. checkFormat4Segment validates reply i as segment i, and
 * format repeats that extraction, decodes the text and concatenates the results, which gives the
 * only length parse accepts.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import misc.Log;
import misc.Net;

/**
 * OULU-SHW48-2006
 */
public class DevUrtu1925OuLuSHW482006 extends DevUrtu {

    /**
     * 总数据长度
     */
    private static final int TOTAL_DATE_LEN = 378;

    /**
     * 头长度
     */
    private static final int HEAD_LEN = 15;

    /**
     * 尾长度
     */
    private static final int REAR_LEN = 5;

    /**
     * 每个段的长度
     */
    private final static int SEG0_LEN = 47;


    /**
     * Decoded length of the middle segment (reply index 1), carried as 256 hex characters.
     */
    private final static int SEG2_LEN = 128;


    /**
     * Full decoded length of the last segment, whose text is 406 characters; only the first 76
     * (SEG3_LEN_M1 * 2) must actually arrive.
     */
    private final static int SEG3_LEN = 203;

    /**
     * 第三段的最小长度
     */
    private final static int SEG3_LEN_M1 = 38;

    /**
     * 第三段中缺省时填充字符'0'的位置, 其余填充空格
     */
    private static final List<Integer> P_INDEX = Arrays.asList(84, 85, 150, 151, 216, 217, 282, 283, 348, 349);


    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

        ArrayList<byte[]> cmds = new ArrayList<>();

        String addrHex = Net.byte2HexStr(new byte[]{devaddr});

        // 协议帧头
        String soi = "7E";
        // 协议帧尾
        String eoi = "0D";
        // 第一段数据获取
        // 去掉帧头后的指令
        String cmd0 = "21" + addrHex + "4041E00200";
        // 校验位
        String checkSum0 = getCheckSumHex(cmd0);
        // The checksum covers only the text between the markers, and the 7E and 0D markers are
        // added afterwards.
        cmd0 = soi + cmd0 + checkSum0 + eoi;
        // Decodes the two outer markers into bytes and keeps the body, checksum included, as ASCII
        // characters.
        byte[] cmd00 = buildCommand(cmd0);

        cmds.add(cmd00);

        // 第二段数据获取
        String cmd1 = "21" + addrHex + "42410000";
        String checkSum1 = getCheckSumHex(cmd1);
        cmd1 = soi + cmd1 + checkSum1 + eoi;
        byte[] cmd11 = buildCommand(cmd1);
        cmds.add(cmd11);

        // 第三段数据获取
        String cmd3 = "21" + addrHex + "43410000";
        // The list order sets the segment indices 0, 1 and 2 used by checkFormat4Segment and
        // format.
        String checkSum3 = getCheckSumHex(cmd3);
        cmd3 = soi + cmd3 + checkSum3 + eoi;
        byte[] cmd33 = buildCommand(cmd3);
        cmds.add(cmd33);

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        try {
            if (seg == 0) {
                // 校验长度, 头 + 十六进制文本数据 + 尾
                int need = HEAD_LEN + SEG0_LEN * 2 + REAR_LEN;
                // Segment 0 must be exactly 15 + 94 + 5 = 114 bytes; segment 1 below must be 15 +
                // 256 + 5 = 276.
                if (dat.length != need) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, need, dat.length);

                    return false;
                }
                // 有效数据
                byte[] by = new byte[SEG0_LEN * 2];

                System.arraycopy(dat, HEAD_LEN, by, 0, by.length);

                // The 94 hex characters are decoded into 47 bytes, and any exception raised here
                // lands in the catch and gives false.
                return Objects.nonNull(parseUrtuSegment(0, Net.hex2bytes(new String(by))));
            } else if (seg == 1) {
                // 校验长度, 头 + 十六进制文本数据 + 尾
                int need = HEAD_LEN + SEG2_LEN * 2 + REAR_LEN;
                if (dat.length != need) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, need, dat.length);

                    return false;
                }
                // 有效数据
                byte[] by = new byte[SEG2_LEN * 2];

                System.arraycopy(dat, HEAD_LEN, by, 0, by.length);

                return Objects.nonNull(parseUrtuSegment(1, Net.hex2bytes(new String(by))));
            } else if (seg == 2) {
                // 校验最小长度
                int need = HEAD_LEN + SEG3_LEN_M1 * 2 + REAR_LEN;
                // Only a minimum of 15 + 76 + 5 = 96 bytes is enforced: longer text is cut to 406
                // characters and shorter text is padded.
                if (dat.length < need) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                                HEAD_LEN + SEG3_LEN * 2 + REAR_LEN, dat.length);
                    }
                    return false;
                }

                int dataLenth = dat.length;

                // 有效数据
                byte[] by = new byte[SEG3_LEN * 2];

                // 最后一些段落可能未返回，需要根据缺省值进行填充，否则无法解析
                if (dataLenth - HEAD_LEN - REAR_LEN >= by.length) {
                    System.arraycopy(dat, HEAD_LEN, by, 0, by.length);
                } else {
                    // The tail is left out, so a 96-byte reply copies 76 characters and fills
                    // positions 76 to 405.
                    System.arraycopy(dat, HEAD_LEN, by, 0, dataLenth - HEAD_LEN - REAR_LEN);
                    // 填充剩余的数据
                    for (int i = dataLenth - HEAD_LEN - REAR_LEN; i < by.length; i++) {
                        // The P_INDEX entries come in adjacent pairs that start at even indices,
                        // so each pair forms one whole hex byte of text "00".
                        if (P_INDEX.contains(i)) {
                            by[i] = '0';
                        } else {
                            by[i] = ' ';
                        }
                    }
                }

                return Objects.nonNull(parseUrtuSegment(2, Net.hex2bytes(new String(by))));
            }
        } catch (Exception e) {
            Log.error("segment check error , %s", e.getMessage());
            e.printStackTrace();
        }

        // Reached for any segment index outside 0 to 2 and after a caught exception.
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        try {
            // 第一段, 去掉头尾后的十六进制文本转换为byte数组
            byte[] bytes0 = segments.get(0);
            byte[] data0 = new byte[SEG0_LEN * 2];
            // Assumes each reply already passed checkFormat4Segment, since no length is checked
            // again here.
            System.arraycopy(bytes0, HEAD_LEN, data0, 0, data0.length);
            byte[] finalData0 = Net.hex2bytes(new String(data0));

            // 第二段
            byte[] bytes2 = segments.get(1);
            byte[] data2 = new byte[SEG2_LEN * 2];
            System.arraycopy(bytes2, HEAD_LEN, data2, 0, data2.length);
            byte[] finalData2 = Net.hex2bytes(new String(data2));

            // 第三段, 长度不足时按缺省值填充
            byte[] bytes3 = segments.get(2);

            int bytes3Lenth = bytes3.length;

            byte[] data3 = new byte[SEG3_LEN * 2];
            // Uses the same cut-or-pad rule as validation, so the bytes formatted here match those
            // checked earlier.
            if (bytes3Lenth - HEAD_LEN - REAR_LEN >= data3.length) {
                System.arraycopy(bytes3, HEAD_LEN, data3, 0, data3.length);
            } else {
                System.arraycopy(bytes3, HEAD_LEN, data3, 0, bytes3Lenth - HEAD_LEN - REAR_LEN);
                // 填充剩余的数据
                for (int i = bytes3Lenth - HEAD_LEN - REAR_LEN; i < data3.length; i++) {
                    if (P_INDEX.contains(i)) {
                        data3[i] = '0';
                    } else {
                        data3[i] = ' ';
                    }
                }
            }
            byte[] finalData3 = Net.hex2bytes(new String(data3));

            // 合并数组
            byte[] finalData = new byte[finalData0.length + finalData2.length + finalData3.length];
            System.arraycopy(finalData0, 0, finalData, 0, finalData0.length);
            System.arraycopy(finalData2, 0, finalData, finalData0.length, finalData2.length);
            System.arraycopy(finalData3, 0, finalData, finalData0.length + finalData2.length, finalData3.length);

            return finalData;
        } catch (Exception e) {
            Log.error("1925 format error, %s", e.getMessage());
            e.printStackTrace();

            // This one-byte fallback fails the 378-byte check in parse, so a failed format ends as
            // null there.
            return new byte[]{0};
        }
    }

    @Override
    public DevData parse(byte[] dat) {

        if (dat.length != TOTAL_DATE_LEN)
            return null;

        DevDataUrtu1925OuLuSHW482006 dd = new DevDataUrtu1925OuLuSHW482006(this, dat);

        return dd.parseUrtuSegments(dat) ? dd : null;
    }


    /**
     * Sums the ASCII values of the text, keeps the low 16 bits and returns the complement of (sum
     * - 1), which is the negated sum. For example, a sum of 256 gives ~255 = 0xFF00.
     */
    public String getCheckSumHex(String commandStr) {
        byte[] bytes = commandStr.getBytes();

        int sumInt = 0;
        for (byte b : bytes) {
            sumInt += b;
        }
        short sum = (short) (sumInt % 65536);
        sum--;
        return Net.short2HexStrSpace(new short[]{(short) ~sum});
    }


    /**
     * Expects at least four characters: two hex characters at each end are decoded and one byte of
     * each is copied, while the characters between are copied unchanged.
     */
    public byte[] buildCommand(String originCommand) {
        String soi = originCommand.substring(0, 2);
        String eoi = originCommand.substring(originCommand.length() - 2, originCommand.length());
        String command = originCommand.substring(2, originCommand.length() - 2);

        byte[] soiBytes = Net.hex2bytes(soi);
        byte[] eoiBytes = Net.hex2bytes(eoi);
        byte[] commandBytes = command.getBytes();

        byte[] finalBytes = new byte[soiBytes.length + commandBytes.length + eoiBytes.length];

        System.arraycopy(soiBytes, 0, finalBytes, 0, 1);
        System.arraycopy(commandBytes, 0, finalBytes, 1, commandBytes.length);
        System.arraycopy(eoiBytes, 0, finalBytes, 1 + commandBytes.length, 1);

        return finalBytes;
    }
}
