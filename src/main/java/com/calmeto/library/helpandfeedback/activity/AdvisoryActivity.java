/*
 * Shows a consultation form with name, phone, email, a description and a product-type tag picker,
 * and sends the entries to the server. The form is prefilled from a UserInfo passed under
 * "USER_FEED_BACK" in the launching intent's extras. When that UserInfo exists, a contact phone
 * number is fetched from the server as well. On submit, the fields are checked, URL-encoded and
 * sent as one GET request built by NetUtils.getCFBUrl, and a toast reports the parsed Rsp result.
 * The tag listener writes questionTypeIndex and the phone lookup writes phone, which the call
 * button reads, using a string resource when it is still empty.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.bean.UrgentFeedBackBean;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CustomToast;
import com.calmeto.library.helpandfeedback.custom.EmoticonsFilter;
import com.calmeto.library.helpandfeedback.custom.ScrollerEditText;
import com.calmeto.library.helpandfeedback.flowLayout.FlowLayout;
import com.calmeto.library.helpandfeedback.flowLayout.TagAdapter;
import com.calmeto.library.helpandfeedback.flowLayout.TagFlowLayout;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.net.Rsp;
import com.calmeto.library.helpandfeedback.utils.AppUtil;
import com.calmeto.library.helpandfeedback.utils.KeyBoardUtils;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.Utils;
import com.calmeto.library.helpandfeedback.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 咨询页面
 */
public class AdvisoryActivity extends MyBaseActivity {

    TextView titleTv;
    EditText nameEt;
    EditText phoneEt;
    EditText emailEt;
    ScrollerEditText questionDescEt;
    /**
     * One-based product type sent as productType. It starts at 1 to match the first tag
     * preselected in initData. Tapping the third tag (position 2) sets it to 3.
     */
    private int questionTypeIndex = 1;//产品类型
    TagFlowLayout tagFlowLayout;
    /**
     * Set from the server reply in queryQrCode. It stays null until that reply arrives or when no
     * UserInfo was supplied.
     */
    private String phone = null;

    /**
     * Read from the intent extras in initData. It is null when the launcher passed no bundle or no
     * "USER_FEED_BACK" entry.
     */
    private UserInfo userInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_advisory_layout;
    }

    /**
     * Binds the views and sends all three clickable ids to onClickListener. It must run before
     * initData touches any of the view fields.
     */
    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        nameEt=findViewById(R.id.cfb_name_et);
        questionDescEt=findViewById(R.id.question_desc_et);
        phoneEt=findViewById(R.id.phone_et);
        emailEt=findViewById(R.id.email_et);
        tagFlowLayout=findViewById(R.id.flowlayout);
        findViewById(R.id.demand_submit_tv).setOnClickListener(this::onClickListener);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        findViewById(R.id.quick_feedback2).setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {
        findViewId();
        titleTv.setText(R.string.cfb_advisory_title);
        // The order of this list sets the product code: each label's index plus one, so the sixth
        // label (other) is sent as 6.
        List<String> mVals = new ArrayList<>();
        mVals.add(getStringRes(R.string.cfb_pro_app));
        mVals.add(getStringRes(R.string.cfb_pro_web));
        mVals.add(getStringRes(R.string.cfb_pro_box));
        mVals.add(getStringRes(R.string.cfb_pro_hardware));
        mVals.add(getStringRes(R.string.cfb_pro_service));
        mVals.add(getStringRes(R.string.cfb_pro_other));

        KeyBoardUtils.closeKeyboard(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userInfo = (UserInfo) bundle.getParcelable("USER_FEED_BACK");
            }
        }
        // Prefills only the contact fields. The description box always starts empty.
        if (userInfo != null) {
            nameEt.setText(userInfo.getqName());
            phoneEt.setText(userInfo.getPhone());
            emailEt.setText(userInfo.getEmill());
        }

        // The lookup URL is built from userInfo's token, so it runs only when a UserInfo was
        // supplied.
        if (userInfo != null) {
            queryQrCode();
        }
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        TagAdapter adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_item_layout,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // Highlights the first tag without calling the click listener. The default of 1 in
        // questionTypeIndex is what keeps the two in step.
        adapter.setSelectedList(0);
        tagFlowLayout.setAdapter(adapter);
        // Each tap overwrites the type with the tapped position plus one. Reselecting the same tag
        // gives the same value.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            questionTypeIndex=position+1;
            return false;
        });
        setInputFilter();
    }

    /**
     * setFilters replaces the whole filter array of each field. Any earlier filter on these
     * fields, such as a length limit from the layout, is dropped in favour of EmoticonsFilter
     * alone.
     */
    private void setInputFilter() {
        //输入过滤表情
        questionDescEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        nameEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        phoneEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        emailEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
    }

    @Override
    protected void initImmersionBar() {
        // Passes the current userInfo, which stays null until initData has read the intent.
        setInitImmersionBar(userInfo);
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.demand_submit_tv) {
            commitAdvisory();
        } else if (id == R.id.quick_feedback2) {
            // Falls back to the built-in contact number when no server number has arrived.
            if (TextUtils.isEmpty(phone)){
                phone=getStringRes(R.string.contant_us_phone);
            }
            AppUtil.call(mContext, phone);
        }
    }

    /**
     * 提交信息
     */
    private void commitAdvisory() {
        // Account name from the UserInfo, sent as usr. It is separate from the contact name typed
        // into nameEt, which is sent as username.
        String userName = "";
        if (userInfo != null) {
            userName = userInfo.getName();
        }
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        String content = questionDescEt.getText().toString().trim();

        // The checks run in order: the three contact fields, then the email format, then the
        // description. The first failure shows one toast and stops, so only one message appears
        // per tap.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) ||TextUtils.isEmpty(email)){
            CustomToast.shortToast(mContext, R.string.cfb_your_msg_empty_tips);
            return;
        }

        // matches() needs the whole trimmed email to fit WapConstant.Pattern_Email, not just a
        // part of it.
        Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
        Matcher matcher = pattern.matcher(email);
        if (!matcher.matches()) {
            CustomToast.longToast(mContext, R.string.cfb_regpage_email_format_tip);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            CustomToast.shortToast(mContext, R.string.cfb_advisory_content_empty);
            return;
        }

        // Encoding happens only after validation, so the regex and the emptiness checks see the
        // raw text.
        userName = Utils.getValueUrlEncode(userName);
        name = Utils.getValueUrlEncode(name);
        phone = Utils.getValueUrlEncode(phone);
        email = Utils.getValueUrlEncode(email);
        content = Utils.getValueUrlEncode(content);


        // For example, choosing the second tag sends productType=2 along with the encoded text
        // fields.
        String params = Misc.printf2Str("&action=consult/save&productType=%s&content=%s&usr=%s&username=%s&phoneNo=%s&email=%s", questionTypeIndex, content, userName, name, phone, email);
        final String url = NetUtils.getCFBUrl(mContext, params, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A reply that failed to parse leaves rsp null, and then no toast appears.
                if (rsp != null) {
                    L.d("http:" + rsp.toString());
                    // err 0 counts as success. Only the description is cleared, so the contact
                    // fields stay filled for the next submission.
                    if (rsp.err == 0) {
                        questionDescEt.setText("");
                        CustomToast.shortToast(mContext, R.string.submit_succ);
                    } else {
                        CustomToast.shortToast(mContext, R.string.action_failed);
                    }
                }
            }
        });

    }


    /**
     * Asks the server for consultation parameters and keeps only dat.phoneNum, storing it in the
     * phone field for the call button.
     */
    private void queryQrCode() {
        String params = Misc.printf2Str("&action=consultParam/getParam");
        String url = NetUtils.getCFBUrl(mContext, params, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                UrgentFeedBackBean urgentFeedBackBean = null;
                // As in commitAdvisory, malformed non-empty JSON is caught and leaves the bean null.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        urgentFeedBackBean = new Gson().fromJson(response, UrgentFeedBackBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // A null bean or a missing dat leaves phone as it was, so the call button keeps
                // using the fallback number.
                if (urgentFeedBackBean != null) {
                    UrgentFeedBackBean.DatBean datBean = urgentFeedBackBean.dat;
                    if (datBean != null) {
                        phone = datBean.phoneNum;
                    }
                }
            }
        });

    }

}
