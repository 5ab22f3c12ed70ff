/*
 * Reuses the dialog_commom layout of CommonDialog but fills every part from its constructor: the
 * title, a message built from pn and desc, and the OK button's text, while Cancel keeps the
 * layout's own text. onCreate wires both buttons to the listener with false or true.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.calmeto.smartclient.databinding.DialogCommomBinding;

/**
 * Asks before a datalogger is unbound: a title, the datalogger's pn, what unbinding does, Cancel
 * and the confirming button. The listener hears the answer; dismissing is left to it.
 */
public class CommonUnbindDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String title;
    private final String pn;
    private final String desc;
    private final String confirmText;
    private final OnCloseListener listener;

    public CommonUnbindDialog(Context context, int themeResId, String title, String pn, String desc,
                              String confirmText, OnCloseListener listener) {
        super(context, themeResId);
        this.title = title;
        this.pn = pn;
        this.desc = desc;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCommomBinding binding = DialogCommomBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.title.setText(title);
        // pn and desc are joined by a line break; a null part is shown as the word null.
        binding.content.setText(pn + "\n" + desc);
        binding.submit.setText(confirmText);
        // The listener is required: a null one throws NullPointerException on the first tap.
        binding.cancel.setOnClickListener(v -> listener.onClick(this, false));
        binding.submit.setOnClickListener(v -> listener.onClick(this, true));
    }
}
