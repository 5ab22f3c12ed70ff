/*
 * Renders a list of collectors, each row showing a picture, a name, the PN, online, offline and
 * total counts, and a status dot. Rows are recycled through a ViewHolder stored as the view's tag,
 * so every bind rewrites each field. The context is assigned in the constructor and is used for
 * inflation, Glide loading and drawable lookup.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class CaijiqiAdapter extends BaseAdapter {
    List<CaijiqiBean> data;

    public CaijiqiAdapter(List<CaijiqiBean> data, Context context) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.caijiqi_item, null);
            viewHolder.name = (TextView) view.findViewById(R.id.caijiqi_name);
            viewHolder.pn = (TextView) view.findViewById(R.id.pn);
            viewHolder.online = (TextView) view.findViewById(R.id.ilinetv);
            viewHolder.unline = (TextView) view.findViewById(R.id.unlinetv);
            viewHolder.total = (TextView) view.findViewById(R.id.totaltv);
            viewHolder.iv = view.findViewById(R.id.iv);
            viewHolder.status = (ImageView) view.findViewById(R.id.status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Resets the row background on every bind, including reused rows.
        view.setBackgroundResource(R.drawable.adapter_selector_default);
        CaijiqiBean caijJiqi = data.get(i);
        String caijiqiPn = caijJiqi.getPn();
        // Only the first character of the PN picks the fallback picture; the PN must be non-null
        // and non-empty or this call throws.
        String s = caijiqiPn.substring(0, 1);
        String collectorPicture = caijJiqi.getCollectorPicture();
        // A non-empty picture URL is loaded with Glide; otherwise a bundled drawable is chosen
        // from that first character.
        if (TextUtils.isEmpty(collectorPicture)) {
            viewHolder.iv.setImageResource(Utils.pn2CollectorPic(s,false));
        } else {
            Glide.with(context).load(collectorPicture).into(viewHolder.iv);
        }
        // TextUtils.isEmpty covers both null and empty names, so the PN stands in for either.
        if (!TextUtils.isEmpty(caijJiqi.getName())) {
            viewHolder.name.setText(caijJiqi.getName());
        } else {
            viewHolder.name.setText(caijJiqi.getPn());
        }
        viewHolder.pn.setText(caijJiqi.getPn());
        viewHolder.online.setText(caijJiqi.getInline());
        viewHolder.unline.setText(caijJiqi.getUnline());
        viewHolder.total.setText(caijJiqi.getTotal());
        int imgId = -1;
        int statusNum = -1;
        // If getStatus throws, statusNum stays -1 and the dot is hidden.
        try {
            statusNum = caijJiqi.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.status.setVisibility(statusNum == -1 ? View.GONE : View.VISIBLE);
        // Codes 0, 1, 2 and 4 each select their own dot drawable; any other code except -1, such
        // as 3, leaves the dot visible with no background set here, so a reused row keeps its old
        // one.
        switch (statusNum) {
            case 0:
                imgId = R.drawable.greenyuandian;
                break;
            case 1:
                imgId = R.drawable.huiseyuandian;
                break;
            case 2:
                imgId = R.drawable.redyuandian;
                break;
            case 4:
                imgId = R.drawable.yellowyuandian;
                break;
        }
        if (imgId != -1) {
            viewHolder.status.setBackgroundDrawable(context.getResources().getDrawable(imgId));
        }
        return view;
    }

    class ViewHolder {
        TextView name;//采集器名称
        TextView pn;//采集器pn
        TextView total;//总数
        TextView online;//在线数
        TextView unline;//离线数
        ImageView iv;//logo
        ImageView status;
    }

    private Context context;
}
