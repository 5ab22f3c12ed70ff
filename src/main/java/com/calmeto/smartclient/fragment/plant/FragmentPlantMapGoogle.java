/*
 * Shows one plant on a Google map with its name, address and status icon, and offers back,
 * navigation and address-edit buttons. initData takes the plant from PlantInfoMainActivity, binds
 * the views and asks the child SupportMapFragment for the map; filling the views and drawing the
 * marker wait for onMapReady, because addMarkersToMap draws on mMap. setMapData stores the plant
 * id, coordinates and status that the buttons and marker read. After an edit returns OK, a refresh
 * message is posted on EventBus, onEventListener re-queries the server, and the reply runs
 * setMapData again, replacing the old marker.
 */
package com.calmeto.smartclient.fragment.plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AMapActivity;
import com.calmeto.smartclient.activitys.GMapActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.custom.EditAddressGuidePopupWindow;
import com.calmeto.smartclient.eneity.PlantInfoBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//电站信息-电站地图
public class FragmentPlantMapGoogle extends BaseFragment implements OnMapReadyCallback {
    private GoogleMap mMap;

    /**
     * Last marker added to the map, kept so the next redraw can remove it first.
     */
    private Marker maker = null;
    /**
     * Camera target used in onMapReady before any plant coordinates are known.
     */
    private final LatLng mDefaultLocation = new LatLng(39.9096, 116.3972);

   
    TextView plantNameTv;
    TextView plantAddressTv;
    ImageView statusIv;
    RelativeLayout titleLayout;

    /**
     * plantId is set only in setMapData, which first runs from onMapReady, so it stays null until
     * the map is ready.
     */
    private String plantId, plantName;
    private PlantInfoBean plantInfoBean;
    /**
     * Last successfully parsed coordinates, 0.0 until then; both the marker and the navigation
     * button read them.
     */
    private double lat;
    private double lon;

    LocationManager mLocationManager = null;
    private int status;
    private Context context;

    private UiSettings mUiSettings;
    /**
     * Request code for the edit-address activity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT = 2;
    private SupportMapFragment mapFragment;

    @Override
    protected int initLayout() {
        return R.layout.plant_info_map_google_layout;
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated initData call from registering twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PlantInfoMainActivity activity = (PlantInfoMainActivity) getActivity();
        context = activity;

        if (activity != null) {
            plantInfoBean = activity.getPlant();
        }

        findViewId();

        // The cast expects R.id.map to be a SupportMapFragment; if it is not found, getMapAsync is
        // never called, so onMapReady and setMapData never run.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        initGuidePopupWindow();
    }

    private void findViewId() {
        plantNameTv = getContentView().findViewById(R.id.plantnametv);

        plantAddressTv = getContentView().findViewById(R.id.mapaddresstv);

        statusIv = getContentView().findViewById(R.id.status_iv);

        titleLayout = getContentView().findViewById(R.id.title_layout);


        getContentView().findViewById(R.id.back).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.xiugai).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.daohangbtn).setOnClickListener(this::onClickListener);
    }

    /*
     * 显示修改电站地址引导页
     */
    private void initGuidePopupWindow() {
        // The guide popup appears only when the stored flag reads -1; any other stored value
        // returns without showing it.
        int guideFlag = SharedPreferencesUtils.getsum(context, "PlantGuideFlag");
        if (guideFlag != -1) {
            return;
        }

        EditAddressGuidePopupWindow popupWindow = new EditAddressGuidePopupWindow(context);
        popupWindow.showAsDropDown(titleLayout);
    }


    /**
     * On API 24 and above the window's height is first set to the space from the anchor's visible
     * bottom edge to the bottom of the display, e.g. a 1920-pixel-high display with the anchor
     * ending at 300 gives 1620; older versions show it at its own height.
     */
    public void showAsDropDown(final PopupWindow window, final View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }


    //获取电站详情信息
    private void getPlantInfo() {
        String optStr = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", plantId);
        final String urlString = Utils.ownerVenderFormatUrl(context, optStr);

        L.e(urlString);

        OkHttpUtils.get().url(urlString).tag(this).build()
                .execute(new ServerJsonGenericsCallback<PlantInfoBeanRsp>() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onServerRspSuccess(PlantInfoBeanRsp response) {
                        // A null response keeps the previous bean, but setMapData still runs and
                        // redraws from it.
                        if (response != null) {
                            plantInfoBean = response.dat;
                        }
                        setMapData();
                    }

                    @Override
                    public void onServerRspException(Rsp response) {

                    }
                });

    }

    private void setMapData() {

        // hasPosition starts true, so a missing bean or address still draws the marker at the
        // stored coordinates (0.0, 0.0 before any parse); only a failed parse suppresses it.
        boolean hasPosition = true;
        if (plantInfoBean != null) {
            PlantInfoBean.AddressBean addressBean = plantInfoBean.getAddress();
            plantId = String.valueOf(plantInfoBean.getPid());

            if (addressBean != null) {
                // A non-numeric or null coordinate leaves the marker undrawn.
                try {
                    // Both values are parsed into locals first, so a bad longitude cannot leave a
                    // new latitude paired with the old longitude.
                    double newLat = Double.parseDouble(addressBean.getLat());
                    double newLon = Double.parseDouble(addressBean.getLon());
                    lat = newLat;
                    lon = newLon;
                } catch (NumberFormatException | NullPointerException e) {
                    hasPosition = false;
                }

                // The address text is set even when the coordinates failed to parse.
                plantAddressTv.setText(addressBean.getAddress());
            }

            status = plantInfoBean.getStatus();
            plantNameTv.setText(plantInfoBean.getName());
        }
        setPlantStatus();

        if (hasPosition) {
            addMarkersToMap();
        }
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.xiugai) {
            updatePlantAddress();
        } else if (id == R.id.daohangbtn) {// 导航

            // String.valueOf turns the doubles into text, so with nothing parsed the call receives
            // "0.0" and "0.0".
            NagivationUtils.startNavigateGoogle(context, String.valueOf(lat), String.valueOf(lon));

        }
    }

    private void updatePlantAddress() {
        Class activity = GMapActivity.class;
        // AMapActivity opens when Utils.isShowAmap returns true, GMapActivity otherwise; both get
        // the plant id and the "modify" operation.
        if (Utils.isShowAmap(context)) {
            activity = AMapActivity.class;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID", plantId);
        intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT", "modify");

        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (mMap != null) {
            mUiSettings = mMap.getUiSettings();//实例化UiSettings类
            // Centring on the default point first gives the map a known view even when setMapData
            // draws no marker.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(mDefaultLocation));
            initSetting();
        }

        // setMapData runs here, not in initData, because drawing the marker needs mMap.
        setMapData();
    }

    private void initSetting() {
        if (mMap == null) return;
        if (mUiSettings != null) {
            //设置是否可以通过手势改变缩放级别
            mUiSettings.setZoomGesturesEnabled(true);
            //设置是否可以通过滑动手势移动
            mUiSettings.setScrollGesturesEnabled(true);
            //设置是否可以通过旋转手势改变倾斜
            mUiSettings.setRotateGesturesEnabled(true);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen posts the refresh; EventBus delivers it to
        // every registered MessageEvent subscriber, this fragment included, which then reloads the
        // plant.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
        }
    }

    private void setPlantStatus() {
        // A status matching none of the four constants leaves the header icon as it was.
        if (status == ConstantPlant.PLANT_STATUS_ONLINE) {
            statusIv.setImageResource(R.drawable.shanliang);
        } else if (status == ConstantPlant.PLANT_STATUS_OFFLINE) {
            statusIv.setImageResource(R.drawable.offline_plant2);
        } else if (status == ConstantPlant.PLANT_STATUS_ATTENTION) {
            statusIv.setImageResource(R.drawable.attention_plant);
        } else if (status == ConstantPlant.PLANT_STATUS_WARNING) {
            statusIv.setImageResource(R.drawable.warning_plant);
        }
    }


    @Override
    public void onDestroy() {
        // The child map fragment's onDestroy is called directly, and any exception from it is only
        // printed, so super.onDestroy is still reached.
        if (mapFragment != null) {
            try {
                mapFragment.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private void addMarkersToMap() {
        // Removing the previous marker and clearing the map leaves a single marker when the plant
        // is redrawn after a refresh; on the first draw there is nothing to clear.
        if (maker != null) {
            maker.remove();
            mMap.clear();
        }
        LatLng latLng = new LatLng(lat, lon);

        // The icon defaults to the online drawable, so a status matching none of the constants
        // still gets the online icon, while setPlantStatus leaves the header icon unchanged for
        // it.
        int nameId = R.drawable.shanliang;
        if (status == ConstantPlant.PLANT_STATUS_ONLINE) {
            nameId = R.drawable.shanliang;
        } else if (status == ConstantPlant.PLANT_STATUS_ATTENTION) {
            nameId = R.drawable.attention_plant;
        } else if (status == ConstantPlant.PLANT_STATUS_WARNING) {
            nameId = R.drawable.warning_plant;
        } else if (status == ConstantPlant.PLANT_STATUS_OFFLINE) {
            nameId = R.drawable.offline_plant2;
        }

        MarkerOptions markerOptions = null;
        // Any exception while decoding the drawable or building the options is printed, and
        // markerOptions then stays null.
        try {
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            nameId))).position(latLng)
                    .draggable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //往地图上绘制Marker
        maker = mMap.addMarker(markerOptions);
        // Zoom level 14 is applied first and the camera is then centred on the plant, so the view
        // ends at that zoom over the marker.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

    }

    @Subscribe
    public void onEventListener(MessageEvent messageEvent) {
        // Any other message text is ignored.
        if ("plant_address_refersh_action".equals(messageEvent.getMessage())) {
            getPlantInfo();
        }
    }

    @Override
    protected Object cancelHttpTag() {
        // Returns the same object passed to tag(this) in getPlantInfo, so the plant request
        // carries this fragment as its tag.
        return this;
    }
}
