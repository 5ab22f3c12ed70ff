/*
 * Shows a live H.264 stream from one camera and sends pan, tilt, mirror, flip and move-distance
 * commands to it through a native M51BaseJni device handle. onCreate takes the host from the
 * CameraTemp extra, starts the SDK, opens the handle, registers the videostream object (whose
 * listener is this activity) and requests video. Stream data then arrives in OnDataStream, is
 * decoded into the shared VideoPicOut buffer and drawn on the M51cVideoSurface. Clarity is queried
 * and set over HTTP, and a successful reply is applied to the device's video quality on the same
 * handle. onStop frees the handle and onRestart opens a new one.
 */
package com.calmeto.smartclient.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.m51c.base.M51BaseJni;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CameraTemp;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.queryClarityRsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.my51c.see51.media.VideoDecoder;
import com.my51c.see51.media.VideoDecoderFactory;
import com.my51c.see51.video.M51cVideoSurface;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoBMActivity extends BaseActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener, View.OnClickListener, IStreamListener {

    /**
     * Action codes passed to v2_M51C_SetDevAction; onClick sends the four direction codes, the two
     * distance codes, CONTROL_CODE_MIRROR and CONTROL_CODE_FLIP.
     */
    private final static int CONTROL_CODE_LEFT = 1;// 左转
    private final static int CONTROL_CODE_RIGHT = 2;// 右转
    private final static int CONTROL_CODE_UP = 3;// 上仰
    private final static int CONTROL_CODE_DOWN = 4;// 下垂
    private final static int CONTROL_CODE_ZOOM = 5;// 变倍
    private final static int CONTROL_CODE_SCALE = 6;// 变焦
    private final static int CONTROL_CODE_SCAN_HORIZONTAL = 7;// 水平扫描
    private final static int CONTROL_CODE_SCAN_VERTICAL = 8;// 垂直扫描
    private final static int CONTROL_CODE_SCAN_AUTO = 9;// 启动自动扫描
    private final static int CONTROL_CODE_SCAN_STOP = 10;// 停止自动扫描
    private final static int CONTROL_CODE_MIRROR = 15;//镜像
    private final static int CONTROL_CODE_FLIP = 16;//翻转
    private final static int CONTROL_CODE_DISTANCE_ADD = 17; //云台移动距离+
    private final static int CONTROL_CODE_DISTANCE_REDUCE = 18; //云台移动距离-

    private final String TAG = "VideoBMActivity";

    private ImageButton btnScaleFull, btnImage, btnFlip, btnFile, btnRecode, btnTakePhoto, btnScale, btnUp, btnDown, btnAdd,
            btnReduce, btnLeft, btnRight, backBtn;
    private TextView btnAuto;

    private RelativeLayout videoLayout;
    private RelativeLayout videoLayoutTitle;
    private LinearLayout mainLayout;
    private ImageButton imageButtonM;
    private ImageButton imageButtonH;
    Button buttonM;
    private Button buttonM1;
    private Button buttonH1;
    Button buttonH;
    private TextView deviceName;
    private TextView loading;

    /**
     * Static, so shared by every instance; switchScreen writes the display size in pixels here
     * each time the screen mode is switched.
     */
    public static int h;
    public static int w;
    private CameraTemp cameraTemp;
    private String devicePn;
    private String deviceSn;
    /**
     * 1 means medium and 2 means high quality; a button sets it before ctrlCameraClarity, and the
     * query reply overwrites it with the server's value.
     */
    private int clarity;
    private Context context;

    /**
     * Native device handle from v2_NewHandleDev; every action and quality call uses it, and
     * onRestart replaces it after onStop has freed the previous one.
     */
    int handle;
    String deviceSerial;
    String ip;

    private String finalIP = "";
    private VideoDecoder videoDecoder;
    private boolean isRunnable = false;
    private int streamid = 0;
    private String userName = "";
    private String password = null;
    private String accessToken = null;
    private String deviceid = null;
    M51cVideoSurface m51cVideoSurface;
    private String PATH_URL1 = "http://clips.vorwaertsgmbh.de/big_buck_bunny.mp4";


    private String livePath = "";

    private int pushTime = 900;
    private int requestTime = 880000;
    /**
     * Created with the activity so it already exists when initPlayer attaches the listener and
     * initIdIpHandle registers it with the native layer.
     */
    videostream videostream = new videostream();

    M51BaseJni baseJni;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_bmactivity2_830);
        m51cVideoSurface = (M51cVideoSurface) findViewById(R.id.VideoSurface);
        buttonM1=(Button)findViewById(R.id.btn_M1);
        buttonH1 = (Button)findViewById(R.id.btn_H1);
        context = this;
        // devicePn and deviceSn are copied here because both clarity requests build their URLs
        // from them.
        cameraTemp = getIntent().getParcelableExtra("camera");
        devicePn = cameraTemp.getPn();
        deviceSn = cameraTemp.getSn();
        initView();
        initPlayer();

        if(cameraTemp!=null){
            deviceName.setText(cameraTemp.getName() != null ? cameraTemp.getName() : cameraTemp.getSn());
            deviceSerial = cameraTemp.getSn();
            String domainAddr = cameraTemp.getDomainAddr();
            int slashIndex = domainAddr.indexOf("//");
            int semicolonIndex = domainAddr.indexOf(";");
            String hostAndPort = domainAddr.substring(slashIndex + 2, semicolonIndex);
            int colonIndex = hostAndPort.indexOf(":");
            ip = hostAndPort.substring(0,colonIndex);
        }
        //初始化
        initSDKData();
        // Order matters: initSDKData creates baseJni, which initIdIpHandle needs, and initPlayer
        // has already set the listener on videostream before it is registered.
        initIdIpHandle(deviceSerial,ip);
        // The query runs asynchronously; its callback applies quality through handle, which is why
        // the handle is opened first.
        queryqueryCameraClarity();
        AVOptions options = new AVOptions();
        options.setInteger("log-level", 4);

        initListener();
    }

    /**
     * Creates the JNI wrapper and initialises the SDK; this must run before any v2_ call.
     */
    private void initSDKData(){
        baseJni = new M51BaseJni();
        baseJni.Ini51SeeSdk();
    }

    private void initPlayer(){

        // Routes the data that videostream receives to this activity's OnDataStream.
        videostream.SetIStreamListener(this);

    }

    /**
     * Opens a handle for the serial and host, registers videostream with the native layer and
     * requests video; onRestart calls this again to begin a new session.
     */
    private void initIdIpHandle(String deviceSerial,String ip) {
        handle = baseJni.v2_NewHandleDev(deviceSerial,ip);
        Log.e("v2", "handle:" + handle);
        baseJni.v2_M51C_AddListener(handle, videostream, 8);
        baseJni.v2_M51C_RequestDevVideo(handle, 0);
        // The loading label is hidden as soon as video is requested, without waiting for the first
        // frame.
        loading.setVisibility(View.INVISIBLE);
    }


    private void initView() {
        btnUp = (ImageButton) findViewById(R.id.btn_up);

        btnAdd = (ImageButton) findViewById(R.id.btn_add);

        btnLeft = (ImageButton) findViewById(R.id.btn_left);

        btnAuto = (TextView) findViewById(R.id.btn_auto);

        btnRight = (ImageButton) findViewById(R.id.btn_right);

        btnReduce = (ImageButton) findViewById(R.id.btn_reduce);

        btnDown = (ImageButton) findViewById(R.id.btn_down);

        btnFile = (ImageButton) findViewById(R.id.btn_file);

        btnRecode = (ImageButton) findViewById(R.id.btn_recoding);

        videoLayoutTitle = (RelativeLayout) findViewById(R.id.video_layout_title);

        btnImage = (ImageButton) findViewById(R.id.btn_image);

        btnFlip = (ImageButton) findViewById(R.id.btn_flip);

        btnTakePhoto = (ImageButton) findViewById(R.id.btn_take_photo);

        btnScale = (ImageButton) findViewById(R.id.btn_scale);

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        deviceName = (TextView) findViewById(R.id.device_name);

        backBtn = (ImageButton) findViewById(R.id.ib_back);

        loading = (TextView) findViewById(R.id.tv_loading);

        btnScaleFull = (ImageButton) findViewById(R.id.btn_scale_full);

        videoLayout = (RelativeLayout) findViewById(R.id.rl_layout);

        imageButtonM = (ImageButton) findViewById(R.id.btn_M);

        imageButtonH = (ImageButton) findViewById(R.id.btn_H);

        // A 15,600,000-byte output buffer reused by every decoded frame. If allocation fails the
        // method returns early, so VideoPicOut and videoDecoder both stay null.
        try{
            VideoPicOut = new byte[15600000];
        }catch(OutOfMemoryError err){
            return;
        }
        // The decoder needs global initialisation before a codec is chosen, and it is set up for
        // H264 only.
        videoDecoder = VideoDecoderFactory.createDecoder();
        videoDecoder.initGlobal();
        videoDecoder.initDecoder("H264");

    }

    @Override
    public void onClick(View v) {
        // All buttons share this handler. btn_image sends CONTROL_CODE_FLIP and btn_flip sends
        // CONTROL_CODE_MIRROR. Recording, photo and auto have no action, and btn_M/btn_M1 and
        // btn_H/btn_H1 act the same way.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_file:
                Intent intent = new Intent(this, FileActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_recoding://录屏
                break;
            case R.id.btn_take_photo://拍照
                break;
            case R.id.btn_scale_full://退出全屏
            {
                // Mode 1 leaves fullscreen and goes back to portrait with the controls shown; mode
                // 2 below goes to landscape fullscreen.
                switchScreen(1);
            }

            break;
            case R.id.btn_scale://全屏
            {
                switchScreen(2);
            }
            break;
            case R.id.btn_add://距离+
            {
                 baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_DISTANCE_ADD);
            }

            break;
            case R.id.btn_reduce://距离-
            {
                baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_DISTANCE_REDUCE);
            }
            break;
            case R.id.btn_left://向左
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_LEFT);
            }
            break;
            case R.id.btn_right://向右
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_RIGHT);
            }
            break;
            case R.id.btn_up://向上
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_UP);
            }
            break;
            case R.id.btn_down://向下
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_DOWN);
            }
            break;
            case R.id.btn_auto://自动
            {

            }
            break;
            case R.id.btn_image://镜像
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_FLIP);
            }
            break;
            case R.id.btn_flip://翻转
            { baseJni.v2_M51C_SetDevAction(handle, CONTROL_CODE_MIRROR);
            }
            break;
            case R.id.btn_M:
                // The field is set before the request because the URL is built from it and the
                // reply callback reads it again when it arrives.
                clarity = 1;
                ctrlCameraClarity();
                break;
            case R.id.btn_H:
                clarity = 2;
                ctrlCameraClarity();
                break;
            case R.id.btn_M1:
                clarity = 1;
                ctrlCameraClarity();
                break;
            case R.id.btn_H1:
                clarity = 2;
                ctrlCameraClarity();
                break;
        }

    }

    /**
     * The display size is read before the orientation request, so w and h hold the size from
     * before any rotation. Mode 1 restores portrait, the title bar, the control panel and the
     * system bars; mode 2 does the reverse. Any other value only updates w and h.
     */
    private void switchScreen(int mode) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;

        if (mode == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            btnScaleFull.setVisibility(View.GONE);
            videoLayoutTitle.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSystemUI();
        } else if (mode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            btnScaleFull.setVisibility(View.VISIBLE);
            videoLayoutTitle.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // From API 30 the WindowInsetsController hides the bars and a swipe brings them back for a
        // while; older versions use the deprecated decor-view flags with immersive sticky mode.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            //noinspection deprecation
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    // Set the content to appear under the system bars so that the
                                    // content doesn't resize when the system bars hide and show.
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    // Hide the nav bar and status bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    // Shows the system bars by removing all the flags.
    private void showSystemUI() {
        // Mirrors hideSystemUI; on API 30 and above the same status and navigation bar types are
        // shown again.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            //noinspection deprecation
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(0);
        }
    }


    /**
     * One listener serves every button, so onClick must have a case for each view ID registered
     * here. The soft keyboard is closed once setup ends.
     */
    private void initListener() {
        btnUp.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnAuto.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        btnImage.setOnClickListener(this);
        btnFlip.setOnClickListener(this);
        btnFile.setOnClickListener(this);
        btnRecode.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        btnScale.setOnClickListener(this);
        btnScaleFull.setOnClickListener(this);
        imageButtonH.setOnClickListener(this);
        imageButtonM.setOnClickListener(this);
        buttonM1.setOnClickListener(this);
        buttonH1.setOnClickListener(this);
        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop freed the previous handle, so a new one is opened and video is requested again.
        // The clarity query is not repeated, so the quality is not set again here.
        initIdIpHandle(deviceSerial,ip);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        // Release order matters: the listener is removed first so no frames arrive during
        // teardown. Then video is stopped, and only then is the handle freed. onRestart opens a
        // new handle and starts video again before controls are used.
        baseJni.v2_M51C_ReleaseListener(handle, videostream);
        baseJni.v2_M51C_StopDevVideo(handle);
        baseJni.v2_ReleaseHandleDev(handle);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of using the default back handling.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns false; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counter and time from the previous sample; getNetWorkSpeed computes a rate from the
     * difference between these and the current values.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * Rate is the KB received since the last sample times 1000, divided by the elapsed
     * milliseconds. For example, 512 KB over 2000 ms gives 256 KB/s, so the label is hidden. Below
     * 20 the label shows, for example, "12kb/s". On the first call both previous values are 0, so
     * the divisor is the whole clock value and the result is usually below 20.
     */
    private void getNetWorkSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        //毫秒转换
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp == lastTimeStamp ? nowTimeStamp : (nowTimeStamp - lastTimeStamp)));

        if (speed < 20) {
            loading.setVisibility(View.VISIBLE);
            L.e("liu--speed", speed + "");
            loading.setText(String.format("%s%s", speed, "kb/s"));
        } else {
            loading.setVisibility(View.GONE);
        }

        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
    }

    /**
     * 通过流量统计
     */
    private long getTotalRxBytes() {
        // If the per-UID counter is unsupported this returns 0; otherwise it returns the
        // device-wide received total in KB, not the per-UID count.
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    /**
     * Returns true only if a running process with this package name has IMPORTANCE_FOREGROUND; a
     * null service or null process list gives false.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService (Context. ACTIVITY_SERVICE );
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager != null ? activityManager.getRunningAppProcesses () : null;
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onError(int errorCode) {
        // The bandwidth is sampled first, so the loading label shows the current rate. The known
        // codes below are only logged, and every code returns false.
        getNetWorkSpeed();
        switch (errorCode) {
            case -4://拖动失败
                L.e(errorCode + "liu" + "--：" + "拖动失败");
                Log.e("liu", "拖动失败");
                break;
            case -3://网络异常
                L.e(errorCode + "liu" + "--：" + "网络异常");
                Log.e("liu", "网络异常");
                break;
            case -2://播放器打开失败
                L.e(errorCode + "liu" + "--：" + "播放器打开失败");
                Log.e("liu", "播放器打开失败");
                break;
            case -2003://硬解失败
                L.e(errorCode + "liu" + "--：" + "硬解失败");
                Log.e("liu", "播放器打开失败");
                break;
            case -2008://播放器已被销毁，需要再次 setVideoURL 或 prepareAsync
                L.e(errorCode + "liu" + "--：" + "播放器已被销毁，需要再次 setVideoURL 或 prepareAsync");
                Log.e("liu", "播放器已被销毁");
                break;
            case -4410://AudioTrack 初始化失败，可能无法播放音频
                L.e(errorCode + "liu" + "--：" + "AudioTrack 初始化失败，可能无法播放音频");
                Log.e("liu", "可能无法播放音频");
                break;
            case -1://未知错误
                L.e(errorCode + "liu" + "--" + "：未知错误");
                Log.e("liu", "未知错误");
                break;
            case -9527://so 库版本不匹配
                L.e(errorCode + "liu" + "--" + "：" + "so 库版本不匹配，需要升级");
                Log.e("liu", "需要升级");
                break;
        }
        return false;
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onPrepared(int preparedTime) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onInfo(int what, int extra) {
        // Buffering start samples the bandwidth, which may show the slow-rate label, and buffering
        // end hides it again.
        switch (what) {
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                L.e("liu" + "--video》》》》缓冲start：" + extra);
                Log.e("liu", "liu--video》》》》缓冲start：" + extra);
                getNetWorkSpeed();
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                L.e("liu" + "--video》》》》缓冲end：" + extra);
                Log.e("liu", "liu--video》》》》缓冲end：" + extra);
                loading.setVisibility(View.INVISIBLE);

                break;
        }
    }

    /**
     * Allocated once in initView and overwritten by every decoded frame, so a frame is only valid
     * until the next call.
     */
    byte[] VideoPicOut;

    @Override
    public void OnDataStream(int streamID, byte[] data) {
        // decoderNal fills size with the width and height of the decoded picture; a return value
        // of 0 means no picture to draw, so the data is skipped.
        int[] size = new int[2];
        if (videoDecoder.decoderNal(data, VideoPicOut, size) == 0)
            return;
        // Out-of-memory and null-pointer errors from drawing are caught and logged, so a failed
        // draw loses only that frame and the stream keeps running.
        try {
            m51cVideoSurface.update(VideoPicOut, size[0], size[1]);
        } catch (OutOfMemoryError err) {
            Log.i("DecVideoAndShow", "--glSurfaceView.update:" + err);
            Log.e("liu", "--glSurfaceView.update:>>>>:" + err);
        } catch (NullPointerException err) {
            Log.i("DecVideoAndShow", "--glSurfaceView.update:" + err);
            Log.e("liu","glSurfaceView.update>>>>:"+err);
        }
    }


    /**
     * 设置摄像头视频的清晰度
     */
    private void ctrlCameraClarity() {
        // The action string holds pn, sn and clarity, and Utils.ownerVenderFormatUrl turns it into
        // the full request URL. Tagging with this groups the request under this activity.
        String actionStr = Misc.printf2Str("&action=ctrlCameraClarity&devicePn=%s&deviceSn=%s&clarity=%s", devicePn, deviceSn, clarity);
        L.e("liu", "设置摄像头清晰度的action为>>>" + actionStr);
        String url = Utils.ownerVenderFormatUrl(context, actionStr);
        L.e("liu", "设置摄像头清晰度的url为>>>" + url);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ctrlCameraClarityCallback());
    }

    /**
     * 查询摄像头视频的清晰度
     */
    private void queryqueryCameraClarity() {
        // Same URL scheme as ctrlCameraClarity but without clarity; ServerJsonGenericsCallback
        // parses the reply into queryClarityRsp.
        String actionStr = Misc.printf2Str("&action=queryCameraClarity&devicePn=%s&deviceSn=%s", devicePn, deviceSn);
        L.e("liu", "查询摄像头清晰度的url1为>>>" + actionStr);
        String url = Utils.ownerVenderFormatUrl(context, actionStr);
        L.e("liu", "查询摄像头清晰度的url为>>>" + url);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new QueryCameraClarityCallback());
    }

    /**
     * Handles the reply to a clarity change. On err 0 the device quality is set with the values
     * reversed: clarity 2 sends 1, and clarity 1 sends 2. Err 6 shows a parameter-error toast,
     * other codes do nothing, and request failures are ignored. The clarity field is read when the
     * reply arrives, so a second tap before then changes which value is applied.
     */
    private class ctrlCameraClarityCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int err = jsonObject.optInt("err");
                if (err == 0) {
                    if(clarity == 2){
                        baseJni.v2_M51C_SetDevVideoQuality(handle, 1);
                    }else if(clarity == 1){
                        baseJni.v2_M51C_SetDevVideoQuality(handle, 2);
                    }
                } else if (err == 6) {
                    CustomToast.longToast(context,R.string.param_error);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * On success the server's clarity, pn and sn replace the local fields, so later change
     * requests use the server's device IDs. The same reversed mapping is applied to the handle.
     * Err 6 and err 7 show parameter and system error toasts; other codes and request failures are
     * silent.
     */
    private class QueryCameraClarityCallback extends ServerJsonGenericsCallback<queryClarityRsp> {
        @Override
        public void onServerRspSuccess(queryClarityRsp queryClarityRsp) {
            queryClarityRsp.DatClarityBean dat = queryClarityRsp.dat;
            if (dat != null) {
                clarity = dat.clarity; //清晰度 1中画质 2高画质
                devicePn = dat.devicePn;
                deviceSn = dat.deviceSn;
                if (clarity == 1) { //中画质
                    L.e("liu","查询的清晰度为中画质");
                    baseJni.v2_M51C_SetDevVideoQuality(handle, 2);
                } else if (clarity == 2) { //高画质
                    L.e("liu","查询的清晰度为高画质");
                    baseJni.v2_M51C_SetDevVideoQuality(handle, 1);
                }

            }
        }

        @Override
        public void onServerRspException(Rsp serverResponse) {

            int err = serverResponse.err;
            if (err == 6) {
                L.e("liu", "异常响应结果为>>>参数错误");
                CustomToast.longToast(context, R.string.param_error);
            } else if (err == 7) {
                L.e("liu", "异常响应结果为>>>系统错误");
                CustomToast.longToast(context, R.string.system_error);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }
    }

}
