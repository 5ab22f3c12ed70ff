/*
 * Shows a dialog pinned to the bottom of the screen with phone and email buttons and a cancel
 * button. The chained setters store labels that initEvent applies once when the dialog is first
 * created, so they must be called before the dialog is shown. Each button passes the tap and the
 * dialog to its own listener, and none of the buttons dismisses the dialog, so the listener must
 * do that.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class findPwdDialog extends Dialog implements View.OnClickListener {

    private String title,
            phoneName,
            emailName,
            cancelName;

    TextView titleName, phoneRetrieve, emailRetrieve, cancelTxt;

    private OnPhoneListener onPhoneListener;
    private OnEmailListener onEmailListener;
    private OnCancelListener onCancelListener;

    /**
     * The int is passed to Dialog as its theme resource, not used as a colour; setTitle can
     * replace the title given here before the dialog is created.
     */
    public findPwdDialog(Context context, int cancelTxtColor, String title, OnPhoneListener onPhoneListener, OnEmailListener onEmailListener, OnCancelListener onCancelListener) {
        super(context, cancelTxtColor);
        this.title = title;
        this.onPhoneListener = onPhoneListener;
        this.onEmailListener = onEmailListener;
        this.onCancelListener = onCancelListener;
    }

    /**
     * Returns this so calls can be chained; it only stores the text, so calling it after the
     * dialog has been created changes nothing on screen.
     */
    public findPwdDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public findPwdDialog setPhoneButton(String name) {
        this.phoneName = name;
        return this;
    }

    public findPwdDialog setEmailButton(String name) {
        this.emailName = name;
        return this;
    }

    public findPwdDialog setcancelButton(String name) {
        this.cancelName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_pwd);

        setCanceledOnTouchOutside(false);

        initView();

        initEvent();
    }

    private void initView() {
        titleName = findViewById(R.id.title);
        phoneRetrieve = findViewById(R.id.phone_retrieve);
        emailRetrieve = findViewById(R.id.email_retrieve);
        cancelTxt = findViewById(R.id.cancel_find);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if(layoutParams != null)
        {
            // Anchors the dialog to the bottom edge and centres it horizontally.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(layoutParams);
        }
    }

    private void initEvent() {
        // The phone button is shown only when a label was set. The email and cancel buttons keep
        // the layout's text when no label is given.
        if (!TextUtils.isEmpty(phoneName)) {
            phoneRetrieve.setText(phoneName);
            phoneRetrieve.setVisibility(View.VISIBLE);
        } else {
            phoneRetrieve.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(emailName)) {
            emailRetrieve.setText(emailName);
        }

        if (!TextUtils.isEmpty(cancelName)) {
            cancelTxt.setText(cancelName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }

        phoneRetrieve.setOnClickListener(this);
        emailRetrieve.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // No branch dismisses the dialog, and a null listener makes its button do nothing.
        if (R.id.cancel_find == id) {
            if (onCancelListener != null) {
                onCancelListener.onClick(this);
            }
        } else if (R.id.phone_retrieve == id) {
            if (onPhoneListener != null) {
                onPhoneListener.onClick(this);
            }
        } else if (R.id.email_retrieve == id) {
            if (onEmailListener != null) {
                onEmailListener.onClick(this);
            }
        }
    }

    public interface OnPhoneListener {
        void onClick(Dialog dialog);
    }

    public interface OnEmailListener {
        void onClick(Dialog dialog);
    }

    public interface OnCancelListener {
        void onClick(Dialog dialog);
    }
}
