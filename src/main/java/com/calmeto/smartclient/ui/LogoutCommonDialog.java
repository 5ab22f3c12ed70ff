/*
 * Builds a plain vertical dialog in code: the title and hint texts given to the constructor, then
 * a cancel and a confirm button. Each button hands the dialog itself to its own listener. Neither
 * button dismisses the dialog, so closing it after a click is left to the listener that receives
 * it.
 */
package com.calmeto.smartclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The confirmation dialog of the account deletion steps: a title, a hint, cancel and confirm.
 */
public class LogoutCommonDialog extends Dialog {

    private final String title;
    private final String content;
    private final OnCancelListener onCancelListener;
    private final OnAffirmListener onAffirmListener;

    /**
     * The theme goes to Dialog. The texts and listeners are only stored here and are read when
     * onCreate builds the views. Both listeners must be non-null by the time their button is
     * clicked.
     */
    public LogoutCommonDialog(Context context, int themeResId, String title, String content,
                              OnCancelListener onCancelListener, OnAffirmListener onAffirmListener, int type) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.onCancelListener = onCancelListener;
        this.onAffirmListener = onAffirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        TextView contentTv = new TextView(getContext());
        contentTv.setText(content);
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        // Passing this, rather than the clicked view, lets the listener dismiss or inspect the
        // dialog directly.
        cancel.setOnClickListener(v -> onCancelListener.onClick(this));
        Button affirm = new Button(getContext());
        affirm.setText(android.R.string.ok);
        affirm.setOnClickListener(v -> onAffirmListener.onClick(this));
        root.addView(titleTv);
        root.addView(contentTv);
        root.addView(cancel);
        root.addView(affirm);
        setContentView(root);
    }

    public interface OnCancelListener {
        void onClick(Dialog dialog);
    }

    public interface OnAffirmListener {
        void onClick(Dialog dialog);
    }
}
