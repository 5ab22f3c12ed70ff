/*
 * Builds and decodes frames for a device that has battery, AC output and LED settings. Every frame
 * is command bytes, then a two-byte CRC written by fillCrc, then a trailing 0x0D. datFetchCmds
 * builds the 21 poll frames, and checkFormat4Segment checks each reply for its segment id, first
 * by CRC and then through the matching parseSegN. format joins the accepted replies into one
 * buffer, and parse splits that buffer on 0x0D and decodes each frame against the inherited seg
 * definitions. Segments 9 and 12 are reshaped in both format and the parsers so that single bytes
 * become separate space-delimited fields, so those paths must change together. fieldCtrl and
 * ctrlRead turn an appKey into a set or query frame through the ctrl_ and read_ helpers, and
 * return null for keys they do not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Relies on inherited state: this.seg holds one UrtuSegment per segment id, each with a field
 * array of Field decoders. parseUrtuSegmentField, also inherited, receives the payload prepared by
 * each parser together with the field separator byte. The methods here only shape the bytes before
 * and after those calls.
 */
public class DevUrtu09C0Solar_v02 extends DevUrtu {

    /**
     * Builds the poll frames in a fixed order. Each array holds the query bytes, then two zero
     * bytes that fillCrc overwrites with the checksum, then 0x0D. For example, the first frame is
     * 7 bytes with the CRC at indices 4 and 5. The 21 frames pair by position with segment ids 0
     * to 20, whose parser labels follow the same order, so inserting or moving a frame shifts
     * every later segment. devaddr is not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // A new list is built on every call, so changes a caller makes to it do not reach later
        // calls.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // fillCrc fills the checksum into the array in place and returns that same array, which is
        // why each literal can be passed straight into add.
        cmds.add(fillCrc(new byte[]{0x51, 0x47, 0x4D, 0x4E, 0x0, 0x0, 0x0D}));  //表头

        cmds.add(fillCrc(new byte[]{0x51, 0x4D, 0x4E, 0x0, 0x0, 0x0D}));  //额定输出电压和输出频率查询

        cmds.add(fillCrc(new byte[]{0x51, 0x50, 0x49, 0x0, 0x0, 0x0D}));  //设备协议版本检测

        cmds.add(fillCrc(new byte[]{0x51, 0x49, 0x44, 0x0, 0x0, 0x0D})); //序列号检测

        cmds.add(fillCrc(new byte[]{0x51, 0x53, 0x49, 0x44, 0x0, 0x0, 0x0D})); //设备型号

        cmds.add(fillCrc(new byte[]{0x51, 0x56, 0x46, 0x57, 0x0, 0x0, 0x0D})); // 软件版本信息

        // Differs from the frame above only by one extra command byte before the CRC slots, so it
        // is one byte longer and its CRC lands one index later.
        cmds.add(fillCrc(new byte[]{0x51, 0x56, 0x46, 0x57, 0x33, 0x0, 0x0, 0x0D})); // 软件版本信息

        cmds.add(fillCrc(new byte[]{0x51, 0x50, 0x49, 0x52, 0x49, 0x0, 0x0, 0x0D}));  // 额定参数

        cmds.add(fillCrc(new byte[]{0x51, 0x46, 0x4C, 0x41, 0x47, 0x0, 0x0, 0x0D}));  //标志设置状态

        cmds.add(fillCrc(new byte[]{0x51, 0x50, 0x49, 0x47, 0x53, 0x0, 0x0, 0x0D}));  //实时状态

        // One byte longer than the frame above, so its CRC slots sit at indices 6 and 7 and the
        // 0x0D at 8.
        cmds.add(fillCrc(new byte[]{0x51, 0x50, 0x49, 0x47, 0x53, 0x32, 0x0, 0x0, 0x0D})); //第二路MPPT状态

        cmds.add(fillCrc(new byte[]{0x51, 0x4D, 0x4F, 0x44,  0x0, 0x0, 0x0D}));  //当前机器运行模式

        cmds.add(fillCrc(new byte[]{0x51, 0x50, 0x49, 0x57, 0x53, 0x0, 0x0, 0x0D}));   //警告指示

        cmds.add(fillCrc(new byte[]{0x51, 0x44, 0x49, 0x0, 0x0, 0x0D}));  //故障代码

        // The longest fixed query in the list: seven command bytes, CRC at 7 and 8, 0x0D at 9.
        cmds.add(fillCrc(new byte[]{0x51, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x52, 0x0, 0x0, 0x0D}));  //充电最大电流

        cmds.add(fillCrc(new byte[]{0x51, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0x0, 0x0, 0x0D}));  // MUCHGCR

        cmds.add(fillCrc(new byte[]{0x51, 0x4F, 0x50, 0x4D, 0x0, 0x0, 0x0D}));   //输出模式

        cmds.add(fillCrc(new byte[]{0x51, 0x42, 0x45, 0x51, 0x49, 0x0, 0x0, 0x0D}));  //均衡电压检测

        cmds.add(fillCrc(new byte[]{0x51, 0x4C, 0x45, 0x44, 0x0, 0x0, 0x0D}));  //LED查询

        // Last fixed query; the frame after it is the only poll frame whose content depends on the
        // pn argument.
        cmds.add(fillCrc(new byte[]{0x51, 0x45, 0x54, 0x0, 0x0, 0x0D}));  //QET查询

        // getBytes uses the platform default charset, so pn should be plain single-byte text for
        // the eight value slots to hold eight characters.
        byte[] prodSNBytes = pn.getBytes();

        // 14 bytes: three command bytes, eight pn bytes at indices 3 to 10, CRC at 11 and 12, and
        // 0x0D at 13.
        byte[] cmd = new byte[14];
        cmd[0] = 0x51;
        cmd[1] = 0x45;
        cmd[2] = 0x44;
        cmd[13] = 0x0D;
        // Exactly eight bytes are copied. A pn shorter than eight bytes makes arraycopy throw
        // IndexOutOfBoundsException, and bytes after the eighth are dropped.
        System.arraycopy(prodSNBytes, 0, cmd, 3, 8);

        // Without this call the CRC slots at 11 and 12 would stay zero.
        cmds.add(fillCrc(cmd));

        return cmds;

    }

    private final static int HEAD = 1;
    private final static int TAIL = 2;
    private final static int DEVICE = 3;
    private final static int PREFIX_SUFFIX = 4;
    /**
     * Byte value 13 (carriage return) ends every frame. parse splits the combined buffer on it,
     * which is why fillCrc and checkCrc keep that value out of checksum bytes.
     */
    private final static byte CHAR_SEG = 13;
    /**
     * Byte value 32 (space) separates fields inside a frame payload. parseSeg9, parseSeg12 and
     * format insert extra separators of this value to split multi-character values into
     * single-byte fields.
     */
    private final static byte CHAR_FIELD = 32;

    /**
     * Checks one reply for a given segment id and returns true only when its CRC matches and its
     * parser returns non-null. Every parser gets begin 1 and end seg.length - 4, which skips the
     * first byte and the trailing CRC pair and 0x0D; end is used as a copy length. For example, a
     * 12-byte reply yields 8 payload bytes, indices 1 to 8. Ids outside 0 to 20 fall through to
     * false, and any exception raised while parsing is logged and also gives false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int desireSegId, byte[] seg) {
        try {
            // The CRC is checked before the length and model tests, so a corrupt header never
            // reaches them.
            if (0 == desireSegId) { // 表头
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                // Segment 0 is accepted only as a 7-byte reply. Any other length skips this block
                // and ends at the final return false.
                if (seg.length == 7) {

                    // The three bytes after the lead byte are read as model number text. They are
                    // the same bytes parseSeg0 later receives as its payload (begin 1, length 7 -
                    // 4 = 3).
                    byte[] modeltmp = new byte[3];
                    System.arraycopy(seg, 1, modeltmp, 0, 3);

                    // Misc.trim removes padding, so a model written with surrounding spaces can
                    // still match the list below.
                    String model = Misc.trim(new String(modeltmp, 0, 3));

                    // Model numbers outside this fixed list are rejected. Supporting a new model
                    // means adding its three-character code here, or the header and with it the
                    // device's replies are refused.
                    if (!"044".equals(model) && !"045".equals(model) && !"046".equals(model) && !"047".equals(model) && !"048".equals(model) && !"049".equals(model) &&
                            !"050".equals(model) &&
                            !"052".equals(model) &&
                            !"053".equals(model) &&
                            !"054".equals(model) &&

                            !"022".equals(model) && !"042".equals(model) && !"043".equals(model) && !"035".equals(model) && !"036".equals(model) && !"037".equals(model) &&
                            !"063".equals(model) &&


                            !"060".equals(model)

                            ) {
                        // Logged at info level without a level guard, unlike the debug-guarded CRC
                        // messages.
                        Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, model);
                        return false;
                    }

                    // Reaching here means the model is listed. A null from parseSeg0 still falls
                    // through to false.
                    if (parseSeg0(seg, 1, seg.length - 4) != null) {
                        return true;
                    }
                }
            } else if (1 == desireSegId) { // 带补语段
                // Segments 1 to 20 all follow this pattern: check the CRC first, then return
                // whether the parser gave a result.
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                // A null from parseUrtuSegmentField, or an exception out of it, is the only way a
                // CRC-valid reply for this id is rejected.
                return parseSeg1(seg, 1, seg.length - 4) != null;
            } else if (2 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg2(seg, 1, seg.length - 4) != null;
            } else if (3 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                // parseSeg3 is public, but the check calls it the same way as the private parsers.
                return parseSeg3(seg, 1, seg.length - 4) != null;
            } else if (4 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg4(seg, 1, seg.length - 4) != null;
            } else if (5 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg5(seg, 1, seg.length - 4) != null;
            } else if (6 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg6(seg, 1, seg.length - 4) != null;
            } else if (7 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                return parseSeg7(seg, 1, seg.length - 4) != null;
            } else if (8 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg8(seg, 1, seg.length - 4) != null;
            } else if (9 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                // parseSeg9 always returns a new object, so for segment 9 a matching CRC is enough
                // unless decoding throws, for example when there are more fields than definitions.
                return parseSeg9(seg, 1, seg.length - 4) != null;
            } else if (10 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg10(seg, 1, seg.length - 4) != null;
            } else if (11 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg11(seg, 1, seg.length - 4) != null;
            } else if (12 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                // parseSeg12 spreads every payload byte into its own field before the shared field
                // parser runs, so its field count follows the payload length.
                return parseSeg12(seg, 1, seg.length - 4) != null;
            } else if (13 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                return parseSeg13(seg, 1, seg.length - 4) != null;
            } else if (14 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg14(seg, 1, seg.length - 4) != null;
            } else if (15 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                return parseSeg15(seg, 1, seg.length - 4) != null;
            } else if (16 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg16(seg, 1, seg.length - 4) != null;
            } else if (17 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg17(seg, 1, seg.length - 4) != null;
            } else if (18 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }

                return parseSeg18(seg, 1, seg.length - 4) != null;
            } else if (19 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                return parseSeg19(seg, 1, seg.length - 4) != null;
            } else if (20 == desireSegId) { // 带补语段
                if (!checkCrc(seg)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    }
                    return false;
                }
                // Segment 20 is, by position, the reply to the last datFetchCmds frame, the one
                // carrying the eight pn bytes.
                return parseSeg20(seg, 1, seg.length - 4) != null;
            }
        } catch (Exception e) {
            // Only the segment id is logged at debug level. The stack trace goes to standard error
            // regardless of log level.
            Log.debug("error segment :%s", desireSegId);
            e.printStackTrace();
        }
        // Reached for unknown ids, for a segment 0 reply that is not 7 bytes long or whose parse
        // returns null, and after a caught exception.
        return false;
    }

    /*******************************
     * 设备识别码
     ****************************/
    private final UrtuSegmentVal parseSeg0(byte[] seg, int begin, int end) {
        // end is a length: data gets end bytes starting at seg[begin]. A length larger than
        // seg.length - begin makes arraycopy throw, which checkFormat4Segment turns into false.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        // Segment index 0 and the space separator go to the inherited field parser; the copied
        // payload is its only input besides those.
        return parseUrtuSegmentField(0, data, CHAR_FIELD);
    }

    /*******************************
     * 基本参数
     ****************************/
    private final UrtuSegmentVal parseSeg1(byte[] seg, int begin, int end) {
        // Same payload window as parseSeg0; only the segment index passed on differs. By position
        // this is the reply to the second poll frame.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(1, data, CHAR_FIELD);
    }

    /*******************************
     * 设备协议版本
     *
     * ****************************/
    private final UrtuSegmentVal parseSeg2(byte[] seg, int begin, int end) {
        // Copies the payload for the third poll frame's reply, the one-command-byte-shorter query
        // after the rated output query.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(2, data, CHAR_FIELD);
    }

    /*******************************
     * 序列号
     *
     * ****************************/
    public final UrtuSegmentVal parseSeg3(byte[] seg, int begin, int end) {
        // Public, unlike its siblings, so code outside the class can parse a segment 3 reply
        // directly with the same begin and length contract.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(3, data, CHAR_FIELD);
    }

    /*******************************
     * 设备型号
     */
    private final UrtuSegmentVal parseSeg4(byte[] seg, int begin, int end) {
        // Parses the reply to the fifth poll frame. A null result makes checkFormat4Segment reject
        // the reply.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(4, data, CHAR_FIELD);
    }

    /*******************************
     *  软件版本
     * ****************************/
    private final UrtuSegmentVal parseSeg5(byte[] seg, int begin, int end) {
        // Handles the reply to the sixth poll frame, the shorter of the two version queries.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(5, data, CHAR_FIELD);
    }

    /*******************************
     *  第二版软件版本
     *
     * ****************************/
    private final UrtuSegmentVal parseSeg6(byte[] seg, int begin, int end) {
        // Handles the reply to the seventh poll frame, the version query with one extra command
        // byte.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(6, data, CHAR_FIELD);
    }

    /***********************************
     * 额定设置
     *
     * **************************************/
    private final UrtuSegmentVal parseSeg7(byte[] seg, int begin, int end) {
        // Handles the reply to the eighth poll frame. read_ helpers for many settings send the
        // same query bytes, so those settings are read from this segment's kind of reply.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        return parseUrtuSegmentField(7, data, CHAR_FIELD);
    }

    /*******************************
     * 标志位
     *
     * ****************************/
    private final UrtuSegmentVal parseSeg8(byte[] seg, int begin, int end) {
        // Handles the reply to the ninth poll frame, whose query bytes are also sent by all std_
        // read helpers.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(8, data, CHAR_FIELD);
    }

    /*******************************
     * 运行数据
     * ***************************************/
    private final UrtuSegmentVal parseSeg9(byte[] seg, int begin, int end) {
        // Payload copy as in the other parsers: begin 1 and length seg.length - 4 leave out the
        // lead byte, the CRC pair and 0x0D.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        // Boxed copy of CHAR_FIELD, used only in the hex formatting below.
        Byte charFeild = CHAR_FIELD;
        // First split: each element is one space-separated run of the payload as %02X hex text.
        // Index 16 is the seventeenth field; a payload with fewer than 17 fields simply leaves
        // that index unvisited.
        List<String> byteList = stringSplit(data, CHAR_FIELD);
        StringBuilder sb = new StringBuilder();

        // Rebuilds the payload as hex text with field 16 exploded: each of its bytes is followed
        // by a separator, so a k-byte value becomes k one-byte fields. For example, field 16 with
        // bytes b1 b2 b3 becomes b1 20 b2 20 b3 20, adding two fields to the count.
        for (int i = 0; i < byteList.size(); i++) {
            // Field 16 already ends in its own separator, so no extra one is appended here. If it
            // is the last field, the payload then ends in a separator and gives an empty final
            // token.
            if (i == 16) {
                byte[] bytes = Net.hex2bytesSpace(byteList.get(i));

                StringBuilder sbstmp = new StringBuilder();
                for (byte ch : bytes) {
                    sbstmp.append(Misc.printf2Str("%02X", ch));
                    sbstmp.append(Misc.printf2Str("%02X", charFeild));
                }
                byteList.set(i, sbstmp.toString());
                sb.append(byteList.get(i));

            } else {
                // Other fields are rejoined with one separator each and none after the last. This
                // restores them as received, including empty runs from doubled separators.
                sb.append(byteList.get(i));
                if (i != byteList.size() - 1) {
                    sb.append(Misc.printf2Str("%02X", charFeild));
                }
            }
        }
        // data now holds the reshaped payload; a _tem field below decodes from this whole array.
        data = Net.hex2bytesSpace(sb.toString());
        // Field definitions for segment 9 come from the inherited seg array. The value array is
        // sized to them, so more tokens than definitions throw ArrayIndexOutOfBoundsException,
        // which checkFormat4Segment catches.
        UrtuSegment urtuSegment = this.seg[9];

        UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();
        urtuSegmentVal.field = new Object[urtuSegment.field.length];
        // The second split on the reshaped bytes gives one token per value slot, with field 16's
        // bytes now separate.
        byteList = stringSplit(data, CHAR_FIELD);
        byte[] subFeildVal;
        // fild_index counts value slots, not tokens, because a _tem field fills two slots from a
        // single token.
        int fild_index = 0;
        for (int i = 0; i < byteList.size(); i++) {
            // An empty token, from two separators in a row or a trailing separator, stores "-" and
            // advances fild_index.
            if (byteList.get(i) != null && byteList.get(i).length() > 0) {

                Field feild = urtuSegment.field[fild_index] == null ? new Field() : urtuSegment.field[fild_index];

                // A struct whose text form ends in _tem marks a pair of slots. The first decodes
                // from offset 0 of the whole reshaped payload, the second from this token, and the
                // index then moves two places in total.
                if (feild.struct.toString().endsWith("_tem")) {

                    urtuSegmentVal.field[fild_index] = urtuSegment.field[fild_index].struct.decode(data, 0);
                    urtuSegmentVal.field[fild_index + 1] = urtuSegment.field[fild_index + 1].struct.decode(Net.hex2bytesSpace(byteList.get(i)), 0);
                    fild_index++;

                } else {
                    // Plain field: the token's hex text is turned back into bytes and decoded from
                    // offset 0.
                    subFeildVal = Net.hex2bytesSpace(byteList.get(i));
                    Object val = feild.struct.decode(subFeildVal, 0);

                    urtuSegmentVal.field[fild_index] = val;
                }
                fild_index++;
            } else {
                urtuSegmentVal.field[fild_index] = "-";
                fild_index++;
            }

        }
        return urtuSegmentVal;
    }

    /*******************************
     *  第二路MPPT运行数据
     *
     * ****************************/
    private final UrtuSegmentVal parseSeg10(byte[] seg, int begin, int end) {
        // Handles the reply to the eleventh poll frame, the extended form of the live-status query
        // that parseSeg9 reshapes. This segment gets no reshaping.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(10, data, CHAR_FIELD);
    }

    /***********************************
     *  机器模式
     *
     * **************************************/
    private final UrtuSegmentVal parseSeg11(byte[] seg, int begin, int end) {
        // Handles the reply to the twelfth poll frame with the plain field split.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(11, data, CHAR_FIELD);
    }

    /***********************************
     * 警告系列
     *
     * **************************************/
    private final UrtuSegmentVal parseSeg12(byte[] seg, int begin, int end) {
        // Copies the payload of the thirteenth poll frame's reply before it is spread out below.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);

        // Writes every payload byte as hex followed by a separator, so each byte becomes its own
        // field. For example, payload b0 b1 b2 becomes b0 20 b1 20 b2 20, which splits into b0,
        // b1, b2 and an empty final token. A payload byte equal to 0x20 turns into two empty
        // tokens instead of a value.
        StringBuilder sbs = new StringBuilder();
        for (byte ch : data) {
            sbs.append(Misc.printf2Str("%02X", ch));
            sbs.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }

        // The payload handed on is now twice as long: n payload bytes become 2n bytes.
        data = Net.hex2bytesSpace(sbs.toString());
        return parseUrtuSegmentField(12, data, CHAR_FIELD);
    }

    /***********************************
     * 故障信息系列
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg13(byte[] seg, int begin, int end) {
        // Handles the reply to the fourteenth poll frame with the plain field split.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(13, data, CHAR_FIELD);
    }

    /***********************************
     * 最大充电电流
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg14(byte[] seg, int begin, int end) {
        // Handles the reply to the fifteenth poll frame, the longer current query.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(14, data, CHAR_FIELD);
    }

    /***********************************
     * 最大充电电流03系列
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg15(byte[] seg, int begin, int end) {
        // Handles the reply to the sixteenth poll frame; its query differs from the one before by
        // one command byte.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(15, data, CHAR_FIELD);
    }

    /***********************************
     * 输出模式系列
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg16(byte[] seg, int begin, int end) {
        // Handles the reply to the seventeenth poll frame with the plain field split.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(16, data, CHAR_FIELD);
    }

    /***********************************
     * 均衡电压系列
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg17(byte[] seg, int begin, int end) {
        // Handles the reply to the eighteenth poll frame, the same query bytes that the
        // equalization read_ helpers send.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(17, data, CHAR_FIELD);
    }

    /***********************************
     * LED设置
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg18(byte[] seg, int begin, int end) {
        // Handles the reply to the nineteenth poll frame, the same query bytes that every LED
        // read_ helper sends.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(18, data, CHAR_FIELD);
    }

    /***********************************
     * QET查询
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg19(byte[] seg, int begin, int end) {
        // Handles the reply to the twentieth poll frame with the plain field split.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(19, data, CHAR_FIELD);
    }

    /***********************************
     * QED查询
     *
     ***************************************/
    private final UrtuSegmentVal parseSeg20(byte[] seg, int begin, int end) {
        // Handles the reply to the last poll frame, whose query carries the eight pn bytes.
        byte[] data = new byte[end];
        System.arraycopy(seg, begin, data, 0, end);
        return parseUrtuSegmentField(20, data, CHAR_FIELD);
    }


    /**
     * Joins the accepted reply frames, in list order, into one buffer for parse. Frames are copied
     * whole, CRC and 0x0D included, so the 0x0D bytes become the separators parse splits on.
     * Frames 9 and 12 are reshaped the same way parseSeg9 and parseSeg12 reshape their payloads,
     * so parse, which only splits on separators, sees the same field layout the checks saw. The
     * list index alone decides which frames are reshaped.
     */
    @Override
    public byte[] format(ArrayList<byte[]> seg) {

        // The first pass only sizes the buffer; the second pass fills it.
        int bufLen = 0;
        for (int i = 0; i < seg.size(); i++) {
            if (9 == i) {
                // Frame 9 grows by the byte count of its field 16, because each of those bytes
                // gains a separator. The split runs over the whole frame, so it needs at least 17
                // space-separated runs or get(16) throws. The lead byte joins run 0, which keeps
                // the numbering the same as in parseSeg9.
                List<String> byteList = stringSplit(seg.get(i), CHAR_FIELD);
                bufLen += seg.get(i).length + Net.hex2bytesSpace(byteList.get(16)).length;

            } else if (12 == i) {
                // Frame 12 grows by its payload length, length - 4, with one separator per payload
                // byte. For example, an 8-byte frame (lead byte, four payload bytes, CRC pair,
                // 0x0D) takes 8 + 4 = 12 bytes.
                bufLen += seg.get(i).length + seg.get(i).length - 4;
            } else {
                bufLen += seg.get(i).length;
            }
        }

        // Zero-filled on allocation, so any byte not written below stays 0.
        byte[] buf = new byte[bufLen];
        int index = 0;
        for (int i = 0; i < seg.size(); i++) {

            // The same field-16 rebuild as in parseSeg9, here applied to the full frame rather
            // than to its payload.
            if (9 == i) {

                List<String> byteList = stringSplit(seg.get(i), CHAR_FIELD);

                StringBuilder sb = new StringBuilder();
                for (int index2 = 0; index2 < byteList.size(); index2++) {
                    if (index2 == 16) {
                        byte[] bytes = Net.hex2bytesSpace(byteList.get(index2));
                        StringBuilder sbstmp = new StringBuilder();
                        for (byte ch : bytes) {
                            sbstmp.append(Misc.printf2Str("%02X", ch));
                            sbstmp.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                        byteList.set(index2, sbstmp.toString());
                        sb.append(byteList.get(index2));

                    } else {
                        sb.append(byteList.get(index2));
                        if (index2 != byteList.size() - 1) {
                            sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                    }
                }

                // The hex text is converted three times; each conversion yields the same bytes, so
                // the copy length and the index advance agree.
                System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, buf, index, Net.hex2bytesSpace(sb.toString()).length);
                index += Net.hex2bytesSpace(sb.toString()).length;
            } else if (12 == i) {
                StringBuilder sbtmp = new StringBuilder();
                byte[] bytes = seg.get(i);
                int len = seg.get(i).length - 4;
                byte[] bytes2 = new byte[len];
                // bytes2 is the payload, indices 1 to length - 4, the same window
                // checkFormat4Segment hands to the parsers.
                System.arraycopy(bytes, 1, bytes2, 0, len);

                sbtmp.append(Misc.printf2Str("%02X", bytes[0]));

                for (byte ch : bytes2) {
                    sbtmp.append(Misc.printf2Str("%02X", ch));
                    sbtmp.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }

                // The last three bytes are kept as received. The checksum is not recomputed, so it
                // still covers the original frame; parse does not check it.
                sbtmp.append(Misc.printf2Str("%02X", bytes[bytes.length - 3]));
                sbtmp.append(Misc.printf2Str("%02X", bytes[bytes.length - 2]));
                sbtmp.append(Misc.printf2Str("%02X", bytes[bytes.length - 1]));

                System.arraycopy(Net.hex2bytesSpace(sbtmp.toString()), 0, buf, index, Net.hex2bytesSpace(sbtmp.toString()).length);
                index += Net.hex2bytesSpace(sbtmp.toString()).length;
            } else {
                // All other frames are copied unchanged.
                System.arraycopy(seg.get(i), 0, buf, index, seg.get(i).length);
                index += seg.get(i).length;
            }
        }
        return buf;
    }

    /**
     * Decodes a buffer built by format into a DevDataUrtu0991Solar. The buffer is split on
     * CHAR_SEG into per-frame chunks, and chunk i is decoded against this.seg[i], so frames must
     * arrive in segment order and there must be at least this.seg.length of them. A trailing 0x0D
     * adds an empty chunk at the end, which the loop never reaches. Each decoded chunk must hold
     * at least 3 bytes, or the array allocation below throws.
     */
    @Override
    public DevData parse(byte[] buf) {
        // The raw buffer is handed to the result object together with this codec.
        DevDataUrtu0991Solar devData = new DevDataUrtu0991Solar(this, buf);
        UrtuSegmentVal[] seg = new UrtuSegmentVal[this.seg.length];

        // The array is attached before it is filled; its entries are set as the loop runs.
        devData.seg = seg;
        // Payload bytes are not escaped, so this split assumes they hold no 0x0d; the CRC bytes
        // never do, because accepted frames passed checkCrc's substitution.
        List<String> byteList = stringSplit(buf, CHAR_SEG);

        for (int i = 0; i < this.seg.length; i++) {

            UrtuSegment urtuSegment = this.seg[i];

            UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();
            seg[i] = urtuSegmentVal;
            urtuSegmentVal.field = new Object[urtuSegment.field.length];

            // Chunk i back to bytes: lead byte, payload, CRC pair. The 0x0D was consumed by the
            // split.
            byte[] bytes = Net.hex2bytesSpace(byteList.get(i));

            // Drops the lead byte and the two CRC bytes, the same payload window
            // checkFormat4Segment passes to the parsers. For example, a 10-byte chunk gives 7
            // payload bytes, indices 1 to 7.
            byte[] data = new byte[bytes.length - 3];
            System.arraycopy(bytes, 1, data, 0, data.length);

            // Frames 9 and 12 arrive already reshaped by format, so this plain split yields their
            // one-byte fields.
            List<String> byteList2 = stringSplit(data, CHAR_FIELD);
            int fild_index = 0;
            for (int j = 0; j < byteList2.size(); j++) {

                if (byteList2.get(j) != null && byteList2.get(j).length() > 0) {

                    Field feild = urtuSegment.field[fild_index];

                    // The same _tem pairing as in parseSeg9, except that the first slot decodes
                    // from offset 0 of the whole buffer, not of this segment's payload.
                    if (feild.struct.toString().endsWith("_tem")) {

                        urtuSegmentVal.field[fild_index] = urtuSegment.field[fild_index].struct.decode(buf, 0);
                        urtuSegmentVal.field[fild_index + 1] = urtuSegment.field[fild_index + 1].struct.decode(Net.hex2bytesSpace(byteList2.get(j)), 0);
                        fild_index++;

                    } else {
                        // Each token is turned back from hex text into bytes before decoding, as
                        // in parseSeg9.
                        Object val = feild.struct.decode(Net.hex2bytesSpace(byteList2.get(j)), 0);
                        urtuSegmentVal.field[fild_index] = val;
                    }
                    fild_index++;

                } else {
                    // For frame 12, the separator format writes after the last payload byte leaves
                    // one empty token, so the slot after the last value holds "-".
                    urtuSegmentVal.field[fild_index] = "-";
                    fild_index++;
                }
            }
        }
        return devData;
    }

    /**
     * Recomputes CRC16 over everything except the last three bytes and bumps the same byte values
     * fillCrc bumps. It then compares the result with the two bytes at length - 3 and length - 2.
     * Both sides go through Net.byte2short, so byte order only has to match between them. The
     * comparison assumes the sender applied the same substitution, and the frame must be at least
     * 3 bytes long.
     */
    public final boolean checkCrc(byte[] dat) {
        byte[] d = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for(int i=0; i<d.length; i++){
            // 0x28, 0x0d and 0x0a are each raised by one; for example, 0x0d becomes 0x0e. As a
            // result, an accepted frame never carries the CHAR_SEG value in its checksum bytes.
            if(d[i]==0x28 || d[i]==0x0d || d[i]==0x0a){
                d[i] = (byte) (d[i] +1);
            }
        }
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(d, 0);
    }

    /**
     * Writes the substituted CRC16 of all but the last three bytes into indices length - 3 and
     * length - 2, leaving the final byte, 0x0D in every frame built here, untouched. It changes
     * and returns the same array. The two CRC slots lie outside the summed range, so whatever they
     * held before does not affect the result.
     */
    public final static byte[] fillCrc(byte[] dat) {
        byte[] d = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for(int i=0; i<d.length; i++){
            // Same bump rule as checkCrc; for example, a CRC byte 0x28 is stored as 0x29 and 0x0a
            // as 0x0b.
            if(d[i]==0x28 || d[i]==0x0d || d[i]==0x0a){
                d[i] = (byte) (d[i] +1);
            }
        }
        System.arraycopy(d, 0, dat, dat.length - 3, 2);
        return dat;
    }

    /**
     * Splits bytes on a separator and returns each run as %02X hex text, two characters per byte.
     * A separator always closes the current run, even an empty one, and the last byte always
     * flushes the run. So bytes 41 20 42 give "41","42"; 41 20 gives "41",""; 20 20 gives three
     * empty strings; an empty array gives an empty list.
     */
    private List<String> stringSplit(byte[] target, byte comma) {
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();

        for (int i = 0; i < target.length; i++) {
            byte b = target[i];
            if (comma == b) {
                list.add(sb.toString());
                sb = new StringBuilder();
            } else {
                sb.append(Misc.printf2Str("%02X", b));
            }
            if (i == target.length - 1) {
                list.add(sb.toString());
            }
        }

        return list;
    }

    /***************本地组包******************************************************************/

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Picks a builder by exact appKey match. Each builder returns a complete frame with CRC
        // and 0x0D, or null when it rejects the input length. pn and devaddr are only logged.
        // Builders without a length check read cmdBytesInput directly, so input that is too short
        // throws ArrayIndexOutOfBoundsException, which is not caught here.
        byte[] dat = null;
        if ("bse_output_source_priority".equals(appKey)) { // bse_output_source_priority
            dat = ctrl_bse_output_source_priority(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bse_ac_input_range".equals(appKey)) { // bse_ac_input_range
            dat = ctrl_bse_ac_input_range(pn, devaddr, appKey, cmdBytesInput);
        } else if ("gd_bse_input_voltage".equals(appKey)) { // gd_bse_input_voltage
            dat = ctrl_gd_bse_input_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("gd_bse_output_frequency".equals(appKey)) { // gd_bse_output_frequency
            dat = ctrl_gd_bse_output_frequency(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_battery_type".equals(appKey)) { // bat_battery_type
            dat = ctrl_bat_battery_type(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_battery_cut_off_voltage".equals(appKey)) { // bat_battery_cut_off_voltage
            dat = ctrl_bat_battery_cut_off_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_charging_bulk_voltage".equals(appKey)) { // bat_charging_bulk_voltage
            dat = ctrl_bat_charging_bulk_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_charging_float_voltage".equals(appKey)) { // bat_charging_float_voltage
            dat = ctrl_bat_charging_float_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_max_charging_current".equals(appKey)) { // bat_max_charging_current
            dat = ctrl_bat_max_charging_current(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_max_charging_current_0960".equals(appKey)) { // bat_max_charging_current_0960
            dat = ctrl_bat_max_charging_current_0960(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_maximum_battery_discharge_current".equals(appKey)) { // bat_maximum_battery_discharge_current
            dat = ctrl_bat_maximum_battery_discharge_current(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_ac_charging_current".equals(appKey)) { // bat_ac_charging_current
            dat = ctrl_bat_ac_charging_current(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_charging_source".equals(appKey)) { // bat_charging_source
            dat = ctrl_bat_charging_source(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_battery_equalization".equals(appKey)) { // bat_battery_equalization
            dat = ctrl_bat_battery_equalization(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_activate_battery_equalization".equals(appKey)) { // bat_activate_battery_equalization
            dat = ctrl_bat_activate_battery_equalization(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_equalization_time".equals(appKey)) { // bat_equalization_time
            dat = ctrl_bat_equalization_time(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_equalization_time_out".equals(appKey)) { // bat_equalization_time_out
            dat = ctrl_bat_equalization_time_out(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_equalization_period".equals(appKey)) { // bat_equalization_period
            dat = ctrl_bat_equalization_period(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_equalization_voltage".equals(appKey)) { // bat_equalization_voltage
            dat = ctrl_bat_equalization_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_battery_charging_voltage".equals(appKey)) { // bat_battery_charging_voltage
            dat = ctrl_bat_battery_charging_voltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bat_battery_dischargevoltage".equals(appKey)) { // bat_battery_dischargevoltage
            dat = ctrl_bat_battery_dischargevoltage(pn, devaddr, appKey, cmdBytesInput);
        } else if ("bse_ac_output_mode".equals(appKey)) { // bse_ac_output_mode
            dat = ctrl_bse_ac_output_mode(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sys_set_default".equals(appKey)) { // sys_set_default
            dat = ctrl_sys_set_default(pn, devaddr, appKey, cmdBytesInput);

        } else if ("std_buzzer_ctrl_a".equals(appKey)) {  // std_buzzer_ctrl_a
            dat = ctrl_std_buzzer_ctrl_a(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_bypass_function_ctrl_b".equals(appKey)) {  // std_bypass_function_ctrl_b
            dat = ctrl_std_bypass_function_ctrl_b(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_solar_feed_to_grid_ctrl_d".equals(appKey)) {  // std_solar_feed_to_grid_ctrl_d
            dat = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_power_saving_function_ctrl_j".equals(appKey)) {  // std_power_saving_function_ctrl_j
            dat = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_lcd_display_ctrl_k".equals(appKey)) {  // std_lcd_display_ctrl_k
            dat = ctrl_std_lcd_display_ctrl_k(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_overload_restart_ctrl_u".equals(appKey)) {  // std_overload_restart_ctrl_u
            dat = ctrl_std_overload_restart_ctrl_u(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_temperature_restart_ctrl_v".equals(appKey)) {  // std_temperature_restart_ctrl_v
            dat = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_backlight_function_ctrl_x".equals(appKey)) {  // std_backlight_function_ctrl_x
            dat = ctrl_std_backlight_function_ctrl_x(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_primary_source_alarm_ctrl_y".equals(appKey)) {  // std_primary_source_alarm_ctrl_y
            dat = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, appKey, cmdBytesInput);
        } else if ("std_fault_code_record_ctrl_z".equals(appKey)) {  // std_fault_code_record_ctrl_z
            dat = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_status".equals(appKey)) {  // sled_led_status
            dat = ctrl_sled_led_status(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_speed".equals(appKey)) {  // sled_led_speed
            dat = ctrl_sled_led_speed(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_effect".equals(appKey)) {  // sled_led_effect
            dat = ctrl_sled_led_effect(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_brightness".equals(appKey)) {  // sled_led_brightness
            dat = ctrl_sled_led_brightness(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_total_number_of_colors".equals(appKey)) {  // sled_led_total_number_of_colors
            dat = ctrl_sled_led_total_number_of_colors(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_color".equals(appKey)) {  // sled_led_color
            dat = ctrl_sled_led_color(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_color_2".equals(appKey)) {  // sled_led_color_2
            dat = ctrl_sled_led_color_2(pn, devaddr, appKey, cmdBytesInput);
        } else if ("sled_led_color_3".equals(appKey)) {  // sled_led_color_3
            dat = ctrl_sled_led_color_3(pn, devaddr, appKey, cmdBytesInput);
        }

        // Covers both unknown keys and builders that refused the input size; both are logged the
        // same way.
        if (dat == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, appKey, Net.byte2HexStrSpace(cmdBytesInput));
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, appKey, Net.byte2HexStrSpace(cmdBytesInput));
        }
        return dat;
    }


    /*****************************************************************
     *  CP11    10   ：LEDC1+Red(0to255)+Green(0to255)+Blue(0to255)+Cold white(0to255)+Warm(0to255)+RGB mode(0to1)+WW mode(0to1)
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_color(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // 18-byte frame: six command bytes, nine input bytes copied as-is into indices 6 to 14,
        // CRC at 15 and 16, 0x0D at 17. cmdBytesInput needs at least nine bytes; any extra bytes
        // are ignored.
        byte[] dat = new byte[18];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x43;
        // Byte 5 is the only byte that differs between the three colour builders: 0x31, 0x32 or
        // 0x33.
        dat[5] = 0x31;

        dat[6] = cmdBytesInput[0];
        dat[7] = cmdBytesInput[1];
        dat[8] = cmdBytesInput[2];
        dat[9] = cmdBytesInput[3];
        dat[10] = cmdBytesInput[4];
        dat[11] = cmdBytesInput[5];
        dat[12] = cmdBytesInput[6];
        dat[13] = cmdBytesInput[7];
        dat[14] = cmdBytesInput[8];

        dat[17] = 0x0D;

        dat = fillCrc(dat);

        return dat;
    }

    /*****************************************************************
     *  CP11    10   ：LEDC2+Red(0to255)+Green(0to255)+Blue(0to255)+Cold white(0to255)+Warm(0to255)+RGB mode(0to1)+WW mode(0to1)
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_color_2(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Same 18-byte layout and nine-byte input rule as ctrl_sled_led_color; only byte 5
        // changes, to 0x32.
        byte[] dat = new byte[18];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x43;
        dat[5] = 0x32;

        dat[6] = cmdBytesInput[0];
        dat[7] = cmdBytesInput[1];
        dat[8] = cmdBytesInput[2];
        dat[9] = cmdBytesInput[3];
        dat[10] = cmdBytesInput[4];
        dat[11] = cmdBytesInput[5];
        dat[12] = cmdBytesInput[6];
        dat[13] = cmdBytesInput[7];
        dat[14] = cmdBytesInput[8];

        dat[17] = 0x0D;

        dat = fillCrc(dat);

        return dat;
    }

    /*****************************************************************
     *  CP11    10   ：LEDC3+Red(0-255)+Green(0-255)+Blue(0-255)+Cold white(0-255)+Warm(0-255)+RGB mode(0-1)+WW mode(0-1)
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_color_3(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Same layout again, with byte 5 set to 0x33; needs nine input bytes.
        byte[] dat = new byte[18];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x43;
        dat[5] = 0x33;

        dat[6] = cmdBytesInput[0];
        dat[7] = cmdBytesInput[1];
        dat[8] = cmdBytesInput[2];
        dat[9] = cmdBytesInput[3];
        dat[10] = cmdBytesInput[4];
        dat[11] = cmdBytesInput[5];
        dat[12] = cmdBytesInput[6];
        dat[13] = cmdBytesInput[7];
        dat[14] = cmdBytesInput[8];

        dat[17] = 0x0D;

        dat = fillCrc(dat);

        return dat;
    }

    /*****************************************************************
     *  CP11    （10）     ：LEDD(0to255)
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // 9-byte LED frame: five command bytes, a single value byte at 5, CRC at 6 and 7, 0x0D at
        // 8. Only cmdBytesInput[0] is used, so empty input throws. The five single-value LED
        // builders differ only in byte 4.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x44;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /*****************************************************************
     * CP11    （10）  ：LEDB(0to10)
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_brightness(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Brightness value copied as given; the range in the header is not checked here.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x42;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /*****************************************************************
     * CP11    （10）  ：LEDM(0to4)/0L0 close/1L1 Static/2L2 Breathing/3L3 Blink/4L4 Gradual change
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_effect(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Effect code copied as given into byte 5; byte 4 is 0x4d for this setting.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x4d;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /*****************************************************************
     * CP11    （10）  ：LEDS(0to4)/000/100/200/300/400/1L1 Slowest/2L2 Slow/3L3 Faster/4L4 Fastest
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_speed(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Speed value copied as given; byte 4 is 0x53 for this setting.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x53;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /*****************************************************************
     *
     *  CP11    （10）  ：LEDE(0to1)/0 to 1：0 ：open / close
     *
     *****************************************************************/
    private byte[] ctrl_sled_led_status(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // On/off value copied as given; byte 4 is 0x45 for this setting.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[4] = 0x45;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 静音功能
     * CP11	 a ：Buzzer mute(n)/1:mute 0 : open
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // 6-byte flag frame: lead byte 0x50, the caller's value byte at index 1, the flag selector
        // at index 2, CRC at 3 and 4, and 0x0D at 5. The value sits before the selector, unlike
        // the other builders, where it follows the command bytes.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x61;
        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 故障恢复不锁机开关
     * CP11	 z ：Fault-No-Lock-Machine enable/disable (n)/1:enable 0 : disable
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same 6-byte flag layout with selector 0x7a; needs one input byte.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x7a;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * 市电优先开关
     * CP11	y ：Primary source interrupt alarm enable/disable (n)/1:enable 0 : disable
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x79 at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x79;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 背光灯开关
     * CP11	x ：Backlight on/off (n)/1:on 0 : off
     */
    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x78 at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x78;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 过温自动重启
     * CP11	v ：Over temperature auto restart enable/disable(n)/1:enable 0 : disable
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x76 at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x76;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 过载自动重启
     * CP11	u ：Overload auto restart enable/disable(n)/1:enable 0 : disable
     */
    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x75 at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x75;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * lcd背光灯开关
     * CP11	k ：Backlight on/off(n)/1:on 0 : off
     */
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x6b at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x6b;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 太阳能优先馈网开关
     * CP11	d ：Solar feed grid enable/disable(n)/1:enable 0 : disable
     */
    private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x64 at index 2.
        byte[] dat = new byte[6];
        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x64;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 省电模式开关
     * CP11	j ：Power saving enable/disable(0-1)/1:enable 0 : disable
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x6a at index 2.
        byte[] dat = new byte[6];

        dat[0] = 0x50;
        dat[1] = cmdBytesInput[0];
        dat[2] = (byte) 0x6a;

        dat[5] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 旁路开关
     * CP10	b ：bypass enable/disable(0-1)/1:enable 0 : disable
     */
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same flag layout with selector 0x62 at index 2.
        byte[] dat = new byte[6];
        dat[0] = 0x50;

        dat[1] = cmdBytesInput[0];

        dat[2] = (byte) 0x62;

        dat[5] = 0x0D;

        dat = fillCrc(dat);

        return dat;
    }

    /***************************************************************
     * 恢复出厂设置 PF
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // 5-byte frame with two command bytes and no value. cmdBytesInput is ignored, so it may be
        // empty. ctrlRead has no entry for this key.
        byte[] dat = new byte[5];
        dat[0] = 0x50;
        dat[1] = 0x46;
        dat[4] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 电池放电电压 PBDV
     * CP11	BDV (4)       :00.0to59.9/CP11	BDV03.0+79F7
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Only inputs of two to four bytes produce a frame; anything else returns null, which
        // fieldCtrl logs as unsupported.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            // 11 bytes: four command bytes, four value bytes at 4 to 7, CRC at 8 and 9, 0x0D at
            // 10.
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x44;
            dat[3] = 0x56;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            // Two bytes are taken as the integer part and completed with 0x2e and 0x30, ASCII '.'
            // and '0': input "53" is sent as "53.0".
            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x44;
            dat[3] = 0x56;

            // Three bytes are read as d.d: a 0x30 pad goes first, and input[1] is replaced by
            // 0x2e. So "3.0" is sent as "03.0", the form in the header example.
            dat[4] = 0x30;

            dat[5] = cmdBytesInput[0];

            dat[6] = 0x2e;

            dat[7] = cmdBytesInput[2];

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x44;
            dat[3] = 0x56;

            // Four bytes are copied as given, for example "48.5".
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = cmdBytesInput[2];

            dat[7] = cmdBytesInput[3];

            dat[10] = 0x0D;
        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 输出模式 POPM
     * CP11	POPM(1)          01/02/03
     */
    private byte[] ctrl_bse_ac_output_mode(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x4f;
        dat[2] = 0x50;
        dat[3] = 0x4d;

        dat[4] = cmdBytesInput[0];
        dat[5] = cmdBytesInput[1];

        dat[8] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 电池充电电压 PBCV
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {


        // Same length rule and 11-byte layout as the discharge voltage builder, with byte 2 set to
        // 0x43.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x43;
            dat[3] = 0x56;

            // Two bytes get the fixed fraction bytes 0x2e and 0x30 after them: "54" goes out as
            // "54.0".
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x43;
            dat[3] = 0x56;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x43;
            dat[3] = 0x56;

            // Four bytes such as "56.4" fill indices 4 to 7 unchanged.
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = cmdBytesInput[2];

            dat[7] = cmdBytesInput[3];

            dat[10] = 0x0D;
        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 均衡电压 PBEQV 00.0to59.9
     * CP11	BEQV00.0to59.9/CP11	BEQV01.0+79F7
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {


        // 13-byte frame: five command bytes, five value bytes at 5 to 9, CRC at 10 and 11, 0x0D at
        // 12. Only two to four input bytes pass.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[13];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x56;
            dat[5] = cmdBytesInput[0];
            dat[6] = cmdBytesInput[1];

            // Two bytes become the integer part padded to two decimals: "27" is sent as "27.00".
            dat[7] = 0x2e;

            dat[8] = 0x30;

            dat[9] = 0x30;

            dat[12] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[13];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x56;
            dat[5] = cmdBytesInput[0];
            dat[6] = cmdBytesInput[1];
            dat[7] = 0x2e;

            dat[8] = 0x30;
            dat[9] = 0x30;
            dat[12] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[13];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x56;
            dat[5] = cmdBytesInput[0];
            dat[6] = cmdBytesInput[1];
            dat[7] = cmdBytesInput[2];
            dat[8] = cmdBytesInput[3];

            // Four bytes such as "27.3" get one 0x30 appended, giving "27.30".
            dat[9] = 0x30;

            dat[12] = 0x0D;
        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 均衡周期 PBEQP
     * CP11	PBEQP00/67C1
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {


        // Accepts one or two input bytes and left-pads them with 0x30 to three digits at indices 5
        // to 7. So "7" becomes "007" and "14" becomes "014". The frame is 11 bytes, with the CRC
        // at 8 and 9.
        if (cmdBytesInput.length <= 0 || cmdBytesInput.length >= 3) {
            return null;
        }

        byte[] dat = null;

        if (cmdBytesInput.length == 1) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x50;
            dat[5] = 0x30;
            dat[6] = 0x30;
            dat[7] = cmdBytesInput[0];

            dat[10] = 0x0D;
        } else {
            // Only length 2 is left after the check above.
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x50;
            dat[5] = 0x30;
            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];

            dat[10] = 0x0D;
        }


        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 均衡时间 PBEQT
     * CP11	PBEQT000 to 990 minute/CP11	PBEQT005+0E91
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {


        // Accepts one to three bytes, left-padded with 0x30 to three digits at 5 to 7; "5" becomes
        // "005", as in the header example.
        if (cmdBytesInput.length <= 0 || cmdBytesInput.length >= 4) {
            return null;
        }

        byte[] dat = null;

        if (cmdBytesInput.length == 1) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x54;
            dat[5] = 0x30;
            dat[6] = 0x30;
            dat[7] = cmdBytesInput[0];
            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 2) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x54;
            dat[5] = 0x30;
            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[10] = 0x0D;
        } else {

            // Three bytes fill all three digit slots with no padding.
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x54;

            dat[5] = cmdBytesInput[0];
            dat[6] = cmdBytesInput[1];
            dat[7] = cmdBytesInput[2];
            dat[10] = 0x0D;
        }
        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 均衡过期时间 PBEQOT
     * CP11	PBEQOT000 to 990 minute/CP11	PBEQOT005+0E91
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 12-byte frame: six command bytes, three digits at 6 to 8, CRC at 9 and 10, 0x0D at 11.
        // Padding follows the time builder, so "30" becomes "030".
        if (cmdBytesInput.length <= 0 || cmdBytesInput.length >= 4) {
            return null;
        }

        byte[] dat = null;

        if (cmdBytesInput.length == 1) {
            dat = new byte[12];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x4f;
            dat[5] = 0x54;
            dat[6] = 0x30;
            dat[7] = 0x30;
            dat[8] = cmdBytesInput[0];
            dat[11] = 0x0D;
        } else if (cmdBytesInput.length == 2) {
            dat = new byte[12];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x4f;
            dat[5] = 0x54;
            dat[6] = 0x30;
            dat[7] = cmdBytesInput[0];
            dat[8] = cmdBytesInput[1];
            dat[11] = 0x0D;
        } else {

            // Three bytes are copied unpadded into 6 to 8.
            dat = new byte[12];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x45;
            dat[3] = 0x51;

            dat[4] = 0x4f;
            dat[5] = 0x54;
            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[8] = cmdBytesInput[2];
            dat[11] = 0x0D;
        }
        dat = fillCrc(dat);
        return dat;

    }


    /***************************************************************
     * 均衡使能开关 PBEQE
     * CP11	  PBEQEX       (%d)/      1：enable 0: disable
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 9 bytes: five command bytes, the value byte at 5, CRC at 6 and 7. Differs from the
        // activate builder only in byte 4.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x45;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 均衡立即启动开关 PBEQA
     * CP11	  PBEQAX       (%d)/   1：enable 0：disable
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same 9-byte shape as the equalization enable builder, with byte 4 set to 0x41.
        byte[] dat = new byte[9];
        dat[0] = 0x50;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;

        dat[4] = 0x41;

        dat[5] = cmdBytesInput[0];

        dat[8] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * 设置充电源顺序 PCP
     * CP11	PCP12/62A2   12/21
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 8 bytes: three command bytes, two value bytes at 3 and 4 (the two digits in the header's
        // 12/21), CRC at 5 and 6. Needs at least two input bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x50;
        dat[1] = 0x43;
        dat[2] = 0x50;

        dat[3] = cmdBytesInput[0];
        dat[4] = cmdBytesInput[1];
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * AC充电电流 非0960 MUCHGC
     * CP11	(*)MUCHGC004/B402
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {


        // Accepts two to four input bytes, and the frame grows with the value.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }

        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            // Two bytes are padded to three digits, "04" becomes "004", in a 12-byte frame with
            // digits at 6 to 8 and CRC at 9 and 10.
            dat = new byte[12];
            dat[0] = 0x4D;
            dat[1] = 0x55;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            dat[6] = 0x30;

            dat[7] = cmdBytesInput[0];
            dat[8] = cmdBytesInput[1];
            dat[11] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[12];
            dat[0] = 0x4D;
            dat[1] = 0x55;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            // Three bytes fill the three digit slots directly.
            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[8] = cmdBytesInput[2];
            dat[11] = 0x0D;
        } else if (cmdBytesInput.length == 4) {

            // Four digits need a 13-byte frame: digits at 6 to 9, CRC at 10 and 11, 0x0D at 12.
            // fillCrc locates the CRC slots from the array length, so no other change is needed.
            dat = new byte[13];
            dat[0] = 0x4D;
            dat[1] = 0x55;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[8] = cmdBytesInput[2];
            dat[9] = cmdBytesInput[3];
            dat[12] = 0x0D;

        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;


    }

    /***************************************************************
     * 充电最大电流 非0960 MNCHGC
     * CP11	MNCHGC003/279C
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Same shape as the AC charging current builder, with byte 1 set to 0x4E. For example,
        // "03" becomes "003", matching the header example.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }

        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[12];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            dat[6] = 0x30;

            dat[7] = cmdBytesInput[0];
            dat[8] = cmdBytesInput[1];
            dat[11] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[12];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            // Three bytes fill indices 6 to 8 with no padding.
            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[8] = cmdBytesInput[2];
            dat[11] = 0x0D;
        } else if (cmdBytesInput.length == 4) {

            // Four digits use a 13-byte frame with the CRC moved to 10 and 11.
            dat = new byte[13];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;

            dat[6] = cmdBytesInput[0];
            dat[7] = cmdBytesInput[1];
            dat[8] = cmdBytesInput[2];
            dat[9] = cmdBytesInput[3];
            dat[12] = 0x0D;

        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 充电最大电流 0960 MNCHGC
     * CP11	MNCHGC0030279CA
     */
    private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Pads to four digits instead of three: "30" becomes "0030" and "300" becomes "0300".
        // ctrlRead has no read entry for this key.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;

        if (cmdBytesInput.length == 2) {
            dat = new byte[13];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;
            dat[4] = 0x47;
            dat[5] = 0x43;

            dat[6] = 0x30;
            dat[7] = 0x30;

            dat[8] = cmdBytesInput[0];
            dat[9] = cmdBytesInput[1];
            dat[12] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[13];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;
            dat[6] = 0x30;

            dat[7] = cmdBytesInput[0];
            dat[8] = cmdBytesInput[1];
            dat[9] = cmdBytesInput[2];
            dat[12] = 0x0D;
        } else if (cmdBytesInput.length == 4) {

            // 14 bytes: a 0x30 pad plus four digits at 6 to 10, CRC at 11 and 12, 0x0D at 13.
            dat = new byte[14];
            dat[0] = 0x4D;
            dat[1] = 0x4E;
            dat[2] = 0x43;
            dat[3] = 0x48;

            dat[4] = 0x47;
            dat[5] = 0x43;
            dat[6] = 0x30;

            dat[7] = cmdBytesInput[0];
            dat[8] = cmdBytesInput[1];
            dat[9] = cmdBytesInput[2];
            dat[10] = cmdBytesInput[3];
            dat[13] = 0x0D;

        } else {

            return null;
        }
        dat = fillCrc(dat);
        return dat;


    }

    /***************************************************************
     * 最大电池放电电流 PBATMAXDISC
     * CP11	PBATMAXDISC40/27C7
     */
    private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Accepts two or three bytes, so the else branch handles exactly three.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 4) {
            return null;
        }


        byte[] dat = null;

        if (cmdBytesInput.length == 2) {

            // 17-byte frame: eleven command bytes, three digits at 11 to 13, CRC at 14 and 15,
            // 0x0D at 16. Two bytes get a 0x30 in front, so "40" is sent as "040".
            dat = new byte[17];

            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x41;
            dat[3] = 0x54;

            dat[4] = 0x4d;
            dat[5] = 0x41;
            dat[6] = 0x58;

            dat[7] = 0x44;
            dat[8] = 0x49;
            dat[9] = 0x53;
            dat[10] = 0x43;

            dat[11] = 0x30;

            dat[12] = cmdBytesInput[0];
            dat[13] = cmdBytesInput[1];

            dat[16] = 0x0D;
        } else {

            dat = new byte[17];

            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x41;
            dat[3] = 0x54;

            dat[4] = 0x4d;
            dat[5] = 0x41;
            dat[6] = 0x58;

            dat[7] = 0x44;
            dat[8] = 0x49;
            dat[9] = 0x53;
            dat[10] = 0x43;

            dat[11] = cmdBytesInput[0];
            dat[12] = cmdBytesInput[1];
            dat[13] = cmdBytesInput[2];

            dat[16] = 0x0D;
        }

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 充电浮充电压 PBFT
     * CP11	PBFT00.0to59.9/CP11	PBFT27.0+48A4
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Same two-to-four byte rule and 11-byte layout as the other voltage builders, with bytes
        // 2 and 3 set to 0x46 and 0x54.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x46;
            dat[3] = 0x54;

            // Two bytes become "xx.0" through the fixed 0x2e and 0x30.
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x46;
            dat[3] = 0x54;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x42;
            dat[2] = 0x46;
            dat[3] = 0x54;

            // Four bytes such as "27.0" are copied unchanged, as in the header example.
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = cmdBytesInput[2];

            dat[7] = cmdBytesInput[3];

            dat[10] = 0x0D;
        } else {
            return null;
        }
        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 充电批量充电电压 PCVV
     * CP11	PCVV00.0to59.9        ：CP11	PCVV27.3+B80F
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        //	a)设置成功
        //	发送：PCVV27.3+B80F
        //	返回：（ACK
        //
        //	b)设置失败
        //	发送：PCVV27.3+B80F
        //	返回：（NAK

        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        // Only two to four input bytes get this far; the layout is the 11-byte voltage frame with
        // its own command bytes.
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x43;
            dat[2] = 0x56;
            dat[3] = 0x56;

            // "27" goes out as "27.0".
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x43;
            dat[2] = 0x56;
            dat[3] = 0x56;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x43;
            dat[2] = 0x56;
            dat[3] = 0x56;

            // Four bytes such as "27.3" are copied unchanged, the value in the send example above.
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = cmdBytesInput[2];

            dat[7] = cmdBytesInput[3];

            dat[10] = 0x0D;
        } else {
            return null;
        }

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 电池切断电压 PSDV
     * PSDVxx.x=new value
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // Same two-to-four byte rule and 11-byte layout as the other voltage builders.
        if (cmdBytesInput.length <= 1 || cmdBytesInput.length >= 5) {
            return null;
        }
        byte[] dat = null;
        if (cmdBytesInput.length == 2) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x53;
            dat[2] = 0x44;
            dat[3] = 0x56;

            // Two bytes become "xx.0".
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 3) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x53;
            dat[2] = 0x44;
            dat[3] = 0x56;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = 0x2e;

            dat[7] = 0x30;

            dat[10] = 0x0D;
        } else if (cmdBytesInput.length == 4) {
            dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x53;
            dat[2] = 0x44;
            dat[3] = 0x56;

            // Four bytes fill 4 to 7 unchanged.
            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];

            dat[6] = cmdBytesInput[2];

            dat[7] = cmdBytesInput[3];

            dat[10] = 0x0D;
        } else {
            return null;
        }
        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * 电池类型 PBT
     * CP11	PBTxx=new value   ：00/01
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 8 bytes: three command bytes, two value bytes at 3 and 4 (00 or 01 per the header), CRC
        // at 5 and 6.
        byte[] dat = new byte[8];
        dat[0] = 0x50;
        dat[1] = 0x42;
        dat[2] = 0x54;

        dat[3] = cmdBytesInput[0];
        dat[4] = cmdBytesInput[1];
        dat[7] = 0x0D;

        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 输出频率 F
     * CP11	60
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 6 bytes: one command byte, two digits at 1 and 2 (for example "60"), CRC at 3 and 4,
        // 0x0D at 5.
        byte[] dat = new byte[6];
        dat[0] = 0x46;

        dat[1] = cmdBytesInput[0];
        dat[2] = cmdBytesInput[1];
        dat[5] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 输出电压 POPV / V
     * CP11	输出电压       ：Vnnn+xxxx（1~240V）
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // vac<=9999
        if (cmdBytesInput.length > 3) {

            // Four or more input bytes use the frame with four command bytes: the first four input
            // bytes go to 4 to 7, and any beyond are dropped.
            byte[] dat = new byte[11];
            dat[0] = 0x50;
            dat[1] = 0x4F;
            dat[2] = 0x50;
            dat[3] = 0x56;

            dat[4] = cmdBytesInput[0];
            dat[5] = cmdBytesInput[1];
            dat[6] = cmdBytesInput[2];
            dat[7] = cmdBytesInput[3];
            dat[10] = 0x0D;
            dat = fillCrc(dat);
            return dat;
            //> 9999 暂时不做处理
        } else {
            // Up to three bytes use the one-command-byte frame with exactly three digit slots at 1
            // to 3, so input must be exactly three bytes here; fewer throw. For example, "230" is
            // sent as-is.
            byte[] dat = new byte[7];
            dat[0] = 0x56;

            dat[1] = cmdBytesInput[0];
            dat[2] = cmdBytesInput[1];
            dat[3] = cmdBytesInput[2];
            dat[6] = 0x0D;
            dat = fillCrc(dat);
            return dat;

        }

    }

    /***************************************************************
     * AC输入范围 PGR
     * CP11	输入范围        ：00/01
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {

        // 8 bytes: three command bytes, two value bytes at 3 and 4, CRC at 5 and 6. Needs two
        // input bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x50;
        dat[1] = 0x47;
        dat[2] = 0x52;

        dat[3] = cmdBytesInput[0];
        dat[4] = cmdBytesInput[1];
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 输出源优先级
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String appKey, byte[] cmdBytesInput) {
        // Same 8-byte layout as the input range builder; only the command bytes differ.
        byte[] dat = new byte[8];
        dat[0] = 0x50;
        dat[1] = 0x4F;
        dat[2] = 0x50;

        dat[3] = cmdBytesInput[0];
        dat[4] = cmdBytesInput[1];
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String appKey) {
        // Maps appKey to a query frame. Keys sys_set_default and bat_max_charging_current_0960
        // have no entry, so they return null and are logged as unsupported reads. Several keys map
        // to identical frames, so the frame alone does not tell which setting was asked for.
        byte[] dat = null;
        if ("bse_output_source_priority".equals(appKey)) {
            dat = read_bse_output_source_priority(pn, devaddr, appKey);
        } else if ("bse_ac_input_range".equals(appKey)) {
            dat = read_bse_ac_input_range(pn, devaddr, appKey);
        } else if ("gd_bse_input_voltage".equals(appKey)) {
            dat = read_gd_bse_input_voltage(pn, devaddr, appKey);
        } else if ("gd_bse_output_frequency".equals(appKey)) {
            dat = read_gd_bse_output_frequency(pn, devaddr, appKey);
        } else if ("bat_battery_type".equals(appKey)) {
            dat = read_bat_battery_type(pn, devaddr, appKey);
        } else if ("bat_battery_cut_off_voltage".equals(appKey)) {
            dat = read_bat_battery_cut_off_voltage(pn, devaddr, appKey);
        } else if ("bat_charging_bulk_voltage".equals(appKey)) {
            dat = read_bat_charging_bulk_voltage(pn, devaddr, appKey);
        } else if ("bat_charging_float_voltage".equals(appKey)) {
            dat = read_bat_charging_float_voltage(pn, devaddr, appKey);
        } else if ("bat_max_charging_current".equals(appKey)) {
            dat = read_bat_max_charging_current(pn, devaddr, appKey);
        } else if ("bat_maximum_battery_discharge_current".equals(appKey)) {
            dat = read_bat_maximum_battery_discharge_current(pn, devaddr, appKey);
        } else if ("bat_ac_charging_current".equals(appKey)) {
            dat = read_bat_ac_charging_current(pn, devaddr, appKey);
        } else if ("bat_charging_source".equals(appKey)) {
            dat = read_bat_charging_source(pn, devaddr, appKey);
        } else if ("bat_battery_equalization".equals(appKey)) {
            dat = read_bat_battery_equalization(pn, devaddr, appKey);
        } else if ("bat_activate_battery_equalization".equals(appKey)) {
            dat = read_bat_activate_battery_equalization(pn, devaddr, appKey);
        } else if ("bat_equalization_time".equals(appKey)) {
            dat = read_bat_equalization_time(pn, devaddr, appKey);
        } else if ("bat_equalization_time_out".equals(appKey)) {
            dat = read_bat_equalization_time_out(pn, devaddr, appKey);
        } else if ("bat_equalization_period".equals(appKey)) {
            dat = read_bat_equalization_period(pn, devaddr, appKey);
        } else if ("bat_equalization_voltage".equals(appKey)) {
            dat = read_bat_equalization_voltage(pn, devaddr, appKey);
        } else if ("bat_battery_charging_voltage".equals(appKey)) {
            dat = read_bat_battery_charging_voltage(pn, devaddr, appKey);
        } else if ("bat_battery_dischargevoltage".equals(appKey)) {
            dat = read_bat_battery_dischargevoltage(pn, devaddr, appKey);
        } else if ("bse_ac_output_mode".equals(appKey)) {
            dat = read_bse_ac_output_mode(pn, devaddr, appKey);
        } else if ("std_buzzer_ctrl_a".equals(appKey)) {
            dat = read_std_buzzer_ctrl_a(pn, devaddr, appKey);
        } else if ("std_bypass_function_ctrl_b".equals(appKey)) {
            dat = read_std_bypass_function_ctrl_b(pn, devaddr, appKey);
        } else if ("std_solar_feed_to_grid_ctrl_d".equals(appKey)) {
            dat = read_std_solar_feed_to_grid_ctrl_d(pn, devaddr, appKey);
        } else if ("std_power_saving_function_ctrl_j".equals(appKey)) {
            dat = read_std_power_saving_function_ctrl_j(pn, devaddr, appKey);
        } else if ("std_lcd_display_ctrl_k".equals(appKey)) {
            dat = read_std_lcd_display_ctrl_k(pn, devaddr, appKey);
        } else if ("std_overload_restart_ctrl_u".equals(appKey)) {
            dat = read_std_overload_restart_ctrl_u(pn, devaddr, appKey);
        } else if ("std_temperature_restart_ctrl_v".equals(appKey)) {
            dat = read_std_temperature_restart_ctrl_v(pn, devaddr, appKey);
        } else if ("std_backlight_function_ctrl_x".equals(appKey)) {
            dat = read_std_backlight_function_ctrl_x(pn, devaddr, appKey);
        } else if ("std_primary_source_alarm_ctrl_y".equals(appKey)) {
            dat = read_std_primary_source_alarm_ctrl_y(pn, devaddr, appKey);
        } else if ("std_fault_code_record_ctrl_z".equals(appKey)) {
            dat = read_std_fault_code_record_ctrl_z(pn, devaddr, appKey);
        } else if ("sled_led_status".equals(appKey)) {
            dat = read_sled_led_status(pn, devaddr, appKey);
        } else if ("sled_led_speed".equals(appKey)) {
            dat = read_sled_led_speed(pn, devaddr, appKey);
        } else if ("sled_led_effect".equals(appKey)) {
            dat = read_sled_led_effect(pn, devaddr, appKey);
        } else if ("sled_led_brightness".equals(appKey)) {
            dat = read_sled_led_brightness(pn, devaddr, appKey);
        } else if ("sled_led_total_number_of_colors".equals(appKey)) {
            dat = read_sled_led_total_number_of_colors(pn, devaddr, appKey);
        } else if ("sled_led_color".equals(appKey)) {
            dat = read_sled_led_color(pn, devaddr, appKey);
        } else if ("sled_led_color_2".equals(appKey)) {
            dat = read_sled_led_color_2(pn, devaddr, appKey);
        } else if ("sled_led_color_3".equals(appKey)) {
            dat = read_sled_led_color_3(pn, devaddr, appKey);
        }

        if (dat == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, appKey);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, appKey);
        }

        return dat;
    }

    /*******************************************************************
     * LED color+160
     *
     *******************************************************************/
    private byte[] read_sled_led_color(String pn, byte devaddr, String appKey) {
        // 7 bytes: four query bytes, CRC at 4 and 5, 0x0D at 6. These are the same bytes as the
        // nineteenth poll frame in datFetchCmds.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /*******************************************************************
     * LED color_2查询 +160
     *
     *******************************************************************/
    private byte[] read_sled_led_color_2(String pn, byte devaddr, String appKey) {
        // Identical to read_sled_led_color; the colour slot is not sent.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /*******************************************************************
     * LED color_3查询 +160
     *
     *******************************************************************/
    private byte[] read_sled_led_color_3(String pn, byte devaddr, String appKey) {
        // Identical to the other LED reads as well.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }

    /*******************************************************************
     * LED D
     *
     *******************************************************************/
    private byte[] read_sled_led_total_number_of_colors(String pn, byte devaddr, String appKey) {
        // The same LED query again; every sled_ key sends these bytes.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }

    /*******************************************************************
     * LED B查询
     *
     *******************************************************************/
    private byte[] read_sled_led_brightness(String pn, byte devaddr, String appKey) {
        // The same LED query frame.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /*******************************************************************
     * LED M
     *
     *******************************************************************/
    private byte[] read_sled_led_effect(String pn, byte devaddr, String appKey) {
        // The same LED query frame.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /*******************************************************************
     * LED S
     *
     *******************************************************************/
    private byte[] read_sled_led_speed(String pn, byte devaddr, String appKey) {
        // The same LED query frame.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /*******************************************************************
     * LED E
     *
     *******************************************************************/
    private byte[] read_sled_led_status(String pn, byte devaddr, String appKey) {
        // The same LED query frame.
        byte[] dat = new byte[7];
        dat[0] = 0x51;
        dat[1] = 0x4c;
        dat[2] = 0x45;
        dat[3] = 0x44;
        dat[6] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String appKey) {
        // 8 bytes: five query bytes, CRC at 5 and 6, 0x0D at 7. These are the same bytes as the
        // eighth poll frame, which parseSeg7 handles by position.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 额定输出电压
     */
    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String appKey) {
        // Same frame as the output frequency read.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bse_ac_input_range(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query as above.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query as above.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI有3种格式1.19  1.20  1.21
     */
    private byte[] read_bat_battery_type(String pn, byte devaddr, String appKey) {
        // Same query bytes as the other reads in this group.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_charging_source(String pn, byte devaddr, String appKey) {
        // Same eighth-poll-frame query.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_battery_equalization(String pn, byte devaddr, String appKey) {
        // Same bytes as the eighteenth poll frame in datFetchCmds, segment 17 by position; all six
        // equalization keys send it.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String appKey) {
        // Same equalization query bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }


    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_equalization_time(String pn, byte devaddr, String appKey) {
        // Same equalization query bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }


    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String appKey) {
        // Same equalization query bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }


    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_equalization_period(String pn, byte devaddr, String appKey) {
        // Same equalization query bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * BEQI
     */
    private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String appKey) {
        // Same equalization query bytes.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }


    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String appKey) {
        // Same query bytes as the eighth poll frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String appKey) {
        // Same query bytes as the eighth poll frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;

    }

    /***************************************************************
     * PIRI
     */
    private byte[] read_bse_ac_output_mode(String pn, byte devaddr, String appKey) {
        // Same query bytes as the eighth poll frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * 静音功能
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String appKey) {

        // Same bytes as the ninth poll frame, segment 8 by position; all ten std_ read keys send
        // this frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 旁路开关    FLAG
     */
    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 太阳能回馈电网
     */
    private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 节能模式
     */
    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * LCD背光灯
     */
    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 过载自动重启
     */
    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }


    /***************************************************************
     * 过温自动重启
     */
    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 背光灯
     */
    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 市电优先
     */
    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String appKey) {

        // Same flag query frame.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

    /***************************************************************
     * 主动触发
     */
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String appKey) {

        // Same flag query frame, the last of the ten std_ reads.
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        dat = fillCrc(dat);
        return dat;
    }

}
