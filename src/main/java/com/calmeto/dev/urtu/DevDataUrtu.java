/*
 * Holds the decoded values of one device data frame as a table of segments by fields, shaped by
 * the device's segment and field definitions. One way to fill it is parseUrtuSegments, which
 * decodes each field at its fixed offset in the frame. The other is parseUrtuSegmentFields, which
 * splits the frame on separator bytes into segments and fields and decodes each piece on its own.
 * getRawVal, getStandardVal and print then read the table by index, so one of the parse methods
 * must have run first.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.fs.Fs_bit;
import com.calmeto.dev.fs.Fs_enum_bit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import misc.Log;
import misc.Misc;
import misc.Net;

public abstract class DevDataUrtu extends DevData {
	/**
	 * One entry per segment defined on the device, in the same order, each holding one decoded
	 * value per defined field; null until a parse succeeds, and reset to null when
	 * parseUrtuSegments fails.
	 */
	public UrtuSegmentVal[] seg;

	public DevDataUrtu(DevUrtu devUrtu, byte[] dat) {
		super(devUrtu, dat);
	}

	@Override
	public Object getRawVal(Position pos) {
		// Indexes straight into the parsed table, so pos must lie inside the segment and field
		// counts of the device definition.
		return seg[pos.segment].field[pos.indx];
	}

	@Override
	public double getStandardVal(Position pos) {
		Field f = dev.getField(pos);
		// A position with no field definition, or an empty slot, yields 0 rather than an error.
		if (f == null)
			return 0;
		Object raw = seg[pos.segment].field[pos.indx];
		if (raw == null)
			return 0;
		double val = Misc.float0(raw.toString());
		// The value and the multiplier pass through their decimal string forms so that the float
		// multiplier is not widened with binary error: raw 235 with multiply 0.1f gives "235.0" ×
		// "0.1" = 23.5 exactly, instead of the 23.5000003… of a plain double product.
		return new BigDecimal(Double.toString(val)).multiply(new BigDecimal(Float.toString(f.multiply))).doubleValue();
	}

	public final boolean parseUrtuSegments(byte[] dat) {
		DevUrtu devUrtu = (DevUrtu) dev;

		// The table is rebuilt from scratch on each call, so earlier values are never mixed with
		// the new ones.
		seg = new UrtuSegmentVal[devUrtu.seg.length];
		for (int i = 0; i < seg.length; i++) {
			UrtuSegment segment = devUrtu.seg[i];
			seg[i] = new UrtuSegmentVal();
			seg[i].field = new Object[segment.field.length];
			for (int j = 0; j < segment.field.length; j++) {
				Field fd = segment.field[j];
                // Each field is decoded from its own fixed seek offset in the whole frame, so
                // field order within a segment does not affect decoding.
                Object val = fd.struct.decode(dat, fd.seek);
                if (val == null) {
					if (Log.isDebug())
						Log.debug("Field: %s", fd);
					// The first undecodable field aborts the whole parse and clears the table, so
					// callers must check the result before reading values.
					seg = null;
					return false;
				}
				seg[i].field[j] = val;
			}
		}
		return true;
	}

	// Splits the data into segments by segmentspt, strips offset/deletedLen bytes from each segment, then splits it into fields by fieldspt
	public final boolean parseUrtuSegmentFields(byte[] dat,byte segmentspt,byte fieldspt,int offset, int deletedLen) {
		DevUrtu devUrtu = (DevUrtu) dev;

		seg = new UrtuSegmentVal[devUrtu.seg.length];
        // Segments are matched to definitions by position, so the frame must split into at least
        // as many pieces as there are defined segments.
        List<String> segfstr = stringSplit(dat,segmentspt);
		for (int i = 0; i < seg.length; i++) {
			UrtuSegment segment = devUrtu.seg[i];
			seg[i] = new UrtuSegmentVal();
			seg[i].field = new Object[segment.field.length];
            byte[] segfb = Net.hex2bytesSpace(segfstr.get(i));
            byte[] segfq = new byte[segfb.length-(offset+deletedLen)];
            // Drops offset bytes from the front and deletedLen bytes from the end; for example, a
            // 10-byte segment with offset 2 and deletedLen 3 keeps bytes 2 to 6, which is 5 bytes.
            System.arraycopy(segfb,offset,segfq,0,segfb.length-(offset+deletedLen));
            List<String> segdat = stringSplit(segfq,fieldspt);
            // Pieces beyond the segment's field count are ignored; empty pieces between adjacent
            // separators are stored as "-" without decoding.
            for(int z=0;z<segdat.size() && z<seg[i].field.length;z++){
                if(segdat.get(z)==null||segdat.get(z).length()<=0){
                    seg[i].field[z] = "-";
                }else{
                    // Each piece is decoded from index 0 of its own bytes, not from the field's
                    // seek offset.
                    Object val = segment.field[z].struct.decode(Net.hex2bytesSpace(segdat.get(z)),0);
                    seg[i].field[z] = val;
                }
            }
		}
		// This path has no failure result; fields with no matching piece stay null.
		return true;
	}

	/**
	 * Returns each run of non-separator bytes as uppercase two-digit hex text. For bytes 01 2C 02
	 * with separator 2C it gives ["01", "02"], a trailing separator adds an empty last piece, and
	 * empty input gives an empty list.
	 */
	private List<String> stringSplit(byte[] dat,byte ch){
        StringBuilder str = new StringBuilder();
        List<String> list = new ArrayList<>();
        for(int i=0;i<dat.length;i++){
            if(ch == dat[i]){
                list.add(str.toString());
                str = new StringBuilder();
            }else{
                str.append(Misc.printf2Str("%02X",dat[i]));
            }
            if((i==dat.length-1)){
                list.add(str.toString());
            }
        }
        return list;
    }

	@Override
	public final String print() {
		StringBuilder sb = new StringBuilder();
		sb.append(Misc.printf2Str("pdu: devcode: %04X, protype: %s, devclass: %s, datclass: %s\n", dev.devcode, dev.protype, ((DevUrtu) dev).devcls, ((DevUrtu) dev).datcls));
		for (int i = 0; i < seg.length; i++) {
			sb.append(Misc.printf2Str("segment[%d]\n", i));
			// Value segments and definition segments are walked in step by index.
			printSegment(seg[i], ((DevUrtu) dev).seg[i], sb);
		}
		return sb.toString();
	}

	private final void printSegment(UrtuSegmentVal urtuSegmentVal, UrtuSegment urtuSegment, StringBuilder sb) {
		for (int i = 0; i < urtuSegmentVal.field.length; i++) {
			// Slots that were never filled are shown as "-".
			printField(i, urtuSegmentVal.field[i] == null ? "-" : urtuSegmentVal.field[i], urtuSegment.field[i], sb);
		}
	}

	private final void printField(int idx, Object val, Field fd, StringBuilder sb) {
		String vs = null;

		if (val instanceof Double) {
			// Doubles are shown to four decimal places; other values use their own text form.
			vs = Misc.printf2Str("%.4f", (Double) val);
		} else {
			vs = val.toString();
		}
		vs = vs == null ? "-" : vs;

		// The raw column reads from dat at the field's seek offset, not from the parsed value.
		if (fd.struct instanceof Fs_bit) {
			// Single-bit fields show their one byte both in hex and as a binary string.
			sb.append(Misc.printf2Str("indx: %04X struct: %-24s raw: %-40s val: %-32s desc: %s\n", idx,
					fd.struct, Net.byte2HexStrSpace(dat, fd.seek, Byte.SIZE / 8) + "(" + Net.byte2BinStr(dat[fd.seek]) + ")",
					vs, fd.i18n[0]));
			return;
		}
		if (fd.struct instanceof Fs_enum_bit) {
			// Enum labels are looked up by the value's text, then fall back to the field's
			// unexpected-value entry, and finally to "undefined:" plus the value.
			Field.EnumFieldDesc ds = fd.enumval.get(vs);
			if (ds == null) {
				ds = fd.enumunexpect;
			}
			vs = ds == null ? "undefined:" + vs : ds.i18n[0];
			sb.append(Misc.printf2Str("indx: %04X struct: %-24s raw: %-40s val: %-32s desc: %s\n", idx,
					fd.struct, Net.byte2HexStrSpace(dat, fd.seek, Byte.SIZE / 8) + "(" + Net.byte2BinStr(dat[fd.seek]) + ")",
					vs, fd.i18n[0]));
			return;
		}
		// Byte-wide fields show exactly one raw byte, whether or not they are enums.
		if (fd.struct.bits() == 8) {
			if (fd.struct.isEnum()) {
				Field.EnumFieldDesc ds = fd.enumval.get(vs);
				if (ds == null) {
					ds = fd.enumunexpect;
				}
				vs = ds == null ? "undefined:" + vs : ds.i18n[0];
			}
			sb.append(Misc.printf2Str("indx: %04X struct: %-24s raw: %-40s val: %-32s desc: %s\n", idx,
					fd.struct, Net.byte2HexStrSpace(dat, fd.seek, Byte.SIZE / 8), vs, fd.i18n[0]));
			return;
		}
		if (fd.struct.isEnum()) {
			Field.EnumFieldDesc ds = fd.enumval.get(vs);
			if (ds == null) {
				ds = fd.enumunexpect;
			}
			vs = ds == null ? "undefined:" + vs : ds.i18n[0];
		}
		sb.append(Misc.printf2Str("indx: %04X struct: %-24s raw: %-40s val: %-32s desc: %s\n", idx,
				fd.struct, Net.byte2HexStr(dat, fd.seek, fd.struct.bits() / Byte.SIZE),
				vs, fd.i18n[0]));
	}
}
