/*
 * An AppCompatEditText whose only change is in onTouchEvent, where it decides for each event
 * whether the parent may take the gesture.
 */
package com.calmeto.smartclient.feedBack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line EditText inside a scrolling screen: while its text can scroll, it keeps the touch
 * from the parent so the text scrolls instead of the page.
 */
public class ScrollerEditText extends AppCompatEditText {

    public ScrollerEditText(Context context) {
        super(context);
    }

    public ScrollerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks scrolling in either direction, 1 meaning down and -1 up; text that fits leaves
        // the parent free to scroll the page.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (canScroll && getParent() != null) {
            // true for down and move keeps the parent from intercepting; up or cancel sends false,
            // so the parent regains the next gesture.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        // The event still reaches the normal EditText handling for cursor, selection and
        // scrolling.
        return super.onTouchEvent(event);
    }
}
