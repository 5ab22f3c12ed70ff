/*
 * Shows one device's readings for a chosen day in two tabs: a line chart of one selectable field,
 * and a paged detail list stepped with a seek bar and arrow buttons. Startup loads the list of
 * chartable fields, and that reply picks the first field and requests today's chart. The detail
 * tab loads all pages of a day in one request and then pages through them locally. Requests sent
 * through NetWorkUtil come back to one Handler that tells replies apart by the hash of the stored
 * request URL, while the detail query uses an OkHttp callback. One Calendar is shared by both
 * tabs, and getTime writes its date into both date labels, so stepping a day in one tab also moves
 * the other.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddMeterActivity;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.activitys.SelectParametersActivity;
import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;
import com.calmeto.smartclient.adapter.QuickAdapter;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.DataDetailBeanRsp;
import com.calmeto.smartclient.bean.DataDetailHistoryBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceEnergyBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingPopupWindow;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.custom.chart.EChartLayout;
import com.calmeto.smartclient.eneity.Rsp;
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taobao.accs.AccsClientConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

//电表详情类
public class DianbiaoAct extends BaseActivity {
    private RelativeLayout backLay;
    private TextView datatimeTv;
    private TextView noData;
    /**
     * Set to this activity in initView and used for dialogs, toasts and intents.
     */
    private Context context;
    private SeekBar seekbar;
    private ImageView last, next;
    private QuickAdapter dataDetailAdapter;
    private RecyclerView meterDataDetailRv;
    private RelativeLayout leftView, rightView;
    private TextView nibainqinameTv;
    private EditText nameEdt;
    private TextView sureTv;
    private RelativeLayout setLay, rightLayTv;
    private ImageView ivSetting, copyPN;
    private TextView pn, edpowerTv;
    private TextView deviceName2, devicePn2;
    private TextView timeTv;
    private TextView updateTime;
    private ImageView left;
    private ImageView right, setParamIv;
    private LinearLayout setParamLl;
    private TextView dataTv;
    private TextView leftTimeTv;
    private TextView leftLayTv;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private View view1;
    private View view2;
    private ImageView rightIv;
    private ImageView leftIv;
    private TextView timeLeftTv;
    private PieChart pieChart;
    /**
     * 电表设备数据
     */
    private List<Databean> shujumx = new ArrayList<>();
    /**
     * Day shared by both tabs; getTime, the date picker and the arrow buttons move it.
     */
    private Calendar calendar = null;
    /**
     * Read from the shared preference key deviceindex in initView; EdDevicename uses it as a
     * position in Utils.dianbiao.
     */
    private int index = 0;
    /**
     * Page number sent by getData and shown, plus one, by the paging reply's label.
     */
    int progress = 0;
    int total = 0;
    private String devicesn = "";
    private String devicepn = "";
    private String devicecode = "";
    private String devicename = "";
    private String deviceaddr = "";
    /**
     * 0-based position of the page shown from pageList; dataDetailTotal is the page count from the
     * last successful detail load.
     */
    private int dataDetailIndex = 0;
    private int dataDetailTotal = 0;
    /**
     * Rows shown by dataDetailAdapter; it is cleared and refilled in place, never replaced.
     */
    private List<DataDetailHistoryBean.DataDetail> dataList = new ArrayList<>();
    private List<Databean> simpleshuju = new ArrayList<>();
    float edpowers = 0.0F;
    float simpleppowers = 0.0F;

    /**
     * Pages from the last successful detail load; it stays null until a load succeeds, and
     * setDataDetailByIndex checks for that.
     */
    private DataDetailHistoryBean pageList;
    /**
     * Request code matched in onActivityResult for the alias screen.
     */
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;
    /**
     * Single receiver for replies to requests sent through NetWorkUtil. Each branch compares
     * msg.what with the hashCode of a stored request URL field, so that field must still hold the
     * URL of its request when the reply arrives. The Handler is created on the main thread, so its
     * branches may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Paging reply for getData: the title array describes the columns and the first row's
            // field array holds the values in the same order; starting the loop at 1 skips column
            // 0.
            if (msg.what == dataurl.hashCode()) {
                try {
                    shujumx.clear();
                    String message = msg.obj.toString();
                    JSONObject object = new JSONObject(message);
                    String desc = object.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        JSONArray data = dat.optJSONArray("title");
                        String str = dat.optString("total");

                        // total is the page count, and the seek bar range and label follow from
                        // it; for example, total 24 with progress 0 gives max 23 and the label
                        // "1/24". A non-numeric total throws here and is caught below.
                        total = Integer.parseInt(str);
                        JSONArray message1 = dat.optJSONArray("row").optJSONObject(0).optJSONArray("field");
                        seekbar.setMax( total-1);
                        datatimeTv.setText((progress+1) + "/" + total);
                        for (int i = 1; i < data.length(); i++) {
                            JSONObject jsonObject1 = data.getJSONObject(i);
                            Databean databean = new Databean();
                            String unit = jsonObject1.optString("unit");
                            if ("kWh".equals(unit)) {
                                unit = "";
                            } else if ("kW".equals(unit)) {
                                unit = "";
                            }
                            // The title is labelled with the raw unit from the reply, so a title
                            // "P" with unit "kW" becomes "P(kW)"; an empty unit leaves the title
                            // bare.
                            String unitBefore = jsonObject1.optString("unit");
                            if (!TextUtils.isEmpty(unitBefore)) {
                                databean.setTitle(jsonObject1.optString("title") + "(" + unitBefore + ")");
                            } else {
                                databean.setTitle(jsonObject1.optString("title"));
                            }
                            databean.setMessage(message1.getString(i));
                            shujumx.add(databean);
                        }

                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block dismisses the progress dialog whether parsing succeeded or
                    // threw.
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                try {
                    String message = msg.obj.toString();
                    JSONObject object = new JSONObject(message);
                    String desc = object.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS", devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn);
                        startActivity(intent);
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
                    String message = msg.obj.toString();
                    JSONObject object = new JSONObject(message);
                    String desc = object.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONArray array = object.optJSONArray("dat");
                        // Cleared before filling so that a repeated reply does not duplicate
                        // entries in the list the spinner popup was built on.
                        paramList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            Popbean popbean = new Popbean();
                            popbean.setName(array.optJSONObject(i).optString("e1"));
                            popbean.setIndex(array.optJSONObject(i).optString("e0"));
                            popbean.setUnit(array.optJSONObject(i).optString("e3"));
                            paramList.add(popbean);
                        }
                        // The first field becomes the shown choice and matches paramIndex, which
                        // starts at 0; the chart for today is then requested with that field.
                        paramType.setText(array.optJSONObject(0).optString("e1"));
                        queryDeviceDataByFilter(0);
                    } else {
                        //显示错误信息
                        CustomToast.longToast(context, Utils.getErrMsg(context, object));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == eddeviceurl.hashCode()) {
                try {
                    String message = msg.obj.toString();
                    JSONObject object = new JSONObject(message);
                    String desc = object.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        nibainqinameTv.setVisibility(View.VISIBLE);
                        String content = nameEdt.getText().toString();
                        nibainqinameTv.setText(content);
                        nameEdt.setVisibility(View.GONE);
                        ivSetting.setVisibility(View.VISIBLE);
                        sureTv.setVisibility(View.GONE);
                    } else {
                        // ERR_NOT_FOUND_DEVICE gets its own toast message.
                        if (object.optString("desc").equals("ERR_NOT_FOUND_DEVICE")) {
                            CustomToast.longToast(context, R.string.no_device);
                        } else {
                            Utils.getErrMsg(context, object);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == deleturl.hashCode()) {
                try {
                    String message = msg.obj.toString();
                    JSONObject object = new JSONObject(message);
                    if (object.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.success);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryDeviceDataByFilterUrl.hashCode()) {
                try {
                    x.clear();
                    y.clear();
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String desc = object.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        L.e("Data", object.optJSONArray("dat").toString());
                        for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
                            JSONObject o = object.optJSONArray("dat").optJSONObject(i);
                            // val is parsed with Float.valueOf; a non-numeric value throws, the
                            // catch leaves the lists as filled so far, and the chart is not
                            // redrawn.
                            Float val = Float.valueOf(o.optString("val"));
                            String xTime = o.optString("key");
                            // The raw key becomes an axis label through ChartUtils.getXChartTime
                            // before it is stored.
                            xTime = ChartUtils.getXChartTime(xTime);
                            x.add(xTime);
                            y.add(val);
                        }
                        // Collections.min throws on an empty list, so a successful but empty day
                        // takes a minimum of zero and still redraws. The zero-based axis is
                        // used only when every value is non-negative.
                        float min = y.isEmpty() ? 0.0F : Collections.min(y);
                        L.e("huhirgdjfo", "min=======" + min);
                        if (min >= 0.0) {
                            isShowYAxis = true;
                        } else {
                            isShowYAxis = false;
                        }
                    } else {
                        // A failed reply still reaches the draw below, with the cleared lists and
                        // the zero-based axis, so the previous field's line is not left on screen.
                        isShowYAxis = true;
                    }
                    // paramIndex must lie inside paramList here; the axis title and both draw
                    // calls use the selected field's unit.
                    String unit = paramList.get(paramIndex).getUnit();
                    chartLayout.setVerticalAxis(unit);
                    // For example, values 0.5, 2.1 and 3.0 give a minimum of 0.5 and the
                    // zero-based draw, while a single value of -1.2 switches to setLineChartData.
                    if (isShowYAxis) {
                        chartLayout.setLineChartDataZero(x, y, "", unit);
                    } else {
                        chartLayout.setLineChartData(x, y, "", unit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }

            }
            // Runs after every message, matched or not, so the dialog is also closed after the
            // control-capability branch, which has no finally of its own.
            Utils.dismissDialogSilently(dialog);
        }
    };

    /**
     * Registers with EventBus only after initView, so the reload event finds calendar and the
     * views already set up; the matching unregister is in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dianbiao_main);
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Created by showPopupWindow on first use and reused afterwards.
     */
    private SettingPopupWindow settingPopupWindow;
    /**
     * Holds the URL-encoded date last sent by queryDeviceDataDetail; it is passed to
     * SelectParametersActivity as select_date.
     */
    private String selectDate;

    /**
     * Reads the device identity from the intent, binds the views, puts today's date in the date
     * labels and starts the field list request. Listeners are attached last, once every view field
     * is bound.
     */
    private void initView() {
        context = this;
        calendar = Calendar.getInstance();
        dialog = new CustomProgressDialog(this, context.getResources().getString(R.string.wanming), R.drawable.frame);
        Intent intent = getIntent();
        // Absent extras become null rather than keeping the empty defaults, because getStringExtra
        // returns null for a missing key.
        if (intent != null) {
            devicesn = intent.getStringExtra("devicesn");
            devicepn = intent.getStringExtra("devicepn");
            devicecode = intent.getStringExtra("devicecode");
            devicename = intent.getStringExtra("devicename");
            deviceaddr = intent.getStringExtra("deviceaddr");
        }
        leftView = (RelativeLayout) findViewById(R.id.leftview);
        rightView = (RelativeLayout) findViewById(R.id.rightview);
        seekbar = (SeekBar) findViewById(R.id.seekbar_def);
        last = (ImageView) findViewById(R.id.last);
        next = (ImageView) findViewById(R.id.next);
        datatimeTv = (TextView) findViewById(R.id.datatimetv);
        nameEdt = (EditText) findViewById(R.id.name_edt);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        setLay = (RelativeLayout) findViewById(R.id.set_lay);
        copyPN = (ImageView) findViewById(R.id.copyIv);
        index = SharedPreferencesUtils.getsum(context, "deviceindex");

        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        noData = (TextView) findViewById(R.id.nodata);

        nibainqinameTv = (TextView) findViewById(R.id.nibainqinametv);
        pn = (TextView) findViewById(R.id.pn);
        edpowerTv = (TextView) findViewById(R.id.edpower_tv);
        timeTv = (TextView) findViewById(R.id.timetv);

        left = (ImageView) findViewById(R.id.tolastday);
        right = (ImageView) findViewById(R.id.right);
        meterDataDetailRv = (RecyclerView) findViewById(R.id.meter_data_detail_rv);
        setParamIv = (ImageView) findViewById(R.id.img_end_icon);
        setParamLl = (LinearLayout) findViewById(R.id.setParamLl);
        dataTv = (TextView) findViewById(R.id.tv_data_name);
        leftTimeTv = (TextView) findViewById(R.id.time);
        leftLayTv = (TextView) findViewById(R.id.canshu);
        rightLayTv = (RelativeLayout) findViewById(R.id.lianjieshbei);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_lay);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        rightIv = (ImageView) findViewById(R.id.right_chart);
        leftIv = (ImageView) findViewById(R.id.left_chart);
        // R.id.time is also bound to leftTimeTv above, so both fields refer to the same chart date
        // label.
        timeLeftTv = (TextView) findViewById(R.id.time);
        updateTime = (TextView) findViewById(R.id.udata_time);
        // Adapter backed by dataList. The list is changed in place and then notifyDataSetChanged
        // is called, so the adapter and the activity must share this one list instance.
        dataDetailAdapter = new QuickAdapter<DataDetailHistoryBean.DataDetail>(dataList) {

            @Override
            public int getLayoutId(int position) {
                return R.layout.device_data_detail_item_layout;
            }

            // Binds one detail entry's title and value; if binding throws, the error is printed
            // and that row keeps its previous text.
            @Override
            public void convert(VH holder, DataDetailHistoryBean.DataDetail data, int position) {
                try {
                    String title = data.getTitle();
                    String message = data.getValue();
                    holder.setText(R.id.item_title, title);
                    holder.setText(R.id.item_message, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(context);
        meterDataDetailRv.setLayoutManager(manager);
        meterDataDetailRv.addItemDecoration(new CommmonRecDivider(context, LinearLayoutManager.VERTICAL));
        meterDataDetailRv.setAdapter(dataDetailAdapter);
        // Both formats come from the same Calendar reading, so the update stamp and the date
        // labels agree on the day.
        String currentTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        String currentDateTime = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", calendar.getTime());
        updateTime.setText(currentDateTime);
        timeLeftTv.setText(currentTime);
        timeTv.setText(currentTime);
        // Falls back to the serial number when no name was passed, while the edit box gets the
        // name exactly as passed.
        nibainqinameTv.setText(TextUtils.isEmpty(devicename) ? devicesn : devicename);
        nameEdt.setText(devicename);
        pn.setText(devicepn);
        edpowerTv.setText(deviceaddr);
        leftTimeTv.setText(currentTime);
        // The popup is built around paramList itself, and the field list reply refills that list
        // later.
        mSpinerPopWindow = new SpinerPopWindow<>(context, paramList, popItemClickListener, true);
        paramType = (TextView) findViewById(R.id.tv_data_param);
        chartLayout = (EChartLayout) findViewById(R.id.chart_layout);
        paramType.setOnClickListener(this::paramTypeOnclick);
        // Starts the chain: field list, then first field, then today's chart. The detail tab loads
        // only when dataUI runs.
        queryParamList();
        initListener();
    }

    /**
     * Opens the field picker below the label at the label's width; update applies the new width
     * before the popup is shown. Any exception is printed and ignored.
     */
    public void paramTypeOnclick(View view) {
        try {
            mSpinerPopWindow.setWidth(paramType.getWidth());
            mSpinerPopWindow.update();
            mSpinerPopWindow.showAsDropDown(paramType);
            setTextImage(paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Label showing the chosen chart field; tapping it opens mSpinerPopWindow.
     */
    public TextView paramType;
    private SpinerPopWindow<Popbean> mSpinerPopWindow;


    /**
     * Chartable fields from the queryDeviceChartField reply, in reply order; paramIndex indexes
     * into it.
     */
    private List<Popbean> paramList = new ArrayList<>();
    /**
     * Arrow state of the picker label: 0 shows the down arrow and 1 the up arrow.
     */
    private int popShowIndex = 0;

    /**
     * Flips popShowIndex and draws the matching arrow at the label's right end. The state starts
     * at 0, so opening the picker shows the up arrow and the call after a pick brings back the
     * down arrow. setBounds is needed because setCompoundDrawables draws a drawable with the
     * bounds it already has.
     */
    private void setTextImage(TextView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = null;
        int showIndex = R.drawable.icon_down;
        if (popShowIndex == 1) {//展开
            showIndex = R.drawable.icon_down;
            popShowIndex = 0;
        } else {
            showIndex = R.drawable.icon_up;
            popShowIndex = 1;
        }
        drawable = getResources().getDrawable(showIndex);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        view.setCompoundDrawables(null, null, drawable, null);//画在右边
    }

    /**
     * Selected position in paramList; read by queryDeviceDataByFilter and by the chart reply for
     * the unit.
     */
    private int paramIndex = 0;

    /**
     * Picking a field stores its position, updates the label and arrow, and reloads the chart. The
     * request uses flag 0, so the chart date jumps back to today even if another day was shown.
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> viewParam, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            paramIndex = position;
            if (paramList != null || position < paramList.size()) {
                if (paramType != null) {
                    paramType.setText(paramList.get(position).getName());
                }
                setTextImage(paramType);
                queryDeviceDataByFilter(0);
            }
        }
    };

    EChartLayout chartLayout;

    /**
     * URL of the field list request; its hashCode routes the reply in handler.
     */
    private String queryParamListUrl = "";

    /**
     * Shows the progress dialog; the reply branch's finally block closes it.
     */
    private void queryParamList() {
        String action = Misc.printf2Str("&action=queryDeviceChartField&devcode=%s", devicecode);
        queryParamListUrl = Utils.ownerVenderFormatUrl(context, action);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().
                startMultiHttpRequestWithParams(context,
                        handler, queryParamListUrl, false, "\u7535\u7ad9\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * URL of the last chart request, matched by hash in handler.
     */
    private String queryDeviceDataByFilterUrl = "";
    /**
     * Chart data: x holds the axis labels and y the values; the chart reply keeps both lists the
     * same length.
     */
    List<String> x = new ArrayList<>();
    List<Float> y = new ArrayList<>();

    private String dateType = "day";
    /**
     * Set for each chart reply: true when no value is negative or the reply failed, which selects
     * the zero-based chart.
     */
    private Boolean isShowYAxis = true;

    /**
     * Requests one day of the selected field at precision 5. The flag goes to getTime: 0 means
     * today, -1 and 1 step the shared calendar, and 8 reuses the chart label. The day then runs
     * from 00:00:00 to 23:59:59. Nothing is sent while paramList is empty or paramIndex is past
     * its end.
     */
    private void queryDeviceDataByFilter(int dayfalg ) {
        if (paramList.size() > 0 && paramList.size() > paramIndex) {
            String field = paramList.get(paramIndex).getIndex();

            String time = getTime(dayfalg);
            String sdate = time + " 00:00:00";
            String edate = time + " 23:59:59";
            String action = "";
            try {
                sdate = Utils.getValueUrlEncode(sdate);
                edate = Utils.getValueUrlEncode(edate);
                // If the encoder turns the space before the time into a plus sign, as form
                // encoding does, that sign is replaced with %20 so the server receives a space.
                sdate = sdate.replace("+", "%20");
                edate = edate.replace("+", "%20");
                action = Misc.printf2Str("&action=queryDeviceChartFieldDetailData&pn=%s&devcode=%s&sn=%s&devaddr=%s&field=%s&precision=%s&sdate=%s&edate=%s",
                        devicepn, devicecode, devicesn, deviceaddr, field, 5, sdate, edate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored before sending so the reply branch can match it; unlike queryParamList, this
            // request does not show the dialog.
            queryDeviceDataByFilterUrl = Utils.ownerVenderFormatUrl(context, action);
            NetWorkUtil.getInstance().
                    startMultiHttpRequestWithParams(context, handler, queryDeviceDataByFilterUrl,
                            false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
        }
    }

    /**
     * Wires both tabs. The chart-side controls go through queryDeviceDataByFilter and the
     * detail-side controls through queryDeviceDataDetail, and both tabs share calendar through
     * getTime.
     */
    private void initListener() {


        // Date picker type 0 sets the chart date and type 1 sets the detail date.
        leftTimeTv.setOnClickListener(v -> {
            showSelectDialog(0);
        });
        timeTv.setOnClickListener(v -> {
            showSelectDialog(1);
        });
        // Chart tab: setting isShowData to false makes the parameter button switch to the detail
        // tab instead of opening the parameter screen.
        leftLayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowData = false;
                leftLayout.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                view2.setVisibility(View.INVISIBLE);
                leftLayTv.setTextColor(ContextCompat.getColor(context, R.color.green));
                dataTv.setTextColor(ContextCompat.getColor(context, R.color.black));
                setParamIv.setImageResource(R.drawable.select_parameter_settings_img);
            }
        });
        rightLayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataUI();
            }
        });
        // Previous chart day: getTime(-1) moves calendar back one day and updates both date
        // labels.
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryDeviceDataByFilter(-1);
            }
        });

        // Next chart day; refused while the chart label already shows today, so the chart cannot
        // move past today.
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = leftTimeTv.getText().toString();
                if (Utils.isToday(date)) {
                    return;
                }
                queryDeviceDataByFilter(1);
            }
        });
        backLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Previous detail day: the list is cleared first, so the old day's rows and page count are
        // gone while the new request runs.
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String date = getTime(-1);
                timeTv.setText(date);
                clearData();
                queryDeviceDataDetail(date);
            }
        });

        // Next detail day, blocked on today in the same way as the chart.
        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String date = timeTv.getText().toString();
                if (Utils.isToday(date)) {
                    return;
                }
                date = getTime(1);
                timeTv.setText(date);
                clearData();
                queryDeviceDataDetail(date);
            }
        });

        setLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view);
            }
        });

        // Saves the alias typed into nameEdt.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EdDevicename();
            }
        });

        // Only releasing the thumb loads a page; dragging alone changes nothing.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dataDetailIndex = seekBar.getProgress();
                // The seek bar max equals dataDetailTotal, one more than the last index, so the
                // end position is pulled back: with 5 pages the end is 5 and becomes index 4.
                if (dataDetailIndex == dataDetailTotal) {
                    dataDetailIndex--;
                }
                setDataDetailByIndex();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // Previous page; stops at index 0.
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dataDetailIndex == 0) {
                    return;
                }
                dataDetailIndex--;
                setDataDetailByIndex();
            }
        });

        // Next page; stops at the last index and does nothing while no pages are loaded.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dataDetailTotal == 0 || dataDetailIndex >= dataDetailTotal - 1) {
                    return;
                }
                dataDetailIndex++;
                setDataDetailByIndex();
            }
        });

        // Copies the shown PN text, trimmed, through the clipboard service taken from a static
        // application context.
        copyPN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) AccsClientConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(pn.getText().toString().trim());
                CustomToast.longToast(context, R.string.copy_success);
            }
        });

        // On the detail tab this opens the parameter selection screen for this device and the last
        // detail date; on the chart tab it switches to the detail tab instead.
        setParamLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        });

    }

    /**
     * Shows the detail tab and loads the day currently held in calendar, which may be a day
     * reached by stepping on the chart tab.
     */
    private void dataUI() {
        isShowData = true;
        leftLayout.setVisibility(View.GONE);
        view1.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        dataTv.setTextColor(ContextCompat.getColor(context, R.color.green));
        setParamIv.setImageResource(R.drawable.select_parameter_settings_img_blue);
        leftLayTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        queryDeviceDataDetail(date);
    }

    /**
     * Moves or resets the shared calendar, returns its date as yyyy-MM-dd, and writes that date
     * into both date labels. Flag 0 resets to now and -1 and 1 step one day. Flag 8 returns the
     * chart label without touching calendar or either label. Any other value uses calendar as it
     * is.
     */
    private String getTime(int falg) {
        if (falg == 0) {
            calendar = Calendar.getInstance();
        } else if (falg == -1) {
            calendar.add(Calendar.DATE, -1);
        } else if (falg == 1) {
            calendar.add(Calendar.DATE, 1);
        } else if (falg == 8) {
            return leftTimeTv.getText().toString();
        }
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        timeTv.setText(date);
        leftTimeTv.setText(date);
        return date;
    }

    //选择日期
    private void showSelectDialog(int showType) {
        // Opens a year-month-day picker; the chosen date replaces calendar and reloads either the
        // chart (type 0) or the detail list (type 1).
        final DatePickDialog dialog = new DatePickDialog(context);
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
            // This is a local variable; the selectDate field is set only by queryDeviceDataDetail.
            String selectDate = DateUtils.DateFormat("yyyy-MM-dd", date);
            if (showType == 0) {
                leftTimeTv.setText(selectDate);
                calendar.setTime(date);
                // Flag 8 keeps calendar as just set and sends the label text as the query day.
                queryDeviceDataByFilter(8);
            } else if (showType == 1) {
                timeTv.setText(selectDate);
                calendar.setTime(date);
                queryDeviceDataDetail(selectDate);
            }
        });
        dialog.show();
    }

    /**
     * Progress dialog shared by all requests; the handler branches and the OkHttp callbacks
     * dismiss it.
     */
    CustomProgressDialog dialog;

    /**
     * Builds a one-page paging request for a day: page is progress and pagesize is 1, and the
     * reply is parsed in the dataurl branch. Flag 8 uses the detail label instead of the date
     * getTime returns.
     */
    private void getData(int falg) {

        String date = getTime(falg);
        if (falg == 8) {
            date = timeTv.getText().toString();
        }
        date = Utils.getValueUrlEncode(date);
        String i18 = Utils.getLanguage(context);
        String action = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s", devicepn, devicecode, devicesn, deviceaddr, date, i18, progress, 1);
        dataurl = Utils.ownerVenderFormatUrl(context, action);
        Utils.dismissDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, dataurl, false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Loads every page of one day into pageList and restarts paging at the first index. The date
     * is URL-encoded before it is stored in selectDate and sent. The request is tagged with this
     * activity, and onBefore and onAfter show and dismiss the progress dialog around it.
     */
    public void queryDeviceDataDetail(String date) {
        String encodeSN = Utils.getValueUrlEncode(devicesn);
        date = Utils.getValueUrlEncode(date);
        selectDate = date;
        String action = Misc.printf2Str("&action=queryDeviceDataOneDay&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s", devicepn, devicecode, encodeSN, deviceaddr, date);
        String realUrl = Utils.ownerVenderFormatUrl(context, action);
        OkHttpUtils
                .get()
                .tag(this)
                .url(realUrl)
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
                    public void onError(Call call, Exception e, int id) {

                    }

                    // Empty responses are ignored. A body Gson cannot parse leaves rsp null and
                    // shows the no-data text, and so does a non-zero err.
                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            DataDetailBeanRsp rsp = null;
                            try {
                                rsp = new Gson().fromJson(response, DataDetailBeanRsp.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (rsp != null && rsp.getErr() == 0) {
                                pageList = new DataDetailHistoryBean(rsp);
                                appendListData();
                                noData.setVisibility(View.GONE);
                                // Paging restarts at index 0 and the seek bar max becomes the page
                                // count; for example, 48 pages give max 48 and the label "1/48".
                                dataDetailIndex = 0;
                                dataDetailTotal = pageList.getPageTotal();
                                seekbar.setProgress(dataDetailIndex);
                                setProgress();
                                seekbar.setMax(dataDetailTotal);
                                dataDetailAdapter.notifyDataSetChanged();
                            } else {
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * True while the detail tab is shown; read by the parameter button.
     */
    private boolean isShowData = false;

    /**
     * Parses an energy reply and formats its energy text; a missing dat or any exception gives
     * "0.0kWh".
     */
    private String handleDeviceEnergyData(Message msg) {
        try {
            Rsp<DeviceEnergyBean> rsp = (Rsp<DeviceEnergyBean>) Misc.json2type(msg.obj.toString(),
                    new TypeToken<Rsp<DeviceEnergyBean>>() {
                    }.getType());
            if (rsp.dat != null) {
                return raw2str(rsp.dat.energy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0kWh";
    }

    /**
     * Keeps the text up to one digit after the first dot and appends kWh, so "12.345" becomes
     * "12.3kWh". Text without a dot keeps only its first character, because indexOf returns -1.
     */
    private String raw2str(String raw) {
        String str = raw.substring(0, raw.indexOf(".") + 2);
        return str + "kWh";
    }

    /**
     * Shows the page at dataDetailIndex. It does nothing until a day has loaded; otherwise it
     * rebuilds dataList and moves the label and seek bar to the index.
     */
    private void setDataDetailByIndex() {
        if (pageList == null) {
            return;
        }
        // Cleared here because appendListData leaves dataList untouched when the page is null or
        // empty.
        dataList.clear();
        appendListData();
        setProgress();
        seekbar.setProgress(dataDetailIndex);
        dataDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the page at dataDetailIndex into dataList, dropping a leading entry titled id and
     * every entry whose isDisplay is 0.
     */
    private void appendListData() {
        List<DataDetailHistoryBean.DataDetail> list = pageList.getDailyPageData(dataDetailIndex);
        if (list != null && list.size() > 0) {
            dataList.clear();
            if ("id".equals(list.get(0).getTitle())) {
                list.remove(0);
            }
            for (DataDetailHistoryBean.DataDetail detail : list) {
                if (detail.getIsDisplay() == 0) {
                    continue;
                }
                dataList.add(detail);
            }
        }
    }

    /**
     * Writes the 1-based page label; for example, index 0 of 12 pages reads "1/12".
     */
    private void setProgress() {
        if (timeTv != null) {
            datatimeTv.setText((dataDetailIndex + 1) + "/" + dataDetailTotal);
        }
    }

    /**
     * Resets paging to an empty day: index 0, total 0, seek bar max 0, label "1/0" and an empty
     * list.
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

    /**
     * Same paging request as getData(int), but for a given date and without moving calendar.
     */
    private void getData(String date) {
        date = Utils.getValueUrlEncode(date);
        String i18 = Utils.getLanguage(context);
        String action = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s", devicepn, devicecode, devicesn, deviceaddr, date, i18, progress, 1);
        dataurl = Utils.ownerVenderFormatUrl(context, action);
        Utils.dismissDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, dataurl, false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * The popup is built once, and its callbacks read the device fields when they are clicked.
     */
    private void showPopupWindow(View anchorView) {

        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingPopupWindow(context, true, new SettingPopupWindow.SettingOnClickListener() {
                @Override
                public void updateAlias() {
                    // The edited alias comes back through onActivityResult under
                    // REQUEST_CODE_EDIT_ALIAS.
                    Intent intent = new Intent(DianbiaoAct.this, EditDeviceAliasAct.class);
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
                public void debugDevice() {
                    // The debug screen receives pn, addr and sn joined by percent signs, without
                    // the device code that the control screens get.
                    String content = devicepn + "%" + deviceaddr + "%" + devicesn;
                    Bundle bundle = new Bundle();
                    bundle.putString("message", content);
                    Intent intent = new Intent(context, DatatiaoshiAct.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void controlDevice() {
                    // Only the serial number is URL-encoded here; the handler branch for this URL
                    // chooses which control screen opens.
                    String encodeSN = Utils.getValueUrlEncode(devicesn);
                    String action = Misc.printf2Str("&action=queryDeviceHaveBatchCtrl&pn=%s&devcode=%s&sn=%s&devaddr=%s", devicepn, devicecode, encodeSN, deviceaddr);
                    queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, action);
                    NetWorkUtil.getInstance().
                            startMultiHttpRequestWithParams(context, handler, queryDeviceHaveBatchCtrlUrl,
                                    false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
                }

                @Override
                public void firmwareUpdate() {

                }

                @Override
                public void deleteDevice() {
                    String title = context.getResources().getString(R.string.delet);
                    String content = context.getResources().getString(R.string.delet_info);
                    // deleteDialog is kept in a field so both button callbacks can dismiss it; the
                    // delete request is sent only after the user confirms.
                    deleteDialog = new EAlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton(v -> {
                        requestDeleteDevice();
                        deleteDialog.dismiss();
                    }).setNegativeButton(v -> deleteDialog.dismiss()).create();
                    deleteDialog.show();
                }

                @Override
                public void meterConfig() {
                    // The shown name is passed as the TextView's CharSequence.
                    Intent intent = new Intent(context, AddMeterActivity.class);
                    intent.putExtra("MeterConfig", "MeterConfig");
                    intent.putExtra("devicePN", devicepn);
                    intent.putExtra("deviceName", nibainqinameTv.getText());
                    startActivity(intent);
                }
            });
        }
        settingPopupWindow.showAsDropDown(anchorView);
    }

    /**
     * Current delete confirmation dialog; each deleteDevice call replaces it.
     */
    EAlertDialog deleteDialog = null;
    private String queryDeviceHaveBatchCtrlUrl = "";

    /**
     * Sends the text in nameEdt, URL-encoded, as the new alias for this activity's device; the
     * eddeviceurl branch shows it on success.
     */
    private void EdDevicename() {

        Utils.dianbiao.get(index).getPn();
        Utils.dianbiao.get(index).getDevcode();
        Utils.dianbiao.get(index).getSn();
        String devicename_bie = nameEdt.getText().toString();
        devicename_bie = Utils.getValueUrlEncode(devicename_bie);
        String action = Misc.printf2Str("&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s", this.devicepn,
                this.devicecode, this.deviceaddr, this.devicesn, devicename_bie);
        eddeviceurl = Utils.ownerVenderFormatUrl(context, action);
        NetWorkUtil.getInstance().
                startMultiHttpRequestWithParams(context, handler, eddeviceurl,
                        false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Request URLs whose hashCodes route replies in handler; each one is overwritten by the next
     * request of its kind.
     */
    String eddeviceurl = "";
    String dataurl = "";
    String deleturl = "";

    /**
     * Shows the progress dialog; the delete branch's finally block closes it.
     */
    private void requestDeleteDevice() {
        String action = Misc.printf2Str("&action=delDeviceFromPlant&pn=%s&devcode=%s&sn=%s&devaddr=%s",
                devicepn, devicecode, devicesn, deviceaddr);
        deleturl = Utils.ownerVenderFormatUrl(context, action);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().
                startMultiHttpRequestWithParams(context,
                        handler, deleturl, false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
    }

    /**
     * Sets progress and the seek bar back to page 0 and requests the next day through getData(1),
     * which steps calendar forward.
     */
    private void rightViewClick() {
        progress = 0;
        seekbar.setProgress(progress);
        getData(1);
    }

    /**
     * Sets progress and the seek bar back to page 0 and requests the previous day through
     * getData(-1), which steps calendar back.
     */
    private void leftViewClick() {
        progress = 0;
        seekbar.setProgress(progress);
        getData(-1);
    }

    /**
     * Puts the alias returned by the alias screen into the name label. A result other than
     * RESULT_OK or a null intent leaves the label unchanged, and a missing alias shows an empty
     * name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_ALIAS) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String alias = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
                if (alias == null) {
                    alias = "";
                }
                nibainqinameTv.setText(alias);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages keeps handler from touching this screen after it is destroyed;
        // unregistering matches the register call in onCreate.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Draws a bar chart for the detail date. When Utils.unitConversionFromList returns entries,
     * the first entry's unit and list are used; otherwise the raw pairs are drawn with the shorter
     * call.
     */
    private void initChartData(List<Kv> beanList, boolean isShowLegend, boolean isShowTip, String dataType) {
        String date = timeTv.getText().toString();
        List<BarChartDataBean> barChartDataBeans = Utils.unitConversionFromList(beanList);
        if (barChartDataBeans.size() > 0) {
            BarChartDataBean barChartDataBean = barChartDataBeans.get(0);
            chartLayout.setVerticalAxis(barChartDataBean.getShowUnit());
            chartLayout.setBarChart(barChartDataBean.getList(), dataType, date, isShowLegend, isShowTip);
        } else {
            chartLayout.setBarChart(beanList, dataType, date);
        }
    }

    /**
     * Runs on the main thread. The refresh event reloads the detail list for the event's date, or
     * for calendar's day when the event carries no date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent event) {
        if ("refreh_historical_data_list".equals(event.getMessage())) {
            String data = event.getData();
            String date = TextUtils.isEmpty(data) ? Utils.DateFormat("yyyy-MM-dd", calendar.getTime()) : data;
            queryDeviceDataDetail(date);
        }
    }
}
