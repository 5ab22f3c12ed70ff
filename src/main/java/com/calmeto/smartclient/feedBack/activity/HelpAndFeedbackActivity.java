/*
 * Help and feedback menu that forwards the user from its launch bundle to one of several help
 * screens, tagging each launch with a boolean that selects a variant of the target screen. Row
 * layout4 and its divider view3 are shown only when Utils.checkLanguage() is true.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.utils.Utils;

public class HelpAndFeedbackActivity extends MyBaseActivity {

    TextView titleTv;
    View view3;
    RelativeLayout bussessLayout;
    private Userinfo userInfo;
    /**
     * Bundle key for the user; FeedbackHistoryActivity reads the same key.
     */
    public static final String USER = "USER_FEED_BACK";
    public static final String IS_TEAM_WORK = "IS_TEAM_WORK";
    public static final String IS_DOC = "IS_DOC";
    public static final String USER_TYPE = "USER_TYPE";
    /**
     * Set from the USER_TYPE extra, or to -1 when the intent lacks it.
     */
    int userType = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        findViewId();
        titleTv.setText(R.string.help_feedback);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle)
                userInfo = bundle.getParcelable(USER);
            userType = intent.getIntExtra(USER_TYPE, -1);
        }
        bussessLayout.setVisibility(Utils.checkLanguage() ?View.VISIBLE:View.GONE);
        view3.setVisibility(Utils.checkLanguage()?View.VISIBLE:View.GONE);
    }

    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        view3 = findViewById(R.id.view3);
        bussessLayout = findViewById(R.id.layout4);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout1).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout2).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout3).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout4).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout5).setOnClickListener(this::onClickListener);
    }

    public void onClickListener(View view) {
        // layout1 and layout5 open DocActivity with IS_DOC false and true, and layout3 and layout4
        // open SuggestionAndTeamWorkActivity with IS_TEAM_WORK false and true; layout2 opens
        // FeedbackActivity with no flag.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.layout1) {
            startActivity(DocActivity.class, IS_DOC, false);
        } else if (id == R.id.layout2) {
            startActivity(FeedbackActivity.class, null, false);
        } else if (id == R.id.layout3) {
            startActivity(SuggestionAndTeamWorkActivity.class, IS_TEAM_WORK, false);
        } else if (id == R.id.layout4) {
            startActivity(SuggestionAndTeamWorkActivity.class, IS_TEAM_WORK, true);
        } else if (id == R.id.layout5) {
            startActivity(DocActivity.class, IS_DOC, true);
        }
    }

    /**
     * Always puts userInfo under USER, even when it is null, and adds the flag only when param is
     * non-null. Unlike MyBaseActivity.startActivity(Class, Bundle), it calls no forward(), so no
     * slide transition is set here.
     */
    private void startActivity(Class Class, String param, boolean isAgent) {
        Intent intent = new Intent(HelpAndFeedbackActivity.this, Class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER, userInfo);
        if (null != param)
            bundle.putBoolean(param, isAgent);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
