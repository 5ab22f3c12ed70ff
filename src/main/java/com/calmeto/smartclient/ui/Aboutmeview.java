/*
 * A profile screen built as a custom LinearLayout that shows the account's name, photo and its
 * plant and device counts, opens the account-related screens, handles logout, and checks for and
 * downloads app updates. After construction, initview must be called with an Activity context; it
 * binds the views, wires click listeners, and starts three chained requests (plant count, then
 * account info, then device count). Each reply arrives on handler with msg.what equal to its URL's
 * hashCode. The version JSON arrives on the same handler and decides whether an update is offered.
 * A full APK or a patch is then downloaded on an AsyncTask; that step shares isupdateing,
 * updateType and the progress dialog with the cancel button.
 */
package com.calmeto.smartclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.AboutVenderadmininfoAct;
import com.calmeto.smartclient.AboutthisappAct;
import com.calmeto.smartclient.AdmininfoAct;
import com.calmeto.smartclient.GPRSRechargeActivity;
import com.calmeto.smartclient.LogoMainActivity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.SentMessageAct;
import com.calmeto.smartclient.SkinChangeActivity;
import com.calmeto.smartclient.SubadminorAct;
import com.calmeto.smartclient.UsersecurityAct;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.patchutils.PatchUtils;
import com.calmeto.smartclient.push.PushManage;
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

import org.json.JSONObject;

public class Aboutmeview extends LinearLayout {
	private Context context;
	private TextView usertv,idtv,tuichu,xinxisum,teView,devicesum_tv,plantsum_tv,currentVersionTv;
	private RelativeLayout toplay;
	private LinearLayout linlay1,linlay2,linlay3,linlay4,linlay5,linlay6,updateVersion;
	private ImageView imageRight,admin_imv,versionTipsIv;
	private View rechargeView;
	private Userinfo userinfo;
	CustomProgressDialog dialog;
	private String photoath; 
	/**
	 * Set only by a tap on the update row, so only a user-requested check shows a dialog or a "no
	 * update" toast; the automatic check at start only toggles versionTipsIv. The handler resets
	 * it after each answer.
	 */
	private boolean checkVersionBool=false;
	 /**
	  * Receives the absolute path of the downloaded patch just before it is handed to PatchUtils.
	  */
	 private String packageUrl="";
	 private NotificationManager nm;
	 private final static int NOTIFICATION_ID = 1111;
	 private String newApkMd5;
	 
	public Aboutmeview(Context context) {
		super(context);
		setContentView();
	}

	public Aboutmeview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	/**
	 * Both constructors inflate aboutme_lay into this layout, but the child views are looked up
	 * only later, in initview.
	 */
	void setContentView() {
		View.inflate(getContext(), R.layout.aboutme_lay, this);
	}

	/**
	 * Must run before any click can happen, because every listener and the handler use the fields
	 * assigned here; the context passed in is later cast to Activity for logout and install.
	 */
	public void initview(Context context) {
		this.context=context;
		userinfo = new Userinfo();
		usertv=(TextView)findViewById(R.id.usertv);
		admin_imv=(ImageView)findViewById(R.id.admin_imv);
		toplay=(RelativeLayout)findViewById(R.id.toplay);
		idtv=(TextView)findViewById(R.id.idtv); 
		devicesum_tv=(TextView)findViewById(R.id.devicesum_tv);
		plantsum_tv=(TextView)findViewById(R.id.plantsum_tv);
		xinxisum=(TextView)findViewById(R.id.xinxisum); 
		linlay1=(LinearLayout)findViewById(R.id.linlay1);
		linlay2=(LinearLayout)findViewById(R.id.linlay2);
		linlay3=(LinearLayout)findViewById(R.id.linlay3);
		linlay4=(LinearLayout)findViewById(R.id.linlay4);
		linlay5=(LinearLayout)findViewById(R.id.linlay5);
		linlay6=(LinearLayout)findViewById(R.id.linlay6); 
		
		updateVersion = (LinearLayout)findViewById(com.calmeto.smartclient.R.id.update_version_lay);
		currentVersionTv = (TextView)findViewById(com.calmeto.smartclient.R.id.about_me_version);
		versionTipsIv = (ImageView)findViewById(com.calmeto.smartclient.R.id.about_me_update_tips);
		versionTipsIv.setVisibility(View.GONE);
		
		currentVersionTv.setText("V " + context.getResources().getString(R.string.version));
		
		imageRight = (ImageView)findViewById(com.calmeto.smartclient.R.id.right);
		rechargeView = findViewById(com.calmeto.smartclient.R.id.ll_recharge);

		tuichu=(TextView)findViewById(R.id.tuichu); 
			
		// Starts the request chain whose last reply dismisses the dialog shown just below.
		queryPlantCount();
		//所有设备动画
		dialog = new CustomProgressDialog(context,
				getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		// Shows the locally cached plant count until the server's count replaces it.
		plantsum_tv.setText(Utils.plantdatas.size()+"");
		setoncilck();
		// checkVersionBool is still false here, so the answer only shows or hides the update tip
		// icon.
		checkNewApk(true);
	}  
	private void setoncilck() {
		// Marks the check as user-requested before sending it, so the handler shows a dialog or a
		// toast.
		updateVersion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersionBool=true;
				checkNewApk(true);
			}
		});
		imageRight.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  // Both values come from the account-info reply, so they are written only if that
		    	  // reply has already filled userinfo.
		    	  SharedPreferencesUtils.setData(context, "username",  userinfo.getName());
		    	  SharedPreferencesUtils.setData(context, "userId",  userinfo.getId());
		    	  Intent intent = new Intent(context, AdmininfoAct.class);
		    	  intent.putExtra("venderUserInfo", 1);
				context.startActivity(intent);
		     }
		});
		
		linlay1.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	   // Leaves any previously stored userId in place when the account reply has not
		    	   // yet supplied an id.
		    	   if (!TextUtils.isEmpty(userinfo.getId())) {
		    		   SharedPreferencesUtils.setData(context, "userId",  userinfo.getId());
		    	   }
		    	   Intent intent = new Intent(context,UsersecurityAct.class);  
					context.startActivity(intent);
		     }
		});
		linlay2.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  Intent intent = new Intent(context,SentMessageAct.class);  
					context.startActivity(intent);
		     }
		});
		linlay3.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  Intent intent = new Intent(context,SubadminorAct.class);  
					context.startActivity(intent);
		     }
		});
		linlay4.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  Intent intent = new Intent(context,SkinChangeActivity.class);
					context.startActivity(intent);
		     }
		});
		linlay5.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  Intent intent = new Intent(context,AboutthisappAct.class);
					context.startActivity(intent);
					
		     }
		});
		linlay6.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	  // Asks the home screen, through its own broadcast action, to react to this row.
		    	  Intent i = new Intent("HomeActaction");
					i.putExtra("message", "收到广播");
					context.sendBroadcast(i);
		     }
		}); 
		tuichu.setOnClickListener( new OnClickListener() {  
		      public void onClick(View arg0) { 
		    	   // Works only when initview received an Activity as its context.
		    	   Activity activity = (Activity)context;
		    	   Boolean iscanback = false;  
		    	   Bundle bundleTemp = activity.getIntent().getExtras();
	    		   if (bundleTemp != null) {  
	    			   iscanback = bundleTemp.getBoolean("canback");  
	    			} 
		    	   // A screen opened with the "canback" extra set true closes its child screens
		    	   // and itself instead of logging the whole account out.
		    	   if (iscanback){
		    		   Intent intent = new Intent("com.calmeto.childUserClose");
		    		   // Ordered so that receivers of the close action are delivered one at a
		    		   // time.
		    		   activity.sendOrderedBroadcast(intent, null); //发送关闭其他子用户界面的广播
		    		   activity.finish();
		    	   }else{
		    		   //停止推送
		    		   PushManage.stopPush(context);
		    		   PushManage.clearUserDeviceToken(context);
		    		   SharedPreferencesUtils.setData(context, "remember",  "0");
		    		   Intent intent = new Intent(context, LogoMainActivity.class);
		    		   context.startActivity(intent);
		    		   // Clears the shared device and carousel caches so the next login starts
		    		   // with empty lists.
		    		   Utils.jianceyi.clear();
		    		   Utils.nibainqidata.clear();
		    		   Utils.dianbiao.clear();
		    		   Utils.huiliuxiang.clear();
		    		   Utils.fanggudao.clear();
		    		   Utils.alldevice.clear();
		    		   Utils.caijiqi.clear();
		    		   Utils.carousels.clear();
		    		   // Tells the home screen to finish before this Activity finishes.
		    		   Intent i = new Intent("HomeActaction");
		  			   i.putExtra("message", "finish");
		  			   context.sendBroadcast(i);
		    		   // Runs after "remember" is set to "0", so stored preferences are wiped
		    		   // last.
		    		   SharedPreferencesUtils.ClearData(context);
		    		   activity.finish();
		    	   }
		     }
		}); 
		
		rechargeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), GPRSRechargeActivity.class);
				context.startActivity(intent);
			}
		});
		
	}
	//查询电站个数 
		String queryPlantCounturl="";
			private void queryPlantCount(){
				String action="&action=queryPlantCount";
				action=Misc.printf2Str(action, "");
				queryPlantCounturl=Utils.ownervenderfomaturl(context, action);
				// The reply is matched in handler by comparing msg.what with
				// queryPlantCounturl.hashCode().
				NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
				        queryPlantCounturl, false,"数据加载中...");
			}
			//获取用户讯息
			private void getueserinfo(boolean is){
				// Second link of the chain; its URL is kept in getuserurl so handler can match the
				// reply.
				String action="&action=queryAccountInfo" ;
				action=Misc.printf2Str(action, "");
				getuserurl=Utils.ownervenderfomaturl(context, action);
				
				NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, getuserurl, is, "数据加载中...");
			}
			//Querydevicesize
			private void Querydevicesize(){
				// Last link of the chain; its reply dismisses the loading dialog.
				String action="&action=queryDeviceCount" ;
				action=Misc.printf2Str(action, "");
				Log.e("dwb", "获取该用过户下所有的设备数");
				Querydevicesizeurl=Utils.ownervenderfomaturl(context, action);
				
				NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, Querydevicesizeurl, false, "数据加载中...");
			}
	String getuserurl="";
	String Querydevicesizeurl="";
	/**
	 * Runs on the UI thread and tells replies apart only by the hash of the request URL, so each
	 * URL field must hold the exact string that was requested.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A separate if, not part of the else-if chain below, so the plant-count branch is
			// checked on every message.
			if (msg.what == queryPlantCounturl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE"))
					{
							JSONObject obj = object.optJSONObject("dat");
							int count=obj.optInt("count"); 
							plantsum_tv.setText(count+"");
					}
					// The chain goes on whether the server answered with an error or the parse
					// threw, so the dialog is still dismissed at the end.
					getueserinfo(false);
				} catch (Exception e) {
					e.printStackTrace();
					getueserinfo(false);
				}
			}
			// On ERR_NONE, copies uid, usr, mobile, email and qname into userinfo and saves alias
			// and userId to preferences.
			if (msg.what == getuserurl.hashCode()) {
				try {
						JSONObject object = new JSONObject(msg.obj.toString());
						if (object.optString("desc").equals("ERR_NONE"))
						{
								JSONObject obj = object.optJSONObject("dat");
								String id=obj.optString("uid");
								userinfo.setId(id);
								String usr=obj.optString("usr");
								String mobile=obj.optString("mobile");
								String email=obj.optString("email");
								String qName=obj.optString("qname");
								userinfo.setName(usr);
								userinfo.setEmill(email);
								userinfo.setPhone(mobile);
								userinfo.setqName(qName);
								
								usertv.setText(usr);
								SharedPreferencesUtils.setData(context, "alias", qName);
								SharedPreferencesUtils.setData(context, "userId", id);
								String photo=obj.optString("photo");
								photoath=photo;
								// An empty photo field leaves the default image and the stored
								// photoPath unchanged.
								if (!TextUtils.isEmpty(photo)){ 
									SharedPreferencesUtils.setData(context, "photoPath", photo);
									Picasso.with(context).load(photo) 
								    .placeholder(R.drawable.admin)
                                    .error(R.drawable.admin)
                                    .fit()
								    .into(admin_imv);
								}
						
						}
						// Called on both success and failure, like the step before it.
						Querydevicesize();
				
				
				} catch (Exception e) {
					e.printStackTrace();
					Querydevicesize();
				}
			}else if(msg.what == Querydevicesizeurl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE"))
					{
							JSONObject obj = object.optJSONObject("dat");
							
							int count=obj.optInt("count"); 
							devicesum_tv.setText(count+"");
					}
					// The dialog opened in initview is closed here on success, and inside the
					// catch below on failure.
					dialog.dismiss();
				}catch (Exception e){
					e.printStackTrace();
					try { 
						dialog.dismiss();
					} catch (Exception e1) {
						e1.printStackTrace();
						
					}
				}
			}else if(msg.what == "http://app.update-service.example/bin/json/SmartClient.json".hashCode()){
				// Handles the version JSON requested by checkNewApk.
				try {
					String strTemp = msg.obj.toString();
			        JSONObject obj = new JSONObject(strTemp);
					JSONObject	obj_ = obj.optJSONObject("dat");
					String versionCode=obj_.optString("ver");
					String versionInfo=obj_.optString("desc");
					String oldcode=getResources().getString(R.string.version);
					final String url=obj_.optString("url");
					// The installed version is appended to the patch address; for example, a
					// version resource of 3.1.0 turns patchUrl into patchUrl_3.1.0.
					String patchUrl = obj_.optString("patchUrl")+"_"+oldcode;
					newApkMd5 = Misc.base64dec(obj_.optString("newApkMd5")).toString();
					Log.e("dwb","oldcode"+oldcode+"versionCode:"+versionCode);
					if (Utils.needUpdate(oldcode.trim().split("\\."), versionCode.trim().split("\\."))) {
						versionTipsIv.setVisibility(View.VISIBLE);
						// The tip icon is always shown for a newer version, but the dialog appears
						// only after a user tap.
						if(checkVersionBool){
							checkVersionBool=false;
							
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(context.getString(R.string.updata_title));
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setCancelable(false);
						// The choice between patch and full package is offered only when
						// Utils.patchUpdate accepts this fixed base version against the installed
						// one; otherwise only the full download is offered.
						if (Utils.patchUpdate("2.5.1.0".split("\\."), oldcode.trim().split("\\."))) {
							createPatchDialog(builder, url, patchUrl);
						} else {
							createNormalDialog(builder,url,versionInfo);
						}
					  }
					} else {
						if(checkVersionBool){
							checkVersionBool=false;
							CustomToast.longToast(context, R.string.no_update);
						}
						// INVISIBLE keeps the icon's space in the row, unlike the GONE set in
						// initview.
						versionTipsIv.setVisibility(View.INVISIBLE);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	};
	/**
	 * Applies the same version decision as handler's update branch to an already parsed object,
	 * but uses patchUrl without the version suffix.
	 */
	private void testDownload(JSONObject obj) { 
		try {
			JSONObject	obj_ = obj.optJSONObject("dat");
			String versionCode=obj_.optString("ver");
			String versionInfo=obj_.optString("desc");
			final String url=obj_.optString("url");
			String patchUrl = obj_.optString("patchUrl");
			String oldcode=getResources().getString(R.string.version);
			Log.e("dwb","oldcode"+oldcode+"versionCode:"+versionCode);
			if (Utils.needUpdate(oldcode.trim().split("\\."), versionCode.trim().split("\\."))) {
				versionTipsIv.setVisibility(View.VISIBLE);
				if(checkVersionBool){
					checkVersionBool=false;
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(context.getString(R.string.updata_title));
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setCancelable(false);
					if (Utils.patchUpdate("2.5.1.0".split("\\."), oldcode.trim().split("\\."))) {
						createPatchDialog(builder, url, patchUrl);
					} else {
						createNormalDialog(builder,url,versionInfo);
					}
				}
			} else {
				if(checkVersionBool){
					checkVersionBool=false;
					CustomToast.longToast(context, R.string.no_update);
				}
				versionTipsIv.setVisibility(View.INVISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//软件更新
	private void createNormalDialog (AlertDialog.Builder builder,final String url1, final String version){
		
		// The server's "desc" text becomes the dialog message; the positive button opens the
		// progress dialog and starts a fresh full-package task.
		builder.setMessage(version);
		builder.setPositiveButton(context.getString(R.string.updata_now), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				showLoadlayout();
				task = newTask();
				task.execute(url1);
			}
		});
		// A null listener means "later" only closes the dialog.
		builder.setNeutralButton(context.getString(R.string.updata_later), null);
		builder.show();
	}
	private void createPatchDialog(AlertDialog.Builder builder, final String url, final String patchUrl) {
		// Picking an item starts the download at once: 0 fetches the patch, 1 fetches the full
		// package.
		builder.setSingleChoiceItems(updateTips , 0 , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Kept so the cancel button in showLoadlayout knows which task to stop.
				updateType = which;          //更新方式
				showLoadlayout();
				switch (which) {
					case 0:  //软升级单独使用
						taskPatch = newTaskPatch();
						taskPatch.execute(patchUrl);
						break;
					case 1:  //使用完整包更新
						task = newTask();
						task.execute(url);
						break;
					default:
						dialog.dismiss();
						break;
				}
			}
		});
		// Reads updateType from earlier choices, so only while it is 0 does this override the
		// non-cancelable setting made by the caller.
		if(updateType == 0){
			builder.setCancelable(true);
		}
		builder.show();
	}
	/**
	 * The flag is forwarded to the request helper and also stored in type.
	 */
	public void checkNewApk(final boolean type) {
		this.type=type;
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
				"http://app.update-service.example/bin/json/SmartClient.json", type,"");
	}
	/**
	 * Order must match the switch in createPatchDialog: index 0 is the patch, index 1 the full
	 * package.
	 */
	private String[] updateTips = {getResources().getString(R.string.update_tips_selector_patch),
			getResources().getString(R.string.update_tips_selector_normal)};
	private int updateType = 0, devicesize=0;
	private AlertDialog.Builder mbuilder = null;
	/**
	 * Set true when a download starts; the cancel button clears it, which ends the read loop and
	 * makes onPostExecute skip installing.
	 */
	private boolean isupdateing = false;
	private AlertDialog alertDialog = null;
	private ProgressBar progressBar = null;
	/**
	 * Builds a new non-cancelable dialog for each download and keeps progressBar and teView so the
	 * tasks' progress callbacks can update them.
	 */
	private void showLoadlayout(){
		mbuilder = new AlertDialog.Builder(context);
		mbuilder.setTitle(context.getString(R.string.updataing));
		mbuilder.setIcon(android.R.drawable.ic_dialog_info);
		mbuilder.setCancelable(false);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_loadapk, null);
		progressBar = (ProgressBar) linearLayout.findViewById(R.id.down_pb);
		progressBar.setProgress(0);
		teView = (TextView) linearLayout.findViewById(R.id.tv2);
		mbuilder.setView(linearLayout);
		mbuilder.setPositiveButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				isupdateing = false;
				alertDialog.dismiss();
				// Cancels taskPatch when updateType is 0 and task otherwise.
				if(updateType == 0){
					taskPatch.cancel(true);
				}else{
					task.cancel(true);
				}
			}
		});
		alertDialog = mbuilder.create();
		alertDialog.show();
	}
	private boolean type=false;
	/**
	 * An AsyncTask can run only once, so each download replaces this with a fresh instance from
	 * newTask().
	 */
	private AsyncTask<String, Integer, File> task = newTask();
	private AsyncTask<String, Integer, File> newTask() {
	return new AsyncTask<String, Integer, File>() {
		@Override
		protected File doInBackground(String... params)
		{
			// Downloads the full APK into SmartClient.apk and returns it, or null if any step
			// throws.
			isupdateing = true;
			File apkfile = setDownLoadFileType(0);
			try {
				URL murl = new URL(params[0]);
				URLConnection conexion = murl.openConnection();
				
				// The size is taken from one connection, while the bytes are read from a second
				// stream opened on the same URL.
				float lenghtOfFile = conexion.getContentLength();
				
				InputStream input = new BufferedInputStream(murl.openStream());
				OutputStream output = new FileOutputStream(apkfile);
				
				byte data[] = new byte[1024];
				long total = 0; // total current size
				int count=0;
				// Also stops after the current chunk once isupdateing turns false.
				while ((count = input.read(data)) != -1 && isupdateing) {
					total += count;
					output.write(data, 0, count);
					
					// lenghtOfFile is a float, so the division is not truncated: 512000 bytes of
					// 1024000 gives 0.5, times 100, so 50.
					publishProgress((int) (total / lenghtOfFile * 100));
				}
				output.flush();
				output.close();
				input.close();
				
				return apkfile;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception; onPostExecute then shows the failure toast.
			return null;
		}
		
		@Override
		protected void onPostExecute(File file) {
			// The progress dialog is closed before the file is checked, so it closes on failure
			// too.
			alertDialog.dismiss();
			if(file != null && file.exists() && file.isFile()){
				if(isupdateing){
					// A downloaded APK that fails this signature check is deleted rather than
					// installed.
					if (!AboutVenderadmininfoAct.isSignedLikeThisApp(context, file)) {
						file.delete();
						CustomToast.longToast(context, R.string.updata_fail);
						return;
					}
					// Opens the system package installer on the file and closes this Activity,
					// unless the Activity is already finishing.
					if(!((Activity)context).isFinishing()){
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						context.startActivity(intent);
						((Activity)context).finish();
					
					}
					super.onPostExecute(file);
				}	
			}else{
				CustomToast.longToast(context, R.string.updata_fail);
			}
		}
				
		@Override
		protected void onProgressUpdate(Integer... values) {
			progressBar.setProgress(values[0]);
			teView.setText(values[0] + "%");
			super.onProgressUpdate(values);
		}
	};
	}
	
	
	/**补丁包开始*/
		String UPDATE_SMART_CLIENT_PACKAGE_NAME = "SmartClientUpdate.apk";
		
		/**
		 * Same single-use rule as task; each patch download gets a fresh instance from
		 * newTaskPatch().
		 */
		private AsyncTask<String, Integer, File> taskPatch = newTaskPatch();
		/**
		 * Same download loop as newTask, but writes to SmartClient.patch and hands the result to
		 * PatchUtils instead of the installer.
		 */
		private AsyncTask<String, Integer, File> newTaskPatch() {
		return new AsyncTask<String, Integer, File>() {
			@Override
			protected File doInBackground(String... params)
			{
				isupdateing = true;
				File apkfile = setDownLoadFileType(1);
				try {
					URL murl = new URL(params[0]);
					URLConnection conexion = murl.openConnection();
					
					float lenghtOfFile = conexion.getContentLength();
					
					InputStream input = new BufferedInputStream(murl.openStream());
					OutputStream output = new FileOutputStream(apkfile);
					
					byte data[] = new byte[1024];
					long total = 0; // total current size
					int count=0;
					while ((count = input.read(data)) != -1 && isupdateing) {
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
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(File fileUrl) {
				alertDialog.dismiss();
				if(fileUrl != null && fileUrl.exists() && fileUrl.isFile()){
					if(isupdateing){
						// Stored before the patch step so the path is still available after it.
						packageUrl = fileUrl.getAbsolutePath();
						super.onPostExecute(fileUrl);
						// Passes the target package file name and the downloaded patch path to
						// PatchUtils.
						PatchUtils.doBsPath(context, UPDATE_SMART_CLIENT_PACKAGE_NAME,(fileUrl.getAbsolutePath()));
					}
				}else{
					CustomToast.longToast(context, R.string.updata_fail);
				}
			}
			@Override
			protected void onProgressUpdate(Integer... values) {
				progressBar.setProgress(values[0]);
				teView.setText(values[0] + "%");
				super.onProgressUpdate(values);
			}
		};
		}
		
		/**
		 * Callers pass 0 for the full APK (SmartClient.apk) or 1 for the patch
		 * (SmartClient.patch), both in the directory from PatchUtils.getSdPath.
		 */
		private File setDownLoadFileType(int index){
			String patch = PatchUtils.getSdPath();
			File file = new File(patch);
			// Creates the download directory on first use.
			if(!file.exists()){
				file.mkdirs();
			}
			 File apkFile = null ;
			 if (index==0) {
				 apkFile= new File(file, "SmartClient.apk");
			}else if(index==1){
				 apkFile = new File(file, "SmartClient.patch");
			}
			
			// A missing file is created empty; FileOutputStream then overwrites it.
			if(!apkFile.exists()){
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				// An existing file from an earlier download is deleted, and a new File object for
				// the same name is returned; the stream opened by the caller creates it again.
				apkFile.delete();
				 if (index==0) {
						apkFile = new File(file, "SmartClient.apk");
					}else if(index==1){
						apkFile = new File(file, "SmartClient.patch");
					}
			}
			
			return apkFile;
	}
		/**补丁包结束*/
 

}
