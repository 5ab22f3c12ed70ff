/*
 * Lists the current day's plant warnings in a pull-to-refresh list, ten per page, and each reply
 * arrives as a JSON string in the handler. onRefresh resets the page to 0 and onLoadMore advances
 * it; both call queryWarningMore after a 200 ms delay. The handler merges each reply into
 * alarmDatas, the list the adapter shows, then turns paging on or off from the reported total.
 * When the screen was opened with the isPush extra, leaving it starts HomeMainActivity first.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.OwnerAlarmDetailAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    private Context context;

    private TextView noAlarmTv;
    private View listContainerView;
    private XListView lv;
    private View backRl;
    private OwnerAlarmDetailAdapter adapter;
    private List<DeviceWarningBean> alarmDatas = new ArrayList<>();
    /**
     * Set from the isPush intent extra; when true, backUp opens HomeMainActivity before finishing.
     */
    private boolean isPushFlag = false;

    private int page = 0;//页码
    /**
     * Total taken from the last successful reply; both the handler and onLoadMore compare it
     * against page times 10.
     */
    private int allsize = 0;//总报警数
    private String sdate;
    private String edate;
    private String action;

    /**
     * The string form of msg.obj must be JSON matching Rsp<PlantsWarningRsp>; any parse or null
     * failure falls to the catch, which stops both list spinners and shows a data error toast.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Rsp<PlantsWarningRsp> rsp = (Rsp) Misc.json2type(msg.obj.toString(),
                        new TypeToken<Rsp<PlantsWarningRsp>>() {
                        }.getType());
                if (rsp.desc.equals("ERR_NONE")) {

                    allsize = rsp.dat.total;
                    // More than one page of 10 exists, so pulling up to load more is allowed.
                    if (allsize > 10) {
                        lv.setPullLoadEnable(true);
                    }

                    lv.stopLoadMore();
                    lv.stopRefresh();

                    List<DeviceWarningBean> deviceWarningList = rsp.dat.warning;
                    // A first-page reply replaces the earlier rows, so a refresh does not
                    // duplicate them, and it hides the empty-state text.
                    if (rsp.dat.page == 0) { // 第一页里面，是否有报警
                        alarmDatas.clear();
                        listContainerView.setVisibility(View.VISIBLE);
                        noAlarmTv.setVisibility(View.GONE);
                    }

                    alarmDatas.addAll(deviceWarningList);
                    L.e("push", "告警数量" + deviceWarningList.size());

                    lv.setPullRefreshEnable(true);
                } else {
                    L.e("push", "查询告警数量failed：" + rsp.desc);

                    // Only a failed first page shows the empty text; a failed later page keeps the
                    // rows already loaded.
                    if (page == 0) {
                        noAlarmTv.setVisibility(View.VISIBLE);
                        listContainerView.setVisibility(View.GONE);
                    }

                    lv.setPullLoadEnable(false);
                    lv.setPullRefreshEnable(false);

                }

                adapter.notifyDataSetChanged();

                // Loading more is switched off once the fetched pages cover the total; for
                // example, with a total of 25, page 0 reaches 10 and page 1 reaches 20, while page
                // 2 reaches 30, which is at least 25, so loading stops.
                if ((((page + 1) * 10)) >= allsize) {
                    lv.setPullLoadEnable(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                lv.stopLoadMore();
                lv.stopRefresh();
                Utils.showToast(context, R.string.data_error);
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            isPushFlag = intent.getBooleanExtra("isPush", false);
        }

        initView();
        initData();
    }

    private void initData() {

        // Both bounds come from the same Date, with fixed 00:00:00 and 23:59:59 time parts, so the
        // query spans one calendar day.
        Date currentDate = new Date();
        sdate = Utils.DateFormat("yyyy-MM-dd 00:00:00", currentDate);
        edate = Utils.DateFormat("yyyy-MM-dd 23:59:59", currentDate);

        L.e("push", "Start time:" + sdate + "-----End time:" + edate);

        queryWarningMore(sdate, edate, page);
    }

    private void initView() {
        noAlarmTv = findViewById(R.id.alarm_tv);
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

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 before the request makes the reply clear the list instead of
                // appending to it.
                page = 0;
                queryWarningMore(sdate,edate, page);
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                // A request goes out only while page times 10 is below the total; for example,
                // with a total of 20, page becoming 2 gives 20, so nothing is fetched.
                if ((page * 10) < allsize) {
                    queryWarningMore(sdate,edate, page);
                }
            }
        }, 200);
    }

    private void queryWarningMore(String sdate, String edate, int page) {
        // The query string is rebuilt on each call; the dates are URL-encoded and the page size is
        // fixed at 10 to match the paging arithmetic in the handler.
        action = "&action=webQueryPlantsWarning";
        action = action + "&sdate=" + Utils.getValueUrlEncode(sdate);
        action = action + "&edate=" + Utils.getValueUrlEncode(edate);

        // A Chinese-language locale maps to zh_CN, and every other language maps to en_US.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "zh_CN", page);
        } else {
            action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "en_US", page);
        }
        String realUrl = Utils.ownerVenderFormatUrl(context, action);
        L.e("push", "select alarm list message:" + realUrl);
        // The handler is passed along here so that the reply reaches the parsing callback above.
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, realUrl, false, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop closes this screen whenever it leaves the foreground, so coming back
        // requires opening it again.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // backUp already finishes the activity, and super still receives the key afterwards.
            backUp();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backUp() {
        if (isPushFlag) {
            startActivity(new Intent(AlarmDetailActivity.this, HomeMainActivity.class));
        }
        finish();
    }

    private class backClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            backUp();
        }
    }
}
