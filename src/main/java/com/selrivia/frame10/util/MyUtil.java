/*
 * Holds two small helpers: a shared time-based guard against double taps and a check for whether a
 * context's first locale is Chinese.
 */
package com.selrivia.frame10.util;

import android.content.Context;

public class MyUtil {

    private static final long FAST_CLICK_GAP = 500;
    /**
     * Shared by every caller, so a tap on one button within half a second of a tap on another is
     * also reported as fast.
     */
    private static long lastClickTime;

    /** Whether this click follows the last one within half a second, so it should be ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_GAP;
        // The time is updated even when the tap counts as fast. Taps at 0, 400 and 800 ms
        // therefore give false, true and true, because each gap is measured from the tap before
        // it.
        lastClickTime = now;
        return fast;
    }

    /** Whether the screen's language is Chinese. */
    public static boolean isZh(Context context) {
        // Only the first locale of the context's configuration is checked, and every Chinese
        // region matches.
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
