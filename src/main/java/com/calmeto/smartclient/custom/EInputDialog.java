/*
 * Shows a dialog with a title, an optional subtitle and a text field, and hands the typed text to
 * a caller-supplied listener when confirm is pressed. The Builder writes into the fields of one
 * instance. On each show, super.show first runs onCreate to inflate and bind the views, and the
 * private show then copies the prefilled text, hint, titles, button labels and listeners onto
 * them. Confirm does not close the dialog by itself, while cancel closes it unless replaced.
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
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class EInputDialog extends Dialog {

    private Context context;

    private String mTitle;
    private String contentTitle;
    private View mView;
    private String negativeText;
    private String positiveText;
    private EditText inputEt;
    private String inputHint;
    private String etContent;

    /**
     * Public, so the dialog can also be made without the Builder; then all text fields stay null
     * and the default listeners apply.
     */
    public EInputDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private TextView titleTv;
    private TextView contentTitleTv;

    private TextView positiveTv;
    private TextView negativeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_input_dialog_layout);
        titleTv = (TextView) findViewById(R.id.tv_title);
        positiveTv = (TextView) findViewById(R.id.btn_confirm);
        negativeTv = (TextView) findViewById(R.id.btn_cancel);
        inputEt = findViewById(R.id.input_text_et);
        contentTitleTv = findViewById(R.id.content_title_tv);
        setAttribute();
    }

    /**
     * Sets the window to 70% of the screen width with a dimmed background; context must be an
     * Activity or the cast throws.
     */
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
        // super.show comes first so that onCreate has bound inputEt and the buttons before they
        // are filled.
        super.show();
        show(this);
    }

    private void show(final EInputDialog dialog) {
        // Prefill runs on every show, so reopening the dialog replaces what the user typed last
        // time with this value; if etContent is empty, the previous text stays.
        if (!TextUtils.isEmpty(dialog.etContent)) {
            dialog.inputEt.setText(dialog.etContent);
        }
        if (!TextUtils.isEmpty(dialog.mTitle)) {
            dialog.titleTv.setText(dialog.mTitle);
        }
        if (!TextUtils.isEmpty(dialog.inputHint)) {
            dialog.inputEt.setHint(dialog.inputHint);
        }

        dialog.negativeTv.setOnClickListener(dialog.onNegativeListener);
        if (!TextUtils.isEmpty(dialog.negativeText)) {
            dialog.negativeTv.setText(dialog.negativeText);
        }
        // The text is read at click time, so the listener gets whatever is in the field then; the
        // dialog stays open, and the listener must dismiss it if that is wanted.
        dialog.positiveTv.setOnClickListener(view -> {

            // Null only when the Builder was given null; the button then does nothing.
            if(onPositiveListener!=null){
                onPositiveListener.onInputPositiveClick(dialog.inputEt.getText().toString());
            }

        });

        if (!TextUtils.isEmpty(dialog.positiveText)) {
            dialog.positiveTv.setText(dialog.positiveText);
        }

        // The subtitle view is made visible only when its text is set; otherwise its layout
        // visibility stands.
        if(!TextUtils.isEmpty(dialog.contentTitle)){
            dialog.contentTitleTv.setVisibility(View.VISIBLE);
            dialog.contentTitleTv.setText(contentTitle);
        }
    }

    //default click
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    //positive click
    private OnInputPositiveClickListener onPositiveListener = new OnInputPositiveClickListener() {
        @Override
        public void onInputPositiveClick(String inputText) {

        }
    };
    //negative click
    private View.OnClickListener onNegativeListener = onDefaultClickListener;

    /**
     * Receives the field's text as a plain String, which is empty when nothing was typed.
     */
    public interface OnInputPositiveClickListener{
        public void onInputPositiveClick(String inputText);
    }

    public static class Builder {
        private EInputDialog mDialog;

        public Builder(Context context) {
            mDialog = new EInputDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setContentTitle(String title) {
            mDialog.contentTitle = title;
            return this;
        }


        public Builder setInputHint(String hint) {
            mDialog.inputHint = hint;
            return this;
        }

        public Builder setEditextContent(String value) {
            mDialog.etContent = value;
            return this;
        }

        public Builder setPositiveButton(OnInputPositiveClickListener listener) {
            mDialog.onPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnInputPositiveClickListener listener) {
            mDialog.positiveText = positiveText;
            mDialog.onPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(View.OnClickListener listener) {
            mDialog.onNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, View.OnClickListener listener) {
            mDialog.negativeText = negativeText;
            mDialog.onNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean flag) {
            mDialog.setCancelable(flag);
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        /**
         * Returns the Builder's single instance.
         */
        public EInputDialog create() {
            return mDialog;
        }

    }

}
