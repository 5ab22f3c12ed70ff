/*
 * Builds one 11-byte query that starts with 0xAA 0x55, with a 16-bit additive checksum in the last
 * two bytes. It expects a single 55-byte reply: a 9-byte header, a 44-byte payload and a 2-byte
 * sum. checkCrc recomputes the sum over all bytes but the last two and compares it with the
 * trailing short. format lifts the payload out at offset 9, and parse accepts only that 44-byte
 * buffer before building DevDataUrtu02F4TrannergyThree.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
三相数据帧 二次解析
*/
public class DevUrtu02F4TrannergyThree extends  DevUrtu
{
	/**
	 * 9 header bytes (payload at 11 - 2 = 9) plus the 2 trailing checksum bytes.
	 */
	private final static int PREFIX_SUFFIX = 11;
	private final static int DAT_LEN = 44;

	@Override
	public ArrayList< byte[] > datFetchCmds( String pn, byte devaddr )
	{

		ArrayList< byte[] > cmds = new ArrayList< byte[] >();

		// 查 dat
		{
			// The last two zeros are the checksum slot and are excluded from the sum below.
			byte[]  q = new byte[] { (byte) 0xAA, 0x55, 1, 0, 0, devaddr, 17, 2, 0, 0, 0 };

	        int crc = 0;

			for( int i = 0; i < q.length - 2; i++ )
			{
				crc += Net.byte2int( q[i] );
			}

	    	// The cast keeps only the low 16 bits of the int sum.
	    	System.arraycopy( Net.short2byte( (short) crc ), 0, q, q.length - 2, 2 );

			if(Log.isDebug()) { Log.debug( "queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace( q ) ); }

			cmds.add( q );
		}

		return cmds;
	}

	@Override
	final public boolean checkFormat4Segment( String pn, int seg, byte[] dat )
	{
		/*
		一段数据返回的格式检查，并同时完成完整性（比如长度和校验和）检查
		*/
		if( 0 == seg )
		{
			// Exactly 44 + 11 = 55 bytes.
			if( dat.length != DAT_LEN + PREFIX_SUFFIX )
			{
				if(Log.isDebug()) { Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace( dat ) ); }
				return false;
			}

			if( ! checkCrc( dat ) )
			{
				if(Log.isDebug()) { Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) ); }
				return false;
			}

			return parseDat( dat, PREFIX_SUFFIX - 2, DAT_LEN ) != null;
		}
		else
		{
			return false;
		}
	}

	@Override
	final public byte[] format( ArrayList< byte[] > segdat )
	{
		// For an accepted reply this is 55 - 11 = 44 bytes.
		byte[] dat = new byte[ segdat.get( 0 ).length - PREFIX_SUFFIX ];

		System.arraycopy( segdat.get( 0 ), PREFIX_SUFFIX - 2, dat, 0, DAT_LEN );

		return dat;
	}

	@Override
	final public DevData parse( byte[] dat )
	{
	    if( dat.length != DAT_LEN )
	    {
			return null;
	    }
	    else
	    {
	    	DevDataUrtu02F4TrannergyThree dd = new DevDataUrtu02F4TrannergyThree( this, dat );

	    	return dd.parseUrtuSegments( dat ) ? dd : null;
	    }
	}

	private final UrtuSegmentVal parseDat( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		return len != DAT_LEN ? null
		: parseUrtuSegment( 0, by );
	}

	private  final  boolean checkCrc( byte[] dat )
	{
	    int crc = 0;

		// The sum is kept as an unmasked int.
		for( int i = 0; i < dat.length - 2; i++ )
		{
			crc += Net.byte2int( dat[i] );
		}

	    final int val = Net.short2int( Net.byte2short( dat, dat.length - 2 ) );

		// With bytes read as 0..255, the 53 summed bytes total at most 53 × 255 = 13515, which
		// stays below 16 bits.
		return crc == val;
	}

}
