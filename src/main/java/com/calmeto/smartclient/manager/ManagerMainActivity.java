/*
 * Hosts the vendor-side main screen: three fragments (account, overview, device) share one content
 * container and are switched by a radio group through hide/show transactions, with the current tab
 * kept in index for later refreshes. On create it fetches banner and page URLs into shared
 * preferences and requests account info, whose reply the handler parses into a comma-joined code
 * list stored in Utils.vcode. Skin-change broadcasts and onRestart both re-run setTabSelection so
 * tab colours and data follow the current skin. Guide dialogs built from server messages are shown
 * only while the IS_AD_OPEN preference is false, and any dialog button sets it to true.
 */
package com.calmeto.smartclient.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddcollectAct;
import com.calmeto.smartclient.bean.AdsImageUrlBean;
import com.calmeto.smartclient.bean.GuideMsgBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.GuideDialog;
import com.calmeto.smartclient.fragment.vender.VenderAccountFag;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.thirdsdk.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetUtils;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.changeskin.SkinManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives skin-change callbacks through SkinChangeReceiver, which is registered in initSkinAction
 * and unregistered in onDestroy.
 */
public class ManagerMainActivity extends BaseActivity implements SkinChangeReceiver.SkinChangeListener {

    public static String IS_BACK = "VENDER_BACK";

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2, radio3;

    private Context context;
    private VenderAccountFag adminfag;
    private VenderDeviceFag devicefag;
    private VenderOverviewFag mianfag;

    private GuideDialog msgDialog;
    private static final int REQUEST_CODE_DEFINE = 0x111;
    /**
     * Tab currently shown (0 account, 1 overview, 2 device); starts at the overview tab and is
     * read again by onSkinChange and onRestart.
     */
    private int index = 1;
    private String userName = null;

    private String linkUrl = "";
    String imgUrl = "";
    private SkinChangeReceiver skinReceiver;


    private String SHOW_FRAGMENT_TAG = "showFragmentTag";

    /**
     * Tab index written into the saved-state bundle; only the radio listener updates it, so a tab
     * picked through setTabSelection alone is not remembered here.
     */
    private int showFragmentTag = 1;
    /**
     * Selected-tab text colours indexed by skin index, so SkinManage.getSkinIndex must return 0 to
     * 3 for these four entries.
     */
    private int[] radioColor = {R.color.tab_text_color_lightblue, R.color.tab_text_color_orangered, R.color.tab_text_color_green, R.color.tab_text_color_tibetanblue};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_main);

        initSkinAction();
        AppManager.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        context = this;
        // After recreation the fragment manager already holds the fragments under their class-name
        // tags; looking them up before initView keeps setDefaultTab from adding a second copy of
        // each.
        if (savedInstanceState != null) {
            adminfag = (VenderAccountFag) fragmentManager.findFragmentByTag(VenderAccountFag.class.getName());
            devicefag = (VenderDeviceFag) fragmentManager.findFragmentByTag(VenderDeviceFag.class.getName());
            mianfag = (VenderOverviewFag) fragmentManager.findFragmentByTag(VenderOverviewFag.class.getName());
        }
        initView();

        new SkinManage(this, false, true);

        SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN");
        if (msgDialog == null || !msgDialog.isShowing()) {
            AppUtil.isAppBackground(context);
        }

        getImgUrl();

        initRegister();
    }


    /**
     * Fetches page and image URLs from the server and caches each non-empty one in shared
     * preferences under its own key; network errors are ignored, and an empty field leaves any
     * earlier stored value unchanged.
     */
    private void getImgUrl() {

        String imgAddress = "&action=getInsuranceImg&type=app";
        String homeUrl = Utils.ownerVenderFormatUrl(this, imgAddress);

        OkHttpUtils
                .get()
                .url(homeUrl)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            AdsImageUrlBean adsImageUrlBean = null;
                            try {
                                adsImageUrlBean = new Gson().fromJson(response, AdsImageUrlBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Only a parsed reply whose err is 0 is stored; malformed JSON leaves
                            // the bean null and nothing is saved.
                            if (adsImageUrlBean != null && adsImageUrlBean.getErr() == 0) {

                                AdsImageUrlBean.UrlBean urlsBean = adsImageUrlBean.getDat();
                                if (urlsBean != null) {
                                    if (!TextUtils.isEmpty(urlsBean.getLoginOrHomeUrl())) {
                                        SharedPreferencesUtils.save(ManagerMainActivity.this, "LOGINORHOMEURL", urlsBean.getLoginOrHomeUrl());
                                    }
                                    if (!TextUtils.isEmpty(urlsBean.getDetailsUrl())) {
                                        SharedPreferencesUtils.save(ManagerMainActivity.this, "DETAILSURL", urlsBean.getDetailsUrl());
                                    }
                                    if (!TextUtils.isEmpty(urlsBean.getOwnerUrl())) {
                                        SharedPreferencesUtils.save(ManagerMainActivity.this, "OWNERURL", urlsBean.getOwnerUrl());
                                    }
                                    if (!TextUtils.isEmpty(urlsBean.getManufacturerUrl())) {
                                        SharedPreferencesUtils.save(ManagerMainActivity.this, "MANUFACTURERURL", urlsBean.getManufacturerUrl());
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                });


    }

    private void initSkinAction() {
        SkinManager.getInstance().register(this);
        // Listens for the app's skin-change broadcast action, which leads to onSkinChange.
        IntentFilter filter = new IntentFilter("com.calmeto.skinChange");
        skinReceiver = new SkinChangeReceiver(this, this);
        // From API 33 the receiver is registered with an explicit export flag, which newer Android
        // versions require for context-registered receivers; older versions use the plain
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(skinReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(skinReceiver, filter);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab so onRestoreInstanceState can show it again after the activity is
        // recreated.
        outState.putInt(SHOW_FRAGMENT_TAG, showFragmentTag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                // getInt returns 0 when the key is missing, so a bundle without the key restores
                // the account tab; -1 is mapped to the overview tab.
                int index = savedInstanceState.getInt(SHOW_FRAGMENT_TAG);
                if (index == -1) {
                    index = 1;
                }
                // Needed because setDefaultTab, run during onCreate with restored fragments, hides
                // all of them and adds none, leaving the content empty until a tab is selected
                // here.
                setTabSelection(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        SharedPreferencesUtils.setData(context, "userNameVender", userName);
        queryAccountInfo();
        radioGroup = findViewById(R.id.radiogroup);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        // Checked before the listener is attached, so this does not call setTabSelection;
        // setDefaultTab decides what is visible at startup.
        radio2.setChecked(true);

        setDefaultTab();
        // Maps each radio button id to its tab index, records it for saved state and switches the
        // visible fragment.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio1) {
                showFragmentTag = 0;
                setTabSelection(0);
            } else if (checkedId == R.id.radio2) {
                showFragmentTag = 1;
                setTabSelection(1);
            } else if (checkedId == R.id.radio3) {
                showFragmentTag = 2;
                setTabSelection(2);
            }
        });
    }

    /**
     * @param type        型号区分，1 =选中， 0 = 未选中
     */
    private void setTextColor(RadioButton radioButton, int type) {
        if (radioButton != null) {
            try {
                // The selected colour depends on the active skin, e.g. skin index 2 gives
                // tab_text_color_green, while an unselected tab always uses the default colour.
                int skinIndex = SkinManage.getSkinIndex(context);
                int resId = (type == 1) ? radioColor[skinIndex] : R.color.tab_text_color_default;
                L.e(String.format("SKIN CHANGE  设置Text color:%s  ,skinIndex:%s", resId, skinIndex));
                radioButton.setTextColor(context.getResources().getColor(resId));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the first layout in one transaction: adds the account and device fragments if absent,
     * hides every existing fragment, then adds the overview fragment so it is the only visible one
     * on a fresh start.
     */
    private void setDefaultTab() {
        transaction = fragmentManager.beginTransaction();
        if (adminfag == null) {
            adminfag = new VenderAccountFag();
            transaction.add(R.id.content, adminfag, VenderAccountFag.class.getName());
            SkinManager.getInstance().injectSkin(getWindow().getDecorView());
        }
        if (devicefag == null) {
            devicefag = new VenderDeviceFag();
            transaction.add(R.id.content, devicefag, VenderDeviceFag.class.getName());
            SkinManager.getInstance().injectSkin(getWindow().getDecorView());
        }
        // Runs before the overview fragment is added, so only the account and device fragments get
        // hidden and the newly added overview stays visible.
        hideFragments(transaction);
        if (mianfag == null) {
            mianfag = new VenderOverviewFag();
            transaction.add(R.id.content, mianfag, VenderOverviewFag.class.getName());
            SkinManager.getInstance().injectSkin(getWindow().getDecorView());
            setTextColor(radio3, 1);
        }
        // Allows the commit even after state has been saved, where a plain commit would throw; the
        // change may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Takes a RadioButton view id, not a tab index; checking it fires the group listener, which
     * performs the actual switch.
     */
    public void switchTab(int i) {
        radioGroup.check(i);

    }

    /*
    * 设置RadioButton的按钮选择
    * */
    private void setTabSelection(int index) {
        this.index = index;
        // All three labels are reset to the default colour first so that only the chosen tab ends
        // up highlighted.
        setTextColor(radio1, 0);
        setTextColor(radio2, 0);
        setTextColor(radio3, 0);

        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // An index outside 0 to 2 leaves every fragment hidden and no label highlighted.
        switch (index) {
            case 0:
                setTextColor(radio1, 1);
                if (adminfag == null) {
                    adminfag = new VenderAccountFag();
                    transaction.add(R.id.content, adminfag, VenderAccountFag.class.getName());
                } else {
                    // An existing fragment has dataInit called before it is shown, so each return
                    // to a tab reloads its data.
                    adminfag.dataInit();
                    transaction.show(adminfag);
                }
                break;
            case 1:
                setTextColor(radio2, 1);
                if (mianfag == null) {
                    mianfag = new VenderOverviewFag();
                    mianfag.dataInit();
                    transaction.add(R.id.content, mianfag, VenderOverviewFag.class.getName());
                } else {
                    mianfag.dataInit();
                    transaction.show(mianfag);
                }
                break;
            case 2:
                setTextColor(radio3, 1);
                if (devicefag == null) {
                    devicefag = new VenderDeviceFag();
                    transaction.add(R.id.content, devicefag, VenderDeviceFag.class.getName());
                } else {
                    devicefag.dataInit();
                    transaction.show(devicefag);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides whichever of the three fragments exist; null entries are skipped because a tab's
     * fragment is created only when first needed.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (adminfag != null) {
            transaction.hide(adminfag);
        }
        if (mianfag != null) {
            transaction.hide(mianfag);
        }
        if (devicefag != null) {
            transaction.hide(devicefag);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the scan result for REQUEST_CODE_DEFINE: the scanned text is trimmed when
        // non-empty and passed with fixed id and dislist values to AddcollectAct under the key
        // code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DEFINE) {
            String content = data.getStringExtra("scanResult");
            L.e("saoma", "code>>>>>>>" + content);
            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
            Bundle bundledata = new Bundle();
            bundledata.putString("code", content);
            bundledata.putString("id", "qid");
            bundledata.putString("dislist", "dislist");
            Utils.startActivity(this, AddcollectAct.class, bundledata);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
        // Pairs with initSkinAction; both registrations end together when the activity is
        // destroyed.
        unregisterReceiver(skinReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Kept as a field because the handler matches replies to this request by the hash code of this
     * URL.
     */
    String queryAccountInfoUrl = "";

    private void queryAccountInfo() {
        String queryAccount = Misc.printf2Str("&action=queryAccountInfo", "");
        queryAccountInfoUrl = Utils.venderFormatUrl(context, queryAccount);
        // The request reply arrives on handler; the last argument is the text shown while loading.
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryAccountInfoUrl, false,
                "电站数据加载中...");
    }

    /**
     * Parses the account-info reply, which is accepted only when msg.what equals the request URL's
     * hash code and desc is ERR_NONE; any parse error, such as a missing object, is caught and the
     * stored code list is left unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (queryAccountInfoUrl.hashCode() == msg.what) {
                try {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = jo.optJSONObject("dat");
                        int venderrol = SharedPreferencesUtils.getsum(context, "venderrol");
                        String vcode = "";
                        JSONObject vendor;
                        JSONArray vcodes;
                        // The stored role selects the reply object: role 1 reads vendor, role 2
                        // reads dist, and any other role leaves Utils.vcode as it was.
                        switch (venderrol) {
                            case 1:
                                vendor = dat.optJSONObject("vendor");
                                vcodes = vendor.optJSONArray("vcode");
                                // Each code is followed by a comma, so codes ["A1","B2"] become
                                // "A1,B2," with a trailing comma.
                                for (int i = 0; i < vcodes.length(); i++) {
                                    String str = vcodes.getString(i);
                                    vcode = vcode + str + ",";
                                }
                                Utils.vcode = vcode;
                                L.e("dwb", "vcode=" + vcode);
                                break;
                            case 2:
                                vendor = dat.optJSONObject("dist");
                                vcodes = vendor.optJSONArray("vcode");
                                for (int i = 0; i < vcodes.length(); i++) {
                                    String str = vcodes.getString(i);
                                    vcode = vcode + str + ",";
                                }
                                Utils.vcode = vcode;
                                L.e("dwb", "vcode=" + vcode);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Turns a guide message into a GuideDialog by msgType: 1 is a version notice shown only when
     * an update is needed, 2 a text notice, 3 an image with a link, and 5 either a mini-program
     * launch or an image link; other types show nothing.
     */
    private Handler guideHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null) {
                return false;
            }
            try {
                JSONObject jo = new JSONObject(msg.obj.toString());
                String desc = jo.optString("desc");

                if (desc.equals("ERR_NONE")) {

                    JSONObject dat = jo.optJSONObject("dat");
                    // dat:{"msgType"：1，
                    // "newsVersion"：1.2.0，  #最新版本号
                    // "newsContent"：1. 添加XXX功能  2. 修改XXX功能 3.修复 # 版本功能
                    // "versionUrl":"http://..." #最新下载连接
                    // }
                    int msgType = dat.optInt("msgType");
                    String newsVersion;
                    String newsContent;
                    String versionUrl;
                    switch (msgType) {
                        case 1:
                            newsContent = dat.optString("newsContent");
                            versionUrl = dat.optString("versionUrl");
                            newsVersion = dat.optString("newsVersion");
                            // Keeps the text from one character before the first dot, e.g.
                            // "V1.2.0" gives indexOf 2 and "1.2.0"; a version with no dot makes
                            // the start index -2, which throws and is caught below.
                            String newVersionNumber = newsVersion.substring(newsVersion.indexOf(".") - 1);

                            String oldVersion = AppUtil.getVersionName(context);
                            String btnValue = dat.optString("btnValue");

                            // Both versions are split on dots into parts and compared by
                            // Utils.needUpdate; no dialog is built when it reports no update.
                            if (Utils.needUpdate(oldVersion.trim().split("\\."), newVersionNumber.split("\\."))) {
                                msgDialog = new GuideDialog(context, newsVersion, newsContent, versionUrl, btnValue)
                                        .setTitle(dat.optString("title"))
                                        .setSureOnClickListener(onClickListener)
                                        .setCancleClickListener(onClickListener);
                                showAdDialog();
                            }

                            break;
                        case 2:
                            newsContent = dat.optString("content");
                            msgDialog = new GuideDialog(context, newsContent)
                                    .setTitle(dat.optString("title"))
                                    .setSureOnClickListener(onClickListener)
                                    .setCancleClickListener(onClickListener);
                            showAdDialog();

                            break;
                        case 3:
                            Gson gson = new Gson();
                            GuideMsgBean guideMsgBean = gson.fromJson(dat.toString(), GuideMsgBean.class);
                            imgUrl = guideMsgBean.getPicture();
                            int showBtn = guideMsgBean.getShowBtn();
                            linkUrl = guideMsgBean.getBtnUrl();
                            boolean isShowBtn = showBtn == 1;
                            guideMsgBean.getSecond();

                            // The dialog is built only when both the picture and the link are
                            // present.
                            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(linkUrl)) {

                                msgDialog = new GuideDialog(context, imgUrl, linkUrl, isShowBtn, null, -1)
                                        .setSureOnClickListener(view -> {
                                            SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                            NetUtils.openBrowser(AppManager.getInstance().getCurrentActivity(), linkUrl);
                                        })
                                        .setCancleClickListener(onClickListener);
                                showAdDialog();
                            }
                            break;
                        case 5:
                            String appUrl = dat.optString("url");

                            // When url holds a JSON string it is read as appid and path for a
                            // mini-program; otherwise the message is treated as a picture with a
                            // web link.
                            if (Utils.isJsonStr(appUrl)) {
                                JSONObject appJson = new JSONObject(appUrl);
                                String imgUrl = dat.optString("picture");
                                String btnValue1 = dat.optString("btnValue");
                                boolean isShow = dat.optInt("showBtn") == 1;
                                String appId = appJson.optString("appid");
                                String path = appJson.optString("path");
                                msgDialog = new GuideDialog(context, imgUrl, btnValue1, isShow, true)
                                        .setSureOnClickListener(view -> {
                                            SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                            // An empty path is passed as null.
                                            Utils.startWxProgram(context, appId, (path!=null&&path.length()>0)?path:null);

                                        })
                                        .setCancleClickListener(onClickListener);
                                showAdDialog();
                            } else {
                                Gson gson1 = new Gson();
                                GuideMsgBean guideMsgBean1 = gson1.fromJson(dat.toString(), GuideMsgBean.class);
                                linkUrl = guideMsgBean1.getUrl();
                                imgUrl = guideMsgBean1.getPicture();
                                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(linkUrl)) {
                                    int showBtn1 = guideMsgBean1.getShowBtn();
                                    String btnValue1 = guideMsgBean1.getKeyValue();
                                    boolean isShowBtn1 = showBtn1 == 1;

                                    msgDialog = new GuideDialog(context, imgUrl, linkUrl, isShowBtn1, btnValue1)
                                            .setSureOnClickListener(view -> {
                                                SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
                                                NetUtils.openBrowser(AppManager.getInstance().getCurrentActivity(), linkUrl);
                                            })
                                            .setCancleClickListener(onClickListener);
                                    showAdDialog();
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Shared by every dialog's cancel and most confirm buttons; setting IS_AD_OPEN to true stops
     * showAdDialog from showing later dialogs.
     */
    public View.OnClickListener onClickListener = view -> {
        SharedPreferencesUtils.setSplash(context, "IS_AD_OPEN", true);
    };


    private long firstTimeClick = 0L;

    @Override
    public void onBackPressed() {
        // When parent vendor credentials are stored, back hands control to
        // LifeCycleUtils.venderPageEndAction instead of exiting.
        String parentToken = SharedPreferencesUtils.get(context, "venderParentToken");
        String parentSecret = SharedPreferencesUtils.get(context, "venderParentSecret");
        if (!TextUtils.isEmpty(parentToken) && !TextUtils.isEmpty(parentSecret)) {
            LifeCycleUtils.venderPageEndAction(this);
            L.e("activity App 返回上一级");

        } else {
            long times = System.currentTimeMillis();
            // Exit needs two presses within two seconds: a press at 10000 ms shows the tip and
            // records the time, and a second at 11500 ms (1500 ms later) finishes and exits the
            // app.
            if (times - firstTimeClick > 2000L) {
                firstTimeClick = times;
                CustomToast.longToast(context, R.string.app_login_out_tips);
            } else {
                finish();
                AppManager.getInstance().AppExit();
            }
        }
    }

    /**
     * Shows msgDialog only while IS_AD_OPEN is false and the dialog is not already showing, so
     * each handled message replaces the dialog but never stacks a second visible one.
     */
    private void showAdDialog() {
        boolean isOpen = SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN");
        L.e("AD SHOW =>  isOpen :" + isOpen);
        if (!isOpen) {
            if (msgDialog != null && !msgDialog.isShowing()) {
                msgDialog.show();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A dialog still showing when the activity comes back is dismissed if no button has set
        // IS_AD_OPEN.
        if (msgDialog != null && msgDialog.isShowing()) {
            if (!SharedPreferencesUtils.getSplash(context, "IS_AD_OPEN")) {
                msgDialog.dismiss();

            }
        }

        // Returning to the overview tab re-runs its selection so dataInit reloads the overview
        // data.
        if (index == 1) {
            setTabSelection(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSkinChange() {
        setTabSelection(index);
    }
}
