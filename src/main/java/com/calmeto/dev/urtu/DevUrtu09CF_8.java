/*
 * Builds the read request for a single 40-byte register block, validates the reply and produces
 * fixed control frames for named fields. A reply is checked for length and a trailing CRC, and its
 * 40-byte payload after a three-byte header is parsed. format then extracts that payload and parse
 * wraps it in a DevDataUrtu09CF. fieldCtrl maps a field name to one of three prebuilt eight-byte
 * frames and returns null, with an error log, for any other name.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09CF_8 extends DevUrtu{
	
	private static final int SEG0_LEN = 40 ;

	/**
	 * Three header bytes before the payload plus two trailing CRC bytes.
	 */
	private static final int PREFIX_SUFFIX = 5;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList< byte[] > dats  = new ArrayList<byte[]>();
		// Reading 20 holding registers from address 0 returns 20 × 2 = 40 bytes, which matches
		// SEG0_LEN.
		dats.add( new ModBusReq( devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 20 ).bytes() );
		return dats;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if( seg == 0 )
		{
			if( dat.length < SEG0_LEN + PREFIX_SUFFIX )
			{
				if( Log.isDebug() ){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat ) );
				}
				return false;
			}

			if( !checkCrc( dat ) )
			{
				if( Log.isDebug() ){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) );
				}
				return false;
			}

			// For a 45-byte reply the payload runs 40 bytes from index 3. A longer reply passes
			// the length check but yields a payload that parseSeg0 rejects.
			if( parseSeg0( dat, 3, dat.length - PREFIX_SUFFIX ) != null ){
				return true ;
			}
		}
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// The buffer is sized from the stored reply while exactly 40 bytes are copied, so parse
		// accepts the result only when the reply was 45 bytes long.
		byte[] buffer = new byte[ dats.get(0).length - PREFIX_SUFFIX ];
		System.arraycopy(dats.get(0), 3, buffer,0, SEG0_LEN );
		return buffer;
	}

	@Override
	public DevData parse(byte[] buffer) {

		if( buffer.length != SEG0_LEN )
		{
			return null;
		}

		DevDataUrtu09CF runtimeVal = new DevDataUrtu09CF( this, buffer );

		return runtimeVal.parseUrtuSegments( buffer ) ? runtimeVal : null ;
	}

	private final UrtuSegmentVal parseSeg0( byte[] dat, int fromIdx, int len ){
		byte[] tmp = new byte[ len ];
		System.arraycopy( dat, fromIdx, tmp, 0, len );
		if( len != SEG0_LEN ){
			return null;
		}
		return parseUrtuSegment(0, tmp );
	}

	public final boolean checkCrc(byte[] b){
		// The CRC covers everything before the last two bytes; the computed value is byte-swapped
		// with h2l_short before it is compared with the stored pair.
		return Net.h2l_short( CalmetoCollector.crc(b, 0, b.length-2 ) ) == Net.byte2short( b, b.length-2);
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] cmd) {

		byte[] ctrlCmd ;

		// An empty field name selects the third frame; cmd appears only in the log lines.
		if( "cltd_control_open".equals( field ) )
			ctrlCmd = ctrl_cltd_control_open( pn, devAddr, field, cmd );
		else if( "cltd_control_close".equals( field ) )
			ctrlCmd = ctrl_cltd_control_close( pn, devAddr, field, cmd );
		else if( "".equals(field)){
			ctrlCmd = ctrl_cltd_total( pn, devAddr, field, cmd);
		}

		else {
			ctrlCmd = null;
		}

		if( ctrlCmd == null )
		{
			if( Log.isError() )
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace( cmd ) );
			}
			return null ;
		}

		if( Log.isDebug() )
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace( cmd ) );
		}

		return ctrlCmd;
	}
	//开
	private byte[] ctrl_cltd_control_open(String pn, byte devAddr, String field, byte[] cmd) {

		// Every byte, including the two trailing check bytes, is fixed, and unset bytes stay zero;
		// pn, devAddr, field and cmd do not change the result.
		byte[] dat = new byte[ 8 ];
		dat[1] = 0x06;
		dat[3] = 0x01;
		dat[5] = 1;

		dat[6] = 0x18;
		dat[7] = 0x1b;

		return dat;
	}
	//关
	private byte[] ctrl_cltd_control_close(String pn, byte devAddr, String field, byte[] cmd) {
		byte[] dat = new byte[ 8 ];
		dat[1] = 0x06;
		dat[3] = 0x01;
		

		dat[6] = (byte) 0xd9;
		dat[7] = (byte) 0xdb;
		


		return dat;
	}
		//总电量
	private byte[] ctrl_cltd_total(String pn, byte devAddr, String field, byte[] cmd) {
		byte[] dat = new byte[ 8 ];
		dat[1] = 0x06;
		dat[3] = 0x02;
		dat[4] = (byte) 0xAA ;
		dat[5] = 0x55;

		dat[6] = (byte) 0x97;
		dat[7] = (byte)68;


		return dat;
	}
}
