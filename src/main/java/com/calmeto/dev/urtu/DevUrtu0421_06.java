/*
 * Builds the fixed set of read frames sent to a device addressed by pn, checks each response
 * frame, and packs the accepted responses into one 122-byte block that parse hands to
 * DevDataUrtu0421. datFetchCmds returns 30 frames in a set order. checkFormat4Segment takes
 * responses by segIndex 0 to 29: it strips leading 0xFE bytes with parseDatas, verifies the
 * checksum with checkCrc, and tests the payload through a parseSegN helper and the inherited
 * parseUrtuSegment. format then copies four payload bytes from each of segments 0 to 28 and six
 * from segment 29 into one array, and parse accepts only that exact length. fillCrc and checkCrc
 * use the same mod-256 sum rule, so a frame stamped by fillCrc with four leading 0xFE bytes passes
 * checkCrc once parseDatas has removed them.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * parseUrtuSegment is not defined here and there is no static import, so every segment decode goes
 * through the supertype's implementation.
 */
public class DevUrtu0421_06 extends DevUrtu
{
	/**
	 * Payload length for segments 0 to 28. parseSeg0 to parseSeg28 return null for any other len,
	 * and format copies four bytes per segment to match.
	 */
	private static final int SEG4_LEN = 4;
	/**
	 * Payload length for segment 29 only. parseSeg29 rejects any len but 6, and format copies six
	 * bytes from offset 10 of that response.
	 */
	private static final int SEG6_LEN = 6;

	/**
	 * Returns a new list of 30 frames: 29 built 20-byte frames followed by one fixed frame from a
	 * hex literal. The count equals the 30 segIndex values, 0 to 29, that checkFormat4Segment and
	 * format handle.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlCode)
	{
		// pn is converted once and reused by every frame. Each frame copies exactly its first six
		// bytes, so a pn that yields fewer than six bytes makes the first System.arraycopy throw
		// IndexOutOfBoundsException, and any bytes past the sixth are ignored.
		byte[] pnBytes = Net.hex2bytes(pn);

		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// Layout shared by all 29 built frames: indexes 0 to 3 hold 0xFE, 4 and 11 hold 104, 5 to
		// 10 take the pn bytes, 12 is 0x11, 13 is 0x04, 14 to 17 are the per-frame bytes, 18 stays
		// zero until fillCrc writes it, and 19 holds 22. Only indexes 15 and 16 change from frame
		// to frame; 14 and 17 stay at 51.
		byte[] cmd = new byte[20];
		cmd[ 0] = (byte)0xFE;
		cmd[ 1] = (byte)0xFE;
		cmd[ 2] = (byte)0xFE;
		cmd[ 3] = (byte)0xFE;
		cmd[ 4] = 104;
		cmd[11] = 104;
		cmd[12] = (byte)0x11;
		cmd[13] = (byte)0x04;
		cmd[14] = 51;
		cmd[15] = 51;
		cmd[16] = 51;
		cmd[17] = 51;
		cmd[19] = 22;
		// The pn copy must come before fillCrc, because the checksum range of indexes 4 to 17
		// covers indexes 5 to 10.
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		// Example: the fixed bytes of this frame add up to 104 + 104 + 17 + 4 + 51 * 4 = 433. If
		// the six pn bytes add up to 21, the sum is 454, and 454 % 256 = 198 is the value fillCrc
		// turns into the checksum byte at index 18.
		DevUrtu0421_06.fillCrc(cmd);
		// Each frame is a new array, so reassigning cmd for the next frame leaves the entries
		// already in the list unchanged.
		cmds.add(cmd);

		// Second frame: the same as the first except that index 15 is 52 instead of 51. Its sum is
		// therefore one higher, 455 and checksum value 199 in the example above.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE;
		cmd[ 1] = (byte)0xFE;
		cmd[ 2] = (byte)0xFE;
		cmd[ 3] = (byte)0xFE;
		// These casts leave the values unchanged: 104, 17, 4, 51 and 22 equal the first frame's
		// 104, 0x11, 0x04, 51 and 22.
		cmd[ 4] = (byte) 104;
		cmd[11] = (byte) 104;
		cmd[12] = (byte) 17;
		cmd[13] = (byte) 4;
		cmd[14] = (byte) 51;
		cmd[15] = (byte) 52;
		cmd[16] = (byte) 51;
		cmd[17] = (byte) 51;
		cmd[19] = (byte) 22;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Third frame, index 15 is 53. Frames one to five step index 15 through 51 to 55 while
		// index 16 stays at 51.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE;
		cmd[ 1] = (byte)0xFE;
		cmd[ 2] = (byte)0xFE;
		cmd[ 3] = (byte)0xFE;
		cmd[ 4] = 104;
		cmd[11] = 104;
		cmd[12] = (byte)0x11;
		cmd[13] = (byte)0x04;
		cmd[14] = 51;
		cmd[15] = 53;
		cmd[16] = 51;
		cmd[17] = 51;
		cmd[19] = 22;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		// (byte)254 has the same bit pattern as (byte)0xFE, so parseDatas treats these leading
		// bytes the same as in the other frames.
		cmd[ 0] = (byte)254;
		cmd[ 1] = (byte)254;
		cmd[ 2] = (byte)254;
		cmd[ 3] = (byte)254;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		// The literal 04 is octal and equals 4, the same as 0x04 in the other frames.
		cmd[13] =  (byte)04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)54 ;
		cmd[16] =  (byte)51 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Fifth frame: index 15 reaches 55, the last value of the first group of five.
		cmd = new byte[20];
		cmd[ 0] = (byte)254  ;
		cmd[ 1] = (byte)254  ;
		cmd[ 2] = (byte)254  ;
		cmd[ 3] = (byte)254  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)55 ;
		cmd[16] =  (byte)51 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Frames six to ten repeat the 51 to 55 cycle on index 15, with index 16 raised to 52.
		cmd = new byte[20];
		cmd[ 0] =  (byte)254  ;
		cmd[ 1] =  (byte)254 ;
		cmd[ 2] = (byte)254  ;
		cmd[ 3] = (byte)254  ;
		cmd[ 4] =(byte)104;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)51 ;
		cmd[16] =  (byte)52 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE;
		cmd[ 1] = (byte)0xFE;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] =  ( byte)104 ;
		cmd[11] = (byte) 104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)52 ;
		cmd[16] = (byte)52 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte) 22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0]  = (byte)0xFE ;
		cmd[1]  = (byte)0xFE ;
		cmd[2]  = (byte)0xFE ;
		cmd[3]  = (byte)0xFE ;
		cmd[4]  =  (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)53 ;
		cmd[16] = (byte)52 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE   ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte) 104 ;
		cmd[11] = (byte) 104 ;
		cmd[12] = (byte)17;
		cmd[13] = (byte)4 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)54 ;
		cmd[16] = (byte)52 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE  ;
		cmd[ 1] = (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)55 ;
		cmd[16] = (byte)52 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Frames eleven to fifteen use 53 at index 16, with index 15 again running from 51 to 55.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)53 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] = (byte)04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)52 ;
		cmd[16] = (byte)53 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)53 ;
		cmd[16] = (byte)53 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)54 ;
		cmd[16] = (byte)53 ;
		cmd[17] =   (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)55 ;
		cmd[16] = (byte)53 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Frames sixteen to twenty use 54 at index 16.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE  ;
		cmd[ 1] = (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)54 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE  ;
		cmd[ 1] = (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)52 ;
		cmd[16] = (byte)54 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =  (byte)0xFE  ;
		cmd[ 1] =  (byte)0xFE  ;
		cmd[ 2] =  (byte)0xFE  ;
		cmd[ 3] =  (byte)0xFE  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)53 ;
		cmd[16] = (byte)54 ;
		cmd[17] =   (byte)51 ;
		cmd[19] =   (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		// Unqualified call to the same static fillCrc that the qualified calls use; the result is
		// identical.
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE  ;
		cmd[ 1] = (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] = (byte)54 ;
		cmd[16] = (byte)54 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =  (byte)0xFE  ;
		cmd[ 1] =  (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)55 ;
		cmd[16] = (byte)54 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);

		// Frames twenty-one to twenty-five use 55 at index 16, the last group that runs the full
		// 51 to 55 cycle on index 15.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE  ;
		cmd[ 1] = (byte)0xFE  ;
		cmd[ 2] = (byte)0xFE  ;
		cmd[ 3] = (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)55 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =    (byte)0xFE ;
		cmd[ 1] =    (byte)0xFE ;
		cmd[ 2] =    (byte)0xFE ;
		cmd[ 3] =    (byte)0xFE  ;
		cmd[ 4] =    (byte)104 ;
		cmd[11] =    (byte)104 ;
		cmd[12] =    (byte)0x11 ;
		cmd[13] =    (byte)0x04 ;
		cmd[14] =    (byte)51 ;
		cmd[15] =    (byte)52 ;
		cmd[16] =    (byte)55 ;
		cmd[17] =    (byte)51 ;
		cmd[19] =    (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =  (byte)0xFE ;
		cmd[ 1] =  (byte)0xFE ;
		cmd[ 2] =  (byte)0xFE ;
		cmd[ 3] =  (byte)0xFE  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)53 ;
		cmd[16] =  (byte)55 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =  (byte)0xFE ;
		cmd[ 1] =  (byte)0xFE ;
		cmd[ 2] =  (byte)0xFE ;
		cmd[ 3] =  (byte)0xFE  ;
		cmd[ 4] =  (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)54 ;
		cmd[16] =  (byte)55 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] =  (byte)0xFE ;
		cmd[ 1] =  (byte)0xFE ;
		cmd[ 2] =  (byte)0xFE ;
		cmd[ 3] =  (byte)0xFE  ;
		cmd[ 4] = (byte)104 ;
		cmd[11] =  (byte)104 ;
		cmd[12] =  (byte)0x11 ;
		cmd[13] =  (byte)0x04 ;
		cmd[14] =  (byte)51 ;
		cmd[15] =  (byte)55 ;
		cmd[16] =  (byte)55 ;
		cmd[17] =  (byte)51 ;
		cmd[19] =  (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Frames twenty-six to twenty-nine keep index 15 at 51 and step index 16 through 56, 57,
		// 58 and 59, one value per frame.
		cmd = new byte[20];
		cmd[ 0] =    (byte)0xFE ;
		cmd[ 1] =     (byte)0xFE ;
		cmd[ 2] =    (byte)0xFE ;
		cmd[ 3] =    (byte)0xFE ;
		cmd[ 4] =    (byte) 104 ;
		cmd[11] =     (byte) 104 ;
		cmd[12] =    (byte)0x11 ;
		cmd[13] =     (byte)0x04 ;
		cmd[14] =    (byte)51 ;
		cmd[15] =    (byte)51 ;
		cmd[16] =     (byte)56 ;
		cmd[17] =    (byte)51 ;
		cmd[19] =    (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)57 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)58 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// Last built frame, with 59 at index 16; it sits at list index 28.
		cmd = new byte[20];
		cmd[ 0] = (byte)0xFE ;
		cmd[ 1] = (byte)0xFE ;
		cmd[ 2] = (byte)0xFE ;
		cmd[ 3] = (byte)0xFE ;
		cmd[ 4] = (byte)104 ;
		cmd[11] = (byte)104 ;
		cmd[12] = (byte)0x11 ;
		cmd[13] = (byte)0x04 ;
		cmd[14] = (byte)51 ;
		cmd[15] = (byte)51 ;
		cmd[16] = (byte)59 ;
		cmd[17] = (byte)51 ;
		cmd[19] = (byte)22 ;
		System.arraycopy(pnBytes, 0, cmd, 5, 6);
		DevUrtu0421_06.fillCrc(cmd);
		cmds.add(cmd);

		// The thirtieth entry is parsed from the space-separated hex literal exactly as written.
		// It is not passed to fillCrc and contains no pn bytes, so it is the same for every
		// device.
		cmds.add(Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16"));
		return cmds;
	}

	/**
	 * Checks one raw response for segment segIndex and returns false for any index outside 0 to
	 * 29. Each branch strips leading 0xFE bytes, checks the checksum, and then calls the matching
	 * parseSegN helper. It returns true only when that helper returns a non-null UrtuSegmentVal.
	 * The branches differ only in which helper they call and, for segment 29, in the offset and
	 * length.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] formatRspSegment)
	{
		// Segments 0 to 28 read four payload bytes at offset 14 of the stripped frame, the same
		// offset that format copies from.
		if (segIndex == 0)
		{
			// Stripping must come before checkCrc, whose sum starts at index 0. With four 0xFE
			// bytes left in, the sum would grow by 4 * 254 = 1016, which is 248 mod 256, so no
			// such frame would match its checksum byte.
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			// A checksum mismatch rejects the frame before any payload byte is read.
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				// The hex dump is built only when debug logging is on, so Net.byte2HexStrSpace is
				// not called otherwise.
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			// Offset 14 plus SEG4_LEN needs a stripped frame of at least 18 bytes; a shorter frame
			// makes parseSeg0 return null, and this method then returns false.
			return parseSeg0(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		// Segments 1 to 28 repeat the segment 0 steps, each with its own parseSegN helper and the
		// same offset and length.
		if (segIndex == 1)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg1(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 2)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg2(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 3)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg3(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 4)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg4(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 5)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg5(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 6)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg6(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 7)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg7(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 8)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg8(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 9)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg9(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 10)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg10(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 11)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg11(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 12)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg12(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 13)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg13(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 14)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg14(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 15)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg15(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 16)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg16(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 17)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg17(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 18)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg18(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 19)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg19(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 20)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg20(formatRspSegmentChkcrc, 14,SEG4_LEN) != null;
		}

		if (segIndex == 21)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg21(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 22)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg22(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 23)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg23(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 24)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg24(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 25)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg25(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 26)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg26(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 27)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg27(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 28)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			return parseSeg28(formatRspSegmentChkcrc, 14, SEG4_LEN) != null;
		}

		if (segIndex == 29)
		{
			byte[] formatRspSegmentChkcrc = parseDatas(formatRspSegment);
			if (!checkCrc(formatRspSegmentChkcrc))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(formatRspSegmentChkcrc));

				return false;
			}
			// Segment 29 reads six bytes at offset 10, the same range that format copies into its
			// last six positions, so the stripped frame needs at least 16 bytes.
			return parseSeg29(formatRspSegmentChkcrc, 10, SEG6_LEN) != null;
		}

		// Any other segIndex, including a negative one, is rejected without reading
		// formatRspSegment.
		return false;
	}

	/**
	 * Packs the payloads of 30 raw responses into one array in segIndex order. For i from 0 to 28,
	 * response i gives 4 bytes from offset 14 of its stripped frame to positions 4 * i to 4 * i +
	 * 3. Response 29 gives 6 bytes from offset 10 to positions 116 to 121. No checksum is checked
	 * here. A list with fewer than 30 entries makes get throw IndexOutOfBoundsException, and a
	 * stripped frame too short for its copy makes System.arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> formatRspSegments)
	{
		// 4 * 29 + 6 = 122 bytes: 116 for segments 0 to 28 and 6 for segment 29. parse accepts
		// only this length.
		byte[] format = new byte[4 * 29 + 6];

		// Each entry goes through the same parseDatas stripping that checkFormat4Segment uses, so
		// offsets 14 and 10 point at the same bytes in both methods.
		System.arraycopy(parseDatas(formatRspSegments.get( 0)), 14, format, 0, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 1)), 14, format, 4, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 2)), 14, format, 8, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 3)), 14, format, 12, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 4)), 14, format, 16, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 5)), 14, format, 20, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 6)), 14, format, 24, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 7)), 14, format, 28, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 8)), 14, format, 32, 4);

		System.arraycopy(parseDatas(formatRspSegments.get( 9)), 14, format, 36, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(10)), 14, format, 40, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(11)), 14, format, 44, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(12)), 14, format, 48, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(13)), 14, format, 52, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(14)), 14, format, 56, 4);

		// Example: segment 15 lands at 4 * 15 = 60, filling positions 60 to 63.
		System.arraycopy(parseDatas(formatRspSegments.get(15)), 14, format, 60, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(16)), 14, format, 64, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(17)), 14, format, 68, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(18)), 14, format, 72, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(19)), 14, format, 76, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(20)), 14, format, 80, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(21)), 14, format, 84, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(22)), 14, format, 88, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(23)), 14, format, 92, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(24)), 14, format, 96, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(25)), 14, format, 100, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(26)), 14, format, 104, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(27)), 14, format, 108, 4);

		System.arraycopy(parseDatas(formatRspSegments.get(28)), 14, format, 112, 4);

		// Segment 29 starts at 4 * 29 = 116, right after the last four-byte slot, and fills the
		// array up to its end at 121.
		System.arraycopy(parseDatas(formatRspSegments.get(29)), 10, format, 116, 6);

		return format;
	}

	/**
	 * Turns a block produced by format into DevData. Any length other than 122 returns null at
	 * once. Otherwise it builds a DevDataUrtu0421 from this object and the block, and returns it
	 * only if its parseUrtuSegments accepts the same block; if not, it returns null.
	 */
	@Override
	public DevData parse(byte[] format)
	{
		if (format.length != (4 * 29 + 6))
		{
			return null;
		}

		DevDataUrtu0421 devData = new DevDataUrtu0421(this, format);
		return devData.parseUrtuSegments(format) ? devData : null;
	}

	/**
	 * Copies len bytes starting at beginIndex into a new array and passes them to parseUrtuSegment
	 * as segment 0. It returns null when len is not 4; otherwise it returns whatever
	 * parseUrtuSegment returns, and checkFormat4Segment counts a null result as a rejected
	 * segment.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] seg, int beginIndex, int len)
	{
		// A response too short for beginIndex + len returns null before the copy.
		if (seg.length < beginIndex + len) return null;
		// The copy runs before the len check, so a wrong len still allocates and copies before
		// null is returned.
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		// The segment number is fixed per helper: 0 here, and N in parseSegN.
		return parseUrtuSegment(0, dat);
	}

	/**
	 * Same steps as parseSeg0, with segment number 1; format stores this payload at positions 4 to
	 * 7.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(1, dat);
	}

	/**
	 * Segment 2; format stores these bytes at positions 8 to 11.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(2, dat);
	}

	/**
	 * Segment 3; format positions 12 to 15.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(3, dat);
	}

	/**
	 * Segment 4; format positions 16 to 19.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(4, dat);
	}

	/**
	 * Segment 5; format positions 20 to 23.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(5, dat);
	}

	/**
	 * Segment 6; format positions 24 to 27.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(6, dat);
	}

	/**
	 * Segment 7; format positions 28 to 31.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(7, dat);
	}

	/**
	 * Segment 8; format positions 32 to 35.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(8, dat);
	}

	/**
	 * Segment 9; format positions 36 to 39.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(9, dat);
	}

	/**
	 * Segment 10; format positions 40 to 43.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(10, dat);
	}

	/**
	 * Segment 11; format positions 44 to 47.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(11, dat);
	}

	/**
	 * Segment 12; format positions 48 to 51.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(12, dat);
	}

	/**
	 * Segment 13; format positions 52 to 55.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(13, dat);
	}

	/**
	 * Segment 14; format positions 56 to 59.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(14, dat);
	}

	/**
	 * Segment 15; format positions 60 to 63.
	 */
	private final UrtuSegmentVal parseSeg15(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(15, dat);
	}

	/**
	 * Segment 16; format positions 64 to 67.
	 */
	private final UrtuSegmentVal parseSeg16(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(16, dat);
	}

	/**
	 * Segment 17; format positions 68 to 71.
	 */
	private final UrtuSegmentVal parseSeg17(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(17, dat);
	}

	/**
	 * Segment 18; format positions 72 to 75.
	 */
	private final UrtuSegmentVal parseSeg18(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(18, dat);
	}

	/**
	 * Segment 19; format positions 76 to 79.
	 */
	private final UrtuSegmentVal parseSeg19(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(19, dat);
	}

	/**
	 * Segment 20; format positions 80 to 83.
	 */
	private final UrtuSegmentVal parseSeg20(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(20, dat);
	}

	/**
	 * Segment 21; format positions 84 to 87.
	 */
	private final UrtuSegmentVal parseSeg21(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(21, dat);
	}

	/**
	 * Segment 22; format positions 88 to 91.
	 */
	private final UrtuSegmentVal parseSeg22(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(22, dat);
	}

	/**
	 * Segment 23; format positions 92 to 95.
	 */
	private final UrtuSegmentVal parseSeg23(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(23, dat);
	}

	/**
	 * Segment 24; format positions 96 to 99.
	 */
	private final UrtuSegmentVal parseSeg24(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(24, dat);
	}

	/**
	 * Segment 25; format positions 100 to 103.
	 */
	private final UrtuSegmentVal parseSeg25(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(25, dat);
	}

	/**
	 * Segment 26; format positions 104 to 107.
	 */
	private final UrtuSegmentVal parseSeg26(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(26, dat);
	}

	/**
	 * Segment 27; format positions 108 to 111.
	 */
	private final UrtuSegmentVal parseSeg27(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(27, dat);
	}

	/**
	 * Segment 28, the last four-byte segment; format positions 112 to 115.
	 */
	private final UrtuSegmentVal parseSeg28(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 4) return null; // XXX len is a magic
		return parseUrtuSegment(28, dat);
	}

	/**
	 * Same steps for segment 29, but only a len of 6 passes. It is called with offset 10, so it
	 * needs a stripped frame of at least 16 bytes, and format puts these six bytes at positions
	 * 116 to 121.
	 */
	private final UrtuSegmentVal parseSeg29(byte[] seg, int beginIndex, int len)
	{
		if (seg.length < beginIndex + len) return null;
		byte[] dat = new byte[len];
		System.arraycopy(seg, beginIndex, dat, 0, len);

		if (len != 6) return null; // XXX len is a magic
		return parseUrtuSegment(29, dat);
	}

	// 关于字节的数字形式如下, 仅供参考, 更多是十六进制形式
	// byte int
	// FE 254
	// FF 255
	// 80 128
	// 7F 127
	// 00 0

	public static final void fillCrc(byte[] crcSource)
	{
		// Sums the bytes from index 4 up to, but not including, index length - 2, leaving out the
		// four leading bytes, the checksum slot and the last byte; for a 20-byte frame that is
		// indexes 4 to 17. The result overwrites index length - 2. For an array shorter than 2,
		// the final System.arraycopy gets a negative destination index and throws.
		int sum = 0;
		for (int i = 4; i < crcSource.length - 2; i++)
		{
			int val = Net.byte2int(crcSource[i]);
			sum += val;
		}

		// For a non-negative sum, the round trip through Integer.toHexString and Integer.parseInt
		// with radix 16 gives back sum % 256; the zero padding only changes the text. For example,
		// 10 becomes "a", then "0a", then 10 again.
		String sumStr = Integer.toHexString(sum % 256);
		int crc = Integer.parseInt(sumStr.length() < 2 ? ("0" + sumStr) : sumStr, 16);
		// The code writes element 3 of the array that Net.int2byte returns, so that array must
		// have at least four elements.
		byte[] crcb = Net.int2byte(crc);
		System.arraycopy(crcb, 3, crcSource, crcSource.length - 2, 1);
	}

	public static final boolean checkCrc(byte[] chkcrcSource)
	{
		// Expects a frame already stripped by parseDatas. The sum starts at index 0 and is
		// compared with the byte at length - 2. With four 0xFE bytes removed, index 0 here is the
		// byte where fillCrc's range starts, so both methods cover the same bytes. For an array
		// shorter than 2, the read at length - 2 throws ArrayIndexOutOfBoundsException.
		int sum = 0;
		for (int i = 0; i < chkcrcSource.length - 2; i++) // XXX skip the last two bytes
		{
			int val = Net.byte2int(chkcrcSource[i]);
			sum += val;
		}

		// Same sum-to-value steps as fillCrc: for a non-negative sum, crc is sum % 256, so a sum
		// of 454 gives 198.
		String sumStr = Integer.toHexString(sum % 256);
		int crc = Integer.parseInt(sumStr.length() < 2 ? ("0" + sumStr) : sumStr, 16);
		// The stored byte goes through the same Net.byte2int conversion as the summed bytes before
		// the comparison.
		int sb = Net.byte2int(chkcrcSource[chkcrcSource.length-2]);
		return sb == crc;
	}

	public static final byte[] parseDatas(byte[] format)
	{
		// Counts how many of the first five bytes equal 0xFE, wherever they sit among those five,
		// and drops that many bytes from the front. A frame with four leading 0xFE bytes followed
		// by 104 loses exactly four; a frame with none keeps every byte. A new array is returned
		// either way. The input must have at least five bytes, or format[i] throws
		// ArrayIndexOutOfBoundsException.
		int invalid_flag_length = 0;
		for (int i = 0; i < 5; i++)
		{
			if (Net.byte2int(format[i]) == 0xFE)
			{
				invalid_flag_length++;
			}
		}

		// Example: a 20-byte sent frame with four 0xFE bytes becomes 16 bytes, and its original
		// index 4 becomes index 0.
		byte[] bs = new byte[format.length - invalid_flag_length];
		System.arraycopy(format, invalid_flag_length, bs, 0, format.length - invalid_flag_length);
		return bs;
	}
}
