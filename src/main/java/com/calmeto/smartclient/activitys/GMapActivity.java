/*
 * Shows a Google map where the user picks a location, turns it into an address text, and either
 * passes it on to plant creation or sends it to the server as a plant address edit. At start-up,
 * location permission is requested and GPS is checked. If both pass, initLocation registers a GPS
 * and a network listener. The first usable fix stops the listeners, stores latLng and drops a
 * marker, while geocoding runs on one background thread and fills addressTv and addressBean back
 * on the UI thread. Map taps replace that point the same way, and the confirm button chooses
 * between creating and editing from editPlantAddressFlag. Listeners are removed in onPause and
 * onStop, and onResume restarts the lookup if the progress dialog is still showing.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityGmapBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LocationUtils1;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;


/**
 * Acts as its own map callback and as the marker, my-location and map-click listener; onMapReady
 * registers it with the map.
 */
public class GMapActivity extends BaseActivity1<ActivityGmapBinding> implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMapClickListener {
    ImageView backIv;
    TextView titleTv;
    TextView searchEt;
    EditText addressTv;
    TextView titleTipsTv;
    CommonDialog commonDialog;

    /**
     * Null until onMapReady runs, so every map use below checks it first.
     */
    private GoogleMap mMap;
    private UiSettings mUiSettings;
    /**
     * The chosen point. A GPS fix always overwrites it, a network fix sets it only while it is
     * still null, and a map tap replaces it. startCreatePlant reads it.
     */
    LatLng latLng;


    private static final String KEY_LOCATION = "location";
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private static final String TAG = "PERMISSION";

    /**
     * Set only by getLocationPermission and onRequestPermissionsResult; initSetting reads it to
     * switch the my-location layer and button.
     */
    private boolean mLocationPermissionGranted;

    // Best location received so far from the location listeners.
    Location mLocation;

    // Default camera position before the device location is known.
    private final LatLng mDefaultLocation = new LatLng(39.9096, 116.3972);


    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1122;
    private static final int REQUEST_CREATE_PLANT_CODE = 1121;
    /**
     * Both the refused-permission dialog and the GPS dialog use this code; onActivityResult checks
     * GPS again when the settings screen returns.
     */
    private static final int REQUEST_GPS_SETTING = 10011;

    private SpinnerPopwindow spinnerPopwindow = null;

    LocationManager mLocationManager = null;
    private List<String> addressList;

    /**
     * Holds the geocoded address with its coordinates. It stays null until a geocode callback
     * runs, and both edit paths refuse to send a request without it.
     */
    private AddressBean addressBean = null;
    private String devPn = null;

    /**
     * Besides showing progress, whether this dialog is showing tells onResume that a location
     * lookup is still waiting for a fix.
     */
    CustomProgressDialog locationDialog = null;

    private String plantId;
    /**
     * A non-empty value puts the screen in edit mode, which changes the title, the tip text and
     * what the confirm button does.
     */
    private String editPlantAddressFlag;


    @Override
    protected ActivityGmapBinding getBindingClass() {
        return ActivityGmapBinding.inflate(getLayoutInflater());
    }

    private void initView(){
        backIv = binding.titleLayout.titleLeftIv;
        titleTv = binding.titleLayout.titleCenterTitleTv;
        searchEt = binding.mapSearchEt;
        addressTv = binding.addLayout.mapAddressTv;
        titleTipsTv = binding.addLayout.mapCollectorTitleTv;
    }

    private void initListener(){
        searchEt.setOnClickListener(this::onClickListener);
        binding.addLayout.mapCancelTv.setOnClickListener(this::onClickListener);
        backIv.setOnClickListener(this::onClickListener);
        binding.addLayout.mapSureTv.setOnClickListener(this::onClickListener);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_gmap;
    }

    @Override
    protected void initData() {
        initView();
        initListener();

        backIv.setVisibility(View.VISIBLE);

        rxPermissions = new RxPermissions(this);  //权限申请
        requestPermission();


        Intent intent = getIntent();
        if (intent != null) {

            // When neither extra is present, the screen runs in create mode with no plant id.
            plantId = intent.getStringExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID");
            editPlantAddressFlag = intent.getStringExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT");
        }

        locationDialog = new CustomProgressDialog(mContext, getString(R.string.start_location), R.drawable.frame);

        addressTv.setHint(R.string.xiangxidizhi);
        // In create mode the tip hint is cleared; in edit mode the tip text asks for an address.
        if (TextUtils.isEmpty(editPlantAddressFlag)) {
            titleTv.setText(R.string.makesureaddress);
            titleTipsTv.setHint("");
        }else{
            titleTipsTv.setText(R.string.plant_address_enter_tip);
            titleTv.setText(R.string.plant_address_edit);
        }

        // getMapAsync calls onMapReady later, once the map can be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /** 点击事件处理 */
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.map_search_et) {
            startAutoComplete();
        }else if (id == R.id.map_cancel_tv || id == R.id.title_left_iv){
            finish();
        }else if (id == R.id.map_sure_tv) {
            // Only the create branch uses this value; modifyPlantAddress reads the field again on
            // its own.
            String address = addressTv.getText().toString().trim();
            if (!TextUtils.isEmpty(editPlantAddressFlag)) {
                modifyPlantAddress();
            }else{
                startCreatePlant(address);
            }
        }
    }

    /**
     * Passes the typed text together with the chosen point to AddPlantAct. When that screen
     * returns RESULT_OK, onActivityResult closes this one as well.
     */
    private void startCreatePlant(String address) {
        Intent intent = new Intent(this,AddPlantAct.class);
        intent.putExtra("ADD_PLANT_ADDRESS",address);
        // With no point chosen, the extra holds an empty String; otherwise it holds a double, so
        // the receiver gets different types in the two cases.
        intent.putExtra("ADD_PLANT_ADDRESS_LAT",latLng==null? "":latLng.latitude);
        intent.putExtra("ADD_PLANT_ADDRESS_LON", latLng==null? "":latLng.longitude);
        startActivityForResult(intent, REQUEST_CREATE_PLANT_CODE);
    }

    /**
     * Has three outcomes: open the map-less editor, refuse with a toast, or send an editPlant
     * request that finishes the screen on success.
     */
    private void modifyPlantAddress() {
        String address = null;
        if (addressTv != null){
            address = addressTv.getText().toString().trim();
        }
        // With neither a geocoded point nor typed text, the plant id goes to the editor without a
        // map, and this screen closes.
        if (addressBean == null && TextUtils.isEmpty(address)) {
            Intent intent = new Intent(GMapActivity.this,EditPlanAddressNoMapActivity.class);
            intent.putExtra("PLANT_ID", plantId);
            startActivity(intent);
            finish();
            return;
        }
        // Typed text alone is not enough, because longitude and latitude come only from
        // addressBean.
        if (addressBean == null) {
            CustomToast.longToast( mContext,R.string.map_get_address_failed);
            return;
        }
        // The address text is URL-encoded, but the coordinates come from addressBean, not from
        // latLng. If the user edited the text after geocoding, the edited text is sent with the
        // geocoded coordinates.
        String url = Utils.ownerVenderFormatUrl(this, Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s&address.lon=%s&address.lat=%s",
                plantId, Utils.getValueUrlEncode(address), addressBean.getLongitude(), addressBean.getLatitude()));
        // Shown before the request; onAfter dismisses it when the call completes.
        Utils.showDialogSilently(baseDialog);

        L.e(url);
        L.e(String.format("update plant address:%s,lon:%s,lat:%s",address,addressBean.getLongitude(),addressBean.getLatitude()));

        com.zhy.http.okhttp.OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // An empty body counts as a failed edit.
                if (TextUtils.isEmpty(response)) {
                    CustomToast.longToast( mContext,R.string.plant_address_edit_failed);
                    return;
                }

                Rsp rsp = null;
                try {
                    // Malformed JSON leaves rsp null, which ends in the generic failure toast
                    // below.
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (rsp != null) {
                    // err 0 means success. Other screens are told to refresh through an EventBus
                    // event, and the caller gets RESULT_OK before this screen closes.
                    if (rsp.err == 0) {
                        CustomToast.longToast(mContext, R.string.plant_address_edit_success);
                        EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CustomToast.longToast( mContext, Utils.getErrMsg(mContext, rsp));
                    }
                } else {
                    CustomToast.longToast( mContext,R.string.plant_address_edit_failed);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Edits an address keyed by devPn rather than by plant id. Checks run in this order: empty
     * text, length, then a geocoded point. The first that fails shows a toast and stops.
     */
    private void editCollectorEsParam() {
        String address = addressTv.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            CustomToast.shortToast(mContext, R.string.plant_address_enter_tip);
            return;
        }
        // Length counts characters of the trimmed text before URL encoding. For example, 63
        // characters pass and 64 are rejected.
        if (address.length() >= 64) {
            CustomToast.longToast(mContext, R.string.err_add_plant_address_length);
            return;
        }
        if (addressBean == null) {
            CustomToast.longToast(mContext, R.string.map_get_address_failed);
            return;
        }

        String valueUrlEncode = Utils.getValueUrlEncode(address);
        String url = Misc.printf2Str("&action=editPlant&pn=%s&address.address=%s&address.lon=%s&address.lat=%s", devPn, valueUrlEncode, addressBean.getLongitude(), addressBean.getLatitude());
        url = Utils.ownerVenderFormatUrl(mContext, url);

        // ServerJsonGenericsCallback splits the reply into onServerRspSuccess and
        // onServerRspException. Here the progress dialog opens in onBefore, not before execute.
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<String>() {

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
            public void onServerRspSuccess(String response) {

                CustomToast.longToast(mContext, R.string.edit_success);
                EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
                finish();

            }

            @Override
            public void onServerRspException(Rsp rsp) {
                CustomToast.longToast(mContext, Utils.getErrMsg(mContext, rsp));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A plant created from this address closes this screen too and passes RESULT_OK on to its
        // own caller.
        if (requestCode == REQUEST_CREATE_PLANT_CODE && resultCode == RESULT_OK ){
            setResult(RESULT_OK);
            finish();
        }
        // Whatever the settings screen returns, GPS is checked again. If it is on, the permission
        // flow restarts and reaches initLocation.
        if (requestCode == REQUEST_GPS_SETTING) {
            if (isGPSOpen()) {
                requestPermission();
            }else{
                CustomToast.longToast( mContext, R.string.permission_location_no_open);
            }
        }
    }

    /**
     * Below API 26 this returns true without asking the system. A missing LocationManager counts
     * as GPS off.
     */
    private boolean isGPSOpen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;

        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = false;
        if (mLocationManager != null) {
            gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        L.i(TAG, "check GPS is open：" + gpsEnabled);
        return gpsEnabled;
    }

    private void startAutoComplete() {
    }

    /**
     * Starts a location lookup unless the GPS prompt is on screen. The progress dialog shown here
     * stays up until createMarker dismisses it on the first fix.
     */
    private void initLocation() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            L.i(TAG, "initLocation ,but gpsDialog is null or is showing  ");
            return;
        }

        try {
            L.i(TAG, " start initLocation, show locationDialog");
            KeyBoardUtils.closeKeybord(GMapActivity.this);
            Utils.showDialog(locationDialog);
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setCostAllowed(true);
            String bestProvider = mLocationManager.getBestProvider(criteria, true);
            // The last known location returned here is not kept; fixes arrive only through the two
            // listeners registered below.
            mLocationManager.getLastKnownLocation(bestProvider);
            String provider = LocationManager.GPS_PROVIDER;

            // Updates come from the GPS provider with no minimum time or distance.
            // The network provider is requested as well, as a fallback when GPS gives no fix.
            mLocationManager.requestLocationUpdates(provider, 0, 0.0f, gpsLocationListener);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, networkListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationDialog != null && locationDialog.isShowing()) {
            initLocation();
        }
    }

    public RxPermissions rxPermissions;
    /**
     * Index 0 is coarse and index 1 is fine location. requestPermission asks for both, while
     * getLocationPermission checks only index 0.
     */
    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * A runtime prompt happens only when both the device and the target SDK are API 23 or higher.
     * Otherwise initLocation runs at once, without the GPS check.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ApplicationInfo applicationInfo = this.getApplicationInfo();
            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                // requestEachCombined emits one Permission whose granted flag is true only if both
                // permissions were granted.
                rxPermissions.requestEachCombined(needPermissions[0], needPermissions[1]).subscribe(
                        (Consumer<Permission>) permission -> { // will emit 1 Permission object
                            if (permission.granted) {
                                L.i(TAG, "permission request success");
                                if (isGPSOpen()) {
                                    initLocation();
                                } else {
                                    showGpsDialog();
                                }
                            } else {
                                L.i(TAG, "permission request refused by user");
                                // On refusal, the dialog offers the location source settings.
                                // Coming back through REQUEST_GPS_SETTING restarts this method
                                // only if GPS is on.
                                commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_gps_not_open), (dialog, confirmed) -> {
                                    Utils.dismissDialog(dialog);
                                    if (confirmed) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, REQUEST_GPS_SETTING);
                                    } else {
                                        CustomToast.longToast(mContext, R.string.permission_location_no_open);
                                    }
                                });
                                commonDialog.show();
                            }
                        });
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    /**
     * Manipulates the map when it's available. This callback is triggered when the map is
     * ready to be used: it applies the UI settings and registers the map listeners.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // The camera starts at the default point until a fix arrives. initSetting then applies
        // gestures and the my-location layer according to the permission flag.
        mMap = map;
        if (mMap != null) {
            mUiSettings = mMap.getUiSettings();

            mMap.moveCamera(CameraUpdateFactory.newLatLng(mDefaultLocation));

            initSetting();
            L.i(TAG, "google map is ready, show locationDialog");
            // The progress dialog opens here only when the GPS dialog exists but is hidden. When
            // gpsDialog was never created, nothing is shown from here.
            if (gpsDialog != null && !gpsDialog.isShowing()) {
                Utils.showDialog(locationDialog);}

                // Registered after the settings, so taps on the map can replace the located point
                // from now on.
                mMap.setOnMarkerClickListener(this);
                mMap.setOnMyLocationButtonClickListener(this);
                mMap.setOnMyLocationClickListener(this);
                mMap.setOnMapClickListener(this);

        }
    }

    /**
     * Created once on first use and reused, so repeated GPS checks never stack several prompts.
     */
    private CommonDialog gpsDialog;

    private int reqPermissionCount = 0;

    /**
     * Closes the progress dialog first, so the prompt never sits on top of it. Both buttons
     * dismiss the prompt, and confirming opens the location settings.
     */
    private void showGpsDialog() {
        Utils.dismissDialog(locationDialog);
        L.i(TAG, " show missing gps permission dialog, close locationDialog");
        if (gpsDialog == null) {
            gpsDialog = new CommonDialog(this, R.style.CommonDialog, getString(R.string.permission_gprs_not_open_add_plant), (dialog, confirmed) -> {
                if (confirmed) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS_SETTING);
                } else {
                    CustomToast.longToast(mContext,R.string.permission_location_not_open_tips);
                }
                gpsDialog.dismiss();

            });
        }
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }


    /**
     * Prompts the user for permission to use the device location.
     */
    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                needPermissions[0])
                == PackageManager.PERMISSION_GRANTED) {
            // Only the coarse permission is checked. If it is already granted, the flag is set
            // with no prompt, and the map settings are not applied again from here.
            mLocationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    needPermissions,
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Handles the result of the request for location permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared first, so a result for any other request code leaves the flag false.
        mLocationPermissionGranted = false;
        // Only the first grant result is checked.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
            }
        }
        // Runs for every request code, so the map's my-location layer always follows the current
        // flag.
        initSetting();
    }

    /**
     * Updates the map's UI settings based on whether the user has granted location permission.
     */
    private void initSetting() {
        // Before onMapReady there is no map to configure; onMapReady calls this method again.
        if (mMap == null) {
            return;
        }
        if (mUiSettings != null){
//        Add option settings
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);
        mUiSettings.setZoomControlsEnabled(true);}

        try {
            // setMyLocationEnabled throws SecurityException when permission is missing, which the
            // catch below logs.
            if (mLocationPermissionGranted) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);

            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
            }
        } catch (SecurityException e) {
            L.e("Exception: %s" + e.getMessage());
        }
    }

    /**
     * Decides which text will appear in the info window
     */
    private GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

        // Use default InfoWindow frame
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        // Defines the contents of the InfoWindow
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /**
     * Keeps a fix only if LocationUtils1 judges it better than mLocation. It stops itself on the
     * first call after any location is stored, and the coordinates it logs and marks come from the
     * incoming location, not from mLocation.
     */
    LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (LocationUtils1.isBetterLocation(location, mLocation)) {
                mLocation = location;
            }
            if (mLocation != null) {
                mLocationManager.removeUpdates(this);
                L.e(TAG, "location >> la:" + location.getLatitude() + "," + "lo:" + location.getLongitude());
                // A network fix sets the point only when none exists, so it never overrides a GPS
                // fix or a map tap. The marker below is still redrawn in either case.
                if (latLng == null) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());

                    try {
                        // Geocoding runs off the main thread. The callback fills the address field
                        // and addressBean with this fix's coordinates on the UI thread.
                        getAddressAsync(latLng, address -> {
                            if (latLng != null){
                                addressBean = new AddressBean();
                                addressBean.setAddress(address);
                                addressBean.setLongitude(location.getLongitude());
                                addressBean.setLatitude(location.getLatitude());
                                addressTv.setText(address);
                            }
                        });
                    }catch (Exception e){}
                }
                createMarker(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

    };

    /**
     * A better GPS fix also stops network updates. Unlike the network listener, it always
     * overwrites latLng.
     */
    LocationListener
            gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (LocationUtils1.isBetterLocation(location, mLocation)) {
                mLocationManager.removeUpdates(networkListener);
                mLocation = location;
            }
            if (mLocation != null) {
                mLocationManager.removeUpdates(this);
                L.e(TAG, "location >> la:" + location.getLatitude() + "," + "lo:" + location.getLongitude());
                latLng = new LatLng(location.getLatitude(), location.getLongitude());

                try {
                    getAddressAsync(latLng, address -> {
                        if (latLng != null){
                            addressBean = new AddressBean();
                            addressBean.setAddress(address);
                            addressBean.setLongitude(location.getLongitude());
                            addressBean.setLatitude(location.getLatitude());
                            addressTv.setText(address);
                        }
                    });
                    createMarker(location.getLatitude(), location.getLongitude());
                }catch (Exception e){}
            }else {
                // Reached only when no location is stored after this call. Network updates are
                // then requested again as a fallback.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, networkListener);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

    };


    /**
     * Closes the progress dialog and leaves exactly one marker, since clear removes earlier ones.
     * It zooms to 15, while map taps use 11.
     */
    private void createMarker(double latitude, double longitude) {
        Utils.dismissDialog(locationDialog);

        if (mMap != null){
            mMap.clear();
        LatLng latLng = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().position(latLng));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));}
    }

    @Override
    public void onMapClick(LatLng latLng) {

        try {
            if (mMap != null){
                mMap.clear();
            mMap.setInfoWindowAdapter(infoWindowAdapter);

            getAddressAsync(latLng,address -> {
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(address));
                addressTv.setText(address);
                marker.showInfoWindow();
                // The constructor takes latitude, then longitude, then the address text.
                addressBean = new AddressBean(latLng.latitude, latLng.longitude, address);
            });
            // The parameter shadows the field, so this.latLng is needed to record the tapped point
            // for startCreatePlant.
            this.latLng = latLng;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));}
        }catch (Exception e){}
    }

    @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
        @Override
        public void onMyLocationClick(@NonNull Location location) {
        }

        /**
         * Returning true stops the map from centering on its own. The lookup restarts instead, and
         * its result moves the camera through createMarker.
         */
        @Override
        public boolean onMyLocationButtonClick() {
            initLocation();
            return true;
        }

    /**
     * Unregisters both listeners; onPause and onStop call it so no updates arrive while the screen
     * is hidden.
     */
    public void removeListener() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(networkListener);
            mLocationManager.removeUpdates(gpsLocationListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeListener();

    }

    @Override
    protected void onStop() {
        super.onStop();
        removeListener();
    }


    private String getAddress(LatLng latLng) {
        StringBuilder addressStr = new StringBuilder();

        try {
            Geocoder geoCoder = new Geocoder(this);
            List<Address> addressList = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addressList != null && !addressList.isEmpty()) {
                Address address = addressList.get(0);
                if (address.getMaxAddressLineIndex() > 0) {
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        addressStr.append(i == 0 ? address.getAddressLine(0) : " " + address.getAddressLine(i));
                    }
                } else {
                    addressStr.append(address.getAddressLine(0).replace(",", ""));
                }
                L.e(String.format("address >>> address:%s,  Address object ：%s", addressStr, address.toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return addressStr.toString();
    }

    /**
     * Runs one job at a time, so geocoding jobs run off the main thread in the order they are
     * submitted.
     */
    private ExecutorService geoExecutor = Executors.newSingleThreadExecutor();
    public interface OnGeocodeResultListener {
        void onResult(String address);
    }

    /**
     * The result is posted back with runOnUiThread, so listeners may touch views. A null listener
     * is skipped.
     */
    private void getAddressAsync(LatLng latLng, final OnGeocodeResultListener listener) {
        geoExecutor.execute(() -> {
            final String address = getAddressSafe(latLng); // Safe Geocoder call
            runOnUiThread(() -> {
                if (listener != null) listener.onResult(address);
            });
        });
    }

    private String getAddressSafe(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                int max = address.getMaxAddressLineIndex();
                if (max > 0) {
                    for (int i = 0; i <= max; i++) {
                        sb.append(address.getAddressLine(i));
                        sb.append(" ");
                    }
                } else {
                    sb.append(address.getAddressLine(0));
                }
                return sb.toString();
            }
        } catch (IOException e) {
            Log.e("PERMISSION", "Geocoder failed: " + e.getMessage());
        }
        // fallback: coordinates
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * Builds "line0  locality country" from the first result. An empty list fails at get(0) inside
     * the log call, and like any other exception it returns the fallback text.
     */
    public static String getAddress(Context context, double lat, double lon) {
        String valueAddress = "";

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> listAddress = geocoder.getFromLocation(lat, lon, 1);

            L.i("位置", "得到位置当前" + listAddress + "'\n经度：" + String.valueOf(listAddress.get(0).getLongitude()) +
                    "\n纬度：" + String.valueOf(listAddress.get(0).getLatitude()) + "\n纬度：国家：" + listAddress.get(0).getCountryName() +
                    "\n城市：" + listAddress.get(0).getLocality() + "\n名称：" + listAddress.get(0).getAddressLine(1) +
                    "\n街道：" + listAddress.get(0).getAddressLine(0));

            valueAddress = listAddress.get(0).getAddressLine(0) + "  " + listAddress.get(0).getLocality()
                    + " " + listAddress.get(0).getCountryName();
        } catch (Exception e) {
            e.printStackTrace();
            valueAddress = "未知";
        }
        return valueAddress;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            // The last stored fix is saved under KEY_LOCATION, but only once the map is ready.
            outState.putParcelable(KEY_LOCATION, mLocation);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Closes the popup and copies the picked entry into the search field; the position indexes
     * addressList.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            spinnerPopwindow.dismiss();
            searchEt.setText(addressList.get(position));
        }
    };

}
