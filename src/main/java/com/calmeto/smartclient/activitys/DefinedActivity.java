/*
 * Scans a QR or barcode with the HMS Scan Kit RemoteView, shown in a square box centered on the
 * screen, or decodes an image picked from the gallery. Either path returns the first decoded value
 * under SCAN_RESULT and the device type as a string under ADD_DEVICE_TYPE through setResult, then
 * closes. A manual-input button either just closes (when "issure" is set) or opens a meter or
 * collector page with the incoming extras. Each lifecycle callback is passed on to the RemoteView.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.h5.AddMeterH5Activity;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;

import java.io.IOException;

public class DefinedActivity extends Activity {

    private static final String TAG = "DefinedActivity";
    private ImageView flushBtn;
    private ImageView backBtn;
    private ImageView imgBtn;
    private Button manualInputBtn;
    private RemoteView remoteView;
    private FrameLayout frameLayout;
    /**
     * When true, the manual-input button only closes this screen.
     */
    private boolean isSure = false;

    private String id_2, dislist, mClass;
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Request code that links the gallery pick to onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    int mScreenWidth;
    int mScreenHeight;
    //scan box size
    final int SCAN_FRAME_SIZE = 240;
    private Context context;
    /**
     * Read with getInt, so it is 0 when the extra is missing, and it is returned to the caller as
     * a string.
     */
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_defined);

        frameLayout = findViewById(R.id.rim);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getString("id");
            dislist = bundle.getString("dislist");
            mClass = bundle.getString("class");
            isSure = bundle.getBoolean("issure",false);
            deviceType = bundle.getInt("ADD_DEVICE_TYPE");
        }

        manualInputBtn = (Button) findViewById(R.id.manual_inputBtn);
        manualInputBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSure){
                    finish();
                }else {
                    // The H5 switch picks the web or native meter page, but any device type other
                    // than 2 goes to AddcollectAct.
                    boolean isH5 = H5SwitchUtil.getH5Data(7);
                    Class<?> anthorCls = isH5 ? AddMeterH5Activity.class : AddMeterActivity.class;
                    // device type 2 is a meter; everything else goes to the collector page
                    if (deviceType != 2){
                        anthorCls = AddcollectAct.class;
                    }
                    Intent intent = new Intent(DefinedActivity.this, anthorCls);
                    Bundle bundle = new Bundle();
                    // Only the non-null extras are copied to the next page.
                    if (id_2 != null) {
                        bundle.putString("id", id_2);
                    }
                    if (dislist != null) {
                        bundle.putString("dislist", dislist);
                    }
                    if (mClass != null) {
                        bundle.putString("class", mClass);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Closes the scanner so it is not left under the manual-input page.
                    finish();
                }
            }
        });

        // Calculate size of the scanning area
        float density = getResources().getDisplayMetrics().density ;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // The box is SCAN_FRAME_SIZE dp turned into pixels and centered. Example: density 2.0 on a
        // 1080x1920 screen gives a 480 px side, so left 300, right 780, top 720, bottom 1200.
        rect.left = mScreenWidth / 2 - (int)(SCAN_FRAME_SIZE * density)/2;
        rect.right = mScreenWidth / 2 + (int)(SCAN_FRAME_SIZE * density)/2;
        rect.top = mScreenHeight / 2 - (int)(SCAN_FRAME_SIZE * density)/2;
        rect.bottom = mScreenHeight / 2 + (int)(SCAN_FRAME_SIZE * density)/2;

        // 1. instantiate RemoteView class as the mandatory parameter
        // 2. call the setContext method to set the Context
        // 3. call the setBoundingBox method to set up the scanning box
        // 4. call setFormat method to set the encoding format you want to identify
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        // Show the flash button once the light-visibility callback reports true
        flushBtn = findViewById(R.id.flush_btn);
        // The callback only ever shows the flash button, never hides it.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visable) {
                if(visable){
                    flushBtn.setVisibility ( View.VISIBLE );
                }
            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and an empty value is ignored, so scanning goes
                // on.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result[0].getOriginalValue());
                    intent.putExtra("ADD_DEVICE_TYPE",String.valueOf(deviceType));
                    setResult(RESULT_OK, intent);
                    Log.e("ScanDebug", "\u626b\u7801\u7684\u7ed3\u679c\u4e3a"+result[0].getOriginalValue());
                    DefinedActivity.this.finish();
                }
            }
        });

        // Load the scanning view to the specified layout.
        remoteView.onCreate(savedInstanceState);
        // Place it in the FrameLayout parent layout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view is added after RemoteView.onCreate has run with the saved state.
        frameLayout.addView(remoteView, params);

        setBackOperation();

        setPictureScanOperation();

        // Needs flushBtn, which is looked up before the light callback is set.
        setFlashOperation();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Same locale handling as the other screens: "lang_country" from the saved i18n value, or
        // the default context when it is empty or has no underscore.
        String curr_country = MyApplication.getI18n();
        if (StringUtils.isEmpty(curr_country)){
            super.attachBaseContext(newBase);
            return;
        }
        String[] country_list = curr_country.split("_");
        if (country_list.length<2){
            super.attachBaseContext(newBase);
        }else {
            super.attachBaseContext(LocaleHelper.applyLocale(newBase, country_list[0], country_list[1]));
        }
    }

    private void setPictureScanOperation() {

        imgBtn = findViewById(R.id.img_btn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery for an image; the pick comes back in onActivityResult under
                // REQUEST_CODE_PHOTO.
                Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                startActivityForResult(intentToPickPic, REQUEST_CODE_PHOTO);
            }
        });
    }

    /**
     * Index 0 is the on icon and index 1 is the off icon; the click handler shows the icon for the
     * state after switching.
     */
    int [] img = new int[]{R.drawable.flashlight_on,R.drawable.flashlight_off};
    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the light is on, switching turns it off and shows img[1]; otherwise it is
                // turned on and img[0] is shown.
                if(remoteView.getLightStatus()){
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                }else{
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }

            }
        });
    }

    private void setBackOperation() {
        backBtn = findViewById(R.id.back_img);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each activity lifecycle callback is passed on to the RemoteView so its camera starts,
        // pauses and stops with the screen.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        remoteView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("ScanDebug", " onActivityResult");
        // A cancelled pick returns early without setting a result, so the scanner stays open.
        if(resultCode != RESULT_OK){
            return;
        }

        if (requestCode == REQUEST_CODE_PHOTO) {
            try{
                // A bitmap load failure throws IOException, which is printed; no result is set.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Photo mode is used because a still image is decoded here rather than a camera
                // stream.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setPhotoMode(true)
                        .create();
                HmsScan[] hmsScan = ScanUtil.decodeWithBitmap(this, bitmap, options);
                if (hmsScan != null && hmsScan.length > 0 && hmsScan[0] != null && !TextUtils.isEmpty(hmsScan[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    // Like live scanning, this path stores the value string under SCAN_RESULT
                    // and the device type as a string under ADD_DEVICE_TYPE.
                    intent.putExtra(SCAN_RESULT, hmsScan[0].getOriginalValue());
                    intent.putExtra("ADD_DEVICE_TYPE",String.valueOf(deviceType));
                    setResult(RESULT_OK, intent);
                    DefinedActivity.this.finish();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }
}
