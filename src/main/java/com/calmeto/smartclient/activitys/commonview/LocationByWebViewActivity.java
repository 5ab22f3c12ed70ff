/*
 * Lets the user pick a location on a map page shown in a WebView and hands it back to the calling
 * screen. The page reports longitude, latitude and address through a JavaScript bridge named
 * fragmentMap into onLocationChange, which fills addressBean and the two labels. Confirm returns
 * that bean with the caller's class name as the result. The location icon asks for both location
 * permissions, checks that GPS is on, then registers a LocationManager listener whose first fix
 * stores lat/lng and reloads the page with them. onResume colours the status bar according to the
 * current skin and the Android version.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calmeto.commonlib.utils.AppUtils;
import com.calmeto.offline.webview.testlog.XLog;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.GpsUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.changeskin.SkinManager;

public class LocationByWebViewActivity extends AppCompatActivity {

    private static final String TAG = "AMapActivity";

    ImageView leftIv, locationIv;
    TextView titleTv, sureTv, cancelTv, locationTv;
    EditText addressTv;
    WebView webview;
    private Context mContext;

    /**
     * Written only in onActivityResult for EXCHANGE_ADDRESS_REQUEST_CODE and read only by
     * setLocation; it stays empty otherwise.
     */
    private String address = "";
    /**
     * Starting coordinates sent as the lat/lng query parameters until a device fix in getLocation
     * or getLocation_yuanshi overwrites them.
     */
    private double lng = 116.3;// 经度
    private double lat = 40;// 纬度

    private WebSettings webSettings;
    /**
     * Extra key under which a returning activity puts the looked-up address string, read in
     * onActivityResult.
     */
    public static final String LATLNG_EXCHANGE_PARAM = "mapExchangeParam";
    private static final int EXCHANGE_ADDRESS_REQUEST_CODE = 1231;
    /**
     * Request code for the system location-settings screen opened from the GPS dialog, so
     * onActivityResult knows to re-check GPS.
     */
    private static final int REQUEST_GPS_CODE = 1210;
    private EAlertDialog gpsDialog;
    private CustomProgressDialog loadingDialog;

    private RxPermissions rxPermissions;
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Stays null until the page first reports a location, so confirming before any report returns
     * a null extra.
     */
    private AddressBean addressBean = null;

    /**
     * Created with the activity on the main thread and used to delay the page query after each
     * load.
     */
    private Handler handler = new Handler();

    /**
     * Remembers the listener from the latest getLocation call, so a repeat request or onDestroy
     * can unregister it.
     */
    private LocationListener locationListener;

    private String className = "";

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Guards channel creation in buildNotification so the channel is created at most once per
     * activity instance.
     */
    boolean isCreateChannel = false;

    /**
     * Shared click handler for the four views wired in findViewId. The back arrow and cancel fall
     * through to finish() without setResult, so the caller receives RESULT_CANCELED.
     */
    public void onClickListener(View view) {
        if (view.getId() == R.id.map_sure_tv) {
            Intent intent = new Intent();
            intent.putExtra("SMARTCLIENT_MAP_ADDRESS", addressBean);
            // Echoes back the class name the caller passed in, so the receiver can tell which
            // screen asked for the location.
            intent.putExtra("RESULT_CLASS_NAME", className);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.location_iv){
            requestPermission(true);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_amap);
        findViewId();
        SkinManager.getInstance().register(this);
        // mContext must be set before initData, because initWebSetting reads the token and secret
        // from preferences through it.
        mContext = this;
        loadingDialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        initData(savedInstanceState);
    }

    private void findViewId() {
        leftIv = (ImageView) findViewById(R.id.title_left_iv);
        locationIv = (ImageView) findViewById(R.id.location_iv);
        titleTv = (TextView) findViewById(R.id.title_center_title_tv);
        addressTv = (EditText) findViewById(R.id.map_address_tv);
        sureTv = (TextView) findViewById(R.id.map_sure_tv);
        cancelTv = (TextView) findViewById(R.id.map_cancel_tv);
        webview = (WebView) findViewById(R.id.deviceswebview);
        locationTv = (TextView) findViewById(R.id.map_collector_title_tv);
        leftIv.setOnClickListener(this::onClickListener);
        sureTv.setOnClickListener(this::onClickListener);
        locationIv.setOnClickListener(this::onClickListener);
        cancelTv.setOnClickListener(this::onClickListener);
    }

    private void initData(Bundle savedInstanceState) {
        titleTv.setText(R.string.select_location_text);
        rxPermissions = new RxPermissions(this);
        leftIv.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            // Becomes null when the extra is absent, and that null is what confirm returns.
            className = intent.getStringExtra("RESULT_CLASS_NAME");
        }
        initMapSetting();
        // Together with onTouchEvent, this closes the soft keyboard once the user leaves the
        // address field.
        addressTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideSoftKeyboard(v);
                }
            }
        });
        initWebSetting();
    }

    private void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent only sees touches that no child view consumed, so this fires
        // on taps on empty areas.
        if (getCurrentFocus() != null) {
            hideSoftKeyboard(getCurrentFocus());
        }
        return super.onTouchEvent(event);
    }

    private void initMapSetting() {
    }

    private void initWebSetting() {
        // A background colour of 0 is fully transparent.
        webview.setBackgroundColor(0); // 设置背景色
        // JavaScript must be on for the map page and for the fragmentMap bridge to work.
        webview.getSettings().setJavaScriptEnabled(true);
        webSettings=webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // The query carries the saved session values, the language under i18n twice, the current
        // coordinates and the API host. With the defaults, the lat/lng part reads
        // lat=40.0&lng=116.3, because a double concatenates with a trailing .0.
        String url = "https://www.monitor.example/plant" + "/SmartClientAddEditPlantMap.html?"
                + "token=" + SharedPreferencesUtils.get(mContext, "token")
                + "&secret=" + SharedPreferencesUtils.get(mContext, "secret")
                + "&i18n=" + Utils.getLanguage(mContext)
                + "&i18n=" + LanguageUtils.getCurLocale()
                + "&lat=" + lat + "&lng=" + lng
                + "&node=" + WapConstant.API_SHINEMONITOR_BASE_HOST;
        // 只记录不含参数的地址，避免 token 和 secret 出现在日志中
        XLog.d("LocationByWebViewActivity==url==" + url.substring(0, url.indexOf('?')));
        webview.loadUrl(url);
        // Exposes this activity's @JavascriptInterface methods, here only onLocationChange, to
        // page scripts under the name fragmentMap.
        webview.addJavascriptInterface(this, "fragmentMap");
        // 设置此方法可在 WebView 调试；Chrome 在地址栏输入：chrome://inspect/#devices 进行调试页面
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Each call to initWebSetting, including the one after a permission denial, reloads the
        // page and installs a fresh client.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each in-page navigation checks coarse location permission; if it is missing, two
                // separate requests are fired for coarse and fine, both with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(LocationByWebViewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LocationByWebViewActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(LocationByWebViewActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
                return false; //返回false意味着页面加载由WebView控制,
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, waits 500 ms and then reads the page globals plantLng,
                // plantLat and plantAddress, passing '' for any that are null. The page's answer
                // arrives back through fragmentMap.onLocationChange.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.evaluateJavascript("fragmentMap.onLocationChange(plantLng == null ? '' : plantLng,plantLat == null ? '' : plantLat,plantAddress == null ? '' : plantAddress);", null);
                    }
                }, 500);
            }
        });
    }

    /**
     * Rebuilds the same URL as initWebSetting with the current lat/lng, but only reloads; it
     * leaves settings, the bridge and the client as they are. getLocation calls it after a fix.
     */
    public void resetWebViewUrl() {
        if (webview != null) {
            String url = "https://www.monitor.example/plant" + "/SmartClientAddEditPlantMap.html?"
                    + "token=" + SharedPreferencesUtils.get(mContext, "token")
                    + "&secret=" + SharedPreferencesUtils.get(mContext, "secret")
                    + "&i18n=" + Utils.getLanguage(mContext)
                    + "&i18n=" + LanguageUtils.getCurLocale()
                    + "&lat=" + lat + "&lng=" + lng
                    + "&node=" + WapConstant.API_SHINEMONITOR_BASE_HOST;
            XLog.d("LocationByWebViewActivity==url==" + url.substring(0, url.indexOf('?')));
            webview.loadUrl(url);
        }
    }

    /**
     * Called from page script on a WebView background thread, so all view and field updates are
     * posted to the UI thread.
     */
    @JavascriptInterface
    public void onLocationChange(double longitude, double latitude, String address) {
        runOnUiThread(() -> {
            // Produces for example "<longitude label>:116.3  <latitude label>:40.0", using the two
            // localized label strings.
            String collector = String.format("%s:%s  %s:%s", getResources().getString(R.string.address_longitude), longitude, getResources().getString(R.string.address_latitude), latitude);
            if (addressBean == null) {
                addressBean = new AddressBean();
            }
            addressBean.setAddress(address);
            addressBean.setLongitude(longitude);
            addressBean.setLatitude(latitude);
            locationTv.setText(collector);
            addressTv.setText(address);
        });
    }


    /**
     * Registers two listeners, one on the passive provider and one on gps, both at a 1 s interval
     * and 0 m distance. Each stores the fix, rebuilds the whole WebView setup and removes itself
     * after its own first update, so two fixes can cause two reloads.
     */
    private void getLocation_yuanshi() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE); // 通过LocationManager获取系统定位服务
        //请求位置数据的监听器
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lat = location.getLatitude(); // 获取当前位置纬度
                lng = location.getLongitude(); // 获取当前位置经度
                initWebSetting();
                //移除监听
                locationManager.removeUpdates(this);
            }
        };
        locationManager.requestLocationUpdates("passive", 1000, 0, listener);
        //与LocationManager绑定
        locationManager.requestLocationUpdates("gps", 1000, 0, new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                lat = location.getLatitude(); // 获取当前位置纬度
                lng = location.getLongitude(); // 获取当前位置经度
                initWebSetting();
                //移除监听
                locationManager.removeUpdates(this);
            }
        });
    }

    /**
     * 定位功能
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // The listener takes the first fix, stores lat/lng, reloads the page with them and
        // unregisters itself.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE); // 通过LocationManager获取系统定位服务
        //请求位置数据的监听器
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lat = location.getLatitude(); // 获取当前位置纬度
                lng = location.getLongitude(); // 获取当前位置经度
                com.calmeto.smartclient.testlog.XLog.d("onLocationChanged===" + lat + lng);
                resetWebViewUrl();
                //移除监听
                locationManager.removeUpdates(this);
            }
        };
        // Drops the listener from an earlier request, so repeated taps on the location icon never
        // leave several listeners active.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = listener;
        // The same listener is registered on GPS (1 s, 10 m) and network (1 s, 50 m), each only if
        // enabled. Whichever provider reports first wins, and removeUpdates(this) detaches it from
        // both. If neither provider is enabled, nothing is registered and the user gets no
        // feedback.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, listener);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 50, listener);
        }
    }

    private void setLocation() {
        // Fills the bean and labels from the fields rather than from page data, using the address
        // stored by onActivityResult.
        String collector = String.format("%s:%s  %s:%s", getResources().getString(R.string.address_longitude), lng, getResources().getString(R.string.address_latitude), lat);
        if (addressBean == null) {
            addressBean = new AddressBean();
        }
        addressBean.setAddress(address);
        addressBean.setLongitude(lng);
        addressBean.setLatitude(lat);
        locationTv.setText(collector);
        addressTv.setText(address);
    }

    private void initLocation() {
        // Shows the loading dialog, which onActivityResult dismisses when an address comes back
        // with EXCHANGE_ADDRESS_REQUEST_CODE.
        Utils.showDialog(loadingDialog);
        Log.e(TAG,"map 开始定位了");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
        // Unregisters a listener whose fix never arrived, so the location service stops calling
        // into a destroyed activity.
        if (locationListener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
    }

    private void requestPermission(boolean showDialog) {
        // Android 6.0以上动态申请权限
        boolean isNeedRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
        // Below API 23, or with a target below 23, permissions were granted at install, so it goes
        // straight to getLocation.
        if (isNeedRequestPermission) {
            // RxPermissions emits true only when both location permissions are granted.
            rxPermissions.request(needPermissions[0], needPermissions[1]).subscribe(aBoolean -> {
                if (aBoolean) {
                    // 定位权限已被开启
                    boolean gpsOpen = GpsUtils.isGpsOpen(this);
                    if (!gpsOpen) {
                        // gps未打开
                        showGpsDialog();
                    } else {
                        // gps已开启
                        getLocation();
                    }
                } else {
                    // 定位权限被禁止
                    CustomToast.longToast(this, R.string.permission_location_no_open);
                    // On denial the page is reloaded with whatever lat/lng currently hold, either
                    // the defaults or the last fix.
                    initWebSetting();
                }
            });
        } else {
            getLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 35 the status bar is coloured through SkinResUtils; older versions use
        // ImmersionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (mContext == null) {
                mContext = getApplicationContext();
            }
            SkinResUtils.setColor(this, ContextCompat.getColor(this, SkinResUtils.getSkinColor(mContext)), true);
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        if (mContext == null) {
            mContext = getApplicationContext();
        }
        int colorId = SkinResUtils.getSkinColor(mContext);//改换皮肤
        L.e(String.format("color id:%s", colorId));
        // A skin colour of -1 leaves the status bar unchanged.
        if (colorId == -1) {
            return;
        }
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorId).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 构建通知栏
     */
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From Android O a channel is required; its id is the package name, so the notification is
        // tied to one per-app channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE); //设置通知灯光颜色
                notificationChannel.setShowBadge(true); //设置是否显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.app_logo)
                .setContentTitle(AppUtils.getAppName(this))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());

        notification = builder.build();
        return notification;
    }

    private void showGpsDialog() {
        String message = getResources().getString(R.string.permission_gps_not_open);
        String tips = getResources().getString(R.string.tips);
        // The positive button opens the location settings for a result handled in
        // onActivityResult; the negative button only shows a toast and requests no location.
        gpsDialog = new EAlertDialog.Builder(this).setTitle(tips).setMessage(message).setPositiveButton(view -> {
            // gps设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_GPS_CODE);
            gpsDialog.dismiss();
        }).setNegativeButton(view -> {
            CustomToast.longToast(this, R.string.permission_map_gps_open_tips);
            gpsDialog.dismiss();
        }).create();
        gpsDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen is judged by checking the GPS state again rather than by resultCode.
        if (REQUEST_GPS_CODE == requestCode) {
            // gps界面返回，再次检测位置
            if (GpsUtils.isGpsOpen(this)) {
                // gps已开启
                getLocation();
            } else {
                // gps关闭
                CustomToast.longToast(this, R.string.permission_map_gps_open_tips);
            }
        } else {
            if (resultCode == Activity.RESULT_OK && requestCode == EXCHANGE_ADDRESS_REQUEST_CODE) {
                Utils.dismissDialog(loadingDialog);
                // 返回搜索到的地址
                address = data.getStringExtra(LATLNG_EXCHANGE_PARAM);
                if (address == null) {
                    CustomToast.longToast(this, R.string.amap_get_address_failed);
                }
            }
        }
    }
}
