/*
 * Runs a two-step form that creates a plant record on the server. The first panel (coot2) collects
 * the power, the address and the timezone, and next1 checks it before showing the second panel
 * (coot3), which holds the name, the photo and the profit factors. createNewPlant builds a
 * URL-encoded addPlant query and sends it through NetWorkUtil. A photo picked through TakePhoto is
 * uploaded as soon as it is chosen, and the picBig and picSmall paths that come back go into the
 * later create query. One shared Handler receives both replies and tells them apart by comparing
 * msg.what with the hashCode of the stored url or uploadImgUrl.
 */
package com.calmeto.smartclient.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CityBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UploadImageRsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.JsonUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加电站页面
 */
public class AddPlantAct extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * EXTRA_PID is read from both the launching intent and the saved-state bundle, and
     * onSaveInstanceState writes it back under the same key.
     */
    public static final String EXTRA_PID = "com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID";
    public static final String EXTRA_OP_PLANT = "com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT";
    public static final String EXTRA_ADDRESS = "com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_ADDRESS";
    public static final String EXTRA_LO = "com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_LO";
    public static final String EXTRA_LA = "com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_LA";
    public static final String OP_MODIFY = "modify";

    public static final String ADDRESS_FLAG = "address";
    /**
     * Keys for a prefilled address and its coordinates supplied by the caller; getDoubleExtra
     * returns 0 for either coordinate when it is absent.
     */
    public static final String PARAM_ADD_PLANT_ADDRESS = "ADD_PLANT_ADDRESS";
    public static final String PARAM_ADD_PLANT_ADDRESS_LAT = "ADD_PLANT_ADDRESS_LAT";
    public static final String PARAM_ADD_PLANT_ADDRESS_LON = "ADD_PLANT_ADDRESS_LON";
    /**
     * initData fills this with W, kW, MW, GW, and initview selects index 1 (kW) as the starting
     * unit.
     */
    private List<String> powerUnitList = new ArrayList<>();

    private LinearLayout coot2, coot3;
    private TextView dateTv;//日期
    private TextView next1, finish;
    private ImageView back1, back2, back3;
    private RelativeLayout backLay1, back_lay2, back_lay3;
    private ImageView selectImageIv;//添加图片
    private TextView powerSelect;//选择功率
    private TextView moneySelect;//添加货币选项
    private TextView addressProvince;   //省// 市 // 县
    private TextView addressCity;
    private TextView addressCounty;
    private ImageView plantIv;//选择的图片
    private EditText plantNameEt, roomEdt, saveMoneyEt, saveCoalEt, etco2, etso2, companyEdt;//输入框
    private CropOptions cropOptions;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private Uri imageUri;
    CustomProgressDialog dialog;
    private Context context;
    private String pid;
    private EditText addressEt;
    EditText addressLonEt;
    EditText addressLatEt;
    private EditText addressTownEt;
    private RelativeLayout addressTownLayout;
    /**
     * Filled from R.array.money_array; getMoneySymbol later takes only the text between the first
     * "(" and ")" of the chosen entry.
     */
    private List<String> listMoneySymbol = new ArrayList<>(); // 货币符号
    /**
     * Province entries parsed from the city.json asset; provinceData is built in the same order,
     * so a click position in the province popup indexes this list directly.
     */
    private List<CityBean.Data> lists;
    /**
     * Holds the cities of the currently chosen province; searchCountyData matches city names
     * against it to find the counties.
     */
    List<CityBean.City> cityLists = new ArrayList<>();
    private SpinerPopWindow<String> powerPopWindow;
    /**
     * provinceData, cityData and countyData are created once in initData and then cleared and
     * refilled in place; timezoneData comes from R.array.timezone1.
     */
    private List<String> provinceData, cityData, countyData, timezoneData; // 省// 市 // 县
    private SpinerPopWindow provincePopWindow;
    private SpinerPopWindow cityPopWindow;
    private SpinerPopWindow countyPopWindow;
    private SpinerPopWindow timezonePopWindow;
    private TextView timezoneTv;
    /**
     * Position in timezoneData of the current selection, set by setTimeZone or by the timezone
     * picker; createNewPlant compares it with 4 to choose the query form.
     */
    private int timezoneIndex = 0;
    /**
     * Set to true by next1 in picker mode, even when that step then fails its check, and never
     * reset; createNewPlant sends the province, city, county and town values only when it is true.
     */
    boolean flagAddress = false;
    private SpinerPopWindow<String> mSpinnerPopWindow;
    /**
     * Currency popup: closes the popup and shows the chosen entry, whose position maps straight
     * into listMoneySymbol.
     */
    private final AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            moneySelect.setText(listMoneySymbol.get(position));
        }
    };

    private final AdapterView.OnItemClickListener powerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            powerPopWindow.dismiss();
            powerSelect.setText(powerUnitList.get(position));
        }
    };

    /**
     * Toggles between 0 and 1 on every setTextImage call; it is shared by all six selectors, so
     * each open and its matching dismiss keep it in step.
     */
    private int popShowIndex = 0;
    /**
     * Whenever any of the popups closes, the arrow on popList[type] is flipped back; type was set
     * by the click that opened that popup, so the same TextView is updated. A missing popList or a
     * bad index is caught and only printed.
     */
    private final PopupWindow.OnDismissListener popDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            try {
                setTextImage(popList[type]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Index into popList: 0 power, 1 province, 2 city, 3 county, 4 currency, 5 timezone; these
     * values must match the array order built in initData.
     */
    private int type = 0;
    /**
     * Built in initData after the views are found, so its order defines what each type value
     * refers to.
     */
    private TextView[] popList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addplant_main);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            pid = intent.getStringExtra(EXTRA_PID);
            plantAddress = intent.getStringExtra(PARAM_ADD_PLANT_ADDRESS);
            lat = intent.getDoubleExtra(PARAM_ADD_PLANT_ADDRESS_LAT, 0);
            lon = intent.getDoubleExtra(PARAM_ADD_PLANT_ADDRESS_LON, 0);
            L.e("edit address:" + plantAddress);
        }
        if (savedInstanceState != null) {
            pid = savedInstanceState.getString(EXTRA_PID);
            lat = savedInstanceState.getDouble(PARAM_ADD_PLANT_ADDRESS_LAT);
            lon = savedInstanceState.getDouble(PARAM_ADD_PLANT_ADDRESS_LON);
        }
        initview();
        // 经纬度输入框在 initview 中才被初始化
        if (intent != null || savedInstanceState != null) {
            // When no coordinates were passed, the fields show "0.0", which passes the empty-text
            // check in createNewPlant.
            addressLonEt.setText(String.valueOf(lon));
            addressLatEt.setText(String.valueOf(lat));
        }

        // getTakePhoto must run before takePhoto.onCreate so the instance exists. The crop is
        // square (1:1) with a 150x150 output and the library's own crop screen.
        takePhoto = getTakePhoto();
        takePhoto.onCreate(savedInstanceState);
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(150).setOutputY(150).setWithOwnCrop(true).create();
        // Compression caps images at 50 * 1024 = 51200 bytes and 800 px on the longest side; the
        // second argument turns on the library's compress progress dialog.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * Order matters: views are looked up first, then initData fills the lists and popList, then
     * the popups are built from those lists, and only then are the defaults set with
     * listMoneySymbol.get(0) and powerUnitList.get(1), which need the lists already filled.
     */
    private void initview() {

        coot2 = findViewById(R.id.coot2);
        coot3 = findViewById(R.id.coot3);
        back1 = findViewById(R.id.back1);
        dialog = new CustomProgressDialog(context, getString(R.string.wanming), R.drawable.frame);
        backLay1 = (RelativeLayout) findViewById(R.id.back_lay1);
        back_lay2 = (RelativeLayout) findViewById(R.id.back_lay2);
        back_lay3 = (RelativeLayout) findViewById(R.id.back_lay3);
        addressLonEt = findViewById(R.id.et_address_longitude);
        addressLatEt = findViewById(R.id.et_address_latitude);
        roomEdt = (EditText) findViewById(R.id.room_edv);              //功率
        saveMoneyEt = (EditText) findViewById(R.id.money_edt);         //货币
        saveCoalEt = (EditText) findViewById(R.id.jieyue_edt);
        etco2 = (EditText) findViewById(R.id.co2_edt);                 //二氧化碳
        etso2 = (EditText) findViewById(R.id.so2_edt);                 //硫
        companyEdt = (EditText) findViewById(R.id.et_company); //设计公司
        dateTv = (TextView) findViewById(R.id.datetv);                 //当前日期
        // The install date starts as today in yyyy-MM-dd form; createNewPlant appends " 00:00:00"
        // before sending it.
        String currrentDate = Utils.DateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
        dateTv.setText(currrentDate);
        back2 = (ImageView) findViewById(R.id.back2);
        next1 = (TextView) findViewById(R.id.next1);

        finish = (TextView) findViewById(R.id.finish);          //完成电厂
        back3 = (ImageView) findViewById(R.id.back3);
        plantNameEt = (EditText) findViewById(R.id.plantname_edt);  //当前电站名
        plantIv = (ImageView) findViewById(R.id.plantimv);         //选择图片
        selectImageIv = (ImageView) findViewById(R.id.selset);     //电站名后面的图片
        moneySelect = (TextView) findViewById(R.id.tv_money_select);
        powerSelect = (TextView) findViewById(R.id.tv_power_select);
        addressProvince = (TextView) findViewById(R.id.tv_add_provice);
        addressCity = (TextView) findViewById(R.id.tv_add_city);
        addressCounty = (TextView) findViewById(R.id.tv_add_county);
        timezoneTv = findViewById(R.id.timezone);
        addressEt = (EditText) findViewById(R.id.et_address);
        addressLonEt = findViewById(R.id.et_address_longitude);
        addressLatEt = findViewById(R.id.et_address_latitude);
        addressTownLayout = findViewById(R.id.address_town_layout);
        RelativeLayout addressVillageLayout = findViewById(R.id.address_village_layout);

        addressTownEt = findViewById(R.id.et_address_town);
        EditText addressVillageEt = findViewById(R.id.et_address_village);

        addressEt.setText(plantAddress);

        initData();
        // When Utils.isCh returns true, the province, city and county pickers and the town field
        // replace the free-text address field.
        timezoneFlag = Utils.isCh(context);
        changeLayout(timezoneFlag);

        // Loaded here because setTimeZone, called a few lines later, scans this list.
        timezoneData = Arrays.asList(context.getResources().getStringArray(R.array.timezone1));

        // The popups receive the same list objects that the province and city listeners later
        // clear and refill.
        provincePopWindow = new SpinerPopWindow(this, provinceData, provincePopItemClickListener);
        cityPopWindow = new SpinerPopWindow(this, cityData, cityPopItemClickListener);
        countyPopWindow = new SpinerPopWindow(this, countyData, countyPopItemClickListener);
        timezonePopWindow = new SpinerPopWindow(this, timezoneData, timezonePopItemClickListener);

        powerPopWindow = new SpinerPopWindow<>(this, powerUnitList, powerItemClickListener);
        mSpinnerPopWindow = new SpinerPopWindow<>(this, listMoneySymbol, popItemClickListener);

        moneySelect.setText(listMoneySymbol.get(0));//当前点击的符号
        powerSelect.setText(powerUnitList.get(1));

        setTimeZone();
        // Default profit factors; they are sent exactly as typed, without parsing.
        saveMoneyEt.setText("1.2");
        saveCoalEt.setText("0.400");
        etco2.setText("0.997");
        etso2.setText("0.030");

        // Listeners are attached last, once every popup and view they use exists.
        initListener();
    }

    /**
     * Selects the list entry whose offset text matches the device's current zone, so a new plant
     * starts with the local timezone.
     */
    private void setTimeZone() {
        String timezone = DateUtils.getCurrentTimeZone();
        try {
            // Reduces the device zone string to the text after the first "T" up to the two digits
            // after the first ":"; for example "GMT+05:30" gives "+05:30". If this throws, the
            // whole string is left as it is and nothing in the list below matches.
            timezone = timezone.substring(timezone.indexOf("T") + 1, timezone.indexOf(":") + 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Linear scan where the first match wins; if nothing matches, timezoneIndex stays 0 and
        // timezoneTv keeps its layout text.
        for (int i = 0, size = timezoneData.size(); i < size; i++) {
            String timezoneOption = timezoneData.get(i);
            if (Objects.equals(dealTimeZone(timezoneOption), timezone)) {
                timezoneIndex = i;
                timezoneTv.setText(timezoneOption);
                break;
            }
        }
    }

    private boolean timezoneFlag = false;

    /**
     * true shows the province, city and county selectors and the town row and hides the free-text
     * address; false does the reverse.
     */
    private void changeLayout(boolean show) {
        if (show) {
            addressEt.setVisibility(View.GONE);
            addressProvince.setVisibility(View.VISIBLE);
            addressCity.setVisibility(View.VISIBLE);
            addressCounty.setVisibility(View.VISIBLE);

            addressTownLayout.setVisibility(View.VISIBLE);
        } else {
            addressEt.setVisibility(View.VISIBLE);
            addressProvince.setVisibility(View.GONE);
            addressCity.setVisibility(View.GONE);
            addressCounty.setVisibility(View.GONE);

            addressTownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the hour and minute part of a list label, from just after "T " up to the two digits
     * after the first ":"; for example "(GMT +05:30) ..." gives "+05:30", so it can be compared
     * with the value from setTimeZone.
     */
    private String dealTimeZone(String timezone) {
        // Empty or null labels give null, so they are never chosen in setTimeZone.
        if (TextUtils.isEmpty(timezone))
            return null;
        try {
            // A label without "T " gives a start index of 0; any exception leaves the whole label
            // returned untrimmed.
            timezone = timezone.substring(timezone.indexOf("T ") + 1, timezone.indexOf(":") + 3).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timezone;
    }

    /**
     * 获取选择的时区对应的小时偏移
     */
    private String getTimeZone(String timezone) {
        // Turns a label such as "(GMT +05:30)" into the hour text "+05", and moves it half an hour
        // away from zero only when the minutes are exactly "30", giving "5.5" (or "-3.5" for
        // "-03:30"); any other minutes, such as ":45", are
        // dropped.
        if (TextUtils.isEmpty(timezone)) return "";
        String timezoneRsp = "";
        try {
            // Takes the text between "T " and the last ")"; for "(GMT -03:30) X" this gives
            // "-03:30", then str "-03" and minutes "30".
            String trim = timezone.substring(timezone.indexOf("T ") + 1, timezone.lastIndexOf(")")).trim(); // 提取hh:mm
            String str = trim.substring(0, trim.indexOf(":"));
            timezoneRsp = str;
            String strMinute = trim.substring(trim.indexOf(":") + 1);
            // Integer.parseInt accepts a leading "+" or "-", so "+05" gives 5; if parsing fails,
            // timezoneRsp may already hold the hour text, and createNewPlant parses that or falls
            // back to 8.
            double value = Integer.parseInt(str);
            if (strMinute.equals("30")) {
                value += str.startsWith("-") ? -0.5 : 0.5;
                timezoneRsp = String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timezoneRsp;
    }

    private void initData() {
        // city.json is read from assets and parsed with Gson; its getData list drives the
        // province, city and county chain.
        String json = JsonUtils.getJson(context, "city.json");//获取assets目录下的json文件数据

        CityBean bean = new Gson().fromJson(json, CityBean.class);

        String[] money = this.getResources().getStringArray(R.array.money_array);

        String[] power = new String[]{"W", "kW", "MW", "GW"};

        // The order here fixes the meaning of each type value set by the click listeners in
        // initListener.
        popList = new TextView[]{powerSelect, addressProvince, addressCity, addressCounty, moneySelect, timezoneTv};
        lists = bean.getData();
        provinceData = new ArrayList<>();
        cityData = new ArrayList<>();
        countyData = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++)
            provinceData.add(lists.get(i).getName());
        listMoneySymbol.addAll(Arrays.asList(money));
        powerUnitList.addAll(Arrays.asList(power));
    }

    /**
     * Swaps the right-hand drawable between the up and down arrows using the shared popShowIndex
     * rather than the view's own state: an opening click moves it from 0 to 1 (up arrow), and the
     * dismiss moves it back from 1 to 0 (down arrow).
     */
    private void setTextImage(TextView textView) {
        if (textView == null)
            return;
        Drawable drawable;
        int imageID;
        if (popShowIndex == 1) {
            imageID = R.drawable.icon_down;
            popShowIndex = 0;
        } else {
            imageID = R.drawable.icon_up;
            popShowIndex = 1;
        }
        drawable = getResources().getDrawable(imageID);
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Each opening click sets type before showing its popup so the dismiss listener flips the
     * right arrow, and it sizes the popup to the anchor view's width.
     */
    private void initListener() {
        powerPopWindow.setOnDismissListener(popDismissListener);
        provincePopWindow.setOnDismissListener(popDismissListener);
        cityPopWindow.setOnDismissListener(popDismissListener);
        countyPopWindow.setOnDismissListener(popDismissListener);
        mSpinnerPopWindow.setOnDismissListener(popDismissListener);
        timezonePopWindow.setOnDismissListener(popDismissListener);

        addressProvince.setOnClickListener(v -> {
            type = 1;
            provincePopWindow.setWidth(addressProvince.getWidth());
            provincePopWindow.showAsDropDown(addressProvince);
            setTextImage(addressProvince);
        });
        addressCity.setOnClickListener(v -> {
            type = 2;
            cityPopWindow.setWidth(addressCity.getWidth());
            cityPopWindow.showAsDropDown(addressCity);
            setTextImage(addressCity);

        });
        addressCounty.setOnClickListener(v -> {
            type = 3;
            countyPopWindow.setWidth(addressCounty.getWidth());
            countyPopWindow.showAsDropDown(addressCounty);
            setTextImage(addressCounty);

        });
        moneySelect.setOnClickListener(v -> {
            type = 4;
            mSpinnerPopWindow.setWidth(moneySelect.getWidth());
            mSpinnerPopWindow.showAsDropDown(moneySelect);
            setTextImage(moneySelect);

        });
        timezoneTv.setOnClickListener(v -> {
            type = 5;
            timezonePopWindow.setWidth(timezoneTv.getWidth());
            timezonePopWindow.showAsDropDown(timezoneTv);
            setTextImage(timezoneTv);
        });

        powerSelect.setOnClickListener(v -> {
            type = 0;
            powerPopWindow.setWidth(powerSelect.getWidth());
            powerPopWindow.showAsDropDown(powerSelect);
            setTextImage(powerSelect);
        });

        back_lay2.setOnClickListener(v -> back2BtnClick());
        back_lay3.setOnClickListener(v -> back3BtnClick());
        // Step one checks that the power is non-empty and numeric (clearing it otherwise), then
        // checks the address for the active layout mode, and only then swaps to the second panel.
        next1.setOnClickListener(v -> {//下一步按钮
            String room = roomEdt.getText().toString();
            if (TextUtils.isEmpty(room)) {
                Utils.showToast(this, R.string.enter_room);
                return;
            }
            if (!Utils.isNumeric(room)) {
                roomEdt.setText("");
                CustomToast.longToast(context, R.string.power_update);
                return;
            }
            if (timezoneFlag) {
                String provinceStr = addressProvince.getText().toString().trim();
                String cityStr = addressCity.getText().toString().trim();
                String countyStr = addressCounty.getText().toString().trim();
                flagAddress = true;
                if (TextUtils.isEmpty(provinceStr) || TextUtils.isEmpty(cityStr) || TextUtils.isEmpty(countyStr)) {
                    CustomToast.longToast(context, R.string.add_plant_choose_location);
                    return;
                }
            } else {
                String addStr = addressEt.getText().toString().trim();
                if (TextUtils.isEmpty(addStr)) {
                    CustomToast.longToast(context, R.string.plant_address_empty);
                    return;
                }
            }

            coot2.setVisibility(View.INVISIBLE);
            coot3.setVisibility(View.VISIBLE);
        });

        back2.setOnClickListener(v -> back2BtnClick());
        // Offers gallery, camera or cancel in an untitled dialog; each pick gets a new timestamped
        // target file from getImageCropUri and goes through TakePhoto with the square crop
        // options.
        selectImageIv.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            View views = View.inflate(this, R.layout.butoompop, null);
            TextView selecttv = views.findViewById(R.id.selecttv);
            TextView paizhaotv = views.findViewById(R.id.paizhaotv);
            TextView canceltv = views.findViewById(R.id.canceltv);
            selecttv.setOnClickListener(v1 -> {
                dialog.dismiss();
                imageUri = getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            });
            canceltv.setOnClickListener(v12 -> dialog.dismiss());
            paizhaotv.setOnClickListener(v13 -> {
                dialog.dismiss();
                imageUri = getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            });
            dialog.setContentView(views);
            dialog.show();
        });
        // A non-empty plant name leads to createNewPlant; an empty one only shows a toast.
        finish.setOnClickListener(v -> {//完成按钮
            if (TextUtils.isEmpty(plantNameEt.getText().toString())) {
                Utils.showToast(this, R.string.query_plant);
            } else {
                if (!plantNameEt.getText().toString().equals("")) {
                    createNewPlant();
                }
            }
        });


        back3.setOnClickListener(v -> back3BtnClick());
    }

    /**
     * Leaves the activity from the first panel without saving anything.
     */
    private void back2BtnClick() {
        finish();
    }

    /**
     * Set only from the intent or the saved state, not from the coordinate text fields.
     */
    private double lon;
    private double lat;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(pid))
            outState.putString(EXTRA_PID, pid);
        outState.putDouble(PARAM_ADD_PLANT_ADDRESS_LAT, lat);
        outState.putDouble(PARAM_ADD_PLANT_ADDRESS_LON, lon);
    }

    private String plantAddress;

    /**
     * Reads every field, URL-encodes the text values, picks one of three query forms and sends an
     * addPlant request. The reply arrives in handler under url.hashCode().
     */
    private void createNewPlant() {
        String room = roomEdt.getText().toString();
        // The power is checked again because it can be edited after returning to step one.
        if (!Utils.isNumeric(room)) {
            CustomToast.longToast(context, R.string.power_update);
            return;
        }
        String company = companyEdt.getText().toString();
        if (TextUtils.isEmpty(company)) company = "calmeto"; // 默认
        String mSymbol = getMoneySymbol();  // ¥ 美元等
        // Timezone label to seconds: "(GMT +05:30)" gives "5.5", then rawOffset = 5.5 * 3600 =
        // 19800; a value that cannot be parsed falls back to 8, giving 28800.
        String mTimezone = getTimeZone(timezoneTv.getText().toString());
        double tz = 0;
        try {
            tz = Double.parseDouble(mTimezone);
        } catch (Exception e) {
            e.printStackTrace();
            tz = 8; // 默认时区
        }
        int rawOffset = (int) (tz * 3600);
        // The country is always this fixed value, URL-encoded.
        String country = Utils.getValueUrlEncode("中国");
        String name = Utils.getValueUrlEncode(plantNameEt.getText().toString().trim());
        String date = Utils.getValueUrlEncode(dateTv.getText().toString().trim() + " 00:00:00");

        String addressProvince = "";
        String addressCity = "";
        String addressCounty = "";
        String addressTown = "";

        // Outside picker mode the four region values stay empty strings.
        if (flagAddress) {
            addressProvince = Utils.getValueUrlEncode(this.addressProvince.getText().toString().trim());
            addressCity = Utils.getValueUrlEncode(this.addressCity.getText().toString().trim());
            addressCounty = Utils.getValueUrlEncode(this.addressCounty.getText().toString().trim());
            addressTown = Utils.getValueUrlEncode(this.addressTownEt.getText().toString().trim());
        }
        String address = addressEt.getText().toString().trim();
        // If the free-text field is empty (as it is in picker mode, where it is hidden), the
        // address passed by the caller is used instead.
        if (TextUtils.isEmpty(address)) address = plantAddress; // 编辑取的默认地址
        address = Utils.getValueUrlEncode(address);
        company = Utils.getValueUrlEncode(company);
        String power = Utils.dealPowerUnit(room, powerSelect.getText().toString());
        String money = saveMoneyEt.getText().toString();
        String coal = saveCoalEt.getText().toString();
        String co2 = etco2.getText().toString();
        String so2 = etso2.getText().toString();
        String lon = addressLonEt.getText().toString().trim();
        String lat = addressLatEt.getText().toString().trim();
        // The coordinates are only required to be non-empty; they are sent as typed, without
        // parsing or range checks.
        if (lon.isEmpty() || lat.isEmpty()) {
            CustomToast.longToast(context, R.string.map_location_lat_or_lon_error);
            return;
        }

        // 中国版
        String param = Misc.printf2Str("&action=addPlant&name=%s&address.province=%s&address.city=%s&address.county=%s&address.town=%s" +
                        "&nominalPower=%s&designCompany=%s&address.country=%s&address.timezone=%s&address.lon=%s&address.lat=%s" +
                        "&profit.unitProfit=%s&profit.currency=%s&profit.coal=%s" + "&profit.co2=%s&profit.so2=%s&install=%s&picBig=%s&picSmall=%s",
                name, addressProvince, addressCity, addressCounty, addressTown, power, company,
                country, rawOffset, lon, lat, money,
                mSymbol, coal, co2, so2, date, picBig, picSmall);

        if (Utils.checkLanguage()) {
            param = Misc.printf2Str("&action=addPlant&name=%s&address.province=%s&address.city=%s&address.county=%s&address.town=%s" +
                            "&nominalPower=%s&designCompany=%s&address.country=%s&address.address=%s&address.timezone=%s&address.lon=%s&address.lat=%s" +
                            "&profit.unitProfit=%s&profit.currency=%s&profit.coal=%s" + "&profit.co2=%s&profit.so2=%s&install=%s&picBig=%s&picSmall=%s",
                    name, addressProvince, addressCity, addressCounty, addressTown, power, company,
                    country, address, rawOffset, lon, lat, money,
                    mSymbol, coal, co2, so2, date, picBig, picSmall);
        }
        if (!flagAddress && timezoneIndex != 4) { // 非省市县选择方式且时区索引不为4时只提交地址
            param = Misc.printf2Str("&action=addPlant&name=%s" +
                            "&nominalPower=%s&designCompany=%s&address.country=%s&address.address=%s&address.timezone=%s&address.lon=%s&address.lat=%s" +
                            "&profit.unitProfit=%s&profit.currency=%s&profit.coal=%s" + "&profit.co2=%s&profit.so2=%s&install=%s&picBig=%s&picSmall=%s",
                    name, power, company,
                    country, address, rawOffset, lon, lat, money,
                    mSymbol, coal, co2, so2, date, picBig, picSmall);
        }

        // The URL is kept in a field because handler identifies this reply by url.hashCode().
        url = Utils.ownerVenderFormatUrl(this, param);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, true, "电站创建中。。。");
    }

    /**
     * Dispatches replies by comparing msg.what with the hashCode of the stored create URL or
     * upload URL; in both branches the progress dialog is closed in finally, even when parsing
     * throws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == url.hashCode()) {
                try {
                    JSONObject jsonObj = new JSONObject(msg.obj.toString());
                    String desc = jsonObj.optString("desc");
                    switch (desc) {
                        // On success it posts a refresh event for the plant list, returns
                        // RESULT_OK to the caller and closes; the other desc codes only show a
                        // toast and leave the form open for another try.
                        case "ERR_NONE":
                            CustomToast.longToast(AddPlantAct.this, R.string.finish_plant);
                            EventBus.getDefault().post(new MessageEvent("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST"));
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case "ERR_DUPLICATE_OPER":
                            CustomToast.longToast(context, R.string.plant_name_repeat);
                            break;
                        case "ERR_FORMAT_ERROR":
                            CustomToast.longToast(context, R.string.err_add_plant_address_length);
                            break;
                        default:
                            CustomToast.longToast(context, Utils.getErrMsg(context, jsonObj));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == uploadImgUrl.hashCode()) {
                try {
                    // The upload reply is parsed as Rsp<UploadImageRsp>; a parse failure is only
                    // printed, and the earlier picBig and picSmall values stay as they were.
                    Rsp<UploadImageRsp> rsp = (Rsp<UploadImageRsp>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<UploadImageRsp>>() {
                    }.getType());
                    if ("ERR_NONE".equals(rsp.desc)) {
                        picBig = rsp.dat.picBig; // 大图路径
                        picSmall = rsp.dat.picSmall; // 小图路径
                        // Null paths become empty strings so the create query gets empty values
                        // rather than null.
                        if (picBig == null)
                            picBig = "";
                        if (picSmall == null)
                            picSmall = "";
                        CustomToast.longToast(AddPlantAct.this, R.string.upload_image);
                    } else {
                        CustomToast.longToast(AddPlantAct.this, R.string.plant_pic_set_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            }
        }
    };

    /**
     * Returns from the second panel to the first; the values already entered stay in their fields.
     */
    private void back3BtnClick() {
        coot3.setVisibility(View.INVISIBLE);
        coot2.setVisibility(View.VISIBLE);
    }

    /**
     * Choosing a province refills cityData and cityLists from that province's cities, builds a new
     * city popup, selects the first city and then loads that city's counties. An empty city list
     * makes cityData.get(0) throw, which is caught, and searchCountyData still runs but returns
     * early on an empty cityData.
     */
    private AdapterView.OnItemClickListener provincePopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 省级市级显示联动
            try {
                provincePopWindow.dismiss();
                if (position < provinceData.size())
                    addressProvince.setText(provinceData.get(position));
                cityData.clear();
                cityLists.clear();
                cityLists.addAll(lists.get(position).getCity());
                for (int i = 0; i < cityLists.size(); i++) {
                    CityBean.City city = cityLists.get(i);
                    cityData.add(city.getName());
                }
                cityPopWindow = new SpinerPopWindow(AddPlantAct.this, cityData, cityPopItemClickListener);
                addressCity.setText(cityData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            searchCountyData(-1);
        }
    };

    /**
     * Choosing a city reloads its counties, rebuilds the county popup and shows the first county,
     * or "-" when the city has none.
     */
    private AdapterView.OnItemClickListener cityPopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityPopWindow.dismiss();
            try {
                addressCity.setText(cityData.get(position));
                searchCountyData(position);
                countyPopWindow = new SpinerPopWindow(AddPlantAct.this, countyData, countyPopItemClickListener);

                L.e("size>>>>" + countyData.size());
                if (countyData.size() > 0)
                    addressCounty.setText(countyData.get(0));
                else addressCounty.setText("-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The bounds check keeps a stale position from indexing past a county list that has been
     * refilled with fewer entries.
     */
    private AdapterView.OnItemClickListener countyPopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            countyPopWindow.dismiss();
            try {
                if (position < countyData.size())
                    addressCounty.setText(countyData.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Stores the position as well as the text because createNewPlant reads timezoneIndex to choose
     * the query form.
     */
    private AdapterView.OnItemClickListener timezonePopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            timezonePopWindow.dismiss();
            String timezoneStr = timezoneData.get(position);
            timezoneTv.setText(timezoneStr);
            timezoneIndex = position;
        }
    };


    /**
     * Refills countyData with the counties of the city at position, where -1 means the first city.
     * With cityData ["A","B"] and position 1, only cities named "B" match, and the counties of
     * every city with that name are appended. If nothing matches, countyData stays empty and the
     * county text is left unchanged.
     */
    private void searchCountyData(int position) {
        try {
            if (cityData.size() <= 0) return;
            countyData.clear();
            for (int i = 0; i < cityLists.size(); i++) {
                CityBean.City city = cityLists.get(i);
                if (position < cityData.size() && cityData.get(position == -1 ? 0 : position).equals(city.getName())) {
                    countyData.addAll(city.getCounty());
                }
            }
            if (countyData.size() > 0) {
                addressCounty.setText(countyData.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取货币符号
     *
     * @return String
     */
    private String getMoneySymbol() {
        // Takes the text inside the parentheses of the chosen entry, so a label "Name ($)" gives
        // "$". A label without both parentheses makes substring throw, and the fullwidth default
        // stays. A halfwidth ¥ is changed to fullwidth before URL-encoding.
        String mSymbol = "￥";
        try {
            String moneySelectStr = moneySelect.getText().toString().trim();
            moneySelectStr = moneySelectStr.substring(moneySelectStr.indexOf("(") + 1, moneySelectStr.indexOf(")"));
            mSymbol = moneySelectStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSymbol.equals("¥")) // 中文符号 ¥ 修改为 ￥
            mSymbol = "￥";

        return Utils.getValueUrlEncode(mSymbol);
    }

    /**
     * Each call returns a new file named by the current milliseconds in a SmartClient_ess folder
     * under external storage, creating the folder first if it is missing.
     */
    private Uri getImageCropUri() {
        File cameraOutFile = new File(Environment.getExternalStorageDirectory(), "/SmartClient_ess/" + System.currentTimeMillis() + ".jpg");
        if (!cameraOutFile.getParentFile().exists()) {
            cameraOutFile.getParentFile().mkdirs();
        }
        return Uri.fromFile(cameraOutFile);
    }

    /** 获取TakePhoto实例 */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /** 取图成功回调 */
    @Override
    public void takeSuccess(TResult result) {
        String path = result.getImage().getOriginalPath();
        if (Utils.checkAccountNoPermission(context)) { // 有权限
            uploadImage(path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            plantIv.setBackground(drawable);
        }
    }

    /** 取图失败回调 */
    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the library's failure message as a short toast.
        CustomToast.shortToast(context, msg);
    }

    @Override
    public void takeCancel() {

    }

    /** 权限检查回调 */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the user's answer and the stored invokeParam to PermissionManager, which
        // continues or drops the pending TakePhoto call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAPTURE) {
                imageUri = getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                imageUri = getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            }
        }

    }

    /**
     * The two URLs let handler tell replies apart by hashCode. picBig and picSmall stay empty, and
     * are sent that way, until an upload succeeds.
     */
    private String url = "", uploadImgUrl = "";
    private String picBig = "", picSmall = "";
    private static final int REQUEST_CODE_CAPTURE = 101, REQUEST_CODE_GALLERY = 102;

    /**
     * Shows the progress dialog and stores the upload URL before sending, so handler can match the
     * reply. The second handler branch closes the dialog.
     */
    private void uploadImage(String filepath) {
        Utils.showDialogSilently(dialog);

        uploadImgUrl = Utils.ownerVenderFormatUrlFileUpload(this, "&action=uploadImg&thumbnail=true");
        NetWorkUtil.getInstance().uploadFile(this, uploadImgUrl, handler, filepath, false, "");
    }


}
