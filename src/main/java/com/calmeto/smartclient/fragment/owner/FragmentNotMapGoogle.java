/*
 * Loads the owner's plants from the server page by page and shows one plant at a time in an info
 * card with name, address, picture and status icon, with no map view. refreshMapData resets the
 * shared state (page, plantData, markerList, jumpIndex) and calls queryPlantInfoByIndex, which
 * appends each page to plantData and then requests the next page. A handler runnable cycles
 * jumpIndex through plantData every five seconds and refreshes the card. Lifecycle and visibility
 * callbacks start and stop that runnable. An add-plant result or an EventBus message reloads from
 * page zero.
 */
package com.calmeto.smartclient.fragment.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentNotMapGoogle extends BaseFragment {

    private static final String TAG = "GMAP TAG";
    /**
     * Delay in milliseconds between two runs of runnableMarker, and before its first run after
     * controlRunnable(false).
     */
    private static final long JUMP_MARKER_TIME = 5000;
    private static final int PAGE_SIZE = 50;
    /**
     * page is the zero-based page last requested; total is the plant count reported by the server,
     * and it bounds the paging in onAfter.
     */
    private int page = 0, total = 0;
    /**
     * Grows across pages and is emptied only by refreshMapData, so its order matches the server's
     * paging order.
     */
    private List<PlantListBeanRsp.DatBean.PlantBean> plantData;

    /**
     * Coordinates of the plant last shown by setSimpleData; the navigation button uses them.
     */
    private double latitude, longitude;

    private double jumpPointLat = 0, jumpPointLng = 0;
    /**
     * Index into plantData of the plant the card shows next; kept in the range 0 to size-1 by the
     * runnable.
     */
    private int jumpIndex = 0;

    private LatLngBounds.Builder boundsBuilder = null;
    // periodically moves the current marker and shows the next plant's info in turn
    private Runnable runnableMarker = new Runnable() {
        @Override
        public void run() {
            // The runnable only moves a marker and advances the card when markerList holds an
            // entry at jumpIndex.
            if (markerList != null && jumpIndex < markerList.size()) {
                Marker marker = markerList.get(jumpIndex);
                L.e(String.format("jump before -> lat:%s,lng:%s", jumpPointLat, jumpPointLng));
                L.e(String.format("jump after -> lat:%s,lng:%s", jumpPointLat, jumpPointLng));
                marker.setPosition(new LatLng(jumpPointLat, jumpPointLng));
                if (plantData != null && plantData.size() > 0) {
                    setSimpleData(jumpIndex);
                    // Wraps around: with three plants the card shows index 0, 1, 2, then 0 again.
                    if (jumpIndex < plantData.size() - 1) {
                        jumpIndex++;
                    } else {
                        jumpIndex = 0;
                    }
                }
            }
            L.e("\u5730\u56fe\u6807\u6ce8\u6570\u91cf\u7edf\u8ba1\uff1a" + markerList.size());
            // Reposts itself, so once started it keeps running until controlRunnable(true) removes
            // it.
            handler.postDelayed(this, JUMP_MARKER_TIME);
        }
    };
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so runnableMarker
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private static final int REQUEST_ADD_PLANT = 1011;
    private List<Marker> markerList = new ArrayList<>();
    private android.content.Context context;

    @Override
    protected int initLayout() {
        return R.layout.main_not_gmap_layout;
    }

    public FragmentNotMapGoogle() {
        plantData = new ArrayList<>();
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getActivity();
        findViewId();
        // The first load: the Google map's tab starts it once its map is ready, this one has none.
        refreshMapData();
    }

    private void findViewId() {
        plantNameTv = getContentView().findViewById(R.id.plantname);
        plantStatusIv = getContentView().findViewById(R.id.status_iv);
        plantImageTv = getContentView().findViewById(R.id.plantiv);
        plantAddressTv = getContentView().findViewById(R.id.address);
        getContentView().findViewById(R.id.daohang).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.addpbtn).setOnClickListener(this::onClickListener);
    }

    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.daohang) {//开始导航
            // Navigation uses the coordinates of the plant currently shown on the card.
            if (plantData.isEmpty()) {
                CustomToast.longToast(context, R.string.map_no_plant_for_navigation);
            } else {
                //谷歌导航
                NagivationUtils.startNavigateGoogle(context, String.valueOf(latitude), String.valueOf(longitude));
            }
        } else if (id == R.id.addpbtn) {//添加电站
            // The REQUEST_ADD_PLANT code lets onActivityResult recognise this result and reload
            // the list.
            startActivityForResult(new Intent(context, AddPlantActivity.class), REQUEST_ADD_PLANT);
        }
    }

    private void queryPlantInfoByIndex() {
        L.e(TAG, "分页查询电站信息" + "page：" + page);
        // Page size is fixed at PAGE_SIZE, so page n covers plants n*50 to n*50+49.
        String requestCMD = Misc.printf2Str("&action=queryPlants&page=%s&pagesize=%s", page, PAGE_SIZE);
        String url = Utils.ownerVenderFormatUrl(context, requestCMD);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantListBeanRsp>() {
            @Override
            public void onServerRspSuccess(PlantListBeanRsp o) {
                PlantListBeanRsp.DatBean dat = o.getDat();
                if (null != dat) {
                    total = dat.getTotal();
                    List<PlantListBeanRsp.DatBean.PlantBean> plant = dat.getPlant();
                    if (plant != null) {
                        plantData.addAll(plant);
                        // Runs after every page, so the card is refreshed for the current
                        // jumpIndex as data arrives.
                        setSimpleData(jumpIndex);
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Only the first page of a load clears the markers and shows the dialog, so later
                // pages in the same chain append without clearing.
                if (page == 0) {
                    boundsBuilder = null;
                    markerList.clear();
                    Utils.showDialog(baseDialog);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter runs after both success and failure. A failure sets total to 0, so paging
                // stops there.
                if ((page + 1) * PAGE_SIZE < total) {
                    page++;
                    queryPlantInfoByIndex();
                }
                // The dialog is dismissed after each page; only page 0 shows it.
                Utils.dismissDialogSilently(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                L.e(TAG, "分页查询电站信息失败page：" + page);
                // Zeroing total makes the check in onAfter stop the page chain after this failed
                // page.
                total = 0;
                CustomToast.longToast(context, R.string.net_work_error);
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                L.e(TAG, "分页查询电站信息失败page：" + page);
                total = 0;
                CustomToast.longToast(context, Utils.getErrMsg(context, rsp.err, rsp.desc));
            }
        });
    }

    TextView plantNameTv;
    ImageView plantImageTv;
    TextView plantAddressTv;
    ImageView plantStatusIv;

    /**
     * jumpIndex must be below plantData.size(); refreshMapData resets it to 0 before clearing the
     * list, which keeps that true on reload.
     */
    private void setSimpleData(int jumpIndex) {
        if (plantData.size() == 0) return;
        PlantListBeanRsp.DatBean.PlantBean plantBean = plantData.get(jumpIndex);
        if (plantBean == null) return;
        PlantListBeanRsp.DatBean.PlantBean.AddressBean address = plantBean.getAddress();
        String picSmall = plantBean.getPicSmall();
        //show plant simple info
        if (plantImageTv != null && !TextUtils.isEmpty(picSmall)) {
            Picasso.with(context).load(picSmall).placeholder(R.drawable.plant_img1).
                    error(R.drawable.plant_img1).fit().into(plantImageTv);
        } else {
            Picasso.with(context).load(R.drawable.plant_img1).fit().into(plantImageTv);
        }
        plantNameTv.setText(plantBean.getName());
        plantAddressTv.setText(address.getAddress());
        // Values are parsed as float and widened to double, so only float precision is kept. If
        // parsing fails, latitude and longitude keep the values from the last plant that parsed.
        try {
            longitude = Float.parseFloat(address.getLon());
            latitude = Float.parseFloat(address.getLat());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //电站状态图标
        setPlantStatus(plantStatusIv, plantBean.getStatus());

    }

    /**
     * set plant icon status
     */
    private void setPlantStatus(ImageView imageView, int status) {
        if (imageView == null) return;
        int plantStatusBitmap = getPlantStatusBitmap(status);
        // An unrecognised status maps to -1, and the icon from the previous plant stays.
        if (plantStatusBitmap == -1) return;
        imageView.setImageResource(plantStatusBitmap);
    }

    /**
     * Maps each of the four ConstantPlant status values to its drawable and returns -1 for any
     * other value.
     */
    private int getPlantStatusBitmap(int status) {
        int resId = -1;
        if (status == ConstantPlant.PLANT_STATUS_ONLINE) {
            resId = R.drawable.normal;
        } else if (status == ConstantPlant.PLANT_STATUS_OFFLINE) {
            resId = R.drawable.offline_plant2;
        } else if (status == ConstantPlant.PLANT_STATUS_ATTENTION) {
            resId = R.drawable.attention_plant;
        } else if (status == ConstantPlant.PLANT_STATUS_WARNING) {
            resId = R.drawable.warning_plant;
        }
        return resId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the cycling only while the fragment is visible; onHiddenChanged handles a later
        // show.
        if (!isHidden) {
            controlRunnable(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        controlRunnable(true);
    }

    @Override
    public void onDestroy() {
        // Pending runs are removed before the base teardown, so the runnable doesn't fire after
        // destruction.
        controlRunnable(true);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment with no plants loaded starts a fresh load from page 0.
        if (plantData == null || plantData.size() <= 0) {
            page = 0;
            markerList.clear();
            queryPlantInfoByIndex();
        }
        controlRunnable(hidden);
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    /**
     * true removes any pending runnableMarker; false schedules one run after JUMP_MARKER_TIME.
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
        // Reloads only when AddPlantActivity returns RESULT_OK for REQUEST_ADD_PLANT; a cancelled
        // add changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_PLANT) {
                refreshMapData();
            }
        }
    }

    @Subscribe
    public void onEventRefresh(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        //有注册电站
        if ("plant_address_refersh_action".equals(message)) {
            refreshMapData();
        }
        if ("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST".equals(message)) {
            refreshMapData();
        }
    }

    /**
     * Resets every piece of paging and display state before requesting page 0. The resets must
     * come first, because onBefore and onAfter read page and total.
     */
    private void refreshMapData() {
        jumpIndex = 0;
        if (markerList != null)
            markerList.clear();
        if (plantData != null) {
            plantData.clear();
        }
        boundsBuilder = null;
        page = 0;
        queryPlantInfoByIndex();
    }
}
