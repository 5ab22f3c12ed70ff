/*
 * Offers picking an image from the gallery or taking a photo, then returns its file path together
 * with the caller-supplied class name. On Android 13 and above it uses the system photo picker,
 * plus a camera intent that writes into an app-private file through FileProvider. Below that it
 * asks for storage or camera permission and then opens the EasyPhotos album or camera. Both
 * EasyPhotos paths report under `REQUEST_SELECT_PICTURE_FROM_ALBUM`, so `onActivityResult` treats
 * them alike. `photoFile` is kept in the saved state so the camera result can still be matched
 * after the activity is recreated. `attachBaseContext` applies the app's chosen locale before any
 * view is built.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CommonDialogNew;
import com.calmeto.smartclient.feedBack.FileUtils;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;
import com.yiyatech.utils.newAdd.BigToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TakePhotoSimpleActivityEasy extends AppCompatActivity {
    public static final String TAG = "SimpleActivityEasy";
    private static final int REQUEST_SELECT_PICTURE_FROM_ALBUM = 101;
    /**
     * Used both as the picker's activity request code and as the storage permission request code.
     * The two never clash because they come back through different callbacks.
     */
    private static final int PHOTO_PICKER_REQUEST_CODE = 102;
    private static final int CAMERA_REQUEST_CODE = 103;

    Button fromGallery;

    private boolean isOnlyShowTakePhoto = false;
    public Context mContext;
    /**
     * Output file for the Android 13+ camera capture; it is saved under "photoFilePath" and
     * restored in `onCreate`.
     */
    private File photoFile;
    String currentPhotoPath;
    /**
     * Read from "RESULT_CLASS_NAME" and returned unchanged in the result; it is null if the extra
     * is absent.
     */
    private String className = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_layout);
        mContext = this;
        // The recreated activity rebuilds `photoFile` so that the CAMERA_REQUEST_CODE result still
        // has a path to return.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }


        fromGallery = findViewById(R.id.admin_btn_gallery);
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system photo picker needs no storage permission, so it is launched directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){//android 13
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*"); // 也可以是同一种媒体类型 视频或图片
                    startActivityForResult(intent, PHOTO_PICKER_REQUEST_CODE);
                } else {
                    // Both storage permissions must be held. Otherwise an explanatory dialog comes
                    // first, and the request result is handled in `onRequestPermissionsResult`
                    // under PHOTO_PICKER_REQUEST_CODE.
                    if (!PermissionUtils.verifyPermissions(TakePhotoSimpleActivityEasy.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new CommonDialog(TakePhotoSimpleActivityEasy.this, R.style.CommonDialog, getString(R.string.upload_picture_permissions), (dialog, confirm) -> {
                            Utils.dismissDialog(dialog);
                            if (confirm) {
                                ActivityCompat.requestPermissions(TakePhotoSimpleActivityEasy.this,
                                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
                                        PHOTO_PICKER_REQUEST_CODE);
                            } else {
                                BigToast.dismiss();
                            }
                        }).show();
                    } else {
                        EasyPhotos.createAlbum(TakePhotoSimpleActivityEasy.this, false, false, GlideEngine.getInstance())
                                .start(REQUEST_SELECT_PICTURE_FROM_ALBUM);
                    }
                }
            }
        });

        findViewById(R.id.admin_btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission, a dialog explains why and then requests it. Granting
                // continues in `onRequestPermissionsResult`, which repeats the version branch
                // below.
                if (ContextCompat.checkSelfPermission(TakePhotoSimpleActivityEasy.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new CommonDialog(TakePhotoSimpleActivityEasy.this, R.style.CommonDialog, getString(R.string.change_avatar_permissions),
                            (dialog, confirm) -> {
                                Utils.dismissDialogSilently(dialog);
                                if (confirm) {
                                    ActivityCompat.requestPermissions(TakePhotoSimpleActivityEasy.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                                } else {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        getPhoto();
                    } else {
                        // The authority must match a FileProvider declared for the app, or the
                        // library cannot hand the camera a writable URI.
                        EasyPhotos.createCamera(TakePhotoSimpleActivityEasy.this, false)
                                .setFileProviderAuthority("com.calmeto.smartclient.provider.CustomFileProvider")
                                .start(REQUEST_SELECT_PICTURE_FROM_ALBUM);
                    }
                }
            }
        });
        findViewById(R.id.admin_cancel).setOnClickListener(view -> finish());
        findViewById(R.id.root_layout).setOnClickListener(view -> finish());

        Intent intent = getIntent();
        if (intent != null) {
            isOnlyShowTakePhoto = intent.getBooleanExtra("TAKE_PHOTO_FROM_CAMERA_TYPE_FLAG", false);
            className = intent.getStringExtra("RESULT_CLASS_NAME");
        }
        if (isOnlyShowTakePhoto) {
            // With the flag set, only the camera button remains.
            fromGallery.setVisibility(View.GONE);
        }

        //初始化沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (mContext == null) {
                mContext = this.getApplicationContext();
            }
            SkinResUtils.setColor(this, ContextCompat.getColor(this, SkinResUtils.getSkinColor(mContext)), true);
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            initImmersionBar();
        }
    }


    /**
     * Starts the camera only if some app can handle the capture intent and the output file was
     * created; otherwise the click does nothing.
     */
    private void getPhoto(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机应用可以处理这个意图
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建用于保存照片的文件
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // 文件创建失败时不启动相机
            }
            // 如果文件创建成功，启动相机应用
            if (photoFile != null) {
                // The camera app receives a content URI from the FileProvider rather than a file
                // path. The authority must match the provider declaration.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.calmeto.smartclient.provider.CustomFileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored value is split on underscores. For example, "zh_CN" gives language "zh" and
        // country "CN", and "a_b_c" gives "a" and "b" with the rest ignored.
        String i18n = MyApplication.getI18n();
        // An empty value, or one without an underscore, keeps the unchanged base context.
        if(StringUtils.isEmpty(i18n)){
            super.attachBaseContext(newBase);
            return;
        }
        String[] i18nArray = i18n.split("_");
        if(i18nArray.length < 2){
            super.attachBaseContext(newBase);
            return;
        }
        String lang = i18nArray[0];
        String country = i18nArray[1];
        Context context = LocaleHelper.applyLocale(newBase, lang, country);
        super.attachBaseContext(context);
    }



    protected void initImmersionBar() {
        int colorId = SkinResUtils.getSkinColor(MyApplication.getAppContext());
        L.e(String.format("color id:%s", colorId));
        if (colorId == -1) {
            return;
        }
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorId).init();
    }

    /**
     * Builds a prefix such as JPEG_<yyyyMMdd_HHmmss>_ and adds a unique random part, so two shots
     * in the same second get different files. The file lives in the app-specific Pictures folder.
     */
    private File createImageFile() throws IOException {
        // 创建图像文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, storageDir /* directory */);

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Along with the path under "TakePhotoActivity", the class name is echoed back so the caller
     * gets the value it sent.
     */
    private void backLastActivity(String data) {
        Intent intent = new Intent();
        intent.putExtra("TakePhotoActivity", data);
        intent.putExtra("RESULT_CLASS_NAME", className);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. With both permissions requested, that is
        // WRITE_EXTERNAL_STORAGE.
        if(requestCode == PHOTO_PICKER_REQUEST_CODE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Permission Granted
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                            .start(REQUEST_SELECT_PICTURE_FROM_ALBUM);
                } else {
                    // On denial, the user is offered a jump to the system permission page.
                    new CommonDialogNew(this, R.style.CommonDialog, getString(R.string.permission_request_extral_storage), (dialog, confirm) -> {
                        Utils.dismissDialog(dialog);
                        if (confirm) {
                            new PermissionPageUtils(this).jumpPermissionPage();
                        } else {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // A grant continues exactly like the camera button would.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    getPhoto();
                } else {
                    EasyPhotos.createCamera(TakePhotoSimpleActivityEasy.this, false)
                            .setFileProviderAuthority("com.calmeto.smartclient.provider.CustomFileProvider")
                            .start(REQUEST_SELECT_PICTURE_FROM_ALBUM);
                }
            } else {
                // The first denial only records a flag under the CAMERA key. Every later denial
                // opens the permission settings page, because the flag is then true.
                boolean isNotNeverAllow = SharedPreferencesUtils.getSplash(this, Manifest.permission.CAMERA, false);
                if (!isNotNeverAllow) {
                    SharedPreferencesUtils.setSplash(this, Manifest.permission.CAMERA, true);
                } else {
                    new PermissionPageUtils(TakePhotoSimpleActivityEasy.this).jumpPermissionPage();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open without returning anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PICTURE_FROM_ALBUM: {
                    // With null data, nothing is returned and the screen stays open.
                    if (data != null) {
                        // EasyPhotos puts its selection under this key; only the first photo's
                        // path is used, and an empty list returns a null path.
                        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (photos != null && photos.size() > 0) {
                            backLastActivity(photos.get(0).path);
                        } else {
                            backLastActivity(null);
                        }
                    }
                }
                break;
                case PHOTO_PICKER_REQUEST_CODE:
                    // The picker returns a content URI, which FileUtils turns into a file path.
                    backLastActivity(FileUtils.getPathFromUri(this, data.getData()));
                    break;

                case CAMERA_REQUEST_CODE:
                    // photoFile is restored from the saved instance state if the activity was
                    // recreated while the camera was open.
                    if (photoFile != null) {
                        backLastActivity(photoFile.getPath());
                    }
                    break;

            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is written only when a capture target exists, matching the null check in
        // `onCreate`.
        if (photoFile != null) {
            outState.putString("photoFilePath", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload leaves `photoFile` out of the saved state; only the single-bundle version
        // stores it.
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
