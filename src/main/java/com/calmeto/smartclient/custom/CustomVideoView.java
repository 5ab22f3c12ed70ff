/*
 * Reports the parent's offered size as its own: getDefaultSize(0, spec) gives the spec's size for
 * exact or at-most specs and 0 when unspecified, so the video stretches and its aspect ratio is
 * lost.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space it is given, whatever the video's own size.
 */
public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
