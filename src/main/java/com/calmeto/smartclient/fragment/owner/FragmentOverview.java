/*
 * Drives the owner overview screen: a dial comparing the plants' combined current output with
 * their installed capacity, energy, income and emission figures for a chosen day, month or year or
 * for the lifetime, a chart for that period, an alarm icon and a QR scanner that confirms a login
 * on another device. initData binds the views and calls requestInit, and setButtonBackground
 * switches the period by setting powerTypeIndex and then issuing the energy, income and chart
 * queries in that order. The queries share powerTypeIndex, dailyTime, the two calendars and the
 * text of timeTv, so the date used by each request depends on which one ran before it. The
 * current-power request chains the capacity request in its onAfter, and that one redraws the dial
 * in its own onAfter. A handler re-runs the main queries every five minutes while the fragment is
 * resumed and visible.
 */
package com.calmeto.smartclient.fragment.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.activitys.AlarmAct;
import com.calmeto.smartclient.activitys.PlantAlarmH5Activity;
import com.calmeto.smartclient.bean.AllPlantInfoBean;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.MetersCurrentDataBean;
import com.calmeto.smartclient.bean.PlantBean;
import com.calmeto.smartclient.bean.Vt;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.DialChart05View;
import com.calmeto.smartclient.custom.chart.EChartLayout;
import com.calmeto.smartclient.eneity.PlantActiveOutPutPowerRsp;
import com.calmeto.smartclient.eneity.PlantCurrentOutPutPowerBeanRsp;
import com.calmeto.smartclient.eneity.PlantEnergyDataBeanRsp;
import com.calmeto.smartclient.eneity.PlantListRsp;
import com.calmeto.smartclient.eneity.PlantsNormalPowerBeanRsp;
import com.calmeto.smartclient.eneity.PlantsProfitStatisticOneDayBeanRsp;
import com.calmeto.smartclient.eneity.PlantsWarningCountRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.PowerUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOverview extends BaseFragment {

    public static final int DATE_TYPE_MONTH = 1;
    public static final int DATE_TYPE_YEAR = 2;
    /**
     * Permission string checked before the QR scanner is opened and requested when it is missing.
     */
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    ImageView backLayout;
    TextView titleTv;
    ImageView alarmIv;
    ImageView topLeftview;
    DialChart05View chartView;
    TextView totalCurrentPower;
    TextView totalInstallPower;
    TextView dayElectricityTv;
    TextView electricityDescTv;
    TextView totalElectricityTv;
    TextView totalElectricityTitleTv;
    TextView dayIncomeTv;
    ImageView dayIncomeIv;
    ImageView totalIncomeIv;
    ImageView totalEmissionIv;
    TextView dayIncomeTextTv;
    TextView tv1unitTv;
    TextView dayemissionTextTv;
    TextView emissionTextTv;
    TextView totalIncomeTextTv;
    TextView totalIncomeTv;
    TextView dayCoTv;
    TextView totalCoTv;
    TextView timeTv;
    TextView dayBtn;
    TextView yueBtn;
    TextView yearBtn;
    TextView totalBtn;
    TextView currentPowerTitleTv;
    TextView totalCapacityTitleTv;
    EChartLayout chartLayout;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rgOverview;
    View view4;
    ImageView iv1;
    LinearLayout llMouth;
    LinearLayout llYear;
    TextView mouthTv;
    TextView mouthSum;
    ImageView iv2;
    TextView yearTv;
    TextView yearSum;
    /**
     * Fraction of installed capacity currently produced, at most 1; queryTotalRoom sets it and
     * refreshDialChart hands it to the dial as its first value.
     */
    private float diachartCount = 0f;
    /**
     * Second value handed to the dial beside the ratio; it starts at 0.
     */
    private float dialChartData = 0f;
    private static final String TAG = "OverView >> ";
    /**
     * Numeric fallback string, so that the strings below can go through Float.parseFloat before
     * any response has arrived.
     */
    private static final String DEFAULT_VAL = "0.0";
    /**
     * Installed capacity as returned by the nominal-power query, after Utils.decimalDeal; it is
     * the divisor of the dial ratio.
     */
    private String plantInstalledCapacity = DEFAULT_VAL;
    /**
     * Combined current output from the last successful current-power response; it is the dividend
     * of the dial ratio and is not reset when that request fails.
     */
    private String plantTotalPower = DEFAULT_VAL;

    private Context context;
    /**
     * Selected period: 0 day, 1 month, 2 year, 3 lifetime. It indexes dateFormat, btnList and the
     * three label arrays, and it picks the action name in every period-dependent query.
     */
    private int powerTypeIndex = 0;

    /**
     * Period buttons in powerTypeIndex order, so btnList.get(index) is the button to highlight.
     */
    private List<TextView> btnList = null;
    /**
     * Date of the period shown in timeTv, used by the energy query; getTime moves it and writes
     * the result into timeTv.
     */
    private Calendar calendar = null;
    /**
     * Separate date for the chart query, moved by getTime1 in the same steps as calendar; the date
     * picker sets both to the same value.
     */
    private Calendar calendar1 = null;
    /**
     * X labels and Y values of the day line chart; setChartDataDay refills them and
     * lineChartDataDeal reads xlist directly.
     */
    private List<String> xlist = new ArrayList<String>();
    private List<Float> ylist = new ArrayList<Float>();
    /**
     * Bar entries for the month, year and lifetime charts, rebuilt by
     * QueryPlantActiveOutputPowerCallback for each response.
     */
    private List<Kv> dataList = new ArrayList<Kv>();
    /**
     * True when no day value is negative; it picks setLineChartDataZero over setLineChartData.
     */
    private Boolean isShowYAxis = true;
    /**
     * Date string of the selected period that the income query sends; queryPlantsEnergyData and
     * the date picker keep it equal to the text of timeTv.
     */
    private String dailyTime;
    /**
     * Date patterns by powerTypeIndex; the lifetime entry is empty because that view sends no
     * date.
     */
    private String[] dateFormat = {"yyyy-MM-dd", "yyyy-MM", "yyyy", ""};
    /**
     * Label arrays have three entries, one per dated period, so callers index them only while
     * powerTypeIndex is below 3.
     */
    private int[] textValue = {R.string.dayfdl, R.string.mounthfdl, R.string.yearfdl};
    private int[] textMoney = {R.string.daysy_symbol, R.string.mounthsy_symbol, R.string.yearsy_symbol};
    private int[] textEmission = {R.string.dayco2, R.string.mounthco2, R.string.yearco2};
    /**
     * Currency symbol from the first plant's profit record; it chooses the income icons and unit
     * labels.
     */
    private String currency;

    /**
     * 300 * 1000 ms, so the screen reloads every five minutes.
     */
    private static final long REFRESH_TIME = 300 * 1000;
    private Handler refreshHandler = new Handler();
    /**
     * Reposts itself at the end of each run, which keeps the cycle going until controlRunnable
     * removes it.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // The energy query gets 8, which reuses the date currently shown in timeTv without
            // moving the calendar.
            queryPlantsActiveOutputPowerCurrent();//电站总的当前功率
            queryPlantsProfitStatistic();//电站的总的收益等
            queryPlantsEnergyData(8);//首页的发电图表获取
            getWarningCount();//告警
            // Re-applying the current period issues its queries with 0, which resets both
            // calendars to now, so each refresh returns the view to the current day, month or
            // year.
            setButtonBackground(powerTypeIndex);
            //调用该函数刷新页面
            refreshHandler.postDelayed(this, REFRESH_TIME);
        }
    };

    private String key;


    @Override
    protected int initLayout() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.mainfar;
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a second initData call from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getActivity();
        findViewId();
        // Built after findViewId so that it holds the bound buttons and not nulls.
        btnList = new ArrayList<TextView>();
        btnList.add(dayBtn);
        btnList.add(yueBtn);
        btnList.add(yearBtn);
        btnList.add(totalBtn);

        // In a child login the back arrow and the user name are shown; the back arrow ends that
        // session in onClickListener.
        if (Utils.isChildLogin) {
            backLayout.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Utils.USER_NAME_TEMP);
        } else {
            backLayout.setVisibility(View.GONE);
        }

        topLeftview.setVisibility(View.VISIBLE);
        dailyTime = Utils.DateFormat("yyyy-MM-dd", new Date());
        timeTv.setText(dailyTime);
        // Writes zero figures and an empty dial before any response arrives.
        setCurrentDatePower(null);
        refreshDialChart();
        // isShowYAxis starts true, so the empty chart is drawn through the zero variant with kW
        // units.
        if (isShowYAxis) {
            chartLayout.setLineChartDataZero(xlist, ylist, "", "kW");
        } else {
            chartLayout.setLineChartData(xlist, ylist, "", "kW");
        }
        requestInit();

        // rb1 restores the plant statistics by re-applying the current period; rb2 replaces
        // several figures with meter readings through queryElectricmeterCurrentData.
        rgOverview.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            int radioButtonId = radioGroup.getCheckedRadioButtonId();
            if (radioButtonId == R.id.rb1) {
                setButtonBackground(powerTypeIndex);
            } else if (radioButtonId == R.id.rb2) {
                queryElectricmeterCurrentData();
            }
        });
    }

    /**
     * Binds each view and routes every click to onClickListener; it must run before any method
     * that writes into these fields.
     */
    private void findViewId() {
        backLayout = getContentView().findViewById(R.id.back_iv);
        titleTv = getContentView().findViewById(R.id.title_tv);
        alarmIv = getContentView().findViewById(R.id.top_rightview);
        chartView = getContentView().findViewById(R.id.chartview1);
        totalCurrentPower = getContentView().findViewById(R.id.allrepowertv);
        totalInstallPower = getContentView().findViewById(R.id.allzhuangjirltv);
        dayElectricityTv = getContentView().findViewById(R.id.daysum);
        electricityDescTv = getContentView().findViewById(R.id.daytv);
        totalElectricityTv = getContentView().findViewById(R.id.leijifdsum);
        totalElectricityTitleTv = getContentView().findViewById(R.id.tv11);
        dayIncomeTv = getContentView().findViewById(R.id.dayshouyi);
        dayIncomeIv = getContentView().findViewById(R.id.iv1);
        totalIncomeIv = getContentView().findViewById(R.id.iv2);
        totalEmissionIv = getContentView().findViewById(R.id.iv3);
        dayIncomeTextTv = getContentView().findViewById(R.id.tv1);//收益单位
        tv1unitTv = getContentView().findViewById(R.id.tv1unit);
        dayemissionTextTv = getContentView().findViewById(R.id.tv3);
        emissionTextTv = getContentView().findViewById(R.id.tv4);
        totalIncomeTextTv = getContentView().findViewById(R.id.tv2);//累计收益单位
        totalIncomeTv = getContentView().findViewById(R.id.leijisy);
        dayCoTv = getContentView().findViewById(R.id.co2);
        totalCoTv = getContentView().findViewById(R.id.so2);
        timeTv = getContentView().findViewById(R.id.timetv);
        dayBtn = getContentView().findViewById(R.id.daybtn);
        yueBtn = getContentView().findViewById(R.id.yuebtn);
        yearBtn = getContentView().findViewById(R.id.yearbtn);
        totalBtn = getContentView().findViewById(R.id.totalbtn);
        currentPowerTitleTv = getContentView().findViewById(R.id.main_total_power_title_tv);
        totalCapacityTitleTv = getContentView().findViewById(R.id.main_install_power_title_tv);
        chartLayout = getContentView().findViewById(R.id.chart_layout);

        rb1 = getContentView().findViewById(R.id.rb1);
        rb2 = getContentView().findViewById(R.id.rb2);
        rgOverview = getContentView().findViewById(R.id.rg_overview);
        view4 = getContentView().findViewById(R.id.help_view4);
        iv1 = getContentView().findViewById(R.id.iv_1);
        llMouth = getContentView().findViewById(R.id.ll_mouth);
        llYear = getContentView().findViewById(R.id.ll_year);
        mouthTv = getContentView().findViewById(R.id.mouthtv);
        mouthSum = getContentView().findViewById(R.id.mouthsum);
        iv2 = getContentView().findViewById(R.id.iv_2);
        yearTv = getContentView().findViewById(R.id.yeartv);
        yearSum = getContentView().findViewById(R.id.yearsum);

        topLeftview = getContentView().findViewById(R.id.top_leftview);
        topLeftview.setOnClickListener(this::onClickListener);
        alarmIv.setOnClickListener(this::onClickListener);
        dayBtn.setOnClickListener(this::onClickListener);
        yueBtn.setOnClickListener(this::onClickListener);
        yearBtn.setOnClickListener(this::onClickListener);
        totalBtn.setOnClickListener(this::onClickListener);
        timeTv.setOnClickListener(this::onClickListener);
        backLayout.setOnClickListener(this::onClickListener);
        // The arrows around the date step the selected period back or forward; they are looked up
        // here and not kept in fields.
        getContentView().findViewById(R.id.left_btn).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.right_btn).setOnClickListener(this::onClickListener);
    }

    /**
     * Initial load: currency, current power (which chains capacity and the dial), lifetime totals,
     * income for the period, energy for the current period, the meter check and the alarm count,
     * then setButtonBackground(0) selects the day view and queries again for it.
     */
    private void requestInit() {
        queryPlants();//电站的金额单位
        queryPlantsActiveOutputPowerCurrent();//电站总的当前功率
        queryPlantsProfitStatistic();//电站的总的收益等
        queryPlantsProfitStaticData();//获取一天的图表
        queryPlantsEnergyData(0);
        queryPlantsInfo();
        getWarningCount();//告警
        setButtonBackground(0);
    }

    /**
     * Click dispatcher for every view wired in findViewId, compared by view id.
     */
    public void onClickListener(View view) {
        int id = view.getId();
        // Leaving a child session: the refresh callback is removed first so that no query is
        // posted after the stored type, token and secret have been cleared and the activity
        // finishes.
        if (id == R.id.back_iv) {
            if (refreshHandler != null && refreshRunnable != null) {
                refreshHandler.removeCallbacks(refreshRunnable);
            }
            Utils.isChildLogin = false;
            Utils.USER_NAME_TEMP = "";
            SharedPreferencesUtils.removeData(this.context, "type");
            SharedPreferencesUtils.removeData(context, "token");
            SharedPreferencesUtils.removeData(context, "secret");
            requireActivity().finish();
        } else if (id == R.id.top_leftview) {
            // Without camera permission an explanation dialog comes first; with it the scanner
            // opens straight away.
            if (PermissionPageUtils.lacksPermission(context, PERMISSION_CAMERA)) {
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (dialog, isRight) -> {
                    Utils.dismissDialogSilently(dialog);
                    // Confirming goes on to the system request; if that is denied, a second dialog
                    // offers the settings page or shows a toast.
                    if (isRight) {
                        PermissionUtils.requestPermission(context, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                openCaptureActivity();
                            }

                            @Override
                            public void permissionDenied() {
                                new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_not_use), (deniedDialog, toSettings) -> {
                                    Utils.dismissDialogSilently(deniedDialog);
                                    if (toSettings) {
                                        PermissionPageUtils pm = new PermissionPageUtils(context);
                                        pm.jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(context, R.string.permission_reg_scan);
                                    }

                                }).show();
                            }
                        }, getString(R.string.no_camera_permission), PERMISSION_CAMERA);
                    } else {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                openCaptureActivity();
            }
        } else if (id == R.id.top_rightview) {
            Class c;
            // The flag from H5SwitchUtil picks the web alarm page or the native alarm screen.
            boolean isH5 = H5SwitchUtil.getH5Data(4);
            if (isH5) {
                c = PlantAlarmH5Activity.class;
            } else {
                c = AlarmAct.class;
            }
            Intent aIntent = new Intent(context, c);
            context.startActivity(aIntent);
        } else if (id == R.id.daybtn) {
            // The tabs map to powerTypeIndex values 0 to 3.
            setButtonBackground(0);
        } else if (id == R.id.yuebtn) {
            setButtonBackground(1);
        } else if (id == R.id.yearbtn) {
            setButtonBackground(2);
        } else if (id == R.id.totalbtn) {
            setButtonBackground(3);
        } else if (id == R.id.left_btn) {
            // The lifetime view has no date to step, so the arrow does nothing there.
            if (powerTypeIndex == 3) {
                return;
            }
            String currentTime = timeTv.getText().toString().trim();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                // Order matters: the energy query moves calendar back one day, month or year and
                // updates timeTv and dailyTime before the income query reads dailyTime; the chart
                // query then moves calendar1 by the same step.
                queryPlantsEnergyData(-1);
                queryPlantsProfitStaticData();
                queryPlantsPower(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.right_btn) {
            // Forward stepping stops at the current period, which Utils.isToday judges from the
            // text of timeTv and the period index, and it does nothing in the lifetime view.
            if (Utils.isToday(getCurrentTime().trim(), powerTypeIndex) || powerTypeIndex == 3)
                return;
            queryPlantsEnergyData(1);
            queryPlantsProfitStaticData();
            queryPlantsPower(1);
        } else if (id == R.id.timetv) {
            // Opens a picker whose granularity follows the period.
            showSelectDialog();
        }
    }

    /**
     * Picks the date of the shown period: day view uses year-month-day, month view year-month,
     * year view year alone. The choice then updates the label, dailyTime and both calendars and
     * reloads the period.
     */
    private void showSelectDialog() {
        DatePickDialog dialog = new DatePickDialog(context);
        dialog.setYearLimt(100);
        dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
        String messageFormat = "yyyy-MM-dd";
        DateType type = DateType.TYPE_YMD;
        if (powerTypeIndex == 1) {
            type = DateType.TYPE_YM;
            messageFormat = "yyyy-MM";
        } else if (powerTypeIndex == 2) {
            type = DateType.TYPE_Y;
            messageFormat = "yyyy";
        }
        dialog.setType(type);
        L.e("时间类型：" + messageFormat);
        // Copied into a variable that is never reassigned, because messageFormat is changed above
        // and the lambda below needs a value that does not change.
        String dateFormatText = messageFormat;
        dialog.setMessageFormat(messageFormat);
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(date -> {
            Calendar now = Calendar.getInstance();
            // A future date is pulled back to the present, so the label never shows a period after
            // the current one.
            if (date.after(now.getTime())) {
                date = now.getTime();
            }
            String format = DateUtils.DateFormat(dateFormatText, date);
            timeTv.setText(format);
            // dailyTime, calendar and calendar1 are all set from the chosen date so that the
            // arrows step from it and the income query sends it.
            dailyTime = format;
            calendar.setTime(date);
            calendar1.setTime(date);
            // 8 makes the energy and chart queries reuse the text just written into timeTv.
            queryPlantsEnergyData(8);
            // The income figures refresh here for every dated view, together with energy and
            // chart data.
            if (powerTypeIndex < 3) {
                queryPlantsProfitStaticData();
            }
            queryPlantsPower(8);
        });
        dialog.show();
    }

    /**
     * 获取电站档案，主要是获取币种单位
     */
    private void queryPlants() {
        // The plant list is requested in ascending order of installation and only the first
        // plant's currency is read from it; the parameter goes through Misc.printf2Str and
        // Utils.ownerVenderFormatUrl to become the URL.
        String param = Misc.printf2Str("&action=webQueryPlants" + "&orderBy=ascInstall", "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        // Requests carry the fragment as tag, the same object cancelHttpTag returns.
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantListRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onServerRspSuccess(PlantListRsp plantListRsp) {
                // Empty or missing data leaves the current currency unchanged; network errors and
                // server errors are ignored.
                if (null == plantListRsp) return;
                PlantListRsp.DatBean datBean = plantListRsp.dat;
                if (null != datBean) {
                    List<PlantBean> plant = datBean.plant;
                    if (null != plant && plant.size() > 0) {
                        PlantBean.ProfitBean profit = plant.get(0).getProfit();
                        if (null != profit) {
                            currency = profit.getCurrency();
                            setCurrency(currency);
                        }
                    }
                }
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
            }
        });
    }

    /**
     * 获取电站总容量
     */
    private void queryTotalRoom() {
        // Fetches the combined installed capacity and derives the dial ratio from plantTotalPower;
        // onAfter redraws the dial whatever the outcome.
        String param = Misc.printf2Str("&action=queryPlantsNominalPower", "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantsNormalPowerBeanRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // On failure the value is null, and PowerUtils.powerTitleConversion formats
                // whatever it returns for null.
                setInstallCapacity(null);
                L.e("liu", "返回出错");
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                refreshDialChart();
            }

            @Override
            public void onServerRspSuccess(PlantsNormalPowerBeanRsp plantsNormalPowerBeanRsp) {
                PlantsNormalPowerBeanRsp.DatBean datBean = plantsNormalPowerBeanRsp.getDat();
                // A missing data block keeps the zero default.
                String data = DEFAULT_VAL;
                if (datBean != null)
                    data = datBean.getNominalPower();
                plantInstalledCapacity = Utils.decimalDeal(data);
                setInstallCapacity(data);

                // Example: 3.0 kW produced over 6.0 kW installed gives 0.5; 7 over 5 gives 1.4,
                // which is clamped to 1 so the dial never passes full scale.
                float ratio = Float.parseFloat(plantTotalPower) / Float.parseFloat(plantInstalledCapacity);
                if (ratio >= 1) {
                    ratio = 1f;
                }
                if (ratio == 0f) {
                    //优化表盘起始位置
                    ratio = 0;
                }
                diachartCount = ratio;
                L.e("liu", "返回成功");
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                setInstallCapacity(null);
                L.e("liu", "返回异常");
            }
        });
    }

    /**
     * The isAdded check matters because Fragment.getResources throws IllegalStateException once
     * the fragment is detached; element 0 is the converted value and element 1 the title with its
     * unit.
     */
    private void setInstallCapacity(String activePower) {
        if (!isAdded()) return;
        String[] stringArray = PowerUtils.powerTitleConversion(getResources().getString(R.string.total_install_power_title), activePower);
        totalInstallPower.setText(stringArray[0]);
        totalCapacityTitleTv.setText(stringArray[1]);
    }

    /**
     * 电站的总的收益等
     */
    private void queryPlantsProfitStatistic() {
        // Lifetime totals for all plants; mode 0 of setPlantsProfitStatisticData puts them into
        // the lifetime fields.
        String param = Misc.printf2Str("&action=queryPlantsProfitStatistic", "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantsProfitStatisticOneDayBeanRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
            }

            @Override
            public void onServerRspSuccess(PlantsProfitStatisticOneDayBeanRsp plantsProfitStatisticOneDayBeanRsp) {
                setPlantsProfitStatisticData(plantsProfitStatisticOneDayBeanRsp, 0);
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                // A server error writes zeros rather than keeping stale totals.
                setPlantsProfitStatisticData(null, 0);

            }
        });
    }

    /**
     * Writes income statistics. Mode 0 fills the lifetime energy, income and CO2 fields; any other
     * mode fills the day, month or year income and CO2 under the selected period. A null response
     * or a null data block shows zeros.
     */
    private void setPlantsProfitStatisticData(PlantsProfitStatisticOneDayBeanRsp plantsProfitStatisticOneDayBeanRsp, int i) {
        //总收益
        String sumProfit = "0.0";
        String sumProfitString;
        String sumCo2Profit = "0.0";
        String so2Profit = "0.0";
        if (null != plantsProfitStatisticOneDayBeanRsp && null != plantsProfitStatisticOneDayBeanRsp.getDat()) {
            PlantsProfitStatisticOneDayBeanRsp.DatBean profitDatBean = plantsProfitStatisticOneDayBeanRsp.getDat();
            // sumProfit first holds the energy value, which is converted into sumProfitString, and
            // is then overwritten with the income value.
            sumProfit = profitDatBean.getEnergy();
            sumProfitString = Utils.decimalDeal(sumProfit);
            sumProfit = profitDatBean.getProfit();
            sumCo2Profit = profitDatBean.getCo2();
            so2Profit = profitDatBean.getSo2();
        } else {
            sumProfitString = "0.0";
        }
        try {
            if (i == 0) {
                // Utils.unitConversion returns the scaled number and its unit, which goes into the
                // title in the form "label(unit)".
                String[] strs = Utils.unitConversion(sumProfitString, 1);
                L.e(TAG, String.format("累计收益值 --> " + " %s, 单位：%s,profit:%s,co2:%s", strs[0], strs[1], sumProfit, sumCo2Profit));
                totalElectricityTv.setText(strs[0]);
                totalElectricityTitleTv.setText(String.format("%s(%s)",
                        getResources().getString(R.string.leijifd), strs[1]));
                totalIncomeTv.setText(Utils.decimalDeal(sumProfit));
                emissionTextTv.setText(getResources().getString(R.string.co2_sum));
                totalCoTv.setText(Utils.decimalDeal(sumCo2Profit));
            } else {
                // Meter mode puts coal and SO2 icons into these slots, so the period branch
                // restores the currency and CO2 icons and shows the currency unit again.
                dayIncomeIv.setBackgroundResource(Utils.getMoneySymbolPic(currency, 0));
                //小时间 单位提示
                tv1unitTv.setVisibility(View.VISIBLE);
                dayIncomeTv.setText(Utils.decimalDeal(sumProfit));
                totalEmissionIv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.mainfar_co2, null));
                dayCoTv.setText(Utils.decimalDeal(sumCo2Profit));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 电站总的当前功率
     */
    private void queryPlantsActiveOutputPowerCurrent() {
        // Requests the combined current output. onAfter runs after success and after failure and
        // then chains queryTotalRoom, so the ratio is computed from the plantTotalPower this
        // request just stored.
        String param = Misc.printf2Str("&action=queryPlantsActiveOuputPowerCurrent", "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build()
                .execute(new ServerJsonGenericsCallback<PlantCurrentOutPutPowerBeanRsp>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onServerRspSuccess(PlantCurrentOutPutPowerBeanRsp rsp) {
                        PlantCurrentOutPutPowerBeanRsp.DatBean datBean = null;
                        if (rsp != null)
                            datBean = rsp.getDat();
                        if (datBean != null) {
                            // Stored before it is displayed because queryTotalRoom reads it for
                            // the ratio.
                            plantTotalPower = datBean.getOutputPower();
                            L.e(TAG, "总当前功率 --> " + plantTotalPower);
                            setCurrentPower(plantTotalPower);
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp serverResponse) {
                        // A server error shows 0.0 but leaves plantTotalPower as it was.
                        setCurrentPower("0.0");
                    }

                    @Override
                    public void onAfter(int i) {
                        super.onAfter(i);
                        queryTotalRoom();
                    }
                });
    }

    /**
     * When the fragment is detached the array keeps two nulls, and TextView.setText(null) shows
     * empty text; the null checks cover views that were never bound.
     */
    private void setCurrentPower(String nowPower) {
        String[] stringArray = new String[2];
        if (isAdded()) {
            stringArray = PowerUtils.powerTitleConversion(getResources().getString(R.string.total_current_power), nowPower);
        }
        if (totalCurrentPower != null) {
            totalCurrentPower.setText(stringArray[0]);
        }
        if (currentPowerTitleTv!=null){
            currentPowerTitleTv.setText(stringArray[1]);
        }
    }

    private void getWarningCount() {
        // Asks for the count of warnings that have not been handled; a count above zero switches
        // the icon to its alert image.
        String param = Misc.printf2Str("&action=queryPlantsWarningCount&handle=false");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantsWarningCountRsp>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // Network errors and server errors show the normal icon.
                setAlarmStatus(false);
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
            }

            @Override
            public void onServerRspSuccess(PlantsWarningCountRsp object) {
                PlantsWarningCountRsp.DatBean datBean = object.getDat();
                int count = 0;
                if (datBean != null)
                    count = datBean.getCount();
                setAlarmStatus(count > 0);
            }

            @Override
            public void onServerRspException(Rsp object) {
                setAlarmStatus(false);
            }
        });
    }

    /**
     * 设置首页顶部收益的币种单位
     */
    private void setCurrency(String currency) {
        // Missing context means the fragment is not attached, so nothing is written.
        if (context == null) {
            L.e("设置总览页面单位，try catch: context is null");
            return;
        }
        // An empty currency falls back to the value stored under plantCurrencyChangeFlag.
        if (TextUtils.isEmpty(currency)) {
            currency = SharedPreferencesUtils.get(context, "plantCurrencyChangeFlag");
        }
        // The full-width yen sign is turned into the ordinary one, so both forms store and display
        // alike.
        if ("¥".equals(currency) || "￥".equals(currency)) {
            currency = "¥";
        }
        // Saved under CURRENCY for reuse outside this screen.
        SharedPreferencesUtils.setData(context, "CURRENCY", currency);
        try {
            dayIncomeTextTv.setText(context.getResources().getString(R.string.daysy_symbol) + "(" + currency + ")");
            // The unit label is hidden here but keeps its text; the period branch of
            // setPlantsProfitStatisticData shows it again.
            tv1unitTv.setVisibility(View.GONE);
            tv1unitTv.setText("(" + currency + ")");
            totalIncomeTextTv.setText(context.getResources().getString(R.string.leijisy_symbol) + "(" + currency + ")");
            L.e("货币单位设置Mainfar：" + currency);
            dayIncomeIv.setBackgroundResource(Utils.getMoneySymbolPic(currency, 0));
            totalIncomeIv.setBackgroundResource(Utils.getMoneySymbolPic(currency, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置告警状态
     */
    private void setAlarmStatus(boolean showAlarm) {
        // Responses can arrive after the view is gone, hence the null check.
        if (alarmIv == null) {
            return;
        }
        if (showAlarm) {
            alarmIv.setImageResource(R.drawable.mainfar_alarm);
        } else {
            alarmIv.setImageResource(R.drawable.mainfar_alarm_wi);
        }
    }

    /**
     * Requests the chart series for the period: power curve for a day, daily energy for a month,
     * monthly for a year, yearly for the lifetime. The date comes from calendar1 through getTime1,
     * and the 30-second timeouts apply to this request alone.
     */
    private void queryPlantsPower(int i) {
        // The loading dialog is dismissed in the callback's onAfter.
        Utils.showDialogSilently(baseDialog);
        String date = getTime1(i);
        String param = "";
        if (powerTypeIndex == 0) {
            param = "&action=queryPlantsActiveOuputPowerOneDay&date=" + date;
        } else if (powerTypeIndex == 1) {
            param = "&action=queryPlantsEnergyMonthPerDay&date=" + date;
        } else if (powerTypeIndex == 2) {
            param = "&action=queryPlantsEnergyYearPerMonth&date=" + date;
        } else if (powerTypeIndex == 3) {
            param = "&action=queryPlantsEnergyTotalPerYear&date=" + date;
        }
        param = Misc.printf2Str(param, "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        L.e("liu", "查询图表url2》》》》" + url);
        // A new callback per request, because that class keeps per-request state in its fields.
        OkHttpUtils.get().url(url).tag(this).build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new QueryPlantActiveOutputPowerCallback());
    }

    /**
     * Requests the energy total for the period and shows it through setCurrentDatePower. getTime
     * moves calendar, writes timeTv and returns the date, which is kept in dailyTime so that the
     * income query that follows sends the same date.
     */
    private void queryPlantsEnergyData(int i) {
        // This callback does not close the dialog; every caller also issues queryPlantsPower,
        // whose callback dismisses baseDialog in onAfter.
        Utils.showDialogSilently(baseDialog);
        String timeString = getTime(i);
        dailyTime = timeString;
        String param = "";
        if (powerTypeIndex == 0) {
            param = "&action=queryPlantsEnergyDay&date=" + timeString;
        } else if (powerTypeIndex == 1) {
            param = "&action=queryPlantsEnergyMonth&date=" + timeString;
        } else if (powerTypeIndex == 2) {
            param = "&action=queryPlantsEnergyYear&date=" + timeString;
        } else if (powerTypeIndex == 3) {
            // The lifetime request carries no date.
            param = "&action=queryPlantsEnergyTotal";
        }
        L.e(">>>>time:" + timeString);
        param = Misc.printf2Str(param, "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        L.e("liu", "查询总览页 发电柱状图的url为》》》" + url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantEnergyDataBeanRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
            }

            @Override
            public void onServerRspSuccess(PlantEnergyDataBeanRsp response) {
                PlantEnergyDataBeanRsp.DatBean datBean = null;
                if (response != null)
                    datBean = response.getDat();
                else
                    setCurrentDatePower(null);
                // A missing response or data block shows zero energy.
                if (datBean != null) {
                    L.e(TAG, "Overview >> " + " queryPlantsEnergyTotal :" + datBean.getEnergy());
                    setCurrentDatePower(datBean.getEnergy());
                } else {
                    setCurrentDatePower(null);
                }
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                setCurrentDatePower(null);
            }
        });
    }

    /**
     * Income, CO2 and SO2 for the selected period, written in mode 1; it reads dailyTime, so it
     * has to run after queryPlantsEnergyData has set it.
     */
    private void queryPlantsProfitStaticData() {
        String param = "";
        if (powerTypeIndex == 0) {
            param = "&action=queryPlantsProfitStatisticOneDay&date=" + dailyTime;
        } else if (powerTypeIndex == 1) {
            param = "&action=queryPlantsProfitStatisticMonth&date=" + dailyTime;
        } else if (powerTypeIndex == 2) {
            param = "&action=queryPlantsProfitStatisticYear&date=" + dailyTime;
        } else if (powerTypeIndex == 3) {
            param = "&action=queryPlantsProfitStatistic";
        }
        param = Misc.printf2Str(param, "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantsProfitStatisticOneDayBeanRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
            }

            @Override
            public void onServerRspSuccess(PlantsProfitStatisticOneDayBeanRsp plantsProfitStatisticOneDayBeanRsp) {
                setPlantsProfitStatisticData(plantsProfitStatisticOneDayBeanRsp, 1);
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                setPlantsProfitStatisticData(null, 1);
            }
        });
    }

    /**
     * Ids of all plants, filled by queryPlantsInfo and sent with the meter check.
     */
    private ArrayList<Integer> pidList;

    /**
     * Collects the plant ids and then asks whether any of them has a meter bound.
     */
    private void queryPlantsInfo() {
        String url = Utils.ownerVenderFormatUrl(context, "&action=queryPlantsInfo");
        HttpUtils.httpGet(url, getActivity(), new ServerJsonGenericsCallback<AllPlantInfoBean>() {
            @Override
            public void onServerRspSuccess(AllPlantInfoBean object) {
                if (object != null && object.dat != null) {
                    List<AllPlantInfoBean.InfoBean.datInfo> infoList = object.dat.info;
                    pidList = new ArrayList<>();
                    for (int i = 0; i < infoList.size(); i++) {
                        Integer pid = infoList.get(i).pid;
                        pidList.add(pid);
                    }
                    queryPlantElectricmeter();
                }
            }

            @Override
            public void onServerRspException(Rsp object) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Example: ids 12 and 34 give "&action=queryPlantElectricmeter&pid=12,34"; with no ids the pid
     * parameter is left out.
     */
    private void queryPlantElectricmeter() {
        String pid = "&action=queryPlantElectricmeter";
        if (pidList!=null&&pidList.size() > 0) {
            StringBuffer pidBuffer = new StringBuffer();
            for (int i = 0; i < pidList.size(); i++) {
                pidBuffer.append(pidList.get(i));
                if (i < pidList.size() - 1) {
                    pidBuffer.append(",");
                }
            }
            pid = String.format("&action=queryPlantElectricmeter&pid=%s", pidBuffer);
        }
        String url = Utils.ownerVenderFormatUrl(context, pid);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The reply is parsed directly: err 0 means success, and the boolean dat shows
                    // or hides the chart switch.
                    JSONObject json = new JSONObject(response);
                    int err = json.optInt("err");
                    if (err == 0) {
                        boolean dat = json.optBoolean("dat");
                        if (rgOverview != null) {
                            //根据是否绑定电表,决定是否显示切换图表
                            rgOverview.setVisibility(dat?View.VISIBLE:View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 当前有电表,查询实时的电表数据
     */
    private void queryElectricmeterCurrentData() {
        // Requests current meter readings for the listed keys; the keys match the cases in
        // setMeterData.
        String par = "&action=queryElectricmetersCurrentData&par=ENERGY_TODAY,ENERGY_MONTH,ENERGY_YEAR,ENERGY_TOTAL,ENERGY_PROCEEDS,ENERGY_COAL,ENERGY_CO2,ENERGY_SO2,BATTERY_SOC";
        String url = Utils.ownerVenderFormatUrl(context, par);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<MetersCurrentDataBean>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onServerRspSuccess(MetersCurrentDataBean object) {
                // The list goes to setMeterData with meter set, which replaces the plant figures
                // with meter readings.
                List<MetersCurrentDataBean.DatBean> datList = object.dat;
                setMeterData(true, datList);
            }

            @Override
            public void onServerRspException(Rsp object) {
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
                // This request shows and hides the loading dialog itself.
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    /**
     * With meter set, shows the month and year rows and writes each reading into the field its key
     * names; without it, hides those rows and reloads the lifetime totals that meter mode
     * overwrote. setButtonBackground calls it without meter, so changing period leaves meter mode.
     */
    private void setMeterData(boolean meter ,List<MetersCurrentDataBean.DatBean> datList) {
        view4.setVisibility(meter ? View.VISIBLE : View.GONE);
        iv1.setVisibility(meter ? View.VISIBLE : View.GONE);
        mouthTv.setVisibility(meter ? View.VISIBLE : View.GONE);
        mouthSum.setVisibility(meter ? View.VISIBLE : View.GONE);
        iv2.setVisibility(meter ? View.VISIBLE : View.GONE);
        yearTv.setVisibility(meter ? View.VISIBLE : View.GONE);
        yearSum.setVisibility(meter ? View.VISIBLE : View.GONE);
        if (meter && datList != null) {
            for (int i = 0; i < datList.size(); i++) {
                // An empty reading becomes "0.0" so the character check and unit conversion have a
                // value to work on.
                String data = "0.0";
                String val = datList.get(i).val;
                if (!TextUtils.isEmpty(val)) {
                    data = val;
                }
                //首字符不是数字时去掉,再进行单位换算
                if (!DialChart05View.isNumeric(String.valueOf(data.charAt(0)))){
                    // When DialChart05View.isNumeric rejects the first character, that character
                    // is dropped before conversion.
                    data = data.substring(1);
                }
                String[] strs = Utils.unitConversion(data, 1);
                if (powerTypeIndex == 0) {
                    // The day view uses the day-specific conversion, as setCurrentDatePower does.
                    strs = Utils.unitConversionToday(data, 1);
                }
                String key = datList.get(i).key;
                switch (key) {
                    //当天的发电量
                    case "ENERGY_TODAY": {
                        electricityDescTv.setText(String.format("%s (%s)", getResources().getString(textValue[0]), strs[1]));
                        dayElectricityTv.setText(strs[0]);
                        break;
                    }
                    //当月的发电量
                    case "ENERGY_MONTH": {
                        mouthTv.setText(String.format("%s (%s)", getResources().getString(textValue[1]), strs[1]));
                        mouthSum.setText(strs[0]);
                        break;
                    }
                    //当年的发电量
                    case "ENERGY_YEAR": {
                        yearTv.setText(String.format("%s (%s)", getResources().getString(textValue[2]), strs[1]));
                        yearSum.setText(strs[0]);
                        break;
                    }
                    //累计的发电量
                    case "ENERGY_TOTAL": {
                        totalElectricityTitleTv.setText(String.format("%s (%s)",
                                getResources().getString(R.string.leijifd), strs[1]));
                        totalElectricityTv.setText(strs[0]);
                        break;
                    }
                    //收益
                    case "ENERGY_PROCEEDS": {
                        totalIncomeTv.setText(Utils.decimalDeal(data));
                        break;
                    }
                    case "ENERGY_COAL": {
                        // Meter mode puts coal saved in kg into the day-income slot and hides the
                        // currency unit; setPlantsProfitStatisticData restores that slot.
                        dayIncomeIv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.mainfar_coal, null));
                        dayIncomeTextTv.setText(String.format("%s(%s)",
                                context.getResources().getString(R.string.jieyuemei), "kg"));
                        tv1unitTv.setVisibility(View.GONE);
                        // Coal, CO2 and SO2 are shown as the raw reading, without the symbol
                        // stripping and unit conversion applied above.
                        dayIncomeTv.setText(datList.get(i).val);
                        break;
                    }
                    case "ENERGY_CO2": {
                        emissionTextTv.setText(context.getResources().getString(R.string.co2_reduce));
                        totalCoTv.setText(datList.get(i).val);
                        break;
                    }
                    case "ENERGY_SO2": {
                        // SO2 takes the period-emission slot, swapping its icon and title.
                        totalEmissionIv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.mainfar_so2, null));
                        dayemissionTextTv.setText(context.getResources().getString(R.string.so2));
                        dayCoTv.setText(datList.get(i).val);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (!meter) {
            // Leaving meter mode reloads the lifetime totals, because ENERGY_TOTAL,
            // ENERGY_PROCEEDS and ENERGY_CO2 wrote into those fields.
            queryPlantsProfitStatistic();
        }
    }

    /*
     * 按当前日期类型查询收益统计
     * **/
    private void queryMeterProfitStaticData() {
        // Builds the same period-dependent income request as queryPlantsProfitStaticData and
        // writes the result in mode 1.
        String param = "";
        if (powerTypeIndex == 0) {
            param = "&action=queryPlantsProfitStatisticOneDay&date=" + dailyTime;
        } else if (powerTypeIndex == 1) {
            param = "&action=queryPlantsProfitStatisticMonth&date=" + dailyTime;
        } else if (powerTypeIndex == 2) {
            param = "&action=queryPlantsProfitStatisticYear&date=" + dailyTime;
        } else if (powerTypeIndex == 3) {
            param = "&action=queryPlantsProfitStatistic";
        }
        param = Misc.printf2Str(param, "");
        String url = Utils.ownerVenderFormatUrl(context, param);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantsProfitStatisticOneDayBeanRsp>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
            }

            @Override
            public void onServerRspSuccess(PlantsProfitStatisticOneDayBeanRsp plantsProfitStatisticOneDayBeanRsp) {
                setPlantsProfitStatisticData(plantsProfitStatisticOneDayBeanRsp, 1);
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                setPlantsProfitStatisticData(null, 1);
            }
        });
    }


    /**
     * The argument is an energy amount string, despite its name. Empty input shows 0.0; the value
     * goes into the period energy field with a "label(unit)" title, and the income and emission
     * titles switch to the same period.
     */
    private void setCurrentDatePower(String date) {
        if (TextUtils.isEmpty(date)) date = "0.0";
        String strs[] = Utils.unitConversion(date, 1);
        if (powerTypeIndex == 0) {
            strs = Utils.unitConversionToday(date, 1);
        }
        // The lifetime view is skipped because the label arrays hold entries only for indexes 0 to
        // 2.
        if (powerTypeIndex < 3) {
            try {
                dayElectricityTv.setText(strs[0]);
                electricityDescTv.setText(String.format("%s(%s)", getResources()
                        .getString(textValue[powerTypeIndex]), strs[1]));
                dayIncomeTextTv.setText(getResources().getString(textMoney[powerTypeIndex]));
                dayemissionTextTv.setText(getResources().getString(textEmission[powerTypeIndex]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the day line chart from the time series, or with zeros at every hour from
     * DateUtils.getDailyHour when there is none; any negative value switches off the zero-based
     * axis.
     */
    private void setChartDataDay(List<Vt> list) {
        xlist.clear();
        ylist.clear();
        if (list != null) {
            for (Vt vt : list) {
                String x = ChartUtils.getXChartTime(vt.ts);
                float y = Float.parseFloat(vt.val);
                xlist.add(x);
                ylist.add(y);
            }
            // An empty list counts as non-negative, so the zero-based variant is kept.
            if (ylist.isEmpty() || Collections.min(ylist) >= 0) {
                isShowYAxis = true;
            } else {
                isShowYAxis = false;
            }
        } else {
            isShowYAxis = true;
            xlist.addAll(DateUtils.getDailyHour());
            for (int i = 0, len = xlist.size(); i < len; i++) {
                ylist.add((float) 0);
            }
        }
        lineChartDataDeal(xlist, ylist, "");
    }

    /**
     * 日 曲线图电量换算动态转换单位
     *
     * @param xData:   x坐标
     * @param yData:   y坐标
     * @param legend:  名称
     */
    private void lineChartDataDeal(List<String> xData, List<Float> yData, String legend) {
        // Chooses watts or kilowatts from the largest value and draws the day chart in that unit.
        if (chartLayout == null) return;
        if (yData.size() > 0) {
            List<Float> val = new ArrayList<>();
            // 大于0.01 返回kw 否则返回w
            boolean inWatts = (Collections.max(yData) - 1) < 0.01;
            // The condition holds when the maximum is below 1.01 kW: a peak of 0.8 gives -0.2,
            // below 0.01, so 0.8 kW is drawn as 800 w; a peak of 1.5 gives 0.5, so kW is kept.
            if (inWatts) {
                for (int i = 0; i < yData.size(); i++) {
                    float valValue = yData.get(i) * 1000;
                    val.add(valValue);
                }
            } else {
                val.addAll(yData);
            }
            chartLayout.setVerticalAxis(inWatts ? "w" : "kW");
            if (isShowYAxis) {
                chartLayout.setLineChartDataZero(xlist, val, legend, inWatts ? "w" : "kW");
            } else {
                chartLayout.setLineChartData(xlist, val, legend, inWatts ? "w" : "kW");
            }
        } else {
            if (isShowYAxis) {
                chartLayout.setLineChartDataZero(xData, yData, legend, "kW");
            } else {
                chartLayout.setLineChartData(xData, yData, legend, "kW");
            }
        }


    }

    /**
     * Converts the bar entries with Utils.unitConversionFromList; when that returns a result, its
     * first bean supplies the axis unit and the scaled list, otherwise the raw entries are drawn.
     * The period index goes as a string and the text of timeTv goes as the current time.
     */
    private void initChartData(List<Kv> lls, boolean yIsZero, boolean showDateUnit, String checkedType) {
        String currentTimeString = getCurrentTime();
        List<BarChartDataBean> barList = Utils.unitConversionFromList(lls);
        if (barList.size() > 0) {
            BarChartDataBean bean = barList.get(0);
            chartLayout.setVerticalAxis(bean.getShowUnit());
            chartLayout.setBarChart(bean.getList(), checkedType, currentTimeString, yIsZero, showDateUnit);
        } else {
            chartLayout.setBarChart(lls, checkedType, currentTimeString);
        }

    }

    /**
     * Switches to a period: the radio returns to rb1, meter rows are hidden and lifetime totals
     * reloaded, both calendars are created on the first call, and the chosen button is highlighted
     * before energy, income and chart are queried for the current period.
     */
    private void setButtonBackground(int index) {
        powerTypeIndex = index;
        rb1.setChecked(true);
        setMeterData(false,null);
        L.d("总览 =》》powerTypeIndex :" + powerTypeIndex);
        if (index < 3) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar1 = Calendar.getInstance();
            }
            timeTv.setVisibility(View.VISIBLE);
            // The date shown here comes from calendar as it stands; getTime(0), reached through
            // queryPlantsEnergyData below, resets calendar to now and rewrites the label.
            String date = Utils.DateFormat(dateFormat[index], calendar.getTime());
            timeTv.setText(date);
        }
        if (index == 3) {
            // The lifetime view has no date, so the label is hidden but keeps its place in the
            // layout.
            timeTv.setVisibility(View.INVISIBLE);
        }
        try {
            for (int i = 0; i < btnList.size(); i++) {
                TextView view = btnList.get(i);
                view.setBackground(null);
                view.setTextColor(getResources().getColor(R.color.green));
            }
            TextView v = btnList.get(index);
            v.setBackground(getResources().getDrawable(R.drawable.littleshapeborder));
            v.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Energy goes before income because the income query reads the dailyTime that the energy
        // query sets.
        queryPlantsEnergyData(0);
        queryPlantsProfitStaticData();
        queryPlantsPower(0);
    }

    /**
     * Returns the date for the energy query: 0 resets calendar to now, -1 and 1 move it one day,
     * month or year according to the period, and 8 returns the text of timeTv without touching
     * calendar. The formatted date is also written into timeTv.
     */
    private String getTime(int i) {
        String date = "";
        int field = Calendar.DAY_OF_MONTH;
        if (powerTypeIndex == 1) {
            field = Calendar.MONTH;
        } else if (powerTypeIndex == 2) {
            field = Calendar.YEAR;
        }
        if (i == 0) {
            calendar = Calendar.getInstance();
        } else if (i == -1) {
            calendar.add(field, -1);
        } else if (i == 1) {
            // Calendar.add carries over, so one month back from January lands in December of the
            // year before.
            calendar.add(field, 1);
        } else if (i == 8) {
            return getCurrentTime();
        }
        try {
            date = Utils.DateFormat(dateFormat[powerTypeIndex], calendar.getTime());
            timeTv.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Empty before the views are bound.
     */
    private String getCurrentTime() {
        if (timeTv == null) return "";
        return timeTv.getText().toString();
    }

    /**
     * Same stepping as getTime but on calendar1, and it leaves timeTv unchanged, since getTime has
     * already written the label for the same step.
     */
    private String getTime1(int i) {
        String date = "";
        int field = Calendar.DAY_OF_MONTH;
        if (powerTypeIndex == 1) {
            field = Calendar.MONTH;
        } else if (powerTypeIndex == 2) {
            field = Calendar.YEAR;
        }
        if (i == 0) {
            calendar1 = Calendar.getInstance();
        } else if (i == -1) {
            calendar1.add(field, -1);
        } else if (i == 1) {
            calendar1.add(field, 1);
        } else if (i == 8) {
            return getCurrentTime();
        }
        try {
            date = Utils.DateFormat(dateFormat[powerTypeIndex], calendar1.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Asks for camera permission through rxPermissions; when granted the scanner opens, otherwise
     * a dialog offers the settings page or shows a toast.
     */
    private void requestCameraPermission() {
        rxPermissions.request(PERMISSION_CAMERA).subscribe(granted -> {
            if (granted) {
                openCaptureActivity();
            } else {
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_login_msg), (dialog, isRight) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (isRight) {
                        PermissionPageUtils pm = new PermissionPageUtils(context);
                        pm.jumpPermissionPage();
                    } else {
                        CustomToast.longToast(context, R.string.permission_camera_scan_login);
                    }
                }).show();
            }
        });
    }

    /**
     * Opens the scanner in quick-login mode and passes this class name; 1003 is the request code
     * checked in onActivityResult.
     */
    private void openCaptureActivity() {
        Intent intent = new Intent(context, CaptureActivity.class);
        Bundle bd = new Bundle();
        bd.putString("class", getClass().getName());
        bd.putBoolean("login", true);
        bd.putBoolean("quick_login", true);
        intent.putExtras(bd);
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描二维码/条码回传
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with request code 1003 is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            String codeScan = data.getStringExtra("code");
            L.e("扫描返回code》》》" + codeScan);
            try {
                // The key is the text after the last '=', e.g. "...&key=K" gives "K"; an exception
                // from either substring call ends in the failure toast.
                key = codeScan.substring(codeScan.lastIndexOf("=") + 1);
                String plat = codeScan.substring(codeScan.indexOf("plat") + 5, codeScan.indexOf("&key"));
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.longToast(context, R.string.login_scan_failed);
                return;
            }
            // Only a 32-character key is accepted; anything else shows the failure toast.
            if (TextUtils.isEmpty(key) || key.length() != 32) {
                CustomToast.longToast(context, R.string.login_scan_failed);
                return;
            }
            // The login is confirmed with the server only after the user agrees in this dialog.
            new CommonDialog(getContext(), R.style.CommonDialog,getStringRes(R.string.quick_login_title), (dialog, isRight) -> {
                if (isRight) {
                    isScan();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Sends the scanned key as a login confirmation, built with Utils.getOwnerUrl; err 0 shows
     * success, otherwise the server's message from Utils.getErrMsg is shown.
     */
    public void isScan() {
        String param = "";
        param = Misc.printf2Str("&action=qrConfirm&key=%s", key);
        String url = Utils.getOwnerUrl(context, param);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int err = obj.optInt("err");
                    if (err == 0) {
                        CustomToast.longToast(context, R.string.login_scan_success);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, obj));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Redraws the dial from diachartCount; it waits until the view and context exist, and
     * invalidate forces the repaint.
     */
    private void refreshDialChart() {
        if (this.chartView == null || this.context == null) return;
        this.chartView.setCurrentStatus(diachartCount, dialChartData, this.context, true);
        this.chartView.invalidate();
    }

    /**
     * A changed plant reloads the currency and the current power (and through it the capacity); a
     * refreshed plant list reloads only the power.
     */
    @Subscribe
    public void onEventRefresh(MessageEvent event) {
        String message = event.getMessage();
        if ("flagPlantMsgUpdate".equals(message)) {//修改电站信息
            queryPlants();
            queryPlantsActiveOutputPowerCurrent();
        } else if ("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST".equals(message)) {//刷新电站列表
            queryPlantsActiveOutputPowerCurrent(); //电站总的当前功率
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer starts only when the fragment is visible, so a hidden overview does not poll.
        if (!this.isHidden) {
            controlRunnable(false);
            refreshDialChart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and destroying both remove the pending refresh, so no query is posted for a
        // paused or dead fragment.
        controlRunnable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controlRunnable(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads everything; hiding only stops the timer.
        if (!hidden) {
            requestInit();
        }
        refreshDialChart();
        controlRunnable(hidden);
    }

    /**
     * true removes the pending refresh; false posts the first one after five minutes, and each run
     * then reposts itself.
     */
    private void controlRunnable(boolean flag) {
        if (refreshHandler != null && refreshRunnable != null) {
            if (flag) {
                L.d("jump overview => stop");
                refreshHandler.removeCallbacks(refreshRunnable);
            } else {
                L.d("jump overview => start");
                refreshHandler.postDelayed(refreshRunnable, REFRESH_TIME);
            }
        }
    }


    @Override
    protected Object cancelHttpTag() {
        // Requests are tagged with this same object, so the base fragment can cancel them by this
        // tag.
        return this;
    }


    /**
     * Turns the chart response into the day line chart or into bar entries for the other periods.
     * The flags are per request, which is why queryPlantsPower creates a new instance each time;
     * they default to a non-zero axis with date units, and month view turns date units off.
     */
    private class QueryPlantActiveOutputPowerCallback extends ServerJsonGenericsCallback<PlantActiveOutPutPowerRsp> {
        List<String> xListTemp = null;
        boolean yIsZero = false;
        boolean showDateUnit = true;

        @Override
        public void onServerRspSuccess(PlantActiveOutPutPowerRsp response) {
            PlantActiveOutPutPowerRsp.DatBean dat = response.dat;
            L.d("总览  =》》 QueryPlantActiveOutputPowerCallback  ，powerTypeIndex：" + powerTypeIndex);
            // The day view uses the power curve; other views reshape the per-day, per-month or
            // per-year series.
            if (powerTypeIndex == 0) {
                setChartDataDay(dat != null ? dat.outputPower : null);
            } else {
                // This local list shadows the field, which is why the field is reached through
                // FragmentOverview.this.
                List<Vt> dataList = null;
                FragmentOverview.this.dataList.clear();
                String dateformat = "";
                if (powerTypeIndex == 1) {
                    yIsZero = false;
                    showDateUnit = false;
                    dataList = dat != null ? dat.perday : null;
                    dateformat = "dd";
                } else if (powerTypeIndex == 2) {
                    dataList = dat != null ? dat.permonth : null;
                    xListTemp = DateUtils.getMonthList();
                    dateformat = "MM";
                } else if (powerTypeIndex == 3) {
                    dataList = dat != null ? dat.peryear : null;
                    xListTemp = DateUtils.getYearList();
                    dateformat = "yyyy";
                }
                if (dataList != null) {
                    for (int i = 0, len = dataList.size(); i < len; i++) {
                        Kv info = new Kv();
                        Vt vt = dataList.get(i);
                        info.setVal(vt.val);
                        // Timestamps are reduced to the part the axis shows, e.g. the day of month
                        // for the month view, by reformatting from the full date-time pattern.
                        info.setKey(Utils.getFormatDate(vt.ts, "yyyy-MM-dd HH:mm:ss", dateformat));
                        FragmentOverview.this.dataList.add(info);
                    }
                }
                initChartData(FragmentOverview.this.dataList, yIsZero, showDateUnit, String.valueOf(powerTypeIndex));
            }
        }

        @Override
        public void onServerRspException(Rsp serverResponse) {
            // On a server error the day view gets zero hourly data and the others get a zero bar
            // per label, so the chart keeps its axis.
            if (powerTypeIndex == 0) {
                xListTemp = DateUtils.getDailyHour();
                setChartDataDay(null);
            } else {
                if (powerTypeIndex == 1) {
                    yIsZero = false;
                    showDateUnit = false;
                    xListTemp = DateUtils.getDayList();
                } else if (powerTypeIndex == 2) {
                    xListTemp = DateUtils.getMonthList();
                } else if (powerTypeIndex == 3) {
                    xListTemp = DateUtils.getYearList();
                }

                if (xListTemp != null && xListTemp.size() > 0) {
                    for (String s : xListTemp) {
                        FragmentOverview.this.dataList.add(new Kv(s, "0"));
                    }
                    initChartData(FragmentOverview.this.dataList, yIsZero, showDateUnit, String.valueOf(powerTypeIndex));
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onBefore(Request request, int i) {
            super.onBefore(request, i);
            Utils.showDialog(baseDialog);
            // Clears the bar list before the response is read, so entries from an earlier request
            // are not mixed in.
            if (dataList != null) {
                dataList.clear();
            } else {
                dataList = new ArrayList<Kv>();
            }
        }

        @Override
        public void onAfter(int i) {
            super.onAfter(i);
            L.e("liu", "我是关闭加载框的函数");
            // Closing the dialog here also ends the one shown by queryPlantsEnergyData, since both
            // are issued together.
            Utils.dismissDialog(baseDialog);
        }
    }
}
