/*
 * Centered XPopup dialog that shows an HTML-formatted hint and a confirm button. onCreate binds
 * views from the layout given by getImplLayoutId, renders wifi_dialog_07 through Html.fromHtml,
 * and wires confirm to call the optional ConfirmListener and then dismiss.
 */
package com.calmeto.wificonfig.Link.custom;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.calmeto.wificonfig.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DialogHintPop extends CenterPopupView {
    private TextView tvConfirm;
    private TextView tv_content_05;
    private ConfirmListener confirmListener;
    private Context mContext;

    public DialogHintPop(Context mContext) {
        super(mContext);
        this.mContext=mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wifi_hint_layout_white;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvConfirm = findViewById(R.id.tv_confirm);
        tv_content_05=findViewById(R.id.tv_content_05);

        // The overload with flags exists from API 24; older releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content_05.setText(Html.fromHtml(mContext.getString(R.string.wifi_dialog_07),Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_content_05.setText(Html.fromHtml(mContext.getString(R.string.wifi_dialog_07)));
        }

        tvConfirm.setOnClickListener(view -> {
            // The listener is optional, and the dialog dismisses whether or not one is set.
            if (confirmListener != null) {
                confirmListener.OnListener();
            }
            dismiss();
        });
    }


    /**
     * Must be called before confirm is tapped for the callback to fire; a later call replaces the
     * earlier listener.
     */
    public void setCustomConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void OnListener();
    }
}
