/*
 * Shows a paged list of plant warnings fetched from a server, with filters for warning level,
 * device type and handling state, and a choice of date range. The selected range is kept in the
 * calendars scal and ecal and in the strings sdate and edate. Each change of filter or range
 * clears alarmdata, sets page back to 0 and sends a list request, and range changes also send a
 * count request. The URL of each request is stored in a field. The shared Handler works out which
 * request a reply belongs to by comparing msg.what with the hash code of those stored URLs, then
 * fills the count label or appends rows. The XListView callbacks move page forward, or reset it to
 * 0, and resend the current range query or the stored search.
 */
package com.calmeto.smartclient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.Venderalarmadapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.DatePickerDialog;
import com.calmeto.smartclient.ui.DateSelectPopWindow;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.MonthAlarmAct;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Venderalarmfag extends Fragment implements XListView.IXListViewListener
{
    /**
     * Identify which filter popup is open, so the one shared itemClickListener knows which option
     * list the clicked position refers to.
     */
    private static final int TYPE_WARNING = 0;
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_HANDLE = 2;

    /**
     * Passed to Utils.formatDate as the source pattern for sdate and edate, with FORMAT_DATE as
     * the display pattern for the date labels.
     */
    private static final String FORMAT_TIME_DATE = "yyyy-MM-dd hh:mm:ss"; 
    private static final String FORMAT_DATE = "yyyy/MM/dd"; 
    
    private Context context;

    /**
     * Labels that show the option currently chosen in each of the three filters.
     */
    private TextView typle, alldevice, chuli;

    /**
     * Option lists for the three filter popups, filled once by intdata. itemClickListener maps
     * list positions to query values, so the order of entries matters.
     */
    private List<Popbean> statusstyple = new ArrayList<Popbean>();
    private List<Popbean> devicestyple = new ArrayList<Popbean>();
    private List<Popbean> chulistyple = new ArrayList<Popbean>();

    private SpinnerPopwindow mSpinerPopWindow;

    private EditText queryedt;
    private RelativeLayout rightview;

    /**
     * Sent as the devtype parameter. It starts at 0x200, the same value the first device option
     * maps to, which matches the label set from devicestyple.get(0).
     */
    private int devicetype = 0x200;
    /**
     * Sent as level only when ignorestatus is true. The first status option sets 0 and the second
     * sets 2.
     */
    private int level = 0;

    private XListView listview;
    /**
     * Backing list shared with the adapter. Each new query clears it, and list replies append to
     * it page by page.
     */
    private List<DeviceWarningBean> alarmdata = new ArrayList<DeviceWarningBean>();
    private Venderalarmadapter adapter = null;

    private TextView title;

    private LinearLayout status_typle;
    private LinearLayout device_typle;
    private LinearLayout chuli_typle;
    private TextView jinggaosum;

    private RelativeLayout toprightview;

    private CustomProgressDialog dialog;
    private RelativeLayout leftview;

    private RelativeLayout topleftview;

    // 当前弹出的筛选菜单类型：告警状态、设备类型或处理状态
    private int currentPopType = TYPE_WARNING;

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss()
        {

        }
    };

    private TextView startDateTv;
    private TextView endDateTv;
    private boolean ignorestatus;
    /**
     * Sent as the handle parameter. Its default false matches chulistyple.get(1), which
     * onCreateView shows as the initial label.
     */
    private boolean clearstatus;

    /**
     * Hold the single day being viewed. The arrow buttons shift both by one day, and today,
     * yesterday and week replace them with new instances.
     */
    private Calendar scal;
    private Calendar ecal;

    /**
     * Range bounds kept unencoded. For day-based ranges they have the form date plus 00:00:00 and
     * date plus 23:59:59. Paging and search reuse them, and each request encodes its own copy.
     */
    private String sdate = "";
    private String edate = "";
    private DateSelectPopWindow dateSelectPopWindow;
    private ImageView calendarIv;
    private View shadowView;
    private TextView noAlarmTv;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // onCreateView relies on this context for intdata, the adapter, the dialog and every
        // request, and it runs after onAttach.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Builds the view, fills the filter options, sets the default labels and starts the count
        // and first-page requests for today.
        View alarmview = inflater.inflate(R.layout.vender_alarm, container, false);
        title = (TextView) alarmview.findViewById(R.id.title);
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();

        jinggaosum = (TextView) alarmview.findViewById(R.id.jinggaosum);

        leftview = (RelativeLayout) alarmview.findViewById(R.id.leftview);
        topleftview = (RelativeLayout) alarmview.findViewById(R.id.topleftview);

        rightview = (RelativeLayout) alarmview.findViewById(R.id.rightview);
        queryedt = (EditText) alarmview.findViewById(R.id.queryedt);

        status_typle = (LinearLayout) alarmview.findViewById(R.id.status_typle);
        device_typle = (LinearLayout) alarmview.findViewById(R.id.device_typle);
        chuli_typle = (LinearLayout) alarmview.findViewById(R.id.chuli_typle);
        jinggaosum = (TextView) alarmview.findViewById(R.id.jinggaosum);

        toprightview = (RelativeLayout) alarmview.findViewById(R.id.toprightview);

        startDateTv = (TextView) alarmview.findViewById(R.id.tv_start_time);
        endDateTv = (TextView) alarmview.findViewById(R.id.tv_end_time);
        // A hidden end label marks single-day mode. The arrow listeners check it to decide whether
        // day stepping applies.
        endDateTv.setVisibility(View.GONE);
        startDateTv.setText(Utils.DateFormat("yyyy-MM-dd",scal.getTime()));

        typle = (TextView) alarmview.findViewById(R.id.typle);
        alldevice = (TextView) alarmview.findViewById(R.id.alldevice);

        chuli = (TextView) alarmview.findViewById(R.id.chuli);

        listview = (XListView) alarmview.findViewById(R.id.listview);

        // The adapter wraps the same alarmdata instance, so changing that list and then calling
        // notifyDataSetChanged refreshes the rows.
        adapter = new Venderalarmadapter(alarmdata, context);

        typle = (TextView) alarmview.findViewById(R.id.typle);
        alldevice = (TextView) alarmview.findViewById(R.id.alldevice);

        chuli = (TextView) alarmview.findViewById(R.id.chuli);
        calendarIv = (ImageView) alarmview.findViewById(R.id.iv_calendar);
        
        shadowView = alarmview.findViewById(R.id.view_shadow);
        
        noAlarmTv = (TextView) alarmview.findViewById(R.id.tv_no_alarm_tip);
        noAlarmTv.setVisibility(View.GONE);
        
        listview.setAdapter(adapter);
        // Pull gestures stay off until a list reply reports more than one page of 10 warnings.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        listview.setXListViewListener(this);
        // Must run before the get(0) and get(1) calls below, which would throw
        // IndexOutOfBoundsException on empty option lists.
        intdata();

        typle.setText(statusstyple.get(0).getName());
        alldevice.setText(devicestyple.get(0).getName());

        // Index 1 is the option that maps to clearstatus false, which is the default value of that
        // field.
        chuli.setText(chulistyple.get(1).getName());
        initListener();
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
                R.anim.frame);
        
        // The pattern fixes the time of day, so sdate starts at the first second of the calendar's
        // day and edate ends at its last second, whatever the current time is.
        sdate = formatSdate(scal);
        edate = formatEdate(ecal);
        
        ignorestatus = true;
        queryPlantsWarningCount(sdate,edate);
        queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
        return alarmview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    private void initListener()
    {
        // The first tap only reveals the search field in place of the title. A tap while the field
        // is visible runs the search. The list reply hides the field again.
        toprightview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                if (queryedt.getVisibility() == View.VISIBLE)
                {

                    dialog = new CustomProgressDialog(context, getResources().getString(
                            R.string.wanming), R.anim.frame);
                    dialog.show();
                    String search = queryedt.getText().toString();
                    try
                    {
                        // The search text is encoded once here. queryplantwarringbysearch encodes
                        // only the dates. If encoding fails, the raw text is kept.
                        search = URLEncoder.encode(search == null ? "" : search, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    // Storing searchKey makes onLoadMore continue this search instead of the
                    // filtered query. queryPlantsWarning and queryPlantsWarningAllTime set it back
                    // to null.
                    page = 0;
                    alarmdata.clear();
                    searchKey = search;
                    // No count request is sent for a search, so jinggaosum keeps the count of the
                    // current range.
                    queryplantwarringbysearch(search, sdate, edate);
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    queryedt.setVisibility(View.VISIBLE);
                    title.setVisibility(View.INVISIBLE);
                }
            }
        });

        topleftview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(context, MonthAlarmAct.class);
                startActivity(intent);
            }
        });

        rightview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                // Day stepping only happens in single-day mode. While a week, month, year, total
                // or custom range is shown, the arrows do nothing.
                if(endDateTv.getVisibility()!=View.VISIBLE)
                {
                   String showTime = startDateTv.getText().toString();
                    // A forward step is refused when Utils.isToday reports the shown day as today,
                    // so the view never moves past the current day.
                    if(!Utils.isToday(showTime))
                    {
                        page = 0;
                        alarmdata.clear();
                        adapter.notifyDataSetChanged();
                        // Both calendars move together so that sdate and edate stay on the same
                        // day.
                        scal.add(Calendar.DATE, 1);
                        ecal.add(Calendar.DATE, 1);
                        startDateTv.setText(Utils.DateFormat("yyyy-MM-dd", scal.getTime()));
                        sdate = formatSdate(scal);
                        edate = formatEdate(ecal);
                        queryPlantsWarningCount(formatSdate(scal), formatEdate(ecal));
                        queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
                    }
                }
               
            }
        });

        leftview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                if(endDateTv.getVisibility()!=View.VISIBLE)
                {
                    page = 0;
                    alarmdata.clear();
                    adapter.notifyDataSetChanged();
                    // Stepping back has no lower limit. Each tap moves one more day into the past
                    // and reloads.
                    scal.add(Calendar.DATE, -1);
                    ecal.add(Calendar.DATE, -1);
                    sdate = formatSdate(scal);
                    edate = formatEdate(ecal);
                    startDateTv.setText(Utils.DateFormat("yyyy-MM-dd", scal.getTime()));
                    queryPlantsWarningCount(sdate, edate);
                    queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
                }
            }
        });

        status_typle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                // Each tap builds a new popup over the matching option list. currentPopType is set
                // right after it is shown, so the item listener reads the right list.
                mSpinerPopWindow = new SpinnerPopwindow(context, statusstyple, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow.showAsDropDown(status_typle);
                currentPopType = TYPE_WARNING;
            }
        });

        device_typle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                mSpinerPopWindow = new SpinnerPopwindow(context, devicestyple, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow.showAsDropDown(device_typle);
                currentPopType = TYPE_DEVICE;
            }
        });

        chuli_typle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                mSpinerPopWindow = new SpinnerPopwindow(context, chulistyple, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow.showAsDropDown(chuli_typle);
                currentPopType = TYPE_HANDLE;
            }
        });
        
        calendarIv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                // Every button in the date popup goes through queryWarning. A ParseException from
                // formatting a label is only printed, and the requests for that range are not
                // sent.
                dateSelectPopWindow = new DateSelectPopWindow(getActivity(), new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            queryWarning(v);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                dateSelectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    
                    @Override
                    public void onDismiss()
                    {
                        // Restores full window opacity and hides the shadow overlay that was made
                        // visible before the popup opened.
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp);
                        shadowView.setVisibility(View.GONE);
                    }
                });
                // The overlay stays visible until the dismiss listener above hides it.
                shadowView.setVisibility(View.VISIBLE);
                dateSelectPopWindow.showAsDropDown(v);
            }
        });
    }
    
    /**
     * Any exception from dismiss is swallowed, so the range query chosen in queryWarning still
     * runs.
     */
    private void dimissPopWindow(PopupWindow window)
    {
        try
        {
            window.dismiss();
        }catch(Exception e){
            
        }
    }
    
    private void queryWarning(View v) throws ParseException
    {
        // Updates the button state and closes the popup before branching on the view id. An
        // unknown id only closes the popup.
        dateSelectPopWindow.refreshBtnState(v);
        dimissPopWindow(dateSelectPopWindow);
        int id = v.getId();
        if (id == R.id.btn_today)
        {
            queryTodayWarning();
        }
        else if (id == R.id.btn_yesterday)
        {
            queryYesterdayWarning();
        }
        else if (id == R.id.btn_this_week)
        {
            queryWeekWarning();
        }
        else if (id == R.id.btn_this_month)
        {
            queryMonthWarning();
        }
        else if (id == R.id.btn_this_year)
        {
            queryYearWarning();
        }
        else if (id == R.id.btn_total)
        {
            queryTotalWarning();
        }
        else if (id == R.id.btn_date_range)
        {
            queryDateRangeWarning();
        }
    }

    /**
     * Replaces any day reached with the arrows by the current day, and hides the end label to
     * return to single-day mode so stepping works again.
     */
    private void queryTodayWarning() throws ParseException
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        
        sdate = formatSdate(scal);
        edate = formatEdate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        endDateTv.setVisibility(View.GONE);
        queryPlantsWarningCount(sdate,edate);
        queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
    }
    
    private void queryYesterdayWarning() throws ParseException
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        
        // Shifting both calendars back by one gives yesterday from 00:00:00 to 23:59:59.
        scal.add(Calendar.DATE, -1);
        ecal.add(Calendar.DATE, -1);
        sdate = formatSdate(scal);
        edate = formatEdate(ecal);
        startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
        endDateTv.setVisibility(View.GONE);
        queryPlantsWarningCount(sdate,edate);
        queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
    }
    
    private void queryWeekWarning() throws ParseException
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
        scal = Calendar.getInstance();
        ecal = Calendar.getInstance();
        // Week bounds come from Utils. changeData then shows the end label, which turns off arrow
        // stepping.
        sdate = Utils.firstDayOfWeek(scal);
        edate = Utils.lastDayOfWeek(ecal);
        changeData(sdate,edate);
    }
    
    /**
     * The parameters shadow the fields and are used only for display and for this request. Callers
     * must set the fields first, because paging and filter changes read the fields. If formatting
     * throws, the exception is printed and no request is sent.
     */
    private void changeData(String sdate, String edate)
    {
        try
        {
            startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
            endDateTv.setVisibility(View.VISIBLE);
            // The leading dash makes the two labels read as one range.
            endDateTv.setText("-"+Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, edate));
            queryPlantsWarningCount(sdate, edate);
            queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    private void queryMonthWarning() throws ParseException
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
       // Month bounds are taken from two separate current-time calendars, and scal and ecal are
       // left unchanged.
       sdate = Utils.firstDayOfMonth(Calendar.getInstance());
       edate = Utils.lastDayOfMonth(Calendar.getInstance());
      changeData(sdate, edate);
    }
    
    private void queryYearWarning() throws ParseException
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
        sdate = Utils.firstDayOfYear(Calendar.getInstance());
        edate = Utils.lastDayOfYear(Calendar.getInstance());
        changeData(sdate, edate);
    }
    
    /**
     * Queries with no date bounds. The count request gets empty strings. queryPlantsWarningAllTime
     * sets allTime, so later paging and filter changes also send no dates. The sdate and edate
     * fields are left as they were.
     */
    private void queryTotalWarning()
    {
        alarmdata.clear();
        page = 0;
        listview.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        
        startDateTv.setText(R.string.date_total);
        endDateTv.setVisibility(View.VISIBLE);
        endDateTv.setText("");
        queryPlantsWarningCount("", "");
        queryPlantsWarningAllTime(ignorestatus, level, devicetype, clearstatus, true);
    }
    
    /**
     * Opens a picker dialog whose start and end both begin at the current time.
     */
    private void queryDateRangeWarning()
    {
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog dpd = new DatePickerDialog(getActivity(), calendar, calendar);
        dpd.setCanceledOnTouchOutside(true);
        dpd.setOnBtnClickListener(new DatePickerDialog.OnDialogButtonClickListener() {

            @Override
            public void onPositiveBtnClicked(View view) {
                Calendar startCal = dpd.getStartCal();
                Calendar endCal = dpd.getEndCal();
                // If the start comes after the end, a toast is shown and the dialog stays open so
                // the user can correct the choice.
                if (startCal.compareTo(endCal) > 0) {
                    Utils.showToast(getActivity(), R.string.date_compare_tip);
                } else {
                    Utils.dimissDialogSilently(dpd);
                    alarmdata.clear();
                    page = 0;
                    listview.setPullLoadEnable(false);
                    adapter.notifyDataSetChanged();
                    // The range runs from 00:00:00 on the start day to 23:59:59 on the end day.
                    // Picking the same day for both gives one full day, but changeData still shows
                    // the end label, so the arrows stay disabled.
                    sdate = formatSdate(startCal);
                    edate = formatEdate(endCal);
                    changeData(sdate, edate);
                }
            }

            @Override
            public void onNegativeBtnClicked(View view) {
                Utils.dimissDialogSilently(dpd);
            }
        });

        dpd.show();

        Window dialogWindow = dpd.getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1920 by 1080 display gives a dialog 1536 high and 972 wide.
        p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);

    }
    
    /**
     * Fixed time text in the pattern makes this the first second of the calendar's day.
     * formatEdate does the same for the last second.
     */
    private String formatSdate(Calendar cal)
    {
        return Utils.DateFormat("yyyy-MM-dd 00:00:00", cal.getTime());
    }
    
    private String formatEdate(Calendar cal)
    {
        return Utils.DateFormat("yyyy-MM-dd 23:59:59", cal.getTime());
    }
    
    /**
     * Each list is filled only while it is empty, so building the view again on the same fragment
     * instance does not add duplicate options.
     */
    private void intdata()
    {
        if (statusstyple.size() == 0)
        {
            Popbean bean = new Popbean();
            bean.setDrawable(context.getResources().getDrawable(R.drawable.yellowyuandian));
            bean.setName(context.getResources().getString(R.string.jg));
            statusstyple.add(bean);

            Popbean bean2 = new Popbean();
            bean2.setDrawable(context.getResources().getDrawable(R.drawable.redyuandian));
            bean2.setName(context.getResources().getString(R.string.gz));
            statusstyple.add(bean2);
        }

        if (devicestyple.size() == 0)
        {
            Popbean bean = new Popbean();
            bean.setDrawable(getResources().getDrawable(R.drawable.nibainqi));
            bean.setName(context.getResources().getString(R.string.nibianqi));
            devicestyple.add(bean);

            Popbean bean2 = new Popbean();
            bean2.setDrawable(getResources().getDrawable(R.drawable.huanjing_imv));
            bean2.setName(context.getResources().getString(R.string.jianceyi));
            devicestyple.add(bean2);

            Popbean bean3 = new Popbean();
            bean3.setDrawable(getResources().getDrawable(R.drawable.dianbiao_imv));
            bean3.setName(context.getResources().getString(R.string.dianbiao));
            devicestyple.add(bean3);

            Popbean bean4 = new Popbean();
            bean4.setDrawable(getResources().getDrawable(R.drawable.huiliuxiang_imv));
            bean4.setName(context.getResources().getString(R.string.huiliuxiang));
            devicestyple.add(bean4);

            Popbean bean5 = new Popbean();
            bean5.setDrawable(getResources().getDrawable(R.drawable.fanggudao_imv));
            bean5.setName(context.getResources().getString(R.string.fanggudao));
            devicestyple.add(bean5);

        }

        if (chulistyple.size() == 0)
        {
            Popbean bean = new Popbean();
            bean.setDrawable(context.getResources().getDrawable(R.drawable.greenyuandian));
            bean.setName(context.getResources().getString(R.string.cleared));
            chulistyple.add(bean);

            Popbean bean2 = new Popbean();
            bean2.setDrawable(context.getResources().getDrawable(R.drawable.huiseyuandian));
            bean2.setName(context.getResources().getString(R.string.unclear));
            chulistyple.add(bean2);
        }

    }

    /**
     * arg2 is the position clicked in the open popup. The chosen value is stored in the matching
     * filter field, then the list is cleared and page 0 of the current range is requested.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            mSpinerPopWindow.dismiss();
            if (currentPopType == TYPE_WARNING)
            {
                typle.setText(statusstyple.get(arg2).getName());
                // Both status options set ignorestatus to true, so level is always sent. Position
                // 0 sends level 0 and position 1 sends level 2.
                if (arg2 == 0)
                {
                    ignorestatus = true;
                    level = 0;
                }
                else if (arg2 == 1)
                {
                    // 故障
                    ignorestatus = true;
                    level = 2;
                }
            }
            else if (currentPopType == TYPE_DEVICE)
            {
                alldevice.setText(devicestyple.get(arg2).getName());
                // Positions 0 to 4 map in order to 0x0200, 0x0300, 0x0400, 0x0500 and 0x0A00,
                // following the order in which intdata adds the options.
                if (arg2 == 0)
                {
                    // 逆变器告警
                    devicetype = 0x0200;
                }
                else if (arg2 == 1)
                {
                    devicetype = 0x0300;
                }
                else if (arg2 == 2)
                {
                    devicetype = 0x0400;
                }
                else if (arg2 == 3)
                {
                    devicetype = 0x0500;
                }
                else if (arg2 == 4)
                {
                    devicetype = 0x0A00;
                }
                Log.e("debug", "deviceType:--" + devicetype);
            }
            else if (currentPopType == TYPE_HANDLE)
            {
                chuli.setText(chulistyple.get(arg2).getName());
                // Position 0 sends handle=true and position 1 sends handle=false.
                if (arg2 == 0)
                {
                    clearstatus = true;
                }
                else if (arg2 == 1)
                {
                    clearstatus = false;
                }
            }
            alarmdata.clear();
            page = 0;
            listview.setPullLoadEnable(false);
            adapter.notifyDataSetChanged();
            // Only the list is requested again, so the count label keeps the total for the range.
            // Going through queryCurrentRange also clears any search key.
            queryCurrentRange(true);
        }
    };

    /**
     * Besides being the request targets, these URL fields identify replies: the handler compares
     * msg.what with their hash codes.
     */
    String queryPlantsWarningCounturl="";// 查询告警总数
    /**
     * Total count reported by the last successful list reply. It decides whether loading more is
     * allowed.
     */
    private int allsize = 0;
    String queryPlantsWarningurl = "";
    private int page = 0;
    /**
     * Set to true by queryPlantsWarningAllTime and to false by queryPlantsWarning. It lets
     * queryCurrentRange repeat whichever kind of query ran last.
     */
    private boolean allTime = false;
    /**
     * Non-null only after a search. onLoadMore checks it to decide whether to continue the search.
     */
    private String searchKey = null;

    /**
     * Repeats the last kind of list query with the current filters and page, either all-time or
     * bounded by sdate and edate.
     */
    private void queryCurrentRange(boolean showDialog)
    {
        if (allTime)
        {
            queryPlantsWarningAllTime(ignorestatus, level, devicetype, clearstatus, showDialog);
        }
        else
        {
            queryPlantsWarning(ignorestatus, level, devicetype, clearstatus, sdate, edate, showDialog);
        }
    }

    /**
     * The parameters shadow the fields, so encoding the spaces and colons here does not change
     * sdate or edate. For the total view, empty strings stay empty.
     */
    private void queryPlantsWarningCount(String sdate,String edate)
    {
        try
        {
            sdate = URLEncoder.encode(sdate, "UTF-8");
            edate = URLEncoder.encode(edate, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        String action = Misc.printf2Str("&action=queryPlantsWarningCount&sdate=%s&edate=%s", sdate, edate);
        queryPlantsWarningCounturl = Utils.venderfomaturl(context, action);
        // The stored URL is what the handler later matches against msg.what.
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                queryPlantsWarningCounturl, false, "电站数据加载中...");
    }
    

    private void queryPlantsWarning(boolean ignorestatus, int level, int devicetype,
            boolean clearstatus, String sdate, String edate, boolean showDialog)
    {
        // Clearing searchKey makes later paging continue this filtered query instead of an earlier
        // search.
        searchKey = null;
        allTime = false;
        try
        {
            sdate = URLEncoder.encode(sdate, "UTF-8");
            edate = URLEncoder.encode(edate, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        String action = "";
        // When ignorestatus is false the level parameter is left out. Otherwise it is sent
        // together with the device type, handle state, page and the encoded dates.
        if (!ignorestatus)
        {
            action = Misc
                    .printf2Str(
                            "&action=webQueryPlantsWarning&devtype=%s&handle=%s&i18n=zh_CN&page=%s&pagesize=10&sdate=%s&edate=%s",
                            devicetype, clearstatus, page, sdate, edate);
        }
        else
        {
            action = Misc
                    .printf2Str(
                            "&action=webQueryPlantsWarning&level=%s&devtype=%s&handle=%s&i18n=zh_CN&page=%s&pagesize=10&sdate=%s&edate=%s",
                            level, devicetype, clearstatus, page, sdate, edate);
        }
        queryPlantsWarningurl = Utils.venderfomaturl(context, action);
        // Refresh and load-more pass false, so no progress dialog appears for them.
        if(showDialog)
        {
            Utils.showDialogSilently(dialog);
        }
        Log.e("Data","alarm data error list----"+queryPlantsWarningurl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                queryPlantsWarningurl, false, "");

    }
    
    /**
     * Same request as queryPlantsWarning but with a different action name and no sdate or edate
     * parameters.
     */
    private void queryPlantsWarningAllTime(boolean ignorestatus, int level, int devicetype,
            boolean clearstatus, boolean showDialog)
    {
        searchKey = null;
        allTime = true;
        String action = "";
        if (!ignorestatus)
        {
            action = Misc
                    .printf2Str(
                            "&action=queryPlantsWarning&devtype=%s&handle=%s&i18n=zh_CN&page=%s&pagesize=10",
                            devicetype, clearstatus, page);
        }
        else
        {
            action = Misc
                    .printf2Str(
                            "&action=queryPlantsWarning&level=%s&devtype=%s&handle=%s&i18n=zh_CN&page=%s&pagesize=10",
                            level, devicetype, clearstatus, page);
        }
        queryPlantsWarningurl = Utils.venderfomaturl(context, action);
        if(showDialog)
        {
            Utils.showDialogSilently(dialog);
        }
        
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                queryPlantsWarningurl, false, "");
    }

     /**
      * Always sends level, whatever ignorestatus is, together with the current filters and the
      * encoded dates. The caller sets searchKey, resets page and shows the progress dialog. It
      * does not change allTime.
      */
     private void queryplantwarringbysearch(String search,String sdate, String edate) {
     try
     {
         sdate = URLEncoder.encode(sdate, "UTF-8");
         edate = URLEncoder.encode(edate, "UTF-8");
     }
     catch (UnsupportedEncodingException e)
     {
         e.printStackTrace();
     }
     String action = Misc.printf2Str("&action=webQueryPlantsWarning&level=%s&devtype=%s&handle=%s&search=%s&i18n=zh_CN&page=%s&pagesize=10&sdate=%s&edate=%s",
     level, devicetype, clearstatus, search, page, sdate, edate);
     queryPlantsWarningurl = Utils.venderfomaturl(context, action);
     NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
     queryPlantsWarningurl, false, "电站数据加载中...");
    }

    /**
     * Handles replies to both kinds of request. A message whose what matches neither stored URL's
     * hash code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == queryPlantsWarningCounturl.hashCode())
            {
                try
                {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Only a reply with desc ERR_NONE updates the count. Any other reply leaves
                    // the label unchanged.
                    if (object.optString("desc").equals("ERR_NONE"))
                    {
                        JSONObject object2 = object.optJSONObject("dat");
                        int count = object2.optInt("count");
                        jinggaosum.setText(count+"");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (msg.what == queryPlantsWarningurl.hashCode())
            {
                try
                {
                    Rsp<PlantsWarningRsp> rsp = (Rsp<PlantsWarningRsp>) Misc.json2type(
                            msg.obj.toString(),
                            new TypeToken<Rsp<PlantsWarningRsp>>() {
                            }.getType());
                    if (rsp.desc.equals("ERR_NONE"))
                    {
                        allsize = rsp.dat.total;
                        // Pull gestures are enabled only when the total is more than one page. For
                        // example, a total of 25 enables them and a total of 10 does not.
                        if (allsize > 10)
                        {
                            listview.setPullRefreshEnable(true);
                            listview.setPullLoadEnable(true);
                        }
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        List<DeviceWarningBean> beans = rsp.dat.warning;
                        // A reply for page 0 replaces the rows. A refresh resets page without
                        // clearing the list, so without this the rows would appear twice. Replies
                        // for later pages append.
                        if(rsp.dat.page==0)
                        {
                            alarmdata.clear();
                        }
                        alarmdata.addAll(beans);
                        noAlarmTv.setVisibility(View.GONE);
                    }
                    else
                    {
                        // A failed first page shows the empty tip. A failed later page keeps the
                        // rows already loaded.
                        if(page == 0)
                            noAlarmTv.setVisibility(View.VISIBLE);
                        listview.setPullLoadEnable(false);
                        listview.setPullRefreshEnable(false);
                    }
                    adapter.notifyDataSetChanged();

                    // Loading more stops once the loaded pages cover the total. With allsize 25,
                    // pages 0 and 1 give 10 and 20, which keep it on, and page 2 gives 30, which
                    // turns it off.
                    if ((page + 1) * 10 >= allsize)
                    {
                        listview.setPullLoadEnable(false);
                    }

                    // Every handled list reply, including a search result, brings back the title
                    // and closes the progress dialog.
                    queryedt.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.VISIBLE);
                    Utils.dimissDialogSilently(dialog);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    };
    @Override
    public void onRefresh()
    {
        refershData();

    }

    /**
     * Reloads page 0 of the current range after 200 ms, without a dialog. Rows are replaced when
     * the page 0 reply arrives, and any search is dropped because queryCurrentRange clears
     * searchKey.
     */
    private void refershData()
    {
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                page = 0;
                queryCurrentRange(false);
            }
        }, 200);
    }

    @Override
    public void onLoadMore()
    {
        // After 200 ms, moves page forward and requests it only while earlier pages have not
        // covered allsize. With allsize 25, pages 1 and 2 are requested because 10 and 20 are
        // below 25.
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {

                page = page + 1;
                if (page * 10 < allsize)
                {
                    // Continues a search with the stored key, which was encoded when the search
                    // started.
                    if (searchKey != null)
                    {
                        queryplantwarringbysearch(searchKey, sdate, edate);
                    }
                    else
                    {
                        queryCurrentRange(false);
                    }
                }
            }
        }, 200);

    }
    
    @Override
    public void onResume()
    {
        // Runs on every resume, so the first display also schedules this delayed page 0 reload
        // after the requests started in onCreateView.
        refershData();
        super.onResume();
    }
}
