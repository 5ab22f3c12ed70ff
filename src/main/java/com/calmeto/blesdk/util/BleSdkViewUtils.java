/*
 * Returns the trimmed text of a TextView, EditText or Button, or an empty string for null or other
 * input.
 */
package com.calmeto.blesdk.util;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class BleSdkViewUtils {
    public static <T> String getContent(T t) {
        if (t != null && (t instanceof EditText || t instanceof TextView || t instanceof Button)) {
            return ((TextView) t).getText().toString().trim();
        }
        return "";
    }
}
