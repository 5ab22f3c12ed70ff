/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): the big toast, of which the app only closes the one showing.
 */
package com.yiyatech.utils.newAdd;

import android.widget.Toast;

public class BigToast {
    static Toast current;

    public static void dismiss() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
