/*
 * Fills item_recharge_history rows from RechargeOrderBean orders. Views are found by id through
 * the text helper on every bind rather than cached. The status number is used as an index into the
 * recharge_status string array.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.RechargeOrderBean;

import java.util.List;

/**
 * Lists GPRS card recharge orders in the recharge-history rows: time, number, status, months,
 * amount, datalogger and card.
 */
public class RechargeHistoryAdapter extends BaseAdapter {
    private final List<RechargeOrderBean> datas;
    private final Context context;

    public RechargeHistoryAdapter(Context context, List<RechargeOrderBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        if (convertView == null) {
            // The row is inflated with a null parent. Recycled rows are reused, and every field is
            // rewritten below.
            convertView = View.inflate(context, R.layout.item_recharge_history, null);
        }
        RechargeOrderBean bean = datas.get(position);
        // The array is read on every bind. Status N shows the array's entry at index N, so status
        // 0 shows the first entry.
        String[] status = context.getResources().getStringArray(R.array.recharge_status);
        text(convertView, R.id.tv_order_time, bean.gts);
        // The order number is appended to the localized order_no prefix.
        text(convertView, R.id.tv_order_number, context.getString(R.string.order_no) + bean.orderno);
        // A null status shows an empty string. Any other value must be a valid index into
        // recharge_status.
        text(convertView, R.id.tv_recharge_status, bean.status == null ? "" : status[bean.status]);
        // A null month shows empty; a month of 12 shows "12".
        text(convertView, R.id.tv_recharge_month, bean.month == null ? "" : String.valueOf(bean.month));
        text(convertView, R.id.tv_recharge_money, bean.amount);
        text(convertView, R.id.tv_recharge_pn, bean.pn);
        text(convertView, R.id.tv_recharge_ccid, bean.ccid);
        return convertView;
    }

    /**
     * Finds the view with the given id under row and sets its text. The id must name a TextView in
     * that row.
     */
    private static void text(View row, int id, String value) {
        ((TextView) row.findViewById(id)).setText(value);
    }
}
