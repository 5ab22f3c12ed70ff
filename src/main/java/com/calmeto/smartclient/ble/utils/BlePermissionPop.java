/*
 * Shows a centered popup that explains a Bluetooth permission or failure state, with an optional
 * title, a message and one or two buttons chosen by a mark code. Once the popup is inflated,
 * onCreate binds the views, fills in the text and decides which buttons appear. A tap on either
 * button runs that button's optional listener and then dismisses the popup.
 */
package com.calmeto.smartclient.ble.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BlePermissionPop extends CenterPopupView {

    /**
     * strTitle stays null when the three-argument constructor is used, so onCreate hides the title
     * view.
     */
    private String content, strTitle;
    /**
     * Button mode: 1, 2 and 4 show only the cancel button, with the SDK failure label; 0 and 3
     * show both buttons. Any other value leaves both buttons as the layout defines them.
     */
    private int mark;
    /**
     * Both listeners are optional; a button with no listener still dismisses the popup.
     */
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    TextView tvConfirm;

    public BlePermissionPop(Context context, String content, int mark) {
        super(context);
        this.content = content;
        this.mark = mark;
    }

    public BlePermissionPop(Context context, String title, String content, int mark) {
        super(context);
        this.strTitle = title;
        this.content = content;
        this.mark = mark;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_ble_permission_pop;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run first, because every later step in onCreate uses the TextView fields that it
        // assigns.
        findViewId();

        if (EmptyUtil.isEmpty(strTitle)) {
            tvTitle.setVisibility(View.GONE);
        }

        // Set even when hidden, so a null title simply clears the hidden view.
        tvTitle.setText(strTitle);
        tvContent.setText(content);

        tvContent.setTextColor(getResources().getColor(R.color.color_151517));
        tvCancel.setTextColor(getResources().getColor(R.color.color_151517));
        tvCancel.setBackgroundResource(R.drawable.bg_white_8dp_line_f4f5f4);

        // For example, mark 2 hides confirm and relabels cancel, so the user can only close the
        // popup.
        switch (mark) {
            case 1:
            case 2:
            case 4:
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setText(getContext().getResources().getString(com.calmeto.blesdk.R.string.ble_sdk_ble_fail_btn));
                break;
            case 0:
            case 3:
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText(getContext().getResources().getString(R.string.cancel));
                break;
        }
    }


    private void findViewId() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Both buttons share one handler, which tells them apart by view id.
        tvConfirm.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
    }


    public void onViewClicked(View view) {
        // The listener runs before dismiss, so it still sees the popup while it is showing.
        if (view.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.OnListener();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.OnListener();
            }
            dismiss();
        }
    }

    public void setCustomConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setCustomCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface ConfirmListener {
        void OnListener();
    }

    public interface CancelListener {
        void OnListener();
    }
}
