/*
 * Asks the InputMethodManager to show the keyboard for a field, or to hide it for an activity's
 * window.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Showing and hiding the soft keyboard.
 */
public class KeyBoardUtils {
    public static void openKeybord(EditText editText, Context context) {
        // The field must hold focus first, because the keyboard is shown for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing is focused, the decor view still supplies the window's token for hiding.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
