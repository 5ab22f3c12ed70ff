/*
 * Runs a three-panel screen that either creates a solar-plant record or changes the address of an
 * existing one, depending on the operation extra passed in the starting intent. The first panel
 * locates the user once through the AMap location client, lets them search places by keyword and
 * pick one, and keeps the chosen coordinates and address in shared fields. In add mode the user
 * then moves through a parameter panel and a name-and-photo panel; the photo is picked or
 * captured, cropped, uploaded, and its returned URLs are stored for the final addPlant request. In
 * modify mode the confirm button sends an editPlant request straight away. One Handler receives
 * every server reply and tells them apart by comparing msg.what with the hash of the URL fields
 * each request stored.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.calmeto.smartclient.adapter.MapSearchResultAdapter;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UploadImageRsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create a new plant
 * <p/>
 * 创建电站
 */
public class AddPlantAct extends BaseActivity implements OnPoiSearchListener {
    /**
     * Private broadcast action used to pass the photo-source choice from the dialog to the
     * receiver; the filter registered in onCreate uses the same literal string, so both must
     * change together.
     */
    private static final String ACTION_IMAGE_SELECT = "com.calmeto.smartclient.AddPlantAct.ACTION_IMAGE_SELECT";// 拍照或者从图库选择广播
    private static final String EXTRA_KEY_MESSAGE = "com.calmeto.smartclient.AddPlantAct.EXTRA_KEY_MESSAGE";
    private static final String EXTRA_KEY_TOKEN = "com.calmeto.smartclient.AddPlantAct.EXTRA_KEY_TOKEN";
    /**
     * A fresh random token per activity instance; the receiver acts only on broadcasts carrying
     * this exact token, so a broadcast sent by another instance or app with the same action does
     * not open a picker here.
     */
    private final String imageSelectToken = UUID.randomUUID().toString();
    private static final String EXTRA_VALUE_GALLARY = "com.calmeto.smartclient.AddPlantAct.EXTRA_VALUE_GALLARY";
    private static final String EXTRA_VALUE_CAPTURE = "com.calmeto.smartclient.AddPlantAct.EXTRA_VALUE_CAPTURE";

    /**
     * Only OP_MODIFY is ever tested, so any other value, including a missing extra, runs the add
     * flow.
     */
    public static final String EXTRA_OP_PLANT = "com.calmeto.smartclient.AddPlantAct.EXTRA_OP_PLANT";// 1、新增电站， 2、修改电站地址信息
    /**
     * Plant id sent only in the editPlant request built by modifyPlantAddress.
     */
    public static final String EXTRA_PID = "com.calmeto.smartclient.AddPlantAct.EXTRA_PID";// 服务器提供的一个ID
    public static final String EXTRA_LA = "com.calmeto.smartclient.AddPlantAct.EXTRA_LA";// 纬度
    public static final String EXTRA_LO = "com.calmeto.smartclient.AddPlantAct.EXTRA_LO";// 经度
    public static final String EXTRA_ADDRESS = "com.calmeto.smartclient.AddPlantAct.EXTRA_ADDRESS";// 地址信息

    public static final String OP_ADD = "add";
    public static final String OP_MODIFY = "modify";
    private String plantOp;
    private String pid;

    /**
     * Request codes for the camera and gallery activities; the crop step uses the literal 103, so
     * these two must not take that value.
     */
    private static final int REQUST_CODE_CAPTURE = 101;// 拍照
    private static final int REQUST_CODE_GALLARY = 102;// 从相册选择

    private MapView mapview;
    private AMap aMap;
    private AMapLocationClient locationClient = null;
    private String getlong = "";
    private ImageView selset;
    /**
     * Shared file: the camera writes the full photo here, and after cropping the returned bitmap
     * is saved over it before being uploaded.
     */
    private File tempFile = new File(Utils.savePath + "plant.jpg");
    private ImageView back1, back2, back3, plantimv;
    private RelativeLayout back_lay1, back_lay2, back_lay3;
    private TextView next1, finish;
    private LinearLayout coot1, coot2, coot3;
    private EditText room_edt, money_edt, jieyue_edt;
    private EditText plantname_edt, plant_info_edt;
    private TextView address_tv;
    private TextView pageTitleTv;// 标题
    private TextView addressSureTipTv;// 请确认位置
    private Button okbtn, cancelbtn;
    private EditText co2_edt, so2_edt;
    private TextView datetv;
    private Context context;
    private EditText company_edt;
    private EditText plantaddress_etv;// 地址输入框
    CustomProgressDialog dialog;

    private ListView mapSearchRusultLv;// 高德地图搜查结果
    private BaseAdapter mapSearchAdapter;

    /**
     * Calling equals on the constant keeps this false instead of throwing when plantOp is null.
     */
    private boolean isModify() {
        return OP_MODIFY.equals(plantOp);
    }

    /**
     * 为启动相机结果添加监听
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera was told to write into tempFile through EXTRA_OUTPUT, so the photo is read
        // from that file rather than from the result intent.
        if (requestCode == REQUST_CODE_CAPTURE && resultCode == Activity.RESULT_OK) {// 拍照
            startPhotoZoom(Uri.fromFile(tempFile));
        } else if (requestCode == REQUST_CODE_GALLARY && resultCode == Activity.RESULT_OK) {// 相册
            // The gallery returns the picked image as a content Uri in the result data, which is
            // passed straight to the crop step.
            startPhotoZoom(data.getData());
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                savePicToView(data);
            }
        }
    }

    /**
     * Asks a crop activity to cut the image to a square; the reply comes back to onActivityResult
     * under request code 103 and then to savePicToView.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // Makes the crop activity return the bitmap under the "data" extra, which savePicToView
        // reads, instead of writing to a Uri.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 103);
    }

    /**
     * Stores the cropped bitmap in tempFile, starts the upload from that path, and shows the
     * bitmap as the plant picture at once, before the server answers.
     */
    private void savePicToView(Intent picdata) {
        // Marks an upload as started; the upload branch of the handler sets it to -1 once the
        // server accepts the image.
        isUploadImgSuccess = 1;
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap image = extras.getParcelable("data");
            if (null != image) {
                try {
                    // A failed save is only printed; the upload call below still runs with the
                    // tempFile path.
                    Utils.save(image, tempFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadImage(tempFile.getAbsolutePath());
                Drawable drawable = new BitmapDrawable(image);
                plantimv.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * 拍照或者从相册选择请求的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Both the action and the private token must match; the message extra then selects between
        // the gallery picker and the camera.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 拍照或者从相册选择请求
            if (intent.getAction().equals(ACTION_IMAGE_SELECT)
                    && imageSelectToken.equals(intent.getStringExtra(EXTRA_KEY_TOKEN))) {
                String result = intent.getStringExtra(EXTRA_KEY_MESSAGE);
                if (EXTRA_VALUE_GALLARY.equals(result)) {// 从相册选择
                    // ACTION_GET_CONTENT with CATEGORY_OPENABLE and an image type lets any
                    // document or gallery app return an image the crop step can open.
                    Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                    intents.addCategory(Intent.CATEGORY_OPENABLE);
                    intents.setType("image/*");
                    startActivityForResult(intents, REQUST_CODE_GALLARY);
                } else if (EXTRA_VALUE_CAPTURE.equals(result)) {// 拍照
                    PackageManager pm = getPackageManager();
                    // Checks the camera feature before firing ACTION_IMAGE_CAPTURE, so devices
                    // without a camera get a toast instead of a failed launch.
                    boolean isHasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
                    if (!isHasCamera) {
                        CustomToast.longToast(context, R.string.no_camera_photo);
                    } else {
                        Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intents.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intents, REQUST_CODE_CAPTURE);
                    }
                }
            }
        }
    };
    private String uploadImgUrl = "";

    /**
     * The URL is kept in uploadImgUrl before the request starts, so the handler can recognise the
     * reply by its hash.
     */
    private void uploadImage(String path) {
        String tryUrl = "&action=uploadImg&thumbnail=true";
        uploadImgUrl = Utils.ownervenderfomaturl(AddPlantAct.this, tryUrl);
        NetWorkUtil.getInstance().uploadFile(AddPlantAct.this, uploadImgUrl, handler, path, false, "");
    }

    /**
     * 初始化组件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The operation and plant id are read from the starting intent first; the saved state is
        // consulted only when the intent gave no operation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addplant_main);
        context = this;
        if (getIntent() != null) {
            plantOp = getIntent().getStringExtra(EXTRA_OP_PLANT);
            pid = getIntent().getStringExtra(EXTRA_PID);
        }

        if (savedInstanceState != null && TextUtils.isEmpty(plantOp)) {
            plantOp = savedInstanceState.getString(EXTRA_OP_PLANT);
            pid = savedInstanceState.getString(EXTRA_PID);
        }

        // Registered before any dialog can send the photo broadcast and unregistered in onDestroy.
        this.registerReceiver(this.receiver, new IntentFilter(
                "com.calmeto.smartclient.AddPlantAct.ACTION_IMAGE_SELECT"));
        initview();
        // Location starts before the map is fetched; the listener later draws through aMap, which
        // inits assigns just below.
        initLocation();// 初始化定位

        inits();
        mapview.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 初始化组件信息
     */
    private void initview() {
        // The three containers are the three steps; only one is made visible at a time by the
        // button handlers.
        coot1 = (LinearLayout) this.findViewById(R.id.coot1);
        coot2 = (LinearLayout) this.findViewById(R.id.coot2);
        coot3 = (LinearLayout) this.findViewById(R.id.coot3);
        back1 = (ImageView) this.findViewById(R.id.back1);
        pageTitleTv = (TextView) findViewById(R.id.tv_page_title);
        addressSureTipTv = (TextView) findViewById(R.id.tv_address_tip);

        // 请输入地址
        plantaddress_etv = (EditText) findViewById(R.id.plantaddress_etv);
        plantaddress_etv.setHint(R.string.enteraddress);
        // Modify mode reuses the first panel and only swaps its title, tip and hint texts.
        if (isModify()) {
            pageTitleTv.setText(R.string.plant_address_edit);
            addressSureTipTv.setText(R.string.plant_address_sure_tip);
            plantaddress_etv.setHint(R.string.plant_address_enter_tip);
        }

        mapview = (MapView) this.findViewById(R.id.mapView);
        address_tv = (TextView) this.findViewById(R.id.address_tv);
        okbtn = (Button) this.findViewById(R.id.okbtn);
        cancelbtn = (Button) this.findViewById(R.id.cancelbtn);

        // Focus goes to the OK button, so the address field does not start focused.
        okbtn.setFocusable(true);
        okbtn.requestFocus();

        // 搜索结果列表
        mapSearchRusultLv = (ListView) findViewById(R.id.lv_search_result);
        // The adapter holds the same list object that onPoiSearched clears and refills, so
        // notifyDataSetChanged is enough to refresh it.
        mapSearchAdapter = new MapSearchResultAdapter(this, mapListData);
        mapSearchRusultLv.setAdapter(mapSearchAdapter);
        mapSearchRusultLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 输入的地址
                try {
                    // Position indexes mapListData directly, so the tapped row and the stored POI
                    // stay in step as long as the adapter shows the list in order.
                    PoiItem poiItem = mapListData.get(position);
                    province = poiItem.getProvinceName();
                    city = poiItem.getCityName();
                    district = poiItem.getAdName();
                    // Province, city, district and snippet are joined with no separator into the
                    // address shown and later sent to the server.
                    address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName()
                            + poiItem.getSnippet();
                    address_tv.setText(address);
                    la = poiItem.getLatLonPoint().getLatitude();
                    lo = poiItem.getLatLonPoint().getLongitude();
                    LatLng l = new LatLng(la, lo);
                    // Any failure while reading the POI only logs, leaving the shown address and
                    // coordinates at whatever had been set before the failure.
                    addMarkersToMap(l);// 根据经纬度把点加到地图中
                } catch (Exception e) {
                    Log.e("dwb", "设置地址出现错误");
                }
            }
        });

        // 电站参数设置
        back_lay1 = (RelativeLayout) this.findViewById(R.id.back_lay1);
        back_lay2 = (RelativeLayout) this.findViewById(R.id.back_lay2);
        back_lay3 = (RelativeLayout) this.findViewById(R.id.back_lay3);

        room_edt = (EditText) this.findViewById(R.id.room_edv);
        money_edt = (EditText) this.findViewById(R.id.money_edt);
        jieyue_edt = (EditText) this.findViewById(R.id.jieyue_edt);
        co2_edt = (EditText) this.findViewById(R.id.co2_edt);
        so2_edt = (EditText) this.findViewById(R.id.so2_edt);

        company_edt = (EditText) findViewById(R.id.et_company);

        // 默认时间为当前时间
        datetv = (TextView) this.findViewById(R.id.datetv);
        // The install date defaults to today as yyyy-MM-dd and is sent, URL-encoded, as the
        // install parameter.
        String currentDateTime = Utils.DateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
        datetv.setText(currentDateTime);
        back2 = (ImageView) this.findViewById(R.id.back2);
        next1 = (TextView) this.findViewById(R.id.next1);

        // 填写电站信息
        finish = (TextView) this.findViewById(R.id.finish);
        back3 = (ImageView) this.findViewById(R.id.back3);
        plantname_edt = (EditText) this.findViewById(R.id.plantname_edt);
        plant_info_edt = (EditText) this.findViewById(R.id.plant_info_edt);
        plantimv = (ImageView) this.findViewById(R.id.plantimv);
        selset = (ImageView) this.findViewById(R.id.selset);
        initCalFormula();
        initListener();
    }

    /**
     * 初始化计算公式
     */
    private void initCalFormula() {
        // Default profit factors; they are sent unchanged in the addPlant request unless the user
        // edits them.
        money_edt.setText("1.2");
        jieyue_edt.setText("0.400");
        co2_edt.setText("0.997");
        so2_edt.setText("0.030");
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The back layouts and the back image views call the same step handlers, so either target
        // moves between the same panels.
        back_lay1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                back1BtnClick();
            }
        });
        back_lay2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back2BtnClick();
            }
        });
        back_lay3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back3BtnClick();
            }
        });
        okbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // In modify mode OK sends the address change at once; in add mode it only advances
                // from panel one to panel two.
                if (isModify()) {
                    modifyPlantAddress();
                } else {
                    coot1.setVisibility(View.INVISIBLE);
                    coot2.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AddPlantAct.this.finish();
            }
        });
        back1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back1BtnClick();
            }
        });
        next1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Nominal power must be non-empty and numeric before panel three opens;
                // creatnewplant checks numeric again before sending.
                String nominal_power = room_edt.getText().toString();
                if (TextUtils.isEmpty(nominal_power)) {
                    Utils.showToast(AddPlantAct.this, R.string.enter_room);
                } else if (!Utils.isNumeric(nominal_power)) {
                    CustomToast.longToast(context, R.string.create_plant_normal_power);
                } else {
                    coot2.setVisibility(View.INVISIBLE);
                    coot3.setVisibility(View.VISIBLE);
                }
            }
        });
        back2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back2BtnClick();
            }
        });
        selset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A bottom-style dialog offers gallery, camera or cancel; the two choices do not
                // open pickers themselves but broadcast the choice with the token to the receiver.
                final Dialog dialog = new Dialog(AddPlantAct.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                View layout = View.inflate(AddPlantAct.this, R.layout.butoompop, null);
                TextView select = (TextView) layout.findViewById(R.id.selecttv);
                TextView paizhao = (TextView) layout.findViewById(R.id.paizhaotv);
                TextView cancel = (TextView) layout.findViewById(R.id.canceltv);
                select.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        Intent i = new Intent(ACTION_IMAGE_SELECT);
                        i.putExtra(EXTRA_KEY_MESSAGE, EXTRA_VALUE_GALLARY);
                        i.putExtra(EXTRA_KEY_TOKEN, imageSelectToken);
                        sendBroadcast(i);
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                paizhao.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        Intent i = new Intent(ACTION_IMAGE_SELECT);
                        i.putExtra(EXTRA_KEY_MESSAGE, EXTRA_VALUE_CAPTURE);
                        i.putExtra(EXTRA_KEY_TOKEN, imageSelectToken);
                        sendBroadcast(i);
                    }
                });

                dialog.setContentView(layout);
                dialog.show();
            }
        });
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty plant name only shows a toast; any non-empty name starts creatnewplant.
                if (TextUtils.isEmpty(plantname_edt.getText().toString())) {
                    Utils.showToast(AddPlantAct.this, R.string.query_plant);
                } else if (!plantname_edt.getText().toString().equals("")) {
                    creatnewplant();

                }
            }
        });
        back3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back3BtnClick();
            }
        });

        // -----------------------------地图---------------------------------------------
        // 输入地址开始搜索
        plantaddress_etv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String name = plantaddress_etv.getText().toString();
                searchMapAddress(name);
                Log.e("dwb", "kaishi");
                return true;
            }
        });
    }

    /**
     * 第二步中事件处理
     */
    private void back2BtnClick() {
        // Step two back to step one; step one's back button closes the activity instead.
        coot2.setVisibility(View.INVISIBLE);
        coot1.setVisibility(View.VISIBLE);
    }

    /**
     * 第一步中事件处理
     */
    private void back1BtnClick() {
        AddPlantAct.this.finish();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        Log.e("dwb", "开始定位了");
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds the options for the single location fix: high-accuracy mode with address lookup
        // enabled, so the listener receives a readable address as well as coordinates.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式

        mOption.setGpsFirst(false);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭

        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效

        mOption.setInterval(10000);// 可选，设置定位间隔。默认为10秒
        mOption.setNeedAddress(true);

        // 可选，设置是否单次定位。默认是false。每次定位后默认将amapLocationClient置空，此时需要重新实例化一个amapLocationClient，如果未销毁且需要再连续定位，则设置为true
        mOption.setOnceLocation(true);

        mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新，默认为false。如果设置为true,会自动变为单次定位，持续定位时不要使用

        // This setter is static, so it applies to the location client class as a whole rather than
        // only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选，
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差

        mOption.setLocationCacheEnable(true); // 可选，
        return mOption;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Stops updates without releasing the client; destroyLocation releases it in onDestroy.
        locationClient.stopLocation();// 停止定位后，本地定位服务并不会被销毁
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and reset make a second call harmless.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 初始化地图组件
     */
    private void inits() {
        // The AMap object is fetched only once, so later calls keep the same map instance.
        if (aMap == null) {
            aMap = mapview.getMap();
            aMap.getUiSettings().setLogoBottomMargin(-50);// 隐藏高德地图的logo
        }
    }

    /**
     * Shared coordinates, 0.0 until the location listener or a POI pick sets them; both the
     * addPlant and editPlant requests send their current values.
     */
    double la;
    double lo;
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {// 初次启动进行定位
            // An error code of 0 marks a good fix; failed fixes are ignored, and location keeps
            // running until a good one arrives or the activity is destroyed.
            if (null != loc && loc.getErrorCode() == 0) {
                address = loc.getAddress();
                province = loc.getProvince();
                city = loc.getCity();
                district = loc.getDistrict();
                la = loc.getLatitude();
                lo = loc.getLongitude();
                LatLng l = new LatLng(la, lo);
                address_tv.setText(address);
                addMarkersToMap(l);
                Log.e("dwb", "sdsds:" + loc);
                stopLocation();// 停止定位
            }
        }
    };
    /**
     * Filled by the location listener and by a POI pick; address is the value returned to the
     * caller after a successful modify.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must see the activity's resume, pause, save and destroy calls to run its
        // rendering correctly.
        mapview.onResume();// 此方法必须重写
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
        Log.e("dwbq", "onPause");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
        // Operation and plant id are saved so onCreate can restore them when the activity is
        // recreated without its original extras.
        if (!TextUtils.isEmpty(plantOp)) {
            outState.putString(EXTRA_OP_PLANT, plantOp);
        }

        if (!TextUtils.isEmpty(pid)) {
            outState.putString(EXTRA_PID, pid);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);// 注销广播
        mapview.onDestroy();// 此方法必须重写
        destroyLocation();
        Log.e("dwbq", "onDestroy");
    }

    /**
     * Clearing first keeps a single marker on the map; the camera zooms to level 11 and then
     * centres on the point before the draggable plant icon is added.
     */
    private void addMarkersToMap(LatLng LatLng) {
        aMap.clear();// 清除之前的覆盖物
        aMap.moveCamera(CameraUpdateFactory.zoomTo(11));// 设置放大级别
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng));// 设置地图的中心点
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.dianzhan)))// 图片
                .position(LatLng)// 位置
                .draggable(true);// 设置拖拽属性
        aMap.addMarker(markerOption);// 把覆盖物添加在地图上
    }

    /**
     * 高德地图搜索结果
     */
    private void processMapResult(GeocodeResult arg0, int arg1) {
        Log.e("dwb", "code" + arg1);
        // Only the first geocode entry is used; an empty list or missing point throws into the
        // catch, which shows a toast.
        if (arg1 == 1000) {
            Log.e("dwb", "mess:" + arg0.toString());
            try {
                la = arg0.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                lo = arg0.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                String address = arg0.getGeocodeAddressList().get(0).getFormatAddress();
                Log.e("dwb", "address:" + address);
                LatLng lal = new LatLng(la, lo);
                addMarkersToMap(lal);// 根据经纬度把点加到地图中
                if (address != null) {
                    address_tv.setText(address);
                }
            } catch (Exception e) {
                CustomToast.longToast(this, R.string.xiangxidizhi);
            }
        } else {
            CustomToast.longToast(this, R.string.address_error);
        }
    }

    /**
     * Holds the last editPlant URL so the handler can match its reply by hash.
     */
    private String modifyPlantAddressUrl = "";

    /**
     * 修改电站地址
     */
    private void modifyPlantAddress() {
        // The address sent is the text shown under the map, trimmed and URL-encoded; if encoding
        // throws, nothing is sent and no message is shown.
        String plantAddress = address_tv.getText().toString();
        try {
            plantAddress = URLEncoder.encode(plantAddress.trim(), "UTF-8");
        } catch (Exception e) {
            return;
        }

        // Plant id, encoded address, longitude and latitude fill the four placeholders in that
        // order; URLEncoder turns spaces into plus signs.
        String dataStr = Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s&address.lon=%s&address.lat=%s",
                pid, plantAddress, lo, la);
        modifyPlantAddressUrl = Utils.ownervenderfomaturl(AddPlantAct.this, dataStr);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(AddPlantAct.this, handler, modifyPlantAddressUrl,
                false, "");
    }

    private String url = "";
    private String picBig = "";
    private String picSmall = "";

    /**
     * 新建电站
     */
    private void creatnewplant() {
        // Numeric power is checked again here because this method only follows the name check.
        String nominal_power = room_edt.getText().toString();
        if (!Utils.isNumeric(nominal_power)) {
            CustomToast.longToast(context, R.string.create_plant_normal_power);
        } else {
            // An empty company field is replaced by a fixed default before encoding.
            String design_company = company_edt.getText().toString();
            if (TextUtils.isEmpty(design_company)) {
                design_company = "examplecorp";
            }
            String plantName = "";
            String country = "";
            int timezone = 28800;
            String install = "";
            String address = "";
            String currency = "¥";
            // Text fields are URL-encoded so spaces, ampersands and non-ASCII characters do not
            // break the query string.
            try {
                country = URLEncoder.encode("中国", "UTF-8");
                plantName = URLEncoder.encode(plantname_edt.getText().toString().trim(), "UTF-8");
                install = URLEncoder.encode(datetv.getText().toString().trim(), "UTF-8");
                address = URLEncoder.encode(address_tv.getText().toString().trim(), "UTF-8");
                design_company = URLEncoder.encode(design_company, "UTF-8");
                currency = URLEncoder.encode(currency, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The four profit factors are inserted without URL encoding.
            String profitMoney = money_edt.getText().toString();
            String profitCoal = jieyue_edt.getText().toString();
            String profitCo2 = co2_edt.getText().toString();
            String profitSo2 = so2_edt.getText().toString();

            Log.e("debug", "图片url:" + picSmall);
            // picBig and picSmall stay empty unless an image upload succeeded earlier; the
            // placeholders take the sixteen values in the order listed.
            String dataStr = Misc
                    .printf2Str(
                            "&action=addPlant&name=%s&nominalPower=%s&designCompany=%s&address.country=%s&address.address=%s&address.timezone=%s&address.lon=%s&address.lat=%s&profit.unitProfit=%s&profit.currency=%s&profit.coal=%s&profit.co2=%s&profit.so2=%s&install=%s&picBig=%s&picSmall=%s",
                            plantName, nominal_power, design_company, country, address, timezone, lo, la, profitMoney,
                            currency, profitCoal, profitCo2, profitSo2, install, picBig, picSmall);
            url = Utils.ownervenderfomaturl(AddPlantAct.this, dataStr);
            Log.e("dwb", "url:" + url);
            // The URL is stored in the url field first, and this request shows a progress dialog
            // with the given message.
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(this, handler, url, true, "电站创建中。。。");
        }
    }

    /**
     * 第三部事件处理中的事件处理
     */
    private void back3BtnClick() {
        // Step three back to step two, keeping everything already typed.
        coot3.setVisibility(View.INVISIBLE);
        coot2.setVisibility(View.VISIBLE);
    }

    /**
     * Maximum height of the search-result list, in dp, converted to pixels before use.
     */
    private static final int HEIGHT_LIST_MAX = 200;
    private List<PoiItem> mapListData = new ArrayList<>();

    /**
     * 根据关键字搜索地址
     *
     * @param keyWord 输入的关键字
     */
    private void searchMapAddress(String keyWord) {
        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第二个POI搜索城市，也可以写成城市名称，也可以写成城市区号
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        // Only the first page of up to 20 results is requested.
        query.setPageNum(0);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The list is cleared first, so a failed or empty search also empties the visible results.
        mapListData.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            mapListData.addAll(result.getPois());
            if (mapListData.size() == 0) {
                CustomToast.longToast(this, R.string.address_error);
            }
        } else {
            CustomToast.longToast(this, R.string.xiangxidizhi);
        }
        mapSearchAdapter.notifyDataSetChanged();
        // 如果size等于零 则重新设置
        if (mapListData.size() == 0) {
            LayoutParams params = (LayoutParams) mapSearchRusultLv.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            mapSearchRusultLv.setLayoutParams(params);
        } else {// 设置listView最大的高度
            Utils.setListViewHeightBasedOnChildren(mapSearchRusultLv, Utils.dp2px(HEIGHT_LIST_MAX, this));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    /**
     * 0 before any picture, 1 once a cropped picture is being uploaded, -1 after the server
     * accepted it.
     */
    private int isUploadImgSuccess = 0;//是否上传成功

    /**
     * Receives every network reply; the branch is chosen by which stored request URL's hash equals
     * msg.what, so each URL field must hold the exact string used for its request.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == url.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // desc equal to ERR_NONE means the plant was created; a refresh broadcast goes
                    // out before this activity closes.
                    if (json.optString("desc").equals("ERR_NONE")) {// 创建电站成功
                        CustomToast.longToast(AddPlantAct.this, R.string.finish_plant);
                        Intent i = new Intent("com.calmeto.smartclient.AddPlantAct.REFERSH_PLANT_LIST");
                        sendBroadcast(i);
                        AddPlantAct.this.finish();
                    } else if (json.optString("desc").equals("ERR_DUPLICATE_OPER")) {// 电站创建失败:此电站名已经存在
                        CustomToast.longToast(context, R.string.plant_name_repeat);
                    } else {
                        String errMsg = Utils.getErrMsg(context, json);
                        CustomToast.longToast(context, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == modifyPlantAddressUrl.hashCode()) {// 修改地址(返回码)
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {// 修改成功
                        CustomToast.longToast(AddPlantAct.this, R.string.plant_address_edit_success);
                        Intent mIntent = new Intent();
                        // The caller receives the coordinates and the address field, which the
                        // location fix or a POI pick set, rather than the text view content.
                        mIntent.putExtra(EXTRA_LA, la);
                        mIntent.putExtra(EXTRA_LO, lo);
                        mIntent.putExtra(EXTRA_ADDRESS, address);
                        setResult(RESULT_OK, mIntent);
                        // finish closes the activity only after setResult, so the caller's
                        // onActivityResult sees RESULT_OK with these extras.
                        finish();

                    } else {
                        CustomToast.longToast(AddPlantAct.this, R.string.plant_address_edit_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == uploadImgUrl.hashCode()) {// 上传图片
                try {
                    // The reply is parsed with a TypeToken so Gson keeps the generic
                    // UploadImageRsp type inside Rsp.
                    Rsp<UploadImageRsp> rsp = Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<UploadImageRsp>>() {
                            }.getType());

                    if ("ERR_NONE".equals(rsp.desc)) {
                        picBig = rsp.dat.picBig;
                        picSmall = rsp.dat.picSmall;

                        // Null URLs become empty strings, so creatnewplant never formats the text
                        // null into the query.
                        if (picBig == null)
                            picBig = "";
                        if (picSmall == null)
                            picSmall = "";
                        isUploadImgSuccess = -1;

                        Log.e("debug", "图片路径：" + picSmall);
                        CustomToast.longToast(AddPlantAct.this, R.string.plant_pic_set_success);
                    } else {
                        // Any other desc leaves picBig and picSmall at their earlier values and
                        // shows a failure toast.
                        CustomToast.longToast(AddPlantAct.this, R.string.plant_pic_set_failed);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
