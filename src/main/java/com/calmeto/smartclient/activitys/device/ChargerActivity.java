/*
 * Shows one device's detail screen with two tabs: a line chart of one chosen parameter over a
 * single day, and a paged list of that day's recorded values. Every server call goes through
 * NetWorkUtil with the shared handler, and the handler tells replies apart by comparing msg.what
 * with the hashCode of the URL string kept in a field, so each request stores its URL in its field
 * before it is sent. Startup first loads the list of chartable parameters, and that reply fills
 * the spinner and starts the first chart query. The selected day lives both in the calendar field
 * and in the text of leftTimeTv/timeTv, and different paths read one or the other. A settings
 * popup offers alias editing, deletion, debugging and device control, and an EventBus subscription
 * reloads the data list when another screen asks.
 */
package com.calmeto.smartclient.activitys.device;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.activitys.SelectParametersActivity;
import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingPopupWindow;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.taobao.accs.AccsClientConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChargerActivity extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener{


	/**
	 * Request code for the alias editor; onActivityResult acts only on results that carry this
	 * code.
	 */
	private static final int REQUEST_CODE_EDIT_ALIAS = 2;

	private TextView timeTv;

	private SeekBar seekbar;

	private TextView datatimeTv;


	private TextView nibainqinameTv;
	private TextView pn;

	private TextView edpowerTv;
	private TextView leftTimeTv;
	private ListView lv;


	private TextView tubiao;
	private LinearLayout leftLayout;

	private LinearLayout rightLayout;

	private View view1;

	private View view2;

	private TextView updateTime;

	private MLineChart lineChart;

	public TextView paramType;
	private TextView noData;

	private Context context;
	private Dataadapter adapter;
	/**
	 * Rows of the data tab, shared with the adapter; each data reply clears and refills this list
	 * before notifying the adapter.
	 */
	private List<Databean> shujumx = new ArrayList<>();

	/**
	 * Day shown by the chart; getTime steps it by whole days, and the date dialog sets it to the
	 * picked date.
	 */
	private Calendar calendar = null;

	private int index = 0;
	/**
	 * Zero-based page of the data tab, sent as the page parameter with a pagesize of 1, so each
	 * page is one record; total is the record count from the last reply, and the seekbar max is
	 * total - 1.
	 */
	int progress = 0;
	int total = 0;
	private String devicesn = "";
	private String devicepn = "";
	private String devicecode = "";
	private String devicename = "";
	private String deviceaddr = "";

	/**
	 * Chartable fields from the queryDeviceChartField reply; paramIndex picks the entry whose
	 * index and unit the chart query and chart axis use.
	 */
	private List<Popbean> paramList = new ArrayList<>();
	private SpinerPopWindow<Popbean> mSpinerPopWindow;
	/**
	 * Arrow state for the parameter label: 1 while the up arrow is shown, 0 while the down arrow
	 * is shown.
	 */
	private int popShowIndex = 0;

	private int paramIndex = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charger);
		this.context = this;
		initv();

	}



	CustomProgressDialog dialog;
	private EditText nameEdt;
	private SettingPopupWindow settingPopupWindow;
	private ImageView ivSetting;
	private ImageView setParamIv;
	private TextView timeLeftTv;
	private TextView dataTv;

	private void initv() {

		// The calendar starts at the current moment, so the first chart query covers today.
		calendar = Calendar.getInstance();

		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);

		// Device identity extras; every request below builds its query string from these values.
		Intent intent = getIntent();
		if (intent != null) {
			devicesn = intent.getStringExtra("devicesn");
			devicepn = intent.getStringExtra("devicepn");
			devicecode = intent.getStringExtra("devicecode");
			devicename = intent.getStringExtra("devicename");
			deviceaddr = intent.getStringExtra("deviceaddr");
		}
		paramType = findViewById(R.id.tv_data_param);
		seekbar = findViewById(R.id.seekbar_def);
		datatimeTv = findViewById(R.id.datatimetv);
		nameEdt = findViewById(R.id.name_edt);
		ivSetting = findViewById(R.id.iv_setting);

		index = SharedPreferencesUtils.getsum(context, "deviceindex");
		noData = findViewById(R.id.nodata);
		nibainqinameTv = findViewById(R.id.nibainqinametv);
		pn = findViewById(R.id.pn);
		edpowerTv = findViewById(R.id.edpower_tv);
		tubiao = findViewById(R.id.canshu);
		timeTv = findViewById(R.id.timetv);
		lv = findViewById(R.id.lv);
		leftTimeTv = findViewById(R.id.time);

		leftLayout = findViewById(R.id.left_layout);
		rightLayout = findViewById(R.id.right_lay);
		setParamIv = findViewById(R.id.img_end_icon);
		dataTv = findViewById(R.id.tv_data_name);
		tubiao.setTextColor(ContextCompat.getColor(context, R.color.green));
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);


		timeLeftTv = findViewById(R.id.time);

		updateTime = findViewById(R.id.udata_time);
		lineChart = findViewById(R.id.chartlin);
		adapter = new Dataadapter(shujumx, context);
		lv.setAdapter(adapter);

		// Both date labels start on today; later queries read the day back from this text.
		String today = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		String nowTime = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", calendar.getTime());
		updateTime.setText(nowTime);
		timeLeftTv.setText(today);
		timeTv.setText(today);
		nibainqinameTv.setText(TextUtils.isEmpty(devicename) ? devicesn : devicename);
		nameEdt.setText(devicename);
		pn.setText(devicepn);
		edpowerTv.setText(deviceaddr);
		leftTimeTv.setText(today);

		// The chart starts empty because the x and y series hold no points before the first chart
		// reply.
		lineChart.initView(x, y, "", "kWh");
		mSpinerPopWindow = new SpinerPopWindow<Popbean>(context, paramList, popItemClickListener, true);

		// Max 0 until a data reply sets it to total - 1, so the next button does nothing before
		// the first page arrives.
		seekbar.setMax(0);
		seekbar.setOnSeekBarChangeListener(this);
		// Registered here and unregistered in onDestroy, so events reach this screen only while it
		// exists.
		EventBus.getDefault().register(this);

		// Must run before any chart query, because queryDeviceDataByFilter reads
		// paramList.get(paramIndex), which throws while the list is empty.
		queryParamList();

		paramType.setOnClickListener(this::paramTypeOnclick);
		tubiao.setOnClickListener(this::onClickListener);
		findViewById(R.id.lianjieshbei).setOnClickListener(this::onClickListener);
		findViewById(R.id.left_chart).setOnClickListener(this::onClickListener);
		findViewById(R.id.back_lay).setOnClickListener(this::onClickListener);
		findViewById(R.id.right_chart).setOnClickListener(this::onClickListener);
		findViewById(R.id.leftview).setOnClickListener(this::onClickListener);
		findViewById(R.id.rightview).setOnClickListener(this::onClickListener);
		findViewById(R.id.set_lay).setOnClickListener(this::onClickListener);
		findViewById(R.id.sure_tv).setOnClickListener(this::onClickListener);
		findViewById(R.id.last).setOnClickListener(this::onClickListener);
		findViewById(R.id.next).setOnClickListener(this::onClickListener);
		findViewById(R.id.time).setOnClickListener(this::onClickListener);
		findViewById(R.id.copyIv).setOnClickListener(this::onClickListener);
		findViewById(R.id.setParamLl).setOnClickListener(this::onClickListener);
		timeTv.setOnClickListener(this::onClickListener);
	}


	/**
	 * Opens the parameter dropdown at the label's width and flips the label arrow to up.
	 */
	public void paramTypeOnclick(View view) {
		switch (view.getId()) {
			case R.id.tv_data_param:
				try {
					mSpinerPopWindow.setWidth(paramType.getWidth());
					mSpinerPopWindow.update();
					mSpinerPopWindow.showAsDropDown(paramType);
					setTextImage(paramType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
	}

	/**
	 * Stores the picked position in paramIndex, shows its name and reloads the chart for the day
	 * in leftTimeTv (flag 8 leaves the calendar alone).
	 */
	private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
			mSpinerPopWindow.dismiss();

			paramIndex = index;
			if (paramList != null || index < paramList.size()) {
				paramType.setText(paramList.get(index).getName());
				setTextImage(paramType);
				queryDeviceDataByFilter(8);
			}
		}
	};

	/**
	 * The picked date goes to both labels and to the calendar, so later day steps start from it;
	 * only the chart is reloaded here.
	 */
	private void showSelectDialog() {
		DatePickDialog dialog = new DatePickDialog(context);
		//设置上下年分限制
		dialog.setYearLimt(100);
		//设置标题
		dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
		//设置类型
		dialog.setType(DateType.TYPE_YMD);
		//设置消息体的显示格式，日期格式
		dialog.setMessageFormat("yyyy-MM-dd");
		//设置选择回调
		dialog.setOnChangeLisener(null);
		//设置点击确定按钮回调
		dialog.setOnSureLisener(date -> {
			String time = DateUtils.DateFormat("yyyy-MM-dd", date);
			leftTimeTv.setText(time);
			timeTv.setText(time);
			calendar.setTime(date);
			queryDeviceDataByFilter(8);
		});
		dialog.show();
	}

	private String queryParamListUrl = "";
	private String queryDeviceDataByFilterUrl = "";

	/**
	 * The URL is kept in queryParamListUrl so the handler can recognise the reply by its hashCode.
	 */
	private void queryParamList() {
		String url = Misc.printf2Str("&action=queryDeviceChartField&devcode=%s", devicecode);
		queryParamListUrl = Utils.ownerVenderFormatUrl(context, url);
		Utils.showDialogSilently(dialog);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryParamListUrl, false, "电站数据加载中...");
	}

	/**
	 * Flag goes to getTime: 0 resets to today, -1 and 1 step one day, 8 reuses the shown date; the
	 * query covers that whole day, from 00:00:00 through 23:59:59.
	 */
	private void queryDeviceDataByFilter(int flag) {
		String field = paramList.get(paramIndex).getIndex();
		int precision = 5;
		String dateStr = getTime(flag);
		String date = dateStr;
		String sdate = date + " 00:00:00";  //yyyy-MM-dd HH:mm:ss
		String edate = date + " 23:59:59";
		String url = "";
		try {
			String sdate1 = Utils.getValueUrlEncode(sdate);
			String edate1 = Utils.getValueUrlEncode(edate);
			String sn = Utils.getValueUrlEncode(devicesn);
			// If the encoder writes the space as '+', it is rewritten as %20 so the time part
			// keeps its space.
			sdate1 = sdate1.replace("+", "%20");
			edate1 = edate1.replace("+", "%20");
			url = Misc.printf2Str("&action=queryDeviceChartFieldDetailData&pn=%s&devcode=%s&sn=%s&devaddr=%s&field=%s&precision=%s&sdate=%s&edate=%s", devicepn, devicecode, sn, deviceaddr, field, precision, sdate1, edate1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		queryDeviceDataByFilterUrl = Utils.ownerVenderFormatUrl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryDeviceDataByFilterUrl, false, "数据加载中...");
	}


	/**
	 * One dispatcher for every clickable view, chosen by view id.
	 */
	public void onClickListener(View view) {
		// Switches to the chart tab and recolours the tab labels and the settings icon to match.
		if (view.getId() == R.id.canshu) {
			isShowData = false;
			leftLayout.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.GONE);
			view2.setVisibility(View.INVISIBLE);
			tubiao.setTextColor(ContextCompat.getColor(context, R.color.green));
			dataTv.setTextColor(ContextCompat.getColor(context, R.color.black));
			setParamIv.setImageResource(R.drawable.select_parameter_settings_img);
		} else if (view.getId() == R.id.lianjieshbei) {
			dataUI();

		} else if (view.getId() == R.id.left_chart) {
			// Chart for the previous day; the calendar moves back one day and both labels follow.
			queryDeviceDataByFilter(-1);
		} else if (view.getId() == R.id.back_lay) {
			this.finish();
		} else if (view.getId() == R.id.right_chart) {
			// Stepping forward is refused while the shown day is today.
			boolean isToday = Utils.isToday(leftTimeTv.getText().toString());
			if (isToday) return;
			queryDeviceDataByFilter(1);
		} else if (view.getId() == R.id.leftview) {
			leftViewClick();
		} else if (view.getId() == R.id.rightview) {
			boolean isToday = Utils.isToday(timeTv.getText().toString());
			if (isToday) return;
			rightViewClick();
		} else if (view.getId() == R.id.set_lay) {
			showPopupWindow(view);
		} else if (view.getId() == R.id.sure_tv) {
			EdDevicename();
		} else if (view.getId() == R.id.last) {
			// Previous record page; at page 0 the seekbar is just pinned to 0 and nothing is
			// requested.
			if (progress > 0) {
				progress = progress - 1;
				seekbar.setProgress(progress);
				datatimeTv.setText((progress + 1) + "/" + total);
				getData(8);


			} else {
				seekbar.setProgress(0);
			}
		} else if (view.getId() == R.id.next) {
			// Next record page while below the max; for example with total 5 the max is 4, so
			// moving from progress 3 to 4 shows "5/5" and requests page 4.
			if (seekbar.getMax() > 0 &&
					progress < seekbar.getMax()) {
				progress = progress + 1;
				seekbar.setProgress(progress);
				datatimeTv.setText((progress + 1) + "/" + total);
				getData(8);
			} else {
				seekbar.setProgress(seekbar.getMax());
			}
		} else if (view.getId() == R.id.time || view.getId() == R.id.timetv) {
			showSelectDialog();
		} else if (view.getId() == R.id.copyIv) {
			// Copies the shown PN text to the clipboard and confirms with a toast.
			ClipboardManager cmb = (ClipboardManager) AccsClientConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(pn.getText().toString().trim());
			CustomToast.longToast(context, R.string.copy_success);
		} else if (view.getId() == R.id.setParamLl) {
			// On the data tab this opens parameter selection for the date of the last data
			// request; on the chart tab it switches to the data tab.
			if (isShowData) {
				Intent intent = new Intent();
				intent.putExtra("devicepn", devicepn);
				intent.putExtra("devicecode", devicecode);
				intent.putExtra("deviceaddr", deviceaddr);
				intent.putExtra("devicesn", devicesn);
				intent.putExtra("select_date", selectDate);
				intent.setClass(context, SelectParametersActivity.class);
				context.startActivity(intent);
			} else {
				dataUI();
			}
		}
	}

	/**
	 * getData(0) resets the calendar to today and rewrites both date labels, so opening the data
	 * tab also moves the chart's date to today.
	 */
	private void dataUI() {
		isShowData = true;
		leftLayout.setVisibility(View.GONE);
		view1.setVisibility(View.INVISIBLE);
		rightLayout.setVisibility(View.VISIBLE);
		view2.setVisibility(View.VISIBLE);
		dataTv.setTextColor(ContextCompat.getColor(context, R.color.green));
		setParamIv.setImageResource(R.drawable.select_parameter_settings_img_blue);
		tubiao.setTextColor(ContextCompat.getColor(context, R.color.black));
		//查数据
		getData(0);
	}

	/**
	 * Date of the last data-tab request, passed to SelectParametersActivity.
	 */
	private String selectDate;


	/**
	 * Flag 0 resets to today, -1 and 1 shift the calendar by one day, and 8 returns leftTimeTv's
	 * text without touching the calendar or labels; any other flag formats the unchanged calendar.
	 * For example, flag -1 from day D writes D - 1 to both labels and returns it.
	 */
	private String getTime(int flag) {
		if (flag == 0) {
			calendar = Calendar.getInstance();//初始时间
		} else if (flag == -1) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		} else if (flag == 1) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} else if (flag == 8) {
			return leftTimeTv.getText().toString();
		}
		String format = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		timeTv.setText(format);
		leftTimeTv.setText(format);

		return format;
	}

	/**
	 * Flag 8 reads the day from timeTv, any other flag goes through getTime; the chosen day is
	 * saved in selectDate and the current progress is sent as the page.
	 */
	private void getData(int flag) {
		String date;
		if (flag == 8) {
			date = timeTv.getText().toString();
		} else {
			date = getTime(flag);
		}
		selectDate = date;
		String dateStr = Utils.getValueUrlEncode(date);
		String sn = Utils.getValueUrlEncode(devicesn);
		String langueStr = Utils.getLanguage(context);
		String url = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s", devicepn, devicecode, sn, deviceaddr, dateStr, langueStr, progress, 1);
		dataurl = Utils.ownerVenderFormatUrl(context, url);
		Utils.dismissDialogSilently(dialog);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, dataurl, false, "数据加载中...");
	}

	/**
	 * Same paging query for an explicit date; it leaves selectDate and the labels untouched and
	 * places devicesn in the URL without encoding.
	 */
	private void getData(String date) {
		String dateStr = Utils.getValueUrlEncode(date);
		String langueStr = Utils.getLanguage(context);
		String url = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s", devicepn, devicecode, devicesn, deviceaddr, dateStr, langueStr, progress, 1);
		dataurl = Utils.ownerVenderFormatUrl(context, url);
		Utils.dismissDialogSilently(dialog);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, dataurl, false, "数据加载中...");
	}

	/**
	 * The popup and its listener are built on first use and reused for every later click.
	 */
	private void showPopupWindow(View view) {
		if (null == settingPopupWindow) {
			settingPopupWindow = new SettingPopupWindow(context, new SettingPopupWindow.SettingOnClickListener() {
				@Override
				public void updateAlias() {
					// Opens the alias editor; the new alias comes back through onActivityResult
					// with REQUEST_CODE_EDIT_ALIAS.
					Intent intent = new Intent(ChargerActivity.this, EditDeviceAliasAct.class);
					intent.putExtra(EditDeviceAliasAct.EXTRA_VALUE, nibainqinameTv.getText().toString());
					intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicepn);
					intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
					intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
					intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
					startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
				}

				@Override
				public void restartDevice() {

				}

				@Override
				public void firmwareUpdate() {

				}

				@Override
				public void deleteDevice() {
					// Asks for confirmation first; only the positive button sends the delete
					// request.
					String title = context.getResources().getString(R.string.delet);
					String message = context.getResources().getString(R.string.delet_info);
					deleteDialog = new EAlertDialog.Builder(context).
							setTitle(title).
							setMessage(message).
							setPositiveButton(v -> {
								requestDeleteDevice();
								deleteDialog.dismiss();
							}).
							setNegativeButton(v -> {
								deleteDialog.dismiss();
							}).create();
					deleteDialog.show();
				}

				@Override
				public void debugDevice() {
					// Passes PN, address and serial joined by '%' as a single "message" extra.
					String devData = devicepn + "%" + deviceaddr + "%" + devicesn;
					Bundle bundle = new Bundle();
					bundle.putString("message", devData);
					Intent debugIntent = new Intent(context, DatatiaoshiAct.class);
					debugIntent.putExtras(bundle);
					startActivity(debugIntent);
				}

				@Override
				public void meterConfig() {
				}

				@Override
				public void controlDevice() {
					// Asks whether the device supports batch control; the reply decides which
					// control screen opens.
					String sn = Utils.getValueUrlEncode(devicesn);
					String url = Misc.printf2Str("&action=queryDeviceHaveBatchCtrl&pn=%s&devcode=%s&sn=%s&devaddr=%s", devicepn, devicecode, sn, deviceaddr);
					queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, url);
					NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryDeviceHaveBatchCtrlUrl, false, "数据加载中...");
				}


			});
		}
		settingPopupWindow.showAsDropDown(view);
	}

	/**
	 * Sends the edited alias from nameEdt; on success the handler copies it into the title and
	 * hides the edit box.
	 */
	private void EdDevicename() {
		String alias = Utils.getValueUrlEncode(nameEdt.getText().toString());
		String sn = Utils.getValueUrlEncode(devicesn);
		String url = Misc.printf2Str("&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s", devicepn, devicecode, deviceaddr, sn, alias);
		eddeviceurl = Utils.ownerVenderFormatUrl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, eddeviceurl, false, "数据加载中...");
	}

	/**
	 * The handler shows a toast and closes the screen once this delete succeeds.
	 */
	private void requestDeleteDevice() {
		String sn = Utils.getValueUrlEncode(devicesn);
		String url = Misc.printf2Str("&action=delDeviceFromPlant&pn=%s&devcode=%s&sn=%s&devaddr=%s", devicepn, devicecode, sn, deviceaddr);
		deleturl = Utils.ownerVenderFormatUrl(context, url);
		Utils.showDialogSilently(dialog);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, deleturl, false, "数据加载中...");
	}

	/**
	 * A new day always starts at record page 0.
	 */
	private void rightViewClick() {
		progress = 0;
		seekbar.setProgress(0);
		getData(1);
	}

	private void leftViewClick() {
		progress = 0;
		seekbar.setProgress(0);
		getData(-1);
	}

	String dataurl = "";

	/**
	 * Alternates between down and up arrows; opening the dropdown and picking an item each call
	 * it, so a full open-and-pick cycle ends on the down arrow.
	 */
	private void setTextImage(TextView tv) {
		if (tv == null) {
			return;
		}

		Drawable drawable;
		if (popShowIndex == 1) {
			drawable = getResources().getDrawable(R.drawable.icon_down);
			popShowIndex = 0;
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_up);
			popShowIndex = 1;
		}
		// Bounds are set because setCompoundDrawables draws a drawable only within the bounds it
		// already has.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);  //设置右
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing alias extra blanks the title instead of leaving null in it.
		if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK && null != data) {
			String alias = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
			if (null == alias) {
				alias = "";
			}
			nibainqinameTv.setText(alias);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued replies so none of them touch views after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int pg, boolean b) {


	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		//开始拖动
	}

	/**
	 * The page is requested only when the drag ends, not on every progress change.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		//拖动结束
		progress = seekBar.getProgress();
		datatimeTv.setText((progress + 1) + "/" + total);
		if (progress >= 0) {
			getData(8);
		}
	}

	EAlertDialog deleteDialog = null;
	private String queryDeviceHaveBatchCtrlUrl = "";


	/**
	 * Reloads the data list for the date in the event; an empty date resets the calendar and both
	 * labels to today through getTime(0), and selectDate is not updated here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void replaceLogger(MessageEvent messageEvent) {
		if ("refreh_historical_data_list".equals(messageEvent.getMessage())) {
			String date = messageEvent.getData();
			if (TextUtils.isEmpty(date)) {
				date = getTime(0);
			}
			String dateStr = Utils.getValueUrlEncode(date);
			String sn = Utils.getValueUrlEncode(devicesn);
			String langueStr = Locale.getDefault().getLanguage();
			langueStr = Utils.getLanguage(context);
			String url = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s", devicepn, devicecode, sn, deviceaddr, dateStr, langueStr, progress, 1);
			dataurl = Utils.ownerVenderFormatUrl(context, url);
			Utils.showDialogSilently(dialog);

			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, dataurl, false, "数据加载中...");
		}
	}

	String eddeviceurl = "";
	String deleturl = "";

	/**
	 * Routes each reply by matching msg.what against the hashCode of the stored URL fields; only
	 * the first matching branch runs.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == dataurl.hashCode()) {
				// The list is emptied before parsing, so a failed or error reply leaves the data
				// tab empty.
				shujumx.clear();
				adapter.notifyDataSetChanged();
				try {
					JSONObject json = new JSONObject(msg.obj.toString());

					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						JSONObject dat = json.optJSONObject("dat");
						JSONArray jsonArray = dat.optJSONArray("title");
						String totalStr = dat.optString("total");
						// For example, a total of 12 gives a seekbar max of 11 and the label
						// "1/12" on page 0.
						total = Integer.parseInt(totalStr);
						// Only row 0 is read; its field array is aligned index by index with the
						// title array.
						JSONObject row0 = dat.optJSONArray("row").optJSONObject(0);
						JSONArray field = row0.optJSONArray("field");
						seekbar.setMax(total - 1);
						datatimeTv.setText((progress + 1) + "/" + total);

						// Entry 0 of title is skipped, and title i is paired with field i.
						for (int i = 1; i < jsonArray.length(); i++) {
							JSONObject mxobj = jsonArray.getJSONObject(i);
							Databean databean = new Databean();
							String unit = mxobj.optString("unit");
							String title = mxobj.optString("title");

							boolean isKwh = false;
							if ("kWh".equals(unit)) {
								isKwh = true;
							}
							// kW also sets isKwh, so both units go through unitConversion (mode 0
							// for kW, 1 for kWh), and element 1 of its result becomes the unit in
							// the title.
							boolean isKW = false;
							if ("kW".equals(unit)) {
								isKW = true;
								isKwh = true;
							}

							if (isKwh) {
								String message = Utils.unitConversion(field.optString(i), isKW ? 0 : 1)[1];
								databean.setTitle(title + "(" + message + ")");
							} else {
								if (!TextUtils.isEmpty(unit)) {
									databean.setTitle(title + "(" + unit + ")");
								} else {
									databean.setTitle(title);
								}
							}

							databean.setMessage(field.getString(i));
							int isDisplay = mxobj.optInt("isDisplay");
							// optInt gives 0 when isDisplay is absent, so such columns are hidden
							// along with those marked 0.
							if (isDisplay != 0) {
								shujumx.add(databean);
							}
						}
						adapter.notifyDataSetChanged();
					} else {
						noData.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissDialogSilently(dialog);
				}
			} else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						// ERR_NONE opens RoyoDeviceCtrlAct and any other desc opens DeviceCtrlAct;
						// both get PN, code, address and serial joined by '%' in that order.
						Intent newIntent = new Intent(context, RoyoDeviceCtrlAct.class);
						newIntent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn);
						startActivity(newIntent);
					} else {
						Intent intent = new Intent(context, DeviceCtrlAct.class);
						intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == queryParamListUrl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						JSONArray dat = json.optJSONArray("dat");
						paramList.clear();
						// e1 is the shown name, e0 the field key sent as field=, e3 the unit used
						// for the chart axis.
						for (int i = 0; i < dat.length(); i++) {
							Popbean popbean = new Popbean();
							popbean.setName(dat.optJSONObject(i).optString("e1"));
							popbean.setIndex(dat.optJSONObject(i).optString("e0"));
							popbean.setUnit(dat.optJSONObject(i).optString("e3"));
							paramList.add(popbean);
						}
						// The label shows the first entry, and the first chart query then runs
						// with flag 0, which resets the day to today.
						paramType.setText(dat.optJSONObject(0).optString("e1"));
						queryDeviceDataByFilter(0);
					} else {
						String errMsg = Utils.getErrMsg(context, json);
						CustomToast.longToast(context, errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissDialogSilently(dialog);
				}
			} else if (msg.what == eddeviceurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());

					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						// Other screens are told the device changed; the title then takes the
						// edited name and the edit box is swapped for the settings icon.
						EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
						nibainqinameTv.setVisibility(View.VISIBLE);
						nibainqinameTv.setText(nameEdt.getText().toString());

						nameEdt.setVisibility(View.GONE);
						ivSetting.setVisibility(View.VISIBLE);

					} else if (desc.equals("ERR_NOT_FOUND_DEVICE")) {
						CustomToast.longToast(context, R.string.no_device);
					} else {
						Utils.getErrMsg(context, json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissDialogSilently(dialog);
				}
			} else if (msg.what == deleturl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
						CustomToast.longToast(context, R.string.delete_success);
						// The one-second delay leaves the success toast on screen before the
						// activity closes.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 1000);

					} else {
						String errMsg = Utils.getErrMsg(context, json);
						CustomToast.longToast(context, errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissDialogSilently(dialog);
				}
			} else if (msg.what == queryDeviceDataByFilterUrl.hashCode()) {
				try {
					// Both series are cleared first, so an error reply redraws an empty chart.
					x.clear();
					y.clear();
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc = json.optString("desc");
					if (desc.equals("ERR_NONE")) {
						L.e("Data", json.optJSONArray("dat").toString());
						for (int i = 0; i < json.optJSONArray("dat").length(); i++) {
							JSONObject dat_i_obj = json.optJSONArray("dat").optJSONObject(i);
							// Each value string is parsed as a Float, and each key is cut from a
							// full timestamp to HH:mm for the x axis.
							Float val = Float.valueOf(dat_i_obj.optString("val"));
							Float v_val = val;
							String key = Utils.getFormatDate(dat_i_obj.optString("key"), "yyyy-MM-dd HH:mm:ss", "HH:mm");
							x.add(key);
							y.add(v_val);
						}
					}
					lineChart.initView(x, y, "", paramList.get(paramIndex).getUnit());

					lineChart.setDrawFilled(true);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dismissDialogSilently(dialog);
				}
			}

			// Runs for every message, including ones that match no stored URL.
			Utils.dismissDialogSilently(dialog);
		}
	};

	/**
	 * True while the data tab is shown; setParamLl uses it to choose between opening parameter
	 * selection and switching tabs.
	 */
	private boolean isShowData = false;


	/**
	 * Parallel chart series: x holds HH:mm labels and y the matching values, both refilled by each
	 * chart reply.
	 */
	List<String> x = new ArrayList<String>();
	List<Float> y = new ArrayList<Float>();


}
