/*
 * Builds and parses the byte messages exchanged with a collector. Every encode method assembles
 * its body with join, json or encodeSegments and hands it to encode, which prepends the header and
 * derives the length field from the body. decodeC2S runs the reverse path: decodeHeader checks the
 * header against the byte count, then the fcode selects how the body is read. Register segments
 * round-trip through encodeSegments and parseSegments. isStorageContainer only consults the
 * protocols loaded in DevMgr and touches no message bytes.
 */
package com.calmeto.modbus;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevMgr;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Encodes and decodes the messages between the app and a collector (datalogger). Each message is
 * an 8-byte header, tid(2), devcode(2), len(2), devaddr(1), fcode(1), where len counts the bytes
 * after it (devaddr, fcode and the body), then the body of its fcode. Register data travels as
 * segments, each sreg(2), ereg(2) and one 2-byte value a register.
 */
public class ModBus {

	public static final int HEADER_LEN = 8;

	/** Message types (fcode). */
	public static final byte FCODE_QUERY_COLLECTOR = 0x02;
	public static final byte FCODE_SET_COLLECTOR = 0x03;
	public static final byte FCODE_FORWARD2DEVICE = 0x04;
	public static final byte FCODE_TRIGGER_QUERY_REALTIME = 0x05;
	public static final byte FCODE_TRIGGER_QUERY_HISTORY = 0x06;
	public static final byte FCODE_PV_CURVE_SCAN = 0x08;
	public static final byte FCODE_DATALOG_TEST_PN_PRODUCE = 0x20;
	public static final byte FCODE_DATALOG_TEST_GET_PN = 0x21;
	public static final byte FCODE_DATALOG_TEST_QUERY_ORDER_NUM = 0x22;
	public static final byte FCODE_DATALOG_TEST_QUERY_ORDER = 0x23;
	public static final byte FCODE_DATALOG_TEST_QUERY_PN = 0x24;
	public static final byte FCODE_DATALOG_PN_IMPORT_PN = 0x25;
	public static final byte FCODE_DATALOG_TEST_DELIVERY_ORDER_PRODUCE = 0x26;

	/**
	 * The length field is 2 plus the body length, counting devaddr and fcode; a 4-byte body gives
	 * len 6 and a 12-byte message. body must not be null, since its length sizes the array.
	 */
	private static final byte[] encode(short tid, short devcode, byte devaddr, byte fcode, byte[] body) {
		byte[] b = new byte[HEADER_LEN + body.length];
		System.arraycopy(Net.short2byte(tid), 0, b, 0, 2);
		System.arraycopy(Net.short2byte(devcode), 0, b, 2, 2);
		System.arraycopy(Net.short2byte((short) (2 + body.length)), 0, b, 4, 2);
		b[6] = devaddr;
		b[7] = fcode;
		System.arraycopy(body, 0, b, HEADER_LEN, body.length);
		return b;
	}

	/**
	 * Concatenates the parts in argument order into one exactly sized array, summing the lengths
	 * in a first pass and copying in a second; no parts yields an empty array.
	 */
	private static final byte[] join(byte[]... parts) {
		int len = 0;
		for (byte[] p : parts)
			len += p.length;
		byte[] b = new byte[len];
		len = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, b, len, p.length);
			len += p.length;
		}
		return b;
	}

	/**
	 * A null object yields an empty body part, so the message then carries only its leading status
	 * byte.
	 */
	private static final byte[] json(Object o) {
		return o == null ? new byte[0] : Misc.obj2json(o).getBytes(StandardCharsets.UTF_8);
	}

	/** A device (RTU) frame for the collector to pass on to the device at devaddr. */
	public static final byte[] encodeForward2DeviceReq(short tid, short devcode, byte devaddr, byte[] dat) {
		// dat goes in unchanged and must be non-null, unlike the response form, which turns null
		// into an empty body.
		return encode(tid, devcode, devaddr, FCODE_FORWARD2DEVICE, dat);
	}

	public static final byte[] encodeForward2DeviceRsp(short tid, short devcode, byte devaddr, byte[] dat) {
		return encode(tid, devcode, devaddr, FCODE_FORWARD2DEVICE, dat == null ? new byte[0] : dat);
	}

	public static final byte[] encodeQueryCollectorReq(short tid, short devcode, byte devaddr, byte[] pars) {
		return encode(tid, devcode, devaddr, FCODE_QUERY_COLLECTOR, pars == null ? new byte[0] : pars);
	}

	/** code(1), par(1), then the parameter's text. */
	public static final byte[] encodeQueryCollectorRsp(short tid, short devcode, byte devaddr, byte code, byte par, byte[] dat) {
		return encode(tid, devcode, devaddr, FCODE_QUERY_COLLECTOR, join(new byte[] { code, par }, dat == null ? new byte[0] : dat));
	}

	/** par(1), then the value's text. */
	public static final byte[] encodeSetCollectorReq(short tid, short devcode, byte devaddr, byte par, String dat) {
		return encode(tid, devcode, devaddr, FCODE_SET_COLLECTOR, join(new byte[] { par }, dat == null ? new byte[0] : dat.getBytes(StandardCharsets.UTF_8)));
	}

	public static final byte[] encodeSetCollectorRsp(short tid, short devcode, byte devaddr, byte par, byte status) {
		return encode(tid, devcode, devaddr, FCODE_SET_COLLECTOR, new byte[] { par, status });
	}

	public static final byte[] encodeTriggerQueryRealTimeRsp(short tid, short devcode, byte devaddr, byte code, byte type, RegSegment[] segs) {
		return encode(tid, devcode, devaddr, FCODE_TRIGGER_QUERY_REALTIME, join(new byte[] { code, type }, encodeSegments(segs)));
	}

	public static final byte[] encodeTriggerQueryHistoryRsp(short tid, short devcode, byte devaddr, byte code, byte y, byte m, byte d, byte h, byte mi, byte s, byte type, RegSegment[] segs) {
		// The fixed part is eight single bytes, code, the six time fields and type, before the
		// segments start.
		return encode(tid, devcode, devaddr, FCODE_TRIGGER_QUERY_HISTORY, join(new byte[] { code, y, m, d, h, mi, s, type }, encodeSegments(segs)));
	}

	public static final byte[] encodePvCurveScanRsp(short tid, short devcode, byte devaddr, byte code, byte indx, byte count, byte total, RegSegment[] segs) {
		return encode(tid, devcode, devaddr, FCODE_PV_CURVE_SCAN, join(new byte[] { code, indx, count, total }, encodeSegments(segs)));
	}

	/** The datalog test messages carry ret (or code), then their data as JSON text. */
	public static final byte[] encodeDatalogTestPnProduceReq(short tid, short devcode, byte devaddr, String pn, byte ret, DatalogTestPnProduceReq.DatalogTestPnProduceReqExtra extra) {
		// The JSON body is one object with the keys pn and extra, built here from the separate
		// arguments.
		HashMap<String, Object> dat = new HashMap<>();
		dat.put("pn", pn);
		dat.put("extra", extra);
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_PN_PRODUCE, join(new byte[] { ret }, json(dat)));
	}

	public static final byte[] encodeDatalogTestGetPnRsp(short tid, short devcode, byte devaddr, byte ret, DatalogTestGetPnRsp.DatalogTestGetPnRspExtra extra) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_GET_PN, join(new byte[] { ret }, json(extra)));
	}

	public static final byte[] encodeDatalogTestQueryOrderNumRsp(short tid, short devcode, byte devaddr, byte ret, DatalogTestQueryOrderNumRsp.DatalogTestQueryOrderNumRspExtra extra) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_QUERY_ORDER_NUM, join(new byte[] { ret }, json(extra)));
	}

	public static final byte[] encodeDatalogTestQueryOrderRsp(short tid, short devcode, byte devaddr, byte ret, DatalogTestQueryOrderRsp.DatalogTestQueryOrderRspDat dat) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_QUERY_ORDER, join(new byte[] { ret }, json(dat)));
	}

	public static final byte[] encodeDatalogTestQueryPnRsp(short tid, short devcode, byte devaddr, byte ret, DatalogTestQueryPnRsp.DatalogTestQueryPnRspDat dat) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_QUERY_PN, join(new byte[] { ret }, json(dat)));
	}

	public static final byte[] encodeDatalogpnImportPnRsp(short tid, short devcode, byte devaddr, byte code, ArrayList<DatalogpnImportPnRsp.DatalogpnImportPnRspSeg> segs) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_PN_IMPORT_PN, join(new byte[] { code }, json(segs)));
	}

	public static final byte[] encodeTestDeliveryOrderProduceRsp(short tid, short devcode, byte devaddr, byte ret, DatalogTestDeliveryOrderProduceRsp.DatalogTestDeliveryOrderProduceDat dat) {
		return encode(tid, devcode, devaddr, FCODE_DATALOG_TEST_DELIVERY_ORDER_PRODUCE, join(new byte[] { ret }, json(dat)));
	}

	private static final byte[] encodeSegments(RegSegment[] segs) {
		if (segs == null)
			return new byte[0];
		// Each segment contributes three parts, sreg, ereg and its values, so part i*3 starts
		// segment i.
		byte[][] parts = new byte[segs.length * 3][];
		for (int i = 0; i < segs.length; i++) {
			parts[i * 3] = Net.short2byte(segs[i].sreg);
			parts[i * 3 + 1] = Net.short2byte(segs[i].ereg);
			// dat is written as is, while parseSegments derives the value count from sreg and
			// ereg, so a segment round-trips only when dat holds ereg - sreg + 1 values.
			parts[i * 3 + 2] = Net.shortArr2byte(segs[i].dat);
		}
		return join(parts);
	}

	public static final RegSegment[] parseSegments(byte[] dat) {
		// Reads the whole array; dat must be non-null because its length is read here.
		return parseSegments(dat, 0, dat.length);
	}

	/**
	 * The segments in len bytes from off; null when the bytes are not whole segments (a segment
	 * whose ereg is below its sreg, or that runs past the end).
	 */
	public static final RegSegment[] parseSegments(byte[] dat, int off, int len) {
		ArrayList<RegSegment> segs = new ArrayList<>();
		int i = off, end = off + len;
		while (i < end) {
			// Fewer than 4 bytes left cannot hold sreg and ereg, so a truncated tail rejects the
			// whole list.
			if (end - i < 4)
				return null;
			RegSegment s = new RegSegment();
			s.sreg = Net.byte2short(dat, i);
			s.ereg = Net.byte2short(dat, i + 2);
			// The register count is inclusive: sreg 0x0010 and ereg 0x0012 give 3 registers, so
			// the segment takes 4 + 3 * 2 = 10 bytes.
			int regs = Net.short2int(s.ereg) - Net.short2int(s.sreg) + 1;
			// A count below 1 means ereg is under sreg; that, or a segment running past end,
			// discards the segments parsed so far as well.
			if (regs < 1 || i + 4 + regs * 2 > end)
				return null;
			s.dat = new short[regs];
			for (int k = 0; k < regs; k++)
				s.dat[k] = Net.byte2short(dat, i + 4 + k * 2);
			segs.add(s);
			i += 4 + regs * 2;
		}
		// Zero-length input leaves the loop at once and returns null rather than an empty array.
		return segs.isEmpty() ? null : segs.toArray(new RegSegment[0]);
	}

	/** Whether the loaded protocol of devcode is an energy storage device: it has battery fields. */
	public static final boolean isStorageContainer(int devcode) {
		// No loaded protocol for devcode means false; otherwise a single optional key with the
		// battery_ prefix is enough for true.
		Dev dev = DevMgr.devs.get(devcode);
		if (dev == null)
			return false;
		for (String k : dev.optional.keySet()) {
			if (k.startsWith("battery_"))
				return true;
		}
		return false;
	}

	private static final ModBusHeader decodeHeader(byte[] b, int off, int len) {
		if (len < HEADER_LEN)
			return null;
		ModBusHeader h = new ModBusHeader();
		h.tid = Net.byte2short(b, off);
		h.devcode = Net.byte2short(b, off + 2);
		h.len = Net.byte2short(b, off + 4);
		h.devaddr = b[off + 6];
		h.fcode = b[off + 7];
		// The len field counts from devaddr on, so the message must be exactly len + 6 bytes: len
		// 6 needs 12 bytes. Both a partial message and trailing bytes return null.
		return Net.short2int(h.len) + 6 == len ? h : null;
	}

	/**
	 * A message the collector sends to the app (collector to server), from len bytes at off; null
	 * when the bytes are no whole message of a known type.
	 */
	public static final ModBusMsg decodeC2S(byte[] b, int off, int len) {
		ModBusHeader h = decodeHeader(b, off, len);
		if (h == null) {
			// A header mismatch logs the bytes as hex, only at debug level and only when there are
			// any.
			if (Log.isDebug()) Log.debug("not a collector message: %s", len > 0 ? Net.byte2HexStrSpace(b, off, len) : "");
			return null;
		}
		// body is the offset of the first byte after the header; blen may be zero, which only the
		// forward case accepts.
		int body = off + HEADER_LEN, blen = len - HEADER_LEN;
		switch (h.fcode) {
		case FCODE_QUERY_COLLECTOR: {
			if (blen < 2)
				return null;
			QueryCollectorRsp m = new QueryCollectorRsp();
			m.header = h;
			m.code = b[body];
			m.par = b[body + 1];
			// Everything after code and par is decoded as UTF-8 text, which is empty when blen is
			// exactly 2.
			m.dat = new String(b, body + 2, blen - 2, StandardCharsets.UTF_8);
			return m;
		}
		case FCODE_SET_COLLECTOR: {
			if (blen < 2)
				return null;
			SetCollectorRsp m = new SetCollectorRsp();
			m.header = h;
			m.par = b[body];
			// Only the first two body bytes are read; any further bytes are ignored.
			m.status = b[body + 1];
			return m;
		}
		case FCODE_FORWARD2DEVICE: {
			Forward2DeviceRsp m = new Forward2DeviceRsp();
			m.header = h;
			// The device frame is copied out so the message does not share b; an empty body gives
			// an empty frame.
			m.dat = new byte[blen];
			System.arraycopy(b, body, m.dat, 0, blen);
			return m;
		}
		default:
			// The trigger and datalog fcodes also end here, since only three message types are
			// decoded from a collector.
			if (Log.isDebug()) Log.debug("unexpected fcode: %02X", h.fcode);
			return null;
		}
	}
}
