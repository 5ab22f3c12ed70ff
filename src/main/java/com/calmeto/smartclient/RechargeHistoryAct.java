/*
 * Lists the user's recharge order history page by page in an XListView. onCreate binds views,
 * wires the adapter to the shared orders list, shows a loading dialog and requests page 0; each
 * further page is requested when the list reports load-more. Replies come back through a static
 * WeakHandler that forwards them to the activity only while it is still reachable. There they are
 * merged into the list, the empty-state text is updated and load-more is switched on or off.
 */
package com.calmeto.smartclient;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.RechargeHistoryAdapter;
import com.calmeto.smartclient.bean.RechargeOrderBean;
import com.calmeto.smartclient.eneity.RechargeHistoryRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页面
 */
public class RechargeHistoryAct extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView xlv;
    private View backView;
    private TextView noRecordTv;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<RechargeOrderBean> orders = new ArrayList<RechargeOrderBean>();
    private BaseAdapter adapter;
    /**
     * URL of the most recent request; replies are recognised by its hash, so only the latest
     * request's reply is processed.
     */
    private String queryOrderHistoryUrl = "";
    /**
     * Zero-based page index sent to the server with a page size of 10.
     */
    private int page = 0;
    /**
     * Total order count from the server, compared with orders.size() to decide whether load-more
     * stays enabled.
     */
    private int total;
    private Handler handler;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);

        initView();
        initData();
        queryOrderHistory(page);
    }

    private void initView() {
        xlv = (XListView) findViewById(R.id.xlv_recharge_history);
        backView = findViewById(R.id.rl_back);
        noRecordTv = (TextView) findViewById(R.id.tv_no_record);
        loadingDialog = new CustomProgressDialog(this,
                getResources().getString(R.string.wanming), R.anim.frame);
    }

    private void setNoRecordTvEnable(boolean enable) {
        if (enable) {
            noRecordTv.setText(R.string.no_data);
            noRecordTv.setTextColor(getResources().getColor(R.color.green));
        } else {
            noRecordTv.setText("");
        }
    }

    private void initData() {
        adapter = new RechargeHistoryAdapter(this, orders);
        xlv.setAdapter(adapter);
        xlv.setXListViewListener(this);
        // Pull-to-refresh stays off and onRefresh does nothing; load-more is off until a reply
        // shows more orders exist.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);

        setNoRecordTvEnable(false);
        backView.setOnClickListener(this);
        handler = new WeakHandler(this);
        // Dismissed in handleMessage once a matching reply has been parsed.
        Utils.showDialogSilently(loadingDialog);
    }

    private void queryOrderHistory(int page) {
        // Example: page 2 yields &action=queryGprsRechargeQrCodeOrderHistory&page=2&pagesize=10
        // before Utils.ownervenderfomaturl turns it into the full URL.
        String action = Misc.printf2Str("&action=queryGprsRechargeQrCodeOrderHistory&page=%s&pagesize=10", page);
        queryOrderHistoryUrl = Utils.ownervenderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryOrderHistoryUrl, false, "");
    }

    /**
     * Static and holding only a WeakReference so a pending reply does not keep a finished activity
     * alive; messages arriving after it is collected are dropped.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<RechargeHistoryAct> activity;

        public WeakHandler(RechargeHistoryAct activity) {
            this.activity = new WeakReference<RechargeHistoryAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity.get() != null) {
                activity.get().handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        if (msg.what == queryOrderHistoryUrl.hashCode()) {
            try {
                // The unchecked cast relies on Misc.json2type returning the requested TypeToken
                // type; any parse or null failure falls into the catch and leaves the list and
                // dialog unchanged.
                Rsp<RechargeHistoryRsp> rsp = (Rsp<RechargeHistoryRsp>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<RechargeHistoryRsp>>() {
                }.getType());
                setNoRecordTvEnable(false);
                Utils.dimissDialogSilently(loadingDialog);
                if ("ERR_NONE".equals(rsp.desc)) {
                    List<RechargeOrderBean> order = rsp.dat.order;
                    total = rsp.dat.total;
                    // Page 0 replaces the list; later pages append to it.
                    if (page == 0) {
                        orders.clear();
                    }
                    orders.addAll(order);
                } else {
                    // An error on the first page shows the empty-state text; on a later page it
                    // turns off load-more.
                    if (page == 0) {
                        orders.clear();
                        setNoRecordTvEnable(true);
                    } else {
                        xlv.setPullLoadEnable(false);
                    }
                }
                xlv.stopLoadMore();
                xlv.stopRefresh();
                // Example: with total 23, list sizes 10 and 20 keep load-more on, and 23 turns it
                // off.
                if (orders.size() < total) {
                    xlv.setPullLoadEnable(true);
                } else {
                    xlv.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            // Drops any queued replies so none are delivered while the activity is finishing.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, so each load-more asks for the next page of 10.
        page++;
        queryOrderHistory(page);
    }
}
