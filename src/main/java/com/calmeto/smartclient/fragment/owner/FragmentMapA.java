/*
 * Loads the owner's plant list from the server page by page and shows one plant's name, address,
 * picture and status. Fetched pages are appended to plantData. After each page the plant at
 * jumpIndex is displayed, and its coordinates are stored for the navigation button. A reload
 * clears the list and starts again at page 0. It runs on start, after a successful add-plant
 * result, on either of two EventBus messages, and when the fragment is shown or hidden with no
 * plants loaded. A handler runnable reposts itself every 5 seconds while the fragment is resumed
 * and visible, and is removed on pause, hide and destroy.
 */
package com.calmeto.smartclient.fragment.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddPlantActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantListBeanRsp;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMapA extends BaseFragment {
    /**
     * Request code used when opening AddPlantActivity and matched again in onActivityResult.
     */
    private static final int REQUEST_ADD_PLANT = 1011;
    /**
     * Sent as pagesize in every query and also used in onAfter to decide whether more pages
     * remain.
     */
    private static final int PAGE_SIZE = 50;

    private Context context;
    // 经纬度信息
    private double latitude = 0.0f, longitude = 0.0f;
    //查询的页数信息相关
    private int page = 0;
    /**
     * Plant count reported by the server; onAfter keeps paging while it exceeds the pages fetched.
     * Failure paths set it to 0, which ends paging.
     */
    private int total = 0;


    //1.2信息View控件
    TextView plantNameTv;
    TextView plantAddressTv;
    ImageView plantImageTv;
    ImageView plantStatusIv;


    @Override
    protected int initLayout() {
        return R.layout.sateview_main;
    }

    @Override
    protected void initData() {
        // The guard avoids registering twice; registration is what lets onEventRefresh receive
        // MessageEvent posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getActivity();
        findViewId();
        initMap();
        refreshMapData();
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    private void findViewId() {
        //1.2.基本控件
        plantNameTv = getContentView().findViewById(R.id.plantname);
        plantStatusIv = getContentView().findViewById(R.id.status_iv);
        plantImageTv = getContentView().findViewById(R.id.plantiv);
        plantAddressTv = getContentView().findViewById(R.id.address);
        // Both buttons share onClickListener, which tells them apart by view id.
        getContentView().findViewById(R.id.daohang).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.addpbtn).setOnClickListener(this::onClickListener);

    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.daohang) {   //导航
            // Uses the coordinates last set by setSimpleData; they are still 0,0 if no plant's
            // address has parsed yet.
            NagivationUtils.startNavigationAmap(context, latitude, longitude);

        } else if (id == R.id.addpbtn) {  //添加电站
            Intent intnet = new Intent(context, AddPlantActivity.class);
            this.startActivityForResult(intnet, REQUEST_ADD_PLANT);
        }
    }

    private void addMarkersToMap() {

    }

    private void clearMap() {

    }

    private void initMap() {
    }

    /**
     * 已加载的电站数据
     */
    private List<PlantListBeanRsp.DatBean.PlantBean> plantData = new ArrayList<>();

    /**
     * Fetches the page held in the page field and chains to the next page from onAfter, so one
     * call at page 0 loads the whole list.
     */
    private void queryPlantInfoByIndex() {
        L.e("dwb", "分页查询电站信息page：" + page);

        String urlDataPath = Misc.printf2Str("&action=queryPlants&page=%s&pagesize=%s", page, PAGE_SIZE);
        String url = Utils.ownerVenderFormatUrl(context, urlDataPath);


        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<PlantListBeanRsp>() {
                    @Override
                    public void onServerRspSuccess(PlantListBeanRsp rsp) {
                        PlantListBeanRsp.DatBean datBean = rsp.getDat();
                        if (datBean != null) {
                            total = datBean.getTotal();
                            List<PlantListBeanRsp.DatBean.PlantBean> plantList = datBean.getPlant();
                            if (plantList != null) {
                                // Pages are appended, and the list is never cleared here;
                                // refreshMapData clears it before a reload starts from the
                                // first page.
                                plantData.addAll(plantList);
                                //设置默认第一个电站信息
                                setSimpleData(jumpIndex);

                            }
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        L.e("dwb", "分页查询电站信息失败page：" + page);
                        // Resetting total makes the check in onAfter false, so no further page is
                        // requested after a server-side error.
                        total = 0;
                        CustomToast.longToast(context, Utils.getErrMsg(context, rsp.err, rsp.desc));
                    }


                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Only the first page clears the map and shows the loading dialog; later
                        // pages load without it.
                        if (page == 0) {
                            clearMap();
                            Utils.showDialog(baseDialog);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e("dwb", "分页查询电站信息失败page：" + page);
                        total = 0;
                        CustomToast.longToast(context, R.string.net_work_error);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        //请求分页查询数据，直到数据加载完
                        if ((page + 1) * PAGE_SIZE < total) {
                            // Example with total 120: after page 0, 50 < 120 so page 1 is
                            // requested; after page 1, 100 < 120 so page 2; after page 2, 150 <
                            // 120 fails and paging stops after three requests.
                            page++;
                            queryPlantInfoByIndex();
                        }
                        // These run after every page, including when the next request has just
                        // been started.
                        addMarkersToMap();
                        Utils.dismissDialogSilently(baseDialog);
                    }
                });


    }

    /**
     * 设置电站中间Item信息
     */
    private void setSimpleData(int index) {
        // index must lie inside plantData; an empty list leaves the views unchanged.
        if (plantData.size() == 0) {
            return;
        }
        PlantListBeanRsp.DatBean.PlantBean plantBean = plantData.get(index);
        if (plantBean == null) {
            return;
        }
        PlantListBeanRsp.DatBean.PlantBean.AddressBean addressBean = plantBean.getAddress();
        String small = plantBean.getPicSmall();
        // Any failure here, such as a missing address or unparsable lon/lat, is caught. Views
        // already set keep their new values, and the coordinates keep their previous ones.
        try {

            Glide.with(context).load(small)
                    .error(R.drawable.plant_img1)
                    .fallback(R.drawable.plant_img1)
                    .placeholder(R.drawable.plant_img1)
                    .into(plantImageTv);

            plantNameTv.setText(plantBean.getName());
            plantAddressTv.setText(addressBean.getAddress());
            longitude = Float.parseFloat(addressBean.getLon());// 设置经度
            latitude = Float.parseFloat(addressBean.getLat());// 设置纬度

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the status icon is still updated when the address part fails.
        setPlantStatus(plantStatusIv, plantBean.getStatus());
    }

    /**
     * 显示 电站状态
     */
    private void setPlantStatus(ImageView statusIv, int status) {
        if (statusIv == null) {
            return;
        }
        int resId = getPlantStatusBitmap(status);
        // -1 marks an unknown status, and the view then keeps whatever image it had.
        if (resId != -1) {
            statusIv.setImageResource(resId);
        }
    }

    /**
     * 根据电站状态, 获取电站的bitmap
     *
     * @param status
     * @return
     */
    private int getPlantStatusBitmap(int status) {
        int plantResId = -1;
        if (status == ConstantPlant.PLANT_STATUS_ONLINE) {
            plantResId = R.drawable.normal;
        } else if (status == ConstantPlant.PLANT_STATUS_OFFLINE) {
            plantResId = R.drawable.offline_plant2;
        } else if (status == ConstantPlant.PLANT_STATUS_ATTENTION) {
            plantResId = R.drawable.attention_plant;
        } else if (status == ConstantPlant.PLANT_STATUS_WARNING) {
            plantResId = R.drawable.warning_plant;
        }
        return plantResId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controlRunnable(true);
    }

    /**
     * Delay in milliseconds between reposts of runnableMarker.
     */
    private static final long JUMP_MARKER_TIME = 5000;
    private Handler handler = new Handler();
    // 定时重复投递自身
    private Runnable runnableMarker = new Runnable() {

        @Override
        public void run() {
            // The runnable's only work is to schedule itself again, so once posted it keeps
            // running until removeCallbacks is called.
            handler.postDelayed(this, JUMP_MARKER_TIME);
        }
    };

    private double jumpPointLat = 0.0f;
    private double jumpPointLng = 0.0f;
    /**
     * Index into plantData of the plant shown by setSimpleData; refreshMapData resets it to 0.
     */
    private int jumpIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the repeating runnable only when the fragment is visible.
        if (!isHidden) {
            controlRunnable(false);
        }
    }

    private void controlRunnable(boolean needStop) {
        if (handler == null || runnableMarker == null) {
            return;
        }
        if (needStop) {
            L.d("jump => stop");
            handler.removeCallbacks(runnableMarker);
        } else {
            L.d("jump => start");
            // Each start posts one more copy; the stop branch's removeCallbacks removes every
            // pending post of this runnable.
            handler.postDelayed(runnableMarker, JUMP_MARKER_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        controlRunnable(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 only when nothing has been loaded, whether the fragment is being
        // shown or hidden.
        if (plantData == null || plantData.size() <= 0) {
            page = 0;
            queryPlantInfoByIndex();
        }
        // Hiding stops the runnable and showing starts it.
        controlRunnable(hidden);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a confirmed add from AddPlantActivity triggers a
        // reload.
        if (resultCode == -1 && requestCode == REQUEST_ADD_PLANT) {
            refreshMapData();
        }
    }


    //改变经纬度和name 刷新数据
    @Subscribe
    public void onEventRefresh(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Both the address-change message and the plant-list refresh message lead to the same full
        // reload.
        if ("plant_address_refersh_action".equals(message)) {
            //更改地址事件: 刷新地图电站数据
            refreshMapData();
        } else if ("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST"
                .equals(message)) {
            refreshMapData();
        }
    }

    private void refreshMapData() {
        // Shows the first plant again and restarts paging; plantData is cleared here.
        jumpIndex = 0;
        page = 0;
        plantData.clear();
        queryPlantInfoByIndex();
    }


}
