/*
 * Plant detail screen with five bottom tabs, each backed by a fragment that is created the first
 * time its tab is chosen and then only hidden or shown in one container. Tab 1 uses a WebView map
 * when the language is Chinese and a Google map otherwise. On start it reads the plant id from the
 * intent, stores it in preferences and builds a fallback PlantInfoBean. It then either loads plant
 * info directly or first asks for browse permission for the given uid, retrying before it loads.
 * Fragments read the plant through getPlant, and onDestroy removes the stored id.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityPlantInfoMainLayoutBinding;
import com.calmeto.smartclient.eneity.LoginBeanRsp;
import com.calmeto.smartclient.eneity.PlantInfoBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.fragment.plant.FragmentPlantAlarm;
import com.calmeto.smartclient.fragment.plant.FragmentPlantData;
import com.calmeto.smartclient.fragment.plant.FragmentPlantDevice;
import com.calmeto.smartclient.fragment.plant.FragmentPlantInfo;
import com.calmeto.smartclient.fragment.plant.FragmentPlantMapGoogle;
import com.calmeto.smartclient.fragment.plant.FragmentPlantMapWebView;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.zhy.changeskin.SkinManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public
class PlantInfoMainActivity extends BaseActivity1<ActivityPlantInfoMainLayoutBinding> implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "PlantInfoMainActivity";
    private Context context;
    /**
     * Only one of the two map fragments is used per selection of tab 1, depending on isShowAmap at
     * that moment; both may exist if the language changes while the screen is open.
     */
    private FragmentPlantMapWebView   fragmentPlantMapWebView;
    private FragmentPlantMapGoogle    fragmentPlantMapGoogle;
    private FragmentPlantInfo         fragmentPlantInfo;
    private FragmentPlantData         fragmentPlantData;
    private FragmentPlantDevice       fragmentPlantDevice;
    private FragmentPlantAlarm        fragmentPlantAlarm;
    public  FragmentManager           fragmentManager;
    public  FrameLayout               frameLayout;
    RadioGroup radioGroup;
    PlantInfoBean plantInfoBean;
    private String plantId;
    private String plantName;
    RadioButton mainRb1, mainRb2, mainRb3, mainRb4, mainRb5;
    private FragmentTransaction transaction;
    /**
     * Counts permission retries; it is capped at 3 in onAfter, so a failing uid gets at most four
     * requests in all.
     */
    private int     reqPermissionCount        = 0;
    private boolean isRequestPermissionSuccess = false;
    /**
     * Tab position from 0 to 4; it starts at 2, so the data tab opens first.
     */
    public int     index                  = 2;
    private boolean isShowAmap            = false;
    /**
     * Indexed by the skin index in setTextColor, so that index must be 0–3.
     */
    private int[]   radioColor            = {R.color.tab_text_color_lightblue, R.color.tab_text_color_orangered, R.color.tab_text_color_green, R.color.tab_text_color_tibetanblue};

    @Override
    protected
    ActivityPlantInfoMainLayoutBinding getBindingClass() {
        return ActivityPlantInfoMainLayoutBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        radioGroup = binding.plantInfoRadioGroup;
        mainRb1 = binding.radio1;
        mainRb2 = binding.radio2;
        mainRb3 = binding.radio3;
        mainRb4 = binding.radio4;
        mainRb5 = binding.radio5;
        frameLayout = binding.plantInfoMainFrameLayout;
    }
    private
    void initListener() {
    }


    @Override
    protected
    int initLayout() {
        return R.layout.activity_plant_info_main_layout;
    }

    /**
     * If the intent has no plant id, the screen shows a toast and closes without ever selecting a
     * tab.
     */
    @Override
    protected
    void initData() {
        initView();
        initListener();
        context = this;
        isShowAmap = LanguageUtils.getLanguageIsZh();
        SkinManager.getInstance()
          .register(this);
        fragmentManager = getSupportFragmentManager();
        // Checked before the listener is attached, so this does not call onCheckedChanged; the tab
        // is opened by setTabSelection at the end instead.
        mainRb3.setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra("qid");
            if (TextUtils.isEmpty(plantId)) {
                CustomToast.longToast(this, R.string.plant_id_enpty_for_retry_tips);
                finish();
                return;
            }
            plantName = intent.getStringExtra("plantName");
            int uid = intent.getIntExtra("uid", 0);
            // Kept in preferences for as long as this screen lives; onDestroy removes it.
            SharedPreferencesUtils.setData(context, "singlePlantId", plantId);
            // Gives getPlant a bean holding just the id and name before any network reply arrives.
            setPlantInfoBean();
            // A uid of 0, which is also the default when the extra is missing, skips the
            // permission request and loads plant info at once.
            if (uid == 0) {
                getPlantInfo();
            } else {
                queryApplyBrowsePermission(uid);
            }
        }

        new SkinManage(this, true);
        setTabSelection(index);
    }


    /**
     * Uses one transaction to hide every existing fragment and reset all tab colours, then adds
     * the chosen fragment on first use or shows it, and colours the chosen button. For example,
     * with index 3 and fragmentPlantDevice still null, the device fragment is created, added with
     * its class name as tag and the skin is applied again. An index outside 0–4 leaves rb null, so
     * only the hiding takes effect.
     */
    private
    void setTabSelection(int index) {
        this.index = index;
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction); //每次选中之前先清楚掉上次的选中状态
        RadioButton rb = null;
        switch (index) {
            case 0:
                if (fragmentPlantInfo == null) {
                    //第一次启动，创建对应的fragment，并添加到frameLayout里面
                    fragmentPlantInfo = new FragmentPlantInfo();
                    transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantInfo, FragmentPlantInfo.class.getName());
                    SkinManager.getInstance()
                      .injectSkin(getWindow().getDecorView());
                } else {
                    //不是第一次启动，显示出来即可
                    transaction.show(fragmentPlantInfo);
                }
                rb = mainRb1;
                break;
            case 1:
                if (isShowAmap) {
                    if (fragmentPlantMapWebView == null) {
                        fragmentPlantMapWebView = new FragmentPlantMapWebView();
                        transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantMapWebView, FragmentPlantMapWebView.class.getName());
                        SkinManager.getInstance()
                          .injectSkin(getWindow().getDecorView());
                    } else {
                        transaction.show(fragmentPlantMapWebView);
                    }
                    L.e(TAG, "WebView地图");
                } else {
                    if (fragmentPlantMapGoogle == null) {
                        fragmentPlantMapGoogle = new FragmentPlantMapGoogle();
                        transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantMapGoogle, FragmentPlantMapGoogle.class.getName());
                        SkinManager.getInstance()
                          .injectSkin(getWindow().getDecorView());
                    } else {
                        transaction.show(fragmentPlantMapGoogle);
                    }
                    L.e(TAG, "谷歌地图");
                }
                rb = mainRb2;
                break;
            case 2:
                if (fragmentPlantData == null) {
                    //第一次启动，创建对应的fragment，并添加到frameLayout里面
                    fragmentPlantData = new FragmentPlantData();
                    transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantData, FragmentPlantData.class.getName());
                    SkinManager.getInstance()
                      .injectSkin(getWindow().getDecorView());
                } else {
                    //不是第一次启动，显示出来即可
                    transaction.show(fragmentPlantData);
                }
                rb = mainRb3;
                break;
            case 3:
                if (fragmentPlantDevice == null) {
                    //第一次启动，创建对应的fragment，并添加到frameLayout里面
                    fragmentPlantDevice = new FragmentPlantDevice();
                    transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantDevice, FragmentPlantDevice.class.getName());
                    SkinManager.getInstance()
                      .injectSkin(getWindow().getDecorView());
                } else {
                    //不是第一次启动，显示出来即可
                    transaction.show(fragmentPlantDevice);
                }
                rb = mainRb4;
                break;
            case 4:
                if (fragmentPlantAlarm == null) {
                    fragmentPlantAlarm = new FragmentPlantAlarm();
                    transaction.add(R.id.plant_info_main_frame_layout, fragmentPlantAlarm, FragmentPlantAlarm.class.getName());
                    SkinManager.getInstance()
                      .injectSkin(getWindow().getDecorView());
                } else {
                    transaction.show(fragmentPlantAlarm);
                }
                rb = mainRb5;
                break;
        }
        setTextColor(rb, 1);
        // Lets the commit go ahead even if the activity's state was already saved, which can
        // happen when this is reached from the network callback in onAfter.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the browse-permission request for uid, and on success stores the returned token,
     * secret and dat string in preferences. onAfter runs after each finished request whatever the
     * result, and the retries and follow-up loading happen there. The error callbacks are left
     * empty for that reason.
     */
    private
    void queryApplyBrowsePermission(final int uid) {
        String url = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", uid);
        url = Utils.venderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get()
          .url(url)
          .tag(this)
          .build()
          .execute(new ServerJsonGenericsCallback<LoginBeanRsp>() {
              @Override
              public
              void onServerRspSuccess(final LoginBeanRsp response) {
                  // A reply without dat leaves isRequestPermissionSuccess false, which counts as a
                  // failure in onAfter.
                  LoginBeanRsp.DatBean dat = response != null ? response.getDat() : null;
                  if (dat != null) {
                      isRequestPermissionSuccess = true;
                      Map<String, Object> data = new HashMap<>();
                      data.put("token", dat.getToken());
                      data.put("secret", dat.getSecret());
                      data.put("dat", dat.toString());
                      SharedPreferencesUtils.setData(context, data);
                  }
              }

              @Override
              public
              void onAfter(int id) {
                  super.onAfter(id);
                  // Each failed attempt sends a new request until reqPermissionCount reaches 3;
                  // after that nothing more is done and the fallback bean stays in use.
                  if (!isRequestPermissionSuccess) {
                      if (reqPermissionCount < 3) {
                          reqPermissionCount++;
                          queryApplyBrowsePermission(uid);
                      }
                  } else {
                      // Plant info is requested with the new credentials, and the current tab is
                      // selected again before refreshing it, so the fragment that
                      // refreshFragmentData calls already exists.
                      try {
                          getPlantInfo();
                          setTabSelection(index);
                          refreshFragmentData();
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              }

              @Override
              public
              void onError(Call call, Exception e, int id) {
              }

              @Override
              public
              void onServerRspException(Rsp response) {
              }
          });
    }

    /**
     * Only tabs 0, 2 and 4 have a refresh call; the map and device tabs are left as they are.
     */
    private
    void refreshFragmentData() {
        switch (index) {
            case 0:
                fragmentPlantInfo.refreshData();
                break;
            case 2:
                fragmentPlantData.dataInit();
                break;
            case 4:
                fragmentPlantAlarm.refreshData();
        }
    }


    /**
     * The request runs asynchronously, so getPlant returns the fallback bean until a successful
     * reply replaces it.
     */
    private
    void getPlantInfo() {
        String url = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", plantId);
        url = Utils.ownerVenderFormatUrl(context, url);
        L.e(url);
        OkHttpUtils.get()
          .url(url)
          .tag(this)
          .build()
          .execute(new ServerJsonGenericsCallback<PlantInfoBeanRsp>() {
              @Override
              public
              void onError(Call call, Exception e, int id) {
                  // Because initData already built a fallback, this keeps the existing bean and
                  // only logs the id.
                  setPlantInfoBean();
              }

              @Override
              public
              void onServerRspSuccess(final PlantInfoBeanRsp response) {
                  if (response != null) {
                      plantInfoBean = response.dat;
                  }
              }

              @Override
              public
              void onServerRspException(Rsp response) {
                  setPlantInfoBean();
              }
          });
    }

    /**
     * Creates the fallback only when no bean exists yet, so it never overwrites a server reply.
     * plantId must be numeric here, otherwise Integer.parseInt throws.
     */
    private
    void setPlantInfoBean() {
        if (plantInfoBean == null) {
            plantInfoBean = new PlantInfoBean();
            if (!TextUtils.isEmpty(plantId)) {
                plantInfoBean.setPid(Integer.parseInt(plantId));
            }
            plantInfoBean.setName(plantName);
        }
        L.e( String.format("电站信息》》 pid:%s", plantInfoBean.getPid()));
    }

    /**
     * type 1 picks the colour for the current skin from radioColor, and any other value picks the
     * default tab colour. For example, skin index 2 gives tab_text_color_green. The type parameter
     * is then reused to hold the colour resource id.
     */
    private
    void setTextColor(RadioButton rb, int type){
        if (rb != null) {
            try {
                int result = SkinManage.getSkinIndex(context);
                if (type == 1) {
                    type = radioColor[result];
                } else {
                    type = R.color.tab_text_color_default;
                }
                rb.setTextColor(context.getResources().getColor(type));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Hides both map fragments as well, so switching map type after a language change never leaves
     * the other map showing.
     */
    private
    void hideFragments(FragmentTransaction tran) {
        setTextColor(mainRb1, 0);
        setTextColor(mainRb2, 0);
        setTextColor(mainRb3, 0);
        setTextColor(mainRb4, 0);
        setTextColor(mainRb5, 0);
        if (fragmentPlantInfo != null) {
            tran.hide(fragmentPlantInfo);
        }
        if (fragmentPlantMapWebView != null) {
            tran.hide(fragmentPlantMapWebView);
        }
        if (fragmentPlantMapGoogle != null) {
            tran.hide(fragmentPlantMapGoogle);
        }
        if (fragmentPlantData != null) {
            tran.hide(fragmentPlantData);
        }
        if (fragmentPlantDevice != null) {
            tran.hide(fragmentPlantDevice);
        }
        if (fragmentPlantAlarm != null) {
            tran.hide(fragmentPlantAlarm);
        }
    }


    /**
     * An id that matches none of the five buttons keeps the previous index and shows that tab
     * again.
     */
    @Override
    public
    void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.radio1) {
            index = 0;
        } else if (checkedId == R.id.radio2) {
            index = 1;
        } else if (checkedId == R.id.radio3) {
            index = 2;
        } else if (checkedId == R.id.radio4) {
            index = 3;
        } else if (checkedId == R.id.radio5) {
            index = 4;
        }
        setTabSelection(index);
    }


    @Override
    protected
    void onResume() {
        super.onResume();
        // context is set in initData; re-reading the language here only affects which map is used
        // the next time tab 1 is selected.
        if (context != null) {
            isShowAmap = LanguageUtils.getLanguageIsZh();
        }
    }

    @Override
    protected
    void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtils.removeData(context, "singlePlantId");
        SkinManager.getInstance().unregister(this);

    }


    public
    PlantInfoBean getPlant() {
        return plantInfoBean;
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment in the manager receives the result, including hidden ones, so each must
        // ignore request codes it did not start.
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment f: fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
