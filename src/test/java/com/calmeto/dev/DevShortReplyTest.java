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
import com.calmeto.dev.urtu.DevUrtu1905;
import com.calmeto.dev.urtu.DevUrtu1905_04;
import com.calmeto.dev.urtu.DevUrtu1905_05;
import com.calmeto.dev.urtu.DevUrtu1930;
import com.calmeto.dev.urtu.DevUrtu1951_01;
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
		// A one-byte reply (no data) is taken as 20 zero bytes by the check, and by format.
		dev.seg[0].field = new Field[0];
		assertTrue(dev.checkFormat4Segment("x", 0, new byte[1]));
		dat = dev.format(new ArrayList<>(Arrays.asList(new byte[1], reply(45, 1), reply(18, 1))));
		assertArrayEquals(new byte[20], Arrays.copyOfRange(dat, 0, 20));
	}

	@Test
	public void aFull1905_04And05FirstSegmentIsJoinedWhole() {
		// One prefix byte, 20 data bytes and two suffix bytes, the length the checks take as full.
		byte[] seg0 = reply(21, 'A');
		DevUrtu1905_04 d4 = withTextField(new DevUrtu1905_04(), 4, 0);
		assertTrue(d4.checkFormat4Segment("x", 0, seg0));
		byte[] dat = d4.format(new ArrayList<>(Arrays.asList(seg0, reply(46, 1), reply(22, 1), reply(15, 1))));
		assertArrayEquals(Arrays.copyOfRange(seg0, 1, 21), Arrays.copyOfRange(dat, 0, 20));
		DevUrtu1905_05 d5 = withTextField(new DevUrtu1905_05(), 3, 0);
		assertTrue(d5.checkFormat4Segment("x", 0, seg0));
		dat = d5.format(new ArrayList<>(Arrays.asList(seg0, reply(46, 1), reply(22, 1))));
		assertArrayEquals(Arrays.copyOfRange(seg0, 1, 21), Arrays.copyOfRange(dat, 0, 20));
	}

	@Test
	public void aShortFirstSegmentOf1905And1930IsJoinedPaddedAsTheCheckPaddedIt() {
		byte[] seg0 = reply(10, 'A');
		byte[] want = Arrays.copyOf(Arrays.copyOfRange(seg0, 1, 11), 20);
		DevUrtu1905 d = withTextField(new DevUrtu1905(), 3, 0);
		assertTrue(d.checkFormat4Segment("x", 0, seg0));
		byte[] dat = d.format(new ArrayList<>(Arrays.asList(seg0, reply(45, 1), reply(21, 1))));
		assertArrayEquals(want, Arrays.copyOfRange(dat, 0, 20));
		DevUrtu1905_04 d4 = withTextField(new DevUrtu1905_04(), 4, 0);
		assertTrue(d4.checkFormat4Segment("x", 0, seg0));
		dat = d4.format(new ArrayList<>(Arrays.asList(seg0, reply(46, 1), reply(22, 1), reply(15, 1))));
		assertArrayEquals(want, Arrays.copyOfRange(dat, 0, 20));
		DevUrtu1905_05 d5 = withTextField(new DevUrtu1905_05(), 3, 0);
		assertTrue(d5.checkFormat4Segment("x", 0, seg0));
		dat = d5.format(new ArrayList<>(Arrays.asList(seg0, reply(46, 1), reply(22, 1))));
		assertArrayEquals(want, Arrays.copyOfRange(dat, 0, 20));
		DevUrtu1930 d30 = withTextField(new DevUrtu1930(), 4, 0);
		assertTrue(d30.checkFormat4Segment("x", 0, seg0));
		dat = d30.format(new ArrayList<>(Arrays.asList(seg0, reply(45, 1), reply(21, 1), reply(15, 1))));
		assertArrayEquals(want, Arrays.copyOfRange(dat, 0, 20));
	}

	@Test
	public void aLongFirstSegmentOf1905_04_05And1930IsRejected() {
		assertFalse(withTextField(new DevUrtu1930(), 4, 0).checkFormat4Segment("x", 0, reply(21, 'A')));
		assertFalse(withTextField(new DevUrtu1905_04(), 4, 0).checkFormat4Segment("x", 0, reply(22, 'A')));
		assertFalse(withTextField(new DevUrtu1905_05(), 3, 0).checkFormat4Segment("x", 0, reply(22, 'A')));
	}

	/** A 1951 reply: five prefix bytes, n data bytes counting from first, its CRC and CR. */
	private static byte[] frame1951(int n, int first) {
		byte[] b = new byte[5 + n + 3];
		b[0] = '^';
		b[1] = 'D';
		for (int i = 0; i < n; i++)
			b[5 + i] = (byte) (first + i);
		b[b.length - 1] = 0x0D;
		return DevUrtu1951_01.paseDate(b);
	}

	@Test
	public void short1951SegmentsAreTakenAndJoinedPaddedAsTheCheckPadsThem() {
		int[] lens = { 2, 14, 22, 14, 46, 107, 2, 25, 19, 9, 44, 89, 6, 8, 98, 5, 18, 19, 19, 3, 5, 5, 3, 9, 9, 27,
				9, 2, 39, 34, 53, 7, 8, 5, 3 };
		// segment, its offset in the joined data, data bytes sent, padding byte
		int[][] shorts = { { 1, 2, 10, '#' }, { 2, 16, 12, '#' }, { 9, 251, 5, '0' }, { 10, 260, 20, '0' },
				{ 14, 407, 50, '0' } };
		DevUrtu1951_01 dev = withTextField(new DevUrtu1951_01(), lens.length, 2);
		ArrayList<byte[]> segs = new ArrayList<>();
		for (int len : lens)
			segs.add(frame1951(len, '0'));
		for (int[] s : shorts)
			segs.set(s[0], frame1951(s[2], 'A'));
		assertTrue(dev.checkFormat4Segment("x", 2, segs.get(2)));
		byte[] dat = dev.format(segs);
		for (int[] s : shorts) {
			byte[] want = new byte[lens[s[0]]];
			Arrays.fill(want, (byte) s[3]);
			System.arraycopy(segs.get(s[0]), 5, want, 0, s[2]);
			assertArrayEquals("segment " + s[0], want, Arrays.copyOfRange(dat, s[1], s[1] + lens[s[0]]));
		}
	}
}
