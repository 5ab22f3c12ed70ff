/*
 * Adapts SystemVC entries to one-line rows that show the title in the app's language. The language
 * is read through Utils.isZh on each bind, so a language change shows up as soon as rows are
 * redrawn.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.wificonfig.Link.bean.SystemVC;
import com.calmeto.wificonfig.Link.util.Utils;

import java.util.List;

/**
 * Rows of a protocol's settings entries: each entry's title in the app's language (the base title
 * when that one is empty).
 */
public class ProSettingAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SystemVC> mDatas;

    public ProSettingAdapter(Context context, List<SystemVC> datas) {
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
        if (convertView == null) {
            // simple_list_item_1 offers only text1.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        SystemVC.Title title = mDatas.get(position).getTitle();
        // When isZh returns 0, zh_cn is used, and otherwise en_us. With a null title the row shows
        // empty text.
        String text = title == null ? "" : Utils.isZh(mContext) == 0 ? title.getZh_cn() : title.getEn_us();
        // Fallback to base when the chosen language text is null or empty. For example, in English
        // with en_us "" and base "Grid", the row shows "Grid".
        if (title != null && TextUtils.isEmpty(text)) {
            text = title.getBase();
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
