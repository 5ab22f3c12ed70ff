/*
 * A PopupWindow that registers with the shared QMUI skin manager in its constructor and
 * unregisters in dismiss, so it stays registered from construction until dismiss.
 */
package com.calmeto.blesdk.base.view;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BleSdkPop extends PopupWindow {
    private final QMUISkinManager skinManager;

    public BleSdkPop(Activity context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
       this.skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        // A null manager skips both this registration and the unregistration in dismiss.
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
}
