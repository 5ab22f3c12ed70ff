/*
 * Shows a contact id and a QR code image that the server supplies, and can save that image to
 * device storage. initData reads the UserInfo, asks for the two storage permissions through
 * RxPermissions, and queries on each grant; on a denial it shows a dialog that retries or opens
 * the permission settings page. queryQRCode requests consultParam/getParam, fills the text and
 * qrCodeUrl, then loadQRCode has Picasso fetch the image without caches into qrCodeTarget. That
 * target shows the bitmap and, at most once per process through the static isSaved flag, writes it
 * through SavePhoto. The refresh button queries again, and a long press on the image goes through
 * savePic.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.SavePhoto;
import com.calmeto.library.helpandfeedback.bean.UrgentFeedBackBean;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CommonDialog;
import com.calmeto.library.helpandfeedback.custom.CustomToast;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.PermissionPageUtils;
import com.calmeto.library.helpandfeedback.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 紧急联系
 */

public class UrgentFeedbackActivity extends MyBaseActivity {

    /**
     * Index 0 is read access and index 1 is write access; only index 1 is checked before saving
     * the bitmap.
     */
    String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    TextView titleTv;

    ImageView weChartIv;

    TextView weChartTv;

    TextView refreshTv;

    private UserInfo userInfo;

    /**
     * Null until a successful response carries a URL; the denial dialog in savePic uses this to
     * decide whether to query again.
     */
    private String qrCodeUrl = null;

    /**
     * 图片是否保存
     */
    public static boolean isSaved = false;
    /**
     * 权限请求框
     */
    CommonDialog commonDialog;
    /**
     * 提示是否保存图片框
     */
    CommonDialog tipsDialog;

    RxPermissions rxPermissions;

    /**
     * Picasso holds a Target only weakly, so keeping it in this field stops it from being
     * collected before the image arrives.
     */
    private Target qrCodeTarget;


    @Override
    protected int initLayout() {
        return R.layout.activity_urgent_feed_back_layout;
    }

    /**
     * Refresh routes to clickListener, while back routes to onClickListener, which only closes the
     * screen.
     */
    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        weChartIv = findViewById(R.id.wechart_iv);
        weChartTv = findViewById(R.id.wechart_tv);
        refreshTv = findViewById(R.id.right_tv);
        refreshTv.setOnClickListener(this::clickListener);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {

        // The token for queryQRCode and the skin come from the user the caller passes, as on the
        // other feedback screens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfo = bundle.getParcelable(HelpAndFeedbackActivity.USER);
        }
        // Created before any permission request, because savePic and onBitmapLoaded both use it.
        rxPermissions = new RxPermissions(this);
        findViewId();
        titleTv.setText(R.string.fb_quick_feedback_tips1);
        refreshTv.setVisibility(View.VISIBLE);
        refreshTv.setText(R.string.reflesh);


        // requestEach emits one result per permission, so this callback runs once for each of the
        // two; two grants start two queries.
        rxPermissions.requestEach(PERMISSIONS[0], PERMISSIONS[1])
                .subscribe(permission -> {
                    if (permission.granted) {
                        queryQRCode();
                    } else {
                        commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_request_extral_storage),
                                (dialog, confirm) -> {
                                    Utils.dismissDialog(dialog);
                                    if (confirm) {
                                        queryQRCode();
                                    } else {
                                        new PermissionPageUtils(mContext).jumpPermissionPage();
                                    }
                                });
                        commonDialog.show();
                    }
                });

        // Returning false leaves the long click unconsumed.
        weChartIv.setOnLongClickListener(view -> {
            savePic();
            return false;
        });
    }


    @Override
    protected void initImmersionBar() {
        setInitImmersionBar(userInfo);
    }

    /**
     * Refresh re-queries the server, which reloads the image; the wechart_iv branch opens the save
     * prompt.
     */
    public void clickListener(View v) {

        int id = v.getId();

        if (id == R.id.right_tv) {//刷新
            queryQRCode();
        } else if (id == R.id.wechart_iv) {
            showDialog();
        }

    }

    /**
     * Once this process has saved the image, it only shows the saved toast. Otherwise it asks for
     * the permissions again, and a grant re-queries, so the save happens in onBitmapLoaded after
     * the reload.
     */
    private void savePic() {
        if (!isSaved) {

            rxPermissions.requestEach(PERMISSIONS[0], PERMISSIONS[1])
                    .subscribe(permission -> {
                        if (permission.granted) {
                            queryQRCode();
                        } else {
                            commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_request_extral_storage),
                                    (dialog, confirm) -> {
                                        Utils.dismissDialog(dialog);
                                        if (confirm) {
                                            if (qrCodeUrl == null) {
                                                queryQRCode();
                                            }
                                        } else {
                                            new PermissionPageUtils(mContext).jumpPermissionPage();
                                        }
                                    });
                            commonDialog.show();


                        }
                    });

        } else {
            CustomToast.shortToast(mContext, R.string.svae_pic_tips_succ);
        }
    }

    /**
     * Confirming the prompt runs savePic; declining does nothing.
     */
    private void showDialog() {

        tipsDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.title_save_sale_qrcode),
                (dialog, confirm) -> {
                    if (confirm) {//保存二维码

                        savePic();

                    }

                });

        tipsDialog.show();
    }

    /**
     * 加载二维码
     */
    private void queryQRCode() {
        String url = Misc.printf2Str("&action=consultParam/getParam");
        // The token comes from the userInfo read in initData.
        url = NetUtils.getCFBUrl(mContext, url, userInfo.getToken());
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {//提交之前
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);//加载框显示
                // Formats the label with an empty value, so the old id is cleared while the
                // request is in flight.
                weChartTv.setText(String.format(getStringRes(R.string.cfb_urgent_feedback_wechart), ""));
            }

            @Override
            public void onAfter(int id) {//提交之后
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    UrgentFeedBackBean urgentFeedBackBean = null;
                    try {
                        urgentFeedBackBean = new Gson().fromJson(response, UrgentFeedBackBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (urgentFeedBackBean != null) {
                        if (urgentFeedBackBean.err == 0) {
                            if (urgentFeedBackBean.dat != null) {
                                weChartTv.setText(String.format(getStringRes(R.string.cfb_urgent_feedback_wechart), urgentFeedBackBean.dat.wechat));
                                qrCodeUrl = urgentFeedBackBean.dat.qrCodeUrl;
                                loadQRCode();
                            }
                        } else {
                            CustomToast.longToast(mContext, Utils.getErrMsg(mContext, urgentFeedBackBean.err, urgentFeedBackBean.desc));

                        }
                    }

                }
            }
        });
    }

    /**
     * 加载图片
     */
    private void loadQRCode() {
        if (mContext != null && !TextUtils.isEmpty(qrCodeUrl)) {

            Picasso.with(mContext)
                    .load(qrCodeUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.pic_load_before)
                    .error(R.drawable.pic_load_failed)
                    .into(qrCodeTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Saves only the first bitmap loaded in the process that can be written
                            // (scoped storage, or storage permission granted). Later refreshes
                            // update the view but do not write the file again.
                            if (!isSaved && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
                                    || rxPermissions.isGranted(PERMISSIONS[1]))) {
                                isSaved = true;
                                SavePhoto.saveBitmap(mContext, bitmap, "calmetoQCode");
                            }
                            L.i("保存紧急联系 二维码");
                            // The bitmap is shown whether or not it was saved above.
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            try {
                                weChartIv.setImageDrawable(bitmapDrawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {
                            // The failure toast shows on every failed load, including refreshes.
                            CustomToast.shortToast(mContext, R.string.we_chart_load_failed);
                            L.d(mContext.getPackageName() +
                                    ",error : >> Picasso  >> onBitmapFailed");

                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                        }
                    });
        }
    }

    /**
     * Bound only to the back button, so any call simply closes the screen.
     */
    public void onClickListener(View view) {
        finish();
    }
}
