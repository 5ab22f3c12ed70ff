/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): text checks.
 */
package com.yiyatech.utils;

public class StringUtil {
    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
