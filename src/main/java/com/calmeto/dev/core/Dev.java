/*
 * Describes a device model and looks up its metadata. Subclasses turn raw bytes into `DevData`
 * through `parse` and map each register `Position` to its `Field` through `getField`. The named
 * maps `optional` and `charts` point to positions of interest. The warning helpers resolve a
 * position to its `Field` and then read its bit table, enum map or status enum, using
 * `sup.ordinal()` to pick the language entry in each `i18n` array.
 */
package com.calmeto.dev.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import misc.Misc;
import misc.Net;

public abstract class Dev {

	public int devcode;
	public String vendor;

	public DevProtocol.ProType protype;
	public String []vendor_desc_i18n;
	public String []vendor_i18n;

	public boolean writeMultiReg = false;
	public ArrayList<String> vcode = new ArrayList<String>();

	public HashMap<String,Position> optional = new HashMap<String,Position>();

	public HashMap<String,Position> charts = new HashMap<String,Position>();

	public ArrayList<Position> errcodeBitx = new ArrayList<Position>();			//所有warn和fault字段都在这
	public ArrayList<Position> errcodeEnum = new ArrayList<Position>();			//所有warn和fault字段都在这

	public boolean dynamic = false;

	public abstract DevData parse(byte b[]);

	public abstract Field getField(Position p);

	/**
	 * Returns the position stored under the key "sn", or null if none is defined.
	 * `DevData.getSerialNumberGeneral` relies on this.
	 */
	public final Position findSerialNumberPosition() {
		return optional.get("sn");
	}
	
	public final Position getOptionalField(String s){
		return optional.get(s);
	}

	public boolean protolqone = false;

	/** 解析 "区域,地址,长度" 格式的位置描述，非法时返回null
	 * */
	public static final Position parsePosition(String v) {
		if(v == null)
			return null;
		// The text must have exactly three comma-separated parts with a known area. For example,
		// "area,16,2" gives `Position(area,16,2)`. Any other part count, an unknown area, or a
		// negative address or length from `Misc.forceInt_1` gives null.
		String arr[] = v.split(",");
		if(arr.length != 3)
			return null;
		DevProtocol.RegsArea area = DevProtocol.RegsArea.parse(arr[0]);
		if(area == null)
			return null;
		int addr = Misc.forceInt_1(arr[1]);
		int len = Misc.forceInt_1(arr[2]);
		if(addr < 0 || len < 0)
			return null;
		return new Position(area, addr, len);
	}

	public String md5 = null;

	public final Field isValidChartPosition(Position p) {
		Collection<Position> collection = charts.values();//检查地址是否在可以作图的字段中
		// Returns the `Field` for `p` only when `p` matches some chart position and `getField`
		// finds it; otherwise returns null.
		for(Position e:collection) {
			if(p.compare(e)) {
				Field f = getField(p);
				if(f != null) {
					return f;
				}			
			}
		}
		return null;
	}

	public final String getWarningDesc(DevProtocol.I18nSupport sup, Position p, int code) {
		Field f = getField(p);			
		if(f == null)
			return "undefined: " + code;

		// When a field has both a bit table and an enum map, the bit table wins.
		if(f.ecbit != null)
			return getWarningDesc4Bitx(sup, f, p, code);
		else if(f.ecenum != null)
			return getWarningDesc4Enum(sup, f, p, code);

		return "undefined: " + code;
	}

	private final String getWarningDesc4Bitx(DevProtocol.I18nSupport sup, Field f, Position p, int code) {
		// `code` is the array index into `ecbit`, so it must be within the array's bounds.
		Field.ErrCodeVal e = f.ecbit[code];
		return e == null ? "undefined: " + code : e.i18n[sup.ordinal()];
	}
	private final String getWarningDesc4Enum(DevProtocol.I18nSupport sup, Field f, Position p, int code) {
		Field.ErrCodeVal e = f.ecenum.get(code);
		return e == null ? "undefined:" + code : e.i18n[sup.ordinal()];
	}

	public final String getWarningDesc4Status(DevProtocol.I18nSupport sup, Position p, int code) { //检测状态
		if(p == null)
			return "undefined:" + code;
		Field f = getField(p);
		Field.EnumFieldDesc d = null;
		// Status enum keys are strings, so code 3 is looked up as "3".
		d = f.enumval != null ? f.enumval.get(String.valueOf(code)) : null;
		return d == null ? "undefined:" + code : d.i18n[sup.ordinal()];
	}

	public final String getWarningErrCode(Position p, int code) {
		Field f = getField(p);			
		if(f == null)
			return "undefined: " + code;

		// Bit fields prefer the entry's `viewcode`, else give e.g. "bit:5". Other fields print as
		// eight hex digits, so 26 becomes "0x0000001A".
		if(f.ecbit != null) {
			Field.ErrCodeVal e = f.ecbit[code];
			return e == null ? "bit:" + code : e.viewcode != null ? e.viewcode : "bit:" + code;
		} else		
			return Misc.printf2Str("0x%08X", code);
	}

	public final DevProtocol.ErrLevel getWarningErrLevel(Position p, int code) {
		Field f = getField(p);
		Field.ErrCodeVal e = null;
		// The level comes from the bit table by index or the enum map by key; it is null when
		// there is no entry.
		if(f.ecbit != null)
			e = f.ecbit[code];
		else
			e = f.ecenum.get(code);
		return e == null ? null : e.lev;
	}

	/** 可读ASCII直接转字符串，否则以十六进制表示，最长32个字符
	 * */
	public static final String getSnByManual(byte inverterSn[]) {
		// Unreadable bytes become "err:" plus hex, and the whole result is cut to 32 characters,
		// so long hex strings lose their tail.
		String ret = Misc.isReadableAscii(inverterSn) == true ? new String(inverterSn) : "err:" + Net.byte2HexStr(inverterSn);
		if(ret.length() > 32)
			ret = ret.substring(0, 32);
		return ret;
	}

	@Override
	public String toString() {
		// `toString` serializes the whole object through `Misc.obj2json`.
		return Misc.obj2json(this);
	}

	public String phase;
}
