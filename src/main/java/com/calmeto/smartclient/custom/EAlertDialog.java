/*
 * Builds and shows a titled alert with an optional message or custom view and two buttons. The
 * Builder writes private fields straight into one dialog instance, and create returns that same
 * instance. Nothing touches the views until show: super.show runs onCreate the first time, which
 * inflates the layout, binds the views and sizes the window. Only then does the private show copy
 * the stored title, message, view, texts and listeners onto the views. Both buttons cancel the
 * dialog unless the Builder replaces their listeners.
 */
package com.calmeto.smartclient.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class EAlertDialog extends Dialog {

    private Context context;

    private String mMessage;
    private String mTitle;
    private View mView;
    /**
     * -1 means no custom background; any other value is applied to the positive button as a
     * drawable resource.
     */
    private int positiveBgResId = -1;
    private String positiveText;
    private String negativeText;
    /**
     * When false, the cancel button is hidden and the negative listener and text are never
     * applied.
     */
    private boolean isNegativeBtnShow = true;
    /**
     * Private, so instances come only from the Builder.
     */
    private EAlertDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private TextView titleTv;
    private TextView msgTv;

    private TextView positiveTv;
    private TextView negativeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_alert_dialog_layout);
        msgTv = (TextView) findViewById(R.id.content);
        titleTv = (TextView) findViewById(R.id.title);

        positiveTv = (TextView) findViewById(R.id.submit);
        negativeTv = (TextView) findViewById(R.id.cancel);
        setAttribute();
    }

    /**
     * Sizes the window to 70% of the screen width, e.g. 1080 px wide gives 756 px; context must be
     * an Activity or the cast throws.
     */
    private void setAttribute() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        params.width = (int)(metrics.widthPixels * 0.7);
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views are bound before the private
        // show reads them.
        super.show();
        show(this);
    }

    private void show(final EAlertDialog dialog){

        if (!TextUtils.isEmpty(dialog.mTitle)) {
            dialog.titleTv.setText(dialog.mTitle);
        }

        // A set view hides the message text and is added to the layout in its place.
        if (dialog.mView != null) {
            dialog.msgTv.setVisibility(View.GONE);
            // Guards a repeated show: the view was added on the first call, and adding a view that
            // already has a parent throws.
            if (dialog.mView.getParent() == null) {
                ViewGroup parent = (ViewGroup) dialog.msgTv.getParent();
                parent.addView(dialog.mView, parent.indexOfChild(dialog.msgTv) + 1);
            }
        }else{
            // With neither a view nor a message, the text view keeps the state the layout gives
            // it.
            if (!TextUtils.isEmpty(dialog.mMessage)) {
                dialog.msgTv.setText(dialog.mMessage);
                dialog.msgTv.setVisibility(View.VISIBLE);
            }
        }

        if (positiveBgResId != -1) {
            dialog.positiveTv.setBackgroundResource(positiveBgResId);
        }

        if (!dialog.isNegativeBtnShow) {
            dialog.negativeTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.positiveTv.getLayoutParams();
            params.setMargins(150, params.topMargin, 150, params.bottomMargin);
            dialog.negativeTv.setLayoutParams(params);
        } else {
            dialog.negativeTv.setOnClickListener(dialog.onNegativeListener);
            if (!TextUtils.isEmpty(dialog.negativeText)) {
                dialog.negativeTv.setText(dialog.negativeText);
            }
        }

        dialog.positiveTv.setOnClickListener(dialog.onPositiveListener);
        if (!TextUtils.isEmpty(dialog.positiveText)) {
            dialog.positiveTv.setText(dialog.positiveText);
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
    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    //negative click
    private View.OnClickListener onNegativeListener = onDefaultClickListener;

    public static class Builder{
        private EAlertDialog mDialog;

        public Builder(Context context) {
            mDialog = new EAlertDialog(context);
        }

        public Builder setTitle(String title){
            mDialog.mTitle = title;
            return this;
        }

        public Builder setMessage(String message){
            mDialog.mMessage = message;
            return this;
        }

        public Builder setPositiveBackground(int resId){
            mDialog.positiveBgResId = resId;
            return this;
        }

        /**
         * Replaces the cancel default; passing null leaves the button with no click handler.
         */
        public Builder setPositiveButton(View.OnClickListener listener){
            mDialog.onPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, View.OnClickListener listener){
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


        public Builder setView(View view){
            mDialog.mView = view;
            return this;
        }

        /**
         * Sets whether the cancel button is shown; true, the default, shows it and false hides it.
         */
        public Builder setNegativeButton(boolean isShare) {
            mDialog.isNegativeBtnShow = isShare;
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
         * Returns the same instance the setters filled, so later calls on this Builder still
         * change it.
         */
        public EAlertDialog create(){
            return mDialog;
        }

    }

}
