/*
 * Talks to a device whose requests are single bytes and whose replies are bare value bytes with no
 * preamble or checksum. datFetchCmds sends six one-byte commands in segment order.
 * checkFormat4Segment accepts a reply only when its length matches the segment constant and
 * parseUrtuSegment returns non-null. format joins the six replies into 28 bytes, and parse checks
 * that length before building a DevDateUrtu0705Scpower03.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * 
 * 0705 SC-Power03 设备
 * 
 */
public class DevUrtu0705Scpower03 extends DevUrtu
{
	/**
	 * Expected reply lengths per segment. Their sum, 8+1+1+1+1+16 = 28, is the length parse
	 * requires.
	 */
	private final static int SEG0_LEN = 8;
	private final static int SEG1_LEN = 1;
	private final static int SEG2_LEN = 1;
	private final static int SEG3_LEN = 1;
	private final static int SEG4_LEN = 1;
	private final static int SEG5_LEN = 16;

	

	/**
	 * The same six commands go out for every pn. A command's position in the list is the segIdx
	 * its reply is checked under, so the order must match the constants.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds( String pn , byte ctrlCode )
	{
		final ArrayList<byte[]> ret = new ArrayList<byte[]>();
		ret.add( new byte[]{ 0x59 } );
		ret.add( new byte[]{ 0x57 } );
		ret.add( new byte[]{ 0x45 } );
		ret.add( new byte[]{ 0x4A } );
		ret.add( new byte[]{ 0x56 } );
		ret.add( new byte[]{ 0x49 } );
		
		return ret;
	}

	@Override
	public boolean checkFormat4Segment( String pn , int segIdx , byte[] segDatas )
	{
		// Replies here carry only data, so each segment is read from offset 0 once its length is
		// confirmed.
		if( segIdx == 0 )
		{
			// A reply of the wrong length is rejected and logged at debug level with the needed
			// and received counts. This happens before any copy, so parseSeg0 never reads past the
			// array.
			if( segDatas.length != SEG0_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG0_LEN , segDatas.length );
				}
				return false;
			}
			
			UrtuSegmentVal seg0_val =  this.parseSeg0( segDatas , 0 , SEG0_LEN );

			if( seg0_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 1 )
		{
			if( segDatas.length != SEG1_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG1_LEN , segDatas.length );
				}
				return false;
			}
			
			UrtuSegmentVal seg1_val = this.parseSeg1( segDatas , 0 , SEG1_LEN );
			if( seg1_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 2 )
		{
			if( segDatas.length != SEG2_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG2_LEN , segDatas.length );
				}
				return false;
			}

			UrtuSegmentVal seg2_val= this.parseSeg2( segDatas , 0 , SEG2_LEN );
			if( seg2_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 3 )
		{
			if( segDatas.length != SEG3_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG3_LEN , segDatas.length );
				}
				return false;
			}

			UrtuSegmentVal seg3_val= this.parseSeg3( segDatas , 0 , SEG3_LEN );
			if( seg3_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 4 )
		{
			if( segDatas.length != SEG4_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG4_LEN , segDatas.length );
				}
				return false;
			}
			
			UrtuSegmentVal seg4_val = this.parseSeg4( segDatas , 0 , SEG4_LEN );
			if( seg4_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 5 )
		{
			if( segDatas.length != SEG5_LEN )
			{
				if( Log.isDebug() )
				{
					Log.debug( "cfg segment length not match, pn: %s, need: %d, recv: %d" , pn , SEG5_LEN , segDatas.length );
				}
				return false;
			}
			
			UrtuSegmentVal seg5_val = this.parseSeg5( segDatas , 0 , SEG5_LEN );
			if( seg5_val == null )
				return false;
			else
				return true;
		}
		else
			return false;
	}

	/**
	 * Copies len bytes from offset and passes them with segment index 0 to parseUrtuSegment. A len
	 * other than SEG0_LEN yields null. parseSeg1 to parseSeg5 repeat this with their own index and
	 * length.
	 */
	private final UrtuSegmentVal parseSeg0(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG0_LEN ? null : this.parseUrtuSegment( 0 , local_datas );
	}

	private final UrtuSegmentVal parseSeg1(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG1_LEN ? null : this.parseUrtuSegment( 1 , local_datas );
	}

	private final UrtuSegmentVal parseSeg2(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG2_LEN ? null : this.parseUrtuSegment( 2 , local_datas );
	}

	
	private final UrtuSegmentVal parseSeg3(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG3_LEN ? null : this.parseUrtuSegment( 3 , local_datas );
	}

	
	private final UrtuSegmentVal parseSeg4(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG4_LEN ? null : this.parseUrtuSegment( 4 , local_datas );
	}

	
	private final UrtuSegmentVal parseSeg5(  byte[] segDatas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( segDatas , offset , local_datas , 0 , len );
		
		return len != SEG5_LEN ? null : this.parseUrtuSegment( 5 , local_datas );
	}

	/**
	 * segs must be the six replies in segment order.
	 */
	@Override
	public byte[] format( ArrayList<byte[]> segs )
	{
		// The buffer is sized from the actual reply lengths, but the copies use the constants. It
		// is 28 bytes when every reply has its expected length, which checkFormat4Segment
		// enforces.
		final byte[] ret = new byte[ segs.get(0).length 
		                             + segs.get(1).length 
		                             + segs.get(2).length 
		                             + segs.get(3).length 
		                             + segs.get(4).length 
		                             + segs.get(5).length ];
		
		// Layout: bytes 0–7 come from segment 0, 8 to 11 from segments 1 to 4, and 12–27 from
		// segment 5.
		System.arraycopy( segs.get(0) , 0 , ret , 0 , SEG0_LEN );
		System.arraycopy( segs.get(1) , 0 , ret , SEG0_LEN , SEG1_LEN );
		System.arraycopy( segs.get(2) , 0 , ret , SEG0_LEN + SEG1_LEN , SEG2_LEN );
		System.arraycopy( segs.get(3) , 0 , ret , SEG0_LEN + SEG1_LEN + SEG2_LEN , SEG3_LEN );
		System.arraycopy( segs.get(4) , 0 , ret , SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN , SEG4_LEN );
		System.arraycopy( segs.get(5) , 0 , ret , SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN , SEG5_LEN );
		
		return ret;
	}

	/**
	 * Returns null unless datas is exactly 28 bytes and DevDateUrtu0705Scpower03 accepts its
	 * segments.
	 */
	@Override
	public DevData parse( byte[] datas )
	{
		if( datas.length != ( SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN ) )
		{
			return null;
		}
		
		DevDateUrtu0705Scpower03 dd = new DevDateUrtu0705Scpower03( this , datas );
		
		return dd.parseUrtuSegments( datas ) ? dd : null;
	}

}
