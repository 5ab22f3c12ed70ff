/*
 * Gives every item of a RecyclerView the same fixed margin on all four sides.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around each PV module of a datalogger's module grid.
 */
public class ComponentItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ComponentItemDecoration(Context context) {
        // Converts 4dp to pixels and truncates the result once. At a density of 2.75 this gives
        // 11px.
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets are added on both sides, so neighbouring items end up 2 × space apart.
        outRect.set(space, space, space, space);
    }
}
