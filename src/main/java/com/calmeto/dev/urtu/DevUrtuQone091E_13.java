/*
 * Talks to a device over a framed byte protocol in which every frame ends with two CRC bytes and a
 * 0x0D terminator. It builds the polling queries, the per-field write frames and a single read
 * query. It checks each reply segment by CRC and by parsing it through the inherited segment
 * definitions, and joins the segments into one PDU in format. parse decodes a PDU into a
 * DevDataUrtu091E by splitting it on 0x0D and then on 0x20. Because parse splits on 0x0D, fillCrc
 * and checkCrc never leave that value in a CRC byte, which keeps each segment whole.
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
 * Driver built on DevUrtu, whose seg array of segment definitions (each with a field array) and
 * whose parseUrtuSegmentField method the methods below rely on.
 */
public class DevUrtuQone091E_13 extends DevUrtu{
	/**
	 * 分隔符
	 * 		头(0)
	 */
	private final static byte CHAR_SEG=(byte)0x0d;
	/**
	 * 分隔符
	 * 		属性(1)
	 */
	private final static byte CHAR_FIELD=(byte)0x20;
	
	/** 首部长度*/
	private final static int HEAD=1;
	/** 尾部长度*/
	private final static int TAIL=2;
	
	/**设备类型*/
	private final static int DEVICE=4;
	/** 头尾字符数*/
	private final static int PREFIX_SUFFIX = 4;

	/**
	 * Builds the same fixed polling sequence for any pn and devaddr: fifteen queries, each ending
	 * in two zero bytes and 0x0D. fillCrc overwrites those two zero bytes in place with the CRC of
	 * everything before them, so every array must keep that tail shape. checkFormat4Segment
	 * accepts segment indices 0 to 14, the same count.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds=new ArrayList<byte[]>();
		
		// For this six-byte command the CRC covers bytes 0 to 2 and is written into bytes 3 and 4,
		// leaving 0x0D in byte 5.
		byte[] cmd0=new byte[] {0x51,0x50,0x49,0x00,0x00,0x0D};fillCrc(cmd0);cmds.add(cmd0);//开机检测指令
		byte[] cmd1=new byte[] {0x51,0x49,0x44,0x00,0x00,0x0D};fillCrc(cmd1);cmds.add(cmd1);//读取并查询本机的机型编号
		byte[] cmd2=new byte[] {0x51,0x53,0x49,0x44,0x00,0x00,0x0D};fillCrc(cmd2);cmds.add(cmd2);//读取并查询本机命名的子页本
		byte[] cmd3=new byte[] {0x51,0x56,0x46,0x57,0x00,0x00,0x0D};fillCrc(cmd3);cmds.add(cmd3);//读取并查询本机固件版本
		byte[] cmd4=new byte[] {0x51,0x56,0x46,0x57,0x32,0x00,0x00,0x0D};fillCrc(cmd4);cmds.add(cmd4);//读取并查询本机固件版本
		byte[] cmd5=new byte[] {0x51,0x50,0x49,0x52,0x49,0x00,0x00,0x0D};fillCrc(cmd5);cmds.add(cmd5);//读取并查询额定标准
		byte[] cmd6=new byte[] {0x51,0x46,0x4C,0x41,0x47,0x00,0x00,0x0D};fillCrc(cmd6);cmds.add(cmd6);//查询本机状态参数
		byte[] cmd7=new byte[] {0x51,0x50,0x49,0x47,0x53,0x00,0x00,0x0D};fillCrc(cmd7);cmds.add(cmd7);//查询本机控制参数
		byte[] cmd8=new byte[] {0x51,0x50,0x49,0x47,0x53,0x32,0x00,0x00,0x0D};fillCrc(cmd8);cmds.add(cmd8);//查询本机控制参数
		byte[] cmd9=new byte[] {0x51,0x4D,0x4F,0x44,0x00,0x00,0x0D};fillCrc(cmd9);cmds.add(cmd9);//查询本机工作方式
		byte[] cmd10=new byte[] {0x51,0x50,0x49,0x57,0x53,0x00,0x00,0x0D};fillCrc(cmd10);cmds.add(cmd10);//查询本机额定参数
		byte[] cmd11=new byte[] {0x51,0x44,0x49,0x00,0x00,0x0D};fillCrc(cmd11);cmds.add(cmd11);//查询本机故障报警状态位置
		byte[] cmd12=new byte[] {0x51,0x4D,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};fillCrc(cmd12);cmds.add(cmd12);//充电设备与常规负载快速查询
		byte[] cmd13=new byte[] {0x51,0x4D,0x55,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};fillCrc(cmd13);cmds.add(cmd13);//非充电设备与常规负载快速查询
		byte[] cmd14=new byte[] {0x51,0x4F,0x50,0x4D,0x00,0x00,0x0D};fillCrc(cmd14);cmds.add(cmd14);//查询配置充电电压、电流
		
		return cmds;
	}
	/**
	 * Validates one reply according to its segment index. Each accepted index checks the CRC
	 * first. It then requires the matching parseSegN to return non-null, passing start HEAD and
	 * length data.length-4, so the head byte and the last three bytes (CRC and terminator) are
	 * excluded.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] data) {
		if(segIndex==0) {
			// Segment 0 must be exactly eight bytes, so parseSeg0 sees bytes 1 to 4, a length of
			// 8-4 = 4.
			if(data.length!=8)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, data.length);
				return false;
			}
			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg0(data, HEAD, data.length-4) == null) return false;
			
			return true;
		}
		
		
		else if(segIndex==1) {
			// Segment 1 rejects a null reply and the fixed seven-byte pattern outright, whereas
			// segments 9 to 14 accept that same pattern by substituting a frame.
			if(data!=null&&!Net.byte2HexStr(data).equals("284E414B73730D"))
			{	
				if(!checkCrc(data))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				if(parseSeg1(data, HEAD, data.length-4) == null) return false;
				
				return true;
			} else
			{
				if(Log.isDebug()) Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
		}
		else if(segIndex==2) {
			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg2(data, HEAD, data.length-4) == null) return false;
			
			return true;
		}
		else if(segIndex==3) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg3(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==4) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg4(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==5) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg5(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==6) {
			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg6(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==7) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(parseSeg7(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==8) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			// A null reply, or one whose hex form is empty, is swapped for the fixed eight-byte
			// frame before parsing. The CRC check above has already run on the original reply.
			if(data==null||Net.byte2HexStr(data).equals(""))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg8(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==9) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			// The substitution runs after the CRC check, so the seven-byte pattern must itself
			// pass checkCrc. The eight-byte replacement is then parsed without a CRC check, giving
			// parseSeg9 bytes 1 to 4.
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg9(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==10) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg10(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==11) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg11(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==12) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg12(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==13) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg13(data, HEAD, data.length-4) == null) return false;
		
			return true;
		}
		else if(segIndex==14) {

			if(!checkCrc(data))
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			if(Net.byte2HexStr(data).equals("284E414B73730D"))
			{
				data=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
			}
			if(parseSeg14(data, HEAD, data.length-4) == null) return false;
			
			return true;
		
		}
		// Any segment index outside 0 to 14 is rejected.
		return false;
	}
	
	/**
	 * Joins reply segments into one array in two passes: the first sums the output size and the
	 * second copies. Segments 7 and 10 are widened so that single bytes become separate fields;
	 * every other segment is copied unchanged. bb is sized by the first pass, so any change to the
	 * widening in one pass must be matched in the other.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		int l=0;
		for (int i = 0; i < segments.size(); i++) 
		{
			if(7==i)
			{
				// Segment 7 must yield at least 17 tokens when split on 0x20, because token 16 is
				// read.
				List<String> list=stringSplit(segments.get(7),CHAR_FIELD);
				l+= segments.get(i).length;
				// Reserves one extra byte per byte of token 16, room for the 0x20 the copy pass
				// writes after each of those bytes.
				l+=(Net.hex2bytesSpace(list.get(16)).length);//补全
			}
			else if(10==i) {
				l+= segments.get(i).length;
				// Segment 10 grows by length-4, because each of its length-4 data bytes gains a
				// following 0x20. A ten-byte segment gains six bytes, 16 in all.
				l+=(segments.get(i).length-4);//补全
			}
			else
			{
				l+= segments.get(i).length;
			}
			
		}

		byte[] bb=new byte[l];
		int o=0;
		for (int i = 0; i < segments.size(); i++) 
		{
			if(7==i)
			{
				// Rebuilds segment 7 as a hex string with 0x20 between tokens. The exception is
				// token 16, whose bytes are each followed by 0x20; the last of these serves as
				// that token's separator, so no further separator is appended after it.
				List<String> list=stringSplit(segments.get(i),CHAR_FIELD);
				StringBuilder sb = new StringBuilder();
				
				for (int j = 0; j < list.size(); j++) {
					if(j==16) {
						byte[] timer=Net.hex2bytesSpace(list.get(j));
						StringBuilder sbb = new StringBuilder();
						for (byte b : timer) {
							sbb.append(Misc.printf2Str("%02X", b));
							sbb.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						list.set(j, sbb.toString());
						sb.append(list.get(j));
					}
					else {
					sb.append(list.get(j));
					if(j!=list.size()-1) {
						sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
					}
					}
				}
				
				// The rebuilt hex string's byte length is both the amount copied and the advance
				// of o.
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, bb, o, Net.hex2bytesSpace(sb.toString()).length);
				o+=Net.hex2bytesSpace(sb.toString()).length;
			}
			else if(10==i) {
				byte[] seg=segments.get(i);
				// 本段数据长度
				int dat_len = segments.get(i).length - 4;
				byte[] dat = new byte[dat_len];
				// The data bytes run from index 1 to length-4. The last three bytes (two CRC bytes
				// and the terminator) are appended unchanged after the widened data.
				System.arraycopy(seg, 1, dat, 0, dat_len);
				StringBuilder sb = new StringBuilder();
				// The head byte is copied as it is, ahead of the widened data.
				sb.append(Misc.printf2Str("%02X", seg[0]));
				for (byte b : dat) { 
					sb.append(Misc.printf2Str("%02X", b));
					sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				sb.append(Misc.printf2Str("%02X", seg[seg.length - 3]));//crc高
				sb.append(Misc.printf2Str("%02X", seg[seg.length - 2]));//crc低
				sb.append(Misc.printf2Str("%02X", seg[seg.length - 1]));//结尾
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, bb, o, Net.hex2bytesSpace(sb.toString()).length);
				o+=Net.hex2bytesSpace(sb.toString()).length;
			}
			else
			{
				// Other segments are copied unchanged, including their CRC and terminator.
				System.arraycopy(segments.get(i), 0, bb, o, segments.get(i).length);
				o+=segments.get(i).length;
			}
			
		}
		return bb;
	}
	
	/**
	 * Decodes a joined PDU into a DevDataUrtu091E holding one UrtuSegmentVal per entry of the
	 * inherited seg array. The PDU is split on 0x0D, so token i is segment i without its
	 * terminator, and the PDU must yield at least seg.length tokens. Each segment then loses its
	 * head byte and two CRC bytes, is split on 0x20, and its fields are filled in definition
	 * order. No CRC is checked here.
	 */
	@Override
	public DevData parse(byte[] pdu) {
		DevDataUrtu091E d=new DevDataUrtu091E(this, pdu);
		d.seg=new UrtuSegmentVal[seg.length];
		
		List<String> list=stringSplit(pdu,CHAR_SEG);
		
		for (int i = 0; i < seg.length; i++) //段
		{
			UrtuSegment s=seg[i];
			d.seg[i]=new UrtuSegmentVal();
			d.seg[i].field=new Object[s.field.length];
			
			byte[] segByte=Net.hex2bytesSpace(list.get(i));

			// A segment of three bytes or fewer has no field bytes, and its field array keeps
			// nulls. For example, a seven-byte frame arrives here as six bytes, with the
			// terminator gone, and yields three field bytes.
			if(segByte.length-(HEAD+TAIL) > 0) {
				byte[] seg = new byte[segByte.length - (HEAD+TAIL)];
				System.arraycopy(segByte, HEAD, seg, 0, segByte.length - (HEAD+TAIL));
				List<String> segField=stringSplit(seg,CHAR_FIELD);
				// j walks the field definitions and k walks the tokens; they drift apart only at
				// _tem fields. There must not be more non-empty tokens than remaining definitions,
				// since s.field[j] is indexed directly.
				int j = 0;
				for (int k = 0; k < segField.size(); k++) {//字段
					// Empty tokens, from adjacent separators, store "-" and advance j.
					if (segField.get(k) == null || segField.get(k).length() <= 0) {
						d.seg[i].field[j++] = "-";
						continue;
					}
					Field f = s.field[j];
					String ss = f.struct.toString();
					// A field whose struct string ends in _tem consumes no token. It is decoded
					// from offset 0 of the whole pdu, and the next field is decoded from the
					// current token. k is then stepped back, so the loop revisits this token for
					// that next field, decodes it again and advances j. A _tem field therefore
					// must not be the last definition.
					if (ss.endsWith("_tem")) {
						d.seg[i].field[j] = f.struct.decode(pdu, 0);
						Object vv = s.field[++j].struct.decode(Net.hex2bytesSpace(segField.get(k)), 0);
						d.seg[i].field[j] = vv;
						k--;
					} else {
						Object v = f.struct.decode(Net.hex2bytesSpace(segField.get(k)), 0);
						d.seg[i].field[j] = v;
						j++;
					}
				}
			}
		}
		return d;
	}
	
	/**
	 * Copies length bytes from start and parses them as segment 0's fields, split on 0x20.
	 * checkFormat4Segment passes exactly the bytes between the head byte and the CRC.
	 */
	private final  UrtuSegmentVal parseSeg0(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(0, data,CHAR_FIELD);
	}
	/**
	 * Same copy-then-parse as parseSeg0 for its own segment index; the other parseSegN methods
	 * differ only in that index, except parseSeg10.
	 */
	private final  UrtuSegmentVal parseSeg1(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(1, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg2(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(2, data,CHAR_FIELD);
	}
	
	public final  UrtuSegmentVal parseSeg3(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(3, data,CHAR_FIELD);
	}
	
	private final  UrtuSegmentVal parseSeg4(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(4, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg5(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(5, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg6(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(6, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg7(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(7, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg8(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(8, data,CHAR_FIELD);
	}
	
	private final  UrtuSegmentVal parseSeg9(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(9, data,CHAR_FIELD);
	}
	/**
	 * Inserts 0x20 after every byte before parsing, so each byte is parsed as its own field,
	 * matching the widening format applies to segment 10. For example, bytes AA BB become AA 20 BB
	 * 20.
	 */
	private final  UrtuSegmentVal parseSeg10(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			sb.append(Misc.printf2Str("%02X", data[i]));
			sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		byte[] newData=Net.hex2bytesSpace(sb.toString());
		return parseUrtuSegmentField(10,newData,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg11(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(11, data,CHAR_FIELD);
	}

	private final  UrtuSegmentVal parseSeg12(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(12, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg13(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(13, data,CHAR_FIELD);
	}
	private final  UrtuSegmentVal parseSeg14(byte[] seg,int start,int length) {
		byte[] data=new byte[length];
		System.arraycopy(seg, start, data, 0, length);
		return parseUrtuSegmentField(14, data,CHAR_FIELD);
	}
	
	/** CRC校验, CRC字节为0x28/0x0D/0x0A时加1*/
	public final  boolean checkCrc(byte[] pdu) {
		
		// Recomputes the CRC over all bytes except the last three and applies the same byte bump
		// as fillCrc. It then compares the result with the two bytes stored at length-3, so the
		// frame needs at least three bytes.
		byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length- 1 - TAIL));
		for (int i = 0; i < crc.length; i++) {
			// A computed byte of 0x0D would equal the separator parse splits on, so 0x0D, 0x28 and
			// 0x0A are each raised by one. Received frames pass only if their sender applied the
			// same rule.
			if(crc[i]==0x28||crc[i]==0x0D||crc[i]==0x0A) {
				crc[i]++;
			}
		} 
		return Net.byte2short(pdu, pdu.length - 1 - TAIL) == Net.byte2short(crc, 0);
	}
	
	/**
	 * Writes the adjusted CRC of bytes 0 to length-4 into bytes length-3 and length-2 of the same
	 * array and returns that array. For example, an eight-byte command gets the CRC of bytes 0 to
	 * 4 in bytes 5 and 6, with 0x0D staying in byte 7.
	 */
	public static final  byte[] fillCrc(byte[] pdu) {
		
		byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length- 1 - TAIL));
		for (int i = 0; i < crc.length; i++) {
			if(crc[i]==0x28||crc[i]==0x0D||crc[i]==0x0A) {
				crc[i]++;
			}
		} 
		System.arraycopy(crc, 0, pdu, pdu.length - 3, 2);
		return pdu;
	}
	
	
	/**
	 * Splits bytes on a separator byte by way of hex text. Each byte becomes two hex digits and a
	 * space, the text is split on the separator's two digits, and the spaces are stripped. The
	 * space after every byte means a match can only be a whole byte. String.split drops trailing
	 * empty tokens but keeps leading and inner ones, which parse stores as "-". For example, AA BB
	 * 20 CC split on 0x20 gives AABB and CC.
	 */
	private List<String> stringSplit(byte[] dat,byte split){
		Object[] os=new Object[dat.length];
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < dat.length; i++) { // 字节转16进制数字格式的字符串
			sb.append("%02X ");
			os[i]=dat[i];
		}
		String ss=String.format(sb.toString(), os);
		String s=String.format("%02X", split);
		List<String> list = new ArrayList<>(Arrays.asList(ss.split(s)));//除去空格
		list.replaceAll(e->e.replaceAll("\\s", ""));
		return list;
	}
	
	/**
	 * Maps a field name to the builder of its write frame. Each builder places bytes of data into
	 * fixed slots after a fixed prefix and calls fillCrc. An unknown name, or a builder returning
	 * null because data has an unaccepted length, is logged as an error and yields null. No
	 * builder reads pn, devaddr or field.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(field)) {/*输出源优先级*/
			cmd = ctrl_bse_output_source_priority(pn, devaddr, field, data);

		} else if ("grd_ac_input_range".equals(field)) {/*输入范围*/
			cmd = ctrl_bse_ac_input_range(pn, devaddr, field, data);
		} else if ("grd_output_voltage".equals(field)) {/*输出电压*/
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, field, data);
		} else if ("grd_output_frequency".equals(field)) {/*输出频率*/
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, field, data);
		} else if ("bat_battery_type".equals(field)) {/*电池类型*/
			cmd = ctrl_bat_battery_type(pn, devaddr, field, data);
		} else if ("bat_battery_cut_off_voltage".equals(field)) {/*电池切断电压*/
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, field, data);
		} else if ("bat_charging_bulk_voltage".equals(field)) {/*充电电压*/
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, field, data);
		} else if ("bat_charging_float_voltage".equals(field)) {/*电池浮充充电电压*/
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, field, data);
		} else if ("bat_max_charging_current".equals(field)) {/*最大充电电流*/
			cmd = ctrl_bat_max_charging_current(pn, devaddr, field, data);
		} else if ("bat_ac_charging_current".equals(field)) {/*MUCHGC*/
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, field, data);
		} else if ("bat_mac_charging_current".equals(field)) {/*MNCHGC*/
			cmd = ctrl_bat_mac_charging_current(pn, devaddr, field, data);
		}else {
			if (cmd == null) {
				if (Log.isError())
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
							Net.byte2HexStrSpace(data));
				return null;
			}
		}
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
						Net.byte2HexStrSpace(data));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(data));
		
		return cmd;
		
	}

	/**
	 * Builds a twelve-byte frame: six fixed bytes, then data[0] to data[2] in bytes 6 to 8, the
	 * CRC in bytes 9 and 10 and the terminator last. data needs at least three bytes, and only the
	 * first three are used.
	 */
	private byte[] ctrl_bat_mac_charging_current(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		cmd = new byte[12];
		cmd[0] = 0x4D;
		cmd[1] = 0x4E;
		cmd[2] = 0x43;
		cmd[3] = 0x48;
		cmd[4] = 0x47;
		cmd[5] = 0x43;
		cmd[6] = data[0];
		cmd[7] = data[1];
		cmd[8] = data[2];
		cmd[11] = 0x0D;
		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Accepts only two or three bytes of data. Two bytes are placed after a fixed 0x30 in byte 6,
	 * filling the same three-byte slot that three bytes fill directly.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		if (data.length <= 1 || data.length >= 4) {
			return null;
		}
		if (data.length == 2) {
			cmd = new byte[12];
			cmd[0] = 0x4D;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = 0x30;
			cmd[7] = data[0];
			cmd[8] = data[1];
			cmd[11] = 0x0D;

		} else {
			cmd = new byte[12];
			cmd[0] = 0x4D;
			cmd[1] = 0x55;
			cmd[2] = 0x43;
			cmd[3] = 0x48;
			cmd[4] = 0x47;
			cmd[5] = 0x43;
			cmd[6] = data[0];
			cmd[7] = data[1];
			cmd[8] = data[2];
			cmd[11] = 0x0D;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Builds an eleven-byte frame with data[0] to data[2] in bytes 5 to 7 and the CRC in bytes 8
	 * and 9. data needs at least three bytes.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		cmd = new byte[11];
		cmd[0] = 0x4D;
		cmd[1] = 0x43;
		cmd[2] = 0x48;
		cmd[3] = 0x47;
		cmd[4] = 0x43;
		cmd[5] = data[0];
		cmd[6] = data[1];
		cmd[7] = data[2];
		cmd[10] = 0x0D;

		fillCrc(cmd);
		
		return cmd;
	}

	/**
	 * Accepts two to four bytes of data. Four bytes fill bytes 4 to 7. With two or three bytes,
	 * only data[0] and data[1] are sent and bytes 6 and 7 get the fixed pair 0x2E 0x30, so a third
	 * input byte is dropped.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		if (data.length <= 1 || data.length >= 5) {
			return null;
		}
		if (data.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;
		} else if (data.length == 3 || data.length == 2) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x42;
			cmd[2] = 0x46;
			cmd[3] = 0x54;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		} else {
			return null;
		}
		fillCrc(cmd);
		return cmd;

	}

	/**
	 * Same length rules and layout as ctrl_bat_charging_float_voltage, with a different four-byte
	 * prefix.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		if (data.length <= 1 || data.length >= 5) {
			return null;
		}
		if (data.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;
		} else if (data.length == 3 || data.length == 2) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x43;
			cmd[2] = 0x56;
			cmd[3] = 0x56;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		} else {
			return null;
		}

		fillCrc(cmd);
		return cmd;

	}

	/**
	 * Same length rules and layout as the float and bulk voltage builders, with its own prefix.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String field, byte[] data) {
		// 电池切断电压
		byte[] cmd;
		if (data.length <= 1 || data.length >= 5) {
			return null;
		}
		if (data.length == 4) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;

		} else if (data.length == 3 || data.length == 2) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x53;
			cmd[2] = 0x44;
			cmd[3] = 0x56;
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		} else {
			return null;
		}

		fillCrc(cmd);

		return cmd;
	}

	// 电池类型
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String field, byte[] data) {
		// Builds an eight-byte frame with data[0] and data[1] in bytes 3 and 4 and the CRC in
		// bytes 5 and 6. data needs at least two bytes.
		byte[] cmd;

		cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x54;
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Builds a six-byte frame: one fixed byte, data[0] and data[1], then the CRC in bytes 3 and 4.
	 * data needs at least two bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;

		cmd = new byte[6];
		cmd[0] = 0x46;
		cmd[1] = data[0];
		cmd[2] = data[1];
		cmd[5] = 0x0D;

		fillCrc(cmd);

		return cmd;

	}

	/**
	 * Serves the grd_output_voltage field, placing data[0] to data[3] in bytes 4 to 7. There is no
	 * length check, so data needs at least four bytes.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;

		cmd = new byte[11];
		cmd[0] = 0x50;
		cmd[1] = 0x4F;
		cmd[2] = 0x50;
		cmd[3] = 0x56;
		cmd[4] = data[0];
		cmd[5] = data[1];
		cmd[6] = data[2];
		cmd[7] = data[3];
		cmd[10] = 0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Builds the eight-byte frame for grd_ac_input_range, with two data bytes in bytes 3 and 4.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x47;
		cmd[2] = 0x52;
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same eight-byte layout as ctrl_bse_ac_input_range, with a different three-byte prefix.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, byte[] data) {
		byte[] cmd;
		cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x4F;
		cmd[2] = 0x50;
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		fillCrc(cmd);

		return cmd;

	}

	/**
	 * All ten accepted ids produce the same query frame from read_device_rating_Information; the
	 * id only decides whether a frame is built. Any other id, including bat_mac_charging_current,
	 * which fieldCtrl accepts, is logged and yields null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) {/* 输出源优先级 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("grd_ac_input_range".equals(id)) {/* 输入范围 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("grd_output_voltage".equals(id)) {/* 输出电压 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("grd_output_frequency".equals(id)) {/* 输出频率 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_battery_type".equals(id)) {/* 电池类型 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {/* 电池切断电压 */
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {/*充电电压*/
			cmd = read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {/*电池浮充充电电压*/
			cmd=read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_max_charging_current".equals(id)) {/*最大充电电流*/
			cmd=read_device_rating_Information(pn, devaddr, id);
		} else if ("bat_ac_charging_current".equals(id)) {/*MUCHGC*/
			cmd=read_device_rating_Information(pn, devaddr, id);
		}else {
			if (cmd == null) {
				if (Log.isError())
					Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
				return null;
			}
		}
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		
		return cmd;
	}

	/**
	 * Produces the same eight bytes as cmd5 in datFetchCmds, CRC included, since fillCrc depends
	 * only on the bytes in front of the CRC slots.
	 */
	private byte[] read_device_rating_Information(String pn, byte devaddr, String id) {
		byte cmd[] = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[7] = 0x0D;
		
		fillCrc(cmd);
		return cmd;
	}

}
