/*
 * Builds the serial frames for one device family and turns its replies into field values.
 * datFetchCmds produces 22 polling frames in a fixed order. checkFormat4Segment validates a single
 * reply by segment index 0 to 21. format merges a list of replies into one buffer, and parse
 * splits that buffer back into replies and decodes their fields. Positions 9 and 12 are reshaped
 * the same way in parseSeg9/parseSeg12, format and parse. fieldCtrl and ctrlRead map a field id to
 * a setting frame or a query frame. Every frame built here ends with two check bytes from fillCrc
 * and a 0x0d terminator.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Extends DevUrtu and relies on two inherited members: the seg table of segment layouts and the
 * parseUrtuSegmentField helper. This class adds the framing: one leading byte, space-separated
 * fields, two check bytes and a 0x0d terminator. It also reshapes the two replies whose raw layout
 * cannot be split on plain separators.
 */
public class DevUrtu1926 extends DevUrtu
{
    private static final int DEVICE=3;
    /**
     * Bytes that parse drops from the front of each reply before splitting it into fields.
     */
    private static final int HEAD=1;
    /**
     * Check bytes that parse drops from the end of each reply. The 0x0d terminator is already gone
     * because parse splits the buffer on it, so only these two bytes remain to cut.
     */
    private static final int TAIL=2;
    /**
     * Bytes around a reply's payload while the terminator is still attached: one leading byte, two
     * check bytes and 0x0d. A 20-byte reply therefore yields a 16-byte payload starting at offset
     * 1.
     */
    private static final int PREFIX_SUFFIX =4;
    /**
     * Field separator inside a reply body (ASCII space). It is passed to stringSplit and to the
     * inherited parseUrtuSegmentField.
     */
    private static final byte CHAR_FIELD = (byte)0x20;
    /**
     * Frame terminator (ASCII carriage return). parse splits the merged buffer on it to get one
     * piece per reply. fillCrc's adjustment keeps check bytes from ever taking this value.
     */
    private static final byte CHAR_SEG = (byte)0x0d;
 

    //根据pn和devaddr返回此设备支持的所有命令
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        // Order matters. format and parse treat response positions 9 and 12 specially, and in this
        // list those positions hold QPIGS and PIWS. Inserting or removing an entry before them
        // shifts which reply receives that treatment.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
       
       // the two zero bytes before the trailing CR are filled with the CRC
       byte[] MNF ={0x51,0x47,0x4D,0x4E,0x00,0x00,0x0d};
       
       // fillCrc writes into the array it is given and returns that same array, so each literal
       // becomes the stored frame. For this 7-byte frame, the checksum covers bytes 0 to 3 and is
       // written to bytes 4 and 5.
       cmds.add(fillCrc(MNF));    
       
       // Position 1. Like every literal here, it holds header bytes, then two zero placeholders,
       // then 0x0d, so the check slot is always the third- and second-to-last bytes whatever the
       // header length.
       byte[] MD ={0x51,0x4D,0x4E,0x00,0x00,0x0d};

       cmds.add(fillCrc(MD));     
        
       // Position 2, a 6-byte frame whose checksum covers bytes 0 to 2.
       byte[] PIC ={0x51,0x50,0x49,0x00,0x00,0x0d};
  
       cmds.add(fillCrc(PIC));
       // Position 3.
       byte[] QID ={0x51,0x49,0x44,0x00,0x00,0x0d};
     
       cmds.add(fillCrc(QID));
       // Position 4, a 7-byte frame.
       byte[] PE ={0x51,0x53,0x49,0x44,0x00,0x00,0x0d};
     
       cmds.add(fillCrc(PE));
        
       // Positions 5 and 6 differ only by one extra header byte, so QVFW3 is one byte longer and
       // its check slot moves one byte right.
       byte[] QVFW ={0x51,0x56,0x46,0x57,0x00,0x00,0x0d};
       cmds.add(fillCrc(QVFW));
       
       byte[] QVFW3 ={0x51,0x56,0x46,0x57,0x33,0x00,0x00,0x0d};
       cmds.add(fillCrc(QVFW3));  
       
       // Position 7. ctrlRead rebuilds these same bytes for most gd_bse_, bse_ and bat_ reads.
       byte[] PIRI ={0x51,0x50,0x49,0x52,0x49,0x00,0x00,0x0d};
       cmds.add(fillCrc(PIRI));
       
       // Position 8. ctrlRead rebuilds these same bytes for every std_ read.
       byte[] QFLAG ={0x51,0x46,0x4C,0x41,0x47,0x00,0x00,0x0d};
       cmds.add(fillCrc(QFLAG));
          
       // Position 9. Its reply is the one that parseSeg9 and format re-split, so it must stay at
       // this index.
       byte[] QPIGS ={0x51,0x50,0x49,0x47,0x53,0x00,0x00,0x0d};
       cmds.add(fillCrc(QPIGS));
        
       // Position 10, a 9-byte frame.
       byte[] PIGS2 ={0x51,0x50,0x49,0x47,0x53,0x32,0x00,0x00,0x0d};
       cmds.add(fillCrc(PIGS2));
       
       // Position 11.
       byte[] QMOD ={0x51,0x4D,0x4F,0x44,0x00,0x00,0x0d};

       cmds.add(fillCrc(QMOD));
      
       // Position 12. Its reply is the one that parseSeg12 and format expand byte by byte, so it
       // must stay at this index.
       byte[] PIWS ={0x51,0x50,0x49,0x57,0x53,0x00,0x00,0x0d};
 
       cmds.add(fillCrc(PIWS));
      
       // Position 13.
       byte[] QDI ={0x51,0x44,0x49,0x00,0x00,0x0d};
 
       cmds.add(fillCrc(QDI));
      
       // Positions 14 and 15 are the longest fixed frames in the list, at 10 and 11 bytes.
       byte[] MCHGCR ={0x51,0x4D,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0d};

       cmds.add(fillCrc(MCHGCR));

       byte[] MUCHGCR ={0x51,0x4D,0x55,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0d};

       cmds.add(fillCrc(MUCHGCR));
            
       // Position 16.
       byte[] QOPM ={0x51,0x4F,0x50,0x4D,0x00,0x00,0x0d};
       cmds.add(fillCrc(QOPM));

       // Position 17. ctrlRead rebuilds these same bytes for the equalization reads.
       byte[] QBEQI ={0x51,0x42,0x45,0x51,0x49,0x00,0x00,0x0d};
       cmds.add(fillCrc(QBEQI));

       // Position 18. ctrlRead rebuilds these same bytes for the sled_ reads.
       byte[] QLED ={0x51,0x4C,0x45,0x44,0x00,0x00,0x0d};
       cmds.add(fillCrc(QLED));
              
       // Position 19.
       byte[] QET ={0x51,0x45,0x54,0x00,0x00,0x0d};
       cmds.add(fillCrc(QET));

       // Position 20, and the only frame that carries caller data. Layout: 3 header bytes, 8 bytes
       // of pn at indexes 3 to 10, check bytes at 11 and 12, and the terminator at 13, for 14
       // bytes in total.
       byte[] QED =new byte[14];
       
       QED[0]=(byte) 0x51;
       QED[1]=(byte) 0x45;
       QED[2]=(byte) 0x44;
       QED[13]=(byte) 0x0d;
       // pn.getBytes() uses the platform default charset and must yield at least 8 bytes;
       // otherwise System.arraycopy throws IndexOutOfBoundsException and no list is returned.
       // Bytes after the eighth are ignored.
       System.arraycopy(pn.getBytes(), 0, QED, 3, 8);
       cmds.add(fillCrc(QED));

       // Position 21, the last index that checkFormat4Segment accepts.
       byte[] QT ={0x51,0x54,0x00,0x00,0x0d};
       cmds.add(fillCrc(QT));

        // The list always holds 22 frames. The pn length requirement is the only way this method
        // can fail.
        return cmds;
    }
    
    
    /**
     * Validates one reply for segment index id. The check bytes must match (checkCrc), and then
     * the parser for that index must return non-null for the payload between the leading byte and
     * the check bytes. Any id outside 0 to 21 falls through to false. Any exception, such as from
     * a reply too short for its payload length, is logged and also yields false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int id, byte[] dat)//segId下标从0开始
    {
    	try{
    	       // Every branch takes the same two steps, and only the parser differs. The checksum
    	       // runs first, so a corrupted frame never reaches a parser.
    	       if(id==0)
    	       {
    	    	   // A bad checksum is logged only at debug level, with the whole reply in hex,
    	    	   // and rejects the reply.
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// The payload starts at offset 1 and is dat.length - 4 bytes long. For a
    				// 20-byte reply that is bytes 1 to 16, dropping the leading byte, both check
    				// bytes and the terminator.
    				UrtuSegmentVal seg0 = parseSeg0(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg0 != null;
    	       }
    	       else if(id==1)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 1 uses the plain wrapper, as do all indexes except 9 and 12.
    				UrtuSegmentVal seg1 = parseSeg1(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg1 != null;
    	       }
    	       else if(id==2)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg2 = parseSeg2(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg2 != null;
    	       }
    	       else if(id==3)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 3 calls the one public wrapper; the validation path is the same as
    				// for the private ones.
    				UrtuSegmentVal seg3 = parseSeg3(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg3 != null;
    	       }
    	       else if(id==4)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg4 = parseSeg4(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg4 != null;
    	       }
    	       else if(id==5)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg5 = parseSeg5(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg5 != null;
    	       }
    	       else if(id==6)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg6 = parseSeg6(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg6 != null;
    	       }
    	       else if(id==7)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg7 = parseSeg7(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg7 != null;
    	       }
    	       else if(id==8)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg8 = parseSeg8(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg8 != null;
    	       }
    	       else if(id==9)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 9 goes to the custom splitter. That splitter turns payload token 16
    				// into one field per byte before decoding.
    				UrtuSegmentVal seg9 = parseSeg9(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg9 != null;
    	       }
    	       else if(id==10)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 10 is the reply that follows segment 9, and it uses the plain
    				// wrapper.
    				UrtuSegmentVal seg10 = parseSeg10(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg10 != null;
    	       }
    	       else if(id==11)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg11 = parseSeg11(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg11 != null;
    	       }
    	       else if(id==12)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 12 goes to parseSeg12, which treats every payload byte as its own
    				// field.
    				UrtuSegmentVal seg12 = parseSeg12(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg12 != null;
    	       }
    	       else if(id==13)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segments 13 to 21 all use the plain wrapper with their own index.
    				UrtuSegmentVal seg13= parseSeg13(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg13 != null;
    	       }
    	       else if(id==14)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg14= parseSeg14(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg14 != null;
    	       }
    	       else if(id==15)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg15= parseSeg15(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg15 != null;
    	       }
    	       else if(id==16)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg16= parseSeg16(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg16 != null;
    	       }
    	       else if(id==17)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg17= parseSeg17(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg17 != null;
    	       }
    	       else if(id==18)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg18= parseSeg18(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg18 != null;
    	       }
    	       else if(id==19)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg19= parseSeg19(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg19 != null;
    	       }
    	       else if(id==20)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				UrtuSegmentVal seg20= parseSeg20(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg20 != null;
    	       }
    	       else if(id==21)
    	       {
    	    	   if(!checkCrc(dat)){
    	    		   if(Log.isDebug())
    	                {
    	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
    	                }
    	    		   return false;
    	    	   }
    				// Segment 21 is the highest index dispatched here; 22 and above return false
    				// below.
    				UrtuSegmentVal seg21= parseSeg21(dat, 1,dat.length-PREFIX_SUFFIX);

                    return seg21 != null;
    	       }
    	       
    	}
    	catch(Exception e)
    	{
    		// printStackTrace writes to standard error whether or not debug logging is on.
    		Log.debug("error segment :%s", id);
    		e.printStackTrace();
    	}
        // Reached for ids outside 0 to 21 and after any caught exception.
        return false;
    }
    
    /**
     * Copies len bytes from offset into a new array so that the inherited parseUrtuSegmentField
     * sees only the payload. It then parses that array as segment 0 with the space separator. An
     * offset or len beyond the array makes System.arraycopy throw, which checkFormat4Segment
     * catches.
     */
    private final UrtuSegmentVal parseSeg0(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(0, sub, CHAR_FIELD);
    }



    
    /**
     * Same as parseSeg0 for segment 1. The segment index is the only thing that varies among these
     * wrappers.
     */
    private final UrtuSegmentVal parseSeg1(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(1, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 2.
     */
    private final UrtuSegmentVal parseSeg2(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(2, sub, CHAR_FIELD);

    }
    
    /**
     * Public, unlike the other wrappers, so code outside this class can parse a segment-3 payload
     * directly. Its behaviour is otherwise identical.
     */
    public final UrtuSegmentVal parseSeg3(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(3, sub, CHAR_FIELD);
    }
    
    /**
     * Wrapper for segment 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(4, sub, CHAR_FIELD);

    }
    
    private final UrtuSegmentVal parseSeg5(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(5, sub, CHAR_FIELD);

    }
    
    private final UrtuSegmentVal parseSeg6(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(6, sub, CHAR_FIELD);

    }
    
    private final UrtuSegmentVal parseSeg7(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(7, sub, CHAR_FIELD);

    }
    
    private final UrtuSegmentVal parseSeg8(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(8, sub, CHAR_FIELD);

    }
    
    /**
     * Parses the segment-9 payload without parseUrtuSegmentField. Token 16 is a run of bytes that
     * must each become a separate field. So the payload is rebuilt as hex text with a separator
     * after every byte of that token, turned back into bytes and split again. The result is then
     * decoded field by field against the seg[9] layout.
     */
    private final UrtuSegmentVal parseSeg9(byte[] val, int offset, int len)//qpigs
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        
        // Same value as CHAR_FIELD, held locally.
        byte CHAR_CHGCUR = (byte)0x20;//空格分割
        // sList holds each field as compact hex. For example, bytes 31 20 32 33 become ["31",
        // "3233"].
        List<String> sList = stringSplit(sub, CHAR_CHGCUR);
        
        StringBuilder stringBuilder = new StringBuilder();
        
        // Rebuilds the payload as hex text. All tokens except 16 are joined with one separator
        // between them, so their layout is unchanged.
        for(int i = 0;i < sList.size();i++)
        {
        	// Token 16 is expanded so that each of its bytes is followed by a separator. Hex
        	// A1B2C3 becomes A1 20 B2 20 C3 20 and yields three fields instead of one. The
        	// separator after its last byte also divides it from token 17, so no extra separator
        	// is added after it.
        	if(i==16){
        		byte[] bytes=Net.hex2bytesSpace(sList.get(i));
            	StringBuilder stringBuilder1 = new StringBuilder();
                for(byte b : bytes) 
                {
                	stringBuilder1.append(Misc.printf2Str("%02X", b));
                	stringBuilder1.append(Misc.printf2Str("%02X", CHAR_CHGCUR));
                }
                sList.set(i, stringBuilder1.toString());
                stringBuilder.append(sList.get(i));
        	}
        	else{
        		stringBuilder.append(sList.get(i));
        		// No separator follows the final token, so the rebuilt text never ends in an extra
        		// empty field.
        		if(i!= sList.size()-1){
        			stringBuilder.append(Misc.printf2Str("%02X", CHAR_CHGCUR));
        		}
        	}
            
            
        }
        // target is the reshaped payload in bytes. It is split again below and is also the buffer
        // that _tem fields decode from.
        byte [ ] target =Net.hex2bytesSpace(stringBuilder.toString());
        
        // The layout comes from the inherited seg table. result gets one slot per declared field,
        // and a slot whose decode returns null stays null.
        UrtuSegment segment = seg[9];
        UrtuSegmentVal result = new UrtuSegmentVal();
        result.field = new Object[segment.field.length];
        
        
        // Re-splits the reshaped payload, so now every byte of the former token 16 is its own
        // token.
        List<String> strList = stringSplit(target, CHAR_CHGCUR);
        
        // j walks tokens and i walks field slots. They drift apart when an _tem field fills two
        // slots from one token, or when an empty token still consumes a slot.
        for(int i = 0,j = 0;j < strList.size();j++)
        {
        	// An empty token (two separators in a row) stores "-" and advances i.
        	if(strList.get(j) == null || strList.get(j).length() <= 0)
        	{
        		result.field[i++] = "-";
        		continue;
        	}
        	Field field;
            // Falls back to a fresh Field when the layout has no definition at this index.
            if(segment.field[i] == null)
            {
                field = new Field();
            }
            else
            {
                field = segment.field[i];
            }
            // Ordinary field: decode the token's bytes from offset 0 and store the value only when
            // decode returns non-null.
            if(!field.struct.toString().endsWith("_tem")){
            	Object t = field.struct.decode(Net.hex2bytesSpace(strList.get(j)), 0);
                if(t != null)
                {
                	result.field[i] = t;
                }  
                // The slot index advances even when decoding yields null, which keeps later fields
                // aligned with their definitions.
                i++;
            }
            else{
            	// An _tem field is chosen by the text of its struct's toString. It decodes from
            	// the start of the whole reshaped payload, not from the token.
            	Object t = segment.field[i].struct.decode(target, 0);
                result.field[i]=t;
            	
            	// The current token is decoded by the next definition into slot i + 1, so one
            	// token fills two slots.
            	Object s = segment.field[i+1].struct.decode(Net.hex2bytesSpace(strList.get(j)), 0);
            	result.field[i+1]=s;

            	// Skips both slots just filled.
            	i=i+2;
            }
            
        }
        
        // If tokens run out first, the remaining slots stay null. If tokens outnumber fields,
        // indexing past the arrays throws, and checkFormat4Segment catches that.
        return result;
    }
    
    
    private final UrtuSegmentVal parseSeg10(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(10, sub, CHAR_FIELD);

    }
    
    private final UrtuSegmentVal parseSeg11(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(11, sub, CHAR_FIELD);

    }
    
    /**
     * Every payload byte becomes its own field. Each byte is written as hex followed by a
     * separator, and the text is turned back into bytes before the shared parser splits it. For
     * payload bytes 31 30 31 the parser receives 31 20 30 20 31 20.
     */
    private final UrtuSegmentVal parseSeg12(byte[] val, int offset, int len)//qpiws: every byte is its own field
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        StringBuilder stringBuilder = new StringBuilder();      
        // len is the payload length passed in, so the loop covers every byte of sub.
        for(int i = 0;i < len;i++)
        {
        		stringBuilder.append(Misc.printf2Str("%02X", sub[i]));
        		stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        // Passes segment index 12 and the same separator that was inserted above.
        return parseUrtuSegmentField(12, Net.hex2bytesSpace(stringBuilder.toString()), CHAR_FIELD);

    }
    
    
    /**
     * Wrapper for segment 13.
     */
    private final UrtuSegmentVal parseSeg13(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(13, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 14.
     */
    private final UrtuSegmentVal parseSeg14(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(14, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 15.
     */
    private final UrtuSegmentVal parseSeg15(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(15, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 16.
     */
    private final UrtuSegmentVal parseSeg16(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(16, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 17.
     */
    private final UrtuSegmentVal parseSeg17(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(17, sub, CHAR_FIELD);

    }
    
    
    
    /**
     * Wrapper for segment 18.
     */
    private final UrtuSegmentVal parseSeg18(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(18, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 19.
     */
    private final UrtuSegmentVal parseSeg19(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(19, sub, CHAR_FIELD);
    }
    
    /**
     * Wrapper for segment 20.
     */
    private final UrtuSegmentVal parseSeg20(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(20, sub, CHAR_FIELD);

    }
    
    /**
     * Wrapper for segment 21, the highest index checkFormat4Segment dispatches.
     */
    private final UrtuSegmentVal parseSeg21(byte[] val, int offset, int len)
    {
        byte[] sub = new byte[len];
        System.arraycopy(val, offset, sub, 0, len);
        return parseUrtuSegmentField(21, sub, CHAR_FIELD);
    }
    
    
    
    /**
     * Concatenates the replies into one buffer for parse. Replies 9 and 12 are reshaped the way
     * parseSeg9 and parseSeg12 reshape their payloads, so that parse can split every reply on
     * plain separators. The method first sums the output size, then allocates once and copies each
     * reply at the running offset de.
     */
    @Override
    public byte[] format(ArrayList<byte[]> responses)
    {
    	
    	// First pass: dd becomes the total output length.
    	int dd=0;
    	for(int i = 0;i < responses.size();i++)
        {   
    		if(9==i)
    		{
    			byte CHAR_CHGCUR = (byte)0x20;
                // The whole reply is split, leading byte and check bytes included. The leading
                // byte merges into token 0, so token 16 here is the same token parseSeg9 expands.
                List<String> sList = stringSplit(responses.get(i), CHAR_CHGCUR);
                // Reply 9 gains one byte per byte of its token 16.
                dd=dd+responses.get(i).length+Net.hex2bytesSpace(sList.get(16)).length;
    		}
    		else if(12==i)
    		{

                // Reply 12 gains length - 4 bytes, one separator per payload byte. A 20-byte reply
                // 12 counts as 20 + 16 = 36 bytes.
                dd=dd+responses.get(i).length+responses.get(i).length-PREFIX_SUFFIX;
    		}
    		else
    			dd=dd+responses.get(i).length;
    		
        }
    	// result is sized here. Any change to how reply 9 or 12 is rebuilt below needs the
    	// matching change in the first pass, because System.arraycopy throws if rebuilt bytes
    	// exceed the space left.
    	byte[] result = new byte[dd];
        int de = 0;
        for(int i = 0;i < responses.size();i++)
        {
        	// Reply 9 is rebuilt as in parseSeg9, but over the whole reply, so the leading byte
        	// and check bytes stay in place around the reshaped fields.
        	if(9==i)
    		{
        		byte CHAR_CHGCUR = (byte)0x20;
                List<String> sList = stringSplit(responses.get(i), CHAR_CHGCUR);
                
                StringBuilder stringBuilder = new StringBuilder();
                
                for(int j = 0;j < sList.size();j++)
                {
                	// Token 16: each of its bytes is followed by a separator.
                	if(j==16){
                		byte[] bytes=Net.hex2bytesSpace(sList.get(j));
                    	StringBuilder stringBuilder1 = new StringBuilder();
                        for(byte b : bytes) 
                        {
                        	stringBuilder1.append(Misc.printf2Str("%02X", b));
                        	stringBuilder1.append(Misc.printf2Str("%02X", CHAR_CHGCUR));
                        }
                        sList.set(j, stringBuilder1.toString());
                        stringBuilder.append(sList.get(j));
                	}
                	else{
                		stringBuilder.append(sList.get(j));
                		// Every other token is followed by a separator except the last, which
                		// carries the check bytes.
                		if(j!= sList.size()-1){
                			stringBuilder.append(Misc.printf2Str("%02X", CHAR_CHGCUR));
                		}
                	}
                   
                }
                // The same hex text is converted three times, so the copy length and the offset
                // advance agree.
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, result, de,Net.hex2bytesSpace(stringBuilder.toString()).length);

                de += Net.hex2bytesSpace(stringBuilder.toString()).length;
        	}
        	else if(12==i)
        	{
        		// Reply 12: keep the leading byte, then write each of the length - 4 payload bytes
        		// followed by a separator, then copy the last three bytes (two check bytes and the
        		// terminator) unchanged. The output length is 1 + 2(L - 4) + 3 = 2L - 4, which
        		// matches the first pass.
        		byte[] src = responses.get(i);
                byte[] dst = new byte[responses.get(i).length-PREFIX_SUFFIX];
                // The payload starts after the leading byte. This is the same slice that
                // parseSeg12 receives.
                System.arraycopy(src, 1, dst, 0, dst.length);

            	StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append(Misc.printf2Str("%02X", src[0]));

                for(byte b : dst) 
                {
                	stringBuilder1.append(Misc.printf2Str("%02X", b));
                	stringBuilder1.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }
                // The check bytes are copied as they were and not recomputed for the expanded
                // body.
                stringBuilder1.append(Misc.printf2Str("%02X", src[src.length-3]));
                stringBuilder1.append(Misc.printf2Str("%02X", src[src.length-2]));
                stringBuilder1.append(Misc.printf2Str("%02X", src[src.length-1]));

                System.arraycopy(Net.hex2bytesSpace(stringBuilder1.toString()), 0, result, de,Net.hex2bytesSpace(stringBuilder1.toString()).length);
                de += Net.hex2bytesSpace(stringBuilder1.toString()).length;
        	}
        	else{
        		// All other replies are copied byte for byte with their terminator, which is what
        		// lets parse split the buffer on 0x0d.
        		System.arraycopy(responses.get(i), 0, result, de, responses.get(i).length);
        		de += responses.get(i).length;
        	}
            
        }
        // An empty responses list gives an empty array.
        return result;
    }
    
    
    /**
     * Splits the merged buffer from format into replies on the 0x0d terminator and decodes each
     * reply's space-separated fields into a DevDataUrtu1926. Reply i is paired with seg[i], so the
     * buffer must hold at least seg.length replies in order. Any failure turns the whole result
     * into null: too few replies, a reply shorter than three bytes, more tokens than declared
     * fields, or a null field definition.
     */
    @Override
    public DevData parse(byte[] val)
    {
        // Created outside the try, so exceptions from its constructor are not caught by this
        // method.
        DevDataUrtu1926 urtuData = new DevDataUrtu1926(this, val);
        try
        {
            // One value holder per segment in the inherited layout table.
            urtuData.seg = new UrtuSegmentVal[seg.length];
            // Each piece is one reply without its 0x0d, as compact hex. Trailing empty pieces are
            // dropped by String.split.
            List<String> sList = stringSplit(val,CHAR_SEG);
            for(int i = 0;i < seg.length;i++)
            {
                UrtuSegment segment = seg[i];
                urtuData.seg[i] = new UrtuSegmentVal();
                urtuData.seg[i].field = new Object[segment.field.length];
                
                    // Converts back to bytes, then drops the leading byte (HEAD) and the two check
                    // bytes (TAIL). A 19-byte piece from a 20-byte reply leaves 16 body bytes.
                    byte[] dat = Net.hex2bytesSpace(sList.get(i));
                    byte[] src = new byte[dat.length - HEAD - TAIL];
                    System.arraycopy(dat, 1, src, 0, src.length);
                    // Splits the body into field tokens on the space separator.
                    List<String> sList1 = stringSplit(src,CHAR_FIELD);
                    
                    // j walks tokens and k walks field slots.
                    for(int j = 0,k = 0;j < sList1.size();j++)
                    {
                    	
                    	// An empty token (two separators in a row) stores "-" and advances k.
                    	if(sList1.get(j) == null || sList1.get(j).length() <= 0)
                    	{
                    		urtuData.seg[i].field[k++] = "-";
                    		continue;
                    	}
                    	
                        // Unlike parseSeg9, there is no fallback for a null definition. A null
                        // here throws and the whole parse returns null.
                        Field field = segment.field[k];
                        // Ordinary field: decode the token into slot k, which stays null if decode
                        // returns null, then move to the next slot.
                        if(!field.struct.toString().endsWith("_tem")){
                        	 Object t = field.struct.decode(Net.hex2bytesSpace(sList1.get(j)), 0);
                             if(t != null)
                             {
                            	 urtuData.seg[i].field[k] = t;
                             }  
                             k++;
                        }
                        else{
                        	 // An _tem field decodes from the start of the whole merged buffer val
                        	 // into slot k.
                        	 Object t = field.struct.decode(val, 0);
                            
                             urtuData.seg[i].field[k]=t;
                        	
                        	// The current token is also decoded into slot k + 1 by the next
                        	// definition.
                        	Object s = segment.field[k+1].struct.decode(Net.hex2bytesSpace(sList1.get(j)), 0);
                        	urtuData.seg[i].field[k+1]=s;

                        	// j - 1 cancels the loop's j++, so the same token is processed again
                        	// for slot k + 1 on the next pass. Here an _tem field consumes no
                        	// token of its own, whereas in parseSeg9 it consumes one.
                        	j=j-1;
                        	k=k+1;
                        }
                        
                    }
                    
                
                
            }
        }
        catch(Exception e)
        {
            if(Log.isDebug())
            {
                Log.debug("parse err: %s", Log.trace(e));
            }
            // A single bad segment discards the whole result.
            return null;
        }
        return urtuData;
    }
    
    
    
    /**
     * Recomputes the checksum over every byte except the last three (two check bytes and the
     * terminator) and applies the same byte adjustment as fillCrc. It then compares the result
     * with the two bytes at length - 3. Both sides go through the same Net short/byte conversions
     * that fillCrc uses, so a frame built by fillCrc passes.
     */
    public final boolean checkCrc(byte[] val){
    	byte[] crc = Net.short2byte(Crypto.crc16(val, 0, val.length - 3));
    	
        for(int i = 0;i < crc.length;i++)
        {
            // Any check byte equal to 0x28, 0x0d or 0x0a is raised by one, so 0x0d becomes 0x0e.
            // Without the same step here, frames whose raw checksum had such a byte would fail.
            if(((int)crc[i] & 0xff) == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a){
                crc[i] = (byte) (((int)crc[i] & 0xff) + 1);
            }
        }
    	// Comparing the two values as shorts checks both check bytes at once.
    	if(Net.byte2short(val, val.length - 3) == Net.byte2short(crc, 0)){
		    return true;
        }
    	else{
    		return false;
    		
    	}	   
    }
    
    /**
     * Writes the adjusted checksum of every byte except the last three into dat[length-3] and
     * dat[length-2]. It modifies dat in place and returns the same array. Callers must size the
     * frame as header, plus two free bytes, plus the terminator at the last index. For example, a
     * 9-byte frame is checksummed over bytes 0 to 5 and gets its check bytes at 6 and 7.
     */
    public final static byte[] fillCrc(byte[] dat)
    {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for(int i = 0;i < crc.length;i++)
        {
            // The bumped values are 0x29, 0x0e and 0x0b, so a check byte is never 0x0d. This lets
            // parse split a merged buffer on the terminator without cutting inside a checksum.
            if(((int)crc[i] & 0xff) == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a){
                crc[i] = (byte) (((int)crc[i] & 0xff) + 1);
            }
        }
        // Exactly two bytes are copied, and the terminator at the last index is left as the caller
        // set it.
        System.arraycopy(crc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    /**
     * Splits dat on a separator byte by way of text. Each byte is formatted as two hex digits and
     * a space, the text is split on the separator's two hex digits, and spaces are removed from
     * each piece. Because every byte is followed by a space, the separator's digits can only match
     * a whole byte. Example with 0x20: bytes 31 20 32 33 give "31 20 32 33 ", then "31 " and " 32
     * 33 ", returned as ["31", "3233"].
     */
    private List<String> stringSplit(byte[] dat, byte chrSplit)
    {
    	StringBuilder str = new StringBuilder();
    	
        // An Object[] lets the bytes pass as the varargs of String.format. %X on a Byte prints its
        // unsigned value, so 0xA1 gives A1.
        Object hex[] = new Object[dat.length];
        
        for(int i = 0;i < dat.length;i++)
        {
        	str.append("%02X ");
            hex[i] = dat[i];
        }
        String s = String.format(str.toString(), hex );
        // Adjacent separators produce an empty piece, which parse and parseSeg9 store as "-".
        // Trailing empty pieces are dropped. An empty dat yields one empty piece.
        List<String> sList = new ArrayList<String>(Arrays.asList(s.split(String.format("%02X", chrSplit))));
        // Removes the spaces added by the format, leaving compact hex per field.
        sList.replaceAll(e -> e.replaceAll("\\s", ""));
     
        return sList;
    }
    
    
    /**
     * Maps a writable field id to a setting frame built by the matching ctrl_ method. value
     * carries the new setting as raw bytes placed at fixed frame positions. Unknown ids, and value
     * lengths a builder rejects, give null with an error log. pn and devAddr are not used to build
     * frames. A value shorter than the indexes a builder reads makes it throw
     * ArrayIndexOutOfBoundsException, which this method does not catch.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] value)
    {
        byte[] cmd = null;
        // The literal is compared first, so a null id matches nothing and ends in the null-command
        // branch.
        if("bse_output_source_priority".equals(id))
        {
        	cmd=ctrl_bse_output_source_priority(pn, devAddr, id, value);       		
        }
        else if("bse_ac_input_range".equals(id))
        {
        	cmd=ctrl_bse_ac_input_range(pn, devAddr, id, value);       		
        }
        else if("gd_bse_input_voltage".equals(id))
        {
        	cmd=ctrl_gd_bse_input_voltage(pn, devAddr, id, value);       		
        }
        else if("gd_bse_output_frequency".equals(id))
        {
        	cmd=ctrl_gd_bse_output_frequency(pn, devAddr, id, value);       		
        }
        else if("bat_battery_type".equals(id))
        {
        	cmd=ctrl_bat_battery_type(pn, devAddr, id, value);       		
        }
        else if("bat_battery_cut_off_voltage".equals(id))
        {
        	cmd=ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, value);       		
        }
        else if("bat_charging_bulk_voltage".equals(id))
        {
        	cmd=ctrl_bat_charging_bulk_voltage(pn, devAddr, id, value);       		
        }
        else if("bat_charging_float_voltage".equals(id))
        {
        	cmd=ctrl_bat_charging_float_voltage(pn, devAddr, id, value);       		
        }
        else if("bat_max_charging_current".equals(id))
        {
        	cmd=ctrl_bat_max_charging_current(pn, devAddr, id, value);       		
        }
        else if("bat_max_charging_current_0960".equals(id))
        {
        	// This id has its own wider frame and, unlike the other writable ids except
        	// sys_set_default, no branch in ctrlRead.
        	cmd=ctrl_bat_max_charging_current_0960(pn, devAddr, id, value);       		
        }
        else if("bat_maximum_battery_discharge_current".equals(id))
        {
        	cmd=ctrl_bat_maximum_battery_discharge_current(pn, devAddr, id, value);       		
        }
        else if("bat_ac_charging_current".equals(id))
        {
        	cmd=ctrl_bat_ac_charging_current(pn, devAddr, id, value);       		
        }
        else if("bat_charging_source".equals(id))
        {
        	cmd=ctrl_bat_charging_source(pn, devAddr, id, value);       		
        }
        else if("bat_battery_equalization".equals(id))
        {
        	cmd=ctrl_bat_battery_equalization(pn, devAddr, id, value);       		
        }
        else if("bat_activate_battery_equalization".equals(id))
        {
        	cmd=ctrl_bat_activate_battery_equalization(pn, devAddr, id, value);       		
        }
        else if("bat_equalization_time".equals(id))
        {
        	cmd=ctrl_bat_equalization_time(pn, devAddr, id, value);       		
        }
        else if("bat_equalization_time_out".equals(id))
        {
        	cmd=ctrl_bat_equalization_time_out(pn, devAddr, id, value);       		
        }
        else if("bat_equalization_period".equals(id))
        {
        	cmd=ctrl_bat_equalization_period(pn, devAddr, id, value);       		
        }
        else if("bat_equalization_voltage".equals(id))
        {
        	cmd=ctrl_bat_equalization_voltage(pn, devAddr, id, value);       		
        }
        else if("bat_battery_charging_voltage".equals(id))
        {
        	cmd=ctrl_bat_battery_charging_voltage(pn, devAddr, id, value);       		
        }
        else if("bat_battery_dischargevoltage".equals(id))
        {
        	cmd=ctrl_bat_battery_dischargevoltage(pn, devAddr, id, value);       		
        }
        else if("bse_ac_output_mode".equals(id))
        {
        	cmd=ctrl_bse_ac_output_mode(pn, devAddr, id, value);       		
        }
        else if("sys_set_default".equals(id))
        {
        	// sys_set_default ignores value entirely.
        	cmd=ctrl_sys_set_default(pn, devAddr, id, value);       		
        }
        else if("std_buzzer_ctrl_a".equals(id))
        {
        	cmd=ctrl_std_buzzer_ctrl_a(pn, devAddr, id, value);       		
        }
        else if("std_bypass_function_ctrl_b".equals(id))
        {
        	cmd=ctrl_std_bypass_function_ctrl_b(pn, devAddr, id, value);       		
        }
        else if("std_solar_feed_to_grid_ctrl_d".equals(id))
        {
        	cmd=ctrl_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id, value);       		
        }
        else if("std_power_saving_function_ctrl_j".equals(id))
        {
        	cmd=ctrl_std_power_saving_function_ctrl_j(pn, devAddr, id, value);       		
        }
        else if("std_lcd_display_ctrl_k".equals(id))
        {
        	cmd=ctrl_std_lcd_display_ctrl_k(pn, devAddr, id, value);       		
        }
        else if("std_overload_restart_ctrl_u".equals(id))
        {
        	cmd=ctrl_std_overload_restart_ctrl_u(pn, devAddr, id, value);       		
        }
        else if("std_temperature_restart_ctrl_v".equals(id))
        {
        	cmd=ctrl_std_temperature_restart_ctrl_v(pn, devAddr, id, value);       		
        }
        else if("std_backlight_function_ctrl_x".equals(id))
        {
        	cmd=ctrl_std_backlight_function_ctrl_x(pn, devAddr, id, value);       		
        }
        else if("std_primary_source_alarm_ctrl_y".equals(id))
        {
        	cmd=ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, id, value);       		
        }
        else if("std_fault_code_record_ctrl_z".equals(id))
        {
        	cmd=ctrl_std_fault_code_record_ctrl_z(pn, devAddr, id, value);       		
        }
        else if("sled_led_status".equals(id))
        {
        	cmd=ctrl_sled_led_status(pn, devAddr, id, value);       		
        }
        else if("sled_led_speed".equals(id))
        {
        	cmd=ctrl_sled_led_speed(pn, devAddr, id, value);       		
        }
        else if("sled_led_effect".equals(id))
        {
        	cmd=ctrl_sled_led_effect(pn, devAddr, id, value);       		
        }
        else if("sled_led_brightness".equals(id))
        {
        	cmd=ctrl_sled_led_brightness(pn, devAddr, id, value);       		
        }
        else if("sled_led_total_number_of_colors".equals(id))
        {
        	cmd=ctrl_sled_led_total_number_of_colors(pn, devAddr, id, value);       		
        }
        else if("sled_led_color".equals(id))
        {
        	cmd=ctrl_sled_led_color(pn, devAddr, id, value);       		
        }
        else if("sled_led_color_2".equals(id))
        {
        	cmd=ctrl_sled_led_color_2(pn, devAddr, id, value);       		
        }
        else if("sled_led_color_3".equals(id))
        {
        	cmd=ctrl_sled_led_color_3(pn, devAddr, id, value);       		
        }
        else if("system_time".equals(id))
        {  		
        	cmd=ctrl_system_time(pn, devAddr, id, value);       		
        }
        
        // Reached both for unsupported ids and for builders that returned null because the value
        // length was outside their range.
        if(cmd == null)
        {
            if(Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }
        if(Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
        }
        return cmd;
    }
    
    /**
     * Builds a 19-byte frame: 4 fixed header bytes, the first 12 bytes of value copied unchanged
     * to indexes 4 to 15, check bytes at 16 and 17, and the terminator at 18. value must hold at
     * least 12 bytes, and extra bytes are ignored.
     */
    private byte[] ctrl_system_time(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[19];
        dat[0] = (byte) 0x52;
        dat[1] = (byte) 0x54;
        dat[2] = (byte) 0x44;
        dat[3] = (byte) 0x4c;
        dat[4] = value[0];
        dat[5] = value[1];
        dat[6] = value[2];
        dat[7] = value[3];
        dat[8] = value[4];
        dat[9] = value[5];
        dat[10] = value[6];
        dat[11] = value[7];
        dat[12] = value[8];
        dat[13] = value[9];
        dat[14] = value[10];
        dat[15] = value[11];
        dat[18] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Builds an 18-byte frame: a 6-byte header, 9 value bytes at indexes 6 to 14, check bytes at
     * 15 and 16, and the terminator at 17. value needs at least 9 bytes. Header byte 5 (0x31 here)
     * is the only byte that differs among the three colour builders.
     */
    private byte[] ctrl_sled_led_color(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[18];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x43;
        dat[5] = (byte) 0x31;
        dat[6] = value[0];
        dat[7] = value[1];
        dat[8] = value[2];
        dat[9] = value[3];
        dat[10] = value[4];
        dat[11] = value[5];
        dat[12] = value[6];
        dat[13] = value[7];
        dat[14] = value[8];
        dat[17] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Identical to ctrl_sled_led_color except that header byte 5 is 0x32.
     */
    private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[18];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x43;
        dat[5] = (byte) 0x32;
        dat[6] = value[0];
        dat[7] = value[1];
        dat[8] = value[2];
        dat[9] = value[3];
        dat[10] = value[4];
        dat[11] = value[5];
        dat[12] = value[6];
        dat[13] = value[7];
        dat[14] = value[8];
        dat[17] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Identical to ctrl_sled_led_color except that header byte 5 is 0x33.
     */
    private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[18];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x43;
        dat[5] = (byte) 0x33;
        dat[6] = value[0];
        dat[7] = value[1];
        dat[8] = value[2];
        dat[9] = value[3];
        dat[10] = value[4];
        dat[11] = value[5];
        dat[12] = value[6];
        dat[13] = value[7];
        dat[14] = value[8];
        dat[17] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Builds a 9-byte frame: 5 header bytes, one value byte at index 5, check bytes at 6 and 7,
     * and the terminator at 8. The five single-byte LED setters share this layout and differ only
     * in header byte 4.
     */
    private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x44;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Single-byte LED setter with 0x42 at header byte 4; only value[0] is read.
     */
    private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x42;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Single-byte LED setter with 0x4d at header byte 4.
     */
    private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x4d;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Single-byte LED setter with 0x53 at header byte 4.
     */
    private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x53;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Single-byte LED setter with 0x45 at header byte 4.
     */
    private byte[] ctrl_sled_led_status(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[4] = (byte) 0x45;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Builds the 6-byte frame shared by all std_ setters: fixed byte 0x50, value[0] at index 1, a
     * per-setting byte at index 2, check bytes at 3 and 4, and the terminator at 5. Only value[0]
     * is read.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x61;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout as ctrl_std_buzzer_ctrl_a, with 0x7a at index 2.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x7a;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x79 at index 2.
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x79;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x78 at index 2.
     */
    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x78;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x76 at index 2.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x76;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x75 at index 2.
     */
    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x75;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x6b at index 2.
     */
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x6b;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x64 at index 2.
     */
    private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x64;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x6a at index 2.
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x6a;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout, with 0x62 at index 2.
     */
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x50;
        dat[1] = value[0];
        dat[2] = (byte) 0x62;
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }    
    
    /**
     * Builds a 5-byte frame with a 2-byte fixed header, check bytes at 2 and 3 and the terminator
     * at 4. It carries no caller data.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] value)
    {
        byte [ ] dat = new byte[5];
        dat[0]=(byte) 0x50;
        dat[1]=(byte) 0x46;
        dat[4]=(byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Accepts 2 to 4 value bytes and always fills the four positions 4 to 7 of an 11-byte frame,
     * with check bytes at 8 and 9 and the terminator at 10. Lengths 0, 1, and 5 or more return
     * null.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        // Two bytes: value[0] and value[1], then the fixed bytes 0x2e and 0x30. For example,
        // {0x34, 0x38} gives 34 38 2e 30.
        if(value.length==2){
            byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x44;
            dat[3] = (byte) 0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = (byte) 0x2e;
            dat[7] = (byte) 0x30;
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==3){
            byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x44;
            dat[3] = (byte) 0x56;
            dat[4] = (byte) 0x30;
            dat[5] = value[0];
            dat[6] = (byte) 0x2e;
            dat[7] = value[2];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
            byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x44;
            dat[3] = (byte) 0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = value[2];
            dat[7] = value[3];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Builds a 9-byte frame: 4 header bytes, then value[0] and value[1] at indexes 4 and 5. It
     * needs at least two value bytes.
     */
    private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4f;
        dat[2] = (byte) 0x50;
        dat[3] = (byte) 0x4d;
        dat[4] = value[0];
        dat[5] = value[1];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Uses the same length guard as the discharge builder (2 to 4 bytes) and an 11-byte frame with
     * 4 header bytes. Lengths 2 and 3 both take only value[0] and value[1], followed by 0x2e 0x30.
     * Length 4 is copied to indexes 4 to 7.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2 || value.length==3){
            byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x43;
            dat[3] = (byte) 0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = (byte) 0x2e;
            dat[7] = (byte) 0x30;
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x43;
            dat[3] = (byte) 0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = value[2];
            dat[7] = value[3];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        return null;
    }
    
    /**
     * Builds a 13-byte frame: 5 header bytes, a five-byte field at indexes 5 to 9, check bytes at
     * 10 and 11, and the terminator at 12. Lengths 2 and 3 give value[0], value[1], 0x2e, 0x30,
     * 0x30. Length 4 gives the four bytes plus one trailing 0x30.
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2 || value.length==3){
            byte[] dat = new byte[13];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x56;
            dat[5] = value[0];
            dat[6] = value[1];
            dat[7] = (byte) 0x2e;
            dat[8] = (byte) 0x30;
            dat[9] = (byte) 0x30;
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[13];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x56;
            dat[5] = value[0];
            dat[6] = value[1];
            dat[7] = value[2];
            dat[8] = value[3];
            dat[9] = (byte) 0x30;
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        return null;
    }
    
    /**
     * Accepts 1 or 2 value bytes and right-aligns them in a three-byte field at indexes 5 to 7,
     * padding on the left with 0x30. For example, {0x37} gives 30 30 37 and {0x31, 0x35} gives 30
     * 31 35. The frame is 11 bytes, with check bytes at 8 and 9.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=0 || value.length>=3){
            return null;
        }

        if(value.length==1){
        	byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x50;
            dat[5] = (byte) 0x30;
            dat[6] = (byte) 0x30;
            dat[7] = value[0];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else{
        	byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x50;
            dat[5] = (byte) 0x30;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
    }
    
    /**
     * Accepts 1 to 3 value bytes, right-aligned with 0x30 padding in the three-byte field at
     * indexes 5 to 7 of an 11-byte frame. For example, {0x35} gives 30 30 35.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=0 || value.length>=4){
            return null;
        }

        if(value.length==1){
        	byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x54;
            dat[5] = (byte) 0x30;
            dat[6] = (byte) 0x30;
            dat[7] = value[0];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==2){
        	byte[] dat = new byte[11];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x54;
            dat[5] = (byte) 0x30;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else{
        	byte[] dat = new byte[11];
        	dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x54;
            dat[5] = value[0];
            dat[6] = value[1];
            dat[7] = value[2];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
    }
    
    /**
     * Uses the same padding as ctrl_bat_equalization_time but with a 6-byte header. The field
     * therefore sits at indexes 6 to 8 of a 12-byte frame, with check bytes at 9 and 10 and the
     * terminator at 11.
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=0 || value.length>=4){
            return null;
        }

        if(value.length==1){
        	byte[] dat = new byte[12];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x4f;
            dat[5] = (byte) 0x54;
            dat[6] = (byte) 0x30;
            dat[7] = (byte) 0x30;
            dat[8] = value[0];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==2){
        	byte[] dat = new byte[12];
            dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x4f;
            dat[5] = (byte) 0x54;
            dat[6] = (byte) 0x30;
            dat[7] = value[0];
            dat[8] = value[1];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else{
        	byte[] dat = new byte[12];
        	dat[0] = (byte) 0x50;
            dat[1] = (byte) 0x42;
            dat[2] = (byte) 0x45;
            dat[3] = (byte) 0x51;
            dat[4] = (byte) 0x4f;
            dat[5] = (byte) 0x54;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[8] = value[2];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
    }
    
    /**
     * Builds a 9-byte frame: 5 header bytes and one value byte at index 5.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x45;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same as ctrl_bat_battery_equalization except for header byte 4.
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[9];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x41;
        dat[5] = value[0];
        dat[8] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Builds an 8-byte frame: 3 header bytes, two value bytes at indexes 3 and 4, check bytes at 5
     * and 6, and the terminator at 7.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x43;
        dat[2] = (byte) 0x50;
        dat[3] = value[0];
        dat[4] = value[1];
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Accepts 2 to 4 value bytes. Lengths 2 and 3 fill a three-byte field at indexes 6 to 8 of a
     * 12-byte frame, and a 2-byte value gets one leading 0x30. Length 4 switches to a 13-byte
     * frame with the field at 6 to 9. The frame length depends on the value length, and fillCrc
     * still finds the check slot just before the last byte.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2){
        	byte[] dat = new byte[12];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x55;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
        	dat[6] = (byte)0x30;
            dat[7] = value[0];
            dat[8] = value[1];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==3){
        	byte[] dat = new byte[12];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x55;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[8] = value[2];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[13];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x55;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[8] = value[2];
            dat[9] = value[3];
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Same shape as ctrl_bat_ac_charging_current with a different second header byte. Two bytes
     * become 0x30 plus the two, three bytes are copied, and four bytes use a 13-byte frame.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2){
        	byte[] dat = new byte[12];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
        	dat[6] = (byte)0x30;
            dat[7] = value[0];
            dat[8] = value[1];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==3){
        	byte[] dat = new byte[12];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[8] = value[2];
            dat[11] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[13];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
            dat[6] = value[0];
            dat[7] = value[1];
            dat[8] = value[2];
            dat[9] = value[3];
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Wider variant of ctrl_bat_max_charging_current. Lengths 2 and 3 are left-padded with 0x30 to
     * four bytes at indexes 6 to 9 of a 13-byte frame, so {0x36, 0x30} gives 30 30 36 30. Length 4
     * gets a single 0x30 before it, making a five-byte field at indexes 6 to 10 of a 14-byte
     * frame.
     */
    private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2){
        	byte[] dat = new byte[13];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
        	dat[6] = (byte)0x30;
        	dat[7] = (byte)0x30;
            dat[8] = value[0];
            dat[9] = value[1];
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==3){
        	byte[] dat = new byte[13];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
        	dat[6] = (byte)0x30;
            dat[7] = value[0];
            dat[8] = value[1];
            dat[9] = value[2];
            dat[12] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[14];
        	dat[0] = (byte)0x4d;
        	dat[1] = (byte)0x4e;
        	dat[2] = (byte)0x43;
        	dat[3] = (byte)0x48;
        	dat[4] = (byte)0x47;
        	dat[5] = (byte)0x43;
        	dat[6] = (byte)0x30;
            dat[7] = value[0];
            dat[8] = value[1];
            dat[9] = value[2];
            dat[10] = value[3];
            dat[13] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Accepts only 2 or 3 value bytes. The frame has 11 fixed header bytes at indexes 0 to 10, a
     * three-byte field at 11 to 13 (a 2-byte value gets a leading 0x30), check bytes at 14 and 15,
     * and the terminator at 16.
     */
    private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=4){
            return null;
        }

        if(value.length==2){
        	byte[] dat = new byte[17];
        	dat[0] = (byte)0x50;
        	dat[1] = (byte)0x42;
        	dat[2] = (byte)0x41;
        	dat[3] = (byte)0x54;
        	dat[4] = (byte)0x4d;
        	dat[5] = (byte)0x41;
        	dat[6] = (byte)0x58;
        	dat[7] = (byte)0x44;
        	dat[8] = (byte)0x49;
        	dat[9] = (byte)0x53;
        	dat[10] = (byte)0x43;
        	dat[11] = (byte)0x30;
            dat[12] = value[0];
            dat[13] = value[1];
            dat[16] = (byte)0x0d;
            fillCrc(dat);
            return dat;
        }
        else{
        	byte[] dat = new byte[17];
        	dat[0] = (byte)0x50;
        	dat[1] = (byte)0x42;
        	dat[2] = (byte)0x41;
        	dat[3] = (byte)0x54;
        	dat[4] = (byte)0x4d;
        	dat[5] = (byte)0x41;
        	dat[6] = (byte)0x58;
        	dat[7] = (byte)0x44;
        	dat[8] = (byte)0x49;
        	dat[9] = (byte)0x53;
        	dat[10] = (byte)0x43;
        	dat[11] = value[0];
            dat[12] = value[1];
            dat[13] = value[2];
            dat[16] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        
    }
    
    /**
     * Same rules as ctrl_bat_battery_charging_voltage with a different header. Lengths 2 and 3 use
     * the first two bytes plus 0x2e 0x30, and length 4 is copied.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2 || value.length==3){
        	byte[] dat = new byte[11];
            dat[0] = (byte)0x50;
            dat[1] = (byte)0x42;
            dat[2] = (byte)0x46;
            dat[3] = (byte)0x54;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = (byte)0x2e;
            dat[7] = (byte)0x30;
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[11];
        	dat[0] = (byte)0x50;
        	dat[1] = (byte)0x42;
        	dat[2] = (byte)0x46;
        	dat[3] = (byte)0x54;
        	dat[4] = value[0];
        	dat[5] = value[1];
        	dat[6] = value[2];
        	dat[7] = value[3];
            dat[10] = (byte)0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Same rules as ctrl_bat_battery_charging_voltage with its own 4-byte header.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }

        if(value.length==2 || value.length==3){            
        	byte[] dat = new byte[11];
            dat[0] = (byte)0x50;
            dat[1] = (byte)0x43;
            dat[2] = (byte)0x56;
            dat[3] = (byte)0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = (byte)0x2e;
            dat[7] = (byte)0x30;
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){     	           	
        	byte[] dat = new byte[11];
        	
        	dat[0] = (byte)0x50;
        	dat[1] = (byte)0x43;
        	dat[2] = (byte)0x56;
        	dat[3] = (byte)0x56;
        	dat[4] = value[0];
        	dat[5] = value[1];
        	dat[6] = value[2];
        	dat[7] = value[3];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }

        return null;
    }
    
    /**
     * Same rules as ctrl_bat_battery_charging_voltage with its own 4-byte header; lengths outside
     * 2 to 4 return null.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] value){
        if(value.length<=1 || value.length>=5){
            return null;
        }
        if(value.length==2 || value.length==3){
        	
        	byte[] dat = new byte[11];
            dat[0] = (byte)0x50;
            dat[1] = (byte)0x53;
            dat[2] = (byte)0x44;
            dat[3] = (byte)0x56;
            dat[4] = value[0];
            dat[5] = value[1];
            dat[6] = (byte)0x2e;
            dat[7] = (byte)0x30;
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        else if(value.length==4){
        	byte[] dat = new byte[11];
        	
        	dat[0] = (byte)0x50;
        	dat[1] = (byte)0x53;
        	dat[2] = (byte)0x44;
        	dat[3] = (byte)0x56;
        	dat[4] = value[0];
        	dat[5] = value[1];
        	dat[6] = value[2];
        	dat[7] = value[3];
            dat[10] = (byte) 0x0d;
            fillCrc(dat);
            return dat;
        }
        return null;
    }
    
    /**
     * Builds an 8-byte frame: 3 header bytes, then value[0] and value[1] at indexes 3 and 4.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x54;
        dat[3] = value[0];
        dat[4] = value[1];
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Builds a 6-byte frame with a single header byte, two value bytes at indexes 1 and 2, and
     * check bytes at 3 and 4.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[6];
        dat[0] = (byte) 0x46;
        dat[1] = value[0];
        dat[2] = value[1];
        dat[5] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Chooses the frame by value length. More than 3 bytes gives an 11-byte frame with a 4-byte
     * header and value[0..3] at indexes 4 to 7. Otherwise it builds a 7-byte frame with a 1-byte
     * header and value[0..2] at indexes 1 to 3, which needs at least 3 bytes or the indexing
     * throws.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] value){
    	if(value.length>3){
    		byte[] dat = new byte[11];
    		dat[0] = (byte)0x50;
    		dat[1] = (byte)0x4f;
    		dat[2] = (byte)0x50;
    		dat[3] = (byte)0x56;
    		dat[4] = value[0];
    		dat[5] = value[1];
    		dat[6] = value[2];
    		dat[7] = value[3];
    		dat[10] = (byte)0x0d;
    		fillCrc(dat);
    		return dat;
    	}
    	else{
    		byte[] dat = new byte[7];
    		dat[0] = (byte) 0x56;
    		dat[1] = value[0];
    		dat[2] = value[1];
    		dat[3] = value[2];
    		dat[6] = (byte) 0x0d;
    		fillCrc(dat);
    		return dat;
    		
    	}

    }
    
    /**
     * Same layout as ctrl_bat_battery_type with a different header.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x47;
        dat[2] = (byte) 0x52;
        dat[3] = value[0];
        dat[4] = value[1];
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same layout as ctrl_bat_battery_type. Its 3-byte header equals the first three header bytes
     * of ctrl_bse_ac_output_mode.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] value){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x50;
        dat[1] = (byte) 0x4f;
        dat[2] = (byte) 0x50;
        dat[3] = value[0];
        dat[4] = value[1];
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }

    /**
     * Maps a field id to a query frame. Many ids share one query, so each read_ builder returns a
     * fresh copy of one of five frames that also appear in datFetchCmds. Ids without a branch
     * here, such as bat_max_charging_current_0960 and sys_set_default, give null with an error
     * log.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id)
    {
        byte[] cmd = null;

        if("bse_output_source_priority".equals(id))
        {
        	cmd=read_bse_output_source_priority(pn, devAddr, id);
        }
        else if("bse_ac_input_range".equals(id)){
        	cmd=read_bse_ac_input_range(pn, devAddr, id);
        }
        else if("gd_bse_input_voltage".equals(id)){
        	cmd=read_gd_bse_input_voltage(pn, devAddr, id);
        }
        else if("gd_bse_output_frequency".equals(id)){
        	cmd=read_gd_bse_output_frequency(pn, devAddr, id);
        }
        else if("bat_battery_type".equals(id)){
        	cmd=read_bat_battery_type(pn, devAddr, id);
        }
        else if("bat_battery_cut_off_voltage".equals(id)){
        	cmd=read_bat_battery_cut_off_voltage(pn, devAddr, id);
        }
        else if("bat_charging_bulk_voltage".equals(id)){
        	cmd=read_bat_charging_bulk_voltage(pn, devAddr, id);
        }
        else if("bat_charging_float_voltage".equals(id)){
        	cmd=read_bat_charging_float_voltage(pn, devAddr, id);
        }
        else if("bat_max_charging_current".equals(id)){
        	cmd=read_bat_max_charging_current(pn, devAddr, id);
        }
        else if("bat_maximum_battery_discharge_current".equals(id)){
        	cmd=read_bat_maximum_battery_discharge_current(pn, devAddr, id);
        }
        else if("bat_ac_charging_current".equals(id)){
        	cmd=read_bat_ac_charging_current(pn, devAddr, id);
        }
        else if("bat_charging_source".equals(id)){
        	cmd=read_bat_charging_source(pn, devAddr, id);
        }
        else if("bat_battery_equalization".equals(id)){
        	cmd=read_bat_battery_equalization(pn, devAddr, id);
        }
        else if("bat_activate_battery_equalization".equals(id)){
        	cmd=read_bat_activate_battery_equalization(pn, devAddr, id);
        }
        else if("bat_equalization_time".equals(id)){
        	cmd=read_bat_equalization_time(pn, devAddr, id);
        }
        else if("bat_equalization_time_out".equals(id)){
        	cmd=read_bat_equalization_time_out(pn, devAddr, id);
        }
        else if("bat_equalization_period".equals(id)){
        	cmd=read_bat_equalization_period(pn, devAddr, id);
        }
        else if("bat_equalization_voltage".equals(id)){
        	cmd=read_bat_equalization_voltage(pn, devAddr, id);
        }
        else if("bat_battery_charging_voltage".equals(id)){
        	cmd=read_bat_battery_charging_voltage(pn, devAddr, id);
        }
        else if("bat_battery_dischargevoltage".equals(id)){
        	cmd=read_bat_battery_dischargevoltage(pn, devAddr, id);
        }
        else if("bse_ac_output_mode".equals(id)){
        	cmd=read_bse_ac_output_mode(pn, devAddr, id);
        }
        else if("std_buzzer_ctrl_a".equals(id)){
        	cmd=read_std_buzzer_ctrl_a(pn, devAddr, id);
        }
        else if("std_bypass_function_ctrl_b".equals(id)){
        	cmd=read_std_bypass_function_ctrl_b(pn, devAddr, id);
        }
        else if("std_solar_feed_to_grid_ctrl_d".equals(id)){
        	cmd=read_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id);
        }
        else if("std_power_saving_function_ctrl_j".equals(id)){
        	cmd=read_std_power_saving_function_ctrl_j(pn, devAddr, id);
        }
        else if("std_lcd_display_ctrl_k".equals(id)){
        	cmd=read_std_lcd_display_ctrl_k(pn, devAddr, id);
        }
        else if("std_overload_restart_ctrl_u".equals(id)){
        	cmd=read_std_overload_restart_ctrl_u(pn, devAddr, id);
        }
        else if("std_temperature_restart_ctrl_v".equals(id)){
        	cmd=read_std_temperature_restart_ctrl_v(pn, devAddr, id);
        }
        else if("std_backlight_function_ctrl_x".equals(id)){
        	cmd=read_std_backlight_function_ctrl_x(pn, devAddr, id);
        }
        else if("std_primary_source_alarm_ctrl_y".equals(id)){
        	cmd=read_std_primary_source_alarm_ctrl_y(pn, devAddr, id);
        }
        else if("std_fault_code_record_ctrl_z".equals(id)){
        	cmd=read_std_fault_code_record_ctrl_z(pn, devAddr, id);
        }
        else if("sled_led_status".equals(id)){
        	cmd=read_sled_led_status(pn, devAddr, id);
        }
        else if("sled_led_speed".equals(id)){
        	cmd=read_sled_led_speed(pn, devAddr, id);
        }
        else if("sled_led_effect".equals(id)){
        	cmd=read_sled_led_effect(pn, devAddr, id);
        }
        else if("sled_led_brightness".equals(id)){
        	cmd=read_sled_led_brightness(pn, devAddr, id);
        }
        else if("sled_led_total_number_of_colors".equals(id)){
        	cmd=read_sled_led_total_number_of_colors(pn, devAddr, id);
        }
        else if("sled_led_color".equals(id)){
        	cmd=read_sled_led_color(pn, devAddr, id);
        }
        else if("sled_led_color_2".equals(id)){
        	cmd=read_sled_led_color_2(pn, devAddr, id);
        }
        else if("sled_led_color_3".equals(id)){
        	cmd=read_sled_led_color_3(pn, devAddr, id);
        }
        else if("system_time".equals(id)){
            cmd=  read_system_time(pn, devAddr, id);
        }

        // Only unknown ids reach here, because every read_ builder returns a frame.
        if(cmd == null)
        {
            if(Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }
        if(Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }
        return cmd;
    }
    
    /**
     * Same bytes as the QT frame in datFetchCmds: 2 header bytes, check bytes at 2 and 3, and the
     * terminator at 4.
     */
    private byte[] read_system_time(String pn, byte devAddr, String id){

        byte[] dat = new byte[5];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x54;
        dat[4] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same bytes as the QLED frame in datFetchCmds. All seven sled_ ids read with this one query.
     */
    private byte[] read_sled_led_color(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Identical to read_sled_led_color.
     */
    private byte[] read_sled_led_color_2(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Identical to read_sled_led_color.
     */
    private byte[] read_sled_led_color_3(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_sled_led_brightness(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_sled_led_effect(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_sled_led_speed(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_sled_led_status(String pn, byte devAddr, String id){

        byte[] dat = new byte[7];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x4c;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x44;
        dat[6] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same bytes as the PIRI frame in datFetchCmds. The gd_bse_ and bse_ reads, and every bat_
     * read except the six equalization ones, share this query.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Identical to read_gd_bse_output_frequency.
     */
    private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Also the PIRI query.
     */
    private byte[] read_bat_battery_type(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_charging_source(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same bytes as the QBEQI frame in datFetchCmds, shared by all six equalization reads.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_equalization_time(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_equalization_period(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x42;
        dat[2] = (byte) 0x45;
        dat[3] = (byte) 0x51;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Also the PIRI query.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x50;
        dat[2] = (byte) 0x49;
        dat[3] = (byte) 0x52;
        dat[4] = (byte) 0x49;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    /**
     * Same bytes as the QFLAG frame in datFetchCmds; all ten std_ reads use it.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }
    
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id){

        byte[] dat = new byte[8];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x46;
        dat[2] = (byte) 0x4c;
        dat[3] = (byte) 0x41;
        dat[4] = (byte) 0x47;
        dat[7] = (byte) 0x0d;
        fillCrc(dat);
        return dat;
    }

    /**
     * Returns 3, which equals the count of trailing bytes (two check bytes and the terminator)
     * that fillCrc and checkCrc leave out of the checksum.
     */
    @Override
    public int getCrcVal() {
        return 3;
    }
}
