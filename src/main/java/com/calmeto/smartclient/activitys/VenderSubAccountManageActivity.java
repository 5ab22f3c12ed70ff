/*
 * Shows and edits one sub-account, starting from the account passed as a Parcelable extra, and
 * lets the current user enter that account. On create it fills the views and sends several
 * requests: plant and device counts chosen by role, a user count for role 2, account info, group
 * and photo. Each request URL is kept in a field, and the shared handler matches a reply by
 * comparing msg.what with that field's hashCode, then updates the bean and the views. The login
 * button asks for browse permission; on success the returned token, secret and role are saved in
 * shared preferences and either HomeMainActivity or VendermainAct is started. Edit rows open other
 * activities for result, and a RESULT_OK reloads account info and group.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenderSubAccountManageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Key for the account bean, used both for the launching intent extra and for the saved
	 * instance state.
	 */
	public static final String EXTRA_USER = "com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER";
	
	/**
	 * Shared by the edit and group screens, so a RESULT_OK from either one reloads account info
	 * and group.
	 */
	private static final int REQUEST_EDIT = 1001;
	
	private static final String ACTION_DIST_PLANT_COUNT = "querySubUsrPlantCount";
	private static final String ACTION_DIST_DEVICE_COUNT = "querySubUsrDeviceCount";
	private static final String ACTION_DIST_USER_COUNT = "querySubUsrPlantOwnerCount";
	
	private static final String ACTION_OWNER_PLANT_COUNT = "queryPlantOwnerPlantCount";
	private static final String ACTION_OWNER_DEVICE_COUNT = "queryPlantOwnerDeviceCount";
	
	private Jingxiaoshangbean bean;
	private String queryAccountInfoUrl = "";
	private View backRl;
	private ImageView userPhotoIv;
	private Button loginBtn;
	private TextView usernameTv, roleTv, statusTv, descTv, groupTv, pwdTv, phoneTv, emailTv;
	private View statusRl,descRl,groupRl,pwdRl,phoneRl,emailRl;
	private TextView usernameTopTv, userRoleTopTv, userStatusTopTv;
	private Context context;
	private CustomProgressDialog dialog;
	private String queryDistPlantCountUrl ="",queryDistDeviceCountUrl ="",queryOwnerPlantCountUrl ="",queryOwnerDeviceCountUrl ="";
	private TextView plantCountTv;
	private TextView deviceCountTv;
	private TextView userCountTv;
	private CloseChildUserReceiver receiver,receiver1;
	private String applyBrowsePermissionurl = "" ;
	private int accountType = 0 ; // 判断是普通子账户还是分销子账户 ； 普通用户-默认为0 0：普通用户，1：分销用户
	
	  /**
	   * Each branch catches and prints its own exceptions, so a bad or unexpected reply leaves the
	   * views as they were. The first branch whose stored URL hash equals msg.what handles the
	   * message.
	   */
	  private Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The distributor and owner branches write the same two TextViews; initData sends
				// only one pair, chosen by role.
				if(msg.what ==queryDistPlantCountUrl.hashCode()){
					try {
						String count = countFromJson(msg.obj.toString());
						plantCountTv.setText(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(msg.what ==queryDistDeviceCountUrl.hashCode()){
					try {
						String count = countFromJson(msg.obj.toString());
						deviceCountTv.setText(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(msg.what ==queryOwnerDeviceCountUrl.hashCode()){
					try {
						String count = countFromJson(msg.obj.toString());
						deviceCountTv.setText(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(msg.what ==queryOwnerPlantCountUrl.hashCode()){
					try {
						String count = countFromJson(msg.obj.toString());
						plantCountTv.setText(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(applyBrowsePermissionurl.hashCode() == msg.what ){
					try {
						JSONObject object = new JSONObject(msg.obj.toString()) ;
						 String desc = object.optString("desc");
						 if(desc.equals("ERR_NONE")) {
							 Intent intent = new Intent() ;
							 Map<String, Object> map = new HashMap<String, Object>();
							 JSONObject datObject =  object.optJSONObject("dat") ;
							 // If the reply has no dat object, token and secret stay null and role
							 // stays 0, and these values are still stored.
							 String token = null;
							 String secret = null;
							 int role = 0;
							 if(datObject != null ) {
								 token = datObject.optString("token");
								 secret = datObject.optString("secret");
								 role = datObject.optInt("role");
							 }
							 // Plain sub-account path: the returned credentials are stored as the
							 // active ones with type 0, and the home screen gets the account's uid
							 // as qid plus its username.
							 if( accountType == 0 ) { // 普通用户
								 Utils.isChildLogin = true ;
								 map.put("token",token);
								 map.put("secret", secret);
								 map.put("role", role);
								 map.put("type", 0);
								 SharedPreferencesUtils.setData(context, map);
								 Bundle bundle = new Bundle();
								 bundle.putInt("qid", bean.getUid());
								 bundle.putString("username",bean.getUser());
								 intent.putExtras(bundle);
								 intent.setClass(context, HomeMainActivity.class);
								 Utils.USER_NAME_TEMP = bean.getUser();
							 }else { // 分销子账户
								 map.clear();
								// The current vendor credentials are read before the same setData
								// call overwrites venderToken, vensecret and venderrol with the
								// child's values. That keeps the parent's values under the
								// venderParent keys.
								String venderToken = SharedPreferencesUtils.get(context, "venderToken") ;
								String vensecret = SharedPreferencesUtils.get(context, "vensecret") ;
								int venderrol = SharedPreferencesUtils.getsum(context, "venderrol") ;
								map.put("userVenderParentId", bean.getUid());   // 添加父用户uid
								map.put("venderParentToken", venderToken);
								map.put("venderParentSecret", vensecret);
								map.put("venderParentRole", venderrol);
								map.put("venderrol", role);   // 这个对应分销用户进入点站后的token信息存储
								map.put("type", 1);
								map.put("venderToken", token);
								map.put("vensecret", secret);
								// 判断当前是否为分销商子账户登录
								map.put("isVenderChildLogin" , true); // 代表分销用户进入点站的标志
								SharedPreferencesUtils.setData(context, map);
								Utils.isChildLogin = true ;
								intent.putExtra("username",bean.getUser());
								intent.setClass(context, VendermainAct.class);
								Utils.USER_NAME_VENDER_TEMP = bean.getUser();
								// Other open activities are closed before the vendor main screen
								// starts for the child account.
								DeviceUtils.closeOtherActivity(VenderSubAccountManageActivity.this);
							 }
							// Both paths end here: start the chosen screen and close this one.
							context.startActivity(intent);
							 finish();
						 }else{
							 CustomToast.longToast(context,Utils.getErrMsg(context,object)) ;
						 }
					} catch (Exception e) {
						e.printStackTrace();
					}finally {
						// The progress dialog is dismissed on success, on error replies and on
						// exceptions.
						Utils.dismissDialogSilently(dialog);
					}
				}
				else if(msg.what ==queryAccountInfoUrl.hashCode()){
					try {
						JSONObject jsObj = new JSONObject(msg.obj.toString());
						String desc = jsObj.optString("desc");
						if(desc.equals("ERR_NONE")){
							JSONObject jsObj2 = jsObj.optJSONObject("dat");
							bean = newInstance(jsObj2);
							refreshViews();
						}else {
							CustomToast.longToast(context,Utils.getErrMsg(context,jsObj));
							// If the account no longer exists, a flag is saved under
							// userNotExistTag and the screen closes.
							if(jsObj.optString("desc").equals("ERR_NOT_FOUND_USR")){
								SharedPreferencesUtils.setData(context, "userNotExistTag", "user");
								finish();
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else if(msg.what == queryUserGroupInfo.hashCode()){
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						String desc = jsonObject.optString("desc");
						if(desc.equals("ERR_NONE")){
							JSONObject jsObj = jsonObject.optJSONObject("dat");
							String id = jsObj.optString("id");
							String groupName = jsObj.optString("group");
							bean.setGroupId(id);
							bean.setGroupName(groupName);
							refreshViews();
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venderadmininfo_main);
		context = this;
		if(getIntent() != null) {
			// The intent extra comes first. The saved copy is read only when the intent does not
			// carry a bean.
			bean = getIntent().getParcelableExtra(EXTRA_USER);
		}
		
		if(savedInstanceState != null && bean == null) {
			bean = savedInstanceState.getParcelable(EXTRA_USER);
		}
		
		initView();
		initData();
	}

	private void initView() {
		backRl = findViewById(R.id.rl_back);
		context = this;
		userPhotoIv = (ImageView) findViewById(R.id.iv_user_photo);
		usernameTopTv = (TextView) findViewById(R.id.tv_user_name_top);
		userRoleTopTv = (TextView) findViewById(R.id.tv_user_role_top);
		userStatusTopTv = (TextView) findViewById(R.id.tv_user_status_top);
		loginBtn = (Button) findViewById(R.id.btn_login);
		plantCountTv = (TextView) findViewById(R.id.tv_plant_count);
		deviceCountTv = (TextView) findViewById(R.id.tv_device_count);
		userCountTv = (TextView) findViewById(R.id.tv_user_count_total);
		
		usernameTv = (TextView) findViewById(R.id.tv_name);
		roleTv = (TextView) findViewById(R.id.tv_role);
		statusTv = (TextView) findViewById(R.id.tv_status);
		descTv = (TextView) findViewById(R.id.tv_desc);
		groupTv = (TextView) findViewById(R.id.tv_group);
		pwdTv = (TextView) findViewById(R.id.tv_pwd);
		phoneTv = (TextView) findViewById(R.id.tv_phone);
		emailTv = (TextView) findViewById(R.id.tv_email);
		
		statusRl = findViewById(R.id.rl_account_status);
		descRl = findViewById(R.id.rl_account_desc);
		groupRl = findViewById(R.id.rl_account_group);
		pwdRl = findViewById(R.id.rl_account_pwd);
		phoneRl = findViewById(R.id.rl_account_phone);
		emailRl = findViewById(R.id.rl_account_email);
		// The dialog is built once here and reused by showDialog, queryApplyBrowsePermission and
		// the handler's dismiss.
		dialog = new CustomProgressDialog(this,getResources().getString(R.string.wanming), R.drawable.frame);
	}

	
	private void showDialog(){
		try {
			// Shows the dialog only when it is not already visible. Any exception from show() is
			// printed, not thrown.
			if(dialog!=null&&!dialog.isShowing()){
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}

	private void initData() {
		// Adding "" turns ints and nulls into text, so a null shows as "null". Fields passed
		// through nonNull show as empty instead.
		usernameTopTv.setText("" + bean.getUser());
		userRoleTopTv.setText("" + bean.getTyple());
		userStatusTopTv.setText( bean.isEnable() ? R.string.account_enable : R.string.account_disable);
		
		usernameTv.setText("" + bean.getUser());
		roleTv.setText("" + bean.getTyple());
		statusTv.setText( bean.isEnable() ? R.string.account_enable : R.string.account_disable);
		descTv.setText(nonNull(bean.getDesc()));
		groupTv.setText(nonNull(bean.getGroupName()));
		phoneTv.setText(nonNull(bean.getMobile()));
		emailTv.setText(nonNull(bean.getEmail()));
		
		backRl.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		
		statusRl.setOnClickListener(this);
		descRl.setOnClickListener(this);
		groupRl.setOnClickListener(this);
		pwdRl.setOnClickListener(this);
		phoneRl.setOnClickListener(this);
		emailRl.setOnClickListener(this);
		
		// Role 2 gets the distributor counts and the user count. Every other role hides the user
		// count row and its divider and gets the owner counts.
		if(bean.getRole() != 2){
			findViewById(R.id.view_split_line).setVisibility(View.GONE);
			findViewById(R.id.ll_user_count).setVisibility(View.GONE);
			queryOwnerDeviceCount();
			queryOwnerPlantCount();
		}else{
			queryDistDeviceCount();
			queryDistPlantCount();
			queryDistUserCount();
		}
		// These requests use the uid from the launching bean. Account info and group replies later
		// overwrite the bean's fields.
		queryAccountInfo();
		queryUsrGroup();
		queryUserPhoto();
	}

	private void queryUserPhoto() {
		// The photo comes from the launching bean. refreshViews does not reload it, so a new photo
		// URL from queryAccountInfo is not shown until the screen is opened again.
		String url = bean.getPhoto();
		if(!TextUtils.isEmpty(url)){
			// A null or empty URL skips loading, so the image view keeps its layout default. Load
			// failures show the admin drawable.
			Picasso.with(context).load(url).placeholder(R.drawable.admin).error(R.drawable.admin).fit().into(userPhotoIv);
		}
	}
	
	/**
	 * Repeats the text part of initData without attaching listeners or sending requests, so it can
	 * run after each reply.
	 */
	private void refreshViews() {
		usernameTopTv.setText("" + bean.getUser());
		userRoleTopTv.setText("" + bean.getTyple());
		userStatusTopTv.setText( bean.isEnable() ? R.string.account_enable : R.string.account_disable);
		
		usernameTv.setText("" + bean.getUser());
		roleTv.setText("" + bean.getTyple());
		statusTv.setText( bean.isEnable() ? R.string.account_enable : R.string.account_disable);
		descTv.setText(nonNull(bean.getDesc()));
		groupTv.setText(nonNull(bean.getGroupName()));
		phoneTv.setText(nonNull(bean.getMobile()));
		emailTv.setText(nonNull(bean.getEmail()));
	}

	private String nonNull(String str) {
		return str == null ? "" : str;
	}

	/**
	 * The status code picks the field to edit, as mapped in onClick: 1 password, 2 email, 3
	 * description, 4 phone, 5 enabled state.
	 */
	private void startEditAccountAct(int status) {
		Intent intent = new Intent(this, EditSubAccountActivity.class);
		intent.putExtra("com.calmeto.smartclient.activitys.EditSubAccountActivity.EXTRA_STATUS", status);
		intent.putExtra("com.calmeto.smartclient.activitys.EditSubAccountActivity.EXTRA_DATA", bean);
		startActivityForResult(intent, REQUEST_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful edit triggers a reload. The plant, device and user counts are not
		// requested again.
		if(requestCode == REQUEST_EDIT && RESULT_OK == resultCode) {
			queryAccountInfo();
			queryUsrGroup();
		}
	}

	private void queryAccountInfo() {
		// The URL is stored before the request is sent, because the handler finds the matching
		// reply through this field.
		queryAccountInfoUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountInfo&uid=%s", bean.getUid()));
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryAccountInfoUrl, false, "");
	}

	@Override
	public void onClick(View v) {
		if(v == backRl) {
			finish();
		} else if(v == loginBtn) {
			// Roles 2, 1 and 15 take the distributor path. For example, role 15 sets accountType
			// to 1 and asks for browse permission, unless a vendor child login is already active,
			// in which case only a toast is shown.
			if(bean.getRole() == 2 || bean.getRole() == 1 || bean.getRole() == 15 ){  // 分销商和管理员
				accountType = 1 ; // 分销用户
				if(!SharedPreferencesUtils.getSplash(context, "isVenderChildLogin")){ // 不是子账户登录
					// 分销用户线根据返回的token进入首页
					queryApplyBrowsePermission(bean.getUid());
				}else{
					CustomToast.longToast(context,R.string.login_child_admin);
				}
			}else{
				// 根据子账户进行普通用户的返回
				accountType = 0 ;
				// The dialog is also shown by queryApplyBrowsePermission; showDialog skips it if
				// it is already visible.
				showDialog();
				// The sub-account's username is saved under username1 before the permission reply
				// arrives.
				SharedPreferencesUtils.setData(this, "username1" , bean.getUser());
				queryApplyBrowsePermission(bean.getUid());
			}
		} else if(v == pwdRl) {
			startEditAccountAct(1);
		} else if(v == statusRl) {
			startEditAccountAct(5);
		} else if(v == emailRl) {
			startEditAccountAct(2);
		} else if(v == phoneRl) {
			startEditAccountAct(4);
		} else if(v == descRl) {
			startEditAccountAct(3);
		} else if(v == groupRl){
			startGroupAct();
		}
	}

	private void startGroupAct() {
		Intent intent = new Intent(this,GroupActivity.class);
		// The group screen gets the uid as a string and a member count of "1", so it works on this
		// single account.
		intent.putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBERS",bean.getUid()+"");
		intent.putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBER_COUNT",1+"");
		startActivityForResult(intent,REQUEST_EDIT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The bean saved here may already hold fields updated by newInstance. onCreate uses it
		// only when the intent lacks the extra.
		if(bean != null) {
			outState.putParcelable(EXTRA_USER, bean);
		}
	}
	
	
	/*********************************Start 发送请求部分*************************************/
	
		/*
		 * 查询分销商子账户点站数量
		 */
	private void queryDistPlantCount() {
		// query sends the request and returns its URL, which is stored so the handler can match
		// the reply.
		queryDistPlantCountUrl = query(ACTION_DIST_PLANT_COUNT);
	}
		
		/*
		 * 查询分销商子账户设备数量
		 */
	private void queryDistDeviceCount() {
		queryDistDeviceCountUrl = query(ACTION_DIST_DEVICE_COUNT);
	}
		
		
		/*
		 * 查询分销商子账户用户数量
		 */
	private void queryDistUserCount() {
		// The user count goes through OkHttpUtils with a callback instead of the shared handler,
		// so it needs no stored URL.
		String url = Misc.printf2Str("&action=webQueryAccounts&browseuid=%s", bean.getUid());
		String formatUrl = Utils.venderFormatUrl(context, url);
		OkHttpUtils.get()
				.url(formatUrl)
				.tag(this)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject object = new JSONObject(response);
					String desc = object.optString("desc");
					if(desc.equals("ERR_NONE")) {
						JSONObject data = object.optJSONObject("dat");
						// If desc is ERR_NONE but dat is missing, the exception is caught below
						// and the text is left unchanged.
						int total = data.optInt("total");
						userCountTv.setText(total + "");
					} else {
						// An error reply shows 0 rather than empty, unlike the plant and device
						// counts.
						userCountTv.setText( "0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
		
		
		/*
		 * 查询业主子账户点站数量
		 */
	private void queryOwnerPlantCount() {
		queryOwnerPlantCountUrl = query(ACTION_OWNER_PLANT_COUNT);
	}
		
		/*
		 * 查询业主子账户设备数量
		 */
	private void queryOwnerDeviceCount() {
		queryOwnerDeviceCountUrl = query(ACTION_OWNER_DEVICE_COUNT);
	}
		
		
		/*
		 * 通用查询
		 */
	private String query(String action) {
		// Builds the URL from the action and the bean's uid, sends it to the shared handler and
		// returns it. For example, ACTION_OWNER_PLANT_COUNT gives a URL with
		// action=queryPlantOwnerPlantCount.
		String url = Utils.venderFormatUrl(this, Misc.printf2Str("&action=%s&uid=%s", action, bean.getUid()));
		L.e("Data", "-----query---" + url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, false, "");
		return url;
	}
/*
 * 查询分销，判断是否允许进入子列表
 */
	private void queryApplyBrowsePermission(int uid) {
		// The handler's applyBrowsePermission branch dismisses this dialog in its finally block.
		Utils.showDialogSilently(dialog);
		applyBrowsePermissionurl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=applyBrowsePermission&uid=%s",uid));
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, applyBrowsePermissionurl, false, "...");
	}
	
	
	/***
	 * 数据转换
	 */
	private Jingxiaoshangbean newInstance(JSONObject jsonObject){
		// The opt getters return defaults when a key is missing: 0 for ints, false for booleans
		// and an empty string for strings. These defaults overwrite the bean's values.
		int uid = jsonObject.optInt("uid");
		String user = jsonObject.optString("usr");
		String qname = jsonObject.optString("qname");
		boolean enable = jsonObject.optBoolean("enable");
		int role = jsonObject.optInt("role");
		String phone = jsonObject.optString("mobile");
		String email = jsonObject.optString("email");
		String remark = jsonObject.optString("desc");
		String  photo= jsonObject.optString("photo");
		bean.setMobile(phone);
		bean.setEmail(email);
		bean.setDesc(remark);
		bean.setPhoto(photo);
		bean.setEnable(enable);
		bean.setUid(uid);
		bean.setRole(role);
		bean.setQname(qname);
		// Roles 1 and 2 get the jinxiaos label; every other role, 15 included, gets dianzhanyezhu.
		if(role == 2 || role == 1) {
			bean.setTyple(getString(R.string.jinxiaos));
		}else{
			bean.setTyple(getString(R.string.dianzhanyezhu));
		}
		
		// When dist is missing, the bean keeps its earlier vcode list. When dist is present, it
		// must contain a vcode array, or the exception goes up to the handler.
		JSONObject distObject = jsonObject.optJSONObject("dist");
		if(distObject != null) {
			List<String> vcodeList = new ArrayList<>();
			JSONArray vcodeObject = distObject.optJSONArray("vcode");
			for (int i = 0; i < vcodeObject.length(); i++) {
				vcodeList.add(vcodeObject.optString(i));
			}
			bean.setVcode(vcodeList);
		}
		
		bean.setUesr(user);
		// The same bean is returned, so the handler's assignment changes nothing but the
		// reference.
		return bean;
	}
	
	
	/**
	 * Declared here but read by the handler. It stays empty until queryUsrGroup runs.
	 */
	private String queryUserGroupInfo = "";
	/*
	 * 获取用户所在分组信息
	 */
	private void queryUsrGroup() {
		queryUserGroupInfo = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryUsrGroup&uid=%s", bean.getUid()));
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUserGroupInfo, false, "");
	}
	
	/**
	 * Returns dat.count as a string, or "" when desc is not ERR_NONE. For example,
	 * {"desc":"ERR_NONE","dat":{"count":12}} gives "12". Malformed JSON or a missing dat throws,
	 * and the handler branch catches it.
	 */
	private String countFromJson(String jsonStr) throws JSONException {
		JSONObject jsObj = new JSONObject(jsonStr);
		String desc = jsObj.optString("desc");
		if(desc.equals("ERR_NONE")) {
			JSONObject dat = jsObj.optJSONObject("dat");
			return dat.optString("count");
		} else {
			return "";
		}
	}
/***********************************END 发送请求部分*****************************************/



	@Override
	protected void onResume() {
		super.onResume();
		// The same action is registered twice, on two receivers, once for the life of the activity.
		if (receiver != null) return;
		// Both receivers listen for the same action, com.calmeto.childUserClose, and each gets
		// this activity in its constructor.
		IntentFilter intentFilter = new IntentFilter("com.calmeto.childUserClose");
		receiver = new CloseChildUserReceiver(VenderSubAccountManageActivity.this);
		// From API 33 a runtime receiver is registered with an exported flag. RECEIVER_EXPORTED
		// lets broadcasts from outside the app reach it. Older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13  33
			registerReceiver(receiver,intentFilter,RECEIVER_EXPORTED);
		} else {
			registerReceiver(receiver, intentFilter);
		}

		IntentFilter intentFilter1 = new IntentFilter("com.calmeto.childUserClose");
		receiver1 = new CloseChildUserReceiver(VenderSubAccountManageActivity.this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13  33
			registerReceiver(receiver1,intentFilter1,RECEIVER_EXPORTED);
		} else {
			registerReceiver(receiver1, intentFilter1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers, registered once on the first onResume, are unregistered here.
		unregisterReceiver(receiver);
		unregisterReceiver(receiver1);
	}
}
