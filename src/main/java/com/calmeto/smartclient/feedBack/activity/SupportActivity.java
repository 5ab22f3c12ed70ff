/*
 * A help-and-feedback menu that opens the document, feedback and suggestion/team-work screens and
 * passes the received Userinfo on to each of them. initData reads the Userinfo and a user type
 * from the intent, and shows the team-work row and view3 only when Utils.checkLanguage() returns
 * true. Every row click builds a new Bundle holding the Userinfo plus, for all rows except
 * feedback, one boolean flag.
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

public class SupportActivity extends MyBaseActivity {
    /**
     * A bundle key; SuggestionAndTeamWorkActivity reads the Userinfo back under this same key.
     */
    public final static String USER = "USER_FEED_BACK";
    RelativeLayout bussessLayout;
    public final static String USER_TYPE = "USER_TYPE";
    TextView titleTv;
    View view3;
    private Userinfo userInfo;
    public final static String IS_TEAM_WORK = "IS_TEAM_WORK";
    public final static String IS_DOC = "IS_DOC";
    int userType = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initData() {
        findViewId();

        Intent intent = getIntent();
        titleTv.setText(R.string.help_feedback);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userInfo = bundle.getParcelable(USER);

            }
            // Becomes -1 when the intent has no USER_TYPE extra, replacing the field's initial 0.
            userType = intent.getIntExtra(USER_TYPE, -1);
        }
        // layout4 is the row that opens the team-work form, so that entry is hidden whenever
        // checkLanguage() is false.
        if (Utils.checkLanguage()) {
            bussessLayout.setVisibility(View.VISIBLE);
        } else {
            bussessLayout.setVisibility(View.GONE);
        }
        if (Utils.checkLanguage()) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }
    }

    private void findViewId() {
        titleTv = (TextView) findViewById(R.id.title_center_tv);
        view3 = findViewById(R.id.view3);
        bussessLayout = (RelativeLayout) findViewById(R.id.layout4);

        findViewById(R.id.layout2).setOnClickListener(this::onClickListener);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout1).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout3).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout4).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout5).setOnClickListener(this::onClickListener);
    }

    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.layout1) {
            // layout1 and layout5 open the same DocActivity and differ only in the boolean stored
            // under "is_doc".
            startActivity(DocActivity.class, "is_doc", false);
        } else if (id == R.id.layout2) {
            startActivity(FeedbackActivity.class, null, false);
        } else if (id == R.id.layout3) {
            // layout3 opens the suggestion form (false) and layout4 the team-work form (true);
            // both use the same activity.
            startActivity(SuggestionAndTeamWorkActivity.class, IS_TEAM_WORK, false);
        } else if (id == R.id.layout4) {
            startActivity(SuggestionAndTeamWorkActivity.class, IS_TEAM_WORK, true);
        } else if (id == R.id.layout5) {
            startActivity(DocActivity.class, "is_doc", true);
        }
    }

    /**
     * A type of null, as the feedback row uses, adds no flag. userInfo is placed in the bundle
     * even when it is null, in which case the receiving screen falls back to its own account
     * query.
     */
    private void startActivity(Class selfClass, String type, boolean typeValue) {
        Intent intent = new Intent(this, selfClass);
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER, userInfo);
        if (type != null) {
            bundle.putBoolean(type, typeValue);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
