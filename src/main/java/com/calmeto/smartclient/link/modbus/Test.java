/*
 * Console round-trip checks for the ModBus encoders and decoders. Each test builds a message from
 * fixed values, encodes it and prints the raw bytes. It then decodes those same bytes over their
 * full length and prints the result, so both can be compared by eye. main calls only
 * testTriggerQueryHistoryRsp.
 */
package com.calmeto.smartclient.link.modbus;

import com.calmeto.smartclient.link.misc.Dateu;
import com.calmeto.smartclient.link.misc.Misc;

import java.util.Date;

public class Test {
	
	public static void main(String[] args) {
		// Any other test has to be called from here to run; nothing else in this class invokes
		// them.
		testTriggerQueryHistoryRsp();
	}
	
	
	public static void testTriggerQueryHistoryRsp() {
		{
			// A 20-byte buffer holding two 10-byte blocks with the same bytes at the same offsets,
			// the second shifted by 10; untouched bytes stay 0.
			byte[] pdus = new byte[20];
			{
				pdus[3] = (byte) 0x02;
				pdus[6] = (byte) 0x11;
				pdus[7] = (byte) 0x11;
				pdus[8] = (byte) 0x22;
				pdus[9] = (byte) 0x22;
			}
			{
				pdus[3+10] = (byte) 0x02;
				pdus[6+10] = (byte) 0x11;
				pdus[7+10] = (byte) 0x11;
				pdus[8+10] = (byte) 0x22;
				pdus[9+10] = (byte) 0x22;
			}
			short tid = (short) 0xCAFE;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			byte code = 0;
			String dateString = "2015-10-20 08:00:30";
			Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(dateString);
			
			
			// The segment bytes are passed through parseSegments over all 20 bytes before
			// encoding, together with the parsed date.
			byte[] pdu = ModBus.encodeTriggerQueryHistoryRsp(tid, mfrs, sn, code, date, ModBus.parseSegments(pdus, 0, pdus.length));
			
			Misc.printf(pdu);
			// Decodes exactly the bytes just printed, from offset 0 over pdu.length, so any
			// mismatch between encoder and decoder shows in the printed fields.
			Misc.printf("%s", ModBus.decodeTriggerQueryHistoryRsp(pdu, 0, pdu.length));
		}
	}
	
	public static void testTriggerQueryHistoryReq() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		String dateString = "2015-10-20 08:00:30";
		Date sdate = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(dateString);
		String dateString2 = "2015-10-21 08:00:30";
		// edate is exactly one day after sdate, giving a 24-hour window.
		Date edate = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(dateString2);
		short point = (short) 0x1122;
		
		
		byte[] pdu = ModBus.encodeTriggerQueryHistoryReq(tid, mfrs, sn, sdate, edate, point);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeTriggerQueryHistoryReq(pdu, 0, pdu.length));
	}
	
	
	public static void testForward2DeviceRsp() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		// Forward messages carry a plain byte array; the response and request tests use different
		// three-byte payloads.
		byte[] bufs = {0x11, 0x22, 0x33};
		
		byte[] pdu = ModBus.encodeForward2DeviceRsp(tid, mfrs, sn, bufs);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeForward2DeviceRsp(pdu, 0, pdu.length));
	}
	
	public static void testForward2DeviceReq() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		byte[] bufs = {0x01, 0x02, 0x03};
		
		byte[] pdu = ModBus.encodeForward2DeviceReq(tid, mfrs, sn, bufs);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeForward2DeviceReq(pdu, 0, pdu.length));
	}
	
	public static void testSetDeviceRegRsp() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		short sreg = 0x00;
		short ereg = 0x02;
		byte code = 0x01;
		
		
		// The register range 0 to 2 is sent together with code 0x01.
		byte[] pdu = ModBus.encodeSetDeviceRegRsp(tid, mfrs, sn, sreg, ereg, code);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeSetDeviceRegRsp(pdu, 0, pdu.length));
	}
	
	
	public static void testSetDeviceRegReq() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		// The segment covers sreg 0 through ereg 2, so dat holds three entries, 2 - 0 + 1. dat[0]
		// keeps the default 0, dat[1] is 1 and dat[2] is 2.
		final RegSegment s = new RegSegment();
		{
			s.sreg = 0x00;
			s.ereg = 0x02;
			final short[] dat = new short[3];
			{
				dat[1] = 1;
				dat[2] = 2;
			}
			s.dat = dat;
		}
		
		byte[] pdu = ModBus.encodeSetDeviceRegReq(tid, mfrs, sn, s);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeSetDeviceRegReq(pdu, 0, pdu.length));
	}

	public static void testTriggerQueryRealTimeRsp() {
		// One 10-byte block laid out like each block in testTriggerQueryHistoryRsp.
		byte[] pdus = new byte[10];
		{
				pdus[3] = (byte) 0x02;
				pdus[6] = (byte) 0x11;
				pdus[7] = (byte) 0x11;
				pdus[8] = (byte) 0x22;
				pdus[9] = (byte) 0x22;
		}
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		byte code = 0;
		byte type = 0x01;
		
		byte[] pdu = ModBus.encodeTriggerQueryRealTimeRsp(tid, mfrs, sn, code, type, ModBus.parseSegments(pdus, 0, pdus.length));
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeTriggerQueryRealTimeRsp(pdu, 0, pdu.length));
	}


	public static void testTriggerQueryRealTimeReq() {
		short tid = (short) 0xCAFE;
		short mfrs = (short) 0x01;
		byte sn = (byte) 0xFF;
		byte reserve = (byte) 0x01;
		
		byte[] pdu = ModBus.encodeTriggerQueryRealTimeReq(tid, mfrs, sn, reserve);
		
		Misc.printf(pdu);
		Misc.printf("%s", ModBus.decodeTriggerQueryRealTimeReq(pdu, 0, pdu.length));
	}


	public static void testSetCollectorRsp() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			byte par = (byte) 0x01;
			byte code = 0x11;
			
			byte[] pdu = ModBus.encodeSetCollectorRsp(tid, mfrs, sn, par, code);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeSetCollectorRsp(pdu, 0, pdu.length));
		}	
	}


	public static void testSetCollectorReq() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			byte par = 0x01;
			// The request encoder takes dat as a String, while encodeQueryCollectorRsp below takes
			// raw bytes.
			String dat = "ab";
			
			byte[] pdu = ModBus.encodeSetCollectorReq(tid, mfrs, sn, par, dat);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeSetCollectorReq(pdu, 0, pdu.length));
		}
	}


	public static void testQueryCollectorRsp() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			byte code = 0;
			byte par = 0x01;
			byte[] dat = {0x41, 0x42};
			
			byte[] pdu = ModBus.encodeQueryCollectorRsp(tid, mfrs, sn, code, par, dat);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeQueryCollectorRsp(pdu, 0, pdu.length));
		}
	}


	public static void testQueryCollectorReq() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			// types is passed as a byte array; here it holds a single entry.
			byte[] types = {0x01};
			
			byte[] pdu = ModBus.encodeQueryCollectorReq(tid, mfrs, sn, types);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeQueryCollectorReq(pdu, 0, pdu.length));
		}
	}


	public static void testHeartBeatReq() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			// sec is a short, so it can hold at most 32767.
			short sec = 300;
			
			byte[] pdu = ModBus.encodeHeartBeatReq(tid, mfrs, sn, sec);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeHeartBeatReq(pdu, 0, pdu.length));
		}
	}


	public static void testHeartBeatRsp() {
		{
			short tid = (short) 0xBEEF;
			short mfrs = (short) 0x01;
			byte sn = (byte) 0xFF;
			// devcode is given as a 14-character string.
			String devcode = "AS150899991122";
			
			byte[] pdu = ModBus.encodeHeartBeatRsp(tid, mfrs, sn, devcode);
			
			Misc.printf(pdu);
			Misc.printf("%s", ModBus.decodeHeartBeatRsp(pdu, 0, pdu.length));
		}

	}
	


}
