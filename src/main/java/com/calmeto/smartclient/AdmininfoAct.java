/*
 * Lets the signed-in user change the display name and avatar shown on this screen, and keeps the
 * stored avatar URL in step with the server. A name save is one request. An avatar change runs as
 * a chain of steps: pick an image from the gallery or take one with the camera, crop it, save it
 * to tempFile, upload the file, then send the returned image URL in an account edit. All replies
 * arrive on the one Handler. It tells them apart by comparing msg.what with the hashCode of the
 * URL field stored for each request, so each URL field must be set before its request starts.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AdmininfoAct extends BaseActivity {

    private RelativeLayout back_lay;
    private Context context;
    private String userName;
    private ImageView admin_imv;
    private TextView name_edt;
    private EditText ID_edt;
    private Button savebtn, select_tuku, paizhao, cancel;
    private LinearLayout buttom_lay;
    /**
     * Shared scratch file for the avatar: the camera writes the full photo here, the cropped
     * bitmap overwrites it, and uploadImg sends this path.
     */
    private File tempFile = new File(Utils.savePath + "touxiang.jpg");
    /**
     * Chooses which preference keys hold the avatar. 0 uses the vendor keys and 1 uses the plain
     * keys. Any other value, such as the default 2, loads no avatar at start, and after an upload
     * it writes to the plain keys.
     */
    private int accountType = 2;
    /**
     * Holds the server's picBig URL between the upload reply and the account edit reply, which
     * stores it in preferences.
     */
    private String photo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adminmin_main);
        initview();


    }

    private void initview() {
        Intent intent = getIntent();
        if (intent != null) {
            accountType = intent.getIntExtra("venderUserInfo", 2);
        }
        back_lay = (RelativeLayout) findViewById(R.id.back_lay);
        context = this;
        admin_imv = (ImageView) findViewById(R.id.admin_imv);
        name_edt = (TextView) findViewById(R.id.name_det);
        savebtn = (Button) findViewById(R.id.savebtn);
        select_tuku = (Button) findViewById(R.id.select_tuku);
        paizhao = (Button) findViewById(R.id.paizhao);
        cancel = (Button) findViewById(R.id.cancel);
        buttom_lay = (LinearLayout) findViewById(R.id.buttom_lay);
        // The stored username fills the name field; a null value leaves the layout's own text.
        String name = SharedPreferencesUtils.getData(context, "username");
        SharedPreferencesUtils.getData(context, "userId");
        String photoPath = null;
        if (accountType==0){
            photoPath = SharedPreferencesUtils.getData(context, "photoPathVender");
        } else if (accountType==1){
            photoPath = SharedPreferencesUtils.getData(context, "photoPath");
        }
        Log.e("debug", "图片路径：" + photoPath);
        // Picasso gets an empty or missing path only when accountType picked no key or the key is
        // unset, so the layout's default image stays in that case.
        if (!TextUtils.isEmpty(photoPath)) {
            Picasso.with(context).load(photoPath).placeholder(R.drawable.plant_img1)
                    .error(R.drawable.plant_img1).fit().into(admin_imv);
        }
        if (null != name) {
            name_edt.setText(name);
        }
        initListener();
    }

    private void initListener() {
        back_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Tapping the avatar shows the bottom panel with the gallery, camera and cancel buttons;
        // each of those hides it again.
        admin_imv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttom_lay.setVisibility(View.VISIBLE);
            }
        });
        select_tuku.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttom_lay.setVisibility(View.INVISIBLE);
                // Opens any app that can return an openable image; the chosen Uri comes back under
                // request code 102.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 102);
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_out);
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttom_lay.setVisibility(View.INVISIBLE);
                // With no camera an empty toast is shown. Otherwise the capture writes its output
                // to tempFile instead of returning it in the result, which is why the 101 result
                // reads tempFile and not data.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {// 判断是否有相机
                    Utils.showToast(context, "");
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)); // 传一个文件进去Uri.fromFile(file)
                    startActivityForResult(intent, 101);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttom_lay.setVisibility(View.INVISIBLE);
            }
        });
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //保存数据
                userName = name_edt.getText().toString().trim();
                // The trimmed text is sent even when empty; the server's desc decides success.
                updateUserMsg(userName);
            }
        });
    }

    /**
     * Kept as a field because the Handler matches the save reply against this URL's hashCode.
     */
    private String updateUserMsgUrl = "";

    private void updateUserMsg(String userName) {
        try {
            // If encoding throws, the raw name is put into the query unchanged.
            userName = URLEncoder.encode(userName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String action = Misc.printf2Str("&action=editAccount" + "&qname=%s", userName);

        // A stored type of "0" builds the URL with ownervenderfomaturl; any other value, including
        // null, uses venderfomaturl.
        String tyle = SharedPreferencesUtils.getData(context, "type");
        if ("0".equals(tyle)) {
            updateUserMsgUrl = Utils.ownervenderfomaturl(context, action);
        } else {
            updateUserMsgUrl = Utils.venderfomaturl(context, action);
        }


        Log.e("Data", "*****updateUserMsgUrl:" + updateUserMsgUrl);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                updateUserMsgUrl, false, "");
    }

    private String uploadimg = "";

    /**
     * Sends the cropped avatar in tempFile to the server, showing a progress dialog that the
     * Handler dismisses when the upload or the later account edit reply arrives.
     */
    private void uploadImg() {
        String action = "&action=uploadImg";
        // Must be assigned before uploadFile starts so the Handler can recognise the reply by this
        // URL's hashCode.
        uploadimg = Utils.fomaturlUniversal(context, action);
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
                R.anim.frame);
        dialog.show();
        // 传一个文件进去
        NetWorkUtil.getInstance().uploadFile(context, uploadimg, handler,
                tempFile.getAbsolutePath(), true, getString(R.string.Processing));
    }

    /**
     * 回调，根据requestCode响应不同事件
     *
     * @param requestCode 用于接收本类中所调用的用于接收的回调<br/>
     *                    如:startActivityForResult(intent，REQUEST_PHOTO_ALBUM)，需要识别from
     *                    REQUEST_PHOTO_ALBUM
     * @param resultCode  resultCode 用于接收回传方所给予的标识,如若returnactivity回传RESULT_OK，识别为
     *                    RESULT_OK
     * @param data        用于接收回传方所传递的数据信息
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the camera (image already in tempFile), 102 is the gallery (Uri in data), 103 is
        // the crop step. Any cancelled or unknown result is ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            startPhotoZoom(Uri.fromFile(tempFile));
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            startPhotoZoom(data.getData());

        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // 裁剪后的结果
            savePicToView(data);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null Uri, for example a gallery app that returned no data, ends the flow silently.
        if (uri != null) {
            // Asks a crop activity for a square 150 by 150 image. With return-data set, the bitmap
            // comes back in the result extras under "data", which savePicToView reads.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 103);
        }

    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */

    private void savePicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // Reads the small bitmap returned by the crop activity; no extras or no bitmap ends
            // the flow with nothing uploaded.
            Bitmap photo = (Bitmap) extras.getParcelable("data");
            if (null != photo)// 头像不为空
            {
                // 存入文件夹 和内存中
                try {
                    // A failed save is only logged, and the upload still runs with whatever
                    // tempFile holds.
                    Utils.save(photo, tempFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadImg();
                // The view shows the new avatar at once, before the server has accepted it.
                admin_imv.setImageBitmap(photo);
            }
        }

    }

    CustomProgressDialog dialog;
    private String updateImageUrl = "";
    /**
     * Replies are told apart only by msg.what. Save success finishes the screen. Upload success
     * starts updateImage. Edit success stores the URL under the keys chosen by accountType.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Save reply: desc "ERR_NONE" means success; any other desc, or a reply that cannot be
            // parsed, shows the failure toast.
            if (msg.what == updateUserMsgUrl.hashCode()) {// 修改账户信息成功
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String errs = null;
                    errs = object.optString("desc");
                    if (errs.equals("ERR_NONE")) {
                        CustomToast.longToast(context, R.string.success);
                        finish();
                    } else {
                        CustomToast.longToast(context, R.string.alias_set_failed);
                    }
                } catch (Exception e1) {
                    CustomToast.longToast(context, R.string.alias_set_failed);
                    e1.printStackTrace();
                }
            } else if (msg.what == uploadimg.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String errs = object.optString("desc");
                    if (errs.equals("ERR_NONE")) {
                        CustomToast.longToast(context, R.string.upload_image);
                        // The upload reply carries the new image URL in dat.picBig. It is kept in
                        // the photo field so the edit reply can store it.
                        JSONObject obj = object.getJSONObject("dat");
                        photo = obj.optString("picBig");
                        updateImage(photo);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, object));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The dialog is dismissed here even on success because the edit request after it
                // is started without a dialog; the edit reply dismisses it again.
                Utils.dimissDialogSilently(dialog);
            } else if (updateImageUrl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String errs = object.optString("desc");
                    if (errs.equals("ERR_NONE")) {
                        // Sets an update tag along with the new path, under the vendor keys when
                        // accountType is 0 and the plain keys otherwise.
                        if (accountType==0) {
                            SharedPreferencesUtils.setData(context, "updatePhotoVenderTag", "true");
                            SharedPreferencesUtils.setData(context, "photoPathVender", photo);
                        }else {
                            SharedPreferencesUtils.setData(context, "updatePhotoTag", "true");
                            SharedPreferencesUtils.setData(context, "photoPath", photo);
                        }
                        CustomToast.longToast(context, R.string.update_photo_succ);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.dimissDialogSilently(dialog);
            }
        }

    };

    // 修改头像
    private void updateImage(String photo) {
        // Sends the uploaded image URL as the account's photo; updateImageUrl must be set before
        // the request so the Handler can match the reply.
        String action = Misc.printf2Str("&action=editAccount" + "&photo=%s", photo);
        updateImageUrl = Utils.fomaturlUniversal(context, action);

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, updateImageUrl,
                false, "");
    }

}
