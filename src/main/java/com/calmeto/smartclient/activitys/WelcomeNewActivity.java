/*
 * Shows the launch splash: a full-height background image, a skip control and a seconds countdown,
 * then moves on to the next screen. On creation it reads saved credentials and, when a username
 * and password both exist, sends a signed auth request in the background; the reply stores tokens
 * under role-specific preference keys and sets goToFlag. It then queries the ad status, and every
 * outcome ends in showing the skip control and starting the timer. The timer's finish, the skip
 * control and a tap on the shop image each cancel the timer, start a screen and finish this one.
 * "SHOP_VIEW_SHOW" EventBus events, received between onStart and onStop, swap the background
 * image.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.bean.CalmetoAdPushBean;
import com.calmeto.smartclient.bean.LoginBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.custom.CustomVideoView;
import com.calmeto.smartclient.eneity.AccountPushStatusBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.ShopH5Activity;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.vender.VendermainAct;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrivia.frame10.frame.FrameApplication;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;
import com.yiyatech.utils.newAdd.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeNewActivity extends Activity implements View.OnClickListener {
    /**
     * Compared with showTime in setController: when they are equal, the countdown text and divider
     * are hidden and the timer is not started.
     */
    private static final long timeControl = 0xFFFF;
    private ViewGroup container;
    private TextView countDown;
    private TextView btnJump;
    private Context context;
    CustomProgressDialog dialog;
    private RelativeLayout layout_2;
    private View line;
    private CustomVideoView video;
    private LinearLayout btnLayout;
    private ImageView ivBg;
    /**
     * Target for the failure path of logoutVerifiction; it changes from LogoMainActivity only with
     * auto-login on, a non-demo account and a saved account list.
     */
    private Class clzss = LogoMainActivity.class;
    /**
     * Loaded from preferences in initView; loginIn then overwrites username with its URL-encoded
     * form and password with the SHA-1 hex of the stored value.
     */
    private String username = null;
    private String password = null;
    /**
     * Stays -1 until an auth reply arrives. It then holds the returned role, or 8 for a push
     * launch, and goes back to -1 on a server error reply. queryPushStatus reads it to pick a URL,
     * and logoutVerifiction reads it to pick a screen.
     */
    private int goToFlag = -1;
    boolean isLoginAuto = false;
    String imgUrl = "";
    /**
     * Seeds the timer's length once, when the field is built (4 * 1000 = 4000 ms). Each tick
     * overwrites it, so a later change does not alter the running timer.
     */
    private long showTime = 4L;
    boolean isPush = false;
    /**
     * Holds "true" or "false" once queryPushStatus gets a reply; until then it stays null when the
     * countdown writes it out.
     */
    private String pushStatus = null;
    private boolean isDemoPlant;
    private boolean isRequest = false;
    private boolean isRequestLogin = false;

    /**
     * Ticks once a second. Integer division drops the remainder, so 2999 ms left shows "2 s ".
     */
    private CountDownTimer timer = new CountDownTimer(showTime * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            showTime = millisUntilFinished / 1000;
            L.d("CountDownTimer -->  " + showTime + "s");
            countDown.setText(showTime + " s ");
        }

        @Override
        public void onFinish() {
            // The push switch is persisted before leaving, because next() finishes the activity.
            SharedPreferencesUtils.setData(context, "isPushOpen", pushStatus);
            next();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched again while the app's task is already running
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The theme is set after the early exit and before setContentView, so the inflated layout
        // uses the full-screen theme.
        setTheme(R.style.AppThemeFullScreen);
        setContentView(R.layout.activity_welcome);
        context = this;
        // Resets the "IS_AD_OPEN" splash flag to false on every fresh launch.
        SharedPreferencesUtils.setSplash(this, "IS_AD_OPEN", false);
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    private void initView() {
        container = findViewById(R.id.splash_container);
        // Must follow the container lookup, because setContainerHeight replaces the container's
        // layout params.
        setContainerHeight();
        layout_2 = findViewById(R.id.layout_bg);
        ivBg = findViewById(R.id.image_iv);
        setDefaultBackground();
        btnLayout = findViewById(R.id.layout);
        video = findViewById(R.id.welcome_video_play);
        btnJump = findViewById(R.id.jump_tv);
        countDown = findViewById(R.id.time_tv);
        line = findViewById(R.id.line_view);

        // The skip controls stay hidden until setController shows them after the ad-status step.
        showJumpBtn(false);
        username = SharedPreferencesUtils.get(context, "username");
        password = SharedPreferencesUtils.get(context, "pass");
        String isDemo = SharedPreferencesUtils.get(context, "isDemoPlant");
        String remember = SharedPreferencesUtils.get(context, "remember");
        isPush = getIntent().getBooleanExtra("isPush", false);
        // "1" turns auto-login on and any other number leaves it off. A non-numeric value makes
        // parseInt throw NumberFormatException here.
        if (!TextUtils.isEmpty(remember)) {
            isLoginAuto = (Integer.parseInt(remember) == 1);
        }
        if (!TextUtils.isEmpty(isDemo)) {
            // Boolean.parseBoolean returns true only for "true", ignoring case.
            isDemoPlant = Boolean.parseBoolean(isDemo);
        }
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Passing false means no dialog and no navigation: the reply only stores tokens and
            // sets goToFlag.
            loginIn(false);
        }
        // Runs without waiting for the login reply, so the countdown may finish before goToFlag is
        // set.
        queryAdStatus();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Expects "language_region", e.g. "zh_CN" applies language zh and region CN. An empty
        // value, or one with no underscore such as "zh", keeps the base context unchanged.
        String i18n = FrameApplication.getI18n();
        if (StringUtils.isEmpty(i18n)) {
            super.attachBaseContext(newBase);
            return;
        }

        String[] split = i18n.split("_");
        if (split.length < 2) {

            super.attachBaseContext(newBase);
            return;
        }

        newBase = LocaleHelper.applyLocale(newBase, split[0], split[1]);
        super.attachBaseContext(newBase);
    }

    private void queryHtmlSwitch() {

        // A reply with err 0 and dat > 0 turns MyApplication.HtmlSwitch on, and err 0 with dat <=
        // 0 turns it off. A non-zero err or unparsable JSON turns it on, and a network error
        // leaves it unchanged.
        String components = Misc.printf2Str("&action=queryHtmlSwitch&name=androidh5");
        String url = Utils.getNodeInfo(context, components);
        L.e(url);

        HttpUtils.httpGet(url, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("queryHtmlSwitch", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("queryHtmlSwitch", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("err") == 0) {
                        if (jsonObject.getInt("dat") > 0) {
                            MyApplication.HtmlSwitch = true;
                        } else {
                            MyApplication.HtmlSwitch = false;
                        }
                    } else {
                        MyApplication.HtmlSwitch = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.HtmlSwitch = true;
                }
            }
        });
    }

    /**
     * 设置控件的高度
     */
    private void setContainerHeight() {
        try {

            // A height of 0 or less falls back to 450. The container then gets match-parent width
            // and that height. If anything throws, the layout's own params stay.
            int screenHeight = ScreenUtils.getFullActivityHeight(this);
            if (screenHeight <= 0) {
                screenHeight = 450;

            }
            L.e("screen height -> " + screenHeight);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
            container.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 背景色设置
    private void setDefaultBackground() {
        ivBg.setBackground(ContextCompat.getDrawable(context, R.drawable.guide));
    }

    /**
     * 显示跳过按钮，计时
     */
    private void showJumpBtn(boolean visible) {
        // GONE rather than INVISIBLE, so hidden controls take no space in the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        btnLayout.setVisibility(visibility);
        btnJump.setVisibility(visibility);
        line.setVisibility(visibility);
        countDown.setVisibility(visibility);
    }

    private void loginIn(boolean isShowLoading) {
        LifeCycleUtils.abnormalExitDeal(this);
        try {
            // The salt is the current time in milliseconds. The sign is the SHA-1 hex of salt +
            // password hash + query string, and the server receives sign and salt alongside the
            // query.
            String salt = System.currentTimeMillis() + "";
            //发送请求
            String components = Misc.printf2Str("&action=auth&usr=%s&company-key=%s",
                    username = Utils.getValueUrlEncode(username), "YOUR_COMPANY_KEY");
            // From here on the password field holds the SHA-1 hex, not the stored value.
            password = Misc.sha1StrLowerCase(password.getBytes());
            String sign = Misc.sha1StrLowerCase((salt + password + components).getBytes());
            String url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", sign, salt, components);
            L.e("auth", url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new ServerJsonGenericsCallback<LoginBean>() {
                        @Override
                        public void onServerRspSuccess(LoginBean response) {
                            if (response == null) return;

                            isRequestLogin = true;
                            LoginBean.LoginDataBean dat = response.dat;
                            if (dat != null) {
                                int roles = dat.role;
                                // Roles 1, 2 and 15 are saved with type 1 and all other roles with
                                // type 0. In every case the role becomes goToFlag unless a push
                                // launch overrides it below.
                                if (roles == 1 || roles == 2) {
                                    saveAccountMsg(1, dat);
                                } else if (roles == 15) {
                                    saveAccountMsg(1, dat);
                                } else {
                                    saveAccountMsg(0, dat);
                                }
                                // 登录成功，跳到详情
                                goToFlag = roles;
                            }
                            if (isPush) {
                                // 8 is the flag that logoutVerifiction maps to
                                // AlarmDetailActivity.
                                goToFlag = 8;
                            }

                        }

                        @Override
                        public void onServerRspException(Rsp rsp) {
                            L.e(Utils.getErrMsg(context, rsp));
                            goToFlag = -1;
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (isShowLoading) {
                                Utils.showDialog(dialog);
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            Utils.dismissDialog(dialog);
                            // Notifications are cleared only when the screen was not opened from a
                            // push.
                            if (!isPush) {
                                DeviceUtils.clearNotification(context);
                            }
                            if (isShowLoading) {
                                // Only a login started with isShowLoading true continues to the
                                // logout check and navigation.
                                goToActivity();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only "SHOP_VIEW_SHOW" is handled. The local imgUrl, taken from the event data, shadows the
     * field of the same name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        String imgUrl = messageEvent.getData();
        if ("SHOP_VIEW_SHOW".equals(message)) {

            if (MyApplication.ShopSwitch) {
                String language = Utils.getLanguage(context);
                // With ShopSwitch on, Chinese uses the "LOGINORHOMEURL" image, or the guide
                // drawable if that is unset. Any other language always shows the guide drawable.
                if (Utils.LANGUAGE_ZH.equals(language)) {
                    String homeurl = SharedPreferencesUtils.get(this, "LOGINORHOMEURL");
                    if (TextUtils.isEmpty(homeurl)) {
                        ivBg.setBackground(ContextCompat.getDrawable(context, R.drawable.guide));
                    } else {
                        GlideUtil.loadAdsImage(ivBg, homeurl, true, ContextCompat.getDrawable(context, R.drawable.guide));
                    }
                } else {

                    ivBg.setBackground(ContextCompat.getDrawable(context, R.drawable.guide));
                }

            } else {

                // With ShopSwitch off, the container becomes tappable, which opens the shop screen
                // through onClick.
                container.setOnClickListener(this);
                String url = SharedPreferencesUtils.get(this, "LOGINORHOMEGIFURL");
                // Image order: the "LOGINORHOMEGIFURL" preference, then the event's URL, then a
                // locale-specific shop drawable. That drawable is also the placeholder while
                // loading.
                int resId = "zh".equals(Locale.getDefault().getLanguage()) ? R.drawable.shop_img : R.drawable.shop_img_en;
                if (TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(imgUrl)) {
                        ivBg.setBackground(ContextCompat.getDrawable(context, resId));
                    } else {
                        GlideUtil.loadAdsImage(ivBg, imgUrl, true, ContextCompat.getDrawable(context, resId));

                    }
                } else {
                    GlideUtil.loadAdsImage(ivBg, url, true, ContextCompat.getDrawable(context, resId));
                }

            }
        }
    }

    /**
     * 获取广告状态
     */
    private void queryAdStatus() {
        // Outside the Utils.isCh case no request is sent, and the skip control and countdown start
        // at once.
        if (!Utils.isCh(context)) {
            startCountdownOrShowAd(false);
            return;
        }
        String url = Utils.getAdStatusUrl(context);
        HttpUtils.httpGet(url, 2L, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                startCountdownOrShowAd(false);
            }

            @Override
            public void onResponse(String response, int id) {
                boolean isAdShow = false;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        CalmetoAdPushBean adStatusBean = new Gson().fromJson(response, CalmetoAdPushBean.class);
                        if (adStatusBean != null) {
                            // A dat of 0 means show the ad. An empty body, a null bean or a parse
                            // error leaves it false.
                            isAdShow = adStatusBean.getDat() == 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Success and error both reach startCountdownOrShowAd, so the splash always gets
                // to its skip control and timer.
                startCountdownOrShowAd(isAdShow);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 开启启动页展示逻辑
     */
    private void startCountdownOrShowAd(boolean adStatus) {
        // adStatus is only logged; the same controller setup runs for both values.
        L.e("广告 -》" + adStatus);
        setController();
    }

    private void setController() {
        btnLayout.setOnClickListener(this);
        showJumpBtn(true);
        // When the values differ, the label is primed before the first tick so it does not stay
        // empty for the first second.
        if (showTime != timeControl) {
            countDown.setText(showTime + " s ");
            timer.start();
        } else {
            countDown.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void goToActivity() {
        logoutVerifiction();
    }

    /**
     * 查询推送开关状态
     */
    private void queryPushStatus() {
        // A goToFlag of 0 uses the owner URL and every other value uses the vender URL.
        isRequest = true;
        String components = Misc.printf2Str("&action=webQueryUsrMessageOpenStatus");
        String url = "";
        if (goToFlag == 0) {
            url = Utils.ownerVenderFormatUrl(context, components);
        } else {
            url = Utils.venderFormatUrl(context, components);
        }
        L.e(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new ServerJsonGenericsCallback<AccountPushStatusBeanRsp>() {
                    @Override
                    public void onServerRspSuccess(AccountPushStatusBeanRsp response) {

                        if (response != null) {
                            boolean open = response.dat.open;
                            pushStatus = open + "";
                            // A closed switch stops push delivery; server errors and network
                            // errors leave pushStatus as it was.
                            if (!open) {
                                PushManage.stopPush();
                            }
                        }

                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    //退出校验
    private void logoutVerifiction() {
        // The request is tagged with this activity. On success, ApplicationResultActivity opens
        // and this screen is not finished. A server error reply picks a screen from goToFlag: 0 or
        // 5 gives HomeMainActivity, 1 or 2 gives VendermainAct, 8 gives AlarmDetailActivity, 15
        // gives ManagerMainActivity, and anything else gives LogoMainActivity.
        String components = Misc.printf2Str("&action=logoutVerifiction");
        String url = Utils.ownerVenderFormatUrl(context, components);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<String>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(dialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                    }


                    @Override
                    public void onServerRspSuccess(String response) {
                        Utils.startActivity(context, ApplicationResultActivity.class);
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        List accountList = SharedPreferencesUtils.getListData(context, "EbSaveAccountList", SavedAccountBean.class);
                        // All three conditions must hold; otherwise clzss keeps its current value,
                        // LogoMainActivity unless changed earlier.
                        if (isLoginAuto && !isDemoPlant && accountList != null) {
                            if (goToFlag == 0 || goToFlag == 5) {
                                clzss = HomeMainActivity.class;
                            } else if (goToFlag == 1 || goToFlag == 2) {
                                clzss = VendermainAct.class;
                            } else if (goToFlag == 8) {
                                clzss = AlarmDetailActivity.class;
                            } else if (goToFlag == 15) {
                                clzss = ManagerMainActivity.class;
                            } else {
                                clzss = LogoMainActivity.class;
                            }
                        }

                        Intent intent = new Intent(WelcomeNewActivity.this, clzss);
                        intent.putExtra("class", "WelcomeNewActivity");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * 保存当前用户登录信息
     */
    private void saveAccountMsg(int isSave, LoginBean.LoginDataBean dat) {

        // Vendor roles 1 and 2 save under their own role, token and secret keys and drop the plain
        // role key; every other role drops the vendor role key. A manager (15) keeps its role
        // under both keys: its screens (the vender home's fragments) read "venderrol".
        if (dat == null) return;

        String secretKey = "secret";
        String tokenKey = "token";
        String roleKey = "role";
        int role = dat.role;

        if (role == 1 || role == 2) {
            roleKey = "venderrol";
            secretKey = "vensecret";
            tokenKey = "venderToken";

            SharedPreferencesUtils.removeData(context, "role");
        } else {
            SharedPreferencesUtils.removeData(context, "venderrol");
        }
        Map<String, Object> map = new HashMap<>();
        map.put(roleKey, role);
        if (role == 15) {
            map.put("venderrol", role);
        }
        // "type" stores the isSave argument, 1 or 0 as chosen by the caller from the role.
        map.put("type", isSave);
        map.put(tokenKey, dat.token);
        map.put(secretKey, dat.secret);
        // The uid is stored as a String, while role and type are stored as ints.
        map.put("User_id", String.valueOf(dat.uid));//用户ID 标识

        SharedPreferencesUtils.setData(context, map);
    }

    @Override
    public void onClick(View v) {
        // Both branches cancel the timer before starting a screen. Otherwise onFinish would still
        // fire and also open LogoMainActivity.
        if (v == btnLayout) {
            next();
        } else if (v == container) {
            Class target = ShopH5Activity.class;
            // With ShopSwitch on, the tap opens ServeActivity instead of ShopH5Activity.
            if (MyApplication.ShopSwitch) {
                target = ServeActivity.class;
            }
            if (timer != null) {
                timer.cancel();
            }
            Intent intent = new Intent(context, target);
            intent.putExtra("class", "WelcomeNewActivity");
            startActivity(intent);
            finish();
        }
    }

    private void next() {
        if (timer != null) {
            timer.cancel();
        }
        // Always opens LogoMainActivity, whatever goToFlag holds.
        Intent intent = new Intent(WelcomeNewActivity.this, LogoMainActivity.class);
        intent.putExtra("class", "WelcomeNewActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // Cancelled here too, so a pending tick or finish cannot touch views or start a screen
        // after destruction.
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for both keys so the event is consumed and not passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
