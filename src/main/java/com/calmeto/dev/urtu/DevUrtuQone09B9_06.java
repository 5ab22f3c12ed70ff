/*
 * Builds the poll requests, control frames and read frames for a serial device protocol, checks
 * each reply segment, joins the segments into one buffer and hands that buffer to DevDataUrtu091E
 * for parsing. Every frame ends with two check bytes and a 0x0D terminator. fillCrc writes those
 * check bytes and checkCrc verifies them, both using a CRC-16 over all but the last three bytes,
 * with certain byte values moved up by one. checkFormat4Segment strips each reply's first byte and
 * last three bytes before passing the payload to a per-segment parser. format widens segments 8
 * and 10 so that their packed values become separate CHAR_FIELD-separated fields, and no instance
 * fields are declared here.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Overrides the DevUrtu hooks for requests, segment checks, formatting, parsing, control and
 * reads; parseUrtuSegmentField is inherited, since it is not defined here.
 */
public class DevUrtuQone09B9_06 extends DevUrtu {

    private static final int HEAD=1;//起始
    private static final int TAIL=2;//结束
    private static final int DEVICE=4;//设备信息
    /**
     * Passed to parseUrtuSegmentFields as the segment splitter, and it is also the last byte of
     * every request frame built here; fillCrc never lets a check byte take this value.
     */
    private static final byte CHAR_SEG=0x0D;//分割符号
    /**
     * stringSplit cuts fields on it, and format and parseSeg8 insert it after each byte when they
     * expand a packed value into one field per byte.
     */
    private static final byte CHAR_FIELD=0x20;//数值分隔符号
    private static final int PREFIX_SUFFIX=4;//字段队列(头尾)

    /**
     * Returns a new list of eleven requests on each call, so callers may keep or change it. Each
     * request carries two zero placeholder bytes that fillCrc overwrites with the check value
     * before the closing 0x0D. The count of eleven matches segment indices 0 to 10 handled by
     * checkFormat4Segment and format.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> datCmds = new ArrayList ();
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x50, 0x49, 0x00, 0x00, 0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x49, 0x44, 0x00, 0x00, 0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x53, 0x49,
                0x44,
                0x00, 0x00,
                0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x56,
                0x46, 0x57,
                0x00, 0x00,
                0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x56, 0x46, 0x57, 0x32,
                0x00, 0x00,
                0x0D
        }));
        // Same five leading bytes as the frame read_device_rating_Information builds, so ctrlRead
        // sends a request identical to this one.
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x50,
                0x49, 0x52,
                0x49, 0x00, 0x00, 0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51,
                0x46,
                0x4C, 0x41,
                0x47, 0x00, 0x00, 0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51,
                0x4D, 0x4F,
                0x44, 0x00, 0x00, 0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x50, 0x49,
                0x57, 0x53,
                0x00, 0x00,
                0x0D
        }));
        datCmds.add(fillCrc(new byte[]{
                0x51, 0x44,
                0x49,
                0x00, 0x00,
                0x0D
        }));

        datCmds.add(fillCrc(new byte[]{
                0x51, 0x50, 0x49, 0x47, 0x53, 0x00, 0x00, 0x0D
        }));//获取PIGS参数信息
        return  datCmds;
    }

    /**
     * 检查数据包格式
     * @param pn        设备pn
     * @param segIndex  分段索引；0 - 10
     * @param segDat    分段数据；"512.2 500.0 003.60 003.60 230.0 0.0 50.0 000 018 000 495.0 3.60 000 018 000 495.0 01110121 5 02 1 1 1 03 1 1 1 1"
     * @return 格式是否正确
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] segDat) {
        // Each parser receives segDat minus its first byte and its last three bytes (two check
        // bytes plus terminator); for an 8-byte segment 0 that means 4 payload bytes starting at
        // offset 1.
        if(segIndex==0){
            // The length test runs before the CRC test, so checkCrc only sees exactly 8 bytes on
            // this path.
            if(segDat.length!=8 ){
                if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, segDat.length);
                return false;
            }
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg0(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==1){
            // Null is tested first, so byte2HexStr is not reached with null. A reply equal to the
            // fixed seven-byte pattern is discarded here, while segments 8 and 9 replace it and
            // the last branch parses it.
            if (segDat == null ||Net.byte2HexStr(segDat).equals("284E414B73730D")) {
                if (Log.isDebug()) {
                    Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat) );
                }
                return false;
            }
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg1(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==2){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg2(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==3){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg3(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==4){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg4(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==5){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg5(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==6){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg6(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==7){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            return parseSeg7(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==8){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            // The pattern test follows checkCrc, so the substitution applies only to a reply that
            // passed the check; the 8-byte replacement leaves 4 payload bytes, which parseSeg8
            // widens to 8.
            if(Net.byte2HexStr(segDat).equals("284E414B73730D")){
                segDat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg8(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==9){
            if (!checkCrc(segDat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
                }
                return false;
            }
            if(Net.byte2HexStr(segDat).equals("284E414B73730D")){
                segDat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
            }
            return parseSeg9(segDat, 1, segDat.length-4 )!=null;
        }else if(segIndex==10 ||  Net.byte2HexStr(segDat).equals("284E414B73730D")){
            return parseSeg10(segDat, 1, segDat.length-4 )!=null;
        }
        // Any other index, negative or above 10 without the pattern, is rejected.
        return false;
    }


    /**
     * 数据格式化
     * @param datas 各分段数据
     * @return  "(512.2 500.0 003.60 003.60 230.0 0.0 50.0 000 018 000 495.0 3.60 000 018 000 495.0 01110121 5 02 1 1 1 03 1 1 1 1 "
     */
    @Override
    public byte[] format(ArrayList<byte[]> datas) {
        // Works in two passes: the first sums the output length and the second copies. Each branch
        // of the first pass must count exactly the bytes its counterpart writes, or arraycopy
        // overruns the array or leaves zero bytes at the end.
        int len=0;
        for (int i = 0; i < datas.size(); i++) {
            // Segment 8 keeps its first byte and last three, and a CHAR_FIELD follows each of its
            // L-4 middle bytes, giving 1 + 2(L-4) + 3 = 2L-4 bytes; for L = 8 that is 12, which
            // equals 8 + 8 - 4.
            if(8==i){
              len=len+datas.get(i).length+datas.get(i).length-4;
            }else if(10==i){
                // This growth is added for index 10, which the second loop expands, less the
                // separator that field 16 replaces when other fields follow it. Field 16 must
                // exist in segment 10, or get(16) throws.
                List<String> strings1 = stringSplit(datas.get(i), CHAR_FIELD) ;

               len=len+datas.get(i).length+  Net.hex2bytesSpace(strings1.get(16)).length - (strings1.size() > 17 ? 1 : 0);
            }else {
                // Every other segment is copied whole, first byte, check bytes and terminator
                // included.
                len=len+datas.get(i).length;
            }
        }
        int p=0;
        byte[] bytes=new byte[len];
        for (int i = 0; i < datas.size(); i++) {
            if(8==i){
                // bytesTemp2 holds the bytes between the first byte and the trailing check bytes
                // and terminator, the same span checkFormat4Segment passes to parseSeg8.
                byte[] bytesTemp=datas.get(i);
                byte[] bytesTemp2=new byte[datas.get(i).length-4];
                System.arraycopy(bytesTemp,1, bytesTemp2,0,bytesTemp2.length);
                StringBuilder stringBuilder=new StringBuilder();
                // Each byte is written as two hex digits and the whole text is decoded once by
                // hex2bytesSpace, which assembles the bytes in order.
                stringBuilder.append(Misc.printf2Str("%02X",bytesTemp[0]));
                for (int j = 0; j < bytesTemp2.length; j++) {
                    stringBuilder.append(Misc.printf2Str("%02X",bytesTemp2[j]));
                    stringBuilder.append(Misc.printf2Str("%02X",(byte)0x20));
                }
                // The two check bytes and the terminator are appended unchanged after the widened
                // payload.
                stringBuilder.append(Misc.printf2Str("%02X",bytesTemp[bytesTemp.length-3]));
                stringBuilder.append(Misc.printf2Str("%02X",bytesTemp[bytesTemp.length-2]));
                stringBuilder.append(Misc.printf2Str("%02X",bytesTemp[bytesTemp.length-1]));
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, bytes, p, Net.hex2bytesSpace(stringBuilder.toString()).length);

                p=p+ Net.hex2bytesSpace(stringBuilder.toString()).length;
            }else if(10==i){
                // Segment 10 is split on CHAR_FIELD into hex strings and rebuilt. An 8-byte field
                // 16, such as the eight digits in the javadoc sample, becomes 16 bytes: each byte
                // followed by a separator.
                List<String> stringSegment = stringSplit(datas.get(i), CHAR_FIELD) ;
                StringBuilder stringBuilderSegment=new StringBuilder();
                for (int m = 0; m < stringSegment.size(); m++) {
                    // No separator is appended after field 16 itself because its expanded text
                    // already ends with one; if field 16 is the last field, the segment ends with
                    // a CHAR_FIELD.
                    if(m==16){
                        byte[] bytes1 = Net.hex2bytesSpace(stringSegment.get(m));
                        StringBuilder stringBuilder=new StringBuilder();
                        for (byte aByte : bytes1) {
                            stringBuilder.append(Misc.printf2Str("%02X",aByte));
                            stringBuilder.append(Misc.printf2Str("%02X",(byte)0x20));
                        }
                        stringSegment.set(m,stringBuilder.toString());
                        stringBuilderSegment.append( stringSegment.get(m));
                    }else {
                        stringBuilderSegment.append( stringSegment.get(m));
                        // Separators go only between fields, so n fields keep n-1 separators, not
                        // counting those inside field 16.
                        if(m!=stringSegment.size()-1) stringBuilderSegment.append( Misc.printf2Str("%02X",(byte)0x20));
                    }

                }
                System.arraycopy( Net.hex2bytesSpace(stringBuilderSegment.toString()), 0, bytes, p,  Net.hex2bytesSpace(stringBuilderSegment.toString()).length);
                p=p+Net.hex2bytesSpace(stringBuilderSegment.toString()).length;

            }
            else {
                // Because raw frames are copied here, the output is the segments laid end to end,
                // each still ending with its check bytes and 0x0D.
                System.arraycopy(datas.get(i), 0, bytes, p, datas.get(i).length);
                p=p+datas.get(i).length;
            }


        }
        return bytes;
    }

    /**
     * 解析数据
     * @param data    分段数据；"512.2 500.0 003.60 003.60 230.0 0.0 50.0 000 018 000 495.0 3.60 000 018 000 495.0 01110121 5 02 1 1 1 03 1 1 1 1"
     */
    @Override
    public DevData parse(byte[] data) {
        // Returns null when DevDataUrtu091E cannot split the buffer on CHAR_SEG and CHAR_FIELD
        // with the HEAD and TAIL values passed along; otherwise the same object carries the parsed
        // values.
        DevDataUrtu091E fields = new DevDataUrtu091E(this, data);
        if(!fields.parseUrtuSegmentFields(data, CHAR_SEG, CHAR_FIELD, HEAD, TAIL)){
            return null;
        }
        return fields;
    }

    /**
     * Each parseSegN copies len bytes from start into a new array and parses it as segment N. A
     * len below zero, meaning a reply shorter than four bytes, makes the allocation throw
     * NegativeArraySizeException.
     */
    private final UrtuSegmentVal parseSeg0(byte[] data, int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(0, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg1(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(1, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg2(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(2, bytes, CHAR_FIELD);
    }
    public final UrtuSegmentVal parseSeg3(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(3, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg4(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(4, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg5(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return  parseUrtuSegmentField(5, bytes, CHAR_FIELD);
    }
    private  final UrtuSegmentVal parseSeg6(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);

        return parseUrtuSegmentField(6, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg7(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return parseUrtuSegmentField(7, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg8(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        // A CHAR_FIELD follows each payload byte before parsing, so a 4-byte payload becomes 8
        // bytes; this is the same widening format applies to segment 8.
        StringBuilder stringBuilder=new StringBuilder();
        for (int j = 0; j < bytes.length; j++) {
            stringBuilder.append(Misc.printf2Str("%02X",bytes[j]));
            stringBuilder.append(Misc.printf2Str("%02X",(byte)0x20));
        }
        return parseUrtuSegmentField(8, Net.hex2bytesSpace(stringBuilder.toString()), CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg9(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        return  parseUrtuSegmentField(9, bytes, CHAR_FIELD);
    }
    private final UrtuSegmentVal parseSeg10(byte[] data,int start, int len) {
        byte[] bytes=new byte[len];
        System.arraycopy(data, start, bytes, 0, len);
        Byte segCharValue = CHAR_FIELD;
        List<String> strings = stringSplit(bytes, segCharValue) ;
        for (int j = 0; j < strings.size(); j++) {
            if(j==16){
                byte[] bytes1 = Net.hex2bytesSpace(strings.get(j));
                StringBuilder stringBuilder=new StringBuilder();
                for (byte aByte : bytes1) {
                    stringBuilder.append(Misc.printf2Str("%02X",aByte));
                    stringBuilder.append(Misc.printf2Str("%02X",segCharValue));
                }
                strings.set(j,stringBuilder.toString());
                strings.get(j);
            }else {
                strings.get(j);
                if(j!=strings.size()-1) Misc.printf2Str("%02X",segCharValue);
            }

        }
        // The copied bytes are parsed as received: field 16 is not widened here as format does, so
        // this check sees it as a single field.
        return parseUrtuSegmentField(10, bytes, CHAR_FIELD);
    }


    /**
     * Recomputes the CRC-16 over all but the last three bytes, applies the same byte adjustment as
     * fillCrc and compares the result with the two bytes stored at length-3; the frame must hold
     * at least three bytes.
     */
    public  final boolean checkCrc(byte[] datOrg) {
        byte[] bytesTemp = Net.short2byte(Crypto.crc16(datOrg, 0, datOrg.length - 3));
        for (int i = 0; i < bytesTemp.length; i++) {
            // After these tests no byte equals 0x28, 0x0D or 0x0A: 0x28 becomes 0x29, 0x0D becomes
            // 0x0E and 0x0A becomes 0x0B, and none of these results matches a later test.
            if(bytesTemp[i]==0x28)  bytesTemp[i] ++;
            if(bytesTemp[i]==0x0d)  bytesTemp[i] ++;
            if(bytesTemp[i]==0x0a) bytesTemp[i] ++;
        }

        // Both sides go through Net.byte2short, so the comparison does not depend on the byte
        // order byte2short uses.
        return Net.byte2short(datOrg, datOrg.length - 3)==Net.byte2short(bytesTemp,0) ;
    }
    /**
     * Writes into the caller's array and returns it: the adjusted CRC of bytes 0 to length-4 goes
     * to positions length-3 and length-2, and the last byte stays untouched. For an 8-byte
     * request, the CRC of bytes 0 to 4 lands in bytes 5 and 6.
     */
    public static final byte[] fillCrc(byte[] datOrg) {
        byte[] dat = Net.short2byte(Crypto.crc16(datOrg, 0, datOrg.length - 3));
        for (int i = 0; i < dat.length; i++) {
            if(dat[i]==0x28)  dat[i] ++;
            if(dat[i]==0x0d)  dat[i] ++;
            if(dat[i]==0x0a) dat[i] ++;
        }
        System.arraycopy(dat, 0, datOrg, datOrg.length - 3, 2);
        return datOrg;
    }

    /**
     * Returns one string per field, two hex digits per byte via %02X. Consecutive separators give
     * an empty entry, a trailing separator adds an empty final entry, and an empty array gives an
     * empty list.
     */
    private List<String> stringSplit(byte[] bytes,byte segChar){
        StringBuilder  stringBuilder  = new StringBuilder ();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < bytes.length; i++) {
            byte byteCheck=bytes[i];
            if(segChar==byteCheck){
                result.add(stringBuilder.toString());
                stringBuilder  = new StringBuilder ();
            }else {
                stringBuilder.append(Misc.printf2Str("%02X",bytes[i]));
            }
            // The last field is added when the final byte is reached, so a single non-separator
            // byte gives a one-entry list.
            if(i==bytes.length-1){
                result.add(stringBuilder.toString());
            }
        }
        return  result;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte addr, String key, byte[] val) {
        // Maps each supported key to a frame builder. An unlisted key, or a builder that rejects
        // the value length by returning null, ends in the error log and a null return. Builders
        // without a length check throw instead when val is too short.
        byte[] data = null;
        if ("bse_output_source_priority".equals(key)) {
            data = ctrl_bse_output_source_priority(pn, addr, key, val);
        } else if ("grd_ac_input_range".equals(key)) {
            data = ctrl_bse_ac_input_range(pn, addr, key, val);
        } else if ("grd_output_voltage".equals(key)) {
            data = ctrl_gd_bse_input_voltage(pn, addr, key, val);
        } else if ("grd_output_frequency".equals(key)) {
            data = ctrl_gd_bse_output_frequency(pn, addr, key, val);
        } else if ("bat_battery_type".equals(key)) {
            data = ctrl_bat_battery_type(pn, addr, key, val);
        } else if ("bat_battery_cut_off_voltage".equals(key)) {
            data = ctrl_bat_battery_cut_off_voltage(pn, addr, key, val);
        } else if ("bat_charging_bulk_voltage".equals(key)) {
            data = ctrl_bat_charging_bulk_voltage(pn, addr, key, val);
        } else if ("bat_charging_float_voltage".equals(key)) {
            data = ctrl_bat_charging_float_voltage(pn, addr, key, val);
        } else if ("bat_max_charging_current".equals(key)) {
            data = ctrl_bat_max_charging_current(pn, addr, key, val);
        } else if ("bat_ac_charging_current".equals(key)) {
            data = ctrl_bat_ac_charging_current(pn, addr, key, val);
        } else if ("grd_output_rating_voltage".equals(key)) {
            data = ctrl_grd_output_rating_voltage(pn, addr, key, val);
        }

        if (null == data) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, key, Net.byte2HexStrSpace(val));
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, key, Net.byte2HexStrSpace(val));
        return data;
    }
    private byte[] ctrl_bat_ac_charging_current(String pn, byte addr, String key, byte[] val) {
        // Accepts a 2- or 3-byte value, right-aligned in bytes 6 to 8, with a 0x30 lead byte for a
        // 2-byte value. The CRC over the first nine bytes goes to bytes 9 and 10, the terminator
        // is at 11, and any other length returns null.
        if (val.length > 1 && val.length < 4) {
            byte[] data;
            if (val.length == 2) {
                data = new byte[12];  //MUCHG C 00 20
                data[0] = 0x4D;
                data[1] = 0x55;
                data[2] = 0x43;
                data[3] = 0x48;
                data[4] = 0x47;
                data[5] = 0x43;
                data[6] = 0x30;
                data[7] = val[0];
                data[8] = val[1];
                data[11] = 0x0D;
            } else {
                data = new byte[12];  //MUCHG C 040
                data[0] = 0x4D;
                data[1] = 0x55;
                data[2] = 0x43;
                data[3] = 0x48;
                data[4] = 0x47;
                data[5] = 0x43;
                data[6] = val[0];
                data[7] = val[1];
                data[8] = val[2];
                data[11] = 0x0D;
            }
            data = fillCrc(data);
            return data;
        }
        return null;
    }
    private byte[] ctrl_bat_max_charging_current(String pn, byte addr, String key, byte[] val) {
        // Same scheme in a 13-byte frame: the value is right-aligned in bytes 6 to 9 behind 0x30
        // padding, two bytes of it for a 2-byte value and one for a 3-byte value. The CRC covers
        // bytes 0 to 9 and lands in bytes 10 and 11.
        if (val.length > 1 && val.length < 4) {
            byte[] data ;
            if (val.length == 2) {
                data = new byte[13]; //    MNCHGC 00 20
                data[0] = 0x4D;
                data[1] = 0x4E;
                data[2] = 0x43;
                data[3] = 0x48;
                data[4] = 0x47;
                data[5] = 0x43;
                data[6] = 0x30;
                data[7] = 0x30;
                data[8] = val[0];
                data[9] = val[1];
                data[12] = 0x0D;
            }else {
                data = new byte[13]; //    MNCHGC 020
                data[0] = 0x4D;
                data[1] = 0x4E;
                data[2] = 0x43;
                data[3] = 0x48;
                data[4] = 0x47;
                data[5] = 0x43;
                data[6] = 0x30;
                data[7] =  val[0];
                data[8] = val[1];
                data[9] = val[2];
                data[12] = 0x0D;
            }

            data = fillCrc(data);
            return data;
        }
        return null;
    }

    private byte[] ctrl_bat_charging_float_voltage(String pn, byte addr, String key, byte[] val) {
        // Lengths 2 to 4 are accepted. For 2 or 3 bytes only val[0] and val[1] are used, followed
        // by the fixed pair 0x2E 0x30, so a third byte is not sent; a 4-byte value fills bytes 4
        // to 7. The CRC goes to bytes 8 and 9 and the terminator to byte 10.
        if (val.length > 1 && val.length < 5) {
            byte[] data;
            if (val.length==2  || val.length==3){  //56
                data = new byte[11];          //BFT 568
                data[0] = 0x50;
                data[1] = 0x42;
                data[2] = 0x46;
                data[3] = 0x54;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = (byte) 0x2E;
                data[7] = (byte) 0x30;


                data[10] = 0x0D;
            }else if (val.length==4  ){   //56.8
                data = new byte[11];        //BFT 568
                data[0] = 0x50;
                data[1] = 0x42;
                data[2] = 0x46;
                data[3] = 0x54;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = val[2];
                data[7] = val[3];


                data[10] = 0x0D;
            }else {
                return null;
            }

            data = fillCrc(data);
            return data;
        }
        return null;
    }

    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte addr, String key, byte[] val) {
        // Same 11-byte layout and length rules as ctrl_bat_charging_float_voltage; only the four
        // leading bytes differ.
        if (val.length > 1 && val.length < 5) {
            byte[] data;
            if (val.length==2  || val.length==3){  //56
                data = new byte[11];
                data[0] = 0x50;
                data[1] = 0x43;
                data[2] = 0x56;
                data[3] = 0x56;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = (byte) 0x2E;
                data[7] = (byte) 0x30;


                data[10] = 0x0D;
            }else if (val.length==4  ){   //56.8
                data = new byte[11];
                data[0] = 0x50;
                data[1] = 0x43;
                data[2] = 0x56;
                data[3] = 0x56;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = val[2];
                data[7] = val[3];


                data[10] = 0x0D;
            }else {
                return null;
            }

            data = fillCrc(data);
            return data;
        }
        return null;
    }

    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte addr, String key, byte[] val) {
        // Same 11-byte layout and length rules as ctrl_bat_charging_float_voltage, with its own
        // four leading bytes.
        if (val.length > 1 && val.length < 5) {
            byte[] data;
            if (val.length==2  || val.length==3){  //56
                data = new byte[11];
                data[0] = 0x50;
                data[1] = 0x53;
                data[2] = 0x44;
                data[3] = 0x56;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = (byte) 0x2E;
                data[7] = (byte) 0x30;


                data[10] = 0x0D;
            }else if (val.length==4  ){   //56.8
                data = new byte[11];
                data[0] = 0x50;
                data[1] = 0x53;
                data[2] = 0x44;
                data[3] = 0x56;

                data[4] = val[0];
                data[5] = val[1];
                data[6] = val[2];
                data[7] = val[3];


                data[10] = 0x0D;
            }else {
                return null;
            }

            data = fillCrc(data);
            return data;
        }
        return null;
    }

    private byte[] ctrl_bat_battery_type(String pn, byte addr, String key, byte[] val) {
        byte[] data ;
        // 8-byte frame: three leading bytes, val[0] and val[1] at 3 and 4, CRC at 5 and 6. val
        // must hold at least two bytes, and any further bytes are ignored.
        data = new byte[8];
        data[0] = 0x50;
        data[1] = 0x42;
        data[2] = 0x54;
        data[3] = val[0];
        data[4] = val[1];
        data[7] = 0x0D;
        data = fillCrc(data);
        return data;
    }

    private byte[] ctrl_gd_bse_output_frequency(String pn, byte addr, String key, byte[] val) {
        byte[] data;
        // 6-byte frame: one leading byte, two value bytes, CRC at 3 and 4; val must hold at least
        // two bytes.
        data = new byte[6];
        data[0] = 0x46;
        data[1] = val[0];
        data[2] = val[1];
        data[5] = 0x0D;
        data = fillCrc(data);
        return data;
    }

    private byte[] ctrl_gd_bse_input_voltage(String pn, byte addr, String key, byte[] val) {
        byte[] data;
        // Copies exactly the first four bytes of val into positions 4 to 7 without a length check,
        // so a shorter val throws ArrayIndexOutOfBoundsException; the layout matches the 11-byte
        // voltage setters.
        data = new byte[11];
        data[0] = 0x50;
        data[1] = 0x4F;
        data[2] = 0x50;
        data[3] = 0x56;

        data[4] = val[0];
        data[5] = val[1];
        data[6] = val[2];
        data[7] = val[3];

        data[10] = 0x0D;
        data = fillCrc(data);
        return data;
    }
    private byte[] ctrl_grd_output_rating_voltage(String pn, byte addr, String key, byte[] val) {
        byte[] data;
        // 7-byte frame: three value bytes at 1 to 3, CRC at 4 and 5, terminator at 6.
        data = new byte[7];
        data[0] = 0x56;
        data[1] = val[0];
        data[2] = val[1];
        data[3] = val[2];
        data[6] = 0x0D;
        data = fillCrc(data);
        return data;
    }
    private byte[] ctrl_bse_ac_input_range(String pn, byte addr, String key, byte[] val) {
        byte[] data;
        // Same 8-byte layout as ctrl_bat_battery_type, with a different three-byte start.
        data = new byte[8];
        data[0] = 0x50;
        data[1] = 0x47;
        data[2] = 0x52;
        data[3] = val[0];
        data[4] = val[1];
        data[7] = 0x0D;
        data = fillCrc(data);
        return data;
    }

    private byte[] ctrl_bse_output_source_priority(String pn, byte addr, String key, byte[] val) {
        byte[] data;
        // Its first three bytes match the start of the ctrl_gd_bse_input_voltage frame, but it
        // uses the 8-byte layout with two value bytes.
        data = new byte[8];
        data[0] = 0x50;
        data[1] = 0x4F;
        data[2] = 0x50;
        data[3] = val[0];
        data[4] = val[1];
        data[7] = 0x0D;
        data = fillCrc(data);
        return data;
    }


    @Override
    public byte[] ctrlRead(String pn, byte addr, String id) {

        // Every supported id yields the same query frame, identical to the sixth request in
        // datFetchCmds. Ids outside the list log an error and return null.
        byte[] data = null;
        if ("bse_output_source_priority".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("grd_ac_input_range".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("grd_output_voltage".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("grd_output_frequency".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_battery_type".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        } else if ("grd_output_rating_voltage".equals(id)) {
            data = read_device_rating_Information(pn, addr, id);
        }

        if (null == data) {
            if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
            return null;
        }

        if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, id);
        return data;
    }
    private byte[] read_device_rating_Information(String pn, byte addr, String id) {
        // Eight bytes: five command bytes, then the CRC over them at 5 and 6, and the terminator
        // at 7. A new array is built on each call because fillCrc writes into it.
        byte[] data = new byte[8];

        data[0] = 0x51;
        data[1] = 0x50;
        data[2] = 0x49;
        data[3] = 0x52;
        data[4] = 0x49;

        data[7] = 0x0D;
        data = fillCrc(data);
        return data;
    }



}
