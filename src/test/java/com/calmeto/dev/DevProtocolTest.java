package com.calmeto.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevLoader;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.DevStatus;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.rtu.DevDataRtu;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.dev.urtu.DevUrtu0279ModbusKSD_02;
import com.calmeto.dev.urtu.DevUrtu0286ModAfore;
import com.calmeto.dev.urtu.DevUrtu02C2ModbusAfore01;
import com.calmeto.dev.urtu.DevUrtu02C2ModbusAfore4StateGrid;
import com.calmeto.dev.urtu.DevUrtu02F0Kstar;
import com.calmeto.dev.urtu.DevUrtu1223_03;
import com.calmeto.dev.urtu.UrtuSegment;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusReq;
import com.calmeto.modbus.QueryCollectorRsp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import misc.Crypto;
import misc.Net;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The shipped sample protocol (assets/0278.xml) read, a device frame decoded, read frames built. */
public class DevProtocolTest {

	private static final File SAMPLE = new File("src/main/assets/0278.xml");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void loadFieldStructs() {
		assertTrue(FieldStruct.loadDefault(false));
	}

	/** A frame as the app joins the read replies: per segment sreg, ereg, then the registers. */
	private static byte[] sampleFrame() {
		short[] regs = new short[17];
		byte[] sn = "KSY2024000000001".getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < 8; i++)
			regs[i] = Net.byte2short(sn, i * 2);
		regs[8] = 1; // status: running
		regs[9] = 2345; // PV voltage 234.5 V
		regs[10] = 812; // PV current 8.12 A
		regs[13] = 0x0001; // total energy 0x000186A0 = 100000 -> 10000.0 kWh
		regs[14] = (short) 0x86A0;
		regs[15] = 0x0004; // fault bit 2
		regs[16] = -123; // -12.3 degrees
		byte[] seg0 = Net.shortArr2byte(regs);
		byte[] f = new byte[4 + seg0.length + 4 + 2];
		System.arraycopy(Net.short2byte(0x0000), 0, f, 0, 2);
		System.arraycopy(Net.short2byte(0x0010), 0, f, 2, 2);
		System.arraycopy(seg0, 0, f, 4, seg0.length);
		int o = 4 + seg0.length;
		System.arraycopy(Net.short2byte(0x0100), 0, f, o, 2);
		System.arraycopy(Net.short2byte(0x0100), 0, f, o + 2, 2);
		System.arraycopy(Net.short2byte(80), 0, f, o + 4, 2);
		return f;
	}

	@Test
	public void sampleProtocolDecodesAFrameIntoViewValues() {
		DevRtu dev = (DevRtu) DevLoader.parseDev(SAMPLE);
		assertNotNull(dev);
		assertEquals(0x0278, dev.devcode);
		assertEquals(DevProtocol.ProType.MIXED, dev.protype);

		DevDataRtu data = dev.parse(sampleFrame());
		assertTrue(data.checkFormat());
		Position pv = dev.getOptionalField("pv_voltage");
		Field f = dev.getField(pv);
		assertEquals("234.5", data.getViewVal(data.getRawVal(pv), f));
		Position cur = dev.getOptionalField("pv_current");
		assertEquals("8.12", data.getViewVal(data.getRawVal(cur), dev.getField(cur)));
		Position temp = dev.getOptionalField("temperature");
		assertEquals("-12.3", data.getViewVal(data.getRawVal(temp), dev.getField(temp)));
		assertEquals("10000.0", data.getStandardVal4AutoDisp(dev.getOptionalField("energy_total")));
		assertEquals(80.0, data.getOptionalFieldVal("power_limit"), 0);
		assertEquals("KSY2024000000001", data.getSerialNumber());
		assertEquals(DevStatus.DEVICE_STATUS_ONLINE, data.findDeviceStatus());
		assertNotNull(dev.isValidChartPosition(dev.getOptionalField("energy_total")));

		// A frame whose second segment starts at another register is not this device's.
		byte[] other = sampleFrame();
		other[4 + 34] = 0x02;
		assertFalse(dev.parse(other).checkFormat());
	}

	@Test
	public void errorAndEnumFieldsTranslateToTheirTexts() {
		Dev dev = DevLoader.parseDev(SAMPLE);
		Position fault = dev.getOptionalField("fault_code");
		assertTrue(dev.errcodeBitx.get(0).compare(fault));
		assertEquals("Over-temperature", dev.getWarningDesc(DevProtocol.I18nSupport.EN_US, fault, 2));
		assertEquals("温度过高", dev.getWarningDesc(DevProtocol.I18nSupport.ZH_CN, fault, 2));
		// Languages without a text of their own fall back to English.
		assertEquals("Over-temperature", dev.getWarningDesc(DevProtocol.I18nSupport.DE_DE, fault, 2));
		assertEquals("F03", dev.getWarningErrCode(fault, 2));
		assertEquals(DevProtocol.ErrLevel.WARN, dev.getWarningErrLevel(fault, 2));
		assertEquals(DevProtocol.ErrLevel.FAULT, dev.getWarningErrLevel(fault, 0));
		assertEquals("undefined: 5", dev.getWarningDesc(DevProtocol.I18nSupport.EN_US, fault, 5));

		Position st = dev.getOptionalField("status");
		assertEquals("Fault", dev.getWarningDesc4Status(DevProtocol.I18nSupport.EN_US, st, 2));
		assertEquals("undefined:9", dev.getWarningDesc4Status(DevProtocol.I18nSupport.EN_US, st, 9));
	}

	@Test
	public void aFolderLoadsWholeOrNotAtAll() throws Exception {
		File dir = tmp.newFolder("prot");
		Files.copy(SAMPLE.toPath(), new File(dir, "0278.xml").toPath());
		ArrayList<Dev> devs = DevLoader.load(dir.getPath());
		assertEquals(1, devs.size());
		assertEquals(0x0278, devs.get(0).devcode);

		// An unknown protype is refused, and with it the whole folder.
		String xml = new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8).replace("protype=\"mixed\"", "protype=\"serial\"");
		File bad = new File(dir, "0279.xml");
		Files.write(bad.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		assertNull(DevLoader.parseDev(bad));
		assertNull(DevLoader.load(dir.getPath()));
	}

	@Test
	public void readFramesCarryACrcTheDeviceAccepts() {
		byte[] req = new ModBusReq(1, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 10).bytes();
		assertEquals("01030000000AC5CD", Net.byte2HexStr(req));
		assertArrayEquals(req, Crypto.getSendBuf("01030000000A"));
		assertTrue(CalmetoCollector.checkCrc(req));
		req[3] = 1;
		assertFalse(CalmetoCollector.checkCrc(req));

		// ASCII inverter commands use CRC-16/XMODEM, high byte first.
		byte[] cmd = "QPIGS".getBytes(StandardCharsets.US_ASCII);
		assertEquals((short) 0xB7A9, Crypto.crc16(cmd, 0, cmd.length));
	}

	@Test
	public void collectorMessagesRoundTripThroughTheHeader() {
		// tid, devcode, len (bytes after it), devaddr, fcode, then the device frame.
		byte[] fwd = ModBus.encodeForward2DeviceReq((short) 0, (short) 1, (byte) 1, new ModBusReq(1, 3, 0, 10).bytes());
		assertEquals("00 00 00 01 00 0A 01 04 01 03 00 00 00 0A C5 CD", Net.byte2HexStrSpace(fwd));

		byte[] rsp = ModBus.encodeQueryCollectorRsp((short) 7, (short) 1, (byte) -1, (byte) 0, (byte) 0x30, "1,1,0".getBytes());
		QueryCollectorRsp m = (QueryCollectorRsp) ModBus.decodeC2S(rsp, 0, rsp.length);
		assertEquals(7, m.header.tid);
		assertEquals(0x30, m.par);
		assertEquals("1,1,0", m.dat);
		// A message cut short is no message.
		assertNull(ModBus.decodeC2S(rsp, 0, rsp.length - 1));
	}

	@Test
	public void settingsReadBackAsWritten() {
		FieldStruct f = FieldStruct.parse("byte4float32_02");
		assertEquals(12.5f, (Float) f.decode(f.encode("12.5"), 0), 0.0001f);
		FieldStruct g = FieldStruct.parse("int2float_strTofloat");
		assertEquals(230.5f, g.decode(g.encode("230.5"), 0));
		// A 32-bit low-high value is written as both of its registers.
		FieldStruct lh = FieldStruct.parse("uintlh_ffff");
		byte[] reg = lh.encode("70000");
		assertEquals(4, reg.length);
		assertEquals(70000L, lh.decode(reg, 0));
		// A sign flag and two digits: 1 and 100, the top of the range, each read back as written.
		FieldStruct s3 = FieldStruct.parse("strbyte3set");
		assertEquals(1, s3.decode(s3.encode("1"), 0));
		assertEquals(100, s3.decode(s3.encode("100"), 0));
	}

	@Test
	public void aDateSettingCarriesItsWeekday() {
		// 2024-05-06 is a Monday; the device counts Monday as 1 and Sunday as 7.
		byte[] disp = FieldStruct.parse("5B43_date_disp_1").encode("2024-05-06 08:00:00");
		assertEquals(1, Net.byte2short(disp, 4));
		byte[] order = FieldStruct.parse("5B43_date_order_1").encode("2024-05-05 08:00:00");
		assertEquals(7, Net.byte2short(order, 12));
	}

	@Test
	public void aBcdDateSettingReadsBackAsWritten() {
		// Each value is a BCD byte in the low byte of its register; the weekday register is left 0.
		FieldStruct f = FieldStruct.parse("date_yyyyddmmweek");
		byte[] regs = f.encode("2024-05-06 08:30:15");
		assertEquals("0024000500060008003000150000", Net.byte2HexStr(regs));
		assertEquals("2024-05-06 08:30:15 0", f.decode(regs, 0));
	}

	@Test
	public void registerFieldsReadTheirWholeValue() {
		FieldStruct soc = FieldStruct.parse("soc_0723_2");
		// 50 left of a capacity of 200 is 25 %.
		byte[] regs = Net.shortArr2byte(new short[] { 0, 50, 200, 0 });
		assertEquals(25L, soc.decode(regs, 2));
		// A signed register reads both of its bytes: 0xFFFB is -5.
		FieldStruct sreg = FieldStruct.parse("sreg02ED");
		assertEquals(-5, sreg.decode(new byte[] { 0x00, 0x00, (byte) 0xFF, (byte) 0xFB }, 2));
	}

	@Test
	public void compensationIsAPercentage() {
		// The reactive total 30 (5 bytes before the field) against the reference 60 is 50 %.
		byte[] frame = new byte[104];
		Arrays.fill(frame, (byte) ' ');
		System.arraycopy("60".getBytes(), 0, frame, 5, 2);
		System.arraycopy("30".getBytes(), 0, frame, 95, 2);
		assertEquals(50.0, (Double) FieldStruct.parse("1943_compensation").decode(frame, 100), 0);
	}

	@Test
	public void aFieldAfterA13ByteDateReadsItsOwnBytes() {
		FieldStruct date = FieldStruct.parse("date_02F0");
		DevUrtu02F0Kstar dev = new DevUrtu02F0Kstar();
		UrtuSegment seg = new UrtuSegment();
		seg.field = new Field[] { new Field(), new Field() };
		seg.field[0].struct = date;
		seg.field[1].struct = FieldStruct.parse("ureg");
		dev.seg = new UrtuSegment[] { seg };
		byte[] dat = Arrays.copyOf(date.encode("2024-05-06 08:00:00"), 15);
		dat[14] = 100;
		Object[] v = dev.parseUrtuSegment(0, dat).field;
		assertEquals("2024-05-06 08:00:00.Mon", v[0]);
		assertEquals(100, v[1]);
		assertEquals(15, dev.proLen());
	}

	@Test
	public void aModelFieldLeavesTheNextFieldItsOwnBytes() {
		// Type 0x14 at byte 0, number 48 at 4, power 30000 at 20: 22 bytes, then a register of 100.
		DevUrtu02F0Kstar dev = new DevUrtu02F0Kstar();
		UrtuSegment seg = new UrtuSegment();
		seg.field = new Field[] { new Field(), new Field() };
		seg.field[0].struct = FieldStruct.parse("model_09F4_4");
		seg.field[1].struct = FieldStruct.parse("ureg");
		dev.seg = new UrtuSegment[] { seg };
		byte[] dat = Net.shortArr2byte(new short[] { 0x14, 0, 48, 0, 0, 0, 0, 0, 0, 0, 30000, 100 });
		Object[] v = dev.parseUrtuSegment(0, dat).field;
		assertEquals("HF4848S3000-H", v[0]);
		assertEquals(100, v[1]);
	}

	@Test
	public void aFullSecondSegmentIsCheckedOnItsPayload() {
		// Device code C starts at register 2964: 100 registers, 200 bytes after address, function
		// and byte count.
		DevUrtu0279ModbusKSD_02 dev = new DevUrtu0279ModbusKSD_02();
		assertEquals(100, Net.byte2short(dev.datFetchCmds("C", (byte) 1).get(1), 4));
		Field model = new Field();
		model.struct = FieldStruct.parse("enum_hex_3");
		dev.seg = new UrtuSegment[] { new UrtuSegment(), new UrtuSegment() };
		dev.seg[1].field = new Field[] { model };
		byte[] body = new byte[3 + 200];
		body[0] = 1;
		body[1] = 4;
		body[2] = (byte) 200;
		System.arraycopy("KSD".getBytes(StandardCharsets.US_ASCII), 0, body, 3, 3);
		assertTrue(dev.checkFormat4Segment("C", 1, Crypto.getSendBuf(Net.byte2HexStr(body))));
	}

	@Test
	public void escapedFramesCarryTheCrcOfWhatTheyStandFor() {
		// 1B E7 stands for 02 and 1B E8 for 03; the CRC covers bytes 1..5 of the unescaped frame.
		ArrayList<byte[]> cmds = new DevUrtu02C2ModbusAfore4StateGrid().datFetchCmds("x", (byte) 1);
		assertEquals("02 00 01 00 01 1B E7 65 C7 03", Net.byte2HexStrSpace(cmds.get(0)));
		assertEquals("02 00 01 00 01 1B E8 75 E6 03", Net.byte2HexStrSpace(cmds.get(1)));
		assertEquals("02 00 01 00 01 01 55 A4 03", Net.byte2HexStrSpace(cmds.get(2)));
		assertTrue(new DevUrtu02C2ModbusAfore4StateGrid().checkCrc(cmds.get(2)));
		assertEquals("02 00 01 00 01 01 55 A4 03", Net.byte2HexStrSpace(new DevUrtu0286ModAfore().datFetchCmds("x", (byte) 1).get(0)));
		assertEquals("02 00 01 00 01 01 55 A4 03", Net.byte2HexStrSpace(new DevUrtu02C2ModbusAfore01().datFetchCmds("x", (byte) 1).get(0)));
		assertTrue(new DevUrtu0286ModAfore().checkCrc(cmds.get(2)));
		assertTrue(new DevUrtu02C2ModbusAfore01().checkCrc(cmds.get(2)));
		assertTrue(new DevUrtu1223_03().checkCrc(new DevUrtu1223_03().datFetchCmds("x", (byte) 1).get(0)));
	}
}
