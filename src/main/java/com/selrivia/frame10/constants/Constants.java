/*
 * Holds base address strings; only TestPPe is final, so EMAIL, PHONE and PPR can be reassigned at
 * runtime.
 */
package com.selrivia.frame10.constants;

public class Constants {
    //测试服务器
    public static final String TestPPe="http://203.0.113.10:9188";
    public static  String EMAIL="http://ems.vendor.example/ems/";
    public static  String PHONE="http://sms.vendor.example/sms/api/";
    public static   String PPR="http://ppr.vendor.example/ppr/";

}
