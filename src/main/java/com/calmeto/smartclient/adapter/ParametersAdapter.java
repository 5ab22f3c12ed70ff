/*
 * Shows parameters as rows with a name and a checkbox, supports moving rows, and reports taps.
 * Each row carries its bean id as a tag, and the adapter is the single click listener for all
 * rows. onClick maps the tapped id back to the current list position, which stays correct after
 * onItemMove reorders the list.
 */
package com.calmeto.smartclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.ParameterSortingBean;

import java.util.Collections;
import java.util.List;

public class ParametersAdapter extends RecyclerView.Adapter<ParametersAdapter.ViewHolder> implements View.OnClickListener {

    private List<ParameterSortingBean> parametersList;
    private OnItemClickListener onItemClickListener;

    public ParametersAdapter(List<ParameterSortingBean> parametersList) {
        this.parametersList = parametersList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parameters_item, parent, false);
        return new ViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(ParametersAdapter.ViewHolder viewHolder, int position) {
        // The id, not the position, is stored because positions shift after moves while the id
        // stays with its bean.
        viewHolder.parameterItem.setTag(parametersList.get(position).id);
        viewHolder.parameterItem.setOnClickListener(this);
        viewHolder.bind(parametersList.get(position).parameterName, parametersList.get(position).isChecked);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return parametersList.size();
    }


    /**
     * Moves one item by adjacent swaps so the others shift by one; moving 1 to 3 swaps (1,2) then
     * (2,3), and items 2 and 3 move up to 1 and 2.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(parametersList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(parametersList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onClick(View v) {
        // If the tag is not an int or no bean has that id, position stays 0 and the click is still
        // reported for row 0.
        int position = 0;
        int tag = 0;
        try {
            tag = (int) v.getTag();

            for (int i = 0; i < parametersList.size(); i++) {
                if (parametersList.get(i).id == tag) {
                    position = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (onItemClickListener != null) {
            // Only taps on the row layout are reported, and always with PRACTISE.
            if (v.getId() == R.id.parameter_item) {
                onItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }

    }

    /**
     * Caches the row layout, name text and checkbox; bind sets only the text and checked state.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout parameterItem;
        private TextView parameterName;
        private CheckBox checkedParameter;

        public ViewHolder(View itemView) {
            super(itemView);
            parameterItem = itemView.findViewById(R.id.parameter_item);
            parameterName = itemView.findViewById(R.id.tv_parameter_name);
            checkedParameter = itemView.findViewById(R.id.cb_parameter);
        }


        public void bind(String parameterName, boolean isChecked) {
            this.parameterName.setText(parameterName);
            this.checkedParameter.setChecked(isChecked);

        }
    }

    /**
     * 监听点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(View v, ViewName viewName, int position);
    }

    public enum ViewName {
        ITEM,
        PRACTISE,
        CHILD_ITEM
    }
}
