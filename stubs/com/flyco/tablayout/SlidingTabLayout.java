/*
 * Replacement for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served). The app places
 * it in a layout (activity_device_message) and hands it a ViewPager with the tab titles: a horizontally
 * scrolling strip of titles, one a page; a tap on a title turns the pager to its page.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        removeAllViews();
        LinearLayout strip = new LinearLayout(getContext());
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            strip.addView(tab);
        }
        addView(strip);
    }
}
