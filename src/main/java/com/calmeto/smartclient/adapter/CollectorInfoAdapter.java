/*
 * Shows collector details as title and value rows, where some rows are section headings with their
 * own background and some render a signal level icon instead of text. The constructor loads six
 * signal drawables once, and setImage maps a numeric value to one of them through the ascending
 * thresholds in signalThresholds. getView also applies rules for two item indexes: an empty
 * activation time is shown as an unknown-time string, and an empty failure time hides the whole
 * row.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CollectorInfoBean;

import java.util.List;

public class CollectorInfoAdapter extends BaseAdapter {
    private List<CollectorInfoBean> dataList;
    private Context context;
    /**
     * Parallel to signalThresholds: icon i is used for values up to threshold i, so both arrays
     * must keep the same length and order.
     */
    private final Drawable[] signalIcons;
    private final int[] signalThresholds = {24, 39, 54, 69, 84, 100}; // 阈值
    // 激活时间索引
    private static final int INDEX_ACTIVATION_TIME = 15;
    // 失效时间索引
    private static final int INDEX_FAILURE_TIME = 16;

    public CollectorInfoAdapter(Context context, List<CollectorInfoBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // 初始化信号图标
        signalIcons = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.sv_lv1),
                ContextCompat.getDrawable(context, R.drawable.sv_lv2),
                ContextCompat.getDrawable(context, R.drawable.sv_lv3),
                ContextCompat.getDrawable(context, R.drawable.sv_lv4),
                ContextCompat.getDrawable(context, R.drawable.sv_lv5),
                ContextCompat.getDrawable(context, R.drawable.sv_lv6)
        };
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.collector_info_list_item_layout, null);
            convertView.setTag(holder);
            holder.title = convertView.findViewById(R.id.collector_info_title);
            holder.value = convertView.findViewById(R.id.collector_info_value);
            holder.image = convertView.findViewById(R.id.collector_info_value_img);
            holder.rootLayout = convertView.findViewById(R.id.collector_info_root_layout);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectorInfoBean collectorInfoBean = dataList.get(position);
        if (collectorInfoBean != null) {
            if (collectorInfoBean.isTitle()) {
                holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.collector_info_title_bg));
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.linearlayout_selector_default);
            }
            int index = collectorInfoBean.getIndex();
            String value = collectorInfoBean.getValue();
            holder.title.setText(collectorInfoBean.getTitle());
            // Visibility is reset before the index checks because a reused row may have been
            // hidden by the failure-time rule.
            holder.rootLayout.setVisibility(View.VISIBLE);
            if (index == INDEX_ACTIVATION_TIME) {
                if (TextUtils.isEmpty(value)) {
                    value = context.getResources().getString(R.string.collector_info_time_unknown);
                }
            } else if (index == INDEX_FAILURE_TIME) {
                int visibility = TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE;
                holder.rootLayout.setVisibility(visibility);
            }
            if (collectorInfoBean.isImage()) {
                holder.value.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                // An empty value counts as 0 and gets the lowest icon; non-numeric text makes
                // parseInt throw NumberFormatException, which is not caught here.
                int num = 0;
                if(!TextUtils.isEmpty(value)) {
                    num = Integer.parseInt(value);
                }
                holder.image.setBackground(setImage(num));
            } else {
                holder.image.setVisibility(View.GONE);
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setText(value);
            }
        }

        return convertView;
    }

    /**
     * Scans the thresholds in ascending order and takes the first one at or above num. For example
     * 50 passes 24 and 39 and stops at 54, giving index 2; 85 stops at 100, index 5; negative
     * values land on index 0, and anything above 100 keeps the default last index.
     */
    private Drawable setImage(int num) {
        // 计算索引
        int index = signalIcons.length - 1; // 默认索引为最后一个
        for (int i = 0; i < signalThresholds.length; i++) {
            if (num <= signalThresholds[i]) {
                index = i;
                break;
            }
        }
        // 确保索引在有效范围内
        index = Math.min(index, signalIcons.length - 1);
        return signalIcons[index];
    }

    private static class ViewHolder {

        TextView title;
        TextView value;
        ImageView image;
        RelativeLayout rootLayout;
    }
}
