/*
 * Defines web service result code strings for success, failure, and missing or expired login.
 */
package com.calmeto.smartclient.utils;

public class ReturnCode {
    /**
     * 请求成功
     */
    public static String WS_ERR_NONE = "WS_ERR_NONE";
    /**
     * 请求失败
     */
    public static String WS_ERR_FAIL = "WS_ERR_FAIL";
    /**
     * 未登录或者登录过期
     */
    public static String WS_ERR_NOT_AUTH = "WS_ERR_NOT_AUTH";
}
