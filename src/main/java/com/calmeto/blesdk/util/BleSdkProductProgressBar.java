package com.calmeto.blesdk.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/** A horizontal bar from 0 to 100 that moves to a value over a given time. */
public class BleSdkProductProgressBar extends ProgressBar {

    public BleSdkProductProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        setMax(100);
    }

    /** Moves the bar from where it is to progress (0 to 100) in duration milliseconds. */
    public void setProgress(float progress, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(), Math.round(progress));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
