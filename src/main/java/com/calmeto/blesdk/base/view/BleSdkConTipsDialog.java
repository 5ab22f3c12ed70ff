/*
 * A one-button tips dialog: its tv_confirm button reports false to OnCloseListener and closes the
 * dialog. Chained setters store values before creation, and initView reads only negativeName and
 * isHiddenCalcel from them. onCreate gets the QMUI skin manager, inflates the layout, wires the
 * button, then sizes the window to 80 percent of the screen width and dims behind it. onStart
 * registers the dialog with the skin manager and dismiss unregisters it.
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

public class BleSdkConTipsDialog extends Dialog {

    /**
     * Receives only the choice flag; the tv_confirm button here passes false.
     */
    public interface OnCloseListener {
        void onClick(boolean confirm);
    }

    private Context mContext;
    private String content;
    //标题
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;
    private int txtGravity = Gravity.CENTER;
    /**
     * When true, initView hides tv_confirm with GONE; only the five-argument constructor sets it.
     */
    private boolean isHiddenCalcel = false;
    private QMUISkinManager skinManager;

    public BleSdkConTipsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BleSdkConTipsDialog setContentGravity(int gravity) {
        this.txtGravity = gravity;
        return this;
    }

    public BleSdkConTipsDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public BleSdkConTipsDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public BleSdkConTipsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BleSdkConTipsDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public BleSdkConTipsDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected BleSdkConTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public BleSdkConTipsDialog(Context context, int themeResId, String content, boolean isHiddenCalcel, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isHiddenCalcel = isHiddenCalcel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null manager makes onStart and dismiss skip registration.
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        setContentView(R.layout.ble_sdk_dialog_wifi_hint_layout);
        // Outside taps do not close the dialog; a back-key cancel still reaches dismiss.
        setCanceledOnTouchOutside(false);
        initView();
        setAttribute();
    }

    /**
     * mContext must be an Activity because of the cast. At 80 percent, a 1080 px wide screen gives
     * lp.width = 864.
     */
    private void setAttribute() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽度
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度 0.8
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 添加背景蒙板
    }

    private void initView() {
        TextView submit = findViewById(R.id.tv_confirm);
        submit.setVisibility(isHiddenCalcel ? View.GONE : View.VISIBLE);
        // The listener is called before dismiss, with false.
        submit.setOnClickListener(v -> {
            if ( listener != null) {
                listener.onClick(false);
            }
            dismiss();
        });

        // The single button takes the negative label; a null or empty name keeps the layout text.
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
        // Pairs with the register in onStart, which runs on each show.
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }

    @Override
    protected void onStop() {
        // Adds nothing to Dialog.onStop; skin unregistration happens in dismiss instead.
        super.onStop();
    }

}
