/*
 * Builds two 11-byte query frames for one device address: a config query, then a data query. Each
 * reply is checked by exact length and by a negated additive checksum, and the two payloads are
 * then joined into one 112-byte buffer that parse turns into DevDataUrtu02F1Jfy. The segment index
 * passed to checkFormat4Segment must follow the command order: 0 for the config reply and 1 for
 * the data reply. format reads both segments by that same index, so it must only run after both
 * replies have passed the check.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
RTU 二次解析
*/
public class DevUrtu02F1Jfy extends  DevUrtu
{

	/**
	 * Each frame carries 11 bytes around its payload: 7 before it (so payloads start at 7 - 4 = 7)
	 * and 4 after it, the first two of which hold the checksum.
	 */
	private final static int PREFIX_SUFFIX = 11;
	private final static int CFG_LEN = 64;
	private final static int DAT_LEN = 48;

	@Override
	public ArrayList< byte[] > datFetchCmds( String pn, byte devaddr )
	{

		ArrayList< byte[] > cmds = new ArrayList< byte[] >();

		// 查 cfg
		{
			byte[] q = new byte[] { (byte) 0xA5, (byte) 0xA5, 1, devaddr, '1', 'C' , 0b0, 0b0, 0b0, 0b1010 , 0b1101 };
	    	// crc stops four bytes short of the end, so only the first 7 bytes are summed, and the
	    	// two zero placeholders at index 7 and 8 are then overwritten with the result.
	    	System.arraycopy( Net.short2byte( crc( q ) ), 0, q, q.length - 4, 2 );

			cmds.add( q );

			if(Log.isDebug()) { Log.debug( "queryCfg pn: %s, cmd: %s",  pn, Net.byte2HexStrSpace( q ) ); }
		}

		// 查 dat
		{
			byte[] q = new byte[] { (byte) 0xA5, (byte) 0xA5, 1, devaddr, '1', 'B' , 0b0, 0b0, 0b0, 0b1010 , 0b1101 };
	    	System.arraycopy( Net.short2byte( crc( q ) ), 0, q, q.length - 4, 2 );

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
			// A config reply must be exactly 64 + 11 = 75 bytes, and a data reply exactly 48 + 11
			// = 59.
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

			return parseCfg( dat, PREFIX_SUFFIX - 4, CFG_LEN ) != null;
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

			return parseDat( dat, PREFIX_SUFFIX - 4, DAT_LEN ) != null;
		}
		else
		{
			return false;
		}
	}

	@Override
	final public byte[] format( ArrayList< byte[] > segdat )
	{
		// Once both replies have passed checkFormat4Segment, the size is 75 + 59 - 22 = 112, the
		// two payloads back to back.
		byte[] dat = new byte[ segdat.get( 0 ).length + segdat.get( 1 ).length - PREFIX_SUFFIX * 2 ];

		System.arraycopy( segdat.get( 0 ), PREFIX_SUFFIX - 4, dat, 0, CFG_LEN );
		System.arraycopy( segdat.get( 1 ), PREFIX_SUFFIX - 4, dat, CFG_LEN, DAT_LEN );

		return dat;
	}

	@Override
	final public DevData parse( byte[] dat )
	{
	    // Only the 112-byte buffer produced by format is accepted; any other length yields null
	    // without parsing.
	    if( dat.length != CFG_LEN + DAT_LEN )
	    {
			return null;
	    }
	    else
	    {
	    	DevDataUrtu02F1Jfy dd = new DevDataUrtu02F1Jfy( this, dat );

	    	return dd.parseUrtuSegments( dat ) ? dd : null;
	    }
	}

	private final UrtuSegmentVal parseCfg( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		// The copy runs before the length test, so a len longer than the source throws instead of
		// returning null.
		return len != CFG_LEN ? null
		: parseUrtuSegment( 0, by );
	}

	private final UrtuSegmentVal parseDat( byte[] dat, int ofst, int len )
	{
		byte[] by = new byte[ len ];
		System.arraycopy( dat, ofst, by, 0, len );

		return len != DAT_LEN ? null
		: parseUrtuSegment( 1, by );
	}

	final static public boolean checkCrc( byte[] dat )
	{
		return crc( dat ) == Net.byte2short( dat, dat.length - 4 );
	}

	static public short crc( byte[] dat )
	{
		short crc = 0;

		for( int i = 0; i < dat.length - 4; i++ )
		{
			// The compound addition narrows back to short on each step, so the sum wraps within 16
			// bits.
			crc += Net.byte2int( dat[i] );
		}

		/* 累加和取负（补码） */
		crc = (short) ( ~crc + 1 );

		return crc;
	}

}
