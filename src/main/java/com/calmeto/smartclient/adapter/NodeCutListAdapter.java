/*
 * Shows node names in a RecyclerView and reports which position was tapped to a listener set from
 * outside. The chosen index is held apart from clicks: it changes only through setChoiceIndex, and
 * getChoiceBean reads it back.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.NodeInfoBean;

import java.util.List;

public class NodeCutListAdapter extends RecyclerView.Adapter<NodeCutListAdapter.ViewHolder> {
    private Context context;
    private List<NodeInfoBean> data;

    /**
     * -1 means nothing is chosen; any other value must be a valid index into data.
     */
    int choiceId = -1;

    public NodeCutListAdapter(List<NodeInfoBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so no layout params come from the XML root; explicit ones
        // give each row full width and wrap-content height.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_node_cut, null,false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NodeInfoBean bean = data.get(position);
        holder.tvNode.setText(bean.getName());
        // Passes the position from bind time; no listener means taps are ignored.
        holder.tvNode.setOnClickListener(v -> {
            if (onSelectedListener != null)
                onSelectedListener.onClick(position);
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNode = (TextView) itemView.findViewById(R.id.tv_node);
        }
    }

    public void setChoiceIndex(int choiceId){
        this.choiceId = choiceId;
    }

    public int getChoiceIndex(){
        return choiceId;
    }

    public NodeInfoBean getChoiceBean(){
        // Returns null when nothing is chosen; an index past the list end would make data.get
        // throw.
        if (choiceId == -1)
            return null;
        return data.get(choiceId);
    }

    private OnSelectedListener onSelectedListener;

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener{
        void onClick(int position);
    }
}
