/*
 * Polls a device with six fixed text commands and converts its comma-separated replies into typed
 * segment values. checkFormat4Segment checks each reply's field count against the configured
 * this.seg. format joins the accepted replies in order with '|', and parse splits that text back
 * so that part i lines up with seg[i] and converts each field by its configured struct type.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.fs.Fs_enum_string_x;
import com.calmeto.dev.fs.Fs_string_x_double;
import com.calmeto.dev.fs.Fs_string_x_long;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import misc.Log;
import misc.Misc;

public class DevUrtu02FFHongGuang extends DevUrtu {

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

		String cmd0 = "^P000MOD";
		String cmd1 = "^P000ST1";
		String cmd2 = "^P000ST2";
		String cmd3 = "^P000ST3";
		String cmd4 = "^P000ST4";
		String cmd5 = "^P000ST6";

		ArrayList<byte[]> cmds = new ArrayList<>();

		cmds.add(cmd0.getBytes());
		cmds.add(cmd1.getBytes());
		cmds.add(cmd2.getBytes());
		cmds.add(cmd3.getBytes());
		cmds.add(cmd4.getBytes());
		cmds.add(cmd5.getBytes());

		if (Log.isDebug()) Log.debug("pn: %s, URTU cmds: %s", pn, Misc.obj2json(cmds));

		return cmds;

	}

	@Override
	public final boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

		try {
			String[] str = new String(dat).split(",");
			// Segment 4 must carry one field fewer than configured, because format appends ',0' to
			// it; with 5 configured fields, a 4-value reply passes here and has 5 values after
			// format.
			if (seg == 4) {
				if (str.length != this.seg[seg].field.length - 1) {
					return false;
				}
				return true;
			} else {
				if (str.length == this.seg[seg].field.length) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			if (Log.isDebug()) Log.debug("%s", Log.trace(e));
			return false;
		}

	}

	@Override
	public final byte[] format(ArrayList<byte[]> segdat) {
		StringBuilder strb = new StringBuilder();
		for (int i = 0; i < segdat.size(); i++) {
			// Without this padding, segment 4 would have one field too few and parse would return
			// null. The trailing '|' after the last part disappears again in parse, since split
			// drops trailing empty strings.
			if (i == 4) {
				strb.append(new String(segdat.get(i)) + ",0").append("|");
			} else {
				strb.append(new String(segdat.get(i))).append("|");
			}
		}
		return strb.toString().getBytes();
	}

	@Override
	public final DevData parse(byte[] dat) {

		try {
			// The data object is built reflectively from the class registered under this name; a
			// missing entry throws, which the catch turns into null.
			Constructor cons = DevMgr.devdataurtu.get("com.calmeto.dev.urtu.DevDataUrtu02FFHongGuang").getConstructor(new Class[]{DevUrtu.class, byte[].class});
			DevDataUrtu data = (DevDataUrtu) cons.newInstance(this, dat);

			String str = new String(dat);
			String[] arr = str.split("\\|");
			if (arr.length != this.seg.length) {
				return null;
			}
			data.seg = new UrtuSegmentVal[this.seg.length];
			for (int i = 0; i < this.seg.length; i++) {
				String[] field = arr[i].split(",");
				// A single segment with a wrong field count rejects the whole reply rather than
				// leaving a partial result.
				if (field != null && field.length == this.seg[i].field.length) {
					data.seg[i] = new UrtuSegmentVal();
					data.seg[i].field = new Object[field.length];
					for (int k = 0; k < field.length; k++) {
						if (this.seg[i].field[k].struct instanceof Fs_string_x_long) {
							data.seg[i].field[k] = Misc.forceLongO(field[k]);
						} else if (this.seg[i].field[k].struct instanceof Fs_string_x_double) {
							data.seg[i].field[k] = Misc.forceDouble0(field[k]);
						} else if (this.seg[i].field[k].struct instanceof Fs_enum_string_x) {
							data.seg[i].field[k] = Misc.forceInt0(field[k]);
						} else {
							// A field of an unknown struct type keeps its raw string and is
							// reported with a fault log, and parsing continues.
							data.seg[i].field[k] = field[k];
							Log.fault("unsupported FieldStruct: %s, %s", this.seg[i].field[k].struct, Misc.getStackInfo());
						}
					}
				} else {
					return null;
				}
			}
			return data;

		} catch (Exception e) {
			if (Log.isDebug()) Log.debug("%s", Log.trace(e));
			return null;
		}
	}
}
