/*
 * Runs the account screen of the owner section. It shows a header with the avatar, name, role and
 * three totals, and a settings list built from parallel resource arrays paired with target
 * activity classes. initData binds the views, registers with EventBus and starts a repeating
 * unread-message poll on the handler. It then builds the list and fires independent requests for
 * account info, app version, cache size, counts and the network node. Each callback patches a
 * header view or one row of dataList and notifies the adapter. Row taps dispatch on the row's
 * jumpClass, and a null class marks the clear-cache row. onResume, onHiddenChanged and
 * onActivityResult rerun parts of that refresh.
 */
package com.calmeto.smartclient.fragment.owner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.commonlib.customview.CommonRecDivider;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.activitys.AboutthisappAct;
import com.calmeto.smartclient.activitys.AdmininfoAct;
import com.calmeto.smartclient.activitys.CheckLanguageActivity;
import com.calmeto.smartclient.activitys.DownloadActivity;
import com.calmeto.smartclient.activitys.GPRSRechargeActivity;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.InternationalStationActivity;
import com.calmeto.smartclient.activitys.LoadCapacityUpgradeActivity;
import com.calmeto.smartclient.activitys.NetworkNodeActivity;
import com.calmeto.smartclient.activitys.NodeInfoBean;
import com.calmeto.smartclient.activitys.ScanNewActivity;
import com.calmeto.smartclient.activitys.SentMessageAct;
import com.calmeto.smartclient.activitys.SkinChangeActivity;
import com.calmeto.smartclient.activitys.UserSecurityActivity;
import com.calmeto.smartclient.activitys.UserSecurityH5Activity;
import com.calmeto.smartclient.adapter.MeActionAdapter;
import com.calmeto.smartclient.bean.MeActionBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.UserBean;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.component.CircleTransform;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UpdateVersionBean;
import com.calmeto.smartclient.eneity.UserBeanRsp;
import com.calmeto.smartclient.feedBack.activity.HelpAndFeedbackActivity;
import com.calmeto.smartclient.feedBack.activity.SupportActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.h5.ElectronicBillingH5Activity;
import com.calmeto.smartclient.ui.h5.GPRSRechargeH5Activity;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.ui.h5.ShopH5Activity;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.ClearCacheUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.ResourceUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SpWebViewUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.NodeInfoJsonCallback;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the row tap and long-press callbacks from the RecyclerViewClickListener attached to the
 * settings list in initData.
 */
public class FragmentMe extends BaseFragment implements RecyclerViewClickListener.OnItem2ClickListener {

    /**
     * Bundle key under which the Userinfo parcelable is handed to HelpAndFeedbackActivity.
     */
    public static final String USER = "USER_FEED_BACK";
    RecyclerView recyclerView;
    ImageView userImageIv;//头像
    TextView userNameTv;//用户名字
    TextView countPlantTv;//总电站
    TextView countDeviceTv;//电站设备
    TextView countWarningTv;//设备警告
    TextView userTypeTv;//用户类型

    private MeActionAdapter adapter;
    /**
     * Delay in milliseconds, 60 * 1000 = 60000, between runs of unreadMessageRunnable.
     */
    public static final long REFRESH_DATA_TIME = 60 * 1000;
    /**
     * Backing list shared with the adapter. A position here is the same position passed to
     * onItemClick and notifyItemChanged, and it can differ from a row's index field once rows are
     * removed.
     */
    private List<MeActionBean> dataList = new ArrayList<>();
    /**
     * Index into actionList for the sequential count chain in getCount. Any caller starting a new
     * chain must reset it to 0 first.
     */
    private int reqCountIndex = 0;
    /**
     * Order matters: entries 0, 1 and 2 fill countPlantTv, countDeviceTv and countWarningTv
     * respectively in getCount.
     */
    private String[] actionList = {"queryPlantCount", "queryDeviceCount", "queryPlantsWarningCount"};
    /**
     * Last cache size text read by getAppCache. clearCache treats exactly "0B" as nothing to
     * clear.
     */
    private String appCache = "0B";
    private EAlertDialog eAlertDialog;
    private RxPermissions rxPermissions;
    private UserBean userBean;
    private Userinfo userinfo;
    private String photoUrl;

    /**
     * The 32-character token taken from the last scan result and sent by isScan.
     */
    private String key;
    private ImageView ivNewuiPoint;
    private ConstraintLayout cltSwitchUi;
    private static final String PERMISSION_STORAGE_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PERMISSION_STORAGE_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    /**
     * Request codes for startActivityForResult; onActivityResult tells the node picker and the
     * scanner apart by them.
     */
    private static final int NODE_CODE = 0x03ec;//节点返回码
    private static final int REQUEST_SCAN_CODE = 0x03eb;//扫一扫返回码
    /**
     * Set to the host activity in initData and null before it. Most methods here use it for
     * resources, dialogs and starting activities.
     */
    private Context context;

    @Override
    protected int initLayout() {
        return R.layout.aboutme_lay;
    }

    @Override
    protected void initData() {

        // EventBus rejects a second registration of the same subscriber, so the check lets
        // initData run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        findViewId();

        // Bound to this fragment and used by the two RxPermissions-based request helpers.
        rxPermissions = new RxPermissions(this);

        // Must be set before initActionData, which reads resources, the version name and the cache
        // size through it.
        context = getActivity();
        // Removing first keeps a rerun of initData from starting a second polling loop beside the
        // first.
        handler.removeCallbacks(unreadMessageRunnable);
        handler.post(unreadMessageRunnable);
        // Fills dataList before the adapter is created, so the adapter starts with the full list.
        initActionData();
        adapter = new MeActionAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CommonRecDivider(context, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(context, recyclerView, this));
        // Fresh holder that getUserInfo fills on success; profile, feedback and billing taps read
        // it.
        userinfo = new Userinfo();
        // false: no loading dialog for this background load.
        getUserInfo(false);
        checkNewApk();
        getAppCache();
        // Starts the three-request count chain from the current reqCountIndex, which is 0 on first
        // creation.
        getCount();
        getNodeInfo();
    }


    /**
     * Looks up the header views in the content view and routes the avatar, arrow, logout and
     * switch-UI clicks to onClickListener.
     */
    private void findViewId() {
        userImageIv = getContentView().findViewById(R.id.admin_imv);
        userNameTv = getContentView().findViewById(R.id.usertv);
        countPlantTv = getContentView().findViewById(R.id.plantsum_tv);
        countDeviceTv = getContentView().findViewById(R.id.devicesum_tv);
        countWarningTv = getContentView().findViewById(R.id.alarm_count_tv);
        userTypeTv = getContentView().findViewById(R.id.user_type);
        recyclerView = getContentView().findViewById(R.id.me_action_recycler_view);
        ivNewuiPoint = getContentView().findViewById(R.id.iv_newui_point);
        cltSwitchUi = getContentView().findViewById(R.id.clt_switch_ui);
        userImageIv.setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.login_out_tv).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.right).setOnClickListener(this::onClickListener);
        cltSwitchUi.setOnClickListener(this::onClickListener);
        // The stored value is compared in seconds. For example, stored 1000000 and now 1500000
        // gives 500000, below 604800, so the dot shows.
        long time = SpWebViewUtils.getLongData(getMContext(), "IS_NEW_UI_TIME");
        // 7 days in seconds
        if (System.currentTimeMillis() / 1000 - time < 604800L) {
            ivNewuiPoint.setVisibility(View.VISIBLE);
        } else {
            ivNewuiPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the settings rows once from three arrays that share index i. The string array sets
     * the row count, so the class and drawable arrays need at least as many entries in the same
     * order.
     */
    private void initActionData() {
        // Skips rebuilding so rows are not duplicated when initData runs again on the same
        // fragment instance.
        if (dataList.size() > 0) return;
        String[] nameArr = getResources().getStringArray(R.array.me_list_data_text_array);
        Drawable[] imgArr = ResourceUtils.getDrawableByStringArray(context, R.array.me_list_data_img_array);
        // Position i here must line up with the names and icons. The single null entry marks the
        // clear-cache row, which has no target page.
        Class[] clazzArr = {UserSecurityActivity.class, SentMessageAct.class, CheckLanguageActivity.class, SkinChangeActivity.class, ScanNewActivity.class, ShopH5Activity.class, AboutthisappAct.class, CaptureActivity.class, InternationalStationActivity.class, GPRSRechargeActivity.class, ElectronicBillingH5Activity.class, LoadCapacityUpgradeActivity.class, DownloadActivity.class, NetworkNodeActivity.class, null, HelpAndFeedbackActivity.class, SupportActivity.class};

        String appVersion = String.format("V %s", AppUtil.getVersionName(context));
        String cacheSize = ClearCacheUtils.getTotalCacheSize(context);
        for (int i = 0; i < nameArr.length; i++) {
            MeActionBean itemData = new MeActionBean();
            itemData.index = i;
            itemData.name = nameArr[i];
            itemData.jumpClass = clazzArr[i];
            // Rows with a target show an arrow; the cache row instead shows its size on the right.
            itemData.isShowDirection = clazzArr[i] != null;
            if (null == clazzArr[i]) {
                itemData.rightData = cacheSize;
            } else if (DownloadActivity.class == clazzArr[i]) {
                itemData.rightData = appVersion;
                itemData.isUpdateVersion = true;
            } else if (CheckLanguageActivity.class == clazzArr[i]) {
                itemData.rightData = MyApplication.getLanguageName();
            } else if (SupportActivity.class == clazzArr[i]) {
                itemData.isMessage = true;
                // Zero unread shows nothing; for example, 3 unread shows "3".
                itemData.rightData = messageCount == 0 ? "" : messageCount + "";

            }

            itemData.imageDrawable = imgArr[i];
            dataList.add(itemData);
        }
        //删除多余item
        for (int i = dataList.size() - 1; i >= 0; i--) {
            Class clazz = dataList.get(i).jumpClass;
            if (clazz == DownloadActivity.class || clazz == GPRSRechargeActivity.class || clazz == HelpAndFeedbackActivity.class) {
            } else if (clazz == InternationalStationActivity.class) {
                if (Locale.getDefault().getLanguage().contains("zh")) {//中文环境不显示
                    dataList.remove(i);
                }
            } else if (clazz == SentMessageAct.class || clazz == CaptureActivity.class || clazz == LoadCapacityUpgradeActivity.class) {
            } else if (clazz == ElectronicBillingH5Activity.class) {
                if (!Locale.getDefault().getLanguage().contains("zh")) {//海外不显示
                    dataList.remove(i);
                }
            } else if (clazz == ShopH5Activity.class) {
                // When the shop switch flag is true the shop row is removed, so no shop tap can
                // occur.
                if (MyApplication.ShopSwitch) {
                    dataList.remove(i);
                }
            }
        }
    }

    /**
     * Fetches the shop login fields and, only when err is 0, opens ShopH5Activity with uid, usr
     * and pwd taken from the dat object. A non-zero err does nothing, and malformed JSON only
     * prints a stack trace.
     */
    private void getUserNameAndShaPwd() {
        String url = Misc.printf2Str("&action=getUserNameAndShaPwd");
        url = Utils.ownerVenderFormatUrl(getMContext(), url);

        L.e(url);
        HttpUtils.httpGet(url, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("queryUserContainsVcode", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                // the body holds the user's credentials, so it is not logged
                Log.e("queryUserContainsVcode", "onResponse");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int err = jsonObject.getInt("err");
                    if (err == 0) {//没错
                        JSONObject res = jsonObject.getJSONObject("dat");
                        Intent intent = new Intent(requireActivity(), ShopH5Activity.class);
                        intent.putExtra("SHOP_USER_ID", res.getString("uid"));
                        intent.putExtra("SHOP_USER_NAME", res.getString("usr"));
                        intent.putExtra("SHOP_USER_PASSWORD", res.getString("pwd"));
                        context.startActivity(intent);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Dispatches header clicks by view id. The avatar and the right arrow lead to the same profile
     * page.
     */
    public void onClickListener(View v) {

        int id = v.getId();
        if (id == R.id.admin_imv || id == R.id.right) {//跳转到信息对应的选项
            Intent intent = new Intent(context, AdmininfoAct.class);
            // Marks the profile page as opened from this owner screen; the id comes from the last
            // successful getUserInfo.
            intent.putExtra("venderUserInfo", 1);
            intent.putExtra("userId", userinfo.getId());
            // The profile edits the nickname (qname), not the login name.
            intent.putExtra("username", userinfo.getqName());
            context.startActivity(intent);
        } else if (id == R.id.login_out_tv) {
            showLoginOutTipDialog();
        } else if (id == R.id.clt_switch_ui) {
            // Saves the new-UI flag and theme first. After a 50 ms delay it records an analytics
            // event and restarts HomeMainActivity in a fresh task, so the old task including this
            // activity is cleared.
            SpWebViewUtils.setBoolean(getMContext(), "isNewUI", true);
            H5SwitchUtil.saveSwitchNewTheme(getMContext());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //新UI的点击量
                    MobclickAgent.onEvent(getMContext(), "Android_Open_h5");
                    Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }, 50);
        }
    }


    /**
     * 获取电站总数、设备总数和警告总数
     */
    private void getCount() {
        // Requests one count per call. onAfter, which OkHttpUtils runs after either a response or
        // an error, advances the index and calls again. Trace: 0 asks for plants, 1 for devices, 2
        // for warnings with handle=false, and then 2 < 2 fails so the chain stops with the index
        // left at 2. Because calls are strictly serial, reqCountIndex inside onResponse still
        // names the request being answered.
        String resultUrl = Misc.printf2Str("&action=%s", actionList[reqCountIndex]);
        if (reqCountIndex == 2) {
            resultUrl += "&" + "handle=false";
        }
        resultUrl = Utils.ownerVenderFormatUrl(getMContext(), resultUrl);
        L.e(resultUrl);
        OkHttpUtils.get().url(resultUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                TextView textView;
                try {
                    Rsp rsp = new Gson().fromJson(response, Rsp.class);
                    if (reqCountIndex == 0) {
                        textView = countPlantTv;
                    } else if (reqCountIndex == 1) {
                        textView = countDeviceTv;
                    } else {
                        textView = countWarningTv;
                    }
                    if (rsp.dat != null) {
                        // Reserializes dat to JSON and reads count with optInt, so a missing count
                        // gives 0. For example, dat {"count":12} shows "12". A null dat shows "0".
                        JSONObject obj = new JSONObject(new Gson().toJson(rsp.dat));
                        int countNum = obj.optInt("count");
                        L.e("account:" + countNum + "");
                        String contentStr = countNum + "";
                        textView.setText(contentStr);
                    } else {
                        String contentStr = "0";
                        textView.setText(contentStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Only advances while index < 2; the last request ends the chain.
                if (reqCountIndex < actionList.length - 1) {
                    reqCountIndex += 1;
                    getCount();
                }
            }
        });
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // Asks for the camera through RxPermissions. On grant it opens the scanner; on refusal a
        // dialog offers the system permission page or shows a toast.
        rxPermissions.request(PERMISSION_CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    openCaptureActivity();
                } else {
                    new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_login_msg), (dialog, confirm) -> {
                        Utils.dismissDialogSilently(dialog);
                        if (confirm) {
                            PermissionPageUtils pm = new PermissionPageUtils(context);
                            pm.jumpPermissionPage();
                        } else {
                            CustomToast.longToast(context, R.string.permission_camera_scan_login);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * The extras tell CaptureActivity which class called it and that the scan is for quick login.
     * The result returns to onActivityResult under REQUEST_SCAN_CODE.
     */
    private void openCaptureActivity() {
        Intent spiltIntent = new Intent(context, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("class", FragmentMe.this.getClass().getName());//定义扫描被调用的类名
        bundle.putBoolean("login", true);
        bundle.putBoolean("quick_login", true);
        spiltIntent.putExtras(bundle);
        startActivityForResult(spiltIntent, REQUEST_SCAN_CODE);
    }

    /**
     * Loads the account and fills the header and userinfo. isStartFeedBack only decides whether
     * baseDialog is shown in onBefore; every call shown here passes false.
     */
    private void getUserInfo(final boolean isStartFeedBack) {
        String url = Misc.printf2Str("&action=queryAccountInfo", "");
        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<UserBeanRsp>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (isStartFeedBack) {
                    Utils.showDialog(baseDialog);
                }
            }

            @Override
            public void onServerRspSuccess(UserBeanRsp userBeanRsp) {
                if (userBeanRsp != null) {
                    UserBean rsp = userBeanRsp.dat;
                    // A reply without dat leaves the header and userinfo unchanged.
                    if (rsp == null) {
                        return;
                    }

                    int typeRes;
                    // Role 5 shows the viewer label; any other role shows the admin label.
                    if (rsp.getRole() == 5) {
                        typeRes = R.string.user_type_viewer;
                    } else {
                        typeRes = R.string.admin;
                    }
                    if (userTypeTv != null) {
                        userTypeTv.setText(context.getString(typeRes));
                    }
                    // Copies the account fields into userinfo, which later row and header taps
                    // read.
                    photoUrl = rsp.getPhoto();
                    userinfo.setPhone(rsp.getMobile());
                    userinfo.setId(String.valueOf(rsp.getUid()));
                    userinfo.setName(rsp.getUsr());
                    userinfo.setEmill(rsp.getEmail());
                    userinfo.setqName(rsp.getQname());
                    // Loads the avatar only for a non-empty photo URL and a bound view. Picasso
                    // sizes it to the view, crops it round, and falls back to the admin drawable
                    // while loading or on error.
                    if (!TextUtils.isEmpty(photoUrl) && userImageIv != null) {
                        //加载头像
                        SharedPreferencesUtils.setData(context, "photoPath", photoUrl);
                        Picasso.with(context).load(photoUrl).placeholder(R.drawable.admin).error(R.drawable.admin)
                                .fit().transform(new CircleTransform(context)).into(userImageIv);
                    }

                    // Shows the login name and falls back to the qname when the login name is
                    // empty.
                    String userName = rsp.getUsr();
                    if (TextUtils.isEmpty(userName)) {
                        setUserName(rsp.getQname());
                    } else {
                        setUserName(userName);
                    }

                }
            }

            // Server errors and network failures are ignored, so the header keeps whatever it
            // showed before.
            @Override
            public void onServerRspException(Rsp serverRsp) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 设置用户名
     */
    private void setUserName(String username) {
        // Skips the update when the header view was never bound.
        if (userNameTv != null) {
            userNameTv.setText(username);
        }
    }

    /**
     * Builds the logout confirmation; only the positive button is given an action, which calls
     * loginOut. The dialog is kept in a field so onDestroy can dismiss it.
     */
    private void showLoginOutTipDialog() {
        String contentText = getString(R.string.me_logout_dialog_content);
        String titleText = getString(R.string.me_logout_dialog_title);
        eAlertDialog = new EAlertDialog.Builder(context)
                .setTitle(titleText)
                .setMessage(contentText)
                .setPositiveButton(v -> {
                    loginOut();
                }).create();
        Utils.showDialog(eAlertDialog);
    }


    /**
     * 退出App
     */
    private void loginOut() {
        // A child login clears the child flag, the temporary user name and the stored token,
        // secret and role, then finishes the host activity. Any other login is handed to
        // LifeCycleUtils, with context cast to Activity since it holds getActivity().
        if (Utils.isChildLogin) {

            Utils.isChildLogin = false;
            Utils.USER_NAME_TEMP = "";
            SharedPreferencesUtils.removeData(context, "token");
            SharedPreferencesUtils.removeData(context, "secret");
            SharedPreferencesUtils.removeData(context, "role");
            getActivity().finish();
        } else

            LifeCycleUtils.venderPageEndAction((Activity) context);
    }

    /**
     * 申请读写权限
     */
    private void requestClearCachePermission() {
        rxPermissions.request(PERMISSION_STORAGE_READ, PERMISSION_STORAGE_WRITE).subscribe(granted -> {
            if (granted) {
                clearCache();
            } else {
                new CommonDialog(context, R.style.CommonDialog, getStringRes(R.string.permission_external_storage_no_open), (dialog, confirm) -> {
                    if (confirm) {
                        PermissionPageUtils pm = new PermissionPageUtils(context);
                        pm.jumpPermissionPage();
                    } else {
                        CustomToast.longToast(context, R.string.permission_no_read_write);
                    }
                }).show();
            }
        });
    }

    /**
     * Clears only when the last measured size is not "0B". On success the cache row is reset to
     * "0B" with a toast; a false result from clearAllCache changes nothing.
     */
    private void clearCache() {
        if (!appCache.equals("0B")) {
            Boolean isClearSucc = ClearCacheUtils.clearAllCache(context);
            if (isClearSucc) {
                CustomToast.shortToast(context, R.string.clear_cache_tips_succ);
                setItemData("0B", false);
            }
        } else {
            // Nothing to clear: the row is still set to "0B" and a toast says no clearing is
            // needed.
            setItemData("0B", false);
            CustomToast.shortToast(context, R.string.about_me_clear_cache_no_need);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the node row every time the fragment resumes.
        getNodeInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the unread poll; the runnable otherwise reposts itself every minute for as long as
        // the handler's looper runs.
        handler.removeCallbacks(unreadMessageRunnable);
        if (eAlertDialog != null) {
            eAlertDialog.dismiss();
        }


    }

    /**
     * Asks the update server whether this version is current. The system property, when set,
     * replaces the default base, and %s receives the version name.
     */
    private void checkNewApk() {
        // The update server; the setting smartclient.server.url points it at another server.
        String server = System.getProperty("smartclient.server.url");
        String url = Misc.printf2Str((server == null ? "https://aam.update.example/" : server) + "ws/?action=checkAppVersion&appName=护光者&client=1&version=%s", AppUtil.getVersionName(context));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                if (!TextUtils.isEmpty(response)) {
                    UpdateVersionBean versionBean = new Gson().fromJson(response, UpdateVersionBean.class);
                    UpdateVersionBean.Dat datRsp = null;
                    if (versionBean != null) {
                        datRsp = versionBean.dat;
                    }
                    if (null != datRsp) {
                        try {
                            // isLatest and isLarge arrive as strings. Only when both parse to
                            // false is the update row flagged; for example, "False" and "false"
                            // flag it, while isLarge "true" does not. A null flag throws and is
                            // caught, leaving the row unchanged.
                            boolean isLatest = Boolean.parseBoolean(datRsp.isLatest.toLowerCase());
                            boolean isLarge = Boolean.parseBoolean(datRsp.isLarge.toLowerCase());
                            if (!isLatest && !isLarge) {
                                setItemData(null, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * EventBus handler; only the "updatePhotoTag" message reloads the account info, for example
     * after the avatar changes.
     */
    @Subscribe
    public void onEventRefresh(MessageEvent messageEvent) {

        if ("updatePhotoTag".equals(messageEvent.getMessage())) {
            getUserInfo(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the count chain restarts from the plant count. The cache size and
        // node name below refresh on both hide and show.
        if (hidden == false) {
            reqCountIndex = 0;
            getCount();
        }
        getAppCache();
        getNodeInfo();
    }

    /**
     * Measures the cache, stores the text for clearCache and writes it into the cache row.
     */
    private void getAppCache() {

        appCache = ClearCacheUtils.getTotalCacheSize(context);
        setItemData(appCache, false);

    }

    /**
     * Unread customer-service message count. The poll runnable writes it, and every place that
     * renders the support row reads it.
     */
    public int messageCount = 0;

    /**
     * Two modes. With non-null rightData it refreshes any support row met and stops at the first
     * cache row, writing rightData there. With null rightData it stops at the first update row and
     * sets hasUpdate from isUpdate. Only the last recorded position is notified, which is 0 when
     * nothing matched.
     */
    private void setItemData(String rightData, boolean isUpdate) {
        int dataSSize = dataList.size();
        if (dataSSize <= 0) return;
        int index = 0;
        for (int i = 0; i < dataSSize; i++) {
            MeActionBean itemData = dataList.get(i);
            if (null != rightData) {
                if (null == itemData.jumpClass) {
                    itemData.rightData = rightData;
                    index = i;
                    break;
                } else if (SupportActivity.class == itemData.jumpClass) {
                    itemData.isMessage = true;
                    itemData.rightData = messageCount == 0 ? "" : messageCount + "";
                    index = i;
                }

            } else {
                if (itemData.isUpdateVersion) {
                    itemData.hasUpdate = isUpdate;
                    index = i;
                    break;
                }
            }
        }
        // Notifies a single position, so other rows changed in the walk redraw only on a later
        // refresh.
        adapter.notifyItemChanged(index);
    }

    // 只对客服的 "会话" 选项请求消息数
    private void setItemMessageCount() {
        // Refreshes every support row's badge from messageCount and notifies the last such
        // position, or 0 when none exists.
        int dataSSize = dataList.size();
        if (dataSSize <= 0) return;
        int index = 0;
        for (int i = 0; i < dataSSize; i++) {
            MeActionBean itemData = dataList.get(i);
            if (SupportActivity.class == itemData.jumpClass) {
                itemData.isMessage = true;
                itemData.rightData = messageCount == 0 ? "" : messageCount + "";
                index = i;
            }

        }
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN_CODE) {
                String resultStr = data.getStringExtra("code");
                L.e("扫描返回code》》》" + resultStr);

                try {
                    // Keeps the text after the last '='. For example, "a?k=abc" gives "abc", and
                    // text with no '=' is kept whole because -1 + 1 = 0. A missing code throws
                    // here and shows the scan-failed toast.
                    resultStr = resultStr.substring(resultStr.lastIndexOf("=") + 1);
                    key = resultStr;
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.longToast(context, R.string.login_scan_failed);
                    return;
                }
                // Only a 32-character token is accepted, and it is confirmed by the user before
                // isScan sends it.
                if (!TextUtils.isEmpty(resultStr) && resultStr.length() == 32) {
                    new CommonDialog(getContext(), R.style.CommonDialog, getStringRes(R.string.quick_login_title), (dialog, isSure) -> {
                        if (isSure) {
                            isScan();
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    CustomToast.longToast(context, R.string.login_scan_failed);
                }
            } else if (requestCode == NODE_CODE) {
                // After the node picker returns, the account info and all three counts are
                // reloaded, restarting the chain at 0.
                reqCountIndex = 0;
                getUserInfo(false);
                getCount();
            }

        }

    }

    /**
     * Confirms the quick login by sending the stored key. Its URL is built with getOwnerUrl,
     * unlike the other requests here. baseDialog is shown before the request and dismissed after
     * it whatever the outcome.
     */
    public void isScan() {

        String url = Misc.printf2Str("&action=qrConfirm&key=%s", key);
        url = Utils.getOwnerUrl(context, url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int err = jsonObject.optInt("err");
                    if (err == 0) {
                        CustomToast.longToast(context, R.string.login_scan_success);
                    } else {
                        // Non-zero err shows the server's message as resolved by Utils.getErrMsg.
                        CustomToast.longToast(context, Utils.getErrMsg(context, jsonObject));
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
    public void onItemClick(View view, int position) {
        // position indexes the filtered dataList, so it matches what the adapter shows.
        Class clazz = dataList.get(position).jumpClass;
        if (null == clazz) {//设置中没有点击事件，处理清楚缓存点击事件
            // The explanatory dialog appears only when both storage permissions are missing on API
            // 32 or lower. Otherwise the cache is cleared at once. On confirm only the read
            // permission is requested, and a grant then clears the cache.
            if (PermissionPageUtils.lacksPermission(context, PERMISSION_STORAGE_READ) && PermissionPageUtils.lacksPermission(context, PERMISSION_STORAGE_WRITE) && Build.VERSION.SDK_INT <= 32) {//无读写权限
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.clear_cache_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionUtils.requestPermission(context, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                clearCache();
                            }

                            @Override
                            public void permissionDenied() {
                                new CommonDialog(context, R.style.CommonDialog, getStringRes(R.string.permission_external_storage_no_open), (deniedDialog, isSure) -> {
                                    if (isSure) {
                                        PermissionPageUtils pm = new PermissionPageUtils(context);
                                        pm.jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(context, R.string.permission_no_read_write);
                                    }
                                }).show();
                            }
                        }, getString(R.string.permission_no_read_write), PERMISSION_STORAGE_READ);
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                clearCache();
            }
        } else if (HelpAndFeedbackActivity.class == clazz) {
            Bundle bundle = new Bundle();
            // The feedback page receives userinfo as filled by the last successful getUserInfo.
            bundle.putParcelable(USER, userinfo);
            Utils.startActivity(getActivity(), HelpAndFeedbackActivity.class, bundle);
        } else if (CaptureActivity.class == clazz) {//二维码扫描
            // Without the camera permission, an explanatory dialog requests it and opens the
            // scanner on grant. A denial offers the system permission page or a toast.
            if (PermissionPageUtils.lacksPermission(context, PERMISSION_CAMERA)) {//未开启摄像头，显示提示框
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionUtils.requestPermission(context, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                openCaptureActivity();
                            }

                            @Override
                            public void permissionDenied() {
                                new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_not_use), (dialogVcode, confirmVCode) -> {
                                    Utils.dismissDialogSilently(dialogVcode);
                                    if (confirmVCode) {
                                        PermissionPageUtils pm = new PermissionPageUtils(context);
                                        pm.jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(context, R.string.permission_reg_scan);
                                    }
                                }).show();
                            }
                        }, getString(R.string.no_camera_permission), PERMISSION_CAMERA);
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                openCaptureActivity();
            }
        } else if (DownloadActivity.class == clazz) {

            // Q is API 29. On 29 or lower with both storage permissions missing, a notice is shown
            // and confirming still opens the download page; nothing is requested here.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (PermissionPageUtils.lacksPermission(context, PERMISSION_STORAGE_READ) && PermissionPageUtils.lacksPermission(context, PERMISSION_STORAGE_WRITE)) {
                    new CommonDialog(context, R.style.CommonDialog, getString(R.string.update_permissions), (dialog, confirm) -> {
                        Utils.dismissDialogSilently(dialog);
                        if (confirm) {
                            Intent intent = new Intent(context, DownloadActivity.class);
                            startActivity(intent);
                        } else {
                            BigToast.dismiss();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(context, DownloadActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, DownloadActivity.class);
                startActivity(intent);
            }

        } else if (NetworkNodeActivity.class == clazz) {
            Intent intent = new Intent(context, clazz);
            // Opened for a result so onActivityResult reloads data for the newly chosen node.
            startActivityForResult(intent, NODE_CODE);
        } else if (InternationalStationActivity.class == clazz) {

            Uri uri = Uri.parse("https://vendor-shop.example/?spm=a2700.shop_plgr.88.3");
            // Opens the page in whatever app handles ACTION_VIEW for this URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (ScanNewActivity.class == clazz) {


            // On API 28 and up the check is for fine location, below that for coarse location. On
            // confirm, P and up request both with request code 0, whose result handler opens
            // ScanNewActivity; older versions open it directly.
            if (PermissionPageUtils.lacksPermission(context, 28 <= Build.VERSION.SDK_INT ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION)) {//无定位权限
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.scanning_bluetooth_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                        } else {
                            Utils.startActivity(context, ScanNewActivity.class);
                        }
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                Utils.startActivity(context, ScanNewActivity.class);
            }


        } else if (UserSecurityActivity.class == clazz) {
            Intent intent;
            // The H5 switch at index 8 chooses between the H5 and the native account security
            // page.
            if (H5SwitchUtil.getH5Data(8)) {
                intent = new Intent(requireActivity(), UserSecurityH5Activity.class);
                intent.putExtra("type", "accountSecurity");
            } else {
                intent = new Intent(requireActivity(), UserSecurityActivity.class);
            }
            startActivity(intent);
        } else if (GPRSRechargeActivity.class == clazz) {
            Intent intent;
            // The recharge row always opens the H5 page, not the native class stored in the row.
            intent = new Intent(requireActivity(), GPRSRechargeH5Activity.class);
            context.startActivity(intent);
        } else if (ElectronicBillingH5Activity.class == clazz) {
            Intent intent;
            intent = new Intent(requireActivity(), ElectronicBillingH5Activity.class);
            intent.putExtra("userId", userinfo.getId());
            context.startActivity(intent);
        } else if (SupportActivity.class == clazz) {
            // Opens the customer-service chat with the stored User_id as the customized id, the
            // same id the unread poll queries.
            String userId = SharedPreferencesUtils.get(context, "User_id");
            startActivity(new MQIntentBuilder(context).setCustomizedId(userId).build());
        } else if (ShopH5Activity.class == clazz) {
            // The shop page opens only from the credential request's callback.
            getUserNameAndShaPwd();
        } else {
            // Rows without a branch above, such as messages, language, skin, about and load
            // capacity, open their class directly.
            Utils.startActivity(context, clazz);
        }
    }

    /**
     * Finds the node whose URL equals the current base host and shows its name on the node row.
     * The last match wins, and the row shows an empty string when none matches. Errors leave the
     * row unchanged.
     */
    private void getNodeInfo() {
        String requestUrl = Misc.printf2Str("&action=queryDomainList");
        requestUrl = Utils.ownerVenderFormatUrl(context, requestUrl);
        L.e(requestUrl);
        HttpUtils.httpGet(requestUrl, this, new NodeInfoJsonCallback() {
            @Override
            public void onServerRspSuccess(List<NodeInfoBean> datNode, int id) {
                Log.e("dev", "node info dat list:" + datNode);
                String nodeName = "";
                for (int i = 0; i < datNode.size(); i++) {
                    NodeInfoBean data = datNode.get(i);
                    String url = data.getUrl();
                    if (url.equals(WapConstant.API_SHINEMONITOR_BASE_HOST)) {
                        nodeName = data.getName();
                    }
                }
                for (int i = 0; i < dataList.size(); i++) {
                    MeActionBean itemData = dataList.get(i);
                    Class clazz = itemData.jumpClass;
                    if (NetworkNodeActivity.class == clazz) {
                        itemData.rightData = nodeName;
                        // Redraws the whole list once for each node row found.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onServerRspException(Rsp rsp, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 comes only from the location request in onItemClick; ScanNewActivity
        // opens whatever the grant results are.
        if (requestCode == 0) {
            Utils.startActivity(context, ScanNewActivity.class);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Returns the same object passed as the tag to the requests above, so cancelling by this tag
     * reaches them.
     */
    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Fetches unread messages for the stored User_id, stores the count and updates the support row
     * badge. It reposts itself every REFRESH_DATA_TIME until removeCallbacks runs in initData or
     * onDestroy.
     */
    Runnable unreadMessageRunnable = new Runnable() {
        @Override
        public void run() {
            String userId = SharedPreferencesUtils.get(mContext, "User_id");
            MQManager.getInstance(mContext).getUnreadMessages(String.valueOf(userId), new OnGetMessageListCallback() {

                @Override
                public void onSuccess(List<MQMessage> list) {
                    // This local shadows the field, so the field is written explicitly through
                    // FragmentMe.this.
                    int messageCount = list.size();
                    Log.e("TAG", "onSuccess: 未读数量为" + messageCount);
                    FragmentMe.this.messageCount = messageCount;
                    setItemMessageCount();
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
            // Rescheduled right after the request is started, not after its reply, so a slow or
            // failed reply does not delay the next run.
            handler.postDelayed(this, REFRESH_DATA_TIME);
        }
    };
}
