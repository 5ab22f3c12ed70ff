/*
 * Polls a meter over Modbus by building 21 read-input-register requests (function 0x04), each for
 * two registers. It then turns the 21 replies into one 84-byte record. checkFormat4Segment checks
 * each reply against its segment number, 0x00 to 0x14, by length, CRC and a trial decode through
 * the inherited parseUrtuSegment. format strips every reply to the four data bytes at offset 3 and
 * lays them end to end, segment n at byte 4n. parse accepts only that exact 84-byte layout before
 * passing it to DevDataUrtu09C2, so request order, segment numbers and list positions in format
 * must stay aligned.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Holds no instance fields of its own; every size it uses comes from the static constants below,
 * and the per-segment work is delegated to parseUrtuSegment and DevDataUrtu09C2.
 */
public class DevUrtu09C2_05 extends DevUrtu
{
	/**
	 * Data bytes per segment. Every request in datFetchCmds reads 2 registers of 2 bytes each, so
	 * each constant is 4. These 21 constants drive the length checks in checkFormat4Segment, the
	 * offsets in format and the total in parse, which is 21 × 4 = 84. Changing one without
	 * changing its request's register count would break all three together.
	 */
	private static final int SEG20_LEN = 4, SEG19_LEN = 4, SEG18_LEN = 4, SEG17_LEN = 4, SEG16_LEN = 4, SEG15_LEN = 4, SEG14_LEN = 4, SEG13_LEN = 4,
			SEG12_LEN = 4, SEG11_LEN = 4, SEG10_LEN = 4, SEG9_LEN = 4, SEG8_LEN = 4, SEG7_LEN = 4, SEG6_LEN = 4, SEG5_LEN = 4, SEG4_LEN = 4, SEG3_LEN = 4,
			SEG2_LEN = 4, SEG1_LEN = 4, SEG0_LEN = 4;

	///////////////////////////////////////////////////////////////////////////////
	@Override
	public ArrayList<byte[]> datFetchCmds( String pn, byte addr )
	{
		// Each entry uses function 0x04 with a count of 0x0002 registers, giving 4 data bytes per
		// reply to match SEGn_LEN. The 21 entries correspond, in order, to segment numbers 0x00 to
		// 0x14 handled below.
		final ArrayList<byte[]> cmds = new ArrayList<>();

		// Segment 0 covers registers 0x0000 and 0x0001; segment 1 follows at 0x0002.
		cmds.add( new ModBusReq( addr, 0x04, 0x0000, 0x0002 ).bytes() ); // 通信地址
		cmds.add( new ModBusReq( addr, 0x04, 0x0002, 0x0002 ).bytes() ); // 电表地址

		// Segments 2 to 5 are four adjacent two-register blocks from 0x000a through 0x0011.
		// Sending one request per block keeps every reply at the fixed 4-byte data size.
		cmds.add( new ModBusReq( addr, 0x04, 0x000a, 0x0002 ).bytes() ); // A相有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x000c, 0x0002 ).bytes() ); // B相有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x000e, 0x0002 ).bytes() ); // C相有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x0010, 0x0002 ).bytes() ); // 合相有功电量

		// Segments 6 to 8, contiguous from 0x0016.
		cmds.add( new ModBusReq( addr, 0x04, 0x0016, 0x0002 ).bytes() ); // A相正向有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x0018, 0x0002 ).bytes() ); // B相正向有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x001a, 0x0002 ).bytes() ); // C相正向有功电量

		// Segments 9 to 11, contiguous from 0x002a.
		cmds.add( new ModBusReq( addr, 0x04, 0x002a, 0x0002 ).bytes() ); // A相反向有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x002c, 0x0002 ).bytes() ); // B相反向有功电量
		cmds.add( new ModBusReq( addr, 0x04, 0x002e, 0x0002 ).bytes() ); // C相反向有功电量

		// Segment 12, a single block at 0x0038.
		cmds.add( new ModBusReq( addr, 0x04, 0x0038, 0x0002 ).bytes() ); // 总反向有功电量

		// Segments 13 to 15. Their start addresses are not evenly spaced (0x0098, 0x009c, 0x00aa),
		// so each one is written out rather than stepped.
		cmds.add( new ModBusReq( addr, 0x04, 0x0098, 0x0002 ).bytes() ); // A相电流
		cmds.add( new ModBusReq( addr, 0x04, 0x009c, 0x0002 ).bytes() ); // B相电流
		cmds.add( new ModBusReq( addr, 0x04, 0x00aa, 0x0002 ).bytes() ); // C相电流

		// Segments 16 to 19, contiguous from 0x0110 to 0x0117.
		cmds.add( new ModBusReq( addr, 0x04, 0x0110, 0x0002 ).bytes() ); // A相总有功功率
		cmds.add( new ModBusReq( addr, 0x04, 0x0112, 0x0002 ).bytes() ); // B相总有功功率
		cmds.add( new ModBusReq( addr, 0x04, 0x0114, 0x0002 ).bytes() ); // C相总有功功率
		cmds.add( new ModBusReq( addr, 0x04, 0x0116, 0x0002 ).bytes() ); // A+B+C总有功功率

		// Segment 20 is the last one. Adding a request after it would also need a SEG21_LEN
		// constant, a new branch in checkFormat4Segment and changes to the sums in format and
		// parse.
		cmds.add( new ModBusReq( addr, 0x04, 0x0134, 0x0002 ).bytes() ); // A相功率因数

		// A new list is built on every call, so one caller changing it has no effect on later
		// polls.
		return cmds;
	}

	///////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean checkFormat4Segment( String pn, int segNo, byte[] bs0 )
	{
		// Each of the 21 branches repeats the same three checks for its own segment number:
		// minimum length, CRC, then a trial decode. The first failure returns false.
		if( segNo == 0x00 )
		{
			// The minimum frame is 3 + 4 + 1 + 2 = 10 bytes: a 3-byte header, the 4 data bytes and
			// 3 trailing bytes. Longer frames pass this test, and only the 4 bytes after the
			// header are decoded.
			if( bs0.length < 3 + SEG0_LEN + 1 + 2 )
			{
				// The guard stops Net.byte2HexStrSpace from building a hex dump when debug logging
				// is off, because Java evaluates the arguments before Log.debug is entered. The pn
				// value only labels these log lines.
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			// pasdate drops the final byte, so the CRC check sees every byte except the last.
			// Checking length first also guarantees pasdate gets at least 10 bytes, so it never
			// computes a negative array size.
			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			// Decodes the data at offset 3 only as a validity test; the value is kept in a local
			// variable and then dropped. Only a null from parseUrtuSegment fails the frame. Offset
			// 3 plus 4 bytes ends at index 6, which lies inside the 10-byte minimum.
			final UrtuSegmentVal seg = parseSeg0( bs0, 3, SEG0_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x01 )
		{
			// Same three checks as segment 0, using SEG1_LEN and parseSeg1.
			if( bs0.length < 3 + SEG1_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg1( bs0, 3, SEG1_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x02 )
		{
			if( bs0.length < 3 + SEG2_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg2( bs0, 3, SEG2_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x03 )
		{
			if( bs0.length < 3 + SEG3_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg3( bs0, 3, SEG3_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x04 )
		{
			if( bs0.length < 3 + SEG4_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg4( bs0, 3, SEG4_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x05 )
		{
			if( bs0.length < 3 + SEG5_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg5( bs0, 3, SEG5_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x06 )
		{
			if( bs0.length < 3 + SEG6_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg6( bs0, 3, SEG6_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x07 )
		{
			if( bs0.length < 3 + SEG7_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg7( bs0, 3, SEG7_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x08 )
		{
			if( bs0.length < 3 + SEG8_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg8( bs0, 3, SEG8_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x09 )
		{
			if( bs0.length < 3 + SEG9_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg9( bs0, 3, SEG9_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0a )
		{
			// Segment numbers are written in hex from here on. For example, 0x0a is segment 10,
			// which parseSeg10 hands to parseUrtuSegment as 10.
			if( bs0.length < 3 + SEG10_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg10( bs0, 3, SEG10_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0b )
		{
			if( bs0.length < 3 + SEG11_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg11( bs0, 3, SEG11_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0c )
		{
			if( bs0.length < 3 + SEG12_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg12( bs0, 3, SEG12_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0d )
		{
			if( bs0.length < 3 + SEG13_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg13( bs0, 3, SEG13_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0e )
		{
			if( bs0.length < 3 + SEG14_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg14( bs0, 3, SEG14_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x0f )
		{
			if( bs0.length < 3 + SEG15_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg15( bs0, 3, SEG15_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x10 )
		{
			// 0x10 is segment 16, paired with the request at register 0x0110.
			if( bs0.length < 3 + SEG16_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg16( bs0, 3, SEG16_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x11 )
		{
			if( bs0.length < 3 + SEG17_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg17( bs0, 3, SEG17_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x12 )
		{
			if( bs0.length < 3 + SEG18_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg18( bs0, 3, SEG18_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x13 )
		{
			if( bs0.length < 3 + SEG19_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg19( bs0, 3, SEG19_LEN );
			if( seg == null )
				return false;
		}
		else if( segNo == 0x14 )
		{
			// 0x14, or segment 20, is the highest number with a branch; it pairs with the last
			// request built in datFetchCmds.
			if( bs0.length < 3 + SEG20_LEN + 1 + 2 )
			{
				if( Log.isDebug() )
					Log.debug( "length not match, pn: %s, seg: %d, dat: %s", pn, segNo, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			if( !CalmetoCollector.checkCrc( pasdate( bs0 ) ) )
			{
				if( Log.isDebug() )
					Log.debug( "pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace( bs0 ) );

				return false;
			}

			final UrtuSegmentVal seg = parseSeg20( bs0, 3, SEG20_LEN );
			if( seg == null )
				return false;
		}
		else
		{
			// Any segment number outside 0x00 to 0x14, including negatives, is rejected without a
			// log line.
			return false;
		}

		// Reached only when the branch for segNo passed its length, CRC and decode checks.
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////
	@Override
	public byte[] format( ArrayList<byte[]> arr0 )
	{
		// total response length minus 6 framing bytes (3 header + 1 + 2 trailer) per segment
		final byte[] bs = new byte[arr0.get( 0x00 ).length + arr0.get( 0x01 ).length + arr0.get( 0x02 ).length + arr0.get( 0x03 ).length
				+ arr0.get( 0x04 ).length + arr0.get( 0x05 ).length + arr0.get( 0x06 ).length + arr0.get( 0x07 ).length + arr0.get( 0x08 ).length
				+ arr0.get( 0x09 ).length + arr0.get( 0x0a ).length + arr0.get( 0x0b ).length + arr0.get( 0x0c ).length
				+ arr0.get( 0x0d ).length + arr0.get( 0x0e ).length + arr0.get( 0x0f ).length + arr0.get( 0x10 ).length
				+ arr0.get( 0x11 ).length + arr0.get( 0x12 ).length + arr0.get( 0x13 ).length + arr0.get( 0x14 ).length - 126];

		// With 21 frames of exactly 10 bytes, the buffer is 210 − 126 = 84 bytes, the length parse
		// requires; 126 is 21 × 6 framing bytes. arr0 needs at least 21 entries, or ArrayList.get
		// throws IndexOutOfBoundsException while the sum is computed. Each copy reads bytes 3 to 6
		// of its frame, which the 10-byte minimum in checkFormat4Segment covers.
		System.arraycopy( arr0.get( 0x00 ), 3, bs, 0, SEG0_LEN );
		System.arraycopy( arr0.get( 0x01 ), 3, bs, SEG0_LEN, SEG1_LEN );
		System.arraycopy( arr0.get( 0x02 ), 3, bs, SEG0_LEN + SEG1_LEN, SEG2_LEN );
		System.arraycopy( arr0.get( 0x03 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN );
		System.arraycopy( arr0.get( 0x04 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN );
		// Each destination offset is the running sum of the lengths before it. With every length
		// at 4, segment n starts at 4n, so segment 5 starts at 20.
		System.arraycopy( arr0.get( 0x05 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN );
		System.arraycopy( arr0.get( 0x06 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN );
		System.arraycopy( arr0.get( 0x07 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN );
		System.arraycopy( arr0.get( 0x08 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN );
		System.arraycopy( arr0.get( 0x09 ), 3, bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN );
		// Segment 10 starts at 40.
		System.arraycopy( arr0.get( 0x0a ), 3,
				bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN );
		System.arraycopy( arr0.get( 0x0b ), 3,
				bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN );
		System.arraycopy( arr0.get( 0x0c ), 3,
				bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN,
				SEG12_LEN );
		System.arraycopy( arr0.get( 0x0d ), 3,
				bs, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN,
				SEG13_LEN );
		// Segment 14 starts at 56.
		System.arraycopy( arr0.get( 0x0e ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN,
				SEG14_LEN );
		System.arraycopy( arr0.get( 0x0f ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN,
				SEG15_LEN );
		// Segment 16 starts at 64.
		System.arraycopy( arr0.get( 0x10 ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN,
				SEG16_LEN );
		System.arraycopy( arr0.get( 0x11 ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN,
				SEG17_LEN );
		System.arraycopy( arr0.get( 0x12 ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN,
				SEG18_LEN );
		System.arraycopy( arr0.get( 0x13 ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN,
				SEG19_LEN );
		// Segment 20 fills bytes 80 to 83, the end of the 84-byte buffer in the 10-byte-frame
		// case.
		System.arraycopy( arr0.get( 0x14 ), 3,
				bs,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN
						+ SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN,
				SEG20_LEN );

		// The returned array holds only data bytes, in segment order, with no headers or trailing
		// bytes.
		return bs;
	}

	///////////////////////////////////////////////////////////////////////////////
	@Override
	public DevData parse( byte[] bs )
	{
		// Any length other than 84 (21 × 4) gives null before DevDataUrtu09C2 is built, so a short
		// or padded buffer never reaches the segment decoder.
		if( bs.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
				+ SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN )
			return null;

		// The record gets this device object along with the raw bytes.
		final DevDataUrtu09C2 dd = new DevDataUrtu09C2( this, bs );
		// The record is returned only when parseUrtuSegments reports success on the same bytes.
		// Otherwise the object is dropped and the caller gets null.
		return dd.parseUrtuSegments( bs ) ? dd : null;
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg0( byte[] bs, final int off, final int len )
	{
		// Copies len bytes from off into a new array before len is tested. System.arraycopy throws
		// IndexOutOfBoundsException if off + len runs past bs; for off 3 and len 4,
		// checkFormat4Segment's 10-byte minimum rules this out.
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		// The only caller passes SEG0_LEN, so from this class a null result comes from
		// parseUrtuSegment, which receives segment index 0.
		return len != SEG0_LEN ? null : parseUrtuSegment( 0, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg1( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		// Same as parseSeg0, but the bytes are given to parseUrtuSegment as segment 1.
		return len != SEG1_LEN ? null : parseUrtuSegment( 1, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg2( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG2_LEN ? null : parseUrtuSegment( 2, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg3( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG3_LEN ? null : parseUrtuSegment( 3, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg4( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG4_LEN ? null : parseUrtuSegment( 4, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg5( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG5_LEN ? null : parseUrtuSegment( 5, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg6( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG6_LEN ? null : parseUrtuSegment( 6, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg7( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG7_LEN ? null : parseUrtuSegment( 7, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg8( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG8_LEN ? null : parseUrtuSegment( 8, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg9( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG9_LEN ? null : parseUrtuSegment( 9, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg10( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		// Decimal 10 here matches branch 0x0a in checkFormat4Segment.
		return len != SEG10_LEN ? null : parseUrtuSegment( 10, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg11( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG11_LEN ? null : parseUrtuSegment( 11, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg12( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG12_LEN ? null : parseUrtuSegment( 12, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg13( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG13_LEN ? null : parseUrtuSegment( 13, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg14( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG14_LEN ? null : parseUrtuSegment( 14, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg15( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG15_LEN ? null : parseUrtuSegment( 15, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg16( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		// Index 16, reached from branch 0x10.
		return len != SEG16_LEN ? null : parseUrtuSegment( 16, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg17( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG17_LEN ? null : parseUrtuSegment( 17, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg18( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG18_LEN ? null : parseUrtuSegment( 18, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg19( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		return len != SEG19_LEN ? null : parseUrtuSegment( 19, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private final UrtuSegmentVal parseSeg20( byte[] bs, final int off, final int len )
	{
		final byte[] bs0 = new byte[len];
		System.arraycopy( bs, off, bs0, 0, len );
		// Index 20, the last segment, reached from branch 0x14.
		return len != SEG20_LEN ? null : parseUrtuSegment( 20, bs0 );
	}

	///////////////////////////////////////////////////////////////////////////////
	private byte[] pasdate( byte[] arr )
	{
		// Builds a copy of arr one byte shorter; the input array itself is left as it is. For
		// example, a 10-byte frame yields 9 bytes: the 3-byte header, the 4 data bytes and the
		// next 2. An empty array would give size −1 and a NegativeArraySizeException, but both
		// callers require at least 10 bytes first.
		byte[] b1 = new byte[arr.length - 1];
		System.arraycopy( arr, 0, b1, 0, arr.length - 1 );
		return b1;
	}

	///////////////////////////////////////////////////////////////////////////////
}
