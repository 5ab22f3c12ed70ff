/*
 * Modal dialog that renders policy text as HTML in a WebView, sized to 80% of the screen width and
 * 75% of its height. The constructor picks a mode: with isOnlySure a single button just closes it;
 * otherwise cancel and agree buttons report the choice to OnCloseListener. onCreate applies the
 * size after setContentView, blocks back and outside-touch dismissal, then wires the buttons and
 * loads the text.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.calmeto.smartclient.R;

public class PolicyDialog extends Dialog implements View.OnClickListener {


    private Context context;

    private OnCloseListener listener;

    private String policyText;

    /**
     * This and the protected constructor set no text or listener, so the dialog opens with an
     * empty WebView and its buttons notify no one.
     */
    public PolicyDialog(Context context) {
        super(context, R.style.PolicyMessageDialog);
    }

    public PolicyDialog(Context context, String policyText, OnCloseListener listener) {
        super(context, R.style.PolicyMessageDialog);
        this.context = context;
        this.policyText = policyText;
        this.listener = listener;
    }

    protected PolicyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Field initializers run before any constructor body, so the value passed to the boolean
     * constructor is not overwritten by this false.
     */
    private boolean isOnlySure = false;

    public PolicyDialog(Context context, String policyText, boolean mIsOnlySure) {
        super(context, R.style.PolicyMessageDialog);
        this.context = context;
        this.policyText = policyText;
        this.isOnlySure = mIsOnlySure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy_layout);
        changeDialogStyle();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void changeDialogStyle() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            if (params != null) {
                // For a 1080x1920 screen this gives 864 by 1440 pixels.
                params.width = (int) (display.getWidth() * 0.8);    //宽度
                params.height = (int) (display.getHeight() * 0.75);   //高度
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    private void initView() {
        WebView webView = (WebView) findViewById(R.id.policy_webview);
        TextView calcelBtn = (TextView) findViewById(R.id.policy_calcel);
        TextView sureBtn = (TextView) findViewById(R.id.policy_sure);
        TextView singleSure = (TextView) findViewById(R.id.policy_single_sure);
        Group group = (Group) findViewById(R.id.group_login_control);
        // Only-sure mode hides the whole cancel/agree group and shows one button; the normal mode
        // relabels the sure button with the agree text.
        if (isOnlySure) {
            group.setVisibility(View.GONE);
            singleSure.setVisibility(View.VISIBLE);
            singleSure.setOnClickListener(this);
        } else {
            group.setVisibility(View.VISIBLE);
            singleSure.setVisibility(View.GONE);
            sureBtn.setText(R.string.dialog_agree);
            calcelBtn.setOnClickListener(this);
            sureBtn.setOnClickListener(this);
        }

        // A zero color is fully transparent, letting the dialog background show behind the page.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text is drawn at 300% of normal size.
        webSettings.setTextZoom(300);//文字大小

        if (!TextUtils.isEmpty(policyText)) {
            // HTML ignores raw line breaks, so each newline becomes <br> and text written over two
            // lines still shows as two lines.
            if (policyText.contains("\n")) {
                String temp = policyText.replaceAll("\n", "<br>");
                policyText = temp;
            }
            //加载进webView
            webView.loadDataWithBaseURL(null, policyText,
                    "text/html", "UTF-8", null);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Cancel reports false and then dismisses; agree reports true but leaves dismissal to the
     * listener; the single button dismisses only in isOnlySure mode and notifies no listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.policy_calcel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.policy_sure) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (id == R.id.policy_single_sure) {
            if (isOnlySure) {
                dismiss();
            }
        }
    }
}
