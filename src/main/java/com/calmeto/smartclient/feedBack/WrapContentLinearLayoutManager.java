/*
 * Catches an IndexOutOfBoundsException thrown by the standard linear layout pass, prints its stack
 * trace and drops it. Whatever the superclass had not yet done when it threw is skipped for that
 * pass.
 */
package com.calmeto.smartclient.feedBack;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists that a timer refills while shown: an inconsistency between the
 * list and a pending layout is logged instead of ending the app.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. Any other exception from the layout pass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
