/*
 * Runs the form for creating a plant and sends it to the server as a single GET request. initData
 * binds the views, fills the picker lists from string arrays, a cached currency list, city.json
 * and mappingTable.json, and sets defaults such as today's install date and the device timezone.
 * The photo, map and upload screens report back through onActivityResult, which fills the shared
 * fields (plantImageUrl, addressBean, coordinates). The title's right button calls onClick: with a
 * photo, it uploads the photo first and creates the plant once the upload returns, otherwise
 * createNewPlant runs directly. createNewPlant validates the input, builds the query and, on
 * success, posts a refresh event and finishes. The timezoneFlag decides which fields are marked
 * and checked as mandatory.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.commonview.LocationByGMapActivity;
import com.calmeto.smartclient.activitys.commonview.LocationByWebViewActivity;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.bean.CityBean;
import com.calmeto.smartclient.bean.CountryBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PickerBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.databinding.ActivityAddPlantLayoutBinding;
import com.calmeto.smartclient.eneity.AddRsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.DecimalTextWatcher;
import com.calmeto.smartclient.utils.JsonUtils;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the title listener so that the right-hand title button ("finish") calls onClick,
 * which starts plant creation.
 */
public class AddPlantActivity extends BaseActivity1<ActivityAddPlantLayoutBinding> implements TitleLayout.OnTitleRightClickListener {

    public final static String TAG = "AddPlantActivity";
    /**
     * Server error code that the response handler in createNewPlant maps to the "too many plants"
     * message. The value 13 matches a case in that switch.
     */
    public static final int PLANT_COUNT_OUT_OF_LIMIT = 13;
    /**
     * The request codes tell apart the screens whose results arrive in onActivityResult. Each must
     * stay distinct.
     */
    private final static int REQUEST_TAKE_PHOTO_CODE = 2401;
    private final static int REQUEST_LOCATION_BY_MAP = 2402;
    private static final int REQUEST_UPLOAD_IMAGE_CODE = 2403;
    /**
     * Used when the system location settings screen is opened from showGpsDialog. onActivityResult
     * handles it before checking the result code.
     */
    private static final int REQUEST_GPS_CODE = 121011;

    private RxPermissions rxPermissions;
    private CommonDialog permissionDialog;
    private EAlertDialog gpsDialog;

    private Context context;

    ConstraintLayout rootLayout;
    TitleLayout titleLayout;

    TextView plantInstallDateTv;
    private DatePickDialog timeDialog;

    EditText plantNameEt;
    TextView plantNameTitleTv;

    EditText plantDescriptionEt;

    ImageView plantImageIv;
    /**
     * Local file path of the photo taken for the plant, or null when there is none. onClick uses
     * null to skip the upload step.
     */
    private String plantImageUrl;

    TextView plantCapacityUnitTv;
    TextView plantCapacityTitleTv;
    EditText plantCapacityEt;

    EditText plantInstallEt;

    TextView plantTimezoneTv;

    EditText plantAddressEt;
    EditText plantDetailAddressEt;

    TextView plantAddressTitleTv;
    TextView addressTitleTv;

    //纬度标题
    TextView plantLatitudeEtTitleTv;
    //纬度
    EditText plantLatitudeEt;
    //经度标题
    TextView plantLongitudeEtTitleTv;
    //经度
    EditText plantLongitudeEt;
    //镇/乡
    EditText plantTownEt;

    TextView plantIncomeUnitTv;
    //国家
    TextView addCountryTv;
    EditText plantIncomeEt;
    EditText plantCoalEt;
    EditText plantCo2Et;
    EditText plantSo2Et;

    private AddressBean addressBean;
    /**
     * Coordinates from the device location fix in getLocation. The values shown to the user live
     * in the latitude and longitude fields, and those are what createNewPlant reads.
     */
    private double lat;
    private double lon;
    /**
     * Set only by the province/city/county picker in showPickerView. createNewPlant reads these
     * fields through this., separately from the map result in addressBean.
     */
    private String province, city, area;
    //省市区选择区域
    Group locationGroup;

    /**
     * Each picker list holds PickerBean entries whose name is displayed. Their desc or num carries
     * extra data: the currency code, the timezone offset text, the capacity multiplier, or the
     * country's timezone index.
     */
    private List<PickerBean> incomeUnitList = new ArrayList<>();
    private List<PickerBean> timezoneList = new ArrayList<>();
    private List<PickerBean> capacityUnitList = new ArrayList<>();
    //国家列表
    private List<PickerBean> countryList = new ArrayList<>();
    //省市区数据
    private List<CityBean.Data> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items. options2Items[i] holds the city names of province i, and
     * options3Items[i][c] holds the county names of city c in that province.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Set by onClickListener just before showBottomPopupWindow. That method reads it both to build
     * the list and again in the selection callback.
     */
    private POP_TYPE selectType;
    //选择国家
    private PickerBean selectCountryBean;
    //选择的国家名称
    private String selectCountry;
    /**
     * Starts as Utils.isCh(context). When true, the province/city/county group is shown and a
     * picked region becomes mandatory in createNewPlant.
     */
    private boolean timezoneFlag;
    /**
     * The chosen capacity unit. Its desc holds the multiplier that createNewPlant applies to the
     * typed capacity.
     */
    private PickerBean selectCapacityBean;

    private DecimalTextWatcher powerwatcher;
    /**
     * Base capacity limit. Utils.getPowerMax combines it with the unit text to give the limit
     * handed to the watcher.
     */
    private int powerMax = 5000000;
    public enum POP_TYPE {
        TYPE_CAPACITY_UNIT, TYPE_INCOME_UNIT, TYPE_TIMEZONE, TYPE_COUNTRY
    }

    @Override
    protected ActivityAddPlantLayoutBinding getBindingClass() {
        return ActivityAddPlantLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_plant_layout;
    }

    /**
     * Caches the binding's views in fields. initData calls it before anything else, because every
     * later setup step uses these fields.
     */
    private void initView() {
        rootLayout = binding.addPlantRootLayout;
        titleLayout = binding.titleLayout;
        plantInstallDateTv = binding.addPlantInstallDateTv;
        plantNameEt = binding.addPlantNameEt;
        plantNameTitleTv = binding.addPlantNameTv;
        plantDescriptionEt = binding.addPlantDescriptionEt;
        plantImageIv = binding.addPlantImageIv;

        plantCapacityUnitTv = binding.addPlantSelectCapacityUnitTv;
        plantCapacityTitleTv = binding.addPlantCapacityTitleTv;
        plantCapacityEt = binding.addPlantCapacityTv;

        plantInstallEt = binding.addPlantInstallEt;

        plantTimezoneTv = binding.addPlantTimezoneTv;

        plantAddressEt = binding.addPlantAddressEt;
        plantDetailAddressEt = binding.addPlantDetailAddressEt;
        plantAddressTitleTv = binding.addPlantStationTitleTv;
        addressTitleTv = binding.addPlantStationAddressTitleTv;
        plantLatitudeEtTitleTv = binding.addPlantLatitudeTitleTv;
        plantLongitudeEtTitleTv= binding.addPlantLongitudeTitle;
        plantLongitudeEt = binding.addPlantLongitudeEt;
        plantLatitudeEt= binding.addPlantLatitudeEt;
        plantTownEt= binding.etAddressTown;

        plantIncomeUnitTv = binding.addPlantIncomeUnitTv;
        addCountryTv = binding.addCountryTv;
        plantIncomeEt = binding.addPlantIncomeEt;
        plantCoalEt = binding.addPlantCoalEt;
        plantCo2Et = binding.addPlantCo2Et;
        plantSo2Et = binding.addPlantSo2Et;
        locationGroup = binding.addPlantProvinceCityGroup;

        // The filter drops any inserted text that contains a newline by replacing the whole
        // insertion with "". Pasting "a\nb" therefore inserts nothing, while returning null keeps
        // normal typing unchanged.
        plantDetailAddressEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> source.toString().contains("\n") ? "" : null});

        initListener();
    }

    /**
     * Every clickable control goes to onClickListener, which dispatches on the view id.
     */
    private void initListener() {
        plantImageIv.setOnClickListener(this::onClickListener);
        plantInstallDateTv.setOnClickListener(this::onClickListener);
        binding.addPlantLocationIv.setOnClickListener(this::onClickListener);
        binding.addPlantSelectAddressIv.setOnClickListener(this::onClickListener);
        binding.addPlantAddressEt.setOnClickListener(this::onClickListener);
        binding.addPlantSelectCapacityUnitTv.setOnClickListener(this::onClickListener);
        binding.addPlantTimezoneTv.setOnClickListener(this::onClickListener);
        binding.addPlantIncomeUnitTv.setOnClickListener(this::onClickListener);
        binding.addCountryTv.setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {

        Log.e("devlog", "initData当前线程的id是" + Thread.currentThread().getId());
        context = this;
        initView();
        titleLayout.setTitle(getResources().getString(R.string.add_plant_title));
        titleLayout.setTitleRightOnClickListener(getResources().getString(R.string.finish), this);
        // Chinese locale starts in domestic mode. The country label defaults to China and the
        // region picker is required.
        timezoneFlag = Utils.isCh(context);

        String currentDate = Utils.DateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
        plantInstallDateTv.setText(currentDate);
        //默认国家
        addCountryTv.setText(timezoneFlag ? getResources().getString(R.string.china):"");
        timeDialog = new DatePickDialog(this);
        rxPermissions = new RxPermissions(this);
        setMandatoryStyle();
        //地址数据
        initAddressData();
        initPopupWindowData();
        initTimeDialog();
        // If no timezone entry matches the device zone, the timezone text is left unchanged.
        // getTimeZone then falls back to 8 hours when the form is submitted.
        setTimeZone();
        //经济效益
        initIncomeFormulaData();
        // Makes the region field unfocusable, so a tap raises its click listener and opens the
        // picker instead of the keyboard.
        setPlantAddressEnable();
        //国家
        initCountryData();
    }
    /**
     * 设置地址view不可点击
     */
    private void setPlantAddressEnable() {
        plantAddressEt.setCursorVisible(false);
        plantAddressEt.setFocusable(false);
        plantAddressEt.setFocusableInTouchMode(false);
    }
    /**
     * android 6.0以上版本获取位置权限
     */
    private void initLocation() {
        // Below API 23, or when targeting an older SDK, permissions are granted at install, so the
        // code goes straight to the GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // The dialog appears only when both fine and coarse location are missing. On confirm,
            // it requests both through RxPermissions and, if granted, fetches a location or asks
            // to enable GPS.
            if (PermissionPageUtils.lacksPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionPageUtils.lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.position_permissions), (dialog, confirm) -> {
                    Utils.dismissDialog(dialog);
                    if (confirm) {
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
                            if (aBoolean) {
                                if (isGPSOpen()) {
                                    getLocation();
                                } else {
                                    showGpsDialog();
                                }
                            } else {
                                // When permission is refused, this second dialog offers to open
                                // the app's permission page. Declining shows a toast.
                                permissionDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_location_not_open_tips), (dialog1, confirm1) -> {
                                    if (confirm1) {
                                        Utils.dismissDialog(permissionDialog);
                                        new PermissionPageUtils(mContext).jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(AddPlantActivity.this, R.string.permission_location_not_open_tips);
                                    }
                                });
                                permissionDialog.show();
                            }
                        });
                    }
                }).show();
            }
            // The dialog above does not block, so this GPS check and getLocation run straight
            // away. The try/catch absorbs any exception getLocation throws while permission is
            // still missing.
            if (isGPSOpen()) {
                try {
                    getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showGpsDialog();
            }
        } else {
            if (isGPSOpen()) {
                try {
                    getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showGpsDialog();
            }
        }
    }
    /**
     * 判断GPS是否开启
     *
     * */
    private boolean isGPSOpen() {
        // Below API 26 the provider state is not checked and GPS is treated as on.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        if (mContext != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Only the GPS provider is checked. A missing context or LocationManager makes the
                // result false.
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        return false;
    }
    /**
     * 获取经纬度
     */
    private void getLocation() {
        // Listens on the passive provider with zero minimum time and distance, so it only receives
        // fixes that other requests produce. The first fix is used and the listener then removes
        // itself.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                // The fields are updated through post() so the text is set on the UI thread.
                plantLongitudeEt.post(new Runnable() {
                    @Override
                    public void run() {
                        plantLongitudeEt.setText("" + lon);
                        plantLatitudeEt.setText("" + lat);
                    }
                });
                getAddressFromLocation(new LatLng(lat, lon));
                // Unregistering after the first fix keeps later updates from overwriting
                // coordinates the user has edited.
                manager.removeUpdates(this);
            }
        });
    }

    /**
     * 显示开启GPS弹窗
     */
    private void showGpsDialog() {
        String message = getResources().getString(R.string.permission_gps_not_open);
        String title = getResources().getString(R.string.tips);
        // The positive button opens the system location settings. onActivityResult with
        // REQUEST_GPS_CODE then re-checks GPS and fetches a location.
        gpsDialog = new EAlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message).setPositiveButton(v -> {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_CODE);
                    gpsDialog.dismiss();
                }).setNegativeButton(v -> {
                    CustomToast.longToast(this, R.string.permission_map_gps_open_tips);
                    gpsDialog.dismiss();
                }).create();
        gpsDialog.show();
    }

    /**
     * Geocoder根据经纬度来获取地址信息
     */
    private void getAddressFromLocation(LatLng latLng) {
        // Without a geocoder backend, reverse geocoding is skipped and only the coordinates are
        // filled in.
        boolean isOpen = Geocoder.isPresent();//判断手机是否有谷歌API
        if (isOpen) {
            //获取地址信息
            GeocoderTask task = new GeocoderTask(latLng);
            task.execute();
        }

    }

    /**
     * Reverse-geocodes one coordinate off the main thread. The detail address is written from
     * doInBackground via runOnUiThread, and onPostExecute does nothing with the returned line.
     */
    private class GeocoderTask extends AsyncTask<Void, Void, String> {
        private LatLng latLng;

        public GeocoderTask(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String addressLine = "";
            try {
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                // Asks for at most one match. Network or service failures throw into the catch
                // below and leave the detail address unchanged.
                List<Address> list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    android.location.Address addr = list.get(0);
                    String countryname = addr.getCountryName();
                    String provice = addr.getAdminArea();
                    String city = addr.getLocality();
                    String districs = addr.getSubLocality();
                    addressLine = addr.getAddressLine(0);

                    // An effectively final copy is needed so the anonymous Runnable can capture
                    // the address line.
                    String finalAddressLine = addressLine;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plantDetailAddressEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    plantDetailAddressEt.setText(finalAddressLine);
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return addressLine;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    /**
     * 判断国内还是国外，显示不同的文字提示
     */
    private void setMandatoryStyle() {
        // Called at start-up and again whenever the country choice flips timezoneFlag. It redraws
        // the labels with a red "*" built through Html.fromHtml.
        locationGroup.setVisibility(timezoneFlag ? View.VISIBLE : View.GONE);
        /** 必填字段添加红色* */
        plantNameTitleTv.setText(Html.fromHtml(getString(R.string.add_plant_name) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
        plantCapacityTitleTv.setText(Html.fromHtml(getString(R.string.zhuangjirl) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));

        // The detail-address label set in either branch is replaced by the unconditional line
        // below. Only the station-location label differs between the two branches.
        if (timezoneFlag) {
            //国内
            plantAddressTitleTv.setText(Html.fromHtml(getString(R.string.station_location) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
            addressTitleTv.setText(getString(R.string.add_plant_detail_address_title));
        } else {
            //国外 详细地址必填
            addressTitleTv.setText(Html.fromHtml(getString(R.string.add_plant_detail_address_title) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
        }

        //所有国家详细地址必填
        addressTitleTv.setText(Html.fromHtml(getString(R.string.add_plant_detail_address_title) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
        //所有国家经纬度必填
        plantLatitudeEtTitleTv.setText(Html.fromHtml(getString(R.string.address_latitude) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
        plantLongitudeEtTitleTv.setText(Html.fromHtml(getString(R.string.address_longitude) + "<font color=\"" + "#ff0000" + "\">" + "*" + "</font>"));
    }


    /**
     * 显示选择地址弹窗
     */
    private void showPickerView() {
        // Opens a three-column province/city/county picker over the lists built in
        // initAddressData. The indices it returns select from those parallel lists.
        KeyBoardUtils.closeKeybord(AddPlantActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddPlantActivity.this, (options1, options2, options3, v) -> {
            // The size checks give "" when a level has no data. Because initAddressData puts ""
            // into empty county lists, a city without counties produces text such as "P C " with a
            // trailing space.
            province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            city = (options2Items.size() > 0 && options2Items.get(options1).size() > 0) ? options2Items.get(options1).get(options2) : "";
            area = (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) ? options3Items.get(options1).get(options2).get(options3) : "";
            // Stores the choice in the province, city and area fields, which createNewPlant sends
            // as address parameters.
            plantAddressEt.setText(String.format("%s %s %s", province, city, area));
        }).setTitleText(getResources().getString(R.string.station_location)).setTitleBgColor(Color.WHITE).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * 初始化地址json数据
     */
    private void initAddressData() {
        // Parses city.json into provinces and builds the two parallel lists used by the picker.
        // For example, province 0 with cities A (counties x, y) and B (none) gives
        // options2Items[0] = [A, B] and options3Items[0] = [[x, y], [""]].
        Gson gson = new Gson();
        options1Items = gson.fromJson(JsonUtils.getJson(context, "city.json"), CityBean.class).getData();
        for (int i = 0; i < options1Items.size(); i++) {//省
            List<String> options2Item = new ArrayList<>();
            List<List<String>> options3Item = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getCity().size(); c++) {//市
                String cityName = options1Items.get(i).getCity().get(c).getName();
                options2Item.add(cityName);//添加省下面的所有市
                List<String> cityItem = new ArrayList<>();
                // A missing or empty county list becomes [""], so the third column always has an
                // index 0 to select.
                if (options1Items.get(i).getCity().get(c).getCounty() == null || options1Items.get(i).getCity().get(c).getCounty().size() == 0) {//如果为null或者没有数据，这加一个空
                    cityItem.add("");
                } else {
                    cityItem.addAll(options1Items.get(i).getCity().get(c).getCounty());
                }
                options3Item.add(cityItem);

            }
            options2Items.add(options2Item);
            options3Items.add(options3Item);
        }

    }

    /**
     * 设置时区
     */
    private void setTimeZone() {
        // Keeps the text after the first "T". For "GMT+08:00" that gives "+08:00", which is
        // compared with each timezone entry's desc. If there is no "T", indexOf returns -1 and the
        // whole string is kept.
        String timezone = DateUtils.getCurrentTimeZone();

        try {
            timezone = timezone.substring(timezone.indexOf("T") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int length = timezoneList.size();
        for (int i = 0; i < length; i++) {
            if (Objects.equals(timezoneList.get(i).getDesc(), timezone)) {
                plantTimezoneTv.setText(timezoneList.get(i).getName());
                // Stops at the first matching entry. With no match the timezone text stays as it
                // was.
                return;
            }
        }
    }


    /**
     * 设置底部弹窗的数据
     * */
    private void initPopupWindowData() {

        // The lists are appended to, not cleared, so they are built only once from initData.
        setPopupWindowDataFromArray(R.array.plant_capacity_unit, capacityUnitList, false);
        setPopupWindowDataFromArray(R.array.timezone1, timezoneList, true);
        setCurrentData();

        // Defaults to the second capacity unit and then assigns multipliers by index. The array
        // must have at most four entries to fit capacityUnit. With fewer than two entries no unit
        // is chosen and createNewPlant sends the capacity unconverted.
        if (capacityUnitList.size() > 1 && plantCapacityUnitTv != null) {
            selectCapacityBean = capacityUnitList.get(1);
            plantCapacityUnitTv.setText(selectCapacityBean.getName());
            // Multipliers to the base unit. The default entry, index 1, multiplies by 1, so a
            // typed value is sent as it is.
            double[] capacityUnit = {0.01, 1, 1000, 1000000};
            for (int i = 0; i < capacityUnitList.size(); i++) {
                capacityUnitList.get(i).setDesc(String.valueOf(capacityUnit[i]));
            }
        }
        if (plantIncomeUnitTv != null && incomeUnitList.size() > 0) {
            plantIncomeUnitTv.setText(incomeUnitList.get(0).getName());
        }

        //限制输入
        int powerMax = Utils.getPowerMax(this.powerMax, plantCapacityUnitTv.getText().toString());

        // Removing the previous watcher before adding the new one keeps more than one limit from
        // applying to the field.
        if (powerwatcher != null) {
            plantCapacityEt.removeTextChangedListener(powerwatcher);
        }
        powerwatcher = new DecimalTextWatcher(plantCapacityEt, powerMax, 2);
        plantCapacityEt.addTextChangedListener(powerwatcher);
    }

    /**
     * 获取货币单位缓存,没有则使用默认值
     * */
    private void setCurrentData() {//key="EbCurrencyList"，实体类
        //获取货币单位缓存
        List<Kv> ebCurrencyList = SharedPreferencesUtils.getListData(context, "EbCurrencyList", Kv.class);
        if (ebCurrencyList != null && ebCurrencyList.size() > 0) {
            for (Kv kv : ebCurrencyList) {
                PickerBean pickerBean = new PickerBean();
                pickerBean.setName(String.format("%s(%s)", kv.getKey(), kv.getVal()));
                pickerBean.setDesc(kv.getVal());
                incomeUnitList.add(pickerBean);
            }
        } else {
            //没有获取到货币缓存则使用默认值
            setPopupWindowDataFromArray(R.array.money_array, incomeUnitList, false);
        }
    }

    /**
     * 从数组中加载要选择的数据进弹窗
     * */
    private void setPopupWindowDataFromArray(int id, List<PickerBean> list, boolean isTimeZone) {
        // Adds one PickerBean per array string to the given list. For timezones, desc is the
        // trimmed text between "T " and the first ")", so "(GMT +08:00) City" gives "+08:00".
        Resources res = context.getResources();
        String[] stringArray = res.getStringArray(id);
        for (String string : stringArray) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.setName(string);
            if (isTimeZone) {
                pickerBean.setDesc(string.substring(string.indexOf("T ") + 1, string.indexOf(")")).trim());
            }
            list.add(pickerBean);
        }
    }

    /**
     * 将时间由文字转换为秒
     */
    private int getTimeZone(String timezone) {
        // Converts the displayed timezone to seconds. "(GMT +05:30) X" gives offset "+05:30",
        // hours "+05" becomes 5.5, which gives 19800. "(GMT -03:30) X" becomes -3.5, which gives
        // -12600. Empty or unparsable text falls back to 8 hours, which gives 28800.
        Log.e(TAG, "getTimeZone: 时区 -> " + timezone);
        String hours = "";
        if (!TextUtils.isEmpty(timezone)) {
            try {
                String offset = timezone.substring(timezone.indexOf("T ") + 1, timezone.lastIndexOf(")")).trim();
                hours = offset.substring(0, offset.indexOf(":"));
                String minutes = offset.substring(offset.indexOf(":") + 1);
                int h = Integer.parseInt(hours);
                // Only a ":30" suffix is handled. Any other minute value is dropped and only the
                // hour part is used.
                if (minutes.equals("30")) {
                    //半小时时区，负时区向更小的方向加半小时
                    double v = hours.startsWith("-") ? h - 0.5 : h + 0.5;
                    hours = String.valueOf(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If an exception occurs after hours was assigned, the hour substring is still tried here.
        // Only a value that cannot be parsed at all gets the 8-hour default.
        double j;
        try {
            j = Double.parseDouble(hours);
        } catch (Exception e) {
            e.printStackTrace();
            j = 8;
        }
        return (int) (j * 60 * 60);
    }

    /**
     * 经济效益的默认配置
     */
    private void initIncomeFormulaData() {
        // Default values for the unit profit and the coal, CO2 and SO2 factors. The user can edit
        // them, and whatever text is in the fields at submit time is sent unencoded.
        plantIncomeEt.setText("1.2");
        plantCoalEt.setText("0.400");
        plantCo2Et.setText("0.997");
        plantSo2Et.setText("0.030");
    }

    //国家的默认配置
    private void initCountryData() {
        //初始化国家时区的缓存
        CountryBean.initCountryDic();
        JSONObject jsonObject = JsonUtils.getJsonObject(context, "mappingTable.json");
        try {
            String language = Locale.getDefault().getLanguage().toLowerCase();
            language = "zh".equals(language) ? language : "en";
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject languageJson = jsonArray.getJSONObject(i);
                Log.e(TAG, "initCountryData: " + languageJson.toString());
                PickerBean pickerBean = new PickerBean();
                pickerBean.setName(languageJson.getString(language));

                String timezones = languageJson.getString("zones");
                // "GMT" is stripped and the rest is parsed as an integer, so "GMT+8" becomes key
                // "8" in the dictionary. Any parse or JSON error ends the loop and keeps only the
                // countries read so far.
                timezones = timezones.replace("GMT", "");
                //时区
                int timezone = Integer.parseInt(timezones);
                //读取缓存并设置popWindow 的index
                Integer time = CountryBean.countryDictionary.get(String.valueOf(timezone));
                // With no dictionary entry, num is left at its default. Selecting such a country
                // indexes timezoneList with that default.
                if (time != null) {
                    pickerBean.setNum(time);
                }
                countryList.add(pickerBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controls that open their own screen or dialog return early. The four picker controls only
     * set selectType and fall through to showBottomPopupWindow at the end.
     */
    public void onClickListener(View v) {
        int vId = v.getId();
        if (vId == R.id.add_plant_image_iv) {//相机拍摄
            // Without camera and storage permission, an explanatory dialog is shown. Confirming
            // opens the photo screen anyway, and this class requests no permission itself.
            if (PermissionUtils.verifyPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openTakePhotoSimpleActivityEasy();
            } else {
                CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.change_avatar_permissions), (dialog1, confirm) -> {
                    Utils.dismissDialogSilently(dialog1);
                    if (confirm) {
                        openTakePhotoSimpleActivityEasy();
                    } else {
                        BigToast.dismiss();
                    }
                });
                commonDialog.show();
            }
            return;
        } else if (vId == R.id.add_plant_install_date_tv) {//显示安装日期的弹窗
            timeDialog.show();
            return;
        } else if (vId == R.id.add_plant_location_iv) {//选择地址
            //如果没有定位权限
            if (PermissionPageUtils.lacksPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.position_permissions), (dialog1, confirm) -> {
                    Utils.dismissDialogSilently(dialog1);
                    if (confirm) {
                        Class resultActivity;
                        // Chinese locales use the web-view map. Others use the Google map screen,
                        // which is refused with a toast on Huawei devices.
                        if (Utils.isCh(mContext)) {
                            resultActivity = LocationByWebViewActivity.class;
                        } else {
                            resultActivity = LocationByGMapActivity.class;
                        }
                        if (resultActivity == LocationByGMapActivity.class) {
                            if (Utils.isHuaweiDevice()) {
                                Utils.showToast(context, R.string.not_google_map);
                                return;
                            }
                        }
                        Intent intent = new Intent(this, resultActivity);
                        startActivityForResult(intent, REQUEST_LOCATION_BY_MAP);
                    } else {
                        dialog1.dismiss();
                    }
                });
                dialog.show();
            } else {
                Class resultActivity;
                if (Utils.isCh(mContext)) {
                    resultActivity = LocationByWebViewActivity.class;
                } else {
                    resultActivity = LocationByGMapActivity.class;
                }
                if (resultActivity == LocationByGMapActivity.class) {
                    if (Utils.isHuaweiDevice()) {
                        Utils.showToast(context, R.string.not_google_map);
                        return;
                    }
                }
                Intent intent = new Intent(this, resultActivity);
                startActivityForResult(intent, REQUEST_LOCATION_BY_MAP);
            }
            return;
        } else if (vId == R.id.add_plant_select_address_iv || vId == R.id.add_plant_address_et) {//选择原来的地址
            // Both the arrow and the unfocusable region field open the province/city/county
            // picker.
            showPickerView();
            return;
        } else if (vId == R.id.add_plant_select_capacity_unit_tv) {//选择设备容量单位
            selectType = POP_TYPE.TYPE_CAPACITY_UNIT;
        } else if (vId == R.id.add_plant_timezone_tv) {//选择时区
            selectType = POP_TYPE.TYPE_TIMEZONE;
        } else if (vId == R.id.add_plant_income_unit_tv) {//显示经济效益弹窗
            selectType = POP_TYPE.TYPE_INCOME_UNIT;
        } else if (vId == R.id.add_country_tv) {//选择国家
            selectType = POP_TYPE.TYPE_COUNTRY;
        }
        showBottomPopupWindow();
    }
    private void openTakePhotoSimpleActivityEasy() {
        // Clears any earlier photo path first. If the photo screen returns without a result, the
        // plant is created without an image even though the earlier picture may still be
        // displayed.
        plantImageUrl = null;
        Intent intent = new Intent(this, TakePhotoSimpleActivityEasy.class);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
    }

    /**
     * 底部弹窗数字选择器
     */
    private void showBottomPopupWindow() {
        // Copies the list chosen by selectType into a local list. The selection callback then
        // indexes the same items that were shown.
        KeyBoardUtils.closeKeybord(AddPlantActivity.this);
        String title = "";
        List<PickerBean> list = new ArrayList<>();
        switch (selectType) {
            case TYPE_CAPACITY_UNIT:
                title = getResources().getString(R.string.add_plant_capacity_unit_title);
                list.addAll(capacityUnitList);
                break;
            case TYPE_TIMEZONE:
                title = getResources().getString(R.string.add_plant_select_timezone_title);
                list.addAll(timezoneList);
                break;
            case TYPE_INCOME_UNIT:
                title = getResources().getString(R.string.add_plant_income_unit_text);
                list.addAll(incomeUnitList);
                break;
            case TYPE_COUNTRY:
                title = getResources().getString(R.string.country);
                list.addAll(countryList);
                break;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddPlantActivity.this, (options1, option2, options3, v) -> {
            switch (selectType) {
                case TYPE_CAPACITY_UNIT:
                    // Changing the capacity unit rebuilds the decimal watcher with the limit for
                    // the new unit, keeping two decimal places.
                    selectCapacityBean = list.get(options1);
                    plantCapacityUnitTv.setText(selectCapacityBean.getPickerViewText());
                    int powerMax = Utils.getPowerMax(this.powerMax, plantCapacityUnitTv.getText().toString());
                    if (powerwatcher != null) {
                        plantCapacityEt.removeTextChangedListener(powerwatcher);
                    }
                    powerwatcher = new DecimalTextWatcher(plantCapacityEt, powerMax, 2);
                    plantCapacityEt.addTextChangedListener(powerwatcher);
                    // If the integer part of the current value exceeds the new limit, setting the
                    // text again passes it through the newly attached watcher. For example, with a
                    // limit of 5000 and the text "7000.5", it becomes "7000" before the watcher
                    // applies.
                    if (!TextUtils.isEmpty(plantCapacityEt.getText().toString())) {
                        int item = (int) Double.parseDouble(plantCapacityEt.getText().toString());
                        if (powerMax < item) {
                            plantCapacityEt.setText("" + item);
                        }
                    }
                    break;
                case TYPE_TIMEZONE:
                    plantTimezoneTv.setText(list.get(options1).getPickerViewText());
                    break;
                case TYPE_INCOME_UNIT:
                    plantIncomeUnitTv.setText(list.get(options1).getPickerViewText());
                    break;
                case TYPE_COUNTRY:
                    // The country selection also sets the timezone from the country's num index
                    // into timezoneList, so num must be a valid index there.
                    selectCountryBean = list.get(options1);
                    selectCountry = selectCountryBean.getPickerViewText();
                    addCountryTv.setText(selectCountry);
                    //设置对应国家的时区
                    plantTimezoneTv.setText(timezoneList.get(selectCountryBean.getNum()).getPickerViewText());
                    //判断是不是国内
                    if (selectCountry.equals(getString(R.string.china)) && Utils.isCh(context)) {
                        if (!timezoneFlag) {
                            timezoneFlag = true;
                            setMandatoryStyle();
                        }
                    } else {
                        if (Utils.isCh(context) && timezoneFlag) {
                            timezoneFlag = false;
                            setMandatoryStyle();
                        }
                    }
                    break;
            }
        }).setTitleText(title).setTitleBgColor(Color.WHITE).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeDialog() {
        // The date picker spans 100 years and shows only year, month and day. Confirming writes
        // the date in the same yyyy-MM-dd format used for the default.
        timeDialog.setYearLimt(100);//设置年份显示范围
        String title = getString(R.string.select_date_dialog_title);
        timeDialog.setTitle(title);
        timeDialog.setType(DateType.TYPE_YMD);
        timeDialog.setMessageFormat("yyyy-MM-dd");
        timeDialog.setOnChangeLisener(null);
        timeDialog.setOnSureLisener(date -> {//确定按钮
            plantInstallDateTv.setText(DateUtils.DateFormat("yyyy-MM-dd", date));
        });
    }
    @Override
    public void onClick(View v) {
        // With a photo, creation continues in onActivityResult after UploadFileActivity returns
        // the uploaded paths.
        if (plantImageUrl == null) {
            createNewPlant(null, null);
        } else {
            uploadPicture(plantImageUrl);
        }
    }

    /**
     * 上传图片到服务器
     * */
    private void uploadPicture(String path) {
        // Asks the upload screen to send the photo and to create a small version too. Its result
        // comes back under REQUEST_UPLOAD_IMAGE_CODE.
        Intent intent = new Intent(this, UploadFileActivity.class);
        intent.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", path);
        intent.putExtra("EXTRA_CREATE_SMALL_IMAGE", true);
        startActivityForResult(intent, REQUEST_UPLOAD_IMAGE_CODE);
    }

    /**
     * 创建电站
     * */
    private void createNewPlant(String smallPicPath, String bigPicPath) {
        // Checks the fields in a fixed order: name, capacity, numeric capacity, region (domestic
        // mode only), detail address, then coordinates present, parseable and in range. The first
        // failure shows its toast and returns without sending anything.
        String plantName = getStringById(plantNameEt);
        String capacity = getStringById(plantCapacityEt);

        if (TextUtils.isEmpty(plantName)) {
            CustomToast.longToast(context, R.string.query_plant);
            return;
        }
        if (TextUtils.isEmpty(capacity)) {
            CustomToast.longToast(context, R.string.enter_room);
            return;
        }
        if (!Utils.isNumeric(capacity)) {//出现非法字符
            // Invalid capacity text is cleared so that the user re-enters it.
            plantCapacityEt.setText("");
            CustomToast.longToast(context, R.string.power_update);
            return;
        }
        String detailAddress = getStringById(plantDetailAddressEt);
        String plantAddress = getStringById(plantAddressEt);

        /*
         * 详细地址的要求：国内详细地址+地址必填，经纬度必填，其他：详细地址+经纬度必填
         * */
        if (timezoneFlag && TextUtils.isEmpty(plantAddress)) {
            CustomToast.longToast(context, R.string.add_plant_choose_location);
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            CustomToast.longToast(context, R.string.plant_address_empty);
            return;
        }
        float lon;
        float lat;

        String strLon = getStringById(plantLongitudeEt);
        String strLat = getStringById(plantLatitudeEt);
        if (TextUtils.isEmpty(strLon) || TextUtils.isEmpty(strLat)) {
            CustomToast.longToast(context, R.string.map_location_lat_or_lon_error);
            return;
        }
        //地址的经纬度
        try {
            lon = Float.parseFloat(strLon);
        } catch (NumberFormatException e) {
            CustomToast.longToast(context, R.string.not__map_tips_lon);
            return;
        }

        try {
            lat = Float.parseFloat(strLat);
        } catch (NumberFormatException e) {
            CustomToast.longToast(context, R.string.not__map_tips_lat);
            return;
        }

        // Coordinates must lie within ±180 for longitude and ±90 for latitude. The parsed floats
        // are used only for this check, and the original strings are sent.
        if (lon < -180 || lon > 180) {
            CustomToast.longToast(context, R.string.not__map_tips_lon);
            return;
        }
        if (lat < -90 || lat > 90) {
            CustomToast.longToast(context, R.string.not__map_tips_lat);
            return;
        }

        // Converts to the base unit: 2.5 with multiplier 1000 gives 2500. The typed text and the
        // multiplier are multiplied as decimals (7.2 stays 7.2), and toPlainString avoids exponent
        // notation for large values.
        if (selectCapacityBean != null) {
            BigDecimal bigDecimal = new BigDecimal(capacity).multiply(new BigDecimal(selectCapacityBean.getDesc()));
            capacity = bigDecimal.stripTrailingZeros().toPlainString();
        }
        Log.e(TAG, "onClick: " + capacity);
        String description = getStringById(plantDescriptionEt);
        String designCompany = getStringById(plantInstallEt);

        String install = getStringById(plantInstallDateTv);
        // A midnight time is appended, so install is never empty and the install parameter below
        // is always added.
        install += " 00:00:00";
        String tzStr = getStringById(plantTimezoneTv);

        int timeZone = getTimeZone(tzStr);
        String country = addCountryTv.getText().toString();

        String town = getStringById(plantTownEt);

        // Region values from a map pick (addressBean) and from the picker fields are both sent.
        // When both are set, address.province, address.city and address.county each appear twice
        // in the query.
        String province = null;
        String city = null;
        String area = null;
        if (addressBean != null) {
            province = addressBean.getProvince();
            city = addressBean.getCity();
            area = addressBean.getDistrict();
        }

        String coalFee = getStringById(plantCoalEt);
        String co2Fee = getStringById(plantCo2Et);
        String so2Fee = getStringById(plantSo2Et);

        String feeUnit = getStringById(plantIncomeUnitTv);
        // Sends only the text between the first "(" and ")", for example "Name(ABC)" becomes
        // "ABC".
        if (!TextUtils.isEmpty(feeUnit)) {
            feeUnit = feeUnit.substring(feeUnit.indexOf("(") + 1, feeUnit.indexOf(")"));
        }
        String unitProfit = getStringById(plantIncomeEt);
        // Free-text values such as the name, currency and addresses are URL-encoded. The numeric
        // fields, coordinates and timezone seconds go in as they are.
        String path = String.format("&action=addPlant&name=%s&nominalPower=%s&address.timezone=%s&address.lon=%s&address.lat=%s&profit.unitProfit=%s&profit.currency=%s&profit.coal=%s&profit.co2=%s&profit.so2=%s",
                Utils.getValueUrlEncode(plantName), capacity, timeZone, strLon, strLat, unitProfit, Utils.getValueUrlEncode(feeUnit), coalFee, co2Fee, so2Fee);

        if (!TextUtils.isEmpty(designCompany)) {
            path += String.format("&designCompany=%s", Utils.getValueUrlEncode(designCompany));
        }
        if (!TextUtils.isEmpty(install)) {
            path += String.format("&install=%s", Utils.getValueUrlEncode(install));
        }

        if (!TextUtils.isEmpty(country)) {
            path += String.format("&address.country=%s", Utils.getValueUrlEncode(country));
        }

        if (!TextUtils.isEmpty(province)) {
            path += String.format("&address.province=%s", Utils.getValueUrlEncode(province));
        }
        if (!TextUtils.isEmpty(this.province)) {
            path += String.format("&address.province=%s", Utils.getValueUrlEncode(this.province));
        }

        if (!TextUtils.isEmpty(city)) {
            path += String.format("&address.city=%s", Utils.getValueUrlEncode(city));
        }
        if (!TextUtils.isEmpty(this.city)) {
            path += String.format("&address.city=%s", Utils.getValueUrlEncode(this.city));
        }
        if (!TextUtils.isEmpty(area)) {
            path += String.format("&address.county=%s", Utils.getValueUrlEncode(area));
        }
        if (!TextUtils.isEmpty(this.area)) {
            path += String.format("&address.county=%s", Utils.getValueUrlEncode(this.area));
        }

        if (!TextUtils.isEmpty(town)) {
            path += String.format("&address.town=%s", Utils.getValueUrlEncode(town));
        }

        if (!TextUtils.isEmpty(detailAddress)) {
            path += String.format("&address.address=%s", Utils.getValueUrlEncode(detailAddress));
        }

        if (!TextUtils.isEmpty(bigPicPath)) {
            // The picture paths returned by the upload screen are appended without encoding.
            path += String.format("&picBig=%s", bigPicPath);
        }
        if (!TextUtils.isEmpty(smallPicPath)) {
            path += String.format("&picSmall=%s", smallPicPath);
        }
        String url = Utils.ownerVenderFormatUrl(this, path);
        Log.e(TAG, "onClick: " + url);
        // The request is tagged with this activity and runs asynchronously, so the log line after
        // it runs before any response arrives.
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.d("plantlog", "创建电站成功===" + response);
                AddRsp msg = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        msg = new Gson().fromJson(response, AddRsp.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (msg != null) {
                    // err 0 means success: a toast is shown, the plant-list refresh event is
                    // posted on EventBus, RESULT_OK is set and the activity closes.
                    if (msg.err == 0) {
                        Log.e(TAG, "1Success");
                        CustomToast.longToast(AddPlantActivity.this, R.string.finish_plant);
                        EventBus.getDefault().post(new MessageEvent("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST"));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Only error codes 6, 11, 14 and PLANT_COUNT_OUT_OF_LIMIT show a message.
                        // Any other code, and a response that cannot be parsed, leaves the form
                        // open with no feedback.
                        switch (msg.err) {
                            case 6:
                                String msgE = Utils.getErrMsg(mContext, msg.err, "");
                                CustomToast.longToast(context, msgE);
                                break;
                            case 11:
                                CustomToast.longToast(context, R.string.device_ctrl_error_nopermission);
                                break;
                            case 14:
                                CustomToast.longToast(context, R.string.plant_name_repeat);
                                break;
                            case PLANT_COUNT_OUT_OF_LIMIT:
                                CustomToast.longToast(context, R.string.err_add_plant_count_out_of_limit);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        Log.e(TAG, "onClick: end");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // If the base handler throws, a picture-selection failure toast is shown and the result is
        // ignored.
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.longToast(this, R.string.select_picture_failed_tips);
            return;
        }
        // This check comes before the RESULT_OK gate, so the GPS state is re-read whatever result
        // the settings screen reports.
        if (REQUEST_GPS_CODE == requestCode) {
            if (isGPSOpen()) {
                try {
                    getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CustomToast.longToast(this, R.string.permission_map_gps_open_tips);
            }
        }

        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_TAKE_PHOTO_CODE) {
            if (data == null) return;
            // The photo screen returns a local file path. Picasso shows it, using the default
            // plant image as placeholder and on error.
            plantImageUrl = data.getStringExtra("TakePhotoActivity");
            Log.e("TakePhotoActivity", "plant image url  .. " + plantImageUrl);
            if (!TextUtils.isEmpty(plantImageUrl)) {
                if (plantImageIv != null) {
                    Picasso.with(this).load(new File(plantImageUrl)).placeholder(R.drawable.plant_img1).error(R.drawable.plant_img1).into(plantImageIv);
                }
            }
        } else if (requestCode == REQUEST_LOCATION_BY_MAP) {
            if (data == null) return;
            // A map pick fills the coordinates and the detail address. It also tries to match the
            // picked region against city.json to fill the region text.
            addressBean = data.getParcelableExtra("SMARTCLIENT_MAP_ADDRESS");
            if (addressBean != null) {
                plantLongitudeEt.setText(String.valueOf(addressBean.getLongitude()));
                plantLatitudeEt.setText(String.valueOf(addressBean.getLatitude()));
                checkLocationWithJsonData();
                plantDetailAddressEt.setText(addressBean.getAddress());
            }
        } else if (requestCode == REQUEST_UPLOAD_IMAGE_CODE) {
            String sPath = null;
            String path = null;
            if (data != null) {
                sPath = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_SMALL");
                path = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG");
                L.e("上传图片完毕，图片URL：" + path);
            }
            // A missing large-image path counts as an upload failure. Otherwise creation resumes
            // with both paths. This branch only runs when the upload screen returned RESULT_OK.
            if (path == null) {
                CustomToast.longToast(context, R.string.upload_failed);
            } else {
                createNewPlant(sPath, path);
            }
        }
    }

    /**
     * 如果两个数据一致才填充到查找数据中
     */
    private void checkLocationWithJsonData() {
        // Searches city.json for the map address by containment. The first province whose name is
        // contained in provinceStr is used, then the first city contained in cityStr, then the
        // first county contained in areaStr. Only the region text is set, not the province, city
        // and area fields.
        String provinceStr = addressBean.getProvince();
        String cityStr = addressBean.getCity();
        String areaStr = addressBean.getDistrict();
        // All three parts must be present, otherwise the region text is left as it was.
        if (TextUtils.isEmpty(provinceStr) || TextUtils.isEmpty(cityStr) || TextUtils.isEmpty(areaStr)) return;
        try {
            for (int j = 0; j < options1Items.size(); j++) {
                if (!provinceStr.contains(options1Items.get(j).getName())) {
                    continue;
                }
                String province = options1Items.get(j).getName();
                for (int k = 0; k < options2Items.get(j).size(); k++) {
                    if (!cityStr.contains(options2Items.get(j).get(k))) {
                        continue;
                    }
                    String city = options2Items.get(j).get(k);
                    for (int l = 0; l < options3Items.get(j).get(k).size(); l++) {
                        // A county list of [""] always matches, because every string contains "".
                        // A city without counties therefore yields "P C " with an empty county.
                        if (areaStr.contains(options3Items.get(j).get(k).get(l))) {
                            String area = options3Items.get(j).get(k).get(l);
                            plantAddressEt.setText(String.format("%s %s %s", province, city, area));
                            return;
                        }
                    }
                    // The search ends after the first matching city, or the first matching
                    // province, even when nothing deeper matches. Later candidates are never
                    // tried.
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取输入框文字
     */
    private String getStringById(TextView tv) {
        // Never returns null. A null view or null or empty text gives "", and other text is
        // trimmed, so "  " also ends up as "".
        if (tv == null) return "";
        CharSequence charSequence = tv.getText();
        if (charSequence == null) return "";
        String str = charSequence.toString();
        if (TextUtils.isEmpty(str)) return "";
        return str.trim();
    }
}
