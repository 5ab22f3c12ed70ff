/*
 * Decodes four sample bytes from offset zero with one field class and prints the result.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Test {
	public static void main(String[] args) {

		byte[] data = Net.hex2bytesSpace("00 00 35 30");
		Fs_ureg_09B0_01 test = new Fs_ureg_09B0_01();
		System.out.println(test.decode(data, 0));
		
	}
}
