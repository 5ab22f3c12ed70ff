/*
 * Shows a focusable popup that lists saved Wi-Fi accounts, with at most ten rows, and passes taps
 * on a row or its delete icon to a listener by position. The constructor stores the list and
 * listener, then init inflates the layout, registers the popup with the shared skin manager when
 * one exists, and attaches a private adapter that reads the same list. dismiss undoes that skin
 * registration. The list is kept by reference, so if the delete handler removes an entry, the
 * refresh that follows each delete tap shows the change.
 */
package com.calmeto.blesdk.base.view;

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

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.bleh5.bean.BleSdkWifiAccountBean;
import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.util.List;

public class BleSdkSaveWifiPopWindow extends PopupWindow {


    private LayoutInflater inflater;
    private ListView mListView;
    /**
     * The adapter keeps its own reference to this same list object, and getCount checks this
     * field's size, so neither may be null.
     */
    private List<BleSdkWifiAccountBean> dataList;
    private SaveAccountOnClickListener onClickListener;
    private MyAdapter mAdapter;

    private QMUISkinManager skinManager;

    public interface SaveAccountOnClickListener {
        void OnItemClickListener(int position);
        void onItemDeleteClickListener(int position);
    }

    /**
     * The listener is called without a null check on every row tap and delete tap, so it must be
     * non-null.
     */
    public BleSdkSaveWifiPopWindow(Context context, int width, List<BleSdkWifiAccountBean> mData, SaveAccountOnClickListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.dataList = mData;
        this.onClickListener = listener;
        init(width, context);

    }

    private void init(int width, Context context) {
        View view = inflater.inflate(R.layout.ble_sdk_save_wifi_pop_layout, null);
        setContentView(view);

        // Registration here is paired with unRegister in dismiss. When no skin manager is
        // available, both steps are skipped.
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        if(skinManager != null){
            skinManager.register(this);
        }

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);

        mListView = view.findViewById(R.id.listview);

        mAdapter = new MyAdapter(dataList);

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickListener.OnItemClickListener(position);
            }
        });
    }

    /**
     * The popup is dismissed before the skin registration made in init is removed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(skinManager != null){
            skinManager.unRegister(this);
        }
    }

    private class MyAdapter extends BaseAdapter {

        private List<BleSdkWifiAccountBean> list;

        public MyAdapter(List<BleSdkWifiAccountBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The visible row count is capped at ten, for example 15 accounts give 10 rows, 3 give
            // 3 and an empty list gives 0.
            int count = 0;
            if (dataList.size() > 0) {
                count = list.size()>=10 ? 10:list.size();
            }
            return count;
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

            // A recycled row reuses the holder stored in its tag, so only newly inflated rows look
            // up their views.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.ble_sdk_svaed_account_pop_item, null);
                viewHolder.tvName = convertView.findViewById(R.id.account_name_tv);
                viewHolder.deleteIv = convertView.findViewById(R.id.account_delete_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BleSdkWifiAccountBean bean = null;

            // If this lookup throws, bean stays null and a recycled row keeps the name it showed
            // before.
            try {
                bean = list.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bean != null) {
                viewHolder.tvName.setText(bean.getName());
            }

            // The click handler is reset on every bind so that a recycled row reports its current
            // position. The list is redrawn only after the listener has run, so a removal it makes
            // is reflected.
            viewHolder.deleteIv.setOnClickListener(v -> {
                onClickListener.onItemDeleteClickListener(position);
                notifyDataSetChanged();
            });

            return convertView;
        }
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView deleteIv;
    }
}
