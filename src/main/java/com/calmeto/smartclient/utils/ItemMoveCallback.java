/*
 * Sets up RecyclerView drag-and-drop for a ParametersAdapter. Items are reordered by long-press
 * dragging up or down, swiping is off, and each move step goes to the adapter's onItemMove.
 */
package com.calmeto.smartclient.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.adapter.ParametersAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ParametersAdapter mAdapter;

    public ItemMoveCallback(ParametersAdapter adapter) {
        mAdapter = adapter;
    }

    // 设置是否允许拖动和滑动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    // 指定可拖动和滑动的方向
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        // Only drag flags are set; the zero swipe mask matches isItemViewSwipeEnabled returning
        // false.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    // 当用户拖动项目时调用
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // 将拖动的项目与目标项目的位置进行交换
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps sending moves as
        // the item passes further targets. The positions are whatever the adapter reports at each
        // step.
        return true;
    }

    // 当用户滑动项目时调用
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 处理项目滑动时的逻辑，这里是空实现
    }
}
