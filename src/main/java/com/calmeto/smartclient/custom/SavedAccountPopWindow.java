/*
 * Popup list of saved accounts, sized to a width the caller supplies and a wrap-content height,
 * that shows each account name and forwards row taps and delete taps by position to
 * SaveAccountOnClickListener. The inner adapter keeps the same list reference the constructor
 * received. Removing an entry from that list inside the delete callback is what makes the row
 * disappear when the adapter refreshes.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.SavedAccountBean;

import java.util.List;

public class SavedAccountPopWindow extends PopupWindow {

    private ListView mListView;
    private MyAdapter mAdapter;
    private LayoutInflater inflater;
    private List<SavedAccountBean> dataList;
    private SaveAccountOnClickListener onClickListener;

    public SavedAccountPopWindow(Context context,int widht,List<SavedAccountBean> data,SaveAccountOnClickListener onClickListener){
        super(context);
        inflater = LayoutInflater.from(context);
        dataList = data;
        this.onClickListener=onClickListener;
        init(widht);
    }

    private void init(int width) {
        View view = inflater.inflate(R.layout.save_account_popup_window_layout, null);//布局
       view.setAlpha(0.9f);
        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);

        mListView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new MyAdapter(dataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Only the row position is passed on; the caller resolves it against its own list.
                onClickListener.OnItemClickListener(position);
            }
        });

    }

    private class MyAdapter extends BaseAdapter {

        private List<SavedAccountBean> list;

        public MyAdapter(List<SavedAccountBean> data) {
            list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they change whenever entries before a row are removed.
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder
            // tag only when no recycled view is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.svaed_account_pop_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.account_name_tv);
                holder.tvPassword = (TextView) convertView.findViewById(R.id.account_pwd_tv);
                holder.deleteIv = (ImageView) convertView.findViewById(R.id.account_delete_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SavedAccountBean mBean = null;
            // A lookup that throws is printed and leaves mBean null, in which case the row keeps
            // whatever name the recycled view last showed.
            try {
                mBean = list.get(position);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(mBean!=null){
                String mName = mBean.getAccountName();
                holder.tvName.setText(mName);
            }


            // The listener runs before notifyDataSetChanged, so changes it makes to the shared
            // list are picked up by the refresh in the same tap.
            holder.deleteIv.setOnClickListener(v -> {
                onClickListener.onItemDeleteClickListener(position);
                this.notifyDataSetChanged();
            });

            return convertView;
        }

    }

    private class ViewHolder {
        private TextView tvName, tvPassword;
        private ImageView deleteIv;
    }

    public interface SaveAccountOnClickListener{
        void  OnItemClickListener(int position);
        void  onItemDeleteClickListener(int position);
    }
}
