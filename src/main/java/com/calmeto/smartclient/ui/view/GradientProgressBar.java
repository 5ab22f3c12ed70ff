/*
 * A ProgressBar built with the platform's horizontal style attribute, so it draws as a bar rather
 * than a spinner.
 */
package com.calmeto.smartclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar that shows how far the user is through the password reset steps.
 */
public class GradientProgressBar extends ProgressBar {

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
