/*
 * Shows one row per Wi-Fi map of the list it was given, reusing recycled rows. Each row gets the
 * map's "SSID" text, the icon chosen by its "LEVEL" number and an unchecked radio button. The list
 * is kept by reference, not copied, so changes the caller makes show once the adapter is told to
 * redraw.
 */
package com.calmeto.smartclient.link.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.smartclient.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the router list: the SSID, its signal icon (LEVEL 0..4) and the radio button the dialog
 * checks on a tap.
 */
public class LinkWiFiAdapter extends BaseAdapter {

    /**
     * Indexed directly by the "LEVEL" value, so a level must be 0..4; for example "3" picks
     * link_wifi_lock_3.
     */
    private static final int[] LEVEL_RES = {R.drawable.link_wifi_lock_0, R.drawable.link_wifi_lock_1,
            R.drawable.link_wifi_lock_2, R.drawable.link_wifi_lock_3, R.drawable.link_wifi_lock_4};

    private Context mContext;
    private List<HashMap<String, String>> mDatas;

    public LinkWiFiAdapter(Context context, List<HashMap<String, String>> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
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
        // A recycled row is reused as it is, so every view in it is set again below and nothing
        // from its earlier position stays.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_link_wifi_list, null);
        }
        HashMap<String, String> wifi = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.SSID_Text)).setText(wifi.get("SSID"));
        // LEVEL is kept as text in the map, so it is parsed back into an index into LEVEL_RES.
        int level = Integer.parseInt(wifi.get("LEVEL"));
        ((ImageView) convertView.findViewById(R.id.Signal_Image)).setImageResource(LEVEL_RES[level]);
        ((RadioButton) convertView.findViewById(R.id.Select_Button)).setChecked(false);
        return convertView;
    }
}
