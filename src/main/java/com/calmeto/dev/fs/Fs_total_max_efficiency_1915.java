/*
 * Computes an efficiency percentage from eight 16-bit values lying at fixed offsets before pos,
 * setting the first value of each pair against the second.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_total_max_efficiency_1915 extends FieldStruct {

	public Fs_total_max_efficiency_1915() {
		super(0);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		double main_pbus1 = (double) Net.short2int(Net.byte2short(values, pos - 2));
		double main_pbus2 = (double) Net.short2int(Net.byte2short(values, pos - 14));
		double main_ibus1 = (double) Net.short2int(Net.byte2short(values, pos - 27));
		double main_ibus2 = (double) Net.short2int(Net.byte2short(values, pos - 39));

		double main_ubus1 = (double) Net.short2int(Net.byte2short(values, pos - 52));
		double main_ubus2 = (double) Net.short2int(Net.byte2short(values, pos - 64));
		double mppt_acl = (double) Net.short2int(Net.byte2short(values, pos - 77));
		double mppt_acm = (double) Net.short2int(Net.byte2short(values, pos - 89));

		// last_main_pbus sums the first value of each counted pair (pbus1, ibus1, ubus1,
		// mppt_acl), and sub_main_pbus sums the second.
		double last_main_pbus = 0;
		double sub_main_pbus = 0;

		// only pairs where both readings are non-zero are summed
		if (mppt_acm != 0 && mppt_acl != 0) {
			last_main_pbus += mppt_acl;
			sub_main_pbus += mppt_acm;
		}
		if (main_ubus2 != 0 && main_ubus1 != 0) {
			last_main_pbus += main_ubus1;
			sub_main_pbus += main_ubus2;
		}
		if (main_ibus2 != 0 && main_ibus1 != 0) {
			last_main_pbus += main_ibus1;
			sub_main_pbus += main_ibus2;
		}
		if (main_pbus2 != 0 && main_pbus1 != 0) {
			last_main_pbus += main_pbus1;
			sub_main_pbus += main_pbus2;
		}

		// When no pair has both values non-zero, the divisor stays 0, so "N/A" is returned instead
		// of dividing.
		if (sub_main_pbus == 0) {
			return "N/A";
		}

		// ratio in percent, capped at 98
		Double value = (last_main_pbus / sub_main_pbus) * 100;
		// pbus1 90 and pbus2 100 with all else zero give 90.0; pbus1 120 would give 120, so
		// Integer 98 is returned.
		if (value > 98) {
			return 98;
		}
		return value;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}
