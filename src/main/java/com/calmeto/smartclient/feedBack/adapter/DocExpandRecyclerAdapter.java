/*
 * Shows question types as expandable groups with document titles as their children, built on the
 * BaseExpandableRecyclerViewAdapter base class, which calls back here for the group count, group
 * items and view holders. Each group row shows the type's typeName in title_tv, and each child row
 * shows the child bean's title in child_title. The group list is kept by reference from the
 * constructor, so later changes to it show only after the caller notifies the adapter.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.DocChildBean;
import com.calmeto.smartclient.feedBack.bean.QuestionTypeBean;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class DocExpandRecyclerAdapter extends BaseExpandableRecyclerViewAdapter<QuestionTypeBean, DocChildBean, DocExpandRecyclerAdapter.GroupVH, DocExpandRecyclerAdapter.ChildVH> implements View.OnClickListener {

    /**
     * Must be non-null, since getGroupCount calls size() on it directly with no null check.
     */
    private List<QuestionTypeBean> groupList;
    private Context context;
    private DocExpandRecyclerAdapter.OnItemClickListener mOnItemClickListener;
    public DocExpandRecyclerAdapter(Context context, List<QuestionTypeBean> list){
        this.groupList = list;
        this.context = context;
    }
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public QuestionTypeBean getGroupItem(int position) {
        return groupList.get(position);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, QuestionTypeBean omeDevice, boolean isExpand) {
        isExpand = omeDevice.isExpandable();
        holder.titleTv.setText(omeDevice.typeName);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent, which the RecyclerView does itself.
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_absvory_parent_layout, parent, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_absvory_child_layout, parent, false));
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, QuestionTypeBean groupBean, DocChildBean bean) {

        // A null child bean leaves the recycled row showing whatever title it last had.
        if(bean!=null){
            holder.childTitleTv.setText(bean.title);

        }

    }






    public void setOnItemClickListener(DocExpandRecyclerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {

        // The clicked view's tag must be an Integer; a missing tag fails on unboxing and any other
        // type fails on the cast, and both are caught and printed here.
        try{


            int itemPo = 0;

                itemPo =  (Integer)v.getTag();



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Group row holder; its expand-status hook does nothing, so the row looks the same expanded
     * and collapsed.
     */
    static class GroupVH extends BaseGroupViewHolder {
        TextView titleTv;

        GroupVH(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {

        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {
        TextView childTitleTv;

        ChildVH(View itemView) {
            super(itemView);
            childTitleTv = itemView.findViewById(R.id.child_title);
        }
    }




    /**
     * Callback for taps and long presses on rows; the ViewName value says which kind of target a
     * caller reports.
     */
    public interface OnItemClickListener{

        void onItemClick(View v, ViewName vName, int position);

        void onItemLongClick(View v);
    }


    public static enum ViewName{

        ITEM, PRACTISE,CHILD_ITEM

    }
}
