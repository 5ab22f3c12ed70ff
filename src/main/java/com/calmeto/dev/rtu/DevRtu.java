/*
 * Holds an RTU device's register layout as four segment arrays, which a Position addresses by
 * area, segment index and field index. `parse` wraps raw bytes into DevDataRtu and, for some
 * device codes, pads the buffer or rejects it by a decoded field value. `getField`, `getWfunc`,
 * `getWmfunc` and `getFiledWsreg` each pick the array by the position's area and read the segment
 * or field it points to.
 */
package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;

import misc.Log;
import misc.Net;

public class DevRtu extends Dev {

	/**
	 * DevDataRtu reads `cfg` and `dat` for RW devices and `mixed` for MIXED ones; `wo` is reached
	 * here only through WRITEONLY positions.
	 */
	public RtuSegment[] cfg = null;
	public RtuSegment[] dat = null;
	public RtuSegment[] mixed = null;
	public RtuSegment[] wo = null;

	@Override
	public DevDataRtu parse(byte[] dat) {

		// For device code 0x0260, a 328-byte buffer is copied into a zero-filled 432-byte one,
		// with two fixed shorts written at offsets 328 and 330, so fields located past the
		// received bytes read those values or zeros.
		if (this.devcode == 0x0260 && dat.length == 328) {
			byte[] by = new byte[432];
			System.arraycopy(Net.short2byte((short) 17000), 0, by, 328, 2);
			System.arraycopy(Net.short2byte((short) 17049), 0, by, 330, 2);
			System.arraycopy(dat, 0, by, 0, dat.length);
			return new DevDataRtu(this, by);
		}
		
		if (this.devcode == 0x02A3) {
			DevDataRtu devDataRtu = new DevDataRtu(this, dat);
			double optionalFieldVal = devDataRtu.getOptionalFieldVal("mpv_mode");
			// For device code 0x02A3, a value of 1 in the "mpv_mode" field rejects the buffer.
			if (optionalFieldVal == 1) {
				if (Log.isDebug()) {
					Log.debug("SUNTRIO mpv mode exception, mpv mode: %f, devcode: %02X, raw data: %s",
							optionalFieldVal, this.devcode, Net.byte2HexStrSpace(dat));
				}
				return null;
			}
		}
		
		// For device code 0x0230, the buffer is rejected when the "status" field is missing or its
		// enum value has no entry in the field's enum table.
		if (this.devcode == 0x0230) {
			DevDataRtu devDataRtu = new DevDataRtu(this, dat);
			Position pos = getOptionalField("status");
			if (pos == null) {
				return null;
			}
			Field f = getField(pos);
			Field.EnumFieldDesc desc = f.enumval.get(devDataRtu.getEnumVal(pos));
			if (desc == null) {
				if (Log.isDebug()) {
					Log.debug("INVT dev status exception, devcode: %02X, raw data: %s",
							this.devcode, Net.byte2HexStrSpace(dat));
				}
				return null;
			}
		}

		return new DevDataRtu(this, dat);
	}

	@Override
	public final Field getField(Position pos) {

		try {

			if (pos.area == DevProtocol.RegsArea.MIXED) {
				return mixed[pos.segment].field[pos.indx];
			}

			if (pos.area == DevProtocol.RegsArea.CFG) {
				return cfg[pos.segment].field[pos.indx];
			}

			if (pos.area == DevProtocol.RegsArea.DAT) {
				return dat[pos.segment].field[pos.indx];
			}

			if (pos.area == DevProtocol.RegsArea.WRITEONLY) {
				return wo[pos.segment].field[pos.indx];
			}

			// cannot go here
			Log.fault("it`s a bug, devcode: %04X, pos: %s", this.devcode, pos.area);
			return null;

		} catch (Exception e) {
			if (Log.isDebug()) {
				Log.debug("pos: %s\n%s", pos, Log.trace(e));
			}
		}

		return null;
	}

	public final byte getWfunc(Position pos) {

		if (pos.area == DevProtocol.RegsArea.MIXED) {
			return mixed[pos.segment].wfunc;
		}

		if (pos.area == DevProtocol.RegsArea.CFG) {
			return cfg[pos.segment].wfunc;
		}

		if (pos.area == DevProtocol.RegsArea.DAT) {
			return dat[pos.segment].wfunc;
		}

		if (pos.area == DevProtocol.RegsArea.WRITEONLY) {
			return wo[pos.segment].wfunc;
		}

		// cannot go here
		Log.fault("it`s a bug, devcode: %04X, pos: %s", this.devcode, pos.area);
		return 0x06;
	}

	public final byte getWmfunc(Position pos) {

		if (pos.area == DevProtocol.RegsArea.MIXED) {
			return mixed[pos.segment].wmfunc;
		}

		if (pos.area == DevProtocol.RegsArea.CFG) {
			return cfg[pos.segment].wmfunc;
		}

		if (pos.area == DevProtocol.RegsArea.DAT) {
			return dat[pos.segment].wmfunc;
		}

		if (pos.area == DevProtocol.RegsArea.WRITEONLY) {
			return wo[pos.segment].wmfunc;
		}

		// cannot go here
		Log.fault("it`s a bug, devcode: %04X, pos: %s", this.devcode, pos.area);
		return 0x10;
	}

	public final short getFiledWsreg(Position pos) {

		Field f = getField(pos);

		if (pos.area == DevProtocol.RegsArea.MIXED) {
			return (short) (Net.short2int(mixed[pos.segment].wsreg) + f.ofst);
		}

		if (pos.area == DevProtocol.RegsArea.CFG) {
			return (short) (Net.short2int(cfg[pos.segment].wsreg) + f.ofst);
		}

		if (pos.area == DevProtocol.RegsArea.DAT) {
			return (short) (Net.short2int(dat[pos.segment].wsreg) + f.ofst);
		}

		if (pos.area == DevProtocol.RegsArea.WRITEONLY) {
			return (short) (Net.short2int(wo[pos.segment].wsreg) + f.ofst);
		}

		// cannot go here
		Log.fault("it`s a bug, devcode: %04X, pos: %s", this.devcode, pos.area);
		return 0;
	}
}
