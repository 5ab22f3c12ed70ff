/*
 * Callback for a dialog with three buttons, OK, cancel and a custom one, each given the view that
 * was clicked.
 */
package com.calmeto.smartclient.ui;

import android.view.View;

/**
 * Clicks on DialogView's OK, cancel and custom buttons.
 */
public interface OnDialogClickListener {
    void OnOKClickListener(View v);

    void OnCancelClickListener(View v);

    void OnCustomClickListener(View v);
}
