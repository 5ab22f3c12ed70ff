/*
 * Shows one energy-storage device: its name, PN and open time, a chart of key parameters for a
 * day, month, year or all time, a paged list of detail rows, and a settings menu for rename,
 * delete, debug and control. Each data action builds a query string with Misc.printf2Str and turns
 * it into a URL with Utils.ownerVenderFormatUrl. It stores that URL in a field and hands it to
 * NetWorkUtil with one of two Handlers. The handlers route a reply by comparing msg.what with the
 * hashCode of each stored URL field, so each field must hold the URL of the request it expects.
 * The shared calendar, dateType and the scroll view's visibility decide the date of each request,
 * and getTime both moves the calendar and writes the date labels.
 */
package com.calmeto.smartclient.activitys.device;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingPopupWindow;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.taobao.accs.AccsClientConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to the detail-page seek bar itself; of the three callbacks only onStopTrackingTouch
 * acts, loading the row whose index the thumb was dropped on.
 */
public class EnergyStorageActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Request code for the alias editor opened from the settings menu; onActivityResult copies the
     * returned alias into the name label.
     */
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;
    /**
     * Request code for the power editor opened from the pencil icon; onActivityResult writes the
     * returned power value and unit back into its label.
     */
    protected static final int UPDATE_POWER_CODE = 3;

    /**
     * Period codes equal the period button indexes 0 to 3, so dateTypeList[i] is i and
     * setButtonBackground can use the index for both.
     */
    private static final int DATE_TYPE_DAY = 0x00;
    private static final int DATE_TYPE_MOUNTH = 0x01;
    private static final int DATE_TYPE_YEAR = 0x02;
    private static final int DATE_TYPE_HISTORY = 0x03;
    /**
     * Device identity read from the launching Intent in initView and sent in every request; a
     * missing extra turns a field from empty into null.
     */
    private String deviceAddr = "";
    private String devicepn = "";
    private String devicesn = "";
    private String deviceCode = "";
    private String deviceName = "";

    private RelativeLayout backLay;
    private TextView pnTv;    //PN号
    private TextView tipsTv;
    private EditText nameEt;       //设备别名
    private TextView deviceNameTv;        //设备名称
    private ImageView settingIv;         //右上角设置
    private TextView sureTv;         //确定
    private TextView timeTv;         //时间
    private ImageView iv;
    private LinearLayout deviceParamLayout;   //设备参数
    private TextView edpowerTv;  //设备功率
    private TextView pinpaiTv;   //品牌
    private TextView xinghaotv;
    private ImageView editPower;   //编辑功率
    private ImageView copyPN;   //复制pn号
    private TextView udataTime;   //更新时间
    private TextView canshu;   //参数
    private TextView dataParam;   //连接参数
    private View view1;
    private View view2;
    private ScrollView scrollView;  //scrollview
    private Button dayBtn;  //日
    private Button monthBtn;  //月
    private Button yearBtn;  //年
    private Button totalBtn;  //总
    private ImageView left;   //左
    private ImageView right;  //右
    private MLineChart chartLine;
    private PlantBarChartLayout chartbar;

    private LinearLayout dataView;
    private RelativeLayout leftView;
    private ImageView tolastday;
    private TextView time;
    private RelativeLayout rightView;
    private ImageView toNextDay;
    private TextView datatimeTv;
    private ImageView last;
    private SeekBar seekbar;
    private ImageView next;
    private ListView lv;

    private SettingPopupWindow settingPopupWindow;
    private RelativeLayout setLay;
    private RadioGroup rgTop;
    private RadioGroup rgBottom;

    private Dataadapter adapter;
    /**
     * Backing list of the detail ListView's adapter; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<Databean> simpleData = new ArrayList<>();

    /**
     * Shared date cursor for both the chart page and the detail page; getTime resets or shifts it
     * and setButtonBackground resets it to now.
     */
    private Calendar calendar = null;
    private List<Kv> today = new ArrayList<>();
    /**
     * Month, year and total chart points; setChartData clears and refills the list for the current
     * dateType, and the period buttons redraw the held list at once, before their new request
     * returns.
     */
    private List<Kv> mounth = new ArrayList<>();
    private List<Kv> year = new ArrayList<>();
    private List<Kv> total = new ArrayList<>();

    /**
     * Selected period; it picks the date format and step in getTime, the server action in
     * getPowerMoreData and the target list in setChartData.
     */
    private int dateType = DATE_TYPE_DAY;
    private int[] dateTypeList = new int[]{DATE_TYPE_DAY, DATE_TYPE_MOUNTH, DATE_TYPE_YEAR, DATE_TYPE_HISTORY};
    /**
     * The four period buttons in index order 0 to 3, matching dateTypeList, so setButtonBackground
     * can highlight by index.
     */
    private List<TextView> btnList = null;

    /**
     * Formats for indexes 0 to 2 only; the total view (index 3) shows no date label, which is why
     * setButtonBackground reads this array only below 3.
     */
    private String[] dateFormat = new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy"};
    private int indexs = 0;
    /**
     * Set from the reply's total field in initDataDetail; the seek bar max is totals - 1 and the
     * counter label shows progress + 1 over it.
     */
    int totals;   // 展示总条数
    CustomProgressDialog dialog;
    /**
     * Zero-based row index on the detail page; getDataDetail sends it as the page parameter with a
     * page size of one.
     */
    int progress = 0;
    int page = 0;
    /**
     * URL of the last day-chart request; queryChartDataHandler accepts only a message whose what
     * equals this string's hashCode, so a reply for a different URL is ignored.
     */
    String queryPowerDataUrl = "";
    private String getDataDetailUrl = "";
    private int pagesize = 1;

    private Context context;

    /**
     * Also read by getTime to decide whether timeTv or the detail date label receives the new date
     * while the chart scroll view is shown.
     */
    private boolean isChartData = true;   //true表示显示图表  false 表示数据明细

    /**
     * 图例选中下标
     */
    private int powerDataType = 0;
    /**
     * Index of the checked button in the bottom legend, used to pick from dataPowerNoDayLists, as
     * powerDataType does for the top legend and dataPowerLists.
     */
    private int powerDataListType = 0;

    private int yearTypeIndex = 0;
    /**
     * Day-chart parameter names; the position of the checked button in rgTop picks the entry, so
     * this order must match the top legend's child order.
     */
    private String[] dataPowerLists = {PV_OUTPUT_POWER, LOAD_ACTIVE_POWER, GRID_ACTIVE_POWER, BATTERY_ACTIVE_POWER};
    /**
     * Period parameter names, picked by the checked button's position in rgBottom, so this order
     * must match the bottom legend's child order.
     */
    private String[] dataPowerNoDayLists = {BATTERY_ENERGY_TODAY_CHARGE, LOAD_ENERGY_TODAY, ENERGY_TODAY_TO_GRID, ENERGY_TODAY_FROM_GRID};

    private boolean isDayData = true;  //true 为天的数据

    public static final String PV_OUTPUT_POWER = "PV_OUTPUT_POWER";
    public static final String LOAD_ACTIVE_POWER = "LOAD_ACTIVE_POWER";
    public static final String GRID_ACTIVE_POWER = "GRID_ACTIVE_POWER";
    public static final String BATTERY_ACTIVE_POWER = "BATTERY_ACTIVE_POWER";
    public static final String BATTERY_ENERGY_TODAY_CHARGE = "BATTERY_ENERGY_TODAY_CHARGE";
    public static final String LOAD_ENERGY_TODAY = "LOAD_ENERGY_TODAY";
    public static final String ENERGY_TODAY_TO_GRID = "ENERGY_TODAY_TO_GRID";
    public static final String ENERGY_TODAY_FROM_GRID = "ENERGY_TODAY_FROM_GRID";

    /**
     * URLs of the last request of each kind; queryDataDetailHandler compares msg.what with each
     * one's hashCode to decide which branch handles a reply.
     */
    private String powerMoreDataUrl = "";
    String deleteUrl = "";
    /**
     * Field values of the current detail row without its first column; setListViewData pairs entry
     * i with entry i of valueTitle and valueUnit.
     */
    List<String> listData = new ArrayList<>();
    EAlertDialog deleteDialog = null;
    /**
     * Axis labels and values for the day line chart; queryChartDataHandler clears both and refills
     * them from each reply before drawing.
     */
    private List<String> x = new ArrayList<>();
    private List<Float> y = new ArrayList<>();

    /**
     * initView must run before initListener, since the listeners are attached to views it looks
     * up; initView also sends the first detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_storage);
        context = this;
        initView();
        initListener();
    }

    /**
     * Reads the device identity from the Intent, looks up every view, fills the labels with the
     * current time and sends the first detail request for today's first row.
     */
    private void initView() {
        calendar = Calendar.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            devicesn = intent.getStringExtra("devicesn");
            devicepn = intent.getStringExtra("devicepn");
            deviceCode = intent.getStringExtra("devicecode");
            deviceName = intent.getStringExtra("devicename");
            deviceAddr = intent.getStringExtra("deviceaddr");
        }

        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        deviceNameTv = (TextView) findViewById(R.id.nibainqinametv);
        nameEt = (EditText) findViewById(R.id.name_edt);
        setLay = (RelativeLayout) findViewById(R.id.set_lay);
        settingIv = (ImageView) findViewById(R.id.setting_iv);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        tipsTv = (TextView) findViewById(R.id.tips_tv);
        iv = (ImageView) findViewById(R.id.iv);
        deviceParamLayout = (LinearLayout) findViewById(R.id.lay_device_param);
        pnTv = (TextView) findViewById(R.id.pn);
        edpowerTv = (TextView) findViewById(R.id.edpower_tv);
        pinpaiTv = (TextView) findViewById(R.id.pinpai_tv);
        xinghaotv = (TextView) findViewById(R.id.xinghaotv);
        editPower = (ImageView) findViewById(R.id.iv_edit_msg);
        copyPN = (ImageView) findViewById(R.id.copyIv);
        udataTime = (TextView) findViewById(R.id.udata_time);
        canshu = (TextView) findViewById(R.id.canshu);
        dataParam = (TextView) findViewById(R.id.lianjieshbei);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        dayBtn = (Button) findViewById(R.id.day_btn);
        monthBtn = (Button) findViewById(R.id.yue_btn);
        yearBtn = (Button) findViewById(R.id.year_btn);
        totalBtn = (Button) findViewById(R.id.total_btn);
        left = (ImageView) findViewById(R.id.left);
        timeTv = (TextView) findViewById(R.id.timetv);
        right = (ImageView) findViewById(R.id.right);
        chartLine = (MLineChart) findViewById(R.id.chartlin);
        chartbar = (PlantBarChartLayout) findViewById(R.id.chartbar);

        dataView = (LinearLayout) findViewById(R.id.dataview);
        leftView = (RelativeLayout) findViewById(R.id.leftview);
        tolastday = (ImageView) findViewById(R.id.tolastday);
        time = (TextView) findViewById(R.id.time);
        rightView = (RelativeLayout) findViewById(R.id.rightview);
        toNextDay = (ImageView) findViewById(R.id.tonextday);
        datatimeTv = (TextView) findViewById(R.id.datatimetv);
        last =  findViewById(R.id.last);
        seekbar =  findViewById(R.id.seekbar_def);
        next =  findViewById(R.id.next);
        lv = (ListView) findViewById(R.id.lv);
        rgTop = (RadioGroup) findViewById(R.id.rg_legend_top);
        rgBottom = (RadioGroup) findViewById(R.id.rg_legend_bottom);

        // Falls back to the serial number when no device name was passed.
        deviceNameTv.setText(TextUtils.isEmpty(deviceName) ? devicesn : deviceName);

        btnList = new ArrayList<>();
        btnList.add(dayBtn);
        btnList.add(monthBtn);
        btnList.add(yearBtn);
        btnList.add(totalBtn);
        // The update time is the moment the screen opened, to the second; only this method writes
        // udataTime, so later requests do not change it.
        String datatime = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", calendar.getTime());
        timeTv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));

        seekbar.setOnSeekBarChangeListener(this);
        nameEt.setText(deviceName);
        time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
        pnTv.setText(devicepn);
        udataTime.setText(getResources().getString(R.string.updata_time) + datatime);
        // The adapter is built on simpleData, so later changes to that list only need
        // notifyDataSetChanged.
        adapter = new Dataadapter(simpleData, context);
        lv.setAdapter(adapter);

        // Action 0 resets the calendar to now and progress is still 0, so the detail list starts
        // at today's first row.
        getDataDetail(0);
    }

    /**
     * Switches the period: for day, month and year it resets the calendar to now and shows the
     * date label, for total it hides the label; it then stores the index in dateType, swaps line
     * chart and bar chart and highlights only the chosen button. For example, index 1 sets the
     * label to the current month as yyyy-MM and dateType to DATE_TYPE_MOUNTH.
     */
    private void setButtonBackground(int buttonIndex) {
        try {
            // Only indexes 0 to 2 have a format in dateFormat, as the total view has no single
            // date.
            if (buttonIndex < 3) {
                calendar = Calendar.getInstance();
                timeTv.setVisibility(View.VISIBLE);
                String time = Utils.DateFormat(dateFormat[buttonIndex], calendar.getTime());
                timeTv.setText(time);
            } else if (buttonIndex == 3) {
                timeTv.setVisibility(View.INVISIBLE);
            }

            indexs = buttonIndex;
            dateType = dateTypeList[buttonIndex];
            switchChart(indexs);
            // All four buttons are reset before one is highlighted, so only the chosen one stays
            // selected.
            for (int j = 0; j < btnList.size(); j++) {
                TextView temp = btnList.get(j);
                temp.setBackground(null);
                temp.setTextColor(getResources().getColor(R.color.green));
            }
            TextView temp = btnList.get(buttonIndex);
            // The selected button's background is the skin drawable returned by Utils.getSkinData.
            int skin = Utils.getSkinData(context);
            temp.setBackgroundResource(skin);
            temp.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 shows the day line chart with the top legend; any other type shows the bar chart with
     * the bottom legend. INVISIBLE rather than GONE keeps the hidden chart's space in the layout,
     * so the visible one does not shift.
     */
    private void switchChart(int type) {
        if (type == 0) {
            isDayData = true;
            rgTop.setVisibility(View.VISIBLE);
            rgBottom.setVisibility(View.GONE);

            chartbar.setVisibility(View.INVISIBLE);
            chartLine.setVisibility(View.VISIBLE);
        } else {
            isDayData = false;
            rgTop.setVisibility(View.GONE);
            rgBottom.setVisibility(View.VISIBLE);

            chartLine.setVisibility(View.INVISIBLE);
            chartbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches all click, check and seek handlers; every handler that loads data passes an action
     * that getTime uses to reset, shift or keep the shared calendar.
     */
    private void initListener() {
        seekbar.setOnSeekBarChangeListener(this);
        // radiogroup切换
        rgTop.setOnCheckedChangeListener((radioGroup, i) -> {
            View radioButton = rgTop.findViewById(i);
            powerDataType = rgTop.indexOfChild(radioButton);

            getPowerData(0);
        });

        // Same as the top legend, but reloads the month, year or total chart from the current date
        // (action 0).
        rgBottom.setOnCheckedChangeListener((radioGroup, i) -> {
            View radioButton = rgBottom.findViewById(i);
            powerDataListType = rgBottom.indexOfChild(radioButton);

            getPowerMoreData(0);
        });

        // Opens the editor in power mode with the current power label text; the result comes back
        // under UPDATE_POWER_CODE.
        editPower.setOnClickListener(v -> {
            String power = edpowerTv.getText().toString();
            Intent intent = new Intent(context, EditDeviceAliasAct.class);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicepn);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", deviceCode);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceAddr);
            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
            intent.putExtra("updatePower", "true");
            intent.putExtra("power", power);
            startActivityForResult(intent, UPDATE_POWER_CODE);
        });

        // Copies the trimmed PN label text, using the clipboard service from the context that
        // AccsClientConfig returns, then shows a confirmation toast.
        copyPN.setOnClickListener(v -> {
            //把文字复制到粘贴板
            ClipboardManager clipboard = (ClipboardManager) AccsClientConfig.getContext().getSystemService((Context
                    .CLIPBOARD_SERVICE));
            clipboard.setText(pnTv.getText().toString().trim());
            CustomToast.longToast(context, R.string.copy_success);
        });
        // Shifts the calendar back one unit and reloads the detail row at the current progress;
        // while the chart scroll view is hidden, getTime makes that unit one day.
        leftView.setOnClickListener(v -> getDataDetail(-1));
        // Compares the detail date label with Utils.isToday and stops there, so the detail page
        // never steps past the current date.
        rightView.setOnClickListener(v -> {
            if (Utils.isToday(time.getText().toString())) {
                return;
            }
            getDataDetail(1);
        });
        // Sends the alias typed in nameEt; the name label and edit views are swapped back only
        // when the server replies ERR_NONE.
        sureTv.setOnClickListener(v -> {
            editDeviceName();
        });
        // Moves to the previous row: progress and the seek bar drop by one and the counter shows
        // the one-based position, so progress 3 of totals 10 becomes 3/10. Action 2 keeps the
        // calendar, so only the row changes.
        last.setOnClickListener(v -> {    //上一条
            if (progress > 0) {
                progress--;
                page--;
                seekbar.setProgress(progress);
                datatimeTv.setText((progress + 1) + "/" + totals);
                Utils.showDialogSilently(dialog);
                getDataDetail(2);
            }
        });
        // Stops at the seek bar max, which initDataDetail sets to totals - 1, so progress stays
        // within the rows of the loaded day.
        next.setOnClickListener(v -> {    //下一条
            if (progress < seekbar.getMax()) {
                progress++;
                page += 1;
                seekbar.setProgress(progress);
                datatimeTv.setText((progress + 1) + "/" + totals);
                Utils.showDialogSilently(dialog);
                getDataDetail(2);
            }
        });
        // Opens the settings popup anchored below the settings area.
        setLay.setOnClickListener(v -> {

            showPopupWindow(setLay);
        });
        // Only the day, month and year views step back; the total view has no date, so the click
        // does nothing there.
        left.setOnClickListener(v -> {
            if (dateType == dateTypeList[0]) {
                getPowerData(-1);
            } else if (dateType == dateTypeList[1] || dateType == dateTypeList[2]) {
                getPowerMoreData(-1);
            }
        });

        // Steps the shown period forward one unit with the same routing as the left arrow.
        right.setOnClickListener(v -> {
            if (Utils.isToday(timeTv.getText().toString())) { //如果是今天，则禁止向右
                return;
            }
            if (dateType == dateTypeList[0]) {
                getPowerData(1);
            } else if (dateType == dateTypeList[1] || dateType == dateTypeList[2]) {
                getPowerMoreData(1);
            }
        });

        // Closes the screen without a result.
        backLay.setOnClickListener(v -> finish());


        // Switches to the detail page. The scroll view is hidden before getDataDetail runs because
        // getTime checks its visibility to choose day stepping and the yyyy-MM-dd format for the
        // detail request.
        dataParam.setOnClickListener(v -> {
            Utils.showDialogSilently(dialog);
            isChartData = false;
            scrollView.setVisibility(View.GONE);
            getDataDetail(0);
            dataView.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
        });

        // setButtonBackground runs first so dateType is already DAY when getPowerData reads it
        // through getTime.
        dayBtn.setOnClickListener(v -> {
            setButtonBackground(0);
            getPowerData(0);
        });

        // Redraws the bar chart at once from the month points already held, tagged 1, then
        // requests fresh points; setChartData redraws when they arrive.
        monthBtn.setOnClickListener(v -> {
            setButtonBackground(1);
            initChartData(mounth, false, false, String.valueOf(1));
            getPowerMoreData(0);
        });

        // Same flow for the year view, drawn as bars with the year flag set and tag 2.
        yearBtn.setOnClickListener(v -> {
            setButtonBackground(2);
            initChartData(year, true, true,String.valueOf(2));
            getPowerMoreData(0);

        });

        // Same flow for the total view, drawn as bars with the year flag set and tag 3.
        totalBtn.setOnClickListener(v -> {
            setButtonBackground(3);
            initChartData(total, true, true,String.valueOf(3));
            getPowerMoreData(0);
        });

        // Returns to the chart page. getPowerMoreData(0) resets the calendar to now, and the date
        // label is then set to that date as yyyy-MM-dd whatever period is selected.
        canshu.setOnClickListener(v -> {
            isChartData = true;
            getPowerMoreData(0);
            timeTv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
            scrollView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Sends editDeviceInfo with the URL-encoded alias and serial number; queryDataDetailHandler
     * recognises the reply through editDeviceNameUrl.
     */
    private void editDeviceName() {
        String alias = Utils.getValueUrlEncode(nameEt.getText().toString());
        String sn = Utils.getValueUrlEncode(devicesn);
        String data = Misc.printf2Str("&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s",
                devicepn, deviceCode, deviceAddr, sn, alias);

        // Kept in a field so the handler can match the reply against this URL's hashCode.
        editDeviceNameUrl = Utils.ownerVenderFormatUrl(context, data);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, queryDataDetailHandler, editDeviceNameUrl,
                false,
                "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Requests one row of a day's detail data: the date comes from getTime(type) and the page is
     * progress with a page size of 1, so each page is a single row. Type 0 resets to today, -1 and
     * 1 step one day, and 2 keeps the date for the seek bar and row buttons. For example, progress
     * 4 asks for the fifth row of the shown day.
     */
    private void getDataDetail(int type) {
        Utils.showDialogSilently(dialog);
        String time = Utils.getValueUrlEncode(getTime(type));
        String sn = Utils.getValueUrlEncode(devicesn);
        // The app language is sent as the i18n parameter.
        String language = Utils.getLanguage(context);
        String data = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date" +
                        "=%s&page=%s&pagesize=%s&i18n=%s",
                devicepn, deviceCode, sn, deviceAddr, time, progress, 1, language);
        getDataDetailUrl = Utils.ownerVenderFormatUrl(context, data);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, queryDataDetailHandler, getDataDetailUrl,
                false,
                "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Loads one parameter's curve for one day; its reply goes to queryChartDataHandler, the only
     * request routed to that handler.
     */
    private void getPowerData(int type) {
        Utils.showDialogSilently(dialog);
        String time = getTime(type);
        if (powerDataType < 0 || powerDataType > 4) {
            powerDataListType = 0;
        }
        // The top legend index picks the parameter; index 2, for example, sends GRID_ACTIVE_POWER.
        String parameter = dataPowerLists[powerDataType];
        String sn = Utils.getValueUrlEncode(devicesn);
        String data = Misc.printf2Str("&action=querySPDeviceKeyParameterOneDay&pn=%s&devcode=%s&devaddr=%s&sn=%s" +
                "&parameter=%s&date=%s", devicepn, deviceCode, deviceAddr, sn, parameter, time);

        queryPowerDataUrl = Utils.ownerVenderFormatUrl(context, data);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, queryChartDataHandler, queryPowerDataUrl
                , false,
                "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Loads per-period values of one parameter: per day of a month, per month of a year, or per
     * year over all time, chosen by dateType. getTime formats the date as yyyy-MM for the month
     * view and yyyy for the year view, and the history action sends no date.
     */
    private void getPowerMoreData(int type) {
        Utils.showDialogSilently(dialog);
        String time = getTime(type);
        if (powerDataListType < 0 || powerDataListType > 4) {
            powerDataListType = 0;
        }
        // The bottom legend index picks the parameter; index 1, for example, sends
        // LOAD_ENERGY_TODAY.
        String parameter = dataPowerNoDayLists[powerDataListType];
        String sn = Utils.getValueUrlEncode(devicesn);
        String data = "";
        if (dateType == DATE_TYPE_MOUNTH) {
            data = Misc.printf2Str("&action=%s&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=%s&date=%s",
                    "querySPDeviceKeyParameterMonthPerDay", devicepn, deviceCode, deviceAddr
                    , sn, parameter, time);
        } else if (dateType == DATE_TYPE_YEAR) {
            data = Misc.printf2Str("&action=%s&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=%s&date=%s",
                    "querySPDeviceKeyParameterYearPerMonth", devicepn, deviceCode, deviceAddr
                    , sn, parameter, time);
        } else if (dateType == DATE_TYPE_HISTORY) {
            data = Misc.printf2Str("&action=%s&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=%s",
                    "querySPDeviceKeyParameterTotalPerYear", devicepn, deviceCode, deviceAddr
                    , sn, parameter);
        }
        // Stored so queryDataDetailHandler can route the reply to setChartData.
        powerMoreDataUrl = Utils.ownerVenderFormatUrl(context, data);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, queryDataDetailHandler, powerMoreDataUrl
                , false,
                "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    private String editDeviceNameUrl = "";


    /**
     * Parses the paged detail reply: total sets the seek bar range and counter, the title entries
     * give column titles and units, and the first row's field array gives the values. Index 0 of
     * both the title and field arrays is skipped, so title i + 1 and field i + 1 both land at list
     * index i.
     */
    private void initDataDetail(JSONObject obj) {
        JSONObject datobj = obj.optJSONObject("dat");
        JSONArray titleList = datobj.optJSONArray("title");
        // The total is read from every successful response, so the seekbar range follows the day
        // that was loaded.
        totals = datobj.optInt("total");
        // progress is zero-based, so with a total of 10 the bar runs from 0 to 9 and the counter
        // from 1/10 to 10/10.
        seekbar.setMax(totals - 1);
        datatimeTv.setText((progress + 1) + "/" + totals);
        valueUnit.clear();
        valueTitle.clear();
        String titles = null;
        String units = null;

        // If reading an entry throws, titles and units keep the previous entry's values, and those
        // are added again for this index.
        for (int i = 0; i < titleList.length(); i++) {
            try {
                JSONObject json = titleList.getJSONObject(i);
                titles = json.getString("title");
                // Both an empty value and the text "null" are shown as blank.
                if (TextUtils.isEmpty(titles) || titles.equals("null")) {
                    titles = "";
                }
                units = json.getString("unit");
                if (TextUtils.isEmpty(units) || units.equals("null")) {
                    units = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i > 0) {
                valueTitle.add(titles);
                valueUnit.add(units);

            }
        }

        // Only the first row is read; a reply without rows throws here, is printed, and leaves
        // listData empty, so the list shows nothing.
        JSONArray array = datobj.optJSONArray("row");
        listData.clear();
        try {
            JSONArray helps = array.getJSONObject(0).getJSONArray("field");
            for (int j = 0; j < helps.length(); j++) {
                if (j > 0) {
                    listData.add(helps.getString(j));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListViewData();
    }


    private List<String> valueUnit = new ArrayList<>();
    private List<String> valueTitle = new ArrayList<>();

    /**
     * Rebuilds the list items as a title and a message made of the value followed by its unit, so
     * a value of 230 with unit V shows as 230V. An index with no matching title or unit throws, is
     * printed and is skipped.
     */
    private void setListViewData() {

        // The loading dialog closes before the list is rebuilt, since this is the last step of a
        // detail reply.
        Utils.dismissDialogSilently(dialog);
        simpleData.clear();
        for (int i = 0; i < listData.size(); i++) {
            try {
                Databean data = new Databean();
                data.setTitle(valueTitle.get(i));
                String unit = valueUnit.get(i);
                if (TextUtils.isEmpty(unit)) {
                    unit = "";
                }
                data.setMessage(listData.get(i) + unit);
                simpleData.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the settings popup once and reuses it; the callbacks read the device fields when
     * clicked, so they see the current values rather than those at creation.
     */
    private void showPopupWindow(View parent) {
        if (settingPopupWindow == null) {
            settingPopupWindow =
                    new SettingPopupWindow(context,
                            new SettingPopupWindow.SettingOnClickListener() {
                                @Override
                                public void meterConfig() {

                                }

                                @Override
                                public void updateAlias() {
                                    Intent intent = new Intent(EnergyStorageActivity.this, EditDeviceAliasAct.class);
                                    intent.putExtra(EditDeviceAliasAct.EXTRA_VALUE, deviceNameTv.getText().toString());
                                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicepn);
                                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", deviceCode);
                                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceAddr);
                                    intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
                                    startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
                                }

                                @Override
                                public void firmwareUpdate() {

                                }

                                @Override
                                public void deleteDevice() {
                                    String title = context.getResources().getString(R.string.delet);
                                    String content = context.getResources().getString(R.string.delet_info);
                                    deleteDialog = new EAlertDialog.Builder(context)
                                            .setTitle(title)
                                            .setMessage(content)
                                            .setPositiveButton(view -> {
                                                requestDeleteDevice();
                                                deleteDialog.dismiss();
                                            })
                                            .setNegativeButton(view -> deleteDialog.dismiss())
                                            .create();
                                    deleteDialog.show();
                                }

                                @Override
                                public void debugDevice() {
                                    // 请求参数
                                    String param =
                                            devicepn + "%" + deviceAddr + "%" + devicesn;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("message", param);

                                    Intent intent = new Intent(context, DatatiaoshiAct.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public void controlDevice() {
                                    String sn = Utils.getValueUrlEncode(devicesn);
                                    String data = Misc.printf2Str("&action=queryDeviceHaveBatchCtrl&pn=%s&devcode" +
                                            "=%s&sn=%s&devaddr=%s", devicepn, deviceCode, sn, deviceAddr);

                                    queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, data);

                                    NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                                            queryDataDetailHandler,
                                            queryDeviceHaveBatchCtrlUrl,
                                            false,
                                            "\u6570\u636e\u52a0\u8f7d\u4e2d...");
                                }

                                @Override
                                public void restartDevice() {

                                }
                            });
        }

        // Shows the popup below the view passed in.
        settingPopupWindow.showAsDropDown(parent);
    }

    /**
     * Sends delDeviceFromPlant; on ERR_NONE the handler posts an update event, shows a toast and
     * closes the screen after one second.
     */
    private void requestDeleteDevice() {
        String sn = Utils.getValueUrlEncode(devicesn);
        String data = Misc.printf2Str("&action=delDeviceFromPlant&pn=%s&devcode=%s&sn=%s&devaddr=%s", devicepn,
                deviceCode, sn,
                deviceAddr);
        deleteUrl = Utils.ownerVenderFormatUrl(context, data);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, queryDataDetailHandler, deleteUrl, false,
                "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Draws the bar chart from Kv points. When Utils.unitConversionFromList returns at least one
     * bean, the first bean's list and display unit are drawn; otherwise the raw points are drawn
     * with the unit kWh. The date label text, the tag and the bar and year flags are passed to the
     * chart.
     */
    private void initChartData(List<Kv> datas, boolean isBar, boolean isYear, String tag) {
        String time = timeTv.getText().toString();
        //unitConversion   在这里处理
        List<BarChartDataBean> dataBeans = Utils.unitConversionFromList(datas);
        if (dataBeans.size() > 0) {
            BarChartDataBean bar = dataBeans.get(0);
            chartbar.initView(bar.getList(),isBar,isYear,bar.getShowUnit(),tag, time);
        } else {
            chartbar.initView(datas,isBar,isYear,"kWh", tag,time);
        }
    }

    /**
     * Turns the option array of a period reply into Kv points, each gts date reformatted for the
     * axis and each val kept as text, then redraws the chart. Month keys go from yyyy-MM-dd to dd,
     * year keys from yyyy-MM to MM and total keys from yyyy to yy, so a month-view point keeps
     * only its day of the month.
     */
    private void setChartData(JSONObject object) {
        List<Kv> chartData;
        String input = "yyyy-MM-dd";
        String output = "MM";
        boolean isYear = false;
        boolean isBar = false;

        // The target list is cleared before it is refilled, so points from an earlier reply of the
        // same period do not remain.
        if (dateType == DATE_TYPE_MOUNTH) {
            mounth.clear();
            chartData = mounth;
            input = "yyyy-MM-dd";
            output = "dd";
        } else if (dateType == DATE_TYPE_YEAR) {
            year.clear();
            chartData = year;
            input = "yyyy-MM";
            output = "MM";
            isYear = true;
            isBar = true;
        } else if (dateType == DATE_TYPE_HISTORY) {
            total.clear();
            chartData = total;
            input = "yyyy";
            output = "yy";
            isYear = true;
            isBar = true;
        } else {
            chartData = null;
        }
        JSONObject jsonObject = object.optJSONObject("dat");
        JSONArray array = jsonObject.optJSONArray("option");
        for (int i = 0; i < array.length(); i++) {
            Kv kv = new Kv();
            kv.setKey(Utils.getFormatDate(array.optJSONObject(i).optString("gts"), input, output));
            kv.setVal(array.optJSONObject(i).optString("val"));
            chartData.add(kv);
        }
        initChartData(chartData, isBar, isYear, String.valueOf(dateType));
    }

    private boolean isok;

    /**
     * 获取数据
     *
     * @param action
     */
    private String getTime(int action) {
        // Chooses the date format and step unit from dateType: day uses yyyy-MM-dd stepped by day,
        // month yyyy-MM by month and year yyyy by year; the total view keeps the day defaults.
        String format = "yyyy-MM-dd";
        int calendarType = Calendar.DATE;
        if (dateType == DATE_TYPE_DAY) {
            format = "yyyy-MM-dd";
        } else if (dateType == DATE_TYPE_MOUNTH) {
            format = "yyyy-MM";
            calendarType = Calendar.MONTH;
        } else if (dateType == DATE_TYPE_YEAR) {
            format = "yyyy";
            calendarType = Calendar.YEAR;
        }
        // When the chart scroll view is hidden, as on the detail page, the step is one day
        // whatever period is selected.
        if (scrollView.getVisibility() != View.VISIBLE) {
            calendarType = Calendar.DATE;
        }
        L.e("\u65f6\u95f4\u683c\u5f0f" + format);

        // An action of 0 resets the calendar to now. An action of -1 or 1 shifts the current
        // calendar by one unit of the selected period (one day on the detail page), and the shift
        // accumulates across clicks. Any other action keeps the calendar as it is.
        // For example, with the month view selected and today being the 15th of March, two left
        // clicks give February and then January.
        if (action == 0) {
            calendar = Calendar.getInstance();
        } else if (action == -1) {// 前一天
            calendar.add(calendarType, -1);

        } else if (action == 1) { // 后一天
            calendar.add(calendarType, 1);
        }
        String dateTime = Utils.DateFormat(format, calendar.getTime());
        L.e("\u83b7\u53d6\u6570\u636e\u660e\u7ec6\uff0c\u65f6\u95f4\uff1a" + dateTime + "---dateType\uff1a" + dateType + "---isChartData:" + isChartData);
        // The new date is also written to a label: on the chart page to timeTv, or to the detail
        // label when isChartData is false; on the detail page it is reformatted to yyyy-MM-dd, so
        // the detail request asks for a whole day.
        if (scrollView.getVisibility() == View.VISIBLE) {
            if (isChartData) {
                timeTv.setText(dateTime);
            } else {
                time.setText(dateTime);

            }
        } else {
            dateTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
            time.setText(dateTime);
        }
        return dateTime;
    }

    private String queryDeviceHaveBatchCtrlUrl = "";

    /**
     * Handles day-chart replies. On ERR_NONE each detail entry gives a value parsed as a Float and
     * a ts cut from yyyy-MM-dd HH:mm:ss to HH:mm; on any other desc the cleared lists are drawn,
     * giving an empty chart in kW.
     */
    private Handler queryChartDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages for other URLs fall through and return false.
            if (msg.what == queryPowerDataUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    x.clear();
                    y.clear();
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = json.optJSONObject("dat");
                        JSONArray array = obj.optJSONArray("detail");


                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            String value = jsonObject.optString("val");
                            // A val that does not parse as a float throws, and the catch then
                            // skips the redraw and the dismiss below.
                            Float f = Float.valueOf(value);
                            String ts = Utils.getFormatDate(jsonObject.optString("ts")
                                    , "yyyy-MM-dd HH:mm:ss", "HH:mm");


                            x.add(ts);
                            y.add(f);
                        }
                        chartLine.initView(x, y, "","kW");
                        chartLine.setDrawFilled(true);

                    } else {  //请求失败时显示空图表
                        chartLine.initView(x, y, "","kW");
                        chartLine.setDrawFilled(true);
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return false;
        }
    });

    /**
     * Routes every reply except the day chart by matching msg.what with the hashCode of each
     * stored URL, checked in this order: detail row, delete, control check, rename, period chart;
     * only the first match runs, and the dialog is dismissed after any message.
     */
    private Handler queryDataDetailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == getDataDetailUrl.hashCode()) {
                // The list is emptied before parsing, so an error reply leaves it blank with the
                // tips text shown.
                simpleData.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        tipsTv.setVisibility(View.GONE);
                        initDataDetail(json);
                    } else
                        tipsTv.setVisibility(View.VISIBLE);
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == deleteUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        // Tells EventBus subscribers the device changed, shows a toast and
                        // finishes the screen 1000 ms later.
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.delete_success);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();

                            }
                        }, 1000);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));  //失败
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // ERR_NONE opens RoyoDeviceCtrlAct and any other desc opens DeviceCtrlAct,
                    // both given PN, code, address and serial joined by %.
                    if (json.optString("desc").equals("ERR_NONE")) {
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + deviceCode + "%" + deviceAddr + "%" + devicesn);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + deviceCode + "%" + deviceAddr + "%" + devicesn);
                        startActivity(intent);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else if (msg.what == editDeviceNameUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // On success the typed alias becomes the name label and the edit field and
                    // confirm button give way to the label and settings icon.
                    if (json.optString("desc").equals("ERR_NONE")) {

                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.success);
                        deviceNameTv.setVisibility(View.VISIBLE);
                        deviceNameTv.setText(nameEt.getText().toString());
                        nameEt.setVisibility(View.GONE);
                        settingIv.setVisibility(View.VISIBLE);
                        sureTv.setVisibility(View.GONE);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));  //失败
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == powerMoreDataUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // Any desc other than ERR_NONE leaves the chart as the period button drew it
                    // from the held points.
                    if (json.optString("desc").equals("ERR_NONE")) {
                        setChartData(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Dismissed for every message, including ones that match no stored URL.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });

    /**
     * The alias result is applied only with RESULT_OK; the power branch reads data without looking
     * at resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_EDIT_ALIAS:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String str = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
                        // A missing alias extra shows an empty name label.
                        if (str == null) {
                            str = "";
                        }
                        deviceNameTv.setText(str);
                    }
                }
                break;
            case UPDATE_POWER_CODE:
                if (data != null) {
                    String powerData = data.getStringExtra("powerData");
                    String powerDataUnit = data.getStringExtra("powerDataUnit");
                    if (!TextUtils.isEmpty(powerData)) {
                        // Value and unit are joined as text, so 5 and kW show as 5kW.
                        edpowerTv.setText(powerData + powerDataUnit);
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {    //点击seekBar 获取对应的数据
        // Dropping the thumb loads that row for the current date, as action 2 keeps the calendar;
        // the counter shows the one-based position, so progress 0 of 12 shows 1/12.
        progress = seekBar.getProgress();
        datatimeTv.setText((progress + 1) + "/" + totals);
        Utils.showDialogSilently(dialog);
        if (progress >= 0) {
            getDataDetail(2);
        }
    }
}
