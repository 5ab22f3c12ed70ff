/*
 * A permission prompt that holds back its allow and disallow buttons behind a countdown. initView
 * shows wait_countdown_tv, hides dialog_btn_box and posts countdownRunnable. The runnable rewrites
 * the wait text once per second and shows the button box once the count reaches zero. Allow
 * reports true to OnCloseListener and leaves the dialog open, while disallow reports false and
 * dismisses it. onStart registers the dialog with the QMUI skin manager and dismiss unregisters
 * it.
 */
package com.calmeto.blesdk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BleSdkLocationPermissionDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;
    /**
     * Seconds left before the buttons appear; countdownRunnable decrements it. Starting at 3, the
     * text reads 3, 2 and 1 one second apart, and the buttons show about 3 seconds after the first
     * tick.
     */
    private int countdownTime = 3;
    private QMUISkinManager skinManager;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView waitCountdownTxt;

    private LinearLayout dialogBtnBox;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the dialog must
     * be built on a thread with a Looper, normally the main thread that owns the views.
     */
    Handler handler = new Handler();
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value, then decrements it and schedules itself 1000 ms
            // later.
            if (countdownTime > 0) {
                // The resource text is used as a format string and is filled with the remaining
                // seconds as a string.
                String downTxt = String.format(
                        getContext().getString(R.string.ble_sdk_wait_countdown),
                        String.valueOf(countdownTime));
                waitCountdownTxt.setText(downTxt);
                countdownTime--;
                handler.postDelayed(this, 1000);
            } else {
                waitCountdownTxt.setVisibility(View.GONE);
                dialogBtnBox.setVisibility(View.VISIBLE);
            }
        }
    };

    public BleSdkLocationPermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public BleSdkLocationPermissionDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public BleSdkLocationPermissionDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public BleSdkLocationPermissionDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BleSdkLocationPermissionDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    public BleSdkLocationPermissionDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public BleSdkLocationPermissionDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected BleSdkLocationPermissionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        setContentView(R.layout.ble_sdk_dialog_fine_permission);
        // Outside taps do not close the dialog, so a choice has to come from the buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.tv_allow);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.tv_disallow);
        cancelTxt.setOnClickListener(this);
        waitCountdownTxt = findViewById(R.id.wait_countdown_tv);
        dialogBtnBox = findViewById(R.id.dialog_btn_box);

        // Starts in the waiting state whatever visibility the layout declares.
        waitCountdownTxt.setVisibility(View.VISIBLE);
        dialogBtnBox.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        // A null or empty content or title keeps the layout's text, and the title view stays
        // visible.
        if (!TextUtils.isEmpty(this.content)) {
            contentTxt.setText(this.content);
        }

        if (!TextUtils.isEmpty(this.title)) {
            titleTxt.setText(this.title);
        }

        // The first tick runs on the next handler turn, so 3 appears almost at once.
        handler.post(countdownRunnable);
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons, so the view id picks the branch.
        int id = view.getId();
        if (id == R.id.tv_disallow) {
            if (listener != null) {
                listener.onClick(this,false);
            }
            dismiss();

        } else if (id == R.id.tv_allow) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (skinManager != null) {
            skinManager.register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }

    /**
     * Receives this dialog and true for allow or false for disallow.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
