/*
 * Shows today's alarm list page by page in a pull-to-refresh list. initData sets the date range
 * from midnight to 23:59:59 of the current day and asks for page 0. The Handler parses each reply:
 * page 0 replaces the list, and later pages add to it. Pull to refresh resets to page 0. Load more
 * moves the shared page counter on and asks for the next ten items only while some remain. The
 * screen finishes itself once it stops.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.OwnerAlarmDetailAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 警告详情的More查看的activity
 */
public class AlarmDetailActivity extends BaseActivity implements
        XListView.IXListViewListener {

    private String action;
    private Context context;
    private XListView lv;
    /**
     * Total alarms reported by the server. Together with page it decides whether load more stays
     * enabled.
     */
    private int allsize;//告警条目总数
    private String sdate;//开始时间
    private String edate;//终止时间
    private List<DeviceWarningBean> alarmDatas = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; the page size is fixed at 10.
     */
    private int page = 0;
    private OwnerAlarmDetailAdapter adapter;
    private View backRl;
    private TextView noAlarmTv;
    private View listContainerView;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Rsp<PlantsWarningRsp> rsp = Misc.json2type(msg.obj.toString(),
                        new TypeToken<Rsp<PlantsWarningRsp>>() {
                        }.getType());
                if (rsp.desc.equals("ERR_NONE")) {
                    allsize = rsp.dat.total;
                    // Load more is only switched on when there is more than one page; with 10 or
                    // fewer items it stays off from initView.
                    if (allsize > 10){
                        lv.setPullLoadEnable(true);
                    }
                    //上下用的Xlist的加载更新方法
                    lv.stopLoadMore();
                    lv.stopRefresh();
                    List<DeviceWarningBean> alarmDatasNew = rsp.dat.warning;
                    // A reply for page 0, whether from first load or refresh, replaces the list
                    // and shows it instead of the empty-list text.
                    if (rsp.dat.page == 0) {
                        alarmDatas.clear();
                        listContainerView.setVisibility(View.VISIBLE);
                        noAlarmTv.setVisibility(View.GONE);
                    }
                    alarmDatas.addAll(alarmDatasNew);
                    Log.e("push", "告警数量" + alarmDatasNew.size());
                    lv.setPullRefreshEnable(true);
                } else{//查询告警失败
                    Log.e("push", "查询告警数量failed：" + rsp.desc);
                    // A failed first page shows the no-alarm text and turns off both pull actions;
                    // a failed later page keeps what is already listed.
                    if (page ==0) {
                        noAlarmTv.setVisibility(View.VISIBLE);
                        listContainerView.setVisibility(View.GONE);
                    }
                    lv.setPullLoadEnable(false);
                    lv.setPullRefreshEnable(false);

                }
                adapter.notifyDataSetChanged();
                // Example: with 25 alarms, page 0 gives 10 < 25 and page 1 gives 20 < 25, so load
                // more stays on. Page 2 gives 30 >= 25, so it is switched off.
                if ((page + 1) * 10 >= allsize) {
                    lv.setPullLoadEnable(false);//告警加载完毕
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        context = this;
        initView();
        initData();
    }

    private void initData() {
        //这里默认查询当天的告警消息
        Date curDate = new Date();
        sdate = Utils.DateFormat("yyyy-MM-dd 00:00:00", curDate);
        edate = Utils.DateFormat("yyyy-MM-dd 23:59:59", curDate);
        Log.e("push", "Start time:" + sdate + "-----End time:" + edate);
        //从网络获取数据
        queryWarningMore(sdate, edate, page);
    }

    private void initView() {
        noAlarmTv = (TextView) findViewById(R.id.alarm_tv);
        listContainerView = findViewById(R.id.rl_alarm_list_container);
        lv = (XListView) findViewById(R.id.lv);
        backRl = findViewById(R.id.rl_back);
        adapter = new OwnerAlarmDetailAdapter(alarmDatas, context);
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(false);
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);

        backRl.setOnClickListener(new backClickListener());
    }

    private class backClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("InlinedApi")
        public void onClick(View v) {
            // Only a stored type of "0" acts. It restarts HomeActivi with CLEAR_TOP when its class
            // name does not resolve, then finishes. For any other type the back button does
            // nothing.
            Class<?> clzss = null;
            String tyle = SharedPreferencesUtils.getData(context, "type");
            if ("0".equals(tyle)) {
                clzss = HomeActivi.class;
                Boolean isActivityExist = isActivityExist("com.calmeto.smartclient", "HomeActivi");
                Log.e("cb", "HomeActivi失败存在：---" + isActivityExist);
                if (!isActivityExist) {
                    Intent intent = new Intent(context, clzss);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                finish();
            }
        }
    }

    /**
     * 依据包名和应用程序断名判断应用程序是否存在
     *
     * @param packageName
     * @param activityName
     * @return
     */
    public boolean isActivityExist(String packageName, String activityName) {
        // Returns false only when no activity resolves for the given package and class name.
        boolean isExist = true;
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        if (intent.resolveActivity(this.getPackageManager()) == null) {
            isExist = false;
        }
        return isExist;
    }

    @Override
    public void onRefresh() {
        // The 200 ms delay runs the reload on the Handler's thread after the list's pull gesture;
        // page is reset before the request so the reply clears the list.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 0;
                queryWarningMore(sdate, edate, page);
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // page is advanced before the check. Example: with 25 alarms, going from page 2 to
                // 3 gives 30, which is not below 25, so no request is sent.
                page += 1;
                if (page * 10 < allsize) {
                    queryWarningMore(sdate, edate, page);
                }
            }
        }, 200);
    }

    private void queryWarningMore(String sdate, String edate, int page) {
        try {
            action = "&action=webQueryPlantsWarning&sdate="
                    + URLEncoder.encode(sdate, "UTF-8") + "&edate="
                    + URLEncoder.encode(edate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The server gets zh_CN for any Chinese locale and en_US for every other language.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "zh_CN", page);
        } else {
            action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "en_US", page);
        }
        String alarmListUrl = Utils.ownervenderfomaturl(context, action);
        Log.e("push", "select alarm list message:" + alarmListUrl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                alarmListUrl, false, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means this screen is never kept in the back stack once the user leaves
        // it.
        finish();
    }
}
