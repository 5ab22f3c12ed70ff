/*
 * Base activity for the SDK's screens. It applies the stored app language before the activity gets
 * its context, installs QMUI skin-aware view inflation, and then runs subclass setup in a fixed
 * order. attachBaseContext asks BleSdkResourceManager for the language and wraps the base context.
 * onCreate then fetches the shared skin manager, which the status-bar styling and the
 * onStart/onStop registration depend on. Subclasses supply the layout id and the setUpView and
 * setUpData hooks; the other methods are small helpers for colors, text, toasts and navigation.
 */
package com.calmeto.blesdk.base.baseui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.view.BleSdkCommonToast;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public abstract class BaseBleSdkActivity extends AppCompatActivity  {

    public final String TAG = "bleConfig_common";
    private QMUISkinManager skinManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The skin factory must be set before super.onCreate, because AppCompat installs its own
        // inflater factory there and a LayoutInflater accepts only one factory.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LayoutInflaterCompat.setFactory2(layoutInflater, new QMUISkinLayoutInflaterFactory(BaseBleSdkActivity.this, layoutInflater));

        super.onCreate(savedInstanceState);
        // Fetched before setContentView and setStatuBarColor, because the status-bar styling reads
        // the current skin from it.
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        // The hooks run in this order: the layout, then setInitView with the saved state, then
        // setUpView, then setUpData, so views are inflated before the data hooks run.
        setContentView(setLayout());
        setStatuBarColor();
        setInitView(savedInstanceState);
        setUpView();
        setUpData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Stays null if the resource manager has no context yet. In that case getLanguage throws,
        // the trace is printed and the base context is used unchanged.
        String strLanguage=null;
        try {
            strLanguage = BleSdkResourceManager.getInstance().getLanguage();

        } catch (Exception e) {
            e.printStackTrace();
        }

        BleSdkXLog.d("i18n===="+strLanguage);

        //更新配置
        if(!TextUtils.isEmpty(strLanguage)){
            // Only the part before the first underscore is passed, e.g. "en_US" gives "en";
            // updateLanguage reads the stored setting again to build the final locale.
            String[] split = strLanguage.split("_");
            Context context =  BleSdkResourceManager.getInstance().updateLanguage(newBase, split[0]);
            super.attachBaseContext(context);

        }else{
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void setStatuBarColor() {

        ImmersionBar.with(this).
                statusBarDarkFont(skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_2|| skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_4?false:true)

                .applySystemFits(true)
                .keyboardEnable(false).init();

    }
    public abstract int setLayout();

    public void setInitView(Bundle savedInstanceState) {

    }

    public abstract void setUpView();

    public abstract void setUpData();


    /**
     * 显示日志
     *
     * @param msg 日志信息
     */
    public void showLog(Object msg) {
        Log.e("bleConfig_common", msg.toString());
    }

    /**
     * 获取可用的颜色
     *
     * @param id id
     * @return id
     */
    public int getColorId(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * 获取控件的文本内容
     *
     * @param view view
     * @param <T>  t
     * @return string
     */
    public <T> String getContent(T view) {
        String content = null;
        // EditText and Button both extend TextView, so the cast holds for all three accepted
        // types. Any other type, or null, yields null.
        if (null != view && (view instanceof EditText || view instanceof TextView || view instanceof Button)) {
            content = ((TextView) view).getText().
                    toString().trim();
        }
        return content;
    }

    /**
     * ContextCompat.getColor(context, R.color.colorEditText)
     *
     * @param id 获取颜色值
     * @return int
     */
    public int setColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * 简单 页面跳转 无参数
     *
     * @param cls c
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(Object msg) {
        // Skips null and any message equal to the string "null", so that word is never shown as a
        // toast.
        if(msg!=null&&!msg.equals("null")){
            BleSdkCommonToast.shortToast(this, msg.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so skin changes reach it
        // while it is visible and the manager releases it when it stops.
        if (skinManager != null){
            skinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (skinManager != null){
            skinManager.unRegister(this);
        }
    }

}
