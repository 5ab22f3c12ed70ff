/*
 * Shows a paged list of firmware packages loaded from the server, lets the user pick a local file
 * to upload as new firmware, delete an entry by swiping it, and open an entry to update a device.
 * onCreate finds the views, attaches the listeners, then reads the device extras from the
 * launching Intent and starts the first query. queryFirmwareList is the single loader for every
 * reload and page. The counters firmwareCurrentPage and firmwareTotalPage, together with the list
 * firemwaresBeans, drive the paging, and page 0 means the list is cleared before rows are added.
 * Upload and delete both reset the counters and set isShowDialog to false before reloading, and
 * item taps pass the chosen bean plus the device extras to UpdateFirmwareActivity.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.FirmwareListAdapter;
import com.calmeto.smartclient.bean.FirmwareListBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.view.CircleProgress;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 固件升级列表
 */
public class FirmwareListActivity extends BaseActivity implements View.OnClickListener, IXListViewListener, OnMenuItemClickListener, AdapterView.OnItemClickListener {

    private ImageView firmwareListBackIv;
    private ImageView add_FirmwareIv;
    private PullToRefreshSwipeMenuListView firmwareListLv;
    private CircleProgress uploadFrimwareCp;
    private Button uploadCancleBtn;
    private PopupWindow uploadWindow;
    private TextView uploadHindTv;
    /**
     * Total record count reported by the server. It is compared against 10 times the page to
     * decide whether more rows exist, and it is reset to 0 before every full reload.
     */
    private int firmwareTotalPage = 0;
    /**
     * Page index sent as the page query parameter. A value of 0 makes onBefore clear the list, so
     * setting it to 0 means "reload from scratch".
     */
    private int firmwareCurrentPage = 0;
    /**
     * The adapter is built on this same list object. Rows are added or cleared in place and then
     * notifyDataSetChanged is called, so every path that changes the rows goes through this list.
     */
    private List<FirmwareListBean.DatBean.FiremwaresBean> firemwaresBeans = new ArrayList<>();
    private FirmwareListAdapter firmwareListAdapter;
    private RxPermissions rxPermissions;
    /**
     * Request code for the file picker, matched again in onActivityResult.
     */
    private static final int GET_FIRMWARE_FILE_REQUEST = 1;
    /**
     * 没有固件升级任务
     */
    public static final int ERR_NO_RECORD = 0x0c;
    /**
     * Empty-state text shown in place of the list when the server answers with ERR_NO_RECORD.
     */
    private TextView firmwareNotRecord;
    private String devicePn;
    private String deviceSn;
    /**
     * 代码
     */
    private String deviceCode;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备地址
     */
    private String deviceAddress;
    /**
     * Read from the "update_target" extra and is -1 when that extra is absent. Only the value 1
     * reads the serial, code, name and address extras, and the same test is used when passing them
     * on.
     */
    private int updateTarget;
    public CustomProgressDialog baseDialog;
    /**
     * Controls whether onBefore shows the loading dialog. It starts true so the first load shows
     * the dialog, and only the upload and delete reloads set it, always to false.
     */
    private boolean isShowDialog = true;

    /**
     * 传递进来固件升级列表的 bean
     */
    public static final String FIRMWARE_BEAN = "firmware_bean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView has to run first because initListener and initData use the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firmware_list);
        initView();
        initListener();
        initData();
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            devicePn = intent.getStringExtra("devicepn");
            // The default -1 is used when the launcher sent no "update_target" extra.
            updateTarget = intent.getIntExtra("update_target", -1);
            if (updateTarget == 1) {
                deviceSn = intent.getStringExtra("devicesn");
                deviceCode = intent.getStringExtra("devicecode");
                deviceName = intent.getStringExtra("devicename");
                deviceAddress = intent.getStringExtra("deviceaddr");
            }
        }
        // The adapter is bound here, after the extras are read and before the first query fills
        // the list.
        firmwareListAdapter = new FirmwareListAdapter(FirmwareListActivity.this, firemwaresBeans);
        firmwareListLv.setAdapter(firmwareListAdapter);
        firmwareListLv.setXListViewListener(this);
        firmwareListLv.setMenuCreator(createCreator());
        firmwareListLv.setPullRefreshEnable(true);// 设置可以下拉刷新
        // Load-more stays off until a server reply shows that more records exist.
        firmwareListLv.setPullLoadEnable(false);
        firmwareListLv.setOnMenuItemClickListener(this);
        baseDialog = new CustomProgressDialog(this, getString(R.string.loading), R.drawable.frame);
        rxPermissions = new RxPermissions(this);
        // First fetch, with page 0 and the dialog shown because isShowDialog is still true.
        queryFirmwareList();
    }

    private void initView() {
        firmwareListBackIv = (ImageView) findViewById(R.id.firmware_list_back_iv);
        add_FirmwareIv = (ImageView) findViewById(R.id.add_firmware_iv);
        firmwareListLv = (PullToRefreshSwipeMenuListView) findViewById(R.id.firmware_list_lv);
        firmwareNotRecord = (TextView) findViewById(R.id.firmware_not_record);
    }

    private void initListener() {
        firmwareListBackIv.setOnClickListener(this);
        add_FirmwareIv.setOnClickListener(this);
        firmwareListLv.setOnItemClickListener(this);
    }

    private SwipeMenuCreator createCreator() {
        // The 90 dp row width is converted to pixels using the screen density, so at a density of
        // 2.0 it becomes 180 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                90, getResources().getDisplayMetrics());

        // Each swiped row gets a single red delete item, and tapping it calls onMenuItemClick.
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(FirmwareListActivity.this);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(width);
            // set a icon
            deleteItem.setIcon(edu.swu.pulltorefreshswipemenulistview.library.R.drawable.ic_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
        return creator;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.firmware_list_back_iv) {
            finish();
        } else if (v.getId() == R.id.add_firmware_iv) {
            // On Android 10 and later without legacy storage, the system picker is opened
            // directly. Otherwise READ_EXTERNAL_STORAGE is requested first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                jumpToFileManager();
            } else {
                requestClearCachePermission();
            }
        }
    }

    private void requestClearCachePermission() {
        // If the permission is granted, the picker opens. If it is denied, a dialog appears:
        // confirming opens the app's permission settings page, and declining only shows a toast.
        rxPermissions.request(Manifest.permission
                .READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                jumpToFileManager();
            } else {
                CommonDialog commonDialog = new CommonDialog(FirmwareListActivity.this, R.style.CommonDialog, getResources().getString(R.string.read_external_no_open), (dialog, confirm) -> {
                    if (confirm) {
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(FirmwareListActivity.this);
                        permissionPageUtils.jumpPermissionPage();
                    } else {
                        CustomToast.longToast(FirmwareListActivity.this, R.string.read_external_faild);
                    }
                });
                commonDialog.show();
            }
        });
    }

    /**
     * 跳转到文件管理
     */
    private void jumpToFileManager() {
        // Any openable file type may be chosen, so the firmware check happens only after the
        // selection, in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, GET_FIRMWARE_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here before the result Intent is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GET_FIRMWARE_FILE_REQUEST) {
            Uri uri = data.getData();
            // The content URI is turned into a filesystem path. A null path shows a failure toast
            // and no upload starts.
            String fileAbsolutePath = FileUtils.getFilePathByUri(FirmwareListActivity.this, uri);
            if (fileAbsolutePath == null) {
                String filevalid = getResources().getString(R.string.get_file_failure);
                Toast.makeText(FirmwareListActivity.this, filevalid, Toast.LENGTH_LONG).show();
            } else {
                // The file is checked before the progress popup is shown, so a wrong file never
                // opens the popup.
                if (FileUtils.checkIsFirmwareFile(fileAbsolutePath)) {
                    File file = new File(fileAbsolutePath);
                    showUploadProgresWindow();
                    uploadFirmware(file);
                } else {
                    String filevalid = getResources().getString(R.string.select_correct_firmware);
                    Toast.makeText(FirmwareListActivity.this, filevalid, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 展示上传固件
     */
    public void showUploadProgresWindow() {
        View view = LayoutInflater.from(FirmwareListActivity.this).inflate(R.layout.upload_firmware_window, null);
        uploadFrimwareCp = (CircleProgress) view.findViewById(R.id.upload_frimware_cb);
        uploadCancleBtn = (Button) view.findViewById(R.id.upload_cancle_btn);
        uploadHindTv = (TextView) view.findViewById(R.id.upload_hind_tv);
        // The popup fills the screen and takes focus, so it covers the list until onResponse or
        // onError dismisses it.
        uploadWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        uploadWindow.showAtLocation(uploadFrimwareCp, Gravity.CENTER, 0, 0);
        // The hint text is set to "uploading" and the cancel button is hidden, so only the
        // circular progress value changes while the request runs.
        uploadHindTv.setText(getResources().getString(R.string.uploading));
        uploadCancleBtn.setVisibility(View.GONE);
        uploadCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 上传固件
     *
     * @param file
     */
    public void uploadFirmware(File file) {
        boolean isChildLogin = Utils.isChildLogin;
        String url = "";
        // The upload address depends on the account. When checkAccountNoPermission passes, a
        // non-child login whose stored role is -1 uses ownerVenderFileUpload, and every other case
        // uses ownerVenderFormatUrlFileUpload.
        if (Utils.checkAccountNoPermission(FirmwareListActivity.this)) {
            if (!isChildLogin && SharedPreferencesUtils.getsum(this, "role") == -1) {
                url = Utils.ownerVenderFileUpload(FirmwareListActivity.this, "&action=uploadFirmware");
            } else {
                url = Utils.ownerVenderFormatUrlFileUpload(FirmwareListActivity.this, "&action=uploadFirmware");
            }
        }
        // The file is sent as a multipart form field named "file", with read, write and connect
        // timeouts of 60000 ms each.
        OkHttpUtils.post().url(url).tag(this)//
                .addFile("file", file.getName(), file)//
                .build()//
                .readTimeOut(60000)//
                .writeTimeOut(60000)//
                .connTimeOut(60000)//
                .execute(new StringCallback() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        return super.parseNetworkResponse(response, id);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The popup is dismissed and the failure toast shown only while the popup
                        // is still visible.
                        if (uploadWindow.isShowing()) {
                            uploadWindow.dismiss();
                            String uploadfaild = FirmwareListActivity.this.getResources().getString(R.string.firmware_upload_faild);
                            Toast.makeText(FirmwareListActivity.this, uploadfaild, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the JSON cannot be parsed, serverResponse stays null, and the failure
                        // branch below handles it like a non-zero error.
                        Rsp serverResponse = null;
                        try {
                            serverResponse = new Gson().fromJson(response, Rsp.class);
                        } catch (JsonSyntaxException jse) {
                            jse.printStackTrace();
                        }
                        // The popup is dismissed on every reply, whether it reports success or
                        // failure.
                        uploadWindow.dismiss();
                        if (serverResponse != null && serverResponse.err == 0) {
                            // Only err 0 reports success. For any other reply the failure is
                            // shown, and the list still reloads in onAfter.
                            String updatesuss = FirmwareListActivity.this.getResources().getString(R.string.upload_succ);
                            Toast.makeText(FirmwareListActivity.this, updatesuss, Toast.LENGTH_LONG).show();
                        } else {
                            String uploadfaild = FirmwareListActivity.this.getResources().getString(R.string.firmware_upload_faild);
                            Toast.makeText(FirmwareListActivity.this, uploadfaild, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The fraction is scaled to a percentage for the progress view, so 0.42
                        // becomes 42.
                        uploadFrimwareCp.setValue(progress * 100);
                    }


                    // This runs after both success and error. It resets the paging and reloads the
                    // list without the dialog, so a newly uploaded entry shows up.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        firmwareCurrentPage = 0;
                        firmwareTotalPage = 0;
                        isShowDialog = false;
                        queryFirmwareList();
                    }
                });
    }

    /**
     * 删除固件
     *
     * @param firmwareId
     */
    public void deleteFirmware(String firmwareId) {
        // The firmware id is placed into the delFiremware query string.
        String url = Utils.ownerVenderFormatUrl(FirmwareListActivity.this, Misc.printf2Str("&action=delFiremware&id=%s", firmwareId));
        OkHttpUtils.get().url(url).tag(this)//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Rsp serverResponse = null;
                        try {
                            serverResponse = new Gson().fromJson(response, Rsp.class);
                        } catch (JsonSyntaxException jse) {
                            jse.printStackTrace();
                        }
                        // Only err 0 shows the success toast and reloads from page 0 without the
                        // dialog. Other codes and parse failures leave the list unchanged.
                        if (serverResponse != null) {
                            if (serverResponse.err == 0) {
                                String firmwaredele = FirmwareListActivity.this.getResources().getString(R.string.delete_success);
                                Toast.makeText(FirmwareListActivity.this, firmwaredele, Toast.LENGTH_LONG).show();
                                isShowDialog = false;
                                firmwareCurrentPage = 0;
                                firmwareTotalPage = 0;
                                queryFirmwareList();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void queryFirmwareList() {
        // The page size is fixed at 10, which matches the factor of 10 used in the paging checks
        // here and in onLoadMore.
        String url = Utils.ownerVenderFormatUrl(FirmwareListActivity.this, "&action=queryFiremware&page=" + firmwareCurrentPage + "&pagesize=10");
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<FirmwareListBean>() {

            @Override
            public void onServerRspSuccess(FirmwareListBean firmwareListResponse) {
                // A null reply leaves the list, the counters and the views untouched.
                if (firmwareListResponse == null) {
                    return;
                }
                firmwareListLv.setVisibility(View.VISIBLE);
                firmwareNotRecord.setVisibility(View.GONE);
                // Both counters are overwritten from the reply. With a total of 25, a reported
                // page of 2 enables load-more because 25 > 20, while a page of 3 disables it
                // because 25 > 30 is false.
                firmwareTotalPage = firmwareListResponse.getDat().getTotal();
                firmwareCurrentPage = firmwareListResponse.getDat().getPage();
                if (firmwareTotalPage > 10 * (firmwareCurrentPage)) {
                    firmwareListLv.setPullLoadEnable(true);
                } else {
                    firmwareListLv.setPullLoadEnable(false);
                }
                List<FirmwareListBean.DatBean.FiremwaresBean> firemwares = firmwareListResponse.getDat().getFiremwares();
                if (firemwares != null) {
                    // New rows are appended to what is already there. Earlier rows are dropped
                    // only when onBefore runs for page 0 or when onRefresh clears the list.
                    firemwaresBeans.addAll(firemwares);
                    firmwareListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                // Only ERR_NO_RECORD swaps the list for the empty-state text. Other error codes
                // leave the views as they are.
                if (serverResponse.err == ERR_NO_RECORD) {
                    firmwareListLv.setVisibility(View.GONE);
                    firmwareNotRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The pull-to-refresh header is stamped with the time of this request.
                firmwareListLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                // A request for page 0 starts from an empty list, so a reload never duplicates
                // rows.
                if (firmwareCurrentPage == 0 && firemwaresBeans != null) {
                    firemwaresBeans.clear();
                }
                if (isShowDialog)
                    Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The pull-to-refresh header is stopped and the loading dialog dismissed whether
                // the request succeeded or failed.
                if (firmwareListLv != null)
                    firmwareListLv.stopRefresh();
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes queryFirmwareList fetch the first page again. Its onBefore
        // would also clear the list for page 0.
        firmwareCurrentPage = 0;
        firmwareTotalPage = 0;
        if (firemwaresBeans != null && firemwaresBeans.size() > 0) {
            firemwaresBeans.clear();
        }
        queryFirmwareList();
    }

    @Override
    public void onLoadMore() {
        // The counter is increased before the check. With a total of 25, pages 1 and 2 are fetched
        // (10 and 20 are below 25), while page 3 gives 30, which is not below 25, so load-more is
        // switched off and the counter stays at 3.
        firmwareCurrentPage++;
        if (firmwareCurrentPage * 10 < firmwareTotalPage) {
            queryFirmwareList();
        } else {
            firmwareListLv.setPullLoadEnable(false);// 关闭上拉加载更多
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one before indexing, so position 1 maps to the
        // first bean.
        FirmwareListBean.DatBean.FiremwaresBean bean = firemwaresBeans.get(position - 1);
        Intent intent = new Intent(FirmwareListActivity.this, UpdateFirmwareActivity.class);
        // The bean is passed under FIRMWARE_BEAN, and the device extras follow under the same keys
        // that initData reads.
        intent.putExtra(FIRMWARE_BEAN, bean);
        intent.putExtra("devicepn", devicePn);
        intent.putExtra("update_target", updateTarget);
        // The serial, code, name and address extras are passed on only for update target 1, the
        // same case in which initData read them.
        if (updateTarget == 1) {
            intent.putExtra("devicesn", deviceSn);
            intent.putExtra("devicecode", deviceCode);
            intent.putExtra("devicename", deviceName);
            intent.putExtra("deviceaddr", deviceAddress);
        }
        startActivity(intent);
    }

    /**
     * 侧滑删除
     *
     * @param position
     * @param menu
     * @param index
     */
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The swipe menu position is used directly as the list index.
        FirmwareListBean.DatBean.FiremwaresBean firemwareItem = firemwaresBeans.get(position);
        String firmwareId = firemwareItem.getId();
        // A null or empty id shows the delete-failure toast and sends no request.
        if (!TextUtils.isEmpty(firmwareId)) {
            deleteFirmware(firmwareId);
        } else {
            String firmwarefaild = FirmwareListActivity.this.getResources().getString(R.string.delete_failure);
            Toast.makeText(FirmwareListActivity.this, firmwarefaild, Toast.LENGTH_LONG).show();
        }
    }
}
