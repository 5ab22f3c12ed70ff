/*
 * Shows a confirm dialog with submit, cancel and close buttons, built from dialog_share when the
 * dialog is first created. Only the three-argument constructor stores an OnCloseListener, so
 * dialogs made with the other constructors just dismiss on submit or cancel. Submit and cancel
 * report true or false to the listener before dismissing, while the close button dismisses without
 * notifying it.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeto.smartclient.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageButton dialogClose;
    private ImageButton submitImgBtn;
    private ImageButton cancelImgBtn;

    private String content;

    /**
     * Stays null unless the three-argument constructor sets it; onClick checks for null before
     * every call.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public ShareDialog(@NonNull Context context,int themeResId) {
        super(context,themeResId);
        this.mContext = context;
    }

    public ShareDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }


    public ShareDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context,themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable,cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        // Outside taps do not close the dialog, so it closes only through its buttons or the back
        // key.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView(){
        dialogClose = findViewById(R.id.dialog_close);
        dialogClose.setOnClickListener(this);

        submitImgBtn = findViewById(R.id.submit);
        submitImgBtn.setOnClickListener(this);

        cancelImgBtn = findViewById(R.id.cancel);
        cancelImgBtn.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // The listener runs while the dialog is still showing, and dismiss follows whatever
            // the listener did.
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            dismiss();
        } else if (id == R.id.dialog_close) {
            // Close reports nothing to the listener, unlike cancel, which reports false.
            dismiss();
        }
    }
}
