/*
 * Shows one sub-account's details (name, role, enabled status, description, group, phone, email,
 * photo) along with its plant, device and owner counts, and lets the user edit those fields or
 * enter the account's own view. The account bean arrives in the intent or saved state, and
 * initData fills the views from it before sending network requests. Each request stores its URL in
 * a field, and the handler picks a reply by comparing msg.what with those URLs' hash codes, then
 * updates the bean or a text view. Edits go through EditSubAccountActivity or GroupActivity under
 * REQUEST_EDIT, and a successful return refetches the account and group data. A role value of 2
 * selects the distributor path throughout; every other role takes the owner path.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ImageDownloadTask;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.JIngxiaoshangAct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商（账号详情，包含账号信息和子账号权限）
 */
public class VenderSubAccountManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action names sent by query with the account's uid; the three ACTION_DIST names are used when
     * the bean's role is 2, the two ACTION_OWNER names for any other role.
     */
    private static final String ACTION_DIST_PLANT_COUNT = "querySubUsrPlantCount";
    private static final String ACTION_DIST_DEVICE_COUNT = "querySubUsrDeviceCount";
    private static final String ACTION_DIST_USER_COUNT = "querySubUsrPlantOwnerCount";
    private static final String ACTION_OWNER_PLANT_COUNT = "queryPlantOwnerPlantCount";
    private static final String ACTION_OWNER_DEVICE_COUNT = "queryPlantOwnerDeviceCount";
    /**
     * One request code serves both the edit-field screen and the group screen, so onActivityResult
     * handles a successful return from either the same way.
     */
    private static final int REQUEST_EDIT = 0X03E9;

    /**
     * Key under which the account bean is passed in by intent and kept across instance-state
     * saves.
     */
    public static final String EXTRA_USER = "com.calmeto.smartclient.VenderSubAccountManageActivity.EXTRA_USER";
    private Context context;
    private ImageView userPhotoIv;
    private TextView usernameTopTv, userRoleTopTv, userStatusTopTv;
    private Button loginBtn;
    private TextView plantCountTv, deviceCountTv, userCountTv;
    private TextView usernameTv, roleTv, statusTv, descTv, groupTv;
    private TextView pwdTv, phoneTv, emailTv;
    private View backRl;
    private View descRl, groupRl;
    private View pwdRl, phoneRl, emailRl;
    private CustomProgressDialog dialog;

    /**
     * Account shown here, set in onCreate. newInstance and the group reply later change it in
     * place. Nearly every method dereferences it, so it must be non-null once onCreate has read
     * it.
     */
    private Jingxiaoshangbean bean;
    private View statusRl;
    /**
     * Two receivers of the same class; onResume registers both for the same broadcast action and
     * onDestroy unregisters both.
     */
    private CloseChildUserReceiver receiver, receiver1;
    /**
     * Each URL field holds the exact URL last sent for its query. The handler chooses a branch by
     * comparing msg.what with that URL's hash code, so the field must be assigned the URL actually
     * used for the request.
     */
    private String queryAccountInfoUrl = "";
    private String queryDistPlantCountUrl = "";
    private String queryDistDeviceCountUrl = "";
    private String queryDistUserCountUrl = "";
    private String queryOwnerPlantCountUrl = "";
    private String queryOwnerDeviceCountUrl = "";
    private String applyBrowsePermissionurl = "";

    /**
     * Branches are tested in order, and the first one whose stored URL hash equals msg.what
     * handles the message. Count replies go through countFromJson into a text view, while account,
     * group and permission replies are parsed inline. A parsing failure is printed and leaves the
     * views as they were.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = "";
            if (msg.what == queryDistPlantCountUrl.hashCode()) {
                try {
                    // A reply whose desc is not ERR_NONE yields an empty string, which blanks the
                    // count text.
                    data = countFromJson(msg.obj.toString());
                    plantCountTv.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDistDeviceCountUrl.hashCode()) {
                try {
                    data = countFromJson(msg.obj.toString());
                    deviceCountTv.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDistUserCountUrl.hashCode()) {
                try {
                    data = countFromJson(msg.obj.toString());
                    userCountTv.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryOwnerDeviceCountUrl.hashCode()) {
                // Owner counts write into the same plantCountTv and deviceCountTv as the
                // distributor counts; the bean's role decides which pair of requests is sent.
                try {
                    data = countFromJson(msg.obj.toString());
                    deviceCountTv.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryOwnerPlantCountUrl.hashCode()) {
                try {
                    data = countFromJson(msg.obj.toString());
                    plantCountTv.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (applyBrowsePermissionurl.hashCode() == msg.what) {
                try {
                    // On ERR_NONE the returned token, secret and whole dat object go to shared
                    // preferences. HomeActivi then opens with canback true and qid set to this
                    // account's uid, and this screen finishes. Any other desc keeps the user here.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        SharedPreferencesUtils.setData(VenderSubAccountManageActivity.this, "token", object.optJSONObject("dat").optString("token"));
                        SharedPreferencesUtils.setData(VenderSubAccountManageActivity.this, "secret", object.optJSONObject("dat").optString("secret"));
                        SharedPreferencesUtils.setData(VenderSubAccountManageActivity.this, "dat", object.optString("dat").toString());

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("canback", true);
                        bundle.putInt("qid", bean.getUid());
                        intent.putExtras(bundle);
                        intent.setClass(VenderSubAccountManageActivity.this, HomeActivi.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismissed whether the reply succeeded, failed or threw, because onClick
                    // showed the dialog before sending the request.
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == queryAccountInfoUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obje = object.optJSONObject("dat");
                        // newInstance overwrites the fields of the current bean and returns that
                        // same object; refreshViews then redraws the text fields. The photo is not
                        // reloaded here.
                        bean = newInstance(obje);
                        refreshViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryUserGroupInfo.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obje = object.optJSONObject("dat");
                        String groupId = obje.optString("id");
                        String groupName = obje.optString("group");
                        // Only the group id and name change; the rest of the bean stays as last
                        // loaded.
                        bean.setGroupId(groupId);
                        bean.setGroupName(groupName);
                        refreshViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Declared after the handler, but the handler reads it only when a message arrives.
     */
    private String queryUserGroupInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venderadmininfo_main);
        if (getIntent() != null) {
            bean = getIntent().getParcelableExtra(EXTRA_USER);
        }
        // The intent's bean takes priority; the saved copy is used only when the intent supplies
        // none.
        if (savedInstanceState != null && bean == null) {
            bean = savedInstanceState.getParcelable(EXTRA_USER);
        }
        // initView must run before initData, which writes to the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        backRl = findViewById(R.id.rl_back);
        this.context = this;
        userPhotoIv = findViewById(R.id.iv_user_photo);
        usernameTopTv = findViewById(R.id.tv_user_name_top);
        userRoleTopTv = findViewById(R.id.tv_user_role_top);
        userStatusTopTv = findViewById(R.id.tv_user_status_top);
        loginBtn = findViewById(R.id.btn_login);

        plantCountTv = findViewById(R.id.tv_plant_count);
        deviceCountTv = findViewById(R.id.tv_device_count);
        userCountTv = findViewById(R.id.tv_user_count);

        usernameTv = findViewById(R.id.tv_name);
        roleTv = findViewById(R.id.tv_role);
        statusTv = findViewById(R.id.tv_status);
        descTv = findViewById(R.id.tv_desc);
        groupTv = findViewById(R.id.tv_group);

        pwdTv = findViewById(R.id.tv_pwd);
        phoneTv = findViewById(R.id.tv_phone);
        emailTv = findViewById(R.id.tv_email);

        statusRl = findViewById(R.id.rl_account_status);
        descRl = findViewById(R.id.rl_account_desc);
        groupRl = findViewById(R.id.rl_account_group);
        pwdRl = findViewById(R.id.rl_account_pwd);
        phoneRl = findViewById(R.id.rl_account_phone);
        emailRl = findViewById(R.id.rl_account_email);

        // Created once, then shown by showDialog and dismissed by the permission-reply branch.
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
    }

    /**
     * Shows the dialog only if it is not already visible; an exception from show is printed and
     * ignored.
     */
    private void showDialog() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {

        // Fills the views straight from the passed-in bean so the screen shows something before
        // queryAccountInfo returns fresh data.
        usernameTopTv.setText(bean.getUser() + "");
        userRoleTopTv.setText(bean.getTyple() + "");
        userStatusTopTv.setText(bean.isEnable() ? R.string.account_enable : R.string.account_disable);

        usernameTv.setText(bean.getUser() + "");
        roleTv.setText(bean.getTyple() + "");
        statusTv.setText(!bean.isEnable() ? R.string.account_disable : R.string.account_enable);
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

        // Role 2 gets the three sub-account counts. Any other role hides the user-count column and
        // its divider and requests only plant and device counts. onResume sends the same requests
        // again.
        if (bean.getRole() != 2) {
            findViewById(R.id.view_split_line).setVisibility(View.GONE);
            findViewById(R.id.ll_user_count).setVisibility(View.GONE);
            queryOwnerDeviceCount();
            queryOwnerPlantCount();
        } else {
            queryDistDeviceCount();
            queryDistPlantCount();
            queryDistUserCount();
        }
        queryAccountInfo(); // 该账号的基本信息。

        queryUsrGroup(); // 获取该账号，参与的分组信息。

        queryUserPhoto(); // 头像
    }

    private void queryUserPhoto() {
        String photoUrl = bean.getPhoto();
        // A null or empty photo URL leaves the image view untouched. Otherwise the view is tagged
        // with the URL before the download task starts, and the admin drawable is passed along
        // with it.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageDownloadTask task = new ImageDownloadTask(this);
            userPhotoIv.setTag(photoUrl);
            task.execute(photoUrl, userPhotoIv, R.drawable.admin);
        }
    }

    /**
     * Repeats the text-setting part of initData without re-adding listeners or resending requests,
     * for use after the bean changes.
     */
    private void refreshViews() {
        usernameTopTv.setText(bean.getUser() + "");
        userRoleTopTv.setText(bean.getTyple() + "");
        userStatusTopTv.setText(bean.isEnable() ? R.string.account_enable : R.string.account_disable);

        usernameTv.setText(bean.getUser() + "");
        roleTv.setText(bean.getTyple() + "");
        statusTv.setText(!bean.isEnable() ? R.string.account_disable : R.string.account_enable);
        descTv.setText(nonNull(bean.getDesc()));
        groupTv.setText(nonNull(bean.getGroupName()));
        phoneTv.setText(nonNull(bean.getMobile()));
        emailTv.setText(nonNull(bean.getEmail()));
    }

    private String nonNull(String src) {
        // Null becomes an empty string; any other value is returned unchanged.
        return src == null ? "" : src;
    }

    /**
     * status tells EditSubAccountActivity which field to edit: onClick passes 1 for password, 2
     * email, 3 description, 4 phone and 5 enabled status. The whole bean travels as EXTRA_DATA.
     */
    private void startEditAccountAct(int status) {
        Intent intent = new Intent(this, EditSubAccountActivity.class);
        intent.putExtra("com.calmeto.smartclient.EditSubAccountActivity.EXTRA_STATUS", status);
        intent.putExtra("com.calmeto.smartclient.EditSubAccountActivity.EXTRA_DATA", bean);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled edit, triggers no reload.
        if (requestCode == REQUEST_EDIT && Activity.RESULT_OK == resultCode) {
            // 编辑返回后，重新获取账号信息和分组信息。
            queryAccountInfo();
            queryUsrGroup();
        }
    }

    private void queryAccountInfo() {
        // Requests the account's details by uid; the matching reply rebuilds the bean through
        // newInstance.
        String action = Misc.printf2Str("&action=queryAccountInfo&uid=%s", bean.getUid());
        queryAccountInfoUrl = Utils.venderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryAccountInfoUrl, false, "");
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields found in initView; a click on any other
        // view does nothing.
        if (v == backRl) {
            finish();
        } else if (v == loginBtn) {
            /* 进入电站组 */
            if (bean.getRole() != 2) {
                // For roles other than 2, the dialog stays up until the permission reply arrives.
                // The account name is stored under username1 before the request goes out.
                showDialog();
                SharedPreferencesUtils.setData(this, "username1", bean.getUser());
                queryapplyBrowsePermission(bean.getUid());
            } else {
                // For role 2, iscanback is set to "true" in shared preferences and the distributor
                // screen opens with this bean under childUser.
                SharedPreferencesUtils.setData(context, "iscanback", "true");
                Intent intent = new Intent(this, JIngxiaoshangAct.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("childUser", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (v == pwdRl) {
            /* 进入(修改密码) activity. */
            startEditAccountAct(1);
        } else if (v == statusRl) {
            /* 进入修改状态 activity. */
            startEditAccountAct(5);
        } else if (v == emailRl) {
            // 进入修改 邮件 activity.
            startEditAccountAct(2);
        } else if (v == phoneRl) {
            // 进入修改手机 activity.
            startEditAccountAct(4);
        } else if (v == descRl) {
            // 进入修改备注 activity.
            startEditAccountAct(3);
        } else if (v == groupRl) {
            // 进入修改组 activity.
            startGroupAct();
        }
    }

    private void startGroupAct() {
        // 打开分组页面，传入当前账号；
        Intent intent = new Intent(this, GroupActivity.class);
        // GroupActivity receives the uid as text and a member count of "1". Its result reuses
        // REQUEST_EDIT, so a successful change reloads the account and group info.
        intent.putExtra("com.calmeto.smartclient.GroupActivity.EXTRA_MEMBERS", bean.getUid() + "");
        intent.putExtra("com.calmeto.smartclient.GroupActivity.EXTRA_MEMBER_COUNT", "1");
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when present; onCreate reads it back only when the intent has no bean.
        if (bean != null) {
            outState.putParcelable(EXTRA_USER, bean);
        }
    }

    private void queryDistPlantCount() {
        // 查询全部子账号的电站个数
        queryDistPlantCountUrl = query(ACTION_DIST_PLANT_COUNT);
    }

    private void queryDistDeviceCount() {
        // 查询全部子账号的设备个数
        queryDistDeviceCountUrl = query(ACTION_DIST_DEVICE_COUNT);
    }

    private void queryDistUserCount() {
        // 查询全部子账号的业主个数
        queryDistUserCountUrl = query(ACTION_DIST_USER_COUNT);
    }

    private void queryOwnerPlantCount() {
        // 查询业主的电站个数
        queryOwnerPlantCountUrl = query(ACTION_OWNER_PLANT_COUNT);
    }

    private void queryOwnerDeviceCount() {
        // 查询业主的设备个数
        queryOwnerDeviceCountUrl = query(ACTION_OWNER_DEVICE_COUNT);
    }

    private String query(String action) {
        // Fills the action and the account's uid into the query string, turns it into a full URL,
        // sends it, and returns the URL for the caller to store for the handler's hash match. For
        // example, ACTION_OWNER_PLANT_COUNT with uid 15 gives
        // "&action=queryPlantOwnerPlantCount&uid=15" before venderfomaturl.
        String request = Misc.printf2Str("&action=%s&uid=%s", action, bean.getUid());
        String url = Utils.venderfomaturl(this, request);

        Log.e("Data", "-----query---" + url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, false, "");
        return url;
    }

    private void queryapplyBrowsePermission(int uid) {
        String action = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", uid);
        applyBrowsePermissionurl = Utils.venderfomaturl(this, action);
        // Sent through the single-request call rather than the multi-request call the other
        // queries use; the handler dismisses the dialog when the reply comes back.
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(this, handler, applyBrowsePermissionurl, false, "...");
    }

    private Jingxiaoshangbean newInstance(JSONObject obj) {

        // Copies values from the dat object into the existing bean instead of building a new one.
        // Missing keys become 0, empty strings or false through the opt getters.
        int uid = obj.optInt("uid");
        String uesr = obj.optString("usr");
        String qname = obj.optString("qname");
        boolean enable = obj.optBoolean("enable");
        int role = obj.optInt("role");
        String mobile = obj.optString("mobile");
        String email = obj.optString("email");
        String desc = obj.optString("desc");
        String photo = obj.optString("photo");


        bean.setMobile(mobile);
        bean.setEmail(email);
        bean.setDesc(desc);
        bean.setPhoto(photo);
        bean.setEnable(enable);
        bean.setUid(uid);
        bean.setRole(role);
        bean.setQname(qname);
        // Role 2 is labelled with the jinxiaos string, and any other role with dianzhanyezhu.
        if (role == 2) {
            bean.setTyple(getString(R.string.jinxiaos));
        } else {
            bean.setTyple(getString(R.string.dianzhanyezhu));
        }
        JSONObject vendor = obj.optJSONObject("dist");
        // The vcode list is replaced only when a dist object is present; otherwise the bean keeps
        // its previous list.
        if (vendor != null) {
            List<String> data = new ArrayList<>();
            JSONArray vcode = vendor.optJSONArray("vcode");
            for (int j = 0; j < vcode.length(); j++) {
                String s = vcode.optString(j);
                data.add(s);
            }
            bean.setVcode(data);
        }

        bean.setUesr(uesr);
        return bean;
    }

    private void queryUsrGroup() {
        // Requests the group this account belongs to; the reply sets the bean's group id and name.
        String action = Misc.printf2Str("&action=queryUsrGroup&uid=%s", bean.getUid());
        queryUserGroupInfo = Utils.venderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUserGroupInfo, false, "");
    }

    /**
     * Returns dat.count as text when desc is ERR_NONE, otherwise an empty string. Input that is
     * not JSON throws JSONException, which each handler branch catches. For
     * {"desc":"ERR_NONE","dat":{"count":7}} it returns "7".
     */
    private String countFromJson(String json) throws JSONException {
        String data = "";
        JSONObject object = new JSONObject(json);
        if (object.optString("desc").equals("ERR_NONE")) {
            data = object.optJSONObject("dat").optString("count");
        }
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are registered on the first resume only, as onDestroy unregisters them once.
        if (receiver == null) {
            // Both receivers listen for the same action and are given this activity.
            IntentFilter counterActionFilter = new IntentFilter("com.calmeto.childUserClose");
            receiver = new CloseChildUserReceiver(this);
            registerReceiver(receiver, counterActionFilter);

            IntentFilter counterActionFilter1 = new IntentFilter("com.calmeto.childUserClose");
            receiver1 = new CloseChildUserReceiver(this);
            registerReceiver(receiver1, counterActionFilter1);
        }

        // Counts are re-requested on every resume, including the first one after onCreate, so the
        // figures refresh when the user returns from other screens. The check uses the bean's
        // current role, which newInstance may have changed.
        if (bean.getRole() != 2) {
            queryOwnerDeviceCount();
            queryOwnerPlantCount();
        } else {
            queryDistDeviceCount();
            queryDistPlantCount();
            queryDistUserCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers that onResume registered.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }
}
