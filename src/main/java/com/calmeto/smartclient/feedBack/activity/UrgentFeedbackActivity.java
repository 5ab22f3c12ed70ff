/*
 * Shows a WeChat ID and QR code fetched from the feedback server, and saves the QR image to
 * storage once per process. initData decides whether storage permission must be requested first.
 * queryQRCode then fetches JSON, fills the WeChat text and stores qrCodeUrl. loadQRCode downloads
 * the bitmap through a Picasso Target that displays it and, when storage is writable, also saves
 * it. The static isSaved flag is shared by every instance in the process, so after the first save,
 * later long-presses on the code only show a toast.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.SavePhoto;
import com.calmeto.smartclient.feedBack.bean.UrgentFeedBackBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 紧急反馈二维码
 */
public class UrgentFeedbackActivity extends MyBaseActivity {

	TextView titleTv;
	ImageView weChartIv;
	TextView weChartTv;
	// 二维码地址
	private String qrCodeUrl = null;
	// 紧急反馈二维码是否已经下载过
	public static boolean isSaved = false;
	CommonDialog commonDialog;
	CommonDialog tipsDialog;
	RxPermissions rxPermissions;
	/**
	 * Read and write external storage are requested together; only index 1, the write permission,
	 * is checked before saving.
	 */
	private static final String[] PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};
	TextView refershTv;
	// Strong reference so the loader's target is not collected before the image arrives
	private Target qrTarget;

	@Override
	protected int initLayout() {

		return R.layout.activity_urgent_feed_back_layout;
	}

	@Override
	protected void initData() {
		findViewId();
		rxPermissions = new RxPermissions(this);
		titleTv.setText(R.string.fb_quick_feedback_tips1);
		refershTv.setVisibility(View.VISIBLE);
		refershTv.setText(R.string.reflesh);
		// On Android 10 and later without legacy external storage, the image can be saved without
		// these permissions, so the code is fetched at once; otherwise permissions are requested
		// first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
			queryQRCode();
		} else {
			requestPermission();
		}
		// A long-press runs savePic; returning false leaves the event unconsumed.
		weChartIv.setOnLongClickListener(v -> {
			savePic();
			return false;
		});
	}

	private void findViewId() {
		titleTv = (TextView) findViewById(R.id.title_center_tv);
		weChartIv = (ImageView) findViewById(R.id.wechart_iv);
		weChartTv = (TextView) findViewById(R.id.wechart_tv);
		refershTv = (TextView) findViewById(R.id.right_tv);
		refershTv.setOnClickListener(this::clickListener);
		findViewById(R.id.back).setOnClickListener(this::clickListener);
	}
	private void requestPermission() {
		// requestEach emits one result per permission, so this callback can run twice: each
		// granted result starts its own QR query, and each denial shows the same dialog.
		rxPermissions.requestEach(PERMISSIONS[0], PERMISSIONS[1]).subscribe(
				permission -> {
					if (permission.granted) {
						// 已经同意权限
						queryQRCode();
					} else {
						// The dialog is built on the first denial and reused afterwards;
						// confirming opens the app's permission settings page.
						if (commonDialog == null){
							commonDialog = new CommonDialog(mContext, R.style.CommonDialog,
									getString(R.string.permission_request_extral_storage),
									(dialog, confirm) -> {
										Utils.dismissDialogSilently(dialog);
										if (confirm) {
											PermissionPageUtils permissionPageUtils = new PermissionPageUtils(
													mContext);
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

	public void clickListener(View v) {
		int id = v.getId();
		if (id == R.id.right_tv) {// 刷新
			// 重新请求二维码
			queryQRCode();
		} else if (id == R.id.wechart_iv) {
			showDialog();
		} else if (id == R.id.back) {
			finish();
		}
	}

	private void savePic() {
		// Once any load has saved the image, only a success toast is shown, with no permission
		// request or query.
		if (!isSaved) {
			rxPermissions.requestEach(PERMISSIONS[0],
					PERMISSIONS[1])
					.subscribe(
							(Permission permission) -> {
								if (permission.granted) {
									// The bitmap is written inside loadQRCode's Target after this
									// re-query, not here.
									queryQRCode();
								} else {
									commonDialog = new CommonDialog(mContext, R.style.CommonDialog,
											getString(R.string.permission_request_extral_storage),
											(dialog,
											 confirm) -> {
												Utils.dismissDialogSilently(dialog);
												if (confirm) {
													if (qrCodeUrl == null){
														queryQRCode();
													}
												} else {
													PermissionPageUtils permissionPageUtils = new PermissionPageUtils(
															mContext);
													permissionPageUtils.jumpPermissionPage();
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
	 * 提示保存二维码弹窗
	 */
	private void showDialog() {
		// A new dialog is built on each call; only confirm leads to savePic.
		tipsDialog = new CommonDialog(mContext, R.style.CommonDialog,
				getString(R.string.title_save_sale_qrcode),
				(dialog, confirm) -> {
					if (confirm) {
						savePic();
					}
				});
		tipsDialog.show();
	}

	/**
	 * 获取紧急反馈二维码
	 */
	private void queryQRCode() {

		// This action fragment is turned into the full request URL by NetUtils.getCFBUrl.
		String linkUrl = Misc.printf2Str(
				"&action=consultParam/getParam");

		String param = NetUtils.getCFBUrl(mContext, linkUrl);
		L.d(param);
		OkHttpUtils.get().url(param).build()
				  .execute(new StringCallback() {
					  @Override
					  public void onBefore(Request request, int id) {
						  super.onBefore(request, id);
						  Utils.showDialog(baseDialog);
						  // The WeChat label is reset to the format with an empty ID while the
						  // request runs, so it stays blank unless a successful reply fills it.
						  weChartTv.setText(String.format(
									     getStringRes(R.string.cfb_urgent_feedback_wechart), ""));
					  }

					  @Override
					  public void onAfter(int id) {
						  super.onAfter(id);

						  Utils.dismissDialog(baseDialog);

					  }

					  @Override
					  public void onResponse(String s, int arg1) {
						  // An empty body, or JSON that Gson cannot parse, leaves the screen
						  // unchanged. err 0 means success; any other value shows the message
						  // Utils.getErrMsg builds from err and desc.
						  if (!TextUtils.isEmpty(s)) {
							  UrgentFeedBackBean urgentFeedBackBean = null;
							  try {
								  urgentFeedBackBean = new Gson().fromJson(s, UrgentFeedBackBean.class);
							  } catch (JsonSyntaxException e) {
								  e.printStackTrace();

							  }
							  if (urgentFeedBackBean != null) {
								  if (urgentFeedBackBean.err == 0) {
									  UrgentFeedBackBean.DatBean datBean = urgentFeedBackBean.dat;
									  if (datBean != null) {
										  // 微信号
										  weChartTv.setText(
												     String.format(getStringRes(R.string.cfb_urgent_feedback_wechart),
														     datBean.wechat));
										  // Kept so loadQRCode can load it and savePic's dialog
										  // can tell whether a URL was received.
										  qrCodeUrl = datBean.qrCodeUrl;
										  // 更新二维码
										  loadQRCode();
									  }
								  } else {
									  String errMsg = Utils.getErrMsg(mContext, urgentFeedBackBean.err, urgentFeedBackBean.desc);
									  CustomToast.longToast(mContext, errMsg);
								  }
							  }

						  }
					  }

					  @Override
					  public void onError(Call call, Exception e, int i) {

					  }
				  });
	}

	private void loadQRCode() {
		// 请求二维码图片
		if (mContext != null && !TextUtils.isEmpty(qrCodeUrl)) {
			// Both the memory and network caches are bypassed, so each refresh downloads the
			// current image rather than a stored copy.
			Picasso.with(mContext).load(qrCodeUrl).memoryPolicy(
					MemoryPolicy.NO_CACHE).networkPolicy(
					NetworkPolicy.NO_CACHE).placeholder(
					R.drawable.pic_load_before).error(
					R.drawable.pic_load_failed).into(qrTarget = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap,
							   Picasso.LoadedFrom from) {
					// Only the first bitmap loaded in the process that can be written (scoped storage,
					// or storage permission granted) is saved; later loads just update the image view.
					if (!isSaved && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
							|| ContextCompat.checkSelfPermission(mContext, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)) {// 保存二维码
						isSaved = true;
						SavePhoto.saveBitmap(mContext, bitmap,
								"calmetoQCode");
					}
					L.i("保存紧急联系 二维码");
					// The image view is updated on every load, whether or not the bitmap was
					// saved.
					Drawable drawable = new BitmapDrawable(getResources(),
							bitmap);
					try {
						weChartIv.setImageDrawable(drawable);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					// A failed download only toasts and logs; since a Target does not touch the
					// view, the view keeps whatever it showed before.
					CustomToast.shortToast(mContext, R.string.we_chart_load_failed);
					L.d(mContext.getPackageName()
							+ ",error : >> Picasso  >> onBitmapFailed");
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
				}
			});
		}
	}

}
