/*
 * Shows a vendor's devices or data collectors as a paged list under a pie chart of status counts,
 * with popups that pick the device type, the search field (PN or user) and a status filter. Each
 * filter change, search, pull-to-refresh, load-more or EventBus refresh resets or advances page,
 * sets isClearData and sends a status-count request for the chart, and every path except load-more
 * also sends a request for a page of devices or collectors. Device replies come back through one
 * Handler that tells replies apart by comparing msg.what with the hash of the URL last stored for
 * each kind of request. Collector pages and unbinding use OkHttp callbacks instead. Tapping a row
 * first requests browse permission for the row's uid. The reply saves the returned token and
 * secret and then either opens a detail screen chosen by deviceType or, for role 15, switches into
 * the browsed account through isManager.
 */
package com.calmeto.smartclient.fragment.vender;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DefinedActivity;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.VenderEddevice;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.adapter.VenderCollectorAdapter;
import com.calmeto.smartclient.adapter.Venderdeviceadapter;
import com.calmeto.smartclient.bean.CollectorList;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.bean.VenderdeviceBean;
import com.calmeto.smartclient.bean.WebDeviceBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CommonUnbindDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.custom.chart.PieChart;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.WebDeviceInfoRsp;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.InputMethodUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that is also the XListView's listener, so pull-to-refresh and load-more reach onRefresh
 * and onLoadMore below.
 */
public class VenderDeviceFag extends Fragment implements XListView.IXListViewListener {

    /**
     * Round button shown once the list is scrolled past its first row; tapping it scrolls back to
     * position 0.
     */
    private CircleImageView backTop;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept for adapters, dialogs, intents and request URLs; later code uses this field rather
        // than getContext(), and onAttach runs before onCreateView, so it is set by the time the
        // view is built.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rows of the device-type popup, filled once in initData from queryImage and queryText; index
     * 5 is the collector entry.
     */
    private List<Popbean> typeList = new ArrayList<>();
    /**
     * Status popup rows for ordinary devices; position i is turned into the server status code
     * through deviceStatusIndex[i].
     */
    private List<Popbean> devStatus = new ArrayList<>();
    /**
     * Two rows for the search field: position 0 searches by PN and position 1 by user, which sets
     * queryType to 0 or 1.
     */
    private List<Popbean> query = new ArrayList<>();
    /**
     * Status popup rows for collectors, built from entries 0, 1 and 5 of the status arrays: all,
     * normal and offline.
     */
    private List<Popbean> collectorStatus = new ArrayList<>();
    private TextView status;
    private TextView zcbi;
    private TextView zcsums;
    private TextView jgbi;
    private TextView jgsums;
    private TextView gzbi;
    private TextView gzsums;
    /**
     * Current devtype sent to the server; DEV_TYPE_COLLECTOR switches the list, the requests and
     * the status popup to collectors.
     */
    private int deviceType = DEVICE_INVETER;
    private int queryType = 0;//查询字段，默认是根据PN来
    /**
     * Server status code for the device list; 8 means all statuses and leaves the status parameter
     * out of the URL.
     */
    private int deviceStatus = 8;
    private PieChart pieChart;
    private int deviceindex = 0;
    private View venderDevice;
    private Venderdeviceadapter adapter;
    private VenderCollectorAdapter collectorAdapter;
    private XListView listView;
    /**
     * Rows behind adapter; replaced when isClearData is set and appended to on load-more.
     */
    private List<VenderdeviceBean> deviceData = new ArrayList<>();//从服务器获取的数据
    /**
     * Compared with (page + 1) * 10 to decide whether load-more stays enabled.
     */
    private int totalSize = 0;//服务器返回的总数
    /**
     * Cursor into deviceData for the one-at-a-time plant and account lookups chained through the
     * handler; reset to 0 on refresh and on any popup pick.
     */
    private int index = 0;
    private int alarmSize;
    private int allDeviceSize;
    private int normalSize;
    private int errorSize;
    private int offlineSize;
    private EditText searchEt;
    private TextView searchTv;
    /**
     * Which popup is open: 0 device type, 1 search field, 2 status; read by itemClickListener and
     * by setAnimationRote to pick the arrow.
     */
    private int popWindowIndex = 0;

    private TextView deviceTypeTv;
    private TextView queryTypeTv;
    private RelativeLayout updateLay;
    private RelativeLayout addCollectorLayout;
    private RelativeLayout centerLayout;
    private LinearLayout checkTypeLayout;
    private LinearLayout deviceTypeLayout;
    private ImageView queryIv, statusIv, downLoadIv;
    /**
     * Role from the venderrol preference, read in initListener; 15 selects the admin collector
     * actions and the account switch in isManager.
     */
    private int mRole;
    /**
     * Details of the tapped row, held until the browse-permission reply builds the detail intent
     * from them.
     */
    String deviceSn = "", devicePn = "", deviceCode = "", deviceName = "", deviceAddress = "";
    private TextView lxbi;
    private TextView lxsums;
    private TextView standbySums;
    private TextView standbyPercent;
    /**
     * Shared by all three arrows: each open or dismiss flips it and turns the current arrow to 180
     * degrees or back to 0.
     */
    private boolean isChange = false;//箭头动画
    private Context context;
    /**
     * Progress dialog created in dataInit; shown before requests and dismissed at the end of each
     * handler message and OkHttp callback.
     */
    private CustomProgressDialog dialog;
    private RxPermissions rxPermissions;
    private SpinnerPopwindow mSpinnerPopWindow;
    /**
     * Equal to DEVICE_COLLECTOR (0x0064 is 100), so collector rows reach the CollectorActivity
     * branch when browsing is granted.
     */
    private final static int DEV_TYPE_COLLECTOR = 100;

    /**
     * These codes are sent as the devtype parameter; the type popup's positions 0 to 4 map to the
     * first five in the order listed.
     */
    private final static int DEVICE_INVETER = 0x0200;//逆变器
    private final static int DEVICE_ENV_MONITOR = 0x0300;//环境检测仪
    private final static int DEVICE_SMART_METER = 0x0400;//电表
    private final static int DEVICE_BOX = 0x0500;//汇流箱
    private final static int DEVICE_ISLAND = 0x0A00;//防孤岛
    private final static int DEVICE_COLLECTOR = 0x0064;//数采
    private final static int DEVICE_SMALL_INVETER = 0x0B00;//小逆变器
    private final static int DEVICE_ENERGY_STORAGE = 0x0900;//储能
    /**
     * Request code used when the QR scan screen is started from the host activity.
     */
    private final static int REQUEST_CODE_DEFINE = 0x0111;//二维码扫描

    /**
     * Parallel to queryText; both have six entries, and their order fixes the
     * position-to-deviceType mapping in itemClickListener.
     */
    private int[] queryImage = new int[]{R.drawable.nibainqi, R.drawable.huanjing_imv, R.drawable.dianbiao_imv, R.drawable.huiliuxiang_imv, R.drawable.fanggudao_imv, R.drawable.caijiqi_abc};
    private int[] queryText = new int[]{R.string.nibianqi, R.string.jianceyi, R.string.dianbiao, R.string.huiliuxiang, R.string.fanggudao, R.string.shucaiqi};
    //设备状态
    private final static int DEVICE_STATUS_ONLINE = 0;//正常
    private final static int DEVICE_STATUS_OFFLINE = 1;//离线
    private final static int DEVICE_STATUS_FAULT = 2;//故障
    private final static int DEVICE_STATUS_STANDBY = 3;//等待
    private final static int DEVICE_STATUS_WARNING = 4;//警告

    private final static int DEVICE_STATUS_ERROR = 5;//连接出错
    private final static int DEVICE_STATUS_PROTOCOL_ERROR = 6;//协议出错
    /**
     * The three status arrays are parallel: position 0 is the all-status row with no dot image,
     * and deviceStatusIndex turns a position into the server code, e.g. position 2 (warning)
     * becomes 4.
     */
    private int[] deviceStatusImage = new int[]{0, R.drawable.greenyuandian, R.drawable.yellowyuandian, R.drawable.redyuandian, R.drawable.point_blue, R.drawable.huiseyuandian};
    private int[] deviceStatusText = new int[]{R.string.all_status, R.string.zc, R.string.jg, R.string.gz, R.string.status_standy, R.string.lx};
    private int[] deviceStatusIndex = new int[]{8, 0, 4, 2, 3, 1};
    /**
     * Position chosen in the current status popup; reset to 0 (all) whenever the device type
     * changes.
     */
    private int statusIndex = 0;
    /**
     * Each URL field keeps the last URL built for its kind of request; the handler matches replies
     * by this string's hashCode.
     */
    String queryDevicesUrl = "";//获取设备信息
    String queryDeviceCountUrl = "";//获取设备总数
    String queryPlantInfoUrl = "";
    String queryAccountInfoUrl = "";
    /**
     * When true, the next reply replaces the list instead of appending; only onLoadMore sets it
     * back to false.
     */
    private boolean isClearData = false;
    String applyBrowsePermissionUrl = "";
    /**
     * Rows behind collectorAdapter, filled by getCollectorList.
     */
    private List<CollectorList.CollectorListBean> collectorList = new ArrayList<>();

    /**
     * Inflates the layout and wires widgets, adapters, popups and listeners; no network request
     * starts here, so loading begins with dataInit, a search, a popup pick or a refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        venderDevice = inflater.inflate(R.layout.venderdevice, container, false);
        initView();
        // The guard avoids a second registration when the view is rebuilt while the fragment is
        // still registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rxPermissions = new RxPermissions(this);
        // Both adapters live for the fragment's lifetime, and setAdapter swaps between them
        // whenever deviceType moves to or from collectors.
        adapter = new Venderdeviceadapter(context, deviceData);
        int venderrol = SharedPreferencesUtils.getsum(context, "venderrol");
        collectorAdapter = new VenderCollectorAdapter(context, collectorList, venderrol);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a reply shows more rows than the pages already loaded.
        listView.setPullLoadEnable(false);
        listView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        listView.setXListViewListener(this);

        listView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button hides when nothing is scrolled or every row fits on screen, and shows
                // only when the first visible row is past 0 and some rows are off screen.
                if (firstVisibleItem < 0 || visibleItemCount > totalItemCount) {
                    backTop.setVisibility(View.GONE);
                } else if (firstVisibleItem > 0 && visibleItemCount < totalItemCount) {
                    backTop.setVisibility(View.VISIBLE);
                    // The click listener is set again on each scroll event in this state; a tap
                    // hides the button, scrolls to the top and shows a toast.
                    backTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            backTop.setVisibility(View.GONE);
                            listView.smoothScrollToPosition(0);
                            CustomToast.longToast(context, R.string.back_to_top);
                        }
                    });
                } else {
                    backTop.setVisibility(View.GONE);
                }

            }
        });

        // initData must run before initListener, because the role-15 setup there reads
        // typeList.get(5).
        initData();
        initListener();
        // Adding collectors by scan is offered only to venderrol 2; for other roles the button is
        // invisible but keeps its space.
        if (SharedPreferencesUtils.getsum(context, "venderrol") != 2) {
            addCollectorLayout.setVisibility(View.INVISIBLE);
        }

        return venderDevice;
    }

    /**
     * Public entry for loading the first page: creates the progress dialog once, resets page to 0,
     * fetches the status counts and the first page of whichever list deviceType selects, with
     * isClearData set so the reply replaces old rows.
     */
    public void dataInit() {
        if (dialog == null)
            dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        page = 0;
        queryDeviceCount();
        isClearData = true;
        if (deviceType == DEV_TYPE_COLLECTOR) {
            getCollectorList();
        } else {
            queryDevicesByQuery();
        }

    }

    /**
     * Looks up every widget in venderDevice; must run after inflation and before any listener or
     * adapter setup uses these fields.
     */
    private void initView() {
        searchTv = (TextView) venderDevice.findViewById(R.id.sousuo);
        searchEt = (EditText) venderDevice.findViewById(R.id.edtext);
        status = (TextView) venderDevice.findViewById(R.id.status);
        queryTypeTv = (TextView) venderDevice.findViewById(R.id.query_typle);
        updateLay = (RelativeLayout) venderDevice.findViewById(R.id.xiugailay);
        addCollectorLayout = (RelativeLayout) venderDevice.findViewById(R.id.addlay);
        deviceTypeTv = (TextView) venderDevice.findViewById(R.id.devicetyple_tv);
        centerLayout = (RelativeLayout) venderDevice.findViewById(R.id.center_lay);
        checkTypeLayout = (LinearLayout) venderDevice.findViewById(R.id.check_typle);
        pieChart = (PieChart) venderDevice.findViewById(R.id.piechar);
        zcbi = (TextView) venderDevice.findViewById(R.id.zcbi);
        zcsums = (TextView) venderDevice.findViewById(R.id.zcsums);
        jgbi = (TextView) venderDevice.findViewById(R.id.jgbi);
        jgsums = (TextView) venderDevice.findViewById(R.id.jgsums);
        gzbi = (TextView) venderDevice.findViewById(R.id.gzbi);
        gzsums = (TextView) venderDevice.findViewById(R.id.gzsums);
        lxbi = (TextView) venderDevice.findViewById(R.id.lxbi);
        lxsums = (TextView) venderDevice.findViewById(R.id.lxsums);
        standbySums = (TextView) venderDevice.findViewById(R.id.standby_nums);
        standbyPercent = (TextView) venderDevice.findViewById(R.id.standby_persent);
        deviceTypeLayout = (LinearLayout) venderDevice.findViewById(R.id.device_typle);
        listView = (XListView) venderDevice.findViewById(R.id.listview);
        statusIv = (ImageView) venderDevice.findViewById(R.id.status_iv);
        queryIv = (ImageView) venderDevice.findViewById(R.id.query_iv);
        downLoadIv = (ImageView) venderDevice.findViewById(R.id.xiala);
        backTop = (CircleImageView) venderDevice.findViewById(R.id.backTop);
    }


    /**
     * Turns the arrow of the popup named by popWindowIndex (0 type, 1 search field, 2 status) and
     * flips isChange. It runs on open and again from dismissListener, so opening the status popup
     * turns statusIv to 180 and dismissing turns it back to 0.
     */
    private void setAnimationRote() {
        ImageView iv = downLoadIv;
        if (popWindowIndex == 1) {
            iv = queryIv;
        } else if (popWindowIndex == 2) {
            iv = statusIv;
        }
        if (isChange) {
            isChange = false;
            iv.animate().setDuration(500).rotation(0).start();
        } else {
            isChange = true;
            iv.animate().setDuration(500).rotation(180).start();
        }
    }

    private void initListener() {
        // Device-type popup anchored under centerLayout; popWindowIndex is set before
        // setAnimationRote so the matching arrow turns.
        centerLayout.setOnClickListener(view -> {
            mSpinnerPopWindow = new SpinnerPopwindow(context, typeList, itemClickListener);
            mSpinnerPopWindow.setOnDismissListener(dismissListener);
            mSpinnerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinnerPopWindow.setHeight(ScreenUtils.getPopHeight(context, centerLayout));
            mSpinnerPopWindow.showAsDropDown(centerLayout);
            popWindowIndex = 0;
            setAnimationRote();
        });
        checkTypeLayout.setOnClickListener(view -> {
            // The keyboard is hidden before the search-field popup opens, and the popup is set to
            // pan with the soft input.
            InputMethodUtils.hideKeyboard(requireActivity());
            mSpinnerPopWindow = new SpinnerPopwindow(context, query, itemClickListener);
            mSpinnerPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mSpinnerPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSpinnerPopWindow.setOnDismissListener(dismissListener);
            mSpinnerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinnerPopWindow.showAsDropDown(checkTypeLayout);
            popWindowIndex = 1;
            setAnimationRote();
        });

        deviceTypeLayout.setOnClickListener(view -> {
            // Collectors get the three-row status list and other types the six-row one;
            // itemClickListener reads the same list when a row is picked.
            if (deviceType == DEV_TYPE_COLLECTOR) {
                mSpinnerPopWindow = new SpinnerPopwindow(context, collectorStatus, itemClickListener);
            } else {
                mSpinnerPopWindow = new SpinnerPopwindow(context, devStatus, itemClickListener);
            }
            mSpinnerPopWindow.setOnDismissListener(dismissListener);
            mSpinnerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinnerPopWindow.setHeight(ScreenUtils.getPopHeight(context, deviceTypeLayout));
            mSpinnerPopWindow.showAsDropDown(deviceTypeLayout);
            popWindowIndex = 2;
            setAnimationRote();
        });
        addCollectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that Utils.isFastClick flags is dropped, so a quick double tap opens the
                // scan flow once.
                if (Utils.isFastClick()) {
                    L.e("fastclick>》》》》》》》");
                    return;
                }

                // The scan needs camera permission; when granted, the scan screen is started from
                // the host activity with REQUEST_CODE_DEFINE, so its result is delivered to that
                // activity's onActivityResult, not to this fragment.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        Bundle bundle = new Bundle();
                        bundle.putString("class", VenderDeviceFag.this.getClass().getName());
                        bundle.putString("id", "qid");
                        bundle.putString("dislist", "dislist");
                        Intent intent = new Intent(context, DefinedActivity.class);
                        intent.putExtras(bundle);
                        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_DEFINE);
                    } else {
                        // When refused, a dialog offers the system permission page; declining it
                        // shows the add-collector camera message as a toast.
                        new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_login_msg), (dialog, confirm) -> {
                            Utils.dismissDialogSilently(dialog);
                            if (confirm) {
                                new PermissionPageUtils(context).jumpPermissionPage();
                            } else {
                                CustomToast.longToast(context, R.string.permission_camera_add_collorter);
                            }
                        }).show();
                    }
                });
            }
        });
        updateLay.setOnClickListener(view -> startActivity(new Intent(context, VenderEddevice.class)));
        // Search restarts from page 0: device rows are cleared at once, counts are refetched and
        // the matching adapter is attached before its first page is requested.
        searchTv.setOnClickListener(view -> {
            deviceData.clear();
            isClearData = true;
            listView.setPullLoadEnable(false);
            page = 0;
            queryDeviceCount();
            if (deviceType == DEV_TYPE_COLLECTOR) {
                listView.setAdapter(collectorAdapter);
                getCollectorList();
            } else {
                listView.setAdapter(adapter);
                queryDevicesByQuery();
            }
        });
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Row 0 is not a data row, so position i maps to list index i - 1; tapping position 3
            // opens deviceData.get(2).
            if (i == 0) {
                return;
            }
            int uid;
            if (deviceType == DEV_TYPE_COLLECTOR) {
                CollectorList.CollectorListBean bean = collectorList.get(i - 1);
                uid = bean.getUid();
                devicePn = bean.getPn();
            } else {
                uid = deviceData.get(i - 1).getUid();
                deviceSn = deviceData.get(i - 1).getSn();
                devicePn = deviceData.get(i - 1).getCollector();
                deviceCode = deviceData.get(i - 1).getTyple() + "";
                deviceName = deviceData.get(i - 1).getName();
                deviceAddress = deviceData.get(i - 1).getDeviceadr() + "";
            }
            // Browsing is requested for the row owner's uid; the handler's
            // applyBrowsePermissionUrl branch later reads the fields saved above.
            QueryApplyBrowsePermission(uid);
        });

        // Role 15 is locked to the collector list: the type arrow is hidden, the type selector
        // made unclickable, and a collector item action from the adapter asks to unbind that
        // collector.
        mRole = SharedPreferencesUtils.getsum(context, "venderrol");
        if (15 == mRole) {
            deviceType = DEV_TYPE_COLLECTOR;
            listView.setAdapter(collectorAdapter);
            deviceTypeTv.setText(typeList.get(5).getName());
            downLoadIv.setVisibility(View.GONE);
            centerLayout.setClickable(false);
            collectorAdapter.setOnItemClickListener(new VenderCollectorAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CollectorList.CollectorListBean bean) {
                    String pn = bean.getPn();
                    showDialog(pn);
                }
            });
        }
    }

    /**
     * Asks for confirmation with the collector's PN shown; only a confirmed answer calls unBind,
     * after which the dialog is dismissed.
     */
    private void showDialog(final String pn) {
        CommonUnbindDialog dialog = new CommonUnbindDialog(getContext(), R.style.CommonDialog,
                getString(R.string.un_bind_title),
                getString(R.string.boxes_pn) + pn,
                getString(R.string.un_bind_des),
                getString(R.string.un_bind),
                new CommonUnbindDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            unBind(pn);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Sends adminEditCollector for the PN with source 1 and did 0; err 0 in the reply shows the
     * success toast, any other err shows the server's message. The list is not reloaded here.
     */
    private void unBind(String pn) {
        final String params = Misc.printf2Str("&action=adminEditCollector&source=%s&pn=%s&did=%s", "1", pn, "0");
        String finUrl = Utils.venderFormatUrl(context, params);
        L.e(finUrl);
        OkHttpUtils.get().url(finUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialogSilently(dialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(dialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int err = jsonObject.optInt("err");
                    if (err == 0) {
                        CustomToast.longToast(getContext(), R.string.un_bind_suc);
                    } else {
                        String errMsg = Utils.getErrMsg(getContext(), jsonObject);
                        CustomToast.longToast(getContext(), errMsg);
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Handles a pick in whichever popup is open, chosen by popWindowIndex. Every pick dismisses
     * the popup and resets index and page to 0 before the new request.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            index = 0;
            page = 0;
            mSpinnerPopWindow.dismiss();
            if (popWindowIndex == 0) {
                deviceTypeTv.setText(typeList.get(position).getName());
                isClearData = true;
                // Positions 0 to 4 follow the order of queryImage and queryText; position 5, the
                // collector entry, is handled below.
                if (position == 0) {
                    deviceType = DEVICE_INVETER;
                } else if (position == 1) {
                    deviceType = DEVICE_ENV_MONITOR;
                } else if (position == 2) {
                    deviceType = DEVICE_SMART_METER;
                } else if (position == 3) {
                    deviceType = DEVICE_BOX;
                } else if (position == 4) {
                    deviceType = DEVICE_ISLAND;
                }
                // A type change resets the status filter to all, since devices and collectors use
                // different status lists.
                statusIndex = 0;
                status.setText(R.string.all_status);
                if (position == 5) {
                    deviceType = DEV_TYPE_COLLECTOR;
                    listView.setAdapter(collectorAdapter);
                    getCollectorList();
                } else {
                    listView.setAdapter(adapter);
                    webQueryDeviceInfo();
                }
                listView.setPullLoadEnable(false);

            }
            // Runs for all three popups; for a type pick it comes after deviceType is updated, so
            // the count URL carries the new devtype, or none for collectors.
            queryDeviceCount();
            if (popWindowIndex == 1) {
                queryTypeTv.setText(query.get(position).getName());
                searchEt.setHint(query.get(position).getName());
                isClearData = true;
                // Position 0 searches by PN (queryType 0); any other position searches by user
                // (queryType 1).
                if (position == 0) {
                    queryType = 0;
                } else {
                    queryType = 1;
                }

                if (deviceType == DEV_TYPE_COLLECTOR) {
                    listView.setAdapter(collectorAdapter);
                    getCollectorList();
                } else {
                    listView.setAdapter(adapter);
                    webQueryDeviceInfo();
                }
            }
            if (popWindowIndex == 2) {
                mSpinnerPopWindow.dismiss();
                isClearData = true;
                // statusIndex keeps the popup position and the request methods convert it, e.g.
                // device position 1 becomes status 0 and collector position 2 becomes status 1.
                try {
                    statusIndex = position;
                    listView.setPullLoadEnable(false);

                    String statusText;
                    if (deviceType == DEV_TYPE_COLLECTOR) {
                        statusText = collectorStatus.get(position).getName();
                        listView.setAdapter(collectorAdapter);
                        getCollectorList();
                    } else {
                        statusText = devStatus.get(position).getName();
                        listView.setAdapter(adapter);
                        queryDevicesByQuery();
                    }
                    status.setText(statusText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };
    /**
     * Dismissing any popup turns its arrow back through setAnimationRote, relying on
     * popWindowIndex still naming that popup.
     */
    private PopupWindow.OnDismissListener dismissListener = this::setAnimationRote;

    /**
     * Builds the popup rows; the size checks keep them from doubling when the view is rebuilt,
     * since these list fields outlive onCreateView.
     */
    private void initData() {
        if (typeList.size() == 0) {
            for (int i = 0; i < queryImage.length; i++) {
                Popbean p = new Popbean();
                p.setDrawable(getResources().getDrawable(queryImage[i]));
                p.setName(context.getResources().getString(queryText[i]));
                typeList.add(p);
            }
        }

        if (devStatus.size() == 0) {
            for (int i = 0; i < deviceStatusText.length; i++) {
                Popbean p = new Popbean();
                p.setName(getResources().getString(deviceStatusText[i]));
                // Row 0 is all statuses and gets no dot image.
                if (i == 0) {
                    p.setDrawable(null);
                } else {
                    p.setDrawable(getResources().getDrawable(deviceStatusImage[i]));
                }
                devStatus.add(p);
            }
        }

        if (query.size() == 0) {
            Popbean p1 = new Popbean();
            p1.setName("PN");
            p1.setDrawable(null);
            query.add(p1);
            Popbean p = new Popbean();
            p.setName(getResources().getString(R.string.user));
            p.setDrawable(null);
            query.add(p);
        }

        if (collectorStatus.size() == 0) {
            for (int i = 0; i < deviceStatusText.length; i++) {
                // Only entries 0, 1 and 5 (all, normal, offline) apply to collectors, so collector
                // popup positions 0, 1 and 2 stand for these three.
                if (i == 0 || i == 1 || i == 5) {
                    Popbean p = new Popbean();
                    p.setName(getResources().getString(deviceStatusText[i]));
                    if (i != 0) {
                        p.setDrawable(getResources().getDrawable(deviceStatusImage[i]));
                    }
                    collectorStatus.add(p);
                }

            }
        }
    }

    /**
     * Requests one page of collectors. Role 15 uses the admin action and reads totalCount, pageNo
     * and item from the reply; other roles read total, page and collector. The page in the reply
     * replaces page, and load-more is enabled while totalSize > (page + 1) * 10, e.g. total 25 at
     * page 1 gives 25 > 20, so another page is offered.
     */
    private void getCollectorList() {
        String searchType = queryType == 0 ? "pn" : "usr";
        String userName = searchEt.getText().toString().trim();
        String urlNum = Misc.printf2Str("&action=webQueryCollectors&page=%s&pagesize=" + pagesize, page);
        if (mRole == 15) {
            urlNum = Misc.printf2Str("&action=adminQueryCollectors&page=%s&pagesize=" + pagesize, page);
        }

        // An empty search box adds no filter; otherwise the text is URL-encoded under pn or usr
        // according to queryType.
        if (!TextUtils.isEmpty(userName)) {
            urlNum += "&" + searchType + "=" + Utils.getValueUrlEncode(userName);
        }
        // 8 表示全部状态，不带 status 参数
        int status = 1;
        // Collector popup position 0 means all and sends no status, 1 means normal (status 0) and
        // 2 means offline (status 1).
        if (statusIndex == 0) {
            status = 8;
        } else if (statusIndex == 1) {
            status = 0;
        }
        if (status != 8) {
            urlNum += "&status=" + status;
        }
        String finUrl = Utils.venderFormatUrl(context, urlNum);
        L.e(finUrl);
        OkHttpUtils.get().url(finUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialogSilently(dialog);
                listView.setPullLoadEnable(false);
                // On a fresh query the old rows are removed before the reply arrives, so the list
                // stays empty if the request fails.
                if (isClearData) {
                    collectorList.clear();
                    collectorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(dialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed with Gson straight into CollectorList; dat is read only when
                // err is 0.
                CollectorList collectorList = new Gson().fromJson(response, CollectorList.class);
                CollectorList.DatBean dat = collectorList.getDat();
                if (collectorList.getErr() == 0) {
                    totalSize = dat.getTotal();
                    if (mRole == 15) {
                        totalSize = dat.getTotalCount();
                    } else {
                        totalSize = dat.getTotal();
                    }
                    if (mRole == 15) {
                        page = dat.getPageNo();
                    } else {
                        page = dat.getPage();
                    }
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    if (totalSize > (page + 1) * 10) {
                        listView.setPullRefreshEnable(true);
                        listView.setPullLoadEnable(true);
                    }
                    if (mRole == 15) {
                        VenderDeviceFag.this.collectorList.addAll(dat.getItem());
                    } else {
                        VenderDeviceFag.this.collectorList.addAll(dat.getCollector());
                    }
                    collectorAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero err shows the server's description as a toast and leaves the rows
                    // as they are.
                    String errTemp = Utils.getErrMsg(context, collectorList.getErr(), collectorList.getDesc());
                    CustomToast.shortToast(context, errTemp);
                }
            }
        });
    }

    /**
     * page is 0-based; the load-more checks compare with (page + 1) * 10, which equals (page + 1)
     * * pagesize while pagesize stays 10.
     */
    private int page = 0;
    private int pagesize = 10;

    private void queryDevices() {
//        发送请求获取数据
        String tmp = "&action=queryDevices&page=%s&pagesize=%s&devtype=%s&status=%s";
        tmp = Misc.printf2Str(tmp, page, pagesize, deviceType, deviceStatus);
        queryDevicesUrl = Utils.venderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                queryDevicesUrl, false, "电站数据加载中...");
    }

    /**
     * Receives every reply sent through NetWorkUtil and picks a branch by comparing msg.what with
     * the hashCode of each stored URL, in the order shown. Because each field holds only the
     * latest URL of its kind, a reply whose URL no longer matches the stored one falls through
     * every branch. The progress dialog is dismissed after any message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == queryDeviceCountUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String err = json.optString("desc");
                    // Success is detected by desc equal to ERR_NONE, not by an err code.
                    if (err.equals("ERR_NONE")) {
                        JSONObject obj = json.optJSONObject("dat");
                        allDeviceSize = obj.optInt("total");//总数

                        normalSize = obj.optInt("normalCount");//正常设备数
                        alarmSize = obj.optInt("warningCount");//报警数
                        offlineSize = obj.optInt("offCount");//离线数
                        errorSize = obj.optInt("faultCount");//故障数
                        standbySize = obj.optInt("standby");//等待设备的总数

                        // The pie chart gets counts in the order normal, warning, fault, standby,
                        // offline.
                        int[] ints = new int[]{normalSize, alarmSize, errorSize, standbySize, offlineSize};
                        pieChart.initView(ints, true);
                    } else {
                        // On failure every count, warning included, ends up 0, so the chart and
                        // all percentages show zero.
                        allDeviceSize = 0;
                        errorSize = 0;
                        offlineSize = 0;
                        normalSize = 0;
                        standbySize = 0;
                        alarmSize = allDeviceSize - errorSize - offlineSize - normalSize;

                        int[] ints = new int[]{normalSize, alarmSize, errorSize, standbySize, offlineSize};
                        pieChart.initView(ints, true);
                    }
                    // Percentages divide by allDeviceSize from the reply; with a total of 0
                    // myPercent shows 0.0%.
                    zcbi.setText(myPercent(normalSize, allDeviceSize));//正常百分比
                    zcsums.setText(String.valueOf(normalSize));//正常数量

                    jgbi.setText(myPercent(alarmSize, allDeviceSize));//警告百分比
                    jgsums.setText(String.valueOf(alarmSize));//警告数量

                    gzbi.setText(myPercent(errorSize, allDeviceSize));//故障百分比
                    gzsums.setText(String.valueOf(errorSize));//故障数量

                    lxbi.setText(myPercent(offlineSize, allDeviceSize));//离线百分比
                    lxsums.setText(String.valueOf(offlineSize));//离线数量

                    standbySums.setText(String.valueOf(standbySize));
                    standbyPercent.setText(myPercent(standbySize, allDeviceSize));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (queryDevicesUrl.hashCode() == msg.what) {

                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String err = json.optString("desc");
                    if (err.equals("ERR_NONE")) {
                        JSONObject obj = json.optJSONObject("dat");
                        JSONArray array = obj.optJSONArray("device");

                        totalSize = obj.optInt("total");
                        // Load-more is enabled while rows remain beyond the loaded pages, e.g.
                        // total 12 at page 0 gives 12 > 10.
                        if (totalSize > (page + 1) * 10) {
                            listView.setPullRefreshEnable(true);
                            listView.setPullLoadEnable(true);
                        }

                        for (int i = 0; i < array.length(); i++) {
                            VenderdeviceBean data = new VenderdeviceBean();
                            JSONObject temp = array.optJSONObject(i);
                            String pn = temp.optString("pn");
                            String sn = temp.optString("sn");
                            int uid = temp.optInt("uid");
                            int pid = temp.optInt("pid");
                            int status = temp.optInt("status");
                            String name = temp.optString("alias");
                            data.setName(name);
                            data.setUid(uid);
                            data.setSn(sn);
                            data.setStatus(status);
                            data.setTyple(temp.optInt("devcode"));
                            data.setCollector(pn);
                            data.setPid(pid);
                            data.setDeviceadr(temp.optInt("devaddr"));
                            deviceData.add(data);
                        }
                    }
                    // After a page is appended, plant names are fetched one device at a time
                    // starting at index; each reply advances index and asks for the next.
                    if (index < deviceData.size()) {
                        queryPlantInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryPlantInfoUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String err = json.optString("desc");
                    if (err.equals("ERR_NONE")) {
                        JSONObject temp = json.optJSONObject("dat");
                        String plantName = temp.optString("name");
                        deviceData.get(index).setPlant(plantName);

                    }
                    // index advances even when a lookup fails, so one failure does not stop the
                    // chain; after the last device it resets to 0 and the same walk starts for
                    // account names.
                    index++;
                    if (index < deviceData.size()) {
                        queryPlantInfo();
                    } else {
                        index = 0;
                        queryAccountInfo();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryAccountInfoUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String err = json.optString("desc");
                    if (err.equals("ERR_NONE")) {
                        JSONObject temp = json.optJSONObject("dat");
                        String usr = temp.optString("usr");
                        deviceData.get(index).setYonghu(usr);

                    }
                    index++;
                    if (index < deviceData.size()) {
                        queryAccountInfo();
                    } else {
                        // Only when every account lookup is done are the refresh indicators
                        // stopped and the adapter notified.
                        listView.stopLoadMore();//刷新完成
                        listView.stopRefresh();
                        if (totalSize > (page + 1) * 10) {
                            listView.setPullRefreshEnable(false);
                            listView.setPullLoadEnable(true);
                        }
                        adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (applyBrowsePermissionUrl.hashCode() == msg.what) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String err = json.optString("desc");
                    String token = "";
                    String secret = "";
                    if (err.equals("ERR_NONE")) {
                        JSONObject obj = json.optJSONObject("dat");
                        String role = obj.optString("role");
                        Map<String, Object> map = new HashMap<>();

                        token = obj.optString("token");
                        secret = obj.optString("secret");
                        map.put("token", token);
                        map.put("secret", secret);

                        // The browse token and secret are written to preferences under token and
                        // secret before any screen opens.
                        SharedPreferencesUtils.setData(context, map);
                        final Intent intent = new Intent();
                        intent.putExtra("devicesn", deviceSn);
                        intent.putExtra("devicepn", devicePn);
                        intent.putExtra("devicecode", deviceCode);
                        intent.putExtra("devicename", deviceName);

                        // The target screen follows the current list type, not the row's own
                        // devcode; every listed type except collector and energy storage also gets
                        // deviceaddr.
                        if (deviceType == DEVICE_INVETER || deviceType == DEVICE_SMALL_INVETER) {
                            intent.putExtra("deviceaddr", deviceAddress);
                            intent.setClass(context, InverterInfoAct.class);
                        } else if (deviceType == DEVICE_ENV_MONITOR) {
                            intent.putExtra("deviceaddr", deviceAddress);
                            intent.setClass(context, MonitorActivity.class);
                        } else if (deviceType == DEVICE_SMART_METER) {
                            intent.putExtra("deviceaddr", deviceAddress);
                            intent.setClass(context, DianbiaoAct.class);
                        } else if (deviceType == DEVICE_BOX) {
                            intent.putExtra("deviceaddr", deviceAddress);
                            intent.setClass(context, DeviceBoxesActivity.class);
                        } else if (deviceType == DEVICE_ISLAND) {
                            intent.putExtra("deviceaddr", deviceAddress);
                            intent.setClass(context, FanggudaoAct.class);
                        } else if (deviceType == DEVICE_COLLECTOR) {
                            intent.setClass(context, CollectorActivity.class);
                        } else if (deviceType == DEVICE_ENERGY_STORAGE) {
                            intent.setClass(context, EnergyStorageActivity.class);
                        }

                        // Role 15 leaves the detail intent unused and hands the reply to
                        // isManager, which switches into the browsed account instead.
                        if (mRole == 15) {
                            isManager(json);
                        } else {
                            context.startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == webQueryDeviceInfoUrl.hashCode()) {
                try {

                    JSONObject json = new JSONObject(msg.obj.toString());
                    // Fresh queries drop the old rows only when the reply arrives; load-more
                    // replies append.
                    if (isClearData) {
                        deviceData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    String err = json.optString("desc");
                    if (err.equals("ERR_NONE")) {
                        Type jsonType = new TypeToken<Rsp<WebDeviceInfoRsp>>() {
                        }.getType();
                        Rsp<WebDeviceInfoRsp> sr = (Rsp<WebDeviceInfoRsp>) Misc.json2type(msg.obj.toString(), jsonType);

                        listView.stopLoadMore();// 停止加载更多
                        listView.stopRefresh();// 停止刷新
                        if (sr.dat != null) {
                            WebDeviceInfoRsp dev = sr.dat;
                            totalSize = dev.total;
                            listView.setPullLoadEnable(true);
                            // Load-more turns off once the loaded pages cover the total, e.g.
                            // total 20 at page 1 gives 20 >= 20.
                            if ((page + 1) * 10 >= totalSize)
                                listView.setPullLoadEnable(false);//没有更多数据

                            List<WebDeviceBean> tmp = dev.device;
                            for (int i = 0; i < tmp.size(); i++) {
                                VenderdeviceBean data = new VenderdeviceBean();
                                WebDeviceBean obj = tmp.get(i);
                                if (obj != null) {
                                    data.setCollector(obj.pn);
                                    // The name defaults to the SN and is replaced by the alias
                                    // when one is set; a null entry still adds a bean with nothing
                                    // set.
                                    data.setName(obj.sn);
                                    if (!TextUtils.isEmpty(obj.alias)) {
                                        data.setName(obj.alias);
                                    }
                                    data.setSn(obj.sn);
                                    data.setStatus(obj.status);
                                    data.setDeviceadr(obj.devaddr);
                                    data.setTyple(obj.devcode);
                                    data.setYonghu(obj.usr);
                                    data.setPlant(obj.plant);
                                    data.setPid(obj.pid);
                                    data.setUid(obj.uid);
                                }
                                deviceData.add(data);
                            }
                        }
                    } else {
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        String errMsg = Utils.getErrMsg(context, json);
                        CustomToast.longToast(context, errMsg);
                    }
                    // Notified on success and on server error alike, so a cleared list shows as
                    // empty.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                }
            }
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });
    private int standbySize;

    /**
     * Requests the status totals for the pie chart for the current deviceType; collectors send no
     * devtype. The reply is handled in the queryDeviceCountUrl branch of handler.
     */
    private void queryDeviceCount() {
        Utils.showDialogSilently(dialog);
        String tmp = Misc.printf2Str("&action=webQueryWarningDeviceCountView");
        if (deviceType != DEV_TYPE_COLLECTOR)//数采不带设备类型
            tmp = Misc.printf2Str("%s&devtype=%s", tmp, deviceType);
        queryDeviceCountUrl = Utils.venderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDeviceCountUrl, false, "电站数据加载中...");
    }

    /**
     * Requests the plant name for deviceData[index] by its pid; the handler stores it and moves
     * index on. An index past the list throws inside the try and is caught, so no request is sent.
     */
    private void queryPlantInfo() {
        try {
            String tmp = "&action=queryPlantInfo&plantid=%s";
            tmp = Misc.printf2Str(tmp, deviceData.get(index).getPid());
            queryPlantInfoUrl = Utils.venderFormatUrl(context, tmp);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                    queryPlantInfoUrl, false, "电站数据加载中...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the account user for deviceData[index] by its uid, the second walk of the chain;
     * the handler notifies the adapter after the last one.
     */
    private void queryAccountInfo() {
        try {
            String tmp = "&action=queryAccountInfo&uid=%s";
            tmp = Misc.printf2Str(tmp, deviceData.get(index).getUid());
            queryAccountInfoUrl = Utils.venderFormatUrl(context, tmp);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                    queryAccountInfoUrl, false, "电站数据加载中...");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for browse rights on the owner's uid; the reply drives navigation in the
     * handler.
     */
    private void QueryApplyBrowsePermission(int uid) {
        String tmp = "&action=applyBrowsePermission&uid=%s";
        tmp = Misc.printf2Str(tmp, uid);
        applyBrowsePermissionUrl = Utils.venderFormatUrl(context, tmp);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                applyBrowsePermissionUrl, false, "电站数据加载中...");
    }

    /**
     * Switches the app into the account returned by the browse reply. A role other than 1, 2 or 15
     * is treated as a child user: its token, secret and role are stored with type 0 and
     * HomeMainActivity opens. Roles 1, 2 and 15 are vendor accounts: unless a vendor child login
     * is already active, the current vendor credentials are saved under parent keys, the new ones
     * take their place with type 1 and isVenderChildLogin true, other activities are closed and
     * VendermainAct opens.
     */
    private void isManager(JSONObject object) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();

        String token = null;
        String secret = null;
        JSONObject obj = object.optJSONObject("dat");
        int role = 0;
        // Without dat, token and secret stay null and role stays 0, which takes the child-user
        // path.
        if (obj != null) {
            token = obj.optString("token");
            secret = obj.optString("secret");
            role = obj.optInt("role");
        }

        if (role != 1 && role != 2 && role != 15) {
            //当前登录的是子用户
            Utils.isChildLogin = true;
            map.put("token", token);
            map.put("secret", secret);
            map.put("role", role);
            map.put("type", 0);

            SharedPreferencesUtils.setData(context, map);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);

            intent.setClass(context, HomeMainActivity.class);
            Utils.USER_NAME_TEMP = "";
        } else {
            // Only one level of vendor switching is allowed; a second switch from inside a child
            // login stops here with a toast.
            if (SharedPreferencesUtils.getSplash(context, "isVenderChildLogin")) {//正处于子用户的登录状态
                CustomToast.longToast(context, R.string.login_child_admin);
                return;
            }

            map.clear();
            // Parent credentials are read before the map overwrites venderToken, vensecret and
            // venderrol, so they hold the account being left.
            String parentToken = SharedPreferencesUtils.get(context, "venderToken");
            String parentSecret = SharedPreferencesUtils.get(context, "vensecret");
            int parentRole = SharedPreferencesUtils.getsum(context, "venderrol");
            map.put("venderParentToken", parentToken);
            map.put("venderParentSecret", parentSecret);
            map.put("venderParentRole", parentRole);
            map.put("venderrol", role);
            map.put("type", 1);
            map.put("venderToken", token);
            map.put("vensecret", secret);
            map.put("isVenderChildLogin", true);
            SharedPreferencesUtils.setData(context, map);
            Utils.isChildLogin = true;
            intent.setClass(context, VendermainAct.class);
            Utils.USER_NAME_VENDER_TEMP = "";
            // The host activity must be a ManagerMainActivity, or this cast throws.
            DeviceUtils.closeOtherActivity((ManagerMainActivity) getActivity());
        }
        context.startActivity(intent);
    }


    /**
     * Written by both webQueryDeviceInfo and queryDevicesByQuery, so both replies reach the same
     * handler branch.
     */
    private String webQueryDeviceInfoUrl = "";

    /**
     * Builds the device page request from the search box, queryType, statusIndex, page and
     * deviceType; with deviceStatus 8 the status parameter is left out. Unlike queryDevicesByQuery
     * it does not show the progress dialog first.
     */
    private void webQueryDeviceInfo() {
        String temp = searchEt.getText().toString().trim();
        String loginTypeString = queryType == 1 ? "usr" : "pn";
        if (!TextUtils.isEmpty(temp)) {
            temp = "&" + loginTypeString + "=" + Utils.getValueUrlEncode(temp);
        } else {
            temp = "";
        }

        // For example status position 3 (fault) gives deviceStatus 2.
        deviceStatus = deviceStatusIndex[statusIndex];
        String tmpStr = "&action=webQueryDeviceInfo&page=%s&pagesize=%s&devtype=%s%s";
        if (deviceStatus != 8) {
            tmpStr = "&action=webQueryDeviceInfo&page=%s&pagesize=%s&devtype=%s&status=%s%s";
            tmpStr = Misc.printf2Str(tmpStr, page, pagesize, deviceType, deviceStatus, temp);
        } else {
            tmpStr = Misc.printf2Str(tmpStr, page, pagesize, deviceType, temp);
        }

        webQueryDeviceInfoUrl = Utils.venderFormatUrl(context, tmpStr);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                webQueryDeviceInfoUrl, false, "电站数据加载中...");
    }

    /**
     * Same action as webQueryDeviceInfo with the parameters in a different order, preceded by
     * showing the progress dialog; the search text is URL-encoded before the empty check.
     */
    private void queryDevicesByQuery() {
        String loginName = Utils.getValueUrlEncode(searchEt.getText().toString().trim());
        String temp = queryType == 1 ? "usr" : "pn";
        if (!TextUtils.isEmpty(loginName)) {
            temp = "&" + temp + "=" + loginName;
        } else {
            temp = "";
        }
        try {
            // An index outside deviceStatusIndex is caught here, leaving the previous deviceStatus
            // in place.
            deviceStatus = deviceStatusIndex[statusIndex];
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url;
        if (deviceStatus != 8) {
            url = Misc.printf2Str("&action=webQueryDeviceInfo&page=%s&devtype=%s&pagesize=%s&status=%s%s",
                    page, deviceType, pagesize, deviceStatus, temp);
        } else {
            url = Misc.printf2Str("&action=webQueryDeviceInfo&page=%s&devtype=%s&pagesize=%s%s",
                    page, deviceType, pagesize, temp);
        }
        Utils.showDialogSilently(dialog);
        webQueryDeviceInfoUrl = Utils.venderFormatUrl(context, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                webQueryDeviceInfoUrl, false, "电站数据加载中...");
    }

    //计算百分比
    public static String myPercent(final int y, final int z) {
        // Returns y as a percentage of z, formatted by Utils.decimalDeal with % appended; a zero
        // total returns 0.0% instead of dividing by zero. For 3 of 8 the string 37.5 is passed to
        // decimalDeal.
        String baifenbi = "0.0";// 接受百分比的值
        if (z == 0) {
            return baifenbi + "%";
        }
        final double baiy = y * 1.0;
        final double baiz = z * 1.0;
        final double fen = baiy / baiz;
        baifenbi = Utils.decimalDeal("" + fen * 100);
        baifenbi += "%";
        return baifenbi;
    }

    /**
     * Pull-to-refresh reloads the counts and the first page.
     */
    @Override
    public void onRefresh() {
        refreshDeviceList();
    }

    /**
     * Refetches the counts and page 0 of the current list with isClearData set; load-more stays
     * off until the reply shows more rows. The EventBus handler uses this too.
     */
    private void refreshDeviceList() {
        queryDeviceCount();
        index = 0;
        page = 0;
        isClearData = true;
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
        if (deviceType == DEV_TYPE_COLLECTOR)
            getCollectorList();
        else
            queryDevicesByQuery();
    }

    /**
     * Clears isClearData so the next reply appends, then after 200 ms advances page and fetches it
     * only while totalSize >= page * 10. With total 25 pages 1 (25 >= 10) and 2 (25 >= 20) are
     * fetched, while page 3 (25 < 30) only dismisses the dialog; page is advanced even when
     * nothing is fetched.
     */
    @Override
    public void onLoadMore() {
        isClearData = false;
        handler.postDelayed(() -> {
            page++;
            if (totalSize >= (page) * 10) {
                if (deviceType == DEV_TYPE_COLLECTOR) {
                    getCollectorList();
                } else {
                    queryDevicesByQuery();
                }
            } else {
                Utils.dismissDialogSilently(dialog);
            }
        }, 200L);
    }

    /**
     * Matches the registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Device update or deletion and data logger replacement both reload the counts and page 0 of
     * the current list.
     */
    @Subscribe
    public void onEventListener(MessageEvent messageEvent) {
        if ("EB_DEV_UPDATE_OR_DELETE".equals(messageEvent.getMessage())) {
            refreshDeviceList();
        }

        if ("DATA_LOGGER_REPLACE".equals(messageEvent.getMessage())) {
            onRefresh();
        }
    }
}
