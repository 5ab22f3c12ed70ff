/*
 * Holds a result code from the three DATALOGTESTQUERYORDERNUMRSP_RET_ constants plus an optional
 * order record. The record covers device type and code, set counts, capacity-test results,
 * firmware and version codes, storage details and serial settings. bytes() passes the record to
 * ModBus.encodeDatalogTestQueryOrderNumRsp together with the inherited header's tid, devcode and
 * devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;

public class DatalogTestQueryOrderNumRsp extends ModBusMsg {
	
	/**
	 * The fields have no defaults beyond Java's own, so until the sender fills them every int is 0
	 * and every String is null.
	 */
	public static class DatalogTestQueryOrderNumRspExtra {
		public String ctype;	
		public String ccode;									//设备Code
		public String rename;									//设备型号名
		public String provendor;								//项目开发人员信息
		public int flagnum;									//免流量标志位
														
		public int count;										//套数
		public String ordernum;									//订单编号
		public String vendor;									//项目维护人员
		public int pinit;										//产能初始化
		public int pfail;										//产能测试失败
		public int psucc;                                      //产能通过的套数
		public int devc;                                       //需要建模的设备数量
		public int firmcode;                                   //AT混合版本库号
		public String vcode;                                   //固件编码
		public String pvcode;                                  //产能测试版本
		public String attributes;                              //特征值
		public String materiel;                                //入库物料信息
		public String gts;                                     //入库时间
		public String baudrate;
		public String apn;      
	}
	
	final public static byte DATALOGTESTQUERYORDERNUMRSP_RET_SUCCESS 		= 0;
	final public static byte DATALOGTESTQUERYORDERNUMRSP_RET_EXCEPTION		= 1;
	final public static byte DATALOGTESTQUERYORDERNUMRSP_RET_NOT_FOUND 	    = 2;
	
	public byte ret;
	/**
	 * May stay null, and toString() renders it as JSON only when it is set.
	 */
	public DatalogTestQueryOrderNumRspExtra extra;		
	
    public byte[] bytes() {

    	return ModBus.encodeDatalogTestQueryOrderNumRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.ret, this.extra);
    }

    public String toString() {			
		return Misc.printf2Str("%s, ret: %02X, extra: %s",
				this.header,
				this.ret,
				this.extra == null ? null : Misc.obj2json(this.extra)
				);
    }
}
