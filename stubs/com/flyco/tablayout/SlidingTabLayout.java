/*
 * Replacement for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served). The app places it in
 * a layout (activity_device_message) and ties it to the page's ViewPager with setViewPager: a horizontally
 * scrolling strip of titles, one a page; a tap turns to that page.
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

    /** One title a page of the pager, the current one selected; a tap on a title shows its page. */
    public void setViewPager(ViewPager pager, String[] titles) {
        // FlycoTabLayout throws IllegalStateException when the pager or its adapter is null, or
        // when the titles are empty or their count differs from the page count; this stub makes
        // none of these checks.
        removeAllViews();
        LinearLayout strip = new LinearLayout(getContext());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setPadding(24, 12, 24, 12);
            tab.setSelected(i == pager.getCurrentItem());
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab);
        }
        addView(strip);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < strip.getChildCount(); i++) {
                    strip.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
