package com.calmeto.dev.core;

import com.calmeto.dev.fs.FieldStruct;

import java.util.HashMap;

/**
 * One register field of a device protocol, as DevLoader.parseField reads it from a <field> node.
 */
public class Field {

	/** Optional id of the field (the "optional" attribute), null when it has none. */
	public String id;
	/** Index of the field within its segment. */
	public int indx;
	/** Register offset of the field from the start of its segment. */
	public int ofst;
	/** Byte offset of the field's value in the device data frame. */
	public int seek;
	public boolean rw;
	public FieldStruct struct;
	public String unit;
	public String standunit;
	/** Display factor and display decimals. */
	public float view = 1;
	public int viewp;
	/** Factor from the raw value to the standard unit. */
	public float multiply = 1;
	public int disp;
	public int order;
	public String hint;
	/** Texts by I18nSupport ordinal. */
	public String[] i18n;
	/** Enum options keyed by the decimal text of their value. */
	public HashMap<String, EnumFieldDesc> enumval;
	public EnumFieldDesc enumunexpect;
	/** Error codes by bit number, for errcode="bitx" fields. */
	public ErrCodeVal[] ecbit;
	/** Error codes by value, for errcode="enum" fields. */
	public HashMap<Integer, ErrCodeVal> ecenum;

	public static class EnumFieldDesc {

		public String desc;
		public String[] i18n;

		public EnumFieldDesc(String desc, String[] i18n) {
			this.desc = desc;
			this.i18n = i18n;
		}
	}

	public static class ErrCodeVal {

		public boolean ignore;
		public DevProtocol.ErrLevel lev;
		public String[] i18n;
		public String viewcode;
	}
}
