/*
 * Binds a list of Alarmbean records to alarm_item rows for a ListView, filling each row's text
 * fields from one record. Rows are recycled through a ViewHloder kept in the view's tag, so the
 * layout is inflated and its views are looked up only when no recycled view is given. A status of
 * 0 shows the unclear label and color, and any other value shows cleared. A typle of 0 shows the
 * gaojing_imv icon, and any other value shows guzhang_imv.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Alarmbean;

import java.util.List;

public class Alarmadapter extends BaseAdapter {
	private Context context;
	private List<Alarmbean> data;

	public Alarmadapter(List<Alarmbean> data, Context context) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The list is read live, so changes to it show after notifyDataSetChanged.
		return data.size();
	}

	@Override
	public Object getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are list positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHloder hloder = null;
		if (convertView == null) {
			hloder = new ViewHloder();
			// Inflating with a null parent means the root layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.alarm_item, null);
			hloder.name = (TextView) convertView.findViewById(R.id.name);
			hloder.time = (TextView) convertView.findViewById(R.id.starttime_tv);
			hloder.pn = (TextView) convertView.findViewById(R.id.pn_tv);
			hloder.device = (TextView) convertView.findViewById(R.id.devcice_typletv);
			hloder.info = (TextView) convertView.findViewById(R.id.info_tv);
			hloder.code = (TextView) convertView.findViewById(R.id.code);
			hloder.status = (TextView) convertView.findViewById(R.id.status);
			hloder.typle = (ImageView) convertView.findViewById(R.id.typle);
			convertView.setTag(hloder);

		} else
			hloder = (ViewHloder) convertView.getTag();

		// Reset on every bind because a recycled row may carry the background state of another
		// row.
		convertView.setBackgroundResource(R.drawable.adapter_selector_default);
		hloder.name.setText(data.get(position).getName());
		hloder.time.setText(data.get(position).getTime());
		hloder.pn.setText(data.get(position).getPN());
		hloder.info.setText(data.get(position).getInfo());
		hloder.code.setText(data.get(position).getCode());
		hloder.device.setText(data.get(position).getDevice());
		// Both text and color are set in each branch, so a recycled row never keeps the previous
		// row's color.
		if (data.get(position).getStatus() == 0) {
			hloder.status.setText(context.getResources().getString(R.string.unclear));
			hloder.status.setTextColor(context.getResources().getColor(R.color.unclear));
		} else {
			hloder.status.setText(context.getResources().getString(R.string.cleared));
			hloder.status.setTextColor(context.getResources().getColor(R.color.cleared));
		}

		if (data.get(position).getTyple() == 0) {
			hloder.typle.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.gaojing_imv));
		} else {
			hloder.typle.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.guzhang_imv));
		}

		return convertView;
	}

	/**
	 * Caches the looked-up child views of one inflated row.
	 */
	class ViewHloder {
		TextView name;
		TextView time;
		TextView pn;
		TextView device;
		TextView info;
		TextView code;
		TextView status;
		ImageView typle;
	}

}
