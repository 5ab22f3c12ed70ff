/*
 * Runs the account registration screen. The user works in phone mode or email mode (only email
 * mode when Utils.isCh is false) and fills in a name, an identifier, a password twice, a PN typed
 * or scanned, and a verification code, then submits. Code requests, registration and the follow-up
 * auth call are all signed URLs sent through NetWorkUtil. Every reply comes back to one Handler,
 * which tells the requests apart by comparing msg.what with the hash code of the last URL of each
 * kind. Input typed in one mode is kept in resignActInfoMap while the other mode is shown. A
 * change to the PN asks for location access so lat and lng can go with the registration.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.ResignActInfo;
import com.calmeto.smartclient.custom.ChinesePassWordFilter;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.custom.NoSpaceInputFilter;
import com.calmeto.smartclient.custom.PolicyDialog;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.GpsUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.vender.VendermainAct;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

public class ResignAct extends BaseActivity {
    /**
     * Holds the form contents per mode, keyed by the two strings seeded in onCreate. onClick saves
     * the outgoing mode here and reloads the incoming one, so switching tabs keeps typed input.
     */
    Map<String, ResignActInfo> resignActInfoMap=new HashMap<>();
    /**
     * Upper bound on the user name length, enforced by the LengthFilter in setInputFilter; it
     * matches the 2 to 32 range checked in onClick and resingn.
     */
    int maxLen = 32;
    /**
     * Request code for the scanner started by initActivity; onActivityResult reads a scan result
     * only when this code returns with RESULT_OK.
     */
    private static final int REQUEST_CODE_DEFINE = 273;
    private EditText enternameEdt;
    private EditText enterEmillEdt;
    private EditText enterPassEdt;
    private EditText surePassEdt;
    private EditText enterNumberEdt;
    private EditText enterPnEdt;
    private ImageButton scanBtn;
    private Button redignBtn;
    CheckBox policyCb;
    TextView policyTv;
    TextView agreementTv;
    TextView andTv;
    private ImageView back;
    private RelativeLayout backLay;
    private Context context;
    private SharedPreferences sharedPreferences;
    CustomProgressDialog dialog;
    private String username;
    private String password;
    /**
     * True in email mode. It decides which identifier and which code field are validated and sent,
     * and it relaxes the rule in setCodeBtnStyle for the kind not in use.
     */
    private boolean isResignEmail = false;
    /**
     * Request code for the system location settings screen opened from showGpsDialog;
     * onActivityResult has no branch for it.
     */
    private static final int REQUEST_GPS_CODE = 0x04B2;

    /**
     * Starting coordinates sent with the registration until getLocation receives a fix that
     * overwrites them.
     */
    private double lat = 39.90712;// 纬度
    private double lng = 116.39128;// 经度

    /**
     * Last registration URL. The Handler matches replies against its hash code, so it is assigned
     * before the request is sent.
     */
    private String url = "";
    /**
     * Both location permissions, passed to RxPermissions together by requestPermission as index 0
     * and 1.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private EAlertDialog gpsDialog;
    private RxPermissions rxPermissions;
    /**
     * Last SMS and email code URLs, kept so the Handler can recognise their replies by hash code.
     */
    String smsUrl = "";
    String emailUrl = "";
    TextView resin_phone;
    TextView resin_email;
    View phone_line;
    View email_line;
    LinearLayout resign_model_select;
    LinearLayout email_box;
    LinearLayout phone_box;
    LinearLayout phone_code_box;
    LinearLayout email_code_box;
    EditText enter_auth_code_edt;
    EditText enter_auth_code_email_edt;
    Button auto_code_btn;
    Button auto_code_email_btn;
    TextView title_email;

    /**
     * Countdown timers for the two code buttons. The countDown methods create them and the
     * matching cancel methods clear them, so at most one runs per button.
     */
    private CountDownTimer phoneTimer = null;
    private CountDownTimer emailTimer = null;
    /**
     * Set on each countdown tick and cleared on finish. The text watchers pass these flags to
     * setCodeBtnStyle, so typing cannot re-enable a button while its countdown runs.
     */
    private boolean isCountDownPhoneStart = false;
    private boolean isCountDownEmailStart = false;
    /**
     * Server err values the Handler treats specially; any other error goes to Utils.getErrMsg
     * unchanged.
     */
    private final int ERR_PASSWORD_VERIF_FAIL = 0x10;
    private final int ERR_OVER_LIMIT = 13;
    private final int ERR_SMSCODE_DISMATCH = 0x200;
    private final int ERR_SMSCODE_OVERTIME = 0x201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. findViewId must run before initview, which uses the views it finds.
        // setInputFilter must run after initview, which finds the EditTexts it filters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resign_main);
        findViewId();
        initview();
        setInputFilter();
        rxPermissions = new RxPermissions(this);
        TextView readAgreeNew = (TextView) findViewById(R.id.read_agree_new);

        String readAgree = getString(R.string.read_agree_new);
        String userText = getString(R.string.user_agreement);
        String policyText = getString(R.string.privacy_policy);

        int textColor = R.color.color_text_param_value;
        // Makes the two link phrases inside the read-and-agree sentence clickable: the first opens
        // the user agreement and the second the privacy policy.
        Utils.setupClickableText(
                readAgreeNew,
                readAgree,
                userText,
                () -> showPolicyDetailActivity(false),
                policyText,
                () -> showPolicyDetailActivity(true),
                textColor);

        // Seeds both modes with empty info, so the first tab switch restores blank fields.
        resignActInfoMap.put("手机号",new ResignActInfo());
        resignActInfoMap.put("邮箱",new ResignActInfo());
        // When Utils.checkHansLanguage() is false, the email code row is hidden. resingn then
        // skips the code check and sends emailSign instead of smsCode.
        if(!Utils.checkHansLanguage()){
            email_code_box.setVisibility(View.GONE);
        }
    }

    /**
     * findView
     */
    private void findViewId() {
        policyCb = (CheckBox) this.findViewById(R.id.policy_cb);
        policyTv = (TextView) this.findViewById(R.id.policy_tv);
        agreementTv = (TextView) this.findViewById(R.id.agreement_tv);
        andTv = (TextView) this.findViewById(R.id.tv_and);
        resin_phone = this.findViewById(R.id.resin_phone);
        resin_email = this.findViewById(R.id.resin_email);
        phone_line = this.findViewById(R.id.phone_line);
        email_line = this.findViewById(R.id.email_line);
        resign_model_select = this.findViewById(R.id.resign_model_select);
        email_box = this.findViewById(R.id.email_box);
        phone_box = this.findViewById(R.id.phone_box);
        phone_code_box = this.findViewById(R.id.phone_code_box);
        email_code_box = this.findViewById(R.id.email_code_box);
        enter_auth_code_edt = this.findViewById(R.id.enter_auth_code_edt);
        auto_code_btn = this.findViewById(R.id.auto_code_btn);
        enter_auth_code_email_edt = this.findViewById(R.id.enter_auth_code_email_edt);
        auto_code_email_btn = this.findViewById(R.id.auto_code_email_btn);
        title_email = this.findViewById(R.id.title_email);

        // The policy links, the two mode tabs lay1 and lay2, and both code buttons all share the
        // onClick dispatcher.
        policyTv.setOnClickListener(this::onClick);
        agreementTv.setOnClickListener(this::onClick);
        this.findViewById(R.id.lay1).setOnClickListener(this::onClick);
        this.findViewById(R.id.lay2).setOnClickListener(this::onClick);
        this.auto_code_btn.setOnClickListener(this::onClick);
        this.auto_code_email_btn.setOnClickListener(this::onClick);
        // Keeps only ASCII letters and digits in the phone code field by returning a filtered copy
        // of the typed source, so pasting "ab-12 3" inserts "ab123".
        this.enter_auth_code_edt.setFilters(new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> source.toString().replaceAll("[^a-zA-Z0-9]", "")
        });
    }

    private void setInputFilter() {
        // The name is capped at maxLen characters and stripped of emoticons. Both password fields
        // also run ChinesePassWordFilter and NoSpaceInputFilter, applied in array order.
        enternameEdt.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxLen),
                new EmoticonsFilter()
        });
        enterEmillEdt.setFilters(new InputFilter[] {
                new EmoticonsFilter()
        });
        enterPassEdt.setFilters(new InputFilter[] {
                new EmoticonsFilter(),
                new ChinesePassWordFilter(),
                new NoSpaceInputFilter()
        });
        surePassEdt.setFilters(new InputFilter[] {
                new EmoticonsFilter(),
                new ChinesePassWordFilter(),
                new NoSpaceInputFilter()
        });
        enterNumberEdt.setFilters(new InputFilter[] {
                new EmoticonsFilter()
        });
        enterPnEdt.setFilters(new InputFilter[] {
                new EmoticonsFilter()
        });
    }

    /**
     * initView
     */
    private void initview() {
        // Caches the activity as the context used for toasts, dialogs and network calls
        // throughout.
        context = this;
        back = (ImageView) findViewById(R.id.back);
        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        enternameEdt = (EditText) findViewById(R.id.entername_edt);
        enterEmillEdt = (EditText) findViewById(R.id.enter_emill_edt);
        enterPassEdt = (EditText) findViewById(R.id.enter_pass_edt);
        surePassEdt = (EditText) findViewById(R.id.sure_pass_edt);
        enterNumberEdt = (EditText) findViewById(R.id.enter_number_edt);
        enterPnEdt = (EditText) findViewById(R.id.enter_pn_edt);
        redignBtn = (Button) findViewById(R.id.redign_btn);
        scanBtn = (ImageButton) findViewById(R.id.scan_btn);
        // Progress dialog shown around network calls and dismissed by the Handler after each
        // reply.
        dialog = new CustomProgressDialog(ResignAct.this, getResources().getString(R.string.wanming),
                R.drawable.frame);
        // Utils.isCh picks the starting layout. When true, the form starts in phone mode with the
        // tab picker. When false, it is email-only: the picker is hidden and isResignEmail is set,
        // so lay1 and lay2 cannot be reached.
        if (Utils.isCh(context)) {
            resin_phone.setTextColor(ContextCompat.getColor(this, R.color.button_default));
            title_email.setVisibility(View.GONE);
            phone_line.setVisibility(View.VISIBLE);
            email_box.setVisibility(View.GONE);
            email_code_box.setVisibility(View.GONE);
        } else {
            resign_model_select.setVisibility(View.GONE);
            title_email.setVisibility(View.VISIBLE);
            phone_box.setVisibility(View.GONE);
            phone_code_box.setVisibility(View.GONE);
            isResignEmail = true;
        }
        // Both code buttons start disabled; the text watchers enable them only once
        // setCodeBtnStyle accepts the identifier.
        auto_code_btn.setEnabled(false);
        auto_code_btn.setBackgroundResource(R.color.gray);
        auto_code_email_btn.setEnabled(false);
        auto_code_email_btn.setBackgroundResource(R.color.gray);
        enterNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the phone countdown flag as it reads at this moment, so the button stays
                // gray while a countdown runs.
                setCodeBtnStyle(s, auto_code_btn, isCountDownPhoneStart);
            }
        });
        enterEmillEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                setCodeBtnStyle(s, auto_code_email_btn, isCountDownEmailStart);
            }
        });
        // PN
        enterPnEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the PN text asks for location access, including the clear in
                // initActivity and the text set by onActivityResult and LodeingInput.
                requestPermission(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        enterPassEdt.setTypeface(Typeface.DEFAULT);
        enterPassEdt.setTransformationMethod(new PasswordTransformationMethod());
        surePassEdt.setTypeface(Typeface.DEFAULT);
        surePassEdt.setTransformationMethod(new PasswordTransformationMethod());
        redignBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Utils.isFastClick keeps a quick double tap from sending two registrations.
                if (!Utils.isFastClick()) {
                    resingn();
                }
            }
        });
        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The scan button checks camera permission first. When it is missing, a confirmation
        // dialog comes before the system request, and a denial there offers the app permission
        // page or shows a toast.
        scanBtn.setOnClickListener((View v) -> {
            boolean needToCheck = PermissionPageUtils.lacksPermission(this, Manifest.permission.CAMERA);
            if (needToCheck) {
                // The lambda parameter named dialog shadows the progress dialog field, so only the
                // confirmation dialog is dismissed here.
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (CommonDialog.IYesNoDialog) (Dialog dialog, boolean isOk) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (isOk) {
                        //请求相机权限
                        PermissionUtils.requestPermission(context,
                                new PermissionUtils.IPermissionListener() {

                                    @Override
                                    public void permissionGranted() {
                                        // Once granted, the scanner opens exactly as when the
                                        // permission was already held.
                                        initActivity();
                                    }

                                    @Override
                                    public void permissionDenied() {
                                        new CommonDialog(context, R.style.CommonDialog,
                                                getString(R.string.permission_camera_scan_not_use),
                                                (Dialog dialogNext, boolean isOkNext) -> {
                                                    Utils.dismissDialogSilently(dialogNext);
                                                    if (isOkNext) {
                                                        new PermissionPageUtils(context).jumpPermissionPage();
                                                    } else {
                                                        CustomToast.longToast(context, R.string.permission_reg_scan);
                                                    }
                                                }).show();
                                    }
                                }, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                initActivity();
            }
        });
        backLay.setOnClickListener((View v) -> {
            finish();
        });
    }

    private void setCodeBtnStyle(Editable str, Button codeBtn, boolean isCountDownStart) {
        // In phone mode the text must be exactly 11 digits: "12345678901" passes and "1234567890a"
        // fails. In email mode that check is skipped and WapConstant.Pattern_Email must match
        // instead. Both watchers share this method, so the mode flag, not the field, picks the
        // rule.
        boolean isPhoneOk = isResignEmail || (str.length() == 11 && isNumeric(str.toString()));
        Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
        Matcher matcher = pattern.matcher(str);
        boolean isEmailOk = !isResignEmail || matcher.matches();
        // Enabled only when text is present, no countdown is running and the current mode's rule
        // holds; otherwise the button is disabled and grayed.
        boolean enableGetCode = !TextUtils.isEmpty(str) && !isCountDownStart && isPhoneOk && isEmailOk;
        if (enableGetCode) {
            codeBtn.setEnabled(true);
            codeBtn.setBackgroundResource(R.drawable.button_selector_default);
        } else {
            codeBtn.setEnabled(false);
            codeBtn.setBackgroundResource(R.color.gray);
        }
    }

    private boolean isNumeric(String str){
        // Needs one or more ASCII digits, so an empty string returns false.
        return str.matches("[0-9]+");  // 只允许0-9之间的数字（可按需修改正则）
    }
    private void initActivity() {
        // Clears the PN before scanning; onActivityResult fills it only when the scan returns a
        // result.
        enterPnEdt.setText("");
        Intent intent = new Intent(this, DefinedActivity.class);
        Bundle bundle = new Bundle();
        // Passes this class name and a login flag of false to DefinedActivity as extras.
        bundle.putString("class", this.getClass().getName());
        L.d("tag", "class:>>>>>>>>>>" + this.getClass().getName());
        bundle.putBoolean("login", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_DEFINE);
    }

    /**
     * Counts retries in queryPolicyText: after failures, at most three further attempts are made,
     * since the counter rises once per retry.
     */
    private int policyReqCount;
    private String policyText;
    private PolicyDialog policyDialog;

    /**
     * 获取最新的政策文本
     */
    private void queryPolicyText() {
        // Fetches the policy text behind the progress dialog. onError retries while policyReqCount
        // is below 3. An empty reply is ignored, and a non-empty one is stored in policyText and
        // shown by showPrivacyPolicyTips. onAfter hides the dialog after each attempt.
        String policyUrl = Utils.getPolicyUrl(context, true);
        L.d(policyUrl);
        Utils.showDialog(dialog);
        OkHttpUtils.get()
                .url(policyUrl)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 获取文本内容失败时重试
                        if (policyReqCount < 3) {
                            queryPolicyText();
                            policyReqCount++;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 没有获取到文本内容时，不进行提示处理
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        policyText = response;
                        showPrivacyPolicyTips();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                    }
                });
    }

    private void getSMSVerificationCode() {
        String mEnterNumberEdt = enterNumberEdt.getText().toString().trim();
        // Only presence and length are checked here. sendSmsCodeNoLogin repeats the same test, so
        // anything but 11 characters ends in the same toast.
        if (!TextUtils.isEmpty(mEnterNumberEdt) && mEnterNumberEdt.length() == 11) {
            sendSmsCodeNoLogin(mEnterNumberEdt);
        } else {
            CustomToast.longToast(context, R.string.resign_phone_err);
        }
    }
    private void getEmailVerificationCode() {
        String mEnterEmailEdt = enterEmillEdt.getText().toString().trim();
        // Both email checks are gated on isResignEmail. onClick calls this only in email mode, so
        // in practice both always run.
        if (isResignEmail && TextUtils.isEmpty(mEnterEmailEdt)) {
            CustomToast.longToast(context, R.string.regpage_email_length_tip);
            return;
        }
        Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
        Matcher matcher = pattern.matcher(mEnterEmailEdt);
        if (isResignEmail && !matcher.matches()) {
            CustomToast.longToast(context, R.string.regpage_email_format_tip);
            return;
        }
        sendEmailNoLogin(mEnterEmailEdt);
    }
    /**
     * 获取手机验证码
     */
    private void sendSmsCodeNoLogin(String mobile) {
        if(TextUtils.isEmpty(mobile)||mobile.length()!=11){
            CustomToast.longToast(context, R.string.resign_phone_err);
            return;
        }
        // The salt is the current time in milliseconds. The sign is the lowercase SHA-1 of the
        // salt followed by params, so the receiver can recompute it from the salt and the query:
        // salt "1000" and params "&action=..." hash "1000&action=...". Source is always 0.
        String salt = "" + System.currentTimeMillis();
        String params = Misc.printf2Str(
                "&action=sendSmsCodeNoLogin&msgType=9&source=%s&mobile=%s",
                0,
                mobile);
        String pass = Misc.sha1StrLowerCase((salt + params).getBytes());
        smsUrl = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", pass, salt, params);
        NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context, handler, smsUrl, true, "");

    }
    /**
     * 获取邮箱验证码
     */
    private void sendEmailNoLogin(String email) {
        if (TextUtils.isEmpty(email)) {
            CustomToast.longToast(context, R.string.regpage_email_length_tip);
            return;
        }
        // Adds the app language as i18n, plus fixed channel and webName values, to the email
        // request; signing follows the same salt-plus-params scheme as the SMS request.
        String i18n=Utils.getLanguage(context);
        String salt = "" + System.currentTimeMillis();
        String params = Misc.printf2Str(
                "&action=sendEmailNoLogin&msgType=9&source=%s&email=%s&channel=1&i18n=%s&webName=shinemonitor",
                0,
                email,
                i18n);
        String pass = Misc.sha1StrLowerCase((salt + params).getBytes());
        emailUrl = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", pass, salt, params);
        NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context, handler, emailUrl, true, "");

    }

    private void showPrivacyPolicyTips() {
        // Builds one PolicyDialog on first use from the current policyText and reuses it
        // afterwards. It is shown only when not already on screen, and errors from show are
        // printed rather than thrown.
        if (context == null || TextUtils.isEmpty(policyText)) {
            return;
        }

        if (policyDialog == null) {
            policyDialog = new PolicyDialog(context, policyText, true);
        }

        if (!policyDialog.isShowing()) {
            try {
                policyDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.policy_tv) {
            // 隐私政策
            showPolicyDetailActivity(true);
        } else if (v.getId() == R.id.agreement_tv) {
            // 使用协议
            showPolicyDetailActivity(false);
        } else if(v.getId() == R.id.lay1){
            // Before switching to phone mode, the current email form is saved under the email key.
            // After the views are toggled, the phone key's data is loaded.
            SaveInputData("邮箱");
            //手机
            resin_phone.setTextColor(ContextCompat.getColor(this, R.color.button_default));
            phone_line.setVisibility(View.VISIBLE);
            phone_box.setVisibility(View.VISIBLE);
            phone_code_box.setVisibility(View.VISIBLE);

            resin_email.setTextColor(Color.BLACK);
            email_line.setVisibility(View.GONE);
            email_box.setVisibility(View.GONE);
            email_code_box.setVisibility(View.GONE);
            isResignEmail = false;
            LodeingInput(resignActInfoMap.get("手机号"));
        } else if(v.getId() == R.id.lay2){
            // Mirror of the phone branch: the current phone form is saved under the phone key
            // before the email views and stored email data take over.
            SaveInputData("手机号");
            //邮箱
            resin_email.setTextColor(ContextCompat.getColor(this, R.color.button_default));
            email_line.setVisibility(View.VISIBLE);
            email_box.setVisibility(View.VISIBLE);
            email_code_box.setVisibility(View.VISIBLE);

            resin_phone.setTextColor(Color.BLACK);
            phone_line.setVisibility(View.GONE);
            phone_box.setVisibility(View.GONE);
            phone_code_box.setVisibility(View.GONE);
            isResignEmail = true;
            LodeingInput(resignActInfoMap.get("邮箱"));
        } else if(v.getId() == R.id.auto_code_btn || v.getId() == R.id.auto_code_email_btn){
            // Both code buttons require a user name of 2 to 32 characters before any code is
            // requested; the current mode then chooses the SMS or the email request.
            String mEnternameEdt = enternameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(mEnternameEdt)) {
                CustomToast.longToast(context, R.string.user_name_hint);
                return;
            } else if (mEnternameEdt.length() < 2 || mEnternameEdt.length() > 32) {
                CustomToast.longToast(context, R.string.user_name_length_hint);
                return;
            }
            if (isResignEmail) {
                getEmailVerificationCode();
            } else {
                getSMSVerificationCode();
            }
        }
    }

    private void SaveInputData(String key){
        // Copies every field into a fresh ResignActInfo. Only the identifier depends on the mode,
        // taken from the email field or the phone field; the phone code field is stored in either
        // mode.
        ResignActInfo resignActInfo =new ResignActInfo();
        String mEnternameEdt = enternameEdt.getText().toString().trim();
        String mEnterEmillEdt = enterEmillEdt.getText().toString().trim();
        String mEnterPassEdt = enterPassEdt.getText().toString().trim();
        String mSurePassEdt = surePassEdt.getText().toString().trim();
        String mEnterNumberEdt = enterNumberEdt.getText().toString().trim();
        String mEnterPnEdt = enterPnEdt.getText().toString().trim();
        String authCode = enter_auth_code_edt.getText().toString().trim();
        resignActInfo.setUserName(mEnternameEdt);
        resignActInfo.setVerificationCode(authCode);
        resignActInfo.setPassword(mEnterPassEdt);
        resignActInfo.setConfirmPassword(mSurePassEdt);
        resignActInfo.setPn(mEnterPnEdt);
        if(isResignEmail){
            resignActInfo.setUserIdentifier(mEnterEmillEdt);
        }else {
            resignActInfo.setUserIdentifier(mEnterNumberEdt);
        }
        resignActInfoMap.put(key,resignActInfo);
    }
    private void LodeingInput(ResignActInfo resignActInfo){
        // A missing entry is treated as empty info. The single stored identifier is written to
        // both the phone and email fields, and each setText also fires that field's text watcher.
        if(resignActInfo==null){
            resignActInfo =new ResignActInfo();
        }
        enternameEdt.setText(resignActInfo.getUserName());
        enterNumberEdt.setText(resignActInfo.getUserIdentifier());
        enterEmillEdt.setText(resignActInfo.getUserIdentifier());
        enterPassEdt.setText(resignActInfo.getPassword());
        surePassEdt.setText(resignActInfo.getConfirmPassword());
        enterPnEdt.setText(resignActInfo.getPn());
        enter_auth_code_edt.setText(resignActInfo.getVerificationCode());
    }
    /**
     * 显示条约内容活动页面
     *
     * @param isPrivacyPolicy eb_policy_extra
     */
    private void showPolicyDetailActivity(boolean isPrivacyPolicy) {
        // Opens PolicyDetailActivity. As the callers pass it, true shows the privacy policy and
        // false the user agreement.
        Intent intent = new Intent(this, PolicyDetailActivity.class);
        intent.putExtra("activity", "RegisterActivity");
        intent.putExtra("eb_policy_extra", isPrivacyPolicy);
        startActivity(intent);
    }

    private void showPolicyDetail() {
        // Opens the fixed policy page in whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String policyUrl = "https://app.example/bin/PrivacyPolicy/Privacy_Policy_zh_CN.html";
        Uri policyUri = Uri.parse(policyUrl);
        intent.setData(policyUri);
        startActivity(intent);
    }

    /**
     * Non-null while a location request is pending; getLocation returns early then, so no second
     * listener is registered.
     */
    private LocationListener locationListener;

    private void getLocation() {
        if (locationListener != null) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The first fix overwrites the default coordinates. The listener then unregisters
                // itself and clears the field, so a later getLocation call can ask again.
                lat = location.getLatitude();
                lng = location.getLongitude();
                locationManager.removeUpdates(this);
                locationListener = null;
            }
        };
        // PASSIVE_PROVIDER with zero time and distance only receives fixes other apps request. lat
        // and lng can therefore still hold their defaults at submit.
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener);
    }

    private void resingn() {

        // Validates in a fixed order and toasts the first failing rule. The name must be 2 to 32
        // characters, then an 11-character phone or a matching email for the mode. The password
        // must be 6 to 32 characters and pass Utils.isValidPassword, with an equal confirmation. A
        // 6-character code is needed when Utils.checkHansLanguage() is true, and the policy box
        // must be checked.
        String mEnternameEdt = enternameEdt.getText().toString().trim();
        String mEnterEmillEdt = enterEmillEdt.getText().toString().trim();
        String mEnterPassEdt = enterPassEdt.getText().toString().trim();
        String mSurePassEdt = surePassEdt.getText().toString().trim();
        String mEnterNumberEdt = enterNumberEdt.getText().toString().trim();
        String mEnterPnEdt = enterPnEdt.getText().toString().trim();
        // The code field follows the mode here, unlike SaveInputData, which always reads the phone
        // code field.
        EditText verificationCodeEdt = isResignEmail ? enter_auth_code_email_edt : enter_auth_code_edt;
        String authCode = verificationCodeEdt.getText().toString().trim();

        if (TextUtils.isEmpty(mEnternameEdt)) {
            CustomToast.longToast(context, R.string.user_name_hint);
            return;
        } else if (mEnternameEdt.length() < 2 || mEnternameEdt.length() > 32) {
            CustomToast.longToast(context, R.string.regpage_name_tip);
            return;
        }
        if (!isResignEmail && (TextUtils.isEmpty(mEnterNumberEdt) || mEnterNumberEdt.length() != 11)) {
            CustomToast.longToast(context, R.string.resign_phone_err);
            return;
        }
        if (isResignEmail && TextUtils.isEmpty(mEnterEmillEdt)) {
            CustomToast.longToast(context, R.string.regpage_email_length_tip);
            return;
        }

        // The email pattern is evaluated in phone mode too, but its result only blocks submission
        // when isResignEmail is true.
        Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
        Matcher matcher = pattern.matcher(mEnterEmillEdt);
        if (isResignEmail && !matcher.matches()) {
            CustomToast.longToast(context, R.string.regpage_email_format_tip);
            return;
        }
        if (TextUtils.isEmpty(mEnterPassEdt)) {
            CustomToast.longToast(context, R.string.pwd_empty);
            return;
        }
        if (mEnterPassEdt.length() < 6 || mEnterPassEdt.length() > 32) {
            CustomToast.longToast(context, R.string.regpage_pwd_length_tip);
            return;
        }
        if (!Utils.isValidPassword(mEnterPassEdt)) {
            CustomToast.longToast(context, R.string.resign_pass_format_tip);
            return;
        }
        if (TextUtils.isEmpty(mSurePassEdt)) {
            CustomToast.longToast(context, R.string.regpage_pwd_empty_tip);
            return;
        }

        if (!mEnterPassEdt.equals(mSurePassEdt)) {
            CustomToast.longToast(context, R.string.regpage_pwd_inconstent_tip);
            return;
        }

        if (Utils.checkHansLanguage()) {
            if (TextUtils.isEmpty(authCode) || authCode.length() != 6) {
                CustomToast.longToast(context, R.string.search_pwd_id);
                return;
            }
        }

        if (!policyCb.isChecked()) {
            CustomToast.longToast(context, R.string.register_policy_agree_tips);
            return;
        }

        String salt = "" + System.currentTimeMillis();
        // pwdHash is the lowercase SHA-1 of the password. The pwd value sent is Misc.rc4enc
        // applied to the SHA-1 of the name and to pwdHash, turned into lowercase hex, so the typed
        // password itself never enters params.
        String pwdHash = Misc.sha1StrLowerCase(mEnterPassEdt.getBytes());
        byte[] salt_pwdHash = Misc.rc4enc(Misc.sha1StrLowerCase(mEnternameEdt.getBytes()).getBytes(),
                pwdHash.getBytes());
        // Offset converted from milliseconds to seconds, so 28800000 becomes 28800.
        int timezone = DateUtils.getCurrentTimeZoneOffsetMillis() / 1000;

        String params;

        // The name is URL-encoded. The PN goes in as typed and the coordinates as the current
        // double values of lat and lng.
        params = Misc.printf2Str("&action=regAddPlantUsuallyNew&msgType=9&&usr=%s&pwd=%s&company-key=%s" +
                        "&source=%s&pn=%s&lat=%s&lon=%s&timezone=%s",
                Utils.getValueUrlEncode(mEnternameEdt),
                Misc.byte2HexStr(salt_pwdHash).toLowerCase(),

                "YOUR_COMPANY_KEY",
                0,
                mEnterPnEdt, lat, lng, timezone);

        // Email mode appends the email and channel 1; phone mode appends the mobile number.
        if (isResignEmail) {
            params = Misc.printf2Str("%s&email=%s&channel=1", params, mEnterEmillEdt);
        } else {
            params = Misc.printf2Str("%s&mobile=%s", params, mEnterNumberEdt);
        }

        // When Utils.checkHansLanguage() is true, the typed code goes as smsCode. Otherwise
        // emailSign is sent: the SHA-1 of the salt, encoded name and email, sharing this request's
        // salt.
        if (Utils.checkHansLanguage()) {
            params = Misc.printf2Str("%s&smsCode=%s", params, authCode);
        } else {
            String emailSign = Misc.sha1StrLowerCase((salt + Utils.getValueUrlEncode(mEnternameEdt) + mEnterEmillEdt).getBytes());
            params = Misc.printf2Str("%s&emailSign=%s", params, emailSign);
        }

        // Name and password are kept so the Handler can sign in with them once registration
        // succeeds.
        username = mEnternameEdt;
        password = enterPassEdt.getText().toString().trim();

        // Unlike the code requests, this sign also mixes in pwdHash: the SHA-1 of salt, pwdHash
        // and params joined in that order.
        String pass = Misc.sha1StrLowerCase((salt + pwdHash + params).getBytes());
        url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", pass, salt, params);
        Log.e("TAG", "resingn");
        NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context, handler, url, true, "");

    }

    /**
     * Runs on the looper of the thread that builds the activity. Each reply is tested against the
     * registration, login, SMS and email URL hash codes in that order, and every message ends with
     * the progress dialog dismissed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int rstid = msg.what;
            if (rstid == url.hashCode()) {

                JSONObject json;
                try {
                    json = new JSONObject(msg.obj.toString());
                    int err = json.optInt("err");
                    // Success is judged by desc equal to ERR_NONE, and it leads straight into
                    // ToLogin with the stored name and password.
                    if (json.optString("desc").equals("ERR_NONE")) {
                        ToLogin(username, password);
                    } else {
                        if (err == ERR_PASSWORD_VERIF_FAIL) {
                            CustomToast.longToast(context, R.string.resign_user_format_err);
                        } else if(err==ERR_SMSCODE_DISMATCH||err== ERR_SMSCODE_OVERTIME){
                            // Both code errors have desc rewritten to the overtime value before
                            // Utils.getErrMsg builds the text, so a wrong code and an expired code
                            // show the same message.
                            json.put("desc", ERR_SMSCODE_OVERTIME);
                            CustomToast.longToast(context, Utils.getErrMsg(context, json));
                        } else {
                            CustomToast.longToast(context, Utils.getErrMsg(context, json));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismissed here in finally after registration handling, and again at the end
                    // of handleMessage.
                    Utils.dismissDialogSilently(dialog);
                }

            } else if (rstid == systemlogin_url.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        // On login success, the credentials and login flags are stored and the uid
                        // from dat is saved. The target screen follows dat.role: 1 or 2 opens
                        // VendermainAct, 15 opens ManagerMainActivity, and any other role
                        // HomeMainActivity. The first two also receive dat and the name as extras.
                        SharedPreferencesUtils.setData(context, "username", username);
                        SharedPreferencesUtils.setData(context, "pass", password);
                        SharedPreferencesUtils.setData(context, "isLogin", "true");
                        SharedPreferencesUtils.setData(context, "remember", "1");
                        JSONObject dat = json.optJSONObject("dat");
                        Class<?> cls = HomeMainActivity.class;
                        Bundle bundle = new Bundle();
                        int uid = dat.optInt("uid");

                        SharedPreferencesUtils.setData(context, "User_id",String.valueOf(uid));

                        if (dat.optInt("role") == 1 || dat.optInt("role") == 2) {

                            cls = VendermainAct.class;
                            bundle.putString("dat", json.optString("dat").toString());
                            bundle.putString("uname", username.toString().trim());
                            // saveAccountMsg gets action type 1 for the vendor and manager roles
                            // and 0 for all others.
                            saveAccountMsg(1, dat);
                        } else if (dat.optInt("role") == 15) {
                            SharedPreferencesUtils.removeData(context, "isVenderChildLogin");
                            cls = ManagerMainActivity.class;
                            bundle.putString("dat", json.optString("dat"));
                            bundle.putString("uname", username.trim());
                            saveAccountMsg(1, dat);
                        } else {
                            saveAccountMsg(0, dat);
                        }

                        Intent intent = new Intent(context, cls);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Hands the push agent to sendDeviceToken2Server, then closes this screen
                        // so Back does not return to registration.
                        PushAgent mPushAgent = PushAgent.getInstance(MyApplication.getAppContext());
                        sendDeviceToken2Server(mPushAgent);
                        finish();

                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if (rstid == smsUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    Log.e("TAG", json.toString());
                    int erroCode = json.optInt("err");
                    if (json.optString("desc").equals("ERR_NONE")) {
                        // Only a successful SMS send starts the phone countdown; a failure shows
                        // the server message and leaves the button as it was.
                        countDownPhoneTime();
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if (rstid == emailUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    Log.e("TAG", json.toString());
                    int erroCode = json.optInt("err");
                    if (json.optString("desc").equals("ERR_NONE")) {
                        // A successful email send shows a confirmation toast and starts the email
                        // countdown.
                        CustomToast.longToast(context, context.getString(R.string.find_email_code_send_success));
                        countDownEmailTime();
                    } else if(erroCode==ERR_OVER_LIMIT){
                        // For ERR_OVER_LIMIT, desc is replaced with a fixed key before the message
                        // lookup.
                        json.put("desc","ERR_OVER_LIMIT(5)");
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            Utils.dismissDialogSilently(dialog);
        }
    };
    /**
     * URL of the last auth request made by ToLogin; the Handler matches login replies against its
     * hash code.
     */
    private String systemlogin_url = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("fdf>>>>>>>>>>>>>>>>>>");
        L.e("dev", "返回了注册界面");
        // Only a successful scanner reply is used. The trimmed scanResult extra goes into the PN,
        // and the cursor moves to its end. A null result leaves the field empty, and setting the
        // text also fires the PN watcher.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DEFINE) {

            String code = data.getStringExtra("scanResult");
            if (!TextUtils.isEmpty(code)) {
                code = code.trim();
            }
            L.d("saoma", "code>>>>>>>" + code);
            enterPnEdt.setText(code);
            enterPnEdt.setSelection(enterPnEdt.getText().length());
        }
    }

    private void requestPermission(boolean nowRequest) {
        // On Android 6 or later with a matching target SDK, a missing location permission first
        // shows an explanation dialog. On confirmation, RxPermissions asks for both permissions.
        // If granted, getLocation runs when GPS is on and showGpsDialog opens otherwise. With the
        // permission held, or on older systems, getLocation runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (PermissionPageUtils.lacksPermissions(context, needPermissions)) {
                new CommonDialog(context, R.style.CommonDialog, getString(R.string.resign_position_permissions), (CommonDialog.IYesNoDialog) (Dialog dialog, boolean isOk) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (isOk) {
                        rxPermissions.request(needPermissions[0], needPermissions[1]).subscribe(granted -> {
                            if (granted) {
                                if (GpsUtils.isGpsOpen(this)) {
                                    // 定位数据
                                    getLocation();
                                } else {
                                    showGpsDialog();
                                }
                            } else {
                                CustomToast.longToast(this, R.string.permission_location_no_open);// 提示：用户拒绝授予
                            }
                        });
                    } else {
                        BigToast.dismiss();
                    }
                }).show();
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    private void showGpsDialog() {
        // Builds a new dialog on each call. The positive button opens the system location settings
        // and the negative one shows a toast; both dismiss the dialog.
        String msg = getResources().getString(R.string.permission_gps_not_open);
        String tips = getResources().getString(R.string.tips);
        gpsDialog = new EAlertDialog.Builder(this)
                .setTitle(tips)
                .setMessage(msg)
                .setPositiveButton(v -> {
                    // 进入系统设置界面打开GPS
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS_CODE);

                    gpsDialog.dismiss();
                })
                .setNegativeButton(v -> {
                    CustomToast.longToast(this, R.string.permission_map_gps_open_tips);
                    gpsDialog.dismiss();
                }).create();
        gpsDialog.show();
    }

    private void phoneTimerCancel() {
        // Stops and forgets the running phone timer; with none running it does nothing.
        if (phoneTimer != null) {
            phoneTimer.cancel();
            phoneTimer = null;
        }
    }
    private void emailTimerCancel() {
        if (emailTimer != null) {
            emailTimer.cancel();
            emailTimer = null;
        }
    }

    private void switchSendCodeStatus(boolean isSend, Button mGetCode) {
        // true restores the default label and style and enables the button. false grays and
        // disables it, leaving the label for the countdown to overwrite. A null button is ignored.
        if (mGetCode == null) {
            return;
        }

        if (isSend) {
            mGetCode.setTextColor(getResources().getColor(R.color.white));
            mGetCode.setText(R.string.Verification_code);
            mGetCode.setBackgroundResource(R.drawable.button_selector_default);
        } else {
            mGetCode.setBackgroundResource(R.color.gray);
            mGetCode.setTextColor(getResources().getColor(R.color.white));
        }
        mGetCode.setEnabled(isSend);
    }

    private void countDownPhoneTime() {
        // Cancels any earlier timer and disables the button first, so two countdowns never write
        // the label. The countdown runs 60 seconds and each tick shows whole seconds left: 59500
        // ms shows 59 s. On finish the flag clears and the button is re-enabled.
        phoneTimerCancel();
        switchSendCodeStatus(false, auto_code_btn);

        phoneTimer = new CountDownTimer(60 * 1000, 1) {
            @Override
            public void onTick(long arg0) {
                isCountDownPhoneStart = true;
                auto_code_btn.setText(context.getResources().getString(R.string.leave_out)
                        + "(" + arg0 / 1000 + " s)");
            }

            @Override
            public void onFinish() {
                isCountDownPhoneStart = false;
                switchSendCodeStatus(true, auto_code_btn);
            }
        }.start();
    }

    private void countDownEmailTime() {
        // Same flow as countDownPhoneTime, applied to the email button and its own flag and timer.
        emailTimerCancel();
        switchSendCodeStatus(false, auto_code_email_btn);

        emailTimer = new CountDownTimer(60 * 1000, 1) {
            @Override
            public void onTick(long arg0) {
                isCountDownEmailStart = true;
                auto_code_email_btn.setText(context.getResources().getString(R.string.leave_out)
                        + "(" + arg0 / 1000 + " s)");
            }

            @Override
            public void onFinish() {
                isCountDownEmailStart = false;
                switchSendCodeStatus(true, auto_code_email_btn);
            }
        }.start();
    }

    private void ToLogin(String name, String pass) {
        // Builds the auth URL with the encoded name. The password travels only inside the sign,
        // the SHA-1 of salt, pwdHash and params, as in registration. systemlogin_url is stored
        // before sending so the Handler can recognise the reply.
        Utils.showDialogSilently(dialog);
        try {
            String pwdHash = Misc.sha1StrLowerCase(pass.getBytes());
            String salt = "" + System.currentTimeMillis();
            String params = Misc.printf2Str("&action=auth&usr=%s&company-key=%s", Utils.getValueUrlEncode(name),
                    "YOUR_COMPANY_KEY");
            String pass2 = Misc.sha1StrLowerCase((salt + pwdHash + params).getBytes());
            systemlogin_url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", pass2, salt, params);

            NetWorkUtil.getInstance().startMultiHttpRequestNoCheckToken(context, handler, systemlogin_url, true, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAccountMsg(int actionType, JSONObject dat) {
        // Writes role, type, token and secret from dat in one SharedPreferences call; a null dat
        // stores nothing.
        if (dat == null) {
            return;
        }
        String role = "role";
        String secret = "secret";
        String token = "token";

        int userRole = dat.optInt("role");

        // 厂商账号使用单独的键保存
        if (userRole == 1 || userRole == 2) {
            SharedPreferencesUtils.removeData(context, "role");
            role = "venderrol";
            secret = "vensecret";
            token = "venderToken";
        } else {
            SharedPreferencesUtils.removeData(context, "venderToken");
        }

        Map<String, Object> map = new HashMap<>();
        map.put(role, userRole);
        map.put("type", actionType);
        map.put(token, dat.optString("token"));
        map.put(secret, dat.optString("secret"));

        SharedPreferencesUtils.setData(context, map);
    }

}
