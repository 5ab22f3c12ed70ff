/*
 * Rejects a whole insertion if any character in it is an other-symbol or a UTF-16 surrogate, such
 * as an emoji; returning null keeps the input unchanged.
 */
package com.calmeto.smartclient.custom;

import android.text.InputFilter;
import android.text.Spanned;

public class EmoticonsFilter implements InputFilter {

    public EmoticonsFilter(){

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int type = 0;

        for (int i = start; i < end; i++) {

            type = Character.getType(source.charAt(i));

            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                return "";
            }
        }
        return null;
    }

}
