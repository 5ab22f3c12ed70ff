/*
 * Edits one field of a sub-account, picked by the status int passed in the intent: password,
 * email, phone, note or enabled state. onCreate reads the account bean and status from the intent,
 * or from saved state, and initView shows only the input for that status and sets the title. The
 * confirm button runs confirmBtnClicked, which checks the input and calls one request builder.
 * Each builder stores its full URL in a field before sending, and the shared handler picks a
 * result handler by comparing msg.what with those URLs' hash codes. Replies become toasts, and
 * every reply except a password reset sets RESULT_OK for the caller.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.StrictLengthTextWatcher;
import com.calmeto.smartclient.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 编辑分成商账号信息的页面，用于编辑分成商账号的密码、邮箱、手机号、备注信息以及启用、禁用状态
 */

public class EditSubAccountActivity extends BaseActivity implements View.OnClickListener {
    //编辑子账号密码
    public static final int STATUS_PWD_RESET = 1;
    //编辑子账号邮箱
    public static final int STATUS_EMAIL = 2;
    //编辑子账号备注
    public static final int STATUS_DESC = 3;
    //编辑子账号电话
    public static final int STATUS_PHONE = 4;
    //编辑子账号的启用、禁用状态
    public static final int STATUS_ACCOUNT_ENABLE = 5;

    //子账号的ID信息
    public static final String EXTRA_DATA = "com.calmeto.smartclient.activitys.EditSubAccountActivity.EXTRA_DATA";
    //哪一种编辑的标识
    public static final String EXTRA_STATUS = "com.calmeto.smartclient.activitys.EditSubAccountActivity.EXTRA_STATUS";
    /**
     * Account being edited. Its uid goes into every request, and isEnable seeds the radio group,
     * so it must be non-null before initView runs for STATUS_ACCOUNT_ENABLE.
     */
    private Jingxiaoshangbean data;
    /**
     * One of the STATUS_ constants. It defaults to 0 when no extra is given; then no input is
     * shown and confirm does nothing.
     */
    private int status;
    private TextView titleTv;
    private EditText pwdEt;
    private EditText pwdAgainEt;
    private EditText emailEt;
    private EditText phoneEt;
    private EditText descEt;
    private RadioGroup enableStatusRg;
    private Button confirmBtn;

    /**
     * Each URL field holds the last request built for its action so the handler can recognise the
     * reply. Each stays empty until its action is sent once.
     */
    private String editSubAccountPhoneUrl = "";
    private String editSubAccountEmailUrl = "";
    private String editSubAccountDescUrl = "";
    private String resetSubUsrPasswordUrl = "";

    private String enableAccountsUrl = "";
    private String disableAccountsUrl = "";

    private View backRl;

    //是否是启用状态：true/false
    private boolean enableStatus;

    //请求结果以请求地址的hashCode作为what区分
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply is routed only when its what equals the hash code of a stored URL. The
            // checks run in this order and the first match wins.
            if (msg.what == resetSubUsrPasswordUrl.hashCode()) {
                handleResetPwdResult(msg);
            } else if (msg.what == enableAccountsUrl.hashCode() || msg.what == disableAccountsUrl.hashCode()) {
                handleAccountResult(msg);
                // RESULT_OK is set once any reply has been handled, whether the server accepted
                // the change or not.
                setResult(RESULT_OK);
            } else if (msg.what == editSubAccountPhoneUrl.hashCode()
                    || msg.what == editSubAccountEmailUrl.hashCode()
                    || msg.what == editSubAccountDescUrl.hashCode()) {
                handleResult(msg);
                setResult(RESULT_OK);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_account);

        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getParcelableExtra(EXTRA_DATA);
            status = intent.getIntExtra(EXTRA_STATUS, 0);
        }

        // Saved state is read only when the intent gave no account, and status is restored along
        // with it.
        if (savedInstanceState != null && data == null) {
            data = savedInstanceState.getParcelable(EXTRA_DATA);
            status = savedInstanceState.getInt(EXTRA_STATUS, 0);
        }

        initView();
        initData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Status is saved only together with a non-null account, matching the restore check in
        // onCreate.
        if (data != null) {
            outState.putParcelable(EXTRA_DATA, data);
            outState.putInt(EXTRA_STATUS, status);
        }
    }

    private void initView() {
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        titleTv = (TextView) findViewById(R.id.tv_title);
        backRl = findViewById(R.id.rl_back);
        // Each status looks up and shows only its own widgets. The other input fields stay null,
        // so later code may touch only the view that matches status.
        if (status == STATUS_PWD_RESET) {
            pwdEt = (EditText) findViewById(R.id.et_pwd);
            pwdAgainEt = (EditText) findViewById(R.id.et_pwd_again);
            pwdEt.setVisibility(View.VISIBLE);
            pwdAgainEt.setVisibility(View.VISIBLE);

            //使用默认字体
            pwdEt.setTypeface(Typeface.DEFAULT);
            pwdAgainEt.setTypeface(Typeface.DEFAULT);
            titleTv.setText(R.string.admin_resetpas);
        }
        if (status == STATUS_EMAIL) {
            emailEt = (EditText) findViewById(R.id.et_email);
            emailEt.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.admin_emil);
        }
        if (status == STATUS_PHONE) {
            phoneEt = (EditText) findViewById(R.id.et_phone);
            phoneEt.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.admin_phone);
        }

        if (status == STATUS_DESC) {
            descEt = (EditText) findViewById(R.id.et_desc);
            descEt.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.admin_beizhu);

            // Attaches StrictLengthTextWatcher to the note field with a limit argument of 200.
            descEt.addTextChangedListener(new StrictLengthTextWatcher(descEt, 200));
        }

        if (status == STATUS_ACCOUNT_ENABLE) {
            enableStatusRg = (RadioGroup) findViewById(R.id.rg_account_enable_status);
            enableStatusRg.setVisibility(View.VISIBLE);

            // The radio group starts from the account's current state. The listener then keeps
            // enableStatus in step with the checked button, and confirm reads it.
            enableStatus = data.isEnable();
            enableStatusRg.check(enableStatus ? R.id.rb_enable : R.id.rb_disable);
            enableStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_enable) {
                        enableStatus = true;
                    }
                    if (checkedId == R.id.rb_disable) {
                        enableStatus = false;
                    }
                }
            });
            titleTv.setText(R.string.admin_status);
        }

    }

    private void initData() {
        //确定按钮点击事件
        confirmBtn.setOnClickListener(this);
        //返回按钮点击事件
        backRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the two stored widgets. Other clicks are
        // ignored.
        if (v == backRl) {
            finish();
            return;
        }
        if (v == confirmBtn) {
            confirmBtnClicked();
            return;
        }
    }

    /**
     * 编辑子账号的手机号
     *
     * @param newPhone
     */
    private void editSubAccountPhone(String newPhone) {
        // The uid and the phone, already URL-encoded by the caller, are filled into this fragment
        // by Misc.printf2Str. Utils.venderFormatUrl then builds the full request URL.
        String url = "&action=editSubAccount" +
                "&uid=%s" + // 子账号ID
                "&mobile=%s"; //新的手机号码

        url = Utils.venderFormatUrl(this, Misc.printf2Str(url, data.getUid(), newPhone));
        // The URL is stored before the request starts so the reply's what can be matched against
        // its hash code. The email and note builders below follow the same pattern.
        editSubAccountPhoneUrl = url;

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, editSubAccountPhoneUrl, false, "");
    }


    /**
     * 编辑子账号的邮箱
     *
     * @param newEmail
     */
    private void editSubAccountEmail(String newEmail) {
        String url = "&action=editSubAccount" +
                "&uid=%s" + // 子账号ID
                "&email=%s"; //新的邮箱

        url = Utils.venderFormatUrl(this, Misc.printf2Str(url, data.getUid(), newEmail));
        editSubAccountEmailUrl = url;

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, editSubAccountEmailUrl, false, "");
    }

    /**
     * 编辑子账号的备注
     *
     * @param newDesc
     */
    private void editSubAccountDesc(String newDesc) {
        String url = "&action=editSubAccount" +
                "&uid=%s" + // 子账号ID
                "&desc=%s"; //新的备注

        url = Utils.venderFormatUrl(this, Misc.printf2Str(url, data.getUid(), newDesc));
        editSubAccountDescUrl = url;

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, editSubAccountDescUrl, false, "");
    }


    private void resetSubUsrPassword(String newPwd) {
        // The new password is not sent as typed. Its SHA-1 digest is formed as a 40-character
        // lowercase hex string. The bytes of that string are passed to Misc.rc4enc keyed with the
        // stored vensecret value. The result is converted to lowercase hex again.
        String vensecret = SharedPreferencesUtils.getData(this, "vensecret");
        String newpwd = Misc.sha1StrLowerCase(newPwd.getBytes());
        newpwd = Misc.byte2HexStr(Misc.rc4enc(vensecret.getBytes(), newpwd.getBytes())).toLowerCase();
        String url = "&action=resetSubUsrPassword" +
                "&uid=%s" +  // 用户ID
                "&newpwd=%s";  // 新密码


        // Only the uid and the encoded password hex fill the fragment.
        url = Misc.printf2Str(url, data.getUid(), newpwd);

        url = Utils.venderFormatUrl(this, url);
        resetSubUsrPasswordUrl = url;
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, resetSubUsrPasswordUrl, false, "");
    }


    /**
     * 启用子账号
     * @param uidToEnable
     */
    private void enableAccounts(String uidToEnable) {
        // The action name is shared with disableAccounts. Only the fixed enable flag differs, and
        // the uid is the only variable part.
        String url = "&action=disableOrEnableAccount" + // 账号启用禁用
                "&uid=%s" + //需启用的账号ID
                "&enable=true"; //启用子账号

        url = Misc.printf2Str(url, uidToEnable);
        url = Utils.venderFormatUrl(this, url);
        enableAccountsUrl = url;
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, enableAccountsUrl, false, "");
    }

    /**
     * 禁用子账号
     * @param uidToDisable
     */
    private void disableAccounts(String uidToDisable) {
        String url = "&action=disableOrEnableAccount" + // 账号启用禁用
                "&uid=%s" + //需禁用的账号ID
                "&enable=false"; //禁用子账号

        url = Misc.printf2Str(url, uidToDisable);
        url = Utils.venderFormatUrl(this, url);
        disableAccountsUrl = url;
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, disableAccountsUrl, false, "");
    }


    /**
     * Handles the phone, email and note replies. desc "ERR_NONE" gives the title plus a success
     * text. Otherwise err 11 gives the no-permission text, and anything else gives the title plus
     * a failure text. If msg.obj cannot be parsed as JSON, no toast is shown.
     */
    private void handleResult(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            String desc = object.optString("desc");
            // Example: on the phone page, {"desc":"ERR_NONE"} shows the phone title followed by
            // the sub_info_set_success string.
            if (desc.equals("ERR_NONE")) {
                String toastMsg = getStringRes(R.string.sub_info_set_success);
                CustomToast.shortToastNew(this, titleTv.getText() + toastMsg);
            } else {

                // err is read only when desc is not ERR_NONE. A missing err yields 0 from optInt
                // and takes the generic failure branch.
                if (object.optInt("err") == 11) {
                    //权限不够的Toast
                    CustomToast.shortToastNew(this, getStringRes(R.string.account_no_permission));
                } else {
                    String toastMsg = getStringRes(R.string.sub_info_set_failed);
                    CustomToast.shortToastNew(this, titleTv.getText() + toastMsg);
                }

            }
        } catch (Exception e) {
        }
    }

    private void handleResetPwdResult(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            String desc = object.optString("desc");
            // Same success test as handleResult, with fixed strings and no title prefix.
            if (desc.equals("ERR_NONE")) {
                Utils.showToast(this, R.string.reset_pwd_success);
            } else {
                Utils.showToast(this, R.string.reset_pwd_failed);
            }
        } catch (Exception e) {

        }
    }



    /**
     * 处理禁用和启用子账号的结果
     * @param msg
     */
    private void handleAccountResult(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            String desc = object.optString("desc");
            // Enable and disable replies share one pair of messages, so the toast does not say
            // which action was done.
            if (desc.equals("ERR_NONE")) {
                Utils.showToast(this, R.string.account_enable_disable_ok);
            } else {
                Utils.showToast(this, R.string.account_enable_disable_tip);
            }
        } catch (Exception e) {

        }
    }

    private void confirmBtnClicked() {
        //重置子账号的密码
        if (status == STATUS_PWD_RESET) {
            String pwd = pwdEt.getText().toString().trim();
            String pwdAgain = pwdAgainEt.getText().toString().trim();

            //两次输入的密码是否一致
            if (!pwd.equals(pwdAgain)) {

                CustomToast.longToast(this, R.string.regpage_pwd_inconstent_tip);
                return;
            }

            //密码的合理长度
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 32) {

                CustomToast.longToast(this, R.string.regpage_pwd_length_tip);
                return;
            }

            //重置密码
            resetSubUsrPassword(pwd);

            return;
        }


        //启用、禁用子账号
        if (status == STATUS_ACCOUNT_ENABLE) {
            // The request is sent even when the chosen state equals the account's current state.
            if (enableStatus) {
                //启用子账号
                enableAccounts("" + data.getUid());
            } else {
                //禁用子账号
                disableAccounts("" + data.getUid());
            }

            return;
        }


        //编辑子账号的电话
        if (status == STATUS_PHONE) {
            // Uses the same 6 to 32 rule on the trimmed raw text. Encoding happens only after the
            // check, so the length counts characters as typed.
            String phone = phoneEt.getText().toString().trim();


            //手机号的合理长度
            if (TextUtils.isEmpty(phone) || phone.length() < 6 || phone.length() > 32) {

                CustomToast.longToast(this, R.string.regpage_phone_length_tip);
                return;
            }

            editSubAccountPhone(Utils.getValueUrlEncode(phone));

            return;
        }

        //编辑子账号的邮箱
        if (status == STATUS_EMAIL) {
            String email = emailEt.getText().toString().trim();


            if (TextUtils.isEmpty(email)) {

                CustomToast.longToast(this, R.string.regpage_email_length_tip);
                return;
            }

            //判断邮箱的合理性
            //邮箱验证的正则表达式
            String regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
            Pattern mPattern = Pattern.compile(regex);
            Matcher matcher = mPattern.matcher(email);
            //邮箱格式是否正确
            if (!matcher.matches()) {
                CustomToast.longToast(context, R.string.regpage_email_format_tip);
                return;
            }

            // The address is URL-encoded only after it passes validation.
            editSubAccountEmail(Utils.getValueUrlEncode(email));

            return;
        }

        //编辑子账号的备注
        if (status == STATUS_DESC) {
            // The note gets no validation, so an empty trimmed note is still sent. Its length is
            // bounded only by the text watcher added in initView.
            String desc = descEt.getText().toString().trim();
            desc = Utils.getValueUrlEncode(desc);
            editSubAccountDesc(desc);
            return;
        }
    }


}
