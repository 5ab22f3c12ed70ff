/*
 * Shows and edits one plant's details inside PlantInfoMainActivity. initData binds the views,
 * takes the plant id from the host activity, fills default conversion figures and then fetches the
 * plant record. The reply fills the name, power, installer, build date, address, time zone, profit
 * figures and picture, and starts a weather lookup for the plant's city. Tapping an editable row
 * opens EditPlantInfoActivity with a numeric action type and the current text, and tapping the
 * address opens a map or a no-map address screen. An OK result from these screens, or an EventBus
 * address-refresh message, fetches the record again, while tapping the picture runs a capture, an
 * optional upload and an editPlant request.
 */
package com.calmeto.smartclient.fragment.plant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.EditPlanAddressNoMapActivity;
import com.calmeto.smartclient.activitys.EditPlantInfoActivity;
import com.calmeto.smartclient.activitys.GMapActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.activitys.VideoListActivity;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.CityWeatherBeanRsp;
import com.calmeto.smartclient.eneity.PlantInfoBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.h5.AWebViewMapActivity;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.ImageUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.LocationCode;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.utils.response.ServerNoDataCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The layout comes from initLayout and setup runs in initData; getContentView and the shared
 * baseDialog are inherited from BaseFragment.
 */
public class FragmentPlantInfo extends BaseFragment {

    /**
     * Bundle keys under which updateClickListener passes the action type, the plant id and the
     * row's current text to EditPlantInfoActivity.
     */
    public static final String EXTRA_PARAM_ACTION_TYPE = "EXTRA_INFO_ACTION_TYPE";
    public static final String EXTRA_PARAM_ACTION_PLANT_ID = "EXTRA_INFO_ACTION_PLANT_ID";
    public static final String EXTRA_PARAM_ACTION_PLANT_DATA = "EXTRA_INFO_ACTION_PLANT_DATA";
    /**
     * Distinct request codes that onActivityResult routes on: the address and message codes
     * trigger a refetch, the photo code leads to an upload, and the upload code leads to the
     * editPlant request.
     */
    private static final int REQUEST_EDIT_PLANT_ADDRESS_CODE = 1231;
    private static final int REQUEST_EDIT_PLANT_MESSAGE_CODE = 1232;
    private static final int REQUEST_TAKE_PHOTO_CODE = 1233;
    private static final int REQUEST_UPLOAD_IMAGE_CODE = 1234;
    /**
     * 0-plant name
     * 1-plant power [DC]
     * 2-designer/Installer
     * 3-set up time
     * 4-address Country
     * 5-address Province
     */
    private int actionType = 0;
    /**
     * Plant id as text, read from the host activity's plant in initData; every server request and
     * every edit screen receives it.
     */
    private String plantId;
    ImageView plantImageIv;
    /**
     * Local path of the captured photo; it is cleared before each capture and set again from the
     * capture result.
     */
    private String plantImageUrl = null;
    ImageView weatherIv;
    TextView moneyIncomeTextTv;
    TextView temperatureTv;
    TextView moneyIncomeTv;
    TextView infoNameTv;
    TextView infoInstallPowerTv;
    TextView infoInstallTv;
    TextView infoBuildTimeTv;
    TextView infoCoalTv;
    TextView infoCoTv;
    TextView infoSoTv;

    //国家字段
    TextView infoCountyTv;
    TextView infoProvinceTv;
    TextView infoCityTv;
    TextView infoTownTv;
    TextView infoAddressTv;
    TextView infoAreaTv;
    TextView infoVillageTv;
    TextView infoTimezoneTv;
    RelativeLayout townLayout;
    /**
     * Host activity used as the Context for intents, dialogs, preferences and Glide; it stays null
     * if initData found no activity.
     */
    private Context context;
    /**
     * Address from the last plant reply; the map screen reads its Lon and Lat, so before the first
     * reply no coordinates are sent.
     */
    private PlantInfoBean.AddressBean addressBean;

    @Override
    protected int initLayout() {
        return R.layout.plantinfoact_main;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check allows initData to
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast assumes the fragment is hosted by PlantInfoMainActivity; any other host throws
        // a ClassCastException before the null check below.
        PlantInfoMainActivity activity = (PlantInfoMainActivity) this.getActivity();
        context = activity;
        // Views must be bound before initCalFormula and refreshData, because both write into them.
        findViewId();
        if (activity != null) {
            plantId = String.valueOf(activity.getPlant().getPid());
        }
        // These defaults stay on screen until a reply with a profit block replaces them.
        initCalFormula();
        refreshData();
    }

    /**
     * Binds every view once and wires the rows: otherClickListener handles the video, back,
     * address and picture entries, and updateClickListener handles the rows that open the edit
     * screen.
     */
    private void findViewId() {
        plantImageIv = ((ImageView) this.getContentView().findViewById(R.id.plantiv));  // 电站图标
        weatherIv = ((ImageView) this.getContentView().findViewById(R.id.weather_iv));
        temperatureTv = ((TextView) this.getContentView().findViewById(R.id.temptv));
        moneyIncomeTv = (TextView) this.getContentView().findViewById(R.id.moneyshouyitv);
        infoNameTv = ((TextView) this.getContentView().findViewById(R.id.plant_nametv));
        infoInstallPowerTv = ((TextView) this.getContentView().findViewById(R.id.roomtv));
        infoInstallTv = ((TextView) this.getContentView().findViewById(R.id.maker_tv));
        infoBuildTimeTv = ((TextView) this.getContentView().findViewById(R.id.timetv));

        infoCountyTv = (TextView) this.getContentView().findViewById(R.id.counter_tv);
        infoProvinceTv = ((TextView) this.getContentView().findViewById(R.id.shenfentv));
        infoCityTv = ((TextView) this.getContentView().findViewById(R.id.citytv));
        infoTownTv = ((TextView) this.getContentView().findViewById(R.id.towntv));
        infoTimezoneTv = ((TextView) this.getContentView().findViewById(R.id.timezonetv));
        infoAddressTv = ((TextView) this.getContentView().findViewById(R.id.addresstv));

        infoCoalTv = ((TextView) this.getContentView().findViewById(R.id.jieyuemeitv));
        infoCoTv = ((TextView) this.getContentView().findViewById(R.id.co2tv));
        infoSoTv = ((TextView) this.getContentView().findViewById(R.id.so2tv));

        infoAreaTv = ((TextView) this.getContentView().findViewById(R.id.address_country));
        infoVillageTv = ((TextView) this.getContentView().findViewById(R.id.villagetv));
        // The town row is reached through this field; in updateClickListener its id, linlay17,
        // maps to action type 13.
        townLayout = ((RelativeLayout) this.getContentView().findViewById(R.id.linlay17));
        moneyIncomeTextTv = (TextView) this.getContentView().findViewById(R.id.money_income_tv);
        
        //选项的点击事件除了修改,其余点击打开视图

        // 默认点击事件
        this.getContentView().findViewById(R.id.video_lay).setOnClickListener(this::otherClickListener);   //电站视频
        this.getContentView().findViewById(R.id.back_lay).setOnClickListener(this::otherClickListener);    //返回
        this.getContentView().findViewById(R.id.linlay11).setOnClickListener(this::otherClickListener);    //电站地址

        this.getContentView().findViewById(R.id.plantiv).setOnClickListener(this::otherClickListener);

        // 修改类
        this.getContentView().findViewById(R.id.linlay1).setOnClickListener(this::updateClickListener); //电站名称
        this.getContentView().findViewById(R.id.linlay2).setOnClickListener(this::updateClickListener); // 安装容量
        this.getContentView().findViewById(R.id.linlay3).setOnClickListener(this::updateClickListener); // 设计供应商
        this.getContentView().findViewById(R.id.linlay4).setOnClickListener(this::updateClickListener); //安装日期
        this.getContentView().findViewById(R.id.linlay6).setOnClickListener(this::updateClickListener); //国家
        this.getContentView().findViewById(R.id.linlay7).setOnClickListener(this::updateClickListener);//区域
        this.getContentView().findViewById(R.id.linlay8).setOnClickListener(this::updateClickListener);  //城镇/城市
        this.getContentView().findViewById(R.id.linlay10).setOnClickListener(this::updateClickListener); //时区

        this.getContentView().findViewById(R.id.linlay12).setOnClickListener(this::updateClickListener);//单位电量
        this.getContentView().findViewById(R.id.linlay13).setOnClickListener(this::updateClickListener);//节约煤
        this.getContentView().findViewById(R.id.linlay14).setOnClickListener(this::updateClickListener);//co2
        this.getContentView().findViewById(R.id.linlay15).setOnClickListener(this::updateClickListener);//so2
        this.getContentView().findViewById(R.id.linlay16).setOnClickListener(this::updateClickListener); //地址:街道/镇
        this.getContentView().findViewById(R.id.linlay18).setOnClickListener(this::updateClickListener); //地址:村

        // Only this row is shown or hidden by getPlantInfo, according to the plant's time zone.
        townLayout.setOnClickListener(this::updateClickListener); //地址:镇

    }

    /**
     * Public entry that fetches the record again; it simply delegates to getPlantInfo.
     */
    public void refreshData() {
        getPlantInfo();
    }

    //默认位置点击事件

    public void otherClickListener(View v) {
        // Each case is chosen by the tapped view's id; ids not listed here do nothing.
        int viewId = v.getId();
        if (viewId == R.id.video_lay) {
            Intent intent = new Intent(context, VideoListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pid", plantId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (viewId == R.id.plantiv) {
            // Without the camera permission a dialog explains the need first; on confirm the
            // capture screen still opens, and this code requests no permission itself.
            if (PermissionPageUtils.lacksPermission(context, Manifest.permission.CAMERA)) {
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.change_avatar_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        openTakePhotoSimpleActivityEasy();
                    } else {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                openTakePhotoSimpleActivityEasy();
            }

        } else if (viewId == R.id.back_lay) {
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (viewId == R.id.linlay11) {
            // Chinese locale uses the web map; otherwise, if the device check in Utils is true,
            // the no-map editor opens; every other case uses GMapActivity.
            Class gotoClass = GMapActivity.class;
            if (LanguageUtils.getLanguageIsZh()) {
                gotoClass = AWebViewMapActivity.class;
            } else if (Utils.isHuaweiDevice()) {
                // The no-map editor starts without a request code, so onActivityResult never
                // refreshes for it; the plant_address_refersh_action event is the other refresh
                // path in this class.
                Intent intent = new Intent(context, EditPlanAddressNoMapActivity.class);
                intent.putExtra("PLANT_ID", plantId);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(context, gotoClass);
            intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID", plantId);
            intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT", "modify");

            // Coordinates are added only once a reply has set addressBean.
            if (addressBean != null) {
                intent.putExtra("Lon", addressBean.getLon());
                intent.putExtra("Lat", addressBean.getLat());
            }
            startActivityForResult(intent, REQUEST_EDIT_PLANT_ADDRESS_CODE);

        }
    }

    /**
     * Clears the previous photo path and opens the capture screen; its result arrives in
     * onActivityResult under REQUEST_TAKE_PHOTO_CODE.
     */
    private void openTakePhotoSimpleActivityEasy() {
        plantImageUrl = null;
        startActivityForResult(new Intent(getActivity(), TakePhotoSimpleActivityEasy.class), REQUEST_TAKE_PHOTO_CODE);
    }

    //修改名称、容量、供应商、日期
    public void updateClickListener(View v) {
        // The tapped row decides the action type and the text prefilled in the editor; actionType
        // is a field, so it keeps the last value for any id not matched below.
        String modifyText = null;
        // 点击修改监听
        int viewId = v.getId();

        // 电站名字
        if (viewId == R.id.linlay1) {
            actionType = 0;
            modifyText = infoNameTv.getText().toString();

        } else if (viewId == R.id.linlay2) {
            // 容量
            actionType = 1;
            modifyText = infoInstallPowerTv.getText().toString();

        } else if (viewId == R.id.linlay3) {
            //供应商
            actionType = 2;
            modifyText = infoInstallTv.getText().toString();

        } else if (viewId == R.id.linlay4) {
            //时间
            actionType = 3;
            modifyText = infoBuildTimeTv.getText().toString();

        } else if (viewId == R.id.linlay6) {
            //国家
            actionType = 4;
            modifyText = infoCountyTv.getText().toString();

        } else if (viewId == R.id.linlay7) {
            //省份
            actionType = 5;
            modifyText = infoProvinceTv.getText().toString();

        } else if (viewId == R.id.linlay8) {
            //城市
            actionType = 6;
            modifyText = infoCityTv.getText().toString();

        } else if (viewId == R.id.linlay10) {
            // The time zone row uses 15, so the codes do not follow the row order.
            actionType = 15;
            modifyText = infoTimezoneTv.getText().toString();

        } else if (viewId == R.id.linlay12) {
            // 单位带【#】拼接符号
            actionType = 8;
            // Profit per unit is sent as value, "#" and the currency that getPlantInfo saved, e.g.
            // the text 1.2 yields "1.2#" followed by the stored currency.
            modifyText = moneyIncomeTv.getText().toString().trim() + "#" + SharedPreferencesUtils.get(context, "CURRENCY");

        } else if (viewId == R.id.linlay13) {
            actionType = 9;
            modifyText = infoCoalTv.getText().toString();

        } else if (viewId == R.id.linlay14) {
            actionType = 10;
            modifyText = infoCoTv.getText().toString();

        } else if (viewId == R.id.linlay15) {
            actionType = 11;
            modifyText = infoSoTv.getText().toString();

        } else if (viewId == R.id.linlay16) {
            actionType = 12;
            modifyText = infoAreaTv.getText().toString();

        } else if (viewId == R.id.linlay17) {
            actionType = 13;
            modifyText = infoTownTv.getText().toString();

        } else if (viewId == R.id.linlay18) {
            actionType = 14;
            modifyText = infoVillageTv.getText().toString();

        }

        // 跳转修改页面
        Intent intent = new Intent(context, EditPlantInfoActivity.class);
        // Type 7 sends the id, a modify flag and the text as address-style extras; every other
        // type sends the action type, id and text in a bundle under the EXTRA_PARAM keys.
        if (actionType == 7) {
            intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID", plantId);
            intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT", "modify");
            intent.putExtra("address", modifyText);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_PARAM_ACTION_TYPE, actionType);
            bundle.putString(EXTRA_PARAM_ACTION_PLANT_ID, plantId);
            bundle.putString(EXTRA_PARAM_ACTION_PLANT_DATA, modifyText);
            intent.putExtras(bundle);
        }

        // 转跳：修改
        startActivityForResult(intent, REQUEST_EDIT_PLANT_MESSAGE_CODE);
    }

    /**
     * Sends the captured file to UploadFileActivity and asks it to also make a small image; its
     * result carries both URLs under REQUEST_UPLOAD_IMAGE_CODE.
     */
    private void uploadImg(String url) {
        Intent intent = new Intent(getActivity(), UploadFileActivity.class);
        intent.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", url);
        intent.putExtra("EXTRA_CREATE_SMALL_IMAGE", true);

        startActivityForResult(intent, REQUEST_UPLOAD_IMAGE_CODE);
    }

    /**
     * 初始化计算公式
     */
    private void initCalFormula() {
        // Placeholder figures for unit profit, coal, CO2 and SO2, shown before the server reply.
        moneyIncomeTv.setText("1.2");
        infoCoalTv.setText("0.400");
        infoCoTv.setText("0.997");
        infoSoTv.setText("0.030");
    }

    private void setWeatherImage(String weatherType) {
        // An empty type leaves the previous icon in place; an unmatched type does too.
        if (TextUtils.isEmpty(weatherType)) {
            return;
        }
        //weatherType为“晴”时显示的图标
        if (weatherType.equals("晴")) {
            weatherIv.setImageResource(R.drawable.weathy_01);
        } else if (weatherType.equals("晴转多云") || weatherType.equals("多云转晴")) {
            //weatherType为“多云转晴时”或“晴转多云”时显示的图标
            weatherIv.setImageResource(R.drawable.weathy_04);
        } else if (weatherType.equals("多云")) {
            //weatherType为“多云”显示为图标
            weatherIv.setImageResource(R.drawable.weathy_04);
        } else if (weatherType.equals("雷阵雨")) {
            //weatherType为“雷阵雨”时，显示图标
            weatherIv.setImageResource(R.drawable.weathy_10);
        } else if (weatherType.equals("雨夹雪") || weatherType.equals("雨加雪")) {
            // The exact mixed-type strings must be tested before the broad contains checks,
            // because they contain both the rain and the snow character and would otherwise get
            // the rain icon.
            weatherIv.setImageResource(R.drawable.weathy_15);
        } else if (weatherType.contains("雨")) {
            weatherIv.setImageResource(R.drawable.weathy_08);
        } else if (weatherType.contains("雪")) {
            weatherIv.setImageResource(R.drawable.weathy_16);
        } else if (weatherType.equals("阴")) {
            //weatherType为“阴”时
            weatherIv.setImageResource(R.drawable.weathy_06);
        } else if (weatherType.contains("风")) {

            //weatherType为“风”时
            weatherIv.setImageResource(R.drawable.weathy_24);
        }
    }

    /**
     * Stores the uploaded big and small picture URLs on the plant through an editPlant request and
     * shows the small one on success.
     */
    private void changePlantMessage(String url, String urlSmall) {
        String urlStr = Misc.printf2Str("&action=editPlant&plantid=%s&picBig=%s&picSmall=%s", plantId, url, urlSmall);
        String urlFormat = Utils.ownerVenderFormatUrl(context, urlStr);
        Utils.showDialogSilently(baseDialog);
        L.e(urlFormat);

        // The request is tagged with this fragment, the same object cancelHttpTag returns; a
        // network error shows no message, and onAfter only closes the dialog.
        OkHttpUtils.get().url(urlFormat).tag(this).build().execute(new ServerNoDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onServerRspSuccess() {
                loadImage(urlSmall);
                // This fragment's onEvent ignores this message, so posting it does not make this
                // screen fetch again.
                EventBus.getDefault().post(new MessageEvent("flagPlantMsgUpdate", null));
                // Records in preferences that the plant photo changed, for readers elsewhere in
                // the app.
                SharedPreferencesUtils.setData(context,
                        "updatePlantPhoto", "plantImage");
                CustomToast.longToast(getMContext(),
                        R.string.edit_plant_image_success);
            }

            @Override
            public void onServerRspException(Rsp e) {
                CustomToast.longToast(getMContext(),
                        R.string.edit_plant_image_failed);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    /**
     * Looks up weather by city: LocationCode turns the city name into a city key, and the reply's
     * first forecast sets the temperature text and icon.
     */
    private void requestQueryWeather(String str) {
        // The weather service; the setting smartclient.server.url points it at another server.
        String server = System.getProperty("smartclient.server.url");
        // With the property unset, the default host in the literal is used; the city key goes in
        // the citykey query parameter.
        HttpUtils.httpGet((server == null ? "http://wthrcdn.etouch.cn/" : server) + "weather_mini?citykey=" + LocationCode.getCityCode(str), getActivity(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String result, int id) {
                CityWeatherBeanRsp beanRsp = null;
                try {
                    // An empty reply or invalid JSON leaves beanRsp null, and the view is then
                    // left unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        beanRsp = gson.fromJson(result, CityWeatherBeanRsp.class);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (beanRsp != null && beanRsp.getData() != null) {
                    CityWeatherBeanRsp.DataBean.ForecastBean forecash = beanRsp.getData().getForecast().get(0);
                    if (forecash == null) {
                        return;
                    }

                    try {
                        String strHigh = forecash.getHigh();
                        // High and low each need two space-separated parts with the value second,
                        // e.g. "H 30" gives 30; a string without a space throws, and the catch
                        // below keeps the old temperature text.
                        String[] highParts = strHigh.split(" ");
                        String high = highParts[1];

                        String strLow = forecash.getLow();
                        String[] lowParts = strLow.split(" ");
                        String low = lowParts[1];

                        // Shown as low first, e.g. low 18 and high 26 give "18~26".
                        temperatureTv.setText(String.format("%s~%s",
                                low, high));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the icon updates even when temperature parsing failed.
                    setWeatherImage(forecash.getType());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The plant request and this weather request both close the same baseDialog.
                Utils.dismissDialogSilently(baseDialog);
            }
        });
    }

    /**
     * Turns an offset in seconds into a label: 28800 gives 8.0 and "GMT +8", 19800 gives 5.5 and
     * "GMT +5:30", and -18000 gives "GMT -5".
     */
    private String setTimeZone(double timezone) {
        String rst;
        // Tests the sign bit, so negative values, and -0.0 too, take the form without "+"; the
        // minus sign then comes from the number's own text.
        if (Double.doubleToLongBits(timezone) <0L) {
            rst = "GMT ";
        } else {
            rst = "GMT +";
        }
        double  d = timezone / 3600;
        String str = String.valueOf(d);

        if (str.length() > 1) {
            // The digits after the point decide the suffix: exactly "5" adds ":30", and anything
            // else is dropped, e.g. 5.75 gives "GMT +5".
            int myInt =Integer.parseInt(str.substring(str.indexOf(".") + 1));
            String ld = str.substring(0, str.indexOf("."));

            if (myInt == 5) {
                //30分
                rst += ld + ":30";
            } else {
                rst += ld;
            }
        } else {
            rst += d;
        }
        return rst;
    }

    /**
     * Skips empty URLs and unbound views; the same plant drawable serves as placeholder, error and
     * null-fallback image.
     */
    private void loadImage(String strImg) {
        if (TextUtils.isEmpty(strImg)) {
            return;
        }
        L.e("debug", "loadImage图片路径：" + "--" + strImg);
        if (context != null && plantImageIv != null) {
            Glide.with(context)
                    .load(strImg)
                    .error(R.drawable.plant_img1)
                    .fallback(R.drawable.plant_img1)
                    .placeholder(R.drawable.plant_img1)
                    .into(plantImageIv);
        }
    }

    /**
     * Fetches the plant record with the modal dialog shown and fills the views from it; the dialog
     * is closed in onAfter whether the call succeeds or fails.
     */
    private void getPlantInfo() {
        String urlStr = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", plantId);
        String urlformat = Utils.ownerVenderFormatUrl(context, urlStr);
        Utils.showDialogSilently(baseDialog);
        L.e(urlformat);

        HttpUtils.httpGet(urlformat, getActivity(), new ServerJsonGenericsCallback<PlantInfoBeanRsp>() {

            @Override
            public void onServerRspSuccess(PlantInfoBeanRsp rsp) {
                // A reply without data leaves every view as it was.
                if (rsp == null || rsp.dat == null) {
                    return;
                }
                try {

                    PlantInfoBean dat = rsp.dat;
                    addressBean = dat.getAddress();
                    // The weather lookup and all address fields depend on the address block;
                    // without it they keep their old text.
                    if (addressBean != null) {
                        //请求天气数据
                        requestQueryWeather(addressBean.getCity());

                        //地址
                        infoAreaTv.setText(addressBean.getCounty());
                        int timezone = addressBean.getTimezone();
                        // Integer division truncates before the comparison, so 28800 and 30600
                        // seconds both give 8 and show the town row; a zero offset always hides
                        // it.
                        if (!Utils.compileDouble(timezone, 0.0) && Utils.compileDouble(timezone / 3600, 8.0)) {
                            //东八区且非0时区
                            townLayout.setVisibility(View.VISIBLE);
                            infoTownTv.setText(addressBean.getTown());
                        } else {
                            townLayout.setVisibility(View.GONE);
                        }
                        infoTimezoneTv.setText(setTimeZone(timezone));

                        infoCountyTv.setText(addressBean.getCountry());
                        infoCityTv.setText(addressBean.getCity());
                        infoProvinceTv.setText(addressBean.getProvince());
                        infoAddressTv.setText(addressBean.getAddress());
                    }
                    infoNameTv.setText(dat.getName());
                    String nominalPower = dat.getNominalPower();
                    if (!TextUtils.isEmpty(nominalPower)) {
                        // Only a non-empty power string is formatted and shown; an empty one
                        // leaves the old text.
                        infoInstallPowerTv.setText(Utils.decimalDeal(nominalPower));
                    }
                    infoInstallTv.setText(dat.getDesignCompany());

                    String installStr = dat.getInstall();
                    if (!TextUtils.isEmpty(installStr)) {
                        // Keeps the text before the first space, e.g. a date followed by a time
                        // shows only the date.
                        installStr = installStr.split(" ")[0];
                        infoBuildTimeTv.setText(installStr);
                    }
                    PlantInfoBean.ProfitBean pro = dat.getProfit();
                    if (pro != null) {
                        String currency = pro.getCurrency();
                        // The saved currency is what updateClickListener appends for the
                        // unit-profit edit.
                        SharedPreferencesUtils.setData(context, "CURRENCY", currency);
                        moneyIncomeTextTv.setText(Utils.getMoneySymbol(context, R.string.money_shouyi));
                        moneyIncomeTv.setText(pro.getUnitProfit());
                        infoCoalTv.setText(pro.getCoal());
                        infoCoTv.setText(pro.getCo2());
                        infoSoTv.setText(pro.getSo2());
                    }

                    String picBig = dat.getPicBig();

                    // The big picture is preferred and the small one is used when the big one is
                    // missing or empty.
                    if (picBig == null || TextUtils.isEmpty(picBig)) {
                        picBig = dat.getPicSmall();
                    }
                    loadImage(picBig);

                } catch (Exception e) {
                    // Any exception while filling stops the remaining fields from updating, and
                    // the dialog still closes in onAfter.
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerRspException(Rsp e) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // After an address or detail edit the whole record is fetched again instead of patching
        // single views.
        if (requestCode == REQUEST_EDIT_PLANT_ADDRESS_CODE || requestCode == REQUEST_EDIT_PLANT_MESSAGE_CODE) {
            getPlantInfo();
            return;
        }

        String urlBig = null;
        String urlSmall;
        // The captured photo is shown locally at once; it is uploaded only when
        // Utils.checkAccountNoPermission returns true, otherwise it stays on screen without being
        // saved.
        if (requestCode == REQUEST_TAKE_PHOTO_CODE) {

            if (data != null) {
                urlBig = data.getStringExtra("TakePhotoActivity");
            }
            plantImageUrl = urlBig;
            ImageUtils.loadImage(getActivity(), plantImageUrl, R.drawable.plant_img1, plantImageIv);
            if (Utils.checkAccountNoPermission(context)) {
                uploadImg(plantImageUrl);
            }
        } else if (requestCode == REQUEST_UPLOAD_IMAGE_CODE) {
            // No data or no big URL counts as a failed upload and ends with a toast, with no
            // editPlant request.
            if (data == null) {
                urlBig = null;
                urlSmall = null;
            } else {
                urlSmall = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_SMALL");
                urlBig = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG");
                L.e("上传图片完毕，图片URL：" + urlBig);
            }
            if (urlBig == null) {
                CustomToast.longToast(context, R.string.upload_failed);
                return;
            }
            // The small URL may be null here; it is passed on as it is.
            changePlantMessage(urlBig, urlSmall);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the address-refresh message triggers a refetch, and all other messages are ignored.
        if (event.getMessage().equals("plant_address_refersh_action")) {
            getPlantInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus keeps no reference to the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }
}
