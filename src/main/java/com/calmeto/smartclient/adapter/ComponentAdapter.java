/*
 * Displays component values as coloured number cells in a RecyclerView, the cell background
 * growing brighter as the value rises, with a border drawable for entries flagged by isChangeBg.
 * onBindViewHolder formats the value through Utils.decimalDeal, derives the colour in
 * setBackgroundColor and logs the position and value; any exception during binding is caught and
 * printed.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.eneity.ComponentBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> {

    private Context context;
    private List<ComponentBean> list;

    public ComponentAdapter(Context context, List<ComponentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, null);
        return new ComponentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        try {
            ComponentBean componentBean = list.get(position);
            if (componentBean != null) {
                holder.dataTv.setText(Utils.decimalDeal(componentBean.getVal()));
                setBackgroundColor(holder.dataTv, componentBean.getVal());
            }
            // The else branch clears the border so a reused holder does not keep it from an
            // earlier flagged item.
            if (componentBean != null && componentBean.isChangeBg()) {
                holder.layout.setBackground(context.getDrawable(R.drawable.component_border_blue));
            } else {
                holder.layout.setBackground(null);
            }
            // For a null entry getVal throws here; the catch absorbs it after the border has
            // already been cleared.
            L.e(Misc.printf2Str("position:%s,val:%s", position, componentBean.getVal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the value to a colour that starts at (20, 36, 48) and rises per unit by 0.2, 0.37 and
     * 0.5 per channel, each capped at 255. For 100 this gives (40, 73, 98); for 500 it gives (120,
     * 221, 255) because blue would be 298. Null or unparsable text leaves all channels 0, which is
     * black.
     */
    private void setBackgroundColor(TextView tv, String text) {
        int valueR = 0;
        int valueG = 0;
        int valueB = 0;

        if (text != null) {
            try {
                float value = Float.parseFloat(text);
                // The zero branch yields the same base colour the formula would give.
                if (value == 0) {
                    valueR = 20;
                    valueG = 36;
                    valueB = 48;
                } else {
                    valueR = (int) (20.0 + value * 0.2);
                    valueG = (int) (36.0 + value * 0.37);
                    valueB = (int) (48.0 + value * 0.5);

                    if (valueR > 255) {
                        valueR = 255;
                    }
                    if (valueG > 255) {
                        valueG = 255;
                    }
                    if (valueB > 255) {
                        valueB = 255;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv.setBackgroundColor(Color.rgb(valueR, valueG, valueB));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ComponentViewHolder extends RecyclerView.ViewHolder {
        TextView dataTv;
        final View mView;
        RelativeLayout layout;
        ComponentViewHolder(View view) {
            super(view);
            mView = view;
            dataTv = (TextView) view.findViewById(R.id.item_text_tv);
            layout = (RelativeLayout) view.findViewById(R.id.recycler_component_layout);
        }
    }
}
