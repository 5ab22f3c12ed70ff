package com.calmeto.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calmeto.dev.urtu.DevUrtu0930Solar7;
import com.calmeto.dev.urtu.DevUrtu0977Solar_08;
import com.calmeto.dev.urtu.DevUrtu0996infin_09;
import com.calmeto.dev.urtu.DevUrtu09B8Axpert_19;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Setting commands as fieldCtrl builds them from the value the user entered. */
public class DevSettingCommandTest {

	private static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	/** A signed feed-in reactive power shorter than five characters keeps its sign and is zero-padded after it. */
	@Test
	public void aShortReactivePowerIsPaddedAfterItsSign() {
		byte[] want = ascii("^S010FPRA-0050\r");
		assertArrayEquals(want, new DevUrtu0930Solar7().fieldCtrl("pn", (byte) 1, "set_feed_in_reactive_power", ascii("-50")));
		assertArrayEquals(want, new DevUrtu0977Solar_08().fieldCtrl("pn", (byte) 1, "set_feed_in_reactive_power", ascii("-50")));
	}

	/** The length after ^S counts the bytes that follow it: "LON", the value and CR. */
	@Test
	public void supplyPowerToTheLoadDeclaresItsOwnLength() {
		assertArrayEquals(ascii("^S005LON1\r"), new DevUrtu0996infin_09().fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load", ascii("1")));
	}

	/** A one-digit over-voltage print value is padded to three digits, as two and three digits are. */
	@Test
	public void aOneDigitOverVoltagePrintCarriesThreeDigits() {
		byte[] cmd = new DevUrtu09B8Axpert_19().fieldCtrl("pn", (byte) 1, "bat_over_voltage_print", ascii("5"));
		assertEquals(11, cmd.length);
		assertArrayEquals(ascii("PTOPD005"), Arrays.copyOf(cmd, 8));
		assertEquals(0x0D, cmd[10]);
	}
}
