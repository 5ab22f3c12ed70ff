/*
 * Shows one of two forms, picked by the IS_TEAM_WORK extra: a single suggestion box, or a business
 * cooperation form with name, phone, email, company, wechart and demand fields. initData reads the
 * passed UserInfo and mode, binds the views and swaps the two view groups. In cooperation mode it
 * also prefills contact fields and adds a listener that scrolls when the keyboard opens. Every
 * click goes through onClickListener, which validates input and calls commitSuggestion or
 * commitTeamWork. Both URL-encode the values, add the encoded user name from getUser_2, send a GET
 * through OkHttpUtils, toast the parsed Rsp result and close the screen.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CustomToast;
import com.calmeto.library.helpandfeedback.custom.EmoticonsFilter;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.net.Rsp;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.Utils;
import com.calmeto.library.helpandfeedback.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 建议+商务合作
 */

public class SuggestionAndTeamWorkActivity extends MyBaseActivity {

    TextView titleTv;

    EditText suggestionEt;

    EditText nameEt;

    EditText phoneEt;

    EditText companyEt;

    EditText emailEt;

    EditText wechartEt;

    EditText demandEt;

    TextView teamWorkSubmitTv;

    Group suggestionGroup;

    Group demandGroup;

    NestedScrollView rootLayout;

    /**
     * Picks the form shown; stays false when the extra or the whole bundle is missing, so the
     * suggestion form is the default.
     */
    private boolean isTeamWork = false;


    /**
     * Stays null if no extras were passed. In both commit methods the getUser_2 null check comes
     * before userInfo.getToken(), so those calls are only reached with a non-null userInfo.
     */
    private UserInfo userInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_suggestion_team_work;
    }

    /**
     * Must run before any view field is used; initData calls it only after reading the extras. The
     * back button and both submit buttons all route to onClickListener, which tells them apart by
     * view id.
     */
    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        suggestionEt = findViewById(R.id.suggestion_et);
        nameEt = findViewById(R.id.name_et);
        phoneEt = findViewById(R.id.phone_et);
        companyEt = findViewById(R.id.company_et);
        emailEt = findViewById(R.id.email_et);
        wechartEt = findViewById(R.id.wechart_et);
        demandEt = findViewById(R.id.demand_et);
        teamWorkSubmitTv = findViewById(R.id.demand_submit_tv);
        suggestionGroup = findViewById(R.id.suggestion_group);
        demandGroup = findViewById(R.id.demand_group);
        rootLayout = findViewById(R.id.suggestion_root_layout);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        teamWorkSubmitTv.setOnClickListener(this::onClickListener);
        findViewById(R.id.submit_tv).setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userInfo = bundle.getParcelable("USER_FEED_BACK");
                isTeamWork = bundle.getBoolean("IS_TEAM_WORK", false);
            }
        }
        // Views are bound here, before the mode branch below touches titleTv and the groups.
        findViewId();
        if (isTeamWork) {
            titleTv.setText(R.string.cfb_team_work);
            suggestionGroup.setVisibility(View.GONE);
            demandGroup.setVisibility(View.VISIBLE);
            // The keyboard scroll listener is registered only in cooperation mode, so it keeps the
            // cooperation submit button in view; the suggestion form never scrolls this way.
            addLayoutListener(rootLayout, teamWorkSubmitTv);
            appendMessage();
        } else {
            titleTv.setText(R.string.cfb_suggestion);
            suggestionGroup.setVisibility(View.VISIBLE);
            demandGroup.setVisibility(View.GONE);
        }

        //设置输入限制( 不允许输入表情 )
        setInputFilter();
    }


    /**
     * Each field gets its own one-element array holding a new EmoticonsFilter; setFilters replaces
     * whatever filters the field already had.
     */
    private void setInputFilter() {
        suggestionEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        nameEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        companyEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        wechartEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        demandEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        phoneEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        emailEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
    }


    /**
     * Runs on every global layout of main and treats the window as keyboard-covered when more than
     * a quarter of the root view lies below the visible frame. Example: root height 2000 and
     * visible bottom 1200 give 800 hidden, and 800 > 500, so main scrolls. Visible bottom 1900
     * gives 100 hidden, so main scrolls back to 0.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        // rect.bottom is the lowest visible pixel of the window, so this is the
                        // height hidden beneath it, such as by a soft keyboard.
                        int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                        int screenHeight = main.getRootView().getHeight();
                        if (mainInvisibleHeight > screenHeight / 4) {
                            int[] location = new int[2];
                            scroll.getLocationInWindow(location);
                            // Window y of the scroll view at zero scroll, used as the scroll offset
                            // so the button is moved up toward the top edge.
                            int srollHeight = location[1] + main.getScrollY();
                            // Scrolls the root so the tracked view is pushed up by its own window
                            // offset.
                            main.scrollTo(0, srollHeight);
                        } else {
                            main.scrollTo(0, 0);
                        }
                    }
                }
        );
    }


    @Override
    protected void initImmersionBar() {
        // Passes userInfo, which may be null, to the base class's bar setup.
        setInitImmersionBar(userInfo);
    }

    /**
     * 设置商务合作,我的信息
     */
    private void appendMessage() {
        if (userInfo != null) {
            String name = userInfo.getName();
            String phone = userInfo.getPhone();
            String email = userInfo.getEmill();
            if (!TextUtils.isEmpty(name)) {
                nameEt.setText(name);
                nameEt.setSelection(name.length());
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
    }

    /**
     * In cooperation mode, name, phone and demand are required and checked in that order; the
     * first empty one shows its toast and stops. Email is optional but, if given, must match
     * WapConstant.Pattern_Email. Wechart and company are not checked.
     */
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.demand_submit_tv) {
            String name = nameEt.getText().toString().trim();
            String phone = phoneEt.getText().toString().trim();
            String email = emailEt.getText().toString().trim();
            String wechart = wechartEt.getText().toString().trim();
            String demand = demandEt.getText().toString().trim();
            String company = companyEt.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                CustomToast.longToast(mContext, R.string.tips_name_empty);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                CustomToast.longToast(mContext, R.string.tips_phone_empty);
                return;
            }
            if (TextUtils.isEmpty(demand)) {
                CustomToast.longToast(mContext, R.string.hint_team_work_tips);
                return;
            }
            if (!TextUtils.isEmpty(email)) {
                Pattern patternEmail = Pattern.compile(WapConstant.Pattern_Email);
                Matcher m = patternEmail.matcher(email);
                // matches() requires the whole trimmed email to fit the pattern, not just a part
                // of it.
                boolean bEmail = m.matches();
                if (!bEmail) {
                    CustomToast.longToast(mContext, R.string.cfb_regpage_email_format_tip);
                    return;
                }
            }
            commitTeamWork(demand, name, phone, wechart, email, company);

        } else if (id == R.id.submit_tv) {
            String suggestion = suggestionEt.getText().toString().trim();
            if (TextUtils.isEmpty(suggestion)) {
                // The toast text is two string resources joined with no separator, reusing the
                // variable only for the message.
                suggestion = getString(R.string.input) + this.getString(R.string.hint_suggestion);
                CustomToast.longToast(mContext, suggestion);
                return;
            }
            commitSuggestion(suggestion);
        }
    }

    /**
     * 提交建议
     *
     * @param suggestion
     */
    private void commitSuggestion(String suggestion) {
        String user_2 = getUser_2();
        if (null == user_2) {
            return;
        }
        suggestion = Utils.getValueUrlEncode(suggestion);
        String url = Misc.printf2Str("&action=advice/save&content=%s&usr=%s", suggestion, user_2);
        url = NetUtils.getCFBUrl(mContext, url, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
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
                // If Gson returns null or the body is not JSON, no toast is shown, but the screen
                // still closes.
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (rsp != null) {

                    String succ = mContext.getString(R.string.commit_suggestion_succ_tips);
                    String msg = succ;
                    // err 0 means success and keeps the fixed success text; any other code is
                    // turned into a message from the code and desc.
                    if (rsp.err != 0) {
                        msg = Utils.getErrMsg(mContext, rsp.err, rsp.desc);
                    }

                    CustomToast.longToast(mContext, msg);
                }
                // The screen closes after any response, whatever its content.
                finish();
            }

        });
    }

    /**
     * 商务合作
     *
     * @param demand
     * @param name
     * @param phone
     * @param wechart
     * @param email
     * @param company
     */
    private void commitTeamWork(String demand, String name, String phone, String wechart, String email, String company) {
        String demand_value = null;
        String name_value = null;
        String email_value = null;
        String company_value = null;

        demand_value = Utils.getValueUrlEncode(demand);
        name_value = Utils.getValueUrlEncode(name);
        email_value = Utils.getValueUrlEncode(email);
        company_value = Utils.getValueUrlEncode(company);

        // The encoding above runs even when this check then aborts the submit.
        String user_2 = getUser_2();
        if (null == user_2) {
            return;
        }
        String url = Misc.printf2Str("&action=business/save&content=%s&usr=%s&username=%s&phoneNo=%s&wechat=%s"
                , demand_value, user_2, name_value, phone, wechart);
        if (!TextUtils.isEmpty(email_value)) {
            url += Misc.printf2Str("&email=%s", email_value);
        }
        if (!TextUtils.isEmpty(company_value)) {
            url += Misc.printf2Str("&company=%s", company_value);
        }

        url = NetUtils.getCFBUrl(mContext, url, userInfo.getToken(), Utils.getClientContent(userInfo));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {//提交之前
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);//加载框显示

            }


            @Override
            public void onAfter(int id) {//提交之后
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body skips parsing and the toast, but the screen still closes below.
                // Unlike the suggestion path, this uses a short toast and the getErrMsg overload
                // that takes the whole Rsp.
                if (!TextUtils.isEmpty(response)) {
                    Rsp rsp = null;
                    try {
                        rsp = new Gson().fromJson(response, Rsp.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (rsp != null) {
                        String succ = getStringRes(R.string.submit_succ);
                        String msg = succ;
                        if (rsp.err != 0) {
                            msg = Utils.getErrMsg(mContext, rsp);
                        }

                        CustomToast.shortToast(mContext, msg);
                    }
                }

                finish();
            }
        });
    }


    /**
     * Returns the URL-encoded profile name, or null when no UserInfo was passed; both commit
     * methods treat null as a reason to send nothing.
     */
    private String getUser_2() {
        if (userInfo != null) {
            String name = userInfo.getName();
            return Utils.getValueUrlEncode(name);
        }
        return null;
    }
}
