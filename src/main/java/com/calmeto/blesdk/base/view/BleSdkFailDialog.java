/*
 * A failure dialog with one wired button, the view with id cancel, which reports false to
 * OnCloseListener and closes the dialog. Chained setters store values before creation, and
 * initView reads only negativeName and isHiddenCalcel. onCreate gets the QMUI skin manager,
 * inflates the fail layout, wires the button, then sizes the window to 90 percent of the screen
 * width with a dim behind. onStart registers the dialog with the skin manager and dismiss
 * unregisters it.
 */
package com.calmeto.blesdk.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BleSdkFailDialog extends Dialog {

    /**
     * Receives this dialog and false, the only value the cancel view sends.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Each constructor sets this to the instance itself; the click lambda passes it to the
     * listener and dismisses it.
     */
    private Dialog dialog;
    private Context mContext;
    private String content;
    //标题
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;
    private int txtGravity = Gravity.CENTER;
    /**
     * When true, the cancel view is hidden with GONE; only the five-argument constructor sets it.
     */
    private boolean isHiddenCalcel = false;
    private QMUISkinManager skinManager;

    public BleSdkFailDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BleSdkFailDialog setContentGravity(int gravity) {
        this.txtGravity = gravity;
        return this;
    }

    public BleSdkFailDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public BleSdkFailDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public BleSdkFailDialog(Context context) {
        super(context);
        dialog = this;
        this.mContext = context;
    }

    public BleSdkFailDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        dialog = this;
    }

    public BleSdkFailDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        dialog = this;
    }

    protected BleSdkFailDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        dialog = this;
    }

    public BleSdkFailDialog(Context context, int themeResId, String content, boolean isHiddenCalcel, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isHiddenCalcel = isHiddenCalcel;
        dialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this is null, onStart and dismiss skip skin registration.
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        setContentView(R.layout.ble_sdk_fail_dialog);
        // Outside taps do not close the dialog; a back-key cancel still runs dismiss without
        // calling the listener.
        setCanceledOnTouchOutside(false);
        initView();
        setAttribute();
    }

    /**
     * mContext is cast to Activity, so it must be one. At 90 percent, a 720 px wide screen gives
     * lp.width = 648.
     */
    private void setAttribute() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The metrics come from the activity's default display and not from the dialog's own
        // window.
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽度
        lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度 0.9
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 添加背景蒙板
    }

    private void initView() {
        // Only the view with id cancel is looked up and wired here.
        TextView submit = findViewById(R.id.cancel);
        submit.setVisibility(isHiddenCalcel ? View.GONE : View.VISIBLE);
        // The listener runs first, while the dialog is still showing, and the dialog is dismissed
        // afterwards.
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, false);
            }
            dialog.dismiss();
        });

        // The negative label replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(negativeName)) {
            submit.setText(negativeName);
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
        // Runs on every close, including a cancel, and pairs with the register in onStart.
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }
}
