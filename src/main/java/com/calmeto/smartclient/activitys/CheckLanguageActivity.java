/*
 * Shows the selectable app languages and, when one is tapped, saves it, applies it and relaunches
 * the app in it. getLanguageList builds the rows from three parallel string-array resources and
 * marks the saved index as checked. It also fills the languages, ids and areas fields, which
 * setLanguage later reads by index. A tap goes through onItemClick to setLanguage, which stores
 * the choice, sets the locale and the BLE language packs, and then calls restartApp. restartApp
 * posts a delayed relaunch that clears the task.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.LanguageListAdapter;
import com.calmeto.smartclient.bean.CheckBean;
import com.calmeto.smartclient.databinding.ActivityMultiLingualBinding;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;
import com.selrivia.frame10.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckLanguageActivity extends BaseActivity1<ActivityMultiLingualBinding> implements LanguageListAdapter.OnItemClickListener {
    private static final String TAG = "CheckLanguageActivity";

    ImageView finish;
    TextView titleText;
    RecyclerView routerList;
    private LanguageListAdapter languageListAdapter;
    /**
     * Backing list shared with the adapter; onItemClick flips isCheck on its entries and tells the
     * adapter which rows changed.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();
    /**
     * Both indexes start at the saved position from getLanguageList and then track the newest and
     * previous tapped rows.
     */
    public int currentSelectIndex = 0;
    public int lastSelectIndex = 0;
    /**
     * Caller tag from the "activity" extra; restartApp uses it to choose where to relaunch.
     */
    private String stringExtra = "";

    /**
     * Created with the activity on the main thread, so the delayed relaunch runs on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected ActivityMultiLingualBinding getBindingClass() {
        return ActivityMultiLingualBinding.inflate(getLayoutInflater());
    }

    private void initView() {

        finish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        routerList = binding.languageList;
    }

    private void initListener() {

        finish.setOnClickListener(v -> finish());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_multi_lingual;
    }

    @Override
    protected void initData() {

        initView();
        initListener();
        // May be null when the extra is absent; restartApp compares with
        // "LogoMainActivity".equals, so null takes the role-based branch.
        stringExtra = getIntent().getStringExtra("activity");

        titleText.setText(R.string.multi_lingual_title);
        routerList.setLayoutManager(new LinearLayoutManager(this));

        checkBeanList.addAll(getLanguageList());
        languageListAdapter = new LanguageListAdapter(mContext, checkBeanList,this);

        routerList.setAdapter(languageListAdapter);
        Log.e(TAG, "onCreate: \u5f53\u524d\u8bed\u8a002\uff1a"+ LocaleHelper.getCurrentLanguageAndCountry(this));
    }


    /**
     * Filled by getLanguageList and read by setLanguage with currentSelectIndex, so the list must
     * be built before any tap.
     */
    String[] languages;
    String[] ids;
    String[] areas;
    public List<CheckBean> getLanguageList(){
        List<CheckBean> list = new ArrayList<>();
        languages = mContext.getResources().getStringArray(R.array.switch_language_type);
        ids = mContext.getResources().getStringArray(R.array.switch_language_type_id);
        areas = mContext.getResources().getStringArray(R.array.switch_language_type_area);
        // The loop runs to languages.length and reads ids and areas at the same i, so both arrays
        // need at least that many entries.
        for (int i=0;i<languages.length;i++){
            CheckBean bean = new CheckBean();
            bean.itemName = languages[i];
            bean.itemId = ids[i];
            bean.area = areas[i];
            list.add(bean);
        }
        int sum = SharedPreferencesUtils.getsum(mContext, "EB_CURRENT_LANGUAGE");
        // A negative stored value becomes 0, for example -1 gives 0. Larger values are not clamped
        // and must be below the list size for list.get to succeed.
        sum = Math.max(sum, 0);
        currentSelectIndex = sum;
        lastSelectIndex = sum;
        list.get(sum).isCheck = true;
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(CheckBean itemBean, int position) {
        // Runs when the current row is 0 (even a repeat tap on 0) or when the tapped position
        // differs from lastSelectIndex. Example: saved index 3 gives current 3 and last 3, so
        // tapping 3 does nothing, while tapping 5 makes last 3 and current 5.
        if(currentSelectIndex==0 || lastSelectIndex != position) {
            lastSelectIndex = currentSelectIndex;
            currentSelectIndex = position;
            checkBeanList.get(lastSelectIndex).isCheck = false;
            checkBeanList.get(currentSelectIndex).isCheck = true;

            // Only the old and new rows are redrawn, not the whole list.
            languageListAdapter.notifyItemChanged(lastSelectIndex);
            languageListAdapter.notifyItemChanged(currentSelectIndex);
            setLanguage();
        }
    }

    private void setLanguage() {
        String id = ids[currentSelectIndex];
        String area = areas[currentSelectIndex];
        String language = languages[currentSelectIndex];

        // This stored index is what getLanguageList reads on the next launch to pre-check a row.
        SharedPreferencesUtils.setsum(mContext, "EB_CURRENT_LANGUAGE", currentSelectIndex);

        AppManager.getInstance().finishOthersActivity(CheckLanguageActivity.class);
        // The id, area and display name are saved next to the index under separate keys.
        SharedPreferencesUtils.setData(mContext, "EB_CURRENT_LANGUAGE_ID", id);
        SharedPreferencesUtils.setData(mContext, "EB_CURRENT_LANGUAGE_AREA", area);
        SharedPreferencesUtils.setData(mContext, "EB_CURRENT_LANGUAGE_NAME", language);
        LocaleHelper.setLocale(mContext, id, area);

        MyApplication.WifiConfigLanguage();
        MyApplication.MeiQiaInit();
        try {
            int index = 0;
            // Only positions 1 through ids.length-1 keep their own index; any other value falls
            // back to 0.
            if(currentSelectIndex > 0 && currentSelectIndex < ids.length){
                index = currentSelectIndex;
            }
            else{
                index = 0;
            }

            // Row 0 takes the BLE language from the system-locale index instead of from the tapped
            // row's id and area.
            if(index == 0){
                LocaleHelper.getSystemLocale();
                int systemIndex = LanguageUtils.getChanLocaleIndex();
                // systemIndex is used directly as an array index and must be within ids.length.
                String systemId = ids[systemIndex];
                String systemArea = areas[systemIndex];
                // Both BLE resource managers, from two packages, get the same id and area.
                com.calmeto.blesdk.base.shik.BleSdkResourceManager.getInstance().changeAppLanguage(systemId, systemArea);
                com.calmeto.bleh5.util.BleSdkResourceManager.getInstance().changeAppLanguage(systemId, systemArea);
            }
            else{
                //Set the language pack of the BLE configuration network
                BleSdkResourceManager.getInstance().changeAppLanguage(id, area);
                com.calmeto.bleh5.util.BleSdkResourceManager.getInstance().changeAppLanguage(id, area);
            }
            // Any exception in this block is printed, and the relaunch below still happens.
            MyApplication.queryMallAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        restartApp();
    }

    /** relaunch the entry activity after a short delay */
    private void restartApp(){
        // The relaunch waits 50 ms after setLanguage instead of starting right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When opened from LogoMainActivity, auto login is turned off and that screen is
                // relaunched.
                if ("LogoMainActivity".equals(stringExtra)){
                    SharedPreferencesUtils.setData(mContext, "AUTOMATIC_LOGIN", "0");//Choose other languages and turn off auto login
                    Intent intent = new Intent(CheckLanguageActivity.this, LogoMainActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the current back stack, so the relaunched
                    // screen is built under the new locale.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }else {
                    // The int role is turned into a string so it can be compared with Utils
                    // constants and "15".
                    String venderrol = String.valueOf(SharedPreferencesUtils.getsum(CheckLanguageActivity.this, "venderrol"));
                    boolean vender_bool = SharedPreferencesUtils.getSplash(mContext, "VENDER_LOGIN_OWNER");
                    boolean vender_bool_vender = SharedPreferencesUtils.getSplash(CheckLanguageActivity.this, "VENDER_LOGIN_VENDER");
                    Class<?> defaultCls;
                    // Checked in order: the VENDER_LOGIN_VENDER flag, then VENDER_LOGIN_OWNER,
                    // then the role. For example, with both flags false and role "15",
                    // ManagerMainActivity opens.
                    if (vender_bool_vender) {
                        defaultCls = VendermainAct.class;
                    } else if (vender_bool) {
                        defaultCls = HomeMainActivity.class;
                    } else if (Utils.ROLE_USER_VENDOR.equals(venderrol) || Utils.ROLE_USER_VENDOR_1.equals(venderrol)) {
                        defaultCls = VendermainAct.class;
                    } else if ("15".equals(venderrol)) {
                        defaultCls = ManagerMainActivity.class;
                    } else {
                        defaultCls = HomeMainActivity.class;
                    }
                    Intent intent = new Intent(CheckLanguageActivity.this, defaultCls);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }

            }
        }, 50);

    }
}
