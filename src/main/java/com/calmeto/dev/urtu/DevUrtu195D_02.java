/*
 * Adapts a device whose data arrives as six fixed-length segments, and builds its text-style
 * control frames. checkFormat4Segment checks each received frame by its exact length and by
 * running its payload through parseUrtuSegment. format joins the six payloads into one 522-byte
 * buffer (107+107+35+136+101+36), and parse accepts only that length before DevDataUrtu195D
 * decodes it. fieldCtrl and ctrlRead map a string id to a private builder. A null from a builder,
 * like an unknown id, is logged as an error and returned as null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu195D_02 extends DevUrtu {
    /**
     * Extra bytes around each segment payload: the payload starts at index 1, so a frame has one
     * byte before it and one after, and its length is SEGn_LEN + 2.
     */
    private static final int    PREFIX_SUFFIX = 2;


    /**
     * Payload lengths of segments 0 to 5. Their sum, 522, is the exact size that format builds and
     * parse requires, so changing one changes both.
     */
    private static final int    SEG0_LEN      = 107;
    private static final int    SEG1_LEN      = 107;
    private static final int    SEG2_LEN      = 35;
    private static final int    SEG3_LEN      = 136;
    private static final int    SEG4_LEN      = 101;
    private static final int    SEG5_LEN      = 36;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

        // Holds six entries, the same count as the segment indexes 0 to 5 that checkFormat4Segment
        // accepts. The order of entries matches those indexes.
        ArrayList<byte[]> cmds = new ArrayList<>();


        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});

        return cmds;
    }
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] segment) {

        // Each branch rejects a frame whose length is not payload + 2 before parsing. For example,
        // segment 2 needs a 37-byte frame and parses bytes 1 to 35. Indexes outside 0 to 5 fall
        // through to false without logging.
        if (segIndex == 0) {
            if (segment.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg0(segment, 1, SEG0_LEN ) != null;
        }

        if (segIndex == 1) {
            if (segment.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg1(segment, 1, SEG1_LEN) != null;
        }

        if (segIndex == 2) {
            if (segment.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg2(segment, 1, SEG2_LEN) != null;
        }


        if (segIndex == 3) {
            if (segment.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg3(segment, 1, SEG3_LEN) != null;
        }

        if (segIndex == 4) {
            if (segment.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg4(segment, 1, SEG4_LEN) != null;
        }
        if (segIndex == 5) {
            if (segment.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, segment.length);
                }
                return false;
            }

            return parseSeg5(segment, 1, SEG5_LEN) != null;
        }

        return false;
    }

    /**
     * Copies len bytes from frame starting at offset before checking len. The frame must therefore
     * hold offset + len bytes or arraycopy throws. The callers here pass SEG0_LEN, so the result
     * is whatever parseUrtuSegment returns for segment index 0. The five methods below follow the
     * same pattern with their own index and length.
     */
    private final UrtuSegmentVal parseSeg0(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG0_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(0, segment);
    }
    private final UrtuSegmentVal parseSeg1(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG1_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(1, segment);
    }
    private final UrtuSegmentVal parseSeg2(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG2_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(2, segment);
    }

    private final UrtuSegmentVal parseSeg3(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG3_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(3, segment);
    }

    private final UrtuSegmentVal parseSeg4(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG4_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(4, segment);
    }
    private final UrtuSegmentVal parseSeg5(byte[] frame, int offset, int len) {

        byte[] segment = new byte[len];
        System.arraycopy(frame, offset, segment, 0, len);

        if (len != SEG5_LEN ) {
            return null;
        }


        return this.parseUrtuSegment(5, segment);
    }

    @Override
    public byte[] format(ArrayList<byte[]> parts) {
        // Each part is a full frame, so copying starts at index 1 to drop the leading framing
        // byte. Payloads land at offsets 0, 107, 214, 249, 385 and 486. parts must hold at least
        // six entries, each at least SEGn_LEN + 1 bytes, or get/arraycopy throws.
        byte[] datas = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN];
        int offset = 0;


        System.arraycopy(parts.get(0), 1, datas, offset, SEG0_LEN);
        offset += SEG0_LEN ;
        System.arraycopy(parts.get(1), 1, datas, offset, SEG1_LEN);
        offset += SEG1_LEN ;
        System.arraycopy(parts.get(2), 1, datas, offset, SEG2_LEN);
        offset += SEG2_LEN ;
        System.arraycopy(parts.get(3), 1, datas, offset, SEG3_LEN);
        offset += SEG3_LEN ;
        System.arraycopy(parts.get(4), 1, datas, offset, SEG4_LEN);
        offset += SEG4_LEN ;
        System.arraycopy(parts.get(5), 1, datas, offset, SEG5_LEN);
        return datas;
    }

    @Override
    public DevData parse(byte[] datas) {

        // Only the exact concatenated length produced by format is accepted. Any other length
        // yields null without logging.
        if (datas.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN)
        {
            return null;
        }

        DevDataUrtu195D data = new DevDataUrtu195D(this, datas);

        // Returns null when DevDataUrtu195D reports that the segments failed to parse, so callers
        // see one null result for both length and content failures.
        return data.parseUrtuSegments(datas) == true ? data : null;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {


        final byte[] datas;


        // The 24V and 48V ids below reuse the 12V builder, so all three produce the same frame
        // layout from a four-byte value.
        if ("cltd_inverter_remote_switch".equals(id)) {
            datas = this.ctrl_cltd_inverter_remote_switch(pn, devaddr, id, val);
        }
        else if ("cltd_set_output_priority".equals(id)) {
            datas = this.ctrl_cltd_set_output_priority(pn, devaddr, id, val);
        }
        else if ("cltd_set_output_mode".equals(id)) {
            datas = this.ctrl_cltd_set_output_mode(pn, devaddr, id, val);
        }
        else if ("cltd_battery_mode".equals(id)) {
            datas = this.ctrl_cltd_battery_mode(pn, devaddr, id, val);
        }
        else if ("cltd_charging_priority".equals(id)) {
            datas = this.ctrl_cltd_charging_priority(pn, devaddr, id, val);
        }
        else if ("cltd_mains_charging_current".equals(id)) {
            datas = this.ctrl_cltd_mains_charging_current(pn, devaddr, id, val);

        }
        else if ("cltd_maximum_charging_current".equals(id)) {
            datas = this.ctrl_cltd_maximum_charging_current(pn, devaddr, id, val);

        }
        else if ("cltd_12Vbattery_input".equals(id)) {
            datas = this.ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);

        }
        else if("cltd_24Vbattery_input".equals(id))
        {
            datas=this.ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);

        }
        else if("cltd_48Vbattery_input".equals(id))
        {
            datas=this.ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);

        }
        else if("cltd_Three_phase_data".equals(id))
        {
            datas=this.ctrl_cltd_Three_phase_data(pn, devaddr, id, val);

        }
        else if("cltd_Communication_function".equals(id))
        {
            datas=this.ctrl_cltd_Communication_function(pn, devaddr, id, val);

        }
        else {
            // Unknown ids are logged with the incoming value in hex and rejected with null.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id,  Net.byte2HexStrSpace(val));
            }
            return null;
        }

        // Builders return null when the value has a length they do not handle. That case gets the
        // same error message as an unknown id.
        if (datas == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id,  Net.byte2HexStrSpace(val));
            }
            return null;
        }


        // Logs the incoming val, not the frame that was built.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
                    Net.byte2HexStrSpace(val));
        }
        return datas;
    }


    /**
     * Builds four bytes: 'T', the first value byte, 'S', carriage return. val must hold at least
     * one byte or indexing throws.
     */
    private byte[] ctrl_cltd_Communication_function(String _sn, final byte devaddr, String id, final byte[] val) {


        final byte[] datas = new byte[4];

        datas[0]='T';
        datas[1]=val[0];
        datas[2]='S';
        datas[3]= '\r';



        return datas;
    }
    /**
     * Same four-byte layout as the communication builder, but with 'T' as the third byte.
     */
    private byte[] ctrl_cltd_Three_phase_data(String _sn, final byte devaddr, String id, final byte[] val) {


        final byte[] datas = new byte[4];

        datas[0]='T';
        datas[1]=val[0];
        datas[2]='T';
        datas[3]= '\r';



        return datas;
    }
    private byte[] ctrl_cltd_12Vbattery_input(String _sn, final byte devaddr, String id, final byte[] val) {


        // The condition accepts exactly four bytes. Those are placed at positions 3 to 6 of an
        // eight-byte frame after 'E', 'O' and byte 68. Any other length returns null, which
        // fieldCtrl logs as unsupported.
        if(val.length>3&&val.length<=4) {

            final byte[] datas = new byte[8];



            datas[0] = 'E';
            datas[1] = 'O';

            datas[2] = (byte) 68;

            datas[3] = val[0];
            datas[4] = val[1];
            datas[5] = val[2];
            datas[6] = val[3];

            datas[7] = (byte) '\r';


            return datas;
        }
        else
        {


            return null;
        }
    }
    private byte[] ctrl_cltd_maximum_charging_current(String _sn, final byte devaddr, String id, final byte[] val) {


        final byte[] datas;
        // Produces an eight-byte frame with a fixed four-byte prefix, three value positions and a
        // carriage return. A three-byte val fills positions 4 to 6 directly. A two-byte val {v0,
        // v1} becomes 48, v0, v1, so the value is right-aligned in three positions. Other lengths
        // return null.
        if(val.length==3)
        {
            datas = new byte[8];
            datas[0] = (byte) 67;
            datas[1] = (byte) 72;
            datas[2] = (byte)71;
            datas[3] = (byte)67;
            datas[4] = val[0];
            datas[5] = val[1];
            datas[6] = val[2];
            datas[7] = (byte) '\r';

        }
        else if(val.length==2)
        {
            datas = new byte[8];
            datas[0] = (byte) 67;
            datas[1] = (byte) 72;
            datas[2] = (byte)71;
            datas[3] = (byte)67;
            datas[4] = (byte)48;
            datas[5] = val[0];
            datas[6] = val[1];
            datas[7] = (byte) '\r';
        }
        else {
            return null;
        }




        return datas;
    }
    private byte[] ctrl_cltd_mains_charging_current(String _sn, final byte devaddr, String id, final byte[] val) {


        final byte[] datas;
        // Seven-byte frame: a three-byte prefix, three value positions right-aligned and filled
        // from the left with byte 48, then a carriage return. For example, a one-byte val {v0}
        // gives positions 3 to 5 = 48, 48, v0. Lengths 0 or above 3 return null.
        if(val.length==3) {
            datas = new byte[7];
            datas[0] = (byte) 71;
            datas[1] = (byte) 67;
            datas[2] = (byte) 67;
            datas[3] = val[0];
            datas[4] = val[1];
            datas[5] = val[2];
            datas[6] = (byte) '\r';
        }
        else if(val.length==2)
        {
            datas = new byte[7];
            datas[0] = (byte) 71;
            datas[1] = (byte) 67;
            datas[2] = (byte) 67;
            datas[3] = (byte)48;
            datas[4] = val[0];
            datas[5] = val[1];
            datas[6] = (byte) '\r';

        }
        else if(val.length==1) {

            datas = new byte[7];
            datas[0] = (byte) 71;
            datas[1] = (byte) 67;
            datas[2] = (byte) 67;
            datas[3] = (byte)48;
            datas[4] = (byte)48;
            datas[5] = val[0];
            datas[6] = (byte) '\r';
        }
        else
        {
            return null;
        }




        return datas;
    }
    private byte[] ctrl_cltd_charging_priority(String _sn, final byte devaddr, String id, final byte[] val) {


        // Copies two value bytes after 'C','P','R'. val must hold at least two bytes, since
        // shorter input throws rather than returning null.
        final byte[] datas = new byte[6];

        datas[0]='C';
        datas[1]='P';
        datas[2]='R';
        datas[3]= val[0];
        datas[4]= val[1];

        datas[5] = (byte) '\r';


        return datas;
    }
    private byte[] ctrl_cltd_battery_mode(String _sn, final byte devaddr, String id, final byte[] val) {


        // Copies only the first value byte after the four-letter prefix. val must not be empty.
        final byte[] datas = new byte[6];

        datas[0]='T';
        datas[1]='B';
        datas[2]='A';
        datas[3]='T';
        datas[4]= val[0];

        datas[5] = (byte) '\r';


        return datas;
    }

    private byte[] ctrl_cltd_set_output_mode(String _sn, final byte devaddr, String id, final byte[] val) {


        // Same six-byte layout as the output-priority builder below, differing only in the third
        // letter. Both need at least two value bytes.
        final byte[] datas = new byte[6];

        datas[0]='O';
        datas[1]='P';
        datas[2]='M';
        datas[3]= val[0];
        datas[4]= val[1];

        datas[5] = (byte) '\r';


        return datas;
    }
    private byte[] ctrl_cltd_set_output_priority(String _sn, final byte devaddr, String id, final byte[] val) {


        final byte[] datas = new byte[6];

        datas[0]='O';
        datas[1]='P';
        datas[2]='R';
        datas[3]= val[0];
        datas[4]= val[1];

        datas[5] = (byte) '\r';


        return datas;
    }
    private byte[] ctrl_cltd_inverter_remote_switch(String _sn, final byte devaddr, String id, final byte[] val) {

        final byte[] datas;

        // Chooses a branch by whether the hex text of val contains "00" anywhere. Either branch
        // gives a non-null array, so fieldCtrl returns it instead of logging an error.
        String str = Net.byte2HexStr(val);

        if (str.contains("00")) {
            datas = new byte[] {};
        }
        else {
            datas = new byte[] {};
        }

        return datas;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {

        final byte[] cmds;

        // Covers fewer ids than fieldCtrl: the remote switch, three-phase and communication ids
        // fall into the error branch here and return null.
        if ("cltd_set_output_priority".equals(id)) {
            cmds = this.read_cltd_set_output_priority(pn, devaddr, id);
        }
        else if ("cltd_set_output_mode".equals(id)) {
            cmds = this.read_cltd_set_output_mode(pn, devaddr, id);
        }
        else if ("cltd_battery_mode".equals(id)) {
            cmds = this.read_cltd_battery_mode(pn, devaddr, id);
        }
        else if ("cltd_charging_priority".equals(id)) {
            cmds = this.read_cltd_charging_priority(pn, devaddr, id);
        }
        else if ("cltd_mains_charging_current".equals(id)) {
            cmds = this.read_cltd_mains_charging_current(pn, devaddr, id);
        }
        else if ("cltd_maximum_charging_current".equals(id)) {
            cmds = this.read_cltd_maximum_charging_current(pn, devaddr, id);
        }
        else if ("cltd_12Vbattery_input".equals(id)) {
            cmds = this.read_cltd_12Vbattery_input(pn, devaddr, id);
        }
        else if("cltd_24Vbattery_input".equals(id))
        {
            // As in fieldCtrl, the 24V and 48V ids share the 12V reader.
            cmds=this.read_cltd_12Vbattery_input(pn, devaddr, id);
        }else if("cltd_48Vbattery_input".equals(id))
        {
            cmds=this.read_cltd_12Vbattery_input(pn, devaddr, id);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }

        // The readers shown return non-null arrays, so this check only matters if a reader is
        // changed to return null.
        if (cmds == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }

        return cmds;
    }

    /**
     * Each reader returns a new empty array. ctrlRead therefore passes these results on unchanged
     * rather than treating them as unsupported.
     */
    private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {
        return new byte[] {};
    }
    private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {
        return new byte[] {};
    }
    private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {
        return new byte[] {};
    }
}
