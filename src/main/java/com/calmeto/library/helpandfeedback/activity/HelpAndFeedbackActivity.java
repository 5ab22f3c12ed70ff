/*
 * Help and feedback menu with five rows, each opening another screen and passing along the
 * UserInfo received under USER. The rows differ only in the target class and in an optional
 * boolean flag keyed by IS_DOC or IS_TEAM_WORK, which the private startActivity adds to the
 * extras.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.bean.UserInfo;

/**
 * 帮助和反馈
 */
public class HelpAndFeedbackActivity extends MyBaseActivity{

    /**
     * Extra key for the UserInfo parcelable, also read by the screens started from here.
     */
    public static final String USER="USER_FEED_BACK";
    public static final String IS_DOC="IS_DOC";
    public static final String IS_TEAM_WORK="IS_TEAM_WORK";
    TextView titleTv;

    private UserInfo userInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_help_and_feedback;
    }

    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout1).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout2).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout3).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout4).setOnClickListener(this::onClickListener);
        findViewById(R.id.layout5).setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        findViewId();
        titleTv.setText(R.string.help_feedback);
        if (intent!=null){
            Bundle extras = intent.getExtras();
            if (extras!=null){
                // May stay null; it is still forwarded to every child screen, and
                // setInitImmersionBar then skips status-bar styling.
                userInfo = extras.getParcelable(USER);
            }
        }

    }


    @Override
    protected void initImmersionBar() {
        setInitImmersionBar(userInfo);
    }

    public void onClickListener(View v){
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.layout1) {
            // layout1 and layout5 open the same screen, told apart by IS_DOC false or true;
            // layout3 and layout4 do the same with IS_TEAM_WORK.
            startActivity(DocActivity.class,IS_DOC,false);
        } else if (id == R.id.layout2) {
            // A null key means no flag is added, only the user.
            startActivity(FeedbackActivity.class,null,false);
        } else if (id == R.id.layout3) {
            startActivity(SuggestionAndTeamWorkActivity.class,IS_TEAM_WORK,false);
        } else if (id == R.id.layout4) {
            startActivity(SuggestionAndTeamWorkActivity.class,IS_TEAM_WORK,true);
        } else if (id == R.id.layout5) {
            startActivity(DocActivity.class,IS_DOC,true);
        }
    }

    /**
     * Unlike the base class startActivity(Class, Bundle), this does not call forward(), so no
     * slide transition is applied.
     */
    private void startActivity(Class clz,String docMsg,boolean doc) {
        Intent intent=new Intent(HelpAndFeedbackActivity.this,clz);
        Bundle bundle=new Bundle();
        bundle.putParcelable(USER,userInfo);
        if (docMsg!=null) {
            bundle.putBoolean(docMsg, doc);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
