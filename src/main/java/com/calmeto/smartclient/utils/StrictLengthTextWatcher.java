/*
 * Cuts the text back to maxLength after every edit and moves the cursor to the end.
 */
package com.calmeto.smartclient.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input field at most maxLength characters: what is typed or pasted past it is cut off.
 */
public class StrictLengthTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;

    public StrictLengthTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting fires this watcher again, which then finds the length within bounds and
            // stops; with maxLength 5, pasting "abcdefgh" leaves "abcde".
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
        }
    }
}
