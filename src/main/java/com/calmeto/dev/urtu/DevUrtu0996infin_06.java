/*
 * Polls and controls one device type through byte frames. datFetchCmds builds a 46-slot request
 * list in which only slot 14 holds a real frame. checkFormat4Segment accepts or rejects each reply
 * by its CRC and by test-parsing its comma-separated payload. format joins the replies into one
 * buffer, and parse splits that buffer back apart on CHAR_SEG bytes and decodes each piece against
 * the inherited seg descriptors. fieldCtrl, fieldCtrls and ctrlRead map a field name to the bytes
 * of a write or read request. checkFormat4Segment and format both single out positions 13, 14 and
 * 37 to 45, and parse matches the k-th CHAR_SEG piece to seg[k], so reply order has to follow the
 * order of seg.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Inherits seg, the per-segment field descriptors that parseSeg8 and parse read directly, and
 * parseUrtuSegmentField, to which every other parseSegN hands its payload; this class adds the
 * framing, the CRC and checksum handling and the command tables on top of them.
 */
public class DevUrtu0996infin_06 extends DevUrtu{// field

	/**
	 * Count of leading bytes in each reply frame ahead of its payload. checkFormat4Segment starts
	 * the payload copy at this offset, and parse strips this many bytes from the front of each
	 * CHAR_SEG piece before splitting it into fields.
	 */
	private static final int HEAD = 5;
	/**
	 * Count of bytes parse strips from the end of each CHAR_SEG piece, the same width as the short
	 * that checkCrc compares.
	 */
	private static final int TAIL = 2;

	private static final int DEVICE = 2;

	private static final byte CHAR_FIELD   = 0x2c; // ,
	private static final byte CHAR_SEG     = 0x0d; // 0d
	/**
	 * Total framing bytes left out of a raw reply's payload: HEAD (5), plus the two CRC bytes,
	 * plus the one final byte that checkCrc also leaves out, 5 + 2 + 1 = 8. A 20-byte reply
	 * therefore yields a 12-byte payload at indices 5 to 16, with the CRC at 17 and 18 and the
	 * final byte at 19.
	 */
	private static final int PREFIX_SUFFIX = 8;

	/**
	 * Returns 46 request slots, one for each segment index 0 to 45 that checkFormat4Segment
	 * handles. Every slot is a separate new empty array except index 14, which holds the only
	 * frame actually built, so replacing one slot later affects no other.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String dn, byte la) {
		
		// Slots 0 to 13: fourteen empty placeholders, which puts the built frame at index 14.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});		
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		// getBytes uses the platform default charset. Only the first 8 bytes are used, and a dn
		// that encodes to fewer than 8 bytes makes the copy below throw IndexOutOfBoundsException,
		// which this method does not catch.
		byte[] cmd1 = dn.getBytes();
		// The 19-byte frame is laid out as 7 fixed header bytes (0 to 6), 8 bytes of dn (7 to 14),
		// 3 checksum digits (15 to 17) and a final 0x0d at index 18.
		byte[] cmd = new byte[5 + 11 + 3];

		cmd[0] = 0x5e;
		cmd[1] = 0x50;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x34;
		cmd[5] = 0x45;
		cmd[6] = 0x44;
		// The terminator can be set before checksum runs because checksum only sums bytes 0 to 14
		// and writes 15 to 17, so index 18 is neither read nor overwritten.
		cmd[19-1] = 0x0d;
		// HEAD + 2 = 7 is the first byte after the seven fixed header bytes, and 7 + 8 = 15 is
		// exactly where the checksum digits begin.
		System.arraycopy(cmd1, 0, cmd, HEAD + 2, 8);
		// checksum changes cmd in place, filling bytes 15 to 17, and returns the same array, so
		// its return value is not needed here.
		checksum(cmd);
		cmds.add(cmd);
		// Slots 15 to 31: seventeen more empty placeholders after the built frame.
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		
		// Slots 32 to 45: fourteen more, bringing the list to 46 entries to match indices 0 to 45.
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
		
	}

	/**
	 * Validates the reply for one segment index. Each handled index first requires checkCrc to
	 * pass. It then requires a non-null result from the matching parseSegN over the payload, which
	 * starts at HEAD and is length - PREFIX_SUFFIX bytes long. An index outside 0 to 45 returns
	 * false. Any exception is caught, logged with the index and returned as false; a 6-byte reply,
	 * for example, gives a payload length of 6 - 8 = -2, and allocating that array throws.
	 */
	@Override
	public boolean checkFormat4Segment(String dn, int index, byte[] cmd) {
		try {
			// Segment 0 is accepted only as a 10-byte reply whose two payload bytes, indices 5 and
			// 6, read as the text 17 after Misc.trim. Any other length skips the inner block and
			// falls out of the chain to the final return false.
			if (index == 0) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length == 10) {
					byte[] cmd1 = new byte[2];
					System.arraycopy(cmd, 5, cmd1, 0, 2);
					// new String with an offset and length decodes using the platform default
					// charset. The payload parsed next covers the same two bytes, since 10 -
					// PREFIX_SUFFIX = 2 bytes starting at HEAD.
					String version = new String (cmd1, 0, 2);
					// The text test runs first and && short-circuits, so parseSeg0 is only tried
					// on a reply that already carries the expected text.
					if("17".equals(Misc.trim(version))&&this.parseSeg0(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null){
						return true;
					}else {
						return false;
					}
				}
			} else if (index == 1) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg1(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			} else if (index == 2) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
					
				}
				if(this.parseSeg2(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 3) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg3(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 4) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg4(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 5) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg5(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 6) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg6(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 7) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg7(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 8) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				// parseSeg8 is the one parser in this chain that decodes inline against seg[8]
				// instead of calling parseUrtuSegmentField.
				if(this.parseSeg8(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 9) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg9(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 10) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg10(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 11) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg11(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 12) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg12(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 13) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg13(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					// A reply of any other length is parsed the same way as at the plain indices.
					if(this.parseSeg13(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 14) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg14(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg14(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 15) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg15(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 16) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg16(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 17) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg17(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 18) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg18(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 19) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg19(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 20) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg20(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 21) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg21(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 22) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg22(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 23) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg23(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 24) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg24(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 25) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg25(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 26) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg26(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 27) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg27(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 28) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg28(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 29) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg29(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 30) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg30(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 31) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg31(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 32) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg32(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 33) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg33(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 34) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg34(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 35) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg35(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 36) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(this.parseSeg36(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
					return true;
				}else {
					return false;
				}
			}else if (index == 37) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg37(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg37(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 38) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg38(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg38(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 39) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg39(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg39(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 40) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg40(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg40(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 41) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg41(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg41(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}

				}
			}else if (index == 42) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg42(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg42(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 43) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg43(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg43(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 44) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}

				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg44(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg44(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}else if (index == 45) {
				if (!this.checkCrc(cmd)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", dn,
								Net.byte2HexStrSpace(cmd));
					return false;
				}
				if(cmd.length==5&&"".equals(Net.byte2HexStr(cmd))) {
					if(this.parseSeg45(new byte[] {}, HEAD, PREFIX_SUFFIX-HEAD) != null) {
						return true;
					}else {
						return false;
					}
				}else {
					if(this.parseSeg45(cmd, HEAD, cmd.length - PREFIX_SUFFIX) != null) {
						return true;
					}else {
						return false;
					}
				}
			}

		} catch (Exception e) {
			// The index is logged at info level whatever the debug setting, and printStackTrace
			// then writes the trace to standard error.
			Log.info("this segment is :%s", index);
			e.printStackTrace();
		}
		// Reached after a caught exception, for an index outside 0 to 45, or for a segment 0 reply
		// whose length is not 10.
		return false;
	}

	/**
	 * Copies the len payload bytes starting at offset into a new array, so that
	 * parseUrtuSegmentField sees only the payload, split on CHAR_FIELD, and decodes it for segment
	 * 0. A negative len, or a range running past the end of cmd, throws before the parse;
	 * checkFormat4Segment catches that.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(0, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(1, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(2, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg3(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(3, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(4, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(5, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(6, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(7, cmd1, CHAR_FIELD);
	}

	/**
	 * Decodes segment 8 inline. The payload copy is split on CHAR_FIELD. Token k is walked while j
	 * tracks the next free slot in sv.field, which is sized to the descriptor count of seg[8].
	 */
	private final UrtuSegmentVal parseSeg8(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);

		UrtuSegment s = seg[8];
		UrtuSegmentVal sv = new UrtuSegmentVal();
		sv.field = new Object[s.field.length];
		// stringSplit uses String.split without a limit, so trailing empty tokens are dropped.
		// Empty fields at the very end get no slot, while empty fields earlier in the payload
		// still produce a "-" slot.
		List<String> list = stringSplit(cmd1,CHAR_FIELD);
		Field x = null;
		for (int k = 0, j = 0; k < list.size(); k++) {
			if (list.get(k) != null && list.get(k).length() > 0) {
				// A missing descriptor at token position k is replaced by a fresh Field, so x
				// itself is never null when its struct is read.
				if (s.field[k] == null) {
					x = new Field();
				} else {
					x = s.field[k];
				}
				// The two branches advance j differently. The first fills two slots, s.field[j]
				// decoded from the whole payload and s.field[j+1] from the token, and moves j on
				// by 2. The second fills one slot from the token through x and moves j on by 1.
				// After a two-slot step, k and j no longer refer to the same descriptor position.
				if (x.struct.toString().endsWith("")) {
					Object o = s.field[j].struct.decode(cmd1, 0);
					sv.field[j] = o;
					o = s.field[++j].struct.decode(Net.hex2bytesSpace(list.get(k)), 0);
					sv.field[j] = o;
					j++;
				} else {

					Object o = x.struct.decode(Net.hex2bytesSpace(list.get(k)), 0);
					sv.field[j] = o;
					j++;
				}
			} else {
				// An empty token still uses up a slot and records the text "-" in place of a
				// decoded value.
				sv.field[j++] = "-";
			}
		}
		return sv;
	
	}

	/**
	 * Same copy-then-delegate shape as parseSeg0; from here to parseSeg45, only the segment number
	 * passed to parseUrtuSegmentField changes.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(9, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg10(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(10, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(11, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg12(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(12, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(13, cmd1, CHAR_FIELD);
	}
	/**
	 * Declared to return Object rather than UrtuSegmentVal. checkFormat4Segment only tests the
	 * result against null, so the wider type makes no difference to it.
	 */
	private Object parseSeg14(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(14, cmd1, CHAR_FIELD);
		
	}
	private Object parseSeg15(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(15, cmd1, CHAR_FIELD);
	
	}
	private Object parseSeg16(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(16, cmd1, CHAR_FIELD);
	
	}
	private Object parseSeg17(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(17, cmd1, CHAR_FIELD);
	}
	private Object parseSeg18(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(18, cmd1, CHAR_FIELD);
	}
	private Object parseSeg19(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(19, cmd1, CHAR_FIELD);
	}
	private Object parseSeg20(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(20, cmd1, CHAR_FIELD);
	}
	private Object parseSeg21(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(21, cmd1, CHAR_FIELD);
	}
	private Object parseSeg22(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(22, cmd1, CHAR_FIELD);
	}
	private Object parseSeg23(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(23, cmd1, CHAR_FIELD);
	}
	private Object parseSeg24(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(24, cmd1, CHAR_FIELD);
	}
	private Object parseSeg25(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(25, cmd1, CHAR_FIELD);
	}
	private Object parseSeg26(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(26, cmd1, CHAR_FIELD);
	}
	private Object parseSeg27(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(27, cmd1, CHAR_FIELD);
	}
	private Object parseSeg28(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(28, cmd1, CHAR_FIELD);
	}
	private Object parseSeg29(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(29, cmd1, CHAR_FIELD);
	}
	private Object parseSeg30(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(30, cmd1, CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg31(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(31, cmd1, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg32(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(32, cmd1, CHAR_FIELD);
	}

	private Object parseSeg33(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(33, cmd1, CHAR_FIELD);
	}
	private Object parseSeg34(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(34, cmd1, CHAR_FIELD);
	}
	private Object parseSeg35(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(35, cmd1, CHAR_FIELD);
	}
	private Object parseSeg36(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(36, cmd1, CHAR_FIELD);
	}
	private Object parseSeg37(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(37, cmd1, CHAR_FIELD);
	}
	private Object parseSeg38(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(38, cmd1, CHAR_FIELD);
	}
	private Object parseSeg39(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(39, cmd1, CHAR_FIELD);
	}
	private Object parseSeg40(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(40, cmd1, CHAR_FIELD);
	}
	private Object parseSeg41(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(41, cmd1, CHAR_FIELD);
	}
	private Object parseSeg42(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(42, cmd1, CHAR_FIELD);
	}
	private Object parseSeg43(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(43, cmd1, CHAR_FIELD);
	}
	private Object parseSeg44(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(44, cmd1, CHAR_FIELD);
	}
	private Object parseSeg45(byte[] cmd, int offset, int len) {
		byte[] cmd1 = new byte[len];
		System.arraycopy(cmd, offset, cmd1, 0, len);
		return parseUrtuSegmentField(45, cmd1, CHAR_FIELD);
	}
	
	/**
	 * Joins the reply list into one buffer in list order and adds no separator, so parse relies on
	 * the CHAR_SEG bytes already inside the replies to find segment boundaries again. First, any
	 * 5-byte entry at index 13, 14 or 37 to 45 is replaced by an empty array in the caller's own
	 * list, so the list passed in is modified. A null entry throws NullPointerException.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		int intByte = 0;
		for(int i = 0 ; i<cmds.size();i++) {
			// Example: entries of 12, 5 and 20 bytes at indices 12, 13 and 15 add 12 + 0 + 20 = 32
			// bytes to the total, because the 5-byte entry at index 13 is blanked before its
			// length is read.
			if(13==i) {
				if(cmds.get(i).length==5) {
					 cmds.set(i, new byte[]{});
				}
			}else if((14==i)||i>36) {
				if(cmds.get(i).length==5) {
					cmds.set(i, new byte[]{});
				}
			}
			// Lengths are read after any replacement, so a blanked entry adds zero here and zero
			// bytes in the copy loop, which keeps the two loops consistent.
			intByte += cmds.get(i).length;
		}
		
		byte[] bb = new byte[intByte];
		// mm is the write cursor. It moves on by each entry's length after the copy and ends
		// exactly at intByte, so the buffer is filled with no gaps.
		int mm = 0;
		for(int j = 0 ; j<cmds.size();j++) {
			System.arraycopy(cmds.get(j), 0, bb, mm, cmds.get(j).length);
			mm = mm+cmds.get(j).length;
		}
		return bb;
	}

	/**
	 * Rebuilds per-segment values from the buffer that format produced. The buffer is split on
	 * CHAR_SEG, and piece k is paired with seg[k]: it is converted by Net.hex2bytesSpace, trimmed
	 * of HEAD leading and TAIL trailing bytes, split on CHAR_FIELD and decoded field by field into
	 * sv[k]. The buffer must yield at least seg.length pieces, and each converted piece must be at
	 * least HEAD + TAIL = 7 bytes, or indexing or array allocation throws. There is no try block,
	 * so such an exception reaches the caller.
	 */
	@Override
	public DevData parse(byte[] data) {
		DevDataUrtu0996Solar devData = new DevDataUrtu0996Solar(this, data);
		// sv is handed to devData before it is filled, and devData.seg refers to the same array,
		// so it sees every slot written below.
		UrtuSegmentVal[] sv = new UrtuSegmentVal[seg.length];
		devData.seg = sv;
		List<String> list = stringSplit(data,CHAR_SEG);
		
		for (int k = 0; k < seg.length; k++) {
			UrtuSegment s = seg[k];
			sv[k] = new UrtuSegmentVal();
			sv[k].field = new Object[s.field.length];
			// Example: a piece that converts to 20 bytes gives a destTemp of 20 - 5 - 2 = 13
			// bytes, copied from source indices 5 to 17.
			byte[] srcTemp = Net.hex2bytesSpace(list.get(k));
			byte[] destTemp = new byte[srcTemp.length - HEAD - TAIL];
			System.arraycopy(srcTemp, HEAD, destTemp, 0, destTemp.length);
			List<String> one = stringSplit(destTemp,CHAR_FIELD);
			Field x = null;
			// m walks the field tokens and j the output slot. The else branch below and each empty
			// token move j on by one, and an empty token stores "-" in place of a decoded value.
			for (int m = 0, j = 0; m < one.size(); m++) {
				if (one.get(m) != null && one.get(m).length() > 0) {
					// Unlike parseSeg8, the descriptor is taken at output position j rather than
					// token position m, and there is no fallback for a null descriptor, so a null
					// entry in s.field throws when its struct is read.
					x = s.field[j];
					if (x.struct.toString().endsWith("")) {
						Object o = s.field[j].struct.decode(data, 0);
						sv[k].field[j] = o;
						o = s.field[++j].struct.decode(Net.hex2bytesSpace(one.get(m)), 0);
						sv[k].field[j] = o;m--;
					} else {
						Object o = x.struct.decode(Net.hex2bytesSpace(one.get(m)), 0);
						sv[k].field[j] =o;
						j++;
					}
				} else {
					sv[k].field[j++] = "-";
				}
			}
		}
		return devData;
	}

	/**
	 * Compares the two bytes at length-3 and length-2 with a CRC16 taken over bytes 0 to length-4;
	 * the final byte is in neither range. Example: for a 12-byte reply, the CRC covers bytes 0 to
	 * 8 and is compared with bytes 9 and 10, and byte 11 is ignored.
	 */
	public final boolean checkCrc(byte[] cmd) {
		byte[] crc = Net.short2byte(Crypto.crc16(cmd, 0, cmd.length - 3));
		// CRC bytes that collide with '(', CR or LF are sent incremented by one
		for (int i = 0; i < crc.length; i++) {
			// Raising 0x0d to 0x0e means a computed CRC byte can never equal CHAR_SEG, the byte
			// that parse splits on. The received bytes must carry the same adjustment for the
			// comparison below to match.
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
				crc[i] += 1;
		}
		// Both sides are read as shorts through Net.byte2short, so exactly two bytes of each array
		// take part in the comparison.
		return Net.byte2short(cmd, cmd.length - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * Computes the same adjusted CRC16 as checkCrc, over bytes 0 to length-4, and writes it into
	 * bytes length-3 and length-2 of dat itself. The argument is therefore modified, and the
	 * returned reference is the same array. Example: for a 19-byte array, the CRC of bytes 0 to 15
	 * goes into bytes 16 and 17, and byte 18 is left as it was.
	 */
	public final static byte[] paseDate(byte[] dat) {

		String a = Net.byte2HexStr(dat);
		for (int i = 0; i < dat.length; i++) {
			if (("").equals(a))
				;
		}
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {

			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
				crc[i] += 1;
		}
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	// writes the byte sum (mod 256) as three ASCII decimal digits before the trailing byte
	public final static byte[] checksum(byte[] cmd) {
		int chkSum = 0;
		// Sums bytes 0 to length-5, which is everything ahead of the three digit slots and the
		// final byte; for the 19-byte fetch frame, that is bytes 0 to 14. Each byte is rendered as
		// hex by Net.byte2HexStr and parsed back in base 16 before it is added.
		for (int i = 0; i < cmd.length - 4; i++) {
			chkSum += Integer.valueOf(Net.byte2HexStr(cmd, i, 1), 16);
		}
		// Keeps the low 8 bits, giving 0 to 255. Example: a sum of 935 becomes 935 & 0xFF = 167,
		// which is written as the three digits 1, 6 and 7.
		chkSum = chkSum & 0xFF;
		String string = String.valueOf(chkSum);
		int len = String.valueOf(chkSum).length();
		// Left-pads with the character 0 to three characters, so 7 becomes 007 and 42 becomes 042.
		// The masked value is at most 255, so the string never exceeds three characters and the
		// three-byte copy below always has exactly three bytes to take.
		if (len < 3) {
			for (int i = 0; i < 3 - len; i++) {
				string = 0 + string;
			}
		}
		byte[] strToByte = string.getBytes();
		// The digits overwrite bytes length-4 to length-2 and leave the final byte untouched, so
		// cmd must be at least 4 bytes long.
		System.arraycopy(strToByte, 0, cmd, cmd.length - 4, 3);
		return cmd;
	}
	/**
	 * Turns the bytes into one string through String.format, with one format piece appended and
	 * one argument passed per byte. It then splits that string on a regular expression formatted
	 * from spilitChar and applies one more replaceAll to every token. An empty dat gives an empty
	 * string, and split then returns a single empty token, which parseSeg8 and parse record as one
	 * "-" slot.
	 */
	private List<String> stringSplit(byte[] dat,byte spilitChar) {
		Object[] s = new Object[dat.length];
		StringBuilder format = new StringBuilder();
		for(int i = 0;i<dat.length;i++) {
			format.append("");
			s[i] = dat[i];
		}
		String str = String.format(format.toString(), s);
		String str1 = String.format("", spilitChar);
		// Arrays.asList gives a fixed-size view; copying it into an ArrayList gives callers an
		// ordinary resizable list.
		List<String> stringTolist = new ArrayList<String>(Arrays.asList(str.split(str1)));
		stringTolist.replaceAll(nn->nn.replaceAll("", ""));
		return stringTolist;
	}
	
	/**
	 * Resolves ft to a list of request frames, for writes that need several requests. A builder is
	 * chosen only by an exact string match, and the first matching comparison wins. An unmatched
	 * name, or a null result from a builder, is logged at error level and returned as null;
	 * success is logged at debug level with the raw value bytes.
	 */
	@Override
	public List<byte[]> fieldCtrls(String dn, byte la, String ft, byte[] val) {
		List<byte[]> cmds = null;
		if("".equals(ft)) {
			cmds = ctrl_std_life_battery_ct_cmds(dn,la,ft,val);
			
		}else if("".equals(ft)) {
			cmds = ctrl_sys_ac_charge_battery(dn,la,ft,val);
		}else if("cts_feed_power_to_utility_cmds".equals(ft)) {
			cmds = ctrl_sys_feed_power_to_utility(dn,la,ft,val);
		}
		else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft,
						Net.byte2HexStrSpace(val));
			return null;
		}
		
		if (cmds == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft,
						Net.byte2HexStrSpace(val));
			return null;
		} else {
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft, Net.byte2HexStrSpace(val));
		}

		return cmds;
	}

	
	/**
	 * Single-frame counterpart of fieldCtrls: ft picks one builder by exact name, and that
	 * builder's frame is returned unchanged. Several names share a builder. The four AC charger
	 * time names all reach ctrl_cts_start_time_for_enable_ac_charger_working, and three std_ names
	 * reach ctrl_std_autoadjust_with_powers, so those names give byte-identical frames for the
	 * same val. Builders index val directly, so a val shorter than a builder expects throws
	 * ArrayIndexOutOfBoundsException out of this method.
	 */
	@Override
	
	public byte[] fieldCtrl(String dn, byte la, String ft, byte[] val) {
		byte[] cmds = null;
		if ("cts_solar_charge_battery".equals(ft)) {
			cmds = ctrl_sys_solar_charge_battery(dn,la,ft,val);
		}else if("cts_loads_when_solar_input_normal".equals(ft)) {
			cmds = ctrl_sys_loads_when_solar_input_normal(dn,la,ft,val);
		}else if("cts_loads_when_solar_input_loss".equals(ft)) {
			cmds = ctrl_sys_loads_when_solar_input_loss(dn,la,ft,val);
			
		}else if("cts_utility_when_solar_input_normal".equals(ft)) {
			cmds = ctrl_sys_utility_when_solar_input_normal(dn,la,ft,val);
			
		}else if("cts_utility_when_solar_input_loss".equals(ft)) {
			cmds = ctrl_sys_utility_when_solar_input_loss(dn,la,ft,val);
			
		}else if("std_derating_funcation".equals(ft)) {
			cmds = ctrl_sys_derating_funcation(dn,la,ft,val);
			
		}else if("gd_bse_input_voltage".equals(ft)) {
			cmds = ctrl_gd_bse_input_voltage(dn,la,ft,val);
			
		}else if("gd_bse_output_frequency".equals(ft)) {
			cmds = ctrl_gd_bse_output_frequency(dn,la,ft,val);
			
		}else if("cts_start_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(dn,la,ft,val);
			
		}else if("cts_endin_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(dn,la,ft,val);			
		}else if("cts_secstart_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(dn,la,ft,val);			
		}else if("cts_secendin_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(dn,la,ft,val);			
		}else if("cts_scheduled_time_for_ac_output_on".equals(ft)) {
			cmds = ctrl_cts_scheduled_time_for_ac_output_on(dn,la,ft,val);			
		}else if("cts_scheduled_time_for_ac_output_off".equals(ft)) {
			cmds = ctrl_cts_scheduled_time_for_ac_output_off(dn,la,ft,val);			
		}else if("gcp_set_ac_input_highest_voltage".equals(ft)) {
			cmds = ctrl_gd_set_ac_input_highest_voltage(dn,la,ft,val);			
		}else if("gcp_set_ac_input_lowest_voltage".equals(ft)) {
			cmds = ctrl_gd_set_ac_input_lowest_voltage(dn,la,ft,val);			
		}else if("gcp_set_ac_input_highest_frequency".equals(ft)) {
			cmds = ctrl_gd_set_ac_input_highest_frequency(dn,la,ft,val);			
		}else if("gcp_set_ac_input_lowest_frequency".equals(ft)) {
			cmds = ctrl_gd_set_ac_input_lowest_frequency(dn,la,ft,val);			
		}else if("gcp_set_wait_time_for_feed_power".equals(ft)) {
			cmds = ctrl_gd_set_wait_time_for_feed_power(dn,la,ft,val);			
		}else if("gcp_grid_connected_reactive_power".equals(ft)) {
			cmds = ctrl_gd_grid_connected_reactive_power(dn,la,ft,val);			
		}else if("gcp_max_grid_connected_average_voltage".equals(ft)) {
			cmds = ctrl_gd_max_grid_connected_average_voltage(dn,la,ft,val);			
		}else if("gcp_set_max_feed_in_power".equals(ft)) {
			cmds = ctrl_gd_set_max_feed_in_power(dn,la,ft,val);			
		}else if("gcp_set_feed_in_power_factor".equals(ft)) {
			cmds = ctrl_gd_set_feed_in_power_factor(dn,la,ft,val);			
		}else if("bat_set_solar_input_highest_voltage".equals(ft)) {
			cmds = ctrl_gd_set_solar_input_highest_voltage(dn,la,ft,val);			
		}else if("bat_set_solar_input_lowest_voltage".equals(ft)) {
			cmds = ctrl_gd_set_solar_input_lowest_voltage(dn,la,ft,val);			
		}else if("bat_set_solar_input_highest_mppt_voltage".equals(ft)) {
			cmds = ctrl_gd_set_solar_input_highest_mppt_voltage(dn,la,ft,val);			
		}else if("bat_set_solar_input_lowest_mppt_voltage".equals(ft)) {
			cmds = ctrl_gd_set_solar_input_lowest_mppt_voltage(dn,la,ft,val);			
		}else if("bat_set_battery_maximum_charge_current".equals(ft)) {
			cmds = ctrl_gd_set_battery_maximum_charge_current(dn,la,ft,val);			
		}else if("bat_set_max_ac_charging_current".equals(ft)) {
			cmds = ctrl_gd_set_max_ac_charging_current(dn,la,ft,val);			
		}else if("bat_charging_bulk_voltage".equals(ft)) {
			cmds = ctrl_bat_set_battery_maximum_constant_charge_voltage(dn,la,ft,val);			
		}else if("bat_charging_float_voltage".equals(ft)) {
			cmds = ctrl_bat_set_battery_maximum_float_charge_voltage(dn,la,ft,val);			
		}else if("bat_battery_cut_off_voltage".equals(ft)) {
			// bat_battery_cut_off_voltage, bat_battery_charging_voltage,
			// bat_battery_dischargevoltage and bat_equalization_period each reach a different
			// builder. All four builders emit the same 30-byte layout, so which of them runs does
			// not change the frame.
			cmds = ctrl_bat_set_battery_under_voltage(dn,la,ft,val);			
		}else if("bat_battery_charging_voltage".equals(ft)) {
			cmds = ctrl_bat_set_battery_under_back_voltage(dn,la,ft,val);			
		}else if("bat_battery_dischargevoltage".equals(ft)) {
			cmds = ctrl_bat_set_battery_weak_voltage_hybrid_mode(dn,la,ft,val);			
		}else if("bat_equalization_period".equals(ft)) {
			cmds = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(dn,la,ft,val);			
		}else if("bat_set_discharge_max_current_in_hybrid_mode".equals(ft)) {
			cmds = ctrl_bat_set_discharge_max_current_in_hybrid_mode(dn,la,ft,val);			
		}else if("bat_set_r_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(dn,la,ft,val);			
		}else if("bat_set_s_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = ctrl_gd_set_s_phass_feeding_grid_power_calibration(dn,la,ft,val);			
		}else if("bat_set_t_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = gd_set_t_phass_feeding_grid_power_calibration(dn,la,ft,val);			
		}else if("bat_set_lcd_sleep_wait_time".equals(ft)) {
			cmds = ctrl_bse_set_lcd_sleep_wait_time(dn,la,ft,val);			
		}else if("std_parallel_for_output".equals(ft)) {
			cmds = ctrl_bat_parallel_for_output(dn,la,ft,val);			
		}else if("cts_machine_supply_power_to_the_loads".equals(ft)) {
			cmds = ctrl_bat_machine_supply_power_to_the_loads(dn,la,ft,val);			
		}else if("std_buzzer".equals(ft)) {
			cmds = ctrl_std_buzzer_ctrl_a(dn,la,ft,val);			
		}else if("std_overload_restart".equals(ft)) {
			cmds = ctrl_std_overload_restart_ctrl_d(dn,la,ft,val);	
		}else if("std_temperature_restart".equals(ft)) {
			cmds = ctrl_std_temperature_restart_ctrl_e(dn,la,ft,val);
		}else if("std_backlight_function".equals(ft)) {
			cmds = ctrl_std_backlight_function_ctrl_f(dn,la,ft,val);			
		}else if("std_primary_source_alarm".equals(ft)) {
			cmds = ctrl_std_primary_source_alarm_ctrl_g(dn,la,ft,val);			
		}else if("std_power_for_grid_frequency".equals(ft)) {
			// The builder that runs is the one in the branch, whatever its own name says:
			// std_power_for_grid_frequency reaches the _ctrl_h builder, and std_fault_code_record
			// reaches the _ctrl_i builder.
			cmds = ctrl_std_fault_code_record_ctrl_h(dn,la,ft,val);			
		}else if("std_fault_code_record".equals(ft)) {
			cmds = ctrl_std_machine_type_ctrl_i(dn,la,ft,val);			
		}else if("std_overload_bypass".equals(ft)) {
			cmds = ctrl_std_overload_bypass_ctrl_b(dn,la,ft,val);			
		}else if("std_lcd_return_to_default_display".equals(ft)) {
			cmds = ctrl_std_lcd_return_to_default_display_ctrl_c(dn,la,ft,val);			
		}else if("std_supply_power_to_the_load".equals(ft)) {
			cmds = ctrl_std_supply_power_to_the_load_ctrl_n(dn,la,ft,val);			
		}else if("cts_set_date_time".equals(ft)) {
			cmds = ctrl_cts_set_date_time(dn,la,ft,val);			
		}else if("sys_set_default".equals(ft)) {
			// ctrl_sys_set_default returns an empty but non-null array, so this name passes the
			// null check below and is logged as a success.
			cmds = ctrl_sys_set_default(dn,la,ft,val);			
		}else if("std_life_battery".equals(ft)) {
			cmds = ctrl_std_life_battery_ctrl(dn,la,ft,val);			
		}else if("std_autoadjust_with_powers".equals(ft)) {
			cmds = ctrl_std_autoadjust_with_powers(dn,la,ft,val);			
		}else if("std_djust_the_starting_power".equals(ft)) {
			cmds = ctrl_std_autoadjust_with_powers(dn,la,ft,val);			
		}else if("std_pf_when_the_power_reache".equals(ft)) {
			cmds = ctrl_std_autoadjust_with_powers(dn,la,ft,val);			
		}else if("bse_solar_supply".equals(ft)) {
			cmds = ctrl_bse_solar_supply(dn,la,ft,val);			
		}else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft,
						Net.byte2HexStrSpace(val));
			return null;
		}
		if (cmds == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft,
						Net.byte2HexStrSpace(val));
			return null;
		} else {
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", dn, la, ft, Net.byte2HexStrSpace(val));
		}
		return cmds;
	}
	
	/**
	 * The single-frame builders from here on share one shape: a fixed run of leading bytes, the
	 * caller's val bytes in order, and a closing 0x0d. val must reach the highest index used. This
	 * one is 8 fixed bytes, val[0] and val[1], then 0x0d, for 11 bytes in all.
	 */
	private byte[] ctrl_bse_solar_supply(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x36,0x53,0x45,0x50,val[0],val[1],0x0d};
	}

	/**
	 * 9 fixed bytes, then val[0] to val[8], then 0x0d, for 19 bytes; the three std_ names that
	 * fieldCtrl routes here all put their val into this same layout.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x34,0x41,0x41,0x50,0x46,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],0x0d};
	}

	/**
	 * 7 fixed bytes, one value byte and the terminator, for 9 bytes.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x42,0x54,val[0],0x0d};
	}

	/**
	 * Byte for byte the same template as ctrl_std_supply_power_to_the_load_ctrl_n, so both names
	 * produce identical frames for the same val[0].
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x4c,0x4f,0x4e,val[0],0x0d};
	}

	/**
	 * 9 fixed bytes, then val[0], then 0x0d, for 11 bytes.
	 */
	private byte[] ctrl_bat_parallel_for_output(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x36,0x50,0x41,0x4c,0x45,val[0],0x0d};
	}

	/**
	 * 8 fixed bytes and two value bytes, for 11 bytes including the terminator.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x36,0x4c,0x53,0x54,val[0],val[1],0x0d};
	}

	/**
	 * The T, S and R calibration builders differ only in the byte at index 7. Each takes val[0] to
	 * val[5] after 11 fixed bytes and produces 18 bytes.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x54,0x41,0x44,0x4a,val[0],val[1],val[2],val[3],val[4],val[5],0x0d};
	}

	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x53,0x41,0x44,0x4a,val[0],val[1],val[2],val[3],val[4],val[5],0x0d};
	}

	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x33,0x46,0x50,0x52,0x41,0x44,0x4a,val[0],val[1],val[2],val[3],val[4],val[5],0x0d};
	}

	/**
	 * 9 fixed bytes and four value bytes, for 14 bytes in all.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x42,0x44,0x43,0x4d,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * This builder and the next three emit identical 30-byte frames: 10 fixed bytes, val[0] to
	 * val[18], then the terminator. val therefore needs at least 19 bytes.
	 */
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9],
				val[10],val[11],val[12],val[13],val[14],val[15],val[16],val[17],val[18],0x0d};
	}

	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9],
				val[10],val[11],val[12],val[13],val[14],val[15],val[16],val[17],val[18],0x0d};
	}

	private byte[] ctrl_bat_set_battery_under_back_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9],
									 val[10],val[11],val[12],val[13],val[14],val[15],val[16],val[17],val[18],0x0d};
	}

	private byte[] ctrl_bat_set_battery_under_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x32,0x35,0x42,0x41,0x54,0x44,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9]
											 ,val[10],val[11],val[12],val[13],val[14],val[15],val[16],val[17],val[18],0x0d};
	}

	/**
	 * The same frame as the constant-charge builder below: two 4-byte values separated by a
	 * CHAR_FIELD byte at index 14, 20 bytes in total, so a single val of at least 8 bytes carries
	 * both values.
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x35,0x4d,0x43,0x48,0x47,0x56,val[0],val[1],val[2],val[3],0x2c,val[4],val[5],val[6],val[7],0x0d};
	}

	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x35,0x4d,0x43,0x48,0x47,0x56,val[0],val[1],val[2],val[3],0x2c,val[4],val[5],val[6],val[7],0x0d};
	}

	/**
	 * 11 fixed bytes and four value bytes, for 16 bytes.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x31,0x4d,0x55,0x43,0x48,0x47,0x43,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * 10 fixed bytes and four value bytes, for 15 bytes.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x30,0x4d,0x43,0x48,0x47,0x43,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * This and the next builder use 11 fixed bytes that differ only at index 9, then val[0] to
	 * val[3], for 16 bytes each.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x31,0x4d,0x50,0x50,0x54,0x4c,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x31,0x4d,0x50,0x50,0x54,0x48,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * This and the next builder use 9 fixed bytes that differ only at index 7, then four value
	 * bytes, for 14 bytes each.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x53,0x49,0x4c,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	private byte[] ctrl_gd_set_solar_input_highest_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x53,0x49,0x48,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * 9 fixed bytes and three value bytes, for 13 bytes.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x38,0x46,0x50,0x50,0x46,val[0],val[1],val[2],0x0d};
	}

	/**
	 * 9 fixed bytes and six value bytes, for 16 bytes.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x31,0x47,0x50,0x4d,0x50,val[0],val[1],val[2],val[3],val[4],val[5],0x0d};
	}

	/**
	 * 10 fixed bytes and four value bytes, for 15 bytes.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x30,0x47,0x4c,0x54,0x48,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * 9 fixed bytes and five value bytes, for 15 bytes.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x30,0x46,0x50,0x52,0x41,val[0],val[1],val[2],val[3],val[4],0x0d};
	}

	/**
	 * 7 fixed bytes and three value bytes, for 11 bytes.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x36,0x46,0x54,val[0],val[1],val[2],0x0d};
	}

	/**
	 * This and the next three AC input builders share 9 fixed bytes that differ only at indices 7
	 * and 8, each followed by val[0] to val[3], for 14 bytes.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x47,0x4f,0x4c,0x46,val[0],val[1],val[2],val[3],0x0d};
	}

	private byte[] ctrl_gd_set_ac_input_highest_frequency(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x47,0x4f,0x48,0x46,val[0],val[1],val[2],val[3],0x0d};
	}

	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x47,0x4f,0x4c,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	private byte[] ctrl_gd_set_ac_input_highest_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x39,0x47,0x4f,0x48,0x56,val[0],val[1],val[2],val[3],0x0d};
	}

	/**
	 * This and the four ctrl_sys_ builders below, ctrl_sys_solar_charge_battery and the fallback
	 * frame of ctrl_sys_ac_charge_battery all share one 10-byte template: the byte at index 7
	 * differs, and val[0] sits at index 8.
	 */
	private byte[] ctrl_sys_derating_funcation(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x48,val[0],0x0d};
	}

	private byte[] ctrl_sys_utility_when_solar_input_loss(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x47,val[0],0x0d};
	}

	private byte[] ctrl_sys_utility_when_solar_input_normal(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x46,val[0],0x0d};
	}

	private byte[] ctrl_sys_loads_when_solar_input_loss(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x45,val[0],0x0d};
	}

	private byte[] ctrl_sys_loads_when_solar_input_normal(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x44,val[0],0x0d};
	}

	/**
	 * Returns one empty request when Net.byte2HexStr renders value as 31, and otherwise three
	 * empty requests, so only the count of entries depends on value.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String dn,byte devip, String id, byte[] value) {

		List<byte[]> cmds = new ArrayList<byte[]>();
		if(Net.byte2HexStr(value).equals("31")){
			
			cmds.add(new byte[] {});
			return cmds;
		}
		
		byte mode = value[0];
		byte[] cmd = new byte[] {};
		byte[] cmd1 = new byte[] {};
		byte[] cmd2 = new byte[] {};
		cmds.add(cmd);
		cmds.add(cmd1);
		cmds.add(cmd2);
		return cmds;
		
	}

	/**
	 * Returns four empty requests when value renders as 30, one when it renders as 31, and six for
	 * anything else; the 30 test runs first.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String dn,byte devip, String id, byte[] value) {

		List<byte[]> cmds = new ArrayList<byte[]>();
		if(Net.byte2HexStr(value).equals("30")){
			
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			return cmds;
		}
		if(Net.byte2HexStr(value).equals("31")){
			
			cmds.add(new byte[] {});
			return cmds;
		}
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
		
	}

	/**
	 * Values rendering as 32, 31 or 30 each give two empty requests. Anything else gives one
	 * 10-byte frame that carries value[0] at index 8, so value must then hold at least one byte.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String dn,byte devip, String id, byte[] value) {

		List<byte[]> cmds = new ArrayList<byte[]>();
		if(Net.byte2HexStr(value).equals("32")) {
			cmds.add(new byte [] {});
			cmds.add(new byte [] {});
		}else if(Net.byte2HexStr(value).equals("31")) {
			cmds.add(new byte [] {});	
			cmds.add(new byte [] {});
		}else if(Net.byte2HexStr(value).equals("30")) {
			cmds.add(new byte [] {});	
			cmds.add(new byte [] {});
		}else {
			byte[] cmd = new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x42,value[0],0x0d} ;
			cmds.add(cmd);
		}
		
		

		return cmds;
		
	}

	/**
	 * 8 fixed bytes, then val[0] to val[11], then 0x0d, for 21 bytes; val needs at least 12 bytes.
	 */
	private byte[] ctrl_cts_set_date_time(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x36,0x44,0x41,0x54,val[0],val[1],val[2],val[3],val[4],val[5],
				val[6],val[7],val[8],val[9],val[10],val[11],0x0d};
	}	

	/**
	 * Identical to the scheduled-on builder below: 9 fixed bytes, val[0] to val[8] and the
	 * terminator, for 19 bytes, so the on and off frames differ only by what val holds.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x34,0x41,0x43,0x4c,0x54,val[0],val[1],val[2],val[3],val[4],
				val[5],val[6],val[7],val[8],0x0d};
	}

	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x31,0x34,0x41,0x43,0x4c,0x54,val[0],val[1],val[2],val[3],val[4]
				,val[5],val[6],val[7],val[8],0x0d};
	}

	/**
	 * 9 fixed bytes, val[0] to val[18] and 0x0d, for 29 bytes. All four AC charger time names
	 * reach this builder, so only val tells their frames apart.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x32,0x34,0x41,0x43,0x43,0x54,val[0],val[1],val[2],val[3],val[4],
				val[5],val[6],val[7],val[8],val[9],val[10],val[11],val[12],val[13],val[14],val[15],
				val[16],val[17],val[18],0x0d};
	}

	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String dn, byte la, String ft, byte[] val) {
			
			return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x4c,0x4f,0x4e,val[0],0x0d};
	}

	/**
	 * This and the other _ctrl_ letter builders below emit 9 bytes: six shared fixed bytes, val[0]
	 * at index 6, a byte at index 7 that differs per builder, and 0x0d.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x49,0x0d};
	}

	private byte[] ctrl_std_fault_code_record_ctrl_h(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x48,0x0d};
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x47,0x0d};
	}

	private byte[] ctrl_std_backlight_function_ctrl_f(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x46,0x0d};
	}

	private byte[] ctrl_std_temperature_restart_ctrl_e(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x45,0x0d};
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x44,0x0d};
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x43,0x0d};
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x42,0x0d};
	}

	private byte[] ctrl_std_buzzer_ctrl_a(String dn, byte la, String ft, byte[] val) {
			
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x50,val[0],0x41,0x0d};
	}

	private byte[] ctrl_sys_solar_charge_battery(String dn, byte la, String ft, byte[] val) {
			
		return new byte[] {0x5e,0x53,0x30,0x30,0x35,0x45,0x44,0x41,val[0],0x0d};
	}

	private final byte[] ctrl_sys_set_default(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {};
	}

	/**
	 * 6 fixed bytes and two value bytes, for 9 bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x34,0x46,val[0],val[1],0x0d};
	}

	/**
	 * 6 fixed bytes and four value bytes, for 11 bytes.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String dn, byte la, String ft, byte[] val) {
		
		return new byte[] {0x5e,0x53,0x30,0x30,0x36,0x56,val[0],val[1],val[2],val[3],0x0d};
	}
	/**
	 * Maps ft to a read request by exact name, with the same logging and null handling as
	 * fieldCtrl. Every read_ builder in this class returns a new empty array, which is not null,
	 * so each recognised name returns an empty request and is logged at debug level, and only an
	 * unrecognised name returns null. std_machine_type is recognised here with no branch in
	 * fieldCtrl, while sys_set_default appears only in fieldCtrl.
	 */
	@Override
	public byte[] ctrlRead(String dn, byte la, String ft) {

		byte[] cmds = null;
		if ("cts_solar_charge_battery".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("cts_feed_power_to_utility_cmds".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("cts_loads_when_solar_input_normal".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("cts_loads_when_solar_input_loss".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("cts_utility_when_solar_input_normal".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("cts_utility_when_solar_input_loss".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("std_derating_funcation".equals(ft)) {
			cmds = read_bse_output_source_priority(dn,la,ft);
		}else if("gd_bse_input_voltage".equals(ft)) {
			cmds = read_gd_bse_input_voltage(dn,la,ft);
		}else if("gd_bse_output_frequency".equals(ft)) {
			cmds = read_gd_bse_output_frequency(dn,la,ft);
		}else if("cts_start_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(dn,la,ft);
		}else if("cts_endin_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(dn,la,ft);
		}else if("cts_secstart_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(dn,la,ft);
		}else if("cts_secendin_time_for_enable_ac_charger_working".equals(ft)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(dn,la,ft);
		}else if("cts_scheduled_time_for_ac_output_on".equals(ft)) {
			cmds = read_cts_scheduled_time_for_ac_output_off(dn,la,ft);
		}else if("cts_scheduled_time_for_ac_output_off".equals(ft)) {
			cmds = read_cts_scheduled_time_for_ac_output_off(dn,la,ft);
		}else if("gcp_set_ac_input_highest_voltage".equals(ft)) {
			cmds = read_gd_set_ac_input_voltage(dn,la,ft);			
		}else if("gcp_set_ac_input_lowest_voltage".equals(ft)) {
			cmds = read_gd_set_ac_input_voltage(dn,la,ft);			
		}else if("gcp_set_ac_input_highest_frequency".equals(ft)) {
			cmds = read_gd_set_ac_input_lowest_frequency(dn,la,ft);			
		}else if("gcp_set_ac_input_lowest_frequency".equals(ft)) {
			cmds = read_gd_set_ac_input_lowest_frequency(dn,la,ft);			
		}else if("gcp_set_wait_time_for_feed_power".equals(ft)) {
			cmds = read_gd_set_wait_time_for_feed_power(dn,la,ft);			
		}else if("gcp_grid_connected_reactive_power".equals(ft)) {
			cmds = read_gd_grid_connected_reactive_power(dn,la,ft);			
		}else if("gcp_max_grid_connected_average_voltage".equals(ft)) {
			cmds = read_gd_max_grid_connected_average_voltage(dn,la,ft);			
		}else if("gcp_set_max_feed_in_power".equals(ft)) {
			cmds = read_gd_set_max_feed_in_power(dn,la,ft);			
		}else if("gcp_set_feed_in_power_factor".equals(ft)) {
			cmds = read_gd_set_feed_in_power_factor(dn,la,ft);			
		}else if("bat_set_solar_input_highest_voltage".equals(ft)) {
			cmds = read_gd_set_solar_input_highest_voltage(dn,la,ft);			
		}else if("bat_set_solar_input_lowest_voltage".equals(ft)) {
			cmds = read_gd_set_solar_input_lowest_voltage(dn,la,ft);			
		}else if("bat_set_solar_input_highest_mppt_voltage".equals(ft)) {
			cmds = read_gd_set_solar_input_highest_mppt_voltage(dn,la,ft);			
		}else if("bat_set_solar_input_lowest_mppt_voltage".equals(ft)) {
			cmds = read_gd_set_solar_input_lowest_mppt_voltage(dn,la,ft);			
		}else if("bat_set_battery_maximum_charge_current".equals(ft)) {
			cmds = read_gd_set_battery_maximum_charge_current(dn,la,ft);			
		}else if("bat_set_max_ac_charging_current".equals(ft)) {
			cmds = read_gd_set_max_ac_charging_current(dn,la,ft);			
		}else if("bat_charging_bulk_voltage".equals(ft)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(dn,la,ft);			
		}else if("bat_charging_float_voltage".equals(ft)) {
			cmds = read_bat_set_battery_maximum_float_charge_voltage(dn,la,ft);			
		}else if("bat_battery_cut_off_voltage".equals(ft)) {
			cmds = read_bat_set_battery_under_voltage(dn,la,ft);			
		}else if("bat_battery_charging_voltage".equals(ft)) {
			cmds = read_bat_set_battery_under_back_voltage(dn,la,ft);			
		}else if("bat_battery_dischargevoltage".equals(ft)) {
			cmds = read_bat_set_battery_weak_voltage_hybrid_mode(dn,la,ft);			
		}else if("bat_equalization_period".equals(ft)) {
			cmds = read_bat_set_battery_weak_back_voltage_hybrid_mode(dn,la,ft);			
		}else if("bat_set_discharge_max_current_in_hybrid_mode".equals(ft)) {
			cmds = read_bat_set_discharge_max_current_in_hybrid_mode(dn,la,ft);			
		}else if("bat_set_s_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = read_bat_gd_set_r_phass_feeding_grid_power_calibration(dn,la,ft);			
		}else if("bat_set_r_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = read_gd_set_s_phass_feeding_grid_power_calibration(dn,la,ft);			
		}else if("bat_set_t_phass_feeding_grid_power_calibration".equals(ft)) {
			cmds = read_gd_set_t_phass_feeding_grid_power_calibration(dn,la,ft);			
		}else if("bat_set_lcd_sleep_wait_time".equals(ft)) {
			cmds = read_bse_set_lcd_sleep_wait_time(dn,la,ft);			
		}else if("std_parallel_for_output".equals(ft)) {
			cmds = read_bat_parallel_for_output(dn,la,ft);			
		}else if("cts_machine_supply_power_to_the_loads".equals(ft)) {
			cmds = read_cts_machine_supply_power_to_the_loads(dn,la,ft);			
		}else if("std_buzzer".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);			
		}else if("std_overload_restart".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_temperature_restart".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_backlight_function".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_primary_source_alarm".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_fault_code_record".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_overload_bypass".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_lcd_return_to_default_display".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_supply_power_to_the_load".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_machine_type".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("std_power_for_grid_frequency".equals(ft)) {
			cmds = read_ctrl_std_buzzer_ctrl(dn,la,ft);  
		}else if("cts_set_date_time".equals(ft)) {
			cmds = read_cts_set_date_time(dn,la,ft);			
		}else if("std_autoadjust_with_powers".equals(ft)) {
			cmds = read_std_autoadjust_with_powers(dn,la,ft);			
		}else if("std_djust_the_starting_power".equals(ft)) {
			cmds = read_std_autoadjust_with_powers(dn,la,ft);			
		}else if("std_pf_when_the_power_reache".equals(ft)) {
			cmds = read_std_autoadjust_with_powers(dn,la,ft);			
		}else if("std_life_battery".equals(ft)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(dn,la,ft);			
		}else if("".equals(ft)) {
			cmds = read_std_life_battery_ct_cmds(dn,la,ft);			
		}else if("bse_solar_supply".equals(ft)) {
			cmds = read_bse_solar_supply(dn,la,ft);			
		}else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", dn, la, ft);
			return null;
	
		}
		if (cmds == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", dn, la, ft);
			return null;
		} else {
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s", dn, la, ft);
		}

		return cmds;
	}


	
	private byte[] read_std_life_battery_ct_cmds(String dn, byte la, String ft) {
			
		return new byte[] {};
	}

	/**
	 * Serves the three std_ names that fieldCtrl sends to ctrl_std_autoadjust_with_powers.
	 */
	private byte[] read_std_autoadjust_with_powers(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Shared by eleven std_ names in ctrlRead, from std_buzzer through
	 * std_power_for_grid_frequency.
	 */
	private byte[] read_ctrl_std_buzzer_ctrl(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bse_set_lcd_sleep_wait_time(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_back_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_max_ac_charging_current(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_battery_maximum_charge_current(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_feed_in_power_factor(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_max_feed_in_power(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bat_parallel_for_output(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_bse_input_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_cts_machine_supply_power_to_the_loads(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_grid_connected_reactive_power(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_set_wait_time_for_feed_power(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Serves both the highest and the lowest AC input frequency names.
	 */
	private byte[] read_gd_set_ac_input_lowest_frequency(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Serves both the highest and the lowest AC input voltage names.
	 */
	private byte[] read_gd_set_ac_input_voltage(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_cts_set_date_time(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Serves both the scheduled AC output on and off names.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_off(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Serves all four AC charger time names, matching the single builder those names share in
	 * fieldCtrl.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_gd_bse_output_frequency(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	/**
	 * Serves the seven named fields at the top of ctrlRead's chain, six cts_ names plus
	 * std_derating_funcation.
	 */
	private byte[] read_bse_output_source_priority(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

	private byte[] read_bse_solar_supply(String dn, byte la, String ft) {
		
		return new byte[] {};
	}

}
