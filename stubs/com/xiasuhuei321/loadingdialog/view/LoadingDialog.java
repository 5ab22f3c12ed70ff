// Replacement for LoadingDialog (com.xiasuhuei321.loadingdialog), which no registry here serves: only the
// members the app calls. A dialog with a spinner and a line of text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private final Dialog dialog;
    private final TextView text;
    private String successText;
    private String failedText;
    private long showTime = 1000;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        box.addView(text);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setLoadingText(String loadingText) {
        text.setText(loadingText);
        return this;
    }

    public LoadingDialog setSuccessText(String successText) {
        this.successText = successText;
        return this;
    }

    public LoadingDialog setFailedText(String failedText) {
        this.failedText = failedText;
        return this;
    }

    /** Whether the back key is kept from closing the dialog. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    /** How long the success or failure text stays before the dialog closes. */
    public LoadingDialog setShowTime(long showTime) {
        this.showTime = showTime;
        return this;
    }

    /** How often the spinner animation repeats; the plain spinner here turns until closed. */
    public LoadingDialog setRepeatCount(int count) {
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void loadSuccess() {
        finish(successText);
    }

    public void loadFailed() {
        finish(failedText);
    }

    /**
     * Success and failure only swap the text here and the spinner keeps turning until close, where
     * the library draws a success or failure mark.
     */
    private void finish(String message) {
        if (message != null) {
            text.setText(message);
        }
        text.postDelayed(this::close, showTime);
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
