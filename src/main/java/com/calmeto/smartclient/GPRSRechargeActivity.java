/*
 * Lists the user's GPRS collectors ten at a time and lets the user gather collectors that share
 * one load value into a cart. It then fetches the tariff packages for that load and passes the
 * chosen package, with the collectors' pn values, to OrderConfirmActivity. Both server requests go
 * through NetWorkUtil with the shared handler, which routes each reply by comparing msg.what with
 * the hash code of the URL last built for that request. The datas and selectedCollectors lists are
 * shared by reference with the adapters, so each change to them is followed by a notify call.
 * Showing a popup dims the window to alpha 0.7, and each popup's dismiss listener restores 1.0.
 */
package com.calmeto.smartclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.CartCollectorsAdapter;
import com.calmeto.smartclient.adapter.GPRSCollectorsAdapter;
import com.calmeto.smartclient.adapter.TariffPackageAdapter;
import com.calmeto.smartclient.bean.GPRSCollectorBean;
import com.calmeto.smartclient.bean.GPRSTariffPackageBean;
import com.calmeto.smartclient.eneity.GPRSCollectorRsp;
import com.calmeto.smartclient.eneity.GPRSTariffPackageRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.GPRSCollectorsPopupWindow;
import com.calmeto.smartclient.ui.TariffPackagePopupWindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the back, history, recharge and cart views, and as the
 * XListView listener, where only load-more does any work.
 */
public class GPRSRechargeActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    private final static String TAG = "GPRSRechargeActivity";
    private static final String ACTION_GPRS_LIST = "queryGprsCollector";
    private static final String ACTION_GPRS_STATUS = "queryGprsCollectorStatus";
    /**
     * Action name that queryAllGPRSCollectors sends with every list request.
     */
    private static final String ACTION_WEB_GPRS_LIST = "webQueryGprsCollector";

    private XListView gprsCollectorsLv;
    private GPRSCollectorsAdapter adapter;
    private CartCollectorsAdapter cartAdapter;
    /**
     * Backing list of GPRSCollectorsAdapter. It is cleared only when a page-0 reply succeeds;
     * later pages are appended to it.
     */
    private List<GPRSCollectorBean> datas = new ArrayList<>();
    /**
     * Cart contents, shared with both adapters. Every entry has the same load as the first entry,
     * and that load is sent as ctype in the tariff query.
     */
    private List<GPRSCollectorBean> selectedCollectors = new ArrayList<>();
    /**
     * Zero-based page number sent with the list query. It starts at 0, and only onLoadMore
     * increments it.
     */
    private int pageIndex;
    /**
     * Total collector count reported by the server, which hasMore compares against pages of ten.
     */
    private int totalSize;
    private GPRSCollectorBean selectedCollector;
    /**
     * Last URL built for each request. The handler matches replies by these strings' hash codes,
     * so each field must be assigned before its request starts.
     */
    private String queryAllGPRSCollectorsUrl = "";
    private String queryGPRSPackageUrl = "";

    private Dialog loadingDialog;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // A message is handled only when its what equals the hash of a URL currently
                // stored. Any exception while parsing is logged instead of being thrown on the
                // main thread.
                if (msg.what == queryAllGPRSCollectorsUrl.hashCode()) {
                    handleGPRSList(msg);
                } else if (msg.what == queryGPRSPackageUrl.hashCode()) {
                    handleGPRSPackage(msg);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    };
    private View backRl;
    private View rechargeHistoryView;
    private View rechargeTv;
    private TariffPackagePopupWindow tariffWindow;
    private GPRSCollectorsPopupWindow cartListWindow;
    private GPRSTariffPackageBean selectedPackage;
    /**
     * Filled by handleGPRSPackage. Both recharge paths clear it before a new tariff request so
     * that packages from earlier queries do not accumulate.
     */
    private List<GPRSTariffPackageBean> tariffPackage = new ArrayList<>();
    private ImageView cartIv;
    private TariffPackageAdapter tariffAdapter;
    private TextView selectedCollCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gprs_recharge);

        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
        gprsCollectorsLv = (XListView) findViewById(R.id.xlv_gprs_collectors);
        backRl = findViewById(R.id.rl_back);
        rechargeHistoryView = findViewById(R.id.rl_recharge_records);
        rechargeTv = findViewById(R.id.tv_recharge);
        cartIv = (ImageView) findViewById(R.id.iv_cart);
        selectedCollCountTv = (TextView) findViewById(R.id.tv_collector_count);
        tariffWindow = new TariffPackagePopupWindow(this);
        // Undoes the 0.7 dimming applied when the tariff window is shown.
        tariffWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
        initCollectorListWindow();
    }

    private void initCollectorListWindow() {
        cartListWindow = new GPRSCollectorsPopupWindow(this);
        cartAdapter = new CartCollectorsAdapter(this,
            selectedCollectors,
            new CartCollectorsAdapter.OnDeleteBtnClickListener() {
                @Override
                public void onDeleteBtnClick(int position, View view) {
                    selectedCollectors.remove(position);
                    notifyCartCollectorChanged();
                }
            });
        cartListWindow.setOnRechargeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first collector's load as ctype, which is valid because the list-side
                // click handler only admits collectors whose load matches the first.
                tariffPackage.clear();
                Utils.showDialogSilently(loadingDialog);
                queryGprsRechargeTariffPackage(selectedCollectors.get(0).load);
            }
        });
        cartListWindow.setOnDeleAllBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedCollectors.clear();
                notifyCartCollectorChanged();
            }
        });
        cartListWindow.setOnCartViewClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cartListWindow.dismiss();
            }
        });
        cartListWindow.setAdapter(cartAdapter);
        cartListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * Keeps the count labels, the cart icons and the enabled state of both recharge buttons in
     * step with selectedCollectors. It calls adapter, so it must not run before initData creates
     * that adapter.
     */
    private void notifyCartCollectorChanged() {
        cartListWindow.setCollectorCount("" + selectedCollectors.size());
        selectedCollCountTv.setText("" + selectedCollectors.size());
        // An empty cart disables both recharge buttons, because their handlers call
        // selectedCollectors.get(0). It also closes the cart window.
        if (selectedCollectors.size() == 0) {
            rechargeTv.setEnabled(false);
            cartListWindow.setRechargeBtnEnabled(false);
            cartListWindow.dismiss();
            cartListWindow.setCartBg(R.drawable.purchase_cart_no_goods);
            cartIv.setBackgroundResource(R.drawable.purchase_cart_no_goods);
            cartIv.setEnabled(false);
        } else {
            rechargeTv.setEnabled(true);
            cartListWindow.setRechargeBtnEnabled(true);
            cartListWindow.setCartBg(R.drawable.purchase_cart_goods);
            cartIv.setBackgroundResource(R.drawable.purchase_cart_goods);
            cartIv.setEnabled(true);
        }
        cartAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        backRl.setOnClickListener(this);
        rechargeHistoryView.setOnClickListener(this);
        rechargeTv.setOnClickListener(this);
        cartIv.setOnClickListener(this);
        // Pull-to-refresh stays off. Load-more starts off and is switched on by handleGPRSList
        // only when hasMore reports another page.
        gprsCollectorsLv.setPullRefreshEnable(false);
        gprsCollectorsLv.setPullLoadEnable(false);
        gprsCollectorsLv.setXListViewListener(this);
        adapter = new GPRSCollectorsAdapter(this, datas, selectedCollectors, new GPRSCollectorsAdapter.OnRechargeBtnClickListener() {
            @Override
            public void onRechargeBtnClick(int position, View view) {
                // The first collector added sets the cart's load. For example, with a first entry
                // of load 2, a collector of load 3 only triggers the mismatch toast, while one of
                // load 2 is appended.
                selectedCollector = datas.get(position);
                if (selectedCollectors.size() == 0) {
                    selectedCollectors.add(selectedCollector);
                    notifyCartCollectorChanged();
                } else {
                    int load = selectedCollectors.get(0).load;
                    if (load != selectedCollector.load) {
                        Utils.showToast(GPRSRechargeActivity.this, R.string.recharge_load_diff_tip);
                    } else {
                        selectedCollectors.add(selectedCollector);
                        notifyCartCollectorChanged();
                    }
                }
            }
        });
        tariffAdapter = new TariffPackageAdapter(this, tariffPackage);
        gprsCollectorsLv.setAdapter(adapter);
        tariffWindow.setAdapter(tariffAdapter);
        tariffWindow.setItemOnClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped package and lets the adapter mark it, replacing the default
                // first-item choice made in handleGPRSPackage.
                selectedPackage = tariffPackage.get(position);
                tariffAdapter.clickItem(position);
            }
        });
        tariffWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderConfirmActivity();
            }
        });
        // Loads page 0 as soon as the screen is set up. Its reply also resets the cart.
        Utils.showDialogSilently(loadingDialog);
        queryAllGPRSCollectors();
    }

    private void startOrderConfirmActivity() {
        // Sends selectedPackage and only the pn of each cart entry. The cart is cleared
        // afterwards, so returning to this screen shows an empty cart.
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("com.calmeto.smartclient.OrderConfirmActivity.EXTRA_GPRS_PACKAGE", selectedPackage);
        ArrayList<String> collectorSns = new ArrayList<>();
        for (GPRSCollectorBean collector : selectedCollectors) {
            String sn = collector.pn;
            collectorSns.add(sn);
        }
        intent.putStringArrayListExtra("com.calmeto.smartclient.OrderConfirmActivity.EXTRA_GPRS_COLLECTOR_LIST", collectorSns);
        startActivity(intent);
        tariffWindow.dismiss();
        selectedCollectors.clear();
        notifyCartCollectorChanged();
    }

    /**
     * 请求所有poeckeLooger/GPRSCollector
     */
    private void queryAllGPRSCollectors() {
        // The pagesize of 10 must stay equal to the 10 used in hasMore, or load-more will stop
        // early or request pages that do not exist.
        String paramString = Misc.printf2Str("&action=%s&page=%s&pagesize=10", ACTION_WEB_GPRS_LIST, pageIndex);
        queryAllGPRSCollectorsUrl = Utils.ownervenderfomaturl(this, paramString);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryAllGPRSCollectorsUrl, false,
            "");
    }

    private void queryGprsRechargeTariffPackage(int ctype) {
        // The ctype value is the shared load of the cart's collectors.
        String paramString = Misc.printf2Str("&action=queryGprsRechargeTariffPackage&ctype=%s", ctype);
        queryGPRSPackageUrl = Utils.ownervenderfomaturl(this, paramString);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryGPRSPackageUrl, false, "");
    }


    private void handleGPRSPackage(Message msg) {
        // Handles the tariff reply. It dismisses the loading dialog, then appends the packages,
        // swaps the cart window for the dimmed tariff window and preselects the first package.
        Utils.dimissDialogSilently(loadingDialog);
        String srcJson = msg.obj.toString();
        Rsp<GPRSTariffPackageRsp> rsp = Misc.json2type(srcJson, new TypeToken<Rsp<GPRSTariffPackageRsp>>() {
        }.getType());
        if (rsp.desc.equals("ERR_NONE")) {
            GPRSTariffPackageRsp dat = rsp.dat;
            List<GPRSTariffPackageBean> tariffPkgs = dat.tariffPackage;
            // If the reply lists no packages, the dialog closes but no window appears, and the
            // cart window stays open.
            if (tariffPkgs != null) {
                tariffPackage.addAll(tariffPkgs);
                cartListWindow.dismiss();
                WindowManager.LayoutParams layoutParams = GPRSRechargeActivity.this.getWindow().getAttributes();
                layoutParams.alpha = 0.7f;
                GPRSRechargeActivity.this.getWindow().setAttributes(layoutParams);
                tariffWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Reset first so that an empty package list leaves no package chosen from an
                // earlier query.
                selectedPackage = null;
                if (tariffPackage.size() > 0) {
                    selectedPackage = tariffPackage.get(0);
                    tariffAdapter.clickItem(0);
                }
                tariffAdapter.notifyDataSetChanged();
            }
        } else {
            Utils.showToast(this, R.string.gprs_package_handle_fail);
        }
    }


    private void handleGPRSList(Message msg) {
        // stopLoadMore is called on every reply, including failures, so the list footer never
        // stays in its loading state.
        Utils.dimissDialogSilently(loadingDialog);
        gprsCollectorsLv.stopLoadMore();
        String srcJson = msg.obj.toString();
        Rsp<GPRSCollectorRsp> rsp = Misc.json2type(srcJson, new TypeToken<Rsp<GPRSCollectorRsp>>() {
        }.getType());
        if (rsp.desc.equals("ERR_NONE")) {
            GPRSCollectorRsp dat = rsp.dat;
            totalSize = dat.total;
            List<GPRSCollectorBean> collectors = dat.collector;
            // A page-0 reply replaces the whole list and empties the cart. This prevents cart
            // entries from pointing to collectors that are no longer shown.
            if (pageIndex == 0) {
                datas.clear();
                selectedCollectors.clear();
                notifyCartCollectorChanged();
            }
            if (collectors != null) {
                datas.addAll(collectors);
                // Load-more is enabled again only while more pages remain after the one just
                // appended.
                if (hasMore(pageIndex, totalSize)) {
                    gprsCollectorsLv.setPullLoadEnable(true);
                } else {
                    gprsCollectorsLv.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Failures on later pages are ignored silently. Only a failed first page shows the
            // no-datalogger toast.
            if (pageIndex == 0) {
                Utils.showToast(this, R.string.no_gprs_datalogger);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so that the handlers do not touch dialogs or views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // 刷新留空
    }

    /**
     * Uses pages of ten. With totalSize 25, pages 0 and 1 return true (25 > 10, 25 > 20) and page
     * 2 returns false (25 > 30 fails), giving three pages.
     */
    private boolean hasMore(int pageIndex, int totalSize) {
        return totalSize > (pageIndex + 1) * 10;
    }

    @Override
    public void onLoadMore() {
        // Checks again before incrementing so that pageIndex never passes the last page. If no
        // page remains, load-more is switched off.
        if (hasMore(pageIndex, totalSize)) {
            pageIndex++;
            queryAllGPRSCollectors();
        } else {
            gprsCollectorsLv.setPullLoadEnable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backRl) {
            finish();
        } else if (v == rechargeHistoryView) {
            startRechargeHistoryAct();
        } else if (v == rechargeTv) {
            tariffPackage.clear();
            Utils.showDialogSilently(loadingDialog);
            // Reached only while rechargeTv is enabled, which notifyCartCollectorChanged allows
            // only for a non-empty cart.
            queryGprsRechargeTariffPackage(selectedCollectors.get(0).load);
        } else if (v == cartIv) {
            showCartPopWindow();
        }
    }

    private void showCartPopWindow() {
        // Dims the screen behind the cart window. The cart window's dismiss listener restores the
        // alpha.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        cartListWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void startRechargeHistoryAct() {
        Intent intent = new Intent(this, RechargeHistoryAct.class);
        startActivity(intent);
    }
}
