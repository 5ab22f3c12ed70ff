/*
 * Builds a plain dialog in code, with no layout file: a vertical box with an indeterminate spinner
 * above one line of text. The caller shows and dismisses it.
 */
package com.selrivia.frame10.design;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A waiting dialog: a spinner and a line of text. */
public class LoadView extends Dialog {

    public LoadView(Context context, String text) {
        super(context);
        // The spinner is added before the text, so it sits above it in the vertical box.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        box.addView(tv);
        setContentView(box);
    }

    /**
     * Each call makes a new dialog, and nothing here keeps it for reuse, so the caller must hold
     * it in order to dismiss it later.
     */
    public static LoadView getInstance(Context context, String text) {
        return new LoadView(context, text);
    }
}
