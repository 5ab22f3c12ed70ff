/*
 * Holds a one-byte result code and optional order details (pn, ordernum, stockvcode), and bytes()
 * turns them into a frame through ModBus.encodeTestDeliveryOrderProduceRsp, using the inherited
 * header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;

public class DatalogTestDeliveryOrderProduceRsp extends ModBusMsg {
	
	/**
	 *
成功	0
找不到订单	1
CRC校验错误	2
解析服务异常	3
找不到使用计划	4
订单不能重复下发	5
入库失败	6
所有订单均合格	7
	 */
	
	final public static byte RET_SUCCESS 			= 0x00;
	final public static byte RET_NOT_FOUND 			= 0x01;
	final public static byte RET_CHECKSUM_ERR 		= 0x02;
	final public static byte RET_EXCEPTION 			= 0x03;
	final public static byte RET_NOPLAN_ERR 			= 0x04;
	final public static byte RET_REPEAT_ERR 			= 0x05;
	final public static byte RET_STORAGE_ERR 		= 0x06;
	final public static byte RET_ORDER_COMPLETE 		= 0x07;
	
	/**
	 * Meant to hold one of the RET_ constants above; it goes to the encoder as is.
	 */
	public byte ret;
	public DatalogTestDeliveryOrderProduceDat dat;

	public static class DatalogTestDeliveryOrderProduceDat {
		//{"pn":"9191919191","ordernum":"未下发的订单编号","stockvcode":"查询权限的测试库存版本"}
		public String pn;
		public String ordernum;
		public String stockvcode;
	}

    public byte[] bytes() {
    	// The header must be set before this call, since a null header throws NullPointerException
    	// here.
    	return ModBus.encodeTestDeliveryOrderProduceRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.ret, this.dat);
    }

    public String toString() {
       
		return Misc.printf2Str("%s, ret: %02X, dat: %s",
				this.header,
				this.ret,
				dat == null ? "null" :  Misc.obj2json(dat)
				);
    }
}
