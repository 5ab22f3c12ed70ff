/*
 * Polls a device over a non-Modbus serial protocol using two fixed 11-byte query frames, the
 * configuration query first and the data query second, each with its own additive checksum.
 * Replies are validated per segment by exact length and checksum. format then strips the 7-byte
 * header and 4-byte tail from each reply and joins configuration and data into a 112-byte record,
 * which parse hands to DevDataUrtu02F1Jfy. crc and checkCrc are shared by building and checking,
 * and both treat the last 4 bytes of any frame as checksum plus terminator.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02EFJfy28KW extends DevUrtu {

    /**
     * Framing overhead shared by command and reply: 7 header bytes, 2 checksum bytes and the
     * two-byte line terminator, 11 in all.
     */
    private static final int PREFIX_SUFFIX	= 0x000B;
    private final static int DAT_LEN		= 48;
    private final static int CFG_LEN		= 64;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmdList = new ArrayList<>();
        
        // Checksum bytes 7 and 8 start at zero but are excluded from the sum anyway, since crc
        // skips the final 4 bytes.
        byte[] seg_cmd	= new byte[PREFIX_SUFFIX];
        seg_cmd[0]		= (byte) 0xA5;
        seg_cmd[1]		= (byte) 0xA5;
        seg_cmd[2]		= (byte) 0x01;
        seg_cmd[3]		= devaddr;
        seg_cmd[4]		= (byte) 0x31;
        seg_cmd[5]		= (byte) 0x43;
        seg_cmd[6]		= 0x00;
        seg_cmd[7]		= 0x00;
        seg_cmd[8]		= 0x00;
        seg_cmd[9]		= '\n';
        seg_cmd[10]		= '\r';
        // Computed after the frame is filled because crc sums bytes 0 to 6; the result overwrites
        // bytes 7 and 8.
        System.arraycopy(Net.short2byte(crc(seg_cmd)),0,seg_cmd,7,2);
        cmdList.add(seg_cmd);
        if (Log.isDebug()) {
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
        
        
        seg_cmd	= new byte[PREFIX_SUFFIX];
        seg_cmd[0]		= (byte) 0xA5;
        seg_cmd[1]		= (byte) 0xA5;
        seg_cmd[2]		= (byte) 0x01;
        seg_cmd[3]		= devaddr;
        seg_cmd[4]		= (byte) 0x31;
        seg_cmd[5]		= (byte) 0x42;
        seg_cmd[6]		= 0x00;
        seg_cmd[7]		= 0x00;
        seg_cmd[8]		= 0x00;
        seg_cmd[9]		= '\n';
        seg_cmd[10]		= '\r';
        System.arraycopy(Net.short2byte(crc(seg_cmd)),0,seg_cmd,7,2);
        cmdList.add(seg_cmd);
        if (Log.isDebug()) {
			Log.debug("queryData pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
        return cmdList;
    }

    @Override
    public final boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        if (segment == 0) { // check the cfg
        	// A configuration reply must be exactly 11 + 64 = 75 bytes; unlike the Modbus drivers,
        	// extra bytes are rejected.
        	if(!(data.length == (PREFIX_SUFFIX + CFG_LEN))) {
        		if (Log.isDebug()) {
        			Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + CFG_LEN, data.length);
        		}
        		return false;
        	}
        	
        	if(!checkCrc(data)) {
        		if (Log.isDebug()) {
        			Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
        		}
        		return false;
        	}
        	
        	// The 64-byte payload starts after the 7-byte header.
        	return parseCfg(data, 7, CFG_LEN)!=null;
        } else if (segment == 1) { // check the dat
        	// A data reply must be exactly 11 + 48 = 59 bytes.
        	if(!(data.length == (PREFIX_SUFFIX + DAT_LEN))) {
        		if (Log.isDebug()) {
        			Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + DAT_LEN, data.length);
        		}
        		return false;
        	}
        	
        	if(!checkCrc(data)) {
        		if (Log.isDebug()) {
        			Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
        		}
        		return false;
        	}
        	
        	return parseDat(data, 7, DAT_LEN)!=null;
        }
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> datas) {
        // 75 + 59 − 22 = 112 bytes, with the configuration payload at 0–63 and the data at 64–111.
        byte[] send_datas	= new byte[(datas.get(0).length+datas.get(1).length)-22];
		System.arraycopy(datas.get(0), 7, send_datas, 0, CFG_LEN);
		System.arraycopy(datas.get(1), 7, send_datas, CFG_LEN, DAT_LEN);
		return send_datas;
    }

    @Override
    public final DevData parse(byte[] fullData) {
    	if(!(fullData.length == (CFG_LEN + DAT_LEN))) {
    		return null;
    	}
    	
    	DevDataUrtu02F1Jfy devDataUrtu	= new DevDataUrtu02F1Jfy(this, fullData);
    	if (devDataUrtu.parseUrtuSegments(fullData)) {
    		return devDataUrtu;
    	}
    	return null;
    }
    
    private final UrtuSegmentVal parseCfg(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==CFG_LEN ? parseUrtuSegment(0, seg_data) : null;
	}
    
    private final UrtuSegmentVal parseDat(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==DAT_LEN ? parseUrtuSegment(1, seg_data) : null;
	}
    
    public static final boolean checkCrc( byte[] data ){
		int crc = crc( data );

		// The stored checksum is read as a short at length − 4, right after the payload and before
		// the terminator.
		return crc == misc.Net.byte2short( data, data.length-4 );
	}
	
	// Two's complement of the byte sum, excluding the trailing 4 bytes (checksum and terminator)
	public static short crc( byte[] data ){
		short crc = 0;

		// The sum accumulates in a short, so it wraps modulo 65536; negating it makes the sum plus
		// the checksum zero in 16 bits.
		for( int i = 0; i < data.length-4; i++ )
			crc += misc.Net.byte2int( data[i] );

		return (short)( ~crc + 1 );
	}

}
