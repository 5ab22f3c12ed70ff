/*
 * Edits the signed-in account's avatar and display name. The intent supplies the account type,
 * which chooses the stored avatar path, and the current name. Tapping the avatar opens a photo
 * picker, and the local file path it returns is kept in imageUrl. Save either updates the name
 * alone or, when a new photo exists, runs three steps in order: upload through UploadFileActivity,
 * updateImage with the returned server path, then updateUserMsg, which closes the screen on
 * success. After a photo change, the stored paths are updated and an EventBus MessageEvent is
 * posted.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.yiyatech.utils.EmptyUtil;
import com.calmeto.smartclient.component.CircleTransform;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.AdminminMainBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseNewActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.squareup.picasso.Picasso;
import com.yiyatech.utils.newAdd.BigToast;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AdmininfoAct extends BaseNewActivity<AdminminMainBinding> {


    public static final String TAG = "AdmininfoAct";

    /**
     * 0 uses the vendor avatar keys and 1 the regular ones; any other value, including this
     * default, shows no stored avatar.
     */
    private int accountType = 2;
    private static final int REQUEST_TAKE_PHOTO_CODE = 1401;
    private static final int REQUEST_UPLOAD_IMAGE_CODE = 1402;
    private String userName = null;
    /**
     * Local file path of a photo picked on this screen, or null. A non-null value makes Save
     * upload the photo before renaming.
     */
    private String imageUrl = null;
    private String photo;

    private CustomProgressDialog dialog;
    ImageView adminIv;
    TextView nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        initLinstener();
        initViewValue();
    }


    @Override
    protected AdminminMainBinding getBindingClass() {
        return AdminminMainBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        adminIv = binding.adminImv;
        nameEt = binding.nameDet;
    }

    private void initLinstener() {
        binding.savebtn.setOnClickListener(this::onClickListener);
        binding.backLay.setOnClickListener(this::onClickListener);
        binding.adminImv.setOnClickListener(this::onClickListener);
    }

    private void initViewValue() {
        Intent mIntent = getIntent();
        if (null != mIntent) {
            accountType = mIntent.getIntExtra("venderUserInfo", 2);
            userName = mIntent.getStringExtra("username");
        }
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        // For example, type 1 loads whatever was saved under photoPath. This local variable is
        // separate from the imageUrl field, which stays null until a photo is picked.
        final String imageUrl = accountType == 0 ? SharedPreferencesUtils.getData(context, "photoPathVender") : accountType == 1 ? SharedPreferencesUtils.getData(context, "photoPath") : null;
        setUserImage(imageUrl);
        if (nameEt != null && !TextUtils.isEmpty(userName))
            nameEt.setText(userName);
    }

    private void setUserImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || adminIv == null)
            return;
        // Picasso shows the admin drawable while loading and on failure, and crops the loaded
        // image to a circle with CircleTransform.
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.admin).error(R.drawable.admin).fit().transform(new CircleTransform(context)).into(adminIv);
    }


    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.savebtn) {
            // 更新用户头像以及昵称
            userName = nameEt.getText().toString().trim();
            // The name is captured before the upload so that the success path of updateImage can
            // send it afterwards.
            if (!EmptyUtil.isEmpty(imageUrl)) {
                // 更新头像
                uploadImg();
            } else {
                updateUserMsg(userName);
            }
        } else if (id == R.id.back_lay) {
            finish();
        } else if (id == R.id.admin_imv) {
            // On Android 13 and later the picker opens without checking the camera and storage
            // permissions here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openTakePhotoSimpleActivityEasy();
            } else {
                if (!PermissionUtils.verifyPermissions(context, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                })) {
                    // The lambda's dialog parameter is the CommonDialog, not the progress dialog
                    // field. Confirming opens the picker; declining dismisses any BigToast.
                    new CommonDialog(context, R.style.CommonDialog, getString(R.string.change_avatar_permissions), (dialog, i) -> {
                        Utils.dismissDialogSilently(dialog);
                        if (i /*确定修改*/)
                            openTakePhotoSimpleActivityEasy();
                        else
                            BigToast.dismiss();
                    }).show();
                } else {
                    openTakePhotoSimpleActivityEasy();
                }
            }
        }

    }

    private void openTakePhotoSimpleActivityEasy() {
        // Cleared first, so a cancelled pick, which returns no RESULT_OK, leaves Save updating
        // only the name.
        imageUrl = null;
        startActivityForResult(new Intent(this, TakePhotoSimpleActivityEasy.class), REQUEST_TAKE_PHOTO_CODE);
    }

    private void updateUserMsg(String qName) {
        String encode = Misc.printf2Str("&action=editAccount&qname=%s", Utils.getValueUrlEncode(qName));
        // 按账号类型选择接口
        String updateUrl = SharedPreferencesUtils.getsum(context, "type") == 0 ? Utils.ownerVenderFormatUrl(context, encode) : Utils.venderFormatUrl(context, encode);
        // Success shows a toast and finishes the activity; a server error shows its message;
        // transport errors are ignored.
        HttpUtils.httpGet(updateUrl, AdmininfoAct.this, new ServerJsonGenericsCallback() {
            @Override
            public void onServerRspSuccess(Object object) {
                CustomToast.longToast(context, R.string.success);
                finish();
            }

            @Override
            public void onServerRspException(Rsp response) {
                CustomToast.longToast(context, Utils.getErrMsg(context, response));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }

    private void uploadImg() {
        Intent mIntent = new Intent(this, UploadFileActivity.class);
        // The local file path goes under the BIG key, and the uploader's result is read back in
        // onActivityResult under REQUEST_UPLOAD_IMAGE_CODE.
        mIntent.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", imageUrl);
        startActivityForResult(mIntent, REQUEST_UPLOAD_IMAGE_CODE);
    }

    private void updateImage(final String photo) {
        // The photo path is inserted as given, while updateUserMsg URL-encodes the name.
        String encoderParam = Misc.printf2Str("&action=editAccount&photo=%s", photo);
        // 按登录身份与角色选择接口
        String url = Utils.isChildLogin || SharedPreferencesUtils.getsum(context, "role") != -1 ? Utils.ownerVenderFormatUrl(context, encoderParam) : Utils.venderFormatUrl(context, encoderParam);
        Utils.showDialogSilently(dialog);
        HttpUtils.httpGet(url, AdmininfoAct.this, new ServerJsonGenericsCallback() {
            @Override
            public void onServerRspSuccess(Object object) {
                // The avatar is reloaded from the fixed image host with the returned path
                // appended, while only the bare path is saved.
                setUserImage("https://img.photohost.example/" + photo);
                // Type 0 writes the vendor keys and posts updatePhotoVenderTag; every other type
                // writes photoPath and posts updatePhotoTag.
                if (accountType == 0) {
                    SharedPreferencesUtils.setData(context, "updatePhotoVenderTag", "true");
                    SharedPreferencesUtils.setData(context, "photoPathVender", photo);

                    EventBus.getDefault().post(new MessageEvent("updatePhotoVenderTag"));

                } else {
                    SharedPreferencesUtils.setData(context, "updatePhotoTag", "true");
                    SharedPreferencesUtils.setData(context, "photoPath", photo);
                    EventBus.getDefault().post(new MessageEvent("updatePhotoTag"));
                }
                CustomToast.longToast(context, R.string.update_photo_succ);
                // The name update runs only after the photo succeeds, and it is that call which
                // finishes the activity.
                updateUserMsg(userName);
            }

            @Override
            public void onServerRspException(Rsp response) {
                CustomToast.longToast(context, Utils.getErrMsg(context, response));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter closes the progress dialog that was shown before the request, for every
                // outcome.
                Utils.dismissDialog(dialog);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO_CODE) {

                // The picker returns the file path under the TakePhotoActivity key.
                imageUrl = data != null ? data.getStringExtra("TakePhotoActivity") : null;

                Log.e(TAG, "用户信息界面接收到的imageUrl地址为" + imageUrl);

                // The timestamp signature gives Glide a new cache key on each load. A photo picked
                // again at the same path therefore reloads instead of reusing the cached bitmap.
                if (!TextUtils.isEmpty(imageUrl) && adminIv != null)
                    Glide.with(context)
                            .load(new File(imageUrl))
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .placeholder(R.drawable.admin)
                            .error(R.drawable.admin)
                            .fitCenter()
                            .circleCrop()
                            .into(adminIv);
            } else if (requestCode == REQUEST_UPLOAD_IMAGE_CODE) {
                String url = null;
                if (data != null) {
                    // The SMALL result is preferred, then BIG. With neither, url stays null and
                    // the upload is reported as failed.
                    url = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_SMALL") != null ? data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_SMALL") : (data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG") == null ? null : data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG"));
                }
                L.e("上传图片完毕，图片URL：" + url);
                L.e("avatar", "用户信息界面上传图片完毕，图片URL：" + url);
                if (url == null) {
                    CustomToast.longToast(this, R.string.upload_failed);
                    return;
                }
                updateImage(url);
            }
        }
    }

    @Override
    protected void initImmersionBar() {

        // On Android 15 and later the status bar takes the current skin colour with light
        // status-bar mode set; older versions use the base class behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            @ColorRes int colorRes = SkinResUtils.getSkinColor(this);
            @ColorInt int color = ContextCompat.getColor(this, colorRes);
            SkinResUtils.setColor(this, color, true);
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            super.initImmersionBar();
        }

    }
}
