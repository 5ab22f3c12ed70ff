/*
 * Sends one fixed 5-byte query with no checksum appended, and expects a single 33-byte reply. The
 * reply consists of a 4-byte header, a 28-byte payload and a 1-byte checksum. checkCrc sums only
 * the payload bytes and compares the low 8 bits with the last byte. format copies the payload out
 * at offset 4, and parse accepts only that 28-byte buffer.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
UPS 二次解析
*/
public class DevUrtu02F3Sunrous extends  DevUrtu
{
	/**
	 * Framing bytes around the payload: 4 header bytes (payload at 5 - 1 = 4) and 1 checksum byte
	 * at the end.
	 */
	private final static int PREFIX_SUFFIX = 5;
	private final static int DAT_LEN = 28;

	@Override
	public ArrayList< byte[] > datFetchCmds( String pn, byte devaddr )
	{

		ArrayList< byte[] > cmds = new ArrayList< byte[] >();

		// 查 dat
		{
			// Unlike the replies, this query carries no checksum.
			byte[]  q = new byte[] { devaddr, 5, 2, 0, 0 };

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
			// The reply must be exactly 28 + 5 = 33 bytes.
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

			return parseDat( dat, PREFIX_SUFFIX - 1, DAT_LEN ) != null;
		}
		else
		{
			return false;
		}
	}

	@Override
	final public byte[] format( ArrayList< byte[] > segdat )
	{
		// The buffer is always 28 bytes, regardless of the reply length.
		byte[] dat = new byte[ DAT_LEN ];

		System.arraycopy( segdat.get( 0 ), PREFIX_SUFFIX - 1, dat, 0, DAT_LEN );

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
	    	DevDataUrtu02F3Sunrous dd = new DevDataUrtu02F3Sunrous( this, dat );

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

	/**
	 * 从第 4 字节起累加，低 8 位与末字节比较
	 */
	private  final  boolean checkCrc( byte[] dat )
	{
		int crc = 0;

		// The loop starts at index 4, so the header bytes are left out of the sum; it stops before
		// the final checksum byte.
		for( int i = PREFIX_SUFFIX - 1; i < dat.length - 1; i++ )
		{
			crc += Net.byte2int( dat[i] );
		}

		int val = Net.byte2int( dat[ dat.length - 1 ] );

		/* 高位去除 */
		crc = crc & 0xFF;

		return crc == val;
	}
}
