/*
 * Validates and assembles configuration data for one device model, and builds its setting
 * commands. Each of nine data segments, indices 0 to 8, is checked by checkFormat4Segment against
 * a fixed size plus two framing bytes, then handed to the inherited parseUrtuSegment. format drops
 * one leading byte from each segment and joins the payloads into a 383-byte block. parse accepts
 * only that size and then delegates to DevDataUrtu1913. fieldCtrl maps a setting id to a builder
 * that writes ASCII characters and parameter bytes, after which fillCrc stamps a CRC16 just before
 * the trailing carriage return. format relies on every segment having passed the length checks
 * first.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;


/**
 * Overrides DevUrtu hooks for segment validation, assembly, parsing and command building. fillCrc
 * is static and needs no instance.
 */
public class DevUrtu1913 extends DevUrtu {
    /**
     * Two bytes added to each size. A received segment carries one byte before its payload (read
     * from offset 1) and one byte after it. In the command builders the same two bytes hold the
     * CRC written by fillCrc.
     */
    private static final int PREFIX_SUFFIX = 1+1;

    /**
     * Payload sizes of segments 0 to 8. They sum to 8+38+48+48+48+48+19+78+48 = 383, the exact
     * length that parse requires and format produces.
     */
    private static final int SEGO_LEN = 8;

    private static final int SEG1_LEN = 38;

    private static final int SEG2_LEN = 48;

    private static final int SEG3_LEN = 48;

    private static final int SEG4_LEN = 48;

    private static final int SEG5_LEN = 48;

    private static final int SEG6_LEN = 19;

    private static final int SEG7_LEN = 78;

    private static final int SEG8_LEN = 48;
    /**
     * Returns nine byte arrays, the same count as the segment indices 0 to 8 accepted by
     * checkFormat4Segment.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        return cmds;
    }

    /**
     * Each branch first requires the exact framed length, which is the segment size plus
     * PREFIX_SUFFIX, and logs the expected and received sizes at debug level on a mismatch. It
     * then parses the payload starting at offset 1, and a null parse result counts as failure. For
     * example, segment 6 must arrive as 19 + 2 = 21 bytes. Any index outside 0 to 8 returns false
     * without logging.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] offlineData) {
        if(segment == 0 ) {
            if( offlineData.length != SEGO_LEN+PREFIX_SUFFIX ) {
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEGO_LEN+PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg0(offlineData, 1, SEGO_LEN)!=null)
                return true;
            else return false;
        }else if(segment == 1 ) {
            if(offlineData.length != SEG1_LEN + PREFIX_SUFFIX ) {
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if( parseSeg1(offlineData, 1, SEG1_LEN) != null )
                return true;
            else return false;
        }else if( segment == 2 ) {
            if( offlineData.length != SEG2_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg2(offlineData, 1, SEG2_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 3 ) {
            if( offlineData.length != SEG3_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg3(offlineData, 1, SEG3_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 4 ) {
            if( offlineData.length != SEG4_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg4(offlineData, 1, SEG4_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 5 ) {
            if( offlineData.length != SEG5_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg5(offlineData, 1, SEG5_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 6 ) {
            if( offlineData.length != SEG6_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg6(offlineData, 1, SEG6_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 7 ) {
            if( offlineData.length != SEG7_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg7(offlineData, 1, SEG7_LEN)!=null)
                return true;
            else return false;
        }else if( segment == 8 )
        {
            if( offlineData.length != SEG8_LEN + PREFIX_SUFFIX ){
                if( Log.isDebug() )
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, offlineData.length);
                return false;
            }
            if(parseSeg8(offlineData, 1, SEG8_LEN)!=null)
                return true;
            else return false;
        }else return false;
    }

    /**
     * Copies len bytes from begin into a new array, returns null if len is not this segment's
     * size, and otherwise lets the inherited parseUrtuSegment decide. checkFormat4Segment calls it
     * with begin 1, so the copy skips the leading framing byte and leaves out the trailing one.
     * The copy runs before the length check, so a begin+len past the end of datBytes throws
     * IndexOutOfBoundsException rather than returning null. The other parseSeg methods repeat this
     * with their own index and size.
     */
    private final UrtuSegmentVal parseSeg0(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEGO_LEN) return null;
        return parseUrtuSegment(0, data);
    }

    private final UrtuSegmentVal parseSeg1(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG1_LEN) return null;
        return parseUrtuSegment(1, data);
    }

    private final UrtuSegmentVal parseSeg2(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG2_LEN) return null;
        return parseUrtuSegment(2, data);
    }

    private final UrtuSegmentVal parseSeg3(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG3_LEN) return null;
        return parseUrtuSegment(3, data);
    }

    private final UrtuSegmentVal parseSeg4(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG4_LEN) return null;
        return parseUrtuSegment(4, data);
    }

    private final UrtuSegmentVal parseSeg5(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG5_LEN) return null;
        return parseUrtuSegment(5, data);
    }

    private final UrtuSegmentVal parseSeg6(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG6_LEN) return null;
        return parseUrtuSegment(6, data);
    }

    private final UrtuSegmentVal parseSeg7(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG7_LEN) return null;
        return parseUrtuSegment(7, data);
    }

    private final UrtuSegmentVal parseSeg8(byte[] datBytes, int begin, int len)
    {
        byte[] data = new byte[ len];
        System.arraycopy(datBytes, begin, data, 0, len);
        if(len!=SEG8_LEN) return null;
        return parseUrtuSegment(8, data);
    }

    /**
     * Joins the payloads of segments 0 to 8 in order, reading each from offset 1 of its framed
     * array so the leading byte is dropped. pos advances by each segment size, so segment 1 lands
     * at 8, segment 2 at 46 and segment 3 at 94. The list must hold at least nine entries, each
     * with at least size+1 bytes, or get or arraycopy throws. Segments that passed
     * checkFormat4Segment meet this.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {

        // Sized to 383 bytes, so the last copy, at pos 335, fills it exactly.
        byte[] datBytes = new byte[SEGO_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN];
        int pos = 0;
        System.arraycopy(segments.get(0), 1, datBytes, 0, SEGO_LEN);
        pos+=SEGO_LEN;
        System.arraycopy(segments.get(1), 1, datBytes, pos, SEG1_LEN);
        pos+=SEG1_LEN;
        System.arraycopy(segments.get(2), 1, datBytes, pos, SEG2_LEN);
        pos+=SEG2_LEN;
        System.arraycopy(segments.get(3), 1, datBytes, pos, SEG3_LEN);
        pos+=SEG3_LEN;
        System.arraycopy(segments.get(4), 1, datBytes, pos, SEG4_LEN);
        pos+=SEG4_LEN;
        System.arraycopy(segments.get(5), 1, datBytes, pos, SEG5_LEN);
        pos+=SEG5_LEN;
        System.arraycopy(segments.get(6), 1, datBytes, pos, SEG6_LEN);
        pos+=SEG6_LEN;
        System.arraycopy(segments.get(7), 1, datBytes, pos, SEG7_LEN);
        pos+=SEG7_LEN;
        System.arraycopy(segments.get(8), 1, datBytes, pos, SEG8_LEN);
        return datBytes;
    }


    @Override
    public DevData parse(byte[] bytes)
    {
        // 383 is the sum of all nine segment sizes, the same length format returns. Any other size
        // yields null before DevDataUrtu1913 is built.
        if( bytes.length != 383 ) return null;
        DevDataUrtu1913 devData = new DevDataUrtu1913(this, bytes);
        // devData is returned only when its parseUrtuSegments reports success; otherwise the
        // caller gets null.
        return devData.parseUrtuSegments(bytes)?devData:null;
    }

    /**
     * Chooses a builder by exact, case-sensitive match on id. The builders index param directly,
     * so param must hold at least 4 bytes for the three voltage ids, 3 for the two charging ids
     * and 1 for the rest, or an ArrayIndexOutOfBoundsException is thrown. An unmatched id leaves
     * cmd null, which is logged as an error and returned as null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd=null;
        if( "work_modle".equals(id)) {
            cmd = ctrl_work_modle(pn, devAddr, id, param);
        } else if( "maximum_total_charging".equals(id)) {
            cmd = ctrl_maximum_total_charging(pn, devAddr, id, param);
        } else if( "main_maximum_charging".equals(id)){
            cmd = ctrl_main_maximum_charging(pn, devAddr, id, param);
        }else if( "mains_input_range".equals(id)){
            cmd = ctrl_mains_input_range(pn, devAddr, id, param);
        }else if( "battery_type".equals(id)){
            cmd = ctrl_battery_type(pn, devAddr, id, param);
        }else if( "bms_control_function".equals(id)){
            cmd = ctrl_bms_control_function(pn, devAddr, id, param);
        }else if( "strong_charge_voltage".equals(id)){
            cmd = ctrl_strong_charge_voltage(pn, devAddr, id, param);
        }else if( "floating_charge_voltage".equals(id)){
            cmd = ctrl_floating_charge_voltage(pn, devAddr, id, param);
        }else if( "Low_electric_voltage".equals(id)){
            cmd = ctrl_Low_electric_voltage(pn, devAddr, id, param);
        }
        if( cmd == null ) {
            if( Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(param));
            return null;
        }else {
            // The debug line prints param, the caller's value bytes, not the framed command.
            if( Log.isDebug() ) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                    pn, devAddr, id,Net.byte2HexStrSpace(param));
            return cmd;
        }
    }
    /**
     * Builds an 11-byte frame: four ASCII letters and four param bytes at indexes 0 to 7, two CRC
     * bytes at 8 and 9, and a carriage return at 10.
     */
    private byte[] ctrl_Low_electric_voltage(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 9];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'S';
        cmd[pos++] = 'D';
        cmd[pos++] = 'V';
        cmd[pos++] = param[0];
        cmd[pos++] = param[1];
        cmd[pos++] = param[2];
        cmd[pos++] = param[3];
        // Leaves indexes 8 and 9 for fillCrc. It computes the CRC over bytes 0 to 7 (cmd.length
        // minus 3), so every payload byte must be set before it runs.
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same 11-byte layout as ctrl_Low_electric_voltage, with a different four-letter prefix.
     */
    private byte[] ctrl_floating_charge_voltage(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 9];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'B';
        cmd[pos++] = 'F';
        cmd[pos++] = 'T';
        cmd[pos++] = param[0];
        cmd[pos++] = param[1];
        cmd[pos++] = param[2];
        cmd[pos++] = param[3];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same 11-byte layout as the other voltage builders: prefix and four param bytes, CRC at 8 and
     * 9, carriage return at 10.
     */
    private byte[] ctrl_strong_charge_voltage(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 9];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'C';
        cmd[pos++] = 'V';
        cmd[pos++] = 'V';
        cmd[pos++] = param[0];
        cmd[pos++] = param[1];
        cmd[pos++] = param[2];
        cmd[pos++] = param[3];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds a 9-byte frame: five fixed characters and param[0] at indexes 0 to 5, CRC at 6 and 7,
     * and a carriage return at 8.
     */
    private byte[] ctrl_bms_control_function(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 7];
        int pos = 0;
        cmd[pos++] = 'B';
        cmd[pos++] = 'M';
        cmd[pos++] = 'S';
        cmd[pos++] = 'C';
        cmd[pos++] = '0';
        cmd[pos++] = param[0];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds an 8-byte frame: four fixed characters and param[0] at indexes 0 to 4, CRC at 5 and
     * 6, and a carriage return at 7. ctrl_mains_input_range and ctrl_work_modle use the same
     * layout.
     */
    private byte[] ctrl_battery_type(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 6];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'B';
        cmd[pos++] = 'T';
        cmd[pos++] = '0';
        cmd[pos++] = param[0];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same 8-byte layout as ctrl_battery_type, differing only in the second and third characters.
     */
    private byte[] ctrl_mains_input_range(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 6];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'G';
        cmd[pos++] = 'R';
        cmd[pos++] = '0';
        cmd[pos++] = param[0];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds a 12-byte frame: six letters and three param bytes at indexes 0 to 8, CRC at 9 and
     * 10, and a carriage return at 11. ctrl_maximum_total_charging differs only in the second
     * letter.
     */
    private byte[] ctrl_main_maximum_charging(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 10];
        int pos = 0;
        cmd[pos++] = 'M';
        cmd[pos++] = 'U';
        cmd[pos++] = 'C';
        cmd[pos++] = 'H';
        cmd[pos++] = 'G';
        cmd[pos++] = 'C';
        cmd[pos++] = param[0];
        cmd[pos++] = param[1];
        cmd[pos++] = param[2];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] ctrl_maximum_total_charging(String pn, byte devAddr, String id, byte[] param) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 10];
        int pos = 0;
        cmd[pos++] = 'M';
        cmd[pos++] = 'N';
        cmd[pos++] = 'C';
        cmd[pos++] = 'H';
        cmd[pos++] = 'G';
        cmd[pos++] = 'C';
        cmd[pos++] = param[0];
        cmd[pos++] = param[1];
        cmd[pos++] = param[2];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same 8-byte layout as ctrl_battery_type, with the value taken from p[0].
     */
    private byte[] ctrl_work_modle(String pn, byte devAddr, String id, byte[] p) {
        byte[] cmd = new byte[ PREFIX_SUFFIX + 6];
        int pos = 0;
        cmd[pos++] = 'P';
        cmd[pos++] = 'O';
        cmd[pos++] = 'P';
        cmd[pos++] = '0';
        cmd[pos++] = p[0];
        pos += 2;
        cmd[pos++] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Each of the nine ids that fieldCtrl accepts goes to the same helper whatever the id. An
     * unmatched id is logged as an error and returns null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] cmd=null;
        if( "work_modle".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        } else if( "maximum_total_charging".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        } else if( "main_maximum_charging".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "mains_input_range".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "battery_type".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "bms_control_function".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "strong_charge_voltage".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "floating_charge_voltage".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if( "Low_electric_voltage".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }
        if( cmd == null ) {
            if( Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            return null;
        } else {
            if( Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            return cmd;
        }
    }

    /**
     * Ignores all its arguments and returns the bytes Net.hex2bytesSpace gives for its fixed
     * input, so every supported id receives the same result.
     */
    private byte[] read_sets_the_current_value(String pn, byte devAddr, String id) {
        return Net.hex2bytesSpace("");
    }
    /**
     * Recomputes the CRC16 over all but the last three bytes, applies the same delimiter bump as
     * fillCrc, and compares the result with the two bytes stored at length-3. This fits the layout
     * the builders produce: payload, two CRC bytes, then one terminator.
     */
    public final boolean checkCrc(byte[] data) {
        byte[] crc = Net.short2byte(Crypto.crc16( data, 0, data.length-3));
        for(int i = 0; i < crc.length; i++) {
            int v = crc[i];
            // Without this adjustment, a CRC byte that fillCrc bumped would never match the
            // freshly computed raw value.
            if(v==0x28 || v==0x0d || v==0x0a) {
                crc[i]=(byte) (v + 1);
            }
        }
        return Net.byte2short(data, data.length-3)==Net.byte2short(crc, 0);
    }
    /**
     * Works only on cmd. It hashes bytes 0 to length-4, writes the two CRC bytes (possibly bumped)
     * at length-3 and length-2, and leaves the final byte untouched. It modifies the array in
     * place and returns that same array.
     */
    public static final byte[] fillCrc(byte[] cmd) {
        byte[] crc = Net.short2byte(Crypto.crc16( cmd, 0, cmd.length-3));
        // CRC bytes equal to '(', CR or LF are bumped by one so they are not taken as frame delimiters
        for(int i = 0; i < crc.length; i++) {
            int v = crc[i];
            if(v==0x28 || v==0x0d || v==0x0a) {
                crc[i]=(byte) (v + 1);
            }
        }
        // For an 11-byte command the CRC goes to indexes 8 and 9, just before the carriage return
        // at 10.
        System.arraycopy(crc, 0, cmd, cmd.length-3, 2);
        return cmd;
    }
    /**
     * 3 matches the number of trailing bytes that checkCrc and fillCrc exclude from the CRC: two
     * CRC bytes and one terminator.
     */
    @Override
    public int getCrcVal() {
        return 3;
    }
}
