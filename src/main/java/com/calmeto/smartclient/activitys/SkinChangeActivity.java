/*
 * Shows a grid of four skins, highlights the one saved earlier, and applies a new choice when it
 * is tapped. initView reads the stored index from SharedPreferences and fills the SkinBean list
 * through getData before the adapter is attached. initListener must run after that, since its
 * handler uses the adapter. A tap saves the position, recolours the status bar, redraws the grid,
 * broadcasts the change and switches SkinManager's skin. One grid position indexes skinImg,
 * skinText, skinName and SkinResUtils.colorSkinRes, so all four must stay in the same order.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.ImageUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;

public class SkinChangeActivity extends BaseActivity {

    private Context context;
    private GridView skinChange;
    private ImageView btnBack;

    /**
     * Parallel arrays indexed by grid position; for example, position 2 pairs skin_green with the
     * name "green".
     */
    private int[] skinImg = new int[]{R.drawable.skin_lightblue, R.drawable.skin_orangered, R.drawable.skin_green, R.drawable.skin_tibetanblue};
    /**
     * initView replaces these literals with the localized resource array before getData reads
     * them.
     */
    private String[] skinText = new String[]{"普通", "橘红", "翠绿", "藏蓝"};

    private String[] skinName = new String[]{"default", "orangered", "green", "tibetanblue"};
    private SkinChangeAdapter adapter;
    /**
     * Position drawn with the red border; it starts from the saved value and then follows
     * setSelected.
     */
    private int skinIndex = 0;

    private ArrayList<SkinBean> list = new ArrayList<>();

    private int tyle;
    private int skin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_change);
        initView();
        initListener();
    }

    private void initView() {
        context = this;
        // getData reads this array by index up to skinName.length, so the resource must have at
        // least four entries.
        skinText = getResources().getStringArray(R.array.skin_text_array);
        tyle = SharedPreferencesUtils.getsum(context, "type");
        skin = SharedPreferencesUtils.getsum(context, "skinData");
        L.e("skin", "获取上次保存皮肤skinData:" + skin);
        // Starting from the saved index makes the first drawing highlight the earlier choice.
        skinIndex = skin;
        skinChange = findViewById(R.id.skin_gridview);
        btnBack = findViewById(R.id.back);
        getData();
        adapter = new SkinChangeAdapter();
        skinChange.setAdapter(adapter);
    }

    private void getData() {
        // The bound comes from skinName, and the same index picks the image and the title.
        for (int i = 0; i < skinName.length; i++) {
            SkinBean bean = new SkinBean();
            bean.setSkinPhoto(skinImg[i]);
            bean.setSkinTitle(skinText[i]);
            list.add(bean);
        }
    }

    private void initListener() {
        skinChange.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelected(position);
            L.e("skin", "保存本次换肤skinData:" + position);
            // The position is stored before the skin is applied, so reopening the screen
            // highlights it.
            SharedPreferencesUtils.setsum(context, "skinData", position);
            int skinDataUtil;

            skinDataUtil = position;
            int colorRes = SkinResUtils.colorSkinRes[skinDataUtil];
            // On Android 15 and later the colour goes through SkinResUtils; older versions use
            // ImmersionBar with the same colour resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                SkinResUtils.setColor(this, ContextCompat.getColor(this, colorRes), true, false);
                SkinResUtils.setLightStatusBars(this, true);
            } else {
                ImmersionBar.with(this).statusBarColor(colorRes).init();
            }
            // Redrawing moves the red border, because setSelected only changes skinIndex.
            adapter.notifyDataSetChanged();

            Intent intent = new Intent("com.calmeto.skinChange");
            // The extra is the position plus "#0"; for example, tapping the third skin sends
            // "2#0".
            intent.putExtra("skinName", skinDataUtil + "#" + 0);
            sendBroadcast(intent);
            // SkinManager switches by name; for example, position 1 applies "orangered".
            SkinManager.getInstance().changeSkin(skinName[skinDataUtil]);
        });

        btnBack.setOnClickListener(view -> finish());
    }


    /**
     * Reads the outer list and skinIndex directly; callers must call notifyDataSetChanged after
     * setSelected.
     */
    private class SkinChangeAdapter extends BaseAdapter {

        public void setSelected(int position) {
            skinIndex = position;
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so the recycled view passed in is never
            // reused.
            ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.skin_gridview_layout, null);
            holder.skinChange = view.findViewById(R.id.skin_change_layout);
            holder.skinPhoto = view.findViewById(R.id.skin_img);
            holder.skinTitle = view.findViewById(R.id.skin_name);
            view.setTag(holder);
            SkinBean bean = list.get(i);
            if (skinIndex == i) {
                holder.skinChange.setBackgroundResource(R.drawable.skin_layout_border_red);

            } else {
                holder.skinChange.setBackgroundResource(R.drawable.skin_layout_border);
            }
            if (bean != null) {
                // ImageUtils decodes a bitmap from the drawable id stored in the bean.
                holder.skinPhoto.setImageBitmap(ImageUtils.readBitMap(context, bean.getSkinPhoto()));
                holder.skinTitle.setText(bean.getSkinTitle());
            }

            return view;
        }

        class ViewHolder {
            LinearLayout skinChange;
            ImageView skinPhoto;
            TextView skinTitle;
        }
    }


    public class SkinBean {
        int skinPhoto;
        String skinTitle;
        int skinStatus;

        public int getSkinPhoto() {
            return skinPhoto;
        }

        public void setSkinPhoto(int skinPhoto) {
            this.skinPhoto = skinPhoto;
        }

        public String getSkinTitle() {
            return skinTitle;
        }

        public void setSkinTitle(String skinTitle) {
            this.skinTitle = skinTitle;
        }

        public int getSkinStatus() {
            return skinStatus;
        }

        public void setSkinStatus(int skinStatus) {
            this.skinStatus = skinStatus;
        }
    }
}
