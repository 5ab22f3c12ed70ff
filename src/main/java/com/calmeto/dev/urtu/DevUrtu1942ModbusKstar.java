/*
 * Polls one Modbus RTU device type, checks each reply, and joins the replies into one fixed
 * 196-byte record. datFetchCmds builds 27 read requests in a fixed order. checkFormat4Segment
 * takes a reply with its segment index, checks length and CRC, and passes the payload to the
 * inherited parseUrtuSegment. format takes the replies as a list in the same order, drops each
 * 3-byte header and 2-byte CRC, and concatenates the payloads; parse wraps that record in a
 * DevDataUrtu09E9Modbus. The segment index links these steps, so the command order, the length
 * table in checkFormat4Segment and the offsets in format must change together; separately,
 * ctrlRead and fieldCtrl map one table of control ids to register reads and to register writes
 * that carry their own CRC.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1942ModbusKstar extends DevUrtu {
    /**
     * Payload byte counts for segments 0 to 17, the bytes between the 3-byte reply header and the
     * 2-byte CRC. For function-4 reads the count is twice the register count, so segment 0 asks
     * for 2 registers and SEG0_LEN is 4; segment 17 is a 16-input function-2 read packed into 2
     * bytes. format places payloads with these values, while segments 18 to 26 use literal
     * offsets.
     */
    private static final int SEG0_LEN = 4;
    private static final int SEG1_LEN = 2;
    private static final int SEG2_LEN = 8;
    private static final int SEG3_LEN = 12;
    private static final int SEG4_LEN = 10;
    private static final int SEG5_LEN = 2;
    private static final int SEG6_LEN = 2;
    private static final int SEG7_LEN = 4;
    private static final int SEG8_LEN = 2;
    private static final int SEG9_LEN = 2;
    /**
     * The largest block: 35 registers give 70 bytes, and its full reply is 75 bytes long.
     */
    private static final int SEG10_LEN = 70;
    private static final int SEG11_LEN = 6;
    private static final int SEG12_LEN = 2;
    private static final int SEG13_LEN = 34;
    private static final int SEG14_LEN = 12;
    private static final int SEG15_LEN = 2;
    private static final int SEG16_LEN = 2;
    /**
     * Ends the named table. Segment 17 starts at offset 176 and ends at 178, where format
     * continues with literal offsets.
     */
    private static final int SEG17_LEN = 2;

    /**
     * List index i is the request whose reply must be checked as segment i and copied into slot i
     * by format, so reordering or inserting a request shifts every later slot. Segments 0 to 16
     * use function code 4 and segments 17 to 26 use function code 2; pn appears only in the debug
     * output.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
       // Segment 0 reads 2 registers from address 5 (5 and 6); reply 3 + 4 + 2 = 9 bytes.
       byte[] cmd0 = (new ModBusReq(devaddr, 4, 5, 2)).bytes();
       cmds.add(cmd0);
       // The hex dump is built only when debug logging is on; every log call in this class sits
       // behind a matching level check like this one.
       if (Log.isDebug()) {
           Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd0));
        }

        // Segment 1 reads register 8 alone, giving 2 payload bytes and a 7-byte reply.
        byte[] cmd1 = (new ModBusReq(devaddr, 4, 8, 1)).bytes();
        cmds.add(cmd1);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));
        }

       // Segment 2 reads 4 registers from 10 (10 to 13), giving 8 bytes and a 13-byte reply.
       byte[] cmd2 = (new ModBusReq(devaddr, 4, 10, 4)).bytes();
        cmds.add(cmd2);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));
        }

        // Segment 3 reads 6 registers from 20, giving 12 bytes and a 17-byte reply.
        byte[] cmd3 = (new ModBusReq(devaddr, 4, 20, 6)).bytes();
        cmds.add(cmd3);
        if (Log.isDebug()) {
            Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));
        }

        // Segment 4 reads 5 registers from 28, giving 10 bytes and a 15-byte reply.
        byte[] cmd4 = (new ModBusReq(devaddr, 4, 28, 5)).bytes();
        cmds.add(cmd4);
        if (Log.isDebug()) {
            Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd4));
        }

        // Segment 5 reads register 38 only.
        byte[] cmd5 = (new ModBusReq(devaddr, 4, 38, 1)).bytes();
        cmds.add(cmd5);
        if (Log.isDebug()) {
            Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd5));
        }

        // Segment 6 reads register 46 only.
        byte[] cmd6 = (new ModBusReq(devaddr, 4, 46, 1)).bytes();
        cmds.add(cmd6);
        if (Log.isDebug()) {
           Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd6));
        }

       // Segment 7 reads registers 48 and 49, giving 4 bytes and a 9-byte reply like segment 0.
       byte[] cmd7 = (new ModBusReq(devaddr, 4, 48, 2)).bytes();
       cmds.add(cmd7);
       if (Log.isDebug()) {
          Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd7));
      }

       // Segment 8 reads register 90 only.
       byte[] cmd8 = (new ModBusReq(devaddr, 4, 90, 1)).bytes();
       cmds.add(cmd8);
       if (Log.isDebug()) {
            Log.debug("seg8 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd8));
        }

       // Segment 9 reads register 116 only.
       byte[] cmd9 = (new ModBusReq(devaddr, 4, 116, 1)).bytes();
       cmds.add(cmd9);
       if (Log.isDebug()) {
           Log.debug("seg9 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd9));
       }

        // Segment 10 reads 35 registers from 126 to 160, giving 70 bytes and a 75-byte reply.
        byte[] cmd10 = (new ModBusReq(devaddr, 4, 126, 35)).bytes();
        cmds.add(cmd10);
        if (Log.isDebug()) {
           Log.debug("seg10 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd10));
       }

       // Segment 11 reads registers 251 to 253, giving 6 bytes and an 11-byte reply.
       byte[] cmd11 = (new ModBusReq(devaddr, 4, 251, 3)).bytes();
        cmds.add(cmd11);
        if (Log.isDebug()) {
            Log.debug("seg11 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd11));
        }

       // Segment 12 reads register 256 only.
       byte[] cmd12= (new ModBusReq(devaddr, 4, 256, 1)).bytes();
       cmds.add(cmd12);
       if (Log.isDebug()) {
           Log.debug("seg12 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd12));
       }

        // Segment 13 reads 17 registers from 259 to 275, giving 34 bytes and a 39-byte reply.
        byte[] cmd13 = (new ModBusReq(devaddr, 4, 259, 17)).bytes();
        cmds.add(cmd13);
        if (Log.isDebug()) {
            Log.debug("seg13 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd13));
        }

        // Segment 14 reads 6 registers from 279 to 284, giving 12 bytes and a 17-byte reply.
        byte[] cmd14 = (new ModBusReq(devaddr, 4, 279, 6)).bytes();
        cmds.add(cmd14);
        if (Log.isDebug()) {
            Log.debug("seg14 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd14));
        }

        // Segment 15 reads register 289 only.
        byte[] cmd15 = (new ModBusReq(devaddr, 4, 289, 1)).bytes();
        cmds.add(cmd15);
        if (Log.isDebug()) {
            Log.debug("seg15 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd15));
        }

        // Segment 16 reads register 291 only, the last function-4 request.
        byte[] cmd16 = (new ModBusReq(devaddr, 4, 291, 1)).bytes();
        cmds.add(cmd16);
        if (Log.isDebug()) {
            Log.debug("seg16 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd16));
        }

        // Segment 17 switches to function code 2 and asks for 16 inputs from address 0. Sixteen
        // bits fill 2 payload bytes, so this reply is also 7 bytes.
        byte[] cmd17 = (new ModBusReq(devaddr, 2, 0, 16)).bytes();
        cmds.add(cmd17);
        if (Log.isDebug()) {
            Log.debug("seg17 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd17));
        }

        // Segments 18 to 24 continue in steps of 16 inputs from address 16; each returns 2 bytes.
        byte[] cmd18 = (new ModBusReq(devaddr, 2, 16, 16)).bytes();
        cmds.add(cmd18);
        if (Log.isDebug()) {
            Log.debug("seg18 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd18));
        }

        byte[] cmd19 = (new ModBusReq(devaddr, 2, 32, 16)).bytes();
        cmds.add(cmd19);
        if (Log.isDebug()) {
            Log.debug("seg19 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd19));
        }

        byte[] cmd20 = (new ModBusReq(devaddr, 2, 48, 16)).bytes();
        cmds.add(cmd20);
        if (Log.isDebug()) {
            Log.debug("seg20 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd20));
        }

        byte[] cmd21 = (new ModBusReq(devaddr, 2, 64, 16)).bytes();
        cmds.add(cmd21);
        if (Log.isDebug()) {
            Log.debug("seg21 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd21));
        }

        byte[] cmd22 = (new ModBusReq(devaddr, 2, 80, 16)).bytes();
        cmds.add(cmd22);
        if (Log.isDebug()) {
            Log.debug("seg22 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd22));
        }

        byte[] cmd23 = (new ModBusReq(devaddr, 2, 96, 16)).bytes();
        cmds.add(cmd23);
        if (Log.isDebug()) {
            Log.debug("seg23 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd23));
        }

        // Segment 24 covers inputs 112 to 127, the last of the unbroken run that starts at 0.
        byte[] cmd24 = (new ModBusReq(devaddr, 2, 112, 16)).bytes();
        cmds.add(cmd24);
        if (Log.isDebug()) {
            Log.debug("seg24 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd24));
        }

        // Segment 25 jumps to input 256; together with segment 26 at 272 it reads inputs 256 to
        // 287.
        byte[] cmd25 = (new ModBusReq(devaddr, 2, 256, 16)).bytes();
        cmds.add(cmd25);
        if (Log.isDebug()) {
            Log.debug("seg25 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd25));
        }

        byte[] cmd26 = (new ModBusReq(devaddr, 2, 272, 16)).bytes();
        cmds.add(cmd26);
        if (Log.isDebug()) {
            Log.debug("seg26 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd26));
        }

        // Holds 27 requests, indices 0 to 26, the same range that checkFormat4Segment and format
        // handle.
        return cmds;
    }

    /**
     * Works like one branch of checkFormat4Segment, but the caller passes the expected full reply
     * length along with the header and CRC sizes. It returns false for another segment, a wrong
     * length or a failed CRC, and otherwise true only when parseSeg yields a value. Example:
     * segment 0 with seglen 9, headVal 3 and crcVal 2 copies 9 - 3 - 2 = 4 bytes from offset 3.
     */
    public boolean check(String pn, int seg, byte[] dat, int segment, int seglen, int headVal, int crcVal) {
        // Any seg other than segment returns false without looking at dat.
        if (seg == segment) {
            // The exact length is checked before the CRC, so a short frame never reaches the copy
            // in parseSeg.
            if (dat.length != seglen) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // checkCrc is given the whole frame, trailing CRC bytes included; a false result drops
            // the frame.
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // The arguments land in parseSeg by position. offset gets headVal and seglen gets the
            // payload size from dat; the parameter named segment gets the payload size from
            // seglen, and the one named headVal gets the segment number passed on to
            // parseUrtuSegment. Because dat.length already equals seglen, the two sizes agree, for
            // example 4 and 4 for a 9-byte segment-0 reply.
            return this.parseSeg(dat, headVal, dat.length - headVal - crcVal, seglen - headVal - crcVal, segment) != null;
        } else {
            return false;
        }
    }

    /**
     * Checks one reply by its segment index: first the exact length (3 header bytes, payload, 2
     * CRC bytes), then the CRC, then the matching parseSegN. A wrong length only logs and falls
     * through to the final return, while a CRC failure returns false at once; both end in false. A
     * seg outside 0 to 26 also reaches the final false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        if (seg == 0) {
            // 9 = 3 header + 4 payload (2 registers) + 2 CRC.
            if (dat.length != 9) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                // The CRC is checked only once the length is right.
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    // The payload starts at offset 3, after the address, function code and byte
                    // count. The segment is accepted only when parseSeg0 returns a value.
                    return this.parseSeg0(dat, 3, 4) != null;
                }
            }
        } else if (seg == 1) {
            // 7 = 3 + 2 + 2 for a one-register read; every two-byte segment below uses the same
            // length.
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg1(dat, 3, 2) != null;
                }
            }
        } else if (seg == 2) {
            // 13 = 3 + 8 + 2 for the 4-register block.
            if (dat.length != 13) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg2(dat, 3, 8) != null;
                }
            }
        } else if (seg == 3) {
            // 17 = 3 + 12 + 2 for the 6-register block.
            if (dat.length != 17) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg3(dat, 3, 12) != null;
                }
            }
        } else if (seg == 4) {
            // 15 = 3 + 10 + 2 for the 5-register block.
            if (dat.length != 15) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg4(dat, 3, 10) != null;
                }
            }
        } else if (seg == 5) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg5(dat, 3, 2) != null;
                }
            }
        } else if (seg == 6) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg6(dat, 3, 2) != null;
                }
            }
        } else if (seg == 7) {
            // 9 again, for the 2-register block at 48.
            if (dat.length != 9) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg7(dat, 3, 4) != null;
                }
            }
        } else if (seg == 8) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg8(dat, 3, 2) != null;
                }
            }
        } else if (seg == 9) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg9(dat, 3, 2) != null;
                }
            }
        } else if (seg == 10) {
            // 75 = 3 + 70 + 2, the largest reply in the poll.
            if (dat.length != 75) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg10(dat, 3, 70) != null;
                }
            }
        } else if (seg == 11) {
            // 11 = 3 + 6 + 2 for the 3-register block.
            if (dat.length != 11) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg11(dat, 3, 6) != null;
                }
            }
        } else if (seg == 12) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg12(dat, 3, 2) != null;
                }
            }
        } else if (seg == 13) {
            // 39 = 3 + 34 + 2 for the 17-register block.
            if (dat.length != 39) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg13(dat, 3, 34) != null;
                }
            }
        } else if (seg == 14) {
            // 17 = 3 + 12 + 2, the same size as segment 3.
            if (dat.length != 17) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg14(dat, 3, 12) != null;
                }
            }
        } else if (seg == 15) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg15(dat, 3, 2) != null;
                }
            }
        } else if (seg == 16) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg16(dat, 3, 2) != null;
                }
            }
        } else if (seg == 17) {
            // From segment 17 on, the replies answer function-2 reads of 16 inputs, which also
            // give 2 payload bytes and a 7-byte frame.
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg17(dat, 3, 2) != null;
                }
            }
        } else if (seg == 18) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg18(dat, 3, 2) != null;
                }
            }
        } else if (seg == 19) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg19(dat, 3, 2) != null;
                }
            }
        } else if (seg == 20) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg20(dat, 3, 2) != null;
                }
            }
        } else if (seg == 21) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg21(dat, 3, 2) != null;
                }
            }
        } else if (seg == 22) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg22(dat, 3, 2) != null;
                }
            }
        } else if (seg == 23) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg23(dat, 3, 2) != null;
                }
            }
        } else if (seg == 24) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg24(dat, 3, 2) != null;
                }
            }
        } else if (seg == 25) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg25(dat, 3, 2) != null;
                }
            }
        } else if (seg == 26) {
            if (dat.length != 7) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
            } else {
                if (!CalmetoCollector.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                } else {
                    return this.parseSeg26(dat, 3, 2) != null;
                }
            }
        }
        // Reached for an unknown seg and for every length mismatch, since those branches only log.
        return false;
    }

    /**
     * Copies seglen bytes from offset into a new array and parses it as segment 0 only if seglen
     * is 4; any other length returns null. The copy runs before the length test, so an offset plus
     * seglen past the end of segdata throws IndexOutOfBoundsException rather than returning null.
     */
    private final UrtuSegmentVal parseSeg0(byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 4) {
            val = parseUrtuSegment(0, dataseg);
        }
        return val;
    }

    /**
     * Same pattern for segment 1 with a required length of 2. The other parseSegN methods differ
     * only in the segment number and the required length: SEGn_LEN for segments 0 to 17, and 2 for
     * segments 18 to 26.
     */
    private final UrtuSegmentVal parseSeg1 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(1, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg2 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 8) {
            val = parseUrtuSegment(2, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg3 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 12) {
            val = parseUrtuSegment(3, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg4 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 10) {
            val = parseUrtuSegment(4, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg5 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(5, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg6 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(6, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg7 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 4) {
            val = parseUrtuSegment(7, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg8 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(8, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg9 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(9, dataseg);
        }
        return val;
    }

    /**
     * Segment 10 needs all 70 bytes of the 35-register block.
     */
    private final UrtuSegmentVal parseSeg10 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 70) {
            val = parseUrtuSegment(10, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg11 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 6) {
            val = parseUrtuSegment(11, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg12 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(12, dataseg);
        }
        return val;
    }

    /**
     * Segment 13 needs the full 34 bytes of its 17 registers.
     */
    private final UrtuSegmentVal parseSeg13 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 34) {
            val = parseUrtuSegment(13, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg14 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 12) {
            val = parseUrtuSegment(14, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg15 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(15, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg16 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(16, dataseg);
        }
        return val;
    }

    /**
     * Segments 17 to 26 all require the 2 bytes of a 16-input read.
     */
    private final UrtuSegmentVal parseSeg17 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(17, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg18 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(18, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg19 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(19, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg20 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(20, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg21 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(21, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg22 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(22, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg23 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(23, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg24 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(24, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg25 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(25, dataseg);
        }
        return val;
    }

    private final UrtuSegmentVal parseSeg26 (byte[] segdata, int offset, int seglen) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == 2) {
            val = parseUrtuSegment(26, dataseg);
        }
        return val;
    }

    /* 格式化后的数据总长 196 字节，不含各段的指令头部和校验位 */
    @Override
    public final byte[] format(ArrayList<byte[]> segs) {
        // segs needs at least 27 replies in datFetchCmds order, each long enough to supply its
        // payload from index 3; a shorter list throws from segs.get. The 2-byte CRC at the end of
        // each reply is never copied.
        byte[] dat = new byte[196];

    /* 将全部的段数组拼接串成一个大数组 */
        System.arraycopy(segs.get(0), 3, dat, 0, SEG0_LEN);
        // Each destination offset is the sum of the payload lengths before it: segment 1 lands at
        // 4, segment 2 at 6.
        System.arraycopy(segs.get(1), 3, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segs.get(2), 3, dat, SEG0_LEN+SEG1_LEN, SEG2_LEN);
        System.arraycopy(segs.get(3), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
        System.arraycopy(segs.get(4), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
        System.arraycopy(segs.get(5), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
        System.arraycopy(segs.get(6), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN, SEG6_LEN);
        System.arraycopy(segs.get(7), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN, SEG7_LEN);
        System.arraycopy(segs.get(8), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
        System.arraycopy(segs.get(9), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN, SEG9_LEN);
        // Segment 10 starts at 48 and fills bytes 48 to 117.
        System.arraycopy(segs.get(10), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN, SEG10_LEN);
        System.arraycopy(segs.get(11), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN, SEG11_LEN);
        System.arraycopy(segs.get(12), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN, SEG12_LEN);
        // Segment 13 starts at 126 and fills bytes 126 to 159.
        System.arraycopy(segs.get(13), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN
                +SEG12_LEN, SEG13_LEN);
        System.arraycopy(segs.get(14), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN
                +SEG12_LEN+SEG13_LEN, SEG14_LEN);
        System.arraycopy(segs.get(15), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN
                +SEG12_LEN+SEG13_LEN+SEG14_LEN, SEG15_LEN);
        System.arraycopy(segs.get(16), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN
                +SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN, SEG16_LEN);
        // Segment 17 sits at 176, the sum of SEG0_LEN through SEG16_LEN, which leaves 178 as the
        // next free byte.
        System.arraycopy(segs.get(17), 3, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN
                +SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN
                +SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN+SEG16_LEN, SEG17_LEN);
        // Segments 18 to 26 use literal offsets from 178 up to 194, two bytes each, and 194 + 2 =
        // 196 fills the array exactly. Changing any SEGn_LEN above means recomputing these numbers
        // and the array size.
        System.arraycopy(segs.get(18), 3, dat, 178, 2);
        System.arraycopy(segs.get(19), 3, dat, 180, 2);
        System.arraycopy(segs.get(20), 3, dat, 182, 2);
        System.arraycopy(segs.get(21), 3, dat, 184, 2);
        System.arraycopy(segs.get(22), 3, dat, 186, 2);
        System.arraycopy(segs.get(23), 3, dat, 188, 2);
        System.arraycopy(segs.get(24), 3, dat, 190, 2);
        System.arraycopy(segs.get(25), 3, dat, 192, 2);
        System.arraycopy(segs.get(26), 3, dat, 194, 2);
        // Only fixed positions are read, so a reply's own byte-count field has no effect on the
        // layout.
        return dat;
    }

    /**
     * Accepts only the 196-byte record that format produces; any other length returns null without
     * building an object. Otherwise it wraps the record in DevDataUrtu09E9Modbus with this device,
     * and returns null unless parseUrtuSegments reports true.
     */
    @Override
    public final DevData parse(byte[] dat) {
        if (dat.length != 196) {
            return null;
        } else {
            DevDataUrtu09E9Modbus data = new DevDataUrtu09E9Modbus(this, dat);
            return data.parseUrtuSegments(dat) ? data : null;
        }
    }

    /**
     * Shared form of the parseSegN helpers: it copies seglen bytes from offset, compares seglen
     * with the parameter named segment, and when they match parses with headVal as the segment
     * number. check supplies the payload length in segment and the segment index in headVal; a
     * mismatch returns null.
     */
    private final UrtuSegmentVal parseSeg(byte[] segdata, int offset, int seglen, int segment, int headVal) {
        UrtuSegmentVal val = null;
        byte[] dataseg = new byte[seglen];
        System.arraycopy(segdata, offset, dataseg, 0, seglen);
        if (seglen == segment) {
            val = parseUrtuSegment(headVal, dataseg);
        }
        return val;
    }

    /**
     * Turns a control id into one read request with function code 3. Ids calmeto_ctrl_74 to
     * calmeto_ctrl_98 each read one register, and calmeto_ctrl_99 reads three registers from
     * 0x0016 (0x0016 to 0x0018). fieldCtrl writes to the same address table, so each id reads back
     * the register it sets. An id with no match, including a null idString, leaves cmd null,
     * because the literal is the receiver of equals.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String idString) {
        byte[] cmd = null;
        if("calmeto_ctrl_74".equals(idString)){
            // The addresses are not contiguous: for example 0x0002 and 0x0008 to 0x000A have no
            // id.
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 1)).bytes();
        }else if("calmeto_ctrl_75".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0001, 1)).bytes();
        }else if("calmeto_ctrl_76".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0003, 1)).bytes();
        }else if("calmeto_ctrl_77".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0004, 1)).bytes();
        }else if("calmeto_ctrl_78".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0005, 1)).bytes();
        }else if("calmeto_ctrl_79".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0006, 1)).bytes();
        }else if("calmeto_ctrl_80".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0007, 1)).bytes();
        }else if("calmeto_ctrl_81".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000B, 1)).bytes();
        }else if("calmeto_ctrl_82".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000C, 1)).bytes();
        }else if("calmeto_ctrl_83".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000D, 1)).bytes();
        }else if("calmeto_ctrl_84".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000E, 1)).bytes();
        }else if("calmeto_ctrl_85".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0022, 1)).bytes();
        }else if("calmeto_ctrl_86".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x002F, 1)).bytes();
        }else if("calmeto_ctrl_87".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0033, 1)).bytes();
        }else if("calmeto_ctrl_88".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0039, 1)).bytes();
        }else if("calmeto_ctrl_89".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x003E, 1)).bytes();
        }else if("calmeto_ctrl_90".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0044, 1)).bytes();
        }else if("calmeto_ctrl_91".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0045, 1)).bytes();
        }else if("calmeto_ctrl_92".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0046, 1)).bytes();
        }else if("calmeto_ctrl_93".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0047, 1)).bytes();
        }else if("calmeto_ctrl_94".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0048, 1)).bytes();
        }else if("calmeto_ctrl_95".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0049, 1)).bytes();
        }else if("calmeto_ctrl_96".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x004A, 1)).bytes();
        }else if("calmeto_ctrl_97".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x004B, 1)).bytes();
        }else if("calmeto_ctrl_98".equals(idString)){
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x004C, 1)).bytes();
        }else if("calmeto_ctrl_99".equals(idString)){
            // The only multi-register read; its 3 registers pair with the function-16 write in
            // fieldCtrl.
            cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0016, 3)).bytes();
        }
        // Any unmatched id lands here and is logged as an error before null is returned.
        if (cmd == null) {
            if (Log.isError()) {
                 Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, idString);
            }
            return null;
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, idString);
            }
            return cmd;
        }
    }

    /**
     * Builds a write frame for the same ids as ctrlRead. Ids 74 to 98 give a single-register
     * function-6 frame, and id 99 gives a function-16 frame starting at 0x0016. dat holds the raw
     * value bytes and is placed into the frame unchanged. An unknown id, or a null dat that makes
     * the senders return null, takes the error branch.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String idString, byte[] dat) {
        byte[] cmd = null;
        if("calmeto_ctrl_74".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0000,dat);
        }else if("calmeto_ctrl_75".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0001,dat);
        }else if("calmeto_ctrl_76".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0003,dat);
        }else if("calmeto_ctrl_77".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0004,dat);
        }else if("calmeto_ctrl_78".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0005,dat);
        }else if("calmeto_ctrl_79".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0006,dat);
        }else if("calmeto_ctrl_80".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0007,dat);
        }else if("calmeto_ctrl_81".equals(idString)){
            cmd = sendControl06Com(devaddr,0x000B,dat);
        }else if("calmeto_ctrl_82".equals(idString)){
            cmd = sendControl06Com(devaddr,0x000C,dat);
        }else if("calmeto_ctrl_83".equals(idString)){
            cmd = sendControl06Com(devaddr,0x000D,dat);
        }else if("calmeto_ctrl_84".equals(idString)){
            cmd = sendControl06Com(devaddr,0x000E,dat);
        }else if("calmeto_ctrl_85".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0022,dat);
        }else if("calmeto_ctrl_86".equals(idString)){
            cmd = sendControl06Com(devaddr,0x002F,dat);
        }else if("calmeto_ctrl_87".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0033,dat);
        }else if("calmeto_ctrl_88".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0039,dat);
        }else if("calmeto_ctrl_89".equals(idString)){
            cmd = sendControl06Com(devaddr,0x003E,dat);
        }else if("calmeto_ctrl_90".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0044,dat);
        }else if("calmeto_ctrl_91".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0045,dat);
        }else if("calmeto_ctrl_92".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0046,dat);
        }else if("calmeto_ctrl_93".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0047,dat);
        }else if("calmeto_ctrl_94".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0048,dat);
        }else if("calmeto_ctrl_95".equals(idString)){
            cmd = sendControl06Com(devaddr,0x0049,dat);
        }else if("calmeto_ctrl_96".equals(idString)){
            cmd = sendControl06Com(devaddr,0x004A,dat);
        }else if("calmeto_ctrl_97".equals(idString)){
            cmd = sendControl06Com(devaddr,0x004B,dat);
        }else if("calmeto_ctrl_98".equals(idString)){
            cmd = sendControl06Com(devaddr,0x004C,dat);
        }else if("calmeto_ctrl_99".equals(idString)){
            // calmeto_ctrl_99 writes several registers; 6 value bytes make 3 registers, matching
            // the 3-register read in ctrlRead.
            cmd = sendControl10Com(devaddr,0x0016,dat);
        }
        if (cmd == null) {
            if (Log.isError()) {
                // The log prints the value bytes in dat, not a built frame.
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, idString, Net.byte2HexStrSpace(dat));
            }
            return null;
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, idString, Net.byte2HexStrSpace(dat));
            }
            return cmd;
        }
    }

    /**
     * Builds a function-16 frame: device id, 0x10, start address (2 bytes), register count (2
     * bytes), byte count (1 byte), the values, then a 2-byte CRC. The frame length is 9 plus the
     * value length. For 6 value bytes that gives 15, with reg_n 3, byte count 6, values at 7 to 12
     * and the CRC at 13 and 14. A null value logs a fault and returns null.
     */
    private byte[] sendControl10Com(byte devid, int com, byte[] value){
        byte[] dat = null;
        if(value == null){
            if(Log.isFault()){
                Log.fault("%s", "cmd is null");
            }
            return dat;
        }else{
            dat = new byte[9 + value.length];
            // Integer division: an odd value length leaves its last byte out of the register
            // count. For example, 5 bytes give 2 registers while all 5 bytes are still copied.
            int reg_n = value.length / 2;
            dat[0] = devid;
            dat[1] = (byte)0x10;
            // Element 0 of Net.short2byte is written first, so the address byte order follows that
            // helper; the register count below is split the same way.
            dat[2] = Net.short2byte((short)com)[0];
            dat[3] = Net.short2byte((short)com)[1];
            dat[4] = Net.short2byte((short)reg_n)[0];
            dat[5] = Net.short2byte((short)reg_n)[1];
            // Only element 1 of the split is kept, because the byte-count field is a single byte.
            dat[6] = Net.short2byte((short)(reg_n * 2))[1];
            // dat.length - (value.length + 2) is always 7 here, the first byte after the byte
            // count, which leaves the last two bytes for the CRC.
            System.arraycopy(value, 0, dat, dat.length - (value.length + 2), value.length);
            // The CRC covers every byte except the two reserved at the end, so it must run after
            // the values are copied. The result passes through Net.h2l_short before being split
            // into the last two bytes.
            System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);
            return dat;
        }
    }

    /**
     * Builds a function-6 write frame: device id, 0x06, register address (2 bytes), the value
     * bytes, then a 2-byte CRC, for 6 plus the value length in bytes. With a 2-byte value the
     * frame is 8 bytes, the value at 4 and 5 and the CRC at 6 and 7. The value length is not
     * checked, so a longer dat makes a longer frame; a null value logs a fault and returns null.
     */
    private byte[] sendControl06Com(byte devid, int com, byte[] value){
        byte[] dat = null;
        if(value == null){
            if(Log.isFault()){
                Log.fault("%s", "cmd is null");
            }
            return dat;
        }else
        {
            dat = new byte[6 + value.length];
            dat[0] = devid;
            dat[1] = (byte)0x06;
            dat[2] = Net.short2byte((short)com)[0];
            dat[3] = Net.short2byte((short)com)[1];
            // The value always starts at 4, right after the address, because dat.length -
            // (value.length + 2) reduces to 4.
            System.arraycopy(value, 0, dat, dat.length - (value.length + 2), value.length);
            // Same CRC step as sendControl10Com, computed over everything except the final two
            // bytes.
            System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);
            return dat;
        }
    }

    /**
     * Size of the trailing CRC on each reply. It matches the 2 bytes that check subtracts along
     * with the header and that format leaves out.
     */
    @Override
    public int getCrcVal() {
        return 2;
    }

    /**
     * Number of bytes before the payload in each reply (address, function code, byte count). It is
     * the same 3 used as the copy offset in checkFormat4Segment and format.
     */
    @Override
    public int getheadVal() {
        return 3;
    }
}
