/*
 * Shows a consultation form where the user picks a product category, enters a name, phone, email
 * and question, and submits them to the feedback server in a GET request. On start it fills the
 * contact fields from a Userinfo passed in the launch extras, or fetches the account from the
 * server. It also fetches a hotline number that the call link uses. The userinfo and phone fields
 * are shared between the network callbacks and the click handlers. Submission checks every field
 * locally before any request is sent.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.databinding.ActivityAdvisoryLayoutBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.ScrollerEditText;
import com.calmeto.smartclient.feedBack.bean.UrgentFeedBackBean;
import com.calmeto.smartclient.feedBack.bean.UserBean;
import com.calmeto.smartclient.feedBack.flowLayout.FlowLayout;
import com.calmeto.smartclient.feedBack.flowLayout.TagAdapter;
import com.calmeto.smartclient.feedBack.flowLayout.TagFlowLayout;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class AdvisoryActivity extends MyViewBindDingBaseActivity<ActivityAdvisoryLayoutBinding> {


    TextView titleTv;
    EditText nameEt;
    ScrollerEditText questionDescEt;
    EditText phoneEt;
    EditText emailEt;

    TextView contactUsTv1;
    TextView contactUsTv2;
    TagFlowLayout tagFlowLayout;

    @Override
    protected ActivityAdvisoryLayoutBinding getBindingClass() {
        // Inflates the view binding whose widgets initView copies into the fields.
        return ActivityAdvisoryLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_advisory_layout;
    }

    private void initView() {
        titleTv = binding.titleLayout.titleCenterTv;
        nameEt = binding.nameEt;
        questionDescEt = binding.questionDescEt;
        phoneEt = binding.phoneEt;
        emailEt = binding.emailEt;
        contactUsTv1 = binding.quickFeedback1;
        contactUsTv2 = binding.quickFeedback2;
        tagFlowLayout = binding.flowlayout;
    }

    private void initListener() {
        binding.titleLayout.back.setOnClickListener(this::onClickListener);
        binding.demandSubmitTv.setOnClickListener(this::onClickListener);
        contactUsTv2.setOnClickListener(this::onClickListener);
    }

    private Userinfo userinfo;
    private List<String> typeList;
    /**
     * A 1-based product type sent as productType; it starts at 1 to match the tag preselected at
     * position 0.
     */
    private int questionTypeIndex = 1;
    /**
     * Holds the hotline number from the consultParam/getParam reply; it is null until that reply
     * arrives, and the call link then falls back to a string resource.
     */
    private String phone = null;
    private String url = null;
    /**
     * True while server values from the account query are written into the form.
     */
    private boolean fillingFromAccount = false;

    @Override
    protected void initData() {
        initView();
        initListener();
        titleTv.setText(R.string.cfb_advisory_title);

        // The order of these six entries defines productType: app is 1, web 2, box 3, hardware 4,
        // service 5 and other 6.
        typeList = new ArrayList<>();
        typeList.add(getStringRes(R.string.cfb_pro_app));
        typeList.add(getStringRes(R.string.cfb_pro_web));
        typeList.add(getStringRes(R.string.cfb_pro_box));
        typeList.add(getStringRes(R.string.cfb_pro_hardware));
        typeList.add(getStringRes(R.string.cfb_pro_service));
        typeList.add(getStringRes(R.string.cfb_pro_other));
        //隐藏键盘
        KeyBoardUtils.closeKeybord(AdvisoryActivity.this);
        // 从启动参数中读取用户信息，没有则请求
        Intent intent = this.getIntent();
        // A Userinfo stored under USER_FEED_BACK fills the form directly, and extras without one
        // trigger an account query; with no extras at all, neither happens here.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userinfo = bundle.getParcelable("USER_FEED_BACK");
                if (userinfo != null) {
                    appendMessage(userinfo.getqName(), userinfo.getPhone(), userinfo.getEmill());
                } else {
                    queryUserInfo();
                }
            }
        }
        // Both contact views are shown or hidden together, depending on Utils.checkLanguage().
        if (Utils.checkLanguage()) {
            contactUsTv1.setVisibility(View.VISIBLE);
            contactUsTv2.setVisibility(View.VISIBLE);
        } else {
            contactUsTv1.setVisibility(View.GONE);
            contactUsTv2.setVisibility(View.GONE);
        }
        // Runs alongside any account query; its reply only updates the phone field used by the
        // call link.
        queryQRCode();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        tagAdapter = new TagAdapter<String>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) mInflater.inflate(R.layout.flow_item_layout, tagFlowLayout, false);
                textView.setText(o);
                return textView;
            }
        };
        // Preselects the first tag, matching questionTypeIndex's starting value of 1.
        tagAdapter.setSelectedList(0);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Tapping the tag at position 2 stores 3, the box category.
            questionTypeIndex = position + 1;
            return false;
        });
        setInputFilter();
    }

    private TagAdapter tagAdapter;

    public void setInputFilter() {
        // setFilters replaces any filters declared in the layout, such as a maxLength, with only
        // the emoticon filter.
        nameEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        questionDescEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        phoneEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        emailEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
    }

    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            this.finish();
        } else if (id == R.id.quick_feedback2) {
            // Falls back to the built-in contact number when queryQRCode has not supplied one or
            // supplied an empty one.
            if (TextUtils.isEmpty(phone)) {
                phone = getStringRes(R.string.contant_us_phone);
            }
            AppUtil.call(mContext, phone);
        } else if (id == R.id.demand_submit_tv) {
            commitAdvisory();
        }
    }

    /**
     * Writes each non-empty value into its field with the cursor at the end; empty values leave
     * that field as it was. An empty name triggers an account query only when the call does not
     * come from that query's own reply.
     */
    private void appendMessage(String usr, String mobile, String email) {
        if (!TextUtils.isEmpty(usr)) {
            nameEt.setText(usr);
            nameEt.setSelection(usr.length());
        } else if (!fillingFromAccount) {
            queryUserInfo();
        }
        if (!TextUtils.isEmpty(mobile)) {
            phoneEt.setText(mobile);
            phoneEt.setSelection(mobile.length());
        }
        if (!TextUtils.isEmpty(email)) {
            emailEt.setText(email);
            emailEt.setSelection(email.length());
        }
    }

    private void commitAdvisory() {
        String uName;
        if (userinfo != null) {
            // uName is the account name sent as usr, separate from the contact name typed into
            // nameEt.
            uName = userinfo.getName();
        } else {
            uName = "";
        }

        //获取用户输入的留言的信息
        String name = nameEt.getText().toString().trim();
        // This local phone shadows the field holding the hotline number, which stays unchanged.
        String phone = phoneEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        String message = questionDescEt.getText().toString().trim();
        //判断是否已填写
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
            CustomToast.shortToast(mContext, R.string.cfb_your_msg_empty_tips);
            return;
        }
        // Exactly 11 characters are required after trimming, so a 10-character entry is rejected.
        if (phone.length() != 11) {
            CustomToast.longToast(mContext, R.string.phone_number_length_check_tips);
            return;
        }
        //校验邮箱格式
        Pattern p = Pattern.compile(WapConstant.Pattern_Email);
        Matcher m = p.matcher(email);
        if (!m.matches()) {
            CustomToast.longToast(mContext, R.string.regpage_email_format_tip);
            return;
        }

        if (TextUtils.isEmpty(message)) {
            CustomToast.shortToast(mContext, R.string.cfb_advisory_content_empty);
            return;
        }
        if (!tagFlowLayout.getSelectStatus()) {
            CustomToast.shortToast(mContext, R.string.please_select_type);
            return;
        }
        // Without an account name, the submit is refused and the account is queried again; the
        // user must tap submit once more after the reply arrives.
        if (TextUtils.isEmpty(uName)) {
            CustomToast.shortToast(mContext, R.string.user_name_empty_request_again);
            queryUserInfo();
            return;
        }
        //编码
        String uName1 = Utils.getValueUrlEncode(uName);
        name = Utils.getValueUrlEncode(name);
        phone = Utils.getValueUrlEncode(phone);
        email = Utils.getValueUrlEncode(email);
        message = Utils.getValueUrlEncode(message);
        // productType carries questionTypeIndex and usr carries the encoded account name, while
        // username is the typed contact name.
        String params = Misc.printf2Str("&action=consult/save&productType=%s&content=%s&usr=%s&username=%s&phoneNo=%s&email=%s",
                questionTypeIndex, message, uName1, name, phone, email);
        String itempUrl = NetUtils.getCFBUrl(mContext, params);
        L.d(itempUrl);
        OkHttpUtils.get().url(itempUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that fails to parse leaves servers null, so neither toast appears.
                Rsp servers = null;
                try {
                    servers = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (servers != null) {
                    L.d("http:" + servers.toString());
                    int err = servers.err;
                    // An err of 0 means success: only the question text is cleared, and the
                    // contact fields stay filled for another submission.
                    if (err == 0) {
                        questionDescEt.setText("");
                        CustomToast.shortToast(mContext, R.string.submit_succ);
                    } else {
                        CustomToast.shortToast(mContext, R.string.submit_failed);
                    }
                }
            }
        });
    }

    private void queryUserInfo() {
        String itempUrl;
        String params = Misc.printf2Str("&action=queryAccountInfo", "");
        itempUrl = Utils.urlFormatUrl(mContext, params);
        L.d(itempUrl);
        OkHttpUtils.get().url(itempUrl).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                // The dialog is shown before the request and dismissed in onAfter, so it brackets
                // the whole query.
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Empty or unparsable replies, and a nonzero err, leave both the form and userinfo
                // unchanged.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                UserBean userBean = null;
                try {
                    userBean = new Gson().fromJson(response, UserBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (userBean != null) {
                    int err = userBean.err;
                    if (err == 0) {
                        UserBean.DatBean dat = userBean.dat;
                        if (dat != null) {
                            //给控件赋值
                            fillingFromAccount = true;
                            appendMessage(dat.usr, dat.mobile, dat.email);
                            fillingFromAccount = false;
                            // Creates userinfo when the activity started without one, so
                            // commitAdvisory finds the account name on the next submit.
                            if (userinfo == null) {
                                userinfo = new Userinfo();
                            }
                            userinfo.setName(dat.usr);
                            userinfo.setEmill(dat.email);
                            userinfo.setPhone(dat.mobile);
                        }
                    }
                }

            }
        });
    }

    private void queryQRCode() {
        String itempUrl;
        // Fetches consultation parameters, of which only phoneNum is used.
        String params = Misc.printf2Str("&action=consultParam/getParam");
        itempUrl = NetUtils.getCFBUrl(mContext, params);
        L.d(itempUrl);
        OkHttpUtils.get().url(itempUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                UrgentFeedBackBean bean = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        bean = new Gson().fromJson(response, UrgentFeedBackBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (bean != null) {
                    UrgentFeedBackBean.DatBean dat = bean.dat;
                    if (dat != null) {
                        // This may set phone to null or an empty string; onClickListener then uses
                        // the string resource.
                        phone = dat.phoneNum;
                    }
                }
            }
        });
    }
}
