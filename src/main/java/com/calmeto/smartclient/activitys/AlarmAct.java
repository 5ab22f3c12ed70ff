/*
 * Shows a paged list of device alarms fetched from a server, filtered by a date range, alarm
 * level, device type and handling status. onCreate binds the views, loads the filter options and
 * calls queryTodayWarning. The filter popups, the day arrows, the date popup callbacks and the
 * pull gestures all reset or advance the paging state, then call queryPlantsWarning with the
 * shared sdate/edate. Its response handler sets page and allsize from the server and replaces or
 * extends alarmDatas, which backs the adapter. The last refresh time is stored when the activity
 * is destroyed, and an EventBus message triggers a refresh.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.calendar.ui.DatePickerDialog;
import com.calmeto.calendar.ui.DatePickerUtils;
import com.calmeto.calendar.ui.DateSelectPopWindow;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.OwnerAlarmAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityAlarmBinding;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseNewActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ResourceUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.RequestCallback;
import com.calmeto.smartclient.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 告警列表
 */
public class AlarmAct extends BaseNewActivity<ActivityAlarmBinding> implements XListView.IXListViewListener, DateSelectPopWindow.OnDateSelectListener {
    /**
     * Popup kinds kept in currentPopType; they decide which list a chosen item comes from and
     * which label and filter index it updates.
     */
    private static final int TYPE_WARNING = 0, TYPE_DEVICE = 1, TYPE_HANDLE = 2;
    /**
     * FORMAT_TIME_DATE is the form of sdate, edate and the refresh time; FORMAT_DATE is the form
     * shown in the date labels.
     */
    private static final String FORMAT_TIME_DATE = "yyyy-MM-dd HH:mm:ss", FORMAT_DATE = "yyyy/MM/dd";
    private Context context;

    // 数据列表
    XListView lv;
    //数据为空提示
    TextView noAlarmTv;
    // 日期筛选按钮
    TextView endDateTv, startDateTv,lastTimeTv;
    //日历选择按钮
    ImageView calendarIv;
    /**
     * Backing list of the adapter built in initData; it is only cleared and refilled in place, so
     * the adapter keeps seeing the same list.
     */
    private List<DeviceWarningBean> alarmDatas = new ArrayList<>();
    /**
     * page is the zero-based page index sent to the server and then overwritten by each response;
     * allsize is the server's total, used with the page size of 10 to decide whether more pages
     * exist.
     */
    private int page, allsize;
    // 刷新时间
    private String timeNow;

    private SpinnerPopwindow mSpinnerPopWindow;
    LinearLayout typeLayout, dateSelect,lastTimeLay;

    TextView typeTv, deviceTv, statusTv;

    /**
     * Filled by initStatusData; each Popbean's desc is parsed as the integer filter index sent in
     * the query.
     */
    private List<Popbean> warningTypeList = new ArrayList<>(), deviceTypeList = new ArrayList<>(), handleTypeList = new ArrayList<>();
    // 当前弹窗筛选类型
    private int currentPopType = TYPE_WARNING;

    /**
     * Start and end day for single-day mode; the day arrows shift both by one day.
     */
    private Calendar scal, ecal;
    // 总日期起始时间与结束时间
    private boolean allDateMode = false;
    /**
     * Query bounds in FORMAT_TIME_DATE form; they are kept across filter changes, and in total
     * mode they are left out of the request.
     */
    private String sdate = "", edate = "";

    /**
     * -1 means no filter, so the matching URL parameter is left out.
     */
    private int deviceTypeIndex = -1, alarmTypeIndex = -1, handleTypeIndex = -1;
    private OwnerAlarmAdapter adapter;
    CustomProgressDialog dialog;
    private DateSelectPopWindow dateSelectPopWindow;

    @Override
    protected ActivityAlarmBinding getBindingClass() {
        return ActivityAlarmBinding.inflate(getLayoutInflater());
    }

    /**
     * Copies binding views into fields; it must run before initData and initListener, which use
     * them.
     */
    private void initView() {
        this.lv = binding.lv;
        this.typeLayout = binding.typleLay;
        this.typeTv = binding.typle;
        this.deviceTv = binding.device;
        this.statusTv = binding.status;
        this.lastTimeTv = binding.lasttime;
        this.noAlarmTv = binding.alarmTv;
        this.startDateTv = binding.tvStartTime;
        this.endDateTv = binding.tvEndTime;
        this.calendarIv = binding.ivCalendar;
        this.dateSelect = binding.timeSelect;
        this.lastTimeLay = binding.lastTimeLay;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AlarmAct.this;
        // 初始化页面
        initView();
        // 初始化时间
        this.scal = Calendar.getInstance();
        this.ecal = Calendar.getInstance();
        // Filter lists must be filled before any filter popup can show them; initData then starts
        // the first query.
        this.initStatusData();
        this.initData();
        initListener();
        // Registered last and unregistered in onDestroy so replaceLogger can receive events only
        // while the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the latest refresh time under "time"; initData reads it back on the next visit.
        SharedPreferencesUtils.setData(context,"time",timeNow);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化筛选条件的数据
     */
    private void initStatusData() {
        // Each call fills one list from three parallel arrays: display text, image and desc.
        ResourceUtils.setPopupWindowData(this, warningTypeList, R.array.normal_alarm_type_text, R.array.normal_alarm_type_image, R.array.normal_alarm_type_desc);
        ResourceUtils.setPopupWindowData(this, deviceTypeList, R.array.normal_alarm_device_type_text, R.array.normal_alarm_device_type_image, R.array.normal_alarm_device_type_desc);
        ResourceUtils.setPopupWindowData(this, handleTypeList, R.array.normal_alarm_status_type_text, R.array.normal_alarm_status_type_image, R.array.normal_alarm_status_type_desc);
    }

    private void initData() {
        //设置刷新时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_TIME_DATE);
        Date date = new Date(System.currentTimeMillis());
        // Set at start so onDestroy has a time to save even if no response ever arrives.
        timeNow = simpleDateFormat.format(date);
        endDateTv.setVisibility(View.GONE);
        adapter = new OwnerAlarmAdapter(alarmDatas, context);
        // The refresh time saved by a previous visit, written to lastTimeTv when present.
        String data = SharedPreferencesUtils.getData(context,"time");
        if (TextUtils.isEmpty(data)){
            lastTimeLay.setVisibility(View.GONE);
        }else {
            lastTimeLay.setVisibility(View.GONE);
            lastTimeTv.setText(data);
        }




        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        // Pull-to-load stays off until a response reports more than 10 alarms.
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);
        // Created once and reused; queryPlantsWarning shows it only when isShow is true.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        }

        lv.setVisibility(View.VISIBLE);
        noAlarmTv.setVisibility(View.GONE);
        try {
            // First load of today's alarms; a ParseException from date formatting is only printed.
            this.queryTodayWarning();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击事件监听
     *
     * @param v 被点击的控件
     */
    public void onClickListener(View v) {
        if (v.getId() == R.id.title_layout) {// 返回
        } else if (v.getId() == R.id.status_lay) { // 状态
            this.selectAlarmFilter(TYPE_HANDLE, handleTypeList);
        } else if (v.getId() == R.id.device_lay) { // 设备
            this.selectAlarmFilter(TYPE_DEVICE, deviceTypeList);
        } else if (v.getId() == R.id.typle_lay) { //告警类型
            this.selectAlarmFilter(TYPE_WARNING, warningTypeList);
        } else if (v.getId() == R.id.time_select) {
            // A new date popup per click, with this activity as listener, so each shortcut returns
            // through one of the on...ClickListener callbacks below.
            dateSelectPopWindow = new DateSelectPopWindow(context, AlarmAct.this);
            dateSelectPopWindow.setHeight(DatePickerUtils.getPopHeight(context, dateSelect));
            dateSelectPopWindow.setOnDismissListener(()->{
                dateSelectPopWindow.dismiss();
            });
            dateSelectPopWindow.showAsDropDown(dateSelect);
        } else if (v.getId() == R.id.leftview) { //前一天
            // A visible end label means a range or total view is shown; day stepping applies only
            // in single-day mode, so the click is ignored.
            if (endDateTv.getVisibility() == View.VISIBLE) {
                return;
            } else {
                scal.add(Calendar.DATE, -1);
                ecal.add(Calendar.DATE, -1);
                this.switchDay();
            }
        } else if (v.getId() == R.id.rightview) {  // 后一天
            if (endDateTv.getVisibility() == View.VISIBLE) {
                return;
            } else {
                // Blocks stepping past today: if the label shows today, nothing happens; if it
                // shows yesterday, both calendars move forward one day and today is queried.
                if (Utils.isToday(startDateTv.getText().toString())) {//显示今日则不让点后一天
                    return;
                } else {
                    scal.add(Calendar.DATE, 1);
                    ecal.add(Calendar.DATE, 1);
                    this.switchDay();
                }
            }
        }
    }

    // 切换单日
    private void switchDay() {
        // Paging and list are reset before the query; a day D gives sdate "D 00:00:00" and edate
        // "D 23:59:59".
        page = 0;
        alarmDatas.clear();
        adapter.notifyDataSetChanged();
        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        startDateTv.setText(Utils.DateFormat(FORMAT_DATE, scal.getTime()));
        allDateMode = false;
        this.queryPlantsWarning(sdate, edate, true);
    }

    private void initListener() {
        binding.titleLayout.setOnClickListener(this::onClickListener);
        binding.statusLay.setOnClickListener(this::onClickListener);
        binding.deviceLay.setOnClickListener(this::onClickListener);
        binding.typleLay.setOnClickListener(this::onClickListener);
        binding.leftview.setOnClickListener(this::onClickListener);
        binding.rightview.setOnClickListener(this::onClickListener);
        binding.timeSelect.setOnClickListener(this::onClickListener);

        // The list position is one ahead of the alarmDatas index, so position - 1 picks the item;
        // an out-of-range index is caught, leaving bean null so the click is ignored.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent();
            if (alarmDatas.size() <= 0) {
                CustomToast.longToast(context, R.string.data_error);
                return;
            }
            DeviceWarningBean bean = null;
            try {
                bean = alarmDatas.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean == null) return;
            // The alias is shown as the device name, with pn used when the alias is null.
            String deviceName;
            if (bean.getAlias() == null) {
                deviceName = bean.getPn();
            } else {
                deviceName = bean.getAlias();
            }
            int devcode = bean.getDevcode();
            intent.putExtra("devicesn", bean.getSn());
            intent.putExtra("devicepn", bean.getPn());
            // The device code and address are passed as strings.
            intent.putExtra("devicecode", devcode + "");
            intent.putExtra("devicename", deviceName);
            intent.putExtra("deviceaddr", bean.getDevaddr() + "");

            Class<?> damon;
            // The target screen is chosen by device code; if none is mapped, the click opens
            // nothing.
            damon = DeviceUtils.getActivityByDeviceCode(devcode);
            if (damon != null) {
                if (context != null) {
                    intent.setClass(context, damon);
                    context.startActivity(intent);
                }
            }

        });
    }


    /**
     * 弹窗选择对应的状态
     *
     * @param type     类型
     * @param infoList 弹窗内容
     */
    private void selectAlarmFilter(int type, List<Popbean> infoList) {
        // Stored in a field and read inside the item callback; a new popup is built per click, so
        // the value matches the popup on screen.
        currentPopType = type;
        mSpinnerPopWindow = new SpinnerPopwindow(context, infoList, (parent, v, position, id) -> {
            mSpinnerPopWindow.dismiss();
            // 变更参数
            Popbean popbean = null;
            // TYPE_WARNING reads from infoList, the others from the field lists; with the calls in
            // onClickListener these are the same lists.
            if (currentPopType == TYPE_WARNING) {
                popbean = infoList.get(position);
            } else if (currentPopType == TYPE_DEVICE) {
                popbean = deviceTypeList.get(position);
            } else if (currentPopType == TYPE_HANDLE) {
                popbean = handleTypeList.get(position);
            }
            if (popbean != null) {
                // typeTv is the label for TYPE_WARNING and is replaced for the other two kinds.
                TextView tv = typeTv;
                int index;
                try {
                    // A non-numeric desc becomes -1, which removes that filter from the next
                    // query.
                    index = Integer.parseInt(popbean.getDesc());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    index = -1;
                }
                if (currentPopType == TYPE_DEVICE) {
                    tv = deviceTv;
                    deviceTypeIndex = index;
                } else if (currentPopType == TYPE_HANDLE) {
                    tv = statusTv;
                    handleTypeIndex = index;
                } else {
                    alarmTypeIndex = index;
                }
                tv.setText(popbean.getName());
            }
            //然后清除内容
            alarmDatas.clear();
            page = 0;
            lv.setPullLoadEnable(false);
            adapter.notifyDataSetChanged();

            //更新listview
            queryPlantsWarning(sdate, edate, true);
        });
        mSpinnerPopWindow.setOnDismissListener(() -> {

        });
        mSpinnerPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // All three filter popups are sized and anchored under typeLayout.
        mSpinnerPopWindow.setHeight(ScreenUtils.getPopHeight(context, typeLayout));
        mSpinnerPopWindow.showAsDropDown(typeLayout);
    }

    /**
     * 初始化查询当天告警
     *
     * @throws ParseException exception
     */
    private void queryTodayWarning() throws ParseException {

        alarmDatas.clear();
        this.page = 0;
        lv.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        // The calendars are reset to today so that later day arrows step relative to today.
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        allDateMode = false;
        // Converts sdate from FORMAT_TIME_DATE to FORMAT_DATE for the label.
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        // Hiding the end label returns to single-day mode, which re-enables the day arrows.
        endDateTv.setVisibility(View.GONE);
        this.queryPlantsWarning(sdate, edate, true);
    }

    /**
     * 查询昨天告警
     *
     * @throws ParseException exception
     */
    private void queryYesterdayWarning() throws ParseException {

        alarmDatas.clear();
        this.page = 0;
        lv.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        // Fresh calendars moved back one day, so later arrow clicks step from yesterday.
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        scal.add(Calendar.DATE, -1);
        ecal.add(Calendar.DATE, -1);

        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        endDateTv.setVisibility(View.GONE);
        allDateMode = false;
        this.queryPlantsWarning(sdate, edate, true);
    }


    // 查询便捷日期范围
    private void querySimpleDate() {
        // Uses sdate and edate as already set by the caller.
        alarmDatas.clear();
        this.page = 0;
        lv.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        changeData(sdate, edate);
    }

    private void changeData(String startDate, String endDate) {
        try {
            startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, startDate));
            // A visible end label marks range mode, which disables the day arrows.
            endDateTv.setVisibility(View.VISIBLE);
            endDateTv.setText("-" + Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, endDate));
            allDateMode = false;
            this.queryPlantsWarning(startDate, endDate, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取开始时间 - 拼接
     *
     * @param scal -
     * @return - yyyy-MM-dd 00:00:00
     */
    private String formatStartDate(Calendar scal) {
        // The time part is a literal in the pattern, so the calendar's time of day is ignored;
        // formatEndDate works the same with 23:59:59.
        return Utils.DateFormat("yyyy-MM-dd 00:00:00", scal.getTime());
    }

    /**
     * 获取结束时间 - 拼接
     *
     * @param ecal -
     * @return - yyyy-MM-dd 23:59:59
     */
    private String formatEndDate(Calendar ecal) {
        return Utils.DateFormat("yyyy-MM-dd 23:59:59", ecal.getTime());
    }

    /**
     * 获取告警信息
     */
    private void queryPlantsWarning(String startDateStr, String endDateStr, boolean isShow) {
        // Builds only the query part; ownerVenderFormatUrl completes the URL.
        String url = "&action=webQueryPlantsWarning&mode=strict";
        // 处理状态
        if (handleTypeIndex != -1) {
            // Sends a boolean: index 0 gives handle=true, and any other index gives handle=false.
            url += String.format("&handle=%s", handleTypeIndex == 0);
        }
        // 告警级别
        if (alarmTypeIndex != -1) {
            url += String.format("&level=%s", alarmTypeIndex);
        }
        // 设备类型
        if (deviceTypeIndex != -1) {
            url += String.format("&devtype=%s", deviceTypeIndex);
        }

        // In total mode no date bounds are sent.
        if (!allDateMode) {
            url += "&sdate=" + Utils.getValueUrlEncode(startDateStr) + "&edate=" + Utils.getValueUrlEncode(endDateStr);
        }
        // Page size is fixed at 10, matching the 10 used in the response handler and in
        // delayRequest.
        url = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", url, Utils.getLanguage(context), page);

        url = Utils.ownerVenderFormatUrl(context, url);

        // Refresh and load-more pass false, since the list shows its own progress indicator.
        if (isShow) Utils.showDialogSilently(dialog);
        // 查询告警
        HttpUtils.httpGet(url, this, new RequestCallback<PlantsWarningRsp>() {
            @Override
            public void onServerRspSuccess(PlantsWarningRsp plantsWarningRsp) {
                //设置刷新时间
                timeNow = DateUtils.DateFormat(FORMAT_TIME_DATE, new Date());
                lv.setRefreshTime(timeNow);

                allsize = plantsWarningRsp.total;
                // The server's page replaces the local value, so the next load-more counts from
                // it.
                page = plantsWarningRsp.page;
                // Example: total 25 turns load-more on; on the page 2 response (3 * 10 = 30 >= 25)
                // it is turned off again.
                if (allsize > 10) lv.setPullLoadEnable(true);
                lv.stopLoadMore();
                lv.stopRefresh();

                List<DeviceWarningBean> lstwarn = plantsWarningRsp.warning;
                // A page-0 response replaces the list and hides the empty message; later pages
                // append.
                if (page == 0) {
                    alarmDatas.clear();
                    lv.setVisibility(View.VISIBLE);
                    noAlarmTv.setVisibility(View.GONE);
                }
                alarmDatas.addAll(lstwarn);
                lv.setPullRefreshEnable(true);
                adapter.notifyDataSetChanged();
                if ((page + 1) * 10 >= allsize) {
                    lv.setPullLoadEnable(false);
                }
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                // A failure on the first page shows the empty message; on a later page the loaded
                // items stay. Both pull gestures are turned off either way.
                if (page == 0) {
                    noAlarmTv.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
                lv.setPullLoadEnable(false);
                lv.setPullRefreshEnable(false);
            }

            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                // The progress dialog is closed here, not in the success or error branches.
                Utils.dismissDialog(dialog);
            }
        });
    }

    @Override
    public void onRefresh() {
        this.delayRequest(true);
    }

    @Override
    public void onLoadMore() {
        this.delayRequest(false);

    }

    /**
     * Refresh restarts at page 0. Load-more raises page and requests only while page * 10 <
     * allsize; with allsize 25 and page 1 it goes to page 2 and requests, since 20 < 25.
     */
    private void delayRequest(boolean isOnRefresh) {
        if (isOnRefresh) {
            // 刷新
            page = 0;
            queryPlantsWarning(sdate, edate, false);
        } else {
            page++;
            int cs = page * 10;
            if (cs < allsize) {
                queryPlantsWarning(sdate, edate, false);
            }
        }
    }

    @Override
    public void onTodayClickListener(View v) {
        try {
            dismissDateWindow();
            this.queryTodayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onYesterdayClickListener(View v) {
        try {
            dismissDateWindow();
            this.queryYesterdayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeekClickListener(View v) {
        dismissDateWindow();
        // Week, month and year bounds come from Utils, then querySimpleDate resets paging and
        // shows the range.
        sdate = Utils.firstDayOfWeek(Calendar.getInstance());
        edate = Utils.lastDayOfWeek(Calendar.getInstance());
        this.querySimpleDate();
    }

    @Override
    public void onMonthClickListener(View v) {
        dismissDateWindow();
        sdate = Utils.firstDayOfMonth(Calendar.getInstance());
        edate = Utils.lastDayOfMonth(Calendar.getInstance());
        this.querySimpleDate();
    }

    @Override
    public void onYearClickListener(View v) {
        dismissDateWindow();
        sdate = Utils.firstDayOfYear(Calendar.getInstance());
        edate = Utils.lastDayOfYear(Calendar.getInstance());
        this.querySimpleDate();
    }

    @Override
    public void onTotalClickListener(View v) {
        dismissDateWindow();
        alarmDatas.clear();
        this.page = 0;
        // Total mode still passes sdate/edate, but queryPlantsWarning leaves them out; the empty
        // end label is visible, which keeps the day arrows disabled.
        allDateMode = true;
        lv.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        startDateTv.setText(R.string.date_total);
        endDateTv.setVisibility(View.VISIBLE);
        endDateTv.setText("");
        this.queryPlantsWarning(sdate, edate, true);
    }

    @Override
    public void onCustomRangeClickListener(DatePickerDialog mDatePickerDialog, View v) {
        dismissDateWindow();
        Calendar startCal = mDatePickerDialog.getStartCal();
        Calendar endCal = mDatePickerDialog.getEndCal();
        // A start after the end shows a toast and sends no query, so the previous dates remain.
        if (startCal.compareTo(endCal) > 0) {
            Utils.showToast(context, R.string.date_compare_tip);
            return;
        }
        sdate = formatStartDate(startCal);
        edate = formatEndDate(endCal);
        changeData(sdate, edate);
    }

    public void dismissDateWindow() {
        // The popup exists only after a time_select click, so it may still be null.
        if (dateSelectPopWindow != null && dateSelectPopWindow.isShowing()) {
            dateSelectPopWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent messageEvent){
        // A logger replacement event refreshes page 0 with the current filters and no progress
        // dialog.
        if ("DATA_LOGGER_REPLACE".equals(messageEvent.getMessage())){
            onRefresh();
        }
    }
    @Override
    protected void initImmersionBar() {
        // On API level 35 and above the status bar is colored from the skin color with light
        // status bars set; older versions use the base implementation.
        if (Build.VERSION.SDK_INT >= 35) {
            SkinResUtils.setColor(this, ContextCompat.getColor(this, SkinResUtils.getSkinColor(this)), true);
            SkinResUtils.setLightStatusBars(this, true);
        }else{
            super.initImmersionBar();
        }
    }
}
