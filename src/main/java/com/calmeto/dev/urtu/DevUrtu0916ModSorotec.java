/*
 * Builds twenty request frames for one device poll, checks each framed reply, joins the twenty
 * payloads into one 843-byte block and passes that block to a device-data parser. Requests leave
 * this class as 0x7E, the inner bytes spelled out as ASCII hex digits, then 0x0D; fillCrc and
 * datasChange produce that form from a 10-byte template, while parseDatas and parseData turn a
 * reply back into raw bytes. checkFormat4Segment tests one reply's length against its segment
 * size, verifies the 16-bit sum checksum over the ASCII form, and test-parses the payload through
 * the inherited parseUrtuSegment. format reads all twenty replies by list position as segments 0
 * to 19, and parse checks the combined length before building DevDataUrtu0916ModSorotec.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Besides the static constants below it declares no fields, so every method here works only on its
 * arguments and on inherited members.
 */
public class DevUrtu0916ModSorotec extends DevUrtu
{
    /**
     * Payload sizes, in decoded bytes, of segments 0 to 19; the number in each name is the segIdx
     * that checkFormat4Segment and format use. They add up to 843, the combined length parse
     * requires, so changing one size also shifts every later payload offset in format.
     */
    private static final int SEG0_LEN = 7;
    private static final int SEG1_LEN = 50;
    private static final int SEG2_LEN = 94;
    private static final int SEG3_LEN = 6;
    private static final int SEG4_LEN = 32;
    private static final int SEG5_LEN = 12;
    private static final int SEG6_LEN = 12;    
    private static final int SEG7_LEN = 105;
    private static final int SEG8_LEN = 39;
    private static final int SEG9_LEN = 77;
    private static final int SEG10_LEN = 43;
    private static final int SEG11_LEN = 39;
    private static final int SEG12_LEN = 12;
    private static final int SEG13_LEN = 12;
    private static final int SEG14_LEN = 6;
    private static final int SEG15_LEN = 102;
    /**
     * A one-byte segment: its decoded reply is 1 + 10 = 11 bytes, so its ASCII reply is 2 + 9 * 2
     * = 20 bytes long.
     */
    private static final int SEG16_LEN = 1;
    private static final int SEG17_LEN = 36;
    private static final int SEG18_LEN = 29;
    /**
     * Largest segment: a valid reply decodes to 129 + 10 = 139 bytes and arrives as 2 + 137 * 2 =
     * 276 ASCII bytes.
     */
    private static final int SEG19_LEN = 129;
    
    /**
     * Bytes a decoded reply carries around its payload: 0x7E and six header bytes in front, so the
     * payload starts at index PREFIX_SUFFIX - 3 = 7, and three bytes after it, the two checksum
     * bytes and 0x0D. A reply for segment n therefore decodes to SEGn_LEN + 10 bytes.
     */
    private static final int PREFIX_SUFFIX = 10;

    /**
     * Returns twenty frames, each built from a 10-byte template by fillCrc; the templates differ
     * only in bytes 3 and 4. format reads replies by position as segments 0 to 19, so a frame's
     * place in this list decides which segment its reply is taken for, provided the replies are
     * passed back in this order. A new list is built on every call.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
    {
    	ArrayList<byte[]> cmds = new ArrayList<byte[]>();
    	
		// cmd is reassigned for each frame; fillCrc returns a new 18-byte array each time and
		// leaves the template itself unchanged.
		byte[] cmd=null; 
    	// Template layout: 0x7E, 0x21, 0x01, two command bytes, four zero bytes, 0x0D. Bytes 5 and
    	// 6 stay zero and are counted in the checksum, while fillCrc overwrites the digits of
    	// bytes 7 and 8 with the checksum.
    	byte[] d = new byte[]{(byte)0x7e,0x21,0x01,0x42,0x4d,0x00,0x00,0x00,0x00,0x0d};
    	// The 10 bytes become 18: the 8 inner bytes turn into 16 ASCII hex digits between the same
    	// 0x7E and 0x0D, and the checksum fills four of those digits.
    	cmd = fillCrc(d);  	
    	cmds.add(cmd);
    	
		// The (byte) cast is needed because 0xE1 and 0x96 exceed 127; it keeps the same bit
		// pattern in a signed byte.
		byte[] e = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x96,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(e);  	
    	cmds.add(cmd);
    	
		byte[] f = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x97,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(f);  	
    	cmds.add(cmd);
    	
		byte[] g = new byte[]{(byte)0x7e,0x21,0x01,0x43,(byte)0xe1,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(g);  	
    	cmds.add(cmd);

		byte[] h = new byte[]{(byte)0x7e,0x21,0x01,0x42,0x51,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(h);  	
    	cmds.add(cmd);
    	
		byte[] i = new byte[]{(byte)0x7e,0x21,0x01,0x43,0x43,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(i);  	
    	cmds.add(cmd);
    	
		byte[] j = new byte[]{(byte)0x7e,0x21,0x01,0x43,0x44,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(j);  	
    	cmds.add(cmd);

		byte[] k = new byte[]{(byte)0x7e,0x21,0x01,0x42,0x46,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(k);  	
    	cmds.add(cmd);
    	
		byte[] l = new byte[]{(byte)0x7e,0x21,0x01,0x43,0x41,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(l);  	
    	cmds.add(cmd);
    	
		byte[] m = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x93,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(m);  	
    	cmds.add(cmd);
    	
		byte[] n = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x95,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(n);  	
    	cmds.add(cmd);
    	
		// Worked checksum for this frame: the summed digits are the text 210141410000, whose
		// character codes add up to 0x024E; the stored value is its negation, 0xFDB2, written as
		// four digits.
		byte[] o = new byte[]{(byte)0x7e,0x21,0x01,0x41,0x41,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(o);  	
    	cmds.add(cmd);
    	
		byte[] p = new byte[]{(byte)0x7e,0x21,0x01,0x41,0x43,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(p);  	
    	cmds.add(cmd);
    	
		byte[] q = new byte[]{(byte)0x7e,0x21,0x01,0x41,0x44,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(q);  	
    	cmds.add(cmd);

		byte[] r = new byte[]{(byte)0x7e,0x21,0x01,0x41,(byte)0xe1,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(r);  	
    	cmds.add(cmd);
    	
		byte[] s = new byte[]{(byte)0x7e,0x21,0x01,0x42,0x44,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(s);  	
    	cmds.add(cmd);
    	
		byte[] t = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x81,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(t);  	
    	cmds.add(cmd);
    	
		byte[] u = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0xf7,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(u);  	
    	cmds.add(cmd);
    	
		byte[] v = new byte[]{(byte)0x7e,0x21,0x01,(byte)0xe1,(byte)0x90,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(v);  	
    	cmds.add(cmd);
    	
		// Twentieth and last frame; format takes the reply in this position as segment 19 of 129
		// bytes.
		byte[] x = new byte[]{(byte)0x7e,0x21,0x01,0x42,0x41,0x00,0x00,0x00,0x00,0x0d};
    	cmd = fillCrc(x);  	
    	cmds.add(cmd);
    	
    	return cmds;
    }

    /**
     * Accepts the ASCII-form reply dat for segment segIdx only if it is non-null, not the fixed
     * empty pattern, of even body length, decodes to SEGn_LEN + 10 bytes, passes checkCrc, and
     * yields a non-null value from parseUrtuSegment; anything else, including a segIdx outside 0
     * to 19, returns false. pn appears only in debug messages, and the parsed segment value is not
     * kept here.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIdx, byte[] dat)
    {   
    	// Checked first because every later step reads dat.length.
    	if ((null == dat))
        {
            if (Log.isDebug())
            {
                Log.debug("Return data is empty, pn: %s", pn);
            }           
            return false;
        }    
    	// Compared with the hex text of the whole reply, so only a reply exactly equal to this
    	// pattern is caught here; it is logged as empty and rejected.
    	if("284E414B73730D".equals(Net.byte2HexStr(dat)))
    	{
            if (Log.isDebug())
            {
                Log.debug("Return data is empty, pn: %s", pn);
            }           
            return false;    		
    	}
    	
    	// parseDatas drops the first and last byte and decodes the rest two ASCII digits per byte;
    	// with an odd count parseData returns null and parseDatas then throws a
    	// NullPointerException, and a length below 2 gives a negative array size. Example: a
    	// 32-byte reply leaves 30 digit bytes, which decode to 15.
    	if (dat.length < 2 || (dat.length - 2) % 2 != 0)
    	{
            if (Log.isDebug())
            {
                Log.debug("Return data length invalid, pn: %s, recv: %d", pn, dat.length);
            }
            return false;
    	}
    	
    	// rawData is the decoded frame wrapped again in 0x7E and 0x0D, so its length is
    	// (dat.length - 2) / 2 + 2 and its payload begins at index 7.
    	byte[] rawData = parseDatas(dat);  	    	
        if (0 == segIdx)
        {
        	// Segment 0 needs 7 + 10 = 17 decoded bytes, which means a 32-byte ASCII reply. The
        	// length test runs before the checksum and the copy, so parseSeg0 cannot read past
        	// rawData.
        	if (rawData.length != SEG0_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
               	
        	// checkCrc sums the ASCII digits of dat, the same form fillCrc sums for requests, so
        	// it has to be given dat and not rawData.
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	// Offset 7 skips 0x7E and the six header bytes; a null result from the inherited
        	// segment parser rejects the reply.
        	UrtuSegmentVal seg0 = parseSeg0(rawData, PREFIX_SUFFIX-3, SEG0_LEN);
            if (null == seg0)
            {
                return false;
            }

            return true;
        }
        else if (1 == segIdx)
        {
        	// Same three steps as segment 0 with SEG1_LEN: 60 decoded bytes, so a reply of 2 + 58
        	// * 2 = 118 ASCII bytes.
        	if (rawData.length != SEG1_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg1 = parseSeg1(rawData, PREFIX_SUFFIX-3, SEG1_LEN);
            if (null == seg1)
            {
                return false;
            }

            return true;
        }
        else if (2 == segIdx)
        {
        	// Segment 2 needs 104 decoded bytes, so a reply of 2 + 102 * 2 = 206 bytes.
        	if (rawData.length != SEG2_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg2 = parseSeg2(rawData, PREFIX_SUFFIX-3, SEG2_LEN);
            if (null == seg2)
            {
                return false;
            }

            return true;
        }
        else if (3 == segIdx)
        {
        	// Segment 3 needs 16 decoded bytes, so a reply of 2 + 14 * 2 = 30 bytes.
        	if (rawData.length != SEG3_LEN+PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg3 = parseSeg3(rawData, PREFIX_SUFFIX-3, SEG3_LEN);
            if (null == seg3)
            {
                return false;
            }

            return true;
        }
        else if (4 == segIdx)
        {
        	if (rawData.length != SEG4_LEN+PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg4 = parseSeg4(rawData, PREFIX_SUFFIX-3, SEG4_LEN);
            if (null == seg4)
            {
                return false;
            }

            return true;
        }
        else if (5 == segIdx)
        {
        	if (rawData.length != SEG5_LEN+PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg5 = parseSeg5(rawData, PREFIX_SUFFIX-3, SEG5_LEN);
            if (null == seg5)
            {
                return false;
            }

            return true;
        }
        else if (6 == segIdx)
        {
        	if (rawData.length != SEG6_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg6 = parseSeg6(rawData, PREFIX_SUFFIX-3, SEG6_LEN);
            if (null == seg6)
            {
                return false;
            }

            return true;
        }
        else if (7 == segIdx)
        {
        	// Segment 7 needs 115 decoded bytes, so a reply of 2 + 113 * 2 = 228 bytes.
        	if (rawData.length != SEG7_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg7 = parseSeg7(rawData, PREFIX_SUFFIX-3, SEG7_LEN);
            if (null == seg7)
            {
                return false;
            }

            return true;
        }
        else if (8 == segIdx)
        {
        	if (rawData.length != SEG8_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg8 = parseSeg8(rawData, PREFIX_SUFFIX-3, SEG8_LEN);
            if (null == seg8)
            {
                return false;
            }

            return true;
        }
        else if (9 == segIdx)
        {
        	if (rawData.length != SEG9_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg9 = parseSeg9(rawData, PREFIX_SUFFIX-3, SEG9_LEN);
            if (null == seg9)
            {
                return false;
            }

            return true;
        }
        else if (10 == segIdx)
        {
        	if (rawData.length != SEG10_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg10 = parseSeg10(rawData, PREFIX_SUFFIX-3, SEG10_LEN);
            if (null == seg10)
            {
                return false;
            }

            return true;
        }
        else if (11 == segIdx)
        {
        	if (rawData.length != SEG11_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg11 = parseSeg11(rawData, PREFIX_SUFFIX-3, SEG11_LEN);
            if (null == seg11)
            {
                return false;
            }

            return true;
        }
        else if (12 == segIdx)
        {
        	if (rawData.length != SEG12_LEN+PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg12 = parseSeg12(rawData, PREFIX_SUFFIX-3, SEG12_LEN);
            if (null == seg12)
            {
                return false;
            }

            return true;
        }
        else if (13 == segIdx)
        {
        	if (rawData.length != SEG13_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg13 = parseSeg13(rawData, PREFIX_SUFFIX-3, SEG13_LEN);
            if (null == seg13)
            {
                return false;
            }

            return true;
        }
        else if (14 == segIdx)
        {
        	if (rawData.length != SEG14_LEN+PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg14 = parseSeg14(rawData, PREFIX_SUFFIX-3, SEG14_LEN);
            if (null == seg14)
            {
                return false;
            }

            return true;
        }
        else if (15 == segIdx)
        {
        	if (rawData.length != SEG15_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG15_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg15 = parseSeg15(rawData, PREFIX_SUFFIX-3, SEG15_LEN);
            if (null == seg15)
            {
                return false;
            }

            return true;
        }
        else if (16 == segIdx)
        {
        	// Segment 16 needs 11 decoded bytes, so a 20-byte reply.
        	if (rawData.length != SEG16_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG16_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg16 = parseSeg16(rawData, PREFIX_SUFFIX-3, SEG16_LEN);
            if (null == seg16)
            {
                return false;
            }

            return true;
        }
        else if (17 == segIdx)
        {
        	if (rawData.length != SEG17_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG17_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg17 = parseSeg17(rawData, PREFIX_SUFFIX-3, SEG17_LEN);
            if (null == seg17)
            {
                return false;
            }

            return true;
        }
        else if (18 == segIdx)
        {
        	if (rawData.length != SEG18_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG18_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg18 = parseSeg18(rawData, PREFIX_SUFFIX-3, SEG18_LEN);
            if (null == seg18)
            {
                return false;
            }

            return true;
        }
        else if (19 == segIdx)
        {
        	if (rawData.length != SEG19_LEN +PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG19_LEN+PREFIX_SUFFIX, dat.length);
                }
                
                return false;
            }
            
        	boolean b = checkCrc(dat);
        	if(!b)
        	{
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }   
                
                return false;
        	}
        	
        	UrtuSegmentVal seg19 = parseSeg19(rawData, PREFIX_SUFFIX-3, SEG19_LEN);
            if (null == seg19)
            {
                return false;
            }

            return true;
        }
        else
        {
            // Any segIdx outside 0 to 19 is rejected without looking at the data.
            return false;
        }
    }

    /**
     * cmds here holds the twenty ASCII replies in segment order, not the request frames. It needs
     * at least twenty entries, and each reply has to match its segment length, since the array
     * size and copy lengths depend on it; otherwise get or arraycopy throws, or the payloads land
     * in the wrong place.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds)
    {     
    	// Size is the sum of the decoded lengths minus 20 * 10 framing bytes, which comes to 843
    	// when every reply has its expected length. Each reply is decoded once here and once more
    	// for its copy below.
    	byte[] pdu = new byte[parseDatas(cmds.get(0)).length + parseDatas(cmds.get(1)).length + parseDatas(cmds.get(2)).length + 
    	                      parseDatas(cmds.get(3)).length + parseDatas(cmds.get(4)).length + parseDatas(cmds.get(5)).length + 
    	                      parseDatas(cmds.get(6)).length + parseDatas(cmds.get(7)).length + parseDatas(cmds.get(8)).length+
    	                      parseDatas(cmds.get(9)).length + parseDatas(cmds.get(10)).length + parseDatas(cmds.get(11)).length + 
                              parseDatas(cmds.get(12)).length + parseDatas(cmds.get(13)).length + parseDatas(cmds.get(14)).length + 
                              parseDatas(cmds.get(15)).length + parseDatas(cmds.get(16)).length + parseDatas(cmds.get(17)).length+
                              parseDatas(cmds.get(18)).length + parseDatas(cmds.get(19)).length-20*PREFIX_SUFFIX];
    	
        // Each copy takes a payload from decoded index 7 and places it after all earlier segments,
        // for example segment 1 at 7, segment 2 at 57 and segment 19 at 714; 714 + 129 = 843 fills
        // the array exactly.
        System.arraycopy(parseDatas(cmds.get(0)), PREFIX_SUFFIX-3, pdu, 0, SEG0_LEN);
        System.arraycopy(parseDatas(cmds.get(1)), PREFIX_SUFFIX-3, pdu, SEG0_LEN, SEG1_LEN);
        System.arraycopy(parseDatas(cmds.get(2)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN, SEG2_LEN);
        System.arraycopy(parseDatas(cmds.get(3)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
        System.arraycopy(parseDatas(cmds.get(4)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
        System.arraycopy(parseDatas(cmds.get(5)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
        System.arraycopy(parseDatas(cmds.get(6)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
        // Segment 7 starts at 213, the sum of segments 0 to 6.
        System.arraycopy(parseDatas(cmds.get(7)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
        System.arraycopy(parseDatas(cmds.get(8)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
        System.arraycopy(parseDatas(cmds.get(9)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN, SEG9_LEN);
        System.arraycopy(parseDatas(cmds.get(10)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN, SEG10_LEN);
        System.arraycopy(parseDatas(cmds.get(11)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN, SEG11_LEN);
        System.arraycopy(parseDatas(cmds.get(12)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN, SEG12_LEN);
        System.arraycopy(parseDatas(cmds.get(13)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN, SEG13_LEN);
        System.arraycopy(parseDatas(cmds.get(14)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN, SEG14_LEN);
        System.arraycopy(parseDatas(cmds.get(15)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+SEG14_LEN, SEG15_LEN);
        System.arraycopy(parseDatas(cmds.get(16)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN, SEG16_LEN);
        System.arraycopy(parseDatas(cmds.get(17)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN+SEG16_LEN, SEG17_LEN);
        System.arraycopy(parseDatas(cmds.get(18)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN+SEG16_LEN+SEG17_LEN, SEG18_LEN);
        System.arraycopy(parseDatas(cmds.get(19)), PREFIX_SUFFIX-3, pdu, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN+SEG12_LEN+SEG13_LEN+SEG14_LEN+SEG15_LEN+SEG16_LEN+SEG17_LEN+SEG18_LEN, SEG19_LEN);
        return pdu;
    }

    /**
     * Accepts only a block of 843 bytes, the size format builds; any other length returns null
     * before any parsing.
     */
    @Override
    public DevData parse(byte[] datas)
    {
    	if ((SEG0_LEN +
    		 SEG1_LEN +
    		 SEG2_LEN +
    		 SEG3_LEN +
    		 SEG4_LEN +
    		 SEG5_LEN +
    		 SEG6_LEN +
    		 SEG7_LEN +
    		 SEG8_LEN +
    		 SEG9_LEN +
    		 SEG10_LEN +
    		 SEG11_LEN +
    		 SEG12_LEN +
    		 SEG13_LEN +
    		 SEG14_LEN +
    		 SEG15_LEN +
    		 SEG16_LEN +
    		 SEG17_LEN +
    		 SEG18_LEN +
    		 SEG19_LEN) != datas.length)
        {
            return null;
        }
    	
        // The device-data object gets this instance and the block; if its parseUrtuSegments
        // returns false, the caller receives null.
        DevDataUrtu0916ModSorotec devData = new DevDataUrtu0916ModSorotec(this, datas);
        if (!devData.parseUrtuSegments(datas))
        {
            devData = null;
        }

        return devData;
    }

    /**
     * Copies len bytes from pos out of the decoded reply and passes them as segment 0 to the
     * inherited parseUrtuSegment. The copy happens before the len test, so rawData must hold pos +
     * len bytes; checkFormat4Segment ensures this, since 7 + 7 fits in 17. A len other than
     * SEG0_LEN returns null.
     */
    private final UrtuSegmentVal parseSeg0(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG0_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(0, segDat);
    }
    
    /**
     * Same steps as parseSeg0 for segment 1, with 50 bytes taken from index 7 of a 60-byte decoded
     * reply.
     */
    private final UrtuSegmentVal parseSeg1(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG1_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(1, segDat);
    }
    
    private final UrtuSegmentVal parseSeg2(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG2_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(2, segDat);
    }
    
    private final UrtuSegmentVal parseSeg3(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG3_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(3, segDat);
    }
    
    private final UrtuSegmentVal parseSeg4(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG4_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(4, segDat);
    }
    
    private final UrtuSegmentVal parseSeg5(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG5_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(5, segDat);
    }
    
    private final UrtuSegmentVal parseSeg6(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG6_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(6, segDat);
    }
    
    /**
     * Same steps for segment 7: 105 bytes from index 7 of a 115-byte decoded reply.
     */
    private final UrtuSegmentVal parseSeg7(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG7_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(7, segDat);
    }
    
    private final UrtuSegmentVal parseSeg8(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG8_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(8, segDat);
    }
    
    private final UrtuSegmentVal parseSeg9(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG9_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(9, segDat);
    }
    
    private final UrtuSegmentVal parseSeg10(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG10_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(10, segDat);
    }
    
    private final UrtuSegmentVal parseSeg11(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG11_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(11, segDat);
    }
    
    private final UrtuSegmentVal parseSeg12(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG12_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(12, segDat);
    }
    
    private final UrtuSegmentVal parseSeg13(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG13_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(13, segDat);
    }
    
    private final UrtuSegmentVal parseSeg14(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG14_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(14, segDat);
    }
    
    private final UrtuSegmentVal parseSeg15(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG15_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(15, segDat);
    }
    
    /**
     * Same steps for segment 16, whose payload is the single byte at index 7.
     */
    private final UrtuSegmentVal parseSeg16(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG16_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(16, segDat);
    }
    
    private final UrtuSegmentVal parseSeg17(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG17_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(17, segDat);
    }
    
    private final UrtuSegmentVal parseSeg18(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG18_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(18, segDat);
    }
    
    /**
     * Same steps for segment 19: 129 bytes from index 7 of a 139-byte decoded reply.
     */
    private final UrtuSegmentVal parseSeg19(byte[] rawData, int pos, int len)
    {
        byte[] segDat = new byte[len];
        System.arraycopy(rawData, pos, segDat, 0, len);
        if (len != SEG19_LEN)
        {
            return null;
        }
		
        return  parseUrtuSegment(19, segDat);
    }
    
    //填充校验码，并返回转换后的指令
	public static final byte[] fillCrc(byte[] data)
	{
		// datasChange returns a new, expanded frame, so the caller's array is never written to;
		// for a 10-byte template, data is now 18 bytes.
		data = datasChange(data);

		// crc holds a running 16-bit sum; the short cast wraps each total modulo 65536. d only
		// keeps the previous total.
		short crc = 0, d = 0;
		// Sums from index 1, past 0x7E, up to but not including the last five bytes, the four
		// checksum digits and 0x0D; for an 18-byte frame that is indices 1 to 12.
		for (int i = 1; i < data.length - 5; i++)
		{
			crc = (short) (d + Net.byte2int(data[i]));
			d = crc;
		}

		// Stores the two's-complement negation of the sum, for example 0x024E becomes 0xFDB2;
		// short2byte gives two bytes, and dataChange spells them as four ASCII digits that
		// overwrite the placeholder digits from length - 5 to length - 2.
		byte[] modbuscrc = dataChange(Net.short2byte((short) (~crc + 1)));
		System.arraycopy(modbuscrc, 0, data, data.length - 5, modbuscrc.length);

		return data;
	}
	
    //检查CRC正确性
	public final boolean checkCrc(byte[] data)
	{
		// Repeats fillCrc's sum over the ASCII frame and compares it with the four digits stored
		// before 0x0D, decoded into two bytes and read as a short. A match means the sum plus the
		// stored value is 0 modulo 65536.
		boolean flag = false;
		short crc = 0, d = 0;
		for (int i = 1; i < data.length - 5; i++)
		{
			crc = (short) (d + Net.byte2int(data[i]));
			d = crc;
		}

		// Four digits always decode to two bytes, so parseData does not return null here;
		// checkFormat4Segment's length tests ensure data has at least five bytes.
		byte[] datCrc = new byte[4];
		System.arraycopy(data, data.length - 5, datCrc, 0, datCrc.length);
		byte[] cData = parseData(datCrc);
		short modbuscrc = Net.byte2short(cData, 0);

		// The short cast keeps the comparison in 16 bits: for a sum of 0x8000, the int value of
		// ~crc + 1 is 32768, which only matches the stored short after narrowing.
		if(modbuscrc == (short)(~crc + 1))
			flag = true;

		return flag;
	}
	
    //将字节数据转换为字符串表示
	private static final byte[] dataChange(byte[] data)
    {
    	// Each input byte becomes two output bytes holding the character codes of its hex digits;
    	// for example 0x21 gives the text 21 and then the bytes 0x32 and 0x31. The output is twice
    	// as long as the input.
    	String str = Net.byte2HexStr(data);
    	StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			// %02X writes each character's code as two hex digits, so hex2bytes turns every
			// character back into exactly one byte.
			sb.append(Misc.printf2Str("%02X", Integer.valueOf(c)));
		}
		return Net.hex2bytes(sb.toString());
    }
	
    //将字符串表示还原为字节数据
	public static final byte[] parseData(byte[] data)
	{
		// An odd count cannot be split into digit pairs; the null goes back to the caller, and
		// parseDatas then fails when it reads d.length.
		if(data.length%2 != 0)
		{
			Log.debug("指令格式错误");
			return null;
		}
		StringBuffer sb = new StringBuffer();
		String dat = Net.byte2HexStr(data);
		// Each pair of hex digits is one input byte; its value cast to char rebuilds the original
		// text. For example, 0x32 and 0x31 give the characters 2 and 1, so the text 21 and finally
		// the byte 0x21. The output is half the input length.
		for (int i = 0; i < dat.length() - 1; i+=2)
		{
			char str = (char) Integer.parseInt(dat.substring(i, i+2), 16);
			sb.append(str);
		}

		return Net.hex2bytes(sb.toString());
	}
	
	public static final byte[] datasChange(byte[] data)
	{
		// Keeps the 0x7E/0x0D framing as raw bytes and expands only what lies between; 10 bytes in
		// give 8 inner bytes, 16 digit bytes and an 18-byte frame out. The input needs at least
		// two bytes, and its first and last bytes are replaced without being checked.
		byte[] d = new byte[data.length-2];
		System.arraycopy(data, 1, d, 0, d.length);
		d = dataChange(d);

		byte[] dd = new byte[d.length+2];
		dd[0] = 0x7E;
		dd[dd.length-1] = 0x0D;
		System.arraycopy(d, 0, dd, 1, d.length);

		return dd;
	}
	
	public static final byte[] parseDatas(byte[] data)
	{
		// Reverses datasChange: an 18-byte frame gives 16 inner digit bytes, 8 decoded bytes and a
		// 10-byte result. An odd inner count makes parseData return null and the length read below
		// throw, which is why checkFormat4Segment checks parity first.
		byte[] d = new byte[data.length-2];
		System.arraycopy(data, 1, d, 0, d.length);
		d = parseData(d);

		byte[] dd = new byte[d.length+2];
		dd[0] = 0x7E;
		dd[dd.length-1] = 0x0D;
		System.arraycopy(d, 0, dd, 1, d.length);

		return dd;
	}
}
