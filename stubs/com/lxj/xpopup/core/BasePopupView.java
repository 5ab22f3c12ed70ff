// Replacement for XPopup (com.lxj.xpopup), which no registry here serves: only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A popup: its layout is inflated into this view on the first show, which then sits in a dialog. */
public abstract class BasePopupView extends FrameLayout {

    boolean dismissOnBackPressed = true;
    boolean dismissOnTouchOutside = true;
    private Dialog dialog;
    private boolean created;

    /** Used by XPopup.Builder to pass its settings on. */
    public static class Access {
        public static void configure(BasePopupView popup, boolean back, boolean outside) {
            popup.dismissOnBackPressed = back;
            popup.dismissOnTouchOutside = outside;
        }
    }

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 when the popup builds its views itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content exists and before the popup is first shown. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
