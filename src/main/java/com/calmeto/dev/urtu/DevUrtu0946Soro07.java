/*
 * Validates the four response segments of a device that speaks ASCII command frames, joins their
 * payloads into one record for parsing, and builds framed write and read commands. On the inbound
 * path, checkFormat4Segment checks each raw frame's length, then its CRC, then its payload through
 * the inherited parseUrtuSegment. Next, format strips the framing and concatenates segments 0 to
 * 3, and parse accepts only that joined length. On the outbound path, fieldCtrl and ctrlRead map a
 * setting id to a builder, and fillCrc stamps the frame's CRC. fillCrc and checkCrc adjust CRC
 * bytes the same way, so frames built here pass the check used on responses.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0946Soro07 extends DevUrtu {
	/**
	 * Payload byte counts of the segments, not counting framing. Each frame on the wire adds
	 * PREFIX_SUFFIX bytes, so warning frames are at least 35 bytes.
	 */
	private static final int WAR_LEN = 31;
	private static final int DAT_LEN = 106;
	private static final int RAT_LEN = 94;
	/**
	 * Payload length of the short rating form, 93 bytes. It is padded to RAT_LEN by inserting one
	 * ASCII '0' at index 67.
	 */
	private static final int RAT_LEN1 = RAT_LEN - 1;
	private static final int MOD_LEN = 1;
	/**
	 * One leading byte, two CRC bytes and one trailing byte. For example, a monitor frame is 106 +
	 * 4 = 110 bytes.
	 */
	private static final int PREFIX_SUFFIX = 4;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// The list holds four entries, the same count of segments that format later reads by index
		// 0 to 3.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segments) {

		// segments: 0 rating info, 1 monitor, 2 mode, 3 warning; each framed with prefix and crc
		byte[] datMonitor = segments.get(1);
		byte[] mod = segments.get(2);
		byte[] war = segments.get(3);

		// 94 + 106 + 1 + 31 = 232 bytes, exactly the length parse demands, so a formatted record
		// always passes parse's length test.
		byte[] dat = new byte[RAT_LEN + DAT_LEN + 1 + WAR_LEN];
		// A 97-byte rating frame minus 4 framing bytes leaves 93 = RAT_LEN1 payload bytes, which
		// selects the padding branch. A 98-byte frame leaves 94 bytes and takes the plain copy.
		if (segments.get(0).length - PREFIX_SUFFIX == RAT_LEN1) {
			// short rating info: insert a '0' at position 67
			byte[] saRatingInfo = new byte[RAT_LEN];
			// Source offset 1 skips the frame's leading byte, so payload bytes 0 to 66 land
			// unchanged.
			System.arraycopy(segments.get(0), 1, saRatingInfo, 0, 67);
			saRatingInfo[67] = 0x30;
			System.arraycopy(segments.get(0), 68, saRatingInfo, 68, 26);

			System.arraycopy(saRatingInfo, 0, dat, 0, saRatingInfo.length);
		} else {
			// Full-length form: the 94 payload bytes start right after the leading byte.
			System.arraycopy(segments.get(0), 1, dat, 0, RAT_LEN);
		}

		// Payloads are laid back to back: monitor at 94, mode at 200 and warning at 201. The
		// offsets in parse's segment reader must match this layout.
		System.arraycopy(datMonitor, 1, dat, RAT_LEN, DAT_LEN);
		System.arraycopy(mod, 1, dat, RAT_LEN + DAT_LEN, 1);
		System.arraycopy(war, 1, dat, RAT_LEN + DAT_LEN + 1, WAR_LEN);

		return dat;
	}

	@Override
	public DevData parse(byte[] r) {
		// Any record not exactly 232 bytes is refused before DevDataUrtu0946Soro001 is built.
		if (r.length != (RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN)) {
			return null;
		}
		DevDataUrtu0946Soro001 dat = new DevDataUrtu0946Soro001(this, r);
		// The data object is returned only when its own segment parse succeeds. Otherwise the
		// caller gets null, the same result as a wrong length.
		if (dat.parseUrtuSegments(r)) {
			return dat;
		} else {
			return null;
		}
	}

	// 0 rating info
	// 3.08293 6.11018 6.01108 3.02467 3.01505 3.0132 2.31660 2.31799 2.31491 0.06767
	// 230.1 50.0 01 2
	// 106.9 20.5 0.03 000 60 0000 000
	// 60.0 58.0 54.0 44.0
	// 58.0 58.0 49.0 46.8
	// 59.1 54.9 47.7 44.2
	// 2.30 2.35 2.24 2.23
	// 000000001001111

	private UrtuSegmentVal parseRatingInfo(byte[] r, int offs, int len) {
		// The output buffer is always RAT_LEN long. checkFormat4Segment only calls this with len
		// 93 or 94.
		byte[] saRatingInfo = new byte[RAT_LEN];
		// In the short form, 67 bytes are copied, a '0' goes in at index 67, and len goes up to 94
		// so the final check accepts the padded buffer.
		if (RAT_LEN1 == len) {
			System.arraycopy(r, offs, saRatingInfo, 0, 67);
			saRatingInfo[67] = 0x30;
			System.arraycopy(r, 68, saRatingInfo, 68, len - 67);
			len += 1;
		} else {
			System.arraycopy(r, offs, saRatingInfo, 0, len);
		}

		// parseUrtuSegment is called only when the payload ends up exactly RAT_LEN bytes. Any
		// other length yields null, which checkFormat4Segment treats as a bad frame.
		return len == RAT_LEN ? parseUrtuSegment(0, saRatingInfo) : null;
	}

	// 1 monitor info
	// (0600 00 1115 00 00 00 00 00 00 00 00 00 00 00 00 1114 1112 1057 00 00 00 00138 00 00 139 138 000 00 0 00 00000 000 0000 00 000 000 000 00000 00 00 00000 0001 000000 0003 00000 00135 00000 00000 00000 00000 000 0000 0000 00200 00 000 0000 0000 0000 0000 00 00000 001 0000 00 00 00 00 00000 0000 000 030 00029000 00 0000 0 000 00)
	private UrtuSegmentVal parseDat(byte[] r, int offs, int len) {
		// Exactly len bytes are copied. Because checkFormat4Segment passes DAT_LEN itself, the
		// length test always holds, and a rejection can then come only from parseUrtuSegment.
		byte[] saMonitor = new byte[len];
		System.arraycopy(r, offs, saMonitor, 0, len);

		return (DAT_LEN == len) ? parseUrtuSegment(1, saMonitor) : null;
	}

	// 2 mode
	private UrtuSegmentVal parseMod(byte[] r, int offs, int len) {
		// Same pattern as parseDat: the caller passes MOD_LEN, so only parseUrtuSegment can reject
		// the single mode byte.
		byte[] saMode = new byte[len];
		System.arraycopy(r, offs, saMode, 0, len);

		return len == MOD_LEN ? parseUrtuSegment(2, saMode) : null;
	}

	// 3 WARNING INFO
	// 00000000000000000000000000000000
	private UrtuSegmentVal parseWar(byte[] r, int offs, int len) {
		// Only the first WAR_LEN payload bytes are taken, even when checkFormat4Segment accepted a
		// longer warning frame.
		byte[] saWarnning = new byte[len];
		System.arraycopy(r, offs, saWarnning, 0, len);

		return len == WAR_LEN ? parseUrtuSegment(3, saWarnning) : null;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] r) {
		// Each branch checks length first, then CRC, then payload. The length test must come first
		// because checkCrc reads at r.length - 3.
		if (seg == 0) { // rating info
			// 98 is 94 payload + 4 framing bytes. 97 is the 93-byte short form, which
			// parseRatingInfo pads.
			if (!(r.length == 98 || r.length == 97)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, r.length, Net.byte2HexStrSpace(r));
				}
				return false;
			}
			if (!checkCrc(r)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(r));
				}

				return false;
			}
			// r.length - PREFIX_SUFFIX gives 94 or 93 here, the only lengths parseRatingInfo
			// accepts.
			if (parseRatingInfo(r, 1, r.length - PREFIX_SUFFIX) == null) {
				return false;
			}
			return true;
		} else if (seg == 1) { // DAT_LEN
			// 110 = DAT_LEN 106 + 4 framing bytes.
			if (r.length != 110) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, r.length, Net.byte2HexStrSpace(r));
				}
				return false;
			}
			if (!checkCrc(r)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(r));
				}

				return false;
			}
			if (parseDat(r, 1, DAT_LEN) == null) {
				return false;
			}

			return true;
		} else if (seg == 2) { // MOD_LEN = 1
			// 5 = one mode byte + 4 framing bytes.
			if (r.length != 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, r.length, Net.byte2HexStrSpace(r));
				}
				return false;
			}
			if (!checkCrc(r)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(r));
				}

				return false;
			}
			if (parseMod(r, 1, MOD_LEN) == null) {
				return false;
			}
			return true;
		} else if (seg == 3) { // WAR_LEN
			// Only a minimum is enforced. For a longer frame the CRC is still taken from its last
			// three bytes, and the payload read stops after 31 bytes.
			if (r.length < 35) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, seg, r.length, Net.byte2HexStrSpace(r));
				}
				return false;
			}
			if (!checkCrc(r)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(r));
				}

				return false;
			}
			if (parseWar(r, 1, WAR_LEN) == null) {
				return false;
			}
			return true;
		}

		// Segment indexes other than 0 to 3 are always rejected.
		return false;
	}

	public final boolean checkCrc(byte[] r) {
		// The CRC covers every byte before the last three: the leading byte plus the payload. The
		// two bytes at r.length - 3 and r.length - 2 hold the received CRC, and the last byte is
		// not covered.
		byte[] crc = Net.short2byte(Crypto.crc16(r, 0, r.length - 3));
		// crc bytes equal to '(', CR or LF are incremented to avoid framing characters
		for (int i = 0; i < crc.length; ++i) {
			// The same adjustment runs in fillCrc, so a computed byte of 0x28 becomes 0x29 on both
			// sides and the two still compare equal.
			if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A) {
				crc[i] += 1;
			}
		}
		// Both CRCs are read back through Net.byte2short from the same relative position, so the
		// comparison holds whatever byte order short2byte uses.
		return Net.byte2short(r, r.length - 3) == Net.byte2short(crc, 0);
	}

	public final static byte[] fillCrc(byte[] dat) {
		// The caller must leave the last three bytes free: two CRC slots followed by the CR
		// already written. For an 8-byte query, the CRC is computed over bytes 0 to 4.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		// crc bytes equal to '(', CR or LF are incremented to avoid framing characters
		for (int i = 0; i < crc.length; ++i) {
			if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A) {
				crc[i] += 1;
			}
		}
		// The CRC is written in place into dat[length - 3] and dat[length - 2]. The returned array
		// is the one passed in, so builders may ignore the return value.
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
		// Each id maps to one builder. Several builders return null when cmd has a length they do
		// not handle, and that null is logged below like an unknown id.
		byte[] cmdBin = null;
		if ("bse_output_source_priority".equals(id)) { // [0, 2]
			cmdBin = ctrl_bse_output_source_priority(pn, devAddr, id, cmd);
		} else if ("bse_ac_input_range".equals(id)) {
			cmdBin = ctrl_bse_ac_input_range(pn, devAddr, id, cmd);
		} else if ("gd_bse_input_voltage".equals(id)) {
			cmdBin = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);
		} else if ("gd_bse_output_frequency".equals(id)) { // [0, 2]
			cmdBin = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
		} else if ("bat_battery_type".equals(id)) { // [0, 1]
			cmdBin = ctrl_bat_battery_type(pn, devAddr, id, cmd);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			cmdBin = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, cmd);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			cmdBin = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, cmd);
		} else if ("bat_charging_float_voltage".equals(id)) {
			cmdBin = ctrl_bat_charging_float_voltage(pn, devAddr, id, cmd);
		} else if ("bat_max_charging_current".equals(id)) {
			cmdBin = ctrl_bat_max_charging_current(pn, devAddr, id, cmd);
		} else if ("bat_ac_charging_current".equals(id)) {
			cmdBin = ctrl_bat_ac_charging_current(pn, devAddr, id, cmd);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmdBin = ctrl_bat_battery_charging_voltage(pn, devAddr, id, cmd);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmdBin = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, cmd);
		} else if ("bse_system_time".equals(id)) {
			cmdBin = ctrl_bse_system_time(pn, devAddr, id, cmd);
		} else if ("".equals(id)) {
			cmdBin = ctrl_bse_powr_cltr(pn, devAddr, id, cmd);
		} else {
			if (Log.isError()) {
				// Unknown ids stop here without building anything.
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}

		// A null here means the builder rejected the length of cmd.
		if (cmdBin == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		} else {
			if (Log.isDebug()) {
				// The debug line logs the caller's value bytes, not the framed command that is
				// returned.
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}

			return cmdBin;
		}
	}

	/**
	 * Builds an 11-byte frame: six command letters, cmd[0] and cmd[1] at 6 and 7, the CRC at 8 and
	 * 9, and the CR at 10. cmd must hold at least two bytes.
	 */
	private byte[] ctrl_bse_powr_cltr(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] cmdBin = new byte[11];
		cmdBin[0] = (byte) 0x51; // Q
		cmdBin[1] = (byte) 0x50; // P
		cmdBin[2] = (byte) 0x4F; // O
		cmdBin[3] = (byte) 0x57; // W
		cmdBin[4] = (byte) 0x45; // E
		cmdBin[5] = (byte) 0x52; // R
		cmdBin[6] = cmd[0]; //
		cmdBin[7] = cmd[1]; //
		cmdBin[10] = 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	/**
	 * Builds a 25-byte frame: six letters, then cmd[0..15] copied to indexes 6 to 21, the CRC at
	 * 22 and 23, and the CR at 24. cmd needs at least 16 bytes or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private byte[] ctrl_bse_system_time(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] cmdBin = new byte[25];
		cmdBin[0] = (byte) 0x51; // Q
		cmdBin[1] = (byte) 0x54; // T
		cmdBin[2] = (byte) 0x49; // I
		cmdBin[3] = (byte) 0x4D; // M
		cmdBin[4] = (byte) 0x45; // E
		cmdBin[5] = (byte) 0x53; // S

		cmdBin[6] = cmd[0]; //
		cmdBin[7] = cmd[1]; //
		cmdBin[8] = cmd[2]; //
		cmdBin[9] = cmd[3]; //
		cmdBin[10] = cmd[4]; //
		cmdBin[11] = cmd[5]; //
		cmdBin[12] = cmd[6]; //
		cmdBin[13] = cmd[7]; //

		cmdBin[14] = cmd[8]; //
		cmdBin[15] = cmd[9]; //
		cmdBin[16] = cmd[10]; //
		cmdBin[17] = cmd[11]; //

		cmdBin[18] = cmd[12]; //
		cmdBin[19] = cmd[13]; //
		cmdBin[20] = cmd[14]; //
		cmdBin[21] = cmd[15]; //

		cmdBin[24] = 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		// [040, 002]
		// MUCHGC040002
		// MUCHGC0400002
		// MUCHGC00040002
		if (cmd.length > 1 && cmd.length < 5) {
			// Only value lengths 2 to 4 are handled. Each form leaves two zero bytes before the CR
			// for fillCrc.
			byte[] cmdBin = null;
			// [040. 002]
			if (cmd.length == 2) {
				// Two value bytes: a leading '0' pads the value to three digits, so {'4','0'}
				// becomes "MUCHGC040" followed by the CRC and CR, in 12 bytes.
				cmdBin = new byte[12];
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x55; // U
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C
				cmdBin[6] = (byte) 0x30; // 0

				cmdBin[7] = cmd[0]; //
				cmdBin[8] = cmd[1]; //

				cmdBin[11] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				/// [002, 00]
				cmdBin = new byte[12];
				// Three value bytes fill indexes 6 to 8 directly, giving the same 12-byte frame
				// size as the two-byte form.
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x55; // U
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C

				cmdBin[6] = cmd[0]; //
				cmdBin[7] = cmd[1]; //
				cmdBin[8] = cmd[2]; //

				cmdBin[11] = (byte) 0x0D; // CR
			} else {
				/// [002, 00]
				cmdBin = new byte[13];
				// Four value bytes need one more slot, so this frame is 13 bytes, with the CRC at
				// 10 and 11.
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x55; // U
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C

				cmdBin[6] = cmd[0]; //
				cmdBin[7] = cmd[1]; //
				cmdBin[8] = cmd[2]; //
				cmdBin[9] = cmd[3]; //

				cmdBin[12] = (byte) 0x0D; // CR
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			// Lengths 0, 1 and above 4 return null, which fieldCtrl logs as unsupported.
			return null;
		}
	}

	/**
	 * Builds an 8-byte frame: three letters, cmd[0] and cmd[1] at 3 and 4, the CRC at 5 and 6, and
	 * the CR at 7. Bytes of cmd past index 1 are ignored.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] cmd) {
		// [0, 2]
		// POP00
		byte[] cmdBin = new byte[8];
		cmdBin[0] = (byte) 0x50; // P
		cmdBin[1] = (byte) 0x4F; // O
		cmdBin[2] = (byte) 0x50; // P

		cmdBin[3] = cmd[0]; //
		cmdBin[4] = cmd[1]; //
		cmdBin[7] = (byte) 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	// 040 002
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		// The value is padded with '0' characters so that two and three value bytes both give a
		// four-digit field, and four value bytes give five digits.
		if (cmd.length > 1 && cmd.length < 5) {
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				// [040, 002]
				// MNCHGC0400002
				// MNCHGC00400002
				// MNCHGC.0400
				// MNCHGC.0240
				// MNCHGC.2000
				// MNCHGC040002
				cmdBin = new byte[13];
				// Two value bytes follow "MNCHGC00", so {'4','0'} becomes "MNCHGC0040" followed by
				// the CRC and CR, in 13 bytes.
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x4E; // N
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C
				cmdBin[6] = (byte) 0x30; // 0
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[8] = cmd[0]; //
				cmdBin[9] = cmd[1]; //

				cmdBin[12] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// Three value bytes follow one '0', so {'0','4','0'} becomes "MNCHGC0040", the
				// same frame as the two-byte form.
				cmdBin = new byte[13];
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x4E; // N
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C

				cmdBin[6] = (byte) 0x30; // 0

				cmdBin[7] = cmd[0]; //
				cmdBin[8] = cmd[1]; //
				cmdBin[9] = cmd[2]; //

				cmdBin[12] = (byte) 0x0D; // CR
			} else {
				// [040, 002]
				// MNCHGC0400002
				// MNCHGC0240
				// MNCHGC2000
				// MNCHGC040002
				cmdBin = new byte[14];
				// Four value bytes after one '0' give 11 payload bytes, so the frame is 14 bytes
				// with the CR at 13.
				cmdBin[0] = (byte) 0x4D; // M
				cmdBin[1] = (byte) 0x4E; // N
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x48; // H
				cmdBin[4] = (byte) 0x47; // G
				cmdBin[5] = (byte) 0x43; // C
				cmdBin[6] = (byte) 0x30; // 0

				cmdBin[7] = cmd[0]; //
				cmdBin[8] = cmd[1]; //
				cmdBin[9] = cmd[2]; //
				cmdBin[10] = cmd[3]; //

				cmdBin[13] = (byte) 0x0D; // CR
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			// Value lengths outside 2 to 4 return null.
			return null;
		}
	}

	/**
	 * Same 8-byte layout as the output source priority frame, with different letters. cmd needs at
	 * least two bytes.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] cmd) {
		// [0, 2]
		// PGR00
		byte[] cmdBin = new byte[8];
		cmdBin[0] = (byte) 0x50; // P
		cmdBin[1] = (byte) 0x47; // G
		cmdBin[2] = (byte) 0x52; // R

		cmdBin[3] = cmd[0]; //
		cmdBin[4] = cmd[1]; //
		cmdBin[7] = (byte) 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	/**
	 * Same 8-byte layout: three letters, two value bytes, the CRC, then the CR.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] cmd) {
		// [0, 1]
		// PBT10
		byte[] cmdBin = new byte[8];
		cmdBin[0] = (byte) 0x50; // P
		cmdBin[1] = (byte) 0x42; // B
		cmdBin[2] = (byte) 0x54; // T

		cmdBin[3] = cmd[0]; //
		cmdBin[4] = cmd[1]; //
		cmdBin[7] = (byte) 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 57.0 48.2
		// PSDV48.20
		if (cmd.length > 1 && cmd.length < 5) {
			// Every accepted form yields an 11-byte frame with four value characters at indexes 4
			// to 7, the CRC at 8 and 9, and the CR at 10.
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				// Two value bytes get ".0" appended, so {'5','7'} becomes "PSDV57.0".
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x53; // S
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// [48, 200]
				cmdBin = new byte[11];
				// With three value bytes, only cmd[0] and cmd[1] are used, so the frame is
				// identical to the two-byte form.
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x53; // S
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 4) {
				// [48, 00]
				cmdBin = new byte[11];
				// Four value bytes are copied as-is into indexes 4 to 7, with no '.' added.
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x53; // S
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = cmd[2]; //
				cmdBin[7] = cmd[3]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else { // never reached
				return null;
			}

			// Reached only with a frame from one of the three accepted lengths.
			fillCrc(cmdBin);
			return cmdBin;
		} else {
			return null;
		}
	}

	/**
	 * Same three-form layout as the cut-off voltage builder. Only the four command letters differ.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 57.0 48.2
		// PCVV48.20
		if (cmd.length > 1 && cmd.length < 5) {
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x43; // C
				cmdBin[2] = (byte) 0x56; // V
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// [48, 200]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x43; // C
				cmdBin[2] = (byte) 0x56; // V
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 4) {
				// [48, 00]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x43; // C
				cmdBin[2] = (byte) 0x56; // V
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = cmd[2]; //
				cmdBin[7] = cmd[3]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else { // never reached
				return null;
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			return null;
		}
	}

	/**
	 * Same three-form layout as the cut-off voltage builder, with its own four letters.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 57.0 48.2
		// PBFT48.20
		if (cmd.length > 1 && cmd.length < 5) {
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x46; // F
				cmdBin[3] = (byte) 0x54; // T

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// [48, 200]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x46; // F
				cmdBin[3] = (byte) 0x54; // T

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 4) {
				// [48, 00]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x46; // F
				cmdBin[3] = (byte) 0x54; // T

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = cmd[2]; //
				cmdBin[7] = cmd[3]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else { // never reached
				return null;
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			return null;
		}
	}

	/**
	 * Builds a 6-byte frame: one letter, cmd[0] and cmd[1] at 1 and 2, the CRC at 3 and 4, and the
	 * CR at 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		// [0, 2]
		// F00
		byte[] cmdBin = new byte[6];
		cmdBin[0] = (byte) 0x46; // F

		cmdBin[1] = cmd[0]; //
		cmdBin[2] = cmd[1]; //
		cmdBin[5] = (byte) 0x0D; // CR
		fillCrc(cmdBin);

		return cmdBin;
	}

	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// [240, 00]
		// POPV2400
		if (cmd.length > 3) {
			// With more than three value bytes, the first four follow the four letters, and any
			// extra bytes are dropped. The frame is 11 bytes.
			byte[] cmdBin = new byte[11];
			cmdBin[0] = (byte) 0x50; // P
			cmdBin[1] = (byte) 0x4F; // O
			cmdBin[2] = (byte) 0x50; // P
			cmdBin[3] = (byte) 0x56; // V

			cmdBin[4] = cmd[0]; //
			cmdBin[5] = cmd[1]; //
			cmdBin[6] = cmd[2];
			cmdBin[7] = cmd[3];

			cmdBin[10] = (byte) 0x0D; // CR
			fillCrc(cmdBin);

			return cmdBin;
		} else {

			// [230]
			// V230
			byte[] cmdBin = new byte[7];
			// With three or fewer value bytes, a 7-byte frame carries one letter and three value
			// bytes. cmd shorter than three throws ArrayIndexOutOfBoundsException.
			cmdBin[0] = (byte) 0x56; // V

			cmdBin[1] = cmd[0]; //
			cmdBin[2] = cmd[1]; //
			cmdBin[3] = cmd[2]; //
			cmdBin[6] = (byte) 0x0D; // CR
			fillCrc(cmdBin);

			return cmdBin;
		}
	}

	/**
	 * The two- and four-byte forms match the other voltage builders. The three-byte form is laid
	 * out differently.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] cmd) {
		// 57.0 48.2
		// PBDV48.20
		if (cmd.length > 1 && cmd.length < 5) {
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// [48, 200]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				// With three value bytes, a '0' comes first and cmd[1] is skipped, so
				// {'4','8','2'} becomes "PBDV04.2".
				cmdBin[4] = (byte) 0x30; // 0
				cmdBin[5] = cmd[0]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = cmd[2]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 4) {
				// [48, 00]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x44; // D
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = cmd[2]; //
				cmdBin[7] = cmd[3]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else { // never reached
				return null;
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			return null;
		}
	}

	/**
	 * Same three-form layout as the cut-off voltage builder. In the three-byte form, cmd[2] is not
	 * used.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		// ctrl_bat_battery_charging_voltage 57.0 48.2
		// PBCV48.20
		// PBCV00048.20
		// PBCV057.00
		if (cmd.length > 1 && cmd.length < 5) {
			byte[] cmdBin = null;
			if (cmd.length == 2) {
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 3) {
				// [48, 200]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = (byte) 0x2E; // .
				cmdBin[7] = (byte) 0x30; // 0

				cmdBin[10] = (byte) 0x0D; // CR
			} else if (cmd.length == 4) {
				// [48, 00]
				cmdBin = new byte[11];
				cmdBin[0] = (byte) 0x50; // P
				cmdBin[1] = (byte) 0x42; // B
				cmdBin[2] = (byte) 0x43; // C
				cmdBin[3] = (byte) 0x56; // V

				cmdBin[4] = cmd[0]; //
				cmdBin[5] = cmd[1]; //
				cmdBin[6] = cmd[2]; //
				cmdBin[7] = cmd[3]; //

				cmdBin[10] = (byte) 0x0D; // CR
			} else { // never reached
				return null;
			}

			fillCrc(cmdBin);
			return cmdBin;
		} else {
			return null;
		}
	}

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] cmdBin = null;
		// Unlike fieldCtrl, there is no branch for an empty id, so an empty id falls through to
		// the error branch.
		if ("bse_output_source_priority".equals(id)) { // [0, 2]
			cmdBin = read_bse_output_source_priority(pn, devAddr, id);
		} else if ("bse_ac_input_range".equals(id)) {
			cmdBin = read_bse_ac_input_range(pn, devAddr, id);
		} else if ("gd_bse_input_voltage".equals(id)) {
			cmdBin = read_gd_bse_input_voltage(pn, devAddr, id);
		} else if ("gd_bse_output_frequency".equals(id)) { // [0, 2]
			cmdBin = read_gd_bse_output_frequency(pn, devAddr, id);
		} else if ("bat_battery_type".equals(id)) { // [0, 1]
			cmdBin = read_bat_battery_type(pn, devAddr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			cmdBin = read_bat_battery_cut_off_voltage(pn, devAddr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			cmdBin = read_bat_charging_bulk_voltage(pn, devAddr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {
			cmdBin = read_bat_charging_float_voltage(pn, devAddr, id);
		} else if ("bat_max_charging_current".equals(id)) {
			cmdBin = read_bat_max_charging_current(pn, devAddr, id);
		} else if ("bat_ac_charging_current".equals(id)) {
			cmdBin = read_bat_ac_charging_current(pn, devAddr, id);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmdBin = read_bat_battery_charging_voltage(pn, devAddr, id);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmdBin = read_bat_battery_dischargevoltage(pn, devAddr, id);
		} else if ("bse_system_time".equals(id)) {
			cmdBin = read_bse_system_time(pn, devAddr, id);
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		// None of the read builders returns null, so for a matched id this branch is not taken.
		if (cmdBin == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}

			return cmdBin;
		}
	}

	// QTIME010100000000100102
	private byte[] read_bse_system_time(String pn, byte devAddr, String id) {
		// QTIME
		byte[] cmd = new byte[8];
		// Builds an 8-byte query: five letters, the CRC at 5 and 6, and the CR at 7. The comment
		// above the method shows a sample response.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x54;// T
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x4D;// M
		cmd[4] = (byte) 0x45;// E

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 040002
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		// QPIRI040002
		byte[] cmd = new byte[8];
		// Every QPIRI reader in this class builds the same 8-byte query. The id only chooses which
		// reader runs, and the comment above each reader shows the part of the response it
		// concerns.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 00
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		// QPIRI00CR
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 0400002
	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// A10
	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id) {
		// QPIRIA10
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 10
	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		// QPIRI00CR
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 48200
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames. fillCrc computes the CRC over bytes 0 to 4.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 48200
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 48200
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 50
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		// QPIRI00CR
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 230
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		// QPIRI230CR
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames, even though the matching write builder can
		// send two different commands.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 48200
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

	// 48200
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		// QPIRI0400002
		byte[] cmd = new byte[8];
		// Identical to the other QPIRI query frames. Bytes 5 and 6 start at zero and are filled by
		// fillCrc.
		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0D;// CR

		fillCrc(cmd);
		return cmd;
	}

}
