/*
 * Validates and assembles a two-segment frame set into one 138-byte block and turns it into device
 * data. checkFormat4Segment accepts a received segment only when it is long enough, its CRC
 * matches and its payload is exactly the segment size. format then strips one leading byte from
 * each stored segment and joins the payloads, and parse wraps the joined block in a
 * DevDataUrtu09CD. Each frame carries one leading byte and three trailing bytes, and the CRC is
 * the first two of those trailing bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu09CD_3 extends DevUrtu{
	
	/**
	 * One leading byte, two CRC bytes and one final byte per frame.
	 */
	private static final int PREFIX_SUFFIX = 4;
	private static final int SEG0_LEN = 106 ;
	private static final int SEG1_LEN = 32 ;


	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// Returns two empty entries, one for each segment index that checkFormat4Segment accepts.
		ArrayList< byte[] > dats	=	new ArrayList<byte[]>();
		dats.add( new byte[]{} );
		dats.add( new byte[]{} );
		return dats;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

		try{

			if( seg == 0 )
			{
				// Example: a 110-byte frame passes here and yields a 106-byte payload starting at
				// index 1. A 111-byte frame also passes, but parseSeg0 rejects its 107-byte
				// payload.
				if( dat.length < SEG0_LEN + PREFIX_SUFFIX )
				{
					if( Log.isDebug() ){
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length );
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

				if( parseSeg0( dat, 1, dat.length - PREFIX_SUFFIX )  != null ){
					return true;
				}
			}
			else if( seg == 1 )
			{
				if( dat.length < SEG1_LEN + PREFIX_SUFFIX )
				{
					if( Log.isDebug() ){
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length );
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

				if( parseSeg1( dat, 1, dat.length - PREFIX_SUFFIX ) != null ){
					return true;
				}
			}

		}
		catch(Exception e){
			// Any exception, such as one from a null frame, is logged and the segment is rejected.
			Log.debug("error segment :%s",seg);
			e.printStackTrace();
		}
		return false;
	}
	
	private final UrtuSegmentVal parseSeg0( byte[] dat, int fromIdx, int len ){
		// The copy happens before the size check, so a negative len throws here, and
		// checkFormat4Segment catches it.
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

	public final boolean checkCrc(byte[] b){
		// CRC16 covers every byte before the final three and is compared with the two bytes at
		// b.length-3.
		byte[] crc16 = Net.short2byte( Crypto.crc16( b, 0, b.length-3 ) );
		// crc bytes that collide with '(', CR or LF are sent incremented by one
		for( int i = 0 ; i < crc16.length ; i ++ )
		{
			byte by = crc16[ i ] ;
			if( by == 0x28 || by == 0x0d || by == 0x0a )
			{
				by++;
				crc16[i] = by;
			}
		}
		
		if( Net.byte2short( b, b.length-3 ) == Net.byte2short( crc16, 0) ){
			return true ;
		}


		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> dats                      ) {
		// Each stored frame must hold at least the segment size after its leading byte, or
		// arraycopy throws.
		byte[] format = new byte[ SEG0_LEN + SEG1_LEN ];
		System.arraycopy(dats.get(0) ,1, format,0           , SEG0_LEN            );
		System.arraycopy(dats.get(1) ,1, format,SEG0_LEN    , SEG1_LEN    );

		return format;
	}

	@Override
	public DevData parse(byte[] format) {
		// Only a block the size format builds (106 + 32 bytes) is accepted; null is also returned
		// when segment parsing fails.
		if( format.length != SEG0_LEN + SEG1_LEN )
		{
			return null;
		}

		DevDataUrtu09CD runtimeVal = new DevDataUrtu09CD( this, format );

		return runtimeVal.parseUrtuSegments( format ) ? runtimeVal : null ;
	}

}
