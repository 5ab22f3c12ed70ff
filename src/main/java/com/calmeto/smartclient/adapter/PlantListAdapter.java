/*
 * Builds plant list rows showing name, today's energy, current power, today's income with a
 * currency sign, total generation, full hours, a picture and a status icon. Each text field falls
 * back to a fixed zero string when the bean value is empty, so recycled rows never keep an earlier
 * plant's figure. The picture is loaded through Glide with a bundled image as placeholder and
 * fallback, and the status constant picks the icon.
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
import com.calmeto.smartclient.bean.Plantlistbean;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class PlantListAdapter extends BaseAdapter {
    List<Plantlistbean> data;
    private Context context;

    public PlantListAdapter(List<Plantlistbean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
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


    /**
     * Row views are looked up once and kept in the tag; every field is set again on each call
     * because rows are recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.plantlistview_item, null);

            holder.plantImageIv = (ImageView) convertView.findViewById(R.id.plantiv);
            holder.iv = (ImageView) convertView.findViewById(R.id.status);
            holder.plantNameTv = (TextView) convertView.findViewById(R.id.plantname);
            holder.dayPowerTv = (TextView) convertView.findViewById(R.id.day_sum);
            holder.currentPowerTv = (TextView) convertView.findViewById(R.id.simplegv_sum);
            holder.totalPowerTv = (TextView) convertView.findViewById(R.id.leiji_sum);
            holder.totalPowerGeneration = (TextView) convertView.findViewById(R.id.power_generation);
            holder.fullHourTv = (TextView) convertView.findViewById(R.id.full_hour_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setBackgroundResource(R.drawable.adapter_selector_default);

        Plantlistbean bean = data.get(position);
        holder.plantNameTv.setText(bean.getName());

        // Only a non-empty value goes through the converter; the fallback text is used otherwise.
        if (!TextUtils.isEmpty(bean.getDaycount())) {
            String[] store = Utils.unitConversionToday(bean.getDaycount(), 1);
            holder.dayPowerTv.setText(String.format("%s%s", store[0], store[1]));
        } else {
            holder.dayPowerTv.setText("0.0kWh");
        }

        if (!TextUtils.isEmpty(bean.getSimplegl())) {
            holder.currentPowerTv.setText(Utils.unitConversionToStr(bean.getSimplegl(), 0));
        } else {
            holder.currentPowerTv.setText("0.0kW");
        }

        String currency = bean.getCurrency();
        // An empty currency or the full-width yen sign becomes the standard yen sign U+00A5, which
        // then prefixes the income.
        if (TextUtils.isEmpty(currency) || "￥".equals(currency))
            currency = "\u00a5";
        if (!TextUtils.isEmpty(bean.getTodayshouyi())) {
            holder.totalPowerTv.setText(String.format("%s%s", currency, bean.getTodayshouyi()));
        } else {
            holder.totalPowerTv.setText(currency + "0.0");
        }


        String totalPowerStr = bean.getTotalPowerGeneration();
        if (!TextUtils.isEmpty(totalPowerStr)) {
            // The total is passed through decimalDeal before unit conversion.
            holder.totalPowerGeneration.setText(Utils.unitConversionToStr(Utils.decimalDeal(totalPowerStr), 1));
        } else {
            holder.totalPowerGeneration.setText("0.0kWh");
        }

        String imagePath = bean.getImageviewpath();
        // The same bundled image serves as placeholder, error and fallback picture, so a failed or
        // slow load still shows a picture.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context)
                    .load(imagePath)
                    .error(R.drawable.plant_img1)//加载错误之后的错误图
                    .fallback(R.drawable.plant_img1)//设置在 url 为空的情况下显示的图片
                    .placeholder(R.drawable.plant_img1)
                    .into(holder.plantImageIv);
        } else {
            // Loading the bundled image through Glide also replaces any request still pending on a
            // recycled view.
            Glide.with(context).load(R.drawable.plant_img1).into(holder.plantImageIv);
        }

        // Starts as the normal icon, so a status that matches no constant shows as normal.
        int msg = R.drawable.normal_plant;
        if (bean.getStatus() == ConstantPlant.PLANT_STATUS_ONLINE) {
            msg = R.drawable.normal_plant;
        } else if (bean.getStatus() == ConstantPlant.PLANT_STATUS_WARNING) {
            msg = R.drawable.alarm_plant;
        } else if (bean.getStatus() == ConstantPlant.PLANT_STATUS_OFFLINE) {
            msg = R.drawable.offline_plant;
        } else if (bean.getStatus() == ConstantPlant.PLANT_STATUS_ATTENTION) {
            msg = R.drawable.attention_dianzhan;
        }
        // Any exception from setting the background is printed and the row is still returned.
        try {
            holder.iv.setBackgroundResource(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.fullHourTv.setText(Utils.decimalDeal(bean.getFullHour(), 1));
        return convertView;
    }

    class ViewHolder {
        ImageView plantImageIv;
        ImageView iv;
        TextView plantNameTv;
        TextView fullHourTv;
        TextView dayPowerTv;
        TextView currentPowerTv;
        TextView totalPowerTv;
        TextView totalPowerGeneration;
    }

}
