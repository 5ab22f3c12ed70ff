/*
 * Shows the about screen with the app version, a share entry and a link to the policy page.
 * Tapping share opens a ShareDialog: one choice saves the bundled QR code drawable as an image,
 * the other hands the app's download URL to ShareUtils. Before saving, storage permissions are
 * requested unless scoped storage is in force. When permission is refused, a reusable CommonDialog
 * offers a jump to the system permission page, and the isSave flag keeps one share action from
 * saving the image more than once.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.ShareDialog;
import com.calmeto.smartclient.feedBack.SavePhoto;
import com.calmeto.smartclient.feedBack.activity.UrgentFeedbackActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.ShareUtils;
import com.calmeto.smartclient.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public  class AboutthisappAct extends BaseActivity {
    private Context context;
    CommonDialog commonDialog;
    RxPermissions rxPermissions;

    private int count = 0;
    /**
     * Set true by saveQRcode after its first call and cleared again each time the share dialog's
     * save choice is handled.
     */
    boolean isSave = false;

    /**
     * Read and write external storage, passed to requestEach in that order.
     */
    private static final String[] PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutthis_main);
        this.context = AboutthisappAct.this;
        rxPermissions = new RxPermissions(this);
        initView();

    }
    private void initView() {
        ImageView back = findViewById(R.id.back);
        TextView txtbanben = findViewById(R.id.banbenhao);
        TextView share = findViewById(R.id.about_me_share_tv);
        TextView policy = findViewById(R.id.policy_tv);
        back.setOnClickListener(view -> finish());
        txtbanben.setText(AppUtil.getVersionName(context));
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v-> ShareDialog(context));
        policy.setOnClickListener(v -> showPolicyDetailActivity(true));
        txtbanben.setOnClickListener(v -> {
        });
    }

    public void ShareDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context, R.style.CommonDialog, (dialog1, share) -> {
            Utils.dismissDialogSilently(dialog1);
            if (share) {
                //适配AndroidQ
                if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                    saveQRcode();
                } else {
                    requestPermission();
                }
                isSave = false;

            } else {
                ShareUtils.startShare(context, ShareUtils.getAppDownloadUrl(context));

            }
        });
        dialog.show();
    }


    /**
     * Returns a BitmapDrawable's own bitmap directly; any other drawable is drawn onto a new
     * ARGB_8888 bitmap of its intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable reporting no intrinsic size, for example width -1, gets a 1 by 1 pixel
        // bitmap, since any size of zero or less becomes 1.
        final int width = drawable.getIntrinsicWidth();

        final int height = drawable.getIntrinsicHeight();

        // Now we check we are > 0
        final Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the full canvas so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


    private void requestPermission() {


        // requestEach emits one result per permission, so this callback can run twice; with both
        // granted, isSave lets only the first saveQRcode call save the image.
        rxPermissions.requestEach(PERMISSIONS[0], PERMISSIONS[1]).subscribe(permission -> {
            if (permission.granted) {

                saveQRcode();
            } else {
                // The denial dialog is built once and reused on later denials.
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_request_extral_storage),
                        (dialog, confirm) -> {
                            Utils.dismissDialogSilently(dialog);
                            if (confirm) {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(context);
                                // Confirming opens the system permission page through
                                // PermissionPageUtils; declining only closes the dialog.
                                permissionPageUtils.jumpPermissionPage();
                            } else {
                                dialog.dismiss();
                            }
                        });
                }
                commonDialog.show();

            }
        });

    }

    private void saveQRcode() {
        Bitmap bitmap = drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.qrcode));

        if (!isSave) {
            // Saves under the name SmartClientAppQRcode; the success toast depends on the static
            // UrgentFeedbackActivity.isSaved flag, not on a return value here.
            SavePhoto.saveBitmap(context, bitmap, "SmartClientAppQRcode");
            if (UrgentFeedbackActivity.isSaved) {
                CustomToast.shortToast(context, R.string.svae_pic_tips_succ);

            }
        }
        isSave = true;

    }

    private void showPolicyDetailActivity(boolean eb_policy) {
        Intent detailIntent = new Intent(this, PolicyDetailActivity.class);
        detailIntent.putExtra("activity", "AboutthisappAct");
        // Passes true for eb_policy_extra and names this screen in the activity extra for
        // PolicyDetailActivity.
        detailIntent.putExtra("eb_policy_extra", eb_policy);
        this.startActivity(detailIntent);
    }

    private void showPolicyDetail() {


    }


}
