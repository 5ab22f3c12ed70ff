/*
 * Activity showing one device's live output, rated power, energy totals, period charts and a paged
 * list of one day's recorded data, for the device named by the pn, code, address and sn in the
 * Intent. Most requests go through NetWorkUtil and their replies reach handler3, which picks a
 * branch by comparing msg.what with the hashCode of the URL each request method stored in its own
 * field, so every such method stores its URL before sending. The day-detail list is the exception
 * and uses OkHttpUtils with its own callback. The calendar fields hold separate dates: calendar3
 * is the chart and energy period, calendar2 is the detail-list day, and calendar is reset by the
 * period buttons and set by the picker. The day, month, year and total buttons set dateTypeInt and
 * indexs, which steer getTime, the chart request and setChartData. The today-energy reply always
 * triggers the rate-power request, whose reply divides the stored localPower by the rated power to
 * draw the pie chart.
 */
package com.calmeto.smartclient.activitys.device;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.FirmwareListActivity;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.activitys.SelectParametersActivity;
import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;
import com.calmeto.smartclient.adapter.QuickAdapter;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.CollectorBean;
import com.calmeto.smartclient.bean.DataDetailBeanRsp;
import com.calmeto.smartclient.bean.DataDetailHistoryBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceEnergyBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingPopupWindow;
import com.calmeto.smartclient.custom.chart.EChartLayout;
import com.calmeto.smartclient.eneity.CollectorInfoRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taobao.accs.AccsClientConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the SeekBar listener itself so that releasing the detail seekbar picks a page of the
 * day's data; of the three callbacks only onStopTrackingTouch acts, so dragging changes nothing
 * until the thumb is released.
 */
public class InverterInfoAct extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "test_seekbar";

    /**
     * The adapter draws dataList; each place that changes dataList (clearData,
     * setDataDetailByIndex and the detail reply) calls notifyDataSetChanged on it afterwards.
     */
    private RecyclerView dataDetailRv;
    private QuickAdapter dataDetailAdapter;
    private PieChart PieChart;
    private TextView inverterName, inverterPn;
    private LinearLayout dataView;
    private View view1, view2;
    private RelativeLayout data;
    private boolean isok;
    private ImageView back;
    int index = 0;

    private List<Kv> today = new ArrayList<Kv>();
    /**
     * setChartData clears and refills mounth, year or total, chosen by indexs, from each chart
     * reply before drawing it.
     */
    private List<Kv> mounth = new ArrayList<Kv>();
    private List<Kv> year = new ArrayList<Kv>();
    private List<Kv> total = new ArrayList<Kv>();
    /**
     * Counts from the collector device-status reply; onLineSum is derived as allSum minus
     * unLineSum rather than counted.
     */
    private int onLineSum = 0;
    private int unLineSum = 0;
    private int allSum = 0;
    private TextView simpleTv;
    /**
     * Reset to now when a period button is chosen and set to the picked date by setDate.
     */
    private Calendar calendar = null;
    /**
     * Day shown by the detail list; getTime2 and the picker move it, and getTime falls back to it
     * while the chart pane is hidden.
     */
    private Calendar calendar2 = null;
    /**
     * Period shown by the chart and energy tiles; getTime steps it by a day, month or year
     * according to dateTypeInt.
     */
    private Calendar calendar3 = null;
    /**
     * Filled by setDeviceDataDetail from one paged row, with title i paired with field i.
     */
    private List<Databean> simpleData = new ArrayList<>();
    private Context context;
    private String deviceSn = "";
    private String devicePn = "";
    private String deviceCode = "";
    private String deviceName = "";
    private String deviceAddress = "";
    /**
     * Zero-based page shown in dataList and the page count from the last detail reply; clearData
     * sets both back to 0.
     */
    private int dataDetailIndex = 0;
    private int dataDetailTotal = 0;
    /**
     * Rows bound to the adapter: only the current page's entries whose isDisplay is not 0.
     */
    private List<DataDetailHistoryBean.DataDetail> dataList = new ArrayList<>();
    /**
     * localPower is set by the today-energy reply before that reply sends the rate-power request,
     * so it is ready when ratePower arrives and the pie ratio is computed.
     */
    private float ratePower = 0;
    private float localPower = 0;
    /**
     * True unless the last 24-hour power reply held a negative value; lineChartDataDeal uses it to
     * choose between the two chart-layout line setters.
     */
    private Boolean isShowYAxis = true;
    /**
     * True while the data pane replaces the chart scrollview; decides whether a tap on setParamLl
     * opens the parameter picker or only switches panes.
     */
    private boolean isShowData = false;
    private SeekBar seekbar;
    private ScrollView scrollview;
    private List<TextView> btnList = null;
    /**
     * Patterns indexed 0 to 3 by period button and date type; getTime and setButtonBackground pick
     * the entry for the current period.
     */
    private String[] dateFormat = new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy", ""};
    private TextView nameTv, tubiao, edPower, dataTime, dataTv, online, unLine, totalDevice;
    /**
     * Parsed day-detail reply that appendListData pages through; set only by a successful
     * queryDeviceDataDetail reply.
     */
    private DataDetailHistoryBean pageList;
    /**
     * URL of the last device-info request, kept so handler3 can recognise its reply.
     */
    private String inverterInfo = "";
    private ImageView next, last, tolastDay, tonextDay;
    private RelativeLayout leftView, rightView;
    private TextView deviceDataTime, tips;
    private TextView timeTv, yearPower, todayPower, monthPower, totalPower, edpower1, pn, sureTv;
    private Button dayBtn, monthBtn, yearBtn, totalBtn;
    private ImageView left, right, editDevice, copyPN;
    ImageView imgIv;
    private RelativeLayout backLay, setLay, inverterLayout;
    private LinearLayout setParamLl;
    private ImageView setParamIv, settingIv;
    ImageView ivQuestion;
    private SettingPopupWindow settingPopupWindow;
    private EditText nameEdt;
    CustomProgressDialog dialog;

    /**
     * Request codes for the two EditDeviceAliasAct launches; onActivityResult tells the power edit
     * from the alias edit by them.
     */
    protected static final int UPDATE_POWER_CODE = 3;
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;

    /**
     * Values of dateTypeInt; each equals the button index that selects it.
     */
    private static final int DATE_TYPE_DAY = 0;
    private static final int DATE_TYPE_MONTH = 1;
    private static final int DATE_TYPE_YEAR = 2;
    private static final int DATE_TYPE_HISTORY = 3;

    /**
     * URL-encoded date of the last detail-list query, passed on to SelectParametersActivity.
     */
    private String selectDate;

    EChartLayout chartLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nibianqiact_main);

        initView();
    }

    private void initView() {

        // context is this activity; listeners, dialogs and Intents built later use it.
        context = this;
        calendar = Calendar.getInstance();
        calendar2 = Calendar.getInstance();
        calendar3 = Calendar.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is null when the Intent lacks it; only deviceName is checked for that
            // below, the others go into request URLs as they are.
            deviceSn = intent.getStringExtra("devicesn");
            devicePn = intent.getStringExtra("devicepn");
            deviceCode = intent.getStringExtra("devicecode");
            deviceName = intent.getStringExtra("devicename");
            deviceAddress = intent.getStringExtra("deviceaddr");
        }
        chartLayout = (EChartLayout) findViewById(R.id.chart_layout);
        imgIv = (ImageView) findViewById(R.id.img_iv);
        // Picture chosen from devicePn until the collector reply replaces it with a loaded URL or
        // a picture chosen from the collector's own pn.
        imgIv.setImageResource(Utils.pn2CollectorPic(devicePn, false));
        leftView = (RelativeLayout) findViewById(R.id.leftview);
        rightView = (RelativeLayout) findViewById(R.id.rightview);
        inverterLayout = (RelativeLayout) findViewById(R.id.caijiqirelay);
        editDevice = (ImageView) findViewById(R.id.iv_edit_msg);
        copyPN = (ImageView) findViewById(R.id.copyIv);
        setParamIv = (ImageView) findViewById(R.id.img_end_icon);
        setParamLl = (LinearLayout) findViewById(R.id.setParamLl);
        nameEdt = (EditText) findViewById(R.id.name_edt);
        settingIv = (ImageView) findViewById(R.id.setting_iv);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        index = SharedPreferencesUtils.getsum(context, "deviceindex");
        nameTv = (TextView) findViewById(R.id.nibainqinametv);
        pn = (TextView) findViewById(R.id.pn);
        TextView updatatimetv = (TextView) findViewById(R.id.udata_time);
        seekbar = (SeekBar) findViewById(R.id.seekbar_def);
        last = (ImageView) findViewById(R.id.last);
        next = (ImageView) findViewById(R.id.next);
        tolastDay = (ImageView) findViewById(R.id.tolastday);
        tonextDay = (ImageView) findViewById(R.id.tonextday);
        deviceDataTime = (TextView) findViewById(R.id.time);
        dataTv = (TextView) findViewById(R.id.tv_data_name);
        RelativeLayout linearbilv = (RelativeLayout) findViewById(R.id.linear_bilv);
        left = (ImageView) findViewById(R.id.left);
        imgIv = (ImageView) findViewById(R.id.img_iv);
        right = (ImageView) findViewById(R.id.right);
        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        setLay = (RelativeLayout) findViewById(R.id.set_lay);
        tips = (TextView) findViewById(R.id.tips);
        inverterName = (TextView) findViewById(R.id.caijiqi_name);
        ivQuestion = findViewById(R.id.ig_wenhao);

        // The detail date starts as today, matching getTime2(0) used for the first detail query.
        deviceDataTime.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));

        // Only onStopTrackingTouch reacts, so pages change when the thumb is released.
        seekbar.setOnSeekBarChangeListener(this);
        pn.setText(devicePn);

        // Falls back to the serial number when no name was passed; a later device-info reply with
        // a non-empty alias overrides both labels.
        if (deviceName == null || TextUtils.isEmpty(deviceName)) {
            nameTv.setText(deviceSn);
            inverterName.setText(deviceSn);
        } else {
            nameTv.setText(deviceName);
            inverterName.setText(deviceName);
        }

        back = (ImageView) findViewById(R.id.back);
        PieChart = (PieChart) findViewById(R.id.pieChart1);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        dataView = (LinearLayout) findViewById(R.id.dataview);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        dataTime = (TextView) findViewById(R.id.datatimetv);

        // The update-time label shows the moment this screen was built, not a time reported by the
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String updataTime = sdf.format(date);
        String dd = sdf2.format(date);
        L.e("tjs", dd);
        updatatimetv.setText(getResources().getString(R.string.updata_time) + updataTime);
        dataDetailRv = (RecyclerView) findViewById(R.id.data_detail_rv);
        // Each row shows one DataDetail title and value; the catch keeps a bad row from stopping
        // the bind of the rest.
        dataDetailAdapter = new QuickAdapter<DataDetailHistoryBean.DataDetail>(dataList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.device_data_detail_item_layout;
            }

            @Override
            public void convert(VH holder, DataDetailHistoryBean.DataDetail dataBean, int pos) {
                try {
                    String title = dataBean.getTitle();
                    String message = dataBean.getValue();
                    holder.setText(R.id.item_title, title);
                    holder.setText(R.id.item_message, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        dataDetailRv.setLayoutManager(new LinearLayoutManager(context));
        dataDetailRv.addItemDecoration(new CommmonRecDivider(context, 1));
        dataDetailRv.setAdapter(dataDetailAdapter);
        edPower = (TextView) findViewById(R.id.edpower_tv);
        timeTv = (TextView) findViewById(R.id.timetv);
        timeTv.setText(dd);
        TextView pinpai = (TextView) findViewById(R.id.pinpai_tv);
        TextView xinghao = (TextView) findViewById(R.id.xinghaotv);
        todayPower = (TextView) findViewById(R.id.today_tv);
        simpleTv = (TextView) findViewById(R.id.simpleower);

        edpower1 = (TextView) findViewById(R.id.edpowertv);

        monthPower = (TextView) findViewById(R.id.mounthpower_tv);
        yearPower = (TextView) findViewById(R.id.yearpower_tv);
        totalPower = (TextView) findViewById(R.id.totalpower_tv);
        inverterPn = (TextView) findViewById(R.id.cajiqipn);
        online = (TextView) findViewById(R.id.ilinetv);
        unLine = (TextView) findViewById(R.id.unlinetv);
        totalDevice = (TextView) findViewById(R.id.totaltv);
        tubiao = (TextView) findViewById(R.id.canshu);
        tubiao.setTextColor(ContextCompat.getColor(context, R.color.green));
        data = (RelativeLayout) findViewById(R.id.lianjieshbei);
        dayBtn = (Button) findViewById(R.id.day_btn);
        monthBtn = (Button) findViewById(R.id.yue_btn);
        yearBtn = (Button) findViewById(R.id.year_btn);
        totalBtn = (Button) findViewById(R.id.total_btn);
        // Order matches the period index 0 to 3 used by setButtonBackground and dateTypeList.
        btnList = new ArrayList<>();
        btnList.add(dayBtn);
        btnList.add(monthBtn);
        btnList.add(yearBtn);
        btnList.add(totalBtn);

        // A one-slice ring in the background colour with 0% stands until the rate-power reply
        // draws the real ratio.
        PieData mPieData = getPieData(new int[]{1});
        initPieChart1(PieChart, mPieData, "0%");

        // Shared progress dialog; requests show it and their reply handlers dismiss it.
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        dialog.show();

        // Fills both rated-power labels from Utils.unitpower with no value until the rate-power
        // reply calls this again with the real figure.
        setRatedPowerData(null);

        initListener();

        // Initial requests: device info, the 24-hour power curve, the four energy tiles, today's
        // detail list, the day chart through setButtonBackground(0), which sends the 24-hour
        // request again, today's output with its chained rate-power query, and the collector's
        // device counts.
        getInverterInfo();
        getDayDetail(0);
        queryAllEnergyData();
        queryDeviceDataDetail(getTime2(0));
        setButtonBackground(0);

        inverterTodayEnergy();

        collectorDeviceMap();
        // replaceLogger only receives events posted after this point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is torn down stops EventBus from delivering to it
        // afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Selects period index 0 to 3: sets dateTypeInt and indexs together, shows the current period
     * in timeTv, restyles the buttons and requests the chart with getChartData(0). Example: index
     * 1 sets DATE_TYPE_MONTH and shows the current month in yyyy-MM. An index outside 0 to 3
     * throws in the array lookup and is only printed.
     */
    private void setButtonBackground(int index) {
        try {
            dateTypeInt = dateTypeList[index];
            indexs = index;
            String timeTemp = null;
            // Period 3 covers all years, so timeTv is hidden instead of filled.
            if (index < 3) {
                calendar = Calendar.getInstance();
                timeTv.setVisibility(View.VISIBLE);
                timeTemp = Utils.DateFormat(dateFormat[index], calendar.getTime());
                timeTv.setText(timeTemp);
            }
            if (indexs == 3) {
                timeTv.setVisibility(View.INVISIBLE);
            }
            L.e("index:" + index + "-----timeTemp:" + timeTemp + "----indexs:" + indexs + "----时间格式:" + dateFormat[index]);
            // Every button is reset first so only the chosen one keeps the skin background and
            // white text.
            for (int i = 0; i < btnList.size(); i++) {
                TextView btn = btnList.get(i);
                btn.setBackground(null);
                btn.setTextColor(getResources().getColor(R.color.green));
            }
            TextView btn = btnList.get(index);
            btn.setBackgroundResource(Utils.getSkinData(context));
            btn.setTextColor(getResources().getColor(R.color.white));

            // Runs after dateTypeInt is set, so getChartData picks the endpoint for the new period
            // and getTime steps by its unit.
            getChartData(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the detail list and its pager: index and total 0, seekbar max 0, and setProgress
     * then shows 0/0. pageList keeps its value.
     */
    private void clearData() {
        dataDetailIndex = 0;
        dataDetailTotal = 0;
        if (seekbar != null) {
            seekbar.setMax(0);
        }
        setProgress();
        if (dataList != null) {
            dataList.clear();
        }
        if (dataList != null) {
            dataDetailAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        // pickDetailDate false makes the picker follow indexs and update the chart period instead
        // of the detail day.
        timeTv.setOnClickListener(v -> {
            pickDetailDate = false;
            showSelectDialog();
        });
        editDevice.setOnClickListener(v -> {
            // The current rated-power label text is passed as the starting value; the edited power
            // comes back under UPDATE_POWER_CODE.
            String p = edPower.getText().toString();
            Intent intent = new Intent(InverterInfoAct.this, EditDeviceAliasAct.class);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicePn);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", deviceCode);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceAddress);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", deviceSn);
            intent.putExtra("updatePower", "true");
            intent.putExtra("power", p);
            startActivityForResult(intent, UPDATE_POWER_CODE);
        });
        copyPN.setOnClickListener(v -> {
            ClipboardManager cmb1 = (ClipboardManager) AccsClientConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cmb1.setText(pn.getText().toString().trim());
            CustomToast.longToast(context, R.string.copy_success);
        });
        // Opens CollectorActivity with the same four identifiers this screen received.
        inverterLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("devicepn", devicePn);
            intent.putExtra("devicecode", deviceCode);
            intent.putExtra("deviceaddr", deviceAddress);
            intent.putExtra("devicesn", deviceSn);
            intent.setClass(context, CollectorActivity.class);
            context.startActivity(intent);
        });
        // Steps the detail day back one: calendar2 moves, the label updates and the old pages are
        // cleared before the new day's query, so the previous day's rows are not left on screen
        // meanwhile.
        leftView.setOnClickListener(v -> {
            String time = getTime2(-1);
            deviceDataTime.setText(time);
            clearData();
            queryDeviceDataDetail(time);
        });
        rightView.setOnClickListener(v -> {
            // Stops at today, so the detail list never moves to a future day.
            String text = deviceDataTime.getText().toString();
            if (Utils.isToday(text)) {
                return;
            }
            String time = getTime2(1);
            deviceDataTime.setText(time);
            clearData();
            queryDeviceDataDetail(time);
        });
        sureTv.setOnClickListener(v -> EditDeviceName());
        // Page back, never below 0.
        last.setOnClickListener(v -> {
            if (dataDetailIndex == 0) {
                return;
            }
            dataDetailIndex--;
            setDataDetailByIndex();
        });
        // Page forward, never past dataDetailTotal - 1; nothing happens while no pages are loaded.
        next.setOnClickListener(v -> {
            if (dataDetailTotal == 0) {
                return;
            }
            if (dataDetailIndex < dataDetailTotal - 1) {
                dataDetailIndex++;
                setDataDetailByIndex();
            }
        });
        // pickDetailDate true sends the picked date to the detail list instead of the chart.
        deviceDataTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickDetailDate = true;
                showSelectDialog();
            }
        });
        setParamLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap switches to the data pane; once that pane is shown, a tap opens
                // SelectParametersActivity with the date of the last detail query.
                if (isShowData) {
                    Intent intent = new Intent();
                    intent.putExtra("devicepn", devicePn);
                    intent.putExtra("devicecode", deviceCode);
                    intent.putExtra("deviceaddr", deviceAddress);
                    intent.putExtra("devicesn", deviceSn);
                    intent.putExtra("select_date", selectDate);
                    intent.setClass(context, SelectParametersActivity.class);
                    context.startActivity(intent);
                } else {
                    dataUI();
                }
            }
        });
        // Order matters: getChartData moves calendar3 back one period, then getPowerData formats
        // the moved calendar3 without moving it again, so the chart and the tile show the same
        // period. For the total type getPowerData sends nothing.
        left.setOnClickListener(v -> {
            getChartData(-1);
            getPowerData(-1);
        });
        setLay.setOnClickListener(v -> {
            showPopupWindow(setLay);
        });
        right.setOnClickListener(v -> {
            // Stops when Utils.isToday reports timeTv's period as the current one, so the chart
            // never moves past it.
            if (Utils.isToday(timeTv.getText().toString().trim(), indexs)) {
                return;
            }
            getChartData(1);
            getPowerData(1);
        });
        back.setOnClickListener(v -> finish());
        backLay.setOnClickListener(v -> finish());
        // Switches back to the chart pane; the two marker views swap and setParamIv gets its
        // chart-pane image. getTime again writes to timeTv after this.
        tubiao.setOnClickListener(v -> {
            isShowData = false;
            scrollview.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            tubiao.setTextColor(ContextCompat.getColor(context, R.color.green));
            dataTv.setTextColor(ContextCompat.getColor(context, R.color.black));
            setParamIv.setImageResource(R.drawable.select_parameter_settings_img);
        });
        data.setOnClickListener(v -> {
            dataUI();
        });
        // setButtonBackground(0) resets calendar3 through getChartData(0) and getDayDetail(0);
        // queryDeviceEnergyDay(0) then formats that calendar3 without moving it.
        dayBtn.setOnClickListener(v -> {
            setButtonBackground(0);
            queryDeviceEnergyDay(0);
        });
        monthBtn.setOnClickListener(v -> {
            setButtonBackground(1);
            queryDeviceEnergyMonth(0);
        });
        yearBtn.setOnClickListener(v -> {
            setButtonBackground(2);
            queryDeviceEnergyYear(0);
        });
        // The total period refreshes only the chart; the total tile was loaded once by
        // queryAllEnergyData.
        totalBtn.setOnClickListener(v -> {
            setButtonBackground(3);
        });
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKWhUnitConversion();
            }
        });
    }

    /**
     * Shows the data pane and sets isShowData. getTime reads scrollview's visibility, so hiding it
     * also makes getTime return the detail day instead of the chart period.
     */
    private void dataUI() {
        isShowData = true;
        scrollview.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        dataTv.setTextColor(ContextCompat.getColor(context, R.color.green));
        setParamIv.setImageResource(R.drawable.select_parameter_settings_img_blue);
        tubiao.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Redraws the page at dataDetailIndex from pageList: list cleared, refilled by appendListData,
     * label and seekbar thumb moved. Does nothing before the first successful detail reply.
     */
    private void setDataDetailByIndex() {
        if (pageList == null) return;
        Log.i(TAG, "setDataDetailByIndex: dataDetailIndex = " + dataDetailIndex + " ----- total = " + dataDetailTotal);
        // Cleared here because appendListData leaves dataList unchanged for an empty page.
        dataList.clear();
        appendListData();
        setProgress();
        seekbar.setProgress(dataDetailIndex);
        dataDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a date picker whose granularity and target depend on pickDetailDate and indexs; the
     * chosen date either sets the chart period and its energy tile or the detail-list day.
     */
    private void showSelectDialog() {
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
        //设置类型
        DateType dateType = DateType.TYPE_YMD;//设置选择器显示年月日
        String timeFormat = "yyyy-MM-dd";
        // The picker granularity follows indexs. Tapping the detail date uses -1 instead, which
        // falls to the day picker and to the else branch below.
        int pickType = pickDetailDate ? -1 : indexs;
        if (pickType == 1) {
            dateType = DateType.TYPE_YM;
            timeFormat = "yyyy-MM";
        } else if (pickType == 2) {
            dateType = DateType.TYPE_Y;
            timeFormat = "yyyy";
        }
        dialog.setType(dateType);
        L.e("时间类型：" + timeFormat);
        //设置消息体的显示格式,日期格式
        dialog.setMessageFormat(timeFormat);
        //设置选择回调
        dialog.setOnChangeLisener(null);
        // Copied into an effectively final local so the lambda can capture it.
        String finalTimeFormat = timeFormat;
        dialog.setOnSureLisener(date -> {
            String time = DateUtils.DateFormat(finalTimeFormat, date);
            // Passing 8 makes getTime return timeTv's text, so the energy query uses the date
            // setDate has just written there.
            if (pickType == 0) {
                setDate(time, date);
                queryDeviceEnergyDay(8);
            } else if (pickType == 1) {
                setDate(time, date);
                queryDeviceEnergyMonth(8);
            } else if (pickType == 2) {
                setDate(time, date);
                queryDeviceEnergyYear(8);
            } else {
                // calendar2 follows the pick so later left and right steps move from the chosen
                // day.
                calendar2.setTime(date);
                deviceDataTime.setText(time);
                clearData();
                queryDeviceDataDetail(time);
            }
        });
        dialog.show();
    }

    /**
     * Writes the picked period to timeTv and to both calendars, then calls getChartData(8), which
     * reads the period back from timeTv; calendar3 is set so later arrow steps start from the
     * pick.
     */
    public void setDate(String time, Date date) {
        timeTv.setText(time);
        calendar.setTime(date);
        calendar3.setTime(date);
        getChartData(8);
    }

    /**
     * Refreshes the energy tile matching dateTypeInt. The query reads calendar3 as left by the
     * preceding getChartData call; the day argument only matters when it is 8, which selects
     * timeTv's text.
     */
    private void getPowerData(int day) {
        if (dateTypeInt == DATE_TYPE_DAY) {
            queryDeviceEnergyDay(day);
        } else if (dateTypeInt == DATE_TYPE_MONTH) {
            queryDeviceEnergyMonth(day);
        } else if (dateTypeInt == DATE_TYPE_YEAR) {
            queryDeviceEnergyYear(day);
        }
    }

    /**
     * Requests the device record; only sn is URL-encoded before pn, code, address and sn are
     * joined with commas into the device parameter. The reply updates the pn labels, the alias and
     * the collector picture.
     */
    private void getInverterInfo() {
        String sn = Utils.getValueUrlEncode(deviceSn);
        String deviceUrl = devicePn + "," + deviceCode + "," + deviceAddress + "," + sn;
        String tmp = "&action=queryDeviceInfo&device=%s";
        tmp = Misc.printf2Str(tmp, deviceUrl);
        inverterInfo = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, inverterInfo, false, "电站数据加载中...");
    }

    int page = 0;
    /**
     * URL of the last paged detail request; setDeviceDataDetail handles its reply.
     */
    private String getDeviceDataDetailUrl = "";
    /**
     * URL of the last month, year or total chart request; its reply goes to setChartData.
     */
    private String getChartDataUrl = "";

    /**
     * Requests one page of a day's data, with page set to progress and page size 1. A day of -1 or
     * 1 first moves calendar2 by one day, and deviceDataTime shows the resulting day.
     */
    private void getDataDetail(int day) {

        String sn = Utils.getValueUrlEncode(deviceSn);
        if (day == -1) {
            calendar2.add(Calendar.DATE, -1);
        } else if (day == 1) {
            calendar2.add(Calendar.DATE, 1);
        }
        String time = Utils.DateFormat("yyyy-MM-dd", calendar2.getTime());
        deviceDataTime.setText(time);
        String date = day == 8 ? deviceDataTime.getText().toString().trim() : time;
        date = Utils.getValueUrlEncode(date);
        String tmp = "&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&page=%s&pagesize=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, sn, deviceAddress, date, progress, 1);
        getDeviceDataDetailUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, getDeviceDataDetailUrl, false, "数据加载中...");
    }

    /**
     * Fetches a whole day's detail data with OkHttpUtils; on success DataDetailHistoryBean pages
     * the reply and page 0 is shown. The dialog is shown before the call and dismissed after it.
     */
    public void queryDeviceDataDetail(String time) {
        String sn = Utils.getValueUrlEncode(deviceSn);
        time = Utils.getValueUrlEncode(time);
        // selectDate keeps the encoded form, which is what SelectParametersActivity receives.
        selectDate = time;
        String tmp = "&action=queryDeviceDataOneDay&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, sn, deviceAddress, time);
        String tmp1 = Utils.ownerVenderFormatUrl(context, tmp);
        L.e("mira", "deviceCode" + deviceCode);
        L.e("mira", tmp1);
        OkHttpUtils
                .get()
                .tag(this)
                .url(tmp1)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialogSilently(dialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialogSilently(dialog);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // An empty body returns before any change, so the previous list stays on
                        // screen.
                        if (TextUtils.isEmpty(result)) return;
                        DataDetailBeanRsp rsp;
                        // Malformed JSON is caught and handled like a server error below.
                        try {
                            rsp = new Gson().fromJson(result, DataDetailBeanRsp.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            rsp = null;
                        }
                        // A parse failure or a non-zero err empties the list and shows the tips
                        // text.
                        if (rsp == null || rsp.getErr() != 0) {
                            clearData();
                            tips.setVisibility(View.VISIBLE);
                        } else {
                            pageList = new DataDetailHistoryBean(rsp);
                            dataDetailIndex = 0;
                            appendListData();
                            tips.setVisibility(View.GONE);
                            dataDetailTotal = pageList.getPageTotal();
                            seekbar.setProgress(dataDetailIndex);
                            setProgress();
                            // The max is the page count itself, so the thumb can reach
                            // dataDetailTotal; onStopTrackingTouch maps that end position to the
                            // last page.
                            seekbar.setMax(dataDetailTotal);
                            dataDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * Record count from the paged detail reply, used for its seekbar max and label.
     */
    int totals;

    /**
     * Copies the rows of page dataDetailIndex into dataList, dropping a first entry titled id and
     * every entry whose isDisplay is 0. Example: a page [id, A with isDisplay 1, B with isDisplay
     * 0] leaves dataList as [A]. A null or empty page leaves dataList untouched. Callers notify
     * the adapter.
     */
    private void appendListData() {
        List<DataDetailHistoryBean.DataDetail> data = pageList.getDailyPageData(dataDetailIndex);
        if (data != null && data.size() > 0) {
            dataList.clear();
            if ("id".equals(data.get(0).getTitle())) {
                data.remove(0);
            }
            for (DataDetailHistoryBean.DataDetail dataDetail : data) {
                if (dataDetail.getIsDisplay() == 0) {
                    continue;
                }
                dataList.add(dataDetail);
            }
        }
    }

    /**
     * The label is one-based while the index is below the total and reads the raw index otherwise.
     * Example: index 2 of 5 shows 3/5; with nothing loaded both are 0 and it shows 0/0.
     */
    private void setProgress() {
        if (dataTime != null) {
            dataTime.setText(new StringBuilder().append(dataDetailIndex < dataDetailTotal ? dataDetailIndex + 1 : dataDetailIndex).append("/").append(dataDetailTotal).toString());
        }
    }

    /**
     * URL of the last 24-hour power request; its reply draws the line chart.
     */
    String todayUrl = "";

    /**
     * Requests the 24-hour output-power curve for the date getTime gives: isa 0 resets calendar3
     * to now, -1 and 1 step it, and 8 uses timeTv's text.
     */
    private void getDayDetail(int isa) {
        Utils.showDialogSilently(dialog);

        String timeTemp = timeTv.getText().toString().trim();
        // Forward steps stop when timeTv already shows the current period, with the period word
        // chosen from dateTypeInt.
        if (isa == 1 && (Utils.isToday(timeTemp, dateTypeInt == DATE_TYPE_MONTH ? "month" : dateTypeInt == DATE_TYPE_YEAR ? "year" : "day"))) {
            return;
        }

        String time = getTime(isa, 1);
        String sn = Utils.getValueUrlEncode(deviceSn);
        time = Utils.getValueUrlEncode(time);
        String tmp = "&action=queryDeviceActiveOuputPowerOneDay24Hour&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn, time);
        todayUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, todayUrl, false, "数据加载中...");
    }

    /**
     * Chart request for the current dateTypeInt: the day type goes to getDayDetail, the others
     * pick the per-day, per-month or per-year endpoint and store the URL in getChartDataUrl for
     * handler3.
     */
    private void getChartData(int isa) {

        if (dateTypeInt == DATE_TYPE_DAY) {
            getDayDetail(isa);
            return;
        }

        Utils.showDialogSilently(dialog);
        String time = getTime(isa, 1);
        String timeTemp = timeTv.getText().toString().trim();
        if (isa == 1 && (Utils.isToday(timeTemp))) {
            return;
        }

        String sn = Utils.getValueUrlEncode(deviceSn);
        time = Utils.getValueUrlEncode(time);

        String apiName = "";
        if (dateTypeInt == DATE_TYPE_MONTH) {
            apiName = "queryDeviceEnergyMonthPerDay";
        } else if (dateTypeInt == DATE_TYPE_YEAR) {
            apiName = "queryDeviceEnergyYearPerMonth";
        } else if (dateTypeInt == DATE_TYPE_HISTORY) {
            apiName = "queryDeviceEnergyTotalPerYear";
        }

        String tmp = "&action=%s&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s";
        tmp = Misc.printf2Str(tmp, apiName, devicePn, deviceCode, sn, deviceAddress, time);

        getChartDataUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, getChartDataUrl, false, "数据加载中...");
    }

    /**
     * Created on the main thread while the activity is built, so replies are handled there and may
     * update views. Branch order decides which handler runs if two stored URLs share a hash code.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == getChartDataUrl.hashCode()) {
                try {
                    setChartData(msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        String value = devicePn + "%" + deviceCode + "%" + deviceAddress + "%" + deviceSn;
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", value);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DeviceCtrlAct.class);
                        String value = devicePn + "%" + deviceCode + "%" + deviceAddress + "%" + deviceSn;
                        intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS", value);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == inverterInfo.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("dat");
                        JSONObject object = jsonArray.optJSONObject(0);
                        if (object != null) {
                            String alias = object.optString("alias", "");
                            String pn = object.optString("pn");
                            InverterInfoAct.this.pn.setText(pn);
                            inverterPn.setText(pn);
                            // The collector request uses the pn from this reply, not devicePn.
                            getCollectorData(pn);
                            if (!TextUtils.isEmpty(alias)) {
                                nameTv.setText(alias);
                                inverterName.setText(alias);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (inverterTodayEnergyUrl.hashCode() == msg.what) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        JSONObject object = Objects.requireNonNull(jsonObject.optJSONObject("dat"));
                        String power = object.optString("outputPower");
                        // parseFloat throws on an empty or non-numeric outputPower. The rate-power
                        // query still runs from the finally block below.
                        localPower = Float.parseFloat(power);
                        if (simpleTv != null) {
                            String[] data = Utils.unitConversion(power, 0);
                            simpleTv.setText(data[0] + data[1]);
                        }
                    } else
                        simpleTv.setText("0.0kW");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, so the rate-power request always follows this reply
                    // and reads the localPower set above, or its earlier value when parsing
                    // failed.
                    getDeviceRatePower();
                }
            } else if (msg.what == getDeviceRatePowerUrl.hashCode()) {
                // Starts as the one-slice ring so the catch below has data to draw if parsing
                // fails.
                PieData mPieData01 = getPieData(new int[]{1});
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject obj = jsonObject.optJSONObject("dat");
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {

                        String ratePowerStr = obj.optString("ratePower");
                        // The labels are updated before parseFloat, so they show the reply's text
                        // even when it is not a number.
                        setRatedPowerData(ratePowerStr);
                        ratePower = Float.parseFloat(ratePowerStr);
                        if (ratePower != 0) {
                            // Example: localPower 2.5 and ratePower 5 give p 50, slices 2500 and
                            // 2500, and 50% in the centre. Multiplying by 1000 before the int cast
                            // keeps fractional kW from collapsing to 0.
                            float p = localPower / ratePower * 100;
                            int sum = (int) (localPower * 1000);
                            int sy = (int) ((ratePower - localPower) * 1000);
                            int num = Math.round(p);
                            // 处理超过比例的情况，目前只是一条线
                            if (num > 100) {
                                // Example: localPower 6 over ratePower 5 gives 120, drawn as
                                // slices 100 and 0, a full green ring, with 100%.
                                sum = 100;
                                sy = 0;
                                num = 100;
                            }
                            mPieData01 = (getPieData(new int[]{sum, sy}));
                            // 设置比例图
                            initPieChart1(PieChart, mPieData01, num + "%");
                        } else {
                            // A zero rated power skips the division and shows the one-slice ring
                            // with 0%.
                            mPieData01 = (getPieData(new int[]{1}));
                            // 设置比例图
                            initPieChart1(PieChart, mPieData01, "0%");
                        }
                    } else {
                        mPieData01 = (getPieData(new int[]{1}));
                        // 设置比例图
                        initPieChart1(PieChart, mPieData01, "0%");
                    }
                } catch (Exception e) {
                    // 设置比例图
                    initPieChart1(PieChart, mPieData01, "0%");
                    e.printStackTrace();
                }
            } else if (msg.what == getDeviceDataDetailUrl.hashCode()) {
                setDeviceDataDetail(msg);
            } else if (msg.what == todayUrl.hashCode()) {
                // Builds x labels from ts through ChartUtils.getXChartTime and y values from val.
                // dat is read before desc is checked, so a reply without dat throws and the catch
                // draws the chart from the lists as filled so far.
                List<String> xValues = new ArrayList<String>();
                List<Float> yValues = new ArrayList<Float>();
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONArray jsonArray = jsonObject.optJSONObject("dat").optJSONArray("outputPower");
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        xValues.clear();
                        yValues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Float value = Float.valueOf(object.optString("val"));
                            value.floatValue();
                            xValues.add(ChartUtils.getXChartTime(object.optString("ts")));
                            yValues.add(value);
                        }
                        // Collections.min throws on an empty array and the catch then draws an
                        // empty chart. Any negative point sets isShowYAxis false.
                        float min = Collections.min(yValues);
                        if (min >= 0) {
                            isShowYAxis = true;
                        } else {
                            isShowYAxis = false;
                        }
                    } else {
                        isShowYAxis = true;
                    }
                    String tiele = "";
                    lineChartDataDeal(xValues, yValues, tiele);
                } catch (Exception e) {
                    e.printStackTrace();
                    String tiele = "";
                    lineChartDataDeal(xValues, yValues, tiele);
                } finally {
                    // The dialog is dismissed on every outcome.
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == collectorDeviceMapUrl.hashCode()) {
                // Counts the entries of dat.dev with status 1 into unLineSum and the rest into
                // onLineSum. Example: 5 devices, 2 with status 1, show 5, 3 and 2. The labels are
                // written even when desc is not ERR_NONE, showing the stored counts.
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    if (obj.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = obj.optJSONObject("dat");
                        JSONArray jsonArray = dat.optJSONArray("dev");
                        allSum = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            int status = object.optInt("status");
                            if (status == 1) {
                                unLineSum++;
                            }
                        }
                        onLineSum = allSum - unLineSum;
                    }
                    totalDevice.setText("" + allSum);
                    online.setText("" + onLineSum);
                    unLine.setText("" + unLineSum);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == editDeviceUrl.hashCode()) {
                // On success posts EB_DEV_UPDATE_OR_DELETE on EventBus, then hides the name editor
                // and its confirm text and shows the settings icon. ERR_NOT_FOUND_DEVICE gets its
                // own message; other errors go through Utils.getErrMsg.
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    if (obj.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.success);
                        nameEdt.setVisibility(View.GONE);
                        settingIv.setVisibility(View.VISIBLE);
                        sureTv.setVisibility(View.GONE);
                    } else if (obj.optString("desc").equals("ERR_NOT_FOUND_DEVICE")) {
                        CustomToast.longToast(context, R.string.no_device);
                    } else {
                        Utils.getErrMsg(context, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dismissDialogSilently(dialog);
            } else if (msg.what == deleteUrl.hashCode()) {
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    if (obj.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.delete_success);
                        // Finishes 1000 ms later, after the success toast has been shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        String errMsg = Utils.getErrMsg(context, obj);
                        CustomToast.longToast(context, errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDeviceEnergyDayUrl.hashCode()) {
                // The day tile uses the today conversion, which returns value and unit as two
                // parts; the month, year and total tiles use unitConversionToStr.
                todayPower.setText(handleDeviceEnergyDataToday(msg));
            } else if (msg.what == queryDeviceEnergyMonthUrl.hashCode()) {
                monthPower.setText(handleDeviceEnergyData(msg));
            } else if (msg.what == queryDeviceEnergyYearUrl.hashCode()) {
                yearPower.setText(handleDeviceEnergyData(msg));
            } else if (msg.what == queryDeviceEnergyTotalUrl.hashCode()) {
                totalPower.setText(handleDeviceEnergyData(msg));
            } else if (msg.what == CollectorDataUrl.hashCode()) {
                // Uses the first collector of dat: an empty picture URL falls back to a picture
                // chosen from that collector's pn, otherwise Glide loads the URL into imgIv. The
                // finally block dismisses the dialog even after the early return on a null bean.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        CollectorInfoRsp.DatBean bean = new Gson().fromJson(jsonObject.optString("dat"), CollectorInfoRsp.DatBean.class);
                        if (bean == null) return;
                        final List<CollectorBean> list = bean.getCollector();
                        if (list != null && list.size() > 0) {
                            CollectorBean collectorBean = list.get(0);
                            if (collectorBean != null) {
                                String url = collectorBean.getDevicePicture();
                                if (TextUtils.isEmpty(url)) {
                                    imgIv.setImageResource(Utils.pn2CollectorPic(collectorBean.getPn(), false));
                                } else {
                                    Glide.with(context).load(url).into(imgIv);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialog(dialog);
                }
            }
        }
    };

    /**
     * Like the other URL fields, these start empty and are overwritten by each new request of
     * their kind; handler3 compares reply codes with their hash codes.
     */
    String collectorDeviceMapUrl = "";

    String inverterTodayEnergyUrl = "";

    String CollectorDataUrl = "";

    /**
     * Kept in fields so the delete dialog's button lambdas can dismiss it.
     */
    EAlertDialog unitConversionDialog = null;
    EAlertDialog deleteDialog = null;

    /**
     * Requests the device's live output for today; the reply sets localPower and then triggers
     * getDeviceRatePower.
     */
    private void inverterTodayEnergy() {

        String tmp = "&action=queryDeviceEnergyQuintetOneDay&pn=%s&devcode=%s&devaddr=%s&sn=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, Utils.getValueUrlEncode(deviceSn));
        inverterTodayEnergyUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, inverterTodayEnergyUrl, false, "数据加载中...");
    }

    /**
     * Requests the rated output power; the reply updates both rated-power labels and redraws the
     * pie chart from localPower. Also called after the power edit returns.
     */
    private void getDeviceRatePower() {

        String sn = Utils.getValueUrlEncode(deviceSn);
        String tmp = "&action=queryDeviceRateActiveOutputPower&pn=%s&devcode=%s&devaddr=%s&sn=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn);

        getDeviceRatePowerUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, getDeviceRatePowerUrl, false, "数据加载中...");
    }

    private String getDeviceRatePowerUrl = "";

    /**
     * Requests the status of every device on the collector named by devicePn; only pn is sent.
     */
    private void collectorDeviceMap() {
        String tmp = "&action=queryCollectorDevicesStatus&pn=%s";
        tmp = Misc.printf2Str(tmp, devicePn);
        collectorDeviceMapUrl = Utils.ownerVenderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, collectorDeviceMapUrl, false, "数据加载中...");
    }

    /**
     * Shows the rated power as value plus unit from Utils.unitpower in both edpower1 and edPower.
     */
    private void setRatedPowerData(String ratePower) {
        XLog.d("dd", ratePower);
        String[] data = Utils.unitpower(ratePower, 0);
        XLog.d("dd", data);
        String ratePoerStr = String.format("%s%s", data[0], data[1]);
        XLog.d("dd", ratePoerStr);
        edpower1.setText(ratePoerStr);
        edPower.setText(ratePoerStr);
    }

    /**
     * Requests collector info for pn, used only for its picture; the dialog shown here is
     * dismissed by the reply.
     */
    private void getCollectorData(String pn) {
        String tmp = "&action=webQueryCollectorInfo&pn=%s";
        tmp = Misc.printf2Str(tmp, pn);
        CollectorDataUrl = Utils.ownerVenderFormatUrl(context, tmp);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, CollectorDataUrl, false, "电站数据加载中...");
    }

    /**
     * Fills simpleData from a paged reply: the thumb moves to progress, the label reads progress +
     * 1 over total, and the max becomes total - 1 so each thumb position is a zero-based page.
     * Titles and fields from index 1 on are paired, a non-empty unit appended in brackets, so
     * title P with unit kW becomes P(kW). Any other desc hides the list and shows the tips text.
     */
    private void setDeviceDataDetail(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            if (object.optString("desc").equals("ERR_NONE")) {
                dataDetailRv.setVisibility(View.VISIBLE);
                tips.setVisibility(View.GONE);
                JSONObject dat = object.optJSONObject("dat");
                totals = dat.optInt("total");
                JSONArray title = dat.optJSONArray("title");
                JSONArray row = dat.optJSONArray("row");
                // Only the first row is read; the paged request asks for one row per page.
                JSONObject rowData = row.getJSONObject(0);
                JSONArray field = rowData.optJSONArray("field");
                simpleData.clear();
                seekbar.setProgress(progress);
                dataTime.setText(progress + 1 + "/" + totals);
                seekbar.setMax(totals - 1);
                for (int i = 1; i < title.length(); i++) {

                    JSONObject titleData = title.getJSONObject(i);
                    Databean databean = new Databean();
                    if ("kWh".equals(titleData.optString("unit"))) {

                    } else if ("kW".equals(titleData.optString("unit"))) {

                    }
                    String unit = titleData.optString("unit");
                    if (!TextUtils.isEmpty(unit)) {
                        databean.setTitle(titleData.optString("title") + "(" + unit + ")");
                    } else {
                        databean.setTitle(titleData.optString("title"));
                    }
                    databean.setMessage(field.getString(i));
                    simpleData.add(databean);

                }
            } else {
                seekbar.setMax(0);
                dataTime.setText("");
                dataDetailRv.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.dismissDialogSilently(dialog);
        }
    }

    /**
     * Parses a month, year or total chart reply into the list chosen by indexs, converting each ts
     * from yyyy-MM-dd HH:mm:ss to a day, month or year form, then draws the bars. With indexs 0 or
     * -1 no list is chosen and an empty bar chart is drawn.
     */
    private void setChartData(String obj) {
        List<Kv> lists = null;

        String timeFormat = "MM";
        String apiName = "permonth";
        if (indexs == 1) {
            lists = mounth;
            timeFormat = "dd";
            apiName = "perday";
        } else if (indexs == 2) {
            lists = year;
            timeFormat = "MM";
            apiName = "permonth";
        } else if (indexs == 3) {
            lists = total;
            timeFormat = "yyyy";
            apiName = "peryear";
        }

        // Cleared first so an error reply draws an empty chart rather than the previous data.
        if (lists != null) {
            lists.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(obj);
            if (jsonObject.optString("desc").equals("ERR_NONE")) {
                JSONArray jsonArray = jsonObject.optJSONObject("dat").optJSONArray(apiName);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Kv kv = new Kv();
                    kv.setKey(Utils.getFormatDate(object.optString("ts"), "yyyy-MM-dd HH:mm:ss", timeFormat));
                    kv.setVal(object.optString("val"));
                    if (lists != null) {
                        lists.add(kv);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initChartData(lists, false, false, String.valueOf(indexs));
        Utils.dismissDialogSilently(dialog);
    }

    /**
     * Fills all four energy tiles; the day, month and year queries call getTime with types 0, so
     * calendar3 is read but not moved.
     */
    private void queryAllEnergyData() {
        queryDeviceEnergyDay(0);
        queryDeviceEnergyMonth(0);
        queryDeviceEnergyYear(0);
        queryDeviceEnergyTotal();
    }

    /**
     * Reads dat.energy from a Rsp reply through a TypeToken so the generic DeviceEnergyBean type
     * is kept during parsing. A null dat, a null response or a parse failure yields 0.0kWh.
     */
    private String handleDeviceEnergyData(Message msg) {
        try {
            Rsp<DeviceEnergyBean> response = (Rsp<DeviceEnergyBean>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<DeviceEnergyBean>>() {
            }.getType());
            if (response.dat != null) {
                return Utils.unitConversionToStr(response.dat.energy, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0kWh";
    }

    /**
     * Same as handleDeviceEnergyData but converts with Utils.unitConversionToday and joins its two
     * parts.
     */
    private String handleDeviceEnergyDataToday(Message msg) {
        try {
            Rsp<DeviceEnergyBean> response = (Rsp<DeviceEnergyBean>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<DeviceEnergyBean>>() {
            }.getType());
            if (response.dat != null) {
                String[] data = Utils.unitConversionToday(response.dat.energy, 1);
                return data[0] + data[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0kWh";
    }

    /**
     * Requests the day's energy for the date getTime gives: calendar3 in the current period's
     * format, timeTv's text when isa is 8, or calendar2's day while the data pane is shown.
     */
    private void queryDeviceEnergyDay(int isa) {
        String time = getTime(isa, 0);
        String sn = Utils.getValueUrlEncode(deviceSn);
        if (isUseDate) {
            time = timeTv.getText().toString().trim();
            isUseDate = false;
        }
        time = Utils.getValueUrlEncode(time);

        String tmp = "&action=queryDeviceEnergyDay&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn, time);
        queryDeviceEnergyDayUrl = Utils.ownerVenderFormatUrl(InverterInfoAct.this, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(InverterInfoAct.this, handler3, queryDeviceEnergyDayUrl, false, "");
    }

    private String queryDeviceEnergyDayUrl = "";

    private boolean isUseDate = false;

    private String queryDeviceEnergyMonthUrl = "";

    private String queryDeviceEnergyYearUrl = "";

    private String queryDeviceEnergyTotalUrl = "";

    /**
     * Same as queryDeviceEnergyDay for the month; the date uses dateTypeInt's format, so during
     * queryAllEnergyData, while the day type is set, it carries a full date.
     */
    private void queryDeviceEnergyMonth(int isa) {
        String time = getTime(isa, 0);
        String sn = Utils.getValueUrlEncode(deviceSn);
        if (isUseDate) {
            time = timeTv.getText().toString().trim();
            isUseDate = false;
        }
        time = Utils.getValueUrlEncode(time);

        String tmp = "&action=queryDeviceEnergyMonth&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn, time);
        queryDeviceEnergyMonthUrl = Utils.ownerVenderFormatUrl(InverterInfoAct.this, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(InverterInfoAct.this, handler3, queryDeviceEnergyMonthUrl, false, "");
    }

    /**
     * Same as queryDeviceEnergyMonth for the year, with the same date rules.
     */
    private void queryDeviceEnergyYear(int isa) {
        String time = getTime(isa, 0);
        String sn = Utils.getValueUrlEncode(deviceSn);
        if (isUseDate) {
            time = timeTv.getText().toString().trim();
            isUseDate = false;
        }
        time = Utils.getValueUrlEncode(time);

        String tmp = "&action=queryDeviceEnergyYear&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn, time);
        queryDeviceEnergyYearUrl = Utils.ownerVenderFormatUrl(InverterInfoAct.this, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(InverterInfoAct.this, handler3, queryDeviceEnergyYearUrl, false, "");
    }

    /**
     * The total needs no date, so nothing here depends on the calendars.
     */
    private void queryDeviceEnergyTotal() {
        String sn = Utils.getValueUrlEncode(deviceSn);
        String tmp = "&action=queryDeviceEnergyTotal&pn=%s&devcode=%s&devaddr=%s&sn=%s";
        tmp = Misc.printf2Str(tmp, devicePn, deviceCode, deviceAddress, sn);
        queryDeviceEnergyTotalUrl = Utils.ownerVenderFormatUrl(InverterInfoAct.this, tmp);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(InverterInfoAct.this, handler3, queryDeviceEnergyTotalUrl, false, "");
    }

    int progress = 0;

    /**
     * Turns slice sizes into pie data: one slice gets only the background colour, two slices get
     * green then the background colour, so the first value is the filled share. Value labels are
     * transparent, leaving the centre text as the only number shown.
     */
    private PieData getPieData(int[] data) {
        ArrayList<String> xValues = new ArrayList<String>();

        for (int i = 0; i < data.length; i++) {
            xValues.add("");
        }

        // 饼图数据
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        for (int i = 0; i < data.length; i++) {
            yValues.add(new PieEntry(data[i], i));
        }

        /**
         * 设置饼图Entry颜色样式
         */
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色
        if (data.length == 1) {
            colors.add(getResources().getColor(R.color.xiantiao_bg));
        } else {
            colors.add(getResources().getColor(R.color.green));
            colors.add(getResources().getColor(R.color.xiantiao_bg));
        }
        pieDataSet.setColors(colors);

        /**
         * 饼图Item点击效果
         */
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);

        PieData pieData = new PieData(pieDataSet);

        // 文字（xValues）大小
        pieData.setValueTextSize(12f);
        // 文字颜色
        pieData.setValueTextColor(Color.TRANSPARENT);

        return pieData;
    }

    /**
     * Configures the chart, sets the data and the centre text each time it is called, so every
     * redraw replays the 1000 ms animation.
     */
    private void initPieChart1(PieChart mChart, PieData pieData, String text) {
        mChart.setHoleRadius(70f); // 半径
        mChart.setTransparentCircleRadius(74f);// 半透明圈
        mChart.setDrawSliceText(false);
        mChart.setDescription(getDesc(""));
        mChart.setDrawCenterText(true); // 饼状图中间的文字

        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(90); // 初始旋转角度
        mChart.setRotationEnabled(true); // 可以手动旋转
        mChart.setUsePercentValues(false);
        mChart.setCenterText(text); // 饼状图中间的文字
        mChart.setCenterTextColor(getResources().getColor(R.color.text_color));
        mChart.setCenterTextSize(10);
        mChart.setHighlightPerTapEnabled(false);
        // 设置数据
        mChart.setData(pieData);
        Legend mlegend = mChart.getLegend();
        mlegend.setEnabled(false);
        mChart.animateXY(1000, 1000); // 设置动画
    }

    /**
     * A description with empty text, so the chart draws no description label.
     */
    public static Description getDesc(String desc) {
        Description description = new Description();
        description.setText(TextUtils.isEmpty(desc) ? "" : desc);
        return description;
    }

    /**
     * Builds a new dialog with the kWh unit explanation on each tap.
     */
    private void showKWhUnitConversion() {
        String title = context.getResources().getString(R.string.kwh_dialog_title);
        String content = context.getResources().getString(R.string.keh_dialog_content);
        unitConversionDialog = new EAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(false)
                .create();
        unitConversionDialog.show();
    }

    /**
     * The popup is created once and reused; its callbacks read the device fields when tapped, so
     * they see the current devicePn after a logger swap.
     */
    private void showPopupWindow(View v) {
        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingPopupWindow(context, false, true, new SettingPopupWindow.SettingOnClickListener() {
                @Override
                public void updateAlias() {
                    Intent intent = new Intent(InverterInfoAct.this, EditDeviceAliasAct.class);
                    // The alias edit returns under REQUEST_CODE_EDIT_ALIAS and is handled in
                    // onActivityResult.
                    intent.putExtra(EditDeviceAliasAct.EXTRA_VALUE, nameTv.getText().toString());
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicePn);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", deviceCode);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceAddress);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", deviceSn);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
                }

                @Override
                public void restartDevice() {

                }

                @Override
                public void deleteDevice() {
                    String title = context
                            .getResources()
                            .getString(
                                    R.string.delet);
                    String positive = context.getResources().getString(
                            R.string.delet_info);
                    // The positive button sends the delete request and closes the dialog; handler3
                    // finishes the activity when the delete succeeds.
                    deleteDialog = new EAlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(positive)
                            .setPositiveButton(
                                    v -> {
                                        requestDeleteDevice();
                                        deleteDialog
                                                .dismiss();
                                    })
                            .setNegativeButton(
                                    v -> deleteDialog
                                            .dismiss())
                            .create();
                    deleteDialog.show();


                }

                @Override
                public void debugDevice() {
                    // The debug screen gets pn, address and sn joined with %, without the device
                    // code.
                    String mo = devicePn + "%" + deviceAddress + "%"
                            + deviceSn;
                    Bundle bundle = new Bundle();
                    bundle.putString("message", mo);
                    Intent intent = new Intent(context,
                            DatatiaoshiAct.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void controlDevice() {
                    // Sends queryDeviceHaveBatchCtrl; handler3 chooses which control screen to
                    // open from the reply.
                    String sn = Utils
                            .getValueUrlEncode(deviceSn);
                    String url = "&action=queryDeviceHaveBatchCtrl&pn=%s&devcode=%s&sn=%s&devaddr=%s";
                    url = Misc.printf2Str(url, devicePn, deviceCode, sn, deviceAddress);
                    queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, url);
                    NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, queryDeviceHaveBatchCtrlUrl, false, "数据加载中...");
                }

                @Override
                public void firmwareUpdate() {
                    Intent intent = new Intent(InverterInfoAct.this, FirmwareListActivity.class);
                    intent.putExtra("devicepn", devicePn);
                    intent.putExtra("devicesn", deviceSn);
                    intent.putExtra("devicecode", deviceCode);
                    intent.putExtra("devicename", deviceName);
                    intent.putExtra("deviceaddr", deviceAddress);
                    intent.putExtra("update_target", 1);
                    startActivity(intent);
                }

                @Override
                public void meterConfig() {

                }
            });
        }

        // Shown below the tapped view.
        settingPopupWindow.showAsDropDown(v);
    }

    /**
     * Sends the URL-encoded text of nameEdt as the new alias; on success the reply branch hides
     * the editor again.
     */
    private void EditDeviceName() {
        String name = Utils.getValueUrlEncode(nameEdt.getText().toString());
        String sn = Utils.getValueUrlEncode(deviceSn);
        String templete = "&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s";
        templete = Misc.printf2Str(templete, devicePn, deviceCode, deviceAddress, sn, name);
        editDeviceUrl = Utils.ownerVenderFormatUrl(context, templete);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, editDeviceUrl, false, "数据加载中...");
    }

    String editDeviceUrl = "";
    String deleteUrl = "";

    /**
     * Removes the device from its plant; on success handler3 posts an update event and finishes
     * the screen.
     */
    private void requestDeleteDevice() {
        String sn = Utils.getValueUrlEncode(deviceSn);
        String templete = "&action=delDeviceFromPlant&pn=%s&devcode=%s&sn=%s&devaddr=%s";
        templete = Misc.printf2Str(templete, devicePn, deviceCode, sn, deviceAddress);
        deleteUrl = Utils.ownerVenderFormatUrl(context, templete);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler3, deleteUrl, false, "数据加载中...");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Applies the thumb position as the page index on release. Because the max equals
     * dataDetailTotal, the end position is mapped to the last page: with 5 pages, progress 5
     * becomes index 4.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int index = seekBar.getProgress();
        dataDetailIndex = index;
        if (dataDetailIndex == dataDetailTotal) {
            dataDetailIndex = dataDetailIndex - 1;
        }
        setDataDetailByIndex();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful alias edit copies the returned alias, or empty text if none, into both name
        // labels.
        if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK) {
            if (data != null) {
                String alias = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
                nameTv.setText(alias == null ? "" : alias);
                inverterName.setText(alias == null ? "" : alias);
            }
        } else if (requestCode == UPDATE_POWER_CODE && data != null) {
            String powerData = data.getStringExtra("powerData");
            String powerUnit = data.getStringExtra("powerDataUnit");
            if (!TextUtils.isEmpty(powerData)) {
                try {
                    powerData += powerUnit;
                    edPower.setText(powerData);
                    edpower1.setText(powerData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getDeviceRatePower();
        }
    }

    private String queryDeviceHaveBatchCtrlUrl = "";

    /**
     * Moves calendar2, the detail-list date that the picker sets. isa 0 resets the date
     * to today, and 8 returns timeTv text unchanged.
     */
    private String getTime2(int isa) {
        if (isa == 0) {
            calendar2 = Calendar.getInstance();
        } else if (isa == -1) {
            calendar2.add(Calendar.DATE, -1);
        } else if (isa == 1) {
            calendar2.add(Calendar.DATE, 1);
        } else if (isa == 8) {
            return timeTv.getText().toString();
        }
        String time = Utils.DateFormat(dateFormat[0], calendar2.getTime());
        return time;
    }

    /**
     * Period index set together with dateTypeInt by setButtonBackground; -1 until its first call
     * in initView. setChartData and the picker read it.
     */
    private int indexs = -1;
    /**
     * Set just before showSelectDialog to route the picked date to the chart or the detail list.
     */
    private boolean pickDetailDate = false;

    /**
     * Returns the date text for chart and energy requests. types 0 only formats calendar3; any
     * other value first applies isa to it: 0 resets to now, -1 and 1 step one unit of
     * dateTypeInt's period, and 8 returns timeTv's text untouched. Example: month type, isa -1,
     * types 1 moves calendar3 back one month and yields its yyyy-MM form.
     */
    private String getTime(int isa, int types) {
        int type = Calendar.DATE;

        if (dateTypeInt == DATE_TYPE_MONTH) {
            type = Calendar.MONTH;
        } else if (dateTypeInt == DATE_TYPE_YEAR) {
            type = Calendar.YEAR;
        }

        if (isa == 0) {
            if (types != 0) {
                calendar3 = Calendar.getInstance();
            }
        } else if (isa == -1) {
            if (types != 0) {
                calendar3.add(type, -1);
            }
        } else if (isa == 1) {
            if (types != 0) {
                calendar3.add(type, 1);
            }
        } else if (isa == 8) {

            return timeTv.getText().toString();
        }

        String time = Utils.DateFormat(dateFormat[dateTypeInt], calendar3.getTime());
        // While the chart pane is hidden the result is calendar2's day instead, written to
        // deviceDataTime, so requests then follow the detail date.
        if (scrollview.getVisibility() == View.VISIBLE) {
            timeTv.setText(time);
        } else {
            time = Utils.DateFormat(dateFormat[0], calendar2.getTime());
            deviceDataTime.setText(time);
        }
        return time;
    }

    /**
     * 折线图数据处理，最大值较小时由kW换算为w显示
     */
    private void lineChartDataDeal(List<String> xValues, List<Float> yValues, String text) {
        String showUnit = "kW";
        if (yValues.size() > 0) {
            List<Float> yValuesTemp = new ArrayList<Float>();
            // Example: a max of 0.8 gives 0.8 - 1 = -0.2, below 0.01, so every point is multiplied
            // by 1000 and shown in w; a max of 2.3 keeps kW. The cut-off is a max below 1.01.
            if ((Collections.max(yValues) - 1) < 0.01) {
                for (int i = 0; i < yValues.size(); i++) {
                    yValuesTemp.add(yValues.get(i) * 1000);
                }
                showUnit = "w";
            } else {
                yValuesTemp.addAll(yValues);
            }
            chartLayout.setVerticalAxis(showUnit);
            // isShowYAxis, set by the 24-hour reply, picks setLineChartDataZero for all
            // non-negative data and setLineChartData otherwise.
            if (isShowYAxis) {
                chartLayout.setLineChartDataZero(xValues, yValuesTemp, text, showUnit);
            } else {
                chartLayout.setLineChartData(xValues, yValuesTemp, text, showUnit);
            }
        } else {
            if (isShowYAxis) {
                chartLayout.setLineChartDataZero(xValues, yValues, text, showUnit);
            } else {
                chartLayout.setLineChartData(xValues, yValues, text, showUnit);
            }
        }
    }

    /**
     * Handles two EventBus messages on the main thread and ignores the rest. DATA_LOGGER_REPLACE
     * stores the new logger pn and reloads device info, whose reply fetches the new collector
     * picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent event) {
        String message = event.getMessage();
        if ("DATA_LOGGER_REPLACE".equals(message)) {
            String newLogger = event.getData();
            pn.setText(newLogger);
            devicePn = newLogger;
            getInverterInfo();
        } else if ("refreh_historical_data_list".equals(message)) {
            String today = event.getData();
            // Empty data falls back to today through getTime2(0), which also resets calendar2.
            if (TextUtils.isEmpty(today)) {
                today = getTime2(0);
            }
            queryDeviceDataDetail(today);
        }
    }

    /**
     * Draws bars from list after Utils.unitConversionFromList; the first converted set supplies
     * both the unit and the values. A null list draws an empty chart, an empty conversion falls
     * back to the raw list, and timeTv's text is passed along each time.
     */
    private void initChartData(List<Kv> list, boolean isShowX, boolean isShowY, String type) {
        String time = timeTv.getText().toString();
        if (list == null) {
            chartLayout.setBarChart(new ArrayList<Kv>(), type, time);
            return;
        }
        List<BarChartDataBean> barChartDataBeans = Utils.unitConversionFromList(list);
        if (barChartDataBeans.size() > 0) {
            BarChartDataBean barChartDataBean = barChartDataBeans.get(0);
            chartLayout.setVerticalAxis(barChartDataBean.getShowUnit());
            chartLayout.setBarChart(barChartDataBean.getList(), type, time, isShowX, isShowY);
        } else {
            chartLayout.setBarChart(list, type, time);
        }
    }

    /**
     * Maps button index to date type; each value equals its index.
     */
    private int[] dateTypeList = new int[]{DATE_TYPE_DAY, DATE_TYPE_MONTH, DATE_TYPE_YEAR, DATE_TYPE_HISTORY};

    /**
     * Current period type; set only by setButtonBackground and read by getTime, getChartData,
     * getDayDetail and getPowerData.
     */
    private int dateTypeInt = DATE_TYPE_DAY;

}
