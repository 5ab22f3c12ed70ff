/*
 * Decodes a device reading received as six reply frames and accepts short frames for segments 2, 3
 * and 5. checkFormat4Segment checks each frame for its index 0 to 5 and pads short payloads of
 * those three segments with zeros before the trial parse. If an exception occurs, it logs it and
 * reports the frame invalid. format joins the six payloads into one 372-byte buffer, with separate
 * rules for short segments. parse accepts only that length and builds a DevDataUrtu09DE from it.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09DEST_14 extends DevUrtu {

    /**
     * Payloads start at index 1 after one leading byte, and one byte follows them. Segment 4
     * frames carry one more leading byte.
     */
    private static final int PREFIX_SUFFIX = 2;

    /**
     * Payload lengths, summing to 372: format's buffer size and the only length parse accepts.
     */
    private static final int SEG0_LEN = 45;
    private static final int SEG1_LEN = 25;
    private static final int SEG2_LEN = 136;
    private static final int SEG3_LEN = 88;
    private static final int SEG4_LEN = 3;
    private static final int SEG5_LEN = 75;

    /**
     * One empty request per segment, six in all.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn,byte addr) {
        ArrayList<byte[]> segs = new ArrayList<byte[]>();
        segs.add(new byte[]{});
        segs.add(new byte[]{});
        segs.add(new byte[]{});
        segs.add(new byte[]{});
        segs.add(new byte[]{});
        segs.add(new byte[]{});
        return segs;
    }

    /**
     * Any seg outside 0 to 5 returns false. Segments 0 and 1 need an exact frame length and
     * segment 4 needs at least 6 bytes. Segments 2, 3 and 5 skip the length test, because their
     * helpers pad short frames with zeros.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        boolean result = false;
        try {
            //处理分段协议
            if (seg == 0) {
                if (dat.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX), dat.length);
                    result = false;
                }
                else if (null == parseSeg0(dat, 1, SEG0_LEN))
                    result = false;
                else
                    result = true;
            } else if (seg == 1) {
                if (dat.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), dat.length);
                    result = false;
                } else if (null == parseSeg1(dat, 1, SEG1_LEN))
                    result = false;
                else
                    result = true;
            } else if (seg == 2) {
                // short frames are padded in parseSeg2
                if (null == parseSeg2(dat, 1, SEG2_LEN))
                    result = false;
                else
                    result = true;
            } else if (seg == 3) {
                // parseSeg3 pads a short payload with trailing zeros up to 88 bytes.
                if (null == parseSeg3(dat, 1, SEG3_LEN))
                    result = false;
                else
                    result = true;
            } else if (seg == 4) {
                // This is only a lower bound: longer segment 4 frames pass, and only the 3 bytes
                // from index 2 are parsed.
                if (dat.length < (SEG4_LEN + PREFIX_SUFFIX + 1)) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX + 1), dat.length);
                    result = false;
                } else if (null == parseSeg4(dat, 2, SEG4_LEN))
                    result = false;
                else
                    result = true;
            } else if (seg == 5) {
                if (null == parseSeg5(dat, 1, SEG5_LEN))
                    result = false;
                else
                    result = true;
            }
        }catch (Exception e){
            // The result stays false here, because every assignment to result comes after the call
            // that can throw. The frame is therefore reported as invalid instead of the exception
            // propagating.
            Log.debug("error segment :%s",seg);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Offsets are the running payload sums 0, 45, 70, 206, 294 and 297. Segments 3 and 5 get
     * trailing zeros when short, while segment 2 has its own three-way rule.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segs)
    {
        byte[] dat = null;

        dat = new byte[SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN];

        System.arraycopy(segs.get(0), 1, dat, 0, SEG0_LEN);
        System.arraycopy(segs.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
        // The payload count is the frame length minus 2. A full or longer frame copies exactly 136
        // bytes; shorter frames fall to the two branches below, split at 0x65 (101) payload bytes.
        if(segs.get(2).length-PREFIX_SUFFIX>=SEG2_LEN)
        {
            System.arraycopy(segs.get(2), 1, dat, SEG0_LEN+SEG1_LEN, SEG2_LEN);

        }
        else if(segs.get(2).length-PREFIX_SUFFIX<0x65)
        {
            // shorter than its first 0x65 data bytes: the rest stays 0, as parseSeg2 pads it
            System.arraycopy(segs.get(2), 1, dat, SEG0_LEN+SEG1_LEN, segs.get(2).length-PREFIX_SUFFIX);
        }
        else
        {
            // short seg2: insert 18 ASCII '0' bytes after the first 0x65 data bytes
            byte[] seg2clk= new byte[]{0x30,0x30,0x30, 0x30,0x30,0x30, 0x30,0x30,0x30, 0x30,0x30,0x30, 0x30,0x30,0x30,0x30,0x30,0x30};
            // Example: a 120-byte frame has 118 payload bytes. The first 101 go to offsets 70 to
            // 170, the 18 '0' bytes to 171 to 188, and the last 17 bytes, read from frame index
            // 102, to 189 to 205, filling all 136.
            System.arraycopy(segs.get(2), 1, dat, SEG0_LEN+SEG1_LEN, 0x65);

            System.arraycopy(seg2clk, 0, dat, SEG0_LEN+SEG1_LEN+0x65, 18);
            System.arraycopy(segs.get(2), 0x65+1, dat, SEG0_LEN+SEG1_LEN+0x65+18, segs.get(2).length-0x65-PREFIX_SUFFIX);

        }
        if(segs.get(3).length-PREFIX_SUFFIX>=SEG3_LEN)
        {
            System.arraycopy(segs.get(3), 1, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
        }
        else
        {
            // The gap up to 88 comes from a new array, which Java zero-fills: an 80-byte frame has
            // 78 payload bytes and leaves 10 zeros.
            int num_need_fill=SEG3_LEN-(segs.get(3).length-PREFIX_SUFFIX);

                    byte[] seg3_need_fill = new byte[num_need_fill];
            System.arraycopy(segs.get(3), 1, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN, segs.get(3).length-PREFIX_SUFFIX);

            System.arraycopy(seg3_need_fill, 0, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+segs.get(3).length-PREFIX_SUFFIX, num_need_fill);
        }

        // Reads from index 2, past the two leading bytes of segment 4 frames.
        System.arraycopy(segs.get(4), 2, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
        if(segs.get(5).length-PREFIX_SUFFIX>=SEG5_LEN){
            System.arraycopy(segs.get(5), 1, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
        }
        else {
            // Same zero-fill as segment 3, up to 75 bytes: a 70-byte frame gives 68 payload bytes
            // and 7 zeros.
            int num_need_fill=SEG5_LEN-(segs.get(5).length-PREFIX_SUFFIX);

            byte[] seg5_need_fill= new byte[num_need_fill];
            System.arraycopy(segs.get(5), 1, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, segs.get(5).length-PREFIX_SUFFIX);
            System.arraycopy(seg5_need_fill, 0, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+segs.get(5).length-PREFIX_SUFFIX, num_need_fill);

        }

        return dat;
    }

    /**
     * Returns null unless the buffer is exactly 372 bytes and parseUrtuSegments accepts it.
     */
    @Override
    public DevData parse(byte[] dat)
    {
        DevDataUrtu09DE data = null;
        if (dat.length == (SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN)) {
            data = new DevDataUrtu09DE(this, dat);
            boolean result = data.parseUrtuSegments(dat);
            if (!result)
                data = null;
            return data;
        }
        return null;
    }

    /**
     * Copies seg_len bytes from offset and parses only when the caller passes this segment's
     * length. Segments 1 and 4 work the same way.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG0_LEN) ? parseUrtuSegment(0, val) : null;
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG1_LEN) ? parseUrtuSegment(1, val) : null;
    }

    /**
     * When the frame has fewer payload bytes (length minus 2) than seg_len, the bytes present are
     * copied and zeros are appended, so val is always seg_len long. For example, a 120-byte frame
     * gives 118 bytes plus 18 zeros. This padded case is parsed without the length test.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];

        if(dat.length-PREFIX_SUFFIX<seg_len)
        {
            int need_fill_len=seg_len-(dat.length-PREFIX_SUFFIX);
            byte[] need_fill_date=new byte[need_fill_len];

            System.arraycopy(dat, offset, val, 0, dat.length-PREFIX_SUFFIX);
            System.arraycopy(need_fill_date, 0, val, dat.length-PREFIX_SUFFIX, need_fill_len);

            return parseUrtuSegment(2, val);
        }
        else {
            System.arraycopy(dat, offset, val, 0, seg_len);
            return (val.length==SEG2_LEN) ? parseUrtuSegment(2, val) : null;
        }
    }

    /**
     * Same padding as parseSeg2, up to segment 3's 88 bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];

        if(dat.length-PREFIX_SUFFIX<seg_len)
        {
            int need_fill_len=seg_len-(dat.length-PREFIX_SUFFIX);
            byte[] need_fill_date=new byte[need_fill_len];

            System.arraycopy(dat, offset, val, 0, dat.length-PREFIX_SUFFIX);
            System.arraycopy(need_fill_date, 0, val, dat.length-PREFIX_SUFFIX, need_fill_len);

            return parseUrtuSegment(3, val);
        }
        else{
            System.arraycopy(dat, offset, val, 0, seg_len);
            return (val.length==SEG3_LEN) ? parseUrtuSegment(3, val) : null;
        }
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG4_LEN) ? parseUrtuSegment(4, val) : null;
    }

    /**
     * Same padding as parseSeg2, up to segment 5's 75 bytes.
     */
    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        if(dat.length-PREFIX_SUFFIX<seg_len)
        {
            int need_fill_len=seg_len-(dat.length-PREFIX_SUFFIX);
            byte[] need_fill_date=new byte[need_fill_len];

            System.arraycopy(dat, offset, val, 0, dat.length-PREFIX_SUFFIX);
            System.arraycopy(need_fill_date, 0, val, dat.length-PREFIX_SUFFIX, need_fill_len);

            return parseUrtuSegment(5, val);
        }
        else
        {
            System.arraycopy(dat, offset, val, 0, seg_len);
            return (val.length==SEG5_LEN) ? parseUrtuSegment(5, val) : null;
        }
    }

}
