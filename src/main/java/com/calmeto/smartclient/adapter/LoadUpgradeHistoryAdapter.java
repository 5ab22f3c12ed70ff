/*
 * Fills rows of a history list from history beans, reusing the recharge history row layout through
 * a tagged holder. On each bind the layout's title views are relabelled, so its slots show PN,
 * alias, added load and payment amount. The status text is picked from a string array by the
 * bean's status index.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.LoadUpgradeHistoryBean;

import java.util.List;

public class LoadUpgradeHistoryAdapter extends BaseAdapter {


    private List<LoadUpgradeHistoryBean> datas;
    private Context context;

    public LoadUpgradeHistoryAdapter(Context context, List<LoadUpgradeHistoryBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; the other methods assume a non-null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row uses the recharge history layout; its titles are replaced below, so the view
            // ids do not match what they display.
            convertView = View.inflate(context, R.layout.item_recharge_history, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.orderTimeTv = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.orderNumTv = (TextView) convertView.findViewById(R.id.tv_order_number);

            holder.rechargeStatusTv = (TextView) convertView.findViewById(R.id.tv_recharge_status);

            holder.monthTvTitle = (TextView) convertView.findViewById(R.id.tv_recharge_month_title);
            holder.monthTv = (TextView) convertView.findViewById(R.id.tv_recharge_month);

            holder.moneyTvTitle = (TextView) convertView.findViewById(R.id.tv_recharge_money_title);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.tv_recharge_money);

            holder.pnTvTitle = (TextView) convertView.findViewById(R.id.tv_recharge_pn_title);
            holder.pnTv = (TextView) convertView.findViewById(R.id.tv_recharge_pn);

            holder.ccidTvTitle = (TextView) convertView.findViewById(R.id.tv_recharge_ccid_title);
            holder.ccidTv = (TextView) convertView.findViewById(R.id.tv_recharge_ccid);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LoadUpgradeHistoryBean bean = datas.get(position);
        // The status must be a valid index into the recharge_status array, for example status 0
        // picks its first entry; anything outside it throws.
        int statusIndex = bean.status;
        String[] status = context.getResources().getStringArray(R.array.recharge_status);
        String currentStatus = status[statusIndex];

        // Remaps the borrowed slots: the ccid slot shows the payment amount, the pn slot the added
        // load, the money slot the alias and the month slot the PN. Values below follow the same
        // remapping.
        holder.ccidTvTitle.setText(context.getResources().getString(R.string.payment_amount));
        holder.pnTvTitle.setText(context.getResources().getString(R.string.increase_loaded_number));
        holder.moneyTvTitle.setText(context.getResources().getString(R.string.collector_alias));
        holder.monthTvTitle.setText(context.getResources().getString(R.string.pn_number));

        holder.orderTimeTv.setText(bean.gts);
        // The order number is appended directly after the localized prefix.
        holder.orderNumTv.setText(context.getString(R.string.order_no) + bean.orderno);
        holder.rechargeStatusTv.setText(currentStatus);
        holder.moneyTv.setText(bean.alias);
        holder.monthTv.setText(bean.pn);
        // The load is turned into a string and passed as the single argument to the format_drag
        // resource, so that resource decides how the number is worded.
        holder.pnTv.setText(String.format(context.getString(R.string.format_drag), String.valueOf(bean.currentLoad)));
        holder.ccidTv.setText(bean.amount);

        return convertView;
    }


    /**
     * Caches the row's text views so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        private TextView orderTimeTv;
        private TextView orderNumTv;
        private TextView rechargeStatusTv;
        private TextView monthTvTitle;
        private TextView monthTv;
        private TextView moneyTvTitle;
        private TextView moneyTv;
        private TextView pnTvTitle;
        private TextView pnTv;
        private TextView ccidTvTitle;
        private TextView ccidTv;
    }

}
