package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.calmeto.smartclient.databinding.DialogCommomBinding;

/**
 * A yes/no dialog (dialog_commom layout): an optional title, the message, Cancel and OK. The
 * listener hears which was tapped; dismissing is left to it.
 */
public class CommonDialog extends Dialog {

    public interface IYesNoDialog {
        void onClick(Dialog dialog, boolean confirm);
    }

    /** Hears the answer in onClick. */
    public abstract static class OnCloseListener implements IYesNoDialog {
    }

    /** Hears the answer in callButton. */
    public abstract static class DiaLogListener implements IYesNoDialog {
        public abstract void callButton(Dialog dialog, boolean confirm);

        @Override
        public void onClick(Dialog dialog, boolean confirm) {
            callButton(dialog, confirm);
        }
    }

    private final String content;
    private final IYesNoDialog listener;
    private String title;

    public CommonDialog(Context context, int themeResId, String content, IYesNoDialog listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? null : title.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCommomBinding binding = DialogCommomBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.title.setText(title);
        binding.content.setText(content);
        binding.cancel.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, false);
        });
        binding.submit.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, true);
        });
    }
}
