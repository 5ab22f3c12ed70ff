/*
 * Same yes/no flow as CommonDialog in a different layout, but with no title, button names or
 * gravity to set; onCreate hides the title view and fills only the message. The listener gets
 * false for Cancel and true for OK, and the dialog does not close itself.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calmeto.smartclient.databinding.CommomAlertDialogLayoutBinding;

/**
 * The yes/no dialog in the newer commom_alert_dialog_layout: the message, Cancel and OK. The
 * listener hears which was tapped.
 */
public class CommonDialogNew extends Dialog {
    private final String content;
    private final CommonDialog.IYesNoDialog listener;

    public CommonDialogNew(Context context, int themeResId, String content, CommonDialog.IYesNoDialog listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommomAlertDialogLayoutBinding binding = CommomAlertDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.title.setVisibility(View.GONE);
        binding.content.setText(content);
        // The listener is not checked for null, so it must be given or a tap throws
        // NullPointerException.
        binding.cancel.setOnClickListener(v -> listener.onClick(this, false));
        binding.submit.setOnClickListener(v -> listener.onClick(this, true));
    }
}
