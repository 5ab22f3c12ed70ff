/*
 * Shows a list of Jianceyibean entries in a ListView, each row showing a name that falls back to
 * pn, sn, the device address, four readings formatted by Utils.decimalDeal with unit suffixes, and
 * a status dot. Rows are recycled through a Viewholder kept in the view's tag, so the child
 * lookups happen only when a row is first inflated.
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

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Jianceyibean;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class JiaceyiAdapter extends BaseAdapter{
    private List<Jianceyibean> data;
    private Context context;

    public JiaceyiAdapter(List<Jianceyibean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list is read without a null check, so it must be non-null.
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
        Viewholder holde;
        if (view==null){
            holde=new Viewholder();
            view= LayoutInflater.from(context).inflate(R.layout.jianceyiitem,null);
            holde.imv=(ImageView)view.findViewById(R.id.status);
            holde.name=(TextView)view.findViewById(R.id.nametv);
            holde.sn=(TextView)view.findViewById(R.id.pntv);
            holde.fengsu=(TextView)view.findViewById(R.id.fengsu);
            holde.rizhao=(TextView)view.findViewById(R.id.rizhao);
            holde.huanjing=(TextView)view.findViewById(R.id.huangjin);
            holde.beiban=(TextView)view.findViewById(R.id.beiban);
            holde.addar=(TextView)view.findViewById(R.id.addar);
            view.setTag(holde);
        }else {
            holde = (Viewholder) view.getTag();
        }
        Jianceyibean jianceyibean=data.get(i);
        // A null or empty name falls back to showing pn.
        if(!TextUtils.isEmpty(jianceyibean.getName())) {
            holde.name.setText(jianceyibean.getName());
        }else {
            holde.name.setText(jianceyibean.getPn());
        }
        // Each reading passes through Utils.decimalDeal before its unit suffix is appended.
        holde.fengsu.setText(Utils.decimalDeal(jianceyibean.getFengsu())+"m/s");
        holde.beiban.setText(Utils.decimalDeal(jianceyibean.getBanben())+"℃");
        holde.rizhao.setText(Utils.decimalDeal(jianceyibean.getRizhao())+"kW/m²");
        holde.huanjing.setText(Utils.decimalDeal(jianceyibean.getHuanjin())+"℃");
        holde.sn.setText(jianceyibean.getSn());
        // Prefixing an empty string turns the address into text whatever its type.
        holde.addar.setText(""+jianceyibean.getDeviceaddr());
        // Status values 0 to 4 each pick a coloured dot drawable; any other value sets nothing, so
        // a recycled row keeps the previous row's dot.
        if (jianceyibean.getStatus()==0) {
            holde.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.greenyuandian));
        }else if (jianceyibean.getStatus()==1){
            holde.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.huiseyuandian));
        }else if (jianceyibean.getStatus()==2){
            holde.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.redyuandian));
        }else if(jianceyibean.getStatus() == 3){
            holde.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.point_blue));
        }else if(jianceyibean.getStatus() == 4){
            holde.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellowyuandian));
        }
        return view;
    }
    class  Viewholder{
        ImageView imv;
        TextView name,sn,fengsu,rizhao,huanjing,beiban,addar;
    }
}
