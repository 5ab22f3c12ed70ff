/*
 * Builds the read frames for one device, checks each reply, joins the replies' payload bytes into
 * one 106-byte block and hands that block to a device-data object for decoding. datFetchCmds
 * returns 26 frames, and each frame's list index is its segment id. The reply to frame N is
 * checked by checkFormat4Segment with segId N, and format takes the 26 replies in that same order.
 * Every reply goes through parseDatas, which drops leading 0xFE bytes, before checkCrc or any
 * fixed offset is applied. The SEG*_LEN constants fix the block layout for checkFormat4Segment,
 * format and parse together, so changing one length moves every later segment.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Supplies the frames and segment layout on top of DevUrtu; parseUrtuSegment, which the parseSeg
 * methods call on this, is not declared here and decides whether a segment's bytes are accepted.
 */
public class DevUrtu0415_005 extends DevUrtu
{
	private final static int PREFIX_SUFFIX = 17;

	/**
	 * Segments 0 to 24 are 4 bytes each and segment 25 is 6, so the joined block is 25 * 4 + 6 =
	 * 106 bytes. Segment N below 25 starts at block offset 4 * N (segment 7 at 28), and segment 25
	 * starts at 100.
	 */
	private final static int SEG0_LEN = 4;
	private final static int SEG1_LEN = 4;
	private final static int SEG2_LEN = 4;
	private final static int SEG3_LEN = 4;
	private final static int SEG4_LEN = 4;
	private final static int SEG5_LEN = 4;
	private final static int SEG6_LEN = 4;
	private final static int SEG7_LEN = 4;
	private final static int SEG8_LEN = 4;
	private final static int SEG9_LEN = 4;
	private final static int SEG10_LEN = 4;
	private final static int SEG11_LEN = 4;
	private final static int SEG12_LEN = 4;
	private final static int SEG13_LEN = 4;
	private final static int SEG14_LEN = 4;
	private final static int SEG15_LEN = 4;
	private final static int SEG16_LEN = 4;
	private final static int SEG17_LEN = 4;
	private final static int SEG18_LEN = 4;
	private final static int SEG19_LEN = 4;
	private final static int SEG20_LEN = 4;
	private final static int SEG21_LEN = 4;
	private final static int SEG22_LEN = 4;
	private final static int SEG23_LEN = 4;
	private final static int SEG24_LEN = 4;
	/**
	 * The only 6-byte segment, and the only one read from reply offset 10 instead of 14.
	 */
	private final static int SEG25_LEN = 6;


	public DevUrtu0415_005()
	{
	}

	/**
	 * The returned list index doubles as the segId for checkFormat4Segment and as the urtuDats
	 * index for format, so the frames must stay in this order; 25 frames are built from pn and a
	 * 26th is fixed.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte slaveAddr)
	{
		// one read frame per segment: the 6-byte address from pn is copied in at offset 5,
		// the checksum is filled in before the trailing 0x16

		byte[] addrBy = Net.hex2bytes(pn);
		ArrayList<byte[]> datFetchCmds = new ArrayList<byte[]>();

		// Every 20-byte frame has 0xFE at 0 to 3, 0x68 at 4, six address bytes at 5 to 10, 0x68 at
		// 11, 0x11 at 12, 0x04 at 13, four frame-specific bytes at 14 to 17, the checksum slot at
		// 18 and 0x16 at 19.
		byte[] cmd0 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x33,0x33,0x33,0x00,0x16};
		// The address must be in place before fillCrc runs, because the checksum covers bytes 4 to
		// 17, address included; with the order swapped the checksum would be taken over the zero
		// placeholders.
		System.arraycopy(addrBy, 0, cmd0, 5, 6);
		// Writes index 18 only; the 0x16 at index 19 is left as is.
		fillCrc(cmd0);
		datFetchCmds.add(cmd0);

		// Differs from cmd0 only at index 15, 0x34 instead of 0x33.
		byte[] cmd1 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x34,0x33,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd1, 5, 6);
		fillCrc(cmd1);
		datFetchCmds.add(cmd1);

		byte[] cmd2 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x35,0x33,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd2, 5, 6);
		fillCrc(cmd2);
		datFetchCmds.add(cmd2);

		byte[] cmd3 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x36,0x33,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd3, 5, 6);
		fillCrc(cmd3);
		datFetchCmds.add(cmd3);

		byte[] cmd4 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x37,0x33,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd4, 5, 6);
		fillCrc(cmd4);
		datFetchCmds.add(cmd4);

		// Index 15 wraps back to 0x33 and index 16 steps to 0x34: for frame K, index 15 holds 0x33
		// + K % 5 and index 16 holds 0x33 + K / 5, so K = 5 gives 0x33 and 0x34.
		byte[] cmd5 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x33,0x34,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd5, 5, 6);
		fillCrc(cmd5);
		datFetchCmds.add(cmd5);

		byte[] cmd6 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x34,0x34,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd6, 5, 6);
		fillCrc(cmd6);
		datFetchCmds.add(cmd6);

		byte[] cmd7 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x35,0x34,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd7, 5, 6);
		fillCrc(cmd7);
		datFetchCmds.add(cmd7);

		byte[] cmd8 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x36,0x34,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd8, 5, 6);
		fillCrc(cmd8);
		datFetchCmds.add(cmd8);

		byte[] cmd9 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x37,0x34,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd9, 5, 6);
		fillCrc(cmd9);
		datFetchCmds.add(cmd9);

		// By the same rule K = 10 gives 0x33 + 0 and 0x33 + 2, that is 0x33 and 0x35.
		byte[] cmd10 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x33,0x35,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd10, 5, 6);
		fillCrc(cmd10);
		datFetchCmds.add(cmd10);

		byte[] cmd11 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x34,0x35,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd11, 5, 6);
		fillCrc(cmd11);
		datFetchCmds.add(cmd11);

		byte[] cmd12 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x35,0x35,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd12, 5, 6);
		fillCrc(cmd12);
		datFetchCmds.add(cmd12);

		byte[] cmd13 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x36,0x35,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd13, 5, 6);
		fillCrc(cmd13);
		datFetchCmds.add(cmd13);

		byte[] cmd14 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x37,0x35,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd14, 5, 6);
		fillCrc(cmd14);
		datFetchCmds.add(cmd14);

		// K = 15 gives 0x33 and 0x36.
		byte[] cmd15 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x33,0x36,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd15, 5, 6);
		fillCrc(cmd15);
		datFetchCmds.add(cmd15);

		byte[] cmd16 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x34,0x36,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd16, 5, 6);
		fillCrc(cmd16);
		datFetchCmds.add(cmd16);

		byte[] cmd17 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x35,0x36,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd17, 5, 6);
		fillCrc(cmd17);
		datFetchCmds.add(cmd17);

		byte[] cmd18 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x36,0x36,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd18, 5, 6);
		fillCrc(cmd18);
		datFetchCmds.add(cmd18);

		byte[] cmd19 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x37,0x36,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd19, 5, 6);
		fillCrc(cmd19);
		datFetchCmds.add(cmd19);

		// K = 20 gives 0x33 and 0x37.
		byte[] cmd20 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x33,0x37,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd20, 5, 6);
		fillCrc(cmd20);
		datFetchCmds.add(cmd20);

		byte[] cmd21 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x34,0x37,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd21, 5, 6);
		fillCrc(cmd21);
		datFetchCmds.add(cmd21);

		byte[] cmd22 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x35,0x37,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd22, 5, 6);
		fillCrc(cmd22);
		datFetchCmds.add(cmd22);

		byte[] cmd23 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x36,0x37,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd23, 5, 6);
		fillCrc(cmd23);
		datFetchCmds.add(cmd23);

		// Last frame built from pn: K = 24 gives 0x37 at both index 15 and index 16.
		byte[] cmd24 = new byte[] {(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,(byte) 0xFE,0x68,0x00,0x00,0x00,0x00,0x00,0x00,0x68,0x11,0x04,0x33,0x37,0x37,0x33,0x00,0x16};
		System.arraycopy(addrBy, 0, cmd24, 5, 6);
		fillCrc(cmd24);
		datFetchCmds.add(cmd24);

		// A fixed 16-byte frame: 0xAA fills the six address positions, the byte after the second
		// 0x68 is 0x13, the length byte is 0x00 and the checksum byte is already in the string.
		byte[] cmd25 = Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16");
		// Added without the address copy or fillCrc, so it is the same for every pn and its
		// checksum byte is never recomputed; its reply is handled as segment 25.
		datFetchCmds.add(cmd25);

		// 26 frames in total, indices 0 to 25.
		return datFetchCmds;
	}

	/**
	 * Each branch strips the preamble, checks the checksum and then asks the matching parseSegN
	 * for a value; a reply is accepted only when the checksum matches and that value is non-null.
	 * Branches 0 to 24 read 4 bytes at pdu offset 14, branch 25 reads 6 bytes at offset 10, and
	 * any other segId returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segId, byte[] dat)
	{
		if (segId == 0)
		{
			// parseDatas reads dat[0] to dat[4], so a dat shorter than five bytes throws instead
			// of returning false.
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				// The debug log shows the stripped pdu, not the raw dat, so the leading 0xFE bytes
				// do not appear in it.
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// In the stripped request layout index 0 is 0x68, 1 to 6 the address, 7 the second
			// 0x68, 8 and 9 the two bytes after it, and 10 to 13 the four frame-specific bytes, so
			// offset 14 is the first byte after them; a pdu shorter than 18 bytes makes the copy
			// in parseSeg0 throw.
			return this.parseSeg0(pdu, 14, SEG0_LEN) != null;
		}
		else if (segId == 1)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// These four bytes later land at block offset 4 in format.
			return this.parseSeg1(pdu, 14, SEG1_LEN) != null;
		}
		else if (segId == 2)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 8 to 11.
			return this.parseSeg2(pdu, 14, SEG2_LEN) != null;
		}
		else if (segId == 3)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 12 to 15.
			return this.parseSeg3(pdu, 14, SEG3_LEN) != null;
		}
		else if (segId == 4)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 16 to 19.
			return this.parseSeg4(pdu, 14, SEG4_LEN) != null;
		}
		else if (segId == 5)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 20 to 23.
			return this.parseSeg5(pdu, 14, SEG5_LEN) != null;
		}
		else if (segId == 6)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 24 to 27.
			return this.parseSeg6(pdu, 14, SEG6_LEN) != null;
		}
		else if (segId == 7)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 28 to 31.
			return this.parseSeg7(pdu, 14, SEG7_LEN) != null;
		}
		else if (segId == 8)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 32 to 35.
			return this.parseSeg8(pdu, 14, SEG8_LEN) != null;
		}
		else if (segId == 9)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 36 to 39.
			return this.parseSeg9(pdu, 14, SEG9_LEN) != null;
		}
		else if (segId == 10)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 40 to 43.
			return this.parseSeg10(pdu, 14, SEG10_LEN) != null;
		}
		else if (segId == 11)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 44 to 47.
			return this.parseSeg11(pdu, 14, SEG11_LEN) != null;
		}
		else if (segId == 12)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 48 to 51.
			return this.parseSeg12(pdu, 14, SEG12_LEN) != null;
		}
		else if (segId == 13)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 52 to 55.
			return this.parseSeg13(pdu, 14, SEG13_LEN) != null;
		}
		else if (segId == 14)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 56 to 59.
			return this.parseSeg14(pdu, 14, SEG14_LEN) != null;
		}
		else if (segId == 15)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 60 to 63.
			return this.parseSeg15(pdu, 14, SEG15_LEN) != null;
		}
		else if (segId == 16)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 64 to 67.
			return this.parseSeg16(pdu, 14, SEG16_LEN) != null;
		}
		else if (segId == 17)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 68 to 71.
			return this.parseSeg17(pdu, 14, SEG17_LEN) != null;
		}
		else if (segId == 18)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 72 to 75.
			return this.parseSeg18(pdu, 14, SEG18_LEN) != null;
		}
		else if (segId == 19)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 76 to 79.
			return this.parseSeg19(pdu, 14, SEG19_LEN) != null;
		}
		else if (segId == 20)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 80 to 83.
			return this.parseSeg20(pdu, 14, SEG20_LEN) != null;
		}
		else if (segId == 21)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 84 to 87.
			return this.parseSeg21(pdu, 14, SEG21_LEN) != null;
		}
		else if (segId == 22)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 88 to 91.
			return this.parseSeg22(pdu, 14, SEG22_LEN) != null;
		}
		else if (segId == 23)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 92 to 95.
			return this.parseSeg23(pdu, 14, SEG23_LEN) != null;
		}
		else if (segId == 24)
		{
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Later fills block bytes 96 to 99, the last 4-byte segment.
			return this.parseSeg24(pdu, 14, SEG24_LEN) != null;
		}
		else if (segId == 25)
		{
			// This reply answers the fixed cmd25 frame rather than one built from pn.
			final byte[] pdu = this.parseDatas(dat);

			// 对数据做crc校验
			if (!checkCrc(pdu))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(pdu));
				return false;
			}

			// Six bytes from offset 10, the position right after the length byte at 9 in the
			// stripped layout, later filling block bytes 100 to 105; the pdu must hold at least 16
			// bytes.
			return this.parseSeg25(pdu, 10, SEG25_LEN) != null;
		}

		// A segId below 0 or above 25 is never accepted.
		return false;
	}

	/**
	 * urtuDats must hold at least 26 replies in segId order; get(25) throws
	 * IndexOutOfBoundsException on a shorter list. Checksums are not checked here, only in
	 * checkFormat4Segment, and each copy reads the same offset and length that checkFormat4Segment
	 * validated.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> urtuDats)
	{
        // 106 bytes, the same total that parse requires.
        byte[] all = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN +
        		SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN +
        		SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN +
        		SEG25_LEN];
        // Offsets count from the stripped frame, as in checkFormat4Segment; copying from the raw
        // reply would shift every segment by the number of 0xFE bytes.
        byte[] buff = parseDatas(urtuDats.get(0));
        System.arraycopy(buff, 14, all, 0, SEG0_LEN);

        buff = parseDatas(urtuDats.get(1));
        // Each destination offset is the sum of the earlier segment lengths: 4 here.
        System.arraycopy(buff, 14, all, SEG0_LEN, SEG1_LEN);

        buff = parseDatas(urtuDats.get(2));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        buff = parseDatas(urtuDats.get(3));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

        buff = parseDatas(urtuDats.get(4));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN, SEG4_LEN);

        // Destination 5 * 4 = 20.
        buff = parseDatas(urtuDats.get(5));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN, SEG5_LEN);

        buff = parseDatas(urtuDats.get(6));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);

        buff = parseDatas(urtuDats.get(7));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);

        buff = parseDatas(urtuDats.get(8));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);

        buff = parseDatas(urtuDats.get(9));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);

        buff = parseDatas(urtuDats.get(10));
        // Destination 10 * 4 = 40.
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN, SEG10_LEN);

        buff = parseDatas(urtuDats.get(11));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN, SEG11_LEN);

        buff = parseDatas(urtuDats.get(12));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);

        buff = parseDatas(urtuDats.get(13));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);

        buff = parseDatas(urtuDats.get(14));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);

        buff = parseDatas(urtuDats.get(15));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);

        buff = parseDatas(urtuDats.get(16));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN, SEG16_LEN);

        buff = parseDatas(urtuDats.get(17));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN, SEG17_LEN);

        buff = parseDatas(urtuDats.get(18));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN, SEG18_LEN);

        buff = parseDatas(urtuDats.get(19));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN, SEG19_LEN);

        buff = parseDatas(urtuDats.get(20));
        // Destination 20 * 4 = 80.
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN, SEG20_LEN);

        buff = parseDatas(urtuDats.get(21));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN, SEG21_LEN);

        buff = parseDatas(urtuDats.get(22));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN + SEG21_LEN, SEG22_LEN);

        buff = parseDatas(urtuDats.get(23));
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN + SEG21_LEN + SEG22_LEN, SEG23_LEN);

        buff = parseDatas(urtuDats.get(24));
        // Destination 24 * 4 = 96.
        System.arraycopy(buff, 14, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN, SEG24_LEN);

        buff = parseDatas(urtuDats.get(25));
        // Reads from reply offset 10 instead of 14 and writes six bytes at 100, ending exactly at
        // byte 106.
        System.arraycopy(buff, 10, all, SEG0_LEN + SEG1_LEN + SEG2_LEN +
        		SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN +
        		SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
        		SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN +
        		SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN, SEG25_LEN);
		// Has the length that parse checks for.
		return all;
	}

	/**
	 * Accepts only a block of exactly the joined length and returns a DevDataUrtu0415_01 built
	 * from it, or null when the length is wrong or parseUrtuSegments reports failure.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		// 检查总包长度
		final int totalLen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN +
				SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN +
				SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN +
				SEG23_LEN + SEG24_LEN + SEG25_LEN;
		// A block of 105 or 107 bytes, such as one built with different segment lengths, yields
		// null before any decoding.
		if (dat.length != totalLen)
		{
			return null;
		}

		// Built before decoding; when parseUrtuSegments returns false this object is dropped and
		// null is returned.
		DevDataUrtu0415_01 urtuDevData = new DevDataUrtu0415_01(this, dat);

		// 数据可以解析的才返回
		return (urtuDevData.parseUrtuSegments(dat)) ? urtuDevData : null;
	}

	/**
	 * Copies len bytes of bs from start into a new buffer and hands it to parseUrtuSegment as
	 * segment 0; null means a wrong len or a value parseUrtuSegment rejected.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		// The copy runs before the length check, so start + len past the end of bs throws
		// IndexOutOfBoundsException rather than returning null.
		System.arraycopy(bs, start, buff, 0, len);
		// checkFormat4Segment, the only caller here, passes SEG0_LEN, so this check passes for it.
		if (len != SEG0_LEN) return null;

		// The first argument tells parseUrtuSegment which segment the bytes belong to and must
		// match the method's number.
		return this.parseUrtuSegment(0, buff);
	}

	/**
	 * Same copy-then-check steps as parseSeg0, tagged as segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG1_LEN) return null;

		return this.parseUrtuSegment(1, buff);
	}

	private final UrtuSegmentVal parseSeg2(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG2_LEN) return null;

		return this.parseUrtuSegment(2, buff);
	}

	private final UrtuSegmentVal parseSeg3(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG3_LEN) return null;

		return this.parseUrtuSegment(3, buff);
	}

	private final UrtuSegmentVal parseSeg4(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG4_LEN) return null;

		return this.parseUrtuSegment(4, buff);
	}

	private final UrtuSegmentVal parseSeg5(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG5_LEN) return null;

		return this.parseUrtuSegment(5, buff);
	}

	private final UrtuSegmentVal parseSeg6(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG6_LEN) return null;

		return this.parseUrtuSegment(6, buff);
	}

	private final UrtuSegmentVal parseSeg7(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG7_LEN) return null;

		return this.parseUrtuSegment(7, buff);
	}

	private final UrtuSegmentVal parseSeg8(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG8_LEN) return null;

		return this.parseUrtuSegment(8, buff);
	}

	private final UrtuSegmentVal parseSeg9(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG9_LEN) return null;

		return this.parseUrtuSegment(9, buff);
	}

	private final UrtuSegmentVal parseSeg10(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG10_LEN) return null;

		return this.parseUrtuSegment(10, buff);
	}

	private final UrtuSegmentVal parseSeg11(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG11_LEN) return null;

		return this.parseUrtuSegment(11, buff);
	}

	private final UrtuSegmentVal parseSeg12(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG12_LEN) return null;

		return this.parseUrtuSegment(12, buff);
	}

	private final UrtuSegmentVal parseSeg13(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG13_LEN) return null;

		return this.parseUrtuSegment(13, buff);
	}

	private final UrtuSegmentVal parseSeg14(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG14_LEN) return null;

		return this.parseUrtuSegment(14, buff);
	}

	private final UrtuSegmentVal parseSeg15(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG15_LEN) return null;

		return this.parseUrtuSegment(15, buff);
	}

	private final UrtuSegmentVal parseSeg16(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG16_LEN) return null;

		return this.parseUrtuSegment(16, buff);
	}

	private final UrtuSegmentVal parseSeg17(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG17_LEN) return null;

		return this.parseUrtuSegment(17, buff);
	}

	private final UrtuSegmentVal parseSeg18(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG18_LEN) return null;

		return this.parseUrtuSegment(18, buff);
	}

	private final UrtuSegmentVal parseSeg19(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG19_LEN) return null;

		return this.parseUrtuSegment(19, buff);
	}

	private final UrtuSegmentVal parseSeg20(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG20_LEN) return null;

		return this.parseUrtuSegment(20, buff);
	}

	private final UrtuSegmentVal parseSeg21(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG21_LEN) return null;

		return this.parseUrtuSegment(21, buff);
	}

	private final UrtuSegmentVal parseSeg22(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG22_LEN) return null;

		return this.parseUrtuSegment(22, buff);
	}

	private final UrtuSegmentVal parseSeg23(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG23_LEN) return null;

		return this.parseUrtuSegment(23, buff);
	}

	private final UrtuSegmentVal parseSeg24(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG24_LEN) return null;

		return this.parseUrtuSegment(24, buff);
	}

	/**
	 * The only variant taking 6 bytes; checkFormat4Segment calls it with offset 10.
	 */
	private final UrtuSegmentVal parseSeg25(byte[] bs, int start, int len)
	{
		byte[] buff = new byte[len];
		System.arraycopy(bs, start, buff, 0, len);
		if (len != SEG25_LEN) return null;

		return this.parseUrtuSegment(25, buff);
	}

	/**
	 * Sums bs[4] through bs[length - 3], skipping four leading 0xFE bytes and stopping before the
	 * checksum slot, and stores the sum modulo 256 at bs[length - 2]; for the 20-byte frames that
	 * is indices 4 to 17 into index 18. The start at 4 assumes exactly four preamble bytes, which
	 * is why checkCrc, run on stripped frames, starts at 0 instead.
	 */
	public static final void fillCrc(byte[] bs)
	{
		int sum = 0;
		for (int i = 4; i < bs.length - 2; i++)
		{
			sum += Net.byte2int(bs[i]);
		}

		// The hex round trip gives back sum % 256 unchanged: 300 becomes 44, then "2c", then 44;
		// 261 becomes 5, then "5", padded to "05", then 5.
		String sss = Integer.toHexString(sum % 256);
		sum = Integer.parseInt((sss.length() < 2 ? "0" + sss : sss), 16);

		// Only element 3 of the array from Net.int2byte is copied into the checksum slot.
		byte[] sss1 = Net.int2byte(sum);
		System.arraycopy(sss1, 3, bs, bs.length - 2, 1);
	}

	/**
	 * Expects a frame whose 0xFE preamble parseDatas has already removed: it sums bs[0] to
	 * bs[length - 3] and compares the sum modulo 256 with bs[length - 2], and the last byte is not
	 * compared with anything. A stripped 16-byte frame, for example, is summed over indices 0 to
	 * 13 and checked against index 14.
	 */
	public static final boolean checkCrc(byte[] bs)
	{
		int sum = 0;
		for (int i = 0; i < bs.length - 2; i++)
		{
			sum += Net.byte2int(bs[i]);
		}

		String sss = Integer.toHexString(sum % 256);
		sum = Integer.parseInt((sss.length() < 2 ? "0" + sss : sss), 16);

		// The stored byte goes through Net.byte2int before being compared with the reduced sum.
		if (Net.byte2int(bs[bs.length - 2]) == sum) return true;
		return false;
	}

	/**
	 * Returns a new array without the preamble: it counts how many of bs[0] to bs[4] equal 0xFE
	 * and drops that many bytes from the front. A 20-byte frame starting FE FE FE FE 68 gives a
	 * count of 4 and a 16-byte array starting at 0x68; a reply with no 0xFE comes back as a
	 * full-length copy, and the input array is not modified.
	 */
	public static final byte[] parseDatas(byte[] bs)
	{
		int searchFECnt = 0;
		// Only the first five positions are examined, so at most five bytes are dropped, and bs
		// needs at least five bytes or the index throws.
		for (int i = 0; i < 5; i++)
		{
			if (Net.byte2int(bs[i]) == 0xFE) searchFECnt++;
		}
		// The length shrinks by the count, for example 20 - 4 = 16.
		byte[] buff = new byte[bs.length - searchFECnt];
		System.arraycopy(bs, searchFECnt, buff, 0, bs.length - searchFECnt);
		return buff;
	}
}
