/*
 * Builds read requests whose bytes are already character codes and decodes the two ASCII-hex reply
 * segments into one 101-byte value block. datFetchCmds inserts the address as decimal digits, and
 * fillCrc writes an ASCII-hex checksum into the same array without expanding it. Replies pass
 * through parseDatas. checkFormat4Segment then checks the decoded lengths and segment parsing,
 * format joins the payloads taken from decoded offset 7, and parse builds device data from that
 * block.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0726_6 extends DevUrtu
{
    /**
     * Decoded bytes around each payload: 7 before it and 3 after, so segment 0 decodes to 71 bytes
     * and segment 1 to 50.
     */
    private static final int PREFIX_SUFFIX = 10; // PREFIX_SUFFIX = PREFIX + SUFFIX
    private static final int SEG0_LEN = 0x3D;   // 61字节
    private static final int SEG1_LEN = 0x28;   // 40字节
    
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        
        // 地址的十进制字符转为ASCII码
        String s = String.valueOf(Net.byte2int(devaddr));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            sb.append(Misc.printf2Str("%02X", Integer.valueOf(c)));
        }
        byte[] bAdd = Net.hex2bytesSpace(sb.toString());
        
        //读取设备
        byte[] bCmd = new byte[20];
        // Both requests are 20 bytes: indices 1..13 are preset, the address digits end at index
        // 14, indices 15..18 take the checksum and index 19 is the end byte. The two requests
        // differ only at index 8.
        bCmd[0] = 0x7E;
        bCmd[1] = 0x32;
        bCmd[2] = 0x36;
        bCmd[3] = 0x30;
        bCmd[4] = 0x30;
        bCmd[5] = 0x34;
        bCmd[6] = 0x36;
        bCmd[7] = 0x46;
        bCmd[8] = 0x32;
        bCmd[9] = 0x45;
        bCmd[10] = 0x30;
        bCmd[11] = 0x30;
        bCmd[12] = 0x32;
        bCmd[13] = 0x30;
        
        // The ASCII digits of the address end at index 14, so 12 fills 13..14.
        System.arraycopy(bAdd, 0, bCmd, 15 - bAdd.length, bAdd.length);
        bCmd[19] = 0x0D;
        bCmd = fillCrc(bCmd);
        cmds.add(bCmd);     
        
        //读取设备
        bCmd = new byte[20];
        bCmd[0] = 0x7E;
        bCmd[1] = 0x32;
        bCmd[2] = 0x36;
        bCmd[3] = 0x30;
        bCmd[4] = 0x30;
        bCmd[5] = 0x34;
        bCmd[6] = 0x36;
        bCmd[7] = 0x46;
        bCmd[8] = 0x34;
        bCmd[9] = 0x45;
        bCmd[10] = 0x30;
        bCmd[11] = 0x30;
        bCmd[12] = 0x32;
        bCmd[13] = 0x30;
        
        // A one-digit address such as 5 writes only index 14, so index 13 keeps its preset byte;
        // 200 writes indices 12..14 over the preset bytes there.
        System.arraycopy(bAdd, 0, bCmd, 15 - bAdd.length, bAdd.length);
        bCmd[19] = 0x0D;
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
        
        // The result rests on decoded length and segment parsing alone.
        bRet = parseDatas(bRet);
        if (bRet == null)
            return false;
        if (iSeg == 0)
        {
            if (bRet.length != (SEG0_LEN + PREFIX_SUFFIX))
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, bRet.length);
                return false;
            }
            
            UrtuSegmentVal rSeg = parseSeg0(bRet, 7, SEG0_LEN);
            if (rSeg == null)
                return false;
        }
        else if (iSeg == 1)
        {
            if (bRet.length != (SEG1_LEN + PREFIX_SUFFIX))
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, bRet.length);
                return false;
            }
            
            UrtuSegmentVal rSeg = parseSeg1(bRet, 7, SEG1_LEN);
            if (rSeg == null)
                return false;
        }
        else
            return false; // 配置查询应该不会有这种情况

        return true;
    }
    
    private final UrtuSegmentVal parseSeg0(byte[] bSeg, int posSeg, int lenSeg)
    {
        byte[] bs = new byte[lenSeg];
        // The copy runs before the length check, so the range must fit inside bSeg or arraycopy
        // throws.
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
        // Expects both raw frames, in segment order, already accepted by checkFormat4Segment; the
        // result is 101 bytes with segment 0 first.
        byte[] bValue = new byte[SEG0_LEN + SEG1_LEN];
        
        byte[] bSeg0 = dats.get(0);
        bSeg0 = parseDatas(bSeg0);
        System.arraycopy(bSeg0, 7, bValue, 0, SEG0_LEN);
        
        byte[] bSeg1 = dats.get(1);
        bSeg1 = parseDatas(bSeg1);
        System.arraycopy(bSeg1, 7, bValue, SEG0_LEN, SEG1_LEN);
        
        return bValue;
    }
    
    @Override
    public DevData parse(byte[] bRet)
    {
        // Must equal the block length produced by format.
        if (bRet.length != SEG0_LEN + SEG1_LEN)
            return null;
        
        DevDataUrtu0726 data = new DevDataUrtu0726(this, bRet);
        if (!data.parseUrtuSegments(bRet))
            data = null;
        
        return data;
    }
    
    /**
     * fillCrc(填充CRC)
     */
    public static final byte[] fillCrc(byte[] read0)
    {
        // Sums bytes 1..length-6 of the array as given, with no expansion; for a 20-byte request
        // that is 1..14, and the checksum characters land at 15..18 of read0 itself.
        short sSum = 0;
        for (int i = 1; i < read0.length - 5; i++)
        {
            sSum += Net.byte2int(read0[i]);
        }
        
        // The modulo never changes the value because ~sSum lies in -32768..32767, so the result is
        // the two's complement of the sum; for example, sum 0x0100 gives 0xFF00.
        byte[] bCks = Net.short2byte((short)(~sSum % 0XFFFF + 1));
        bCks = dataChange(bCks);
        System.arraycopy(bCks, 0, read0, read0.length - 5, bCks.length);
        return read0;
    }
    
    
    public static final byte[] dataChange(byte[] bDatas)
    {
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
        // Strips the markers, decodes the inner bytes and reframes them; an odd inner length gives
        // null.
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
        // For example, the bytes 0x33 0x31 0x33 0x32 rebuild the text "3132", which decodes to
        // 0x31 0x32.
        while (i < s.length() - 1)
        {
            int j = Integer.parseInt(s.substring(i, i+2), 16);
            sb.append((char) j);
            i += 2;
        }
        return Net.hex2bytes(sb.toString());
    }
}
