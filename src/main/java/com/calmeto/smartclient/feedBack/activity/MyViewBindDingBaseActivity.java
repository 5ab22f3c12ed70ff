/*
 * Base activity generic over a view binding. onCreate first sets the initLayout content view, then
 * calls getBindingClass and replaces the content with the binding's root, so views looked up in
 * initData come from that root. Skin, AppManager and locale-change registrations are made before
 * initData and undone in onDestroy. The attached context first gets the locale stored in
 * MyApplication, and onResume colours the status bar from the current skin.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.broadcastreceiver.LanguageChangeReceiver;
import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;
import com.zhy.changeskin.SkinManager;

public abstract class MyViewBindDingBaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public Context mContext;
    public CustomProgressDialog baseDialog;
    private LanguageChangeReceiver languageChangeReceiver;
    /**
     * Assigned from getBindingClass in onCreate before initData runs, and not reassigned in this
     * class.
     */
    protected B binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//注册换肤的上下文
        SkinManager.getInstance().register(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // initLayout may return 0 to skip this first content view; exceptions from setContentView
        // are printed and creation goes on.
        if (initLayout() != 0) {
            try {
                setContentView(initLayout());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //注册广播监听是否切换语言
        languageChangeReceiver = new LanguageChangeReceiver();
        mContext = this;
        // baseDialog needs mContext, so it is built after mContext is assigned.
        baseDialog = new CustomProgressDialog(mContext, getString(R.string.loading), R.drawable.frame);
        binding = getBindingClass();
        // The binding root replaces whatever initLayout set, so it is the hierarchy the screen
        // shows and the one that findViewById searches.
        setContentView(binding.getRoot());
        // The activity is added to AppManager here and removed in onDestroy.
        AppManager.getInstance();
        AppManager.addActivity(this);
        // 注册自定义动态广播消息(语言切换使用)
        registerReceiver(languageChangeReceiver, new IntentFilter(
                Intent.ACTION_LOCALE_CHANGED));
        // initData runs last, when binding, mContext, baseDialog and the receiver are all in
        // place.
        initData();
    }

    protected abstract void initData();

    protected abstract B getBindingClass();

    protected abstract int initLayout();

    /**
     * 获取字符串资源
     */
    public String getStringRes(int strId) {
        // Returns an empty string rather than throwing when mContext is null or the id has no
        // resource.
        if (null != mContext) {
            try {
                return mContext.getResources().getString(strId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";

    }


    /**
     * 内部终结时，左右滑动的动画效果
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 内部终结时，左右滑动的动画效果
     */
    public void back() {
        this.finish();
        // This animation applies to the finish just before it, sliding the screen out to the
        // right.
        overridePendingTransition(R.anim.view_push_right_in,
                R.anim.view_push_right_out);

    }

    /**
     * 启动进入另一个新页面时，左右滑动的动画效果
     */
    public void forward() {
        overridePendingTransition(R.anim.view_push_left_in,
                R.anim.view_push_left_out);
    }

    /**
     * 启动进入另一个新页面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // forward() follows startActivity so that its slide-left animation applies to this launch.
        forward();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
        AppManager.getInstance();
        AppManager.removeFromStack(this);
        unregisterReceiver(languageChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= 35) {
            if (null == mContext)
                mContext = getApplicationContext();
            int color = SkinResUtils.getSkinColor(mContext);
            // On API 35 and later a -1 skin colour returns before setLightStatusBars, so neither
            // the colour nor the icon style is changed.
            if (color == -1)
                return;
            int c = ContextCompat.getColor(this, color);
            SkinResUtils.setColor(this, c, true);
            //状态栏上字体和图标的颜色为深色
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            //初始化 ImmersionBar
            initImmersionBar();
        }
    }

    /**
     * 设置状态栏的颜色
     */
    protected void initImmersionBar() {
        if (null == mContext)
            mContext = getApplicationContext();
        int color = SkinResUtils.getSkinColor(mContext);
        L.e(String.format("color id:%s", color));
        // A -1 from getSkinColor leaves ImmersionBar uninitialised.
        if (color == -1)
            return;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(color)
                .init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String i18n = MyApplication.getI18n();
        if (StringUtils.isEmpty(i18n)) {
            super.attachBaseContext(newBase);
            return;
        }
        // Expects language and country joined by an underscore: "zh_CN" yields
        // applyLocale(newBase, "zh", "CN"); a value without an underscore keeps the unmodified
        // context.
        String[] split = i18n.split("_");
        if (split.length < 2) {
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(LocaleHelper.applyLocale(newBase, split[0], split[1]));
    }

}
