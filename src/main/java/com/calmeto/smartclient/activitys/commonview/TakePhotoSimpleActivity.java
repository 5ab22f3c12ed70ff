/*
 * Lets the user pick an image from the gallery or take one with the camera, crops it to a square,
 * compresses it, and returns the compressed file path to the caller. Each button click makes a
 * fresh target URI and passes it to the TakePhoto instance. The activity forwards its activity
 * results to that instance, which then calls back `takeSuccess`, `takeFail` or `takeCancel`.
 * Permission checks go through `invoke`, which keeps the pending call in `invokeParam` so
 * `onRequestPermissionsResult` can resume it. The instance saves its own state alongside the
 * activity's so a capture survives recreation.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class TakePhotoSimpleActivity extends AppCompatActivity implements TakePhoto.TakeResultListener, InvokeListener {
    public static final String TAG = "TakePhotoSimpleActivity";
    private static final int REQUEST_SELECT_PICTURE_FROM_ALBUM = 101;

    Button fromGallery;

    private TakePhoto takePhoto;
    /**
     * Only set when the permission check answers WAIT; `onRequestPermissionsResult` hands it back
     * so the stored call can be resumed.
     */
    private InvokeParam invokeParam;
    private CropOptions cropOptions;

    /**
     * Target of the current pick or capture; it is replaced on every button click.
     */
    private Uri imageUri;

    /**
     * When the launching intent sets this, the gallery button is hidden and only the camera
     * remains.
     */
    private boolean isOnlyShowTakePhoto = false;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_layout);
        context = this;

        takePhoto = getTakePhoto();
        // The instance must get the saved state before any pick call, so a capture started before
        // recreation can still finish.
        getTakePhoto().onCreate(savedInstanceState);
        //初始化裁剪参数
        cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setOutputX(150)
                .setOutputY(150)
                .setWithOwnCrop(true)
                .create();
        //设置相片压缩参数
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        // The config above caps size at 50 * 1024 = 51200 and the longer side at 800 pixels.
        // Because compression is on, `takeSuccess` reads the compressed path.
        takePhoto.onEnableCompress(config, true);


        fromGallery = findViewById(R.id.admin_btn_gallery);
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new URI per click gives each pick its own output; on Android 10 and above this
                // is a new MediaStore row.
                imageUri = getImageCropUri();
                Log.e(TAG, "imageUri>>>" + imageUri.toString());
                // Opens the gallery and then crops with the 1:1, 150 x 150 options; the outcome
                // arrives in a listener callback.
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            }
        });

        findViewById(R.id.admin_btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUri = getImageCropUri();

                TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
                // Image correction is set just before capture, so the option applies to camera
                // shots only.
                builder.setCorrectImage(true);
                takePhoto.setTakePhotoOptions(builder.create());

                //裁剪拍照
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            }
        });
        // Both the cancel button and a tap on the background close the screen without setting a
        // result.
        findViewById(R.id.admin_cancel).setOnClickListener(view -> finish());
        findViewById(R.id.root_layout).setOnClickListener(view -> finish());

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the default is false and both buttons stay visible.
            isOnlyShowTakePhoto = intent.getBooleanExtra("TAKE_PHOTO_FROM_CAMERA_TYPE_FLAG", false);
        }
        if (isOnlyShowTakePhoto) {
            fromGallery.setVisibility(View.GONE);
        }

        //初始化沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (context == null) {
                context = this.getApplicationContext();
            }
            // On API 35 and above the status bar is coloured through SkinResUtils; older versions
            // go through `initImmersionBar`.
            SkinResUtils.setColor(this, ContextCompat.getColor(this, SkinResUtils.getSkinColor(context)), true);
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        int colorId = SkinResUtils.getSkinColor(MyApplication.getAppContext());
        L.e(String.format("color id:%s", colorId));
        // A colour id of -1 leaves the status bar untouched.
        if (colorId == -1) {
            return;
        }
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorId).init();
    }

    private Uri getImageCropUri() {
        // On Android 10 and above the target is a MediaStore entry. Below that it is a file named
        // `/SmartClient/<current millis>.jpg` under external storage, and missing parent folders
        // are created first.
        if (Utils.checkAndroid10()) {
            return createImageUri(TakePhotoSimpleActivity.this);
        } else {
            //外部存储的根目录：/storage/emulated/0/  或   /sdcard/
            //内部存储的根目录：/data/data/
            L.e(TAG, "外部存储路径为" + Environment.getExternalStorageDirectory());
            L.e(TAG, "当前毫秒数为" + System.currentTimeMillis());
            File file = new File(Environment.getExternalStorageDirectory(), "/SmartClient/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {//如果父文件夹不存在，创建起父文件夹
                file.getParentFile().mkdirs();
            }
            return Uri.fromFile(file);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The handler binds a proxy around TakePhotoImpl, so each call passes through `invoke`
            // for a permission check first. `this` serves as both the context and the result
            // listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * 通过ContentProvider进行图片的保存,for >= Android 11
     */
    public static Uri createImageUriAbove11(Context context) {
        L.e(TAG, "当前设备是Android 11");
        ContentValues contentValues = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "testAndroid11");
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Inserts an empty row into the external image collection when storage is mounted, or into the
     * internal one otherwise. The returned content URI becomes the crop target, and `insert` may
     * return null.
     */
    public static Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            L.e(TAG, "此时设备有SD卡");
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            L.e(TAG, "此时设备没有SD卡");
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is used because compression was enabled in `onCreate`.
        backLastActivity(result.getImage().getCompressPath());
    }

    private String saveFileToCacheDir(Uri uri) {
        File dir = getExternalFilesDir("image");
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            File file = new File(dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");

            InputStream is = getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);

            byte[] bytes = new byte[1024];
            int read = 0;
            while (-1 != (read = is.read(bytes))) {
                outputStream.write(bytes, 0, read);
            }

            is.close();
            outputStream.flush();
            outputStream.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The caller reads the path under the key "TakePhotoActivity"; RESULT_OK is set before
     * `finish` so it reaches the caller.
     */
    private void backLastActivity(String data) {
        Intent intent = new Intent();
        intent.putExtra("TakePhotoActivity", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // No result is set here, so the caller receives the default RESULT_CANCELED after the
        // message is shown.
        CustomToast.longToast(this, msg);
        finish();
    }

    @Override
    public void takeCancel() {
        finish();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The proxy calls this before each TakePhoto method. WAIT means a permission request was
        // started, so the call is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission is granted, the stored `invokeParam` is replayed; this relies on
        // `invoke` having saved it.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The instance needs these results to continue from gallery or camera to crop and then
            // to the listener. Exceptions are caught so a bad result cannot crash the activity.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // `super` runs first, then the TakePhoto instance adds its pending URI and options to the
        // same bundle.
        super.onSaveInstanceState(outState);
        //将拍照或剪裁后的图片信息存储下来
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The persistable variant also stores the TakePhoto state, but only into the plain bundle.
        super.onSaveInstanceState(outState, outPersistentState);
        //将拍照或剪裁后的图片信息存储下来
        getTakePhoto().onSaveInstanceState(outState);
    }


}
