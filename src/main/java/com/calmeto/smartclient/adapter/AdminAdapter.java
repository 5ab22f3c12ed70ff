/*
 * Binds a list of Admininfobean to admin_item rows and writes each account's user into the name
 * view.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Admininfobean;

import java.util.List;

/**
 * Sub-administrator list rows, showing each account's name.
 */
public class AdminAdapter extends BaseAdapter {
	private Context context;
	private List<Admininfobean> data;

	public AdminAdapter(List<Admininfobean> data, Context context) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The list is read directly, so it must be non-null when the ListView asks for the count.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Only the name text is rewritten, so each row always
		// shows the bean at its own position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.admin_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(data.get(position).getUser());
		return convertView;
	}
}
