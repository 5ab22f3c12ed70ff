package com.calmeto.smartclient.bean;

import java.util.ArrayList;

/**
 * item holds key and value pairs with string keys, as in the sample; keys need not be contiguous.
 */
public class RoyoDeviceCtrlFieldBean {


    /**
     * id : onoff
     * name : on/off
     * hint : plant list fragment
     * unit : -
     * item : [{"key":"0","val":"关机"},{"key":"1","val":"开机"},{"key":"20","val":"A"},{"key":"10","val":"A-okl"},{"key":"30","val":"sda"}]
     */

    public  String id;
    public  String name;
    public  String hint;
    public  String unit;
    public  ArrayList<KV> item;

    public static class KV{
        public String key;
        public String val;
    }
}
