/*
 * Returns the trimmed text of any TextView, including EditText and Button subclasses, or an empty
 * string for null or any other type.
 */
package com.calmeto.bleh5.util;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class BleSdkViewUtils {
    public static <T> String getContent(T view) {
        String content = "";
        if (view != null) {
            if (view instanceof EditText || view instanceof TextView || view instanceof Button) {
                content = ((TextView) view).getText().toString().trim();
            }
        }
        return content;
    }
}
