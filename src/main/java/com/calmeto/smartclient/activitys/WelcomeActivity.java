/*
 * Runs a splash screen that reads saved credentials, signs in silently when both are stored, and
 * asks the server whether an ad may be shown. The ad-status answer either starts the permission
 * and ad path or starts a countdown through setController. The countdown's first tick queries the
 * push-open status, and its finish stores that status and moves on. Every exit goes through
 * goToActivity, whose logout check either opens the application-result screen or picks the next
 * screen from goToFlag, which the login callback fills from the returned role. goToFlag,
 * isRequestLogin and pushStatus are shared between async callbacks, so their values depend on
 * which response arrives first.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.bean.CalmetoAdPushBean;
import com.calmeto.smartclient.bean.LoginBean;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.CustomVideoView;
import com.calmeto.smartclient.eneity.AccountPushStatusBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.ADService;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.vender.VendermainAct;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * AD:
 * 1. Get is support Ad interface
 * 2. Init Ad interface
 * 3. Show AD
 */
@Deprecated
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same instance as this; it is set in onCreate before initView, which reads preferences
     * through it.
     */
    private Context context;
    /**
     * Full-screen background view; it starts unclickable and only becomes clickable in
     * setController when isShowJumpBtn is true.
     */
    private RelativeLayout layout_2;

    /**
     * Screen opened after the logout check returns a server error; it stays LogoMainActivity
     * unless auto-login, a non-demo account and a saved account list all hold.
     */
    private Class nextActivityClass = LogoMainActivity.class;

    private String username = null;
    private String password = null;
    /**
     * -1 means no usable login; the login callback overwrites it with the returned role, or with 8
     * for a push launch, and logoutVerifiction maps it to a screen.
     */
    private int goToFlag = -1;

    /**
     * True only when the stored "remember" value parses to 1; a non-numeric stored value makes
     * Integer.parseInt throw in initView.
     */
    boolean isLoginAuto = false;
    /**
     * When empty, getPic falls back to the bundled guide image.
     */
    String imgUrl = "";
    /**
     * Nothing in this class assigns it true, so the enter button stays hidden and the background
     * stays unclickable.
     */
    private boolean isShowJumpBtn = false;
    /**
     * Sentinel for showTime: when the two are equal, setController hides the countdown and does
     * not start the timer.
     */
    private static final long timeControl = 65535; // 65535s = 18hour

    private CustomVideoView video;

    private TextView countDown;
    private TextView btnJump;
    private LinearLayout btnLayout;
    private TextView btnEnter;
    private View line;

    private ViewGroup container;
    private RxPermissions rxPermissions;
    private CommonDialog permissionDialog;
    CustomProgressDialog dialog;
    /**
     * Countdown length in seconds. The timer's duration is computed from it once, when the field
     * initializer runs, so later changes only affect the displayed text. Each tick overwrites it
     * with the remaining seconds.
     */
    private long showTime = 4;
    /**
     * Read from the "isPush" intent extra; it forces goToFlag to 8 after login and stops
     * notifications from being cleared.
     */
    boolean isPush = false;
    /**
     * Holds "true" or "false" from the push-status response, or null if no answer has arrived when
     * the countdown ends.
     */
    private String pushStatus = null;
    /**
     * Set before the push-status request goes out, so only the first countdown tick sends it.
     */
    private boolean isRequest = false;
    /**
     * Set only when the login call returns a non-null body; next() uses it to choose between the
     * logout check and the plain login screen.
     */
    private boolean isRequestLogin = false;
    /**
     * Wall-clock milliseconds of the last fetchSplashAD call.
     */
    private long fetchSplashADTime = 0;

    /**
     * Parsed from the stored "isDemoPlant" string; when true, the auto-login screen selection is
     * skipped.
     */
    private boolean isDemoPlant;

    /**
     * Finishes at once when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, so an existing task
     * brought forward does not replay the splash. Otherwise it builds the permission helper and
     * the loading dialog, resets the stored "IS_AD_OPEN" splash flag to false and hands over to
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        setTheme(R.style.AppThemeFullScreen);
        setContentView(R.layout.activity_welcome);
        rxPermissions = new RxPermissions(this);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        context = WelcomeActivity.this;
        SharedPreferencesUtils.setSplash(this, "IS_AD_OPEN", false);
        initView();
    }

    /**
     * Binds views and hides the skip controls until a countdown or ad path starts. It then loads
     * the stored login values and fires two independent requests: a silent login when both
     * username and password are stored, and the ad-status query.
     */
    private void initView() {
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        // Must run after container is found, because setContainerHeight sets its layout params.
        setContainerHeight();
        layout_2 = (RelativeLayout) findViewById(R.id.layout_bg);
        setDefaultBackground();
        btnLayout = (LinearLayout) findViewById(R.id.layout);


        video = findViewById(R.id.welcome_video_play);
        btnJump = (TextView) findViewById(R.id.jump_tv);
        countDown = (TextView) findViewById(R.id.time_tv);
        line = findViewById(R.id.line_view);
        showJumpBtn(false);
        btnEnter = (TextView) findViewById(R.id.btn_enter);
        layout_2.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        layout_2.setClickable(false);
        btnEnter.setVisibility(View.INVISIBLE);
        username = SharedPreferencesUtils.get(context, "username");
        password = SharedPreferencesUtils.get(context, "pass");
        String visitor = SharedPreferencesUtils.get(context, "isDemoPlant");
        String remember = SharedPreferencesUtils.get(context, "remember");
        isPush = getIntent().getBooleanExtra("isPush", false);
        if (!TextUtils.isEmpty(remember)) {
            isLoginAuto = Integer.parseInt(remember) == 1;
        }

        if (!TextUtils.isEmpty(visitor)) {
            isDemoPlant = Boolean.parseBoolean(visitor);
        }

        // loginIn(true) shows the loading dialog and calls goToActivity when the request
        // completes.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginIn(true);
        }
        queryAdStatus();
    }

    /**
     * true leads to the permission check on Android 6.0 and later, or straight to the skip button
     * and fetchSplashAD on older versions; false starts the countdown path.
     */
    private void startCountdownOrShowAd(boolean status) {
        L.e("广告 -》" + status);

        if (status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                showJumpBtn(true);
                fetchSplashAD();
            }
        } else {
            setController();
        }
    }

    /**
     * When Utils.isCh returns false, the request is skipped and the countdown starts directly.
     */
    private void queryAdStatus() {
        if (!Utils.isCh(context)) {
            startCountdownOrShowAd(false);
            return;
        }

        // Any network error is treated as "no ad".
        HttpUtils.httpGet(Utils.getAdStatusUrl(context), 2L, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                startCountdownOrShowAd(false);
            }

            @Override
            public void onResponse(String response, int id) {
                boolean status = false;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        CalmetoAdPushBean adBean = new Gson().fromJson(response, CalmetoAdPushBean.class);
                        if (adBean != null) {
                            // A dat of 0 enables the ad path; any other value, an empty body or a
                            // parse failure leaves status false.
                            if (adBean.getDat() == 0) {
                                status = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                startCountdownOrShowAd(status);
            }
        });
    }

    /**
     * Toggles the skip row, its label, the separator and the countdown text together, so they
     * always share one visibility.
     */
    private void showJumpBtn(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        btnLayout.setVisibility(visibility);
        btnJump.setVisibility(visibility);
        line.setVisibility(visibility);
        countDown.setVisibility(visibility);
    }

    private void setDefaultBackground() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. For a 1080×1920 image that is
        // about 4.1 MB instead of 8.3 MB for the full-screen background.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(R.drawable.guide);
        Bitmap bm = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Drawable drawable = new BitmapDrawable(getResources(), bm);
        layout_2.setBackground(drawable);
    }

    /**
     * RxPermissions emits a single boolean that is true only when both phone-state and
     * fine-location permissions are granted.
     */
    private void checkAndRequestPermission() {
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        showJumpBtn(true);
                        fetchSplashAD();
                    } else {
                        permissionDialog = new CommonDialog(context, R.style.CommonDialog,
                                context.getResources().getString(R.string.splash_permission_request_tips),
                                (dialog, confirm) -> {
                                    // Confirm sends the user to this app's system settings page
                                    // and leaves the splash waiting; declining shows a tip and
                                    // continues to the ad path anyway.
                                    if (confirm) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } else {
                                        CustomToast.longToast(this, R.string.splash_permission_tips);
                                        showJumpBtn(true);
                                        fetchSplashAD();
                                    }
                                    // Runs on both branches, so the dialog closes whichever button
                                    // is chosen.
                                    Utils.dismissDialog(permissionDialog);
                                });
                        permissionDialog.show();
                    }
                });
    }


    /**
     * Only records the time at which the ad fetch path was entered.
     */
    private void fetchSplashAD() {
        fetchSplashADTime = System.currentTimeMillis();
    }

    /**
     * Sizes the splash container to the activity height reported by ScreenUtils, using 450 pixels
     * when that height is zero or negative. Any exception leaves the layout's own params in place.
     */
    private void setContainerHeight() {
        try {
            int height = ScreenUtils.getFullActivityHeight(this);
            if (height <= 0) {
                height = 450;
            }
            L.e("screen height -> " + height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            container.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every route to the next screen passes through the logout verification request.
     */
    private void goToActivity() {
        logoutVerifiction();
    }

    /**
     * A successful server reply opens ApplicationResultActivity. A server-reported error instead
     * continues to the screen chosen from goToFlag. A network error only logs, so the splash stays
     * open.
     */
    private void logoutVerifiction() {
        String params = Misc.printf2Str("&action=logoutVerifiction");
        String url = Utils.ownerVenderFormatUrl(context, params);
        OkHttpUtils.get().url(url).tag(this).build().execute(
                new ServerJsonGenericsCallback<String>() {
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
                    public void onServerRspSuccess(String rsp) {
                        Utils.startActivity(context, ApplicationResultActivity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        List<SavedAccountBean> accountList = SharedPreferencesUtils.getListData(context, "EbSaveAccountList", SavedAccountBean.class);
                        // Example: with a remembered, non-demo login, a saved account list and
                        // goToFlag 2, the result is VendermainAct; with goToFlag -1 after a failed
                        // login, it is LogoMainActivity.
                        if (isLoginAuto && !isDemoPlant && accountList != null) {

                            if (goToFlag == 0 || goToFlag == 5) {
                                nextActivityClass = HomeMainActivity.class;
                            } else if (goToFlag == 1 || goToFlag == 2) {
                                nextActivityClass = VendermainAct.class;
                            } else if (goToFlag == 8) {
                                nextActivityClass = AlarmDetailActivity.class;
                            } else {
                                nextActivityClass = LogoMainActivity.class;
                            }
                        }
                        // startADService
                        Intent adService = new Intent(WelcomeActivity.this, ADService.class);
                        // Android 8.0 and later limit plain background service starts, so the
                        // foreground variant is used there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(adService);
                        } else {
                            startService(adService);
                        }
                        // finish removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        Intent intent = new Intent(WelcomeActivity.this, nextActivityClass);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }

    /**
     * Builds a signed auth URL from the stored credentials. On success it stores the token and
     * secret and sets goToFlag from the role. username is replaced with its URL-encoded form and
     * password with its lowercase SHA-1 hex, so a second call would encode and hash them again.
     */
    private void loginIn(boolean isShowLoading) {
        LifeCycleUtils.abnormalExitDeal(this);
        try {
            String timestamp = System.currentTimeMillis() + "";
            String originParameters = Misc.printf2Str("&action=auth&usr=%s&company-key=%s",
                    username = Utils.getValueUrlEncode(username), "COMPANY_KEY_PLACEHOLDER");
            password = Misc.sha1StrLowerCase(password.getBytes());
            // The signature is SHA-1 over the timestamp, the hashed password and the parameter
            // string, concatenated in that order. The same timestamp is sent as salt so the server
            // can rebuild the signature.
            String keyStr = Misc.sha1StrLowerCase((timestamp + password + originParameters).getBytes());
            String params = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", keyStr, timestamp, originParameters);
            L.e("welcome", originParameters);
            OkHttpUtils.get().url(params).build().execute(new ServerJsonGenericsCallback<LoginBean>() {
                @Override
                public void onServerRspSuccess(LoginBean rsp) {
                    // A null body leaves goToFlag and isRequestLogin unchanged.
                    if (null == rsp) {
                        return;
                    }
                    isRequestLogin = true;
                    LoginBean.LoginDataBean datas = rsp.dat;
                    if (datas != null) {
                        int role = datas.role;
                        // Roles 1 and 2 are saved as type 1 under the vendor keys; every other
                        // role is saved as type 0 under the owner keys.
                        if (role == 1 || role == 2) {
                            saveAccountMsg(1, datas);
                        } else {
                            saveAccountMsg(0, datas);
                        }
                        goToFlag = role;
                    }
                    // A push launch overrides the role, so the alarm detail screen is chosen.
                    if (isPush) {
                        goToFlag = 8;
                    }
                }

                @Override
                public void onServerRspException(Rsp rsp) {
                    L.e(Utils.getErrMsg(context, rsp));
                    // Resetting to -1 makes the logout check fall back to LogoMainActivity.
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
                    // Notifications are kept when the screen was opened from a push.
                    if (!isPush) {
                        DeviceUtils.clearNotification(context);
                    }
                    // Only the loading variant moves on; the one caller in this class passes true.
                    if (isShowLoading) {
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
     * Starts the countdown unless showTime equals the timeControl sentinel; in that case the time
     * label and separator are hidden and the screen waits for a tap. It also registers the skip
     * row's click listener, which nothing else registers.
     */
    private void setController() {
        btnLayout.setOnClickListener(this);
        showJumpBtn(true);
        if (showTime != timeControl) {
            countDown.setText(showTime + " s ");
            timer.start();
        } else {
            countDown.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (isShowJumpBtn) {
            btnEnter.setVisibility(View.VISIBLE);
            layout_2.setClickable(true);
        }
        L.e("welcome >> is response picture click listener" + isShowJumpBtn);
    }

    /**
     * Created with the activity instance, so its length is fixed at 4 × 1000 = 4000 ms, with 1000
     * ms ticks.
     */
    private CountDownTimer timer = new CountDownTimer(showTime * 1000, 1000) {
        @Override
        public void onTick(long ms) {
            // The isRequest guard limits the push-status request to the first tick.
            if (!isRequest) {
                queryPushStatus();
            }

            // Integer division truncates, so a tick at 3998 ms remaining shows 3 s.
            showTime = ms / 1000;
            L.d("CountDownTimer -->  " + showTime + "s");
            countDown.setText((ms / 1000) + " s ");
        }

        @Override
        public void onFinish() {
            // Stores whatever pushStatus holds at this point, null included, before reporting the
            // device token and moving on.
            SharedPreferencesUtils.setData(context, "isPushOpen", pushStatus);
            sendDeviceToken2Server(PushAgent.getInstance(MyApplication.getAppContext()));
            goToActivity();
        }
    };


    /**
     * Owners (goToFlag 0) use the owner URL format; every other flag, including -1 before login
     * finishes, uses the vendor format.
     */
    private void queryPushStatus() {
        isRequest = true;
        String function = Misc.printf2Str("&action=webQueryUsrMessageOpenStatus");

        String vendorformaturl;
        if (goToFlag == 0) {
            vendorformaturl = Utils.ownerVenderFormatUrl(context, function);
        } else {
            vendorformaturl = Utils.venderFormatUrl(context, function);
        }
        L.e(vendorformaturl);
        OkHttpUtils
                .get()
                .url(vendorformaturl)
                .build()
                .execute(new ServerJsonGenericsCallback<AccountPushStatusBeanRsp>() {
                    @Override
                    public void onServerRspSuccess(AccountPushStatusBeanRsp response) {
                        if (response != null) {
                            boolean open = response.dat.open;
                            pushStatus = open + "";
                            // A closed status stops push delivery at once; an open status leaves
                            // it running.
                            if (!open) {
                                PushManage.stopPush();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {

                    }
                });
    }

    /**
     * Kept in a field because Picasso holds Target references weakly, so a local instance could be
     * collected before the image arrives. Either outcome sets a background and then starts the
     * countdown through setController.
     */
    private Target target = new Target() {
        @SuppressWarnings("deprecation")
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            layout_2.setBackground(drawable);
            setController();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            layout_2.setBackgroundResource(R.drawable.guide);
            setController();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * An empty imgUrl only sets the guide image. Otherwise the countdown starts from the Target
     * callbacks, or directly here if Picasso throws.
     */
    private void getPic() {
        if (TextUtils.isEmpty(imgUrl)) {
            layout_2.setBackgroundResource(R.drawable.guide);
        } else {
            try {
                Picasso.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.guide)
                        .error(R.drawable.guide)
                        .into(target);
            } catch (Exception e) {
                timer.start();
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the token, secret and role under either the vendor keys or the owner keys. It also
     * removes the other side's role key, so only one role key stays stored.
     */
    private void saveAccountMsg(int type, LoginBean.LoginDataBean datas) {
        if (datas == null) {
            return;
        }
        int role = datas.role;
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("type", type);
        if (role == 1 || role == 2) {
            saveMap.put("venderrol", role);
            saveMap.put("venderToken", datas.token);
            saveMap.put("vensecret", datas.secret);
            SharedPreferencesUtils.removeData(context, "role");
        } else {
            saveMap.put("role", role);
            saveMap.put("token", datas.token);
            saveMap.put("secret", datas.secret);
            SharedPreferencesUtils.removeData(context, "venderrol");
        }
        SharedPreferencesUtils.setData(context, saveMap);
    }

    /**
     * The skip row leaves early; a tap on the background calls startWxProgram and then cancels the
     * countdown; the enter button only acts when isShowJumpBtn is true.
     */
    @Override
    public void onClick(View v) {
        if (v == btnLayout) {
            next();
        } else if (v == layout_2) {
            startWxProgram();
            if (timer != null)
                timer.cancel();
        } else if (v == btnEnter) {
            if (isShowJumpBtn)
                NetUtils.openBrowser(context, "");
        }
    }

    /**
     * Cancels the countdown first so onFinish cannot navigate a second time. Without a successful
     * login there is no session to check, so the login screen opens directly.
     */
    private void next() {
        if (timer != null)
            timer.cancel();
        if (isRequestLogin) {
            goToActivity();
        } else {
            startActivity(new Intent(this, LogoMainActivity.class));
            finish();
        }
    }

    /**
     * Plays the bundled raw clip and restarts it from its completion listener, so it loops until
     * the activity ends.
     */
    private void setVideo() {
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.beep;//Address of video in raw
        video.setVideoURI(Uri.parse(uriPath));
        video.setMediaController(new MediaController(context));
        video.start();
        video.setOnCompletionListener(mp -> {
            video.start();
        });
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
        // Stops the countdown so onFinish cannot open the next screen after this activity is gone.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected void initImmersionBar() {// 设置沉浸式状态栏
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
    }

    /**
     * Back and Home are consumed by returning true, so the splash cannot be left with Back while
     * it waits; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
