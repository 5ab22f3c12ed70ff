/*
 * Issues one Modbus read request (function 4, start 0, 59 registers) for the device address and
 * expects a single reply segment. The reply must be exactly 123 bytes and pass the collector's CRC
 * check; format then strips the 3 header bytes and the 2 trailing bytes, leaving the 118-byte
 * payload. parse accepts only that payload length and hands it to DevDataUrtu02F2ModbusSunrous.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
MODBUS 二次解析
*/
public class DevUrtu02F2ModbusSunrous extends  DevUrtu
{

	/**
	 * Payload size in bytes: 59 registers × 2 bytes each = 118.
	 */
	private final static int SEG_LEN = 118;

	@Override
	public ArrayList< byte[] > datFetchCmds( String pn, byte devaddr )
	{

		ArrayList< byte[] > cmds = new ArrayList< byte[] >();

		// 查
		{
			byte[] q = new ModBusReq( devaddr, 4, 0, 59 ).bytes();

			cmds.add( q );

			if(Log.isDebug()) { Log.debug( "queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace( q ) ); }
		}

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment( String pn, int seg, byte[] dat )
	{
		/*
		一段数据返回的格式检查，并同时完成完整性（比如长度和校验和）检查
		*/
		if( 0 == seg )
		{
			// Exactly 118 + 5 = 123 bytes: 3 header bytes, the payload, then 2 CRC bytes.
			if( dat.length != SEG_LEN + 5 )
			{
			    if(Log.isDebug()) { Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace( dat ) ); }
				return false;
			}

			if( ! CalmetoCollector.checkCrc( dat ) )
			{
			    if(Log.isDebug()) { Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) ); }
				return false;
			}

			// Offset 3 skips the header.
			return parseCfg( dat, 3, SEG_LEN ) != null;
		}
		else
		{
			return false;
		}
	}

	@Override
	public byte[] format( ArrayList< byte[] > segdat )
	{
		// For a reply that passed the check this is 123 - 5 = 118; only segment 0 is read.
		byte[] dat = new byte[ segdat.get( 0 ).length - 5 ];

		System.arraycopy( segdat.get( 0 ), 3, dat, 0, SEG_LEN );

		return dat;
	}

	@Override
	public DevData parse( byte[] dat )
	{
	    // Any length other than 118 yields null, so raw unstripped replies are rejected here.
	    if( dat.length != SEG_LEN )
	    {
			return null;
	    }
	    else
	    {
	    	DevDataUrtu02F2ModbusSunrous dd = new DevDataUrtu02F2ModbusSunrous( this, dat );

	    	return dd.parseUrtuSegments( dat ) ? dd : null;
	    }
	}

	private final UrtuSegmentVal parseCfg( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		return len != SEG_LEN ? null
		: parseUrtuSegment( 0, by );
	}

}
