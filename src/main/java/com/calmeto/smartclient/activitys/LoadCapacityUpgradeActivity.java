/*
 * Lists collectors whose load capacity can be upgraded, filtered by a load value and, in a Chinese
 * locale only, by collector type, and lets the user price and order an upgrade for one of them.
 * Start-up first requests the load options; their response runs setSelectView, which sends the
 * first paged collector query. A row's button sends a price request, and its response opens a
 * bottom popup whose plus and minus buttons send new price requests, before the order screen is
 * started. All responses reach one Handler, which tells request kinds apart by comparing msg.what
 * with the hashCode of the URL last built for each kind.
 */
package com.calmeto.smartclient.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.CartCollectorsAdapter;
import com.calmeto.smartclient.adapter.LoadUpgradeAdapter;
import com.calmeto.smartclient.bean.CollectorLoadBean;
import com.calmeto.smartclient.bean.LoadTariffPackageBean;
import com.calmeto.smartclient.bean.LoadUpgradeBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.LoadUpgradeRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.GPRSCollectorsPopupWindow;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadCapacityUpgradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When the selected collector type's desc equals this value, the collector query sends type=1;
     * any other desc sends type=0.
     */
    private static final String COLLECTOR_TYPE_STATE_GRID = "STATE_GRID";

    private static final String COLLECTOR_TYPE_NO_STATE_GRID = "GPRS";

    private LinearLayout main;
    private RelativeLayout rlBack;
    private ImageView back;
    private TextView tvTitle;
    private RelativeLayout rlRechargeRecords;
    private LinearLayout sortLayout;
    private TextView loadCountTv, collectorTypeTv, chuli, tvRecords, tvCollectorCount;
    private ImageView loadCountIv, collectorTypeIv, ivCart;
    private LinearLayout collectorTypeLayout;
    private RelativeLayout rlBottom;
    private TextView tvRecharge;
    private XListView xlvGprsCollectors;
    private Dialog loadingDialog;
    /**
     * loadIndex points into loadCountList and devTypeIndex into collectorTypeList; devTypeIndex is
     * also passed as gridFlag to the price request.
     */
    private int loadIndex = 0, devTypeIndex = 0;
    private SpinnerPopwindow spinnerPopwindow;
    private View view1;
    private List<Popbean> collectorTypeList = new ArrayList<>();
    /**
     * One flag shared by both arrow icons; it flips when a dropdown opens and flips again when it
     * is dismissed, so each arrow turns down and then back.
     */
    private boolean isChange = false;
    private CartCollectorsAdapter cartAdapter;
    private GPRSCollectorsPopupWindow cartListWindow;
    /**
     * True while the dropdown shows load options, false while it shows collector types; it picks
     * the list, the arrow and the label that the item click updates.
     */
    private boolean roteType = true;
    private List<Popbean> loadCountList = new ArrayList<>();
    /**
     * Each of these URL fields holds the last URL built for its request kind, and the handler
     * matches msg.what against its hashCode, so it is assigned before the request is sent.
     */
    private String webQueryLoadCollectorType = "";
    private String webQueryLoadCollector = "";
    /**
     * True for a non-Chinese locale; it hides the type filter and leaves the type parameter out of
     * collector queries.
     */
    private boolean isHiddenGroup = false;
    private List<LoadUpgradeBean> selectedCollectors = new ArrayList<>();
    private LoadUpgradeAdapter adapter;
    private List<LoadUpgradeBean> datas =  new ArrayList<>();
    /**
     * pageIndex is the zero-based page sent to the server; totalSize is the total collector count
     * the server last reported.
     */
    private int pageIndex;
    private int totalSize;
    private View inflate;
    private ImageView ivMinus, ivAdd;
    private TextView tvCurrentTapeLoad, tvAddTapeLoad, tvConfigCost, tvOperatorTrafficFee, tvTotalDot;

    private Button btnRecharge;
    private LoadUpgradeBean selectedCollector;
    private LoadTariffPackageBean bean;
    private PopupWindow popupWindow;
    private String calculateLoadTariffPackagePrice = "";
    /**
     * Load amount to add in the price popup; each row click resets it to 1, and the popup keeps it
     * between 1 and maxLoad minus the current load.
     */
    private int addLoad = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacity_upgrade);
        initView();
    }

    private void initView() {
        main = (LinearLayout) findViewById(R.id.main);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        back = (ImageView) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlRechargeRecords = (RelativeLayout) findViewById(R.id.rl_recharge_records);
        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        loadCountTv = (TextView) findViewById(R.id.load_count_tv);
        loadCountIv = (ImageView) findViewById(R.id.load_count_iv);
        view1 = findViewById(R.id.view1);
        collectorTypeLayout = (LinearLayout) findViewById(R.id.collector_type_layout);
        collectorTypeTv = (TextView) findViewById(R.id.collector_type_tv);
        collectorTypeIv = (ImageView) findViewById(R.id.collector_type_iv);
        chuli = (TextView) findViewById(R.id.chuli);
        tvRecords = (TextView) findViewById(R.id.tv_records);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvCollectorCount = (TextView) findViewById(R.id.tv_collector_count);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        xlvGprsCollectors = (XListView) findViewById(R.id.xlv_gprs_collectors);
        ivCart = (ImageView) findViewById(R.id.iv_cart);
        loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);

        initData();
        initStatus();

    }

    private void initData() {
        tvTitle.setText(getString(R.string.me_load_capacity_upgrade));
        tvRecords.setText(getString(R.string.change_record));
        rlBottom.setVisibility(View.GONE);
        ivCart.setVisibility(View.GONE);
        // Utils.isZh decides the locale check; the type filter and its divider are hidden outside
        // Chinese.
        isHiddenGroup = !Utils.isZh(context);
        if (isHiddenGroup) {
            collectorTypeLayout.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        xlvGprsCollectors.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        xlvGprsCollectors.setPullRefreshEnable(true);
        // Loading more stays off until handleGPRSList sees that the server has more pages.
        xlvGprsCollectors.setPullLoadEnable(false);

        adapter = new LoadUpgradeAdapter(this, datas, selectedCollectors, new LoadUpgradeAdapter.OnRechargeBtnClickListener() {
            @Override
            public void onRechargeBtnClick(int position, View view) {
                // The row is kept in selectedCollector because the popup and the order screen read
                // its pn, load and maxLoad later.
                selectedCollector = datas.get(position);
                addLoad = 1;
                // Only a collector with status 0 and room left under maxLoad can be priced; the
                // price response arrives through the handler and opens the bottom popup.
                if (selectedCollector.status == 0 && selectedCollector.load < selectedCollector.maxLoad) {
                    calculateLoadTariffPackagePrice(devTypeIndex, addLoad, selectedCollector.pn);
                } else{
                    Utils.showToast(context, R.string.the_upgrade_is_not_supported);
                }
            }

        });
        xlvGprsCollectors.setAdapter(adapter);
        webQueryLoadCollectorType();
        initListener();
    }

    /**
     * Builds the type options by index from two string arrays: entry i pairs devTypeDesc[i] with
     * stringArrayDevType[i]. The loop runs over devTypeDesc, so recharge_dev_type needs at least
     * as many items. The first option is selected and shown.
     */
    private void initStatus() {
        String[] stringArrayDevType = context.getResources().getStringArray(R.array.recharge_dev_type);
        String[] devTypeDesc = context.getResources().getStringArray(R.array.recharge_dev_type_desc);
        for (int i = 0; i < devTypeDesc.length; i++) {
            collectorTypeList.add(new Popbean(devTypeDesc[i], stringArrayDevType[i]));
        }
        devTypeIndex = 0;
        collectorTypeTv.setText(collectorTypeList.get(devTypeIndex).getName());
    }

    private void initListener() {
        back.setOnClickListener(this);
        loadCountIv.setOnClickListener(this);
        loadCountTv.setOnClickListener(this);
        collectorTypeTv.setOnClickListener(this);
        collectorTypeIv.setOnClickListener(this);
        rlRechargeRecords.setOnClickListener(this);
        xlvGprsCollectors.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 0, which makes handleGPRSList clear the list and not
                // append to it.
                pageIndex = 0;
                totalSize = 0;
                xlvGprsCollectors.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                webQueryLoadCollector();
            }

            @Override
            public void onLoadMore() {
                // hasMore uses the last reported total; with no further page, loading more is
                // turned off instead of requesting.
                if (hasMore(pageIndex, totalSize)) {
                    pageIndex++;
                    webQueryLoadCollector();
                } else {
                    xlvGprsCollectors.setPullLoadEnable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.load_count_tv || v.getId() == R.id.load_count_iv) {
            roteType = true;
            // The load options come from the server; if they were never received, the options are
            // requested again instead of opening an empty dropdown.
            if (loadCountList.size() > 0) {
                setAnimationRote();
                showPopupwindow();
            } else {
                CustomToast.shortToast(context, R.string.query_collector_load_type_list_failed_reload);
                webQueryLoadCollectorType();
            }
        } else if (v.getId() == R.id.collector_type_tv || v.getId() == R.id.collector_type_iv) {
            // Collector types are filled locally in initStatus, so this dropdown opens without a
            // check.
            roteType = false;
            setAnimationRote();
            showPopupwindow();
        } else if (v.getId() == R.id.rl_recharge_records) {
            startRechargeHistoryAct();
        }
    }


    /**
     * Rotates the arrow for the active dropdown to 180 degrees or back to 0 over 500 ms, by
     * toggling isChange. It runs once when a dropdown opens and once from the dismiss listener.
     */
    private void setAnimationRote() {
        View targetView = null;
        try {
            if (roteType) {
                targetView = loadCountIv;
            } else {
                targetView = collectorTypeIv;
            }
            if (isChange) {
                isChange = false;
                targetView.animate().setDuration(500).rotation(0).start();
            } else {
                isChange = true;
                targetView.animate().setDuration(500).rotation(180).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the active option list into one SpinnerPopwindow, which is created on first use and
     * only gets new data after that. It is sized to match the parent's width, with a height worked
     * out from sortLayout, and drops down below sortLayout. The dismiss listener is set again on
     * each call and turns the arrow back.
     */
    private void showPopupwindow() {
        List<Popbean> popImplData = new ArrayList<>();
        if (roteType) {
            popImplData.addAll(loadCountList);
        } else {
            popImplData.addAll(collectorTypeList);
        }
        if (spinnerPopwindow == null) {
            spinnerPopwindow = new SpinnerPopwindow(context, popImplData, itemClickListener);
        } else {
            spinnerPopwindow.setData(popImplData);
        }
        spinnerPopwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        spinnerPopwindow.setHeight(ScreenUtils.getPopHeight(context, sortLayout));
        spinnerPopwindow.showAsDropDown(sortLayout);
        spinnerPopwindow.setOnDismissListener(() -> {
            setAnimationRote();
            spinnerPopwindow.dismiss();
        });
    }

    /**
     * Requests the load values the user can filter by; the first branch of the handler handles the
     * reply.
     */
    private void webQueryLoadCollectorType() {
        String param = Misc.printf2Str("&action=webQueryGprsCollectorLoad");
        webQueryLoadCollectorType = Utils.ownerVenderFormatUrl(this, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, webQueryLoadCollectorType, false, "");
    }

    private void webQueryLoadCollector() {
        // Pages hold 10 items, the same size hasMore assumes.
        String param = Misc.printf2Str("&action=webQueryLoadCollector&page=%s&pagesize=10", pageIndex);
        // The load filter sends the name of the selected load option, once options exist.
        if (loadCountList != null && loadCountList.size() > 0) {
            param += Misc.printf2Str("&load=%s", loadCountList.get(loadIndex).getName());
        }
        if (collectorTypeList != null && collectorTypeList.size() > 0) {
            if (!isHiddenGroup) {
                String devTypeDesc = null;
                try {
                   devTypeDesc = collectorTypeList.get(devTypeIndex).getDesc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A desc of "STATE_GRID" sends type=1; any other non-empty desc sends type=0; an
                // empty desc or a failed lookup also sends type=0.
                if (!TextUtils.isEmpty(devTypeDesc)) {
                    int type;
                    if (COLLECTOR_TYPE_STATE_GRID.equals(devTypeDesc)) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                    param += Misc.printf2Str("&type=%s", type);
                } else {
                    param += Misc.printf2Str("&type=%s", 0);
                }

            }
        }
        webQueryLoadCollector = Utils.ownerVenderFormatUrl(this, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, webQueryLoadCollector, false, "");
    }

    /**
     * Prices adding addLoad units to collector pn. gridFlag carries the list position
     * devTypeIndex, not the 0/1 type used by the list query; for example, position 1 with addLoad
     * 3 sends gridFlag=1&addLoad=3.
     */
    private void calculateLoadTariffPackagePrice(int gridFlag, int addLoad , String pn) {
        String param = Misc.printf2Str("&action=calculateLoadTariffPackagePrice&gridFlag=%s&addLoad=%s&pn=%s", gridFlag, addLoad , pn);
        calculateLoadTariffPackagePrice = Utils.ownerVenderFormatUrl(this, param);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, calculateLoadTariffPackagePrice, false, "");
    }

    /**
     * Sends each response to its handler by request kind; any exception while parsing or updating
     * views is caught and logged.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == webQueryLoadCollectorType.hashCode()) {
                    String jsonForm = msg.obj.toString();
                    CollectorLoadBean collectorTestBean = null;
                    // An empty body leaves the bean null, so the options stay as they are but
                    // setSelectView still runs.
                    if (!jsonForm.isEmpty()) {
                        Gson gson = new Gson();
                        collectorTestBean = gson.fromJson(jsonForm, CollectorLoadBean.class);
                    }

                    if (collectorTestBean != null) {
                        if (collectorTestBean.err == 0) {
                            List<Integer> dat = collectorTestBean.dat;
                            // Server values are appended without clearing; a new request is only
                            // sent from the click handler when the list is empty.
                            if (dat != null) {
                                for (Integer loadCount : dat) {
                                    loadCountList.add(new Popbean(loadCount));
                                }
                            } else {
                                // With err 0 but no data, a single option of load 1 is used so the
                                // load filter and label still have a value.
                                if (loadCountList == null) {
                                    loadCountList = new ArrayList<>();
                                }
                                if (loadCountList.size() <= 0) {
                                    loadCountList.add(new Popbean(1));
                                }
                            }
                        }
                    }
                    // Runs even after an error, so the collector query still goes out, without a
                    // load parameter if no options exist.
                    setSelectView();
                } else if (msg.what == webQueryLoadCollector.hashCode()) {
                    handleGPRSList(msg);
                } else if (msg.what == calculateLoadTariffPackagePrice.hashCode()) {
                    showBottomPopupWindow(msg.obj.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Picking the option already selected closes the dropdown and does nothing more. Any other
     * pick stores the new index, updates the label and queries from page 0 again.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            spinnerPopwindow.dismiss();
            boolean isRepeat = false;
            String desc = null;

            TextView targetTv;
            List<Popbean> targetList;
            if (roteType) {
                if (loadIndex == position) {
                    isRepeat = true;
                } else {
                    loadIndex = position;
                }
                targetList = loadCountList;
                targetTv = loadCountTv;
            } else {
                if (devTypeIndex == position) {
                    isRepeat = true;
                } else {
                    devTypeIndex = position;
                }
                targetList = collectorTypeList;
                targetTv = collectorTypeTv;
            }
            if (isRepeat) {
                return;
            }
            try {
                if (targetList != null && position <= targetList.size()) {
                    desc = targetList.get(position).getName();
                    // The load label is the load_count string plus the value, with a space between
                    // them only in Chinese, e.g. prefix followed by " 5". A type label shows just
                    // the name.
                    targetTv.setText(roteType ? context.getResources().getString(R.string.recharge_load_count) + (Utils.isZh(context) ? " " : "") + desc : desc);
                }
                // A new filter starts paging over, so the next response replaces the list.
                pageIndex = 0;
                totalSize = 0;
                webQueryLoadCollector();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Ends the list's refresh and load indicators, then parses the reply as Rsp of LoadUpgradeRsp.
     * On "ERR_NONE", page 0 clears the rows and selections before adding, and later pages append.
     * Any other desc clears everything, with a toast only for the first page.
     */
    private void handleGPRSList(Message msg) {
        Utils.dismissDialogSilently(loadingDialog);
        xlvGprsCollectors.stopLoadMore();
        xlvGprsCollectors.stopRefresh();
        Rsp<LoadUpgradeRsp> serverResponse = (Rsp<LoadUpgradeRsp>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<LoadUpgradeRsp>>() {
        }.getType());
        if (serverResponse.desc.equals("ERR_NONE")) {
            LoadUpgradeRsp loadUpgradeRsp = serverResponse.dat;
            totalSize = loadUpgradeRsp.total;
            List<LoadUpgradeBean> collector = loadUpgradeRsp.collector;
            if (pageIndex == 0) {
                datas.clear();
                selectedCollectors.clear();
            }
            if (collector != null) {
                datas.addAll(collector);
                // Example: total 25 on page 0 gives 25 > 10, so loading more is allowed; on page
                // 2, 25 > 30 is false and it is turned off.
                boolean more = hasMore(pageIndex, totalSize);
                if (more) {
                    xlvGprsCollectors.setPullLoadEnable(true);
                } else {
                    xlvGprsCollectors.setPullLoadEnable(false);
                }
            }
        }else{
            datas.clear();
            selectedCollectors.clear();
            if (pageIndex == 0) {
                Utils.showToast(LoadCapacityUpgradeActivity.this, R.string.no_gprs_datalogger);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs once the load-option reply is handled. It resets the selection to the first option,
     * labels it and sends the first collector query. It returns early, with no query, if the
     * context or the label view is null.
     */
    private void setSelectView() {
        Utils.dismissDialog(loadingDialog);
        loadIndex = 0;
        if (context == null) {
            return;
        }
        if (loadCountTv == null) {
            return;
        }
        boolean isZh = Utils.isZh(context);
        if (isZh && loadCountList.size() != 0) {
            loadCountTv.setText(String.valueOf(context.getResources().getString(R.string.recharge_load_count) + " " + loadCountList.get(loadIndex).getName()));
        } else if (loadCountList.size() != 0) {
            loadCountTv.setText(context.getResources().getString(R.string.recharge_load_count) + " " + loadCountList.get(loadIndex).getName());
        }
        webQueryLoadCollector();
    }

    private void startRechargeHistoryAct() {
        // Sets the shared ConstantData flag before opening the history screen.
        ConstantData.isLoadUpgradeHistory = true;
        Intent intent = new Intent(this, RechargeHistoryAct.class);
        startActivity(intent);
    }

    /**
     * Fills the bottom popup from a price reply. The view is inflated once and kept, while its
     * child views and listeners are bound again on each reply. Plus and minus send a new price
     * request, and that reply calls this method again with fresh prices.
     */
    private void showBottomPopupWindow(String result) {
        if (inflate == null) {
            inflate = LayoutInflater.from(context).inflate(R.layout.pop_load_upgrade, null, false);
        }
        tvCurrentTapeLoad = (TextView) inflate.findViewById(R.id.tv_current_tape_load);
        ivMinus = (ImageView) inflate.findViewById(R.id.iv_minus);
        ivAdd = (ImageView) inflate.findViewById(R.id.iv_add);
        tvAddTapeLoad = (TextView) inflate.findViewById(R.id.tv_add_tape_load);
        tvConfigCost = (TextView) inflate.findViewById(R.id.tv_config_cost);
        tvOperatorTrafficFee = (TextView) inflate.findViewById(R.id.tv_operator_traffic_fee);
        tvTotalDot = (TextView) inflate.findViewById(R.id.tv_total_dot);
        btnRecharge =(Button) inflate.findViewById(R.id.btn_recharge);

        tvCurrentTapeLoad.setText(String.valueOf(selectedCollector.load));
        tvAddTapeLoad.setText(String.valueOf(addLoad));
        // bean is cleared first so the recharge button never uses a price from an earlier reply; a
        // non-"ERR_NONE" reply shows a toast and returns before the popup is shown.
        bean = null;
        if (!result.isEmpty()) {
            Gson gson = new Gson();
            bean = gson.fromJson(result, LoadTariffPackageBean.class);
            if (!bean.desc.equals("ERR_NONE")) {
                bean = null;
                Utils.showToast(this,R.string.please_get_it_again);
                return;
            }
            tvConfigCost.setText(String.format(getResources().getString(R.string.config_cost), String.valueOf(bean.dat.serverPrice)));
            tvOperatorTrafficFee.setText(String.format(getResources().getString(R.string.operator_traffic_fee), String.valueOf(bean.dat.flowPrice)));
            tvTotalDot.setText(String.valueOf(bean.dat.finalPrice));
        }
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The added load never goes below 1.
                if (addLoad > 1) {
                    addLoad--;
                    tvAddTapeLoad.setText(String.valueOf(addLoad));
                    calculateLoadTariffPackagePrice(devTypeIndex, addLoad, selectedCollector.pn);
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The added load is capped at the room left: with load 2 and maxLoad 5, addLoad
                // can rise to at most 3.
                if (addLoad < (selectedCollector.maxLoad - selectedCollector.load)) {
                    addLoad++;
                    tvAddTapeLoad.setText(String.valueOf(addLoad));
                    calculateLoadTariffPackagePrice(devTypeIndex, addLoad, selectedCollector.pn);
                }
            }
        });
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set on every click, but the order screen opens only when a valid
                // price bean exists, carrying the price data, the added load, pn and the current
                // load.
                ConstantData.isLoadUpgrade = true;
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                if (bean != null) {
                    intent.putExtra("LOAD_UPGRADE_INFO", bean.dat);
                    intent.putExtra("LOAD_UPGRADE_LOAD", addLoad);
                    intent.putExtra("LOAD_UPGRADE_PN", selectedCollector.pn);
                    intent.putExtra("LOAD_UPGRADE_CURRENT_LOAD", selectedCollector.load);
                    startActivity(intent);
                }
            }
        });

        // The PopupWindow is created once, focusable and closed by outside touches, and is then
        // shown again at the bottom for each reply.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        }
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending responses are dropped so none of them updates the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Given a zero-based page and a total count, more exist when the total is above the items
     * covered so far at 10 per page: (start + 1) * 10.
     */
    private boolean hasMore(int start, int size) {
        if (size > (start + 1) * 10) {
            return true;
        }
        return false;
    }
}
