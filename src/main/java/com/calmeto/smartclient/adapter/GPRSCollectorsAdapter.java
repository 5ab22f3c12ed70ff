/*
 * Lists GPRS collectors in a ListView, each row showing a picture, a category built from pn, pn,
 * ccid, the adate and edate texts, a card-type icon, a status label, the load value and a recharge
 * button. Whether that button works depends on the shared selectedDatas list: a bean contained
 * there gets a disabled button with no listener, while any other bean gets its position as the
 * button tag and the caller's OnRechargeBtnClickListener, which reads that tag back to report the
 * clicked position. The adapter only reads both lists, so buttons change only after the caller
 * changes selectedDatas and the rows are redrawn.
 */
package com.calmeto.smartclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.GPRSCollectorBean;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class GPRSCollectorsAdapter extends BaseAdapter{

    private List<GPRSCollectorBean> datas;
    private Context context;

    private OnRechargeBtnClickListener listener;

    /**
     * Checked with contains for every row, so membership follows GPRSCollectorBean equality, and
     * the list must not be null.
     */
    private List<GPRSCollectorBean> selectedDatas;

    public GPRSCollectorsAdapter(Context context, List<GPRSCollectorBean> datas, List<GPRSCollectorBean> selectedDatas, OnRechargeBtnClickListener l) {
        this.datas = datas;
        this.context = context;
        this.listener = l;
        this.selectedDatas = selectedDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_gprs_collector, null);
            view.setTag(holder);
            holder.collectorIv = (ImageView) view.findViewById(R.id.iv_collector);
            holder.collectorCategoryTv = (TextView) view.findViewById(R.id.tv_collector_category);
            holder.pnTv = (TextView) view.findViewById(R.id.tv_pn);
            holder.adateTv = (TextView) view.findViewById(R.id.tv_adate);
            holder.edateTv = (TextView) view.findViewById(R.id.tv_edate);
            holder.ccidTv = (TextView) view.findViewById(R.id.tv_ccid);
            holder.loadTv = (TextView) view.findViewById(R.id.tv_load);

            holder.devTypeTv = (TextView) view.findViewById(R.id.tv_dev_type);

            holder.cardTypeIv = (ImageView) view.findViewById(R.id.iv_cardType);
            holder.statusTv = (TextView) view.findViewById(R.id.tv_status);
            holder.rechargeTv = (TextView) view.findViewById(R.id.tv_recharge);
            holder.imageView2g = view.findViewById(R.id.tv_collector_communication_technology);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GPRSCollectorBean collectorBean = datas.get(position);
        // The device-type label shows only for type 1; GONE also frees its space for other types.
        holder.devTypeTv.setVisibility(collectorBean.type == 1 ? View.VISIBLE : View.GONE);
        holder.collectorIv.setImageResource(Utils.pn2CollectorPic(collectorBean.pn, false));
        holder.collectorCategoryTv.setText("GPRS " + Utils.pn2name(collectorBean.pn));
        // Concatenating an empty string turns ccid into text, so a null ccid would show as "null".
        holder.ccidTv.setText(collectorBean.ccid + "");
        holder.pnTv.setText(collectorBean.pn);
        // A null adate or edate is shown as "--".
        String adate = collectorBean.adate == null ? "--" : collectorBean.adate;
        holder.adateTv.setText(String.valueOf(adate));
        String edate = collectorBean.edate == null ? "--" : collectorBean.edate;
        holder.edateTv.setText(String.valueOf(edate));
        // Status labels come from a string array resource and are picked by index below.
        String[] statusArr = context.getResources().getStringArray(R.array.gprs_card_status_not_all);
        Log.e("TAG", "onBindViewHolder: " + collectorBean.cardType);

        int cardTypeResId;
        // Card types 0 to 3 pick the domestic or international 2G or 4G drawable; any other value
        // shows the unknown drawable.
        switch (collectorBean.cardType) {
            case 0:
                cardTypeResId = R.drawable.domestic_2g;
                break;
            case 1:
                cardTypeResId = R.drawable.domestic_4g;
                break;
            case 2:
                cardTypeResId = R.drawable.international_2g;
                break;
            case 3:
                cardTypeResId = R.drawable.international_4g;
                break;
            default:
                cardTypeResId = R.drawable.unknown;
                break;
        }
        if (cardTypeResId != 0) {
            holder.cardTypeIv.setImageResource(cardTypeResId);
        }

        // With no picture URL the pn-based local image is used; otherwise Glide loads the picture
        // into the same view.
        if (TextUtils.isEmpty(collectorBean.collectorPicture)) {
            holder.collectorIv.setImageResource(Utils.pn2CollectorPic(collectorBean.pn, false));
        } else {
            Glide.with(context).load(collectorBean.collectorPicture).into(holder.collectorIv);
        }
        // gprsStatus is used directly as an array index; an out-of-range value throws and is
        // caught, falling back to entry 4. For example, with a five-entry array a status of 7
        // shows the fifth label.
        try {
            holder.statusTv.setText(String.valueOf(statusArr[collectorBean.gprsStatus]));
        } catch (Exception e) {
            holder.statusTv.setText(String.valueOf(statusArr[4]));
        }
        holder.loadTv.setText(String.valueOf(collectorBean.load));
        // Both branches set enabled state and listener because recycled rows would otherwise keep
        // the previous row's button state.
        if (selectedDatas.contains(collectorBean)) {
            holder.rechargeTv.setEnabled(false);
            holder.rechargeTv.setOnClickListener(null);
        } else {
            holder.rechargeTv.setEnabled(true);
            // The tag carries the row position that OnRechargeBtnClickListener unboxes when the
            // button is tapped.
            holder.rechargeTv.setTag(position);
            holder.rechargeTv.setOnClickListener(listener);
        }
        return view;
    }

    private static class ViewHolder {
        public ImageView collectorIv;
        public TextView collectorCategoryTv;
        public TextView pnTv;
        public TextView adateTv;
        public TextView edateTv;
        public TextView ccidTv;
        public TextView loadTv;
        public ImageView cardTypeIv;
        public TextView statusTv;
        public TextView devTypeTv;
        public TextView rechargeTv;
        public ImageView imageView2g;
    }

    /**
     * Converts a raw click into a position callback; the clicked view's tag must be the Integer
     * set in getView, or the cast in onClick fails.
     */
    public static abstract class OnRechargeBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onRechargeBtnClick((int) v.getTag(), v);
        }
        public abstract void onRechargeBtnClick(int position, View v);
    }
}
