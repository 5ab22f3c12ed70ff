/*
 * A screen for sending either a free-text suggestion or a cooperation request with contact
 * details, chosen by the IS_TEAM_WORK boolean extra. initData reads the passed Userinfo and that
 * flag, fills the contact fields or starts an account query, then shows one of two view groups.
 * Each submit click checks its fields, URL-encodes the values into a GET query and sends it with
 * OkHttpUtils, showing baseDialog until the call ends. Both submit paths need the userName field
 * to be non-empty, and when it is empty they start the account query instead of sending.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.bean.UserBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class SuggestionAndTeamWorkActivity extends MyBaseActivity {
    EditText suggestionEt;
    EditText nameEt;
    EditText phoneEt;
    EditText companyEt;
    EditText emailEt;
    EditText wechartEt;
    EditText demandEt;
    Group suggestionGroup;
    Group demandGroup;
    TextView titleTv;
    /**
     * Comes from the launching intent, or is created by queryUserInfo when the intent has none.
     */
    private Userinfo userinfo;
    /**
     * Stays false when the extra is missing, so the suggestion form is the default.
     */
    private boolean isTeamWork = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_suggestion_team_work;
    }

    @Override
    protected void initData() {
        // Must run first, because appendMessage, the group toggles and setInputFilter all use the
        // views it looks up.
        findViewId();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userinfo = bundle.getParcelable(SupportActivity.USER);
                isTeamWork = bundle.getBoolean(SupportActivity.IS_TEAM_WORK, false);
            }
        }
        // userName is copied in both modes, but the fields are filled only in team-work mode; in
        // suggestion mode an empty name here is not queried until submit.
        if (userinfo != null) {
            userName = userinfo.getName();
            if (isTeamWork) {
                appendMessage(userName, userinfo.getPhone(), userinfo.getEmill());
            }
        } else {
            // The query is asynchronous, so the fields stay empty until its response arrives and,
            // in team-work mode, fills them.
            queryUserInfo();
        }
        if (isTeamWork) {
            titleTv.setText(R.string.cfb_team_work);
            suggestionGroup.setVisibility(View.GONE);
            demandGroup.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText(R.string.cfb_suggestion);
            suggestionGroup.setVisibility(View.VISIBLE);
            demandGroup.setVisibility(View.GONE);
        }
        // setFilters replaces a field's whole filter array, so each field ends up with this single
        // EmoticonsFilter.
        setInputFilter();
    }

    private void findViewId() {
        titleTv = (TextView) findViewById(R.id.title_center_tv);
        suggestionEt = (EditText) findViewById(R.id.suggestion_et);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        companyEt = (EditText) findViewById(R.id.company_et);
        emailEt = (EditText) findViewById(R.id.email_et);
        wechartEt = (EditText) findViewById(R.id.wechart_et);
        demandEt = (EditText) findViewById(R.id.demand_et);
        suggestionGroup = (Group) findViewById(R.id.suggestion_group);
        demandGroup = (Group) findViewById(R.id.demand_group);

        // All three clickable views share one handler, which tells them apart by view id.
        findViewById(R.id.demand_submit_tv).setOnClickListener(this::onClickListener);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        findViewById(R.id.submit_tv).setOnClickListener(this::onClickListener);
    }

    //设置输入过滤，禁止输入表情
    public void setInputFilter() {
        suggestionEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        nameEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        phoneEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        emailEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        companyEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        wechartEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        demandEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
    }

    /**
     * Fills only the values that are non-empty and moves the cursor to the end of each. It
     * overwrites whatever is already in those fields.
     */
    private void appendMessage(String name, String phone, String email) {
        if (!TextUtils.isEmpty(name)) {
            nameEt.setText(name);
            nameEt.setSelection(name.length());
        } else {
            // An empty name starts the account query, whose response calls this method again in
            // team-work mode.
            queryUserInfo();
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
            phoneEt.setSelection(phone.length());
        }
        if (!TextUtils.isEmpty(email)) {
            emailEt.setText(email);
            emailEt.setSelection(email.length());
        }
    }

    /**
     * For the team-work form, the checks run in this order: name, phone, phone length, demand,
     * then email format. The first failure shows a toast and returns without sending. WeChat and
     * company have no checks at all.
     */
    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.demand_submit_tv) {
            String name = nameEt.getText().toString().trim();
            String phone = phoneEt.getText().toString().trim();
            String email = emailEt.getText().toString().trim();
            String wechat = wechartEt.getText().toString().trim();
            String demand = demandEt.getText().toString().trim();
            String company = companyEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                CustomToast.longToast(mContext,R.string.tips_name_empty);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                CustomToast.longToast(mContext,R.string.tips_phone_empty);
                return;
            }
            // Counts the characters left after trim, with no check that they are digits. For
            // example, "13800138000" (11) passes, while "1380013800" (10) is rejected.
            if(phone.length() != 11){
                CustomToast.longToast(mContext,R.string.phone_number_length_check_tips);
                return;
            }
            if (TextUtils.isEmpty(demand)) {
                CustomToast.longToast(mContext,R.string.hint_team_work_tips);
                return;
            }
            // Email is optional and is matched against WapConstant.Pattern_Email only when
            // something was typed.
            if (!TextUtils.isEmpty(email)) {
                if (!Pattern.matches(WapConstant.Pattern_Email, email)) {
                    CustomToast.longToast(mContext,R.string.regpage_email_format_tip);
                    return;
                }
            }
            // The values passed here are trimmed but not yet URL-encoded.
            commitTeamWork(demand, name, phone, wechat, email, company);
        } else if (id == R.id.submit_tv) {
            String suggestion = suggestionEt.getText().toString().trim();
            if (TextUtils.isEmpty(suggestion)) {
                String notice = getString(R.string.enter_suggestion_tips);
                CustomToast.longToast(mContext,notice);
                return;
            }
            commitSuggestion(suggestion);
        }
    }

    //提交建议
    private void commitSuggestion(String content) {
        // Shadows the field so that the encoding below leaves the stored name untouched.
        String userName = this.userName;
        if (TextUtils.isEmpty(userName)) {
            CustomToast.longToast(mContext,R.string.user_name_empty_request_again);
            // The user has to tap submit again once the query has filled userName; nothing resends
            // automatically.
            queryUserInfo();
            return;
        }
        userName = Utils.getValueUrlEncode(userName);
        // content and usr are URL-encoded before they are placed into the query string.
        String action = Misc.printf2Str("&action=advice/save&content=%s&usr=%s", Utils.getValueUrlEncode(content), userName);
        String url = NetUtils.getCFBUrl(mContext, action);
        L.d(url);
        // onBefore shows baseDialog and onAfter dismisses it. onError is empty, so a network
        // failure closes the dialog without any message.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialogSilently(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not valid JSON leaves rsp null, as in queryUserInfo, and is
                // reported as a failed submit.
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                String notice;
                if (rsp != null) {
                    // Only err == 0 counts as success, and success clears the suggestion field.
                    if (rsp.err == 0) {
                        notice = mContext.getString(R.string.commit_suggestion_succ_tips);
                        suggestionEt.setText("");
                    } else {
                        notice = getStringRes(R.string.submit_failed);
                    }
                } else {
                    notice = getStringRes(R.string.submit_failed);
                }
                CustomToast.shortToast(mContext,notice);
            }
        });
    }

    //提交合作
    private void commitTeamWork(String demand, String name, String phone, String wechat, String email, String company) {
        // Uses the same guard as commitSuggestion: without an account name, a query is started and
        // nothing is sent.
        String userName = this.userName;
        if (TextUtils.isEmpty(userName)) {
            CustomToast.shortToast(mContext,R.string.user_name_empty_request_again);
            queryUserInfo();
            return;
        }
        // demand, userName and name are encoded here; email and company are encoded only when they
        // are non-empty.
        demand = Utils.getValueUrlEncode(demand);
        userName = Utils.getValueUrlEncode(userName);
        name = Utils.getValueUrlEncode(name);
        boolean isEmpty = false;
        if (TextUtils.isEmpty(email)) {
            isEmpty = true;
        } else {
            email = Utils.getValueUrlEncode(email);
        }
        boolean isCompanyEmpty = false;
        if (TextUtils.isEmpty(company)) {
            isCompanyEmpty = true;
        } else {
            company = Utils.getValueUrlEncode(company);
        }
        // These five parameters are always sent. email and company are appended afterwards only
        // when present, so an empty email with a non-empty company gives the base string followed
        // by just "&company=…".
        String action = Misc.printf2Str("&action=business/save&content=%s&usr=%s&username=%s&phoneNo=%s&wechat=%s",
                demand, userName, name, phone, wechat);
        if (!isEmpty) {
            String emailString = Misc.printf2Str("&email=%s", email);
            action += emailString;
        }
        if (!isCompanyEmpty) {
            String companyString = Misc.printf2Str("&company=%s", company);
            action += companyString;
        }
        String url = NetUtils.getCFBUrl(mContext, action);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialogSilently(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is ignored with no toast. In commitSuggestion, by contrast, Gson
                // turns an empty body into null, which is reported as a failure.
                if (!TextUtils.isEmpty(response)) {
                    Rsp rsp = null;
                    try {
                        rsp = new Gson().fromJson(response, Rsp.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    String notice;
                    if (rsp != null) {
                        if (rsp.err == 0) {
                            notice = getStringRes(R.string.submit_succ);
                            // Only the demand field is cleared; the contact fields keep their
                            // values for a later request.
                            demandEt.setText("");
                        } else {
                            notice = getStringRes(R.string.submit_failed);
                        }
                    } else {
                        notice = getStringRes(R.string.submit_failed);
                    }
                    CustomToast.shortToast(mContext,notice);
                }
            }
        });

    }

    /**
     * The account name sent as the usr parameter. It is set by initData from the passed Userinfo
     * or by queryUserInfo, and both submit methods refuse to send while it is empty.
     */
    private String userName;

    /**
     * Fetches the account through Utils.urlFormatUrl rather than NetUtils.getCFBUrl, and shows no
     * dialog. Only a parsed response with err == 0 and a non-null dat has any effect. A network
     * error, an empty body, bad JSON or any other err is dropped silently.
     */
    private void queryUserInfo() {
        String params = "&action=queryAccountInfo";
        String parmasString = Misc.printf2Str(params, "");
        String url = Utils.urlFormatUrl(mContext, parmasString);
        L.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            UserBean userBean = null;
                            try {
                                userBean = new Gson().fromJson(response, UserBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (userBean != null && userBean.err == 0) {
                                UserBean.DatBean bean = userBean.dat;
                                if (bean != null) {
                                    // Sets the shared userName that the submit methods check, and
                                    // creates userinfo if it is still absent.
                                    userName = bean.usr;
                                    if (userinfo == null) {
                                        userinfo = new Userinfo();
                                    }
                                    userinfo.setName(userName);
                                    userinfo.setEmill(bean.email);
                                    userinfo.setPhone(bean.mobile);
                                    // In team-work mode this refills name, phone and email,
                                    // replacing anything typed while the query was running.
                                    if (isTeamWork) {
                                        appendMessage(userName, bean.mobile, bean.email);
                                    }
                                }
                            }
                        }
                    }
                });

    }
}
