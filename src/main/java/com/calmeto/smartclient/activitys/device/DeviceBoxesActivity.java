/*
 * Shows one device's detail screen: its identity from the launching intent, its rated power, a
 * one-day line chart for a chosen field, and a paged table of that day's recorded data. Every
 * server call formats an action query, passes it through Utils.ownerVenderFormatUrl, stores the
 * resulting URL in a field and sends it to NetWorkUtil with handler3. handler3 then tells the
 * responses apart by comparing msg.what with each stored URL's hashCode. Two Calendar fields keep
 * separate dates, calendar for the chart and calendar2 for the table, while progress and totals
 * track the table's page. Startup fetches rated power and chart fields, the field list triggers
 * the first chart query, and the table loads when its tab first opens.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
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
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.taobao.accs.AccsClientConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：设备详情
 */
public class DeviceBoxesActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private RelativeLayout rightView, leftView;
    private EditText nameEdt;
    private ImageView imgIv;
    int index = 0;
    /**
     * Date of the line chart; moved by the chart's left/right arrows and the chart date picker,
     * and read by queryDeviceDataByFilter when no date is passed.
     */
    private Calendar calendar = null;
    /**
     * Date of the paged data table; getTime reads and shifts it, so the table and the chart can
     * show different days.
     */
    private Calendar calendar2 = null;
    private TextView pn, time;
    private ImageView left, right, settingIv, copyPN;
    private RelativeLayout backLay, setLay;
    private TextView edpower, sureTv, dataTv, caijiqiname;
    private TextView udataTime;
    private ListView lv;
    /**
     * Rows shown in the data list; the adapter holds this same list, so it is cleared and refilled
     * in place, followed by notifyDataSetChanged.
     */
    private List<Databean> simpleData = new ArrayList<>();
    private Dataadapter adapter;
    private PieChart PieChart;
    private ScrollView scrollView;
    private LinearLayout dataView;
    private SeekBar seekbar;
    private ImageView last, next, tolastDay, tonextDay;
    private TextView dataTime, timeTv;
    private Context context;
    private TextView caijiqipn;
    private TextView spinnerView;
    private MLineChart chartline;
    private PlantBarChartLayout chartbar;
    private int indexs = 0;
    private View view1, view2;
    private String devicesn = "", devicepn = "", devicecode = "", devicename = "", deviceaddr = "";
    private SettingPopupWindow settingPopupWindow;
    /**
     * Chart fields from the queryDeviceChartField response; each entry pairs a display name with
     * the field key sent to the chart query, and the spinner popup shows the same list.
     */
    private List<Popbean> typle = new ArrayList<>();
    private SpinerPopWindow<Popbean> mSpinnerPopWindow;
    /**
     * URL of the latest chart request; handler3 matches its hashCode to route the response to the
     * chart branch.
     */
    private String filterItemDataUrl = "";
    /**
     * URL-encoded date of the last table request, set in getdata and passed on to
     * SelectParametersActivity.
     */
    private String selectDate;
    /**
     * Position in typle of the field currently charted; queryDeviceDataByFilter skips the request
     * when it is outside the list.
     */
    private int deviceChartIndex = 0;

    CustomProgressDialog dialog;
    /**
     * Zero-based page of the data table; each page holds one record (pagesize 1), so the page also
     * numbers the record shown.
     */
    int progress = 0;
    /**
     * Arrow state for the field spinner: 0 means the next setTextImage call shows the up arrow, 1
     * means it shows the down arrow.
     */
    private int popShowIndex = 0;

    /**
     * Counts table loads started by dataUI, so the first visit to the data tab triggers exactly
     * one fetch.
     */
    private int initData = 0;
    private ImageView setParamIv;
    private TextView tubiao;
    /**
     * True while the data tab is shown; decides whether the parameter button opens
     * SelectParametersActivity or just switches to the data tab.
     */
    private boolean isShowData = false;
    private String getDeviceRatePowerUrl = "";
    private String filterTypeUrl = "";
    String dataurl = "";
    /**
     * Record count of the current day from the last successful table response; the seek bar max is
     * totals - 1.
     */
    int totals;
    private String ismounth;
    int page = 0;
    /**
     * Rated power parsed as a float from a successful rated-power response.
     */
    float ratePower = 0;
    private LinearLayout setParamLl;
    private boolean isok;
    private RelativeLayout dataLay;
    private TextView nameTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_boxes);
        // Views must exist before registering for events, because replaceLogger writes to them.
        initView();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the device keys from the intent, binds the views, and starts the first two requests;
     * the progress dialog is shown before any request so every response can dismiss it.
     */
    private void initView() {
        typle.clear();
        context = this;
        calendar = Calendar.getInstance();
        calendar2 = Calendar.getInstance();
        Intent name = getIntent();
        name.getStringExtra("deviceBoxes");
        Intent intent = getIntent();
        // Missing extras leave null in these fields, which later go into request URLs as they are.
        if (intent != null) {
            devicesn = intent.getStringExtra("devicesn");
            devicepn = intent.getStringExtra("devicepn");
            devicecode = intent.getStringExtra("devicecode");
            devicename = intent.getStringExtra("devicename");
            deviceaddr = intent.getStringExtra("deviceaddr");
        }
        setParamIv = findViewById(R.id.img_end_icon);
        setParamLl = findViewById(R.id.setParamLl);
        dataTv = findViewById(R.id.tv_data_name);

        imgIv = findViewById(R.id.boxes_img_iv);
        // Device picture is chosen from the PN.
        int collectorImg = Utils.pn2CollectorPic(devicepn, false);
        imgIv.setBackgroundResource(collectorImg);
        leftView = findViewById(R.id.boxes_leftview);
        rightView = findViewById(R.id.boxes_rightview);
        nameEdt = findViewById(R.id.boxes_name_edt);
        settingIv = findViewById(R.id.boxes_setting_iv);
        sureTv = findViewById(R.id.boxes_sure_tv);
        index = SharedPreferencesUtils.getsum(context, "deviceindex");
        nameTv = findViewById(R.id.boxes_tv);
        pn = findViewById(R.id.boxes_pn);
        edpower = findViewById(R.id.boxes_edpower_tv);
        TextView pe = findViewById(R.id.boxes_edpower);
        udataTime = findViewById(R.id.boxes_udata_time);
        seekbar = findViewById(R.id.boxes_seekbar_def);
        last = findViewById(R.id.boxes_last);
        next = findViewById(R.id.boxes_next);
        tolastDay = findViewById(R.id.boxes_tolastday);
        tonextDay = findViewById(R.id.boxes_tonextday);
        time = findViewById(R.id.boxes_time);
        left = findViewById(R.id.boxes_left);
        imgIv = findViewById(R.id.boxes_img_iv);
        right = findViewById(R.id.boxes_right);
        copyPN = findViewById(R.id.copyIv);
        backLay = findViewById(R.id.boxes_back_lay);
        setLay = findViewById(R.id.boxes_set_lay);
        time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
        pe.setText(R.string.rated_power_dot);
        pn.setText(devicepn);
        seekbar.setOnSeekBarChangeListener(this);
        // Falls back to the serial number when the device has no name.
        if (!TextUtils.isEmpty(devicename)) {
            nameTv.setText(devicename);
        } else {
            nameTv.setText(devicesn);
        }
        PieChart = (PieChart) findViewById(R.id.boxes_pieChart1);
        scrollView = (ScrollView) findViewById(R.id.boxes_scrollview);
        dataView = (LinearLayout) findViewById(R.id.boxes_dataview);
        view1 = findViewById(R.id.boxes_view1);
        view2 = findViewById(R.id.boxes_view2);
        dataTime = findViewById(R.id.boxes_datatimetv);
        // Both labels begin with the current moment, so the chart date label and the table counter
        // have text before any response arrives.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String times = simpleDateFormat.format(date);
        ismounth = simpleDateFormat2.format(date);
        L.e("dwb", ismounth);
        dataTime.setText(times);
        udataTime.setText(getResources().getString(R.string.updata_time) + times);
        lv =  findViewById(R.id.boxes_lv);
        adapter = new Dataadapter(simpleData, context);
        lv.setAdapter(adapter);
        timeTv = findViewById(R.id.boxes_timetv);
        timeTv.setText(ismounth);
        caijiqipn = findViewById(R.id.boxes_cajiqipn);

        chartline = findViewById(R.id.boxes_chartlin);

        chartbar = findViewById(R.id.boxes_chartbar);
        tubiao = findViewById(R.id.boxes_canshu);
        dataLay = findViewById(R.id.boxes_lianjieshbei);
        spinnerView = findViewById(R.id.tv_data_param);
        caijiqipn.setText(devicepn);
        // The popup gets the same typle list that the chart-field response fills later, so entries
        // added there become visible in it.
        mSpinnerPopWindow = new SpinerPopWindow<Popbean>(context, typle, popWindowItemClickListenerImpl,true);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        dialog.show();
        initListener();
        // Both requests answer on handler3; the order of replies does not matter because each
        // reply is matched by its own URL.
        getDeviceRatePower();
        getFilterType();
    }

    private void initListener() {
        // 接受字段
        spinnerView.setOnClickListener((v) -> {
            try {
                mSpinnerPopWindow.setWidth(spinnerView.getWidth());
                mSpinnerPopWindow.update();
                mSpinnerPopWindow.showAsDropDown(spinnerView);
                setTextImage(spinnerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Forcing popShowIndex to 1 makes setTextImage draw the down arrow and reset the state to
        // 0, whether the popup closed by a pick or by a touch outside.
        mSpinnerPopWindow.setOnDismissListener(() -> {
            popShowIndex = 1;
            setTextImage(spinnerView);
        });

        // 上一天
        leftView.setOnClickListener(v -> toLastDayClick());

        // 下一天
        rightView.setOnClickListener(v -> {
            // No moving the table past today: the label holds yyyy-MM-dd, which is checked against
            // the current date.
            if(Utils.isToday(time.getText().toString())){
                return;
            }
            toNextDayClick();
        });
        // Switches to the chart tab; only visibility and colours change, no data is fetched again.
        tubiao.setOnClickListener((v) -> {
            isShowData = false;
            scrollView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            tubiao.setTextColor(ContextCompat.getColor(context, R.color.green));
            dataTv.setTextColor(ContextCompat.getColor(context, R.color.black));
            setParamIv.setImageResource(R.drawable.select_parameter_settings_img);
        });
        dataLay.setOnClickListener((v) -> {
            dataUI();
        });

        sureTv.setOnClickListener((v) -> {
            editDeviceName();
        });

        // Steps one record back. The counter shows progress + 1 of totals, so with totals 5 and
        // progress 2 it goes to progress 1 and shows "2/5"; at 0 it only resets the bar.
        last.setOnClickListener((v) -> {
            if (progress > 0) {
                progress--;
                seekbar.setProgress(progress);
                dataTime.setText((progress + 1) + "/" + totals);
                Utils.showDialogSilently(dialog);
                getdata(8);
            } else {
                seekbar.setProgress(0);
            }
        });

        // Steps one record forward up to the seek bar max; getdata(8) keeps calendar2's date and
        // fetches the page now in progress.
        next.setOnClickListener((v) -> {
            if (progress < seekbar.getMax()) {
                progress++;
                seekbar.setProgress(progress);
                dataTime.setText((progress + 1) + "/" + totals);
                Utils.showDialogSilently(dialog);
                getdata(8);
            } else {
                seekbar.setProgress(totals);
            }
        });
        left.setOnClickListener((v) -> {
            getCharData(0);
        });
        setLay.setOnClickListener((v) -> {
            showPopupWindow(setLay);
        });
        right.setOnClickListener((v) -> {
            // Same today limit as the table arrows, checked against the chart date label.
            if(Utils.isToday(timeTv.getText().toString())){
                return;
            }
            getCharData(1);
        });
        backLay.setOnClickListener(view -> finish());
        timeTv.setOnClickListener((v) -> {
            showSelectDialog();
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDataDetailSelectDialog();
            }
        });
        copyPN.setOnClickListener((v)->{
            // Copies the PN text, trimmed of spaces, to the clipboard.
            ClipboardManager cm = (ClipboardManager) AccsClientConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(pn.getText().toString().trim());
            CustomToast.longToast(DeviceBoxesActivity.this, R.string.copy_success);
        });
        setParamLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In table mode opens parameter selection with the device keys and the last table
                // date; otherwise this first switches to the table tab.
                if(isShowData){
                    Intent intent = new Intent();
                    intent.putExtra("devicepn",devicepn);
                    intent.putExtra("devicecode",devicecode);
                    intent.putExtra("deviceaddr",deviceaddr);
                    intent.putExtra("devicesn",devicesn);
                    intent.putExtra("select_date",selectDate);
                    intent.setClass(context, SelectParametersActivity.class);
                    context.startActivity(intent);
                }else{
                    dataUI();
                }
            }
        });
    }

    /**
     * Shows the table tab; its data is fetched only on the first call, and later calls keep
     * whatever page is already loaded.
     */
    private void dataUI(){
        isShowData = true;
        if(initData == 0){
            initData++;
            getdata(0);
        }
        scrollView.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        dataTv.setTextColor(ContextCompat.getColor(context, R.color.green));
        setParamIv.setImageResource(R.drawable.select_parameter_settings_img_blue);
        tubiao.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * 选择历史数据时间
     */
    public void showDataDetailSelectDialog() {
        // Picks the table's date; on confirm calendar2 is set, the page resets to 0, and
        // getdata(8) fetches that date without shifting it.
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
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String dateString = DateUtils.DateFormat("yyyy-MM-dd", date);
                time.setText(dateString);
                calendar2.setTime(date);
                // A new day starts from its first record.
                progress = 0;
                getdata(8);
            }
        });
        dialog.show();
    }


    private void showSelectDialog(){
        // Picks the chart's date; both calendars move to it, but only the chart is fetched now,
        // using the chosen string as the day.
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
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String dateString = DateUtils.DateFormat("yyyy-MM-dd", date);
                timeTv.setText(dateString);
                calendar.setTime(date);
                calendar2.setTime(date);
                queryDeviceDataByFilter(dateString);
            }
        });
        dialog.show();
    }

    /**
     * Swaps the right-hand arrow on the text view, choosing the image from popShowIndex and
     * flipping that state for the next call.
     */
    private void setTextImage(TextView textView) {
        if (textView == null)
            return;
        int id = 0;
        if (1 == popShowIndex) {
            id = R.drawable.icon_down;
            popShowIndex = 0;
        } else {
            id = R.drawable.icon_up;
            popShowIndex = 1;
        }

        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables needs bounds, so the drawable is sized to its intrinsic minimum
        // before it is set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Requests the rated output power; the reply fills edpower and ratePower in handler3.
     */
    private void getDeviceRatePower() {
        String sn = Utils.getValueUrlEncode(devicesn);
        // The serial is URL-encoded; pn, devcode and devaddr are inserted as they are.
        String strurl = "&action=queryDeviceRateActiveOutputPower&pn=%s&devcode=%s&devaddr=%s&sn=%s";
        strurl = Misc.printf2Str(strurl, devicepn, devicecode, deviceaddr, sn);
        getDeviceRatePowerUrl = Utils.ownerVenderFormatUrl(context, strurl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, getDeviceRatePowerUrl, false, "数据加载中...");
    }

    /**
     * Requests the list of chart fields for this device type; its reply fills typle and starts the
     * first chart query.
     */
    private void getFilterType() {
        String strurl = "&action=queryDeviceChartField&devcode=%s";
        strurl = Misc.printf2Str(strurl, devicecode);
        filterTypeUrl = Utils.ownerVenderFormatUrl(context, strurl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, filterTypeUrl, false, "电站数据加载中...");
    }

    /**
     * Fetches one record of the day's table. The argument goes to getTime: 0 resets to today, -1
     * or 1 shifts calendar2 by a day, and any other value such as 8 keeps the current date.
     */
    private void getdata(int i) {
        String dataTime = getTime(i);
        selectDate = Utils.getValueUrlEncode(dataTime);
        String sn = Utils.getValueUrlEncode(devicesn);
        Locale.getDefault().getLanguage();
        String i18n = Utils.getLanguage(context);
        // One record per page, so page progress is the record index within the day.
        String pageSize = "1";
        String strurl = "&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s";
        strurl = Misc.printf2Str(strurl, devicepn, devicecode, sn, deviceaddr, selectDate, i18n, progress, pageSize);
        dataurl = Utils.ownerVenderFormatUrl(context, strurl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, dataurl, false, "数据加载中...");
    }

    /**
     * 获取时间
     */
    private String getTime(int value) {
        // Also rewrites the table date label, so every table fetch shows the date it asked for.
        if (value == 0) {
            calendar2 = Calendar.getInstance();
        } else if (value == -1) {
            calendar2.add(Calendar.DAY_OF_MONTH, -1);
        } else if (value == 1) {
            calendar2.add(Calendar.DAY_OF_MONTH, 1);
        }

        String result = Utils.DateFormat("yyyy-MM-dd",
                calendar2.getTime());
        time.setText(result);
        return result;
    }

    /**
     * Handles every network reply on the main thread. The branches are tried in order and the
     * first URL whose hashCode equals msg.what wins; the dialog is dismissed after any message.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == getDeviceRatePowerUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject object = jsonObject.optJSONObject("dat");
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        // The numeric field is set only on success; the label below is filled from
                        // the reply either way, and a missing dat object throws into the catch.
                        ratePower = Float.parseFloat(Utils.decimalDeal(object.optString("ratePower")));
                    }
                    // This local string shadows the float field; its value is split by
                    // unitConversion into number and unit, which are joined for display.
                    String ratePower = object.optString("ratePower");
                    if (edpower != null) {
                        String[] rpowerParts = Utils.unitConversion(ratePower, 0);
                        String rpower = rpowerParts[0] + rpowerParts[1];
                        edpower.setText(rpower);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        // 有批量控制权限，跳转批量控制界面
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        // Both screens take the device keys joined with '%' in the order pn, code,
                        // addr, sn.
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn);
                        startActivity(intent);
                    } else {
                        // 跳转普通控制界面
                        Intent intent = new Intent(context, DeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == editDeviceUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // On success the device list is told to refresh and the inline editor is
                    // swapped back to the plain name, which takes the edited text.
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        // 修改 成功 发送消息 通知 刷新 设备列表
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.success);
                        //隐藏输入框 显示 文本 替换 更改的数据
                        nameTv.setVisibility(View.VISIBLE);
                        nameTv.setText(nameEdt.getText().toString());
                        nameEdt.setVisibility(View.GONE);
                        settingIv.setVisibility(View.VISIBLE);
                        sureTv.setVisibility(View.GONE);
                    } else if (jsonObject.optString("desc").equals("ERR_NOT_FOUND_DEVICE")) {
                        //没有此设备
                        CustomToast.longToast(context, R.string.no_device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == deleteUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The update event is posted before the screen closes, so listeners refresh
                    // the list.
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        //删除成功
                        CustomToast.longToast(DeviceBoxesActivity.this, R.string.delete_success);
                        // The short delay lets the success toast appear before finish closes the
                        // screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        String errMsg = Utils.getErrMsg(context, jsonObject);
                        //删除失败
                        CustomToast.longToast(DeviceBoxesActivity.this, errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == filterTypeUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("dat");
                        // Each entry gives e1 as the display name and e0 as the field key. Entries
                        // are appended; typle is cleared only in initView.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            Popbean bean = new Popbean();
                            bean.setName(jsonArray.optJSONObject(j).optString("e1"));
                            bean.setIndex(jsonArray.optJSONObject(j).optString("e0"));
                            typle.add(bean);
                        }
                        // Shows the first field as selected and charts it, since deviceChartIndex
                        // starts at 0; an empty array throws here and no chart is requested.
                        spinnerView.setText(jsonArray.optJSONObject(0).optString("e1"));
                        queryDeviceDataByFilter(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == filterItemDataUrl.hashCode()) {
                List<String> xLab = new ArrayList<String>();
                List<Float> yValue = new ArrayList<>();

                try {
                    // 解析JSON数据
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        L.e("Data", jsonObject.optJSONArray("dat").toString());
                        for (int j = 0; j < jsonObject.optJSONArray("dat").length(); j++) {
                            //数据处  key= time,val= value
                            JSONObject point = jsonObject.optJSONArray("dat").optJSONObject(j);
                            // A non-numeric val throws, and points already parsed are kept.
                            Float value = Float.valueOf(point.optString("val"));
                            value.floatValue();
                            xLab.add(ChartUtils.getXChartTime(point.optString("key")));
                            yValue.add(value);
                        }
                        chartline.setDrawFilled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs outside the try, so the chart is redrawn even on an error reply, then with
                // the points parsed so far or with none.
                chartline.initView(xLab, yValue, "", "kWh");
            } else if (msg.what == dataurl.hashCode()) {
                try {
                    //数据处理
                    simpleData.clear();
                    adapter.notifyDataSetChanged();
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        JSONObject object = jsonObject.optJSONObject("dat");
                        // total is the day's record count; only the first row is read because each
                        // page holds one record.
                        totals = object.optInt("total");
                        JSONArray ja = object.optJSONArray("title");
                        JSONArray row = object.optJSONArray("row");
                        JSONObject field = row.getJSONObject(0);
                        JSONArray jsonArray = field.optJSONArray("field");
                        simpleData.clear();
                        // Shows page position, e.g. progress 0 with total 12 gives "1/12" and a
                        // seek bar range of 0 to 11.
                        dataTime.setText((progress + 1) + "/" + totals);
                        seekbar.setProgress(progress);
                        seekbar.setMax(totals - 1);
                        // Starts at index 1, so the first title and its value in field are never
                        // listed; title j and field value j describe the same column.
                        for (int j = 1; j < ja.length(); j++) {
                            JSONObject dataTitle = ja.getJSONObject(j);
                            Databean q = new Databean();
                            if ("kWh".equals(dataTitle.optString("unit"))) {
                            }
                            if ("kW".equals(dataTitle.optString("unit"))) {
                            }
                            String unit = dataTitle.optString("unit");
                            if (!TextUtils.isEmpty(unit)) {
                                q.setTitle(dataTitle.optString("title") + "(" + unit + ")");
                            } else {
                                q.setTitle(dataTitle.optString("title"));
                            }

                            // Pairs the title with the row value of the same column index; a field
                            // array shorter than the titles throws into the catch.
                            q.setMessage(jsonArray.getString(j));
                            // Only columns flagged isDisplay non-zero are listed; the list becomes
                            // visible once one of them is added.
                            if (0 != dataTitle.optInt("isDisplay")) {
                                // 在界面显示的参数
                                simpleData.add(q);
                                lv.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // On an error desc the bar and counter are cleared and the list is hidden.
                        seekbar.setMax(0);
                        dataTime.setText("");
                        lv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs after every message, matched or not, so any reply closes the progress dialog.
            Utils.dismissDialogSilently(dialog);

        }
    };
    EAlertDialog deleteDialog = null;
    //设备详情页面权限
    private String queryDeviceHaveBatchCtrlUrl = "";
    String editDeviceUrl = "";
    String deleteUrl = "";
    /**
     * Charts the chosen field; a pick equal to the current name is ignored, and the popup closes
     * in either case.
     */
    private AdapterView.OnItemClickListener popWindowItemClickListenerImpl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                String address = typle.get(position).getName();
                if (!address.equals(spinnerView.getText().toString())) {
                    deviceChartIndex = position;
                    spinnerView.setText(address);
                    queryDeviceDataByFilter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.e("Exception", e.toString());
            }
            // Dismissing also fires the dismiss listener, which resets the spinner arrow.
            mSpinnerPopWindow.dismiss();
        }
    };

    /**
     * Builds the settings popup once and reuses it on later taps; each action uses the device keys
     * read in initView.
     */
    private void showPopupWindow(View view) {
        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingPopupWindow(context, new SettingPopupWindow.SettingOnClickListener() {
                @Override
                public void updateAlias() {
                    Intent intent = new Intent(DeviceBoxesActivity.this, EditDeviceAliasAct.class);
                    intent.putExtra(EditDeviceAliasAct.EXTRA_VALUE, nameTv.getText().toString());
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicepn);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
                    // The result comes back in onActivityResult, which shows the new alias.
                    startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
                }

                @Override
                public void deleteDevice() {

                    String title = context.getResources().getString(R.string.delet);
                    String message = context.getResources().getString(R.string.delet_info);
                    // Deletion is requested only from the positive button; both buttons close the
                    // dialog.
                    deleteDialog = new EAlertDialog.Builder(context).setTitle(title).setMessage(message)
                            .setPositiveButton(v -> {
                                //  请求删除设备
                                requestDeleteDeice();
                                deleteDialog.dismiss();
                            }).setNegativeButton(v -> {
                                deleteDialog.dismiss();
                            }).create();
                    deleteDialog.show();
                }

                @Override
                public void debugDevice() {
                    // Debug screen gets pn, addr and sn joined by '%', without the device code.
                    String dev2Pic = devicepn + "%" + deviceaddr + "%" + devicesn;
                    // 设备调试
                    Bundle myBundle = new Bundle();
                    myBundle.putString("message", dev2Pic);
                    Intent intent = new Intent(context, DatatiaoshiAct.class);
                    intent.putExtras(myBundle);
                    startActivity(intent);
                }

                @Override
                public void controlDevice() {
                    // Checks batch-control permission first; which control screen opens is decided
                    // in handler3.
                    String sn = Utils.getValueUrlEncode(devicesn);
                    String strurl = "&action=queryDeviceHaveBatchCtrl&pn=%s&devcode=%s&sn=%s&devaddr=%s";
                    strurl = Misc.printf2Str(strurl, devicepn, devicecode, sn, deviceaddr);
                    queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, strurl);
                    NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, queryDeviceHaveBatchCtrlUrl, false, "数据加载中...");
                }

                @Override
                public void firmwareUpdate() {


                }

                @Override
                public void meterConfig() {

                }

                @Override
                public void restartDevice() {

                }
            });

        }
        // Drops the popup below the anchor view each time it is tapped.
        settingPopupWindow.showAsDropDown(view);

    }

    /**
     * Request code that onActivityResult matches to pick up the edited alias.
     */
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;

    /**
     * 修改设备名称
     */
    private void editDeviceName() {
        // Sends the edited name, URL-encoded, as the alias; the reply updates the header in
        // handler3.
        String deviceName = Utils.getValueUrlEncode(nameEdt.getText().toString());
        String sn = Utils.getValueUrlEncode(devicesn);
        String strurl = "&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s";
        strurl = Misc.printf2Str(strurl, devicepn, devicecode, deviceaddr, sn, deviceName);
        editDeviceUrl = Utils.ownerVenderFormatUrl(context, strurl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, editDeviceUrl, false, "数据加载中...");
    }

    /**
     * 删除设备 URL
     */
    private void requestDeleteDeice() {
        // Removes the device from its plant; on success handler3 posts an update event and closes
        // the screen.
        String sn = Utils.getValueUrlEncode(devicesn);
        String strurl = "&action=delDeviceFromPlant&pn=%s&devcode=%s&sn=%s&devaddr=%s";
        strurl = Misc.printf2Str(strurl, devicepn, devicecode, sn, deviceaddr);
        deleteUrl = Utils.ownerVenderFormatUrl(context, strurl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, deleteUrl, false, "数据加载中...");
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar jumps to that record of the same day; dragging alone fetches
        // nothing.
        progress = seekBar.getProgress();
        dataTime.setText((progress + 1) + "/" + totals);
        Utils.showDialogSilently(dialog);
        if (progress >= 0) {
            getdata(8);
        }
    }

    /**
     * Moves the chart date a day back for 0 and forward for any other value, then charts the
     * current field for that date.
     */
    private void getCharData(int index) {
        if (index == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        timeTv.setText(date);
        Utils.showDialogSilently(dialog);
        queryDeviceDataByFilter(null);
    }

    /**
     * 上一天
     */
    private void toLastDayClick() {
        // Each day move restarts at the first record of the new day.
        progress = 0;
        Utils.showDialogSilently(dialog);
        getdata(-1);
    }

    /**
     * 下一天
     */
    private void toNextDayClick() {
        progress = 0;
        Utils.showDialogSilently(dialog);
        getdata(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the alias only on an OK result with data; a missing extra clears the name.
        if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK && data != null) {
            String aliasNew = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
            nameTv.setText(aliasNew == null ? "" : aliasNew);
        }

    }

    /**
     * Requests one field's chart for a whole day, from 00:00:00 to 23:59:59, using filterDate or,
     * if it is empty, calendar's date.
     */
    private void queryDeviceDataByFilter(String filterDate) {
        chartline.setVisibility(View.VISIBLE);
        chartbar.setVisibility(View.VISIBLE);
        // The charts are made visible first, so they show even when the request is skipped because
        // no field exists at deviceChartIndex.
        if (null == typle || typle.size() == 0 || typle.size() <= deviceChartIndex) {
            return;
        }

        // The request uses the field key, not the display name shown in the spinner.
        String field = typle.get(deviceChartIndex).getIndex();
        String currentDate = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        if (TextUtils.isEmpty(filterDate)) {
            filterDate = currentDate;
        }
        String sdate = filterDate + " 00:00:00";
        String edate = filterDate + " 23:59:59";
        String sn = "";
        String strurl = "";
        try{
            sdate = Utils.getValueUrlEncode(sdate);
            edate = Utils.getValueUrlEncode(edate);
            sn = Utils.getValueUrlEncode(devicesn);
            // Any '+' in the encoded dates becomes %20, so the space between date and time is sent
            // as %20.
            sdate = sdate.replace("+", "%20");
            edate = edate.replace("+", "%20");
            strurl = "&action=queryDeviceChartFieldDetailData&pn=%s&devcode=%s&sn=%s&devaddr=%s&field=%s&precision=%s&sdate=%s&edate=%s";
            strurl = Misc.printf2Str(strurl, devicepn, devicecode, sn, deviceaddr, field,5,sdate,edate);
        }catch (Exception e){
            e.printStackTrace();
            strurl = "";
        }
        // On an encoding error the query is empty, yet a request is still built and sent.
        filterItemDataUrl = Utils.ownerVenderFormatUrl(context, strurl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, filterItemDataUrl, false, "数据加载中...");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none reaches views after destruction; unregistering balances the
        // register in onCreate.
        handler3.removeCallbacksAndMessages(null);
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收 更新数据 消息
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent messageEvent) {
        // Refreshes the table for a date sent by another screen, keeping the current page; other
        // messages are ignored.
        if ("refreh_historical_data_list".equals(messageEvent.getMessage())) {
            String data = messageEvent.getData();
            // With no date given, getTime(0) resets calendar2 and the label to today and uses that
            // date.
            if (TextUtils.isEmpty(data)) {
                data = getTime(0);
            }

            String sn = Utils.getValueUrlEncode(devicesn);
            Locale.getDefault().getLanguage();
            String i18n = Utils.getLanguage(context);
            data = Utils.getValueUrlEncode(data);
            String strurl = "&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s";
            // Same paging request as getdata with page size 1, but selectDate is left unchanged;
            // storing dataurl routes the reply to the table branch.
            strurl = Misc.printf2Str(strurl, devicepn, devicecode, sn, deviceaddr, data,i18n,progress,1);
            dataurl = Utils.ownerVenderFormatUrl(context, strurl);
            Utils.showDialogSilently(dialog);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, dataurl, false, "数据加载中...");
        }
    }
}
