/*
 * Builds ListView rows for collector entries, each showing owner, plant, name, serial number, load
 * count and a status dot. Looked-up child views are kept in a holder stored as the view's tag. The
 * role given to the three-argument constructor decides whether an unbind icon appears. Taps on
 * that icon pass the row's entry to the listener registered through setOnItemClickListener.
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
import com.calmeto.smartclient.bean.CollectorList;

import java.util.List;

public class VenderCollectorAdapter extends BaseAdapter {
    private Context context;
    private List<CollectorList.CollectorListBean> list;
    /**
     * Stays 0 when the two-argument constructor is used, which hides the unbind icon on every row.
     */
    private int role;


    public VenderCollectorAdapter(Context context, List<CollectorList.CollectorListBean> list){
        this.context = context;
        this.list = list;
    }

    public VenderCollectorAdapter(Context context, List<CollectorList.CollectorListBean> list, int role){
        this.context = context;
        this.list = list;
        this.role = role;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view==null){
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout params from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.vender_collector_item,null);
            holder.belongPlant = (TextView) view.findViewById(R.id.plant);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.pn = (TextView) view.findViewById(R.id.sn);
            holder.img = (ImageView) view.findViewById(R.id.imav);
            holder.imgStatus = (ImageView) view.findViewById(R.id.status);
            holder.loadCount = (TextView) view.findViewById(R.id.load);
            holder.devUnbindIv = (ImageView) view.findViewById(R.id.dev_unbind_iv);
            holder.belongAdmin = (TextView) view.findViewById(R.id.belong_admin_tv);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        CollectorList.CollectorListBean bean = list.get(i);
        // Appending an empty string turns the load value into its text form before it is
        // displayed.
        holder.loadCount.setText(bean.getLoad()+"");
        String belongAdmin = bean.getUsr();
        // When usr is empty the owner column falls back to dist. If both are empty, an empty or
        // null owner is shown.
        if (TextUtils.isEmpty(belongAdmin)){
            belongAdmin = bean.getDist();
        }

        if (TextUtils.isEmpty(belongAdmin)){
            belongAdmin = bean.getUsr();
        }
        holder.belongAdmin.setText(belongAdmin);
        holder.belongPlant.setText(bean.getPlant());
        // Only a null alias is replaced by the serial number; an empty alias is shown as it is.
        holder.name.setText(bean.getAlias()==null?bean.getPn():bean.getAlias());
        holder.pn.setText(bean.getPn());
        // Statuses 0 to 4 each pick their own dot drawable. Any other value keeps whatever
        // background the recycled row last had.
        if (bean.getStatus() ==0){
            holder.imgStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.greenyuandian));
        }else if (bean.getStatus() ==1){
            holder.imgStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.huiseyuandian));
        }else if (bean.getStatus() ==2){
            holder.imgStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.redyuandian));
        }else if (bean.getStatus() ==3) {
            holder.imgStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.point_blue));
        }else if (bean.getStatus() ==4) {
            holder.imgStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellowyuandian));
        }
        // Only role 15 shows the unbind icon. GONE removes the icon from the layout for every
        // other role.
        holder.devUnbindIv.setVisibility(role == 15 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so that a tap carries this row's bean, not the bean
        // the recycled view showed before. A listener must be registered before the icon can be
        // tapped, because the field is used without a check.
        holder.devUnbindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(bean);
            }
        });
        return view;
    }

    class ViewHolder{
        TextView belongAdmin;
        TextView belongPlant;
        TextView name;
        TextView pn;
        ImageView img;
        ImageView imgStatus;
        TextView loadCount;
        ImageView devUnbindIv;
    }

    public interface OnItemClickListener{
        void onItemClick(CollectorList.CollectorListBean collectorListBean);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
