/*
 * Shows the owner's plants as markers on a Google map. Once the map is ready, it requests the
 * plant list page by page, collects every page into plantData, then draws one status icon per
 * plant and fits the camera around them. A self-reposting runnable on the fragment's handler steps
 * through the markers every five seconds, bouncing the current one and filling the info panel with
 * that plant's details. Refreshes come from the map becoming ready, a successful add-plant result,
 * matching EventBus messages and being shown with no data, and each one clears markers, map, data
 * and bounds before restarting at page 0. The five-second cycle starts on resume or show and stops
 * on pause, hide and destroy.
 */
package com.calmeto.smartclient.fragment.owner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddPlantActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantListBeanRsp;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMapGoogle extends BaseFragment implements OnMapReadyCallback {

    private static final String TAG = "GMAP TAG";
    /**
     * Request code for the add-plant screen, checked again in onActivityResult.
     */
    private static final int REQUEST_ADD_PLANT = 0x3f3;

    /**
     * Paging stops once (page + 1) * PAGE_SIZE reaches total; page is zero-based and total is
     * taken from each server response.
     */
    private static final int PAGE_SIZE = 50;
    private int page = 0;
    private int total = 0;

    // 添加Marker
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Plants from every loaded page, in response order; jumpIndex indexes this list and markerList
     * together.
     */
    private List<PlantListBeanRsp.DatBean.PlantBean> plantData = new ArrayList<>();
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private Context context;

    /**
     * Coordinates of the plant now shown in the panel, written by setSimpleData and used as the
     * navigation target.
     */
    private double longitude;
    private double latitude;
    private UiSettings mUiSettings;

    // 设置一个默认地址
    private final LatLng mDefaultLocation = new LatLng(39.9096, 116.3972);

    // 5s跳动一个点
    private static final long JUMP_MARKER_TIME = 5 * 1000;
    /**
     * The marker's resting position, recorded by jumpPoint before the bounce and written back by
     * runnableMarker.
     */
    private double jumpPointLat = 0.0;
    private double jumpPointLng = 0.0;
    /**
     * Index of the next plant to highlight; wraps to 0 after the last plant.
     */
    private int jumpIndex = 0;

    /**
     * Null means the next addMarkersToMap builds new bounds; it is reset by every first-page
     * request and by refreshMapData.
     */
    private LatLngBounds.Builder boundsBuilder = null;

    ImageView plantStatusIv;
    ImageView plantImageTv;
    TextView plantNameTv;
    TextView plantAddressTv;

    /**
     * Handler() binds to the looper of the thread that creates the fragment; the marker cycle is
     * posted and removed through it.
     */
    private Handler handler = new Handler();

    /**
     * Each run bounces markerList[jumpIndex], shows plantData[jumpIndex] in the panel, advances
     * the index and reposts itself, so it keeps going until controlRunnable removes it.
     */
    private Runnable runnableMarker = new Runnable() {
        @Override
        public void run() {
            // With no markers yet, for example while pages are still loading, nothing moves but
            // the runnable still reschedules itself.
            if (markerList != null && jumpIndex < markerList.size()) {
                Marker marker = markerList.get(jumpIndex);
                L.e(String.format("jump before -> lat:%s,lng:%s", jumpPointLat, jumpPointLng));
                try {
                    // Exceptions from the projection or marker calls are caught so the cycle does
                    // not stop.
                    jumpPoint(marker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                L.e(String.format("jump after -> lat:%s,lng:%s", jumpPointLat, jumpPointLng));
                // Puts back the recorded position; the bounce that jumpPoint posted runs later on
                // the same looper and also ends at this point.
                marker.setPosition(new LatLng(jumpPointLat, jumpPointLng));


                if (plantData != null && plantData.size() > 0) {
                    setSimpleData(jumpIndex);
                    // With three plants, jumpIndex goes 0, 1, 2, 0, and so on.
                    if (jumpIndex < plantData.size() - 1) {
                        jumpIndex++;
                    } else {
                        jumpIndex = 0;
                    }
                }
            }
            L.e("地图标注数量统计：" + markerList.size());

            handler.postDelayed(this, JUMP_MARKER_TIME);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.main_gmap_layout;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewId();
        context = getActivity();

        // The map is a child fragment from the layout; no data is requested until onMapReady is
        // called asynchronously.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

    }


    private void findViewId() {
        plantNameTv = (TextView) getContentView().findViewById(R.id.plantname);
        plantStatusIv = (ImageView) getContentView().findViewById(R.id.status_iv);
        plantImageTv = (ImageView) getContentView().findViewById(R.id.plantiv);
        plantAddressTv = (TextView) getContentView().findViewById(R.id.address);

        // Both buttons go to onClickListener, which switches on the view id.
        getContentView().findViewById(R.id.daohang).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.addpbtn).setOnClickListener(this::onClickListener);
    }

    /**
     * 地图加载完成的回调
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (null != mMap) {
            mUiSettings = mMap.getUiSettings();
            // The camera stays at mDefaultLocation until addMarkersToMap fits it to the plants'
            // bounds.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(mDefaultLocation));
            // 初始化设置地图
            initSetting();
            Utils.dismissDialog(baseDialog);
            L.e(TAG, " Google map  onMapReady >>>");

            // The first load starts here, so mMap is already set when addMarkersToMap runs.
            refreshMapData();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.daohang:
                // Navigation needs at least one loaded plant; the target is the panel plant's
                // latitude and longitude.
                if (plantData.size() <= 0) {
                    CustomToast.longToast(context, R.string.map_no_plant_for_navigation);
                    return;
                }
                NagivationUtils.startNavigateGoogle(context, String.valueOf(latitude), String.valueOf(longitude));

                break;
            case R.id.addpbtn:
                Intent intent = new Intent(context, AddPlantActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PLANT);
                break;
        }

    }


    /**
     * 分页查询电站基本信息
     */
    private void queryPlantInfoByIndex() {
        L.e(TAG, "分页查询电站信息page：" + page);
        // Builds the page and pagesize query; the request is tagged with this fragment, the same
        // object cancelHttpTag returns.
        String params = Misc.printf2Str("&action=queryPlants&page=%s&pagesize=%s", page, PAGE_SIZE);
        String url = Utils.ownerVenderFormatUrl(context, params);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<PlantListBeanRsp>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Only the first page clears markers and the map; later pages keep adding
                        // to plantData, and plantData itself is cleared by refreshMapData.
                        if (0 == page && mMap != null) { // 第一次请求时清空marker
                            boundsBuilder = null;
                            markerList.clear();
                            mMap.clear();
                            Utils.showDialog(baseDialog);
                        }
                    }

                    // Runs after success and after failure. Markers are drawn once the last page
                    // has been handled.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // A failed page sets total to 0, so paging stops there.
                        if ((page + 1) * PAGE_SIZE < total) {
                            page++;
                            queryPlantInfoByIndex();
                        } else {
                            // This also runs after a failed page, drawing markers for whatever
                            // plants were already loaded.
                            addMarkersToMap();
                        }

                        Utils.dismissDialogSilently(baseDialog);
                    }

                    @Override
                    public void onServerRspSuccess(PlantListBeanRsp response) {
                        PlantListBeanRsp.DatBean plantListDat = response.getDat();
                        if (plantListDat != null) {
                            // total is overwritten by each page, so the last successful response
                            // decides how far paging goes.
                            total = plantListDat.getTotal();
                            List<PlantListBeanRsp.DatBean.PlantBean> plant = plantListDat.getPlant();
                            if (plant != null) {
                                plantData.addAll(plant);
                                // Refreshes the panel after each page, so it shows a plant before
                                // any markers exist.
                                setSimpleData(jumpIndex);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        L.e(TAG, "分页查询电站信息失败page：" + page);
                        total = 0;
                        CustomToast.longToast(context, R.string.net_work_error);
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        L.e(TAG, "分页查询电站信息失败page：" + page);
                        total = 0;
                        CustomToast.longToast(context, Utils.getErrMsg(context, response.err, response.desc));
                    }
                });
    }

    /**
     * Fills the info panel from plantData[index] and records that plant's coordinates; an empty
     * list or a null entry leaves everything unchanged, and index must be in range.
     */
    private void setSimpleData(int index) {
        if (plantData.size() == 0) {
            return;
        }
        PlantListBeanRsp.DatBean.PlantBean plantBean = plantData.get(index);
        if (plantBean == null) {
            return;
        }
        PlantListBeanRsp.DatBean.PlantBean.AddressBean address = plantBean.getAddress();
        String picSmall = plantBean.getPicSmall();
        // Without a small picture, the default plant drawable is shown.
        if (plantImageTv != null && !TextUtils.isEmpty(picSmall)) {
            Picasso.with(context)
                    .load(picSmall)
                    .placeholder(R.drawable.plant_img1)
                    .error(R.drawable.plant_img1)
                    .fit()
                    .into(plantImageTv);
        } else {
            Picasso.with(context)
                    .load(R.drawable.plant_img1)
                    .fit()
                    .into(plantImageTv);
        }

        plantNameTv.setText(plantBean.getName());
        plantAddressTv.setText(address.getAddress());

        try {
            // If either coordinate fails to parse, the values from the previously shown plant
            // remain.
            longitude = Float.parseFloat(address.getLon());
            latitude = Float.parseFloat(address.getLat());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setPlantStatus(plantStatusIv, plantBean.getStatus());
    }


    /**
     * 添加标记
     */
    private void addMarkersToMap() {
        if (null == boundsBuilder) {
            boundsBuilder = new LatLngBounds.Builder(); // 首次或刷新后重新创建
        }
        // Each plant has its own try, so a plant with a bad coordinate gets no marker and the
        // others are still added.
        for (int i = 0; i < plantData.size(); i++) {
            try {
                PlantListBeanRsp.DatBean.PlantBean plant = plantData.get(i);
                PlantListBeanRsp.DatBean.PlantBean.AddressBean address = plant.getAddress();
                // A null address or a non-numeric latitude or longitude throws here, and the catch
                // below skips only this plant.
                LatLng ll = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLon()));
                boundsBuilder.include(ll);
                int current_normal = getPlantStatusBitmap(plant.getStatus());
                MarkerOptions markerOptions = new MarkerOptions().
                        icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), current_normal)))
                        .title(plant.getName())
                        .snippet(address.getAddress())
                        .position(ll)
                        .draggable(true);

                Marker marker = mMap.addMarker(markerOptions);
                marker.setDraggable(false);
                markerList.add(marker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        L.e(TAG, "添加marker 点，当前mark list数量：" + markerList.size());
        if (null != mMap) {
            // Zooms out to level 3 first, then fits the bounds with 300 px padding;
            // LatLngBounds.Builder.build throws when no point was included, which leaves the
            // zoom-3 view.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(3));
            try {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 300));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据站点状态 设置状态图标
     */
    private void setPlantStatus(ImageView iView, int dataStatus) {
        // Statuses without a mapped icon leave the current image unchanged.
        if (iView == null) {
            return;
        }
        int statusBmpId = getPlantStatusBitmap(dataStatus);
        if (statusBmpId != -1) {
            iView.setImageResource(statusBmpId);
        }
    }

    /**
     * Maps the four known plant statuses to drawables and returns -1 for anything else.
     */
    private int getPlantStatusBitmap(int dataStatus) {
        int statusBmpId = -1;
        if (dataStatus == ConstantPlant.PLANT_STATUS_ONLINE) {
            statusBmpId = R.drawable.normal;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_OFFLINE) {
            statusBmpId = R.drawable.offline_plant2;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_ATTENTION) {
            statusBmpId = R.drawable.attention_plant;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_WARNING) {
            statusBmpId = R.drawable.warning_plant;
        }
        return statusBmpId;
    }

    /**
     * Records the marker's position, moves the camera to a point 100 px above it on screen, then
     * animates the marker from that raised point down to its real spot over 3000 ms with a bounce.
     */
    private void jumpPoint(final Marker marker) throws Exception {
        L.e(TAG, "jump .......................");
        // A separate local handler, so removing runnableMarker in controlRunnable does not cancel
        // a bounce already running.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // Negative y moves the point up on screen; it is converted back to a LatLng as the start
        // of the drop.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 3000;

        final Interpolator interpolator = new BounceInterpolator();

        //设置当前经纬度
        jumpPointLat = markerLatlng.latitude;
        jumpPointLng = markerLatlng.longitude;
        mMap.moveCamera(CameraUpdateFactory.newLatLng(startLatLng));

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // At 1500 ms elapsed the input is 0.5; the interpolated t blends start and target
                // as t * target + (1 - t) * start.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                try {
                    marker.setPosition(new LatLng(lat, lng));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Frames repeat about every 16 ms until t reaches 1, which happens near the 3000
                // ms mark, leaving the marker at its real position.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * 初始化设置地图
     */
    private void initSetting() {
        if (mMap == null) return;

        if (mUiSettings != null) {
            mUiSettings.setZoomGesturesEnabled(true); // 设置地图缩放手势可见性
            mUiSettings.setScrollGesturesEnabled(true); // 设置地图滚动手势可见性
            mUiSettings.setRotateGesturesEnabled(true);//设置地图旋转手势可见性
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != mapFragment) {
            mapFragment.onResume();
        }

        // isHidden comes from BaseFragment; the cycle starts only when this fragment is visible,
        // and its first run comes five seconds later.
        if (!isHidden) {
            controlRunnable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != mapFragment) {
            mapFragment.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mapFragment) {
            mapFragment.onStop();
        }
    }

    @Override
    public void onPause() {
        // Forwards the host lifecycle to the child map fragment before the fragment's own onPause.
        if (null != mapFragment) {
            mapFragment.onPause();
        }
        super.onPause();
        controlRunnable(true);
    }

    @Override
    public void onDestroy() {
        if (null != mapFragment) {
            try {
                mapFragment.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Set to null even if onDestroy throws, so later lifecycle callbacks skip the map
                // fragment.
                mapFragment = null;
            }
        }
        // Removes the pending marker cycle so it does not run after destruction.
        controlRunnable(true);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //没有数据时重新查询
        if (plantData == null || plantData.size() <= 0) {
            page = 0;
            markerList.clear();
            queryPlantInfoByIndex();
        }

        // Hiding stops the cycle and showing starts it again.
        controlRunnable(hidden);

    }


    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    /**
     * 控制任务刷新启停
     *
     * @param isStop
     */
    private void controlRunnable(boolean isStop) {
        if (handler != null && runnableMarker != null) {
            if (isStop) {
                L.d("jump => stop");
                handler.removeCallbacks(runnableMarker);
            } else {
                L.d("jump => start");
                handler.postDelayed(runnableMarker, JUMP_MARKER_TIME);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_PLANT) {
            refreshMapData();
        }
    }

    @Subscribe
    public void onEventRefresh(MessageEvent event) {
        String orderMsg = event.getMessage();

        // Either of the two message strings triggers a full reload.
        if ("plant_address_refersh_action".equals(orderMsg) || "com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST".equals(orderMsg)) {
            refreshMapData();
        }
    }


    // 清空并重新查询刷新
    private void refreshMapData() {
        // Resets every piece of state before querying, because onBefore does not clear plantData
        // on page 0.
        jumpIndex = 0;
        if (markerList != null) {
            markerList.clear();
        }
        if (mMap != null) {
            mMap.clear();
        }
        if (plantData != null) {
            plantData.clear();
        }

        boundsBuilder = null;
        page = 0;
        queryPlantInfoByIndex();
    }
}
