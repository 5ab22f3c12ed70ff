/*
 * Replacement for the expandable RecyclerView adapter library (com.hgdendi.expandablerecycleradapter),
 * which no registry here serves: the members the app calls. Groups are rows; the children of an
 * expanded group follow it; a click on a group toggles it, a click on a child is reported.
 */
package com.hgdendi.expandablerecycleradapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private final Set<GroupBean> expanded = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean extends BaseGroupBean, ChildBean> {
        boolean onGroupLongClicked(GroupBean groupItem);

        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem);

        void onChildClicked(GroupBean groupItem, ChildBean childItem);
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(android.view.View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupVH holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildVH holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    public boolean isGroupExpanding(GroupBean groupBean) {
        return expanded.contains(groupBean);
    }

    public boolean expandGroup(GroupBean groupBean) {
        if (groupBean.isExpandable() && expanded.add(groupBean)) {
            // Redraws every row, so expanding or folding has no item animation; the library
            // notifies only the child rows inserted or removed.
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public boolean foldGroup(GroupBean groupBean) {
        if (expanded.remove(groupBean)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /** The group of a row and, for a child row, the child's index (else -1). */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            if (row == position) {
                return new int[]{g, -1};
            }
            row++;
            GroupBean group = getGroupItem(g);
            if (expanded.contains(group)) {
                int n = group.getChildCount();
                if (position < row + n) {
                    return new int[]{g, position - row};
                }
                row += n;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count++;
            GroupBean group = getGroupItem(g);
            if (expanded.contains(group)) {
                count += group.getChildCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both factories always get view type 0 here, while the library passes the group or child
        // type its subclass reports.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, 0) : onCreateChildViewHolder(parent, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        GroupBean group = getGroupItem(at[0]);
        if (at[1] < 0) {
            boolean isExpand = expanded.contains(group);
            onBindGroupViewHolder((GroupVH) holder, group, isExpand);
            holder.itemView.setOnClickListener(v -> {
                boolean open = expanded.contains(group);
                if (listener != null && listener.onInterceptGroupExpandEvent(group, open)) {
                    return;
                }
                if (open) {
                    foldGroup(group);
                } else {
                    expandGroup(group);
                }
                ((GroupVH) holder).onExpandStatusChanged(this, !open);
                if (listener != null) {
                    listener.onGroupClicked(group);
                }
            });
            holder.itemView.setOnLongClickListener(v -> listener != null && listener.onGroupLongClicked(group));
        } else {
            ChildBean child = group.getChildAt(at[1]);
            onBindChildViewHolder((ChildVH) holder, group, child);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChildClicked(group, child);
                }
            });
        }
    }
}
