/*
 * Shows one plant's name, address and status icon on a map page hosted by PlantInfoMainActivity,
 * with buttons to go back, navigate to the plant or edit its address. initData takes the plant
 * from the host activity, binds the views and fills them through setMapData, which also stores the
 * plant id, coordinates and status that the buttons use. Editing opens a map activity for result;
 * an OK result is posted on EventBus as a refresh message, which onEventListener turns into a
 * queryPlantInfo request whose reply runs setMapData again. The EventBus registration made in
 * initData is undone in onDestroy.
 */
package com.calmeto.smartclient.fragment.plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//电站信息-电站地图
public class FragmentPlantMapA extends BaseFragment {

   
    TextView plantAddressTv;
    TextView plantNameTv;
    ImageView statusIv;
    ImageView updateIv;

    ConstraintLayout rootLayout;

    /**
     * Set only in setMapData from the plant's pid, so getPlantInfo and updatePlantAddress use the
     * plant that was last displayed.
     */
    private String plantId;
    private PlantInfoBean plantInfoBean;
    /**
     * Coordinates parsed in setMapData; they stay 0.0 until an address has been parsed, and the
     * navigation button passes them on.
     */
    private double lat;
    private double lon;

    /**
     * Status code copied from the bean for setPlantStatus; it is 0 if no plant has been shown.
     */
    private int status;
    private Context context;

    /**
     * Request code for the edit-address activity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT = 2;

    @Override
    protected int initLayout() {
        return R.layout.plantmap;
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

        // Views are bound here, before setMapData writes into them.
        findViewId();

        if (activity != null) {
            plantInfoBean = activity.getPlant();
        }
        initMap();
        initGuidePopupWindow();
        setMapData();
    }

    private void findViewId() {
        plantNameTv = getContentView().findViewById(R.id.plantnametv);

        plantAddressTv = getContentView().findViewById(R.id.mapaddresstv);

        statusIv = getContentView().findViewById(R.id.status_iv);

        updateIv = getContentView().findViewById(R.id.xiugai);

        rootLayout = getContentView().findViewById(R.id.map_root_layout);

        getContentView().findViewById(R.id.back).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.daohangbtn).setOnClickListener(this::onClickListener);
        updateIv.setOnClickListener(this::onClickListener);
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

        popupWindow.showAsDropDown(rootLayout);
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

        // With no bean nothing is read, and setPlantStatus works from the status already stored.
        if (plantInfoBean != null) {
            PlantInfoBean.AddressBean addressBean = plantInfoBean.getAddress();
            plantId = String.valueOf(plantInfoBean.getPid());
            L.e(String.format("地图》》 lat:%s,lon:%s", lat, lon));
            if (addressBean != null) {
                lat = Double.parseDouble(addressBean.getLat());
                lon = Double.parseDouble(addressBean.getLon());

                plantAddressTv.setText(addressBean.getAddress());
            }

            status = plantInfoBean.getStatus();

            plantNameTv.setText(plantInfoBean.getName());
        }
        setPlantStatus();

        addMarkersToMap();
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.xiugai) {
            updatePlantAddress();
        } else if (id == R.id.daohangbtn) {// 导航

            // Navigates to the stored coordinates, which are 0.0, 0.0 if no address was parsed.
            NagivationUtils.startNavigationAmap(context, lat, lon);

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

    private void setPlantStatus() {
        // A status matching none of the four constants leaves the icon as it was.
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

    private void initMap() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment while it is
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    private void addMarkersToMap() {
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
