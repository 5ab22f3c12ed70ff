/*
 * Shows a vendor-level dashboard of current power, day and total energy, plant, device, user and
 * alarm counts, and a line or bar chart of generation by day, month, year or all years.
 * onCreateView binds the views, starts a version check whose reply drives the update dot, and
 * calls requestAllData. Each query method builds a URL, keeps it in its own field and sends it
 * with handler as the reply target. handler tells replies apart by comparing msg.what with the
 * hashCode of those stored URL fields, then fills text views, shared preferences and the chart
 * lists, and dismisses the progress dialog. The chart buttons send a fresh query and redraw from
 * lists held from earlier replies, and reflsherun repeats requestAllData eight minutes after
 * onStart or after the fragment is shown again.
 */
package com.calmeto.smartclient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.AboutVenderadmininfoAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vendermianfag extends Fragment implements View.OnClickListener {
    /**
     * Request code for the about page; onActivityResult finishes the host activity only when a
     * result comes back under this code with RESULT_OK.
     */
    public final static int REQUEST_CODE_ABOUT = 2;
    private final static String TAG = Vendermianfag.class.getName();
    // 数据定时刷新间隔, 8分钟。
    private static final long REQUEST_DELAY_TIME = 480 * 1000;

    /**
     * Set in onAttach and passed to every URL builder, network call, preference write and dialog
     * below; the fragment lifecycle runs onAttach before onCreateView, so it is set by the time
     * requests start.
     */
    private Context context;
    /**
     * Filled only from handler: simple_sum from the current power reply, dayfdl and leijifdl from
     * the day and total energy replies with their units in unitDayfdl and unitLeijifdl, and the
     * count views from the count replies.
     */
    private TextView simple_sum, dayfdl, leijifdl, title, plant_sums, device_sums, alarm_sum, admin_sums, unitDayfdl, unitLeijifdl;
    /**
     * Dot shown by updateHandler when a newer version is reported and the about page has not been
     * opened yet; tapping admin_lay hides it.
     */
    private ImageView pointUpdate;
    /**
     * Taken once in onCreateView, so every later day, month and year query, including the timed
     * refreshes, formats that same moment.
     */
    private Calendar calendar = null;
    private RelativeLayout admin_lay;
    private Button day_btn, mouth_btn, year_btn, total_btn;
    private PlantBarChartLayout chartbar;
    private MLineChart chartlin;
    /**
     * Progress dialog shown in onCreateView and onHiddenChanged; the plant count, user count,
     * owner count, dealer list, year and total replies dismiss it.
     */
    CustomProgressDialog dialog;
    /**
     * Bars for the month chart, one per day, with each value already divided into the unit chosen
     * in handler.
     */
    private List<Kv> monthdata = new ArrayList<Kv>();
    /**
     * x labels (times as HH:mm) and y values of the one-day power curve; both are cleared and
     * refilled together by the one-day reply, so their indices match.
     */
    private List<String> xlist = new ArrayList<String>();
    private List<Float> ylist = new ArrayList<Float>();
    private List<Kv> yeardata = new ArrayList<Kv>();
    private List<Kv> totaldata = new ArrayList<Kv>();
    /**
     * Kept from the last checkNewApk call and passed through to the update request as its flag.
     */
    private boolean type = true;
    private int dayuint = 0;
    /**
     * Scale chosen for each bar list: 0 means kWh, 1 MWh, 2 GWh and 3 TWh; onClick reads these to
     * redraw the held list with the matching unit label.
     */
    private int monthunit = 0;
    private int yearunit = 0;
    private int totalunit = 0;
    /**
     * Owner count from the owner reply, kept so the dealer list reply can add the dealer count to
     * it.
     */
    private int userCount = 0;

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity as the Context for the rest of the fragment.
        super.onAttach(activity);
        context = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view used later is looked up here once; handler and onClick assume these fields
        // are set, so replies that arrive before this would have nothing to write to.
        View vendermaint = inflater.inflate(R.layout.vendermain, container, false);
        simple_sum = (TextView) vendermaint
                .findViewById(R.id.simple_sum);
        admin_lay = (RelativeLayout) vendermaint.findViewById(R.id.admin_lay);
        dayfdl = (TextView) vendermaint.findViewById(R.id.dayfdl);
        leijifdl = (TextView) vendermaint
                .findViewById(R.id.leijifdl);
        plant_sums = (TextView) vendermaint.findViewById(R.id.plant_sums);
        device_sums = (TextView) vendermaint.findViewById(R.id.device_sums);
        admin_sums = (TextView) vendermaint.findViewById(R.id.admin_sums);
        alarm_sum = (TextView) vendermaint.findViewById(R.id.tv_alarm_sum);
        chartbar = (PlantBarChartLayout) vendermaint.findViewById(R.id.chartbar);
        day_btn = (Button) vendermaint.findViewById(R.id.day_btn);
        mouth_btn = (Button) vendermaint.findViewById(R.id.mouth_btn);
        year_btn = (Button) vendermaint.findViewById(R.id.year_btn);
        total_btn = (Button) vendermaint.findViewById(R.id.total_btn);
        chartlin = (MLineChart) vendermaint.findViewById(R.id.chartlin);
        title = (TextView) vendermaint.findViewById(R.id.main_title);
        unitDayfdl = (TextView) vendermaint.findViewById(R.id.unit_dayfdl);
        unitLeijifdl = (TextView) vendermaint.findViewById(R.id.unit_leijifdl);
        pointUpdate = (ImageView) vendermaint.findViewById(R.id.about_me_update_tips);

        // Each of the four summary blocks opens a matching tab of the host activity through
        // showDetailPage.
        vendermaint.findViewById(R.id.ll_plant_total).setOnClickListener(this);
        vendermaint.findViewById(R.id.ll_device_total).setOnClickListener(this);
        vendermaint.findViewById(R.id.ll_user_total).setOnClickListener(this);
        vendermaint.findViewById(R.id.ll_alarm_total).setOnClickListener(this);
        day_btn.setOnClickListener(this);
        mouth_btn.setOnClickListener(this);
        year_btn.setOnClickListener(this);
        total_btn.setOnClickListener(this);
        admin_lay.setOnClickListener(this);
        vendermaint.findViewById(R.id.ll_plant_total);
        calendar = Calendar.getInstance();
        // A non-empty app message replaces the layout's title text; an empty one leaves it as is.
        String titleTemp = Utils.getAppMsg(context, 3);
        if (!TextUtils.isEmpty(titleTemp))
            title.setText(titleTemp);

        // 启动查询最新apk 版本的 Http 请求
        checkNewApk(type);
        // Sends all dashboard queries; replies come back later on handler in any order.
        requestAllData();
        // The dialog is shown after the requests are sent; it stays up until one of the replies
        // that dismisses it arrives.
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
                R.anim.frame);
        dialog.show();
        return vendermaint;
    }

    /**
     * Sends eight independent queries; each method stores its URL in a field before sending, which
     * is what lets handler route the reply. Also run by reflsherun for the timed refresh.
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
    }

    /**
     * Stores the flag and asks for the version file with updateHandler, not handler, as the reply
     * target, so this reply never goes through the hashCode routing.
     */
    public void checkNewApk(boolean type) {
        this.type = type;

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, updateHandler,
                "http://app.vendor.example/bin/json/SmartClient.json", type, "");
    }

    /**
     * Parses the version reply and sets the update dot; any parse or lookup failure is caught and
     * leaves the dot as it was.
     */
    Handler updateHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                String strTemp = msg.obj.toString();
                JSONObject obj = new JSONObject(strTemp);
                // Version data sits under "dat": "ver" is the server version, compared with the
                // version string held in the app's own resources.
                JSONObject obj_ = obj.optJSONObject("dat");
                String versionCode = obj_.optString("ver");
                String desc = obj_.optString("desc");
                String oldcode = Vendermianfag.this.getResources().getString(R.string.version);
                String url = obj_.optString("url");
                String patchUrl = obj_.optString("patchUrl") + "_" + oldcode;
                Log.e("dwb", "oldcode" + oldcode + "versionCode:" + versionCode);

                // Any stored value other than "true" (case ignored) parses as false, so the dot
                // can show until admin_lay has been tapped once, which stores "true".
                boolean isClick = false;
                try {
                    isClick = Boolean.parseBoolean(SharedPreferencesUtils.getData(context, "isClick"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Both versions are split on dots before comparing, so "1.2.3" becomes the parts
                // "1", "2" and "3"; trim drops surrounding spaces first.
                if (!isClick && (Utils.needUpdate(oldcode.trim().split("\\."), versionCode.trim().split("\\.")))) {
                    pointUpdate.setVisibility(View.VISIBLE);
                } else {
                    pointUpdate.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 远程查询电站有功功率
    private String queryPlantsActiveOuputPowerCurrenturl = "";

    /**
     * Every query method follows the same steps: the action is passed through Misc.printf2Str,
     * with an empty argument when there is no parameter, Utils.venderfomaturl turns it into the
     * full URL, and the URL is kept in a field so handler can match the reply by its hashCode.
     */
    private void QueryPlantsActiveOuputPowerCurrent() {
        String action = Misc.printf2Str("&action=queryPlantsActiveOuputPowerCurrent", "");
        queryPlantsActiveOuputPowerCurrenturl = Utils.venderfomaturl(
                context, action);

        // The reply to this request comes back to handler, whose first branch shows the current
        // power.
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantsActiveOuputPowerCurrenturl, false, "电站数据加载中...");
    }

    String queryPlantsEnergyQuintetTotal = "";

    // 平台电站查询，总发电量
    private void queryPlantsEnergyQuintetOneDay() {
        // Reply is matched by the queryPlantsEnergyQuintetTotal field and fills leijifdl and its
        // unit.
        String action = Misc.printf2Str("&action=queryPlantsEnergyTotal", "");
        queryPlantsEnergyQuintetTotal = Utils.venderfomaturl(
                context, action);
        Log.e("Data", "总发电量----" + queryPlantsEnergyQuintetTotal);

        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantsEnergyQuintetTotal, false, "电站数据加载中...");

    }

    // 平台电站查询，日发电量
    String queryPlantsEnergyDayUrl = "";

    private void queryPlantsEnergyDay() {
        // The date parameter is the fixed calendar moment in yyyy-MM-dd form.
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        String action = Misc.printf2Str("&action=queryPlantsEnergyDay&date=%s", date);
        queryPlantsEnergyDayUrl = Utils.venderfomaturl(
                context, action);

        Log.e("Data", "日发电量----" + queryPlantsEnergyDayUrl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantsEnergyDayUrl, false, "电站数据加载中...");

    }

    // 平台电站查询，告警数量
    String queryPlantsWarningCountUrl = "";

    private void queryPlantsWarningCount() {
        // Reply fills alarm_sum and stores the count under "PlantWarnCount".
        String action = Misc.printf2Str("&action=queryPlantsWarningCount", "");
        queryPlantsWarningCountUrl = Utils.venderfomaturl(
                context, action);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantsWarningCountUrl, false, "电站数据加载中...");
    }

    String queryplanturl = "";

    private void Queryplantcount() {
        // Reply fills plant_sums, stores the count as text under "venderplantsums" and dismisses
        // the dialog.
        String action = Misc.printf2Str("&action=queryPlantCount", "");
        queryplanturl = Utils.venderfomaturl(context, action);
        Log.e("Data", "查询电站---：" + queryplanturl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, queryplanturl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__逆变器查询，数量查询
     */

    String queryDeviceCounturl = "";

    private void queryDeviceCount() {
        // Reply fills device_sums and stores the count under "venderDeviceCount".
        String action = Misc.printf2Str("&action=queryDeviceCount", "");
        queryDeviceCounturl = Utils.venderfomaturl(
                context, action);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, queryDeviceCounturl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询子用户数量
     */
    String queryPlantUserCountUrl = "";

    private void queryPlantUserCount() {
        // Reply writes admin_sums and the "PlantOwnerCount" preference, the same targets the
        // dealer list reply writes, so whichever reply arrives last sets them.
        String action = Misc.printf2Str("&action=querySubUsrCount", "");
        queryPlantUserCountUrl = Utils.venderfomaturl(
                context, action);
        Log.e("Data", "查询电站用户----" + queryPlantUserCountUrl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, queryPlantUserCountUrl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询电站业主数量
     */
    String queryPlantOwnerCounturl = "";

    private void queryPlantOwnerCount() {
        // First step of a two-step count: its reply saves the owner count in userCount and only
        // then sends queryPlantDistCount.
        String action = Misc.printf2Str("&action=queryPlantOwnerCount", "");
        queryPlantOwnerCounturl = Utils.venderfomaturl(
                context, action);
        Log.e("Data", "查询电站用户----" + queryPlantOwnerCounturl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, queryPlantOwnerCounturl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询经销商列表（不分页）
     */
    String queryPlantDistCountUrl = "";

    private void queryPlantDistCount() {
        // Second step of the owner count; must run after the owner reply has set userCount,
        // because its reply adds the dealer list length to that value.
        String action = Misc.printf2Str("&action=queryDistsNoPage", "");
        queryPlantDistCountUrl = Utils.venderfomaturl(
                context, action);
        Log.e("Data", "查询电站用户----" + queryPlantDistCountUrl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, queryPlantDistCountUrl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询电站 某月每天发电量
     */
    String montheverydayurl = "";

    private void queryPlantsEnergyMonthPerDay() {
        // Sends only the year and month of the fixed calendar moment; the reply gives one value
        // per day.
        String date = Utils.DateFormat("yyyy-MM", calendar.getTime());
        String action = Misc.printf2Str("&action=queryPlantsEnergyMonthPerDay&date=%s", date);
        montheverydayurl = Utils.venderfomaturl(
                context, action);
        Log.e("Data", "montheverydayurl:查询某月每天发电量----" + montheverydayurl);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler, montheverydayurl,
                        false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询一天的功率值
     */
    String queryPlantActiveOuputPowerOneDayurl = "";

    private void queryPlantActiveOuputPowerOneDay() {
        // Reply fills xlist and ylist for the day line chart.
        String action = Misc.printf2Str(
                "&action=queryPlantsActiveOuputPowerOneDay", "");
        queryPlantActiveOuputPowerOneDayurl = Utils.venderfomaturl(
                context, action);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantActiveOuputPowerOneDayurl, false, "电站数据加载中...");
    }

    /**
     * 生产商平台__查询 某年每月发电量
     */
    String yeareverymonthurl = "";

    private void queryPlantsEnergyYearPerMonth() {
        // Sends only the year of the fixed calendar moment; the reply gives one value per month.
        String date = Utils.DateFormat("yyyy", calendar.getTime());
        String action = Misc.printf2Str(
                "&action=queryPlantsEnergyYearPerMonth&date=%s", date);
        yeareverymonthurl = Utils.venderfomaturl(
                context, action);

        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        yeareverymonthurl, false, "电站数据加载中...");

    }

    /**
     * 电站总发电量信息
     */
    String queryPlantsEnergyTotalPerYearurl = "";

    private void queryPlantsEnergyTotalPerYear() {
        // Takes no date; the reply gives one value per year, which handler pads to five years.
        String action = Misc.printf2Str(
                "&action=queryPlantsEnergyTotalPerYear", "");
        queryPlantsEnergyTotalPerYearurl = Utils.venderfomaturl(
                context, action);
        NetWorkUtil
                .getInstance()
                .startMultiHttpRequestWithParams(context, handler,
                        queryPlantsEnergyTotalPerYearurl, false, "电站数据加载中...");
    }

    /**
     * Routes every query reply by matching msg.what against the hashCode of each stored URL field;
     * branches are tested in order and the first match wins. Each branch catches its own
     * exceptions, so a bad reply only leaves that branch's views unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The power string is cut to two decimals by taking text up to two characters past the
            // dot, or up to the end of a shorter string. "12.3456" becomes "12.34", and "12.3"
            // stays as it is.
            if (msg.what == queryPlantsActiveOuputPowerCurrenturl.hashCode()) {//电站总功率
                // Only "ERR_NONE" in "desc" counts as success; any other reply shows a fixed zero
                // power text instead.
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject ob = object.optJSONObject("dat");
                        String outputPower = ob.optString("outputPower");
                        if (outputPower.indexOf(".") != -1) {
                            outputPower = outputPower.substring(0,
                                    Math.min(outputPower.length(), outputPower.indexOf(".") + 3));
                        }
                        simple_sum.setText(Utils.unitConversionToStr(outputPower,0));
                    }else{
                        simple_sum.setText("0.0kW");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (queryDeviceCounturl.hashCode() == msg.what) {//逆变器总数
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        // optInt gives 0 when "count" is missing, so a success reply without a
                        // count shows and stores 0.
                        int count = obj.optInt("count");
                        device_sums.setText(new StringBuilder(String.valueOf(count)).toString());
                        SharedPreferencesUtils.setsum(context, "venderDeviceCount", count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (queryPlantOwnerCounturl.hashCode() == msg.what) {//从电厂主用户请求主用户总数量
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        // userCount changes only on success, but the dealer query is sent in both
                        // cases, so a failed owner reply still leads to a dealer count added to
                        // the earlier userCount.
                        userCount = obj.optInt("count");
                    }
                    queryPlantDistCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the dialog is dismissed whether parsing worked or
                // not.
                Utils.dimissDialogSilently(dialog);
            }
            else if (queryPlantDistCountUrl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray dist = obj.optJSONArray("dist");
                        // Shown total is owners plus dealers: with userCount 12 and a "dist" array
                        // of 3 entries, admin_sums shows 15.
                        int count = userCount + dist.length();
                        admin_sums.setText(new StringBuilder(String.valueOf(count)).toString());
                        SharedPreferencesUtils.setsum(context, "PlantOwnerCount", count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dimissDialogSilently(dialog);
            }
            else if (queryPlantUserCountUrl.hashCode() == msg.what) {  //子用户总数
                // Dismisses the dialog in both the success and the exception path, which is what
                // ends the dialog shown by onHiddenChanged.
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        int count = obj.optInt("count");
                        admin_sums.setText(new StringBuilder(String.valueOf(count)).toString());
                        SharedPreferencesUtils.setsum(context, "PlantOwnerCount", count);
                    }
                    Utils.dimissDialogSilently(dialog);
                } catch (Exception e) {
                    Utils.dimissDialogSilently(dialog);
                    e.printStackTrace();
                }
            }
            else if (queryPlantsWarningCountUrl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Only a success reply updates alarm_sum and the "PlantWarnCount" preference.
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        int count = obj.optInt("count");
                        alarm_sum.setText(new StringBuilder(String.valueOf(count)).toString());
                        SharedPreferencesUtils.setsum(context, "PlantWarnCount", count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (queryPlantsEnergyQuintetTotal.hashCode() == msg.what) {//电站总发电量
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject ob = object.optJSONObject("dat");
                        String energyTotal = ob.optString("energy");
                        // Keeps one decimal by cutting one character past the dot: "1234.567"
                        // becomes "1234.5", while "1234" has no dot and is left whole.
                        if (energyTotal.indexOf(".") != -1) {
                            energyTotal = energyTotal.substring(0,
                                    energyTotal.indexOf(".") + 2);
                        }
                        // Utils.unitConversion returns the number text at index 0 and the unit at
                        // index 1; the unit is shown in brackets, such as "(" + unit + ")".
                        String[] leijifdlTemp = Utils.unitConversion(energyTotal, 1);

                        leijifdl.setText(leijifdlTemp[0]);
                        unitLeijifdl.setText("(" + leijifdlTemp[1] + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (msg.what == queryPlantsEnergyDayUrl.hashCode()) {//日发电量
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject ob = object.optJSONObject("dat");
                        String energyToday = ob.optString("energy");
                        // Same one-decimal cut as the total energy: "56.78" becomes "56.7" before
                        // Utils.unitConversionDay splits it into number and unit.
                        if (energyToday.indexOf(".") != -1) {
                            energyToday = energyToday.substring(0,
                                    energyToday.indexOf(".") + 2);
                        }

                        String[] dayfdkTemp = Utils.unitConversionDay(energyToday, 1);

                        dayfdl.setText(dayfdkTemp[0]);
                        unitDayfdl.setText("(" + dayfdkTemp[1] + ")");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else if (msg.what == queryplanturl.hashCode()) {//电站总数量
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        int allcount = obj.optInt("count");
                        plant_sums.setText(new StringBuilder(String.valueOf(allcount)).toString());
                        // The plant count is stored as text under "venderplantsums", unlike the
                        // other counts, which go through setsum as numbers.
                        SharedPreferencesUtils.setData(context, "venderplantsums", new StringBuilder(String.valueOf(allcount)).toString());
                    }
                    // This branch dismisses the dialog directly, after the count is shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else if (queryPlantActiveOuputPowerOneDayurl.hashCode() == msg.what) {//一天功率值
                // Both lists are cleared before parsing, so after a failed parse the chart gets
                // only the points read before the failure.
                xlist.clear();
                ylist.clear();
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject obj = object.optJSONObject("dat");
                    JSONArray array = obj.optJSONArray("outputPower");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ob = array.optJSONObject(i);
                        String key = ob.optString("ts");
                        // Timestamps arrive as yyyy-MM-dd HH:mm:ss and are cut to HH:mm for the x
                        // axis.
                        key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", "HH:mm");
                        xlist.add(key);
                        // An empty or non-numeric "val" throws here and stops the loop, leaving
                        // the points read so far.
                        float val = Float.parseFloat(ob.optString("val"));
                        ylist.add(val);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The line chart is redrawn only while the day view is showing; otherwise the data
                // waits in xlist and ylist until the day button is tapped.
                if (chartlin.getVisibility() == View.VISIBLE) {
                    dayBtnClick();
                }
            }
            else if (msg.what == montheverydayurl.hashCode()) { //montheveryday
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Cleared before the success check, so a failed reply leaves monthdata empty
                    // and the chart is not redrawn.
                    monthdata.clear();
                    if (object.optString("desc").equals("ERR_NONE")) {

                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray array = obj.optJSONArray("perday");
                        for (int i = 0; i < array.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject ob = array.optJSONObject(i);
                            String va = ob.optString("val");
                            String key = ob.optString("ts");
                            // Day of month ("dd") becomes the bar label.
                            key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", "dd");
                            kv.setVal(va);
                            kv.setKey(key);
                            monthdata.add(kv);
                        }
                        // Unit is picked by three passes over the raw values, each later pass
                        // overriding the earlier ones: with values 500 and 2500000, the first pass
                        // sets MWh, the second switches to GWh and the third finds nothing above
                        // 1000000000, so GWh wins.
                        boolean mwh = false;
                        boolean gwh = false;
                        boolean twh = false;
                        for (int i = 0; i < monthdata.size(); i++) {
                            // The comparisons are strict, so a value of exactly 1000 stays in kWh.
                            // The largest bound, 1000 * 1000 * 1000, still fits in an int.
                            if (Float.parseFloat(monthdata.get(i).getVal()) > 1000) {
                                mwh = true;
                                gwh = false;
                                twh = false;
                                monthunit = 1;
                            }
                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            if (Float.parseFloat(monthdata.get(i).getVal()) > 1000 * 1000) {
                                mwh = false;
                                gwh = true;
                                twh = false;
                                monthunit = 2;
                            }
                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            if (Float.parseFloat(monthdata.get(i).getVal()) > 1000 * 1000 * 1000) {
                                mwh = false;
                                gwh = false;
                                twh = true;
                                monthunit = 3;
                            }
                        }

                        // Each value is divided for the chosen unit and stored back as text: with
                        // GWh, 2500000 becomes "2.5" and 500 becomes "5.0E-4".
                        for (int i = 0; i < monthdata.size(); i++) {
                            float val = Float.parseFloat(monthdata.get(i).getVal());
                            if (mwh) {
                                val = val / 1000;
                            } else if (gwh) {
                                val = val / (1000 * 1000);
                            } else if (twh) {
                                val = val / (1000 * 1000 * 1000);
                            }
                            monthdata.get(i).setVal(val + "");
                        }
                        // The unit label passed to the chart follows the same choice as the
                        // division above; the month chart is drawn with both flags false.
                        if (twh) {
                            chartbar.initView(monthdata, false, false, "TWh");
                        } else if (gwh) {
                            chartbar.initView(monthdata, false, false, "GWh");
                        } else if (mwh) {
                            chartbar.initView(monthdata, false, false, "MWh");
                        } else {
                            chartbar.initView(monthdata, false, false, "kWh");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else if (yeareverymonthurl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Same steps as the month reply, with month numbers ("MM") as labels, yearunit
                    // as the stored scale and both chart flags true.
                    yeardata.clear();
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray array = obj.optJSONArray("permonth");

                        for (int i = 0; i < array.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject ob = array.optJSONObject(i);
                            String va = ob.optString("val");
                            String key = ob.optString("ts");
                            key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", "MM");
                            kv.setVal(va);
                            kv.setKey(key);
                            yeardata.add(kv);
                        }
                        boolean mwh = false;
                        boolean gwh = false;
                        boolean twh = false;
                        for (int i = 0; i < yeardata.size(); i++) {
                            // Same three-pass unit choice as the month data, with the last pass
                            // that finds a match deciding the unit.
                            if (Float.parseFloat(yeardata.get(i).getVal()) > 1000) {
                                mwh = true;
                                gwh = false;
                                twh = false;
                                yearunit = 1;
                            }
                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            if (Float.parseFloat(yeardata.get(i).getVal()) > 1000 * 1000) {
                                mwh = false;
                                gwh = true;
                                twh = false;
                                yearunit = 2;
                            }
                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            if (Float.parseFloat(yeardata.get(i).getVal()) > 1000 * 1000 * 1000) {
                                mwh = false;
                                gwh = false;
                                twh = true;
                                yearunit = 3;
                            }
                        }
                        // Scales each monthly value into the chosen unit and writes it back as
                        // text for the chart.
                        for (int i = 0; i < yeardata.size(); i++) {
                            float val = Float.parseFloat(yeardata.get(i).getVal());
                            if (mwh) {
                                val = val / 1000;
                            } else if (gwh) {
                                val = val / (1000 * 1000);
                            } else if (twh) {
                                val = val / (1000 * 1000 * 1000);
                            }
                            yeardata.get(i).setVal(val + "");
                        }
                        if (twh) {
                            chartbar.initView(yeardata, true, true, "TWh");
                        } else if (gwh) {
                            chartbar.initView(yeardata, true, true, "GWh");
                        } else if (mwh) {
                            chartbar.initView(yeardata, true, true, "MWh");
                        } else {
                            chartbar.initView(yeardata, true, true, "kWh");
                        }
                    }
                    // Runs whether or not the reply succeeded, as long as no exception was thrown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (queryPlantsEnergyTotalPerYearurl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Cleared before the success check; on a failed reply the chart below is still
                    // redrawn, now with an empty list.
                    totaldata.clear();
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray array = obj.optJSONArray("peryear");

                        for (int i = 0; i < array.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject ob = array.optJSONObject(i);
                            String va = ob.optString("val");
                            String key = ob.optString("ts");
                            // Year ("yyyy") becomes the bar label, and yearBeforeFirst later
                            // parses it back as a number.
                            key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", "yyyy");
                            kv.setVal(va);
                            kv.setKey(key);
                            totaldata.add(kv);
                        }

                        boolean mwh = false;
                        boolean gwh = false;
                        boolean twh = false;
                        // Same three-pass unit choice as the month and year data, stored in
                        // totalunit.
                        for (int i = 0; i < totaldata.size(); i++) {
                            if (Float.parseFloat(totaldata.get(i).getVal()) > 1000) {
                                mwh = true;
                                gwh = false;
                                twh = false;
                                totalunit = 1;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            if (Float.parseFloat(totaldata.get(i).getVal()) > 1000 * 1000) {
                                mwh = false;
                                gwh = true;
                                twh = false;
                                totalunit = 2;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            if (Float.parseFloat(totaldata.get(i).getVal()) > 1000 * 1000 * 1000) {
                                mwh = false;
                                gwh = false;
                                twh = true;
                                totalunit = 3;
                            }
                        }
                        // Scales each yearly value into the chosen unit and writes it back as
                        // text.
                        for (int i = 0; i < totaldata.size(); i++) {
                            float val = Float.parseFloat(totaldata.get(i).getVal());
                            if (mwh) {
                                val = val / 1000;
                            } else if (gwh) {
                                val = val / (1000 * 1000);
                            } else if (twh) {
                                val = val / (1000 * 1000 * 1000);
                            }
                            totaldata.get(i).setVal(val + "");
                        }

                        // 不足五年时在前面补零值年份
                        if (totaldata.size() == 1) {
                            // Each insert goes to index 0, so yearBeforeFirst always reads the
                            // entry just added: with one entry for year Y, the four inserts give
                            // Y-1, Y-2, Y-3 and Y-4, leaving five bars from Y-4 to Y with zeros in
                            // front.
                            Kv kv = new Kv();
                            kv.setKey(yearBeforeFirst());
                            kv.setVal("0.0");
                            totaldata.add(0, kv);
                            Kv kv1 = new Kv();
                            kv1.setKey(yearBeforeFirst());
                            kv1.setVal("0.0");
                            totaldata.add(0, kv1);
                            Kv kv2 = new Kv();
                            kv2.setKey(yearBeforeFirst());
                            kv2.setVal("0.0");
                            totaldata.add(0, kv2);
                            Kv kv3 = new Kv();
                            kv3.setKey(yearBeforeFirst());
                            kv3.setVal("0.0");
                            totaldata.add(0, kv3);
                        } else if (totaldata.size() == 2) {
                            Kv kv1 = new Kv();
                            kv1.setKey(yearBeforeFirst());
                            kv1.setVal("0.0");
                            totaldata.add(0, kv1);
                            Kv kv2 = new Kv();
                            kv2.setKey(yearBeforeFirst());
                            kv2.setVal("0.0");
                            totaldata.add(0, kv2);
                            Kv kv3 = new Kv();
                            kv3.setKey(yearBeforeFirst());
                            kv3.setVal("0.0");
                            totaldata.add(0, kv3);
                        } else if (totaldata.size() == 3) {
                            Kv kv2 = new Kv();
                            kv2.setKey(yearBeforeFirst());
                            kv2.setVal("0.0");
                            totaldata.add(0, kv2);
                            Kv kv3 = new Kv();
                            kv3.setKey(yearBeforeFirst());
                            kv3.setVal("0.0");
                            totaldata.add(0, kv3);
                        } else if (totaldata.size() == 4) {
                            Kv kv3 = new Kv();
                            kv3.setKey(yearBeforeFirst());
                            kv3.setVal("0.0");
                            totaldata.add(0, kv3);
                        }
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // After the total data loads, the totals chart is redrawn with it.
                    if (totalunit == 3) {
                        // Drawn with the label stored in totalunit, which was just set by the
                        // passes above on success.
                        chartbar.initView(totaldata, true, true, "TWh");
                    } else if (totalunit == 2) {
                        chartbar.initView(totaldata, true, true, "GWh");
                    } else if (totalunit == 1) {
                        chartbar.initView(totaldata, true, true, "MWh");
                    } else {
                        chartbar.initView(totaldata, true, true, "kWh");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Returns the year before the first entry: a first key of " 2000 " is trimmed, parsed to 2000
     * and gives "1999". It needs a non-empty totaldata with a numeric first key.
     */
    private String yearBeforeFirst() {
        return String.valueOf(Integer.parseInt(totaldata.get(0).getKey().trim()) - 1);
    }

    @Override
    public void onClick(View arg0) {
        // The month, year and total cases share one pattern: send the query, restyle the four
        // buttons, hide the line chart and draw the held bar list with the unit stored for it.
        switch (arg0.getId()) {
            case R.id.day_btn:
                dayBtnClick();
                break;

            case R.id.year_btn:
                // The request is sent before the chart is drawn, so this tap draws the yeardata
                // held from any earlier reply. The fresh reply refreshes yeardata and redraws
                // the chart.
                queryPlantsEnergyYearPerMonth();
                // The chosen button gets white text and the littleshapeborder background; the
                // other three get text_color and no background.
                day_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                mouth_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                year_btn.setTextColor(getResources().getColor(R.color.white));
                total_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                day_btn.setBackgroundDrawable(null);
                mouth_btn.setBackgroundDrawable(null);
                year_btn.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.littleshapeborder));
                total_btn.setBackgroundDrawable(null);
                // Hiding the line chart is what stops later one-day replies from redrawing it and
                // switching back to the day view.
                chartlin.setVisibility(View.INVISIBLE);

                // Uses yearunit from the last successful year reply, so the held values and their
                // unit label match.
                if (yearunit == 3) {
                    chartbar.initView(yeardata, true, true, "TWh");
                } else if (yearunit == 2) {
                    chartbar.initView(yeardata, true, true, "GWh");
                } else if (yearunit == 1) {
                    chartbar.initView(yeardata, true, true, "MWh");
                } else {
                    chartbar.initView(yeardata, true, true, "kWh");
                }
                chartbar.setVisibility(View.VISIBLE);
                break;
            case R.id.total_btn:
                // As with the year button, the chart here shows totaldata from any earlier reply,
                // and the fresh reply then redraws it.
                queryPlantsEnergyTotalPerYear();
                day_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                mouth_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                year_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                total_btn.setTextColor(getResources().getColor(R.color.white));
                day_btn.setBackgroundDrawable(null);
                mouth_btn.setBackgroundDrawable(null);
                year_btn.setBackgroundDrawable(null);
                total_btn.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.littleshapeborder));
                chartlin.setVisibility(View.INVISIBLE);
                // Uses totalunit from the last total reply so the held totaldata is drawn with its
                // matching unit label.
                if (totalunit == 3) {
                    chartbar.initView(totaldata, true, true, "TWh");
                } else if (totalunit == 2) {
                    chartbar.initView(totaldata, true, true, "GWh");
                } else if (totalunit == 1) {
                    chartbar.initView(totaldata, true, true, "MWh");
                } else {
                    chartbar.initView(totaldata, true, true, "kWh");
                }
                chartbar.setVisibility(View.VISIBLE);
                break;
            // Opening the about page stores "isClick" as "true", so later version checks no longer
            // show the update dot, and resets the "plantsums" and "iscanback" preferences before
            // starting the page for a result.
            case R.id.admin_lay:
                Intent intent = new Intent(context, AboutVenderadmininfoAct.class);
                SharedPreferencesUtils.setData(context, "isClick", "true");
                pointUpdate.setVisibility(View.INVISIBLE);
                SharedPreferencesUtils.setData(context, "plantsums", "");
                SharedPreferencesUtils.setData(context, "iscanback", "false");
                startActivityForResult(intent, REQUEST_CODE_ABOUT);
                break;

            case R.id.ll_plant_total:
                // Each summary block maps to one radio id of the host activity's tab bar.
                showDetailPage(R.id.radio1);
                break;

            case R.id.ll_device_total:
                showDetailPage(R.id.radio4);
                break;

            case R.id.ll_user_total:
                showDetailPage(R.id.radio3);
                break;

            case R.id.ll_alarm_total:
                showDetailPage(R.id.radio5);
                break;

            case R.id.mouth_btn:
                // Month data is drawn with both chart flags false, unlike the year and total
                // charts.
                queryPlantsEnergyMonthPerDay();
                day_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                mouth_btn
                        .setTextColor(getResources().getColor(R.color.white));
                year_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                total_btn.setTextColor(getResources().getColor(
                        R.color.text_color));
                day_btn.setBackgroundDrawable(null);
                mouth_btn.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.littleshapeborder));
                year_btn.setBackgroundDrawable(null);
                total_btn.setBackgroundDrawable(null);
                chartlin.setVisibility(View.INVISIBLE);

                // Uses monthunit from the last successful month reply, so the held values and
                // their label match.
                if (monthunit == 3) {
                    chartbar.initView(monthdata, false, false, "TWh");
                } else if (monthunit == 2) {
                    chartbar.initView(monthdata, false, false, "GWh");
                } else if (monthunit == 1) {
                    chartbar.initView(monthdata, false, false, "MWh");
                } else {
                    chartbar.initView(monthdata, false, false, "kWh");
                }
                chartbar.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the about page's request code with RESULT_OK finishes the host activity; other
        // results are ignored here.
        super.onActivityResult(requestCode, resultCode, data);

        // getActivity can be null once the fragment is detached, so the host is checked before
        // finish.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ABOUT) {
            FragmentActivity activity = getActivity();
            if (null != activity) activity.finish();
        }
    }

    private void showDetailPage(int id) {
        // Needs the host activity to be a VendermainAct, whose switchTab takes the radio id; no
        // tab switch happens while detached.
        FragmentActivity activity = getActivity();
        if (null != activity) {
            ((VendermainAct) activity).switchTab(id);
        }
    }

    // 日发电量按钮响应
    private void dayBtnClick() {
        // Same button styling as the other chart buttons, with the day button as the chosen one.
        day_btn.setTextColor(getResources().getColor(R.color.white));
        mouth_btn.setTextColor(getResources().getColor(R.color.text_color));
        year_btn.setTextColor(getResources().getColor(R.color.text_color));
        total_btn.setTextColor(getResources().getColor(R.color.text_color));
        day_btn.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.littleshapeborder));
        mouth_btn.setBackgroundDrawable(null);
        year_btn.setBackgroundDrawable(null);
        total_btn.setBackgroundDrawable(null);
        // The day line chart uses xlist and ylist, which are filled by the one-day power series
        // that requestAllData asks for.
        chartlin.initview(xlist, ylist, "", "kW");
        // Fills the area under the power curve.
        chartlin.setDrawFilled(true);
        chartlin.setVisibility(View.VISIBLE);
        // The bar chart is hidden so only the day line chart shows.
        chartbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Each run sends all dashboard queries once; run itself does not post again, so one posting
     * gives one refresh.
     */
    Runnable reflsherun = new Runnable() {

        @Override
        public void run() {
            requestAllData();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "VerderMainFragment onStop");
        // Removes the pending refresh so no queries go out while the fragment is stopped.
        handler.removeCallbacks(reflsherun);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "VerderMainFragment onStart");
        // Posts one refresh 480000 ms (eight minutes) after the fragment starts.
        handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again brings up a new dialog and reloads only the sub-user count,
        // whose reply dismisses the dialog, then posts the timed full refresh.
        if (!hidden) {
            dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
                    R.anim.frame);
            dialog.show();
            queryPlantUserCount();
            Log.e(TAG, "VerderMainFragment not hidden");
            handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
        } else {
            Log.e(TAG, "VerderMainFragment hidden");
            // Hiding drops the pending refresh so no queries go out while the fragment is not
            // shown.
            handler.removeCallbacks(reflsherun);

        }
    }
}
