/*
 * Shows a paged list of warnings for one plant, filtered by a date range, warning level, device
 * type and handling status, and opens a device detail screen when a row is tapped. The date range
 * comes from the previous/next-day buttons or from the date popup's presets (today, yesterday,
 * week, month, year, total, custom), and filters come from spinner popups. These handlers store
 * the range in sdate/edate and the filters in three int fields, then call queryPlantsWarning. That
 * method builds the request from those fields plus plantId and page, and fills alarmDatas, the
 * list backing the adapter. Pull-to-refresh, load-more and an EventBus event reuse the stored
 * range; initData must run first because it binds the views, creates the adapter and sets plantId.
 */
package com.calmeto.smartclient.fragment.plant;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.calendar.ui.DatePickerDialog;
import com.calmeto.calendar.ui.DateSelectPopWindow;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.activitys.device.ChargerActivity;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.adapter.OwnerAlarmAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ResourceUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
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

public class FragmentPlantAlarm extends BaseFragment implements XListView.IXListViewListener, DateSelectPopWindow.OnDateSelectListener {

    /**
     * FORMAT_TIME_DATE is the form of sdate/edate and of the refresh-time text; FORMAT_DATE is the
     * form shown in the date labels.
     */
    private static final String FORMAT_TIME_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DATE = "yyyy/MM/dd";

    /**
     * Values of currentPopType, telling itemClickListener and setAnimationRote which of the three
     * spinner lists, labels and arrows is in use.
     */
    private static final int TYPE_WARNING = 0;
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_HANDLE = 2;
    TextView startDateTv;
    TextView endDateTv;
    TextView alarmTypeTv;
    ImageView alarmIv;
    TextView deviceTypeTv;
    ImageView deviceIv;
    TextView statusTypeTv;
    ImageView statusIv;
    TextView refreshTimeTv;
    XListView listView;
    LinearLayout lastTimeLayout;
    TextView noAlarmTv;
    LinearLayout typeLayout;
    TitleLayout titleLayout;
    /**
     * Start and end day used by previous/next-day stepping; both are first set by
     * queryTodayWarning through initData, so they exist before either arrow can act.
     */
    private Calendar scal, ecal;
    private PlantInfoBean plantInfoBean;
    private DateSelectPopWindow dateSelectPopWindow;
    private Context context;
    /**
     * Zero-based page index sent with a page size of 10; a response for page 0 replaces the list,
     * later pages append to it.
     */
    private int page;
    private int currentPopType = TYPE_WARNING;
    /**
     * Each filter is -1 for "no filter", otherwise the integer parsed from the chosen Popbean's
     * desc.
     */
    private int handleType = -1;
    private int deviceType = -1;
    private int warningType = -1;
    /**
     * Current range as "yyyy-MM-dd HH:mm:ss" strings, both empty for the total view; refresh and
     * load-more resend them unchanged.
     */
    private String sdate = "";
    private String edate = "";
    private OwnerAlarmAdapter adapter;
    /**
     * Last refresh time; saved under the "time" preference in onDestroy and shown as the
     * last-refresh text next time initData runs.
     */
    private String timenow;
    private List<DeviceWarningBean> alarmDatas = new ArrayList<>();
    private List<Popbean> warningTypeList = new ArrayList<>();
    private List<Popbean> deviceTypeList = new ArrayList<>();
    private List<Popbean> handleTypeList = new ArrayList<>();
    private SpinnerPopwindow mSpinerPopWindow;
    private AdapterView.OnItemClickListener listViewItemClickListener = new AdapterView.OnItemClickListener() {
        private DeviceWarningBean bean;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // With no data loaded, a toast is shown instead of opening anything.
            if (alarmDatas.size() <= 0) {
                CustomToast.longToast(context, R.string.data_error);
                return;
            }
            // Subtracts one from the position, treating position 0 as the list's header row; a
            // failed lookup is caught and printed.
            try {
                bean = alarmDatas.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == bean) return;
            String deviceName;
            // Only a null alias falls back to the pn; an empty alias is passed through as the
            // name.
            if (bean.getAlias() == null) {
                deviceName = bean.getPn();
            } else {
                deviceName = bean.getAlias();
            }
            int devcode = bean.getDevcode();
            intent.putExtra("devicesn", bean.getSn());
            intent.putExtra("devicepn", bean.getPn());
            // Device code and address are passed as strings, built by concatenating with an empty
            // string.
            intent.putExtra("devicecode", "" + bean.getDevcode());
            intent.putExtra("devicename", deviceName);
            intent.putExtra("deviceaddr", "" + bean.getDevaddr());
            Class<?> cls = null;
            // The first Utils check that matches the device code picks the detail activity; if
            // none matches, cls stays null and nothing is started.
            if (Utils.isInverter(devcode) || Utils.isSmallInverter(devcode)) {
                cls = InverterInfoAct.class;
            } else if (Utils.isCollect(devcode)) {
                cls = CollectorActivity.class;
            } else if (Utils.isEnvMonitor(devcode)) {
                cls = MonitorActivity.class;
            } else if (Utils.isSupplyMeter(devcode)) {
                cls = DianbiaoAct.class;
            } else if (Utils.isCombinerBox(devcode)) {
                cls = DeviceBoxesActivity.class;
            } else if (Utils.isfanggudao(devcode)) {
                /*防谷到*/
                cls = FanggudaoAct.class;
            } else if (Utils.isEnergyStorage(devcode))  /*储能*/ {
                cls = EnergyStorageActivity.class;
            } else if (Utils.isCharger(devcode))  /*充电桩*/ {
                cls = ChargerActivity.class;
            }
            if (cls != null && context != null) {
                intent.setClass(context, cls);
                context.startActivity(intent);
            }

        }

    };
    /**
     * Whether the open popup's arrow is currently turned 180 degrees; one flag serves all three
     * arrows and flips on each show and each dismiss.
     */
    private boolean isChange = false;
    private String plantId = "";
    /**
     * Total number of warnings the server reported for the current query, used to decide whether
     * more pages exist.
     */
    private int allsize;
    /**
     * Runs the refresh and load-more work 200 ms after the list asks for it.
     */
    private Handler handler = new Handler();
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen item's desc must be an integer string, since Integer.parseInt throws
            // otherwise; its name becomes the label of the matching filter.
            mSpinerPopWindow.dismiss();
            if (currentPopType == TYPE_WARNING) {
                alarmTypeTv.setText(warningTypeList.get(position).getName());
                warningType = Integer.parseInt(warningTypeList.get(position).getDesc());
            } else if (currentPopType == TYPE_DEVICE) {
                deviceTypeTv.setText(deviceTypeList.get(position).getName());
                deviceType = Integer.parseInt(deviceTypeList.get(position).getDesc());
            } else if (currentPopType == TYPE_HANDLE) {
                statusTypeTv.setText(handleTypeList.get(position).getName());
                handleType = Integer.parseInt(handleTypeList.get(position).getDesc());
            }
            // A new filter restarts from page 0 with an empty list and load-more disabled until
            // the response shows more than one page.
            alarmDatas.clear();
            page = 0;
            listView.setPullLoadEnable(false);
            adapter.notifyDataSetChanged();
            queryPlantsWarning(sdate, edate, true);
        }

    };

    @Override
    protected int initLayout() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initData() {
        // The host must be a PlantInfoMainActivity, otherwise the cast fails; EventBus
        // registration here is undone in onDestroy.
        PlantInfoMainActivity activity = (PlantInfoMainActivity) getActivity();
        EventBus.getDefault().register(this);
        context = activity;
        findViewId();
        if (activity != null) {
            plantInfoBean = activity.getPlant();
        }
        // Without a plant, plantId stays empty and is sent as an empty plantid parameter.
        if (plantInfoBean != null) {
            plantId = String.valueOf(plantInfoBean.getPid());
        }

        initTypeData();
        adapter = new OwnerAlarmAdapter(alarmDatas, context, 1);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME_DATE);
        // Sets timenow to the current time so onDestroy has a value to save even if the user never
        // refreshes.
        timenow = format.format(new Date(System.currentTimeMillis()));
        // An empty saved time hides the last-refresh row; otherwise it shows the time saved by a
        // previous onDestroy.
        String time = SharedPreferencesUtils.getData(context, "time");
        if (TextUtils.isEmpty(time)) {
            lastTimeLayout.setVisibility(View.GONE);
        } else {
            lastTimeLayout.setVisibility(View.VISIBLE);
            refreshTimeTv.setText(time);
        }
        listView.setAdapter(adapter);
        listView.setRefreshTime(time);
        // Pull-to-refresh stays off until the first successful response turns it on.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(listViewItemClickListener);
        titleLayout.setBackClickListener(view -> getActivity().finish());
        // Starts on today's warnings.
        refreshData();
    }


    private void findViewId() {
        startDateTv = getContentView().findViewById(R.id.tv_start_time);
        endDateTv = getContentView().findViewById(R.id.tv_end_time);
        alarmTypeTv = getContentView().findViewById(R.id.typle);
        alarmIv = getContentView().findViewById(R.id.typle_iv);
        deviceTypeTv = getContentView().findViewById(R.id.device);
        deviceIv = getContentView().findViewById(R.id.device_iv);
        statusTypeTv = getContentView().findViewById(R.id.status);
        statusIv = getContentView().findViewById(R.id.status_iv);
        refreshTimeTv = getContentView().findViewById(R.id.lasttime);
        listView = getContentView().findViewById(R.id.lv);
        lastTimeLayout = getContentView().findViewById(R.id.last_time_lay);
        noAlarmTv = getContentView().findViewById(R.id.alarm_tv);
        typeLayout = getContentView().findViewById(R.id.typle_lay);
        titleLayout = getContentView().findViewById(R.id.title_layout);
        getContentView().findViewById(R.id.leftview).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.rightview).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.iv_calendar).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.device_lay).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.status_lay).setOnClickListener(this::onClickListener);
        typeLayout.setOnClickListener(this::onClickListener);
    }

    /**
     * Loads today's warnings; a ParseException from formatting the label is only printed.
     */
    public void refreshData() {
        try {
            queryTodayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void onClickListener(View view) {
        int viewId = view.getId();
        // Day stepping applies only to single-day views; queries that show a range or the total
        // make endDateTv visible, and then these buttons do nothing.
        if (viewId == R.id.leftview) {//上一天
            queryLastDat();
        } else if (viewId == R.id.rightview) {//下一天
            queryNextDayData();
        } else if (viewId == R.id.iv_calendar) {
            // A new date popup is built on every tap with this fragment as its listener, sized to
            // fill the space below the icon.
            dateSelectPopWindow = new DateSelectPopWindow(context, this);
            dateSelectPopWindow.setHeight(getPopHeight(context, view));
            dateSelectPopWindow.setOnDismissListener(() -> {
                dateSelectPopWindow.dismiss();
            });
            dateSelectPopWindow.showAsDropDown(view);
        } else if (viewId == R.id.typle_lay) {
            alarmTypeSelect();
        } else if (viewId == R.id.device_lay) {
            deviceTypeSelect();
        } else if (viewId == R.id.status_lay) {
            statusTypeSelect(TYPE_HANDLE, context, handleTypeList);
        }
    }

    /**
     * 设置popupWindow的高度
     *
     * @param context 上下文
     * @param view    参照视图
     * @return PopupWindow的最大高度
     */
    public static int getPopHeight(Context context, View view) {
        // Returns the screen height minus the view's height, its top position on screen and a
        // margin from R.dimen.qb_px_25. Example: screen 1920, view 100 high at y 300, margin 25 px
        // gives 1920 - 100 - 300 - 25 = 1495. The result is not clamped, so it can be zero or
        // negative.
        if (context == null || view == null) return 0;
        int screenHeight = getScreenHeight(context);
        int viewHeight = view.getHeight();
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        return screenHeight - viewHeight - locations[1] - ((int) context.getResources().getDimension(R.dimen.qb_px_25));
    }

    /**
     * @param context 上下文
     * @return 手机屏幕的高度px
     */
    public static int getScreenHeight(Context context) {
        // Returns the display height in pixels from the resources' DisplayMetrics, or 0 without a
        // context.
        if (context == null) return 0;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    private void queryNextDayData() {
        // Refuses to step past today, comparing today's date with the "yyyy/MM/dd" text in the
        // start label.
        if (endDateTv.getVisibility() == View.VISIBLE) return;
        String current = startDateTv.getText().toString();
        boolean isCurrentDay = Utils.isToday(current);
        if (isCurrentDay) return;
        page = 0;
        alarmDatas.clear();
        adapter.notifyDataSetChanged();
        // Both calendars move together, so the range stays one whole day from 00:00:00 on scal to
        // 23:59:59 on ecal.
        scal.add(Calendar.DAY_OF_MONTH, 1);//增加一天
        ecal.add(Calendar.DAY_OF_MONTH, 1);//增加一天
        startDateTv.setText(Utils.DateFormat(FORMAT_DATE, scal.getTime()));
        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        queryPlantsWarning(sdate, edate, true);
    }

    private void queryLastDat() {
        // Stepping back has no lower bound; it clears the list and requeries one day earlier.
        if (endDateTv.getVisibility() == View.VISIBLE) return;
        page = 0;
        alarmDatas.clear();
        adapter.notifyDataSetChanged();
        scal.add(Calendar.DAY_OF_MONTH, -1);
        ecal.add(Calendar.DAY_OF_MONTH, -1);
        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        startDateTv.setText(Utils.DateFormat(FORMAT_DATE, scal.getTime()));
        queryPlantsWarning(sdate, edate, true);
    }

    private void statusTypeSelect(int type, Context context, List<Popbean> typeList) {
        // currentPopType is set before the popup exists, so the item click and arrow animation
        // refer to this list; all three popups hang below typeLayout.
        currentPopType = type;
        mSpinerPopWindow = new SpinnerPopwindow(context, typeList, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(this::setAnimationRote);
        mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow.setHeight(ScreenUtils.getPopHeight(context, typeLayout));
        mSpinerPopWindow.showAsDropDown(typeLayout);
        // Called on show and again through the dismiss listener, so the arrow turns on opening and
        // turns back on closing.
        setAnimationRote();
    }

    private void deviceTypeSelect() {
        statusTypeSelect(TYPE_DEVICE, context, deviceTypeList);
    }

    private void alarmTypeSelect() {
        statusTypeSelect(TYPE_WARNING, context, warningTypeList);
    }

    private void initTypeData() {
        // Each list is filled from three parallel string arrays (text, image, desc), and desc
        // holds the integer code that the item click parses.
        ResourceUtils.setPopupWindowData(getActivity(), warningTypeList, R.array.normal_alarm_type_text, R.array.normal_alarm_type_image,
                R.array.normal_alarm_type_desc);
        ResourceUtils.setPopupWindowData(getActivity(), deviceTypeList, R.array.normal_alarm_device_type_text, R.array.normal_alarm_device_type_image,
                R.array.normal_alarm_device_type_desc);
        ResourceUtils.setPopupWindowData(getActivity(), handleTypeList, R.array.normal_alarm_status_type_text, R.array.normal_alarm_status_type_image,
                R.array.normal_alarm_status_type_desc);
    }

    private void setAnimationRote() {
        // Chooses the arrow by currentPopType and toggles it between 0 and 180 degrees over 500
        // ms, using isChange to know which way to turn.
        ImageView view = alarmIv;
        if (currentPopType == TYPE_DEVICE) {
            view = deviceIv;
        } else if (currentPopType == TYPE_HANDLE) {
            view = statusIv;
        }
        if (isChange) {
            isChange = false;
            view.animate().setDuration(500L).rotation(0.0F).start();
        } else {
            isChange = true;
            view.animate().setDuration(500L).rotation(180.0F).start();
        }
    }

    private void queryTodayWarning() throws ParseException {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        // Fresh calendars reset day stepping to today.
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();

        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        // The label is re-parsed from sdate into FORMAT_DATE, which is where a ParseException can
        // arise; hiding endDateTv re-enables day stepping.
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        endDateTv.setVisibility(View.GONE);
        queryPlantsWarning(sdate, edate, true);
    }

    private void queryYesterdayWarning() throws ParseException {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        // Both calendars move back one day, so later next-day steps start from yesterday.
        scal.add(Calendar.DAY_OF_MONTH, -1);
        ecal.add(Calendar.DAY_OF_MONTH, -1);

        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        endDateTv.setVisibility(View.GONE);
        queryPlantsWarning(sdate, edate, true);
    }

    private void queryWeekWarning() throws ParseException {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        // The week range comes from Utils from calendars reset to now; changeData shows the end
        // label, which turns off day stepping.
        sdate = Utils.firstDayOfWeek(scal);
        edate = Utils.lastDayOfWeek(ecal);
        changeData(sdate, edate);
    }

    private void queryMonthWarning() throws ParseException {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        // Month and year leave scal/ecal as they were, since day stepping is disabled while their
        // range is shown.
        sdate = Utils.firstDayOfMonth(Calendar.getInstance());
        edate = Utils.lastDayOfMonth(Calendar.getInstance());
        changeData(sdate, edate);
    }

    private void queryYearWarning() throws ParseException {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        sdate = Utils.firstDayOfYear(Calendar.getInstance());
        edate = Utils.lastDayOfYear(Calendar.getInstance());
        changeData(sdate, edate);
    }

    private void queryTotalWarning() {
        alarmDatas.clear();
        page = 0;
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        // Total view sends empty sdate/edate; endDateTv is made visible but blank only to turn off
        // day stepping.
        startDateTv.setText(R.string.date_total);
        endDateTv.setVisibility(View.VISIBLE);
        endDateTv.setText("");
        sdate = "";
        edate = "";
        queryPlantsWarning("", "", true);
    }

    private void changeData(String sdate, String edate) {
        try {
            // The parameters hide the fields of the same name. Any exception here, including a
            // date that fails to parse, is printed, and then no query runs because the query comes
            // after the label updates.
            startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
            endDateTv.setVisibility(View.VISIBLE);
            endDateTv.setText("-" + Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, edate));
            queryPlantsWarning(sdate, edate, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatStartDate(Calendar c) {
        // Gives the day of c with a fixed midnight time, so a one-day range starts at its first
        // second.
        return Utils.DateFormat("yyyy-MM-dd 00:00:00", c.getTime());
    }

    private String formatEndDate(Calendar c) {
        // Gives the day of c with a fixed 23:59:59 time, so the range includes the whole end day.
        return Utils.DateFormat("yyyy-MM-dd 23:59:59", c.getTime());
    }

    @Override
    protected Object cancelHttpTag() {
        // Returns the same object that queryPlantsWarning passes as the request tag to
        // HttpUtils.httpGet.
        return this;
    }

    private void queryPlantsWarning(String sdate, String edate, boolean isShowDialog) {
        // Example: plantId 123, device type 5, no level or handle filter, page 0 builds
        // "&action=webQueryPlantsWarning&mode=strict&plantid=123&devtype=5&sdate=…&edate=…&i18n=<lang>&page=0&pagesize=10",
        // which Utils.ownerVenderFormatUrl then completes.
        String tmpUrl = "&action=webQueryPlantsWarning&mode=strict&plantid=" + plantId;
        if (deviceType != -1) {
            tmpUrl += "&devtype=" + deviceType;
        }
        if (warningType != -1) {
            tmpUrl += "&level=" + warningType;
        }
        if (handleType != -1) {
            // The handle filter is sent as a boolean: code 0 becomes true, any other code becomes
            // false.
            tmpUrl += "&handle=" + (handleType == 0);
        }
        // Dates are URL-encoded because they contain a space and colons.
        tmpUrl += "&sdate=" + Utils.getValueUrlEncode(sdate) + "&edate=" + Utils.getValueUrlEncode(edate);
        tmpUrl = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10",
                tmpUrl, Utils.getLanguage(context), page);
        tmpUrl = Utils.ownerVenderFormatUrl(context, tmpUrl);

        HttpUtils.httpGet(tmpUrl, this, new RequestCallback<PlantsWarningRsp>() {
            @Override
            public void onServerRspSuccess(PlantsWarningRsp response) {
                allsize = response.total;
                // Load-more is enabled only if the total exceeds one page, then disabled once
                // loaded pages cover it. Example: total 25 stays enabled after pages 0 and 1 (10
                // and 20 below 25) and is disabled after page 2 (30 ≥ 25).
                if (allsize > 10) {
                    listView.setPullLoadEnable(true);
                }
                listView.stopLoadMore();
                listView.stopRefresh();
                List<DeviceWarningBean> lists = response.warning;
                // onRefresh resets page without clearing, so clearing here makes a refresh replace
                // the list rather than duplicate it.
                if (page == 0) {
                    alarmDatas.clear();
                    listView.setVisibility(View.VISIBLE);
                    noAlarmTv.setVisibility(View.GONE);
                }
                alarmDatas.addAll(lists);
                listView.setPullRefreshEnable(true);
                adapter.notifyDataSetChanged();
                if ((page + 1) * 10 >= allsize) {
                    listView.setPullLoadEnable(false);
                }

            }

            @Override
            public void onServerRspException(Rsp response) {
                // A failure on the first page swaps the list for the no-alarm text; on later pages
                // already loaded items stay and both pull actions are turned off.
                if (page == 0) {
                    listView.setVisibility(View.GONE);
                    noAlarmTv.setVisibility(View.VISIBLE);
                }
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter(int state) {
                super.onAfter(state);
                // The base class dialog is dismissed in onAfter, whichever response callback ran
                // before.
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 200 ms, resets to page 0, stamps the refresh time and requeries the stored range;
        // the success callback then replaces the list.
        handler.postDelayed(() -> {
            page = 0;
            timenow = Utils.getFormatDate(new Date(), FORMAT_TIME_DATE);
            listView.setRefreshTime(timenow);
            refreshTimeTv.setText(timenow);
            queryPlantsWarning(sdate, edate, false);
        }, 200);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page after 200 ms and requests it only while earlier pages hold fewer
        // rows than the total. Example: with total 25, page 2 requests because 20 < 25.
        handler.postDelayed(() -> {
            page = page + 1;
            timenow = Utils.getFormatDate(new Date(), FORMAT_TIME_DATE);

            listView.setRefreshTime(timenow);
            refreshTimeTv.setText(timenow);

            if (page * 10 < allsize) {
                queryPlantsWarning(sdate, edate, false);
            }
        }, 200);
    }

    @Override
    public void onTodayClickListener(View v) {
        // Each preset closes the date popup first, then runs its query; a ParseException is only
        // printed.
        try {
            dismissDateWindow();
            queryTodayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onYesterdayClickListener(View v) {
        try {
            dismissDateWindow();
            queryYesterdayWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeekClickListener(View v) {
        try {
            dismissDateWindow();
            queryWeekWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthClickListener(View v) {
        try {
            dismissDateWindow();
            queryMonthWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onYearClickListener(View v) {
        try {
            dismissDateWindow();
            queryYearWarning();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTotalClickListener(View v) {
        dismissDateWindow();
        queryTotalWarning();
    }

    @Override
    public void onCustomRangeClickListener(DatePickerDialog datePickerDialog, View v) {
        dismissDateWindow();
        // These locals hide the scal/ecal fields, so a custom range does not move the day-stepping
        // calendars.
        Calendar scal = datePickerDialog.getStartCal();
        Calendar ecal = datePickerDialog.getEndCal();
        // A start later than the end is rejected with a toast and nothing is queried.
        if (scal.compareTo(ecal) > 0) {
            Utils.showToast(context, R.string.date_compare_tip);
            return;
        }
        sdate = formatStartDate(scal);
        edate = formatEndDate(ecal);
        //change data
        changeData(sdate, edate);
    }

    private void dismissDateWindow() {
        // The popup exists only after the calendar icon has been tapped once.
        if (dateSelectPopWindow != null) {
            dateSelectPopWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Saves the last refresh time for the next initData, and unregisters from EventBus to
        // match the register call in initData.
        SharedPreferencesUtils.setData(context, "time", timenow);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent event) {
        // Handled on the main thread; only the "DATA_LOGGER_REPLACE" message triggers a refresh,
        // and putting the constant first means a null message is simply ignored.
        if ("DATA_LOGGER_REPLACE".equals(event.getMessage())) {
            onRefresh();
        }
    }
}
