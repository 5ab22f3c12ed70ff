/*
 * Runs a screen that lists GPRS collectors page by page and narrows the list with four dropdown
 * filters (load, collector type, flow-card status, card type) and a free-text search. Recharge is
 * a three-step flow: collectors go into a cart that holds only entries sharing the first entry's
 * load and card type, a tariff-package query for the cart fills a bottom popup, and confirming
 * opens OrderConfirmActivity with the chosen package and the cart's pn values. The list, the cart
 * and the package list are shared by reference with their adapters and popups, so every change is
 * followed by a notify call. The card-type and load-type lists are fetched first, and the load
 * request's completion fires the first list query, because that query reads the selected load
 * entry. List and package replies come back through one Handler, which routes each reply by
 * comparing msg.what with the hashCode of the last URL sent for each query.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.CartCollectorsAdapter;
import com.calmeto.smartclient.adapter.GPRSCollectorsAdapter;
import com.calmeto.smartclient.adapter.TariffPackageAdapter;
import com.calmeto.smartclient.bean.CollectorLoadBean;
import com.calmeto.smartclient.bean.GPRSCollectorBean;
import com.calmeto.smartclient.bean.GPRSTariffPackageBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.GPRSCollectorRsp;
import com.calmeto.smartclient.eneity.GPRSTariffPackageRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.GPRSCollectorsPopupWindow;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.ui.TariffPackagePopupWindow;
import com.calmeto.smartclient.utils.InfoRequestUtils;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.log4j.Logger;

/**
 * @ 通讯器充值界面
 */
public class GPRSRechargeActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    private static final Logger log = Logger.getLogger(GPRSRechargeActivity.class);
    private static final String TAG = "GPRSRechargeActivity";

    private static final String ACTION_GPRS_LIST = "queryGprsCollector";
    /**
     * Action name put into the paged list URL built by queryAllGPRSCollectors.
     */
    private static final String ACTION_WEB_GPRS_LIST = "webQueryGprsCollector";
    private static final String ACTION_GPRS_STATUS = "queryGprsCollectorStatus";
    private GPRSCollectorsAdapter adapter;
    private CartCollectorsAdapter cartAdapter;
    private TariffPackageAdapter tariffAdapter;
    /**
     * Rows shown in the XListView; cleared when a page-0 reply arrives and appended to by later
     * pages.
     */
    private List<GPRSCollectorBean> datas = new ArrayList<GPRSCollectorBean>();
    /**
     * Cart contents, shared with both GPRSCollectorsAdapter and CartCollectorsAdapter, so any
     * change must be followed by notifyCartCollectorChanged; entries added through the row button
     * all share the first entry's load and cardType.
     */
    private List<GPRSCollectorBean> selectedCollectors = new ArrayList<GPRSCollectorBean>();
    private XListView gprsCollectorsLv;
    /**
     * pageIndex is zero-based and each request asks for 10 rows; totalSize comes from the server's
     * total and feeds hasMore.
     */
    private int pageIndex, totalSize;//-- 当前请求页面值和数据总数
    private View backRl;
    private View rechargeHistoryView, rechargeTv;
    private ImageView cartIv;
    private TextView selectedCollCountTv;
    private TariffPackagePopupWindow tariffWindow;
    private GPRSCollectorsPopupWindow cartListWindow;
    private Dialog loadingDialog;
    private GPRSCollectorBean selectedCollector;
    private GPRSTariffPackageBean selectedPackage;

    public TextView loadCountTv;
    public ImageView loadCountIv;
    public TextView flowStatusTv;
    public ImageView flowStatusIv;
    public ImageView collectorTypeIv;
    public ImageView cardTypeIv;
    public TextView collectorTypeTv;
    public TextView cardTypeTv;
    public LinearLayout sortLayout;
    private Context context;
    private SpinnerPopwindow spinnerPopwindow;

    /**
     * Flipped on every setAnimationRote call: one call when a dropdown opens (arrow to 180) and
     * one from its dismiss listener (arrow back to 0), so the calls must stay paired.
     */
    private boolean isChange = false;

    /**
     * Which filter the dropdown is working on: 0 load, 1 collector type, 2 flow status, 3 card
     * type; set in onClickListener and read by showPopupwindow, setAnimationRote and
     * itemClickListener.
     */
    private int roteType = 0;
    private List<Popbean> loadCountList = new ArrayList<Popbean>();//-- 筛选条件
    private List<Popbean> collectorTypeList = new ArrayList<Popbean>();//-- 筛选条件
    private List<Popbean> flowStatusList = new ArrayList<Popbean>();//-- 筛选条件
    private List<Popbean> cardTypeList = new ArrayList<Popbean>();//-- 筛选条件
    /**
     * The four indices point into the matching Popbean lists; 0 is the first entry, which for card
     * type and flow status means no filter parameter is sent.
     */
    private int loadIndex = 0;//-- 筛选条件
    private int devTypeIndex = 0;//-- 筛选条件
    private int flowStatusIndex = 0;//-- 筛选条件
    private int cardTypeIndx = 0;//-- 筛选条件
    /**
     * True when Utils.isZh is false; the collector-type group is then hidden and devTypeIndex
     * stays at 0.
     */
    private boolean isHiddenGroup = false;//-- 是否隐藏通讯器分组
    LinearLayout collectorTypeGroup;//-- 通讯器分组
    View view1;//-- 分隔线

    //-- 下拉筛选项点击：选中项变化时更新显示并重新查询
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closing first also fires the dismiss listener, which rotates the filter arrow back.
            spinnerPopwindow.dismiss();
            boolean changed = true;
            List<Popbean> popBeans;
            TextView textView;
            // roteType 2 (flow status) is handled by the default branch.
            switch (roteType) {
                case 0:
                    changed = loadIndex != position;
                    loadIndex = position;
                    popBeans = loadCountList;
                    textView = loadCountTv;
                    break;
                case 1:
                    changed = devTypeIndex != position;
                    devTypeIndex = position;
                    popBeans = collectorTypeList;
                    textView = collectorTypeTv;
                    break;
                case 3:
                    changed = cardTypeIndx != position;
                    cardTypeIndx = position;
                    popBeans = cardTypeList;
                    textView = cardTypeTv;
                    break;
                default:
                    changed = flowStatusIndex != position;
                    flowStatusIndex = position;
                    popBeans = flowStatusList;
                    textView = flowStatusTv;
                    break;
            }
            // Picking the entry that is already selected skips the label update and the network
            // query.
            if (!changed) {
                return;
            }
            try {
                if (popBeans != null && position <= popBeans.size()) {
                    String name = popBeans.get(position).getName();
                    if (roteType == 0) {
                        // The load label is the recharge_load_count prefix plus the entry name,
                        // with a space between them only when Utils.isZh is true.
                        textView.setText(context.getResources().getString(R.string.recharge_load_count)
                                + (Utils.isZh(context) ? " " : "") + name);
                    } else {
                        textView.setText(name);
                    }
                }
                // Resetting paging makes handleGPRSList treat the reply as a first page, so it
                // clears the list and the cart.
                pageIndex = 0;
                totalSize = 0;
                queryAllGPRSCollectors();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private final static String COLLECTOR_TYPE_NO_STATE_GRID = "GPRS";
    /**
     * A collector-type desc equal to STATE_GRID sends type=1 in the list query; in the tariff
     * query, devType 1 sends this value and any other sends GPRS.
     */
    private final static String COLLECTOR_TYPE_STATE_GRID = "STATE_GRID";

    // * 错误码如下
    public static final int ERR_LOAD_SUM = 0x1000;
    public static final int ERR_CARD_TYPE = 0x1001;//-- 卡类型
    public static final int ERR_CARD_NULLIFY = 0x1002;//-- 流量池作废
    public static final int ERR_CARD_TYPE_GONGTIAN = 0x1003;
    public static final int ERR_CARD_TYPE_CN = 0x1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gprs_recharge);

        // Must run before initView, which attaches listeners to searchEt, and before initStatus,
        // which writes to collectorTypeTv.
        findViewId();
        // Set before initflowStatus and queryCollectorCardType, which read resources through it.
        context = GPRSRechargeActivity.this;
        initView();
        initStatus();
        initflowStatus();
        isHiddenGroup = !Utils.isZh(context);
        if (isHiddenGroup) {
            collectorTypeGroup.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        // Both lookups run at the same time; only the load-type request's onAfter starts the first
        // collector list query.
        queryCollectorCardType();
        queryCollectorLoadTypeList();
        // Creates the list adapter that notifyCartCollectorChanged and the list reply handling
        // call into.
        initData();
    }


    /**
     * Binds the filter and search views and routes their clicks to onClickListener; the back,
     * history, recharge and cart views use onClick instead (wired in initData).
     */
    private void findViewId() {
        cardTypeTv = findViewById(R.id.card_type_tv);
        cardTypeIv = findViewById(R.id.card_type_iv);
        loadCountTv = findViewById(R.id.load_count_tv);
        collectorTypeTv = findViewById(R.id.collector_type_tv);
        loadCountIv = findViewById(R.id.load_count_iv);
        flowStatusTv = findViewById(R.id.flow_status_tv);
        flowStatusIv = findViewById(R.id.flow_status_iv);
        collectorTypeIv = findViewById(R.id.collector_type_iv);
        sortLayout = findViewById(R.id.sort_layout);
        view1 = findViewById(R.id.view1);
        collectorTypeGroup = findViewById(R.id.collector_type_layout);

        searchTv = (TextView) findViewById(R.id.tv_sousuo);
        searchEt = (EditText) findViewById(R.id.edtext_record);
        loadCountTv.setOnClickListener(this::onClickListener);
        searchTv.setOnClickListener(this::onClickListener);
        collectorTypeTv.setOnClickListener(this::onClickListener);
        loadCountIv.setOnClickListener(this::onClickListener);
        collectorTypeIv.setOnClickListener(this::onClickListener);
        findViewById(R.id.iv_clear).setOnClickListener(this::onClickListener);
        flowStatusTv.setOnClickListener(this::onClickListener);
        flowStatusIv.setOnClickListener(this::onClickListener);
        cardTypeTv.setOnClickListener(this::onClickListener);
        cardTypeIv.setOnClickListener(this::onClickListener);
    }

    // ************* 搜索输入框 ***********
    EditText searchEt;
    TextView searchTv;

    /**
     * Fills the collector-type filter, taking each name from recharge_dev_type_desc and each desc
     * from recharge_dev_type at the same index, so recharge_dev_type must be at least as long as
     * the desc array; queryAllGPRSCollectors checks the desc against STATE_GRID.
     */
    private void initStatus() {
        String[] loadct = GPRSRechargeActivity.this.getResources().getStringArray(R.array.recharge_dev_type);
        String[] loadcv = GPRSRechargeActivity.this.getResources().getStringArray(R.array.recharge_dev_type_desc);
        for (int i = 0; i < loadcv.length; i++) {
            collectorTypeList.add(new Popbean(loadcv[i], loadct[i]));
        }
        devTypeIndex = 0;
        collectorTypeTv.setText(collectorTypeList.get(0).getName());

    }

    /**
     * Fills the flow-status filter with desc set to the index minus one: entry 0 gets "-1", entry
     * 1 gets "0", entry 2 gets "1". Entry 0's name is what queryAllGPRSCollectors compares to
     * decide whether to send cardStatus.
     */
    private void initflowStatus() {

        String[] gprsCardStatus = context.getResources().getStringArray(R.array.gprs_card_status);
        for (int i = 0; i < gprsCardStatus.length; i++) {
            flowStatusList.add(new Popbean(gprsCardStatus[i], String.valueOf(i - 1)));
        }
        flowStatusIndex = 0;
        flowStatusTv.setText(flowStatusList.get(0).getName());

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // One progress dialog is shared by every request on this screen.
        loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        gprsCollectorsLv = (XListView) findViewById(R.id.xlv_gprs_collectors);
        backRl = findViewById(R.id.rl_back);
        rechargeHistoryView = findViewById(R.id.rl_recharge_records);
        rechargeTv = findViewById(R.id.tv_recharge);
        cartIv = (ImageView) findViewById(R.id.iv_cart);
        gprsCollectorsLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));

        selectedCollCountTv = (TextView) findViewById(R.id.tv_collector_count);
        tariffWindow = new TariffPackagePopupWindow(this);
        // Restores full window opacity after handleGPRSPackage dimmed it to 0.7 to show this
        // window.
        tariffWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
        initCollectorListWindow();

        InfoRequestUtils.queryConsumerHotline(this);

        // Limits the search box to ASCII digits and letters; the trimmed text is sent as ccidOrPn.
        searchEt.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // Any editor action, whatever its actionId, closes the keyboard and starts a new search
        // from page 0; returning true consumes the event.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyBoardUtils.closeKeybord(GPRSRechargeActivity.this);
                pageIndex = 0;
                totalSize = 0;
                queryAllGPRSCollectors();
                return true;
            }
        });
    }

    /**
     * Each filter click sets roteType before rotating the arrow and opening the dropdown, because
     * both read it.
     */
    public void onClickListener(View v) {
        if (v.getId() == R.id.load_count_tv || v.getId() == R.id.load_count_iv) {
            KeyBoardUtils.closeKeybord(this);
            roteType = 0;

            // The load dropdown opens only after the load-type list has arrived; an empty list
            // gives a toast and a fresh request instead.
            if (loadCountList.size() > 0) {
                setAnimationRote();
                showPopupwindow();
            } else {
                CustomToast.shortToast(GPRSRechargeActivity.this, R.string.query_collector_load_type_list_failed_reload);
                queryCollectorLoadTypeList(); // 再次重新请求
            }
        } else if (v.getId() == R.id.collector_type_tv || v.getId() == R.id.collector_type_iv) {
            KeyBoardUtils.closeKeybord(this);
            roteType = 1;
            setAnimationRote();
            showPopupwindow();
        } else if (v.getId() == R.id.flow_status_tv || v.getId() == R.id.flow_status_iv) {
            KeyBoardUtils.closeKeybord(this);
            roteType = 2;
            setAnimationRote();
            showPopupwindow();
        } else if (v.getId() == R.id.card_type_tv || v.getId() == R.id.card_type_iv) {
            KeyBoardUtils.closeKeybord(this);
            roteType = 3;
            setAnimationRote();
            showPopupwindow();
        } else if (v.getId() == R.id.tv_sousuo) {
            // 搜索按钮事件
            KeyBoardUtils.closeKeybord(this);
            pageIndex = 0;
            totalSize = 0;
            queryAllGPRSCollectors();

        } else if (v.getId() == R.id.iv_clear) {
            searchEt.setText("");
        }
    }

    /**
     * 查询卡类型
     */
    private void queryCollectorCardType() {
        // Builds the card-type filter: a default entry with desc "-1" (no filter) followed by one
        // entry per code in the reply's dat. Codes -1, 0, 1, 2 and 3 take names from
        // gprs_card_type indices 5, 1, 2, 3 and 4, and any other code is ignored. For example, dat
        // [0, 3] appends the names at indices 1 and 4 with descs "0" and "3".
        String cardTypeUrl = Utils.ownerVenderFormatUrl(GPRSRechargeActivity.this, "&action=queryCollectorCardType");
        String[] gprsCardStatus = context.getResources().getStringArray(R.array.gprs_card_type);

        // 添加默认
        if (cardTypeList.isEmpty()) {
            cardTypeList.add(new Popbean(gprsCardStatus[0], "-1"));
        }

        OkHttpUtils.get()
                .url(cardTypeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(loadingDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(loadingDialog);
                        // onAfter runs after both success and error, so the label always falls
                        // back to entry 0.
                        cardTypeIndx = 0;
                        cardTypeTv.setText(cardTypeList.get(cardTypeIndx).getName());

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            CollectorLoadBean collectorLoadTypeBean = null;
                            try {
                                Gson gson = new Gson();
                                collectorLoadTypeBean = gson.fromJson(response, CollectorLoadBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (collectorLoadTypeBean != null) {
                                // Only err 0 adds entries; a reply that cannot be parsed leaves
                                // just the default entry.
                                int err = collectorLoadTypeBean.err;// 错误码 0 or others
                                if (err == 0) {
                                    List<Integer> loadList = collectorLoadTypeBean.dat;
                                    if (loadList != null) {
                                        for (Integer number : loadList) {
                                            switch (number) {
                                                case -1:
                                                    cardTypeList.add(new Popbean(gprsCardStatus[5], String.valueOf(number)));
                                                    break;
                                                case 0:
                                                    cardTypeList.add(new Popbean(gprsCardStatus[1], String.valueOf(number)));
                                                    break;
                                                case 1:
                                                    cardTypeList.add(new Popbean(gprsCardStatus[2], String.valueOf(number)));
                                                    break;
                                                case 2:
                                                    cardTypeList.add(new Popbean(gprsCardStatus[3], String.valueOf(number)));
                                                    break;
                                                case 3:
                                                    cardTypeList.add(new Popbean(gprsCardStatus[4], String.valueOf(number)));
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    if (cardTypeList == null) {
                                        cardTypeList = new ArrayList<>();
                                        cardTypeList.add(new Popbean(gprsCardStatus[0], "-2"));
                                    }
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Copies the list for the current roteType into a fresh list, then reuses one SpinnerPopwindow
     * and swaps its data. The popup is sized from sortLayout and dropped below it.
     */
    private void showPopupwindow() {

        List<Popbean> popBeans = new ArrayList<Popbean>();
        switch (roteType) {
            case 0:
                popBeans.addAll(loadCountList);
                break;
            case 1:
                popBeans.addAll(collectorTypeList);
                break;
            case 2:
                popBeans.addAll(flowStatusList);
                break;
            case 3:
                popBeans.addAll(cardTypeList);
                break;
            default:
                break;
        }


        if (spinnerPopwindow == null) {
            spinnerPopwindow = new SpinnerPopwindow(context, popBeans, itemClickListener);
        } else {
            spinnerPopwindow.setData(popBeans);
        }
        spinnerPopwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//-- 设置下拉框宽
        spinnerPopwindow.setHeight(ScreenUtils.getPopHeight(context, sortLayout));//-- 设置下拉框高
        spinnerPopwindow.showAsDropDown(sortLayout);
        // The listener is set again on each show; its setAnimationRote call is the second, closing
        // flip of the arrow.
        spinnerPopwindow.setOnDismissListener(() -> {
            setAnimationRote();
            spinnerPopwindow.dismiss();
        });
    }

    //-- 设置箭头
    private void setAnimationRote() {
        try {
            View rootView = null;
            switch (roteType) {
                case 0:
                    rootView = loadCountIv;
                    break;
                case 1:
                    rootView = collectorTypeIv;
                    break;
                case 2:
                    rootView = flowStatusIv;
                    break;
                case 3:
                    rootView = cardTypeIv;
                    break;
                default:
                    rootView = flowStatusIv;
                    break;
            }
            if (isChange) {
                isChange = false;
                rootView.animate().setDuration(500)
                        .rotation(0)
                        .start();
            } else {
                isChange = true;
                rootView.animate().setDuration(500)
                        .rotation(180)
                        .start();
            }
        } catch (Exception m) {
            m.printStackTrace();

        }

    }

    /**
     * Sets up the cart popup: deleting one row or all rows changes selectedCollectors directly and
     * then redraws through notifyCartCollectorChanged.
     */
    private void initCollectorListWindow() {
        cartListWindow = new GPRSCollectorsPopupWindow(this);
        cartAdapter = new CartCollectorsAdapter(this, selectedCollectors, new CartCollectorsAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int pos, View view) {
                selectedCollectors.remove(pos);
                notifyCartCollectorChanged();
            }
        });
        cartListWindow.setOnDeleAllBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedCollectors.clear();
                notifyCartCollectorChanged();
            }
        });
        cartListWindow.setOnCartViewClickListener(v -> cartListWindow.dismiss());
        cartListWindow.setAdapter(cartAdapter);
        cartListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Keeps the cart UI in step with selectedCollectors. An empty cart disables the recharge
     * button and cart icon, swaps in the empty-cart image and closes the cart popup; a non-empty
     * cart reverses all of this. It needs both adapters to exist, so it must not run before
     * initData.
     */
    private void notifyCartCollectorChanged() {
        cartListWindow.setCollectorCount(selectedCollectors.size() + "");
        selectedCollCountTv.setText(String.valueOf(selectedCollectors.size()));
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
        // The list adapter draws each row's selected state from selectedCollectors, so it is
        // notified here too.
        adapter.notifyDataSetChanged();//-- 强制通知UI更新是否选中状态！
    }

    private void initData() {
        backRl.setOnClickListener(this);
        rechargeHistoryView.setOnClickListener(this);
        rechargeTv.setOnClickListener(this);
        cartIv.setOnClickListener(this);
        // ****************************************
        gprsCollectorsLv.setPullRefreshEnable(true);
        gprsCollectorsLv.setPullLoadEnable(false);
        gprsCollectorsLv.setXListViewListener(this);
        // A row's recharge button adds that collector to the cart only if its rechargeMark is not
        // 0 and its load and cardType match the cart's first entry. For example, with a first
        // entry of load 2, a collector with load 3 only gets the load-mismatch toast. This path
        // makes no check for a collector that is already in the cart.
        adapter = new GPRSCollectorsAdapter(this,datas, selectedCollectors,
                new GPRSCollectorsAdapter.OnRechargeBtnClickListener() {
                    @Override
                    public void onRechargeBtnClick(int pos, View view) {
                        selectedCollector = datas.get(pos);
                        if (selectedCollector.rechargeMark == 0) {
                            CustomToast.longToast(context, R.string.recharge_not_pay_tip);
                            return;
                        }
                        if (selectedCollectors.isEmpty()) {
                            selectedCollectors.add(selectedCollector);
                            notifyCartCollectorChanged();
                        } else if (selectedCollectors.get(0).load != selectedCollector.load) {
                            CustomToast.longToast(GPRSRechargeActivity.this, R.string.recharge_load_diff_tip);
                        } else if (selectedCollectors.get(0).cardType != selectedCollector.cardType) {
                            CustomToast.longToast(context, R.string.recharge_card_type_diff_tip);
                        } else {
                            selectedCollectors.add(selectedCollector);
                            notifyCartCollectorChanged();
                        }
                    }
                });

        // ****************************************
        tariffAdapter = new TariffPackageAdapter(this, tariffPackage);

        // ****************************************
        gprsCollectorsLv.setAdapter(adapter);
        tariffWindow.setAdapter(tariffAdapter);
        // Tapping a package both stores it for the order and highlights it.
        tariffWindow.setItemOnClickListener((parent, view, position, id) -> {
            selectedPackage = tariffPackage.get(position);
            tariffAdapter.clickItem(position);
        });
        // A click on the tariff window proceeds to order confirmation with whatever package is
        // selected.
        tariffWindow.setOnClickListener(v -> startOrderConfirmActivity());

        Utils.showDialogSilently(loadingDialog);
    }

    /**
     * Hands the selected package and each cart entry's pn to OrderConfirmActivity, then closes the
     * tariff window and empties the cart. The pn list has to be built before the cart is cleared.
     */
    private void startOrderConfirmActivity() {
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("com.calmeto.smartclient.activitys.OrderConfirmActivity.EXTRA_GPRS_PACKAGE", selectedPackage);
        ArrayList<String> pns = new ArrayList<String>();
        for (GPRSCollectorBean bean : selectedCollectors) {
            pns.add(bean.pn);
        }
        intent.putStringArrayListExtra("com.calmeto.smartclient.activitys.OrderConfirmActivity.EXTRA_GPRS_COLLECTOR_LIST", pns);
        startActivity(intent);
        tariffWindow.dismiss();
        selectedCollectors.clear();
        notifyCartCollectorChanged();
    }

    /**
     * 查询负载类型
     */
    private void queryCollectorLoadTypeList() {
        // Fetches the load values for the load filter. On err 0 every number in dat becomes an
        // entry; on any other err with an empty list, a single Popbean(1) is added. The request is
        // tagged with this activity.
        String loadListUrl = Utils.ownerVenderFormatUrl(GPRSRechargeActivity.this, "&action=webQueryGprsCollectorLoad");
        OkHttpUtils.get()
                .url(loadListUrl)
                .tag(GPRSRechargeActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(loadingDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after success or failure: it resets the load selection, labels it
                        // when the list is non-empty, and always starts the list query, which then
                        // omits load when the list is still empty.
                        super.onAfter(id);
                        Utils.dismissDialog(loadingDialog);
                        loadIndex = 0;
                        if (context != null && loadCountTv != null) {
                            // In Chinese the prefix and name are joined without a space; otherwise
                            // a space is inserted.
                            if (Utils.isZh(context) && loadCountList.size() != 0) {
                                loadCountTv.setText(String.valueOf(context.getResources().getString(R.string.recharge_load_count) + loadCountList.get(loadIndex).getName()));
                            } else if (loadCountList.size() != 0) {
                                loadCountTv.setText(GPRSRechargeActivity.this.getResources().getString(R.string.recharge_load_count) +" "+ loadCountList.get(loadIndex).getName());
                            }
                            queryAllGPRSCollectors();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (!TextUtils.isEmpty(response)) {

                            CollectorLoadBean collectorLoadTypeBean = null;
                            try {
                                Gson gson = new Gson();
                                collectorLoadTypeBean = gson.fromJson(response, CollectorLoadBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (collectorLoadTypeBean != null) {
                                int err = collectorLoadTypeBean.err;// 错误码 0 or others
                                if (err == 0) {
                                    List<Integer> loadList = collectorLoadTypeBean.dat;
                                    if (loadList != null) {

                                        for (Integer number : loadList) {
                                            loadCountList.add(new Popbean(number));
                                        }
                                    }
                                } else { // 没有负载信息

                                    if (loadCountList == null) {
                                        loadCountList = new ArrayList<>();
                                    }
                                    if (loadCountList.size() <= 0) {
                                        loadCountList.add(new Popbean(1));
                                    }
                                }
                            }

                        }
                    }

                });

    }


    /**
     * The last list URL sent; the handler only accepts list replies whose what equals this
     * string's hashCode.
     */
    private String queryAllGPRSCollectorsUrl = "";

    /**
     * Builds the list URL from paging, the selected filters and the search text, then sends it.
     * For example, page 1 with default card type and flow status, no search and a STATE_GRID
     * collector type gives the base part, the selected load entry's name as load, and type=1. Card
     * type and cardStatus are added only for non-default selections.
     */
    private void queryAllGPRSCollectors() {

        String format = "&action=%s&page=%s&pagesize=10";
        String url = Misc.printf2Str(format, ACTION_WEB_GPRS_LIST, pageIndex);
        if (loadCountList != null && loadCountList.size() > 0) {
            String str = "&load=%s";
            String loadStr = Misc.printf2Str(str, loadCountList.get(loadIndex).getName());
            url = url + loadStr;
        }

        // 增加通讯器卡类型
        if (cardTypeList != null && !cardTypeList.isEmpty() && cardTypeIndx != 0) {// 加上过滤全部
            String cardType = "&cardType=%s";
            String cardTypeStr = Misc.printf2Str(cardType, cardTypeList.get(cardTypeIndx).getDesc());
            url = url + cardTypeStr;
        }

        String message = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            String str = "&ccidOrPn=%s";
            String loadStr = Misc.printf2Str(str, message);
            url = url + loadStr;
        }

        // type is always added when the list has entries: 1 for STATE_GRID, otherwise 0, including
        // when the desc is empty or cannot be read.
        if (collectorTypeList != null && collectorTypeList.size() > 0) {
            String devType = null;
            try {
                devType = collectorTypeList.get(devTypeIndex).getDesc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(devType)) {
                String devTypeStr = Misc.printf2Str("&type=%s", COLLECTOR_TYPE_STATE_GRID.equals(devType) ? 1 : 0); //-- 0：非国网 1：国网
                url = url + devTypeStr;
            } else {
                String devTypeStr = Misc.printf2Str("&type=%s", 0); //-- 0：非国网 1：国网
                url = url + devTypeStr;
            }

        }

        String flowstatus = flowStatusList.get(flowStatusIndex).getName();//-- 流量卡状态
        String[] gprsCardStatus = context.getResources().getStringArray(R.array.gprs_card_status);
        Log.d("gprsCardStatus[0]===", gprsCardStatus[0]);
        // Entry 0 of gprs_card_status means no status filter. Any other entry sends its desc, for
        // example index 2 sends cardStatus=1.
        if (!gprsCardStatus[0].equals(flowstatus)) {
            String devTypeStr = Misc.printf2Str("&cardStatus=%s", flowStatusList.get(flowStatusIndex).getDesc());
            url = url + devTypeStr;
        }

        queryAllGPRSCollectorsUrl = Utils.ownerVenderFormatUrl(this, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryAllGPRSCollectorsUrl, false, "");
    }

    private String queryGPRSPackageUrl = "";

    /**
     * Checks the cart and asks for matching tariff packages. An empty cart returns at once. With
     * more than one entry, each is checked against the first: a card-type mismatch or a
     * rechargeMark of 0 toasts and returns, while a type or load mismatch ends the loop and gets
     * its own toast below. Next, the pn values are joined with commas ("A","B" becomes "A,B").
     * Finally load is sent as ctype, the type as STATE_GRID or GPRS, and the first entry's card
     * type as cardType.
     */
    private void queryGprsRechargeTariffPackage() {
        if (selectedCollectors.isEmpty()) {
            return;
        }
        int devType = selectedCollectors.get(0).type; // 0:非国网， 1 ：国网
        int load = selectedCollectors.get(0).load; // 负载类型
        int ownCardType = selectedCollectors.get(0).cardType;// 卡类型
        boolean isSingle = true;
        boolean isSimpleLoad = true;
        if (selectedCollectors.size() > 1) {
            for (int i = 0; i < selectedCollectors.size(); i++) {
                GPRSCollectorBean dlog = null;
                try {
                    dlog = selectedCollectors.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dlog == null) continue;
                    if(ownCardType != dlog.cardType) {
                        CustomToast.shortToast(context, R.string.recharge_card_type_diff_tip);
                        return;
                    }
                    if (dlog.rechargeMark == 0) {
                        CustomToast.shortToast(context, R.string.recharge_not_pay_tip);
                        return;
                    }
                    // Comparing the string forms of the two ints gives the same result as
                    // comparing the ints.
                    if (!String.valueOf(devType).equals(String.valueOf(dlog.type))) {
                        isSingle = false;
                        break;
                    }
                    if(load != dlog.load) {
                        isSimpleLoad = false;
                        break;
                    }
            }
            // 是否是同一个 负载类型
            if (!isSimpleLoad) {
                CustomToast.longToast(context, R.string.collector_load_not_similar);
                return;
            }
            if (!isSingle) {
                CustomToast.longToast(context, R.string.collector_type_not_similar);
                return;
            }
        }


        List<String> pns = new ArrayList<String>();
        for (GPRSCollectorBean bean : selectedCollectors) {
            pns.add(bean.pn);
        }
        String pn = "";
        for (String item : pns) {
            pn += item + ",";
        }
        // Drops the separator added after the last pn.
        if (pn.endsWith(",")) {
            pn = pn.substring(0, pn.length() - 1);
        }
        // The dialog is closed again in handleGPRSPackage when the reply arrives.
        Utils.showDialogSilently(loadingDialog);
        String type = COLLECTOR_TYPE_NO_STATE_GRID;

        if (devType == 1) {
            type = COLLECTOR_TYPE_STATE_GRID;

        }

        String format = "&action=%s&ctype=%s&type=%s&pn=%s&cardType=%s";
        String url = Misc.printf2Str(format, "queryGprsRechargeTariffPackage", load, type, pn, ownCardType);

        queryGPRSPackageUrl = Utils.ownerVenderFormatUrl(this, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryGPRSPackageUrl, false, "");
    }

    /**
     * A desc of "ERR_NONE" means success: the packages are appended to tariffPackage (emptied by
     * the caller before each query), the cart popup gives way to the dimmed tariff popup, and the
     * first package is preselected. If the package list is null, nothing is shown. Any other reply
     * is turned into a toast according to err.
     */
    private void handleGPRSPackage(Message msg) {
        Utils.dismissDialogSilently(loadingDialog);

        Rsp<GPRSTariffPackageRsp> response = (Rsp<GPRSTariffPackageRsp>) Misc
                .json2type(msg.obj.toString(), new TypeToken<Rsp<GPRSTariffPackageRsp>>() {
                }.getType());
        int err = response.err;
        if (response.desc.equals("ERR_NONE")) {
            GPRSTariffPackageRsp dat = response.dat;
            List<GPRSTariffPackageBean> packages = dat.tariffPackage;
            if (packages != null) {
                tariffPackage.addAll(packages);
                cartListWindow.dismiss();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                tariffWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Cleared first so that an empty package list leaves no earlier choice selected.
                selectedPackage = null;
                if (tariffPackage.size() > 0) {
                    selectedPackage = tariffPackage.get(0);
                    tariffAdapter.clickItem(0);
                }
                tariffAdapter.notifyDataSetChanged();
            }

        } else {
            if (err == ERR_LOAD_SUM) {
                CustomToast.shortToast(context, R.string.recharge_load_diff_tip);
            } else if (err == ERR_CARD_TYPE) {
                CustomToast.shortToast(context, R.string.recharge_card_type_diff_tip);
            } else if (err == ERR_CARD_NULLIFY) {
                CustomToast.shortToast(context, R.string.recharge_not_pay_tip);
            } else if (err == ERR_CARD_TYPE_GONGTIAN || err == ERR_CARD_TYPE_CN) {
                CustomToast.shortToast(context, R.string.gprs_err_card_type_not);
            } else {
                Utils.showToast(this, R.string.gprs_package_handle_fail);
            }
        }
    }

    /**
     * Handles a page of collectors. It always stops the refresh and load-more indicators first. On
     * success it records the total and, for page 0, clears the list and the cart before appending,
     * then turns load-more on only when hasMore says so. On failure it clears the list and the
     * cart on any page but shows the "no records" toast only for page 0.
     */
    private void handleGPRSList(Message msg) {
        Utils.dismissDialogSilently(loadingDialog);
        gprsCollectorsLv.stopLoadMore();
        gprsCollectorsLv.stopRefresh();
        Rsp<GPRSCollectorRsp> response = (Rsp<GPRSCollectorRsp>) Misc
                .json2type(msg.obj.toString(), new TypeToken<Rsp<GPRSCollectorRsp>>() {
                }.getType());
        if (response.desc.equals("ERR_NONE")) {
            GPRSCollectorRsp dat = response.dat;
            totalSize = dat.total;
            List<GPRSCollectorBean> collectors = dat.collector;
            if (pageIndex == 0) {
                datas.clear();
                selectedCollectors.clear();
                notifyCartCollectorChanged();
            }
            if (collectors != null) {
                datas.addAll(collectors);
                if (hasMore(pageIndex, totalSize)) {
                    gprsCollectorsLv.setPullLoadEnable(true);
                } else {
                    gprsCollectorsLv.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            datas.clear();
            selectedCollectors.clear();
            notifyCartCollectorChanged();
            if(pageIndex == 0) {
                Utils.showToast(this, R.string.no_gprs_datalogger);//-- 没有任何记录
            }


        }
    }

    /**
     * Shared with tariffAdapter; cleared before each package query so repeated queries do not
     * stack results.
     */
    private List<GPRSTariffPackageBean> tariffPackage = new ArrayList<GPRSTariffPackageBean>();

    /**
     * Routes each network reply to the list or package handler by matching msg.what against the
     * hashCode of the last URL of each kind. Any exception from parsing or handling is logged and
     * swallowed.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            try {
                /** ********* 排查错误 ********/
                if (msg.what == queryAllGPRSCollectorsUrl.hashCode()) {
                    handleGPRSList(msg);
                } else if (msg.what == queryGPRSPackageUrl.hashCode()) {
                    handleGPRSPackage(msg);
                }
            } catch (Exception ex) {
                L.e(TAG, ex.toString());
                ex.printStackTrace();
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so no handler touches views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pull-to-refresh restarts from page 0, so the reply replaces the list and empties the cart.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        totalSize = 0;
        gprsCollectorsLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        queryAllGPRSCollectors();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page only if the current total shows that more rows remain; otherwise
        // load-more is switched off.
        if (hasMore(pageIndex, totalSize)) {
            pageIndex += 1;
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

            // When any cart entry is 2G and Utils.checkLanguage is true, a confirm dialog comes
            // first; otherwise the package list is cleared and the query starts at once.
            if (queryIs2GDevice() && Utils.checkLanguage()) {
                tipsDialog();
            } else {
                tariffPackage.clear();
                queryGprsRechargeTariffPackage();
            }
        } else if (v == cartIv) {
            showCartPopWindow();
        }
    }

    /**
     * 查询包含是2G设备
     */
    private boolean queryIs2GDevice() {
        if (selectedCollectors.isEmpty()) {
            return false;
        }
        boolean recharge2G = false;
        for (int i = 0; i < selectedCollectors.size(); i++) {
            if (selectedCollectors.get(i).gprsType.equals("2G")) {
                recharge2G = true;
                break;
            }
        }
        return recharge2G;
    }


    /**
     * 2G提示框
     */
    private void TipsDialog() {
        CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog,
                getString(R.string.GPRS_pay_dialog_content), new CommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                Utils.dismissDialogSilently(dialog);
                if (confirm) {
                    tariffPackage.clear();
                    queryGprsRechargeTariffPackage();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton(getString(R.string.GPRS_pay_dialog_submit));
        dialog.show();
    }

    /**
     * Confirm dialog for 2G collectors: continuing clears tariffPackage and runs the package
     * query, cancelling only closes the dialog.
     */
    private void tipsDialog() {
        CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog,
                getString(R.string.GPRS_pay_dialog_content), new CommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                Utils.dismissDialogSilently(dialog);
                if (confirm) {
                    tariffPackage.clear();
                    queryGprsRechargeTariffPackage();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton(getString(R.string.recharge_continue));
        dialog.setNegativeButton(getString(R.string.recharge_cancle));
        dialog.show();

    }


    public void gotoShop(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // 启动浏览器
            Uri uri = Uri.parse("https://shop.example/#/");
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Dims the window to 0.7 before showing the cart at the bottom; the cart popup's dismiss
     * listener restores it.
     */
    private void showCartPopWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        cartListWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void startRechargeHistoryAct() {
        startActivity(new Intent(this, RechargeHistoryAct.class));
    }

    /**
     * True while rows remain past the current 10-row page. For example, a total of 25 gives true
     * at page 1 (25 > 20) and false at page 2 (25 > 30 fails).
     */
    private boolean hasMore(int currentPageIndex, int totalSize) {
        return totalSize > (currentPageIndex + 1) * 10;
    }

}
