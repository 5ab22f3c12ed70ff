/*
 * Shows the user's plants as a paged list, with a summary of counts per status, percentages and a
 * pie chart, and lets the user filter by status, change the sort order and open one plant.
 * onAttach stores the context that onCreateView and every request need. onViewCreated then fires
 * the count request and the first page, and onResume repeats the count request. The popup choices,
 * pull-to-refresh and load-more all lead to Queryplantinfobyindex, which reads the shared page
 * field and gets the filter from ignorestatus, orderBy and status. Every reply reaches one
 * Handler, which picks a branch by comparing msg.what with the hashCode of the URL last built for
 * each of the three requests.
 */
package com.calmeto.smartclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.PlantInformationAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.VenderplantsAdapter;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.bean.VenderplantBean;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.PieChart;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Comparatosdr;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the XListView listener so that pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class Venderplantfag extends Fragment implements  XListView.IXListViewListener{
	
	private PieChart piechar;//饼状图
	private TextView allplant;//所有总数
	private TextView zcplant;//总数
	private TextView gzplant;//总数
	private TextView lxplant;//总数
	private TextView statustv;//状态
	private TextView paixutv;//状态
	private Context context;
	private TextView stationName;//电站名称
	private XListView lv;//列表
	private VenderplantsAdapter adapter;
	private List<VenderplantBean> data = new ArrayList<VenderplantBean>();
	private CustomProgressDialog dialog;
	private LinearLayout status_lay;
	private LinearLayout paixu_lay;
	private SpinnerPopwindow mSpinerPopWindow;
	/**
	 * Sort options. itemClickListener reads positions 0..3 of this list as orderBy 0..3, so the
	 * entries must stay in the order initdata adds them.
	 */
	private List<Popbean> paixu = new ArrayList<Popbean>();
	/**
	 * Status filter options. itemClickListener maps positions 0..4 to all plants and then status
	 * 0, 4, 7 and 1, so initdata must add the entries in that order.
	 */
	private List<Popbean> satatus = new ArrayList<Popbean>();
	@SuppressLint("ValidFragment")
	private int typle = 0;
	/**
	 * Rows passed to the adapter. They are cleared on each new filter or sort and when a page-0
	 * reply arrives; later pages are appended.
	 */
	private List<VenderplantBean> plantdata = new ArrayList<VenderplantBean>();
	/**
	 * Latest counts from the count reply. The total is the divisor for every percentage shown.
	 */
	private int allplantcount;
	private int zcplantcount;
	private int gzplantcount;
	private int lxplantcount;

	private RelativeLayout leftview;
	private RelativeLayout rightview;
	/**
	 * Status code sent with list queries while ignorestatus is true: 0, 4, 7 or 1, depending on
	 * the chosen filter.
	 */
	private int status =0;
	/**
	 * Sort order 0..3, which Queryplantinfobyindex maps to ascPlantName, descPlantName, ascInstall
	 * and descInstall.
	 */
	private int orderBy=0;
	private TextView attentionPlant;//关注总数
	private int attentionPlantCount;//关注总数
	private TextView allPlantPercentView;
	private TextView zcPlantPercentView;
	private TextView gjPlantPercentView;
	private TextView lxPlantPercentView;
	private TextView attentionPlantPercentView;//关注

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View venderplant = inflater.inflate(R.layout.vender_plants, container,
				false);
		// initdata reads resources through context, so onAttach must already have run.
		initdata();
		lv = (XListView) venderplant.findViewById(R.id.listview);
		// 适配空数据提示
		RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.resultempty, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		// The empty view is added to the list's parent so that it is part of the view hierarchy.
		// setEmptyView then shows it in place of the list while the adapter has no rows.
		ViewGroup parentViewlv = (ViewGroup) lv.getParent();
		parentViewlv.addView(emptyView);
		lv.setEmptyView(emptyView);
		adapter = new VenderplantsAdapter(plantdata,context);
		comparator=new Comparatosdr();
		lv.setAdapter(adapter);
		lv.setPullRefreshEnable(true);
		// Load-more starts enabled; each list reply then decides it again from the total count.
		lv.setPullLoadEnable(true);
		lv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		lv.setXListViewListener(this);
		dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
				R.anim.frame);
		statustv = (TextView) venderplant.findViewById(R.id.statustv);

		// **********************实例化饼状图***************************
		piechar = (PieChart) venderplant.findViewById(R.id.piechart);
		allplant = (TextView) venderplant.findViewById(R.id.allplantsums);
		zcplant = (TextView) venderplant.findViewById(R.id.zcplantsums);
		gzplant = (TextView) venderplant.findViewById(R.id.gzplantsums);
		lxplant = (TextView) venderplant.findViewById(R.id.lxplantsums);
		// **********************初始化电站名称**************************
		stationName = (TextView) venderplant.findViewById(R.id.station_name);
		String userName = SharedPreferencesUtils.get(context, "username");
		// Falls back to a fixed title when no user name was saved.
		stationName.setText(userName == null ? "电站管理" : userName);


		//**************************实例化百分比********************************
		attentionPlant = (TextView) venderplant.findViewById(R.id.attention_plant_sum);//关注状态设备--数量
		allPlantPercentView = (TextView) venderplant.findViewById(R.id.all_plant_percent);
		zcPlantPercentView = (TextView) venderplant.findViewById(R.id.zc_plant_percent);
		gjPlantPercentView=(TextView)venderplant.findViewById(R.id.gj_plant_percent);
		lxPlantPercentView=(TextView)venderplant.findViewById(R.id.lx_plant_percent);
		attentionPlantPercentView=(TextView)venderplant.findViewById(R.id.attention_plant_percent);//关注状态百分比


		
		leftview = (RelativeLayout)venderplant.findViewById(R.id.leftview);
		rightview =(RelativeLayout)venderplant.findViewById(R.id.rightview);
		status_lay = (LinearLayout) venderplant.findViewById(R.id.status_lay);
		paixu_lay = (LinearLayout) venderplant.findViewById(R.id.paixu_lay);
		paixutv = (TextView) venderplant.findViewById(R.id.paixutv);
		
		initListener();
		
		return venderplant;
	}
	private void initListener() {
		status_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// A new popup over the status options is built on each tap. typle is set right
					// after showing it so the shared itemClickListener treats the chosen position
					// as a status.
					mSpinerPopWindow = new SpinnerPopwindow(context, satatus, itemClickListener);
					mSpinerPopWindow.setOnDismissListener(dismissListener);
					mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					mSpinerPopWindow.showAsDropDown(status_lay);
					// 当前弹出的是状态筛选列表
					typle = 0;
			}
		});
		paixu_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// The sort popup is also anchored under status_lay, and typle 1 marks it as
					// the sort list.
					mSpinerPopWindow = new SpinnerPopwindow(context, paixu, itemClickListener);
					mSpinerPopWindow.setOnDismissListener(dismissListener);
					mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					mSpinerPopWindow.showAsDropDown(status_lay);
					// 当前弹出的是排序列表
					typle = 1;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is ignored, and every other position is shifted down by one to index
				// plantdata.
				if(arg2 != 0){
					SharedPreferencesUtils.setsum(context, "status",plantdata.get(arg2 - 1).getStatus());
					// pid is kept in a field because the detail screen opens later, from the
					// permission reply in handler.
					pid = plantdata.get(arg2 - 1).getPid();
					int uid = plantdata.get(arg2 - 1).getUid();
					QueryapplyBrowsePermission(uid);
				}
				
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requests the counts and the first page of all plants (no status, name ascending) once
		// the view exists, because handler writes into these views.
		queryPlantEventCount();
		Queryplantinfobyindex(false, 0, 0);
	}


	/**
	 * Returns y/z as a percentage with one decimal. For example, 1 of 3 gives "33.3%" and 5 of 5
	 * gives "100.0%". A zero total returns "0.0%" instead of dividing.
	 */
	public static String myPercent(int y,int z){
		String baifenbi="";
		if (z==0){
			baifenbi ="0.0%";
		}else{
			double baiy = y * 1.0;
			double baiz = z * 1.0;
			double fen = baiy / baiz;
			//获取百分数  
			DecimalFormat df1 = new DecimalFormat("##.0%");   //百分比格式，保留一位小数
			baifenbi = df1.format(fen);
			// A ratio under 1% formats with no integer digit, e.g. 3 of 1000 gives ".3%", so a
			// leading 0 is added to make "0.3%".
			if (baifenbi.indexOf(".")==0){
				baifenbi ="0"+baifenbi;
			}
		}
		return baifenbi;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for initdata, the popups and every request; onCreateView relies on this having
		// run first.
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	String applyBrowsePermissionurl = "";
	private void initdata() {
		// The options are filled only when empty, so recreating the view while this fragment
		// instance survives does not duplicate them.
		if(paixu.size()==0){
			Popbean bean = new Popbean();
			bean.setName(context.getResources().getString(R.string.souzimuaz));
			bean.setDrawable(getResources().getDrawable(R.drawable.shouzimuz));
			paixu.add(bean);
			Popbean bean2 = new Popbean();
			bean2.setName(context.getResources().getString(R.string.souzimuza));
			bean2.setDrawable(getResources().getDrawable(R.drawable.shouzimu));
			paixu.add(bean2);
			Popbean bean1 = new Popbean();
			bean1.setName(context.getResources().getString(R.string.timese));
			bean1.setDrawable(getResources().getDrawable(R.drawable.gonglv));
			paixu.add(bean1);
			Popbean bean3 = new Popbean();
			bean3.setName(context.getResources().getString(R.string.timees));
			bean3.setDrawable(getResources().getDrawable(R.drawable.gonglvg));
			paixu.add(bean3);
		}
		if(satatus.size()==0){
			Popbean bean = new Popbean();
			bean.setName(context.getResources().getString(R.string.allplant));
			bean.setDrawable(getResources().getDrawable(R.drawable.all));
			satatus.add(bean);
			Popbean bean01 = new Popbean();
			bean01.setName(context.getResources().getString(R.string.zcplant));
			bean01.setDrawable(getResources().getDrawable(R.drawable.greenyuandian));
			satatus.add(bean01);
			Popbean bean1 = new Popbean();
			bean1.setName(context.getResources().getString(R.string.ycplant));
			bean1.setDrawable(getResources().getDrawable(R.drawable.redyuandian));
			satatus.add(bean1);
			Popbean attentionBean = new Popbean();
			attentionBean.setName(context.getResources().getString(R.string.attention_plant));
			attentionBean.setDrawable(getResources().getDrawable(R.drawable.yellowyuandian));
			satatus.add(attentionBean);
			Popbean bean2 = new Popbean();
			bean2.setName(context.getResources().getString(R.string.lxplant));
			bean2.setDrawable(getResources().getDrawable(R.drawable.huiseyuandian));
			satatus.add(bean2);
		}
	}
	/**
	 * On each choice this re-queries the counts, clears the rows, resets page to 0 and turns
	 * load-more off until the list reply turns it back on.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> argo, View view, int position,long sd) {
			mSpinerPopWindow.dismiss();
			queryPlantEventCount();//查询数量
			if (typle==0){
				statustv.setText(satatus.get(position).getName());
				// Position 0 lists all plants with no status parameter. ignorestatus false makes
				// refresh and load-more keep doing so.
				if (position==0){
					plantdata.clear();
					plantindex=0;
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(false, orderBy, 0);//管理员查询所有电站
					dialog.show();
					status =0;
					ignorestatus=false;
				}else if (position==1){
					plantdata.clear();
					plantindex=0;
					dialog.show();
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(true, orderBy, 0);//管理员查询所有正常状态的设备
					status =0;
					ignorestatus=true;
				}else if (position==2){
					plantdata.clear();
					plantindex=0;
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(true, orderBy, 4);//管理员查询预警状态的设备
					dialog.show();
					status =4;
					ignorestatus=true;
				}else if (position==3){
					plantdata.clear();
					plantindex=0;
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(true,orderBy, 7);//管理员查询关注状态的设备
					dialog.show();
					status =7;
					ignorestatus=true;
				}else if (position==4){
					plantdata.clear();
					plantindex=0;
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(true,orderBy, 1);//管理员查询离线状态的设备
					dialog.show();
					status =1;
					ignorestatus=true;
				}
			}else if (typle==1){
					paixutv.setText(paixu.get(position).getName());
				// A sort choice keeps the current status filter (ignorestatus and status) and
				// changes only orderBy.
				if (position==0){//按电站名称升序
						orderBy=0;
						plantdata.clear();
						plantindex=0;
						dialog.show();
						page=0;
						lv.setPullLoadEnable(false);
						Queryplantinfobyindex(ignorestatus, orderBy, status);
				}else if (position==1){//按电站名称降序
					orderBy=1;
					plantdata.clear();
					plantindex=0;
					dialog.show();
					page=0;
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(ignorestatus, orderBy, status);
				}else if (position==2){//按安装时间升序
					orderBy=2;
					plantdata.clear();
					plantindex=0;
					page=0;
					dialog.show();
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(ignorestatus, orderBy, status);
				}else if (position==3){//按安装时间降序
					orderBy=3;
					plantdata.clear();
					plantindex=0;
					page=0;
					dialog.show();
					lv.setPullLoadEnable(false);
					Queryplantinfobyindex(ignorestatus, orderBy, status);
				}
				// Redraws the now empty list while the new first page loads.
				adapter.notifyDataSetChanged();
				}

		}
	};
	
	/**
	 * Builds the applyBrowsePermission action for the tapped row's uid. handler recognises the
	 * reply by this URL's hash.
	 */
	private void QueryapplyBrowsePermission(int uid) {
		String action = Misc.printf2Str("&action=applyBrowsePermission&uid=%s",uid);
		applyBrowsePermissionurl = Utils.venderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,applyBrowsePermissionurl,false, "电站数据加载中...");
	}

	String queryPlantEventCountUrl ="";//查询所有状态设备数量
	/**
	 * Each call rebuilds queryPlantEventCountUrl, which handler matches replies against.
	 */
	private void queryPlantEventCount() {
		String action = Misc.printf2Str("&action=webQueryPlantsCountView");
		queryPlantEventCountUrl = Utils.venderfomaturl(context, action);
		Log.e("Data", "电站列表查询所有状态设备数量----"+queryPlantEventCountUrl );
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,queryPlantEventCountUrl,false, "电站数据加载中...");
	}
	
	/**
	 * Zero-based page index shared by the query builder, handler, onRefresh and onLoadMore, with
	 * 10 rows per page.
	 */
	private int page=0;
	String Queryplantinfobyindexurl = "";//根据状态查询设备列表
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Each branch compares msg.what with the hashCode of the URL last stored for that
			// request, so each URL field must be set before its request is sent.
			if (msg.what == queryPlantEventCountUrl.hashCode()){
				//处理所有设备状态数量
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if(object.optString("desc").equals("ERR_NONE")){
						JSONObject obj = object.optJSONObject("dat");
						allplantcount = obj.optInt("total");
						allplant.setText(allplantcount+"");
						// The total always shows as 100.0%. The other percentages divide by it,
						// and myPercent gives 0.0% when the total is 0.
						allPlantPercentView.setText("100.0%");
						lxplantcount = obj.optInt("offCount");
						lxPlantPercentView.setText(myPercent(lxplantcount,allplantcount)+"");
						lxplant.setText(lxplantcount+"");
						zcplantcount = obj.optInt("normalCount");
						zcPlantPercentView.setText(myPercent(zcplantcount,allplantcount)+"");
						zcplant.setText(zcplantcount+"");
						gzplantcount = obj.optInt("warningCount");
						gjPlantPercentView.setText(myPercent(gzplantcount,allplantcount)+"");
						gzplant.setText(gzplantcount+"");
						attentionPlantCount = obj.optInt("attention");
						attentionPlantPercentView.setText(myPercent(attentionPlantCount,allplantcount)+"");
						attentionPlant.setText(attentionPlantCount+"");



						// The pie slices are passed in the order normal, warning, attention,
						// offline.
						int a_e_c[] = {zcplantcount, gzplantcount,attentionPlantCount, lxplantcount };
						piechar.setDrawSliceText(false);
						piechar.initview(a_e_c,false);
					}
					Log.e("dwb", "获取所有正常电站数");
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Closes the progress dialog whatever the outcome, including a parse error.
					dismissDialog();
				}
			}else if (msg.what == Queryplantinfobyindexurl.hashCode()) {
				//根据设备状态查询列表
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						
						JSONObject obj = object.optJSONObject("dat");
						plantall = obj.optInt("total");
						// A page-0 reply comes from a new query or a refresh. Old rows are dropped
						// only when it arrives, and the refresh time is updated.
						if(page==0){
							plantdata.clear();
							lv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
						}
						lv.setPullRefreshEnable(true);
						// Load-more stays on only while more rows remain beyond this page. For
						// example, with a total of 25, page 1 covers up to 20 < 25 so it stays on,
						// while page 2 covers up to 30 >= 25 so it turns off.
						if(plantall<=(page+1)*10){
							lv.setPullLoadEnable(false);
						}else{
							lv.setPullLoadEnable(true);
						}
						JSONArray array = obj.optJSONArray("plant");
						
						for (int i = 0; array != null && i < array.length(); i++) {
							VenderplantBean bean = new VenderplantBean();
							JSONObject ob = array.optJSONObject(i);
							bean.setPid(ob.optInt("pid")+"");
							bean.setUid(ob.optInt("uid"));
							bean.setName(ob.optString("name"));
							bean.setStatus(ob.optInt("status"));
							bean.setPath(ob.optString("picSmall"));
							String install = ob.optString("install");
							// A leading "0" in the install string is replaced by "2". An empty
							// value is kept as it is.
							if(install.startsWith("0")){//首位为0时替换为2
								install = "2"+install.substring(1,install.length());
							}
							bean.setInstalltime(install);
							String energy = ob.optString("energy");
							// This keeps everything up to one digit after the decimal point, e.g.
							// "12.345" becomes "12.3". A value without "." is kept whole.
							bean.setTodaypower(oneDecimal(energy));
							String outputPower = ob.optString("outputPower");
							bean.setSimplepower(oneDecimal(outputPower));
							JSONObject adre = ob.optJSONObject("address");
							// Joins the non-empty parts in the order province, city, county, town,
							// address, with no separator. optString gives "" for a missing key, so
							// absent parts are skipped.
							String address = "";
							if (adre != null) {
								if (adre.optString("province") != null&&adre.optString("province").equals("") == false) {
									address += adre.optString("province");
								}
								if (adre.optString("city") != null&&adre.optString("city").equals("") == false) {
									address += adre.optString("city");
								}
								if (adre.optString("county") != null&&adre.optString("county").equals("") == false) {
									address += adre.optString("county");
								}
								if (adre.optString("town") != null&&adre.optString("town").equals("") == false) {
									address += adre.optString("town");
								}
								if (adre.optString("address") != null&&adre.optString("address").equals("") == false) {
									address += adre.optString("address");
								}

							}
							JSONObject profit = ob.optJSONObject("profit");
							// A missing profit object becomes an empty one, so the defaults apply:
							// currency "¥" and an empty unit profit.
							if (profit == null) {
								profit = new JSONObject();
							}
							String currency = profit.optString("currency","¥");
							bean.setCurrency(currency);
							bean.setUnitProfit(profit.optString("unitProfit"));
							// The profit string must parse as a float. It is multiplied by the
							// energy to give the day's income, then cut to one decimal the same
							// way, e.g. 12.5 * 0.4 gives "5.0". If either value does not parse,
							// the day's income is left empty.
							try {
								float yy = Float.parseFloat(bean.getUnitProfit());
								float zz = Float.parseFloat(energy)*yy;
								String daysy = zz+"";
								bean.setTodaysy(daysy.substring(0, daysy.indexOf(".") + 2));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								bean.setTodaysy("");
							}
							plantdata.add(bean);
						}

					}
					// This runs even when desc is not ERR_NONE, so the list redraws with whatever
					// rows it holds.
					adapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Both pull indicators are stopped and the dialog closed for every list reply,
					// whether it parsed or not.
					lv.stopLoadMore();
					lv.stopRefresh();
					dismissDialog();
				}
			}else if (applyBrowsePermissionurl.hashCode() == msg.what) { 
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						dismissDialog();
						// The returned token and secret are saved before the detail screen opens,
						// and the whole dat object is saved as text as well.
						SharedPreferencesUtils.setData(context, "token", object.optJSONObject("dat").optString("token"));
						SharedPreferencesUtils.setData(context, "secret", object.optJSONObject("dat").optString("secret"));
						SharedPreferencesUtils.setData(context, "dat", object.optString("dat").toString());
						Intent intent = new Intent();
						// pid was stored when the row was tapped, and the detail screen receives
						// it under "qid".
						intent.putExtra("qid", pid);
						intent.setClass(context, PlantInformationAct.class);
						context.startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		};
	};
	private String pid = "";//q号
	private int plantall;
	/**
	 * True when list queries must include the status parameter; false only for the all-plants
	 * filter.
	 */
	private boolean ignorestatus;//是否根据状态查询
	
	/**
	 * Builds the list URL from the arguments and the page field, always with pagesize 10. For
	 * example, isstatus true, orderBy 2, status 4 and page 1 put status 4, orderBy ascInstall and
	 * page 1 into the action.
	 */
	private void Queryplantinfobyindex(boolean isstatus,int orderBy,int status) {
		String action = "";
		if(isstatus){
			if (orderBy ==0){//按电站名称升序
				 action = Misc.printf2Str("&action=webQueryPlants&status=%s&orderBy=%s&page=%s&pagesize=10",status,"ascPlantName",page);
			}
			if (orderBy ==1){//按电站名称降序
				 action = Misc.printf2Str("&action=webQueryPlants&status=%s&orderBy=%s&page=%s&pagesize=10",status,"descPlantName",page);
			}
			if (orderBy ==2){//按安装时间升序
				 action = Misc.printf2Str("&action=webQueryPlants&status=%s&orderBy=%s&page=%s&pagesize=10",status,"ascInstall",page);
			}
			if (orderBy ==3){//按安装时间降序
				 action = Misc.printf2Str("&action=webQueryPlants&status=%s&orderBy=%s&page=%s&pagesize=10",status,"descInstall",page);
			}
		}else{
			 // Without a status, an orderBy outside 0..3 keeps this plain action, which has no
			 // orderBy. With a status, such a value leaves the action empty.
			 action = Misc.printf2Str("&action=webQueryPlants&page=%s&pagesize=10",page);
			if (orderBy ==0){//按电站名称升序
				 action = Misc.printf2Str("&action=webQueryPlants&orderBy=%s&page=%s&pagesize=10","ascPlantName",page);
			}
			if (orderBy ==1){//按电站名称降序
				 action = Misc.printf2Str("&action=webQueryPlants&orderBy=%s&page=%s&pagesize=10","descPlantName",page);
			}
			if (orderBy ==2){//按安装时间升序
				 action = Misc.printf2Str("&action=webQueryPlants&orderBy=%s&page=%s&pagesize=10","ascInstall",page);
			}
			if (orderBy ==3){//按安装时间降序
				 action = Misc.printf2Str("&action=webQueryPlants&orderBy=%s&page=%s&pagesize=10","descInstall",page);
			}
		}

		// Stored in the field so handler can match the reply by its hash.
		Queryplantinfobyindexurl = Utils.venderfomaturl(context, action);
		Log.e("Data", "根据设备状态查询列表-----"+Queryplantinfobyindexurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,Queryplantinfobyindexurl,false, "电站数据加载中...");
	}

	@Override
	public void onRefresh() {
		// Resets paging so that the reply takes the page-0 path and replaces the rows. Load-more
		// stays off until that reply turns it back on.
		page = 0;
		plantall=0;
		lv.stopLoadMore();
		lv.setPullLoadEnable(false);
		queryPlantEventCount();
		Queryplantinfobyindex(ignorestatus,orderBy,status);
	}
	@Override
	public void onLoadMore() {
		// page is advanced before the check. With a total of 25, page becomes 1 and 10 < 25 sends
		// a request, page 2 gives 20 < 25 and sends another, and page 3 gives 30, which is not
		// below 25, so load-more is turned off.
		page +=1;
		if(page*10<plantall){
			Queryplantinfobyindex(ignorestatus,orderBy,status);
		}else{
			lv.stopLoadMore();
			lv.setPullLoadEnable(false);
		} 
	}
	/**
	 * Keeps at most one digit after the first ".", e.g. "12.345" gives "12.3", "12." stays "12."
	 * and "7" stays "7". The Math.min cap avoids reading past a string that ends right after the
	 * dot.
	 */
	private static String oneDecimal(String s) {
		int dot = s.indexOf(".");
		return dot < 0 ? s : s.substring(0, Math.min(s.length(), dot + 2));
	}
	private void dismissDialog() {
		// Skips the call when there is no dialog or it is not showing, and catches any exception
		// dismiss throws.
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Sorts by the simplepower text, not by number, so "10.5" comes before "9.0".
	 */
	private void sortBySimplepower(List<VenderplantBean> plants) {
		Collections.sort(plants, new Comparator<VenderplantBean>() {
			@Override
			public int compare(VenderplantBean lhs, VenderplantBean rhs) {
				String a = lhs.getSimplepower();
				String b = rhs.getSimplepower();
				int flag = a.compareTo(b);//从小到大排序
				return flag;
			}
		});
	}
	@Override
	public void onResume() {
		// Re-queries the counts each time the fragment resumes, such as when returning from the
		// detail screen.
		queryPlantEventCount();
		super.onResume();
	}

	private int plantindex =0;
	Comparatosdr comparator;

	/**
	 * Given to each popup. It does nothing on dismiss, so the filter and sort change only through
	 * itemClickListener.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		
		@Override
		public void onDismiss() {
		}
	};
}
