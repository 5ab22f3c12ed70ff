/*
 * Shows one metering device: a paged table of its latest readings, a ring gauge of current power
 * against rated power, a day line chart, month, year and total bar charts, four energy totals, and
 * counts of devices under its collector. Every request goes through NetWorkUtil with its URL kept
 * in a field. Replies come back to handler (table, rename, delete) or handler2 (everything else),
 * and each picks its branch by comparing msg.what with the hash code of a stored URL. On start the
 * chart data loads as a chain in which each reply handler sends the next request: device info,
 * current power, day detail, month, year, total, then the collector map. isOk stays false during
 * that chain, so each step passes on instead of drawing; the collector step sets it true, after
 * which the range buttons and arrows fetch and draw one range at a time. One Calendar, c, is the
 * date cursor for both the table and the charts, so paging either one moves both.
 */
package com.calmeto.smartclient;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceEnergyBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The layout dianbiao_main is set in onCreate before initv looks up any view.
 */
public class DianbiaoAct extends BaseActivity {
    private ListView lv;
    private Dataadapter adapter;
    private Context context;
    private TextView datatimetv;
    /**
     * Rows of the table: one Databean per column title of the current page, holding the title
     * (with its unit) and the reading as message. It is cleared at the start of each table reply
     * and mutated in place, since the adapter holds this same list.
     */
    private List<Databean> shujumx = new ArrayList<Databean>();
    private ImageView right, left, last, next;
    private ImageView iv_setting;
    private EditText name_edt;
    private TextView sure_tv;
    /**
     * Shared date cursor, set to now in initv. Day paging of the table and day, month or year
     * paging of the charts all add to this one instance, and every date in a request is formatted
     * from it, so it must be set before any request is built.
     */
    private Calendar c = null;
    /**
     * Read from the preference deviceindex; EdDevicename uses it to look up Utils.dianbiao before
     * sending the rename.
     */
    private int index = 0;
    /**
     * The last progress dialog shown. Reply handlers dismiss it in their finally blocks, and each
     * paging action replaces the reference with a newly shown one.
     */
    CustomProgressDialog dialog;
    private SeekBar seekbar;
    private TextView nibainqinametv;
    private RelativeLayout leftview, rightview, set_lay;
    /**
     * Zero-based page of the table, sent as page in getData with pagesize 1. The seek bar and the
     * arrow buttons keep it between 0 and total minus 1.
     */
    int progress = 0;
    /**
     * Page count from the last table reply, also used as the seek bar maximum.
     */
    int total = 0;
    private TextView timetv, edpower_tv, pn;
    private RelativeLayout back_lay;
    private TextView no_data;

    private TextView leftTimeTv;
    private TextView leftLayTv;
    private TextView rightLayTv;
    private ScrollView leftLayout;
    private LinearLayout rightLayout;

    private ImageView rightIv, leftIv;
    private TextView timeLeftTv;
    private TextView updateTime;
    private Button dayLeftBtn;
    private Button monthLeftBtn;
    private Button yearLeftBtn;
    private Button totalLeftBtn;
    private PieChart pieChart;
    private MLineChart lineChart;
    private PlantBarChartLayout plantBarChart;
    /**
     * False while the start-up chain runs, so each chart reply passes on to the next request
     * instead of drawing. dayLeftBtn sets it true at the end of the chain, and so do the month,
     * year and total buttons.
     */
    private boolean isOk = false;
    /**
     * Which chart range the arrows step through: 0 is day, 1 is month, 2 is year. toLast and
     * toNext do not page the total view (3).
     */
    private int indexs = 0;
    private TextView localPower;
    private TextView ePower;
    private TextView todayPower, monthPower, yearPower, totalPower;
    private TextView deviceName2, devicePn2, deviceInLine, deviceOffLine, deviceTotal;

    /**
     * Sent to Utils.isToday so that toNext stops at the current day, month or year. The day, month
     * and year buttons set it.
     */
    private String dateType = "day";
    private String devicepn;
    private String devicecode;
    private String devicesn;
    private String devicename;
    private String deviceaddr;
    private View view1, view2;

    private String monthPowers = "0.0";
    private String yearPowers = "0.0";
    /**
     * Counts shown under the collector: offLineNum counts devices whose status is 1, and onLineNum
     * is the remainder of the device list.
     */
    private int onLineNum = 0;
    private int offLineNum = 0;
    private int allLineNum = 0;

    private String deviceInfo = "";

    /**
     * Each kind of request keeps its URL in its own field, so a handler can tell which request a
     * reply belongs to. A field holds only the URL most recently built for that kind.
     */
    private String queryDeviceEnergyDayUrl = "";
    private String queryDeviceEnergyMonthUrl = "";
    private String queryDeviceEnergyYearUrl = "";
    private String queryDeviceEnergyTotalUrl = "";

    private String inverterTodayEnergyurl = "";

    private String dayDataUrl = "";
    private String monthDataUrl = "";
    private String yearDataUrl = "";
    private String totalDataUrl = "";
    private String dayUrl = "";
    private String yearUrl = "";
    private String monthUrl = "";
    private String totalUrl = "";
    private String collectorDeviceMapurl = "";
    /**
     * URL of the last table request, compared in handler.
     */
    String dataurl = "";
    /**
     * Cached bar chart data, refilled by the month, year and total replies. The month and year
     * buttons draw the cached list at once, before the new reply arrives.
     */
    private List<Kv> monthData = new ArrayList<>();
    private List<Kv> yearData = new ArrayList<>();
    private List<Kv> totalData = new ArrayList<>();
    /**
     * edpowers is the rated power parsed in deviceInfoDataInput; simpleppowers is the current
     * power parsed in todayEnergyDataInput. Their ratio gives the percentage in the ring chart.
     */
    float edpowers = 0;
    float simpleppowers = 0;
    private String everyDayUrl = "";

    //按钮的颜色改变
    private void buttonBackgroundChange(int type) {
        // Highlights one range button: 0 day, 1 month, 2 year, 3 total. All four are reset first,
        // so at most one stays highlighted, and any other value leaves all four reset.
        setBackgroundNull();
        switch (type) {
            case 0:
                dayLeftBtn.setBackgroundResource(Utils.getSkinData(context));
                dayLeftBtn.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                monthLeftBtn.setBackgroundResource(Utils.getSkinData(context));
                monthLeftBtn.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                yearLeftBtn.setBackgroundResource(Utils.getSkinData(context));
                yearLeftBtn.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                totalLeftBtn.setBackgroundResource(Utils.getSkinData(context));
                totalLeftBtn.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Clears the backgrounds of all four range buttons and turns their text green.
     * View.setBackground only exists from API 16, so older devices use setBackgroundDrawable
     * instead.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundNull() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dayLeftBtn.setBackground(null);
            monthLeftBtn.setBackground(null);
            yearLeftBtn.setBackground(null);
            totalLeftBtn.setBackground(null);
        } else {
            dayLeftBtn.setBackgroundDrawable(null);
            monthLeftBtn.setBackgroundDrawable(null);
            yearLeftBtn.setBackgroundDrawable(null);
            totalLeftBtn.setBackgroundDrawable(null);
        }
        dayLeftBtn.setTextColor(getResources().getColor(R.color.green));
        monthLeftBtn.setTextColor(getResources().getColor(R.color.green));
        yearLeftBtn.setTextColor(getResources().getColor(R.color.green));
        totalLeftBtn.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Sends the four total requests for the day, month and year containing c and for all time.
     * Each reply fills its own text view in handler2, whatever order the replies come back in.
     */
    private void queryAllEnergyData() {
        queryDeviceEnergyDay();
        queryDeviceEnergyMonth();
        queryDeviceEnergyYear();
        queryDeviceEnergyTotal();
    }

    /**
     * First link of the start-up chain: asks for the info of the device named as pn, code and sn
     * joined by commas. deviceInfoDataInput reads the rated power from the reply and then calls
     * inverterTodayEnergy.
     */
    private void getDeviceInfo() {
        String device = devicepn + "," + devicecode + "," + devicesn;
        String str = Misc.printf2Str("&action=invertersInfo&device=%s",
                device);
        deviceInfo = Utils.fomaturl(context, str);

        Log.e("Data","智能电表数据-getDeviceInfo--" + deviceInfo);

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, deviceInfo, false, "电站数据加载中...");
    }

    /**
     * Second link: requests today's values, whose third comma-separated field todayEnergyDataInput
     * reads as the current power.
     */
    private void inverterTodayEnergy() {
        String str = Misc.printf2Str("&action=inverterTodayEnergy&pn=%s&devcode=%s&sn=%s", devicepn, devicecode, devicesn);
        inverterTodayEnergyurl = Utils.fomaturl(context, str);

        Log.e("Data","智能电表当日数据--" + inverterTodayEnergyurl);

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, inverterTodayEnergyurl, false, "数据加载中...");
    }


    /**
     * Requests the day total for c's date as yyyy-MM-dd. Like the other total requests it builds
     * its URL with ownervenderfomaturl, while the chart requests use fomaturl.
     */
    private void queryDeviceEnergyDay() {
        String firstTime = Utils.DateFormat("yyyy-MM-dd", c.getTime());
        System.out.println("===============firstTime:" + firstTime);


        try {
            firstTime = URLEncoder.encode(firstTime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = Misc.printf2Str("&action=queryDeviceEnergyDay&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s", devicepn, devicecode, deviceaddr, devicesn, firstTime);
        queryDeviceEnergyDayUrl = Utils.ownervenderfomaturl(this, str);

        Log.e("Data","智能电表每日数据--queryDeviceEnergyDayUrl--" + queryDeviceEnergyDayUrl);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler2, queryDeviceEnergyDayUrl, false, "");
    }

    /**
     * Month total for c's month as yyyy-MM; handler2 strips the kWh suffix from the answer before
     * converting its unit.
     */
    private void queryDeviceEnergyMonth() {
        String firstTime = Utils.DateFormat("yyyy-MM",  c.getTime());
        System.out.println("===============firstTime:" + firstTime);
        try {
            firstTime = URLEncoder.encode(firstTime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = Misc.printf2Str("&action=queryDeviceEnergyMonth&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s", devicepn, devicecode, deviceaddr, devicesn, firstTime);
        queryDeviceEnergyMonthUrl = Utils.ownervenderfomaturl(this, str);

        Log.e("Data","智能电表每日数据--queryDeviceEnergyMonthUrl--" + queryDeviceEnergyMonthUrl);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler2, queryDeviceEnergyMonthUrl, false, "");
    }

    /**
     * Requests daily energy for every day of c's month. sdate is the first day and edate the last,
     * found with getActualMaximum, so a 30-day month ends on -30 and a leap-year February on -29.
     * monthDataInput handles the reply.
     */
    private void getMonth() {
        Log.e("dwb", "获取meitian的发电量");
        String sdate = Utils.DateFormat("yyyy-MM",  c.getTime());
        String sdate1 = sdate + "-01";
        String edate = "";
        int xx = 0;
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            c1.setTime(sdf.parse(sdate));
            xx = c1.getActualMaximum(Calendar.DATE);
            System.out.println("xx:" + xx);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        edate = sdate + "-" + xx;
        try {
            // sdate is reused here to hold the encoded first day, which replaces the bare yyyy-MM
            // text.
            sdate = URLEncoder.encode(sdate1, "UTF-8");
            edate = URLEncoder.encode(edate, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String str = Misc.printf2Str("&action=inverterEnergyDay&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s", devicepn, devicecode, devicesn, sdate, edate);
        monthDataUrl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, monthDataUrl, false, "数据加载中...");
    }

    /**
     * Year total for c's year, sent to handler2 like the other totals.
     */
    private void queryDeviceEnergyYear() {
        String firstTime = Utils.DateFormat("yyyy", c.getTime());
        try {
            firstTime = URLEncoder.encode(firstTime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = Misc.printf2Str("&action=queryDeviceEnergyYear&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s", devicepn, devicecode, deviceaddr, devicesn, firstTime);
        queryDeviceEnergyYearUrl = Utils.ownervenderfomaturl(this, str);

        Log.e("Data","智能电表当年发电量--queryDeviceEnergyYearUrl--" + queryDeviceEnergyYearUrl);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler2, queryDeviceEnergyYearUrl, false, "");
    }

    /**
     * Requests monthly energy for the year of c; only the year taken from c goes into the URL, and
     * yearDataInput keys the reply by month.
     */
    private void getYear() {
        Log.e("dwb", "获取year的发电量");
        String sdate = timeLeftTv.getText().toString();
        String edate = timeLeftTv.getText().toString();
        String year = Utils.DateFormat("yyyy",c.getTime());
        try {
            sdate = URLEncoder.encode(sdate, "UTF-8");
            edate = URLEncoder.encode(edate, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String str = Misc.printf2Str("&action=inverterEnergyYear&pn=%s&devcode=%s&sn=%s&year=%s", devicepn, devicecode, devicesn, year);
        yearUrl = Utils.fomaturl(context, str);

        Log.e("Data","图表年电量--" + yearUrl);

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, yearUrl, false, "数据加载中...");
    }

    /**
     * Requests one energy value per year for every year on record, with no date parameter;
     * totalDataInput keys the values by yyyy.
     */
    private void getTotal() {
        Log.e("dwb", "获取zong的发电量");
        String str = Misc.printf2Str("&action=inverterEnergyYears&pn=%s&devcode=%s&sn=%s", devicepn, devicecode, devicesn);
        totalUrl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, totalUrl, false, "数据加载中...");
    }

    /**
     * Lifetime total, with no date parameter.
     */
    private void queryDeviceEnergyTotal() {
        String str = Misc.printf2Str("&action=queryDeviceEnergyTotal&pn=%s&devcode=%s&devaddr=%s&sn=%s", devicepn, devicecode, deviceaddr, devicesn);
        queryDeviceEnergyTotalUrl = Utils.ownervenderfomaturl(this, str);

        Log.e("Data","智能电表功率历年数据--queryDeviceEnergyTotalUrl--" + queryDeviceEnergyTotalUrl);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler2, queryDeviceEnergyTotalUrl, false, "");
    }

    /**
     * Last request of the start-up chain: lists the devices under collector pn so that handler2
     * can count online and offline devices.
     */
    private void collectorDeviceMap() {
        String str = Misc.printf2Str("&action=collectorDeviceMap&pn=%s", devicepn);
        collectorDeviceMapurl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, collectorDeviceMapurl, false, "数据加载中...");
    }

    /**
     * Wires every click and seek handler. initv calls it last, after all views are found and the
     * first requests are sent.
     */
    private void initListener() {
        // The two tabs: the left one shows the chart scroll view with indicator view1; the right
        // one shows the table with view2 and reloads the current page.
        leftLayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftLayout.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                view2.setVisibility(View.INVISIBLE);
            }
        });



        rightLayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftLayout.setVisibility(View.GONE);
                view1.setVisibility(View.INVISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                getData();
            }
        });

        // Switches to the day line chart. dateType and indexs are set first because toNext and
        // toLast read them; then the day detail and the day total are requested for c's date.
        dayLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar.getInstance();
                dateType = "day";
                indexs = 0;
                buttonBackgroundChange(0);
                todayDataDetail();
                String dateTemp = Utils.DateFormat("yyyy-MM-dd", c.getTime());
                timeLeftTv.setText(dateTemp);
                lineChart.setVisibility(View.VISIBLE);
                plantBarChart.setVisibility(View.INVISIBLE);
                queryDeviceEnergyDay();
            }
        });

        // Draws the cached monthData at once; because isOk is true, the reply to getMonth then
        // redraws the chart with the month of c.
        monthLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar.getInstance();
                dateType = "month";
                indexs = 1;
                isOk = true;
                getMonth();

                buttonBackgroundChange(1);
                String dateTemp = Utils.DateFormat("yyyy-MM", c.getTime());
                timeLeftTv.setText(dateTemp);
                initChartData(monthData, false, false);
                lineChart.setVisibility(View.INVISIBLE);
                plantBarChart.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern for a year: timeLeftTv shows yyyy, and the reply to getYear redraws the bar
        // chart with the year of c.
        yearLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dateType = "year";
                indexs = 2;
                isOk = true;

                buttonBackgroundChange(2);

                Calendar.getInstance();
                String dateTemp = Utils.DateFormat("yyyy", c.getTime());
                timeLeftTv.setText(dateTemp);
                getYear();
                initChartData(yearData, true, true);
                lineChart.setVisibility(View.INVISIBLE);
                plantBarChart.setVisibility(View.VISIBLE);
            }
        });

        // Total leaves dateType unchanged, and the arrows do not page it. The bar chart shows the
        // cached year list until the total reply redraws it with totalData.
        totalLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                buttonBackgroundChange(3);
                indexs = 3;
                isOk = true;

                getTotal();
                initChartData(yearData, true, true);
                lineChart.setVisibility(View.INVISIBLE);
                plantBarChart.setVisibility(View.VISIBLE);
            }
        });

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLast();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNext();
            }
        });

        back_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DianbiaoAct.this.finish();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rightViewClick();
            }
        });
        leftview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leftViewClick();
            }
        });
        // Moving forward stops at today: both this check and rightViewClick compare the table date
        // with today.
        rightview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String localDate = timetv.getText().toString();
                if (!Utils.isToday(localDate)) {
                    rightViewClick();
                }
            }
        });
        set_lay.setOnClickListener(new View.OnClickListener() {

            @Override


            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EdDevicename();
            }
        });
        // A page is chosen only when the drag ends. The bar maximum equals total, one past the
        // last zero-based page, so a full drag is pulled back by one: with total 5, position 5
        // becomes page 4 and shows 5/5.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progress = seekBar.getProgress();
                if (progress == seekBar.getMax()) {
                    progress = progress - 1;
                }

                datatimetv.setText((progress + 1) + "/" + total);
                dialog = new CustomProgressDialog(DianbiaoAct.this,
                        getResources().getString(R.string.wanming),
                        R.anim.frame);
                dialog.show();
                getData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress1,
                                          boolean fromUser) {

            }
        });
        last.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one page while above page 0; the seek bar and the counter follow, and
                // the page is reloaded.
                if (progress > 0) {
                    progress--;
                    seekbar.setProgress(progress);
                    datatimetv.setText((progress + 1) + "/" + total);
                    dialog = new CustomProgressDialog(DianbiaoAct.this,
                            getResources().getString(R.string.wanming),
                            R.anim.frame);
                    dialog.show();
                    getData();
                }


            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward while below max minus 1, the last page; with total 5 it stops at
                // page 4.
                if (progress < seekbar.getMax() - 1) {
                    progress++;
                    seekbar.setProgress(progress);
                    datatimetv.setText((progress + 1) + "/" + total);
                    dialog = new CustomProgressDialog(DianbiaoAct.this,
                            getResources().getString(R.string.wanming),
                            R.anim.frame);
                    dialog.show();
                    getData();
                }

            }
        });
    }
    /**
     * Reads the device identity from the launching intent (devicesn, devicepn, devicecode,
     * devicename, deviceaddr), finds every view and starts loading. context and c are set first
     * because every request below uses them.
     */
    private void initv() {
        context = this;
        c = Calendar.getInstance();
        devicesn = getIntent().getStringExtra("devicesn");
        devicepn = getIntent().getStringExtra("devicepn");
        devicecode = getIntent().getStringExtra("devicecode");
        devicename = getIntent().getStringExtra("devicename");
        deviceaddr = getIntent().getStringExtra("deviceaddr");
        leftview = (RelativeLayout) findViewById(R.id.leftview);
        rightview = (RelativeLayout) findViewById(R.id.rightview);
        seekbar = (SeekBar) findViewById(R.id.seekbar_def);
        last = (ImageView) findViewById(R.id.last);
        next = (ImageView) findViewById(R.id.next);
        datatimetv = (TextView) findViewById(R.id.datatimetv);

        name_edt = (EditText) findViewById(R.id.name_edt);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        set_lay = (RelativeLayout) findViewById(R.id.set_lay);

        // The saved device index, used only by EdDevicename.
        index = SharedPreferencesUtils.getsum(context, "deviceindex");
        back_lay = (RelativeLayout) findViewById(R.id.back_lay);
        no_data = (TextView) findViewById(R.id.nodata);
        nibainqinametv = (TextView) findViewById(R.id.nibainqinametv);
        pn = (TextView) findViewById(R.id.pn);
        edpower_tv = (TextView) findViewById(R.id.edpower_tv);
        timetv = (TextView) findViewById(R.id.timetv);
        left = (ImageView) findViewById(R.id.tolastday);
        right = (ImageView) findViewById(R.id.right);
        lv = (ListView) findViewById(R.id.lv);

        leftTimeTv = (TextView) findViewById(R.id.time);
        leftLayTv = (TextView) findViewById(R.id.canshu);
        rightLayTv = (TextView) findViewById(R.id.lianjieshbei);
        leftLayout = (ScrollView) findViewById(R.id.scrollview);
        rightLayout = (LinearLayout) findViewById(R.id.right_lay);
        // The table tab starts visible and the chart scroll view hidden.
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.layout_view_line).setVisibility(View.GONE);
        findViewById(R.id.layout_type_change).setVisibility(View.GONE);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        rightIv = (ImageView) findViewById(R.id.right_chart);
        leftIv = (ImageView) findViewById(R.id.left_chart);
        // timeLeftTv and leftTimeTv are looked up from the same id, so both refer to one view.
        timeLeftTv = (TextView) findViewById(R.id.time);
        updateTime = (TextView) findViewById(R.id.udata_time);
        dayLeftBtn = (Button) findViewById(R.id.day_btn);
        monthLeftBtn = (Button) findViewById(R.id.yue_btn);
        yearLeftBtn = (Button) findViewById(R.id.year_btn);
        totalLeftBtn = (Button) findViewById(R.id.total_btn);
        pieChart = (PieChart) findViewById(R.id.pieChart1);
        lineChart = (MLineChart) findViewById(R.id.chartlin);
        plantBarChart = (PlantBarChartLayout) findViewById(R.id.chartbar);
        localPower = (TextView) findViewById(R.id.simpleower);
        ePower = (TextView) findViewById(R.id.edpowertv);
        todayPower = (TextView) findViewById(R.id.today_tv);
        monthPower = (TextView) findViewById(R.id.mounthpower_tv);
        yearPower = (TextView) findViewById(R.id.yearpower_tv);
        totalPower = (TextView) findViewById(R.id.totalpower_tv);

        deviceName2 = (TextView) findViewById(R.id.caijiqi_name);
        devicePn2 = (TextView) findViewById(R.id.cajiqipn);
        deviceInLine = (TextView) findViewById(R.id.ilinetv);
        deviceOffLine = (TextView) findViewById(R.id.unlinetv);
        deviceTotal = (TextView) findViewById(R.id.totaltv);

        // The adapter wraps shujumx itself; later changes to that list show after
        // notifyDataSetChanged.
        adapter = new Dataadapter(shujumx, context);
        lv.setAdapter(adapter);

        // Both date labels start at today, and updateTime shows the moment the screen opened.
        String localTime = Utils.DateFormat("yyyy-MM-dd", c.getTime());
        String formatter = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", c.getTime());

        updateTime.setText(formatter);
        timeLeftTv.setText(localTime);

        timetv.setText(localTime);
        nibainqinametv.setText(devicename);
        name_edt.setText(devicename);
        pn.setText(devicepn);
        edpower_tv.setText(deviceaddr + "");
        // The table is requested here, then the chart chain (getDeviceInfo and onward) and the
        // totals; rightLayTv, the table tab, calls getData again.
        getData();
        getDeviceInfo();
        queryAllEnergyData();

        initListener();
    }

    /**
     * setContentView must run before initv, since initv looks up every view in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dianbiao_main);
        initv();
    }

    /**
     * Handles every chart, total and collector reply. Each branch compares msg.what with the hash
     * of a stored URL and the first match wins. Because a field holds only the latest URL of its
     * kind, a late reply to an earlier request of that kind matches only if its hash equals the
     * current one.
     */
    Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == queryDeviceEnergyDayUrl.hashCode()) {
                // The day total is shown as returned, for example 12.3kWh.
                todayPower.setText(handleDeviceEnergyData(msg));
            } else if (msg.what == queryDeviceEnergyMonthUrl.hashCode()) {
                // Month, year and total answers come back from raw2str ending in kWh. Everything
                // before the last k is the number, so 12.3kWh gives 12.3, which
                // unitConversionToStr then formats with mode 1.
                String tempData = handleDeviceEnergyData(msg);
                String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
                monthPower.setText(Utils.unitConversionToStr(tempDeal,1));
            } else if (msg.what == queryDeviceEnergyYearUrl.hashCode()) {
                String tempData = handleDeviceEnergyData(msg);
                String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
                yearPower.setText(Utils.unitConversionToStr(tempDeal,1));
            } else if (msg.what == queryDeviceEnergyTotalUrl.hashCode()) {
                String tempData = handleDeviceEnergyData(msg);
                String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
                totalPower.setText(Utils.unitConversionToStr(tempDeal,1));
            } else if (msg.what == deviceInfo.hashCode()) {
                deviceInfoDataInput(msg);
            } else if (msg.what == inverterTodayEnergyurl.hashCode()) {
                todayEnergyDataInput(msg);
            } else if (msg.what == dayUrl.hashCode()) {
                dayDataInput(msg);
            } else if (msg.what == monthDataUrl.hashCode()) {
                monthDataInput(msg);
            } else if (msg.what == yearUrl.hashCode()) {
                yearDataInput(msg);
            } else if (msg.what == totalUrl.hashCode()) {
                totalDataInput(msg);
            } else if (msg.what == collectorDeviceMapurl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    int allsum = 0;
                    // Counts are refreshed only on WS_ERR_NONE; otherwise allsum stays 0 and the
                    // current on- and offline numbers are shown again.
                    if (object.optString("desc").equals("WS_ERR_NONE")) {
                        JSONArray array = object.optJSONObject("dat").optJSONArray("devs");
                        allsum = array.length();

                        // A status of 1 counts as offline. For example, on the first reply five
                        // devices with two at status 1 give three online.
                        for (int i = 0; i < array.length(); i++) {
                            int status = array.optJSONObject(i).optInt("status");
                            if (status == 1) {
                                offLineNum += 1;
                            }
                        }

                        onLineNum = allsum - offLineNum;
                    }

                    deviceTotal.setText(allsum + "");
                    deviceInLine.setText(onLineNum + "");
                    deviceOffLine.setText(offLineNum + "");

                    // Ends the start-up chain: dayLeftBtn sets isOk, so the day chart requested
                    // next is drawn and later chart replies stop passing on.
                    dayLeftBtn();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed even if parsing throws.
                    Utils.dimissDialogSilently(dialog);
                }
            }
            // Returning false leaves the message to the Handler's own handleMessage, which does
            // nothing in the base class.
            return false;
        }
    });

    /**
     * Parses a total reply with Gson into Rsp<DeviceEnergyBean> and formats its energy with
     * raw2str. A reply without dat, or any exception, including a null energy, yields 0.0kWh, so
     * the label always gets text that ends in kWh.
     */
    private String handleDeviceEnergyData(Message msg) {
        try {
            Rsp<DeviceEnergyBean> energyRsp = (Rsp<DeviceEnergyBean>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<DeviceEnergyBean>>() {}.getType());
            if (energyRsp.dat != null) {
                DeviceEnergyBean energyBean = (DeviceEnergyBean) energyRsp.dat;
                return raw2str(energyBean.energy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0.0kWh";
    }

    /**
     * Keeps exactly one digit after the first dot, truncating rather than rounding, and appends
     * kWh: "12.345" becomes "12.3kWh". A value without a dot is kept whole; a dot with no digit
     * after it makes substring throw.
     */
    private String raw2str(String rawData) {
        int dot = rawData.indexOf(".");
        return (dot < 0 ? rawData : rawData.substring(0, dot + 2)) + "kWh";
    }

    /**
     * Moves the chart cursor back one day, month or year according to indexs, then reloads that
     * chart and the four totals. For indexs 3 it closes the progress dialog again without paging.
     */
    public void toLast() {

        dialog = new CustomProgressDialog(this, getResources().getString(
                R.string.wanming), R.anim.frame);
        dialog.show();
        switch (indexs) {
            case 0:
                // Each case moves c and then relabels timeLeftTv before requesting, because the
                // request methods format their dates from c, not from the label.
                c.add(Calendar.DAY_OF_MONTH, -1);
                timeLeftTv.setText(Utils.DateFormat("yyyy-MM-dd", c.getTime()));
                todayDataDetail();
                queryAllEnergyData();
                break;
            case 1:
                c.add(Calendar.MONTH, -1);
                timeLeftTv.setText(Utils.DateFormat("yyyy-MM", c.getTime()));
                getMonth();
                queryAllEnergyData();
                break;
            case 2:
                c.add(Calendar.YEAR, -1);
                timeLeftTv.setText(Utils.DateFormat("yyyy", c.getTime()));
                getYear();
                queryAllEnergyData();
                break;
            case 3:
                Utils.dimissDialogSilently(dialog);
                break;
        }
    }

    /**
     * Mirror of toLast going forward. Utils.isToday with dateType decides whether the shown period
     * is already the current day, month or year; if it is, nothing happens and no dialog appears.
     */
    public void toNext() {
        String showTime = timeLeftTv.getText().toString();
        if (!Utils.isToday(showTime, dateType)) {
            dialog = new CustomProgressDialog(this, getResources()
                    .getString(R.string.wanming), R.anim.frame);
            dialog.show();
            switch (indexs) {
                case 0:
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    timeLeftTv.setText(Utils.DateFormat("yyyy-MM-dd", c.getTime()));
                    todayDataDetail();
                    queryAllEnergyData();
                    break;
                case 1:
                    c.add(Calendar.MONTH, 1);
                    timeLeftTv.setText(Utils.DateFormat("yyyy-MM", c.getTime()));
                    getMonth();
                    queryAllEnergyData();
                    break;
                case 2:
                    c.add(Calendar.YEAR, 1);
                    timeLeftTv.setText(Utils.DateFormat("yyyy", c.getTime()));
                    getYear();
                    queryAllEnergyData();
                    break;
                case 3:
                    Utils.dimissDialogSilently(dialog);
                    break;
            }
        }
    }

    /**
     * Requests one page (pagesize 1) of detail rows for timetv's date between 06:00 and 22:00,
     * with progress as the page number. The reply language follows the device locale: zh gives
     * zh_CN and anything else en_US.
     */
    private void getData() {
        String time = timetv.getText().toString();
        String stime = time + " 06:00:00", etime = time + " 22:00:00";

        try {
            stime = URLEncoder.encode(stime, "UTF-8");
            etime = URLEncoder.encode(etime, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String curLocale = Locale.getDefault().getLanguage();
        String format = "";
        if (curLocale.equals("zh")) {
            format = "&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s";
            format = Misc.printf2Str(format, devicepn, devicecode, devicesn, stime, etime, "zh_CN", progress, 1);
        } else {
            format = "&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s";
            format = Misc.printf2Str(format, devicepn, devicecode, devicesn, stime, etime, "en_US", progress, 1);
        }

        dataurl = Utils.fomaturl(context, format);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, dataurl, false, "数据加载中...");
    }

    /**
     * Handles the table, rename and delete replies. The no-argument constructor binds it to the
     * looper of the thread creating the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == dataurl.hashCode()) {
                // The table is emptied and redrawn first, so an error reply or a parse failure
                // leaves it empty.
                shujumx.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("WS_ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray title = obj.optJSONArray("title");
                        String tto = obj.optString("total");
                        // A missing or non-numeric total throws here; the catch then leaves the
                        // table empty, and the finally block still dismisses the dialog.
                        total = Integer.parseInt(tto);

                        seekbar.setMax(total);
                        for (int i = 0; i < title.length(); i++) {
                            Databean bean = new Databean();
                            bean.setTitle(title.getString(i));
                            shujumx.add(bean);
                        }
                        // Units pair with titles by index. A unit that is JSON null or the text
                        // null adds nothing; otherwise Ua becomes Ua(V).
                        JSONArray unitarray = obj.optJSONArray("unit");
                        for (int j = 0; j < unitarray.length(); j++) {
                            if (unitarray.getString(j) == null || unitarray.getString(j).equals("null")) {

                            } else {
                                shujumx.get(j).setTitle(shujumx.get(j).getTitle() + "(" + unitarray.getString(j) + ")");
                            }
                        }
                        JSONArray arry = obj.optJSONArray("row");

                        // Only the first row is read, matching pagesize 1; cell k fills the
                        // message of column k.
                        JSONArray arry1 = arry.getJSONArray(0);

                        for (int k = 0; k < arry1.length(); k++) {
                            shujumx.get(k).setMessage(arry1.optString(k));
                        }
                        // An empty title list skips the removal, which would otherwise index -1.
                        if (shujumx.size() == 0) {
                        } else {
                            // the last column is not shown
                            shujumx.remove(shujumx.size() - 1);
                            adapter.notifyDataSetChanged();
                            datatimetv.setText((progress + 1) + "/" + total);
                        }

                        no_data.setVisibility(View.GONE);
                    } else {
                        // On an error desc the emptied table is redrawn and the no-data label
                        // shown.
                        adapter.notifyDataSetChanged();
                        no_data.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == eddeviceurl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("WS_ERR_NONE")) {
                        nibainqinametv.setVisibility(View.VISIBLE);
                        nibainqinametv.setText(name_edt.getText().toString());
                        name_edt.setVisibility(View.GONE);
                        iv_setting.setVisibility(View.VISIBLE);
                        sure_tv.setVisibility(View.GONE);

                    } else if (object.optString("desc").equals(
                            "WS_ERR_NO_COLLECTOR")) {
                        CustomToast.longToast(context, R.string.no_collect);
                    } else if (object.optString("desc").equals(
                            "WS_ERR_NO_DEVICE")) {
                        CustomToast.longToast(context, R.string.no_device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == deleturl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("WS_ERR_NONE")) {
                        CustomToast.longToast(context, R.string.success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Requests the energy of c's date; dayDataInput calls it after drawing the day chart when isOk
     * is true.
     */
    private void getEveryday() {
        Log.e("dwb", "获取某天的发电量");
        String firstTime = Utils.DateFormat("yyyy-MM-dd",c.getTime());
        System.out.println("===============firstTime:" + firstTime);

        try {
            firstTime = URLEncoder.encode(firstTime, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String str = Misc.printf2Str("&action=inverterEnergyToday&pn=%s&sn=%s&devcode=%s&day=%s", devicepn, devicesn, devicecode,
                firstTime);
        everyDayUrl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, everyDayUrl, false, "数据加载中...");
    }

    //折线图
    private void dayLeftBtn() {
        // Puts the screen in day mode without changing dateType or the button highlight, then
        // requests the day detail. Because isOk is set before the request, dayDataInput draws the
        // chart and calls getEveryday instead of restarting the chain.
        timeLeftTv.setText(Utils.DateFormat("yyyy-MM-dd", c.getTime()));
        isOk = true;
        indexs = 0;
        todayDataDetail();
        lineChart.setVisibility(View.VISIBLE);
        plantBarChart.setVisibility(View.INVISIBLE);
    }

    //今日功率
    private void todayEnergyDataInput(Message msg) {
        // Parses the current power and draws the ring chart. For example, with a current power of
        // 3.456 and a rated power of 10 the label shows 34% and the slices are 3 and 6, after
        // integer truncation. With a rated power of 0 a single slice of 1 is drawn with 0%.
        int[] xx;
        PieData data;

        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            if (object.optString("desc").equals("WS_ERR_NONE")) {
                String val = object.optJSONObject("dat").optString("val");
                // val is comma-separated, and the third field is the current power.
                String[] vals = val.split(",");
                String simp = vals[2];

                // The displayed copy keeps one decimal by truncation, while simpleppowers is
                // parsed from the full text.
                String simppower = simp.substring(0, simp.indexOf(".") + 2);
                simpleppowers = Float.parseFloat(simp);

                String simpPowerTemp = Utils.unitConversionToStr(simppower, 0);
                localPower.setText(simpPowerTemp);

                if (edpowers != 0) {
                    float count = simpleppowers / edpowers * 100;
                    int x = (int) (count);

                    xx = new int[]{(int) (simpleppowers),(int) (edpowers-simpleppowers)};
                    data = getPieData(xx);
                    initPieChart1(pieChart, data, x + "%");
                } else {
                    xx = new int[]{1};
                    data = getPieData(xx);
                    initPieChart1(pieChart, data, "0%");
                }
            } else {
                CustomToast.longToast(context, Utils.getErrMsg(context, object));
            }
            // The day detail is requested whether or not desc was WS_ERR_NONE, which continues the
            // chain; only an exception stops it.
            todayDataDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //安装功率
    private void deviceInfoDataInput(Message msg) {
        // Reads the rated power from the first element of dat, shows it in kW truncated to one
        // decimal, and stores it in edpowers for the ring chart.
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            if (object.optString("desc").equals("WS_ERR_NONE")) {
                JSONArray dat = object.optJSONArray("dat");
                JSONObject obj = dat.optJSONObject(0);
                if (obj == null) {

                } else {
                    String rating_power = obj.optString("rating_power");
                    String pns = obj.optString("cpn");
                    String sn = obj.optString("sn");
                    // Truncates to one decimal place as raw2str does. A value without a dot
                    // is kept whole.
                    if (rating_power.indexOf(".") >= 0) {
                        rating_power = rating_power.substring(0, rating_power.indexOf(".") + 2);
                    }

                    ePower.setText(rating_power + "kW");
                    if ("0".equals(rating_power)) {

                    }
                    // A non-numeric rating_power throws here, which skips inverterTodayEnergy and
                    // ends the chain.
                    edpowers = Float.parseFloat(rating_power);
                }
            }

            // Also runs on an error desc or an empty dat, in which case edpowers keeps its
            // previous value.
            inverterTodayEnergy();
            Log.e("dwb", "开始获取当前功率");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //天的图标数据
    private void dayDataInput(Message msg) {


        // Builds the day line chart: x labels are HH:mm taken from each key, and y values are the
        // third field of val in kW. With isOk false the chart is drawn only on success and the
        // chain goes on with getMonth. With isOk true the chart is drawn even when empty, and
        // getEveryday follows.
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            List<String> x = new ArrayList<String>();
            List<Float> y = new ArrayList<Float>();

            if (object.optString("desc").equals("WS_ERR_NONE")) {
                for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
                    String val = object.optJSONArray("dat").optJSONObject(i).optString("val");
                    String[] vals = val.split(",");
                    float value = Float.valueOf(vals[2]);
                    String time = object.optJSONArray("dat").optJSONObject(i).optString("key");
                    String format = Utils.getFormatDate(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
                    x.add(format);
                    y.add(value);
                }

                if (isOk) {
                    lineChart.initview(x, y, "", "kW");
                    lineChart.setDrawFilled(true);
                    getEveryday();
                } else {
                    lineChart.initview(x, y, "", "kW");
                    lineChart.setDrawFilled(true);
                    getMonth();
                }
            } else {
                if (isOk) {
                    lineChart.initview(x, y, "", "kW");
                    lineChart.setDrawFilled(true);
                    getEveryday();
                } else {
                    getMonth();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.dimissDialogSilently(dialog);
        }

    }

    //月的图表数据
    private void monthDataInput(Message msg) {
        // Refills monthData with day-of-month keys (dd) and raw values. On success with isOk set
        // it redraws the month bar chart; otherwise, or on an error desc, it passes on to getYear.
        // An exception stops the chain.
        try {
            JSONObject object = new JSONObject(msg.obj.toString());

            if (object.optString("desc").equals("WS_ERR_NONE")) {
                monthData.clear();
                for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
                    Kv kv = new Kv();
                    String format1 = Utils.getFormatDate(object.optJSONArray("dat").optJSONObject(i).optString("key"), "yyyy-MM-dd HH:mm:ss", "dd");
                    kv.setKey(format1);
                    kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
                    monthData.add(kv);
                }


                // The values are summed and the sum cut to one decimal as text, so 123.45 gives
                // 123.4.
                float x = 0;
                for (int j = 0; j < monthData.size(); j++) {
                    x += Float.parseFloat(monthData.get(j).getVal());
                }
                String xx = x + "";
                xx = xx.substring(0, xx.indexOf(".") + 2);

                if (isOk) {
                    float x1 = 0;
                    for (int j = 0; j < monthData.size(); j++) {
                        x1 += Float.parseFloat(monthData.get(j).getVal());
                    }
                    String xx1 = x1 + "";
                    xx1 = xx1.substring(0, xx1.indexOf(".") + 2);
                    initChartData(monthData, false, false);

                } else {

                    getYear();
                }
            } else {
                getYear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.dimissDialogSilently(dialog);
        }
    }

    //年的图表数据
    private void yearDataInput(Message msg) {
        // Refills yearData with month keys (MM). On success with isOk set it redraws the bar
        // chart; otherwise, or on an error desc, it passes on to getTotal.
        try {
            JSONObject object = new JSONObject(msg.obj.toString());

            if (object.optString("desc").equals("WS_ERR_NONE")) {
                yearData.clear();
                for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
                    Kv kv = new Kv();
                    String timeTemp = object.optJSONArray("dat").optJSONObject(i).optString("key");
                    String format1 = Utils.getFormatDate(timeTemp, "yyyy-MM-dd HH:mm:ss", "MM");
                    kv.setKey(format1);
                    kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
                    yearData.add(kv);


                }


                float x = 0;
                for (int j = 0; j < yearData.size(); j++) {
                    x += Float.parseFloat(yearData.get(j).getVal());
                }
                String xx = x + "";
                xx = xx.substring(0, xx.indexOf(".") + 2);
                // The truncated yearly sum is kept in yearPowers.
                yearPowers = xx + "";


                if (isOk) {
                    initChartData(yearData, false, true);
                } else {
                    getTotal();
                }
                Log.e("dwb", "开始获总");
            } else {
                getTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.dimissDialogSilently(dialog);
        }
    }

    //总的图表数据
    private void totalDataInput(Message msg) {
        // totalData is cleared before parsing, so a failed reply leaves it empty. Keys are years
        // (yyyy). With isOk set the chart is redrawn; otherwise, or on an error desc, the chain
        // goes on with collectorDeviceMap.
        totalData.clear();
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            if (object.optString("desc").equals("WS_ERR_NONE")) {
                for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
                    Kv kv = new Kv();
                    String timeTemp = object.optJSONArray("dat").optJSONObject(i).optString("key");
                    String key = Utils.getFormatDate(timeTemp, "yyyy-MM-dd HH:mm:ss", "yyyy");
                    kv.setKey(key);
                    String vals = object.optJSONArray("dat").optJSONObject(i).optString("val");
                    kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
                    totalData.add(kv);
                }

                float x = 0;
                for (int j = 0; j < totalData.size(); j++) {
                    x += Float.parseFloat(totalData.get(j).getVal());
                }
                String xx = x + "";
                xx = xx.substring(0, xx.indexOf(".") + 2);
                if (isOk) {
                    initChartData(totalData, false, true);
                } else {
                    collectorDeviceMap();
                }
            } else {
                collectorDeviceMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.dimissDialogSilently(dialog);
        }
    }

    /**
     * Requests the day detail for c's date from 06:00 to 20:00 with precision 5. The hours are
     * written into the pattern, so only the date comes from c. dayDataInput handles the reply.
     */
    private void todayDataDetail() {

        String firstTime = Utils.DateFormat("yyyy-MM-dd 06:00:00", c.getTime());
        String lastTime = Utils.DateFormat("yyyy-MM-dd 20:00:00",c.getTime());

        try {
            firstTime = URLEncoder.encode(firstTime, "UTF-8");
            lastTime = URLEncoder.encode(lastTime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = Misc.printf2Str("&action=inverterEnergyDataDetail&pn=%s&devcode=%s&sn=%s&precision=%s&sdate=%s&edate=%s",
                devicepn, devicecode, devicesn, 5, firstTime, lastTime);
        dayUrl = Utils.fomaturl(context, str);
        Log.e("Data","智能电表今日功率查询************" + dayUrl);

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2, dayUrl, false, "数据加载中...");
    }

    //图标数据
    private PieData getPieData(int[] yy) {
        // Builds one slice per value of yy with blank labels. The first slice is green and the
        // second xiantiao_bg, and the value text is transparent so only the center text shows.
        ArrayList<String> xValues = new ArrayList<>(); // xVals用来表示每个饼块上的内容
        for (int i = 0; i < yy.length; i++) {
            xValues.add("");
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < yy.length; i++) {
            yValues.add(new Entry(yy[i], i));
        }

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // 饼图颜色
        colors.add(getResources().getColor(R.color.green));
        colors.add(getResources().getColor(R.color.xiantiao_bg));

        pieDataSet.setColors(colors);
        // 选中饼块突出的距离
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.TRANSPARENT);
        return pieData;
    }

    //圆环数据
    private void initPieChart1(PieChart pieChart, PieData pieData, String s) {
        // 设置pieChart图表基本属性
        pieChart.setHoleColorTransparent(true);
        // Every call restyles the chart, replaces its data and animates both axes over one second;
        // it runs on each current-power reply.
        pieChart.setHoleRadius(70); // 半径
        pieChart.setTransparentCircleRadius(74f); // 虚线区域
        pieChart.setDrawSliceText(false); // 饼块上不显示内容
        pieChart.setDescription(""); // 右下角内容
        pieChart.setDrawCenterText(true); // 饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(false); // 不显示成百分比
        pieChart.setCenterText(s);
        pieChart.setCenterTextColor(getResources().getColor(R.color.text_color)); // 饼状图中间的字体颜色
        pieChart.setCenterTextSize(10f); // 字体大小
        // 设置数据
        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend(); // 设置比例图
        mLegend.setEnabled(false);

        pieChart.animateXY(1000, 1000); // 设置动画
    }

    /**
     * Shows a dropdown with four actions, and each one dismisses the popup first. Rename opens
     * EditDeviceAliasAct for a result. Delete asks for confirmation before deletdeice. Debug opens
     * DatatiaoshiAct with pn%addr%sn. Control opens DeviceCtrlAct with pn%code%addr%sn.
     */
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.setting_lay, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout xiugailay = (LinearLayout) contentView
                .findViewById(R.id.xiugaimingzi_lay);
        LinearLayout delet_lay = (LinearLayout) contentView
                .findViewById(R.id.delet_lay);
        LinearLayout shujutiaoshi_lay = (LinearLayout) contentView.findViewById(R.id.shujutiaoshi_lay);
        LinearLayout shujukongzhi_lay = (LinearLayout) contentView.findViewById(R.id.shujukongzhi_lay);

        xiugailay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(DianbiaoAct.this, EditDeviceAliasAct.class);
                intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN", devicepn);
                intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
                intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
                intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
                // The result arrives in onActivityResult under REQUEST_CODE_EDIT_ALIAS.
                startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
            }
        });
        delet_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // This local dialog shadows the field, so the progress dialog reference is left
                // alone.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                View layout = View.inflate(context, R.layout.makesure, null);
                Button okbtn = (Button) layout.findViewById(R.id.surebtn);
                Button cancel = (Button) layout.findViewById(R.id.cancelbtn);
                okbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.dimissDialogSilently(dialog);
                        deletdeice();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.dimissDialogSilently(dialog);
                    }
                });
                dialog.setContentView(layout);
                dialog.show();
            }
        });


        shujutiaoshi_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String s2 = devicepn + "%" + deviceaddr + "%"
                        + devicesn;
                Bundle bundle = new Bundle();
                bundle.putString("message", s2);
                Intent intent = new Intent(context,
                        DatatiaoshiAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        //数据控制
        shujukongzhi_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, DeviceCtrlAct.class);
                String params = devicepn + "%"
                        + devicecode + "%"
                        + deviceaddr + "%"
                        + devicesn;
                intent.putExtra("com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS", params);
                startActivity(intent);
            }
        });


        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.set_bg));

        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);
    }

    /**
     * Sends the edited alias URL-encoded, so spaces and non-ASCII characters survive; handler's
     * eddeviceurl branch handles the reply.
     */
    private void EdDevicename() {
        // Utils.dianbiao is indexed with index before anything is sent; an index outside that list
        // throws here, and then no request goes out.
        String pn = Utils.dianbiao.get(index).getPn();
        String code = Utils.dianbiao.get(index).getDeviceCode();
        String sn = Utils.dianbiao.get(index).getSn();
        String name = name_edt.getText().toString();
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = Misc.printf2Str("&action=editDeviceAlias&pn=%s&devcode=%s&sn=%s&alias=%s", devicepn, devicecode, devicesn, name);
        eddeviceurl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, eddeviceurl, false, "数据加载中...");
    }

    /**
     * Sends the delete for this device; handler's deleturl branch only toasts on success.
     */
    private void deletdeice() {
        String str = Misc.printf2Str("&action=collectorDelDevice&pn=%s&devcode=%s&sn=%s", devicepn, devicecode, devicesn);
        deleturl = Utils.fomaturl(context, str);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, deleturl, false, "数据加载中...");
    }

    /**
     * URLs of the last rename and delete requests, compared in handler by hash.
     */
    String eddeviceurl = "";
    String deleturl = "";

    /**
     * Advances the table one day unless timetv already shows today, restarting at page 0. Because
     * c moves too, the chart cursor moves with it.
     */
    private void rightViewClick() {
        String localTime = timetv.getText().toString();
        if (!Utils.isToday(localTime)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            timetv.setText(Utils.DateFormat("yyyy-MM-dd", c.getTime()));
            progress = 0;
            seekbar.setProgress(progress);
            getData();
            dialog = new CustomProgressDialog(DianbiaoAct.this,
                    getResources().getString(R.string.wanming), R.anim.frame);
            dialog.show();
        }
    }

    /**
     * Moves the table back one day with no lower limit, restarting at page 0; c moves back as
     * well.
     */
    private void leftViewClick() {
        c.add(Calendar.DAY_OF_MONTH, -1);
        timetv.setText(Utils.DateFormat("yyyy-MM-dd", c.getTime()));
        progress = 0;
        seekbar.setProgress(progress);
        getData();
        dialog = new CustomProgressDialog(DianbiaoAct.this,
                getResources().getString(R.string.wanming), R.anim.frame);
        dialog.show();
    }

    /**
     * Request code that links the rename screen's result to onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data changes the label; a missing alias clears it.
        if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK && data != null) {
            String newAlias = data.getStringExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS");
            if (newAlias == null) {
                newAlias = "";
            }

            nibainqinametv.setText(newAlias);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any replies still queued to handler, so none of them touches the views after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    //将数据传给自定义表格
    private void initChartData(List<Kv> data, boolean boo1, boolean boo2) {
        // Converts the values with Utils.unitConversionFromList and draws the first converted set
        // with its unit. If conversion yields nothing, the raw list is drawn labelled kWh; boo1
        // and boo2 are passed to PlantBarChartLayout unchanged.
        List<BarChartDataBean> list = Utils.unitConversionFromList(data);
        if(list.size() > 0) {
            BarChartDataBean charDataBean = list.get(0);
            plantBarChart.initView(charDataBean.getList(), boo1, boo2, charDataBean.getShowUnit());
        }else {
            plantBarChart.initView(data, boo1, boo2, "kWh");
        }
    }
}
