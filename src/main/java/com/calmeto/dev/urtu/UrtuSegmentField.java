package com.calmeto.dev.urtu;

public class UrtuSegmentField
{
	public String     id;     //register id
	/**
	 * Anomaly value for this register.
	 */
	public Integer    exce;   //异常值
	public Integer    les;
	
	public byte[]     date;
	
	public Object     val;      //register value
}
