/*
 * Builds a three-part version string from the unsigned registers at offset, offset+2 and offset-2,
 * in that order, so the earlier register comes last. Raw values of 1, 4 and 9 at those positions
 * give "1-4-9"; encode writes one parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_version3 extends FieldStruct {
    public Fs_ureg_version3() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        int version1 = Net.short2int(Net.byte2short(val, offset));
        int version2 = Net.short2int(Net.byte2short(val, offset + 2));
        int version3 = Net.short2int(Net.byte2short(val, offset - 2));
        return version1+"-"+version2+"-"+version3;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
