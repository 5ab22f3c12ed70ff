/*
 * Edits one field of a sub-account, chosen by the status extra: reset password, email, remark,
 * phone or enable/disable. onCreate reads the account bean and status from the intent or saved
 * state, and initView shows only the matching input and sets the title. The confirm button runs
 * confirmBtnClicked, which validates that input and calls one request method. Each request method
 * builds its action string, stores the finished URL in its own field and sends it with the shared
 * handler. The handler tells replies apart by those stored URLs, shows a toast and, except for
 * password reset, sets RESULT_OK.
 */
package com.calmeto.smartclient;

import android.app.Activity;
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

import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 修改子账号信息 界面
 */
public class EditSubAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys read in onCreate and written in onSaveInstanceState, for the sub-account bean and for
     * one of the STATUS_ values.
     */
    public static final String EXTRA_DATA = "com.calmeto.smartclient.EditSubAccountActivity.EXTRA_DATA";
    public static final String EXTRA_STATUS = "com.calmeto.smartclient.EditSubAccountActivity.EXTRA_STATUS";

    /**
     * Only these five values select a form; any other status, including the 0 default, shows no
     * input and makes confirm send nothing.
     */
    public static final int STATUS_PWD_RESET = 1;//密码
    public static final int STATUS_EMAIL = 2;//邮箱
    public static final int STATUS_DESC = 3;//备注
    public static final int STATUS_PHONE = 4;//手机号
    public static final int STATUS_ACCOUNT_ENABLE = 5;//账号启用/禁用

    private Jingxiaoshangbean data;
    private int status;

    /**
     * Chosen enable state, seeded from the bean in initView and updated by the radio group;
     * confirm sends it even when it was never changed.
     */
    private boolean enableStatus;

    private TextView titleTv;
    private EditText pwdEt;
    private EditText pwdAgainEt;
    private EditText descEt;
    private EditText emailEt;
    private EditText phoneEt;
    private RadioGroup enableStatusRg;
    private Button confirmBtn;
    private View backRl;

    /**
     * URL of the latest request of each kind; the handler compares msg.what against the hash codes
     * of these fields, so a request method must set its field before sending.
     */
    private String editSubAccountPhoneUrl = "";
    private String editSubAccountEmailUrl = "";
    private String editSubAccountDescUrl = "";
    private String resetSubUsrPasswordUrl = "";
    private String enableAccountsUrl = "";
    private String disableAccountsUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_account);

        // Intent extras take priority; saved state is read only when the intent gave no bean.
        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getParcelableExtra(EXTRA_DATA);
            status = intent.getIntExtra(EXTRA_STATUS, 0);
        }
        if (savedInstanceState != null && data == null) {
            data = savedInstanceState.getParcelable(EXTRA_DATA);
            status = savedInstanceState.getInt(EXTRA_STATUS, 0);
        }

        // initView must run first because it assigns confirmBtn and backRl, which initData
        // registers click listeners on.
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without a bean, so a restore then falls back to the intent values or
        // the defaults.
        if (data != null) {
            outState.putParcelable(EXTRA_DATA, data);
            outState.putInt(EXTRA_STATUS, status);
        }
    }

    private void initView() {
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        titleTv = (TextView) findViewById(R.id.tv_title);
        backRl = findViewById(R.id.rl_back);
        // Only the input matching status is looked up and shown; the other EditText fields stay
        // null, which is why confirmBtnClicked touches only the field for the same status.
        if (status == STATUS_PWD_RESET) {
            pwdEt = (EditText) findViewById(R.id.et_pwd);
            pwdAgainEt = (EditText) findViewById(R.id.et_pwd_again);
            pwdEt.setVisibility(View.VISIBLE);
            pwdAgainEt.setVisibility(View.VISIBLE);
            pwdEt.setTypeface(Typeface.DEFAULT);//密码输入框使用默认字体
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
        }
        if (status == STATUS_ACCOUNT_ENABLE) {
            enableStatusRg = (RadioGroup) findViewById(R.id.rg_account_enable_status);
            enableStatusRg.setVisibility(View.VISIBLE);
            // Needs a non-null bean; the radio group starts on the account's current state, e.g.
            // an enabled account checks rb_enable, and the listener then keeps enableStatus in
            // step.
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
        confirmBtn.setOnClickListener(this);
        backRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backRl) {
            finish();
        } else if (v == confirmBtn) {
            confirmBtnClicked();
        }
    }

    /**
     * 请求修改子账号手机号接口
     *
     * @param mobile 手机号
     */
    private void editSubAccountPhone(String mobile) {
        // Phone, email and remark all use the editSubAccount action with uid plus one field, and
        // the value arrives already URL-encoded from confirmBtnClicked.
        String action = Misc.printf2Str("&action=editSubAccount&uid=%s&mobile=%s", data.getUid(), mobile);
        editSubAccountPhoneUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, editSubAccountPhoneUrl, false, "");
    }

    /**
     * 请求修改子账号邮箱接口
     *
     * @param email 邮箱
     */
    private void editSubAccountEmail(String email) {
        String action = Misc.printf2Str("&action=editSubAccount&uid=%s&email=%s", data.getUid(), email);
        editSubAccountEmailUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, editSubAccountEmailUrl, false, "");
    }

    /**
     * 请求修改子账号备注接口
     *
     * @param desc 备注
     */
    private void editSubAccountDesc(String desc) {
        String action = Misc.printf2Str("&action=editSubAccount&uid=%s&desc=%s", data.getUid(), desc);
        editSubAccountDescUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, editSubAccountDescUrl, false, "");
    }

    /**
     * 请求重置子账号密码接口
     *
     * @param pwd 密码SHA1后再转成字符串 然后用vensecret作为密钥rc4加密 转成16进制字符串小写
     */
    private void resetSubUsrPassword(String pwd) {
        // The stored vensecret string's bytes are the RC4 key, so only the hex of the cipher text,
        // never the typed password, goes into the URL.
        String secret = SharedPreferencesUtils.getData(EditSubAccountActivity.this, "vensecret");//vensecret
        String secretSha1 = secret;
        String pwdSha1 = Misc.sha1StrLowerCase(pwd.getBytes());
        byte[] rc4 = Misc.rc4enc(secretSha1.getBytes(), pwdSha1.getBytes());
        String password = Misc.byte2HexStr(rc4).toLowerCase();


        String action = Misc.printf2Str("&action=resetSubUsrPassword&uid=%s&newpwd=%s", data.getUid(), password);
        resetSubUsrPasswordUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, resetSubUsrPasswordUrl, false, "");
    }

    /**
     * 请求启用子账号接口
     *
     * @param members 子账号uid
     */
    private void enableAccounts(String members) {
        // Enable and disable share the disableOrEnableAccount action and differ only in the enable
        // flag; the uid value is the members string passed in.
        String action = Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=true", members);
        enableAccountsUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, enableAccountsUrl, false, "");
    }

    /**
     * 请求禁用子账号接口
     *
     * @param members 子账号uid
     */
    private void disableAccounts(String members) {
        String action = Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=false", members);
        disableAccountsUrl = Utils.venderfomaturl(EditSubAccountActivity.this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditSubAccountActivity.this, handler, disableAccountsUrl, false, "");
    }

    /**
     * All three reply handlers parse msg.obj as JSON and treat only desc equal to ERR_NONE as
     * success; any other desc, including a missing one, shows the failure toast, and a reply that
     * does not parse shows nothing.
     */
    private void handleResult(Message msg) {
        try {
            JSONObject obj = new JSONObject(msg.obj.toString());
            if (obj.optString("desc").equals("ERR_NONE")) {
                Utils.showToast(EditSubAccountActivity.this, R.string.sub_info_set_success);
            } else {
                Utils.showToast(EditSubAccountActivity.this, R.string.sub_info_set_failed);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理重置密码接口返回结果
     *
     * @param msg Message
     */
    private void handleResetPwdResult(Message msg) {
        try {
            JSONObject obj = new JSONObject(msg.obj.toString());
            if (obj.optString("desc").equals("ERR_NONE")) {
                Utils.showToast(EditSubAccountActivity.this, R.string.reset_pwd_success);
            } else {
                Utils.showToast(EditSubAccountActivity.this, R.string.reset_pwd_failed);
            }
        } catch (Exception e) {
        }
    }

    private void handleAccountResult(Message msg) {
        try {
            JSONObject obj = new JSONObject(msg.obj.toString());
            if (obj.optString("desc").equals("ERR_NONE")) {
                Utils.showToast(EditSubAccountActivity.this, R.string.account_enable_disable_ok);
            } else {
                Utils.showToast(EditSubAccountActivity.this, R.string.account_enable_disable_tip);
            }
        } catch (Exception e) {
        }
    }

    private void confirmBtnClicked() {
        // Each branch validates only its own input and calls exactly one request method; an
        // unmatched status falls through and sends nothing.
        if (status == STATUS_PWD_RESET) {
            String pass = pwdEt.getText().toString().trim();
            String passAgain = pwdAgainEt.getText().toString().trim();
            // Both values are trimmed, and the match is checked before the length, so two
            // different short entries report the mismatch first.
            if (!pass.equals(passAgain)) {
                CustomToast.longToast(EditSubAccountActivity.this, R.string.regpage_pwd_inconstent_tip);
                return;
            }
            // Accepted length is 6 to 32 characters after trimming, e.g. "abc12" (5) is rejected
            // and "abc123" (6) passes.
            if (TextUtils.isEmpty(pass) || pass.length() < 6 || pass.length() > 32) {
                CustomToast.longToast(EditSubAccountActivity.this, R.string.regpage_pwd_length_tip);
                return;
            }

            resetSubUsrPassword(pass);
        } else if (status == STATUS_ACCOUNT_ENABLE) {
            // The current radio choice picks the call, and both calls pass the bean's uid as text.
            if (enableStatus) {
                enableAccounts(data.getUid() + "");
            } else {
                disableAccounts(data.getUid() + "");
            }
        } else if (status == STATUS_PHONE) {
            String phone = phoneEt.getText().toString().trim();
            // Length is checked on the raw text before encoding, so 6 to 32 typed characters pass
            // even if encoding makes the value longer.
            if (TextUtils.isEmpty(phone) || phone.length() < 6 || phone.length() > 32) {
                CustomToast.longToast(EditSubAccountActivity.this, R.string.regpage_phone_length_tip);
                return;
            }
            // Encoding lets the value sit in the query string, e.g. "+86 138" becomes "%2B86+138";
            // if encoding throws, the raw text is sent.
            try {//utf-8URLEncoder转换
                phone = URLEncoder.encode(phone, "UTF-8");
            } catch (Exception e) {
            }
            editSubAccountPhone(phone);
        } else if (status == STATUS_EMAIL) {
            String email = emailEt.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                CustomToast.longToast(EditSubAccountActivity.this, R.string.regpage_email_length_tip);
                return;
            }
            try {//utf-8URLEncoder转换
                email = URLEncoder.encode(email, "UTF-8");
            } catch (Exception e) {
            }
            editSubAccountEmail(email);
        } else if (status == STATUS_DESC) {
            // The remark has no checks, so an empty remark is sent as well.
            String desc = descEt.getText().toString().trim();
            try {//utf-8URLEncoder转换
                desc = URLEncoder.encode(desc, "UTF-8");
            } catch (Exception e) {
            }
            editSubAccountDesc(desc);
        }
    }

    /**
     * Replies of the account or profile kinds set RESULT_OK whether they succeeded or not, while
     * password-reset replies never set a result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == resetSubUsrPasswordUrl.hashCode()) {
                handleResetPwdResult(msg);
            } else if (msg.what == enableAccountsUrl.hashCode() || msg.what == disableAccountsUrl.hashCode()) {
                handleAccountResult(msg);
                setResult(Activity.RESULT_OK);

            } else if (msg.what == editSubAccountPhoneUrl.hashCode()||msg.what ==editSubAccountEmailUrl.hashCode()||msg.what==editSubAccountDescUrl.hashCode()) {
                handleResult(msg);
                setResult(Activity.RESULT_OK);
            }
        }
    };
}
