/*
 * Shows a modal two-button dialog styled with CommonDialog, sized to 80% of the screen width and
 * dimming the content behind it. Taps go to a PolicyOnClickListener: submit calls
 * positiveClickListener and then dismisses, while cancel only calls negativeClickListener and
 * leaves closing the dialog to that callback.
 */
package com.calmeto.smartclient.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeto.smartclient.R;

public class SwitchUIDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PolicyOnClickListener policyOnClickListener;

    public SwitchUIDialog(Context context, PolicyOnClickListener policyOnClickListener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.policyOnClickListener = policyOnClickListener;
    }

    /**
     * Leaves the listener null, so cancel does nothing and submit only dismisses.
     */
    protected SwitchUIDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_ui_dialog_layout);
        TextView submit = findViewById(R.id.submit);
        TextView cancel = findViewById(R.id.cancel);
        submit.setOnClickListener(v -> {
            if (policyOnClickListener != null) {
                policyOnClickListener.positiveClickListener();
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (policyOnClickListener != null) {
                policyOnClickListener.negativeClickListener();
            }
        });
        setAttribute();
        setCanceledOnTouchOutside(false);
        // Neither outside taps nor the back key close the dialog, so its buttons are the only way
        // out.
        setCancelable(false);
    }

    private void setAttribute() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Left empty because the buttons use their own lambdas set in onCreate.
     */
    @Override
    public void onClick(View v) {

    }

    public interface PolicyOnClickListener {
        void positiveClickListener();

        void negativeClickListener();

    }
}
