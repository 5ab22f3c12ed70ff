/*
 * Drives a device whose state is read in three holding-register blocks and whose settings are
 * written one field at a time. datFetchCmds issues the three reads, and checkFormat4Segment
 * validates each reply by its index. format concatenates the three payloads into a 134-byte
 * buffer, and parse turns that buffer into a DevDataUrtu09D1. For control, fieldCtrl maps each
 * supported field name to a register and builds a write frame that carries the caller's bytes.
 * ctrlRead maps the same names to a one-register read of that address.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09D1_04 extends DevUrtu {
	
	/**
	 * Payload sizes in bytes: 12, 12 and 43 registers of two bytes each.
	 */
	private static final int SEG0_LEN = 24 ;
	private static final int SEG1_LEN = 24 ;
	private static final int SEG2_LEN = 86 ;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList< byte[] > dats	=	new ArrayList<byte[]>();
		// Requests go to address 0 whatever devAddr is given, and their order fixes the segment
		// index each reply is checked under.
		dats.add( new ModBusReq( 00, ModBusReq.T_03_READ_HOLDING_REGISTER,      0, 12 ).bytes() );
		dats.add( new ModBusReq( 00, ModBusReq.T_03_READ_HOLDING_REGISTER,  0x000F, 12 ).bytes() );
		dats.add( new ModBusReq( 00, ModBusReq.T_03_READ_HOLDING_REGISTER,  0x003C, 43 ).bytes() );
		return dats ;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if( seg == 0 )
		{
			// The extra 5 bytes are the three-byte header and the two CRC bytes around the
			// payload.
			if( dat.length < SEG0_LEN + 5 )
			{
				if( Log.isDebug() ){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat ) );
				}
				return false;
			}

			if( !CalmetoCollector.checkCrc( dat ) )
			{
				if( Log.isDebug() ){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) );
				}
				return false;
			}

			// The payload is always taken as 24 bytes from index 3, so bytes beyond the minimum
			// length are ignored here.
			if( parseSeg0( dat, 3, 24) == null ){
				return false;
			}
		}
		else if( seg == 1 )
		{
			// Segments 0 and 1 share the 24-byte size, so either constant gives the same bound.
			if( dat.length < SEG0_LEN + 5 )
			{
				if( Log.isDebug() ){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat ) );
				}
				return false;
			}

			if( !CalmetoCollector.checkCrc( dat ) )
			{
				if( Log.isDebug() ){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) );
				}
				return false;
			}

			if( parseSeg1( dat, 3, 24) == null ){
				return false;
			}
		}else if( seg == 2 )
		{
			if( dat.length < SEG2_LEN + 5 )
			{
				if( Log.isDebug() ){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat ) );
				}
				return false;
			}

			if( !CalmetoCollector.checkCrc( dat ) )
			{
				if( Log.isDebug() ){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) );
				}
				return false;
			}

			if( parseSeg2( dat, 3, 86) == null ){
				return false;
			}
		}
		else
		{
			// Any index other than 0, 1 or 2 is rejected; reaching the end means the checks for
			// the given index passed.
			return false;
		}

		return true;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// Subtracting 15 removes five framing bytes from each of the three replies. With
		// exact-length replies of 29, 29 and 91 bytes the buffer is 134 bytes, with the payloads
		// at offsets 0, 24 and 48.
		byte[] buffer = new byte[  dats.get(0).length + dats.get(1).length + dats.get(2).length - 15 ];
		System.arraycopy( dats.get(0),3, buffer, 0, 24 );
		System.arraycopy( dats.get(1),3, buffer, 24, 24 );
		System.arraycopy( dats.get(2),3, buffer, 48, 86 );
		return buffer;
	}
	
	@Override
	public DevData parse(byte[] buffer) {
		// 24 + 24 + 86 = 134, so a longer buffer built from oversized replies is refused.
		if( buffer.length != SEG0_LEN + SEG1_LEN + SEG2_LEN )
		{
			return null ;
		}
		
		DevDataUrtu09D1 runtimeVal = new DevDataUrtu09D1( this, buffer );

		return runtimeVal.parseUrtuSegments( buffer ) ? runtimeVal : null ;
	}

	private final UrtuSegmentVal parseSeg0( byte[] dat, int fromIdx, int len ){
		// Copying comes before the size check, so dat must hold fromIdx + len bytes or arraycopy
		// throws.
		byte[] tmp = new byte[ len ];
		System.arraycopy( dat, fromIdx, tmp, 0, len );
		if( len != SEG0_LEN ){
			return null;
		}
		return parseUrtuSegment(0, tmp );
	}
	private final UrtuSegmentVal parseSeg1( byte[] dat, int fromIdx, int len ){
		byte[] tmp = new byte[ len ];
		System.arraycopy( dat, fromIdx, tmp, 0, len );
		if( len != SEG1_LEN ){
			return null;
		}
		return parseUrtuSegment(1, tmp );
	}
	private final UrtuSegmentVal parseSeg2( byte[] dat, int fromIdx, int len ){
		byte[] tmp = new byte[ len ];
		System.arraycopy( dat, fromIdx, tmp, 0, len );
		if( len != SEG2_LEN ){
			return null;
		}
		return parseUrtuSegment(2, tmp );
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] cmd) {

		byte[] ctrlCmd ;

		// A null field throws from the string switch; unknown names return null without logging.
		switch( field )
		{
			// Registers 0x10 to 0x16 and 0x3C, 0x3D and 0x40 are the same addresses ctrlRead reads
			// back for these names.
			case "calmeto_ctrl_37":ctrlCmd = sendControlCom( (byte) 0, 0x10, cmd );break;
			case "calmeto_ctrl_38":ctrlCmd = sendControlCom( (byte) 0, 0x11, cmd );break;
			case "calmeto_ctrl_39":ctrlCmd = sendControlCom( (byte) 0, 0x12, cmd );break;
			case "calmeto_ctrl_40":ctrlCmd = sendControlCom( (byte) 0, 0x13, cmd );break;
			case "calmeto_ctrl_41":ctrlCmd = sendControlCom( (byte) 0, 0x14, cmd );break;
			case "calmeto_ctrl_42":ctrlCmd = sendControlCom( (byte) 0, 0x15, cmd );break;
			case "calmeto_ctrl_43":ctrlCmd = sendControlCom( (byte) 0, 0x16, cmd );break;
			case "calmeto_ctrl_46":ctrlCmd = sendControlCom( (byte) 0, 0x3C, cmd );break;
			case "calmeto_ctrl_47":ctrlCmd = sendControlCom( (byte) 0, 0x3D, cmd );break;
			case "calmeto_ctrl_48":ctrlCmd = sendControlCom( (byte) 0, 0x40, cmd );break;

			default:
				ctrlCmd = null ;
				break;
		}

		return ctrlCmd ;
	}

	private byte[] sendControlCom(byte devAddr,int reg,byte[] cmd) {
		if(cmd == null){
			if(Log.isFault()){
				Log.fault("","cmd is null");
			}
			return null;
		}
		byte[] crc =  null;
		// Layout: two header bytes, two register bytes, the caller's cmd, then two CRC bytes. For
		// example, a 4-byte cmd gives a 10-byte frame with cmd at indices 4 to 7 and the CRC at 8
		// and 9.
		byte[] cmds = new byte[6+cmd.length];
		cmds[0] = 0;
		cmds[1] = 0x10;
		// Net.short2byte splits the register into two bytes, in the order that method returns
		// them.
		cmds[2] = Net.short2byte((short)reg)[0];
		cmds[3] = Net.short2byte((short)reg)[1];
		// The destination index reduces to 4, directly after the register bytes.
		System.arraycopy(cmd, 0, cmds, cmds.length-(cmd.length+2),cmd.length);
		// The CRC covers every byte before the final two and is byte-swapped by h2l_short before
		// it is written.
		short a = Net.h2l_short(CalmetoCollector.crc(cmds, 0, cmds.length-2));
		crc = Net.short2byte(a);
		System.arraycopy(crc, 0, cmds, cmds.length-2,crc.length);
		return cmds;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String field) {
		switch ( field ){
			// Each read asks for a single register with function code 3 at device address 0.
			case "calmeto_ctrl_37":return new ModBusReq( 0, 03, 0x10, 1 ).bytes();
			case "calmeto_ctrl_38":return new ModBusReq( 0, 03, 0x11, 1 ).bytes();
			case "calmeto_ctrl_39":return new ModBusReq( 0, 03, 0x12, 1 ).bytes();
			case "calmeto_ctrl_40":return new ModBusReq( 0, 03, 0x13, 1 ).bytes();
			case "calmeto_ctrl_41":return new ModBusReq( 0, 03, 0x14, 1 ).bytes();
			case "calmeto_ctrl_42":return new ModBusReq( 0, 03, 0x15, 1 ).bytes();
			case "calmeto_ctrl_43":return new ModBusReq( 0, 03, 0x16, 1 ).bytes();
			case "calmeto_ctrl_46":return new ModBusReq( 0, 03, 0x3C, 1 ).bytes();
			case "calmeto_ctrl_47":return new ModBusReq( 0, 03, 0x3D, 1 ).bytes();
			case "calmeto_ctrl_48":return new ModBusReq( 0, 03, 0x40, 1 ).bytes();

			default:return null;
		}
	}
	
	@Override
	public int getCrcVal(){
		return 2;
	}
	@Override
	public int getheadVal(){
		return 2;
	}
}
