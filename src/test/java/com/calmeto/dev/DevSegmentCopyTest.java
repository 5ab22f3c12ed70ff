package com.calmeto.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmeto.dev.core.Field;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.urtu.DevUrtu0919Solar_010;
import com.calmeto.dev.urtu.DevUrtu0934hongguang;
import com.calmeto.dev.urtu.DevUrtu093EBaoXing_04;
import com.calmeto.dev.urtu.DevUrtu094D_01;
import com.calmeto.dev.urtu.DevUrtu095A_fsnst_01;
import com.calmeto.dev.urtu.DevUrtu0966_Solar_06;
import com.calmeto.dev.urtu.DevUrtu0966_Solar_07;
import com.calmeto.dev.urtu.UrtuSegment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import misc.Crypto;
import misc.Net;

import org.junit.BeforeClass;
import org.junit.Test;

/** ASCII inverter replies checked segment by segment and copied into the device record. */
public class DevSegmentCopyTest {

	/** Data lengths of DevUrtu0966_Solar_06's 34 segments; each reply adds 5 header bytes, the CRC and CR. */
	private static final int[] SOLAR06 = { 2, 14, 22, 14, 46, 107, 2, 25, 19, 9, 44, 73, 6, 8, 98, 5, 18, 19, 19, 3, 5, 5, 3, 9, 9, 27, 9, 2, 39,
			34, 53, 7, 8, 5 };

	@BeforeClass
	public static void loadFieldStructs() {
		assertTrue(FieldStruct.loadDefault(false));
	}

	private static UrtuSegment[] segs(int n) {
		UrtuSegment[] s = new UrtuSegment[n];
		for (int i = 0; i < n; i++) {
			s[i] = new UrtuSegment();
			s[i].field = new Field[0];
		}
		return s;
	}

	private static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	/** 5 header bytes, the data, the CRC over both (a byte equal to '(', CR or LF sent one up) and CR. */
	private static byte[] reply(String data, boolean escape) {
		byte[] f = ascii("^D0" + String.format("%02d", data.length() + 3) + data + "cc\r");
		byte[] crc = Net.short2byte(Crypto.crc16(f, 0, f.length - 3));
		for (int i = 0; escape && i < 2; i++)
			if (crc[i] == '(' || crc[i] == '\r' || crc[i] == '\n')
				crc[i]++;
		System.arraycopy(crc, 0, f, f.length - 3, 2);
		return f;
	}

	private static ArrayList<byte[]> solar06Replies() {
		ArrayList<byte[]> l = new ArrayList<>();
		for (int len : SOLAR06)
			l.add(new byte[len + 8]);
		return l;
	}

	@Test
	public void hongguangRepliesPassTheirCrc() {
		DevUrtu0934hongguang dev = new DevUrtu0934hongguang();
		dev.seg = segs(6);
		byte[] seg5 = reply("123456", false);
		assertTrue(dev.checkFormat4Segment("x", 5, seg5));
		seg5[6]++;
		assertFalse(dev.checkFormat4Segment("x", 5, seg5));
	}

	@Test
	public void hongguangDataIsTakenFromAfterItsTwoPrefixBytes() {
		// Each reply: two prefix bytes, its data, the CRC over both and CR, as the check's length and CRC take it.
		int[] lens = { 14, 17, 19, 18, 16, 9 };
		DevUrtu0934hongguang dev = new DevUrtu0934hongguang();
		dev.seg = segs(6);
		ArrayList<byte[]> l = new ArrayList<>();
		StringBuilder want = new StringBuilder();
		for (int i = 0; i < lens.length; i++) {
			String data = "ABCDEFGHIJKLMNOPQRS".substring(0, lens[i]);
			byte[] f = ascii("^D" + data + "cc\r");
			System.arraycopy(Net.short2byte(Crypto.crc16(f, 0, f.length - 3)), 0, f, f.length - 3, 2);
			assertTrue(dev.checkFormat4Segment("x", i, f));
			l.add(f);
			want.append(data);
		}
		assertEquals(want.toString(), new String(dev.format(l), StandardCharsets.US_ASCII));
	}

	@Test
	public void aShortFirstSegmentKeepsItsBytesInPlace() {
		// Prefix, 10 of the 20 data bytes, suffix: the check pads the rest with zeros.
		byte[] seg0 = ascii("(ABCDEFGHIJ\r");
		byte[] seg1 = new byte[47];
		Arrays.fill(seg1, (byte) '1');
		byte[] want = new byte[20];
		System.arraycopy(seg0, 1, want, 0, 10);

		DevUrtu093EBaoXing_04 baoxing = new DevUrtu093EBaoXing_04();
		baoxing.seg = segs(2);
		assertTrue(baoxing.checkFormat4Segment("x", 0, seg0));
		byte[] out = baoxing.format(new ArrayList<>(Arrays.asList(seg0, seg1)));
		assertArrayEquals(want, Arrays.copyOf(out, 20));
		assertEquals('1', out[20]);

		DevUrtu095A_fsnst_01 fsnst = new DevUrtu095A_fsnst_01();
		fsnst.seg = segs(3);
		assertTrue(fsnst.checkFormat4Segment("x", 0, seg0));
		out = fsnst.format(new ArrayList<>(Arrays.asList(seg0, seg1, new byte[21])));
		assertArrayEquals(want, Arrays.copyOf(out, 20));
	}

	@Test
	public void aShortTailSegmentKeepsItsDataBytes() {
		DevUrtu094D_01 dev = new DevUrtu094D_01();
		dev.seg = segs(7);
		byte[] seg3 = reply("1234", true);
		assertTrue(dev.checkFormat4Segment("x", 3, seg3));
		byte[] out = dev.format(new ArrayList<>(Arrays.asList(new byte[115], new byte[10], new byte[82], seg3, new byte[16], new byte[15],
				new byte[14])));
		assertEquals("12340000", new String(out, 107 + 2 + 74, 8, StandardCharsets.US_ASCII));
	}

	@Test
	public void theThirdSegmentIsCheckedOnTheBytesKept() {
		DevUrtu095A_fsnst_01 dev = new DevUrtu095A_fsnst_01();
		dev.seg = segs(3);
		Field f = new Field();
		f.struct = FieldStruct.parse("enum_hex_3");
		dev.seg[2].field = new Field[] { f };
		// Prefix, 19 data bytes (a "1" and blanks), suffix: the field reads "1".
		assertTrue(dev.checkFormat4Segment("x", 2, ascii("(1                  \r")));
	}

	@Test
	public void aShortSecondSegmentIsPaddedLikeTheFirst() {
		DevUrtu0966_Solar_06 dev = new DevUrtu0966_Solar_06();
		dev.seg = segs(34);
		byte[] seg2 = reply("123,456,789", true);
		assertTrue(dev.checkFormat4Segment("x", 2, seg2));
		ArrayList<byte[]> l = solar06Replies();
		l.set(2, seg2);
		assertEquals("123,456,789###########", new String(dev.format(l), 16, 22, StandardCharsets.US_ASCII));
	}

	@Test
	public void shortSolar06SegmentsKeepTheirBytesAndPadTheRest() {
		DevUrtu0966_Solar_06 dev = new DevUrtu0966_Solar_06();
		dev.seg = segs(34);
		int[] shortSegs = { 1, 6, 9, 10, 12, 13, 14, 31, 32 };
		ArrayList<byte[]> l = solar06Replies();
		for (int s : shortSegs) {
			l.set(s, reply("7", true));
			assertTrue(dev.checkFormat4Segment("x", s, l.get(s)));
		}
		byte[] out = dev.format(l);
		for (int s : shortSegs) {
			int at = 0;
			for (int i = 0; i < s; i++)
				at += SOLAR06[i];
			char[] want = new char[SOLAR06[s]];
			Arrays.fill(want, s == 1 ? '#' : '0');
			want[0] = '7';
			assertEquals("segment " + s, new String(want), new String(out, at, SOLAR06[s], StandardCharsets.US_ASCII));
		}
	}

	@Test
	public void shortSolar07SegmentsKeepTheirBytesAndPadTheRest() {
		// Solar_07 has Solar_06's segment lengths; its short segments are padded with '0'.
		DevUrtu0966_Solar_07 dev = new DevUrtu0966_Solar_07();
		dev.seg = segs(34);
		int[] shortSegs = { 6, 9, 10, 12, 13, 14, 31, 32 };
		ArrayList<byte[]> l = solar06Replies();
		for (int s : shortSegs) {
			l.set(s, reply("7", true));
			assertTrue(dev.checkFormat4Segment("x", s, l.get(s)));
		}
		byte[] out = dev.format(l);
		for (int s : shortSegs) {
			int at = 0;
			for (int i = 0; i < s; i++)
				at += SOLAR06[i];
			char[] want = new char[SOLAR06[s]];
			Arrays.fill(want, '0');
			want[0] = '7';
			assertEquals("segment " + s, new String(want), new String(out, at, SOLAR06[s], StandardCharsets.US_ASCII));
		}
	}

	/** Data lengths of DevUrtu0919Solar_010's 15 segments (431 bytes joined); each reply adds 5 header bytes, the CRC and CR. */
	private static final int[] SOLAR010 = { 2, 14, 8, 22, 17, 86, 103, 2, 17, 9, 9, 36, 55, 43, 8 };

	@Test
	public void shortSolar010SegmentsKeepTheirBytesAndPadTheRest() {
		DevUrtu0919Solar_010 dev = new DevUrtu0919Solar_010();
		dev.seg = segs(15);
		ArrayList<byte[]> l = new ArrayList<>();
		for (int len : SOLAR010)
			l.add(new byte[len + 8]);
		// segment 11 answers 20 of its 36 bytes, segment 14 3 of its 8
		l.set(11, reply("12345678901234567890", true));
		l.set(14, reply("123", true));
		assertTrue(dev.checkFormat4Segment("x", 11, l.get(11)));
		assertTrue(dev.checkFormat4Segment("x", 14, l.get(14)));
		byte[] out = dev.format(l);
		assertEquals("12345678901234567890" + "0000000000000000", new String(out, 289, 36, StandardCharsets.US_ASCII));
		assertEquals("12300000", new String(out, 423, 8, StandardCharsets.US_ASCII));
	}

	@Test
	public void a429ByteSolar010RecordIsWidenedTo431WithItsTailKept() {
		DevUrtu0919Solar_010 dev = new DevUrtu0919Solar_010();
		dev.seg = segs(15);
		byte[] rec = new byte[429];
		for (int i = 0; i < rec.length; i++)
			rec[i] = (byte) ('A' + i % 26);
		byte[] want = new byte[431];
		System.arraycopy(rec, 0, want, 0, 322);
		want[322] = '0';
		want[323] = '0';
		System.arraycopy(rec, 322, want, 324, 107);
		assertArrayEquals(want, dev.parse(rec).dat);
		assertArrayEquals(want, dev.parse1(rec).dat);
	}
}
