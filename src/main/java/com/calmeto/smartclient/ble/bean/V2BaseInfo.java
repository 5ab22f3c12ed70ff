package com.calmeto.smartclient.ble.bean;

import java.io.Serializable;

/***
 * 接口返回基础类
 * @param <T>
 */
public class V2BaseInfo<T> implements Serializable {
    /**
     * success : true
     * code : 200
     * message : 成功
     * data : {"list":[],"total":0,"pages":0,"pageNum":1,"pageSize":20}
     * errorMessage :
     * type : 0
     */

    public boolean success;
    public int code;
    public String message;
    /**
     * data is only useful to Serializable callers when T is serializable too.
     */
    public T data;
    public String errorMessage;
    /**
     * Defaults to 0 when absent.
     */
    public int type;

}
