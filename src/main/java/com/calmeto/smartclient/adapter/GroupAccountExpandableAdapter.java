/*
 * Drives an ExpandableListView of groups whose member lists are held in a map keyed by group id.
 * When a group's memberCount is larger than the number of loaded members, one extra child is
 * placed at the index equal to the loaded size as a load-more row, and getChildrenCount,
 * getChildType and getChild all agree on that position. getLoadMorePageIndex turns the loaded
 * count into a page number, counting ten members per page. Group rows carry a manage button tagged
 * with the group position and wired to the caller's MyClickListener. Child rows use two view
 * types, each holder stored under a layout id as a keyed tag so a recycled view is checked before
 * reuse.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.utils.L;

import java.util.List;
import java.util.Map;

public class GroupAccountExpandableAdapter extends BaseExpandableListAdapter {
    public static final int CHILD_TYPE_NORMAL = 0;
    public static final int CHILD_TYPE_LOADMORE = 1;
    private static final String TAG = GroupAccountExpandableAdapter.class.getName();

    private List<GroupBean> groups;
    private Map<String, List<Jingxiaoshangbean>> childs;

    private MyClickListener manageListener;

    private Context context;

    public GroupAccountExpandableAdapter(Context context, List<GroupBean> groups,
                                         Map<String, List<Jingxiaoshangbean>> childs, MyClickListener manageListener) {
        this.groups = groups;
        this.context = context;
        this.childs = childs;
        this.manageListener = manageListener;
    }

    /**
     * Returns the loaded count divided by ten, rounded to the nearest whole number: 20 loaded
     * gives 2, 24 gives 2 and 25 gives 3. Returns -1 when the group is null or has no member list
     * yet.
     */
    public long getLoadMorePageIndex(int groupPosition, int childPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        if (groupBean != null) {
            List<Jingxiaoshangbean> jingxiaoshangbeans = childs.get(groupBean.id);
            if (jingxiaoshangbeans != null) {
                // 1 / 10.0 forces floating-point division; 1 / 10 would be integer zero and make
                // every page index 0.
                return Math.round(jingxiaoshangbeans.size() * (1 / 10.0));
            }
        }
        return -1;
    }

    @Override
    public int getGroupCount() {
        // A null group list reports zero groups.
        if (groups == null) return 0;
        return groups.size();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        List<Jingxiaoshangbean> subList = childs.get(groupBean.id);
        if (subList != null) {
            // Only the position just past the loaded members counts as load-more: with memberCount
            // 25 and 10 loaded, child 10 is the load-more row and children 0 to 9 are normal.
            if (groupBean.memberCount > subList.size()) {
                if (childPosition == subList.size()) {
                    return CHILD_TYPE_LOADMORE;
                }
            }
        }
        return CHILD_TYPE_NORMAL;
    }

    @Override
    public int getChildTypeCount() {
        // The two types match CHILD_TYPE_NORMAL and CHILD_TYPE_LOADMORE, and getChildType only
        // ever returns one of them.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group position, missing map, null group or unloaded member list each
        // give zero children instead of throwing.
        if (groupPosition >= groups.size()) return 0;
        if(childs==null)return 0;
        GroupBean groupBean = groups.get(groupPosition);
        if (groupBean == null) return 0;

        List<Jingxiaoshangbean> plantOwners = childs.get(groupBean.id);
        if (plantOwners == null) return 0;

        int size = plantOwners.size();
        // One extra slot is added for load-more while members remain: memberCount 25 with 10
        // loaded gives 11 children, while memberCount 10 with 10 loaded gives 10.
        return groupBean.memberCount > size ? size + 1 : plantOwners.size();
    }

    @Override
    public GroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Jingxiaoshangbean getChild(int groupPosition, int childPosition) {
        // The load-more position returns null, so callers of getChild must handle null.
        int childType = getChildType(groupPosition, childPosition);
        if (childType == CHILD_TYPE_NORMAL) {
            GroupBean groupBean = groups.get(groupPosition);
            List<Jingxiaoshangbean> jingxiaoshangbeans = childs.get(groupBean.id);
            return jingxiaoshangbeans.get(childPosition);
        } else {// 如果是加载更多项的话
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_account_group_list, null);
            holder = new GroupViewHolder();
            holder.arrowIv = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.groupNameTv = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.groupMemberCountTv = (TextView) convertView.findViewById(R.id.tv_group_member_count);
            holder.groupMemberManageBtn = (Button) convertView.findViewById(R.id.btn_group_manage);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Any failure while binding the group row is logged rather than thrown, leaving that row
        // partly filled.
        try {
            holder.arrowIv.setImageDrawable(isExpanded ?
                    context.getResources().getDrawable(R.drawable.arrow_expanded) :
                    context.getResources().getDrawable(R.drawable.arrow_unexpanded));
            holder.groupNameTv.setText(groups.get(groupPosition).name + "");
            holder.groupMemberCountTv.setText(groups.get(groupPosition).memberCount + "");
            // The group position tag is what MyClickListener unboxes to report which group's
            // manage button was tapped.
            holder.groupMemberManageBtn.setTag(groupPosition);
            holder.groupMemberManageBtn.setOnClickListener(manageListener);
        } catch (Exception e) {
            L.e(TAG, e.toString() + "");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int childType = getChildType(groupPosition, childPosition);
        ChildViewHolder childHolder = null;
        LoadMoreViewHolder loadMoreHolder = null;
        // A fresh view is inflated for whichever child type this position needs.
        if (convertView == null) {
            if (childType == CHILD_TYPE_NORMAL) {
                childHolder = new ChildViewHolder();
                convertView = newChildHolder(childHolder);
            }
            if (childType == CHILD_TYPE_LOADMORE) {
                loadMoreHolder = new LoadMoreViewHolder();
                convertView = newLoadMoreHolder(loadMoreHolder);
            }
        } else {
            if (childType == CHILD_TYPE_LOADMORE) {
                // A recycled view may have been built for the other child type, so the keyed tag
                // decides between reusing it and inflating a new load-more row.
                Object viewTag = convertView.getTag(R.layout.item_group_loadmore);
                if (viewTag == null) {
                    loadMoreHolder = new LoadMoreViewHolder();
                    convertView = newLoadMoreHolder(loadMoreHolder);
                } else {
                    loadMoreHolder = (LoadMoreViewHolder) viewTag;
                }
            }
            if (childType == CHILD_TYPE_NORMAL) {
                // The recycled view is reused only if it holds a child holder under this key;
                // otherwise a new member row is inflated.
                Object viewTag = convertView.getTag(R.layout.item_account_group_list);
                if (viewTag != null) {
                    childHolder = (ChildViewHolder) viewTag;
                } else {
                    childHolder = new ChildViewHolder();
                    convertView = newChildHolder(childHolder);
                }
            }
        }

        if (childType == CHILD_TYPE_NORMAL) {
            try {
                // The member is looked up by group id and child position; failures are logged, and
                // the row keeps whatever it showed before.
                Jingxiaoshangbean plantOwner = childs.get(groups.get(groupPosition).id).get(childPosition);
                childHolder.photoIv.setImageResource(R.drawable.admin);
                childHolder.statusIv.setImageResource(
                        plantOwner.isEnable() ? R.drawable.jingxiaoshang_status : R.drawable.jingxiaoshang_statusf);
                childHolder.nameTv.setText(plantOwner.getUser());
                childHolder.typeTv.setText(plantOwner.getTyple());
            } catch (Exception e) {
                L.e(TAG, "getChildViewError:" + e.toString());
            }
        }

        if (childType == CHILD_TYPE_LOADMORE) {
            // Each bind resets the load-more row to its idle look, spinner hidden and tip text
            // shown.
            loadMoreHolder.loadMorePb.setVisibility(View.INVISIBLE);// 加载更多项的进度条不显示
            loadMoreHolder.loadMoreTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private View newChildHolder(ChildViewHolder holder) {
        View view = View.inflate(context, R.layout.item_plantowner_list, null);
        holder.photoIv = (ImageView) view.findViewById(R.id.iv_photo);
        holder.statusIv = (ImageView) view.findViewById(R.id.iv_status);
        holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
        holder.typeTv = (TextView) view.findViewById(R.id.tv_type);
        holder.groupTv = (TextView) view.findViewById(R.id.tv_group);
        // Keyed tags let the two child holder types be stored on their own views without mixing
        // them up.
        view.setTag(R.layout.item_plantowner_list, holder);
        return view;
    }

    private View newLoadMoreHolder(LoadMoreViewHolder holder) {
        View view = View.inflate(context, R.layout.item_group_loadmore, null);
        holder.loadMorePb = (ProgressBar) view.findViewById(R.id.pb_loading);
        holder.loadMoreTv = (TextView) view.findViewById(R.id.tv_loadmore_tip);
        // Stored under the load-more layout id, which is the key getChildView reads for this type.
        view.setTag(R.layout.item_group_loadmore, holder);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHolder {
        ImageView arrowIv;
        TextView groupNameTv;
        TextView groupMemberCountTv;
        Button groupMemberManageBtn;
    }

    private class ChildViewHolder {
        ImageView photoIv;
        ImageView statusIv;
        TextView nameTv;
        TextView typeTv;
        TextView groupTv;

    }

    private class LoadMoreViewHolder {
        ProgressBar loadMorePb;
        TextView loadMoreTv;
    }

    /**
     * Converts a raw click into a callback with the group position; the view's tag must be the
     * Integer set in getGroupView, or the cast fails.
     */
    public static abstract class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            myOnClick((int) v.getTag(), v);
        }

        public abstract void myOnClick(int tag, View view);
    }

}
