/*
 * Handles a device whose configuration arrives as seven framed segments of fixed length, and
 * builds the command frames that read and change its settings. checkFormat4Segment checks each
 * received segment's framed length, then its CRC through checkCrc, then passes the inner bytes to
 * the inherited parseUrtuSegment. format then strips the framing from all seven and concatenates
 * them into one 284-byte block, which parse turns into a DevDataUrtu09B6sanke. fieldCtrl handles
 * writes and ctrlRead handles reads; both dispatch on a field id to builders that fill a new
 * array, end it with CR and let fillCrc place the two CRC bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu09B6sanke_04 extends DevUrtu{
	/**
	 * Payload lengths of the segments with index 0 to 6, in that order. Their sum, 284, is the
	 * block length that format produces and parse requires.
	 */
	private static final int SEG0_LEN=106;
	private static final int SEG1_LEN=94;
	private static final int SEG2_LEN=32;
	private static final int SEG3_LEN=14;
	private static final int SEG4_LEN=15;
	private static final int SEG5_LEN=22;
	private static final int SEG6_LEN=1;
	/**
	 * Framing around each received segment: one leading byte, which offset 1 skips, two CRC bytes
	 * at length-3 and length-2, and one final byte. A segment 0 frame is therefore 106+4 = 110
	 * bytes.
	 */
	private static final int PREFIX_SUFFIX=4;
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn,byte devAddr) {		
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		// One empty array per segment index 0 to 6, so the list size of seven matches the indexes
		// that checkFormat4Segment accepts.
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}
	
	
	/**
	 * Validates a received segment by its index. Each branch requires the exact framed length,
	 * then a matching CRC, then a non-null result from the parser. An index outside 0 to 6 returns
	 * false without logging. Length is tested first so the copy inside each parser stays within
	 * the array.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] segment) {
		if(index==0) {
			if(segment.length!=SEG0_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG0_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			// Inner bytes start after the leading byte. Length minus 4 equals SEG0_LEN here
			// because of the length test above.
			return parseSeg0(segment,1,segment.length-PREFIX_SUFFIX)!=null;
		}else if(index==1) {
			if(segment.length!=SEG1_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG1_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			// Passing SEG1_LEN directly gives the same count as segment.length-PREFIX_SUFFIX once
			// the length has been checked.
			return parseSeg1(segment,1,SEG1_LEN)!=null;
		}else if(index==2) {
			if(segment.length!=SEG2_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG2_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			return parseSeg2(segment,1,segment.length-PREFIX_SUFFIX)!=null;
		}else if(index==3) {
			if(segment.length!=SEG3_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG3_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			return parseSeg3(segment,1,segment.length-PREFIX_SUFFIX)!=null;
		}else if(index==4) {
			if(segment.length!=SEG4_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG4_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			return parseSeg4(segment,1,segment.length-PREFIX_SUFFIX)!=null;
		}else if(index==5) {
			if(segment.length!=SEG5_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG5_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			// Segment index 5 goes through parseSeg6, which checks against SEG5_LEN and passes
			// index 5 to parseUrtuSegment.
			return parseSeg6(segment,1,SEG5_LEN)!=null;
		}else if(index==6) {
			if(segment.length!=SEG6_LEN+PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,SEG6_LEN+PREFIX_SUFFIX,segment.length);
				}
				return false;
			}
			if(!checkCrc(segment)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,Net.byte2HexStrSpace(segment));
				}
				return false;
			}
			// Segment index 6 carries a single payload byte and goes through parseSeg9, which
			// passes index 6.
			return parseSeg9(segment,1,SEG6_LEN)!=null;
		}else {
			return false;
		}
	}
	/**
	 * Copies len bytes from offset into a new array and parses them as segment 0. A length other
	 * than SEG0_LEN, or a null from parseUrtuSegment, yields null. The copy runs before the length
	 * test, so offset plus len must fit in dat or arraycopy throws. The parsers below repeat this
	 * pattern, each with its own length and index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, seg);
	}
	private final UrtuSegmentVal parseSeg1(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, seg);
	}
	private final UrtuSegmentVal parseSeg2(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, seg);
	}
	private final UrtuSegmentVal parseSeg3(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, seg);
	}
	private final UrtuSegmentVal parseSeg4(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, seg);
	}
	/**
	 * Checks against SEG5_LEN and parses the bytes as segment index 5.
	 */
	private final UrtuSegmentVal parseSeg6(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, seg);
	}
	/**
	 * Checks against SEG6_LEN, one byte, and parses it as segment index 6.
	 */
	private final UrtuSegmentVal parseSeg9(byte[]dat,int offset,int len) {
		byte[]seg=new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);
		if(len!=SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, seg);
	}
	/**
	 * Joins the seven raw segments, in list order, into one 284-byte block. Each copy starts at
	 * byte 1 to drop the leading byte and takes only the payload length, which leaves out the CRC
	 * and the final byte. Destination offsets are running sums: segment 2 starts at 106+94 = 200
	 * and segment 6 at 283. dats needs at least seven entries, each at full framed length, or get
	 * or arraycopy throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		byte[]result=new byte[SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN];
		byte[] seg1 =dats.get(0);
		byte[] seg2 =dats.get(1);
		byte[] seg3 =dats.get(2);
		byte[] seg4 =dats.get(3);
		byte[] seg5 =dats.get(4);
		byte[] seg6 =dats.get(5);
		byte[] seg7 =dats.get(6);

		System.arraycopy(seg1, 1, result, 0 ,SEG0_LEN);
		System.arraycopy(seg2, 1, result, SEG0_LEN ,SEG1_LEN);
		System.arraycopy(seg3, 1, result, SEG0_LEN+SEG1_LEN ,SEG2_LEN);
		System.arraycopy(seg4, 1, result, SEG0_LEN+SEG1_LEN+SEG2_LEN ,SEG3_LEN);
		System.arraycopy(seg5, 1, result, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN ,SEG4_LEN);
		System.arraycopy(seg6, 1, result, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN ,SEG5_LEN);
		System.arraycopy(seg7, 1, result, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN ,SEG6_LEN);
		return result;		
	}
	/**
	 * Accepts only a block of exactly 284 bytes, the size format builds; any other length returns
	 * null. The new object is returned only if its parseUrtuSegments call on the same bytes
	 * succeeds.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if(dat.length != SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN) {
			return null;
		}		
		DevDataUrtu09B6sanke info = new DevDataUrtu09B6sanke(this, dat);
		return info.parseUrtuSegments(dat) ? info : null;
	}
	/**
	 * Runs Crypto.crc16 over every byte before the last three, adjusts the result the same way
	 * fillCrc does, and compares it with the two bytes at length-3. Both sides go through
	 * Net.byte2short, so the received bytes need the order that Net.short2byte produces. The array
	 * must hold at least three bytes.
	 */
	public final boolean checkCrc(byte[]dat) {
		byte[]bcrc=Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));
		// CRC bytes equal to '(', CR or LF are shifted by one
		for(int i=0;i<bcrc.length;i++) {
			if(bcrc[i]==0x28 || bcrc[i]==0x0D || bcrc[i]==0x0A ) {
				// For example, a computed byte of 0x0D is expected as 0x0E. After this step an
				// adjusted CRC byte never equals any of the three checked values.
				bcrc[i]+=1;
			}
		}
		return Net.byte2short(dat, dat.length-3)==Net.byte2short(bcrc,0) ;
	}
	/**
	 * Writes the adjusted CRC of all bytes before the last three into positions length-3 and
	 * length-2. It leaves the final byte untouched and returns the same array it was given. The
	 * payload must be in place before the call; for an 8-byte frame the CRC covers bytes 0 to 4
	 * and lands in bytes 5 and 6.
	 */
	public static final byte[] fillCrc(byte[]dat) {
		byte[]bcrc= Net.short2byte(Crypto.crc16(dat, 0, dat.length-3));
		for(int i=0;i<bcrc.length;i++) {
			if(bcrc[i]==0x28 || bcrc[i]==0x0D|| bcrc[i]==0x0A ) {
				bcrc[i]+=1;
			}
		}
		System.arraycopy(bcrc, 0, dat, dat.length-3, 2);
		return dat;
	}
	/**
	 * Maps a writable field id to its command builder; ten ids are handled. An unknown id and a
	 * builder that rejects the value both log an error and return null, so the caller gets either
	 * a complete frame or null. The debug line prints the requested value, not the built frame.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] value) {
		byte[]cmd=null;
		if("bat_charging_source".equals(id)) {
			cmd=ctrl_bat_charging_source(pn, devAddr, id, value);
		}else if("bse_output_source_priority".equals(id)) {
			cmd=ctrl_bse_output_source_priority(pn, devAddr, id, value);
		}else if("bat_battery_type".equals(id)) {
			cmd=ctrl_bat_battery_type(pn, devAddr, id, value);
		}else if("gd_bse_output_frequency".equals(id)) {
			cmd=ctrl_gd_bse_output_frequency(pn, devAddr, id, value);
		}else if("bat_max_charging_current".equals(id)) {
			cmd=ctrl_bat_max_charging_current(pn, devAddr, id, value);
		}else if("bat_ac_charging_current".equals(id)) {
			cmd=ctrl_bat_ac_charging_current(pn, devAddr, id, value); 
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			cmd=ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, value);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			cmd=ctrl_bat_charging_bulk_voltage(pn, devAddr, id, value);
		}else if("bat_charging_float_voltage".equals(id)) {
			cmd=ctrl_bat_charging_float_voltage(pn, devAddr, id, value);
		}else if("bat_restore_default_settings".equals(id)) {
			cmd=ctrl_bat_restore_default_settings(pn, devAddr, id, value);
		}else {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devAddr,id,Net.byte2HexStrSpace(value));
			}
			return null;
		}
		
		if(cmd==null) {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devAddr,id,Net.byte2HexStrSpace(value));
			}
			return null;
		}
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devAddr,id,Net.byte2HexStrSpace(value));
		}
		return cmd;
	}
	
	/**
	 * Builds an 8-byte frame: three command bytes, two value bytes, CRC in bytes 5 and 6, and CR
	 * last. value needs at least two bytes or indexing throws; any further bytes are ignored.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] value) {
		//PCP+data0+data1
		byte[] cmd = new byte[8];
		cmd[0]=0x50;
		cmd[1]=0x43;
		cmd[2]=0x50;
		cmd[3]=value[0];
		cmd[4]=value[1];
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Same 8-byte layout as the charging source frame, with a different three-byte command.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] value) {
		//POPx
		byte[] cmd = new byte[8];
		cmd[0]=0x50;
		cmd[1]=0x4F;
		cmd[2]=0x50;
		cmd[3]=value[0];
		cmd[4]=value[1];
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Same 8-byte layout as the charging source frame, with its own command bytes.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] value) {
		//PBT+data0+data1
		byte[] cmd = new byte[8];
		cmd[0]=0x50;
		cmd[1]=0x42;
		cmd[2]=0x54;
		cmd[3]=value[0];
		cmd[4]=value[1];
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Builds a 6-byte frame: one command byte, two value bytes, CRC in bytes 3 and 4, and CR in
	 * byte 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] value) {
		//F+data0+data1
		byte[] cmd = new byte[6];
		cmd[0]=0x46;
		cmd[1]=value[0];
		cmd[2]=value[1];
		cmd[5]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Accepts two to four value bytes and returns null otherwise. Two bytes get a leading '0' so
	 * the number field is three wide; for example, 60 becomes 060 in bytes 6 to 8. Three bytes
	 * fill that field directly. Four bytes need a 13-byte frame, which moves the CRC to bytes 10
	 * and 11 and CR to byte 12.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] value) {
		//MNCHGC+data0+data1+data2(+data3), two-digit values get a leading '0'
		if(value.length<=1||value.length>=5) {
			return null;
		}
		byte[] cmd =null;
		if(value.length==2) {
			cmd = new byte[12];
			cmd[0]=0x4D;
			cmd[1]=0x4E;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=0x30;
			cmd[7]=value[0];
			cmd[8]=value[1];			
			cmd[11]=0x0D;
		}else if(value.length==3) {
			cmd = new byte[12];
			cmd[0]=0x4D;
			cmd[1]=0x4E;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=value[0];
			cmd[7]=value[1];
			cmd[8]=value[2];			
			cmd[11]=0x0D;
		}else {
			cmd = new byte[13];
			cmd[0]=0x4D;
			cmd[1]=0x4E;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=value[0];
			cmd[7]=value[1];
			cmd[8]=value[2];
			cmd[9]=value[3];			
			cmd[12]=0x0D;
		}
		
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Same length rules and frame layouts as the max charging current builder; only the second
	 * command byte differs.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] value) {
		//MUCHGC+data0+data1+data2(+data3), two-digit values get a leading '0'
		if(value.length<=1||value.length>=5) {
			return null;
		}
		byte[] cmd =null;
		if(value.length==2) {
			cmd = new byte[12];
			cmd[0]=0x4D;
			cmd[1]=0x55;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=0x30;
			cmd[7]=value[0];
			cmd[8]=value[1];			
			cmd[11]=0x0D;
		}else if(value.length==3) {
			cmd = new byte[12];
			cmd[0]=0x4D;
			cmd[1]=0x55;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=value[0];
			cmd[7]=value[1];
			cmd[8]=value[2];			
			cmd[11]=0x0D;
		}else {
			cmd = new byte[13];
			cmd[0]=0x4D;
			cmd[1]=0x55;
			cmd[2]=0x43;
			cmd[3]=0x48;
			cmd[4]=0x47;
			cmd[5]=0x43;
			cmd[6]=value[0];
			cmd[7]=value[1];
			cmd[8]=value[2];
			cmd[9]=value[3];			
			cmd[12]=0x0D;
		}
		
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Accepts two to four value bytes and returns null otherwise. Each accepted value gives an
	 * 11-byte frame with a four-byte number field in bytes 4 to 7, CRC in bytes 8 and 9, and CR in
	 * byte 10. A two-byte value such as 48 is completed with '.0' into 48.0, and a four-byte value
	 * such as 48.5 is copied unchanged.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] value) {
		//PSDV+data0+data1+data2+data3, or PSDV+data0+data1+".0"
		if(value.length<=1||value.length>=5) {
			return null;
		}
		byte[] cmd =null;
		
		if(value.length==2 || value.length==3) {
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x53;
			cmd[2]=0x44;
			cmd[3]=0x56;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=0x2E;
			cmd[7]=0x30;
			cmd[10]=0x0D;
			
		}else if(value.length==4){
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x53;
			cmd[2]=0x44;
			cmd[3]=0x56;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=value[2];			
			cmd[7]=value[3];			
			cmd[10]=0x0D;
			
		}else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Same rules and 11-byte layout as the cut-off voltage builder, with its own four command
	 * bytes.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] value) {
		//PCVV+data0+data1+data2+data3, or PCVV+data0+data1+".0"
		if(value.length<=1||value.length>=5) {
			return null;
		}
		byte[] cmd =null;
		
		if(value.length==2 || value.length==3) {
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x43;
			cmd[2]=0x56;
			cmd[3]=0x56;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=0x2E;
			cmd[7]=0x30;
			cmd[10]=0x0D;
			
		}else if(value.length==4){
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x43;
			cmd[2]=0x56;
			cmd[3]=0x56;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=value[2];			
			cmd[7]=value[3];			
			cmd[10]=0x0D;
			
		}else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Same rules and 11-byte layout as the cut-off voltage builder, with its own four command
	 * bytes.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] value) {
		//PBFT+data0+data1+data2+data3, or PBFT+data0+data1+".0"
		if(value.length<=1||value.length>=5) {
			return null;
		}
		byte[] cmd =null;
		
		if(value.length==2 || value.length==3) {
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x42;
			cmd[2]=0x46;
			cmd[3]=0x54;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=0x2E;
			cmd[7]=0x30;
			cmd[10]=0x0D;
			
		}else if(value.length==4){
			cmd = new byte[11];
			cmd[0]=0x50;
			cmd[1]=0x42;
			cmd[2]=0x46;
			cmd[3]=0x54;
			cmd[4]=value[0];
			cmd[5]=value[1];
			cmd[6]=value[2];			
			cmd[7]=value[3];			
			cmd[10]=0x0D;
			
		}else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
		
	}
	/**
	 * Fixed 5-byte frame with no value bytes: two command bytes, CRC in bytes 2 and 3, and CR in
	 * byte 4. value is not read.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devAddr, String id, byte[] value) {
		//PF
		byte[] cmd = new byte[5];
		cmd[0]=0x50;
		cmd[1]=0x46;
		cmd[4]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Maps a readable field id to a query frame. The nine ids are the writable ones minus the
	 * restore-default action. An unknown id logs an error and returns null. Every builder below
	 * returns the same 8-byte query, so one reply serves all of these fields.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[]cmd=null;
		if("bse_output_source_priority".equals(id)) {
			cmd=read_bse_output_source_priority(pn, devAddr, id);
		}else if("bat_charging_source".equals(id)) {
			cmd=read_bat_charging_source(pn, devAddr, id);
		}else if("bat_battery_type".equals(id)) {
			cmd=read_bat_battery_type(pn, devAddr, id);
		}else if("gd_bse_output_frequency".equals(id)) {
			cmd=read_gd_bse_output_frequency(pn, devAddr, id);
		}else if("bat_max_charging_current".equals(id)) {
			cmd=read_bat_max_charging_current(pn, devAddr, id);
		}else if("bat_ac_charging_current".equals(id)) {
			cmd=read_bat_ac_charging_current(pn, devAddr, id); 
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			cmd=read_bat_battery_cut_off_voltage(pn, devAddr, id);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			cmd=read_bat_charging_bulk_voltage(pn, devAddr, id);
		}else if("bat_charging_float_voltage".equals(id)) {
			cmd=read_bat_charging_float_voltage(pn, devAddr, id);
		}else {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",pn,devAddr,id);
			}
			return null;
		}
		
		if(cmd==null) {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",pn,devAddr,id);
			}
			return null;
		}
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s",pn,devAddr,id);
		}
		return cmd;
	}
	/**
	 * Five query bytes, CRC in bytes 5 and 6, and CR in byte 7. Each read builder makes a new
	 * array with identical contents.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		//QPIRI
		byte[] cmd = new byte[8];
		cmd[0]=0x51;
		cmd[1]=0x50;
		cmd[2]=0x49;
		cmd[3]=0x52;
		cmd[4]=0x49;
		cmd[7]=0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * Three trailing bytes: the two CRC bytes plus the final byte that checkCrc and fillCrc leave
	 * out of the CRC range.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}
}
