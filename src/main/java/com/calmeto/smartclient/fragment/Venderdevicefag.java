/*
 * Shows a paged list of devices for a vendor account, along with a pie chart and per-status counts
 * and percentages, and opens a detail screen when a row is tapped. Popups choose a device type, a
 * search kind (PN or name) and a status. The listeners store the choice in fields such as
 * devicetyple, devicestatus, querytyple and page, and each request builder reads those fields into
 * its URL. Requests go through NetWorkUtil with the shared handler. Each builder first stores its
 * URL in a field, and handleMessage picks a branch by comparing msg.what with that field's
 * hashCode. A URL field must therefore be set before its request is sent.
 */
package com.calmeto.smartclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.DianbiaoAct;
import com.calmeto.smartclient.FanggudaoAct;
import com.calmeto.smartclient.JianceyiAct;
import com.calmeto.smartclient.NibainqiinfoAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.VenderEddevice;
import com.calmeto.smartclient.adapter.Venderdeviceadapter;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.bean.VenderdeviceBean;
import com.calmeto.smartclient.bean.WebDeviceBean;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.WebDeviceInfoRsp;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.PieChart;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IXListViewListener, so the list's pull-down and pull-up gestures call onRefresh and
 * onLoadMore.
 */
public class Venderdevicefag extends Fragment implements XListView.IXListViewListener{
	/**listview适配器*/
	private Venderdeviceadapter adapter;

	private Context context;

	private LinearLayout check_typle, device_typle;

	private TextView devicetyple_tv, query_typle, sousuo, status;

	private EditText edtext;

	private RelativeLayout center_lay, xiugailay, addlay;

	private XListView listview;

	private View venderDevice;
	
	/**饼图*/
	private PieChart piechar;
	
	private TextView zcbi, zcsums, jgbi, jgsums, gzbi, gzsums, lxbi, lxsums;
	
	private CustomProgressDialog dialog;
	
	/**
	 * Entries for the device-type popup, built by initData; their order fixes the positions that
	 * itemClickListener maps to devicetyple.
	 */
	private List<Popbean> typle = new ArrayList<Popbean>();

	/**
	 * Entries for the status popup; position i here is translated through deviceStatusIndex[i]
	 * before it is sent.
	 */
	private List<Popbean> satatus = new ArrayList<Popbean>();

	/**
	 * Two search-kind entries, "PN" first and then the name string; position 0 selects querytyple
	 * 0 and any other position selects 1.
	 */
	private List<Popbean> query = new ArrayList<Popbean>();
	
	/**
	 * Replaced each time a popup opens; itemClickListener dismisses whichever popup was opened
	 * last.
	 */
	private SpinnerPopwindow mSpinerPopWindow;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for building every URL, reading preferences and starting activities, so
		// onCreateView depends on onAttach having run first.
		this.context=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		venderDevice = inflater.inflate(R.layout.venderdevice, container, false);
		// Must run before the adapter and list setup below, because those use the listview and
		// layout fields it fills.
		initView();
		// The adapter is given devicedata; later code changes that list and then calls
		// notifyDataSetChanged to redraw.
		adapter=new Venderdeviceadapter(context, devicedata);
		listview.setAdapter(adapter);
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a list response shows there are further pages.
		listview.setPullLoadEnable(false);
		listview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		listview.setXListViewListener(this);
		
		//显示进度条
		dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.anim.frame);
    	dialog.show();
		initData();
		initListener();
		//查询不同状态设备的数量
		queryDeviceCount();
		webQueryDeviceInfo();
		//判断用户是否是供应商
		if(SharedPreferencesUtils.getsum(context, "venderrol")!=2){
			addlay.setVisibility(View.INVISIBLE);
		}
		return venderDevice;
	}

	private void initView() {
		sousuo = (TextView) venderDevice.findViewById(R.id.sousuo);
		edtext = (EditText) venderDevice.findViewById(R.id.edtext);
		status = (TextView) venderDevice.findViewById(R.id.status);
		query_typle = (TextView) venderDevice.findViewById(R.id.query_typle);
		xiugailay=(RelativeLayout) venderDevice.findViewById(R.id.xiugailay);
		addlay=(RelativeLayout) venderDevice.findViewById(R.id.addlay);
		devicetyple_tv = (TextView)venderDevice.findViewById(R.id.devicetyple_tv);
		center_lay = (RelativeLayout)venderDevice.findViewById(R.id.center_lay);
		check_typle = (LinearLayout)venderDevice.findViewById(R.id.check_typle);
		piechar=(PieChart) venderDevice.findViewById(R.id.piechar);
		zcbi=(TextView) venderDevice.findViewById(R.id.zcbi);
		zcsums=(TextView) venderDevice.findViewById(R.id.zcsums);
		jgbi=(TextView) venderDevice.findViewById(R.id.jgbi);
		jgsums=(TextView) venderDevice.findViewById(R.id.jgsums);
		gzbi=(TextView) venderDevice.findViewById(R.id.gzbi);
		gzsums=(TextView) venderDevice.findViewById(R.id.gzsums);
		lxbi=(TextView) venderDevice.findViewById(R.id.lxbi);
		lxsums=(TextView) venderDevice.findViewById(R.id.lxsums);
		standbySums = (TextView) venderDevice.findViewById(R.id.standby_nums);
		standbyPersent = (TextView) venderDevice.findViewById(R.id.standby_persent);
		device_typle = (LinearLayout)venderDevice.findViewById(R.id.device_typle);
		listview = (XListView) venderDevice.findViewById(R.id.listview);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private TextView standbyPersent;

	private TextView standbySums;

	private void initListener() {
		// 设备类型的点属性
		center_lay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Each of the three popups shares itemClickListener, and popwindowindex records
				// which list was opened: 0 for type, 1 for search kind, 2 for status.
				mSpinerPopWindow = new SpinnerPopwindow(context, typle,itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(center_lay);
				popwindowindex=0;
			}
		});

		
		//查询设备种类的查询
		check_typle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mSpinerPopWindow = new SpinnerPopwindow(context, query,itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(check_typle);
				popwindowindex=1;
			}
		});
		
		//状态选择
		device_typle.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				mSpinerPopWindow = new SpinnerPopwindow(context, satatus,itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(device_typle);
				popwindowindex=2;
			}
		});
		
		
		//添加设备
		addlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Only sends a broadcast with the action string "action"; any handling of it
				// happens outside this fragment.
				Intent i=new Intent("action");
			      context.sendBroadcast(i);
			}
		});
		
		//跳转到编辑设备
		xiugailay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(context, VenderEddevice.class);
				startActivity(intent);
			}
		});
		
		//搜索设备
		sousuo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//先清楚数据，使用adapter，更新数据
				devicedata.clear();
				searchStr = edtext.getText().toString().trim();
				listview.setPullLoadEnable(false);
				page = 0;
				queryDeviceCount();
				// Runs even when the text is empty, in which case the pn or search parameter is
				// sent empty.
				queryDevicesbyquery(querytyple, searchStr);
				adapter.notifyDataSetChanged();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is skipped and the other positions are shifted down by one, so
				// position 3 reads devicedata index 2; the first row is treated as the list
				// header.
				if(arg2!=0){
					int uid = devicedata.get(arg2-1).getUid();
					// The device fields saved just after this are read by handler's permission
					// branch, which copies them into the Intent extras.
					QueryapplyBrowsePermission(uid);
					devicesn = devicedata.get(arg2-1).getSn();
					devicepn = devicedata.get(arg2-1).getCollector();
					devicecode = "" + devicedata.get(arg2-1).getTyple();
					devicename = devicedata.get(arg2-1).getName();
					deviceaddr = "" + devicedata.get(arg2-1).getDeviceadr();
				}
				
			}
		});

		
		}
	

	/**
	 * queryImage and queryText are parallel arrays: index i pairs an icon with a label in the type
	 * popup.
	 */
	private int[] queryImage = { R.drawable.nibainqi,R.drawable.huanjing_imv,R.drawable.dianbiao_imv, R.drawable.huiliuxiang_imv,R.drawable.fanggudao_imv};

	private int[] queryText = { R.string.nibianqi, R.string.jianceyi,R.string.dianbiao,R.string.huiliuxiang,R.string.fanggudao};

	private int[] deviceStatusImage = {R.drawable.greenyuandian,R.drawable.yellowyuandian,R.drawable.redyuandian,R.drawable.point_blue, R.drawable.huiseyuandian};
	private int[] deviceStatusText = {R.string.zc,R.string.jg,R.string.gz,R.string.status_standy, R.string.lx };
	/**
	 * Maps a status popup position to the status value sent to the server; for example, position 1
	 * (the second label) sends 4, and position 4 sends 1.
	 */
	private int[] deviceStatusIndex = {0,4,2,3,1};

	private void initData() {
		// The size checks keep the lists from being filled twice if onCreateView runs again on the
		// same fragment instance.
		if (typle.size() == 0) {
			for (int i = 0; i < queryImage.length; i++) {
				Popbean pop = new Popbean();
				pop.setDrawable(getResources().getDrawable(queryImage[i]));
				pop.setName(context.getResources().getString(queryText[i]));
				typle.add(pop);
			}
		}
		
		if(satatus.size() == 0){
			for (int i = 0; i < deviceStatusImage.length; i++) {
				Popbean pop = new Popbean();
				pop.setName(getResources().getString(deviceStatusText[i]));
				pop.setDrawable(getResources().getDrawable(deviceStatusImage[i]));
				satatus.add(pop);
			}
		}
		
		if(query.size()==0){
			Popbean pop = new Popbean();
			pop.setName("PN");
			pop.setDrawable(null);
			query.add(pop);
			
			Popbean pop1 = new Popbean();
			pop1.setName(getResources().getString(R.string.name));
			pop1.setDrawable(null);
			query.add(pop1);
		}

	}
	
	/**
	 * Last counts received; when a count response is not ERR_NONE, these earlier values are reused
	 * to draw the chart.
	 */
	private int alldevicesize;
	private int zcsize;
	private int alarmsize;
	private int unlinesize;
	private int errorsize;
	private int standbySize;
	
	private List<VenderdeviceBean> devicedata=new ArrayList<VenderdeviceBean>();
	/**
	 * Total device count reported by the last list response; onLoadMore and the response branch
	 * compare it with page sizes.
	 */
	private int totalsize = 0;
	private int index = 0;
 	/**
 	 * Reloads the counts and restarts paging from page 0, dropping the rows already shown.
 	 */
 	public void onRefresh() {
		//重新查询设备数量
 		queryDeviceCount();
 		page = 0;
 		devicedata.clear();
 		adapter.notifyDataSetChanged();
 		listview.setPullLoadEnable(false);
 		searchStr = edtext.getText().toString().trim();
 		// Empty search text loads the unfiltered list; otherwise the search path runs with the
 		// current querytyple.
 		if (TextUtils.isEmpty(searchStr)) {
 			webQueryDeviceInfo();
 		}else{
 			queryDevicesbyquery(querytyple, searchStr);
 		}
	}

	public void onLoadMore() {
		// page is incremented inside the delayed task. A request goes out only while totalsize >=
		// page*pagesize. With totalsize 25, page 1 (10) and page 2 (20) load, while page 3 (30)
		// sends nothing.
		handler.postDelayed(new Runnable() {
			
			public void run() {
				page=page+1;
				if(totalsize >= page*pagesize){	
					Log.e("Data", "加载更多----");
					searchStr = edtext.getText().toString().trim();
					if (TextUtils.isEmpty(searchStr)) {
						webQueryDeviceInfo();
					}else{
						queryDevicesbyquery(querytyple, searchStr);
					}
				}
			}
		}, 200);
	}
	
	/**分页加载更多*/
	private int page=0;
	/**
	 * Ten rows per page; the response branches compare against a literal 10, which matches this
	 * value.
	 */
	private int pagesize=10;
	String queryDevicesurl = "";
	//查询设备
	private void queryDevices(){
		String createUrl2 = "&action=queryDevices&page=%s&pagesize=%s&devtype=%s&status=%s";
		createUrl2 = Misc.printf2Str(createUrl2, page,pagesize,devicetyple,devicestatus);
		queryDevicesurl = Utils.venderfomaturl(context,createUrl2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDevicesurl, false, "电站数据加载中...");
	}
	
	private int popwindowindex=0;
	/**
	 * Starts at 512, the code for popup position 0; itemClickListener changes it, and the
	 * permission branch also reads it to choose the target activity.
	 */
	private int devicetyple=512;//设备类型
	/**
	 * 0 sends the search text as pn, and 1 sends it as search.
	 */
	private int querytyple=0;//查询类型
	/**
	 * Starts at 0, the same value that status popup position 0 maps to.
	 */
	private int devicestatus=0;//设备状态
	private String searchStr;
	
	private PopupWindow.OnDismissListener dismissListener=new PopupWindow.OnDismissListener() {
		public void onDismiss() {
		}
	};
	private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Every selection, whichever popup it came from, resets paging and requests the counts
			// again.
			index = 0;
			page = 0;
			mSpinerPopWindow.dismiss();
			queryDeviceCount();
			if(popwindowindex==0){
				dialog.show();
				devicetyple_tv.setText(typle.get(position).getName());
				devicedata.clear();
				// Type popup positions 0 to 4 map to 512, 768, 1024, 1280 and 2560 in turn.
				if(position==0) {
					devicetyple = 512;
				}else if(position==1){
					devicetyple = 512 + 256;
				}else if(position==2){
					devicetyple =  512 + 256 + 256; 
				}else if(position==3){
					devicetyple =  512 + 256 + 512;
				}else if(position==4){
					devicetyple =  512 + 256 + 512 + 1280;
				}
				listview.setPullLoadEnable(false);
				adapter.notifyDataSetChanged();
				// A type change loads the unfiltered list, so it ignores the text in the search
				// box.
				webQueryDeviceInfo();
			}
			// The search-kind popup only updates querytyple and the hint; the list is not reloaded
			// until the next search or refresh.
			if(popwindowindex==1){
				query_typle.setText(query.get(position).getName());
				edtext.setHint(query.get(position).getName());
				if(position == 0){
					querytyple=0; 
				}else{
					querytyple=1;
				}
			}
			if(popwindowindex==2){
				String queryStr = edtext.getText().toString().trim();
				mSpinerPopWindow.dismiss();
				dialog.show();
				status.setText(satatus.get(position).getName());
				devicestatus = deviceStatusIndex[position];
				devicedata.clear();
				listview.setPullLoadEnable(false);
				adapter.notifyDataSetChanged();
				// A status change goes through the search path with the current text, so the
				// status filter and the text search are applied together.
				queryDevicesbyquery(querytyple, queryStr);
			}
		}
	};
	
	String queryDevicesbyquery = "";
	private void queryDevicesbyquery(int type,String text){
		try {
			// A null text becomes an empty string before URL encoding, so the parameter is always
			// present in the URL.
			text=URLEncoder.encode(text==null?"":text,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String createUrl2;
		if(type == 0){
			createUrl2 = "&action=webQueryDeviceInfo&page=%s&pagesize=%s&devtype=%s&status=%s&pn=%s";
			createUrl2 = Misc.printf2Str(createUrl2, page,pagesize,devicetyple,devicestatus,text);
		}else{
			createUrl2 = "&action=webQueryDeviceInfo&page=%s&pagesize=%s&devtype=%s&status=%s&search=%s";
			createUrl2 = Misc.printf2Str(createUrl2, page,pagesize,devicetyple,devicestatus,text);
		}
		// Stored in webQueryDeviceInfoUrl, so the response is parsed by the same handler branch as
		// webQueryDeviceInfo. Each new request overwrites this field, so msg.what is compared only
		// against the latest URL.
		webQueryDeviceInfoUrl = Utils.venderfomaturl(context,createUrl2);
		Log.e("Data", "搜索设备信息---sn，pn-----"+webQueryDeviceInfoUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, webQueryDeviceInfoUrl, false, "电站数据加载中...");
	}
	
	/**查询设备数量*/
	String queryDeviceCounturl="";
	private void queryDeviceCount(){
		// Takes no filter fields, so the chart always shows counts across all devices, whatever
		// type or status is selected.
		String createUrl2 = "&action=webQueryWarningDeviceCountView";
		createUrl2 = Misc.printf2Str(createUrl2);
		queryDeviceCounturl = Utils.venderfomaturl(context,createUrl2);
		Log.e("push", "查询设备状态status:--"+status+"_-------:"+queryDeviceCounturl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDeviceCounturl, false, "电站数据加载中...");
	}
	
	
	
	
	
	String queryPlantInfourl = "";
	private void queryPlantInfo(){
		try {
			int pid = devicedata.get(index).getPid();
			String createUrl2 = "&action=queryPlantInfo&plantid=%s";
			createUrl2 = Misc.printf2Str(createUrl2, pid);
			queryPlantInfourl = Utils.venderfomaturl(context,createUrl2);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantInfourl, false, "电站数据加载中...");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	String queryAccountInfourl = "";
	private void queryAccountInfo(){
		try {
			int uid = devicedata.get(index).getUid();
			String createUrl2 = "&action=queryAccountInfo&uid=%s";
			createUrl2 = Misc.printf2Str(createUrl2, uid);
			queryAccountInfourl = Utils.venderfomaturl(context,createUrl2);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryAccountInfourl, false, "电站数据加载中...");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**查询key*/
	 String applyBrowsePermissionurl="";
	//根据uid，去取服务器查询token和secret
	private void QueryapplyBrowsePermission(int uid){
		String createUrl2 = "&action=applyBrowsePermission&uid=%s";
		createUrl2 = Misc.printf2Str(createUrl2, uid);
		applyBrowsePermissionurl = Utils.venderfomaturl(context,createUrl2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, applyBrowsePermissionurl, false, "电站数据加载中...");
	}
	
	String devicesn="";
	String devicepn="";
	String devicecode="";
	String devicename="";
	String deviceaddr="";
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what==queryDeviceCounturl.hashCode()){
	            try{
	            	JSONObject object=new JSONObject(msg.obj.toString());
	            	// A successful count response replaces all six counts from the dat object.
	            	if (object.optString("desc").equals("ERR_NONE")) {
	            		JSONObject ob=object.optJSONObject("dat");
	            		 alldevicesize=ob.optInt("total");
	            		 zcsize=ob.optInt("normalCount");
	            		 alarmsize=ob.optInt("warningCount");
	            		 unlinesize=ob.optInt("offCount");
	            		 errorsize=ob.optInt("faultCount");
	            		 standbySize = ob.optInt("standby");
	            		// The chart receives the counts in the order normal, fault, warning,
	            		// standby, offline.
	            		piechar.initview(new int[]{zcsize,errorsize,alarmsize,standbySize,unlinesize}, true);
					}else{
						// Otherwise the warning count is derived from earlier values; for example,
						// total 20, fault 3, offline 5 and normal 10 gives 2.
						alarmsize=alldevicesize-errorsize-unlinesize-zcsize;
						piechar.initview(new int[]{zcsize,errorsize,alarmsize,standbySize,unlinesize}, true);
					}
					// Each label shows a count and its share of the total through myPercent; a
					// total of 0 shows "0.0%".
					zcbi.setText(myPercent(zcsize, alldevicesize));
					zcsums.setText("" + zcsize);
					jgbi.setText(myPercent(alarmsize, alldevicesize));
					jgsums.setText(alarmsize+"");
					gzbi.setText(myPercent(errorsize, alldevicesize));
					gzsums.setText(errorsize+"");
					lxbi.setText(myPercent(unlinesize, alldevicesize));
					lxsums.setText(unlinesize+"");
					standbySums.setText(standbySize+"");
					standbyPersent.setText(myPercent(standbySize, alldevicesize));
	            }catch (Exception e) {
	            	e.printStackTrace();
				}finally{
					// The dialog is dismissed in finally, so a parse error does not leave it
					// showing.
					Utils.dimissDialogSilently(dialog);
				}
			}else if(queryDevicesurl.hashCode()==msg.what){
				try {
					JSONObject object;
					object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						JSONArray device = obj.optJSONArray("device");
						int total = obj.optInt("total");
						totalsize = total;
						if(totalsize > (page+1)*10){
							listview.setPullRefreshEnable(true);
							listview.setPullLoadEnable(true);
						}
						for (int i = 0; i < device.length(); i++) {
							VenderdeviceBean bean = new VenderdeviceBean();
							JSONObject ob = device.optJSONObject(i);
							String pn = ob.optString("pn");
							String sn = ob.optString("sn");
							int uid  = ob.optInt("uid");
							int pid = ob.optInt("pid");
							int status = ob.optInt("status");
							String name = ob.optString("alias");
							int devcode = ob.optInt("devcode");
							int devaddr = ob.optInt("devaddr");
							bean.setName(name);
							bean.setUid(uid);
							bean.setSn(sn);
							bean.setStatus(status);
							bean.setTyple(devcode);
							bean.setCollector(pn);
							bean.setPid(pid);
							bean.setDeviceadr(devaddr);
							devicedata.add(bean);
						}
					}
					if(index < devicedata.size()){
						queryPlantInfo();
					}else{
						dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==queryPlantInfourl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String name = obj.optString("name");
						devicedata.get(index).setPlant(name);
						}
					index = index+1;
					if(index < devicedata.size()){
						queryPlantInfo();
					}else{
						index = 0;
						queryAccountInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what == queryAccountInfourl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String name = obj.optString("usr");
						devicedata.get(index).setYonghu(name);
					}
					index = index+1;
					if(index < devicedata.size()){
						queryAccountInfo();
					}else{
						listview.stopLoadMore();
						listview.stopRefresh();
						if(totalsize > (page+1)*10){
							listview.setPullRefreshEnable(false);
							listview.setPullLoadEnable(true);
						}
						adapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(applyBrowsePermissionurl.hashCode()==msg.what){
	            try{
	            	JSONObject object=new JSONObject(msg.obj.toString());
	            	// The dialog is dismissed and the activity is started only on ERR_NONE; any
	            	// other reply does nothing here.
	            	if (object.optString("desc").equals("ERR_NONE")) {
	            		if(dialog!=null)
						dialog.dismiss();
	            		/**服务器token和secret保存
	            		 * 用于查询当前设备数据*/
	            		SharedPreferencesUtils.setData(context, "token", object.optJSONObject("dat").optString("token")); 
	            		SharedPreferencesUtils.setData(context, "secret", object.optJSONObject("dat").optString("secret")); 
	            		SharedPreferencesUtils.setData(context, "dat", object.optString("dat").toString()); 
						Intent intent=new Intent();
						intent.putExtra("devicesn", devicesn);
						intent.putExtra("devicepn", devicepn);
						intent.putExtra("devicecode",  devicecode);
						intent.putExtra("devicename", devicename);
						// The activity is chosen from the type selected in the popup
						// (devicetyple), not from the row's own device code: 512 opens
						// NibainqiinfoAct, 768 JianceyiAct, 1024 DianbiaoAct and 2560
						// FanggudaoAct.
						if (devicetyple == 512) {
							intent.putExtra("deviceaddr", deviceaddr);
							intent.setClass(context, NibainqiinfoAct.class);
						}else if (devicetyple == 768) {
							intent.putExtra("deviceaddr", deviceaddr);
							intent.setClass(context, JianceyiAct.class);
						}else if (devicetyple == 1024){
							intent.putExtra("deviceaddr", deviceaddr);
							intent.setClass(context, DianbiaoAct.class);
						}else if (devicetyple != 1280 && devicetyple == 2560){
							intent.putExtra("deviceaddr", deviceaddr);
							intent.setClass(context, FanggudaoAct.class);
						}
						context.startActivity(intent);
					}
	            }catch (Exception e) {
	            	e.printStackTrace();
				}
			}else if(msg.what==webQueryDeviceInfoUrl.hashCode()){
				try {
					// Parses the reply into Rsp<WebDeviceInfoRsp> by TypeToken; an empty dat
					// leaves the list as it is but still stops the pull animations.
					Rsp<WebDeviceInfoRsp> result = (Rsp<WebDeviceInfoRsp>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<WebDeviceInfoRsp>>(){}.getType());
					listview.stopLoadMore();
					listview.stopRefresh();
					if(result.dat != null){
						WebDeviceInfoRsp rspInfo = result.dat;
						totalsize = rspInfo.total;
						// Load-more is turned on and then turned off again when (page+1)*10 >=
						// totalsize. With page 0, a total of 10 turns it off and a total of 11
						// leaves it on.
						listview.setPullLoadEnable(true);
						if((page+1)*10 >= totalsize){
							listview.setPullLoadEnable(false);
						}
						List<WebDeviceBean> devices = rspInfo.device;
						for (int i = 0; i < devices.size(); i++) {
							VenderdeviceBean bean = new VenderdeviceBean();
							WebDeviceBean device = devices.get(i);
							if (device != null) {
								bean.setCollector(device.pn);
								bean.setName(device.sn);
								// The row name defaults to the serial number and is replaced by
								// the alias only when the alias is non-empty.
								if (!TextUtils.isEmpty(device.alias)) {
									bean.setName(device.alias);
								}
								
								bean.setSn(device.sn);
								bean.setStatus(device.status);
								bean.setDeviceadr(device.devaddr);
								bean.setTyple(device.devcode);
								bean.setYonghu(device.usr);
								bean.setPlant(device.plant);
								bean.setPid(device.pid);
								bean.setUid(device.uid);
							}
							// Rows are appended, so pages build up until a reset path clears
							// devicedata.
							devicedata.add(bean);
						}
						adapter.notifyDataSetChanged();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					Utils.dimissDialogSilently(dialog);
				}
			}
			
		}
	};
	
	private String webQueryDeviceInfoUrl = "";
    /**
     * Builds the unfiltered list URL from page, pagesize, devicetyple and devicestatus, and stores
     * it in the field the handler matches.
     */
    private void webQueryDeviceInfo(){
    	String createUrl2 = "&action=webQueryDeviceInfo&page=%s&pagesize=%s&devtype=%s&status=%s";
		createUrl2 = Misc.printf2Str(createUrl2, page,pagesize,devicetyple,devicestatus);
		webQueryDeviceInfoUrl = Utils.venderfomaturl(context,createUrl2);
		Log.e("push", "更新列表数据"+webQueryDeviceInfoUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, webQueryDeviceInfoUrl, false, "电站数据加载中...");
    }
    
    
    
   	/**百分比的类型*/
    public static String myPercent(int y, int z) {
    	String baifenbi="";// 接受百分比的值
    	// A zero denominator returns "0.0%" without dividing.
    	if(z==0){//分母不能为0
			baifenbi="0.0%";
    	}else{
    		double baiy = y * 1.0;
    		double baiz = z * 1.0;
    		double fen = baiy / baiz;
    		// "##.0%" multiplies by 100 and keeps one decimal place, but it prints no integer
    		// digit for values under 1%.
    		DecimalFormat df1 = new DecimalFormat("##.0%"); // 百分比格式，保留一位小数
    		baifenbi=df1.format(fen);
    		// Adds the missing leading zero; for example, 1 of 200 formats as ".5%" and becomes
    		// "0.5%", and 0 of 5 gives "0.0%".
    		if(baifenbi.indexOf(".") == 0){
    			baifenbi = "0"+baifenbi;
    		}
    	}
    	
    	return baifenbi;
    }
    
}
