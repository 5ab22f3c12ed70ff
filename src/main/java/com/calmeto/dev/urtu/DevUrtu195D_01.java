/*
 * Translates between raw device bytes and this device model's data in five fixed-length segments.
 * checkFormat4Segment validates each received segment by length and parses it through the
 * inherited parseUrtuSegment. format then joins five such segments into one 486-byte frame, and
 * parse turns that frame into a DevDataUrtu195D. fieldCtrl and ctrlRead map a control field name
 * to a command byte array, returning null and logging an error when a name has no builder. The
 * class keeps no state beyond its constants.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu195D_01 extends DevUrtu {
    /**
     * Extra bytes around each segment's payload. The payload is copied from offset 1, so one byte
     * sits before it and one after, e.g. segment 0 arrives as 107 + 2 = 109 bytes.
     */
    private static final int PREFIX_SUFFIX = 2;

    /**
     * The five segment lengths sum to 107 + 107 + 35 + 136 + 101 = 486, the frame size used by
     * format and parse.
     */
    private static final int SEG0_LEN = 107;
    private static final int SEG1_LEN = 107;
    private static final int SEG2_LEN = 35;
    private static final int SEG3_LEN = 136;
    private static final int SEG4_LEN = 101;

    /**
     * Returns one entry for each segment index 0 to 4, in the order format later reads them, and
     * each entry is a zero-length array.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> urst = new ArrayList<>();
        urst.add(new byte[] {});
        urst.add(new byte[] {});
        urst.add(new byte[] {});
        urst.add(new byte[] {});
        urst.add(new byte[] {});

        return urst;
    }

    /**
     * Accepts a segment only if its length is exactly the segment length plus PREFIX_SUFFIX and
     * its parse yields non-null. Any segIdx outside 0 to 4 returns false without logging.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIdx, byte[] content) {
        // Every branch follows the same pattern: an exact length check with a debug log on
        // mismatch, then a parse of the payload starting after the first byte.
        if (segIdx == 0) {
            if (content.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, content.length);
                }
                return false;
            }
            return parseSeg0(content, 1, SEG0_LEN) != null;
        } else if (segIdx == 1) {
            if (content.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, content.length);
                }
                return false;
            }
            return parseSeg1(content, 1, SEG1_LEN) != null;
        } else if (segIdx == 2) {
            if (content.length != (SEG2_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, content.length);
                }
                return false;
            }
            return parseSeg2(content, 1, SEG2_LEN) != null;
        } else if (segIdx == 3) {
            if (content.length != (SEG3_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, content.length);
                }
                return false;
            }
            return parseSeg3(content, 1, SEG3_LEN) != null;
        } else if (segIdx == 4) {
            if (content.length != (SEG4_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, content.length);
                }
                return false;
            }
            return parseSeg4(content, 1, SEG4_LEN) != null;
        }

        return false;
    }

    /**
     * Copies segLen bytes from content starting at skipLen. System.arraycopy throws
     * IndexOutOfBoundsException if content is shorter than skipLen + segLen.
     */
    private final UrtuSegmentVal parseSeg0(byte[] content, int skipLen, int segLen) {
        byte[] segBuff = new byte[segLen];

        System.arraycopy(content, skipLen, segBuff, 0, segLen);

        // The buffer length equals segLen, so this check returns null only when the caller passes
        // a segLen other than SEG0_LEN.
        if (segBuff.length != SEG0_LEN) {
            return null;
        }

        // The index passed to parseUrtuSegment tells the inherited parser which segment layout the
        // bytes belong to.
        return parseUrtuSegment(0, segBuff);
    }

    /**
     * Same copy and check as parseSeg0, for segment 1 with 107 bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] content, int skipLen, int segLen) {
        byte[] segBuff = new byte[segLen];

        System.arraycopy(content, skipLen, segBuff, 0, segLen);

        if (segBuff.length != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, segBuff);
    }

    /**
     * Same copy and check as parseSeg0, for segment 2 with 35 bytes.
     */
    private final UrtuSegmentVal parseSeg2(byte[] content, int skipLen, int segLen) {
        byte[] segBuff = new byte[segLen];

        System.arraycopy(content, skipLen, segBuff, 0, segLen);

        if (segBuff.length != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, segBuff);
    }

    /**
     * Same copy and check as parseSeg0, for segment 3 with 136 bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] content, int skipLen, int segLen) {
        byte[] segBuff = new byte[segLen];

        System.arraycopy(content, skipLen, segBuff, 0, segLen);

        if (segBuff.length != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, segBuff);
    }

    /**
     * Same copy and check as parseSeg0, for segment 4 with 101 bytes.
     */
    private final UrtuSegmentVal parseSeg4(byte[] content, int skipLen, int segLen) {
        byte[] segBuff = new byte[segLen];

        System.arraycopy(content, skipLen, segBuff, 0, segLen);

        if (segBuff.length != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, segBuff);
    }

    /**
     * Builds the frame from the five stored segments, dropping each segment's first byte. Each
     * entry must hold at least its segment length plus one byte, otherwise arraycopy throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> urst) {
        // 485 + 1 = 486 is exactly the sum of the five segment lengths, so the segments fill the
        // frame with no gap or spare byte.
        byte[] frame = new byte[485 + 1];

        // Running write offset: the segments land at offsets 0, 107, 214, 249 and 385, and the
        // last one ends at 486.
        int udt4Off = 0;
        System.arraycopy(urst.get(0), 1, frame, udt4Off, SEG0_LEN);
        udt4Off += SEG0_LEN;
        System.arraycopy(urst.get(1), 1, frame, udt4Off, SEG1_LEN);
        udt4Off += SEG1_LEN;
        System.arraycopy(urst.get(2), 1, frame, udt4Off, SEG2_LEN);
        udt4Off += SEG2_LEN;
        System.arraycopy(urst.get(3), 1, frame, udt4Off, SEG3_LEN);
        udt4Off += SEG3_LEN;
        System.arraycopy(urst.get(4), 1, frame, udt4Off, SEG4_LEN);

        return frame;
    }

    /**
     * Rejects any frame whose length differs from what format produces. Otherwise it returns the
     * device data only when its own segment parse succeeds, and null on failure.
     */
    @Override
    public DevData parse(byte[] frame) {
        if (frame.length != 485 + 1) {
            return null;
        }
        final DevDataUrtu195D dvd = new DevDataUrtu195D(this, frame);

        if (dvd.parseUrtuSegments(frame)) {
            return dvd;
        }

        return null;
    }

    /**
     * Dispatches on the exact field name and returns the builder's bytes. An unknown name or a
     * builder returning null is logged as unsupported and yields null. A builder that reads more
     * values than were supplied throws ArrayIndexOutOfBoundsException instead of returning null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        byte[] result = null;

        if("cltd_inverter_remote_switch".equals(ctrlFieldName)) {
            result = ctrl_cltd_inverter_remote_switch(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_set_output_priority".equals(ctrlFieldName)) {
            result = ctrl_cltd_set_output_priority(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_set_output_mode".equals(ctrlFieldName)) {
            result = ctrl_cltd_set_output_mode(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_battery_mode".equals(ctrlFieldName)) {
            result = ctrl_cltd_battery_mode(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_charging_priority".equals(ctrlFieldName)) {
            result = ctrl_cltd_charging_priority(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_mains_charging_current".equals(ctrlFieldName)) {
            result = ctrl_cltd_mains_charging_current(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_maximum_charging_current".equals(ctrlFieldName)) {
            result = ctrl_cltd_maximum_charging_current(pn, devAddr, ctrlFieldName, values);
        }else if("cltd_12Vbattery_input".equals(ctrlFieldName)) {
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName, values);
        }else if("cltd_24Vbattery_input".equals(ctrlFieldName)) {
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName, values);
        }else if("cltd_48Vbattery_input".equals(ctrlFieldName)) {
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_Three_phase_data".equals(ctrlFieldName)) {
            result = ctrl_cltd_Three_phase_data(pn, devAddr, ctrlFieldName, values);
        } else if("cltd_Communication_function".equals(ctrlFieldName)) {
            result = ctrl_cltd_Communication_function(pn, devAddr, ctrlFieldName, values);
        }

        if (result == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, ctrlFieldName, Net.byte2HexStrSpace(values));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, ctrlFieldName, Net.byte2HexStrSpace(values));
        }

        return result;
    }
    /**
     * Produces four bytes using only values[0]. It differs from the three-phase builder only in
     * its third byte, 0x53 instead of 0x54.
     */
    private byte[] ctrl_cltd_Communication_function(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x54,values[0],	0x53,0x0D		};
    }
    private byte[] ctrl_cltd_Three_phase_data(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x54,values[0],	0x54,0x0D		};
    }
    /**
     * The condition admits exactly four values. The result is eight bytes: a fixed three-byte
     * head, the four values, then 0x0D.
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        if(values.length > 3 && values.length <= 4) {
            return new byte[] {
                    0x45,0x4F,0x44,values[0],values[1],values[2],values[3], 0x0D
            };
        }
        return null;
    }

    /**
     * Takes a two- or three-byte value. Two bytes are left-padded with 0x30, so {a, b} becomes
     * head, 0x30, a, b, 0x0D. Any other length returns null.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        if(values.length == 3) {
            return new byte[] {
                    0x43,0x48,0x47,0x43,values[0],values[1],values[2], 0x0D
            };
        } else if(values.length == 2) {
            return new byte[] {
                    0x43,0x48,0x47,0x43,0x30,values[0],values[1], 0x0D
            };
        }
        return null;
    }
    /**
     * Pads one, two or three input bytes to three with leading 0x30, e.g. {a} gives 0x30, 0x30, a.
     * Zero or more than three values return null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        if(values.length == 3) {
            return new byte[] {
                    0x47,0x43,0x43,values[0],values[1],values[2], 0x0D
            };
        } else if(values.length == 2) {
            return new byte[] {
                    0x47,0x43,0x43,0x30,values[0],values[1], 0x0D
            };
        } else if(values.length == 1) {
            return new byte[] {
                    0x47,0x43,0x43,0x30,0x30,values[0], 0x0D
            };
        }
        return null;
    }
    /**
     * Requires at least two values and uses only the first two.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x43,0x50,0x52,values[0],values[1], 0x0D
        };
    }
    /**
     * Uses only values[0] after a four-byte head.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x54,0x42,0x41,0x54,values[0], 0x0D
        };
    }
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x4F,0x50,0x4D,values[0],values[1], 0x0D
        };
    }
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        return new byte[] {
                0x4F,0x50,0x52,values[0],values[1], 0x0D
        };
    }
    /**
     * Both branches return a zero-length array, which is non-null, so fieldCtrl treats this field
     * as supported.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String ctrlFieldName, byte[] values) {
        String value = Net.byte2HexStr(values);
        if (value.contains("00")) {
            return new byte[] {};
        } else {
            return new byte[] {};
        }
    }

    /**
     * Mirrors fieldCtrl's dispatch for read requests. Each listed reader returns a zero-length,
     * non-null array. Unlisted names, including the three-phase, communication and remote switch
     * fields, yield null and an error log.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String ctrlFieldName) {
        byte[] result = null;

        if ("cltd_set_output_priority".equals(ctrlFieldName)) {
            result = read_cltd_set_output_priority(pn, devAddr, ctrlFieldName);
        } else if ("cltd_set_output_mode".equals(ctrlFieldName)) {
            result = read_cltd_set_output_mode(pn, devAddr, ctrlFieldName);
        } else if ("cltd_battery_mode".equals(ctrlFieldName)) {
            result = read_cltd_battery_mode(pn, devAddr, ctrlFieldName);
        } else if ("cltd_charging_priority".equals(ctrlFieldName)) {
            result = read_cltd_charging_priority(pn, devAddr, ctrlFieldName);
        } else if ("cltd_mains_charging_current".equals(ctrlFieldName)) {
            result = read_cltd_mains_charging_current(pn, devAddr, ctrlFieldName);
        } else if ("cltd_maximum_charging_current".equals(ctrlFieldName)) {
            result = read_cltd_maximum_charging_current(pn, devAddr, ctrlFieldName);
        } else if ("cltd_12Vbattery_input".equals(ctrlFieldName)) {
            result = read_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName);
        }else if ("cltd_24Vbattery_input".equals(ctrlFieldName)) {
            result = read_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName);
        }else if ("cltd_48Vbattery_input".equals(ctrlFieldName)) {
            result = read_cltd_12Vbattery_input(pn, devAddr, ctrlFieldName);
        }
        if (result == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, ctrlFieldName);
            }
            return null;
        }

        return result;
    }

    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String ctrlFieldName) {
        return new byte[] {};
    }
}
