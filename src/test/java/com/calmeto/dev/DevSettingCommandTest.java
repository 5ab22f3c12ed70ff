package com.calmeto.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calmeto.dev.urtu.DevUrtu;
import com.calmeto.dev.urtu.DevUrtu0930Solar7;
import com.calmeto.dev.urtu.DevUrtu0966_Solar_07;
import com.calmeto.dev.urtu.DevUrtu0977Solar_08;
import com.calmeto.dev.urtu.DevUrtu0996infin_06;
import com.calmeto.dev.urtu.DevUrtu0996infin_07;
import com.calmeto.dev.urtu.DevUrtu0996infin_08;
import com.calmeto.dev.urtu.DevUrtu0996infin_09;
import com.calmeto.dev.urtu.DevUrtu09A3SolarV24;
import com.calmeto.dev.urtu.DevUrtu09B8Axpert_19;
import com.calmeto.dev.urtu.DevUrtu09BDinfin_014;
import com.calmeto.dev.urtu.DevUrtu122B_02;
import com.calmeto.dev.urtu.DevUrtu1923_05;
import com.calmeto.dev.urtu.DevUrtu1949_001;
import com.calmeto.dev.urtu.DevUrtu1950_02;
import com.calmeto.dev.urtu.DevUrtu1951_01;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import misc.Net;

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
		assertArrayEquals(ascii("^S005LON1\r"), new DevUrtu1949_001().fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load", ascii("1")));
		assertArrayEquals(ascii("^S005LON1\r"), new DevUrtu0996infin_08().fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load", ascii("1")));
		assertArrayEquals(ascii("^S005LON1\r"), new DevUrtu09A3SolarV24().fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load", ascii("1")));
		for (DevUrtu urtu : new DevUrtu[] { new DevUrtu0996infin_06(), new DevUrtu0996infin_07(), new DevUrtu09BDinfin_014(), new DevUrtu1950_02() })
			assertArrayEquals(ascii("^S005LON1\r"), urtu.fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load", ascii("1")));
		for (DevUrtu urtu : new DevUrtu[] { new DevUrtu0966_Solar_07(), new DevUrtu1951_01() })
			assertArrayEquals(ascii("^S005LON1\r"), urtu.fieldCtrl("pn", (byte) 1, "std_supply_power_to_the_load_ctrl", ascii("1")));
	}

	/** The AC charge time frame ends with CR right after its 19 characters, as its length 024 says. */
	@Test
	public void theAcChargeTimeEndsWhereItsLengthSays() {
		String times = "0000,0600,1800,2359";
		assertArrayEquals(ascii("^S024ACCT" + times + "\r"), new DevUrtu0930Solar7().fieldCtrl("pn", (byte) 1, "set_ac_charge_time_bucket", ascii(times)));
		assertArrayEquals(ascii("^S024ACCT" + times + "\r"), new DevUrtu0977Solar_08().fieldCtrl("pn", (byte) 1, "set_ac_charge_time_bucket", ascii(times)));
	}

	/** A setting is written where its read-back reads it. */
	@Test
	public void aSettingIsWrittenWhereItIsReadBack() {
		// Rated battery voltage: register 16, as the read-back reads it.
		DevUrtu122B_02 urtu = new DevUrtu122B_02();
		byte[] write = urtu.fieldCtrl("pn", (byte) 1, "calmeto_ctrl_17", new byte[] { 0, 48 });
		assertEquals(16, Net.byte2short(write, 2));
		assertEquals(Net.byte2short(urtu.ctrlRead("pn", (byte) 1, "calmeto_ctrl_17"), 2), Net.byte2short(write, 2));
		// Battery type is function 08 and the number of cells 09, on read as on write.
		DevUrtu1923_05 ctl = new DevUrtu1923_05();
		byte[] four = ascii("0012");
		assertEquals(8, ctl.fieldCtrl("pn", (byte) 1, "battery_type", four)[2]);
		assertEquals(8, ctl.ctrlRead("pn", (byte) 1, "battery_type")[2]);
		assertEquals(9, ctl.fieldCtrl("pn", (byte) 1, "number_cells", four)[2]);
		assertEquals(9, ctl.ctrlRead("pn", (byte) 1, "number_cells")[2]);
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
