/*
 * A non-focusable popup that shows the permission layout and dims the host activity to half
 * opacity while it is open. A tap on tv_open_permission calls
 * BleSdkJumpPermissionManagement.GoToSetting. The constructor inflates with the activity's base
 * context and init wires the views, registering with the QMUI skin manager. dismiss unregisters
 * it, and the dismiss listener restores full opacity.
 */
package com.calmeto.blesdk.base.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.blesdk.util.BleSdkJumpPermissionManagement;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BleSdkPrePopWindow extends PopupWindow {

    private LayoutInflater inflater;
    private QMUISkinManager skinManager;

    public BleSdkPrePopWindow(Activity context, int width, int height) {
        // The popup and inflater use the base context, while the Activity itself is kept for the
        // window alpha and the settings jump.
        super(context.getBaseContext());
        inflater = LayoutInflater.from(context.getBaseContext());
        init(width, height, context);
    }

    private void init(int width, int height, Activity context) {
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        if (skinManager != null) {
            skinManager.register(this);
        }

        // 设置View
        View contentView = inflater.inflate(R.layout.ble_sdk_layout_permission_new,
                null);
        TextView openPermissionTxt = contentView.findViewById(R.id.tv_open_permission);
        setContentView(contentView);
        // 设置STYLE
        setWidth(width);
        setHeight(height);
        // Without focus the popup does not take the back key, so it stays up until dismiss is
        // called.
        setFocusable(false);
        setOutsideTouchable(false); // 触摸popupwindow外部，popupwindow不消失
        setTouchable(true);
        // Restores alpha 1 on any dismissal, pairing with the 0.5 set just below.
        setOnDismissListener(() -> setAlpha(context, 1f));
        // 背景变暗
        setAlpha(context, 0.5f);
        // A null background means the popup draws only what the inflated layout provides.
        setBackgroundDrawable(null);

        openPermissionTxt.setOnClickListener(it -> {
            BleSdkJumpPermissionManagement.GoToSetting(context, null);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }

    /**
     * Changes the alpha of the whole activity window, e.g. 0.5f shows it at half opacity, and 1f
     * is full opacity.
     */
    public void setAlpha(Activity context, float v) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }
}
