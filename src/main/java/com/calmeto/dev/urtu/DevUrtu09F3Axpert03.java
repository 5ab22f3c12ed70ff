/*
 * Builds ASCII query and setting frames for a device on a serial-style link, checks each reply
 * segment against a CRC and a per-segment field layout, and decodes the replies into a DevData
 * object. datFetchCmds fixes the order of the 22 polling frames, and that order is the segment
 * number used by checkFormat4Segment, format and parse. Every outgoing frame ends in two CRC bytes
 * followed by a carriage return, and fillCrc and checkCrc use the same CRC rule. format joins all
 * raw replies into one buffer and adds extra field separators to replies 9 and 12. parse then
 * splits that buffer on carriage returns and spaces to fill each segment's fields. fieldCtrl and
 * ctrlRead map setting ids to write and read frames.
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
 * AXPERT03 逆变器
 */
public class DevUrtu09F3Axpert03 extends DevUrtu {

	/**
	 * Closes every outgoing frame. parse uses it to cut the combined reply buffer into one piece
	 * per segment, so fillCrc makes sure a CRC byte can never equal it.
	 */
	private static final byte CHAR_SEG =  0x0D;
	/**
	 * Field separator inside one reply. stringSplit matches it only as a whole byte, never across
	 * the hex digits of two neighbouring bytes.
	 */
	private static final byte CHAR_FIELD =  0x20;
	
	/**
	 * Payload offset used by every parser: index 0 of a reply is skipped when fields are
	 * extracted, although checkCrc still counts it in the CRC.
	 */
	private static final int HEAD=1; //前1字节固定
	/**
	 * Number of CRC bytes. The CRC starts at length - TAIL - 1, just before the final carriage
	 * return; in a 7-byte frame it sits at indexes 4 and 5.
	 */
	private static final int TAIL=2;
    /**
     * Bytes stripped from a full reply to leave the payload: one lead byte, two CRC bytes and the
     * carriage return. A 7-byte reply therefore keeps 3 payload bytes starting at index 1.
     */
    private static final int PREFIX_SUFFIX = 4;
    private static final int DEVICE = 3;
    /**
     * Returns the polling frames in a fixed order, and each frame's index in the list is the
     * segment number of its reply. Inserting or reordering a frame shifts every later segment in
     * checkFormat4Segment, format and parse. Each frame is ASCII letters, two zero CRC
     * placeholders and a carriage return; fillCrc overwrites the placeholders in place.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        ArrayList<byte[]> meters = new ArrayList<byte[]>();
        // dat1 is 7 bytes long: the CRC is computed over the four letters and written to indexes 4
        // and 5, and index 6 keeps the carriage return.
        byte[] dat1 = new byte[]{'Q', 'G', 'M', 'N', 0, 0, CHAR_SEG};
        byte[] dat2 = new byte[]{'Q', 'M', 'N', 0, 0, CHAR_SEG};
        byte[] dat3 = new byte[]{'Q', 'P', 'I', 0, 0, CHAR_SEG};
        byte[] dat4 = new byte[]{'Q', 'I', 'D', 0, 0, CHAR_SEG};
        byte[] dat5 = new byte[]{'Q', 'S', 'I', 'D', 0, 0, CHAR_SEG};
        byte[] dat6 = new byte[]{'Q', 'V', 'F', 'W', 0, 0, CHAR_SEG};
        byte[] dat7 = new byte[]{'Q', 'V', 'F', 'W', '3',0, 0, CHAR_SEG};
        byte[] dat8 = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
        byte[] dat9 = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
        byte[] dat10 = new byte[]{'Q', 'P', 'I', 'G', 'S', 0, 0, CHAR_SEG};
        byte[] dat11 = new byte[]{'Q', 'P', 'I', 'G', 'S', '2', 0, 0, CHAR_SEG};
        byte[] dat12 = new byte[]{'Q', 'M', 'O', 'D', 0, 0, CHAR_SEG};
        byte[] dat13 = new byte[]{'Q', 'P', 'I', 'W', 'S', 0, 0, CHAR_SEG};
        byte[] dat14 = new byte[]{'Q', 'D', 'I', 0, 0, CHAR_SEG};
        byte[] dat15 = new byte[]{'Q', 'M', 'C', 'H', 'G', 'C', 'R', 0, 0, CHAR_SEG};
        byte[] dat16 = new byte[]{'Q', 'M', 'U', 'C', 'H', 'G', 'C', 'R', 0, 0, CHAR_SEG};
        byte[] dat17 = new byte[]{'Q', 'O', 'P', 'M', 0, 0, CHAR_SEG};
        byte[] dat18 = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
        byte[] dat19 = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
        byte[] dat20 = new byte[]{'Q', 'E', 'T', 0, 0, CHAR_SEG};
        // pndat holds three letters, 8 bytes taken from pn at indexes 3 to 10, CRC placeholders at
        // 11 and 12, and the carriage return at 13.
        byte[] pndat = new byte[]{'Q', 'E', 'D', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, CHAR_SEG};
        // 生成PN指令
        byte[] PN = pn.getBytes(); 
        // Copies exactly the first 8 bytes of pn in the platform default charset. A pn shorter
        // than 8 bytes throws IndexOutOfBoundsException, and a longer one is cut to 8.
        System.arraycopy(PN, 0, pndat, 3, 8);
        byte[] dat21 = new byte[]{'Q', 'D', 'O', 'P', 0, 0, CHAR_SEG};
        // fillCrc changes each array in place, so its return value is not needed here.
        fillCrc(dat1);
        fillCrc(dat2);
        fillCrc(dat3);
        fillCrc(dat4);
        fillCrc(dat5);
        fillCrc(dat6);
        fillCrc(dat7);
        fillCrc(dat8);
        fillCrc(dat9);
        fillCrc(dat10);
        fillCrc(dat11);
        fillCrc(dat12);
        fillCrc(dat13);
        fillCrc(dat14);
        fillCrc(dat15);
        fillCrc(dat16);
        fillCrc(dat17);
        fillCrc(dat18);
        fillCrc(dat19);
        fillCrc(dat20);
        // pndat's CRC must be filled only after pn has been copied in, because the CRC covers
        // those bytes.
        fillCrc(pndat);
        fillCrc(dat21);
        // The order of the adds is the segment numbering: dat1 is segment 0, dat2 is segment 1,
        // and so on through dat20 as segment 19.
        meters.add(dat1);
        meters.add(dat2);
        meters.add(dat3);
        meters.add(dat4);
        meters.add(dat5);
        meters.add(dat6);
        meters.add(dat7);
        meters.add(dat8);
        meters.add(dat9);
        meters.add(dat10);
        meters.add(dat11);
        meters.add(dat12);
        meters.add(dat13);
        meters.add(dat14);
        meters.add(dat15);
        meters.add(dat16);
        meters.add(dat17);
        meters.add(dat18);
        meters.add(dat19);
        meters.add(dat20);
        // pndat is at index 20, so its reply is segment 20; dat21 closes the list as segment 21.
        meters.add(pndat);
        meters.add(dat21);
        return meters;
    }


    /**
     * Decides whether one reply is valid for the given segment number. It first checks the CRC,
     * then runs that segment's parser over the payload (bytes 1 to length - 4); a non-null result
     * means valid. Segment 0 also has to be exactly 7 bytes long and carry "030". Segment numbers
     * outside 0 to 21 return false. Any exception, such as a negative array size from a reply
     * shorter than 4 bytes, is logged and returns false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
    {
    	try
        {
            // Segment 0 is the reply to the first fetch command, dat1.
            if(0 == segment)
            {
                // 首段数据设备判断处理
                boolean isValid = checkCrc(dat);
               
            // A bad CRC rejects the frame before its length or content is looked at.
            if(!isValid)
	            {
	                if(Log.isDebug())
	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
	                
	                return false;
	            }
                // Only a 7-byte reply is accepted: the lead byte, three characters, two CRC bytes
                // and the carriage return.
                if(dat.length == 7)
                {
                    byte[] DEVICE_BYTE = new byte[3];
                    // Copies bytes 1 to 3, trims them with Misc.trim and compares the result with
                    // "030". For example, a reply laid out as lead, '0', '3', '0', CRC, CRC, CR
                    // passes this test.
                    System.arraycopy(dat, 1, DEVICE_BYTE,0,3);
                    String NUM = Misc.trim(new String(DEVICE_BYTE,0,3));
                  if("030".equals(NUM))
                  {
                      // parseSeg0 receives offset 1 and length 3, which are the same three
                      // characters. The frame is valid only if the field layout for segment 0
                      // accepts them.
                      return parseSeg0(dat,HEAD,dat.length-PREFIX_SUFFIX) != null;
                  }
                  else
                  {
                  	// Any other number is logged at info level, whatever the debug setting, and
                  	// the frame is rejected.
                  	Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, NUM);
                      return false;
                  }
                }
                else
                {
                    // A segment 0 reply of any length other than 7 is rejected without logging.
                    return false;
                }          
            }

            // Segments 1 to 21 all follow one pattern: a CRC check, then that segment's parser
            // over the payload window. Only segments 9 and 12 use parsers that do more than a
            // plain field split.
            if(1 == segment)
            {
            	boolean isValid = checkCrc(dat);
              if(!isValid)
	            {
	                if(Log.isDebug())
	                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
	                
	                return false;
	            }
              else
              {
      	        // dat.length - PREFIX_SUFFIX is the payload length; for example, a 20-byte reply
      	        // gives 16 payload bytes starting at index 1.
      	        return parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
              }
            }

            if(2 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }          
          else
          {
      	        return parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
            }
        }

            if(3 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(4 == segment)
            {
            	boolean isValid = checkCrc(dat);
            	if(!isValid)
            	{
                    if(Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    
                    return false;
                }
            	else
            	{
            	return parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
                
            }
            if(5 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(6 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
	          return parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
        }
            if(7 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(8 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(9 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else{
        	  // Segment 9 is the reply to the QPIGS frame. parseSeg9 splits its 17th field into
        	  // single bytes before decoding and never returns null, so here only a bad CRC or an
        	  // exception rejects it.
        	  return parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          		}
            }
            if(10 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(11 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(12 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  // Segment 12 is the reply to the QPIWS frame. parseSeg12 treats every payload byte
        	  // as a separate field.
        	  return parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(13 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }	
            }
            if(14 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  return parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(15 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else{	
          	  return parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            }
            if(16 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
              return parseSeg16(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(17 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else{
        	  return parseSeg17(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            }
            if(18 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
              return parseSeg18(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(19 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else{
        	  return parseSeg19(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
                }
            }
            if(20 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  // Segment 20 is the reply to pndat, the query that carries the first 8 bytes of pn.
        	  return parseSeg20(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
            if(21 == segment)
            {
            	boolean isValid = checkCrc(dat);
          if(!isValid)
            	{
                 if(Log.isDebug())
                     Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                 
                 return false;
             }
          else
          {
        	  // Segment 21, the reply to the QDOP frame, is the last one; any higher number falls
        	  // through to false.
        	  return parseSeg21(dat, HEAD, dat.length - PREFIX_SUFFIX) != null;
          }
            }
        }
        catch(Exception ex)
        {
        	// Logs the segment number at debug level and prints the stack trace, then falls
        	// through to the false return.
        	Log.debug("error segment :%s",segment);
            ex.printStackTrace();
        }

    	// Reached for a segment number outside 0 to 21 or after a caught exception.
    	return false;
    }

    /**
     * Copies the payload window into a new buffer and passes it to parseUrtuSegmentField with
     * segment number 0 and the space separator; the number selects the field layout. The other
     * parseSegN methods, apart from 9 and 12, have the same copy-and-delegate shape and differ
     * only in that number. A null result is what checkFormat4Segment treats as rejection.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(0, buff, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(1, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(2, buff, CHAR_FIELD);
    }
    /**
     * Same behaviour as its siblings, but declared public, so code outside the class can call it.
     */
    public final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(3, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg4(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(4, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg5(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(5, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(6, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg7(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(7, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg8(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(8, buff, CHAR_FIELD);
    }
    /**
     * Decodes segment 9 itself instead of delegating. It splits the payload on spaces, expands
     * piece 16 so that each of its bytes becomes its own field, joins the pieces back into one
     * buffer and splits that buffer again. Each resulting piece is then decoded with the matching
     * Field of seg[9]. A field whose struct name ends in "_tem" fills two slots. An empty piece is
     * stored as "-".
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offo, int leno)
    {
    	byte[] buff = new byte[leno];
    	System.arraycopy(dat, offo, buff, 0, leno);
    	// Boxed copy of the separator. It is unboxed for stringSplit and formatted as the two hex
    	// digits "20" when pieces are joined.
    	Byte CHAR = CHAR_FIELD;
    	// Each piece is a hex string such as "4142", with no spaces.
    	List<String> parts = stringSplit(buff, CHAR);
        StringBuilder sb =  new StringBuilder();
    	for(int i=0;i<parts.size();i++)
    	{
    	 // Piece 16 is the 17th field. Each of its bytes is written with a separator after it; for
    	 // example, "0102" becomes "01200220", so the second split yields "01" and "02" as two
    	 // fields.
    	 if (i==16)
    		{
    		byte[] FgBytes = Net.hex2bytesSpace(parts.get(i));
    		StringBuilder sbFg =  new StringBuilder();
    		for (byte value : FgBytes) 
    			{
    				String formattedByte = Misc.printf2Str("%02X", value);// 每个字节占两位
    				sbFg.append(formattedByte).append(Misc.printf2Str("%02X", CHAR)) ;
    			}
    				// parts.set works because stringSplit returns a mutable ArrayList.
    				parts.set(i, sbFg.toString());
    				// No separator is added after piece 16, because its last byte already carries
    				// one.
    				sb.append(parts.get(i));
    		}
    	else{
        sb.append(parts.get(i));	
    	// Every other piece gets a separator except the last, which restores the original layout
    	// between pieces.
    	if ( i != parts.size() - 1)
        	 {
        		sb.append(Misc.printf2Str("%02X", CHAR));
        	 }
    		}
    	}
    	// back is the payload rebuilt as bytes; it matches buff except that piece 16 is now one
    	// field per byte.
    	byte[] back = Net.hex2bytesSpace(sb.toString());
    	// seg[9] supplies the field layout, and devs.field gets one slot per layout entry. More
    	// pieces than slots throws ArrayIndexOutOfBoundsException, which checkFormat4Segment
    	// catches.
    	UrtuSegment dev = seg[9];
    	UrtuSegmentVal devs = new UrtuSegmentVal();
    	devs.field = new Object[dev.field.length];
        List<String> parts2 = stringSplit(back, CHAR);
        // j counts field slots separately from the piece index k, because a "_tem" field uses two
        // slots for one piece.
        int j=0;
        for (int k = 0; k < parts2.size(); k++)
        {
            if(parts2.get(k) != null&& parts2.get(k).length()>0)
            {

            	Field f;
                // A missing layout entry gets a new Field so that the struct-name test below has
                // an object to read.
                if(dev.field[j] == null)
                {
                    f = new Field();
                }
                else
                {
                    f = dev.field[j];
                    
                }
                // For a "_tem" field, slot j is decoded from the whole rebuilt buffer at offset 0.
                // Slot j+1 is then decoded from the current piece with the following layout field.
                // The j++ below moves past both slots.
                if(f.struct.toString().endsWith("_tem"))
                {
                		
                		byte[] newBack = Net.hex2bytesSpace(parts2.get(k));
                    	Object val = dev.field[j].struct.decode(back, 0);
                    	devs.field[j] = val;
                    	Object val2 = dev.field[++j].struct.decode(newBack, 0);
                    	devs.field[j] = val2;
                }
                else
                {
                    Object val = f.struct.decode(Net.hex2bytesSpace(parts2.get(k)), 0);
                    devs.field[j] = val;
                }
                // For example, if piece 3 meets a "_tem" field at j = 3, slot 3 comes from the
                // whole buffer, slot 4 comes from piece 3, and j ends at 5.
                j++;
            } 
            else
            {
            	// An empty piece marks a missing value and is stored as "-", moving to the next
            	// field slot.
            	devs.field[j] = "-";
            	j++;
            }
            
        }
        // devs is always returned as built, never null.
        return devs;
    }
	private final UrtuSegmentVal parseSeg10(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(10, buff, CHAR_FIELD);
    }
    
	private final UrtuSegmentVal parseSeg11(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(11, buff, CHAR_FIELD);
    }
	private final UrtuSegmentVal parseSeg13(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(13, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg14(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(14, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg15(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(15, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg16(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(16, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg17(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(17, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg18(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(18, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg19(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(19, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg20(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(20, buff, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg21(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
    	return parseUrtuSegmentField(21, buff, CHAR_FIELD);
    }
    /**
     * Puts a separator after every payload byte, so the delegated split treats each byte as its
     * own field. For example, a payload of 0x31 0x41 becomes 31 20 41 20. Because of the trailing
     * separator, the split ends with one empty piece.
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int off, int len)
    {
    	byte[] buff = new byte[len];
    	System.arraycopy(dat, off, buff, 0, len);
	StringBuilder sb = new StringBuilder();
    	// Each byte is formatted as two hex digits followed by "20"; Net.hex2bytesSpace then turns
    	// the text back into bytes.
    	for (byte b : buff) 
    	{
      	sb.append(Misc.printf2Str("%02X", b)).append(Misc.printf2Str("%02X", CHAR_FIELD));          
  	}
	String result = sb.toString();
	byte[] newbuff = Net.hex2bytesSpace(result);
    	return parseUrtuSegmentField(12, newbuff, CHAR_FIELD);
    }

    /**
     * Joins the raw replies, in list order, into one buffer for parse. Each reply keeps its final
     * carriage return, which is what parse splits on. Replies 9 and 12 are rewritten the way
     * parseSeg9 and parseSeg12 rewrite them, but with the lead byte, CRC and carriage return kept.
     * parse can then decode them with its plain space split.
     */
    @Override
    public byte[] format(ArrayList<byte[]> dats)
    {
    	// The first pass only sizes the output buffer; the second pass fills it.
    	int len = 0;
        for(int i = 0; i < dats.size(); i++)
        {
        	// Reply 9 grows by the byte count of its piece 16, one added separator for each byte.
        	if(9==i)
        	{
        		List<String> parts = stringSplit(dats.get(i), CHAR_FIELD);
        		len+=dats.get(i).length+Net.hex2bytesSpace(parts.get(16)).length;
        	}
        	else if(12==i)
        	{
        		// Reply 12 gains one separator per payload byte. For a 10-byte reply with 6
        		// payload bytes, the output takes 1 + 12 + 3 = 16 = 10 + 6 bytes.
        		len+=dats.get(i).length+(dats.get(i).length-PREFIX_SUFFIX);
        	}
        	else
        	{
        		
        		len+=dats.get(i).length;
        	}
        }
        byte[] back = new byte[len];
        int index = 0;
        for(int i = 0; i < dats.size(); i++)
        {
        	   if(9==i)
        	   {
        		   // This split covers the whole reply, so piece 0 also holds the lead byte and
        		   // the last piece also holds the CRC and carriage return. Piece 16 is still the
        		   // same field that parseSeg9 expands.
        		   List<String> parts = stringSplit(dats.get(i), CHAR_FIELD);
        		   StringBuilder sb =  new StringBuilder();
        		   for(int j=0;j<parts.size();j++)
        		   {
        			   if (j==16)
         				{
         				byte[] FgBytes = Net.hex2bytesSpace(parts.get(j));
         				StringBuilder sbFg =  new StringBuilder();
         				for (byte value : FgBytes) 
         					{
         					
         					String formattedByte = Misc.printf2Str("%02X", value); // 每个字节占两位              
         					sbFg.append(formattedByte).append(Misc.printf2Str("%02X", CHAR_FIELD));
         					}
         					parts.set(j, sbFg.toString());
         					sb.append(parts.get(j));
         				} 
        			   else
        			   {
        				   sb.append(parts.get(j));  
        				   if ( j != parts.size() - 1)
        				   {
        					   sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
           				}
        			   }
        		   }
        		   // The rebuilt hex text is converted to bytes, copied at index, and index moves
        		   // past them.
        		   System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, back,index ,Net.hex2bytesSpace(sb.toString()).length);
        		   index+=Net.hex2bytesSpace(sb.toString()).length;
        	   }
        	   
        	   else if(12==i)
        	   {
        		   // For reply 12, the payload is bytes 1 to length - 4, the same window used by
        		   // checkFormat4Segment.
        		   byte[] dat=dats.get(i);
        		   byte[] buff = new byte[dats.get(i).length - PREFIX_SUFFIX];
        		   System.arraycopy(dat, HEAD, buff, 0, buff.length);
        		   StringBuilder sb = new StringBuilder();
        		   // The lead byte is kept unchanged in front of the expanded payload.
        		   sb.append(Misc.printf2Str("%02X", dat[0]));
        		   for (byte b : buff) {
        			   sb.append(Misc.printf2Str("%02X", b)).append(Misc.printf2Str("%02X", CHAR_FIELD));          
        		   }
        			// The two CRC bytes and the carriage return are copied unchanged after the
        			// expanded payload. The CRC is not recomputed over the new bytes.
        			sb.append(Misc.printf2Str("%02X", dat[dat.length-TAIL-1]));
        			sb.append(Misc.printf2Str("%02X", dat[dat.length-TAIL]));
        			sb.append(Misc.printf2Str("%02X", dat[dat.length-TAIL+1]));
        		   System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, back,index ,Net.hex2bytesSpace(sb.toString()).length);
        		   index+=Net.hex2bytesSpace(sb.toString()).length;
        	   }
        	   else
        	   {
        	       // All other replies are copied byte for byte.
        	       System.arraycopy(dats.get(i), 0, back, index, dats.get(i).length);
        	       index+=dats.get(i).length;
        	   }
        }
        return back;
    }


    /**
     * Decodes the buffer built by format. It splits the buffer on carriage returns into one piece
     * per segment, strips each piece's lead byte and two CRC bytes, splits what remains on spaces,
     * and decodes each field with seg[i]'s layout. The buffer must hold at least seg.length
     * pieces, or parts.get throws IndexOutOfBoundsException. No CRC is checked here.
     */
    @Override
    public DevData parse(byte[] dat)
    {
    	// The result object holds the raw input, and it receives the segs array before the array
    	// is filled, so it sees the filled values through that reference.
    	DevDataUrtu0993Axpert ddd = new DevDataUrtu0993Axpert(this, dat);
    	
        UrtuSegmentVal[] segs = new UrtuSegmentVal[seg.length];
        ddd.seg = segs;

        // fillCrc's adjustment means a CRC byte never equals 0x0D, so a CRC cannot cause an extra
        // split here.
        List<String> parts = stringSplit(dat, CHAR_SEG);
     
        for(int i = 0; i < seg.length; i++){
        	UrtuSegment dev = seg[i];
        	UrtuSegmentVal devs = segs[i] = new UrtuSegmentVal();
        	devs.field = new Object[dev.field.length];
	        int j=0;
	        // Piece i is hex text without its carriage return, which the split has already
	        // consumed; it is turned back into bytes here.
	        byte[] back = Net.hex2bytesSpace(parts.get(i));
	        int off = HEAD;
    	    // Because the carriage return is already gone, only the lead byte and TAIL bytes come
    	    // off. For example, a 10-byte piece leaves a 7-byte payload starting at offset 1.
    	    int len = back.length - HEAD -TAIL;
    	    byte[] buff = new byte[len];
    	    System.arraycopy(back, off, buff, 0, len);
    	    // format has already put separators between the bytes of segments 9 and 12, so this
    	    // plain split yields their per-byte fields.
    	    List<String> parts2 = stringSplit(buff, CHAR_FIELD);
	        for (int k = 0; k < parts2.size(); k++)
	        {
             
	            // Empty pieces come from adjacent separators and are stored as "-". The field slot
	            // index j is advanced for them too.
	            if(parts2.get(k) != null&& parts2.get(k).length()>0)
	            {
	            	// The layout entry is used directly, so every entry that is reached must be
	            	// non-null; parseSeg9 creates a Field instead.
	            	Field f = dev.field[j];
	            	// "_tem" 字段占两个位置：先解码整帧，再用下一个字段重新解码当前部分
	                if(f.struct.toString().endsWith("_tem"))
	                {
	                	// A "_tem" slot is decoded from the whole combined input dat at offset 0,
	                	// not from the current piece.
	                	Object val = dev.field[j].struct.decode(dat, 0);
	                	devs.field[j] = val;
	                	
	                	// The following slot is decoded from the current piece with the next
	                	// layout field.
	                	Object val2 = dev.field[++j].struct.decode(Net.hex2bytesSpace(parts2.get(k)), 0);
	                	devs.field[j] = val2;
	                	// Decrementing k makes the next pass visit the same piece again, with j
	                	// now at the slot after the "_tem" field. For example, "_tem" at j = 4
	                	// with piece k = 6 fills slot 4 from the whole input and slot 5 from piece
	                	// 6. The next pass decodes piece 6 into slot 5 again and leaves j at 6.
	                	k=k-1;
	                }
	                else
	                {
	                	Object val = f.struct.decode(Net.hex2bytesSpace(parts2.get(k)), 0);
	                    devs.field[j] = val;
	                    j++;
	                }
	                
	            } 
	            else
	            {
	            	// A missing value is stored as "-" and still takes up its slot.
	            	devs.field[j] = "-";
	            	j++;
	            }
	            
	        }
        }
        return ddd;
    } 
 
    
	 /**
	  * Computes crc16 over every byte except the last three and applies the same byte adjustment
	  * as fillCrc. It compares the result with the two bytes just before the final byte. Both
	  * sides are read with Net.byte2short, so the byte order matches whatever fillCrc writes. For
	  * a 7-byte frame, the CRC covers bytes 0 to 3, including the lead byte, and is compared with
	  * bytes 4 and 5.
	  */
	 public final boolean checkCrc(byte[] dat)   {
        byte[] crc;
        int rcrc;
    	 // CRC 位于结尾回车符之前；值为 '(' CR LF 的字节加一
        crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - TAIL - 1));
        // This adjustment must stay identical to the one in fillCrc, or every reply would fail the
        // comparison.
        for(int i = 0; i < crc.length; i++)
        {
          if(crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
          {
              crc[i] += 1;
          }
        }
        // The received CRC is the two bytes before the final carriage return.
        rcrc = Net.byte2short(dat, dat.length - TAIL - 1);
        if(rcrc == Net.byte2short(crc, 0))
            return true;
        else
            return false;  
    }
	 /**
	  * Writes the adjusted CRC into the two bytes before the final byte of dat and returns the
	  * same array. The frame needs at least three bytes. For the 5-byte "PF" frame, the CRC covers
	  * 'P' and 'F' and lands at indexes 2 and 3.
	  */
	 public static final byte[] fillCrc(byte[] dat)
   {
		 byte[] crc;
        crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - TAIL - 1)); 
        for(int i = 0; i < crc.length; i++)
        {
            // A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one; for example, 0x0D becomes
            // 0x0E. This keeps the carriage return, which parse splits on, out of the CRC.
            // checkCrc repeats the same step.
            if(crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
            {
                crc[i] += 1;
            }
        }
        // Only the first two bytes of crc are copied, overwriting the zero placeholders.
        System.arraycopy(crc, 0, dat, dat.length - TAIL - 1, 2);
        return dat;
    }
	 /**
	  * Splits bytes on a separator byte by going through hex text, and returns each piece as
	  * contiguous hex digits. Because every byte is written as two digits and a space, a match can
	  * only be a whole byte. For example, bytes 41 20 42 become "41 20 42 ", which splits into "41
	  * " and " 42 ", giving "41" and "42". Adjacent separators, and a separator at the very end,
	  * leave a piece holding only a space, which becomes an empty string. Empty input yields one
	  * empty piece.
	  */
	 private List<String> stringSplit(byte[] data,byte ch){
		 StringBuilder hexString = new StringBuilder();
		  Object [] vals =new Object[data.length];
	        for (int i = 0; i < data.length; i++) {
	        	// One "%02X " pattern per byte, applied to all bytes in a single String.format
	        	// call.
	        	hexString.append("%02X"+" ");
	        	vals[i] = data[i];
	        }
	        String result = String.format(hexString.toString(), vals);
	        // The separator as two uppercase hex digits, for example "20" for a space or "0D" for
	        // a carriage return.
	        String CH =  String.format("%02X", ch);
	        
	        // String.split takes a regex, but hex digits have no special meaning in one. The
	        // result is wrapped in an ArrayList so that callers can change pieces in place.
	        List<String> parts = new ArrayList<String>(Arrays.asList(result.split(CH )));
	        // Strips the spaces so that each piece is plain hex text ready for Net.hex2bytesSpace.
	        parts.replaceAll(s -> s.replaceAll("\\s", ""));
	        return parts;
	 }
	
	
	
	
	//write operation command 
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String setId, byte[] val)
	{
		// Maps a setting id to a builder that returns a complete frame with its CRC and carriage
		// return, or null when val has a length the builder does not accept. An unknown id and a
		// null builder result are both logged as errors and return null. Builders index val
		// directly, so a val shorter than a builder expects throws here. pn and devAddr appear
		// only in log lines; no builder reads them.
		byte[] cmd = null;  
		// Ids are compared with equals in this order, and the first match wins.
		// "bse_time_interval_turnoff" goes to the same builder as "bse_time_interval_turnon", so
		// both send the same PTOPS frame.
		if("bse_output_source_priority".equals(setId))
			cmd = ctrl_bse_output_source_priority(pn, devAddr, setId, val);
		else if("bse_ac_input_range".equals(setId))
			cmd = ctrl_bse_ac_input_range(pn, devAddr, setId, val);
		else if("gd_bse_input_voltage".equals(setId))
			cmd = ctrl_gd_bse_input_voltage(pn, devAddr, setId, val);
		else if("gd_bse_output_frequency".equals(setId))
			cmd = ctrl_gd_bse_output_frequency(pn, devAddr, setId, val);
		else if("bat_battery_type".equals(setId))
			cmd = ctrl_bat_battery_type(pn, devAddr, setId, val);
		else if("bat_battery_cut_off_voltage".equals(setId))
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, setId, val);
		else if("bat_charging_bulk_voltage".equals(setId))
			cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, setId, val);
		else if("bat_charging_float_voltage".equals(setId))
			cmd = ctrl_bat_charging_float_voltage(pn, devAddr, setId, val);
		else if("bat_max_charging_current".equals(setId))
			cmd = ctrl_bat_max_charging_current(pn, devAddr, setId, val);
		else if("bat_max_charging_current_0960".equals(setId))
			cmd = ctrl_bat_max_charging_current_0960(pn, devAddr, setId, val);
		else if("bat_maximum_battery_discharge_current".equals(setId))
			cmd = ctrl_bat_maximum_battery_discharge_current(pn, devAddr, setId, val);
		else if("bat_ac_charging_current".equals(setId))
			cmd = ctrl_bat_ac_charging_current(pn, devAddr, setId, val);
		else if("bat_charging_source".equals(setId))
			cmd = ctrl_bat_charging_source(pn, devAddr, setId, val);
		else if("bat_battery_equalization".equals(setId))
			cmd = ctrl_bat_battery_equalization(pn, devAddr, setId, val);
		else if("bat_activate_battery_equalization".equals(setId))
			cmd = ctrl_bat_activate_battery_equalization(pn, devAddr, setId, val);
		else if("bat_equalization_time".equals(setId))
			cmd = ctrl_bat_equalization_time(pn, devAddr, setId, val);
		else if("bat_equalization_time_out".equals(setId))
			cmd = ctrl_bat_equalization_time_out(pn, devAddr, setId, val);
		else if("bat_equalization_period".equals(setId))
			cmd = ctrl_bat_equalization_period(pn, devAddr, setId, val);
		else if("bat_equalization_voltage".equals(setId))
			cmd = ctrl_bat_equalization_voltage(pn, devAddr, setId, val);
		else if("bat_battery_charging_voltage".equals(setId))
			cmd = ctrl_bat_battery_charging_voltage(pn, devAddr, setId, val);
		else if("bat_battery_dischargevoltage".equals(setId))
			cmd = ctrl_bat_battery_dischargevoltage(pn, devAddr, setId, val);
		else if("bse_ac_output_mode".equals(setId))
			cmd = ctrl_bse_ac_output_mode(pn, devAddr, setId, val);
		else if("sys_set_default".equals(setId))
			cmd = ctrl_sys_set_default(pn, devAddr, setId, val);
		else if("std_buzzer_ctrl_a".equals(setId))
			cmd = ctrl_std_buzzer_ctrl_a(pn, devAddr, setId, val);
		else if("std_bypass_function_ctrl_b".equals(setId))
			cmd = ctrl_std_bypass_function_ctrl_b(pn, devAddr, setId, val);
		else if("std_solar_feed_to_grid_ctrl_d".equals(setId))
			cmd = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devAddr, setId, val);
		else if("std_power_saving_function_ctrl_j".equals(setId))
			cmd = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, setId, val);
		else if("std_lcd_display_ctrl_k".equals(setId))
			cmd = ctrl_std_lcd_display_ctrl_k(pn, devAddr, setId, val);
		else if("std_overload_restart_ctrl_u".equals(setId))
			cmd = ctrl_std_overload_restart_ctrl_u(pn, devAddr, setId, val);
		else if("std_temperature_restart_ctrl_v".equals(setId))
			cmd = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, setId, val);
		else if("std_backlight_function_ctrl_x".equals(setId))
			cmd = ctrl_std_backlight_function_ctrl_x(pn, devAddr, setId, val);
		else if("std_primary_source_alarm_ctrl_y".equals(setId))
			cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, setId, val);
		else if("std_fault_code_record_ctrl_z".equals(setId))			
			cmd = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, setId, val);
		else if("sled_led_status".equals(setId))
			cmd = ctrl_sled_led_status(pn, devAddr, setId, val);
		else if("sled_led_speed".equals(setId))
			cmd = ctrl_sled_led_speed(pn, devAddr, setId, val);
		else if("sled_led_effect".equals(setId))
			cmd = ctrl_sled_led_effect(pn, devAddr, setId, val);
		else if("sled_led_brightness".equals(setId))
			cmd = ctrl_sled_led_brightness(pn, devAddr, setId, val);
		else if("sled_led_total_number_of_colors".equals(setId))
			cmd = ctrl_sled_led_total_number_of_colors(pn, devAddr, setId, val);
		else if("sled_led_color".equals(setId))
			cmd = ctrl_sled_led_color(pn, devAddr, setId, val);
		else if("sled_led_color_2".equals(setId))
			cmd = ctrl_sled_led_color_2(pn, devAddr, setId, val);
		else if("sled_led_color_3".equals(setId))
			cmd = ctrl_sled_led_color_3(pn, devAddr, setId, val);
		else if("bse_battery_voltage_time_turnoff".equals(setId))
			cmd = ctrl_bse_battery_voltage_time_turnoff(pn, devAddr, setId, val);
		else if("bse_battery_discharge_time_turnoff".equals(setId))
			cmd = ctrl_bse_battery_discharge_time_turnoff(pn, devAddr, setId, val);
		else if("bat_battery_recharge_capacity".equals(setId))
			cmd = ctrl_bat_battery_recharge_capacity(pn, devAddr, setId, val);
		else if("bat_battery_redischarge_capacity".equals(setId))
			cmd = ctrl_bat_battery_redischarge_capacity(pn, devAddr, setId, val);
		else if("bat_battery_under_capacity".equals(setId))
			cmd = ctrl_bat_battery_under_capacity(pn, devAddr, setId, val);
		else if("bse_battery_capacity_turnoff".equals(setId))
			cmd = ctrl_bse_battery_capacity_turnoff(pn, devAddr, setId, val);
		else if("bse_time_interval_turnon".equals(setId))
			cmd = ctrl_bse_time_interval_turnon(pn, devAddr, setId, val);
		else if("bse_time_interval_turnoff".equals(setId))
			cmd = ctrl_bse_time_interval_turnon(pn, devAddr, setId, val);
		else if("bse_turnoff_voltage".equals(setId))
			cmd = ctrl_bse_turnoff_voltage(pn, devAddr, setId, val);
		else if("bse_turnoff_capacity".equals(setId))
			cmd = ctrl_bse_turnoff_capacity(pn, devAddr, setId, val);
		else if("bse_turnoff_time".equals(setId))
			cmd = ctrl_bse_turnoff_time(pn, devAddr, setId, val);
		else
		{
    	// Unknown id: logged at error level with the raw value bytes.
    	if(Log.isError())
    		Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, setId, Net.byte2HexStrSpace(val));
    	
    	return null;
		}
    // Reached when a builder rejected the length of val.
    if(null == cmd)
    {
    	if(Log.isError())
    		Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, setId, Net.byte2HexStrSpace(val));
    	
    	return null;
    }
    
    // The debug line logs the value bytes that came in, not the frame built from them.
    if(Log.isDebug())
        Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, setId, Net.byte2HexStrSpace(val));
    
    return cmd;
	}
	/**
	 * Takes one to three digit bytes and left-pads them with '0' to three digits after "PTOPDB".
	 * For example, "7" gives "PTOPDB007" and "45" gives "PTOPDB045". Any other length returns
	 * null.
	 */
	private byte[] ctrl_bse_turnoff_time(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		if(val.length == 1){
			cmd = new byte[]{'P','T','O','P','D','B','0','0',val[0],0,0,CHAR_SEG};
		}else if(val.length == 2){
			cmd = new byte[]{'P','T','O','P','D','B','0',val[0],val[1],0,0,CHAR_SEG};
		}else if(val.length == 3){
			cmd = new byte[]{'P','T','O','P','D','B',val[0],val[1],val[2],0,0,CHAR_SEG};
		}else
			return null;
			
			fillCrc(cmd);
		return cmd;
	}
	/**
	 * Uses exactly the first three bytes of val after "PTOPVCB". A shorter val throws
	 * ArrayIndexOutOfBoundsException, and extra bytes are ignored.
	 */
	private byte[] ctrl_bse_turnoff_capacity(String pn, byte devAddr, String setId, byte[] val)
	{
			byte[] cmd = new byte[]{'P','T','O','P','V','C','B',val[0],val[1],val[2],0,0,CHAR_SEG};
			fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Two bytes get ".0" appended, so "48" gives "PTOPVB48.0". Four bytes, such as "48.5", are
	 * used as they are. Other lengths return null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		if(val.length == 2){
			cmd = new byte[]{'P','T','O','P','V','B',val[0],val[1],'.','0',0,0,CHAR_SEG};
		}else if(val.length == 4){
				cmd = new byte[]{'P','T','O','P','V','B',val[0],val[1],val[2],val[3],0,0,CHAR_SEG};
			}else
			return null;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * The first five bytes of val follow "PTOPS"; there is no length check.
	 */
	private byte[] ctrl_bse_time_interval_turnon(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P','T','O','P','S',val[0],val[1],val[2],val[3],val[4],0,0,CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * The first three bytes of val follow "PTOPVC".
	 */
	private byte[] ctrl_bse_battery_capacity_turnoff(String pn, byte devAddr, String setId, byte[] val)
	{
			byte[] cmd = new byte[]{'P','T','O','P','V','C',val[0],val[1],val[2],0,0,CHAR_SEG};
			fillCrc(cmd);
		return cmd;
	}
	/**
	 * The first three bytes of val follow "PSDC".
	 */
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P','S','D','C',val[0],val[1],val[2],0,0,CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * The first three bytes of val follow "PBDC".
	 */
	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P','B','D','C',val[0],val[1],val[2],0,0,CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * The first three bytes of val follow "PBCC".
	 */
	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P','B','C','C',val[0],val[1],val[2],0,0,CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Same padding as the PTOPDB builder but with the prefix "PTOPD"; for example, "12" gives
	 * "PTOPD012".
	 */
	private byte[] ctrl_bse_battery_discharge_time_turnoff(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = null;
		if(val.length == 1){
			cmd = new byte[]{'P','T','O','P','D','0','0',val[0],0,0,CHAR_SEG};
		}else if(val.length == 2){
			cmd = new byte[]{'P','T','O','P','D','0',val[0],val[1],0,0,CHAR_SEG};
		}else if(val.length == 3){
			cmd = new byte[]{'P','T','O','P','D',val[0],val[1],val[2],0,0,CHAR_SEG};
		}else
			return null;
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * Four bytes are used as they are. Two bytes get ".0" appended, so "46" gives "PTOPV46.0".
	 * Other lengths return null.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		if(val.length == 4){
			cmd = new byte[]{'P','T','O','P','V',val[0],val[1],val[2],val[3],0,0,CHAR_SEG};
		}else if(val.length == 2){
			cmd = new byte[]{'P','T','O','P','V',val[0],val[1],'.','0',0,0,CHAR_SEG};
		}else
			return null;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * The first nine bytes of val follow "PLEDC1". The two builders below differ only in the digit
	 * after "PLEDC".
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'C', '1', val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7], val[8], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * The same layout with the digit '2'.
	 */
	private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'C', '2', val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7], val[8], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * The same layout with the digit '3'.
	 */
	private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'C', '3', val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7], val[8], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * One value byte after "PLEDD"; the following LED builders use the same shape with another
	 * fifth letter.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'D', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * One value byte after "PLEDB".
	 */
	private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'B', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * One value byte after "PLEDM".
	 */
	private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'M', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String setId, byte[] val)
	{

		// One value byte after "PLEDS".
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'S', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_sled_led_status(String pn, byte devAddr, String setId, byte[] val)
	{
		// One value byte after "PLEDE".
		byte[] cmd = new byte[]{'P', 'L', 'E', 'D', 'E', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	/**
	 * The caller's first value byte goes between 'P' and the fixed letter 'a', so val[0] picks the
	 * variant that is sent. The other flag builders follow the same shape, each with its own
	 * letter.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = new byte[]{'P', val[0], 'a', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'z'.
		byte[] cmd = new byte[]{'P', val[0], 'z', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'y'.
		byte[] cmd = new byte[]{'P', val[0], 'y', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'x'.
		byte[] cmd = new byte[]{'P', val[0], 'x', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'v'.
		byte[] cmd = new byte[]{'P', val[0], 'v', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'u'.
		byte[] cmd = new byte[]{'P', val[0], 'u', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'k'.
		byte[] cmd = new byte[]{'P', val[0], 'k', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'd'.
		byte[] cmd = new byte[]{'P', val[0], 'd', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'j'.
		byte[] cmd = new byte[]{'P', val[0], 'j', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	
	
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String setId, byte[] val)
	{
		// The same flag shape with the letter 'b'.
		byte[] cmd = new byte[]{'P', val[0], 'b', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String setId, byte[] val)
	{
		// Does not read val; the frame is always the fixed letters "PF".
		byte[] cmd = new byte[]{'P', 'F', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}	

	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String setId, byte[] val)
	{
		// The first two bytes of val follow "POP"; extra bytes are ignored.
		byte[] cmd = new byte[]{'P', 'O', 'P', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String setId, byte[] val)
	{
		// The first two bytes of val follow "PGR".
		byte[] cmd = new byte[]{'P', 'G', 'R', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd =null;
		// More than three bytes selects "POPV" followed by the first four. Otherwise 'V' is
		// followed by the first three, so "230" gives "V230", and a val shorter than three bytes
		// throws.
		if(val.length>3){
				cmd = new byte[]{'P', 'O', 'P', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else {
			cmd = new byte[]{'V',val[0], val[1], val[2], 0, 0, CHAR_SEG};
			
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String setId, byte[] val)
	{
		// 'F' followed by the first two bytes, for example "50".
		byte[] cmd = new byte[]{'F', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String setId, byte[] val)
	{
		// The first two bytes of val follow "PBT".
		byte[] cmd = new byte[]{'P', 'B', 'T', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd =null;
		// Four bytes are used as they are. Two or three bytes keep only the first two and get ".0"
		// appended, so "48" gives "PSDV48.0". Other lengths return null.
		if(val.length == 4){
			cmd = new byte[]{'P', 'S', 'D', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else if(val.length == 2 || val.length == 3){
			cmd = new byte[]{'P', 'S', 'D', 'V', val[0], val[1], '.','0', 0, 0, CHAR_SEG};
		}else 
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd =null;
		// The same length rules as the PSDV builder, with the prefix "PCVV".
		if(val.length == 4){
				cmd = new byte[]{'P', 'C', 'V', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else if(val.length == 2 || val.length == 3){
				cmd = new byte[]{'P', 'C', 'V', 'V', val[0], val[1], '.','0', 0, 0, CHAR_SEG};
			
		}else 
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = null;
		// The same length rules as the PSDV builder, with the prefix "PBFT".
		if(val.length == 4){
				cmd = new byte[]{'P', 'B', 'F', 'T', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else if(val.length == 2 || val.length == 3){
				cmd = new byte[]{'P', 'B', 'F', 'T', val[0], val[1], '.','0', 0, 0, CHAR_SEG};
			
		}else 
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// Two bytes are padded with one '0', so "30" gives "MNCHGC030". Three or four bytes are
		// used as they are. Other lengths return null.
		if(val.length == 2){
				cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', '0', val[0], val[1], 0, 0, CHAR_SEG};
		}else if(val.length == 3){
				cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG};
			
		}else if(val.length == 4){
				cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}
		else
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// Pads to four digits: "30" gives "MNCHGC0030" and "150" gives "MNCHGC0150".
		if(val.length == 2){
				cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', '0','0', val[0], val[1],0, 0, CHAR_SEG};
		}else if(val.length == 3){
				cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', '0', val[0], val[1], val[2], 0, 0, CHAR_SEG};
			
		}else if(val.length == 4){
			cmd = new byte[]{'M', 'N', 'C', 'H', 'G', 'C', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		
	}
		else
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// Two bytes get one leading '0', so "30" gives "PBATMAXDISC030". Three bytes are used as
		// they are. Other lengths return null.
		if(val.length == 2){
				cmd = new byte[]{'P', 'B', 'A', 'T', 'M', 'A', 'X', 'D', 'I', 'S', 'C', '0', val[0], val[1], 0, 0, CHAR_SEG};
		}else if(val.length == 3){
				cmd = new byte[]{'P', 'B', 'A', 'T', 'M', 'A', 'X', 'D', 'I', 'S', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG};
			
		}else {
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String setId, byte[] val)
	{	
		byte[] cmd=null;
		// The same length rules as the MNCHGC builder, with the prefix "MUCHGC"; for example, "10"
		// gives "MUCHGC010".
		if(val.length == 2){
				cmd = new byte[]{'M', 'U', 'C', 'H', 'G', 'C', '0', val[0], val[1], 0, 0, CHAR_SEG};
		}else if(val.length == 3){
				cmd = new byte[]{'M', 'U', 'C', 'H', 'G', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG};
			
		}else if(val.length == 4)
		{
				cmd = new byte[]{'M', 'U', 'C', 'H', 'G', 'C', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String setId, byte[] val)
	{
		// The first two bytes of val follow "PCP".
		byte[] cmd = new byte[]{'P', 'C', 'P', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String setId, byte[] val)
	{
		// One value byte after "PBEQE".
		byte[] cmd = new byte[]{'P', 'B', 'E', 'Q', 'E', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String setId, byte[] val)
	{
		// One value byte after "PBEQA".
		byte[] cmd = new byte[]{'P', 'B', 'E', 'Q', 'A', val[0], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// Rejects lengths outside 1 to 3, then pads to three digits; for example, "5" gives
		// "PBEQT005".
		if(val.length < 1 || val.length > 3)
			return null;
		if(val.length == 1){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'T','0', '0', val[0], 0, 0, CHAR_SEG};
		}else if(val.length == 2){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'T', '0',val[0], val[1], 0, 0, CHAR_SEG};			
		}else {
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'T',val[0],val[1], val[2], 0, 0, CHAR_SEG};		
	   }       
		fillCrc(cmd);
		   return cmd;
	}

	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// The same padding with the prefix "PBEQOT"; for example, "30" gives "PBEQOT030".
		if(val.length < 1 || val.length > 3)
			return null;
		if(val.length == 1){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'O','T', '0', '0', val[0], 0, 0, CHAR_SEG};
		}else if(val.length == 2){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'O','T', '0',val[0], val[1], 0, 0, CHAR_SEG};			
		}else {
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'O','T',val[0],val[1], val[2], 0, 0, CHAR_SEG};		
	   }       
		fillCrc(cmd);
		   return cmd;
	}

	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd=null;
		// One or two bytes are padded to three digits, so "30" gives "PBEQP030".
		if(val.length < 1 || val.length > 2)
			return null;
		if(val.length == 1){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'P','0', '0',val[0], 0, 0, CHAR_SEG};
		}else{
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'P','0', val[0], val[1], 0, 0, CHAR_SEG};}
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = null;
		// Two or three bytes keep only the first two and get ".00" appended. Four bytes get a
		// trailing '0', so "58.4" gives "PBEQV58.40". Other lengths return null.
		if(val.length == 2 || val.length == 3){
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'V',val[0], val[1],'.','0','0', 0, 0, CHAR_SEG};
		}else if(val.length == 4){
			
			cmd = new byte[]{'P', 'B', 'E', 'Q', 'V',val[0], val[1],val[2],val[3],'0', 0, 0, CHAR_SEG};			
		}else 
		{
			return null;
		}       
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String setId, byte[] val)
	{
		
		byte[] cmd = null;
		// The same length rules as the PSDV builder, with the prefix "PBCV".
		if(val.length == 4){
				cmd = new byte[]{'P', 'B', 'C', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else if(val.length == 2 || val.length == 3){
				cmd = new byte[]{'P', 'B', 'C', 'V', val[0], val[1], '.','0', 0, 0, CHAR_SEG};
		}else 
		{
			return null;
		}
        fillCrc(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String setId, byte[] val)
	{
		byte[] cmd = null;
		// Four bytes are used as they are, and two bytes get ".0" appended. Three bytes are
		// rebuilt as '0', val[0], '.', val[2], so "5.5" gives "PBDV05.5"; the middle byte is
		// replaced by the '.' written here.
		if(val.length == 4){
				cmd = new byte[]{'P', 'B', 'D', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG};
		}else if(val.length == 2){
				cmd = new byte[]{'P', 'B', 'D', 'V', val[0], val[1], '.','0', 0, 0, CHAR_SEG};
		}else if(val.length == 3){
			cmd = new byte[]{'P', 'B', 'D', 'V','0', val[0], '.', val[2], 0, 0, CHAR_SEG};
	}else 
		{
			return null;
		}
        fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String setId, byte[] val)
	{
		// The first two bytes of val follow "POPM".
		byte[] cmd = new byte[]{'P', 'O', 'P', 'M', val[0], val[1], 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	
	
	

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String setId)
	{
		// Maps a setting id to the query frame whose reply holds that setting. No read builder
		// uses its parameters. Many ids share a query: QPIRI (segment 7) for source, input and
		// battery settings, QFLAG (segment 8) for the flag settings, QBEQI (segment 17) for
		// equalization, QLED (segment 18) for the LED settings, and QDOP (segment 21) for the
		// turn-off, capacity and interval settings. "sys_set_default" and
		// "bat_max_charging_current_0960" have no entry here, so they go to the error branch and
		// return null.
		byte[] cmd = null;  
		if("bse_output_source_priority".equals(setId))
			cmd = read_bse_output_source_priority(pn, devAddr, setId);
		else if("bse_ac_input_range".equals(setId))
			cmd = read_bse_ac_input_range(pn, devAddr, setId);
		else if("gd_bse_input_voltage".equals(setId))
			cmd = read_gd_bse_input_voltage(pn, devAddr, setId);
		else if("gd_bse_output_frequency".equals(setId))
			cmd = read_gd_bse_output_frequency(pn, devAddr, setId);
		else if("bat_battery_type".equals(setId))
			cmd = read_bat_battery_type(pn, devAddr, setId);
		else if("bat_battery_cut_off_voltage".equals(setId))
			cmd = read_bat_battery_cut_off_voltage(pn, devAddr, setId);
		else if("bat_charging_bulk_voltage".equals(setId))
			cmd = read_bat_charging_bulk_voltage(pn, devAddr, setId);
		else if("bat_charging_float_voltage".equals(setId))
			cmd = read_bat_charging_float_voltage(pn, devAddr, setId);
		else if("bat_max_charging_current".equals(setId))
			cmd = read_bat_max_charging_current(pn, devAddr, setId);
		else if("bat_maximum_battery_discharge_current".equals(setId))
			cmd = read_bat_maximum_battery_discharge_current(pn, devAddr, setId);
		else if("bat_ac_charging_current".equals(setId))
			cmd = read_bat_ac_charging_current(pn, devAddr, setId);
		else if("bat_charging_source".equals(setId))
			cmd = read_bat_charging_source(pn, devAddr, setId);
		else if("bat_battery_equalization".equals(setId))
			cmd = read_bat_battery_equalization(pn, devAddr, setId);
		else if("bat_activate_battery_equalization".equals(setId))
			cmd = read_bat_activate_battery_equalization(pn, devAddr, setId);
		else if("bat_equalization_time".equals(setId))
			cmd = read_bat_equalization_time(pn, devAddr, setId);
		else if("bat_equalization_time_out".equals(setId))
			cmd = read_bat_equalization_time_out(pn, devAddr, setId);
		else if("bat_equalization_period".equals(setId))
			cmd = read_bat_equalization_period(pn, devAddr, setId);
		else if("bat_equalization_voltage".equals(setId))
			cmd = read_bat_equalization_voltage(pn, devAddr, setId);
		else if("bat_battery_charging_voltage".equals(setId))
			cmd = read_bat_battery_charging_voltage(pn, devAddr, setId);
		else if("bat_battery_dischargevoltage".equals(setId))
			cmd = read_bat_battery_dischargevoltage(pn, devAddr, setId);
		else if("bse_ac_output_mode".equals(setId))
			cmd = read_bse_ac_output_mode(pn, devAddr, setId);
		else if("std_buzzer_ctrl_a".equals(setId))
			cmd = read_std_buzzer_ctrl_a(pn, devAddr, setId);
		else if("std_bypass_function_ctrl_b".equals(setId))
			cmd = read_std_bypass_function_ctrl_b(pn, devAddr, setId);
		else if("std_solar_feed_to_grid_ctrl_d".equals(setId))
			cmd = read_std_solar_feed_to_grid_ctrl_d(pn, devAddr, setId);
		else if("std_power_saving_function_ctrl_j".equals(setId))
			cmd = read_std_power_saving_function_ctrl_j(pn, devAddr, setId);
		else if("std_lcd_display_ctrl_k".equals(setId))
			cmd = read_std_lcd_display_ctrl_k(pn, devAddr, setId);
		else if("std_overload_restart_ctrl_u".equals(setId))
			cmd = read_std_overload_restart_ctrl_u(pn, devAddr, setId);
		else if("std_temperature_restart_ctrl_v".equals(setId))
			cmd = read_std_temperature_restart_ctrl_v(pn, devAddr, setId);
		else if("std_backlight_function_ctrl_x".equals(setId))
			cmd = read_std_backlight_function_ctrl_x(pn, devAddr, setId);
		else if("std_primary_source_alarm_ctrl_y".equals(setId))
			cmd = read_std_primary_source_alarm_ctrl_y(pn, devAddr, setId);
		else if("std_fault_code_record_ctrl_z".equals(setId))			
			cmd = read_std_fault_code_record_ctrl_z(pn, devAddr, setId);
		else if("sled_led_status".equals(setId))
			cmd = read_sled_led_status(pn, devAddr, setId);
		else if("sled_led_speed".equals(setId))
			cmd = read_sled_led_speed(pn, devAddr, setId);
		else if("sled_led_effect".equals(setId))
			cmd = read_sled_led_effect(pn, devAddr, setId);
		else if("sled_led_brightness".equals(setId))
			cmd = read_sled_led_brightness(pn, devAddr, setId);
		else if("sled_led_total_number_of_colors".equals(setId))
			cmd = read_sled_led_total_number_of_colors(pn, devAddr, setId);
		else if("sled_led_color".equals(setId))
			cmd = read_sled_led_color(pn, devAddr, setId);
		else if("sled_led_color_2".equals(setId))
			cmd = read_sled_led_color_2(pn, devAddr, setId);
		else if("sled_led_color_3".equals(setId))
			cmd = read_sled_led_color_3(pn, devAddr, setId);
		else if("bse_battery_voltage_time_turnoff".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_battery_discharge_time_turnoff".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bat_battery_recharge_capacity".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bat_battery_redischarge_capacity".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bat_battery_under_capacity".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_battery_capacity_turnoff".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_time_interval_turnon".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_time_interval_turnoff".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_turnoff_voltage".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_turnoff_capacity".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else if("bse_turnoff_time".equals(setId))
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, setId);
		else
		{
    	// Unknown id: logged at error level and null is returned.
    	if(Log.isError())
    		Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, setId);
    	
    	return null;
		}
    if(null == cmd)
    {
    	if(Log.isError())
    		Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, setId);
    	
    	return null;
    }
    
    // Logs only the id, since a read carries no value.
    if(Log.isDebug())
        Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, setId);
  
    return cmd;
	}
	/**
	 * The same bytes as the segment 21 fetch frame. Eleven ids share it, each reading its own
	 * field from that one reply.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'D', 'O', 'P', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	/**
	 * The same bytes as the segment 18 fetch frame; all eight LED readers build this identical
	 * frame.
	 */
	private byte[] read_sled_led_color(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_color_2(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_color_3(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_brightness(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_effect(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_speed(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_sled_led_status(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'L', 'E', 'D', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String setId)
	{
		// The same bytes as the segment 8 fetch frame; all ten flag readers build this identical
		// frame.
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}	
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}	
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}	
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}	
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}		
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}
	private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String setId)
	{
		// The same bytes as the segment 7 fetch frame, which most source and battery readers below
		// also build.
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String setId)
	{
		// The same bytes as the segment 17 fetch frame; all six equalization readers build this
		// identical frame.
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_period(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_time(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'B', 'E', 'Q', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_source(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_type(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String setId)
	{
		// The QPIRI frame again, also used by the input-range, input-voltage and output-frequency
		// readers that follow.
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String setId)
	{
		byte[] cmd = new byte[]{'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG};
        fillCrc(cmd);
		return cmd;
	}
	
}
