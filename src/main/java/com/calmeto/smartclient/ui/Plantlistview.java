/*
 * Shows a paged, pull-to-refresh list of power stations that can be filtered by status from a
 * drop-down popup, searched by name, opened for details or deleted by swiping a row. Each request
 * builds an action string, turns it into a URL with Utils.ownervenderfomaturl and sends it through
 * NetWorkUtil with the shared handler. The handler tells list replies from delete replies by
 * comparing msg.what with the hash code of the last URL of each kind. List replies fill data ten
 * rows per page and refresh the adapter, clearing the list first when page is 0. initview must be
 * called after construction, because it sets the context and wires every view and listener.
 */
package com.calmeto.smartclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.AddPlantAct;
import com.calmeto.smartclient.PlantInformationAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.Plantlistadapter;
import com.calmeto.smartclient.bean.Plantlistbean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电站列表列表
 *
 */
@SuppressLint("ResourceAsColor")
public class Plantlistview extends LinearLayout implements IXListViewListener {
	private Context context;
	private LinearLayout lay1;
	private PullToRefreshSwipeMenuListView lv;// 向下滑动列表
	private EditText plant_ed;// 查询输入框
	private TextView plant;// 选择的电站
	private TextView time;
	private Plantlistadapter adapter;
	private ImageButton top_rightview;
	private ImageButton plantxiala;
	/**
	 * Backing list shared with the adapter; each change is followed by notifyDataSetChanged so the
	 * list view stays in step.
	 */
	public List<Plantlistbean> data = new ArrayList<Plantlistbean>(); // 电站列表集合
	// 电站列表的总数
	int toal = 0;
	CustomProgressDialog dialog;// 进度条
	/**
	 * 电站类型
	 */
	private static final int STATUS_ONLINE = 0;
	private static final int STATUS_OFFLINE = 1;
	private static final int STATUS_WARNING = 4;
	private static final int STATUS_ATTENTION = 7;
	/**
	 * Status value sent to the server; -1 means no status filter. It is set only by the popup item
	 * listener.
	 */
	private int status = -1;

	/**
	 * 查询类型
	 */
	private static final int ORDER_BY_NAME_ASC = 0;
	private static final int ORDER_BY_NAME_DESC = 1;
	private static final int ORDER_BY_INSTALL_ASC = 2;
	private static final int ORDER_BY_INSTALL_DESC = 3;
	private boolean ignorestatus; // 是否按状态查询

	/**
	 * 用于删除电站
	 */
	private int deleteStationIndex = 0;
	
	/**
	 * Becomes true at the end of initview, so refershListData does nothing until the views exist.
	 */
	private Boolean isOpen = false;
	/**
	 * 弹出列表框
	 */
	private SpinnerPopwindow mSpinerPopWindow;
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {

		}
	};
	/**
	 * Popup positions follow the order built in initData: 0 all, 1 status 0, 2 status 4, 3 status
	 * 7, 4 status 1. Any pick resets paging and the list, then requests page 0 with the new
	 * filter.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			mSpinerPopWindow.dismiss();
			plant.setText(list.get(arg2).getName());
			data.clear();
			index = 0;
			page = 0;
			lv.setPullLoadEnable(false);
			if (arg2 == 0) {
				plant.setTextColor(getResources()
						.getColor(R.color.text_color));
				ignorestatus = false;
				status = -1;
				queryPlantList(ignorestatus, 0, status);
			}
			// 在线
			if (arg2 == 1) {
				plant.setTextColor(getResources().getColor(
						R.color.green));
				ignorestatus = true;
				status = 0;
				queryPlantList(ignorestatus, 0, status);
			}
			// 故障
			if (arg2 == 2) {
				plant.setTextColor(getResources().getColor(
						R.color.gz_color));
				ignorestatus = true;
				status = 4;
				queryPlantList(ignorestatus, 0, status);
			}
			// 警告
			if (arg2 == 3) {
				plant.setTextColor(getResources().getColor(
						R.color.jg_color));
				ignorestatus = true;
				status = 7;
				queryPlantList(ignorestatus, 0, status);
			}
			// 离线
			if (arg2 == 4) {
				plant.setTextColor(getResources().getColor(
						R.color.lx_color));
				ignorestatus = true;
				status = 1;
				queryPlantList(ignorestatus, 0, status);
			}
			// Each branch above for positions 0 to 4 has already created and shown a dialog in
			// queryPlantList, so this shows that same dialog again.
			if (dialog == null) {
				dialog = new CustomProgressDialog(context,
						getResources().getString(R.string.wanming),
						R.anim.frame);
			}
			Utils.showDialogSilently(dialog);
			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * Its hash code identifies list replies in handler, so it must hold the URL of the latest list
	 * or search request.
	 */
	private String queryPlantListUrl = "";
	/**
	 * 是否搜索
	 */
	boolean isSearch = false;

	/**
	 * 页码和索引
	 */
	int page = 0;
	/**
	 * page is the zero-based page number sent with each request; index is reset alongside it but
	 * not read here.
	 */
	int index = 0;
	/**
	 * 电站的状态
	 */
	List<Popbean> list;
	/**
	 * Runs on the thread that created the view. A reply is matched to its request only by
	 * comparing msg.what with the URL hash code.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == queryPlantListUrl.hashCode()) {
				try {
					lv.stopLoadMore();
					lv.stopRefresh();
					KeyBoardUtils.closeKeybord((Activity) context);
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						// A page-0 reply replaces the list; later pages are appended to it.
						if (page == 0) {
							data.clear();
							lv.setRefreshTime(Utils.DateFormat(
									"yyyy-MM-dd HH:mm:ss", new Date()));
						}
						JSONObject obj = object.optJSONObject("dat");
						toal = obj.optInt("total");
						lv.setPullRefreshEnable(true);
						JSONArray array = obj.optJSONArray("plant");
						// Turns load-more off when this page reaches the total. With total 25,
						// page 1 gives 25 <= 20, false, so loading stays on; page 2 gives 25 <=
						// 30, so it is turned off.
						if (toal <= (page + 1) * 10) {
							lv.setPullLoadEnable(false);
						} else {
							lv.setPullLoadEnable(true);
						}

						for (int i = 0; i < array.length(); i++) {
							Plantlistbean bean = new Plantlistbean();
							JSONObject ob = array.optJSONObject(i);
							bean.setPid(ob.optInt("pid") + "");
							bean.setUid(ob.optInt("uid") + "");
							bean.setName(ob.optString("name"));
							bean.setStatus(ob.optInt("status"));
							bean.setImageviewpath(ob.optString("picSmall"));
							String energy = ob.optString("energy");
							// Keeps one digit after the decimal point. For example, "12.345"
							// becomes "12.3". A value with no "." is kept whole.
							bean.setDaycount(energy.indexOf(".") < 0 ? energy
									: energy.substring(0, energy.indexOf(".") + 2));
							// Cut to one decimal in the same way as energy.
							String outputPower = ob.optString("outputPower");
							bean.setSimplegl(outputPower.indexOf(".") < 0 ? outputPower
									: outputPower.substring(0, outputPower.indexOf(".") + 2));
							JSONObject adre = ob.optJSONObject("address");
							// Joins the non-empty parts province, city, county, town and street
							// address in that order, with no separator.
							String address = "";
							if (adre != null) {
								if (adre.optString("province") != null
										&& !adre.optString("province")
												.equals("")) {
									address = adre.optString("province");
								}
								if (adre.optString("city") != null
										&& !adre.optString("city").equals("")) {
									address += adre.optString("city");
								}
								if (adre.optString("county") != null
										&& !adre.optString("county").equals("")) {
									address += adre.optString("county");
								}
								if (adre.optString("town") != null
										&& !adre.optString("town").equals("")) {
									address += adre.optString("town");
								}
								if (adre.optString("address") != null
										&& !adre.optString("address").equals(
												"")) {
									address += adre.optString("address");
								}
							}
							JSONObject profit = ob.optJSONObject("profit");
							bean.setProfit_money(profit.optString("unitProfit"));
							// The currency falls back to "¥" when the reply has none.
							bean.setCurrency(profit.optString("currency",
									"¥"));
							bean.setTotalPowerGeneration(ob.optString("energyTotal"));
							// Today's income is today's energy times the unit price. For example,
							// 12.5 × 0.4 gives "5.0". A missing or non-numeric value leaves it unset.
							try {
								float yy = Float.parseFloat(bean
										.getProfit_money());
								float zz = Float.parseFloat(energy);
								zz = zz * yy;
								String daysy = zz + "";
								// Float's text form always contains a dot, so this keeps one
								// decimal; for example 5.0 gives "5.0" and 4.9999 gives "4.9".
								bean.setTodayshouyi(
										daysy.substring(0, daysy.indexOf(".") + 2));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							data.add(bean);
						}
						adapter.notifyDataSetChanged();
					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, object));
					}
					Utils.dimissDialogSilently(dialog);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == deletePowerStationUrl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						if (deletePowerStationUrl != null) {
							deletePlantDialog.dismiss();
						}
						// Removes the row chosen by the swipe menu; the list is not requested
						// again.
						data.remove(deleteStationIndex);
						adapter.notifyDataSetChanged();
						CustomToast
								.longToast(context, R.string.delete_station_succ);
					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, object));
						Log.e("delete", object.optString("desc"));
					}

				} catch (JSONException e) {
					e.printStackTrace(); 
				}
			}
		}
	};

	private SwipeMenuCreator createCreator() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(context);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// A 90 dp wide delete button with a red background and a delete icon, shown when a
				// row is swiped.
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		return creator;
	}

	/**
	 * Converts dp to whole pixels with the screen density; at density 2.0, 90 dp becomes 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initListener() {
		lv.setOnSwipeListener(new OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		});

		lv.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// 知道delete的是那个item
				Plantlistbean item = data.get(position);
				// Rows with an empty pid get no delete dialog.
				if (!TextUtils.isEmpty(item.getPid())) {
					deleteStationIndex = position;
					showPopWindow(Integer.parseInt(item.getPid()));
				}
			}
		});
		plant_ed.setOnEditorActionListener(editorActionListenerImpl);
		top_rightview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddPlantAct.class);
				context.startActivity(intent);
			}
		});
		lay1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				plantXialaClick();
			}
		});
		plantxiala.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				plantXialaClick();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.e("dwb", "arg2:" + arg2 + "size:" + data.size());
				// List positions are one ahead of data, so position 0 is skipped and position n
				// opens data entry n - 1. Its status is saved under "status" before the details
				// screen starts.
				if (arg2 != 0) {
					SharedPreferencesUtils.setsum(context, "status",
							data.get(arg2 - 1).getStatus());
					Intent intent = new Intent();
					intent.putExtra("qid", data.get(arg2 - 1).getPid());
					intent.setClass(context, PlantInformationAct.class);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Both constructors only inflate the layout; nothing works until initview is called.
	 */
	public Plantlistview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	public Plantlistview(Context context) {
		super(context);
		setContentView();
	}

	void setContentView() {
		inflate(getContext(), R.layout.plantlist, this);
	}

	/**
	 * 删除电站
	 */
	private Dialog deletePlantDialog;

	@SuppressLint("NewApi")
	private void showPopWindow(final int plantId) {
		// 删除电站提示
		// 一个自定义的布局，作为显示的内容

		deletePlantDialog = new Dialog(context, R.style.MessageDialog);
		View view = View.inflate(context, R.layout.delete_plant_confirm, null);
		deletePlantDialog.setContentView(view);
		deletePlantDialog.show();

		Button cancebtn = (Button) view.findViewById(R.id.cancebtn);
		Button okbtn = (Button) view.findViewById(R.id.okbtn);
		cancebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deletePlantDialog != null) {
					deletePlantDialog.dismiss();
				}
			}
		});

		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletePowerStation(plantId);
			}
		});
	}

	/**
	 * initData must run before the popup is built, because the popup receives list. A first call
	 * with no data loads page 0 unfiltered; later calls reset paging and reload with the current
	 * status filter.
	 */
	public void initview(final Context context) {
		this.context = context;
		initData();
		lay1 = (LinearLayout) findViewById(R.id.lay1);

		mSpinerPopWindow = new SpinnerPopwindow(context, list, itemClickListener);
		mSpinerPopWindow.setOnDismissListener(dismissListener);
		plant = (TextView) findViewById(R.id.plant);
		plant_ed = (EditText) findViewById(R.id.queryplant_ed);
		top_rightview = (ImageButton) findViewById(R.id.abbbtn);
		time = (TextView) findViewById(R.id.time);
		lv = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv);
		plantxiala = (ImageButton) findViewById(R.id.plant_xiala);
		plant_ed.setSelectAllOnFocus(true);
		adapter = new Plantlistadapter(data, context);
		lv.setAdapter(adapter);
		lv.setPullRefreshEnable(true);
		lv.setPullLoadEnable(true);
		lv.setXListViewListener(this);
		lv.setMenuCreator(createCreator());
		initListener();
		if (data.size() == 0) {
			queryPlantList(false, 0, 0);
		} else {
			index = 0;
			page = 0;
			lv.stopLoadMore();
			lv.setPullLoadEnable(false);
			queryPlantList(ignorestatus, 0, status);
		}
		isOpen = true;
	}

	/**
	 * The order of these five entries sets the positions the popup item listener switches on.
	 */
	private void initData() {
		list = new ArrayList<Popbean>();
		Popbean bean3 = new Popbean();
		bean3.setName(getResources().getString(R.string.allplant));
		bean3.setDrawable(getResources().getDrawable(R.drawable.all));
		list.add(bean3);
		Popbean bean = new Popbean();
		bean.setName(getResources().getString(R.string.zcplant));
		bean.setDrawable(getResources().getDrawable(R.drawable.greenyuandian));
		list.add(bean);
		Popbean bean1 = new Popbean();
		bean1.setName(getResources().getString(R.string.ycplant));
		bean1.setDrawable(getResources().getDrawable(R.drawable.redyuandian));
		list.add(bean1);

		Popbean attentionBean = new Popbean();
		attentionBean.setName(getResources().getString(R.string.attention_plant));
		attentionBean.setDrawable(getResources().getDrawable(R.drawable.yellowyuandian));
		list.add(attentionBean);
		Popbean bean2 = new Popbean();
		bean2.setName(getResources().getString(R.string.lxplant));
		bean2.setDrawable(getResources().getDrawable(R.drawable.huiseyuandian));
		list.add(bean2);
	}

	/**
	 * 向服务器请求电站列表
	 */
	private void queryPlantList(boolean isstatus, int orderBy, int status) {
		// A new dialog is created on every call, after the previous one is dismissed.
		Utils.dimissDialogSilently(dialog);
		dialog = new CustomProgressDialog(context, getResources().getString(
				R.string.wanming), R.anim.frame);
		dialog.show();
		String plantName = plant_ed.getText().toString().trim();
		try {
			plantName = URLEncoder.encode(plantName, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String action = "";
		if (isstatus == true) {
			String orderby = "";
			if (orderBy == 0) {
				orderby = "ascPlantName";
			}
			if (orderBy == 1) {
				orderby = "descPlantName";
			}
			if (orderBy == 2) {
				orderby = "ascInstall";
			}
			if (orderBy == 3) {
				orderby = "descInstall";
			}
			action = Misc.printf2Str(
					"&action=webQueryPlants&status=%s&orderBy=%s"
							+ "&plantName=%s&page=%s&pagesize=%s", status,
					orderby, plantName, page, 10);
		} else {
			String orderby = "";
			if (orderBy == 0) {
				orderby = "ascPlantName";
			}
			if (orderBy == 1) {
				orderby = "descPlantName";
			}
			if (orderBy == 2) {
				orderby = "ascInstall";
			}
			if (orderBy == 3) {
				orderby = "descInstall";
			}
			action = Misc.printf2Str("&action=webQueryPlants&orderBy=%s"
					+ "&plantName=%s&page=%s&pagesize=%s", orderby, plantName,
					page, 10);
		}

		// Saved in a field so the handler can match the reply by this URL's hash code.
		queryPlantListUrl = Utils.ownervenderfomaturl(context, action);
		Log.e("Data", "电站列表请求：---" + queryPlantListUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, queryPlantListUrl, false, "电站数据加载中...");
	}

	/**
	 * 查询电站
	 */
	private void queryPlantByName() {
		// Only this line sets isSearch, so after the first search every pull-to-refresh reruns the
		// name search instead of the list query.
		isSearch = true;
		String action = Misc.printf2Str("&action=webQueryPlants&status=%s"
				+ "&plantName=%s&page=%s&pagesize=%s", status, plantname,
				page, 10);

		if (status == -1) {
			action = Misc.printf2Str("&action=webQueryPlants"
					+ "&plantName=%s&page=%s&pagesize=%s", plantname, page, 10);
		}
		queryPlantListUrl = Utils.ownervenderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, queryPlantListUrl, false, "");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		refershListData();
	}

	/**
	 * Called on pull-to-refresh. The lv null check covers calls made before initview has found the
	 * views.
	 */
	public void refershListData() {
		if (isOpen) {
			if (isSearch) {
				getSearchPlantData();
			} else {
				index = 0;
				page = 0;
				if (lv != null) {
					lv.stopLoadMore();
					lv.setPullLoadEnable(false);
					queryPlantList(ignorestatus, 0, status);
				}
			}
		}
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		page++;
		int all = page * 10;
		if (all < toal) {
			queryPlantList(ignorestatus, 0, status);
		} else {
			lv.setPullLoadEnable(false);
		}
	}

	/**
	 * 电站搜索
	 */
	String plantname;

	/**
	 * Clears the list and resets paging before the request, so results always start from page 0.
	 */
	private void getSearchPlantData() {
		plantname = plant_ed.getText().toString();
		data.clear();

		try {
			plantname = URLEncoder.encode(plantname, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		index = 0;
		page = 0;
		queryPlantByName();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Runs a search on any editor action and returns true, which consumes the event.
	 */
	private TextView.OnEditorActionListener editorActionListenerImpl = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			getSearchPlantData();
			return true;
		}
	};

	/**
	 * 下拉箭头
	 */

	private void plantXialaClick() {
		// Matches the popup width to lay1 and shows the popup just below it.
		mSpinerPopWindow.setWidth(lay1.getWidth());
		mSpinerPopWindow.showAsDropDown(lay1);
	}

	/*****
	 * 删除电站
	 */
	private String deletePowerStationUrl = "";

	private void deletePowerStation(int plantId) {
		// The server request carries only the plant id; the row to remove comes from
		// deleteStationIndex.
		String action = Misc.printf2Str("&action=delPlant&plantid=%s", plantId);
		deletePowerStationUrl = Utils.ownervenderfomaturl(context, action);
		Log.e("cb", "------删除操作URL----：" + deletePowerStationUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, deletePowerStationUrl, false, "");
	}
}
