/*
 * Shows a dashboard of plant totals and energy charts. On view creation it runs a version check
 * and a batch of server queries, and one Handler receives every reply and picks its branch by
 * comparing msg.what with the hash of the URL each query last stored in its field. The replies
 * fill summary counters, today's and total energy, a line chart of one day's output, and bar
 * charts for month, year and all years; the chart buttons switch views and ask for fresh bar data.
 * Some replies chain further queries, ending in meter readings shown in a second panel chosen by a
 * radio group. A delayed Runnable repeats the batch once per start or show, and clicks on the
 * summary blocks switch tabs in the host activity.
 */
package com.calmeto.smartclient.fragment.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AboutVenderAdminInfoActivity;
import com.calmeto.smartclient.activitys.ServeActivity;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose views are bound in onCreateView and filled later by replies to handler. It is the
 * click listener for every view it registers, and onClick dispatches by view id.
 */
public class Vendermianfag extends Fragment implements View.OnClickListener {


    private TextView simpleSum;
    private RelativeLayout adminLay;
    private TextView dayfdl;
    private TextView leijifdl;
    private TextView plantSums;
    private TextView deviceSums;
    private TextView adminSums;
    private TextView alarmSum;
    /**
     * Set in onAttach and used by every request, preference read and the progress dialog below.
     * The fragment lifecycle attaches before onCreateView, so it is set when the first requests go
     * out.
     */
    private Context context;
    private PlantBarChartLayout chartbar;
    private Button dayBtn;
    private Button mouthBtn;
    private Button yearBtn;
    private Button totalBtn;
    private MLineChart chartLin;
    private TextView title;
    private TextView unitDayfdl;
    private TextView unitLeijifdl;

    /**
     * Marker that updateHandler shows when the remote version needs an update and the admin entry
     * has not been opened. Clicking adminLay hides it again.
     */
    private ImageView pointUpdate;
    private View view1;
    private LinearLayout ll1, ll2;

    private TextView tvMeterDailyPower, tvMeterDailyPowerTitle;
    private TextView tvMeterMonthlyPower, tvMeterMonthlyPowerTitle;
    private TextView tvMeterAnnualPower, tvMeterAnnualPowerTitle;
    private TextView tvMeterTotalPower, tvMeterTotalPowerTitle;

    /**
     * Made visible or gone by the meter-support reply. Its two buttons switch between the inverter
     * summary and the meter panel through setMeterDataView.
     */
    private RadioGroup rgOverview;
    private RadioButton rb1, rb2;

    private LinearLayout llInverterData;
    private View view;
    private RelativeLayout rlMeterData;
    private TextView mainPowerTv;
    private ImageView ivServe;


    /**
     * Keeps the activity as the context for requests, preferences and the dialog. This overload
     * receives the Activity itself.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Inflates the layout, binds every view field, wires the listeners and then starts loading
     * through dataInit. The views must be bound before dataInit, because the replies it triggers
     * write straight into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.vendermain, container, false);
        simpleSum = layout.findViewById(R.id.simple_sum);
        adminLay = layout.findViewById(R.id.admin_lay);
        dayfdl = layout.findViewById(R.id.dayfdl);
        leijifdl = layout.findViewById(R.id.leijifdl);
        plantSums = layout.findViewById(R.id.plant_sums);
        deviceSums = layout.findViewById(R.id.device_sums);
        adminSums = layout.findViewById(R.id.admin_sums);
        alarmSum = layout.findViewById(R.id.tv_alarm_sum);
        chartbar = layout.findViewById(R.id.chartbar);
        dayBtn = layout.findViewById(R.id.day_btn);
        mouthBtn = layout.findViewById(R.id.mouth_btn);
        yearBtn = layout.findViewById(R.id.year_btn);
        totalBtn = layout.findViewById(R.id.total_btn);
        chartLin = layout.findViewById(R.id.chartlin);
        title = layout.findViewById(R.id.main_title);
        unitDayfdl = layout.findViewById(R.id.unit_dayfdl);
        unitLeijifdl = layout.findViewById(R.id.unit_leijifdl);
        pointUpdate = layout.findViewById(R.id.about_me_update_tips);

        rgOverview = layout.findViewById(R.id.rg_overview);
        rb1 = layout.findViewById(R.id.rb1);
        rb2 = layout.findViewById(R.id.rb2);
        rlMeterData = layout.findViewById(R.id.rl_meter_data);
        view1 = layout.findViewById(R.id.view1);
        ll1 = layout.findViewById(R.id.ll_1);
        tvMeterDailyPowerTitle = layout.findViewById(R.id.tv_meter_daily_power_title);
        tvMeterDailyPower = layout.findViewById(R.id.tv_meter_daily_power);
        tvMeterMonthlyPowerTitle = layout.findViewById(R.id.tv_meter_monthly_power_title);
        tvMeterMonthlyPower = layout.findViewById(R.id.tv_meter_monthly_power);
        ll2 = layout.findViewById(R.id.ll_2);
        tvMeterAnnualPowerTitle = layout.findViewById(R.id.tv_meter_annual_power_title);
        tvMeterAnnualPower = layout.findViewById(R.id.tv_meter_annual_power);
        tvMeterTotalPowerTitle = layout.findViewById(R.id.tv_meter_total_power_title);
        tvMeterTotalPower = layout.findViewById(R.id.tv_meter_total_power);
        mainPowerTv = layout.findViewById(R.id.main_power_tv);

        view = layout.findViewById(R.id.view);
        llInverterData = layout.findViewById(R.id.ll_inverter_data);
        ivServe = layout.findViewById(R.id.iv_serve);

        // The service icon gets its drawable and click listener only when the default language is
        // Chinese. In other locales that view never reaches the iv_serve case of onClick.
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            ivServe.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.iv_serve, context.getTheme()));
            ivServe.setOnClickListener(this);
        }

        // The four summary blocks open matching tabs of the host activity through showDetailPage.
        layout.findViewById(R.id.ll_plant_total).setOnClickListener(this);
        layout.findViewById(R.id.ll_device_total).setOnClickListener(this);
        layout.findViewById(R.id.ll_user_total).setOnClickListener(this);
        layout.findViewById(R.id.ll_alarm_total).setOnClickListener(this);

        dayBtn.setOnClickListener(this);
        mouthBtn.setOnClickListener(this);
        yearBtn.setOnClickListener(this);
        totalBtn.setOnClickListener(this);
        adminLay.setOnClickListener(this);

        // The listener reads the checked id from the group rather than from the checkedId
        // argument. rb1 shows the inverter summary and rb2 the meter panel; any other id changes
        // nothing.
        rgOverview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        setMeterDataView(false);
                        break;
                    case R.id.rb2:
                        setMeterDataView(true);
                        break;
                }
            }
        });
        layout.findViewById(R.id.ll_plant_total);
        // calendar must be set before dataInit, because queryPlantsEnergyDay formats its date from
        // it. It is taken once here, so every later batch and chart request uses the date and time
        // of view creation.
        calendar = Calendar.getInstance();
        dataInit();

        return layout;
    }


    /**
     * Sets the title, shows the shared progress dialog, and then starts the version check and the
     * data batch. The dialog is closed by the handler once replies arrive, not here.
     */
    public void dataInit() {
        // The title comes from a stored child-login name when the isVenderChildLogin flag is set,
        // otherwise from AppUtil.getAppMsg. Any exception is only logged and leaves the title as
        // the layout set it.
        try {
            if (SharedPreferencesUtils.getSplash(context, "isVenderChildLogin")) {
                title.setText(Utils.USER_NAME_VENDER_TEMP);
            } else {
                title.setText(AppUtil.getAppMsg(context, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is created once and then reused, so calling dataInit again shows the same
        // instance instead of building another one.
        if (dialog == null) {
            dialog = new CustomProgressDialog(context,
                    getResources().getString(R.string.wanming), R.drawable.frame);
        }
        dialog.show();
        // Passes the current value of the type field, which starts as true, so checkNewApk stores
        // the same value back.
        checkNewApk(type);
        requestAllData();
    }

    /**
     * Starts nine independent requests. Their replies come back through handler in any order, and
     * each one routes by its URL's hash.
     */
    private void requestAllData() {
        QueryPlantsActiveOuputPowerCurrent();
        queryPlantActiveOuputPowerOneDay();
        queryPlantsEnergyQuintetOneDay();
        queryPlantsEnergyDay();
        queryPlantsWarningCount();
        Queryplantcount();
        queryDeviceCount();
        queryPlantUserCount();
        queryAccountInfo();
    }

    /**
     * Last flag given to checkNewApk and passed on to the request helper. Only checkNewApk changes
     * it.
     */
    private boolean type = true;

    /**
     * 检查是否有新版本;
     */
    public void checkNewApk(boolean type) {
        // Sends the version request to updateHandler rather than handler, so its reply never
        // enters the URL-hash routing of handler.
        this.type = type;
        NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context, updateHandler, "http://app.vendor.example/bin/json/SmartClient.json", type, "");
    }

    /**
     * Parses the version reply. The dat object holds the remote version name, and it is compared
     * with the installed version name; both are split on dots, so 1.2.3 becomes 1, 2 and 3. The
     * marker is shown only when Utils.needUpdate agrees and the stored isClick flag is not true. A
     * reply without dat makes the first optString throw, which is only logged and leaves the
     * marker as it was.
     */
    Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            try {

                String json = msg.obj.toString();
                JSONObject jsonObj = new JSONObject(json);
                JSONObject versionInfo = jsonObj.optJSONObject("dat");


                String versionName = versionInfo.optString("ver");
                String describe = versionInfo.optString("desc");

                String oldCode = AppUtil.getVersionName(context);
                String apkUrl = versionInfo.optString("url");
                String patchUrl = versionInfo.optString("patchUrl");
                L.e("dwb", "oldcode" + oldCode + "versionCode:" + versionName);

                // isClick is stored as the text of a boolean by the admin click in onClick. A
                // missing or unreadable value leaves it false, so the marker can still appear.
                boolean isClick = false;
                try {
                    isClick = Boolean.parseBoolean(SharedPreferencesUtils.getData(context, "isClick"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isClick && Utils.needUpdate(oldCode.trim().split("\\."), versionName.trim().split("\\."))) {
                    pointUpdate.setVisibility(View.VISIBLE);
                } else {
                    pointUpdate.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler also run its own handleMessage, as the
            // Handler.Callback contract defines.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //当前总输出功率
    private String queryPlantsActiveOuputPowerCurrenturl = "";

    /**
     * Builds the URL for the current total output power, stores it for routing the reply and sends
     * it. Each query method below follows this pattern: an action string with an optional argument
     * goes through Misc.printf2Str and then Utils.venderFormatUrl, and the request is sent with
     * handler as its target.
     */
    private void QueryPlantsActiveOuputPowerCurrent() {
        String formatUrl = "&action=queryPlantsActiveOuputPowerCurrent";
        String s = Misc.printf2Str(formatUrl, "");
        // The field is assigned before the request is sent, so the stored URL is already in place
        // when the reply is matched against its hash.
        queryPlantsActiveOuputPowerCurrenturl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsActiveOuputPowerCurrenturl, false, "电站数据加载中...");

    }


    //累计发电量
    String queryPlantsEnergyQuintetTotal = "";

    /**
     * Despite the method name, this sends the queryPlantsEnergyTotal action. Its reply fills
     * leijifdl and unitLeijifdl.
     */
    private void queryPlantsEnergyQuintetOneDay() {
        String formatUrl = "&action=queryPlantsEnergyTotal";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantsEnergyQuintetTotal = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyQuintetTotal, false, "电站数据加载中...");
    }


    //日发电量
    String queryPlantsEnergyDayUrl = "";

    /**
     * Asks for the energy of the day held in calendar, formatted as yyyy-MM-dd. Its reply fills
     * dayfdl and unitDayfdl.
     */
    private void queryPlantsEnergyDay() {
        String formatUrl = "&action=queryPlantsEnergyDay&date=%s";
        String s = Misc.printf2Str(formatUrl, Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
        queryPlantsEnergyDayUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyDayUrl, false, "电站数据加载中...");
    }


    //电站故障
    String queryPlantsWarningCountUrl = "";

    /**
     * Asks only for warnings with handle=false. The reply's count fills alarmSum and is stored
     * under alarmCount.
     */
    private void queryPlantsWarningCount() {
        String formatUrl = "&action=queryPlantsWarningCount&handle=false";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantsWarningCountUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsWarningCountUrl, false, "电站数据加载中...");
    }


    //电站数量
    String queryplanturl = "";

    /**
     * Asks for the plant count. Its reply fills plantSums and stores the count as text under
     * plantsums.
     */
    private void Queryplantcount() {
        String formatUrl = "&action=queryPlantCount";
        String s = Misc.printf2Str(formatUrl, "");
        queryplanturl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryplanturl, false, "电站数据加载中...");

    }


    String queryDeviceCounturl = "";

    /**
     * Asks for the device count. Its reply fills deviceSums and stores the count under
     * venderDeviceCount.
     */
    private void queryDeviceCount() {
        String formatUrl = "&action=queryDeviceCount";
        String s = Misc.printf2Str(formatUrl, "");
        queryDeviceCounturl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryDeviceCounturl, false, "电站数据加载中...");

    }

    /**
     * Holds the URL of queryPlantOwnerCount. The reply to that URL sets userCount and then sends
     * queryPlantDistCount.
     */
    String queryPlantOwnerCounturl = "";

    /*总用户数量*/
    String queryPlantUserCountUrl = "";

    /**
     * Sends the webQueryAccounts action. The total in its reply is shown in adminSums and stored
     * under PlantOwnerCount, and onHiddenChanged resends this request alone whenever the fragment
     * is shown again.
     */
    private void queryPlantUserCount() {
        String formatUrl = "&action=webQueryAccounts";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantUserCountUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantUserCountUrl, false, "电站数据加载中...");

    }

    /**
     * Its reply stores the count in userCount and then requests the dist list. The second request
     * is only sent from that reply, so the two replies always arrive in this order.
     */
    private void queryPlantOwnerCount() {
        String formatUrl = "&action=queryPlantOwnerCount";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantOwnerCounturl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantOwnerCounturl, false, "电站数据加载中...");

    }

    String queryPlantDistCountUrl = "";

    /**
     * Its reply adds the length of the dist array to userCount and shows the sum in adminSums.
     */
    private void queryPlantDistCount() {
        String formatUrl = "&action=queryDistsNoPage";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantDistCountUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantDistCountUrl, false, "电站数据加载中...");

    }

    /**
     * Written by the owner-count reply and read by the dist-count reply chained after it. It keeps
     * its earlier value, 0 at first, when the owner-count reply reports a failure.
     */
    private int userCount = 0;

    /**
     * Receives every reply sent with handler and runs the first branch, in this order, whose
     * stored URL hashCode equals msg.what. Each field holds only the latest URL of its kind, so a
     * reply routes correctly only while its field still holds the URL that request was sent with.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            // A reply without obj is dropped before routing, and the progress dialog stays open.
            if (msg.obj == null) {
                return;
            }
            //电站发电
            if (msg.what == queryPlantsActiveOuputPowerCurrenturl.hashCode()) {
                // Current output power: a desc other than ERR_NONE shows 0.0kW. Otherwise the cut
                // value is passed to Utils.unitConversionToStr for display.
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        String data = reply.optJSONObject("dat").optString("outputPower");
                        // Cuts the text to two digits after the point, with no rounding. Example:
                        // "12.3456" becomes "12.34". A value with only one digit after the point,
                        // such as "5.1", is kept as it is.
                        if (data.indexOf(".") != -1) {
                            data = data.substring(0, Math.min(data.indexOf(".") + 3, data.length()));
                        }
                        simpleSum.setText(Utils.unitConversionToStr(data, 0));
                    } else {
                        simpleSum.setText("0.0kW");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (queryDeviceCounturl.hashCode() == msg.what) {//设备
                // Device count: with a failure desc the count stays 0, so both deviceSums and the
                // stored venderDeviceCount are reset to 0.
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    int count = 0;
                    if (desc.equals("ERR_NONE")) {
                        count = reply.optJSONObject("dat").optInt("count");
                    }
                    deviceSums.setText(count + "");
                    SharedPreferencesUtils.setsum(context, "venderDeviceCount", count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (queryPlantOwnerCounturl.hashCode() == msg.what) {//用户数量
                // userCount changes only on ERR_NONE. queryPlantDistCount is sent in both cases
                // unless parsing throws first, in which case the chain stops here.
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        userCount = datObj.optInt("count");
                    }

                    queryPlantDistCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dismissDialogSilently(dialog);
            } else if (queryPlantDistCountUrl.hashCode() == msg.what) {//渠商数量
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        JSONArray distArr = datObj.optJSONArray("dist");
                        int distCount = distArr.length();
                        // Example: a userCount of 3 and a dist array of length 2 show 5. Both this
                        // branch and the webQueryAccounts branch write adminSums, so whichever
                        // reply is handled later decides the text shown.
                        int sums = userCount + distCount;
                        adminSums.setText("" + sums);
                    } else {
                        adminSums.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dismissDialogSilently(dialog);
            } else if (queryPlantUserCountUrl.hashCode() == msg.what) {//用户数量
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    int count = 0;
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        // Reads total rather than count from dat. The progress dialog is dismissed
                        // on both the success and the exception path.
                        count = datObj.optInt("total");
                    }
                    adminSums.setText(count + "");
                    SharedPreferencesUtils.setsum(context, "PlantOwnerCount", count);
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                }
            } else if (queryPlantsWarningCountUrl.hashCode() == msg.what) {
                //电站预警
                try {
                    // Warning count: a failure desc shows 0 and also stores 0 under alarmCount.
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    int count = 0;
                    if (desc.equals("ERR_NONE")) {
                        count = reply.optJSONObject("dat").optInt("count");
                    }
                    alarmSum.setText(count + "");
                    SharedPreferencesUtils.setsum(context, "alarmCount", count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (queryPlantsEnergyQuintetTotal.hashCode() == msg.what) {
                //累计发电量
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        String data = datObj.optString("energy");
                        // Keeps one digit after the point without rounding, so 123.456 becomes
                        // 123.4. Utils.unitConversion then returns the shown value at index 0 and
                        // the unit text at index 1, which is wrapped in parentheses.
                        if (data.indexOf(".") != -1) {
                            data = data.substring(0, data.indexOf(".") + 2);
                        }
                        String[] units = Utils.unitConversion(data, 1);
                        leijifdl.setText(units[0]);
                        unitLeijifdl.setText("(" + units[1] + ")");
                    } else {
                        // On failure only the number is reset to 0.0. unitLeijifdl keeps its
                        // earlier text.
                        leijifdl.setText("0.0");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryPlantsEnergyDayUrl.hashCode()) {
                //日发电量
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        String data = datObj.optString("energy");
                        // Uses the same one-digit cut as the total energy, but the value and unit
                        // come from Utils.unitConversionToday.
                        if (data.indexOf(".") != -1) {
                            data = data.substring(0, data.indexOf(".") + 2);
                        }

                        String[] units = Utils.unitConversionToday(data, 1);
                        dayfdl.setText(units[0]);
                        unitDayfdl.setText("(" + units[1] + ")");
                    } else {
                        dayfdl.setText("0.0");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryplanturl.hashCode()) {
                // The plant count is stored as text with setData, while the device, warning and
                // user counts are stored with setsum.
                int count = 0;
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        count = datObj.optInt("count");
                    }
                    plantSums.setText(count + "");
                    SharedPreferencesUtils.setData(context, "plantsums", count + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryPlantActiveOuputPowerOneDayurl.hashCode() == msg.what) {
                //电站一天
                xlist.clear();
                // The day lists are cleared before parsing, and this branch does not check desc. A
                // failed or broken reply therefore leaves them empty or only partly filled.
                ylist.clear();
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    JSONArray oneData = reply.optJSONObject("dat").optJSONArray("outputPower");
                    for (int i = 0; i < oneData.length(); i++) {
                        JSONObject json = oneData.optJSONObject(i);
                        // Each point's x is the ts time reduced to HH:mm and its y is val parsed
                        // as a float. A val that does not parse throws, which ends the loop and
                        // keeps only the points added before it.
                        String dataStr = Utils.getFormatDate(json.optString("ts"), "yyyy-MM-dd HH:mm:ss", "HH:mm");//日期
                        xlist.add(dataStr);
                        float datafl = Float.parseFloat(json.optString("val"));
                        ylist.add(datafl);
                    }
                    // The line chart is redrawn here only while it is on screen. Otherwise
                    // dayBtnClick draws it later from these same lists.
                    if (chartLin.getVisibility() == View.VISIBLE) {
                        chartLin.initView(xlist, ylist, "", "kW");
                        chartLin.setDrawFilled(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == montheverydayurl.hashCode()) {
                //月
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    // monthdata is cleared for every reply that parses, so a failure desc leaves
                    // the cached month data empty, although the chart is not redrawn in that case.
                    monthdata.clear();
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        JSONArray permonth = datObj.optJSONArray("perday");

                        for (int i = 0; i < permonth.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject json = permonth.optJSONObject(i);
                            String data = json.optString("val");
                            // Each entry's key is the day of month taken from ts, and its value is
                            // the raw val text, which is rescaled below.
                            String dataStr = Utils.getFormatDate(json.optString("ts"), "yyyy-MM-dd HH:mm:ss", "dd");//日期

                            kv.setVal(data);
                            kv.setKey(dataStr);
                            monthdata.add(kv);
                        }
                        // Three passes choose one scale for the whole month. Any value over 1000
                        // selects MWh, any over 1000000 selects GWh, and any over 1000000000
                        // selects TWh; each later pass clears the flags set by earlier ones.
                        // Example: 500 and 2500000 set flagw in the first pass, then flagg
                        // replaces it, so both are divided by 1000000 and become 0.0005 and 2.5
                        // GWh.
                        boolean flagw = false;
                        boolean flagg = false;
                        boolean flagm = false;
                        for (int i = 0; i < monthdata.size(); i++) {
                            float daily = Float.parseFloat(monthdata.get(i).getVal());
                            if (daily > 1000) {
                                // monthunit is raised as well, so a later month click that draws
                                // the cached data gets its unit from getUnit(monthunit).
                                monthunit = 1;
                                flagw = true;
                            }

                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            float daily = Float.parseFloat(monthdata.get(i).getVal());
                            if (daily > 1000000) {
                                monthunit = 2;
                                flagg = true;
                                flagw = false;
                            }
                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            float daily = Float.parseFloat(monthdata.get(i).getVal());
                            if (daily > 1000000000) {
                                monthunit = 3;
                                flagg = false;
                                flagw = false;
                                flagm = true;
                            }
                        }
                        // The values are written back as float text, so the cached list holds the
                        // scaled numbers for later redraws from the month button.
                        for (int i = 0; i < monthdata.size(); i++) {
                            float daily = Float.parseFloat(monthdata.get(i).getVal());
                            if (flagw) {
                                daily = daily / 1000;
                            } else if (flagg) {
                                daily = daily / 1000000;
                            } else if (flagm) {
                                daily = daily / 1000000000;
                            }
                            monthdata.get(i).setVal(daily + "");
                        }

                        // The last argument 1 is the same value the month button passes. The title
                        // unit comes from the flags chosen above, and kWh is used when no flag is
                        // set.
                        String month = String.valueOf(1);
                        if (flagm) {
                            initChartData(monthdata, false, false, "TWh", month);
                        } else if (flagg) {
                            initChartData(monthdata, false, false, "GWh", month);
                        } else if (flagw) {
                            initChartData(monthdata, false, false, "MWh", month);
                        } else {
                            initChartData(monthdata, false, false, "kWh", month);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (yeareverymonthurl.hashCode() == msg.what) {

                //年
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    // Works like the month branch, but each key is the month number MM from ts,
                    // and the title unit is taken from getUnit(yearunit).
                    yeardata.clear();
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        JSONArray permonth = datObj.optJSONArray("permonth");
                        for (int i = 0; i < permonth.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject json = permonth.optJSONObject(i);
                            String data = json.optString("val");
                            String dataStr = Utils.getFormatDate(json.optString("ts"), "yyyy-MM-dd HH:mm:ss", "MM");//日期
                            kv.setVal(data);
                            kv.setKey(dataStr);
                            yeardata.add(kv);
                        }
                        boolean flagw = false;
                        boolean flagg = false;
                        boolean flagm = false;
                        for (int i = 0; i < yeardata.size(); i++) {
                            float yearly = Float.parseFloat(yeardata.get(i).getVal());
                            if (yearly > 1000) {
                                yearunit = 1;
                                flagw = true;
                            }

                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            float yearly = Float.parseFloat(yeardata.get(i).getVal());
                            if (yearly > 1000000) {
                                yearunit = 2;
                                flagg = true;
                                flagw = false;
                            }
                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            float yearly = Float.parseFloat(yeardata.get(i).getVal());
                            if (yearly > 1000000000) {
                                yearunit = 3;
                                flagg = false;
                                flagw = false;
                                flagm = true;
                            }
                        }
                        // Like the month branch, this branch rescales the data and then draws the
                        // year chart from yeardata.
                        for (int i = 0; i < yeardata.size(); i++) {
                            float yearly = Float.parseFloat(yeardata.get(i).getVal());
                            if (flagw) {
                                yearly = yearly / 1000;
                            } else if (flagg) {
                                yearly = yearly / 1000000;
                            } else if (flagm) {
                                yearly = yearly / 1000000000;
                            }
                            yeardata.get(i).setVal(yearly + "");
                        }
                        // The year chart is drawn with both flags true and the value 2, matching
                        // what the year button passes.
                        initChartData(yeardata, true, true, getUnit(yearunit), String.valueOf(2));

                    }
                    // The dialog is dismissed here directly, and again by the common dismissal at
                    // the end of handleMessage.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryPlantsEnergyTotalPerYearurl.hashCode() == msg.what) {
                //总
                try {
                    JSONObject reply = new JSONObject(msg.obj.toString());
                    // Total branch: each key is the year yyyy taken from ts, and the values are
                    // scaled as in the month and year branches.
                    totaldata.clear();
                    String desc = reply.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject datObj = reply.optJSONObject("dat");
                        JSONArray permonth = datObj.optJSONArray("peryear");
                        for (int i = 0; i < permonth.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject json = permonth.optJSONObject(i);
                            String data = json.optString("val");
                            String dataStr = Utils.getFormatDate(json.optString("ts"), "yyyy-MM-dd HH:mm:ss", "yyyy");//日期
                            kv.setVal(data);
                            kv.setKey(dataStr);
                            totaldata.add(kv);
                        }

                        boolean flagw = false;
                        boolean flagg = false;
                        boolean flagm = false;
                        for (int i = 0; i < totaldata.size(); i++) {
                            float total = Float.parseFloat(totaldata.get(i).getVal());
                            if (total > 1000) {
                                totalunit = 1;
                                flagw = true;
                            }

                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float total = Float.parseFloat(totaldata.get(i).getVal());
                            if (total > 1000000) {
                                totalunit = 2;
                                flagg = true;
                                flagw = false;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float total = Float.parseFloat(totaldata.get(i).getVal());
                            if (total > 1000000000) {
                                totalunit = 3;
                                flagg = false;
                                flagw = false;
                                flagm = true;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float total = Float.parseFloat(totaldata.get(i).getVal());
                            if (flagw) {
                                total = total / 1000;
                            } else if (flagg) {
                                total = total / 1000000;
                            } else if (flagm) {
                                total = total / 1000000000;
                            }
                            totaldata.get(i).setVal(total + "");
                        }
                        // The chart is padded to at least five bars by adding zero years in front,
                        // inserted newest first at index 0 so the list stays ascending, each the
                        // year before the first. Example: one returned year 2024 gives 2020, 2021,
                        // 2022, 2023 and then 2024. Five or more years are left as they are.
                        if (totaldata.size() == 1) {

                            Kv kv5 = new Kv();
                            kv5.setKey(yearBeforeFirst());
                            kv5.setVal("0.0");
                            totaldata.add(0, kv5);
                            Kv kv6 = new Kv();
                            kv6.setKey(yearBeforeFirst());
                            kv6.setVal("0.0");
                            totaldata.add(0, kv6);
                            Kv kv7 = new Kv();
                            kv7.setKey(yearBeforeFirst());
                            kv7.setVal("0.0");
                            totaldata.add(0, kv7);
                            Kv kv8 = new Kv();
                            kv8.setKey(yearBeforeFirst());
                            kv8.setVal("0.0");
                            totaldata.add(0, kv8);

                        } else if (totaldata.size() == 2) {
                            Kv kv7 = new Kv();
                            kv7.setKey(yearBeforeFirst());
                            kv7.setVal("0.0");
                            totaldata.add(0, kv7);
                            Kv kv8 = new Kv();
                            kv8.setKey(yearBeforeFirst());
                            kv8.setVal("0.0");
                            totaldata.add(0, kv8);
                            Kv kv9 = new Kv();
                            kv9.setKey(yearBeforeFirst());
                            kv9.setVal("0.0");
                            totaldata.add(0, kv9);
                        } else if (totaldata.size() == 3) {
                            Kv kv8 = new Kv();
                            kv8.setKey(yearBeforeFirst());
                            kv8.setVal("0.0");
                            totaldata.add(0, kv8);
                            Kv kv9 = new Kv();
                            kv9.setKey(yearBeforeFirst());
                            kv9.setVal("0.0");
                            totaldata.add(0, kv9);
                        } else if (totaldata.size() == 4) {
                            Kv kv9 = new Kv();
                            kv9.setKey(yearBeforeFirst());
                            kv9.setVal("0.0");
                            totaldata.add(0, kv9);
                        }


                    }
                    // Unlike the year branch, the chart below is redrawn even when desc reports a
                    // failure. In that case the list is empty and the title becomes kWh.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // After the total data loads, the total bar chart is redrawn with it.
                    initChartData(totaldata, true, true, getUnit(totalunit), String.valueOf(3));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryAccountInfoUrl.hashCode() == msg.what) {
                try {
                    // Account info: the stored venderrol selects the vcode array from dat.vendor
                    // when it is 1 or from dat.dist when it is 2. Any other role leaves
                    // handleMessage at once, which skips the dismissal at its end.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String resultErr = json.optString("desc");
                    if (resultErr.equals("ERR_NONE")) {

                        JSONObject dataObj = json.optJSONObject("dat");

                        JSONObject datObj = null;
                        JSONArray array = null;
                        switch (SharedPreferencesUtils.getsum(context, "venderrol")) {
                            case 1:
                                datObj = dataObj.optJSONObject("vendor");
                                array = datObj.optJSONArray("vcode");
                                break;
                            case 2:
                                datObj = dataObj.optJSONObject("dist");
                                array = datObj.optJSONArray("vcode");
                                break;
                            default:
                                return;
                        }
                        String deviceId = "";
                        // Each code is followed by a comma, so codes A and B give A,B, and
                        // Utils.vcode keeps that trailing comma.
                        for (int i = 0; i < array.length(); i++) {
                            String s = array.getString(i);
                            deviceId = deviceId + s + ",";
                        }

                        Utils.vcode = deviceId;
                        // Starts the second step of the chain; the meter-support reply may then
                        // send the meter readings request.
                        queryVendorElectricmeter();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryVendorElectricmeterUrl.hashCode() == msg.what) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // dat is read as a boolean. A missing dat counts as false, which hides the
                    // radio group and sends no meter request.
                    boolean support = json.optBoolean("dat");

                    rgOverview.setVisibility(support ? View.VISIBLE : View.GONE);
                    if (support) queryElectricmetersCurrentData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryElectricmetersCurrentDataUrl.hashCode() == msg.what) {
                try {
                    JSONArray array = new JSONObject(msg.obj.toString()).getJSONArray("dat");
                    // isAdded guards the getResources calls below, which need an attached
                    // fragment. Each key/val pair goes to one of four title and value views; for
                    // example ENERGY_MONTH uses textValue[1] and shows a title of the form
                    // name(unit). Keys matching no case are ignored.
                    if (Vendermianfag.this.isAdded()) {
                        for (int i = 0; i < array.length(); i++) {
                            String type = array.getJSONObject(i).optString("key");
                            String data = array.getJSONObject(i).optString("val");
                            // The unit split is made for every entry before the key is checked, so
                            // a val that makes Utils.unitConversion throw ends the whole loop.
                            String[] units = Utils.unitConversion(data, 1);
                            switch (type) {
                                case "ENERGY_TODAY":
                                    tvMeterDailyPowerTitle.setText(String.format("%s(%s)",
                                            getResources().getString(textValue[0]), units[1]));
                                    tvMeterDailyPower.setText(units[0]);
                                    break;
                                case "ENERGY_MONTH":
                                    tvMeterMonthlyPowerTitle.setText(String.format("%s(%s)",
                                            getResources().getString(textValue[1]), units[1]));
                                    tvMeterMonthlyPower.setText(units[0]);
                                    break;
                                case "ENERGY_YEAR":
                                    tvMeterAnnualPowerTitle.setText(String.format("%s(%s)",
                                            getResources().getString(textValue[2]), units[1]));
                                    tvMeterAnnualPower.setText(units[0]);
                                    break;
                                case "ENERGY_TOTAL":
                                    tvMeterTotalPowerTitle.setText(String.format("%s(%s)",
                                            getResources().getString(textValue[3]), units[1]));
                                    tvMeterTotalPower.setText(units[0]);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every reply with an obj reaches this point, apart from the account-info role return
            // above, so the first reply of a batch to get here closes the progress dialog.
            Utils.dismissDialogSilently(dialog);
        }
    };
    //月份
    private List<Kv> monthdata = new ArrayList<>();
    //日x坐标
    private List<String> xlist = new ArrayList<>();
    //日y坐标
    private List<Float> ylist = new ArrayList<>();
    //年
    private List<Kv> yeardata = new ArrayList<>();
    //总
    private List<Kv> totaldata = new ArrayList<>();
    /**
     * Set once in onCreateView. The day, month and year queries format their date arguments from
     * it.
     */
    private Calendar calendar = null;
    //电站一天
    String queryPlantActiveOuputPowerOneDayurl = "";
    //电站每天数据
    String montheverydayurl = "";

    /**
     * Asks for the per-day energy of the month in calendar, formatted as yyyy-MM. It is sent on
     * each month button click.
     */
    private void queryPlantsEnergyMonthPerDay() {
        String formatUrl = "&action=queryPlantsEnergyMonthPerDay&date=%s";
        String s = Misc.printf2Str(formatUrl, Utils.DateFormat("yyyy-MM", calendar.getTime()));
        montheverydayurl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, montheverydayurl, false, "电站数据加载中...");
    }

    /**
     * Asks for one day's output power curve. The reply refills xlist and ylist for the line chart.
     */
    private void queryPlantActiveOuputPowerOneDay() {
        String formatUrl = "&action=queryPlantsActiveOuputPowerOneDay";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantActiveOuputPowerOneDayurl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantActiveOuputPowerOneDayurl, false, "电站数据加载中...");
    }

    String yeareverymonthurl = "";

    /**
     * Asks for the per-month energy of the year in calendar, formatted as yyyy. It is sent on each
     * year button click.
     */
    private void queryPlantsEnergyYearPerMonth() {
        String formatUrl = "&action=queryPlantsEnergyYearPerMonth&date=%s";
        String s = Misc.printf2Str(formatUrl, Utils.DateFormat("yyyy", calendar.getTime()));
        yeareverymonthurl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, yeareverymonthurl, false, "电站数据加载中...");
    }

    String queryPlantsEnergyTotalPerYearurl = "";

    /**
     * Asks for the energy of every year. The reply is padded to at least five years before it is
     * drawn.
     */
    private void queryPlantsEnergyTotalPerYear() {
        String formatUrl = "&action=queryPlantsEnergyTotalPerYear";
        String s = Misc.printf2Str(formatUrl, "");
        queryPlantsEnergyTotalPerYearurl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyTotalPerYearurl, false, "电站数据加载中...");
    }

    String queryAccountInfoUrl = "";

    /**
     * First step of the chain account info, meter support, meter readings. Each later step is sent
     * only from the reply to the step before it.
     */
    private void queryAccountInfo() {
        String formatUrl = "&action=queryAccountInfo";
        String s = Misc.printf2Str(formatUrl, "");
        queryAccountInfoUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryAccountInfoUrl, false, "电站数据加载中...");
    }

    String queryVendorElectricmeterUrl = "";
    String queryElectricmetersCurrentDataUrl = "";

    private void queryVendorElectricmeter() {
        // Sends nothing while Utils.vcode is null. The trailing comma left by the join is removed,
        // so A,B, becomes A,B.
        if (Utils.vcode != null) {
            String vcode = Utils.vcode;
            vcode = vcode.endsWith(",") ? vcode.substring(0, vcode.length() - 1) : vcode;
            String formatUrl = "&action=queryVendorElectricmeter&vcode=%s";
            String s = Misc.printf2Str(formatUrl, vcode);
            queryVendorElectricmeterUrl = Utils.venderFormatUrl(context, s);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                    handler, queryVendorElectricmeterUrl, false, getResources().getString(R.string.loading));
        }
    }

    /**
     * Asks for the four meter values named in par. These keys match the cases of the meter branch
     * in handler.
     */
    private void queryElectricmetersCurrentData() {
        String formatUrl = "&action=queryElectricmetersCurrentData&par=ENERGY_TODAY,ENERGY_MONTH,ENERGY_YEAR,ENERGY_TOTAL";
        String s = Misc.printf2Str(formatUrl, "");
        queryElectricmetersCurrentDataUrl = Utils.venderFormatUrl(context, s);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                handler, queryElectricmetersCurrentDataUrl, false, "电站数据加载中...");
    }


    /**
     * When isMeter is true, shows the meter panel and hides the main power title, its value, the
     * view named view and the inverter block. When it is false, it does the opposite.
     */
    private void setMeterDataView(boolean isMeter) {
        rlMeterData.setVisibility(isMeter ? View.VISIBLE : View.GONE);
        mainPowerTv.setVisibility(isMeter ? View.GONE : View.VISIBLE);
        simpleSum.setVisibility(isMeter ? View.GONE : View.VISIBLE);
        view.setVisibility(isMeter ? View.GONE : View.VISIBLE);
        llInverterData.setVisibility(isMeter ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the year before the first key, so 2024 gives 2023. Each pad entry is inserted at
     * index 0 before the next call, so repeated calls count back one year at a time. A key that is
     * not a number throws, which ends the total branch before its chart is drawn.
     */
    private String yearBeforeFirst() {
        return String.valueOf(Integer.parseInt(totaldata.get(0).getKey().trim()) - 1);
    }

    private void initChartData(List<Kv> monthdata, boolean flag, boolean flag1, String charttitle, String charttitlet) {
        // An empty list is drawn with kWh as the title, whatever unit was passed. The parameter
        // named monthdata shadows the field and may be any of the three bar lists.
        if (monthdata.size() > 0) {
            chartbar.initView(monthdata, flag, flag1, charttitle, charttitlet, null);
        } else {
            chartbar.initView(monthdata, flag, flag1, "kWh", charttitlet, null);
        }
    }

    /**
     * Moves the highlight to the day button and shows the line chart from the cached xlist and
     * ylist, hiding the bar chart. It sends no request, so the curve shown is the one loaded by
     * the last batch.
     */
    private void dayBtnClick() {
        dayBtn.setTextColor(getResources().getColor(R.color.white));
        mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
        yearBtn.setTextColor(getResources().getColor(R.color.text_color));
        totalBtn.setTextColor(getResources().getColor(R.color.text_color));
        dayBtn.setBackground(getResources().getDrawable(R.drawable.littleshapeborder));
        mouthBtn.setBackground(null);
        yearBtn.setBackground(null);
        totalBtn.setBackground(null);
        chartLin.initView(xlist, ylist, "", "kW");
        chartLin.setDrawFilled(true);
        chartLin.setVisibility(View.VISIBLE);
        chartbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.admin_lay:
                Intent intent = new Intent(context, AboutVenderAdminInfoActivity.class);
                // Storing isClick as true keeps the marker hidden on later version checks, because
                // updateHandler shows it only while isClick is not true.
                SharedPreferencesUtils.setData(context, "isClick", true + "");
                pointUpdate.setVisibility(View.INVISIBLE);
                // The result comes back in onActivityResult under REQUEST_CODE_ABOUT.
                startActivityForResult(intent, REQUEST_CODE_ABOUT);
                break;
            case R.id.day_btn:
                dayBtnClick();
                break;
            case R.id.mouth_btn:
                String month = String.valueOf(1);
                // The request goes out first, but the chart is drawn at once from monthdata as it
                // stands, which is empty on the first click. The reply then redraws the chart with
                // the fresh data.
                queryPlantsEnergyMonthPerDay();
                dayBtn.setTextColor(getResources().getColor(R.color.text_color));
                mouthBtn.setTextColor(getResources().getColor(R.color.white));
                yearBtn.setTextColor(getResources().getColor(R.color.text_color));
                totalBtn.setTextColor(getResources().getColor(R.color.text_color));
                dayBtn.setBackground(null);
                mouthBtn.setBackground(getResources().getDrawable(R.drawable.littleshapeborder));
                yearBtn.setBackground(null);
                totalBtn.setBackground(null);
                chartLin.setVisibility(View.INVISIBLE);
                initChartData(monthdata, false, false, getUnit(monthunit), month);
                chartbar.setVisibility(View.VISIBLE);
                break;
            case R.id.year_btn:
                String year = String.valueOf(2);
                queryPlantsEnergyYearPerMonth();
                dayBtn.setTextColor(getResources().getColor(R.color.text_color));
                mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
                yearBtn.setTextColor(getResources().getColor(R.color.white));
                totalBtn.setTextColor(getResources().getColor(R.color.text_color));
                dayBtn.setBackground(null);
                mouthBtn.setBackground(null);
                yearBtn.setBackground(getResources().getDrawable(R.drawable.littleshapeborder));
                totalBtn.setBackground(null);
                chartLin.setVisibility(View.INVISIBLE);
                // Like the month view, this draws the data already held. The reply to the year
                // request redraws the chart when it arrives.
                initChartData(yeardata, true, true, getUnit(yearunit), year);
                chartbar.setVisibility(View.VISIBLE);
                break;
            case R.id.total_btn:
                String total = String.valueOf(3);
                // The value 3 and getUnit(totalunit) match what the total reply uses when it
                // redraws the chart after this request returns.
                queryPlantsEnergyTotalPerYear();
                dayBtn.setTextColor(getResources().getColor(R.color.text_color));
                mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
                yearBtn.setTextColor(getResources().getColor(R.color.text_color));
                totalBtn.setTextColor(getResources().getColor(R.color.white));
                dayBtn.setBackground(null);
                mouthBtn.setBackground(null);
                yearBtn.setBackground(null);
                totalBtn.setBackground(getResources().getDrawable(R.drawable.littleshapeborder));
                chartLin.setVisibility(View.INVISIBLE);
                initChartData(totaldata, true, true, getUnit(totalunit), total);
                chartbar.setVisibility(View.VISIBLE);
                break;
            // Each summary block passes a radio id of the host's tabs: ll_plant_total uses radio1,
            // ll_device_total radio4, ll_user_total radio2 and ll_alarm_total radio5.
            case R.id.ll_plant_total:
                showDetailPage(R.id.radio1);
                break;
            case R.id.ll_device_total:
                showDetailPage(R.id.radio4);
                break;
            case R.id.ll_user_total:
                showDetailPage(R.id.radio2);
                break;
            case R.id.ll_alarm_total:
                showDetailPage(R.id.radio5);
                break;
            case R.id.iv_serve:
                startActivity(new Intent(context, ServeActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the screen started with REQUEST_CODE_ABOUT finishes the host
        // activity. Any other result is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ABOUT) {
            FragmentActivity activity = getActivity();
            if (activity != null) activity.finish();
        }
    }

    private void showDetailPage(int itemId) {
        FragmentActivity activity = getActivity();
        // Does nothing when the fragment is detached. Otherwise the host must be a VendermainAct,
        // because the cast throws for any other activity type.
        if (activity == null) return;
        ((VendermainAct) activity).switchTab(itemId);
    }

    private static final String TAG = Vendermianfag.class.getName();

    /**
     * Shared progress dialog created in dataInit and shown for each batch. The reply branches
     * dismiss it through Utils.dismissDialogSilently, or through dismiss after a null check.
     */
    CustomProgressDialog dialog;

    private int dayuint = 0;
    /**
     * Scale codes set by the month, year and total replies, which getUnit turns into unit text: 0
     * is kWh, 1 is MWh, 2 is GWh and 3 is TWh.
     */
    private int monthunit = 0;
    private int yearunit = 0;
    private int totalunit = 0;
    public static final int REQUEST_CODE_ABOUT = 2;
    /**
     * Title string ids in the order today, month, year and total. The meter branch of handler
     * reads them by index 0 to 3.
     */
    private int[] textValue = {R.string.dayfdl, R.string.mounthfdl,
            R.string.yearfdl, R.string.zongfdl};


    /**
     * Runs the whole data batch once each time it is posted. It does not post itself again, so
     * every onStart or show of the fragment schedules one refresh.
     */
    Runnable reflsherun = new Runnable() {

        @Override
        public void run() {
            requestAllData();
        }
    };
    /**
     * Delay before the refresh runs: 480000 ms, which is eight minutes.
     */
    private static final long REQUEST_DELAY_TIME = 480000;

    /**
     * Removing the callback stops a pending refresh from running while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        L.e(TAG, "VerderMainFragment onStop");
        handler.removeCallbacks(reflsherun);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh so that the Runnable does not run after the fragment is
        // destroyed.
        handler.removeCallbacks(reflsherun);
    }

    @Override
    public void onStart() {
        super.onStart();
        L.e(TAG, "VerderMainFragment onStart");
        // Schedules one refresh after REQUEST_DELAY_TIME each time the fragment starts.
        handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        // When the fragment is shown, only the webQueryAccounts count is requested at once and a
        // full refresh is scheduled. When it is hidden, the pending refresh is removed.
        if (!hidden) {

            queryPlantUserCount();
            L.e(TAG, "VerderMainFragment not hidden");
            handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
        } else {
            L.e(TAG, "VerderMainFragment hidden");
            handler.removeCallbacks(reflsherun);

        }
    }


    /**
     * Maps a scale code to unit text. Code 0 and any unknown code give kWh; for example, 2 gives
     * GWh.
     */
    private String getUnit(int unit) {
        switch (unit) {
            case 1:
                return "MWh";
            case 2:
                return "GWh";
            case 3:
                return "TWh";
            default:
                return "kWh";
        }
    }
}
