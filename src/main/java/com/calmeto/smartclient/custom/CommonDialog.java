/*
 * Builder-style dialog: the constructors take the message and listener, the setters fill an
 * optional title, button names and message gravity, and onCreate reads them all once when the
 * dialog is first shown. Each button calls the listener with false for Cancel and true for OK, and
 * touches outside the dialog are ignored.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.calmeto.smartclient.databinding.DialogCommomBinding;

/**
 * A yes/no dialog (dialog_commom layout): an optional title, the message, Cancel and OK. The
 * listener hears which was tapped; dismissing is left to it.
 */
public class CommonDialog extends Dialog {

    /**
     * Both answers arrive through this one method; OnCloseListener and DiaLogListener are the two
     * ways to implement it.
     */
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
            // Forwards to callButton, so a subclass implements callButton and leaves onClick
            // alone.
            callButton(dialog, confirm);
        }
    }

    private final String content;
    private final IYesNoDialog listener;
    private String title;
    private boolean isHiddenCancel;
    private String positiveName;
    private String negativeName;
    /**
     * Message gravity used when setContentGravity is not called.
     */
    private int contentGravity = Gravity.CENTER;

    public CommonDialog(Context context, int themeResId, String content, IYesNoDialog listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /** isHiddenCancel leaves only the OK button. */
    public CommonDialog(Context context, int themeResId, String content, boolean isHiddenCancel, IYesNoDialog listener) {
        this(context, themeResId, content, listener);
        this.isHiddenCancel = isHiddenCancel;
    }

    /**
     * Setters return this for chaining and must run before the first show, since later changes
     * never reach the built views.
     */
    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommonDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title instead of passing it to Dialog, so only onCreate shows it; null or
        // empty hides the title view.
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
        binding.content.setGravity(contentGravity);
        binding.cancel.setVisibility(isHiddenCancel ? View.GONE : View.VISIBLE);
        // An empty or null name keeps the layout's own button text.
        if (!TextUtils.isEmpty(positiveName)) binding.submit.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) binding.cancel.setText(negativeName);
        binding.cancel.setOnClickListener(v -> {
            // A null listener makes the button do nothing and the dialog stays open.
            if (listener != null) listener.onClick(this, false);
        });
        binding.submit.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, true);
        });
    }
}
