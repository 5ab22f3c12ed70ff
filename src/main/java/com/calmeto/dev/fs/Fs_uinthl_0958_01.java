/*
 * Adds two 32-bit values, each built from two 16-bit words: one from the four bytes before seek
 * and one from seek+4 to seek+7. The four bytes at seek are skipped, so four bytes must precede
 * seek.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_0958_01 extends FieldStruct  {
	public Fs_uinthl_0958_01() {
		super(0);
	}

	@Override
	public Object decode(byte [] dat , int seek){
		long L1 = Net.int2long(Net.short2int( Net.byte2short(dat,seek-4), Net.byte2short(dat,seek-2)));
		long L2 = Net.int2long(Net.short2int( Net.byte2short(dat,seek+4), Net.byte2short(dat,seek+6)));
		return (Object)(L1 + L2);
	};
	
	@Override
	public byte [] encode (String in){return in.getBytes();};
}
