/*
 * Input filter that removes each plain space from newly typed or pasted text, so "a b" is inserted
 * as "ab"; tabs and other whitespace pass through.
 */
package com.calmeto.smartclient.custom;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceInputFilter implements InputFilter {//过滤不能输入空格
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {

            char c = source.charAt(i);

            if (c != ' ') { //判断是否是空格
                builder.append(c);
            }

        }

        return builder.toString();
    }
}
