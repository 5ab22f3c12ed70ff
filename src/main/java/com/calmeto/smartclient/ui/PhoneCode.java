/*
 * A numeric edit field capped at six characters that reports each edit to an optional listener.
 * Once six digits are present it passes the full code; otherwise it only signals that input
 * changed. Any edit also restores the colour the field started with, so the red from setErrorColor
 * lasts only until the user types again.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a six-digit verification code: tells its listener when all digits are in.
 */
public class PhoneCode extends AppCompatEditText {

    private static final int LENGTH = 6;

    private OnInputListener onInputListener;
    private final int normalColor;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Saved before any colour change so afterTextChanged can restore it.
        normalColor = getCurrentTextColor();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextColor(normalColor);
                if (onInputListener == null) {
                    return;
                }
                // The LengthFilter keeps the text at six characters at most, so this is the only
                // case that reports the code. For example, deleting one digit of six leaves 5 and
                // calls onInput.
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public String getPhoneCode() {
        return getText() == null ? "" : getText().toString();
    }

    /** Shows the code in red after the server refused it. */
    public void setErrorColor() {
        setTextColor(Color.RED);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
