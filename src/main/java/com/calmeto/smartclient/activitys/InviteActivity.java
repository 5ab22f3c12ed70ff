/*
 * Collects an applicant's name, company name and address, phone, email and reason, checks them in
 * a fixed order, and posts them as a JSON body to a remote apply endpoint. When the response's
 * "err" is 0 it shows a success toast, and the handler closes the screen two seconds later.
 * Tapping the policy text downloads the privacy-policy HTML once, retrying on error, and caches it
 * in policyText. It then shows that text in a PolicyDialog that is created on first use and reused
 * afterwards.
 */
package com.calmeto.smartclient.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.PolicyDialog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {
    public EditText companyNameEt, companyAddressEt,
            emailEt, contactNumberEt, causeEt, nameEt;
    public TextView registerBtn, titleTv;
    public ImageView backIv;
    RxPermissions rxPermissions;
    private Context context;
    /**
     * Request code handed to startActivityForResult for the scan screen and matched again in
     * onActivityResult.
     */
    private static int REQUEST_CODE_SCAN = 100;
    Dialog permissionDialog = null;
    CustomProgressDialog dialog;
    CheckBox policyCb;
    TextView policyTv;
    private PolicyDialog policyDialog;
    /**
     * Cached policy body; once it is non-empty, later taps show the dialog without a new request.
     */
    private String policyText;
    /**
     * Counts retries of the policy request and is only ever incremented, so across the activity's
     * lifetime at most three retries (four requests) are made.
     */
    private int policyReqCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        context = InviteActivity.this;
        // Must run before initView, because initView writes to titleTv and backIv, which stay null
        // until they are bound here.
        findViewId();
        initView();
    }

    private void initView() {
        rxPermissions = new RxPermissions(this);
        titleTv.setText(R.string.visitor_apply_invite_code_tips);
        backIv.setVisibility(View.VISIBLE);
    }

    private void findViewId() {
        companyNameEt = findViewById(R.id.inv_company_name_et);
        companyAddressEt = findViewById(R.id.inv_company_address_et);
        emailEt = findViewById(R.id.inv_email_address_et);
        contactNumberEt = findViewById(R.id.inv_contact_number_et);
        causeEt = findViewById(R.id.inv_cause_et);
        nameEt = findViewById(R.id.inv_name_et);
        registerBtn = findViewById(R.id.reg_registe_btn);
        titleTv = findViewById(R.id.title_center_title_tv);
        backIv = findViewById(R.id.title_left_iv);
        policyCb = findViewById(R.id.policy_cb);
        policyTv = findViewById(R.id.policy_tv);
        // Routes the button to register, the back icon to backClick and the policy text to
        // onClick.
        registerBtn.setOnClickListener(this::register);
        backIv.setOnClickListener(this::backClick);
        policyTv.setOnClickListener(this::onClick);
    }

    private void startScan() {
        Intent intent;
        intent = new Intent(context, DefinedActivity.class);
        Bundle bundle = new Bundle();
        // Tells DefinedActivity which class launched it, under the key "class".
        bundle.putString("class", context.getClass().getName());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public void register(View view) {
        // Each value stays null unless its EditText is bound, and TextUtils.isEmpty treats null as
        // empty, so an unbound field fails validation just like a blank one.
        String name = null, companyName = null, companyAddress = null,
                contactNumber = null, email = null, cause = null;
        if (nameEt != null) {
            name = nameEt.getText().toString().trim();
        }
        if (companyNameEt != null) {
            companyName = companyNameEt.getText().toString().trim();
        }
        if (companyAddressEt != null) {
            companyAddress = companyAddressEt.getText().toString().trim();
        }
        if (contactNumberEt != null) {
            contactNumber = contactNumberEt.getText().toString().trim();
        }
        if (emailEt != null) {
            email = emailEt.getText().toString().trim();
        }
        if (causeEt != null) {
            cause = causeEt.getText().toString().trim();
        }
        // Only the first failing check shows a toast, and the request is sent only when every
        // check passes; a 10-digit phone such as "1381234567" passes the emptiness check but fails
        // the length-11 check below.
        if (TextUtils.isEmpty(name)) {
            /** 请输入姓名  */
            CustomToast.longToast(this, getString(R.string.inv_name_length_tip));
        } else if (TextUtils.isEmpty(companyName)) {
            /** 请输入公司名称  */
            CustomToast.longToast(this, getString(R.string.inv_companyName_length_tip));
        } else if (TextUtils.isEmpty(companyAddress)) {
            /** 请输入公司地址  */
            CustomToast.longToast(this, getString(R.string.inv_companyAddress_length_tip));
        } else if (TextUtils.isEmpty(contactNumber)) {
            /**请输入联系电话 */
            CustomToast.longToast(this, getString(R.string.inv_contact_number_length_tip));
        } else if (!TextUtils.isEmpty(contactNumber) && contactNumber.length() != 11) {
            /** 请输入正确的手机号码 */
            CustomToast.longToast(this, getString(R.string.reg_phone_length_tip));
        } else if (TextUtils.isEmpty(email)) {
            /** 请输入邮箱 */
            CustomToast.longToast(this, getString(R.string.reg_email_length_tip));
        } else if (!Utils.checkEmailFormat(email)) {
            /** 请输入正确的邮箱格式 */
            CustomToast.longToast(this, getString(R.string.reg_email_format_tip));
        } else if (TextUtils.isEmpty(cause)) {
            /** 请输入申请原因  */
            CustomToast.longToast(this, getString(R.string.inv_apply_cause_length_tip));
        } else {
            // wechatNumber and createTime go out as empty strings, and status and sysType as the
            // string "0", next to the typed values.
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            JSONObject object = new JSONObject();
            try {
                object.put("applyName", name);
                object.put("wechatNumber", "");
                object.put("phoneNumber", contactNumber);
                object.put("email", email);
                object.put("companyName", companyName);
                object.put("companyAddress", companyAddress);
                object.put("reason", cause);
                object.put("status", "0");
                object.put("sysType", "0");
                object.put("createTime", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(JSON, String.valueOf(object));
            Request request = new Request.Builder()
                    .url("https://service.example/vss/apply/add")
                    .post(body)
                    .build();
            // enqueue runs the request asynchronously, so register returns at once and the outcome
            // arrives only through the callback below.
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as a string; optInt returns 0 when "err" is absent, so
                    // a JSON object without that key counts as success.
                    String result = response.body().string().toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int err = jsonObject.optInt("err");
                        if (err == 0) {
                            /** 申请成功 */
                            CustomToast.longToast(context, R.string.visitor_apply_success_tips);
                            // Message 0 is delayed by 2000 ms so the success toast is visible
                            // before the handler finishes the activity.
                            handler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            /** 申请失败 */
                            CustomToast.longToast(context, R.string.visitor_apply_fail_tips);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs the raw response whether or not it parsed as JSON.
                    L.e("kim申请邀请码接口返回的响应", "" + result);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "code" extra is read only for a RESULT_OK reply to the scan request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                data.getStringExtra("code");
            }
        }
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper; message 0
     * finishes the activity, and returning false leaves the message to the handler's own
     * handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                InviteActivity.this.finish();
            }
            return false;
        }
    });

    public void backClick(View view) {
        finish();
    }

    public void onClick(View view) {
        // The first tap fetches the policy, and later taps reuse the cached text.
        if (!TextUtils.isEmpty(policyText)) {
            showPrivacyPolicyTips();
        } else {
            queryPolicyText();
        }
    }

    /**
     * 请求隐私政策
     */
    private void queryPolicyText() {
        String policyUrl = Utils.getPolicyUrl(context, true, "html");
        L.d(policyUrl);
        // The progress dialog shown here is dismissed in onAfter once the request completes.
        Utils.showDialog(dialog);
        OkHttpUtils.get().
                url(policyUrl).
                tag(this).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Each error re-issues the request until policyReqCount reaches 3; each
                        // retry goes through this method again and reshows the progress dialog.
                        if (policyReqCount < 3) {
                            queryPolicyText();
                            policyReqCount++;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored and leaves policyText empty, so the next tap
                        // requests the policy again.
                        if (!TextUtils.isEmpty(response)) {
                            policyText = response;
                            showPrivacyPolicyTips();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // onAfter runs after either onError or onResponse, so the dialog is
                        // dismissed after every attempt.
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                    }
                });
    }

    /**
     * 展示用户隐私政策弹框
     */
    private void showPrivacyPolicyTips() {
        if (TextUtils.isEmpty(policyText)) {
            return;
        }
        // The dialog is built lazily and reused; if the constructor throws, the field stays null
        // and the next call tries again.
        if (policyDialog == null) {
            try {
                policyDialog = new PolicyDialog(this, policyText, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Skips showing when the dialog is already visible or the activity is closing, which
        // avoids a second copy or a show on a dying window.
        if (policyDialog != null && !policyDialog.isShowing() && !isFinishing()) {
            policyDialog.show();
        }
    }
}
