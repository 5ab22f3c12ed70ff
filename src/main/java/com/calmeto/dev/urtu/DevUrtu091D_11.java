/*
 * Polls a Modbus RTU device with nine fixed holding-register reads, checks each reply, and merges
 * the replies into one data buffer. It also builds one-off read and write frames for named
 * settings. datFetchCmds fixes the request order. The position of each request in that list is the
 * seq that checkFormat4Segment uses to pick the expected length and parser, and it is also the
 * position format reads from when it joins the data parts into a 294-byte buffer. parse checks
 * that size and hands the buffer to DevDataUrtu091D_001. fieldCtrl and ctrlRead turn a string id
 * into a register address: writes go out as function 06 frames (one as 0x10) and reads as function
 * 03 requests. Because the segment order is shared by these methods, a segment added, removed or
 * moved must be changed in the constants, datFetchCmds, checkFormat4Segment and format together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 全部控制使用modbus协议
 */
public class DevUrtu091D_11 extends DevUrtu {

    /**
     * Data bytes expected from segment 0. Each segment length is twice the register count its
     * request asks for, because every holding register is two bytes: 16 registers give 32 bytes.
     * The reply frame adds 5 bytes, so segment 0 arrives as 37 bytes.
     */
    private static final int SEG0_LEN = 32;
    /**
     * Segment 1 asks for 18 registers starting at 256, so 18 × 2 = 36 data bytes and a 41-byte
     * reply frame.
     */
    private static final int SEG1_LEN = 36;
    /**
     * Segment 2 asks for 25 registers starting at 516, so 50 data bytes and a 55-byte reply; this
     * range covers registers 516 to 540.
     */
    private static final int SEG2_LEN = 50;
    /**
     * Segment 3 asks for 14 registers starting at 542, so 28 data bytes and a 33-byte reply.
     */
    private static final int SEG3_LEN = 28;
    /**
     * Segment 4 asks for 20 registers starting at 556, so 40 data bytes and a 45-byte reply.
     */
    private static final int SEG4_LEN = 40;
    /**
     * Segment 5 is the single register 57348, so 2 data bytes and a 7-byte reply, the smallest
     * segment.
     */
    private static final int SEG5_LEN = 2;
    /**
     * Segment 6 asks for 11 registers starting at 57622, so 22 data bytes and a 27-byte reply.
     */
    private static final int SEG6_LEN = 22;
    /**
     * Segment 7 asks for 12 registers starting at 57860, so 24 data bytes and a 29-byte reply.
     */
    private static final int SEG7_LEN = 24;
    /**
     * Segment 8 asks for 30 registers starting at 61484, so 60 data bytes and a 65-byte reply. The
     * nine lengths add up to 294, the size that format builds and parse requires.
     */
    private static final int SEG8_LEN = 60;

    /**
     * 数据拉取逻辑
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

        // The order of additions to this list is the segment order: index 0 here is seq 0 in
        // checkFormat4Segment and the first entry format copies from, so the register counts below
        // must stay in step with the SEG*_LEN constants at the same index.
        final ArrayList<byte[]> al = new ArrayList<byte[]>();

        // Segment 0 covers registers 10 through 25 (10 + 16 − 1). This includes registers 20 and
        // 21, which ctrlRead also reads one at a time for the software version ids.
        byte[] cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 10,   16).bytes();
        al.add(cmd);
        // The hex string is built only when debug logging is on, because Java evaluates the
        // arguments before Log.debug runs; this guard keeps the conversion off the normal polling
        // path.
        if (Log.isDebug())
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 1 covers registers 256 through 273; 18 registers × 2 bytes matches SEG1_LEN =
        // 36.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 256,   18).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 2 covers registers 516 through 540. This includes 524 to 526, the three
        // registers that system_time_1 reads and writes, so a time change shows up in the next
        // poll of this segment.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 516,   25).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 3 starts at 542 because segment 2 ends at 540, so register 541 is not polled; it
        // covers 542 through 555.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 542,   14).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 4 starts at 556, directly after segment 3 ends at 555, and covers registers 556
        // through 575.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 556,   20).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 5 reads the single register 57348, the same address the calmeto_0ctrl_17 case of
        // fieldCtrl writes and read_calmeto_0ctrl_17 reads.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57348,1).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 6 covers registers 57622 through 57632. This takes in 57624, 57631 and 57632,
        // which model_output_power, model_pv_voltage and pv_charging_current also reach one
        // register at a time.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57622,11).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 7 covers registers 57860 through 57871. Its first register is written by
        // calmeto_0ctrl_12 and its last by charging_priority.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57860,12).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 8 is the largest request: 30 registers from 61484 through 61513, giving 60 data
        // bytes inside a 65-byte reply.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 61484,30).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg8 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // A new list of nine requests is built on each call, so callers may change it without
        // affecting later polls.
        return al;
    }

    /**
     * @param seq：数据队列的数据包的序号
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seq, byte[] dat) {

        // 报文长度 = 3字节头 + 数据 + 2字节crc
        if (seq == 0) {

            // For seq 0 the frame must be 32 + 5 = 37 bytes: address, function code, byte count,
            // 32 data bytes and 2 CRC bytes. Only the total length is compared, not the byte-count
            // field. The length is checked before the CRC, so a frame that fails this test never
            // reaches checkCrc.
            if (dat.length != SEG0_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                // Returning false tells the caller to reject this reply; the reason is logged only
                // at debug level, so it is silent in normal operation.
                return false;
            }

            // The CRC is checked only after the length has matched, so the parser below never sees
            // a frame whose checksum failed.
            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Offset 3 skips the address, function code and byte count. Passing SEG0_LEN makes the
            // copy stop before the two CRC bytes. The parsed value is used only as a pass or fail
            // signal: null becomes false, and nothing is stored here.
            return parseSeg0(dat, 3, SEG0_LEN) != null;
        } else if (seq == 1) {
            // For seq 1 the frame must be 36 + 5 = 41 bytes.
            if (dat.length != SEG1_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 1 is parsed from the 36 bytes at offsets 3 to 38; offsets 39 and 40 hold the
            // CRC and are left out.
            return parseSeg1(dat, 3, SEG1_LEN) != null;
        }else if (seq == 2) {

            // For seq 2 the frame must be 50 + 5 = 55 bytes.
            if (dat.length != SEG2_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 2 is parsed from offsets 3 to 52; the CRC sits at 53 and 54.
            return parseSeg2(dat, 3, SEG2_LEN) != null;
        }else if (seq == 3) {
            // For seq 3 the frame must be 28 + 5 = 33 bytes.
            if (dat.length != SEG3_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 3 is parsed from offsets 3 to 30.
            return parseSeg3(dat, 3, SEG3_LEN) != null;
        }else if (seq == 4) {

            // For seq 4 the frame must be 40 + 5 = 45 bytes.
            if (dat.length != SEG4_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 4 is parsed from offsets 3 to 42.
            return parseSeg4(dat, 3, SEG4_LEN) != null;
        }else if (seq == 5) {

            // For seq 5 the frame must be 2 + 5 = 7 bytes: one register after the three header
            // bytes, then the CRC.
            if (dat.length != SEG5_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 5 has only two data bytes, at offsets 3 and 4.
            return parseSeg5(dat, 3, SEG5_LEN) != null;
        }else if (seq == 6) {
            // For seq 6 the frame must be 22 + 5 = 27 bytes.
            if (dat.length != SEG6_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 6 is parsed from offsets 3 to 24.
            return parseSeg6(dat, 3, SEG6_LEN) != null;
        }else if (seq == 7) {
            // For seq 7 the frame must be 24 + 5 = 29 bytes.
            if (dat.length != SEG7_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 7 is parsed from offsets 3 to 26.
            return parseSeg7(dat, 3, SEG7_LEN) != null;
        }else if (seq == 8) {

            // For seq 8 the frame must be 60 + 5 = 65 bytes, the longest reply this device is
            // polled for.
            if (dat.length != SEG8_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seq, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)){
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Segment 8 is parsed from offsets 3 to 62; offsets 63 and 64 hold the CRC.
            return parseSeg8(dat, 3, SEG8_LEN) != null;
        }

        // A seq outside 0 to 8, including a negative one, matches no branch and is rejected, so a
        // tenth request added to datFetchCmds would always fail here until a branch is added.
        return false;
    }

    /**
     * 数据组合
     */
    @Override
    public final byte[] format(ArrayList<byte[]> cs) {
        // The buffer is 294 bytes, the sum of the nine segment lengths, with no header or CRC
        // bytes of its own; parse checks for exactly this size.
        final byte[] dest = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN];

        // Each stored reply still has its 3-byte header, so copying starts at index 3. Copying
        // exactly SEG*_LEN bytes stops before the trailing CRC, so it is never copied.
        int offset = 3;  //跳过地址 功能码 长度
        // seq is advanced after each get, so entries 0 to 8 of cs are taken in the order
        // datFetchCmds issued them. Fewer than nine entries makes cs.get throw
        // IndexOutOfBoundsException; entries past index 8 are ignored.
        int seq = 0;     //数据段

        // Segment 0 fills dest[0..31]. Each call relies on the reply having passed
        // checkFormat4Segment; a shorter array makes System.arraycopy throw.
        System.arraycopy(cs.get(seq++), offset, dest, 0, SEG0_LEN);
        // Segment 1 fills dest[32..67].
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN, SEG1_LEN);
        // Segment 2 fills dest[68..117], the offset being 32 + 36 = 68.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        // Segment 3 fills dest[118..145], the offset being 68 + 50 = 118.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        // Segment 4 fills dest[146..185], the offset being 118 + 28 = 146.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        // Segment 5 fills the two bytes dest[186..187], the offset being 146 + 40 = 186.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        // Segment 6 fills dest[188..209], the offset being 186 + 2 = 188.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        // Segment 7 fills dest[210..233], the offset being 188 + 22 = 210.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
        // Segment 8 fills dest[234..293], the offset being 210 + 24 = 234; it ends exactly at the
        // last index of the 294-byte buffer.
        System.arraycopy(cs.get(seq++), offset, dest, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);

        // The buffer holds data bytes only, in segment order, which is the layout parse and
        // DevDataUrtu091D_001 receive.
        return dest;
    }

    /**
     * 数据解析
     */
    @Override
    public final DevData parse(final byte[] dat) {
        // Any length other than 294 returns null before an object is built, so a buffer from a
        // different segment layout is rejected rather than misread.
        if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN) {
            return null;
        }

        // The data object gets this device and the merged buffer; the per-segment decoding happens
        // in parseUrtuSegments, not here.
        final DevDataUrtu091D_001 devData = new DevDataUrtu091D_001(this, dat);

        // A failed segment parse turns the whole result into null, so callers never receive a
        // partly filled DevData.
        return devData.parseUrtuSegments(dat) ? (DevData) devData : null;
    }

    /**
     * Copies len bytes from offset hOffset into a fresh array and hands them to parseUrtuSegment
     * with segment index 0. The length guard follows the copy, so hOffset + len must lie inside
     * pdu; checkFormat4Segment ensures this by checking the frame length first and passing
     * SEG0_LEN.
     */
    private final UrtuSegmentVal parseSeg0(final byte[] pdu,
			 							   final int hOffset,
			 							   final int len) {
		// A separate array is used so the segment parser sees data bytes starting at index 0, with
		// no header or CRC around them.
		final byte[] src = new byte[len];
		System.arraycopy(pdu, hOffset, src, 0, src.length);

		// Any len other than 32 returns null, which checkFormat4Segment reports as a failed
		// segment.
		if (len != SEG0_LEN)
		    return null;

		// The first argument tells the shared parser which segment layout to apply; it must match
		// the seq this method is called for.
		return parseUrtuSegment(0, src);
	}

    /**
     * Same steps as parseSeg0 for segment 1: a 36-byte copy from hOffset, a length guard, and
     * parsing as segment index 1.
     */
    private final UrtuSegmentVal parseSeg1(final byte[] pdu,
			 							   final int hOffset,
			 							   final int len) {
		final byte[] src = new byte[len];
		System.arraycopy(pdu, hOffset, src, 0, src.length);

		if (len != SEG1_LEN)
		    return null;

		return parseUrtuSegment(1, src);
	}

    /**
     * Same steps for segment 2: 50 bytes, parsed as segment index 2.
     */
    private final UrtuSegmentVal parseSeg2(final byte[] pdu,
			 							   final int hOffset,
			 							   final int len) {
		final byte[] src = new byte[len];
		System.arraycopy(pdu, hOffset, src, 0, src.length);

		if (len != SEG2_LEN)
		    return null;

		return parseUrtuSegment(2, src);
	}

    /**
     * Same steps for segment 3: 28 bytes, parsed as segment index 3.
     */
    private final UrtuSegmentVal parseSeg3(final byte[] pdu,
			 							   final int hOffset,
			 							   final int len) {
		final byte[] src = new byte[len];
		System.arraycopy(pdu, hOffset, src, 0, src.length);

		if (len != SEG3_LEN)
		    return null;

		return parseUrtuSegment(3, src);
	}

		/**
		 * Same steps for segment 4: 40 bytes, parsed as segment index 4.
		 */
		private final UrtuSegmentVal parseSeg4(final byte[] pdu,
											   final int hOffset,
											   final int len) {
			final byte[] src = new byte[len];
			System.arraycopy(pdu, hOffset, src, 0, src.length);

			if (len != SEG4_LEN)
				return null;

			return parseUrtuSegment(4, src);
		}

		/**
		 * Same steps for segment 5: the 2 bytes of register 57348, parsed as segment index 5.
		 */
		private final UrtuSegmentVal parseSeg5(final byte[] pdu,
											   final int hOffset,
											   final int len) {
			final byte[] src = new byte[len];
			System.arraycopy(pdu, hOffset, src, 0, src.length);

			if (len != SEG5_LEN)
				return null;

			return parseUrtuSegment(5, src);
		}

		/**
		 * Same steps for segment 6: 22 bytes, parsed as segment index 6.
		 */
		private final UrtuSegmentVal parseSeg6(final byte[] pdu,
											   final int hOffset,
											   final int len) {
			final byte[] src = new byte[len];
			System.arraycopy(pdu, hOffset, src, 0, src.length);

			if (len != SEG6_LEN)
				return null;

			return parseUrtuSegment(6, src);
		}

		/**
		 * Same steps for segment 7: 24 bytes, parsed as segment index 7.
		 */
		private final UrtuSegmentVal parseSeg7(final byte[] pdu,
											   final int hOffset,
											   final int len) {
			final byte[] src = new byte[len];
			System.arraycopy(pdu, hOffset, src, 0, src.length);

			if (len != SEG7_LEN)
				return null;

			return parseUrtuSegment(7, src);
		}

		/**
		 * Same steps for segment 8: 60 bytes, parsed as segment index 8.
		 */
		private final UrtuSegmentVal parseSeg8(final byte[] pdu,
											   final int hOffset,
											   final int len) {
			final byte[] src = new byte[len];
			System.arraycopy(pdu, hOffset, src, 0, src.length);

			if (len != SEG8_LEN)
				return null;

			return parseUrtuSegment(8, src);
		}



    /**
     * Returns a copy of a frame with its last two bytes, the CRC, removed; the 3-byte header
     * stays. A 37-byte segment 0 reply gives 35 bytes. An array shorter than two bytes gives a
     * negative size, and Java throws NegativeArraySizeException.
     */
    public static byte[] parseData(byte[] pdu) {
        final byte[] d = new byte[pdu.length - 2];
        System.arraycopy(pdu, 0, d, 0, pdu.length - 2);
        return d;
    }


    /**
     * write
     * control and id
     * write: calmeto_0ctrl_2,calmeto_0ctrl_3...
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {

        // sendcmd stays null when id matches no case, so an unknown id reaches the caller as null
        // without being logged here.
        byte[] sendcmd = null;
        // A switch on a String compares with equals, but a null id throws NullPointerException
        // before any case is tried; ctrlRead, by contrast, returns null for a null id.
        switch (id) {
            // Each case only picks the start register; the value bytes in cmd pass through
            // unchanged and are framed by sendControlCom, which returns null for a null cmd.
            case "cmd_power_onoff":
                //57088 control power
                sendcmd = sendControlCom(devaddr, 57088, cmd);
                break;
            case "cmd_machine_reset":
                //57089 control machine reset
                sendcmd = sendControlCom(devaddr, 57089, cmd);
                break;
            case "cmd_restore_factory":
                //57090 control restore factory
                sendcmd = sendControlCom(devaddr, 57090, cmd);
                break;
            case "clear_current_alarm":
                //57091 control clear current alarm
                sendcmd = sendControlCom(devaddr, 57091, cmd);
                break;
            case "clear_history":
                //57093 control clear history
                sendcmd = sendControlCom(devaddr, 57093, cmd);
                break;
            case "generator_switching_command":
                //57100 control generator switching command
                sendcmd = sendControlCom(devaddr, 57100, cmd);
                break;
            // This id writes register 57101, the same register as batt_equal_chg further down, so
            // both ids produce identical frames for the same cmd.
            case "calmeto_0ctrl_28":
                //57101 control batt equal chg
                sendcmd = sendControlCom(devaddr, 57101, cmd);
                break;
            case "photovoltaic_charging_current_setting":
                //57345 control photovoltaic charging current setting
                sendcmd = sendControlCom(devaddr, 57345, cmd);
                break;
            case "battery_nominal_capacity":
                //57346 control battery nominal capacity
                sendcmd = sendControlCom(devaddr, 57346, cmd);
                break;
            case "battery_nominal_voltage":
                //57347 control battery nominal voltage
                sendcmd = sendControlCom(devaddr, 57347, cmd);
                break;
            case "overvoltage":
                //57349 control battery overvoltage protection
                sendcmd = sendControlCom(devaddr, 57349, cmd);
                break;
            case "charging_limit_voltage":
                //57350 control charging limit voltage
                sendcmd = sendControlCom(devaddr, 57350, cmd);
                break;
            case "increase_charging_return_voltage":
                //57354 control increase charging return voltage
                sendcmd = sendControlCom(devaddr, 57354, cmd);
                break;
            case "over_discharge_voltage":
                //57357 control over discharge voltage
                sendcmd = sendControlCom(devaddr, 57357, cmd);
                break;


            case "stop_charging_current":
                //57372 control stop charging current
                sendcmd = sendControlCom(devaddr, 57372, cmd);
                break;

            case "inverter_485_address_setting":
                //57856 control inverter 485 address setting
                sendcmd = sendControlCom(devaddr, 57856, cmd);
                break;

            case "user_password_setting_value":
                //57858 control user password setting value
                sendcmd = sendControlCom(devaddr, 57858, cmd);
                break;
            case "password_input":
                //57859 control password input
                sendcmd = sendControlCom(devaddr, 57859, cmd);
                break;

            case "record_the_fault_code":
                //57875 control record the fault code
                sendcmd = sendControlCom(devaddr, 57875, cmd);
                break;

            case "batt_equal_chg":
                //57101 control batt_equal_chg
                sendcmd = sendControlCom(devaddr, 57101, cmd);
                break;
            // Register 20 also lies inside segment 0 (registers 10 to 25), so the result of this
            // write shows up in the regular poll.
            case "app_software_version":
                //20 control app software version
                sendcmd = sendControlCom(devaddr, 20, cmd);
                break;
            case "bootloader_software_version":
                //21 control bootloader software version
                sendcmd = sendControlCom(devaddr, 21, cmd);
                break;
            case "model_pv_voltage":
                //57631 control model pv voltage
                sendcmd = sendControlCom(devaddr, 57631, cmd);
                break;
            case "pv_charging_current":
                //57632 control pv charging current
                sendcmd = sendControlCom(devaddr, 57632, cmd);
                break;
            case "model_output_power":
                //57624 control model output power
                sendcmd = sendControlCom(devaddr, 57624, cmd);
                break;
            case "charging_priority":
                //57871 control charging priority
                sendcmd = sendControlCom(devaddr, 57871, cmd);
                break;

            // This is the only case that uses function 0x10. The register count comes from
            // cmd.length / 2, so a 6-byte cmd writes registers 524 to 526 in one frame, the same
            // three registers read_system_time_1 reads.
            case "system_time_1":
                //524 system_time_1
                sendcmd = sendControl10Com(devaddr, 524, cmd);
                break;

            // Register 57360 is also read by ctrlRead under this same id, so this id has both a
            // write path and a read path.
            case "calmeto_0read_20":
                //57360
                sendcmd = sendControlCom(devaddr, 57360, cmd);
                break;

            case "calmeto_0read_27":
                //57363
                sendcmd = sendControlCom(devaddr, 57363, cmd);
                break;

            // The calmeto_0ctrl_n ids are not in address order: _2 writes 57359, _3 writes 57362
            // and _4 writes 57373. Each address must be checked against the matching
            // read_calmeto_0ctrl_n method when cases are changed.
            case "calmeto_0ctrl_2":
                sendcmd = sendControlCom(devaddr, 57359, cmd);
                break;
            case "calmeto_0ctrl_3":
                sendcmd = sendControlCom(devaddr, 57362, cmd);
                break;
            case "calmeto_0ctrl_4":
                sendcmd = sendControlCom(devaddr, 57373, cmd);
                break;
            case "calmeto_0ctrl_5":
                sendcmd = sendControlCom(devaddr, 57374, cmd);
                break;
            case "calmeto_0ctrl_6":
                sendcmd = sendControlCom(devaddr, 57375, cmd);
                break;
            case "calmeto_0ctrl_7":
                sendcmd = sendControlCom(devaddr, 57376, cmd);
                break;
            case "calmeto_0ctrl_8":
                sendcmd = sendControlCom(devaddr, 57378, cmd);
                break;
            case "calmeto_0ctrl_9":
                sendcmd = sendControlCom(devaddr, 57381, cmd);
                break;
            case "calmeto_0ctrl_10":
                sendcmd = sendControlCom(devaddr, 57877, cmd);
                break;
            case "calmeto_0ctrl_11":
                sendcmd = sendControlCom(devaddr, 57883, cmd);
                break;
            // Register 57860 is the first register of polled segment 7, so the value written here
            // can be seen in the next segment 7 reply.
            case "calmeto_0ctrl_12":
                sendcmd = sendControlCom(devaddr, 57860, cmd);
                break;
            case "calmeto_0ctrl_13":
                sendcmd = sendControlCom(devaddr, 57865, cmd);
                break;
            case "calmeto_0ctrl_14":
                sendcmd = sendControlCom(devaddr, 57867, cmd);
                break;
            case "calmeto_0ctrl_15":
                sendcmd = sendControlCom(devaddr, 57371, cmd);
                break;
            case "calmeto_0ctrl_16":
                sendcmd = sendControlCom(devaddr, 57866, cmd);
                break;
            // Register 57348 is the whole of polled segment 5.
            case "calmeto_0ctrl_17":
                sendcmd = sendControlCom(devaddr, 57348, cmd);
                break;
            case "calmeto_0ctrl_18":
                sendcmd = sendControlCom(devaddr, 57352, cmd);
                break;
            case "calmeto_0ctrl_19":
                sendcmd = sendControlCom(devaddr, 57353, cmd);
                break;

            case "calmeto_0ctrl_21":
                sendcmd = sendControlCom(devaddr, 57356, cmd);
                break;
            case "calmeto_0ctrl_22":
                sendcmd = sendControlCom(devaddr, 57358, cmd);
                break;
            case "calmeto_0ctrl_23":
                sendcmd = sendControlCom(devaddr, 57862, cmd);
                break;
            case "calmeto_0ctrl_24":
                sendcmd = sendControlCom(devaddr, 57351, cmd);
                break;
            case "calmeto_0ctrl_25":
                sendcmd = sendControlCom(devaddr, 57361, cmd);
                break;
            case "calmeto_0ctrl_26":
                sendcmd = sendControlCom(devaddr, 57379, cmd);
                break;

            case "calmeto_0ctrl_29":
                sendcmd = sendControlCom(devaddr, 57868, cmd);
                break;
            case "calmeto_0ctrl_30":
                sendcmd = sendControlCom(devaddr, 57869, cmd);
                break;
            case "calmeto_0ctrl_31":
                sendcmd = sendControlCom(devaddr, 57870, cmd);
                break;
            case "calmeto_0ctrl_32":
                sendcmd = sendControlCom(devaddr, 57872, cmd);
                break;
            case "calmeto_0ctrl_33":
                sendcmd = sendControlCom(devaddr, 57873, cmd);
                break;
            case "calmeto_0ctrl_34":
                sendcmd = sendControlCom(devaddr, 57874, cmd);
                break;
            case "calmeto_0ctrl_35":
                sendcmd = sendControlCom(devaddr, 57861, cmd);
                break;
            case "calmeto_0ctrl_36":
                sendcmd = sendControlCom(devaddr, 57876, cmd);
                break;
            case "calmeto_0ctrl_37":
                sendcmd = sendControlCom(devaddr, 57857, cmd);
                break;

            case "calmeto_0ctrl_40":
                sendcmd = sendControlCom(devaddr, 57399, cmd);
                break;
            case "calmeto_0ctrl_41":
                sendcmd = sendControlCom(devaddr, 57355, cmd);
                break;
            case "calmeto_0ctrl_42":
                sendcmd = sendControlCom(devaddr, 57864, cmd);
                break;

            case "calmeto_0ctrl_44":
                sendcmd = sendControlCom(devaddr, 57400, cmd);
                break;

            case "calmeto_0ctrl_46":
                sendcmd = sendControlCom(devaddr, 57863, cmd);
                break;

            // Register 57878 sits just past the 57860–57871 range of segment 7, so it is only
            // reachable through this write and read_calmeto_ctrl_163.
            case "calmeto_ctrl_163":
                sendcmd = sendControlCom(devaddr, 57878, cmd);
                break;

            // From calmeto_ctrl_172 to calmeto_ctrl_210 the address is 58368 + (n − 172); for
            // example, calmeto_ctrl_190 gives 58368 + 18 = 58386. None of these registers fall in
            // a polled segment.
            case "calmeto_ctrl_172":
                sendcmd = sendControlCom(devaddr, 58368, cmd);
                break;
            case "calmeto_ctrl_173":
                sendcmd = sendControlCom(devaddr, 58369, cmd);
                break;
            case "calmeto_ctrl_174":
                sendcmd = sendControlCom(devaddr, 58370, cmd);
                break;
            case "calmeto_ctrl_175":
                sendcmd = sendControlCom(devaddr, 58371, cmd);
                break;
            case "calmeto_ctrl_176":
                sendcmd = sendControlCom(devaddr, 58372, cmd);
                break;
            case "calmeto_ctrl_177":
                sendcmd = sendControlCom(devaddr, 58373, cmd);
                break;
            case "calmeto_ctrl_178":
                sendcmd = sendControlCom(devaddr, 58374, cmd);
                break;
            case "calmeto_ctrl_179":
                sendcmd = sendControlCom(devaddr, 58375, cmd);
                break;
            case "calmeto_ctrl_180":
                sendcmd = sendControlCom(devaddr, 58376, cmd);
                break;
            case "calmeto_ctrl_181":
                sendcmd = sendControlCom(devaddr, 58377, cmd);
                break;
            case "calmeto_ctrl_182":
                sendcmd = sendControlCom(devaddr, 58378, cmd);
                break;
            case "calmeto_ctrl_183":
                sendcmd = sendControlCom(devaddr, 58379, cmd);
                break;
            case "calmeto_ctrl_184":
                sendcmd = sendControlCom(devaddr, 58380, cmd);
                break;
            case "calmeto_ctrl_185":
                sendcmd = sendControlCom(devaddr, 58381, cmd);
                break;
            case "calmeto_ctrl_186":
                sendcmd = sendControlCom(devaddr, 58382, cmd);
                break;
            case "calmeto_ctrl_187":
                sendcmd = sendControlCom(devaddr, 58383, cmd);
                break;
            case "calmeto_ctrl_188":
                sendcmd = sendControlCom(devaddr, 58384, cmd);
                break;
            case "calmeto_ctrl_189":
                sendcmd = sendControlCom(devaddr, 58385, cmd);
                break;
            case "calmeto_ctrl_190":
                sendcmd = sendControlCom(devaddr, 58386, cmd);
                break;
            case "calmeto_ctrl_191":
                sendcmd = sendControlCom(devaddr, 58387, cmd);
                break;
            case "calmeto_ctrl_192":
                sendcmd = sendControlCom(devaddr, 58388, cmd);
                break;
            case "calmeto_ctrl_193":
                sendcmd = sendControlCom(devaddr, 58389, cmd);
                break;
            case "calmeto_ctrl_194":
                sendcmd = sendControlCom(devaddr, 58390, cmd);
                break;
            case "calmeto_ctrl_195":
                sendcmd = sendControlCom(devaddr, 58391, cmd);
                break;
            case "calmeto_ctrl_196":
                sendcmd = sendControlCom(devaddr, 58392, cmd);
                break;
            case "calmeto_ctrl_197":
                sendcmd = sendControlCom(devaddr, 58393, cmd);
                break;
            case "calmeto_ctrl_198":
                sendcmd = sendControlCom(devaddr, 58394, cmd);
                break;
            case "calmeto_ctrl_199":
                sendcmd = sendControlCom(devaddr, 58395, cmd);
                break;
            case "calmeto_ctrl_200":
                sendcmd = sendControlCom(devaddr, 58396, cmd);
                break;
            case "calmeto_ctrl_201":
                sendcmd = sendControlCom(devaddr, 58397, cmd);
                break;
            case "calmeto_ctrl_202":
                sendcmd = sendControlCom(devaddr, 58398, cmd);
                break;
            case "calmeto_ctrl_203":
                sendcmd = sendControlCom(devaddr, 58399, cmd);
                break;
            case "calmeto_ctrl_204":
                sendcmd = sendControlCom(devaddr, 58400, cmd);
                break;
            case "calmeto_ctrl_205":
                sendcmd = sendControlCom(devaddr, 58401, cmd);
                break;
            case "calmeto_ctrl_206":
                sendcmd = sendControlCom(devaddr, 58402, cmd);
                break;
            case "calmeto_ctrl_207":
                sendcmd = sendControlCom(devaddr, 58403, cmd);
                break;
            case "calmeto_ctrl_208":
                sendcmd = sendControlCom(devaddr, 58404, cmd);
                break;
            case "calmeto_ctrl_209":
                sendcmd = sendControlCom(devaddr, 58405, cmd);
                break;
            case "calmeto_ctrl_210":
                sendcmd = sendControlCom(devaddr, 58406, cmd);
                break;


            case "calmeto_ctrl0_1":
                // calmeto_ctrl0_1 writes the same address 524 as system_time_1, but with function
                // 06 instead of 0x10.
                sendcmd = sendControlCom(devaddr, 524, cmd);
                break;
            // For calmeto_ctrl0_2 to calmeto_ctrl0_15 the address is 57380 + n; for example,
            // calmeto_ctrl0_9 gives 57389.
            case "calmeto_ctrl0_2":
                sendcmd = sendControlCom(devaddr, 57382, cmd);
                break;
            case "calmeto_ctrl0_3":
                sendcmd = sendControlCom(devaddr, 57383, cmd);
                break;
            case "calmeto_ctrl0_4":
                sendcmd = sendControlCom(devaddr, 57384, cmd);
                break;
            case "calmeto_ctrl0_5":
                sendcmd = sendControlCom(devaddr, 57385, cmd);
                break;
            case "calmeto_ctrl0_6":
                sendcmd = sendControlCom(devaddr, 57386, cmd);
                break;
            case "calmeto_ctrl0_7":
                sendcmd = sendControlCom(devaddr, 57387, cmd);
                break;
            case "calmeto_ctrl0_8":
                sendcmd = sendControlCom(devaddr, 57388, cmd);
                break;
            case "calmeto_ctrl0_9":
                sendcmd = sendControlCom(devaddr, 57389, cmd);
                break;
            case "calmeto_ctrl0_10":
                sendcmd = sendControlCom(devaddr, 57390, cmd);
                break;
            case "calmeto_ctrl0_11":
                sendcmd = sendControlCom(devaddr, 57391, cmd);
                break;
            case "calmeto_ctrl0_12":
                sendcmd = sendControlCom(devaddr, 57392, cmd);
                break;
            case "calmeto_ctrl0_13":
                sendcmd = sendControlCom(devaddr, 57393, cmd);
                break;
            case "calmeto_ctrl0_14":
                sendcmd = sendControlCom(devaddr, 57394, cmd);
                break;
            case "calmeto_ctrl0_15":
                sendcmd = sendControlCom(devaddr, 57395, cmd);
                break;
        }

        // A null result is either an unknown id or a null cmd passed to the frame builder.
        return sendcmd;
    }

    /**
     * Builds a Modbus function 06 (write single register) frame: device address, 0x06, two
     * start-address bytes, the caller's value bytes, then a 2-byte CRC. A null cmd is logged at
     * fault level and gives null.
     */
    private byte[] sendControlCom(byte devaddr, int start, byte[] cmd) {

        if (cmd == null) {
            if (Log.isFault())
                Log.fault("%s", "cmd is null");
            return null;
        }

        // Casting to short keeps the low 16 bits, so addresses above 32767 such as 57088 keep
        // their bit pattern even though the short value is negative. Net.short2byte is called once
        // for each byte.
        byte[] cmdBytes = new byte[]{devaddr, 0x06, Net.short2byte((short) start)[0], Net.short2byte((short) start)[1]};

        // The frame length is the 4 header bytes plus cmd plus 2 CRC bytes; a 2-byte value gives
        // the standard 8-byte function 06 frame. The length of cmd is taken as given.
        byte[] sendcmd = new byte[cmdBytes.length + cmd.length + 2];

        System.arraycopy(cmdBytes, 0, sendcmd, 0, cmdBytes.length);

        // The start index sendcmd.length − (cmd.length + 2) always works out to 4, directly after
        // the header.
        System.arraycopy(cmd, 0, sendcmd, sendcmd.length - (cmd.length + 2), cmd.length);

        // The CRC covers every byte except the last two, which are still zero at this point. It
        // goes through Net.h2l_short before Net.short2byte, unlike the address bytes, so the CRC
        // byte order is handled apart from the address.
        final byte[] crc = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(sendcmd, 0, sendcmd.length - 2)));

        // The CRC must be written last because it is computed over the bytes placed above;
        // changing any earlier byte afterwards would make it wrong.
        System.arraycopy(crc, 0, sendcmd, sendcmd.length - 2, crc.length);

        return sendcmd;
    }

    /**
     * Builds a Modbus function 0x10 (write multiple registers) frame for the caller's value bytes;
     * a null cmd is logged at fault level and gives null.
     */
    private byte[] sendControl10Com(byte devaddr, int start, byte[] cmd) {

        if (cmd == null) {
            if (Log.isFault()) {
                Log.fault("%s", "cmd is null");
            }

            return null;
        }
        //10写多个寄存器: 地址 功能码 起始寄存器 寄存器数量 字节数
        byte[] cmdBytes = new byte[]{devaddr, 0x10, Net.short2byte((short) start)[0], Net.short2byte((short) start)[1], Net.short2byte((short) (cmd.length / 2))[0], Net.short2byte((short) (cmd.length / 2))[1], Net.short2byte((short) (cmd.length / 2 * 2))[1]};

        // The header is 7 bytes (address, function, start, register count, byte count), so a
        // 6-byte time value gives 7 + 6 + 2 = 15 bytes. The register count uses integer division,
        // so 6 bytes mean 3 registers.
        byte[] sendcmd = new byte[cmdBytes.length + cmd.length + 2];

        System.arraycopy(cmdBytes, 0, sendcmd, 0, cmdBytes.length);

        // The value starts at index 7, directly after the header, by the same end-relative
        // arithmetic as sendControlCom.
        System.arraycopy(cmd, 0, sendcmd, sendcmd.length - (cmd.length + 2), cmd.length);

        // The CRC covers all bytes before the final two, the same way as in sendControlCom.
        final byte[] crc = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(sendcmd, 0, sendcmd.length - 2)));

        System.arraycopy(crc, 0, sendcmd, sendcmd.length - 2, crc.length);

        return sendcmd;
    }



    /**
     * Maps an id to a function 03 read request through an if-else chain. Most ids read one
     * register at the address their fieldCtrl case writes; system_time_1 and calmeto_ctrl0_1 read
     * three registers from 524. The comparisons use the literal's equals, so a null or unknown id
     * leaves cmd null and is logged at error level.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        // Stays null unless a branch below matches.
        byte[] cmd = null;

        // The chain is tried top to bottom and stops at the first match; each id appears once, so
        // the order has no effect on the result.
        if ("system_time_1".equals(id)) {
            cmd = read_system_time_1(pn, devaddr, id);
        }else if ("cmd_power_onoff".equals(id)) {
            cmd = read_cmd_power_onoff(pn,devaddr,id);
        }else if ("cmd_machine_reset".equals(id)) {
            cmd = read_cmd_machine_reset(pn,devaddr,id);
        }else if ("cmd_restore_factory".equals(id)) {
            cmd = read_cmd_restore_factory(pn,devaddr,id);
        }else if ("clear_current_alarm".equals(id)) {
            cmd = read_clear_current_alarm(pn,devaddr,id);
        }else if ("clear_history".equals(id)) {
            cmd = read_clear_history(pn,devaddr,id);
        }else if ("generator_switching_command".equals(id)) {
            cmd = read_generator_switching_command(pn,devaddr,id);
        }else if ("photovoltaic_charging_current_setting".equals(id)) {
            cmd = read_photovoltaic_charging_current_setting(pn,devaddr,id);
        }else if ("battery_nominal_capacity".equals(id)) {
            cmd = read_battery_nominal_capacity(pn,devaddr,id);
        }else if ("battery_nominal_voltage".equals(id)) {
            cmd = read_battery_nominal_voltage(pn,devaddr,id);
        }else if ("overvoltage".equals(id)) {
            cmd = read_overvoltage(pn,devaddr,id);
        }else if ("charging_limit_voltage".equals(id)) {
            cmd = read_charging_limit_voltage(pn,devaddr,id);
        }else if ("increase_charging_return_voltage".equals(id)) {
            cmd = read_increase_charging_return_voltage(pn,devaddr,id);
        }else if ("over_discharge_voltage".equals(id)) {
            cmd = read_over_discharge_voltage(pn,devaddr,id);
        }else if ("stop_charging_current".equals(id)) {
            cmd = read_stop_charging_current(pn,devaddr,id);
        }else if ("inverter_485_address_setting".equals(id)) {
            cmd = read_inverter_485_address_setting(pn,devaddr,id);
        }else if ("user_password_setting_value".equals(id)) {
            cmd = read_user_password_setting_value(pn,devaddr,id);
        }else if ("password_input".equals(id)) {
            cmd = read_password_input(pn,devaddr,id);
        }else if ("record_the_fault_code".equals(id)) {
            cmd = read_record_the_fault_code(pn,devaddr,id);
        }else if ("batt_equal_chg".equals(id)) {
            cmd = read_batt_equal_chg(pn,devaddr,id);
        }else if ("app_software_version".equals(id)) {
            cmd = read_app_software_version(pn,devaddr,id);
        }else if ("bootloader_software_version".equals(id)) {
            cmd = read_bootloader_software_version(pn,devaddr,id);
        }else if ("model_pv_voltage".equals(id)) {
            cmd = read_model_pv_voltage(pn,devaddr,id);
        }else if ("pv_charging_current".equals(id)) {
            cmd = read_pv_charging_current(pn,devaddr,id);
        }else if ("model_output_power".equals(id)) {
            cmd = read_model_output_power(pn,devaddr,id);
        }else if ("charging_priority".equals(id)) {
            cmd = read_charging_priority(pn,devaddr,id);
        }else if ("calmeto_ctrl_163".equals(id)) {
            cmd = read_calmeto_ctrl_163(pn,devaddr,id);
        }else if ("calmeto_ctrl_172".equals(id)) {
            cmd = read_calmeto_ctrl_172(pn,devaddr,id);
        }else if ("calmeto_ctrl_173".equals(id)) {
            cmd = read_calmeto_ctrl_173(pn,devaddr,id);
        }else if ("calmeto_ctrl_174".equals(id)) {
            cmd = read_calmeto_ctrl_174(pn,devaddr,id);
        }else if ("calmeto_ctrl_175".equals(id)) {
            cmd = read_calmeto_ctrl_175(pn,devaddr,id);
        }else if ("calmeto_ctrl_176".equals(id)) {
            cmd = read_calmeto_ctrl_176(pn,devaddr,id);
        }else if ("calmeto_ctrl_177".equals(id)) {
            cmd = read_calmeto_ctrl_177(pn,devaddr,id);
        }else if ("calmeto_ctrl_178".equals(id)) {
            cmd = read_calmeto_ctrl_178(pn,devaddr,id);
        }else if ("calmeto_ctrl_179".equals(id)) {
            cmd = read_calmeto_ctrl_179(pn,devaddr,id);
        }else if ("calmeto_ctrl_180".equals(id)) {
            cmd = read_calmeto_ctrl_180(pn,devaddr,id);
        }else if ("calmeto_ctrl_181".equals(id)) {
            cmd = read_calmeto_ctrl_181(pn,devaddr,id);
        }else if ("calmeto_ctrl_182".equals(id)) {
            cmd = read_calmeto_ctrl_182(pn,devaddr,id);
        }else if ("calmeto_ctrl_183".equals(id)) {
            cmd = read_calmeto_ctrl_183(pn,devaddr,id);
        }else if ("calmeto_ctrl_184".equals(id)) {
            cmd = read_calmeto_ctrl_184(pn,devaddr,id);
        }else if ("calmeto_ctrl_185".equals(id)) {
            cmd = read_calmeto_ctrl_185(pn,devaddr,id);
        }else if ("calmeto_ctrl_186".equals(id)) {
            cmd = read_calmeto_ctrl_186(pn,devaddr,id);
        }else if ("calmeto_ctrl_187".equals(id)) {
            cmd = read_calmeto_ctrl_187(pn,devaddr,id);
        }else if ("calmeto_ctrl_188".equals(id)) {
            cmd = read_calmeto_ctrl_188(pn,devaddr,id);
        }else if ("calmeto_ctrl_189".equals(id)) {
            cmd = read_calmeto_ctrl_189(pn,devaddr,id);
        }else if ("calmeto_ctrl_190".equals(id)) {
            cmd = read_calmeto_ctrl_190(pn,devaddr,id);
        }else if ("calmeto_ctrl_191".equals(id)) {
            cmd = read_calmeto_ctrl_191(pn,devaddr,id);
        }else if ("calmeto_ctrl_192".equals(id)) {
            cmd = read_calmeto_ctrl_192(pn,devaddr,id);
        }else if ("calmeto_ctrl_193".equals(id)) {
            cmd = read_calmeto_ctrl_193(pn,devaddr,id);
        }else if ("calmeto_ctrl_194".equals(id)) {
            cmd = read_calmeto_ctrl_194(pn,devaddr,id);
        }else if ("calmeto_ctrl_195".equals(id)) {
            cmd = read_calmeto_ctrl_195(pn,devaddr,id);
        }else if ("calmeto_ctrl_196".equals(id)) {
            cmd = read_calmeto_ctrl_196(pn,devaddr,id);
        }else if ("calmeto_ctrl_197".equals(id)) {
            cmd = read_calmeto_ctrl_197(pn,devaddr,id);
        }else if ("calmeto_ctrl_198".equals(id)) {
            cmd = read_calmeto_ctrl_198(pn,devaddr,id);
        }else if ("calmeto_ctrl_199".equals(id)) {
            cmd = read_calmeto_ctrl_199(pn,devaddr,id);
        }else if ("calmeto_ctrl_200".equals(id)) {
            cmd = read_calmeto_ctrl_200(pn,devaddr,id);
        }else if ("calmeto_ctrl_201".equals(id)) {
            cmd = read_calmeto_ctrl_201(pn,devaddr,id);
        }else if ("calmeto_ctrl_202".equals(id)) {
            cmd = read_calmeto_ctrl_202(pn,devaddr,id);
        }else if ("calmeto_ctrl_203".equals(id)) {
            cmd = read_calmeto_ctrl_203(pn,devaddr,id);
        }else if ("calmeto_ctrl_204".equals(id)) {
            cmd = read_calmeto_ctrl_204(pn,devaddr,id);
        }else if ("calmeto_ctrl_205".equals(id)) {
            cmd = read_calmeto_ctrl_205(pn,devaddr,id);
        }else if ("calmeto_ctrl_206".equals(id)) {
            cmd = read_calmeto_ctrl_206(pn,devaddr,id);
        }else if ("calmeto_ctrl_207".equals(id)) {
            cmd = read_calmeto_ctrl_207(pn,devaddr,id);
        }else if ("calmeto_ctrl_208".equals(id)) {
            cmd = read_calmeto_ctrl_208(pn,devaddr,id);
        }else if ("calmeto_ctrl_209".equals(id)) {
            cmd = read_calmeto_ctrl_209(pn,devaddr,id);
        }else if ("calmeto_ctrl_210".equals(id)) {
            cmd = read_calmeto_ctrl_210(pn,devaddr,id);
        }else if ("calmeto_ctrl0_1".equals(id)) {
            cmd = read_calmeto_ctrl0_1(pn,devaddr,id);
        }else if ("calmeto_ctrl0_2".equals(id)) {
            cmd = read_calmeto_ctrl0_2(pn,devaddr,id);
        }else if ("calmeto_ctrl0_3".equals(id)) {
            cmd = read_calmeto_ctrl0_3(pn,devaddr,id);
        }else if ("calmeto_ctrl0_4".equals(id)) {
            cmd = read_calmeto_ctrl0_4(pn,devaddr,id);
        }else if ("calmeto_ctrl0_5".equals(id)) {
            cmd = read_calmeto_ctrl0_5(pn,devaddr,id);
        }else if ("calmeto_ctrl0_6".equals(id)) {
            cmd = read_calmeto_ctrl0_6(pn,devaddr,id);
        }else if ("calmeto_ctrl0_7".equals(id)) {
            cmd = read_calmeto_ctrl0_7(pn,devaddr,id);
        }else if ("calmeto_ctrl0_8".equals(id)) {
            cmd = read_calmeto_ctrl0_8(pn,devaddr,id);
        }else if ("calmeto_ctrl0_9".equals(id)) {
            cmd = read_calmeto_ctrl0_9(pn,devaddr,id);
        }else if ("calmeto_ctrl0_10".equals(id)) {
            cmd = read_calmeto_ctrl0_10(pn,devaddr,id);
        }else if ("calmeto_ctrl0_11".equals(id)) {
            cmd = read_calmeto_ctrl0_11(pn,devaddr,id);
        }else if ("calmeto_ctrl0_12".equals(id)) {
            cmd = read_calmeto_ctrl0_12(pn,devaddr,id);
        }else if ("calmeto_ctrl0_13".equals(id)) {
            cmd = read_calmeto_ctrl0_13(pn,devaddr,id);
        }else if ("calmeto_ctrl0_14".equals(id)) {
            cmd = read_calmeto_ctrl0_14(pn,devaddr,id);
        }else if ("calmeto_ctrl0_15".equals(id)) {
            cmd = read_calmeto_ctrl0_15(pn,devaddr,id);
        }else if ("calmeto_0ctrl_2".equals(id)) {
            cmd = read_calmeto_0ctrl_2(pn,devaddr,id);
        }else if ("calmeto_0ctrl_3".equals(id)) {
            cmd = read_calmeto_0ctrl_3(pn,devaddr,id);
        }else if ("calmeto_0ctrl_4".equals(id)) {
            cmd = read_calmeto_0ctrl_4(pn,devaddr,id);
        }else if ("calmeto_0ctrl_5".equals(id)) {
            cmd = read_calmeto_0ctrl_5(pn,devaddr,id);
        }else if ("calmeto_0ctrl_6".equals(id)) {
            cmd = read_calmeto_0ctrl_6(pn,devaddr,id);
        }else if ("calmeto_0ctrl_7".equals(id)) {
            cmd = read_calmeto_0ctrl_7(pn,devaddr,id);
        }else if ("calmeto_0ctrl_8".equals(id)) {
            cmd = read_calmeto_0ctrl_8(pn,devaddr,id);
        }else if ("calmeto_0ctrl_9".equals(id)) {
            cmd = read_calmeto_0ctrl_9(pn,devaddr,id);
        }else if ("calmeto_0ctrl_10".equals(id)) {
            cmd = read_calmeto_0ctrl_10(pn,devaddr,id);
        }else if ("calmeto_0ctrl_11".equals(id)) {
            cmd = read_calmeto_0ctrl_11(pn,devaddr,id);
        }else if ("calmeto_0ctrl_12".equals(id)) {
            cmd = read_calmeto_0ctrl_12(pn,devaddr,id);
        }else if ("calmeto_0ctrl_13".equals(id)) {
            cmd = read_calmeto_0ctrl_13(pn,devaddr,id);
        }else if ("calmeto_0ctrl_14".equals(id)) {
            cmd = read_calmeto_0ctrl_14(pn,devaddr,id);
        }else if ("calmeto_0ctrl_15".equals(id)) {
            cmd = read_calmeto_0ctrl_15(pn,devaddr,id);
        }else if ("calmeto_0ctrl_16".equals(id)) {
            cmd = read_calmeto_0ctrl_16(pn,devaddr,id);
        }else if ("calmeto_0ctrl_17".equals(id)) {
            cmd = read_calmeto_0ctrl_17(pn,devaddr,id);
        }else if ("calmeto_0ctrl_18".equals(id)) {
            cmd = read_calmeto_0ctrl_18(pn,devaddr,id);
        }else if ("calmeto_0ctrl_19".equals(id)) {
            cmd = read_calmeto_0ctrl_19(pn,devaddr,id);
        }else if ("calmeto_0ctrl_21".equals(id)) {
            cmd = read_calmeto_0ctrl_21(pn,devaddr,id);
        }else if ("calmeto_0ctrl_22".equals(id)) {
            cmd = read_calmeto_0ctrl_22(pn,devaddr,id);
        }else if ("calmeto_0ctrl_23".equals(id)) {
            cmd = read_calmeto_0ctrl_23(pn,devaddr,id);
        }else if ("calmeto_0ctrl_24".equals(id)) {
            cmd = read_calmeto_0ctrl_24(pn,devaddr,id);
        }else if ("calmeto_0ctrl_25".equals(id)) {
            cmd = read_calmeto_0ctrl_25(pn,devaddr,id);
        }else if ("calmeto_0ctrl_26".equals(id)) {
            cmd = read_calmeto_0ctrl_26(pn,devaddr,id);
        }else if ("calmeto_0ctrl_28".equals(id)) {
            cmd = read_calmeto_0ctrl_28(pn,devaddr,id);
        }else if ("calmeto_0ctrl_29".equals(id)) {
            cmd = read_calmeto_0ctrl_29(pn,devaddr,id);
        }else if ("calmeto_0ctrl_30".equals(id)) {
            cmd = read_calmeto_0ctrl_30(pn,devaddr,id);
        }else if ("calmeto_0ctrl_31".equals(id)) {
            cmd = read_calmeto_0ctrl_31(pn,devaddr,id);
        }else if ("calmeto_0ctrl_32".equals(id)) {
            cmd = read_calmeto_0ctrl_32(pn,devaddr,id);
        }else if ("calmeto_0ctrl_33".equals(id)) {
            cmd = read_calmeto_0ctrl_33(pn,devaddr,id);
        }else if ("calmeto_0ctrl_34".equals(id)) {
            cmd = read_calmeto_0ctrl_34(pn,devaddr,id);
        }else if ("calmeto_0ctrl_35".equals(id)) {
            cmd = read_calmeto_0ctrl_35(pn,devaddr,id);
        }else if ("calmeto_0ctrl_36".equals(id)) {
            cmd = read_calmeto_0ctrl_36(pn,devaddr,id);
        }else if ("calmeto_0ctrl_37".equals(id)) {
            cmd = read_calmeto_0ctrl_37(pn,devaddr,id);
        }else if ("calmeto_0ctrl_40".equals(id)) {
            cmd = read_calmeto_0ctrl_40(pn,devaddr,id);
        }else if ("calmeto_0ctrl_41".equals(id)) {
            cmd = read_calmeto_0ctrl_41(pn,devaddr,id);
        }else if ("calmeto_0ctrl_42".equals(id)) {
            cmd = read_calmeto_0ctrl_42(pn,devaddr,id);
        }else if ("calmeto_0ctrl_44".equals(id)) {
            cmd = read_calmeto_0ctrl_44(pn,devaddr,id);
        }else if ("calmeto_0ctrl_46".equals(id)) {
            cmd = read_calmeto_0ctrl_46(pn,devaddr,id);
        }else if ("calmeto_0read_20".equals(id)) {
            cmd = read_calmeto_0read_20(pn,devaddr,id);
        }else if ("calmeto_0read_27".equals(id)) {
            cmd = read_calmeto_0read_27(pn,devaddr,id);
        }
        // Reaching here with null means no branch matched (or a builder returned null); the caller
        // gets null and the id is logged at error level.
        if (cmd == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

            return null;
        }

        // The request bytes are not logged, only the identifiers.
        if (Log.isDebug())

            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

        // The request is returned for the caller to send; this method does not interpret the
        // reply.
        return cmd;
    }


    /**
     * Each read method below builds a one-register function 03 request for the register that the
     * same id's fieldCtrl case writes, so a value can be read back after it is set.
     */
    private byte[] read_charging_priority(String pn, byte devaddr, String id) {
        //充电优先 57871
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57871,1).bytes();
    }

    private byte[] read_model_output_power(String pn, byte devaddr, String id) {
        //读模块输出功率 57624
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57624,1).bytes();
    }

    private byte[] read_pv_charging_current(String pn, byte devaddr, String id) {
        //pv充电电流 57632
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57632,1).bytes();
    }

    private byte[] read_model_pv_voltage(String pn, byte devaddr, String id) {
        //读模块PV电压 57631
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57631,1).bytes();
    }

    /**
     * Register 21 lies inside polled segment 0, so this value also arrives with each regular poll.
     */
    private byte[] read_bootloader_software_version(String pn, byte devaddr, String id) {
        //读bootloader版本号 21
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,21,1).bytes();
    }

    /**
     * Register 20 lies inside polled segment 0 as well.
     */
    private byte[] read_app_software_version(String pn, byte devaddr, String id) {
        //读app软件版本号 20
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,20,1).bytes();
    }

    private byte[] read_batt_equal_chg(String pn, byte devaddr, String id) {
        //电池均衡 57101
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57101,1).bytes();
    }

    private byte[] read_record_the_fault_code(String pn, byte devaddr, String id) {
        //记录故障代码 57875
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57875,1).bytes();
    }

    private byte[] read_password_input(String pn, byte devaddr, String id) {
        //密码输入 57859
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57859,1).bytes();
    }

    private byte[] read_user_password_setting_value(String pn, byte devaddr, String id) {
        //用户密码设定值 57858
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57858,1).bytes();
    }

    private byte[] read_inverter_485_address_setting(String pn, byte devaddr, String id) {
        //逆变器485地址设置 57856
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57856,1).bytes();
    }

    private byte[] read_stop_charging_current(String pn, byte devaddr, String id) {
        //充电停止电流 57372
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57372,1).bytes();
    }

    private byte[] read_over_discharge_voltage(String pn, byte devaddr, String id) {
        //过放电电压 57357
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57357,1).bytes();
    }

    private byte[] read_increase_charging_return_voltage(String pn, byte devaddr, String id) {
        //上调充电返回电压 57354
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57354,1).bytes();
    }

    private byte[] read_charging_limit_voltage(String pn, byte devaddr, String id) {
        //充电限制电压 57350
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57350,1).bytes();
    }

    /**
     * Register 57349 is next to 57348, the single register of segment 5, but is not itself polled.
     */
    private byte[] read_overvoltage(String pn, byte devaddr, String id) {
        //蓄电池过电压保护 57349
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57349,1).bytes();
    }

    private byte[] read_battery_nominal_voltage(String pn, byte devaddr, String id) {
        //蓄电池额定电压 57347
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57347,1).bytes();
    }

    private byte[] read_battery_nominal_capacity(String pn, byte devaddr, String id) {
        //蓄电池额定容量 57346
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57346,1).bytes();
    }

    private byte[] read_photovoltaic_charging_current_setting(String pn, byte devaddr, String id) {
        //光伏充电电流设定值 57345
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57345,1).bytes();
    }

    private byte[] read_generator_switching_command(String pn, byte devaddr, String id) {
        // 发电机切换命令 57100
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57100,1).bytes();
    }

    private byte[] read_clear_history(String pn, byte devaddr, String id) {
        // 清除历史 57093
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57093,1).bytes();
    }

    private byte[] read_clear_current_alarm(String pn, byte devaddr, String id) {
        // 清除当前警报 57091
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57091,1).bytes();
    }

    private byte[] read_cmd_restore_factory(String pn, byte devaddr, String id) {
        // 恢复出厂命令 57090
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57090,1).bytes();
    }

    private byte[] read_cmd_machine_reset(String pn, byte devaddr, String id) {
        // 机器复位命令 57089
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57089,1).bytes();
    }

    private byte[] read_cmd_power_onoff(String pn, byte devaddr, String id) {
        // 开关机命令 57088
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57088,1).bytes();
    }


    /**
     * Three registers from 524 match the 6-byte 0x10 write of system_time_1 and lie inside segment
     * 2 (516 to 540).
     */
    private byte[] read_system_time_1(String pn, byte devaddr, String id) {
        // system_time_1
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 524,3).bytes();
    }

    /**
     * Register 57878 is outside every polled segment.
     */
    private byte[] read_calmeto_ctrl_163(String pn, byte devaddr, String id) {
        // calmeto_ctrl_163 57878
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57878,1).bytes();
    }


    /**
     * calmeto_ctrl_172 starts the 58368 to 58406 block; each read below takes the next register in
     * turn, so calmeto_ctrl_n reads 58368 + (n − 172).
     */
    private byte[] read_calmeto_ctrl_172(String pn, byte devaddr, String id) {
        // calmeto_ctrl_172 58368
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58368,1).bytes();
    }

    /**
     * 58368 + (173 − 172) = 58369.
     */
    private byte[] read_calmeto_ctrl_173(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58369,1).bytes();
    }

    private byte[] read_calmeto_ctrl_174(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58370,1).bytes();
    }

    private byte[] read_calmeto_ctrl_175(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58371,1).bytes();
    }

    private byte[] read_calmeto_ctrl_176(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58372,1).bytes();
    }

    private byte[] read_calmeto_ctrl_177(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58373,1).bytes();
    }

    private byte[] read_calmeto_ctrl_178(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58374,1).bytes();
    }

    private byte[] read_calmeto_ctrl_179(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58375,1).bytes();
    }

    private byte[] read_calmeto_ctrl_180(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58376,1).bytes();
    }

    private byte[] read_calmeto_ctrl_181(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58377,1).bytes();
    }

    private byte[] read_calmeto_ctrl_182(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58378,1).bytes();
    }

    private byte[] read_calmeto_ctrl_183(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58379,1).bytes();
    }

    private byte[] read_calmeto_ctrl_184(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58380,1).bytes();
    }

    private byte[] read_calmeto_ctrl_185(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58381,1).bytes();
    }

    private byte[] read_calmeto_ctrl_186(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58382,1).bytes();
    }

    private byte[] read_calmeto_ctrl_187(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58383,1).bytes();
    }

    private byte[] read_calmeto_ctrl_188(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58384,1).bytes();
    }

    private byte[] read_calmeto_ctrl_189(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58385,1).bytes();
    }

    private byte[] read_calmeto_ctrl_190(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58386,1).bytes();
    }

    private byte[] read_calmeto_ctrl_191(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58387,1).bytes();
    }

    private byte[] read_calmeto_ctrl_192(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58388,1).bytes();
    }

    private byte[] read_calmeto_ctrl_193(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58389,1).bytes();
    }

    private byte[] read_calmeto_ctrl_194(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58390,1).bytes();
    }

    private byte[] read_calmeto_ctrl_195(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58391,1).bytes();
    }

    private byte[] read_calmeto_ctrl_196(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58392,1).bytes();
    }

    private byte[] read_calmeto_ctrl_197(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58393,1).bytes();
    }

    private byte[] read_calmeto_ctrl_198(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58394,1).bytes();
    }

    private byte[] read_calmeto_ctrl_199(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58395,1).bytes();
    }


    /**
     * calmeto_ctrl_200 reads 58368 + 28 = 58396.
     */
    private byte[] read_calmeto_ctrl_200(String pn, byte devaddr, String id) {
        // PV最大输出功率 58396
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58396,1).bytes();
    }

    private byte[] read_calmeto_ctrl_201(String pn, byte devaddr, String id) {
        // 电池工作状态 58397
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58397,1).bytes();
    }

    private byte[] read_calmeto_ctrl_202(String pn, byte devaddr, String id) {
        // 电网AC1电压 58398
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58398,1).bytes();
    }

    private byte[] read_calmeto_ctrl_203(String pn, byte devaddr, String id) {
        // 电网AC1频率 58399
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58399,1).bytes();
    }

    private byte[] read_calmeto_ctrl_204(String pn, byte devaddr, String id) {
        // 电网AC1功率 58400
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58400,1).bytes();
    }

    private byte[] read_calmeto_ctrl_205(String pn, byte devaddr, String id) {
        // 电网AC1电流 58401
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58401,1).bytes();
    }

    private byte[] read_calmeto_ctrl_206(String pn, byte devaddr, String id) {
        // 电网AC2电压 58402
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58402,1).bytes();
    }

    private byte[] read_calmeto_ctrl_207(String pn, byte devaddr, String id) {
        // 电网AC2频率 58403
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58403,1).bytes();
    }

    private byte[] read_calmeto_ctrl_208(String pn, byte devaddr, String id) {
        // 电网AC2功率 58404
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58404,1).bytes();
    }

    private byte[] read_calmeto_ctrl_209(String pn, byte devaddr, String id) {
        // 电网AC2电流 58405
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58405,1).bytes();
    }

    /**
     * calmeto_ctrl_210 ends the block at 58368 + 38 = 58406.
     */
    private byte[] read_calmeto_ctrl_210(String pn, byte devaddr, String id) {
        // 有功功率 58406
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 58406,1).bytes();
    }


    /**
     * Same request as read_system_time_1: three registers from 524.
     */
    private byte[] read_calmeto_ctrl0_1(String pn, byte devaddr, String id) {
        // system_time_1
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 524,3).bytes();
    }

    /**
     * calmeto_ctrl0_n reads register 57380 + n here, matching the fieldCtrl write addresses for
     * the same ids.
     */
    private byte[] read_calmeto_ctrl0_2(String pn, byte devaddr, String id) {
        // 光伏充电电流 57382
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57382,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_3(String pn, byte devaddr, String id) {
        // PV电池电压 57383
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57383,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_4(String pn, byte devaddr, String id) {
        // 光伏充电电流 57384
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57384,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_5(String pn, byte devaddr, String id) {
        // PV电池电压 57385
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57385,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_6(String pn, byte devaddr, String id) {
        // 过充电池保护电压 57386
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57386,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_7(String pn, byte devaddr, String id) {
        // 电池过度放电恢复电压 57387
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57387,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_8(String pn, byte devaddr, String id) {
        // AC充电电压 57388
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57388,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_9(String pn, byte devaddr, String id) {
        // AC充电电流 57389
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57389,1).bytes();
    }

    /**
     * 57380 + 10 = 57390.
     */
    private byte[] read_calmeto_ctrl0_10(String pn, byte devaddr, String id) {
        // 发电机触发电压 57390
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,57390,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_11(String pn, byte devaddr, String id) {
        // 负载切换电压 57391
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57391,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_12(String pn, byte devaddr, String id) {
        // 从充电电流 57392
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57392,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_13(String pn, byte devaddr, String id) {
        // 工频充电电流 57393
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57393,1).bytes();
    }

    private byte[] read_calmeto_ctrl0_14(String pn, byte devaddr, String id) {
        // 基频恢复电压 57394
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57394,1).bytes();
    }

    /**
     * calmeto_ctrl0_15 ends the series at 57380 + 15 = 57395.
     */
    private byte[] read_calmeto_ctrl0_15(String pn, byte devaddr, String id) {
        // 工频最大充电电流 57395
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57395,1).bytes();
    }

    /**
     * The calmeto_0ctrl_n reads are not in address order; each must match its own fieldCtrl case,
     * here 57359.
     */
    private byte[] read_calmeto_0ctrl_2(String pn, byte devaddr, String id) {
        // 过度放电回复电压 57359
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57359,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_3(String pn, byte devaddr, String id) {
        // 充电停止电压 57362
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57362,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_4(String pn, byte devaddr, String id) {
        // 放电停止电流 57373
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57373,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_5(String pn, byte devaddr, String id) {
        // 低电压触发电流 57374
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57374,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_6(String pn, byte devaddr, String id) {
        // 逆变器持续时间 57375
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57375,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_7(String pn, byte devaddr, String id) {
        // PV 低恢复电压 57376
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57376,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_8(String pn, byte devaddr, String id) {
        // 电网额定输出 57378
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57378,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_9(String pn, byte devaddr, String id) {
        // 限流点 57381
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57381,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_10(String pn, byte devaddr, String id) {
        // 电网连接频率 57877
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57877,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_11(String pn, byte devaddr, String id) {
        // 满载进入输出 57883
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57883,1).bytes();
    }

    /**
     * Register 57860 is also the first register of polled segment 7.
     */
    private byte[] read_calmeto_0ctrl_12(String pn, byte devaddr, String id) {
        // 低功耗休眠 57860
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57860,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_13(String pn, byte devaddr, String id) {
        // 电网转逆变器电压 57865
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57865,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_14(String pn, byte devaddr, String id) {
        // 发电机充电范围自定义D 57867
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57867,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_15(String pn, byte devaddr, String id) {
        // 电池开路检测 57371
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57371,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_16(String pn, byte devaddr, String id) {
        // 电池报警百分比 57866
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57866,1).bytes();
    }

    /**
     * Register 57348 is also polled on its own as segment 5.
     */
    private byte[] read_calmeto_0ctrl_17(String pn, byte devaddr, String id) {
        // 开路电压 57348
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57348,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_18(String pn, byte devaddr, String id) {
        // 浮充电压 57352
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57352,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_19(String pn, byte devaddr, String id) {
        // 电池欠压 57353
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57353,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_21(String pn, byte devaddr, String id) {
        // 电池放电率 57356
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57356,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_22(String pn, byte devaddr, String id) {
        // 欠压恢复电压 57358
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57358,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_23(String pn, byte devaddr, String id) {
        // 恒流电流 57862
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57862,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_24(String pn, byte devaddr, String id) {
        // 过度电压 57351
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57351,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_25(String pn, byte devaddr, String id) {
        // cvt 电池充电电池 57361
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57361,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_26(String pn, byte devaddr, String id) {
        // LCD亮度 57379
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57379,1).bytes();
    }

    /**
     * Same register as read_batt_equal_chg: 57101.
     */
    private byte[] read_calmeto_0ctrl_28(String pn, byte devaddr, String id) {
        // 电池均等充电周期 57101
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57101,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_29(String pn, byte devaddr, String id) {
        // 输出模式
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57868,1).bytes();
    }

    /**
     * Registers 57869 and 57870 (below) lie inside segment 7's range of 57860 to 57871.
     */
    private byte[] read_calmeto_0ctrl_30(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57869,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_31(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57870,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_32(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57872,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_33(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57873,1).bytes();
    }

    /**
     * Register 57874 is past segment 7's range.
     */
    private byte[] read_calmeto_0ctrl_34(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57874,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_35(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57861,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_36(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57876,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_37(String pn, byte devaddr, String id) {
        // 电池 类型
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57857,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_40(String pn, byte devaddr, String id) {
        // 电池电压223V_58_AC到DC电流_100A
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57399,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_41(String pn, byte devaddr, String id) {
        // 快充斜坡时间
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57355,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_42(String pn, byte devaddr, String id) {
        // 打开硬件保护时间
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57864,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_44(String pn, byte devaddr, String id) {
        // 输出电压
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57400,1).bytes();
    }

    private byte[] read_calmeto_0ctrl_46(String pn, byte devaddr, String id) {
        // 蓄电池错误
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57863,1).bytes();
    }

    /**
     * Register 57360 sits between the writes of calmeto_0ctrl_2 (57359) and calmeto_0ctrl_25
     * (57361).
     */
    private byte[] read_calmeto_0read_20(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57360,1).bytes();
    }

    /**
     * Register 57363 sits just after the calmeto_0ctrl_3 register 57362.
     */
    private byte[] read_calmeto_0read_27(String pn, byte devaddr, String id) {
        return new ModBusReq(devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER, 57363,1).bytes();
    }

    /**
     * 头部长度
     */
    @Override
    public int getheadVal() {
        // Three header bytes (address, function code, byte count) match offset 3 in format and the
        // + 5 in checkFormat4Segment.
        return 3;
    }

    @Override
    public int getCrcVal() {
        // Two CRC bytes close every reply; with the 3 header bytes they make up the 5 bytes that
        // checkFormat4Segment adds to each segment length.
        return 2;
    }

}
