/*
 * Drives an account screen: it shows counts cached in shared preferences, fetches account details
 * when no child-user bean arrives with the intent, checks a remote JSON manifest for a newer app
 * version, and downloads either a full APK or a patch file. NetWorkUtil posts replies to two
 * handlers. updateHandler parses the version manifest, and handler fills in the account fields
 * once it matches the reply by URL hash. An update starts from a dialog button, then
 * showLoadlayout, then task or taskPatch. All of these share isupdateing, progressBar, teView and
 * alertDialog, so the progress dialog must exist before a download runs. Logout either clears all
 * cached session data or, for a child-user session, only broadcasts a close request.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.patchutils.PatchUtils;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ImageDownloadTask;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class AboutVenderadmininfoAct extends BaseActivity {
	private ImageView userImg;
	private RelativeLayout leftview;
	private Context context;
	private LinearLayout linlay1, linlay2,linlay4, linlay5, linlay6;
	private RelativeLayout topLay;
	private ImageView imgRight;
	private TextView tuichu;
	private TextView usertv, idtv;
	private TextView devicesum, yonghusums;
	private int devicesums,adminsum;
	private TextView title, teView, plantsum_tv;
	private CustomProgressDialog dialog;
	private String user,plantsum;
	private String tempUid, photo;
	private Jingxiaoshangbean bean;
	/**
	 * Set from the chosen index in createPatchDialog; the progress dialog's cancel button reads it
	 * to decide whether taskPatch or task gets cancelled.
	 */
	private int updateType = 0; // 0：差分升级；1：升级包升级
	private ImageView  imageRight;
	private int devicesize = 0;
	private AlertDialog.Builder mbuilder = null;
	/**
	 * Raised when a download starts and lowered by the cancel button; the copy loop checks it on
	 * every chunk, and the post-execute steps act only while it is still true.
	 */
	private  boolean isupdateing = false;
	private AlertDialog alertDialog = null ;
	private ProgressBar progressBar = null ;
	private String packageUrl = "";
	/**
	 * Raised only by a tap on the version row, so the next manifest reply shows a dialog or a "no
	 * update" toast and then resets it; the automatic check from initview only toggles the tips
	 * icon.
	 */
	private boolean checkVersionBool = false;
	private String newApkMd5;
	private static final int NOTIFICATION_ID = 1111;
	
	private LinearLayout updateVersionLay,updateVersion;
	private TextView versionTv;
	private ImageView updateTipsIv;
	
	private boolean type = true;
	/**
	 * Stays empty until queryAccountInfo runs; its hashCode is the message code that handler uses
	 * to recognise the account-info reply.
	 */
	String queryAccountInfourl = "";
	/**
	 * Expects a "dat" object with ver, desc, url, patchUrl and newApkMd5; any failure, including a
	 * missing "dat", is caught and printed and leaves the screen unchanged.
	 */
	Handler updateHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("deprecation")
		@Override
        public boolean handleMessage(Message msg) {
            try {
				String strTemp = msg.obj.toString();
				JSONObject object = new JSONObject(strTemp);
				JSONObject dat = object.optJSONObject("dat");
				String versionCode = dat.optString("ver");
				String versionInfo = dat.optString("desc");
				String oldcode = getResources().getString(R.string.version);
				
				String url = dat.optString("url");
				// The local version is appended to the patch address, e.g. patchUrl "p" with local
				// version "1.2.3" gives "p_1.2.3".
				String patchUrl = dat.optString("patchUrl")+"_"+oldcode;
				newApkMd5 = Misc.base64dec(dat.optString("newApkMd5"))
						.toString();
				Log.e("dwb", "oldcode" + oldcode + "versionCode:" + versionCode);
				
				// Versions are split on a literal dot, "1.2.3" becoming ["1","2","3"], before
				// Utils.needUpdate compares them; the tips icon shows whenever an update exists,
				// whether or not the user asked.
				if (Utils.needUpdate(oldcode.trim().split("\\."), versionCode
						.trim().split("\\."))) {
					updateTipsIv.setVisibility(View.VISIBLE);
					if (checkVersionBool) {
						checkVersionBool = false;
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setTitle(context
								.getString(R.string.updata_title));
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setCancelable(false);
						createNormalDialog(builder, url, versionInfo);
					}
				} else {
					if (checkVersionBool) {
						checkVersionBool = false;
						CustomToast.longToast(context, R.string.no_update);
					}
					updateTipsIv.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (queryAccountInfourl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						int uid = obj.optInt("uid");
						user = obj.optString("usr");
						usertv.setText(user);
						idtv.setText("ID:" + uid);
						// Kept as a string so the header and security clicks can store it under
						// "userId".
						tempUid = new StringBuilder().append(uid).toString();
						photo = obj.optString("photo");
						if (!TextUtils.isEmpty(photo)) {
							// The photo URL is cached under "photoPathVender" so later screens and
							// onResume can reload it; the admin drawable serves as both
							// placeholder and error image.
							SharedPreferencesUtils.setData(context, "photoPathVender", photo);
							Picasso.with(context).load(photo)
									.placeholder(R.drawable.admin)
									.error(R.drawable.admin).fit().into(userImg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					Utils.dimissDialogSilently(dialog);
				}
			}
		}
	};
	
	/**
	 * Labels for the single-choice update dialog; index 0 is the patch and index 1 the full
	 * package, matching the values of updateType.
	 */
	private String[] updateTips = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutvenderadmininfo_main);
		initview();
	}

	private void initview() {
		// context must be set before the progress dialog is built and before any preference reads
		// below, since all of them take it.
		context = this;
		leftview = (RelativeLayout) findViewById(R.id.leftview);
		context = this;
		
		dialog = new CustomProgressDialog(context,
				getResources().getString(R.string.wanming),
				R.anim.frame);
		
		
		userImg = (ImageView) findViewById(R.id.admin_imv);
		linlay1 = (LinearLayout) findViewById(R.id.linlay1);
		linlay2 = (LinearLayout) findViewById(R.id.linlay2);
		linlay4 = (LinearLayout) findViewById(R.id.linlay4);
		linlay5 = (LinearLayout) findViewById(R.id.linlay5);
		linlay6 = (LinearLayout) findViewById(R.id.linlay6);
		topLay = (RelativeLayout) findViewById(R.id.toplay);
		imgRight = (ImageView) findViewById(R.id.right);
		tuichu = (TextView) findViewById(R.id.tuichu);
		usertv = (TextView) findViewById(R.id.usertv);
		idtv = (TextView) findViewById(R.id.idtv);
		
		
		title = (TextView) findViewById(R.id.user_name);
		plantsum_tv = (TextView) findViewById(R.id.plantsum_tv);
		devicesum = (TextView) findViewById(R.id.devicesum_tv);
		yonghusums = (TextView) findViewById(R.id.xinxisum_tv);

		updateVersionLay = (LinearLayout) findViewById(R.id.update_version_lay);
		versionTv = (TextView)findViewById(R.id.about_me_version);
		updateTipsIv = (ImageView)findViewById(R.id.about_me_update_tips);
		
		
		
		int deviceSum = SharedPreferencesUtils.getsum(context,
				"DeviceCount");
		int venderDeviceSum = SharedPreferencesUtils.getsum(context,
				"venderDeviceCount");
		String plantSum=SharedPreferencesUtils.getData(context,
				"plantsums");
		
		String venderPlaytSum = SharedPreferencesUtils.getData(context, "venderplantsums");
		int adminSum = SharedPreferencesUtils.getsum(context,
				"PlantOwnerCount");
		String isCanBack = SharedPreferencesUtils.getData(context, "iscanback");
		// A non-null bean means the screen was opened for a child user, whose name comes from the
		// intent instead of the server.
		bean = getIntent().getParcelableExtra("childUser");
		
		String localVersion = Utils.getAppMsg(context, 1);
		if (!TextUtils.isEmpty(localVersion)) {
			versionTv.setText("V "+localVersion);
		}
		
		// When "iscanback" is exactly "false" the vendor-specific counts are shown; otherwise the
		// general ones are used, with "--" standing in for an empty plant count.
		if ("false".equals(isCanBack)) {
			devicesum.setText(new StringBuilder().append(venderDeviceSum)
					.toString());
			plantsum_tv.setText(venderPlaytSum);
		}else {
			devicesum.setText(new StringBuilder().append(deviceSum)
					.toString());
			plantsum_tv.setText(TextUtils.isEmpty(plantSum) ? "--" : plantSum);
		}
		yonghusums.setText(new StringBuilder().append(adminSum)
				.toString());
		
		if (bean != null) {
			usertv.setText(bean.getUser());

		} else {
			// Without a bean the fields stay blank until handler receives the account-info reply.
			queryAccountInfo();
		}
		
		// Runs with checkVersionBool still false, so at startup only the tips icon can change.
		checkNewApk(type);
		
		updateTips[0] = context.getResources().getString(R.string.update_tips_selector_patch);
		updateTips[1] = context.getResources().getString(R.string.update_tips_selector_normal);
		
		initListener();
	}


	/**
	 * Remembers the flag in the type field and forwards it to NetWorkUtil with the fixed manifest
	 * address; the reply goes to updateHandler.
	 */
	public void checkNewApk(boolean type) {
		this.type = type;

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				context, updateHandler,	"http://app.vendor-updates.example/bin/json/SmartClient.json", type, "");
	}

	private void initListener() {
		updateVersionLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag must be raised before the request so that the reply produces a visible
				// dialog or toast.
				checkVersionBool = true;
				checkNewApk(true);
			}
		});
		leftview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		// Copies either the bean's data or the values from the account query into preferences for
		// AdmininfoAct; before the query returns, tempUid is null and StringBuilder turns it into
		// "null".
		imgRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String userTemp;
				String useridTemp ;
				String photoPathTemp ;
				if (bean != null) {
					userTemp = bean.getUser();
					useridTemp = new StringBuilder().append(bean.getUid()).toString();
					photoPathTemp = bean.getPhoto();
				} else {
					userTemp = user;
					useridTemp = new StringBuilder().append(tempUid).toString();
					photoPathTemp = photo;
				}
				
				SharedPreferencesUtils.setData(context, "username", userTemp);
				SharedPreferencesUtils.setData(context, "userId", useridTemp);
				SharedPreferencesUtils.setData(context, "photoPathVender", photoPathTemp);
				
				Intent intent = new Intent(context, AdmininfoAct.class);
				intent.putExtra("venderUserInfo", 0);
				context.startActivity(intent);
			}
		});
		linlay1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Stores the uid that UsersecurityAct reads, chosen the same way as in the header
				// click.
				SharedPreferencesUtils.setData(context, "userId", bean != null ? new StringBuilder().append(bean.getUid()).toString() : new StringBuilder().append(tempUid).toString());
				Intent intent = new Intent(context, UsersecurityAct.class);
				intent.putExtra("venderUserInfo", 0);
				context.startActivity(intent);

			}
		});
		linlay2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SentMessageAct.class);
				context.startActivity(intent);
			}
		});
		linlay4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(AboutVenderadmininfoAct.this,
						SkinChangeActivity.class));

			}
		});
		linlay5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, AboutthisappAct.class);
				context.startActivity(intent);

			}
		});
		linlay6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intents = new Intent(context, CaptureActivity.class);
				Bundle bundle = new Bundle();
				// Inside the anonymous listener, this.getClass() names the listener class rather
				// than the activity.
				bundle.putString("class", this.getClass().getName());
				bundle.putBoolean("login", true);
				intents.putExtras(bundle);
				// Request code 1003 is the one onActivityResult checks for a scanned login code.
				startActivityForResult(intents, 1003);
			}
		});
		tuichu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// An empty or absent "iscanback" counts as false, which takes the full logout
				// path.
				String isCanbackTemp = SharedPreferencesUtils.getData(context, "iscanback");
				Boolean isCanback = false;
				if(!TextUtils.isEmpty(isCanbackTemp)){
					isCanback = Boolean.parseBoolean(isCanbackTemp);
				}
				
			
				Log.e("Data", "退出登录"+isCanback);
				if(!isCanback){
					// Full logout: remember flag reset, push alias and token cleared, static
					// device caches emptied, and home receivers told to finish before all
					// preferences are wiped.
					SharedPreferencesUtils.setData(context, "remember", "0");
				
					Intent intent = new Intent(context,
							LogoMainActivity.class);
					startActivity(intent);
					setResult(RESULT_OK);

					//清除本地推送的别名
					PushManage.stopPush(context);
					PushManage.clearUserDeviceToken(context);

					// These static lists in Utils outlive the activity, so they are emptied here
					// to keep the next login from seeing stale devices.
					Utils.jianceyi.clear();
					Utils.nibainqidata.clear();
					Utils.dianbiao.clear();
					Utils.huiliuxiang.clear();
					Utils.fanggudao.clear();
					Utils.alldevice.clear();
					Utils.caijiqi.clear();
					Utils.carousels.clear();

					// Receivers registered for "HomeActaction" get message "finish" so the home
					// screen can close itself.
					Intent i = new Intent("HomeActaction");
					i.putExtra("message", "finish");
					context.sendBroadcast(i);

					SharedPreferencesUtils.ClearData(context);
					finish();
				}else {
					// Child-user exit: the flag is cleared so the next logout is treated as a full
					// one, and an ordered broadcast asks listeners to close the child session.
					SharedPreferencesUtils.setData(context, "iscanback", "");
					Intent intent = new Intent("com.calmeto.childUserClose");
					sendOrderedBroadcast(intent, null);
					finish();
				}
				
			}
		});
	}
	/**
	 * The URL is kept in the field before the request is sent so handler can match the reply by
	 * its hash.
	 */
	private void queryAccountInfo() {

		String action = Misc.printf2Str(
				"&action=queryAccountInfo", "");
		queryAccountInfourl = Utils.venderfomaturl(context,
				action);
		Log.e("Data", "获取帐号信息，queryAccountInfourl:-------" + queryAccountInfourl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				context, handler,
				queryAccountInfourl, false,
				"电站数据加载中...");
	}

	/**
	 * The positive button opens the progress dialog and then starts the full download; the "later"
	 * button has no listener and only closes the dialog.
	 */
	private void  createNormalDialog(AlertDialog.Builder builder,final String url,String versionInfo){
		builder.setMessage(versionInfo);
		builder.setPositiveButton(context.getString(R.string.updata_now),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showLoadlayout();
						// An AsyncTask can run only once, so a task that has already started or
						// finished is swapped for a fresh one before execute.
						if (task.getStatus() != AsyncTask.Status.PENDING) {
							task = newDownloadTask();
						}
						task.execute(url);
					}
				});
		builder.setNeutralButton(context.getString(R.string.updata_later), null);
		builder.show();
	}
	/**
	 * The chosen index is stored in updateType before anything starts, so the cancel button
	 * targets the task that is actually running; an unexpected index only dismisses the dialog.
	 */
	@SuppressWarnings("deprecation")
	private void createPatchDialog(AlertDialog.Builder builder, final String url,final String patchUrl)
	{
		builder.setSingleChoiceItems(updateTips, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						updateType = which;
						showLoadlayout();
						switch (which) {
						case 0:
							// 差分升级
							taskPatch.execute(patchUrl);
							break;
						case 1:
							// 升级全包
							task.execute(url);
							break;
						default:
							dialog.dismiss();
							break;
						}
					}
				});
			// Cancelability depends on updateType as it stands when the dialog is built, not on
			// what the user picks in it.
			if (updateType == 0) {
				builder.setCancelable(true);
			}

			builder.show();
	}

	/**
	 * Builds the non-cancelable progress dialog whose bar and percent label the running task
	 * updates; its cancel button lowers isupdateing and cancels the task that updateType selects.
	 */
	private void showLoadlayout() {
		mbuilder = new AlertDialog.Builder(context);
		mbuilder.setTitle(context.getString(R.string.updataing));
		mbuilder.setIcon(android.R.drawable.ic_dialog_info);
		mbuilder.setCancelable(false);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_loadapk, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.down_pb);
		
		progressBar.setProgress(0);
		teView = (TextView)layout.findViewById(R.id.tv2);
		mbuilder.setView(layout);
		mbuilder.setPositiveButton(context.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						isupdateing = false;
						alertDialog.dismiss();
						if(updateType == 0){
							taskPatch.cancel(true);
						}else {
							task.cancel(true);
						}
					}
				});
		alertDialog = mbuilder.create();
		alertDialog.show();

	}
	
	/**
	 * Starts out as a fresh task; createNormalDialog replaces it once it has run.
	 */
	private AsyncTask<String, Integer, File> task = newDownloadTask();

	/**
	 * Streams the given URL into SmartClient.apk in 1024-byte chunks; progress is bytes read over
	 * content length times 100, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25.
	 */
	private AsyncTask<String, Integer, File> newDownloadTask() {
		return new AsyncTask<String, Integer, File>() {
		protected File doInBackground(String... params) {
			isupdateing = true;
			File apkfile = setDownLoadFileType(0); // 新打开的文件对象
			
			try {
				URL murl = new URL(params[0]);
				URLConnection conexion = murl.openConnection();
				float lenghtOfFile = conexion.getContentLength();
				InputStream input = new BufferedInputStream(murl.openStream());
				OutputStream output = new FileOutputStream(apkfile);
				byte data[] = new byte[1024];
				long total = 0;
				int count = 0;
				// When isupdateing drops, the loop breaks but the stream is still flushed and
				// closed, and onPostExecute then skips the partial file because the flag is false.
				while ((count = input.read(data)) != -1) {
					if(!isupdateing){
						break;
					}
					total += count;
					output.write(data, 0, count);
					publishProgress((int) (total / lenghtOfFile * 100));
				}
				output.flush();
				output.close();
				input.close();
				return apkfile;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(File fileUrl) {
			alertDialog.dismiss();
			if (fileUrl == null||!fileUrl.exists()||!fileUrl.isFile()) {
				CustomToast.longToast(context, R.string.updata_fail);
			} else {
				if(isupdateing){
					// The APK is kept only when its package name and signatures match the
					// installed app; otherwise it is deleted and the failure toast shows.
					if (!isSignedLikeThisApp(context, fileUrl)) {
						fileUrl.delete();
						CustomToast.longToast(context, R.string.updata_fail);
						return;
					}
					if (!((Activity) context).isFinishing()) {
						// The downloaded file is handed to the system installer by file URI with
						// the APK MIME type, and the screen then finishes.
						Intent intent1 = new Intent(
								Intent.ACTION_VIEW);
						intent1.setDataAndType(
								Uri.fromFile(fileUrl),
								"application/vnd.android.package-archive");
						context.startActivity(intent1);
						((Activity) context).finish();
					}
				
					super.onPostExecute(fileUrl);
				}				
			}

		};

		// 更新进度
		protected void onProgressUpdate(Integer... progress) {
			progressBar.setProgress(progress[0]);
			teView.setText(progress[0]+"%");
			super.onProgressUpdate(progress);
		};
	};
	}

	/**
	 * Name passed to PatchUtils.doBsPath together with the downloaded patch path.
	 */
	String UPDATE_SMART_CLIENT_PACKAGE_NAME = "SmartClientUpdate.apk";
	/**
	 * Same streaming and cancel logic as the full download, but it writes SmartClient.patch and on
	 * success stores the path in packageUrl and passes it to PatchUtils.doBsPath; this single
	 * instance is created once with the activity.
	 */
	private AsyncTask<String, Integer, File> taskPatch = new AsyncTask<String, Integer, File>() {
		protected File doInBackground(String... params) {
			isupdateing = true;
			File apkfile = setDownLoadFileType(1); // 新打开的文件对象
			try {
				URL murl = new URL(params[0]);
				URLConnection conexion = murl.openConnection();
				float lenghtOfFile = conexion.getContentLength();
				InputStream input = new BufferedInputStream(murl.openStream());
				OutputStream output = new FileOutputStream(apkfile);
				byte data[] = new byte[1024];
				long total = 0;
				int count = 0;
				while ((count = input.read(data)) != -1) {
					if(!isupdateing){
						break;
					}
					total += count;
					output.write(data, 0, count);
					publishProgress((int) (total / lenghtOfFile * 100));
				}
				output.flush();
				output.close();
				input.close();
				return apkfile;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(File fileUrl) {
			alertDialog.dismiss();
			if (fileUrl == null||!fileUrl.exists()||!fileUrl.isFile()) {
				CustomToast.longToast(context, R.string.updata_fail);
			} else {
				if(isupdateing){
					packageUrl = fileUrl.getAbsolutePath();
					super.onPostExecute(fileUrl);
					PatchUtils.doBsPath(context, UPDATE_SMART_CLIENT_PACKAGE_NAME, fileUrl.getAbsolutePath());
				}				
			}

		};

		// 更新进度
		protected void onProgressUpdate(Integer... progress) {
			progressBar.setProgress(progress[0]);
			teView.setText(progress[0]+"%");
			super.onProgressUpdate(progress);
		};
	};
	
	/**
	 * Reads the archive's package info; no info or no signatures gives false, and otherwise it
	 * needs the same package name as this app and element-wise equal signature arrays; a missing
	 * installed package also gives false.
	 */
	public static boolean isSignedLikeThisApp(Context context, File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Ensures the directory from PatchUtils.getSdPath exists and returns SmartClient.apk for index
	 * 0 or SmartClient.patch for index 1.
	 */
	private File setDownLoadFileType(int index)
	{
		String patch = PatchUtils.getSdPath();
		File file = new File(patch);
		if(!file.exists()){
			file.mkdirs();
		}
		File apkFile = null;
		if(index == 0)
		{
			apkFile = new File(file, "SmartClient.apk");
		}else if(index == 1)
		{
			apkFile = new File(file, "SmartClient.patch");
		}
		
		// An absent file is created empty; an existing one is deleted so the download never
		// appends to stale content, and FileOutputStream recreates it at the same path.
		if(!apkFile.exists()) {
            try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }else
        {
        	apkFile.delete();
        	if(index == 0)
    		{
        		apkFile = new File(file, "SmartClient.apk");
    		}else if(index == 1)
    		{
    			apkFile = new File(file, "SmartClient.patch");
    		}
        }
		return apkFile;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan with request code 1003 is handled; a code containing
		// "action=qrlogin" opens the QR login screen with the cached "dat", and anything else
		// shows a failure toast.
		if(resultCode == RESULT_OK){
			if(requestCode ==1003){
				String code = data.getStringExtra("code");
				if (code.contains("action=qrlogin")) {
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					bundle.putBoolean("isvenser", true);
					bundle.putString("dat", SharedPreferencesUtils.getData(context,"dat"));
					
					startActivity(QRcodeLoginMainActivity.class, bundle);
				}else {
					CustomToast.longToast(context, "登录失败");
				}
			}
			
		}
	}
	

	/**
	 * 带参启动Activity
	 */
	public void startActivity(Class<?> toClass, Bundle bundle) {
		Intent intent = new Intent(this, toClass);
		// A null bundle just starts the target with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String name = SharedPreferencesUtils.getData(context,
                "username");
		SharedPreferencesUtils.getData(context,
				"userId");
		// The avatar is reloaded only when "updatePhotoVenderTag" parses as true, which another
		// screen is expected to set.
		String isPhotoUpdate = SharedPreferencesUtils.get(context,
				"updatePhotoVenderTag");
		if (!TextUtils.isEmpty(isPhotoUpdate) && Boolean.parseBoolean(isPhotoUpdate)) {
			Log.e("debug", "头像" + isPhotoUpdate);
			// The tag is reset first so the reload happens once per change, not on every resume.
			SharedPreferencesUtils.setData(context,"updatePhotoVenderTag","false");
			String photoath = SharedPreferencesUtils.getData(
					context, "photoPathVender");
			if(userImg == null){
				TextView userName = (TextView)userImg.findViewById(R.id.usertv);
				userName.setText(name);
			}
			ImageView admin_imv = (ImageView) userImg.findViewById(R.id.admin_imv);
			admin_imv.setBackgroundDrawable(null);
			ImageDownloadTask imageDownloadTask = new ImageDownloadTask(context);
			if (!TextUtils.isEmpty(photoath)) {
				// The URL is set as the view's tag before the download so ImageDownloadTask can
				// tie the image to this view; the admin drawable is passed as the fallback image.
				admin_imv.setTag(photoath);
				imageDownloadTask.execute(photoath,admin_imv,R.drawable.admin);
			}
		}
	}
}
