/*
 * Base class for the library's screens. onCreate registers the activity with SkinManager, inflates
 * the layout from initLayout, sets mContext and a loading dialog, then calls initData and
 * initImmersionBar in that order. Subclasses depend on that order, since their initData uses
 * mContext and baseDialog and their status-bar styling reads the UserInfo that initData extracted.
 * It also supplies slide transitions for back and forward navigation and replaces the resources'
 * configuration with a default one on each access.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CustomProgressDialog;
import com.calmeto.library.helpandfeedback.utils.L;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.changeskin.SkinManager;

public abstract class MyBaseActivity extends AppCompatActivity {


    public Context mContext;


    /**
     * Loading dialog that subclasses show and dismiss around network requests.
     */
    public CustomProgressDialog baseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        SkinManager.getInstance().register(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 0 means no layout; initLayout is called twice here, so it must return the same value
        // both times.
        if (initLayout() != 0) {
            try {
                setContentView(initLayout());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mContext = this;
        baseDialog = new CustomProgressDialog(mContext, getString(R.string.loading), R.drawable.frame);
        initData();
        initImmersionBar();
    }
    public void setInitImmersionBar(UserInfo userInfo){

        // -1 means no skin; for a null userInfo or a skin value of -1 the status bar is left
        // untouched.
        int i=-1;
        if (userInfo!=null) {
            i=userInfo.getSkinResId();
        }
        L.e("skin :"+i);
        if (i==-1)
            return;
        // The value from getSkinResId is passed as the status bar colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .keyboardEnable(true)       //解决软键盘与底部输入框冲突问题
                .statusBarColor(i)
                .init();
    }

    public String getStringRes(int id){
        if (mContext!=null){
            try {
               return mContext.getResources().getString(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Empty string when the context is not yet set or the id is not found.
        return "";
    }



    protected abstract int initLayout();


    protected abstract void initData();

    protected void initImmersionBar(){

    }

    @Override
    public void onBackPressed() {
        // The system back button goes through back() so it gets the same right-slide transition.
        back();
    }

    public void back() {
        finish();
        overridePendingTransition(R.anim.view_push_right_in, R.anim.view_push_right_out);
    }

    public void forward() {
        overridePendingTransition(R.anim.view_push_left_in, R.anim.view_push_left_out);
    }

    /**
     * A null bundle is allowed and starts the screen without extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);

        forward();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        // setToDefaults sets the font scale to 1, so every getResources call reapplies that scale
        // along with the other default fields.
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
