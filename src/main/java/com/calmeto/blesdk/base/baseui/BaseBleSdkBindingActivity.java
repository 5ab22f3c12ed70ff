/*
 * Binding-based variant of the SDK base activity. It applies the stored language in
 * attachBaseContext, installs QMUI skin-aware inflation before super.onCreate, uses the subclass's
 * ViewBinding root as the content view and creates a shared loading dialog. Subclasses supply
 * getLayout and initView and may override initData. The skin manager fetched in onCreate drives
 * the status-bar styling and is registered with the activity between onStart and onStop.
 */
package com.calmeto.blesdk.base.baseui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.viewbinding.ViewBinding;

import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public abstract class BaseBleSdkBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Set from getLayout in onCreate; null before that.
     */
    public T binding;
    public LoadingDialog loading;
    public QMUISkinManager skinManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LayoutInflaterCompat.setFactory2(layoutInflater, new QMUISkinLayoutInflaterFactory(BaseBleSdkBindingActivity.this, layoutInflater));
        super.onCreate(savedInstanceState);
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        // getLayout must return an already inflated binding, because its root becomes the content
        // view on the next line.
        binding = getLayout();
        setContentView(binding.getRoot());
        // Created here but not shown; the field is public, so subclasses can show and dismiss it.
        loading = new LoadingDialog(this);
        loading.setInterceptBack(true);
        loading.setShowTime(1000);
        setStatuBarColor();
        initView();
        initData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        BleSdkXLog.d("onNewIntent=========" + getClass().getSimpleName());

        super.onNewIntent(intent);
    }

    protected void setStatuBarColor() {

        // Light status-bar text for skins 2 and 4, dark text for every other skin.
        ImmersionBar.with(this).
                statusBarDarkFont(skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_2 || skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_4?false:true)
                .applySystemFits(true)
                .keyboardEnable(false).init();

    }

    protected abstract T getLayout();

    protected abstract void initView();



    protected void initData() {

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        String strLanguage=null;
        try {
            strLanguage = BleSdkResourceManager.getInstance().getLanguage();

        } catch (Exception e) {
            e.printStackTrace();
        }

        //更新配置
        if(!TextUtils.isEmpty(strLanguage)){
            // e.g. "zh_TW" passes only "zh", but updateLanguage derives the locale again from the
            // stored setting, so the TW region still takes effect.
            String[] split = strLanguage.split("_");
            Context context =  BleSdkResourceManager.getInstance().updateLanguage(newBase, split[0]);
            super.attachBaseContext(context);

        }else{
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (skinManager != null) {
            skinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }


}
