/*
 * Shows a paged list of alarm records fetched from the server for a chosen date range and set of
 * filters, and opens a device detail screen when a row is tapped. initData binds the views, fills
 * the three filter lists from resources and sets the range to the current day. The date arrows,
 * the date pop window, the filter spinners, the search box, pull refresh and load more, and an
 * event bus message all reset or advance the shared page counter and then call getPlantsWarning.
 * That method builds its query from the shared filter fields, startDate, endDate, page and
 * searchAlarm. Tapping a row first requests a browse permission, stores the returned token and
 * secret, and only then starts the activity chosen by device code; onResume removes those stored
 * values again.
 */
package com.calmeto.smartclient.fragment.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.calendar.ui.DatePickerDialog;
import com.calmeto.calendar.ui.DateSelectPopWindow;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.device.ChargerActivity;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.adapter.Venderalarmadapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.LoginBeanRsp;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ResourceUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.RequestCallback;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.vender.MonthAlarmAct;
import com.calmeto.smartclient.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the XListView listener for pull refresh and load more, and as the DateSelectPopWindow
 * listener for the quick range buttons and the custom range picker.
 */
public class Venderalarmfag extends BaseFragment implements XListView.IXListViewListener,
        DateSelectPopWindow.OnDateSelectListener{
    TextView alarmCountTv;
    TextView startDateTv;
    TextView endDateTv;
    TextView typle;
    TextView alldevice;
    TextView chuli;
    TextView noAlarmTv;
    ImageView chuliIv;
    ImageView deviceIv;
    ImageView statusIv;
    LinearLayout statusLayout;
    XListView listView;
    TextView title;
    EditText searchEt;

    private Context context;
    private SpinnerPopwindow mSpinnerPopWindow;
    /**
     * Start and end day of the single-day view. The arrows shift both by one day, and
     * formatStartDate and formatEndDate turn them into the request strings.
     */
    private Calendar scal, ecal;

    /**
     * FORMAT_DATE is the display format of the date labels; FORMAT_TIME_DATE is the format of the
     * request strings and of the list's refresh time label.
     */
    private static final String FORMAT_DATE = "yyyy/MM/dd";
    private static final String FORMAT_TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Filter codes come from the desc entry of the chosen Popbean. TYPE_ALL (-1) leaves the
     * parameter out of the query.
     */
    private int alarmTypeIndex = -1;
    private int currentPopType = -1;
    /**
     * Starts at 1, so the first query already sends handle=false. initData also uses this value as
     * the position of the preselected handle list entry.
     */
    private int alarmDealTypeIndex = 1;
    private int deviceTypeIndex = -1;
    /**
     * Search text sent URL-encoded as the pn parameter. It changes only when the search button is
     * pressed while the search box is visible.
     */
    private String searchAlarm="";
    private List<Popbean> warningTypeList = new ArrayList<Popbean>();
    private List<Popbean> deviceTypeList = new ArrayList<Popbean>();
    private List<Popbean> handleTypeList = new ArrayList<Popbean>();
    /**
     * Backing list shared with the adapter. Every clear or add is followed by notifyDataSetChanged
     * so the list view never renders stale positions.
     */
    private List<DeviceWarningBean> alarmData = new ArrayList<>();
    private Venderalarmadapter adapter= null;
    /**
     * Total count reported by the last successful query. Load more and the end-of-data check
     * compare page times 10 against it.
     */
    private int allsize = 0;
    /**
     * Zero-based page index, with 10 rows per page as fixed by pagesize=10 in the query.
     */
    private int page = 0;
    /**
     * True while the arrow of the open spinner is turned to 180 degrees. It is toggled once when a
     * spinner opens and again when it is dismissed.
     */
    private boolean isChange=false;
    /**
     * Identify which spinner is open, so the shared item click listener knows which filter to
     * update.
     */
    private static final int TYPE_WARNING = 0;
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_HANDLE = 2;
    private static final int TYPE_ALL = -1;
    /**
     * Request range strings. Both are null while the "total" range is shown.
     */
    private String startDate= "";
    private String endDate= "";
    /**
     * Progress dialog, created only in dataInit and reused by every request.
     */
    private CustomProgressDialog dialog;
    /**
     * Kept in a field so the range callbacks can dismiss the window that fired them.
     */
    private DateSelectPopWindow dateSelectPopWindow;
    /**
     * Stores the host activity as the context for intents, toasts, resources and request URLs.
     */
    @Override
    public void onAttach(Activity context) {
            super.onAttach(context);
        this.context = context;
    }

    @Override
    protected int initLayout() {
        return R.layout.vender_alarm;
    }


    /**
     * Order matters here: views must be found before the adapter is attached, and intData must
     * fill the lists before the get(0) calls below. Pull refresh and load more start disabled and
     * are enabled only once the server reports more than 10 alarms. No request is sent here; the
     * first load comes from onResume or dataInit.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        findViewId();

        // A hidden end date label marks single-day mode. The arrow handlers check this visibility
        // to tell a single day from a range.
        endDateTv.setVisibility(View.GONE);
        startDateTv.setText(Utils.DateFormat("yyyy-MM-dd", scal.getTime()));

        adapter = new Venderalarmadapter(alarmData, context);
        noAlarmTv.setVisibility(View.GONE);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setRefreshTime(Utils.DateFormat(FORMAT_TIME_DATE, new Date()));
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AlarmItemClickListener());

        intData();

        // Throws if intData left a list empty, because each label takes the list's first entry or
        // the entry at alarmDealTypeIndex.
        typle.setText(warningTypeList.get(0).getName());
        alldevice.setText(deviceTypeList.get(0).getName());
        chuli.setText(handleTypeList.get(alarmDealTypeIndex).getName());

        startDate = formatStartDate(scal);
        endDate = formatEndDate(ecal);
    }

    /**
     * Routes the five navigation controls to onClickListener and the three filter headers to
     * selectTypeClick.
     */
    private void findViewId(){
        title=getContentView().findViewById(R.id.title);
        alarmCountTv=getContentView().findViewById(R.id.alarm_count_tv);
        startDateTv=getContentView().findViewById(R.id.tv_start_time);
        endDateTv=getContentView().findViewById(R.id.tv_end_time);
        typle=getContentView().findViewById(R.id.typle);
        alldevice=getContentView().findViewById(R.id.alldevice);
        chuli=getContentView().findViewById(R.id.chuli);
        noAlarmTv=getContentView().findViewById(R.id.tv_no_alarm_tip);
        listView=getContentView().findViewById(R.id.listview);
        searchEt=getContentView().findViewById(R.id.alarm_query_et);

        statusLayout=getContentView().findViewById(R.id.status_layout);


        chuliIv = getContentView().findViewById(R.id.chuli_iv);
        deviceIv = getContentView().findViewById(R.id.device_iv);
        statusIv = getContentView().findViewById(R.id.status_iv);

        getContentView().findViewById(R.id.left_alarm_iv).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.left_date_dir_iv).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.right_date_dir_iv).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.iv_calendar).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.toprightview).setOnClickListener(this::onClickListener);

        getContentView().findViewById(R.id.status_typle).setOnClickListener(this::selectTypeClick);
        getContentView().findViewById(R.id.device_typle).setOnClickListener(this::selectTypeClick);
        getContentView().findViewById(R.id.chuli_typle).setOnClickListener(this::selectTypeClick);
    }

    /**
     * Public entry point that reloads the current day from page 0. It creates the progress dialog
     * on its first call.
     */
    public  void dataInit(){
        if(dialog==null) {
            dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
                    R.drawable.frame);
        }
        page=0;
        try {
            queryTodayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.left_alarm_iv) {
            startActivity(new Intent(context, MonthAlarmAct.class));
        } else if (id == R.id.left_date_dir_iv) {// 向左箭头
            // The arrows step only in single-day mode; they do nothing while a week, month, year,
            // total or custom range is shown.
            if(endDateTv.getVisibility() == View.VISIBLE){
                return;
            }
            getTime(-1);
            getPlantsWarning(startDate, endDate);
        } else if (id == R.id.right_date_dir_iv) {// 向右箭头
            // Also blocked when the shown day is today, so the user cannot step into future days.
            if(endDateTv.getVisibility() == View.VISIBLE || Utils.isToday(startDateTv.getText().toString())){
                return;
            }
            getTime(1);
            getPlantsWarning(startDate, endDate);
        } else if (id == R.id.iv_calendar) {
            dateSelectPopWindow = new DateSelectPopWindow(context, this);
            // Sizes the window to fill the space between the calendar icon and the bottom of the
            // screen.
            dateSelectPopWindow.setHeight(getPopHeight(context,view));
            dateSelectPopWindow.setOnDismissListener(()->dateSelectPopWindow.dismiss());
            dateSelectPopWindow.showAsDropDown(view);
        } else if (id == R.id.toprightview) {
            // The first tap shows the search box in place of the title. The next tap sends the
            // search from page 0, and a successful query hides the box again.
            if(searchEt.getVisibility() == View.VISIBLE){
                Utils.showDialogSilently(dialog);
                searchAlarm = searchEt.getText().toString();
                page = 0;
                alarmData.clear();
                getPlantsWarning(startDate, endDate);
                adapter.notifyDataSetChanged();
            }else{
                searchEt.setVisibility(View.VISIBLE);
                title.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 获取弹出窗口合适的高度
     * @param context 上下文
     * @param clickView 点击试图
     * @return 窗口的高度
     */
    public static int getPopHeight(Context context, View clickView) {
        if (context == null || clickView == null) {
            return 0;
        }
        int screenHeight = getScreenHeight(context);
        int clickViewHeight = clickView.getHeight();
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        int innerScreenHeight = screenHeight - clickViewHeight - location[1];
        return innerScreenHeight - (int) context.getResources().getDimension(R.dimen.qb_px_25);
    }

    /**
     * 获取屏幕高度。
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }


    /**
     * Copies the matching filter list into a new list and opens it under statusLayout. An unknown
     * id falls through with TYPE_WARNING and an empty list.
     */
    public void selectTypeClick(View view) {
        int type = TYPE_WARNING;
        List<Popbean> items = new ArrayList<>();
        int id = view.getId();
        if (id == R.id.chuli_typle) {
            type = TYPE_HANDLE;
            items.addAll(handleTypeList);
        } else if (id == R.id.device_typle) {
            type = TYPE_DEVICE;
            items.addAll(deviceTypeList);
        } else if (id == R.id.status_typle) {
            type = TYPE_WARNING;
            items.addAll(warningTypeList);
        }
        showPopWindow(items, statusLayout, type);
    }


    /**
     * A tap does not open the detail screen directly; it first asks the server for a browse
     * permission for that row.
     */
    private class AlarmItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            queryApplyBrowsePermission(position);
        }
    }

    /**
     * 打开设备详情界面
     */
    private void openDeviceDetailActivity(int position) {
        String devname; // 设备名
        Intent intent = new Intent();

        if (alarmData.size() <= 0) {
            CustomToast.longToast(context, R.string.data_error);
            return;
        }

        DeviceWarningBean warningBean = null;
        try {
            warningBean = alarmData.get(position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (warningBean == null) {
            return;
        }

        if (warningBean.getAlias() == null) {
            devname = warningBean.getPn();
        } else {
            devname = warningBean.getAlias();
        }

        int devcode = warningBean.getDevcode();

        intent.putExtra("devicesn", warningBean.getSn());
        intent.putExtra("devicepn", warningBean.getPn());
        // Code and address are passed as strings, not numbers.
        intent.putExtra("devicecode", devcode + "");
        intent.putExtra("devicename", devname);
        intent.putExtra("deviceaddr", warningBean.getDevaddr() + "");

        Class<?> targetClass = null;
        if (Utils.isInverter(devcode) || Utils.isSmallInverter(devcode)) {
            targetClass = InverterInfoAct.class;
        } else if (Utils.isCollect(devcode)) {
            targetClass = CollectorActivity.class;
        }else if(Utils.isEnvMonitor(devcode)){
            targetClass = MonitorActivity.class;
        }else if(Utils.isSupplyMeter(devcode)){
            targetClass = DianbiaoAct.class;
        }else if(Utils.isCombinerBox(devcode)){
            targetClass= DeviceBoxesActivity.class;
        }else if(Utils.isfanggudao(devcode)){
            targetClass=FanggudaoAct.class;
        }else if(Utils.isEnergyStorage(devcode)){
            targetClass=EnergyStorageActivity.class;
        }else if(Utils.isCharger(devcode)){
            targetClass=ChargerActivity.class;
        }

        if (targetClass != null && context != null) {
            intent.setClass(context, targetClass);
            context.startActivity(intent);
        }
    }

    /**
     * Runs both when a spinner opens and when it is dismissed, so the arrow turns to 180 degrees
     * and back. currentPopType selects the arrow, and any other type falls back to statusIv.
     */
    private void setAnimationRote() {
        ImageView iv = statusIv;
        if (currentPopType == TYPE_DEVICE) {
            iv = deviceIv;
        } else if (currentPopType == TYPE_HANDLE) {
            iv = chuliIv;
        }

        if (isChange) {
            isChange = false;
            iv.animate().setDuration(500).rotation(0).start();
        } else {
            isChange = true;
            iv.animate().setDuration(500).rotation(180).start();
        }
    }

    /**
     * currentPopType is set before setAnimationRote so that the right arrow turns; the item click
     * listener also reads it later.
     */
    private void showPopWindow(List<Popbean> items, View parent, int type) {
        mSpinnerPopWindow = new SpinnerPopwindow(context, items, itemClickListener);
        mSpinnerPopWindow.setOnDismissListener(this::setAnimationRote);
        mSpinnerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinnerPopWindow.setHeight(ScreenUtils.getPopHeight(context, parent));
        mSpinnerPopWindow.showAsDropDown(parent);
        currentPopType = type;

        setAnimationRote();
    }

    // 时间选择器的数据更新
    private void getTime(int i) {
        page = 0;
        alarmData.clear();
        adapter.notifyDataSetChanged();
        if (i == 0) {          // i = 0，查询的是今天，时间更新为当前时间
            scal = Calendar.getInstance();
            ecal = Calendar.getInstance();
        } else {                                                    // i = -1 或者1，分别为昨天或者明天
            scal.add(Calendar.DATE, i);
            ecal.add(Calendar.DATE, i);
        }
        startDateTv.setText(Utils.DateFormat("yyyy-MM-dd", scal.getTime()));

        startDate = formatStartDate(scal);
        endDate = formatEndDate(ecal);
    }

    /**
     * Shared by all three spinners. The chosen entry's desc string is parsed as an int to become
     * the filter code, so a non-numeric desc throws NumberFormatException. The list and paging are
     * then reset before a new query.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            mSpinnerPopWindow.dismiss();
            if (currentPopType == TYPE_WARNING) {
                typle.setText(warningTypeList.get(position).getName());
                alarmTypeIndex = Integer.parseInt(warningTypeList.get(position)
                        .getDesc());
            } else if (currentPopType == TYPE_DEVICE) {
                alldevice.setText(deviceTypeList.get(position).getName());
                deviceTypeIndex = Integer.parseInt(deviceTypeList.get(position).getDesc());
            } else if (currentPopType == TYPE_HANDLE) {
                chuli.setText(handleTypeList.get(position).getName());
                alarmDealTypeIndex = Integer.parseInt(handleTypeList.get(position).getDesc());
            }
            alarmData.clear();
            page = 0;
            listView.setPullLoadEnable(false);
            adapter.notifyDataSetChanged();
            getPlantsWarning(startDate, endDate);
        }
    };

    /**
     * 查询今天的告警
     *
     */
    private void queryTodayWarning() throws ParseException {
        // 查今天
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        startDate = formatStartDate(scal);
        endDate = formatEndDate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, startDate));
        endDateTv.setVisibility(View.GONE);
        getPlantsWarning(startDate, endDate);
    }

    /**
     * 查询昨天的告警
     *
     */
    private void queryYesterdayWarning() throws ParseException {
        // 查昨天
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        scal.add(Calendar.DAY_OF_MONTH, -1);
        ecal.add(Calendar.DAY_OF_MONTH, -1);
        startDate = formatStartDate(scal);
        endDate = formatEndDate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, startDate));
        endDateTv.setVisibility(View.GONE);
        getPlantsWarning(startDate, endDate);
    }

    /**
     * 查询本周的告警
     *
     */
    private void queryWeekWarning() throws ParseException {
        // 查本周
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        startDate = Utils.firstDayOfWeek(scal);
        endDate = Utils.lastDayOfWeek(ecal);
        changeData(startDate, endDate);
    }

    /**
     * 查询本月的告警
     *
     */
    private void queryMonthWarning() throws ParseException {
        // 查本月
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        startDate = Utils.firstDayOfMonth(Calendar.getInstance());
        endDate = Utils.lastDayOfMonth(Calendar.getInstance());
        changeData(startDate, endDate);
    }

    /**
     * 查询本年的告警
     *
     */
    private void queryYearWarning() throws ParseException {
        // 查本年
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        startDate = Utils.firstDayOfYear(Calendar.getInstance());
        endDate = Utils.lastDayOfYear(Calendar.getInstance());
        changeData(startDate, endDate);
    }

    /**
     * 查询所有的告警
     *
     */
    private void queryTotalWarning() {
        // 查全部
        alarmData.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        startDateTv.setText(R.string.date_total);
        endDateTv.setVisibility(View.VISIBLE);
        endDateTv.setText("");
        startDate = null;
        endDate = null;
        getPlantsWarning(startDate, endDate);
    }

    /**
     * 根据传入的时间更新时间文本框
     *
     * @param startTime yyyy-MM-dd HH:mm:ss开始时间
     * @param endTime   yyyy-MM-dd HH:mm:ss截止时间
     */
    private void changeData(String startTime, String endTime) {
        try {
            startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, startTime));
            endDateTv.setVisibility(View.VISIBLE);
            endDateTv.setText("-" + Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, endTime));
            getPlantsWarning(startTime, endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日期输出末尾的时分秒
     * @param scal 输入日期
     * @return yyyy-MM-dd 00:00:00
     */
    private String formatStartDate(Calendar scal) {
        return Utils.DateFormat("yyyy-MM-dd 00:00:00", scal.getTime());
    }

    /**
     * 日期输出末尾的时分秒
     * @param ecal 输入日期
     * @return yyyy-MM-dd 23:59:59
     */
    private String formatEndDate(Calendar ecal) {
        return Utils.DateFormat("yyyy-MM-dd 23:59:59", ecal.getTime());
    }

    /**
     * 获取层次下拉框的数据，存入列表
     */
    private void intData() {
        ResourceUtils.setPopupWindowData(context, warningTypeList, R.array.normal_alarm_type_text,
                R.array.normal_alarm_type_image, R.array.normal_alarm_type_desc);
        ResourceUtils.setPopupWindowData(context, deviceTypeList, R.array.normal_alarm_device_type_text,
                R.array.normal_alarm_device_type_image, R.array.normal_alarm_device_type_desc);
        ResourceUtils.setPopupWindowData(context, handleTypeList, R.array.normal_alarm_status_type_text,
                R.array.normal_alarm_status_type_image, R.array.normal_alarm_status_type_desc);
    }

    /**
     * Retry counter for the permission request. It is reset to 0 only when the retries are used
     * up.
     */
    private int requestPermissionTimes;
    /**
     * 请求权限，返回用于打开详情界面的token
     *
     * @param dataIndex adapter中的index
     */
    private void queryApplyBrowsePermission(final int dataIndex) {
        String uid = "";
        try {
            uid = alarmData.get(dataIndex - 1).uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String action = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", uid);
        String url = Utils.venderFormatUrl(context, action);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<LoginBeanRsp>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(dialog);
            }

            @Override
            public void onServerRspSuccess(LoginBeanRsp response) {
                LoginBeanRsp.DatBean dat = null;
                if (response != null) {
                    dat = response.getDat();
                }
                if (dat != null) {
                    Map<String,Object> data = new HashMap<>(3);
                    data.put("token", dat.getToken());
                    data.put("secret", dat.getSecret());
                    data.put("dat", dat.toString());
                    SharedPreferencesUtils.setData(context, data);
                    openDeviceDetailActivity(dataIndex);
                }
            }

            @Override
            public void onServerRspException(Rsp response) {
                isResendRequestPermission(dataIndex);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                isResendRequestPermission(dataIndex);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(dialog);
            }
        });
    }

    /**
     * Traced: the first failure moves the counter from 0 to 1 and resends, the second moves it
     * from 1 to 2 and resends, and the third sees 2, resets it to 0 and gives up. That makes at
     * most three attempts.
     */
    private void isResendRequestPermission(int dataIndex){
        if(requestPermissionTimes < 2){
            requestPermissionTimes++;
            queryApplyBrowsePermission(dataIndex);
        }else{
            requestPermissionTimes = 0;
        }
    }

    /**
     * 获取告警信息
     */
    private void getPlantsWarning(String startTime, String endTime) {

        String action = "&action=webQueryPlantsWarning&mode=strict" + "&page=" + page + "&pagesize=10";
        if (deviceTypeIndex != TYPE_ALL) {
            action += "&devtype=" + deviceTypeIndex;
        }
        if (alarmDealTypeIndex != TYPE_ALL) {
            // The handle code is sent as a boolean: 0 gives true, and any other code except -1
            // gives false.
            action += "&handle=" + (alarmDealTypeIndex == 0);
        }
        action += "&pn=" + Utils.getValueUrlEncode(searchAlarm);
        if (alarmTypeIndex != TYPE_ALL) {
            action += "&level=" + alarmTypeIndex;
        }
        // 起始时间
        action += "&sdate=" + Utils.getValueUrlEncode(startTime)
                // 结束时间
                + "&edate=" + Utils.getValueUrlEncode(endTime);

        String url = Utils.venderFormatUrl(context, action);
        Utils.showDialogSilently(dialog);

        OkHttpUtils.get().url(url).tag(this).build().execute(new RequestCallback<PlantsWarningRsp>() {

            @Override
            public void onServerRspSuccess(PlantsWarningRsp response) {
                allsize = response.total;
                alarmCountTv.setText(String.valueOf(allsize));
                // Pull refresh and load more are enabled only when there is more than one page of
                // 10.
                if (allsize > 10) {    // 一页10条数据
                    listView.setPullRefreshEnable(true);
                    listView.setPullLoadEnable(true);
                }

                listView.stopLoadMore();
                listView.stopRefresh();
                List<DeviceWarningBean> warningData = response.warning;

                // A page 0 reply replaces the list; any later page is appended.
                if (response.page == 0) {
                    alarmData.clear();
                    adapter.notifyDataSetChanged();
                }

                alarmData.addAll(warningData);
                noAlarmTv.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();

                // Example: with 25 alarms, after page 2 (30 >= 25) load more is turned off.
                if ((page + 1) * 10 >= allsize) {
                    listView.setPullLoadEnable(false);
                }

                // Any successful query closes the search box and shows the title again.
                searchEt.setVisibility(View.INVISIBLE);
                title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onServerRspException(Rsp response) {
                // The empty tip appears only when the first page fails. The count label is zeroed
                // and both pull actions are disabled.
                if (page == 0 && noAlarmTv != null) {
                    noAlarmTv.setVisibility(View.VISIBLE);
                }
                alarmCountTv.setText("0");
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(dialog);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData(){
        delayRefresh(true);
    }

    @Override
    public void onLoadMore() {
        delayRefresh(false);
    }

    /**
     * Delays the request by 200 ms through a Handler on the calling thread's looper. Load more
     * increments page before checking it. With 25 alarms, page 1 (10 < 25) and page 2 (20 < 25)
     * are requested, but page 3 (30) is not.
     */
    private void delayRefresh(boolean isRefresh){
        new Handler().postDelayed(() -> {
            if(isRefresh){
                page = 0;
                getPlantsWarning(startDate, endDate);
            }else{
                page++;
                if (page * 10 < allsize) {
                    getPlantsWarning(startDate, endDate);
                }
            }
        }, 200);
    }

    /**
     * Reloads page 0 on every resume and deletes the stored token and secret, so each detail
     * opening needs a new permission request.
     */
    @Override
    public void onResume() {
        refreshData();
        deleteRequestToken();

        super.onResume();
    }

    /**
     * Matches the EventBus registration made in initData.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void deleteRequestToken(){
        if(context == null){
            return;
        }
        SharedPreferencesUtils.removeData(context, "token");
        SharedPreferencesUtils.removeData(context, "secret");
    }

    /**
     * Each quick range callback dismisses the date window before querying.
     */
    @Override
    public void onTodayClickListener(View view) {
        try {
            dismissDateWindow();
            queryTodayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onYesterdayClickListener(View view) {
        try {
            dismissDateWindow();
            queryYesterdayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeekClickListener(View view) {
        try {
            dismissDateWindow();
            queryWeekWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthClickListener(View view) {
        try {
            dismissDateWindow();
            queryMonthWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onYearClickListener(View view) {
        try {
            dismissDateWindow();
            queryYearWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTotalClickListener(View view) {
        dismissDateWindow();
        queryTotalWarning();
    }

    /**
     * Rejects a start after the end with a toast and keeps the previous range. A valid range is
     * sent through changeData, which shows the end label and so disables the arrows.
     */
    @Override
    public void onCustomRangeClickListener(DatePickerDialog datePicker, View view) {
        dismissDateWindow();
        Calendar startCalendar = datePicker.getStartCal();
        Calendar endCalendar = datePicker.getEndCal();
        if (startCalendar.compareTo(endCalendar) > 0) {
            Utils.showToast(context, R.string.date_compare_tip);
            return;
        }
        startDate = formatStartDate(startCalendar);
        endDate = formatEndDate(endCalendar);
        changeData(startDate, endDate);
    }

    private void dismissDateWindow(){
        if(dateSelectPopWindow != null){
            dateSelectPopWindow.dismiss();
        }
    }

    /**
     * Runs on the main thread. It reloads page 0 on a "DATA_LOGGER_REPLACE" message, but only
     * while the fragment is still added to its activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent msg) {
        if (!"DATA_LOGGER_REPLACE".equals(msg.getMessage())) {
            return;
        }
        if(!isAdded()){
            return;
        }
        onRefresh();
    }
}
