/*
 * Adapts WifiListBean items to rows of item_link_wifi_list. Each row shows the SSID and a lock
 * icon picked by the parsed level. Each row's radio button is unchecked whenever the row is bound,
 * and the pop-up checks it on a tap.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.R;

import java.util.List;

/**
 * Rows of the router list pop-up: the SSID, its signal icon (level 0..4) and the radio button the
 * pop-up checks on a tap.
 */
public class LinkWiFiAdapter extends BaseAdapter {

    /**
     * The index is the signal level. For example, wifiLevel "3" shows link_wifi_lock_3. A level
     * outside 0..4, or a level that is not a number, throws in getView.
     */
    private static final int[] LEVEL_RES = {R.drawable.link_wifi_lock_0, R.drawable.link_wifi_lock_1,
            R.drawable.link_wifi_lock_2, R.drawable.link_wifi_lock_3, R.drawable.link_wifi_lock_4};

    private final Context mContext;
    private final List<WifiListBean> mDatas;

    public LinkWiFiAdapter(Context context, List<WifiListBean> datas) {
        this.mContext = context;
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
        // Rows are reused, so every view set below must be set again each time.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_link_wifi_list, null);
        }
        WifiListBean wifi = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.SSID_Text)).setText(wifi.wifiName);
        ((ImageView) convertView.findViewById(R.id.Signal_Image)).setImageResource(LEVEL_RES[Integer.parseInt(wifi.wifiLevel)]);
        ((RadioButton) convertView.findViewById(R.id.Select_Button)).setChecked(false);
        return convertView;
    }
}
