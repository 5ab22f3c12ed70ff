/*
 * Spins its image endlessly while it is attached to a window. The animation starts on attach and
 * is cleared on detach, so a view that is attached again starts a fresh turn.
 */
package com.selrivia.frame10.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that turns round while shown, as a progress sign. */
public class ProgressImageView extends AppCompatImageView {

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pivot is half the view's own width and height, so the image spins about its centre,
        // one full turn each second.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so the seam between repeats shows no
        // slow-down.
        turn.setInterpolator(new LinearInterpolator());
        startAnimation(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the endless animation before the superclass detaches the view; the next
        // attach builds a new one.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
