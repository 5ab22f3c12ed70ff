/*
 * Reads a raw RTU byte buffer against the segment layout held by its DevRtu, and `dev.getField`
 * turns each Position into a Field whose struct decodes at `seek` in that shared buffer. The
 * layout sets the order of parsed segments: a MIXED device lists only its mixed segments, while an
 * RW device lists every cfg segment first and then every dat segment. `checkFormat` checks the
 * buffer against that layout, `getRawVal` and `getStandardVal` give single field values, and
 * `print` builds a text dump with one line per segment and per field.
 */
package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.DevStatus;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.fs.Fs_bit;
import com.calmeto.dev.fs.Fs_enum_bit;
import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.RegSegment;

import java.math.BigDecimal;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevDataRtu extends DevData {
	
	public DevDataRtu(Dev dev, byte[] dat) {
		super(dev, dat);
	}

	/**
	 * Returns true only if the parsed segments match the configured ones in count and order, with
	 * equal start and end registers, and every field decodes to a non-null value; e.g. an RW
	 * device with 2 cfg and 3 dat segments needs exactly 5 parsed segments.
	 */
	public final boolean checkFormat() {

		// A null result means the buffer could not be split into segments, which counts as a
		// format failure.
		RegSegment[] segs = ModBus.parseSegments(dat);
		if (segs == null) {
			return false;
		}

		final DevRtu rtu = (DevRtu) dev;

		if (rtu.protype == DevProtocol.ProType.MIXED) {

			if (segs.length != rtu.mixed.length) {
				return false;
			}

			for (int i = 0; i < rtu.mixed.length; i++) {

				if (rtu.mixed[i].rsreg != segs[i].sreg) {
					return false;
				}

				if (rtu.mixed[i].rereg != segs[i].ereg) {
					return false;
				}

				for (int k = 0; k < rtu.mixed[i].field.length; k++) {
					Field f = rtu.mixed[i].field[k];
					// A field that decodes to null marks the buffer as unreadable.
					if (null == f.struct.decode(dat, f.seek)) {
						return false;
					}
				}
			}

			return true;
		}

		if (dev.protype == DevProtocol.ProType.RW) {

			if (segs.length != rtu.cfg.length + rtu.dat.length) {
				return false;
			}

			for (int i = 0; i < rtu.cfg.length; i++) {

				if (rtu.cfg[i].rsreg != segs[i].sreg) {
					return false;
				}

				if (rtu.cfg[i].rereg != segs[i].ereg) {
					return false;
				}

				for (int k = 0; k < rtu.cfg[i].field.length; k++) {
					Field f = rtu.cfg[i].field[k];
					if (null == f.struct.decode(dat, f.seek)) {
						return false;
					}
				}
			}

			for (int i = 0; i < rtu.dat.length; i++) {

				// Dat segments follow the cfg segments in the parsed array, so their index is
				// shifted by `cfg.length`; with 2 cfg segments, dat[0] is compared with segs[2].
				if (rtu.dat[i].rsreg != segs[i + rtu.cfg.length].sreg) {
					return false;
				}

				if (rtu.dat[i].rereg != segs[i + rtu.cfg.length].ereg) {
					return false;
				}

				for (int k = 0; k < rtu.dat[i].field.length; k++) {
					Field f = rtu.dat[i].field[k];
					if (null == f.struct.decode(dat, f.seek)) {
						return false;
					}
				}
			}

			return true;
		}

		// cannot go here
		Log.fault("it`s a bug.");
		return false;
	}

	/**
	 * Integers are printed as uppercase hex padded to the field width: a 16-bit field is narrowed
	 * to a short and printed with 4 digits, so 0x1A2B gives "1A2B", and other Integer fields get 8
	 * digits; Long fields get 8 digits when 32 bits wide, 16 otherwise.
	 */
	@Override
	public final String getSerialNumber() {

		Position pos = this.dev.getOptionalField("sn");
		if (pos == null) {
			// Devices without an optional "sn" field have no serial number.
			return null;
		}

		Field f = dev.getField(pos);
		Object o = this.getRawVal(pos);
		if (o == null) {
			return null;
		}
		if (o instanceof Integer) {
			return f.struct.bits() == 16 ?
					Misc.printf2Str("%04X", ((Integer)o).shortValue())
					: Misc.printf2Str("%08X", (int)o);
		}
		if (o instanceof Long) {
			return f.struct.bits() == 32 ?
					Misc.printf2Str("%08X", ((Long)o).intValue())
					: Misc.printf2Str("%016X", (long)o);
		}
		return o.toString();
	}

	@Override
	public final Object getRawVal(Position pos) {
		Field f = dev.getField(pos);
		return f == null ? null : f.struct.decode(dat, f.seek);
	}

	@Override
	public final double getStandardVal(Position pos) {

		Field f = dev.getField(pos);
		if (f == null) {
			return 0;
		}

		Object o = f.struct.decode(dat, f.seek);

		if (o instanceof Integer) {
			return new BigDecimal((int) o)
					.multiply(new BigDecimal(Float.toString(f.multiply)))
					.doubleValue();
		}
		if (o instanceof Long) {
			return new BigDecimal(Long.toString((long) o))
					.multiply(new BigDecimal(Float.toString(f.multiply)))
					.doubleValue();
		}
		if (o instanceof Float) {
			return new BigDecimal(Float.toString((float) o))
					.multiply(new BigDecimal(Float.toString(f.multiply)))
					.doubleValue();
		}
		if (o instanceof Double) {
			return new BigDecimal(Double.toString((double) o))
					.multiply(new BigDecimal(Float.toString(f.multiply)))
					.doubleValue();
		}

		// cannot go here
		Log.fault("it`s a bug, devcode: %04X, pos: %s, o: %s", this.dev.devcode, Misc.obj2json(pos), o);

		return 0;
	}

	@Override
	public final DevStatus findDeviceStatus() {
		return super.findDeviceStatusGeneral();
	}

	@Override
	public final String print() {

		StringBuilder strb = new StringBuilder();

		strb.append(Misc.printf2Str("devcode: %04X, protype: %s\n", dev.devcode, dev.protype));

		RegSegment[] segs = ModBus.parseSegments(dat);
		final DevRtu rtu = (DevRtu) dev;

		if (dev.protype == DevProtocol.ProType.MIXED) {

			strb.append("mixed: " + "\n");
			printArea(rtu.mixed, segs, strb);

			return strb.toString();
		}

		if (dev.protype == DevProtocol.ProType.RW) {

			strb.append("cfg: " + "\n");
			printArea(rtu.cfg, segs, strb);

			// Copies the dat part of the parsed array so that `printArea` can pair rtus[i] with
			// segs[i] starting from 0.
			RegSegment[] dats = new RegSegment[rtu.dat.length];
			for (int i = 0; i < rtu.dat.length; i++) {
				dats[i] = segs[i + rtu.cfg.length];
			}

			strb.append("dat: " + "\n");
			printArea(rtu.dat, dats, strb);

			return strb.toString();
		}

		// cannot go here
		Log.fault("it`s a bug.");

		return strb.toString();
	}

	/**
	 * Prints each configured segment's read and write register range, read registers in both hex
	 * and 5-digit decimal, followed by its fields read from the matching parsed segment.
	 */
	private final void printArea(RtuSegment[] rtus, RegSegment[] segs, StringBuilder strb) {

		for (int i = 0; i < rtus.length; i++) {

			strb.append(Misc.printf2Str("segment[%d], rsreg: %04X(%05d), rereg: %04X(%05d), wsreg: %04X, wereg: %04X\n",
					i,
					rtus[i].rsreg, rtus[i].rsreg,
					rtus[i].rereg, rtus[i].rereg,
					rtus[i].wsreg,
					rtus[i].wereg));

			printSegment(rtus[i], segs[i], strb);
		}
	}

	private final void printSegment(RtuSegment rtu, RegSegment seg, StringBuilder strb) {

		for (int i = 0; i < rtu.field.length; i++) {
			printField(rtu.field[i], seg, strb);
		}
	}

	private final void printField(Field field, RegSegment seg, StringBuilder strb) {

		Object o = field.struct.decode(dat, field.seek);
		// Doubles are printed with four decimals and every other value through toString, and that
		// text is also the key for the enum lookups below.
		String val = o instanceof Double ? Misc.printf2Str("%.4f", (double)o) : o.toString();

		if (field.struct instanceof Fs_bit) {

			strb.append(Misc.printf2Str("reg: %04X(%05d) struct: %-24s raw: %-40s val: %-32s desc: %s\n",
					Net.short2int(seg.sreg) + field.ofst, Net.short2int(seg.sreg) + field.ofst,
					field.struct, Net.byte2HexStrSpace(dat, field.seek, 1) + "(" + Net.byte2BinStr(dat[field.seek]) + ")",
					val,
					field.i18n[0]));

			return;
		}

		if (field.struct instanceof Fs_enum_bit) {
			
			Field.EnumFieldDesc desc = field.enumval.get(val);
			// A value missing from the enum table falls back to the field's `enumunexpect`
			// description, and without that it prints as "undefined:" followed by the value.
			desc = desc == null ? field.enumunexpect : desc;
			val = desc == null ? "undefined:" + val : desc.i18n[0];

			strb.append(Misc.printf2Str("reg: %04X(%05d) struct: %-24s raw: %-40s val: %-32s desc: %s\n",
					Net.short2int(seg.sreg) + field.ofst, Net.short2int(seg.sreg) + field.ofst,
					field.struct, Net.byte2HexStrSpace(dat, field.seek, 1) + "(" + Net.byte2BinStr(dat[field.seek]) + ")",
					val,
					field.i18n[0]));

			return;
		}

		// 8 bits
		if (field.struct.bits() == 8) {

			String raw = Misc.printf2Str("%02X", dat[field.seek]);

			if (field.struct.isEnum()) {
				Field.EnumFieldDesc desc = field.enumval.get(val);
				desc = desc == null ? field.enumunexpect : desc;
				val = desc == null ? "undefined:" + val : desc.i18n[0];
			}

			strb.append(Misc.printf2Str("reg: %04X(%05d) struct: %-24s raw: %-40s val: %-32s desc: %s\n",
					Net.short2int(seg.sreg) + field.ofst, Net.short2int(seg.sreg) + field.ofst,
					field.struct, raw, val,
					field.i18n[0]));

			return;
		}

		// 16 bits or more, one short per register
		short[] s = new short[field.struct.bits() / 16];

		for (int i = 0; i < s.length; i++) {
			s[i] = seg.dat[field.ofst + i];
		}

		if (field.struct.isEnum()) {
			Field.EnumFieldDesc desc = field.enumval.get(val);
			desc = desc == null ? field.enumunexpect : desc;
			val = desc == null ? "undefined:" + val : desc.i18n[0];
		}

		strb.append(Misc.printf2Str("reg: %04X(%05d) struct: %-24s raw: %-40s val: %-32s desc: %s\n",
				Net.short2int(seg.sreg) + field.ofst, Net.short2int(seg.sreg) + field.ofst,
				field.struct, Net.byte2HexStrSpace(Net.shortArr2byte(s)), val,
				field.i18n[0]));
	}
}
