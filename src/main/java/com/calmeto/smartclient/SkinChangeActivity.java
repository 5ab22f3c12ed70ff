/*
 * Lets the user pick one of four skins from a grid. The saved choice is highlighted, and a tap
 * saves the choice, broadcasts it and applies it through SkinManager. skinImg, skinText and
 * skinName are parallel arrays indexed by grid position, and the saved preference is that position
 * as a string. The account type from preferences selects the key: "0" uses skinData, and any other
 * non-empty type uses venderSkinData. With an empty type nothing is loaded or saved, though a tap
 * still applies the skin.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.umeng.socialize.utils.Log;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;

public class SkinChangeActivity extends BaseActivity {
	private Context context;
	private GridView skinChange;
	private ImageView btnBack;

	/**
	 * The three arrays must stay the same length and in the same order, because getData reads all
	 * of them with an index bounded by skinName.length.
	 */
	private int[] skinImg = {R.drawable.skin_lightblue,R.drawable.skin_orangered,R.drawable.skin_green,R.drawable.skin_tibetanblue };
	private String[] skinText = {"普通","橘红","翠绿","藏蓝"};
	private String[] skinName = {"default","orangered","green","tibetanblue"};
	/**
	 * Position of the highlighted cell. It is loaded from preferences in initView and replaced by
	 * setSelected on each tap.
	 */
	private int skinIndex = 0;
	private SkinChangeAdapter adapter;

	private ArrayList<SkinBean> list = new ArrayList<SkinBean>();
	private String skin = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skin_change);
		initView();
		initListener();
	}

	private String tyle;
	private void initView() {
		context = this;

		tyle = SharedPreferencesUtils.get(context, "type");

		Log.e("TAG","帐号类别："+tyle+"---"+("0".equals(tyle) ? "电站业主":"管理员"));
		if(!TextUtils.isEmpty(tyle)){
			if("0".equals(tyle)){
				skin = SharedPreferencesUtils.get(context,"skinData");
				Log.e("skin","获取上次保存皮肤skinData:" + skin);
			}else {
				skin = SharedPreferencesUtils.get(context,"venderSkinData");
				Log.e("skin","获取上次保存皮肤skinVenderData:" + skin);
			}
		}

		// For example, a stored "2" highlights the third cell (green), and an empty value gives 0.
		// A non-numeric value makes parseInt throw NumberFormatException.
		skinIndex = TextUtils.isEmpty(skin) ? 0 : Integer.parseInt(skin);
		skinChange = (GridView) findViewById(R.id.skin_gridview);
		btnBack = (ImageView) findViewById(R.id.back);
		
		getData();
		adapter = new SkinChangeAdapter();
		skinChange.setAdapter(adapter);
	}


	private void getData() {
		// Called once from initView; list is never cleared, so a second call would duplicate every
		// cell.
		for(int i = 0;i < skinName.length; i++){
			SkinBean bean = new SkinBean();
			bean.setSkinPhoto(skinImg[i]);
			bean.setSkinTitle(skinText[i]);
			list.add(bean);
		}
	}

	private void initListener() {
		skinChange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Updated before notifyDataSetChanged so that the redraw moves the red border to
				// the tapped cell.
				adapter.setSelected(position);

				if(!TextUtils.isEmpty(tyle)){
					if("0".equals(tyle)){
						Log.e("skin","保存本次换肤skinData:" + position);
						SharedPreferencesUtils.setData(context, "skinData",position+"");
					}else {
						Log.e("skin","保存本次换肤venderSkinData:" + position);
						SharedPreferencesUtils.setData(context, "venderSkinData",position+"");
					}
				}

				adapter.notifyDataSetChanged();

				Intent intent = new Intent("com.calmeto.skinChange");
				// The extra is the position followed by "#0"; a tap on the third cell sends "2#0".
				intent.putExtra("skinName", position+"#"+"0");
				sendBroadcast(intent);

				// Uses the name at the tapped position; for example, position 1 applies
				// "orangered" and position 0 applies "default".
				SkinManager.getInstance().changeSkin(skinName[position]);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


	}
	

	private class SkinChangeAdapter extends BaseAdapter{
		public void setSelected(int position){
			skinIndex = position;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh ;
			// views are always inflated anew, convertView is not reused
			if(true){
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.skin_gridview_layout, null);
				vh.skinChange = (LinearLayout) convertView.findViewById(R.id.skin_change_layout);
				vh.skinPhoto = (ImageView) convertView.findViewById(R.id.skin_img);
				vh.skinTitle = (TextView) convertView.findViewById(R.id.skin_name);
				convertView.setTag(vh);
			}else {
				vh = (ViewHolder) convertView.getTag();
			}

			SkinBean bean = list.get(position);
			// Only the cell whose position equals skinIndex gets the red border; every other cell
			// gets the plain border.
			if(skinIndex == position){
				vh.skinChange.setBackgroundResource(R.drawable.skin_layout_border_red);
			}else{
				vh.skinChange.setBackgroundResource(R.drawable.skin_layout_border);
			}

			// Every list entry is created by getData, so bean is non-null here.
			if(bean != null){
				vh.skinPhoto.setImageResource(bean.getSkinPhoto());
				vh.skinTitle.setText(bean.getSkinTitle());
			}
			
			return convertView;
		}

		class ViewHolder{
			LinearLayout skinChange;
			ImageView skinPhoto;
			TextView skinTitle;
		}
		
	}
	
	/**
	 * Holds one grid cell's image resource and title. skinStatus is neither set nor read in this
	 * class.
	 */
	public class SkinBean{
		int skinPhoto = 0;
		String skinTitle = null;
		int skinStatus = 0;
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
