/*
 * Shows node names as a single-choice list of radio buttons. The chosen position lives in the
 * adapter: a click that leaves a button checked stores its position and redraws the list, so every
 * row rebuilds its checked state from that one field. Owners can also set or read the choice
 * directly, and getChoiceBean returns null while nothing is chosen.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.NodeInfoBean;

import java.util.List;

public class NodeListAdapter extends BaseAdapter {
    private Context context;
    private List<NodeInfoBean> data;

    int choiceId = -1;

    public NodeListAdapter(List<NodeInfoBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_node_list, null);
            holder.nodeRb = (RadioButton) view.findViewById(R.id.rb_node);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        NodeInfoBean bean = data.get(position);
        holder.nodeRb.setText(bean.getName());
        // Recycled rows keep the previous checked state, so each bind sets it explicitly from
        // choiceId.
        if (choiceId == position) {
            holder.nodeRb.setChecked(true);
        } else {
            holder.nodeRb.setChecked(false);
        }
        // The anonymous listener needs an effectively final reference to this row's holder.
        ViewHolder finalHolder = holder;
        holder.nodeRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.nodeRb.isChecked()) {
                    choiceId = position;
                    // Redraws all rows so the row checked before loses its mark.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    class ViewHolder {
        RadioButton nodeRb;
    }

    public void setChoiceIndex(int choiceId) {
        this.choiceId = choiceId;
    }

    public int getChoiceIndex() {
        return choiceId;
    }

    public NodeInfoBean getChoiceBean() {
        if (choiceId == -1)
            return null;
        return data.get(choiceId);
    }
}
