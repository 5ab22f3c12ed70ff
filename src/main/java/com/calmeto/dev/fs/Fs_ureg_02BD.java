/*
 * Decodes a PV power value: the three 16-bit PV readings at start to start+5 are each multiplied
 * by a matching count at start+6 to start+11, and the derated sum is compared with the rated-power
 * word at start+18.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_02BD extends FieldStruct
{

	public Fs_ureg_02BD()
	{
		super(0);
	}

	/**
	 * 字节组转int
	 * 
	 * 前三个寄存器与后三个寄存器按PV1~PV3两两相乘, 65535视为0
	 */
	@Override
	public final Object decode(final byte[] src, final int start)
	{
		// 65535 in any of these six words counts as zero.
		int pv1 = Net.short2int(Net.byte2short(src, start));
		if (pv1 == 65535)
		{
			pv1 = 0;
		}
		int pv2 = Net.short2int(Net.byte2short(src, start + 2));
		if (pv2 == 65535)
		{
			pv2 = 0;
		}
		int pv3 = Net.short2int(Net.byte2short(src, start + 4));
		if (pv3 == 65535)
		{
			pv3 = 0;
		}
		int pv1g = Net.short2int(Net.byte2short(src, start + 6));
		if (pv1g == 65535)
		{
			pv1g = 0;
		}
		int pv2g = Net.short2int(Net.byte2short(src, start + 8));
		if (pv2g == 65535)
		{
			pv2g = 0;
		}
		int pv3g = Net.short2int(Net.byte2short(src, start + 10));
		if (pv3g == 65535)
		{
			pv3g = 0;
		}
		// PV总额定功率
		final int w = Net.short2int(Net.byte2short(src, start + 18));

		// PV最大输入功率 = (PV1*PV1组数量 + PV2*PV2组数量 + PV3*PV3组数量) * 0.95 * 0.01
		final int a = (int) ((pv1 * pv1g + pv2 * pv2g + pv3 * pv3g) * 0.95 * 0.01);
		// The derated sum wins only if 85% of it exceeds w: with 4000×10 twice, a is 760 and 646 >
		// 600, so w=600 returns 760 while w=700 returns 700.
		if (a * 0.85 > w)
		{
			return a;
		}
		return w;
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) si);
	}
}
