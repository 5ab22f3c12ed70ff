/*
 * Fills ListView rows for plant entries. Each bind turns the bean's raw strings into display text,
 * uses defaults for empty fields, converts units through Utils, loads the plant picture and sets a
 * status icon. Child views are looked up once per inflated row and kept in a ViewHolder stored as
 * the view's tag. Remote pictures load through Glide. Rows without a path first clear any Glide
 * request on the view and then get the bundled default through Picasso.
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
import com.bumptech.glide.RequestBuilder;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.VenderplantBean;
import com.calmeto.smartclient.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VenderPlantsAdapter extends BaseAdapter {
    private Context context;
    private List<VenderplantBean> data;
    private int[] img = {
     R.drawable.plant_img1,R.drawable.plant_img2,R.drawable.plant_img3,
    R.drawable.plant_img4,R.drawable.plant_img5,R.drawable.plant_img6};

    public VenderPlantsAdapter(List<VenderplantBean> data, Context context){
        this.data = data;
        this.context = context;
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
        ViewHolder holder;
        if (view==null){
            holder = new ViewHolder();
            // With a null parent, the row root's XML layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.venderplant_item,null);
            holder.plantImageIv = (ImageView) view.findViewById(R.id.plantview);
            holder.plantStatusIv = (ImageView) view.findViewById(R.id.status);
            holder.plantNameTv = (TextView) view.findViewById(R.id.plant_name_tv);
            holder.dayPowerTv = (TextView) view.findViewById(R.id.today_fdl);
            holder.dayIncomeTv = (TextView) view.findViewById(R.id.today_sy);
            holder.currentPowerTv = (TextView) view.findViewById(R.id.today_power);
            holder.installDateTv = (TextView) view.findViewById(R.id.install_time);
            holder.totalEnergyTv = (TextView) view.findViewById(R.id.total_energy);
            holder.dataFullTime = (TextView) view.findViewById(R.id.full_time);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The selector background is reset on every bind, for both recycled and new rows.
        view.setBackgroundResource(R.drawable.adapter_selector_default);
        VenderplantBean mVenderplantBean = data.get(i);
        String plantName = mVenderplantBean.getName();
        // Empty fields fall back to defaults: 0.0 for the energy and power figures and an empty
        // install date.
        String dayPower = "", totalEnergy = "", currentPower = "";
        String installDate = "";

        if (plantName == null) plantName = "";

        String todaypower = mVenderplantBean.getTodaypower();
        if (TextUtils.isEmpty(todaypower)) {
            dayPower = "0.0";

        } else {
            // The first two parts returned by Utils are joined directly, with no separator, to
            // form the daily figure.
            String[] all = Utils.unitConversionToday(todaypower, 1);
            dayPower = all[0] + all[1];
        }

        String todaysy = mVenderplantBean.getTodaysy();
        if (TextUtils.isEmpty(todaysy)) {
            // An empty income is shown as 0.0 after the currency sign.
            todaysy = "0.0";
        }
        String currency = mVenderplantBean.getCurrency();
        // An empty currency and the full-width yen sign both become the ordinary yen sign, so the
        // income prefix always looks the same for that currency.
        if (TextUtils.isEmpty(currency) || "￥".equals(currency)) {
            currency = "¥";
        }


        String simplepower = mVenderplantBean.getSimplepower();
        if (TextUtils.isEmpty(simplepower)) {
            currentPower = "0.0";
        } else {
            // Current power is converted with flag 0, while total energy below uses flag 1.
            String unit = Utils.unitConversionToStrDay(simplepower, 0);
            currentPower = unit;
        }

        String installtime = mVenderplantBean.getInstalltime();
        if (TextUtils.isEmpty(installtime)) {
            installDate = "";
        } else {
            installDate = installtime;
        }

        String energyTotal = mVenderplantBean.getEnergyTotal();
        if (TextUtils.isEmpty(energyTotal)) {
            totalEnergy = "0.0";
        } else {
            String unit = Utils.unitConversionToStrDay(energyTotal, 1);
            totalEnergy = unit;
        }


        holder.plantNameTv.setText(plantName);
        holder.totalEnergyTv.setText(totalEnergy);
        holder.dayPowerTv.setText(dayPower);
        holder.dayIncomeTv.setText(currency + todaysy);
        holder.currentPowerTv.setText(currentPower);
        // show only the date part of the install time
        int spaceIndex = installDate.indexOf(" ");
        // When there is no space the whole string is kept, so an empty install date stays empty.
        holder.installDateTv.setText(spaceIndex >= 0 ? installDate.substring(0, spaceIndex) : installDate);
        // Full hours is set as given, with no default, unlike the fields above.
        holder.dataFullTime.setText(mVenderplantBean.getFullHours());

        String path = mVenderplantBean.getPath();
        if (!TextUtils.isEmpty(path)) {
            Glide.with(context)
                    .load(path)
                    .fitCenter()
                    .error(R.drawable.plant_img1)
                    .fallback(R.drawable.plant_img1) //url为空的时候,显示的图片
                    .placeholder(R.drawable.plant_img1) //加载成功前显示的图片
                    .into(holder.plantImageIv);//最终赋值到ImageView
        } else {
            // Clearing the view first stops a Glide load started while this recycled row showed
            // another plant; without it, that load could finish later and overwrite the default
            // image.
            Glide.with(context).clear(holder.plantImageIv);
            Picasso.with(context)
                    .load(R.drawable.plant_img1)
                    .tag(path == null ? "" : path)
                    .into(holder.plantImageIv);
        }




        int status = mVenderplantBean.getStatus();
        //0正常，1离线，4告警，7关注
        switch (status) {
            case 0:
                holder.plantStatusIv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal_plant));
                break;
            case 1:
                holder.plantStatusIv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.offline_plant));
                break;
            case 4:
                holder.plantStatusIv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alarm_plant));
                break;
            case 7:
                holder.plantStatusIv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.attention_dianzhan));
                break;
            default:
                break;
        }
        return view;
    }

    class ViewHolder{
        ImageView plantImageIv;
        TextView plantNameTv;
        TextView dayPowerTv;
        TextView dayIncomeTv;
        TextView currentPowerTv;
        TextView installDateTv;
        TextView totalEnergyTv;
        TextView dataFullTime;
        ImageView plantStatusIv;
    }
}
