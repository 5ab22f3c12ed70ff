/*
 * Base activity that fixes the setup order and adds slide animations to navigation. onCreate calls
 * the subclass hooks setContentView, initViews, initData and initListeners in that order, so views
 * exist before data and listener code touches them. back() finishes with a slide-right transition.
 * The startActivity helpers copy an optional Bundle into the Intent and apply the slide-left
 * transition through forward().
 */
package com.calmeto.smartclient.link.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;

/**
 * 带有activity切换动画的基类
 *
 */
public abstract class AnimateBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化View
        setContentView();
        initViews(savedInstanceState);
        // 初始化数据
        initData();
        // 初始化事件监听器
        initListeners();
    }



    /**
     * 设置activity的contentView
     */
    protected abstract void setContentView();

    /**
     * 初始化view
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 返回图标点击
     */
    public void back() {
        finish();
        overridePendingTransition(R.anim.view_push_right_in, R.anim.view_push_right_out);
    }

    public void forward() {
        // Only sets the transition, which Android applies to the activity start or finish just
        // made, so call it straight after startActivity.
        overridePendingTransition(R.anim.view_push_left_in, R.anim.view_push_left_out);
    }

    /**
     * 启动新的activity
     */
    public void startActivity(Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(this, toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        forward();
    }

    /**
     * 启动新的activity并等待返回结果
     */
    public void startActivityforResult(Class<?> toClass, Bundle bundle, int forResult) {
        Intent intent = new Intent(this, toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, forResult);
        forward();
    }
}
