/*
 * Returns a new string for every edit, even when nothing is removed; e.g. typing 'ab中c' keeps
 * 'abc'. Only Han-script characters are dropped, every other script passes.
 */
package com.calmeto.smartclient.custom;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps Chinese characters out of a password field: each insertion is rebuilt without them.
 */
public class ChinesePassWordFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
