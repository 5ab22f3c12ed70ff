package com.calmeto.dev.rtu;

import com.calmeto.dev.core.DevLoader;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;

import java.util.List;

import misc.Log;
import misc.Misc;
import misc.Net;

import org.dom4j.Element;

/**
 * Builds a DevRtu from a device XML node: the <vendor> node as for URTU devices, then the register
 * segments, <cfg> and <dat> for RW protocols or <mixed> for MIXED ones, and the optional
 * <writeonly> segments.
 * <p>
 * A segment reads registers rsreg..rereg with function rfunc (default 0x03) and writes them from
 * wsreg..wereg (default the read range) with wfunc (default 0x06) or wmfunc (default 0x10). Its
 * fields lie over the registers one after another. A device data frame is the read segments in
 * order, each as sreg(2), ereg(2) and its registers, so a field's seek is its byte offset in that
 * frame.
 */
public class DevRtuLoader {

	public static final DevRtu parseDev(Element dev, int devcode, DevProtocol.ProType protype) {
		try {
			Element vendor;
			if ((vendor = dev.element("vendor")) == null) {
				if (Log.isError()) Log.error("not found <vendor> node: %s", dev.asXML());
				return null;
			}
			DevRtu rtu = new DevRtu();
			rtu.vendor = Misc.trim(vendor.attributeValue("name"));
			if (rtu.vendor == null) {
				if (Log.isError()) Log.error("missing required field(name) for <vendor> node: %s", vendor.asXML());
				return null;
			}
			if ((rtu.vendor_i18n = DevLoader.parseI18n(vendor.element("i18n"))) == null) {
				if (Log.isError()) Log.error("missing required node(<i18n>) for <vendor> node: %s", vendor.asXML());
				return null;
			}
			Element desc = vendor.element("desc");
			if (desc == null || (rtu.vendor_desc_i18n = DevLoader.parseI18n(desc.element("i18n"))) == null) {
				if (Log.isError()) Log.error("missing required node(<i18n>) for <vendor><desc> node: %s", vendor.asXML());
				return null;
			}
			rtu.devcode = devcode;
			rtu.protype = protype;
			rtu.writeMultiReg = !"false".equals(dev.attributeValue("writeMultiReg"));
			rtu.phase = Misc.trim(vendor.attributeValue("phase"));
			rtu.phase = rtu.phase == null ? "none" : rtu.phase;
			rtu.dynamic = "true".equals(vendor.attributeValue("dynamic"));
			String[] vcode = Misc.parseStrArr(Misc.trim(vendor.attributeValue("vcode")));
			for (int i = 0; vcode != null && i < vcode.length; i++)
				rtu.vcode.add(vcode[i]);

			int[] seek = { 0 };
			if (protype == DevProtocol.ProType.MIXED) {
				if ((rtu.mixed = parseArea(rtu, dev.element("mixed"), DevProtocol.RegsArea.MIXED, seek)) == null)
					return null;
			} else if (protype == DevProtocol.ProType.RW) {
				// The frame holds the cfg segments first, then the dat segments.
				if ((rtu.cfg = parseArea(rtu, dev.element("cfg"), DevProtocol.RegsArea.CFG, seek)) == null)
					return null;
				if ((rtu.dat = parseArea(rtu, dev.element("dat"), DevProtocol.RegsArea.DAT, seek)) == null)
					return null;
			} else {
				if (Log.isError()) Log.error("it`s an unexpected RTU protype: %s", protype);
				return null;
			}
			Element wo = dev.element("writeonly");
			if (wo != null && (rtu.wo = parseArea(rtu, wo, DevProtocol.RegsArea.WRITEONLY, new int[] { 0 })) == null)
				return null;
			return rtu;
		} catch (Exception e) {
			if (Log.isError()) Log.error("%s", Log.trace(e));
			return null;
		}
	}

	private static final RtuSegment[] parseArea(DevRtu rtu, Element area, DevProtocol.RegsArea pos, int[] seek) {
		List<Element> segs;
		if (area == null || (segs = area.elements("segment")) == null || segs.size() < 1) {
			if (Log.isError()) Log.error("no <segment> for area %s, devcode: %04X", pos, rtu.devcode);
			return null;
		}
		RtuSegment[] ret = new RtuSegment[segs.size()];
		for (int s = 0; s < ret.length; s++) {
			Element e = segs.get(s);
			RtuSegment seg = ret[s] = new RtuSegment();
			Integer rsreg = Net.hexOrInt(e.attributeValue("rsreg"));
			Integer rereg = Net.hexOrInt(e.attributeValue("rereg"));
			if (rsreg == null || rereg == null || rereg < rsreg) {
				if (Log.isError()) Log.error("<segment> format error, rsreg/rereg: %s", e.asXML());
				return null;
			}
			seg.rsreg = (short) rsreg.intValue();
			seg.rereg = (short) rereg.intValue();
			seg.rfunc = (byte) intAttr(e, "rfunc", seg.rfunc);
			seg.wfunc = (byte) intAttr(e, "wfunc", seg.wfunc);
			seg.wmfunc = (byte) intAttr(e, "wmfunc", seg.wmfunc);
			seg.wsreg = (short) intAttr(e, "wsreg", rsreg);
			seg.wereg = (short) intAttr(e, "wereg", rereg);

			List<Element> fields = e.elements("field");
			if (fields == null || fields.size() < 1) {
				if (Log.isError()) Log.error("no fields in <segment> node: %s", e.asXML());
				return null;
			}
			seg.field = new Field[fields.size()];
			int regs = rereg - rsreg + 1;
			// Header of the segment in the frame: sreg and ereg.
			int base = seek[0] + 4;
			int bit = 0;
			for (int i = 0; i < seg.field.length; i++) {
				Field f = DevLoader.parseField(rtu, fields.get(i), pos, s, i, bit / 16);
				if (f == null)
					return null;
				f.seek = base + bit / 8;
				bit += f.struct.bits();
				if (bit > regs * 16) {
					if (Log.isError()) Log.error("<field> over the segment's registers: %s", fields.get(i).asXML());
					return null;
				}
				if (pos == DevProtocol.RegsArea.WRITEONLY && f.id != null)
					f.rw = true;
				seg.field[i] = f;
			}
			seek[0] = base + regs * 2;
		}
		return ret;
	}

	private static final int intAttr(Element e, String name, int def) {
		Integer v = Net.hexOrInt(e.attributeValue(name));
		return v == null ? def : v;
	}
}
