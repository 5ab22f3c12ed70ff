/*
 * Holds one raw data frame together with the `Dev` that describes it. Subclasses extract raw and
 * standard values per `Position`. The shared methods format those values for display using `Field`
 * metadata from `dev.getField`, and find optional fields and the status through `dev`'s `optional`
 * map.
 */
package com.calmeto.dev.core;

import misc.Log;
import misc.Misc;

public abstract class DevData {

	protected Dev dev;

	public byte dat[]; 

	public DevData(Dev dev,byte d[]) {
		this.dev = dev;
		dat = d;
	}

	public abstract Object getRawVal(Position p);

	public abstract double getStandardVal(Position p);

	/**按字段的显示系数和显示精度格式化数值，非数值类型直接toString
	 * */
	public final String getViewVal(Object o, Field f) {
		// Only Integer, Long, Double and Float are scaled; anything else, Short included, is
		// returned via `toString`.
		if(!(o instanceof Integer) && !(o instanceof Long) && !(o instanceof Double) && !(o instanceof Float))
			return o.toString();
		double v = o instanceof Integer ? ((Integer) o).doubleValue() : 
			o instanceof Long ? ((Long) o).doubleValue() : 
				o instanceof Double ? (Double) o : 
					((Float) o).floatValue();
		double view = f.view;
		// With `viewp` 0, the decimals follow the scale `view`: raw 235 with view 0.1 gives
		// "23.5", and a view of 1 or more truncates to a whole number.
		if(f.viewp == 0) {
			if(f.view >= 1.0F)
				return String.valueOf((long) (v * view));
			if(f.view >= 0.1F)
				return Misc.printf2Str("%.1f", v * view);
			if(f.view >= 0.01F)
				return Misc.printf2Str("%.2f", v * view);
			if(f.view >= 0.001F)
				return Misc.printf2Str("%.3f", v * view);
			if(f.view >= 0.0001F)
				return Misc.printf2Str("%.4f", v * view);
		} else {
			if(f.viewp == 1)
				return Misc.printf2Str("%.1f", v * view);
			if(f.viewp == 2)
				return Misc.printf2Str("%.2f", v * view);
			if(f.viewp == 3)
				return Misc.printf2Str("%.3f", v * view);
			if(f.viewp == 4)
				return Misc.printf2Str("%.4f", v * view);
		}
		// With `viewp` 0 and a view below 0.0001, or a `viewp` outside 1..4, the method logs
		// through `Log.fault` and returns null.
		Log.fault("it`s a bug, o: %s, f: %s", o.toString(), Misc.obj2json(f));
		return null;
	}

	public final String getStandardVal4AutoDisp(Position p) {	
		double d = getStandardVal(p);
		Field f = dev.getField(p);
		// Precision comes from `DevProtocol.standp`, keyed by `standunit`, else `unit`, else 0.
		// For example, precision 2 turns 3.14159 into "3.14".
		Integer v = f.standunit == null ? (f.unit == null ? 0 : DevProtocol.standp.get(f.unit)) : DevProtocol.standp.get(f.standunit); //取标准单位精度
		if(v == 0)
			return String.valueOf((long) d);
		if(v == 1)
			return Misc.printf2Str("%.1f", d);
		if(v == 2)
			return Misc.printf2Str("%.2f", d);
		if(v == 3)
			return Misc.printf2Str("%.3f", d);
		if(v == 4)
			return Misc.printf2Str("%.4f", d);
		// Any other precision is logged and falls back to a truncated whole number.
		Log.fault("it`s a bug: %s", Misc.getStackInfo());
		return String.valueOf((long) d);
	}

	public final Integer getNumVal(Object o) {
		// A Long is narrowed with `intValue`, so values beyond the int range wrap; types other
		// than Integer, Long and Short give null.
		return o instanceof Integer ? (Integer)o : 
			o instanceof Long ? ((Long) o).intValue() : 
				o instanceof Short ? ((Short) o).intValue() : 
					null;
	}

	public final boolean isValid() {
		return true;
	}

	protected String getSerialNumberGeneral() {
		return getRawVal(dev.findSerialNumberPosition()).toString();
	}

	public abstract String getSerialNumber();	

	public abstract DevStatus findDeviceStatus();

	protected DevStatus findDeviceStatusGeneral(){
		Position p = dev.getOptionalField("status");
		if(p == null)
			return null;
		Field f = dev.getField(p);
		// The enum is keyed by the `getEnumVal` string. No matching entry gives null, and a
		// description that `DevStatus.parse` does not recognise gives `DEVICE_STATUS_ONLINE`.
		Field.EnumFieldDesc d = f.enumval.get(getEnumVal(p));
		if (d == null) 
			return null;		
		DevStatus st = DevStatus.parse(d.desc);
		return st == null ? DevStatus.DEVICE_STATUS_ONLINE : st;
	}

	/**非法数据返回0
	 * */
	public double getOptionalFieldVal(String key) {
		Position p = dev.getOptionalField(key);
		// An undefined key yields 0 here, while the next two methods return null in that case.
		return p == null ? 0 : getStandardVal(p);
	}
	
	public Double getOptionalFieldNull(String key) {
		Position p = dev.getOptionalField(key);
		return p == null ? null : getStandardVal(p);
	}

	/**非法数据返回null
	 * */
	public Double getOptionalFieldValNullable(String key){
		Position p = dev.getOptionalField(key);
		return p == null ? null : getStandardVal(p);
	}

	public final String getEnumVal(Position p){
		Object obj = getRawVal(p);
		if(obj == null)
			return "";
		// A Long is cut to int before it becomes text, and a null raw value gives "", which is the
		// key used for enum lookups.
		return obj instanceof Integer ? (Integer) obj + "" : obj instanceof Long ? ((Long) obj).intValue() + "" : obj.toString();
	}

	public abstract String print();
}
