package com.calmeto.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmeto.dev.core.Field;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.urtu.DevUrtu;
import com.calmeto.dev.urtu.DevUrtu09DEST_14;
import com.calmeto.dev.urtu.DevUrtu09EF_04;
import com.calmeto.dev.urtu.DevUrtu0F01Salor14;
import com.calmeto.dev.urtu.DevUrtu1226_02;
import com.calmeto.dev.urtu.UrtuSegment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Segment replies shorter or longer than their fixed length, as the checks and format take them. */
public class DevShortReplyTest {

	@BeforeClass
	public static void loadFieldStructs() {
		assertTrue(FieldStruct.loadDefault(false));
	}

	/** Gives segment seg a single 3-character text field, which rejects unreadable bytes. */
	private static <T extends DevUrtu> T withTextField(T dev, int segs, int seg) {
		Field model = new Field();
		model.struct = FieldStruct.parse("enum_hex_3");
		dev.seg = new UrtuSegment[segs];
		dev.seg[seg] = new UrtuSegment();
		dev.seg[seg].field = new Field[] { model };
		return dev;
	}

	/** A reply of n data bytes between a one-byte prefix and a one-byte suffix, data counting from first. */
	private static byte[] reply(int n, int first) {
		byte[] b = new byte[n + 2];
		for (int i = 0; i < n; i++)
			b[1 + i] = (byte) (first + i);
		return b;
	}

	@Test
	public void aShortThirdSegmentOf09DEIsJoinedAsTheCheckPaddedIt() {
		DevUrtu09DEST_14 dev = withTextField(new DevUrtu09DEST_14(), 6, 2);
		byte[] seg2 = reply(50, 'A');
		assertTrue(dev.checkFormat4Segment("x", 2, seg2));
		ArrayList<byte[]> segs = new ArrayList<>(Arrays.asList(reply(45, 1), reply(25, 1), seg2, reply(88, 1),
				new byte[6], reply(75, 1)));
		byte[] dat = dev.format(segs);
		assertArrayEquals(Arrays.copyOfRange(seg2, 1, 51), Arrays.copyOfRange(dat, 70, 120));
		assertArrayEquals(new byte[86], Arrays.copyOfRange(dat, 120, 206));
	}

	/** A reply frame: '~', 12 header characters, the payload as hex text, checksum text, CR. */
	private static byte[] pylonFrame(byte[] info) {
		StringBuilder sb = new StringBuilder("~200146000000");
		for (byte b : info)
			sb.append(String.format("%02X", b));
		int sum = 0;
		for (int i = 1; i < sb.length(); i++)
			sum += sb.charAt(i);
		sb.append(String.format("%04X", -sum & 0xFFFF)).append('\r');
		return sb.toString().getBytes(StandardCharsets.US_ASCII);
	}

	@Test
	public void the09EFCheckReadsThePayloadFormatReads() {
		DevUrtu09EF_04 dev = withTextField(new DevUrtu09EF_04(), 2, 0);
		byte[] info = new byte[75];
		System.arraycopy("KSD".getBytes(StandardCharsets.US_ASCII), 0, info, 0, 3);
		assertTrue(dev.checkFormat4Segment("x", 0, pylonFrame(info)));
		info[0] = 1;
		info[1] = 2;
		info[2] = 3;
		assertFalse(dev.checkFormat4Segment("x", 0, pylonFrame(info)));
	}

	@Test
	public void aLongSixthSegmentOf0F01IsJoinedToItsFixedLength() {
		int[] lens = { 7, 7, 4, 46, 74, 67, 64, 1, 20, 9, 28, 16, 16, 19, 21, 3, 23, 8, 8, 6, 7, 7, 6, 4, 4, 8, 6, 17 };
		DevUrtu0F01Salor14 dev = withTextField(new DevUrtu0F01Salor14(), lens.length, 5);
		byte[] seg5 = reply(70, 'A');
		assertTrue(dev.checkFormat4Segment("x", 5, seg5));
		ArrayList<byte[]> segs = new ArrayList<>();
		for (int i = 0; i < lens.length; i++)
			segs.add(i == 5 ? seg5 : reply(lens[i], '0'));
		byte[] dat = dev.format(segs);
		assertEquals(506, dat.length);
		assertArrayEquals(Arrays.copyOfRange(seg5, 1, 68), Arrays.copyOfRange(dat, 138, 205));
	}

	@Test
	public void a1226FirstSegmentIsRejectedWhenLongAndJoinedPaddedWhenShort() {
		DevUrtu1226_02 dev = withTextField(new DevUrtu1226_02(), 3, 0);
		assertFalse(dev.checkFormat4Segment("x", 0, reply(28, 'A')));
		byte[] seg0 = reply(12, 'A');
		assertTrue(dev.checkFormat4Segment("x", 0, seg0));
		byte[] dat = dev.format(new ArrayList<>(Arrays.asList(seg0, reply(45, 1), reply(18, 1))));
		assertArrayEquals(Arrays.copyOfRange(seg0, 1, 13), Arrays.copyOfRange(dat, 0, 12));
		assertArrayEquals(new byte[8], Arrays.copyOfRange(dat, 12, 20));
	}
}
