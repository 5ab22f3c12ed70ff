/*
 * Checks the whole text after every edit; when it has too many digits after the point or exceeds
 * max, it deletes the last character and puts the cursor at the end.
 */
package com.calmeto.smartclient.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field at most max, with at most the given decimal places: a digit typed past
 * either is taken back.
 */
public class DecimalTextWatcher implements TextWatcher {
    private final EditText editText;
    private final double max;
    private final int decimals;

    public DecimalTextWatcher(EditText editText, double max, int decimals) {
        this.editText = editText;
        this.max = max;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        boolean tooPrecise = dot >= 0 && text.length() - dot - 1 > decimals;
        boolean tooLarge = Utils.isNumeric(text) && Double.parseDouble(text) > max;
        // Deleting here fires this watcher again, so a paste is trimmed one character per pass
        // until it is valid: with decimals 2, "12.3456" becomes "12.345", then "12.34".
        if ((tooPrecise || tooLarge) && s.length() > 0) {
            s.delete(s.length() - 1, s.length());
            editText.setSelection(s.length());
        }
    }
}
