/*
 * Builds and shows a confirm dialog with a title, a message and OK/cancel buttons, keeping all
 * configuration in static fields. getDialog stores the context and listeners, takes the layout,
 * title, message and button texts from params, then calls init. init inflates the layout, fills in
 * the texts, binds the listeners and shows a new dialog. Because the fields are static, a button
 * text or cancel listener set by one call stays in effect for later calls that pass -1 or null.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class DialogUtils {

    private static Dialog mDialog;

    private static int btnTextSure = -1;

    private static int btnTextCancel = -1;
    private static Context mContext;

    private static View.OnClickListener mOnClickListener;

    /**
     * Default cancel action: dismisses the current dialog and clears the reference.
     */
    private static View.OnClickListener mCancelOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {

                mDialog.dismiss();
                mDialog = null;
            }
        }
    };

    private Activity activity;

    private static View view;

    private static TextView title;

    private static TextView explain;

    private static int dialogLayout = R.layout.delete_plant_confirm;

    private static int dialogTitle = R.string.tips;

    private static int dialogMsg = R.string.push_open_tips;

    /**
     * Captured at class load, so -1 in params restores these original layout, title and message
     * values.
     */
    private static int[] styleDefault = {dialogLayout, dialogTitle, dialogMsg, 0, 0};


    public static void getDialog(Context context, Dialog dialog, View.OnClickListener onClickListener, View.OnClickListener cancelOnClickListener,
                                 int... params) {
        mContext = context;
        mDialog = dialog;
        mOnClickListener = onClickListener;
        if (cancelOnClickListener != null) {
            mCancelOnClickListener = cancelOnClickListener;
        }
        // Expects five values. If fewer are passed, the index exception is caught after the
        // earlier values have been applied. Example: params {-1, titleId, -1, -1, -1} uses the
        // default layout and message, titleId as the title, and leaves both button texts
        // unchanged.
        try {
            dialogLayout = params[0] == -1 ? styleDefault[0] : params[0];
            dialogTitle = params[1] == -1 ? styleDefault[1] : params[1];
            dialogMsg = params[2] == -1 ? styleDefault[2] : params[2];
            if (params[3] != -1) {
                btnTextSure = params[3];
            }
            if (params[4] != -1) {
                btnTextCancel = params[4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }


    /**
     * 初始化
     */
    private static void init() {
        mDialog = new Dialog(mContext, R.style.MessageDialog);
        view = View.inflate(mContext, dialogLayout, null);
        title = (TextView) view.findViewById(R.id.tv1);
        explain = (TextView) view.findViewById(R.id.tv2);
        title.setText(dialogTitle);
        explain.setText(dialogMsg);
        mDialog.setContentView(view);
        Button btnCancel = (Button) view.findViewById(R.id.cancebtn);
        Button btnSure = (Button) view.findViewById(R.id.okbtn);
        if (btnTextSure != -1) {
            btnSure.setText(btnTextSure);
        }
        if (btnTextCancel != -1) {
            btnCancel.setText(btnTextCancel);
        }
        btnCancel.setOnClickListener(mCancelOnClickListener);
        btnSure.setOnClickListener(mOnClickListener);
        mDialog.show();
    }
}
