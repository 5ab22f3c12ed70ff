/*
 * Builds, checks and decodes the byte frames exchanged with one serial device model. Every frame
 * ends in two CRC bytes and a 0x0D terminator. fillCrc writes the CRC into two zero placeholders
 * of each outgoing command, and checkCrc recomputes it on a reply; both raise CRC bytes equal to
 * 0x28, 0x0D or 0x0A by one. Replies are checked one segment at a time by checkFormat4Segment and
 * joined by format, which respaces positions 6 and 9. parse later splits the joined bytes on 0x0D
 * into segments and on 0x20 into fields, all through stringSplit's hex text, while fieldCtrl and
 * ctrlRead turn a field id into one write or read command.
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

public class DevUrtuQone1936_03 extends DevUrtu
{
	/**
	 * Segment terminator. parse splits the joined reply on this byte, and fillCrc and checkCrc
	 * raise any CRC byte equal to it, so a checksum cannot cut a segment short.
	 */
	private static final byte	CHAR_SEG				= 13;
	/**
	 * Field separator inside a segment. format and parseSeg9 insert it after single bytes so that
	 * each byte becomes its own field.
	 */
	private static final byte	CHAR_FIELD				= 32;

	private static final int	HEAD					= 1;
	private static final int	TAIL					= 2;
	private static final int	DEVICE					= 4;
	private static final int	PREFIX_SUFFIX			= 4;

	/**
	 * 从云平台发出召唤的命令
	 **/
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		// Fourteen polling commands, each laid out as command bytes, two zero CRC placeholders and
		// the 0x0D terminator. The order matters: format singles out list positions 6 and 9,
		// checkFormat4Segment accepts segOff 0 to 13, and parse reads segment i from the i-th
		// 0x0D-terminated chunk.
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		byte[] byteCmd = new byte[] { (byte) 0x51, (byte) 0x50, (byte) 0x49, (byte) 0x00, (byte) 0x00,
				(byte) 0x0d };
		
		// fillCrc writes into byteCmd and returns that same array, so each command below is built
		// from a fresh array.
		byte[] fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);
		
		byteCmd = new byte[] { (byte) 0x51, (byte) 0x53, (byte) 0x49, (byte) 0x44, (byte) 0x00, (byte) 0x00,
				(byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x56, (byte) 0x46, (byte) 0x57, (byte) 0x00, (byte) 0x00,
				(byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x56, (byte) 0x46, (byte) 0x57, (byte) 0x32, (byte) 0x00,
				(byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x50, (byte) 0x49, (byte) 0x52, (byte) 0x49, (byte) 0x00,
				(byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x46, (byte) 0x4c, (byte) 0x41, (byte) 0x47, (byte) 0x00,
				(byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x50, (byte) 0x49, (byte) 0x47, (byte) 0x53, (byte) 0x00,
				(byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x50, (byte) 0x49, (byte) 0x47, (byte) 0x53, (byte) 0x32,
				(byte) 0x00, (byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x4D, (byte) 0x4F, (byte) 0x44, (byte) 0x00, (byte) 0x00,
				(byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x50, (byte) 0x49, (byte) 0x57, (byte) 0x53, (byte) 0x00,
				(byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x44, (byte) 0x49, (byte) 0x00, (byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x4D, (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43,
				(byte) 0x52, (byte) 0x00, (byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x4D, (byte) 0x55, (byte) 0x43, (byte) 0x48, (byte) 0x47,
				(byte) 0x43, (byte) 0x52, (byte) 0x00, (byte) 0x00, (byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		byteCmd = new byte[] { (byte) 0x51, (byte) 0x4F, (byte) 0x50, (byte) 0x4D, (byte) 0x00, (byte) 0x00,
				(byte) 0x0d };
		
		fillByteCmd = fillCrc(byteCmd);
		
		list.add(fillByteCmd);

		return list;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segOff, byte[] dat)
	{
		// Only segment 0 has a fixed length of 8 bytes: one leading byte, four payload bytes, two
		// CRC bytes and the terminator. The other segments are only CRC-checked before parsing.
		if(segOff == 0)
		{
			if(dat.length != 8)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, dat.length);
				}
				return false;
			}
			
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			// Every branch slices from offset 1 with length dat.length - 4, which drops the
			// leading byte, the CRC pair and the terminator; for the 8-byte segment 0 that leaves
			// bytes 1 to 4. After the CRC check, a null from the parser is the only failure
			// signal.
			UrtuSegmentVal val = parseSeg0(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 1)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg1(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 2)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg2(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 3)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg3(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 4)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg4(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 5)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg5(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 6)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal val = parseSeg6(dat, 1, dat.length - 4);
			
			if(val == null)
			{
				return false;
			}
			
			return true;
		}
		else if(segOff == 7)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (dat == null ||Net.byte2HexStr(dat).equals(""))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			UrtuSegmentVal val = parseSeg7(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 8)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// One exact 7-byte reply is swapped for a fixed 8-byte frame after its CRC has passed.
			// The substitute gets no CRC check of its own and yields four payload bytes from the
			// slice below. Segments 9 to 13 apply the same swap.
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			UrtuSegmentVal val = parseSeg8(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 9)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			// Unlike the other parsers, parseSeg9 respaces the payload byte by byte before field
			// parsing.
			UrtuSegmentVal val = parseSeg9(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 10)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			UrtuSegmentVal val = parseSeg10(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 11)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			
			UrtuSegmentVal val = parseSeg11(dat, 1, dat.length - 4);
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 12)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			UrtuSegmentVal val = parseSeg12(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		else if(segOff == 13)
		{
			if(!checkCrc(dat))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (Net.byte2HexStr(dat).equals("284E414B73730D"))
			{
				dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			UrtuSegmentVal val = parseSeg13(dat, 1, dat.length - 4);
			
			if (val == null)
			{
				return false;
			}
			
			return true;
		}
		
		// A segOff outside 0 to 13 is rejected.
		return false;
	}

	
	
	/**
     * 重写方法 数据组合
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {

        // Works in two passes: the first sizes the output exactly and the second copies into it.
        // The growth counted here for positions 6 and 9 must match what the second pass emits, or
        // arraycopy overruns the array or leaves trailing zeros. Position 9 grows from n to 2n - 4
        // bytes, so 8 becomes 12.
        int length = 0;

        for (int i = 0; i < cmds.size(); i++) {
            if(6 == i) {
            // id = 6 为 QPIGS，第 16 号字段逐字节插入空格
            	List<String> mchgc = stringSplit(cmds.get(i), (byte) 32);
            	// Each byte of field 16 later gains a trailing space, and the space that followed
            	// the field in the reply becomes the last of these, so the growth equals the
            	// field's byte count. The reply needs at least 17 space-separated fields, or
            	// get(16) throws.
            	length = length + cmds.get(i).length + Net.hex2bytesSpace(mchgc.get(16)).length;
            } else if (9 == i) {
            // id = 9 为 QPIWS  电源警告状态，专门处理
            	length = length + cmds.get(i).length + cmds.get(i).length - 4;
            } else {
	            length += cmds.get(i).length;
            }
        }

        byte[] result = new byte[length];

        int index = 0;

        for (int i = 0; i < cmds.size(); i++) {
        	
            if(6 == i) {
            // id = 6 为 QPIGS，第 16 号字段逐字节插入空格
            	List<String> mchgc = stringSplit(cmds.get(i), (byte) 32);
            	StringBuilder sb6 = new StringBuilder();
            	// Fields are rejoined with one space between them. Field 16 is instead written as
            	// each byte followed by a space, and it skips the separator step because its own
            	// last space takes that place.
            	for (int j = 0; j < mchgc.size(); j++) {
            		if(j == 16) {
            			byte[] temp = Net.hex2bytesSpace(mchgc.get(j));
            			StringBuilder sb7 = new StringBuilder();
            			for (byte temp2 : temp) {
            				sb7.append(Misc.printf2Str("%02X", temp2));
            				sb7.append(Misc.printf2Str("%02X", (byte) 32));
            			}
            			mchgc.set(j, sb7.toString());
            			sb6.append(mchgc.get(j));
            		} else {
            			sb6.append(mchgc.get(j));
            			
            			// No space goes after the last field, which ends with the CRC pair and
            			// terminator as hex.
            			if(j != mchgc.size() - 1) {
            				sb6.append(Misc.printf2Str("%02X", (byte) 32));
            			}
            		}
            		
            		
            	}
            	
            	System.arraycopy(Net.hex2bytesSpace(sb6.toString()), 0, result, index, Net.hex2bytesSpace(sb6.toString()).length);
            	// index advances by the rebuilt length, which exceeds the raw length by the
            	// field-16 byte count, the same amount the sizing pass added.
            	index += Net.hex2bytesSpace(sb6.toString()).length;
            } else if(9 == i) {
            // id = 9 为 QPIWS  电源警告状态，专门处理
            	
            	byte[] temp = cmds.get(i);
            	
            	// Worked size for an 8-byte frame: the first byte, then bytes 1 to 4 each followed
            	// by a space (8 bytes), then the last three bytes (CRC pair and terminator)
            	// unchanged. That is 12 bytes, matching 2n - 4 from the sizing pass.
            	int length1 = cmds.get(i).length - 4;
            	byte[] tempOld = new byte[length1];
            	
            	System.arraycopy(temp, 1, tempOld, 0, length1);
            	
            	StringBuilder sb7 = new StringBuilder();
            	
                sb7.append(Misc.printf2Str("%02X", temp[0]));
            	
            	for (int j = 0; j < tempOld.length; j++) {
                    sb7.append(Misc.printf2Str("%02X", tempOld[j]));
                    sb7.append(Misc.printf2Str("%02X", (byte) 32));
            	}
            	sb7.append(Misc.printf2Str("%02X", temp[temp.length - 3]));
            	sb7.append(Misc.printf2Str("%02X", temp[temp.length - 2]));
            	sb7.append(Misc.printf2Str("%02X", temp[temp.length - 1]));

            	System.arraycopy(Net.hex2bytesSpace(sb7.toString()), 0, result, index, Net.hex2bytesSpace(sb7.toString()).length);
                index += Net.hex2bytesSpace(sb7.toString()).length;
                
            } else {
            	// All other positions are copied unchanged.
            	System.arraycopy(cmds.get(i), 0, result, index, cmds.get(i).length);
            	index += cmds.get(i).length;
            }
            
        }

        return result;
    }
	
	/**
	 * 解析全部分段数据
	 **/
	@Override
	public DevData parse(byte[] dat)
	{
		// Reads joined reply bytes as format produces them: they are split on 0x0D into one chunk
		// per segment definition in this.seg. There must be at least that many chunks, or
		// segs.get(i) throws.
		DevDataUrtu091E data = new DevDataUrtu091E(this, dat);
		// seg here is still the inherited field; the local String seg declared below shadows it
		// only from that line on.
		data.seg = new UrtuSegmentVal[seg.length];
		
		UrtuSegment segDef;
		UrtuSegmentVal segVal;
		String seg = null;
		
		// 全部分段数据, 以\r为结尾，标志分段域的结尾
		List<String> segs = stringSplit(dat, CHAR_SEG);
		
		for (int i = 0; i < this.seg.length; i++)
		{
			segDef = this.seg[i];
			segVal = new UrtuSegmentVal();
			
			segVal.field = new Object[segDef.field.length];
			
			seg = segs.get(i);
			
			// The chunk has already lost its 0x0D to the split.
			byte[] segTemp = Net.hex2bytesSpace(seg);
			
			// Dropping the first byte and the last two (the CRC pair) leaves the payload. An
			// 8-byte frame arrives as a 7-byte chunk and yields bytes 1 to 4, the same slice
			// parseSegN takes with len - 4 on the whole frame.
			int length1 = segTemp.length - 3;
            byte[] temp = new byte[length1];
            
            System.arraycopy(segTemp, 1, temp, 0, length1);

			List<String> fields = stringSplit(temp, CHAR_FIELD);
			
			// j walks the split fields and k walks the field definitions. An empty field, as
			// between two adjacent spaces, still uses up one definition slot and stores "-".
			for (int j = 0, k = 0; j < fields.size(); j++)
			{
				if (fields.get(j) == null || fields.get(j).length() <= 0)
				{
					segVal.field[k] = "-";
					k++;
				}
				else
				{
					Field fieldDef = segDef.field[k];
					Object val;
					
					// A _tem definition takes no reply field: it is decoded from the whole input
					// at offset 0 into slot k, and the current field goes to slot k + 1. j-- then
					// makes the loop visit the same field again, which decodes it once more into
					// that slot and advances k. A definition must follow every _tem one, since
					// segDef.field[k] is read right after k++.
					if(fieldDef.struct.toString().endsWith("_tem")) {
						segVal.field[k] = fieldDef.struct.decode(dat, 0);
						k++;
						val = segDef.field[k].struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						segVal.field[k] = val;
						j--;
					} else {
						val = fieldDef.struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						segVal.field[k] = val;
						k++;
					}
					
				}

			}
			
			data.seg[i] = segVal;
		}
		
		return data;
	}
	
	/**
	 * Copies len bytes from off and hands them to parseUrtuSegmentField with segment index 0 and
	 * the space separator. parseSeg1 to parseSeg13 differ only in the index, except parseSeg9.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(0, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(1, datTemp, CHAR_FIELD);
	}
	
	public final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(2, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(3, datTemp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(4, datTemp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(5, datTemp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(6, datTemp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];
		
		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(7, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];
		
		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(8, datTemp, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		StringBuilder sb = new StringBuilder();
		
		// Appends a space after every payload byte so each byte becomes its own field. For
		// example, payload A B C D turns into A, space, B, space, C, space, D, space, which is 8
		// bytes from 4.
		for (int j = 0; j < len; j++) {
            sb.append(Misc.printf2Str("%02X", datTemp[j]));
            sb.append(Misc.printf2Str("%02X", (byte) 32));
        }
    	
    	byte[] temp = Net.hex2bytesSpace(sb.toString());
    	
		return this.parseUrtuSegmentField(9, temp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(10, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(11, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg12(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(12, datTemp, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] dat, int off, int len)
	{
		byte[] datTemp = new byte[len];

		System.arraycopy(dat, off, datTemp, 0, len);
		
		return this.parseUrtuSegmentField(13, datTemp, CHAR_FIELD);
	}
	
	public final boolean checkCrc(byte[] dat)
	{
		// The input must hold more than the CRC pair and terminator; null or shorter input returns
		// false instead of throwing.
		if(dat == null || dat.length < 4)
		{
			return false;
		}
		
		// The CRC covers everything before the last three bytes and then gets the same byte
		// raising as fillCrc. A reply passes only if its sender raised its CRC bytes the same way.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		
		for(int i = 0; i < crc.length; ++i)
		{
			if(crc[i] == (byte)0x28 || crc[i] == (byte)0x0D || crc[i] == (byte)0x0A)
			{
				crc[i] += 1;
			}
		}
		
		// Both sides go through Net.byte2short, so the byte order expected on the wire is whatever
		// Net.short2byte produces in fillCrc.
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}
	
	public static final byte[] fillCrc(byte[] dat)
	{
		// The caller must leave two placeholder bytes before one final byte. The CRC of the first
		// length - 3 bytes overwrites the placeholders in place, and the same array is returned.
		// For example, in a 6-byte command the CRC covers bytes 0 to 2 and is written to bytes 3
		// and 4.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		
		for(int i = 0; i < crc.length; ++i)
		{
			// A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one. 0x0D is CHAR_SEG, which
			// would otherwise split the frame in parse.
			if(crc[i] == (byte)0x28 || crc[i] == (byte)0x0D || crc[i] == (byte)0x0A)
			{
				crc[i] += 1;
			}
		}

		System.arraycopy(crc, 0, dat, dat.length - 3, 2);

		return dat;
	}
	
	/**
	 * <p> 分割字符串，并返回各通道 hex 格式数据
	 *
	 * @param bytes
	 * 			字节数据
	 * @param regex
	 * 			以该字符切割分段
	 * @return List<String>
	 */
	private List<String> stringSplit(byte[] bytes, byte regex) {

		
		// Each byte becomes two uppercase hex digits plus a space, so the separator's hex can only
		// match a whole byte. For example, bytes 31 20 32 give "31 20 32 ", which splits on "20"
		// into "31 " and " 32 " and is then stripped to "31" and "32". Negative bytes still print
		// as two digits because Formatter treats a Byte argument as unsigned for %X.
		String hex = "";
		
		Object[] args = new Object[bytes.length];
		StringBuilder hexCode = new StringBuilder();
		
		for (int i = 0; i < bytes.length; i++) {
            hexCode.append("%02X ");
            args[i] = bytes[i];
        }
		
		hex = String.format(hexCode.toString(), args);

		String regex2 = String.format("%02X", regex);
		
		List<String> list = new ArrayList<>(Arrays.asList(hex.split(regex2)));
		// Whitespace is stripped only after splitting, so each field string is contiguous hex and
		// an empty field comes out as an empty string.
		list.replaceAll((s) -> s.replaceAll("\\s", ""));
		
		return list;
	}

	
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd)
	{
		byte[] orderCmd;
		
		// Each supported id maps to one builder that takes the raw value bytes in cmd. A builder
		// returns null when cmd has a length it does not accept, and that null is logged below the
		// same way as an unknown id.
		if ("bse_output_source_priority".equals(id))
		{
			orderCmd = ctrl_bse_output_source_priority(pn, devaddr, id, cmd);
		}
		else if ("grd_ac_input_range".equals(id))
		{
			orderCmd = ctrl_bse_ac_input_range(pn, devaddr, id, cmd);
		}
		else if ("grd_output_voltage".equals(id))
		{
			orderCmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, cmd);
		}
		else if ("grd_output_frequency".equals(id))
		{
			orderCmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, cmd);
		}
		else if ("bat_battery_type".equals(id))
		{
			orderCmd = ctrl_bat_battery_type(pn, devaddr, id, cmd);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			orderCmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, cmd);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			orderCmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, cmd);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			orderCmd = ctrl_bat_charging_float_voltage(pn, devaddr, id, cmd);
		}
		else if ("bat_max_charging_current".equals(id))
		{
			orderCmd = ctrl_bat_max_charging_current(pn, devaddr, id, cmd);
		}
		else if ("bat_ac_charging_current".equals(id))
		{
			orderCmd = ctrl_bat_ac_charging_current(pn, devaddr, id, cmd);
		}
		else if ("bat_mac_charging_current".equals(id))
		{
			orderCmd = ctrl_bat_mac_charging_current(pn, devaddr, id, cmd);
		}
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			}
			return null;
		}

		if(orderCmd  == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}
		else
		{
			if(Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			}
		}
		
		return orderCmd;
	}

	/**
	 * cmd must hold at least three bytes, or indexing throws; any bytes past the third are
	 * ignored.
	 */
	private byte[] ctrl_bat_mac_charging_current(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] orderCmd = new byte[] { (byte) 0x4D, (byte) 0x4E, (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43,
				cmd[0], cmd[1], cmd[2], (byte) 0x00, (byte) 0x00, (byte) 0x0d };

		byte[] bs = fillCrc(orderCmd);

		return bs;

	}
	
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] cmd) {

		// Accepts two or three value bytes. With two, a fixed 0x30 is put in front so the value
		// part is always three bytes: {a, b} becomes 0x30, a, b.
		if (cmd.length <= 1 || cmd.length >= 4) {

			return null;

		}

		byte[] orderCmd;

		if (cmd.length == 2) {

			orderCmd = new byte[] { (byte) 0x4D, (byte) 0x55, (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43,
					(byte) 0x30, cmd[0], cmd[1], (byte) 0x00, (byte) 0x00, (byte) 0x0d };
		} else {

			orderCmd = new byte[] { (byte) 0x4D, (byte) 0x55, (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43,
					cmd[0], cmd[1], cmd[2], (byte) 0x00, (byte) 0x00, (byte) 0x0d };

		}

		byte[] bs = fillCrc(orderCmd);

		return bs;

	}

	/**
	 * Reads exactly three value bytes; a shorter cmd throws.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		
		byte[] orderCmd = new byte[] {(byte)0x4D, (byte)0x43, (byte)0x48, (byte)0x47, (byte)0x43, 
				cmd[0], cmd[1], cmd[2], (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
	}

	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		

		// Accepts two to four value bytes. With two or three, only cmd[0] and cmd[1] are used,
		// followed by fixed 0x2E 0x30, so a third byte is dropped; with four, all are copied.
		// Either way the frame is 11 bytes.
		if (cmd.length <= 1 || cmd.length >= 5) {

			return null;

		}

		byte[] orderCmd;

		if (cmd.length == 2 || cmd.length == 3) {

			orderCmd = new byte[] { (byte) 0x50, (byte) 0x42, (byte) 0x46, (byte) 0x54, cmd[0], cmd[1],
					(byte) 0x2E, (byte) 0X30, (byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else if (cmd.length == 4) {
			orderCmd = new byte[] { (byte) 0x50, (byte) 0x42, (byte) 0x46, (byte) 0x54, cmd[0], cmd[1], cmd[2], cmd[3],
					(byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else {

			return null;

		}

		byte[] bs = fillCrc(orderCmd);

		return bs;

	}

	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] cmd) {

		// Same length rules and layout as the float-voltage builder, with its own prefix.
		if (cmd.length <= 1 || cmd.length >= 5) {

			return null;

		}

		byte[] orderCmd;

		if (cmd.length == 2 || cmd.length == 3) {

			orderCmd = new byte[] { (byte) 0x50, (byte) 0x43, (byte) 0x56, (byte) 0x56, cmd[0], cmd[1], (byte) 0x2E,
					(byte) 0X30, (byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else if (cmd.length == 4) {
			orderCmd = new byte[] { (byte) 0x50, (byte) 0x43, (byte) 0x56, (byte) 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
					(byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else {

			return null;

		}

		byte[] bs = fillCrc(orderCmd);

		return bs;

	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		
		// Same length rules and layout as the float-voltage builder, with its own prefix.
		if (cmd.length <= 1 || cmd.length >= 5) {

			return null;

		}

		byte[] orderCmd;

		if (cmd.length == 2 || cmd.length == 3) {

			orderCmd = new byte[] { (byte) 0x50, (byte) 0x53, (byte) 0x44, (byte) 0x56, cmd[0], cmd[1], (byte) 0x2E,
					(byte) 0X30, (byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else if (cmd.length == 4) {
			orderCmd = new byte[] { (byte) 0x50, (byte) 0x53, (byte) 0x44, (byte) 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
					(byte) 0x00, (byte) 0x00, (byte) 0x0d };

		} else {

			return null;

		}

		byte[] bs = fillCrc(orderCmd);

		return bs;

	}

	/**
	 * Takes cmd[0] and cmd[1] and ignores any further bytes. The frequency, ac-range and
	 * output-priority builders use the same two-byte value layout with their own prefixes.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		
		byte[] orderCmd = new byte[] {(byte)0x50, (byte)0x42, (byte)0x54, cmd[0], cmd[1], (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
		
	}

	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] orderCmd = new byte[] { (byte) 0x46, cmd[0], cmd[1], (byte) 0x00, (byte) 0x00, (byte) 0x0d };
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
	}
	
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		
		// Needs four value bytes, or indexing throws.
		byte[] orderCmd = new byte[] {(byte)0x50, (byte)0x4F, (byte)0x50, (byte)0x56, 
				cmd[0], cmd[1], cmd[2], cmd[3], (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
		
	}

	/** 
	 * PGR01 PGR11 PGR21
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] cmd) {
		
		byte[] orderCmd = new byte[] {(byte)0x50, (byte)0x47, (byte)0x52, cmd[0], cmd[1], (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
	}

	/**
	 * POP01 POP11 POP11
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] cmd) {
		
		byte[] orderCmd = new byte[] {(byte)0x50, (byte)0x4F, (byte)0x50, cmd[0], cmd[1], (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
	}

	
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] orderCmd;
		
		// Every supported id yields the same fixed read command. bat_mac_charging_current, which
		// fieldCtrl can write, is not in this list and is rejected here.
		if ("bse_output_source_priority".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("grd_ac_input_range".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("grd_output_voltage".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("grd_output_frequency".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_battery_type".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_max_charging_current".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else if ("bat_ac_charging_current".equals(id))
		{
			orderCmd = read_device_rating_Information(pn, devaddr, id);
		}
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if(orderCmd  == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}
		else
		{
			if(Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
		}
		
		return orderCmd;
	}
	
	private byte[] read_device_rating_Information(String pn, byte devaddr, String id) {
		
		// Built fresh on each call because fillCrc writes into the array it is given.
		byte[] orderCmd = new byte[] {(byte)0x51, (byte)0x50, (byte)0x49, (byte)0x52, (byte)0x49, (byte)0, (byte)0, (byte)0x0d};
		
		byte[] bs = fillCrc(orderCmd);
		
		return bs;
	}
}
