/*
 * Shows the signed-in account's security screen, where the user checks phone and email binding
 * status, opens the binding screen, changes the password or starts the account logout request.
 * onResume fires two GET requests, one for the account info and one for the phone binding status;
 * their callbacks update the status labels and the bindPhoneType and bindEmailType codes that
 * later go to AccountBindingActivity. The password form checks its three fields locally, then
 * sends SHA-1 digests combined by Misc.rc4enc. Success for a non-child login shows a relogin
 * dialog that wipes stored preferences except a few kept keys, clears cached device lists and
 * opens the login screen. accountType picks which URL builder every request uses.
 */
package com.calmeto.smartclient.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.logout.LogoutAccountApplyActivity;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.bean.UserBean;
import com.calmeto.smartclient.custom.ChinesePassWordFilter;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.eneity.PhoneBindStatusRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UserBeanRsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.utils.response.ServerNoDataCallback;
import com.selrivia.frame10.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Every server URL goes through getFormatUrl, so accountType must be read from the intent before
 * any request runs.
 */
public class UserSecurityActivity extends BaseActivity {
    protected static final String TAG = UserSecurityActivity.class.getName();
    private Context context;
    TextView userNameTv,userIdTv,phoneStatus,qqBindStatus,weChartBindStatus,actionTitleTv,emailBindStatus;
    EditText oldPasswordEt,newPasswordEt,userNameAgainTv;
    LinearLayout topLayout;
    RelativeLayout bindLogoutAccountRl;
    RelativeLayout qqLay,wxLay,mobileLayout,emailLayout;
    Button qqBtn,weChartBtn;
    LinearLayout resetPasswordLayout;
    private Dialog dialog ;
    /**
     * Read from the "venderUserInfo" extra with the same default of 2. Only the value 0 changes
     * behaviour: it shows the phone row, hides the logout row and picks the vendor URL builder.
     */
    private int accountType = 2;
    /**
     * Starts from stored preferences and is replaced by the account-info response. The replaced
     * value is what goToAccountBindActivity passes on.
     */
    private String userName = null;
    private String userId = null;
    public static String APP_ID = "YOUR_APP_ID";// 换成Y你们的APP_ID
    /**
     * Binding-type code sent as "ebBindTypeParam": isPhoneBind sets 0 when unbound and 2 when
     * bound.
     */
    private int bindPhoneType = 0;
    /**
     * Binding-type code for email: isEmailBind sets 1 when unbound and 3 when bound. It stays at 1
     * until a response arrives.
     */
    private int bindEmailType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usersecurity_main);
        // findViewId must run first because initView and setInputFilter use the views it looks up.
        findViewId();
        initView();
        setInputFilter();
    }

    private void findViewId() {
        userNameTv = (TextView) findViewById(R.id.usernametv);
        userIdTv = (TextView) findViewById(R.id.useridtv);
        mobileLayout = (RelativeLayout) findViewById(R.id.mobile_lay);
        weChartBtn = (Button) findViewById(R.id.weixin_btn);
        qqBtn = (Button) findViewById(R.id.qqbtn);
        oldPasswordEt = findViewById(R.id.old_password);
        newPasswordEt = findViewById(R.id.new_password);
        userNameAgainTv = findViewById(R.id.usernameagaintv);
        qqBindStatus = (TextView) findViewById(R.id.qq_status);
        weChartBindStatus = (TextView) findViewById(R.id.weixin_status);
        qqLay = (RelativeLayout) findViewById(R.id.qq_lay);
        wxLay = (RelativeLayout) findViewById(R.id.weixin_lay);
        resetPasswordLayout = (LinearLayout) findViewById(R.id.setpasslay);
        topLayout = (LinearLayout) findViewById(R.id.lay1);
        phoneStatus = (TextView) findViewById(R.id.mobile_status);
        emailBindStatus = (TextView) findViewById(R.id.email_bind_status_tv);
        emailLayout = (RelativeLayout) findViewById(R.id.email_lay);
        actionTitleTv = findViewById(R.id.iv1);
        // All clickable views share onClickListener, which tells them apart by view id.
        findViewById(R.id.back1).setOnClickListener(this::onClickListener);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        mobileLayout.setOnClickListener(this::onClickListener);
        emailLayout.setOnClickListener(this::onClickListener);
        findViewById(R.id.xiugaimima_lay).setOnClickListener(this::onClickListener);
        findViewById(R.id.surebtn).setOnClickListener(this::onClickListener);
        weChartBtn.setOnClickListener(this::onClickListener);
        qqBtn.setOnClickListener(this::onClickListener);
        bindLogoutAccountRl = findViewById(R.id.bind_logout_account_rl);
        bindLogoutAccountRl.setOnClickListener(this::onClickListener);
    }

    /**
     * The same two filters go on all three password fields. Characters they reject never reach the
     * length and format checks in updatePassword.
     */
    private void setInputFilter() {
        oldPasswordEt.setFilters(new InputFilter[]{new EmoticonsFilter(),new ChinesePassWordFilter()});
        newPasswordEt.setFilters(new InputFilter[]{new EmoticonsFilter(),new ChinesePassWordFilter()});
        userNameAgainTv.setFilters(new InputFilter[]{new EmoticonsFilter(),new ChinesePassWordFilter()});
    }

    /**
     * Builds the first screen from stored data alone; the network refresh comes later in onResume.
     * It also assigns context, which every later preference read and toast uses.
     */
    private void initView() {
        String appName = getResources().getString(R.string.eb_app_name);
        String setPassInfo = getResources().getString(R.string.setpass_info);
        // The format string takes the app name twice, so appName is passed for both placeholders.
        actionTitleTv.setText(String.format(setPassInfo,appName,appName));
        context = this;
        final Intent intent = getIntent();
        if (intent != null) {
            accountType = intent.getIntExtra("venderUserInfo", 2);
        }
        userName = SharedPreferencesUtils.get(context,"username");
        userId = SharedPreferencesUtils.getData(context, "User_id");
        name = SharedPreferencesUtils.getData(context, "username");
        qqLay.setVisibility(View.GONE);
        wxLay.setVisibility(View.GONE);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming),
                R.drawable.frame);
        // When accountType is not 0, this branch leaves the phone row as it was. The language
        // check below still decides the phone and email rows in every case.
        if(accountType == 0){
            mobileLayout.setVisibility(View.VISIBLE);
            bindLogoutAccountRl.setVisibility(View.GONE);
        }else{
            bindLogoutAccountRl.setVisibility(View.VISIBLE);
        }
        // Phone and email rows are exclusive, and this check runs after the accountType check, so
        // its result wins. For example, with accountType 0 and checkLanguage() false, the phone
        // row shown above is hidden again.
        if (!Utils.checkLanguage()) {
            emailLayout.setVisibility(View.VISIBLE);
            mobileLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.VISIBLE);
        }
        userNameTv.setText(userName);
        userIdTv.setText(userId);
        // A vendor child login takes priority over a plain child login. In both cases the stored
        // username is replaced by a fixed name from Utils.
        if (SharedPreferencesUtils.getSplash(context, "isVenderChildLogin")) {
            userNameTv.setText(Utils.USER_NAME_VENDER_TEMP);
        } else if (Utils.isChildLogin) {
            userNameTv.setText(Utils.USER_NAME_TEMP);
        }
        // Shows the last cached phone status at once. userBindPhoneStatus writes that cache when a
        // query succeeds, and the live result replaces this display later.
        isPhoneBind(SharedPreferencesUtils.getSplash(context, "userBindStatus"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, including on return from AccountBindingActivity, so
        // the labels and binding codes show the latest server state.
        userBindPhoneStatus();
        queryUserInfo();
    }

    /**
     * Fetches the account details and sets the email binding label and code. It also replaces
     * userName and userId with the server values.
     */
    private void queryUserInfo() {
        Utils.showDialogSilently(dialog);
        final String queryAccountInfoUrl = getFormatUrl("&action=queryAccountInfo");
        L.e(queryAccountInfoUrl);
        OkHttpUtils
                .get()
                .url(queryAccountInfoUrl)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<UserBeanRsp>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(dialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                    }

                    @Override
                    public void onServerRspSuccess(UserBeanRsp response) {
                        // A response with a nonzero err changes nothing, so the email label and
                        // code keep their previous values. Transport errors and server exceptions
                        // instead force the unbound state.
                        if (response != null) {
                            if(response.err == 0){
                                UserBean userBean  = response.dat;
                                String qqNumber = userBean.getQq();
                                String wxNumber = userBean.getWx();
                                userName =  userBean.getUsr();
                                userId =  String.valueOf(userBean.getUid());
                                // The email binding code is set before the QQ and WeChat checks. A
                                // click on the email row after this response therefore passes 3 or
                                // 1 as the server reported.
                                isEmailBind(userBean.isEmailAccr());
                                if (!TextUtils.isEmpty(qqNumber)) {
                                    qqBtn.setBackgroundResource(R.drawable.kaiguan_kai);
                                    qqBindStatus.setText(R.string.bind_status_success);
                                    SharedPreferencesUtils.setData(context,"false","true");
                                } else {
                                    qqBtn.setBackgroundResource(R.drawable.kaiguan_guan);
                                    qqBindStatus.setText(R.string.no_bind);
                                    SharedPreferencesUtils.setData(context,"false","false");
                                }
                                if (!TextUtils.isEmpty(wxNumber)) {
                                    weChartBtn.setBackgroundResource(R.drawable.kaiguan_kai);
                                    weChartBindStatus.setText(R.string.bind_status_success);
                                    SharedPreferencesUtils.setData(context,"false","true");
                                } else {
                                    weChartBtn.setBackgroundResource(R.drawable.kaiguan_guan);
                                    weChartBindStatus.setText(R.string.no_bind);
                                    SharedPreferencesUtils.setData(context,"false","false");
                                }

                            }
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        // A failed query shows email as unbound and resets bindEmailType to 1, so
                        // a later email-row click opens the binding flow in its unbound mode.
                        isEmailBind(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isEmailBind(false);
                    }
                });
    }

    public void onClickListener(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            UserSecurityActivity.this.finish();

        } else if (i == R.id.back1) {
            // back1 sits on the password form. It returns to the main layout without finishing the
            // activity, matching onBackPressed.
            switchResetPasswordLayout(false);
        }else if (i == R.id.email_lay){
            goToAccountBindActivity(bindEmailType);
        }else if (i == R.id.mobile_lay){
            goToAccountBindActivity(bindPhoneType);
        }else if (i == R.id.qqbtn || i == R.id.weixin_btn) {

        }else if (i == R.id.xiugaimima_lay) {
            // Switches in the same way as switchResetPasswordLayout(true).
            topLayout.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }else if (i == R.id.surebtn) {
            updatePassword();
        }else if (i == R.id.bind_logout_account_rl){
            startActivity(new Intent(this,LogoutAccountApplyActivity.class));
        }
    }

    /**
     * The parameter carries either binding code; the email row passes bindEmailType through it,
     * despite its name. Current userName and userId go along, so the values from the latest
     * account-info response are used once it has arrived.
     */
    private void goToAccountBindActivity(int bindPhoneType) {
        Intent intent = new Intent(this,AccountBindingActivity.class);
        intent.putExtra("ebBindTypeParam",bindPhoneType);
        intent.putExtra("venderUserInfo", accountType);
        intent.putExtra("username", userName);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Read once in initView from stored preferences and never refreshed; only setNewPassword reads
     * it.
     */
    private String name  ;

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: empty fields,
     * length, same as old password, format, then mismatch. A mismatched confirmation is reported
     * only after the new password has already passed the format check.
     */
    private void updatePassword() {
        String oldPasswordStr = oldPasswordEt.getText().toString().trim();
        String newPasswordStr = newPasswordEt.getText().toString().trim();
        String confirmPasswordStr = userNameAgainTv.getText().toString().trim();

        if (TextUtils.isEmpty(oldPasswordStr) || TextUtils.isEmpty(newPasswordStr) || TextUtils.isEmpty(confirmPasswordStr)) {
            ToastUtils.showToastLONG(context, getString(R.string.password_empty));
            return;
        }

        // Length is counted after trim(), and the allowed range is 6 to 32 inclusive. For example,
        // "12345 " trims to 5 characters and is rejected, while "123456" passes this check.
        if (newPasswordStr.length()<6 || newPasswordStr.length()>32 || confirmPasswordStr.length()<6 || confirmPasswordStr.length()>32) {
            ToastUtils.showToastLONG(context, getString(R.string.regpage_pwd_length_tip));
            return;
        }

        // Compared after trimming, so the old and new passwords count as equal even if only
        // surrounding spaces differ.
        if (oldPasswordStr.equals(newPasswordStr)){
            ToastUtils.showToastLONG(context, getString(R.string.reset_new_pwd));
            return;
        }

        if(!Utils.isValidPassword(newPasswordStr)){
            ToastUtils.showToastLONG(context, getString(R.string.resign_pass_format_tip));
            return;
        }

        if(!newPasswordStr.equals(confirmPasswordStr)){
            ToastUtils.showToastLONG(context, getString(R.string.confirm_password_error));
            // Only the confirmation field is cleared; the other two keep their text so the user
            // can retype just the confirmation.
            userNameAgainTv.setText("");
            return;
        }

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS with toggleSoftInput hides the keyboard only when it was not forced
        // open.
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        setNewPassword(oldPasswordStr,newPasswordStr);

    }

    /**
     * Passwords never go in the URL as typed. Each is reduced to a lowercase SHA-1 hex string, and
     * the two strings' bytes go through Misc.rc4enc. The output becomes lowercase hex in the
     * newpwd parameter.
     */
    private void setNewPassword(String oldPassword, String newPassword) {
        // Stops before any hashing or request when the stored username equals this literal,
        // showing a no-permission toast.
        if (name.equals("vplant")) {
            ToastUtils.showToastLONG(context, getString(R.string.update_pwd_no_permision_tips));
            return;
        }
        String new_old = Misc.sha1StrLowerCase(oldPassword.getBytes());
        String new_new = Misc.sha1StrLowerCase(newPassword.getBytes());
        String url = getFormatUrl(Misc.printf2Str("&action=updatePassword&newpwd=%s",Misc.byte2HexStr(Misc.rc4enc(new_old.getBytes(), new_new.getBytes())).toLowerCase()));
        OkHttpUtils.get().url(url).tag(UserSecurityActivity.this).build()
                .execute(new ServerNoDataCallback() {
                    @Override
                    public void onServerRspSuccess() {
                        // A child login gets only a success toast and stays signed in. Any other
                        // login goes through the relogin dialog in exitApp.
                        if (!Utils.isChildLogin) {
                            exitApp(newPassword);
                        } else {
                            ToastUtils.showToastLONG(context, getString(R.string.reset_pwd_success));
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        if(response != null){
                            int err = response.err;
                            // Error codes 16 and 17 share one fixed message. Every other code is
                            // turned into text by Utils.getErrMsg, and a null response shows
                            // nothing.
                            if (err == 16 || err == 17){
                                ToastUtils.showToastLONG(context, getString(R.string.password_resp_error));
                            }else {
                                ToastUtils.showToastLONG(context, Utils.getErrMsg(context, response));
                            }
                        }
                    }
                });
    }

    /**
     * With accountType 0 the vendor builder is used; the default 2 and every other value use the
     * owner builder.
     */
    private String getFormatUrl(String url){
        String formatUrl;
        if (accountType == 0) {//代理商账号
            formatUrl = Utils.venderFormatUrl(context,url);
        }else{
            formatUrl = Utils.ownerVenderFormatUrl(context,url);
        }
        return formatUrl;
    }

    //============================退出应用========================
    private EAlertDialog existDialog = null;
    /**
     * Stays true from the moment the relogin dialog opens until its positive button runs. If the
     * activity is destroyed while it is still true, onDestroy runs loginOutDataClear.
     */
    private boolean existFlag = false;

    /**
     * The dialog cannot be cancelled, so the user must press one of its buttons. The negative
     * button only dismisses it and leaves existFlag true, so the logout cleanup still runs when
     * the activity is destroyed. The newPasswordStr argument is not read here.
     */
    private void exitApp(String newPasswordStr) {
        existFlag = true;
        String clearData = context.getResources().getString(R.string.tips);
        String existApp = context.getResources().getString(R.string.relogin);
        existDialog = new EAlertDialog.Builder(this)
                .setTitle(clearData)
                .setNegativeButton(false)
                .setMessage(existApp)
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Cleanup starts the login screen and stops push before the broadcast is
                        // sent and before the preferences are rebuilt.
                        CustomToast.longToast(context, R.string.update_pwd_success);
                        loginOutDataClear();
                        Intent intent = new Intent("HomeActaction");
                        intent.putExtra("message", "finish");
                        context.sendBroadcast(intent);
                        existFlag = false;
                        // These values must be read before ClearData wipes every stored
                        // preference. Afterwards only the policy flag, username, base URL,
                        // remember flag and saved-account list are written back.
                        String tempUser = SharedPreferencesUtils.getData(context, "username");
                        String tempPass = SharedPreferencesUtils.getData(context, "pass");
                        String tempRemember = SharedPreferencesUtils.getData(context, "remember");
                        boolean tempAgree = SharedPreferencesUtils.getSplash(context,"POLICY_AGREE_FLAG");
                        String tempBaseUrl = SharedPreferencesUtils.get(context, "BASE_URL");
                        List<SavedAccountBean> tempAccountList = SharedPreferencesUtils.getListData(context,"EbSaveAccountList", SavedAccountBean.class);
                        SharedPreferencesUtils.ClearData(context);
                        Map<String,Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("POLICY_AGREE_FLAG",tempAgree);
                        stringObjectMap.put("username",tempUser);
                        stringObjectMap.put("BASE_URL",tempBaseUrl);
                        // The remember value is normalised so only "1" keeps its meaning. Null,
                        // empty or any other value, for example "true", is stored as "0".
                        if ("1".equals(tempRemember)){
                            stringObjectMap.put("remember","1");
                        }else {
                            stringObjectMap.put("remember","0");
                        }
                        // Only the entry whose name matches the kept username loses its stored
                        // password; the loop stops at the first match. Other saved accounts keep
                        // theirs.
                        if (!TextUtils.isEmpty(tempUser) && tempAccountList != null && tempAccountList.size()>0) {
                            for (SavedAccountBean item : tempAccountList){
                                if (tempUser.equals(item.getAccountName())){
                                    item.setAccountPwd(null);
                                    SharedPreferencesUtils.removeData(context, "pass");
                                    break;
                                }
                            }
                        }
                        // The list is written back even when no entry matched, so every saved
                        // account except the current one survives the wipe unchanged.
                        SharedPreferencesUtils.setListData(context,"EbSaveAccountList",tempAccountList);
                        SharedPreferencesUtils.setData(context,stringObjectMap);
                        existDialog.dismiss();
                        finish();
                        existDialog.dismiss();
                    }
                }).setNegativeButton(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        existDialog.dismiss();
                    }
                }).setCancelable(false).create();
        existDialog.show();
    }

    /**
     * Opens LogoMainActivity and empties the shared device and carousel collections held in Utils.
     * It can run twice for one password change, once from the dialog button and once from
     * onDestroy if existFlag is still set.
     */
    private void loginOutDataClear() {
        PushManage.stopPush();
        PushManage.clearUserDeviceToken(context);
        Intent intent = new Intent(context, LogoMainActivity.class);
        context.startActivity(intent);
        Utils.jianceyi.clear();
        Utils.nibainqidata.clear();
        Utils.dianbiao.clear();
        Utils.huiliuxiang.clear();
        Utils.fanggudao.clear();
        Utils.alldevice.clear();
        Utils.caijiqi.clear();
        Utils.carousels.clear();
    }

    /**
     * Shows exactly one of the password form and the main layout; true shows the form.
     */
    private void switchResetPasswordLayout(boolean isReset){
        if(isReset){
            resetPasswordLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
        }else{
            resetPasswordLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips the request entirely for a demo plant, leaving the cached status shown by initView. A
     * missing flag counts as false, and any text that Boolean.parseBoolean does not read as "true"
     * also counts as false.
     */
    public void userBindPhoneStatus() {
        String demoPlant = SharedPreferencesUtils.get(context, "isDemoPlant");
        boolean isDemoPlant = TextUtils.isEmpty(demoPlant) ? false : Boolean.parseBoolean(demoPlant);
        if (isDemoPlant) return;
        String bindStatusUrl = getFormatUrl(Misc.printf2Str("&action=queryUsrBindMobileStatus"));
        L.e(bindStatusUrl);
        OkHttpUtils
                .get()
                .url(bindStatusUrl)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<PhoneBindStatusRsp>() {

                    @Override
                    public void onServerRspSuccess(PhoneBindStatusRsp response) {
                        // A null response or a nonzero err shows the phone as unbound but does not
                        // change the cached flag. Only a successful answer is written to
                        // preferences.
                        if (null == response || response.getErr() != 0) {//查询失败
                            isPhoneBind(false);
                        }else{
                            boolean bindMobileStatus = response.getDat().isStatus();
                            isPhoneBind(bindMobileStatus);
                            // Cached so that the next initView can show this status before its own
                            // query returns.
                            SharedPreferencesUtils.setSplash(context,"userBindStatus",bindMobileStatus);
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        isPhoneBind(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isPhoneBind(false);
                    }
                });
    }

    /**
     * Keeps the label and the binding code in step: true gives 2 and the bound text, false gives 0
     * and the unbound text.
     */
    private void isPhoneBind(boolean userBindStatus){
        bindPhoneType = userBindStatus ? 2 : 0;
        phoneStatus.setText(userBindStatus ? R.string.bind_status_success : R.string.no_bind);
    }
    /**
     * Same pattern as isPhoneBind but with codes 3 and 1, so AccountBindingActivity receives a
     * different code for each channel and state.
     */
    private void isEmailBind(boolean isEmailBindFlag){
        bindEmailType = isEmailBindFlag ? 3 : 1;
        emailBindStatus.setText(isEmailBindFlag ? R.string.bind_status_success : R.string.no_bind);
    }

    @Override
    public void onBackPressed() {
        // While the password form is open, Back returns to the main layout instead of closing the
        // screen.
        if (resetPasswordLayout.getVisibility() == View.VISIBLE) {
            switchResetPasswordLayout(false);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the relogin dialog was dismissed with its negative button or the
        // activity ended first, so the session data is still cleared.
        if (existFlag){
            loginOutDataClear();
        }
    }
}
