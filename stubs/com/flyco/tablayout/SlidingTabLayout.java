/*
 * Replacement for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served). The app only places
 * it in a layout and binds it (activity_device_message), calling none of its members: a horizontally
 * scrolling strip, with nothing more.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
