package com.calmeto.dev;

import static org.junit.Assert.assertEquals;

import com.calmeto.dev.urtu.DevUrtu0726_6;
import com.calmeto.dev.urtu.DevUrtu0996infin_06;
import com.calmeto.dev.urtu.DevUrtu0996infin_07;
import com.calmeto.dev.urtu.DevUrtu0996infin_08;
import com.calmeto.dev.urtu.DevUrtu09BDinfin_014;
import com.calmeto.dev.urtu.DevUrtu1937;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Query frames of the infin and other ASCII-framed drivers. */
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

	@Test
	public void fetchCommandsCarryTheGivenAddress() {
		// '~', the header as ASCII hex, the address, then the 4-character checksum that makes the
		// covered characters sum to 0 modulo 0x10000, and CR.
		assertEquals("~260046F2E00212FD1C\r", edQuery(new DevUrtu0726_6().datFetchCmds("x", (byte) 12).get(0)));
		assertEquals("~260046F4E00212FD1A\r", edQuery(new DevUrtu0726_6().datFetchCmds("x", (byte) 12).get(1)));
		assertEquals("~21014041E00201FD3B\r", edQuery(new DevUrtu1937().datFetchCmds("x", (byte) 1).get(0)));
		assertEquals("~21024244E00201FD35\r", edQuery(new DevUrtu1937().datFetchCmds("x", (byte) 2).get(3)));
	}
}
