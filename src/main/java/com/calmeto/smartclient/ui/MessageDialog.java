/*
 * Two-button dialog whose layout and view lookups come from protected hooks, so a subclass can
 * swap the layout resource or view ids and keep the same flow. onCreate inflates the layout, finds
 * the title, message and buttons, fills in the text resources and routes both buttons to onClick.
 * onClick forwards to the single OnDialogButtonClickListener. Neither button dismisses the dialog
 * here, so the listener has to do it.
 */
package com.calmeto.smartclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * A value of 0 keeps the text already in the layout; any other value is applied as a string
     * resource in initData.
     */
    private int titleResId;
    private int tipResId;

    private TextView titleTv,messageTv;
    private Button positiveBtn,negativeBtn;
    private OnDialogButtonClickListener btnClickListener;

    public MessageDialog(Context context) {
        super(context, R.style.MessageDialog);
    }

    public MessageDialog(Context context, int titleResId,int tipResId) {
        this(context);

        this.titleResId=titleResId;
        this.tipResId=tipResId;
    }


    public void setOnBtnClickListener(OnDialogButtonClickListener onPositiveBtnClickListener) {
        btnClickListener=onPositiveBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView needs the content view set, and initData needs the views
        // initView found.
        setContentView(initLayoutResId());
        initView();
        initData();
    }

    private void initData() {
        if (titleResId != 0) {
            titleTv.setText(titleResId);
        }
        if (tipResId != 0) {
            messageTv.setText(tipResId);
        }

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
    }

    private void initView() {
        titleTv = initDialogTitleTv();
        messageTv = initMessageTv();

        positiveBtn = initPositiveBtn();
        negativeBtn = initNegativeBtn();
    }

    protected TextView initMessageTv() {
        return (TextView) findViewById(R.id.tv_tip);
    }

    protected TextView initDialogTitleTv() {
        return (TextView)findViewById(R.id.tv_title);
    }

    protected Button initNegativeBtn() {
        return (Button)findViewById(R.id.btn_cancel);
    }

    protected Button initPositiveBtn() {
        return (Button)findViewById(R.id.btn_confirm);

    }

    protected int initLayoutResId() {
        return R.layout.dialog_no_input;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; with no listener registered, taps do nothing.
        if (v==positiveBtn) {
            if (btnClickListener!=null) {
                btnClickListener.onPositiveBtnClicked(v);
            }

        }else if (v==negativeBtn) {
            if (btnClickListener!=null) {
                btnClickListener.onNegativeBtnClicked(v);
            }

        }
    }

    /**
     * Receives the tapped button for each of the two actions; implementations decide whether to
     * dismiss.
     */
    public interface OnDialogButtonClickListener{
        void onPositiveBtnClicked(View view);
        void onNegativeBtnClicked(View view);
    }
}
