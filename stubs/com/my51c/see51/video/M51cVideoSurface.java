// Stand-in for the see51 camera SDK (com.my51c.see51), which can not be had: plain types with the members this app
// calls; the decoder decodes nothing and the surface shows nothing.
package com.my51c.see51.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The camera picture's surface: a blank view. */
public class M51cVideoSurface extends View {
    public M51cVideoSurface(Context context) {
        super(context);
    }

    public M51cVideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(byte[] picture, int width, int height) {
        invalidate();
    }
}
