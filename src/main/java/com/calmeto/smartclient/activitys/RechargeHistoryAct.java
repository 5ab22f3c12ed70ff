/*
 * Shows a paged history of either load-upgrade orders or GPRS recharge orders; the static flag
 * ConstantData.isLoadUpgradeHistory chooses the adapter, the request action and the response type.
 * Pages of ten are requested through NetWorkUtil, and replies come back through a WeakHandler that
 * forwards them to handleMessage only while the activity is still reachable. Each successful reply
 * appends to the active list, clearing it first for page 0, records the server total, and enables
 * load-more while fewer items than that total are shown. onLoadMore advances the page, and
 * onDestroy resets the static flag.
 */
package com.calmeto.smartclient.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.LoadUpgradeHistoryAdapter;
import com.calmeto.smartclient.adapter.RechargeHistoryAdapter;
import com.calmeto.smartclient.bean.LoadUpgradeHistoryBean;
import com.calmeto.smartclient.bean.RechargeOrderBean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.eneity.LoadUpgradeHistoryRsp;
import com.calmeto.smartclient.eneity.RechargeHistoryRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryAct extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView xlv;
    /**
     * Only one of these two lists is filled in a given instance, the one matching the adapter
     * chosen in initData.
     */
    private List<RechargeOrderBean> orders = new ArrayList<>();
    private List<LoadUpgradeHistoryBean> loadOrders = new ArrayList<>();
    private Handler handler;
    private View backView;
    private BaseAdapter adapter;
    private Dialog loadingDialog;
    private TextView noRecordTv;

    private String queryOrderHistoryUrl = "";//查询历史订单地址

    /**
     * Zero-based page number sent to the server; onLoadMore raises it before each further request.
     */
    private int page = 0;

    /**
     * Total order count reported by the server, compared with the list size to decide whether more
     * pages exist.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        initView();
        initData();
    }

    private void initView() {
        xlv = findViewById(R.id.xlv_recharge_history);
        backView = findViewById(R.id.rl_back);
        noRecordTv = findViewById(R.id.tv_no_record);
        loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
    }

    private void setNoRecordTvEnable(boolean isShow) {
        if (isShow) {
            noRecordTv.setText(R.string.no_data);
            noRecordTv.setTextColor(getResources().getColor(R.color.green));
        } else {
            noRecordTv.setText("");
        }
    }

    private void initData() {
        // The flag must be set before this activity starts, because it fixes the adapter and list
        // for the whole lifetime of the instance.
        adapter = ConstantData.isLoadUpgradeHistory ? new LoadUpgradeHistoryAdapter(this, loadOrders) : new RechargeHistoryAdapter(this, orders);
        xlv.setAdapter(adapter);
        xlv.setXListViewListener(this);
        // Both pull gestures start disabled, and the first reply decides whether load-more is
        // turned on.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);
        setNoRecordTvEnable(false);
        backView.setOnClickListener(this);
        handler = new WeakHandler(this);
        Utils.showDialogSilently(loadingDialog);
        queryOrderHistory(page);
    }

    private void queryOrderHistory(int page) {
        // Example: page 2 of the load-upgrade history gives
        // "&action=queryLoadRechargeQrCodeOrderHistory&page=2&pagesize=10", which
        // ownerVenderFormatUrl turns into the request URL.
        queryOrderHistoryUrl = Utils.ownerVenderFormatUrl(this, ConstantData.isLoadUpgradeHistory ? Misc.printf2Str("&action=queryLoadRechargeQrCodeOrderHistory&page=%s&pagesize=10", page) : Misc.printf2Str("&action=queryGprsRechargeQrCodeOrderHistory&page=%s&pagesize=10", page));
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryOrderHistoryUrl, false, "");
    }

    private void handleMessage(Message msg) {
        // Replies are matched by the hash of the latest URL, so a reply to an earlier page's URL
        // is ignored once a newer request has been stored.
        if (msg.what == queryOrderHistoryUrl.hashCode()) {
            try {

                List<RechargeOrderBean> tempOrders = null;
                List<LoadUpgradeHistoryBean> tempLoadOrders = null;
                if (ConstantData.isLoadUpgradeHistory) {
                    Rsp<LoadUpgradeHistoryRsp> response = Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<LoadUpgradeHistoryRsp>>() {
                    }.getType());
                    setNoRecordTvEnable(false);
                    Utils.dismissDialogSilently(loadingDialog);
                    if ("ERR_NONE".equals(response.desc)) {
                        tempLoadOrders = response.dat.order;
                        total = response.dat.total;
                        // Uses the field this.page, not a parameter, to tell the first page from a
                        // load-more reply.
                        if (this.page == 0) {
                            loadOrders.clear();
                        }
                        loadOrders.addAll(tempLoadOrders);
                    } else {
                        // A failed first page shows the no-data text; on later pages load-more is
                        // turned off here, though the size check below sets it again from total.
                        if (this.page == 0) {
                            loadOrders.clear();
                            setNoRecordTvEnable(true);
                        } else {
                            xlv.setPullLoadEnable(false);
                        }
                    }
                    xlv.stopLoadMore();
                    xlv.stopRefresh();
                    // Example: with a total of 25, pages of 10 and 10 give 20 < 25 and load-more
                    // stays on; a third page of 5 reaches 25 and turns it off.
                    if (loadOrders.size() < total) {
                        xlv.setPullLoadEnable(true);
                    } else {
                        xlv.setPullLoadEnable(false);
                    }
                } else {
                    Rsp<RechargeHistoryRsp> response = Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<RechargeHistoryRsp>>() {
                    }.getType());
                    setNoRecordTvEnable(false);
                    Utils.dismissDialogSilently(loadingDialog);
                    if ("ERR_NONE".equals(response.desc)) {
                        tempOrders = response.dat.order;
                        total = response.dat.total;
                        if (this.page == 0) {
                            orders.clear();
                        }
                        orders.addAll(tempOrders);
                    } else {
                        if (this.page == 0) {
                            orders.clear();
                            setNoRecordTvEnable(true);
                        } else {
                            xlv.setPullLoadEnable(false);
                        }
                    }
                    xlv.stopLoadMore();
                    xlv.stopRefresh();
                    if (orders.size() < total) {
                        xlv.setPullLoadEnable(true);
                    } else {
                        xlv.setPullLoadEnable(false);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A parse failure is only logged; if it happens before the dismiss call, the
                // loading dialog stays visible.
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is never enabled.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        page++;
        queryOrderHistory(page);
    }

    @Override
    protected void onDestroy() {
        // Resets the static flag so the next launch shows recharge history unless a caller sets it
        // again.
        ConstantData.isLoadUpgradeHistory = false;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            // Drops pending and delayed messages so no reply is handled while the activity is
            // finishing.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive, and discards messages
     * once it has been collected.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<RechargeHistoryAct> activity;

        public WeakHandler(RechargeHistoryAct activity) {
            this.activity = new WeakReference<RechargeHistoryAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity.get() == null) {
                return;
            }
            activity.get().handleMessage(msg);
        }
    }
}
