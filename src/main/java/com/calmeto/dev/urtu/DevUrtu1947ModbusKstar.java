/*
 * Polls a Kstar device over Modbus RTU in six reads, checks each reply, and joins the replies'
 * payloads into one block for parsing. datFetchCmds builds the six request frames in a fixed
 * order, and the list index of each frame is the segment number later passed to
 * checkFormat4Segment. checkFormat4Segment checks each reply's length and CRC and then
 * trial-parses it. format copies the data bytes of the six replies, in the same order, into a
 * 734-byte array, and parse turns that array into a DevDataUrtu09E9Modbus. The SEGn_LEN constants
 * tie all three steps together, so a change to one request count needs a matching change to its
 * constant.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Kstar modbus model.
 */
public class DevUrtu1947ModbusKstar extends DevUrtu {

    /**
     * Data bytes in the reply to segment 0: 96 holding registers at two bytes each.
     */
    private static final int SEG0_LEN = 192;

    /**
     * Data bytes for segment 1: 228 registers at two bytes each.
     */
    private static final int SEG1_LEN = 456;

    /**
     * Data bytes for segment 2: 40 registers at two bytes each.
     */
    private static final int SEG2_LEN = 80;

    /**
     * Two data bytes hold the 16 discrete-input bits read by segment 3; the next two constants do
     * the same for segments 4 and 5.
     */
    private static final int SEG3_LEN = 2;

    private static final int SEG4_LEN = 2;

    private static final int SEG5_LEN = 2;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devId) {
        final ArrayList<byte[]> cmds = new ArrayList<>();

        {
            // Reads registers 0 to 95. The next read starts at 102, so registers 96 to 101 are not
            // fetched.
            byte[] cmd = new ModBusReq(devId, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 96).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        {
            // Reads registers 102 to 329. Registers 330 to 419 are skipped before segment 2.
            byte[] cmd = new ModBusReq(devId, ModBusReq.T_03_READ_HOLDING_REGISTER, 102, 228).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        {
            // Reads registers 420 to 459.
            byte[] cmd = new ModBusReq(devId, ModBusReq.T_03_READ_HOLDING_REGISTER, 420, 40).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        {
            // Function code 2 is the Modbus read-discrete-inputs request. Its 16 inputs pack into
            // two bytes, which matches SEG3_LEN, and the next two reads continue at inputs 16 and
            // 32.
            byte[] cmd = new ModBusReq(devId, 2, 0, 16).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        {
            byte[] cmd = new ModBusReq(devId, 2, 16, 16).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        {
            byte[] cmd = new ModBusReq(devId, 2, 32, 16).bytes();
            cmds.add(cmd);
            if (Log.isDebug()) {
                Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
            }
        }

        // The order of this list sets the segment numbers used by checkFormat4Segment and the pdus
        // indexes that format reads.
        return cmds;
    }


    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] pdu) {
        // check frame format
        if (seg == 0) {
            // An RTU reply is address, function code and byte count (3 bytes), then the data, then
            // a 2-byte CRC. For segment 0 that is 3 + 192 + 2 = 197 bytes. The length is checked
            // before the CRC, so checkCrc only sees frames of the expected size.
            if (pdu.length != (3 + SEG0_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // Trial parse of the data bytes. Only its null test is used, so a segment counts as
            // valid whenever parseUrtuSegment accepts it.
            final UrtuSegmentVal segV = this.parseSeg0(pdu, 3, SEG0_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        } else if (seg == 1) {
            // Uses the same length, CRC and parse steps as segment 0 and expects 3 + 456 + 2 = 461
            // bytes.
            if (pdu.length != (3 + SEG1_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            final UrtuSegmentVal segV = this.parseSeg1(pdu, 3, SEG1_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        } else if (seg == 2) {
            if (pdu.length != (3 + SEG2_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            final UrtuSegmentVal segV = this.parseSeg2(pdu, 3, SEG2_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        } else if (seg == 3) {
            // Segments 3 to 5 each expect a 7-byte reply: 3 header bytes, 2 bit bytes and the CRC.
            if (pdu.length != (3 + SEG3_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            final UrtuSegmentVal segV = this.parseSeg3(pdu, 3, SEG3_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        } else if (seg == 4) {
            if (pdu.length != (3 + SEG4_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            final UrtuSegmentVal segV = this.parseSeg4(pdu, 3, SEG4_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        } else if (seg == 5) {
            if (pdu.length != (3 + SEG5_LEN + 2)) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // if crc error, we will discard the frame
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            final UrtuSegmentVal segV = this.parseSeg5(pdu, 3, SEG5_LEN);
            if (segV == null) {
                return false;
            }
            return true;
        }

        // Any segment number outside 0 to 5 is rejected.
        return false;
    }

    /**
     * Copies the dataLen bytes after the 3-byte header into a new array and passes it to
     * parseUrtuSegment as segment 0. The caller has already checked the frame length, so the copy
     * stays in bounds; a shorter pdu would make arraycopy throw.
     */
    private final UrtuSegmentVal parseSeg0(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, data);
    }

    /**
     * Works like parseSeg0 for segment 1. parseSeg2 to parseSeg5 follow the same steps with their
     * own index and length.
     */
    private final UrtuSegmentVal parseSeg1(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, data);
    }

    private final UrtuSegmentVal parseSeg2(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, data);
    }

    private final UrtuSegmentVal parseSeg3(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, data);
    }

    private final UrtuSegmentVal parseSeg4(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, data);
    }

    private final UrtuSegmentVal parseSeg5(byte[] pdu, int dataOffset, int dataLen) {
        final byte[] data = new byte[dataLen];
        System.arraycopy(pdu, dataOffset, data, 0, data.length);
        if (data.length != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, data);
    }

    @Override
    public final byte[] format(ArrayList<byte[]> pdus) {
        // The total is 192 + 456 + 80 + 2 + 2 + 2 = 734 bytes.
        byte[] fullData = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN];
        // Each copy skips the 3-byte reply header and leaves out the CRC. The destination offsets
        // are the running sums 0, 192, 648, 728, 730 and 732. pdus must hold at least six replies
        // in fetch order that have passed checkFormat4Segment; otherwise the copies read the wrong
        // bytes or throw.
        System.arraycopy(pdus.get(0), 3, fullData, 0,                      SEG0_LEN);
        System.arraycopy(pdus.get(1), 3, fullData, SEG0_LEN,               SEG1_LEN);
        System.arraycopy(pdus.get(2), 3, fullData, SEG0_LEN + SEG1_LEN,              SEG2_LEN);
        System.arraycopy(pdus.get(3), 3, fullData, SEG0_LEN + SEG1_LEN + SEG2_LEN,             SEG3_LEN);
        System.arraycopy(pdus.get(4), 3, fullData, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN,            SEG4_LEN);
        System.arraycopy(pdus.get(5), 3, fullData, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN,           SEG5_LEN);
        return fullData;
    }

    @Override
    public final DevData parse(byte[] fullData) {
        // Rejects any array that is not exactly the 734 bytes that format produces.
        if (fullData.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN)) {
            return null;
        }
        // The whole block goes both to the constructor and to parseUrtuSegments. If
        // parseUrtuSegments returns false, the caller gets null instead of a partly filled object.
        final DevDataUrtu09E9Modbus dat = new DevDataUrtu09E9Modbus(this, fullData);
        if (dat.parseUrtuSegments(fullData)) {
            return dat;
        }
        return null;
    }

}
