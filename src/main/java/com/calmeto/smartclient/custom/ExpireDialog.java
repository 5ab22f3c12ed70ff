/*
 * Shows an alert with a message, a close icon and a confirm button, configured through a Builder
 * that fills one private instance. The views are bound in onCreate, which super.show triggers, and
 * the private show then applies the text and listeners. Close dismisses the dialog unless a cancel
 * listener replaces it. Confirm runs the caller's listener and then dismisses.
 */
package com.calmeto.smartclient.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class ExpireDialog extends Dialog {

    private Context context;
    private String sureBtnText;
    private View.OnClickListener cancelClickListener;
    private String content;
    private ExpireDialog(Context context) {
        super(context, R.style.guideDialog);
        this.context = context;

    }

    private TextView contentTv;
    private ImageView closeIv;
    private TextView sureTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expire_alarm_layout);
        contentTv = findViewById(R.id.expire_alarm_content_tv);
        closeIv = findViewById(R.id.btn_close_iv);
        sureTv = findViewById(R.id.btn_enter);
    }

    private void setAttribute() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        params.width = (int) (metrics.widthPixels * 0.7);
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // Must run before show(this), because onCreate is what binds contentTv, closeIv and
        // sureTv.
        super.show();
        show(this);
    }

    private void show(final ExpireDialog dialog) {

        if (!TextUtils.isEmpty(dialog.content)) {
            dialog.contentTv.setText(dialog.content);
        }

        if (!TextUtils.isEmpty(dialog.sureBtnText)) {
            dialog.sureTv.setText(dialog.sureBtnText);
        }

        // A supplied cancel listener replaces the default entirely, so it must dismiss the dialog
        // itself if closing is wanted.
        if (dialog.cancelClickListener != null) {
            dialog.closeIv.setOnClickListener(dialog.cancelClickListener);
        } else {
            dialog.closeIv.setOnClickListener(view -> {
                dismissSelf(dialog);
            });
        }

        // Without a sure listener, the confirm button gets no click handler here, and tapping it
        // leaves the dialog open.
        if (dialog.sureClickListener != null) {
            dialog.sureTv.setOnClickListener(view ->{
                // The caller's code runs before dismissal, while the dialog is still showing.
                dialog.sureClickListener.onClick(view);
                dismissSelf(dialog);
            });

        }


    }


    /**
     * Dismisses only while the dialog is showing, and prints any exception from dismiss instead of
     * passing it on.
     */
    private void dismissSelf(final ExpireDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing() == true) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private OnSureClickListener sureClickListener;

    /**
     * Called with the clicked confirm view; the dialog is dismissed right after it returns.
     */
    public interface OnSureClickListener {
        void onClick(View view);
    }

    public static class Builder {
        private ExpireDialog dialog;

        public Builder(Context context) {
            dialog = new ExpireDialog(context);
        }


        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }


        public Builder setSureButtonText(String content) {
            dialog.sureBtnText = content;
            return this;
        }

        /**
         * Replaces the close icon's default dismiss with this listener.
         */
        public Builder setCalcelClickListener(View.OnClickListener listener) {
            dialog.cancelClickListener = listener;
            return this;
        }

        public Builder setSureClickListener(OnSureClickListener listener) {
            dialog.sureClickListener = listener;
            return this;
        }

        public ExpireDialog create() {
            return dialog;
        }

    }

}
