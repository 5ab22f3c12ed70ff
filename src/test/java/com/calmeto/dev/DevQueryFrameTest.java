package com.calmeto.dev;

import static org.junit.Assert.assertEquals;

import com.calmeto.dev.urtu.DevUrtu0996infin_06;
import com.calmeto.dev.urtu.DevUrtu0996infin_07;
import com.calmeto.dev.urtu.DevUrtu0996infin_08;
import com.calmeto.dev.urtu.DevUrtu09BDinfin_014;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Query frames of the infin drivers. */
public class DevQueryFrameTest {

	private static String edQuery(byte[] cmd) {
		return new String(cmd, StandardCharsets.US_ASCII);
	}

	@Test
	public void theEdQueryCarriesTheWholePnBeforeItsChecksum() {
		// ^P014ED, the PN's first 8 bytes, the byte sum 871 & 0xFF = 103 as three digits, CR;
		// as DevUrtu09BDinfin_014 builds it.
		String pn = "96342210100001";
		String want = "^P014ED96342210103\r";
		assertEquals(want, edQuery(new DevUrtu09BDinfin_014().datFetchCmds(pn, (byte) 1).get(14)));
		assertEquals(want, edQuery(new DevUrtu0996infin_06().datFetchCmds(pn, (byte) 1).get(14)));
		assertEquals(want, edQuery(new DevUrtu0996infin_07().datFetchCmds(pn, (byte) 1).get(14)));
		assertEquals(want, edQuery(new DevUrtu0996infin_08().datFetchCmds(pn, (byte) 1).get(14)));
	}
}
