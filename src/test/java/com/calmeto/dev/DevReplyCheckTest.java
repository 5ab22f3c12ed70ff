package com.calmeto.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calmeto.dev.core.Field;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.urtu.DevUrtu;
import com.calmeto.dev.urtu.DevUrtu0966_Solar_07;
import com.calmeto.dev.urtu.DevUrtu09A1Modbus_01;
import com.calmeto.dev.urtu.DevUrtu09C1_01;
import com.calmeto.dev.urtu.DevUrtu09CF_8;
import com.calmeto.dev.urtu.UrtuSegment;
import com.calmeto.modbus.CalmetoCollector;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import misc.Net;

import org.junit.BeforeClass;
import org.junit.Test;

/** Device replies checked segment by segment and joined into one record. */
public class DevReplyCheckTest {

	@BeforeClass
	public static void loadFieldStructs() {
		assertTrue(FieldStruct.loadDefault(false));
	}

	/** Segments whose fields are the given structs, in order (none: an empty segment). */
	private static void segments(DevUrtu dev, int count, String... structs) {
		dev.seg = new UrtuSegment[count];
		for (int i = 0; i < count; i++) {
			dev.seg[i] = new UrtuSegment();
			dev.seg[i].field = new Field[i == 0 ? structs.length : 0];
		}
		for (int j = 0; j < structs.length; j++) {
			dev.seg[0].field[j] = new Field();
			dev.seg[0].field[j].struct = FieldStruct.parse(structs[j]);
		}
	}

	/** A Modbus RTU reply: address, function, byte count, data, CRC low byte first. */
	private static byte[] modbusReply(int func, byte[] data) {
		byte[] f = new byte[3 + data.length + 2];
		f[0] = 1;
		f[1] = (byte) func;
		f[2] = (byte) data.length;
		System.arraycopy(data, 0, f, 3, data.length);
		short crc = CalmetoCollector.crc(f, 0, f.length - 2);
		f[f.length - 2] = (byte) crc;
		f[f.length - 1] = (byte) (crc >> 8);
		return f;
	}

	@Test
	public void modbusRepliesAreCheckedOnTheirOwnPayload() {
		// 09A1's second request reads three coils: the reply carries one data byte.
		DevUrtu09A1Modbus_01 coils = new DevUrtu09A1Modbus_01();
		byte[] req = coils.datFetchCmds("x", (byte) 1).get(1);
		segments(coils, 2);
		byte[] reply = modbusReply(req[1], new byte[(Net.byte2short(req, 4) + 7) / 8]);
		assertTrue(coils.checkFormat4Segment("x", 1, reply));
		ArrayList<byte[]> replies = new ArrayList<>(Arrays.asList(modbusReply(3, new byte[30]), reply));
		assertNotNull(coils.parse(coils.format(replies)));

		// 09CF's 20 registers: the 40 bytes after address, function and byte count.
		DevUrtu09CF_8 meter = new DevUrtu09CF_8();
		segments(meter, 1, "uchar", "uchar", "enum_hex_3");
		byte[] regs = new byte[40];
		regs[0] = regs[1] = (byte) 0x80;
		System.arraycopy("ABC".getBytes(StandardCharsets.US_ASCII), 0, regs, 2, 3);
		assertTrue(meter.checkFormat4Segment("x", 0, modbusReply(3, regs)));

		// 09C1: no reply at all (a timeout) is refused.
		assertFalse(new DevUrtu09C1_01().checkFormat4Segment("x", 0, new byte[0]));
	}

	@Test
	public void aShortSolarSegmentIsJoinedWithTheCheckPadding() {
		int[] lens = { 2, 14, 22, 14, 46, 107, 2, 25, 19, 9, 44, 73, 6, 8, 98, 5, 18, 19, 19, 3, 5, 5, 3, 9, 9, 27, 9, 2, 39,
				34, 53, 7, 8, 5 };
		DevUrtu0966_Solar_07 dev = new DevUrtu0966_Solar_07();
		segments(dev, lens.length);
		ArrayList<byte[]> replies = new ArrayList<>();
		for (int i = 0; i < lens.length; i++) {
			// Segment 1 answers 10 of its 14 bytes.
			int n = i == 1 ? 10 : lens[i];
			byte[] f = new byte[5 + n + 3];
			Arrays.fill(f, 0, f.length - 1, (byte) '1');
			f[f.length - 1] = 0x0D;
			replies.add(DevUrtu0966_Solar_07.paseDate(f));
			assertTrue("segment " + i, dev.checkFormat4Segment("x", i, f));
		}
		byte[] rec = dev.format(replies);
		assertEquals("111111111111####111111", new String(rec, 0, 22, StandardCharsets.US_ASCII));
	}
}
