/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. A gesture detector built
 * in the constructor receives each event offered to onInterceptTouchEvent. It finds the child view
 * under the touch point and reports that view and its layout position to the OnItem2ClickListener.
 */
package com.calmeto.commonlib.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private OnItem2ClickListener mListener;

    /**
     * If building the detector throws, the exception is printed and swallowed, and
     * mGestureDetector stays null.
     */
    public RecyclerViewClickListener(Context context, final RecyclerView mRecyclerView, OnItem2ClickListener listener) {
        try {
            this.mListener = listener;
            mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

                //点击事件
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap in a gap between items finds no child, so false is returned and
                    // nothing is reported. The position is the layout position, which can differ
                    // from the adapter position while layout updates are pending.
                    View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        mListener.onItemClick(childView, mRecyclerView.getChildLayoutPosition(childView));
                        return true;
                    }
                    return false;
                }

                //长按事件
                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        mListener.onItemLongClick(childView, mRecyclerView.getChildLayoutPosition(childView));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItem2ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // When the detector reports a handled single tap, this returns true, and RecyclerView
        // takes the rest of that gesture away from its children.
        return mGestureDetector.onTouchEvent(e);
    }

    /**
     * Left empty, because all gesture handling happens on the interception path.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
