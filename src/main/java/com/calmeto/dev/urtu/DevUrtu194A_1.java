/*
 * Builds the byte frames sent to one device model and checks and unpacks that device's replies. A
 * poll starts with datFetchCmds, which yields a single fixed 11-byte request. The reply must pass
 * checkFormat4Segment as segment 0 of exactly 35 bytes; format then cuts out its 25-byte body, the
 * only size parse accepts, and parse turns that body into device data. fieldCtrl and ctrlRead map
 * a field id to a write or read frame that starts AA 55 and ends 55 AA plus one XOR byte. The
 * class keeps no state of its own; the static checksum helpers fill in the array passed to them.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu194A_1 extends DevUrtu

{
    /**
     * Bytes a segment-0 reply carries around its 25-byte body: the body starts at offset 7, so a
     * 35-byte reply leaves 3 bytes after it (7 + 25 + 3 = 35).
     */
    private static final int PREFIX_SUFFIX = 10;
    private static final int SEG0_LEN = 25;

    /**
     * Byte 3 is 0x0A, the frame length minus one, the same as in the other 11-byte frames built
     * here; bytes 2 and 6 stay zero from array creation.
     */
    @Override
    public ArrayList<byte[/* segment */]> datFetchCmds(String pn, byte devAddr)
    {
        ArrayList<byte[]> list = new ArrayList<>();

        byte[] load = new byte[11];
        load[0] = (byte) 0xAA;
        load[1] = (byte) 0x55;
        load[3] = (byte) 0x0A;
        load[4] = (byte) 0x90;
        load[5] = (byte) 0x03;
        load[7] = (byte) 0x10;
        load[8] = (byte) 0x55;
        load[9] = (byte) 0xAA;
        // fillCrc fills the array in place and returns it, so the list holds that same array; the
        // checksum here is 0x89 (AA^55^00^0A^90^03^00^10^55^AA).
        list.add(fillCrc(load));

        return list;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int idx/* segment index */, byte[] load)
    {
        // Only segment index 0 exists for this device; any other index is rejected without
        // logging.
        if (idx == 0)
        {
            // A reply whose length is not exactly 35 is rejected before any byte is read, so
            // parseSeg0 never reads past the end of the array.
            if (load.length != 25 + PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 25 + PREFIX_SUFFIX, load.length);
                }

                return false;
            }

            // The body is test-parsed here only to reject bad content early; the parsed value is
            // discarded.
            UrtuSegmentVal segment = this.parseSeg0(load, 7, 25);
            if (segment == null)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Copies `bytes` bytes starting at offset 7 of load, then returns null unless `bytes` is 25;
     * otherwise the copy is parsed as segment 0 by the inherited parseUrtuSegment. The copy runs
     * before the size check, so load must hold at least 7 + bytes bytes.
     */
    private final UrtuSegmentVal parseSeg0(byte[] load, int pos, int bytes)
    {
        byte[] load_seg = new byte[bytes];
        System.arraycopy(load, 7, load_seg, 0, load_seg.length);

        if (bytes != 25)
        {
            return null;
        }

        return this.parseUrtuSegment(0, load_seg);
    }

    @Override
    public byte[] format(ArrayList<byte[/* segment */]> segments)
    {
        final int TOTAL_LEN_NO_FLAG = 25;

        // Takes the first segment, which checkFormat4Segment accepted at 35 bytes, and keeps bytes
        // 7 to 31. The 7 leading and 3 trailing bytes are dropped, so the result has the 25-byte
        // size that parse requires.
        byte[] load = new byte[TOTAL_LEN_NO_FLAG];

        byte[] load_seg0 = segments.get(0);
        System.arraycopy(load_seg0, 7, load, 0, 25);

        return load;
    }

    ///////////////////////////////////////////////////////////////////////////

    //设置
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[/* ctrl-cmd */] cmd)
    {
        // Picks a frame builder by exact, case-sensitive id; "work_mode" and
        // "charging_constant_voltage_charging_voltage" can be written but have no read branch in
        // ctrlRead. pn, devaddr and id select the builder but do not change the bytes of the frame
        // it returns.
        byte[] buffer = null;

        if ("pv_min_input_voltage".equals(id))
        {
            buffer = ctrl_pv_min_input_voltage(pn, devaddr, id, cmd);
        }
        else if ("pv_max_input_voltage".equals(id))
        {
            buffer = ctrl_pv_max_input_voltage(pn, devaddr, id, cmd);
        }
        else if ("fan_min_input_voltage".equals(id))
        {
            buffer = ctrl_fan_min_input_voltage(pn, devaddr, id, cmd);
        }
        else if ("fan_max_input_voltage".equals(id))
        {
            buffer = ctrl_fan_max_input_voltage(pn, devaddr, id, cmd);
        }
        else if ("precharge_min_voltage".equals(id))
        {
            buffer = ctrl_precharge_min_voltage(pn, devaddr, id, cmd);
        }
        else if ("precharge_max_voltage".equals(id))
        {
            buffer = ctrl_precharge_max_voltage(pn, devaddr, id, cmd);
        }
        else if ("precharge_max_current".equals(id))
        {
            buffer = ctrl_precharge_max_current(pn, devaddr, id, cmd);
        }
        else if ("charging_max_power".equals(id))
        {
            buffer = ctrl_charging_max_power(pn, devaddr, id, cmd);
        }
        else if ("charging_max_current".equals(id))
        {
            buffer = ctrl_charging_max_current(pn, devaddr, id, cmd);
        }
        else if ("constant_voltage_charging_voltage".equals(id))
        {
            buffer = ctrl_constant_voltage_charging_voltage(pn, devaddr, id, cmd);
        }
        else if("charging_constant_voltage_charging_voltage".equals(id)) {
            buffer=ctrl_charging_constant_voltage_charging_voltage(pn,devaddr,id,cmd);
        }
        else if("reduce_power_temperature".equals(id)){
            buffer=ctrl_reduce_power_temperature(pn,devaddr,id,cmd);
        }
        else if("protection_temperature".equals(id)){
            buffer=ctrl_protection_temperature(pn,devaddr,id,cmd);
        }
        else if("parameter_updating".equals(id)){
            buffer=ctrl_parameter_updating(pn,devaddr,id,cmd);
        }else if("work_mode".equals(id)){
            buffer=ctrl_work_mode(pn,devaddr,id,cmd);
        }
        // An unknown id leaves buffer null and is logged with the command bytes in hex; the caller
        // gets null and has nothing to send.
        if (buffer == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }

            return null;
        }
        else
        {
            if (Log.isDebug())
            {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }

            return buffer;
        }
    }
    /**
     * This is an 11-byte frame with one value byte, cmd[0], so cmd needs at least one element. The
     * checksum goes at index 10 through fillCrc.
     */
    private byte[] ctrl_work_mode(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[11];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0A;
        buffer[4] = (byte) 0x90;
        // Byte 5 is 6 here, while every other write frame in this class uses 1.
        buffer[5] = (byte) 6;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = (byte) 0x55;
        buffer[9] = (byte) 0xAA;

        fillCrc(buffer);
        return buffer;
    }
    /**
     * Same layout as ctrl_work_mode except byte 5 is 1; only cmd[0] is copied into the frame.
     */
    private byte[] ctrl_parameter_updating(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[11];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0A;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = (byte) 0x55;
        buffer[9] = (byte) 0xAA;

        fillCrc(buffer);
        return buffer;
    }

    /**
     * This 12-byte layout is shared byte for byte by all the two-value builders below. Byte 3 is
     * 0x0B, the length minus one, and cmd[0] and cmd[1] fill bytes 7 and 8. A cmd shorter than two
     * bytes throws ArrayIndexOutOfBoundsException.
     */
    private byte[] ctrl_charging_max_current(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        // XOR of bytes 0 to 10 goes into index 11; with cmd = 00 64 the frame ends 55 AA EE.
        fillCrc1(buffer);
        return buffer;
    }

    private byte[] ctrl_constant_voltage_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }

    private byte[] ctrl_charging_constant_voltage_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_reduce_power_temperature(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_protection_temperature(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_charging_max_power(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_precharge_max_current(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_precharge_max_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_precharge_min_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_fan_max_input_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_fan_min_input_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }

    private byte[] ctrl_pv_max_input_voltage(String pn, byte devaddr, String id, byte[/* ctrl-cmd */] cmd)
    {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }
    private byte[] ctrl_pv_min_input_voltage(String pn, byte devaddr, String id, byte[/* ctrl-cmd */] cmd)
    {
        byte buffer[] = new byte[12];
        buffer[0] = (byte) 0xAA;
        buffer[1] = (byte) 0x55;
        buffer[3] = (byte) 0x0B;
        buffer[4] = (byte) 0x90;
        buffer[5] = (byte) 1;
        buffer[6] = (byte) 16;
        buffer[7] = cmd[0];
        buffer[8] = cmd[1];
        buffer[9] = (byte) 0x55;
        buffer[10] = (byte) 0xAA;

        fillCrc1(buffer);
        return buffer;
    }

    ///////////////////////////////////////////////////////////////////////////

    //初始解析
    @Override
    public DevData parse(byte[] load)
    {
        // Only the 25-byte body produced by format is accepted. A wrong length or a failed segment
        // parse both give null, so callers cannot tell the two cases apart.
        if ((load.length != 25))
        {
            return null;
        }

        DevDataUrtu09E9Modbus devData = new DevDataUrtu09E9Modbus(this, load);
        if (devData.parseUrtuSegments(load))
        {
            return devData;
        }

        return null;
    }

    //数据
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id)
    {
        byte[] buffer = null;

        // Every recognised id returns the same fixed frame, so the id only decides between that
        // frame and null.
        if ("pv_min_input_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("pv_max_input_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("fan_min_input_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("fan_max_input_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("precharge_min_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("precharge_max_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("precharge_max_current".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("charging_max_power".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("charging_max_current".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if ("constant_voltage_charging_voltage".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if("charging_min_current".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if("reduce_power_temperature".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if("protection_temperature".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        else if("parameter_updating".equals(id))
        {
            buffer = read_sets_the_current_value(pn, devaddr, id);
        }
        // Unknown ids, including "work_mode", fall through to null and an error log.
        if (buffer == null)
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }

            return null;
        }
        else
        {
            if (Log.isDebug())
            {
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }

            return buffer;
        }
    }

    private byte[] read_sets_the_current_value(String pn, byte devaddr, String id) {
        // Fixed 11-byte request in the same layout with byte 5 = 0x05; its last byte 0x8F is the
        // XOR of the first ten, as fillCrc would compute.
        return Net.hex2bytesSpace("AA 55 00 0A 90 05 10 00 55 AA 8F");
    }


    ///////////////////////////////////////////////////////////////////////////


    //根据实际设备返回的协议校验方式 进行校验
    public final boolean checkCrc( byte[] load)
    {
        // CRC-16 over every byte except the last three; load must hold at least three bytes, or
        // the length passed is negative.
        byte buffer[] = Net.short2byte(Crypto.crc16(
                load,
                0,
                (load.length - 3)
        ));
        // A checksum byte equal to '(' (0x28), '\r' (0x0D) or '\n' (0x0A) is raised by one, giving
        // 0x29, 0x0E or 0x0B. The reply is expected to carry the checksum adjusted in the same
        // way.
        for (int i = 0; i < buffer.length; i++) {
            if ((buffer[i] == '(') || (buffer[i] == '\r') || (buffer[i] == '\n'))
            {
                buffer[i] += 1;
            }
        }

        // Compares the two bytes at length minus 3 with the adjusted CRC, each read by
        // Net.byte2short; the final byte of load is not checked.
        return ((Net.byte2short(load, load.length - 3) == (Net.byte2short(buffer,0))));
    }

    //异或校验：字节 0..9 异或结果写入字节 10
    public static final byte[] fillCrc(byte[] load)
    {
        // Writes the XOR of bytes 0 to 9 into index 10 and returns the same array, which must hold
        // at least 11 bytes.
        byte[] crc_xor = new byte[1];

        //异或运算
        int j = load[0] ^ load[1] ^ load[2] ^ load[3] ^ load[4] ^ load[5] ^ load[6] ^ load[7] ^ load[8] ^ load[9];
        // Bytes are sign-extended to int before the XOR, but the cast keeps only the low 8 bits,
        // so the sign does not change the result.
        crc_xor[0] = (byte) j;
        load[10]=crc_xor[0];
        // Prints the checksum as a signed decimal to standard output, for example -119 for 0x89.
        System.out.println(load[10]);

        // For an 11-byte frame the last index is 10, so this writes the same byte again; a longer
        // array also gets the checksum in its last byte.
        System.arraycopy(crc_xor, 0, load, load.length - 1, 1);

        return load;
    }

    //异或校验：字节 0..10 异或结果写入字节 11
    public static final byte[] fillCrc1(byte[] load)
    {
        // Same as fillCrc but covers bytes 0 to 10 and writes index 11, so the array must hold at
        // least 12 bytes.
        byte[] crc_xor = new byte[1];

        //异或运算
        int j = load[0] ^ load[1] ^ load[2] ^ load[3] ^ load[4] ^ load[5] ^ load[6] ^ load[7] ^ load[8] ^ load[9] ^ load[10];
        crc_xor[0] = (byte) j;
        load[11]=crc_xor[0];
        System.out.println(load[11]);

        // For the 12-byte frames built here this rewrites index 11 with the same value.
        System.arraycopy(crc_xor, 0, load, load.length - 1, 1);

        return load;
    }

    @Override
    public int getCrcVal()
    {
        // Returns the constant 1; no code in this class reads it.
        return 1;
    }
}
