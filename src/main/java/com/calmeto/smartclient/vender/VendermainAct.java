/*
 * Runs the vendor main screen: a bottom RadioGroup of five tabs, each backed by either a native
 * fragment or a web-page (H5) fragment, chosen per tab through H5SwitchUtil.getH5Data. initView
 * builds the tabs, setDefaultTab recovers or pre-adds native fragments, and setTabSelection hides
 * every fragment and shows the one for index while restyling the status bar and tab colors. Web
 * pages drive most actions by posting MessageEvent keys to EventBus, and onEvent dispatches them
 * to scanning, maps, sharing, permissions, account switching and UI changes while the activity is
 * started. Screens opened for a result go through one launcher and come back tagged with a
 * RESULT_CLASS_NAME extra that decides which web fragment gets the result. Network calls fetch
 * account codes, cached URLs, node names, share data and shop credentials and store them in shared
 * preferences or static fields.
 */
package com.calmeto.smartclient.vender;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.bleh5.activity.BleSdkH5Activity;
import com.calmeto.commonlib.base.BaseApplication;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.activitys.AddcollectAct;
import com.calmeto.smartclient.activitys.CheckLanguageActivity;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.NetworkNodeActivity;
import com.calmeto.smartclient.activitys.NodeInfoBean;
import com.calmeto.smartclient.activitys.ScanAddDiviceActivity;
import com.calmeto.smartclient.activitys.ScanNewActivity;
import com.calmeto.smartclient.activitys.SkinChangeActivity;
import com.calmeto.smartclient.activitys.commonview.LocationByGMapActivity;
import com.calmeto.smartclient.activitys.commonview.LocationByWebViewActivity;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.bean.AdsImageUrlBean;
import com.calmeto.smartclient.bean.GuideMsgBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.ShareMsgBean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CommonDialogNew;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.GuideDialog;
import com.calmeto.smartclient.custom.SwitchUIDialog;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.SavePhoto;
import com.calmeto.smartclient.feedBack.activity.FeedbackActivity;
import com.calmeto.smartclient.fragment.vender.VenderAccountFag;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.fragment.vender.Venderalarmfag;
import com.calmeto.smartclient.fragment.vender.Venderplantfag;
import com.calmeto.smartclient.thirdsdk.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.ui.h5.ShopH5Activity;
import com.calmeto.smartclient.ui.h5.VenderAccountFagH5;
import com.calmeto.smartclient.ui.h5.VenderAlarmFagH5;
import com.calmeto.smartclient.ui.h5.VenderDeviceFagH5;
import com.calmeto.smartclient.ui.h5.VenderOverviewFagH5;
import com.calmeto.smartclient.ui.h5.VenderPlantFagH5;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.LogUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.NetUtils;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.ShareUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.SpWebViewUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.NodeInfoJsonCallback;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.changeskin.SkinManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SkinChangeListener so the receiver registered in initSkinAction can call
 * onSkinChange, which re-runs setTabSelection for the current tab to pick up the new skin colors.
 */
public class VendermainAct extends BaseActivity implements SkinChangeReceiver.SkinChangeListener {

    private static final String TAG = VendermainAct.class.getName();
    private static final String VenderAccountKey = "accountList/index";
    private static final String VenderAlarmKey = "alarm";
    private static final String VenderDeviceKey = "deviceDetail";
    private static final String VenderOverviewKey = "manufacturerOverview";
    private static final String VenderPlantKey = "manufacturers/utilityList";
    /**
     * Decides who re-checks notifications after the settings screen returns: while false, an
     * attached overview web fragment does the check in onActivityResult; otherwise the activity
     * does it. The push-status event resets it to false just before opening settings.
     */
    private static boolean isMainClick = false;
    /**
     * Public and static; saveScreenshot shows its success toast only while this is true at the
     * moment of saving.
     */
    public static boolean isSaved = false;
    private VenderPlantFagH5 plantFagH5;
    private VenderAccountFagH5 accountfagH5;
    private VenderOverviewFagH5 mianfagH5;
    private VenderDeviceFagH5 deviceFagH5;
    private VenderAlarmFagH5 alarmfagH5;
    /**
     * Current tab position from 0 to 4, in the order plant, account, overview, device, alarm used
     * by setTabSelection. It starts at 2 so the overview tab opens first, and BarStyle, onResume,
     * onRestart and onSkinChange all read it.
     */
    private int index = 2;

    private String userName = null;
    private VenderOverviewFag mianfag;
    private Venderplantfag plantfag;
    private VenderAccountFag adminfag;
    private VenderDeviceFag devicefag;
    private Venderalarmfag alarmfag;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private RadioGroup radioGroup;

    private String linkUrl = "";

    public CustomProgressDialog baseDialog;
    public FrameLayout frameLayout;
    String imgUrl = "";
    private RadioButton radio2, radio1, radio3, radio4, radio5;
    /**
     * Polling step of the QR login: when qrLogin answers err 1033, isScan posts this after 2000
     * ms, so the qrLogin request for the same key repeats until another code comes back.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isScan(0);
        }
    };
    private SkinChangeReceiver skinReceiver;
    /**
     * Bundle key under which onSaveInstanceState keeps showFragmentTag across recreation.
     */
    private String SHOW_FRAGMENT_TAG = "showFragmentTag";

    /**
     * Last tab chosen by the radio listener or the TO_CHANGE_FIRST_MENU event. Unlike index,
     * setTabSelection does not write it, and it is the value saved in onSaveInstanceState and
     * restored in onRestoreInstanceState.
     */
    private int showFragmentTag = 0;
    public static String IS_BACK = "VENDER_BACK";
    /**
     * Highlight colors for the selected tab label, indexed by SkinManage.getSkinIndex, so a skin
     * index must lie between 0 and 3.
     */
    private int[] radioColor = {
            R.color.tab_text_color_lightblue, R.color.tab_text_color_orangered, R.color.tab_text_color_green,
            R.color.tab_text_color_tibetanblue
    };
    private Context context;
    /**
     * Login key taken from a scanned code in the launcher callback; every isScan request sends
     * whatever value was parsed last.
     */
    private String key;
    /**
     * Set by the GO_FEEDBACK event and always attached as H5_WEBVIEW_GO_FEEDBACK_ID when the
     * private startActivity helper opens a screen.
     */
    private String Invoice_number = "";

    /**
     * Finds fragments the FragmentManager restored under their class-name tags, so a recreated
     * activity reuses them instead of stacking duplicates, then adds a native fragment for each
     * tab whose H5 switch is off and that has none yet. Web fragments are never created here;
     * setTabSelection adds one the first time its tab is shown. Everything added here stays
     * visible until the setTabSelection call that initView makes right after hides all but the
     * chosen tab.
     */
    private void setDefaultTab() {
        plantfag = (Venderplantfag) fragmentManager.findFragmentByTag(Venderplantfag.class.getName());
        adminfag = (VenderAccountFag) fragmentManager.findFragmentByTag(VenderAccountFag.class.getName());
        mianfag = (VenderOverviewFag) fragmentManager.findFragmentByTag(VenderOverviewFag.class.getName());
        devicefag = (VenderDeviceFag) fragmentManager.findFragmentByTag(VenderDeviceFag.class.getName());
        alarmfag = (Venderalarmfag) fragmentManager.findFragmentByTag(Venderalarmfag.class.getName());
        plantFagH5 = (VenderPlantFagH5) fragmentManager.findFragmentByTag(VenderPlantFagH5.class.getName());
        accountfagH5 = (VenderAccountFagH5) fragmentManager.findFragmentByTag(VenderAccountFagH5.class.getName());
        mianfagH5 = (VenderOverviewFagH5) fragmentManager.findFragmentByTag(VenderOverviewFagH5.class.getName());
        deviceFagH5 = (VenderDeviceFagH5) fragmentManager.findFragmentByTag(VenderDeviceFagH5.class.getName());
        alarmfagH5 = (VenderAlarmFagH5) fragmentManager.findFragmentByTag(VenderAlarmFagH5.class.getName());
        transaction = fragmentManager.beginTransaction();
        //鉴别app是否用H5页面，如果是使用H5，则不初始化原生的view
        if (!H5SwitchUtil.getH5Data(15) && plantfag == null) {
            plantfag = new Venderplantfag();
            transaction.add(R.id.content, plantfag, Venderplantfag.class.getName());
        }
        if (!H5SwitchUtil.getH5Data(16) && adminfag == null) {
            adminfag = new VenderAccountFag();
            transaction.add(R.id.content, adminfag, VenderAccountFag.class.getName());
        }

        if (!H5SwitchUtil.getH5Data(14) && mianfag == null) {
            mianfag = new VenderOverviewFag();
            // dataInit is called on the new overview instance before it is added, the same order
            // setTabSelection uses when it creates this fragment.
            mianfag.dataInit();
            transaction.add(R.id.content, mianfag, VenderOverviewFag.class.getName());
        }
        if (!H5SwitchUtil.getH5Data(17) && devicefag == null) {
            devicefag = new VenderDeviceFag();
            transaction.add(R.id.content, devicefag, VenderDeviceFag.class.getName());
        }

        if (!H5SwitchUtil.getH5Data(5) && alarmfag == null) {
            alarmfag = new Venderalarmfag();
            transaction.add(R.id.content, alarmfag, Venderalarmfag.class.getName());
        }
        // commitAllowingStateLoss lets the transaction run even after the state was saved, at the
        // price of that change being lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps index to the same H5 switch id that setTabSelection uses and passes whether that tab is
     * a web page to setIsH5View. Example: index 3 gives sid 17. An index outside 0–4 leaves sid at
     * 0.
     */
    private void BarStyle() {
        int sid = 0;
        switch (index) {
            case 0: {
                sid = 15;
            }
            break;
            case 1: {
                sid = 16;
            }
            break;
            case 2: {
                sid = 14;
            }
            break;
            case 3: {
                sid = 17;
            }
            break;
            case 4: {
                sid = 5;
            }
            break;

        }
        boolean isH5 = H5SwitchUtil.getH5Data(sid);
        setIsH5View(isH5);
    }

    /**
     * Styles the status bar through ImmersionBar. Web tabs get a transparent bar drawn under the
     * page, with dark icons. Native tabs get the skin color, keep content below the bar, and use
     * light icons. A skin color of -1 from SkinResUtils leaves the bar untouched, and a null
     * context falls back to the application context.
     */
    public void setBarStyle(boolean isH5) {
        if (context == null) {
            context = this.getApplicationContext();
        }
        int colorRes = SkinResUtils.getSkinColor(context);
        //是否是沉浸式
        boolean isFitsSystemWindows = true;
        //状态栏字体是深色，还是浅色，黑色-深色
        boolean darkFont = false;
        if (isH5) {
            colorRes = R.color.color_transparency;
            isFitsSystemWindows = false;
            darkFont = true;
        }
        if (colorRes == -1) {
            return;
        }
        ImmersionBar.with(this)
                .fullScreen(false)
                .fitsSystemWindows(isFitsSystemWindows)
                .statusBarDarkFont(darkFont)
                .keyboardEnable(false)
                .statusBarColor(colorRes)
                .init();
    }

    /**
     * Order matters here. The theme is picked from isNewUI before anything consults H5SwitchUtil,
     * and fragmentManager and context are set before initView, because setDefaultTab and
     * setTabSelection need both. The launcher is registered during onCreate, as the Activity
     * Result API requires registration before the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vender_main);
        initSkinAction();
        //判断新旧ui切换
        if (SpWebViewUtils.getBoolean(this, "isNewUI")) {
            H5SwitchUtil.switchNewTheme(this);
        } else {
            H5SwitchUtil.switchOldTheme(this);
        }
        SkinManage skinManage = new SkinManage(VendermainAct.this);
        // uid comes from User_id and is later used as the customer-service customized id and for
        // the unread-message query.
        uid = SharedPreferencesUtils.getData(this, "User_id");
        AppManager.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        context = this;
        rxPermissions = new RxPermissions(this);
        isShowAmap = Utils.isShowAmap(context);
        // Starts the asynchronous domain-list lookup that fills the static nodeName.
        getNodeInfo();
        baseDialog = new CustomProgressDialog(this, getString(R.string.loading), R.drawable.frame);
        initView();
        skinManage = new SkinManage(this, false);
        boolean isOpenAd = SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN");
        if (msgDialog != null && msgDialog.isShowing()) {

        } else {
            AppUtil.isAppBackground(context);
        }
        getImgUrl();
        initRegister();

        // The callback switches on the RESULT_CLASS_NAME extra of the returned intent, so every
        // screen launched through launcher must send that extra back; Objects.requireNonNull
        // throws if it is missing. Results other than RESULT_OK are ignored.
        if (launcher == null) {
            launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                switch (Objects.requireNonNull(data.getStringExtra(RESULT_CLASS_NAME))) {
                                    case ScanLoginActivityCode:
                                        String code = data.getStringExtra("code");
                                        L.e("扫描返回code》》》" + code);
                                        // The key is everything after the last '=', and plat lies
                                        // between 'plat=' and '&key'. For a code ending in
                                        // plat=X&key=K, pos+1 points at K and indexOf("plat")+5
                                        // skips past 'plat='. A null code, or one without 'plat'
                                        // or '&key', makes a call throw, and the catch ends the
                                        // branch with the failure toast.
                                        try {
                                            int pos = code.lastIndexOf("=");
                                            key = code.substring(pos+1);
                                            String plat = code.substring(code.indexOf("plat") + 5,code.indexOf("&key"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CustomToast.longToast(context, R.string.login_scan_failed);
                                            return;
                                        }
                                        // Only a key of exactly 32 characters is accepted.
                                        // Confirming the dialog sends the qrConfirm step through
                                        // isScan(2).
                                        if (!TextUtils.isEmpty(key) && key.length() == 32) {
                                            new CommonDialogNew(context, R.style.CommonDialog, getStringRes(R.string.quick_login_title), (dialog, isOk) -> {
                                                if (isOk) {
                                                    isScan(2);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        } else {
                                            CustomToast.longToast(context, R.string.login_scan_failed);
                                        }
                                        break;
                                    case ScanPnActivity:
                                        // The trimmed scan text is quoted as a JavaScript string
                                        // literal and passed to getReplacePnNew in the plant web
                                        // page. When the plant tab is native, plantFagH5 is null
                                        // and the result is dropped.
                                        String code1 = data.getStringExtra("scanResult");
                                        LogUtils.d("saoma", "code>>>>>>>" + code1);
                                        if(!TextUtils.isEmpty(code1)) {
                                            code1 = code1.trim();
                                        }

                                        if (plantFagH5 != null) {
                                            plantFagH5.webviewSendData("getReplacePnNew(%s)", JSONObject.quote(code1));
                                        }


                                        break;
                                    case MapActivityCode:
                                        AddressBean addressBean = data.getParcelableExtra("SMARTCLIENT_MAP_ADDRESS");
                                        if (addressBean != null) {
                                            // The address is serialized to JSON and then quoted
                                            // again, so getPlantAddressAdd receives a string
                                            // literal holding JSON text, not an object, and the
                                            // page must parse it itself. A JSONException while
                                            // filling it sends nothing.
                                            JSONObject addressObj = new JSONObject();
                                            try {
                                                addressObj.put("country", addressBean.getCountry());
                                                addressObj.put("city", addressBean.getCity());
                                                addressObj.put("county", addressBean.getDistrict());
                                                addressObj.put("province", addressBean.getProvince());
                                                addressObj.put("address", addressBean.getAddress());
                                                addressObj.put("lat", addressBean.getLatitude());
                                                addressObj.put("lon", addressBean.getLongitude());
                                                String address = addressObj.toString();
                                                if (plantFagH5 != null) {
                                                    plantFagH5.webviewSendData("getPlantAddressAdd(%s)", JSONObject.quote(address));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        break;
                                    case toGoUploadPic:
                                        // The photo is decoded once and handed, with its path, to
                                        // both the plant and the overview web fragments, whichever
                                        // exist. A null path gives a null bitmap.
                                        String imgPath = data.getStringExtra("TakePhotoActivity");
                                        Bitmap bitmap = displayImage(imgPath);
                                        if (plantFagH5 != null) {
                                            plantFagH5.sendImgToH5(imgPath, bitmap);
                                        }
                                        if (mianfagH5 != null) {
                                            mianfagH5.sendImgToH5(imgPath, bitmap);
                                        }
                                        break;
                                }
                            }
                        }
                    });
        }
        switchUiDialog();

    }


    /**
     * 提示切换UI弹窗
     */
    protected void switchUiDialog() {
        // Offers the switch to the new web UI at most once. IS_FIRST_SWITCH is set on every path,
        // so only the first run in the old UI sees the dialog. Accepting stores isNewUI and the
        // new theme, then after 50 ms restarts this activity with NEW_TASK and CLEAR_TASK, so the
        // whole stack is rebuilt under the new theme.
        boolean isFirstUseApp = SpWebViewUtils.getBoolean(this, "IS_FIRST_SWITCH");
        boolean isH5 = SpWebViewUtils.getBoolean(BaseApplication.getAppContext(), "isNewUI", false);
        if (isFirstUseApp || isH5) {
            SpWebViewUtils.setBoolean(this, "IS_FIRST_SWITCH", true);
        } else {
            switchUIDialog = new SwitchUIDialog(this, new SwitchUIDialog.PolicyOnClickListener() {
                @Override
                public void positiveClickListener() {
                    SpWebViewUtils.setBoolean(VendermainAct.this, "isNewUI", true);
                    H5SwitchUtil.saveSwitchNewTheme(VendermainAct.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        MobclickAgent.onEvent(VendermainAct.this, "Android_Open_h5");
                        Intent intent = new Intent(VendermainAct.this, VendermainAct.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        }
                    }, 50);
                }

                @Override
                public void negativeClickListener() {
                    switchUIDialog.dismiss();
                }
            });
            switchUIDialog.show();
            SpWebViewUtils.setBoolean(this, "IS_FIRST_SWITCH", true);
        }
    }

    /**
     * 判断checkbox是否开启
     */
    public void checkNotificationPermission() {
        // Reads whether the system allows notifications for the app, starts or stops push to
        // match, stores the result as the string true or false under isPushOpen, and reports it
        // through PushManage.updatePushStatus. onActivityResult calls it after the notification
        // settings screen closes.
        boolean checkNotifyPermession = NotificationManagerCompat.from(context).areNotificationsEnabled();
        //开启
        if (checkNotifyPermession) {
            MyApplication.initPush();
        } else {
            //未开启
            PushManage.stopPush();
        }
        SharedPreferencesUtils.setData(context, "isPushOpen", checkNotifyPermession + "");
        PushManage.updatePushStatus(context, checkNotifyPermession);
    }

    /**
     * EventBus registration lasts from onStart to onStop, so web-page events posted while the
     * activity is stopped never reach onEvent. The isRegistered check avoids the exception
     * EventBus throws on a second register.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Decodes the photo at full size. It returns null when the path is null or when BitmapFactory
     * cannot decode the file.
     */
    private Bitmap displayImage(String imgPath) {
        if (imgPath != null) {
            return BitmapFactory.decodeFile(imgPath);
        }
        return null;

    }


    /**
     * 首页扫码后的操作
     *
     * @param i 0:qrLogin  1:qrAccept  2:qrConfirm
     */
    public void isScan(int i) {
        // Sends one step of the QR login for the current key: 0 is qrLogin, 1 qrAccept and 2
        // qrConfirm. Any other i sends an empty action. The progress dialog covers the request
        // from onBefore to onAfter, and a failure shows a toast only when the network is down.
        String request = "";
        if (i == 0) {
            request = Misc.printf2Str("&action=qrLogin&key=%s", key);
        } else if (i == 1) {
            request = Misc.printf2Str("&action=qrAccept&key=%s", key);
        } else if (i == 2) {
            request = Misc.printf2Str("&action=qrConfirm&key=%s", key);
        }
        String url = Utils.getOwnerUrl(context, request);
        OkHttpUtils
                .get()//
                .url(url)
                .tag(this)//
                .build()//
                .execute(new StringCallback() {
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
                    public void onError(Call call, Exception e, int errId) {
                        e.printStackTrace();
                        if (!Utils.isNetworkAvailable(context)) {
                            CustomToast.shortToast(context, R.string.network_anomaly_new2);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int err = jsonObject.optInt("err");
                            // err 0 gives feedback only for the confirm step; qrLogin and qrAccept
                            // succeed silently.
                            if (err == 0) {
                                if (i == 2) {
                                    CustomToast.shortToast(context, R.string.login_scan_success);
                                }
                            } else {
                                // Only qrLogin branches on the code. 1033 schedules runnable to
                                // repeat qrLogin after 2000 ms, 1040 moves on to qrAccept, and any
                                // other code shows code_is_update. Errors from qrAccept or
                                // qrConfirm show the server's own message.
                                if (i == 0) {
                                    if (err == 1033) {
                                        Handler handler = new Handler();
                                        handler.postDelayed(runnable, 2000);
                                    } else if (err == 1040) {
                                        isScan(1);
                                    } else {
                                        CustomToast.shortToast(context, R.string.code_is_update);
                                    }
                                } else {
                                    CustomToast.shortToast(context, Utils.getErrMsg(context, jsonObject));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches four URLs and caches each one in shared preferences only when the reply carries a
     * non-empty value, so a blank field or a failed request keeps the earlier value. Network
     * errors are ignored, and malformed JSON leaves the bean null so nothing is stored.
     */
    private void getImgUrl() {
        String action = "&action=getInsuranceImg&type=app";
        String url = Utils.ownerVenderFormatUrl(VendermainAct.this, action);
        OkHttpUtils
                .get()//
                .url(url)
                .tag(this)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            AdsImageUrlBean adsImageBeanGson = null;
                            try {
                                adsImageBeanGson = new Gson().fromJson(response, AdsImageUrlBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (adsImageBeanGson != null && adsImageBeanGson.getErr() == 0) {
                                AdsImageUrlBean.UrlBean bean = adsImageBeanGson.getDat();
                                if (bean != null) {
                                    if (!TextUtils.isEmpty(bean.getLoginOrHomeUrl())) {
                                        SharedPreferencesUtils.save(VendermainAct.this, "LOGINORHOMEURL", bean.getLoginOrHomeUrl());
                                    }
                                    if (!TextUtils.isEmpty(bean.getDetailsUrl())) {
                                        SharedPreferencesUtils.save(VendermainAct.this, "DETAILSURL", bean.getDetailsUrl());
                                    }
                                    if (!TextUtils.isEmpty(bean.getOwnerUrl())) {
                                        SharedPreferencesUtils.save(VendermainAct.this, "OWNERURL", bean.getOwnerUrl());
                                    }
                                    if (!TextUtils.isEmpty(bean.getManufacturerUrl())) {
                                        SharedPreferencesUtils.save(VendermainAct.this, "MANUFACTURERURL", bean.getManufacturerUrl());
                                    }
                                }

                            }
                        }
                    }
                });
    }


    /**
     * Registers with the skin library and listens for the com.calmeto.skinChange broadcast. From
     * API 33 a receiver flag is required, and RECEIVER_EXPORTED lets broadcasts sent by other apps
     * reach it. onDestroy undoes both registrations.
     */
    private void initSkinAction() {
        SkinManager.getInstance().register(this);
        IntentFilter skinFilter = new IntentFilter("com.calmeto.skinChange");
        skinReceiver = new SkinChangeReceiver(this, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(skinReceiver, skinFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(skinReceiver, skinFilter);
        }
    }

    /**
     * Only the tab number is saved. The fragments come back through the FragmentManager and
     * setDefaultTab finds them again by tag.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHOW_FRAGMENT_TAG, showFragmentTag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the saved tab after onCreate has already selected index 2. A missing key reads
        // as 0, a stored -1 becomes tab 1, and any exception from the selection is caught and
        // logged.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                int savedTag = savedInstanceState.getInt(SHOW_FRAGMENT_TAG);
                if (savedTag == -1) {
                    savedTag = 1;
                }
                setTabSelection(savedTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores userName, which is still null on this path, under userNameVender and starts the
     * account-info query before binding the tab views. radio3 is checked before the listener is
     * attached, so it marks the overview tab without running a selection; setDefaultTab and
     * setTabSelection(index) then build and show the starting tab.
     */
    private void initView() {
        SharedPreferencesUtils.setData(context, "userNameVender", userName);
        queryAccountInfo();

        frameLayout = (FrameLayout) findViewById(R.id.content);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio3 = (RadioButton) findViewById(R.id.radio3);
        radio4 = (RadioButton) findViewById(R.id.radio4);
        radio5 = (RadioButton) findViewById(R.id.radio5);
        radio3.setChecked(true);
        setDefaultTab();
        setTabSelection(index);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to its tab position, from radio1 as 0 through radio5
                // as 4, and hands that position to setTabSelection.
                if (checkedId == R.id.radio1) {
                    showFragmentTag = 0;
                } else if (checkedId == R.id.radio2) {
                    showFragmentTag = 1;
                } else if (checkedId == R.id.radio3) {
                    showFragmentTag = 2;
                } else if (checkedId == R.id.radio4) {
                    showFragmentTag = 3;
                } else if (checkedId == R.id.radio5) {
                    showFragmentTag = 4;
                }
                setTabSelection(showFragmentTag);
            }
        });
    }


    /**
     * isChecked 1 picks the skin's highlight color from radioColor; any other value picks the
     * default tab color. A missing color resource is caught and logged.
     */
    private void setTextColor(RadioButton button, int isChecked) {
        if (button != null) {
            try {
                int skin = SkinManage.getSkinIndex(context);
                int res = R.color.tab_text_color_default;
                if (isChecked == 1) {
                    res = radioColor[skin];
                }
                L.e(String.format("SKIN CHANGE  设置Text color:%s  ,skinIndex:%s", res, skin));
                button.setTextColor(context.getResources().getColor(res));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    ////切换到不同的标签时，获取焦点
    public void switchTab(int i) {
        // Expects a radio button view id, not a tab position. check() fires the group's listener,
        // which then runs setTabSelection.
        radioGroup.check(i);
    }

    /**
     * Makes tab i current. It stores i in index, restyles the status bar, resets all five labels
     * and highlights the chosen one, then in one transaction hides every fragment and shows or
     * adds the web or native fragment for that tab. An existing native fragment gets dataInit
     * again, so reselecting it refreshes its data; web fragments are only shown. An i outside 0–4
     * leaves every fragment hidden.
     */
    private void setTabSelection(int i) {
        index = i;
        BarStyle();
        setTextColor(radio1, 0);
        setTextColor(radio2, 0);
        setTextColor(radio3, 0);
        setTextColor(radio4, 0);
        setTextColor(radio5, 0);
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                setTextColor(radio1, 1);
                // Each case asks the same switch id as BarStyle, so the status bar style and the
                // fragment type always agree for a tab.
                if (H5SwitchUtil.getH5Data(15)) {
                    if (plantFagH5 == null) {
                        plantFagH5 = new VenderPlantFagH5();
                        transaction.add(R.id.content, plantFagH5, VenderPlantFagH5.class.getName());
                    } else {
                        transaction.show(plantFagH5);
                    }

                } else {
                    if (plantfag == null) {
                        plantfag = new Venderplantfag();
                        transaction.add(R.id.content, plantfag, Venderplantfag.class.getName());
                    } else {
                        plantfag.dataInit();
                        transaction.show(plantfag);
                    }

                }
                break;
            case 1:
                setTextColor(radio2, 1);
                if (H5SwitchUtil.getH5Data(16)) {
                    if (accountfagH5 == null) {
                        accountfagH5 = new VenderAccountFagH5();
                        transaction.add(R.id.content, accountfagH5, VenderAccountFagH5.class.getName());
                    } else {
                        transaction.show(accountfagH5);
                    }
                } else {
                    if (adminfag == null) {
                        adminfag = new VenderAccountFag();
                        transaction.add(R.id.content, adminfag, VenderAccountFag.class.getName());
                    } else {
                        adminfag.dataInit();
                        transaction.show(adminfag);
                    }
                }

                break;
            case 2:
                setTextColor(radio3, 1);
                if (H5SwitchUtil.getH5Data(14)) {
                    if (mianfagH5 == null) {
                        mianfagH5 = new VenderOverviewFagH5();
                        transaction.add(R.id.content, mianfagH5, VenderOverviewFagH5.class.getName());
                    } else {
                        transaction.show(mianfagH5);
                    }
                } else {
                    if (mianfag == null) {
                        mianfag = new VenderOverviewFag();
                        mianfag.dataInit();
                        transaction.add(R.id.content, mianfag, VenderOverviewFag.class.getName());
                    } else {
                        // A copy restored on recreation has no view yet and loads its data when it makes one.
                        if (mianfag.getView() != null) {
                            mianfag.dataInit();
                        }
                        transaction.show(mianfag);
                    }
                }
                break;
            case 3:
                setTextColor(radio4, 1);
                if (H5SwitchUtil.getH5Data(17)) {
                    if (deviceFagH5 == null) {
                        deviceFagH5 = new VenderDeviceFagH5();
                        transaction.add(R.id.content, deviceFagH5, VenderDeviceFagH5.class.getName());
                    } else {
                        transaction.show(deviceFagH5);
                    }
                } else {
                    if (devicefag == null) {
                        devicefag = new VenderDeviceFag();
                        transaction.add(R.id.content, devicefag, VenderDeviceFag.class.getName());
                    } else {
                        devicefag.dataInit();
                        transaction.show(devicefag);
                    }
                }
                break;
            case 4:
                setTextColor(radio5, 1);
                if (H5SwitchUtil.getH5Data(5)) {
                    if (alarmfagH5 == null) {
                        alarmfagH5 = new VenderAlarmFagH5();
                        transaction.add(R.id.content, alarmfagH5, VenderAlarmFagH5.class.getName());
                    } else {
                        transaction.show(alarmfagH5);
                    }
                } else {
                    if (alarmfag == null) {
                        alarmfag = new Venderalarmfag();
                        transaction.add(R.id.content, alarmfag, Venderalarmfag.class.getName());
                    } else {
                        alarmfag.dataInit();
                        transaction.show(alarmfag);
                    }
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides both the native and the web variant of every tab that exists, so only the fragment
     * shown later in the same transaction is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (plantfag != null) {
            transaction.hide(plantfag);
        }
        if (plantFagH5 != null) {
            transaction.hide(plantFagH5);
        }
        if (adminfag != null) {
            transaction.hide(adminfag);
        }
        if (accountfagH5 != null) {
            transaction.hide(accountfagH5);
        }
        if (mianfag != null) {
            transaction.hide(mianfag);
        }
        if (mianfagH5 != null) {
            transaction.hide(mianfagH5);
        }

        if (devicefag != null) {
            transaction.hide(devicefag);
        }
        if (deviceFagH5 != null) {
            transaction.hide(deviceFagH5);
        }
        if (alarmfag != null) {
            transaction.hide(alarmfag);
        }
        if (alarmfagH5 != null) {
            transaction.hide(alarmfagH5);
        }

    }

    /**
     * Handles screens started with startActivityForResult rather than through launcher: the
     * notification settings screen and scans made under REQUEST_CODE_DEFINE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NOTIFICATION_CODE) {
            // The overview web fragment does the check when it is attached and isMainClick is
            // false; otherwise the activity's own checkNotificationPermission runs.
            if (mianfagH5 != null && mianfagH5.isAdded() && !isMainClick) {
                mianfagH5.checkNotificationPermission();
            } else {
                this.checkNotificationPermission();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DEFINE) {
            // data is read without a null check, so a RESULT_OK reply must carry an intent. The
            // trimmed scan text goes to AddcollectAct together with the fixed id and dislist
            // entries.
            String code1 = data.getStringExtra("scanResult");
            L.e("saoma", "code>>>>>>>" + code1);
            if (!TextUtils.isEmpty(code1)) {
                code1 = code1.trim();
            }
            Bundle bundle = new Bundle();
            bundle.putString("code", code1);
            bundle.putString("id", "qid");
            bundle.putString("dislist", "dislist");
            Utils.startActivity(this, AddcollectAct.class, bundle);
        }
    }

    /**
     * switchUIDialog is kept so the negative button can dismiss it. firstTimeClick holds the time
     * of the last exit warning for the two-tap exit in onEvent.
     */
    private Dialog switchUIDialog;
    private long firstTimeClick = 0;

    @Override
    protected void onDestroy() {
        // Undoes initSkinAction. onCreate always registers skinReceiver first, so the unregister
        // call has a receiver to remove.
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
        unregisterReceiver(skinReceiver);
    }

    @Override
    protected void onResume() {
        // BarStyle runs before super.onResume so the bar matches the current tab on return.
        // isShowAmap is read again, since the setting may have changed while another screen was in
        // front.
        BarStyle();
        setIsMainUI(true);
        super.onResume();
        if (context != null) {
            isShowAmap = Utils.isShowAmap(context);
        }
        // Refreshes the account tab on return: the group list reloads and moveGroupTag is cleared.
        // A stored userNotExistTag of user or vender reloads the matching unclassified list with
        // REFERSH_FAILUE_TAG raised only around that call, and the tag is then cleared so the
        // reload happens once.
        if (index == 1) {
            if (adminfag != null) {
                adminfag.queryAccountGroup();
                SharedPreferencesUtils.setData(context, "moveGroupTag", null);
            }
            String userNotExistTag = SharedPreferencesUtils.get(context, "userNotExistTag");
            if (!TextUtils.isEmpty(userNotExistTag) && adminfag != null) {
                ConstantData.REFERSH_FAILUE_TAG = true;
                if ("user".equals(userNotExistTag)) {
                    adminfag.queryUnclassfiedOwners(0);
                } else if ("vender".equals(userNotExistTag)) {
                    adminfag.queryUnclassfiedDists(0);
                }
                ConstantData.REFERSH_FAILUE_TAG = false;
                SharedPreferencesUtils.setData(context, "userNotExistTag", null);
            }
        }
    }

    /**
     * Starts the account-info request through NetWorkUtil with handler as the reply target. The
     * URL is kept in queryAccountInfoUrl because handleMessage matches replies by its hashCode.
     */
    private void queryAccountInfo() {
        String key = "&action=queryAccountInfo";
        String request = Misc.printf2Str(key, "");
        queryAccountInfoUrl = Utils.venderFormatUrl(context, request);
        NetWorkUtil.getInstance()
                .startOneHttpRequestWithParams(context, handler, queryAccountInfoUrl, false, "电站数据加载中...");
    }

    String queryAccountInfoUrl = "";
    /**
     * Handles only messages whose what equals the hash of queryAccountInfoUrl. On ERR_NONE, the
     * role stored under venderrol picks the vendor object (1) or the dist object (2), and its
     * vcode array is joined into Utils.vcode with a trailing comma; for example A1 and B2 give
     * A1,B2,. Other roles return without touching Utils.vcode, and any parse error is logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (queryAccountInfoUrl.hashCode() == msg.what) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String show = jsonObject.optString("desc");
                    if (show.equals("ERR_NONE")) {
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        JSONObject object = null;
                        int role = SharedPreferencesUtils.getsum(context, "venderrol");
                        switch (role) {
                            case 1:
                                object = dat.optJSONObject("vendor");
                                break;
                            case 2:
                                object = dat.optJSONObject("dist");
                                break;
                            default:
                                return;
                        }
                        JSONArray vcodeArray = object.optJSONArray("vcode");
                        String vcode = "";
                        for (int i = 0; i < vcodeArray.length(); i++) {
                            vcode = vcode + vcodeArray.getString(i) + ",";
                        }
                        Utils.vcode = vcode;
                        L.e("dwb", "vcode=" + vcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Guide or notice dialog most recently built by guideHandler. showAdDialog and onRestart read
     * it, and onCreate checks whether it is showing.
     */
    private GuideDialog msgDialog;
    /**
     * Builds a dialog from a reply whose dat.msgType picks the kind: 1 a version notice, 2 a text
     * notice, 3 an image with a browser link, and 5 an image that opens a mini program or, when
     * url is not JSON, a browser link. Every dialog goes through showAdDialog, so nothing appears
     * once IS_AD_OPEN is set. Any parse failure, including a null msg.obj, is caught and logged.
     */
    private Handler guideHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) return false;
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String show = jsonObject.optString("desc");
                if (show.equals("ERR_NONE")) {
                    JSONObject dat = jsonObject.optJSONObject("dat");
                    int msgType = dat.optInt("msgType");
                    switch (msgType) {
                        case 1: { //有新版本，内容
                            String newsContent = dat.optString("newsContent");
                            String newsUrl = dat.optString("versionUrl");
                            String newsVersion = dat.optString("newsVersion");
                            // The server version starts one character before the first dot, so
                            // V1.2.3 becomes 1.2.3. A version without a dot makes substring(-2)
                            // throw, and the catch skips the notice. serves holds the split local
                            // version and localhosts the server one, passed in that order to
                            // Utils.needUpdate.
                            String serviceVersion = newsVersion.substring(newsVersion.indexOf(".") - 1);
                            String nativeVersion = AppUtil.getVersionName(context);
                            String linkValue = dat.optString("btnValue");
                            String[] serves = nativeVersion.trim().split("\\.");
                            String[] localhosts = serviceVersion.split("\\.");
                            boolean needUpdate = Utils.needUpdate(serves, localhosts);
                            if (needUpdate) {
                                msgDialog = new GuideDialog(context, newsVersion, newsContent, newsUrl, linkValue).setTitle(dat.optString("title"))
                                        .setSureOnClickListener(onClickListener).setCancleClickListener(onClickListener);
                                showAdDialog();
                            }
                        }
                        break;
                        case 2:
                            String newsContent = dat.optString("content");
                            msgDialog = new GuideDialog(context, newsContent).setTitle(dat.optString("title"))
                                    .setSureOnClickListener(onClickListener).setCancleClickListener(onClickListener);
                            showAdDialog();
                            break;
                        case 3: {
                            // Case 3 needs both a picture and a button URL. The lambda reads the
                            // linkUrl field when tapped, so a later reply that rewrites linkUrl
                            // changes where an already built dialog leads.
                            GuideMsgBean guideMsgBean = new Gson().fromJson(dat.toString(), GuideMsgBean.class);
                            imgUrl = guideMsgBean.getPicture();
                            int isShowBtn = guideMsgBean.getShowBtn();
                            linkUrl = guideMsgBean.getBtnUrl();
                            boolean showBtn = isShowBtn == 1 ? true : false;
                            int page = guideMsgBean.getSecond();
                            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(linkUrl)) {
                                msgDialog = new GuideDialog(context, imgUrl, linkUrl, showBtn, null, -1).setSureOnClickListener(v ->
                                {
                                    SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                    AppManager.getInstance();
                                    NetUtils.openBrowser(AppManager.getCurrentActivity(), linkUrl);
                                }).setCancleClickListener(onClickListener);
                                showAdDialog();
                            }
                        }
                        break;
                        case 5:
                            String adUrl = dat.optString("url");
                            // A url that parses as JSON is treated as an applet descriptor with
                            // appid and an optional path. An empty path is passed to
                            // Utils.startWxProgram as null.
                            if (Utils.isJsonStr(adUrl)) {
                                JSONObject applet = new JSONObject(adUrl);
                                String imgUrl = dat.optString("picture");
                                String btnName = dat.optString("btnValue");
                                int btnShow = dat.optInt("showBtn");
                                boolean isShowBtn = btnShow == 1;
                                String appid = applet.optString("appid");
                                String path = applet.optString("path");
                                msgDialog = new GuideDialog(context, imgUrl, btnName, isShowBtn, true).setSureOnClickListener(v ->
                                        {
                                            SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                            if (path != null && path.length() > 0) {
                                                Utils.startWxProgram(context, appid, path);
                                            } else {
                                                Utils.startWxProgram(context, appid, null);
                                            }
                                        }
                                ).setCancleClickListener(onClickListener);
                                showAdDialog();
                            } else {
                                GuideMsgBean guideMsgBean = new Gson().fromJson(dat.toString(), GuideMsgBean.class);
                                linkUrl = guideMsgBean.getUrl();
                                imgUrl = guideMsgBean.getPicture();
                                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(linkUrl)) {
                                    int isShowBtn = guideMsgBean.getShowBtn();
                                    String keyValue = guideMsgBean.getKeyValue();
                                    boolean showBtn = isShowBtn == 1 ? true : false;
                                    msgDialog = new GuideDialog(context, imgUrl, linkUrl, showBtn, keyValue).setSureOnClickListener(v ->
                                    {
                                        SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                        AppManager.getInstance();
                                        NetUtils.openBrowser(AppManager.getCurrentActivity(), linkUrl);
                                    }).setCancleClickListener(onClickListener);
                                    showAdDialog();
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    /**
     * Shared by the cancel buttons and the plain notices. Any tap sets IS_AD_OPEN, after which
     * showAdDialog shows no further dialog.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
        }
    };

    /**
     * Shows msgDialog only while IS_AD_OPEN is unset and the dialog is not already up, so repeated
     * replies never show it twice.
     */
    private void showAdDialog() {
        boolean isOpenAd = SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN");
        L.e("AD SHOW =>  isOpen :" + isOpenAd);
        if (!isOpenAd && msgDialog != null) {
            if (!msgDialog.isShowing()) {// 显示公告
                msgDialog.show();
            }
        }
    }

    /**
     * On return to this activity, a showing dialog is closed unless IS_AD_OPEN is set. The account
     * tab is then reselected, so its native fragment reloads through dataInit.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (msgDialog != null && msgDialog.isShowing()) {
            if (!SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN")) {
                msgDialog.dismiss();
            }
        }
        if (index == 1) {
            setTabSelection(1);
        }

    }

    /**
     * Matches onStart: while the activity is stopped, EventBus events are not delivered to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Back is sent to the goBack of the first visible web fragment, checked in the order plant,
     * account, overview, alarm, device. super.onBackPressed is never called, so the back key alone
     * does not close this activity.
     */
    @Override
    public void onBackPressed() {
        if ((plantFagH5 != null) && plantFagH5.isVisible()) {
            plantFagH5.goBack();
        } else if ((accountfagH5 != null) && accountfagH5.isVisible()) {
            accountfagH5.goBack();
        } else if ((mianfagH5 != null) && mianfagH5.isVisible()) {
            mianfagH5.goBack();
        } else if ((alarmfagH5 != null) && alarmfagH5.isVisible()) {
            alarmfagH5.goBack();
        } else if ((deviceFagH5 != null) && deviceFagH5.isVisible()) {
            deviceFagH5.goBack();
        }
    }

    /**
     * Reapplying the current tab refreshes the highlighted label color from the new skin index and
     * restyles the status bar.
     */
    @Override
    public void onSkinChange() {
        setTabSelection(index);
    }

    /**
     * requestCode 0 opens the QR login scanner. Any other value opens the part-number scanner,
     * tagged ScanPnActivity with id -1. Without camera permission an explanation dialog comes
     * first; on OK the system request runs, and a denial offers the app's permission page or a
     * toast.
     */
    private void requestCameraPermission(int requestCode) {
        boolean isLacks = PermissionPageUtils.lacksPermission(context, Manifest.permission.CAMERA);
        if (isLacks) {
            CommonDialogNew commonDialog = new CommonDialogNew(context, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (dialog, isOk) -> {
                Utils.dismissDialogSilently(dialog);
                if (isOk) {
                    PermissionUtils.IPermissionListener permissionListener = new PermissionUtils.IPermissionListener() {
                        @Override
                        public void permissionGranted() {
                            //User has approved this permission
                            if (requestCode == 0) {
                                openCaptureActivity();
                            } else {
                                Intent intent = new Intent(VendermainAct.this, ScanAddDiviceActivity.class);
                                intent.putExtra("id", -1);
                                intent.putExtra(RESULT_CLASS_NAME, ScanPnActivity);
                                launcher.launch(intent);
                            }
                        }

                        @Override
                        public void permissionDenied() {
                            CommonDialogNew commonDialogNew1 = new CommonDialogNew(context, R.style.CommonDialog, getString(R.string.permission_camera_scan_not_use), (position1, isOk1) -> {
                                Utils.dismissDialogSilently(position1);
                                if (isOk1) {
                                    new PermissionPageUtils(context).jumpPermissionPage();
                                } else {
                                    CustomToast.longToast(context, R.string.permission_reg_scan);
                                }
                            });
                            commonDialogNew1.show();
                        }
                    };
                    PermissionUtils.requestPermission(context, permissionListener, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
                } else {
                    dialog.dismiss();
                }
            });
            commonDialog.show();
        } else {
            if (requestCode == 0) {
                openCaptureActivity();
            } else {
                Intent intent = new Intent(VendermainAct.this, ScanAddDiviceActivity.class);
                intent.putExtra("id", -1);
                intent.putExtra(RESULT_CLASS_NAME, ScanPnActivity);
                launcher.launch(intent);
            }
        }
    }

    /**
     * Tags the scan with ScanLoginActivityCode so the launcher callback takes the login branch and
     * parses the key. The caller class name and the login flags travel in the bundle.
     */
    private void openCaptureActivity() {
        Intent intent2 = new Intent(context, CaptureActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("class", getClass().getName());
        bundle1.putBoolean("login", true);
        bundle1.putBoolean("quick_login", true);
        bundle1.putString(RESULT_CLASS_NAME, ScanLoginActivityCode);
        intent2.putExtras(bundle1);
        launcher.launch(intent2);
    }

    /**
     * Receives every MessageEvent while the activity is started and dispatches on its message key,
     * with data as the argument. Work that opens dialogs or launches screens for a result is
     * posted to handler, which was created on the main thread with the activity, because EventBus
     * by default calls subscribers on the posting thread.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        String key = event.getMessage();
        String data = event.getData();
        if ("H5_WEBVIEW_SWEEP".equals(key) || "H5_WEBVIEW_NOTICE_SCAN_TO_LOGIN".equals(key)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCameraPermission(0);
                }
            });
        } else if ("H5_WEBVIEW_TO_GO_NAVIGATION".equals(key)) {
            Log.e(TAG, "onEvent: " + data);
            try {
                JSONObject object = new JSONObject(data);
                JSONObject addressObj = object.getJSONObject("address");
                double lat = addressObj.getDouble("lat");
                double lon = addressObj.getDouble("lon");
                // Exactly 0,0 counts as a plant with no location. Otherwise isShowAmap picks which
                // navigation helper opens; the second one takes the coordinates as strings.
                if (lat == 0 && lon == 0) {
                    CustomToast.longToast(context, R.string.map_no_plant_for_navigation);
                } else {
                    if (isShowAmap) {
                        NagivationUtils.startNavigationAmap(context, lat, lon);
                    } else {
                        NagivationUtils.startNavigateGoogle(context, String.valueOf(lat), String.valueOf(lon));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("H5_WEBVIEW_CHOOSE_PLANT_ADDRESS".equals(key)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //判断是否有定位权限。
                    boolean hasPermission = !PermissionPageUtils.lacksPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Both paths open the same picker. Utils.isCh chooses
                    // LocationByWebViewActivity or LocationByGMapActivity, and the latter is
                    // refused with a toast when Utils.isHuaweiDevice is true. Without the
                    // coarse-location permission a confirmation dialog comes first, and confirming
                    // it launches the picker. The result returns tagged MapActivityCode.
                    if (!hasPermission) {
                        CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.position_permissions), (dialog, isOK) -> {
                            Utils.dismissDialogSilently(dialog);
                            if (isOK) {
                                //无权限
                                Class BActivity = Utils.isCh(context) ? LocationByWebViewActivity.class : LocationByGMapActivity.class;
                                if (BActivity == LocationByGMapActivity.class) {
                                    if (Utils.isHuaweiDevice()) {
                                        Utils.showToast(context, R.string.not_google_map);
                                        return;
                                    }
                                }
                                Intent intent = new Intent(VendermainAct.this, BActivity);
                                intent.putExtra(RESULT_CLASS_NAME, MapActivityCode);
                                launcher.launch(intent);
                            } else {
                                dialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    } else {
                        Class BActivity = Utils.isCh(context) ? LocationByWebViewActivity.class : LocationByGMapActivity.class;
                        if (BActivity == LocationByGMapActivity.class) {
                            if (Utils.isHuaweiDevice()) {
                                Utils.showToast(context, R.string.not_google_map);
                                return;
                            }
                        }
                        Intent intent = new Intent(VendermainAct.this, BActivity);
                        intent.putExtra(RESULT_CLASS_NAME, MapActivityCode);
                        launcher.launch(intent);
                    }
                }
            });
        } else if ("H5_WEBVIEW_TO_SYS_LOGOUT".equals(key)) {
            showLoginOutTipDialog();
        } else if ("H5_WEBVIEW_NOTICE_OPEN_FIRST_MENU".equals(key)) {
            // Both tab-bar events go through ToggleTabbar, which moves the visibility change onto
            // the main thread.
            ToggleTabbar(true);
        } else if ("H5_WEBVIEW_NOTICE_HIDE_FIRST_MENU".equals(key)) {
            ToggleTabbar(false);
        } else if ("H5_WEBVIEW_REPLACE_SCAN_CODE".equals(key)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCameraPermission(1);
                }
            });

        } else if ("H5_WEBVIEW_TO_CAMERA_LIST".equals(key) || "H5_WEBVIEW_TO_DIS_SYS_NETWORK".equals(key)) {
            // The camera-list and network-distribution events both open the Bluetooth tool sheet,
            // posted to handler because it builds a dialog.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bottomToolBox();
                }
            });
        } else if ("H5_WEBVIEW_TO_LOCAL_SYS_MON".equals(key)) {
            Utils.startActivity(context, ScanNewActivity.class);
        } else if ("H5_WEBVIEW_CLOSE_APP".equals(key)) {
            // When parent credentials exist, which queryApplyBrowsePermission saves when a vendor
            // enters a child vendor account, closing hands control to
            // LifeCycleUtils.venderPageEndAction. Otherwise exit needs two taps within 2000 ms. A
            // tap at 10000 warns and stores the time; one at 11500 finishes and exits the app; one
            // at 12500 would only warn again.
            String parentToken = SharedPreferencesUtils.get(context, "venderParentToken");
            String parentSecret = SharedPreferencesUtils.get(context, "venderParentSecret");
            if (!TextUtils.isEmpty(parentToken) && !TextUtils.isEmpty(parentSecret)) {
                LifeCycleUtils.venderPageEndAction(this);
                L.e("activity App 返回上一级");
            } else {
                long secondTimeClick = System.currentTimeMillis();
                if (secondTimeClick - firstTimeClick > 2000) {
                    firstTimeClick = secondTimeClick;
                    CustomToast.longToast(context, R.string.app_login_out_tips);
                } else {
                    finish();
                    AppManager.getInstance().AppExit();
                }
            }
        } else if ("H5_WEBVIEW_GO_BACK_DEVICE_LIST".equals(key)) { //跳转到拍照界面
            // Opens the photo screen, whose result tagged toGoUploadPic is passed to the web
            // fragments. Without camera permission a dialog must be confirmed first.
            boolean hasPermission = !PermissionPageUtils.lacksPermission(context, Manifest.permission.CAMERA);
            if (!hasPermission) {
                CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.change_avatar_permissions),
                        (dialog, isOK) -> {
                            Utils.dismissDialogSilently(dialog);
                            if (isOK) {
                                openTakePhotoSimpleActivityEasy();
                            } else {
                                dialog.dismiss();
                            }
                        });
                commonDialog.show();

            } else {
                openTakePhotoSimpleActivityEasy();
            }
        } else if ("H5_WEBVIEW_SHARE".equals(key)) {
            // Demo plants cannot be shared. A share link is fetched again only when none is cached
            // or when data names a different plant; otherwise the cached link is reused.
            String isDemoPlant = SharedPreferencesUtils.get(context, "isDemoPlant");
            if (!TextUtils.isEmpty(isDemoPlant) && Boolean.parseBoolean(isDemoPlant)) {
                CustomToast.longToast(context, R.string.update_pwd_no_permision_tips);
            } else {
                if (shareUrl == null || !TextUtils.equals(sharePlantId, data)) {
                    getShareData(data);
                } else {
                    ShareUtils.startShare(context, shareUrl);
                }
            }
        } else if ("H5_WEBVIEW_ASK_MARKETPLACE".equals(key)) {
            if (mianfagH5 != null) {
                // Tells the overview page not to display the shop, then posts
                // GET_LANGUAGE_AND_CACHING. That event comes back to this method and asks the
                // overview fragment for the language and cache size.
                mianfagH5.webviewSendData("getDisplayShop(%s)", false);
                EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GET_LANGUAGE_AND_CACHING"));
            }
        } else if ("H5_WEBVIEW_GOSHOP_LSO".equals(key)) {
            // Any data other than showModal opens the shop without SHOP_IS_GPRS.
            boolean isShowModal = false;
            if (!TextUtils.isEmpty(data)) {
                isShowModal = "showModal".equals(data);
            }
            getUserNameAndShaPwd(isShowModal);

        } else if ("H5_WEBVIEW_TO_GET_SYSTEM_THEME".equals(key)) {
            Utils.startActivity(context, SkinChangeActivity.class);
        } else if ("H5_WEBVIEW_TO_SYS_NODE_SET".equals(key)) {
            Utils.startActivity(context, NetworkNodeActivity.class);

        } else if ("H5_WEBVIEW_TO_SYS_CLEAR_CACHE".equals(key)) {
            // The storage explanation dialog appears only when both storage permissions are
            // missing and the device runs API 32 or lower; in every other case the cache is
            // cleared at once. On OK only PERMISSIONS[0] is requested.
            if (PermissionPageUtils.lacksPermission(context, PERMISSIONS[0])
                    && PermissionPageUtils.lacksPermission(context, PERMISSIONS[1])
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.clear_cache_permissions),
                        (dialog, isOK) -> {
                            Utils.dismissDialogSilently(dialog);
                            if (isOK) {
                                PermissionUtils.IPermissionListener permissionListener = new PermissionUtils.IPermissionListener() {
                                    @Override
                                    public void permissionGranted() {
                                        //User has approved this permission
                                        if (mianfagH5 != null) {
                                            mianfagH5.clearCache();
                                        }
                                    }

                                    @Override
                                    public void permissionDenied() {
                                        String string = getStringRes(R.string.permission_external_storage_no_open);
                                        CommonDialog commonNewDialog1 = new CommonDialog(context, R.style.CommonDialog, string, (isOk, position1) -> {
                                            if (position1) {
                                                new PermissionPageUtils(context).jumpPermissionPage();
                                            } else {
                                                CustomToast.longToast(context, R.string.permission_no_read_write);
                                            }
                                        });
                                        commonNewDialog1.show();
                                    }
                                };
                                PermissionUtils.requestPermission(context, permissionListener, getString(R.string.permission_no_read_write), PERMISSIONS[0]);
                            } else {
                                BigToast.dismiss();
                            }
                        });
                commonDialog.show();
            } else {
                if (mianfagH5 != null) {
                    mianfagH5.clearCache();
                }
            }
        } else if ("H5_WEBVIEW_GET_LANGUAGE_AND_CACHING".equals(key)) {
            //这里获取系统语言和缓存
            if (mianfagH5 != null) {
                mianfagH5.getLanguageAndTotalCache();
            }
        } else if ("H5_WEBVIEW_GO_WECHATRE_CHARGE".equals(key)) {
            // Both recharge-result events pass data unchanged to the overview web fragment. They
            // are dropped when that fragment does not exist.
            if (mianfagH5 != null) {
                mianfagH5.handleChargeResult(data);
            }
        } else if ("H5_WEBVIEW_GO_PAY_PAL".equals(key)) {
            if (mianfagH5 != null) {
                mianfagH5.handleChargePayPalResult(data);
            }
        } else if ("H5_WEBVIEW_CALL_CUSTOMER_SERVICE".equals(key)) {

            if (mianfagH5 != null) {
                mianfagH5.callCustomService();
            }
        } else if ("H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS".equals(key)) {
            if (mianfagH5 != null) {
                mianfagH5.webviewSendData("wechatRechargeSuccess()");
            }
        } else if ("H5_WEBVIEW_DOWNLOAD_PDF".equals(key)) {
            // A non-empty URL is handed to whatever app handles ACTION_VIEW for it. An empty or
            // null one shows pdf_error.
            String pdfUrl = data;
            if (pdfUrl == null || pdfUrl.isEmpty()) {
                CustomToast.shortToast(context, R.string.pdf_error);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl));
                startActivity(intent);
            }
        } else if ("H5_WEBVIEW_CONTACT_US".equals(key)) {
            AppUtil.call(context, data);
        } else if ("H5_WEBVIEW_GO_FEEDBACK".equals(key)) {
            // The invoice number is kept in Invoice_number, which the private startActivity helper
            // attaches to the feedback screen's extras.
            Invoice_number = data;
            startActivity(FeedbackActivity.class, null, false);
        } else if ("H5_WEBVIEW_SAVE_IMG".equals(key)) {
            // Without the overview web fragment the save event is ignored entirely, and the flags
            // below are not reset.
            if (mianfagH5 == null) {
                return;
            }
            // From Android 10, while scoped storage is in force, saving needs no storage
            // permission; otherwise requestPermission asks first. The save flags are reset right
            // after this, so the next save event can write again. On the permission path the save
            // happens later, after this reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                //不用申请，直接保存
                saveScreenshot(data);
            } else {
                requestPermission(data);
            }
            //再次初始化，避免不能再次保存的问题
            mianfagH5.isSave = false;
            isSave = false;
        } else if ("H5_WEBVIEW_GOSHARE".equals(key)) {
            // An empty data string shares the app download link instead.
            String url = data;
            if (TextUtils.isEmpty(data)) {
                url = ShareUtils.getAppDownloadUrl(context);
            }
            ShareUtils.startShare(context, url);

        } else if ("H5_WEBVIEW_TO_CHANGE_FIRST_MENU".equals(key)) {
            String jsonData = data;
            // data must hold a tab position; an unparsable value falls back to the overview tab 2.
            // setTabSelectionChange syncs the radio buttons and setTabSelection then shows the
            // tab. For example, 3 checks radio4 and shows the device tab.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int fragmentTag = 0;
                    try {
                        fragmentTag = Integer.parseInt(jsonData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragmentTag = 2;
                    }
                    showFragmentTag = fragmentTag;
                    setTabSelectionChange(showFragmentTag);
                    setTabSelection(showFragmentTag);
                }
            });

        } else if ("H5_WEBVIEW_LOGIN_SUB_USER".equals(key)) {
            try {
                JSONObject object = new JSONObject(data);
                // A missing uid falls back to 0 before the browse-permission request.
                int uid = Utils.getIntOrDefault(object, "uid", 0);
                queryApplyBrowsePermission(uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("H5_WEBVIEW_OS_MEICHA".equals(key)) {
            // Opens the customer-service chat with the uid read from User_id as its customized id.
            startActivity(new MQIntentBuilder(context).setCustomizedId(uid).build());
        } else if ("H5_WEBVIEW_GET_INFORMATION".equals(key)) {
            // The unread count is sent to the overview page as a quoted string for the badge.
            // Failures are ignored.
            MQManager.getInstance(context).getUnreadMessages(String.valueOf(uid), new OnGetMessageListCallback() {
                @Override
                public void onSuccess(List<MQMessage> list) {
                    int size = list.size();
                    if (mianfagH5 != null) {
                        mianfagH5.webviewSendData("myselfBadgecount('%s')", size);
                    }
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        } else if ("H5_WEBVIEW_TO_CHANGE_PUSH_STATUS".equals(key)) {
            try {
                // isMainClick is cleared before opening settings, so on return onActivityResult
                // lets an attached overview web fragment run the notification check.
                isMainClick = false;
                getSettingsNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("H5_WEBVIEW_NOTIFY_OFFLINE_VERSION".equals(key)) {
            if (mianfagH5 != null) {
                mianfagH5.notifyOfflineVersion();
            }
        } else if ("H5_WEBVIEW_SET_THE_LANGUAGE".equals(key)) {
            Utils.startActivity(this, CheckLanguageActivity.class);
        } else if ("H5_WEBVIEW_SETVERSIONSWITCHING".equals(key)) {
            // Switching back to the old UI closes every activity AppManager tracks, stores isNewUI
            // as false and saves the old theme. After 50 ms it starts a new VendermainAct, which
            // rebuilds its tabs under the old theme.
            AppManager.getInstance().removeAllActivity();
            SpWebViewUtils.setBoolean(this, "isNewUI", false);
            H5SwitchUtil.saveSwitchOldTheme(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(VendermainAct.this, "Android_Close_h5");
                    Intent intent = new Intent(VendermainAct.this, VendermainAct.class);
                    startActivity(intent);
                }
            }, 50);
        }
    }

    /**
     * Read from User_id in onCreate and used by the customer-service events.
     */
    private String uid;

    /**
     * Opens the app's notification settings with both the app_package and app_uid extras and
     * EXTRA_APP_PACKAGE. The return is handled in onActivityResult under
     * REQUEST_NOTIFICATION_CODE.
     */
    private void getSettingsNotification() {
        Intent settingIntent = new Intent();
        settingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        settingIntent.putExtra("app_package", getApplicationContext().getPackageName());
        settingIntent.putExtra("app_uid", getApplicationContext().getApplicationInfo().uid);
        settingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getApplicationContext().getPackageName());
        startActivityForResult(settingIntent, REQUEST_NOTIFICATION_CODE);
    }

    /**
     * Public and static. It holds the name of the node whose URL equals
     * WapConstant.API_SHINEMONITOR_BASE_HOST and stays empty until getNodeInfo finds one.
     */
    public static String nodeName = "";

    /**
     * Fetches the domain list and stores the name of the first entry whose url matches the base
     * host. Errors and exceptional replies leave nodeName unchanged.
     */
    private void getNodeInfo() {
        String action = Misc.printf2Str("&action=queryDomainList");
        String url = Utils.ownerVenderFormatUrl(context, action);
        L.e(url);
        HttpUtils.httpGet(url, this, new NodeInfoJsonCallback() {
            @Override
            public void onServerRspSuccess(List<NodeInfoBean> dat, int id) {
                Log.e("liu", "node info dat list:" + dat);
                String nodePre = WapConstant.API_SHINEMONITOR_BASE_HOST;
                for (int i = 0; i < dat.size(); i++) {
                    NodeInfoBean nodeInfoBean1 = dat.get(i);
                    if (nodeInfoBean1.getUrl().equals(nodePre)) {
                        nodeName = nodeInfoBean1.getName();
                        return;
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

    /**
     * Asks the server for access to account uid and moves the session to it. A non-vendor role is
     * a sub-user: its token, secret and role replace the current ones with type 0,
     * Utils.isChildLogin is set, and HomeMainActivity opens. A vendor role keeps the current
     * token, secret and role under the venderParent keys, writes the new credentials over
     * venderToken, vensecret and venderrol with type 1, and starts a new VendermainAct. Server
     * errors show a message built from err and desc.
     */
    private void queryApplyBrowsePermission(int uid) {
        String key = "&action=applyBrowsePermission&uid=%s";
        String request = Misc.printf2Str(key, uid);
        String url = Utils.venderFormatUrl(VendermainAct.this, request);
        OkHttpUtils
                .get()
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int err = jsonObject.optInt("err");
                            String desc = jsonObject.optString("desc");
                            if (desc.equals("ERR_NONE")) {
                                JSONObject dat = jsonObject.getJSONObject("dat");
                                Intent it = new Intent();
                                Map<String, Object> hashMap = new HashMap<>();
                                int role = dat.getInt("role");
                                String token1 = dat.optString("token");
                                String secret1 = dat.optString("secret");
                                int uid = dat.getInt("uid");
                                String account = dat.getString("usr");
                                boolean isSubUser = !Utils.isVenderAccount(role);
                                if (isSubUser) {  //跳转子用户界面
                                    Utils.isChildLogin = true;
                                    hashMap.put("token", token1);
                                    hashMap.put("secret", secret1);
                                    hashMap.put("role", role);
                                    hashMap.put("type", 0);
                                    SharedPreferencesUtils.setData(context, hashMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("qid", uid);
                                    bundle.putString("username", account);
                                    it.putExtras(bundle);
                                    it.setClass(context, HomeMainActivity.class);
                                    Utils.USER_NAME_TEMP = account;
                                } else {
                                    hashMap.clear();
                                    String token = SharedPreferencesUtils.get(context, "venderToken");
                                    String secret = SharedPreferencesUtils.get(context, "vensecret");
                                    int roles = SharedPreferencesUtils.getsum(context, "venderrol");
                                    hashMap.put("userVenderParentId", uid);
                                    hashMap.put("venderParentToken", token);
                                    hashMap.put("venderParentSecret", secret);
                                    hashMap.put("venderParentRole", roles);
                                    hashMap.put("venderrol", role);
                                    hashMap.put("type", 1);
                                    hashMap.put("venderToken", token1);
                                    hashMap.put("vensecret", secret1);
                                    hashMap.put("isVenderChildLogin", true);
                                    SharedPreferencesUtils.setData(context, hashMap);
                                    Utils.isChildLogin = false;
                                    it.putExtra("username", account);
                                    it.setClass(context, VendermainAct.class);
                                    Utils.USER_NAME_VENDER_TEMP = account;
                                }
                                context.startActivity(it);
                            } else {
                                CustomToast.shortToast(context, Utils.getErrMsg(context, err, desc));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the radio button for a tab position. Cases exist for 0, 1, 3 and 4, so any other
     * value leaves the buttons as they are. setChecked on a grouped button notifies radioGroup's
     * listener, which also runs setTabSelection.
     */
    private void setTabSelectionChange(int index) {
        switch (index) {
            case 0:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                break;
            case 1:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                break;
            case 3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio5.setChecked(false);
                break;
            case 4:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(true);
                break;
        }
    }

    /**
     * Stops the same image from being written twice within one save event. The SAVE_IMG event
     * resets it.
     */
    private boolean isSave = false;

    /*****
     * 保存屏幕截图base64字节位图
     */
    public void saveScreenshot(String base64Bitmap) {
        // Saves the decoded image under a fixed name. Without a network it returns silently, and a
        // string that does not decode shows the failure toast. After the first call isSave stays
        // true and later calls skip the write until the SAVE_IMG event clears it; this also
        // absorbs the second call that requestPermission makes when both permissions are granted.
        Bitmap bitmap = null;
        if (!Utils.isNetworkAvailable(context)) {
            return;
        }
        bitmap = FileUtils.convertBase64ToBitmap(base64Bitmap);
        if (bitmap == null) {
            CustomToast.shortToast(context, R.string.dowsload_qrcode_fail);
            return;
        }
        if (!isSave) {
            SavePhoto.saveBitmap(context, bitmap, "SmartEssAppShareQRcode");
            if (isSaved) {
                CustomToast.shortToast(context, R.string.dowsload_qrcode_success);
            }
        }
        isSave = true;
    }

    //用于控制底部导航栏的显示和隐藏
    public void ToggleTabbar(boolean value) {
        // EventBus may deliver the show and hide events off the main thread, so the change is
        // posted with runOnUiThread. true shows the tab bar; false removes it from the layout with
        // GONE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {
                    if (radioGroup.getVisibility() == View.GONE) {
                        radioGroup.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (radioGroup.getVisibility() == View.VISIBLE) {
                        radioGroup.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Created in onCreate. requestPermission uses it for the runtime storage request.
     */
    public RxPermissions rxPermissions;

    /**
     * Saves the image once storage permissions are held. With no network it shows a toast and
     * stops; if permissions are held it saves at once; otherwise an explanation dialog leads to
     * rxPermissions.requestEach. requestEach emits once per permission, so each grant calls
     * saveScreenshot and each denial opens the settings-page dialog.
     */
    public void requestPermission(String data) {
        if (!Utils.isNetworkAvailable(this.context)) {
            CustomToast.shortToast(this.context, R.string.network_anomaly_new2);
            return;
        }
        if (!PermissionUtils.verifyPermissions(this.context,
                new String[]{PERMISSIONS[0],
                        PERMISSIONS[1]})) {
            String string = getString(R.string.permission_request_download_qrcode);
            CommonDialogNew commonDialogNew = new CommonDialogNew(this.context, R.style.CommonDialog, string, (dialog, isOK) -> {
                Utils.dismissDialog(dialog);
                if (isOK) {
                    rxPermissions.requestEach(
                            new String[]{
                                    PERMISSIONS[0],
                                    PERMISSIONS[1]}
                    ).subscribe(permission -> {
                        if (permission.granted) {
                            //授权成功
                            saveScreenshot(data);
                        } else {
                            String string1 = getString(R.string.permission_request_extral_storage);
                            CommonDialogNew commonNewDialog1 = new CommonDialogNew(this.context, R.style.CommonDialog, string1, (isOk1, position1) -> {
                                Utils.dismissDialogSilently(isOk1);
                                if (position1) {
                                    new PermissionPageUtils(this.context).jumpPermissionPage();
                                } else {
                                    isOk1.dismiss();
                                }
                            });
                            commonNewDialog1.show();
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            });
            commonDialogNew.show();
        } else {
            saveScreenshot(data);
        }
    }

    /**
     * 启动拍照
     */
    private void openTakePhotoSimpleActivityEasy() {
        // The photo result returns through launcher tagged toGoUploadPic, where its path is
        // decoded and forwarded to the web fragments.
        Intent it = new Intent(this, TakePhotoSimpleActivityEasy.class);
        it.putExtra(RESULT_CLASS_NAME, toGoUploadPic);
        launcher.launch(it);
    }

    /**
     * Values of the RESULT_CLASS_NAME extra that route launcher results in the callback registered
     * in onCreate.
     */
    public static final String MapActivityCode = "LocationMapActivity";
    public static final String ScanPnActivity = "ScanPnActivity";
    public static final String ScanLoginActivityCode = "CaptureActivity";
    public static final String toGoUploadPic = "toGoUploadPic";
    public static final String RESULT_CLASS_NAME = "RESULT_CLASS_NAME";
    /**
     * The single launcher for every screen whose result goes back to the web fragments. It is
     * registered once, in onCreate.
     */
    public ActivityResultLauncher<Intent> launcher;
    /**
     * Request code for the notification settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_NOTIFICATION_CODE = 1001;

    /**
     * Storage permissions: index 0 is read access and index 1 is write access.
     */
    private static final String[] PERMISSIONS;
    private boolean isShowAmap=false;

    static {
        PERMISSIONS = new String[]{
                // 允许程序读取外部存储（SD卡）
                Manifest.permission.READ_EXTERNAL_STORAGE,
                // 允许程序写入外部存储
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * Request code for scans whose result opens AddcollectAct in onActivityResult.
     */
    private static final int REQUEST_CODE_DEFINE = 273;

    /**
     * loginOut runs only after the user confirms this dialog.
     */
    private void showLoginOutTipDialog() {
        CommonDialogNew commonNewDialog = new CommonDialogNew(context, R.style.CommonDialog, getStringRes(R.string.login_out), (dialog, isOK) -> {
            Utils.dismissDialogSilently(dialog);
            if (isOK) {
                loginOut();
            }
        });
        commonNewDialog.setTitle(getStringRes(R.string.me_login_out));
        commonNewDialog.show();
    }

    /**
     * A sub-user session (Utils.isChildLogin) drops only its own token, secret and role and
     * finishes this activity. A vendor session ends through LifeCycleUtils.venderPageEndAction.
     */
    private void loginOut() {
        if (Utils.isChildLogin) {
            Utils.isChildLogin = false;
            Utils.USER_NAME_TEMP = "";
            SharedPreferencesUtils.removeData(context, "token");
            SharedPreferencesUtils.removeData(context, "secret");
            SharedPreferencesUtils.removeData(context, "role");
            VendermainAct.this.finish();
        } else {
            LifeCycleUtils.venderPageEndAction(VendermainAct.this);
        }
    }

    /**
     * Bottom sheet with two Bluetooth entries and a cancel button. The sheet's own container is
     * made transparent so only the inflated layout's background shows. Each entry starts its
     * screen and then closes the sheet.
     */
    public void bottomToolBox() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_bottomtoolbox, null);
        dialog.setContentView(layout);
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        TextView tvBluetoothLocalMonitor = layout.findViewById(R.id.tv_bluetooth_local_monitor);
        TextView tvBluetooth = layout.findViewById(R.id.tv_bluetooth);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);

        tvBluetoothLocalMonitor.setOnClickListener(v -> {
            Utils.startActivity(context, LinkMainActivity.class);
            dialog.cancel();
        });
        tvBluetooth.setOnClickListener(v -> {
            Utils.startActivity(context, BleSdkH5Activity.class);
            dialog.cancel();
        });
        tvCancel.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    /**
     * 通过电站id获取该电站的详细信息
     *
     * @param plantid
     */
    public void getShareData(String plantid) {
        // Builds a share link from the plant's details and opens the share sheet. Energy values
        // are converted by Utils.unitConversionToStr, and income is unitProfit times the raw
        // energy, with a missing price counting as 0.
        String key = "&action=queryPlantDetailInfo&plantid=%s";
        String request = Misc.printf2Str(key, plantid);
        String url = Utils.ownerVenderFormatUrl(this, request);
        L.e(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String show = jsonObject.optString("desc");
                            if (show.equals("ERR_NONE")) {
                                ShareMsgBean share = new ShareMsgBean();
                                JSONObject plant = jsonObject.optJSONObject("dat");
                                share.setPlantName(plant.optString("name"));
                                share.setPlantUserName(plant.optString("usr"));
                                String todaypower = plant.optString("energyDay");
                                String totalpower = plant.optString("energyTotal");
                                String todaypowerNew = Utils.unitConversionToStr(todaypower, 0);
                                String totalpowerNew = Utils.unitConversionToStr(totalpower, 0);
                                share.setMonthPower(Utils.unitConversionToStr(plant.optString("energyMonth"), 0));
                                share.setYearPower(Utils.unitConversionToStr(plant.optString("energyYear"), 0));

                                share.setInstalledCapacity(Utils.unitConversionToStr(plant.optString("nominalPower"), 0));
                                share.setPlantCreateTime(plant.optString("install"));
                                JSONObject address = plant.optJSONObject("address");
                                String timezone = address.optString("timezone");
                                // The timezone is in seconds and is shown in whole hours. A
                                // missing value becomes 28800, which gives GMT+8. -18000 gives
                                // GMT-5 because the minus sign comes from the number itself, and 0
                                // gives GMT0. Integer division drops partial hours, so 19800 gives
                                // GMT+5.
                                if (TextUtils.isEmpty(timezone)) {
                                    timezone = "28800";
                                }
                                int time = Integer.parseInt(timezone);
                                String plant_time_zone = (time > 0) ? "GMT+" : "GMT";
                                plant_time_zone += time / 3600;
                                share.setPlantTimeZone(plant_time_zone);
                                JSONObject profit = plant.optJSONObject("profit");
                                String moneySymbol = profit.optString("currency");
                                L.e("moneySymbol>>>>" + moneySymbol);
                                // One currency symbol is swapped for another before it is placed
                                // in front of the incomes.
                                if (moneySymbol.equals("\uffe5")) {
                                    moneySymbol = "\u00a5";
                                }
                                String price = profit.optString("unitProfit");
                                if (TextUtils.isEmpty(price)) {
                                    price = "0";
                                }
                                float todaymoney = 0;
                                float totalmoney = 0;
                                // Non-numeric energy or price leaves both incomes at 0. For
                                // example, unitProfit 0.5 and energyDay 12 give 6.0, shown as the
                                // symbol followed by 6.0.
                                try {
                                    todaymoney = Float.parseFloat(price) * Float.parseFloat(todaypower);
                                    totalmoney = Float.parseFloat(price) * Float.parseFloat(totalpower);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                share.setTotalPower(totalpowerNew);
                                share.setPlantAddress(address.optString("address"));
                                share.setCo2Reduce(profit.optString("co2"));
                                share.setSo2Reduce(profit.optString("so2"));
                                share.setStandardCoal(profit.optString("coal"));
                                share.setTodayIncome(moneySymbol + todaymoney);
                                share.setTotalIncome(moneySymbol + totalmoney);
                                share.setTodayPower(todaypowerNew);
                                // The cached link and plant id are set together only on success,
                                // so a failed request leaves the earlier cache in place for the
                                // SHARE event.
                                shareUrl = "https://portal.example/share/share.html?" + share.toString() + "&i18n=" + Utils.getLanguage(context);
                                sharePlantId = plantid;
                                ShareUtils.startShare(context, shareUrl);
                            } else {
                                CustomToast.longToast(context, R.string.share_request_data_failed);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private String shareUrl;
    private String sharePlantId;

    /**
     * Fetches the account's shop login and opens ShopH5Activity with uid, usr and pwd extras.
     * SHOP_IS_GPRS is added only when isGprs is true, and a non-zero err or a malformed reply
     * opens nothing.
     */
    private void getUserNameAndShaPwd(boolean isGprs) {
        String action = Misc.printf2Str("&action=getUserNameAndShaPwd");
        String url = Utils.ownerVenderFormatUrl(context, action);
        L.e(url);
        HttpUtils.httpGet(url, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("queryUserContainsVcode", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("queryUserContainsVcode", "onResponse: " + id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int err = jsonObject.getInt("err");
                    if (err == 0) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("dat");
                        Intent intent2 = new Intent(VendermainAct.this, ShopH5Activity.class);
                        intent2.putExtra("SHOP_USER_ID", jsonObject2.getString("uid"));
                        intent2.putExtra("SHOP_USER_NAME", jsonObject2.getString("usr"));
                        intent2.putExtra("SHOP_USER_PASSWORD", jsonObject2.getString("pwd"));
                        if (isGprs) {
                            intent2.putExtra("SHOP_IS_GPRS", true);
                        }
                        context.startActivity(intent2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens cls with an optional boolean extra under key, and always adds Invoice_number as
     * H5_WEBVIEW_GO_FEEDBACK_ID.
     */
    private void startActivity(Class cls, String key, boolean value) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        if (key != null) {
            bundle.putBoolean(key, value);
        }
        bundle.putString("H5_WEBVIEW_GO_FEEDBACK_ID", Invoice_number);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
