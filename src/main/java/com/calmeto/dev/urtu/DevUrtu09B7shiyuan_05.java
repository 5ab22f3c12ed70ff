/*
 * Checks replies for the fifteen data segments of one device type, joins their payloads into a
 * single 571-byte record and turns that record into a DevDataUrtu09B7. It also builds command
 * frames for writing settings. datFetchCmds returns one empty fetch command per segment index 0 to
 * 14. checkFormat4Segment checks each reply against that segment's length plus one framing byte on
 * each side, then runs the inherited segment parser on the payload. format copies the framed
 * payloads together in index order without checking them, so every reply should pass
 * checkFormat4Segment first. parse accepts only that joined length. fieldCtrl and ctrlRead choose
 * a builder by setting name; most write builders put a fixed prefix, the value bytes and a 0x0D
 * terminator into the frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Each segment index 0 to 14 has its own length constant, its own branch in checkFormat4Segment,
 * its own parseSeg method, its own copy step in format and its own term in the length sums of
 * format and parse. Resizing or adding a segment means changing all of these together.
 */
public class DevUrtu09B7shiyuan_05 extends DevUrtu {
    /**
     * Framing bytes per segment reply: one before the payload and one after. Payloads are read
     * from offset 1 and a reply must be its payload length plus 2; for example, segment 13 needs a
     * 6-byte reply whose 4 payload bytes sit at indices 1 to 4.
     */
    private static final int PREFIX_SUFFIX = 2;

    /**
     * Payload length of each segment in bytes. The fifteen values add up to 571, which is the size
     * format builds and the only length parse accepts. A segment starts in that record at the sum
     * of the lengths before it, so segment 1 starts at 45 and segment 14 at 453.
     */
    private static final int SEG0_LEN = 45;//45
    private static final int SEG1_LEN = 20;//20
    private static final int SEG2_LEN = 1;//1
    private static final int SEG3_LEN = 16;//16
    private static final int SEG4_LEN = 23;//23
    private static final int SEG5_LEN = 57;//57
    private static final int SEG6_LEN = 25;//25
    private static final int SEG7_LEN = 17;//17
    private static final int SEG8_LEN = 103;//103
    private static final int SEG9_LEN = 70;//70
    private static final int SEG10_LEN = 17;//17
    private static final int SEG11_LEN = 19;//19
    private static final int SEG12_LEN = 36;//36
    private static final int SEG13_LEN = 4;//4
    private static final int SEG14_LEN = 118;//118

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        // The list position is the segment index that later replies are checked against. Every
        // entry is an empty array, and pn and devAddr are not used.
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(new byte[]{});//第0段
        list.add(new byte[]{});//第1段
        list.add(new byte[]{});//第2段
        list.add(new byte[]{});//第3段
        list.add(new byte[]{});//第4段
        list.add(new byte[]{});//第5段
        list.add(new byte[]{});//第6段
        list.add(new byte[]{});//第7段
        list.add(new byte[]{});//第8段
        list.add(new byte[]{});//第9段
        list.add(new byte[]{});//第10段
        list.add(new byte[]{});//第11段
        list.add(new byte[]{});//第12段
        list.add(new byte[]{});//第13段
        list.add(new byte[]{});//第14段
        return list;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] data) {
        // Every branch takes the same two steps: it rejects a reply whose total length is not the
        // segment payload plus PREFIX_SUFFIX, then parses the payload from offset 1 with the
        // matching parseSeg method. The parsed value is only tested for null and then dropped, so
        // nothing from the reply is kept here.
        if (segIndex == 0) {//第0段

            // For segment 0 the reply must be exactly 47 bytes; a 46- or 48-byte reply fails here
            // and is logged only when debug logging is on.
            if (data.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // A null from parseSeg0 means the copied payload was refused by parseUrtuSegment, so
            // the reply is rejected.
            UrtuSegmentVal seg0 = parseSeg0(data, 1, SEG0_LEN);

            if (seg0 == null) {
                return false;
            }
        } else if (segIndex == 1) {//第1段

            if (data.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg1 = parseSeg1(data, 1, SEG1_LEN);

            if (seg1 == null) {
                return false;
            }
        } else if (segIndex == 2) {//第2段

            // Segment 2 has a one-byte payload, so its reply is three bytes long with the value at
            // index 1.
            if (data.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg2 = parseSeg2(data, 1, SEG2_LEN);

            if (seg2 == null) {
                return false;
            }
        } else if (segIndex == 3) {//第3段

            if (data.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg3 = parseSeg3(data, 1, SEG3_LEN);

            if (seg3 == null) {
                return false;
            }
        } else if (segIndex == 4) {//第4段

            if (data.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg4 = parseSeg4(data, 1, SEG4_LEN);

            if (seg4 == null) {
                return false;
            }
        } else if (segIndex == 5) {//第5段

            if (data.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg5 = parseSeg5(data, 1, SEG5_LEN);

            if (seg5 == null) {
                return false;
            }
        } else if (segIndex == 6) {//第6段

            if (data.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg6 = parseSeg6(data, 1, SEG6_LEN);

            if (seg6 == null) {
                return false;
            }
        } else if (segIndex == 7) {//第7段

            if (data.length != SEG7_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg7 = parseSeg7(data, 1, SEG7_LEN);

            if (seg7 == null) {
                return false;
            }
        } else if (segIndex == 8) {//第8段

            // Segment 8 replies must be 105 bytes: 103 of payload between the two framing bytes.
            if (data.length != SEG8_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg8 = parseSeg8(data, 1, SEG8_LEN);

            if (seg8 == null) {
                return false;
            }
        } else if (segIndex == 9) {//第9段

            if (data.length != SEG9_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg9 = parseSeg9(data, 1, SEG9_LEN);

            if (seg9 == null) {
                return false;
            }
        } else if (segIndex == 10) {//第10段

            if (data.length != SEG10_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg10 = parseSeg10(data, 1, SEG10_LEN);

            if (seg10 == null) {
                return false;
            }
        } else if (segIndex == 11) {//第11段

            if (data.length != SEG11_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg11 = parseSeg11(data, 1, SEG11_LEN);

            if (seg11 == null) {
                return false;
            }
        } else if (segIndex == 12) {//第12段

            if (data.length != SEG12_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg12 = parseSeg12(data, 1, SEG12_LEN);

            if (seg12 == null) {
                return false;
            }
        } else if (segIndex == 13) {//第13段

            if (data.length != SEG13_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg13 = parseSeg13(data, 1, SEG13_LEN);

            if (seg13 == null) {
                return false;
            }
        } else if (segIndex == 14) {//第14段

            // Segment 14 is the largest: its reply is 120 bytes, 118 of them payload.
            if (data.length != SEG14_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN
                            + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            UrtuSegmentVal seg14 = parseSeg14(data, 1, SEG14_LEN);

            if (seg14 == null) {
                return false;
            }
        } else {
            // Any index outside 0 to 14, including a negative one, is rejected here without
            // logging.
            return false;
        }

        // Reached only when the length matched and the segment parser returned a non-null value.
        return true;
    }

    /**
     * Copies len bytes, starting at start, into a new array and passes it to parseUrtuSegment with
     * segment index 0. The copy is allocated with len, so the length test below fails only when a
     * caller passes a len other than SEG0_LEN. A source shorter than start + len makes arraycopy
     * throw IndexOutOfBoundsException before that test is reached.
     */
    private final UrtuSegmentVal parseSeg0(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, data);
    }

    /**
     * Works like parseSeg0 for index 1 with a 20-byte payload.
     */
    private final UrtuSegmentVal parseSeg1(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, data);
    }

    /**
     * Works like parseSeg0 for index 2 with a one-byte payload.
     */
    private final UrtuSegmentVal parseSeg2(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, data);
    }

    private final UrtuSegmentVal parseSeg3(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, data);
    }

    private final UrtuSegmentVal parseSeg4(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, data);
    }

    private final UrtuSegmentVal parseSeg5(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG5_LEN) {
            return null;
        }

        return parseUrtuSegment(5, data);
    }

    private final UrtuSegmentVal parseSeg6(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG6_LEN) {
            return null;
        }

        return parseUrtuSegment(6, data);
    }

    private final UrtuSegmentVal parseSeg7(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG7_LEN) {
            return null;
        }

        return parseUrtuSegment(7, data);
    }

    /**
     * Works like parseSeg0 for index 8 with a 103-byte payload.
     */
    private final UrtuSegmentVal parseSeg8(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG8_LEN) {
            return null;
        }

        return parseUrtuSegment(8, data);
    }

    private final UrtuSegmentVal parseSeg9(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG9_LEN) {
            return null;
        }

        return parseUrtuSegment(9, data);
    }

    private final UrtuSegmentVal parseSeg10(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG10_LEN) {
            return null;
        }

        return parseUrtuSegment(10, data);
    }

    private final UrtuSegmentVal parseSeg11(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG11_LEN) {
            return null;
        }

        return parseUrtuSegment(11, data);
    }

    private final UrtuSegmentVal parseSeg12(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG12_LEN) {
            return null;
        }

        return parseUrtuSegment(12, data);
    }

    private final UrtuSegmentVal parseSeg13(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG13_LEN) {
            return null;
        }

        return parseUrtuSegment(13, data);
    }

    /**
     * Works like parseSeg0 for index 14, the 118-byte payload that ends the record.
     */
    private final UrtuSegmentVal parseSeg14(byte[] output, int start, int len) {
        // 拷贝数据内容
        byte[] data = new byte[len];
        System.arraycopy(output, start, data, 0, data.length);

        if (data.length != SEG14_LEN) {
            return null;
        }

        return parseUrtuSegment(14, data);
    }

    /**
     * Builds the 571-byte record by copying each reply's payload in index order, skipping the
     * leading framing byte and leaving out the trailing one. It needs at least 15 replies, each at
     * least its payload length plus one byte long. A shorter list throws IndexOutOfBoundsException
     * from get, and a short reply throws from arraycopy.
     */
    @Override
    public byte[] format(ArrayList<byte[]> arrayList) {

        // Write offset into data, advanced by each segment length in turn: 0, 45, 65, 66 and 82
        // for the first five segments.
        int dst = 0;
        // 571 bytes, the same sum that parse requires.
        byte[] data = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];

        byte[] seg = arrayList.get(0);//第0段
        System.arraycopy(seg, 1, data, dst, SEG0_LEN);
        dst += SEG0_LEN;
        seg = arrayList.get(1);//第1段
        System.arraycopy(seg, 1, data, dst, SEG1_LEN);
        dst += SEG1_LEN;
        seg = arrayList.get(2);//第2段
        System.arraycopy(seg, 1, data, dst, SEG2_LEN);
        dst += SEG2_LEN;
        seg = arrayList.get(3);//第3段
        System.arraycopy(seg, 1, data, dst, SEG3_LEN);
        dst += SEG3_LEN;
        seg = arrayList.get(4);//第4段
        System.arraycopy(seg, 1, data, dst, SEG4_LEN);
        dst += SEG4_LEN;
        seg = arrayList.get(5);//第5段
        System.arraycopy(seg, 1, data, dst, SEG5_LEN);
        dst += SEG5_LEN;
        seg = arrayList.get(6);//第6段
        System.arraycopy(seg, 1, data, dst, SEG6_LEN);
        dst += SEG6_LEN;
        seg = arrayList.get(7);//第7段
        System.arraycopy(seg, 1, data, dst, SEG7_LEN);
        dst += SEG7_LEN;
        seg = arrayList.get(8);//第8段
        System.arraycopy(seg, 1, data, dst, SEG8_LEN);
        dst += SEG8_LEN;
        seg = arrayList.get(9);//第9段
        System.arraycopy(seg, 1, data, dst, SEG9_LEN);
        dst += SEG9_LEN;
        seg = arrayList.get(10);//第10段
        System.arraycopy(seg, 1, data, dst, SEG10_LEN);
        dst += SEG10_LEN;
        seg = arrayList.get(11);//第11段
        System.arraycopy(seg, 1, data, dst, SEG11_LEN);
        dst += SEG11_LEN;
        seg = arrayList.get(12);//第12段
        System.arraycopy(seg, 1, data, dst, SEG12_LEN);
        dst += SEG12_LEN;
        seg = arrayList.get(13);//第13段
        System.arraycopy(seg, 1, data, dst, SEG13_LEN);
        dst += SEG13_LEN;
        seg = arrayList.get(14);//第14段
        // The offset is not advanced after the last copy because segment 14 fills bytes 453 to
        // 570, the end of the array.
        System.arraycopy(seg, 1, data, dst, SEG14_LEN);

        return data;
    }

    /**
     * Takes only the exact record format produces; any other length returns null before an object
     * is built.
     */
    @Override
    public DevData parse(byte[] data) {
        // 数据长度必须等于各段长度之和
        if (data.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)) {
            return null;
        }

        // Built from this converter and the raw record. If parseUrtuSegments on the next line
        // reports failure, the object is dropped and null is returned.
        DevDataUrtu09B7 devData = new DevDataUrtu09B7(this, data);

        boolean succ = devData.parseUrtuSegments(data);
        return succ ? devData : null;
    }

    /**
     * Chooses a command builder by setting name and returns its frame. It returns null when the
     * name is unknown or when the builder returns null, and both cases log the same error. Only
     * null counts as failure, so a builder that returns an empty array is passed through as a
     * result.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String name, byte[] newVal) {
        byte[] urtuCmd = null;

        if ("cltd_inverter_remote_switch".equals(name)) {// 逆变器开关机
            urtuCmd = ctrl_cltd_inverter_remote_switch(pn, devAddr, name, newVal);
        } else if ("cltd_inverter_output_voltage".equals(name)) {// 输出电压
            urtuCmd = ctrl_cltd_inverter_output_voltage(pn, devAddr, name, newVal);
        } else if ("cltd_set_output_priority".equals(name)) {// 输出优先级
            urtuCmd = ctrl_cltd_set_output_priority(pn, devAddr, name, newVal);
        } else if ("cltd_set_output_mode".equals(name)) {// 输出模式
            urtuCmd = ctrl_cltd_set_output_mode(pn, devAddr, name, newVal);
        } else if ("cltd_battery_mode".equals(name)) {// 电池运行模式
            urtuCmd = ctrl_cltd_battery_mode(pn, devAddr, name, newVal);
        } else if ("cltd_charging_priority".equals(name)) {// 充电优先级
            urtuCmd = ctrl_cltd_charging_priority(pn, devAddr, name, newVal);
        } else if ("cltd_mains_charging_current".equals(name)) {// 市电充电电流
            urtuCmd = ctrl_cltd_mains_charging_current(pn, devAddr, name, newVal);
        } else if ("cltd_maximum_charging_current".equals(name)) {// 最大充电电流
            urtuCmd = ctrl_cltd_maximum_charging_current(pn, devAddr, name, newVal);
        } else if ("cltd_12Vbattery_input".equals(name)) {// 电池输入
            urtuCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, name, newVal);
        } else if ("cltd_24Vbattery_input".equals(name)) {// 电池输入
            // The 24V and 48V names use the 12V builder too, so all three send the same prefix
            // with a 4-byte value.
            urtuCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, name, newVal);
        } else if ("cltd_48Vbattery_input".equals(name)) {// 电池输入
            urtuCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, name, newVal);
        } else if ("cltd_restore_default".equals(name)) {// 恢复默认
            urtuCmd = ctrl_cltd_restore_default(pn, devAddr, name, newVal);
        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, name, Net.byte2HexStrSpace(newVal));
            }
            return null;
        }

        // A builder returns null when newVal has a length it does not accept; for example, a
        // 5-byte value for maximum charging current ends here.
        if (urtuCmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, name, Net.byte2HexStrSpace(newVal));
            }
            return null;
        }

        // The debug line logs the requested value newVal, not the frame that was built.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, name, Net.byte2HexStrSpace(newVal));
        }

        return urtuCmd;
    }

    /**
     * 恢复默认
     */
    private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String name, byte[] newVal) {
        // 这里需要增加控制代码

        return new byte[]{};
    }

    /**
     * 电池输入(长度：4字节)
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String name, byte[] newVal) {

        // Together the two tests accept only a length of exactly 4. A 3-byte value is rejected
        // here and fieldCtrl then logs it as unsupported.
        if (newVal.length <= 3 || newVal.length > 4) {
            return null;
        }

        // EOD + 4 位数据 + 回车
        return new byte[]{0x45, 0x4F, 0x44, newVal[0], newVal[1], newVal[2], newVal[3], 0x0D};
    }

    /**
     * 最大充电电流
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String name, byte[] newVal) {

        // Stays null for any length other than 2 or 3, which fieldCtrl reports as unsupported.
        byte[] urtuCmd = null;

        if (newVal.length == 3) { // 3 位整数
            urtuCmd = new byte[]{0x43, 0x48, 0x47, 0x43, newVal[0], newVal[1], newVal[2], 0x0D};
        } else if (newVal.length == 2) { // 2 位整数，高位补 '0'
            // A two-byte value such as '6','0' gets a leading 0x30, so the field sent is
            // '0','6','0' and is always three bytes before the 0x0D terminator.
            urtuCmd = new byte[]{0x43, 0x48, 0x47, 0x43, 0x30, newVal[0], newVal[1], 0x0D};
        }

        return urtuCmd;
    }

    /**
     * 市电充电电流
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String name, byte[] newVal) {

        // Stays null unless newVal has 1 or 2 bytes; the field sent is always two bytes wide.
        byte[] urtuCmd = null;

        if (newVal.length == 2) { // 2 位整数
            urtuCmd = new byte[]{0x47, 0x43, 0x43, newVal[0], newVal[1], 0x0D};
        } else if (newVal.length == 1) { // 1 位整数，高位补 '0'
            // For example, a single '5' is sent as '0','5'.
            urtuCmd = new byte[]{0x47, 0x43, 0x43, 0x30, newVal[0], 0x0D};
        }

        return urtuCmd;
    }

    /**
     * 充电优先级(长度：2字节)
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String name, byte[] newVal) {

        // There is no length check: fewer than two bytes throws ArrayIndexOutOfBoundsException,
        // and bytes after the second are dropped. The frame is six bytes: three prefix bytes, two
        // value bytes and 0x0D.
        byte[] urtuCmd = new byte[]{0x43, 0x50, 0x52, newVal[0], newVal[1], 0x0D};

        return urtuCmd;
    }

    /**
     * 电池运行模式(长度：1字节)
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String name, byte[] newVal) {

        // TBAT + 模式
        byte[] urtuCmd = new byte[]{0x54, 0x42, 0x41, 0x54, newVal[0], 0x0D};

        // Only newVal[0] is sent. An empty newVal throws ArrayIndexOutOfBoundsException instead of
        // returning null, so fieldCtrl's null check does not apply to it.
        return urtuCmd;
    }

    /**
     * 输出模式(长度：2字节)
     * 写：[OPM]
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String name, byte[] newVal) {

        // Same layout as the charging priority frame with a different three-byte prefix. newVal
        // needs at least two bytes or the indexing throws.
        byte[] urtuCmd = new byte[]{0x4F, 0x50, 0x4D, newVal[0], newVal[1], 0x0D};

        return urtuCmd;
    }


    /**
     * 输出优先级(长度：2字节)
     * 写：[OPR]
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String name, byte[] newVal) {

        // Built from char literals and the decimal 13, which is the same carriage-return
        // terminator 0x0D that the other builders end with.
        byte[] urtuCmd = new byte[]{'O', 'P', 'R', newVal[0], newVal[1], 13};

        return urtuCmd;
    }


    /**
     * 逆变器开关机
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String name, byte[] newVal) {

        // 这里需要增加控制代码，目前开、关均返回空命令
        return Net.byte2HexStr(newVal).contains("00") ? new byte[]{} : new byte[]{};
    }

    /**
     * 输出电压(长度：3字节)
     * 写：[V]
     */
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String name, byte[] newVal) {

        // Five-byte frame: one prefix byte, three value bytes and 0x0D. A value shorter than three
        // bytes throws ArrayIndexOutOfBoundsException, and extra bytes are ignored.
        byte[] urtuCmd = new byte[]{'V', newVal[0], newVal[1], newVal[2], 0x0D};

        return urtuCmd;
    }

    /**
     * Chooses the read-command builder by setting name. The names are fieldCtrl's minus the
     * inverter switch and restore default, which fall to the unsupported branch and return null.
     * The 24V and 48V names share the 12V builder here as well.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String name) {
        byte[] urtuCmd = null;

        if ("cltd_inverter_output_voltage".equals(name)) {// 输出电压
            urtuCmd = read_cltd_inverter_output_voltage(pn, devAddr, name);
        } else if ("cltd_set_output_priority".equals(name)) {// 输出优先级
            urtuCmd = read_cltd_set_output_priority(pn, devAddr, name);
        } else if ("cltd_set_output_mode".equals(name)) {// 输出模式
            urtuCmd = read_cltd_set_output_mode(pn, devAddr, name);
        } else if ("cltd_battery_mode".equals(name)) {// 电池运行模式
            urtuCmd = read_cltd_battery_mode(pn, devAddr, name);
        } else if ("cltd_charging_priority".equals(name)) {// 充电优先级
            urtuCmd = read_cltd_charging_priority(pn, devAddr, name);
        } else if ("cltd_mains_charging_current".equals(name)) {// 市电充电电流
            urtuCmd = read_cltd_mains_charging_current(pn, devAddr, name);
        } else if ("cltd_maximum_charging_current".equals(name)) {// 最大充电电流
            urtuCmd = read_cltd_maximum_charging_current(pn, devAddr, name);
        } else if ("cltd_12Vbattery_input".equals(name)) {// 电池输入
            urtuCmd = read_cltd_12Vbattery_input(pn, devAddr, name);
        } else if ("cltd_24Vbattery_input".equals(name)) {// 电池输入
            urtuCmd = read_cltd_12Vbattery_input(pn, devAddr, name);
        } else if ("cltd_48Vbattery_input".equals(name)) {// 电池输入
            urtuCmd = read_cltd_12Vbattery_input(pn, devAddr, name);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, name);
            }
            return null;
        }

        // Only a null builder result counts as unsupported; an empty array is returned to the
        // caller unchanged.
        if (urtuCmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, name);
            }
            return null;
        }

        return urtuCmd;
    }

    /**
     * 输出电压
     */
    private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 输出优先级
     */
    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 输出模式
     */
    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 电池运行模式
     */
    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 充电优先级
     */
    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 市电充电电流
     */
    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 最大充电电流
     */
    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String name) {
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

    /**
     * 电池输入
     */
    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String name) {
        // ctrlRead calls this for the 12V, 24V and 48V names alike, so a change here affects all
        // three reads.
        byte[] urtuCmd = new byte[]{};

        // 这里需要增加控制代码

        return urtuCmd;
    }

}
