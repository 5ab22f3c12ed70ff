/*
 * Runs an account and settings screen. It fills labels from stored counts, from the parcelable
 * passed in as "childUser", and from three network calls: account info, the network node list and
 * an app version check. Every tappable row goes through onClickListener; most rows open another
 * activity, while the location, camera, update and cache rows first check permissions and may show
 * a CommonDialog. Fields such as uid, user, photo and userinfo are filled asynchronously by
 * queryAccountInfo and read later by click handlers. The QR login path runs scanLogin, then
 * onActivityResult with request code 1003, then isScan, which reads the scanned key from a field.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.bean.AccountInfo;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.component.CircleTransform;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.databinding.AboutvenderadmininfoMainBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UpdateVersionBean;
import com.calmeto.smartclient.feedBack.activity.HelpAndFeedbackActivity;
import com.calmeto.smartclient.feedBack.activity.MyViewBindDingBaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.ClearCacheUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SpWebViewUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.NodeInfoJsonCallback;
import com.calmeto.smartclient.vender.VendermainAct;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The binding comes from getBindingClass; initData wires views and listeners and starts the first
 * loads.
 */
public class AboutVenderAdminInfoActivity extends MyViewBindDingBaseActivity<AboutvenderadmininfoMainBinding> {

    /**
     * Cache size text read in initData. It stays "0B" when reading the size throws, and clearCache
     * compares against this value instead of reading the size again.
     */
    private String appCache = "0B";
    public ImageView updateTipsIv;
    public ImageView adminIv;
    public TextView meScanTv;
    public TextView networkNode;
    public TextView versionTv;
    public TextView plantCount, deviceCount, userCount;
    public TextView updateTv, mePushTv, userTv,tvLanguage;
    public TextView networkNodeNameTv;
    public TextView tvCache;
    /**
     * Parcelable from the "childUser" extra. When it is present, its user, uid and photo take
     * precedence in the avatar click path.
     */
    private Jingxiaoshangbean bean;
    /**
     * Created in initData and filled by queryAccountInfo's response. It is handed to the security
     * and feedback screens as it stands at the time of the click.
     */
    private Userinfo userinfo;
    /**
     * Kept so onDestroy can dismiss the logout dialog if it is still showing.
     */
    private EAlertDialog eAlertDialog;
    /**
     * Sent under EXTRA_NETWORK_NODE_VENDOR when the tv_node row opens NetworkNodeActivity.
     */
    public static final int FLAG_NETWORK_NODE_VENDOR = 1;
    public static final String EXTRA_NETWORK_NODE_VENDOR = "EXTRA_NETWORK_NODE_VENDOR";
    /**
     * Bundle key under which userinfo is handed to HelpAndFeedbackActivity.
     */
    public static final String USER = "USER_FEED_BACK";
    private ConstraintLayout cltSwitchUi;
    private ConstraintLayout customerService;
    /**
     * Badge for the unread customer-service message count; it is hidden when the count is zero.
     */
    private TextView unreadMessageSize;

    @Override
    protected AboutvenderadmininfoMainBinding getBindingClass() {
        return AboutvenderadmininfoMainBinding.inflate(getLayoutInflater());
    }

    Group updateGroup;
    TextView feedbackTv;
    private ImageView ivNewuiPoint;

    /**
     * uid and photo are set only by the account-info response. user is first taken from bean in
     * initData, then overwritten when that response succeeds.
     */
    private String uid;
    private String user;
    private String photo;

    /**
     * Copies binding views into fields so other methods can use short names. It must run before
     * initListener, which reads several of these fields.
     */
    private void initView() {
        updateTv = binding.meUpdateTv;
        updateTipsIv = binding.aboutMeUpdateTips;
        adminIv = binding.adminIv;
        versionTv = binding.aboutMeVersion;
        plantCount = binding.plantCountTv;
        deviceCount = binding.deviceCountTv;
        userCount = binding.userCountTv;
        userTv = binding.userTv;
        updateGroup = binding.updateGroup;
        feedbackTv = binding.meFeedBackTv;
        tvCache = binding.tvCache;
        networkNode = binding.networkNodeTv;
        networkNodeNameTv = binding.tvNode;
        mePushTv = binding.mePushTv;
        meScanTv = binding.meScanTv;
        tvLanguage = binding.tvLanguage;
        ivNewuiPoint = binding.ivNewuiPoint;
        cltSwitchUi = binding.cltSwitchUi;
        customerService = binding.ctlOnlineCustomerService;
        unreadMessageSize = binding.unreadMessageSize;
    }

    /**
     * Sends every row's clicks to onClickListener, which branches on the view id.
     */
    private void initListener() {
        updateTv.setOnClickListener(this::onClickListener);
        mePushTv.setOnClickListener(this::onClickListener);
        binding.localMonotoringTv.setOnClickListener(this::onClickListener);
        binding.meChangeSkinTv.setOnClickListener(this::onClickListener);
        binding.meSoftInfo.setOnClickListener(this::onClickListener);
        meScanTv.setOnClickListener(this::onClickListener);
        updateTv.setOnClickListener(this::onClickListener);
        binding.meClearCacheTv.setOnClickListener(this::onClickListener);
        tvCache.setOnClickListener(this::onClickListener);
        binding.meLoginOut.setOnClickListener(this::onClickListener);
        feedbackTv.setOnClickListener(this::onClickListener);
        networkNodeNameTv.setOnClickListener(this::onClickListener);
        binding.backIv.setOnClickListener(this::onClickListener);
        adminIv.setOnClickListener(this::onClickListener);
        binding.meChangeLanguageTv.setOnClickListener(this::onClickListener);
        tvLanguage.setOnClickListener(this::onClickListener);
        cltSwitchUi.setOnClickListener(this::onClickListener);
        binding.meSecurity.setOnClickListener(this::onClickListener);
        binding.ctlOnlineCustomerService.setOnClickListener(this::onClickListener);

        //点亮小红点逻辑
        long currentTime = SpWebViewUtils.getLongData(this, "IS_NEW_UI_TIME");
        // The stored time is compared in seconds, since millis are divided by 1000, and 604800
        // seconds is seven days. The dot shows only while less than a week has passed. For
        // example, stored 1000 and now 500000 gives 499000, which is under the limit, so the dot
        // shows.
        if (System.currentTimeMillis() / 1000 - currentTime < 604800) {
            ivNewuiPoint.setVisibility(View.VISIBLE);
        } else {
            ivNewuiPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.aboutvenderadmininfo_main;
    }

    @Override
    protected void initData() {
        // Views and listeners are set up first. userinfo is created before queryAccountInfo
        // starts, because that callback writes into it.
        initView();
        initListener();
        tvLanguage.setText(MyApplication.getLanguageName());

        userinfo = new Userinfo();
        // Starts the asynchronous version check; its callback toggles updateTipsIv.
        checkNewApk();

        mePushTv.setVisibility(View.VISIBLE);
        feedbackTv.setVisibility(View.VISIBLE);
        meScanTv.setVisibility(View.VISIBLE);
        updateGroup.setVisibility(View.VISIBLE);

        // Each count is read twice from the same key. The child-login branch below uses the second
        // read as stored, without the -1 or empty fallbacks.
        int deviceCountTv = SharedPreferencesUtils.getsum(mContext, "venderDeviceCount");
        int afterDeviceCount = SharedPreferencesUtils.getsum(mContext, "venderDeviceCount");
        String plantCountTv = SharedPreferencesUtils.getData(mContext, "plantsums");
        String afterPlantCount = SharedPreferencesUtils.getData(mContext, "plantsums");
        int userCountTv = SharedPreferencesUtils.getsum(mContext, "PlantOwnerCount");

        // May be null when the extra is absent; the bean checks below and in the avatar click
        // handle that case.
        bean = getIntent().getParcelableExtra("childUser");

        // The version label changes only when AppUtil returns text, for example "1.2.3" shows as
        // "V 1.2.3".
        String appMsg = AppUtil.getAppMsg(mContext, 1);
        if (!TextUtils.isEmpty(appMsg)) {
            versionTv.setText("V " + appMsg);
        }

        // When the stored "isVenderChildLogin" flag is true, counts are shown as stored. Otherwise
        // a device count of -1 shows as "0" and an empty plant count shows as "0".
        if (SharedPreferencesUtils.getSplash(mContext, "isVenderChildLogin")) {
            deviceCount.setText(String.valueOf(afterDeviceCount));
            plantCount.setText(afterPlantCount);
        } else {
            deviceCount.setText(String.valueOf(deviceCountTv == -1 ? "0" : deviceCountTv));
            plantCount.setText(TextUtils.isEmpty(plantCountTv) ? "0" : plantCountTv);
        }
        // A -1 from getsum for the owner count is shown as 0.
        userCount.setText(String.valueOf(userCountTv == -1 ? 0 : userCountTv));
        if (null != bean) {
            user = bean.getUser();
            userTv.setText(bean.getUser());
        }
        // Both requests run asynchronously and only update labels from their callbacks.
        queryAccountInfo();
        // 网络节点
        getNodeInfo();
        // If reading the cache size throws, appCache stays "0B" and the label keeps its layout
        // text.
        try {
            appCache = ClearCacheUtils.getTotalCacheSize(mContext);
            tvCache.setText(appCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取未读消息的数量
        MQManager.getInstance(mContext).getUnreadMessages(uid, new OnGetMessageListCallback() {
            @Override
            public void onSuccess(List<MQMessage> unreadMessages) {
                // The badge text is capped: 5 shows "5", 150 shows "99+", and 0 hides the badge. A
                // failure leaves the badge as laid out.
                int size = unreadMessages.size();
                Log.e("美洽", "未读消息数量" + unreadMessages.size());
                if (size == 0) {
                    //没有未读消息时，将小红点隐藏
                    unreadMessageSize.setVisibility(View.GONE);
                } else {
                    String result = String.valueOf(size);
                    if (size > 99) {
                        result = "99+";
                    }
                    unreadMessageSize.setVisibility(View.VISIBLE);
                    unreadMessageSize.setText(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Dispatches on the clicked view's id. Each branch is independent, and most start an activity
     * with extras that the target reads.
     */
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.me_security) {
            // H5SwitchUtil.getH5Data(8) selects the web-based security screen. Otherwise the
            // native screen gets username, the id held in userinfo at click time, and
            // venderUserInfo 0.
            if (H5SwitchUtil.getH5Data(8)) {
                Intent intent = new Intent(this, UserSecurityH5Activity.class);
                intent.putExtra("type", "accountSecurity");
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, UserSecurityActivity.class);
                intent.putExtra("username", user);
                intent.putExtra("userId", userinfo.getId());
                intent.putExtra("venderUserInfo", 0);
                startActivity(intent);
            }
        } else if (id == R.id.tv_language || id == R.id.me_change_language_tv) {
            Intent intent = new Intent(AboutVenderAdminInfoActivity.this, CheckLanguageActivity.class);
            intent.putExtra("activity", "AboutVenderAdminInfoActivity");
            startActivity(intent);
        } else if (id == R.id.me_push_tv) {
            startActivity(new Intent(mContext, SentMessageAct.class));
        } else if (id == R.id.local_monotoring_tv) {
            String pNeedRequests;
            // From API 28 (P) this row requires fine location; earlier versions require coarse
            // location. lacksPermission decides whether the rationale dialog comes first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pNeedRequests = Manifest.permission.ACCESS_FINE_LOCATION;
            } else {
                pNeedRequests = Manifest.permission.ACCESS_COARSE_LOCATION;
            }
            boolean need = PermissionPageUtils.lacksPermission(mContext, pNeedRequests);
            if (need) {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.scanning_bluetooth_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
                            // Request code 0 is handled in onRequestPermissionsResult, which opens
                            // ScanNewActivity whatever the result. Below P, confirming opens the
                            // scan screen directly without any request, and declining only
                            // dismisses BigToast.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                        } else {
                            Utils.startActivity(mContext, ScanNewActivity.class);
                        }
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                Utils.startActivity(mContext, ScanNewActivity.class);
            }
        } else if (id == R.id.me_change_skin_tv) {
            startActivity(new Intent(mContext, SkinChangeActivity.class));
        } else if (id == R.id.me_soft_info) {
            startActivity(new Intent(mContext, AboutthisappAct.class));
        } else if (id == R.id.me_scan_tv) {
            String need = Manifest.permission.CAMERA;
            // A missing camera permission shows a rationale dialog first. Confirming requests the
            // permission, and a denial offers to open the system permission page. scanLogin
            // requests the camera permission again before opening the scanner.
            boolean needcamera = PermissionPageUtils.lacksPermission(mContext, need);
            if (needcamera) {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionUtils.requestPermission(mContext, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                scanLogin();
                            }

                            @Override
                            public void permissionDenied() {
                                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_camera_scan_not_use), (dia, confirmed) -> {
                                    Utils.dismissDialogSilently(dia);
                                    if (confirmed) {
                                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mContext);
                                        permissionPageUtils.jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(mContext, R.string.permission_reg_scan);
                                    }
                                }).show();

                            }
                        }, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                scanLogin();
            }
        } else if (id == R.id.me_update_tv) {
            String need = Manifest.permission.READ_EXTERNAL_STORAGE;
            String needWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;

            boolean isRead = PermissionPageUtils.lacksPermission(mContext, need);
            boolean isWrite = PermissionPageUtils.lacksPermission(mContext, needWrite);
            // The rationale dialog appears only when both storage permissions are missing.
            // Confirming opens DownloadActivity without requesting them, and every other case
            // opens it directly.
            if (isRead && isWrite) {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.update_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        startActivity(new Intent(mContext, DownloadActivity.class));
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                startActivity(new Intent(mContext, DownloadActivity.class));
            }
        } else if (id == R.id.me_clear_cache_tv || id == R.id.tv_cache) {
            String need = Manifest.permission.READ_EXTERNAL_STORAGE;
            String need2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;

            boolean isRead = PermissionPageUtils.lacksPermission(mContext, need);
            boolean isWrite = PermissionPageUtils.lacksPermission(mContext, need2);
            // The dialog path applies only up to API 32 (S_V2) and only when both read and write
            // are missing; otherwise clearCache runs at once. Confirming requests
            // READ_EXTERNAL_STORAGE alone.
            if (isRead && isWrite && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.clear_cache_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionUtils.requestPermission(mContext, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                clearCache();
                            }

                            @Override
                            public void permissionDenied() {
                                new CommonDialog(mContext, R.style.CommonDialog, getStringRes(R.string.permission_external_storage_no_open), (dialog, confirm) -> {
                                    if (confirm) {
                                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mContext);
                                        permissionPageUtils.jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(mContext, R.string.permission_no_read_write);
                                    }
                                }).show();
                            }
                        }, getString(R.string.permission_no_read_write), Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                clearCache();
            }
        } else if (id == R.id.tv_node) {
            Intent intent = new Intent(mContext, NetworkNodeActivity.class);
            // NetworkNodeActivity receives FLAG_NETWORK_NODE_VENDOR, which is 1, under the
            // EXTRA_NETWORK_NODE_VENDOR key.
            intent.putExtra(EXTRA_NETWORK_NODE_VENDOR, FLAG_NETWORK_NODE_VENDOR);
            startActivity(intent);
        } else if (id == R.id.me_feed_back_tv) { //跳转帮助与反馈界面
            Intent intent = new Intent(mContext, HelpAndFeedbackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(AboutVenderAdminInfoActivity.USER, userinfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.admin_iv || id == R.id.right) {

            String username;
            String userId;
            String photoPath;
            // A child-user bean supplies name, id and photo. Otherwise the values from
            // queryAccountInfo are used, and the uid and photo fields are still null if its
            // response has not arrived.
            if (null != bean) {
                username = bean.getUser();
                userId = String.valueOf(bean.getUid());
                photoPath = bean.getPhoto();
            } else {
                // The profile edits the nickname (qname), not the login name.
                username = userinfo.getqName();
                userId = (uid);
                photoPath = photo;
            }
            // The chosen photo path is written under "photoPathVender" before AdmininfoAct opens.
            // onResume reads the same key back after a photo change.
            SharedPreferencesUtils.setData(mContext, "photoPathVender", photoPath);
            Intent intent = new Intent(mContext, AdmininfoAct.class);
            intent.putExtra("username", username);
            intent.putExtra("userId", userId);
            intent.putExtra("venderUserInfo", 0);
            startActivity(intent);
        } else if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.me_login_out) {
            showLoginOutTipDialog();
        } else if (id == R.id.ctl_online_customer_service){
            // The stored "User_id" becomes the customized id for the customer-service chat screen
            // built here.
            String userId=SharedPreferencesUtils.get(this, "User_id");
            Intent intent= new MQIntentBuilder(this).setCustomizedId(userId).build();
            startActivity(intent);
        } else if (id == R.id.clt_switch_ui) {
            // The new-UI flag and theme are saved first. After 50 ms the analytics event is sent
            // and VendermainAct starts with NEW_TASK and CLEAR_TASK, which clears the existing
            // task, and this screen finishes.
            SpWebViewUtils.setBoolean(this, "isNewUI", true);
            H5SwitchUtil.saveSwitchNewTheme(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(AboutVenderAdminInfoActivity.this, "Android_Open_h5");
                    Intent intent = new Intent(AboutVenderAdminInfoActivity.this, VendermainAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }, 50);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] results) {
        // Only request code 0, the location request, is handled. A denied fine-location permission
        // shows a toast, but the scan screen still opens.
        switch (requestCode) {
            case 0: // 位置权限请求
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED){
                    CustomToast.longToast(mContext,R.string.ble_precise_positioning);
                }
                Utils.startActivity(mContext, ScanNewActivity.class);
                break;
            default:
                break;
        }
    }

    private void showLoginOutTipDialog() {
        // Confirming hands off to LifeCycleUtils.venderPageEndAction. The dialog is kept in
        // eAlertDialog so onDestroy can close it.
        String content = getString(R.string.me_logout_dialog_content);
        String title = getString(R.string.me_logout_dialog_title);
        eAlertDialog = new EAlertDialog.Builder(mContext).setTitle(title).setMessage(content).setPositiveButton(view -> LifeCycleUtils.venderPageEndAction(AboutVenderAdminInfoActivity.this)).create();
        Utils.showDialog(eAlertDialog);
    }

    private void getNodeInfo() {
        // Queries the domain list and labels the node whose url equals
        // WapConstant.API_SHINEMONITOR_BASE_HOST. A request error or server exception leaves the
        // label as it was.
        String networkNodeUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryDomainList"));
        L.e(networkNodeUrl);
        HttpUtils.httpGet(networkNodeUrl, this, new NodeInfoJsonCallback() {
            @Override
            public void onServerRspSuccess(List<NodeInfoBean> resultValue, int what) {
                Log.e("liu", "node info dat list:" + resultValue);
                String nodeString = WapConstant.API_SHINEMONITOR_BASE_HOST;
                String name = "";
                // Scans every entry without stopping, so if several urls match, the last name
                // wins. If none match, name stays empty and the label is cleared.
                for (int i = 0; i < resultValue.size(); i++) {
                    NodeInfoBean bean = resultValue.get(i);
                    if (bean.getUrl().equals(nodeString)) {
                        name = bean.getName();
                    }
                }
                networkNodeNameTv.setText(name);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onServerRspException(Rsp response, int what) {
            }
        });

    }


    private void queryAccountInfo() {
        // On err 0 with a non-null dat, the response is copied into uid, user, photo and userinfo.
        // The callback also updates the name label, stores the photo under "photoPathVender" and
        // loads a circular avatar. Empty text, unparsable JSON, a non-zero err or a null dat
        // change nothing.
        String params = Misc.printf2Str("&action=queryAccountInfo", "");
        String url = Utils.venderFormatUrl(mContext, params);

        // The request is tagged with this activity, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    AccountInfo accountInfo = null;
                    try {
                        accountInfo = new Gson().fromJson(response, AccountInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (accountInfo == null) {
                        return;
                    }
                    if (accountInfo.err == 0) {
                        AccountInfo.DatBean dat = accountInfo.dat;
                        if (dat != null) {
                            uid = String.valueOf(dat.uid);
                            user = dat.usr;
                            userinfo.setId(uid);
                            userinfo.setqName(dat.qname);
                            userinfo.setName(user);
                            userinfo.setPhone(dat.mobile);
                            userinfo.setEmill(dat.email);
                            userinfo.setPhoto(dat.photo);
                            userTv.setText((dat.usr));
                            photo = dat.photo;
                            SharedPreferencesUtils.setData(mContext, "photoPathVender", photo);

                            // The placeholder and the error image are both R.drawable.admin, so a
                            // failed load still shows the default avatar.
                            if (!TextUtils.isEmpty(photo)) {
                                if (adminIv != null) {
                                    Picasso.with(mContext)
                                            .load(photo)
                                            .placeholder(R.drawable.admin)
                                            .error(R.drawable.admin)
                                            .fit()
                                            .transform(new CircleTransform(mContext))
                                            .into(adminIv);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void scanLogin() {
        // Opens CaptureActivity for request code 1003 only once the camera permission is granted.
        // The "login" and "quick_login" flags go along in the bundle.
        PermissionUtils.requestPermission(mContext, new PermissionUtils.IPermissionListener() {
            @Override
            public void permissionGranted() {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("class", getClass().getName());
                bundle.putBoolean("login", true);
                bundle.putBoolean("quick_login", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1003);
            }

            @Override
            public void permissionDenied() {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_camera_scan_login_msg), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mContext);
                        permissionPageUtils.jumpPermissionPage();
                    } else {
                        CustomToast.longToast(mContext, R.string.permission_camera_scan_login);
                    }
                }).show();

            }
        }, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
    }

    private void clearCache() {
        // Uses the size cached in appCache, and "0B" shows the nothing-to-clear toast. After a
        // successful clear the label is refreshed from a new reading, but appCache keeps its
        // earlier value.
        if (!appCache.equals("0B")) {
            if (ClearCacheUtils.clearAllCache(AboutVenderAdminInfoActivity.this)) {
                CustomToast.shortToast(AboutVenderAdminInfoActivity.this, R.string.clear_cache_tips_succ);
                tvCache.setText(ClearCacheUtils.getTotalCacheSize(mContext));
            }
        } else {
            CustomToast.shortToast(AboutVenderAdminInfoActivity.this, R.string.about_me_clear_cache_no_need);
        }
    }

    private void clearCacheAction() {
        if (!ClearCacheUtils.getTotalCacheSize(mContext).equals("0B")) {
            if (ClearCacheUtils.clearAllCache(mContext)) {
                CustomToast.shortToast(mContext, R.string.clear_cache_tips_succ);
                tvCache.setText(ClearCacheUtils.getTotalCacheSize(mContext));
            }
        } else {
            CustomToast.shortToast(mContext, R.string.about_me_clear_cache_no_need);
        }
    }

    public void checkNewApk() {
        // Sends the installed version name to the update server. The badge is hidden when dat
        // reports isLatest or isLarge as true, shown when both are false, and hidden when the body
        // is empty.
        String versionName = AppUtil.getVersionName(this);
        // The update server; the setting smartclient.server.url points it at another server.
        String server = System.getProperty("smartclient.server.url");
        String url = Misc.printf2Str((server == null ? "https://aam.service.example/" : server) + "ws/?action=checkAppVersion&appName=\u62a4\u5149\u8005&client=1&version=%s", versionName);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    // Malformed text leaves versionBean null, so the badge is left as it is.
                    UpdateVersionBean versionBean = null;
                    try {
                        versionBean = new Gson().fromJson(response, UpdateVersionBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    UpdateVersionBean.Dat dat = null;
                    if (versionBean != null) {
                        dat = versionBean.dat;
                    }
                    if (dat != null) {
                        try {
                            // Case does not matter: "TRUE" and "true" both parse as true, and any
                            // other text as false. A null field throws here, and the catch leaves
                            // the badge unchanged. For example, isLatest "false" with isLarge
                            // "False" shows the badge.
                            boolean isLatest = Boolean.parseBoolean(dat.isLatest.toLowerCase());
                            boolean isLarge = Boolean.parseBoolean(dat.isLarge.toLowerCase());

                            if (isLatest || isLarge) {
                                updateTipsIv.setVisibility(View.GONE);
                            } else {
                                updateTipsIv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    updateTipsIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private static final String PERMISSION_STORAGE_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PERMISSION_STORAGE_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private String key;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码
        if (resultCode == RESULT_OK && requestCode == 1003) {
            String result = data.getStringExtra("code");
            // The key is everything after the last '='. With no '=', lastIndexOf gives -1, so the
            // whole text is taken. Only a 32-character key goes on; a code ending "=abc" gives a
            // 3-character key and the failure toast.
            key = result.substring(result.lastIndexOf("=") + 1);
            if (TextUtils.isEmpty(key) || key.length() != 32) {
                CustomToast.longToast(mContext, R.string.login_scan_failed);
            } else {
                // Only the confirm branch sends the key through isScan and dismisses the dialog.
                new CommonDialog(mContext, R.style.CommonDialog, getStringRes(R.string.quick_login_title), (dialog, confirm) -> {
                            if (confirm) {
                                isScan();
                                dialog.dismiss();
                            }
                        }
                ).show();
            }
        }
    }

    public String formatUrl(Context context, String format) {
        // Builds a signed URL on WapConstant.Network_Node. format gains "&i18n=<language>", salt
        // is the current time in milliseconds, and sign is Misc.sha1StrLowerCase over salt,
        // secret, token and the extended format, joined in that order.
        format = Misc.printf2Str("%s&i18n=%s", format, Utils.getLanguage(context));
        long currentTime = System.currentTimeMillis();
        String salt = "" + currentTime;
        // Token and secret come from the stored "venderToken" and "vensecret" values. For example,
        // format "&action=x" ends the URL with "&token=<token>&action=x&i18n=<lang>".
        String token = SharedPreferencesUtils.getData(context, "venderToken");
        String secret = SharedPreferencesUtils.getData(context, "vensecret");
        String sign = Misc.sha1StrLowerCase((salt + secret + token + format).getBytes());

        String url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s&token=%s%s", sign, salt, token, format);
        return url;
    }

    public void isScan() {
        // Confirms the quick login for the key saved in onActivityResult, so it must run after
        // that method has set key.
        String params = Misc.printf2Str("&action=qrConfirm&key=%s", key);
        // A manager signs with its own session (token, secret), a vender with the vender's.
        String url = Utils.venderFormatUrl(mContext, params);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // baseDialog is shown for the length of the request and closed again in onAfter.
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt gives 0 when "err" is absent, so a reply without it counts as
                    // success. Text that is not JSON is only logged.
                    int errorCode = object.optInt("err");
                    if (errorCode == 0) {
                        CustomToast.longToast(mContext, R.string.login_scan_success);
                    } else {
                        CustomToast.longToast(mContext, Utils.getErrMsg(mContext, object));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar once when "updatePhotoVenderTag" is "true" in any case. The tag is
        // reset to "false" first so later resumes skip the reload, and the photo path comes from
        // "photoPathVender".
        String updatePhotoVenderTag = SharedPreferencesUtils.get(mContext, "updatePhotoVenderTag");
        if (!TextUtils.isEmpty(updatePhotoVenderTag)) {
            if (Boolean.parseBoolean(updatePhotoVenderTag)) {
                SharedPreferencesUtils.setData(mContext, "updatePhotoVenderTag", "false");
                photo = SharedPreferencesUtils.getData(mContext, "photoPathVender");
                if (!TextUtils.isEmpty(photo)) {
                    if (adminIv != null) {
                        Picasso.with(mContext)
                                .load(photo)
                                .placeholder(R.drawable.admin)
                                .error(R.drawable.admin)
                                .fit()
                                .transform(new CircleTransform(mContext))
                                .into(adminIv);
                    }
                }
            }
        }
        // The node label is requested again on every resume.
        getNodeInfo();
    }

    @Subscribe
    public void onEventRefresh(MessageEvent messageEvent) {
        // An event whose message is "updatePhotoVenderTag" re-runs queryAccountInfo, which
        // refreshes the name, userinfo and avatar from the server.
        String message = messageEvent.getMessage();
        if (message.equals("updatePhotoVenderTag")) { // 头像更新后重新获取账号信息
            queryAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing logout dialog here keeps it from outliving the activity's
        // window.
        if (null != eAlertDialog && eAlertDialog.isShowing()) {
            eAlertDialog.dismiss();
        }
    }
}
