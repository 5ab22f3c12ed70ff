/*
 * Binds load upgrade beans into list rows, reusing each inflated row through a holder kept in the
 * row's tag. Each row shows the bean's identifiers and a status label looked up from a string
 * array. It also shows load values, or a dash when they are null, and support text chosen from the
 * type. The upgrade text view gets the caller's listener only when the bean is absent from the
 * selected list. Before attaching it, getView stores the row position in that view's tag, and the
 * listener reads the tag back.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.LoadUpgradeBean;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class LoadUpgradeAdapter extends BaseAdapter {

    private List<LoadUpgradeBean> datas;
    private Context context;
    private OnRechargeBtnClickListener listener;
    /**
     * Beans in this list get no upgrade click; membership is tested with contains, so the bean's
     * equals decides what counts as selected.
     */
    private List<LoadUpgradeBean> selectedDatas;

    public LoadUpgradeAdapter(Context context, List<LoadUpgradeBean> datas, List<LoadUpgradeBean> selectedDatas, OnRechargeBtnClickListener listener) {
        this.datas = datas;
        this.context = context;
        this.listener = listener;
        this.selectedDatas = selectedDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView, which dereference datas without a
        // check, are not reached for it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_load_upgrade, null);
            // The holder is tagged before its fields are filled; the tag holds the same object, so
            // later lookups see the filled fields.
            convertView.setTag(holder);
            holder.collectorIv = ((ImageView) convertView.findViewById(R.id.iv_collector));
            holder.pnTv = ((TextView) convertView.findViewById(R.id.tv_pn_title));
            holder.tvAlias = ((TextView) convertView.findViewById(R.id.tv_alias));
            holder.tvPlant = ((TextView) convertView.findViewById(R.id.tv_plant));
            holder.tvCollectorStatus = ((TextView) convertView.findViewById(R.id.tv_collector_status));
            holder.tvSizeLoad = ((TextView) convertView.findViewById(R.id.tv_size_load));
            holder.tvCurrentTapeLoad = ((TextView) convertView.findViewById(R.id.tv_current_tape_load));
            holder.tvMethod = ((TextView) convertView.findViewById(R.id.tv_method));
            holder.tvPlatafor = ((TextView) convertView.findViewById(R.id.tv_platafor));
            holder.tvUpgrade = ((TextView) convertView.findViewById(R.id.tv_upgrade));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LoadUpgradeBean bean = datas.get(position);
        holder.pnTv.setText(bean.pn);
        holder.collectorIv.setImageResource(Utils.pn2CollectorPic(bean.pn, false));
        holder.tvAlias.setText(bean.alias);
        holder.tvPlant.setText(bean.plant);

        // The status is used directly as an index into this array, for example status 2 shows the
        // third entry, and a null status falls back to entry 7; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        String[] collectorStatus = context.getResources().getStringArray(R.array.load_upgrade_status);
        if (bean.status != null) {
            holder.tvCollectorStatus.setText(String.valueOf(collectorStatus[bean.status]));
        } else {
            holder.tvCollectorStatus.setText(String.valueOf(collectorStatus[7]));
        }

        // A null maximum or current load shows "-" instead of a number.
        holder.tvSizeLoad.setText(bean.maxLoad != null ? String.valueOf(bean.maxLoad) : "-");
        holder.tvCurrentTapeLoad.setText(bean.load != null ? String.valueOf(bean.load) : "-");
        holder.tvMethod.setText(bean.collectorType);
        // Only type 1 reads as supported; every other value shows the not-supported text.
        holder.tvPlatafor.setText(context.getResources().getString(bean.type == 1 ? R.string.support : R.string.not_support));

        if (selectedDatas.contains(bean)) {
            // The listener must be cleared explicitly, because a recycled row may still carry the
            // listener set for an earlier, unselected position.
            holder.tvUpgrade.setOnClickListener(null);
        } else {
            // The position goes into the tag before the listener is attached, since onClick casts
            // this tag to int to recover the row.
            holder.tvUpgrade.setTag(position);
            holder.tvUpgrade.setOnClickListener(listener);
        }
        return convertView;
    }

    private static class ViewHolder {
        public ImageView collectorIv;
        public TextView pnTv;
        public TextView tvAlias;
        public TextView tvPlant;
        public TextView tvCollectorStatus;
        public TextView tvSizeLoad;
        public TextView tvCurrentTapeLoad;
        public TextView tvMethod;
        public TextView tvPlatafor;
        public TextView tvUpgrade;

    }

    /**
     * Adapts a plain click into a position callback; it assumes the clicked view's tag is the
     * Integer set in getView, otherwise the cast fails.
     */
    public abstract static class OnRechargeBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onRechargeBtnClick((int) v.getTag(), v);
        }

        public abstract void onRechargeBtnClick(int position, View view);
    }
}
