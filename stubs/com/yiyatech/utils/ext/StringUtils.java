/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): text checks.
 */
package com.yiyatech.utils.ext;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
