/*
 * Shows an overview of a vendor's solar plants: current output power, today's and cumulative
 * energy, counts of plants, devices, users and alarms, a power curve for the day, bar charts per
 * month, per year and across all years, and optional meter totals. dataInit shows a progress
 * dialog and starts a batch of HTTP requests through NetWorkUtil. Every reply lands in the single
 * handler, which picks its branch by comparing msg.what with the hashCode of the URL held in the
 * matching field, so each query method stores its URL before sending. The range buttons draw at
 * once from shared lists, and the matching reply later refills those lists and redraws the chart.
 * A delayed runnable repeats the request batch; it is posted on start or when the fragment is
 * shown, and removed on stop, destroy or hide.
 */
package com.calmeto.smartclient.fragment.vender;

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
import com.yiyatech.utils.newAdd.GlideUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reacts to clicks on the four range buttons, the four count tiles, the admin row and, in Chinese
 * locales only, the service image. showDetailPage requires the host activity to be a
 * VendermainAct.
 */
public class VenderOverviewFag extends Fragment implements View.OnClickListener {

    /**
     * 480 * 1000 = 480000 ms, so reflsherun runs eight minutes after it is posted.
     */
    private static final long REQUEST_DELAY_TIME = 480 * 1000L;//网络请求间隔时间
    /**
     * Sent with the About screen request; onActivityResult only reacts when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_ABOUT = 2;
    private static final String TAG = VenderOverviewFag.class.getName();
    /**
     * Set in onAttach. dataInit returns early while it is still null, and every request builds its
     * URL with it.
     */
    private Context context;
    /**
     * Created once in onCreateView before dataInit runs. It is never moved forward afterwards, so
     * the day, month and year dates in every later request, refreshes included, come from that
     * same instant.
     */
    private Calendar calendar = null;

    private TextView title;
    /**
     * The button named mouthBtn selects the per-day bars for the current month.
     */
    private Button dayBtn, mouthBtn, yearBtn, totalBtn;
    private RelativeLayout adminLay;
    private PlantBarChartLayout chartbar;
    private MLineChart chartLin;
    /**
     * Keys are day-of-month labels. The month reply overwrites the values in place with numbers
     * already divided into the unit it chose.
     */
    private List<Kv> monthdata = new ArrayList<Kv>();
    /**
     * xlist and ylist hold the hour:minute labels and power values of today's curve. The one-day
     * reply fills them, and dayBtnClick redraws the curve from them without a new request.
     */
    private List<String> xlist = new ArrayList<String>();
    private List<Float> ylist = new ArrayList<Float>();

    private List<Kv> yeardata = new ArrayList<Kv>();
    private List<Kv> totaldata = new ArrayList<Kv>();
    /**
     * Passed on by checkNewApk as the fourth argument of the version request; it starts as true.
     */
    private boolean type = true;
    private TextView alarmSum, simpleSum, dayfdl, leijifdl, plantSums, deviceSums, adminSums;
    private TextView unitDayfdl, unitLeijifdl;
    /**
     * Read from preferences under "venderrol". A value of 15 makes onClick ignore taps on the four
     * count tiles.
     */
    private int role;
    /**
     * Created lazily in dataInit and reused on every refresh. Most replies dismiss it through
     * Utils.dismissDialogSilently at the end of handleMessage.
     */
    CustomProgressDialog dialog;

    //0-kWh 1-MWh 2-GWh 3-TWh
    private int dayuint = 0;
    /**
     * Like yearunit and totalunit, an index into getUnit (0 kWh up to 3 TWh). The matching reply
     * handler sets it to the largest scale that any value crossed.
     */
    private int monthunit = 0;
    private int yearunit = 0;
    private int totalunit = 0;
    /**
     * Hidden or shown by the queryVendorElectricmeter reply; its two buttons switch between the
     * inverter view and the meter view.
     */
    private RadioGroup rgOverview;
    private RadioButton rb1;
    private RadioButton rb2;
    private RelativeLayout rlMeterData;
    private View view1;
    private LinearLayout ll1;
    private TextView tvMeterDailyPowerTitle;
    private TextView tvMeterDailyPower;
    private TextView tvMeterMonthlyPowerTitle;
    private TextView tvMeterMonthlyPower;
    private LinearLayout ll2;
    private TextView tvMeterAnnualPowerTitle;
    private TextView tvMeterAnnualPower;
    private TextView tvMeterTotalPowerTitle;
    private TextView tvMeterTotalPower;
    private TextView mainPowerTv;
    /**
     * The child with id R.id.view that setMeterDataView toggles, not the root view that
     * onCreateView inflates.
     */
    private View view;
    private LinearLayout llInverterData;
    /**
     * In Chinese locales it shows the image found at the saved manufacturer URL and opens
     * ServeActivity when tapped. In other locales it only shows a fixed background.
     */
    private ImageView ivServe;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the FragmentManager
        // attaches it.
        View view = inflater.inflate(R.layout.vendermain, container, false);
        simpleSum = view.findViewById(R.id.simple_sum);
        adminLay = view.findViewById(R.id.admin_lay);
        dayfdl = view.findViewById(R.id.dayfdl);
        leijifdl = view.findViewById(R.id.leijifdl);
        plantSums = view.findViewById(R.id.plant_sums);
        deviceSums = view.findViewById(R.id.device_sums);
        adminSums = view.findViewById(R.id.admin_sums);
        alarmSum = view.findViewById(R.id.tv_alarm_sum);


        chartbar = (PlantBarChartLayout) view.findViewById(R.id.chartbar);
        dayBtn = (Button) view.findViewById(R.id.day_btn);
        mouthBtn = (Button) view.findViewById(R.id.mouth_btn);
        yearBtn = (Button) view.findViewById(R.id.year_btn);
        totalBtn = (Button) view.findViewById(R.id.total_btn);
        chartLin = (MLineChart) view.findViewById(R.id.chartlin);
        title = (TextView) view.findViewById(R.id.main_title);

        unitDayfdl = (TextView) view.findViewById(R.id.unit_dayfdl);
        unitLeijifdl = (TextView) view.findViewById(R.id.unit_leijifdl);
        // Red dot next to the admin row; updateHandler shows it when a newer version exists and
        // the row has not been opened yet.
        pointUpdate = (ImageView) view.findViewById(R.id.about_me_update_tips);

        rgOverview = view.findViewById(R.id.rg_overview);
        rb1 = view.findViewById(R.id.rb1);
        rb2 = view.findViewById(R.id.rb2);
        rlMeterData = view.findViewById(R.id.rl_meter_data);
        view1 = view.findViewById(R.id.view1);
        ll1 = view.findViewById(R.id.ll_1);
        tvMeterDailyPowerTitle = view.findViewById(R.id.tv_meter_daily_power_title);
        tvMeterDailyPower = view.findViewById(R.id.tv_meter_daily_power);
        tvMeterMonthlyPowerTitle = view.findViewById(R.id.tv_meter_monthly_power_title);
        tvMeterMonthlyPower = view.findViewById(R.id.tv_meter_monthly_power);
        ll2 = view.findViewById(R.id.ll_2);
        tvMeterAnnualPowerTitle = view.findViewById(R.id.tv_meter_annual_power_title);
        tvMeterAnnualPower = view.findViewById(R.id.tv_meter_annual_power);
        tvMeterTotalPowerTitle = view.findViewById(R.id.tv_meter_total_power_title);
        tvMeterTotalPower = view.findViewById(R.id.tv_meter_total_power);
        mainPowerTv = view.findViewById(R.id.main_power_tv);
        // The field is written through this.view because the local variable view, the inflated
        // root, hides it inside this method.
        this.view = view.findViewById(R.id.view);
        llInverterData = view.findViewById(R.id.ll_inverter_data);
        ivServe = view.findViewById(R.id.iv_serve);

        // Role is read once per view creation; the account-info reply reads it again from
        // preferences on its own.
        role = SharedPreferencesUtils.getsum(context, "venderrol");
        String language = Locale.getDefault().getLanguage();
        // The listener is set only in this branch, so outside Chinese locales a tap on the image
        // never reaches onClick.
        if ("zh".equals(language)) {
            String url = SharedPreferencesUtils.get(getContext(), "MANUFACTURERURL");
            // Loads the image from the URL saved under MANUFACTURERURL, with the iv_serve drawable
            // as the placeholder.
            GlideUtil.loadAdsImage(ivServe, url, true, ResourcesCompat.getDrawable(getResources(), R.drawable.iv_serve, context.getTheme()));
            ivServe.setOnClickListener(this);
        } else {
            ivServe.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.guangfu, context.getTheme()));
        }

        // The four count tiles open other tabs of the host through showDetailPage, unless role is
        // 15.
        view.findViewById(R.id.ll_plant_total).setOnClickListener(this);
        view.findViewById(R.id.ll_device_total).setOnClickListener(this);
        view.findViewById(R.id.ll_user_total).setOnClickListener(this);
        view.findViewById(R.id.ll_alarm_total).setOnClickListener(this);

        dayBtn.setOnClickListener(this);
        mouthBtn.setOnClickListener(this);
        yearBtn.setOnClickListener(this);
        totalBtn.setOnClickListener(this);
        adminLay.setOnClickListener(this);
        rgOverview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 shows the inverter power views and rb2 the meter totals panel; any other id
                // leaves the views unchanged.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.rb1) {
                    setMeterDataView(false);
                } else if (id == R.id.rb2) {
                    setMeterDataView(true);
                }
            }
        });
        View plantTotal = view.findViewById(R.id.ll_plant_total);
            // Must be set before dataInit, because queryPlantsEnergyDay formats calendar.getTime()
            // and would hit a null calendar otherwise.
            calendar = Calendar.getInstance();

            dataInit();
        return view;
    }

    /**
     * Sets the title, shows the progress dialog, asks for the newest app version and then fires
     * the whole request batch. It can be called again, and it reuses the same dialog each time.
     */
    public void dataInit() {
        // Before onAttach there is no context to build URLs or dialogs with, so nothing is done.
        if (context == null) {
            return;
        }
        try {
            // Child accounts show the name kept in Utils.USER_NAME_VENDER_TEMP; other accounts
            // show the name that AppUtil.getAppMsg returns.
            boolean venderLogin = SharedPreferencesUtils.getSplash(context, "isVenderChildLogin");
            if (venderLogin) {
                title.setText(Utils.USER_NAME_VENDER_TEMP);
            } else {
                String username = AppUtil.getAppMsg(context, 3);
                title.setText(username);
            }
        } catch (Exception e) {
            // If reading the flag or the name fails, the title keeps its previous text and loading
            // goes on.
            e.printStackTrace();
        }


        // Built only once, so repeated dataInit calls show the same dialog instead of stacking new
        // ones.
        if (dialog == null) {
            dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        }
        // Shown before the requests go out; replies close it, and a reply whose obj is null
        // returns before closing it.
        dialog.show();
        // Passes the stored type field, so later calls keep whatever value the last checkNewApk
        // call set.
        checkNewApk(type);
        requestAllData();

    }

    /**
     * Sends each request without waiting for the others, so replies may come back in any order.
     * Each reply updates only its own views, which is why the order does not matter here.
     */
    private void requestAllData() {
        // Each call below stores its URL in a field before sending, and the handler needs that URL
        // to recognise the reply.
        QueryPlantsActiveOuputPowerCurrent();             //获取电站当前功率
        queryPlantsEnergyQuintetOneDay();                 //获取累计发电量
        queryPlantsEnergyDay();                           //获取当天的累计发电量
        queryPlantsWarningCount();                         //获取电站数据异常数目
        // Fills xlist and ylist for the power curve, which is the chart shown first.
        queryPlantActiveOuputPowerOneDay();

        // Plant, device and user counts feed the tiles and are also written to preferences for
        // other screens.
        Queryplantcount();   //查询电站总数
        queryDeviceCount();    //查询设备总数
        queryPlantUserCount();

        // Starts the chain account info, then vendor meter check, then meter current data, which
        // decides whether the meter radio group appears.
        queryAccountInfo();
    }


    private ImageView pointUpdate;
    /**
     * Sends the version request to updateHandler and remembers type for later dataInit calls.
     */
    public void checkNewApk(boolean type) {
        this.type = type;
        // The update server; the setting smartclient.server.url points it at another server.
        String server = System.getProperty("smartclient.server.url");
        // Uses the request variant without a token check, so the version can be fetched apart from
        // the vendor session.
        NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context,
                updateHandler, (server == null ? "https://aam.example/" : server) + "ws/?action=checkAppVersion&appName=护光者&client=1", type, "");
    }

    /**
     * Compares the installed version name with the version in the reply and shows or hides the
     * update dot. Returning false also lets the Handler's own handleMessage run, and this plain
     * Handler leaves that empty.
     */
    Handler updateHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // A null obj or a reply that isn't JSON throws here; the outer catch swallows it
                // and the dot keeps its state.
                String jsonStr = msg.obj.toString();
                JSONObject RDS = new JSONObject(jsonStr);
                // A missing "dat" object makes RSD null, and the next line then throws into the
                // outer catch.
                JSONObject RSD = RDS.optJSONObject("dat");
                String versionCode = RSD.optString("ver");
                String updateLog = RSD.optString("desc");
                String versionName = AppUtil.getVersionName(context);
                String url = RSD.optString("url");
                String patchUrl = RSD.optString("patchUrl");
                String oldcode = versionName;
                L.e("jdoe", "oldcode" + versionName + "versionCode:" + versionCode);
                boolean isClick = false;
                try {
                    // The admin row saves "true" under isClick. Any other stored text, or no text
                    // at all, parses to false and lets the version comparison decide.
                    isClick = Boolean.parseBoolean(SharedPreferencesUtils.getData(context, "isClick"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once the admin row has been opened the dot stays hidden, whatever version the
                // server reports.
                if (isClick) {
                    pointUpdate.setVisibility(View.INVISIBLE);
                } else {
                    // Both versions are split on dots before comparing, e.g. "1.4.2" becomes ["1",
                    // "4", "2"]; Utils.needUpdate decides from the two arrays.
                    if (Utils.needUpdate(oldcode.trim().split("\\."), versionCode.trim().split("\\."))) {
                        pointUpdate.setVisibility(View.VISIBLE);
                    } else {
                        pointUpdate.setVisibility(View.INVISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The one receiver for every vendor data request. It picks a branch by matching msg.what with
     * the hashCode of each stored URL, then closes the dialog at the end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null obj returns here, before the closing dialog dismissal.
            if (msg.obj == null) {
                return;
            }
            // Current output power of all plants, shown in the large power text.
            if (msg.what == queryPlantsActiveOuputPowerCurrenturl.hashCode()) {

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    // The server reports success with desc equal to "ERR_NONE"; every branch
                    // checks this before reading "dat".
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        String outputPower = dat.optString("outputPower");
                        // Keeps two digits after the point, e.g. "12.3456" becomes "12.34".
                        // Shorter fractions such as "12.3" are kept whole.
                        if (outputPower.indexOf(".") != -1) {
                            outputPower = outputPower.substring(0, Math.min(outputPower.length(), outputPower.indexOf(".") + 3));
                        }
                        // The cut string goes through Utils.unitConversionToStr, which gives back
                        // the text to show, unit included.
                        simpleSum.setText(Utils.unitConversionToStr(outputPower, 0));
                    } else {
                        // Any non-success desc shows a fixed zero power instead of the previous
                        // value.
                        simpleSum.setText("0.0kW");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (queryDeviceCounturl.hashCode() == msg.what) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    // Starts at zero, so a failed reply shows "0" and also stores 0 in
                    // preferences.
                    int count = 0;
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        count = dat.optInt("count");
                    }
                    deviceSums.setText("" + count);
                    // Stored under venderDeviceCount for other screens to read.
                    SharedPreferencesUtils.setsum(context, "venderDeviceCount", count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (queryPlantOwnerCounturl.hashCode() == msg.what) {
                try {

                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        // Kept in the field so that the distributor-count reply can add it to the
                        // number of distributors.
                        userCount = dat.optInt("count");
                    }

                    // The distributor query is sent whether or not the owner count succeeded; a
                    // failed count keeps the old userCount.
                    queryPlantDistCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dismissDialogSilently(dialog);
            } else if (queryPlantDistCountUrl.hashCode() == msg.what) { //查询分销商的信息
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONArray distArray = dat.optJSONArray("dist");
                        // Distributors plus owners, e.g. 3 entries in "dist" and userCount 12 show
                        // 15. A missing "dist" array throws into the catch and the text stays
                        // unchanged.
                        int distCount = distArray.length();
                        distCount += userCount;
                        adminSums.setText(distCount + "");
                    } else {
                        adminSums.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dismissDialogSilently(dialog);
            } else if (queryPlantUserCountUrl.hashCode() == msg.what) {//查询用户总数
                // Answers the request sent by queryPlantUserCount.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    int count = 0;
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        // This reply carries the number under "total", not "count" as in the other
                        // count replies.
                        count = dat.optInt("total");
                    }

                    // The admin tile shows the number of accounts and is stored under
                    // PlantOwnerCount.
                    adminSums.setText(count + "");
                    SharedPreferencesUtils.setsum(context, "PlantOwnerCount", count);
                    Utils.dismissDialogSilently(dialog);

                } catch (Exception e) {
                    // The dialog is closed on failure too, so a broken reply doesn't leave the
                    // spinner up.
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                }


            } else if (queryPlantsWarningCountUrl.hashCode() == msg.what) {

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    int count = 0;
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        count = dat.optInt("count");
                    }
                    alarmSum.setText(count + "");
                    // Stored under alarmCount for other screens to read.
                    SharedPreferencesUtils.setsum(context, "alarmCount", count);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryPlantsEnergyQuintetTotal.hashCode() == msg.what) {

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        String energy = dat.optString("energy");
                        // Keeps one digit after the point, e.g. "1234.56" becomes "1234.5". A
                        // value ending in a bare point makes substring throw, and the catch leaves
                        // both labels unchanged.
                        if (energy.indexOf(".") != -1) {
                            energy = energy.substring(0, energy.indexOf(".") + 2);
                        }
                        // unitConversion returns the number at [0] and the unit at [1]; the unit
                        // shows in brackets next to the number.
                        final String[] silom = Utils.unitConversion(energy, 1);
                        leijifdl.setText(silom[0]);
                        unitLeijifdl.setText("(" + silom[1] + ")");
                    } else {
                        // On failure only the number resets to "0.0"; the unit label keeps its
                        // last text.
                        leijifdl.setText("0.0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryPlantsEnergyDayUrl.hashCode()) {

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        String energy = dat.optString("energy");
                        if (energy.indexOf(".") != -1) {
                            // Same one-digit cut as the cumulative total, e.g. "87.25" becomes
                            // "87.2".
                            energy = energy.substring(0, energy.indexOf(".") + 2);
                        }
                        // Today's energy uses the unitConversionToday variant instead of
                        // unitConversion.
                        final String[] silom = Utils.unitConversionToday(energy, 1);
                        dayfdl.setText(silom[0]);
                        unitDayfdl.setText("(" + silom[1] + ")");
                    } else {
                        dayfdl.setText("0.0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryplanturl.hashCode()) {//获取电站总数
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");
                    int count = 0;
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        count = dat.optInt("count");
                    }
                    plantSums.setText(count + "");
                    // Stored as a string through setData, unlike the other counts, which are
                    // stored as ints through setsum.
                    SharedPreferencesUtils.setData(context, "plantsums", count +"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryPlantActiveOuputPowerOneDayurl.hashCode() == msg.what) {//获取电站当天功率数据
                // Cleared before parsing, so a reply that fails halfway leaves only the points
                // read so far, and the curve is not redrawn.
                xlist.clear();
                ylist.clear();
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject datObj = jsonObject.optJSONObject("dat");
                    // The array is read without checking desc; a reply without "dat" or
                    // "outputPower" throws into the catch.
                    JSONArray perhourArray = datObj.optJSONArray("outputPower");
                    for (int i = 0; i < perhourArray.length(); i++) {
                        JSONObject object = perhourArray.optJSONObject(i);
                        String Ltimetext = object.optString("ts");
                        // Timestamps come in as "yyyy-MM-dd HH:mm:ss" and are cut to hour:minute
                        // labels for the x axis.
                        Ltimetext = Utils.getFormatDate(Ltimetext, "yyyy-MM-dd HH:mm:ss", "HH:mm");
                        xlist.add(Ltimetext);
                        String val = object.optString("val");
                        // A value that isn't a number throws here and stops the loop, so the curve
                        // keeps its previous drawing.
                        float val2 = Float.parseFloat(val);
                        ylist.add(val2);
                    }
                    // Redrawn on every reply, even while a bar chart is on show, so the curve is
                    // already up to date when the day button is tapped.
                    chartLin.initView(xlist, ylist, "", "kW");
                    chartLin.setDrawFilled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == montheverydayurl.hashCode()) {//获取电站当月数据
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Cleared before desc is checked, so after a failed reply the next
                    // month-button tap draws empty bars.
                    monthdata.clear();
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONArray perdayArray = dat.optJSONArray("perday");
                        for (int i = 0; i < perdayArray.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject object = perdayArray.optJSONObject(i);
                            String val = object.optString("val");
                            String ts = object.optString("ts");
                            // Keys become two-digit day-of-month labels, e.g. the 5th of the month
                            // becomes "05".
                            ts = Utils.getFormatDate(ts, "yyyy-MM-dd HH:mm:ss", "dd");
                            kv.setVal(val);
                            kv.setKey(ts);
                            monthdata.add(kv);
                        }
                        // The x-axis kind handed to the bar chart: "1" for days of a month, "2"
                        // for months and "3" for years.
                        String xUint = String.valueOf(1);

                        boolean afg = false;
                        boolean tfg = false;
                        boolean bfg = false;
                        // Three passes pick the largest threshold that any value crosses. For
                        // example, values 500 and 2500000 set afg on the first pass; the second
                        // pass then clears afg and sets tfg with monthunit 2, and the third pass
                        // changes nothing, so every value is divided by one million and drawn in
                        // GWh.
                        for (int i = 0; i < monthdata.size(); i++) {
                            float val = Float.parseFloat(monthdata.get(i).getVal());
                            if (val > 1000) {
                                monthunit = 1;
                                afg = true;
                            }
                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            float val = Float.parseFloat(monthdata.get(i).getVal());
                            if (val > 1000000) {
                                monthunit = 2;
                                afg = false;
                                tfg = true;
                            }
                        }
                        for (int i = 0; i < monthdata.size(); i++) {
                            float val = Float.parseFloat(monthdata.get(i).getVal());
                            if (val > 1000000000) {
                                monthunit = 3;
                                afg = false;
                                tfg = false;
                                bfg = true;
                            }
                        }
                        // Divides every entry by the chosen scale and writes it back as a string,
                        // e.g. 2500000 becomes "2.5" and 500 becomes 0.0005 in GWh.
                        for (int i = 0; i < monthdata.size(); i++) {
                            float val = Float.parseFloat(monthdata.get(i).getVal());
                            if (afg) {
                                val = val / 1000;
                            } else if (tfg) {
                                val = val / 1000000;
                            } else if (bfg) {
                                val = val / 1000000000;
                            }
                            monthdata.get(i).setVal("" + val);
                        }
                        // Checked from the largest scale down, and at most one flag can still be
                        // true here.
                        if (bfg) {
                            initChartData(monthdata, false, false, "TWh", xUint);
                        } else if (tfg) {
                            initChartData(monthdata, false, false, "GWh", xUint);
                        } else if (afg) {
                            initChartData(monthdata, false, false, "MWh", xUint);
                        } else {
                            // No value above 1000 keeps raw kWh, and an empty month also ends
                            // here.
                            initChartData(monthdata, false, false, "kWh", xUint);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (yeareverymonthurl.hashCode() == msg.what) {//获取电站当年每个月数据
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Cleared before desc is checked, like monthdata.
                    yeardata.clear();
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONArray permonthArray = dat.optJSONArray("permonth");
                        for (int i = 0; i < permonthArray.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject object = permonthArray.optJSONObject(i);
                            String val = object.optString("val");
                            String ts = object.optString("ts");
                            // Keys become two-digit month labels.
                            ts = Utils.getFormatDate(ts, "yyyy-MM-dd HH:mm:ss", "MM");
                            kv.setVal(val);
                            kv.setKey(ts);
                            yeardata.add(kv);
                        }
                        boolean afg = false;
                        boolean tfg = false;
                        boolean bfg = false;
                        // Same three-pass scale choice as the month reply, written to yearunit.
                        for (int i = 0; i < yeardata.size(); i++) {
                            float val = Float.parseFloat(yeardata.get(i).getVal());
                            if (val > 1000) {
                                yearunit = 1;
                                afg = true;
                            }
                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            float val = Float.parseFloat(yeardata.get(i).getVal());
                            if (val > 1000000) {
                                yearunit = 2;
                                afg = false;
                                tfg = true;
                            }
                        }
                        for (int i = 0; i < yeardata.size(); i++) {
                            float val = Float.parseFloat(yeardata.get(i).getVal());
                            if (val > 1000000000) {
                                yearunit = 3;
                                afg = false;
                                tfg = false;
                                bfg = true;
                            }
                        }
                        // Divides every month by the chosen scale, e.g. a year whose largest month
                        // is 1500000 is shown in GWh and that month as 1.5.
                        for (int i = 0; i < yeardata.size(); i++) {
                            float val = Float.parseFloat(yeardata.get(i).getVal());
                            if (afg) {
                                val = val / 1000;
                            } else if (tfg) {
                                val = val / 1000000;
                            } else if (bfg) {
                                val = val / 1000000000;
                            }
                            yeardata.get(i).setVal("" + val);
                        }
                        // The nested condition picks the unit the same way as the month branch,
                        // with "2" as the x-axis kind.
                        initChartData(yeardata, true, true, bfg ? "TWh" : tfg ? "GWh" : afg ? "MWh" : "kWh", String.valueOf(2));
                    }
                    // This branch rescales yeardata and redraws the year bars.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryPlantsEnergyTotalPerYearurl.hashCode() == msg.what) {//获取电站每一年的数据
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Cleared before desc is checked, so a failed reply leaves an empty list that
                    // is still drawn below.
                    totaldata.clear();
                    String respCode = jsonObject.optString("desc");
                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONArray perhourArray = dat.optJSONArray("peryear");
                        for (int i = 0; i < perhourArray.length(); i++) {
                            Kv kv = new Kv();
                            JSONObject object = perhourArray.optJSONObject(i);
                            String val = object.optString("val");
                            String ts = object.optString("ts");
                            // Keys become four-digit year labels, which yearBeforeFirst parses as
                            // integers later on.
                            ts = Utils.getFormatDate(ts, "yyyy-MM-dd HH:mm:ss", "yyyy");
                            kv.setVal(val);
                            kv.setKey(ts);
                            totaldata.add(kv);
                        }

                        // Same three-pass scale choice as the month and year replies, written to
                        // totalunit.
                        boolean afg = false;
                        boolean tfg = false;
                        boolean bfg = false;
                        for (int i = 0; i < totaldata.size(); i++) {
                            float val = Float.parseFloat(totaldata.get(i).getVal());
                            if (val > 1000) {
                                totalunit = 1;
                                afg = true;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float val = Float.parseFloat(totaldata.get(i).getVal());
                            if (val > 1000000) {
                                totalunit = 2;
                                afg = false;
                                tfg = true;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float val = Float.parseFloat(totaldata.get(i).getVal());
                            if (val > 1000000000) {
                                totalunit = 3;
                                afg = false;
                                tfg = false;
                                bfg = true;
                            }
                        }
                        for (int i = 0; i < totaldata.size(); i++) {
                            float val = Float.parseFloat(totaldata.get(i).getVal());
                            if (afg) {
                                val = val / 1000;
                            } else if (tfg) {
                                val = val / 1000000;
                            } else if (bfg) {
                                val = val / 1000000000;
                            }
                            totaldata.get(i).setVal("" + val);
                        }

                        // Short yearly series are padded at the front with zero-valued years so
                        // the chart always has at least five bars. Example: one year of data gets
                        // four zero entries inserted ahead of it, each the year before the first,
                        // so 2024 gets 2020 to 2023 and the keys stay ascending.
                        if (totaldata.size() == 1) {
                            Kv kvin1 = new Kv();
                            kvin1.setKey(yearBeforeFirst());
                            kvin1.setVal("0.0");
                            totaldata.add(0, kvin1);
                            Kv kvin2 = new Kv();
                            kvin2.setKey(yearBeforeFirst());
                            kvin2.setVal("0.0");
                            totaldata.add(0, kvin2);
                            Kv kvin3 = new Kv();
                            kvin3.setKey(yearBeforeFirst());
                            kvin3.setVal("0.0");
                            totaldata.add(0, kvin3);
                            Kv kvin4 = new Kv();
                            kvin4.setKey(yearBeforeFirst());
                            kvin4.setVal("0.0");
                            totaldata.add(0, kvin4);
                        } else if (totaldata.size() == 2) {
                            Kv kvin1 = new Kv();
                            kvin1.setKey(yearBeforeFirst());
                            kvin1.setVal("0.0");
                            totaldata.add(0, kvin1);
                            Kv kvin2 = new Kv();
                            kvin2.setKey(yearBeforeFirst());
                            kvin2.setVal("0.0");
                            totaldata.add(0, kvin2);
                            Kv kvin3 = new Kv();
                            kvin3.setKey(yearBeforeFirst());
                            kvin3.setVal("0.0");
                            totaldata.add(0, kvin3);
                        } else if (totaldata.size() == 3) {
                            Kv kvin1 = new Kv();
                            kvin1.setKey(yearBeforeFirst());
                            kvin1.setVal("0.0");
                            totaldata.add(0, kvin1);
                            Kv kvin2 = new Kv();
                            kvin2.setKey(yearBeforeFirst());
                            kvin2.setVal("0.0");
                            totaldata.add(0, kvin2);
                        } else if (totaldata.size() == 4) {
                            Kv kvin1 = new Kv();
                            kvin1.setKey(yearBeforeFirst());
                            kvin1.setVal("0.0");
                            totaldata.add(0, kvin1);
                        }

                    }
                    // This runs even when desc was not success; the draw below then shows the
                    // cleared, empty list in kWh.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // After the yearly totals arrive, the total bars are redrawn.
                    initChartData(totaldata, true, true, getUnit(totalunit), String.valueOf(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryAccountInfoUrl.hashCode() == msg.what) {
                // Collects every vcode with a comma after each, e.g. ["A", "B"] becomes "A,B,".
                String alcodeBuilder = "";
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String respCode = jsonObject.optString("desc");

                    if (respCode.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONObject object;
                        JSONArray array;
                        // Role 1 reads the codes from "vendor" and role 2 from "dist".
                        int role = SharedPreferencesUtils.getsum(context, "venderrol");
                        switch (role) {
                            case 1:
                                object = dat.optJSONObject("vendor");
                                array = object.optJSONArray("vcode");
                                break;
                            case 2:
                                object = dat.optJSONObject("dist");
                                array = object.optJSONArray("vcode");
                                break;
                            // Any other role leaves handleMessage here, before the meter query and
                            // before the closing dialog dismissal.
                            default:
                                return;
                        }
                        for (int i = 0; i < array.length(); i++) {
                            alcodeBuilder += array.getString(i) + "" + ",";
                        }
                        // Stored in the static Utils.vcode, which queryVendorElectricmeter reads
                        // on the next step.
                        Utils.vcode = alcodeBuilder;
                        queryVendorElectricmeter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryVendorElectricmeterUrl.hashCode() == msg.what) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // A reply without a boolean "dat" counts as false, which hides the radio group
                    // and skips the meter query.
                    boolean dat = jsonObject.optBoolean("dat");
                    rgOverview.setVisibility(dat ? View.VISIBLE : View.GONE);
                    if (dat) {
                        // The current meter totals are fetched only for vendors that have meters,
                        // so the meter panel is filled before it can be chosen.
                        queryElectricmetersCurrentData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryElectricmetersCurrentDataUrl.hashCode() == msg.what) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // getJSONArray throws when "dat" is missing or not an array, and the catch
                    // then skips every meter label.
                    JSONArray dat = jsonObject.getJSONArray("dat");
                    // getResources needs the fragment to be attached; a reply that arrives after
                    // detaching updates nothing.
                    if (isAdded()) {
                        for (int i = 0; i < dat.length(); i++) {
                            String key = dat.getJSONObject(i).optString("key");
                            String val = dat.getJSONObject(i).optString("val");
                            // Each value is split into number and unit, and the unit is placed in
                            // brackets after the localized title.
                            final String[] silo = Utils.unitConversion(val, 1);

                            // Maps each key to an index into textValue; keys other than the four
                            // requested stay at -1 and are ignored. This local hides the type
                            // field.
                            int type = -1;
                            switch (key) {
                                case "ENERGY_TODAY":
                                    type = 0;
                                    break;
                                case "ENERGY_MONTH":
                                    type = 1;
                                    break;
                                case "ENERGY_YEAR":
                                    type = 2;
                                    break;
                                case "ENERGY_TOTAL":
                                    type = 3;
                                    break;
                            }
                            switch (type) {
                                case 0:
                                    tvMeterDailyPowerTitle.setText(String.format("%s(%s)", getResources().getString(textValue[0]), silo[1]));
                                    tvMeterDailyPower.setText(silo[0]);

                                    break;
                                case 1:
                                    tvMeterMonthlyPowerTitle.setText(String.format("%s(%s)", getResources().getString(textValue[1]), silo[1]));
                                    tvMeterMonthlyPower.setText(silo[0]);
                                    break;
                                case 2:
                                    tvMeterAnnualPowerTitle.setText(String.format("%s(%s)", getResources().getString(textValue[2]), silo[1]));
                                    tvMeterAnnualPower.setText(silo[0]);
                                    break;
                                case 3:
                                    tvMeterTotalPowerTitle.setText(String.format("%s(%s)", getResources().getString(textValue[3]), silo[1]));
                                    tvMeterTotalPower.setText(silo[0]);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs for every reply with a non-null obj, except those that return early inside a
            // branch.
            Utils.dismissDialogSilently(dialog);
        }

        ;
    };

    // 今日,本月,本年,总计
    private int[] textValue = {R.string.dayfdl, R.string.mounthfdl, R.string.yearfdl, R.string.zongfdl};
    /**
     * Owner count from the owner-count reply, added to the number of distributors.
     */
    private int userCount = 0;

    /**
     * Each URL field is empty until its query method runs and is overwritten on every new request,
     * so the handler matches the newest request of each kind.
     */
    private String queryPlantsActiveOuputPowerCurrenturl = "";

    /**
     * Asks for the current output power of all plants; the reply sets simpleSum.
     */
    private void QueryPlantsActiveOuputPowerCurrent() {

        String param = Misc.printf2Str("&action=queryPlantsActiveOuputPowerCurrent", "");
        // The URL is stored before sending so the handler can recognise the reply by its hashCode.
        queryPlantsActiveOuputPowerCurrenturl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsActiveOuputPowerCurrenturl, false, "电站数据加载中...");
    }

    String queryPlantsEnergyQuintetTotal = "";

    /**
     * Despite its name, it asks for the all-time energy total with action queryPlantsEnergyTotal,
     * and the reply fills leijifdl.
     */
    private void queryPlantsEnergyQuintetOneDay() {
        String param = Misc.printf2Str("&action=queryPlantsEnergyTotal", "");
        queryPlantsEnergyQuintetTotal = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyQuintetTotal, false, "电站数据加载中...");
    }

    String queryPlantsEnergyDayUrl = "";

    private void queryPlantsEnergyDay() {
        // Today's date from calendar, formatted yyyy-MM-dd.
        String param = Misc.printf2Str("&action=queryPlantsEnergyDay&date=%s", Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
        queryPlantsEnergyDayUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyDayUrl, false, "电站数据加载中...");
    }

    String queryPlantsWarningCountUrl = "";

    private void queryPlantsWarningCount() {
        // Counts only warnings with handle=false; the reply fills the alarm tile.
        String param = Misc.printf2Str("&action=queryPlantsWarningCount&handle=false", "");
        queryPlantsWarningCountUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsWarningCountUrl, false, "电站数据加载中...");
    }

    String queryplanturl = "";

    /**
     * Asks for the number of plants; the reply fills plantSums and saves it as a string.
     */
    private void Queryplantcount() {
        String param = Misc.printf2Str("&action=queryPlantCount", "");
        queryplanturl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryplanturl, false, "电站数据加载中...");
    }

    String queryDeviceCounturl = "";

    /**
     * Asks for the number of devices; the reply fills deviceSums.
     */
    private void queryDeviceCount() {
        String param = Misc.printf2Str("&action=queryDeviceCount", "");
        queryDeviceCounturl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryDeviceCounturl, false, "电站数据加载中...");
    }

    String queryPlantOwnerCounturl = "";

    /**
     * Asks with action webQueryAccounts and stores the URL in queryPlantUserCountUrl, whose reply
     * reads "total" into the admin tile.
     */
    private void queryPlantUserCount() {
        String param = Misc.printf2Str("&action=webQueryAccounts", "");
        queryPlantUserCountUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantUserCountUrl, false, "电站数据加载中...");
    }

    String queryPlantUserCountUrl = "";

    /**
     * Its reply branch stores userCount and then chains into queryPlantDistCount.
     */
    private void queryPlantOwnerCount() {
        String param = Misc.printf2Str("&action=queryPlantOwnerCount", "");
        queryPlantOwnerCounturl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantOwnerCounturl, false, "电站数据加载中...");
    }

    String queryPlantDistCountUrl = "";

    /**
     * Asks for all distributors without paging; the reply counts the "dist" array.
     */
    private void queryPlantDistCount() {
        String param = Misc.printf2Str("&action=queryDistsNoPage", "");
        queryPlantDistCountUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantDistCountUrl, false, "电站数据加载中...");
    }


    String montheverydayurl = "";

    private void queryPlantsEnergyMonthPerDay() {

        // Month of calendar formatted yyyy-MM; the reply fills monthdata with one entry per day.
        String param = Misc.printf2Str("&action=queryPlantsEnergyMonthPerDay&date=%s", Utils.DateFormat("yyyy-MM", calendar.getTime()));
        montheverydayurl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, montheverydayurl, false, "电站数据加载中...");
    }

    String queryPlantActiveOuputPowerOneDayurl = "";

    /**
     * Asks for today's power curve; the reply fills xlist and ylist.
     */
    private void queryPlantActiveOuputPowerOneDay() {
        String param = Misc.printf2Str("&action=queryPlantsActiveOuputPowerOneDay", "");
        queryPlantActiveOuputPowerOneDayurl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantActiveOuputPowerOneDayurl, false, "电站数据加载中...");
    }

    String yeareverymonthurl = "";

    private void queryPlantsEnergyYearPerMonth() {
        // Year of calendar formatted yyyy; the reply fills yeardata with one entry per month.
        String param = Misc.printf2Str("&action=queryPlantsEnergyYearPerMonth&date=%s", Utils.DateFormat("yyyy", calendar.getTime()));
        yeareverymonthurl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, yeareverymonthurl, false, "电站数据加载中...");
    }

    String queryPlantsEnergyTotalPerYearurl = "";

    private void queryPlantsEnergyTotalPerYear() {
        // Asks for one total per year across all years; the reply pads and draws totaldata.
        String param = Misc.printf2Str("&action=queryPlantsEnergyTotalPerYear", "");
        queryPlantsEnergyTotalPerYearurl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsEnergyTotalPerYearurl, false, "电站数据加载中...");
    }


    String queryAccountInfoUrl = "";

    private void queryAccountInfo() {
        // Its reply collects the account's vcodes and starts the meter check.
        String param = Misc.printf2Str("&action=queryAccountInfo", "");
        queryAccountInfoUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryAccountInfoUrl, false, "电站数据加载中...");
    }

    String queryVendorElectricmeterUrl = "";

    private void queryVendorElectricmeter() {
        // Sends nothing until an account-info reply has stored the codes.
        if (Utils.vcode != null) {
            String vcode = Utils.vcode;
            // Drops the last comma, e.g. "A,B," becomes "A,B"; a string without a trailing comma
            // is sent as it is.
            String param = Misc.printf2Str("&action=queryVendorElectricmeter&vcode=%s", vcode.endsWith(",") ? vcode.substring(0, vcode.length() - 1) : vcode);
            queryVendorElectricmeterUrl = Utils.venderFormatUrl(context, param);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryVendorElectricmeterUrl, false, getResources().getString(R.string.loading));
        }
    }

    String queryElectricmetersCurrentDataUrl = "";

    private void queryElectricmetersCurrentData() {
        // Asks for exactly the four keys that the meter branch of the handler turns into labels.
        String param = Misc.printf2Str("&action=queryElectricmetersCurrentData&par=ENERGY_TODAY,ENERGY_MONTH,ENERGY_YEAR,ENERGY_TOTAL", "");
        queryElectricmetersCurrentDataUrl = Utils.venderFormatUrl(context, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryElectricmetersCurrentDataUrl, false, "电站数据加载中...");
    }

    /**
     * true shows the meter totals panel and hides the current-power text and the inverter data;
     * false does the opposite.
     */
    private void setMeterDataView(boolean parseBoolean) {
        rlMeterData.setVisibility(parseBoolean ? View.VISIBLE : View.GONE);
        mainPowerTv.setVisibility(parseBoolean ? View.GONE : View.VISIBLE);
        simpleSum.setVisibility(parseBoolean ? View.GONE : View.VISIBLE);
        view.setVisibility(parseBoolean ? View.GONE : View.VISIBLE);
        llInverterData.setVisibility(parseBoolean ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes the data to the bar chart. An empty list always gets "kWh", whatever unit the caller
     * chose.
     */
    private void initChartData(List<Kv> data, boolean zhuFlag, boolean stackFlag, String unit, String uint) {
        if (data.size() > 0) {
            chartbar.initView(data, zhuFlag, stackFlag, unit, uint, null);
        } else {
            chartbar.initView(data, zhuFlag, stackFlag, "kWh", uint, null);
        }
    }

    /**
     * Highlights the day button, redraws the curve from the cached points without a new request,
     * and hides the bars.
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
        // INVISIBLE rather than GONE, so the bar chart keeps its layout space and the curve takes
        // the same area.
        chartbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.day_btn) {
            dayBtnClick();
        } else if (id == R.id.mouth_btn) {

            String xUint = String.valueOf(1);
            // The request goes out first, but the lines below draw the cached monthdata at once;
            // the reply redraws when it arrives.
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
            // Uses the unit saved by the last month reply, which matches the already rescaled
            // values in monthdata.
            initChartData(monthdata, false, false, getUnit(monthunit), xUint);
            chartbar.setVisibility(View.VISIBLE);
        } else if (id == R.id.year_btn) {

            String xUint2 = String.valueOf(2);
            // The yearly bars are drawn from the cached yeardata. The year reply rescales the data
            // and redraws.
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
            // Unit from the last year reply, matching the scaled values still in yeardata.
            initChartData(yeardata, true, true, getUnit(yearunit), xUint2);
            chartbar.setVisibility(View.VISIBLE);
        } else if (id == R.id.total_btn) {

            String xUint3 = String.valueOf(3);
            // Drawn from cached totaldata. The reply later pads the data and redraws the bars.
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
            // Unit from the last total reply, matching the scaled and padded values in totaldata.
            initChartData(totaldata, true, true, getUnit(totalunit), xUint3);
            chartbar.setVisibility(View.VISIBLE);
        } else if (id == R.id.admin_lay) {
            Intent in = new Intent(context, AboutVenderAdminInfoActivity.class);
            // Saves isClick so updateHandler keeps the update dot hidden from now on; the dot is
            // also hidden right away.
            SharedPreferencesUtils.setData(context, "isClick", "true");
            pointUpdate.setVisibility(View.INVISIBLE);
            // Started for a result so that onActivityResult can finish the host when the About
            // screen returns RESULT_OK.
            startActivityForResult(in, REQUEST_CODE_ABOUT);
        } else if (id == R.id.ll_alarm_total) {
            // Role 15 ignores taps on all four count tiles; other roles switch the host to the
            // matching tab.
            if (role == 15) return;
            // The radio ids name tabs in the host; showDetailPage passes them to
            // VendermainAct.switchTab.
            showDetailPage(R.id.radio5);
        } else if (id == R.id.ll_plant_total) {
            if (role == 15) return;
            showDetailPage(R.id.radio1);
        } else if (id == R.id.ll_device_total) {
            if (role == 15) return;
            showDetailPage(R.id.radio4);
        } else if (id == R.id.ll_user_total) {
            if (role == 15) return;
            showDetailPage(R.id.radio2);
        } else if (id == R.id.iv_serve) {
            // Only reachable where onCreateView set the listener, which happens in Chinese
            // locales.
            startActivity(new Intent(context, ServeActivity.class));
        }
    }

    /**
     * Gives the year before the current first key, e.g. a first key of "2024" gives "2023". Since
     * each padding entry is inserted at index 0, every call works from the entry added just before
     * it.
     */
    private String yearBeforeFirst() {
        // A key that isn't a number throws NumberFormatException; the total branch's catch then
        // skips the padding and the redraw.
        return String.valueOf(Integer.parseInt(totaldata.get(0).getKey().trim()) - 1);
    }

    /**
     * Maps the unit indexes set by the reply handlers to their labels; any value outside 0 to 3
     * falls back to kWh.
     */
    private String getUnit(int monthUint) {
        switch (monthUint) {
            case 0:
                return "kWh";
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; any other result leaves the host open.
        if (resultCode == FragmentActivity.RESULT_OK && requestCode == REQUEST_CODE_ABOUT) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                // Finishing the host closes the vendor main screen along with this fragment.
                activity.finish();
            }
        }
    }

    /**
     * 切换tab页
     *
     * @param tabId
     */
    private void showDetailPage(int tabId) {
        // A detached fragment has no activity, so the tap does nothing.
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        // The host has to be a VendermainAct; any other host makes this cast throw.
        VendermainAct act = (VendermainAct) activity;
        act.switchTab(tabId);
    }



    //刷新
    Runnable reflsherun = new Runnable() {
        @Override
        public void run() {
            // Runs the whole request batch once; it does not post itself again, so the next
            // refresh needs another onStart or show.
            requestAllData();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        L.e(TAG, "VerderMainFragment onStop");
        // removeCallbacks drops every pending post of reflsherun, including several queued by
        // onStart and onHiddenChanged.
        handler.removeCallbacks(reflsherun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removed here, so no refresh runs after the fragment is destroyed.
        handler.removeCallbacks(reflsherun);
    }

    @Override
    public void onStart() {
        super.onStart();
        L.e(TAG, "VerderMainFragment onStart");
        // Schedules one refresh eight minutes after the fragment becomes visible; a stop before
        // then cancels it.
        handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The account count is fetched again each time the fragment is shown; the other data
            // waits for the delayed refresh.
            queryPlantUserCount();
            L.e(TAG, "VerderMainFragment not hidden");
            handler.postDelayed(reflsherun, REQUEST_DELAY_TIME);
        } else {
            L.e(TAG, "VerderMainFragment hidden");
            // Hiding cancels the pending refresh so that a hidden fragment sends no requests.
            handler.removeCallbacks(reflsherun);
        }
    }
}
