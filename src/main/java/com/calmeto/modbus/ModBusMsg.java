/*
 * Base of the collector messages: each subclass turns its header and body into bytes.
 */
package com.calmeto.modbus;

/**
 * A collector message: its header and the bytes it is sent as.
 */
public abstract class ModBusMsg {

	public ModBusHeader header;

	public abstract byte[] bytes();
}
