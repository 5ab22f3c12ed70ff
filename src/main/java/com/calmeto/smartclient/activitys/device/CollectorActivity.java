/*
 * Shows one data-logger's details across three panels (logger parameters, connected devices, and
 * micro-inverter components with a daily chart) and offers rename, delete, restart, control,
 * debug, firmware and replace actions. Most requests store their URL in a field and are routed
 * back through handler or handler2, which match msg.what against that URL's hashCode. The device
 * panel is filled one device at a time: each reply advances index and asks for the next device.
 * Component queries are timed by a seek bar that counts seconds from local midnight, and the
 * selected component decides which series the line chart requests. Pull-to-refresh is limited by a
 * 60-second countdown.
 */
package com.calmeto.smartclient.activitys.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditCollectorAliasAct;
import com.calmeto.smartclient.activitys.FirmwareListActivity;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.adapter.CollectorInfoAdapter;
import com.calmeto.smartclient.adapter.ComponentAdapter;
import com.calmeto.smartclient.adapter.ComponentItemDecoration;
import com.calmeto.smartclient.adapter.NibianqiAdapter;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;
import com.calmeto.smartclient.bean.CollectorBean;
import com.calmeto.smartclient.bean.CollectorInfoBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingCollectorWindow;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.custom.chart.MyValueFormatter;
import com.calmeto.smartclient.eneity.CollectorDeviceStatusRsp;
import com.calmeto.smartclient.eneity.CollectorInfoRsp;
import com.calmeto.smartclient.eneity.ComponentBean;
import com.calmeto.smartclient.eneity.DataDetail;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.SingleComponentBean;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ComponentJsonCallback;
import com.calmeto.smartclient.utils.response.DataDetailJsonCallback;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;
import com.taobao.accs.AccsClientConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import zyyoona7.popup.EasyPopup;

//采集器
@SuppressLint("HandlerLeak")
public class CollectorActivity extends BaseActivity {

    /**
     * Length in seconds of the pause after a successful refresh before pull-to-refresh may send
     * another update request.
     */
    public static final int REFRESH_COUNT_DOWN_TIME = 60;
    /**
     * Step for the arrow buttons, in seconds: 600 s moves the component time by ten minutes, for
     * example from 10:30 to 10:40.
     */
    private final static int SEEK_BAR_INTERVAL_TIME = 600;

    private ListView lv;
    private RelativeLayout backLayout;
    private View view1;
    private View view2;
    public View view3;

    private CollectorInfoAdapter collectorInfoAdapter;
    /**
     * Pull-to-refresh list for the parameters panel; refreshing it sends the status update
     * request, and loading more is turned off.
     */
    PullToRefreshSwipeMenuListView collectorListView;

    private NibianqiAdapter adapter;
    private TextView noDataTipsTv;//无数据时的提示
    /**
     * Devices attached to this logger, shown in lv and filled in place by the handler; index
     * points into it while the per-device queries run.
     */
    private List<NibainqiBean> datalist = new ArrayList<NibainqiBean>();
    private TextView canshu;
    private TextView lianjieshbei;
    private TextView plant;
    private TextView caijiqiname;
    private TextView caijiqipn;
    private RelativeLayout setLay;
    private TextView sureTv;
    private ImageView imgageIv;
    private Context context;
    private final static int REQUEST_CODE_EDIT_ALIAS = 2;
    /**
     * Identity of the device being addressed. The intent sets these first; getComponentList and
     * component clicks later replace devSn, devAddr, devCode and deviceId with the chosen
     * component's values, so chart, control and replace actions use the last component picked.
     */
    private String devicepn = "";
    private String devCode = "";
    private String devAddr = "";
    private String plantId = "";
    private String devSn = "";
    private String imageUrl = "";
    /**
     * Selects the visible panel in isShowComponent: 0 for components, 1 for logger parameters, 2
     * for connected devices; replaceLogger also reads it to choose what to reload.
     */
    private int showType = 1;

    public RecyclerView recyclerView;
    public TextView comSwitchTv;
    public TextView localTimeTv;
    public TextView dateSelectTv;
    public TextView dataTypeTv;
    public ImageView copyPN;//复制PN
    public LinearLayout componentLayout;
    public SeekBar comSeekBar;
    private ComponentAdapter componentAdapter;
    /**
     * Created only in initComponent, so it stays null when the device is not a small inverter and
     * the component code paths are never set up.
     */
    private List<ComponentBean> componentBeanList;

    /**
     * Chart axes reused on every load: each reply clears both lists and refills them in step, one
     * time label per value.
     */
    private List<String> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();

    public MLineChart lineChart;
    /**
     * Three parallel lists from string arrays: the label shown in the spinner, the field name sent
     * to the chart query, and the unit used on the axis, all read at dataTypeIndex.
     */
    private List<String> dataTypeList = new ArrayList<>();
    private List<String> dataTypeListDesc = new ArrayList<>();
    private List<String> dataTypeListUnit = new ArrayList<>();

    DatePickDialog timeDialog;
    CustomProgressDialog dialog;
    private SpinerPopWindow<String> mSpinnerPopWindow;

    /**
     * When true, the next getComponentList adds devcode, devaddr and sn of the selected component;
     * getComponentList resets it after every call.
     */
    private boolean isQuerySingle = false; //是否查询单个组件
    private int singleDevCode = 0; //组件的devCode
    private int singleDevAddress = 0;//组件的devAddress
    private String singleDevSn = null; //组件的sn
    private int singleId = 0; //组件的id

    /**
     * Position of the selected component in componentBeanList; it persists across reloads and is
     * clamped to 0 when a new list is shorter.
     */
    private int componentIndex = 0;//组件索引,记录当前点击到的
    /**
     * Seek-bar range in seconds from local midnight: the minimum is 0 and the maximum is today's
     * 23:59:59 minus 00:00:00, which is 86399.
     */
    private int seekBarMin = 0;//单位：秒
    private int seekBarMax = 0;//单位：秒
    private boolean isSmallInverter = false;
    /**
     * Selected time of day in seconds since midnight, e.g. 10:30:00 gives 37800; added to
     * componentTimeInterval and multiplied by 1000 it becomes the epoch milliseconds that are
     * formatted for display and for the query date.
     */
    private int componentProgress = 0;//当前时间与当天零点的间隔时间
    /**
     * Epoch seconds of today's local midnight, taken once in initComponent; the seek-bar offset is
     * added to it to turn progress back into a clock time.
     */
    private long componentTimeInterval = 0;//当天零点到1970年1月1日间隔的秒数
    private EasyPopup mCirclePop;
    /**
     * Row view of the last clicked component, passed to showComponentPopupWindow when the
     * single-component details arrive.
     */
    private View showView; //组件详情对话框显示的位置

    /**
     * Component id sent as the id parameter of the chart query; set from a component click or from
     * the selected entry of a reloaded component list.
     */
    private int deviceId = 0; //折线图接口需要用的id

    /**
     * Rows of the parameters panel, one per entry of the collector_info_list array; the row
     * position is the key that setCollectorInfoListData, setOnlineDeviceCount and onActivityResult
     * use to place values.
     */
    private List<CollectorInfoBean> collectorBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle icicle) {
        // Views must be looked up before initView and initComponent use them, and the date dialog
        // must exist before initTimeDialog configures it, hence this order.
        super.onCreate(icicle);
        setContentView(R.layout.caijiqiact_main);
        findViewId();
        timeDialog = new DatePickDialog(this);
        initView();
        initTimeDialog();
    }

    /**
     * Looks up the views shared with the component panel and binds the click handlers for the type
     * spinner, the ten-minute arrows and the date and component tabs.
     */
    private void findViewId() {
        comSwitchTv = findViewById(R.id.component);
        view3 = findViewById(R.id.view3);
        recyclerView = findViewById(R.id.recyclerView);
        lineChart = findViewById(R.id.lineChart);
        comSeekBar = findViewById(R.id.small_seekbar);
        componentLayout = findViewById(R.id.small_collector_layout);
        dataTypeTv = findViewById(R.id.data_type_tv);
        localTimeTv = findViewById(R.id.local_time_tv);
        dateSelectTv = findViewById(R.id.sc_date_tv);
        copyPN = findViewById(R.id.copyIv);
        collectorListView = findViewById(R.id.param_lv);

        dataTypeTv.setOnClickListener(this::showDataTypeWindow);
        findViewById(R.id.left_iv).setOnClickListener(this::seekBarReduce);
        findViewById(R.id.right_iv).setOnClickListener(this::seekBarAdd);
        // The date label and the component tab share one handler, which branches on the view id:
        // the date opens the picker, the tab switches to the component panel.
        dateSelectTv.setOnClickListener(this::switchCompontent);
        comSwitchTv.setOnClickListener(this::switchCompontent);
    }

    /**
     * Reads the device identity from the launching intent, builds both list adapters, shows or
     * hides the component panel by device code, wires the listeners, then requests the logger info
     * and subscribes to EventBus.
     */
    private void initView() {
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            devicepn = intent.getStringExtra("devicepn");
            devCode = intent.getStringExtra("devicecode");
            devAddr = intent.getStringExtra("deviceaddr");
            devSn = intent.getStringExtra("devicesn");
            plantId = intent.getStringExtra("plantId");
            imageUrl = intent.getStringExtra("deviceimage");
        }
        caijiqiname = findViewById(R.id.caijiqinametv);
        imgageIv = findViewById(R.id.iv);
        // Without a picture URL a bundled image chosen from the pn is used; otherwise Glide loads
        // the remote picture.
        if (TextUtils.isEmpty(imageUrl))
            imgageIv.setImageResource(Utils.pn2CollectorPic(devicepn, true));
        else
            Glide.with(context).load(imageUrl).into(imgageIv);
        caijiqipn = findViewById(R.id.pn);
        caijiqipn.setText(devicepn);
        setLay = findViewById(R.id.set_lay);
        sureTv = findViewById(R.id.sure_tv);
        lv = findViewById(R.id.lv);
        noDataTipsTv = findViewById(R.id.nodata);
        adapter = new NibianqiAdapter(datalist, context);
        lv.setAdapter(adapter);
        backLayout = findViewById(R.id.back_lay);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        canshu = findViewById(R.id.canshu);
        lianjieshbei = findViewById(R.id.lianjieshbei);
        plant = findViewById(R.id.plant_name);

        // The info rows must exist before the adapter is built around collectorBeanList, since
        // later code only changes their values and never adds rows.
        initAdapterData();
        collectorInfoAdapter = new CollectorInfoAdapter(context, collectorBeanList);
        collectorListView.setRefreshTime(Utils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        collectorListView.setAdapter(collectorInfoAdapter);
        collectorListView.setPullLoadEnable(false);
        collectorListView.setPullRefreshEnable(true);

        // A device code that is empty or null skips both layout branches, leaving the XML
        // visibility. A non-numeric code is logged and leaves code at 0.
        if (devCode != null && !devCode.isEmpty()) {
            int code = 0;
            try {
                code = Integer.parseInt(devCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Small inverters get the component panel with its seek bar and chart; initComponent
            // failures are caught so the rest of the screen still loads.
            if (Utils.isSmallInverter(code)) { //小逆变器
                isSmallInverter = true;
                componentLayout.setVisibility(View.VISIBLE);
                comSwitchTv.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);

                try {
                    initComponent();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                isSmallInverter = false;
                componentLayout.setVisibility(View.GONE);
                comSwitchTv.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
            }
        }

        initListener();

        // The progress dialog is built before any request is sent, because response callbacks
        // dismiss it.
        dialog = new CustomProgressDialog(CollectorActivity.this, getResources()
                .getString(R.string.wanming), R.drawable.frame, false);
        // First request on open: the handler's CollectorDataUrl branch fills the parameter rows
        // and then chains queryPlantName and getDeviceList.
        getCollectorData();
        // Registration pairs with the unregister in onDestroy; replaceLogger is the subscriber it
        // enables.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds one row per string of collector_info_list with only titles set; values come later
     * from setCollectorInfoListData.
     */
    private void initAdapterData() {
        String[] strings = context.getResources().getStringArray(R.array.collector_info_list);
        for (int i = 0, len = strings.length; i < len; i++) {
            CollectorInfoBean bean = new CollectorInfoBean();
            // setTitle is called with a boolean and then with a string: rows 0, 11 and 14 are
            // flagged as section headers, row 5 as an image row, and every row gets its text from
            // the array.
            bean.setTitle(i == 0 || i == 11 || i == 14);
            bean.setImage(i == 5);
            bean.setIndex(i);
            bean.setTitle(strings[i]);

            collectorBeanList.add(bean);
        }
    }

    /**
     * Sets up the year-month-day picker; confirming a date reloads the component list for that day
     * at the time already on the seek bar.
     */
    private void initTimeDialog() {
        timeDialog.setYearLimt(100);//设置年份跨度100年
        String title = context.getResources().getString(R.string.date_select_title);
        timeDialog.setTitle(title);
        timeDialog.setType(DateType.TYPE_YMD);//时间格式选择
        timeDialog.setMessageFormat("yyyy-MM-dd");
        timeDialog.setOnChangeLisener(null);
        timeDialog.setOnSureLisener(date -> {
            //确定选择的时间
            String dateSelect = Utils.DateFormat("yyyy-MM-dd", date);
            dateSelectTv.setText(dateSelect);
            // The query time keeps the seek-bar time of day; with progress 37800 and a chosen date
            // the request date becomes that day followed by " 10:30:00".
            getComponentList(dateSelect + " " + timeMillis2Date((componentProgress + componentTimeInterval) * 1000, 1));
        });
    }

    //初始化组件
    private void initComponent() throws Exception {
        // Loads the three type arrays, builds the eight-column component grid and its click
        // handling, creates the type spinner, positions the seek bar at the current time of day
        // and requests today's component list.
        componentBeanList = new ArrayList<>();
        String[] dataType = getResources().getStringArray(R.array.collector_component_type);
        String[] dataTypeDesc = getResources().getStringArray(R.array.collector_component_type_desc);
        String[] dataTypeUnit = getResources().getStringArray(R.array.collector_component_type_unit);
        // The loop runs over the type array length, so the description and unit arrays must have
        // at least as many entries.
        for (int i = 0; i < dataType.length; i++) {
            dataTypeList.add(dataType[i]);
            dataTypeListDesc.add(dataTypeDesc[i]);
            dataTypeListUnit.add(dataTypeUnit[i]);
        }

        componentAdapter = new ComponentAdapter(context, componentBeanList);
        // Components are laid out eight per row.
        GridLayoutManager manager = new GridLayoutManager(this, 8);
        recyclerView.addItemDecoration(new ComponentItemDecoration(context));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(componentAdapter);
        dateSelectTv.setText(Utils.DateFormat("yyyy-MM-dd", new Date()));

        // Clicking a component selects it, highlights it, requests its single-component details
        // for the popup and reloads the chart for it with the current data type.
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(context, recyclerView,
                new RecyclerViewClickListener.OnItem2ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The selected component is copied into the single* fields that
                        // querySingleComponentData and a later getComponentList read.
                        componentIndex = position;
                        try {
                            ComponentBean bean = componentBeanList.get(componentIndex);
                            singleDevSn = bean.getSn();
                            singleDevAddress = bean.getDevaddr();
                            singleDevCode = bean.getDevcode();
                            singleId = bean.getId();

                            showView = null;
                            showView = view;

                            // Both the previously highlighted row and the clicked row are redrawn;
                            // the flags set in the same pass are what the rows show when
                            // RecyclerView rebinds them.
                            for (int i = 0, size = componentBeanList.size(); i < size; i++) {
                                if (componentBeanList.get(i).isChangeBg() || (i == position)) {
                                    componentAdapter.notifyItemChanged(i);
                                }
                                componentBeanList.get(i).setChangeBg(i == position);
                            }

                            // The dialog shown here is dismissed by the onAfter of the
                            // single-component request.
                            Utils.showDialogSilently(dialog);
                            querySingleComponentData(bean.getDate());

                            // From here the chart and device actions address this component
                            // instead of the logger's own identity.
                            devSn = singleDevSn;
                            devAddr = String.valueOf(singleDevAddress);
                            deviceId = bean.getId();
                            getLineChartData(dataTypeListDesc.get(dataTypeIndex));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        // The spinner lists the type labels; selecting one reloads the chart, and dismissing it
        // turns the arrow icon back.
        mSpinnerPopWindow = new SpinerPopWindow<String>(this, dataTypeList, popItemClickListener);
        dataTypeTv.setText(dataTypeList.get(0));
        mSpinnerPopWindow.setOnDismissListener(popDismissListener);
        // Draws an empty chart with the first type's unit so the chart is set up before any data
        // arrives.
        setLineChartData(xList, yList, "", dataTypeListUnit.get(dataTypeIndex));

        long currentTimeMillis = System.currentTimeMillis();//当前时间
        localTimeTv.setText(timeMillis2Date(currentTimeMillis, 0));
        // Midnight is taken as epoch seconds so it can be added to seek-bar seconds.
        componentTimeInterval = getTimeMillis(0) / 1000;//获取今天起始时间,并转换成秒为单位的时间戳
        seekBarMin = 0;

        // The span from 00:00:00 to 23:59:59 is 86399 seconds, so the seek bar ends one second
        // before midnight.
        seekBarMax = (int) ((getTimeMillis(1) - getTimeMillis(0)) / 1000);//获取结束时间,并转换成秒为单位的时间戳

        L.e("start time:" + seekBarMin + "    ,end time:" + seekBarMax);

        comSeekBar.setMax(seekBarMax);
        // Starts the bar at the current time: at 10:30:00 local time this is 37800.
        componentProgress = (int) ((currentTimeMillis / 1000) - (componentTimeInterval));
        comSeekBar.setProgress(componentProgress);
        // No date is sent for the first load, so the request carries only the pn.
        getComponentList(null);
    }

    /**
     * Index of the selected chart type in the three parallel type lists; starts at the first type.
     */
    private int dataTypeIndex = 0;
    /**
     * Tracks which arrow icon is on the spinner label; it flips on every open and dismiss so the
     * two calls stay paired.
     */
    private boolean isDataTypeIconUp = false;
    // popupwindow中listview的点击事件
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            dataTypeIndex = position;
            dataTypeTv.setText(dataTypeList.get(dataTypeIndex));
            getLineChartData(dataTypeListDesc.get(dataTypeIndex));
        }
    };

    // popupwindow的事件处理
    private PopupWindow.OnDismissListener popDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(dataTypeTv);
        }
    };

    /**
     * The dropdown is sized to the label's width before showing, and the icon flips to pair with
     * the flip on dismiss.
     */
    public void showDataTypeWindow(View view) {
        mSpinnerPopWindow.setWidth(dataTypeTv.getWidth());
        mSpinnerPopWindow.showAsDropDown(dataTypeTv);
        setTextImage(dataTypeTv);
    }

    public void showDataTypeList(View view) {

    }

    /**
     * Moves the selected time ten minutes back, updates the time label and bar, and reloads the
     * component list for the date label plus the new time.
     */
    public void seekBarReduce(View view) {
        long timeLong = 0;
        // With seekBarMin at 0 this returns when the bar is already at 0.
        if (comSeekBar.getProgress() + seekBarMin <= seekBarMin) return;
        if (componentProgress > seekBarMin) {
            // From 37800 (10:30) this gives 37200, shown as 10:20 and sent as " 10:20:00".
            componentProgress = componentProgress - SEEK_BAR_INTERVAL_TIME;//单位秒
            timeLong = (componentProgress + componentTimeInterval) * 1000;//毫秒
            L.e("前十分钟：" + timeLong);
            localTimeTv.setText(timeMillis2Date(timeLong, 0));
            comSeekBar.setProgress(componentProgress);
        } else {
            comSeekBar.setProgress(0);
        }

        // The selected component is read again before the reload; an index outside the list throws
        // and is caught, which skips the reload.
        try {
            ComponentBean bean = componentBeanList.get(componentIndex);
            singleDevSn = bean.getSn();
            singleDevAddress = bean.getDevaddr();
            singleDevCode = bean.getDevcode();
            singleId = bean.getId();

            getComponentList(dateSelectTv.getText().toString() + " " + timeMillis2Date(timeLong, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the selected time ten minutes forward, updates the label and bar, and reloads the
     * component list for that time.
     */
    public void seekBarAdd(View view) {
        // Returns once the bar is at its 86399-second maximum.
        if (comSeekBar.getProgress() >= seekBarMax) return;
        long timeLong = 0;
        if (componentProgress < seekBarMax) {
            // From 37800 (10:30) this gives 38400, shown as 10:40 and sent as " 10:40:00".
            componentProgress = componentProgress + SEEK_BAR_INTERVAL_TIME;//单位秒
            timeLong = (componentProgress + componentTimeInterval) * 1000;//毫秒
            L.e("后十分钟：" + timeLong);
            localTimeTv.setText(timeMillis2Date(timeLong, 0));
            comSeekBar.setProgress(componentProgress);
        } else {
            comSeekBar.setProgress(seekBarMax);
        }

        try {
            ComponentBean bean = componentBeanList.get(componentIndex);
            singleDevSn = bean.getSn();
            singleDevAddress = bean.getDevaddr();
            singleDevCode = bean.getDevcode();
            singleId = bean.getId();

            getComponentList(dateSelectTv.getText().toString() + " " + timeMillis2Date(timeLong, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This toggles the drop-down arrow icon each time the spinner opens or closes. The icon state
     * is kept apart from dataTypeIndex, so the chosen chart field and unit are not changed.
     */
    private void setTextImage(TextView tv) {
        if (tv == null) return;
        int resId = isDataTypeIconUp ? R.drawable.icon_down : R.drawable.icon_up;
        isDataTypeIconUp = !isDataTypeIconUp;
        try {
            Drawable image = getResources().getDrawable(resId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
            // minimum size first.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv.setCompoundDrawables(null, null, image, null);//设置图片位置，0：左，1：上，2：右，3：下
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The date label opens the date picker; the component tab sets panel 0 and updates visibility.
     */
    public void switchCompontent(View view) {
        if (view.getId() == R.id.sc_date_tv) {
            timeDialog.show();
        } else if (view.getId() == R.id.component) { //组件
            showType = 0;
            isShowComponent();
        }
    }

    /**
     * 显示组件
     */
    private void isShowComponent() {
        // Hides all three markers first, then shows the one matching showType; view3 can only
        // appear for small inverters and otherwise stays GONE.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.GONE);
        if (isSmallInverter) {
            view3.setVisibility(showType == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        view1.setVisibility(showType == 1 ? View.VISIBLE : View.INVISIBLE);
        view2.setVisibility(showType == 2 ? View.VISIBLE : View.INVISIBLE);

        // Exactly one content area is visible per showType: the component layout for 0, the
        // parameter list for 1, the device list for 2.
        componentLayout.setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
        lv.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        collectorListView.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires pull-to-refresh, the seek bar, device-row navigation, the tab buttons, the copy button
     * and the settings popup.
     */
    private void initListener() {
        collectorListView.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pulling down sends the status update request, which is subject to the countdown.
                sendRefreshDevice();
            }

            @Override
            public void onLoadMore() {

            }
        });

        comSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag triggers a query; for example a release at 45000 shows
                // 12:30 and requests the list for the date label plus " 12:30:00".
                componentProgress = seekBar.getProgress();
                comSeekBar.setProgress(componentProgress);
                long timeLong = (componentProgress + componentTimeInterval) * 1000;//毫秒
                localTimeTv.setText(timeMillis2Date(timeLong, 0));
                getComponentList(dateSelectTv.getText().toString() + " " + timeMillis2Date(timeLong, 1));
            }
        });

        // Opens a detail screen for the tapped device, chosen by its device code, and closes this
        // screen afterwards.
        lv.setOnItemClickListener((p, v, postion, r) -> {
            //跳转到设备详情
            Intent intent = new Intent();
            NibainqiBean data = datalist.get(postion);

            if (data == null) {
                CustomToast.longToast(context, R.string.data_error);
                return;
            }

            int devCode = data.getDecvicecode();

            intent.putExtra("devicesn", data.getSn());
            intent.putExtra("devicepn", data.getPn());
            intent.putExtra("devicecode", String.valueOf(devCode));
            intent.putExtra("devicename", data.getName());
            intent.putExtra("deviceaddr", String.valueOf(data.getDeviceaddar()));

            Class<? extends Activity> targetAct = null;
            // Checks run in order, so a code matching more than one test goes to the first
            // matching screen; codes matching none show a toast and open nothing.
            if (Utils.isInverter(devCode) || Utils.isSmallInverter(devCode)) {
                targetAct = InverterInfoAct.class;//逆变器
            } else if (Utils.isCombinerBox(devCode)) {
                targetAct = DeviceBoxesActivity.class;//汇流箱
            } else if (Utils.isEnvMonitor(devCode)) {
                targetAct = MonitorActivity.class;//环境检测仪
            } else if (Utils.isSupplyMeter(devCode)) {//总电表
                targetAct = DianbiaoAct.class;//总电表
            } else if (Utils.isfanggudao(devCode)) {//防孤岛
                targetAct = FanggudaoAct.class;//防孤岛
            } else if (Utils.isEnergyStorage(devCode)) {
                targetAct = EnergyStorageActivity.class;
            } else if (Utils.isCharger(devCode)) {//充电桩
                targetAct = ChargerActivity.class;//充电桩
            } else {
                CustomToast.longToast(context, R.string.device_type_error);
                return;
            }
            intent.setClass(context, targetAct);
            context.startActivity(intent);
            // This screen is closed once the detail screen starts.
            finish();
        });

        backLayout.setOnClickListener(view -> finish());
        //采集器参数
        canshu.setOnClickListener(view -> {
            // Parameters tab: switches to panel 1 with no new request.
            showType = 1;
            isShowComponent();
        });
        //连接设备
        lianjieshbei.setOnClickListener(view -> {
            // Devices tab: shows panel 2 and rebuilds the dialog. An empty list fetches the device
            // map; otherwise index restarts at 0 and the per-device values are fetched again in
            // order.
            showType = 2;
            isShowComponent();
            index = 0;
            dialog = new CustomProgressDialog(context, getResources()
                    .getString(R.string.wanming), R.drawable.frame);
            if (datalist.size() == 0) {
                collectorDeviceMap();
            } else {
                index = 0;
                getgaikuang(0);
            }
        });

        // Copies the pn shown on screen, trimmed, to the system clipboard.
        copyPN.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) AccsClientConfig.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(caijiqipn.getText().toString().trim());
            CustomToast.longToast(context, R.string.copy_success);
        });
        setLay.setOnClickListener(this::showPopupWindow);
        sureTv.setOnClickListener(view -> {
        });
    }


    /**
     * Last URL sent for each kind of request; handler compares msg.what with each field's hashCode
     * to route the reply, so each field must be reassigned before its request is sent.
     */
    private String getCollUrl = "";
    String dianBiaoUrl = "";
    String getjianceyi = "";
    String CollectorDataUrl = "";
    String collectorDeviceMapUrl = "";
    String queryPlantNameUrl = "";
    /**
     * Position in datalist whose reply is expected; advanced in each per-device branch's finally
     * so exactly one device query is pending at a time.
     */
    private int index = 0;
    String gaikuangurl = "";
    /**
     * Seconds left in the refresh lockout, written by the countdown ticks and reset to 60 after a
     * successful refresh. It is declared above countDownTimer because field initialisers run in
     * source order and the timer reads it.
     */
    private long countDownTime = REFRESH_COUNT_DOWN_TIME;//60秒
    /**
     * True when a new refresh may be sent; cleared when a request starts and kept false after
     * success until the countdown ends.
     */
    private boolean isRefreshBtnClick = true;//刷新按钮是否是点击状态


    /**
     * Plain holder for a list of CollectorBean with a getter and setter.
     */
    class Collector {
        List<CollectorBean> collector;

        public List<CollectorBean> getCollector() {
            return collector;
        }

        public void setCollector(List<CollectorBean> collector) {
            this.collector = collector;
        }
    }

    /**
     * Built once with countDownTime × 1000 = 60000 ms and 1000 ms ticks, so each start() runs a
     * fresh 60-second span.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
        @Override
        public void onTick(long miss) {
            // Stores the whole seconds remaining, e.g. 42999 ms becomes 42.
            countDownTime = miss / 1000;
        }

        @Override
        public void onFinish() {
            isRefreshBtnClick = true;
            L.e("倒计时结束，可再次点击");
        }
    };

    /**
     * Sends updateCollectorStatus for this pn. While locked it shows a toast and ends the refresh
     * spinner without a request; on success it starts the 60-second lock and reloads the online
     * device count.
     */
    private void sendRefreshDevice() {
        if (!isRefreshBtnClick) {
            // Picks the toast text from the remaining seconds, which start at 60.
            if (countDownTime <= 60) {
                CustomToast.longToast(context, R.string.collector_refresh_device_setting_often);
            } else {
                CustomToast.longToast(context, R.string.collector_refresh_device_setting);
            }
            collectorListView.setRefreshTime(Utils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            collectorListView.stopRefresh();
            return;
        }

        // Request URL for this pn, completed by ownerVenderFormatUrl before sending; tag(this)
        // groups it with the screen's other tagged requests.
        String url = Misc.printf2Str("&action=updateCollectorStatus&pn=%s", devicepn);
        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<Rsp>() {
                    @Override
                    public void onServerRspSuccess(Rsp response) {
                        // Success keeps refreshing locked and starts the countdown, whose onFinish
                        // opens it again.
                        isRefreshBtnClick = false;
                        countDownTime = REFRESH_COUNT_DOWN_TIME;
                        countDownTimer.start();
                        CustomToast.longToast(context, R.string.collector_refresh_device_data_success);
                        getDeviceList();
                        collectorListView.setRefreshTime(Utils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        collectorListView.stopRefresh();
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        // Server errors open refreshing again; known codes map to a toast message
                        // and unknown codes show nothing. Forbidden and over-limit share one
                        // message.
                        isRefreshBtnClick = true;
                        int ret = -1;
                        switch (response.err) {
                            case ERR_FORBIDDEN:
                            case ERR_OVER_LIMIT:
                                ret = R.string.collector_err_forbidden;
                                break;
                            case ERR_NOT_FOUND_COLLECTOR:
                                ret = R.string.network_set_resp_tip_collector_not_found;
                                break;
                            case ERR_COLLECTOR_OFFLINE:
                                ret = R.string.collector_offline;
                                break;
                            case ERR_TIMEOUT:
                                ret = R.string.collector_err_timeout;
                                break;
                            case ERR_UNSUPPORTED:
                                ret = R.string.collector_err_unsupported;
                                break;
                            case ERR_COLLECTOR_IN_UPGRADE:
                                ret = R.string.collector_err_during_upgrade;
                                break;
                            default:
                                break;
                        }
                        if (ret != -1) {
                            CustomToast.longToast(context, ret);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Further refreshes are blocked while the request is in flight. onError
                        // and a server-side error open them again, while a success keeps them
                        // locked until the timer finishes.
                        isRefreshBtnClick = false;
                    }

                    // Runs after every outcome, so the progress dialog and the pull-to-refresh
                    // spinner always end.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                        if (collectorListView != null) {
                            collectorListView.setRefreshTime(Utils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            collectorListView.stopRefresh();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isRefreshBtnClick = true;
                    }
                });
    }

    /**
     * Queries the status of every device on this logger and writes the counted devices into the
     * online-count row; failures write 0.
     */
    private void getDeviceList() {
        String url = Misc.printf2Str("&action=queryCollectorDevicesStatus&pn=%s", devicepn);
        url = Utils.ownerVenderFormatUrl(context, url);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<CollectorDeviceStatusRsp>() {
                    // Counter kept on the callback object, so each request starts from 0 and the
                    // error paths report 0.
                    int onlineNum = 0;

                    @Override
                    public void onServerRspSuccess(CollectorDeviceStatusRsp rsp) {
                        CollectorDeviceStatusRsp.DatBean datBean = rsp.getDat();
                        if (datBean != null) {
                            List<CollectorDeviceStatusRsp.DatBean.DevBean> dev = datBean.getDev();
                            if (dev != null) {
                                for (int i = 0, size = dev.size(); i < size; i++) {
                                    // A device is counted when its status is anything other than
                                    // 1; for statuses 0, 1, 0 the count is 2.
                                    if (dev.get(i).getStatus() != 1) {
                                        onlineNum++;
                                    }
                                }
                            }
                        }
                        // The count is shown as a string in the online-device row.
                        setOnlineDeviceCount(String.valueOf(onlineNum));
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        setOnlineDeviceCount(String.valueOf(onlineNum));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setOnlineDeviceCount(String.valueOf(onlineNum));
                    }
                });
    }


    //chart数据
    private void getLineChartData(String dateType) {
        // Requests the chosen field for the current device over the whole selected day, from
        // 00:00:00 to 23:59:59, at precision 5, and redraws the chart from the reply.
        String curTime = dateSelectTv.getText().toString();
        String sDate = curTime + " 00:00:00";
        String eDate = curTime + " 23:59:59";

        // Both bounds contain a space, so they are URL-encoded before being placed in the query.
        sDate = Utils.getValueUrlEncode(sDate);
        eDate = Utils.getValueUrlEncode(eDate);

        String encode_sn = Utils.getValueUrlEncode(devSn);
        // Any '+' left by the encoding is turned into %20 so the space between date and time is
        // sent as %20.
        sDate = sDate.replace("+", "%20");
        eDate = eDate.replace("+", "%20");

        // The field value is the description entry of the chosen type; devCode, devAddr, devSn and
        // deviceId come from the most recently selected component.
        String url = Misc.printf2Str("&action=queryDeviceChartFieldDetailData&pn=%s&devcode=%s&sn=%s&devaddr=%s&field=%s&id=%s&precision=5&sdate=%s&edate=%s",
                devicepn, devCode, encode_sn, devAddr, dateType, deviceId, sDate, eDate);
        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get().url(url).build().execute(new DataDetailJsonCallback() {
            @Override
            public void onServerRspSuccess(List<DataDetail.DataDetailBean> datBean, int id) {

                xList.clear();
                yList.clear();

                // An empty successful reply clears the chart, because setLineChartData is called
                // with the cleared lists.
                if (datBean.size() > 0) {
                    // Each point becomes one x label from its key and one y value; values pass
                    // through decimalDeal before parseFloat, and a value that fails to parse
                    // throws out of the callback with the lists partly filled.
                    for (int i = 0, len = datBean.size(); i < len; i++) {
                        DataDetail.DataDetailBean bean = datBean.get(i);
                        String timeX = ChartUtils.getXChartTime(bean.getKey());
                        String value = bean.getVal();
                        xList.add(timeX);
                        yList.add(Float.parseFloat(Utils.decimalDeal(value)));
                    }
                }
                // The unit is read at call time, so a type change made while the request runs
                // labels the data with the newer unit.
                setLineChartData(xList, yList, "", dataTypeListUnit.get(dataTypeIndex));
            }

            @Override
            public void onServerRspException(Rsp response, int id) {
                L.e(Misc.printf2Str("onServerRspException,err=%s,desc=%s",
                        response.err, response.desc));
                // A server error also empties the chart instead of leaving the previous type's
                // curve.
                xList.clear();
                yList.clear();
                setLineChartData(xList, yList, "", dataTypeListUnit.get(dataTypeIndex));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Loads the series into the chart and styles it: no fill, no vertical grid lines, horizontal
     * grid lines with a grid background, no border and four left-axis labels formatted by
     * MyValueFormatter.
     */
    private void setLineChartData(List<String> xList, List<Float> yList, String title, String unit) {
        lineChart.initView(xList, yList, title, unit);
        lineChart.setDrawFilled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        lineChart.setDrawGridBackground(true);
        lineChart.setDrawBorders(false);
        // Passing false lets the chart choose label positions close to four rather than forcing
        // exactly four.
        yAxis.setLabelCount(4, false);
        yAxis.setValueFormatter(new MyValueFormatter(1));
    }

    //微逆列表
    private void getComponentList(String data) {
        // Requests the micro-inverter list for this pn, optionally at a "yyyy-MM-dd HH:mm:ss"
        // time; on success it reselects the current index and reloads the chart for that
        // component.
        String url = "&action=queryCollectorMicroInverse&pn=" + devicepn;
        // A null date, as on the first load, leaves the date parameter out of the request.
        if (data != null) {
            url += "&date=" + Utils.getValueUrlEncode(data);
        }
        // Single-component filter values come from the last click or arrow step.
        if (isQuerySingle) {
            url += "&devcode=" + singleDevCode + "&devaddr=" + singleDevAddress + "&sn=" + singleDevSn;
        }

        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ComponentJsonCallback() {
            @Override
            public void onServerRspSuccess(List<ComponentBean> datBean, int id) {
                // Clearing and notifying first keeps the grid from showing stale rows while the
                // new ones are added.
                componentBeanList.clear();
                componentAdapter.notifyDataSetChanged();
                try {
                    if (datBean.size() > 0) {
                        componentBeanList.addAll(datBean);
                        // Keeps the selection when possible: with componentIndex 5 and a reply of
                        // 3 items the first item is highlighted, though componentIndex itself
                        // stays 5.
                        ComponentBean componentBean = datBean.get(componentIndex < datBean.size() ? componentIndex : 0);
                        componentBean.setChangeBg(true);
                        componentAdapter.notifyDataSetChanged();
                        // The highlighted component becomes the addressed device, so the chart
                        // request below and later device actions target it.
                        devSn = componentBean.getSn();
                        devAddr = String.valueOf(componentBean.getDevaddr());
                        devCode = String.valueOf(componentBean.getDevcode());
                        deviceId = componentBean.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chart reloads even for an empty list, using the previous device identity.
                getLineChartData(dataTypeListDesc.get(dataTypeIndex));
            }

            @Override
            public void onServerRspException(Rsp response, int id) {
                L.e(String.format("err:%s,desc=%s", response.err, response.desc));
                componentBeanList.clear();
                componentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Closes the dialog opened by a component click or date change after any outcome.
                Utils.dismissDialogSilently(dialog);
            }
        });
        // Runs right after the request is queued, not in a callback, so the filter covers exactly
        // one request.
        isQuerySingle = false;
    }

    //查询单个组件数据
    private void querySingleComponentData(String time) {
        // Fetches the parameters of the clicked component at its own date and shows them in a
        // popup; on any failure the popup falls back to the list entry's name and value with zero
        // voltage and current.
        time = Utils.getValueUrlEncode(time);
        String url = Misc.printf2Str("&action=queryCollectorDeviceMicro&pn=%s&devcode=%s&sn=%s&devaddr=%s&id=%s&date=%s",
                devicepn, singleDevCode, singleDevSn, singleDevAddress, singleId, time);
        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Network errors still show a popup, built from the grid entry when componentIndex
                // is within the list.
                if (componentIndex < componentBeanList.size()) {
                    ComponentBean componentBean = componentBeanList.get(componentIndex);
                    showComponentPopupWindow(showView, componentBean.getName(),
                            Utils.decimalDeal(componentBean.getVal()) + " W", "0.0 V", "0.0 A");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Gson maps the whole reply; err 0 means success, any other value uses the
                    // grid-entry fallback.
                    SingleComponentBean singleBean = new Gson().fromJson(response, SingleComponentBean.class);
                    if (singleBean.getErr() == 0) {
                        SingleComponentBean.SingleComponent datBean = singleBean.getDat();
                        String sn = datBean.getSnid();
                        List<SingleComponentBean.Component> par = datBean.getPar();

                        String power = "0.0 W";
                        String voltage = "0.0 V";
                        String electricity = "0.0 A";
                        // Parameters are sorted by name: names containing pv_output_power set
                        // power, names containing pv_voltage set voltage, and every other name
                        // overwrites current, so the last such entry wins. Empty units fall back
                        // to W, V or A.
                        if (par.size() > 0) {
                            for (int i = 0; i < par.size(); i++) {
                                SingleComponentBean.Component component = par.get(i);
                                String unit = component.getUnit();
                                if (component.getPar().contains("pv_output_power")) {
                                    power = Utils.decimalDeal(component.getVal()) + " " + (unit.isEmpty() ? "W" : unit);
                                } else if (component.getPar().contains("pv_voltage")) {
                                    voltage = Utils.decimalDeal(component.getVal()) + " " + (unit.isEmpty() ? "V" : unit);
                                } else {
                                    electricity = Utils.decimalDeal(component.getVal()) + " " + (unit.isEmpty() ? "A" : unit);
                                }
                            }
                        }
                        // The popup title is the serial from the reply, not the list name.
                        showComponentPopupWindow(showView, sn, power, voltage, electricity);
                    } else {
                        if (componentIndex < componentBeanList.size()) {
                            ComponentBean componentBean = componentBeanList.get(componentIndex);
                            showComponentPopupWindow(showView, componentBean.getName(),
                                    Utils.decimalDeal(componentBean.getVal()) + " W", "0.0 V", "0.0 A");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(dialog);
            }
        });

    }

    /**
     * Requests summary values for the device at this position, with one endpoint per device kind.
     * Each reply branch in handler advances index and calls this again, so the devices are fetched
     * one after another until index passes the end.
     */
    private void getgaikuang(final int index) {
        // Stops the chain once every device has been queried; an empty list stops it at once.
        if (index >= datalist.size()) return;
        NibainqiBean bean = datalist.get(index);
        String url;
        String name = bean.getPn();
        int code = bean.getDecvicecode();
        String sn = bean.getSn();
        sn = Utils.getValueUrlEncode(sn);
        int address = bean.getDeviceaddar();
        // Environment monitors ask for wind speed, temperatures and radiation, and use the logger
        // pn directly.
        if (Utils.isEnvMonitor(code)) {
            url = Misc.printf2Str("&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=WIND_SPEED,TEMP,RADIATION,BTEMP",
                    devicepn, code, address, sn);
            getjianceyi = Utils.ownerVenderFormatUrl(context, url);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                    getjianceyi, false, "数据加载中...");
        } else if (Utils.isSupplyMeter(code)) {//总表
            // Supply meters ask only for active power.
            url = Misc.printf2Str("&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=%s",
                    name, code, address, sn, DIAN_BIAO_ACTIVE_POWER);
            dianBiaoUrl = Utils.ownerVenderFormatUrl(context, url);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                    dianBiaoUrl, false, "数据加载中...");
        } else if (Utils.isInverter(code) || Utils.isSmallInverter(code)) {//逆变器和微逆

            // Inverters and micro-inverters ask for today's energy summary; the date is today in
            // "yyyy-MM-dd".
            String date = Utils.DateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
            String dataUrl = Misc.printf2Str("&action=queryDeviceEnergyQuintetOneDay&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
                    name, code, address, sn, date);

            getCollUrl = Utils.ownerVenderFormatUrl(context, dataUrl);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                    getCollUrl, false, "数据加载中...");
        } else {

            // Other device kinds ask for output power and today's and total energy in one
            // comma-separated parameter list.
            url = Misc.printf2Str("&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=%s",
                    name, code, address, sn, OUTPUT_POWER + "," + ENERGY_TODAY + "," + ENERGY_TOTAL);
            gaikuangurl = Utils.ownerVenderFormatUrl(context, url);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                    gaikuangurl, false, "数据加载中...");
        }
    }

    /**
     * Requests the logger's own info; the reply lands in the CollectorDataUrl branch of handler.
     */
    private void getCollectorData() {
        String dataUrl = Misc.printf2Str("&action=webQueryCollectorInfo&pn=%s", devicepn);
        CollectorDataUrl = Utils.ownerVenderFormatUrl(context, dataUrl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                CollectorDataUrl, false, "电站数据加载中...");
    }


    /**
     * Requests the devices attached to this logger; the reply fills datalist and starts the
     * per-device chain.
     */
    private void collectorDeviceMap() {
        String url = Misc.printf2Str("&action=queryCollectorDevicesStatus&pn=%s", devicepn);
        collectorDeviceMapUrl = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                collectorDeviceMapUrl, false, "数据加载中...");
    }

    /**
     * Looks up the plant by id so its name can be shown; called from the logger-info reply.
     */
    private void queryPlantName(int pid) {
        String url = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", pid);
        queryPlantNameUrl = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                queryPlantNameUrl, false, "数据加载中...");
    }

    /**
     * Routes every reply sent with this handler by matching msg.what against the hashCode of each
     * stored URL; the branches are tested in order and at most one runs.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Shows the plant name when desc is ERR_NONE; any other reply leaves the label
            // unchanged.
            if (msg.what == queryPlantNameUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        String name = dat.optString("name");
                        plant.setText(name);
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                // A successful batch-control query opens the Royo control screen; any other desc
                // opens the standard control screen. Both receive pn, code, address and serial
                // joined with '%'.
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devCode + "%" + devAddr + "%" + devSn);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devCode + "%" + devAddr + "%" + devSn);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == collectorDeviceMapUrl.hashCode()) {
                try {
                    // On ERR_NONE each entry of dat.dev becomes a list item with code, address,
                    // serial, alias as the name, and status; the pn is always this logger's.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        JSONArray array = dat.optJSONArray("dev");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject dev = array.optJSONObject(i);
                            NibainqiBean nibainqiBean = new NibainqiBean();

                            int code = dev.optInt("devcode");
                            int address = dev.optInt("devaddr");
                            String sn = dev.optString("sn");
                            String name = dev.optString("alias");
                            nibainqiBean.setDecvicecode(code);
                            nibainqiBean.setDeviceaddar(address);
                            nibainqiBean.setSn(sn);
                            nibainqiBean.setPn(devicepn);
                            nibainqiBean.setName(name);

                            int status = dev.optInt("status");
                            nibainqiBean.setStatus(status);
                            // Items are appended, so callers clear datalist before asking again;
                            // the devices tab only asks when the list is empty, and replaceLogger
                            // clears it first.
                            datalist.add(nibainqiBean);
                        }
                    } else {
                        // ERR_NO_DEVICE replaces the list with the no-device message; other errors
                        // show the server's message as a toast.
                        if (object.optString("desc").equals("ERR_NO_DEVICE")) {
                            noDataTipsTv.setText(R.string.no_device);
                            noDataTipsTv.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        } else {
                            CustomToast.longToast(context, Utils.getErrMsg(context, object));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (datalist.size() > 0) {
                        // Starts the per-device chain at the current index once the list has
                        // entries.
                        getgaikuang(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }

            } else if (msg.what == gaikuangurl.hashCode()) {
                try {
                    // Reply for the generic device kinds: reads output power and today's and total
                    // energy, defaulting each to "0.0"; any error writes "0.0" to all three.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        JSONObject par = dat.optJSONObject("parameter");
                        // Keys in the parameter object are the lower-case forms of the names sent,
                        // e.g. OUTPUT_POWER is read as output_power.
                        String OUTPUT_POWER_Value = par.optString(OUTPUT_POWER.toLowerCase(), "0.0");
                        String ENERGY_TODAY_Value = par.optString(ENERGY_TODAY.toLowerCase(), "0.0");
                        String ENERGY_TOTAL_Value = par.optString(ENERGY_TOTAL.toLowerCase(), "0.0");
                        datalist.get(index).setSimperpower(OUTPUT_POWER_Value);
                        datalist.get(index).setDayfdl(ENERGY_TODAY_Value);
                        datalist.get(index).setTotalfdl(ENERGY_TOTAL_Value);
                    } else {
                        datalist.get(index).setDayfdl("0.0");
                        datalist.get(index).setTotalfdl("0.0");
                        datalist.get(index).setSimperpower("0.0");
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block advances and requests the next device even when parsing
                    // fails, so one bad reply does not stop the chain.
                    index++;
                    getgaikuang(index);
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == getjianceyi.hashCode()) {    //get参数 请求环境检测仪
                try {
                    // Environment monitor reply: wind speed in m/s, ambient and back-plate
                    // temperature in ℃, and radiation in kW/m², placed in the item's power, today
                    // and total slots plus dataParam.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        JSONObject par = dat.optJSONObject("parameter");
                        String s1_WIND_SPEED = Utils.decimalDeal(par.optString("wind_speed")) + "m/s";
                        String s2_TEMP = Utils.decimalDeal(par.optString("temp")) + "℃";
                        String s3_BTEMP = Utils.decimalDeal(par.optString("btemp")) + "℃";
                        String radiation = par.optString("radiation");
                        String s4_RADIATION = TextUtils.isEmpty(radiation) ? "0.0" : radiation;
                        // Empty radiation becomes "0.0" before parsing; other text that is not a
                        // number throws and leaves this item's values unchanged.
                        float radiation_f = Float.parseFloat(s4_RADIATION);
                        L.e("风速：" + s1_WIND_SPEED + "，日照：" + radiation_f + "----环境温度：" + s2_TEMP + "----,背板温度：" + s3_BTEMP);
                        datalist.get(index).setSimperpower(s1_WIND_SPEED);
                        // The float is turned back into text and passed through decimalDeal before
                        // the unit is appended.
                        datalist.get(index).setDayfdl(Utils.decimalDeal(radiation_f + "") + "kW/m²");
                        datalist.get(index).setTotalfdl(s2_TEMP);
                        datalist.get(index).setDataParam(s3_BTEMP);
                    } else {
                        datalist.get(index).setDayfdl("0.0kW/m²");
                        datalist.get(index).setTotalfdl("0.0℃");
                        datalist.get(index).setSimperpower("0.0m/s");
                        datalist.get(index).setDataParam("0.0℃");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    index++;
                    getgaikuang(index);
                    adapter.notifyDataSetChanged();
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == dianBiaoUrl.hashCode()) { //总电表
                try {
                    // Supply meter reply: only the power slot is set, from active_power, or "0.0"
                    // on an error.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        JSONObject par = dat.optJSONObject("parameter");
                        String dianBiaoPower = par.optString(DIAN_BIAO_ACTIVE_POWER.toLowerCase());
                        datalist.get(index).setSimperpower(dianBiaoPower);
                    } else {
                        datalist.get(index).setSimperpower("0.0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    index++;
                    getgaikuang(index);
                    adapter.notifyDataSetChanged();
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == getCollUrl.hashCode()) {
                try {
                    // Inverter reply: outputPower, energyToday and energyTotal fill the three
                    // slots; an error writes "0.0" to them and to dataParam.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        String current = dat.optString("outputPower");
                        String day = dat.optString("energyToday");
                        String alldata = dat.optString("energyTotal");
                        datalist.get(index).setSimperpower(current);
                        datalist.get(index).setDayfdl(day);
                        datalist.get(index).setTotalfdl(alldata);

                    } else {
                        datalist.get(index).setDayfdl("0.0");
                        datalist.get(index).setTotalfdl("0.0");
                        datalist.get(index).setSimperpower("0.0");
                        datalist.get(index).setDataParam("0.0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    index++;
                    getgaikuang(index);
                    Utils.dismissDialogSilently(dialog);
                    adapter.notifyDataSetChanged();
                }

            } else if (msg.what == CollectorDataUrl.hashCode()) {
                //采集器基本信息
                try {
                    // Logger info reply: parses dat with Gson and uses the first collector entry
                    // for the name, picture, parameter rows and plant lookup.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        String dat = object.optString("dat");
                        CollectorInfoRsp.DatBean datBean = new Gson().fromJson(dat, CollectorInfoRsp.DatBean.class);
                        if (datBean != null) {
                            List<CollectorBean> datBeanCollector = datBean.getCollector();
                            // A return inside try still runs the finally below, so the dialog
                            // closes and the online count is requested even without collector
                            // data.
                            if (datBeanCollector == null || datBeanCollector.size() <= 0) return;
                            CollectorBean bean = datBeanCollector.get(0);
                            if (bean == null) return;
                            String alias = bean.getAlias();
                            // Without an alias the pn is shown as the name and also passed as the
                            // alias row.
                            if (alias == null || TextUtils.isEmpty(alias)) {
                                alias = bean.getPn();
                                caijiqiname.setText(alias);
                            } else {
                                caijiqiname.setText(alias);
                            }

                            imageUrl = bean.getDevicePicture();
                            if (TextUtils.isEmpty(imageUrl))
                                imgageIv.setImageResource(Utils.pn2CollectorPic(devicepn, true));
                            else
                                Glide.with(context).load(imageUrl).into(imgageIv);

                            // The alias decided above fills row 3, the same row onActivityResult
                            // updates after a rename.
                            setCollectorInfoListData(bean, alias);

                            // Chains the plant-name query from this logger's plant id.
                            queryPlantName(bean.getPid());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The online-count query runs after every logger-info reply, successful or
                    // not.
                    Utils.dismissDialog(dialog);
                    getDeviceList();
                }
            }

            // Runs after any branch except a return from inside a try, so replies with no matching
            // URL also close the dialog.
            Utils.dismissDialogSilently(dialog);
        }

    };

    /**
     * URL of the last batch-control query, used by handler to route its reply.
     */
    private String queryDeviceHaveBatchCtrlUrl = "";

    String restartUrl = "";
    private EAlertDialog restartDialog;

    String deleteDeviceUrl = "";
    /**
     * Values of dat.ret in a restart reply: restarted, command sent, or sending failed; any other
     * value shows nothing.
     */
    private final static int COLLECTOR_RESET_SUCCESS = 0;
    private final static int COLLECTOR_RESET_SEND_SUCCESS = 1;
    private final static int COLLECTOR_RESET_FAILED = 2;
    /**
     * Server error codes compared with Rsp.err in the refresh request's error handler.
     */
    private final static int ERR_TIMEOUT = 2;
    private final static int ERR_FORBIDDEN = 8;
    private final static int ERR_UNSUPPORTED = 9;
    private final static int ERR_OVER_LIMIT = 13;
    private final static int ERR_NOT_FOUND_COLLECTOR = 257;
    private final static int ERR_COLLECTOR_OFFLINE = 263;
    private final static int ERR_COLLECTOR_IN_UPGRADE = 1043;
    /**
     * Routes the delete and restart replies, matched by their URL hash like handler.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                // A successful delete tells other screens through EventBus, shows a toast and
                // closes this screen after one second; errors show the server's message.
                if (msg.what == deleteDeviceUrl.hashCode()) {
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.optString("desc").equals("ERR_NONE")) {
                            EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                            CustomToast.longToast(context, R.string.delete_success);
                            // Closing is delayed 1000 ms, letting the success toast appear before
                            // the screen goes away.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            CustomToast.longToast(context, Utils.getErrMsg(context, object));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == restartUrl.hashCode()) {
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.optString("desc").equals("ERR_NONE")) {
                            JSONObject dat = object.optJSONObject("dat");
                            // The restart outcome is in dat.ret, read only when desc is ERR_NONE.
                            int isSuccess = dat.optInt("ret");
                            if (isSuccess == COLLECTOR_RESET_SUCCESS) {
                                CustomToast.longToast(context, R.string.collector_reset_succ);
                            } else if (isSuccess == COLLECTOR_RESET_SEND_SUCCESS) {
                                CustomToast.longToast(context, R.string.collector_reset_send_succ);
                            } else if (isSuccess == COLLECTOR_RESET_FAILED) {
                                CustomToast.longToast(context, R.string.collector_reset_send_failed);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the settings popup the first time it is needed and reuses it after that; each
     * callback starts one action using the current device fields.
     */
    private void showPopupWindow(View view) {
        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingCollectorWindow(context,
                    true, true, new SettingCollectorWindow.SettingOnClickListener() {
                @Override
                public void updateAlias() {
                    // The rename screen returns its result to onActivityResult under
                    // REQUEST_CODE_EDIT_ALIAS, with the current name passed in.
                    Intent intent = new Intent(CollectorActivity.this, EditCollectorAliasAct.class);
                    intent.putExtra("com.calmeto.smartclient.activitys.EditCollectorAliasAct.EXTRA_PN", devicepn);
                    String deviceName = caijiqiname.getText().toString().trim();
                    L.e("debug", "设备别名：" + deviceName);
                    intent.putExtra("devicename", deviceName);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
                }

                @Override
                public void deleteDevice() {
                    String del_collector = context.getResources().getString(R.string.delet_collector);
                    String collector_warmtime = context.getResources().getString(R.string.delet_info_collector);
                    // Asks for confirmation before sending the delete request; the dialog closes
                    // after the request is queued.
                    deleteDialog = new EAlertDialog.Builder(context)
                            .setTitle(del_collector).setMessage(collector_warmtime)
                            .setPositiveButton(view -> {
                                requestDeleteDevice();
                                deleteDialog.dismiss();
                            }).setNegativeButton(view -> deleteDialog.dismiss()).create();
                    deleteDialog.show();
                }

                @Override
                public void debugDevice() {
                    // The debug screen receives pn, address and serial joined with '%' plus a
                    // device-type flag of true.
                    String message = devicepn + "%" + devAddr + "%" + devSn;
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    bundle.putBoolean("deviceType", true);
                    Intent intent = new Intent(context, DatatiaoshiAct.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void restartDevice() {
                    startRestartDevice();
                }

                @Override
                public void controlDevice() {
                    // Asks whether the device supports batch control; handler's reply branch
                    // decides which control screen to open.
                    String encode_sn = Utils.getValueUrlEncode(devSn);
                    String url = Misc.printf2Str("&action=queryDeviceHaveBatchCtrl&pn=%s&devcode=%s&sn=%s&devaddr=%s",
                            devicepn, devCode, encode_sn, devAddr);
                    queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, url);
                    NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                            queryDeviceHaveBatchCtrlUrl, false, "数据加载中...");
                }

                @Override
                public void firmwareUpdate() {
                    Intent intent = new Intent(CollectorActivity.this, FirmwareListActivity.class);
                    intent.putExtra("devicepn", devicepn);
                    intent.putExtra("update_target", 0);
                    startActivity(intent);
                }

                @Override
                public void replaceDataLogger() {
                    // Passes the current identity, possibly that of the last selected component,
                    // and the plant id to the replacement screen.
                    Intent intent = new Intent(context, ReplaceDataLoggerActivity.class);
                    L.e(String.format("pn:%s,sn:%s,deviceCode:%s,deviceAddress:%s", devicepn, devSn, devCode, devAddr));
                    intent.putExtra("devicesn", devSn);
                    intent.putExtra("devicepn", devicepn);
                    intent.putExtra("devicecode", devCode);
                    intent.putExtra("deviceaddr", devAddr);
                    intent.putExtra("plantId", plantId);
                    startActivity(intent);
                }
            });
        }

        // Shown below the tapped settings view each time.
        settingPopupWindow.showAsDropDown(view);
    }

    /**
     * Shows a confirmation dialog; confirming sends the restart only when the account passes the
     * permission check.
     */
    private void startRestartDevice() {
        String restart_collector = context.getResources().getString(R.string.reset_collector_title);
        String collector_warmtime = context.getResources().getString(R.string.reset_collector_msg);
        restartDialog = new EAlertDialog.Builder(context)
                .setTitle(restart_collector).setMessage(collector_warmtime)
                .setPositiveButton(view -> {
                    // Without permission a toast is shown and the dialog stays open.
                    if (!Utils.checkAccountNoPermission(context)) {
                        CustomToast.shortToast(context, R.string.account_no_permission);
                        return;
                    }

                    // The dialog is closed once before the request and once after; both dismiss
                    // calls refer to the same dialog.
                    Utils.dismissDialogSilently(restartDialog);
                    restartCollector();
                    restartDialog.dismiss();
                }).setNegativeButton(view -> restartDialog.dismiss()).create();
        restartDialog.show();
    }

    /**
     * Sends the restart request for this pn through handler2.
     */
    private void restartCollector() {//重启采集器
        String url = Misc.printf2Str("&action=restartCollector&pn=%s", devicepn);
        restartUrl = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2,
                restartUrl, false, "电站数据加载中...");
    }

    /**
     * Sends the delete request for this pn through handler2; handler2 closes the screen on
     * success.
     */
    private void requestDeleteDevice() {//删除采集器
        String url = Misc.printf2Str("&action=delCollectorFromPlant&pn=%s", devicepn);
        deleteDeviceUrl = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2,
                deleteDeviceUrl, false, "电站数据加载中...");
    }

    /**
     * After a successful rename, notifies other screens, shows the new alias, or an empty string
     * if none came back, and writes it into row 3 of the parameter list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_ALIAS) {
            if (RESULT_OK == resultCode) {
                if (data == null) {
                    return;
                }
                EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                String collectorAlias = data.getStringExtra("com.calmeto.smartclient.activitys.EditCollectorAliasAct.EXTRA_ALIAS");
                if (collectorAlias == null) {
                    collectorAlias = "";
                }
                caijiqiname.setText(collectorAlias);
                // Row 3 holds the alias, matching COLLECTOR_INFO_NAME; the size check keeps a
                // shorter list from being indexed.
                if (collectorBeanList != null && collectorBeanList.size() > 3) {
                    collectorBeanList.get(3).setValue(collectorAlias);
                    collectorInfoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns today's local 00:00:00 in epoch milliseconds when index is 0, and 23:59:59 for any
     * other value; a parse failure returns 0.
     */
    private static long getTimeMillis(int index) {
        String dayBegin = "";
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        dayBegin = fmt.format(new Date()); //当前日期
        if (index == 0) {
            dayBegin = String.format("%s%s", dayBegin, " 00:00:00");
        } else {
            dayBegin = String.format("%s%s", dayBegin, " 23:59:59");
        }
        System.out.println(dayBegin);

        // 设置时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 开始或结束的时间戳
        long timeBegin = 0;
        try {
            // Parsing uses the default time zone, so the result is midnight in local time.
            timeBegin = format.parse(dayBegin).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeBegin;
    }

    /**
     * Formats epoch milliseconds: flag 0 gives "HH:mm", flag 1 gives "HH:mm:00" for queries, any
     * other flag gives an unpadded date and time, where 9:07:02 becomes "9:7:2".
     */
    private static String timeMillis2Date(long timeMillis, int flag) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Date date = new Date(timeMillis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Flag 1 drops the seconds and appends ":00", so 10:40:37 is sent as "10:40:00".
        if (flag == 0) {
            return format.format(date);
        } else if (flag == 1) {
            return format.format(date) + ":00";
        } else {
            return String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, minute, second);
        }
    }

    /**
     * Writes the online count into row 10, the row matching COLLECTOR_INFO_ONLINE_DEVICE; shorter
     * lists are left unchanged.
     */
    private void setOnlineDeviceCount(String count) {
        L.e(String.format("setOnlineDeviceCount  list size :%s", collectorBeanList != null ? collectorBeanList.size() : 0));
        if (collectorBeanList != null && collectorBeanList.size() > 10) {
            collectorBeanList.get(10).setValue(count);
            L.e("setOnlineDeviceCount  online count:" + collectorBeanList.get(10).getValue());
            collectorInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills every row of the parameter list from the collector bean, in the row order of
     * collector_info_list, and redraws the list.
     */
    private void setCollectorInfoListData(CollectorBean bean, String alias) {
        if (bean == null) return;

        List<String> cellDataList = new ArrayList<>(collectorBeanList.size());
        cellDataList.add("");
        cellDataList.add(bean.getDescx());
        cellDataList.add(bean.getPn());
        cellDataList.add(alias);
        // Status picks a label from collectorStatusList by position, so only 0 to 4 are accepted;
        // other values throw, and handler's catch leaves the rows unfilled.
        cellDataList.add(context.getResources().getString(collectorStatusList[bean.getStatus()]));
        cellDataList.add(bean.getSignalVal());
        // Only the part before the first '-' is kept, so "9600-8-N-1" is shown as "9600bps"; an
        // empty value shows "--".
        cellDataList.add(TextUtils.isEmpty(bean.getBaudrate()) ? "--" : ((bean.getBaudrate().split("-")[0]) + "bps"));
        cellDataList.add(bean.getFireware());
        cellDataList.add(String.valueOf(bean.getMaxLoad()));
        cellDataList.add(String.valueOf(bean.getLoad()));

        // Rows 10 and 11 start empty: 10 is filled later by setOnlineDeviceCount and 11 is a
        // header.
        cellDataList.add("");
        cellDataList.add("");
        cellDataList.add(bean.getDatFetch() + "s");
        cellDataList.add(bean.getMaxDatFetch() + "s");

        cellDataList.add("");
        cellDataList.add(bean.getGprsAdate());
        cellDataList.add(bean.getGprsEdate());

        // Row i takes entry i of the 17 values built above, so header rows 0, 11 and 14 get the
        // empty strings.
        for (int i = 0, len = collectorBeanList.size(); i < len; i++) {
            collectorBeanList.get(i).setValue(cellDataList.get(i));
        }
        collectorInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Status labels by position: indices 0 to 4 of the status value.
     */
    private int[] collectorStatusList = {R.string.status_zc, R.string.status_lx,
            R.string.status_gz, R.string.status_standy, R.string.status_gaojin};

    /**
     * Parameter names requested by getgaikuang; handler reads them back in lower case.
     */
    private final static String OUTPUT_POWER = "OUTPUT_POWER";
    private final static String ENERGY_TODAY = "ENERGY_TODAY";
    private final static String ENERGY_TOTAL = "ENERGY_TOTAL";
    private final static String DIAN_BIAO_ACTIVE_POWER = "ACTIVE_POWER";

    /**
     * Row positions for the alias and the online count, matching the literal indexes used in
     * onActivityResult and setOnlineDeviceCount.
     */
    private final static int COLLECTOR_INFO_NAME = 3;
    private final static int COLLECTOR_INFO_ONLINE_DEVICE = 10;


    /**
     * Builds a new popup on each call with the component's code, power, voltage and current,
     * anchors it to the component grid, and closes it when the content is tapped; focus and
     * outside taps are enabled so a tap outside also closes it.
     */
    private void showComponentPopupWindow(View view, String code, String power, String voltage, String electricity) {
        L.e("");
        mCirclePop = EasyPopup.create().setContentView(this, R.layout.component_popupwindow_layout)
                .setFocusAndOutsideEnable(true).apply();
        TextView componentCodeTb = (TextView) mCirclePop.findViewById(R.id.component_code_text_tv);
        TextView componentPowerTb = (TextView) mCirclePop.findViewById(R.id.component_power_text_tv);
        TextView componentVoltageTb = (TextView) mCirclePop.findViewById(R.id.component_voltage_text_tv);
        TextView componentElectriTb = (TextView) mCirclePop.findViewById(R.id.component_electri_text_tv);
        componentCodeTb.setText(code);
        componentPowerTb.setText(power);
        componentVoltageTb.setText(voltage);
        componentElectriTb.setText(electricity);
        mCirclePop.showAtAnchorView(recyclerView, 0, 0, 0, 0);
        // A tap anywhere on the content closes the popup.
        mCirclePop.getContentView().setOnClickListener(v -> mCirclePop.dismiss());
    }

    private SettingCollectorWindow settingPopupWindow;
    private EAlertDialog deleteDialog;

    /**
     * When the logger is replaced elsewhere, shows the new pn, adopts it as devicepn and reloads
     * the current panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent messageEvent) {
        if ("DATA_LOGGER_REPLACE".equals(messageEvent.getMessage())) {
            caijiqipn.setText(messageEvent.getData());
            devicepn = messageEvent.getData();//替换pn
            // On the devices panel the list is cleared and refetched from index 0; on any other
            // panel only the logger info is requested again.
            if (showType == 2) {
                index = 0;
                datalist.clear();
                collectorDeviceMap();
            } else {
                getCollectorData();
            }
        }
    }
}
