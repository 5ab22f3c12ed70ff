/*
 * Nothing here checks that dat holds ereg - sreg + 1 values, e.g. three for 0x10..0x12.
 */
package com.calmeto.modbus;

/**
 * The registers sreg..ereg (both included) and their values, as a data frame carries them:
 * sreg(2), ereg(2), then one 2-byte value a register.
 */
public class RegSegment {

	public short sreg;
	public short ereg;
	public short[] dat;
}
