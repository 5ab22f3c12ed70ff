/*
 * Adapts a list of String maps to rows of item_wifi_list_connect_fragment. Each map is read under
 * the keys "SSID" and "LEVEL", and the icon array comes from the caller. Rows are reused, so both
 * views are set on every bind.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.wificonfig.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the connect page's Wi-Fi list: the SSID and its signal icon (LEVEL 0..4 picks levelRes).
 */
public class WiFiListConnectAdapter extends BaseAdapter {
    private final Context mContext;
    private final int[] mLevelRes;
    private final List<HashMap<String, String>> mDatas;

    public WiFiListConnectAdapter(Context context, int[] levelRes, List<HashMap<String, String>> datas) {
        this.mContext = context;
        this.mLevelRes = levelRes;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wifi_list_connect_fragment, null);
        }
        // Concatenating with "" turns a missing SSID into the text "null" instead of passing null
        // to setText.
        HashMap<String, String> wifi = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ssid)).setText("" + wifi.get("SSID"));
        ((ImageView) convertView.findViewById(R.id.iv_signal)).setImageResource(mLevelRes[Integer.parseInt(wifi.get("LEVEL"))]);
        return convertView;
    }
}
