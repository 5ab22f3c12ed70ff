/*
 * Builds framed request and control commands for one device type and decodes its two-segment
 * replies into one value block. Each outgoing command is first laid out in binary, with a 0x7E
 * start byte, a 0x0D end byte and zeroed checksum slots. fillCrc then stamps a length word,
 * expands every inner byte into the character codes of its hex digits and writes a 16-bit
 * checksum. Replies go the other way through parseDatas: checkFormat4Segment validates each
 * segment, format joins the two decoded payloads into a 98-byte block, and parse turns that block
 * into device data.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0723TouJia05  extends DevUrtu
{
    /**
     * Payload sizes within the decoded reply frames; 61 plus 37 gives the 98 bytes that format
     * returns and parse requires.
     */
    private static final int SEG0_LEN = 0x3D;   // 61字节
    private static final int SEG1_LEN = 0x25;   // 37字节
    
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        
        // 段0读取指令
        byte[] bCmd = new byte[11];
        // Both read commands are 11 bytes. Index 6 is the value fullLchksum reads, index 7 is the
        // address, and indices 8 and 9 stay zero as checksum slots. The two commands differ only
        // at index 4.
        bCmd[0] = 0x7E;
        bCmd[1] = 0x25;
        bCmd[3] = 0x46;
        bCmd[4] = 0x42;
        bCmd[6] = 0x02;
        bCmd[7] = devaddr;
        bCmd[10] = 0x0D;
        // fillCrc returns a new, longer array, so the reference must be replaced: 11 bytes in, 20
        // out.
        bCmd = fillCrc(bCmd);
        cmds.add(bCmd);
        
        // 段1读取指令
        bCmd = new byte[11];
        bCmd[0] = 0x7E;
        bCmd[1] = 0x25;
        bCmd[3] = 0x46;
        bCmd[4] = 0x44;
        bCmd[6] = 0x02;
        bCmd[7] = devaddr;
        bCmd[10] = 0x0D;
        bCmd = fillCrc(bCmd);
        cmds.add(bCmd);
        
       
        return cmds;
    }
    
    
    @Override
    public boolean checkFormat4Segment(String pn, int iSeg, byte[] bRet)
    {
        if (bRet == null)
        {
            if (Log.isDebug())
                Log.debug("Return data is empty, pn: %s", pn);
            
            return false;
        }
        
        int iRecvLen = bRet.length;
        // bRaw keeps the undecoded frame because checkCrc sums the raw ASCII-hex bytes; iRecvLen
        // is the raw length shown in the segment-0 log.
        byte[] bRaw = bRet;
        bRet = parseDatas(bRet);
        if (bRet == null)
            return false;
        if (iSeg == 0)
        {
            // A decoded segment-0 frame is 72 bytes: the start byte, 7 header bytes, 61 payload
            // bytes from index 8, 2 checksum bytes and the end byte.
            if (bRet.length != (74 - 2))
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 74, iRecvLen);
                return false;
            }
            
            UrtuSegmentVal rSeg = parseSeg0(bRet, 8, SEG0_LEN);
            if (rSeg == null)
                return false;
        }
        else if (iSeg == 1)
        {
            // Segment 1 decodes to 48 bytes with the same layout and a 37-byte payload.
            if (bRet.length != (50 - 2))
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, bRet.length);
                return false;
            }
            
            UrtuSegmentVal rSeg = parseSeg1(bRet, 8, SEG1_LEN);
            if (rSeg == null)
                return false;
        }
        else
            return false; // 配置查询应该不会有这种情况

        // The checksum is tested only after the payload has parsed.
        return checkCrc(bRaw);
    }
    
    /**
     * The copy runs before the length check, so posSeg plus lenSeg must fit inside bSeg or
     * arraycopy throws; any lenSeg other than 61 gives null.
     */
    public final UrtuSegmentVal parseSeg0(byte[] bSeg, int posSeg, int lenSeg)
    {
        byte[] bs = new byte[lenSeg];
        System.arraycopy(bSeg, posSeg, bs, 0, lenSeg);
        
        if (lenSeg != SEG0_LEN)
            return null;
        
        return parseUrtuSegment(0, bs);
    }
    
    private final UrtuSegmentVal parseSeg1(byte[] bSeg, int posSeg, int lenSeg)
    {
        byte[] bs = new byte[lenSeg];
        System.arraycopy(bSeg, posSeg, bs, 0, lenSeg);
        
        if (lenSeg != SEG1_LEN)
            return null;
        
        return parseUrtuSegment(1, bs);
    }
    
    @Override
    public byte[] format(ArrayList<byte[]> dats)
    {
        // Expects the two raw frames, in segment order, already accepted by checkFormat4Segment;
        // parseDatas returns null on malformed input, and the copy would then fail.
        byte[] bValue = new byte[SEG0_LEN + SEG1_LEN];
        
        byte[] bSeg0 = dats.get(0);
        bSeg0 = parseDatas(bSeg0);
        System.arraycopy(bSeg0, 8, bValue, 0, SEG0_LEN);
        
        byte[] bSeg1 = dats.get(1);
        bSeg1 = parseDatas(bSeg1);
        System.arraycopy(bSeg1, 8, bValue, SEG0_LEN, SEG1_LEN);
        
        return bValue;
    }
    
    public static final byte[] fillCrc(byte[] read0)
    {
        // Writes the length word over indices 5 and 6 of read0 in place, before expansion, so
        // whatever the caller put there is replaced.
        fullLchksum(read0);
        
        byte[] bSource = datasChange(read0);
        short sSum = 0;
        // After expansion, input byte k sits at output bytes 2k-1 and 2k. The sum covers output
        // bytes 1 to length-6, which are the input bytes before the two checksum slots; for an
        // 11-byte input the sum spans 1..14 and the checksum fills 15..18.
        for (int i = 1; i < bSource.length - 5; i++)
        {
            sSum += Net.byte2int(bSource[i]);
        }
        
        // Two's complement of the wrapped 16-bit sum, so sum plus checksum is zero mod 65536; its
        // two bytes expand to four character codes before the end byte.
        byte[] bCks = Net.short2byte((short)(~sSum + 1));
        bCks = dataChange(bCks);
        System.arraycopy(bCks, 0, bSource, bSource.length - 5, bCks.length);
        
        return bSource;
    }
    
    public static final byte[] datasChange(byte[] bDatas )
    {
        // Only the bytes between the start and end markers are expanded; the markers are put back
        // unchanged.
        byte[] bChange = new byte[bDatas.length-2];
        System.arraycopy(bDatas, 1, bChange, 0, bChange.length);
        
        bChange = dataChange(bChange);
        byte[] bRes = new byte[bChange.length+2];
        
        bRes[0] = 0x7E;
        bRes[bRes.length-1] = 0x0D;
        System.arraycopy(bChange, 0, bRes, 1, bChange.length);
        
        return bRes;
    }
    
    public static final byte[] fullLchksum(byte[] datas)
    {
        byte[] bLength = new byte[1];
        System.arraycopy(datas, 6, bLength, 0, bLength.length);
        
        String sLength = Net.byte2HexStr(bLength);
        
        // Index 6 is read as an unsigned 0..255, so i3 is always 0. For example, 0x24 gives
        // nibbles 4 and 2, their sum is 6, and negated mod 16 that is 10, so the word is 0xA024;
        // likewise 0x08 gives 0x8008 and 0x00 gives 0x0000.
        int iLen = Integer.valueOf(sLength, 16);
        int i1 = iLen & 0xF;
        int i2 = (iLen >> 4) & 0xF;
        int i3 = (iLen >> 8) & 0xF;
        
        i1 = ((i1 + i2 + i3) & 0xF);
        
        i1 = ((~i1) + 1) & 0xF;
        
        i1 = (i1 << 12) + iLen;
        
        bLength = Net.short2byte((short) i1);
        
        System.arraycopy(bLength, 0, datas, 5, bLength.length);
        
        return datas;
    }
    
    private static final byte[] dataChange(byte[] bDatas)
    {
        // Each byte becomes the character codes of its hex digits, doubling the length; parseData
        // reverses this.
        String hexStr = Net.byte2HexStr(bDatas);

        String sr = "";
        for(int i = 0; i < hexStr.length();i++)
        {
            char c = hexStr.charAt(i);
            sr += Misc.printf2Str("%02X",Integer.valueOf(c));
        }
        
        return Net.hex2bytes(sr);
    }
    
    public static final byte[] parseDatas(byte[] datas)
    {
        // Inverse of datasChange: it strips the markers, decodes the inner bytes and reframes
        // them, returning null when the inner length is odd.
        byte[] bParse = new byte[datas.length-2];
        System.arraycopy(datas, 1, bParse, 0, bParse.length);
        
        bParse = parseData(bParse);
        if (bParse == null)
            return null;
        byte[] bRes = new byte[bParse.length+2];
        
        bRes[0] = 0x7E;
        bRes[bRes.length-1] = 0x0D;
        System.arraycopy(bParse, 0, bRes, 1, bParse.length);
        
        return bRes;
    }


    public static final byte[] parseData(byte[] datas)
    {
        if (datas.length % 2 != 0)
        {
            Log.debug("指令格式错误");
            return null;
        }
        String s = Net.byte2HexStr(datas);
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // Each pair of hex digits is one character code, and the rebuilt characters are the hex
        // text that hex2bytes decodes, so n input bytes yield n/2.
        while (i < s.length() - 1)
        {
            int j = Integer.parseInt(s.substring(i, i+2), 16);
            sb.append((char) j);
            i += 2;
        }
        return Net.hex2bytes(sb.toString());
    }
    
    public final boolean checkCrc(byte[] bRet)
    {
        short sSum = 0;
        // Works on the raw frame over the same span fillCrc summed; the four bytes before the end
        // byte decode through parseData into the 2-byte checksum.
        for (int i = 1; i < bRet.length - 5; i++)
        {
            sSum += Net.byte2int(bRet[i]);
        }
        
        byte[] byCrc = new byte[4];
        System.arraycopy(bRet, bRet.length-5, byCrc, 0, 4);
        
        byCrc = parseData(byCrc);
        short sCrc = Net.byte2short(byCrc, 0);
        
        
        if (sCrc == (short) (~sSum + 1))
            return true;
        else
            return false;
    }
    
    
    @Override
    public DevData parse(byte[] bRet)
    {
        // Must equal the 98-byte block produced by format.
        if (bRet.length != 98)
            return null;
        
        DevDataUrtu0C08_01 data = new DevDataUrtu0C08_01(this, bRet);
        if (!data.parseUrtuSegments(bRet))
            data = null;
        
        return data;
    }


    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] data)
    {
        // Unknown field names yield null and an error log; data reaches the builder unchanged.
        byte[] bRet = null;
        if ("mutual_inductance_setting".equals(field))
            bRet = ctrl_mutual_inductance_setting(data, devaddr);
        else if("remote_clear".equals(field))
            bRet = ctrl_remote_clear(data, devaddr);
        else
            bRet = null;
        
        if (bRet == null)
        {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(data));
            
            return null;
        }
        else
        {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(data));
            
            return bRet;
        }
    }

    private byte[] ctrl_remote_clear(byte[] data, byte devaddr)
    {
        // 14-byte command. Index 5 is left for the length word, index 6 is 0x08 so that word is
        // 0x8008, and indices 11 and 12 are checksum slots; the expanded result is 26 bytes.
        byte[] bCmd = new byte[14];
        bCmd[0] = 0x7E;
        bCmd[1] = 0x10;
        bCmd[2] = devaddr;
        bCmd[3] = 0x2D;
        bCmd[4] = (byte) 0xB7;
        bCmd[6] = 0x08;
        
        bCmd[7] = 0x13;
        bCmd[8] = 0x57;
        
        bCmd[9] = 0x24;
        bCmd[10] = 0x68;
        
        bCmd[13] = 0x0D;
        
        return fillCrc(bCmd);
    }


    private byte[] ctrl_mutual_inductance_setting(byte[] data, byte devaddr)
    {
        // data must hold at least 12 bytes, copied to indices 11..22, or an index exception is
        // thrown. Index 6 is 0x24, giving the length word 0xA024, and indices 25 and 26 are
        // checksum slots, so the result is 54 bytes.
        byte[] bCmd = new byte[28];
        bCmd[0] = 0x7E;
        bCmd[1] = 0x10;
        bCmd[2] = devaddr;
        bCmd[3] = 0x2D;
        bCmd[4] = (byte) 0xB2;
        bCmd[6] = 0x24;
        bCmd[8] = 0x01;
        bCmd[11] = data[0];
        
        bCmd[12] = data[1];
        bCmd[13] = data[2];
        bCmd[14] = data[3];
        bCmd[15] = data[4];
        bCmd[16] = data[5];
        bCmd[17] = data[6];
        bCmd[18] = data[7];
        bCmd[19] = data[8];
        bCmd[20] = data[9];
        bCmd[21] = data[10];
        bCmd[22] = data[11];
        bCmd[27] = 0x0D;
        
        return fillCrc(bCmd);
    }


    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String field)
    {
        byte[] bRet = null;
        // All six sensor fields produce the same command; the field name does not go into it.
        if ("sensor1_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else if("sensor2_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else if("sensor3_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else if("sensor4_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else if("sensor5_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else if("sensor6_setting".equals(field))
            bRet = read_mutual_inductance_setting(pn,  devaddr, field);
        else
            bRet = null;
        
        if (bRet == null)
        {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
            
            return null;
        }
        else
        {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
            
            return bRet;
        }
    }
    
    private byte[] read_mutual_inductance_setting(String pn, byte devaddr, String field)
    {
        // Index 6 stays zero, so the length word is 0x0000; indices 7 and 8 are checksum slots and
        // the result is 18 bytes.
        byte[] bCmd = new byte[10];
        bCmd[0] = 0x7E;
        bCmd[1] = 0x10;
        bCmd[2] = devaddr;
        bCmd[3] = 0x2D;
        bCmd[4] = (byte) 0xB3;
        bCmd[9] = 0x0D;
        
        return fillCrc(bCmd);
    }

}
