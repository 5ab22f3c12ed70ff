/*
 * Shows a camera's live stream and sends pan, tilt and zoom commands to it. On create it reads the
 * CameraTemp extra, binds the views and starts a chain of three backend requests: access token,
 * then channel number, then live address. Replies go to the shared handler, and each successful
 * reply starts the next request. The chosen stream address is stored in url and passed to
 * initPlayer. The token, serial number and channel gathered along the way go into the PTZ start
 * and stop posts, while button clicks either send a direction or switch the requested orientation
 * and toolbar.
 */
package com.calmeto.smartclient.activitys;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CameraTemp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import org.json.JSONObject;

public class VideoYSActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibBack;

    /**
     * Set from the channel reply and 0 until then; optInt also gives 0 when the key is missing. It
     * is sent with the live-address query and with every PTZ post.
     */
    private int channelNo;

    //获取证书URL
    private String queryEzvizCameraAccessToken = "";
    /**
     * Each query field holds the full URL of its request. handleMessage recognises a reply by
     * comparing msg.what with that string's hashCode, so a field must not change between sending
     * and reply.
     */
    private String queryEzvizCameraChannel = "";
    private String queryEzvizCameraLiveAddress = "";

    //获取摄像头数据
    private CameraTemp cameraTemp;

    private TextView deviceName;

    private SurfaceView surfaceView;

    private ImageButton btnUp;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private ImageButton btnDown;
    private ImageButton btnAdd;
    private ImageButton btnReduce;
    private ImageButton btnScaleFull;
    private ImageButton btnScale;
    private LinearLayout mainLayout;
    private Toast toast;

    /**
     * Player page template: the first %s takes the reply's url value and the second the access
     * token. It is used only when no rtmp or hls address came back.
     */
    private String YS_PLAYER_URL = "https://open.ys7.com/ezopen/h5/iframe_se?url=%s&autoplay=1&accessToken=%s";
    private String YS_LIVE_URL = "https://open.ys7.com/api/lapp/v2/live/address/get";

    /**
     * These endpoints take form bodies built by starCtrlPTZ and stopCtrlPTZ; speed goes into every
     * start body.
     */
    private final String START_CTRL_URL = "https://open.ys7.com/api/lapp/device/ptz/start";
    private final String STOP_CTRL_URL = "https://open.ys7.com/api/lapp/device/ptz/stop";
    private final int speed = 2;

    /**
     * Values sent as the direction parameter of a PTZ start; onClick maps each arrow and zoom
     * button to one of them.
     */
    private final int UP = 0;
    private final int DOWN = 1;
    private final int LEFT = 2;
    private final int RIGHT = 3;
    private final int ZoomIn = 8;
    private final int ZoomOut = 9;

    /**
     * accessToken comes from the first reply and sn from the camera extra; both go into every PTZ
     * body.
     */
    private String accessToken;
    private String sn;
    private SurfaceHolder	 holder;
    /**
     * Stays empty until the live-address reply picks a stream; while it is empty, starCtrlPTZ
     * sends nothing.
     */
    private String url = "";

    /**
     * A backend reply counts as successful only when its desc key equals this value.
     */
    private final String errNone = "ERR_NONE";

    /**
     * Arguments for switchScreen: btn_scale_full passes landscape and btn_scale passes portrait.
     */
    private final int landscape = 1;
    private final int portrait = 2;

    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ysactivity);

        // Callers must put a CameraTemp under "camera", because initData and the query builders
        // read it without a null check.
        cameraTemp = getIntent().getParcelableExtra("camera");
        initView();

    }

    private void initView(){

        surfaceView = findViewById(R.id.VideoSurface);
        ibBack = findViewById(R.id.ib_back);
        deviceName = findViewById(R.id.device_name);
        btnScaleFull = findViewById(R.id.btn_scale_full);
        mainLayout = findViewById(R.id.main_layout);
        btnScale = findViewById(R.id.btn_scale);
        btnUp = findViewById(R.id.btn_up);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        btnDown = findViewById(R.id.btn_down);
        btnAdd = findViewById(R.id.btn_add);
        btnReduce = findViewById(R.id.btn_reduce);

        // Begins the token, channel and live-address request chain, whose replies are handled in
        // handler.
        queryEzvizCameraAccessToken();
        initData();
    }

    private void initData(){

        if(cameraTemp.getName() != null){
            deviceName.setText(cameraTemp.getName());
        }

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        // Device serial, sent as deviceSerial in the PTZ bodies.
        sn = cameraTemp.getSn();

        holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });


        initListener();
    }

    /**
     * Every control routes to onClick, which tells them apart by view id.
     */
    private void initListener(){
        btnUp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnScale.setOnClickListener(this);
        btnScaleFull.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    private void queryEzvizCameraAccessToken(){
        // Utils.ownerVenderFormatUrl turns the action into the full request URL, which is kept so
        // its hashCode can identify the reply.
        String path = Misc.printf2Str("&action=queryEzvizCameraAccessToken");
        queryEzvizCameraAccessToken = Utils.ownerVenderFormatUrl(context, path);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,queryEzvizCameraAccessToken,true, "获取摄像头...");
    }

    private void queryEzvizCameraChannel(){
        // Called only from the token reply, after a token was read; the device PN selects the
        // camera.
        String path = String.format("&action=queryEzvizCameraChannel&devicePn=%s", cameraTemp.getPn());
        queryEzvizCameraChannel = Utils.ownerVenderFormatUrl(context, path);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,queryEzvizCameraChannel,true, "获取摄像头...");
    }

    private void queryEzvizCameraLiveAddress(){
        // Example: PN A1 and channelNo 1 give
        // &action=queryEzvizCameraLiveAddress&devicePn=A1&channelNo=1&ezOpen=0&quality=1 before
        // ownerVenderFormatUrl expands it.
        String path = String.format("&action=queryEzvizCameraLiveAddress&devicePn=%s&channelNo=%s&ezOpen=0&quality=1", cameraTemp.getPn(), channelNo);
        queryEzvizCameraLiveAddress = Utils.ownerVenderFormatUrl(context, path);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,queryEzvizCameraLiveAddress,true, "获取摄像头...");
    }

    /**
     * A single handler takes every network reply. Each branch parses msg.obj as JSON and only
     * prints exceptions, so a malformed reply stops the chain at that step without telling the
     * user.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == queryEzvizCameraAccessToken.hashCode()){
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(errNone.equals(jsonObject.optString("desc"))){
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        if(dat != null){
                            accessToken = dat.optString("accessToken");
                        }

                        // optString returns an empty string rather than null for a missing key, so
                        // this check fails only when dat was absent.
                        if(accessToken != null){
                            queryEzvizCameraChannel();
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(msg.what == queryEzvizCameraChannel.hashCode()){
                try{
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(errNone.equals(jsonObject.optString("desc"))){
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        if(dat != null){
                            // channelNo is assigned before the next query because the live-address
                            // request reads it.
                            channelNo = dat.optInt("channelNo");
                            queryEzvizCameraLiveAddress();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(msg.what == queryEzvizCameraLiveAddress.hashCode()){
                try{
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(errNone.equals(jsonObject.optString("desc"))){
                        JSONObject dat = jsonObject.optJSONObject("dat");
                        if(dat != null){

                            String rtmpHd = dat.optString("rtmpHd");
                            String rtmp = dat.optString("rtmp");
                            String hlsHd = dat.optString("hlsHd");
                            String hls = dat.optString("hls");
                            String openAPI = dat.optString("url");
                            // Priority order is rtmpHd, hlsHd, rtmp, hls, then the player page.
                            // Example: rtmpHd empty and hlsHd set gives url = hlsHd even if rtmp
                            // is also set. If every key is empty, url keeps its earlier value.
                            if(!rtmpHd.isEmpty()){
                                url = rtmpHd;
                            }else if(!hlsHd.isEmpty()){
                                url = hlsHd;
                            }else if(!rtmp.isEmpty()){
                                url = rtmp;
                            }else if(!hls.isEmpty()){
                                url = hls;
                            }else if(!openAPI.isEmpty()){
                                url = String.format(YS_PLAYER_URL, openAPI, accessToken);
                            }

                            initPlayer(url);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what == 1088680449){
                // PTZ start reply: stop the movement once it succeeded
                try{
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if("200".equals(jsonObject.optString("code"))){
                        stopCtrlPTZ();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what == -1488901501){
                try{
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if("200".equals(jsonObject.optString("code"))){
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * A non-empty url means the live-address reply succeeded, which comes only after the token and
     * channel replies.
     */
    private void starCtrlPTZ(int control){
        if(!(url.isEmpty())){

            // Example: ZoomIn on channel 1 gives the body
            // accessToken=…&deviceSerial=…&channelNo=1&direction=8&speed=2.
            String str = String.format("accessToken=%s&deviceSerial=%s&channelNo=%s&direction=%s&speed=%s", accessToken, sn, channelNo, control, speed);

            NetWorkUtil.getInstance().startMultiHttpRequestWithParamsPost(context, handler, START_CTRL_URL, str);
        }
    }

    /**
     * Sends the same token, serial and channel as the start post, so it targets the same camera
     * channel.
     */
    private void stopCtrlPTZ(){
        String str = String.format("accessToken=%s&deviceSerial=%s&channelNo=%s", accessToken, sn, channelNo);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParamsPost(context, handler, STOP_CTRL_URL, str);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button closes the screen; every other button either switches the layout or
        // sends one PTZ direction.
        if (id == R.id.btn_scale) {
            switchScreen( portrait);

        } else if (id == R.id.btn_scale_full) {
            switchScreen( landscape);

        } else if (id == R.id.btn_add) {

            starCtrlPTZ(ZoomIn);

        } else if (id == R.id.btn_reduce) {

            starCtrlPTZ(ZoomOut);

        } else if (id == R.id.btn_up) {

            starCtrlPTZ(UP);

        } else if (id == R.id.btn_down) {

            starCtrlPTZ(DOWN);

        } else if (id == R.id.btn_left) {

            starCtrlPTZ(LEFT);

        } else if (id == R.id.btn_right) {

            starCtrlPTZ(RIGHT);

        } else if (id == R.id.ib_back) {
            finish();

        }
    }

    private void initPlayer(String url){

    }


    /**
     * Example: btn_scale passes portrait, which requests SCREEN_ORIENTATION_LANDSCAPE, hides
     * mainLayout and shows btnScaleFull. btnScaleFull passes landscape, which requests portrait,
     * hides itself and shows mainLayout again.
     */
    private void switchScreen(int screenOrientation){
        //获取当前屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        Display d = getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);

        if (screenOrientation == landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            btnScaleFull.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else if (screenOrientation == portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            btnScaleFull.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
