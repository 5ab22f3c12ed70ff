/*
 * A confirm-and-cancel dialog that is configured through chained setters before it is shown. The
 * setters only store values; onCreate reads them when it inflates the layout, so a setter called
 * after the dialog has been created does not change its views. onCreate fetches the shared QMUI
 * skin manager, fills the views in initView, then sizes and dims the window in setAttribute.
 * onStart registers the dialog with the skin manager and dismiss unregisters it. Each button
 * reports the choice through OnCloseListener and then dismisses the dialog.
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

public class BleSdkCommonDialog extends Dialog {

    /**
     * Receives this dialog, with true from the submit button or false from the cancel button; it
     * runs before the dialog dismisses itself.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Every constructor sets this to the instance itself, and the click lambdas pass it to the
     * listener and dismiss it.
     */
    private Dialog dialog;
    private Context mContext;
    private String content;
    //标题
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;
    /**
     * Gravity of the content text, Gravity.CENTER unless setContentGravity is called before
     * creation.
     */
    private int txtGravity = Gravity.CENTER;
    /**
     * When true, initView hides the cancel button with GONE so only submit remains; only the
     * five-argument constructor sets it.
     */
    private boolean isHiddenCalcel;
    private QMUISkinManager skinManager;

    public BleSdkCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BleSdkCommonDialog setContentGravity(int gravity) {
        this.txtGravity = gravity;
        return this;
    }

    public BleSdkCommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public BleSdkCommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * This constructor and the protected one leave content null, and initView then shows empty
     * content text.
     */
    public BleSdkCommonDialog(Context context) {
        super(context);
        dialog = this;
        this.mContext = context;
    }

    public BleSdkCommonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        dialog = this;
    }

    public BleSdkCommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        dialog = this;
    }

    public BleSdkCommonDialog(Context context, int themeResId, String content, boolean isHiddenCalcel, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isHiddenCalcel = isHiddenCalcel;
        dialog = this;
    }

    protected BleSdkCommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        dialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate rather than in a constructor; if it is null, onStart and dismiss
        // skip registration.
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        setContentView(R.layout.ble_sdk_link_dialog_commom);
        // Outside taps do not close the dialog. The back key can still cancel it, which goes
        // through dismiss without calling the listener.
        setCanceledOnTouchOutside(false);
        initView();
        setAttribute();
    }

    /**
     * Sets the window to 90 percent of the screen width, e.g. a 1080 px wide screen gives lp.width
     * = 972. mContext is cast to Activity, so a non-Activity context throws ClassCastException
     * here.
     */
    private void setAttribute() {
        Window dialogWindow = this.getWindow();
        // Without a window the size and dim flag are left unchanged.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽度
        lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度 0.9
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 添加背景蒙板
    }

    private void initView() {
        TextView content = findViewById(R.id.content);
        TextView title = findViewById(R.id.title);
        TextView submit = findViewById(R.id.submit);
        TextView cancel = findViewById(R.id.cancel);
        cancel.setVisibility(isHiddenCalcel ? View.GONE : View.VISIBLE);
        // The listener runs before dismiss, so it sees the dialog still showing and can read its
        // state.
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, true);
            }
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, false);
            }
            dialog.dismiss();
        });

        content.setText(this.content);
        content.setGravity(txtGravity);
        // A null or empty name keeps the label from the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submit.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }

        // Without a title the title view is removed with GONE rather than left blank.
        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each show, and each show is paired with the unRegister in dismiss.
        if (skinManager != null) {
            skinManager.register(this);
        }
    }

    @Override
    public void dismiss() {
        // Runs on every close, including a cancel from the back key, because Dialog.cancel goes
        // through dismiss.
        super.dismiss();
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }
}
