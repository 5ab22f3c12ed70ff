package com.calmeto.smartclient.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an edit box's number within a maximum and a number of decimals: a longer fraction is cut,
 * a larger number is set back to the maximum.
 */
public class DecimalTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int max;
    private final int decimals;

    public DecimalTextWatcher(EditText editText, int max, int decimals) {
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
        String fixed = text;
        int dot = text.indexOf('.');
        if (dot == 0) {
            fixed = "0" + text;
        } else if (dot > 0 && text.length() - dot - 1 > decimals) {
            fixed = text.substring(0, dot + 1 + decimals);
        }
        if (Utils.isNumeric(fixed) && Double.parseDouble(fixed) > max) {
            fixed = String.valueOf(max);
        }
        if (!fixed.equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(fixed);
            editText.setSelection(fixed.length());
            editText.addTextChangedListener(this);
        }
    }
}
