/*
 * Builds two 11-byte queries framed with 0x3A 0x3A that differ only in byte 7 (3 for config, 16
 * for data), each closed by a 16-bit additive checksum. Replies are checked in that order as
 * segment 0 (88 bytes) and segment 1 (117 bytes), and each has a 9-byte header, its payload and a
 * 2-byte sum. format concatenates the 77-byte config and 106-byte data payloads into 183 bytes,
 * and parse accepts only that length before building DevDataUrtu02F6OmnikFour. The segment index
 * must match the command order, because each index selects its own expected length and segment
 * number.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
二次解析
*/
public class DevUrtu02F6OmnikFour extends  DevUrtu
{
	/**
	 * Payloads start at 11 - 2 = 9, and the last 2 bytes of each reply hold the sum.
	 */
	private final static int PREFIX_SUFFIX = 11;
	private final static int CFG_LEN = 77;
	private final static int DAT_LEN = 106;

	@Override
	public ArrayList< byte[] > datFetchCmds( String pn, byte devaddr )
	{

		ArrayList< byte[] > cmds = new ArrayList< byte[] >();

		// 查 cfg
		{
			byte[]  q = new byte[] { (byte) 0x3A, 0x3A, 1, 0, 0, devaddr, 17, 3, 0, 0, 0 };

	        // Sums bytes 0 through 8; the two trailing zeros are the slot for the result.
	        int crc = 0;

			for( int i = 0; i < q.length - 2; i++ )
			{
				crc += Net.byte2int( q[i] );
			}

	    	// The cast truncates the int sum to 16 bits before it is written.
	    	System.arraycopy( Net.short2byte( (short) crc ), 0, q, q.length - 2, 2 );

			cmds.add( q );

			if(Log.isDebug()) { Log.debug( "queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace( q ) ); }
		}

		// 查 dat
		{
			byte[]  q = new byte[] { (byte) 0x3A, 0x3A, 1, 0, 0, devaddr, 17, 16, 0, 0, 0 };

	        int crc = 0;

			for( int i = 0; i < q.length - 2; i++ )
			{
				crc += Net.byte2int( q[i] );
			}

	    	System.arraycopy( Net.short2byte( (short) crc ), 0, q, q.length - 2, 2 );

			cmds.add( q );

			if(Log.isDebug()) { Log.debug( "queryData pn: %s, cmd: %s", pn, Net.byte2HexStrSpace( q ) ); }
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
			// Config reply length is 77 + 11 = 88; the data reply below needs 106 + 11 = 117.
			if( dat.length != CFG_LEN + PREFIX_SUFFIX )
			{
				if(Log.isDebug()) { Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d", pn, CFG_LEN + PREFIX_SUFFIX, dat.length ); }
				return false;
			}

			if( ! checkCrc( dat ) )
			{
				if(Log.isDebug()) { Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( dat ) ); }
				return false;
			}

			return parseCfg( dat, PREFIX_SUFFIX - 2, CFG_LEN ) != null;
		}
		else if( 1 == seg )
		{
			if( dat.length != DAT_LEN + PREFIX_SUFFIX )
			{
				if(Log.isDebug()) { Log.debug( "dat segment length not match, pn: %s, need: %d, recv: %d", pn, DAT_LEN + PREFIX_SUFFIX, dat.length ); }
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
		// After both replies are accepted this is 88 + 117 - 22 = 183, the config payload followed
		// by the data payload.
		byte[] dat = new byte[ segdat.get( 0 ).length + segdat.get( 1 ).length - PREFIX_SUFFIX * 2 ];

		System.arraycopy( segdat.get( 0 ), PREFIX_SUFFIX - 2, dat, 0, CFG_LEN );
		// The data payload lands right after the config payload, at offset 77.
		System.arraycopy( segdat.get( 1 ), PREFIX_SUFFIX - 2, dat, CFG_LEN, DAT_LEN );

		return dat;
	}

	@Override
	final public DevData parse( byte[] dat )
	{
	    // Only the joined 183-byte buffer is accepted; any other length yields null.
	    if( dat.length != CFG_LEN + DAT_LEN )
	    {
			return null;
	    }
	    else
	    {
	    	DevDataUrtu02F6OmnikFour dd = new DevDataUrtu02F6OmnikFour( this, dat );

	    	return dd.parseUrtuSegments( dat ) ? dd : null;
	    }
	}

	private final UrtuSegmentVal parseCfg( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		// The copy happens first, so a len beyond the source throws rather than returning null.
		return len != CFG_LEN ? null
		: parseUrtuSegment( 0, by );
	}

	private final UrtuSegmentVal parseDat( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		// Data is parsed as segment 1, matching the order of the fetch commands.
		return len != DAT_LEN ? null
		: parseUrtuSegment( 1, by );
	}

	private  final  boolean checkCrc( byte[] dat )
	{
	    int crc = 0;

		for( int i = 0; i < dat.length - 2; i++ )
		{
			crc += Net.byte2int( dat[i] );
		}

	    // With bytes read as 0..255, the larger reply sums 115 bytes to at most 29325, so the int
	    // sum fits the 16-bit field it is compared with.
	    final int val = Net.short2int( Net.byte2short( dat, dat.length - 2 ) );

		return crc == val;
	}

}
