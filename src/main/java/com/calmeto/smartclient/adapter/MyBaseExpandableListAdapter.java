/*
 * Expandable list of device control groups, where each group is a control bean and its children
 * are the RoyoBean entries of its getSonCtrl list. Group rows show the name and an up or down
 * arrow; child rows use one of two layouts, chosen by whether the group's first child carries
 * items. A child whose name equals the read/issue label shows read and issue buttons in place of
 * its field. Text typed into the editable field is written back into the bean found in the field's
 * tag. Button clicks are forwarded with group and child positions to optional listeners set
 * through the setters.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.bean.RoyoBean;
import com.calmeto.smartclient.bean.RoyoDeviceDataCtrlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * All group counts and child lookups read from this list, with children taken from each
     * group's getSonCtrl.
     */
    private List<RoyoDeviceDataCtrlBean> gData;
    private List<ArrayList<RoyoBean>> iData;
    private Context mContext;
    private OnDuQuClickListener mOnDuQuClickListener;
    private OnMultipleXiaFaClickListener onMultipleXiaFaClickListener;
    private OnSingleXiaFaClickListener mOnSingleXiaFaClickListener;
    private OnSingleDataClickListener mOnSingleDataClickListener;
    public HashMap<Integer, String> contents = new HashMap<Integer, String>();
    private int mPosition=0;
    private List<DeviceCtrlFieldBean> dataField;

    public MyBaseExpandableListAdapter(ArrayList<RoyoDeviceDataCtrlBean> gData, ArrayList<DeviceCtrlFieldBean> dataField, ArrayList<ArrayList<RoyoBean>> iData, Context context) {
        this.gData = gData;
        this.iData = iData;
        this.dataField = dataField;
        this.mContext = context;
    }


    /**
     * Replaces the whole group list and refreshes, so expanded rows rebind from the new beans.
     */
    public void setgData(List<RoyoDeviceDataCtrlBean> gData) {
        this.gData = gData;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // gData must be non-null here; unlike the other adapters there is no null guard.
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getSonCtrl must be non-null, since its size is taken directly.
        return gData.get(groupPosition).getSonCtrl().size();
    }

    @Override
    public RoyoDeviceDataCtrlBean getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public RoyoBean getChild(int groupPosition, int childPosition) {
        List<RoyoBean> sonCtrl = gData.get(groupPosition).getSonCtrl();
        return sonCtrl.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is acceptable only because hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh group row is inflated on every call, so the arrow and
        // title always reflect the current state.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_exlist_group, null);
        ImageView imageView = inflate.findViewById(R.id.down_small);
        //展示下拉选项
        if (isExpanded) {
            imageView.setImageResource(R.drawable.upward_small);
        } else {
            imageView.setImageResource(R.drawable.down_small);
        }
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        RoyoDeviceDataCtrlBean group = gData.get(groupPosition);
        tvTitle.setText(group.getName());
        return inflate;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem = null;
        if (convertView == null) {
            viewHolderItem = new ViewHolderItem();
            // Inflating against the parent with attach false keeps the layout params declared in
            // XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.royosystemsetting_item, parent, false);
            viewHolderItem.llOne = (LinearLayout) convertView.findViewById(R.id.ll_one);
            viewHolderItem.rlTabOne = (RelativeLayout) convertView.findViewById(R.id.rl_tab_one);
            viewHolderItem.tvNameOne = (TextView) convertView.findViewById(R.id.tv_name_one);
            viewHolderItem.etOne = (TextView) convertView.findViewById(R.id.et_shuru_one);
            viewHolderItem.llReadIssueOne = (LinearLayout) convertView.findViewById(R.id.ll_duqu_xiafa_one);
            viewHolderItem.tvReadOne = (TextView) convertView.findViewById(R.id.tv_duqu_one);
            viewHolderItem.tvIssueOne = (TextView) convertView.findViewById(R.id.tv_xiafa_one);

            viewHolderItem.llTwo = (LinearLayout) convertView.findViewById(R.id.ll_two);
            viewHolderItem.llTabTwo = (LinearLayout) convertView.findViewById(R.id.ll_tab_two);
            viewHolderItem.tvNameTwo = (TextView) convertView.findViewById(R.id.tv_name_two);
            viewHolderItem.etTwo = (EditText) convertView.findViewById(R.id.et_shuru_two);
            viewHolderItem.llReadIssueTwo = (LinearLayout) convertView.findViewById(R.id.ll_duqu_xiafa_two);
            viewHolderItem.tvReadTwo = (TextView) convertView.findViewById(R.id.tv_duqu_two);
            viewHolderItem.tvIssueTwo = (TextView) convertView.findViewById(R.id.tv_xiafa_two);
            viewHolderItem.unit=(TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        List<RoyoBean> sonCtrl = gData.get(groupPosition).getSonCtrl();
        RoyoBean beanTwo = sonCtrl.get(childPosition);
        // The bean goes into the tag so the watcher looks it up at change time; a recycled row
        // therefore updates the bean it currently shows, not the one it was first bound to.
        viewHolderItem.etTwo.setTag(beanTwo);
        ViewHolderItem finalViewHolderItem = viewHolderItem;
        // Watchers are added on every bind and never removed here, so a recycled field can hold
        // several; because each reads the bean from the tag, all of them write into the same
        // current bean.
        viewHolderItem.etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((RoyoBean) finalViewHolderItem.etTwo.getTag()).setVal(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The text is set after the tag, so the watcher callbacks this triggers write the value
        // back into this same bean rather than the row's previous one.
        viewHolderItem.etTwo.setText(beanTwo.getVal());
        // The layout is decided by the group's first child, so every child in a group uses the
        // same layout. For example, if child 0 has no items, all children show the editable field.
        RoyoBean beanOne = sonCtrl.get(0);
        if (beanOne.getItem() == null || beanOne.getItem().size() == 0) {
            viewHolderItem.llOne.setVisibility(View.GONE);
            viewHolderItem.llTwo.setVisibility(View.VISIBLE);
            // Matching the read/issue label swaps the name and field row for the read and issue
            // buttons.
            if ("读取下发".equals(beanTwo.getName())) {
                viewHolderItem.llTabTwo.setVisibility(View.GONE);
                viewHolderItem.llReadIssueTwo.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.llTabTwo.setVisibility(View.VISIBLE);
                viewHolderItem.llReadIssueTwo.setVisibility(View.GONE);
            }
            viewHolderItem.tvNameTwo.setText(beanTwo.getName());
            viewHolderItem.unit.setText(beanTwo.getUnit());
        } else {
            viewHolderItem.llOne.setVisibility(View.VISIBLE);
            viewHolderItem.llTwo.setVisibility(View.GONE);
            if ("读取下发".equals(beanTwo.getName())) { // 判断是否是读取下发的数据
                viewHolderItem.rlTabOne.setVisibility(View.GONE);
                viewHolderItem.llReadIssueOne.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.rlTabOne.setVisibility(View.VISIBLE);
                viewHolderItem.llReadIssueOne.setVisibility(View.GONE);
            }
            viewHolderItem.tvNameOne.setText(beanTwo.getName());
            if (beanTwo.getVal() != null) {
                viewHolderItem.etOne.setText(beanTwo.getVal());
            }
        }
        // Listeners are reassigned on each bind so the captured group and child positions match
        // the row being shown. The read buttons in both layouts share one callback, while the
        // issue buttons differ: the editable layout reports a multiple issue and the other layout
        // a single issue.
        viewHolderItem.tvReadTwo.setOnClickListener(v -> {
            if (mOnDuQuClickListener != null) {
                mOnDuQuClickListener.onDuQuClick(parent, v, groupPosition, childPosition);
            }
        });
        viewHolderItem.tvIssueTwo.setOnClickListener(v -> {
            if (onMultipleXiaFaClickListener != null) {
                onMultipleXiaFaClickListener.onMultipleXiaFaClick(parent, v, groupPosition, childPosition);
            }
        });
        viewHolderItem.tvReadOne.setOnClickListener((v) -> {
            if (mOnDuQuClickListener != null) {
                mOnDuQuClickListener.onDuQuClick(parent, v, groupPosition, childPosition);
            }
        });
        viewHolderItem.tvIssueOne.setOnClickListener((v) -> {
            if (mOnSingleXiaFaClickListener != null) {
                mOnSingleXiaFaClickListener.onSingleXiaFaClick(parent, v, groupPosition, childPosition);
            }
        });
        viewHolderItem.etOne.setOnClickListener((v) -> {
            if (mOnSingleDataClickListener != null) {
                mOnSingleDataClickListener.onSingleDataClick(parent, v, groupPosition, childPosition);
            }
        });
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts selection, so the list's child click handling applies to all rows.
        return true;
    }


    private static class ViewHolderItem {

        private LinearLayout llOne;
        private RelativeLayout rlTabOne;
        private TextView tvNameOne;
        private TextView etOne;
        private LinearLayout llReadIssueOne;
        private TextView tvReadOne;
        private TextView tvIssueOne;
        private LinearLayout llTwo;
        private LinearLayout llTabTwo;
        private TextView tvNameTwo;
        private TextView unit;// 单位
        private EditText etTwo;
        private LinearLayout llReadIssueTwo;
        private TextView tvReadTwo;
        private TextView tvIssueTwo;

    }

    /**
     * Builds the adapter without a separate child list; all click listeners stay null until their
     * setters are called, and clicks are ignored until then.
     */
    public MyBaseExpandableListAdapter(List<RoyoDeviceDataCtrlBean> gData, List<DeviceCtrlFieldBean> dataField, Context context) {
        this.gData = gData;
        this.dataField = dataField;
        this.mContext = context;
    }

    /**
     * Copies only the children of the group at position from gData1 into the current list; both
     * lists must have that index. For example, setData(fresh, 2) replaces group 2's children only,
     * then refreshes.
     */
    public void setData(List<RoyoDeviceDataCtrlBean> gData1, int position) {
        gData.get(position).setSonCtrl(gData1.get(position).getSonCtrl());
        mPosition=position;
        notifyDataSetChanged();
    }


    /**
     * Each listener is optional; the click handlers check for null before calling it.
     */
    public void setOnDuQuClickListener(OnDuQuClickListener l) {
        this.mOnDuQuClickListener = l;
    }

    public void setOnSingleXiaFaClickListener(OnSingleXiaFaClickListener l) {
        this.mOnSingleXiaFaClickListener = l;
    }

    public void setOnMultipleXiaFaClickListener(OnMultipleXiaFaClickListener l) {
        this.onMultipleXiaFaClickListener = l;
    }
    /**
     * Receives issue clicks from the editable layout; position is the child's index within the
     * group.
     */
    public interface OnMultipleXiaFaClickListener {
        void onMultipleXiaFaClick(ViewGroup parent, View v, int groupPosition, int position);
    }
    /**
     * Receives issue clicks from the layout whose value is shown as non-editable text.
     */
    public interface OnSingleXiaFaClickListener {
        void onSingleXiaFaClick(ViewGroup parent, View v, int groupPosition, int position);
    }

    /**
     * Receives taps on the non-editable value view, with group and child positions.
     */
    public interface OnSingleDataClickListener {
        void onSingleDataClick(ViewGroup parent, View v, int groupPosition, int position);
    }
    public void setOnSingleDataClickListener(OnSingleDataClickListener l) {
        this.mOnSingleDataClickListener = l;
    }
    /**
     * Receives read clicks from either layout.
     */
    public interface OnDuQuClickListener {
        void onDuQuClick(ViewGroup parent, View v, int groupPosition, int position);
    }
}
