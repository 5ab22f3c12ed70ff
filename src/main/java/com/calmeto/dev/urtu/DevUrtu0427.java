/*
 * Builds the read requests for one addressed device and assembles its five replies into a DevData.
 * datFetchCmds yields four frames addressed by pn and checksummed by fillCrc, plus one fixed
 * frame. checkFormat4Segment validates each reply: parseDatas strips the 0xFE preamble, checkCrc
 * checks the sum, and parseUrtuSegment turns the value bytes into a segment value. format joins
 * the value bytes into 22 bytes, and parse requires exactly that length.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0427 extends DevUrtu
{
	/**
	 * Segments 0 to 3 take four bytes at offset 14 of the stripped reply, and segment 4 takes six
	 * bytes at offset 10. The total of 22 is the length format builds and parse demands.
	 */
	private final static int SEG0_LEN        = 4;
	private final static int SEG1_LEN        = 4;
	private final static int SEG2_LEN        = 4;
	private final static int SEG3_LEN        = 4;
	private final static int SEG4_LEN        = 6;
	
	/**
	 * The four addressed frames are 20 bytes each, with the address at 5 to 10 and the checksum
	 * slot at 18. Their third data byte runs from 0x34 to 0x37.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds( String pn , byte ctrlCode )
	{
		// pn must decode to at least six bytes, or the address copies throw
		// IndexOutOfBoundsException.
		final byte pns[] = Net.hex2bytes( pn );
		final ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// 字段0
		byte[] tmp_arr = new byte[] {

				(byte)0xFE , (byte)0xFE , (byte)0xFE , (byte)0xFE ,
				(byte)0x68 ,
						0x00 , 0x00 , 0x00 , 0x00 , 0x00 , 0x00 ,
						0x68 ,
							0x11 ,
							0x04 ,
							0x33 , 0x33 , 0x34 , 0x33 , 
							0x00 ,
						0x16
		};
		
		// The address must be in place before fillCrc, since the checksum covers indexes 4 to 17.
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		// Worked case: with pn "112233445566", frame 0 sums 434 + 357 = 791, and 791 % 256 = 23 =
		// 0x17 goes to index 18.
		DevUrtu0427.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段1
		tmp_arr = new byte[] {

				(byte)0xFE , (byte)0xFE , (byte)0xFE , (byte)0xFE ,
				(byte)0x68 ,
						0x00 , 0x00 , 0x00 , 0x00 , 0x00 , 0x00 ,
						0x68 ,
							0x11 ,
							0x04 ,
							0x33 , 0x33 , 0x35 , 0x33 , 
							0x00 ,
						0x16
		};
		
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		DevUrtu0427.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段2
		tmp_arr = new byte[] {

				(byte)0xFE , (byte)0xFE , (byte)0xFE , (byte)0xFE ,
				(byte)0x68 ,
						0x00 , 0x00 , 0x00 , 0x00 , 0x00 , 0x00 ,
						0x68 ,
							0x11 ,
							0x04 ,
							0x33 , 0x33 , 0x36 , 0x33 , 
							0x00 ,
						0x16
		};
		
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		DevUrtu0427.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段3
		tmp_arr = new byte[] {

				(byte)0xFE , (byte)0xFE , (byte)0xFE , (byte)0xFE ,
				(byte)0x68 ,
						0x00 , 0x00 , 0x00 , 0x00 , 0x00 , 0x00 ,
						0x68 ,
							0x11 ,
							0x04 ,
							0x33 , 0x33 , 0x37 , 0x33 , 
							0x00 ,
						0x16
		};
		
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		DevUrtu0427.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段4
		cmds.add(
				Net.hex2bytesSpace(
					"FE FE FE FE 68 "
						+ "AA AA AA "
						+ "AA AA AA "
					    + "68 "
					    + "13 "
					    + "00 "
					    + "DF " 
					    + "16"
				)
		);
		
		// Five frames in segment order. The last is fixed, independent of pn, and carries a
		// precomputed checksum: 1247 % 256 = 0xDF.
		return cmds;
	}
	

	/**
	 * Returns true only for a segIdx from 0 to 4 whose reply passes checkCrc and yields a non-null
	 * segment value. Checksum failures are logged at debug level. A reply too short for its offset
	 * and length throws inside parseSegN.
	 */
	@Override
	public boolean checkFormat4Segment( String pn , int segIdx , byte[] segDatas )
	{
		if( segIdx == 0 )
		{
			// The reply must be stripped before checkCrc, which sums from index 0, the first 0x68
			// of the stripped frame.
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}
			
			// Offset 14 is four bytes past index 10, the first data byte in a stripped frame.
			UrtuSegmentVal seg0_val =  this.parseSeg0( localRecvData , 14 , SEG0_LEN );

			if( seg0_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 1 )
		{
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}
			
			UrtuSegmentVal seg1_val = this.parseSeg1( localRecvData , 14 , SEG1_LEN );
			if( seg1_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 2 )
		{
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}

			UrtuSegmentVal seg2_val= this.parseSeg2( localRecvData , 14 , SEG2_LEN );
			if( seg2_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 3 )
		{
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}

			UrtuSegmentVal seg3_val= this.parseSeg3( localRecvData , 14 , SEG3_LEN );
			if( seg3_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 4 )
		{
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}
			
			// Segment 4 answers the fixed frame, and its six value bytes start at the first data
			// byte, index 10.
			UrtuSegmentVal seg4_val = this.parseSeg4( localRecvData , 10 , SEG4_LEN );
			if( seg4_val == null )
				return false;
			else
				return true;
		}
		else
			return false;
	}


	/**
	 * segs must be the five raw replies in segment order; each is stripped again. Output layout:
	 * bytes 0–3, 4–7, 8–11 and 12–15 come from segments 0 to 3, and 16–21 from segment 4.
	 */
	@Override
	public byte[] format( ArrayList<byte[]> segs )
	{
		byte[] datas = new byte[ SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN ];
		
		byte[] recvData = this.parseDatas( segs.get( 0 ) );
		System.arraycopy( recvData , 14 , datas , 0 , SEG0_LEN );
		
		recvData = this.parseDatas( segs.get( 1 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN , SEG1_LEN );
		
		recvData = this.parseDatas( segs.get( 2 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN + SEG1_LEN , SEG2_LEN );
		
		recvData = this.parseDatas( segs.get( 3 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN + SEG1_LEN + SEG2_LEN , SEG3_LEN  );
		
		recvData = this.parseDatas( segs.get( 4 ) );
		System.arraycopy( recvData , 10 , datas , SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN , SEG4_LEN );
		
		return datas;
	}


	/**
	 * Returns null unless datas is the 22-byte layout from format and DevDataUrtu0427 accepts its
	 * segments.
	 */
	@Override
	public DevData parse( byte[] datas )
	{
		if( datas.length != ( SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN ) )
			return null;
		
		final DevDataUrtu0427 ret = new DevDataUrtu0427( this , datas );

		return ret.parseUrtuSegments( datas ) ? ret : null;
	}
	
	
	/**
	 * Copies len bytes from offset and passes them with index 0 to parseUrtuSegment, or returns
	 * null when len is not SEG0_LEN. parseSeg1 to parseSeg4 follow the same pattern.
	 */
	private final UrtuSegmentVal parseSeg0(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );
		
		return len != SEG0_LEN ? null : this.parseUrtuSegment( 0 , local_datas );
	}
	

	
	
	private final UrtuSegmentVal parseSeg1(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );

		return len != SEG1_LEN ? null : this.parseUrtuSegment( 1 , local_datas );
	}
	

	private final UrtuSegmentVal parseSeg2(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );
		
		return len != SEG2_LEN ? null : this.parseUrtuSegment( 2 , local_datas );
	}
	
	
	private final UrtuSegmentVal parseSeg3(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );
		
		return len != SEG3_LEN ? null : this.parseUrtuSegment( 3 , local_datas );
	}
	
	
	private final UrtuSegmentVal parseSeg4(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );
		
		return len != SEG4_LEN ? null : this.parseUrtuSegment( 4 , local_datas );
	}
	
	
	
	// ######## 工具方法 ######### //
	
	/**
	 * 从下标 4 (0x68) 起累加到倒数第三字节，和对 256 取模后写入倒数第二字节
	 * @param cmd
	 */
	public static final void fillCrc( byte[] cmd )
	{
		// The sum runs from index 4, past the preamble, and stops before the checksum slot and the
		// final 0x16.
		int sum = 0;
		
		for( int i = 4 ;  i < cmd.length - 2 ; i++ )
		{
			sum = sum + Net.byte2int( cmd[ i ] );
		}
		
		// v ends up as sum % 256, since the hex string is only padded and parsed back.
		String hex = Integer.toHexString( sum % 256 );
		if( hex.length() < 2 )
		{
			hex = "0" + hex;
		}
		int v = Integer.parseInt( hex , 16 );
		
		byte[] bb_for_crc = new byte[ 1 ];
		byte[] bb = misc.Net.int2byte( v );
		bb_for_crc[ 0 ] = bb[ 3 ];

		System.arraycopy( bb_for_crc , 0 , cmd , cmd.length - 2 , 1 );
	}
	
	
	public static final boolean checkCrc( byte[] recvData )
	{
		int sum = 0;

		// Unlike fillCrc, this starts at index 0 because recvData is already stripped. recvData
		// needs two or more bytes.
		for( int i = 0 ; i < recvData.length - 2 ; i++ )
		{
			sum = sum + misc.Net.byte2int( recvData[ i ] );
		}
		String hex = Integer.toHexString( sum % 256 );
		if( hex.length() < 2 )
		{
			hex = "0" + hex;
		}
		int v = Integer.parseInt( hex , 16 );

		if( misc.Net.byte2int( recvData[ recvData.length - 2 ] ) == v )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	
	/**
	 * 过滤掉前 5 字节中的 0xFE 字节
	 * @param datas
	 * @return
	 */
	public static final byte[] parseDatas( byte[] datas )
	{
		// Counts 0xFE in the first five bytes and drops that many from the front. datas shorter
		// than five bytes throws.
		int offset = 0;
		
		for( int i = 0 ; i < 5 ; i++ )
		{
			if( Net.byte2int( datas[ i ] ) == 0xFE )
			{
				offset++;
			}
		}

		byte[] data = new byte[ datas.length - offset ];
		System.arraycopy( datas , offset , data , 0 , datas.length - offset );

		return data;
	}

}
