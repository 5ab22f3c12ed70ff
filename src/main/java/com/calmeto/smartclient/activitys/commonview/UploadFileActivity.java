/*
 * Takes a local image path from the launching intent, uploads that file to the server through
 * HttpUtils.httpPostFile and hands the returned picture addresses back as the activity result.
 * onCreate reads the path and the thumbnail flag, then starts uploadFileEasy. Each outcome of the
 * upload callback, and the back key, ends in goBack, which puts the big and optional small address
 * into a result intent and finishes. A progress dialog field is shared by these paths, and any
 * dismissal of it also ends the activity with no picture. Success and failure both return
 * RESULT_OK, so a caller tells them apart only by whether the big-address extra is null.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UploadImageBean;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;

import java.io.File;
import java.net.SocketTimeoutException;

import okhttp3.Call;

public class UploadFileActivity extends AppCompatActivity {
    public static final String TAG = "UploadFileActivity";
    private Context context;

    private CustomProgressDialog tipsDialog;
    /**
     * Sent to the server as the thumbnail query value; onCreate overwrites this false default with
     * the intent extra, which itself defaults to true.
     */
    private boolean isNeedCreateSmallImage = false;

    public static final String EXTRA_CREATE_SMALL_IMAGE = "EXTRA_CREATE_SMALL_IMAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Built before any upload starts, so goBack can dismiss it on every path, including early
        // failures.
        tipsDialog = new CustomProgressDialog(this, getString(R.string.uploading_file_tips), R.drawable.frame, true);
        // Any dismissal of the dialog runs goBack(null), returning a result with no picture.
        tipsDialog.setOnDismissListener(dialog -> goBack(null));
        Intent mIntent = getIntent();
        if (null != mIntent) {
            String bigPath = mIntent.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG");//大图路径
            // A caller that omits this extra gets thumbnails requested, because the default here
            // is true.
            isNeedCreateSmallImage = mIntent.getBooleanExtra(EXTRA_CREATE_SMALL_IMAGE, true);
            L.e(TAG, "onCreate: 上传图片 》》》:" + bigPath);
            L.e("dev", "onCreate: 上传图片 》》》:" + bigPath);
            uploadFileEasy(bigPath);
        } else {
            goBack(null);
        }
    }

    /**
     * 直接上传指定路径的文件
     */
    private void uploadFileEasy(String path) {
        File file = new File(path);
        // A path that does not point to an existing file shows a retry toast and returns a null
        // big address without contacting the server.
        if (!file.exists()) {
            CustomToast.longToast(this, R.string.add_project_get_image_failed_retry);
            goBack(null);
            return;
        }
        if (!file.exists()) {
            CustomToast.longToast(this, R.string.add_project_get_image_failed_retry);
            goBack(null);
            return;
        }
        // When this check returns false the activity leaves with no picture and no request is
        // made.
        if (!Utils.checkAccountNoPermission(context)) {
            goBack(null);
            return;
        }
        L.e("待上传的图片：" + file.getAbsolutePath());

        L.e(TAG, "待上传的图片：" + file.getAbsolutePath());
        Utils.showDialog(tipsDialog);
        // With the flag true this yields "&action=uploadImg&thumbnail=true", which is passed to
        // whichever URL builder is chosen below.
        String fileExtraParam = "&action=uploadImg&thumbnail=" + isNeedCreateSmallImage;
        String fileUploadUrl;
        // The format-URL builder is used when Utils.isChildLogin is set or the stored "role" value
        // is anything other than -1; only when both fail does the other builder apply.
        if (Utils.isChildLogin || SharedPreferencesUtils.getsum(context, "role") != -1) {
            fileUploadUrl = Utils.ownerVenderFormatUrlFileUpload(context, fileExtraParam);
        } else {
            fileUploadUrl = Utils.ownerVenderFileUpload(context, fileExtraParam);
        }
        File finalFile = file;
        HttpUtils.httpPostFile(fileUploadUrl, context, finalFile, new ServerJsonGenericsCallback<UploadImageBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a socket timeout gets a toast; every other transport error returns a null
                // picture silently.
                if (e instanceof SocketTimeoutException) {
                    CustomToast.longToast(UploadFileActivity.this, R.string.network_time_out_tips);
                }
                goBack(null);
            }

            @Override
            public void onServerRspSuccess(UploadImageBean response) {
                UploadImageBean.DatBean dat = response.dat;
                if (null != dat) {
                    L.e(TAG, String.format("图片地址：picSmall:%s,picBig:%s", dat.picSmall, dat.picBig));
                    L.e("dev", String.format("图片地址：picSmall:%s,picBig:%s", dat.picSmall, dat.picBig));
                }
                // The upload counts as successful only with a non-empty picBig; picSmall is added
                // only when also non-empty, so picBig "a" with picSmall "" returns just the big
                // address.
                if (null != dat && !TextUtils.isEmpty(dat.picBig)) {
                    if (!TextUtils.isEmpty(dat.picSmall)) {
                        goBack(dat.picBig, dat.picSmall);
                    } else {
                        goBack(dat.picBig);
                    }
                } else {

                    goBack(null);
                }
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                // A server-reported error is shown as a toast built from the response before
                // returning with no picture.
                CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
                goBack(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Hides the progress dialog from the callback's onAfter hook, separately from the
                // dismissal goBack performs.
                Utils.dismissDialogSilently(tipsDialog);
            }
        });
    }

    /**
     * Matches uploadFileEasy except in how the path becomes a File: on the Android 10 branch the
     * path is taken as relative to the external cache directory.
     */
    private void uploadFile(String path) {
        File file = null;
        try {
            // Environment.isExternalStorageLegacy exists only from API 29, so the call is guarded
            // by the SDK level.
            if (Build.VERSION.SDK_INT >= 29) {
                Log.e(TAG, "是否可以使用外部存储：" + Environment.isExternalStorageLegacy());
            }
            if (Utils.checkAndroid10()) {
                L.e(TAG, "头像的地址为" + path);
                L.e(TAG, "外部缓存目录为》》》" + getExternalCacheDir().toString());

                L.e(TAG, "外部缓存目录为》》》" + getExternalCacheDir().toString());
                // For example, path "a.jpg" becomes the external cache directory plus
                // File.separator plus "a.jpg".
                file = new File(getExternalCacheDir() + File.separator + path);
                L.e(TAG, "file不为空");
            } else {
                file = new File(path);
            }
        } catch (Exception i) {
            // An exception here leaves file null, which the check below treats the same as a
            // missing file.
            i.printStackTrace();
        }
        if (file == null || !file.exists()) {
            CustomToast.longToast(this, R.string.add_project_get_image_failed_retry);
            goBack(null);
            return;
        }
        if (!Utils.checkAccountNoPermission(context)) {
            goBack(null);
            return;
        }
        L.e("待上传的图片：" + file.getAbsolutePath());

        L.e(TAG, "待上传的图片：" + file.getAbsolutePath());
        Utils.showDialog(tipsDialog);
        String fileExtraParam = "&action=uploadImg&thumbnail=" + isNeedCreateSmallImage;
        String fileUploadUrl;
        if (Utils.isChildLogin || SharedPreferencesUtils.getsum(context, "role") != -1) {
            fileUploadUrl = Utils.ownerVenderFormatUrlFileUpload(context, fileExtraParam);
        } else {
            fileUploadUrl = Utils.ownerVenderFileUpload(context, fileExtraParam);
        }
        File finalFile = file;
        HttpUtils.httpPostFile(fileUploadUrl, context, finalFile, new ServerJsonGenericsCallback<UploadImageBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof SocketTimeoutException) {
                    CustomToast.longToast(UploadFileActivity.this, R.string.network_time_out_tips);
                }
                goBack(null);
            }

            @Override
            public void onServerRspSuccess(UploadImageBean response) {
                UploadImageBean.DatBean dat = response.dat;
                if (null != dat) {
                    L.e(TAG, String.format("图片地址：picSmall:%s,picBig:%s", dat.picSmall, dat.picBig));
                    L.e("dev", String.format("图片地址：picSmall:%s,picBig:%s", dat.picSmall, dat.picBig));
                }
                if (null != dat && !TextUtils.isEmpty(dat.picBig)) {
                    if (!TextUtils.isEmpty(dat.picSmall)) {
                        goBack(dat.picBig, dat.picSmall);
                    } else {
                        goBack(dat.picBig);
                    }
                } else {

                    goBack(null);
                }
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
                goBack(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(tipsDialog);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back returns RESULT_OK with a null big address, the same result as a failed
        // upload.
        goBack(null);
    }

    /**
     * 只返回大图
     *
     * @param picBig 大图
     */
    private void goBack(String picBig) {
        goBack(picBig, null);
    }

    /**
     * 返回大图和小图
     *
     * @param picBig   大图
     * @param picSmall 小图
     */
    private void goBack(String picBig, String picSmall) {
        Utils.dismissDialog(tipsDialog);
        Intent mIntent = new Intent();
        L.e(TAG, "goBack: 上传成功后返回的图片地址：" + picBig);
        L.e("dev", "goBack: 上传成功后返回的图片地址：" + picBig);
        // picBig may be null; the key is still written, so the caller reads null for a failure.
        mIntent.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", picBig);
        if (null != picSmall) {
            mIntent.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_SMALL", picSmall);
        }
        // The result code is always RESULT_OK; only the extras distinguish success from failure.
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
