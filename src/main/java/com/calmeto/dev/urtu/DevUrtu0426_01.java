/*
 * Builds the read requests for one addressed device and turns its six replies into a DevData.
 * datFetchCmds yields five frames addressed by pn and checksummed by fillCrc, plus one fixed
 * frame. checkFormat4Segment validates each reply: parseDatas strips the leading 0xFE bytes,
 * checkCrc verifies the byte sum, and the value bytes go to the inherited parseUrtuSegment. format
 * cuts the value bytes out of all six replies into one 26-byte array, and parse accepts only that
 * length. Both checkFormat4Segment and format choose offsets by segment index, so the replies must
 * stay in request order.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0426_01 extends DevUrtu
{
	/**
	 * Value bytes taken from each reply. Segments 0 to 4 are read at offset 14 of the stripped
	 * reply and segment 5 at offset 10. The sum, 4×5 + 6 = 26, is the length format builds and
	 * parse demands.
	 */
	private final static int SEG0_LEN        = 4;
	private final static int SEG1_LEN        = 4;
	private final static int SEG2_LEN        = 4;
	private final static int SEG3_LEN        = 4;
	private final static int SEG4_LEN        = 4;
	private final static int SEG5_LEN        = 6;
	
	/**
	 * Frames 0 to 4 share one 20-byte layout: four 0xFE bytes, 0x68, six address bytes at indexes
	 * 5 to 10, 0x68, 0x11, 0x04, four data bytes, a checksum slot at 18 and 0x16. They differ only
	 * in their third data byte, which runs from 0x33 to 0x37.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds( String pn , byte ctrlCode )
	{
		// pn must decode to at least six bytes. Only the first six are copied, and fewer make
		// System.arraycopy throw IndexOutOfBoundsException.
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
							0x33 , 0x33 , 0x33 , 0x33 , 
							0x00 ,
						0x16
		};
		
		// The address overwrites the zero placeholders at 5 to 10. It must be written before
		// fillCrc, because the checksum covers those bytes.
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		// Worked case: with pn "112233445566", frame 0 sums 0x68+0x68+0x11+0x04+4×0x33 = 433, plus
		// 357 for the address, giving 790. Then 790 % 256 = 22, so 0x16 lands at index 18.
		DevUrtu0426_01.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段1
		tmp_arr = new byte[] {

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
		
		System.arraycopy( pns , 0 , tmp_arr , 5 , 6 );
		DevUrtu0426_01.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段2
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
		DevUrtu0426_01.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段3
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
		DevUrtu0426_01.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段4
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
		DevUrtu0426_01.fillCrc( tmp_arr );
		cmds.add( tmp_arr );
		
		// 字段5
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
		
		// The list holds six frames in segment order. The sixth is fixed and uses six 0xAA address
		// bytes, so it does not depend on pn. Its checksum 0xDF is precomputed: (0x68 + 6×0xAA +
		// 0x68 + 0x13 + 0x00) % 256 = 1247 % 256 = 223.
		return cmds;
	}
	

	/**
	 * Returns true only when the reply for segIdx passes the checksum and its value bytes give a
	 * non-null segment value. Any segIdx outside 0 to 5 returns false. A checksum failure is
	 * logged at debug level with the stripped bytes. A stripped reply shorter than offset plus
	 * length makes the copy in parseSegN throw rather than return false.
	 */
	@Override
	public boolean checkFormat4Segment( String pn , int segIdx , byte[] segDatas )
	{
		if( segIdx == 0 )
		{
			// Stripping comes first because checkCrc sums from index 0, which is then the first
			// 0x68. That matches where fillCrc starts on a request.
			byte[] localRecvData = this.parseDatas( segDatas );
			
			if( this.checkCrc( localRecvData ) == false )
			{
				if( Log.isDebug() )
				{
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s" , pn , Net.byte2HexStrSpace( localRecvData ) );
				}
				return false;
			}
			
			// In a stripped frame with the request layout, index 10 is the first data byte. Offset
			// 14 therefore skips the first four data bytes.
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
			
			UrtuSegmentVal seg4_val = this.parseSeg4( localRecvData , 14 , SEG4_LEN );
			if( seg4_val == null )
				return false;
			else
				return true;
		}
		else if( segIdx == 5 )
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
			
			// Segment 5 answers the fixed frame, so its six value bytes start at index 10 with no
			// four-byte skip.
			UrtuSegmentVal seg5_val = this.parseSeg5( localRecvData , 10 , SEG5_LEN );
			if( seg5_val == null )
				return false;
			else
				return true;
		}
		else
			return false;
	}


	/**
	 * segs must hold the raw replies for segments 0 to 5, already accepted by checkFormat4Segment;
	 * each is stripped again here. Output layout: bytes 0–3, 4–7, 8–11, 12–15 and 16–19 come from
	 * segments 0 to 4, and bytes 20–25 from segment 5.
	 */
	@Override
	public byte[] format( ArrayList<byte[]> segs )
	{
		byte[] datas = new byte[ SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN ];
		
		byte[] recvData = this.parseDatas( segs.get( 0 ) );
		System.arraycopy( recvData , 14 , datas , 0 , SEG0_LEN );
		
		recvData = this.parseDatas( segs.get( 1 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN , SEG1_LEN );
		
		recvData = this.parseDatas( segs.get( 2 ) );
		System.arraycopy( recvData , 14 , datas ,  SEG0_LEN + SEG1_LEN , SEG2_LEN  );
		
		recvData = this.parseDatas( segs.get( 3 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN + SEG1_LEN + SEG2_LEN , SEG3_LEN );
		
		recvData = this.parseDatas( segs.get( 4 ) );
		System.arraycopy( recvData , 14 , datas , SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN  ,  SEG4_LEN );
		
		recvData = this.parseDatas( segs.get( 5 ) );
		System.arraycopy( recvData , 10 , datas , SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN , SEG5_LEN );
		
		return datas;
	}


	/**
	 * Returns null when datas is not exactly the 26 bytes format builds, or when DevDataUrtu0426
	 * rejects its segments.
	 */
	@Override
	public DevData parse( byte[] datas )
	{
		if( datas.length != ( SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN ) )
			return null;
		
		final DevDataUrtu0426 ret = new DevDataUrtu0426( this , datas );

		return ret.parseUrtuSegments( datas ) ? ret : null;
	}
	
	
	/**
	 * Copies len bytes from offset into a new array and passes them with segment index 0 to
	 * parseUrtuSegment. A len other than SEG0_LEN yields null. parseSeg1 to parseSeg5 differ only
	 * in index and expected length.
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
	
	
	private final UrtuSegmentVal parseSeg5(  byte[] whole_datas , int offset , int len )
	{
		byte[] local_datas = new byte[ len ];
		
		System.arraycopy( whole_datas , offset , local_datas , 0 , len );

		return len != SEG5_LEN ? null : this.parseUrtuSegment( 5 , local_datas );
	}
	
	
	
	// ######## 工具方法 ######### //
	
	/**
	 * 从下标 4 (0x68) 起累加到倒数第三字节，和对 256 取模后写入倒数第二字节
	 * @param cmd
	 */
	public static final void fillCrc( byte[] cmd )
	{
		// Starting at index 4 skips the four 0xFE bytes. Stopping before length - 2 leaves out the
		// checksum slot and the trailing 0x16. cmd needs at least two bytes.
		int sum = 0;
		
		for( int i = 4 ;  i < cmd.length - 2 ; i++ )
		{
			sum = sum + Net.byte2int( cmd[ i ] );
		}
		
		// Padding and re-parsing the hex string leaves the value unchanged, so v always equals sum
		// % 256, in the range 0 to 255.
		String hex = Integer.toHexString( sum % 256 );
		if( hex.length() < 2 )
		{
			hex = "0" + hex;
		}
		int v = Integer.parseInt( hex , 16 );
		
		byte[] bb_for_crc = new byte[ 1 ];
		// Only element 3 of the array from Net.int2byte is kept, and that one byte is written at
		// index length - 2.
		byte[] bb = Net.int2byte( v );
		bb_for_crc[ 0 ] = bb[ 3 ];

		System.arraycopy( bb_for_crc , 0 , cmd , cmd.length - 2 , 1 );
	}
	
	
	/**
	 * Expects a stripped reply: it sums indexes 0 to length - 3, takes the result mod 256, and
	 * compares it with the byte at length - 2. The fixed frame, stripped, checks as 1247 % 256 =
	 * 223 = 0xDF. recvData needs at least two bytes.
	 */
	public static final boolean checkCrc( byte[] recvData )
	{
		int sum = 0;

		for( int i = 0 ; i < recvData.length - 2 ; i++ )
		{
			sum = sum + Net.byte2int( recvData[ i ] );
		}
		String hex = Integer.toHexString( sum % 256 );
		if( hex.length() < 2 )
		{
			hex = "0" + hex;
		}
		int v = Integer.parseInt( hex , 16 );

		if( Net.byte2int( recvData[ recvData.length - 2 ] ) == v )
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
		// Counts 0xFE among the first five bytes and drops that many bytes from the front. A
		// request with the usual four-byte preamble goes from 20 to 16 bytes and then starts at
		// 0x68. datas needs at least five bytes or indexing throws.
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
