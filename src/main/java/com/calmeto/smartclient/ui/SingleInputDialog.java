/*
 * Shows a styled dialog with a title, one text field and confirm/cancel buttons, and passes button
 * taps to an optional listener. onCreate sets the layout from initLayoutResId, then initView looks
 * up the views through the protected init hooks, then initData applies the title and wires the
 * buttons. A subclass can therefore swap the layout or view ids by overriding those hooks.
 * Clicking either button only notifies the listener; nothing here dismisses the dialog.
 */
package com.calmeto.smartclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class SingleInputDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private EditText inputEt;
    private Button positiveBtn;
    private Button negativeBtn;

    /**
     * Zero means no title was given, so the layout's own title text stays.
     */
    private int titleResId;
    private OnDialogButtonClickListener btnClickListener;

    public SingleInputDialog(Context context) {
        super(context, R.style.MessageDialog);

    }

    public SingleInputDialog(Context context, int titleResId) {
        this(context);
        this.titleResId = titleResId;

    }

    public void setOnBtnClickListener(OnDialogButtonClickListener listener) {
        this.btnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData uses them.
        setContentView(initLayoutResId());
        initView();
        initData();

    }

    private void initData() {
        if (titleResId != 0) {
            titleTv.setText(titleResId);
        }
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
    }

    private void initView() {
        titleTv = initDialogTitleTv();
        positiveBtn = initPositiveBtn();
        negativeBtn = initNegativeBtn();
        inputEt = initInputEt();
    }

    protected EditText initInputEt() {
        return (EditText) findViewById(R.id.et_group_name);
    }

    /**
     * Only valid after onCreate has run, since inputEt is assigned there.
     */
    public String getInputText(){
        return inputEt.getText().toString();
    }

    protected TextView initDialogTitleTv() {
        return (TextView) findViewById(R.id.tv_title);
    }

    protected Button initNegativeBtn() {
        return (Button) findViewById(R.id.btn_cancel);
    }

    protected Button initPositiveBtn() {
        return (Button) findViewById(R.id.btn_confirm);
    }

    protected int initLayoutResId() {
        return R.layout.dialog_group_add;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by reference against the two buttons; with no listener set,
        // taps are ignored.
        if (v == positiveBtn) {
            if (btnClickListener != null) {
                btnClickListener.onPositiveBtnClicked(v);
            }
        } else if (v == negativeBtn) {
            if (btnClickListener != null) {
                btnClickListener.onNegativeBtnClicked(v);
            }
        }
    }

    public interface OnDialogButtonClickListener {
        void onPositiveBtnClicked(View v);

        void onNegativeBtnClicked(View v);
    }
}
