/*
 * Lists one plant's devices of a single chosen type in a paged pull-to-refresh list, and opens a
 * type-specific detail screen when a row is tapped. initData binds the views and builds the sort
 * and status options, then asks the server for the account's device types; that callback fills the
 * type popup, picks its first entry and loads page 0. getDeviceListData, or queryCollectors for
 * collectors, requests pages sized 10, resets the lists on page 0 and appends results into five
 * per-type lists that back five adapters, while meter, anti-island, monitor and collector rows
 * start extra requests that fill their fields later. page, total, deviceType, filterIndex and
 * sortIndex are shared by the popups, the paging callbacks and the event handlers. A separate flow
 * checks camera permission, starts DefinedActivity for a result and routes the returned scanResult
 * to an add-collector or add-meter screen.
 */
package com.calmeto.smartclient.fragment.plant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddMeterActivity;
import com.calmeto.smartclient.activitys.AddcollectAct;
import com.calmeto.smartclient.activitys.DefinedActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.activitys.device.ChargerActivity;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.adapter.CaijiqiAdapter;
import com.calmeto.smartclient.adapter.DeviceAdapter;
import com.calmeto.smartclient.adapter.EnerageStorageAdapter;
import com.calmeto.smartclient.adapter.JiaceyiAdapter;
import com.calmeto.smartclient.adapter.NibianqiAdapter;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.bean.DeviceBean;
import com.calmeto.smartclient.bean.EnergyStorageBean;
import com.calmeto.smartclient.bean.Jianceyibean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.constant.DicConstants;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.eneity.DeviceDataDetailRsp;
import com.calmeto.smartclient.eneity.MonitorDeviceBean;
import com.calmeto.smartclient.eneity.MyDeviceTypeRsp;
import com.calmeto.smartclient.eneity.PlantDeviceCollectorListRsp;
import com.calmeto.smartclient.eneity.PlantDeviceListRsp;
import com.calmeto.smartclient.eneity.PlantDeviceStatusRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.SingleMeterDataRsp;
import com.calmeto.smartclient.eneity.enumbean.DEVICE_TYPE;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.ui.h5.AddCollectorH5Activity;
import com.calmeto.smartclient.ui.h5.AddMeterH5Activity;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.xlistview.XListView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the XListView listener, so the list's pull-down and pull-up gestures call onRefresh and
 * onLoadMore below.
 */
public class FragmentPlantDevice extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Tells showSelectPopWindow which list to show and which view to anchor to, and tells its item
     * callback which label and which field the picked entry updates.
     */
    public enum SELECT_TYPE {
        TYPE_SORT,
        TYPE_FILTER,
        TYPE_DEV_TYPE

    }

    /**
     * Codes for the add-device menu; the chosen one goes into the DefinedActivity bundle under
     * ADD_DEVICE_TYPE and decides the add screen in onActivityResult.
     */
    public static final int ADD_DEVICE_DATALOGGER = 1;
    public static final int ADD_DEVICE_METER = 2;
    /**
     * Request code for DefinedActivity; onActivityResult acts only on results carrying this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_DEFINE = 273;
    public static final String ADD_DEVICE_TYPE = "ADD_DEVICE_TYPE";

    private static final int REQUEST_PN_SCAN_CODE = 1003;
    /**
     * Placeholder written into all four readings of a monitor whose status is 1, in place of the
     * server's values.
     */
    private final static String DATA_NULL = "0.0";
    /**
     * 逆变器数据列表
     */
    private List<NibainqiBean> devInverterData = new ArrayList<>();
    /**
     * 储能设备数据
     */
    private List<EnergyStorageBean> devEnergyStorageData = new ArrayList<>();
    /**
     * 采集器数据列表
     */
    private List<CaijiqiBean> devCollectorData = new ArrayList<>();
    /**
     * 设备数据列表
     */
    private List<DeviceBean> deviceDataList = new ArrayList<>();
    /**
     * 监测仪设备数据列表
     */
    private List<Jianceyibean> devMonitorData = new ArrayList<>();

    /**
     * 设备类型列表数据
     */
    private List<Popbean> deviceTypeList = new ArrayList<>();

    /**
     * 排序数据列表
     */
    private List<Popbean> deviceSortList = new ArrayList<>();

    /**
     * 过滤规则列表
     */
    private List<Popbean> deviceStatusList = new ArrayList<>();
    /**
     * 站点id
     */
    private String plantId = "";
    /**
     * Created once in initData and not moved afterwards, so meter and anti-island queries send the
     * date on which initData ran.
     */
    private Calendar calendar = null;
    private boolean isSearching = false;
    /**
     * Zero-based page index; the paged queries ask for 10 rows per page, so page 2 covers rows 20
     * to 29.
     */
    private int page = 0;
    /**
     * Row count reported by the last list response; compared with (page + 1) * 10 to decide
     * whether load-more stays on.
     */
    private int total = 0;
    /**
     * Index into deviceStatusList; 0 is the entry whose desc is "-1", which sends no status
     * filter.
     */
    private int filterIndex = 0;
    /**
     * Index into deviceSortList; -1 means no orderBy parameter is sent.
     */
    private int sortIndex = -1;

    TextView plantNameTv;
    EditText searchEt;
    TextView statusTv;
    ImageView statusIv;
    TextView sortTv;
    ImageView sortIv;
    RelativeLayout sortLayout;
    RelativeLayout statusLayout;

    XListView listView;
    ImageView deviceSelectIv;
    ImageView searchIv;
    TextView noDataTipsTv;
    RelativeLayout titleLayout;
    LinearLayout selectLayout;
    CircleImageView backTop;
    ImageView addDevice;

    private DeviceAdapter deviceAdapter;
    private EnerageStorageAdapter enerageStorageAdapter;

    /**
     * 逆变器适配器
     */
    private NibianqiAdapter inverterAdapter;
    /**
     * 采集器适配器
     **/
    private CaijiqiAdapter collectorAdapter;
    /**
     * 监测一体机适配器
     **/
    private JiaceyiAdapter monitorAdapter;
    /**
     * Set by onClickListener just before showSelectPopWindow, and read again by the popup's item
     * callback and by setAnimationRote.
     */
    private SELECT_TYPE selectIndex;
    /**
     * Current device type; it decides the request action, which list and adapter rows go into, and
     * which detail screen a tap opens. Starts as inverter until the type list arrives.
     */
    private DEVICE_TYPE deviceType = DEVICE_TYPE.DEVICE_INVERTER;
    private Context context;
    private SpinnerPopwindow mSpinnerPopWindow;
    private RxPermissions rxPermissions;
    /**
     * Built on the first camera denial and reused for later denials.
     */
    private CommonDialog permissionDialog;
    /**
     * Whether the search box is showing; the search icon toggles it.
     */
    private boolean isQueryPlantShow = false;
    /**
     * 设备图片地址
     ***/
    String imageUrl = "";

    @Override
    protected int initLayout() {

        return R.layout.plantdevice;
    }

    /**
     * Order matters here: views must be bound before anything touches them, and the sort and
     * status lists must exist before the type query's callback runs getDeviceListData, which reads
     * deviceStatusList.
     */
    @Override
    protected void initData() {
        context = getActivity();
        findViewId();

        initSortStatusData();

        // Asynchronous; its onAfter callback builds the type popup, selects the first type and
        // loads the first page.
        queryAccountDeviceType();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(this);
        // Casts the host to PlantInfoMainActivity to read the plant; plantId stays empty when no
        // plant is available.
        PlantInfoMainActivity plantInfoMainActivity = (PlantInfoMainActivity) getActivity();
        if (null != plantInfoMainActivity) {
            PlantInfoBean plant = plantInfoMainActivity.getPlant();
            if (null != plant) {
                plantId = String.valueOf(plant.getPid());
            }
        }

        calendar = Calendar.getInstance();
        searchEt.setOnEditorActionListener(new EditTextOnEditorActionListener());


        // Each adapter holds one of the shared lists, so later code changes those lists in place
        // and calls notifyDataSetChanged rather than giving the adapters new data.
        inverterAdapter = new NibianqiAdapter(devInverterData, context);
        collectorAdapter = new CaijiqiAdapter(devCollectorData, context);
        monitorAdapter = new JiaceyiAdapter(devMonitorData, context);
        deviceAdapter = new DeviceAdapter(deviceDataList, context);
        enerageStorageAdapter = new EnerageStorageAdapter(devEnergyStorageData, context);

        // Load-more stays off until a response reports more rows than the pages loaded so far.
        setLoadMoreEnable(false);
        setRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(inverterAdapter);
        page = 0;

        // Positions come straight from the list; startSingleDevice shifts them by one.
        listView.setOnItemClickListener((parent, view, position, id) -> startSingleDevice(position));

        listView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the back-to-top button only when scrolled past the first item and not
                // every item is visible; e.g. firstVisibleItem 3 with 6 of 20 visible shows it,
                // while firstVisibleItem 0 hides it.
                if (firstVisibleItem >= 0 && visibleItemCount <= totalItemCount) {
                    if (firstVisibleItem > 0 && visibleItemCount < totalItemCount) {
                        backTop.setVisibility(View.VISIBLE);
                        backTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping hides the button, scrolls smoothly to the top and shows
                                // a toast.
                                backTop.setVisibility(View.GONE);
                                listView.smoothScrollToPosition(0);
                                CustomToast.longToast(context, R.string.back_to_top);
                            }
                        });
                    } else {
                        backTop.setVisibility(View.GONE);
                    }
                } else {
                    backTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
    }

    /**
     * Binds every view from the content layout; the dropdown, back, search, add, sort and status
     * views all share onClickListener, which branches on view id.
     */
    private void findViewId() {
        titleLayout = getContentView().findViewById(R.id.lay1);
        plantNameTv = (TextView) getContentView().findViewById(R.id.top_plantname);
        searchEt = (EditText) getContentView().findViewById(R.id.queryplant_ed);
        statusTv = (TextView) getContentView().findViewById(R.id.paixutv);
        statusIv = getContentView().findViewById(R.id.saixuan_iv);
        sortTv = (TextView) getContentView().findViewById(R.id.saixuantv);
        sortIv = getContentView().findViewById(R.id.sort_iv);
        sortLayout = getContentView().findViewById(R.id.paixulay);
        statusLayout = getContentView().findViewById(R.id.saixuan_lay);
        listView = (XListView) getContentView().findViewById(R.id.lv);
        deviceSelectIv = getContentView().findViewById(R.id.deviceselect);
        searchIv = getContentView().findViewById(R.id.sousuo);
        noDataTipsTv = (TextView) getContentView().findViewById(R.id.tips_tv);
        selectLayout = (LinearLayout) getContentView().findViewById(R.id.lay2);
        backTop = (CircleImageView) getContentView().findViewById(R.id.backTop);
        addDevice = (ImageView) getContentView().findViewById(R.id.addcaijiqi);
        getContentView().findViewById(R.id.xiala_lay).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.back).setOnClickListener(this::onClickListener);
        searchIv.setOnClickListener(this::onClickListener);
        addDevice.setOnClickListener(this::onClickListener);
        sortLayout.setOnClickListener(this::onClickListener);
        statusLayout.setOnClickListener(this::onClickListener);

    }

    /**
     * Asks the server which device type codes the account has; the list in the response drives the
     * type popup built by initStatusData.
     */
    private void queryAccountDeviceType() {
        String params = Misc.printf2Str("&action=webQueryMyDeviceType");
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this)
                .build().execute(new ServerJsonGenericsCallback<MyDeviceTypeRsp>() {
            // Stays null when the response has no dat or the request fails, in which case
            // initStatusData builds the popup from the single built-in code alone.
            List<Integer> devTypeList = null;

            @Override
            public void onServerRspSuccess(MyDeviceTypeRsp response) {
                MyDeviceTypeRsp.DatBean dat = response.getDat();
                if (dat == null) {
                    return;
                }
                devTypeList = dat.getDevcode();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                initStatusData(devTypeList);
            }


            @Override
            public void onServerRspException(Rsp serverResponse) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }

    /**
     * Opens the detail screen for a tapped row: reads identifiers from the bean at position - 1 in
     * the list matching deviceType and passes them to the private startActivity with a
     * type-specific activity class and extra mode.
     */
    private void startSingleDevice(int position) {
        // Position 0 is ignored and position n reads index n - 1; tapping position 3 opens the
        // bean at index 2.
        if (position == 0) {
            return;
        }
        int num = position - 1;
        // Saves the zero-based index under "deviceindex" before the screen opens.
        SharedPreferencesUtils.setsum(context, "deviceindex", num);
        String name = "";
        String pn = "";
        String sn = "";
        String deviceCode = "";
        String deviceAddress = "";
        Class targetClass = null;
        // Inverters, small inverters and chargers all share devInverterData; only chargers go to
        // ChargerActivity.
        if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER || deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
            NibainqiBean bean = devInverterData.get(num);
            if (bean != null) {
                sn = bean.getSn();
                pn = bean.getPn();
                deviceCode = String.valueOf(bean.getDecvicecode());
                name = bean.getName();
                deviceAddress = String.valueOf(bean.getDeviceaddar());
                targetClass = InverterInfoAct.class;
                if (deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
                    targetClass = ChargerActivity.class;
                }
                startActivity(sn, pn, deviceCode, name, deviceAddress, targetClass, 0, null);
            }
        } else if (deviceType == DEVICE_TYPE.DEVICE_COLLECTOR) {
            CaijiqiBean bean = devCollectorData.get(num);
            if (bean != null) {
                sn = bean.getSn();
                pn = bean.getPn();
                imageUrl = bean.getCollectorPicture();
                deviceCode = String.valueOf(bean.getDecvicecode());
                name = bean.getName();
                deviceAddress = String.valueOf(bean.getDeviceaddar());
                targetClass = CollectorActivity.class;
                // Mode 1 makes startActivity add the plant id as an extra.
                startActivity(sn, pn, deviceCode, name, deviceAddress, targetClass, 1, null);
            }
        } else if (deviceType == DEVICE_TYPE.DEVICE_ENERGY_STORAGE) {
            EnergyStorageBean bean = devEnergyStorageData.get(num);
            if (bean != null) {
                sn = bean.getSn();
                pn = bean.getPn();
                deviceCode = bean.getDeviceCode();
                name = bean.getName();
                deviceAddress = bean.getDeviceAddress();
                targetClass = EnergyStorageActivity.class;
                startActivity(sn, pn, deviceCode, name, deviceAddress, targetClass, 0, null);
            }

        } else if (deviceType == DEVICE_TYPE.DEVICE_MONITOR) {
            Jianceyibean jianceyibean = devMonitorData.get(num);
            if (jianceyibean == null) {
                return;
            }
            sn = jianceyibean.getSn();
            pn = jianceyibean.getPn();
            deviceCode = String.valueOf(jianceyibean.getDevicecode());
            name = jianceyibean.getName();
            deviceAddress = String.valueOf(jianceyibean.getDeviceaddr());
            String fengSu = jianceyibean.getFengsu();
            String riZhao = jianceyibean.getRizhao();
            String huanJing = jianceyibean.getHuanjin();
            String banBen = jianceyibean.getBanben();
            targetClass = MonitorActivity.class;
            // Mode 2 passes the four monitor readings joined by '#' in the order fengsu, rizhao,
            // huanjin, banben; a monitor with status 1 sends "0.0#0.0#0.0#0.0".
            startActivity(sn, pn, deviceCode, name, deviceAddress, targetClass, 2, fengSu + "#" + riZhao + "#" + huanJing + "#" + banBen);

        } else{
            DeviceBean bean = deviceDataList.get(num);
            if (bean != null) {
                sn = bean.getSn();
                pn = bean.getPn();
                deviceCode = String.valueOf(bean.getDevcode());
                name = bean.getName();
                deviceAddress = String.valueOf(bean.getDevaddr());
                targetClass = DianbiaoAct.class;
                if (deviceType == DEVICE_TYPE.DEVICE_ANTI_ISLAND) {
                    targetClass = FanggudaoAct.class;
                } else if (deviceType == DEVICE_TYPE.DEVICE_BOX) {
                    targetClass = DeviceBoxesActivity.class;
                }
                startActivity(sn, pn, deviceCode, name, deviceAddress, targetClass, 0, null);
            }
        }

    }
    /**
     * Single click handler for the views bound in findViewId; the three selectors differ only in
     * which SELECT_TYPE they store before opening the popup.
     */
    public void onClickListener(View view){
        int id = view.getId();
        if (id == R.id.xiala_lay) {
            selectIndex = SELECT_TYPE.TYPE_DEV_TYPE;
            showSelectPopWindow();
        } else if (id == R.id.paixulay) {
            selectIndex = SELECT_TYPE.TYPE_SORT;
            showSelectPopWindow();
        } else if (id == R.id.saixuan_lay) {
            selectIndex = SELECT_TYPE.TYPE_FILTER;
            showSelectPopWindow();
        } else if (id == R.id.back) {
            requireActivity().finish();
        } else if (id == R.id.sousuo) {
            isSearching = false;
            // Toggles the search box: showing it keeps any old text and selects it on focus,
            // hiding it clears the text and closes the keyboard without reloading the list.
            if (!isQueryPlantShow) {
                searchEt.setVisibility(View.VISIBLE);
                isQueryPlantShow = true;
                if (searchEt.getText().toString().length() > 0)
                    searchEt.setSelectAllOnFocus(true);
            } else {
                searchEt.setVisibility(View.GONE);
                searchEt.setText("");
                isQueryPlantShow = false;
                KeyBoardUtils.closeKeybord(getActivity());

            }
        } else if (id == R.id.addcaijiqi) {
            // Anchors a popup menu on the add button; each menu item passes its ADD_DEVICE_ code
            // to addDevicesType.
            PopupMenu popupMenu = new PopupMenu(context, addDevice);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.device_type, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.add_datalogger) {
                    addDevicesType(ADD_DEVICE_DATALOGGER);
                } else if (itemId == R.id.add_meter) {
                    addDevicesType(ADD_DEVICE_METER);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            });
            popupMenu.show();
        }
    }


    /**
     * Checks the camera permission before adding a device: without it, an explanation dialog leads
     * to the system request, and a denial there leads to a second dialog offering the app's
     * permission page; with it, requestCameraPermission runs at once.
     */
    private void addDevicesType(int deviceAddType) {
        if (PermissionPageUtils.lacksPermission(context, Manifest.permission.CAMERA)) {
            CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.add_permissions), new CommonDialog.DiaLogListener() {
                @Override
                public void callButton(Dialog dialog, boolean btnFlag) {
                    Utils.dismissDialogSilently(dialog);

                    if (btnFlag) {
                        PermissionUtils.requestPermission(context, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                // On grant the flow still goes through requestCameraPermission,
                                // which on API 23 and up asks again through RxPermissions before
                                // opening the capture screen.
                                requestCameraPermission(deviceAddType);
                            }

                            @Override
                            public void permissionDenied() {
                                CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_add_not_use), new CommonDialog.DiaLogListener() {
                                    @Override
                                    public void callButton(Dialog dialog, boolean btnFlag) {
                                        Utils.dismissDialogSilently(dialog);
                                        if (btnFlag) {
                                            new PermissionPageUtils(context).jumpPermissionPage();
                                        } else {
                                            CustomToast.longToast(context, R.string.permission_add_scan);
                                        }
                                    }
                                });
                                commonDialog.show();
                            }
                        }, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
                    } else {
                        // Declining the first dialog only dismisses any BigToast; no capture
                        // screen opens.
                        BigToast.dismiss();
                    }
                }
            });
            commonDialog.show();
        } else {
            requestCameraPermission(deviceAddType);
        }
    }


    /**
     * Opens the dropdown for selectIndex: the device type list anchors under the title bar, while
     * sort and status anchor under the status layout. Picking an item stores the choice, adjusts
     * search and filter visibility for the type, resets paging and reloads.
     */
    private void showSelectPopWindow() {

        View view = statusLayout;
        List<Popbean> list = null;
        switch (selectIndex) {
            case TYPE_SORT:
                list = deviceSortList;
                break;

            case TYPE_FILTER:
                list = deviceStatusList;


                break;
            case TYPE_DEV_TYPE:
                list = deviceTypeList;
                view = titleLayout;
                break;
        }
        // The item callback reads selectIndex again, so it must not change while the popup is
        // open.
        mSpinnerPopWindow = new SpinnerPopwindow(context, list, (parent, view1, position, id) -> {
            mSpinnerPopWindow.dismiss();
            List<Popbean> adapter = null;
            TextView textView = null;
            switch (selectIndex) {
                case TYPE_SORT:
                    // The sort choice labels statusTv and the status filter labels sortTv,
                    // matching the view ids bound in findViewId.
                    textView = statusTv;
                    adapter = deviceSortList;
                    this.sortIndex = position;

                    break;

                case TYPE_FILTER:
                    textView = sortTv;
                    adapter = deviceStatusList;
                    this.filterIndex = position;
                    break;
                case TYPE_DEV_TYPE:
                    textView = plantNameTv;
                    adapter = deviceTypeList;
                    // Each type entry's desc holds the numeric type code as text, which is parsed
                    // back into a DEVICE_TYPE.
                    deviceType = DEVICE_TYPE.getDeviceType(Integer.parseInt(deviceTypeList.get(position).getDesc()));
                    break;

            }
            // Only inverter types show the sort and status bar; collectors keep the search box
            // with a PN hint; every other type hides both.
            if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER) {


                selectLayout.setVisibility(View.VISIBLE);
                String hintString = getResources().getString(R.string.query_data_tips);
                searchEt.setHint(hintString);
                searchIv.setVisibility(View.VISIBLE);

            } else if (deviceType == DEVICE_TYPE.DEVICE_COLLECTOR) {
                String hintString = getResources().getString(R.string.add_coll_enter_pn_number);
                searchEt.setHint(hintString);
                searchIv.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
            } else {
                selectLayout.setVisibility(View.GONE);
                searchIv.setVisibility(View.GONE);
            }
            // Resetting to page 0 makes the next request's onBefore empty the lists and set the
            // adapter for the new type.
            this.page = 0;
            this.total = 0;
            textView.setText(adapter.get(position).getName());
            getDeviceListData();
        });


        // Any dismissal, including the one in the item callback, runs onDismissListener, which
        // rotates the arrow back.
        mSpinnerPopWindow.setOnDismissListener(this::onDismissListener);
        mSpinnerPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mSpinnerPopWindow.setHeight(ScreenUtils.getPopHeight(context, view));
        mSpinnerPopWindow.showAsDropDown(view);
        // Rotates the arrow for the popup just opened; the dismiss listener rotates it back.
        setAnimationRote();

    }

    /**
     * Below API 23 camera permission is granted at install time, so the capture screen opens
     * directly; on newer releases RxPermissions asks at runtime and a denial shows
     * permissionDialog, whose confirm button opens the app permission page.
     */
    private void requestCameraPermission(int deviceAddType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openCaptureActivity(deviceAddType);
        } else {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    openCaptureActivity(deviceAddType);
                } else {
                    if (permissionDialog == null) {

                        permissionDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_add_collorter_msg), new CommonDialog.DiaLogListener() {

                            @Override
                            public void callButton(Dialog dialog, boolean flag) {
                                Utils.dismissDialogSilently(dialog);
                                if (flag) {
                                    new PermissionPageUtils(context).jumpPermissionPage();
                                } else {
                                    CustomToast.longToast(context, R.string.permission_camera_add_collorter);
                                }
                            }
                        });

                    }
                    permissionDialog.show();
                }
            });
        }
    }

    private void openCaptureActivity(int addDeviceType) {
        // Datalogger adds go to the H5 screen when H5 switch 1 is on; everything else goes through
        // DefinedActivity for a result.
        boolean h5Data = H5SwitchUtil.getH5Data(1);
        if (h5Data && addDeviceType == ADD_DEVICE_DATALOGGER) {
            Intent intentCollector = new Intent(context, AddCollectorH5Activity.class);
            // The H5 screen takes the plant id as an int, so plantId must hold a number here.
            intentCollector.putExtra("id", Integer.parseInt(plantId));
            startActivity(intentCollector);
        } else {
            Bundle bundle = new Bundle();
            // The bundle carries this fragment's class name, the plant id and the add type, and
            // the result returns to onActivityResult with REQUEST_CODE_DEFINE.
            bundle.putString("class", getClass().getName());
            bundle.putString("id", plantId);
            bundle.putInt(ADD_DEVICE_TYPE, addDeviceType);
            Intent intent = new Intent(context, DefinedActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_DEFINE);
        }
    }

    /**
     * Loads the current page for deviceType. Collectors go to queryCollectors; every other type
     * uses the webQueryDeviceEnergy action, with status and sort added for inverter types and the
     * search text added for any type.
     */
    private void getDeviceListData() {

        if (deviceType == DEVICE_TYPE.DEVICE_COLLECTOR) {
            queryCollectors();
            return;
        }
        // With plant 42 and page 1 this gives
        // "&action=webQueryDeviceEnergy&devtype=<deviceType.toString()>&plantid=42&page=1&pagesize=10"
        // before the optional parameters.
        String params = Misc.printf2Str("&action=webQueryDeviceEnergy&devtype=%s&plantid=%s&page=%s&pagesize=10", deviceType.toString(), plantId, page);
        String searchContent = searchEt.getText().toString();
        try {
            if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER) {
                // A filter desc of "-1" means all statuses, so no status parameter is added;
                // filterIndex 1 adds &status=0.
                String statue_des = deviceStatusList.get(filterIndex).getDesc();
                if (!"-1".equals(statue_des)) {
                    params = Misc.printf2Str("%s&status=%s", params, deviceStatusList.get(filterIndex).getDesc());
                }
                // sortIndex 0 adds &orderBy=ascAlias and 1 adds &orderBy=descAlias.
                if (sortIndex != -1) {
                    params = Misc.printf2Str("%s&orderBy=%s", params, deviceSortList.get(sortIndex).getDesc());
                }

            }
        } catch (Exception e) {
            // A failed lookup is only printed; the request still goes out with the parameters
            // built so far.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(searchContent)) {
            // Search text is URL-encoded before it joins the query.
            params = Misc.printf2Str("%s&search=%s", params, Utils.getValueUrlEncode(searchContent));
        }
        isSearching = false;
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        L.e("OkHttp request TAG:" + this);
        OkHttpUtils.get().url(url).tag(this)
                .build().execute(new ServerJsonGenericsCallback<PlantDeviceListRsp>() {
            @Override
            public void onServerRspSuccess(PlantDeviceListRsp response) {
                L.e("TAG", "OkHttp  onServerRspSuccess..............");
                try {
                    PlantDeviceListRsp.DatBean dat = response.getDat();
                    setRefreshEnable(true);
                    List<DeviceBean> deviceList = null;
                    if (dat != null) {
                        total = dat.getTotal();
                        // Load-more stays on only while total exceeds the rows up to this page:
                        // total 25 on page 1 gives 25 > 20, on; on page 2 it gives 25 <= 30, off.
                        setLoadMoreEnable(!(total <= (page + 1) * 10));
                        deviceList = dat.getDevice();
                    }
                    // A null device list leaves the current rows and the no-data view as they are.
                    if (deviceList != null) {
                        showNoData(false);
                        setDeviceListData(deviceList);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                // Server-reported errors replace the list with the no-data tip.
                showNoData(true);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                L.e("TAG", "OkHttp  onBefore..............");
                // Only a first-page request sets the adapter for deviceType and empties the lists;
                // later pages append to what is shown.
                if (page == 0) {
                    if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER || deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
                        listView.setAdapter(inverterAdapter);
                    } else {
                        if (deviceType == DEVICE_TYPE.DEVICE_MONITOR) {
                            listView.setAdapter(monitorAdapter);
                        } else if (deviceType == DEVICE_TYPE.DEVICE_ENERGY_STORAGE) {
                            listView.setAdapter(enerageStorageAdapter);
                        } else {
                            listView.setAdapter(deviceAdapter);
                        }
                    }
                    clearListData();
                    setLoadMoreEnable(false);
                }
                // Pull-to-refresh is off while a request is in flight; stopListViewAction turns it
                // back on in onAfter.
                setRefreshEnable(false);
                listView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs once the request finishes, so the loading dialog is dismissed and the pull
                // indicators stop after success and failure alike.
                Utils.dismissDialog(baseDialog);
                stopListViewAction();
            }
        });
    }

    /**
     * 开启或关闭加载更多
     */
    private void setLoadMoreEnable(boolean enable) {
        // The null checks let these helpers run before findViewId has bound the list.
        if (null != listView) {
            listView.setPullLoadEnable(enable);
        }
    }

    /**
     * 开启或关闭刷新
     */
    private void setRefreshEnable(boolean enable) {
        if (null != listView) {
            listView.setPullRefreshEnable(enable);
        }
    }

    /**
     * 结束刷新和加载
     */
    private void stopListViewAction() {
        // Returns early when the list is not bound yet; otherwise ends both pull indicators and
        // re-enables refresh.
        if (null == listView) {
            return;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        setRefreshEnable(true);
    }

    /**
     * Converts each server DeviceBean into the bean type used by the current adapter and appends
     * it to that list, so pages accumulate. Meter and anti-island rows start per-device requests,
     * monitors get one batch request after the loop, and the matching adapter is notified at the
     * end.
     */
    private void setDeviceListData(List<DeviceBean> deviceList) {
        NibainqiBean nibainqiBean;
        Jianceyibean jianceyibean;
        DeviceBean deviceBean;
        EnergyStorageBean energyStorageBean;
        boolean isNeedRefreshMonitor = false;

        for (DeviceBean device : deviceList) {
            String pn = device.getPn();
            String sn = device.getSn();
            String alias = device.getAlias();
            int devaddr = device.getDevaddr();
            int devcode = device.getDevcode();
            int status = device.getStatus();
            // All four beans are created per row, but only the one matching deviceType is filled
            // and stored.
            nibainqiBean = new NibainqiBean();
            jianceyibean = new Jianceyibean();
            deviceBean = new DeviceBean();
            energyStorageBean = new EnergyStorageBean();
            if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER || deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
                nibainqiBean.setDecvicecode(devcode);
                nibainqiBean.setDeviceaddar(devaddr);
                nibainqiBean.setSn(sn);
                nibainqiBean.setPn(pn);
                nibainqiBean.setStatus(status);
                nibainqiBean.setName(alias);
                String energyToday = device.getEnergyToday();
                String energyTotal = device.getEnergyTotal();
                String sPower = device.getOutpower();
                nibainqiBean.setDayfdl(energyToday);
                nibainqiBean.setTotalfdl(energyTotal);
                nibainqiBean.setSimperpower(sPower);
                devInverterData.add(nibainqiBean);
            } else {
                if (deviceType == DEVICE_TYPE.DEVICE_MONITOR) {
                    // Monitors and the generic types show sn when alias is null or empty; energy
                    // storage falls back to pn only when alias is null, so an empty alias stays
                    // empty there.
                    if (TextUtils.isEmpty(alias)) {
                        alias = sn;
                    }
                    jianceyibean.setName(alias);
                    jianceyibean.setPn(pn);
                    jianceyibean.setSn(sn);
                    jianceyibean.setDeviceaddr(devaddr);
                    jianceyibean.setStatus(status);
                    jianceyibean.setDevicecode(devcode);
                    devMonitorData.add(jianceyibean);
                    isNeedRefreshMonitor = true;
                } else if (deviceType == DEVICE_TYPE.DEVICE_ENERGY_STORAGE) {
                    if (null == alias) {
                        alias = pn;
                    }
                    energyStorageBean.setName(alias);
                    energyStorageBean.setPn(pn);
                    energyStorageBean.setSn(sn);
                    energyStorageBean.setDeviceCode(String.valueOf(devcode));
                    energyStorageBean.setDeviceAddress(String.valueOf(devaddr));
                    energyStorageBean.setStatus(status);
                    devEnergyStorageData.add(energyStorageBean);
                } else {
                    deviceBean.setPn(pn);
                    if (TextUtils.isEmpty(alias)) {
                        alias = sn;
                    }
                    deviceBean.setName(alias);
                    deviceBean.setDevaddr(devaddr);
                    deviceBean.setStatus(status);
                    deviceBean.setDevcode(devcode);
                    deviceBean.setSn(sn);
                    deviceDataList.add(deviceBean);
                    // Each meter or anti-island row fires its own request; its response updates
                    // the same bean already in deviceDataList and notifies deviceAdapter.
                    switch (deviceType) {
                        case DEVICE_METER:
                            getMeterData(deviceBean);
                            break;
                        case DEVICE_ANTI_ISLAND:
                            getAntiIslandData(deviceBean);
                            break;
                        default:
                    }
                }
            }
        }
        if (deviceType == DEVICE_TYPE.DEVICE_INVERTER || deviceType == DEVICE_TYPE.DEVICE_SMALL_INVERTER || deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
            inverterAdapter.notifyDataSetChanged();
        } else {

            if (deviceType == DEVICE_TYPE.DEVICE_MONITOR) {
                // isNeedRefreshMonitor is true only when at least one monitor row was added in
                // this call, which triggers one getMonitorData request for the page.
                if (isNeedRefreshMonitor) {
                    getMonitorData();
                }
                monitorAdapter.notifyDataSetChanged();
            } else if (deviceType == DEVICE_TYPE.DEVICE_ENERGY_STORAGE) {
                enerageStorageAdapter.notifyDataSetChanged();
            } else {
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows either the no-data tip or the list, never both.
     */
    private void showNoData(boolean isShow) {
        if (isShow) {
            noDataTipsTv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
        noDataTipsTv.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether the current arrow is turned; opening a popup and dismissing it each call
     * setAnimationRote, so the pair turns the arrow to 180 and back to 0.
     */
    private boolean isChange = false;

    private void setAnimationRote() {
        View view = deviceSelectIv;
        // The device type selector has no case and keeps deviceSelectIv.
        switch (selectIndex) {
            case TYPE_SORT:
                view = sortIv;
                break;
            case TYPE_FILTER:
                view = statusIv;
                break;

        }

        if (isChange) {
            isChange = false;
            view.animate().setDuration(500).rotation(0).start();
        } else {
            isChange = true;
            view.animate().setDuration(500).rotation(180).start();
        }

    }

    /**
     * Builds the detail intent with the device identifiers as string extras; monitorDeviceType 1
     * adds plantId, 2 adds the '#'-joined monitor readings, and 0 adds nothing more.
     */
    private void startActivity(String sn, String pn, String deviceCode, String name, String deviceAddress, Class targetClass, int monitorDeviceType, String monitorDeviceData) {
        Intent intent = new Intent(context, targetClass);

        String format = String.format("name:%s,pn:%s,sn:%s,deviceCode:%s,deviceAddress:%s", name, pn, sn, deviceCode, deviceAddress);
        L.e(format);
        intent.putExtra("devicesn", sn);
        intent.putExtra("devicepn", pn);
        intent.putExtra("devicecode", "" + deviceCode);
        intent.putExtra("devicename", name);
        intent.putExtra("deviceaddr", "" + deviceAddress);
        intent.putExtra("deviceimage", imageUrl);
        if (monitorDeviceType == 1) {
            intent.putExtra("plantId", plantId);
        } else if (monitorDeviceType == 2) {
            intent.putExtra("deviceDataTemp", monitorDeviceData);
        }

        // Launches through the context, not through startActivityForResult, so no result comes
        // back to this fragment.
        context.startActivity(intent);
    }


    /**
     * Fetches environment readings for the plant, copies them onto matching monitor beans already
     * in devMonitorData and refreshes the monitor adapter.
     */
    private void getMonitorData() {
        if (devMonitorData.size() == 0) {
            return;
        }
        // Uses the current page, so it asks for the same page of monitors that setDeviceListData
        // has just appended.
        String params = Misc.printf2Str("&action=webQueryPlantEnvMonitor&plantid=%s&page=%s&pagesize=10", plantId, page);
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build()
                .execute(new ServerJsonGenericsCallback<MonitorDeviceBean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onServerRspSuccess(MonitorDeviceBean monitorDeviceBean) {
                        List<MonitorDeviceBean.DatBean.MonitorBean> monitorList = monitorDeviceBean.getDat().getMonitor();
                        if (null != monitorList && monitorList.size() > 0) {
                            for (int j = 0, monitorSize = monitorList.size(); j < monitorSize; j++) {
                                MonitorDeviceBean.DatBean.MonitorBean monitorBean = monitorList.get(j);
                                for (int i = 0, monitorDeviceListSize = devMonitorData.size(); i < monitorDeviceListSize; i++) {
                                    Jianceyibean jianceyibean = devMonitorData.get(i);
                                    // A reading belongs to a bean only when pn, sn, device address
                                    // and device code all match; readings with no matching bean
                                    // are dropped.
                                    if (jianceyibean.getPn().equals(monitorBean.getPn()) && jianceyibean.getSn().equals(monitorBean.getSn()) && jianceyibean.getDeviceaddr() == monitorBean.getDevaddr() && jianceyibean.getDevicecode() == monitorBean.getDevcode()) {
                                        int jianceYiStatus = jianceyibean.getStatus();
                                        // A bean whose status is 1 gets DATA_NULL for all four
                                        // values instead of the server's readings.
                                        if (jianceYiStatus == 1) {
                                            jianceyibean.setFengsu(DATA_NULL);
                                            jianceyibean.setRizhao(DATA_NULL);
                                            jianceyibean.setBanben(DATA_NULL);
                                            jianceyibean.setHuanjin(DATA_NULL);
                                        } else {
                                            jianceyibean.setFengsu(monitorBean.getWindSpeed());
                                            jianceyibean.setRizhao(monitorBean.getRadiation());
                                            jianceyibean.setBanben(monitorBean.getBtemp());
                                            jianceyibean.setHuanjin(monitorBean.getTemp());
                                        }
                                    }
                                }
                            }
                            monitorAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onServerRspException(Rsp serverResponse) {
                        DicConstants.getValue(context, serverResponse);
                    }
                });
    }

    /**
     * 获取电表实时数据
     */
    private void getMeterData(DeviceBean device) {
        // Defaults stand in when device is null, though the callbacks then have no bean to update.
        String pn = "";
        int devCode = 0;
        String sn = "";
        int devAddr = 0;
        if (null != device) {
            pn = device.getPn();
            devCode = device.getDevcode();
            sn = device.getSn();
            devAddr = device.getDevaddr();
        }

        // The date is the day initData ran, formatted yyyy-MM-dd and URL-encoded below.
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        String params = Misc.printf2Str("&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&parameter=%s", pn, devCode, sn, devAddr, Utils.getValueUrlEncode(date),
                "ACTIVE_ENERGY,ACTIVE_POWER,APPARENT_POWER");
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build()
                .execute(new ServerJsonGenericsCallback<SingleMeterDataRsp>() {
                    @Override
                    public void onServerRspSuccess(SingleMeterDataRsp response) {

                        SingleMeterDataRsp.DatBean dat = response.getDat();
                        if (dat != null) {
                            SingleMeterDataRsp.DatBean.ParameterBean parameter = dat.getParameter();
                            if (parameter != null) {
                                setSingleMeterData(parameter, device);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network and server errors write "0.0" into all three fields, so the row
                        // shows zeros.
                        setSingleMeterData(null, device);
                    }

                    @Override
                    public void onServerRspException(Rsp serverResponse) {
                        setSingleMeterData(null, device);
                    }
                });

    }

    /**
     * Copies meter readings into the fields the list row shows: active power goes to energyToday,
     * apparent power to energyTotal and active energy to outpower; a null parameter writes "0.0"
     * to all three.
     */
    private void setSingleMeterData(SingleMeterDataRsp.DatBean.ParameterBean parameter, DeviceBean device) {
        String todayValue = "0.0";
        String totalValue = "0.0";
        String simperValue = "0.0";
        if (null != parameter) {
            todayValue = parameter.getActive_power();
            totalValue = parameter.getApparent_power();
            simperValue = parameter.getActive_energy();
        }

        if (device != null) {
            device.setEnergyToday(todayValue);
            device.setEnergyTotal(totalValue);
            device.setOutpower(simperValue);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取防孤岛数据
     */
    private void getAntiIslandData(DeviceBean device) {
        // Reads the current anti-island switch value: requests one row of the day's data, finds
        // the column whose title appears in the kaiguanliang string and stores that row's value on
        // the bean.
        String pn = "";
        int devCode = 0;
        String sn = "";
        int devaddr = 0;
        String date = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        if (device != null) {
            pn = device.getPn();
            devCode = device.getDevcode();
            sn = device.getSn();
            devaddr = device.getDevaddr();
        }
        // Page 0 with page size 1 asks for a single row of the day's data.
        String params = Misc.printf2Str("&action=queryDeviceDataOneDayPaging&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&page=%s&pagesize=%s", pn, devCode, sn,
                devaddr, Utils.getValueUrlEncode(date), 0, 1);
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this)
                .build().execute(new ServerJsonGenericsCallback<DeviceDataDetailRsp>() {
            @Override
            public void onServerRspSuccess(DeviceDataDetailRsp response) {
                String key = getResources().getString(R.string.kaiguanliang);
                DeviceDataDetailRsp.DatBean dat = response.getDat();
                if (dat != null) {
                    List<DeviceDataDetailRsp.DatBean.TitleBean> title = dat.getTitle();
                    List<DeviceDataDetailRsp.DatBean.RowBean> row = dat.getRow();
                    List<String> field = null;
                    if (null != row && row.size() > 0) {
                        DeviceDataDetailRsp.DatBean.RowBean rowBean = row.get(0);
                        field = rowBean.getField();
                    }
                    int httpCommpoent = -1;
                    // Stops at the first title contained in the key text; with titles [A, B, C]
                    // and B inside the key, index 1 is used and field.get(1) becomes the status.
                    for (int i = 0, titleSize = title.size(); i < titleSize; i++) {
                        DeviceDataDetailRsp.DatBean.TitleBean titleBean = title.get(i);
                        if (key.contains(titleBean.getTitle())) {
                            httpCommpoent = i;
                            break;
                        }
                    }
                    // Skips the update when no title matched, no row came back, or the row has
                    // fewer fields than the matched index.
                    if (httpCommpoent != -1 && null != field && httpCommpoent < field.size()) {
                        String status = field.get(httpCommpoent);
                        setAntiIslandData(status, device);
                    }
                }

            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                // Server errors store an empty status; network errors leave the bean unchanged.
                setAntiIslandData(null, device);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

    private void setAntiIslandData(String status, DeviceBean device) {
        if (device != null) {
            // A null status is stored as an empty string.
            device.setSums1(status == null ? "" : status);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询采集器信息
     */
    private void queryCollectors() {
        // Lists the plant's collectors ten per page. For a demo plant the whole parameter string
        // is replaced by queryPlantDeviceStatus without paging. The pn parameter is always
        // appended, empty when there is no search text.
        String params = Misc.printf2Str("&action=queryCollectors&plantid=%s&page=%s&pagesize=10", plantId, page);
        String searchContent = searchEt.getText().toString();
        // isDemoPlant is read as text from shared preferences; only a value that parses to true
        // switches the action.
        String goneIsShow = SharedPreferencesUtils.get(context, "isDemoPlant");
        if (!TextUtils.isEmpty(goneIsShow)) {
            boolean isDemoPlant = Boolean.parseBoolean(goneIsShow);
            if (isDemoPlant) {
                params = Misc.printf2Str("&action=queryPlantDeviceStatus&plantid=%s", plantId);
            }
        }
        if (isSearching) {
            if (!TextUtils.isEmpty(searchContent)) {
                params = Misc.printf2Str("%s&alias=%s", params, Utils.getValueUrlEncode(searchContent));
            }
        }
        // Runs for every request, after the optional alias parameter, so pn carries the encoded
        // search text or an empty value.
        params = Misc.printf2Str("%s&pn=%s", params, Utils.getValueUrlEncode(searchContent));
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build()
                .execute(new ServerJsonGenericsCallback<PlantDeviceCollectorListRsp>() {
                    @Override
                    public void onServerRspSuccess(PlantDeviceCollectorListRsp response) {
                        PlantDeviceCollectorListRsp.DatBean datBean = response.getDat();
                        if (null == datBean) {
                            showNoData(true);
                            return;
                        }
                        total = datBean.getTotal();
                        // Same paging rule as the device list: total 15 on page 0 leaves load-more
                        // on, while on page 1 it turns it off.
                        if (total <= (page + 1) * 10) {
                            setLoadMoreEnable(false);
                        } else {
                            setLoadMoreEnable(true);
                        }
                        List<PlantDeviceCollectorListRsp.DatBean.CollectorBean> collectorBeanList = datBean.getCollector();
                        if (collectorBeanList != null) {

                            CaijiqiBean caijiqibean;
                            for (PlantDeviceCollectorListRsp.DatBean.CollectorBean collectorBean : collectorBeanList) {
                                caijiqibean = new CaijiqiBean();
                                String collectorBeanAlias = collectorBean.getAlias();
                                caijiqibean.setAlias(collectorBeanAlias);
                                caijiqibean.setPn(collectorBean.getPn());
                                caijiqibean.setStatus(collectorBean.getStatus());
                                caijiqibean.setCollectorPicture(collectorBean.getCollectorPicture());
                                // An empty alias shows the pn as the name.
                                if (!TextUtils.isEmpty(collectorBeanAlias)) {
                                    caijiqibean.setName(collectorBeanAlias);
                                } else {
                                    caijiqibean.setName(collectorBean.getPn());
                                }

                                devCollectorData.add(caijiqibean);
                                // Each collector fires its own status request that fills in its
                                // device counts later.
                                queryCollectorDevicesStatus(caijiqibean);
                            }
                            collectorAdapter.notifyDataSetChanged();
                            showNoData(false);
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp serverResponse) {
                        showNoData(true);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // A first page clears the collectors, sets the collector adapter and
                        // disables both pulls until onAfter; later pages only update the refresh
                        // time.
                        if (page == 0) {
                            devCollectorData.clear();
                            listView.setAdapter(collectorAdapter);
                            collectorAdapter.notifyDataSetChanged();
                            setLoadMoreEnable(false);
                            setRefreshEnable(false);
                        }
                        listView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                        stopListViewAction();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                });
    }

    /**
     * Asks for the devices under one collector by its pn; success with data passes the device
     * list, a server error passes null so the counts become zero, and a network error leaves the
     * bean unchanged.
     */
    private void queryCollectorDevicesStatus(CaijiqiBean caijiqibean) {
        String address = caijiqibean.getPn();
        String params = Misc.printf2Str("&action=queryCollectorDevicesStatus&pn=%s", address);
        String url = Utils.ownerVenderFormatUrl(context, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this)
                .build().execute(new ServerJsonGenericsCallback<PlantDeviceStatusRsp>() {
            @Override
            public void onServerRspSuccess(PlantDeviceStatusRsp response) {
                PlantDeviceStatusRsp.DatBean dat = response.getDat();
                if (dat != null) {
                    List<PlantDeviceStatusRsp.DatBean.DevBean> devList = dat.getDev();
                    setCollectorDeviceData(caijiqibean, devList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                setCollectorDeviceData(caijiqibean, null);
            }
        });
    }

    /**
     * Counts the devices under a collector: total is the list size, status 1 counts as unline, and
     * inline is the rest; 5 devices with two at status 1 store total 5, unline 2, inline 3. A null
     * or empty list stores zeros.
     */
    private void setCollectorDeviceData(CaijiqiBean caijiqiBean, List<PlantDeviceStatusRsp.DatBean.DevBean> devList) {

        if (caijiqiBean == null) {
            return;
        }
        int totalInt = 0;
        int deviceCode = 0;
        int unLineInt = 0;
        int inLineInt = 0;

        if (devList != null && devList.size() > 0) {
            totalInt = devList.size();
            for (PlantDeviceStatusRsp.DatBean.DevBean devBean : devList) {
                // Takes the first nonzero device code in list order as the collector's device
                // code.
                if (deviceCode == 0) {
                    deviceCode = devBean.getDevcode();
                }
                int status = devBean.getStatus();
                if (status == 1) {
                    unLineInt++;
                }
            }
        }
        inLineInt = totalInt - unLineInt;

        caijiqiBean.setDecvicecode(deviceCode);
        caijiqiBean.setInline(String.valueOf(inLineInt));
        caijiqiBean.setTotal(String.valueOf(totalInt));
        caijiqiBean.setUnline(String.valueOf(unLineInt));
        collectorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        clearListData();
        getDeviceListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        if (page * 10 < total) {
            getDeviceListData();
        } else {
            setLoadMoreEnable(false);
        }
    }

    /**
     * Rotates the arrow back and dismisses the popup; it also runs when the item callback
     * dismisses it.
     */
    private void onDismissListener() {
        setAnimationRote();
        mSpinnerPopWindow.dismiss();
    }


    /**
     * Resets paging and empties all five lists, then notifies the inverter, device, storage and
     * monitor adapters; the collector adapter is refreshed in the onBefore of queryCollectors.
     */
    private void clearListData() {
        page = 0;
        total = 0;
        devInverterData.clear();
        deviceDataList.clear();
        devEnergyStorageData.clear();
        devCollectorData.clear();
        devMonitorData.clear();
        inverterAdapter.notifyDataSetChanged();
        deviceAdapter.notifyDataSetChanged();
        enerageStorageAdapter.notifyDataSetChanged();
        monitorAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the account's type codes into popup entries, selects the first entry as the current
     * type and loads its first page.
     */
    private void initStatusData(List<Integer> devTypeList) {
        // Returns when the fragment has no context or views yet, so nothing is built or loaded.
        if (null == context || null == plantNameTv) {
            return;
        }
        int size;
        // Code 0x100 is inserted as the second entry, or is the only entry when the server
        // returned none; [A, B] becomes [A, 0x100, B]. size only sets the initial capacity of the
        // lists below.
        if (devTypeList != null && devTypeList.size() > 0) {
            size = devTypeList.size() + 1;
            devTypeList.add(1, 0x100);
        } else {
            if (devTypeList == null) {
                devTypeList = new ArrayList<>();
            }
            size = 1;
            devTypeList.add(0x100);
        }
        List<Integer> drawableIdList = new ArrayList<>(size);
        List<Integer> popNameList = new ArrayList<>(size);
        List<Integer> popDescList = new ArrayList<>(size);
        for (Integer devTypeCode : devTypeList) {
            DEVICE_TYPE deviceType = null;
            // Any code Utils.isInverter accepts is shown as an inverter entry, but the entry's
            // desc keeps the raw code.
            if (Utils.isInverter(devTypeCode)) {
                deviceType = DEVICE_TYPE.DEVICE_INVERTER;
            } else {
                deviceType = DEVICE_TYPE.getDeviceType(devTypeCode);
            }
            // Codes with no DEVICE_TYPE, and types without a case below, produce no entry.
            if (deviceType == null) {
                continue;
            }
            switch (deviceType) {
                case DEVICE_INVERTER:
                    drawableIdList.add(R.drawable.nibainqi);
                    popNameList.add(R.string.nibianqi);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_COLLECTOR:

                    drawableIdList.add(R.drawable.caijiqi_abc);
                    popNameList.add(R.string.shucaiqi);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_MONITOR:

                    drawableIdList.add(R.drawable.huanjing_imv);
                    popNameList.add(R.string.jianceyi);
                    popDescList.add(devTypeCode);
                    break;

                case DEVICE_ANTI_ISLAND:
                    drawableIdList.add(R.drawable.fanggudao_imv);
                    popNameList.add(R.string.fanggudao);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_METER:
                case DEVICE_METER_NEW:
                    drawableIdList.add(R.drawable.dianbiao_imv);
                    popNameList.add(R.string.dianbiao);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_BOX:
                    drawableIdList.add(R.drawable.huiliuxiang_imv);
                    popNameList.add(R.string.huiliuxiang);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_ENERGY_STORAGE:
                    drawableIdList.add(R.drawable.energy_storage);
                    popNameList.add(R.string.device_type_energy_storage);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_CHARGER:
                    drawableIdList.add(R.drawable.dev_charger);
                    popNameList.add(R.string.device_charger);
                    popDescList.add(devTypeCode);
                    break;
                case DEVICE_SMALL_INVERTER:
                    drawableIdList.add(R.drawable.nibainqi);
                    popNameList.add(R.string.component_small_interver);
                    popDescList.add(devTypeCode);
                    break;
            }
        }
        // The popup list is built only once; later calls reuse the existing entries and only
        // reselect the first.
        if (deviceTypeList.size() == 0) {
            for (int i = 0, listSize = drawableIdList.size(); i < listSize; i++) {
                Popbean popbean = new Popbean();
                int descId = popDescList.get(i);
                int drawableId = drawableIdList.get(i);
                popbean.setDrawable(getResources().getDrawable(drawableId));
                popbean.setName(context.getResources().getString(popNameList.get(i)));
                popbean.setDesc(String.valueOf(descId));
                DEVICE_TYPE deviceType = DEVICE_TYPE.getDeviceType(descId);
                // Charger entries get the extra background flag.
                if (deviceType == DEVICE_TYPE.DEVICE_CHARGER) {
                    popbean.setAddBackground(true);
                }
                deviceTypeList.add(popbean);
            }
        }
        // The first entry becomes the selected type and the title text.
        if (null != deviceTypeList && deviceTypeList.size() > 0) {
            Popbean popbean = deviceTypeList.get(0);
            DEVICE_TYPE deviceType = DEVICE_TYPE.getDeviceType(Integer.parseInt(popbean.getDesc()));
            if (deviceType != null) {
                switch (deviceType) {
                    case DEVICE_INVERTER:
                    case DEVICE_SMALL_INVERTER:
                        String hintString = getResources().getString(R.string.query_data_tips);
                        searchEt.setHint(hintString);
                        searchIv.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.VISIBLE);
                        // When page is 0, the getDeviceListData call below replaces this adapter
                        // in its onBefore with the one for the selected type.
                        listView.setAdapter(deviceAdapter);
                        break;
                    default:
                        searchIv.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.GONE);
                        listView.setAdapter(collectorAdapter);
                        break;
                }
            }
            this.deviceType = deviceType;
            plantNameTv.setText(popbean.getName());
        }

        getDeviceListData();
    }

    /**
     * Builds the status filter and name sort popups once, from parallel arrays matched by index.
     */
    private void initSortStatusData() {
        // Status descs are sent as the status parameter, with -1 meaning all; index i of each
        // array describes the same entry, so entry 2 pairs desc 4 with the yellow dot drawable and
        // the jg string.
        int[] statusDesc = new int[]{-1, 0, 4, 2, 3, 1};
        int[] statusDrawable = new int[]{R.drawable.all, R.drawable.greenyuandian, R.drawable.yellowyuandian, R.drawable.redyuandian, R.drawable.point_blue, R.drawable.huiseyuandian};
        int[] statusName = new int[]{R.string.device_status_sort, R.string.zc, R.string.jg, R.string.gz, R.string.status_standy, R.string.lx};
        String[] sortDesc = new String[]{"ascAlias", "descAlias"};
        int[] sortDrawable = new int[]{R.drawable.sort_asc, R.drawable.sort_desc};
        int[] sortName = new int[]{R.string.sort_device_name_asc, R.string.sort_device_name_desc};
        if (deviceSortList.size() == 0) {
            for (int i = 0; i < 2; i++) {
                Popbean popbean = new Popbean();
                popbean.setDrawable(getResources().getDrawable(sortDrawable[i]));
                popbean.setName(context.getResources().getString(sortName[i]));
                popbean.setDesc(sortDesc[i]);
                deviceSortList.add(popbean);
            }
        }
        if (deviceStatusList.size() == 0) {
            for (int i = 0; i < 6; i++) {
                Popbean popbean = new Popbean();
                popbean.setName(getResources().getString(statusName[i]));
                popbean.setDrawable(getResources().getDrawable(statusDrawable[i]));
                popbean.setDesc(String.valueOf(statusDesc[i]));
                deviceStatusList.add(popbean);
            }
        }
    }

    /**
     * Handles the DefinedActivity result: the trimmed scanResult and the plant id go to
     * AddMeterH5Activity or AddMeterActivity for meters, chosen by H5 switch 7, and to
     * AddcollectAct for anything else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_DEFINE)) {
            String scanResult = intent.getStringExtra("scanResult");
            L.e("saoma", "code>>>>>>>" + scanResult);
            if (!TextUtils.isEmpty(scanResult)) {
                scanResult = scanResult.trim();
            }
            // The add type is read as a String, so only the text "2" selects a meter screen.
            String deviceAddType = intent.getStringExtra(ADD_DEVICE_TYPE);
            boolean h5Data = H5SwitchUtil.getH5Data(7);
            Class targetClass = AddcollectAct.class;
            if (String.valueOf(ADD_DEVICE_METER).equals(deviceAddType)) {
                if (h5Data) {
                    targetClass = AddMeterH5Activity.class;
                } else {
                    targetClass = AddMeterActivity.class;
                }
            }
            Intent intentCollector = new Intent(context, targetClass);
            Bundle mbundle = new Bundle();
            mbundle.putString("code", scanResult);
            mbundle.putString("id", plantId);
            intentCollector.putExtras(mbundle);
            startActivity(intentCollector);
        }
    }


    /**
     * Both events empty the lists and reload from page 0; onRefresh does the same clear and load.
     */
    @Subscribe
    public void onEventRefresh(MessageEvent event) {
        if ("EB_DEV_UPDATE_OR_DELETE".equals(event.getMessage())) {
            clearListData();
            getDeviceListData();
        }
        if ("DATA_LOGGER_REPLACE".equals(event.getMessage())) {
            onRefresh();
        }
    }

    /**
     * Every OkHttp request in this class is tagged with this fragment, so the returned tag matches
     * each of them.
     */
    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    /**
     * Any editor action on the search box, not only a search key, empties the lists and reloads
     * from page 0 with the typed text; returning true consumes the action.
     */
    private class EditTextOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            clearListData();
            getDeviceListData();
            return true;        //自己处理了是否隐藏软键盘
        }
    }
}
