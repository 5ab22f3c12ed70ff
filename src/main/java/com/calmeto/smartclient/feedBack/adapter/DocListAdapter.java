/*
 * Fills a list widget with one item_help_feedback row per DocBean, showing the bean's title.
 * getView recycles rows through a ViewHolder stored as the row's tag, so findViewById runs only
 * when a row is first inflated.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.DocBean;

import java.util.List;

public class DocListAdapter extends BaseAdapter {
    private Context context;
    private List<DocBean> list;
    public DocListAdapter(Context context, List<DocBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        if(list==null){
            return 0;
        }else{
            return list.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // when it is created.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_feedback,null);
            holder.title = (TextView)convertView.findViewById(R.id.title_tv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        DocBean docBean = list.get(position);
        // A null bean keeps whatever title the recycled row last showed.
        if(docBean!=null){

            holder.title.setText(docBean.title);
        }


        return convertView;
    }

    class ViewHolder{
        private TextView title;
    }
}
